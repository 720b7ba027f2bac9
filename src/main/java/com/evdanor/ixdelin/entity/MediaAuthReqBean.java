/*
 * Gson target pairing two booleans with a nested MediaAuthProductViewBean. The key "basebag" fills
 * the field isBaseBag.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class MediaAuthReqBean {

    @SerializedName(value = "basebag")
    public boolean isBaseBag;


    @SerializedName(value = "isPlay")
    public boolean isPlay;


    @SerializedName(value = "productView")
    public MediaAuthProductViewBean productView;

}
