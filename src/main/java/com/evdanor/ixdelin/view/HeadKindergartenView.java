/*
 * Shows a header of three focusable top items, each paired with a HeadView, above six image tiles
 * held in RelativeLayouts. setInfoList stores the per-tile image data and loads the default
 * images. onFocusChange later swaps a tile between its focused and default image, scales it, and
 * points the DOWN target of the top item above it at that tile. currentFocusChildPosition is
 * shared state: 0 to 2 name the top items and 3 to 8 name tiles rl_1 to rl_6, while clicks and
 * focus changes on tiles are reported to optional listeners as indices 0 to 5.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.ixdelin.util.ImageLoader;

import java.util.List;

public class HeadKindergartenView extends BaseTemplate<HeadView, BaseTemplateBean> implements View.OnFocusChangeListener {
    @BindView(R.id.tv_tittle)
    TextView tvTittle;

    /**
     * Bound in the order fv_1, fv_2, fv_3, so index i pairs with clickViews index i; getViewCount
     * returns 3 to match.
     */
    @BindViews({R.id.fv_1,R.id.fv_2,R.id.fv_3})
    List<HeadView> views;

    /**
     * Declared as plain View, but initItems and setData cast entries to AnimationView, so every
     * view bound here must be one.
     */
    @BindViews({R.id.surface_layout,R.id.anim, R.id.anv_3})
    List<View> clickViews;

    /**
     * onFocusChange treats index i as the image of tile rl_(i+1), and setInfoList fills it from
     * list entry i.
     */
    @BindViews({R.id.iv_1,R.id.iv_2,R.id.iv_3,R.id.iv_4,R.id.iv_5,R.id.iv_6})
    List<ImageView> childTemplateViews;

    @BindViews({R.id.rl_1,R.id.rl_2,R.id.rl_3,R.id.rl_4,R.id.rl_5,R.id.rl_6})
    List<RelativeLayout> rlViews;

    /**
     * Context captured by each constructor for the image loads in loadImage.
     */
    private Context context2;

    private OnItemSelectListener itemClickListener;//item点击监听
    /**
     * Told about every tile focus gain or loss from onFocusChange; if null, nothing is reported.
     */
    private OnItemFocusChangeListener itemFocusListener;

    //当前焦点的子层级
    private int currentFocusChildPosition = -1;

    public HeadKindergartenView(Context context) {
        super(context);
        context2 = context;
    }

    public HeadKindergartenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context2 = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_childrens;
    }


    @Override
    public int getViewCount() {
        return 3;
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
        // Each top item gets a callback that toggles focus text on its paired HeadView. The index
        // is copied into position because the lambda needs an effectively final value. The index
        // is recorded only on gain, so losing focus leaves the last value in place.
        for (int i = 0; i < clickViews.size(); i++){
            int position = i;
            ((AnimationView)clickViews.get(i)).addAnimationFocusChangeListener((view, isFocus) -> {
                views.get(position).setFocusText(isFocus);
                if(isFocus){
                    currentFocusChildPosition = position;
                }
            });
        }
        // All six tiles share this object as their focus listener, which is how onFocusChange
        // receives them.
        for(int i = 0; i < rlViews.size(); i++){
            rlViews.get(i).setOnFocusChangeListener(this);
        }
    }
    /**
     * Last non-empty list given to setInfoList, and the source of the focused and default URLs
     * read by onFocusChange; null until such a list arrives.
     */
    private List<TemplateTemp.InfoBean> infoList3;

    @Override
    public void setInfoList(List<TemplateTemp.InfoBean> infoList1) {
        // A null or empty list is ignored and keeps the previous infoList3. At most six entries
        // are used, one per image: a list of 8 loads entries 0 to 5, a list of 2 loads only 0 and
        // 1 and leaves the other images alone. Entries with a null default URL are skipped.
        if (infoList1 != null && infoList1.size() != 0) {
            infoList3 = infoList1;
            for (int i = 0; i < Math.min(infoList1.size(),6); i++) {
                if (infoList1.get(i).defaultImageUrl != null) {
                    loadImage(infoList1.get(i).defaultImageUrl, childTemplateViews.get(i));
                }
            }
        }
    }

    @Override
    protected void loadImage(String url, ImageView imageView) {
        // Null or empty URLs are skipped and the image is left unchanged; otherwise the drawable
        // is set when ImageLoader's callback fires.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadWithCallback(context2, url, (resource, result) ->
                    imageView.setImageDrawable(resource));
        }
    }

    @Override
    public void setData(List<BaseTemplateBean> list) {
        // The first item decides whether the first top item shows media: it does when jumpType is
        // 4 or 5, or when jumpType is 1 and videoSwitch is non-empty and not "0". For example,
        // videoSwitch "1" with jumpType 1 turns media on, and "0" with jumpType 1 turns it off. A
        // null or empty list changes neither flag but is still passed to super.setData.
        if(list != null && list.size() > 0 && ((!TextUtils.isEmpty(list.get(0).videoSwitch) &&
                !("0").equals(list.get(0).videoSwitch) && list.get(0).jumpType == 1) ||
                list.get(0).jumpType == 4 || list.get(0).jumpType == 5)){
            ((AnimationView)clickViews.get(0)).setIsMedia(true);
            views.get(0).setShowMedia(true);
        }else if(list != null && list.size() > 0){
            ((AnimationView)clickViews.get(0)).setIsMedia(false);
            views.get(0).setShowMedia(false);
        }
        super.setData(list);
    }

    @Override
    public void setFocusPosition(int position) {   // the page's DOWN from the bar focuses the header through this
        focusItem(position);
    }

    public void focusItem(int i) {
        // An index below the list size focuses that top item. An index at or past the size falls
        // back to the first top item, so 5 focuses index 0.
        if(i < clickViews.size()){
            if(clickViews.get(i) != null && i < 3){
                clickViews.get(i).requestFocus();
            }
        }else{
            clickViews.get(0).requestFocus();
        }
    }

    /**
     * Index 2 is the last of the three top items.
     */
    public void focusLastItem() {
        focusItem(2);
    }

    public void focusFirstItem() {
        focusItem(0);
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean titleBean) {
        // A null bean or empty text leaves the current title in place.
        if(titleBean != null){
            if(!TextUtils.isEmpty(titleBean.text)){
                tvTittle.setText(titleBean.text);
            }
        }
    }

    public void setTittleVisible(boolean visible){
        if(visible){
            tvTittle.setVisibility(VISIBLE);
        }else{
            tvTittle.setVisibility(GONE);
        }
    }

    @OnClick({R.id.rl_1,R.id.rl_2,R.id.rl_3,R.id.rl_4,R.id.rl_5,R.id.rl_6})
    public void onViewClicked(View view) {
        // Maps tile ids rl_1 to rl_6 to indices 0 to 5. Any other id leaves -1 and no callback is
        // made, and none is made either when no listener is set.
        int position = -1;
        switch (view.getId()){
            case R.id.rl_1:
                position = 0;
                break;
            case R.id.rl_2:
                position = 1;
                break;
            case R.id.rl_3:
                position = 2;
                break;
            case R.id.rl_4:
                position = 3;
                break;
            case R.id.rl_5:
                position = 4;
                break;
            case R.id.rl_6:
                position = 5;
                break;
        }
        if(itemClickListener != null && position > -1)
            itemClickListener.onItemSelect(view, position);
    }

    public void setItemTextClick(OnItemSelectListener listener){
        itemClickListener = listener;
    }

    public void setItemTextFocus(OnItemFocusChangeListener focusChangeListener){
        itemFocusListener = focusChangeListener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ScaleAnimation scaleAnimation;
        if(hasFocus){
            // Grows the tile to 110% about its centre on focus and shrinks it back on loss; a
            // pivot of 0.5 relative to itself keeps the centre fixed.
            scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF , 0.5f);
        }else {
            scaleAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF , 0.5f);
        }
        // Raised above its siblings so the enlarged tile is drawn over its neighbours instead of
        // under them.
        view.bringToFront();
        scaleAnimation.setDuration(1);

        //设置动画结束之后的状
        //true:图片停在动画结束位置
        //false:图片停在动画开始位置
        scaleAnimation.setFillAfter(true);

        //启动动画
        view.startAnimation(scaleAnimation);

        // Each case stores the tile's shared index (tile index plus 3, so rl_1 gives 3 and rl_6
        // gives 8), on loss as well as on gain. It swaps the image to the focused or default URL
        // when infoList3 has an entry for that tile. It then sets the DOWN target of a top item:
        // rl_1 to rl_3 belong to item 0, rl_4 and rl_5 to item 1, and rl_6 to item 2. Pressing
        // down from a top item therefore lands on its tile that changed focus last.
        int position = -1;
        switch (view.getId()){
            case R.id.rl_1:
                position = 0;
                currentFocusChildPosition = 3;
                if(infoList3 != null && infoList3.size() > 0 && infoList3.get(0) != null){
                    if(hasFocus){
                        loadImage(infoList3.get(0).focusedImageUrl, childTemplateViews.get(0));
                    }else{
                        loadImage(infoList3.get(0).defaultImageUrl, childTemplateViews.get(0));
                    }
                }
                clickViews.get(0).setNextFocusDownId(R.id.rl_1);
                break;
            case R.id.rl_2:
                position = 1;
                currentFocusChildPosition = 4;
                if(infoList3 != null && infoList3.size() > 1 && infoList3.get(1) != null){
                    if(hasFocus){
                        loadImage(infoList3.get(1).focusedImageUrl, childTemplateViews.get(1));
                    }else{
                        loadImage(infoList3.get(1).defaultImageUrl, childTemplateViews.get(1));
                    }
                }
                clickViews.get(0).setNextFocusDownId(R.id.rl_2);
                break;
            case R.id.rl_3:
                position = 2;
                currentFocusChildPosition = 5;
                if(infoList3 != null && infoList3.size() > 2 && infoList3.get(2) != null){
                    if(hasFocus){
                        loadImage(infoList3.get(2).focusedImageUrl, childTemplateViews.get(2));
                    }else{
                        loadImage(infoList3.get(2).defaultImageUrl, childTemplateViews.get(2));
                    }
                }
                clickViews.get(0).setNextFocusDownId(R.id.rl_3);
                break;
            case R.id.rl_4:
                position = 3;
                currentFocusChildPosition = 6;
                if(infoList3 != null && infoList3.size() > 3 && infoList3.get(3) != null){
                    if(hasFocus){
                        loadImage(infoList3.get(3).focusedImageUrl, childTemplateViews.get(3));
                    }else{
                        loadImage(infoList3.get(3).defaultImageUrl, childTemplateViews.get(3));
                    }
                }
                clickViews.get(1).setNextFocusDownId(R.id.rl_4);
                break;
            case R.id.rl_5:
                position = 4;
                currentFocusChildPosition = 7;
                if(infoList3 != null && infoList3.size() > 4 && infoList3.get(4) != null){
                    if(hasFocus){
                        loadImage(infoList3.get(4).focusedImageUrl, childTemplateViews.get(4));
                    }else{
                        loadImage(infoList3.get(4).defaultImageUrl, childTemplateViews.get(4));
                    }
                }
                clickViews.get(1).setNextFocusDownId(R.id.rl_5);
                break;
            case R.id.rl_6:
                position = 5;
                currentFocusChildPosition = 8;
                if(infoList3 != null && infoList3.size() > 5 && infoList3.get(5) != null){
                    if(hasFocus){
                        loadImage(infoList3.get(5).focusedImageUrl, childTemplateViews.get(5));
                    }else{
                        loadImage(infoList3.get(5).defaultImageUrl, childTemplateViews.get(5));
                    }
                }
                clickViews.get(2).setNextFocusDownId(R.id.rl_6);
                break;
            // Unknown ids still get the animation and are reported with position -1.
            default:
                break;
        }
        if(itemFocusListener != null){
            itemFocusListener.onItemFocusChange(view, position, hasFocus);
        }
    }

    /**
     * True exactly for the values 3 to 8 that onFocusChange stores for the six tiles, as opposed
     * to 0 to 2 for the top items.
     */
    public boolean isChildItemPosition(int position) {
        return position == 3 || position == 4 || position == 5 || position == 6 || position == 7 || position == 8;
    }

    @Override
    public int getCurrentFocusChildPosition() {
        return currentFocusChildPosition;
    }

    /**
     * Picks which of the six tiles stands for a click position from another template type.
     * Template5, TemplateChildOpp, TemplateChildrenChannel and TemplateFreeMovie use the index
     * directly. Template11 maps 0, 1, 2 to tiles 0, 2, 3 and anything else to 5. TemplateBoy,
     * TemplateGirl and Template10 map 0 to 4 onto 0, 1, 3, 4, 5. TemplateVip shifts every position
     * after 0 by one, so 2 gives tile 3. The TemplateHotTop group maps 0 to 3 onto 0, 2, 3, 5, and
     * TemplateSpecial maps 0 to 2 onto 0, 2, 4.
     */
    @Override
    public View getItemView(BaseTemplate existTemplate, int clickPosition, int starPosition) {
        if (existTemplate instanceof Template5
                || existTemplate instanceof TemplateChildOpp
                || existTemplate instanceof TemplateChildrenChannel
                || existTemplate instanceof TemplateFreeMovie) {
            return rlViews.get(clickPosition);
        } else if(existTemplate instanceof Template11){
            if(clickPosition == 0){
                return rlViews.get(0);
            }else if(clickPosition == 1){
                return rlViews.get(2);
            }else if(clickPosition == 2){
                return rlViews.get(3);
            }else{
                return rlViews.get(5);
            }
        }else if (existTemplate instanceof TemplateBoy
                || existTemplate instanceof TemplateGirl
                || existTemplate instanceof Template10) {
            if (clickPosition == 0) {
                return rlViews.get(0);
            } else if (clickPosition == 1) {
                return rlViews.get(1);
            } else if (clickPosition == 2) {
                return rlViews.get(3);
            } else if (clickPosition == 3) {
                return rlViews.get(4);
            }else if (clickPosition == 4) {
                return rlViews.get(5);
            }
        }else if(existTemplate instanceof TemplateVip){
            if(clickPosition == 0){
                return rlViews.get(0);
            }else{
                return rlViews.get(clickPosition + 1);
            }
        } else if (existTemplate instanceof TemplateHotTop
                || existTemplate instanceof TemplateProperAge
                || existTemplate instanceof TemplateRecommend
                || existTemplate instanceof TemplateSmallFilm
                || existTemplate instanceof TemplateVarity) {
            if(clickPosition == 0){
                return rlViews.get(0);
            }else if(clickPosition == 1){
                return rlViews.get(2);
            }else if(clickPosition == 2){
                return rlViews.get(3);
            }else if(clickPosition == 3){
                return rlViews.get(5);
            }
        }else if(existTemplate instanceof TemplateSpecial){
            if(clickPosition == 0){
                return rlViews.get(0);
            }else if(clickPosition == 1){
                return rlViews.get(2);
            }else if(clickPosition == 2){
                return rlViews.get(4);
            }
        }
        // Reached for a template type not listed above, or for a position outside that type's
        // mapping, such as 5 for TemplateBoy.
        return null;
    }


}
