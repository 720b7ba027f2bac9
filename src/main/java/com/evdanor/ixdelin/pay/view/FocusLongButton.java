/*
 * A focusable long button whose focus styling is done by ViewScaleAnimator rather than by XML
 * animations. On focus it raises itself, refreshes the root view and calls applyFocus. That call
 * gives the container its focused image, makes the text background transparent, scales the text up
 * and raises the container. On losing focus, removeFocus does the reverse: the container becomes
 * transparent, the text gets the normal drawable and is scaled down. In this way the visible
 * background moves between the container and the text depending on focus.
 */
package com.evdanor.ixdelin.pay.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.ViewScaleAnimator;

public class FocusLongButton extends FrameLayout {

    private Context context;
    private TextView titleView;
    private ImageView focusView;
    private AnimatorSet animatorSet;
    private RelativeLayout bgLayout;

    public FocusLongButton(Context context) {
        super(context);
    }

    public FocusLongButton(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        // Inflation happens only in the attribute constructor; titleView and bgLayout are set by
        // initViews right after it.
        LayoutInflater.from(context).inflate(R.layout.view_focus_long_button,this);
        initViews();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    private void initViews(){
        setWillNotDraw(false);

        setChildrenDrawingOrderEnabled(true);

        titleView = findViewById(R.id.tv_content);
        bgLayout = findViewById(R.id.rl_bg);

        animatorSet = new AnimatorSet();
    }
    private void applyFocus(RelativeLayout buttonContainer, TextView tv) {
        buttonContainer.setBackgroundResource(R.mipmap.exit_btn_f);

        // Alpha 00 in this ARGB string makes the text background fully transparent, so the
        // container's focused image shows through.
        tv.setBackgroundColor(Color.parseColor("#00ffffff"));
        // Passes a factor of 1.2 to the shared ViewScaleAnimator instance; only the text view is
        // scaled, not the whole button.
        ViewScaleAnimator.getInstance().scaleUp(tv, 1.2f);

        // The container is raised within its own parent, in addition to the button raising itself
        // in onFocusChanged.
        buttonContainer.bringToFront();
    }
    private void removeFocus(RelativeLayout buttonContainer, TextView tv) {
        // The container loses its image and the text takes over the normal background, which
        // reverses the split made in applyFocus.
        buttonContainer.setBackgroundColor(Color.parseColor("#00ffffff"));

        tv.setBackgroundResource(R.drawable.exit_normal);
        ViewScaleAnimator.getInstance().scaleDownSmall(tv);
    }
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus){
            bringToFront();
            getRootView().requestLayout();
            getRootView().invalidate();
            applyFocus(bgLayout,titleView);
        }else {
            removeFocus(bgLayout,titleView);
        }

        // Super runs last, so the framework's focus handling sees the button already restyled.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }


    public void setFocusView(ImageView focusView){
        this.focusView = focusView;
    }

    public String getContent(){
        return titleView.getText().toString();
    }



    public void setButtonTitle(String content){
        // An empty-string prefix shows a null title as "null".
        titleView.setText(""+content);
    }

}
