package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvitationItemBean {

    @SerializedName(a = "totalPages")
    public int totalPages;
    @SerializedName(a = "totalElements")
    public int totalElements;
    @SerializedName(a = "last")
    public boolean last;
    @SerializedName(a = "numberOfElements")
    public int numberOfElements;
    @SerializedName(a = "first")
    public boolean first;
    @SerializedName(a = "size")
    public int size;
    @SerializedName(a = "number")
    public int number;


    @SerializedName(a = "content")
    public List<ContentBean> content;



    public static class ContentBean {

        @SerializedName(a = "messageId")
        public String messageId;
        @SerializedName(a = "status")
        public String status;
        @SerializedName(a = "inviteTime")
        public String inviteTime;
        @SerializedName(a = "message")
        public String message;
        @SerializedName(a = "user")
        public UserBean user;
        @SerializedName(a = "family")
        public FamilyBean family;

        public static class UserBean {

            @SerializedName(a = "image")
            public String image;
            @SerializedName(a = "joinTime")
            public String joinTime;
            @SerializedName(a = "alias")
            public String alias;
            @SerializedName(a = "allowCloudList")
            public boolean allowCloudList;
            @SerializedName(a = "userName")
            public String userName;
            @SerializedName(a = "allowRemoteControl")
            public boolean allowRemoteControl;
            @SerializedName(a = "id")
            public int id;
            @SerializedName(a = "userId")
            public String userId;
        }

        public static class FamilyBean {

            @SerializedName(a = "createTime")
            public String createTime;
            @SerializedName(a = "enable")
            public boolean enable;
            @SerializedName(a = "alias")
            public String alias;
            @SerializedName(a = "createUser")
            public String createUser;
            @SerializedName(a = "id")
            public int id;
        }
    }
}
