package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;

public class LoginResultBean {
    @c_2(a = "uisId")
    public String uisId;

    @c_2(a = "uid")
    public String uid;

    @c_2(a = "phone")
    public String phone;

    @c_2(a = "nickname")
    public String nickname;

    @c_2(a = "avatar")
    public String avatar;

    @c_2(a = "status")
    public int status;

    @c_2(a = "enabled")
    public int enabled;
}
