/*
 * Holds one search word entry mapped by Gson: an id, the word, a hot degree, a creation time and a
 * first-character string. The two int fields read 0 when their keys are absent.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class SearchBean {

    /**
     * id : 282
     * word : 手机
     * hotDegree : 0
     * createDate : 2017-11-16 17:04:57
     * firstChar : SJ
     */

    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "word")
    public String word;
    @SerializedName(value = "hotDegree")
    public int hotDegree;
    @SerializedName(value = "createDate")
    public String createDate;
    @SerializedName(value = "firstChar")
    public String firstChar;
}
