package com.evdanor.ixdelin.common.rx;

import f.j_2;

public class QuietSubscriber<T> extends j_2<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {

    }

}
