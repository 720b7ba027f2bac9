/*
 * Groups two Gson-bound lists, "productList" and "productPpvList". Each is null when its key is
 * absent from the JSON.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaAuthProductViewBean {
    @SerializedName(value = "productList")
    public List<ProductGroupNewBean> productList;
    @SerializedName(value = "productPpvList")
    public List<MediaAuthPPVBean> productPpvList;
}
