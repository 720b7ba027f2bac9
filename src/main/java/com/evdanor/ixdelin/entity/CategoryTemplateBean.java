package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;

import java.util.List;

public class CategoryTemplateBean {

    @c_2(a = "Action")
    public int Action;
    @c_2(a = "CategroySet")
    public List<CategroySetBean> CategroySet;

    public static class CategroySetBean {
        @c_2(a = "TempletType")
        public int TempletType;


        @c_2(a = "TempletID")
        public String TempletID;

        @c_2(a = "sort")
        public int sort;


    }

}
