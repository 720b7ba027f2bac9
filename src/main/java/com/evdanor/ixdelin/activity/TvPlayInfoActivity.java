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
import com.evdanor.ixdelin.adapter.TvNumAdapter;
import com.evdanor.ixdelin.adapter.TvNumRangeAdapter;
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
import com.evdanor.ixdelin.entity.ChangeToSmallViewCase;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.entity.IsCollectBean;
import com.evdanor.ixdelin.entity.MediaAuthReqBean;
import com.evdanor.ixdelin.entity.PaySucessCast;
import com.evdanor.ixdelin.entity.ProductGroupBean;
import com.evdanor.ixdelin.entity.RefreshTokenBean;
import com.evdanor.ixdelin.entity.StartInfoBean;
import com.evdanor.ixdelin.entity.TvPlayDestroyEvent;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.evdanor.ixdelin.entity.TvRangeNumBean;
import com.evdanor.ixdelin.entity.UpdatePicEvent;
import com.evdanor.ixdelin.entity.VideoUrl;
import com.evdanor.ixdelin.entity.VodCollectionBean;
import com.evdanor.ixdelin.entity.VodEndBean;
import com.evdanor.ixdelin.entity.VodHeartBean;
import com.evdanor.ixdelin.entity.VodRecommentBean;
import com.evdanor.ixdelin.entity.VodStartBean;
import com.evdanor.ixdelin.entity.request.AuthVideoReq;
import com.evdanor.ixdelin.entity.request.CollectParam;
import com.evdanor.ixdelin.entity.request.PlayRecParam;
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
import com.evdanor.ixdelin.view.tvrecyclerview.MyLinearLayoutManager;
import com.evdanor.ixdelin.view.tvrecyclerview.SctvRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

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

public class TvPlayInfoActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Scrolled down to reveal recommendation rows as focus moves into them and back to the top
     * when focus returns to the episode rows.
     */
    private ScrollView scrollRoot;

    /**
     * Row of up to ten episode-number cells for the current page; the cell index plus page times
     * ten gives the index into videoSets.
     */
    private SctvRecyclerView numRecycler;
    /**
     * Row of range tabs, one per ten episodes, shown seven per page (hence the divisions by 70 and
     * refreshes of items 0 to 7 elsewhere).
     */
    private SctvRecyclerView rangeRecycler;


    /**
     * Passed through unchanged from the "level4" extra to the player view, collection and history
     * records and every screen opened from here.
     */
    private String level4;
    /**
     * Detail response currently shown; its current-episode index is the main pointer read by
     * playVideo, progress reporting and the paging logic.
     */
    private TvPlayInfoBean playInfo;
    /**
     * One entry per block of ten episodes, rebuilt from videoSets each time detail data is bound.
     */
    private ArrayList<TvRangeNumBean> rangeList;
    private List<VodRecommentBean> recommendList;
    /**
     * Episode list; replaced by the list from the response, so index i here matches index i in
     * playInfo's own video set.
     */
    private List<TvPlayInfoBean.ContentDataBean.VideoSetBean> videoSets;

    private MyLinearLayoutManager numLayoutManager;
    private MyLinearLayoutManager rangeLayoutManager;



    private TvNumAdapter numAdapter;//集数
    private TvNumRangeAdapter rangeAdapter;

    private FrameLayout contentFrame;

    /**
     * Switches the page between loading, error and content states; its error dialog carries the
     * retry and back handlers set in initViews.
     */
    TVStateLayout stateLayout;
    RelativeLayout contentLayout;
    private RelativeLayout buyLayout;

    private LinearLayout recommendContainer;

    /**
     * Playback view; receives the player, URL, auth state, products, statistic beans and layout
     * mode from this activity.
     */
    private MediaControlView mediaControl;
    /**
     * Created lazily by ensureMediaPlayer and set to null by releasePlayer, so a null value means
     * no player exists for the preview right now.
     */
    private MediaPlayer mediaPlayer;
    /**
     * URL returned by the authorize call; set to empty at the start of authVideo and only filled
     * on a successful response.
     */
    private String playUrl;
    /**
     * Rebuilt by playVideo for every episode; bindDetailData reads its isPlay flag to choose the
     * buy-button text.
     */
    private VideoUrl videoUrl;

    private ImageView mediaBg;
    private ImageView loadingBgImage;


    private ImageView collectIcon;
    private TextView collectText;

    private InnerMarqueeTextView movieNameView;
    private TextView typeView;
    private TextView scoreView, score1View;
    private TextView locateView;
    private TextView vipView;
    private TextView numView, updateView;
    private TextView starsView;
    private TextView centerHint, descriptionText, moreInfoText;

    private TextView phoneFreeText;

    private TextView phoneFreeFText;
    private TextView recommendTitle;
    private TextView leftKeyHint, centerKeyHint;
    private TextView buyText;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private ImageView buyIcon;
    private List<MovieRecommentView> recommendViews;


    /**
     * Position and duration in milliseconds, captured from the player or view and reused by
     * progress reporting, history and collection records.
     */
    private int playPosition;
    private int duration;
    /**
     * 1 when the column type is "juvenile", otherwise 0; left unchanged by loadContent when
     * columnType is null.
     */
    private int liveType;

    /**
     * Event-bus subscriptions created in subscribeEvents; each is recreated only when null or
     * already unsubscribed, so repeated onStart calls do not stack duplicates.
     */
    private Subscription selectEpisodeSub;
    private Subscription collectChangedSub;
    private Subscription playNextSub;
    private Subscription hideMediaSub;

    /**
     * True while the player view fills the screen; the back key leaves full screen instead of
     * closing the page when this is set.
     */
    private boolean isFullScreen = false;


    /**
     * Cell index (0 to 9) within the current episode page that last had focus; used to put focus
     * back on the same cell when returning to the row.
     */
    private int numFocusIndex;
    /**
     * Range tab that most recently lost focus, or -1 before any tab has; used when moving up out
     * of the recommendations.
     */
    private int rangeFocusIndex;
    /**
     * Vertical focus zone: -2 for the top buttons and preview, -1 or 0 for the episode rows, and n
     * for recommendation row n-1; dispatchKeyEvent steps it on up and down keys.
     */
    private int recommendFocusIndex;

    private RelativeLayout fullScreenLayout;
    private RelativeLayout collectLayout;
    private RelativeLayout recyclerContainer;//封装了数字和范围的容器

    private boolean upKeyEnabled;

    /**
     * Start of the current watch span in milliseconds; saveWatchTime adds the time since this to
     * the daily total and then resets it to now.
     */
    private long watchStartTime = 0L;

    /**
     * Episode number (not list index) of the selected episode; history may supply it and the
     * next-episode logic advances it.
     */
    private int currentNum;


    /**
     * Comma-joined identifiers taken from the even-position tokens of the actors string, sent to
     * the star lookup request; empty means no star row is requested.
     */
    private String actorNames;

    /**
     * Series identifier from the "ContenID" extra; used for detail, auth, collection, history and
     * statistics requests.
     */
    private String contentId = "";
    private String categoryId = "";

    /**
     * Program code of the episode handed to playVideo; passed to the player view with the URL and
     * stored in collection records.
     */
    private String currentCode;

    /**
     * Taken from the intent, then replaced by the "ColumnType" value of a JSON string stored in
     * ConfigPrefs under columnId when that parses.
     */
    private String columnType;
    private String columnId;
    private String guId;
    private String mediaId;


    private TextView sourceText;

    /**
     * Set when the back key closes the page after recording progress, so onStop skips recording a
     * second time; cleared whenever an episode starts or full screen is left.
     */
    private boolean exitFlag = false;

    /**
     * Copied into the start, heartbeat and end statistic beans for each episode.
     */
    private String subOrAct = "";
    private String subCode = "";


    private RelativeLayout phoneFreeLayout;
    private RelativeLayout coreLayout;

    /**
     * Purchasable products built from the auth response; handed to the player view and passed to
     * the order page.
     */
    private List<ProductGroupBean> productGroups = new ArrayList<>();

    private Subscription paySuccessSub;
    private Subscription uploadSub;

    /**
     * Episodes whose number is at most this value can be played without purchase; with the default
     * 1 only episode 1 is free.
     */
    private int freePage = 1;//试看集数
    /**
     * Index into videoSets of the selected episode; the preview and full-screen clicks use it to
     * decide between playing and the order page.
     */
    private int positionInList = 0;


    /**
     * Timestamps around a full-screen session; setFullScreenOff reports their difference as the
     * player path duration.
     */
    private long fullScreenStartTime, fullScreenEndTime;


    private Subscription destroySub;

    private Subscription changeSmallViewSub;

    /**
     * "-1" until an auth result arrives, "0" when the series is playable, "1" when purchase is
     * required; compared as a string throughout.
     */
    private String authState = "-1";
    /**
     * Takes focus while content loads so no real control holds it; made unfocusable once content
     * is bound so it cannot receive focus again.
     */
    private TextView placeholderText;

    /**
     * Page values reported back by the adapters' change listeners and passed to the adapters the
     * next time the lists are built.
     */
    private int numPage = 0;
    private int rangePage = 0;

    /**
     * Descriptions of this length or longer are cut to this many characters plus "..."; a
     * 45-character text shows 40 characters and the dots, and so does one of exactly 40.
     */
    private static final int LIMIT_DESCRIB_LENGTH = 40;
    /**
     * Message code routed to retryPlay by the handler.
     */
    private static final int SHOW_DIALOG = 98;

    /**
     * Main-thread handler: 0 attaches the player to the view, 1 hides the key hints, 2 hides the
     * center hint, 3 and 4 restore focus to a range tab or episode cell, 5 starts loading, 6
     * applies full-screen state, 30 repeats authorization for pendingAuthId.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    // Creates the player when needed and gives it with the authorized URL and
                    // episode code to the view, which then drives playback.
                    ensureMediaPlayer();
                    if (null != mediaPlayer) {
                        mediaControl.setPlayer(mediaPlayer, playUrl, currentCode, true);
                        mediaControl.setTvCenter(centerHint);
                    }
                    if (videoUrl != null && videoUrl.getIsPlay() == 0) {

                    }
                    break;
                case 4:
                    try {
                        // Child indexes are relative to the first visible item, so the stored
                        // index is offset by it; a missing child throws and is only logged.
                        numRecycler.getChildAt(numFocusIndex - numRecycler.getFirstVisiblePosition()).requestFocus();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The description frame is made unfocusable when focus comes back from the
                    // recommendations; it regains focusability once focus has settled.
                    contentFrame.setFocusable(true);
                    break;
                case 1:
                    leftKeyHint.setVisibility(View.INVISIBLE);
                    centerKeyHint.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    centerHint.setVisibility(View.INVISIBLE);

                    break;
                case 3:
                    try {
                        // Restores focus to the last range tab left; any missing child is caught
                        // so the message never crashes the handler.
                        rangeRecycler.getChildAt(rangeFocusIndex - rangeRecycler.getFirstVisiblePosition()).requestFocus();
                        numRecycler.getChildAt(rangeFocusIndex - rangeRecycler.getFirstVisiblePosition()).setFocusable(true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    contentFrame.setFocusable(true);
                    break;
                case 5:
                    // Starts an endless two-frame blink (300 ms per frame) on the buy icon, then
                    // loads the content or shows the error state when no content id was given.
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    animationDrawable.addFrame(getResources().getDrawable(R.mipmap.down_def), 300);
                    animationDrawable.addFrame(getResources().getDrawable(R.mipmap.down_f), 300);
                    animationDrawable.setOneShot(false);
                    buyIcon.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    if (contentId == null || contentId.trim().equals("")) {
                        stateLayout.showError();
                        contentLayout.setVisibility(View.INVISIBLE);
                        releasePlayer();
                    } else {
                        loadContent();

                    }
                    break;
                case SHOW_DIALOG:
                    retryPlay();
                    break;
                case 30:
                    // Repeats authorization for the last requested program code.
                    authVideo(pendingAuthId);
                    break;
                case 6:
                    // Acts only when the player view is already wider than 1200 dp, meaning the
                    // full-screen layout has been applied; the view then takes focus and the
                    // small-screen hints are hidden.
                    if (mediaControl.getWidth() > DisplayUtil.dpToPxInt(1200)) {
                        mediaControl.setFocusable(true);
                        mediaControl.setBack(false);
                        mediaControl.requestFocus();
                        mediaControl.setLoadingImages(R.mipmap.xiongmaotou, R.mipmap.play_zhuanquan, 24);

                        isFullScreen = true;
                        leftKeyHint.setVisibility(View.INVISIBLE);
                        centerKeyHint.setVisibility(View.INVISIBLE);
                        rightArrow.setVisibility(View.INVISIBLE);
                        leftArrow.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Program code of the latest authorize request, kept so message 30 can repeat it.
     */
    private String pendingAuthId = "";

    /**
     * Safe to call repeatedly; a new player is created only when none exists, and it plays on the
     * music audio stream.
     */
    public void ensureMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Cancels any pending attach first so message 0 cannot bind a fresh player after release;
     * pause is attempted only when the view reports the player prepared, and the field is nulled
     * so ensureMediaPlayer creates a new one next time.
     */
    public void releasePlayer() {
        uiHandler.removeMessages(0);
        if (null != mediaPlayer) {

            if (mediaControl.isPrepared()) {
                try {
                    mediaPlayer.pause();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            try {
                if (null != mediaPlayer) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tvplay;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        pausedForFocus = false;
        exitFlag = false;
        setIdleTimerEnabled(false);
        watchStartTime = System.currentTimeMillis();
        recommendViews = new ArrayList<>();
        numFocusIndex = 0;
        rangeFocusIndex = -1;
        recommendFocusIndex = -1;
        isCollected = false;

        level4 = getIntent().getStringExtra("level4");
        contentId = getIntent().getStringExtra("ContenID");

        categoryId = getIntent().getStringExtra("categroyID");
        columnId = getIntent().getStringExtra("columId");
        subOrAct = getIntent().getStringExtra("subOrAct");
        subCode = getIntent().getStringExtra("SubCode");

        if (TextUtils.isEmpty(categoryId)) {
            categoryId = "-1";
        }
        if (TextUtils.isEmpty(columnId)) {
            columnId = "-1";
        }
        columnType = getIntent().getStringExtra("columType");

        // When the stored string parses and holds "ColumnType", that value wins over the intent's;
        // a JSONException leaves the intent value in place.
        try {
            ConfigPrefs mCfg = ConfigPrefs.getInstance();
            String v = mCfg.getString(columnId);
            JSONObject jsonObject = new JSONObject(v);
            columnType = jsonObject.getString("ColumnType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        stateLayout = (TVStateLayout) findViewById(R.id.tv_root);
        stateLayout.showLoading();
        coreLayout = (RelativeLayout) findViewById(R.id.rl_core);
        coreLayout.setVisibility(View.GONE);
        phoneFreeLayout = (RelativeLayout) findViewById(R.id.rl_phone_free);

        placeholderText = (TextView) findViewById(R.id.default_tv_f);
        // The placeholder holds focus until bindDetailData moves it to the buy or full-screen
        // button.
        placeholderText.requestFocus();

        contentLayout = (RelativeLayout) findViewById(R.id.rl_tv_content);
        movieNameView = (InnerMarqueeTextView) findViewById(R.id.tv_movie_name);
        starsView = (TextView) findViewById(R.id.tv_movie_stars);
        locateView = (TextView) findViewById(R.id.tv_movie_locate);
        vipView = (TextView) findViewById(R.id.tv_movie_vip);
        typeView = (TextView) findViewById(R.id.tv_movie_type);
        numView = (TextView) findViewById(R.id.tv_play_info_num);
        updateView = (TextView) findViewById(R.id.tv_movie_update);


        recommendTitle = (TextView) findViewById(R.id.tv_movie_details_title);


        scoreView = (TextView) findViewById(R.id.tv_movie_score);
        score1View = (TextView) findViewById(R.id.tv_movie_score1);
        recyclerContainer = (RelativeLayout) findViewById(R.id.rl_rv);
        collectIcon = (ImageView) findViewById(R.id.iv_movie_collect);
        collectText = (TextView) findViewById(R.id.tv_movie_collect);
        recommendContainer = (LinearLayout) findViewById(R.id.tvplay_ll_root);
        descriptionText = (TextView) findViewById(R.id.movie_details_content_tv);
        contentFrame = (FrameLayout) findViewById(R.id.fl_content);
        sourceText = (TextView) findViewById(R.id.tv_source);
        contentFrame.setOnFocusChangeListener(this);
        contentFrame.setOnClickListener(this);

        leftKeyHint = (TextView) findViewById(R.id.tv_details_left_key);
        leftKeyHint.setText(Html.fromHtml(getString(R.string.details_key_left)));
        centerKeyHint = (TextView) findViewById(R.id.tv_details_center_key);
        centerKeyHint.setText(Html.fromHtml(getString(R.string.details_key_center)));
        centerHint = (TextView) findViewById(R.id.tv_details_center);
        moreInfoText = (TextView) findViewById(R.id.tv_more_info);

        phoneFreeText = (TextView) findViewById(R.id.text_phone_free);
        phoneFreeFText = (TextView) findViewById(R.id.text_phone_free_f);
        phoneFreeText.setOnFocusChangeListener(this);
        mediaBg = (ImageView) findViewById(R.id.media_bg);
        loadingBgImage = (ImageView) findViewById(R.id.media_bg1);
        mediaControl = (MediaControlView) findViewById(R.id.sv_movie_preview);
        mediaControl.setJiazaiLayoutVisible(true);
        mediaControl.setFreeWathchTime(0l);
        mediaControl.setTVtype(true);
        fullScreenLayout = (RelativeLayout) findViewById(R.id.rl_full_screen);
        fullScreenLayout.setOnClickListener(this);
        fullScreenLayout.setOnKeyListener(this);
        fullScreenLayout.setOnFocusChangeListener(this);
        buyLayout = (RelativeLayout) findViewById(R.id.rl_buy);
        collectLayout = (RelativeLayout) findViewById(R.id.rl_collect);
        collectLayout.setOnClickListener(this);
        collectLayout.setOnKeyListener(this);

        collectLayout.setOnFocusChangeListener(this);
        buyLayout.setOnKeyListener(this);
        buyLayout.setOnFocusChangeListener(this);
        buyLayout.setOnClickListener(this);
        scrollRoot = (ScrollView) findViewById(R.id.scroll_root);
        scrollRoot.setVerticalScrollBarEnabled(false);
        scrollRoot.setSmoothScrollingEnabled(false);
        scrollRoot.setVerticalFadingEdgeEnabled(false);

        loadingBgImage.setOnFocusChangeListener(this);
        loadingBgImage.setOnClickListener(this);
        loadingBgImage.setOnKeyListener(this);

        buyIcon = (ImageView) findViewById(R.id.im_movie_details_buyornot);

        leftArrow = (ImageView) findViewById(R.id.left_icon);
        rightArrow = (ImageView) findViewById(R.id.right_icon);
        buyText = (TextView) findViewById(R.id.tv_details_buy);

        isFullScreen = false;
        numRecycler = (SctvRecyclerView) findViewById(R.id.rv_movie_details_num);
        numRecycler.setDirectionEnabled(false,false, true,true);
        rangeRecycler = (SctvRecyclerView) findViewById(R.id.rv_movie_details_num_range);
        rangeRecycler.setDirectionEnabled(false,false, true,true);
        videoSets = new ArrayList<>();
        rangeList = new ArrayList<>();

        loadingBgImage.setOnKeyListener(this);
        centerHint.setVisibility(View.INVISIBLE);
        // Loading is started through the handler so it runs after initViews returns; onNewIntent
        // uses the same message.
        uiHandler.sendEmptyMessageDelayed(5, 20);

        // Retry from the error dialog reloads unless there is no content id, in which case the
        // error state stays.
        stateLayout.setErrorLeftClickListener((dialog, which) -> {
            if (TextUtils.isEmpty(contentId)) {
                stateLayout.showError();
                contentLayout.setVisibility(View.INVISIBLE);
                releasePlayer();
            } else {
                loadContent();
            }
        });

        stateLayout.setErrorRightClickListener((sweetAlertDialog, i) -> {
        });

        // Back in the error dialog clears all handler messages, releases the player and closes the
        // page.
        stateLayout.setErrorOnKeyListener((sweetAlertDialog, i, keyEvent) -> {
            boolean ret = false;
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        uiHandler.removeCallbacksAndMessages(null);
                        releasePlayer();
                        finish();
                        ret = true;
                        break;
                }
            }

            return ret;
        });

        // Both subscriptions are also re-checked in subscribeEvents, so they are recreated if
        // unsubscribed while the page was hidden.
        subscribePaySuccessEvent();
        subscribeDestroyEvent();
        AppLogger.debug("pic,TVPLAYINFO发出了更新PIC指令:");
        RxBus.getInstance().post(new UpdatePicEvent());
    }

    /**
     * Any TvPlayDestroyEvent posted on the bus closes this page on the main thread.
     */
    private void subscribeDestroyEvent() {
        destroySub = RxBus.getInstance().toObservable(TvPlayDestroyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(flagEvent -> {
                    AppLogger.debug("rowan,tvPlayInfoActvitity收到销毁广播");
                    finish();
                });
    }

    /**
     * After a payment-success event, waits 2 s on the io scheduler and then repeats the media auth
     * request with retries; the result is applied on the main thread and the inner subscription
     * joins the inherited subscriptions set.
     */
    private void subscribePaySuccessEvent() {
        paySuccessSub = RxBus.getInstance().toObservable(PaySucessCast.class)
                .delay(2000l, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(activityEvent -> {
                    AppLogger.debug("auth,MovieInfoActivity详情页收到 支付成功事件，开启第二次鉴权");
                    Subscription subscription = DataRepository.getInstance()
                            .getApi()
                            .getMediaAuth(DeviceInfo.getBroadbandAccount(), contentId, DeviceInfo.readMacAddress(), DeviceInfo.getIpAddress(), "", DeviceInfo.getDistrictNumber())
                            .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                            .map(new BeanDataFunc())
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CallbackSubscriber<>(new ResultListener<MediaAuthReqBean>() {
                                @Override
                                public void onDone() {

                                }

                                @Override
                                public void onSuccess(MediaAuthReqBean mediaAuthReqBean) {
                                    // A playable result switches the page to authorized and
                                    // removes the purchase UI; otherwise the page stays in the
                                    // purchase-required state.
                                    if(mediaAuthReqBean.isPlay){
                                        AppLogger.debug("auth,第二次鉴权结果，此片源可以直接播放");
                                        authState = "0";
                                        mediaControl.setTvPlayIsFree(true);
                                        dismissPayUI();

                                    }
                                    else{
                                        AppLogger.debug("auth,第二次鉴权结果，此片源不能直接播放！");
                                        authState = "1";
                                        mediaControl.setTvPlayIsFree(false);
                                    }
                                    // The player view is updated in both cases with the new state
                                    // and the current product list.
                                    mediaControl.setAuth(authState);
                                    mediaControl.setPayData(productGroups);


                                    if(mediaAuthReqBean.isBaseBag){
                                        vipView.setVisibility(View.GONE);
                                    }
                                    else {
                                        vipView.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFailed(Integer errorCode, String msg) {
                                    AppLogger.debug("auth,第二次鉴权走到onerror！"+msg);
                                }
                            }));
                    subscriptions.add(subscription);


                });
    }

    /**
     * Runs on the UI thread: hides the buy button, moves focus to the player in full screen or to
     * the full-screen button otherwise, and unlocks every episode by setting page type 1 on each
     * entry.
     */
    private void dismissPayUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppLogger.debug("auth,执行了dimissPayUI");
                try {


                    buyLayout.setVisibility(View.GONE);
                    if(mediaControl.getFullSceen()){
                        mediaControl.requestFocus();
                    }
                    else{
                        fullScreenLayout.requestFocus();
                    }


                    // The adapter may not exist yet if detail binding never reached the episode
                    // list; the resulting exception is only logged.
                    numAdapter.setEnabledFlag(true);

                    for(int i=0;i<videoSets.size();i++){
                        videoSets.get(i).setPageType(1);
                    }
                    numAdapter.notifyDataSetChanged();


                } catch (Exception e) {
                    AppLogger.debug("auth,dimissPayUI出现错误："+e.toString());
                }
            }
        });
    }

    /**
     * Reuses this instance for a new series: clears every detail field, releases the player and
     * re-reads contentId, categoryId, columnId and columnType; level4, subOrAct and subCode keep
     * their earlier values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        stateLayout.showLoading();
        loadingBgImage.setVisibility(View.INVISIBLE);
        recommendContainer.removeAllViews();
        mediaControl.setJiazaiLayoutVisible(true);
        mediaControl.setVisibility(View.VISIBLE);
        mediaControl.setMediaName("");
        releasePlayer();
        contentId = getIntent().getStringExtra("ContenID");
        movieNameView.setText("");
        starsView.setText("");
        locateView.setText("");
        typeView.setText("");
        descriptionText.setText("");
        numView.setText("第   集");
        scoreView.setVisibility(View.INVISIBLE);
        score1View.setVisibility(View.INVISIBLE);
        updateView.setText("");
        categoryId = getIntent().getStringExtra("categroyID");

        columnId = getIntent().getStringExtra("columId");

        if (TextUtils.isEmpty(categoryId)) {
            categoryId = "-1";
        }
        if (TextUtils.isEmpty(columnId)) {
            columnId = "-1";
        }

        columnType = getIntent().getStringExtra("columType");
        try {
            ConfigPrefs mCfg = ConfigPrefs.getInstance();
            String v = mCfg.getString(columnId);
            JSONObject jsonObject = new JSONObject(v);
            columnType = jsonObject.getString("ColumnType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setIdleTimerEnabled(false);
        // Dropping any pending load first means several quick intents lead to a single load.
        uiHandler.removeMessages(5);
        uiHandler.sendEmptyMessageDelayed(5, 20);
    }

    private long lastResumeTime;

    @Override
    protected void onResume() {
        super.onResume();

        // Start of the visit span that onStop reports to DataCollector.
        lastResumeTime = System.currentTimeMillis();
        AppLogger.debug("rowan,运行了onResume,强制取消了背景");
        if(mediaControl!=null){
            mediaControl.hidePayBg();
        }
    }

    private long lastStopTime;

    /**
     * Resets collection and recommendation state, sets liveType from columnType, records the "det"
     * path, checks collection status in parallel, then loads with authorization when reminders are
     * enabled or as free content otherwise.
     */
    private void loadContent() {
        ensureMediaPlayer();
        isCollected = false;

        recommendFocusIndex = 0;
        recommendViews = new ArrayList<>();
        recommendContainer.removeAllViews();

        if (columnType != null) {
            if ("juvenile".equals(columnType)) {
                liveType = 1;
            } else {
                liveType = 0;
            }

        }

        DataCollector.getInstance().recordPath("det", contentId, 0);

        // pageTag is reported with the visit duration in onStop.
        pageTag = DataCollector.getInstance().getPath();

        checkCollectStatus(contentId);

        if (AppConfig.remindEnabled) {
            requestAuthAndDetail();
        } else {
            requestDetailData();
        }
    }

    /**
     * Chains the detail request and the media auth request; playInfo is stored inside flatMap, so
     * if only auth fails the page can still be bound in the purchase-required state.
     */
    private void requestAuthAndDetail() {
        Subscription subscription = DataRepository.getInstance()
                .getApi()
                .getContentData(contentId, columnId)
                .map(new BeanDataFunc<TvPlayInfoBean>())
                .flatMap(tvPlayInfoBean -> {
                    playInfo = tvPlayInfoBean;
                    AppLogger.debug("auth,开始鉴权，鉴权ID为：" + contentId);
                    return DataRepository.getInstance()
                            .getApi()
                            .getMediaAuth(DeviceInfo.getBroadbandAccount(), contentId, DeviceInfo.readMacAddress(), DeviceInfo.getIpAddress(), "", DeviceInfo.getDistrictNumber());
                })
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<MediaAuthReqBean>() {
                    @Override
                    public void onDone() {
                        stateLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(MediaAuthReqBean mediaAuthReqBean) {
                        if(mediaAuthReqBean.isPlay){
                            AppLogger.debug("auth,鉴权结果，此片源可以直接播放");
                            authState = "0";
                            mediaControl.setTvPlayIsFree(true);
                            vipView.setVisibility(View.GONE);

                        }
                        else{
                            // A non-playable result rebuilds productGroups from the auth response
                            // so the player view and order page get the current products.
                            AppLogger.debug("auth,鉴权结果，此片源不能直接播放！");
                            authState = "1";
                            productGroups = null;
                            productGroups =  new ArrayList<>();
                            ProductGroupConverter.addProductGroups(mediaAuthReqBean,productGroups);
                            mediaControl.setTvPlayIsFree(false);
                            vipView.setVisibility(View.GONE);
                        }

                        // Binding errors are only logged, leaving whatever part of the page was
                        // filled.
                        try {

                            bindDetailData();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(Integer errorCode, String msg) {
                        // A non-null playInfo means a detail response was received, so the page is
                        // shown with purchase required; otherwise the error state is shown with
                        // the error code.
                        if (playInfo != null) {
                            authState = "1";
                            mediaControl.setTvPlayIsFree(false);
                            try {

                                bindDetailData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            stateLayout.setErrorCode(String.valueOf(errorCode));
                            stateLayout.showError();
                            contentLayout.setVisibility(View.INVISIBLE);
                            releasePlayer();
                        }

                    }
                }));
        subscriptions.add(subscription);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        AppLogger.debug("juniper onRestart");
        // Tells the player view that the page is being entered again after being stopped.
        mediaControl.setFirstIn(true);
    }

    /**
     * Fills the page from playInfo and must run after authState and productGroups are final,
     * because it pushes both to the player view and picks the focused button from authState.
     */
    private void bindDetailData() {
        mediaControl.setAuth(authState);
        mediaControl.setPayData(productGroups);
        stateLayout.showContent();
        contentLayout.setVisibility(View.VISIBLE);
        try {
            movieNameView.setText("" + playInfo.getContentData().getName());
        } catch (Exception e) {
            AppLogger.logError("error tvPlayInfoBean.getContentData().getName()  fail");
            movieNameView.setText("");
            e.printStackTrace();
        }
        // Actors arrive as alternating "id:name" tokens split on ':' and ','. Even tokens go to
        // actorNames, odd tokens to the visible list, which stops growing once adding a name would
        // pass 21 characters; "11:Ann,12:Bob" gives actorNames "11,12" and shows "Ann，Bob".
        actorNames = "";
        if (TextUtils.isEmpty(playInfo.getContentData().getActors())) {
            starsView.setText("暂无参演明星");
        } else {
            StringTokenizer stringTokenizer = new StringTokenizer(playInfo.getContentData().getActors().trim(), ":,");
            boolean overFlow = false;
            String tempActorNames = "";
            for (int i = 0; stringTokenizer.hasMoreTokens(); i++) {
                String token = stringTokenizer.nextToken();
                if (i % 2 == 1) {
                    if ((tempActorNames.length() + token.length()) > 21 || overFlow) {
                        overFlow = true;
                        continue;
                    }
                    tempActorNames = i == 1 ? tempActorNames + token : tempActorNames + "，" + token;
                } else {
                    actorNames = i == 0 ? actorNames + token : actorNames + "," + token;
                }
            }
            if (!TextUtils.isEmpty(tempActorNames)) {
                starsView.setText("" + tempActorNames);

            } else {
                starsView.setText("暂无参演明星");
            }

        }
        loadingBgImage.setVisibility(View.VISIBLE);
        ImageLoader.loadWithPlaceholder(TvPlayInfoActivity.this, playInfo.getContentData().getHorizontalPic(), R.mipmap.video_jiazai_bg, loadingBgImage);
        // Year and country are joined with "/" when both exist, otherwise concatenated directly;
        // the row is hidden when the result is blank.
        if (!TextUtils.isEmpty(playInfo.getContentData().getReleaseYear()) && !TextUtils.isEmpty(playInfo.getContentData().getOriginalCountry())) {
            locateView.setText(playInfo.getContentData().getReleaseYear() + "/" + playInfo.getContentData().getOriginalCountry());
        } else {
            locateView.setText(playInfo.getContentData().getReleaseYear() + playInfo.getContentData().getOriginalCountry());
        }

        if (TextUtils.isEmpty(locateView.getText().toString().trim())) {
            locateView.setVisibility(View.GONE);
        }
        typeView.setText(playInfo.getContentData().getTagType());
        String description = playInfo.getContentData().getDescription();
        if (!TextUtils.isEmpty(description) && description.length() >= LIMIT_DESCRIB_LENGTH) {
            description = description.substring(0, LIMIT_DESCRIB_LENGTH) + "...";
        }
        descriptionText.setText(description);
        mediaControl.setType(3);
        mediaControl.setTvPlayBean(playInfo, categoryId, columnType, columnId, level4, 3, playInfo.getContentData().getSrcType());

        // The score is split on "." into whole and fractional parts: "8.5" shows "8." and "5分",
        // "9" shows "9." and "0分".
        if (!TextUtils.isEmpty(playInfo.getContentData().getScore())) {
            String score = playInfo.getContentData().getScore();
            scoreView.setVisibility(View.VISIBLE);
            score1View.setVisibility(View.VISIBLE);
            StringTokenizer st = new StringTokenizer(score.trim(), ".");
            String s1, s2;
            if (st.hasMoreTokens()) {
                s1 = st.nextToken();
            } else {
                s1 = "0";
            }
            if (st.hasMoreTokens()) {
                s2 = st.nextToken();
            } else {
                s2 = "0";
            }
            scoreView.setText(s1 + ".");
            score1View.setText(s2 + "分");
        } else {
            scoreView.setVisibility(View.INVISIBLE);
            score1View.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(playInfo.getContentData().getConentSource())) {
            sourceText.setVisibility(View.VISIBLE);
            sourceText.setText("(来源:" + playInfo.getContentData().getConentSource() + ")");
        } else {
            sourceText.setVisibility(View.GONE);
        }

        // Only a non-empty episode list lets the page proceed; otherwise the error state replaces
        // the content and the player is released.
        if (playInfo.getContentData().getVideoSet() != null && playInfo.getContentData().getVideoSet().size() > 0) {
            videoSets = playInfo.getContentData().getVideoSet();

            try {
                if (videoSets.size() != 0) {
                    numView.setText("第" + videoSets.get(0).getNum() + "集");
                    int tag = 0;
                    //根据集数编号和全部集数，显示剧的状态(已更新至xx集/全x集)
                    String serie11 = "";
                    // The last episode's number is compared with the total count: last 12 of 40
                    // gives "已更新至12集" and tag 1, last 40 of 40 gives "全40集"; tag is passed to the
                    // range adapter.
                    if (videoSets.get(videoSets.size() - 1).getNum() < playInfo.getContentData().getCount()) {
                        serie11 = "已更新至" + videoSets.get(videoSets.size() - 1).getNum() + "集";
                        tag = 1;
                    } else {
                        serie11 = String.format("全%s集", videoSets.get(videoSets.size() - 1).getNum());
                    }

                    String time = "";
                    if (!TextUtils.isEmpty(playInfo.getContentData().getUpdataTime())) {

                        time = playInfo.getContentData().getUpdataTime();

                    }
                    // The status string is set in both branches above, so the label shows either
                    // the status alone or the status and update time joined by a full-width comma.
                    if (!TextUtils.isEmpty(serie11) && !TextUtils.isEmpty(time)){
                        updateView.setText(serie11 + "，" + time);

                    }  else if(TextUtils.isEmpty(serie11) && TextUtils.isEmpty(time)){
                        updateView.setVisibility(View.INVISIBLE);
                    }
                    else if(!TextUtils.isEmpty(serie11)){
                        updateView.setText(serie11);
                    }
                    else if(!TextUtils.isEmpty(time))
                    {
                        updateView.setText(time);
                    }
                    // A range starts at every index i with i % 10 == 1 and covers videoSets[i-1]
                    // to videoSets[i+8] or the last episode. For 23 episodes: i=1 covers 0 to 9,
                    // i=11 covers 10 to 19, i=21 covers 20 to 22.
                    rangeList.clear();
                    for (int i = 0; i <= videoSets.size(); i++) {
                        if (i % 10 == 1) {
                            TvRangeNumBean tvRangeNumBean = new TvRangeNumBean();
                            tvRangeNumBean.setTotalMovieNum(i);
                            tvRangeNumBean.setStartNum(videoSets.get(i - 1).getNum() + "");
                            if (i + 8 < videoSets.size()) {
                                tvRangeNumBean.setEndNum(videoSets.get(i + 8).getNum() + "");
                            } else {
                                tvRangeNumBean.setEndNum(videoSets.get(videoSets.size() - 1).getNum() + "");
                            }
                            rangeList.add(tvRangeNumBean);
                        }
                    }

                    rightArrow.setVisibility(View.VISIBLE);
                    leftArrow.setVisibility(View.VISIBLE);
                    // The episode list must be built first because it sets playInfo's current
                    // index, which initRangeList reads to pick the starting range.
                    initNumList(numPage);
                    initRangeList(rangePage, tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Authorized or unknown state focuses the full-screen button; purchase-required
            // focuses the buy button instead.
            if (authState.equals("0")) {
                buyLayout.setVisibility(View.GONE);
                fullScreenLayout.requestFocus();

                if (placeholderText.isFocusable()) {
                    placeholderText.setFocusable(false);
                }


            } else if (authState.equals("1")) {
                buyLayout.setVisibility(View.VISIBLE);
                buyLayout.requestFocus();
                // videoUrl was just created by playVideo, which initNumList calls, so the buy text
                // reflects the episode chosen there.
                if (videoUrl.getIsPlay() == 1) {
                    buyText.setText(getResources().getString(R.string.buy_1));
                } else {
                    buyText.setText(getResources().getString(R.string.buy));
                }

                if (placeholderText.isFocusable()) {
                    placeholderText.setFocusable(false);
                }


            } else {
                buyLayout.setVisibility(View.GONE);
                fullScreenLayout.requestFocus();


                if (placeholderText.isFocusable()) {
                    placeholderText.setFocusable(false);
                }
            }
        } else {
            stateLayout.showError();
            contentLayout.setVisibility(View.INVISIBLE);
            releasePlayer();
        }

        //获取推荐布局
        if (playInfo.getRecommendData() != null) {
            recommendList = playInfo.getRecommendData();


            for (int i = 0; i < recommendList.size(); i++) {

                switch (recommendList.get(i).getTempletType()) {

                    case 301:
                    case 302:
                    case 303:
                        break;

                    case 311:
                    case 312:
                    case 313:
                        recommendTitle.setText(recommendList.get(i).getData().getTitle().getText());
                        break;

                    case 322://添加明星推荐布局
                        if (!TextUtils.isEmpty(actorNames)) {
                            loadStarRecommend(recommendList.get(i).getData().getTitle().getText());
                        }
                        break;
                    default://添加影片推荐

                        try {
                            if (recommendList.get(i).getData().getDisneySet().get(0).getInfoList().size() > 0) {
                                addRecommendSection(recommendList.get(i));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Used when reminders are disabled: the series is treated as playable and bindDetailData's
     * steps are repeated inline, except that auth state and products are not pushed to the player
     * view and the source label is left untouched.
     */
    private void requestDetailData() {
        Subscription subscription = DataRepository.getInstance()
                .getApi()
                .getContentData(contentId, columnId)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<TvPlayInfoBean>() {
                    @Override
                    public void onDone() {
                        stateLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(TvPlayInfoBean tvPlayInfoBean) {
                        // Setting "0" before binding makes the buy button hidden and the
                        // full-screen button focused below.
                        authState = "0";
                        stateLayout.showContent();
                        contentLayout.setVisibility(View.VISIBLE);
                        playInfo = tvPlayInfoBean;
                        movieNameView.setText("" + playInfo.getContentData().getName());
                        actorNames = "";
                        if (playInfo.getContentData().getActors() == null || playInfo.getContentData().getActors().equals("")) {
                            starsView.setText("暂无参演明星");
                        } else {
                            StringTokenizer stringTokenizer = new StringTokenizer(playInfo.getContentData().getActors().trim(), ":,");
                            boolean overFlow = false;
                            String tempActorNames = "";
                            for (int i = 0; stringTokenizer.hasMoreTokens(); i++) {
                                String token = stringTokenizer.nextToken();
                                if (i % 2 == 1) {
                                    if ((tempActorNames.length() + token.length()) > 21 || overFlow) {
                                        overFlow = true;
                                        continue;
                                    }
                                    tempActorNames = i == 1 ? tempActorNames + token : tempActorNames + "，" + token;
                                } else {
                                    actorNames = i == 0 ? actorNames + token : actorNames + "," + token;
                                }
                            }
                            if (!TextUtils.isEmpty(tempActorNames)) {
                                starsView.setText("" + tempActorNames);

                            } else {
                                starsView.setText("暂无参演明星");
                            }

                        }
                        loadingBgImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadWithPlaceholder(TvPlayInfoActivity.this, playInfo.getContentData().getHorizontalPic(), R.mipmap.video_jiazai_bg, loadingBgImage);
                        if (!TextUtils.isEmpty(playInfo.getContentData().getReleaseYear()) && !TextUtils.isEmpty(playInfo.getContentData().getOriginalCountry())) {
                            locateView.setText(playInfo.getContentData().getReleaseYear() + "/" + playInfo.getContentData().getOriginalCountry());
                        } else {
                            locateView.setText(playInfo.getContentData().getReleaseYear() + playInfo.getContentData().getOriginalCountry());
                        }

                        if (TextUtils.isEmpty(locateView.getText().toString().trim())) {
                            locateView.setVisibility(View.GONE);
                        }
                        typeView.setText(playInfo.getContentData().getTagType());
                        String description = playInfo.getContentData().getDescription();
                        if (!TextUtils.isEmpty(description) && description.length() >= LIMIT_DESCRIB_LENGTH) {
                            description = description.substring(0, LIMIT_DESCRIB_LENGTH) + "...";
                        }
                        descriptionText.setText(description);
                        mediaControl.setType(3);
                        mediaControl.setTvPlayBean(playInfo, categoryId, columnType, columnId, level4, 3, playInfo.getContentData().getSrcType());

                        if (!TextUtils.isEmpty(playInfo.getContentData().getScore())) {
                            String score = playInfo.getContentData().getScore();
                            scoreView.setVisibility(View.VISIBLE);
                            score1View.setVisibility(View.VISIBLE);
                            StringTokenizer st = new StringTokenizer(score.trim(), ".");
                            String s1, s2;
                            if (st.hasMoreTokens()) {
                                s1 = st.nextToken();
                            } else {
                                s1 = "0";
                            }
                            if (st.hasMoreTokens()) {
                                s2 = st.nextToken();
                            } else {
                                s2 = "0";
                            }
                            scoreView.setText(s1 + ".");
                            score1View.setText(s2 + "分");
                        } else {
                            scoreView.setVisibility(View.INVISIBLE);
                            score1View.setVisibility(View.INVISIBLE);
                        }


                        // As in bindDetailData, a missing or empty episode list switches to the
                        // error state.
                        if (playInfo.getContentData().getVideoSet() != null && playInfo.getContentData().getVideoSet().size() > 0) {
                            videoSets = playInfo.getContentData().getVideoSet();


                            if (videoSets.size() != 0) {
                                numView.setText("第" + videoSets.get(0).getNum() + "集");
                                int tag = 0;
                                //根据集数编号和全部集数，显示剧的状态(已更新至xx集/全x集)
                                String strNum = "";
                                String strUpdata = "";
                                if (videoSets.get(videoSets.size() - 1).getNum() < playInfo.getContentData().getCount()) {
                                    strNum = "已更新至" + videoSets.get(videoSets.size() - 1).getNum() + "集";
                                    tag = 1;
                                } else {
                                    strNum = String.format("全%s集", videoSets.get(videoSets.size() - 1).getNum());
                                }

                                if (!TextUtils.isEmpty(playInfo.getContentData().getUpdataTime())) {

                                    strUpdata = playInfo.getContentData().getUpdataTime();

                                }
                                if (!TextUtils.isEmpty(strNum) && !TextUtils.isEmpty(strUpdata)){
                                    updateView.setText(strNum + "，" + strUpdata);

                                }  else if(TextUtils.isEmpty(strNum) && TextUtils.isEmpty(strUpdata)){
                                    updateView.setVisibility(View.INVISIBLE);
                                }
                                else if(!TextUtils.isEmpty(strNum)){
                                    updateView.setText(strNum);
                                }
                                else if(!TextUtils.isEmpty(strUpdata))
                                {
                                    updateView.setText(strUpdata);
                                }

                                // Same range construction as in bindDetailData: one entry per ten
                                // episodes, each ending at the ninth following episode or the last
                                // one.
                                rangeList.clear();
                                for (int i = 0; i <= videoSets.size(); i++) {
                                    if (i % 10 == 1) {
                                        TvRangeNumBean tvRangeNumBean = new TvRangeNumBean();
                                        tvRangeNumBean.setTotalMovieNum(i);
                                        tvRangeNumBean.setStartNum(videoSets.get(i - 1).getNum() + "");
                                        if (i + 8 < videoSets.size()) {
                                            tvRangeNumBean.setEndNum(videoSets.get(i + 8).getNum() + "");
                                        } else {
                                            tvRangeNumBean.setEndNum(videoSets.get(videoSets.size() - 1).getNum() + "");
                                        }
                                        rangeList.add(tvRangeNumBean);
                                    }
                                }

                                rightArrow.setVisibility(View.VISIBLE);
                                leftArrow.setVisibility(View.VISIBLE);
                                initNumList(numPage);
                                initRangeList(rangePage, tag);
                            }

                            if (authState.equals("0")) {
                                buyLayout.setVisibility(View.GONE);
                                fullScreenLayout.requestFocus();
                                if (placeholderText.isFocusable()) {
                                    placeholderText.setFocusable(false);
                                }
                            } else if (authState.equals("1")) {
                                buyLayout.setVisibility(View.VISIBLE);
                                buyLayout.requestFocus();
                                if (videoUrl.getIsPlay() == 1) {
                                    buyText.setText(getResources().getString(R.string.buy_1));
                                } else {
                                    buyText.setText(getResources().getString(R.string.buy));
                                }


                                if (placeholderText.isFocusable()) {
                                    placeholderText.setFocusable(false);
                                }
                            } else {
                                buyLayout.setVisibility(View.GONE);
                                fullScreenLayout.requestFocus();


                                if (placeholderText.isFocusable()) {
                                    placeholderText.setFocusable(false);
                                }
                            }
                        } else {
                            stateLayout.showError();
                            contentLayout.setVisibility(View.INVISIBLE);
                            releasePlayer();
                        }

                        //获取推荐布局
                        if (playInfo.getRecommendData() != null) {
                            recommendList = playInfo.getRecommendData();


                            for (int i = 0; i < recommendList.size(); i++) {

                                switch (recommendList.get(i).getTempletType()) {

                                    case 301:
                                    case 302:
                                    case 303:
                                        break;

                                    case 311:
                                    case 312:
                                    case 313:
                                        recommendTitle.setText(recommendList.get(i).getData().getTitle().getText());
                                        break;

                                    case 322://添加明星推荐布局
                                        if (!TextUtils.isEmpty(actorNames)) {
                                            loadStarRecommend(recommendList.get(i).getData().getTitle().getText());
                                        }
                                        break;
                                    default://添加影片推荐

                                        try {
                                            if (recommendList.get(i).getData().getDisneySet().get(0).getInfoList().size() > 0) {
                                                addRecommendSection(recommendList.get(i));
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailed(Integer errorCode, String msg) {

                        stateLayout.setErrorCode(String.valueOf(errorCode));
                        stateLayout.showError();
                        contentLayout.setVisibility(View.INVISIBLE);
                        releasePlayer();
                    }
                }));
        subscriptions.add(subscription);
    }

    private boolean isCollected;

    /**
     * Sets the collect icon and text from the server state; on failure the icon keeps its current
     * look.
     */
    public void checkCollectStatus(String tvPlayInfoCode) {
        Subscription subscription = DataRepository.getInstance()
                .getApi()
                .isCollected(tvPlayInfoCode)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<IsCollectBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(IsCollectBean isCollectBean) {
                        isCollected = isCollectBean.isCollection;
                        if (isCollected) {
                            collectIcon.setImageResource(R.mipmap.vodplayer_collected);
                            collectText.setText(R.string.collected);

                        } else {
                            collectIcon.setImageResource(R.mipmap.vodplayer_collect);
                            collectText.setText(R.string.collection);

                        }
                    }

                    @Override
                    public void onFailed(Integer errorCode, String msg) {

                    }
                }));
        subscriptions.add(subscription);
    }

    /**
     * Hides the center hint after 3 s through message 2.
     */
    public void delayHideKeys() {
        uiHandler.sendEmptyMessageDelayed(2, 3000);
    }

    /**
     * Looks up stars by the collected actor ids and adds a star row only for a non-empty result;
     * failures show a toast with the error code.
     */
    private void loadStarRecommend(String title) {
        Subscription subscription = DataRepository.getInstance()
                .getApi()
                .getStarsInfoList(actorNames)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<List<StartInfoBean>>() {
                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(List<StartInfoBean> startInfoBeans) {
                        if (null != startInfoBeans && startInfoBeans.size() > 0) {
                            addStarSection(startInfoBeans, title);
                        }
                    }

                    @Override
                    public void onFailed(Integer errorCode, String msg) {
                        ToastUtil.showLong("获取明星的详情相关推荐接口数据失败!ErrorCode:" + errorCode);
                    }
                }));

        subscriptions.add(subscription);
    }

    /**
     * Only the first set of the recommendation is used; any exception while reading it is logged
     * and the row is skipped.
     */
    private void addRecommendSection(final VodRecommentBean recommentBean) {
        int type = recommentBean.getTempletType();
        String recommentTitle = recommentBean.getData().getTitle().getText();
        if (type != 322) {
            try {
                addRecommendView(recommentTitle, recommentBean.getData().getDisneySet().get(0).getInfoList(), type);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Star rows are appended to recommendViews in arrival order, so their index in the D-pad
     * navigation depends on when the star request returns.
     */
    private void addStarSection(final List<StartInfoBean> starInfoBeans, String recommentTitle) {
        MovieRecommentView starRecommentView = new MovieRecommentView(this);
        starRecommentView.bindData(starInfoBeans, 322);
        starRecommentView.tvRecommend.setText(recommentTitle);
        starRecommentView.tvRecommend1.setText(recommentTitle);
        recommendContainer.addView(starRecommentView);

        starRecommentView.starsAdapter.setOnItemClickListener((view, position) -> {
            // Opening a star page drops all bus subscriptions and records progress;
            // subscribeEvents recreates each of them when this page starts again.
            unsubscribeAll();
            recordPlayProgress(false);
            mediaControl.setMediaName("");
            StarsInfoActivity.start(this, starInfoBeans.get(position).getStarId() + "", categoryId, columnType, columnId, "0", "", level4);
            if (mediaPlayer != null && mediaControl.isPrepared() && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                pausedForFocus = true;
            } else {
                uiHandler.removeMessages(0);
            }
        });

        recommendViews.add(starRecommentView);
    }

    /**
     * Keeps the first item for each mediaId+programId key, with the current series' mediaId+guid
     * pre-seeded so the series itself is dropped; for items A, B, A it returns A, B in that order.
     */
    public List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> removeDuplicateInfos(List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> list) {

        Set<String> codeSet = new HashSet<>();

        codeSet.add(playInfo.getContentData().getMediaId() + playInfo.getContentData().getGuid());
        List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> tmpList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if(codeSet.add(list.get(i).getMediaId()+list.get(i).getProgramId())){
                tmpList.add(list.get(i));
            }
        }
        return tmpList;
    }


    /**
     * Builds a movie row after removing duplicates; only types 321 and 323 get click handlers, and
     * every added row goes into recommendViews, whose order drives D-pad focus.
     */
    public void addRecommendView(final String recommentTitle, List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> infoBeans, int recommentType) {
        if (infoBeans != null && infoBeans.size() > 0 && recommentType != 322) {

            final List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> mInfoBeans = removeDuplicateInfos(infoBeans);
            if(mInfoBeans!=null&&mInfoBeans.size()>0){
                MovieRecommentView movieRecommentView = new MovieRecommentView(this);

                movieRecommentView.bindData(mInfoBeans, recommentType);
                movieRecommentView.tvRecommend.setText(recommentTitle);
                movieRecommentView.tvRecommend1.setText(recommentTitle);
                recommendContainer.addView(movieRecommentView);
                switch (recommentType) {
                    case 321:
                        movieRecommentView.movieAdapter.setOnItemClickListener((view, position, count) -> {
                            onRecommendItemClick(mInfoBeans.get(position));
                        });
                        break;
                    case 323:
                        movieRecommentView.recommentAdapter.setOnItemClickListener((view, position) -> {
                            onRecommendItemClick(mInfoBeans.get(position));
                        });
                        break;
                    default:
                        break;
                }
                recommendViews.add(movieRecommentView);
            }

        }
    }

    /**
     * Routes by media type: 2, 5, 6 and 8 open the movie page when the item has no episode count
     * and this page otherwise; 3 opens this page; 4 plays directly unless programId is "0", then
     * opens the variety page; anything else plays directly.
     */
    public void onRecommendItemClick(VodRecommentBean.DataBean.DisneySetBean.InfoListBean moviesBean) {
        uiHandler.removeCallbacksAndMessages(null);
        int type = moviesBean.getMediaType();
        switch (type) {
            case 2:
            case 5:
            case 6:
            case 8:
                finish();
                if (moviesBean.getCount() == 0) {
                    MovieInfoActivity.start(this, moviesBean.getMediaId(), categoryId, columnType, moviesBean.getColumnID(), "0", "", level4);
                } else {
                    start(this, moviesBean.getMediaId(), categoryId, columnType, moviesBean.getColumnID(), "0", "", level4);
                }
                break;
            case 3:
                finish();
                start(this, moviesBean.getMediaId(), categoryId, columnType, moviesBean.getColumnID(), "0", "", level4);
                break;
            case 4:
                finish();
                if (!moviesBean.getProgramId().equals("0")) {
                    // Type 4 items play with an id made of mediaId and movieId joined by a comma.
                    VodVideoPlayActivity.launch(this, 7, categoryId, moviesBean.getMediaId() + "," + moviesBean.getMovieId(), "0", level4, moviesBean.getMediaType(), columnType, columnId, false, null, moviesBean.getCaption());
                } else {
                    VarietyInfoActivity.start(this, moviesBean.getMediaId(), categoryId, columnType, moviesBean.getColumnID(), "0", "", level4);
                }
                break;
            default:
                finish();
                VodVideoPlayActivity.launch(this, 7, categoryId, moviesBean.getMediaId(), "0", level4, moviesBean.getMediaType(), columnType, moviesBean.getColumnID(), false, null, moviesBean.getCaption());
                break;
        }
        // Progress for the episode being left is reported at position 0 and the player is released
        // after the next page is started.
        if (mediaPlayer != null) {
            recordPlayProgress(true);
            releasePlayer();
        }
    }

    /**
     * Extra keys here must match those read in initViews and onNewIntent, including their
     * spellings.
     */
    public static void start(Context context, String contentId, String categoryId, String columnType, String columnId, String subOrAct, String subCode, String level4) {
        AppLogger.debug("rowan, 进入了tvplay! 当前categroyID：" + categoryId);
        final Intent intent = new Intent(context, TvPlayInfoActivity.class);
        intent.putExtra("ContenID", contentId);
        intent.putExtra("categroyID", categoryId);
        intent.putExtra("columType", columnType);
        intent.putExtra("columId", columnId);
        intent.putExtra("subOrAct", subOrAct);
        intent.putExtra("SubCode", subCode);
        intent.putExtra("level4", level4);

        context.startActivity(intent);
    }


    /**
     * Builds the episode adapter with the current auth state, picks the starting episode (the
     * "num" extra, else local history, else currentNum as it stands), starts playing it and wires
     * selection and focus handling.
     */
    public void initNumList(int numPage) {
        numLayoutManager = new MyLinearLayoutManager(this);
        numLayoutManager.setScrollEnabled(false);
        numLayoutManager.setOrientation(MyLinearLayoutManager.HORIZONTAL);
        numRecycler.setLayoutManager(numLayoutManager);
        numAdapter = new TvNumAdapter(this, videoSets, numPage, numRecycler, numLayoutManager, freePage,authState.equals("0"));
        numAdapter.hasStableIds();

        //从数据库取数据
        String num = getIntent().getStringExtra("num");
        AppLogger.debug("histroy,当前number：" + num);
        AppLogger.debug("histroy,当前查询的ID：" + contentId);
        try {
            if (TextUtils.isEmpty(num) || num == null) {
                HistoryBean historyBeanResult = DbManager.getInstance().getHistoryRepository().findHistoryByProgram(contentId);
                if (historyBeanResult != null) {
                    currentNum = historyBeanResult.getCurrentNum();
                } else {
                    AppLogger.debug("histroy,数据库找不到HISTROY!为空！");
                }
                AppLogger.debug("histroy,从数据库取出的NUM：" + currentNum);
            } else {
                try {
                    // An unparsable "num" extra falls back to episode 1.
                    currentNum = Integer.parseInt(num);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.debug("histroy,从数据库取出的NUM转换时发生了异常，当前NUM强制为1");
                    currentNum = 1;
                }

            }

            numView.setText("第" + currentNum + "集");

            int curNumberIndexTemp = 0;
            AppLogger.debug("rowan,从数据库拿出的集数:" + currentNum);
            updateAuthState(currentNum);
            numAdapter.setSelectedNum(currentNum);

            // Fast path when episode numbers match positions: numbers 1 to 20 and currentNum 5
            // give index 4. For numbers 3 to 22 the check fails and the search finds index 2; a
            // number not in the list ends on the last index. currentNum 0 makes get(-1) throw, so
            // the catch below starts the first episode.
            if (currentNum > -1 && currentNum <= videoSets.size() && videoSets.get(currentNum - 1).getNum() == currentNum) {
                curNumberIndexTemp = currentNum - 1;
            } else {

                for (int i = 0; i < playInfo.getContentData().getVideoSet().size(); i++) {


                    if (playInfo.getContentData().getVideoSet().get(i).getNum() == currentNum && i + 1 <= playInfo.getContentData().getVideoSet().size()) {


                        curNumberIndexTemp = i;
                        break;
                    } else {
                        curNumberIndexTemp = i;

                    }
                }
            }
            playInfo.setCurNumberIndex(curNumberIndexTemp);
            positionInList = curNumberIndexTemp;
            // The focused cell is the index within its page of ten, e.g. index 23 puts focus on
            // cell 3 of page 2.
            numFocusIndex = playInfo.getCurNumberIndex() % 10;
            playVideo(playInfo.getContentData().getVideoSet().get(curNumberIndexTemp).getMediaId());

        } catch (Exception e) {
            // Any failure above starts the first episode in the list and marks it selected.
            positionInList = 0;
            currentNum = videoSets.get(0).getNum();
            numAdapter.setSelectedNum(videoSets.get(0).getNum());
            numView.setText("第" + currentNum + "集");
            updateAuthState(currentNum);
            playInfo.setCurNumberIndex(0);
            playVideo(playInfo.getContentData().getVideoSet().get(0).getMediaId());
            e.printStackTrace();
        }

        guId = playInfo.getContentData().getVideoSet().get(playInfo.getCurNumberIndex()).getGuid();
        mediaId = playInfo.getContentData().getMediaId();
        // The adapter reports its page here and is told the page holding the current episode
        // (index / 10).
        numAdapter.setOnPageChangeListener((position, defaultNumPage) -> {
            this.numPage = defaultNumPage;
            return playInfo.getCurNumberIndex() / 10;
        });


        numAdapter.setCurrentPage(playInfo.getCurNumberIndex() / 10);

        numAdapter.notifyItemRangeChanged(0, 10);

        numRecycler.setAdapter(numAdapter);
        numAdapter.notifyItemRangeChanged(0, 10);


        // Converts a cell to a list index as page * 10 + position; page 2, cell 3 is index 23.
        // Locked episodes open the order page, others restart the player on the new episode and go
        // full screen.
        numAdapter.setOnNumSelectListener(position -> {
            int Num = 0;
            try {
                Num = videoSets.get(numAdapter.getCurrentPage() * 10 + position).getNum();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isPayRequired(Num)) {
                startOrderPage(false);
            } else {
                AppLogger.debug("rowan,强制解除背景");
                mediaControl.hidePayBg();
                // Progress for the episode being left is reported at position 0 before switching.
                recordPlayProgress(true);
                numAdapter.resetItemTextColor();
                try {
                    if (mediaPlayer != null) {
                        releasePlayer();
                        ensureMediaPlayer();
                        // Marks the preview as needing to resume when focus returns to it.
                        pausedForFocus = true;
                    } else {
                        uiHandler.removeMessages(0);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                try {
                    numAdapter.setSelectedNum(videoSets.get(numAdapter.getCurrentPage() * 10 + position).getNum());
                    numView.setText("第" + videoSets.get(numAdapter.getCurrentPage() * 10 + position).getNum() + "集");
                    updateAuthState(videoSets.get(numAdapter.getCurrentPage() * 10 + position).getNum());
                    AppLogger.debug("Kd,Mtvnum显示的是：" + videoSets.get(numAdapter.getCurrentPage() * 10 + position).getNum());
                    playInfo.setCurNumberIndex(numAdapter.getCurrentPage() * 10 + position);
                    playVideo(videoSets.get(numAdapter.getCurrentPage() * 10 + position).getMediaId());
                    currentNum = videoSets.get(numAdapter.getCurrentPage() * 10 + position).getNum();
                    AppLogger.debug("Kd,curNum：" + numAdapter.getCurrentPage() * 10 + position);
                    positionInList = numAdapter.getCurrentPage() * 10 + position;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setFullScreen();
            }

        });
        // Keeps the range tabs in step with the focused cell: index 23 gives tab page 0 (23 / 70)
        // and current range 3 (23 / 10 + 1, counted from 1).
        numAdapter.setmOnItemFocusChangeListener((itemView, positionInPage, hasFocus, holder) -> {
            if (hasFocus) {


                numFocusIndex = positionInPage;
                if (rangeRecycler.getVisibility() == View.VISIBLE) {
                    recommendFocusIndex = -1;
                } else {
                    recommendFocusIndex = 0;
                }

                if (rangeAdapter != null) {
                    int position = numAdapter.getCurrentPage() * 10 + positionInPage;
                    rangeAdapter.setPageIndex(position / 70);
                    rangeAdapter.resetTextColors();
                    rangeAdapter.setCurrentPage(position / 10 + 1);
                    rangeAdapter.rangeChangeListener.onRangeChange(0,position/70);

                    rangeAdapter.notifyItemRangeChanged(0,7);
                }
            }
        });
    }


    /**
     * Returns true only when the series is not authorized and the episode number exceeds freePage;
     * with freePage 1, episode 1 plays and episode 2 needs payment.
     */
    private boolean isPayRequired(int curNum) {
        boolean requireRemind = false;
        if (authState.equals("0")) {
            mediaControl.setTvPlayIsFree(true);
        } else {
            if (curNum > freePage) {
                mediaControl.setTvPlayIsFree(false);
                requireRemind = true;
            } else {
                mediaControl.setTvPlayIsFree(false);
            }
        }
        return requireRemind;
    }

    /**
     * Builds the range tabs; with at most one range the tab row and arrows are hidden and the
     * container is resized to 1267 by 124 dp so the episode row takes the space.
     */
    public void initRangeList(int rangePage, int flag) {
        rangeLayoutManager = new MyLinearLayoutManager(this);
        rangeLayoutManager.setScrollEnabled(false);
        rangeLayoutManager.setOrientation(MyLinearLayoutManager.HORIZONTAL);
        rangeRecycler.setLayoutManager(rangeLayoutManager);
        rangeAdapter = new TvNumRangeAdapter(this, rangeList, videoSets.size(), rangePage, rangeRecycler, rangeLayoutManager, flag);
        rangeAdapter.setPageSize(10);
        rangeAdapter.hasStableIds();

        if (rangeList.size() <= 1) {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) recyclerContainer.getLayoutParams();
            linearParams.width = DisplayUtil.dpToPxInt(1267);
            linearParams.height = DisplayUtil.dpToPxInt(124);
            recyclerContainer.setLayoutParams(linearParams);
            rangeRecycler.setVisibility(View.GONE);
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        }

        rangeAdapter.setOnRangeChangeListener((position, defaultRangePage) -> {
            this.rangePage = defaultRangePage;
            return playInfo.getCurNumberIndex() / 70;
        });
        // Tab page and current range derive from the current index: index 75 gives page 1 (75 /
        // 70) and range 8 (75 / 10 + 1).
        rangeAdapter.setPageIndex(playInfo.getCurNumberIndex() / 70);
        int index = playInfo.getCurNumberIndex();
        rangeAdapter.setCurrentPage(index/10 + 1);
        rangeRecycler.setAdapter(rangeAdapter);
        rangeAdapter.notifyItemChanged(0, 7);
        // Tab p on tab page k selects episode page k * 7 + p; tab 2 on page 1 shows page 9,
        // episodes at indexes 90 to 99, and resets the focused cell to 0. Losing focus records the
        // tab so up-key navigation can return to it.
        rangeAdapter.setmOnItemFocusChangeListener((itemView, position, hasFocus, holder) -> {
            TextView tv = (TextView) itemView.findViewById(R.id.range_text);
            if (hasFocus) {
                rangeAdapter.resetTextColors();
                tv.setTextColor(getResources().getColor(R.color.colorWhite));
                if (rangeAdapter.getPageIndex() * 7 + position != numAdapter.getCurrentPage()) {
                    numAdapter.setCurrentPage(rangeAdapter.getPageIndex() * 7 + position);
                    numAdapter.numChangeListener.onPageRequested(0, position);
                    numAdapter.notifyItemRangeChanged(0, 10);
                    tv.setTextColor(getResources().getColor(R.color.colorWhite));
                    numFocusIndex = 0;
                    recommendFocusIndex = 0;
                }
                rangeAdapter.setCurrentPage((numAdapter.getCurrentPage() * 10 + numFocusIndex) / 10 + 1);
            } else {
                rangeFocusIndex = position;
            }
        });

        rangeAdapter.setOnItemClickListener(positionInPage -> {
        });

    }

    VodStartBean startBean;
    VodHeartBean heartBean;

    /**
     * The parameter is only stored as currentCode; the episode actually played is read from
     * playInfo's current index, so callers must set that index first. The URL is the configured
     * "videourl" prefix plus programCode "/" movieCode.
     */
    private void playVideo(String programCode) {
        try {
            exitFlag = false;
            videoUrl = new VideoUrl();
            currentCode = programCode;
            TvPlayInfoBean.ContentDataBean.VideoSetBean videoSetBean = playInfo.getContentData().getVideoSet().get(playInfo.getCurNumberIndex());
            String videoUrlString = ConfigPrefs.getInstance().getString("videourl");
            videoUrl.setPlayUrl(videoUrlString + videoSetBean.getProgramCode() + "/" + videoSetBean.getMovieCode());
            guId = videoSetBean.getGuid();
            mediaId = videoSetBean.getMediaId();
            // Episodes with a program code are authorized first (after a token refresh when the
            // token is no longer valid); otherwise the built URL is attached after 500 ms.
            if (!TextUtils.isEmpty(videoSetBean.getProgramCode())) {
                if (AuthUtils.isTokenValid()) {
                    authVideo(videoSetBean.getProgramCode());
                } else {
                    refreshTokenAndAuth(videoSetBean.getProgramCode());
                }
            } else {
                playUrl = videoUrl.getPlayUrl();
                retryPlay();
            }

            mediaControl.setActivity(this);
            mediaControl.setJiazaiLayoutVisible(true);
            mediaControl.setMode(0);
            mediaControl.setPageType(3);
            numView.setText("第" + videoSets.get(playInfo.getCurNumberIndex()).getNum() + "集");
            mediaControl.setMediaName(playInfo.getContentData().getName() + "  第" + videoSets.get(playInfo.getCurNumberIndex()).getNum() + "集");
            // The next-episode name wraps to the first episode after the last one.
            if (playInfo.getCurNumberIndex() + 1 < playInfo.getContentData().getVideoSet().size()) {
                mediaControl.setNextMediaName(movieNameView.getText().toString() + "  第" + videoSets.get(playInfo.getCurNumberIndex() + 1).getNum() + "集");
            } else {
                mediaControl.setNextMediaName(movieNameView.getText().toString() + "  第" + videoSets.get(0).getNum() + "集");
            }
            if (rangeAdapter != null) {
                int index = playInfo.getCurNumberIndex();
                // Range tabs are refreshed only when the current episode falls in a different
                // range than the one shown.
                if (rangeAdapter.getCurrentPage() != index/10 + 1) {
                    rangeAdapter.setCurrentPage(index/10 + 1);
                    rangeAdapter.setPageIndex(index/70);
                    rangeAdapter.rangeChangeListener.onRangeChange(0,index/70);

                    rangeAdapter.notifyItemRangeChanged(0,7);
                }
            }
            // In the small preview the player view stays out of the focus chain.
            if (mediaControl.getWidth() < DisplayUtil.dpToPxInt(1200)) {
                mediaControl.setFocusable(false);
            }
            startBean = new VodStartBean();
            heartBean = new VodHeartBean();
            if (playInfo != null) {
                //发送时长
                try {
                    // Stored play time for the series, clamped to 0 when missing or negative; the
                    // start bean reports it in whole minutes, so 150000 ms becomes "2".
                    watchedMillis = DbManager.getInstance().getHistoryRepository().getPlayTime2(contentId);
                } catch (Exception e) {
                    watchedMillis = 0;
                    e.printStackTrace();
                }
                if (watchedMillis <= 0) {
                    watchedMillis = 0;
                }
                startBean.sourceCode = contentId;
                startBean.programType = "1";
                startBean.programName = playInfo.getContentData().getName();
                startBean.episode = videoSets.get(playInfo.getCurNumberIndex()).getNum() + "";
                startBean.board = columnId + "";
                startBean.category = categoryId + "";
                startBean.subOrAct = subOrAct;
                startBean.typeCode = subCode;
                startBean.contentLen = playInfo.getContentData().getDuration();    //视频总时间
                startBean.beginTime = watchedMillis / 60000 + "";                    //视频播放开始时间  =0代表从头播起
                mediaControl.setStartVodBean(startBean);

                heartBean.sourceCode = contentId;
                heartBean.programType = "1";
                heartBean.programName = playInfo.getContentData().getName();
                heartBean.episode = videoSets.get(playInfo.getCurNumberIndex()).getNum() + "";
                heartBean.board = columnId + "";
                heartBean.category = categoryId + "";
                heartBean.subOrAct = subOrAct;
                heartBean.typeCode = subCode;
                heartBean.contentLen = playInfo.getContentData().getDuration();    //视频总时间
                heartBean.hbLen = "1";    //视频心跳间隔
                mediaControl.setVodHeartBean(heartBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Play time read from history for the start statistic; saveWatchHistory sets it to -1 when the
     * next episode begins from the start.
     */
    int watchedMillis = 0;

    /**
     * Without a player and with the preview visible, schedules the player attach after 2 s; the
     * player view is focusable only when already wider than 1200 dp. Event subscriptions are
     * restored on every start.
     */
    @Override
    protected void onStart() {
        if (null == mediaPlayer) {
            if (mediaControl.getVisibility() == View.VISIBLE) {
                mediaControl.setJiazaiLayoutVisible(true);
                uiHandler.removeMessages(0);
                uiHandler.sendEmptyMessageDelayed(0, 2000);
                mediaControl.setMode(0);
                if (mediaControl.getWidth() > DisplayUtil.dpToPxInt(1200)) {
                    mediaControl.setFocusable(true);
                } else {
                    mediaControl.setFocusable(false);
                }
            }
        }
        subscribeEvents();
        super.onStart();
    }

    /**
     * Each subscription is recreated only when null or already unsubscribed, so onStart can call
     * this repeatedly without duplicate handlers.
     */
    private void subscribeEvents() {
        if (null == selectEpisodeSub || selectEpisodeSub.isUnsubscribed()) {
            // An episode-pick event carries the list index in count and the program code in name;
            // the player is restarted on that episode in full-screen state.
            selectEpisodeSub = RxBus.getInstance().toObservable(StringIntPair.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(flagEvent -> {
                        AppLogger.debug("rowan,tvplayinfoactivity 回调了下键推荐选集");
                        mediaControl.hidePayBg();
                        mediaControl.showPayBg(false);
                        mediaControl.hideTopRightText();
                        recordPlayProgress(true);
                        // Converts the picked index to its episode number before the player is
                        // restarted.
                        currentNum = playInfo.getContentData().getVideoSet().get(flagEvent.count).getNum();

                        mediaControl.setTvPlayBean(playInfo, categoryId, columnType, columnId, level4, 3, playInfo.getContentData().getSrcType());
                        if (null != mediaPlayer) {
                            releasePlayer();
                            ensureMediaPlayer();
                            playInfo.setCurNumberIndex(flagEvent.count);
                            playVideo(flagEvent.name);
                            mediaControl.setFocusable(true);
                            mediaControl.requestFocus();
                            mediaControl.setLoadingImages(R.mipmap.xiongmaotou, R.mipmap.play_zhuanquan, 24);
                            isFullScreen = true;
                            leftKeyHint.setVisibility(View.INVISIBLE);
                            centerKeyHint.setVisibility(View.INVISIBLE);
                            leftArrow.setVisibility(View.INVISIBLE);
                            rightArrow.setVisibility(View.INVISIBLE);
                            uiHandler.removeMessages(6);
                            // Message 6 re-applies full-screen state after 200 ms, once the view
                            // has been laid out at full size.
                            uiHandler.sendEmptyMessageDelayed(6, 200);
                            numAdapter.setSelectedNum(currentNum);
                            numAdapter.resetItemTextColor();
                            try {
                                numAdapter.setCurrentPage(playInfo.getCurNumberIndex() / 10);

                                numAdapter.numChangeListener.onPageRequested(0,playInfo.getCurNumberIndex()/10);

                                numAdapter.notifyItemChanged(0,10);
                                numView.setText("第" + videoSets.get(flagEvent.count).getNum() + "集");
                                updateAuthState(videoSets.get(flagEvent.count).getNum());
                                // Highlights the picked cell on its page (count % 10) unless it
                                // currently holds focus, which gets white text instead.
                                TextView currentVIew = (TextView) numLayoutManager.findViewByPosition(flagEvent.count % 10).findViewById(R.id.tv_movie_details_num);
                                if (!numRecycler.getChildAt(flagEvent.count % 10).hasFocus()) {
                                    currentVIew.setTextColor(getResources().getColor(R.color.tab_color_click));
                                } else {
                                    currentVIew.setTextColor(getResources().getColor(R.color.colorWhite));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            watchStartTime = System.currentTimeMillis();
                        }
                        positionInList = flagEvent.count;
                        AppLogger.debug("Kd,positionInList:VodUrlEvent:" + positionInList);

                        // A locked episode opens the order page and shrinks the player.
                        if (checkJumpToPay(videoSets.get(flagEvent.count).getNum(), true)) {
                            startOrderPage(true);
                            AppLogger.debug("juniper,TvPlayActivity--->mediaControlView.goToSmallVideo();1111");
                            mediaControl.goToSmallVideo();
                        }

                    });
        }

        // The event carries the current collected state; collectContent then sends the opposite,
        // so a true flag removes the collection and false adds it.
        if (null == collectChangedSub || collectChangedSub.isUnsubscribed()) {
            collectChangedSub = RxBus.getInstance().toObservable(StringBoolPair.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(flagEvent -> {
                        isCollected = flagEvent.flag;
                        collectContent();
                    });
        }

        // Advances to the episode after currentNum when the player finishes one, restarting the
        // player and syncing the episode row.
        if (null == playNextSub || playNextSub.isUnsubscribed()) {
            playNextSub = RxBus.getInstance().toObservable(PlayNextEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(flagEvent -> {
                        AppLogger.debug("rowan,播放下一集事件在tvplayinfo中产生");
                        playNextFlag = true;
                        recordPlayProgress(true);
                        if (null != mediaPlayer) {

                            // Numbers 1 to 20 with currentNum 5 take the fast path to index 5
                            // (episode 6). When numbering differs, the search moves to the entry
                            // after the match; if there is none, or the match is last, currentNum
                            // becomes 1 and the index stays 0, restarting at the first entry.
                            int curPos = 0;
                            releasePlayer();
                            ensureMediaPlayer();
                            // next episode index; wraps to the first episode after the last one
                            if (currentNum > 0 && currentNum < playInfo.getContentData().getVideoSet().size() && playInfo.getContentData().getVideoSet().get(currentNum - 1).getNum() == currentNum) {
                                curPos = currentNum;
                                currentNum = playInfo.getContentData().getVideoSet().get(curPos).getNum();
                            } else {
                                for (int i = 0; i < playInfo.getContentData().getVideoSet().size(); i++) {
                                    if (playInfo.getContentData().getVideoSet().get(i).getNum() == currentNum && i + 1 < playInfo.getContentData().getVideoSet().size()) {
                                        curPos = i + 1;
                                        currentNum = playInfo.getContentData().getVideoSet().get(curPos).getNum();
                                        break;
                                    } else {
                                        if (i == playInfo.getContentData().getVideoSet().size() - 1) {
                                            currentNum = 1;
                                        }
                                    }
                                }
                            }


                            numAdapter.setSelectedNum(currentNum);
                            playInfo.setCurNumberIndex(curPos);
                            playVideo(playInfo.getContentData().getVideoSet().get(curPos).getMediaId());
                            numAdapter.resetItemTextColor();
                            try {
                                numAdapter.setCurrentPage(playInfo.getCurNumberIndex() / 10);

                                numAdapter.numChangeListener.onPageRequested(0,playInfo.getCurNumberIndex()/10);

                                if(!numRecycler.getChildAt(curPos % 10).hasFocus()){
                                    numAdapter.notifyItemRangeChanged(0,10);
                                }

                                TextView currentVIew1 = (TextView) numLayoutManager.findViewByPosition(curPos % 10).findViewById(R.id.tv_movie_details_num);
                                if (!numRecycler.getChildAt(curPos % 10).hasFocus()) {
                                    currentVIew1.setTextColor(getResources().getColor(R.color.tab_color_click));
                                } else {
                                    currentVIew1.setTextColor(getResources().getColor(R.color.colorWhite));
                                }

                                numView.setText("第" + videoSets.get(curPos).getNum() + "集");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // Full-screen state is applied now and confirmed by message 6 after 1
                            // s.
                            if (mediaControl.getWidth() > DisplayUtil.dpToPxInt(1200)) {
                                isFullScreen = true;
                                mediaControl.setFocusable(true);
                                mediaControl.setBack(false);
                                mediaControl.requestFocus();
                                leftKeyHint.setVisibility(View.INVISIBLE);
                                centerKeyHint.setVisibility(View.INVISIBLE);
                                leftArrow.setVisibility(View.INVISIBLE);
                                rightArrow.setVisibility(View.INVISIBLE);
                                uiHandler.removeMessages(6);
                                uiHandler.sendEmptyMessageDelayed(6, 1000);
                            }
                            mediaControl.setTvPlayBean(playInfo, categoryId, columnType, columnId, level4, 3, playInfo.getContentData().getSrcType());


                            updateAuthState(videoSets.get(curPos).getNum());
                            watchStartTime = System.currentTimeMillis();
                            positionInList = curPos;
                            AppLogger.debug("Kd,positionInList,PlayNextEvent:" + positionInList);
                            // Advancing into a locked episode opens the order page and shrinks the
                            // player.
                            if (checkJumpToPay(videoSets.get(curPos).getNum(), false)) {
                                AppLogger.debug("Kd,即将跳转");
                                startOrderPage(true);
                                AppLogger.debug("juniper,TvPlayActivity--->mediaControlView.goToSmallVideo();");
                                mediaControl.goToSmallVideo();
                            }


                        }
                    });
        }
        // A RatingState event stops playback: progress is recorded at the real position and the
        // player is released.
        if(null==hideMediaSub||hideMediaSub.isUnsubscribed()){
            hideMediaSub = RxBus.getInstance().toObservable(RatingState.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e -> {
                        recordPlayProgress(false);
                        releasePlayer();
                    });

        }
        if(changeSmallViewSub ==null||changeSmallViewSub.isUnsubscribed()){
            subscribeChangeSmallView();
        }
        if (null == paySuccessSub || paySuccessSub.isUnsubscribed()) {
            subscribePaySuccessEvent();
        }
        if (null == destroySub || destroySub.isUnsubscribed()) {
            subscribeDestroyEvent();
        }

        subscriptions.add(selectEpisodeSub);
        subscriptions.add(collectChangedSub);
        subscriptions.add(playNextSub);
        subscriptions.add(hideMediaSub);
        subscriptions.add(changeSmallViewSub);
    }

    private boolean playNextFlag = false;
    private boolean pausedForFocus = false;

    /**
     * Payment is required only when reminders are enabled, the series is not authorized and the
     * episode number exceeds freePage.
     */
    private boolean checkJumpToPay(int curNum, boolean isFullscreen) {
        boolean gotoPay = false;
        AppLogger.debug("Kd,执行到了checkJumpToPayPage，当前freePage:" + freePage + "当前NUM：" + curNum + "当前fullscreen:" + isFullScreen);
        if (AppConfig.remindEnabled) {
            if (!authState.equals("0")) {
                if (freePage < curNum) {
                    gotoPay = true;
                }
            }
        }
        return gotoPay;
    }

    /**
     * Pushes a per-episode auth value to the player view and returns false only for a locked
     * episode; with freePage 1 and no purchase, episode 1 sends "0" and returns true, episode 3
     * sends "1" and returns false.
     */
    private boolean updateAuthState(int currentNum) {
        boolean enabled = true;
        if (!authState.equals("0")) {
            if (freePage >= currentNum) {
                mediaControl.setTvPlayIsFree(false);
                mediaControl.setAuth("0");
            } else {
                mediaControl.setTvPlayIsFree(false);
                mediaControl.setAuth("1");
                enabled = false;
            }
        } else {
            mediaControl.setAuth(authState);
            mediaControl.setTvPlayIsFree(true);
        }
        return enabled;
    }


    /**
     * Stops every bus subscription this page holds; subscribeEvents recreates them on the next
     * onStart.
     */
    public void unsubscribeAll() {
        if (null != selectEpisodeSub && !selectEpisodeSub.isUnsubscribed()) {
            selectEpisodeSub.unsubscribe();
        }
        if (null != collectChangedSub && !collectChangedSub.isUnsubscribed()) {
            collectChangedSub.unsubscribe();
        }

        if (null != playNextSub && !playNextSub.isUnsubscribed()) {
            playNextSub.unsubscribe();
        }
        if (null != hideMediaSub && !hideMediaSub.isUnsubscribed()) {
            hideMediaSub.unsubscribe();
        }
        if (null != paySuccessSub && !paySuccessSub.isUnsubscribed()) {
            paySuccessSub.unsubscribe();
        }

        if (null != destroySub && !destroySub.isUnsubscribed()) {
            destroySub.unsubscribe();
        }
        if (null != changeSmallViewSub && !changeSmallViewSub.isUnsubscribed()) {
            changeSmallViewSub.unsubscribe();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mediaPlayer) {
            // Adds the watch time so far to the daily total (juvenile columns only).
            saveWatchTime();
        }
    }

    /**
     * Width and height -1 are MATCH_PARENT, so the player view fills its parent with no margins;
     * the start time and "player" path feed the duration reported by setFullScreenOff.
     */
    public void setFullScreen() {

        AppLogger.debug("rowan,setFullScreen");
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mediaControl.getLayoutParams();
        linearParams.width = -1;
        linearParams.height = -1;
        linearParams.setMargins(0, 0, 0, 0);
        mediaControl.setLayoutParams(linearParams);
        mediaControl.setFocusable(true);
        mediaControl.setBack(false);
        mediaControl.requestFocus();

        mediaControl.showGuide();
        mediaControl.setFullScreen(true);
        mediaControl.setTvPlayBean(playInfo, categoryId, columnType, columnId, level4, 3, playInfo.getContentData().getSrcType());
        mediaControl.setLoadingImages(R.mipmap.xiongmaotou, R.mipmap.play_zhuanquan, 24);
        isFullScreen = true;
        leftKeyHint.setVisibility(View.INVISIBLE);
        centerKeyHint.setVisibility(View.INVISIBLE);
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);

        fullScreenStartTime = System.currentTimeMillis();
        DataCollector.getInstance().recordPath("player", contentId, 0);
    }

    /**
     * The preview image and full-screen button share one path: a locked current episode opens the
     * order page, otherwise the player goes full screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.media_bg1:
            case R.id.rl_full_screen:
                try {
                    if (checkJumpToPay(videoSets.get(positionInList).getNum(), true)) {
                        AppLogger.debug("Kd,startToPayPage");
                        startOrderPage(false);
                    } else {
                        AppLogger.debug("Kd,setFullScreen");
                        setFullScreen();
                    }
                } catch (Exception e) {
                    AppLogger.debug("rowan,点击全屏发生异常：" + e.toString());
                }


                break;
            case R.id.fl_content:
                try {

                    DescriptionActivity.start(TvPlayInfoActivity.this, playInfo.getContentData().getName(), playInfo.getContentData().getDescription());
                    recordPlayProgress(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The player is released after opening the description page; it is recreated when
                // focus returns to the preview.
                releasePlayer();

                break;
            case R.id.rl_buy:
                if (authState.equals("0")) {
                    ToastUtil.showShort("已订购，请直接播放");
                } else {
                    startOrderPage(false);
                }
                break;
            case R.id.rl_collect:

                if (playInfo != null && playInfo.getContentData() != null) {
                    collectContent();
                }
                break;
        }
    }

    /**
     * Leaves full screen before opening the order page; the product list travels as a Serializable
     * extra and the result arrives in onActivityResult with request code 0.
     */
    private void startOrderPage(boolean isEnd) {
        AppLogger.debug("Kd,startToPayPage");
        setFullScreenOff();
        Intent intent = new Intent(this, com.evdanor.ixdelin.pay.activity.OrderActivity.class);
        intent.putExtra(AppConfig.exTypeKey, 2);
        intent.putExtra(AppConfig.exProductKey, (Serializable) productGroups);
        intent.putExtra(AppConfig.payOrderContentNameKey, playInfo.getContentData().getName());
        intent.putExtra(AppConfig.payOrderPicKey, playInfo.getContentData().getVerticalPic());
        intent.putExtra("isEnd", isEnd);

        startActivityForResult(intent, 0);
    }

    /**
     * 收藏电影
     */
    private void collectContent() {
        // Sends the opposite of the current collected state; on success the flag, icon and text
        // flip, the detail bean is updated and the local collection record is saved or deleted.
        CollectParam collectParam = new CollectParam();
        collectParam.CategroyId = categoryId;
        collectParam.code = contentId;
        collectParam.liveType = 0;
        collectParam.userId = DeviceInfo.getBroadbandAccount();
        collectParam.isColType = !isCollected;
        collectParam.ColumType = columnType;
        collectParam.ColumId = columnId;
        collectParam.Count = playInfo.getContentData().getCount()+"";
        try {
            collectParam.UpdataNum = videoSets.get(videoSets.size()-1).getNum()+"";
        } catch (Exception e) {
            e.printStackTrace();
        }
        collectParam.Level4 = level4;
        collectParam.SrcType = "3";
        Subscription subscription = DataRepository.getInstance()
                .getApi()
                .updateCollectViewState(collectParam)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<String>() {
                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (!isCollected) {
                            isCollected = true;
                            collectIcon.setImageResource(R.mipmap.vodplayer_collected);
                            collectText.setText(R.string.collected);
                            // Favorite statistics are sent only in test mode.
                            if (AppConfig.testMode) {
                                //makepoint start
                                AppLogger.debug("DataCollect, makepoint start by Alex Moreno");
                                RHLogger.getInstance().fav("0", contentId);
                                AppLogger.debug("DataCollect, makepoint end by Alex Moreno");
                                DataCollector.getInstance().recordFavorite(contentId);
                            }
                        } else {
                            isCollected = false;
                            collectIcon.setImageResource(R.mipmap.vodplayer_collect);
                            collectText.setText(R.string.collection);
                        }
                        playInfo.getContentData().setIsCollection(isCollected);
                        saveCollectionLocal(isCollected);//保存到本地
                    }

                    @Override
                    public void onFailed(Integer errorCode, String msg) {
                        // The failure message reflects whether an add or a removal was attempted.
                        if (!isCollected) {
                            ToastUtil.showLong("收藏失败!ErrorCode:" + errorCode);
                        } else {
                            ToastUtil.showLong("取消收藏失败!ErrorCode:" + errorCode);
                        }
                    }
                }));
        subscriptions.add(subscription);
    }


    /**
     * true saves the collection record locally, false deletes it; player position and duration are
     * captured first when a player exists.
     */
    private void saveCollectionLocal(boolean dataType) {
        if (mediaPlayer != null) {
            playPosition = mediaPlayer.getCurrentPosition();
            duration = mediaPlayer.getDuration();
        }
        VodCollectionBean vodCollectionBean = new VodCollectionBean();
        vodCollectionBean.setColumId(columnId);
        vodCollectionBean.setColumType(columnType);
        vodCollectionBean.setCode(currentCode);
        vodCollectionBean.setVerticalPic(playInfo.getContentData().getVerticalPic());
        vodCollectionBean.setHorizontalPic(playInfo.getContentData().getHorizontalPic());
        vodCollectionBean.setCategroyId(categoryId);
        vodCollectionBean.setIsColType(dataType);
        vodCollectionBean.setLiveType(liveType);
        vodCollectionBean.setLevel4(level4);
        vodCollectionBean.setName(playInfo.getContentData().getName());
        vodCollectionBean.setSrcType(3);
        try {

            vodCollectionBean.setUpdataNum(videoSets.get(videoSets.size() - 1).getNum() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        vodCollectionBean.setCount(playInfo.getContentData().getCount() + "");
        vodCollectionBean.setUserId(DeviceInfo.getBroadbandAccount());

        if (dataType) {
            DbManager.getInstance().getVodRepository().saveVodCollection(vodCollectionBean);
        } else {
            DbManager.getInstance().getVodRepository().deleteVodCollection(vodCollectionBean);

        }
    }

    /**
     * An empty "change01" extra returns without calling super; a missing one raises an exception
     * that is caught, and handling continues. Result 2 exits full screen when the player is wide,
     * 5 with a value refocuses the player, and any other code just calls super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data) {
            String mediaAuthState = data.getStringExtra("change01");
            try {
                if (mediaAuthState.equals("")) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            switch (resultCode) {
                case 2:
                    break;
                case 5:
                    if (null != mediaAuthState) {

                        mediaControl.requestFocus();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
            }
            AppLogger.debug("juniper,OrderActivity->TvplayActivity的回调");
            if (mediaControl.getWidth() > DisplayUtil.dpToPxInt(1200)) {
                setFullScreenOff();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Focus on the preview image, phone-free text or description frame re-shows the preview and
     * resumes it when it was paused; the buttons scale up by 15% while focused.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {


            case R.id.media_bg1:
                if (hasFocus) {
                    recommendFocusIndex = -2;

                    mediaControl.setVisibility(View.VISIBLE);

                    if (!isFullScreen && rangeList != null && rangeList.size() > 1) {
                        rightArrow.setVisibility(View.VISIBLE);
                        leftArrow.setVisibility(View.VISIBLE);
                    }

                    // Resumes the existing player when prepared; otherwise schedules a new attach
                    // after 3 s with the preview unfocusable.
                    if (pausedForFocus) {
                        pausedForFocus = false;
                        if (mediaPlayer != null && mediaControl.isPrepared()) {
                            startPlayback();
                        } else {
                            uiHandler.removeMessages(0);
                            uiHandler.sendEmptyMessageDelayed(0, 3000);
                            mediaControl.setActivity(this);
                            mediaControl.setJiazaiLayoutVisible(true);
                            mediaControl.setMode(0);
                            mediaControl.setFocusable(false);

                        }
                    }
                    centerKeyHint.setVisibility(View.VISIBLE);
                    leftKeyHint.setVisibility(View.VISIBLE);
                    uiHandler.removeMessages(1);
                    // Key hints disappear 5 s after the preview gains focus, via message 1.
                    uiHandler.sendEmptyMessageDelayed(1, 5000);
                    mediaBg.setVisibility(View.VISIBLE);
                } else {
                    mediaBg.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_full_screen:
                if (hasFocus) {
                    recommendFocusIndex = -2;
                    contentFrame.setFocusable(true);
                    uiHandler.removeMessages(3);
                    uiHandler.removeMessages(4);

                    ViewScaleAnimator.getInstance().zoomIn(fullScreenLayout, 1.15f);
                } else {
                    ViewScaleAnimator.getInstance().zoomOut(fullScreenLayout, 1.15f);
                }
                // Brought to front so the enlarged button draws over its neighbours.
                fullScreenLayout.bringToFront();
                break;

            case R.id.rl_buy:
                if (buyLayout != null) {
                    if (hasFocus) {
                        recommendFocusIndex = 0;

                        ViewScaleAnimator.getInstance().zoomIn(buyLayout, 1.15f);
                    } else {
                        ViewScaleAnimator.getInstance().zoomOut(buyLayout, 1.15f);
                    }
                    buyLayout.bringToFront();
                }
                break;
            case R.id.text_phone_free:
                if (hasFocus) {
                    recommendFocusIndex = -2;
                    mediaControl.setVisibility(View.VISIBLE);


                    if (!isFullScreen && rangeList != null && rangeList.size() > 1) {
                        rightArrow.setVisibility(View.VISIBLE);
                        leftArrow.setVisibility(View.VISIBLE);
                    }

                    if (pausedForFocus) {
                        pausedForFocus = false;
                        if (mediaPlayer != null && mediaControl.isPrepared()) {
                            startPlayback();
                        } else {
                            uiHandler.removeMessages(0);
                            uiHandler.sendEmptyMessageDelayed(0, 3000);
                            mediaControl.setActivity(this);
                            mediaControl.setJiazaiLayoutVisible(true);
                            mediaControl.setMode(0);
                            mediaControl.setFocusable(false);

                        }
                    }
                    phoneFreeFText.setVisibility(View.VISIBLE);
                } else {
                    phoneFreeFText.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.fl_content:
                if (hasFocus) {
                    recommendFocusIndex = -2;
                    // The description frame grows 7% wide and 15% tall around its center in 50 ms
                    // and stays scaled because of fill-after; losing focus runs the reverse.
                    ScaleAnimation zoomAnimation = new ScaleAnimation(1.0f, 1.07f, 1.0f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    contentFrame.startAnimation(zoomAnimation);
                    zoomAnimation.setDuration(50);
                    zoomAnimation.setFillAfter(true);
                    contentFrame.bringToFront();
                    mediaControl.setVisibility(View.VISIBLE);


                    if (!isFullScreen && rangeList != null && rangeList.size() > 1) {
                        rightArrow.setVisibility(View.VISIBLE);
                        leftArrow.setVisibility(View.VISIBLE);
                    }

                    if (pausedForFocus) {
                        pausedForFocus = false;
                        if (mediaPlayer != null && mediaControl.isPrepared()) {
                            startPlayback();
                        } else {
                            uiHandler.removeMessages(0);
                            uiHandler.sendEmptyMessageDelayed(0, 3000);
                            mediaControl.setActivity(this);
                            mediaControl.setJiazaiLayoutVisible(true);
                            mediaControl.setMode(0);
                            mediaControl.setFocusable(false);

                        }
                    }
                    descriptionText.setTextColor(getResources().getColor(R.color.colorWhite));
                    moreInfoText.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    ScaleAnimation zoomAnimation = new ScaleAnimation(1.07f, 1.0f, 1.15f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    contentFrame.startAnimation(zoomAnimation);
                    zoomAnimation.setDuration(50);
                    zoomAnimation.setFillAfter(true);
                    contentFrame.bringToFront();
                    descriptionText.setTextColor(getResources().getColor(R.color.colorBlackOrGray_Text));
                    moreInfoText.setTextColor(getResources().getColor(R.color.colorBlackOrGray_Text));
                }
                break;
            case R.id.rl_collect:
                if (hasFocus) {
                    contentFrame.setFocusable(true);
                    recommendFocusIndex = -2;
                    ViewScaleAnimator.getInstance().zoomIn(collectLayout, 1.15f);
                } else {
                    ViewScaleAnimator.getInstance().zoomOut(collectLayout, 1.15f);
                }
                collectLayout.bringToFront();
                break;
        }
    }

    /**
     * Authorized series always start; otherwise playback starts only while the view reports the
     * free time not yet used up.
     */
    private void startPlayback() {
        try {
            if (authState.equals("0")) {
                mediaPlayer.start();
            } else if (!mediaControl.isOverFreeTime()) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            AppLogger.logError("juniper,TvplayInfoActivity--> playerStart() 播放失败");
            e.printStackTrace();
        }
    }

    /**
     * Reports the full-screen duration, restores the 586 by 364 dp preview at a 73, 48 dp offset,
     * returns focus to the preview image and shows the pay background when free time is over or
     * the current episode is locked.
     */
    public void setFullScreenOff() {

        exitFlag = false;
        fullScreenEndTime = System.currentTimeMillis();
        long duration = fullScreenEndTime - fullScreenStartTime;
        DataCollector.getInstance().recordPath("player", contentId, duration);

        DataCollector.getInstance().removePath("player");
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mediaControl.getLayoutParams();

        linearParams.width = DisplayUtil.dpToPxInt(586);
        linearParams.height = DisplayUtil.dpToPxInt(364);
        linearParams.setMargins(DisplayUtil.dpToPxInt(73), DisplayUtil.dpToPxInt(48), 0, 0);
        mediaControl.setLoadingImages(R.mipmap.jiazaibg, R.mipmap.quanquan, 18);
        loadingBgImage.requestFocus();
        mediaControl.setLayoutParams(linearParams);
        mediaControl.removeHideCallbacks();
        mediaControl.clearFocus();
        mediaControl.setFocusable(false);
        loadingBgImage.requestFocus();

        if (rangeList != null && rangeList.size() > 1) {
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.VISIBLE);
        }

        isFullScreen = false;
        mediaControl.setFullScreen(isFullScreen);

        AppLogger.debug("rowan,大屏退小屏，显示购买后继续观看");
        if (mediaControl.isOverFreeTime() || !updateAuthState(currentNum)) {
            mediaControl.showPayBg(true);
        }
        // Re-aligns the episode row with the playing episode, whose page may have changed while in
        // full screen.
        numFocusIndex = playInfo.getCurNumberIndex()%10;

        numAdapter.setCurrentPage(playInfo.getCurNumberIndex()/10);
        numAdapter.notifyItemRangeChanged(0,10);

    }

    /**
     * Back in full screen only shrinks the player; otherwise the page records progress, stops the
     * heartbeat task, closes and saves watch time, and exitFlag stops onStop from recording again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isFullScreen) {
                    ret = true;
                    setFullScreenOff();
                } else {
                    exitFlag = true;
                    uiHandler.removeCallbacksAndMessages(null);
                    uiHandler.removeMessages(0);
                    recordPlayProgress(false);
                    DataCollector.getInstance().stopHeartTask(true);
                    ret = true;
                    finish();
                    if (null != mediaPlayer)
                        saveWatchTime();
                }
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    /**
     * Reports progress to the server; with needSearch the position is sent as 0, otherwise it is
     * read from the prepared player, which is then stopped. Nothing is sent without a player,
     * detail data, mediaId or contentId.
     */
    private void recordPlayProgress(boolean needSearch) {
        try {
            if (null == mediaPlayer) return;
            if (null == playInfo) return;
            if (needSearch) {
                playPosition = 0;
            } else {
                if (!mediaControl.isPrepared())
                    return;
                duration = (int) mediaControl.getTotal();
                try {
                    playPosition = mediaPlayer.getCurrentPosition();
                    mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            PlayRecParam playRecParam = new PlayRecParam();
            playRecParam.categroyId = categoryId;
            playRecParam.programCode = contentId;
            playRecParam.liveType = liveType;
            playRecParam.userId = DeviceInfo.getBroadbandAccount();
            playRecParam.playTime = playPosition;
            playRecParam.duration = duration;
            playRecParam.level4 = level4;
            playRecParam.currentNum = videoSets.get(playInfo.getCurNumberIndex()).getNum();
            playRecParam.columType = columnType;
            playRecParam.columId = columnId;
            playRecParam.guId = guId;
            playRecParam.mediaId = mediaId;
            playRecParam.UpdataNum = videoSets.get(videoSets.size() - 1).getNum() + "";
            playRecParam.Count = playInfo.getContentData().getCount() + "";
            playRecParam.ShowName = playInfo.getContentData().getName() + "第" + videoSets.get(playInfo.getCurNumberIndex()).getNum() + "集";
            playRecParam.SrcType = 3 + "";

            if (TextUtils.isEmpty(playRecParam.mediaId) || TextUtils.isEmpty(playRecParam.programCode)) {
                return;
            }
            uploadSub = DataRepository.getInstance()
                    .getApi()
                    .reportPlayRecord(playRecParam)
                    .compose(SchedulerTransformers.beanTransformer())
                    .subscribe(new CallbackSubscriber<>(new ResultListener<String>() {
                        @Override
                        public void onDone() {
                            AppLogger.debug("rowan,开始上传服务器");
                        }

                        // Local history is written only after the server accepts the record.
                        @Override
                        public void onSuccess(String s) {
                            AppLogger.debug("rowan,数据存入服务器成功");
                            saveWatchHistory(needSearch);//保存本地观看记录
                            if (uploadSub.isUnsubscribed()) {
                                uploadSub.unsubscribe();
                            }
                        }

                        @Override
                        public void onFailed(Integer errorCode, String msg) {
                            AppLogger.debug("rowan,数据存入服务器失败");
                            try {
                                if (uploadSub.isUnsubscribed()) {
                                    uploadSub.unsubscribe();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }));

            if (playInfo != null) {

                //发送时长
                VodEndBean vodEndBean = new VodEndBean();
                vodEndBean.sourceCode = contentId;
                vodEndBean.programType = "1";
                vodEndBean.programName = playInfo.getContentData().getName();
                vodEndBean.episode = videoSets.get(playInfo.getCurNumberIndex()).getNum() + "";
                vodEndBean.board = columnId + "";
                vodEndBean.category = categoryId + "";
                vodEndBean.subOrAct = subOrAct;
                vodEndBean.typeCode = subCode;
                // Minutes are whole: a 2700000 ms duration reports "45". Playback counts as
                // complete only when the position equals the non-zero duration.
                vodEndBean.contentLen = duration / 60000 + "";    //视频总时间
                vodEndBean.beginTime = startBean.beginTime;        //视频播放开始时间 =0代表从头播起
                vodEndBean.avaiLen = (System.currentTimeMillis() - mediaControl.getStartWatchTime()) / 60000L + "";
                if (playPosition == duration && playPosition != 0) {
                    vodEndBean.isComplete = "1";
                } else {
                    vodEndBean.isComplete = "0";
                }
                mediaControl.setVodEndBean(vodEndBean);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the current episode in local history; with the flag set the play time is 0 and
     * watchedMillis becomes -1. The calling thread then sleeps 500 ms before SearchState is
     * posted.
     */
    public void saveWatchHistory(boolean playNextFlag) {
        AppLogger.debug("rowan,开始存入观看记录");
        TvPlayInfoBean.ContentDataBean data = playInfo.getContentData();
        HistoryBean historyBean = new HistoryBean();
        try {

            historyBean.setUpdataNum(videoSets.get(videoSets.size() - 1).getNum() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        historyBean.setCount(playInfo.getContentData().getCount() + "");
        historyBean.setVerticalPic(data.getVerticalPic());
        historyBean.setProgramCode(data.getMediaId());
        historyBean.setSrcType(3);
        historyBean.setLiveType(liveType);
        historyBean.setHorizontalPic(data.getHorizontalPic());
        if (playNextFlag) {
            historyBean.setPlayTime(0);
            watchedMillis = -1;
        } else
            historyBean.setPlayTime(playPosition);
        historyBean.setDuration(duration);
        historyBean.setCurrentNum(videoSets.get(playInfo.getCurNumberIndex()).getNum());
        historyBean.setCategroyId(categoryId);
        historyBean.setName(data.getName());
        historyBean.setLevel4(level4);
        historyBean.setColumType(columnType);
        historyBean.setColumId(columnId);
        historyBean.setShowName(playInfo.getContentData().getName() + "第" + videoSets.get(playInfo.getCurNumberIndex()).getNum() + "集");
        DbManager.getInstance().getHistoryRepository().saveHistory(historyBean);
        AppLogger.debug("rowan,存入成功");

        try {
            Thread.sleep(500);
            RxBus.getInstance().post(new SearchState());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Down is swallowed while the buy button has focus, and so is up when upKeyEnabled is set.
     * When the player is not focused, focused episode rows highlight the recommendation title and
     * D-pad moves are routed between buttons, episode rows, range tabs and recommendation rows;
     * up-key routing applies whether or not the player has focus.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret;
        if (event.getAction()==KeyEvent.ACTION_DOWN&&event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && buyLayout.hasFocus()) {
            ret = true;
        } else if (event.getAction()==KeyEvent.ACTION_DOWN&&event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && buyLayout.hasFocus() && upKeyEnabled) {
            ret = true;
        } else {
            if (!mediaControl.hasFocus()) {
                if (rangeRecycler.hasFocus() || numRecycler.hasFocus()) {
                    recommendTitle.setTextColor(getResources().getColor(R.color.white));
                    recommendTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                } else {
                    recommendTitle.setTextColor(getResources().getColor(R.color.colorTextNormal));
                    recommendTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }

                // Down from a top button goes to the last focused episode cell, or to the first
                // cell when that child is missing.
                if ((buyLayout.hasFocus() || collectLayout.hasFocus() || fullScreenLayout.hasFocus() || loadingBgImage.hasFocus()) && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    try {
                        if (numRecycler.getChildAt(numFocusIndex) != null) {
                            numRecycler.getChildAt(numFocusIndex).requestFocus();
                        } else {
                            numRecycler.getChildAt(0).requestFocus();
                        }
                        return true;

                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    try {
                        // Down from the range tabs hides and pauses the preview, scrolls to 218 dp
                        // past the first recommendation row's bottom and focuses that row's last
                        // focused item.
                        if (rangeRecycler.hasFocus()) {
                            if (recommendViews.size() > 0) {
                                mediaControl.setVisibility(View.INVISIBLE);
                                leftArrow.setVisibility(View.INVISIBLE);
                                rightArrow.setVisibility(View.INVISIBLE);
                                if (mediaPlayer != null && mediaControl.isPrepared() && mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                    pausedForFocus = true;
                                } else {
                                    uiHandler.removeMessages(0);
                                }
                                scrollRoot.smoothScrollTo(0,
                                        recommendViews.get(0).getBottom() + DisplayUtil.dpToPxInt(218));
                                recommendFocusIndex = 1;

                                if (rangeAdapter != null) {
                                    int position = numAdapter.getCurrentPage() * 10 + numFocusIndex;
                                    rangeAdapter.resetTextColors();

                                    rangeAdapter.setCurrentPage(position / 10 + 1);
                                    rangeAdapter.notifyItemRangeChanged(0,7);
                                }
                                int firstPosition = recommendViews.get(0).layoutManager.findFirstVisibleItemPosition();
                                // lastFocusPosition minus the first visible position gives the
                                // child index inside the row's RecyclerView.
                                if (recommendViews.get(0).recyclerView.getChildAt(recommendViews.get(0).lastFocusPosition - firstPosition) != null) {
                                    recommendViews.get(0).recyclerView.getChildAt(recommendViews.get(0).lastFocusPosition - firstPosition).requestFocus();
                                    for (int i = 0; i < recommendViews.size(); i++) {
                                        recommendViews.get(i).selectedPosition = -1;
                                    }
                                    return true;
                                }
                            }
                            return true;
                        }
                        // Down from an episode cell goes to its range tab when tabs are shown:
                        // page 12, cell 3 is index 123, range 12, tab 12 % 7 = 5.
                        if (numRecycler.hasFocus()) {
                            if (rangeRecycler.getVisibility() == View.VISIBLE) {
                                rangeRecycler.getChildAt((numAdapter.getCurrentPage() * 10 + numFocusIndex) / 10 % 7).requestFocus();
                                return true;
                            }
                            if (recommendViews.size() > 0) {

                                mediaControl.setVisibility(View.INVISIBLE);
                                leftArrow.setVisibility(View.INVISIBLE);
                                rightArrow.setVisibility(View.INVISIBLE);
                                if (mediaPlayer != null && mediaControl.isPrepared() && mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                    pausedForFocus = true;
                                } else {
                                    uiHandler.removeMessages(0);
                                }
                                scrollRoot.smoothScrollTo(0,
                                        recommendViews.get(0).getBottom() + DisplayUtil.dpToPxInt(218));
                                recommendFocusIndex = 1;


                                int firstPosition = recommendViews.get(0).layoutManager.findFirstVisibleItemPosition();
                                if (recommendViews.get(0).recyclerView.getChildAt(recommendViews.get(0).lastFocusPosition - firstPosition) != null) {
                                    recommendViews.get(0).recyclerView.getChildAt(recommendViews.get(0).lastFocusPosition - firstPosition).requestFocus();
                                    for (int i = 0; i < recommendViews.size(); i++) {
                                        recommendViews.get(i).selectedPosition = -1;
                                    }
                                    return true;
                                }
                                return true;
                            }
                        } else if (recommendFocusIndex < recommendViews.size() && recommendFocusIndex > -1) {
                            recommendFocusIndex++;

                            int index = recommendFocusIndex - 1;
                            if (index < recommendViews.size() && index > 0) {
                                int firstPosition = recommendViews.get(index).layoutManager.findFirstVisibleItemPosition();
                                if (recommendViews.get(index).recyclerView.getChildAt(recommendViews.get(index).lastFocusPosition - firstPosition) != null) {
                                    recommendViews.get(index).recyclerView.getChildAt(recommendViews.get(index).lastFocusPosition - firstPosition).requestFocus();
                                    if (index + 2 < recommendViews.size()) {
                                        scrollRoot.smoothScrollTo(0, recommendViews.get(index + 1).getTop());
                                    }
                                    if (index + 2 == recommendViews.size()) {
                                        scrollRoot.smoothScrollTo(0, recommendContainer.getBottom());
                                    }
                                    return true;
                                }
                            }
                        }
                        // Down on the last recommendation row is consumed so focus stays there.
                        if (recommendFocusIndex == recommendViews.size() && recommendViews.size() > 0) {
                            return true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && null != mediaPlayer) {
                    saveWatchTime();
                }
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                try {
                    // Up from an episode cell scrolls back to the preview, focuses the buy or
                    // full-screen button and resumes or re-attaches the player.
                    if (numRecycler.hasFocus()) {
                        scrollRoot.smoothScrollTo(0, mediaBg.getTop() - 60);
                        if (buyLayout.getVisibility() == View.VISIBLE) {
                            buyLayout.requestFocus();
                        } else {
                            fullScreenLayout.requestFocus();
                        }
                        mediaControl.setVisibility(View.VISIBLE);
                        if (rangeList != null && rangeList.size() > 1) {
                            rightArrow.setVisibility(View.VISIBLE);
                            leftArrow.setVisibility(View.VISIBLE);
                        }
                        if (mediaPlayer != null && mediaControl.isPrepared()) {
                            startPlayback();

                        } else {
                            ensureMediaPlayer();
                            uiHandler.removeMessages(0);
                            uiHandler.sendEmptyMessageDelayed(0, 3000);
                            mediaControl.setActivity(this);
                            mediaControl.setJiazaiLayoutVisible(true);
                            mediaControl.setMode(0);
                            mediaControl.setFocusable(false);
                        }
                        return true;
                    }
                    // Up from a range tab goes to the last focused episode cell and resumes the
                    // preview.
                    if (rangeRecycler.hasFocus()) {
                        scrollRoot.smoothScrollTo(0, mediaBg.getTop() - 60);
                        numRecycler.getChildAt(numFocusIndex).requestFocus();
                        mediaControl.setVisibility(View.VISIBLE);
                        if (rangeList != null && rangeList.size() > 1) {
                            rightArrow.setVisibility(View.VISIBLE);
                            leftArrow.setVisibility(View.VISIBLE);
                        }
                        if (mediaPlayer != null && mediaControl.isPrepared()) {
                            startPlayback();
                        } else {
                            ensureMediaPlayer();
                            uiHandler.removeMessages(0);
                            uiHandler.sendEmptyMessageDelayed(0, 3000);
                            mediaControl.setActivity(this);
                            mediaControl.setJiazaiLayoutVisible(true);
                            mediaControl.setMode(0);
                            mediaControl.setFocusable(false);
                        }
                        return true;
                    }
                    // Up inside the recommendations steps back one row; from the first row it
                    // scrolls to the top and returns to the range tab or episode cell, with
                    // messages 3 and 4 re-applying focus after 200 ms.
                    if (recommendFocusIndex >= 0) {
                        recommendFocusIndex--;
                        int index = recommendFocusIndex - 1;
                        if (index == -1) {
                            scrollRoot.scrollTo(0, 0);
                            scrollRoot.smoothScrollTo(0, 0);
                            contentFrame.setFocusable(false);
                            mediaControl.setVisibility(View.VISIBLE);
                            if (rangeRecycler.getVisibility() == View.VISIBLE) {
                                if (numRecycler.getChildAt(rangeFocusIndex - rangeRecycler.getFirstVisiblePosition()) != null) {
                                    numRecycler.getChildAt(rangeFocusIndex - rangeRecycler.getFirstVisiblePosition()).setFocusable(false);
                                }
                                rangeRecycler.getChildAt(rangeFocusIndex - rangeRecycler.getFirstVisiblePosition()).requestFocus();
                                uiHandler.sendEmptyMessageDelayed(3, 200);
                            } else {
                                try {
                                    numRecycler.getChildAt(numFocusIndex - numRecycler.getFirstVisiblePosition()).requestFocus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return false;
                                }
                                mediaControl.setVisibility(View.VISIBLE);
                                if (rangeList != null && rangeList.size() > 1) {
                                    rightArrow.setVisibility(View.VISIBLE);
                                    leftArrow.setVisibility(View.VISIBLE);
                                }

                                if (mediaPlayer != null && mediaControl.isPrepared()) {
                                    startPlayback();
                                } else {
                                    ensureMediaPlayer();
                                    uiHandler.removeMessages(0);
                                    uiHandler.sendEmptyMessageDelayed(0, 3000);
                                    mediaControl.setActivity(this);
                                    mediaControl.setJiazaiLayoutVisible(true);
                                    mediaControl.setMode(0);
                                    mediaControl.setFocusable(false);

                                }
                                uiHandler.sendEmptyMessageDelayed(4, 200);
                            }

                            if (mediaPlayer != null && mediaControl.isPrepared()) {
                                startPlayback();

                            } else {
                                ensureMediaPlayer();
                                uiHandler.removeMessages(0);
                                uiHandler.sendEmptyMessageDelayed(0, 3000);
                                mediaControl.setActivity(this);
                                mediaControl.setJiazaiLayoutVisible(true);
                                mediaControl.setMode(0);
                                mediaControl.setFocusable(false);

                            }
                            return true;
                        }
                        if (index >= 0) {
                            int firstPosition = recommendViews.get(index).layoutManager.findFirstVisibleItemPosition();
                            if (recommendViews.get(index).recyclerView.getChildAt(recommendViews.get(index).lastFocusPosition - firstPosition) != null) {
                                recommendViews.get(index).recyclerView.getChildAt(recommendViews.get(index).lastFocusPosition - firstPosition).requestFocus();
                                if (index - 1 > 0) {
                                    // The scroll target depends on the row type: 180 dp past the
                                    // previous row's bottom for 321, 100 dp for 322 and 323.
                                    switch (recommendViews.get(index).type) {
                                        case 321:
                                            scrollRoot.smoothScrollTo(0, recommendViews.get(index - 1).getBottom() + DisplayUtil.dpToPxInt(180));
                                            break;
                                        case 322:
                                            scrollRoot.smoothScrollTo(0, recommendViews.get(index - 1).getBottom() + DisplayUtil.dpToPxInt(100));
                                            break;
                                        case 323:
                                            scrollRoot.smoothScrollTo(0, recommendViews.get(index - 1).getBottom() + DisplayUtil.dpToPxInt(100));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Near the top of the list the page scrolls to 40 dp below the
                                // container's top instead.
                                if (index - 1 == 0 || index == 0) {
                                    scrollRoot.smoothScrollTo(0, recommendContainer.getTop() + DisplayUtil.dpToPxInt(40));
                                }

                                mediaControl.setVisibility(View.INVISIBLE);
                                if (mediaPlayer != null && mediaControl.isPrepared() && mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                    pausedForFocus = true;
                                } else {
                                    uiHandler.removeMessages(0);
                                }
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    /**
     * Left on the preview image restarts the episode: a non-zero skipMode seeks to 0, otherwise to
     * the episode's "heads" value in seconds, so "90" seeks to 90000 ms. An unprepared player is
     * released and re-attached after 2 s.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        switch (v.getId()) {
            case R.id.media_bg1:
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    uiHandler.removeMessages(0);
                    try {
                        SharedPreferences sharedSettings = getSharedPreferences("videosettings", 0);
                        int skipMode = sharedSettings.getInt("skipMode", 0);
                        if (null != mediaPlayer && mediaControl.isPrepared()) {

                            if (skipMode != 0) {
                                mediaPlayer.seekTo(0);
                            } else {
                                String heads = "";
                                if (playInfo != null && playInfo.getContentData() != null && playInfo.getContentData().getVideoSet() != null) {
                                    heads = playInfo.getContentData().getVideoSet().get(playInfo.getCurNumberIndex()).getHeads();
                                }
                                int position = 0;
                                if (!TextUtils.isEmpty(heads)) {
                                    position = (int) Long.parseLong(heads) * 1000;
                                }
                                AppLogger.debug("rowan,当前剧集首先快进到：" + position + "ss");
                                mediaPlayer.seekTo(position);
                            }
                        } else {
                            releasePlayer();
                            mediaControl.setJiazaiLayoutVisible(true);
                            uiHandler.sendEmptyMessageDelayed(0, 2000);
                            mediaControl.setMode(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    result = true;
                }
                break;
            case R.id.rl_collect:
            case R.id.rl_buy:
            case R.id.rl_full_screen:
                // Up from a top button focuses the description frame and makes the clicked button
                // its down target so down returns to it; a visible buy button sends its own down
                // to the phone-free text.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                    contentFrame.requestFocus();
                    contentFrame.setNextFocusDownId(v.getId());
                    if(buyLayout.getVisibility() == View.VISIBLE){
                        buyLayout.setNextFocusDownId(R.id.text_phone_free);
                    }
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * Reports the visit duration since onResume, hides the player's controls and pay background,
     * records progress unless back already did, and releases the player.
     */
    @Override
    protected void onStop() {
        AppLogger.debug("rowan,执行了onStop");
        lastStopTime = System.currentTimeMillis();
        long dura = lastStopTime - lastResumeTime;
        DataCollector.getInstance().recordVisitEvent(pageTag, dura);
        if(mediaControl!=null) {
            AppLogger.debug("rowan,执行了onStop，在其中取消了背景");
            mediaControl.setControlViewInVisiable(false);
            mediaControl.cancelCallbacks();
            mediaControl.hidePayBg();
        }
        if (!exitFlag) {
            recordPlayProgress(false);
        }

        releasePlayer();
        super.onStop();
    }

    /**
     * Unsubscribes all events, releases the player and removes the "det" path when the page's
     * resources are released.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        unsubscribeAll();
        releasePlayer();
        DataCollector.getInstance().removePath("det");
    }

    /**
     * Returns today's date as yyyy-MM-dd; saveWatchTime compares it with the stored date.
     */
    private String currentDateString() {
        AppLogger.debug("Enter TvPlayInfoActivity getCurrentDate");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (dateFormat == null) {
            AppLogger.debug("dateFormat null");
        } else {
            Date curDate = new Date(System.currentTimeMillis());
            if (curDate != null) {
                return dateFormat.format(curDate);
            }
            AppLogger.debug("curDate null");
        }
        AppLogger.debug("Enter TvPlayInfoActivity getCurrentDate");
        return null;
    }

    /**
     * Only for juvenile columns: elapsed time since watchStartTime is added to the "WatchTime"
     * total kept per date in "childrenWatchTime". A stored total of 600000 ms today plus 120000 ms
     * elapsed gives 720000; a new date clears the file and starts from the elapsed time.
     */
    private void saveWatchTime() {
        AppLogger.debug("Enter TvPlayInfoActivity saveWatchTime");
        SharedPreferences sp = getSharedPreferences("childrenWatchTime", MODE_PRIVATE);
        if (sp == null) {
            AppLogger.debug("sharePreferences null");
        } else {
            SharedPreferences.Editor editor = sp.edit();
            if (editor == null) {
                AppLogger.debug("sharePerferences Editor null");
            } else {
                if (TextUtils.isEmpty(columnType)) {
                    AppLogger.debug("columType null");
                } else {
                    if (columnType.equals("juvenile")) {
                        String currentDate = currentDateString();
                        if (currentDate == null) {
                            AppLogger.debug("currentDate null");
                        } else {
                            String preWatchDate = sp.getString("Date", "");
                            long preWatchTime = sp.getLong("WatchTime", 0);
                            if (currentDate.equals(preWatchDate)) {
                                long curWatchTime = System.currentTimeMillis() - watchStartTime + preWatchTime;
                                editor.putLong("WatchTime", curWatchTime);
                                editor.commit();
                            } else {
                                long curWatchTime = System.currentTimeMillis() - watchStartTime;
                                editor.clear();
                                editor.putString("Date", currentDate);
                                editor.putLong("WatchTime", curWatchTime);
                                editor.commit();
                            }
                        }
                    } else {
                        AppLogger.debug("columType:" + columnType);
                    }
                }
            }
        }
        // Reset in every case so the next save counts only time after this one.
        watchStartTime = System.currentTimeMillis();
        AppLogger.debug("Leave TvPlayInfoActivity saveWatchTime");
    }

    /**
     * Sends the authorize request with the current access token; return code "0" takes the first
     * video's play URL and attaches the player after 500 ms. Other codes show the description, and
     * one particular code hands the handler to AuthUtils.authenticate in retry mode; pendingAuthId
     * keeps the code so message 30 can repeat the request.
     */
    private void authVideo(String contentCode) {
        playUrl = "";
        pendingAuthId = contentCode;
        AuthVideoReq req = new AuthVideoReq();
        req.businessType = "1";
        req.cid = contentCode;
        req.contentType = "10";
        req.idflag = "1";
        req.playType = "4";
        req.tid = "-1";
        Subscription subscription = DataRepository.getInstance()
                .getApi()
                .authorizeVideo(App.serverUrl + "/EPG/interEpg/user/default/authorize", App.accessToken, req)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<AuthVideoBean>() {
                    @Override
                    public void onDone() {
                        AppLogger.logError("MovieInfoActivity:authVideo:beforeRequest");
                    }

                    @Override
                    public void onSuccess(AuthVideoBean authVideoBean) {
                        AppLogger.logError("MovieInfoActivity:authVideo:onSuccess:" + authVideoBean.description);
                        if (!TextUtils.isEmpty(authVideoBean.returncode) && "0".equals(authVideoBean.returncode)) {
                            playUrl = authVideoBean.videoInfoBeans.get(0).playurl;
                            uiHandler.removeMessages(0);
                            uiHandler.sendEmptyMessageDelayed(0, 500);
                        } else {
                            ToastUtil.showShort(authVideoBean.description);
                            if ("117571586".equals(authVideoBean.returncode)) {
                                AuthUtils.authenticate(uiHandler, AuthUtils.MODE_RETRY);
                            } else {
                                retryPlay();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Integer errorCode, String msg) {
                        AppLogger.logError("MovieInfoActivity:authVideo:onError");
                        retryPlay();
                    }
                }));
        subscriptions.add(subscription);
    }

    /**
     * Schedules the player attach after 500 ms with whatever playUrl holds at that moment.
     */
    private void retryPlay() {
        uiHandler.removeMessages(0);
        uiHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Uses the stored refresh token to get a new access token; success updates the token, refresh
     * token, start time and expiry interval in App and then authorizes, while failure falls back
     * to retryPlay.
     */
    private void refreshTokenAndAuth(String contentCode) {
        DataRepository.getInstance()
                .getApi()
                .getRefreshToken(App.serverUrl + "/EPG/oauth/v2/token", "refresh_token", App.extraInfo, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<RefreshTokenBean>() {
                    @Override
                    public void onDone() {
                        AppLogger.logError("MovieInfoActivity:doRefreshToken:beforeRequest");
                    }

                    @Override
                    public void onSuccess(RefreshTokenBean tokenBean) {
                        AppLogger.logError("MovieInfoActivity:doRefreshToken::onSuccess");
                        App.accessToken = tokenBean.access_token;
                        App.extraInfo = tokenBean.refresh_token;
                        App.startTime = System.currentTimeMillis();
                        App.authIntervalSec = tokenBean.expires_in;
                        authVideo(contentCode);
                    }

                    @Override
                    public void onFailed(Integer errorCode, String msg) {
                        AppLogger.logError("MovieInfoActivity:doRefreshToken:onError");
                        retryPlay();
                    }
                }));


    }

    /**
     * Any ChangeToSmallViewCase event leaves full screen; unlike the other subscriptions, no
     * observeOn(mainThread) is applied here.
     */
    private void subscribeChangeSmallView() {
        changeSmallViewSub = RxBus.getInstance()
                .toObservable(ChangeToSmallViewCase.class)
                .subscribe(new rx.functions.Action1() {
                    public void call(Object o) {
                        changeToSmall((ChangeToSmallViewCase) o);
                    }

                    public void changeToSmall(ChangeToSmallViewCase event) {
                        setFullScreenOff();
                    }
                });
    }
}
