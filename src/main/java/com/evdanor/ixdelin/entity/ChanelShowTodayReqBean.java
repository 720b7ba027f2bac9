/*
 * One channel's entry in a program list: the channel id, and the ProgramBean items under the JSON
 * key toDay, exposed through getters and setters.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 栏目频道节目列表 内饰param
 */

public class ChanelShowTodayReqBean {

    @SerializedName(value = "channelId")
    private String channelId;

    /**
     * The key is toDay with a capital D, and Gson matches it case-sensitively. A missing key
     * leaves null.
     */
    @SerializedName(value = "toDay")
    private List<ProgramBean> toDay;

    public List<ProgramBean> getToDay() {
        return toDay;
    }

    public void setToDay(List<ProgramBean> toDay) {
        this.toDay = toDay;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
