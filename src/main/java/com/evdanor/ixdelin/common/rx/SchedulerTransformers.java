package com.evdanor.ixdelin.common.rx;

import com.evdanor.ixdelin.entity.base.BaseBean;

import rx.Observable;

public class SchedulerTransformers {

    public static <T> Observable.c_2<BaseBean<T>, T> beanTransformer() {
        return observable -> observable
                .c(new BeanDataFunc<T>())
                .c(rx.schedulers.Schedulers.io())
                .b(rx.schedulers.Schedulers.io())
                .a(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static <T> Observable.c_2<T, T> schedulerTransformer() {
        return observable -> observable
                .c(rx.schedulers.Schedulers.io())
                .b(rx.schedulers.Schedulers.io())
                .a(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
