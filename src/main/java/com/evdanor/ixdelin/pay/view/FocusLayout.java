/*
 * A focusable contact row that pairs an icon with a text label. On focus, the row raises itself,
 * refreshes the root view and switches the icon to its selected image. Losing focus restores the
 * normal icon, and no scale animation is played. The label is filled by either setNum or
 * setContentTitle, which put the same fixed label in front of the value, with or without a colon.
 * The view whose icon is swapped can be replaced through setFocusView.
 */
package com.evdanor.ixdelin.pay.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class FocusLayout extends FrameLayout {

    private Context context;
    private ImageView smsIcon;
    private TextView contactText;
    private AnimatorSet animatorSet;

    public FocusLayout(Context context) {
        super(context);
    }

    public FocusLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.order_sure_sms_layout,this);
        initViews();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public void setNum(String num) {
        // The value is appended after a fixed label and a colon; a null value appears as "null".
        contactText.setText("联系客服:" + num);
    }

    private void initViews() {
        setWillNotDraw(false);

        setChildrenDrawingOrderEnabled(true);

        contactText = findViewById(R.id.order_contact);
        smsIcon = findViewById(R.id.order_sms_iv);
        animatorSet = new AnimatorSet();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus) {
            // Bringing the row to the front and refreshing the root view keeps it drawn above its
            // siblings while it is focused.
            bringToFront();
            getRootView().requestLayout();
            getRootView().invalidate();
            updateIcon(gainFocus);
        } else {
            updateIcon(gainFocus);
        }

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * The image goes on whichever ImageView smsIcon currently holds, whether that is the inflated
     * one or one passed to setFocusView.
     */
    private void updateIcon(boolean gainFocus) {
        if (gainFocus) {
            smsIcon.setImageResource(R.mipmap.icon_order_sms_select);
        } else {
            smsIcon.setImageResource(R.mipmap.icon_order_sms_desc);
        }
    }

    public void setFocusView(ImageView focusView) {
        // This replaces the inflated icon reference, so later focus changes restyle the given view
        // instead of the one in this layout.
        this.smsIcon = focusView;
    }

    public String getContent() {
        return contactText.getText().toString();
    }

    public void setContentTitle(String content) {
        // This is the same fixed label as in setNum but with no colon before the content.
        contactText.setText("联系客服" + content);
    }

}
