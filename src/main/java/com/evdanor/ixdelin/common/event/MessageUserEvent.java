/*
 * Event carrying a string key and a MessageUserBean, both final and set at construction.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.MessageUserBean;

public class MessageUserEvent {
    public final String key;
    public final MessageUserBean user;

    public MessageUserEvent(String key, MessageUserBean user){
        this.key = key;
        this.user = user;
    }
}
