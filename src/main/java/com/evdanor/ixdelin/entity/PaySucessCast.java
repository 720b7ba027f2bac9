/*
 * Holds one contentCode string, read by Gson from the contentCode key; Serializable so it can be
 * passed whole.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaySucessCast implements Serializable {

    /**
     * contentCode : 1
     */

    @SerializedName(value = "contentCode")
    public String contentCode;

}
