/*
 * Adapts an RxJava subscription to a ResultListener. Each emitted value goes to onSuccess, and a
 * failure becomes an error code and message passed to onFailed. The listener may be null, because
 * onStart, onNext and onError each check it before calling.
 */
package com.evdanor.ixdelin.common.rx;

import com.evdanor.ixdelin.common.callback.ResultListener;

import com.evdanor.ixdelin.common.exception.ApiException;

import com.ixdelin.util.NetworkUtils;

import rx.Subscriber;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

public class CallbackSubscriber<T> extends Subscriber<T> {

    private final ResultListener<T> callback;

    public CallbackSubscriber(ResultListener<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // onDone fires when the subscription starts, not when it completes, so listeners get it
        // before any onSuccess or onFailed call.
        if (callback != null)
            callback.onDone();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (callback != null) {
            // Errors that are neither ApiException nor HttpException keep code 0 and an empty
            // message.
            int errorCode = 0;
            String errorMsg = "";
            if (e instanceof ApiException) {
                errorCode = ((ApiException) e).getErrorCode();
                errorMsg = NetworkUtils.getErrorMessage(e);
            } else if (e instanceof HttpException) {
                errorCode = ((HttpException) e).code();
                try {
                    // The raw HTTP error body becomes the message. If reading it throws
                    // IOException, the message stays empty.
                    errorMsg = ((HttpException) e).response().errorBody().string();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            callback.onFailed(errorCode, errorMsg);
        }
    }

    @Override
    public void onNext(T t) {
        if (callback != null)
            callback.onSuccess(t);
    }
}
