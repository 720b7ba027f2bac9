/*
 * Shows a template item as a poster image, with an optional name bar and an optional more marker.
 * setBean loads the image and name and applies the bottom-bar flag, so setBottomVisible must be
 * called before setBean to have any effect. The more marker comes from a layout attribute at
 * construction, or later from setIsMore.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.ixdelin.util.ImageLoader;

public class SpecialPosterView extends BaseView {

  @BindView(R.id.iv_film)
  ImageView ivFilm;
  @BindView(R.id.rl_bottom)
  RelativeLayout rlBottom;
  @BindView(R.id.tv_more)
  RelativeLayout tvMore;
  @BindView(R.id.tv_name)
  InnerMarqueeTextView tvName;
  BaseTemplateBean bean;
  Context context;
  boolean moreEnabled;
  private boolean bottomVisible = false;

  public SpecialPosterView(Context context) {
    super(context);
    // Built without attributes, moreEnabled stays false, so the more marker starts hidden.
    initView(context);
  }

  public SpecialPosterView(Context context, AttributeSet attrs) {
    super(context,attrs);
    // Index 0 of the SpecialPosterView styleable is read as the more flag, defaulting to false. It
    // must be read before initView, which applies it.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpecialPosterView);
    moreEnabled = typedArray.getBoolean(0, false);
    typedArray.recycle();
    initView(context);
  }

  public void setBottomVisible(boolean visible) {
    this.bottomVisible = visible;
  }

  @Override
  public void setBean(BaseTemplateBean bean) {
    this.bean = bean;
    if (bean == null) {
      return;
    }
    // The default image is preferred; if it is empty, the vertical image address is used instead.
    if (!TextUtils.isEmpty(bean.defaultImageUrl)) {
      ImageLoader.loadWithPlaceholder(context, bean.defaultImageUrl, R.drawable.icon_placeholder_land_and_port, ivFilm);
    } else {
      ImageLoader.loadWithPlaceholder(context, bean.verticalImageUrl, R.drawable.icon_placeholder_land_and_port, ivFilm);
    }
    // An empty name leaves whatever text the view already had, for example from an earlier bean.
    if (!TextUtils.isEmpty(bean.name)) {
      tvName.setText(bean.name);
    }

    if (bottomVisible) {
      rlBottom.setVisibility(VISIBLE);
      tvName.setVisibility(VISIBLE);
    } else {
      rlBottom.setVisibility(GONE);
      tvName.setVisibility(GONE);
    }
  }

  @Override
  public void setFocusText(boolean isFocus) {
    this.tvName.setMarqueeFocused(isFocus);
  }

  private void initView(Context context) {
    this.context = context;
    inflate(context, R.layout.item_main_poster_special, this);
    ButterKnife.bind(this);
    if (moreEnabled) {
      tvMore.setVisibility(VISIBLE);
    } else {
      tvMore.setVisibility(GONE);
    }
  }

  public void setIsMore(boolean isMore) {
    if (isMore) {
      tvMore.setVisibility(VISIBLE);
    } else {
      tvMore.setVisibility(GONE);
    }
  }
}
