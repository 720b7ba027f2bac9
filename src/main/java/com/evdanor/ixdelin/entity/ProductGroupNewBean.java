/*
 * Describes one product group with a code, name, type, update time and image values, plus separate
 * codes and images for monthly and yearly offers. All state lives in private fields reached
 * through getters and setters, except the public outPosition field. It is Serializable, so its
 * fields travel with Java serialization. It declares no toString, so printing it, including inside
 * ProductGroBean's toString, shows only the default class name and hash.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;

public class ProductGroupNewBean implements Serializable {
    private String code;
    private String name;
    private String productBgImg;
    private String productTimeImg;
    private String productSingleImg;
    /**
     * As an int this field starts at 0, so an unset type reads the same as the first group listed
     * in the note at its right.
     */
    private int type;   //0、 黑色组  1、 红色组
    private String updateTime;
    private String img;

    /**
     * monthCode and yearCode each pair with an image field below. Each pair is set on its own, so
     * one can be present while the other stays null.
     */
    private String monthCode ;
    private String monthCodeImg;
    private String yearCode;
    private String yearCodeImg;

    public String getUpdateTime() {
        return updateTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMonthCode() {
        return monthCode;
    }

    public void setMonthCode(String monthCode) {
        this.monthCode = monthCode;
    }

    public String getYearCode() {
        return yearCode;
    }

    public void setYearCode(String yearCode) {
        this.yearCode = yearCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProductTimeImg() {
        return productTimeImg;
    }

    public void setProductTimeImg(String productTimeImg) {
        this.productTimeImg = productTimeImg;
    }

    public String getMonthCodeImg() {
        return monthCodeImg;
    }

    public void setMonthCodeImg(String monthCodeImg) {
        this.monthCodeImg = monthCodeImg;
    }

    public String getYearCodeImg() {
        return yearCodeImg;
    }

    public void setYearCodeImg(String yearCodeImg) {
        this.yearCodeImg = yearCodeImg;
    }

    public String getProductBgImg() {
        return productBgImg;
    }

    public void setProductBgImg(String productBgImg) {
        this.productBgImg = productBgImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductSingleImg() {
        return productSingleImg;
    }

    public void setProductSingleImg(String productSingleImg) {
        this.productSingleImg = productSingleImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * This public field sits outside the getters and setters; nothing in this class reads or
     * writes it.
     */
    public int outPosition;

}
