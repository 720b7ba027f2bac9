/*
 * Models a family group that Gson fills from JSON: top-level group fields plus a list of member
 * entries. Each entry nests a FamilyBean copy of the group and a MemberBean for one person. Every
 * level overrides toString. The outer toString prints the list, which calls each entry's toString
 * and in turn those of its two nested beans, so one call prints the whole tree.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FamilyGroupBean {

    @SerializedName(value = "createTime")
    public String createTime;
    @SerializedName(value = "enable")
    public boolean enable;
    @SerializedName(value = "alias")
    public String alias;
    @SerializedName(value = "createUser")
    public String createUser;
    @SerializedName(value = "id")
    public String id;

    /**
     * Unannotated, so Gson binds it to the key "familyMembersBean". It is null when that key is
     * absent.
     */
    public List<FamilyMembersBean> familyMembersBean;

    public static class FamilyMembersBean {

        @SerializedName(value = "id")
        public String id;
        public FamilyBean family;
        public MemberBean memberBean;

        @Override
        public String toString() {
            // String concatenation prints a null family or memberBean as "null" instead of
            // throwing.
            return "FamilyMembersBean{" +
                    "id='" + id + '\'' +
                    ", family=" + family +
                    ", memberBean=" + memberBean +
                    '}';
        }

        public static class FamilyBean {

            @SerializedName(value = "createTime")
            public String createTime;
            @SerializedName(value = "enable")
            public boolean enable;
            @SerializedName(value = "alias")
            public String alias;
            @SerializedName(value = "createUser")
            public String createUser;
            @SerializedName(value = "id")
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

        /**
         * Holds the person-level fields for one entry. Every field is a String, ids included.
         */
        public static class MemberBean {

            @SerializedName(value = "id")
            public String id;
            @SerializedName(value = "image")
            public String image;
            @SerializedName(value = "joinTime")
            public String joinTime;
            @SerializedName(value = "alias")
            public String alias;
            /**
             * allowRemoteControl and allowCloudList are Strings here. Gson's string adapter also
             * accepts a JSON boolean, storing true as "true".
             */
            @SerializedName(value = "allowRemoteControl")
            public String allowRemoteControl;
            @SerializedName(value = "userName")
            public String userName;
            @SerializedName(value = "allowCloudList")
            public String allowCloudList;
            @SerializedName(value = "userId")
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
        // Prints familyMembersBean through List.toString. For example, one entry gives
        // "familyMembersBean=[FamilyMembersBean{id='7', family=null, memberBean=null}]", and a
        // null list prints as "null".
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
