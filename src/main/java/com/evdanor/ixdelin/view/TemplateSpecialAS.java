/*
 * Renders six HeadView tiles under an optional title. setData puts bean i on tile i, and focus
 * listeners track the focused tile and restyle the title while focus is inside the template. The
 * title rules and margin logic follow TemplateSpecial, except that there is no "gone" text check.
 * getItemView and getFocusView map positions in other template types onto the first three tiles
 * only.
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

public class TemplateSpecialAS extends BaseTemplate {


    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.iv_tittle)
    ImageView ivTittle;
    @BindView(R.id.rl_first_row)
    RelativeLayout rlContent;

    /**
     * Six tiles paired by index with the six click views, so focus on clickViews[i] updates
     * views[i].
     */
    @BindViews({R.id.fv_1, R.id.fv_2, R.id.fv_3, R.id.fv_4, R.id.fv_5, R.id.fv_6})
    public List<HeadView> views;
    @BindViews({R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5, R.id.anv_6})
    public List<View> clickViews;

    private TemplateTemp.TitleBean title;
    private TemplateTemp.MoreBean more;
    private int focusedIndex = 0;


    public TemplateSpecialAS(Context context) {
        super(context);
    }

    public TemplateSpecialAS(Context context, AttributeSet attrs) {
        super(context, attrs);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_as_140;
    }

    @Override
    public int getViewCount() {
        // Taken from the bound list, so it is six as long as the binding supplies six tiles.
        return views.size();
    }


    @Override
    protected List getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return clickViews;
    }

    @Override
    protected void initItems(Context context) {
        // Each click view must be an AnimationView, and views must be at least as long as
        // clickViews, or the index lookup below fails.
        for (int i = 0; i < clickViews.size(); i++) {
            final int index = i;
            ((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    focusedIndex = index;
                }
                views.get(index).setFocusText(hasFocus);
                // The title is enlarged and white while focus is inside the template. When focus
                // leaves, it returns to 24sp and setTittle restores the configured colour.
                if (hasChildFocus()) {
                    tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    tvTittle.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
                    if (title != null) {
                        setTittle(title);
                    }
                }

            });
        }
    }

    @Override
    public void setData(List data) {
        beans = data;
        for (int i = 0; i < beans.size(); i++) {
            views.get(i).setBean((BaseTemplateBean) beans.get(i));
        }
    }

    @Override
    public void setMore(TemplateTemp.MoreBean more) {
        super.setMore(more);
        this.more = more;
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean title) {
        this.title = title;
        if (title != null) {
            if (!TextUtils.isEmpty(title.image)) {
                llTittle.setVisibility(GONE);
                ivTittle.setVisibility(VISIBLE);
                ImageLoader.loadImage(context, title.image, ivTittle);
            } else if (!TextUtils.isEmpty(title.text)) {
                ivTittle.setVisibility(GONE);
                llTittle.setVisibility(VISIBLE);
                tvTittle.setText(title.text);
                try {
                    if (!TextUtils.isEmpty(title.textColor)) {
                        tvTittle.setTextColor(Color.parseColor(title.textColor));
                    }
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
        adjustContentMargin();
    }

    private void adjustContentMargin() {
        // A visible title pulls the content row up 10dp. With no title, the margin is 0 and the
        // template shifts up 20dp relative to its current position.
        boolean hasTitle = false;
        if (llTittle.getVisibility() == VISIBLE || ivTittle.getVisibility() == VISIBLE) {
            hasTitle = true;
        } else {
            hasTitle = false;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
        int offset = 0;
        if (hasTitle) {
            layoutParams.topMargin = DisplayUtil.dpToPxInt(-10);
        } else {
            offset = DisplayUtil.dpToPxInt(-20);
            layoutParams.topMargin = DisplayUtil.dpToPxInt(0);
        }
        offsetTopAndBottom(offset);
        rlContent.setLayoutParams(layoutParams);
    }


    @Override
    public View getItemView(BaseTemplate baseTemplate, int viewCount, int i) {

        if (baseTemplate instanceof Template5 ||
                baseTemplate instanceof TemplateChildOpp||
                baseTemplate instanceof TemplateChildrenChannel ||
                baseTemplate instanceof TemplateFreeMovie) {
            if (viewCount == 0 || viewCount == 1) {
                return clickViews.get(0);
            } else if (viewCount == 2 || viewCount == 3) {
                return clickViews.get(1);
            } else if (viewCount == 4 || viewCount == 5) {
                return clickViews.get(2);
            }
        } else  if (baseTemplate instanceof Template11) {
            return viewCount == 0 ? clickViews.get(0) : (viewCount == 1 || viewCount == 2) ? clickViews.get(1) : clickViews.get(2);
        } else if (baseTemplate instanceof TemplateBoy||
                baseTemplate instanceof TemplateGirl||
                baseTemplate instanceof Template10) {
            return (viewCount == 0 || viewCount == 1) ? clickViews.get(0) : (viewCount == 2 || viewCount == 3) ?
                    clickViews.get(1) : clickViews.get(2);
        } else if (baseTemplate instanceof TemplateHotTop ||
                baseTemplate instanceof TemplateProperAge ||
                baseTemplate instanceof TemplateRecommend ||
                baseTemplate instanceof TemplateSmallFilm ||
                baseTemplate instanceof TemplateVarity ||
                baseTemplate instanceof TemplateVip) {
            return viewCount == 0 ? clickViews.get(0) : (viewCount == 1 || viewCount == 2) ? clickViews.get(1) : clickViews.get(2);
        }
        return null;
    }

    @Override
    public View getFocusView(BaseTemplate baseTemplate, int i, int itemCount) {
        if (baseTemplate instanceof TemplateRecommend)        {
            if (i == 4 || i == 5) {
                return clickViews.get(0);
            } else if (i == 6 || i == 7) {
                return clickViews.get(1);
            } else if (i == 8 || i == 9) {
                return clickViews.get(2);
            }
        }
        return null;
    }


    @Override
    public boolean onItemKey(int keyCode) {
        return true;
    }

    @Override
    public int getCurrentFocusChildPosition() {
        return focusedIndex;
    }
}
