/*
 * A dialog with a 0 to 100 progress bar, a percent label and a tip line that the back key cannot
 * close. show starts a Handler loop that rewrites the tip every second, and dismiss removes its
 * pending messages to stop it.
 */
package com.evdanor.ixdelin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdanor.ixdelin.R;

public class UpdateDialog extends Dialog {
    private final Context context;

    @BindView(R.id.seekbar)
    ProgressBar seekbar;
    @BindView(R.id.update_tip)
    TextView updateTip;
    @BindView(R.id.progressText)
    TextView progressText;

    private String[] loadingTexts = {"加载中.", "加载中...", "加载中......"};

    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.ThemeTranslucentDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the fields are looked up in that
        // content view.
        setContentView(R.layout.update_layout);
        ButterKnife.bind(this);
        updateTip.setText(R.string.update_info);
        seekbar.setMax(100);
    }

    /**
     * Works only after onCreate has bound the views. p is expected in 0 to 100 to match setMax;
     * for example, 42 shows as "42%".
     */
    public void setProgress(int p) {
        seekbar.setProgress(p);
        progressText.setText(p + "%");
    }

    // Cycles the tip text once per second while the dialog is shown
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each run compares the current tip with the update strings, then reposts a what=0
            // message, so the loop continues until dismiss removes it.
            if (updateTip.getText().toString().trim().equals(context.getResources().getString(R.string.update_info))) {
                updateTip.setText(R.string.update_info1);
            } else if (updateTip.getText().toString().equals(context.getResources().getString(R.string.update_info1))) {
                updateTip.setText(R.string.update_info2);
            }
            if (updateTip.getText().toString().equals(context.getResources().getString(R.string.update_info2))) {
                updateTip.setText(R.string.update_info);
            }
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Override
    public void show() {
        // The isShowing guard stops a second show from starting a second tick chain, and the first
        // tick comes 300 ms after showing.
        if (!isShowing()) {
            super.show();
            handler.sendEmptyMessageDelayed(0, 300);
        }
    }

    @Override
    public void dismiss() {
        if(isShowing()){
            super.dismiss();
            // Removing the what=0 messages ends the loop, since each tick only reposts itself.
            handler.removeMessages(0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key events are consumed, so back cannot close the dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
