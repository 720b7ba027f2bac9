package com.evdanor.ixdelin.common.rx;

import f.c.a_2;
import f.k;

public class CompletionHelper {

    public static k runOnCompletion(final a_2 action) {
        k subscription = f.d_2.b()
                .a(f.h.a_2.c())
                .b(new QuietSubscriber<Object>() {

                    @Override
                    public void onCompleted() {
                        action.call();
                    }
                });

        return subscription;
    }
}
