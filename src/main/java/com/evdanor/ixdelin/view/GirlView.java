/*
 * Image tile with three layouts chosen by XML flags: head when isHead, otherwise nail when isNail,
 * otherwise body. The chosen layout's focus view reports focus changes back to this class. On
 * focus it shows the focus background and scales the whole tile to 105% around its center; on loss
 * it hides the background and drops the scale. setBean loads the bean's default image, or the
 * horizontal one when that is empty, into the head or body image.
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

public class GirlView extends BaseView implements View.OnFocusChangeListener {
    ImageView imageView;
    Context context;
    /**
     * Read from GirlView attributes before initView; the one-argument constructor keeps both false
     * and so uses the body layout.
     */
    boolean isNail = false;
    boolean isHead = false;
    View focusView;
    ImageView focusBgView;

    public GirlView(Context context) {
        super(context);
        initView(context);
    }

    public GirlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 feeds isNail and index 1 feeds isHead.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GirlView);
        isNail = ta.getBoolean(0, false);
        isHead = ta.getBoolean(1, false);
        ta.recycle();
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        if (isHead) {
            inflate(context, R.layout.item_girl_head, this);
            focusView = findViewById(R.id.rl_focus);
            imageView = (ImageView) findViewById(R.id.iv_girl_head);
            focusBgView = (ImageView) findViewById(R.id.view_foucs_bg);
        } else if (isNail) {
            inflate(context, R.layout.item_girl_nail, this);
            focusView = findViewById(R.id.iv_focus);
        } else {
            inflate(context, R.layout.item_girl_body, this);
            imageView = (ImageView) findViewById(R.id.iv_girl_body);
            focusView = findViewById(R.id.rl_focus);
            focusBgView = (ImageView) findViewById(R.id.view_foucs_bg);
        }
        // Only these two view types accept the listener; with any other type, this view never
        // reacts to focus.
        if (focusView instanceof BoyGirlImageView) {
            ((BoyGirlImageView) focusView).addOnItemFocusChangeListener(this);
        } else if (focusView instanceof BoyGirlRelativeLayout) {
            ((BoyGirlRelativeLayout) focusView).addOnItemFocusChangeListener(this);
        }
    }

    /**
     * Exposes the focusable child so callers can attach click handling to it.
     */
    public View getClickView() {
        return focusView;
    }

    @Override
    public void setBean(BaseTemplateBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.defaultImageUrl)) {
                if (!isNail) {
                    ImageLoader.loadWithPlaceholder(context, bean.defaultImageUrl,
                            R.drawable.icon_placeholder_land_and_port, imageView);
                }
            } else {
                if (!isNail) {
                    ImageLoader.loadWithPlaceholder(context, bean.horizontalImageUrl,
                            R.drawable.icon_placeholder_land_and_port, imageView);
                }
            }
        }
    }

    /**
     * The tile has no text, so there is nothing to change.
     */
    @Override
    public void setFocusText(boolean isFocus) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (focusBgView != null) {
                focusBgView.setVisibility(View.VISIBLE);
            }
            // A 0.5 pivot relative to self scales about the center. bringToFront draws the
            // enlarged tile over its neighbors, and fillAfter keeps it scaled after the 200 ms
            // run.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            this.bringToFront();
            scaleAnimation.setDuration(200);
            scaleAnimation.setFillAfter(true);
            startAnimation(scaleAnimation);
        } else {
            if (focusBgView != null) {
                focusBgView.setVisibility(View.GONE);
            }
            // Removing the animation drops the kept scale at once, with no shrink animation.
            clearAnimation();
        }
    }
}
