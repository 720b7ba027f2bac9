/*
 * Shows a row of five GirlView items and an optional title image inside the shared BaseTemplate
 * framework, and sends a click on the last item to a page chosen by the template's "more" data.
 * getClickOrFocusViews wraps the bound views into clickViewList and wires left and right focus at
 * the two ends of the row. getItemView and getFocusView later pick from that list, so they need
 * that call to have run first. setTittle toggles the title image and then shifts the content area
 * through updateTopMargin. A "more" click goes through jump and openTarget, which parse the jump
 * type, release the host activity's player and start the matching activity.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class TemplateGirl extends BaseTemplate<GirlView, BaseTemplateBean> {
    /**
     * The order of the ids fixes the list indices: gv_1 to gv_4 are 0 to 3, and gv_nail is 4, the
     * item that carries the "more" click and is the fallback in getItemView.
     */
    @BindViews({R.id.gv_1, R.id.gv_2, R.id.gv_3, R.id.gv_4, R.id.gv_nail})
    List<GirlView> views;
    @BindView(R.id.iv_tittle)
    ImageView ivTittle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Built fresh on each getClickOrFocusViews call and null before it, so getItemView and
     * getFocusView rely on that call having run.
     */
    List<View> clickViewList;
    private int focusIndex = 0;

    /**
     * Jump data for the fifth item, set by setMore; while it is null, clicking that item does
     * nothing.
     */
    private TemplateTemp.MoreBean more;

    public TemplateGirl(Context context) {
        super(context);
    }

    public TemplateGirl(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_template_girl;
    }

    @Override
    public int getViewCount() {
        return 5;
    }

    @Override
    protected List<GirlView> getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        // Indices mirror views, so clickViewList.get(i) is the click view of views.get(i).
        clickViewList = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            // Pressing left from the first item moves focus to R.id.rl_focus, outside this row.
            if (i == 0)
                views.get(0).focusView.setNextFocusLeftId(R.id.rl_focus);
            clickViewList.add(views.get(i).getClickView());
        }
        // Pressing right from the last item moves focus to R.id.iv_focus. Its click listener
        // replaces any listener set earlier on that view and opens the "more" target.
        views.get(4).focusView.setNextFocusRightId(R.id.iv_focus);
        views.get(4).getClickView().setOnClickListener(v -> {
            if (more != null)
                jump(more.jumpType, more.jumpValue);
        });

        return clickViewList;

    }

    @Override
    protected void initItems(Context context) {

    }

    @Override
    public void setMore(TemplateTemp.MoreBean bean) {
        super.setMore(bean);
        // Stored locally because the click listener and jump read it at click time, so a later
        // setMore changes where the next click goes.
        this.more = bean;
    }

    /**
     * An empty type or a missing more bean returns without launching anything. Otherwise type must
     * be a decimal integer string, or Integer.parseInt throws NumberFormatException. The column
     * and level fields come from more; only the jump value comes from the caller.
     */
    private void jump(String type, String value) {
        AppLogger.debug("TemplateGirl....jumpType=" + type + ",jumpValue==" + value);
        if (more == null || TextUtils.isEmpty(type)) {
            return;
        }
        AppLogger.debug("TemplateGirl....jumpType=" + type + ",jumpValue==" + value + ",columnType:" + more.columnType + ",more.columnId:" + more.columnId + ",specialCode" + more.specialCode);
        openTarget(more.columnType, more.columnId, more.specialCode, more.serverLevel2, more.serverLevel3, more.serverLevel4, value, Integer.parseInt(type));
    }

    /**
     * A null bean or an empty image hides the title; otherwise the image is loaded with the
     * current drawable passed along. The margin update must come after the visibility change
     * because it reads that visibility.
     */
    @Override
    public void setTittle(TemplateTemp.TitleBean bean) {
        if (bean != null) {
            if (TextUtils.isEmpty(bean.image)) {
                ivTittle.setVisibility(GONE);
            } else {
                ivTittle.setVisibility(VISIBLE);
                loadImage(bean.image, ivTittle.getDrawable(), ivTittle);
            }

        } else {
            ivTittle.setVisibility(GONE);
        }
        updateTopMargin();
    }

    /**
     * When the title is shown, the content gets a top margin of -40dp, converted to pixels by
     * DisplayUtil, which moves it up by 40dp; when the title is hidden, the margin is reset to 0.
     */
    private void updateTopMargin() {
        boolean isTittle = ivTittle.getVisibility() == VISIBLE;
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) rlContent.getLayoutParams();
        if (isTittle) {
            layoutParams.topMargin = DisplayUtil.dpToPxInt(-40);
        } else {
            layoutParams.topMargin = DisplayUtil.dpToPxInt(0);
        }
        rlContent.setLayoutParams(layoutParams);
    }

    /**
     * Jump types 2, 3, 6, 7 and 8 each start one activity, and any other type does nothing. For
     * example, type 8 with value v releases the host player and opens WebActivity with v.
     */
    private void openTarget(String columnType, String columnID, String specialCode, String serverLevel2, String
            serverLevel3, String serverLevel4, String jumpValue, int jumType) {
        int childSpecialCode;
        switch (jumType) {
            case 2:
                try {
                    // Type 2 reads the whole specialCode as a number. 803 opens the video list,
                    // 804 the big-video list, and 901 or 902 the tabs page; 801, 802 or any other
                    // number opens the plain list. A null or empty code launches nothing. A
                    // non-numeric code is caught and only printed, so no page opens and the player
                    // is not released.
                    if (specialCode != null && !"".equals(specialCode)) {
                        childSpecialCode = Integer.parseInt(specialCode);
                        switch (childSpecialCode) {
                            case 801:
                            case 802:
                                SubListActivity.start(context, jumpValue, serverLevel3, columnType, columnID, serverLevel4);
                                break;
                            case 803:
                                SubVideoListActivity.start(context, jumpValue, serverLevel3, columnType, columnID, serverLevel4);
                                break;
                            case 804:
                                SubBigVideoListActivity.start(context, jumpValue, serverLevel3, columnType, columnID, serverLevel4);
                                break;
                            case 901:
                            case 902:
                                SubTabsActivity.start(context, jumpValue, serverLevel3, columnType, columnID, serverLevel4);
                                break;
                            default:
                                SubListActivity.start(context, jumpValue, serverLevel3, columnType, columnID, serverLevel4);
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
                TotalSubjectActivity.start(context, serverLevel3, columnType, columnID, serverLevel4);
                break;

            case 6:
                // Type 6 builds a nav entry for TotalDetailActivity from jumpValue alone. With
                // jumpValue "15", the four levels become "0-15-1" to "0-15-4" and the ID is "15";
                // empty style beans are attached.
                NavMenuBean.AllNavSetBean allNavSetBean = new NavMenuBean.AllNavSetBean();
                NavMenuBean.AllNavSetBean.ModelBean model = new NavMenuBean.AllNavSetBean.ModelBean();
                model.Level1 = "0" + "-" + jumpValue + "-" + 1;
                model.Level2 = "0" + "-" + jumpValue + "-" + 2;
                model.Level3 = "0" + "-" + jumpValue + "-" + 3;
                model.Level4 = "0" + "-" + jumpValue + "-" + 4;
                allNavSetBean.Model = model;
                allNavSetBean.ID = jumpValue;
                allNavSetBean.ColumnType = columnType;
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
                // Type 7 needs a column type. "leyuan" and "juvenile" go to the children's list,
                // any other value goes to the general list, and a null type opens nothing.
                if (columnType != null) {
                    releaseHostPlayer();
                    if ("leyuan".equals(columnType) || "juvenile".equals(columnType)) {
                        VodChildrenActivity.launch(context, serverLevel2, "", columnType, columnID, jumpValue, serverLevel3, serverLevel4);
                    } else {
                        VodListActivity.start(context, serverLevel2, "", columnType, columnID, jumpValue, serverLevel3, serverLevel4);
                    }
                }
                break;

            case 8:
                releaseHostPlayer();
                WebActivity.start(context, jumpValue);
                break;
        }
    }

    /**
     * Only a MainActivity or TotalDetailActivity host has its player released; any other context
     * is left as it is.
     */
    private void releaseHostPlayer() {
        if (context instanceof MainActivity) {
            ((MainActivity) context).releaseMediaPlayer();
        } else if (context instanceof TotalDetailActivity) {
            ((TotalDetailActivity) context).releasePlayer();
        }
    }

    /**
     * Maps a row of a neighbouring parent template to the click view in this row to move to. For a
     * Template11 parent, row 0 gives item 0 and row 2 gives item 3, skipping item 1. For
     * TemplateSpecial, rows 0, 1 and 2 give items 0, 2 and 3. Other rows of TemplateSpecial, and
     * parent types not listed, give null.
     */
    @Override
    public View getItemView(BaseTemplate parent, int mRow, int index) {
        View clickView = null;
        if (parent instanceof Template5 || parent instanceof TemplateChildOpp || parent instanceof TemplateChildrenChannel || parent instanceof TemplateFreeMovie) {
            // Uses the item at the same index, falling back to the fifth item when that entry is
            // null.
            clickView = clickViewList.get(mRow) != null ? clickViewList.get(mRow) : clickViewList.get(4);
        } else if (parent instanceof Template11) {
            clickView = mRow == 0 ? clickViewList.get(0) : clickViewList.get(mRow + 1);
        }
        else if (parent instanceof TemplateBoy || parent instanceof TemplateGirl || parent instanceof Template10 || parent instanceof TemplateVip) {
            clickView = clickViewList.get(mRow);
        }
        else if (parent instanceof TemplateHotTop || parent instanceof TemplateProperAge || parent instanceof TemplateRecommend || parent instanceof TemplateSmallFilm || parent instanceof TemplateVarity) {
            clickView = mRow == 0 ? clickViewList.get(0) : clickViewList.get(mRow + 1);
        }
        else if (parent instanceof TemplateSpecial) {
            if (mRow == 0) {
                clickView = clickViewList.get(0);
            } else if (mRow == 1) {
                clickView = clickViewList.get(2);
            } else if (mRow == 2) {
                clickView = clickViewList.get(3);
            }
        }
        return clickView;
    }

    @Override
    public View getFocusView(BaseTemplate parent, int mRow, int index) {
        // Only TemplateRecommend parents get a view: rows 4 and 5 give item 0, and rows 6 to 9
        // give items 1 to 4. Every other case returns null.
        if (parent instanceof TemplateRecommend) {
            if (mRow == 4 || mRow == 5) {
                return clickViewList.get(0);
            } else if (mRow == 6) {
                return clickViewList.get(1);
            } else if (mRow == 7) {
                return clickViewList.get(2);
            } else if (mRow == 8) {
                return clickViewList.get(3);
            } else if (mRow == 9) {
                return clickViewList.get(4);
            }
        }
        return null;
    }

    @Override
    public boolean onItemKey(int keyCode) {
        // Returns true for every key code.
        return true;
    }

    @Override
    public int getCurrentFocusChildPosition() {
        return focusIndex;
    }
}
