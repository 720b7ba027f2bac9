/*
 * Status fields shared by server responses, read from the JSON keys "statu" and "comment", with
 * checks on the status code.
 */
package com.evdanor.ixdelin.entity.base;

import com.google.gson.annotations.SerializedName;

public class HttpStatus {
    @SerializedName("statu")
    public Integer status;

    @SerializedName("comment")
    public String comment;

    public static interface STATUS_CODE {
        int CODE_SUCCESS = 0;
        int CODE_SUCCESS_1 = 200;
        int CODE_BAD_TOKEN = 444;
    }


    /**
     * Treats 0 or 200 as normal. Integer.equals is used, so a missing (null) status is not normal
     * and does not throw.
     */
    public boolean isStatusNormal() {
        return Integer.valueOf(STATUS_CODE.CODE_SUCCESS).equals(status) ||
        Integer.valueOf(STATUS_CODE.CODE_SUCCESS_1).equals(status);
    }

    /**
     * True only for status 444. A null status returns false.
     */
    public boolean isTokenInvalid() {
        return Integer.valueOf(STATUS_CODE.CODE_BAD_TOKEN).equals(status);
    }


}
