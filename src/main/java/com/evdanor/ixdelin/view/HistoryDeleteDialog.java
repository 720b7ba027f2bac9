/*
 * Shows a translucent two-button dialog offering a single delete and a delete-all action. Each
 * button reports clicks and focus changes back to the dialog. A click dismisses the dialog and
 * then calls the matching callback. A focus change swaps the button's background and scales it
 * through ViewScaleAnimator. Callers register the callbacks with the two setters, and either may
 * be left unset.
 */
package com.evdanor.ixdelin.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.ViewScaleAnimator;

public class HistoryDeleteDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener {

    private RightClickListener rightClickListener;
    private LeftClickListener leftClickListener;
    private RelativeLayout singleDeleteButton;
    private RelativeLayout totalDeleteButton;

    public HistoryDeleteDialog(Context context) {
        super(context, R.style.ThemeTranslucentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_manager_dialog);
        bindViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        singleDeleteButton.clearFocus();
        totalDeleteButton.clearFocus();
    }

    /**
     * Must run after setContentView, since the lookups search the inflated layout; the dialog
     * itself is the click and focus listener for both buttons.
     */
    private void bindViews() {
        singleDeleteButton = (RelativeLayout) findViewById(R.id.id_historySingleDelete);
        singleDeleteButton.setOnClickListener(this);
        singleDeleteButton.setOnFocusChangeListener(this);
        totalDeleteButton = (RelativeLayout) findViewById(R.id.id_historyTotalDelete);
        totalDeleteButton.setOnClickListener(this);
        totalDeleteButton.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_historySingleDelete:
                dismiss();
                if (null != leftClickListener) {
                    leftClickListener.onClick();
                }
                break;
            case R.id.id_historyTotalDelete:
                dismiss();
                if (null != rightClickListener) {
                    rightClickListener.onClick();
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.id_historySingleDelete:
                updateFocusStyle(b, 1);
                break;
            case R.id.id_historyTotalDelete:
                updateFocusStyle(b, 2);
                break;
        }
    }

    /**
     * On focus, a button gets its image background, grows to 1.5 times its size and is raised
     * above its sibling so the enlarged view is not covered; on blur it goes back to a solid
     * colour and scales down. Any index other than 1 or 2 changes nothing.
     */
    private void updateFocusStyle(boolean isFocus, int index) {
        if (isFocus) {
            if (index == 1) {
                singleDeleteButton.setBackgroundResource(R.mipmap.singledelete_bg);
                ViewScaleAnimator.getInstance().scaleUp(singleDeleteButton, 1.5f);
                singleDeleteButton.bringToFront();
            } else if (index == 2) {
                totalDeleteButton.setBackgroundResource(R.mipmap.totaldelete_bg);
                ViewScaleAnimator.getInstance().scaleUp(totalDeleteButton, 1.5f);
                totalDeleteButton.bringToFront();
            }
        }else{
            if (index == 1) {
                singleDeleteButton.setBackgroundColor(Color.parseColor("#078ed4"));
                ViewScaleAnimator.getInstance().scaleDownSmall(singleDeleteButton);
            } else if (index == 2) {
                totalDeleteButton.setBackgroundColor(Color.parseColor("#d33f36"));
                ViewScaleAnimator.getInstance().scaleDownSmall(totalDeleteButton);
            }
        }
    }

    public void setOnLeftClickListener(LeftClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setOnRightClickListener(RightClickListener listener) {
        this.rightClickListener = listener;

    }

    public interface RightClickListener {
        void onClick();
    }

    public interface LeftClickListener {
        void onClick();
    }
}
