/*
 * Describes one product option on the ordering page as private fields behind getter/setter pairs:
 * codes, name, price, images, content details, the paired month and year package codes and images,
 * and a password flag. Besides Serializable it implements Mosby's MvpView, which declares no
 * methods, so the class adds nothing to satisfy it and can be passed where an MvpView is expected.
 */
package com.evdanor.ixdelin.entity;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.io.Serializable;

/**
 * 订购页面产品信息封装类
 */
public class PackageTimeBean implements MvpView, Serializable {

    /**
     * Public with no accessor, unlike every other field; it starts at 0, so an unset position
     * looks the same as the first entry.
     */
    public int position;// 对应请求数据的第几个 用于获取Code

    private String img;
    private String code;    //产品编码
    private String name; //月份名称
    private String bgImg; //背景图片
    /**
     * A primitive int, so an unset type reads as 0.
     */
    private int packeType; //产品券类型
    /**
     * Stored as text; nothing here parses it as a number, so sums or comparisons need an explicit
     * conversion.
     */
    private String price;
    private String updateTime;

    private String contentCode; // 内容编号
    private String contentName; // 内容名称
    private String verPic; // 竖职图片
    // 对应月份产品 套餐ID
    private String monthCode;
    // 对应年份产品 套餐ID
    private String yearCode;
    // 使用密码
    private boolean isUsePassWord = false;
    //竖职图片
    private String monthImg;
    /**
     * monthImg and yearImg sit beside monthCode and yearCode as their month and year counterparts.
     */
    private String yearImg;

    public boolean isUsePassWord() {
        return isUsePassWord;
    }

    /**
     * The setter is setUsePassWord while the field is isUsePassWord, so tools that map JavaBeans
     * properties see a property named usePassWord.
     */
    public void setUsePassWord(boolean usePassWord) {
        isUsePassWord = usePassWord;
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

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }


    public String getImg() {
        return img;
    }

    public String getMonthImg() {
        return monthImg;
    }

    public void setMonthImg(String monthImg) {
        this.monthImg = monthImg;
    }

    public String getYearImg() {
        return yearImg;
    }

    public void setYearImg(String yearImg) {
        this.yearImg = yearImg;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public int getPackeType() {
        return packeType;
    }

    public void setPackeType(int packeType) {
        this.packeType = packeType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getVerPic() {
        return verPic;
    }

    public void setVerPic(String verPic) {
        this.verPic = verPic;
    }

    /**
     * Lists position and the first ten private fields but leaves out monthCode, yearCode,
     * monthImg, yearImg and isUsePassWord, so log output never shows them.
     */
    @Override
    public String toString() {
        return "PackageTimeBean{" +
                "img='" + img + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", bgImg='" + bgImg + '\'' +
                ", packeType=" + packeType +
                ", price='" + price + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", contentCode='" + contentCode + '\'' +
                ", contentName='" + contentName + '\'' +
                ", verPic='" + verPic + '\'' +
                ", position=" + position +
                '}';
    }

}
