/*
 * Carries one integer status in a public field, 0 until assigned.
 */
package com.evdanor.ixdelin.entity;

public class VodVideoDestroyEvent {
    public int status;
}
