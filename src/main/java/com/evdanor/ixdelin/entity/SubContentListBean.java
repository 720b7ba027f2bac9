/*
 * Flat record for one list entry that Gson fills from the keys named in each @SerializedName, with
 * plain getters and setters and no logic of their own.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubContentListBean implements Serializable{

    /**
     * Every key except Sort is read as a String. Numeric-looking values such as Count or MediaType
     * therefore arrive as text and must be parsed by callers; only Sort is an int.
     */
    @SerializedName(value = "ClassID")
    private String ClassID;
    @SerializedName(value = "Count")
    private String Count;
    @SerializedName(value = "DefaultPic")
    private String DefaultPic;
    @SerializedName(value = "Name")
    private String Name;
    /**
     * The key here is "ColumnID" with a capital D. Gson matches keys case-sensitively, so a
     * "ColumnId" key would leave this null.
     */
    @SerializedName(value = "ColumnID")
    private String ColumnID;
    @SerializedName(value = "MediaType")
    private String MediaType;
    @SerializedName(value = "Type")
    private String Type;
    @SerializedName(value = "TempCode")
    private String TempCode;
    @SerializedName(value = "TypeValue")
    private String TypeValue;
    /**
     * A primitive int, so an entry without Sort reads as 0 and cannot be told apart from one sent
     * with 0.
     */
    @SerializedName(value = "Sort")
    private int Sort;

    public String getColumnID() {
        return ColumnID;
    }

    public void setColumnID(String columnID) {
        ColumnID = columnID;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getTempCode() {
        return TempCode;
    }

    public void setTempCode(String tempCode) {
        TempCode = tempCode;
    }

    public String getTypeValue() {
        return TypeValue;
    }

    public void setTypeValue(String typeValue) {
        TypeValue = typeValue;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getMediaType() {
        return MediaType;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String ClassID) {
        this.ClassID = ClassID;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getDefaultPic() {
        return DefaultPic;
    }

    public void setDefaultPic(String DefaultPic) {
        this.DefaultPic = DefaultPic;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
