/*
 * Message record with a Long id plus class name, push time, link data, content, name, button text,
 * read flag and jump type. It can be built empty and filled through setters, or built in one call
 * with every field in a fixed order. Apart from id, the fields are public, so callers may bypass
 * the accessors. The SerializedName keys start with a capital letter and match the field names.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class MsgDbBean {
    /**
     * Boxed Long, so it can be null before an id is assigned. It has no SerializedName, so Gson's
     * default mapping would use the key "id".
     */
    private Long id;
    @SerializedName("ClassName")
    public String ClassName;
    @SerializedName("PushTime")
    public String PushTime;
    @SerializedName("LinkData")
    public String LinkData;
    @SerializedName("Content")
    public String Content;
    @SerializedName("Name")
    public String Name;
    @SerializedName("BtnText")
    public String BtnText;
    /**
     * Defaults to false on the no-arg constructor.
     */
    @SerializedName("IsRead")
    public boolean IsRead;
    @SerializedName("JumpType")
    public String JumpType;


    /**
     * Arguments are positional and most are Strings, so swapping two of them compiles without
     * error. The order is id, ClassName, PushTime, LinkData, Content, Name, BtnText, IsRead,
     * JumpType.
     */
    public MsgDbBean(Long id, String ClassName, String PushTime, String LinkData,
            String Content, String Name, String BtnText, boolean IsRead,
            String JumpType) {
        this.id = id;
        this.ClassName = ClassName;
        this.PushTime = PushTime;
        this.LinkData = LinkData;
        this.Content = Content;
        this.Name = Name;
        this.BtnText = BtnText;
        this.IsRead = IsRead;
        this.JumpType = JumpType;
    }

    /**
     * Leaves id null, every String null and IsRead false.
     */
    public MsgDbBean() {
    }


    public Long getId() {
        return this.id;
    }


    public void setId(Long id) {
        this.id = id;
    }


    public String getClassName() {
        return this.ClassName;
    }


    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }


    public String getPushTime() {
        return this.PushTime;
    }


    public void setPushTime(String PushTime) {
        this.PushTime = PushTime;
    }


    public String getLinkData() {
        return this.LinkData;
    }


    public void setLinkData(String LinkData) {
        this.LinkData = LinkData;
    }


    public String getContent() {
        return this.Content;
    }


    public void setContent(String Content) {
        this.Content = Content;
    }


    public String getName() {
        return this.Name;
    }


    public void setName(String Name) {
        this.Name = Name;
    }


    public String getBtnText() {
        return this.BtnText;
    }


    public void setBtnText(String BtnText) {
        this.BtnText = BtnText;
    }


    /**
     * The boolean getter is named getIsRead rather than isIsRead. Code that finds properties by
     * name must look for this form.
     */
    public boolean getIsRead() {
        return this.IsRead;
    }


    public void setIsRead(boolean IsRead) {
        this.IsRead = IsRead;
    }


    public String getJumpType() {
        return this.JumpType;
    }


    public void setJumpType(String JumpType) {
        this.JumpType = JumpType;
    }

}
