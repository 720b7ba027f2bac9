package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;

import java.util.List;

public class MemberItemBean {

    @c_2(a = "totalPages")
    public int totalPages;
    @c_2(a = "totalElements")
    public int totalElements;
    @c_2(a = "last")
    public boolean last;
    @c_2(a = "numberOfElements")
    public int numberOfElements;
    @c_2(a = "first")
    public boolean first;
    @c_2(a = "size")
    public int size;
    @c_2(a = "number")
    public int number;


    @c_2(a = "content")
    public List<ContentBean> content;

    public static class ContentBean {

        @c_2(a = "image")
        public String image;
        @c_2(a = "joinTime")
        public String joinTime;
        @c_2(a = "alias")
        public String alias;
        @c_2(a = "allowCloudList")
        public boolean allowCloudList;
        @c_2(a = "userName")
        public String userName;
        @c_2(a = "allowRemoteControl")
        public boolean allowRemoteControl;
        @c_2(a = "id")
        public int id;
        @c_2(a = "userId")
        public String userId;
        @c_2(a = "familymembers")
        public List<FamilymembersBean> familymembers;

        public static class FamilymembersBean {

            @c_2(a = "id")
            public int id;
            @c_2(a = "family")
            public FamilyBean family;
            @c_2(a = "member")
            public MemberBean member;

            public static class FamilyBean {
                /**
                 * createTime :
                 * enable : true
                 * alias :
                 * createUser :
                 * id : 0
                 */

                @c_2(a = "createTime")
                public String createTime;
                @c_2(a = "enable")
                public boolean enable;
                @c_2(a = "alias")
                public String alias;
                @c_2(a = "createUser")
                public String createUser;
                @c_2(a = "id")
                public int id;
            }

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

                @c_2(a = "image")
                public String image;
                @c_2(a = "joinTime")
                public String joinTime;
                @c_2(a = "alias")
                public String alias;
                @c_2(a = "allowCloudList")
                public boolean allowCloudList;
                @c_2(a = "userName")
                public String userName;
                @c_2(a = "allowRemoteControl")
                public boolean allowRemoteControl;
                @c_2(a = "id")
                public int id;
                @c_2(a = "userId")
                public String userId;
            }
        }
    }
}
