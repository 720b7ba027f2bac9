/*
 * Counts down a resend-code button: each tick disables its layout and shows the whole seconds
 * left, and finishing restores the label and clickability.
 */
package com.ixdelin.util;

import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Description : 倒计时控制
 */

public class VerifyCodeTimer extends CountDownTimer {

    private TextView codeText;
    private RelativeLayout codeLayout;

    public VerifyCodeTimer(RelativeLayout codeLayout, TextView codeText, long
            millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.codeText = codeText;
        this.codeLayout = codeLayout;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //倒计时过程中显示的方法
        codeLayout.setClickable(false);
        // Integer division floors the seconds, so 59500 ms shows 59s.
        codeText.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        //倒计时结束的方法
        codeText.setText("获取验证码");
        codeLayout.setClickable(true);
    }
}
