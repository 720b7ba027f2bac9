/*
 * Event pairing a string key with one cloud-list play detail; both final fields are set once in
 * the constructor.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.MsgBean;

public class CloudListPlayEvent {
    public final String key;
    public final MsgBean.CloudListPlayMsgDetail detail;

    public CloudListPlayEvent(String key, MsgBean.CloudListPlayMsgDetail detail){
        this.key = key;
        this.detail = detail;
    }
}
