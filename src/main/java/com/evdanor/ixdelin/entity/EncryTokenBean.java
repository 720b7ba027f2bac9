package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;
import com.evdanor.ixdelin.entity.base.BaseBean;

public class EncryTokenBean extends BaseBean {
    @c_2(a = "EncryToken")
    public String encryToken;
}
