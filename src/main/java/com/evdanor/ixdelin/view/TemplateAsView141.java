/*
 * Drives a row of ten HeadView tiles, each paired with a focusable click view, on top of
 * BaseTemplate. The binding fills views and clickViews in matching order, so index i of one
 * belongs to index i of the other. initItems relies on that pairing to mirror focus from each
 * click view onto its tile, and to enlarge the title while any child holds focus. setData marks
 * the first tile as media before handing the data to the base class. Clicks on the last six click
 * views become indexes 0 to 5 for the listener set through setItemTextClick.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.ixdelin.util.ImageLoader;

import java.util.List;

public class TemplateAsView141 extends BaseTemplate<HeadView,BaseTemplateBean> {
    public TemplateAsView141(Context context) {
        super(context);
    }

    public TemplateAsView141(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_template_as_141;
    }

    @BindView(R.id.tv_tittle)
    TextView tvTittle;

    /**
     * Last title passed to setTittle, kept so the title styling can be restored when focus leaves
     * the row.
     */
    private TemplateTemp.TitleBean title;

    /**
     * Index of the click view that last gained focus. It stays -1 until a child is focused and is
     * not reset when focus leaves.
     */
    private int focusPosition = -1;

    @Override
    public void setFocusPosition(int position) {
        // A position at or past the list size falls back to the first view; for example, 12
        // focuses index 0.
        if (position < clickViews.size()) {
            if (clickViews.get(position) != null) {
                clickViews.get(position).requestFocus();
            }
        } else {
            clickViews.get(0).requestFocus();
        }
    }

    @Override
    public int getCurrentFocusChildPosition() {
        return focusPosition;
    }

    @BindViews({R.id.fv_1, R.id.fv_2, R.id.fv_3, R.id.fv_4, R.id.iv_new, R.id.iv_hot, R.id.iv_over_seas,
            R.id.iv_old, R.id.iv_fun, R.id.iv_all})
    List<HeadView> views;

    @BindViews({R.id.template1, R.id.template2, R.id.template3, R.id.template4, R.id.template6, R.id.template7,
            R.id.template8, R.id.template9, R.id.template10, R.id.template11})
    List<View> clickViews;

    @Override
    public int getViewCount() {
        return views.size();
    }

    @Override
    protected List<HeadView> getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return clickViews;
    }

    @Override
    public void setInfoList(List<TemplateTemp.InfoBean> infoList) {

    }


    @Override
    public void setData(List<BaseTemplateBean> dataList) {
        if(dataList!=null && dataList.size()>0){
            // The first item counts as media when its videoSwitch is non-empty and not "0" with
            // jumpType 1, or when jumpType is 4 or 5 whatever the switch. For example, videoSwitch
            // "1" with jumpType 1 gives true, and videoSwitch "0" with jumpType 1 gives false.
            boolean isMediaPlayer = (!TextUtils.isEmpty(dataList.get(0).videoSwitch) && !"0".equals(dataList.get(0).videoSwitch) && dataList.get(0).jumpType == 1) || dataList.get(0).jumpType == 4 || dataList.get(0).jumpType == 5;
            ((AnimationView) clickViews.get(0)).setIsMedia(isMediaPlayer);
            views.get(0).setShowMedia(isMediaPlayer);
        }
        super.setData(dataList);
    }

    @Override
    protected void initItems(Context context) {
        // Every click view must be an AnimationView for these casts. Each listener captures its
        // own index so it can update the tile at the same index in views.
        for (int i = 0; i < clickViews.size(); i++) {
            final int position = i;
            ((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener((v, hasFocus) -> {
                if(hasFocus){
                    focusPosition=position;
                }
                views.get(position).setFocusText(hasFocus);
                // hasChildFocus is read after this view's own change. Moving focus between two
                // children keeps the title at 26 sp and white, and only leaving the row drops it
                // back to 24 sp.
                if (hasChildFocus()) {
                    tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    tvTittle.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    if (tvTittle != null) {
                        // Re-applying the stored title restores its text and, when the title
                        // carries a color, that color in place of the focus white.
                        setTittle(title);
                    }
                }

            });
        }
    }

    @Override
    protected void loadImage(String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url)) return;
        ImageLoader.loadWithCallback(context, url, (drawable2, extra) -> imageView.setImageDrawable(drawable2));
    }

    @Override
    public void onShow() {
        super.onShow();
        // Showing the row moves focus to the fourth click view, index 3.
        setFocusPosition(3);
    }

    @Override
    public void onHide() {
        // Hiding moves focus back to the first click view; unlike onShow, this does not call the
        // base class.
        setFocusPosition(0);
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean title) {
        this.title = title;
        if(title!=null && !TextUtils.isEmpty(title.text)) tvTittle.setText(title.text);
        if (title != null && !TextUtils.isEmpty(title.text)) {
            tvTittle.setVisibility(VISIBLE);
            tvTittle.setText(title.text);
            try {
                // Color.parseColor throws for a string it cannot read. The catch keeps the
                // previous color and leaves the title visible.
                if (!TextUtils.isEmpty(title.textColor)) {
                    tvTittle.setTextColor(Color.parseColor(title.textColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null title or empty text hides the title instead of leaving stale text on screen.
            tvTittle.setVisibility(GONE);
        }
    }

    public void setTittleVisible(boolean isShow){
        if(isShow) tvTittle.setVisibility(VISIBLE);
        else tvTittle.setVisibility(GONE);
    }

    private BaseTemplate.OnItemSelectListener itemClickListener;
    private BaseTemplate.OnItemFocusChangeListener itemFocusListener;

    @OnClick({R.id.template6, R.id.template7, R.id.template8, R.id.template9, R.id.template10, R.id.template11})
    public void onViewClicked(View view) {
        // Maps the six clicked ids to 0 through 5, which is their clickViews index minus 4; for
        // example, a click on template8, at index 6, reports 2. Any other id stays -1 and is not
        // reported.
        int id=-1;
        switch (view.getId()) {
            case R.id.template6:
                id=0;
                break;
            case R.id.template7:
                id=1;
                break;
            case R.id.template8:
                id=2;
                break;
            case R.id.template9:
                id=3;
                break;
            case R.id.template10:
                id=4;
                break;
            case R.id.template11:
                id=5;
                break;
        }
        if(itemClickListener!=null&& id>-1) itemClickListener.onItemSelect(view,id);
    }

    public void setItemTextClick(BaseTemplate.OnItemSelectListener listener){
        itemClickListener=listener;
    }

    public void setItemTextFocus(BaseTemplate.OnItemFocusChangeListener listener){
        itemFocusListener=listener;
    }

    @Override
    public boolean onItemKey(int keyCode) {
        // Claims key codes 4 through 9 inclusive, and returns false for every other code.
        if((keyCode==4 ||
                        keyCode==5 ||
                        keyCode==6 ||
                        keyCode==7 ||
                        keyCode==8 ||
                        keyCode==9)){
            return true;
        }
        return false;
    }

    @Override
    public View getItemView(BaseTemplate baseTemplate, int parentPosition, int childPosition) {

        return null;
    }
}
