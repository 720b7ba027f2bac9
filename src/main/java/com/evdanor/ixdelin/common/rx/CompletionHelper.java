/*
 * Runs an action on the IO scheduler once an empty Observable completes, and returns the
 * subscription so the caller can cancel it before it runs.
 */
package com.evdanor.ixdelin.common.rx;

import rx.functions.Action0;
import rx.Subscription;

public class CompletionHelper {

    public static Subscription runOnCompletion(final Action0 action) {
        // empty() emits no items, so only onCompleted fires, and observeOn delivers it on an IO
        // thread.
        Subscription subscription = rx.Observable.empty()
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new QuietSubscriber<Object>() {

                    @Override
                    public void onCompleted() {
                        action.call();
                    }
                });

        return subscription;
    }
}
