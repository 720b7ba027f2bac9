/*
 * Event pairing a string key with one cloud-list invite detail; both final fields are set once in
 * the constructor.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.MsgBean;

public class CloudListInviteEvent {
    public final String key;
    public final MsgBean.CloudListInviteMsgDetail detail;

    public CloudListInviteEvent(String key, MsgBean.CloudListInviteMsgDetail detail){
        this.key = key;
        this.detail = detail;
    }
}
