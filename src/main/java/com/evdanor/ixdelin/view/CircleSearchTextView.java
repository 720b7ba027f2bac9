/*
 * A search result tile showing a round head image and a marquee name. An XML attribute can give a
 * starting head drawable; setBean then loads the result's image cropped to a circle and sets its
 * name. Focus changes scale the tile, recolor the name, swap the ring behind the head and notify
 * the listeners added here.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.SearchResultBean;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CircleSearchTextView extends BaseView<SearchResultBean> {

    Context context;
    @BindView(R.id.tv_name)
    InnerMarqueeTextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    BaseTemplateBean bean;
    /**
     * Set only from XML, using the CircleTextView attribute set; stays null for views built in
     * code.
     */
    Drawable headDrawable;

    List<OnFocusChangeListener> focusListeners = new ArrayList<>();

    public CircleSearchTextView(Context context) {
        super(context);
        initView(context);
    }

    public CircleSearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView);
        headDrawable = t.getDrawable(0);
        t.recycle();
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_search_circle_text, this);
        this.context = context;
        // Binding must come before the head drawable is applied, since ivHead is null until then.
        ButterKnife.bind(this);
        if (headDrawable != null) {
            ivHead.setImageDrawable(headDrawable);
        }
    }

    @Override
    public void setBean(SearchResultBean bean) {
        this.bean = bean;
        // The bean must not be null. The default URL is tried first, then the vertical one; if
        // both are empty nothing loads and the previous head image stays, though the name is still
        // updated.
        if (!TextUtils.isEmpty(bean.defaultImageUrl)) {
            ImageLoader.loadTransformed(context, bean.defaultImageUrl,
                    R.mipmap.icon_placeholder_circle, ivHead, new CenterCrop(context), new CropCircleTransformation(context));
        } else if (!TextUtils.isEmpty(bean.verticalImageUrl)) {
            ImageLoader.loadTransformed(context, bean.verticalImageUrl,
                    R.mipmap.icon_placeholder_circle, ivHead, new CenterCrop(context), new CropCircleTransformation(context));
        }
        tvName.setText(bean.name);
    }

    @Override
    public void setFocusText(boolean focused) {
        // Invalidating asks for a redraw, so the changed marquee state is drawn.
        tvName.setMarqueeFocused(focused);
        tvName.invalidate();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Calling super first keeps the framework focus handling, including any
        // OnFocusChangeListener set on this view.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            ViewScaleAnimator.getInstance().scaleUpSmall(this);
            tvName.setTextColor(getResources().getColor(R.color.colorBlue));
            ivHead.setBackgroundResource(R.mipmap.yuanquan_f);
        } else {
            ViewScaleAnimator.getInstance().scaleDownSmall(this);
            tvName.setTextColor(getResources().getColor(R.color.colorWhite));
            ivHead.setBackgroundResource(R.mipmap.circle_bg);

        }
        // Listeners are called after the tile's own changes, with the tile as the view.
        for (OnFocusChangeListener onFocusChangeListener : focusListeners) {
            onFocusChangeListener.onFocusChange(this, gainFocus);
        }
    }

    public void addOnItemFocusChangeListener(OnFocusChangeListener onItemFocusChangeListener) {
        focusListeners.add(onItemFocusChangeListener);
    }

}
