/*
 * Lays out five BoyView tiles, from a head tile to a closing nail tile, under an optional image
 * title. A click on the last tile becomes navigation driven by the MoreBean given to setMore.
 * getClickOrFocusViews gathers each tile's click view into clickViews and sets the focus exits at
 * both ends. getItemView and getFocusView then map child positions of other template types onto
 * those click views. Navigation goes through jumpTo and jumpByType, which pick an activity by jump
 * type and release the host's media player.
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

public class TemplateBoy extends BaseTemplate<BoyView,BaseTemplateBean> {
    public TemplateBoy(Context context) {
        super(context);
    }

    public TemplateBoy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_template_boy;
    }

    @BindView(R.id.iv_tittle)
    ImageView ivTittle;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindViews({R.id.by_head, R.id.by_1, R.id.by_2, R.id.by_3, R.id.by_nail})
    List<BoyView> views;

    /**
     * Built by getClickOrFocusViews rather than bound, so it stays null until that method runs;
     * getItemView and getFocusView read it.
     */
    List<View> clickViews;

    private int focusPosition = 0;

    @Override
    public int getViewCount() {
        // Fixed at 5, the number of ids bound into views.
        return 5;
    }

    @Override
    protected List<BoyView> getViews() {
        return views;
    }

    private TemplateTemp.MoreBean more;

    @Override
    public void setMore(TemplateTemp.MoreBean more) {
        super.setMore(more);
        // Kept for the last tile's click listener, which reads it at click time, so setMore may
        // come before or after that listener is set.
        this.more = more;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        // A new list on each call; a list returned by an earlier call is no longer the one this
        // class reads.
        clickViews = new ArrayList<>();

        for (int i = 0; i < views.size(); i++) {

            if (i == 0) {
                // Focus moving left from the head tile exits to rl_head_focus.
                views.get(0).focusView.setNextFocusLeftId(R.id.rl_head_focus);
            }
            clickViews.add(views.get(i).getClickView());
        }
        // Index 4 is the nail tile. Its focus exits right to iv_nail_focus, and the click listener
        // set here replaces any the tile had, so clicking it only navigates through more.
        views.get(4).focusView.setNextFocusRightId(R.id.iv_nail_focus);
        views.get(4).getClickView().setOnClickListener(v -> {
            // With no more set, a click on the last tile does nothing.
            if (more != null) {
                jumpTo(more.jumpType, more.jumpValue);
            }
        });

        return clickViews;
    }

    @Override
    protected void initItems(Context context) {
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean title) {
        if(title!=null){
            if(TextUtils.isEmpty(title.image)){
                ivTittle.setVisibility(GONE);
            }else{
                ivTittle.setVisibility(VISIBLE);
                loadImage(title.image, ivTittle.getDrawable(), ivTittle);
            }
        }else{
            ivTittle.setVisibility(GONE);
        }
        // Runs after every title change so the content margin follows the title's final
        // visibility.
        updateTitleMargin();
    }

    /**
     * Pulls the content up when an image title is shown.
     */
    private void updateTitleMargin() {
        boolean hasImageTitle = (ivTittle.getVisibility() == VISIBLE);
        ViewGroup.MarginLayoutParams rl = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
        if (hasImageTitle) {
            // A visible image title gives a top margin of -40 dp in pixels, so the content
            // overlaps the title area; otherwise the margin goes back to 0.
            rl.topMargin = DisplayUtil.dpToPxInt(-40);
        } else {
            rl.topMargin = DisplayUtil.dpToPxInt(0);
        }
        rlContent.setLayoutParams(rl);
    }

    private void jumpTo(String jumpType,String jumpValue){
        AppLogger.debug("TemplateBoy....jumpType="+jumpType+",jumpValue=="+jumpValue);
        // jumpType must be a decimal integer string, because parseInt throws otherwise and nothing
        // here catches it. Only jumpValue comes from the arguments; the column and server levels
        // are read from more.
        if(more!=null && !TextUtils.isEmpty(jumpType)){
            jumpByType(more.columnType, more.columnId, more.specialCode,more.serverLevel2, more.serverLevel3,more.serverLevel4, jumpValue,Integer.parseInt(jumpType));
        }
    }

    private void jumpByType(String columnType, String columnId, String specialCode,String serverLevel2, String serverLevel3,String serverLevel4, String id,int type) {
        // Type 2 picks a list activity by specialCode, 3 opens a subject page, 6 a detail page, 7
        // a VOD list and 8 a web page. Any other type does nothing.
        switch (type) {
            case 2:
                try {
                    // A null or empty specialCode opens nothing. A non-numeric one throws inside
                    // the try and is only printed, so it also opens nothing.
                    if (specialCode != null && !"".equals(specialCode)) {
                        switch (Integer.parseInt(specialCode)) {
                            case 801:
                            case 802:
                                SubListActivity.start(context,id,serverLevel3,columnType,columnId,serverLevel4);
                                break;
                            case 803:
                                SubVideoListActivity.start(context,id,serverLevel3,columnType,columnId,serverLevel4);
                                break;
                            case 804:
                                SubBigVideoListActivity.start(context,id,serverLevel3,columnType,columnId,serverLevel4);
                                break;
                            case 901:
                            case 902:
                                SubTabsActivity.start(context,id,serverLevel3,columnType,columnId,serverLevel4);
                                break;
                            // Codes not listed fall back to the same list activity as 801 and 802.
                            default:
                                SubListActivity.start(context,id,serverLevel3,columnType,columnId,serverLevel4);
                        }
                        // For this type the player is released after the activity starts, whereas
                        // the other types release it first.
                        releaseHostPlayer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:

                  releaseHostPlayer();
                  TotalSubjectActivity.start(context, serverLevel3, columnType, columnId,serverLevel4);
                break;
            case 6:
                NavMenuBean.AllNavSetBean bean = new NavMenuBean.AllNavSetBean();
                NavMenuBean.AllNavSetBean.ModelBean modelBean=new NavMenuBean.AllNavSetBean.ModelBean();

                // The four levels are built from id; for example, id "12" gives "0-12-1" through
                // "0-12-4".
                modelBean.Level1="0-"+id+"-1";
                modelBean.Level2="0-"+id+"-2";
                modelBean.Level3="0-"+id+"-3";
                modelBean.Level4="0-"+id+"-4";
                bean.Model=modelBean;
                bean.ID=id;
                bean.ColumnType=columnType;
                NavMenuBean.AllNavSetBean.CustomStyleBean customStyleBean=new NavMenuBean.AllNavSetBean.CustomStyleBean();
                customStyleBean.IsTime=true;
                bean.CustomStyle=customStyleBean;
                bean.WordsStyle=new NavMenuBean.AllNavSetBean.WordsStyleBean();

                NavMenuBean.BaseBean base=new NavMenuBean.BaseBean();
                base.WordsStyle=new NavMenuBean.BaseBean.WordsStyleBean();
                releaseHostPlayer();
                TotalDetailActivity.launch(context,bean,base);
                break;
            case 7:
                // Without a columnType nothing opens, and the player is not released.
                if(columnType==null)
                    break;

                    releaseHostPlayer();
                    // The "leyuan" and "juvenile" column types go to the children's VOD page, and
                    // all others go to the plain VOD list.
                    if ("leyuan".equals(columnType) || "juvenile".equals(columnType)) {
                        VodChildrenActivity.launch(context, serverLevel2, "", columnType, columnId, id, serverLevel3, serverLevel4);
                    } else {
                        VodListActivity.start(context, serverLevel2, "", columnType, columnId, id, serverLevel3, serverLevel4);
                    }

                break;
            case 8:
                releaseHostPlayer();
                WebActivity.start(context,id);
                break;
        }
    }

    private void releaseHostPlayer(){
        // Only a MainActivity or TotalDetailActivity host has its player released; any other
        // context is left as it is.
        if(context instanceof MainActivity){
            ((MainActivity)context).releaseMediaPlayer();
        }else if(context instanceof TotalDetailActivity) {
            ((TotalDetailActivity) context).releasePlayer();
        }
    }


    @Override
    public
     View getItemView(BaseTemplate type,int childPosition,int position){
        // Maps a child position in a neighbouring template of the given type to one of these five
        // click views. Types not listed get null.
        if(type instanceof  Template5 ||type instanceof TemplateChildOpp || type instanceof TemplateChildrenChannel ||type instanceof TemplateFreeMovie){
            // A null entry at childPosition falls back to the nail tile's view at index 4.
            return clickViews.get(childPosition)!=null?clickViews.get(childPosition) : clickViews.get(4);
        }else if(type instanceof Template11){
            // Skips index 1 after the first child: childPosition 0 gives index 0, and
            // childPosition 2 gives index 3.
            return (childPosition==0) ? clickViews.get(0):clickViews.get(childPosition+1);
        }else if(type instanceof TemplateBoy || type instanceof TemplateGirl || type instanceof Template10){
            return clickViews.get(childPosition);
        }else if(type instanceof TemplateVip){
            return clickViews.get(childPosition);
        }else if(type instanceof TemplateHotTop ||type instanceof TemplateProperAge
                ||type instanceof TemplateRecommend || type instanceof TemplateSmallFilm || type instanceof TemplateVarity ){
            return (childPosition==0) ? clickViews.get(0):clickViews.get(childPosition+1);
        }else if(type instanceof TemplateSpecial){
            // Children 0, 1 and 2 map to indexes 0, 2 and 3; any other child falls through to
            // null.
            if(childPosition==0) return clickViews.get(0);
            if(childPosition==1) return clickViews.get(2);
            if(childPosition==2) return clickViews.get(3);
        }
        return null;
    }

    @Override
    public View getFocusView(BaseTemplate type,int childPosition,int position){
        if(type instanceof  TemplateRecommend){
            // Children 4 and 5 share index 0, and children 6 to 9 map to indexes 1 to 4. Every
            // other child or type gets null.
            if((childPosition==4||childPosition==5)) return clickViews.get(0);
            if(childPosition==6) return clickViews.get(1);
            if(childPosition==7) return clickViews.get(2);
            if(childPosition==8) return clickViews.get(3);
            if(childPosition==9) return clickViews.get(4);
        }
        return null;
    }

    @Override
    public boolean onItemKey(int keyCode) {
        // Claims every key code.
        return true;
    }

    @Override
    public int getCurrentFocusChildPosition() {
        // Reports focusPosition, which nothing in this class changes from 0.
        return focusPosition;
    }
}
