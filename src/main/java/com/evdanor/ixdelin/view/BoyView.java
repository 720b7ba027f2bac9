/*
 * Shows one tile in one of three layouts, head, nail or body, picked once at construction from two
 * XML flags, with head taking priority. The focus view of the inflated layout reports focus back
 * to this class, which shows the matching highlight background and scales the whole tile. setBean
 * loads the tile image with a center crop and rounded top corners, preferring the default URL over
 * the horizontal one.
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

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BoyView extends BaseView implements View.OnFocusChangeListener {

    /**
     * Both flags are read only in the XML constructor, so a view built with just a Context always
     * gets the body layout.
     */
    boolean headEnabled = false;
    boolean nailEnabled = false;
    Context context;
    ImageView headImage;
    ImageView headFocusBg;
    ImageView bodyImage;
    View focusView;
    ImageView bodyFocusBg;

    public BoyView(Context context) {
        super(context);
        initView(context);
    }

    public BoyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the head flag and index 1 the nail flag; if both are true, head wins in
        // initView.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.BoyView);
        headEnabled = t.getBoolean(0, false);
        nailEnabled = t.getBoolean(1, false);
        t.recycle();
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        if (headEnabled) {
            inflate(context, R.layout.item_boy_head, this);
            headImage = (ImageView) findViewById(R.id.iv_boy_head);
            headFocusBg = (ImageView) findViewById(R.id.iv_head_focus_bg);
            // Only the head and body layouts fill the image and focus-background fields; in nail
            // mode those fields stay null, so later code must check the mode before touching them.
            focusView = findViewById(R.id.rl_head_focus);
        } else if (nailEnabled) {
            inflate(context, R.layout.item_boy_nail, this);
            focusView = findViewById(R.id.iv_nail_focus);
        } else {
            inflate(context, R.layout.item_boy_body, this);
            bodyImage = (ImageView) findViewById(R.id.iv_boy_body);
            focusView = findViewById(R.id.rl_body_focus);
            bodyFocusBg = (ImageView) findViewById(R.id.iv_body_focus_bg);
        }
        // The focus view is wired to this class only if it is one of the two fan-out types; any
        // other type gets no focus handling from here.
        if (focusView instanceof BoyGirlImageView) {
            ((BoyGirlImageView)focusView).addOnItemFocusChangeListener(this);
        } else if (focusView instanceof BoyGirlRelativeLayout) {
            ((BoyGirlRelativeLayout)focusView).addOnItemFocusChangeListener(this);
        }
    }

    /**
     * Returns the focus view of whichever layout was inflated, which is the view that actually
     * takes focus rather than this tile.
     */
    public View getClickView() {
        return focusView;
    }

    @Override
    public void setFocusText(boolean focused) {

    }

    @Override
    public void setBean(BaseTemplateBean bean) {
        if (null != bean) {
            // An empty default URL falls back to the horizontal URL; in nail mode neither branch
            // loads anything, so the nail layout keeps its own content.
            if (!TextUtils.isEmpty(bean.defaultImageUrl)) {
               if (headEnabled) {
                   // Crops to fill the view, then rounds only the top two corners by 15 dp with no
                   // margin.
                   ImageLoader.loadWithTransforms(context,bean.defaultImageUrl,headImage,new CenterCrop(context),
                           new RoundedCornersTransformation(context, DisplayUtil.dpToPxInt(15), 0, RoundedCornersTransformation.CornerType.TOP));
               } else if (!nailEnabled) {
                   ImageLoader.loadWithTransforms(context,bean.defaultImageUrl,bodyImage,new CenterCrop(context),
                           new RoundedCornersTransformation(context, DisplayUtil.dpToPxInt(15), 0, RoundedCornersTransformation.CornerType.TOP));
               }
            } else {
                if (headEnabled) {
                    ImageLoader.loadWithTransforms(context,bean.horizontalImageUrl,headImage,new CenterCrop(context),
                            new RoundedCornersTransformation(context, DisplayUtil.dpToPxInt(15), 0, RoundedCornersTransformation.CornerType.TOP));
                } else if (!nailEnabled) {
                    ImageLoader.loadWithTransforms(context,bean.horizontalImageUrl,bodyImage,new CenterCrop(context),
                            new RoundedCornersTransformation(context, DisplayUtil.dpToPxInt(15), 0, RoundedCornersTransformation.CornerType.TOP));
                }
            }
        }

    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Only the body and head focus views have a background to toggle; the nail focus view
        // matches neither case and only gets the scale below.
        switch (view.getId()) {
            case R.id.rl_body_focus:
                if (b) {
                    bodyFocusBg.setVisibility(View.VISIBLE);
                } else {
                    bodyFocusBg.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_head_focus:
                if (b) {
                    headFocusBg.setVisibility(View.VISIBLE);
                } else {
                    headFocusBg.setVisibility(View.INVISIBLE);
                }
                break;
        }

        if (b) {
            // Grows from 100% to 104% in both axes around the tile's center over 200 ms; fillAfter
            // keeps it enlarged afterwards, and bringToFront lets the enlarged tile draw over its
            // neighbours.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.04f, 1, 1.04f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            bringToFront();
            scaleAnimation.setDuration(200);
            scaleAnimation.setFillAfter(true);
            startAnimation(scaleAnimation);
        } else {
            // Clearing the animation drops the kept scale, so the tile snaps back to full size at
            // once.
            clearAnimation();
        }
    }
}
