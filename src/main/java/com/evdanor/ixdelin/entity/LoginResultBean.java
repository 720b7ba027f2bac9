package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class LoginResultBean {
    @SerializedName(a = "uisId")
    public String uisId;

    @SerializedName(a = "uid")
    public String uid;

    @SerializedName(a = "phone")
    public String phone;

    @SerializedName(a = "nickname")
    public String nickname;

    @SerializedName(a = "avatar")
    public String avatar;

    @SerializedName(a = "status")
    public int status;

    @SerializedName(a = "enabled")
    public int enabled;
}
