/*
 * Shows a dialog where the user types an account and a password and presses bind. On each bind
 * press, the listener gets the trimmed texts. The caller then reports a failed login with
 * showError, which reveals the error text.
 */
package com.evdanor.ixdelin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

/***
 * =====账号登录绑定弹出框: 输入账号、密码后点击绑定
 ***/
public class LoginBindDialog extends Dialog {
    private EditText etAccount;
    private EditText etPassword;
    private TextView tvError;
    private TextView tvBind;
    private OnLoginBindClickListener loginBindClickListener;

    public LoginBindDialog(@NonNull Context context) {
        // The dialog takes the translucent dialog theme from the app's resources, so only the
        // inflated layout's own views appear over the screen below.
        super(context, R.style.ThemeTranslucentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_bind);
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
        tvError = (TextView) findViewById(R.id.tv_error);
        tvBind = (TextView) findViewById(R.id.tv_bind);
        // The listener is read when the click happens, not when the dialog is created, so
        // setOnLoginBindClickListener may be called before or after the dialog is shown.
        tvBind.setOnClickListener(v -> {
            if (loginBindClickListener != null) {
                // Leading and trailing spaces are dropped, so an account of " abc " reaches the
                // listener as "abc". An empty field arrives as "".
                loginBindClickListener.onBindClick(etAccount.getText().toString().trim(), etPassword.getText().toString().trim());
            }
        });
    }

    public void setOnLoginBindClickListener(OnLoginBindClickListener listener) {
        this.loginBindClickListener = listener;
    }

    /**
     * 显示登录失败信息
     */
    public void showError(String message) {
        // tvError is only set in onCreate, so showError does nothing if it runs before the dialog
        // has been shown for the first time.
        if (tvError != null) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(message);
        }
    }

    public interface OnLoginBindClickListener {
        void onBindClick(String account, String password);
    }
}
