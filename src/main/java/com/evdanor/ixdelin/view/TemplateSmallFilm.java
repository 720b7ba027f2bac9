/*
 * Four-cell template of ChildOppView items with an optional title image. Its focus listeners only
 * record which cell last gained focus, so cells are not restyled here. setTittle shows or hides
 * the title image and leaves the content margin alone. getItemView and getFocusView map a
 * neighbouring template's class and position to one of the four click views, and onItemKey answers
 * true for every position.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.BindViews;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.TemplateTemp;

import java.util.List;

public class TemplateSmallFilm extends BaseTemplate<ChildOppView, BaseTemplateBean> {

    @BindView(R.id.iv_tittle)
    ImageView ivTittle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Cells iv_1 to iv_4 pair by index with click views anv_1 to anv_4.
     */
    @BindViews({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4})
    public List<ChildOppView> views;
    @BindViews({R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4})
    public List<View> clickViews;
    /**
     * Last cell index that gained focus, starting at 0 and never cleared.
     */
    private int focusIndex = 0;

    public TemplateSmallFilm(Context context) {
        super(context);
    }

    public TemplateSmallFilm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        // The layout id is item_template_proper_age.
        return R.layout.item_template_proper_age;
    }

    @Override
    public int getViewCount() {
        // Matches the four bound ids.
        return 4;
    }

    @Override
    public List<ChildOppView> getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return clickViews;
    }

    @Override
    protected void initItems(Context context) {
        // Each click view must be an AnimationView or the cast throws.
        for (int i = 0; i < clickViews.size(); i++) {
            final int t = i;
            ((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener((v, hasFocus) -> {
                // A loss of focus changes nothing, so the index keeps naming the last focused
                // cell.
                if (hasFocus) {
                    focusIndex = t;
                }
            });
        }
    }


    @Override
    public void setTittle(TemplateTemp.TitleBean titleBean) {
        // A null bean and an empty image both hide the title image.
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
    }

    // maps a position in the neighbouring template to one of this template's click views
    @Override
    public View getItemView(BaseTemplate preItem, int currentPosition, int itemPosition) {
        // Null is returned when preItem belongs to none of the listed classes.
        View focusView = null;
        if ((preItem instanceof Template5) || (preItem instanceof TemplateChildOpp)
                || (preItem instanceof TemplateChildrenChannel) || (preItem instanceof TemplateFreeMovie)) {
            // Positions 0 and 1 go to cell 0, 2 to cell 1, 3 and 4 to cell 2, and anything else to
            // cell 3. For example, position 6 gives clickViews.get(3).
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
            // Same index, so currentPosition must be 0 to 3 or get throws before the null check.
            if (clickViews.get(currentPosition) != null) {
                focusView = clickViews.get(currentPosition);
            }
        } else if ((preItem instanceof TemplateBoy) || (preItem instanceof TemplateGirl) || (preItem instanceof Template10)) {
            if (clickViews.get(currentPosition) != null) {
                focusView = clickViews.get(currentPosition);
            }
        } else if ((preItem instanceof TemplateVip)) {
            // Positions 0, 1 and 2 map to the same cell, and every other value, such as 5 or -1,
            // goes to cell 3.
            if (currentPosition == 0) {
                focusView = clickViews.get(0);
            } else if (currentPosition == 1) {
                focusView = clickViews.get(1);
            } else if (currentPosition == 2) {
                focusView = clickViews.get(2);
            } else {
                focusView = clickViews.get(3);
            }
        } else if ((preItem instanceof TemplateHotTop) || (preItem instanceof TemplateProperAge) || (preItem instanceof TemplateRecommend)
                || (preItem instanceof TemplateSmallFilm) || (preItem instanceof TemplateVarity)) {
            // Same index, so currentPosition must be 0 to 3.
            focusView = clickViews.get(currentPosition);
        } else if ((preItem instanceof TemplateSpecial)) {
            focusView = clickViews.get(currentPosition);
        }
        return focusView;
    }

    @Override
    public View getFocusView(BaseTemplate preItem, int index, int itemCount) {
        // Only from TemplateRecommend: index 4 or 5 goes to cell 0, 6 to 1, 7 to 2, and 8 or 9 to
        // 3. Every other case returns null.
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
