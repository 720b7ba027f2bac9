/*
 * Screen for changing the PIN, with fields for the old value, the new value and the repeated new
 * value. onClick requires both the old and the new value to pass InputUtil.isPinCode and the
 * repeat to equal the new value. It then sends the account and all three values to
 * UpdatePwPresenter.submitPay. The presenter answers through SimpleActionView: onActionDone shows
 * a toast and closes the screen, while showError keeps the form open.
 */
package com.evdanor.ixdelin.pay.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.pay.MvpActivity;
import com.evdanor.ixdelin.pay.contract.SimpleActionView;
import com.evdanor.ixdelin.pay.presenter.UpdatePwPresenter;
import com.evdanor.ixdelin.pay.util.InputUtil;
import com.evdanor.ixdelin.pay.view.FocusButton;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.ToastUtil;

/**
 * 修改消费密码：旧密码、新密码、再次输入新密码，提交到 aaa/pwdModify。
 */
public class UpdatePwActivity extends MvpActivity implements SimpleActionView, View.OnClickListener {

    private TVStateLayout stateLayout;
    private EditText oldEt;
    private EditText newEt;
    private EditText confirmEt;
    private FocusButton sureButton;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Because the raw MvpActivity type is used, getPresenter is cast to UpdatePwPresenter in
        // onClick.
        return new UpdatePwPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pw);
        stateLayout = (TVStateLayout) findViewById(R.id.update_pw_root);
        oldEt = (EditText) findViewById(R.id.update_pw_old_et);
        newEt = (EditText) findViewById(R.id.update_pw_new_et);
        confirmEt = (EditText) findViewById(R.id.update_pw_confirm_et);
        sureButton = (FocusButton) findViewById(R.id.update_pw_sure);
        sureButton.setButtonTitle(getString(R.string.sure));
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String oldPassword = oldEt.getText().toString();
        String newPassword = newEt.getText().toString();
        String confirm = confirmEt.getText().toString();
        // If either field has the wrong format, the format hint is shown before the repeat is
        // compared.
        if (!InputUtil.isPinCode(oldPassword) || !InputUtil.isPinCode(newPassword)) {
            ToastUtil.showShort(getString(R.string.pw_input_hint));
        } else if (!newPassword.equals(confirm)) {
            ToastUtil.showShort(getString(R.string.pw_not_same));
        } else {
            ((UpdatePwPresenter) getPresenter()).submitPay(this, DeviceInfo.getBroadbandAccount(), oldPassword, newPassword, confirm);
        }
    }

    @Override
    public void onActionDone() {
        ToastUtil.showShort(getString(R.string.pw_update_success));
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
        stateLayout.showContent();
        // msg is not shown; the user sees a fixed failure text instead.
        ToastUtil.showShort(getString(R.string.pw_update_fail));
    }
}
