/*
 * A focusable text label over a background container, which both constructors inflate. On focus it
 * raises itself above its siblings, refreshes the root view, plays a grow animation and applies
 * the selected image as background. On losing focus it plays a shrink animation and applies a
 * separate drawable resource as background. The scale animations are loaded lazily and reused
 * afterwards. Callers set the text with setTextTitle and read it with getContent.
 */
package com.evdanor.ixdelin.pay.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class FocusTextView extends FrameLayout {

    private Context context;
    private TextView titleView;
    private ImageView focusView;
    private AnimatorSet animatorSet;
    private Animation scaleSmallAnim,scaleBigAnim;
    private RelativeLayout bgLayout;

    public FocusTextView(Context context) {
        super(context);
        this.context = context;
        // Inflating in the one-argument constructor as well means the view works when created in
        // code, not only from XML.
        LayoutInflater.from(context).inflate(R.layout.view_focuse_text, this);
        initViews();
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_focuse_text, this);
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

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus){
            // Raising the view and refreshing the root keeps the enlarged label drawn above its
            // neighbours.
            bringToFront();
            getRootView().requestLayout();
            getRootView().invalidate();
            playScaleBig();
            updateBackground(gainFocus);
        }else {
            playScaleSmall();
            updateBackground(gainFocus);
        }
        // Super runs after the restyling, so focus listeners see the final appearance.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    private void updateBackground(boolean gainFocus){
        if (gainFocus){
            // setBackgroundResource takes a resource id directly, so the unfocused state can use a
            // drawable resource while the focused state uses a mipmap.
            bgLayout.setBackgroundResource(R.mipmap.register_button_select);
        }else {
            bgLayout.setBackgroundResource(R.drawable.bg_circle_yellow_size);
        }
    }

    public void setFocusView(ImageView focusView){
        this.focusView = focusView;
    }

    public String getContent(){
        return titleView.getText().toString();
    }



    public void setTextTitle(String content){
        // An empty-string prefix shows a null argument as "null".
        titleView.setText(""+content);
    }

    /**
     * 缩小放大
     * */
    private void playScaleSmall(){
        // The animation is loaded on first use and the same instance is restarted on later focus
        // changes.
        if (null == scaleSmallAnim) {
            scaleSmallAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_small);
        }
        startAnimation(scaleSmallAnim);
    }

    private void playScaleBig(){
        if (null == scaleBigAnim) {
            scaleBigAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_big);
        }
        startAnimation(scaleBigAnim);
    }

}
