/*
 * Four-cell film row template built on BaseTemplate that tracks which cell has focus and decides
 * where focus lands when it enters from a neighbouring template. initItems attaches a focus
 * listener to each click view; the listener records the focused index and restyles the FilmView at
 * the same index, so views and clickViews must both be bound and ordered alike before it runs.
 * setTittle shows or hides the title image and then pulls the content block up or resets it.
 * getItemView and getFocusView turn a neighbour's class and position into one of the four click
 * views, and getCurrentFocusChildPosition reports the last focused index.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.ixdelin.util.DisplayUtil;

import java.util.List;

public class TemplateProperAge extends BaseTemplate<FilmView, BaseTemplateBean> {

    @BindView(R.id.iv_tittle)
    ImageView ivTittle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Index i here pairs with index i of clickViews (anv_i); initItems relies on that pairing.
     */
    @BindViews({R.id.fv_1, R.id.fv_2, R.id.fv_3, R.id.fv_4})
    public List<FilmView> views;
    @BindViews({R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4})
    public List<View> clickViews;


    /**
     * Index of the cell that last gained focus; it starts at 0 and is not cleared when focus
     * leaves the row.
     */
    private int focusIndex = 0;

    public TemplateProperAge(Context context) {
        super(context);
    }

    public TemplateProperAge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_template_short_film;
    }

    @Override
    public int getViewCount() {
        // Matches the four ids bound into views and clickViews.
        return 4;
    }

    @Override
    public List<FilmView> getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return clickViews;
    }

    @Override
    protected void initItems(Context context) {
        // Each click view is cast to AnimationView, so a layout that puts another view type under
        // these ids throws ClassCastException here.
        for (int i = 0; i < clickViews.size(); i++) {
            // Effectively final copy of i, so each listener keeps its own cell index.
            final int t = i;
            ((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener((v, hasFocus) -> {
                // Only a gain of focus updates focusIndex, so after focus leaves the row the value
                // still names the last focused cell.
                if (hasFocus) {
                    focusIndex = t;
                }
                // Runs on both gain and loss of focus, so the cell's name strip switches between
                // the focused style and its own normal colour.
                updateItemFocusStyle(hasFocus, views.get(t).llName, views.get(t).getFontBgColor());
                views.get(t).setFocusText(hasFocus);
            });
        }
    }


    @Override
    public void setTittle(TemplateTemp.TitleBean titleBean) {
        // A null bean and a bean with an empty image both hide the title image.
        if (titleBean != null) {
            if (TextUtils.isEmpty(titleBean.image)) {
                ivTittle.setVisibility(GONE);
            } else {
                ivTittle.setVisibility(VISIBLE);
                loadImage(titleBean.image, ivTittle.getDrawable(), ivTittle);
            }
        } else {
            ivTittle.setVisibility(GONE);
        }
        // Runs after the visibility change, because the margin is chosen from the image's current
        // visibility.
        updateTittleMargin();
    }

    private void updateTittleMargin() {
        boolean hasImg = ivTittle.getVisibility() == VISIBLE;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
        if (hasImg) {
            // A negative top margin of 15 dp pulls the content block up under the visible title
            // image.
            layoutParams.topMargin = DisplayUtil.dpToPxInt(-15);
        } else {
            layoutParams.topMargin = DisplayUtil.dpToPxInt(0);
        }
        rlContent.setLayoutParams(layoutParams);
    }

    /**
     * When focused, the strip becomes transparent and its tv_desc text turns white. When not
     * focused, it gets back normalColor and the normal text colour. The view must contain a
     * TextView with id tv_desc, or findViewById returns null and setTextColor throws.
     */
    private void updateItemFocusStyle(boolean hasFocus, View view, int normalColor) {
        if (hasFocus) {
            view.setBackgroundColor(getResources().getColor(R.color.transparent));
            ((TextView) view.findViewById(R.id.tv_desc)).setTextColor(getResources().getColor(R.color.white));
        } else {
            view.setBackgroundColor(normalColor);
            ((TextView) view.findViewById(R.id.tv_desc)).setTextColor(getResources().getColor(R.color.colorTextNormal));
        }
    }

    // maps a position in the neighbouring template to one of this template's click views
    @Override
    public View getItemView(BaseTemplate preItem, int currentPosition, int itemPosition) {
        // Returns null when preItem matches none of the listed classes.
        View focusView = null;
        if ((preItem instanceof Template5) || (preItem instanceof TemplateChildOpp)
                || (preItem instanceof TemplateChildrenChannel) || (preItem instanceof TemplateFreeMovie)) {
            // Folds a wider neighbour onto four cells: positions 0 and 1 go to cell 0, 2 to cell
            // 1, 3 and 4 to cell 2, and any other value to cell 3. For example, position 4 gives
            // clickViews.get(2).
            if (currentPosition == 0 || currentPosition == 1) {
                focusView = clickViews.get(0);
            } else if (currentPosition == 2) {
                focusView = clickViews.get(1);
            } else if (currentPosition == 3 || currentPosition == 4) {
                focusView = clickViews.get(2);
            } else {
                focusView = clickViews.get(3);
            }
        } else if (preItem instanceof Template11) {
            // Maps position to the same index, so currentPosition must be 0 to 3; any other value
            // makes get throw before the null check is reached.
            if (clickViews.get(currentPosition) != null) {
                focusView = clickViews.get(currentPosition);
            }
        } else if ((preItem instanceof TemplateBoy) || (preItem instanceof TemplateGirl) || (preItem instanceof Template10)) {
            if (clickViews.get(currentPosition) != null) {
                focusView = clickViews.get(currentPosition);
            }
        } else if ((preItem instanceof TemplateHotTop) || (preItem instanceof TemplateProperAge) || (preItem instanceof TemplateRecommend)
                || (preItem instanceof TemplateSmallFilm) || (preItem instanceof TemplateVarity) || (preItem instanceof TemplateVip)) {
            // Neighbours in this group map position to the same index, so currentPosition must
            // again be within 0 to 3.
            focusView = clickViews.get(currentPosition);
        } else if ((preItem instanceof TemplateSpecial)) {
            focusView = clickViews.get(currentPosition);
        }
        return focusView;
    }

    @Override
    public View getFocusView(BaseTemplate preItem, int index, int itemCount) {
        // Only a TemplateRecommend neighbour gets a target: index 4 or 5 goes to cell 0, 6 to cell
        // 1, 7 to cell 2, and 8 or 9 to cell 3. Every other index or neighbour gets null.
        if (preItem instanceof TemplateRecommend) {
            if (index == 4 || index == 5) {
                return clickViews.get(0);
            } else if (index == 6) {
                return clickViews.get(1);
            } else if (index == 7) {
                return clickViews.get(2);
            } else if (index == 8 || index == 9) {
                return clickViews.get(3);
            }
        }
        return null;
    }

    @Override
    public boolean onItemKey(int currentPosition) {
        // Returns true for every position.
        return true;
    }

    @Override
    public int getCurrentFocusChildPosition() {
        return focusIndex;
    }
}
