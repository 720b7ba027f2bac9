/*
 * Serializable Gson model of a play URL plus an int isPlay flag, bound to the JSON keys isPlay and
 * playUrl.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoUrl implements Serializable {

    @SerializedName(value = "isPlay")
    private int isPlay = 0;
    @SerializedName(value = "playUrl")
    private String playUrl;

    public int getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(int play) {
        isPlay = play;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }





}
