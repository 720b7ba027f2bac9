/*
 * Holds one history record that Gson fills from JSON. Every annotated key equals its capitalized
 * field name, so the annotations fix the mapping even if a field is renamed. A record can also be
 * built positionally with the nineteen-argument constructor, then read and changed through plain
 * getters and setters. Numeric fields are ints that default to 0, strings default to null, and
 * Count alone starts at "0".
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class HistoryBean {
    private Long id;

    /**
     * UpdataNum is a String while CurrentNum is an int, so comparing the two needs UpdataNum
     * parsed first.
     */
    @SerializedName(value = "UpdataNum")
    private String UpdataNum;

    @SerializedName(value = "VerticalPic")
    private String VerticalPic;

    @SerializedName(value = "ProgramCode")
    private String ProgramCode;

    /**
     * LiveType, SrcType, PlayTime, Duration and CurrentNum are primitive ints, so a missing key
     * reads back as 0, not null.
     */
    @SerializedName(value = "LiveType")
    private int LiveType;

    @SerializedName(value = "SrcType")
    private int SrcType;

    @SerializedName(value = "HorizontalPic")
    private String HorizontalPic;

    @SerializedName(value = "PlayTime")
    private int PlayTime;

    @SerializedName(value = "Duration")
    private int Duration;

    @SerializedName(value = "Name")
    private String Name;

    @SerializedName(value = "CategroyId")
    private String CategroyId;

    @SerializedName(value = "Level4")
    private String Level4;

    @SerializedName(value = "CurrentNum")
    private int CurrentNum;

    @SerializedName(value = "ColumType")
    private String ColumType;

    @SerializedName(value = "ColumId")
    private String ColumId;

    @SerializedName(value = "MediaId")
    private String MediaId;

    @SerializedName(value = "GuId")
    private String GuId;

    @SerializedName(value = "ShowName")
    private String ShowName;

    /**
     * Starts at "0", so a record whose JSON lacks "Count" reports "0" rather than null when it is
     * built through the no-arg constructor.
     */
    @SerializedName(value = "Count")
    private String Count = "0";

    /**
     * Gson uses this constructor, which lets the Count initializer run before JSON keys are
     * applied.
     */
    public HistoryBean() {

    }

    /**
     * Assigns every argument in the order listed. Passing null for count replaces the "0" default
     * with null, because the initializer runs before the constructor body.
     */
    public HistoryBean(Long id, String updataNum, String verticalPic, String programCode, int liveType, int srcType,
                       String horizontalPic, int playTime, int duration, String name, String categroyId, String level4,
                       int currentNum, String columType, String columId, String mediaId, String guId, String showName,
                       String count) {
        this.id = id;
        this.UpdataNum = updataNum;
        this.VerticalPic = verticalPic;
        this.ProgramCode = programCode;
        this.LiveType = liveType;
        this.SrcType = srcType;
        this.HorizontalPic = horizontalPic;
        this.PlayTime = playTime;
        this.Duration = duration;
        this.Name = name;
        this.CategroyId = categroyId;
        this.Level4 = level4;
        this.CurrentNum = currentNum;
        this.ColumType = columType;
        this.ColumId = columId;
        this.MediaId = mediaId;
        this.GuId = guId;
        this.ShowName = showName;
        this.Count = count;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUpdataNum() {
        return this.UpdataNum;
    }

    public void setUpdataNum(String updataNum) {
        this.UpdataNum = updataNum;
    }

    public String getVerticalPic() {
        return this.VerticalPic;
    }

    public void setVerticalPic(String verticalPic) {
        this.VerticalPic = verticalPic;
    }

    public String getProgramCode() {
        return this.ProgramCode;
    }

    public void setProgramCode(String programCode) {
        this.ProgramCode = programCode;
    }

    public int getLiveType() {
        return this.LiveType;
    }

    public void setLiveType(int liveType) {
        this.LiveType = liveType;
    }

    public int getSrcType() {
        return this.SrcType;
    }

    public void setSrcType(int srcType) {
        this.SrcType = srcType;
    }

    public String getHorizontalPic() {
        return this.HorizontalPic;
    }

    public void setHorizontalPic(String horizontalPic) {
        this.HorizontalPic = horizontalPic;
    }

    public int getPlayTime() {
        return this.PlayTime;
    }

    public void setPlayTime(int playTime) {
        this.PlayTime = playTime;
    }

    public int getDuration() {
        return this.Duration;
    }

    public void setDuration(int duration) {
        this.Duration = duration;
    }

    public String getName() {
        return this.Name;
    }

    /**
     * getName and getShowName read two separate fields, keyed "Name" and "ShowName".
     */
    public void setName(String name) {
        this.Name = name;
    }

    public String getCategroyId() {
        return this.CategroyId;
    }

    public void setCategroyId(String categroyId) {
        this.CategroyId = categroyId;
    }

    public String getLevel4() {
        return this.Level4;
    }

    public void setLevel4(String level4) {
        this.Level4 = level4;
    }

    public int getCurrentNum() {
        return this.CurrentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.CurrentNum = currentNum;
    }

    public String getColumType() {
        return this.ColumType;
    }

    public void setColumType(String columType) {
        this.ColumType = columType;
    }

    public String getColumId() {
        return this.ColumId;
    }

    public void setColumId(String columId) {
        this.ColumId = columId;
    }

    public String getMediaId() {
        return this.MediaId;
    }

    public void setMediaId(String mediaId) {
        this.MediaId = mediaId;
    }

    public String getGuId() {
        return this.GuId;
    }

    public void setGuId(String guId) {
        this.GuId = guId;
    }

    public String getShowName() {
        return this.ShowName;
    }

    public void setShowName(String showName) {
        this.ShowName = showName;
    }

    /**
     * Returns Count as stored, which is "0" unless JSON or a setter supplied another value.
     */
    public String getCount() {
        return Count;
    }

    /**
     * Count = count needs no this. prefix because Java names are case-sensitive: the field Count
     * and the parameter count are distinct.
     */
    public void setCount(String count) {
        Count = count;
    }


}
