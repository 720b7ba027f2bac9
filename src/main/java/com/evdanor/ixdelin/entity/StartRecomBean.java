/*
 * Serializable holder for a type code and a list of
 * VodRecommentBean.DataBean.DisneySetBean.InfoListBean items filled by Gson from the "Data" key;
 * the accessors use the Java name SrcType, so the getter name differs from the JSON key.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StartRecomBean implements Serializable{
    // Read from the "MediaType" key.
    @SerializedName(value = "MediaType")
    private int SrcType;

    @SerializedName(value = "Data")
    private List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> Data;

    public int getSrcType() {
        return SrcType;
    }

    public void setSrcType(int SrcType) {
        this.SrcType = SrcType;
    }

    public List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> getData() {
        return Data;
    }

    public void setData(List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> data) {
        Data = data;
    }

}
