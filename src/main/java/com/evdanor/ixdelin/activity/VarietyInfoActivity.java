/*
 * Shows the detail page for a multi-episode program on a remote-driven screen. Message 5 on the
 * handler runs loadContent, which fetches the content. When AppConfig.remindEnabled is set it also
 * runs a media authorization check, then fills the text fields, the episode grid (six per group),
 * the range strip (seven groups per page) and the recommendation rows. preparePlayback resolves a
 * play URL for the episode at playInfo.getCurNumberIndex(), through authVideo or refreshToken when
 * the episode has a program code. Handler message 0 then binds that URL to the preview player.
 * Episodes numbered above freeNum open the order page unless authState is "0", and bus events for
 * play-next, episode picks, favorites, payment and shutdown drive the same state. dispatchKeyEvent
 * routes D-pad focus between the top buttons, the two episode lists and the recommendation rows.
 * It uses numFocusIndex, focusedRangePos, recommendFocusIndex and pausedByFocus, which the focus
 * listeners also update.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalronix.LogCollector.RHLogger;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.TvNumRangeAdapter;
import com.evdanor.ixdelin.adapter.VarietyNumAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.PlayNextEvent;
import com.evdanor.ixdelin.common.event.RatingState;
import com.evdanor.ixdelin.common.event.SearchState;
import com.evdanor.ixdelin.common.event.StringBoolPair;
import com.evdanor.ixdelin.common.event.StringIntPair;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.RetryWithDelay;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.AuthVideoBean;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.entity.IsCollectBean;
import com.evdanor.ixdelin.entity.MediaAuthReqBean;
import com.evdanor.ixdelin.entity.PaySucessCast;
import com.evdanor.ixdelin.entity.ProductGroupBean;
import com.evdanor.ixdelin.entity.RefreshTokenBean;
import com.evdanor.ixdelin.entity.StartInfoBean;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.evdanor.ixdelin.entity.TvRangeNumBean;
import com.evdanor.ixdelin.entity.UpdatePicEvent;
import com.evdanor.ixdelin.entity.VarietyInfoDestroyEvent;
import com.evdanor.ixdelin.entity.VideoUrl;
import com.evdanor.ixdelin.entity.VodCollectionBean;
import com.evdanor.ixdelin.entity.VodEndBean;
import com.evdanor.ixdelin.entity.VodHeartBean;
import com.evdanor.ixdelin.entity.VodRecommentBean;
import com.evdanor.ixdelin.entity.VodStartBean;
import com.evdanor.ixdelin.entity.base.BaseBean;
import com.evdanor.ixdelin.entity.request.AuthVideoReq;
import com.evdanor.ixdelin.entity.request.CollectParam;
import com.evdanor.ixdelin.entity.request.PlayRecParam;
import com.evdanor.ixdelin.pay.activity.OrderActivity;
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
import com.ixdelin.util.ProductGroupConverter;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.MediaControlView;
import com.evdanor.ixdelin.view.MovieRecommentView;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.tvrecyclerview.MyGrideLayoutManager;
import com.evdanor.ixdelin.view.tvrecyclerview.MyLinearLayoutManager;
import com.evdanor.ixdelin.view.tvrecyclerview.SctvRecyclerView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, focus and key listener for the top buttons, the preview poster
 * and the description frame; each callback switches on the view id, so a new button must be
 * registered in initViews and added to those switches.
 */
public class VarietyInfoActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private ScrollView scrollRoot;
    private RelativeLayout fullScreenLayout;
    /**
     * Mirrors the server favorite flag: loadCollectState fills it, and toggleCollect sends its
     * negation as the wanted state and flips it only after the server accepts.
     */
    private boolean isCollected;
    private ImageView collectIcon;
    private TextView collectText;
    private TextView buyText;
    private TextView leftKeyText;
    private TextView centerKeyText;
    private TextView centerText;
    private ImageView buyStatusIcon;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private List<MovieRecommentView> recommendViews;
    /**
     * Vertical focus zone: -2 for the preview, description, full-screen, collect and phone-free
     * controls, -1 for the episode lists, 0 after the buy button or a range jump, and k of 1 or
     * more while recommendation row k-1 has focus; dispatchKeyEvent steps it up and down.
     */
    private int recommendFocusIndex;
    /**
     * Range-strip adapter position that last lost focus; message 3 and the up key subtract the
     * strip's first visible position from it to find the child view to refocus.
     */
    private int focusedRangePos;
    private RelativeLayout fullScreenRoot;
    private RelativeLayout buyLayout;
    private RelativeLayout collectLayout;
    private TvPlayInfoBean playInfo;
    private InnerMarqueeTextView movieNameView;
    private TextView starsView;
    private TextView locateView;
    TVStateLayout stateLayout;
    /**
     * Episode number as returned by getNum, not the list index; checkNeedPay, updateAuthByPosition
     * and the play-next handler all compare against this number.
     */
    private int currentNum;
    private String level4;
    private TextView titleView;
    private TextView defaultFocusView;
    private String actorNames;
    private String guId;
    private String mediaId;
    private RelativeLayout phoneFreeLayout;
    private RelativeLayout coreLayout;
    /**
     * Payment-success listener; it is created in initViews and recreated in onStart only when it
     * is null or already unsubscribed, so one listener is live at a time.
     */
    private Subscription payEventSubscription;
    private Subscription historyRecordSubscription;
    /**
     * True while the phone-free panel is expanded under the buy button; the up key collapses it
     * only in that state.
     */
    private boolean phoneFreeShown;
    private Subscription destroySubscription;
    private TextView typeView;
    private InnerMarqueeTextView playInfoNumView;
    private TextView updateView;
    private TextView scoreView;
    private TextView scoreDecimalView;
    private TextView sourceView;
    private List<VodRecommentBean> recommendList;
    private RelativeLayout recycleLayout;
    private VideoUrl videoUrl;
    /**
     * Set in initViews and onResume and read in onStop, so the visit time reported covers the span
     * since the last resume.
     */
    private long enterTime;
    private long leaveTime;
    /**
     * Set by enterFullScreen; exitFullScreen subtracts it from fullScreenEndTime to report how
     * long the full-screen player path lasted.
     */
    private long fullScreenStartTime;
    private long fullScreenEndTime;
    /**
     * Playback position and duration in milliseconds captured by savePlayRecord and reused by
     * saveHistory in its success callback.
     */
    private int position;
    private int total;
    private String columnType;
    /**
     * 1 when the column type is "juvenile", otherwise 0; loadContent sets it, and play records,
     * history rows and local favorites carry it.
     */
    private int liveType;
    private String columnId;
    private Subscription playSubscription;
    private Subscription collectSubscription;
    private Subscription scrollSubscription;
    private Subscription exitSubscription;
    private boolean isResumed;
    RelativeLayout contentLayout;
    VodStartBean vodStartBean2;
    VodHeartBean vodHeartBean;
    private SctvRecyclerView numRecyclerView;
    private SctvRecyclerView numRangeRecyclerView;
    /**
     * Episode list of the loaded content; every index-based lookup in this class (pendingNum,
     * curNumberIndex, grid positions) indexes into it.
     */
    private List<TvPlayInfoBean.ContentDataBean.VideoSetBean> videoSets;
    /**
     * One entry per group of six episodes, rebuilt in showContent and loadFreeContent and handed
     * to TvNumRangeAdapter.
     */
    private ArrayList<TvRangeNumBean> rangeNums;
    private VarietyNumAdapter numAdapter;
    private TvNumRangeAdapter rangeAdapter;
    private MyGrideLayoutManager gridLayoutManager;
    private MyLinearLayoutManager linearLayoutManager;
    private LinearLayout recommendContainer;
    private TextView descView;
    private FrameLayout contentFrame;
    private TextView moreInfoView;
    private TextView phoneFreeView;
    private TextView phoneFreeFocusView;
    private MediaControlView mediaControlView;
    private MediaPlayer mediaPlayer;
    private String playUrl;
    private ImageView mediaBg;
    private ImageView mediaBg1;
    /**
     * Written by the adapters' range-change callbacks and passed back as the starting page the
     * next time the lists are built.
     */
    private int rangePage = 0;
    private int rangeIndex = 0;
    private boolean isFullScreen = false;
    /**
     * Focused cell inside the current six-cell page of the episode grid: 0 to 2 is the top row, 3
     * to 5 the bottom row, -1 none.
     */
    private int numFocusIndex = -1;
    private String contentId = "";
    private String categoryId = "";
    /**
     * "-1" until an authorization answer arrives, "0" when the content may play, "1" when it must
     * be bought; mediaControlView receives the same string.
     */
    private String authState = "-1";
    /**
     * Start of the current watch span for saveWatchTime, which resets it after each save.
     */
    private long watchStartTime = 0L;
    private String subOrAct = "";
    private String subCode = "";
    /**
     * Saved resume position in milliseconds for the episode being prepared; preparePlayback clamps
     * negatives to 0 and reports it in whole minutes.
     */
    int historyPosition = 0;
    /**
     * Set whenever this class pauses the preview because focus left it; focusing the preview area
     * again resumes playback or rebinds the player and clears the flag.
     */
    private boolean pausedByFocus = false;
    /**
     * Template type passed to VarietyNumAdapter; 313 unless a recommendation entry of type 311,
     * 312 or 313 replaces it.
     */
    private int templetType = 313;
    /**
     * Guid of an episode to open directly; null, empty or "0" means the episode is chosen from
     * watch history instead.
     */
    private String proId = "0";
    /**
     * Set when the back key leaves the page after savePlayRecord has already run, so onStop does
     * not save again.
     */
    private boolean exitedByBack = false;
    /**
     * Purchase options for the order page; filled from a rejected authorization answer and passed
     * to mediaControlView and OrderActivity.
     */
    private List<ProductGroupBean> productGroups = new ArrayList<>();
    /**
     * Highest episode number that may play without purchase: with 1, episode 1 plays and episode 2
     * opens the order page while authState is not "0".
     */
    private int freeNum = 1;
    /**
     * Index into videoSets that onClick checks for payment when the full-screen button or poster
     * is pressed; the item-click and bus handlers overwrite it.
     */
    private int pendingNum = 0;

    /**
     * Deferred UI work keyed by msg.what: 0 binds the player, 1 and 2 hide hint texts, 3 and 4
     * refocus an episode list, 5 starts the page load, 6 confirms full-screen focus, 30 re-runs
     * authVideo and 98 retries binding.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // bind the player to the preview and pause it again when the page is in the background
                    initMediaPlayer();
                    if (mediaPlayer != null) {
                        // Re-reads the id from the current intent, so after onNewIntent the
                        // controller is bound to the new content.
                        contentId = getIntent().getStringExtra("ContenID");
                        mediaControlView.setPlayer(mediaPlayer, playUrl, contentId, true);
                        mediaControlView.setTvCenter(centerText);
                        // isResumed is false after onPause or after opening the description, so a
                        // bind that fires late pauses at once instead of playing behind another
                        // screen.
                        if (!isResumed) {
                            if (mediaPlayer != null && mediaControlView.isPrepared() && mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                pausedByFocus = true;
                            } else {
                                handler.removeMessages(0);
                            }
                        }
                    }
                    break;
                // Posted 5 seconds after the preview poster gains focus, so the left and center
                // key hints disappear on their own.
                case 1:
                    leftKeyText.setVisibility(View.INVISIBLE);
                    centerKeyText.setVisibility(View.INVISIBLE);
                    break;
                // Posted by hideKeyHint 3 seconds after it is called.
                case 2:
                    centerText.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    // getChildAt takes a visible-child index, so the first visible position is
                    // subtracted; a missing child throws and is only logged, and the frame is made
                    // focusable again either way.
                    try {
                        numRangeRecyclerView.getChildAt(focusedRangePos - numRangeRecyclerView.getFirstVisiblePosition()).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    contentFrame.setFocusable(true);
                    break;
                case 4:
                    try {
                        numRecyclerView.getChildAt(numFocusIndex - numRecyclerView.getFirstVisiblePosition()).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    contentFrame.setFocusable(true);
                    break;
                // Posted 20 ms after initViews and onNewIntent; a blank content id shows the error
                // state and frees the player instead of loading.
                case 5:
                    // Two 300 ms frames with one-shot off make the buy-status icon blink in a 600
                    // ms loop.
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    animationDrawable.addFrame(getResources().getDrawable(R.mipmap.down_def), 300);
                    animationDrawable.addFrame(getResources().getDrawable(R.mipmap.down_f), 300);
                    animationDrawable.setOneShot(false);
                    buyStatusIcon.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    if (contentId == null || contentId.trim().equals("")) {
                        stateLayout.showError();
                        contentLayout.setVisibility(View.INVISIBLE);
                        releasePlayer();
                    } else {
                        loadContent();
                    }
                    break;
                case 6: {
                    // Width is compared in raw pixels here; focus moves into the controller only
                    // once the controller has already been enlarged.
                    if (mediaControlView.getWidth() > 1200) {
                        mediaControlView.setFocusable(true);
                        mediaControlView.setBack(false);
                        mediaControlView.requestFocus();
                        mediaControlView.setLoadingImages(R.mipmap.xiongmaotou, R.mipmap.play_zhuanquan, 24);
                        isFullScreen = true;
                        leftKeyText.setVisibility(View.INVISIBLE);
                        centerKeyText.setVisibility(View.INVISIBLE);
                        leftIcon.setVisibility(View.INVISIBLE);
                        rightIcon.setVisibility(View.INVISIBLE);
                    }
                }
                break;

                // Re-authorizes with the program code stored by the last authVideo call; the same
                // handler is passed to AuthUtils.authenticate.
                case 30:
                    authVideo(pendingContentId);
                    break;
                // Message 98 goes through retryPlay, which schedules message 0 again after 500 ms.
                case 98: {
                    retryPlay();
                    break;
                }
            }
        }
    };
    /**
     * Program code of the most recent authVideo call, read again by message 30.
     */
    private String pendingContentId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_variety_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Intent extras are read with the exact keys that start and startWithProId write; empty
        // category and column ids become "-1".
        contentId = getIntent().getStringExtra("ContenID");
        categoryId = getIntent().getStringExtra("categroyID");
        columnId = getIntent().getStringExtra("columId");
        level4 = getIntent().getStringExtra("level4");
        subOrAct = getIntent().getStringExtra("subOrAct");
        subCode = getIntent().getStringExtra("SubCode");
        proId = getIntent().getStringExtra("proId");

        if (TextUtils.isEmpty(categoryId)) {
            categoryId = "-1";
        }

        if (TextUtils.isEmpty(columnId)) {
            columnId = "-1";
        }

        // The column type from the intent is replaced by the "ColumnType" value stored under the
        // column id in ConfigPrefs; a JSONException keeps the intent value.
        columnType = getIntent().getStringExtra("columType");
        try {
            String statisticsData = ConfigPrefs.getInstance().getString(columnId);
            JSONObject statistics = new JSONObject(statisticsData);
            this.columnType = statistics.getString("ColumnType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        pausedByFocus = false;
        exitedByBack = false;
        // setIdleTimerEnabled comes from BaseActivity and is switched off here and in onNewIntent.
        setIdleTimerEnabled(false);

        isResumed = true;
        enterTime = System.currentTimeMillis();
        // The placeholder view holds focus while loading; showContent makes it unfocusable once it
        // moves focus to the buy or full-screen button.
        defaultFocusView = (TextView) findViewById(R.id.default_tv_f);
        defaultFocusView.requestFocus();

        movieNameView = (InnerMarqueeTextView) findViewById(R.id.tv_movie_name);
        watchStartTime = System.currentTimeMillis();
        starsView = (TextView) findViewById(R.id.tv_movie_stars);
        locateView = (TextView) findViewById(R.id.tv_movie_locate);
        typeView = (TextView) findViewById(R.id.tv_movie_type);
        playInfoNumView = (InnerMarqueeTextView) findViewById(R.id.tv_play_info_num);
        updateView = (TextView) findViewById(R.id.tv_movie_update);
        scoreView = (TextView) findViewById(R.id.tv_movie_score);
        scoreDecimalView = (TextView) findViewById(R.id.tv_movie_score1);
        sourceView = (TextView) findViewById(R.id.tv_source);

        recycleLayout = (RelativeLayout) findViewById(R.id.rl_rv);

        phoneFreeLayout = (RelativeLayout) findViewById(R.id.rl_phone_free);
        coreLayout = (RelativeLayout) findViewById(R.id.rl_core);
        coreLayout.setVisibility(View.GONE);
        isCollected = false;
        numFocusIndex = 0;
        recommendFocusIndex = -1;
        focusedRangePos = 0;
        stateLayout = (TVStateLayout) findViewById(R.id.tv_root);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_tv_content);
        stateLayout = (TVStateLayout) findViewById(R.id.tv_root);
        stateLayout.showLoading();
        contentLayout = (RelativeLayout) findViewById(R.id.rl_tv_content);
        fullScreenLayout = (RelativeLayout) findViewById(R.id.rl_full_screen);
        fullScreenLayout.setOnClickListener(this);
        fullScreenLayout.setOnKeyListener(this);
        fullScreenLayout.setOnFocusChangeListener(this);

        collectIcon = (ImageView) findViewById(R.id.iv_movie_collect);
        collectText = (TextView) findViewById(R.id.tv_movie_collect);

        leftKeyText = (TextView) findViewById(R.id.tv_details_left_key);
        leftKeyText.setText(Html.fromHtml(getString(R.string.details_key_left)));
        centerKeyText = (TextView) findViewById(R.id.tv_details_center_key);
        centerKeyText.setText(Html.fromHtml(getString(R.string.details_key_center)));
        centerText = (TextView) findViewById(R.id.tv_details_center);
        mediaBg = (ImageView) findViewById(R.id.media_bg);
        mediaBg1 = (ImageView) findViewById(R.id.media_bg1);

        titleView = (TextView) findViewById(R.id.tv_movie_details_title);

        mediaControlView = (MediaControlView) findViewById(R.id.sv_movie_preview);
        mediaControlView.setJiazaiLayoutVisible(true);
        // The controller starts in its loading state with a free watch time of 0.
        mediaControlView.setFreeWathchTime(0L);

        fullScreenRoot = (RelativeLayout) findViewById(R.id.rl_full_screen);
        buyLayout = (RelativeLayout) findViewById(R.id.rl_buy);
        collectLayout = (RelativeLayout) findViewById(R.id.rl_collect);

        collectLayout.setOnClickListener(this);
        collectLayout.setOnKeyListener(this);
        collectLayout.setOnFocusChangeListener(this);

        buyLayout.setOnKeyListener(this);
        buyLayout.setOnClickListener(this);
        buyLayout.setOnFocusChangeListener(this);

        scrollRoot = (ScrollView) findViewById(R.id.scroll_root);

        mediaBg1.setOnFocusChangeListener(this);
        buyText = (TextView) findViewById(R.id.tv_details_buy);
        mediaBg1.setOnClickListener(this);
        leftIcon = (ImageView) findViewById(R.id.left_icon);
        rightIcon = (ImageView) findViewById(R.id.right_icon);

        isFullScreen = false;
        recommendContainer = (LinearLayout) findViewById(R.id.tvplay_ll_root);
        descView = (TextView) findViewById(R.id.movie_details_content_tv);
        contentFrame = (FrameLayout) findViewById(R.id.fl_content);
        contentFrame.setOnFocusChangeListener(this);
        contentFrame.setOnClickListener(this);
        moreInfoView = (TextView) findViewById(R.id.tv_more_info);
        phoneFreeView = (TextView) findViewById(R.id.text_phone_free);
        phoneFreeFocusView = (TextView) findViewById(R.id.text_phone_free_f);
        phoneFreeView.setOnFocusChangeListener(this);
        buyStatusIcon = (ImageView) findViewById(R.id.im_movie_details_buyornot);
        // The content request runs from handler message 5 rather than inline.
        handler.sendEmptyMessageDelayed(5, 20);

        numRecyclerView = (SctvRecyclerView) findViewById(R.id.rv_movie_details_num);
        numRecyclerView.setDirectionEnabled(false, false, true, true);
        numRangeRecyclerView = (SctvRecyclerView) findViewById(R.id.rv_movie_details_num_range);
        numRangeRecyclerView.setDirectionEnabled(false, false, true, true);
        videoSets = new ArrayList<>();
        rangeNums = new ArrayList<>();
        mediaBg1.setOnKeyListener(this);

        // The error dialog's left button repeats message 5's logic, so a retry uses the same
        // blank-id check.
        stateLayout.setErrorLeftClickListener((dialog, buttonType) -> {
            if (contentId == null || contentId.trim().equals("")) {
                stateLayout.showError();
                contentLayout.setVisibility(View.INVISIBLE);
                releasePlayer();
            } else {
                loadContent();
            }
        });

        stateLayout.setErrorRightClickListener((dialog, buttonType) -> {
        });
        // Back on the error dialog clears every pending handler message before finishing and
        // releasing the player, so no delayed bind runs afterwards.
        stateLayout.setErrorOnKeyListener((dialog, buttonType, keyEvent) -> {
            boolean handled = false;
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        handler.removeCallbacksAndMessages(null);
                        finish();
                        releasePlayer();
                        handled = true;
                        break;
                }
            }

            return handled;
        });
        // Subscribing here means onStart finds live subscriptions and does not create second ones.
        subscribePayEvent();
        subscribeDestroyEvent();
        AppLogger.debug("pic,VARIETYINFO发出了更新PIC指令:");
        // Posts UpdatePicEvent on the app bus each time the page is created.
        RxBus.getInstance().post(new UpdatePicEvent());

    }

    /**
     * On a payment success the listener waits 2 seconds on the IO scheduler, then asks for media
     * authorization again for contentId and updates authState and the controller from the answer.
     */
    private void subscribePayEvent() {
        payEventSubscription = RxBus.getInstance().toObservable(PaySucessCast.class)
                .delay(2000L, TimeUnit.MILLISECONDS, Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(object -> {
                    AppLogger.debug("auth,VarietyInfo详情页收到 支付成功事件，开启第二次鉴权");
                    // This re-check passes contentId, while loadAuthedContent passes the movie id
                    // of the chosen episode.
                    Subscription como = DataRepository.getInstance().getApi().getMediaAuth(DeviceInfo.getBroadbandAccount(),
                            contentId,  DeviceInfo.readMacAddress(), DeviceInfo.getIpAddress(), "", DeviceInfo.getDistrictNumber())
                            .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                            .map(new BeanDataFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CallbackSubscriber(new ResultListener<MediaAuthReqBean>() {

                                @Override
                                public void onDone() {
                                }

                                @Override
                                public void onSuccess(MediaAuthReqBean data) {
                                    // "0" also hides the buy button through hideBuyAndPlay; "1"
                                    // only marks the controller as not free, and both results are
                                    // pushed to the controller below.
                                    if (data.isPlay) {
                                        AppLogger.debug("auth,第二次鉴权结果，此片源可以直接播放");
                                        authState = "0";
                                        mediaControlView.setTvPlayIsFree(true);
                                        // The inner request observes on the main thread, and
                                        // hideBuyAndPlay also posts its work with runOnUiThread.
                                        hideBuyAndPlay();
                                    } else {
                                        AppLogger.debug("auth,第二次鉴权结果，此片源不能直接播放！");
                                        authState = "1";
                                        mediaControlView.setTvPlayIsFree(false);
                                    }
                                    mediaControlView.setAuth(authState);
                                    mediaControlView.setPayData(productGroups);

                                }

                                @Override
                                public void onFailed(Integer code, String message) {
                                    AppLogger.debug("auth,第二次鉴权走到onerror！" + message);
                                }
                            }));
                    // The inner request is added to the base class's subscriptions; the outer
                    // listener is cancelled in unsubscribeEvents.
                    subscriptions.add(como);
                });
    }

    /**
     * Message 0 is cancelled first so a pending bind cannot reach a released player; stop runs
     * only for a prepared player, and the field is nulled so initMediaPlayer builds a fresh one.
     */
    public void releasePlayer() {
        try {
            handler.removeMessages(0);
            if (mediaPlayer != null) {
                if (mediaControlView.isPrepared()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            AppLogger.debug("hexi,综艺详情发生异常：" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Creates the player lazily on the music stream; callers that need a new player call
     * releasePlayer first.
     */
    public void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * A new intent reuses this instance: the UI is cleared, the player released, every extra
     * re-read and message 5 rescheduled, mirroring initViews without rebuilding views.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        stateLayout.showLoading();
        mediaBg1.setVisibility(View.INVISIBLE);
        recommendContainer.removeAllViews();
        mediaControlView.setJiazaiLayoutVisible(true);
        mediaControlView.setVisibility(View.VISIBLE);
        mediaControlView.setMediaName("");
        releasePlayer();
        movieNameView.setText("");
        starsView.setText("");
        locateView.setText("");
        typeView.setText("");
        descView.setText("");
        playInfoNumView.setText("                  ");
        scoreView.setVisibility(View.INVISIBLE);
        scoreDecimalView.setVisibility(View.INVISIBLE);
        updateView.setText("");
        contentId = getIntent().getStringExtra("ContenID");
        categoryId = getIntent().getStringExtra("categroyID");
        columnId = getIntent().getStringExtra("columId");
        level4 = getIntent().getStringExtra("level4");
        subOrAct = getIntent().getStringExtra("subOrAct");
        subCode = getIntent().getStringExtra("SubCode");
        proId = getIntent().getStringExtra("proId");
        if (TextUtils.isEmpty(categoryId)) {
            categoryId = "-1";
        }

        if (TextUtils.isEmpty(columnId)) {
            columnId = "-1";
        }

        columnType = getIntent().getStringExtra("columType");
        try {
            String statisticsData = ConfigPrefs.getInstance().getString(columnId);
            JSONObject statistics = new JSONObject(statisticsData);
            this.columnType = statistics.getString("ColumnType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isResumed = true;
        setIdleTimerEnabled(false);

        // Removing message 5 first means intents in quick succession start only one load.
        handler.removeMessages(5);
        handler.sendEmptyMessageDelayed(5, 20);
    }

    /**
     * Resets per-content focus state, records the "det" path, fetches the favorite flag in
     * parallel and picks the authorized or free loading path from AppConfig.remindEnabled.
     */
    private void loadContent() {
        initMediaPlayer();
        isCollected = false;
        recommendFocusIndex = 0;
        recommendViews = new ArrayList<>();

        recommendContainer.removeAllViews();
        if ("juvenile".equals(columnType)) {
            liveType = 1;
        } else {
            liveType = 0;
        }

        recommendViews = new ArrayList<>();
        // pageTag is taken right after recording "det", and onStop reports the visit time under
        // it.
        DataCollector.getInstance().recordPath("det", contentId, 0L);
        pageTag = DataCollector.getInstance().getPath();
        loadCollectState(contentId);
        if (AppConfig.remindEnabled) {
            loadAuthedContent();
        } else {
            loadFreeContent();
        }

    }

    /**
     * Chains the content request into a media-authorization request for the episode chosen by
     * getCurrentVideoSet; both run on the schedulers that SchedulerTransformers.beanTransformer
     * supplies.
     */
    private void loadAuthedContent() {
        Subscription como = DataRepository.getInstance().getApi().getContentData(contentId, columnId)
                .map(new BeanDataFunc())
                .flatMap(new Func1<TvPlayInfoBean, Observable<BaseBean<MediaAuthReqBean>>>() {
                    @Override
                    public Observable<BaseBean<MediaAuthReqBean>> call(TvPlayInfoBean data) {
                        // playInfo is stored before the authorization call, so onFailed can tell
                        // whether the content itself arrived.
                        playInfo = data;
                        AppLogger.debug("auth,开始鉴权，鉴权ID为：" + getCurrentVideoSet().getMovieId());
                        return DataRepository.getInstance().getApi().getMediaAuth(DeviceInfo.getBroadbandAccount(),
                                getCurrentVideoSet().getMovieId(),  DeviceInfo.readMacAddress(), DeviceInfo.getIpAddress(), "", DeviceInfo.getDistrictNumber());

                    }
                })
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<MediaAuthReqBean>() {

                    @Override
                    public void onDone() {
                        stateLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(MediaAuthReqBean data) {

                        if (data.isPlay) {
                            AppLogger.debug("auth,鉴权结果，此片源可以直接播放");
                            authState = "0";
                        } else {
                            AppLogger.debug("auth,鉴权结果，此片源不能直接播放！");
                            authState = "1";
                            // A rejected check rebuilds the purchase options from the response,
                            // replacing any earlier list.
                            productGroups = null;
                            productGroups = new ArrayList<>();
                            ProductGroupConverter.addProductGroups(data, productGroups);
                        }

                        showContent();
                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        // If the content arrived but authorization failed, an unknown state is
                        // treated as "1" (purchase needed) and the page still renders; otherwise
                        // the error code is shown and the player freed.
                        if (playInfo != null) {
                            if (authState.equals("-1")) {
                                authState = "1";
                            }
                            showContent();
                        } else {
                            stateLayout.setErrorCode("" + code);
                            stateLayout.showError();
                            contentLayout.setVisibility(View.INVISIBLE);
                            releasePlayer();
                        }
                    }
                }));
        subscriptions.add(como);
    }


    /**
     * Renders playInfo after authorization, then builds the episode and range lists, which leads
     * to preparePlayback.
     */
    private void showContent() {
        AppLogger.debug("hexi,执行了authSucess");
        mediaControlView.setAuth(authState);
        mediaControlView.setPayData(productGroups);
        stateLayout.showContent();
        contentLayout.setVisibility(View.VISIBLE);

        movieNameView.setText(playInfo.getContentData().getName());

        actorNames = "";
        if (playInfo.getContentData().getActors() != null && !playInfo.getContentData().getActors().equals("")) {
            // tokens alternate between actor id and actor name
            StringTokenizer st1 = new StringTokenizer(playInfo.getContentData().getActors().trim(), ":,");
            String actors = "";
            int index = 0;
            boolean longActor = false;
            while (st1.hasMoreTokens()) {
                String result = st1.nextToken();
                if (index % 2 == 1) {
                    // The 21-character limit ignores separator length; once one name would cross
                    // it, longActor stops every later name, even shorter ones.
                    if ((actors.length() + result.length()) <= 21 && longActor == false) {
                        if (index == 1) {
                            actors = actors + result;
                        } else {
                            actors = actors + "，" + result;
                        }
                    } else {
                        longActor = true;
                    }
                } else {
                    if (index == 0) {
                        actorNames = actorNames + result;
                    } else {
                        actorNames = actorNames + "," + result;
                    }
                }
                index++;
            }
            if (!TextUtils.isEmpty(actors)) {
                starsView.setText("" + actors);
            } else {
                starsView.setText("暂无参演明星");
            }
        } else {
            starsView.setText("暂无参演明星");
        }

        mediaBg1.setVisibility(View.VISIBLE);
        // The horizontal poster covers the preview area until the player shows video.
        ImageLoader.loadWithPlaceholder(this, playInfo.getContentData().getHorizontalPic(), R.mipmap.video_jiazai_bg, mediaBg1);

        // Both values present give "year/country"; otherwise they are joined as is, and a blank
        // result hides the view.
        if (!TextUtils.isEmpty(playInfo.getContentData().getReleaseYear()) && !TextUtils.isEmpty(playInfo.getContentData().getOriginalCountry())) {
            locateView.setText(playInfo.getContentData().getReleaseYear() + "/" + playInfo.getContentData().getOriginalCountry());
        } else {
            locateView.setText(playInfo.getContentData().getReleaseYear() + playInfo.getContentData().getOriginalCountry());
        }

        if (TextUtils.isEmpty(locateView.getText().toString().trim())) {
            locateView.setVisibility(View.GONE);
        }
        typeView.setText(playInfo.getContentData().getTagType());

        // Descriptions of 40 or more characters are cut to the first 40 plus "...", so a
        // 40-character text also gains the ellipsis.
        String content = playInfo.getContentData().getDescription();
        String result = "";
        if (!TextUtils.isEmpty(content) && content.length() >= 40) {
            result = content.substring(0, 40) + "...";
        } else {
            result = content;
        }
        descView.setText(result);

        // Both the type and the last argument are 4 on this page, and setTvPlayBean hands the
        // controller the ids it needs for its own reporting.
        mediaControlView.setType(4);
        mediaControlView.setTvPlayBean(playInfo, categoryId, columnType, columnId, level4, 4, playInfo.getContentData().getSrcType());
        String score = "0";
        String score2 = "0";
        // Example: "8.5" shows "8." and "5分"; "9" has no decimal token, so it shows "9." and "0分".
        if (!TextUtils.isEmpty(playInfo.getContentData().getScore())) {
            score = playInfo.getContentData().getScore();
            scoreView.setVisibility(View.VISIBLE);
            scoreDecimalView.setVisibility(View.VISIBLE);
            StringTokenizer st2 = new StringTokenizer(score.trim(), ".");
            String score_num = "";
            String score_decimal = "";
            if (st2.hasMoreTokens()) {
                score_num = st2.nextToken();
            } else {
                score_num = score2;
            }
            if (st2.hasMoreTokens()) {
                score_decimal = st2.nextToken();
            } else {
                score_decimal = score2;
            }
            scoreView.setText(score_num + ".");
            scoreDecimalView.setText(score_decimal + "分");
        } else {
            scoreView.setVisibility(View.INVISIBLE);
            scoreDecimalView.setVisibility(View.INVISIBLE);

        }
        if (!TextUtils.isEmpty(playInfo.getContentData().getConentSource())) {
            sourceView.setVisibility(View.VISIBLE);
            sourceView.setText("(来源:" + playInfo.getContentData().getConentSource() + ")");
        } else {
            sourceView.setVisibility(View.GONE);
        }
        // With episodes present, authState decides focus: "1" shows and focuses the buy button,
        // any other value hides it and focuses the full-screen button.
        if (playInfo.getContentData().getVideoSet() != null && playInfo.getContentData().getVideoSet().size() > 0) {
            videoSets = playInfo.getContentData().getVideoSet();
            if (authState.equals("0")) {
                AppLogger.debug("auth, 不显示 购买");
                buyLayout.setVisibility(View.GONE);
                fullScreenLayout.requestFocus();
                if (defaultFocusView.isFocusable()) {
                    defaultFocusView.setFocusable(false);
                }
            } else if (authState.equals("1")) {
                AppLogger.debug("auth, 显示 购买");
                buyLayout.setVisibility(View.VISIBLE);
                buyLayout.requestFocus();
                buyText.setText(getResources().getString(R.string.buy));
                if (defaultFocusView.isFocusable()) {
                    defaultFocusView.setFocusable(false);
                }
            } else {
                buyLayout.setVisibility(View.GONE);
                fullScreenLayout.requestFocus();
                if (defaultFocusView.isFocusable()) {
                    defaultFocusView.setFocusable(false);
                }
            }

        } else {
            stateLayout.showError();
            contentLayout.setVisibility(View.INVISIBLE);
            releasePlayer();
        }
        // Recommendation entries are read in order: 301 to 303 are skipped, 311 to 313 set the
        // list title and template, 322 fetches star rows when actors were parsed, and any other
        // type becomes a row when its first set has items; a malformed entry is logged and
        // skipped.
        if (playInfo.getRecommendData() != null) {
            recommendList = playInfo.getRecommendData();
            for (int k = 0; k < recommendList.size(); k++) {
                switch (recommendList.get(k).getTempletType()) {
                    case 301:
                    case 302:
                    case 303:
                        break;
                    case 311:
                    case 312:
                    case 313:
                        templetType = recommendList.get(k).getTempletType();
                        titleView.setText(recommendList.get(k).getData().getTitle().getText());
                        break;
                    case 322:
                        if (!TextUtils.isEmpty(actorNames)) {
                            loadStarRecommend(recommendList.get(k).getData().getTitle().getText());
                        }
                        break;
                    default:
                        try {
                            if (recommendList.get(k).getData().getDisneySet().get(0).getInfoList().size() > 0) {
                                addRecommendSection(recommendList.get(k));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
        if (videoSets.size() != 0) {
            playInfoNumView.setText(videoSets.get(0).getCaption());
            String updateNum = "";
            String updateTime = "";
            int rangeFlag = 0;
            // rangeFlag becomes 1 only when an update count exists and is passed to
            // TvNumRangeAdapter.
            if (!TextUtils.isEmpty(playInfo.getContentData().getUpdataNum())) {
                updateNum += "已更新至" + playInfo.getContentData().getUpdataNum();
                rangeFlag = 1;
            }
            if (!TextUtils.isEmpty(playInfo.getContentData().getUpdataTime())) {
                updateTime += playInfo.getContentData().getUpdataTime();
            }
            AppLogger.debug("hexi,运行到了判断updateNum与updateTime");
            // Both parts present show "count，time"; only one shows that one; neither hides the
            // view.
            if (!TextUtils.isEmpty(updateNum) && !TextUtils.isEmpty(updateTime)) {
                AppLogger.debug("hexi,显示时间");
                updateView.setText(updateNum + "，" + updateTime);
            } else if (TextUtils.isEmpty(updateNum) && TextUtils.isEmpty(updateTime)) {
                AppLogger.debug("hexi,updateNum为空且updateTime为空");
                updateView.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(updateNum)) {
                AppLogger.debug("hexi,显示时间1");
                updateView.setText(updateNum);
            } else if (!TextUtils.isEmpty(updateTime)) {
                AppLogger.debug("hexi,显示时间2");
                updateView.setText(updateTime);
            }

            rangeNums.clear();
            // one range entry per block of six episodes
            for (int i = 0; i <= videoSets.size(); i++) {
                // Example with 14 episodes: i = 1, 7, 13 give ranges from indexes 0–5, 6–11 and
                // 12–13; the last range ends at the final episode because i + 5 is not below the
                // size.
                if (i % 6 == 1) {
                    TvRangeNumBean item = new TvRangeNumBean();
                    item.setTotalMovieNum(i);
                    item.setStartNum("" + videoSets.get(i - 1).getNum());
                    if ((i + 5) < videoSets.size()) {
                        item.setEndNum("" + videoSets.get(i + 4).getNum());
                    } else {
                        item.setEndNum("" + videoSets.get(videoSets.size() - 1).getNum());

                    }
                    rangeNums.add(item);
                }
            }
            leftIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            // initRangeList reads numAdapter and numFocusIndex, both set by initNumList, so this
            // order must stay.
            initNumList(rangePage);
            initRangeList(rangeIndex, rangeFlag);
        }
    }

    /**
     * The path taken when AppConfig.remindEnabled is off: no authorization call, authState is
     * forced to "0", and the rendering otherwise matches showContent.
     */
    private void loadFreeContent() {

        Subscription como = DataRepository.getInstance().getApi().getContentData(contentId, columnId)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<TvPlayInfoBean>() {

                    @Override
                    public void onDone() {
                        stateLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(TvPlayInfoBean data) {
                        authState = "0";
                        stateLayout.showContent();
                        contentLayout.setVisibility(View.VISIBLE);
                        playInfo = data;
                        movieNameView.setText(playInfo.getContentData().getName());
                        actorNames = "";
                        if (playInfo.getContentData().getActors() != null && !playInfo.getContentData().getActors().equals("")) {
                            StringTokenizer st1 = new StringTokenizer(playInfo.getContentData().getActors().trim(), ":,");
                            String actors = "";
                            int index = 0;
                            boolean longActor = false;
                            while (st1.hasMoreTokens()) {
                                String result = st1.nextToken();

                                if (index % 2 == 1) {
                                    if ((actors.length() + result.length()) <= 21 && longActor == false) {
                                        if (index == 1) {
                                            actors = actors + result;
                                        } else {
                                            actors = actors + "，" + result;
                                        }
                                    } else {
                                        longActor = true;
                                    }
                                } else {
                                    if (index == 0) {
                                        actorNames = actorNames + result;
                                    } else {
                                        actorNames = actorNames + "," + result;
                                    }
                                }
                                index++;
                            }
                            if (!TextUtils.isEmpty(actors)) {
                                starsView.setText("" + actors);
                            } else {
                                starsView.setText("暂无参演明星");
                            }
                        } else {
                            starsView.setText("暂无参演明星");
                        }

                        mediaBg1.setVisibility(View.VISIBLE);
                        ImageLoader.loadWithPlaceholder(VarietyInfoActivity.this, playInfo.getContentData().getHorizontalPic(), R.mipmap.video_jiazai_bg, mediaBg1);

                        if (!TextUtils.isEmpty(playInfo.getContentData().getReleaseYear()) && !TextUtils.isEmpty(playInfo.getContentData().getOriginalCountry())) {
                            locateView.setText(playInfo.getContentData().getReleaseYear() + "/" + playInfo.getContentData().getOriginalCountry());
                        } else {
                            locateView.setText(playInfo.getContentData().getReleaseYear() + playInfo.getContentData().getOriginalCountry());
                        }

                        if (TextUtils.isEmpty(locateView.getText().toString().trim())) {
                            locateView.setVisibility(View.GONE);
                        }
                        typeView.setText(playInfo.getContentData().getTagType());

                        String content = playInfo.getContentData().getDescription();
                        String result = "";
                        if (!TextUtils.isEmpty(content) && content.length() >= 40) {
                            result = content.substring(0, 40) + "...";
                        } else {
                            result = content;
                        }
                        descView.setText(result);
                        mediaControlView.setType(4);
                        mediaControlView.setTvPlayBean(playInfo, categoryId, columnType, columnId, level4, 4, playInfo.getContentData().getSrcType());
                        String score = "0";
                        String score2 = "0";
                        if (!TextUtils.isEmpty(playInfo.getContentData().getScore())) {
                            score = playInfo.getContentData().getScore();
                            scoreView.setVisibility(View.VISIBLE);
                            scoreDecimalView.setVisibility(View.VISIBLE);
                            StringTokenizer st2 = new StringTokenizer(score.trim(), ".");
                            String score_num = "";
                            String score_decimal = "";
                            if (st2.hasMoreTokens()) {
                                score_num = st2.nextToken();
                            } else {
                                score_num = score2;
                            }
                            if (st2.hasMoreTokens()) {
                                score_decimal = st2.nextToken();
                            } else {
                                score_decimal = score2;
                            }
                            scoreView.setText(score_num + ".");
                            scoreDecimalView.setText(score_decimal + "分");
                        } else {
                            scoreView.setVisibility(View.INVISIBLE);
                            scoreDecimalView.setVisibility(View.INVISIBLE);

                        }
                        if (playInfo.getContentData().getVideoSet() != null && playInfo.getContentData().getVideoSet().size() > 0) {
                            videoSets = playInfo.getContentData().getVideoSet();
                            // authState is set to "0" just above, so this path always hides the
                            // buy button and focuses the full-screen button.
                            authState = "0";
                            if (authState.equals("0")) {
                                buyLayout.setVisibility(View.GONE);
                                fullScreenLayout.requestFocus();
                                if (defaultFocusView.isFocusable()) {
                                    defaultFocusView.setFocusable(false);
                                }

                            } else if (authState.equals("1")) {
                                buyLayout.setVisibility(View.VISIBLE);
                                buyLayout.requestFocus();
                                if (videoUrl.getIsPlay() == 1) {
                                    buyText.setText(getResources().getString(R.string.buy_1));
                                } else {
                                    buyText.setText(getResources().getString(R.string.buy));
                                }
                                if (defaultFocusView.isFocusable()) {
                                    defaultFocusView.setFocusable(false);
                                }
                            } else {
                                buyLayout.setVisibility(View.GONE);
                                fullScreenLayout.requestFocus();
                                if (defaultFocusView.isFocusable()) {
                                    defaultFocusView.setFocusable(false);
                                }
                            }

                        } else {
                            stateLayout.showError();
                            contentLayout.setVisibility(View.INVISIBLE);
                            releasePlayer();
                        }
                        if (playInfo.getRecommendData() != null) {
                            recommendList = playInfo.getRecommendData();
                            for (int k = 0; k < recommendList.size(); k++) {
                                switch (recommendList.get(k).getTempletType()) {
                                    case 301:
                                    case 302:
                                    case 303:
                                        break;
                                    case 311:
                                    case 312:
                                    case 313:
                                        templetType = recommendList.get(k).getTempletType();
                                        titleView.setText(recommendList.get(k).getData().getTitle().getText());
                                        break;
                                    case 322:
                                        if (!TextUtils.isEmpty(actorNames)) {
                                            loadStarRecommend(recommendList.get(k).getData().getTitle().getText());
                                        }
                                        break;
                                    default:
                                        try {
                                            if (recommendList.get(k).getData().getDisneySet().get(0).getInfoList().size() > 0) {
                                                addRecommendSection(recommendList.get(k));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        }
                        if (videoSets.size() != 0) {
                            playInfoNumView.setText(videoSets.get(0).getCaption());
                            String updateNum = "";
                            String updateTime = "";
                            int rangeFlag = 0;
                            if (!TextUtils.isEmpty(playInfo.getContentData().getUpdataNum())) {
                                updateNum += "已更新至" + playInfo.getContentData().getUpdataNum();
                                rangeFlag = 1;
                            }
                            if (!TextUtils.isEmpty(playInfo.getContentData().getUpdataTime())) {
                                updateTime += playInfo.getContentData().getUpdataTime();
                            }
                            AppLogger.debug("hexi,运行到了判断updateNum与updateTime");
                            if (!TextUtils.isEmpty(updateNum) && !TextUtils.isEmpty(updateTime)) {
                                AppLogger.debug("hexi,显示时间");
                                updateView.setText(updateNum + "，" + updateTime);
                            } else if (TextUtils.isEmpty(updateNum) && TextUtils.isEmpty(updateTime)) {
                                AppLogger.debug("hexi,updateNum为空且updateTime为空");
                                updateView.setVisibility(View.INVISIBLE);
                            } else if (!TextUtils.isEmpty(updateNum)) {
                                AppLogger.debug("hexi,显示时间1");
                                updateView.setText(updateNum);
                            } else if (!TextUtils.isEmpty(updateTime)) {
                                AppLogger.debug("hexi,显示时间2");
                                updateView.setText(updateTime);
                            }

                            rangeNums.clear();
                            for (int i = 0; i <= videoSets.size(); i++) {
                                if (i % 6 == 1) {
                                    TvRangeNumBean item = new TvRangeNumBean();
                                    item.setTotalMovieNum(i);
                                    item.setStartNum("" + videoSets.get(i - 1).getNum());
                                    if ((i + 5) < videoSets.size()) {
                                        item.setEndNum("" + videoSets.get(i + 4).getNum());
                                    } else {
                                        item.setEndNum("" + videoSets.get(videoSets.size() - 1).getNum());
                                    }
                                    rangeNums.add(item);
                                }
                            }
                            leftIcon.setVisibility(View.VISIBLE);
                            rightIcon.setVisibility(View.VISIBLE);
                            initNumList(rangePage);
                            initRangeList(rangeIndex, rangeFlag);
                        }
                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        // Any request failure shows the error code and frees the player, because
                        // there is no content to fall back on.
                        stateLayout.setErrorCode("" + code);
                        stateLayout.showError();
                        contentLayout.setVisibility(View.INVISIBLE);
                        releasePlayer();
                    }
                }));
        subscriptions.add(como);
    }

    /**
     * Only updates the collect icon and label; a failed lookup leaves the default not-collected
     * state from loadContent.
     */
    public void loadCollectState(String code) {

        Subscription como = DataRepository.getInstance().getApi().isCollected(code)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<IsCollectBean>() {

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(IsCollectBean data) {
                        isCollected = data.isCollection;
                        if (isCollected) {
                            collectIcon.setImageResource(R.mipmap.vodplayer_collected);
                            collectText.setText(R.string.collected);
                        } else {
                            collectIcon.setImageResource(R.mipmap.vodplayer_collect);
                            collectText.setText(R.string.collection);
                        }
                    }

                    @Override
                    public void onFailed(Integer code, String message) {

                    }
                }));
        subscriptions.add(como);
    }

    private void loadStarRecommend(final String title) {

        // actorNames is the comma-joined list of even-position actor tokens built in showContent.
        Subscription como = DataRepository.getInstance().getApi().getStarsInfo(actorNames)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<List<StartInfoBean>>() {

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(List<StartInfoBean> data) {
                        if (data != null && data.size() > 0) {
                            AppLogger.debug("hexi,运行到了相关推荐数据初始化");
                            addStarRecommendView(data, title);
                        }
                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        ToastUtil.showLong("获取明星的详情相关推荐接口数据失败!ErrorCode:" + code);
                    }
                }));
        subscriptions.add(como);
    }

    /**
     * Adds one star row with the given title; clicking a star leaves for StarsInfoActivity and
     * pauses the preview.
     */
    private void addStarRecommendView(final List<StartInfoBean> data, String title) {
        AppLogger.debug("hexi,执行到了initStartView");
        MovieRecommentView recommendView = new MovieRecommentView(this);
        recommendView.bindData(data, 322);
        recommendView.tvRecommend.setText(title);
        recommendView.tvRecommend1.setText(title);
        recommendContainer.addView(recommendView);
        recommendView.starsAdapter.setOnItemClickListener((view, position) -> {
            // Bus listeners are dropped before leaving, and onStart subscribes them again when
            // this page returns.
            unsubscribeEvents();
            // false keeps the current position and pauses the player, so history resumes where the
            // viewer left.
            savePlayRecord(false);
            mediaControlView.setMediaName("");
            StarsInfoActivity.start(VarietyInfoActivity.this, "" + data.get(position).getStarId(), categoryId, columnType, columnId, "0", "", level4);
            // pausedByFocus makes a later focus on the preview area resume playback instead of
            // starting over.
            if (mediaPlayer != null && mediaControlView.isPrepared() && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                pausedByFocus = true;
            } else {
                handler.removeMessages(0);
            }
        });
        recommendViews.add(recommendView);
    }

    /**
     * Reads the episode at playInfo.getCurNumberIndex(), so callers must set that index first; it
     * starts URL resolution, refreshes captions and the range strip, and fills the start and
     * heartbeat report beans.
     */
    private void preparePlayback(String mediaId) {
        try {
            updateLayoutParams();
            videoUrl = new VideoUrl();
            exitedByBack = false;
            TvPlayInfoBean.ContentDataBean.VideoSetBean tempSet = playInfo.getContentData().getVideoSet().get(playInfo.getCurNumberIndex());
            String url = ConfigPrefs.getInstance().getString("videourl");
            // Fallback URL: the "videourl" prefix from ConfigPrefs, then program code, "/", movie
            // code; it is used only when there is no program code.
            videoUrl.setPlayUrl(url + tempSet.getProgramCode()+ "/" + tempSet.getMovieCode());
            guId = tempSet.getGuid();
            this.mediaId = playInfo.getContentData().getMediaId();

            // With a program code the real URL comes from authVideo; an invalid token is refreshed
            // first, and both routes end by scheduling message 0.
            if (!TextUtils.isEmpty(tempSet.getProgramCode())) {
                if(AuthUtils.isTokenValid()){
                    authVideo(tempSet.getProgramCode());
                } else {
                    refreshToken(tempSet.getProgramCode());
                }
            } else {
                // Without a program code the fallback URL is bound through message 0 after 2
                // seconds.
                playUrl = videoUrl.getPlayUrl();
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 2000);
                AppLogger.debug("mediacontrol getplayUrl执行，发送了0消息");
            }

            mediaControlView.setActivity(VarietyInfoActivity.this);
            mediaControlView.setJiazaiLayoutVisible(true);
            mediaControlView.setMode(0);
            mediaControlView.setPageType(3);
            playInfoNumView.setText(videoSets.get(playInfo.getCurNumberIndex()).getCaption());
            mediaControlView.setMediaName(playInfo.getContentData().getName() + "  " + videoSets.get(playInfo.getCurNumberIndex()).getCaption());
            // The "next" caption wraps to the first episode when the current one is last.
            if (playInfo.getCurNumberIndex() + 1 < playInfo.getContentData().getVideoSet().size()) {
                mediaControlView.setNextMediaName(movieNameView.getText().toString() + "  " + videoSets.get(playInfo.getCurNumberIndex() + 1).getCaption());
            } else {
                mediaControlView.setNextMediaName(movieNameView.getText().toString() + "  " + videoSets.get(0).getCaption());
            }
            // Example: index 13 gives range (13 / 6) + 1 = 3 on strip page 13 / 42 = 0; the strip
            // is redrawn only when that range changed.
            if (rangeAdapter != null) {
                int currentNum = playInfo.getCurNumberIndex();
                rangeAdapter.resetTextColors();
                if (rangeAdapter.getCurrentPage() != (currentNum / 6 + 1)) {
                    rangeAdapter.setCurrentPage(currentNum / 6 + 1);
                    rangeAdapter.setPageIndex(currentNum / 42);
                    rangeAdapter.rangeChangeListener.onRangeChange(0, currentNum / 42);
                    rangeAdapter.notifyItemRangeChanged(0, 7);

                }
            }
            // In the small layout the controller is not focusable, so D-pad keys stay with the
            // page.
            if (mediaControlView.getWidth() < DisplayUtil.dpToPxInt(1200)) {
                mediaControlView.setFocusable(false);
            }
            vodStartBean2 = new VodStartBean();
            vodHeartBean = new VodHeartBean();

            if (playInfo != null) {
                try {
                    // The lookup uses the method parameter, not the mediaId field assigned just
                    // above; a failed lookup counts as position 0.
                    historyPosition = DbManager.getInstance().getHistoryRepository().getPlayTime2(mediaId);
                } catch (Exception e) {
                    historyPosition = 0;
                    e.printStackTrace();
                }
                if (historyPosition <= 0) {
                    historyPosition = 0;
                }

                vodStartBean2.sourceCode = contentId;
                vodStartBean2.programType = "1";
                vodStartBean2.programName = playInfo.getContentData().getName();
                vodStartBean2.episode = videoSets.get(playInfo.getCurNumberIndex()).getNum()+"";
                vodStartBean2.board = columnId + "";

                vodStartBean2.category = categoryId + "";

                vodStartBean2.subOrAct = subOrAct;
                vodStartBean2.typeCode = subCode;
                vodStartBean2.contentLen = playInfo.getContentData().getDuration();
                // Resume point in whole minutes: 125000 ms becomes "2".
                vodStartBean2.beginTime = "" + historyPosition / 60000;

                mediaControlView.setStartVodBean(vodStartBean2);

                vodHeartBean.sourceCode = contentId;
                vodHeartBean.programType = "1";
                vodHeartBean.programName = playInfo.getContentData().getName();
                vodHeartBean.episode = videoSets.get(playInfo.getCurNumberIndex()).getNum()+"";
                vodHeartBean.board = columnId + "";
                vodHeartBean.category = categoryId + "";
                vodHeartBean.subOrAct = subOrAct;
                vodHeartBean.typeCode = subCode;
                vodHeartBean.contentLen = playInfo.getContentData().getDuration();
                vodHeartBean.hbLen = "1";
                mediaControlView.setVodHeartBean(vodHeartBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the center text through message 2 after 3 seconds.
     */
    public void hideKeyHint() {
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    /**
     * Switches the episode grid to the given six-episode group.
     */
    private void updateNumSelection(int rangeNum) {
        AppLogger.debug("hexi,执行了adapterSetNum 当前NUM：" + rangeNum);
        numAdapter.setCurrentPage(rangeNum);
    }

    /**
     * Keys entries by media id plus program id and seeds the set with the current content's media
     * id plus guid, so that item is dropped and later duplicates lose to the first; items [A, B,
     * A] give [A, B].
     */
    public List filterDuplicateInfo(List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> infoItems) {
        Set<String> destinations = new HashSet<>();
        destinations.add(playInfo.getContentData().getMediaId()+playInfo.getContentData().getGuid());
        List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> tempList = new ArrayList<>();

        for (int i = 0; i < infoItems.size(); i++) {
            if (destinations.add(infoItems.get(i).getMediaId() + infoItems.get(i).getProgramId())) {
                tempList.add(infoItems.get(i));
            }
        }
        return tempList;
    }

    /**
     * Type 322 is never built here; rows of type 321 and 323 get click handlers that open the
     * item, other types are shown without one.
     */
    public void addRecommendView(String title, final List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> infoItems, final int contentType) {
        AppLogger.debug("hexi,执行到了相关推荐，initView");
        if (infoItems.size() > 0 && contentType != 322) {
            final List infoItems2 = filterDuplicateInfo(infoItems);
            if (infoItems2 != null && infoItems2.size() > 0) {
                MovieRecommentView recommendView = new MovieRecommentView(this);
                recommendView.bindData(infoItems2, contentType);
                recommendView.tvRecommend.setText(title);
                recommendView.tvRecommend1.setText(title);
                recommendContainer.addView(recommendView);
                switch (contentType) {
                    case 321:
                        recommendView.movieAdapter.setOnItemClickListener((view, position, viewType) ->
                                openRecommendItem(((VodRecommentBean.DataBean.DisneySetBean.InfoListBean) infoItems2.get(position)))
                        );
                        break;
                    case 323:
                        recommendView.recommentAdapter.setOnItemClickListener((view, position) -> {
                            openRecommendItem(((VodRecommentBean.DataBean.DisneySetBean.InfoListBean) infoItems2.get(position)));
                        });
                        break;
                }
                recommendViews.add(recommendView);
            }
        }
    }

    /**
     * Routes a recommendation by media type to the matching detail or player page, finishing this
     * page first and then saving and releasing the player.
     */
    public void openRecommendItem(VodRecommentBean.DataBean.DisneySetBean.InfoListBean item) {
        // Pending handler work is dropped so no delayed bind or refocus runs while the page is
        // finishing.
        handler.removeCallbacksAndMessages(null);
        switch (item.getMediaType()) {
            case 2:
            case 5:
            case 6:
            case 8:
                finish();
                // Count 0 opens the movie page, any other count the series page.
                if (item.getCount() == 0) {
                    MovieInfoActivity.start(this, item.getMediaId(), categoryId, columnType, item.getColumnID(), "0", "", level4);
                } else {
                    TvPlayInfoActivity.start(this, item.getMediaId(), categoryId, columnType, item.getColumnID(), "0", "", level4);
                }
                break;
            case 3:
                finish();
                TvPlayInfoActivity.start(this, item.getMediaId(), categoryId, columnType, item.getColumnID(), "0", "", level4);
                break;
            case 4:
                finish();
                // A program id other than "0" plays that program directly with "mediaId,movieId"
                // as its id; "0" opens another detail page of this kind.
                if (!item.getProgramId().equals("0")) {
                    VodVideoPlayActivity.launch(this, 7, categoryId, item.getMediaId()+ "," + item.getMovieId(), "0", level4, item.getMediaType(), columnType, columnId, false, null, item.getCaption());
                } else {
                    VarietyInfoActivity.start(this, item.getMediaId(), categoryId, columnType, item.getColumnID(), "0", "", level4);
                }
                break;
            default:
                finish();
                VodVideoPlayActivity.launch(this, 7, categoryId, item.getMediaId(), "0", level4, item.getMediaType(), item.getColumnID(), columnType, false, null, item.getCaption());
                break;
        }
        if (mediaPlayer != null) {
            savePlayRecord(false);
            releasePlayer();
        }
    }

    /**
     * Extra keys are read back by initViews and onNewIntent with the same spelling, so they must
     * change together.
     */
    public static void start(Context context, String id, String typeId, String columnType, String columnId, String subOrAct, String subCode, String level4) {
        Intent intent = new Intent(context, VarietyInfoActivity.class);
        intent.putExtra("ContenID", id);
        intent.putExtra("categroyID", typeId);
        intent.putExtra("columType", columnType);
        intent.putExtra("columId", columnId);
        intent.putExtra("subOrAct", subOrAct);
        intent.putExtra("SubCode", subCode);
        intent.putExtra("level4", level4);
        context.startActivity(intent);
    }

    /**
     * Same as start plus "proId", which makes getCurrentVideoSet and initNumList open the episode
     * with that guid.
     */
    public static void startWithProId(Context context, String id, String typeId, String columnType, String columnId, String subOrAct, String subCode, String level4, String proId) {
        Intent intent = new Intent(context, VarietyInfoActivity.class);
        intent.putExtra("ContenID", id);
        intent.putExtra("categroyID", typeId);
        intent.putExtra("columType", columnType);
        intent.putExtra("columId", columnId);
        intent.putExtra("subOrAct", subOrAct);
        intent.putExtra("SubCode", subCode);
        intent.putExtra("level4", level4);
        intent.putExtra("proId", proId);
        context.startActivity(intent);
    }

    private void addRecommendSection(VodRecommentBean bean) {
        // The template type serves as the row type; 322 rows come only from loadStarRecommend.
        int pos = bean.getTempletType();
        String title = bean.getData().getTitle().getText();

        switch (pos) {
            default:
                try {
                    if (pos != 322) {
                        addRecommendView(title, bean.getData().getDisneySet().get(0).getInfoList(), pos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Picks the episode to authorize: with a proId, the last episode whose guid matches (index 0
     * if none); otherwise the history episode number, where 0 or no history gives index 0.
     */
    private TvPlayInfoBean.ContentDataBean.VideoSetBean getCurrentVideoSet() {
        int j = 0;
        if (playInfo.getContentData().getVideoSet() != null && playInfo.getContentData().getVideoSet().size() > 0) {
            videoSets = playInfo.getContentData().getVideoSet();
        }
        if (proId != null && !TextUtils.isEmpty(proId) && !proId.toString().equals("0")) {
            for (int i = 0; i < videoSets.size(); i++) {
                if (videoSets.get(i).getGuid().equals(proId)) {
                    j = i;
                }
            }
            currentNum = videoSets.get(j).getNum();

        } else {
            // A missing history row counts as episode number 0.
            HistoryBean history = DbManager.getInstance().getHistoryRepository().findHistoryByProgram(contentId);
            currentNum = history == null ? 0 : history.getCurrentNum();
            if (currentNum == 0) {
                j = 0;
            } else if (currentNum <= -1 || currentNum > videoSets.size() || videoSets.get(currentNum - 1).getNum() != currentNum) {
                for (int i = 0; i < playInfo.getContentData().getVideoSet().size(); i++) {
                    j = i;
                    if (playInfo.getContentData().getVideoSet().get(j).getNum() == currentNum && (j + 1) <= playInfo.getContentData().getVideoSet().size()) {
                        return playInfo.getContentData().getVideoSet().get(j);
                    }
                }
            } else {
                // Fast path: episode numbers run 1, 2, 3…, so number 5 is index 4.
                j = currentNum - 1;
            }
        }
        return playInfo.getContentData().getVideoSet().get(j);
    }

    /**
     * Builds the episode grid for the current group, picks the starting episode as
     * getCurrentVideoSet does, prepares it, and wires click and focus handlers; initRangeList
     * relies on the state it leaves.
     */
    public void initNumList(int page) {
        gridLayoutManager = new MyGrideLayoutManager(this, 3, 1, false);
        gridLayoutManager.setScrollEnabled(false);
        numRecyclerView.setLayoutManager(gridLayoutManager);
        numAdapter = new VarietyNumAdapter(this, videoSets, page, numRecyclerView, gridLayoutManager, templetType);
        numAdapter.hasStableIds();
        int j = 0;
        try {
            if (proId != null && !TextUtils.isEmpty(proId) && !proId.toString().equals("0")) {
                for (int i = 0; i < videoSets.size(); i++) {
                    if (videoSets.get(i).getGuid().equals(proId)) {
                        j = i;
                    }
                }
                currentNum = videoSets.get(j).getNum();
                numAdapter.setSelectedNum(currentNum);
            } else {
                // With no history row the chained call throws, and the catch below falls back to
                // the first episode.
                currentNum = DbManager.getInstance().getHistoryRepository().findHistoryByProgram(contentId).getCurrentNum();
                numAdapter.setSelectedNum(currentNum);
                if (currentNum <= -1 || currentNum > videoSets.size() || videoSets.get(currentNum - 1).getNum() != currentNum) {
                    for (int i = 0; i < playInfo.getContentData().getVideoSet().size(); i++) {
                        j = i;
                        if (playInfo.getContentData().getVideoSet().get(j).getNum() == currentNum && (j + 1) <= playInfo.getContentData().getVideoSet().size()) {
                            i = j;
                            break;
                        }
                    }
                } else {
                    j = currentNum - 1;
                }
                numAdapter.setSelectedNum(currentNum);
            }
            // The chosen index is stored before preparePlayback, which reads it back.
            playInfo.setCurNumberIndex(j);
            playInfoNumView.setText(videoSets.get(j).getCaption());
            updateAuthByPosition(currentNum);
            preparePlayback(playInfo.getContentData().getVideoSet().get(j).getMediaId());
        } catch (Exception e) {
            // Fallback for any failure above: select and prepare the first episode and reset j for
            // the focus math below.
            currentNum = videoSets.get(0).getNum();
            numAdapter.setSelectedNum(videoSets.get(0).getNum());
            playInfoNumView.setText(videoSets.get(0).getCaption());
            updateAuthByPosition(currentNum);
            playInfo.setCurNumberIndex(0);
            preparePlayback(playInfo.getContentData().getVideoSet().get(0).getMediaId());

            e.printStackTrace();
            j = 0;
        }

        numAdapter.setOnRangeChangeListener((recyclerView, position1) -> {
            rangePage = position1;
            return playInfo.getCurNumberIndex() / 6;
        });
        updateNumSelection(playInfo.getCurNumberIndex() / 6);
        // Focus column within the group: index 8 gives 8 % 6 = 2, the third cell of the top row.
        numFocusIndex = j % 6;
        guId = playInfo.getContentData().getVideoSet().get(playInfo.getCurNumberIndex()).getGuid();
        mediaId = playInfo.getContentData().getVideoSet().get(playInfo.getCurNumberIndex()).getMediaId();

        numAdapter.notifyItemRangeChanged(0, 6);

        numRecyclerView.setAdapter(numAdapter);
        updateLayoutParams();
        numAdapter.setOnRangeChangeListener((recyclerView, position) -> {
            rangePage = position;
            return 0;
        });
        // Picking a cell pauses the preview, saves a zero-position record for the old episode,
        // prepares the new one, then opens the order page or enters full screen.
        numAdapter.setOnItemClickListener(position -> {
            AppLogger.debug("hexi,去掉支付背景");
            mediaControlView.hidePayBg();
            savePlayRecord(true);
            numAdapter.resetTextColors();
            try {
                if (mediaPlayer != null && mediaControlView.isPrepared() && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    pausedByFocus = true;
                } else {
                    handler.removeMessages(0);
                }
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            }
            // Absolute index is page * 6 + cell: page 2, cell 4 gives index 16.
            numAdapter.setSelectedNum(videoSets.get(numAdapter.getCurrentPage() * 6 + position).getNum());
            playInfoNumView.setText(videoSets.get(numAdapter.getCurrentPage() * 6 + position).getCaption());
            playInfo.setCurNumberIndex(numAdapter.getCurrentPage() * 6 + position);
            preparePlayback(videoSets.get(numAdapter.getCurrentPage() * 6 + position).getMediaId());
            currentNum = videoSets.get(numAdapter.getCurrentPage() * 6 + position).getNum();
            updateAuthByPosition(currentNum);
            if (checkNeedPay(currentNum)) {
                // Stores the episode number here, while onClick later uses pendingNum as an index
                // into videoSets.
                pendingNum = currentNum;
                openOrderPage(false);
            } else {
                enterFullScreen();
            }

        });

        numAdapter.setmOnItemFocusChangeListener((view, position, viewType, rowCount) -> {
            InnerMarqueeTextView tv = (InnerMarqueeTextView) view.findViewById(R.id.variety_date);
            if (viewType) {
                if (tv != null) {
                    tv.setMarquee(true);
                }
                numFocusIndex = position;

                // Keeps the range strip on the focused episode's group: index 50 gives range 9 on
                // strip page 1.
                final int currentPos = numAdapter.getCurrentPage() * 6 + position;

                rangeAdapter.setPageIndex(currentPos / 42);
                rangeAdapter.setCurrentPage((currentPos / 6) + 1);
                rangeAdapter.rangeChangeListener.onRangeChange(0, currentPos / 42);
                rangeAdapter.notifyItemRangeChanged(0, 7);
                recommendFocusIndex = -1;
                updateLayoutParams();
            } else {
                if (tv != null) {
                    tv.setMarquee(false);
                }
            }
        });
    }

    /**
     * Sizes the episode area from the episode and range counts; it reads numAdapter, so it may run
     * only after initNumList created it.
     */
    public void updateLayoutParams() {
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftIcon.getLayoutParams();

        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightIcon.getLayoutParams();
        RelativeLayout.LayoutParams recycleLayoutParams = (RelativeLayout.LayoutParams) recycleLayout.getLayoutParams();
        RelativeLayout.LayoutParams numRecycleParams = (RelativeLayout.LayoutParams) numRecyclerView.getLayoutParams();
        RelativeLayout.LayoutParams numRangeRecycleParams = (RelativeLayout.LayoutParams) numRangeRecyclerView.getLayoutParams();
        leftParams.leftMargin = DisplayUtil.dpToPxInt(20);
        rightParams.rightMargin = DisplayUtil.dpToPxInt(20);

        recycleLayoutParams.width = DisplayUtil.dpToPxInt(1267);

        numRecycleParams.width = DisplayUtil.dpToPxInt(1220);
        numRangeRecycleParams.width = DisplayUtil.dpToPxInt(1240);
        // Three or fewer cells on the page means one row, so the arrows sit at 480 dp instead of
        // 530 dp.
        if (numAdapter.getItemCount() <= 3) {
            leftParams.topMargin = DisplayUtil.dpToPxInt(480);
            rightParams.topMargin = DisplayUtil.dpToPxInt(480);
        } else {
            leftParams.topMargin = DisplayUtil.dpToPxInt(530);
            rightParams.topMargin = DisplayUtil.dpToPxInt(530);
        }

        leftIcon.setLayoutParams(leftParams);
        rightIcon.setLayoutParams(rightParams);

        // Cases: up to 3 episodes in one range gives a 160 dp area, 4 to 6 gives 260 dp (range
        // strip and arrows hidden), several ranges with one row gives 220 dp, with two rows 320
        // dp.
        if (rangeNums.size() <= 1 && videoSets.size() <= 3) {
            recycleLayoutParams.height = DisplayUtil.dpToPxInt(160);
            numRangeRecyclerView.setVisibility(View.GONE);
            leftIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);

        }

        if (rangeNums.size() <= 1 && videoSets.size() <= 6 && videoSets.size() > 3) {
            recycleLayoutParams.height = DisplayUtil.dpToPxInt(260);
            numRangeRecyclerView.setVisibility(View.GONE);
            leftIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
        }

        if (rangeNums.size() > 1 && numAdapter.getItemCount() <= 3) {
            recycleLayoutParams.height = DisplayUtil.dpToPxInt(220);
            numRecycleParams.height = DisplayUtil.dpToPxInt(130);
            numRangeRecycleParams.topMargin = DisplayUtil.dpToPxInt(140);
            numRangeRecyclerView.setVisibility(View.VISIBLE);
        }

        if (rangeNums.size() > 1 && numAdapter.getItemCount() > 3) {
            recycleLayoutParams.height = DisplayUtil.dpToPxInt(320);
            numRecycleParams.height = DisplayUtil.dpToPxInt(216);
            numRangeRecycleParams.topMargin = DisplayUtil.dpToPxInt(240);
            numRangeRecyclerView.setVisibility(View.VISIBLE);
        }

        numRecyclerView.setLayoutParams(numRecycleParams);
        recycleLayout.setLayoutParams(recycleLayoutParams);
    }

    /**
     * Builds the horizontal range strip; focusing a range switches the episode grid to that group,
     * and losing focus records the position for later refocus.
     */
    public void initRangeList(int page, int isRangeNum) {
        linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setScrollEnabled(false);
        linearLayoutManager.setOrientation(0);
        numRangeRecyclerView.setLayoutManager(linearLayoutManager);
        rangeAdapter = new TvNumRangeAdapter(this, rangeNums, videoSets.size(), page, numRangeRecyclerView, linearLayoutManager, isRangeNum);
        rangeAdapter.hasStableIds();
        rangeAdapter.setPageSize(6);
        numRangeRecyclerView.setAdapter(rangeAdapter);
        rangeAdapter.setOnRangeChangeListener((recyclerView, position) -> {
            rangeIndex = position;
            return 0;
        });
        // Starting strip position comes from the grid state that initNumList left, with the same 6
        // and 42 divisors as elsewhere.
        final int currentPos = numAdapter.getCurrentPage() * 6 + numFocusIndex;

        rangeAdapter.setPageIndex(currentPos / 42);
        rangeAdapter.setCurrentPage((currentPos / 6) + 1);
        rangeAdapter.rangeChangeListener.onRangeChange(0, currentPos / 42);
        rangeAdapter.notifyItemRangeChanged(0, 7);
        rangeAdapter.setmOnItemFocusChangeListener((view, position, viewType, rowCount) -> {
            if (viewType) {
                // seven range entries per page of the range list
                if ((rangeAdapter.getPageIndex() * 7 + position) != numAdapter.getCurrentPage()) {
                    // Absolute group is page * 7 + position: strip page 1, position 2 gives group
                    // 9, episodes 54 to 59; numFocusIndex resets to the first cell.
                    updateNumSelection((rangeAdapter.getPageIndex() * 7 + position));
                    numAdapter.rangeChangeListener.onRangeChange(0, position);
                    numAdapter.notifyItemRangeChanged(0, 6);
                    numFocusIndex = 0;
                    recommendFocusIndex = 0;
                }
                updateLayoutParams();
            } else {
                // Remembered only on focus loss, so message 3 and the up key return to the range
                // last left.
                focusedRangePos = position;
            }
        });

        rangeAdapter.setOnItemClickListener(position -> {
        });
    }

    /**
     * Coming back to the page rebinds the visible preview after 3 seconds and recreates any bus
     * listener that is missing or closed.
     */
    @Override
    protected void onStart() {
        isResumed = true;
        if (mediaControlView.getVisibility() == View.VISIBLE) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 3000);
            mediaControlView.setActivity(this);
            mediaControlView.setJiazaiLayoutVisible(true);
            mediaControlView.setMode(0);
            if (mediaControlView.getWidth() > DisplayUtil.dpToPxInt(1200)) {
                mediaControlView.setFocusable(true);
            } else {
                mediaControlView.setFocusable(false);
            }
        }
        subscribeEvents();
        if (payEventSubscription == null || payEventSubscription.isUnsubscribed()) {
            subscribePayEvent();
        }
        if (destroySubscription == null || destroySubscription.isUnsubscribed()) {
            subscribeDestroyEvent();
        }
        super.onStart();
    }

    private void subscribeEvents() {
        if (playSubscription == null || playSubscription.isUnsubscribed()) {
            // An episode picked from another screen: event.count is the list index and event.name
            // is handed to preparePlayback as the media id.
            playSubscription = RxBus.getInstance().toObservable(StringIntPair.class)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
                        AppLogger.debug("hexi,varietyInfoActivity 回调了下键推荐选集");
                        mediaControlView.hidePayBg();
                        mediaControlView.showPayBg(false);
                        savePlayRecord(true);
                currentNum = playInfo.getContentData().getVideoSet().get(event.count).getNum();
                mediaControlView.setTvPlayBean(playInfo, categoryId, columnType, columnId, level4, 4, playInfo.getContentData().getSrcType());
                // The switch happens only while a player exists; the payment check below runs in
                // either case.
                if (mediaPlayer != null) {
                    releasePlayer();
                    initMediaPlayer();
                    playInfo.setCurNumberIndex(event.count);
                    preparePlayback(event.name);


                    mediaControlView.setFocusable(true);
                    mediaControlView.requestFocus();
                    mediaControlView.setLoadingImages(R.mipmap.xiongmaotou, R.mipmap.play_zhuanquan, 24);
                    isFullScreen = true;
                    leftKeyText.setVisibility(View.INVISIBLE);
                    centerKeyText.setVisibility(View.INVISIBLE);
                    leftIcon.setVisibility(View.INVISIBLE);
                    rightIcon.setVisibility(View.INVISIBLE);
                    // Message 6 confirms full-screen focus 200 ms later, after the controller has
                    // had time to resize.
                    handler.removeMessages(6);
                    handler.sendEmptyMessageDelayed(6, 200);


                    numAdapter.setSelectedNum(currentNum);
                    numAdapter.resetTextColors();
                    playInfoNumView.setText(videoSets.get(event.count).getCaption());
                    try {
                        updateNumSelection(playInfo.getCurNumberIndex() / 6);
                        numAdapter.rangeChangeListener.onRangeChange(0, playInfo.getCurNumberIndex() / 6);
                        numAdapter.notifyItemChanged(0, 6);
                        updateAuthByPosition(videoSets.get(event.count).getNum());
                        // Highlights the current cell, or uses white when it already has focus; a
                        // cell off screen throws and is only logged.
                        TextView tv = (TextView) (gridLayoutManager.findViewByPosition(event.count % 6).findViewById(R.id.variety_date));

                        if (!numRecyclerView.getChildAt(event.count % 6).hasFocus()) {
                            tv.setTextColor(getResources().getColor(R.color.tab_color_click));
                        } else {
                            tv.setTextColor(getResources().getColor(R.color.white));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateLayoutParams();
                    watchStartTime = System.currentTimeMillis();
                }
                // Stored as an index, unlike the item-click path, which stores an episode number.
                pendingNum = event.count;
                if (checkNeedPay(videoSets.get(event.count).getNum())) {
                    // Opening the order page with isEnd true is followed by shrinking the
                    // controller back to the small layout.
                    openOrderPage(true);

                    AppLogger.debug("rowan,VarietyActivity--->mediaControlView.goToSmallVideo();1111111");
                    mediaControlView.goToSmallVideo();
                }
            });
        }

        if (collectSubscription == null || collectSubscription.isUnsubscribed()) {
            // event.flag is taken as the current state, and toggleCollect then asks the server for
            // its opposite.
            collectSubscription = RxBus.getInstance().toObservable(StringBoolPair.class)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
                        isCollected = event.flag;
                        toggleCollect();
                    });
        }

        if (scrollSubscription == null || scrollSubscription.isUnsubscribed()) {
            scrollSubscription = RxBus.getInstance().toObservable(PlayNextEvent.class)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
                        savePlayRecord(true);
                        if (mediaPlayer != null) {

                            releasePlayer();
                            initMediaPlayer();
                            // move on to the episode after the current one, wrapping to the first
                            int index2;
                            // Fast path: number 3 at index 2 means the next index is 3. Otherwise
                            // the list is searched for the number, and the entry after it is
                            // taken.
                            if (currentNum <= 0 || currentNum >= playInfo.getContentData().getVideoSet().size() || playInfo.getContentData().getVideoSet().get(currentNum - 1).getNum() != currentNum) {
                                index2 = 0;
                                for (int index = 0; index < playInfo.getContentData().getVideoSet().size(); index++) {
                                    index2 = index;
                                    if (playInfo.getContentData().getVideoSet().get(index2).getNum() == currentNum && (index2 + 1) < playInfo.getContentData().getVideoSet().size()) {
                                        index2 = index + 1;
                                        currentNum = playInfo.getContentData().getVideoSet().get(index + 1).getNum();
                                        break;
                                    }
                                    // If the number is last or missing, currentNum becomes 1 and
                                    // index2 ends at 0, so playback restarts at the first entry.
                                    if (index == playInfo.getContentData().getVideoSet().size() - 1) {
                                        currentNum = 1;
                                    }
                                    index2 = 0;
                                }
                            } else {
                                index2 = currentNum;
                                currentNum = playInfo.getContentData().getVideoSet().get(index2).getNum();
                            }
                            numAdapter.setSelectedNum(currentNum);
                            playInfo.setCurNumberIndex(index2);
                            preparePlayback(playInfo.getContentData().getVideoSet().get(index2).getMediaId());
                            numAdapter.resetTextColors();
                            playInfoNumView.setText(videoSets.get(index2).getCaption());
                            try {
                                updateNumSelection(playInfo.getCurNumberIndex() / 6);
                                numAdapter.rangeChangeListener.onRangeChange(0, playInfo.getCurNumberIndex() / 6);

                                numAdapter.notifyItemRangeChanged(0, 6);
                                TextView tv = (TextView) (gridLayoutManager.findViewByPosition(index2 % 6).findViewById(R.id.variety_date));
                                if (!numRecyclerView.getChildAt(index2 % 6).hasFocus()) {
                                    tv.setTextColor(getResources().getColor(R.color.tab_color_click));
                                } else {
                                    tv.setTextColor(getResources().getColor(R.color.white));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Full-screen focus is restored only when the controller is already
                            // large, with message 6 as a second attempt after 1 second.
                            if (mediaControlView.getWidth() > DisplayUtil.dpToPxInt(1200)) {
                                isFullScreen = true;
                                mediaControlView.setFocusable(true);
                                mediaControlView.setBack(false);
                                mediaControlView.requestFocus();
                                leftKeyText.setVisibility(View.INVISIBLE);
                                centerKeyText.setVisibility(View.INVISIBLE);
                                leftIcon.setVisibility(View.INVISIBLE);
                                rightIcon.setVisibility(View.INVISIBLE);

                                handler.removeMessages(6);
                                handler.sendEmptyMessageDelayed(6, 1000);
                            }
                            mediaControlView.setTvPlayBean(playInfo, categoryId, columnType, columnId, level4, 4, playInfo.getContentData().getSrcType());
                            updateAuthByPosition(videoSets.get(index2).getNum());
                            watchStartTime = System.currentTimeMillis();

                            // Like the episode-picked handler, it stores the index, which onClick
                            // later reads.
                            pendingNum = index2;
                            if (checkNeedPay(videoSets.get(index2).getNum())) {
                                openOrderPage(true);

                                AppLogger.debug("rowan,VarietyActivity--->mediaControlView.goToSmallVideo();");
                                mediaControlView.goToSmallVideo();
                            }
                        }
                        updateLayoutParams();
                    });
        }

        if (exitSubscription == null || exitSubscription.isUnsubscribed()) {
            // A RatingState event saves the position and frees the player.
            exitSubscription = RxBus.getInstance().toObservable(RatingState.class)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(status -> {
                        savePlayRecord(false);
                        releasePlayer();
                    });
        }
        // Adds the bus listeners to the base class's subscriptions as well.
        subscriptions.add(playSubscription);
        subscriptions.add(collectSubscription);
        subscriptions.add(scrollSubscription);
        subscriptions.add(exitSubscription);
    }

    /**
     * Cancels the four bus listeners plus the payment and shutdown listeners; onStart recreates
     * any of them that are closed.
     */
    public void unsubscribeEvents() {
        if (playSubscription != null && !playSubscription.isUnsubscribed()) {
            playSubscription.unsubscribe();
        }
        if (collectSubscription != null && !collectSubscription.isUnsubscribed()) {
            collectSubscription.unsubscribe();
        }
        if (scrollSubscription != null && !scrollSubscription.isUnsubscribed()) {
            scrollSubscription.unsubscribe();
        }
        if (exitSubscription != null && !exitSubscription.isUnsubscribed()) {
            exitSubscription.unsubscribe();
        }
        if (payEventSubscription != null && !payEventSubscription.isUnsubscribed()) {
            payEventSubscription.unsubscribe();
        }
        if (destroySubscription != null && !destroySubscription.isUnsubscribed()) {
            destroySubscription.unsubscribe();
        }
    }

    /**
     * Stretches the controller to the whole screen with no margins, hands it focus and the
     * full-screen loading images, and records the "player" path start.
     */
    public void enterFullScreen() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mediaControlView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.setMargins(0, 0, 0, 0);
        mediaControlView.setLayoutParams(params);
        mediaControlView.setFocusable(true);
        mediaControlView.setBack(false);
        mediaControlView.requestFocus();
        mediaControlView.showGuide();
        mediaControlView.setFullScreen(true);
        isFullScreen = true;
        leftKeyText.setVisibility(View.INVISIBLE);
        centerKeyText.setVisibility(View.INVISIBLE);
        leftIcon.setVisibility(View.INVISIBLE);
        rightIcon.setVisibility(View.INVISIBLE);
        mediaControlView.setLoadingImages(R.mipmap.xiongmaotou, R.mipmap.play_zhuanquan, 24);
        fullScreenStartTime = System.currentTimeMillis();
        DataCollector.getInstance().recordPath("player", contentId, 0L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.media_bg1:
            case R.id.rl_full_screen:
                try {
                    // The payment check uses videoSets[pendingNum]; if an exception occurs it is
                    // only logged and full screen is not entered.
                    if (checkNeedPay(videoSets.get(pendingNum).getNum())) {
                        openOrderPage(false);
                        break;
                    }
                    enterFullScreen();
                } catch (Exception e) {
                    AppLogger.debug("hexi,点击全屏发生异常：" + e.toString());
                }
                break;
            case R.id.fl_content:
                // isResumed false makes a late message 0 pause rather than play while the
                // description page is open; the player is then released.
                isResumed = false;
                try {
                    savePlayRecord(false);
                    DescriptionActivity.start(this, playInfo.getContentData().getName(), playInfo.getContentData().getDescription());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                releasePlayer();
                break;
            case R.id.rl_buy:
                // When authState is "0" a toast reports the content as already ordered instead of
                // opening the order page.
                if (authState.equals("0")) {
                    ToastUtil.showShort("已订购，请直接播放");
                } else {
                    openOrderPage(false);
                }
                break;
            case R.id.rl_collect:
                if (playInfo != null && playInfo.getContentData() != null) {
                    toggleCollect();
                }
                break;
        }
    }

    /**
     * Starts the order page with request code 0 and its result handled in onActivityResult;
     * isPause is sent as the "isEnd" extra.
     */
    private void openOrderPage(boolean isPause) {
        Intent intent = new Intent(VarietyInfoActivity.this, OrderActivity.class);
        intent.putExtra(AppConfig.exTypeKey, 2);
        intent.putExtra(AppConfig.exProductKey, (Serializable) productGroups);
        intent.putExtra(AppConfig.payOrderContentNameKey, playInfo.getContentData().getName());
        intent.putExtra(AppConfig.payOrderPicKey, playInfo.getContentData().getVerticalPic());
        intent.putExtra("isEnd", isPause);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Watch time is added up only while a player exists.
        isResumed = false;
        if (mediaPlayer != null) {
            saveWatchTime();
        }
    }

    /**
     * Sends the opposite of isCollected to the server and, on success, flips the icon, label and
     * content flag, then mirrors the change in the local favorites table.
     */
    private void toggleCollect() {
        CollectParam param = new CollectParam();
        param.CategroyId = categoryId;
        try {
            // The last episode's caption serves as the update number; an empty list throws and the
            // field is left unset.
            param.UpdataNum = "" + videoSets.get(videoSets.size() - 1).getCaption();
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.Count = "" + playInfo.getContentData().getCount();
        param.code = contentId;
        // The server request always sends live type 0, while saveCollection stores the liveType
        // field.
        param.liveType = 0;
        param.userId = DeviceInfo.getBroadbandAccount();
        param.isColType = !isCollected;
        param.ColumType = columnType;
        param.ColumId = columnId;
        param.Level4 = level4;
        param.SrcType = "4";
        Subscription como = DataRepository.getInstance().getApi().updateCollectViewState(param)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<String>() {

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (!isCollected) {
                            isCollected = true;
                            collectIcon.setImageResource(R.mipmap.vodplayer_collected);
                            collectText.setText(R.string.collected);
                            // With AppConfig.logEnabled, adding a favorite is also reported to
                            // RHLogger and DataCollector; removing one is not.
                            if (AppConfig.logEnabled) {
                                AppLogger.debug("DataCollect, makepoint start by Zhao Lei");
                                String id = "0";
                                RHLogger.getInstance().fav(id , contentId);
                                AppLogger.debug("DataCollect, makepoint end by Zhao Lei");
                                DataCollector.getInstance().recordFavorite(contentId);
                            }
                        } else {
                            isCollected = false;
                            collectIcon.setImageResource(R.mipmap.vodplayer_collect);
                            collectText.setText(R.string.collection);
                        }
                        playInfo.getContentData().setIsCollection(isCollected);
                        saveCollection(isCollected);
                    }

                    @Override
                    public void onFailed(Integer code, String message) {

                        // isCollected is still the old value here, so it picks the add or remove
                        // message.
                        if (!isCollected) {
                            ToastUtil.showLong("收藏失败!ErrorCode:" + code);
                        } else {
                            ToastUtil.showLong("取消收藏失败!ErrorCode:" + code);
                        }
                    }
                }));
        subscriptions.add(como);
    }

    /**
     * The local copy is written on add and deleted on remove.
     */
    private void saveCollection(boolean isCollect) {
        VodCollectionBean collectionBean = new VodCollectionBean();
        collectionBean.setColumId(columnId);
        collectionBean.setColumType(columnType);
        collectionBean.setCode(contentId);
        collectionBean.setVerticalPic(playInfo.getContentData().getVerticalPic());
        collectionBean.setHorizontalPic(playInfo.getContentData().getHorizontalPic());
        collectionBean.setCategroyId(categoryId);
        collectionBean.setIsColType(isCollect);
        collectionBean.setLiveType(liveType);
        collectionBean.setLevel4(level4);
        collectionBean.setCount("" + playInfo.getContentData().getCount());
        collectionBean.setName(playInfo.getContentData().getName());
        collectionBean.setSrcType(playInfo.getContentData().getSrcType());
        try {
            collectionBean.setUpdataNum("" + videoSets.get(videoSets.size() - 1).getCaption());
        } catch (Exception e) {
            e.printStackTrace();

        }
        collectionBean.setUserId(DeviceInfo.getBroadbandAccount());
        if (isCollect) {
            DbManager.getInstance().getVodRepository().saveVodCollection(collectionBean);
        } else {
            DbManager.getInstance().getVodRepository().deleteVodCollection(collectionBean);
        }
    }

    /**
     * Focus on the preview poster, the description frame or the phone-free text shows the preview
     * and resumes playback paused by focus; a player that is not yet prepared is rebound through
     * message 0 after 3 seconds.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.media_bg1:
                if (hasFocus) {
                    recommendFocusIndex = -2;
                    mediaControlView.setVisibility(View.VISIBLE);
                    // The arrows appear only in the small layout with more than six episodes, that
                    // is, with more than one group.
                    if (!isFullScreen && videoSets != null && videoSets.size() > 6) {
                        leftIcon.setVisibility(View.VISIBLE);
                        rightIcon.setVisibility(View.VISIBLE);
                    }
                    if (pausedByFocus) {
                        pausedByFocus = false;
                        if (mediaPlayer != null && mediaControlView.isPrepared()) {
                            startPlayer();
                        } else {
                            handler.removeMessages(0);
                            handler.sendEmptyMessageDelayed(0, 3000);
                            mediaControlView.setActivity(this);
                            mediaControlView.setJiazaiLayoutVisible(true);
                            mediaControlView.setMode(0);
                            mediaControlView.setFocusable(false);
                        }
                    }
                    leftKeyText.setVisibility(View.VISIBLE);
                    centerKeyText.setVisibility(View.VISIBLE);
                    // Key hints show for 5 seconds; message 1 hides them.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 5000);
                    mediaBg.setVisibility(View.VISIBLE);
                } else {
                    mediaBg.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_full_screen:
                playInfoNumView.setMarquee(hasFocus);
                if (hasFocus) {
                    recommendFocusIndex = -2;
                    ViewScaleAnimator.getInstance().scaleUp(fullScreenRoot, 1.1f, 1.15f);
                } else {
                    ViewScaleAnimator.getInstance().scaleDown(fullScreenRoot, 1.1f, 1.15f);
                }
                contentFrame.setFocusable(true);
                fullScreenRoot.bringToFront();
                // Pending refocus messages are cancelled so a delayed message 3 or 4 does not pull
                // focus off this button.
                handler.removeMessages(3);
                handler.removeMessages(4);
                break;
            case R.id.fl_content:


                if (hasFocus) {
                    recommendFocusIndex = -2;
                    // Grows the frame to 107% wide and 115% high around its center; fill-after
                    // keeps the scale until the reverse animation.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.07f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    contentFrame.startAnimation(scaleAnimation);
                    scaleAnimation.setDuration(100);
                    scaleAnimation.setFillAfter(true);
                    contentFrame.bringToFront();
                    mediaControlView.setVisibility(View.VISIBLE);
                    if (!isFullScreen && videoSets != null && videoSets.size() > 6) {
                        leftIcon.setVisibility(View.VISIBLE);
                        rightIcon.setVisibility(View.VISIBLE);
                    }
                    if (pausedByFocus) {
                        pausedByFocus = false;
                        if (mediaPlayer != null && mediaControlView.isPrepared()) {
                            startPlayer();
                        } else {
                            handler.removeMessages(0);
                            handler.sendEmptyMessageDelayed(0, 3000);
                            mediaControlView.setActivity(this);
                            mediaControlView.setJiazaiLayoutVisible(true);
                            mediaControlView.setMode(0);
                            mediaControlView.setFocusable(false);
                        }
                    }
                    descView.setTextColor(getResources().getColor(R.color.colorWhite));
                    moreInfoView.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.07f, 1.0f, 1.15f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    contentFrame.startAnimation(scaleAnimation);
                    scaleAnimation.setDuration(100);
                    scaleAnimation.setFillAfter(true);
                    contentFrame.bringToFront();
                    descView.setTextColor(getResources().getColor(R.color.colorBlackOrGray_Text));
                    moreInfoView.setTextColor(getResources().getColor(R.color.colorBlackOrGray_Text));
                }
                break;
            case R.id.rl_buy:
                if (buyLayout != null) {
                    if (hasFocus) {
                        recommendFocusIndex = 0;
                        ViewScaleAnimator.getInstance().scaleUp(buyLayout, 1.15f);
                        // Focusing the buy button opens the phone-free panel in its collapsed
                        // form; losing focus hides it.
                        updatePhoneFreeLayout(true);
                    } else {
                        ViewScaleAnimator.getInstance().scaleDown(buyLayout, 1.15f);
                        updatePhoneFreeLayout(false);
                    }
                    buyLayout.bringToFront();
                }
                break;
            case R.id.text_phone_free:
                if (hasFocus) {
                    recommendFocusIndex = -2;
                    mediaControlView.setVisibility(View.VISIBLE);
                    if (!isFullScreen && videoSets != null && videoSets.size() > 6) {
                        leftIcon.setVisibility(View.VISIBLE);
                        rightIcon.setVisibility(View.VISIBLE);
                    }
                    if (pausedByFocus) {
                        pausedByFocus = false;
                        if (mediaPlayer != null && mediaControlView.isPrepared()) {
                            startPlayer();
                        } else {
                            handler.removeMessages(0);
                            handler.sendEmptyMessageDelayed(0, 3000);
                            mediaControlView.setActivity(this);
                            mediaControlView.setJiazaiLayoutVisible(true);
                            mediaControlView.setMode(0);
                            mediaControlView.setFocusable(false);
                        }
                    }
                    phoneFreeFocusView.setVisibility(View.VISIBLE);
                } else {
                    phoneFreeFocusView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_collect:
                if (hasFocus) {
                    recommendFocusIndex = -2;
                    ViewScaleAnimator.getInstance().scaleUp(collectLayout, 1.15f);
                } else {
                    ViewScaleAnimator.getInstance().scaleDown(collectLayout, 1.15f);
                }
                contentFrame.setFocusable(true);
                collectLayout.bringToFront();
                handler.removeMessages(3);
                handler.removeMessages(4);
                break;
        }

    }

    /**
     * Down on the buy button expands the panel (core visible, focused background); up collapses it
     * but keeps the panel shown.
     */
    private void togglePhoneFree(boolean isShow) {
        if (isShow) {
            phoneFreeLayout.setVisibility(View.VISIBLE);
            coreLayout.setVisibility(View.VISIBLE);
            phoneFreeView.setBackground(getResources().getDrawable(R.drawable.phone_free));
            phoneFreeShown = true;
        } else {
            phoneFreeView.setBackground(getResources().getDrawable(R.drawable.phone_free_unfocus));
            coreLayout.setVisibility(View.GONE);
            phoneFreeLayout.setVisibility(View.VISIBLE);
            phoneFreeShown = false;
        }
    }

    /**
     * Returns the controller to the small 586 × 364 dp preview at 73, 44 dp, reports the
     * full-screen duration, and moves both lists and the strip back to the current episode.
     */
    public void exitFullScreen() {
        exitedByBack = false;
        fullScreenEndTime = System.currentTimeMillis();
        // The "player" path is recorded with its duration and then removed.
        long serviceTime = fullScreenEndTime - fullScreenStartTime;
        DataCollector.getInstance().recordPath("player", contentId, serviceTime);
        DataCollector.getInstance().removePath("player");

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mediaControlView.getLayoutParams();
        params.width = DisplayUtil.dpToPxInt(586);
        params.height = DisplayUtil.dpToPxInt(364);
        params.setMargins(DisplayUtil.dpToPxInt(73), DisplayUtil.dpToPxInt(44), 0, 0);
        mediaControlView.setLoadingImages(R.mipmap.jiazaibg, R.mipmap.quanquan, 18);
        mediaBg1.requestFocus();
        mediaControlView.setLayoutParams(params);
        mediaControlView.removeHideCallbacks();
        mediaControlView.clearFocus();
        mediaControlView.setFocusable(false);
        mediaBg1.requestFocus();
        isFullScreen = false;
        mediaControlView.setFullScreen(false);
        AppLogger.debug("hexi,大屏退小屏，显示购买后继续观看");
        // Past the free preview time, the controller shows its purchase background in the small
        // view.
        if (mediaControlView.isOverFreeTime()) {
            mediaControlView.showPayBg(true);
        }
        if (!isFullScreen && videoSets != null && videoSets.size() > 6) {
            leftIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
        }
        // Example: index 20 puts the grid on group 3, focus cell 2, strip range 4 on page 0.
        int currentPos = playInfo.getCurNumberIndex();
        updateNumSelection(currentPos / 6);
        numFocusIndex = currentPos % 6;
        numAdapter.notifyItemRangeChanged(0, 6);

        rangeAdapter.setPageIndex(currentPos / 42);
        rangeAdapter.setCurrentPage((currentPos / 6) + 1);
        rangeAdapter.rangeChangeListener.onRangeChange(0, currentPos / 42);
        rangeAdapter.notifyItemRangeChanged(0, 7);
        updateLayoutParams();
    }

    /**
     * Back first leaves full screen; from the small view it saves the position, stops the
     * heartbeat task, clears handler work and finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                if (isFullScreen) {
                    exitFullScreen();
                } else {
                    // Tells onStop that savePlayRecord already ran.
                    exitedByBack = true;
                    handler.removeMessages(0);
                    savePlayRecord(false);
                    DataCollector.getInstance().stopHeartTask(true);

                    handler.removeMessages(0);
                    handler.removeCallbacksAndMessages(null);
                    finish();
                    if (mediaPlayer != null) {
                        saveWatchTime();
                    }
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Reports the episode position to the server and, on success, writes local history; with
     * isRelease true it stores position 0 and does not need a prepared player.
     */
    private void savePlayRecord(boolean isRelease) {
        try {
            if (mediaPlayer != null && playInfo != null) {
                if (isRelease) {
                    position = 0;
                } else {
                    // A player that is not prepared has no position, so nothing is saved.
                    if (!mediaControlView.isPrepared()) {
                        return;
                    }
                    try {
                        position = (int) mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                total = (int) mediaControlView.getTotal();
                PlayRecParam recParam = new PlayRecParam();
                recParam.categroyId = categoryId;
                recParam.programCode = mediaId;
                recParam.liveType = liveType;
                recParam.userId = DeviceInfo.getBroadbandAccount();
                recParam.playTime = position;
                recParam.duration = total;
                recParam.columType = columnType;
                recParam.columId = columnId;
                try {
                    recParam.UpdataNum = "" + videoSets.get(videoSets.size() - 1).getCaption();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                recParam.Count = "" + playInfo.getContentData().getCount();
                recParam.currentNum = videoSets.get(playInfo.getCurNumberIndex()).getNum();
                recParam.ShowName = playInfo.getContentData().getName() + videoSets.get(playInfo.getCurNumberIndex()).getCaption();
                recParam.guId = guId;

                recParam.mediaId = mediaId;
                recParam.level4 = level4;
                recParam.SrcType = "4";
                // Both fields hold mediaId, so the report is sent whenever the current media id is
                // not empty.
                if (!TextUtils.isEmpty(recParam.mediaId) && !TextUtils.isEmpty(recParam.programCode)) {
                    historyRecordSubscription = DataRepository.getInstance().getApi().reportPlayRecord(recParam)
                            .compose(SchedulerTransformers.beanTransformer())
                            .subscribe(new CallbackSubscriber(new ResultListener<String>() {
                                @Override
                                public void onDone() {

                                }

                                @Override
                                public void onSuccess(String data) {
                                    saveHistory(isRelease);

                                    if (historyRecordSubscription.isUnsubscribed()) {
                                        historyRecordSubscription.unsubscribe();
                                    }
                                }

                                @Override
                                public void onFailed(Integer code, String message) {
                                    try {
                                        if (historyRecordSubscription.isUnsubscribed()) {
                                            historyRecordSubscription.unsubscribe();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }));

                    // The end-of-play bean is handed to the controller right away, without waiting
                    // for the report's result.
                    if (playInfo != null) {
                        VodEndBean endBean = new VodEndBean();
                        endBean.sourceCode = contentId;
                        endBean.programType = "1";
                        endBean.programName = playInfo.getContentData().getName();
                        endBean.episode = videoSets.get(playInfo.getCurNumberIndex()).getNum()+"";
                        endBean.board = columnId + "";
                        endBean.category = categoryId + "";
                        endBean.subOrAct = subOrAct;
                        endBean.typeCode = subCode;
                        // Lengths are whole minutes: 1,800,000 ms gives "30".
                        endBean.contentLen = total / 60000 + "";
                        endBean.beginTime = vodStartBean2.beginTime;
                        long avaiLen = System.currentTimeMillis() - mediaControlView.getStartWatchTime();
                        endBean.avaiLen = (avaiLen / 60000) + "";
                        // Complete only when the saved position equals a non-zero duration.
                        if (position == total && position != 0) {

                            endBean.isComplete = "1";
                        } else {
                            endBean.isComplete = "0";
                        }
                        mediaControlView.setVodEndBean(endBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the history row that getCurrentVideoSet and initNumList read back through the current
     * episode number.
     */
    public void saveHistory(boolean isRelease) {
        TvPlayInfoBean.ContentDataBean dataBean = playInfo.getContentData();
        HistoryBean historyBean = new HistoryBean();
        // The last caption is the update number; an empty episode list would make this throw.
        historyBean.setUpdataNum("" + videoSets.get(videoSets.size() - 1).getCaption());

        historyBean.setCount("" + playInfo.getContentData().getCount());
        historyBean.setVerticalPic(dataBean.getVerticalPic());
        historyBean.setProgramCode(mediaId);
        historyBean.setLiveType(liveType);
        historyBean.setSrcType(dataBean.getSrcType());
        historyBean.setHorizontalPic(dataBean.getHorizontalPic());

        if (isRelease) {
            historyBean.setPlayTime(0);
        } else {
            historyBean.setPlayTime(position);
        }
        historyBean.setDuration(total);
        historyBean.setCategroyId(categoryId);
        historyBean.setCurrentNum(videoSets.get(playInfo.getCurNumberIndex()).getNum());
        historyBean.setName(dataBean.getName());
        historyBean.setLevel4(level4);
        historyBean.setShowName(playInfo.getContentData().getName() + "第" + videoSets.get(playInfo.getCurNumberIndex()).getCaption());
        historyBean.setColumType(columnType);
        historyBean.setColumId(columnId);
        DbManager.getInstance().getHistoryRepository().saveHistory(historyBean);
        try {
            // Blocks the calling thread for 500 ms before posting SearchState; an interrupt skips
            // the post.
            Thread.sleep(500);
            RxBus.getInstance().post(new SearchState());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the D-pad before the focused view sees it; keys not consumed here fall through to
     * the default dispatch at the end.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Down on the buy button expands the phone-free panel; up collapses it only when it is
            // expanded.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && buyLayout.hasFocus()) {
                togglePhoneFree(true);
                return true;

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && buyLayout.hasFocus() && phoneFreeShown) {
                togglePhoneFree(false);
                return true;

            }
        }

        // The episode title is enlarged and turned white while either episode list has focus.
        if (numRangeRecyclerView.hasFocus() || numRecyclerView.hasFocus()) {
            titleView.setTextColor(getResources().getColor(R.color.white));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        } else {
            titleView.setTextColor(getResources().getColor(R.color.colorTextNormal));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
        // With the controller focused (full screen) every remaining key goes straight to it.
        if (mediaControlView.hasFocus()) {
            return super.dispatchKeyEvent(event);
        }

        if (buyLayout.hasFocus() || collectLayout.hasFocus() || fullScreenLayout.hasFocus() || mediaBg1.hasFocus()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (videoSets.size() > 0) {
                        // From the top buttons, down returns to the remembered cell only if it is
                        // in the top row; otherwise the first cell gets focus.
                        if (numFocusIndex == -1 || numFocusIndex % 6 >= 3) {
                            numRecyclerView.getChildAt(0).requestFocus();
                        } else {
                            try {
                                numRecyclerView.getChildAt(numFocusIndex).requestFocus();
                            } catch (Exception e) {
                                numRecyclerView.getChildAt(0).requestFocus();
                                e.printStackTrace();
                            }
                        }
                    }
                    return true;
                }
            }
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (videoSets.size() > 0) {
                try {
                    if (numRecyclerView.hasFocus()) {
                        if (numRangeRecyclerView.getVisibility() == View.VISIBLE) {
                            // From the bottom row, down goes to the range for the current group:
                            // page 2, cell 4 gives ((2 * 6 + 4) / 6) % 7 = 2.
                            if (numFocusIndex >= 3 && numFocusIndex <= 6) {
                                recommendFocusIndex=-1;
                                numRangeRecyclerView.getChildAt(((numAdapter.getCurrentPage() * 6 + numFocusIndex) / 6) % 7).requestFocus();
                                return true;
                            } else if (numFocusIndex < 3 && numFocusIndex >= 0) {
                                // A one-row grid (under 150 dp) also hands down to the range
                                // strip; a two-row grid lets the default move reach the bottom
                                // row.
                                if (numRecyclerView.getHeight() < DisplayUtil.dpToPxInt(150)) {
                                    numRangeRecyclerView.getChildAt(((numAdapter.getCurrentPage() * 6 + numFocusIndex) / 6) % 7).requestFocus();
                                    return true;
                                }
                                recommendFocusIndex=-1;
                            }
                        } else {
                            // With the strip hidden, down from the last row enters the first
                            // recommendation row; with no rows it is swallowed.
                            if ((numFocusIndex >= 3 && numFocusIndex <= 6) || (numFocusIndex < 3 && numFocusIndex >= 0 && numAdapter.getItemCount() <= 3)) {
                                if (recommendViews.size() > 0) {
                                    recommendFocusIndex = 1;
                                    scrollRoot.smoothScrollTo(0, recommendContainer.getTop());
                                    // Each row remembers its last focused item; subtracting the
                                    // first visible position gives the child index to focus.
                                    int firstVisiblePosition = recommendViews.get(0).layoutManager.findFirstVisibleItemPosition();
                                    if (recommendViews.get(0).recyclerView.getChildAt(recommendViews.get(0).lastFocusPosition - firstVisiblePosition) != null) {
                                        recommendViews.get(0).recyclerView.getChildAt(recommendViews.get(0).lastFocusPosition - firstVisiblePosition).requestFocus();
                                        for (int j = 0; j < recommendViews.size(); j++) {
                                            recommendViews.get(j).selectedPosition = -1;
                                        }
                                    }
                                    // Leaving the top area hides the preview and pauses it,
                                    // marking the pause so the way back up resumes it.
                                    mediaControlView.setVisibility(View.INVISIBLE);
                                    leftIcon.setVisibility(View.INVISIBLE);
                                    rightIcon.setVisibility(View.INVISIBLE);
                                    if (mediaPlayer != null && mediaControlView.isPrepared() && mediaPlayer.isPlaying()) {
                                        mediaPlayer.pause();
                                        pausedByFocus = true;
                                    } else {
                                        handler.removeMessages(0);
                                    }
                                    return true;
                                } else {
                                    return true;
                                }
                            }
                        }
                    } else if (numRangeRecyclerView.hasFocus()) {
                        if (recommendViews.size() > 0) {
                            recommendFocusIndex = 1;
                            scrollRoot.smoothScrollTo(0, recommendContainer.getTop());
                            int firstVisiblePosition = recommendViews.get(0).layoutManager.findFirstVisibleItemPosition();
                            if (recommendViews.get(0).recyclerView.getChildAt(recommendViews.get(0).lastFocusPosition - firstVisiblePosition) != null) {
                                recommendViews.get(0).recyclerView.getChildAt(recommendViews.get(0).lastFocusPosition - firstVisiblePosition).requestFocus();
                                for (int j = 0; j < recommendViews.size(); j++) {
                                    recommendViews.get(j).selectedPosition = -1;
                                }
                            }
                            mediaControlView.setVisibility(View.INVISIBLE);
                            leftIcon.setVisibility(View.INVISIBLE);
                            rightIcon.setVisibility(View.INVISIBLE);
                            if (mediaPlayer != null && mediaControlView.isPrepared() && mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                pausedByFocus = true;
                            } else {
                                handler.removeMessages(0);
                            }
                            return true;
                        } else {
                            return true;
                        }
                    } else {
                        // Inside the recommendation area, down moves to the next row:
                        // recommendFocusIndex 1 becomes 2 and row 1 gets focus.
                        if (recommendFocusIndex < recommendViews.size() && recommendFocusIndex >= 0 && recommendViews.size() > 0) {
                            recommendFocusIndex++;
                            int curRecommendIndex = recommendFocusIndex - 1;
                            if (curRecommendIndex < recommendViews.size() && curRecommendIndex > 0) {
                                int firstVisiblePosition = recommendViews.get(curRecommendIndex).layoutManager.findFirstVisibleItemPosition();
                                if (recommendViews.get(curRecommendIndex).recyclerView.getChildAt(recommendViews.get(curRecommendIndex).lastFocusPosition - firstVisiblePosition) != null) {
                                    recommendViews.get(curRecommendIndex).recyclerView.getChildAt(recommendViews.get(curRecommendIndex).lastFocusPosition - firstVisiblePosition).requestFocus();
                                    scrollRoot.smoothScrollBy(0, recommendViews.get(curRecommendIndex).getBottom());
                                    return true;
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN && videoSets.size() > 0) {
            try {
                if (numRecyclerView.hasFocus()) {
                    // Up from the top row returns to the buy button if shown, otherwise to the
                    // full-screen button, and resumes the preview.
                    if (numFocusIndex >= 0 && numFocusIndex < 3) {
                        recommendFocusIndex = -1;
                        scrollRoot.smoothScrollTo(0, mediaBg.getTop() - DisplayUtil.dpToPxInt(60));
                        if (buyLayout.getVisibility() == View.VISIBLE) {
                            buyLayout.requestFocus();
                        } else {
                            fullScreenRoot.requestFocus();
                        }
                        mediaControlView.setVisibility(View.VISIBLE);
                        if (videoSets != null && videoSets.size() > 6) {
                            leftIcon.setVisibility(View.VISIBLE);
                            rightIcon.setVisibility(View.VISIBLE);
                        }
                        if (pausedByFocus) {
                            pausedByFocus = false;
                            if (mediaPlayer != null && mediaControlView.isPrepared()) {
                                startPlayer();
                            } else {
                                handler.removeMessages(0);
                                handler.sendEmptyMessageDelayed(0, 3000);
                                mediaControlView.setActivity(this);
                                mediaControlView.setJiazaiLayoutVisible(true);
                                mediaControlView.setMode(0);
                                mediaControlView.setFocusable(false);
                            }
                        }
                        return true;
                    }
                } else if (numRangeRecyclerView.hasFocus()) {
                    // Up from the range strip scrolls to the top and refocuses the remembered grid
                    // cell, or the first cell.
                    scrollRoot.scrollTo(0, 0);
                    scrollRoot.smoothScrollTo(0, 0);
                    if (numFocusIndex != -1) {
                        numRecyclerView.getChildAt(numFocusIndex).requestFocus();
                    } else {
                        numRecyclerView.getChildAt(0).requestFocus();
                    }
                    mediaControlView.setVisibility(View.VISIBLE);
                    if (videoSets != null && videoSets.size() > 6) {
                        leftIcon.setVisibility(View.VISIBLE);
                        rightIcon.setVisibility(View.VISIBLE);
                    }
                    if (pausedByFocus) {
                        pausedByFocus = false;
                        if (mediaPlayer != null && mediaControlView.isPrepared()) {
                            startPlayer();
                        } else {
                            handler.removeMessages(0);
                            handler.sendEmptyMessageDelayed(0, 3000);
                            mediaControlView.setActivity(this);
                            mediaControlView.setJiazaiLayoutVisible(true);
                            mediaControlView.setMode(0);
                            mediaControlView.setFocusable(false);
                        }
                    }
                    return true;
                } else {
                    // Up inside the recommendations: going from 1 to 0 returns to the episode
                    // lists, otherwise focus goes to the row above.
                    if (recommendFocusIndex >= 0) {
                        recommendFocusIndex--;
                        int prePosition = recommendFocusIndex - 1;
                        if (prePosition == -1) {
                            scrollRoot.scrollTo(0, 0);
                            scrollRoot.smoothScrollTo(0, 0);
                            // The description frame stays unfocusable until message 3 or 4 makes
                            // it focusable again 200 ms later.
                            contentFrame.setFocusable(false);
                            mediaControlView.setVisibility(View.VISIBLE);
                            if (videoSets != null && videoSets.size() > 6) {
                                leftIcon.setVisibility(View.VISIBLE);
                                rightIcon.setVisibility(View.VISIBLE);
                            }
                            if (numRangeRecyclerView.getVisibility() == View.VISIBLE) {
                                numRangeRecyclerView.getChildAt(focusedRangePos - numRangeRecyclerView.getFirstVisiblePosition()).requestFocus();
                                handler.sendEmptyMessageDelayed(3, 200);
                            } else {
                                numRecyclerView.getChildAt(numFocusIndex - numRecyclerView.getFirstVisiblePosition()).requestFocus();
                                handler.sendEmptyMessageDelayed(4, 200);
                            }
                            if (pausedByFocus) {
                                pausedByFocus = false;
                                if (mediaPlayer != null && mediaControlView.isPrepared()) {
                                    startPlayer();
                                } else {
                                    handler.removeMessages(0);
                                    handler.sendEmptyMessageDelayed(0, 3000);
                                    mediaControlView.setActivity(this);
                                    mediaControlView.setJiazaiLayoutVisible(true);
                                    mediaControlView.setMode(0);
                                    mediaControlView.setFocusable(false);
                                }
                            }
                            return true;
                        } else if (prePosition >= 0) {
                            int firstVisiblePosition = recommendViews.get(prePosition).layoutManager.findFirstVisibleItemPosition();
                            if (recommendViews.get(prePosition).recyclerView.getChildAt(recommendViews.get(prePosition).lastFocusPosition - firstVisiblePosition) != null) {
                                recommendViews.get(prePosition).recyclerView.getChildAt(recommendViews.get(prePosition).lastFocusPosition - firstVisiblePosition).requestFocus();
                                // Scrolls so the row above stays in view, adding a type-based
                                // offset; the first two rows scroll to the container top plus 40
                                // dp.
                                if ((prePosition - 1) > 0) {
                                    switch (recommendViews.get(prePosition).type) {
                                        case 321:
                                            scrollRoot.smoothScrollTo(0, recommendViews.get(prePosition - 1).getBottom() + DisplayUtil.dpToPxInt(180));
                                            break;
                                        case 322:
                                            scrollRoot.smoothScrollTo(0, recommendViews.get(prePosition - 1).getBottom() + DisplayUtil.dpToPxInt(100));
                                            break;
                                        case 323:
                                            scrollRoot.smoothScrollTo(0, recommendViews.get(prePosition - 1).getBottom() + DisplayUtil.dpToPxInt(100));
                                            break;
                                    }
                                }
                                if ((prePosition - 1) == 0 || prePosition == 0) {
                                    scrollRoot.smoothScrollTo(0, recommendContainer.getTop() + DisplayUtil.dpToPxInt(40));
                                }
                                mediaControlView.setVisibility(View.INVISIBLE);
                                if (mediaPlayer != null && mediaControlView.isPrepared() && mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                    pausedByFocus = true;
                                } else {
                                    handler.removeMessages(0);
                                }
                                return true;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception during routing is logged and the key reported as not handled.
                e.printStackTrace();
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    switch (v.getId()) {
                        // Left on the poster restarts a prepared player from the start; otherwise
                        // the player is rebuilt through message 0 after 2 seconds.
                        case R.id.media_bg1:
                            try {
                                handler.removeMessages(0);
                                if (mediaPlayer != null && mediaControlView.isPrepared()) {
                                    mediaPlayer.seekTo(0);
                                } else {
                                    releasePlayer();
                                    mediaControlView.setJiazaiLayoutVisible(true);
                                    handler.sendEmptyMessageDelayed(0, 2000);
                                    mediaControlView.setMode(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    switch (v.getId()) {
                        case R.id.rl_full_screen:
                        case R.id.rl_buy:
                        case R.id.rl_collect:
                            // Up from one of the three buttons makes down from the description
                            // frame return to that same button, and down from the buy button lead
                            // to the phone-free text.
                            contentFrame.setNextFocusDownId(v.getId());
                            buyLayout.setNextFocusDownId(R.id.text_phone_free);
                            break;
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppLogger.debug("rowan onRestart");
        // The controller is marked as entered for the first time again after the page comes back
        // from the stopped state.
        mediaControlView.setFirstIn(true);
    }

    /**
     * Handles results from the order page. An empty "change01" returns without further handling; a
     * missing one throws inside the try, is logged, and processing continues.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String code = data.getStringExtra("change01");
            try {
                if (code.equals("")) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (resultCode) {
                // Code 2, and code 5 without a "change01" value, fall through to leave full screen
                // when the controller is large.
                case 2:
                    break;
                case 5:
                    // Code 5 with a value hands focus to the controller and keeps it in its
                    // current mode.
                    if (code != null) {
                        mediaControlView.requestFocus();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
            }
            AppLogger.debug("rowan,OrderActivity->VaietyActivity的回调");
            if (mediaControlView.getWidth() > DisplayUtil.dpToPxInt(1200)) {
                exitFullScreen();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Reports the visit time since the last resume, stops controller callbacks, saves the position
     * unless back already did, and frees the player.
     */
    @Override
    protected void onStop() {
        leaveTime = System.currentTimeMillis();
        long serviceTime = leaveTime - enterTime;
        DataCollector.getInstance().recordVisitEvent(pageTag, serviceTime);
        if (mediaControlView != null) {
            mediaControlView.cancelCallbacks();
            mediaControlView.setControlViewInVisiable(false);
            mediaControlView.hidePayBg();
        }
        if (!exitedByBack) {
            savePlayRecord(false);
        }
        releasePlayer();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visit time is counted from each resume, so time on other screens is not included.
        enterTime = System.currentTimeMillis();
    }


    /**
     * Final cleanup from BaseActivity: drops bus listeners, frees the player and removes the "det"
     * path.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        unsubscribeEvents();
        releasePlayer();
        DataCollector.getInstance().removePath("det");
    }

    private String getCurrentDate() {
        AppLogger.debug("Enter VarietyInfoActivity getCurrentDate");
        // Local date as "yyyy-MM-dd", used as the day key for watch time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (null == dateFormat) {
            AppLogger.debug("dateFormat null");
        } else {
            Date curTime = new Date(System.currentTimeMillis());
            if (null == curTime) {
                AppLogger.debug("curDate null");
            } else {
                return dateFormat.format(curTime);
            }
        }
        AppLogger.debug("Enter VarietyInfoActivity getCurrentDate");
        return null;
    }

    /**
     * Adds the time since watchStartTime to the stored daily total in the "childrenWatchTime"
     * preferences.
     */
    private void saveWatchTime() {
        AppLogger.debug("Enter VarietyInfoActivity saveWatchTime");
        SharedPreferences sharePreferences = getSharedPreferences("childrenWatchTime", 0);

        if (null == sharePreferences) {

            AppLogger.debug("sharePreferences null");

        } else {

            SharedPreferences.Editor sharePerferencesEditor = sharePreferences.edit();
            if (null == sharePerferencesEditor) {

                AppLogger.debug("sharePerferences Editor null");

            } else {
                // watch time is only tracked per day for the children's column

                if (TextUtils.isEmpty(columnType)) {

                    AppLogger.debug("columType null");

                } else if (!columnType.equals("juvenile")) {

                    AppLogger.debug("columType:" + columnType);
                } else {
                    String currentDate = getCurrentDate();
                    if (null == currentDate) {
                        AppLogger.debug("currentDate null");
                    } else {
                        String preferencesDate = sharePreferences.getString("Date", "");
                        long watchTime = sharePreferences.getLong("WatchTime", 0);
                        // Same day: a stored 600,000 ms plus a 5-minute span gives 900,000; a new
                        // day clears the file and starts from the span alone.
                        if (currentDate.equals(preferencesDate)) {
                            watchTime += System.currentTimeMillis() - watchStartTime;
                            sharePerferencesEditor.putLong("WatchTime", watchTime);
                            sharePerferencesEditor.commit();
                        } else {
                            watchTime = System.currentTimeMillis() - watchStartTime;

                            sharePerferencesEditor.clear();
                            sharePerferencesEditor.putString("Date", currentDate);
                            sharePerferencesEditor.putLong("WatchTime", watchTime);
                            sharePerferencesEditor.commit();
                        }
                    }
                }

            }
        }

        // The span restarts even when nothing was stored, so time from another column is never
        // counted later.
        watchStartTime = System.currentTimeMillis();
        AppLogger.debug("Leave VarietyInfoActivity saveWatchTime");

    }

    /**
     * When authorized the controller gets "0"; otherwise episodes numbered up to freeNum are
     * marked free ("0") and later ones "1".
     */
    private void updateAuthByPosition(int currentPositio) {
        if (authState.equals("0")) {
            mediaControlView.setAuth(authState);
        } else {
            AppLogger.debug("hexi,checkPositionIsFree，当前NUM：" + currentPositio);
            if (freeNum >= currentPositio) {
                mediaControlView.setAuth("0");
            } else {
                mediaControlView.setAuth("1");
            }
        }
    }

    /**
     * An authorized player always starts; an unauthorized one starts only while still inside the
     * free preview time.
     */
    private void startPlayer() {
        try {
            if (authState.equals("0")) {
                mediaPlayer.start();
            } else {

                if (!mediaControlView.isOverFreeTime()) {
                    mediaPlayer.start();
                }
            }
        } catch (Exception e) {
            AppLogger.logError("rowan,VarietyInfoActivity--> playerStart() 播放失败");
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread because the payment listener that calls it starts on an IO thread;
     * focus goes to the controller in full screen, otherwise to the full-screen button.
     */
    private void hideBuyAndPlay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    buyLayout.setVisibility(View.GONE);
                    hidePhoneFree();
                    if (mediaControlView.getFullSceen()) {
                        mediaControlView.requestFocus();
                    } else {
                        fullScreenRoot.requestFocus();

                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Example with freeNum 1: episode 2 needs payment only when AppConfig.remindEnabled is set and
     * authState is not "0".
     */
    private boolean checkNeedPay(int currentPosition) {
        AppLogger.debug("hexi,执行到了checkJumpToPayPage，当前freePage:" + freeNum + "当前NUM：" + currentPosition);
        return AppConfig.remindEnabled && !authState.equals("0") && freeNum < currentPosition;
    }

    /**
     * Hides the whole phone-free panel; hideBuyAndPlay uses it once the content is paid for.
     */
    private void hidePhoneFree() {
        phoneFreeView.setBackground(getResources().getDrawable(R.drawable.phone_free_unfocus));
        coreLayout.setVisibility(View.GONE);
        phoneFreeLayout.setVisibility(View.GONE);
        phoneFreeShown = false;
    }

    /**
     * Shows the panel collapsed (core invisible but still taking space) or hides it entirely.
     */
    private void updatePhoneFreeLayout(boolean isShow) {
        if (isShow) {
            coreLayout.setVisibility(View.INVISIBLE);
            phoneFreeLayout.setVisibility(View.VISIBLE);
            phoneFreeView.setBackground(getResources().getDrawable(R.drawable.phone_free_unfocus));
        } else {
            coreLayout.setVisibility(View.GONE);
            phoneFreeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A VarietyInfoDestroyEvent on the bus finishes this page.
     */
    private void subscribeDestroyEvent() {
        destroySubscription = RxBus.getInstance().toObservable(VarietyInfoDestroyEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    AppLogger.debug("hexi,VarietyInfoDestroyEvent收到销毁广播");
                    finish();
                });
    }

    /**
     * Asks the authorization service for the episode's play URL using the App token; success binds
     * it through message 0 after 500 ms.
     */
    private void authVideo(String vodId) {
        // playUrl is cleared first, so a retry before an answer binds an empty URL.
        playUrl ="";
        pendingContentId = vodId;
        AuthVideoReq req = new AuthVideoReq();
        req.businessType = "1";
        req.cid = vodId;
        req.contentType = "10";
        req.idflag = "1";
        req.playType = "4";
        req.tid = "-1";
        Subscription como = DataRepository.getInstance()
                .getApi()
                .authorizeVideo(App.serverUrl + "/EPG/interEpg/user/default/authorize", App.accessToken, req)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<AuthVideoBean>() {

                    @Override
                    public void onDone() {
                        AppLogger.logError("VarietyInfoActivity:authVideo:beforeRequest");
                    }

                    @Override
                    public void onSuccess(AuthVideoBean data) {
                        AppLogger.logError("VarietyInfoActivity:authVideo:onSuccess:"+ data.description );
                        // Only return code "0" with a non-empty code is a success, and the first
                        // video info's URL is used.
                        if(!TextUtils.isEmpty(data.returncode) && "0".equals(data.returncode)){
                            playUrl = data.videoInfoBeans.get(0).playurl;
                            handler.removeMessages(0);
                            handler.sendEmptyMessageDelayed(0, 500);
                        } else {
                            ToastUtil.showShort(data.description);
                            // One particular return code hands the handler to
                            // AuthUtils.authenticate in retry mode; any other failure rebinds
                            // through retryPlay.
                            if("117571586".equals(data.returncode)){
                                AuthUtils.authenticate(handler, AuthUtils.MODE_RETRY);
                            } else {
                                retryPlay();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        AppLogger.logError("VarietyInfoActivity:authVideo:onError");
                        retryPlay();
                    }
                }));
        subscriptions.add(como);
    }

    /**
     * Replaces any pending bind with one 500 ms later using the current playUrl.
     */
    private void retryPlay() {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Refreshes the access token with the stored refresh token, saves the new token data in App
     * and authorizes again; a failure only schedules retryPlay.
     */
    private void refreshToken(String vodId){
        DataRepository.getInstance().getApi().getRefreshToken(App.serverUrl + "/EPG/oauth/v2/token", "refresh_token", App.extraInfo, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<RefreshTokenBean>() {

                    @Override
                    public void onDone() {
                        AppLogger.logError("VarietyInfoActivity:doRefreshToken:beforeRequest");
                    }

                    @Override
                    public void onSuccess(RefreshTokenBean data) {
                        AppLogger.logError("VarietyInfoActivity:doRefreshToken::onSuccess");
                        // The new refresh token replaces App.extraInfo, and startTime and
                        // authIntervalSec record when the token was issued and how long it lasts.
                        App.accessToken = data.access_token;
                        App.extraInfo = data.refresh_token;
                        App.startTime = System.currentTimeMillis();
                        App.authIntervalSec = data.expires_in;
                        authVideo(vodId);
                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        AppLogger.logError("VarietyInfoActivity:doRefreshToken:onError");
                        retryPlay();
                    }
                }));
    }

}
