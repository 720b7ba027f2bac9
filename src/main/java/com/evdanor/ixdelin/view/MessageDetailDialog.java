/*
 * Shows a message with a title, a body and one OK button that closes the dialog. setContent only
 * stores the strings; onCreate copies them into the views when the dialog is first shown. For that
 * reason setContent must be called before the first show. The OK button grows while it has focus
 * and shrinks back when focus leaves.
 */
package com.evdanor.ixdelin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.ViewScaleAnimator;

/***
 * =====消息详情弹出框
 ***/
public class MessageDetailDialog extends Dialog {
    @BindView(R.id.tv_ok)
    TextView tvOK;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.msg_title)
    TextView tvTitle;

    private String title;
    private String content;
    private String btnText;
    private String linkData;
    private String jumpType;

    public MessageDetailDialog(@NonNull Context context) {
        super(context, R.style.ThemeTranslucentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_detail);
        // Binding must come after setContentView, because the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        tvTitle.setText(title);
        tvContent.setText(content);
        // If btnText is null or empty, the button keeps the label given in the layout.
        if (!TextUtils.isEmpty(btnText)) {
            tvOK.setText(btnText);
        }
        // Focus starts on OK, so a remote control's confirm key closes the dialog straight away.
        tvOK.requestFocus();
    }

    public void setContent(String title, String content, String btnText, String linkData, String jumpType) {
        this.title = title;
        this.content = content;
        this.btnText = btnText;
        this.linkData = linkData;
        this.jumpType = jumpType;
    }

    @OnClick(R.id.tv_ok)
    void dealOnClick(View view) {
        dismiss();
    }

    /**
     * Both views are registered here, but only tv_ok reacts. Focus changes on tv_content pass
     * through with no animation.
     */
    @OnFocusChange({R.id.tv_ok, R.id.tv_content})
    void dealOnFocusChange(View view, boolean hasFocus) {
        if (view.getId() == R.id.tv_ok) {
            if (hasFocus) {
                ViewScaleAnimator.getInstance().scaleUpSmall(view);
            } else {
                ViewScaleAnimator.getInstance().scaleDownSmall(view);
            }
        }
    }
}
