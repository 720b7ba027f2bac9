package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 试看是否到时
 */

public class PlayAuthBean implements Serializable{

    /**
     * isPlay : true
     */

    @SerializedName(value = "isPlay")
    public boolean isPlay;
}
