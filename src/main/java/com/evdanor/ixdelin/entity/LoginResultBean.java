/*
 * Gson target with five string fields and two int fields, each bound to the JSON key of the same
 * name. The ints stay 0 when their key is missing.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class LoginResultBean {
    @SerializedName(value = "uisId")
    public String uisId;

    @SerializedName(value = "uid")
    public String uid;

    @SerializedName(value = "phone")
    public String phone;

    @SerializedName(value = "nickname")
    public String nickname;

    @SerializedName(value = "avatar")
    public String avatar;

    @SerializedName(value = "status")
    public int status;

    @SerializedName(value = "enabled")
    public int enabled;
}
