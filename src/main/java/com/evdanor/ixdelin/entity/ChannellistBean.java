/*
 * Holds one channel record that Gson fills from JSON. Each server key is mapped through
 * @SerializedName onto a field that is often named differently, for example "LockUrl" onto backUrl
 * and "isColType" onto iscollect. An instance can also be built directly with the long
 * constructor, and is then read and changed through plain getters and setters. The name accessors
 * are the one exception to plain field access: getName reads caption, and setName writes both
 * fields.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 频道
 */

public class ChannellistBean {
    @SerializedName(value = "IsInteract")
    private boolean interact;

    private Long id;
    private Long pId;

    @SerializedName(value = "ActivityId")
    private String activityId;

    @SerializedName(value = "ChannelId")
    private String channelId;

    @SerializedName(value = "Number")
    private String number;

    @SerializedName(value = "isColType")
    private boolean iscollect;

    /**
     * Gson uses the public no-arg constructor, so this initializer runs first and the field stays
     * false when "isArea" is missing.
     */
    @SerializedName(value = "isArea")
    private boolean isArea = false;

    @SerializedName(value = "isPay")
    private boolean isPay;

    @SerializedName(value = "Name")
    private String name;

    @SerializedName(value = "Caption")
    private String caption;

    @SerializedName(value = "ChannelIcon")
    private String channelicon;

    @SerializedName(value = "ChannelLogo")
    private String channellogo;

    @SerializedName(value = "LiveUrl")
    private String liveUrl;

    @SerializedName(value = "LockUrl")
    private String backUrl;

    /**
     * Public and unannotated, so Gson would bind a key named "channelManagerItem". Neither
     * constructor assigns it, so it stays false until it is set.
     */
    public boolean channelManagerItem;


    /**
     * The long constructor does not take this list, so it stays null unless Gson finds
     * "ChannelParmList" or setProgramlist is called.
     */
    @SerializedName(value = "ChannelParmList")
    private List<ProgramlistBean> programlist;

    //共播资源才有播放化
    @SerializedName(value = "multicastUrl")
    private String multicastUrl;


    public ChannellistBean() {
    }

    /**
     * Assigns each argument to its field. isArea comes before interact here, unlike the field
     * order, so positional callers must follow this signature.
     */
    public ChannellistBean(Long id, Long pId, String number, boolean isArea, boolean interact, String activityId, String channelId, boolean iscollect, boolean isPay, String name, String caption, String channelicon, String channellogo, String liveUrl, String backUrl, String multicastUrl) {
        this.id = id;
        this.pId = pId;
        this.number = number;
        this.isArea = isArea;
        this.interact = interact;
        this.activityId = activityId;
        this.channelId = channelId;
        this.iscollect = iscollect;
        this.isPay = isPay;
        this.name = name;
        this.caption = caption;
        this.channelicon = channelicon;
        this.channellogo = channellogo;
        this.liveUrl = liveUrl;
        this.backUrl = backUrl;
        this.multicastUrl = multicastUrl;
    }

    /**
     * isArea and getIsArea read the same field, and setArea and setIsArea both write it, so either
     * pair gives the same result.
     */
    public boolean isArea() {
        return isArea;
    }

    public void setArea(boolean area) {
        isArea = area;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public Long getPId() {
        return pId;
    }

    public void setPId(Long pId) {
        this.pId = pId;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean getInteract() {
        return this.interact;
    }

    public void setInteract(boolean interact) {
        this.interact = interact;
    }

    public String getActivityId() {
        return this.activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean getIscollect() {
        return this.iscollect;
    }

    public void setIscollect(boolean iscollect) {
        this.iscollect = iscollect;
    }

    public boolean getIsPay() {
        return this.isPay;
    }

    public void setIsPay(boolean isPay) {
        this.isPay = isPay;
    }

    /**
     * Returns caption, not name. With JSON {"Name":"A","Caption":"B"} this gives "B". A record
     * without "Caption" gives null even when "Name" is set.
     */
    public String getName() {
        return caption;
    }

    /**
     * Writes both fields, so getName and getCaption agree afterwards until setCaption changes
     * caption alone.
     */
    public void setName(String name) {
        this.caption = name;
        this.name = name;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getChannelicon() {
        return this.channelicon;
    }

    public void setChannelicon(String channelicon) {
        this.channelicon = channelicon;
    }

    public String getChannellogo() {
        return this.channellogo;
    }

    public void setChannellogo(String channellogo) {
        this.channellogo = channellogo;
    }

    public String getLiveUrl() {
        return this.liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getBackUrl() {
        return this.backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this bean.
     */
    public List<ProgramlistBean> getProgramlist() {
        return this.programlist;
    }

    public void setProgramlist(List<ProgramlistBean> programlist) {
        this.programlist = programlist;
    }

    public boolean getIsArea() {
        return isArea;
    }

    public void setIsArea(boolean area) {
        isArea = area;
    }

    public String getMulticastUrl() {
        return multicastUrl;
    }

    public void setMulticastUrl(String multicastUrl) {
        this.multicastUrl = multicastUrl;
    }
}
