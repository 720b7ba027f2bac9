/*
 * Serializable holder for one collected channel or item. It keeps private fields with getter and
 * setter pairs for IDs, names, caption, number, icons and logo, lock, live and multicast URLs, an
 * interaction string, a live type and a collect-type flag.
 */
package com.evdanor.ixdelin.entity.request;

import java.io.Serializable;

/**
 * Java serialization works on these fields. No serialVersionUID is declared, so one is computed
 * from the class shape, and adding, removing or retyping fields can stop older serialized
 * instances from being read.
 */
public class UserCollectBean implements Serializable{
    private boolean IsColType;
    private String ActivityId;
    private String ChannelIcon;
    private String IsInteract;
    private String LockUrl;
    private String ChannelId;
    private String Code;
    private String Caption;
    private String Name;
    private String ChannelLogo;
    private String Number;
    private String UserId;

    /**
     * The boolean accessor pair is named isColType and setColType but reads and writes the
     * IsColType field.
     */
    public boolean isColType() {
        return this.IsColType;
    }

    public void setColType(boolean ColType) {
        this.IsColType = ColType;
    }

    public String getActivityId() {
        return this.ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getChannelIcon() {
        return this.ChannelIcon;
    }

    public void setChannelIcon(String ChannelIcon) {
        this.ChannelIcon = ChannelIcon;
    }

    public String getIsInteract() {
        return this.IsInteract;
    }

    public void setIsInteract(String IsInteract) {
        this.IsInteract = IsInteract;
    }

    public String getLockUrl() {
        return this.LockUrl;
    }

    public void setLockUrl(String LockUrl) {
        this.LockUrl = LockUrl;
    }

    public String getChannelId() {
        return this.ChannelId;
    }

    public void setChannelId(String ChannelId) {
        this.ChannelId = ChannelId;
    }

    public String getCode() {
        return this.Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCaption() {
        return this.Caption;
    }

    public void setCaption(String Caption) {
        this.Caption = Caption;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getChannelLogo() {
        return this.ChannelLogo;
    }

    public void setChannelLogo(String ChannelLogo) {
        this.ChannelLogo = ChannelLogo;
    }

    public String getNumber() {
        return this.Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    /**
     * LiveUrl, multicastUrl and LiveType are declared among the accessors rather than with the
     * other fields, but they behave like them.
     */
    private String LiveUrl;

    public String getMulticastUrl() {
        return multicastUrl;
    }

    public void setMulticastUrl(String multicastUrl) {
    }

    private String multicastUrl;

    public String getLiveUrl() {
        return LiveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        LiveUrl = liveUrl;
    }

    /**
     * LiveType is a String here, unlike the int or Integer liveType fields in the request
     * parameter classes.
     */
    public String getLiveType() {
        return LiveType;
    }

    public void setLiveType(String liveType) {
        LiveType = liveType;
    }

    private String LiveType;
}
