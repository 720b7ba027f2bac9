/*
 * Holds a user account response read by Gson: an isBinDing flag, a uisid value and a nested
 * RsltBean with the account record. toString prints the flag, the uisid and rslt. RsltBean has no
 * toString of its own, so rslt prints in the default class-name-and-hash form.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class SnsUserBean {

    /**
     * {"isBinDing":true,"uisid":"...","rslt":{"uid":1,"password":"...",
     * "nickname":"...","logintime":"2018-04-02 14:58:35","phone":"","email":"","avatar":"","pwdmodifydate":"2018-04-02 14:58:35",
     * "enabled":1,"status":1}}
     */

    @SerializedName(value = "isBinDing")
    public boolean isBinDing;
    /**
     * alternate lets Gson fill this field from either uisId or uisid in the input; serializing
     * writes it back under uisId.
     */
    @SerializedName(value = "uisId", alternate = {"uisid"})
    public String uisid;
    @SerializedName(value = "rslt")
    public RsltBean rslt;

    @Override
    public String toString() {
        return "SnsUserBean{" +
                "isBinDing=" + isBinDing +
                ", uisid='" + uisid + '\'' +
                ", rslt=" + rslt +
                '}';
    }

    /**
     * uid, enabled and status are ints, so any of them reads 0 when its key is missing from the
     * response.
     */
    public static class RsltBean {
        /**
         * uid : 1
         * password :
         * nickname :
         * logintime : 2018-04-02 14:58:35
         * phone :
         * email :
         * avatar :
         * pwdmodifydate : 2018-04-02 14:58:35
         * enabled : 1
         * status : 1
         */

        @SerializedName(value = "uid")
        public int uid;
        @SerializedName(value = "password")
        public String password;
        @SerializedName(value = "nickname")
        public String nickname;
        @SerializedName(value = "logintime")
        public String logintime;
        @SerializedName(value = "phone")
        public String phone;
        @SerializedName(value = "email")
        public String email;
        @SerializedName(value = "avatar")
        public String avatar;
        @SerializedName(value = "pwdmodifydate")
        public String pwdmodifydate;
        @SerializedName(value = "enabled")
        public int enabled;
        @SerializedName(value = "status")
        public int status;
    }
}
