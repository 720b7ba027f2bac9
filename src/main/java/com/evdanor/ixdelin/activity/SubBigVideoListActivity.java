/*
 * Shows a special-topic page: a vertical list of large video items next to a preview player that
 * can expand to full screen. loadContent fetches the page and fills the list, then calls
 * loadPlayInfo for the selected item. loadPlayInfo builds a fallback URL and either posts GO_PLAY
 * directly or runs token refresh and authorizeVideo first. Both paths end with the handler giving
 * the MediaPlayer and playUrl to MediaControlView. Item clicks and RxBus IntHolder events change
 * the selection, saving a play record for the previous item first. Favorites are toggled on the
 * server and mirrored in DbManager, and lifecycle callbacks report durations and release the
 * player.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalronix.LogCollector.RHLogger;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapterTest;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.IntHolder;
import com.evdanor.ixdelin.common.event.RatingState;
import com.evdanor.ixdelin.common.event.SearchState;
import com.evdanor.ixdelin.common.event.StringBoolPair;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.AuthVideoBean;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.entity.RefreshTokenBean;
import com.evdanor.ixdelin.entity.SpecialIntentBean;
import com.evdanor.ixdelin.entity.SpecialSubCollectionBean;
import com.evdanor.ixdelin.entity.SubContentBean;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.evdanor.ixdelin.entity.VideoUrl;
import com.evdanor.ixdelin.entity.VodCollectionBean;
import com.evdanor.ixdelin.entity.VodEndBean;
import com.evdanor.ixdelin.entity.VodHeartBean;
import com.evdanor.ixdelin.entity.VodStartBean;
import com.evdanor.ixdelin.entity.request.AuthVideoReq;
import com.evdanor.ixdelin.entity.request.CollectParam;
import com.evdanor.ixdelin.entity.request.PlayRecParam;
import com.evdanor.ixdelin.entity.request.SubContentId;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.AuthUtils;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.MediaControlView;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.holder.SubBigVideoViewHolder;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;
import com.evdanor.ixdelin.view.tvrecyclerview.TvLinearLayoutManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题：纵向排列的大图专题页
 */

public class SubBigVideoListActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Replaced in loadContent with the first group's DisneySet list. selectedIndex, click
     * positions and IntHolder values all index into it, so it must hold at least one item before
     * those paths run.
     */
    private List<SubContentBean.SpecialListBean.DisneySetBean> dataList = new ArrayList<>();
    private MyRecyclerView recyclerView;
    private ImageView bgImage;
    private TextView nameText;
    /**
     * Created again on each successful loadContent over dataList. Its focus listener drives the
     * row highlight and scale animation, and its click listener changes the selection.
     */
    private VodListRecyclerViewAdapterTest<SubContentBean.SpecialListBean.DisneySetBean> adapter;
    private ImageView collectImage;
    private ImageView playerImage;
    private ImageView playerBgImage;
    /**
     * Set from the server response in loadContent and flipped only after a page-level collect
     * request succeeds. onFocusChange reads it to choose between the four collect icons.
     */
    private boolean collected = false;
    private ScaleAnimation scaleAnimation;//点击item是的放大缩小动效
    private MediaPlayer mediaPlayer;                        // 播放器
    private MediaControlView mediaControlView;              // 播放控制界面
    /**
     * Index into dataList. Item clicks and IntHolder events update it, and savePlayRecord,
     * loadPlayInfo, updateItemAnim and the SET_FOCUS handler case all read it.
     */
    private int selectedIndex = 0;                          // 当前选中 的index
    /**
     * True while the control view is stretched to full screen. onKeyDown uses it to decide whether
     * Back shrinks the player or leaves the page.
     */
    private boolean playing = false;
    private Subscription collectSubscription;               // 订阅收藏事件的subscription
    private Subscription selectSubscription;                // 订阅列表选择的subscription
    /**
     * Starts as the special's id from the intent, which loadContent sends as specialId. After the
     * content loads it holds the selected item's media id. The page-level collect request, the
     * local special record and GO_PLAY then use that value.
     */
    private String contentId = "";                          // 请求播放的id
    /**
     * Read from the same "ContentID" extra as contentId. It is not reassigned afterwards and is
     * copied into the start, heart and end report beans as typeCode.
     */
    private String typeCode;                                // 从前页面传过来的的id
    private String categoryId = "";                         // 请求数据时的id
    private String currentMediaId = "";                     // 当前播放的媒体 id
    /**
     * Starts from the intent. loadPlayInfo overwrites it with the selected item's column id, and
     * the column type is then looked up in ConfigPrefs under that id.
     */
    private String columnId;                                //栏目
    private String columnType;                              //栏目类型
    RelativeLayout contentLayout;                           //父页面layout
    /**
     * Starts from the intent, then is rebuilt from the selected item's column id in the form
     * "0-<id>-4". For example, a column id of "35" becomes "0-35-4". An empty id is stored
     * unchanged.
     */
    private String level4;

    /**
     * First group of the response's special list, so it stays null until loadContent succeeds. Its
     * element 0 supplies the background picture and the DisneySet list that saveCollect,
     * requestCollect and saveCollectLocal read.
     */
    private List<SubContentBean.SpecialListBean> specialList;     //分类列表
    /**
     * 加載框
     */
    TVStateLayout stateLayout;

    private long pageStartTime;             // page start time
    private long playStartTime;             // play start time
    /**
     * Also reused by onStop to hold the moment used for the page visit duration.
     */
    private long playEndTime;               // play End time

    /**
     * "0" when the selected item's count is 0, otherwise the guid from the play info response. It
     * is sent as guId in the play record.
     */
    private String guid;                    // play videoguid
    /**
     * Media id from the play info response. savePlayRecord skips the server report while it is
     * empty.
     */
    private String mediaId;                             // 视频mediaId
    private VideoUrl videoUrl;                            // 播放地址信息
    /**
     * Cleared when authorization starts and filled either from the authorization response or from
     * the fallback URL. The GO_PLAY handler case consumes it.
     */
    private String playUrl;                               // 播放的URL
    /**
     * Player position in milliseconds from MediaPlayer.getCurrentPosition. It is set to 0 when the
     * position can't be read.
     */
    private int playTime;                                 // 播放时长
    /**
     * Total from MediaControlView.getTotal. savePlayRecord divides it by 60000 to report whole
     * minutes.
     */
    private int duration;                                 // 总时长

    /**
     * Rebuilt on every successful loadPlayInfo. savePlayRecord copies its beginTime into the end
     * report.
     */
    VodStartBean vodStartBean;                            // 影片开始播放bean
    VodHeartBean vodHeartBean;                            // 影片播放过程数据上报bean
    /**
     * 1 when the column type is "juvenile", otherwise 0. It is written into history entries after
     * a play record upload succeeds.
     */
    private int liveType;                                 // liveType
    /**
     * Set in onResume while a player exists. saveWatchTime subtracts it from the current time to
     * get the time watched in this visit.
     */
    private long watchStartTime = 0l;                     // 在线时长统计的开始时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_big_videolist;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Start of the page visit. onStop subtracts it to report how long the page was shown.
        pageStartTime = System.currentTimeMillis();

        contentId = getIntent().getStringExtra("ContentID");
        typeCode = getIntent().getStringExtra("ContentID");
        categoryId = getIntent().getStringExtra("categroyID");
        columnId=getIntent().getStringExtra("columId");

        level4 = getIntent().getStringExtra("level4");

        columnType = getIntent().getStringExtra("columType");

        //动态埋点：进入专题页面
        DataCollector.getInstance().recordPath("subject", contentId, 0L);
        // Taken right after recording the "subject" path, so onStop's recordVisitEvent reports
        // against this page's path.
        this.pageTag = DataCollector.getInstance().getPath();
        setIdleTimerEnabled(false);
        // Created before any playback message can run, so the GO_PLAY case and onResume find a
        // non-null MediaPlayer.
        initPlayer();

        recyclerView = (MyRecyclerView) findViewById(R.id.sub_big_video_lv);
        bgImage = (ImageView) findViewById(R.id.sub_root);
        nameText = (TextView) findViewById(R.id.tv_video_name);
        recyclerView.setInterceptKeys(true, true, false, false);
        recyclerView.setRecyclerViewScrollVertical(true);
        layoutManager = new TvLinearLayoutManager(this);
        layoutManager.setOrientation(TvLinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        stateLayout = (TVStateLayout) findViewById(R.id.tv_root);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_sub_list_content);
        collected = false;
        collectImage = (ImageView) findViewById(R.id.img_collect);
        playerImage = (ImageView) findViewById(R.id.act_video_player);
        playerBgImage = (ImageView) findViewById(R.id.act_video_player_bg);
        playerImage.setOnFocusChangeListener(this);
        playerImage.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        collectImage.setOnFocusChangeListener(this);
        // Right key on the big image keeps focus there and scrolls the list to selectedIndex. 200
        // ms later it sends message 0 (SET_FOCUS), which moves focus to that row once the row is
        // laid out.
        playerImage.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        playerImage.requestFocus();
                        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, selectedIndex);
                        handler.sendEmptyMessageDelayed(0, 200);
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });
        playing = false;
        mediaControlView = (MediaControlView) findViewById(R.id.media_control_view);
        // Keeps the control view's loading overlay visible until a stream is handed to it.
        mediaControlView.setJiazaiLayoutVisible(true);


        // The error view's left button calls loadContent again, its right button does nothing, and
        // Back on it releases the player and closes the page.
        loadContent();
        stateLayout.setErrorLeftClickListener((dialog1, which) -> loadContent());
        stateLayout.setErrorRightClickListener((dialog12, which) -> {

        });
        stateLayout.setErrorOnKeyListener((dialog13, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        releasePlayer();
                        finish();
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });
    }

    /**
     * 初始化mediaplayer
     */
    public void initPlayer() {
        // Does nothing if a player already exists. onResume calls it so a player released in
        // onStop is recreated when the page returns.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * 释放
     */
    public void releasePlayer() {
        // Drops any queued GO_PLAY first, so a delayed start cannot run after the player is gone.
        handler.removeMessages(GO_PLAY);
        if (mediaPlayer != null) {
            // stop() is called only when the control view reports the player as prepared.
            // release() always runs, and the field is set to null so savePlayRecord, onStop and
            // GO_PLAY see there is no player.
            if (mediaControlView.isPrepared()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 点击大图进入全屏播放，点击收藏按钮收藏或取消收藏
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_video_player:
                // Width and height of -1 (MATCH_PARENT) with zero margins make the control view
                // fill the screen. onKeyDown restores 710x400 dp at margins 75/141 dp.
                RelativeLayout.LayoutParams contralLayoutParam = (RelativeLayout.LayoutParams) mediaControlView.getLayoutParams();
                contralLayoutParam.width = -1;
                contralLayoutParam.height = -1;
                contralLayoutParam.setMargins(0, 0, 0, 0);
                mediaControlView.setLayoutParams(contralLayoutParam);
                mediaControlView.setFocusable(true);
                mediaControlView.setBack(false);
                mediaControlView.requestFocus();
                mediaControlView.showGuide();
                mediaControlView.setLoadingImages(R.mipmap.xiongmaotou, R.mipmap.play_zhuanquan, 24);
                // With playing set, the next Back key shrinks the player instead of leaving the
                // page.
                playing = true;
                // 视频点击的时间
                playStartTime = System.currentTimeMillis();
                // Records entry to the player path with duration 0. Back later records the same
                // media id with the elapsed time.
                currentMediaId = dataList.get(selectedIndex).getVideoData().getMediaId();
                //此处为动态埋点在进入播放器时调用
                DataCollector.getInstance().recordPath("player", currentMediaId, 0l);
                break;
            case R.id.img_collect:
                // Page-level favorite using liveType 2. isColType is the inverse of collected, so
                // the same button adds the favorite when not collected and removes it when
                // collected.
                CollectParam collectParam = new CollectParam();
                collectParam.CategroyId = categoryId;
                collectParam.code = contentId;                          // 内容的id
                collectParam.liveType = 2;                              // 与点播对应的liveType 2为专题的
                collectParam.userId = DeviceInfo.getBroadbandAccount();               // 用户的id
                collectParam.isColType = !collected;                          // true 收藏 false 取消收藏
                collectParam.ColumType = columnType;                    // 栏目类型
                collectParam.ColumId = columnId;
                collectParam.Level4=level4;

                Subscription subscription01 = DataRepository.getInstance().getApi().updateCollectViewState(collectParam)
                        .compose(SchedulerTransformers.beanTransformer())
                        .subscribe(new CallbackSubscriber<>(new ResultListener<String>() {
                            @Override
                            public void onDone() {

                            }

                            @Override
                            public void onSuccess(String s) {
                                // Flips collected based on its value before the request and shows
                                // the hover icon, because the button still has focus. In test mode
                                // the addition is also logged through RHLogger and DataCollector.
                                if (!collected) {
                                    collected = true;
                                    collectImage.setImageResource(R.mipmap.xiangqingye_film_yishoucang_hover);
                                    if (AppConfig.testMode) {
                                        AppLogger.debug("DataCollect, makepoint start by Zhang San");
                                        try {
                                            RHLogger.getInstance().fav("1", contentId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        AppLogger.debug("DataCollect, makepoint end by Zhang San");
                                        DataCollector.getInstance().recordFavorite(contentId);
                                    }
                                } else {
                                    collected = false;
                                    collectImage.setImageResource(R.mipmap.xiangqingye_film_shoucang_hoverl);
                                }
                                // Mirrors the new state into the local special collection table.
                                saveCollect(collected);
                            }

                            @Override
                            public void onFailed(Integer error, String errorMessage) {
                                // The failure message depends on whether an add or a removal was
                                // attempted. collected is left unchanged, so the icon keeps
                                // showing the old state.
                                if (!collected) {
                                    ToastUtil.showLong("\u6536\u85cf\u5931\u8d25!ErrorCode:" + error);
                                } else {
                                    ToastUtil.showLong("\u53d6\u6d88\u6536\u85cf\u5931\u8d25!ErrorCode:" + error);
                                }
                            }
                        }));
                subscriptions.add(subscription01);
                break;
            default:
                break;
        }
    }

    // 本地收藏
    private void saveCollect(boolean isCollect) {
        // Requires specialList, since the default picture comes from its first entry. With true
        // the record is saved, with false the matching record is deleted.
        SpecialSubCollectionBean subCollectBean = new SpecialSubCollectionBean();
        subCollectBean.setColumId(columnId);
        subCollectBean.setColumType(columnType);
        subCollectBean.setDefaultPic(specialList.get(0).getBgPic());
        subCollectBean.setCategroyId(categoryId);
        subCollectBean.setIsColType(isCollect);
        subCollectBean.setLiveType(2);
        subCollectBean.setTempCode("804");          //专题模版号固定值
        subCollectBean.setLevel4(level4);
        subCollectBean.setCode(contentId);
        subCollectBean.setUserId(DeviceInfo.getBroadbandAccount());
        if (isCollect) {
            DbManager.getInstance().getUserRepository().saveSubCollection(subCollectBean);
        } else {
            DbManager.getInstance().getUserRepository().deleteSubCollection(subCollectBean);
        }
    }

    /**
     * 大图和收藏按钮获得/失去焦点时的效果处理逻辑
     */
    @Override
    public void onFocusChange(View v, boolean b) {
        switch (v.getId()) {
            case R.id.act_video_player:
                // The background frame behind the big image is shown only while the image has
                // focus.
                if (b) {
                    playerBgImage.setVisibility(View.VISIBLE);
                } else {
                    playerBgImage.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.img_collect:
                if (b) {
                    // The collect button grows to 1.15 on focus and shrinks back on loss. The icon
                    // is one of four, chosen by collected and by focus.
                    ViewScaleAnimator.getInstance().scaleUp(v, 1.15f);
                    if (collected) {
                        collectImage.setImageResource(R.mipmap.xiangqingye_film_yishoucang_hover);
                    } else {
                        collectImage.setImageResource(R.mipmap.xiangqingye_film_shoucang_hoverl);
                    }
                } else {
                    ViewScaleAnimator.getInstance().scaleDown(v, 1.15f);
                    if (collected) {
                        collectImage.setImageResource(R.mipmap.xiangqingye_film_yishoucang_normal);
                    } else {
                        collectImage.setImageResource(R.mipmap.xiangqingye_film_shoucang_normal);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新RecyclerView列表的动画，主要是设置播放的那个图标
     */
    private void updateItemAnim() {
        // Gathers the row views from the first to the last visible position inclusive and hides
        // each row's play indicator. It then shows the indicator only on selectedIndex if that row
        // is on screen. For example, with rows 2 to 5 visible and selectedIndex 7, every indicator
        // stays hidden.
        final List<View> viewList = new ArrayList<>();
        for (int i = layoutManager.findFirstVisibleItemPosition(); i < (layoutManager.findLastVisibleItemPosition() + 1); i++) {
            viewList.add(layoutManager.findViewByPosition(i));
        }
        for (View v : viewList) {
            RelativeLayout animLayout = (RelativeLayout) v.findViewById(R.id.item_video_anim);
            animLayout.setVisibility(View.INVISIBLE);
        }
        if (layoutManager.findViewByPosition(selectedIndex) != null) {
            RelativeLayout selectedLayout = (RelativeLayout) layoutManager.findViewByPosition(selectedIndex).findViewById(R.id.item_video_anim);
            selectedLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Assigned in initViews. updateItemAnim uses it to map positions to row views.
     */
    private TvLinearLayoutManager layoutManager;

    /**
     * 重写按钮事件处理，返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while full screen shrinks the player, moves focus back to the big image and records
        // the player path with its elapsed time before removing it. Back otherwise saves the play
        // record, stops the heartbeat, releases the player and closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playing) {
                RelativeLayout.LayoutParams contralLayoutParam = (RelativeLayout.LayoutParams) mediaControlView.getLayoutParams();
                contralLayoutParam.width = DisplayUtil.dpToPxInt(710);
                contralLayoutParam.height = DisplayUtil.dpToPxInt(400);
                contralLayoutParam.setMargins(DisplayUtil.dpToPxInt(75), DisplayUtil.dpToPxInt(141), 0, 0);
                // Restores the smaller loading images used in the preview window. The onClick
                // branch switches to the larger set for full screen.
                mediaControlView.setLoadingImages(R.mipmap.jiazaibg, R.mipmap.quanquan, 18);
                mediaControlView.setLayoutParams(contralLayoutParam);
                mediaControlView.clearFocus();
                mediaControlView.setFocusable(false);
                playerImage.requestFocus();
                playing = false;
                playEndTime = System.currentTimeMillis();
                // Milliseconds spent full screen. For example, a start at 10000 and an end at
                // 70000 give 60000.
                long timeDuration = playEndTime - playStartTime;
                currentMediaId = dataList.get(selectedIndex).getVideoData().getMediaId();
                //此处为动态埋点在点击返回键时调用
                DataCollector.getInstance().recordPath("player", currentMediaId, timeDuration);
                //退出全屏播放，移除播放器路径
                DataCollector.getInstance().removePath("player");
                return true;
            } else {
                savePlayRecord();

                //此处为动态埋点在点击返回键，退出专题内容时调用
                DataCollector.getInstance().stopHeartTask(true);
                releasePlayer();
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void savePlayRecord() {
        try {
            // Runs only with a live, prepared player. The position is read in milliseconds, and
            // the player is then paused.
            if (mediaPlayer != null && mediaControlView.isPrepared()) {
                try {
                    if (mediaControlView.isPrepared()) {
                        playTime = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                    } else {
                        playTime = 0;
                    }

                } catch (Exception e) {
                    playTime = 0;
                }
                duration = (int) mediaControlView.getTotal();
                // Built from the selected item with liveType 0. mediaId and guId come from the
                // last successful loadPlayInfo.
                PlayRecParam playRecParam = new PlayRecParam();
                playRecParam.categroyId = categoryId;
                playRecParam.programCode = dataList.get(selectedIndex).getVideoData().getMediaId();
                playRecParam.liveType = 0;
                playRecParam.userId = DeviceInfo.getBroadbandAccount();
                playRecParam.playTime = playTime;
                playRecParam.duration = duration;
                playRecParam.level4 = level4;
                playRecParam.columType = columnType;
                playRecParam.ShowName = dataList.get(selectedIndex).getVideoData().getName();
                playRecParam.Count = dataList.get(selectedIndex).getVideoData().getCount() + "";
                playRecParam.columId = columnId;
                playRecParam.mediaId = mediaId;
                playRecParam.SrcType = dataList.get(selectedIndex).getVideoData().getMediaType() + "";
                playRecParam.guId = guid;
                // If either id is empty, the method returns without uploading and without updating
                // the end report.
                if (TextUtils.isEmpty(playRecParam.mediaId) || TextUtils.isEmpty(playRecParam.programCode)) {
                    return;
                }
                // Saved so the success callback writes history for the item that was reported,
                // even if selectedIndex changes before the response arrives.
                final int reportedIndex = selectedIndex;
                Subscription subscription = DataRepository.getInstance().getApi().reportPlayRecord(playRecParam).compose(SchedulerTransformers.beanTransformer()).subscribe(new CallbackSubscriber<>(new ResultListener<String>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(String resultBean) {
                        //数据库
                        HistoryBean historyBean = new HistoryBean();
                        historyBean.setVerticalPic(dataList.get(reportedIndex).getVideoData().getVerticalPic());
                        historyBean.setProgramCode(dataList.get(reportedIndex).getVideoData().getMediaId());
                        historyBean.setLiveType(liveType);
                        historyBean.setSrcType(dataList.get(reportedIndex).getVideoData().getMediaType());
                        historyBean.setUpdataNum(dataList.get(reportedIndex).getVideoData().getUpdataNum());
                        historyBean.setHorizontalPic(dataList.get(reportedIndex).getVideoData().getHorizontalPic());
                        historyBean.setCount(dataList.get(reportedIndex).getVideoData().getCount() + "");
                        historyBean.setPlayTime(playTime);
                        historyBean.setDuration(duration);
                        historyBean.setCategroyId(categoryId);
                        historyBean.setName(dataList.get(reportedIndex).getCaption());
                        historyBean.setLevel4(level4);
                        historyBean.setColumType(columnType);
                        historyBean.setShowName(dataList.get(reportedIndex).getVideoData().getName());
                        historyBean.setColumId(columnId);
                        DbManager.getInstance().getHistoryRepository().saveHistory(historyBean);
                        // Waits 500 ms, then posts SearchState on RxBus.
                        try {
                            // 延时后发送观看记录更新事件
                            Thread.sleep(500);
                            RxBus.getInstance().post(new SearchState());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(Integer error, String errorMessage) {
                        ToastUtil.showLong("\u89c2\u770b\u8bb0\u5f55\u4e0a\u4f20\u5931\u8d25!ErrorCode:" + error);
                    }
                }));
                subscriptions.add(subscription);
                // End report for the item being left. contentLen is whole minutes, so a duration
                // of 5400000 gives "90". avaiLen counts minutes since the control view's start
                // watch time.
                VodEndBean vodEndBean = new VodEndBean();
                vodEndBean.sourceCode = dataList.get(selectedIndex).getVideoData().getMediaId();
                vodEndBean.programType = "0";
                vodEndBean.programName = dataList.get(selectedIndex).getCaption();
                vodEndBean.episode = "1";
                vodEndBean.board = columnId + "";
                vodEndBean.category = categoryId + "";
                vodEndBean.subOrAct = "2";
                vodEndBean.typeCode = typeCode;
                vodEndBean.contentLen = duration / 60000 + "";
                vodEndBean.beginTime = vodStartBean.beginTime;                            // 点播的开始时间 (相对于影片开始的相对时间，单位为分钟)
                vodEndBean.avaiLen = (System.currentTimeMillis() - mediaControlView.getStartWatchTime()) / 60000 + "";             // 持续时间
                // Marked complete only when the position equals the total exactly. Any other value
                // gives "0".
                if (playTime == duration) {
                    vodEndBean.isComplete = "1";
                } else {
                    vodEndBean.isComplete = "0";
                }
                mediaControlView.setVodEndBean(vodEndBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An empty "change01" returns early. A missing one makes equals throw, which is caught,
        // and the method goes on. resultCode 5 with a non-null status moves focus to the control
        // view.
        if (data != null) {
            String status = data.getStringExtra("change01");
            try {
                if (status.equals("")) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (resultCode) {
                case 5:
                    if (status != null) {
                        mediaControlView.requestFocus();
                    }
                    break;
                default:
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recreates the player if onStop released it. Any pending start is replaced with one
        // GO_PLAY 2 s later.
        initPlayer();
        handler.removeMessages(GO_PLAY);
        handler.sendEmptyMessageDelayed(GO_PLAY, 2000);
        mediaControlView.setJiazaiLayoutVisible(true);
        mediaControlView.setMode(0);
        int width = mediaControlView.getWidth();
        // The control view takes focus only when it is at least 1000 dp wide, which is its
        // full-screen size. Before layout its width is 0, so it stays unfocusable.
        if (width < DisplayUtil.dpToPxInt(1000)) {
            mediaControlView.setFocusable(false);
        } else {
            mediaControlView.setFocusable(true);
        }
        if (mediaPlayer != null) {
            watchStartTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Adds this visit's time to the daily watch total. saveWatchTime only stores it for
        // "juvenile" columns.
        if (mediaPlayer != null) {
            saveWatchTime();
        }
    }

    @Override
    protected void onStop() {
        // playEndTime is reused here to mark the end of the page visit, not of playback.
        playEndTime = System.currentTimeMillis();
        long pageTimeDuration = playEndTime - pageStartTime;
        //此处为动态埋点在点击Home键或点击电源键时调用
        try {
            mediaControlView.cancelCallbacks();
            mediaControlView.setControlViewInVisiable(false);
            DataCollector.getInstance().recordVisitEvent(pageTag, pageTimeDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saves the record and releases the player, so no player outlives visibility. onResume
        // creates a new one.
        if (mediaPlayer != null) {
            savePlayRecord();
            releasePlayer();

        }
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes on every start. subscribeEvents creates a subscription only when one is
        // missing or already unsubscribed.
        subscribeEvents();
    }

    private Subscription stopSubscription;

    @SuppressWarnings("unchecked")
    private void subscribeEvents() {
        // StringBoolPair events toggle the favorite of the selected video. The event's flag is
        // taken as the current state.
        if (collectSubscription == null || collectSubscription.isUnsubscribed()) {
            collectSubscription = RxBus.getInstance().toObservable(StringBoolPair.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stringBoolPair -> requestCollect(stringBoolPair.flag));
        }

        if (selectSubscription == null || selectSubscription.isUnsubscribed()) {
            // IntHolder events choose an item by index. Values at or beyond the list size fall
            // back to 0, so a value of 7 with 5 items picks item 0. The previous record is saved
            // and current playback paused before the new play info is requested.
            selectSubscription = RxBus.getInstance().toObservable(IntHolder.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(id -> {

                        savePlayRecord();
                        int index = 0;
                        index = id.value < dataList.size() ? id.value : 0;
                        contentId = "" + dataList.get(index).getVideoData().getMediaId();
                        // 暂停当前播放的电影
                        if (mediaPlayer != null && mediaControlView.isPrepared() && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }

                        loadPlayInfo(contentId);
                        nameText.setText(dataList.get(index).getCaption());
                        selectedIndex = index;
                        updateItemAnim();
                    });
        }

        if (stopSubscription == null || stopSubscription.isUnsubscribed()) {
            // RatingState events save the play record and release the player.
            stopSubscription = RxBus.getInstance().toObservable(RatingState.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> {
                        savePlayRecord();
                        releasePlayer();
                    });
        }
        subscriptions.add(collectSubscription);
        subscriptions.add(selectSubscription);
        subscriptions.add(stopSubscription);
    }

    // 取消所有RX订阅（取消选集订阅事件）
    public void unsubscribeAll() {
        // Stops only subscriptions that are still live. releaseResources calls it.
        if ((selectSubscription != null) && (!selectSubscription.isUnsubscribed())) {
            selectSubscription.unsubscribe();
        }

        if ((collectSubscription != null) && (!collectSubscription.isUnsubscribed())) {
            collectSubscription.unsubscribe();
        }

        if ((stopSubscription != null) && (!stopSubscription.isUnsubscribed())) {
            stopSubscription.unsubscribe();
        }
    }

    // 网络请求列表收藏
    private void requestCollect(final boolean isCollect) {
        // Favorite for the selected video using liveType 0, read from the same DisneySet list that
        // backs dataList. isColType is the inverse of the passed state, and success stores the new
        // state locally.
        CollectParam collectParam = new CollectParam();
        collectParam.CategroyId = categoryId;
        collectParam.code = specialList.get(0).getDisneySet().get(selectedIndex).getVideoData().getMediaId();                          // 内容的id
        collectParam.liveType = 0;                              // 与点播对应的liveType 0为点播
        collectParam.userId = DeviceInfo.getBroadbandAccount();               // 用户的id
        collectParam.isColType = !isCollect;                          // true 收藏 false 取消收藏
        collectParam.ColumType = columnType;
        collectParam.ColumId = columnId;
        collectParam.SrcType=specialList.get(0).getDisneySet().get(selectedIndex).getVideoData().getMediaType()+"";
        collectParam.Level4 = level4;
        Subscription subscription = DataRepository.getInstance().getApi().updateCollectViewState(collectParam).compose(SchedulerTransformers.beanTransformer()).subscribe(new CallbackSubscriber<>(new ResultListener<String>() {
            @Override
            public void onDone() {

            }

            @Override
            public void onSuccess(String o) {
                if (!isCollect) {
                    // The test-mode logging runs only when a favorite is added, that is, when the
                    // passed state was false.
                    if (AppConfig.testMode) {
                        AppLogger.debug("DataCollect, makepoint start by Zhang San");
                        RHLogger.getInstance().fav("0", specialList.get(0).getDisneySet().get(selectedIndex).getVideoData().getMediaId());
                        AppLogger.debug("DataCollect, makepoint end by Zhang San");
                        DataCollector.getInstance().recordFavorite(specialList.get(0).getDisneySet().get(selectedIndex).getVideoData().getMediaId());
                    }
                }
                saveCollectLocal(!isCollect);
            }

            @Override
            public void onFailed(Integer error, String errorMessage) {
                if (!isCollect) {
                    ToastUtil.showLong("\u6536\u85cf\u5931\u8d25!ErrorCode:" + error);
                } else {
                    ToastUtil.showLong("\u53d6\u6d88\u6536\u85cf\u5931\u8d25!ErrorCode:" + error);
                }
            }
        }));
        subscriptions.add(subscription);
    }

    // 本地收藏
    private void saveCollectLocal(boolean isCollect) {
        // The new bean is replaced at once by the selected list entry. Its fields fill a
        // VodCollectionBean, which is saved when true and deleted when false.
        SubContentBean.SpecialListBean.DisneySetBean disneySetBean = new SubContentBean.SpecialListBean.DisneySetBean();
        disneySetBean = specialList.get(0).getDisneySet().get(selectedIndex);
        VodCollectionBean subCollectBean = new VodCollectionBean();
        subCollectBean.setColumId(columnId);
        subCollectBean.setColumType(columnType);
        subCollectBean.setCode(disneySetBean.getVideoData().getMediaId());
        subCollectBean.setVerticalPic(disneySetBean.getVideoData().getVerticalPic());
        subCollectBean.setHorizontalPic(disneySetBean.getVideoData().getHorizontalPic());
        subCollectBean.setCategroyId(categoryId);
        subCollectBean.setIsColType(isCollect);
        subCollectBean.setLiveType(0);
        subCollectBean.setLevel4(level4);
        subCollectBean.setName(disneySetBean.getCaption());
        subCollectBean.setSrcType(disneySetBean.getVideoData().getMediaType());
        subCollectBean.setUpdataNum(disneySetBean.getVideoData().getUpdataNum());
        subCollectBean.setUserId(DeviceInfo.getBroadbandAccount());
        if (isCollect) {
            DbManager.getInstance().getVodRepository().saveVodCollection(subCollectBean);
        } else {
            DbManager.getInstance().getVodRepository().deleteVodCollection(subCollectBean);
        }
    }

    @Override
    protected void releaseResources() {
        // Stops the bus subscriptions, cancels Glide's load into the background and removes it,
        // then removes the "subject" path recorded in initViews.
        super.releaseResources();
        unsubscribeAll();
        // 释放大图背景占用的资源
        Glide.clear(bgImage);
        bgImage.setBackground(null);
        DataCollector.getInstance().removePath("subject");
    }


    /**
     * 开启这个Activity的入口函数
     *
     * @param context           开启者上下文
     * @param ContentId         专题Id
     * @param categoryId        页面id
     * @param ColumType         栏目类型
     * @param ColumId           栏目Id
     * @param Level4            栏目编号
     */
    public static void start(Context context, String ContentId, String categoryId, String ColumType, String ColumId, String Level4) {
        // The extra keys must match what initViews reads: "ContentID", "categroyID", "columType",
        // "level4" and "columId". A null or empty ContentId shows a short toast and returns
        // without starting the page.
        Intent intent = new Intent(context, SubBigVideoListActivity.class);
        intent.putExtra("ContentID", ContentId);
        intent.putExtra("categroyID", categoryId);
        intent.putExtra("columType", ColumType);
        intent.putExtra("level4", Level4);
        intent.putExtra("columId", ColumId);
        if (ContentId == null || ContentId.equals("")) {
            ToastUtil.showShort("\u4e13\u9898ID\u4e3a\u7a7a,\u65e0\u6cd5\u6253\u5f00\u4e13\u9898\u9875\u9762");
            return;
        }
        context.startActivity(intent);
    }


    /**
     * 加载专题内容
     */
    private void loadContent() {
        // Requests the special by the id currently in contentId, which is the page id on first
        // load.
        SubContentId param = new SubContentId();
        param.specialId = contentId;
        Subscription subscription01 = DataRepository.getInstance().getApi().getSpecialView(param)
                .compose(SchedulerTransformers.<SubContentBean>beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<SubContentBean>() {
                    @Override
                    public void onSuccess(final SubContentBean subContentBean) {
                        stateLayout.showContent();
                        contentLayout.setVisibility(View.VISIBLE);
                        // Keeps only the first group of the response. Its first entry supplies
                        // both the background and the video list.
                        specialList = subContentBean.getSpecialList().get(0);


                        ImageLoader.loadWithPlaceholder(SubBigVideoListActivity.this, specialList.get(0).getBgPic(), R.color.starMovie, bgImage);
                        collected = subContentBean.isCollection();
                        if (collected) {
                            collectImage.setImageResource(R.mipmap.xiangqingye_film_yishoucang_normal);
                        } else {
                            collectImage.setImageResource(R.mipmap.xiangqingye_film_shoucang_normal);
                        }
                        dataList = specialList.get(0).getDisneySet();
                        adapter = new VodListRecyclerViewAdapterTest<>(SubBigVideoListActivity.this,dataList, 4107);
                        recyclerView.setAdapter(adapter);
                        recyclerView.requestFocus();
                        // The first item becomes the initial selection for playback. selectedIndex
                        // keeps its value, which is 0 on first load.
                        contentId = "" + dataList.get(0).getVideoData().getMediaId();
                        level4=dataList.get(0).getColumnId();

                        if(!TextUtils.isEmpty(level4)){
                            level4="0-"+level4+"-4";
                        }

                        loadPlayInfo(contentId);
                        nameText.setText(dataList.get(0).getCaption());
                        adapter.setmOnItemFocusChangeListener((itemView, position, hasfocus) -> {
                            // Wraps the focused row in a new holder. It refreshes every visible
                            // indicator, then restyles the row and scales it by 5% around its
                            // center over 50 ms. fillAfter keeps the scaled size. The selected row
                            // keeps its indicator even after it loses focus.
                            SubBigVideoViewHolder holder = new SubBigVideoViewHolder(itemView);
                            updateItemAnim();
                            holder.text.setFocusState(hasfocus);
                            if (hasfocus) {
                                holder.background.setVisibility(View.VISIBLE);
                                holder.textBackground.setBackgroundColor(getResources().getColor(R.color.colortr));
                                scaleAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            } else {
                                holder.background.setVisibility(View.INVISIBLE);
                                holder.animLayout.setVisibility(View.INVISIBLE);
                                holder.text.setTextColor(getResources().getColor(R.color.postergray));
                                holder.textBackground.setBackgroundColor(getResources().getColor(R.color.news_tab_color));
                                scaleAnimation = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            }
                            if (selectedIndex == position) {
                                holder.animLayout.setVisibility(View.VISIBLE);
                            }
                            itemView.bringToFront();
                            scaleAnimation.setDuration(50);
                            scaleAnimation.setFillAfter(true);
                            itemView.startAnimation(scaleAnimation);
                        });
                        adapter.setOnItemClickListener((itemView, position, id) ->
                        {
                            // Saves the record of the item being left before contentId, level4 and
                            // selectedIndex switch to the clicked position.
                            savePlayRecord();
                            contentId = "" + dataList.get(position).getVideoData().getMediaId();
                            level4=dataList.get(position).getColumnId();

                            if(!TextUtils.isEmpty(level4)){
                                level4="0-"+level4+"-4";
                            }

                            loadPlayInfo(contentId);
                            nameText.setText(dataList.get(position).getCaption());
                            mediaControlView.setMediaName(dataList.get(position).getCaption());
                            selectedIndex = position;
                            updateItemAnim();
                        });
                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        // Shows the error view with its retry button, hides the content and
                        // releases the player.
                        stateLayout.showError();
                        contentLayout.setVisibility(View.INVISIBLE);//错误显示时本界面不显示
                        releasePlayer();//close mediacontrol
                        ToastUtil.showLong("\u83b7\u53d6\u4e13\u9898\u5185\u5bb9\u5217\u8868\u5931\u8d25!ErrorCode:" + code);
                    }

                    @Override
                    public void onDone() {
                        // Switches the state layout to its loading view.
                        stateLayout.showLoading();
                    }
                }));
        subscriptions.add(subscription01);
    }

    private void loadPlayInfo(final String contentId) {
        // Requests play info for the given media id, with the other two arguments empty.
        Subscription subscription01 = DataRepository.getInstance().getApi().getSpecialVod(contentId, "", "")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<TvPlayInfoBean.ContentDataBean.VideoSetBean>() {
                    @Override
                    public void onSuccess(TvPlayInfoBean.ContentDataBean.VideoSetBean data) {
                        videoUrl = new VideoUrl();
                        // Fallback URL: the "videourl" preference, then the program code, "/" and
                        // the movie code.
                        videoUrl.setPlayUrl(ConfigPrefs.getInstance().getString("videourl") + data.getProgramCode() + "/" + data.getMovieCode());

                        // A non-empty program code goes through authorization, refreshing the
                        // token first if it is no longer valid. Without one, the fallback URL is
                        // played after 500 ms.
                        if (!TextUtils.isEmpty(data.getProgramCode())) {
                            if (AuthUtils.isTokenValid()) {
                                authorizeVideo(data.getProgramCode());
                            } else {
                                refreshTokenAndAuthorize(data.getProgramCode());
                            }
                        } else {
                            playUrl = videoUrl.getPlayUrl();
                            postPlayMessage();
                            AppLogger.debug("mediacontrol getplayUrl\u6267\u884c\uff0c\u53d1\u9001\u4e860\u6d88\u606f");
                        }

                        mediaControlView.setJiazaiLayoutVisible(true);
                        mediaControlView.setMode(0);
                        int width = mediaControlView.getWidth();
                        if (width < DisplayUtil.dpToPxInt(1000)) {
                            mediaControlView.setFocusable(false);
                        } else {
                            mediaControlView.setFocusable(true);
                        }


                        // Column id and type follow the selected item. The type comes from the
                        // JSON stored in ConfigPrefs under the column id. On a JSON error the
                        // previous columnType is kept.
                        columnId = dataList.get(selectedIndex).getColumnId();
                        // 从栏目配置中读取栏目类型
                        try {
                            JSONObject jsonObject01 = new JSONObject(ConfigPrefs.getInstance().getString(columnId));
                            columnType = jsonObject01.getString("ColumnType");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (columnType != null) {
                            if ("juvenile".equals(columnType)) {
                                liveType = 1;
                            } else {
                                liveType = 0;
                            }
                        }
                        mediaControlView.setType(data.getSrcType());
                        mediaControlView.setMediaName(dataList.get(selectedIndex).getVideoData().getCaption());
                        // Next title wraps around the list. With 5 items and selectedIndex 4, it
                        // shows item 0.
                        mediaControlView.setNextMediaName(dataList.get((selectedIndex + 1) % dataList.size()).getVideoData().getCaption());
                        mediaControlView.setMediaType(dataList.get(selectedIndex).getVideoData().getMediaType());
                        level4 = dataList.get(selectedIndex).getColumnId();

                        if(!TextUtils.isEmpty(level4))
                            level4="0-"+level4+"-4";
                        mediaControlView.setLevel(level4);

                        mediaControlView.setHomePageVod(categoryId, columnType, columnId, level4, dataList.get(selectedIndex).getVideoData().getMediaType(), dataList.get(selectedIndex).getVideoData().getMediaType());
                        mediaId = data.getMediaId();
                        // A count of 0 sends guid "0" in the play record.
                        if (dataList.get(selectedIndex).getVideoData().getCount() == 0) {
                            guid = "0";
                        } else {
                            guid = data.getGuid();
                        }
                        mediaControlView.setPageType(8);
                        // Gives the control view the current id, index and list.
                        SpecialIntentBean specialIntentBean = new SpecialIntentBean(contentId, selectedIndex, dataList);
                        mediaControlView.setSpecialIntentBean(specialIntentBean);
                        vodStartBean = new VodStartBean();
                        vodHeartBean = new VodHeartBean();
                        if (data == null) {
                            return;
                        } else {
                            int watchTime = 0;
                            try {
                                // Resume position from local history in milliseconds, with -1
                                // treated as 0. beginTime is in whole minutes, so 150000 gives
                                // "2".
                                watchTime = DbManager.getInstance().getHistoryRepository().getPlayTime2(contentId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            watchTime = watchTime == -1 ? 0 : watchTime;
                            vodStartBean.sourceCode = data.getMediaId();
                            vodStartBean.programType = "0";                               // 节目类型
                            vodStartBean.programName = data.getCaption();                 // 节目名称
                            vodStartBean.episode = "1";                                   // 集数
                            vodStartBean.board = columnId + "";                           // 所属板块
                            vodStartBean.category = categoryId + "";                         // 分类
                            vodStartBean.subOrAct = "2";                                // 子集视频用2
                            vodStartBean.typeCode = typeCode;
                            vodStartBean.contentLen = data.getDuration();             // 影片时长
                            //  播放点开始时间 单位为分钟，表示上次看到第几分钟；如果从头开始播放,传0
                            vodStartBean.beginTime = watchTime / 60000 + "";
                            mediaControlView.setStartVodBean(vodStartBean);
                            vodHeartBean.sourceCode = data.getMediaId();
                            vodHeartBean.programType = "0";                               // 节目类型
                            vodHeartBean.programName = data.getCaption();                 // 节目名称
                            vodHeartBean.episode = "1";                                   // 集数
                            vodHeartBean.board = columnId + "";                           // 所属板块
                            vodHeartBean.category = categoryId + "";                         // 分类
                            vodHeartBean.subOrAct = "2";
                            vodHeartBean.typeCode = typeCode;
                            vodHeartBean.contentLen = data.getDuration();             // 影片时长
                            // Heartbeat interval sent with the report.
                            vodHeartBean.hbLen = 1 + "";                              // 心跳间隔
                            mediaControlView.setVodHeartBean(vodHeartBean);
                        }
                    }

                    // On failure nothing is updated, so playUrl and the report beans keep their
                    // previous values.
                    @Override
                    public void onFailed(Integer code, String message) {

                    }

                    @Override
                    public void onDone() {

                    }
                }));
        subscriptions.add(subscription01);
    }

    private String getCurrentDate() {
        AppLogger.debug("Enter SubBigVideoListActivity getCurrentDate");
        // Local date as yyyy-MM-dd. saveWatchTime uses it as the day key.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (simpleDateFormat == null) {
            AppLogger.debug("dateFormat null");
        } else {
            Date date = new Date(System.currentTimeMillis());
            if (date != null)
                return simpleDateFormat.format(date);
            else {
                AppLogger.debug("curDate null");
            }
        }
        AppLogger.debug("Enter SubBigVideoListActivity getCurrentDate");
        return null;
    }

    private void saveWatchTime() {
        AppLogger.debug("Enter SubBigVideoListActivity saveWatchTime");
        // Only "juvenile" columns are counted. The "childrenWatchTime" preferences hold a "Date"
        // and a "WatchTime" in milliseconds.
        SharedPreferences preferences = this.getSharedPreferences("childrenWatchTime", Context.MODE_PRIVATE);
        if (preferences == null)
            AppLogger.debug("sharePreferences null");
        else {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor == null)
                AppLogger.debug("sharePerferences Editor null");
            else {
                if (TextUtils.isEmpty(columnType))
                    AppLogger.debug("columType null");
                else if (!columnType.equals("juvenile"))
                    AppLogger.debug("columType:" + columnType);
                else {
                    String date = getCurrentDate();

                    if (date == null) {
                        AppLogger.debug("currentDate null");
                    } else {
                        String oldDate = preferences.getString("Date", "");
                        long oldWatchTime = preferences.getLong("WatchTime", 0);

                        // On the same day the visit is added to the total. For example, 600000
                        // stored plus 120000 since onResume gives 720000.
                        if (date.equals(oldDate)) {
                            long newWatchTime;

                            newWatchTime = System.currentTimeMillis() - watchStartTime + oldWatchTime;
                            editor.putLong("WatchTime", newWatchTime);
                            editor.commit();
                        } else {
                            long newWatchTime;

                            newWatchTime = System.currentTimeMillis() - watchStartTime;
                            // On a new day the old values are cleared and the total restarts from
                            // this visit alone.
                            editor.clear();
                            editor.putString("Date", date);
                            editor.putLong("WatchTime", newWatchTime);
                            editor.commit();
                        }
                    }
                }
            }
        }
        AppLogger.debug("Leave SubBigVideoListActivity saveWatchTime");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Left while the list has focus moves focus to the big image and consumes the key.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (recyclerView.hasFocus())) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    playerImage.requestFocus();
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void authorizeVideo(final String mediaId) {
        // Clears the previous URL and stores the id so the REFRESH_AUTH handler case can authorize
        // the same media again.
        playUrl = "";
        pendingContentId = mediaId;
        AuthVideoReq authVideoReq = new AuthVideoReq();
        authVideoReq.businessType = "1";// 鉴权 业务类型 点播是1
        authVideoReq.cid = mediaId;
        authVideoReq.contentType = "10";// 内容类型 10 单片 20子集合
        authVideoReq.idflag = "1";// mediaid是1
        authVideoReq.playType = "4";// 4播放
        authVideoReq.tid = "-1";// 对应及集合id 必传，单片传-1
        //拼写域名
        DataRepository.getInstance().getApi().authorizeVideo(App.serverUrl + "/EPG/interEpg/user/default/authorize", App.accessToken, authVideoReq).compose(SchedulerTransformers.beanTransformer()).subscribe(new CallbackSubscriber<>(new ResultListener<AuthVideoBean>() {
            @Override
            public void onDone() {
                AppLogger.logError("MovieInfoActivity:authVideo:beforeRequest");
            }

            @Override
            public void onSuccess(final AuthVideoBean response) {
                AppLogger.logError("MovieInfoActivity:authVideo:onSuccess:" + response.description);
                // A missing or non-"0" return code shows the server description. One specific code
                // re-authenticates through AuthUtils with this handler in retry mode. Any other
                // failing code still schedules GO_PLAY.
                if (TextUtils.isEmpty(response.returncode) || !"0".equals(response.returncode)) {
                    ToastUtil.showShort(response.description);
                    if ("117571586".equals(response.returncode)) {
                        AuthUtils.authenticate(handler, AuthUtils.MODE_RETRY);
                    } else {
                        postPlayMessage();
                    }
                    return;
                } else {
                    // Plays the first URL in the response's video info list.
                    playUrl = response.videoInfoBeans.get(0).playurl;
                }

                handler.removeMessages(GO_PLAY);
                handler.sendEmptyMessageDelayed(GO_PLAY, 500);
            }

            @Override
            public void onFailed(Integer code, String message) {
                AppLogger.logError("MovieInfoActivity:authVideo:onError");
                postPlayMessage();
            }
        }));
    }

    // 500毫秒后开始播放
    private void postPlayMessage() {
        // Removes any pending start first, so several requests within 500 ms lead to a single
        // GO_PLAY.
        handler.removeMessages(GO_PLAY);
        handler.sendEmptyMessageDelayed(GO_PLAY, 500);
    }

    private String pendingContentId = "";
    /**
     * REFRESH_AUTH authorizes pendingContentId again, and POST_PLAY_RECOND posts GO_PLAY again.
     * SET_FOCUS is also sent as the literal 0 from the big image's key listener.
     */
    private static final int REFRESH_AUTH = 30;
    private static final int GO_PLAY = 1;
    private static final int SET_FOCUS = 0;
    private static final int POST_PLAY_RECOND = 98;

    /**
     * Created on the main thread, so every case runs on the UI thread and can touch views and the
     * player.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SET_FOCUS://焦点设置到选中的列表项，未加载出来时先放在左侧图片处并重试
                    // While the selected row has no view yet, focus stays on the big image and the
                    // check repeats every 100 ms until the row exists.
                    if (recyclerView.getLayoutManager().findViewByPosition(selectedIndex) == null) {
                        playerImage.requestFocus();
                        handler.sendEmptyMessageDelayed(SET_FOCUS, 100);
                    } else {
                        recyclerView.getLayoutManager().findViewByPosition(selectedIndex).requestFocus();
                    }
                    break;
                case GO_PLAY:
                    // Skipped when the player has been released. The control view receives the
                    // player, the current playUrl and contentId.
                    if (mediaPlayer != null) {
                        mediaControlView.setPlayer(mediaPlayer, playUrl, contentId, true);
                    }
                    break;
                case REFRESH_AUTH:
                    authorizeVideo(pendingContentId);
                    break;
                case POST_PLAY_RECOND:
                    postPlayMessage();
                    break;
                default:
                    break;
            }
        }
    };

    private void refreshTokenAndAuthorize(final String contentId) {
        // Sends a refresh_token grant with App.extraInfo as the refresh token. On success the new
        // access token, refresh token, start time and expiry seconds are stored on App, and the
        // video is then authorized. On failure playback is scheduled anyway.
        DataRepository.getInstance().getApi().getRefreshToken(App.serverUrl + "/EPG/oauth/v2/token", "refresh_token", App.extraInfo, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").compose(SchedulerTransformers.beanTransformer()).subscribe(new CallbackSubscriber<>(new ResultListener<RefreshTokenBean>() {
            @Override
            public void onDone() {
                AppLogger.logError("MovieInfoActivity:doRefreshToken:beforeRequest");
            }

            @Override
            public void onSuccess(RefreshTokenBean response) {
                AppLogger.logError("MovieInfoActivity:doRefreshToken::onSuccess");
                App.accessToken = response.access_token;
                App.extraInfo = response.refresh_token;
                App.startTime = System.currentTimeMillis();
                App.authIntervalSec = response.expires_in;
                authorizeVideo(contentId);
            }

            @Override
            public void onFailed(Integer code, String message) {
                AppLogger.logError("MovieInfoActivity:doRefreshToken:onError");
                postPlayMessage();
            }
        }));
    }

}
