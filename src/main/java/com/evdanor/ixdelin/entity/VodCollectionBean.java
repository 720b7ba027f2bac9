/*
 * Holds one collection record, which can be filled by Gson from the keys named in @SerializedName,
 * by the all-arguments constructor, or field by field. The getters and setters read and write the
 * same public fields, so both access paths share one state. The private id has no annotation, but
 * Gson still handles it under the key "id", since Gson includes every non-static, non-transient
 * field whatever its access.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class VodCollectionBean {

    /**
     * Boxed Long so it can be null, as it is after the no-argument constructor or after parsing
     * JSON without an "id" key.
     */
    private Long id;
    @SerializedName(value = "IsColType")
    public boolean IsColType;
    @SerializedName(value = "UpdataNum")
    public String UpdataNum;
    @SerializedName(value = "VerticalPic")
    public String VerticalPic; // 垂直图片
    @SerializedName(value = "Level4")
    public String Level4;
    @SerializedName(value = "ColumId")
    public String ColumId; //收藏内容id
    @SerializedName(value = "ColumType")
    public String ColumType;
    @SerializedName(value = "Code")
    public String Code;
    @SerializedName(value = "Name")
    public String Name;
    @SerializedName(value = "UserId")
    public String UserId;
    /**
     * SrcType and LiveType are ints, so Gson needs JSON numbers or numeric strings for them and
     * leaves 0 when the keys are absent.
     */
    @SerializedName(value = "SrcType")
    public int SrcType; //资源类型
    @SerializedName(value = "HorizontalPic")
    public String HorizontalPic; //水平图片
    @SerializedName(value = "LiveType")
    public int LiveType;
    @SerializedName(value = "CategroyId")
    public String CategroyId;
    /**
     * Starts as "0", and Gson keeps that value when the key is missing because it creates the
     * object through the no-argument constructor, which runs this initializer. The all-arguments
     * constructor overwrites it with whatever is passed, null included.
     */
    @SerializedName(value = "Count")
    public String Count="0";

    /**
     * Assigns every field from its argument with no checks, so null strings and a null id pass
     * straight through.
     */
    public VodCollectionBean(Long id, boolean IsColType, String UpdataNum,
            String VerticalPic, String Level4, String ColumId, String ColumType,
            String Code, String Name, String UserId, int SrcType,
            String HorizontalPic, int LiveType, String CategroyId, String Count) {
        this.id = id;
        this.IsColType = IsColType;
        this.UpdataNum = UpdataNum;
        this.VerticalPic = VerticalPic;
        this.Level4 = Level4;
        this.ColumId = ColumId;
        this.ColumType = ColumType;
        this.Code = Code;
        this.Name = Name;
        this.UserId = UserId;
        this.SrcType = SrcType;
        this.HorizontalPic = HorizontalPic;
        this.LiveType = LiveType;
        this.CategroyId = CategroyId;
        this.Count = Count;
    }



    /**
     * Gson creates instances through this constructor, so field initializers run. Without it Gson
     * would allocate the object without running them, and Count would arrive null instead of "0"
     * for JSON that omits it.
     */
    public VodCollectionBean() {
    }



    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsColType() {
        return this.IsColType;
    }

    public void setIsColType(boolean IsColType) {
        this.IsColType = IsColType;
    }

    public String getUpdataNum() {
        return this.UpdataNum;
    }

    public void setUpdataNum(String UpdataNum) {
        this.UpdataNum = UpdataNum;
    }

    public String getVerticalPic() {
        return this.VerticalPic;
    }

    public void setVerticalPic(String VerticalPic) {
        this.VerticalPic = VerticalPic;
    }

    public String getLevel4() {
        return this.Level4;
    }

    public void setLevel4(String Level4) {
        this.Level4 = Level4;
    }

    public String getColumId() {
        return this.ColumId;
    }

    public void setColumId(String ColumId) {
        this.ColumId = ColumId;
    }

    public String getColumType() {
        return this.ColumType;
    }

    public void setColumType(String ColumType) {
        this.ColumType = ColumType;
    }

    public String getCode() {
        return this.Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getSrcType() {
        return this.SrcType;
    }

    public void setSrcType(int SrcType) {
        this.SrcType = SrcType;
    }

    public String getHorizontalPic() {
        return this.HorizontalPic;
    }

    public void setHorizontalPic(String HorizontalPic) {
        this.HorizontalPic = HorizontalPic;
    }

    public int getLiveType() {
        return this.LiveType;
    }

    public void setLiveType(int LiveType) {
        this.LiveType = LiveType;
    }

    public String getCategroyId() {
        return this.CategroyId;
    }

    public void setCategroyId(String CategroyId) {
        this.CategroyId = CategroyId;
    }

    public String getCount() {
        return this.Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }
}
