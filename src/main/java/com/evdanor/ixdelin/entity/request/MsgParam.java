/*
 * Message request parameters sent under the JSON keys MsgType, MsgId and MsgCode. Build it empty,
 * or set all three values at once through the constructor.
 */
package com.evdanor.ixdelin.entity.request;

import com.google.gson.annotations.SerializedName;
import com.evdanor.ixdelin.entity.base.BaseRequestParam;

public class MsgParam extends BaseRequestParam {

    @SerializedName("MsgType")
    public int msgType;
    @SerializedName("MsgId")
    public String msgId;
    @SerializedName("MsgCode")
    public String msgCode;

    public MsgParam(int msgType, String msgId, String msgCode) {
        this.msgType = msgType;
        this.msgId = msgId;
        this.msgCode = msgCode;
    }

    public MsgParam() {
    }
}
