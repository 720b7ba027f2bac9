/*
 * Lays out seven film items under an optional title, using the item_template_11 layout and the
 * parallel seven-element lists views and clickViews. initItems gives each clickable AnimationView
 * a focus listener. The listener records the focused index, restyles the matching FilmView's name
 * bar, and enlarges or restores the title. setTittle picks an image title, a text title or none,
 * and updateTitleMargin shifts the content to match. getItemView and getFocusView map another
 * template's focus index onto one of the seven items, with a separate table for each group of
 * caller types.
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

public class Template11 extends BaseTemplate{
    /**
     * Index of the item that last gained focus, from 0 to 6. It is kept after focus leaves the
     * template.
     */
    private int focusIndex = 0;

    public Template11(Context context) {
        super(context);
    }

    public Template11(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @BindView(R.id.tv_tittle) TextView tvTittle;
    @BindView(R.id.ll_tittle) LinearLayout llTittle;
    @BindView(R.id.iv_tittle)
    ImageView ivTittle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    @BindViews({R.id.fv_1, R.id.fv_2, R.id.fv_3, R.id.fv_4, R.id.fv_5, R.id.fv_6, R.id.fv_7})
    public List<FilmView> views;

    /**
     * Entry i pairs with entry i of views. The index tables in getItemView and getFocusView name
     * items by these positions.
     */
    @BindViews({R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5, R.id.avn_6, R.id.anv_7})
    public List<View> clickViews;

    @Override
    protected int getLayoutId() {
        return R.layout.item_template_11;
    }

    @Override
    public int getViewCount() {
        return 7;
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
        // Stores the context on the template, where setTittle reads it to load an image title.
        this.context = context;
        // The loop bound is the list size, which is seven here. Each entry must be an
        // AnimationView for the cast to succeed.
        for (int i = 0; i < clickViews.size(); i++) {
            int finalI = i;
            ((AnimationView)clickViews.get(i)).addAnimationFocusChangeListener((v, hasFocus) -> {

                if (hasFocus) {
                    this.focusIndex = finalI;
                }
                setItemFocusStyle(hasFocus, views.get(finalI).llName, views.get(finalI).getFontBgColor());
                views.get(finalI).setFocusText(hasFocus);
                // While any descendant holds focus, the title is 26sp and white. Otherwise it is
                // 24sp, and setTittle re-applies the stored title so its textColor replaces the
                // white.
                if (this.hasChildFocus()) {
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
    /**
     * The last title given to setTittle, kept for the focus listener to re-apply. It may be null.
     */
    private TemplateTemp.TitleBean title;
    /**
     * An image title is used when title.image is non-empty, otherwise a text title when title.text
     * is non-empty, otherwise no title. updateTitleMargin runs last because it reads the
     * visibilities chosen here.
     */
    @Override
    public void setTittle(TemplateTemp.TitleBean  title) {
        this.title = title;
        if (title != null) {
            if (!TextUtils.isEmpty(title.image)) {
                llTittle.setVisibility(GONE);
                ivTittle.setVisibility(VISIBLE);
                ImageLoader.loadWithDrawable(context,title.image,
                        ivTittle.getDrawable(),ivTittle);

            }else if (!TextUtils.isEmpty(title.text)) {
                ivTittle.setVisibility(GONE);
                llTittle.setVisibility(VISIBLE);
                tvTittle.setText(title.text);
                // A malformed or null textColor makes parseColor throw. The exception is only
                // logged, and the text keeps its previous colour.
                try {
                    int color = Color.parseColor(title.textColor);
                    tvTittle.setTextColor(color);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                llTittle.setVisibility(GONE);
                ivTittle.setVisibility(GONE);
            }
        }else {
            llTittle.setVisibility(GONE);
            ivTittle.setVisibility(GONE);
        }

        updateTitleMargin();
    }

    /**
     * A visible title gives rlContent a -10dp top margin and leaves the template in place. No
     * title gives a 0 margin and moves the whole template 20dp up from its current position using
     * offsetTopAndBottom.
     */
    private void updateTitleMargin() {
        boolean haxTittle = llTittle.getVisibility() == VISIBLE ||
                ivTittle.getVisibility() == VISIBLE;

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
        int offset;
        if (haxTittle) {
            lp.topMargin   = DisplayUtil.dpToPxInt(-10);
            offset = 0;
        }else {
            offset = DisplayUtil.dpToPxInt(-20);
            lp.topMargin   = DisplayUtil.dpToPxInt(0);
        }
        this.offsetTopAndBottom(offset);

        rlContent.setLayoutParams(lp);
    }
    /**
     * Focus makes the name bar transparent and tv_desc white. Blur gives the bar bgColor and
     * tv_desc colorTextNormal. A null itemView is skipped.
     */
    private void setItemFocusStyle(boolean hasFocus,View itemView,int bgColor) {
        if (itemView != null) {
            if (hasFocus) {
                itemView.setBackgroundColor(getResources().getColor(R.color.transparent));
                TextView tvDesc = itemView.findViewById(R.id.tv_desc);
                tvDesc.setTextColor(getResources().getColor(R.color.white));
            }else {
                itemView.setBackgroundColor(bgColor);
                TextView tvDesc = itemView.findViewById(R.id.tv_desc);
                tvDesc.setTextColor(getResources().getColor(R.color.colorTextNormal));
            }
        }

    }

    /**
     * The caller's type is tested branch by branch, and the first matching branch decides the
     * result. A type that matches no branch gives null.
     */
    @Override
    public View getItemView(BaseTemplate baseTemplate, int focusIndexParent, int itemCount) {
        if (baseTemplate instanceof TemplateChildOpp ||
                baseTemplate instanceof TemplateChildrenChannel ||
                baseTemplate instanceof TemplateFreeMovie ||
                baseTemplate instanceof Template5) {
            // For these four types: 0 and 1 go to item 3, 2 to item 4, 3 and 4 to item 5, and any
            // other index to item 6. For example, an index of 2 returns clickViews.get(4).
            switch (focusIndexParent) {
                case 0:
                case 1:
                    return clickViews.get(3);
                case 2:
                    return clickViews.get(4);
                case 3:
                case 4:
                    return clickViews.get(5);
                default:
                    return clickViews.get(6);
            }
        }
        if (baseTemplate instanceof Template11 ) {
            // 0 goes to item 0, and any other n goes to item n+3; for example, 2 gives item 5. n
            // must be 1 to 3 to stay within the seven items.
            if(focusIndexParent == 0){
                return clickViews.get(0);
            }else{
                if(clickViews.get(focusIndexParent+3) != null){
                    return clickViews.get(focusIndexParent+3);
                }else {
                    return null;
                }
            }
        }
        if (baseTemplate instanceof TemplateBoy ||
                baseTemplate instanceof TemplateGirl ||
                baseTemplate instanceof Template10) {
            // This is the same table as the first branch, except that indices 0 and 1 go to item 0
            // instead of item 3.
            switch (focusIndexParent) {
                case 0:
                case 1:
                    return clickViews.get(0);
                case 2:
                    return clickViews.get(4);
                case 3:
                case 4:
                    return clickViews.get(5);
                default:
                    return clickViews.get(6);
            }
        }
        //Vip
        if (baseTemplate instanceof TemplateVip) {
            // The TemplateVip table: 0 goes to 0, 1 to 4, 2 and 3 to 5, and anything else to 6.
            switch (focusIndexParent) {
                case 0:
                    return clickViews.get(0);
                case 1:
                    return clickViews.get(4);
                case 2:
                case 3:
                    return clickViews.get(5);
                default:
                    return clickViews.get(6);
            }
        }
        if (baseTemplate instanceof TemplateHotTop ||
                baseTemplate instanceof TemplateProperAge ||
                baseTemplate instanceof TemplateRecommend ||
                baseTemplate instanceof TemplateSmallFilm ||
                baseTemplate instanceof TemplateVarity) {
            // These five types follow the same rule as a Template11 caller: 0 goes to 0, and n to
            // n+3.
            if (focusIndexParent == 0) {
                return clickViews.get(0);
            } else {
                if(clickViews.get(focusIndexParent+3) != null){
                    return clickViews.get(focusIndexParent + 3);
                }else {
                    return null;
                }
            }
        }
        //专题
        if (baseTemplate instanceof TemplateSpecial) {
            // 0, 1 and 2 go to items 0, 5 and 6. Any other index falls through to the null below.
            if (focusIndexParent == 0) {
                return clickViews.get(0);
            }else if (focusIndexParent == 1) {
                return clickViews.get(5);
            }else if (focusIndexParent == 2) {
                return clickViews.get(6);
            }
        }
        return null;
    }

    /**
     * Only a TemplateRecommend caller is mapped: 4 and 5 go to item 0, 6 to item 1, 7 and 8 to
     * item 2, and 9 to item 3. Every other case gives null, so items 4 to 6 are never returned
     * here.
     */
    @Override
    public View getFocusView(BaseTemplate baseTemplate, int focusIndexParent, int itemCount) {
        //推荐模板
        if (baseTemplate instanceof TemplateRecommend) {
            if (focusIndexParent == 4 || focusIndexParent == 5) {
                return clickViews.get(0);
            }else if (focusIndexParent == 6) {
                return clickViews.get(1);
            }else if (focusIndexParent == 7 || focusIndexParent == 8) {
                return clickViews.get(2);
            }else if (focusIndexParent == 9) {
                return clickViews.get(3);
            }
        }
        return null;
    }

    @Override
    public boolean onItemKey(int keyCode) {
        // True only when keyCode is 0, 4, 5 or 6; false for any other value.
        return keyCode == 0 || keyCode == 4 ||
                keyCode == 5 || keyCode == 6;
    }

    /**
     * Returns 0 until some item has gained focus.
     */
    @Override
    public int getCurrentFocusChildPosition() {
        return focusIndex;
    }
}
