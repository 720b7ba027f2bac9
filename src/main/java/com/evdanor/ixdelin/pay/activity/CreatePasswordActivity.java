/*
 * Screen for setting a new PIN that is entered twice. onClick first checks the format of the first
 * field, then checks that both fields match. Only then does it pass the account, PIN and
 * confirmation to OrderPresenter.requestOrder. Results come back through the PayOrderView
 * callbacks, and success shows a toast and closes the screen.
 */
package com.evdanor.ixdelin.pay.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.pay.MvpActivity;
import com.evdanor.ixdelin.pay.contract.PayOrderView;
import com.evdanor.ixdelin.pay.presenter.OrderPresenter;
import com.evdanor.ixdelin.pay.util.InputUtil;
import com.evdanor.ixdelin.pay.view.FocusButton;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.ToastUtil;

/**
 * 创建消费密码（4位数字，输入两次），提交到 aaa/pwdInit。
 */
public class CreatePasswordActivity extends MvpActivity implements PayOrderView, View.OnClickListener {

    private TVStateLayout stateLayout;
    private EditText passwordEt;
    private EditText confirmEt;
    private FocusButton sureButton;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // getPresenter returns a raw MvpPresenter, so onClick casts it back to OrderPresenter.
        return new OrderPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);
        stateLayout = (TVStateLayout) findViewById(R.id.create_pw_root);
        passwordEt = (EditText) findViewById(R.id.create_pw_et);
        confirmEt = (EditText) findViewById(R.id.create_pw_confirm_et);
        sureButton = (FocusButton) findViewById(R.id.create_pw_sure);
        sureButton.setButtonTitle(getString(R.string.sure));
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String password = passwordEt.getText().toString();
        String confirm = confirmEt.getText().toString();
        // Only the first field is format-checked, and the confirmation passes if it equals the
        // first. "1234" with "1234" is sent, while "1234" with "1243" stops at the mismatch toast.
        if (!InputUtil.isPinCode(password)) {
            ToastUtil.showShort(getString(R.string.pw_input_hint));
        } else if (!password.equals(confirm)) {
            ToastUtil.showShort(getString(R.string.pw_not_same));
        } else {
            ((OrderPresenter) getPresenter()).requestOrder(this, DeviceInfo.getBroadbandAccount(), password, confirm);
        }
    }

    @Override
    public void onPaySuccess() {
        ToastUtil.showShort(getString(R.string.pw_create_success));
        finish();
    }

    @Override
    public void showLoading() {
        stateLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        // Loading ends by switching the state layout back to the form.
        stateLayout.showContent();
    }

    @Override
    public void showError(String msg) {
        stateLayout.showContent();
        // The presenter's message is ignored; a fixed failure text is shown and the form stays
        // open for another try.
        ToastUtil.showShort(getString(R.string.pw_create_fail));
    }
}
