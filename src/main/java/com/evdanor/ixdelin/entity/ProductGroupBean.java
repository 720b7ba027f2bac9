/*
 * Carries one product group: its code, name, two image values, a type number, an update time, and
 * two lists of package entries and single-order entries. It is Serializable, so Java serialization
 * can write it, but that succeeds only if the PackageTimeBean and SingleOrderBean elements are
 * serializable too. Apart from the public outPosition field, every value goes through plain
 * getters and setters.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;
import java.util.List;

public class ProductGroupBean implements Serializable {
    private String code;
    private String name;
    private String bgImg;
    private String img;
    /**
     * packeType is an int, so it reads 0 until it is set; this class checks no range.
     */
    private int packeType;
    private String updateTime;
    private List<PackageTimeBean> packageJson;
    private List<SingleOrderBean> singleJson;

    /**
     * outPosition is public and accessed directly. No method in this class reads or writes it, and
     * toString leaves it out.
     */
    public int outPosition;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPackeType() {
        return packeType;
    }

    public void setPackeType(int packeType) {
        this.packeType = packeType;
    }

    public List<PackageTimeBean> getPackageJson() {
        return packageJson;
    }

    /**
     * The list reference is stored as passed, not copied, so later changes made through the
     * caller's list show up here. The same holds for setSingleJson.
     */
    public void setPackageJson(List<PackageTimeBean> packageJson) {
        this.packageJson = packageJson;
    }

    public List<SingleOrderBean> getSingleJson() {
        return singleJson;
    }

    public void setSingleJson(List<SingleOrderBean> singleJson) {
        this.singleJson = singleJson;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "ProductGroupBean{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", bgImg='" + bgImg + '\'' +
                ", img='" + img + '\'' +
                ", packeType=" + packeType +
                ", updateTime='" + updateTime + '\'' +
                ", packageJson=" + packageJson +
                ", singleJson=" + singleJson +
                '}';
    }
}
