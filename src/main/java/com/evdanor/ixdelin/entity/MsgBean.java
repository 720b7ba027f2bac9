/*
 * Message model with a message id, a numeric message type and a list of detail entries. Every
 * detail class extends MsgDetail, which carries an id and a type string. The subclasses add fields
 * for bullet comments, gifts, several shared-list actions and payment results. The JsonAdapter
 * annotation makes Gson use MsgBeanDeserializer for this type instead of its default field
 * mapping. Most subclasses implement Serializable so they can be passed as Java-serialized
 * objects.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.evdanor.ixdelin.common.deserializer.MsgBeanDeserializer;

import java.io.Serializable;
import java.util.List;

/**
 * 消息实体
 */

@JsonAdapter(
        MsgBeanDeserializer.class
)
public class MsgBean {
    @SerializedName("MsgId")
    public String msgId;
    /**
     * Numeric type; it is 0 when absent, because an int cannot be null.
     */
    @SerializedName("MsgType")
    public int msgType;
    /**
     * The list is declared with the base type, so a subclass's extra fields exist only when an
     * element is built as that subclass.
     */
    @SerializedName("data")
    public List<MsgDetail> data;


    /**
     * Base of all detail types. It is not Serializable itself, so the Serializable subclasses
     * below do not write id and type when Java-serialized. On reading, those two fields are reset
     * by this class's no-arg constructor and come back null.
     */
    public static class MsgDetail {
        @SerializedName("id")
        public String id;
        @SerializedName("type")
        public String type;//消息类型
    }

 
    public static class BarrageMsgDetail extends MsgDetail {

        @SerializedName("content")
        public String content;//弹幕内容
        /**
         * Offset is an int, so a missing "offset" key leaves 0.
         */
        @SerializedName("offset")
        public int offset;//偏移量
    }

    /**
     * 送礼
     */
    public static class GiftMsgDetail extends MsgDetail {

        @SerializedName("uname")
        public String username;//用户名
        /**
         * Nested object read from the "gift" key; it stays null when the key is absent.
         */
        @SerializedName("gift")
        public Gift gift;//礼物
        /**
         * Gift count, 0 when missing.
         */
        @SerializedName("count")
        public int count;//数量

        public static class Gift {
            @SerializedName("name")
            public String name;//礼物名
            @SerializedName("giftType")
            public String giftType;//礼物类型
        }
    }

    /**
     * Serializable so it can be written as a Java object. Only the fields declared here survive
     * that round trip; see MsgDetail for id and type.
     */
    public static class CloudListPlayMsgDetail extends MsgDetail implements Serializable {
        @SerializedName("dest")
        public String dest;
        @SerializedName("fromUser")
        public String fromUser;
        @SerializedName("familyId")
        public String familyId;
        @SerializedName("title")
        public String title;
        /**
         * currentSets is numeric while totalSets is a String. Comparing them needs a conversion,
         * and a non-numeric totalSets cannot be converted.
         */
        @SerializedName("currentSets")
        public int currentSets;
        @SerializedName("fromUserName")
        public String fromUserName;
        @SerializedName("familyName")
        public String familyName;
        @SerializedName("totalSets")
        public String totalSets;
        @SerializedName("programcode")
        public String programcode;
        @SerializedName("toUserName")
        public String toUserName;
        @SerializedName("director")
        public String director;
        @SerializedName("mediacode")
        public String mediacode;
        @SerializedName("moviecode")
        public String moviecode;
        @SerializedName("mediaType")
        public String mediaType;
        @SerializedName("toUser")
        public String toUser;
        @SerializedName("liveCode")
        public String liveCode;
        @SerializedName("acceptTime")
        public String acceptTime;
    }
    
    /**
     * Same sender, receiver and family fields as the play detail, but with no media or time
     * fields.
     */
    public static class CloudListAddMsgDetail extends MsgDetail implements Serializable {
        @SerializedName("dest")
        public String dest;
        @SerializedName("fromUser")
        public String fromUser;
        @SerializedName("familyId")
        public String familyId;
        @SerializedName("fromUserName")
        public String fromUserName;
        @SerializedName("familyName")
        public String familyName;
        @SerializedName("toUserName")
        public String toUserName;
        @SerializedName("toUser")
        public String toUser;
    }

    /**
     * The only shared-list detail that adds src, messageId and message text to the common sender
     * and receiver fields.
     */
    public static class CloudListInviteMsgDetail extends MsgDetail implements Serializable {
        @SerializedName("src")
        public String src;
        @SerializedName("dest")
        public String dest;
        @SerializedName("fromUser")
        public String fromUser;
        @SerializedName("familyId")
        public String familyId;
        @SerializedName("messageId")
        public String messageId;
        @SerializedName("fromUserName")
        public String fromUserName;
        @SerializedName("message")
        public String message;
        @SerializedName("familyName")
        public String familyName;
        @SerializedName("toUserName")
        public String toUserName;
        @SerializedName("toUser")
        public String toUser;
    }

    /**
     * Notify, delete and delete-all details declare the same eight keys in the same order, so one
     * JSON shape fills any of them.
     */
    public static class CloudListNotifyMsgDetail extends MsgDetail implements Serializable {
        @SerializedName("dest")
        public String dest;
        @SerializedName("fromUser")
        public String fromUser;
        @SerializedName("familyId")
        public String familyId;
        @SerializedName("fromUserName")
        public String fromUserName;
        @SerializedName("familyName")
        public String familyName;
        @SerializedName("toUserName")
        public String toUserName;
        @SerializedName("acceptTime")
        public String acceptTime;
        @SerializedName("toUser")
        public String toUser;
    }

    public static class CloudListDeleteMsgDetail extends MsgDetail implements Serializable {
        @SerializedName("dest")
        public String dest;
        @SerializedName("fromUser")
        public String fromUser;
        @SerializedName("familyId")
        public String familyId;
        @SerializedName("fromUserName")
        public String fromUserName;
        @SerializedName("familyName")
        public String familyName;
        @SerializedName("toUserName")
        public String toUserName;
        @SerializedName("acceptTime")
        public String acceptTime;
        @SerializedName("toUser")
        public String toUser;
    }

    public static class CloudListDeleteALLMsgDetail extends MsgDetail implements Serializable {
        @SerializedName("dest")
        public String dest;
        @SerializedName("fromUser")
        public String fromUser;
        @SerializedName("familyId")
        public String familyId;
        @SerializedName("fromUserName")
        public String fromUserName;
        @SerializedName("familyName")
        public String familyName;
        @SerializedName("toUserName")
        public String toUserName;
        @SerializedName("acceptTime")
        public String acceptTime;
        @SerializedName("toUser")
        public String toUser;
    }

    /**
     * 支付结果
     */
    public static class PayMQTT extends MsgDetail implements Serializable {
        /**
         * Payment status code as an int, 0 when absent.
         */
        @SerializedName("status")
        public int status;
        @SerializedName("productName")
        public String productName;//产品名
        @SerializedName("lotteryUrl")
        public String lotteryUrl;//抽奖链接
        /**
         * Boolean key; a missing value reads as false.
         */
        @SerializedName("movieTicketType")
        public boolean movieTicketType;
        @SerializedName("movieTicketMsg")
        public String movieTicketMsg; //	观影券使用提示
        @SerializedName("expiryDateTime")
        public String expiryDateTime;
        @SerializedName("orderCode")
        public String orderCode; //	订单code
        /**
         * Has no SerializedName, so Gson's default mapping would use the key "orderResult" as
         * written.
         */
        public List<PayResult> orderResult;
        /**
         * The Java field name differs from its JSON key: this boolean is read from
         * "IsNotRenewType".
         */
        @SerializedName("IsNotRenewType")
        public boolean cancalSucess;
    }

}
