/*
 * Event carrying a string key and one gift detail from MsgBean; both final fields are fixed at
 * construction.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.MsgBean;

/**
 * 礼物消息
 */
public class GiftMsgEvent {
    public final String key;
    public final MsgBean.GiftMsgDetail detail;

    public GiftMsgEvent(String key, MsgBean.GiftMsgDetail detail){
        this.key = key;
        this.detail = detail;
    }
}
