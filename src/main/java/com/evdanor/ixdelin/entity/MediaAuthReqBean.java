package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;

public class MediaAuthReqBean {

    @c_2(a = "basebag")
    public boolean isBaseBag;


    @c_2(a = "isPlay")
    public boolean isPlay;


    @c_2(a = "productView")
    public MediaAuthProductViewBean productView;

}
