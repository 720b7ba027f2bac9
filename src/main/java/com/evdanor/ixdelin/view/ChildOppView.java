/*
 * Shows one tile image in an inner BoyGirlImageView and reacts when that image gains or loses
 * focus: it can swap to the bean's focused image, scales the tile, and passes the event to its own
 * listeners with the tile as the view. The bean given to setBean is kept so focus changes can
 * reload its images.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.ixdelin.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChildOppView extends BaseView<BaseTemplateBean> implements View.OnFocusChangeListener {
    BoyGirlImageView imageView;
    Context context;
    BaseTemplateBean bean;
    /**
     * Read from XML attribute index 0 in the attrs constructor, default true; when false the image
     * never changes on focus.
     */
    boolean focusImageEnabled = true;
    List<OnFocusChangeListener> focusListeners = new ArrayList<>();

    public ChildOppView(Context context) {
        super(context);
        initView(context);
    }

    public ChildOppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ChildOppView);
        focusImageEnabled = t.getBoolean(0, true);
        t.recycle();
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.item_child_opp, this);
        // The layout must hold a BoyGirlImageView with this id, or the cast fails.
        imageView = (BoyGirlImageView) findViewById(R.id.iv_body);
        imageView.addOnItemFocusChangeListener(this);
    }

    public void addOnItemFocusChangeListener(OnFocusChangeListener onItemFocusChangeListener) {
        focusListeners.add(onItemFocusChangeListener);
    }

    @Override
    public void setFocusText(boolean focused) {

    }

    @Override
    public void setBean(BaseTemplateBean bean) {
        this.bean =bean;
        if (null != bean) {
            if (!TextUtils.isEmpty(bean.defaultImageUrl)) {
                loadImage(imageView, bean.defaultImageUrl);
            } else {
                loadImage(imageView, bean.horizontalImageUrl);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Before setBean there is no bean, so focus only animates and notifies. On blur the image
        // returns by the same default-then-horizontal rule that setBean uses.
        if (bean != null && focusImageEnabled) {
            if (b) {
                loadImage(imageView, bean.focusedImageUrl);
            } else if (!TextUtils.isEmpty(bean.defaultImageUrl)) {
                loadImage(imageView, bean.defaultImageUrl);
            } else {
                loadImage(imageView, bean.horizontalImageUrl);
            }
        }
        if (b) {
            // Grows to 105% around the center in 200 ms and stays there through fillAfter;
            // clearAnimation on blur resets it at once.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.05f, 1, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            bringToFront();
            scaleAnimation.setDuration(200);
            scaleAnimation.setFillAfter(true);
            startAnimation(scaleAnimation);
        } else {
            clearAnimation();
        }
        for (OnFocusChangeListener onFocusChangeListener : focusListeners) {
            // Listeners receive this tile, not the inner image that actually took focus.
            onFocusChangeListener.onFocusChange(this, b);
        }
    }

    private void loadImage(ImageView imageView, String defaultImageUrl) {
        // Empty or null URLs are skipped, so an empty focused URL leaves the current image in
        // place; otherwise the loaded drawable is set from the callback.
        if (!TextUtils.isEmpty(defaultImageUrl)) {
            ImageLoader.loadWithCallback(context, defaultImageUrl,
                    (drawable, animation) -> imageView.setImageDrawable(drawable));
        }
    }
}
