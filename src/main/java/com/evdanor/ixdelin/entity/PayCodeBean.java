/*
 * Carries what the QR-code payment screen needs after an order is created: product name, order
 * data in ExData, one QR code string per payment channel, a price string and two boolean switches,
 * each behind a getter and setter. It does not implement Serializable.
 */
package com.evdanor.ixdelin.entity;

/**
 * 订单生成 二维码面实体
 */
public class PayCodeBean {

    /**
     * 产品名称
     */
    private String productName;

    /**
     * ExData : 订单
     */

    private String ExData;

    /**
     * 微信付款二维码
     */
    private String qrcodeWx;

    /**
     * 支付宝付款二维码
     */
    private String qrcodeAli;

    /**
     * 是否可用密码支付
     */
    private boolean isUsePassword;

    /**
     * 是否可以通兰拓
     */
    private boolean isCanBeUseLT;


    /**
     * 支付的价格
     */
    private String price;


    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Both flags are primitive booleans left at false until a setter runs; their setters drop the
     * is prefix, as in setUsePassword.
     */
    public boolean isUsePassword() {
        return isUsePassword;
    }

    public void setUsePassword(boolean usePassword) {
        isUsePassword = usePassword;
    }

    public boolean isCanBeUseLT() {
        return isCanBeUseLT;
    }

    public void setCanBeUseLT(boolean canBeUseLT) {
        isCanBeUseLT = canBeUseLT;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getExData() {
        return ExData;
    }

    public void setExData(String ExData) {
        this.ExData = ExData;
    }

    public String getQrcodeWx() {
        return qrcodeWx;
    }

    public void setQrcodeWx(String qrcodeWx) {
        this.qrcodeWx = qrcodeWx;
    }

    public String getQrcodeAli() {
        return qrcodeAli;
    }

    public void setQrcodeAli(String qrcodeAli) {
        this.qrcodeAli = qrcodeAli;
    }

    /**
     * Prints only ExData and the two QR code strings; productName, price and both flags are left
     * out.
     */
    @Override
    public String toString() {
        return "PayCodeBean{" +
                "ExData='" + ExData + '\'' +
                ", qrcodeWx='" + qrcodeWx + '\'' +
                ", qrcodeAli='" + qrcodeAli + '\'' +
                '}';
    }

}
