/*
 * Shows a header row of five news items plus seven template tiles and turns focus and clicks on
 * them into callbacks. initItems wires the focus listeners. Focus on a click view highlights the
 * news view at the same index. Focus on a tile records templateFocused and focusedIndex and points
 * a click view's next-focus-down at that tile. getCurrentFocusChildPosition reads those two fields
 * to map the focused tile into positions 5 to 11, which onItemKey accepts. setData picks the media
 * flag from the first item, setInfoList fills the seven tile images, and getItemView maps another
 * template's item position to one of the tiles.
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

public class HeadNewsView extends BaseTemplate<NewsView, BaseTemplateBean> {
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    /**
     * Paired by index with clickViews: focus on clickViews.get(i) highlights views.get(i).
     */
    @BindViews({R.id.nv_1, R.id.nv_2, R.id.nv_3, R.id.nv_4, R.id.nv_5})
    List<NewsView> views;
    /**
     * Every entry must be an AnimationView because initItems and setData cast them. Index 0 is
     * surface_layout, index 1 is news_content0 and index 4 is news_content3.
     */
    @BindViews({R.id.surface_layout, R.id.news_content0, R.id.news_content1, R.id.news_content2,R.id.news_content3})
    List<View> clickViews;
    /**
     * Indices 0 to 6 are template6 to template12; onViewClicked, focusedIndex and getItemView all
     * use this numbering.
     */
    @BindViews({R.id.template6, R.id.template7, R.id.template8, R.id.template9, R.id.template10, R.id.template11, R.id.template12})
    List<AnimationView> clickAnimationViews;
    /**
     * Seven images, filled in order by setInfoList, one per tile.
     */
    @BindViews({R.id.iv_new, R.id.iv_hot, R.id.iv_over_seas, R.id.iv_old, R.id.iv_fun, R.id.iv_all,R.id.iv_all_2})
    List<ImageView> childTemplateViews;

    private OnItemSelectListener itemClickListener;
    private OnItemFocusChangeListener itemFocusListener;
    /**
     * Index of the tile that last gained focus. It keeps its value after focus leaves, so the
     * focus-loss callback reports the tile that lost focus.
     */
    int focusedIndex;

    /**
     * True only while a tile holds focus; getCurrentFocusChildPosition returns -1 when it is
     * false.
     */
    private boolean templateFocused;
    public HeadNewsView(Context context) {
        super(context);
    }

    public HeadNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_news;
    }

    @Override
    public int getViewCount() {
        return 5;
    }

    @Override
    protected List<NewsView> getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return clickViews;
    }

    @Override
    protected void initItems(Context context) {
        for (int i = 0; i < clickViews.size(); i++) {
            // t captures the loop index so each listener highlights its own news view rather than
            // the final value of i.
            int t = i;
            ((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener((view, hasFocus) -> {
                views.get(t).setFocusHighlight(hasFocus);
                // Runs on both gain and loss of focus. Whichever of news_content1 to news_content3
                // last changed focus becomes the right neighbour of news_content0, so moving right
                // from it returns there. surface_layout and news_content0 change nothing.
                switch (view.getId()) {
                    case R.id.news_content1:
                        clickViews.get(1).setNextFocusRightId(R.id.news_content1);
                        break;
                    case R.id.news_content2:
                        clickViews.get(1).setNextFocusRightId(R.id.news_content2);
                        break;
                    case R.id.news_content3:
                        clickViews.get(1).setNextFocusRightId(R.id.news_content3);
                        break;
                }
            });

        }
        // Focus on a tile makes it the down target of the click view above its column, so pressing
        // down returns to the last-focused tile. template6 to template8 sit under surface_layout,
        // template9 and template10 under news_content0, and template11 and template12 under
        // news_content3.
        for (int i = 0; i < clickAnimationViews.size(); i++) {
            clickAnimationViews.get(i).addAnimationFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    templateFocused = true;
                    switch (view.getId()) {
                        case R.id.template6:
                            clickViews.get(0).setNextFocusDownId(R.id.template6);
                            focusedIndex = 0;
                            break;
                        case R.id.template7:
                            templateFocused = true;
                            clickViews.get(0).setNextFocusDownId(R.id.template7);
                            focusedIndex = 1;
                            break;
                        case R.id.template8:
                            clickViews.get(0).setNextFocusDownId(R.id.template8);
                            focusedIndex = 2;
                            break;
                        case R.id.template9:
                            clickViews.get(1).setNextFocusDownId(R.id.template9);
                            focusedIndex = 3;
                            break;
                        case R.id.template10:
                            clickViews.get(1).setNextFocusDownId(R.id.template10);
                            focusedIndex = 4;
                            break;
                        case R.id.template11:
                            clickViews.get(4).setNextFocusDownId(R.id.template11);
                            focusedIndex = 5;
                            break;
                        case R.id.template12:
                            clickViews.get(4).setNextFocusDownId(R.id.template12);
                            focusedIndex = 6;
                            break;
                    }
                } else {
                    // On loss only the flag is cleared; focusedIndex is left as it was so the
                    // callback below still names the tile that lost focus.
                    templateFocused = false;
                }
                // Fires for gains and losses alike; with hasFocus false, the index is that of the
                // tile just left.
                if (itemFocusListener != null) {
                    itemFocusListener.onItemFocusChange(view, focusedIndex, hasFocus);
                }
            });
        }
    }

    @Override
    public void setData(List<BaseTemplateBean> data) {
        // Only the first item decides the media flag, and only the first click view and the first
        // news view receive it. With null or empty data the flags stay as they were. Example:
        // jumpType 1 with videoSwitch "1" is media and with "0" is not, while 4 and 5 are media
        // either way.
        if (data != null && data.size() > 0) {
            boolean isMedia;
            // jump type 1 only counts as media when the video switch is on
            if (TextUtils.isEmpty(data.get(0).videoSwitch)||"0".equals(data.get(0).videoSwitch)) {
                 isMedia = data.get(0).jumpType == 4|| data.get(0).jumpType == 5;
            } else {
                isMedia = data.get(0).jumpType == 1 || data.get(0).jumpType == 4|| data.get(0).jumpType == 5;
            }
            ((AnimationView) clickViews.get(0)).setIsMedia(isMedia);
            views.get(0).setShowMedia(isMedia);
        }
        // Called for null and empty data too, so the base class sees every update.
        super.setData(data);
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean tittle) {
        // A null title or empty text leaves the previous text in place.
        if (tittle != null && !TextUtils.isEmpty(tittle.text)) {
            tvTittle.setText(tittle.text);
        }
    }

    public void setTittleVisible(boolean visible) {
        if (visible) {
            tvTittle.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the title frees its space in the layout.
            tvTittle.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.template6, R.id.template7, R.id.template8, R.id.template9, R.id.template10, R.id.template11,R.id.template12})
    public void onViewClicked(View view) {
        // Each tile ID maps to its index in clickAnimationViews. Any other ID keeps -1, which
        // suppresses the callback, as does a null listener.
        int index = -1;
        switch (view.getId()) {
            case R.id.template6:
                index = 0;
                break;
            case R.id.template7:
                index = 1;
                break;
            case R.id.template8:
                index = 2;
                break;
            case R.id.template9:
                index = 3;
                break;
            case R.id.template10:
                index = 4;
                break;
            case R.id.template11:
                index = 5;
                break;
            case R.id.template12:
                index = 6;
                break;
        }
        if (itemClickListener != null && index > -1) {
            itemClickListener.onItemSelect(view, index);
        }
    }

    @Override
    public void setFocusPosition(int position) {
        // Positions below the click-view count of 5 focus that view, and any larger value falls
        // back to surface_layout. Example: 7 is not below 5, so index 0 gets focus.
        if (position < clickViews.size()) {
            if (clickViews.get(position) != null)
                clickViews.get(position).requestFocus();
        } else {
            clickViews.get(0).requestFocus();
        }
    }

    @Override
    public void setInfoList(List<TemplateTemp.InfoBean> infoList) {
        if (infoList == null || infoList.size() == 0)
            return;
        // At most seven entries are used, one per tile image, so with ten entries only the first
        // seven load. Null URLs are skipped here and empty ones in loadImage.
        for (int i = 0, len = Math.min(infoList.size(), 7); i < len; i++) {
            if (infoList.get(i).defaultImageUrl != null) {
                loadImage(infoList.get(i).defaultImageUrl, childTemplateViews.get(i));
            }
        }
    }

    @Override
    protected void loadImage(String url, ImageView target) {
        // The drawable passed to the callback is set on target; an empty URL leaves the image
        // unchanged. context comes from BaseTemplate.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadWithCallback(context, url, (drawable, model) -> target.setImageDrawable(drawable));
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Index 2 is news_content1, which takes focus each time the view is shown.
        setFocusPosition(2);
    }

    @Override
    public void onHide() {
        // Hiding moves focus back to surface_layout.
        setFocusPosition(0);
    }

    public void setItemTextClick(OnItemSelectListener listener) {
        // Only one listener is kept: each call replaces the last, and passing null turns click
        // callbacks off.
        this.itemClickListener = listener;
    }

    public void setItemTextFocus(OnItemFocusChangeListener listener) {
        // Same single-slot rule as the click listener; the tile focus listeners check for null
        // before calling it.
        this.itemFocusListener = listener;
    }

    /**
     * Holds the last non-negative value returned by getCurrentFocusChildPosition.
     */
    private int currentPosition=0;
    // positions 5..11 are the template children that follow the five click views
    @Override
    public boolean onItemKey(int position) {
        return position == 5 || position == 6 || position == 7 || position == 8
                || position == 9 || position == 10 || position == 11;
    }

    @Override
    public int getCurrentFocusChildPosition() {
        // A focused tile's index is offset by the five click views. Example: template9 has
        // focusedIndex 3, giving 3 + 5 = 8, a position onItemKey accepts. -1 means no tile has
        // focus.
        if(templateFocused){
            currentPosition=focusedIndex+clickViews.size();
            return currentPosition;
        }
        return -1;
    }

    @Override
    public View getItemView(BaseTemplate template, int position, int pageNum) {
        // Each template family maps its item positions onto a subset of the tiles by index into
        // clickAnimationViews. Positions outside a family's range and unlisted template types
        // return null. Example: for Template11, position 2 returns index 4, template10.
        if (template instanceof Template5 || template instanceof TemplateChildOpp || template instanceof TemplateChildrenChannel || template instanceof TemplateFreeMovie) {
            if(position==0){
                return clickAnimationViews.get(0);
            }else if(position==1){
                return clickAnimationViews.get(1);
            }else if(position==2){
                return clickAnimationViews.get(2);
            }else if(position==3){
                return clickAnimationViews.get(3);
            }else if(position==4){
                return clickAnimationViews.get(4);
            }else if(position==5) {
                // Position 5 skips index 5 and returns template12.
                return clickAnimationViews.get(6);
            }
        }else if (template instanceof Template11) {
            if(position==0){
                return clickAnimationViews.get(0);
            }else if(position==1){
                return clickAnimationViews.get(2);
            }else if(position==2) {
                return clickAnimationViews.get(4);
            }else if(position==3) {
                return clickAnimationViews.get(6);
            }
        } else if (template instanceof TemplateBoy || template instanceof TemplateGirl || template instanceof Template10) {
            // Index 2 is skipped here: positions 2 to 4 return template9, template10 and
            // template12.
            if(position==0){
                return clickAnimationViews.get(0);
            }else if(position==1){
                return clickAnimationViews.get(1);
            }else if(position==2){
                return clickAnimationViews.get(3);
            }else if(position==3){
                return clickAnimationViews.get(4);
            }else if(position==4){
                return clickAnimationViews.get(6);
            }
        } else if (template instanceof TemplateVip) {
            // Indices 1 and 5 are skipped, so the five positions land on template6, template8,
            // template9, template10 and template12.
            if(position==0){
                return clickAnimationViews.get(0);
            }else if(position==1){
                return clickAnimationViews.get(2);
            }else if(position==2){
                return clickAnimationViews.get(3);
            }else if(position==3){
                return clickAnimationViews.get(4);
            }else if(position==4){
                return clickAnimationViews.get(6);
            }
        } else if (template instanceof TemplateHotTop || template instanceof TemplateProperAge || template instanceof TemplateRecommend || template instanceof TemplateSmallFilm || template instanceof TemplateVarity) {
            if(position==0){
                return clickAnimationViews.get(0);
            }else if(position==1){
                return clickAnimationViews.get(2);
            }else if(position==2){
                return clickAnimationViews.get(4);
            }else if(position==3){
                return clickAnimationViews.get(6);
            }
        } else if (template instanceof TemplateSpecial) {
            // Only three positions are mapped, to template6, template9 and template11.
            if(position==0){
                return clickAnimationViews.get(0);
            }else if(position==1){
                return clickAnimationViews.get(3);
            }else if(position==2){
                return clickAnimationViews.get(5);
            }
        }
        return null;
    }
}
