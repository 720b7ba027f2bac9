/*
 * Shows six round CircleTextView items under an optional title. Item 0 can serve as a change
 * button that pages through the beans five at a time. setData copies the beans into data, binds
 * them to the views, and installs a click handler that either pages forward or opens
 * StarsInfoActivity for the clicked bean. showNextPage refills data from beans at pageOffset and
 * rebinds. Whether item 0 is the change button depends on the ChangeBean from setChange, so
 * setChange must come before setData for the first binding to include it.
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
import com.evdanor.ixdelin.activity.StarsInfoActivity;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Template5 extends BaseTemplate<CircleTextView,BaseTemplateBean> {
    /**
     * Holds the last non-null ChangeBean. While change.isChange is set, views[0] is the change
     * button and bean k is shown at view k+1.
     */
    private TemplateTemp.ChangeBean change;
    private TemplateTemp.TitleBean title;

    public Template5(Context context) {
        super(context);
    }

    public Template5(Context context, AttributeSet attrs) {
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
     * views and clickViews are bound to the same six ids, so entry i of each is the same widget,
     * and index 0 is ctv_change.
     */
    @BindViews({R.id.ctv_change, R.id.ctv_1, R.id.ctv_2, R.id.ctv_3, R.id.ctv_4, R.id.ctv_5})
    public List<CircleTextView> views;

    @BindViews({R.id.ctv_change, R.id.ctv_1, R.id.ctv_2, R.id.ctv_3, R.id.ctv_4, R.id.ctv_5})
    public List<View> clickViews;

    @Override
    protected int getLayoutId() {
        return R.layout.item_template_5;
    }

    @Override
    public int getViewCount() {
        return 6;
    }

    @Override
    protected List<CircleTextView> getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return clickViews;
    }

    @Override
    protected void initItems(Context context) {
        // Each clickable entry is itself a CircleTextView, so the listener is registered on it
        // directly and updates its own focus text.
        for (int i = 0; i < clickViews.size(); i++) {
            int finalI = i;
            ((CircleTextView)clickViews.get(i)).addOnItemFocusChangeListener((v, hasFocus) -> {
                ((CircleTextView)clickViews.get(finalI)).setFocusText(hasFocus);
                if (hasFocus) {
                    // Writes focusPosition, which is declared further down. It keeps the last item
                    // to gain focus, including the change button at 0.
                    focusPosition = finalI;
                }
                // The title is 26sp and white while any item holds focus. Otherwise it is 24sp,
                // and setTittle restores the title's own colour.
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

    @Override
    public void setChange(TemplateTemp.ChangeBean change) {
        // A null change is ignored, so an earlier ChangeBean stays in effect.
        if (change != null) {
            this.change = change;
        }
    }


    /**
     * The beans currently shown. setData fills it with every bean, and showNextPage replaces its
     * contents with one page of five.
     */
    private List<BaseTemplateBean> data = new ArrayList<>();

    @Override
    public void setData(List<BaseTemplateBean> beans) {
        // data is emptied and refilled in place, while beans keeps the full list that showNextPage
        // pages through.
        data.clear();
        this.beans = beans;
        if (beans != null) {
            data.addAll(beans);
        }
        bindViews(data);
        // position is the index in views, so with the change button on, every bean position is one
        // higher than its index in data.
        setOnItemClick((v,position,bean)->{
            switch (position) {
                case 0:
                    // With change on, position 0 pages forward. With change off, position 0 is an
                    // ordinary bean and opens its StarsInfoActivity page, provided data has an
                    // entry there.
                    if (change != null && change.isChange) {
                        showNextPage();
                    }else {
                        if (data.size() > position) {
                            BaseTemplateBean baseTemplateBean = data.get(position);
                            StarsInfoActivity.start(context,
                                    baseTemplateBean.jumpValue,
                                    baseTemplateBean.level3,
                                    baseTemplateBean.columnType,baseTemplateBean.columnID
                                    ,"0","",baseTemplateBean.level4);
                        }
                    }
                    break;
                default:
                    BaseTemplateBean bean1 = null;
                    // with the change item shown, view positions are shifted by one
                    if (change != null && change.isChange) {
                        // For example, position 3 with change on opens data.get(2). A position
                        // beyond data leaves bean1 null, and nothing opens.
                        if (data.size() > position - 1) {
                            bean1 = data.get(position - 1);
                        }
                    }else {
                        if (data.size() > position) {
                            bean1 = data.get(position);
                        }
                    }
                    if (bean1 != null) {
                        StarsInfoActivity.start(context,
                                bean1.jumpValue,
                                bean1.level3,
                                bean1.columnType,bean1.columnID
                                ,"0","",bean1.level4);

                    }
                    break;
            }
        });
    }
    /**
     * Start of the next page within beans. It begins at 5 because, with the change button on, the
     * first binding shows beans 0 to 4.
     */
    int pageOffset = 5;
    /**
     * With change on, views[0] gets a new bean carrying the fixed label and change.defaultImage,
     * and data[i-1] goes to views[i] for i below min(data.size()+1, 6); for example, three beans
     * fill views 1 to 3. Without change, data[i] goes to views[i] for up to six beans. Views past
     * the data are not touched.
     */
    private void bindViews(List<BaseTemplateBean> data) {
        if (change != null && change.isChange) {
            BaseTemplateBean baseTemplateBean = new BaseTemplateBean();
            baseTemplateBean.name = "换一换";
            baseTemplateBean.defaultImageUrl = change.defaultImage;
            views.get(0).setBean(baseTemplateBean);
            for (int i = 1; i < Math.min(data.size() + 1, views.size()); i++) {
                views.get(i).setBean(data.get(i - 1));
            }
        }else {
            for (int i = 0; i < Math.min(data.size(), views.size()) ; i++) {
                views.get(i).setBean(data.get(i));
            }
        }
    }
    /**
     * Loads beans[pageOffset] through beans[pageOffset+4] into data and advances pageOffset by 5.
     * When a full page no longer fits, it resets the offset to 0 and recurses once. That second
     * pass always fits, because beans holds at least five entries. For example, with 12 beans,
     * offset 5 shows beans 5 to 9 and moves to 10; on the next call 15 > 12, so it wraps and shows
     * 0 to 4, leaving the offset at 5.
     */
    private void showNextPage() {
        data.clear();
        if (beans == null || beans.size() < 5) {
            return;
        }
        if (pageOffset + 5 <= beans.size()) {
            for (int i = pageOffset; i < pageOffset + 5; i++) {
                data.add(beans.get(i));
            }
            pageOffset += 5;
            bindViews(data);
        }else {
            pageOffset = 0;
            showNextPage();
        }
    }

    /**
     * An image title wins when title.image is non-empty, otherwise a text title when title.text is
     * non-empty, otherwise both are hidden. A bad textColor is only logged.
     */
    @Override
    public void setTittle(TemplateTemp.TitleBean title) {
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
     * A visible title sets rlContent's top margin to -20dp, and no title sets it to 0. The
     * template itself is not offset here.
     */
    private void updateTitleMargin() {
        boolean haxTittle = llTittle.getVisibility() == VISIBLE ||
                ivTittle.getVisibility() == VISIBLE;

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
        if (haxTittle) {
            lp.topMargin   = DisplayUtil.dpToPxInt(-20);
        }else {
            lp.topMargin   = DisplayUtil.dpToPxInt(0);
        }
        rlContent.setLayoutParams(lp);
    }

    /**
     * Index of the last focused item, from 0 to 5. It is not reset when focus leaves.
     */
    private int focusPosition = 0;

    /**
     * The caller's type is tested branch by branch. A type that matches none gives null.
     */
    @Override
    public View getItemView(BaseTemplate baseTemplate, int focusIndexParent, int itemCount) {
        if (baseTemplate instanceof Template5 ||
                baseTemplate instanceof TemplateChildOpp ||
                baseTemplate instanceof TemplateChildrenChannel ||
                baseTemplate instanceof TemplateFreeMovie ) {
            // These four types map an index straight to the same item, for example 3 to item 3.
            // The index must be 0 to 5.
            if (clickViews.get(focusIndexParent) != null) {
                return clickViews.get(focusIndexParent);
            }else {
                return null;
            }

        }
        if (baseTemplate instanceof Template11 ) {
            // 0 goes to item 0, and any other n to n+1, so item 1 is skipped.
            if(focusIndexParent == 0){
                return clickViews.get(0);
            }else{
                return clickViews.get(focusIndexParent+1);
            }
        }
        if (baseTemplate instanceof TemplateBoy ||
                baseTemplate instanceof TemplateGirl ||
                baseTemplate instanceof Template10) {
            // 0 goes to item 0, then 1 to 4 go to items 2 to 5. Any other index leaves the switch
            // and continues to the later checks.
            switch (focusIndexParent) {
                case 0:
                    return clickViews.get(0);
                case 1:
                    return clickViews.get(2);
                case 2:
                    return clickViews.get(3);
                case 3:
                    return clickViews.get(4);
                case 4:
                    return clickViews.get(5);
            }
        }
        //Vip
        if (baseTemplate instanceof TemplateVip) {
            // 0 goes to item 0, and n to n+1; n must be 1 to 4.
            if(focusIndexParent == 0){
                return clickViews.get(0);
            }else {
                return clickViews.get(focusIndexParent+1);
            }
        }
        if (baseTemplate instanceof TemplateHotTop ||
                baseTemplate instanceof TemplateProperAge ||
                baseTemplate instanceof TemplateRecommend ||
                baseTemplate instanceof TemplateSmallFilm ||
                baseTemplate instanceof TemplateVarity) {
            // 0 goes to item 0, 1 to 2, 2 to 3, and any other index to 5.
            switch (focusIndexParent) {
                case 0:
                    return clickViews.get(0);
                case 1:
                    return clickViews.get(2);
                case 2:
                    return clickViews.get(3);
                default:
                    return clickViews.get(5);
            }
        }
        //专题
        if (baseTemplate instanceof TemplateSpecial) {
            // 0, 1 and 2 go to items 0, 2 and 4. Any other index falls through to null.
            if (focusIndexParent == 0) {
                return clickViews.get(0);
            }else if (focusIndexParent == 1) {
                return clickViews.get(2);
            }else if (focusIndexParent == 2) {
                return clickViews.get(4);
            }
        }
        return null;
    }

    @Override
    public View getFocusView(BaseTemplate baseTemplate, int focusIndexParent, int itemCount) {
        //推荐模板
        if (baseTemplate instanceof TemplateRecommend) {
            // The item index is focusIndexParent minus 4; for example, 6 gives item 2. The index
            // must be 4 to 9 for the lookup.
            if(clickViews.get(focusIndexParent-4) != null){
                return clickViews.get(focusIndexParent - 4);
            }else {
                return null;
            }

        }
        return null;
    }

    @Override
    public boolean onItemKey(int keyCode) {
        // Accepts every key code without checking it.
        return true;
    }

    @Override
    public int getCurrentFocusChildPosition() {
        return focusPosition;
    }
}
