/*
 * Gson model of a channel program list: a conment string and retValues, a list of per-channel
 * entries, each holding that channel's programs for today. Private fields are read and written
 * through plain accessors.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 栏目频道节目列表Bean
 */

public class ChanelShowListReqBean {

    /**
     * Both the key and the field are spelled conment.
     */
    @SerializedName(value = "conment")
    private String conment;

    /**
     * Holds null when the key is absent, so callers iterating over it must check first.
     */
    @SerializedName(value = "retValues")
    private List<ChanelShowTodayReqBean> retValues;

    public List<ChanelShowTodayReqBean> getRetValues() {
        return retValues;
    }

    public void setRetValues(List<ChanelShowTodayReqBean> retValues) {
        this.retValues = retValues;
    }

    public String getConment() {
        return conment;
    }

    public void setConment(String conment) {
        this.conment = conment;
    }
}
