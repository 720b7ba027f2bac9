/*
 * Carries a single int status, which is 0 unless set.
 */
package com.evdanor.ixdelin.entity;

public class MovieInfoDestroyEvent {

    public int status;

}
