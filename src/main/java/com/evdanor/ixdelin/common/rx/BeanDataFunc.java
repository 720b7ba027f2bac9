package com.evdanor.ixdelin.common.rx;

import com.evdanor.ixdelin.entity.base.BaseBean;

import f.c.f_2;

public class BeanDataFunc<T> implements f_2<BaseBean<T>, T> {

    @Override
    public T call(BaseBean<T> tBaseBean) {
        return tBaseBean.data;
    }
}
