/*
 * Event pairing a string key with one cloud-list delete-all detail; both final fields are set once
 * in the constructor.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.MsgBean;

public class CloudListDeleteAllEvent {
    public final String key;
    public final MsgBean.CloudListDeleteALLMsgDetail detail;

    public CloudListDeleteAllEvent(String key, MsgBean.CloudListDeleteALLMsgDetail detail){
        this.key = key;
        this.detail = detail;
    }
}
