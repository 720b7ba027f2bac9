/*
 * Gson target with one boolean read from the key "isCollection"; it is false when the key is
 * absent.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class IsCollectBean {
    /**
     * isCollection : false
     */

    @SerializedName(value = "isCollection")
    public boolean isCollection;
}
