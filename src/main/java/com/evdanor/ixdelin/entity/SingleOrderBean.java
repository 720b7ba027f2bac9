/*
 * Serializable order-page data: code, content code, name, two image strings, package type, price
 * and date. The five fields shared with MediaAuthPPVBean have getters and setters. packeType and
 * price have only setters, and date has only a getter, so date stays null unless filled by
 * reflection.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;

/**
 * 订购页面单片(PPV)信息封装类
 */
public class SingleOrderBean implements Serializable {
    private String code;
    private String contentCode;
    private String name;
    private String bgImg;
    private String img;
    /**
     * An int that defaults to 0 when never set.
     */
    private int packeType;
    /**
     * Kept as text, so any formatting or arithmetic on the price is left to callers.
     */
    private String price;
    private String date;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPackeType(int packeType) {
        this.packeType = packeType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }
}
