package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;
import com.evdanor.ixdelin.entity.base.BaseBean;

public class DispatchUrlBean extends BaseBean {
    @c_2(a = "epgurl")
    public String epgurl;

}
