package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;

import java.util.List;

public class FamilyGroupBean {

    @c_2(a = "createTime")
    public String createTime;
    @c_2(a = "enable")
    public boolean enable;
    @c_2(a = "alias")
    public String alias;
    @c_2(a = "createUser")
    public String createUser;
    @c_2(a = "id")
    public String id;

    public List<FamilyMembersBean> familyMembersBean;

    public static class FamilyMembersBean {

        @c_2(a = "id")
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

            @c_2(a = "createTime")
            public String createTime;
            @c_2(a = "enable")
            public boolean enable;
            @c_2(a = "alias")
            public String alias;
            @c_2(a = "createUser")
            public String createUser;
            @c_2(a = "id")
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

            @c_2(a = "id")
            public String id;
            @c_2(a = "image")
            public String image;
            @c_2(a = "joinTime")
            public String joinTime;
            @c_2(a = "alias")
            public String alias;
            @c_2(a = "allowRemoteControl")
            public String allowRemoteControl;
            @c_2(a = "userName")
            public String userName;
            @c_2(a = "allowCloudList")
            public String allowCloudList;
            @c_2(a = "userId")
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
