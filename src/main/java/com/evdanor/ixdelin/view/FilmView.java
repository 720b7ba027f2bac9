/*
 * Shows one content tile: it inflates item_film into itself, binds its child views through
 * ButterKnife, and then setBean fills a name bar, an optional description, two corner label
 * images, a score or episode badge and a poster image from a BaseTemplateBean. The hideDesc,
 * showName and propPage flags are read from XML in the two-argument constructor before initView
 * runs. initView uses them to pick which text rows show and what color the name bar has. setBean
 * may override the text and background colors from the bean. The playingVideo flag set through
 * setPlayVideo makes later setBean calls show the placeholder instead of loading a poster.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;

public class FilmView extends BaseView {
    @BindView(R.id.tv_desc)
    InnerMarqueeTextView tvDesc;
    @BindView(R.id.tv_name)
    InnerMarqueeTextView tvName;
    @BindView(R.id.iv_film)
    ImageView ivFilm;
    @BindView(R.id.iv_top_left)
    ImageView ivTopLeft;
    @BindView(R.id.iv_top_right)
    ImageView ivTopRight;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.ll_name)
    public LinearLayout llName;
    @BindView(R.id.tv_score)
    TextView tvScore;

    /**
     * Kept from initView for image loading and for resolving the badge text colors in setBean.
     */
    Context context;
    /**
     * Last bean passed to setBean, including null.
     */
    BaseTemplateBean bean;
    /**
     * Flags read from the FilmView styleable attributes; the one-argument constructor keeps these
     * defaults. hideDesc is also changed by setIsShowSubTittle and is read again by setBean.
     */
    private boolean hideDesc;
    private boolean showName = true;
    private boolean propPage = false;
    /**
     * Changed only through setPlayVideo; setBean reads it to skip loading poster URLs.
     */
    private boolean playingVideo = false;
    /**
     * Color returned by getFontBgColor: color_prop_page or colorBgItem from initView, replaced
     * whenever a bean carries a parsable fontBgColor.
     */
    private int fontBgColor;

    public FilmView(Context context) {
        super(context);
        initView(context);
    }

    public FilmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 feeds showName, 1 hideDesc and 2 propPage. They must be read before initView,
        // which applies them.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FilmView);
        hideDesc = ta.getBoolean(1, false);
        showName = ta.getBoolean(0, true);
        propPage = ta.getBoolean(2, false);
        // The TypedArray is recycled once the three values are copied out.
        ta.recycle();
        initView(context);
    }

    private void initView(Context context) {
        // Inflation must come before ButterKnife.bind, which looks the @BindView ids up among the
        // inflated children.
        inflate(context, R.layout.item_film, this);
        this.context = context;
        ButterKnife.bind(this);
        // The badge stays hidden until setBean finds a text for it.
        flBottom.setVisibility(View.GONE);
        if (hideDesc) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
        }
        // Only the prop-page variant repaints the name bar here; otherwise the bar keeps its
        // layout background and only the reported fontBgColor is set.
        if (propPage) {
            int i = getResources().getColor(R.color.color_prop_page);
            llName.setBackgroundColor(i);
            fontBgColor = i;
        } else {
            fontBgColor = getResources().getColor(R.color.colorBgItem);
        }
        if (showName) {
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.GONE);
        }
        // With both texts hidden, the whole name bar is removed.
        if (hideDesc && !showName) {
            llName.setVisibility(View.GONE);
        }
        if (playingVideo) {
            ivFilm.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFocusText(boolean isFocus) {
        tvName.setMarqueeFocused(isFocus);
        tvDesc.setMarqueeFocused(isFocus);
        if (isFocus) {
            tvDesc.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvDesc.setTextColor(getResources().getColor(R.color.colorTextNormal));
        }
    }

    public int getFontBgColor() {
        return fontBgColor;
    }

    /**
     * Fills every part of the tile from the bean; a null bean resets it to empty texts, the
     * placeholder image and invisible labels.
     */
    @Override
    public void setBean(BaseTemplateBean bean) {
        this.bean = bean;
        if (bean != null) {
            AppLogger.debug("TemplateVarity,not null");
            // An empty name leaves whatever text the tile already shows.
            if (!TextUtils.isEmpty(bean.name)) {
                tvName.setText(bean.name);
            }
            // With a description, the name loses its padding. Without one, and unless the flag
            // hides the description, the name gets 15 dp top and bottom padding and the
            // description row is removed.
            if (!TextUtils.isEmpty(bean.desc)) {
                tvName.setPadding(0, 0, 0, 0);
                tvDesc.setText(bean.desc);
                if (!hideDesc) {
                    tvDesc.setVisibility(VISIBLE);
                }
            } else {
                if (!hideDesc) {
                    tvName.setPadding(0, DisplayUtil.dpToPxInt(15), 0, DisplayUtil.dpToPxInt(15));
                    tvDesc.setVisibility(GONE);
                }
            }
            // Each corner label is shown and loaded only when its URL is non-empty; otherwise it
            // is removed from layout.
            if (!TextUtils.isEmpty(bean.labelA)) {
                ivTopLeft.setVisibility(View.VISIBLE);
                loadImage(ivTopLeft, bean.labelA);
            } else {
                ivTopLeft.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.labelB)) {
                ivTopRight.setVisibility(View.VISIBLE);
                loadImage(ivTopRight, bean.labelB);
            } else {
                ivTopRight.setVisibility(View.GONE);
            }
            // topShow holds an episode text and bottomShow a score. For sourceType 4, a non-blank
            // updateNum such as "12" gives the update text with 12. For other types, updateNum
            // "20" with count 20 gives 20 >= 20 and the total text with count; updateNum "8" with
            // count 20 gives the update text with 8. When that test fails, a non-blank score such
            // as "8" becomes bottomShow only if count is 0.
            String bottomShow = null;
            String topShow = null;
            // A non-numeric sourceType or updateNum, or a null updateNum, score or sourceType,
            // throws inside this block; the catch clears both texts, so no badge is shown.
            try {
                flBottom.setVisibility(View.GONE);
                if (Integer.parseInt(bean.sourceType) == 4) {
                    if (!TextUtils.isEmpty(bean.updateNum.trim())) {
                        topShow = String.format("更新至%s期", bean.updateNum);
                    } else {
                        bottomShow = null;
                        topShow = null;
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.updateNum.trim()) && bean.count > 0) {
                        if (Integer.valueOf(bean.updateNum) >= bean.count) {
                            topShow = String.format("全%s集", bean.count);
                        } else {
                            topShow = String.format("更新至%s集", bean.updateNum);
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.score.trim()) && bean.count == 0) {
                            bottomShow = bean.score;
                        } else {
                            bottomShow = null;
                            topShow = null;
                        }
                    }
                }
            } catch (Exception e) {
                bottomShow = null;
                topShow = null;
                flBottom.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // topShow wins when both are set: it is drawn white at 18 sp, while a score is drawn
            // in movieTypeCharge at 20 sp. bringToFront keeps the badge text above its siblings.
            if (!TextUtils.isEmpty(bottomShow) || !TextUtils.isEmpty(topShow)) {
                if (!TextUtils.isEmpty(topShow)) {
                    tvScore.setText(topShow);
                    tvScore.setVisibility(View.VISIBLE);
                    tvScore.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    tvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    flBottom.setVisibility(View.VISIBLE);
                    tvScore.bringToFront();
                } else if (!TextUtils.isEmpty(bottomShow)) {
                    if (!TextUtils.isEmpty(bottomShow)) {
                        // Scores get one decimal place: "8" becomes "8.0", and "10", which has two
                        // characters, is matched on its own to become "10.0"; "8.5" is left as is.
                        if ("10".equals(bottomShow) || bottomShow.length() == 1) {
                            bottomShow += ".0";
                        }
                    }
                    tvScore.setText(bottomShow);
                    tvScore.setVisibility(View.VISIBLE);
                    tvScore.setTextColor(context.getResources().getColor(R.color.movieTypeCharge));
                    tvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    flBottom.setVisibility(View.VISIBLE);
                    tvScore.bringToFront();
                } else {
                    flBottom.setVisibility(View.GONE);
                }
            } else {
                flBottom.setVisibility(View.GONE);
            }
            // A missing or unparsable fontColor throws and is ignored, keeping the current name
            // color.
            try {
                tvName.setTextColor(Color.parseColor(bean.fontColor));
            } catch (Exception e) {
            }
            // A parsable background color repaints the name bar and replaces the value
            // getFontBgColor returns; otherwise both stay as they were.
            try {
                int fontBgColor = Color.parseColor(bean.fontBgColor);
                llName.setBackgroundColor(fontBgColor);
                this.fontBgColor = fontBgColor;
            } catch (Exception e) {
            }
            // focusEnabled, inherited from BaseView, picks the fallback image after
            // defaultImageUrl: vertical when true, horizontal when false. While playingVideo is
            // true, both URL branches fail and the placeholder is shown.
            if (focusEnabled) {
                if (!TextUtils.isEmpty(bean.defaultImageUrl) && !playingVideo) {
                    loadImage(ivFilm, bean.defaultImageUrl);
                } else if (!TextUtils.isEmpty(bean.verticalImageUrl) && !playingVideo) {
                    loadImage(ivFilm, bean.verticalImageUrl);
                } else {
                    ivFilm.setImageResource(R.drawable.icon_placeholder_land_and_port);
                }
            } else {
                if (!TextUtils.isEmpty(bean.defaultImageUrl) && !playingVideo) {
                    loadImage(ivFilm, bean.defaultImageUrl);
                } else if (!TextUtils.isEmpty(bean.horizontalImageUrl) && !playingVideo) {
                    loadImage(ivFilm, bean.horizontalImageUrl);
                } else {
                    ivFilm.setImageResource(R.drawable.icon_placeholder_land_and_port);
                }
            }
        } else {
            AppLogger.debug("TemplateVarity,null");
            flBottom.setVisibility(View.GONE);
            // Clearing Glide first cancels any pending load into ivFilm, so a late result cannot
            // replace the placeholder. The labels become INVISIBLE and keep their space.
            Glide.clear(ivFilm);
            ivFilm.setImageResource(R.drawable.icon_placeholder_land_and_port);
            tvName.setText("");
            tvDesc.setText("");
            tvScore.setText("");
            ivTopLeft.setVisibility(View.INVISIBLE);
            ivTopRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every image load in this view uses the same placeholder drawable.
     */
    private void loadImage(ImageView imageView, String url) {
        ImageLoader.loadWithPlaceholder(context, url, R.drawable.icon_placeholder_land_and_port, imageView);
    }

    /**
     * Stores the flag and redraws but does not reload ivFilm, so the change takes effect on the
     * next setBean.
     */
    public void setPlayVideo(boolean playingVideo) {
        this.playingVideo = playingVideo;
        invalidate();
    }

    /**
     * Keeps hideDesc in step so later setBean calls respect the new choice; it leaves name padding
     * and the name bar untouched.
     */
    public void setIsShowSubTittle(boolean isShowSubTittle) {
        hideDesc = !isShowSubTittle;
        if (isShowSubTittle) {
            tvDesc.setVisibility(VISIBLE);
        } else {
            tvDesc.setVisibility(GONE);
        }
    }


}
