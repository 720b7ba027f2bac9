/*
 * Shows a row of five film tiles under an optional title that is either an image or a text label.
 * initItems hooks each click view so that a focus change restyles its tile, records focusIndex,
 * and enlarges the title while any child is focused. setTittle stores the title and chooses which
 * header to show, then calls updateTitleMargin to reposition the content. getItemView and
 * getFocusView turn another template's int type into one of the five click views, or into null.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;

import java.util.List;

public class TemplateVip extends BaseTemplate<FilmView, BaseTemplateBean> {
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.iv_tittle)
    ImageView ivTittle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Tile i in views pairs with click view i in clickViews, so both lists must keep the same
     * order and a length of five.
     */
    @BindViews({R.id.fv_1, R.id.fv_2, R.id.fv_3, R.id.fv_4, R.id.fv_5})
    public List<FilmView> views;
    @BindViews({R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5})
    public List<View> clickViews;

    /**
     * Holds the last title given to setTittle, which the focus listener reapplies when the row
     * loses focus.
     */
    private TemplateTemp.TitleBean title;

    /**
     * Holds the index of the last click view to gain focus. It is not reset on focus loss and
     * stays 0 until the first focus.
     */
    private int focusIndex = 0;

    public TemplateVip(Context context) {
        super(context);
    }

    public TemplateVip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_vip;
    }

    @Override
    public int getViewCount() {
        return 5;
    }

    @Override
    protected List<FilmView> getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return clickViews;
    }

    @Override
    protected void initItems(Context context) {
        for (int i = 0; i < clickViews.size(); i++) {
            final int index = i;
            ((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) this.focusIndex = index;
                // On focus, the name bar turns transparent with white tv_desc text. Off focus, it
                // gets the tile's font background and the normal text color.
                setItemFocusStyle(hasFocus, views.get(index).llName, views.get(index).getFontBgColor());
                views.get(index).setFocusText(hasFocus);
                //设置标题
                if (hasChildFocus()) {
                    tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    tvTittle.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    if (title != null) {
                        setTittle(title);
                    }
                }
            });
        }
    }

    @Override
    public View getItemView(BaseTemplate template, int type, int index) {
        // Nothing here catches exceptions, so an index outside 0 to 4 throws
        // IndexOutOfBoundsException to the caller.
        if (template instanceof Template5 ||
                template instanceof TemplateChildOpp ||
                template instanceof TemplateChildrenChannel||
                template instanceof TemplateFreeMovie) {
            // Type 3 gives the third tile, 4 the fourth, and 5 or any higher type the fifth.
            if (type == 0 || type == 1) {
                return clickViews.get(0);
            } else if (type == 2) {
                return clickViews.get(1);
            } else if (type == 3) {
                return clickViews.get(2);
            } else if (type == 4) {
                return clickViews.get(3);
            } else {
                return clickViews.get(4);
            }
        } else if (template instanceof Template11) {
            // Types below 3 map directly, type 3 skips to the fifth tile, and type 4 or more
            // returns null.
            if (type < 3) {
                return clickViews.get(type);
            } else if (type == 3) {
                return clickViews.get(4);
            }
        } else if (template instanceof TemplateBoy ||
                template instanceof TemplateGirl ||
                template instanceof Template10) {
            if (clickViews.get(type) != null) {
                return clickViews.get(type);
            }
        } else if (template instanceof TemplateVip) {
            // TemplateVip is matched here before the next branch, so its type maps straight to the
            // same index; for example, type 3 gives the fourth tile.
            return clickViews.get(type);
        } else if (template instanceof TemplateHotTop ||
                template instanceof TemplateProperAge ||
                template instanceof TemplateRecommend ||
                template instanceof TemplateSmallFilm ||
                template instanceof TemplateVarity ||
                template instanceof TemplateVip) {
            // For the remaining listed templates, types 0 to 2 map directly and any other type
            // goes to the fifth tile, so type 3 gives clickViews.get(4).
            if (type == 0) {
                return clickViews.get(0);
            } else if (type == 1) {
                return clickViews.get(1);
            } else if (type == 2) {
                return clickViews.get(2);
            } else {
                return clickViews.get(4);
            }
        } else if (template instanceof TemplateSpecial) {
            return clickViews.get(type);
        }
        return null;
    }


    @Override
    public void setTittle(TemplateTemp.TitleBean title) {
        this.title = title;
        if (title != null) {
            // An image takes precedence over text, and when neither is set, or title is null, both
            // headers are hidden.
            if (!TextUtils.isEmpty(title.image)) {
                llTittle.setVisibility(View.GONE);
                ivTittle.setVisibility(View.VISIBLE);
                ImageLoader.loadWithDrawable(context, title.image, ivTittle.getDrawable(), ivTittle);
            } else if (!TextUtils.isEmpty(title.text)) {
                ivTittle.setVisibility(View.GONE);
                llTittle.setVisibility(View.VISIBLE);
                tvTittle.setText(title.text);
                try {
                    // No emptiness check is made here, so a missing or unparseable textColor ends
                    // in the catch and leaves the previous color.
                    tvTittle.setTextColor(Color.parseColor(title.textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                llTittle.setVisibility(View.GONE);
                ivTittle.setVisibility(View.GONE);
            }
        } else {
            llTittle.setVisibility(View.GONE);
            ivTittle.setVisibility(View.GONE);
        }
        // Runs after the visibility changes, because it reads them.
        updateTitleMargin();
    }

    private void updateTitleMargin() {
        // With a title shown, the content overlaps upward by 10dp with no offset. With no title,
        // the margin is 0 and the whole view moves up by 20dp.
        boolean showTittle = llTittle.getVisibility() == View.VISIBLE || ivTittle.getVisibility() == View.VISIBLE;
        int offset = 0;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
        if (showTittle) {
            layoutParams.topMargin = DisplayUtil.dpToPxInt(-10);
        } else {
            offset = DisplayUtil.dpToPxInt(-20);
            layoutParams.topMargin = DisplayUtil.dpToPxInt(0);
        }
        offsetTopAndBottom(offset);
        rlContent.setLayoutParams(layoutParams);
    }

    private void setItemFocusStyle(boolean hasFocus, View view, int bgColor) {
        // view is the tile's name bar. When present, it must contain a TextView with id tv_desc.
        if (view == null) return;
        if (hasFocus) {
            view.setBackgroundColor(getResources().getColor(R.color.transparent));
            ((TextView) view.findViewById(R.id.tv_desc)).setTextColor(getResources().getColor(R.color.white));
        } else {
            view.setBackgroundColor(bgColor);
            ((TextView) view.findViewById(R.id.tv_desc)).setTextColor(getResources().getColor(R.color.colorTextNormal));
        }
    }

    @Override
    public View getFocusView(BaseTemplate template, int type, int index) {
        // Only TemplateRecommend maps: types 4 and 5 go to tile 0, then 6, 7, 8 and 9 go to tiles
        // 1, 2, 3 and 4. All other cases give null.
        if (template instanceof TemplateRecommend) {
            if (type == 4 || type == 5) {
                return clickViews.get(0);
            } else if (type == 6) {
                return clickViews.get(1);
            } else if (type == 7) {
                return clickViews.get(2);
            } else if (type == 8) {
                return clickViews.get(3);
            } else if (type == 9) {
                return clickViews.get(4);
            }
        }
        return null;
    }

    @Override
    public boolean onItemKey(int index) {
        // Always reports the key as handled.
        return true;
    }

    @Override
    public int getCurrentFocusChildPosition() {
        return focusIndex;
    }
}
