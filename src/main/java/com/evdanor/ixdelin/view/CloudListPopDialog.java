/*
 * Shows a translucent dialog with a message and two labelled buttons, then reports which button
 * was pressed through two optional listener callbacks. The strings are stored by the constructor
 * and copied into the views in onCreate, after setContentView and ButterKnife binding. Clicks and
 * focus changes on the two button containers are routed by view id. The left container calls
 * onClick3 and the right one calls onClick2. When a container gains focus its background, label
 * background and label scale all change. dismiss releases the bindings, and onStart restores them
 * the next time the dialog is shown.
 */
package com.evdanor.ixdelin.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.ViewScaleAnimator;

public class CloudListPopDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Kept until onCreate, because the TextViews do not exist until the layout is set and bound.
     */
    private String message;
    private String leftLabel;
    private String rightLabel;

    /**
     * Null means no binding is active: dismiss clears it and onStart recreates it.
     */
    private Unbinder unbinder;

    /**
     * Both listeners are optional; while one is null, a press on that button does nothing.
     */
    private LeftButtonListener leftListener;
    private RightButtonListener rightListener;

    public CloudListPopDialog(Context context, @NonNull String message, @NonNull String leftLabel, @NonNull String rightLabel) {
        super(context, R.style.ThemeTranslucentDialog);
        this.message = message;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudlist_pop_dialog);
        // Binding must follow setContentView so the ids resolve, and fillTexts needs the bound
        // fields.
        unbinder = ButterKnife.bind(this);
        fillTexts();
    }

    private void fillTexts() {
        detailMessageTxt.setText(message);
        cloudListPopLeftTxt.setText(leftLabel);
        cloudListPopRightTxt.setText(rightLabel);
    }

    @Override
    public void dismiss() {
        // After unbinding, the bound view fields are null until the next onStart.
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, onCreate has already bound, so this is skipped. A dialog runs
        // onCreate only once, so a second show after dismiss is bound here.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Uses the same id routing as the ButterKnife click binding.
        onViewClick(view);
    }


    @OnClick({R.id.cloudListPopLeftRL, R.id.cloudListPopRightRL})
    public void onViewClick(View view) {
        // Any id other than the two containers is ignored.
        switch (view.getId()) {
            case R.id.cloudListPopLeftRL:
                if (leftListener!=null){
                    leftListener.onClick3();
                }
                break;
            case R.id.cloudListPopRightRL:
                if (rightListener!=null){
                    rightListener.onClick2();
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @OnFocusChange({R.id.cloudListPopLeftRL, R.id.cloudListPopRightRL})
    public void onViewFocusChange(View view, boolean hasFocus) {
        // Focused: the container takes the highlight image, the label background becomes fully
        // transparent (alpha 00), and the label is scaled up and brought to front so it draws over
        // its siblings. Unfocused: the container goes transparent, the label gets its normal
        // drawable back and is scaled down.
        switch (view.getId()) {
            case R.id.cloudListPopLeftRL:
                if (hasFocus) {
                    cloudListPopLeftRL.setBackgroundResource(R.mipmap.exit_btn_f);
                    cloudListPopLeftTxt.setBackgroundColor(Color.parseColor("#00ffffff"));
                    ViewScaleAnimator.getInstance().scaleUpSmall(cloudListPopLeftTxt);
                    cloudListPopLeftTxt.bringToFront();
                } else {
                    cloudListPopLeftRL.setBackgroundColor(Color.parseColor("#00ffffff"));
                    cloudListPopLeftTxt.setBackgroundResource(R.drawable.exit_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(cloudListPopLeftTxt);
                }
                break;
            case R.id.cloudListPopRightRL:
                if (hasFocus) {
                    cloudListPopRightRL.setBackgroundResource(R.mipmap.exit_btn_f);
                    cloudListPopRightTxt.setBackgroundColor(Color.parseColor("#00ffffff"));
                    ViewScaleAnimator.getInstance().scaleUpSmall(cloudListPopRightTxt);
                    cloudListPopRightTxt.bringToFront();
                } else {
                    cloudListPopRightRL.setBackgroundColor(Color.parseColor("#00ffffff"));
                    cloudListPopRightTxt.setBackgroundResource(R.drawable.exit_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(cloudListPopRightTxt);
                }
                break;
        }
    }


    /**
     * Replaces any earlier listener; passing null turns the left button off.
     */
    public void setOnCloudListDialogLeftButtonListener(LeftButtonListener listener){
        leftListener = listener;
    }

    public void setOnCloudListDialogRightButtonListener(RightButtonListener listener){
        rightListener = listener;
    }


    /**
     * Package-private so the generated binding class in this package can assign these fields.
     */
    @BindView(R.id.detailMessageTxt)
    TextView detailMessageTxt;
    @BindView(R.id.cloudListPopLeftTxt)
    TextView cloudListPopLeftTxt;
    @BindView(R.id.cloudListPopRightTxt)
    TextView cloudListPopRightTxt;
    @BindView(R.id.cloudListPopLeftRL)
    RelativeLayout cloudListPopLeftRL;
    @BindView(R.id.cloudListPopRightRL)
    RelativeLayout cloudListPopRightRL;

    /**
     * The left container calls onClick3.
     */
    public interface LeftButtonListener {
        void onClick3();
    }


    /**
     * The right container calls onClick2.
     */
    public interface RightButtonListener {
        void onClick2();
    }
}
