/*
 * Holds a MessageTypeCollection in a public field that stays writable after the constructor sets
 * it.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.MessageTypeCollection;

public class MessageTypeHolder {
    public MessageTypeCollection types;

    public MessageTypeHolder(MessageTypeCollection types){
        this.types = types;
    }
}
