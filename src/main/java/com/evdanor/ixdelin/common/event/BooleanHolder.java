/*
 * Mutable wrapper for one boolean flag, set at construction and changeable afterward.
 */
package com.evdanor.ixdelin.common.event;

public class BooleanHolder {
    public boolean enabled = false;

    public BooleanHolder(boolean enabled){
        this.enabled = enabled;
    }
}
