/*
 * Shows six film tiles, each paired by index with an AnimationView that takes clicks and focus,
 * under an optional title. initItems hooks a focus listener on each AnimationView that records the
 * focused index, updates the matching FilmView's text and name background, and enlarges the title
 * while any item inside holds focus. setTittle stores the title so it can be reapplied when focus
 * leaves, then sets the content margin and the template's vertical offset. getItemView and
 * getFocusView map items of neighbouring templates onto clickViews.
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

public class TemplateFreeMovie extends BaseTemplate<FilmView, BaseTemplateBean> {

    @BindViews({R.id.fv_1, R.id.fv_2, R.id.fv_3, R.id.fv_4, R.id.fv_5, R.id.fv_6})
    public List<FilmView> views;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.iv_tittle)
    ImageView ivTittle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Index i here belongs to the FilmView at index i in views; each entry is cast to
     * AnimationView in initItems.
     */
    @BindViews({R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5, R.id.anv_6})
    public List<View> clickViews;

    public TemplateFreeMovie(Context context) {
        super(context);
    }

    public TemplateFreeMovie(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_free_movie;
    }

    @Override
    public int getViewCount() {
        // Counts the focusable views rather than a fixed number; the bound ids give six.
        return clickViews.size();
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
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            ((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener((view, hasFocus) -> {

                // Losing focus leaves focusedPosition alone, so it keeps the last item that had
                // focus.
                if (hasFocus) {
                    focusedPosition = position;
                }
                views.get(position).setFocusText(hasFocus);
                // The FilmView's name strip turns transparent while focused and gets its font
                // background colour back when focus goes.
                setItemFocusBackground(hasFocus, views.get(position).llName, views.get(position).getFontBgColor());
                // Enlarge and whiten the title while an item of this template is focused.
                if (hasChildFocus()) {
                    tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    tvTittle.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    // Reapplying the stored title restores its own text colour over the white set
                    // while focused.
                    if (title != null)
                        setTittle(title);
                }
            });

        }
    }

    /**
     * Last title bean passed to setTittle, kept so the focus listener can restore the title's
     * look; stays null until then.
     */
    private TemplateTemp.TitleBean title;

    @Override
    public void setTittle(TemplateTemp.TitleBean titleBean) {
        title = titleBean;
        if (titleBean != null) {
            // An image title wins over text when both are set.
            if (!TextUtils.isEmpty(titleBean.image)) {
                llTittle.setVisibility(View.GONE);
                ivTittle.setVisibility(View.VISIBLE);
                ImageLoader.loadWithDrawable(context, titleBean.image, ivTittle.getDrawable(), ivTittle);
            } else if (!TextUtils.isEmpty(titleBean.text)) {
                ivTittle.setVisibility(View.GONE);
                llTittle.setVisibility(View.VISIBLE);
                tvTittle.setText(titleBean.text);
                try {
                    // An empty colour string leaves the current colour; a string Color.parseColor
                    // rejects is caught and printed.
                    if (!TextUtils.isEmpty(titleBean.textColor)) {
                        tvTittle.setTextColor(Color.parseColor(titleBean.textColor));
                    }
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
        // Runs after every branch so margin and offset match whichever title view is now visible.
        updateTitleMargin();
    }

    // Pulls the content up while a title is shown; without a title the whole template moves up instead.
    private void updateTitleMargin() {
        int offset = 0;
        boolean b = (llTittle.getVisibility() == View.VISIBLE || ivTittle.getVisibility() == View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
        // With a title, the content gets a negative top margin and the template is not shifted;
        // without one, the margin is zero and the template moves up by dpToPxInt(-20).
        if (b) {
            layoutParams.topMargin = DisplayUtil.dpToPxInt(-10);
        } else {
            offset = DisplayUtil.dpToPxInt(-20);
            layoutParams.topMargin = DisplayUtil.dpToPxInt(0);
        }
        // offsetTopAndBottom moves the view relative to where it currently sits, and a zero offset
        // leaves it in place.
        offsetTopAndBottom(offset);
        rlContent.setLayoutParams(layoutParams);
    }

    private void setItemFocusBackground(boolean b, View view, int color) {
        // A null view is ignored; bringToFront draws the focused strip above its siblings.
        if (view != null) {
            if (b) {
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                view.bringToFront();
            } else {
                view.setBackgroundColor(color);
            }
        }
    }

    // Picks the view of this template that lines up with the given item of a neighbouring template.
    @Override
    public View getItemView(BaseTemplate t, int item_index, int template_index) {
        // Item indexes from these templates map straight across: item 2 gives clickViews entry 2.
        if (t instanceof Template5 || t instanceof TemplateChildOpp || t instanceof TemplateChildrenChannel || t instanceof TemplateFreeMovie) {
            if (clickViews.get(item_index) != null) {
                return clickViews.get(item_index);
            }
        } else if (t instanceof Template11) {
            if (item_index == 0) {
                return clickViews.get(0);
            } else {
                return clickViews.get(item_index + 1);
            }
        } else if (t instanceof TemplateBoy || t instanceof TemplateGirl || t instanceof Template10) {
            if (item_index == 0) {
                return clickViews.get(0);
            } else if (item_index == 1) {
                return clickViews.get(2);
            } else if (item_index == 2) {
                return clickViews.get(3);
            } else if (item_index == 3) {
                return clickViews.get(4);
            } else if (item_index == 4) {
                return clickViews.get(5);
            }
        } else if (t instanceof TemplateHotTop || t instanceof TemplateProperAge || t instanceof TemplateRecommend || t instanceof TemplateSmallFilm || t instanceof TemplateVarity) {
            if (item_index == 0) {
                return clickViews.get(0);
            } else if (item_index == 1) {
                return clickViews.get(2);
            } else if (item_index == 2) {
                return clickViews.get(3);
            } else {
                return clickViews.get(5);
            }
        } else if (t instanceof TemplateVip) {
            if (item_index == 0) {
                return clickViews.get(0);
            } else {
                return clickViews.get(item_index + 1);
            }
        } else if (t instanceof TemplateSpecial) {
            if (item_index == 0) {
                return clickViews.get(0);
            } else if (item_index == 1) {
                return clickViews.get(2);
            } else if (item_index == 2) {
                return clickViews.get(4);
            }
        }
        return null;
    }

    @Override
    public View getFocusView(BaseTemplate t, int item_index, int template_index) {
        // Only a TemplateRecommend neighbour is handled, four positions back: item 6 gives slot 2.
        if (t instanceof TemplateRecommend) {
            if (clickViews.get(item_index - 4) != null) {
                return clickViews.get(item_index - 4);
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
