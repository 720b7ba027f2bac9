package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryTemplateBean {

    @SerializedName(a = "Action")
    public int Action;
    @SerializedName(a = "CategroySet")
    public List<CategroySetBean> CategroySet;

    public static class CategroySetBean {
        @SerializedName(a = "TempletType")
        public int TempletType;


        @SerializedName(a = "TempletID")
        public String TempletID;

        @SerializedName(a = "sort")
        public int sort;


    }

}
