/*
 * Order page data: a type code, background image, image list, two file-type strings, a VIP title,
 * effective date, description, verPic and video name. Each field maps to the JSON key of the same
 * name, and the inherited toString gives the JSON form.
 */
package com.evdanor.ixdelin.entity.request;

import com.google.gson.annotations.SerializedName;
import com.evdanor.ixdelin.entity.base.BaseRequestParam;

import java.util.List;

public class OrderPageBean extends BaseRequestParam {

    @SerializedName("type")
    public int type;
    @SerializedName("bgImg")
    public String bgImg;
    @SerializedName("imgList")
    public List<String> imgList;
    @SerializedName("fileType1")
    public String fileType1;
    @SerializedName("fileType2")
    public String fileType2;
    @SerializedName("vipTitle")
    public String vipTitle;
    @SerializedName("effectiveDate")
    public String effectiveDate;
    @SerializedName("desc")
    public String desc;
    @SerializedName("verPic")
    public String verPic;
    @SerializedName("videoName")
    public String videoName;

}
