/*
 * Carries one public int status, which is 0 until assigned.
 */
package com.evdanor.ixdelin.entity;

public class TvPlayDestroyEvent {
    public int status;
}
