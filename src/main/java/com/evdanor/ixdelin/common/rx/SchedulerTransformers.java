/*
 * Provides compose() transformers that subscribe and unsubscribe on the IO scheduler and deliver
 * results on the Android main thread. beanTransformer also unwraps each BaseBean to its data
 * first.
 */
package com.evdanor.ixdelin.common.rx;

import com.evdanor.ixdelin.entity.base.BaseBean;

import rx.Observable;

public class SchedulerTransformers {

    public static <T> Observable.Transformer<BaseBean<T>, T> beanTransformer() {
        // map comes before observeOn, so unwrapping runs on the IO thread rather than the main
        // thread.
        return observable -> observable
                .map(new BeanDataFunc<T>())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> schedulerTransformer() {
        return observable -> observable
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
