/*
 * A full-screen message dialog that shows a title and body taken from the launching intent's
 * msg_title and msg_content extras. Pressing OK, Back or Escape finishes this dialog and asks
 * ActivityStack to finish the other message dialogs too.
 */
package com.evdanor.ixdelin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.ixdelin.util.ActivityStack;

public class MsgPopDialogActivity extends BaseActivity {

    private TextView titleText;
    private TextView contentText;
    private RelativeLayout okLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_pop_dialog;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setIdleTimerEnabled(false);
        Intent intent = getIntent();
        titleText = (TextView) findViewById(R.id.titleTxt);
        contentText = (TextView) findViewById(R.id.contentTxt);
        okLayout = (RelativeLayout) findViewById(R.id.msgPopOk);

        // A missing extra gives null, which the TextView shows as empty text.
        titleText.setText(intent.getStringExtra("msg_title"));
        contentText.setText(intent.getStringExtra("msg_content"));

        // Focus starts on OK so the remote's centre key dismisses the dialog at once.
        okLayout.requestFocus();
        okLayout.setOnClickListener(v -> {
            MsgPopDialogActivity.this.finish();
            ActivityStack.getInstance().finishMsgPopDialogs(); // 关闭所有 后续msg对话框
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                MsgPopDialogActivity.this.finish();
                ActivityStack.getInstance().finishMsgPopDialogs(); // 关闭所有 后续msg对话框
                break;
            default:
                break;
        }
        // The key still goes to the default handling, so Back also runs the normal back behaviour
        // after the dialogs are closed.
        return super.onKeyDown(keyCode, event);
    }
}
