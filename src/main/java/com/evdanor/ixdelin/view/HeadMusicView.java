/*
 * Builds a music row for a D-pad driven screen from a layout of tiles and a vertical song list.
 * Focus and clicks on the tiles are mapped to integer positions and passed to listeners supplied
 * from outside, and selections open music or video activities. The getLayoutId, getViews,
 * getClickOrFocusViews and getViewCount overrides supply BaseTemplate with the layout and view
 * lists, and initItems attaches the focus listeners. setTopData must run before focus can enter
 * the song list. musicPosition, updated whenever a song gains focus, lets a right press on the
 * first tile return focus to that song. Before launching an activity, the code releases the player
 * held by MainActivity or TotalDetailActivity.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.MusicPlayNewActivity;
import com.evdanor.ixdelin.activity.MyMusicActivity;
import com.evdanor.ixdelin.activity.SubVideoListActivity;
import com.evdanor.ixdelin.activity.TotalDetailActivity;
import com.evdanor.ixdelin.activity.VodVideoPlayActivity;
import com.evdanor.ixdelin.adapter.MusicListAdapter;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself on every view in focusViews, so onItemFocusChange rewires D-pad routes whenever
 * one of those tiles gains or loses focus.
 */
public class HeadMusicView extends BaseTemplate<HeadView, BaseTemplateBean> implements AnimationView.OnAnimationFocusChangeListener {
    /**
     * The order matters: entry 0 is anv_6 and entry 1 is anv_5, matching views below, so focus on
     * clickViews.get(i) toggles the text of views.get(i).
     */
    @BindViews({R.id.anv_6, R.id.anv_5})
    List<View> clickViews;
    @BindViews({R.id.hv_6, R.id.hv_5})
    List<HeadView> views;
    /**
     * hv1 to hv4 only receive images, through setPicSet.
     */
    @BindView(R.id.hv_1)
    HeadView hv1;
    @BindView(R.id.hv_2)
    HeadView hv2;
    @BindView(R.id.hv_3)
    HeadView hv3;
    @BindView(R.id.hv_4)
    HeadView hv4;

    /**
     * Adapter position of the song that last had focus. Starting at 0 means the first right press
     * goes to the first song.
     */
    private int musicPosition=0;
    /**
     * Index 4 is anv_5 and index 5 is anv_6; the focus-routing code below refers to those two
     * tiles by these indices.
     */
    @BindViews({R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5, R.id.anv_6})
    List<AnimationView> focusViews;
    /**
     * Ten entries. Their count is also the offset that setTopData adds to song positions.
     */
    @BindViews({R.id.template6, R.id.template7, R.id.template8, R.id.template9, R.id.template10, R.id.template11, R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4})
    List<AnimationView> clickAnimationViews;
    /**
     * Six images, filled in list order by setInfoList and handed out by getItemView.
     */
    @BindViews({R.id.iv_new, R.id.iv_hot, R.id.iv_over_seas, R.id.iv_old, R.id.iv_fun, R.id.iv_all})
    List<ImageView> childTemplateViews;
    private OnItemSelectListener itemClickListener;

    public HeadMusicView(Context context) {
        super(context);
    }

    public HeadMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_music;
    }

    @Override
    public int getViewCount() {
        // Matches the two HeadViews held in views.
        return 2;
    }

    @Override
    protected List<HeadView> getViews() {
        return views;
    }

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.musicList)
    MyRecyclerView musicList;
    MusicListAdapter musicAdapter;

    @Override
    protected List<View> getClickOrFocusViews() {
        return clickViews;
    }

    private OnItemFocusChangeListener itemFocusListener;

    @Override
    protected void initItems(Context context) {
        // Makes the list its own right-hand focus target.
        musicList.setNextFocusRightId(R.id.musicList);
        for (int i = 0; i < clickViews.size(); i++) {
            // The value is copied to an effectively final local so each lambda captures its own
            // index.
            int index = i;
            ((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener((animationView, hasFocus) -> views.get(index).setFocusText(hasFocus));
        }
        for (int i = 0; i < clickAnimationViews.size(); i++) {
            clickAnimationViews.get(i).addAnimationFocusChangeListener((v, hasFocus) -> {
                // template6 to template11 give 0 to 5 and anv_1 to anv_4 give 7 to 10, while any
                // other id leaves position at -1. A change on template6 or template7 points
                // anv_5's down route at that tile, and template8 to template10 do the same for
                // anv_6, so a down press returns to the tile last visited.
                int position = -1;
                switch (v.getId()) {
                    case R.id.anv_1:
                        position = 7;
                        break;
                    case R.id.anv_2:
                        position = 8;
                        break;
                    case R.id.anv_3:
                        position = 9;
                        break;
                    case R.id.anv_4:
                        position = 10;
                        break;
                    case R.id.template6:
                        focusViews.get(4).setNextFocusDownId(R.id.template6);
                        position = 0;
                        break;
                    case R.id.template7:
                        focusViews.get(4).setNextFocusDownId(R.id.template7);
                        position = 1;
                        break;
                    case R.id.template8:
                        focusViews.get(5).setNextFocusDownId(R.id.template8);
                        position = 2;
                        break;
                    case R.id.template9:
                        focusViews.get(5).setNextFocusDownId(R.id.template9);
                        position = 3;
                        break;
                    case R.id.template10:
                        focusViews.get(5).setNextFocusDownId(R.id.template10);
                        position = 4;
                        break;
                    case R.id.template11:
                        position = 5;
                        break;
                    case R.id.template12:
                        position = 6;
                        break;

                }
                // The focus listener is optional and is set through setItemTextFocus.
                if (itemFocusListener != null) {
                    itemFocusListener.onItemFocusChange(v, position, hasFocus);
                }
            });
        }
        for (int i = 0; i < focusViews.size(); i++) {
            focusViews.get(i).addAnimationFocusChangeListener(this);

        }
    }

    /**
     * Runs on both gain and loss of focus. It records the last of anv_1 to anv_4 as anv_5's up
     * route, and anv_4 or anv_5 as anv_6's left route. anv_6 matches no case and changes nothing.
     */
    @Override
    public void onItemFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.anv_1:
                focusViews.get(4).setNextFocusUpId(R.id.anv_1);
                break;
            case R.id.anv_2:
                focusViews.get(4).setNextFocusUpId(R.id.anv_2);
                break;
            case R.id.anv_3:
                focusViews.get(4).setNextFocusUpId(R.id.anv_3);
                break;
            case R.id.anv_4:
                focusViews.get(4).setNextFocusUpId(R.id.anv_4);
                focusViews.get(5).setNextFocusLeftId(R.id.anv_4);
                break;
            case R.id.anv_5:
                focusViews.get(5).setNextFocusLeftId(R.id.anv_5);
                break;
        }
    }

    /**
     * Turns MainActivity's music switch back on. dispatchKeyEvent turns it off and posts this
     * message after 300 ms, so the switch stays off while focus moves into the song list.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).setMusicSwitch(true);
            }
            return true;
        }
    });

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = false;
        // Only a right key-down while anv_6, entry 0 of clickViews, holds focus is intercepted;
        // key-ups and all other keys take the normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && clickViews.get(0).hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).setMusicSwitch(false);
            }
            try {
                // Before setTopData the layout manager is null, and findViewByPosition returns
                // null for a row that is not laid out. Either case throws, is logged here, and
                // focus stays where it was.
                musicList.getLayoutManager().findViewByPosition(musicPosition).requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.sendEmptyMessageDelayed(0, 300);
            // The press is consumed so the default focus search does not also move focus.
            return true;

        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    @Override
    public void setFocusPosition(int position) {
        // Positions 0 and 1 focus anv_6 and anv_5, and 4 sends focus into the song list. Any other
        // value of 2 or more, such as 3 or 7, falls back to anv_6.
        if (position < clickViews.size()) {
            if (clickViews.get(position) != null) {
                clickViews.get(position).requestFocus();
            }

        } else {
            if (position == 4) {
                musicList.requestFocus();
            } else {
                clickViews.get(0).requestFocus();
            }
        }
    }

    @Override
    public void onShow() {
        // Showing the row puts focus on the song list, while hiding it resets focus to anv_6
        // through setFocusPosition(0).
        musicList.requestFocus();
    }

    @Override
    public void onHide() {
        setFocusPosition(0);
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean bean) {
        // A null bean or empty text keeps the current title.
        if (bean != null && !TextUtils.isEmpty(bean.text)) {
            tvTittle.setText(bean.text);
        }
    }

    /**
     * true makes the title visible; false sets it to GONE, which also frees its space in the
     * layout.
     */
    public void setTittleVisible(boolean nonVisible) {
        if (nonVisible) {
            tvTittle.setVisibility(VISIBLE);
        } else {
            tvTittle.setVisibility(GONE);
        }
    }

    @Override
    public void setData(List<BaseTemplateBean> datas) {
        if (datas != null && datas.size() > 0) {
            // The first item counts as media when its jumpType is 1 and its videoSwitch is neither
            // empty nor "0", or when jumpType is 4 or 5; for example, jumpType 1 with videoSwitch
            // "0" is not media. The flag is applied to anv_6 and to its HeadView before the base
            // class receives the data.
            boolean isMedia = (!TextUtils.isEmpty(datas.get(0).videoSwitch) && !"0".equals(datas.get(0).videoSwitch) && datas.get(0).jumpType == 1) || datas.get(0).jumpType == 4 || datas.get(0).jumpType == 5;
            ((AnimationView) clickViews.get(0)).setIsMedia(isMedia);
            views.get(0).setShowMedia(isMedia);
        }
        super.setData(datas);
    }

    @Override
    public void setInfoList(List<TemplateTemp.InfoBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // At most six entries are used, one for each image in childTemplateViews; a seventh entry
        // is ignored.
        for (int i = 0; i < Math.min(list.size(), 6); i++) {
            if (list.get(i).defaultImageUrl != null) {
                loadImage(list.get(i).defaultImageUrl, childTemplateViews.get(i));
            }
        }
    }

    @Override
    protected void loadImage(String url, ImageView iv) {
        if (!TextUtils.isEmpty(url)) {
            // An empty URL leaves the image as it was; otherwise the loaded drawable replaces it
            // once the callback runs.
            ImageLoader.loadWithCallback(context,url,(e,res) -> iv.setImageDrawable(e));
        }
    }

    @Override
    public void setPicSet(TemplateTemp.PicSet picSet) {
        try {
            // One bean instance goes to all four HeadViews, with only defaultImageUrl changed
            // between calls. A null picSet throws inside the try and is only logged.
            BaseTemplateBean baseTemplateBean = new BaseTemplateBean();
            baseTemplateBean.defaultImageUrl = picSet.CasualListenPic;
            hv1.setBean(baseTemplateBean);
            baseTemplateBean.defaultImageUrl = picSet.CollectionPlayPic;
            hv2.setBean(baseTemplateBean);
            baseTemplateBean.defaultImageUrl = picSet.LatelyVideoPic;
            hv3.setBean(baseTemplateBean);
            baseTemplateBean.defaultImageUrl = picSet.MyMusicPic;
            hv4.setBean(baseTemplateBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    List<TemplateTemp.MusicSet> musicSets = new ArrayList<>();

    public void setTopData(List<TemplateTemp.MusicSet> musicSet) {
        // A null list keeps the previous adapter; otherwise each call builds a new adapter and
        // layout manager and installs its listeners.
        if (musicSet != null) {
            musicSets = musicSet;
            musicAdapter = new MusicListAdapter(context);
            musicAdapter.setMusicSets(musicSets);
            musicList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            musicList.setAdapter(musicAdapter);
            musicAdapter.setOnItemFocusChangeListener((holder, view, position, hasFocus) -> {
                if (itemFocusListener != null) {
                    // Songs are reported after the ten tile positions, so the song at adapter
                    // position 3 arrives as 13.
                    itemFocusListener.onItemFocusChange(view,  clickAnimationViews.size() + position, hasFocus);
                }
                // Gaining focus records the song's position, scales the row up by 1.16 and
                // highlights it. Losing focus scales it back and restores a striped background
                // that alternates between two colours by row parity.
                if (hasFocus) {
                    musicPosition = position;
                    holder.song.setTextColor(getResources().getColor(R.color.white));
                    ViewScaleAnimator.getInstance().scaleUp(view, 1.16f);
                    view.bringToFront();
                    view.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                } else {

                    holder.song.setTextColor(Color.parseColor("#80ecedee"));
                    ViewScaleAnimator.getInstance().scaleDown(view, 1.16f);
                    view.bringToFront();
                    if (position % 2 == 0) {
                        view.setBackgroundColor(Color.parseColor("#1E2634"));
                    } else {
                        view.setBackgroundColor(Color.parseColor("#161C27"));
                    }
                    if (holder.top != null) {
                    }
                }
            });
            musicAdapter.setOnItemClickListener((view, position, object) -> {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).releaseMediaPlayer();
                } else if (context instanceof TotalDetailActivity) {
                    ((TotalDetailActivity) context).releasePlayer();
                }
                // The player is released first. Row 4 then opens SubVideoListActivity, and every
                // other row opens MusicPlayNewActivity.
                switch (position) {
                    case 4:
                        context.startActivity(new Intent(context, SubVideoListActivity.class));
                        break;
                    default:
                        context.startActivity(new Intent(context, MusicPlayNewActivity.class));
                        break;
                }
            });
        }
    }

    public void setMusicCurrentPosition(int position) {
        musicPosition = position;
    }

    @OnClick({R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.template6, R.id.template7, R.id.template8, R.id.template9, R.id.template10, R.id.template11})
    public void onViewClicked(View view) {
        // anv_1 to anv_4 start activities and leave position at -1, so itemClickListener is called
        // only for template6 to template11, with positions 0 to 5.
        int position=-1;
        switch (view.getId()) {
            case R.id.anv_1:
                if (context instanceof MainActivity) {
                    ((MainActivity) context).releaseMediaPlayer();
                } else if (context instanceof TotalDetailActivity) {
                    ((TotalDetailActivity) context).releasePlayer();
                }
                context.startActivity(new Intent(context, MusicPlayNewActivity.class));
                break;
            case R.id.anv_4:
                if (context instanceof MainActivity) {
                    ((MainActivity) context).releaseMediaPlayer();
                } else if (context instanceof TotalDetailActivity) {
                    ((TotalDetailActivity) context).releasePlayer();
                }
                context.startActivity(new Intent(context, MyMusicActivity.class));
                break;
            case R.id.anv_2:
                if (context instanceof MainActivity) {
                    ((MainActivity) context).releaseMediaPlayer();
                } else if (context instanceof TotalDetailActivity) {
                    ((TotalDetailActivity) context).releasePlayer();
                }
                context.startActivity(new Intent(context, VodVideoPlayActivity.class));
                break;
            case R.id.anv_3:
                if (context instanceof MainActivity) {
                    ((MainActivity) context).releaseMediaPlayer();
                } else if (context instanceof TotalDetailActivity) {
                    ((TotalDetailActivity) context).releasePlayer();
                }
                context.startActivity(new Intent(context, MyMusicActivity.class));
                break;
            case R.id.template6:
                position =0;
                break;
            case R.id.template7:
                position=1;
                break;
            case R.id.template8:
                position=2;
                break;
            case R.id.template9:
                position=3;
                break;
            case R.id.template10:
                position=4;
                break;
            case R.id.template11:
                position=5;
                break;
            case R.id.template12:
                position=6;
                break;

        }
        if (itemClickListener != null&&position>-1) {
            itemClickListener.onItemSelect(view,position);
        }
    }
    public void setItemTextClick(OnItemSelectListener listener) {
        itemClickListener = listener;
    }

    public void setItemTextFocus(OnItemFocusChangeListener listener) {
        itemFocusListener = listener;
    }

    @Override
    public View getItemView(BaseTemplate template, int index, int childIndex) {
        // These four types map index straight across, so index must lie between 0 and 5.
        if (template instanceof Template5 || template instanceof TemplateChildOpp || template instanceof TemplateChildrenChannel || template instanceof TemplateFreeMovie) {
            return childTemplateViews.get(  index);
        }
        // Template11 skips images 1 and 4: indexes 0, 1 and 2 give images 0, 2 and 3, and any
        // higher index gives image 5.
        if (template instanceof Template11) {
            if (index == 0) {
                return childTemplateViews.get(0);
            } else if (index == 1) {
                return childTemplateViews.get(2);
            } else if (index == 2) {
                return childTemplateViews.get(3);
            } else  {
                return childTemplateViews.get(5);
            }
        }
        // These types skip image 2: indexes 0 to 4 give images 0, 1, 3, 4 and 5, and other indexes
        // give null.
        if (template instanceof TemplateBoy || template instanceof TemplateGirl || template instanceof Template10) {
            if (index == 0) {
                return childTemplateViews.get(0);
            } else if (index == 1) {
                return childTemplateViews.get(1);
            } else if (index == 2) {
                return childTemplateViews.get(3);
            }else if (index == 3) {
                return childTemplateViews.get(4);
            } else if (index == 4) {
                return childTemplateViews.get(5);
            }
            return null;
        }
        // Index 0 gives image 0 and any later index n gives image n+1, so index 2 gives image 3.
        if (template instanceof TemplateVip) {
            if (index==0){
                return childTemplateViews.get(0);
            }
            return childTemplateViews.get(index + 1);
        }
        // These types use images 0, 2, 3 and 5 for indexes 0 to 3, and return null beyond that.
        if (template instanceof TemplateHotTop || template instanceof TemplateProperAge || template instanceof TemplateRecommend || template instanceof TemplateSmallFilm || template instanceof TemplateVarity) {
            if (index == 0) {
                return childTemplateViews.get(0);
            } else if (index == 1) {
                return childTemplateViews.get(2);
            } else if (index == 2) {
                return childTemplateViews.get(3);
            } else if (index == 3) {
                return childTemplateViews.get(5);
            }
            return null;
        }
        // Indexes 0, 1 and 2 give images 0, 2 and 4; any other index falls through to the null
        // below.
        if (template instanceof TemplateSpecial){
            if (index ==0){
                return childTemplateViews.get(0);
            }else if (index==1){
                return childTemplateViews.get(2);
            }else if (index==2){
                return childTemplateViews.get(4);
            }
        }
        return null;
    }
}
