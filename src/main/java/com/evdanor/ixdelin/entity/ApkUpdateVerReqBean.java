/*
 * Gson model of app upgrade information: version strings, download URLs and an integer update
 * flag, each read from the JSON key given in its annotation.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 升级信息实体bean
 */

public class ApkUpdateVerReqBean {

    @SerializedName(value = "verCode")
    public String verCode;

    @SerializedName(value = "apkUrl")
    public String apkUrl;


    @SerializedName(value = "loadUrl")
    public String loadUrl;

    @SerializedName(value = "versionCode")
    public String versionCode;

    /**
     * The JSON key is spelled verUpate, and Gson matches it exactly. A missing key leaves 0.
     */
    @SerializedName(value = "verUpate")
    public int verUpate;
}
