package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;

public class IsCollectBean {
    /**
     * isCollection : false
     */

    @c_2(a = "isCollection")
    public boolean isCollection;
}
