/*
 * Renders a row of three poster tiles under an optional title and sends a click on the third tile
 * to a page chosen by the jump settings of a MoreBean. setData fills the tiles from a bean list.
 * When the list has more than three beans, the third tile becomes a "more" tile built from the
 * MoreBean, so setMore has to run before setData. Focus listeners set up in initItems record the
 * focused tile and restyle the title while focus is inside the template. getItemView and
 * getFocusView map a position in another template type onto one of the three tiles.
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
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.SubBigVideoListActivity;
import com.evdanor.ixdelin.activity.SubListActivity;
import com.evdanor.ixdelin.activity.SubTabsActivity;
import com.evdanor.ixdelin.activity.SubVideoListActivity;
import com.evdanor.ixdelin.activity.TotalDetailActivity;
import com.evdanor.ixdelin.activity.TotalSubjectActivity;
import com.evdanor.ixdelin.activity.VodChildrenActivity;
import com.evdanor.ixdelin.activity.VodListActivity;
import com.evdanor.ixdelin.activity.WebActivity;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.NavMenuBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;

import java.util.List;

public class TemplateSpecial extends BaseTemplate {


    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.iv_tittle)
    ImageView ivTittle;
    @BindView(R.id.rl_first_row)
    RelativeLayout rlContent;


    /**
     * Poster tiles bound from fv_1 to fv_3. Index i here is paired with index i in clickViews:
     * focus on clickViews[i] toggles the focus text of views[i].
     */
    @BindViews({R.id.fv_1, R.id.fv_2, R.id.fv_3})
    public List<SpecialPosterView> views;
    @BindViews({R.id.anv_1, R.id.anv_2, R.id.anv_3})
    public List<View> clickViews;

    /**
     * Kept so that losing focus can call setTittle again and restore the configured colour over
     * the white focus colour.
     */
    private TemplateTemp.TitleBean title;
    /**
     * Read by setData and also inside the click lambdas when a click happens, so a later setMore
     * changes where an existing listener goes.
     */
    private TemplateTemp.MoreBean more;
    /**
     * Only the three-argument constructor sets this. It is read only in setData, where it sets
     * each tile's bottom visibility.
     */
    private boolean compact = false;
    /**
     * The index of the tile that last gained focus. It is not reset when focus leaves, so it keeps
     * pointing at that tile.
     */
    private int focusedIndex = 0;


    public TemplateSpecial(Context context) {
        super(context);
    }


    public TemplateSpecial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateSpecial(Context context, boolean isCompact) {
        super(context);
        compact = isCompact;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_special;
    }

    @Override
    public int getViewCount() {
        // Fixed at three to match the three bound tiles and click views.
        return 3;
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
        // Each click view is cast to AnimationView, so the layout must declare anv_1 to anv_3 with
        // that type or a ClassCastException is thrown here.
        for (int i = 0; i < 3; i++) {
            final int index = i;
            ((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    focusedIndex = index;
                }
                // Runs on both gain and loss, so the tile's focus text follows its own focus
                // state.
                views.get(index).setFocusText(hasFocus);
                // While focus is anywhere inside the template, the title is 26sp and white. Once
                // focus leaves, it returns to 24sp, and setTittle re-applies the configured colour
                // and recomputes the margins.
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
        // Applied before the null check, so even a null list updates the bottom visibility.
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setBottomVisible(compact);
        }
        beans = data;
        if (beans != null) {
            // Exactly three beans takes the else branch and shows three plain tiles. The "more"
            // tile appears only from four beans up.
            if (beans.size() > 3) {
                views.get(2).setIsMore(true);
                // Since the size is above three here, this always fills exactly tiles 0 and 1.
                for (int i = 0; i < Math.min(beans.size(), 2); i++) {
                    views.get(i).setBean((BaseTemplateBean) beans.get(i));
                }
                // A MoreBean without a picture keeps bean 2's artwork on the tile, but the click
                // goes to the MoreBean's target instead.
                if (more != null && TextUtils.isEmpty(more.defaultPic)) {
                    views.get(2).setBean((BaseTemplateBean) beans.get(2));
                    // setOnClickListener replaces any listener already on this view.
                    clickViews.get(2).setOnClickListener((v) -> {
                        int type = 0;
                        try {
                            // A null or non-numeric jumpType throws NumberFormatException and
                            // leaves type at 0. No case in openByJumpType handles 0, so the click
                            // does nothing.
                            type = Integer.parseInt(more.jumpType);
                        } catch (Exception e) {
                            // not a number: keep 0
                        }
                        openByJumpType(more.columnType, more.columnId, more.specialCode, more.serverLevel2, more.serverLevel3, more.serverLevel4, more.jumpValue, type);
                    });
                } else if (more != null && !TextUtils.isEmpty(more.defaultPic)) {
                    // With a picture, the tile shows a bean made only from the MoreBean's picture,
                    // jump type and jump value, and bean 2 is not shown.
                    BaseTemplateBean baseTemplateBean = new BaseTemplateBean();
                    baseTemplateBean.defaultImageUrl = more.defaultPic;
                    try {
                        baseTemplateBean.jumpType = Integer.parseInt(more.jumpType);
                    } catch (Exception e) {
                        // not a number: keep the default jump type
                    }
                    baseTemplateBean.jumpValue = more.jumpValue;
                    views.get(2).setBean(baseTemplateBean);
                    clickViews.get(2).setOnClickListener((v) -> {
                        int type = 0;
                        try {
                            type = Integer.parseInt(more.jumpType);
                        } catch (Exception e) {
                            // not a number: keep 0
                        }
                        openByJumpType(more.columnType, more.columnId, more.specialCode, more.serverLevel2, more.serverLevel3, more.serverLevel4, more.jumpValue, type);
                    });
                } else {
                    views.get(2).setBean((BaseTemplateBean) beans.get(2));
                }
            } else {
                for (int i = 0; i < Math.min(beans.size(), 3); i++) {
                    views.get(i).setBean((BaseTemplateBean) beans.get(i));
                }
            }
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
            if ("gone".equals(title.text)) {
                llTittle.setVisibility(GONE);
                ivTittle.setVisibility(GONE);
            } else if (!TextUtils.isEmpty(title.image)) {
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

    /**
     * With a title, the content row is pulled up 10dp by a negative top margin. Without one, the
     * margin is 0 and the whole template is shifted up 20dp instead. offsetTopAndBottom moves the
     * view relative to where it is now; it does not set a position.
     */
    private void adjustContentMargin() {
        boolean hasTitle = false;
        if (llTittle.getVisibility() == VISIBLE || ivTittle.getVisibility() == VISIBLE) {
            hasTitle = true;
        } else {
            hasTitle = false;
        }
        // The cast requires rl_first_row's layout params to be MarginLayoutParams.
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
                baseTemplate instanceof TemplateChildOpp ||
                baseTemplate instanceof TemplateChildrenChannel ||
                baseTemplate instanceof TemplateFreeMovie) {
            // Positions pair up as 0–1, 2–3 and 4–5 onto tiles 0, 1 and 2. Any other value returns
            // null.
            if (viewCount == 0 || viewCount == 1) {
                return clickViews.get(0);
            } else if (viewCount == 2 || viewCount == 3) {
                return clickViews.get(1);
            } else if (viewCount == 4 || viewCount == 5) {
                return clickViews.get(2);
            }
        } else if (baseTemplate instanceof Template11) {
            // 0 goes to tile 0, 1–2 go to tile 1, and every other value, including negatives, goes
            // to tile 2.
            return viewCount == 0 ? clickViews.get(0) : (viewCount == 1 || viewCount == 2) ? clickViews.get(1) : clickViews.get(2);
        } else if (baseTemplate instanceof TemplateBoy ||
                baseTemplate instanceof TemplateGirl ||
                baseTemplate instanceof Template10) {
            // Any value outside 0–3 lands on tile 2.
            return (viewCount == 0 || viewCount == 1) ? clickViews.get(0) : (viewCount == 2 || viewCount == 3) ?
                    clickViews.get(1) : clickViews.get(2);
        } else if (baseTemplate instanceof TemplateHotTop ||
                baseTemplate instanceof TemplateProperAge ||
                baseTemplate instanceof TemplateRecommend ||
                baseTemplate instanceof TemplateSmallFilm ||
                baseTemplate instanceof TemplateVarity ||
                baseTemplate instanceof TemplateVip) {
            return viewCount == 0 ? clickViews.get(0) : (viewCount == 1 || viewCount == 2) ? clickViews.get(1) : clickViews.get(2);
        } else if (baseTemplate instanceof TemplateSpecial) {
            return clickViews.get(viewCount);
        }
        return null;
    }

    @Override
    public View getFocusView(BaseTemplate baseTemplate, int i, int itemCount) {
        if (baseTemplate instanceof TemplateRecommend) {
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

    /**
     * The parameters come straight from the MoreBean. Types 7, 2, 8, 6 and 3 each open a different
     * activity after releasing the host's player. Any other type does nothing.
     */
    private void openByJumpType(String columnType, String columnId, String specialCode, String serverLevel2, String serverLevel3, String serverLevel4, String jumpValue, int type) {
        switch (type) {
            case 7:
                // Type 7 needs a columnType. "leyuan" and "juvenile" open the children's list;
                // every other column type opens the general list.
                if (columnType != null) {
                    releaseHostPlayer();
                    if ("leyuan".equals(columnType) || "juvenile".equals(columnType)) {
                        VodChildrenActivity.launch(context, serverLevel2, "", columnType,
                                columnId, jumpValue, serverLevel3, serverLevel4);
                    } else {
                        VodListActivity.start(context, serverLevel2, "", columnType,
                                columnId, jumpValue, serverLevel3, serverLevel4);
                    }
                }
                break;
            case 2:
                try {
                    // The first three characters of specialCode choose the page; for example
                    // "80312" gives 803, which opens SubVideoListActivity. A code shorter than
                    // three characters or one that is not numeric throws, the exception is logged,
                    // and nothing opens.
                    if (specialCode != null && !"".equals(specialCode)) {
                        int code = Integer.parseInt(specialCode.substring(0, 3));
                        switch (code) {
                            case 901:
                            case 902:
                                SubTabsActivity.start(context, jumpValue, serverLevel3, columnType,
                                        columnId, serverLevel4);
                                break;
                            case 801:
                            case 802:
                                SubListActivity.start(context, jumpValue, serverLevel3, columnType,
                                        columnId, serverLevel4);
                                break;
                            case 803:
                                SubVideoListActivity.start(context, jumpValue, serverLevel3, columnType,
                                        columnId, serverLevel4);
                                break;
                            case 804:
                                SubBigVideoListActivity.start(context, jumpValue, serverLevel3, columnType,
                                        columnId, serverLevel4);
                                break;
                            default:
                                SubListActivity.start(context, jumpValue, serverLevel3, columnType,
                                        columnId, serverLevel4);
                                break;
                        }
                        // Unlike the other cases, the player is released after the launch, and an
                        // exception before this line skips the release.
                        releaseHostPlayer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                releaseHostPlayer();
                WebActivity.start(context, jumpValue);
                break;
            case 6:
                // Builds a navigation bean from jumpValue alone. For example, jumpValue "57" gives
                // levels "0-57-1" to "0-57-4" and ID "57", with IsTime set and empty word styles.
                NavMenuBean.AllNavSetBean bean=new NavMenuBean.AllNavSetBean();
                NavMenuBean.AllNavSetBean.ModelBean modelBean=new NavMenuBean.AllNavSetBean.ModelBean();
                modelBean.Level1="0-"+jumpValue+"-1";
                modelBean.Level2="0-"+jumpValue+"-2";
                modelBean.Level3="0-"+jumpValue+"-3";
                modelBean.Level4="0-"+jumpValue+"-4";
                bean.Model=modelBean;
                bean.ID=jumpValue;
                bean.ColumnType=columnType;
                NavMenuBean.AllNavSetBean.CustomStyleBean customStyleBean=new NavMenuBean.AllNavSetBean.CustomStyleBean();
                customStyleBean.IsTime=true;
                bean.CustomStyle=customStyleBean;
                NavMenuBean.AllNavSetBean.WordsStyleBean wordsStyleBean = new NavMenuBean.AllNavSetBean.WordsStyleBean();
                bean.WordsStyle = wordsStyleBean;
                NavMenuBean.BaseBean baseBean = new NavMenuBean.BaseBean();
                NavMenuBean.BaseBean.WordsStyleBean wordsStyleBean1 = new NavMenuBean.BaseBean.WordsStyleBean();
                baseBean.WordsStyle = wordsStyleBean1;
                releaseHostPlayer();
                TotalDetailActivity.launch(context, bean, baseBean);
                break;
            case 3:
                releaseHostPlayer();
                TotalSubjectActivity.start(context, serverLevel3, columnType,
                        columnId, serverLevel4);
                break;
        }

    }

    /**
     * Only a MainActivity or TotalDetailActivity host has its player released. For any other
     * context this does nothing.
     */
    private void releaseHostPlayer() {
        if (context instanceof MainActivity) {
            ((MainActivity) context).releaseMediaPlayer();
        } else if (context instanceof TotalDetailActivity) {
            ((TotalDetailActivity) context).releasePlayer();
        }
    }
}
