/*
 * A focusable image tile. An image is loaded from a URL through ImageLoader, and a separate focus
 * icon is shown only while the tile has focus. When focus is gained, the tile raises itself above
 * its siblings, refreshes the root view and plays a cached grow animation. When focus is lost, it
 * plays a shrink animation and hides the icon. The context captured in the inflating constructor
 * is the one passed to ImageLoader.
 */
package com.evdanor.ixdelin.pay.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.ImageLoader;

public class FocusImageView extends FrameLayout {

    private Context context;
    private ImageView imageView;
    private ImageView focusView;
    private AnimatorSet animatorSet;
    private Animation scaleSmallAnim,scaleBigAnim;
    private RelativeLayout bgLayout;
    private ImageView focuseIcon;

    public FocusImageView(Context context) {
        super(context);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context,attrs);
        // The stored context is used later by setImageData.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_focus_img,this);
        initViews();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    private void initViews(){
        setWillNotDraw(false);

        setChildrenDrawingOrderEnabled(true);

        imageView = findViewById(R.id.img_iv);
        // The focus icon is separate from the main image, so focus styling never replaces the
        // loaded picture.
        focuseIcon = findViewById(R.id.focuse_iv);
        bgLayout = findViewById(R.id.rl_bg);

        animatorSet = new AnimatorSet();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus){
            // Raising the tile and refreshing the root view keeps the scaled-up tile drawn above
            // its neighbours.
            bringToFront();
            getRootView().requestLayout();
            getRootView().invalidate();
            playScaleBig();
            updateFocusIcon(gainFocus);
        }else {
            playScaleSmall();
            updateFocusIcon(gainFocus);
        }

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    private void updateFocusIcon(boolean gainFocus){
        if (gainFocus){
            focuseIcon.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the icon's space reserved, so the layout does not shift each time
            // focus toggles.
            focuseIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setFocusView(ImageView focusView){
        this.focusView = focusView;
    }



    /**
     * 缩小放大
     * */
    private void playScaleSmall(){
        // The animation is loaded once and reused on every later focus change.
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

    public void setImageData(String url){
        // A null or empty URL returns without touching the view, so whatever image was shown
        // before stays in place.
        if (!TextUtils.isEmpty(url)){
            ImageLoader.loadImage(context,url,imageView);
        }
    }

}
