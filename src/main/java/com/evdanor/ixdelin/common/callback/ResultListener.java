/*
 * Request callback reporting success with a result, failure, or completion.
 */
package com.evdanor.ixdelin.common.callback;

/**
 * 请求结果通知
 * <p>
 */
public interface ResultListener<T> {

    void onSuccess(T entity);

    void onFailed( Integer errorNo, String strMsg);

    void onDone();
}
