/*
 * Screen with one PIN field and a confirm button. A click checks the input with
 * InputUtil.isPinCode and, if it passes, hands the broadband account and PIN to
 * PasswordChangePresenter. The presenter reports back through the PasswordChangeView callbacks,
 * which toggle the TVStateLayout and show toasts.
 */
package com.evdanor.ixdelin.pay.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.pay.MvpActivity;
import com.evdanor.ixdelin.pay.contract.PasswordChangeView;
import com.evdanor.ixdelin.pay.presenter.PasswordChangePresenter;
import com.evdanor.ixdelin.pay.util.InputUtil;
import com.evdanor.ixdelin.pay.view.FocusButton;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.ToastUtil;

/**
 * 关闭消费密码：输入当前密码后提交到 aaa/pwdIsOpen。
 */
public class ClosePwActivity extends MvpActivity implements PasswordChangeView, View.OnClickListener {

    private TVStateLayout stateLayout;
    private EditText passwordEt;
    private FocusButton sureButton;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // With the raw MvpActivity type, getPresenter returns a plain MvpPresenter, so onClick
        // casts it back to PasswordChangePresenter.
        return new PasswordChangePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_pw);
        stateLayout = (TVStateLayout) findViewById(R.id.close_pw_root);
        passwordEt = (EditText) findViewById(R.id.close_pw_et);
        sureButton = (FocusButton) findViewById(R.id.close_pw_sure);
        sureButton.setButtonTitle(getString(R.string.sure));
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String password = passwordEt.getText().toString();
        // Invalid input only shows a hint toast, and nothing is sent.
        if (!InputUtil.isPinCode(password)) {
            ToastUtil.showShort(getString(R.string.pw_input_hint));
        } else {
            ((PasswordChangePresenter) getPresenter()).changePassword(this, DeviceInfo.getBroadbandAccount(), password);
        }
    }

    @Override
    public void onPasswordChanged() {
        // On success the toast is shown and then the screen closes.
        ToastUtil.showShort(getString(R.string.pw_close_success));
        finish();
    }

    @Override
    public void showLoading() {
        stateLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        stateLayout.showContent();
    }

    @Override
    public void showError(String msg) {
        // Unlike the other two password screens, this one shows the presenter's own message.
        stateLayout.showContent();
        ToastUtil.showShort(msg);
    }
}
