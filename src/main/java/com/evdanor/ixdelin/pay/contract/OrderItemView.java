/*
 * Extends PasswordView with one callback that displays a single MyOrderItemBean.
 */
package com.evdanor.ixdelin.pay.contract;

import com.evdanor.ixdelin.entity.MyOrderItemBean;
import com.evdanor.ixdelin.pay.password.PasswordView;

public interface OrderItemView extends PasswordView {

    void showOrderItem(MyOrderItemBean itemBean);
}
