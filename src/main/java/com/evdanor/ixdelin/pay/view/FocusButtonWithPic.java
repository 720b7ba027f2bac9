/*
 * A focusable FrameLayout button with a title, a background container and an optional picture. On
 * focus it behaves like the plain focus button: it raises itself, refreshes the root view, scales
 * up and shows the selected background. On losing focus it scales down and shows the normal
 * background. It uses its own pair of scale animation resources, which are loaded lazily and
 * cached. Callers can show a picture from a resource id with setImagve or remove it with hidePic,
 * and can set or read the title text.
 */
package com.evdanor.ixdelin.pay.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class FocusButtonWithPic extends FrameLayout {

    private Context context;
    private TextView titleView;
    private AnimatorSet animatorSet;
    private Animation scaleSmallAnim,scaleBigAnim;
    private ImageView picView;
    private RelativeLayout bgLayout;

    public FocusButtonWithPic(Context context) {
        super(context);
    }

    public FocusButtonWithPic(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        // This is the only constructor that inflates the layout; initViews depends on the children
        // being attached here.
        LayoutInflater.from(context).inflate(R.layout.view_focus_button_with_pic,this);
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

        // The picture view is looked up together with the other children, so setImagve and hidePic
        // can use it later.
        picView = findViewById(R.id.iv);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus){
            // Bringing the view to the front and refreshing the root keeps the growing button
            // drawn above its siblings.
            bringToFront();
            getRootView().requestLayout();
            getRootView().invalidate();
            playScaleBig();
            updateBackground(gainFocus);
        }else {
            playScaleSmall();
            updateBackground(gainFocus);
        }

        // Calling super after restyling lets the framework's focus handling and listeners run with
        // the new look already applied.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    private void updateBackground(boolean gainFocus){
        if (gainFocus){
            bgLayout.setBackground(getResources().getDrawable(R.mipmap.register_button_select));
        }else {
            bgLayout.setBackground(getResources().getDrawable(R.mipmap.register_button_normal));
        }
    }

    /**
     * Returns the same value as getContent; both read the current title text.
     */
    public String getText(){
        return titleView.getText().toString();
    }

    public void setImagve(int resualt){
        // Setting an image also makes the picture visible again, which undoes an earlier hidePic
        // call.
        picView.setImageResource(resualt);
        picView.setVisibility(View.VISIBLE);
    }
    public void hidePic(){
        // GONE takes the picture out of layout so it uses no space, which INVISIBLE would not do.
        picView.setVisibility(View.GONE);
    }

    public String getContent(){
        return titleView.getText().toString();
    }

    public void setButtonTitle(String content){
        // An empty-string prefix turns a null title into the text "null".
        titleView.setText(""+content);
    }

    /**
     * 缩小放大
     * */
    private void playScaleSmall(){
        if (null == scaleSmallAnim) {
            // These are the variant scale resources used only by this view, loaded once and reused
            // on every later loss of focus.
            scaleSmallAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_small_pro);
        }
        startAnimation(scaleSmallAnim);
    }

    private void playScaleBig(){
        if (null == scaleBigAnim) {
            scaleBigAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_big_pro);
        }
        startAnimation(scaleBigAnim);
    }

}
