/*
 * Event that pairs a string key with one barrage detail; both fields are final and fixed at
 * construction.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.MsgBean;

/**
 * 弹幕消息
 */
public class BarrageMsgEvent {
    public final String key;
    public final MsgBean.BarrageMsgDetail detail;

    public BarrageMsgEvent(String key, MsgBean.BarrageMsgDetail detail){
        this.key = key;
        this.detail = detail;
    }
}
