/*
 * Extends BaseBean with a public encryToken string that Gson fills from the key "EncryToken".
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;
import com.evdanor.ixdelin.entity.base.BaseBean;

public class EncryTokenBean extends BaseBean {
    @SerializedName(value = "EncryToken")
    public String encryToken;
}
