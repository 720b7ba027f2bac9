/*
 * Maps one page of a paged JSON member list. The page counters match InvitationItemBean, and each
 * content entry carries a member's fields plus a familymembers list. Each familymembers item links
 * one family object and one member object, so a member's families are reached through content,
 * then familymembers, then family. Gson fills each field from the key in its annotation.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberItemBean {

    /**
     * totalPages, totalElements, size and number are ints, so each reads 0 when its key is
     * missing.
     */
    @SerializedName(value = "totalPages")
    public int totalPages;
    @SerializedName(value = "totalElements")
    public int totalElements;
    @SerializedName(value = "last")
    public boolean last;
    @SerializedName(value = "numberOfElements")
    public int numberOfElements;
    @SerializedName(value = "first")
    public boolean first;
    @SerializedName(value = "size")
    public int size;
    @SerializedName(value = "number")
    public int number;


    /**
     * Null when "content" is missing; an empty JSON array gives an empty list.
     */
    @SerializedName(value = "content")
    public List<ContentBean> content;

    public static class ContentBean {

        @SerializedName(value = "image")
        public String image;
        @SerializedName(value = "joinTime")
        public String joinTime;
        @SerializedName(value = "alias")
        public String alias;
        @SerializedName(value = "allowCloudList")
        public boolean allowCloudList;
        @SerializedName(value = "userName")
        public String userName;
        @SerializedName(value = "allowRemoteControl")
        public boolean allowRemoteControl;
        @SerializedName(value = "id")
        public int id;
        @SerializedName(value = "userId")
        public String userId;
        /**
         * Lists this member's family links; it is null when the key is absent.
         */
        @SerializedName(value = "familymembers")
        public List<FamilymembersBean> familymembers;

        public static class FamilymembersBean {

            @SerializedName(value = "id")
            public int id;
            @SerializedName(value = "family")
            public FamilyBean family;
            /**
             * Keys are "family" and "member"; each stays null when missing.
             */
            @SerializedName(value = "member")
            public MemberBean member;

            /**
             * Nested copy of the group fields. id is an int here, whereas FamilyGroupBean keeps
             * ids as Strings.
             */
            public static class FamilyBean {
                /**
                 * createTime :
                 * enable : true
                 * alias :
                 * createUser :
                 * id : 0
                 */

                @SerializedName(value = "createTime")
                public String createTime;
                @SerializedName(value = "enable")
                public boolean enable;
                @SerializedName(value = "alias")
                public String alias;
                @SerializedName(value = "createUser")
                public String createUser;
                @SerializedName(value = "id")
                public int id;
            }

            /**
             * Has the same fields and types as the outer ContentBean minus familymembers, so a
             * nested member carries no further family list.
             */
            public static class MemberBean {
                /**
                 * image :
                 * joinTime :
                 * alias :
                 * allowCloudList : true
                 * userName :
                 * allowRemoteControl : true
                 * id : 0
                 * userId :
                 */

                @SerializedName(value = "image")
                public String image;
                @SerializedName(value = "joinTime")
                public String joinTime;
                @SerializedName(value = "alias")
                public String alias;
                /**
                 * Both allow flags are booleans here and read false when their key is missing.
                 */
                @SerializedName(value = "allowCloudList")
                public boolean allowCloudList;
                @SerializedName(value = "userName")
                public String userName;
                @SerializedName(value = "allowRemoteControl")
                public boolean allowRemoteControl;
                @SerializedName(value = "id")
                public int id;
                @SerializedName(value = "userId")
                public String userId;
            }
        }
    }
}
