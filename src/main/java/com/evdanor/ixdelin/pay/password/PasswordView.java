/*
 * MVP view contract that lets a presenter show or hide a loading state and report an error
 * message.
 */
package com.evdanor.ixdelin.pay.password;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Pay界面View接口的基类：加载中、加载完成、出错。
 */
public interface PasswordView extends MvpView {

    void showLoading();

    void hideLoading();

    void showError(String msg);
}
