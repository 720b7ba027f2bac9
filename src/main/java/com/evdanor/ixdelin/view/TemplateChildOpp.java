/*
 * Lays out six ChildOppView tiles from a fixed layout and returns their inner image views from
 * getClickOrFocusViews as the items that take clicks and focus. That call builds the focusViews
 * list and links both ends of the row to the view with id iv_body. getItemView and getFocusView
 * then index into focusViews to find the tile that lines up with an item of a neighbouring
 * template, so they rely on getClickOrFocusViews having run first.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindViews;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.TemplateTemp;

import java.util.ArrayList;
import java.util.List;

public class TemplateChildOpp extends BaseTemplate<ChildOppView, BaseTemplateBean> {
    /**
     * Filled in id order, so list index 0 is iv_1 and index 5 is iv_6; these indexes are the tile
     * positions that getItemView picks from.
     */
    @BindViews({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6})
    List<ChildOppView> views;

    public TemplateChildOpp(Context context) {
        super(context);
    }

    public TemplateChildOpp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.template_child_opp;
    }

    @Override
    public int getViewCount() {
        // Fixed at six to match the six ids bound into views.
        return 6;
    }

    @Override
    protected List<ChildOppView> getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        // A new list is made on every call, holding each tile's imageView in the same order as
        // views.
        focusViews = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            // Pressing right on the last tile or left on the first moves focus to the view with id
            // iv_body instead of leaving the row.
            if (i == views.size() - 1) {
                views.get(i).imageView.setNextFocusRightId(R.id.iv_body);
            }
            if (i == 0) {
                views.get(i).imageView.setNextFocusLeftId(R.id.iv_body);
            }
            focusViews.add(views.get(i).imageView);
        }
        return focusViews;
    }

    @Override
    protected void initItems(Context context) {

    }

    @Override
    public void setTittle(TemplateTemp.TitleBean titleBean) {

    }

    List<View> focusViews;


    // Picks the view of this template that lines up with the given item of a neighbouring template.
    @Override
    public View getItemView(BaseTemplate t, int item_index, int template_index) {
        // Item indexes from these templates map straight across: item 3 gives tile 3.
        if (t instanceof Template5 || t instanceof TemplateChildOpp || t instanceof TemplateChildrenChannel || t instanceof TemplateFreeMovie) {
            if (focusViews.get(item_index) != null) {
                return focusViews.get(item_index);
            }
        } else if (t instanceof Template11) {
            if (item_index == 0) {
                return focusViews.get(0);
            } else {
                return focusViews.get(item_index + 1);
            }
        } else if (t instanceof TemplateBoy || t instanceof TemplateGirl || t instanceof Template10) {
            if (item_index == 0) {
                return focusViews.get(0);
            } else if (item_index == 1) {
                return focusViews.get(2);
            } else if (item_index == 2) {
                return focusViews.get(3);
            } else if (item_index == 3) {
                return focusViews.get(4);
            } else if (item_index == 4) {
                return focusViews.get(5);
            }
        } else if (t instanceof TemplateHotTop || t instanceof TemplateProperAge || t instanceof TemplateRecommend || t instanceof TemplateSmallFilm || t instanceof TemplateVarity) {
            if (item_index == 0) {
                return focusViews.get(0);
            } else if (item_index == 1) {
                return focusViews.get(2);
            } else if (item_index == 2) {
                return focusViews.get(3);
            } else {
                return focusViews.get(5);
            }
        } else if (t instanceof TemplateVip) {
            if (item_index == 0) {
                return focusViews.get(0);
            } else {
                return focusViews.get(item_index + 1);
            }
        } else if (t instanceof TemplateSpecial) {
            if (item_index == 0) {
                return focusViews.get(0);
            } else if (item_index == 1) {
                return focusViews.get(2);
            } else if (item_index == 2) {
                return focusViews.get(4);
            }
        }
        return null;
    }

    @Override
    public View getFocusView(BaseTemplate t, int item_index, int template_index) {
        // Only a TemplateRecommend neighbour gets a view here, four item positions back: item 5
        // gives tile 1.
        if (t instanceof TemplateRecommend) {
            if (focusViews.get(item_index - 4) != null) {
                return focusViews.get(item_index - 4);
            }
        }
        return null;
    }

    @Override
    public boolean onItemKey(int currentPosition) {
        return true;
    }

    private int focusedPosition = 0;

    @Override
    public int getCurrentFocusChildPosition() {
        return focusedPosition;
    }
}
