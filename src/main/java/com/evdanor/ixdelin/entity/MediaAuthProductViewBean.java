package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;

import java.util.List;

public class MediaAuthProductViewBean {
    @c_2(a = "productList")
    public List<ProductGroupNewBean> productList;
    @c_2(a = "productPpvList")
    public List<MediaAuthPPVBean> productPpvList;
}
