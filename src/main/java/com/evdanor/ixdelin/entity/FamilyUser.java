package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class FamilyUser {
    /**
     * id :
     * image :
     * joinTime :
     * alias :
     * allowRemoteControl :
     * userName :
     * allowCloudList : true
     * userId :
     */

    @SerializedName(a = "id")
    public int id;
    @SerializedName(a = "image")
    public String image;
    @SerializedName(a = "joinTime")
    public String joinTime;
    @SerializedName(a = "alias")
    public String alias;
    @SerializedName(a = "allowRemoteControl")
    public boolean allowRemoteControl;
    @SerializedName(a = "userName")
    public String userName;
    @SerializedName(a = "allowCloudList")
    public boolean allowCloudList;
    @SerializedName(a = "userId")
    public String userId;
}
