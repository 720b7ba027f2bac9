/*
 * Immutable pair of a name string and an int count, set at construction.
 */
package com.evdanor.ixdelin.common.event;

public class StringIntPair {
    public final String name;
    public final int count;

    public StringIntPair(String name, int count){
        this.name = name;
        this.count = count;
    }
}
