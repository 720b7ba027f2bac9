/*
 * Extends PasswordView with the login screen's callbacks: notice, warning and error messages,
 * hiding the dialog, and success carrying a LoginResultBean.
 */
package com.evdanor.ixdelin.pay.contract;

import com.evdanor.ixdelin.entity.LoginResultBean;
import com.evdanor.ixdelin.pay.password.PasswordView;

public interface LoginView extends PasswordView{

    void showLoginNotice(String msg);

    void showLoginWarning(String msg);

    void onLoginError(String msg);

    void hideLoginDialog();

    void onLoginSuccess(LoginResultBean loginResultBean);
}
