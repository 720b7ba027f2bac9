/*
 * Holds twelve values: a private id plus eleven public fields that Gson fills from the keys named
 * in their annotations. A second route, the twelve-argument constructor, sets every field
 * including the id at once. Each field also has a plain getter and setter that read or write it
 * with no checks.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class SpecialSubCollectionBean {
    private Long id;
    @SerializedName(value = "IsColType")
    public boolean IsColType;
    @SerializedName(value = "TempCode")
    public String TempCode;
    @SerializedName(value = "Level4")
    public String Level4;
    @SerializedName(value = "UserId")
    public String UserId;
    @SerializedName(value = "ColumId")
    public String ColumId;
    @SerializedName(value = "ColumType")
    public String ColumType;
    /**
     * Only int field; a missing key gives 0, so 0 cannot be told apart from an absent value.
     */
    @SerializedName(value = "LiveType")
    public int LiveType;
    @SerializedName(value = "DefaultPic")
    public String DefaultPic;
    @SerializedName(value = "Code")
    public String Code;
    @SerializedName(value = "CategroyId")
    public String CategroyId;
    @SerializedName(value = "Name")
    public String Name;

    /**
     * Parameters are positional and nine of them are Strings, so swapping two arguments compiles
     * silently; keep the order id, IsColType, TempCode, Level4, UserId, ColumId, ColumType,
     * LiveType, DefaultPic, Code, CategroyId, Name.
     */
    public SpecialSubCollectionBean(Long id, boolean IsColType, String TempCode, String Level4, String UserId, String ColumId, String ColumType, int LiveType, String DefaultPic, String Code, String CategroyId, String Name) {
        this.id = id;
        this.IsColType = IsColType;
        this.TempCode = TempCode;
        this.Level4 = Level4;
        this.UserId = UserId;
        this.ColumId = ColumId;
        this.ColumType = ColumType;
        this.LiveType = LiveType;
        this.DefaultPic = DefaultPic;
        this.Code = Code;
        this.CategroyId = CategroyId;
        this.Name = Name;
    }

    /**
     * No-argument form leaves every field at its default (null id and strings, false, 0), which is
     * the state Gson starts from when it creates an instance.
     */
    public SpecialSubCollectionBean() {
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

    public String getTempCode() {
        return this.TempCode;
    }

    public void setTempCode(String TempCode) {
        this.TempCode = TempCode;
    }

    public String getLevel4() {
        return this.Level4;
    }

    public void setLevel4(String Level4) {
        this.Level4 = Level4;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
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

    public int getLiveType() {
        return this.LiveType;
    }

    public void setLiveType(int LiveType) {
        this.LiveType = LiveType;
    }

    public String getDefaultPic() {
        return this.DefaultPic;
    }

    public void setDefaultPic(String DefaultPic) {
        this.DefaultPic = DefaultPic;
    }

    public String getCode() {
        return this.Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCategroyId() {
        return this.CategroyId;
    }

    public void setCategroyId(String CategroyId) {
        this.CategroyId = CategroyId;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

}
