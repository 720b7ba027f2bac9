package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;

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

    @c_2(a = "id")
    public int id;
    @c_2(a = "image")
    public String image;
    @c_2(a = "joinTime")
    public String joinTime;
    @c_2(a = "alias")
    public String alias;
    @c_2(a = "allowRemoteControl")
    public boolean allowRemoteControl;
    @c_2(a = "userName")
    public String userName;
    @c_2(a = "allowCloudList")
    public boolean allowCloudList;
    @c_2(a = "userId")
    public String userId;
}
