package com.evdanor.ixdelin.common.rx;

import com.evdanor.ixdelin.entity.base.BaseBean;

import f.d_2;

public class SchedulerTransformers {

    public static <T> d_2.c_2<BaseBean<T>, T> beanTransformer() {
        return observable -> observable
                .c(new BeanDataFunc<T>())
                .c(f.h.a_2.c())
                .b(f.h.a_2.c())
                .a(f.a.b.a_2.a());
    }

    public static <T> d_2.c_2<T, T> schedulerTransformer() {
        return observable -> observable
                .c(f.h.a_2.c())
                .b(f.h.a_2.c())
                .a(f.a.b.a_2.a());
    }
}
