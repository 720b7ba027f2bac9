package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * 栏目频道节目列表Bean
 */

public class ChanelShowListReqBean {

    @c_2(a = "conment")
    private String conment;

    @c_2(a = "retValues")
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
