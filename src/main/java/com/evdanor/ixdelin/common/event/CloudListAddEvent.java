/*
 * Event pairing a string key with one cloud-list add detail; both final fields are set once in the
 * constructor.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.MsgBean;

public class CloudListAddEvent {
    public final String key;
    public final MsgBean.CloudListAddMsgDetail detail;

    public CloudListAddEvent(String key, MsgBean.CloudListAddMsgDetail detail){
        this.key = key;
        this.detail = detail;
    }
}
