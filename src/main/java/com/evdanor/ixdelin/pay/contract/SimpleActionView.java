/*
 * Extends PasswordView with one callback that signals an action has finished.
 */
package com.evdanor.ixdelin.pay.contract;

import com.evdanor.ixdelin.pay.password.PasswordView;

public interface SimpleActionView extends PasswordView {

    void onActionDone();
}
