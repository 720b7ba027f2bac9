/*
 * Event carrying a string key and a PayMQTT message from MsgBean, both final and fixed at
 * construction.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.MsgBean;

/**
 * 付费消息
 */
public class PayMsgEvent {
    public final String key;
    public final MsgBean.PayMQTT payMessage;

    public PayMsgEvent(String key, MsgBean.PayMQTT payMessage){
        this.key = key;
        this.payMessage = payMessage;
    }
}
