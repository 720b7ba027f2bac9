package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;

/**
 * 升级信息实体bean
 */

public class ApkUpdateVerReqBean {

    @c_2(a = "verCode")
    public String verCode;

    @c_2(a = "apkUrl")
    public String apkUrl;


    @c_2(a = "loadUrl")
    public String loadUrl;

    @c_2(a = "versionCode")
    public String versionCode;

    @c_2(a = "verUpate")
    public int verUpate;
}
