/*
 * One voucher record with codes, dates, usage details and type fields. Most fields are public
 * Strings. The id field is private with no accessor here.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class MyVoucherReqBean {

    public String code;
    /**
     * These SerializedName values equal their field names, so the JSON keys stay the same as the
     * field names.
     */
    @SerializedName("dateDuring")
    public String dateDuring;
    @SerializedName("isUsed")
    public String isUsed;
    public String createtime;
    public String expirytime;
    private Integer id;
    public String starttime;
    public String subscriberid;
    public String endtime;
    public String productcode;
    public String status;
    @SerializedName("useDate")
    public String useDate;
    /**
     * useCount, type, leftType and orderstatusType are ints, so each reads 0 when absent.
     */
    @SerializedName("useCount")
    public int useCount;
    @SerializedName("useType")
    public String useType;
    @SerializedName("type")
    public int type;


    public String name;

    public int leftType;
    public int orderstatusType;

}
