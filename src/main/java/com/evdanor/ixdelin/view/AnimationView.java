/*
 * A RelativeLayout that highlights and enlarges itself when it gains focus and undoes this when it
 * loses focus. The attribute constructors read nine styled flags and values by index, and then
 * initViews adds an inset frame image and a full-size highlight image and registers the view as
 * its own focus listener. On each focus change it recomputes the scale from its measured width
 * unless autoMeasureScale is set, then runs a 50 ms scale animation that stays applied. After that
 * it notifies each listener added through addAnimationFocusChangeListener.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanor.ixdelin.R;

import java.util.ArrayList;
import java.util.List;

public class AnimationView extends RelativeLayout implements View.OnFocusChangeListener {

    /**
     * Inset by 4 pixels on each side in initViews; shows the platform dark frame unless a solid
     * background is used or the default frame is turned off.
     */
    private ImageView frameView;
    // 高亮部分
    private ImageView focusView;
    // 缩放系数
    private float focusScaleX = 1.05f;
    private float focusScaleY = 1.05f;
    private boolean useSolidBackground = false; // 是否使用背景色
    private int backgroundColor;
    private boolean scaleOnFocus = true; // 是否进行缩放
    private boolean mediaMode = false;

    private Context context;

    private boolean showDefaultFrame = true;///是否显示默认的框框
    private boolean useAltBackground = false;///使用备用背景
    private boolean autoMeasureScale = false; // 为true时保留属性中的缩放系数，不按宽度重新计算

    public AnimationView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Each getter reads by position in the AnimationView styleable array, 0 through 8, with
        // the fallback shown, so reordering that array changes which field each index sets.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimationView);
        useSolidBackground = a.getBoolean(0, false);
        backgroundColor = a.getColor(1, getResources().getColor(R.color.transparent));
        focusScaleX = a.getFloat(2, 1.05f);
        focusScaleY = a.getFloat(3, 1.05f);
        scaleOnFocus = a.getBoolean(4, true);
        showDefaultFrame = a.getBoolean(5, true);
        mediaMode = a.getBoolean(6, false);
        useAltBackground = a.getBoolean(7, false);
        autoMeasureScale = a.getBoolean(8, false);

        // initViews has to run after these reads because it branches on the flags they set.
        a.recycle();
        initViews();
    }

    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimationView);
        useSolidBackground = a.getBoolean(0, false);
        backgroundColor = a.getColor(1, getResources().getColor(R.color.transparent));
        focusScaleX = a.getFloat(2, 1.05f);
        focusScaleY = a.getFloat(3, 1.05f);
        showDefaultFrame = a.getBoolean(5, true);
        scaleOnFocus = a.getBoolean(4, true);
        mediaMode = a.getBoolean(6, false);
        useAltBackground = a.getBoolean(7, false);
        autoMeasureScale = a.getBoolean(8, false);

        a.recycle();
        initViews();
    }

    /**
     * 标记是否为影视版式
     */
    public void setIsMedia(boolean flag) {
        // true turns off focus scaling and sets mediaMode; false turns scaling back on, overriding
        // whatever scaleOnFocus came from attributes.
        if (flag) {
            scaleOnFocus = false;
            mediaMode = true;
        } else {
            scaleOnFocus = true;
            mediaMode = false;
        }
    }

    /**
     * 计算缩放倍数
     */
    public void computeFocusScale() {
        // Grows the width by 16 pixels whatever the size: a measured width of 320 gives 16/320 + 1
        // = 1.05, and 160 gives 1.1; height uses the same factor. Before measurement the width is
        // 0, and float division gives Infinity.
        focusScaleX = 16.0f / getMeasuredWidth() + 1.0f;
        focusScaleY = focusScaleX;
    }

    private void initViews() {
        // The listener list is created here, so adding and clearing listeners works after any
        // constructor.
        focusListeners = new ArrayList<>();
        focusView = new ImageView(getContext());
        focusView.setBackgroundColor(backgroundColor);
        frameView = new ImageView(getContext());
        int focusLength = 4;
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(focusLength, focusLength, focusLength, focusLength);
        frameView.setLayoutParams(layoutParams);

        // Children draw in the order they are added, so the highlight draws over the frame.
        addView(frameView);
        addView(focusView);

        if (useAltBackground) {
            focusView.setBackgroundResource(R.drawable.bgs_f);
        } else {
            focusView.setBackgroundResource(R.drawable.ooo);
        }
        focusView.setVisibility(INVISIBLE);

        if (!useSolidBackground) {
            if (showDefaultFrame) {
                frameView.setBackground(getResources().getDrawable(android.R.drawable.dialog_holo_dark_frame));
            } else {
                frameView.setVisibility(GONE);
            }
        } else {
            setBackgroundColor(backgroundColor);
        }
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // With autoMeasureScale false, the attribute scale values are overwritten on every focus
        // change, in both directions.
        if (!autoMeasureScale) {
            computeFocusScale();
        }

        Animation animation;
        if (hasFocus) {
            focusView.setPadding(0, 0, 0, 0);
            focusView.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            focusView.setLayoutParams(layoutParams);

            // Removes this layout's own background while it has focus; on loss it is put back only
            // when useSolidBackground is set.
            setBackground(null);
            if (scaleOnFocus) {
                animation = new ScaleAnimation(1.0f, focusScaleX, 1.0f, focusScaleY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                // With scaling off, an identity animation still runs, which replaces any scale
                // kept from a previous animation.
                animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
        } else {
            if (focusView.getVisibility() == VISIBLE) {
                focusView.setVisibility(INVISIBLE);
            }

            if (!useSolidBackground) {
                if (scaleOnFocus) {
                }
            } else {
                setBackgroundColor(backgroundColor);
            }
            if (scaleOnFocus) {
                animation = new ScaleAnimation(focusScaleX, 1.0f, focusScaleY, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
        }
        // Brought to front so that the enlarged view draws over its siblings.
        bringToFront();
        animation.setDuration(50);
        // Fill-after keeps the end scale once the 50 ms run finishes; without it the view would
        // snap back to scale 1.
        animation.setFillAfter(true);
        animation.setAnimationListener(new FocusAnimationListener(hasFocus));
        startAnimation(animation);

        // Listeners run right after the animation starts, not when it ends, and null entries are
        // skipped.
        for (OnAnimationFocusChangeListener listener : focusListeners) {
            if (listener != null) {
                listener.onItemFocusChange(view, hasFocus);
            }
        }
    }

    private List<OnAnimationFocusChangeListener> focusListeners;

    public void clearFocusListeners() {
        focusListeners.clear();
    }

    public void addAnimationFocusChangeListener(OnAnimationFocusChangeListener listener) {
        this.focusListeners.add(listener);
    }

    private class FocusAnimationListener implements Animation.AnimationListener {
        private boolean gainFocus;

        public FocusAnimationListener(boolean gainFocus) {
            this.gainFocus = gainFocus;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public interface OnAnimationFocusChangeListener {
        void onItemFocusChange(View v, boolean hasFocus);
    }
}
