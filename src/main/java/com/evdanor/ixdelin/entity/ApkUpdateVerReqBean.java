package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 升级信息实体bean
 */

public class ApkUpdateVerReqBean {

    @SerializedName(a = "verCode")
    public String verCode;

    @SerializedName(a = "apkUrl")
    public String apkUrl;


    @SerializedName(a = "loadUrl")
    public String loadUrl;

    @SerializedName(a = "versionCode")
    public String versionCode;

    @SerializedName(a = "verUpate")
    public int verUpate;
}
