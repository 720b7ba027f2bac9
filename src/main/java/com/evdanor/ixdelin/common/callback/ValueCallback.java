/*
 * Single-method callback that receives one value of type T.
 */
package com.evdanor.ixdelin.common.callback;

public interface ValueCallback<T> {
    void accept(T result);
}
