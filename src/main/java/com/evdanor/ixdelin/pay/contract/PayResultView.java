/*
 * Callback set for a pay-result screen. It extends Mosby's MvpView directly rather than
 * PasswordView, so it declares its own loading, message and error methods. It covers a list of
 * PayResult entries or a single entry with a card name, title, subtitle and time display, empty
 * and placeholder states, and enabling of the next and previous buttons.
 */
package com.evdanor.ixdelin.pay.contract;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.evdanor.ixdelin.entity.PayResult;

import java.util.List;

public interface PayResultView extends MvpView{

    void showPayResults(List<PayResult> payResults);

    void onPayCompleted();

    void clearPayResults();

    void showMessage(String msg);

    void showMessageWithCode(String msg, int code);

    void showPaySubtitle(String subtitle);

    void setLoadingState(boolean loading);

    void setButtonsEnabled(boolean doNext, boolean doPrevious);

    void hidePayLoading();

    void showPayLoading();

    void showPayDetail(String msg);

    void showPayEmpty();

    void showPayTitle(String payName);

    void showPayWarning(String msg);

    void showPayPlaceholder();

    void showPayError(String msg);

    void refreshPayState();

    void showPayTime(Long bUserdate);

    void showPayResult(PayResult payResult, String cardName);

    void showPayNotice(String msg);
}
