package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class MediaAuthReqBean {

    @SerializedName(a = "basebag")
    public boolean isBaseBag;


    @SerializedName(a = "isPlay")
    public boolean isPlay;


    @SerializedName(a = "productView")
    public MediaAuthProductViewBean productView;

}
