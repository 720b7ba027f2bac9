/*
 * A Subscriber that ignores items and completion and only prints errors. Subclasses override just
 * the callbacks they need.
 */
package com.evdanor.ixdelin.common.rx;

import rx.Subscriber;

public class QuietSubscriber<T> extends Subscriber<T> {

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
