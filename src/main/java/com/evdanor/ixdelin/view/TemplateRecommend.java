/*
 * Ten-cell film grid template with an optional title shown either as an image or as text. A focus
 * listener on each click view records the focused index and restyles the matching FilmView. While
 * focus is inside the template it also enlarges the title text and turns it white; once focus has
 * left, it shrinks the text and calls setTittle again with the stored bean to restore the bean's
 * colour. setTittle chooses between image, text or neither, then updateLayoutMargin sets the
 * content margin and shifts the whole template vertically. getItemView and getFocusView pick the
 * entry cell when focus comes from a neighbouring template, and onItemKey answers false for the
 * first four positions.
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
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;

import java.util.List;

public class TemplateRecommend extends BaseTemplate {


    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.iv_tittle)
    ImageView ivTittle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Ten film cells. Index i pairs with index i of clickViews, and both lists are read by the
     * same index in initItems.
     */
    @BindViews({R.id.fv_1, R.id.fv_2, R.id.fv_3, R.id.fv_4, R.id.fv_5, R.id.fv_6, R.id.fv_7, R.id.fv_8, R.id.fv_9, R.id.fv_10})
    public List<FilmView> views;
    @BindViews({R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5, R.id.anv_6, R.id.anv_7, R.id.anv_8, R.id.anv_9, R.id.anv_10})
    public List<View> clickViews;

    /**
     * Last bean passed to setTittle. The focus listener uses it to reapply the title after focus
     * leaves, and it stays null until setTittle is called.
     */
    private TemplateTemp.TitleBean titleBean;
    /**
     * Last cell index that gained focus, starting at 0 and kept after focus leaves.
     */
    private int focusIndex = 0;
    public TemplateRecommend(Context context){
        super(context);
    }
    public TemplateRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_recommend;
    }


    @Override
    public int getViewCount() {
        // Matches the ten ids bound into each list.
        return 10;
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
        // Click views must be AnimationView instances or the cast throws.
        for (int i = 0; i < clickViews.size(); i++) {
            final int t = i;
            ((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    focusIndex = t;
                }
                // Restyles the cell on both gain and loss of focus.
                updateItemFocusStyle(hasFocus, views.get(t).llName, views.get(t).getFontBgColor());
                views.get(t).setFocusText(hasFocus);

                // hasChildFocus is true while this template or a view inside it holds focus. The
                // title then becomes 26 sp and white; otherwise it drops to 24 sp.
                if (hasChildFocus()) {
                    tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    tvTittle.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    // With no stored bean, only the size is reset and the white colour stays.
                    if (titleBean != null) {
                        setTittle(titleBean);
                    }
                }
            });
        }
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean titleBean) {
        // Stored before any checks, so a null bean clears the saved title as well.
        this.titleBean = titleBean;
        if (titleBean != null) {
            // When both image and text are set, the image wins and the text strip is hidden.
            if (!TextUtils.isEmpty(titleBean.image)) {
                llTittle.setVisibility(GONE);
                ivTittle.setVisibility(VISIBLE);
                ImageLoader.loadWithDrawable(context, titleBean.image, ivTittle.getDrawable(), ivTittle);
            } else if (!TextUtils.isEmpty(titleBean.text)) {
                ivTittle.setVisibility(GONE);
                llTittle.setVisibility(VISIBLE);
                tvTittle.setText(titleBean.text);

                // Color.parseColor throws on a null or unparseable string. Catching it keeps the
                // text visible with its previous colour.
                try {
                    tvTittle.setTextColor(Color.parseColor(titleBean.textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                llTittle.setVisibility(GONE);
                ivTittle.setVisibility(GONE);
            }
        } else {
            llTittle.setVisibility(GONE);
            ivTittle.setVisibility(GONE);
        }
        // Must follow the visibility changes, since the margin depends on them.
        updateLayoutMargin();
    }

    private void updateLayoutMargin() {
        // Either title form counts as a visible title.
        boolean hasTittle = llTittle.getVisibility() == VISIBLE || ivTittle.getVisibility() == VISIBLE;
        int offsetY = 0;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
        if (hasTittle) {
            // With a title, the content block overlaps it by 10 dp and the template is not
            // shifted.
            layoutParams.topMargin = DisplayUtil.dpToPxInt(-10);
        } else {
            // without a title the whole template is shifted up
            offsetY = DisplayUtil.dpToPxInt(-20);
            layoutParams.topMargin = DisplayUtil.dpToPxInt(0);
        }
        // offsetTopAndBottom moves the view by a relative amount without a new layout pass;
        // offsetY is 0 when a title is shown.
        offsetTopAndBottom(offsetY);
        rlContent.setLayoutParams(layoutParams);
    }

    /**
     * When focused, the strip is transparent and tv_desc is white. When not focused, the strip
     * gets the cell's own colour and tv_desc the normal text colour. The view must contain
     * tv_desc.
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

    @Override
    public View getFocusView(BaseTemplate preItem, int index, int itemCount) {
        // Only a TemplateRecommend neighbour gets a target: indices 4 to 9 land on cells 0 to 3 (4
        // and 5 on 0, 6 on 1, 7 on 2, 8 and 9 on 3). Everything else returns null.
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

    // maps a position in the neighbouring template to one of this template's click views
    @Override
    public View getItemView(BaseTemplate preItem, int currentPosition, int itemPosition) {
        // Stays null when preItem matches no branch, or when a branch has no case for the
        // position.
        View focusView = null;
        if ((preItem instanceof Template5) || (preItem instanceof TemplateChildOpp)
                || (preItem instanceof TemplateChildrenChannel) || (preItem instanceof TemplateFreeMovie)) {
            // The check uses currentPosition but the returned cell is three further on. For
            // example, position 2 gives clickViews.get(5). Positions above 6 make the second get
            // throw.
            if (clickViews.get(currentPosition) != null) {
                focusView = clickViews.get(currentPosition + 3);
            }
        } else if (preItem instanceof Template11) {
            // Position 0 goes to cell 4, 1 to 6, 2 to 7 and 3 to 9. Any other position leaves the
            // result null.
            if (currentPosition == 0) {
                focusView = clickViews.get(4);
            } else if (currentPosition == 1) {
                focusView = clickViews.get(6);
            } else if (currentPosition == 2) {
                focusView = clickViews.get(7);
            } else if (currentPosition == 3) {
                focusView = clickViews.get(9);
            }
        } else if ((preItem instanceof TemplateBoy) || (preItem instanceof TemplateGirl) || (preItem instanceof Template10)) {
            // Same index, so currentPosition must be 0 to 9.
            focusView = clickViews.get(currentPosition);
        } else if ((preItem instanceof TemplateHotTop) || (preItem instanceof TemplateProperAge) || (preItem instanceof TemplateRecommend)
                || (preItem instanceof TemplateSmallFilm) || (preItem instanceof TemplateVarity)) {
            // Position 0 goes to cell 3, 1 to 5, 2 to 6, and any other value, including negatives,
            // to cell 8.
            if (currentPosition == 0) {
                focusView = clickViews.get(3);
            } else if (currentPosition == 1) {
                focusView = clickViews.get(5);
            } else if (currentPosition == 2) {
                focusView = clickViews.get(6);
            } else {
                focusView = clickViews.get(8);
            }
        } else if ((preItem instanceof TemplateVip)) {
            // Position 0 goes to cell 3, and any other position p goes to p + 4. For example,
            // position 2 gives cell 6; positions above 5 make get throw.
            if (currentPosition == 0) {
                focusView = clickViews.get(3);
            } else {
                focusView = clickViews.get(currentPosition + 1 + 3);
            }
        } else if ((preItem instanceof TemplateSpecial)) {
            // Position 0 goes to cell 4, 1 to 6 and 2 to 8. Other positions return null.
            if (currentPosition == 0) {
                focusView = clickViews.get(4);
            } else if (currentPosition == 1) {
                focusView = clickViews.get(6);
            } else if (currentPosition == 2) {
                focusView = clickViews.get(8);
            }
        }
        return focusView;
    }

    @Override
    public boolean onItemKey(int currentPosition) {
        // Returns false for positions 0 to 3 and true for every other position.
        if (currentPosition == 0 || currentPosition == 1 || currentPosition == 2 || currentPosition == 3) {
            return false;
        }
        return true;
    }

    @Override
    public int getCurrentFocusChildPosition() {
        return focusIndex;
    }
}
