/*
 * Product data with a code, content code, name and two image strings. There are getters but no
 * setters or constructor arguments, so the fields can be filled only by reflection and otherwise
 * stay null.
 */
package com.evdanor.ixdelin.entity;

/**
 * 鉴权返回的单片(PPV)产品
 */
public class MediaAuthPPVBean {
    private String code;
    private String contentCode;
    private String name;
    private String bgImg;
    private String img;

    public String getCode() {
        return code;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getName() {
        return name;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getImg() {
        return img;
    }
}
