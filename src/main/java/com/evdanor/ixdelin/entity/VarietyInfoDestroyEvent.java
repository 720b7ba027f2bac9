/*
 * Holds a single public int status, 0 until something assigns it.
 */
package com.evdanor.ixdelin.entity;

public class VarietyInfoDestroyEvent {
    public int status;
}
