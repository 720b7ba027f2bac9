package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FamilyGroupBean {

    @SerializedName(a = "createTime")
    public String createTime;
    @SerializedName(a = "enable")
    public boolean enable;
    @SerializedName(a = "alias")
    public String alias;
    @SerializedName(a = "createUser")
    public String createUser;
    @SerializedName(a = "id")
    public String id;

    public List<FamilyMembersBean> familyMembersBean;

    public static class FamilyMembersBean {

        @SerializedName(a = "id")
        public String id;
        public FamilyBean family;
        public MemberBean memberBean;

        @Override
        public String toString() {
            return "FamilyMembersBean{" +
                    "id='" + id + '\'' +
                    ", family=" + family +
                    ", memberBean=" + memberBean +
                    '}';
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
            public String id;

            @Override
            public String toString() {
                return "FamilyBean{" +
                        "createTime='" + createTime + '\'' +
                        ", enable=" + enable +
                        ", alias='" + alias + '\'' +
                        ", createUser='" + createUser + '\'' +
                        ", id='" + id + '\'' +
                        '}';
            }
        }

        public static class MemberBean {

            @SerializedName(a = "id")
            public String id;
            @SerializedName(a = "image")
            public String image;
            @SerializedName(a = "joinTime")
            public String joinTime;
            @SerializedName(a = "alias")
            public String alias;
            @SerializedName(a = "allowRemoteControl")
            public String allowRemoteControl;
            @SerializedName(a = "userName")
            public String userName;
            @SerializedName(a = "allowCloudList")
            public String allowCloudList;
            @SerializedName(a = "userId")
            public String userId;

            @Override
            public String toString() {
                return "MemberBean{" +
                        "id='" + id + '\'' +
                        ", image='" + image + '\'' +
                        ", joinTime='" + joinTime + '\'' +
                        ", alias='" + alias + '\'' +
                        ", allowRemoteControl='" + allowRemoteControl + '\'' +
                        ", userName='" + userName + '\'' +
                        ", allowCloudList='" + allowCloudList + '\'' +
                        ", userId='" + userId + '\'' +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        return "FamilyGroupBean{" +
                "createTime='" + createTime + '\'' +
                ", enable=" + enable +
                ", alias='" + alias + '\'' +
                ", createUser='" + createUser + '\'' +
                ", id='" + id + '\'' +
                ", familyMembersBean=" + familyMembersBean +
                '}';
    }
}
