/*
 * Serializable wrapper around one public infoName string, set by its only constructor.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;

public class DeleteInfoPage implements Serializable {
    public String infoName;

    public DeleteInfoPage(String infoName) {
        this.infoName = infoName;
    }
}
