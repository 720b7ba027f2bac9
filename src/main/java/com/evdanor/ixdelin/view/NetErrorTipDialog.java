/*
 * Shows a network error tip dialog with a title holding a numeric code, a message, a confirm
 * button, an optional cancel button and one of two backgrounds. The views are bound in onCreate,
 * so the setters that touch errorTip, the buttons or the background need the dialog to be created
 * first. The dialog also counts releases of the 0 key: five of them within three seconds of the
 * first open ChangeAuthUrlActivity.
 */
package com.evdanor.ixdelin.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.ChangeAuthUrlActivity;
import com.ixdelin.util.AppLogger;

public class NetErrorTipDialog extends Dialog {

    @BindView(R.id.title_tip)
    TextView title;
    @BindView(R.id.errorTipButton)
    TextView errorTipButton;
    @BindView(R.id.errorTipButtonCancel)
    TextView errorTipButtonCancel;

    @BindView(R.id.tip1)
    TextView errorTip;
    @BindView(R.id.ll_movie_details_base)
    View ll_error_dialog;
    /**
     * Kept for string lookup and for starting the activity from the key handler.
     */
    Context context;

    public NetErrorTipDialog(@NonNull Context context) {
        super(context, R.style.ThemeTranslucentDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_error_tip);
        ButterKnife.bind(this);
        // Fake bold thickens the title's glyphs when drawn, without switching typeface.
        title.getPaint().setFakeBoldText(true);
    }

    @Override
    public void show() {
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

    public void setTitleCode(int title) {
        // Looks the title up again instead of using the bound field; before the layout is set the
        // lookup finds nothing and no text changes. Code 500 shows as the finderror string
        // followed by 500.
        this.title = (TextView) findViewById(R.id.title_tip);
        if (this.title != null)
            this.title.setText(context.getResources().getString(R.string.finderror) + title);
    }

    public void setErrorTip(String error_tip) {
        if (this.errorTip != null) {
            this.errorTip.setText(error_tip);
        }
    }

    public void setBackgroundStyle(int style) {
        // Only 1 selects the image background; every other value falls back to the colour.
        if (style == 1) {
            ll_error_dialog.setBackgroundResource(R.mipmap.update_bg);
        } else {
            ll_error_dialog.setBackgroundResource(R.color.colorOrange);
        }
    }

    /**
     * 显示升级按钮
     */
    public void setUpdateAPKOnClickListener(final View.OnClickListener clickListener) {
        errorTipButton.setText("确    定");
        errorTipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the button dismisses the dialog and drops its own listener;
                // with one, dismissing is left to the caller.
                if (null == clickListener || null == errorTipButton) {
                    errorTipButton.setOnClickListener(null);
                    dismiss();
                } else {
                    clickListener.onClick(v);
                }
            }
        });
    }

    /**
     * 设置Cancel按钮是否显示
     */
    public void setCancelButton(boolean isShow, View.OnClickListener clickListener) {

        if (null != errorTipButtonCancel) {

            // GONE frees the button's space in the layout, unlike INVISIBLE; the listener is set
            // either way and may be null.
            if (isShow)
                errorTipButtonCancel.setVisibility(View.VISIBLE);
            else
                errorTipButtonCancel.setVisibility(View.GONE);

            errorTipButtonCancel.setOnClickListener(clickListener);
        }
    }

    /**
     * Both fields track the 0-key run; lastKeyTime starts small so the first press always falls
     * outside the three-second window.
     */
    private long  lastKeyTime = 10;
    private int keyPressCount = 0;
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        if (keyCode == KeyEvent.KEYCODE_0) {
            if (action == KeyEvent.ACTION_UP) {
                // The window is measured from the first press of a run, not the previous press:
                // presses at 0, 1, 2, 2.5 and 2.9 s open the screen, while a press at 3.2 s resets
                // the run and counts as its first press.
                if (System.currentTimeMillis() - lastKeyTime > 3000) {
                    lastKeyTime = 0;
                    keyPressCount = 0;
                }

                if (keyPressCount == 0) {
                    lastKeyTime = System.currentTimeMillis();
                    keyPressCount++;
                } else {
                    if (System.currentTimeMillis() - lastKeyTime < 3000) {
                        keyPressCount++;
                        // Any further press inside the same window, such as a sixth, starts the
                        // activity again.
                        if (keyPressCount >= 5) {
                            AppLogger.debug("5次触发，打开认证地址修改界面！ ");
                            context.startActivity(new Intent(context, ChangeAuthUrlActivity.class));
                        }
                    }
                }
                AppLogger.debug("按键次数：" + keyPressCount);

            }
        }
        // The event is always passed on, so counting 0 presses never consumes them.
        return super.dispatchKeyEvent(event);
    }
}
