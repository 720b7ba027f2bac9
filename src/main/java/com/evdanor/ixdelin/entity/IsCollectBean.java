package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class IsCollectBean {
    /**
     * isCollection : false
     */

    @SerializedName(a = "isCollection")
    public boolean isCollection;
}
