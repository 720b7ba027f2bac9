/*
 * Serializable carrier of one int viewId, fixed by its only constructor.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;

public class JumpViewCase implements Serializable {
    public int viewId;

    public JumpViewCase(int viewId) {
        this.viewId = viewId;
    }
}
