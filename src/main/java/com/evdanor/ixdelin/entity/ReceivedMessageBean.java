/*
 * Models a received-messages response in two nested levels. The top list msg holds categories;
 * each MsgBean has a class name and a MsgList, and each MsgListBean is one message with content,
 * name, button text, jump type, link and push time. Gson fills every level using the keys in the
 * @SerializedName annotations, and callers walk msg and then each getMsgList(). A missing list
 * stays null rather than empty, so each level needs a null check before iterating.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceivedMessageBean {

    /**
     * msg : [{"ClassName":"精彩活动","MsgList":[{"Content":"省省省省省省省省","Name":"关于我们"},{"Content":"特特特特特特特特","Name":"使用条款"},{"Content":"私私私私私私","Name":"隐私政策"}]}]
     */

    @SerializedName(value = "msg")
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public static class MsgBean {
        /**
         * ClassName : 精彩活动
         * MsgList : [{"Content":"省省省省省省省省","Name":"关于我们"},{"Content":"特特特特特特特特","Name":"使用条款"},{"Content":"私私私私私私","Name":"隐私政策"}]
         */

        @SerializedName(value = "ClassName")
        private String ClassName;
        @SerializedName(value = "MsgList")
        private List<MsgListBean> MsgList;

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public List<MsgListBean> getMsgList() {
            return MsgList;
        }

        public void setMsgList(List<MsgListBean> MsgList) {
            this.MsgList = MsgList;
        }

        /**
         * JumpType is kept as text, so the listed choices 1 to 3 arrive as the strings "1" to "3"
         * and must be compared as strings.
         */
        public static class MsgListBean {
            /**
             * Content : 省省省省省省省省
             * Name : 关于我们
             * BtnText:"去看看"
             * JumpType : "跳转类型" "1、无跳转 2、跳转至url  3、跳转至包月详情 ",
             * LinkData : "跳转地址",
             */

            @SerializedName(value = "Content")
            private String Content;
            @SerializedName(value = "Name")
            private String Name;
            @SerializedName(value = "BtnText")
            private String BtnText;
            @SerializedName(value = "JumpType")
            private String JumpType;
            /**
             * Mapped from the PushTime key and kept as raw text; it stays null when the response
             * omits it.
             */
            @SerializedName(value = "PushTime")
            private String PushTime;
            @SerializedName(value = "LinkData")
            private String LinkData;


            public String getJumpType() {
                return JumpType;
            }
            /**
             * The parameter name starts lower-case, so the bare name JumpType already refers to
             * the field. The other setters with lower-case parameters follow the same pattern.
             */
            public void setJumpType(String jumpType) {
                JumpType = jumpType;
            }

            public String getPushTime() {
                return PushTime;
            }

            public void setPushTime(String pushTime) {
                PushTime = pushTime;
            }

            public String getLinkData() {
                return LinkData;
            }

            public void setLinkData(String linkData) {
                LinkData = linkData;
            }

            public String getContent() {
                return Content;
            }

            /**
             * Here the parameter has the same name as the field, so this. is needed. Without it
             * the parameter would be assigned to itself and the field would stay unchanged.
             */
            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getBtnText() {
                return BtnText;
            }

            public void setBtnText(String btnText) {
                BtnText = btnText;
            }
        }
    }
}
