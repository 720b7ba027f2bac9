/*
 * Declares an empty class with no fields or methods.
 */
package com.evdanor.ixdelin.common.event;

public class TimerState {
}
