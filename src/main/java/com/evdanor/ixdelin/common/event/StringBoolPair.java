/*
 * Immutable pair of a name string and a boolean flag, set at construction.
 */
package com.evdanor.ixdelin.common.event;

public class StringBoolPair {
    public final String name;
    public final boolean flag;

    public StringBoolPair(String name, boolean flag){
        this.name = name;
        this.flag = flag;
    }
}
