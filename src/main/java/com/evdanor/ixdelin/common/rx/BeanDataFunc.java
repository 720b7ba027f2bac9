/*
 * Unwraps a response envelope by returning its data field, so an Observable of BaseBean<T> can be
 * mapped to T.
 */
package com.evdanor.ixdelin.common.rx;

import com.evdanor.ixdelin.entity.base.BaseBean;

import rx.functions.Func1;

public class BeanDataFunc<T> implements Func1<BaseBean<T>, T> {

    @Override
    public T call(BaseBean<T> tBaseBean) {
        return tBaseBean.data;
    }
}
