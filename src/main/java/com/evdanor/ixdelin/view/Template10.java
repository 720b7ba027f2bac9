/*
 * Lays out a row of five film items under an optional title, using the item_template_10 layout and
 * two parallel five-element lists: views for display and clickViews for focus. initItems attaches
 * a focus listener to each AnimationView in clickViews. Each listener restyles the matching
 * FilmView, records the focused index, and enlarges or restores the title. setTittle picks an
 * image title, a text title or none, and updateTitleMargin then moves the content to suit.
 * getItemView and getFocusView choose which of the five items takes focus when focus arrives from
 * another template.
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

public class Template10 extends BaseTemplate{


    /**
     * Index of the item that last gained focus, from 0 to 4. It is not reset when focus leaves the
     * template.
     */
    private int focusIndex = 0;

    public Template10(Context context) {
        super(context);
    }

    public Template10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.ll_tittle) LinearLayout llTittle;
    @BindView(R.id.iv_tittle)
    ImageView ivTittle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Entry i here is the FilmView behind entry i of clickViews, so both lists must keep the same
     * order and length.
     */
    @BindViews({R.id.fv_1, R.id.fv_2, R.id.fv_3, R.id.fv_4, R.id.fv_5})
    public List<FilmView> views;

    @BindViews({R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5})
    public List<View> clickViews;

    @Override
    protected int getLayoutId() {
        return R.layout.item_template_10;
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
        // The bound 5 matches getViewCount and both lists. Every clickViews entry must be an
        // AnimationView for the cast to succeed.
        for (int i = 0; i < 5; i++) {
            final int finalI = i;
            ((AnimationView)clickViews.get(i)).addAnimationFocusChangeListener((v,hasFocus) ->{
                views.get(finalI).setFocusText(hasFocus);
                if (hasFocus) {
                    focusIndex = finalI;
                }
                setItemFocusStyle(hasFocus, views.get(finalI).llName, views.get(finalI).getFontBgColor());
                // While any descendant holds focus, the title is 26sp and white. Otherwise it goes
                // back to 24sp, and setTittle re-applies the stored title so its own textColor
                // replaces the white.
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
     * The last title passed to setTittle, kept so the focus listener can re-apply it. It may be
     * null.
     */
    private TemplateTemp.TitleBean title;
    /**
     * An image title wins when title.image is non-empty; otherwise a non-empty title.text gives a
     * text title; otherwise both title views are hidden. The call ends with updateTitleMargin,
     * which reads the visibilities set here.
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
                // Color.parseColor throws on malformed or null input. The exception is only
                // logged, so the text stays shown in its previous colour.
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
     * With a visible title, rlContent's top margin is -10dp and the template is not moved. With no
     * title, the margin is 0 and offsetTopAndBottom moves the whole template 20dp up from where it
     * currently sits. The params are edited in place and set back so the new margin takes effect.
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
     * On focus, the name bar turns transparent and its tv_desc text turns white. On blur, the bar
     * takes bgColor and the text goes back to colorTextNormal. itemView must contain a tv_desc
     * TextView.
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
     * Returns the item at the same index as the caller's focus, whatever the calling template is.
     * focusIndexParent must be 0 to 4.
     */
    @Override
    public View getItemView(BaseTemplate baseTemplate, int focusIndexParent, int itemCount) {
        return clickViews.get(focusIndexParent);
    }

    /**
     * Only a TemplateRecommend caller is mapped: 4 goes to item 0, 5 and 6 to item 1, and 7, 8 and
     * 9 to items 2, 3 and 4. Anything else gives null.
     */
    @Override
    public View getFocusView(BaseTemplate baseTemplate, int focusIndexParent, int itemCount) {
        //推荐模板
        if (baseTemplate instanceof TemplateRecommend) {
            if(focusIndexParent == 4){
                return clickViews.get(0);
            }else if(focusIndexParent == 5 || focusIndexParent == 6){
                return clickViews.get(1);
            }else if(focusIndexParent == 7){
                return clickViews.get(2);
            }else if(focusIndexParent == 8){
                return clickViews.get(3);
            }else if(focusIndexParent == 9){
                return clickViews.get(4);
            }
        }
        return null;
    }

    @Override
    public boolean onItemKey(int keyCode) {
        return true;
    }

    /**
     * Returns 0 until some item has gained focus.
     */
    @Override
    public int getCurrentFocusChildPosition() {
        return focusIndex;
    }
}
