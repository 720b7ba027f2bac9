/*
 * Holds a single private StartDate string and exposes no accessor or serialization annotation for
 * it.
 */
package com.evdanor.ixdelin.entity;

public class OneChanelTodayProgramBean {

    private String StartDate;
}
