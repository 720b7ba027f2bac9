/*
 * Holds one integer status, 0 until set; instances are Java-serializable.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;

public class WaitBean implements Serializable {
    public int status;
}
