/*
 * Gson model of live channel information: an id, a status and a platform type, plus URL and code
 * pairs for collective and area channel data, with a second set of pairs under channelPram keys.
 * All eleven fields are private strings with plain getters and setters. Each JSON key equals its
 * field name.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 直播 频道频道信息实体bean
 */

public class ChanelUpdateVerReqBean {

    /**
     * The area code is declared first but pairs with channelAreaUrl, which comes further down.
     */
    @SerializedName(value = "channelAreaCode")
    private  String channelAreaCode;
    @SerializedName(value = "platformType")
    private  String platformType;
    @SerializedName(value = "id")
    private  String id;
    /**
     * status is a string, so comparisons need equals rather than ==.
     */
    @SerializedName(value = "status")
    private  String status;
    /**
     * The collective URL and code form one pair, and the area URL and code form another.
     */
    @SerializedName(value = "channelCollectiveUrl")
    private  String channelCollectiveUrl;
    @SerializedName(value = "channelCollectiveCode")
    private  String channelCollectiveCode;
    @SerializedName(value = "channelAreaUrl")
    private  String channelAreaUrl;
    /**
     * The Pram fields repeat the collective and area URL and code pairs under keys prefixed with
     * channelPram.
     */
    @SerializedName(value = "channelPramCollectiveUrl")
    private  String channelPramCollectiveUrl;
    @SerializedName(value = "channelPramCollectiveCode")
    private  String channelPramCollectiveCode;
    @SerializedName(value = "channelPramAreaUrl")
    private  String channelPramAreaUrl;
    @SerializedName(value = "channelPramAreaCode")
    private  String channelPramAreaCode;

    /**
     * Gson fills private fields by reflection, so these accessors serve callers only, and parsing
     * works without them.
     */
    public String getChannelAreaCode() {
        return channelAreaCode;
    }

    public void setChannelAreaCode(String channelAreaCode) {
        this.channelAreaCode = channelAreaCode;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    /**
     * id is held as a String, not a number, so any numeric use needs parsing.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null when the status key was absent from the JSON.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChannelCollectiveUrl() {
        return channelCollectiveUrl;
    }

    public void setChannelCollectiveUrl(String channelCollectiveUrl) {
        this.channelCollectiveUrl = channelCollectiveUrl;
    }

    public String getChannelCollectiveCode() {
        return channelCollectiveCode;
    }

    public void setChannelCollectiveCode(String channelCollectiveCode) {
        this.channelCollectiveCode = channelCollectiveCode;
    }

    public String getChannelAreaUrl() {
        return channelAreaUrl;
    }

    public void setChannelAreaUrl(String channelAreaUrl) {
        this.channelAreaUrl = channelAreaUrl;
    }

    public String getChannelPramCollectiveUrl() {
        return channelPramCollectiveUrl;
    }

    public void setChannelPramCollectiveUrl(String channelPramCollectiveUrl) {
        this.channelPramCollectiveUrl = channelPramCollectiveUrl;
    }

    public String getChannelPramCollectiveCode() {
        return channelPramCollectiveCode;
    }

    public void setChannelPramCollectiveCode(String channelPramCollectiveCode) {
        this.channelPramCollectiveCode = channelPramCollectiveCode;
    }

    public String getChannelPramAreaUrl() {
        return channelPramAreaUrl;
    }

    public void setChannelPramAreaUrl(String channelPramAreaUrl) {
        this.channelPramAreaUrl = channelPramAreaUrl;
    }

    /**
     * None of the accessors checks for null, so any key missing from the JSON comes back as null.
     */
    public String getChannelPramAreaCode() {
        return channelPramAreaCode;
    }

    public void setChannelPramAreaCode(String channelPramAreaCode) {
        this.channelPramAreaCode = channelPramAreaCode;
    }
}
