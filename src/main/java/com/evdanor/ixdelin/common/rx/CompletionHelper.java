package com.evdanor.ixdelin.common.rx;

import rx.functions.Action0;
import rx.Subscription;

public class CompletionHelper {

    public static Subscription runOnCompletion(final Action0 action) {
        Subscription subscription = f.d_2.b()
                .a(rx.schedulers.Schedulers.io())
                .b(new QuietSubscriber<Object>() {

                    @Override
                    public void onCompleted() {
                        action.call();
                    }
                });

        return subscription;
    }
}
