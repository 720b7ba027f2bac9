/*
 * Meant for retryWhen. Each upstream error becomes one of two things: a timer that triggers a
 * resubscription after delayMillis, or, once retries run out, the error itself, which ends the
 * stream.
 */
package com.evdanor.ixdelin.common.rx;

import com.ixdelin.util.AppLogger;

import rx.functions.Func1;
import rx.Observable;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;

    private final int delayMillis;

    /**
     * Counts every error this instance sees and is never reset, so one instance reused by several
     * streams shares a single retry budget.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                // With maxRetries 3, errors 1 to 3 are retried. The 4th error makes retryCount 4
                // and is passed downstream.
                if (++retryCount <= maxRetries) {
                    AppLogger.debug("retry et error, it will try after \" + retryDelayMillis\n" +
                            "                                        + \" millisecond, retry count \" + retryCount");

                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
