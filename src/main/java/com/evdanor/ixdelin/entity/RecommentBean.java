/*
 * Holds one recommendation row: a name, a list of InfoListBean entries taken from the nested
 * VodRecommentBean types, and a collection flag, all mapped by Gson and exposed through getters
 * and setters. It is Serializable, so its list elements must also be serializable for Java
 * serialization to work.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：推荐页面的Beans的类
 */

public class RecommentBean implements Serializable {

    @SerializedName(value = "Name")
    private String Name;
    @SerializedName(value = "DisneySet")
    private List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> DisneySet;
    @SerializedName(value = "isCollection")
    private boolean isCollection;

    public boolean isIsCollection() {
        return isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> getDisneySet() {
        return DisneySet;
    }

    public void setDisneySet(List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> disneySet) {
        DisneySet = disneySet;
    }
}
