/*
 * Builds a head row of twelve focusable tiles: two top tiles and ten numbered templates, each
 * paired by list index with a HeadView that shows its label. initItems relies on the bound lists
 * and installs focus listeners that record currentFocusPosition, toggle the paired HeadView's
 * focus text and set where downward focus goes from template1 and template3. Clicks on the top
 * tiles and on template5 to template10 become a type number passed to the select listener.
 * getItemView maps a position inside a child template onto one of the six lower tiles.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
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

public class HeadSelectASView_2 extends BaseTemplate<HeadView, BaseTemplateBean> {
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    /**
     * Label views in the same order as clickViews, so index i here labels tile i there; the
     * click-view focus listener in initItems depends on this pairing and on both lists holding
     * twelve entries.
     */
    @BindViews({R.id.fv_top_1, R.id.fv_top_2, R.id.fv_1, R.id.fv_2, R.id.fv_3, R.id.fv_4, R.id.fv_5, R.id.fv_6, R.id.fv_7, R.id.fv_8, R.id.fv_9, R.id.fv_10})
    List<HeadView> views;
    /**
     * Index order fixes the meaning of positions used elsewhere: 0 and 1 are the top tiles, and 2
     * to 11 are template1 to template10, so index 3 is template2 and index 4 is template3.
     */
    @BindViews({R.id.anv_top_1, R.id.anv_top_2, R.id.template1, R.id.template2, R.id.template3, R.id.template4, R.id.template5, R.id.template6, R.id.template7, R.id.template8, R.id.template9, R.id.template10})
    List<View> clickViews;
    /**
     * The six lower tiles, template5 to template10, are the same view objects as clickViews
     * entries 6 to 11; positions 0 to 5 here are the indices that getItemView returns and that the
     * child focus listener passes on.
     */
    @BindViews({R.id.template5, R.id.template6, R.id.template7, R.id.template8, R.id.template9, R.id.template10

    })
    List<AnimationView> childTemplateViews;
    private OnItemSelectListener itemClickListener;
    private OnItemFocusChangeListener itemFocusListener;
    /**
     * Starts at -1 until some tile gains focus; it is written only on focus gain and never reset
     * on loss, so it keeps the last value after focus leaves the row.
     */
    private int currentFocusPosition = -1;
    public HeadSelectASView_2(Context context) {
        super(context);
    }

    public HeadSelectASView_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_main_select_as_2;
    }


    /**
     * Position must be non-negative; 12 or more falls back to the first top tile instead of
     * failing.
     */
    @Override
    public void setFocusPosition(int position) {
        if (position < clickViews.size()) {
            if (null != clickViews.get(position))
                clickViews.get(position).requestFocus();
        } else {
            clickViews.get(0).requestFocus();
        }
    }

    @Override
    public void setInfoList(List<TemplateTemp.InfoBean> infoBeans) {

    }

    /**
     * Only the first bean decides the media flag: true when videoSwitch is non-empty and not "0"
     * with jumpType 1, or when jumpType is 4 or 5 whatever videoSwitch holds. For example "1" with
     * jumpType 1 gives true, "0" with jumpType 5 gives true, and "1" with jumpType 2 gives false.
     * A null or empty list skips the flag.
     */
    @Override
    public void setData(List<BaseTemplateBean> baseTemplateBeans) {
        if (baseTemplateBeans != null && baseTemplateBeans.size() > 0) {
            boolean isMedia = !TextUtils.isEmpty(baseTemplateBeans.get(0).videoSwitch) && !"0".equals(baseTemplateBeans.get(0).videoSwitch) && baseTemplateBeans.get(0).jumpType == 1;
            isMedia = isMedia || baseTemplateBeans.get(0).jumpType == 4 || baseTemplateBeans.get(0).jumpType == 5;
            ((AnimationView) clickViews.get(0)).setIsMedia(isMedia);
            views.get(0).setShowMedia(isMedia);
        }
        // Called after the flags are set, so the base class works with tiles already marked.
        super.setData(baseTemplateBeans);
    }

    /**
     * A null or empty url leaves the ImageView as it is; otherwise the drawable is applied inside
     * the loader callback.
     */
    @Override
    protected void loadImage(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadWithCallback(context, url, (drawable, object) -> imageView.setImageDrawable(drawable));
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Index 3 is template2.
        setFocusPosition(3);
    }

    @Override
    public void onHide() {
        // Index 0 is anv_top_1, so hiding parks focus on the first top tile.
        setFocusPosition(0);
    }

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
    protected void initItems(Context context) {

        // finalI runs from 0 for template5 to 5 for template10.
        for (int i = 0; i < childTemplateViews.size(); i++) {
            final int finalI = i;
            childTemplateViews.get(i).addAnimationFocusChangeListener((view, hasFocus) -> {
                if (itemFocusListener!=null){
                    // The listener receives the child index 0 to 5, not the clickViews index.
                    itemFocusListener.onItemFocusChange(view,finalI,hasFocus);
                }
                if (hasFocus){
                    // The offset of 7 records template5 as 7 and template10 as 12.
                    currentFocusPosition=finalI+7;
                }
                // Stores the focused lower tile as the down target of a tile above: template1
                // (clickViews 2) points to whichever of template5 to template7 last had focus, and
                // template3 (clickViews 4) to whichever of template8 to template10 did, so moving
                // down from those tiles returns to that tile.
                switch (view.getId()) {
                    case R.id.template5:
                        if (hasFocus) {
                            clickViews.get(2).setNextFocusDownId(R.id.template5);
                        }
                        break;
                    case R.id.template6:
                        if (hasFocus) {
                            clickViews.get(2).setNextFocusDownId(R.id.template6);
                        }
                        break;
                    case R.id.template7:
                        if (hasFocus) {
                            clickViews.get(2).setNextFocusDownId(R.id.template7);
                        }
                        break;
                    case R.id.template8:
                        if (hasFocus) {
                            clickViews.get(4).setNextFocusDownId(R.id.template8);
                        }
                        break;
                    case R.id.template9:
                        if (hasFocus) {
                            clickViews.get(4).setNextFocusDownId(R.id.template9);
                        }
                        break;
                    case R.id.template10:
                        if (hasFocus) {
                            clickViews.get(4).setNextFocusDownId(R.id.template10);
                        }
                        break;
                    default:
                        break;
                }

            });
        }
        // Every click view gets this listener, including template5 to template10, which already
        // received one above; the cast requires all twelve to be AnimationView.
        for (int i = 0; i < clickViews.size(); i++) {
            final int index = i;
            ((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener(new AnimationView.OnAnimationFocusChangeListener() {
                @Override
                public void onItemFocusChange(View v, boolean hasFocus) {
                    views.get(index).setFocusText(hasFocus);
                    if (hasFocus){
                        // For template5 to template10 this writes 6 to 11, and the child listener
                        // above also writes this field for the same tiles.
                        currentFocusPosition=index;
                    }
                }
            });
        }
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean titleBean) {
        // A null bean or empty text keeps the current title instead of clearing it.
        if (titleBean != null && !TextUtils.isEmpty(titleBean.text)) {
            tvTittle.setText(titleBean.text);
        }
    }

    public void setTittleVisible(boolean isVisible) {
        if(isVisible){
            tvTittle.setVisibility(VISIBLE);
        }else{
            tvTittle.setVisibility(GONE);
        }
    }


    /**
     * Numbers the clickable tiles: anv_top_1 is 0, anv_top_2 is 1, and template5 to template10 are
     * 2 to 7; template1 to template4 have no click binding. Any other id leaves type at -1, and
     * then, as when no listener is set, nothing is called.
     */
    @OnClick({R.id.anv_top_1, R.id.anv_top_2, R.id.template5, R.id.template6, R.id.template7, R.id.template8, R.id.template9, R.id.template10})
    public void onViewClicked(View view) {
        int type=-1;
        switch (view.getId()){
            case R.id.anv_top_1:
                type=0;
                break;
            case R.id.anv_top_2:
                type=1;
                break;
            case R.id.template5:
                type=2;
                break;
            case R.id.template6:
                type=3;
                break;
            case R.id.template7:
                type=4;
                break;
            case R.id.template8:
                type=5;
                break;
            case R.id.template9:
                type=6;
                break;
            case R.id.template10:
                type=7;
                break;
        }
        if (itemClickListener!=null&&type>-1){
            itemClickListener.onItemSelect(view,type);
        }
    }

    public void setItemTextClick(OnItemSelectListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setItemTextFocus(OnItemFocusChangeListener itemFocusListener) {
            this.itemFocusListener=itemFocusListener;
    }

    @Override
    public boolean onItemKey(int keyCode) {
        // True only for key codes 6 through 11 inclusive.
        return keyCode == 6 || keyCode == 7 || keyCode == 8 || keyCode == 9 || keyCode == 10 || keyCode == 11;
    }

    @Override
    public int getCurrentFocusChildPosition() {
        return currentFocusPosition;
    }

    /**
     * Maps a position inside a child template to a lower tile, where tile 0 is template5 and tile
     * 5 is template10. Each template class uses its own pattern, and a class that matches no
     * branch returns null.
     */
    @Override
    public View getItemView(BaseTemplate item, int position, int child) {
        View view=null;
        if (item instanceof Template5
                || item instanceof TemplateChildOpp
                || item instanceof TemplateChildrenChannel
                || item instanceof TemplateFreeMovie) {
            // Direct mapping: positions 0 to 5 are valid, and 6 or more throws from List.get.
            return childTemplateViews.get(position);
        } else if (item instanceof Template11) {
            // Skips tiles 1 and 4: 0 goes to 0, 1 to 2, 2 to 3, and every other position, such as
            // 7, goes to tile 5.
            if (position == 0) {
                view = childTemplateViews.get(0);
            } else if (position == 1) {
                view = childTemplateViews.get(2);
            } else if (position == 2) {
                view = childTemplateViews.get(3);
            } else {
                view = childTemplateViews.get(5);
            }
        } else if (item instanceof TemplateBoy
                || item instanceof TemplateGirl
                || item instanceof Template10) {
            // Skips tile 2: positions 0 to 4 go to tiles 0, 1, 3, 4 and 5, and 5 or more gives
            // null.
            if (position == 0) {
                view = childTemplateViews.get(0);
            } else if (position == 1) {
                view = childTemplateViews.get(1);
            } else if (position == 2) {
                view = childTemplateViews.get(3);
            } else if (position == 3) {
                view = childTemplateViews.get(4);
            } else if (position == 4) {
                view = childTemplateViews.get(5);
            }
        } else if (item instanceof TemplateVip) {
                // Skips tile 1: position 0 is tile 0, and others shift by one, so 4 gives tile 5
                // and 5 or more throws.
                return position == 0 ? childTemplateViews.get(0) : childTemplateViews.get(position+1);
        } else if(item instanceof  TemplateHotTop ||
                item instanceof   TemplateProperAge ||
                item instanceof   TemplateRecommend ||
                item instanceof   TemplateSmallFilm ||
                item instanceof   TemplateVarity) {
            // Same tiles as Template11 for positions 0 to 3, but 4 or more gives null instead of
            // tile 5.
            if (position == 0) {
                view = childTemplateViews.get(0);
            } else if (position == 1) {
                view = childTemplateViews.get(2);
            } else if (position == 2) {
                view = childTemplateViews.get(3);
            } else if (position == 3) {
                view = childTemplateViews.get(5);
            }        }else if(item instanceof  TemplateSpecial){
            // Uses tiles 0, 2 and 4 for positions 0, 1 and 2; any other position gives null.
            if (position == 0) {
                view = childTemplateViews.get(0);
            } else if (position == 1) {
                view = childTemplateViews.get(2);
            } else if (position == 2) {
                view = childTemplateViews.get(4);
            }
        }
        return view;
    }
}
