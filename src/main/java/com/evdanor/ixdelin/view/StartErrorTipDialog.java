/*
 * Shows a dialog that tells the user that starting failed. It has one button, and pressing it
 * closes the dialog.
 */
package com.evdanor.ixdelin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdanor.ixdelin.R;

/***
 * =====启动失败提示框
 ***/
public class StartErrorTipDialog extends Dialog {
    @BindView(R.id.title_tip)
    TextView title;
    @BindView(R.id.errorTipButton)
    TextView errorTipButton;

    public StartErrorTipDialog(@NonNull Context context) {
        super(context, R.style.ThemeTranslucentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_start_error_tip);
        // The views must be bound after setContentView, or errorTipButton would still be null on
        // the next line.
        ButterKnife.bind(this);
        errorTipButton.setOnClickListener(v -> dismiss());
    }
}
