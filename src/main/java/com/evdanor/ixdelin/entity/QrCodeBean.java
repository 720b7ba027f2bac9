/*
 * Holds a payment QR code response read by Gson: a flag, an extra data value and two QR code
 * values, one per payment channel, plus a toString for logging. The flag is kept as text, so a
 * status check has to compare strings such as "0".
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class QrCodeBean {

    /**
     * flag : 0
     * ExData :
     * qrcodeWx : 微信支付二维码
     * qrcodeAli : 支付宝支付二维码
     */

    @SerializedName(value = "flag")
    public String flag;
    @SerializedName(value = "ExData")
    public String ExData;
    @SerializedName(value = "qrcodeWx")
    public String qrcodeWx;
    @SerializedName(value = "qrcodeAli")
    public String qrcodeAli;

    @Override
    public String toString() {
        return "QrCodeBean{" +
                "flag='" + flag + '\'' +
                ", ExData='" + ExData + '\'' +
                ", qrcodeWx='" + qrcodeWx + '\'' +
                ", qrcodeAli='" + qrcodeAli + '\'' +
                '}';
    }
}
