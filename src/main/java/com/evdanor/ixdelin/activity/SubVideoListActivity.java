/*
 * Shows one special, a list of videos, on a TV screen with a small embedded player that can be
 * expanded to full screen, and lets the user collect the whole special or a single item. Data
 * flows from loadSubContent, which fills the list and calls loadPlayInfo for the first item.
 * loadPlayInfo may authorize the stream, refreshing the token first when it has expired, and the
 * resulting playUrl reaches the player through a delayed message 1 on messageHandler. currentIndex
 * is shared by the list listeners, the RxBus subscriptions and the reporting code, and marks the
 * item being played. reportPlayRecord is called before currentIndex moves so the outgoing item's
 * position is reported. Lifecycle callbacks report playback, release the player and add to the
 * stored daily watch time for "juvenile" columns.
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
import com.evdanor.ixdelin.entity.VideoItemBean;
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
import com.ixdelin.util.AuthUtils;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.MediaControlView;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.holder.SubVideoViewHolder;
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
 * The activity listens to clicks and focus changes on both the embedded-player image and the
 * collect icon. The two listener methods switch on the view id to tell these views apart.
 */
public class SubVideoListActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private ImageView rootImage;
    private MyRecyclerView videoListView;
    /**
     * This is the same manager that refreshItemVisibility and the focus animation use to find item
     * views by adapter position. That is why it is kept as a field rather than read back from the
     * list.
     */
    TvLinearLayoutManager layoutManager;
    /**
     * The value starts out from the launching intent and is overwritten in loadPlayInfo from
     * configuration stored under the current item's column id. saveWatchTime only counts time when
     * this value is "juvenile".
     */
    private String columnType;
    /**
     * It is 1 for "juvenile" columns and 0 for any other column, and is set in loadPlayInfo. It
     * stays 0 until then, and also stays 0 when no column type is known. It is sent with play
     * records, history rows and item collections.
     */
    private int liveType;
    private String categoryId;
    /**
     * Each time an item is loaded, this value is rebuilt from that item's column id in the form
     * "0-<id>-4". It is left unwrapped when the id is empty.
     */
    private String level4Code;
    private TextView titleText;
    private VideoUrl videoUrl;
    /**
     * These are the row models handed to the list adapter, one per entry of disneySets, built in
     * the same order. A list position therefore indexes both lists.
     */
    private List<VideoItemBean> videoItems = new ArrayList<>();
    /**
     * These are the items of the first special in the response. Every currentIndex or list
     * position in this class is an index into this list.
     */
    private List<SubContentBean.SpecialListBean.DisneySetBean> disneySets = new ArrayList<>();

    /**
     * This holds the player position in milliseconds from the last reportPlayRecord call. The
     * success callback reads it later for the history row, so a newer report overwrites it first.
     */
    private int playPosition;
    /**
     * This holds the total length reported by mediaControlView at the last report. It is used for
     * the play record, the history row and the end-of-play minutes.
     */
    private int playDuration;
    private ImageView collectImage;
    private ImageView playerImage;
    private ImageView playerBgImage;

    /**
     * This mirrors whether the special as a whole is stored in the local sub-collection table. It
     * picks the collect icon and the direction of the next collect request.
     */
    private boolean collected = false;
    private int focusIndex = 0;
    private String columnId;
    private VodListRecyclerViewAdapterTest<VideoItemBean> videoAdapter;
    private ScaleAnimation focusAnimation;
    /**
     * This is the index into disneySets of the item now loaded in the player. List focus can move
     * elsewhere without changing it.
     */
    private int currentIndex = 0;
    /**
     * The value is true while the player is expanded to full screen by a click on the player
     * image. onKeyDown checks it so BACK first shrinks the player instead of leaving.
     */
    private boolean isPlaying = false;

    private MediaControlView mediaControlView;

    /**
     * Message 0 retries focusing the current list item every 100 ms until its view is laid out,
     * keeping focus on the player image meanwhile. Message 1 hands mediaPlayer and playUrl to
     * mediaControlView. Message 30 re-runs authorizeVideo for pendingCid. Message 98 re-schedules
     * message 1.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // After a smooth scroll the target row may not be bound yet, so
                    // findViewByPosition can return null. Focusing the player image and polling
                    // again avoids losing focus during the scroll.
                    if (videoListView.getLayoutManager().findViewByPosition(currentIndex) == null) {
                        playerImage.requestFocus();
                        messageHandler.sendEmptyMessageDelayed(0, 100);
                    } else {
                        videoListView.getLayoutManager().findViewByPosition(currentIndex).requestFocus();
                    }
                    break;
                case 1:
                    // releasePlayer nulls mediaPlayer and removes pending message 1. This check
                    // covers a message already being handled when that happens.
                    if (mediaPlayer != null) {
                        mediaControlView.setPlayer(mediaPlayer, playUrl, subjectId,true);
                    }
                    break;
                case 30:
                    authorizeVideo(pendingCid);
                    break;
                case 98:
                    delayPlayerStart();
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * authorizeVideo stores the content id here before each request. Message 30 can then repeat
     * the last authorization without the caller passing the id again.
     */
    private String pendingCid = "";
    /**
     * The literal "null" text is only a placeholder until initViews replaces it with the intent's
     * "ConentID" extra.
     */
    private String subjectId = "null";
    private String typeCode;
    private String currentMediaId = "null";
    //播放器
    private MediaPlayer mediaPlayer;
    //播放地址
    private String playUrl;
    private List<SubContentBean.SpecialListBean> specialList;
    //专题id
    private String specialId = "";
    private String guId;
    private String mediaId;

    //订阅
    private Subscription focusSubscription;
    private Subscription contentSubscription;
    private Subscription playerSubscription;
    /**
     * This is the wall-clock time of the last onResume while a player existed. saveWatchTime
     * measures the session from it.
     */
    private long resumeTime = 0;
    RelativeLayout contentLayout;
    TVStateLayout stateLayout;
    private long playStartTime;
    private long playEndTime;
    /**
     * This is set when the views are built. onStop subtracts it from the stop time to report how
     * long the page was visited.
     */
    private long pageStartTime;
    /**
     * loadPlayInfo creates this for every loaded item. reportPlayRecord copies its beginTime into
     * the end-of-play record.
     */
    VodStartBean vodStartBean;
    VodHeartBean vodHeartBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_videolist;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The page timer starts before anything else. As a result, the visit time reported in
        // onStop also includes the time spent loading content.
        pageStartTime = System.currentTimeMillis();
        // subjectId, typeCode and specialId all read the same "ConentID" extra that start() fills
        // with the special code. Each serves a different caller: local collection, reporting, and
        // the content request.
        subjectId = getIntent().getStringExtra("ConentID");
        typeCode = getIntent().getStringExtra("ConentID");
        columnType = getIntent().getStringExtra("columType");
        columnId = getIntent().getStringExtra("columId");
        level4Code = getIntent().getStringExtra("level4");
        specialId = getIntent().getStringExtra("ConentID");
        categoryId = getIntent().getStringExtra("categroyID");
        // This pushes a "subject" entry onto the collector's path with zero duration.
        // releaseResources removes it again, and pageTag keeps the resulting path for the visit
        // report.
        DataCollector.getInstance().recordPath("subject", subjectId, 0L);
        pageTag = DataCollector.getInstance().getPath();
        setIdleTimerEnabled(false);
        // The player is created before any content arrives, so messages 1 scheduled from onStart
        // or authorization always find an instance. They find it unless releasePlayer has run in
        // between.
        initMediaPlayer();
        if (AppConfig.testMode) {
            AppLogger.debug("DataCollect, makepoint start by Lin Feng");
            try {
                RHLogger.getInstance().fav("1", subjectId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DataCollector.getInstance().recordFavorite(subjectId);
            AppLogger.debug("DataCollect, makepoint end by Lin Feng");
        }
        videoListView = (MyRecyclerView) findViewById(R.id.sub_video_lv);
        rootImage = (ImageView) findViewById(R.id.sub_root);
        titleText = (TextView) findViewById(R.id.tv_video_name);
        videoListView.setInterceptKeys(true, true, false, false);
        videoListView.setRecyclerViewScrollVertical(true);
        layoutManager = new TvLinearLayoutManager(this);
        layoutManager.setOrientation(TvLinearLayoutManager.VERTICAL);
        videoListView.setLayoutManager(layoutManager);
        stateLayout = (TVStateLayout) findViewById(R.id.tv_root);
        contentLayout=(RelativeLayout)findViewById(R.id.rl_sub_list_content);
        // Content is requested before the listeners below are attached. The success callback
        // touches collectImage and the player views, so it relies on the response arriving after
        // initViews finishes.
        loadSubContent();
        stateLayout.setErrorLeftClickListener((tvStateLayout, view) -> {
            loadSubContent();
        });
        stateLayout.setErrorRightClickListener((tvStateLayout, view) -> {
        });
        // On the error screen, BACK releases the player before finishing. Without that, the
        // MediaPlayer created above would be left unreleased.
        stateLayout.setErrorOnKeyListener((tvStateLayout, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        releasePlayer();
                        finish();
                        return true;
                }
            }
            return false;
        });
        // The flag is reset and then read from the local database, so the icon reflects the stored
        // state for this subject.
        collected = false;
        collectImage = (ImageView) findViewById(R.id.img_collect);
        updateCollectState();
        playerImage = (ImageView) findViewById(R.id.act_video_player);
        playerBgImage = (ImageView) findViewById(R.id.act_video_player_bg);
        playerImage.setOnFocusChangeListener(this);
        playerImage.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        collectImage.setOnFocusChangeListener(this);
        // Pressing RIGHT on the player image scrolls the list to the playing item. It then posts
        // message 0 after 200 ms to move focus onto that item once its row exists, which is why
        // focus is first held on the image.
        playerImage.setOnKeyListener((playerView, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        playerImage.requestFocus();
                        videoListView.getLayoutManager().smoothScrollToPosition(videoListView, null, currentIndex);
                        messageHandler.sendEmptyMessageDelayed(0, 200);
                        return true;
                }
            }
            return false;
        });
        isPlaying = false;
        mediaControlView = (MediaControlView) findViewById(R.id.media_control_view);

    }

    /**
     * It reads the local sub-collection table by subjectId and picks the matching hover icon. The
     * server is not asked.
     */
    private void updateCollectState() {
        collected = DbManager.getInstance().getUserRepository().existsSubCollection(subjectId);
        AppLogger.debug("tainan,当前是否收藏：" + collected);
        if (collected) {
            collectImage.setImageResource(R.mipmap.xiangqingye_film_yishoucang_hover);
        } else {
            collectImage.setImageResource(R.mipmap.xiangqingye_film_shoucang_hoverl);

        }
    }

    //初始化mediaplayer
    public void initMediaPlayer() {
        // Creating the player only when none exists lets onStart call this after releasePlayer
        // without leaking an earlier instance.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    //销毁
    public void releasePlayer() {
        messageHandler.removeMessages(1);
        if (mediaPlayer != null) {
            if (mediaControlView.isPrepared()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_video_player:
                // Expanding to full screen is done by giving mediaControlView match-parent size
                // and zero margins. onKeyDown restores 710x400 dp at margins 75 and 141 dp.
                RelativeLayout.LayoutParams mediacontrolViewParams = (RelativeLayout.LayoutParams) mediaControlView.getLayoutParams();
                mediacontrolViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                mediacontrolViewParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                mediacontrolViewParams.setMargins(0, 0, 0, 0);
                mediaControlView.setLayoutParams(mediacontrolViewParams);
                //必须先设true 否则下面的requestFocus无效
                mediaControlView.setFocusable(true);
                mediaControlView.setBack(false);
                mediaControlView.showGuide();
                mediaControlView.requestFocus();
                mediaControlView.setLoadingImages(R.mipmap.xiongmaotou, R.mipmap.play_zhuanquan, 24);
                // Marking full screen and stamping playStartTime lets BACK later report the time
                // spent in full screen. The "player" path entry pushed here is closed with that
                // duration in onKeyDown.
                isPlaying = true;
                playStartTime = System.currentTimeMillis();
                currentMediaId = disneySets.get(currentIndex).getVideoData().getMediaId();
                DataCollector.getInstance().recordPath("player", currentMediaId, 0L);
                break;
            case R.id.img_collect:
                collectSubject();
                break;
        }
    }

    /**
     * This asks the server to flip the special's collect state. isColType is the opposite of
     * collected, so an uncollected special is added and a collected one removed. Only on success
     * is the local flag flipped, the icon swapped and the local table updated. On failure the flag
     * is unchanged and a toast tells which direction failed.
     */
    private void collectSubject() {
        CollectParam param = new CollectParam();
        // If no category came with the intent, "4-2-3" is used. Because the field itself is
        // assigned, later play records and collections carry the same value.
        if (categoryId == null || categoryId.equals("")) {
            categoryId = "4-2-3";
        }
        param.CategroyId = categoryId;
        param.code = specialId;
        param.liveType = 2;
        param.userId = DeviceInfo.getBroadbandAccount();
        param.isColType = !collected;
        param.ColumType = columnType;
        param.ColumId = columnId;
        param.Level4 = level4Code;
        Subscription subscription = DataRepository.getInstance().getApi().updateCollectViewState(param)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<String>() {
                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (!collected) {
                            collected = true;
                            collectImage.setImageResource(R.mipmap.xiangqingye_film_yishoucang_hover);
                            if (AppConfig.testMode) {
                                AppLogger.debug("DataCollect, makepoint start by Lin Feng");
                                //收藏上报逻辑
                                RHLogger.getInstance().fav("1", subjectId);
                                AppLogger.debug("DataCollect, makepoint end by Lin Feng");
                                DataCollector.getInstance().recordFavorite(subjectId);
                            }
                        } else {
                            collected = false;
                            collectImage.setImageResource(R.mipmap.xiangqingye_film_shoucang_hoverl);
                        }
                        saveSubCollection(collected);
                    }

                    @Override
                    public void onFailed(Integer errorCode, String error) {
                        if (!collected) {
                            ToastUtil.showLong("收藏失败!ErrorCode:" + errorCode);
                        } else {
                            ToastUtil.showLong("取消收藏失败!ErrorCode:" + errorCode);
                        }
                    }
                }));
        subscriptions.add(subscription);
    }

    /**
     * It writes or deletes the local record of the special according to collected. The default
     * picture comes from the first special's background, so specialList must already be loaded.
     * The argument shadows the field but holds the value just assigned to it.
     */
    private void saveSubCollection(boolean collected) {
        SpecialSubCollectionBean collectionBean = new SpecialSubCollectionBean();
        collectionBean.setColumId(columnId);
        collectionBean.setColumType(columnType);
        collectionBean.setDefaultPic(specialList.get(0).getBgPic());
        collectionBean.setCategroyId(categoryId);
        collectionBean.setIsColType(collected);
        collectionBean.setLiveType(2);
        collectionBean.setLevel4(level4Code);
        collectionBean.setTempCode("803");
        collectionBean.setCode(typeCode);
        collectionBean.setUserId(DeviceInfo.getBroadbandAccount());
        if (collected) {
            DbManager.getInstance().getUserRepository().saveSubCollection(collectionBean);
        } else {
            DbManager.getInstance().getUserRepository().deleteSubCollection(collectionBean);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A pending message 1 is cleared before a new one is posted in 2 seconds. At that point
        // mediaControlView receives whatever playUrl currently holds, possibly one already set by
        // authorization.
        messageHandler.removeMessages(1);
        initMediaPlayer();
        messageHandler.sendEmptyMessageDelayed(1, 2 * 1000);
        mediaControlView.setJiazaiLayoutVisible(true);
        mediaControlView.setMode(0);
        // The embedded player is focusable only when at least 1200 dp wide. In the small layout,
        // focus then goes to the player image and list instead of the video view.
        if (mediaControlView.getWidth() < DisplayUtil.dpToPxInt(1200)) {
            mediaControlView.setFocusable(false);
        } else {
            mediaControlView.setFocusable(true);
        }
        // Event listeners are attached on every start. subscribeEvents skips any subscription that
        // is still live, so repeated starts don't duplicate handlers.
        subscribeEvents();
    }

    /**
     * It registers three RxBus handlers observed on the main thread. StringBoolPair toggles
     * collection of the current item. IntHolder switches the player to another item after
     * reporting the current one. RatingState reports and releases the player. Each is recreated
     * only when missing or unsubscribed.
     */
    private void subscribeEvents() {
        if (contentSubscription == null || contentSubscription.isUnsubscribed()) {
            contentSubscription = RxBus.getInstance().toObservable(StringBoolPair.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> collectVideoItem(data.flag));
        }
        if (focusSubscription == null || focusSubscription.isUnsubscribed()) {
            focusSubscription = RxBus.getInstance().toObservable(IntHolder.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        reportPlayRecord();
                        int focusIndex = currentIndex;
                        // An index at or above the list size falls back to the first item. For
                        // example, value 7 with 5 items plays item 0.
                        int selectedIndex = (data.value < disneySets.size()) ? data.value : 0;
                        // A prepared and playing player is paused so audio stops while the next
                        // item's play info loads.
                        if (mediaPlayer != null && mediaControlView.isPrepared() && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        loadPlayInfo(disneySets.get(selectedIndex).getVideoData().getMediaId());
                        titleText.setText(disneySets.get(selectedIndex).getCaption());
                        currentIndex = selectedIndex;
                        refreshItemVisibility();
                    });
        }
        if (playerSubscription == null || playerSubscription.isUnsubscribed()) {
            playerSubscription = RxBus.getInstance().toObservable(RatingState.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        reportPlayRecord();
                        releasePlayer();
                    });
        }
        subscriptions.add(contentSubscription);
        subscriptions.add(focusSubscription);
        subscriptions.add(playerSubscription);
    }

    /**
     * It unsubscribes the three bus handlers if they are still live. releaseResources calls it,
     * and onStart can later re-create them.
     */
    private void unsubscribeEvents() {
        if (focusSubscription != null && !focusSubscription.isUnsubscribed()) {
            focusSubscription.unsubscribe();
        }
        if (contentSubscription != null && !contentSubscription.isUnsubscribed()) {
            contentSubscription.unsubscribe();
        }
        if (playerSubscription != null && !playerSubscription.isUnsubscribed()) {
            playerSubscription.unsubscribe();
        }
    }

    /**
     * The flag says whether the current item is already collected. The request sends its opposite
     * as isColType and the local table is updated with the same opposite, so true removes and
     * false adds. The item is read at currentIndex of the first special's list, so it is the
     * playing item, not the focused one.
     */
    private void collectVideoItem(boolean isColType) {
        CollectParam param = new CollectParam();
        param.CategroyId = categoryId;
        param.code = specialList.get(0).getDisneySet().get(currentIndex).getVideoData().getMediaId();
        param.liveType = 0;
        param.userId = DeviceInfo.getBroadbandAccount();
        param.isColType = !isColType;
        param.ColumType = columnType;
        param.SrcType = specialList.get(0).getDisneySet().get(currentIndex).getVideoData().getMediaType() + "";
        param.ColumId = columnId;
        param.Level4 = level4Code;
        param.Count = specialList.get(0).getDisneySet().get(currentIndex).getVideoData().getCount() + "";
        Subscription subscription = DataRepository.getInstance().getApi().updateCollectViewState(param)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<String>() {
                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (!isColType) {
                            if (AppConfig.testMode) {
                                AppLogger.debug("DataCollect, makepoint start by Lin Feng");
                                //收藏上报逻辑
                                RHLogger.getInstance().fav("0", specialList.get(0).getDisneySet().get(currentIndex).getVideoData().getMediaId());
                                AppLogger.debug("DataCollect, makepoint end by Lin Feng");
                                DataCollector.getInstance().recordFavorite(specialList.get(0).getDisneySet().get(currentIndex).getVideoData().getMediaId());
                            }
                        }
                        saveVodCollection(!isColType);
                    }

                    @Override
                    public void onFailed(Integer errorCode, String error) {
                        if (!isColType) {
                            ToastUtil.showLong("收藏失败!ErrorCode:" + errorCode);
                        } else {
                            ToastUtil.showLong("取消收藏失败!ErrorCode:" + errorCode);
                        }
                    }
                }));
        subscriptions.add(subscription);
    }

    /**
     * It stores or deletes a local item-collection row built from the item at currentIndex.
     * isColType selects save or delete. Unlike the request, the level4 value comes from the
     * original intent extra, not from the rebuilt level4Code field.
     */
    private void saveVodCollection(boolean isColType) {
        SubContentBean.SpecialListBean.DisneySetBean model = specialList.get(0).getDisneySet().get(currentIndex);
        VodCollectionBean bean = new VodCollectionBean();
        bean.setColumId(columnId);
        bean.setColumType(columnType);
        bean.setCode(model.getVideoData().getMediaId());
        bean.setVerticalPic(model.getVideoData().getVerticalPic());
        bean.setHorizontalPic(model.getVideoData().getHorizontalPic());
        bean.setCategroyId(categoryId);
        bean.setIsColType(isColType);
        bean.setLiveType(liveType);
        bean.setLevel4(getIntent().getStringExtra("level4"));
        bean.setName(model.getCaption());
        bean.setSrcType(model.getVideoData().getMediaType());
        bean.setUpdataNum(model.getVideoData().getUpdataNum());
        bean.setCount(model.getVideoData().getCount() + "");
        bean.setUserId(DeviceInfo.getBroadbandAccount());
        if (isColType) {
            DbManager.getInstance().getVodRepository().saveVodCollection(bean);
        } else {
            DbManager.getInstance().getVodRepository().deleteVodCollection(bean);
        }
    }


    /**
     * The player image shows a background frame only while focused. The collect icon scales up by
     * 1.15 on focus and back down on blur, switching between hover and normal icons matching
     * collected.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.act_video_player:
                if (hasFocus) {
                    playerBgImage.setVisibility(View.VISIBLE);
                } else {
                    playerBgImage.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.img_collect:
                if (hasFocus) {
                    ViewScaleAnimator.getInstance().scaleUp(v, 1.15f);
                    if (collected) {
                        //如果据焦点在收藏,则显示取消收藏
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
     * Every laid-out row first has its play marker hidden, and its score badge shown only when the
     * score text is non-empty. The row at currentIndex then gets both marker and badge shown, so
     * only the playing item is marked. Rows that aren't laid out are skipped.
     */
    private void refreshItemVisibility() {
        List<View> visibleItems = new ArrayList<>();
        // The loop bound adds one so the last visible position is included. For example, first 2
        // and last 5 visit positions 2 through 5.
        for (int i = layoutManager.findFirstVisibleItemPosition(); i < layoutManager.findLastVisibleItemPosition() + 1; i++) {
            visibleItems.add(layoutManager.findViewByPosition(i));
        }
        for (View item : visibleItems) {
            RelativeLayout anim = (RelativeLayout) item.findViewById(R.id.item_video_anim);
            anim.setVisibility(View.INVISIBLE);

            String score =  ((TextView) item.findViewById(R.id.tv_score)).getText().toString().trim();
            if(TextUtils.isEmpty(score)){
                item.findViewById(R.id.item_pingfen_rl).setVisibility(View.INVISIBLE);
            }else {
                item.findViewById(R.id.item_pingfen_rl).setVisibility(View.VISIBLE);
            }
        }
        if (layoutManager.findViewByPosition(currentIndex) != null) {
            layoutManager.findViewByPosition(currentIndex).findViewById(R.id.item_video_anim).setVisibility(View.VISIBLE);
            layoutManager.findViewByPosition(currentIndex).findViewById(R.id.item_pingfen_rl).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK in full screen only shrinks the player and stays on the page. Otherwise it reports
        // playback, stops the heart task, releases the player, saves watch time and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPlaying) {
                RelativeLayout.LayoutParams mediacontrolViewParams = (RelativeLayout.LayoutParams) mediaControlView.getLayoutParams();
                mediacontrolViewParams.width = DisplayUtil.dpToPxInt(710);
                mediacontrolViewParams.height = DisplayUtil.dpToPxInt(400);
                mediacontrolViewParams.setMargins(DisplayUtil.dpToPxInt(75), DisplayUtil.dpToPxInt(141), 0, 0);
                mediaControlView.setLoadingImages(R.mipmap.jiazaibg, R.mipmap.quanquan, 18);
                mediaControlView.setLayoutParams(mediacontrolViewParams);
                mediaControlView.clearFocus();
                mediaControlView.setFocusable(false);
                playerImage.requestFocus();
                isPlaying = false;
                playEndTime = System.currentTimeMillis();
                // This local shadows the playDuration field. It holds full-screen viewing time in
                // milliseconds, not the video length.
                long playDuration = playEndTime - playStartTime;
                currentMediaId = disneySets.get(currentIndex).getVideoData().getMediaId();
                DataCollector.getInstance().recordPath("player", currentMediaId, playDuration);
                DataCollector.getInstance().removePath("player");
                return true;
            }
            reportPlayRecord();
            DataCollector.getInstance().stopHeartTask(true);
            if (mediaPlayer != null) {
                releasePlayer();
                // saveWatchTime runs here because releasePlayer has just nulled mediaPlayer. The
                // onPause that follows finish therefore skips its own save, and this is the only
                // one.
                saveWatchTime();
            }
            finish();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reporting happens only when a prepared player exists. It captures the position, pauses and
     * sends a play record for currentIndex. It then gives mediaControlView an end-of-play record.
     * Any exception while building or sending is printed and swallowed, so callers continue their
     * switch or exit.
     */
    private void reportPlayRecord() {
        try {
            if (mediaPlayer != null && mediaControlView.isPrepared()) {
                if (mediaControlView.isPrepared()) {
                    playPosition = mediaPlayer.getCurrentPosition();
                    mediaPlayer.pause();
                } else {
                    playPosition = 0;
                }
                playDuration = (int) mediaControlView.getTotal();
                PlayRecParam param = new PlayRecParam();
                param.categroyId = categoryId;
                param.programCode = disneySets.get(currentIndex).getVideoData().getMediaId();
                param.liveType = liveType;
                param.userId = DeviceInfo.getBroadbandAccount();
                param.playTime = playPosition;
                param.duration = playDuration;
                param.level4 = level4Code;
                param.ShowName = disneySets.get(currentIndex).getVideoData().getName();
                param.columType = columnType;
                param.columId = columnId;
                param.Count = disneySets.get(currentIndex).getVideoData().getCount() + "";
                param.guId = guId;
                param.mediaId = mediaId;
                param.SrcType = disneySets.get(currentIndex).getVideoData().getMediaType() + "";
                // With no media id or programme code, nothing is sent and the end-of-play record
                // is not built either.
                if (TextUtils.isEmpty(param.mediaId) || TextUtils.isEmpty(param.programCode)) {
                    return;
                }
                // The index is captured because the history row is written when the response
                // arrives. By then currentIndex may already point to the item just chosen.
                final int reportedIndex = currentIndex;
                Subscription subscription = DataRepository.getInstance().getApi().reportPlayRecord(param)
                        .compose(SchedulerTransformers.beanTransformer())
                        .subscribe(new CallbackSubscriber(new ResultListener<String>() {
                            @Override
                            public void onDone() {
                            }

                            @Override
                            public void onSuccess(String result) {
                                SubContentBean.SpecialListBean.DisneySetBean model = disneySets.get(reportedIndex);
                                HistoryBean bean = new HistoryBean();
                                bean.setVerticalPic(model.getVideoData().getVerticalPic());
                                bean.setProgramCode(model.getVideoData().getMediaId());
                                bean.setLiveType(liveType);
                                bean.setSrcType(model.getVideoData().getMediaType());
                                bean.setUpdataNum(model.getVideoData().getUpdataNum());
                                bean.setHorizontalPic(model.getVideoData().getHorizontalPic());
                                bean.setPlayTime(playPosition);
                                bean.setDuration(playDuration);
                                bean.setCategroyId(categoryId);
                                bean.setCount(model.getVideoData().getCount() + "");
                                bean.setName(model.getCaption());
                                bean.setLevel4(level4Code);
                                bean.setColumType(columnType);
                                bean.setShowName(disneySets.get(reportedIndex).getVideoData().getName());
                                bean.setColumId(columnId);
                                DbManager.getInstance().getHistoryRepository().saveHistory(bean);
                                try {

                                    // The history row is saved before the SearchState event is
                                    // posted after a 500 ms pause, so listeners reading history
                                    // see the new row.
                                    Thread.sleep(500);

                                    RxBus.getInstance().post(new SearchState());
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed(Integer errorCode, String error) {
                                ToastUtil.showLong("观看记录上传失败!ErrorCode:" + errorCode);
                            }
                        }));
                subscriptions.add(subscription);
                //上报点播结束

                VodEndBean vodEndBean = new VodEndBean();
                vodEndBean.sourceCode = disneySets.get(currentIndex).getVideoData().getMediaId();
                vodEndBean.programType = "0";
                vodEndBean.programName = disneySets.get(currentIndex).getCaption();
                vodEndBean.episode = "1";
                vodEndBean.board = columnId + "";
                vodEndBean.category = categoryId + "";
                vodEndBean.subOrAct = "2";
                vodEndBean.typeCode = typeCode;
                // Length and watched time are whole minutes by integer division. For example, a
                // total of 5,400,000 ms becomes "90", and 150,000 ms watched becomes "2".
                vodEndBean.contentLen = playDuration / 60000 + "";
                vodEndBean.beginTime = vodStartBean.beginTime;
                vodEndBean.avaiLen = (System.currentTimeMillis() - mediaControlView.getStartWatchTime()) / 60000 + "";

                // Completion is marked only when the saved position equals the total exactly. Any
                // position short of the end counts as not complete.
                if (playPosition == playDuration) {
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
        // A non-empty "change01" extra with result code 5 moves focus to the player. An empty
        // value returns at once, before super is called. A missing value makes equals throw, which
        // is caught, and the switch then skips focusing.
        if (data != null) {
            String change = data.getStringExtra("change01");
            try {
                if (change.equals("")) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (resultCode) {
                case 5:
                    if (change != null) {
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
        // The session start is stamped only while a player exists, matching the condition under
        // which onPause saves it.
        if (mediaPlayer != null) {
            resumeTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            saveWatchTime();
        }
    }

    @Override
    protected void onStop() {
        // The visit length spans from initViews to this stop. It is recorded before playback is
        // reported and the player is released.
        playEndTime = System.currentTimeMillis();
        long pageDuration = playEndTime - pageStartTime;
        try {
            mediaControlView.cancelCallbacks();
            DataCollector.getInstance().recordVisitEvent(pageTag, pageDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A player still alive here is reported and released. After a BACK exit, mediaPlayer is
        // already null and this is skipped.
        if (mediaPlayer != null) {
            reportPlayRecord();
            releasePlayer();
        }
        super.onStop();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        unsubscribeEvents();
        // Glide's request on the background image is cleared and the background dropped when
        // resources are released. The "subject" path entry from initViews is popped as well.
        Glide.clear(rootImage);
        rootImage.setBackground(null);
        DataCollector.getInstance().removePath("subject");
    }

    /**
     * It packs the special code, category, column type, column id and level4 into the extras that
     * initViews reads. The page is opened only for a non-empty special code; otherwise a short
     * toast is shown.
     */
    public static void start(Context context, String specialCode, String categoryId, String columnType, String columnId, String level4Code) {
        Intent subVideoListActivity = new Intent(context, SubVideoListActivity.class);
        subVideoListActivity.putExtra("ConentID", specialCode);
        subVideoListActivity.putExtra("categroyID", categoryId);
        subVideoListActivity.putExtra("columType", columnType);
        subVideoListActivity.putExtra("level4", level4Code);
        subVideoListActivity.putExtra("columId", columnId);
        if (!TextUtils.isEmpty(specialCode)) {
            context.startActivity(subVideoListActivity);
        } else {
            ToastUtil.showShort("专题ID为空,无法打开专题页面");
        }
    }

    private void loadSubContent() {
        SubContentId subContentId = new SubContentId();
        subContentId.specialId = this.specialId;
        Subscription subscription = DataRepository.getInstance().getApi().getSpecialView(subContentId)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<SubContentBean>() {
                    @Override
                    public void onDone() {
                        stateLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(SubContentBean model) {
                        stateLayout.showContent();
                        // Only the first element of the outer special list is kept. Everything
                        // below uses its first entry for background, items and collection data.
                        specialList = model.getSpecialList().get(0);
                        ImageLoader.loadWithPlaceholder(SubVideoListActivity.this, specialList.get(0).getBgPic(), R.color.starMovie, rootImage);
                        if (collected) {
                            collectImage.setImageResource(R.mipmap.xiangqingye_film_yishoucang_normal);
                        } else {
                            collectImage.setImageResource(R.mipmap.xiangqingye_film_shoucang_normal);
                        }
                        // The field is replaced by the response's item list, and each item becomes
                        // a row model. The picture is the item's default picture, or its
                        // horizontal picture when that is empty.
                        disneySets = specialList.get(0).getDisneySet();

                        for (int i = 0; i < disneySets.size(); i++) {
                            VideoItemBean item = new VideoItemBean();
                            item.setName(disneySets.get(i).getCaption());
                            item.setNewsId(disneySets.get(i).getVideoData().getMediaId());
                            if (!TextUtils.isEmpty(disneySets.get(i).getDefaultPic())) {
                                item.setImgUrl(disneySets.get(i).getDefaultPic());
                            } else {
                                item.setImgUrl(disneySets.get(i).getVideoData().getHorizontalPic());
                            }
                            item.setScore(disneySets.get(i).getVideoData().getScore());
                            item.setLeftTop(disneySets.get(i).getTopLeftCorner());
                            item.setRightTop(disneySets.get(i).getTopRightCorner());
                            videoItems.add(i, item);
                        }
                        videoAdapter = new VodListRecyclerViewAdapterTest<>(getApplicationContext(), videoItems, 4102);
                        videoListView.setAdapter(videoAdapter);
                        videoListView.requestFocus();
                        // The first item's column id becomes level4Code before its play info
                        // loads. For example, "123" becomes "0-123-4".
                        level4Code = disneySets.get(0).getColumnId();
                        if (!TextUtils.isEmpty(level4Code)) {
                            level4Code = "0-" + level4Code + "-4";
                        }
                        loadPlayInfo(disneySets.get(0).getVideoData().getMediaId());
                        titleText.setText(disneySets.get(0).getCaption());
                        // Each focus change builds a holder over the row view and re-applies
                        // marker and badge visibility. A focused row is centred and scaled to 1.05
                        // over 50 ms; a blurred row is scaled back and restyled. fillAfter keeps
                        // the end scale, bringToFront draws the enlarged row over its neighbours,
                        // and the playing row keeps its marker.
                        videoAdapter.setmOnItemFocusChangeListener((view, position, hasFocus1) -> {
                            SubVideoViewHolder holder = new SubVideoViewHolder(view);
                            refreshItemVisibility();
                            if (hasFocus1) {
                                videoListView.centerVertically(position, layoutManager);
                                holder.background.setVisibility(View.VISIBLE);
                                holder.animLayout.setVisibility(View.INVISIBLE);
                                holder.textBackground.setBackgroundColor(getResources().getColor(R.color.colortr));
                                focusAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                            } else {
                                holder.background.setVisibility(View.INVISIBLE);
                                holder.animLayout.setVisibility(View.INVISIBLE);
                                holder.text.setTextColor(getResources().getColor(R.color.postergray));
                                holder.textBackground.setBackgroundColor(getResources().getColor(R.color.news_tab_color));
                                focusAnimation = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                            }
                            if (currentIndex == position) {
                                holder.animLayout.setVisibility(View.VISIBLE);
                            }
                            view.bringToFront();
                            focusAnimation.setDuration(50);
                            focusAnimation.setFillAfter(true);
                            view.startAnimation(focusAnimation);
                        });

                        // Clicking a row reports the outgoing item first, while currentIndex still
                        // points to it. It then loads the clicked item and moves currentIndex.
                        // loadPlayInfo's callback reads currentIndex, so it relies on the response
                        // arriving after that assignment.
                        videoAdapter.setOnItemClickListener((view, position, id) -> {
                            reportPlayRecord();
                            level4Code = disneySets.get(position).getColumnId();
                            if (!TextUtils.isEmpty(level4Code)) {
                                level4Code = "0-" + level4Code + "-4";
                            }
                            loadPlayInfo(disneySets.get(position).getVideoData().getMediaId());
                            titleText.setText(disneySets.get(position).getCaption());
                            mediaControlView.setMediaName(disneySets.get(position).getCaption());
                            currentIndex = position;
                            refreshItemVisibility();
                        });
                    }

                    @Override
                    public void onFailed(Integer errorCode, String error) {
                        // On failure the error screen replaces the content and the player is
                        // released. Its retry button calls loadSubContent again.
                        stateLayout.showError();
                        contentLayout.setVisibility(View.INVISIBLE);
                        releasePlayer();
                    }
                }));
        subscriptions.add(subscription);
    }

    /**
     * It fetches play info for one item. If there is a programme code, it authorizes it with a
     * fresh or refreshed token; otherwise it plays the configured base URL plus codes directly. It
     * then updates column data, live type and the reporting records for the item at currentIndex.
     */
    private void loadPlayInfo(String contentId) {
        Subscription subscription = DataRepository.getInstance().getApi().getSpecialVod(contentId, "", "")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<TvPlayInfoBean.ContentDataBean.VideoSetBean>() {
                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(final TvPlayInfoBean.ContentDataBean.VideoSetBean model) {
                        videoUrl = new VideoUrl();
                        // The fallback URL is the configured "videourl" prefix, then programme
                        // code, "/" and movie code. It is used as-is only when the programme code
                        // is empty.
                        videoUrl.setPlayUrl(ConfigPrefs.getInstance().getString("videourl") + model.getProgramCode() + "/" + model.getMovieCode());
                        if (!TextUtils.isEmpty(model.getProgramCode())) {
                            if (AuthUtils.isTokenValid()) {
                                authorizeVideo(model.getProgramCode());
                            } else {
                                refreshTokenAndAuthorize(model.getProgramCode());
                            }
                        } else {
                            // There is nothing to authorize, so the direct URL is handed to the
                            // player by delayPlayerStart's 500 ms message 1.
                            playUrl = videoUrl.getPlayUrl();
                            delayPlayerStart();
                            AppLogger.debug("mediacontrol getplayUrl执行，发送了0消息");
                        }
                        mediaControlView.setJiazaiLayoutVisible(true);
                        mediaControlView.setMode(0);
                        // This threshold is 1000 dp, while onStart uses 1200 dp. A width between
                        // the two is focusable only after play info loads.
                        if (mediaControlView.getWidth() < DisplayUtil.dpToPxInt(1000)) {
                            mediaControlView.setFocusable(false);
                        } else {
                            mediaControlView.setFocusable(true);
                        }
                        // The column type is looked up in configuration as JSON stored under the
                        // item's column id and read from its "ColumnType" key. If the JSON can't
                        // be parsed, the previous columnType is kept.
                        columnId = disneySets.get(currentIndex).getColumnId();
                        try {
                            JSONObject columnObjcet = new JSONObject(ConfigPrefs.getInstance().getString(columnId));
                            columnType = columnObjcet.getString("ColumnType");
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
                        mediaControlView.setType(model.getSrcType());
                        mediaControlView.setMediaName(disneySets.get(currentIndex).getVideoData().getCaption());
                        // The next caption wraps around the list. For example, with 3 items and
                        // currentIndex 2 it shows item 0.
                        mediaControlView.setNextMediaName(specialList.get(0).getDisneySet().get((currentIndex + 1) % disneySets.size()).getVideoData().getCaption());
                        mediaControlView.setHomePageVod(categoryId, columnType, columnId, level4Code, disneySets.get(currentIndex).getVideoData().getMediaType(), disneySets.get(currentIndex).getVideoData().getMediaType());
                        mediaId = model.getMediaId();
                        // An item whose count is 0 reports guId "0". Other items report the guid
                        // returned for this content.
                        if (disneySets.get(currentIndex).getVideoData().getCount() == 0) {
                            guId = "0";
                        } else {
                            guId = model.getGuid();
                        }
                        mediaControlView.setPageType(8);
                        SpecialIntentBean specialIntentBean = new SpecialIntentBean(contentId, currentIndex, specialList.get(0).getDisneySet());
                        mediaControlView.setSpecialIntentBean(specialIntentBean);
                        vodStartBean = new VodStartBean();
                        vodHeartBean = new VodHeartBean();
                        if (model != null) {
                            int historyPlayerTime = 0;
                            try {
                                // Saved history position is read in milliseconds, and -1 or a
                                // failed lookup counts as 0. For example, 150,000 ms gives
                                // beginTime "2" minutes.
                                historyPlayerTime = DbManager.getInstance().getHistoryRepository().getPlayTime2(contentId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String beginTime;
                            if (historyPlayerTime == -1) {
                                historyPlayerTime = 0;
                            }

                            vodStartBean.sourceCode = model.getMediaId();
                            vodStartBean.programType = "0";
                            vodStartBean.programName = model.getCaption();
                            vodStartBean.episode = "1";
                            vodStartBean.board = columnId + "";
                            vodStartBean.category = categoryId + "";
                            vodStartBean.subOrAct = "2";
                            vodStartBean.typeCode = typeCode;
                            vodStartBean.contentLen = model.getDuration();
                            beginTime = historyPlayerTime / 60000 + "";
                            vodStartBean.beginTime = beginTime;
                            mediaControlView.setStartVodBean(vodStartBean);
                            //开始心跳数据
                            vodHeartBean.sourceCode = model.getMediaId();
                            vodHeartBean.programType = "0";
                            vodHeartBean.programName = model.getCaption();
                            vodHeartBean.episode = "1";
                            vodHeartBean.board = columnId + "";
                            vodHeartBean.category = categoryId + "";
                            vodHeartBean.subOrAct = "2";
                            vodHeartBean.typeCode = typeCode;
                            vodHeartBean.contentLen = model.getDuration();
                            vodHeartBean.hbLen = "1";
                            mediaControlView.setVodHeartBean(vodHeartBean);
                        }
                    }

                    @Override
                    public void onFailed(Integer errorCode, String error) {

                    }
                }));
        subscriptions.add(subscription);
    }

    /**
     * It formats today's date as yyyy-MM-dd. saveWatchTime compares this with the stored day.
     */
    private String getCurrentDate() {
        AppLogger.debug("Enter SubVideoListActivity getCurrentDate");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (dateFormat == null) {
            AppLogger.debug("dateFormat null");
            AppLogger.debug("Enter SubVideoListActivity getCurrentDate");
            return null;
        }

        Date currentDate = new Date(System.currentTimeMillis());
        if (currentDate == null) {
            AppLogger.debug("curDate null");
            AppLogger.debug("Enter SubVideoListActivity getCurrentDate");
            return null;
        }

        return dateFormat.format(currentDate);
    }

    /**
     * Watch time is added up per day for "juvenile" columns in the "childrenWatchTime"
     * preferences. On the same date, the time since resumeTime is added to the stored total:
     * 600,000 stored plus 300,000 since resume gives 900,000. On a new date, the file is cleared
     * and only this session is stored.
     */
    private void saveWatchTime() {
        AppLogger.debug("Enter SubVideoListActivity saveWatchTime");
        SharedPreferences preferences = getSharedPreferences("childrenWatchTime", MODE_PRIVATE);
        if (preferences == null) {
            AppLogger.debug("sharePreferences null");
            AppLogger.debug("Leave SubVideoListActivity saveWatchTime");
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        if (editor == null) {
            AppLogger.debug("sharePerferences Editor null");
            AppLogger.debug("Leave SubVideoListActivity saveWatchTime");
            return;
        }

        if (TextUtils.isEmpty(columnType)) {
            AppLogger.debug("columType null");
            AppLogger.debug("Leave SubVideoListActivity saveWatchTime");
            return;
        }

        if (!columnType.equals("juvenile")) {
            AppLogger.debug("columType:" + columnType);
            AppLogger.debug("Leave SubVideoListActivity saveWatchTime");
            return;
        }

        String currentDate = getCurrentDate();
        if (currentDate == null) {
            AppLogger.debug("currentDate null");
            AppLogger.debug("Leave SubVideoListActivity saveWatchTime");
            return;
        }

        String date = preferences.getString("Date", "");
        long childrenWatchTime = preferences.getLong("WatchTime", 0);
        if (currentDate.equals(date)) {
            editor.putLong("WatchTime", System.currentTimeMillis() - resumeTime + childrenWatchTime);
            editor.commit();
        } else {
            childrenWatchTime = System.currentTimeMillis() - resumeTime;
            editor.clear();
            editor.putString("Date", currentDate);
            editor.putLong("WatchTime", childrenWatchTime);
            editor.commit();
        }

        AppLogger.debug("Leave SubVideoListActivity saveWatchTime");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // LEFT pressed anywhere inside the list jumps to the player image. The event is consumed,
        // so the list never scrolls left.
        if (event.getAction() == KeyEvent.ACTION_DOWN && videoListView.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            playerImage.requestFocus();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * playUrl is cleared and the id kept for retries before requesting authorization. Return code
     * "0" takes the first video entry's play URL and schedules message 1 after 500 ms. One
     * specific return code re-authenticates through AuthUtils with messageHandler in retry mode.
     * Any other outcome still schedules message 1, with playUrl left empty.
     */
    private void authorizeVideo(String cid) {
        playUrl = "";
        pendingCid = cid;
        AuthVideoReq req = new AuthVideoReq();
        req.businessType = "1";
        req.cid = cid;
        req.contentType = "10";
        req.idflag = "1";
        req.playType = "4";
        req.tid = "-1";
        DataRepository.getInstance().getApi().authorizeVideo(App.serverUrl + "/EPG/interEpg/user/default/authorize", App.accessToken, req)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<AuthVideoBean>() {
                    @Override
                    public void onDone() {
                        AppLogger.logError("MovieInfoActivity:authVideo:beforeRequest");
                    }

                    @Override
                    public void onSuccess(AuthVideoBean result) {
                        AppLogger.logError("MovieInfoActivity:authVideo:onSuccess:" + result.description);
                        if (!TextUtils.isEmpty(result.returncode) && "0".equals(result.returncode)) {
                            playUrl=result.videoInfoBeans.get(0).playurl;
                            messageHandler.removeMessages(1);
                            messageHandler.sendEmptyMessageDelayed(1, 500);
                        } else {
                            ToastUtil.showShort(result.description);
                            if ("117571586".equals(result.returncode)) {
                                AuthUtils.authenticate(messageHandler, AuthUtils.MODE_RETRY);
                            } else {
                                delayPlayerStart();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Integer errorCode, String error) {
                        AppLogger.logError("MovieInfoActivity:authVideo:onError");
                        delayPlayerStart();
                    }
                }));
    }

    /**
     * Any earlier pending message 1 is dropped, so several callers in a row lead to a single
     * setPlayer 500 ms after the last call.
     */
    private void delayPlayerStart() {
        messageHandler.removeMessages(1);
        messageHandler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * It exchanges the stored refresh token for a new access token. It stores the new access
     * token, refresh token, start time and lifetime in App, then authorizes cid. If the refresh
     * fails, message 1 is still scheduled with playUrl as it stands.
     */
    private void refreshTokenAndAuthorize(String cid) {
        DataRepository.getInstance().getApi().getRefreshToken(App.serverUrl + "/EPG/oauth/v2/token", "refresh_token", App.extraInfo, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<RefreshTokenBean>() {
                    @Override
                    public void onDone() {
                        AppLogger.logError("MovieInfoActivity:doRefreshToken:beforeRequest");
                    }

                    @Override
                    public void onSuccess(RefreshTokenBean result) {
                        AppLogger.logError("MovieInfoActivity:doRefreshToken::onSuccess");
                        App.accessToken = result.access_token;
                        App.extraInfo = result.refresh_token;
                        App.startTime = System.currentTimeMillis();
                        App.authIntervalSec = result.expires_in;
                        authorizeVideo(cid);
                    }

                    @Override
                    public void onFailed(Integer errorCode, String error) {
                        AppLogger.logError("MovieInfoActivity:doRefreshToken:onError");
                        delayPlayerStart();
                    }
                }));
    }
}
