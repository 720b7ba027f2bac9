/*
 * Declares a single no-argument refresh callback for implementing classes to provide.
 */
package com.evdanor.ixdelin.activity;

public interface Refreshable {
   void refresh();
}
