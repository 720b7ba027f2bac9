/*
 * Shows up to four ranking panels (HotTopView) with an optional image or text title, and tracks
 * which panel has focus. initItems registers this view as the focus listener of each panel;
 * onFocusChange then records the focused index and restyles the title. setData fills each panel's
 * ranking list. When more beans arrive than there are panels, setData turns the fourth panel into
 * a "more" entry whose click goes through openTarget. That click is wired only if setMore ran
 * before setData. getItemView and getFocusView map rows of a neighbouring parent template to one
 * of the four panels.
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

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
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
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;

import java.util.List;

public class TemplateHotTop extends BaseTemplate<HotTopView, BaseTemplateBean> implements View.OnFocusChangeListener {

    @BindViews({R.id.htv_1, R.id.htv_2, R.id.htv_3, R.id.htv_4})
    List<HotTopView> views;
    /**
     * Both lists are bound to the same four ids, so views.get(i) and clickViews.get(i) are the
     * same view object.
     */
    @BindViews({R.id.htv_1, R.id.htv_2, R.id.htv_3, R.id.htv_4})
    List<View> clickViews;
    @BindView(R.id.iv_tittle)
    ImageView ivTittle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    private int focusIndex = 0;
    /**
     * Supplies the jump data for the "more" panel and the level fields that openTarget reads;
     * openTarget returns at once while it is null.
     */
    private TemplateTemp.MoreBean more;

    public TemplateHotTop(Context context) {
        super(context);
    }

    public TemplateHotTop(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setMore(TemplateTemp.MoreBean bean) {
        this.more = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_template_top;
    }

    @Override
    public int getViewCount() {
        return 4;
    }

    @Override
    protected List<HotTopView> getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return clickViews;
    }

    @Override
    protected void initItems(Context context) {
        // Every panel reports its focus changes here, which drives focusIndex and the title
        // styling.
        views.get(0).addOnItemFocusChangeListener(this);
        views.get(1).addOnItemFocusChangeListener(this);
        views.get(2).addOnItemFocusChangeListener(this);
        views.get(3).addOnItemFocusChangeListener(this);
    }

    /**
     * The last title passed to setTittle, kept so onFocusChange can restore the unfocused look.
     */
    private TemplateTemp.TitleBean title;

    /**
     * An image title takes precedence over text. A text title is drawn in the bean's textColor; if
     * that color string fails to parse, the error is only printed and the previous color stays. A
     * null bean, or one with neither field set, hides both title views. updateTopMargin runs last
     * because it reads the visibilities set here.
     */
    @Override
    public void setTittle(TemplateTemp.TitleBean bean) {
        this.title = bean;
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.image)) {
                llTittle.setVisibility(GONE);
                ivTittle.setVisibility(VISIBLE);
                ImageLoader.loadWithDrawable(context, bean.image, ivTittle.getDrawable(), ivTittle);
            } else if (!TextUtils.isEmpty(bean.text)) {
                ivTittle.setVisibility(GONE);
                llTittle.setVisibility(VISIBLE);
                tvTittle.setText(bean.text);
                try {
                    tvTittle.setTextColor(Color.parseColor(bean.textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                llTittle.setVisibility(GONE);
                ivTittle.setVisibility(GONE);
            }
        } else {
            ivTittle.setVisibility(GONE);
            llTittle.setVisibility(GONE);
        }
        updateTopMargin();
    }

    /**
     * With a title, the content gets a -10dp top margin and this view is not shifted. Without one,
     * the margin is 0 and offsetTopAndBottom moves this whole view up by the pixel value of 20dp.
     */
    private void updateTopMargin() {
        boolean isTittle = llTittle.getVisibility() == VISIBLE || ivTittle.getVisibility() == VISIBLE;
        int offset = 0;/*偏移像素*/
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) rlContent.getLayoutParams();
        if (isTittle) {
            layoutParams.topMargin = DisplayUtil.dpToPxInt(-10);
        } else {
            offset = DisplayUtil.dpToPxInt(-20);
            layoutParams.topMargin = DisplayUtil.dpToPxInt(0);
        }
        offsetTopAndBottom(offset);
        rlContent.setLayoutParams(layoutParams);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The index follows the panel id, so htv_1 to htv_4 give 0 to 3. Losing focus leaves the
        // last index in place.
        if (b) {
            switch (view.getId()) {
                case R.id.htv_1:
                    focusIndex = 0;
                    break;
                case R.id.htv_2:
                    focusIndex = 1;
                    break;
                case R.id.htv_3:
                    focusIndex = 2;
                    break;
                case R.id.htv_4:
                    focusIndex = 3;
                    break;
            }
        }
        ((HotTopView) view).setFocusText(b);
        // hasChildFocus covers the whole row, so the title stays enlarged (26sp, white) while
        // focus moves between panels. It drops back to 24sp only once focus leaves all of them,
        // and re-running setTittle then restores the bean's own text color and visibility.
        boolean hasFocus = hasChildFocus();
        if (hasFocus) {
            tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            tvTittle.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            if (title != null) {
                setTittle(title);
            }
        }

    }

    /**
     * There are four panels; with more beans than that, the fourth panel is flagged as "more". For
     * example, 6 beans mark htv_4 as more and fill ranking data for panels 0 to 3. With 2 beans
     * the flag is cleared and only panels 0 and 1 are filled.
     */
    @Override
    public void setData(List<BaseTemplateBean> data) {
        super.setData(data);
        if (data.size() > getViewCount()) {
            views.get(getViewCount() - 1).setIsMore(true);
            if (more != null) {
                // The listener reads more when the panel is clicked, so a later setMore changes
                // the target. A non-numeric jumpType throws inside the try and is only logged.
                views.get(3).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int mJumpType = Integer.parseInt(more.jumpType);
                            // The click passes an empty sourceType, mediaCode and columnName and a
                            // count of 0, so type 6 sets an empty Name.
                            openTarget("", more.columnType, more.columnId, more.specialCode, more.jumpValue, "", 0, mJumpType, "");
                        } catch (Exception e) {
                            AppLogger.debug("temple,发生了异常：" + e.toString());
                        }
                    }
                });
            } else {
                // Without a more bean, the fourth panel is still flagged as more but gets no click
                // handler here.
                AppLogger.debug("temple,MORE为空！");
            }
        } else {
            views.get(getViewCount() - 1).setIsMore(false);
        }
        // Math.min keeps the loop within both the four panels and the beans supplied.
        for (int i = 0; i < Math.min(getViewCount(), data.size()); i++) {
            List<BaseTemplateBean.RankingList> rankingLists = data.get(i).rankingLists;
            views.get(i).setRankingData(rankingLists, data.get(i).desc);
        }
    }

    /**
     * For Template5, TemplateChildOpp, TemplateChildrenChannel and TemplateFreeMovie parents, rows
     * 0 and 1 go to panel 0, row 2 to panel 1, rows 3 and 4 to panel 2, and any other row to panel
     * 3. The other listed parents use panel mRow, and parent types not listed get null.
     */
    @Override
    public View getItemView(BaseTemplate parent, int mRow, int index) {
        View clickView = null;
        if (parent instanceof Template5 || parent instanceof TemplateChildOpp || parent instanceof TemplateChildrenChannel || parent instanceof TemplateFreeMovie) {
            if (mRow == 0 || mRow == 1) {
                clickView = clickViews.get(0);
            } else if (mRow == 2) {
                clickView = clickViews.get(1);
            } else if (mRow == 3 || mRow == 4) {
                clickView = clickViews.get(2);
            } else {
                clickView = clickViews.get(3);
            }
        } else if (parent instanceof Template11) {
            clickView = clickViews.get(mRow) != null ? clickViews.get(mRow) : null;
        }
        else if (parent instanceof TemplateBoy || parent instanceof TemplateGirl || parent instanceof Template10) {
            clickView = clickViews.get(mRow) != null ? clickViews.get(mRow) : null;
        }
        else if (parent instanceof TemplateHotTop || parent instanceof TemplateProperAge || parent instanceof TemplateRecommend || parent instanceof TemplateSmallFilm || parent instanceof TemplateVarity || parent instanceof TemplateVip) {
            clickView = clickViews.get(mRow);
        }
        else if (parent instanceof TemplateSpecial) {
            clickView = clickViews.get(mRow);
        }
        return clickView;
    }

    @Override
    public View getFocusView(BaseTemplate parent, int mRow, int index) {
        // Only TemplateRecommend parents are handled: rows 4 and 5 give panel 0, row 6 gives panel
        // 1, row 7 gives panel 2, and rows 8 and 9 give panel 3. Anything else returns null.
        if (parent instanceof TemplateRecommend) {
            if (mRow == 4 || mRow == 5) {
                return clickViews.get(0);
            } else if (mRow == 6) {
                return clickViews.get(1);
            } else if (mRow == 7) {
                return clickViews.get(2);
            } else if (mRow == 8 || mRow == 9) {
                return clickViews.get(3);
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
        return focusIndex;
    }

    /*点击跳转*/
    private void openTarget(String sourceType, String columnType, String columnID, String specialCode, String jumpValue, String mediaCode,
                            int count, int jumType, String columnName) {
        // The level fields come from more rather than from parameters, so nothing opens while more
        // is null. Jump types 2 to 9 are handled, and any other type does nothing.
        AppLogger.debug("LiveFragment,sourceType=" + sourceType + ",columnType==" + columnType + ",columnID==" + columnID + ",specialCode==" + specialCode + ",jumpValue==" + jumpValue + ",mediaCode==" + mediaCode + ",count==" + count + ",jumType==" + jumType);
        if (more == null) {
            return;
        }
        switch (jumType) {
            case 2:
                try {
                    if (specialCode != null && !"".equals(specialCode)) {
                        // Only the first three characters of specialCode choose the page: "80312"
                        // gives 803, the video list. A code shorter than three characters, or with
                        // non-digits in those places, throws. The exception is caught and printed,
                        // so nothing opens and the player is not released.
                        int childSpecialCode = Integer.parseInt(specialCode.substring(0, 3));
                        switch (childSpecialCode) {
                            case 801:
                            case 802:
                                SubListActivity.start(context, jumpValue, more.serverLevel3, columnType, columnID, more.serverLevel4);
                                break;
                            case 803:
                                SubVideoListActivity.start(context, jumpValue, more.serverLevel3, columnType, columnID, more.serverLevel4);
                                break;
                            case 804:
                                SubBigVideoListActivity.start(context, jumpValue, more.serverLevel3, columnType, columnID, more.serverLevel4);
                                break;
                            case 901:
                            case 902:
                                SubTabsActivity.start(context, jumpValue, more.serverLevel3, columnType, columnID, more.serverLevel4);
                                break;
                            default:
                                SubListActivity.start(context, jumpValue, more.serverLevel3, columnType, columnID, more.serverLevel4);
                                break;
                        }
                        releaseHostPlayer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                releaseHostPlayer();
                TotalSubjectActivity.start(context, more.serverLevel3, columnType, columnID, more.serverLevel4);
                break;
            case 4:
                releaseHostPlayer();
                // Types 4 and 5 both start live playback by channel code, passing the jump type
                // itself through as the fourth argument.
                NewLiveVideoPlayActivity.startLiveByChannelCode(context, false, "", 4, jumpValue, columnID, columnName, "", 5);
                break;
            case 5:
                releaseHostPlayer();
                NewLiveVideoPlayActivity.startLiveByChannelCode(context, false, "", 5, jumpValue, columnID, columnName, "", 5);
                break;
            case 6:
                // Builds the nav entry from jumpValue, with levels "0-<jumpValue>-1" to
                // "0-<jumpValue>-4" and columnName as its Name.
                NavMenuBean.AllNavSetBean allNavSetBean = new NavMenuBean.AllNavSetBean();
                NavMenuBean.AllNavSetBean.ModelBean model = new NavMenuBean.AllNavSetBean.ModelBean();
                model.Level1 = "0" + "-" + jumpValue + "-" + 1;
                model.Level2 = "0" + "-" + jumpValue + "-" + 2;
                model.Level3 = "0" + "-" + jumpValue + "-" + 3;
                model.Level4 = "0" + "-" + jumpValue + "-" + 4;
                allNavSetBean.Model = model;
                allNavSetBean.ID = jumpValue;
                allNavSetBean.ColumnType = columnType;
                allNavSetBean.Name = columnName;
                NavMenuBean.AllNavSetBean.CustomStyleBean customStyle = new NavMenuBean.AllNavSetBean.CustomStyleBean();
                customStyle.IsTime = true;
                allNavSetBean.CustomStyle = customStyle;
                allNavSetBean.WordsStyle = new NavMenuBean.AllNavSetBean.WordsStyleBean();
                NavMenuBean.BaseBean baseBean = new NavMenuBean.BaseBean();
                baseBean.WordsStyle = new NavMenuBean.BaseBean.WordsStyleBean();
                releaseHostPlayer();
                TotalDetailActivity.launch(context, allNavSetBean, baseBean);
                break;
            case 7:
                // A null columnType opens nothing; "leyuan" and "juvenile" go to the children's
                // list, and any other value goes to the general list.
                if (columnType != null) {
                    releaseHostPlayer();
                    if ("leyuan".equals(columnType) || "juvenile".equals(columnType)) {
                        VodChildrenActivity.launch(context, more.serverLevel2, "", columnType, columnID, jumpValue, more.serverLevel3, more.serverLevel4);
                    } else {
                        VodListActivity.start(context, more.serverLevel2, "", columnType, columnID, jumpValue, more.serverLevel3, more.serverLevel4);
                    }
                }
                break;

            case 8:
                releaseHostPlayer();
                WebActivity.start(context, jumpValue);
                break;
            case 9:
                // Type 9 hands jumpValue to App.launchApp without releasing the host player.
                App.launchApp(jumpValue);
                break;

        }
    }

    /**
     * Only a MainActivity or TotalDetailActivity host has its player released; other contexts are
     * left untouched.
     */
    private void releaseHostPlayer() {
        if (context instanceof MainActivity) {
            ((MainActivity) context).releaseMediaPlayer();
        } else if (context instanceof TotalDetailActivity) {
            ((TotalDetailActivity) context).releasePlayer();
        }
    }
}
