package com.evdanor.ixdelin.common.rx;

import com.ixdelin.util.AppLogger;

import f.c.f_2;
import f.d_2;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements f_2<d_2<? extends Throwable>, d_2<?>> {

    private final int maxRetries;

    private final int delayMillis;

    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public d_2<?> call(d_2<? extends Throwable> errors) {
        return errors.b(new f_2<Throwable, d_2<?>>() {
            @Override
            public d_2<?> call(Throwable throwable) {
                if (++retryCount <= maxRetries) {
                    AppLogger.debug("retry et error, it will try after \" + retryDelayMillis\n" +
                            "                                        + \" millisecond, retry count \" + retryCount");

                    return d_2.b(delayMillis, TimeUnit.MILLISECONDS);
                }
                return d_2.a(throwable);
            }
        });
    }
}
