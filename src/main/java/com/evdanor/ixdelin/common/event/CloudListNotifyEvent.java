/*
 * Event pairing a string key with one cloud-list notify detail; both final fields are assigned
 * once in the constructor.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.MsgBean;

/**
 * 提醒
 */
public class CloudListNotifyEvent {
    public final String key;
    public final MsgBean.CloudListNotifyMsgDetail detail;

    public CloudListNotifyEvent(String key, MsgBean.CloudListNotifyMsgDetail detail){
        this.key = key;
        this.detail = detail;
    }
}
