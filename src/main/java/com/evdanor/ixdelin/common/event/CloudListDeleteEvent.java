/*
 * Event pairing a string key with one cloud-list delete detail; both final fields are set once in
 * the constructor.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.MsgBean;

public class CloudListDeleteEvent {
    public final String key;
    public final MsgBean.CloudListDeleteMsgDetail detail;

    public CloudListDeleteEvent(String key, MsgBean.CloudListDeleteMsgDetail detail){
        this.key = key;
        this.detail = detail;
    }
}
