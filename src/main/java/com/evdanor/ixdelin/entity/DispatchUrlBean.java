/*
 * Extends BaseBean with one string field that Gson reads from the JSON key "epgurl".
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;
import com.evdanor.ixdelin.entity.base.BaseBean;

public class DispatchUrlBean extends BaseBean {
    @SerializedName(value = "epgurl")
    public String epgurl;

}
