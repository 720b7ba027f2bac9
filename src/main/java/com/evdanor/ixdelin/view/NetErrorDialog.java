/*
 * Shows a two-button network error dialog whose title, description, error code, button texts and
 * button listeners can be set before or after it is shown. Each setter stores its value in params
 * and, if the views are already bound, writes it to the view at once. onCreate binds the views and
 * replays the stored values through applyParams, so values set before show still appear. When
 * focus moves between the two buttons, their backgrounds swap and the focused one is scaled up.
 * Clicks go to the stored listener with which set to 1 for the left button and 2 for the right
 * one.
 */
package com.evdanor.ixdelin.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.ViewScaleAnimator;

public class NetErrorDialog extends Dialog {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_hint_title)
    TextView tvHintTitle;
    @BindView(R.id.tv_hint_desc)
    TextView tvHintDesc;

    /**
     * Holds every value set on the dialog; it stays after the views are bound so onCreate can
     * re-apply it.
     */
    private final Params params = new Params();

    /**
     * 使用Builder或Params处理
     */
    protected NetErrorDialog(Context context) {
        super(context, R.style.ThemeTranslucentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_err);
        ButterKnife.bind(this);
        applyParams(params); //必须在此执行，才能初始化widget内容
    }

    //警告框上按钮的Focus监听
    @OnFocusChange({R.id.tv_left, R.id.tv_right})
    void dealViewFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.tv_left:
                onLeftFocusChange(hasFocus);
                break;
            case R.id.tv_right:
                onRightFocusChange(hasFocus);
                break;
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    void dealViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                if (params.leftListener != null) {
                    // The left button reports which = 1 and the right one which = 2; with no
                    // listener a click does nothing, and the dialog is not dismissed here.
                    params.leftListener.onClick(this, 1);
                }
                break;
            case R.id.tv_right:
                if (params.rightListener != null) {
                    params.rightListener.onClick(this, 2);
                }
                break;
        }
    }

    private void onLeftFocusChange(boolean hasFocus) {
        if (hasFocus) {
            highlightButton(rlLeft, tvLeft);
        } else {
            resetButton(rlLeft, tvLeft);
        }
    }

    private void onRightFocusChange(boolean hasFocus) {
        if (hasFocus) {
            highlightButton(rlRight, tvRight);
        } else {
            resetButton(rlRight, tvRight);
        }
    }

    /**
     * 设置当前按钮的高亮样式
     */
    private void highlightButton(RelativeLayout rl, TextView child) {
        // Focused state: the container shows the focus frame, the text's own background becomes
        // fully transparent (alpha 00), and the text is scaled by 1.2.
        rl.setBackgroundResource(R.mipmap.exit_btn_f);
        child.setBackgroundColor(Color.parseColor("#00ffffff"));
        ViewScaleAnimator.getInstance().scaleUp(child, 1.2f);
        // Raised above its sibling so the enlarged button is drawn over the neighbouring one.
        rl.bringToFront();
    }

    /**
     * Undoes highlightButton: the container turns transparent, the text gets its normal background
     * back, and it is scaled down through ViewScaleAnimator.
     */
    private void resetButton(RelativeLayout rl, TextView child) {
        rl.setBackgroundColor(Color.parseColor("#00ffffff"));
        child.setBackgroundResource(R.drawable.exit_normal);
        ViewScaleAnimator.getInstance().scaleDownSmall(child);
    }

    /**
     * 设置左边按钮监听器
     */
    public void setLeftBtnClickListener(@Nullable OnClickListener listener) {
        params.leftListener = listener;
    }

    /**
     * 设置右边按钮监听器
     */
    public void setRightBtnClickListener(@Nullable OnClickListener listener) {
        params.rightListener = listener;
    }

    /**
     * 设置左边按钮文本
     */
    public void setLeftText(CharSequence leftText) {
        params.leftText = leftText;
        // Views are null until onCreate binds them; until then the value is only stored and is
        // applied later.
        if (tvLeft != null) {
            tvLeft.setText(leftText);
        }
    }

    /**
     * 设置右边按钮文本
     */
    public void setRightText(CharSequence rightText) {
        params.rightText = rightText;
        if (tvRight != null) {
            tvRight.setText(rightText);
        }
    }

    /**
     * 对话框标题
     */
    @Override
    public void setTitle(@Nullable CharSequence title) {
        params.title = title;
        if (tvHintTitle != null) {
            tvHintTitle.setText(title);
        }
    }

    /**
     * 对话框标题
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        // Resolves the resource and goes through setTitle(CharSequence), so params.title also ends
        // up holding the resolved text.
        params.titleRes = titleId;
        setTitle(getContext().getText(titleId));
    }

    public void setHintDesc(@Nullable CharSequence desc) {
        params.desc = desc;
        if (tvHintDesc != null) {
            tvHintDesc.setText(desc);
        }
    }

    public void setErrorCode(CharSequence errorCode) {
        params.errorCode = errorCode;
        if (tvHintDesc != null) {
            // Shares the description view with setHintDesc, so whichever runs last wins; error
            // code "404" shows as 错误代码：404.
            tvHintDesc.setText("错误代码：" + errorCode);
        }
    }

    @Override
    public void show() {
        // The guards turn a repeated show or dismiss into a no-op.
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    private void applyParams(Params params) {
        if (params.title != null) {
            setTitle(params.title);
        }
        // Applied after title, so a non-zero titleRes replaces any plain title.
        if (params.titleRes != 0) {
            setTitle(params.titleRes);
        }
        if (params.desc != null) {
            setHintDesc(params.desc);
        }
        // Runs after desc, so an error code overrides the description text.
        if (params.errorCode != null) {
            setErrorCode(params.errorCode);
        }
        if (params.leftText != null) {
            setLeftText(params.leftText);
        }
        // Listeners are copied even when null, which clears any earlier one.
        setLeftBtnClickListener(params.leftListener);
        if (params.rightText != null) {
            setRightText(params.rightText);
        }
        setRightBtnClickListener(params.rightListener);
        if (params.dismissListener != null) {
            setOnDismissListener(params.dismissListener);
        }
        // Only the non-default case is applied; cancelable = true leaves the dialog's current
        // setting as it is.
        if (!params.cancelable) {
            setCancelable(false);
        }
    }

    public static class Builder {
        private final Params params = new Params();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public NetErrorDialog create() {
            // Views do not exist yet, so the setters only fill the dialog's params here; its
            // onCreate then puts the values on screen.
            NetErrorDialog dialog = new NetErrorDialog(context);
            dialog.applyParams(params);
            return dialog;
        }
    }

    /**
     * Value holder in which null or 0 means not set, and applyParams skips those; cancelable
     * defaults to true.
     */
    private static class Params {
        DialogInterface.OnClickListener leftListener;
        DialogInterface.OnClickListener rightListener;
        DialogInterface.OnDismissListener dismissListener;
        CharSequence title;
        @StringRes
        int titleRes;
        CharSequence desc;
        CharSequence leftText;
        CharSequence rightText;
        CharSequence errorCode;
        boolean cancelable = true;
    }
}
