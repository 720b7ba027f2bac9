package com.evdanor.ixdelin.pay.contract;

import com.evdanor.ixdelin.pay.password.PasswordView;

/**
 * 空白Pay的View接口
 */
public interface EmptyPayView extends PasswordView {

}
