/*
 * Shows six ChildrenChannelView tiles under an optional title that can be an image or coloured
 * text. getClickOrFocusViews returns the tiles themselves as the focusable items and registers a
 * listener on each that records which one last gained focus, which getCurrentFocusChildPosition
 * reports. setTittle picks the title form and then adjusts the content margin to match.
 * getItemView and getFocusView index into focusViews to line up tiles with items of neighbouring
 * templates, so they rely on getClickOrFocusViews having run first.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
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

import java.util.ArrayList;
import java.util.List;

public class TemplateChildrenChannel extends BaseTemplate<ChildrenChannelView, BaseTemplateBean> {
    /**
     * List index follows id order fv_1 to fv_6 and is the tile position used throughout.
     */
    @BindViews({R.id.fv_1, R.id.fv_2, R.id.fv_3, R.id.fv_4, R.id.fv_5, R.id.fv_6})
    public List<ChildrenChannelView> views;

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.iv_tittle)
    ImageView ivTittle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    public TemplateChildrenChannel(Context context) {
        super(context);
    }

    public TemplateChildrenChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_children_channel;
    }

    @Override
    public int getViewCount() {
        return 6;
    }

    @Override
    protected List<ChildrenChannelView> getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        focusViews = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            focusViews.add(views.get(i));
            // Copied into a final local so each listener keeps its own index rather than the loop
            // variable.
            final int position = i;
            ((ChildrenChannelView) focusViews.get(i)).addOnItemFocusChangeListener((view, hasFocus) -> {
                // Losing focus leaves the stored position alone, so it keeps the last tile that
                // had focus.
                if (hasFocus) {
                    focusedPosition = position;
                }
            });
        }
        return focusViews;
    }

    @Override
    protected void initItems(Context context) {

    }

    @Override
    public void setTittle(TemplateTemp.TitleBean titleBean) {
        if (titleBean != null) {
            // An image title wins over text: when both image and text are set, only the image view
            // is shown.
            if (!TextUtils.isEmpty(titleBean.image)) {
                llTittle.setVisibility(View.GONE);
                ivTittle.setVisibility(View.VISIBLE);
                ImageLoader.loadWithDrawable(context, titleBean.image, ivTittle.getDrawable(), ivTittle);
            } else if (!TextUtils.isEmpty(titleBean.text)) {
                ivTittle.setVisibility(View.GONE);
                llTittle.setVisibility(View.VISIBLE);
                tvTittle.setText(titleBean.text);
                // A colour string that Color.parseColor rejects is caught and printed, leaving the
                // text in its current colour.
                try {
                    tvTittle.setTextColor(Color.parseColor(titleBean.textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With neither image nor text, or with no title bean at all, both title views are
                // hidden.
                llTittle.setVisibility(View.GONE);
                ivTittle.setVisibility(View.GONE);
            }
        } else {
            llTittle.setVisibility(View.GONE);
            ivTittle.setVisibility(View.GONE);
        }
        // Runs after every branch so the margin matches whichever title view is now visible.
        updateContentMargin();
    }

    // Pulls the content up slightly while a title is shown.
    private void updateContentMargin() {
        // True when either title form is showing; an image title and a text title give the same
        // margin.
        boolean b = (llTittle.getVisibility() == View.VISIBLE || ivTittle.getVisibility() == View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
        if (b) {
            // A negative top margin lets the content overlap the bottom of the title; with no
            // title the margin goes back to zero.
            layoutParams.topMargin = DisplayUtil.dpToPxInt(-10);
        } else {
            layoutParams.topMargin = DisplayUtil.dpToPxInt(0);
        }
        // Setting the params again is what makes the view pick up the changed margin.
        rlContent.setLayoutParams(layoutParams);
    }

    List<View> focusViews;


    // Picks the view of this template that lines up with the given item of a neighbouring template.
    @Override
    public View getItemView(BaseTemplate t, int item_index, int template_index) {
        // Item indexes from these templates map straight across: item 4 gives tile 4.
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
        // Only a TemplateRecommend neighbour is handled, four positions back: item 4 gives tile 0.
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
