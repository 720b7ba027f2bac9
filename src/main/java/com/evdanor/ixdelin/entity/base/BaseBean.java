/*
 * Generic response envelope: Gson fills the status and comment inherited from HttpStatus, and puts
 * the JSON "retValues" payload into data.
 */
package com.evdanor.ixdelin.entity.base;

import com.google.gson.annotations.SerializedName;

public class BaseBean<T> extends HttpStatus {
    @SerializedName("retValues")
    public T data;


    @Override
    public String toString() {
        return "BaseBean{" +
                "status=" + status +
                ", comment='" + comment + '\'' +
                ", retValues=" + data +
                '}';
    }
}
