/*
 * Holds a play time string and the list of ProgramBean entries for one program list, filled by
 * Gson through the playTime and playProgarmAll keys. It only stores these two values and hands
 * them out through getters and setters.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述：Programlist这个开关
 */
public class ProgramlistBean {

    /**
     * playTime : 2017-10-16 18:07:41
     * playProgarmAll : [{"Description":"rgtjg","SpecialId":"b79db7de-0870-4259-348d-c58f6047371a","Category":"rgtt","CategoryCode":"uid+serId","MediaCode":"be155b43-461e-4664-b031-1eda1a906642","MediaName":"饥饿游戏1","MediaPic":"","PlayBackType":"","SpecialCode":"6162f497-5920-4347-bca9-4503b9f55916","MediaNum":"1","UpdateNum":"1","HtvPic":""},{"Description":"rgtjg","SpecialId":"b79db7de-0870-4259-348d-c58f6047371a","Category":"rgtt","CategoryCode":"uid+serId","MediaCode":"be155b43-461e-4664-b031-1eda1a906642","MediaName":"饥饿游戏2","MediaPic":"","PlayBackType":"","SpecialCode":"6162f497-5920-4347-bca9-4503b9f55916","MediaNum":"2","UpdateNum":"2","HtvPic":""},{"Description":"rgtjg","SpecialId":"b79db7de-0870-4259-348d-c58f6047371a","Category":"rgtt","CategoryCode":"uid+serId","MediaCode":"be155b43-461e-4664-b031-1eda1a906642","MediaName":"饥饿游戏3","MediaPic":"","PlayBackType":"","SpecialCode":"6162f497-5920-4347-bca9-4503b9f55916","MediaNum":"3","UpdateNum":"3","HtvPic":""}]
     */

    @SerializedName(value = "playTime")
    private String playTime;
    /**
     * The key must keep this exact spelling, because Gson fills the list only when the JSON key
     * matches character for character. If the key is absent, the list stays null rather than
     * empty.
     */
    @SerializedName(value = "playProgarmAll")
    private List<ProgramBean> playProgarmAll;

    /**
     * Returns the raw text; no date parsing happens here.
     */
    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public List<ProgramBean> getPlayProgarmAll() {
        return playProgarmAll;
    }

    public void setPlayProgarmAll(List<ProgramBean> playProgarmAll) {
        this.playProgarmAll = playProgarmAll;
    }
}
