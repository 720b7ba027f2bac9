package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaAuthProductViewBean {
    @SerializedName(a = "productList")
    public List<ProductGroupNewBean> productList;
    @SerializedName(a = "productPpvList")
    public List<MediaAuthPPVBean> productPpvList;
}
