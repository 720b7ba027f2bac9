/*
 * Extends PasswordView with a single callback that delivers a Boolean result.
 */
package com.evdanor.ixdelin.pay.contract;

import com.evdanor.ixdelin.pay.password.PasswordView;

public interface BooleanView extends PasswordView {
    /**
     * 一个返回值所对应的回调方法。
     */
    void onBooleanResult(Boolean isAccess);
}
