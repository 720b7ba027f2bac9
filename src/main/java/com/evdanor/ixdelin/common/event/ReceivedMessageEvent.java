/*
 * Event pairing a string key with one ReceivedMessageBean; both fields are final and assigned only
 * in the constructor.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.ReceivedMessageBean;

public class ReceivedMessageEvent {
    public final String key;
    public final ReceivedMessageBean message;

    public ReceivedMessageEvent(String key, ReceivedMessageBean message){
        this.key = key;
        this.message = message;
    }
}
