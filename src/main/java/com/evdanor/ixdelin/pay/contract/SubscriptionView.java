/*
 * Extends PasswordView with the callbacks SubscriptionPresenter drives: showing orders (the list
 * may be null), confirming a cancellation by bill number, and showing a cancel error.
 */
package com.evdanor.ixdelin.pay.contract;

import com.evdanor.ixdelin.entity.MyOrderItemBean;
import com.evdanor.ixdelin.pay.password.PasswordView;

import java.util.List;

public interface SubscriptionView extends PasswordView {

    void showOrders(List<MyOrderItemBean> orders);

    void onSubscriptionCancelled(String billno);

    void showCancelError(String message);
}
