/*
 * Wraps a MessageTypeCollection in a public, non-final field that can be replaced after
 * construction.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.MessageTypeCollection;

public class MessageTypeBundle {
    public MessageTypeCollection types;

    public MessageTypeBundle(MessageTypeCollection types){
        this.types = types;
    }
}
