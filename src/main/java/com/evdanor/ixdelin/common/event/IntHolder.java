/*
 * Mutable wrapper holding one int, which callers may overwrite after construction.
 */
package com.evdanor.ixdelin.common.event;

public class IntHolder {
    public int value;

    public IntHolder(int value){
        this.value = value;
    }
}
