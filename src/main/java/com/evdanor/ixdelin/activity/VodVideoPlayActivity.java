/*
 * Full-screen video-on-demand player: it reads launch extras, looks up the media by content id
 * over the network, can check playback authorization, builds a stream URL and plays it on a
 * MediaPlayer drawn into a SurfaceView. One message handler drives timed work: progress refresh,
 * the end-of-video tip, deferred lookups, analytics start, guide hiding and poster loading. Remote
 * keys show controls, step a pending seek that is committed on key release, toggle pause, open
 * settings, or open ordering once the free preview ends. On completion it moves to the next news,
 * template or special item; leaving reports history and analytics, then releases the player.
 */
package com.evdanor.ixdelin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronix.LogCollector.RHLogger;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.BooleanHolder;
import com.evdanor.ixdelin.common.event.ItemSelectedEvent;
import com.evdanor.ixdelin.common.event.RatingState;
import com.evdanor.ixdelin.common.event.SearchState;
import com.evdanor.ixdelin.common.event.StringBoolPair;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.QuietSubscriber;
import com.evdanor.ixdelin.common.rx.RetryWithDelay;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.entity.MediaAuthReqBean;
import com.evdanor.ixdelin.entity.NewsContentBean;
import com.evdanor.ixdelin.entity.PaySucessCast;
import com.evdanor.ixdelin.entity.ProductGroupBean;
import com.evdanor.ixdelin.entity.SpecialIntentBean;
import com.evdanor.ixdelin.entity.SubContentBean;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.evdanor.ixdelin.entity.UpdatePicEvent;
import com.evdanor.ixdelin.entity.VodCenterRecomBean;
import com.evdanor.ixdelin.entity.VodCollectionBean;
import com.evdanor.ixdelin.entity.VodEndBean;
import com.evdanor.ixdelin.entity.VodHeartBean;
import com.evdanor.ixdelin.entity.VodRetValueBean;
import com.evdanor.ixdelin.entity.VodStartBean;
import com.evdanor.ixdelin.entity.VodVideoDestroyEvent;
import com.evdanor.ixdelin.entity.request.CollectParam;
import com.evdanor.ixdelin.entity.request.PlayRecParam;
import com.evdanor.ixdelin.pay.activity.OrderActivity;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.evdanor.ixdelin.repository.db.PlayerConfig;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DateUtils;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ProductGroupConverter;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.TemplateHolder;
import com.ixdelin.util.ToastUtil;
import com.evdanor.ixdelin.view.CusSeekbar;
import com.evdanor.ixdelin.view.HtmlTextView;
import com.evdanor.ixdelin.view.RoundImageView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class VodVideoPlayActivity extends BaseActivity {

    /**
     * Prefix used in the completion log line.
     */
    private String tag = "VodVideoPlayActivity";
    /**
     * One page of news items from loadNewsList; to index into it, subtract pageSize * (pageNumber
     * - 1) from the absolute currentIndex.
     */
    List<NewsContentBean> newsList;
    /**
     * Template entries taken from TemplateHolder when pageType is 4; completion and the
     * end-of-video tip step through them and wrap to the first.
     */
    List<BaseTemplateBean> templateList;
    /**
     * One-based news page, derived in initViews as currentIndex / pageSize + 1, so absolute
     * position 23 with page size 10 gives page 3.
     */
    int pageNumber;
    private SurfaceView surfaceView;

    private Subscription adSubscription;
    private Subscription infoSubscription;
    private Subscription paySubscription;
    private Subscription destroySubscription;
    private Subscription holderSubscription;
    private Subscription ratingSubscription;
    /**
     * News page length, used both for the request "length" and for converting absolute positions
     * into page-relative indexes.
     */
    private int pageSize = 10;
    private SurfaceHolder surfaceHolder;
    /**
     * Absolute position of the playing item in its source list, from the "position" extra or from
     * specialIntent.childIndex.
     */
    private int currentIndex;
    /**
     * Source screen from the "fromPage" extra (default 1): 2 selects news paging, 4 the template
     * list, and 6 or 8 the special list in specialIntent.
     */
    private int pageType;
    private String videoUrl = "";
    /**
     * Column key for ConfigPrefs lookups and server requests; "-1" is put in when the extra is
     * empty.
     */
    private String columnId;
    private String channelId;
    /**
     * Product groups built from a refused authorization reply and passed to OrderActivity when the
     * user presses OK after the preview ends.
     */
    private List<ProductGroupBean> productGroups = new ArrayList<>();
    private SpecialIntentBean specialIntent;
    /**
     * "0" after an authorization that allows playback, "1" after one that refuses it.
     */
    private String authResult = "0";

    /**
     * Set in onPrepared and cleared on completion; seek, settings and pause keys do nothing until
     * it is true.
     */
    private boolean isPrepared;
    private RelativeLayout surfaceLayout;
    private TextView systemTimeView;
    private LinearLayout adLayout;
    private TextView adTip;
    private HtmlTextView guideTip1;
    private HtmlTextView guideTip2;
    /**
     * Bar scaled to maxProgress units, not milliseconds; applyCacheSettings sets its max and
     * resets it to 0.
     */
    private CusSeekbar progressBar = null;
    private TextView startTimeView, currentTimeView, endTimeView;
    private String defaultTime = "00:00:00";
    private String maxTime = "01:23:21";
    /**
     * Layout params of currentTimeView, shared so the label can be moved along the bar through
     * leftMargin.
     */
    private RelativeLayout.LayoutParams seekTextParams;
    /**
     * Time of the last key or bar touch; HideControlsTask hides the controls 4000 ms after it.
     */
    private long lastTouchTime = 0;
    private Timer timer;
    private SQLiteDatabase database = null;
    private JSONObject requestParams = new JSONObject();
    private String requestJson;
    private JSONObject unusedJson = new JSONObject();

    private int dbVersion;
    private MediaPlayer mediaPlayer;
    private LinearLayout guideLayout, loadingLayout;
    private RelativeLayout bufferLayout;
    private ImageView loadingSpinner, bufferSpinner, bottomBg;
    private TextView topTip, tipTextOne, tipTextTwo, loadingTip, loadingText, titleView, continuePlayTip;
    private RoundImageView cornerImage;
    private RelativeLayout controlLayout, topMask;
    private ImageView playStatusIcon;
    /**
     * Holds the seek step and buffer seconds; seekBy grows the step and applyPlayerSeconds sets it
     * by duration tier.
     */
    private PlayerConfig playbackCache;
    private List<NewsContentBean> newsCache = new ArrayList<>();
    /**
     * Pending seek position in ms while left or right is held; -1 means no seek is pending, so the
     * next press starts from the playhead.
     */
    private float seekTarget = -1;
    /**
     * Bar range; a position maps to position / durationMs * 1000.
     */
    private int maxProgress = 1000;
    /**
     * Media length from getDuration, 0 until onPrepared; it is the divisor for every progress
     * calculation.
     */
    private float durationMs = 0;
    /**
     * Pixels per bar unit (0.8 dp), used to place the current-time label above the thumb.
     */
    private float pixelsPerUnit = 0f;
    /**
     * Main-thread handler that runs HideControlsTask, kept apart from the message handler so their
     * queues can be cleared separately.
     */
    private Handler uiHandler = null;
    /**
     * True while the progress loop and hide task are running; callers set it false to make
     * startProgressUpdates restart both.
     */
    private boolean isTimerRunning = false;
    private boolean canSeek = true;
    private boolean isSeeking = false, isFirstInstall;
    /**
     * Position in ms beyond which restricted content (isFreePlayable false) is paused and seek
     * keys are blocked.
     */
    private long freeWatchLimit = 0;
    /**
     * Wall-clock time of the last onPrepared; base for the daily watch time and the
     * restricted-content watch time.
     */
    private long playStartTime = 0;
    /**
     * Wall-clock time of the last saveWatchTime, so repeated saves count only the span since the
     * previous one.
     */
    private long lastWatchSaveTime = 0;
    /**
     * Set by the authorization replies; false turns on the preview limit, the purchase tip and the
     * order screen.
     */
    private boolean isFreePlayable = true;
    private long unusedTime = 0;
    private long totalWatchTime;

    /**
     * Play position restored from history in onPrepared; it feeds beginTime and is subtracted when
     * usedMinutes is computed.
     */
    private long savedPosition;
    private boolean isBuffering = false;
    /**
     * Minimum ms that must remain after both seekTarget and the playhead for a right-key step to
     * be taken.
     */
    private int seekThreshold = 0;
    private int mediaType = 0;
    /**
     * Keeps the once-a-second message 6 loop alive; completion and releaseResources clear it.
     */
    private boolean isProgressTicking = true;
    private int bufferPercent = 0;
    /**
     * Keeps HideControlsTask rescheduling itself; cleared in releaseResources.
     */
    private boolean isActive = true;

    /**
     * Player phase: 1 while preparing, 2 once prepared, 5 after completion, -1 after an error.
     */
    private int playState = 0;
    private String programName, episode, board, categoryId, typeCode, contentLength, beginTime;
    private String subOrAct;
    private String contentId;
    /**
     * heartbeatLength is copied into the heartbeat bean as its interval value.
     */
    private String heartbeatLength = "1", columnType = "", level, mediaName;
    private VodStartBean startBean = new VodStartBean();
    private VodEndBean endBean = new VodEndBean();
    private VodHeartBean heartBean = new VodHeartBean();
    private long startTime, endTime;
    private String programType = "0";
    private TvPlayInfoBean playInfo;
    private TvPlayInfoBean.ContentDataBean.VideoSetBean videoSet;
    /**
     * "1" when playback reached the end, "0" otherwise; sent in the end bean.
     */
    private String completeFlag;
    /**
     * Minutes watched, as a string, sent in the end bean.
     */
    private String usedMinutes;
    private int liveType;
    /**
     * isBackground is true from initViews until the first onResume, so the first onRestart check
     * and later restarts behave differently; isCollect is passed to the settings screen.
     */
    private boolean isLocked = false, isBackground, isCollect;
    private boolean isStarted = true;
    /**
     * releasePlayer acts only while this is 0; onResume resets it so each visible period releases
     * the player at most once.
     */
    private int stopCount = 0;
    /**
     * Episode number, parsed from a three-part content id or taken from VideoSet for type 4; it
     * adds an episode suffix to the history name.
     */
    private int currentNum = 0;
    private String programId = "";

    /**
     * Bar value of seekTarget and the value from the previous step; the bar is only moved in the
     * direction of the seek.
     */
    private int seekProgress = 0, lastSeekProgress = 0;
    /**
     * Direction of the current seek, read by the progress loop so it does not pull the bar back
     * toward the playhead.
     */
    private boolean isSeekForward;
    private String imageUrl;


    /**
     * All timed work runs through this main-thread handler and is keyed by msg.what; any exception
     * in a branch is logged and swallowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        // Message 0 is the progress loop: while playing it refreshes the bar and
                        // time labels and posts itself again one second later.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            float now;
                            try {
                                now = mediaPlayer.getCurrentPosition();
                                // Restricted content is paused here once the playhead passes the
                                // free limit, in addition to the check in message 6.
                                if (!isFreePlayable && now > freeWatchLimit) {
                                    pausePlayback();
                                }
                            } catch (IllegalStateException ise) {
                                // A player in the wrong state reports position 0, which leaves the
                                // bar unchanged while seeking.
                                now = 0;
                            }
                            // While a seek is pending, the bar is only moved once playback has
                            // passed the seek mark in the seek direction; otherwise it would jump
                            // back to the playhead.
                            if (isSeeking) {
                                if (now != 0) {
                                    if (isSeekForward) {
                                        // Example: forward seek with seekProgress 500 and playback
                                        // at 300 of 1000 units leaves the bar at 500 until
                                        // playback reaches 501.
                                        if (seekProgress < (int) ((now / durationMs) * (float) maxProgress))
                                            progressBar.setProgress((int) ((now / durationMs) * (float) maxProgress));
                                    } else {
                                        if (seekProgress > (int) ((now / durationMs) * (float) maxProgress))
                                            progressBar.setProgress((int) ((now / durationMs) * (float) maxProgress));
                                    }
                                }
                            } else {
                                // Example: now 90000 ms of a 600000 ms video gives 0.15 * 1000 =
                                // 150 bar units.
                                progressBar.setProgress((int) ((now / durationMs) * (float) maxProgress));
                                startTimeView.setText(PlayerConfig.formatDuration((long) (int) now));
                                currentTimeView.setText(PlayerConfig.formatDuration((long) (int) now));
                            }
                            // A new Message is obtained to post again, because the one being
                            // handled is still held by the queue.
                            msg = obtainMessage(0);
                        }
                        sendMessageDelayed(msg, 1000);
                        break;

                    // Message 1 stops the progress loop by removing every pending 0 and 1.
                    case 1:
                        removeMessages(0);
                        removeMessages(1);
                        break;

                    // Message 4 moves the loading label to the next of three strings in a fixed
                    // cycle.
                    case 4:
                        if (loadingText.getText().equals(getString(R.string.jiazai))) {
                            loadingText.setText(getString(R.string.jiazai1));
                        } else if (loadingText.getText().equals(getString(R.string.jiazai1))) {
                            loadingText.setText(getString(R.string.jiazai2));
                        } else if (loadingText.getText().equals(getString(R.string.jiazai2))) {
                            loadingText.setText(getString(R.string.jiazai));
                        }
                        // While buffering, message 1 is posted 300 ms later, which clears pending
                        // progress messages.
                        if (isBuffering)
                            sendEmptyMessageDelayed(1, 300);
                        break;

                    // Message 6 runs once a second: it enforces the preview limit and shows the
                    // next-item tip in the last five seconds.
                    case 6:
                        try {
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                int position = mediaPlayer.getCurrentPosition();
                                int duration = (int) durationMs;
                                if (!isFreePlayable && position > freeWatchLimit) {
                                    pausePlayback();
                                }
                                // Example: duration 600000 and position 596000 leave 4000 ms,
                                // which is within 5000, so the tip is shown once.
                                if ((duration - position) <= 5 * 1000) {
                                    String subContent = "";
                                    if (continuePlayTip.getVisibility() == View.INVISIBLE) {
                                        // At the last template the tip names the first one,
                                        // matching the wrap-around in the completion listener;
                                        // e.g. size 5 and index 4 name entry 0.
                                        if (pageType == 4 && templateList != null) {
                                            subContent = currentIndex < templateList.size() - 1 ? String.format(getString(R.string.continue_play), templateList.get(currentIndex + 1).name) :
                                                    String.format(getString(R.string.continue_play), templateList.get(0).name);
                                        }
                                        if (pageType == 2 && newsList != null) {
                                            // Example: currentIndex 13 on page 2 with page size 10
                                            // reads newsList index 13 + 1 - 10 = 4.
                                            AppLogger.debug("Debug:" + (currentIndex + 1 - pageSize * (pageNumber - 1)) + "........" + newsList.get(currentIndex + 1 - pageSize * (pageNumber - 1)).Name);
                                            subContent = String.format(getString(R.string.continue_play), newsList.get(currentIndex + 1 - pageSize * (pageNumber - 1)).Name);
                                        }
                                        SpannableString spannableString =
                                                new SpannableString(getString(R.string.play) +
                                                        getString(R.string.finish_soon) + subContent);
                                        // Only the finish-soon part is colored: the span starts
                                        // after the play string and ends after the finish-soon
                                        // string.
                                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(VodVideoPlayActivity.this, R.color.colorOrange)), getString(R.string.play).length(), getString(R.string.play).length() +
                                                getString(R.string.finish_soon).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        continuePlayTip.setText(spannableString);
                                        continuePlayTip.setVisibility(View.VISIBLE);
                                        if (topMask != null) {
                                            topMask.setVisibility(View.VISIBLE);
                                        }
                                        if (bottomBg != null) {
                                            bottomBg.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    // The tip is hidden again whenever more than five seconds
                                    // remain, such as after a backward seek.
                                    continuePlayTip.setVisibility(View.INVISIBLE);
                                }
                            }
                            // The loop is posted again even when nothing is playing, so it resumes
                            // checking after a pause until isProgressTicking is cleared.
                            if (isProgressTicking) {
                                handler.sendEmptyMessageDelayed(6, 1000);
                            }
                        } catch (IllegalStateException ise) {
                            ise.printStackTrace();
                        }
                        break;

                    // Message 7 re-prepares the stream after onRestart, because onStop released
                    // the player.
                    case 7:
                        preparePlayer();
                        break;

                    //执行查询ID操作
                    case 8:
                        playContent(contentId);
                        break;

                    //获取播放信息
                    case 9:
                        fetchPlayInfo();
                        break;

                    // Message 10, sent three seconds after onPrepared, starts analytics; stopping
                    // the heartbeat task first leaves only one running.
                    case 10:
                        buildStartBean();
                        buildHeartBean();
                        DataCollector.getInstance().startVodCollect(startBean);
                        DataCollector.getInstance().setVodHeart(heartBean);
                        DataCollector.getInstance().stopHeartTask(true);
                        DataCollector.getInstance().startHeartTask(0);
                        break;

                    case 11:
                        guideLayout.setVisibility(View.INVISIBLE);
                        break;

                    // Message 12 loads the poster into the corner image, 300 ms after imageUrl is
                    // set.
                    case 12:
                        ImageLoader.loadWithPlaceholder(VodVideoPlayActivity.this, imageUrl, R.drawable.icon_placeholder_land_and_port, cornerImage);
                        AppLogger.debug("img,加载地址：" + imageUrl);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * handler for controls hiding
     */
    private HideControlsTask hideRunnable;
    /**
     * Posts message 6 to the main handler, so work started from a Timer thread runs on the UI
     * thread.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 6;
            handler.sendMessage(message);
        }
    };

    /**
     * Refreshes the clock on each minute tick; registered in onResume and unregistered in
     * releaseResources.
     */
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                String timeStr = DateFormat.format("HH:mm", System.currentTimeMillis()).toString();
                systemTimeView.setText(timeStr);
            }
        }
    };

    /**
     * Reads extras first, then binds views, then posts message 8 for a lookup two seconds later,
     * and finally subscribes to bus events.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        AppLogger.debug("lanyu,VodVideoPlayActivity 初始化");
        isBackground = true;
        final SharedPreferences mGlobalVar = getSharedPreferences("vodguide", 0);
        // The guide overlay is shown only while the "firstInstall" flag is still true;
        // initMoveRecycle writes it false.
        isFirstInstall = mGlobalVar.getBoolean("firstInstall", true);
        startTime = System.currentTimeMillis();
        categoryId = getIntent().getStringExtra("categoryId");
        pageType = getIntent().getIntExtra("fromPage", 1);
        columnId = getIntent().getStringExtra("columId");
        subOrAct = getIntent().getStringExtra("subOrAct");
        level = getIntent().getStringExtra("level");
        columnType = getIntent().getStringExtra("columType");
        mediaName = getIntent().getStringExtra("mediaName");
        // "-1" keeps the column lookups below and later requests from using an empty key.
        if (TextUtils.isEmpty(columnId)) columnId = "-1";
        try {
            // The column type stored in ConfigPrefs for this column replaces the intent value; on
            // a JSONException the intent value stays.
            columnType = new JSONObject(ConfigPrefs.getInstance().getString(columnId)).getString("ColumnType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setIdleTimerEnabled(false);
        // A "juvenile" column sets liveType 1 for records and collections, and only such columns
        // are counted by saveWatchTime.
        if (columnType != null && "juvenile".equals(columnType)) {
            liveType = 1;
        } else {
            liveType = 0;
        }
        contentId = getIntent().getStringExtra("contentId");
        mediaType = getIntent().getIntExtra("type", 0);
        // mediaType has to be read before this call, because the default poster is chosen by it.
        loadDefaultPic();

        AppLogger.debug("pic,取出的mediaType:" + mediaType);
        // Types 1 and 7 play from a list, so the position and page are kept for stepping to the
        // next item.
        if (mediaType == 1 || mediaType == 7) {
            currentIndex = getIntent().getIntExtra("position", 0);
            AppLogger.debug("data,进入vodVideoPlayActivity,当前位置：" + currentIndex);
            if (pageType == 2) {
                channelId = getIntent().getStringExtra("channelId");
                AppLogger.debug("channleId:" + channelId);
            } else if (pageType == 4) {
                templateList = TemplateHolder.getInstance().getTemplates();
            } else if (pageType == 8 || pageType == 6) {
                specialIntent = (SpecialIntentBean) getIntent().getSerializableExtra("SpecialIntentBean");
                // For special lists, childIndex replaces the "position" extra as the current
                // index.
                currentIndex = specialIntent.childIndex;
            }
            // Example: position 23 with page size 10 gives page 23 / 10 + 1 = 3.
            pageNumber = currentIndex / pageSize + 1;
        }

        AppLogger.debug("newsCurrentPosition:" + currentIndex);
        // The entry into the player is recorded with the start time; reportPlayback records the
        // elapsed time on exit.
        DataCollector.getInstance().recordPath("player", contentId, startTime);
        // Views have to be bound before showLoading and the handler messages use them.
        initMoveRecycle();
        playbackCache = new PlayerConfig(getApplicationContext(), dbVersion);
        uiHandler = new Handler();
        hideRunnable = new HideControlsTask();
        showLoading();
        // Message 8 runs playContent with the extra's content id after two seconds, while the
        // loading spinner shows.
        handler.sendEmptyMessageDelayed(8, 2000);


        // When another item is selected elsewhere, this player saves its record, stops, releases
        // and closes; nothing happens before a player exists.
        adSubscription = RxBus.getInstance().toObservable(ItemSelectedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            savePlayRecord(false);
                            mediaPlayer.stop();
                        }
                        AppLogger.debug("lanyu,大屏点播，NewsUrlEvent事件发生");
                        // Removing pending lookup and analytics-start messages keeps them from
                        // running after the screen closes.
                        handler.removeMessages(8);
                        handler.removeMessages(10);
                        releasePlayer();
                        finish();
                    }
                });

        // The event flag is passed as the cancel argument: true removes the collection, false adds
        // it.
        infoSubscription = RxBus.getInstance().toObservable(StringBoolPair.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    AppLogger.debug("lanyu,大屏点播，InfoCollectEvent事件发生");
                    updateCollection(event.flag);
                });

        subscribePaySuccess();
        subscribeDestroyEvent();
        AppLogger.debug("pic,VODVIDEOPLAUY发出了更新PIC指令:");
        RxBus.getInstance().post(new UpdatePicEvent());
    }

    /**
     * After a payment event, waits three seconds on an io thread, then re-runs authorization; a
     * permitted result lifts the preview limit and hides the purchase tip.
     */
    private void subscribePaySuccess() {
        paySubscription = RxBus.getInstance().toObservable(PaySucessCast.class)
                .delay(3000L, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(paySucessCast -> {
                    AppLogger.debug("auth,VodVideoPlayActivity 支付成功事件，开启第二次鉴权");
                    Subscription subscription =
                            DataRepository.getInstance().getApi().getMediaAuth(DeviceInfo.getBroadbandAccount(), contentId, DeviceInfo.readMacAddress(), DeviceInfo.getIpAddress(), "", DeviceInfo.getDistrictNumber()).retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis)).map(new BeanDataFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackSubscriber<MediaAuthReqBean>(new ResultListener<MediaAuthReqBean>() {
                                @Override
                                public void onDone() {

                                }

                                @Override
                                public void onSuccess(MediaAuthReqBean bean) {
                                    if (bean.isPlay) {
                                        AppLogger.debug("auth,第二次鉴权结果，此片源可以直接播放");
                                        setTopTipVisible(false);
                                        authResult = "0";
                                        isFreePlayable = true;
                                    } else {
                                        AppLogger.debug("auth,第二次鉴权结果，此片源不能直接播放！");
                                        authResult = "1";
                                        isFreePlayable = false;
                                    }
                                }

                                @Override
                                public void onFailed(Integer errorCode, String errorMsg) {
                                    AppLogger.debug("auth," + "第二次鉴权走到onerror！" + errorMsg);
                                }
                            }));
                    // The inner request is added to the inherited subscriptions collection.
                    subscriptions.add(subscription);
                });

    }

    /**
     * The player is created only if absent; playUrl resets it, so a reused player starts from an
     * idle state, and the bar is then reset for the new stream.
     */
    public void preparePlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        playUrl(videoUrl, surfaceView);
        applyCacheSettings();

    }

    // 查询播放节目
    public void playContent(String contentId) {
        if (TextUtils.isEmpty(contentId)) {
            // An empty id does nothing, which leaves the loading screen in place.
            return;
        }
        this.contentId = contentId;
        AppLogger.debug("wkm,getVideoUrl  contentId===" + this.contentId);
        String mediaCode = contentId;
        String movieCode = "";
        String[] parts = contentId.split(",");
        if (contentId != null && !"".equals(contentId)) {
            mediaCode = parts[0];
            this.contentId = mediaCode;
            // With two parts, type 9 is set unless the type is 4, which keeps its own episode
            // handling in onSuccess.
            if (parts.length == 2) {
                AppLogger.debug("lanyu,VodVideoPlayActivity  lenth=2");
                if (!TextUtils.isEmpty(parts[1])) {
                    programId = parts[1];
                }
                AppLogger.debug("lanyu, wkm VodVideoPlayActivity  programId=" + parts[1]);
                movieCode = parts[1];
                fetchVideoInfo(mediaCode, movieCode, "");
                if (mediaType != 4) {
                    mediaType = 9;
                }
            } else if (parts.length == 3) {
                AppLogger.debug("lanyu,VodVideoPlayActivity  lenth=3");
                mediaType = 9;
                int num = 0;
                try {
                    // A non-numeric third part leaves the episode at 0, which is sent as "0".
                    num = Integer.parseInt(parts[2]);
                    currentNum = num;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                fetchVideoInfo(mediaCode, parts[1], "" + num);
            } else {
                AppLogger.debug("lanyu,VodVideoPlayActivity  运行到了else");
                fetchVideoInfo(mediaCode, "", "");
            }
        }

    }

    /**
     * 查询点播详情和第一次鉴权
     */
    private void fetchVideoInfo(String mediaCode, String moviecode, String num) {
        AppLogger.debug("lanyu, wkm VodVideoPlayActivity  mediaCode=" + mediaCode + "moviecode===" + moviecode);
        // Cleared so onFailed can tell whether the detail step succeeded before authorization
        // failed.
        videoSet = null;
        if (AppConfig.remindEnabled == false) {
            Subscription subscription =
                    DataRepository.getInstance().getApi().getSpecialVod(mediaCode, moviecode, "" + num).compose(SchedulerTransformers.<TvPlayInfoBean.ContentDataBean.VideoSetBean>beanTransformer()).subscribe(new CallbackSubscriber<>(VodVideoPlayActivity.this));
            subscriptions.add(subscription);
        } else {
            AppLogger.debug("auth,音乐模块，开启鉴权");
            Subscription subscription =
                    DataRepository.getInstance().getApi().getSpecialVod(mediaCode, moviecode, "" + num).compose(SchedulerTransformers.<TvPlayInfoBean.ContentDataBean.VideoSetBean>beanTransformer()).flatMap(bean -> {
                        // Kept from the detail step so applyVideoInfo can use it after
                        // authorization.
                        videoSet = bean;
                        AppLogger.debug("auth,音乐模块，获取详情成功，进入到鉴权");
                        // Authorization uses the contentId field rather than the mediaCode
                        // argument.
                        return DataRepository.getInstance().getApi().getMediaAuth(DeviceInfo.getBroadbandAccount(), contentId, DeviceInfo.readMacAddress(), DeviceInfo.getIpAddress(), "", DeviceInfo.getDistrictNumber()).compose(SchedulerTransformers.<MediaAuthReqBean>beanTransformer());
                    }).subscribe(new CallbackSubscriber<MediaAuthReqBean>(new ResultListener<MediaAuthReqBean>() {
                        @Override
                        public void onDone() {

                        }

                        @Override
                        public void onSuccess(MediaAuthReqBean bean) {
                            if (bean.isPlay) {
                                AppLogger.debug("auth,第一次鉴权结果，此片源可以直接播放");
                                authResult = "0";
                                isFreePlayable = true;
                            } else {
                                AppLogger.debug("auth,第一次鉴权结果，此片源不能直接播放！");
                                authResult = "1";
                                isFreePlayable = false;
                                // A refused authorization replaces the product groups with those
                                // in the reply, for the order screen.
                                productGroups = null;
                                productGroups = new ArrayList<>();
                                ProductGroupConverter.addProductGroups(bean, productGroups);
                            }
                            applyVideoInfo();
                        }

                        @Override
                        public void onFailed(Integer errorCode, String errorMsg) {
                            // If authorization fails after the detail succeeded, playback goes
                            // ahead as if it were permitted; if the detail is missing, only a
                            // toast is shown.
                            AppLogger.debug("auth,音乐模块，鉴权流程到了onError," + errorMsg);
                            if (videoSet != null) {
                                AppLogger.debug("auth,音乐模块，鉴权流程到了onError,详情正常，按照鉴权成功处理");
                                applyVideoInfo();
                            } else {
                                ToastUtil.showShort("片源异常");
                            }
                        }
                    }));
            subscriptions.add(subscription);
        }

    }

    /**
     * 设置播放内容
     */
    private void applyVideoInfo() {
        videoUrl = ConfigPrefs.getInstance().getString("videourl") + videoSet.getProgramCode() + "/" + videoSet.getMovieCode();
        mediaName = videoSet.getName();
        contentId = videoSet.getMediaId();
        // Message 9, twenty ms later, fetches play info using the media id just set.
        handler.sendEmptyMessageDelayed(9, 20);
        AppLogger.debug("MediaName:" + videoSet.getName() + "uri:" + videoUrl);
        titleView.setText(videoSet.getName());
        preparePlayer();
    }

    /**
     * Gets results sent to this activity as the listener: a VideoSet starts playback, and a List
     * supplies the poster.
     */
    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        if (result instanceof TvPlayInfoBean.ContentDataBean.VideoSetBean) {
            videoSet = (TvPlayInfoBean.ContentDataBean.VideoSetBean) result;
            // Type 4 takes its episode number from the VideoSet rather than from the content id.
            if (mediaType == 4) {
                currentNum = videoSet.getNum();
            }
            videoUrl = ConfigPrefs.getInstance().getString("videourl") + videoSet.getProgramCode() + "/" + videoSet.getMovieCode();
            mediaName = videoSet.getName();
            contentId = videoSet.getMediaId();
            handler.sendEmptyMessageDelayed(9, 20);
            AppLogger.debug("MediaName:" + videoSet.getName() + "uri:" + videoUrl);
            titleView.setText(videoSet.getName());
            if (mediaType == 1 || mediaType == 7) {
                if (pageType == 2) {
                    // News playback loads the page of news after the current item so completion
                    // can continue with it.
                    loadNewsList();
                } else if (mediaType != 8 && mediaType == 6) {
                }
            }
            preparePlayer();
        }
        // The poster comes from the first entry of the first CenterSet of the first
        // recommendation; if any level is empty nothing is loaded.
        if (result instanceof List) {
            List<VodCenterRecomBean> list = (List) result;
            if (list != null && list.size() != 0) {
                if (list.get(0).CenterSet != null && list.get(0).CenterSet.size() != 0) {
                    if (list.get(0).CenterSet.get(0).InfoList != null && list.get(0).CenterSet.get(0).InfoList.size() != 0) {
                        imageUrl = list.get(0).CenterSet.get(0).InfoList.get(0).DefaultPic;
                        handler.sendEmptyMessageDelayed(12, 300);
                    }
                }
            }
        }

    }

    /**
     * Picks a default poster for the current mediaType from the AppConfig map; if there is no
     * entry, the poster is left unchanged.
     */
    private void loadDefaultPic() {
        AppLogger.debug("pic,vodvideoplayactivity开始请求中间大图：level" + level);
        AppLogger.debug("pic,level为空，采用默认底图，此时的mediatype:" + mediaType);
        Map<Integer, String> defaultIntStrMap = AppConfig.integerStringMap;
        if (defaultIntStrMap != null && defaultIntStrMap.size() != 0) {
            String pic = defaultIntStrMap.get(mediaType);
            AppLogger.debug("pic,此时取到了默认的中间大图：" + pic);
            if (!TextUtils.isEmpty(pic)) {
                imageUrl = pic;
                handler.sendEmptyMessageDelayed(12, 300);
            }
        }
    }


    /**
     * Copies the current playback fields into a new start bean; message 10 calls it three seconds
     * after onPrepared, when beginTime and contentLength are set.
     */
    public void buildStartBean() {
        DataCollector.getInstance().setSourceType(mediaType);
        startBean = new VodStartBean();
        startBean.sourceCode = contentId;
        startBean.programType = programType;
        startBean.programName = programName;
        startBean.episode = episode;
        startBean.board = board;
        startBean.category = categoryId;
        startBean.subOrAct = subOrAct;
        startBean.typeCode = typeCode;
        startBean.contentLen = contentLength;
        startBean.beginTime = beginTime;
        startBean.fullScreen = 1;
    }

    /**
     * Builds the end bean from the current fields; usedMinutes and completeFlag must be computed
     * first, as reportPlayback and the completion listener do.
     */
    public void buildEndBean() {
        endBean = new VodEndBean();
        endBean.sourceCode = contentId;
        endBean.programType = programType;
        endBean.programName = programName;
        endBean.episode = episode;
        endBean.board = board;
        endBean.category = categoryId;
        endBean.subOrAct = subOrAct;
        endBean.typeCode = typeCode;
        endBean.contentLen = contentLength;
        endBean.beginTime = beginTime;
        endBean.avaiLen = usedMinutes;
        endBean.isComplete = completeFlag;
        endBean.fullScreen = 1;
    }

    /**
     * Builds the heartbeat bean the same way, with heartbeatLength as its interval.
     */
    public void buildHeartBean() {
        heartBean = new VodHeartBean();
        heartBean.sourceCode = contentId;
        heartBean.programType = programType;
        heartBean.programName = programName;
        heartBean.episode = episode;
        heartBean.board = board;
        heartBean.category = categoryId;
        heartBean.subOrAct = subOrAct;
        heartBean.typeCode = typeCode;
        heartBean.contentLen = contentLength;
        heartBean.hbLen = heartbeatLength;
        heartBean.fullScreen = 1;
    }

    /**
     * Returning from another screen hides the overlays and clears isTimerRunning so the next start
     * restarts the loops; request code 0 also closes the player.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        isTimerRunning = false;
        bottomBg.setVisibility(View.INVISIBLE);
        topMask.setVisibility(View.INVISIBLE);
        switch (requestCode) {
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the news page chosen by buildNewsRequest and replaces newsList with it; on failure
     * the old list stays.
     */
    private void loadNewsList() {
        buildNewsRequest(channelId, currentIndex);
        Subscription subscription =
                DataRepository.getInstance().getApi().searchVodColumnMovies(requestJson).compose(SchedulerTransformers.<VodRetValueBean>beanTransformer()).subscribe(new CallbackSubscriber<>(new ResultListener<VodRetValueBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(VodRetValueBean bean) {
                        newsList = bean.data;
                        AppLogger.debug("newsContentBeens:" + newsList.size());
                    }

                    @Override
                    public void onFailed(Integer errorCode, String errorMsg) {
                        AppLogger.debug("onError,errorMsg:" + errorMsg + ",errCode:" + errorCode);
                    }
                }));

        subscriptions.add(subscription);
    }

    /**
     * The page number is advanced when currentIndex is the last slot of the current page; e.g.
     * page 2 with size 10 and index 19 requests page 3.
     */
    private String buildNewsRequest(String categoryId, int startId) {
        try {
            if (currentIndex == pageNumber * pageSize - 1) {
                pageNumber++;
            }
            // requestParams is reused, so each put replaces the previous value for that key.
            requestParams.put("start", pageNumber);
            requestParams.put("categroyId", categoryId);
            requestParams.put("length", pageSize);
            // loadNewsList reads requestJson, not the return value.
            requestJson = requestParams.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestJson;
    }

    /**
     * Fetches play info for the media code before the first comma, e.g. "A,B" uses "A"; the reply
     * replaces mediaType with the server's source type.
     */
    private void fetchPlayInfo() {
        AppLogger.debug("wkm,getVideoUrl  contentId===" + contentId);
        String[] parts = contentId.split(",");
        String mediaCode = contentId;
        if (!TextUtils.isEmpty(contentId)) {
            mediaCode = parts[0];
            contentId = mediaCode;
        }
        if (TextUtils.isEmpty(columnId)) {
            // An empty column id is sent as "-1", as in initViews.
            columnId = "-1";
        }
        Subscription subscription =
                DataRepository.getInstance().getApi().getContentData(mediaCode, columnId).compose(SchedulerTransformers.<TvPlayInfoBean>beanTransformer()).subscribe(new CallbackSubscriber<>(new ResultListener<TvPlayInfoBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(TvPlayInfoBean playInfoBean) {
                        // Play info is used later by history records, collections and the order
                        // screen.
                        playInfo = playInfoBean;
                        mediaType = playInfo.getContentData().getSrcType();
                        AppLogger.debug("pic,当前mediatype被赋值：" + mediaType);
                        if (playInfo != null && playInfo.getContentData().getName() != null) {
                            loadingTip.setText(getString(R.string.jiazaiDemo) + playInfo.getContentData().getName());
                            mediaName = playInfo.getContentData().getName();
                        }
                    }

                    @Override
                    public void onFailed(Integer errorCode, String errorMsg) {
                        AppLogger.debug("error:" + errorMsg);
                    }
                }));
        subscriptions.add(subscription);
    }

    /**
     * The linear interpolator keeps the spinner turning at an even speed.
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.videorotate);
        rotation.setInterpolator(new LinearInterpolator());
        if (rotation != null) {
            loadingSpinner.startAnimation(rotation);
        }
    }

    private void hideLoading() {
        loadingSpinner.clearAnimation();
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the buffering spinner and starts the loading-label cycle with message 4 after 300 ms.
     */
    private void showBuffering() {
        bufferLayout.setVisibility(View.VISIBLE);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.videorotate);
        rotation.setInterpolator(new LinearInterpolator());
        if (rotation != null) {
            bufferSpinner.startAnimation(rotation);
        }
        handler.sendEmptyMessageDelayed(4, 300);
    }

    private void hideBuffering() {
        bufferSpinner.clearAnimation();
        bufferLayout.setVisibility(View.GONE);
    }

    /**
     * Binds the overlay views, creates the SurfaceView in code and sets up the guide, tips and
     * seek bar; releaseResources removes the surface again.
     */
    public void initMoveRecycle() {
        surfaceLayout = (RelativeLayout) findViewById(R.id.surface_layout);
        systemTimeView = (TextView) findViewById(R.id.systemTime);
        systemTimeView.setText(DateUtils.formatCurrentTime("HH:mm"));
        // The surface is built with the application context and added to the layout, so the player
        // has a display before playUrl runs.
        surfaceView = new SurfaceView(getApplicationContext());
        surfaceLayout.addView(surfaceView);
        adLayout = (LinearLayout) findViewById(R.id.advertiseLayout);
        adTip = (TextView) findViewById(R.id.advertisetip);
        guideLayout = (LinearLayout) findViewById(R.id.guidePage_layout);
        guideTip1 = (HtmlTextView) findViewById(R.id.guidetip1);
        guideTip2 = (HtmlTextView) findViewById(R.id.guidetip2);
        titleView = (TextView) findViewById(R.id.title);
        cornerImage = (RoundImageView) findViewById(R.id.image);

        guideTip1.setTextHtml(getString(R.string.guidetip));
        guideTip2.setTextHtml(getString(R.string.guidetip1));
        // The guide is shown only once: the flag is written false right away, and message 11 hides
        // the guide after ten seconds unless a key does so first.
        if (isFirstInstall) {
            guideLayout.setVisibility(View.VISIBLE);
            SharedPreferences.Editor edit = getSharedPreferences("vodguide", 0).edit();
            edit.putBoolean("firstInstall", false);
            edit.commit();
            handler.sendEmptyMessageDelayed(11, 10000);
        } else {
            guideLayout.setVisibility(View.INVISIBLE);
        }

        SpannableString spannableString_ad_tip = new SpannableString(getResources().getString(R.string.guanggaotip));
        // Characters 1 and 2 of the ad tip are colored.
        spannableString_ad_tip.setSpan(new ForegroundColorSpan(getResources().
                getColor(R.color.videocolorbottom)), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        adTip.setText(spannableString_ad_tip);

        loadingLayout = (LinearLayout) findViewById(R.id.jiazaiLayout);
        loadingSpinner = (ImageView) findViewById(R.id.jiazaizhuanquan);
        loadingTip = (TextView) findViewById(R.id.jiazaiTip);
        loadingText = (TextView) findViewById(R.id.jiazaiText);
        bufferSpinner = (ImageView) findViewById(R.id.zhuanquan);
        bufferLayout = (RelativeLayout) findViewById(R.id.bufferLayout);
        topMask = (RelativeLayout) findViewById(R.id.mengban_top);
        topTip = (TextView) findViewById(R.id.videotoptip);
        bottomBg = (ImageView) findViewById(R.id.bottombg);
        bottomBg.setVisibility(View.INVISIBLE);
        continuePlayTip = (TextView) findViewById(R.id.text_continue_play_next);
        if(!TextUtils.isEmpty(mediaName)){
            loadingTip.setText(getString(R.string.jijiangbofang) + mediaName);
        }
        // For restricted content, the watch time stored under the stream URL is compared with the
        // free limit, and the screen closes if it is over.
        if (!isFreePlayable) {
            topTip.setVisibility(View.VISIBLE);
            final String VOD_TOTAL_WATCH_TIME = "VodTotalWatchTime";
            final SharedPreferences vodPlayerTime = getSharedPreferences(VOD_TOTAL_WATCH_TIME, 0);
            totalWatchTime = vodPlayerTime.getLong(videoUrl, 0);
            if (totalWatchTime > freeWatchLimit) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ordertip1), Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            topTip.setVisibility(View.INVISIBLE);
        }
        playStatusIcon = (ImageView) findViewById(R.id.play_status);
        tipTextOne = (TextView) findViewById(R.id.shezhitip1);
        tipTextTwo = (TextView) findViewById(R.id.shezhitip2);
        SpannableString spannableString_top_tip = new SpannableString("按OK键购买后可以观看完整片源");
        // Characters 1 to 3 of the purchase tip are colored.
        spannableString_top_tip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.videocolorbottom)), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        topTip.setText(spannableString_top_tip);
        SpannableString spannableString_tip_one = new SpannableString(getResources().getString(R.string.bofangshezhi));
        spannableString_tip_one.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.videocolorbottom)), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTextOne.setText(spannableString_tip_one);
        SpannableString spannableString_tip_two = new SpannableString(getResources().getString(R.string.bofangshezhi1));
        spannableString_tip_two.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.videocolorbottom)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTextTwo.setText(spannableString_tip_two);

        controlLayout = (RelativeLayout) findViewById(R.id.mediaContrlayout);
        controlLayout.setVisibility(View.INVISIBLE);
        systemTimeView.setVisibility(View.INVISIBLE);
        currentTimeView = (TextView) findViewById(R.id.tv_current_time);
        // The current-time label starts at the left edge; ProgressSeekListener moves it with the
        // thumb.
        seekTextParams = (RelativeLayout.LayoutParams) currentTimeView.getLayoutParams();
        seekTextParams.leftMargin = 0;
        currentTimeView.setLayoutParams(seekTextParams);

        progressBar = (CusSeekbar) findViewById(R.id.seekbar);
        startTimeView = (TextView) findViewById(R.id.start_time);
        endTimeView = (TextView) findViewById(R.id.end_time);
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vod_play1;
    }


    /**
     * Order matters: reset, surface, data source and then async prepare; listeners are set right
     * after, and the player's callbacks arrive later on the main thread.
     */
    public void playUrl(String videoUrl, SurfaceView surfaceView) {
        try {
            mediaPlayer.reset();
            AppLogger.debug("MediaUrl:" + videoUrl);
            surfaceHolder = surfaceView.getHolder();
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();
            // The buffer percentage is reset and the state set to preparing for the new stream.
            bufferPercent = 0;
            playState = 1;

            mediaPlayer.setOnPreparedListener(preparedListenerImpl);
            mediaPlayer.setOnCompletionListener(completionListenerImpl);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListenerImpl);
            mediaPlayer.setOnErrorListener(errorListenerImpl);
            mediaPlayer.setOnInfoListener(infoListenerImpl);
            // A finished seek clears the seek state, resumes playback, hides the ad overlay and
            // restarts the progress loop.
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    onSeekFinished();
                    playStatusIcon.setImageResource(R.mipmap.vod_pause);
                    mediaPlayer.start();
                    adLayout.setVisibility(View.INVISIBLE);
                    isTimerRunning = false;
                    startProgressUpdates();
                }

            });
        } catch (IllegalArgumentException e) {
            AppLogger.debug(e.getMessage());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            AppLogger.debug(e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            AppLogger.debug(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * seekTarget goes back to -1 so the next arrow press starts from the playhead again.
     */
    private void onSeekFinished() {
        seekTarget = -1;
        progressBar.setSecondaryProgress(0);
        isSeeking = false;
    }

    /**
     * Only restricted content is paused here; it shows the play icon and the purchase tip.
     */
    public void pausePlayback() {
        if (!isFreePlayable && mediaPlayer.isPlaying()) {
            playStatusIcon.setImageResource(R.mipmap.vod_play);
            mediaPlayer.pause();
            setTopTipVisible(true);
        }
    }

    private void setTopTipVisible(boolean visible) {
        if (visible) {
            topTip.setVisibility(View.VISIBLE);
        } else {
            topTip.setVisibility(View.GONE);
        }
    }

    /**
     * After onResume has run once, a restart shows loading and re-prepares the stream one second
     * later with message 7.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        AppLogger.debug("onRestart");
        if (!isBackground) {
            if (surfaceView != null) {
                if (handler != null) {
                    showLoading();
                    handler.sendEmptyMessageDelayed(7, 1000);
                }
            }
        }
    }

    /**
     * stopCount is reset so the next onStop can release the player again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerTimeReceiver();
        AppLogger.debug("onResume");
        stopCount = 0;
        isBackground = false;
    }

    private void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeTickReceiver, filter);
    }

    /**
     * contentLength is the duration in fractional minutes, e.g. 5400000 ms gives "90.0"; a
     * duration of 0 or less shows the no-total-time text.
     */
    private void updateDuration() {
        if (mediaPlayer != null) {
            durationMs = mediaPlayer.getDuration();
            contentLength = ""+ durationMs / 60000.0F;
            if (durationMs > 0) {
                endTimeView.setText(PlayerConfig.formatDuration((long) (int) durationMs));
            } else {
                endTimeView.setText(R.string.nototaltime);
            }
        }
    }

    /**
     * Starts the progress loop and hide task only when they are not running; otherwise it only
     * refreshes lastTouchTime, keeping the controls up four more seconds.
     */
    private void startProgressUpdates() {
        try {
            if (!isTimerRunning) {
                lastTouchTime = System.currentTimeMillis();
                handler.sendEmptyMessage(0);
                uiHandler.post(hideRunnable);
                isTimerRunning = true;
            } else {
                lastTouchTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hiding stops the progress loop and the hide task and clears isTimerRunning, so showing the
     * controls again needs a fresh start.
     */
    private void hideControls() {
        if (controlLayout.getVisibility() == View.VISIBLE) {
            controlLayout.setVisibility(View.INVISIBLE);
            systemTimeView.setVisibility(View.INVISIBLE);
            topMask.setVisibility(View.GONE);
            bottomBg.setVisibility(View.INVISIBLE);
            uiHandler.removeCallbacks(hideRunnable);
            handler.sendEmptyMessage(1);
            isTimerRunning = false;
        }
    }

    /**
     * Resets the bar to the 0..1000 range; 0.8 dp per unit makes a full bar 800 dp wide for the
     * label position.
     */
    public void applyCacheSettings() {
        progressBar.setEnabled(true);
        progressBar.setMax(maxProgress);
        progressBar.setProgress(0);
        pixelsPerUnit = DisplayUtil.dpToPxF(0.8f);
    }

    /**
     * Checks once a second and hides the controls after four seconds with no input; it stops
     * rescheduling once isActive is false.
     */
    class HideControlsTask implements Runnable {
        @Override
        public void run() {
            if (System.currentTimeMillis() - lastTouchTime >= 4000) {
                hideControls();
            }
            if (isActive) {
                uiHandler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Back, escape and stop either hide the controls or leave the player; volume and mute keys go
     * to the default handling; all other keys are handled here and consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (guideLayout.getVisibility() == View.VISIBLE) {
            guideLayout.setVisibility(View.INVISIBLE);
        }
        lastTouchTime = System.currentTimeMillis();
        boolean bResult;
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE && keyCode != KeyEvent.KEYCODE_MEDIA_STOP) {
            if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                    && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_MUTE) {
                // Arrow keys show the control bar only after the stream is prepared.
                if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && isPrepared) {
                    controlLayout.setVisibility(View.VISIBLE);
                    systemTimeView.setVisibility(View.VISIBLE);
                    topMask.setVisibility(View.VISIBLE);
                    bottomBg.setVisibility(View.VISIBLE);
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_1:
                        if (isPrepared) {
                            openSettings(true);
                        }
                        break;

                    // The first down press only hides a visible ad overlay; the next one opens
                    // settings and stops the progress loop and hide task.
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (isPrepared) {
                            if (adLayout.getVisibility() == View.VISIBLE) {
                                adLayout.setVisibility(View.INVISIBLE);
                                break;
                            }
                            if (mediaPlayer != null) {
                                controlLayout.setVisibility(View.INVISIBLE);
                                systemTimeView.setVisibility(View.VISIBLE);
                                openSettings(false);
                            }
                            uiHandler.removeCallbacks(hideRunnable);
                            handler.sendEmptyMessage(1);
                            if (AppConfig.testMode) {
                                AppLogger.debug("DataCollect,Datamakepoint start by Zhou Kai");
                                try {
                                    RHLogger.getInstance().operation("player:" + contentId, "1");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AppLogger.debug("DataCollect,Datamakepoint end by Zhou Kai");
                            }
                        }
                        break;

                    // Each press moves seekTarget back by the current step, starting from the
                    // playhead; the seek itself is made on key release.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Once the preview limit is reached, arrow keys are consumed without
                        // seeking.
                        if (isSeekBlocked()) {
                            return true;
                        }
                        if (mediaPlayer != null && isPrepared) {
                            if (canSeek) {
                                seekTarget = seekTarget == -1 ? mediaPlayer.getCurrentPosition() : seekTarget;
                                seekBy(playbackCache.getBufferMillis(), false);
                                isSeeking = true;
                                break;
                            }
                            return false;
                        }
                        break;

                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isSeekBlocked()) {
                            return true;
                        }
                        if (mediaPlayer != null && isPrepared) {
                            // A forward step needs at least seekThreshold ms left after both
                            // seekTarget and the playhead; otherwise the press only keeps the
                            // controls visible.
                            if ((durationMs - seekTarget) >= seekThreshold && durationMs - mediaPlayer.getCurrentPosition() >= seekThreshold) {
                                if (canSeek) {
                                    seekTarget = seekTarget == -1 ? mediaPlayer.getCurrentPosition() : seekTarget;
                                    seekBy(playbackCache.getBufferMillis(), true);
                                    isSeeking = true;
                                    break;
                                }
                                return false;
                            }
                            startProgressUpdates();
                        }
                        break;

                    // When the preview limit is reached, OK opens ordering with the product
                    // groups, title and vertical poster; otherwise it toggles pause.
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        if (isSeekBlocked()) {
                            Intent intent = new Intent(this, OrderActivity.class);
                            intent.putExtra(AppConfig.exTypeKey, 2);
                            intent.putExtra(AppConfig.exProductKey, (Serializable) productGroups);
                            intent.putExtra(AppConfig.payOrderContentNameKey, playInfo.getContentData().getName());
                            intent.putExtra(AppConfig.payOrderPicKey, playInfo.getContentData().getVerticalPic());
                            startActivity(intent);
                            return true;
                        }
                        if (mediaPlayer != null && isPrepared) {
                            togglePlayPause();
                        }
                        break;

                    case KeyEvent.KEYCODE_MENU:
                        if (isPrepared) {
                            openSettings(true);
                        }
                        break;

                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        if (mediaPlayer != null && isPrepared) {
                            togglePlayPause();
                        }
                        break;

                    default:
                        break;
                }
                bResult = true;
            } else {
                bResult = super.onKeyDown(keyCode, event);
            }
        } else if (controlLayout.getVisibility() == View.VISIBLE) {
            uiHandler.removeCallbacks(hideRunnable);
            handler.sendEmptyMessage(1);
            if (controlLayout != null) {
                controlLayout.setVisibility(View.INVISIBLE);
            }
            if (systemTimeView != null) {
                systemTimeView.setVisibility(View.INVISIBLE);
            }
            if (adLayout != null) {
                adLayout.setVisibility(View.INVISIBLE);
            }
            if (topMask != null) {
                topMask.setVisibility(View.INVISIBLE);
            }
            if (bottomBg != null) {
                bottomBg.setVisibility(View.INVISIBLE);
            }
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            bResult = true;
        } else {
            // Leaving reports analytics and, once the duration is known, saves the play record
            // before unsubscribing and releasing the player.
            reportPlayback();
            if (durationMs != 0) {
                savePlayRecord(false);
            }
            if (!adSubscription.isUnsubscribed()) {
                adSubscription.unsubscribe();
            }
            if (!infoSubscription.isUnsubscribed()) {
                infoSubscription.unsubscribe();
            }
            handler.removeMessages(8);
            handler.removeMessages(10);
            releasePlayer();
            bResult = super.onKeyDown(keyCode, event);
        }
        return bResult;
    }

    /**
     * True only for restricted content whose playhead has reached the free limit, e.g. position
     * 300500 against a 300000 limit.
     */
    private boolean isSeekBlocked() {
        return (mediaPlayer != null && isPrepared && mediaPlayer.getCurrentPosition() >= freeWatchLimit) && !isFreePlayable;
    }

    /**
     * Opens the settings screen with the current context; special lists also pass their sub list
     * and use childIndex as the position.
     */
    public void openSettings(boolean isMenuKey) {
        AppLogger.debug("recommend,启动下键推荐，当前type:" + mediaType + "当前pageType:" + pageType);
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), VodSettingsActivity.class);
        intent.putExtra("type", mediaType);
        intent.putExtra("level", level);
        intent.putExtra("contentId", contentId);
        intent.putExtra("columId", columnId);
        intent.putExtra("menuKey", isMenuKey);
        intent.putExtra("channelId", channelId);
        intent.putExtra("position", currentIndex);
        intent.putExtra("isCollect", isCollect);
        intent.putExtra("fromPage", pageType);
        intent.putExtra("categroyId", categoryId);
        if (templateList != null) {
        }
        if (pageType == 8 || pageType == 6) {
            intent.putExtra("SpecialIntentBean",(Serializable)specialIntent.subContentBeanList);
            intent.putExtra("position", specialIntent.childIndex);
        }
        // Request code 100 reaches the default branch of onActivityResult, which only hides
        // overlays.
        startActivityForResult(intent, 100);
    }

    /**
     * Releasing left or right makes the accumulated seek; onSeekComplete then resumes playback and
     * clears the seek state.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isPrepared) {
                    try {
                        if (mediaPlayer != null && isSeeking) {
                            if (mediaPlayer != null) {
                                mediaPlayer.seekTo((int) seekTarget);
                            }
                            // The labels show the target at once, before the async seek finishes.
                            startTimeView.setText(PlayerConfig.formatDuration((long) seekTarget));
                            currentTimeView.setText(PlayerConfig.formatDuration((long) seekTarget));
                            // Resetting the buffer tier undoes the step growth from seekBy.
                            applyPlayerSeconds();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void togglePlayPause() {
        // When PlayerConfig.verbose is set, the first toggle waits one second on the main thread
        // and clears the flag.
        if (PlayerConfig.verbose == true) {
            try {
                Thread.sleep(1000);
                PlayerConfig.verbose = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Pausing shows the controls and ad overlay, stops the heartbeat and progress loop, and
        // snaps the bar to the actual position.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playStatusIcon.setImageResource(R.mipmap.vod_play);
            controlLayout.setVisibility(View.VISIBLE);
            systemTimeView.setVisibility(View.VISIBLE);
            topMask.setVisibility(View.VISIBLE);
            bottomBg.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);
            DataCollector.getInstance().stopHeartTask(false);
            uiHandler.removeCallbacks(hideRunnable);
            handler.sendEmptyMessage(1);
            progressBar.setProgress((int) ((mediaPlayer.getCurrentPosition() / durationMs) * (float) maxProgress));
            startTimeView.setText(PlayerConfig.formatDuration((long) mediaPlayer.getCurrentPosition()));
            currentTimeView.setText(PlayerConfig.formatDuration((long) mediaPlayer.getCurrentPosition()));
        } else {
            // Resuming tells the collector the heartbeat is no longer paused and restarts the
            // progress loop.
            DataCollector.getInstance().setHeartSkipPaused(false);
            if (mediaPlayer != null) {
                adLayout.setVisibility(View.INVISIBLE);
                playStatusIcon.setImageResource(R.mipmap.vod_pause);
                mediaPlayer.start();
                isTimerRunning = false;
                startProgressUpdates();
            }
        }
    }

    /**
     * Sets buffer and retry seconds by total length: over 7200 s gives 40/15, 1801-7199 gives
     * 30/10, 601-1799 gives 20/2, 301-599 gives 10/2, anything else 5/2.
     */
    private void applyPlayerSeconds() {
        try {
            int totalTime = ((int) durationMs) / 1000;
            // Lengths exactly at 7200, 1800, 600 or 300 seconds fall through to the last tier,
            // since every comparison is strict.
            if (totalTime > 7200) {
                playbackCache.setBufferSeconds(40);
                playbackCache.setRetrySeconds(15);
            } else if (totalTime < 7200 && totalTime > 1800) {
                playbackCache.setBufferSeconds(30);
                playbackCache.setRetrySeconds(10);
            } else if (totalTime < 1800 && totalTime > 600) {
                playbackCache.setBufferSeconds(20);
                playbackCache.setRetrySeconds(2);
            } else if (totalTime < 600 && totalTime > 300) {
                playbackCache.setBufferSeconds(10);
                playbackCache.setRetrySeconds(2);
            } else {
                playbackCache.setBufferSeconds(5);
                playbackCache.setRetrySeconds(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves seekTarget one step and updates the bar; a forward step that would pass the end is
     * skipped.
     */
    private void seekBy(int milliseconds, boolean forward) {
        isSeekForward = forward;
        if (!forward || !(seekTarget + milliseconds > durationMs)) {
            if (forward) {
                seekTarget += milliseconds;
            } else {
                seekTarget -= milliseconds;
            }
            // Example: target 110000 ms in a 600000 ms video gives 110000 * 1000 / 600000 = 183
            // bar units.
            seekProgress = (int) (seekTarget * 1000 / durationMs);
            if (seekTarget > durationMs) {
                seekProgress = maxProgress;
                seekTarget = durationMs;
            } else if (seekProgress <= 1) {
                seekProgress = 1;
                seekTarget = 1f;
            }
            if (seekProgress != 0) {
                if (forward) {
                    if (seekProgress > lastSeekProgress) {
                        progressBar.setProgress(seekProgress);
                    }
                } else {
                    if (seekProgress < lastSeekProgress) {
                        progressBar.setProgress(seekProgress);
                    }
                }
            }
            // The step grows with each press: seekMillis plus this step, capped at 18 times
            // seekMillis, stored as seconds; e.g. 10000 + 10000 stores 20.
            milliseconds = playbackCache.getSeekMillis() + milliseconds;
            milliseconds = milliseconds > (playbackCache.getSeekMillis() * 18) ? playbackCache.getSeekMillis() * 18 : milliseconds;
            playbackCache.setBufferSeconds(milliseconds / 1000);
            lastSeekProgress = seekProgress;
        }
    }

    /**
     * cancel true removes the item from collections and false adds it; on success the local
     * collection table and play info are updated to match.
     */
    private void updateCollection(boolean cancel) {
        AppLogger.debug("lanyu,更新收藏状态，当前状态：" + cancel);
        CollectParam collectParam = new CollectParam();
        collectParam.CategroyId = categoryId;
        collectParam.code = contentId;
        collectParam.liveType = 0;
        collectParam.userId = DeviceInfo.getBroadbandAccount();
        // The server flag is the inverse of cancel: true means collected.
        collectParam.isColType = !cancel;
        collectParam.ColumType = columnType;
        collectParam.ColumId = columnId;
        collectParam.Level4 = level;
        collectParam.SrcType = playInfo.getContentData().getSrcType() + "";
        collectParam.Count = playInfo.getContentData().getCount() + "";
        Subscription subscription = DataRepository.getInstance().getApi().updateCollectViewState(collectParam).compose(SchedulerTransformers.<String>beanTransformer()).subscribe(new CallbackSubscriber<>(new ResultListener<String>() {
            @Override
            public void onDone() {

            }

            @Override
            public void onSuccess(String s) {
                // Only added collections are logged to analytics, and only in test mode.
                if (!cancel && AppConfig.testMode) {
                    AppLogger.debug("DataCollect,makepoint start by Zhou Kai");
                    try {
                        RHLogger.getInstance().fav("0", "" + cancel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppLogger.debug("DataCollect,makepoint end by Zhou Kai");
                    DataCollector.getInstance().recordFavorite(contentId);
                }
                if (playInfo != null) {
                    AppLogger.debug("lanyu,更新收藏状态，运行了set方法：" + cancel);
                    playInfo.getContentData().setIsCollection(!cancel);
                    saveCollection(cancel ? false : true);
                }

            }

            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                if (!cancel) {
                    ToastUtil.showLong("收藏失败!ErrorCode:" + errorCode);
                } else {
                    ToastUtil.showLong("取消收藏失败!ErrorCode:" + errorCode);
                }
            }
        }));

        subscriptions.add(subscription);

    }

    /**
     * Writes or deletes the local collection row for this item, based on the current play info.
     */
    private void saveCollection(boolean collect) {
        AppLogger.debug("lanyu,执行到了操作数据库的收藏：" + collect);
        if (playInfo != null) {
            VodCollectionBean collectionBean = new VodCollectionBean();
            collectionBean.setColumId(columnId);
            collectionBean.setColumType(columnType);
            collectionBean.setCode(contentId);
            collectionBean.setVerticalPic(playInfo.getContentData().getVerticalPic());
            collectionBean.setHorizontalPic(playInfo.getContentData().getHorizontalPic());
            collectionBean.setCategroyId(categoryId);
            collectionBean.setIsColType(collect);
            collectionBean.setLiveType(liveType);
            collectionBean.setLevel4(getIntent().getStringExtra("level"));
            collectionBean.setName(playInfo.getContentData().getCaption());
            collectionBean.setSrcType(playInfo.getContentData().getSrcType());
            collectionBean.setUpdataNum(playInfo.getContentData().getUpdataNum());
            collectionBean.setCount(playInfo.getContentData().getCount() + "");
            collectionBean.setUserId(DeviceInfo.getBroadbandAccount());
            if (collect) {
                DbManager.getInstance().getVodRepository().saveVodCollection(collectionBean);
            } else {
                DbManager.getInstance().getVodRepository().deleteVodCollection(collectionBean);
            }
        }
    }

    /**
     * Sends the play position to the server only when the player is prepared and play info is
     * loaded; on success it writes the local history row.
     */
    public void savePlayRecord(final boolean isComplete) {
        try {
            if (mediaPlayer != null && isPrepared) {
                if (playInfo != null) {
                    if (playInfo.getContentData() != null) {
                        PlayRecParam playRecParam = new PlayRecParam();
                        playRecParam.categroyId = categoryId;
                        playRecParam.liveType = liveType;
                        playRecParam.guId = "0";
                        playRecParam.userId = DeviceInfo.getBroadbandAccount();
                        playRecParam.ShowName = playInfo.getContentData().getName();
                        // Types 2, 3, 5, 6 and 8 are changed to 2 for single items (count 0) or 3
                        // for series, and this changes the mediaType field too.
                        switch (mediaType) {
                            case 2:
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                                if (playInfo.getContentData().getCount() == 0) {
                                    mediaType = 2;

                                } else {
                                    mediaType = 3;
                                    if (currentNum != 0) {
                                        // Series records get the episode number in the show name
                                        // when one is known.
                                        playRecParam.ShowName = playInfo.getContentData().getName() + "第" + currentNum + "集";
                                    }
                                }
                                break;
                            case 4:
                                mediaType = 4;
                                break;

                            default:
                                break;
                        }
                        playRecParam.SrcType = Integer.toString(mediaType);
                        playRecParam.Count = playInfo.getContentData().getCount() + "";
                        playRecParam.UpdataNum = playInfo.getContentData().getUpdataNum();
                        playRecParam.mediaId = playInfo.getContentData().getMediaId();
                        playRecParam.programCode = playInfo.getContentData().getMediaId();
                        playRecParam.currentNum = currentNum;
                        // A finished video is stored with playTime and duration both 1, not as
                        // real positions.
                        if (isComplete) {
                            playRecParam.playTime = 1;
                            playRecParam.duration = 1;
                        } else {
                            playRecParam.playTime = mediaPlayer.getCurrentPosition();
                            playRecParam.duration = (int) durationMs;
                        }
                        playRecParam.level4 = getIntent().getStringExtra("level");
                        playRecParam.columType = columnType;
                        playRecParam.columId = columnId;
                        // Nothing is sent without a media id, since it is used as both mediaId and
                        // programCode.
                        if (!TextUtils.isEmpty(playRecParam.mediaId) && !TextUtils.isEmpty(playRecParam.programCode)) {
                            Subscription subscription = DataRepository.getInstance().getApi().reportPlayRecord(playRecParam).compose(SchedulerTransformers.<String>beanTransformer()).subscribe(new CallbackSubscriber<>(new ResultListener<String>() {
                                @Override
                                public void onDone() {
                                }

                                @Override
                                public void onSuccess(String s) {
                                    if (playInfo != null && playInfo.getContentData() != null) {
                                        TvPlayInfoBean.ContentDataBean contentDataBean = playInfo.getContentData();
                                        HistoryBean historyBean = new HistoryBean();
                                        historyBean.setUpdataNum(contentDataBean.getUpdataNum());
                                        historyBean.setVerticalPic(contentDataBean.getVerticalPic());
                                        historyBean.setProgramCode(playRecParam.programCode);
                                        historyBean.setLiveType(liveType);
                                        historyBean.setSrcType(mediaType);
                                        historyBean.setCount(playRecParam.Count);
                                        historyBean.setShowName(playRecParam.ShowName);
                                        historyBean.setCurrentNum(playRecParam.currentNum);
                                        historyBean.setHorizontalPic(contentDataBean.getHorizontalPic());
                                        if (isComplete) {
                                            historyBean.setPlayTime(1);
                                            historyBean.setDuration(1);
                                        } else {
                                            historyBean.setPlayTime(playRecParam.playTime);
                                            historyBean.setDuration(playRecParam.duration);
                                        }
                                        historyBean.setCategroyId(categoryId);
                                        historyBean.setMediaId(playRecParam.programCode);
                                        historyBean.setGuId("0");
                                        historyBean.setName(contentDataBean.getName());
                                        historyBean.setLevel4(getIntent().getStringExtra("level"));
                                        historyBean.setColumType(columnType);
                                        historyBean.setColumId(columnId);
                                        DbManager.getInstance().getHistoryRepository().saveHistory(historyBean);
                                        try {
                                            // The history row is written before the SearchState
                                            // event, with a short pause between them on the
                                            // callback thread.
                                            Thread.sleep(500);
                                            RxBus.getInstance().post(new SearchState());
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(Integer errorCode, String errorMsg) {
                                    Toast.makeText(getApplicationContext(), "观看记录上传失败!ErrorCode:" + errorCode, Toast.LENGTH_LONG).show();
                                }
                            }));
                            subscriptions.add(subscription);
                        }

                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns today's date as yyyy-MM-dd in the default time zone, used as the day key for watch
     * time.
     */
    private String getCurrentDate(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if(dateFormat == null) {
            AppLogger.debug("dateFormat null");
        } else {
            Date curDate = new Date(System.currentTimeMillis());
            if(curDate != null) {
                return dateFormat.format(curDate);
            }
            AppLogger.debug("curDate null");
        }
        AppLogger.debug("Enter VodVideoPlayActivity getCurrentDate");
        return null;
    }

    /**
     * Adds watch time for juvenile columns to a per-day total; another column type, a missing one
     * or a missing date leaves the stored values unchanged.
     */
    private void saveWatchTime(){
        AppLogger.debug("Enter VodVideoPlayActivity saveWatchTime");
        SharedPreferences preferences = getSharedPreferences("childrenWatchTime", 0);
        if(preferences == null) {
            AppLogger.debug("sharePreferences null");
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            if(editor == null) {
                AppLogger.debug("sharePerferences Editor null");
            } else if(TextUtils.isEmpty(columnType)){
                AppLogger.debug("columType null");
            } else if(!columnType.equals("juvenile")) {
                AppLogger.debug("columType:" + columnType);
            } else {
                String curDate = getCurrentDate();
                if(curDate == null) {
                    AppLogger.debug("currentDate null");
                } else {
                    String prefDate = preferences.getString("Date", "");
                    long prefWatchTime = preferences.getLong("WatchTime", 0);
                    long now = System.currentTimeMillis();
                    // Counting from the later of play start and last save stops onPause and
                    // releasePlayer from counting the same span twice.
                    long from = Math.max(playStartTime, lastWatchSaveTime);
                    lastWatchSaveTime = now;
                    if(curDate.equals(prefDate)) {
                        // Same day: e.g. a stored 600000 ms plus 600000 ms since the last save
                        // writes 1200000.
                        long watchTime = now - from + prefWatchTime;
                        editor.putLong("WatchTime", watchTime);
                        editor.commit();
                    }
                    else {
                        long watchTime = now - from;
                        // A new day clears the stored values and starts the total from this span
                        // only.
                        editor.clear();
                        editor.putString("Date", curDate);
                        editor.putLong("WatchTime", watchTime);
                        editor.commit();
                    }
                }
            }
        }
        AppLogger.debug("Leave VodVideoPlayActivity saveWatchTime");
    }



    /**
     * Starts the player from any Context; the new-task flag is needed when the caller is not an
     * activity; this variant carries a special list.
     */
    public static void launch(Context context, int FromPage, String categroyId, String contentId, String subOrAct, String level, int type, String columTyep, String columId, boolean IsDetails, SpecialIntentBean subList, String mediaName) {
        Intent intent = new Intent(context, VodVideoPlayActivity.class);
        intent.putExtra("categoryId", categroyId);
        intent.putExtra("mediaName", mediaName);
        intent.putExtra("fromPage", FromPage);
        intent.putExtra("subOrAct", subOrAct);
        intent.putExtra("IsDetails", IsDetails);
        intent.putExtra("contentId", contentId);
        intent.putExtra("type", type);
        intent.putExtra("level", level);
        intent.putExtra("columType", columTyep);
        intent.putExtra("columId", columId);
        intent.putExtra("SpecialIntentBean", subList);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        AppLogger.debug("wkm,contentId===" + contentId);
    }


    /**
     * Variant for template lists, with the start position and the list under "data".
     */
    public static void launch(Context context, int FromPage, List<BaseTemplateBean> templateList, String categroyId, String contentId, String subOrAct, String level, int type, String columTyep, String columId, boolean IsDetails, int position, String mediaName) {
        AppLogger.debug("pic,进入VODVIDEOPLAYACTIVITY，当前level：" + level + "当前MidiaTyp" + type);
        Intent intent = new Intent(context, VodVideoPlayActivity.class);
        intent.putExtra("fromPage", FromPage);
        intent.putExtra("data", (Serializable) templateList);
        intent.putExtra("mediaName", mediaName);
        intent.putExtra("position", position);
        intent.putExtra("categoryId", categroyId);
        intent.putExtra("subOrAct", subOrAct);
        intent.putExtra("IsDetails", IsDetails);
        intent.putExtra("contentId", contentId);
        intent.putExtra("type", type);
        intent.putExtra("level", level);
        intent.putExtra("columType", columTyep);
        intent.putExtra("columId", columId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Variant for news channels, whose channel id drives page loading.
     */
    public static void launch(Context context, int fromPage, String channelId, int position, String categoryId, String contentId, String subOrAct, String level, int type, String columType, String columId, boolean isDetails, String mediaName) {
        AppLogger.debug("pic,进入VODVIDEOPLAYACTIVITY，!!当前level：" + level);
        Intent intent = new Intent(context, VodVideoPlayActivity.class);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("channelId", channelId);
        intent.putExtra("mediaName", mediaName);
        intent.putExtra("position", position);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("subOrAct", subOrAct);
        intent.putExtra("IsDetails", isDetails);
        intent.putExtra("contentId", contentId);
        intent.putExtra("type", type);
        intent.putExtra("level", level);
        intent.putExtra("columType", columType);
        intent.putExtra("columId", columId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Saves watch time and releases the player at most once per visible period; back, onStop, the
     * error listener and the bus event all come through here.
     */
    public void releasePlayer() {
        try {
            if (stopCount == 0) {
                if (mediaPlayer != null) {
                    saveWatchTime();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                stopCount++;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Records time spent and stops the heartbeat, then sends the end bean built from the watched
     * minutes and the completion flag.
     */
    public void reportPlayback() {
        endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        DataCollector.getInstance().recordPath("player", contentId, elapsedTime);
        DataCollector.getInstance().stopHeartTask(true);
        try {
            if (mediaPlayer != null) {
                // Whole minutes past the history position, e.g. (1500000 - 300000) / 60000 = 20.
                usedMinutes = (mediaPlayer.getCurrentPosition() - savedPosition) / 60000 + "";
                // Completion is "1" only when the position equals the duration exactly.
                if (mediaPlayer.getCurrentPosition() != durationMs) {
                    completeFlag = "0";
                } else {
                    completeFlag = "1";
                }
                buildEndBean();
                endBean.fullScreen = 1;
                DataCollector.getInstance().endVodCollect(endBean);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Saves watch time on each pause so an interrupted session still counts.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            saveWatchTime();
        }
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Restricted content stores the wall time since onPrepared under the stream URL; the overlays
     * are hidden and the player released, so onRestart has to prepare it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isFreePlayable) {
            final String VOD_TOTAL_WATCH_TIME = "VodTotalWatchTime";
            final SharedPreferences vodPlayerTime = getSharedPreferences(VOD_TOTAL_WATCH_TIME, 0);
            SharedPreferences.Editor editor = vodPlayerTime.edit();
            long cur = System.currentTimeMillis();
            long lastWatchTime = 0;
            lastWatchTime = cur - playStartTime;
            editor.putLong(videoUrl, lastWatchTime);
            editor.commit();
        }
        if (controlLayout != null) {
            controlLayout.setVisibility(View.INVISIBLE);
        }
        if (systemTimeView != null) {
            systemTimeView.setVisibility(View.INVISIBLE);
        }
        if (topMask != null) {
            topMask.setVisibility(View.INVISIBLE);
        }
        if (bottomBg != null) {
            bottomBg.setVisibility(View.INVISIBLE);
        }
        if (adLayout != null) {
            adLayout.setVisibility(View.INVISIBLE);
        }
        releasePlayer();
        cancelTimer();
    }

    /**
     * Stops both loops through their flags, unsubscribes every bus listener, clears both handlers
     * and detaches the surface.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        unregisterReceiver(timeTickReceiver);
        mediaPlayer = null;
        isProgressTicking = false;
        isActive = false;
        if (adSubscription != null && !adSubscription.isUnsubscribed()) {
            adSubscription.unsubscribe();
        }
        if (infoSubscription != null && !infoSubscription.isUnsubscribed()) {
            infoSubscription.unsubscribe();
        }
        if (holderSubscription != null && !holderSubscription.isUnsubscribed()) {
            holderSubscription.unsubscribe();
        }
        if (ratingSubscription != null && !ratingSubscription.isUnsubscribed()) {
            ratingSubscription.unsubscribe();
        }
        if (paySubscription != null && !paySubscription.isUnsubscribed()) {
            paySubscription.unsubscribe();
        }
        if (destroySubscription != null && !destroySubscription.isUnsubscribed()) {
            destroySubscription.unsubscribe();
        }
        uiHandler.removeCallbacks(hideRunnable);
        handler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        surfaceLayout.removeView(surfaceView);

    }

    /**
     * Keeps the time labels and the floating label in step with the bar.
     */
    private class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                if (fromUser) {
                    lastTouchTime = System.currentTimeMillis();
                    if (mediaPlayer != null && durationMs != 0) {
                        isSeeking = true;
                    }
                }
                if (mediaPlayer != null && durationMs != 0) {
                    // Example: progress 250 of 1000 in a 600000 ms video shows 150000 ms.
                    currentTimeView.setText(PlayerConfig.formatDuration((long) (int) (progress * 1.0 / seekBar.getMax() * durationMs)));
                    startTimeView.setText(PlayerConfig.formatDuration((long) (int) (progress * 1.0 / seekBar.getMax() * durationMs)));
                }
                // The label sits at progress times pixelsPerUnit plus a 12 dp offset.
                seekTextParams.leftMargin = (int) (progress * pixelsPerUnit) + DisplayUtil.dpToPxInt(12);
                currentTimeView.setLayoutParams(seekTextParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * Letting go of the bar resumes playback and shows the pause icon.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            playStatusIcon.setImageResource(R.mipmap.vod_pause);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    }


    /**
     * Closes the player when a destroy event is posted on the bus.
     */
    private void subscribeDestroyEvent() {
        destroySubscription = RxBus.getInstance().toObservable(VodVideoDestroyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    AppLogger.debug("lanyu,VarietyInfoDestroyEvent收到销毁广播");
                    finish();
                });
    }

    /**
     * Starts playback, hides loading, restores the history position, reads the duration and
     * schedules the end-tip loop and analytics start.
     */
    private MediaPlayer.OnPreparedListener preparedListenerImpl = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
            if (topMask != null) {
                topMask.setVisibility(View.INVISIBLE);
            }
            if (bottomBg != null) {
                bottomBg.setVisibility(View.INVISIBLE);
            }
            isPrepared = true;
            try {
                mediaPlayer.start();
                mediaPlayer.setScreenOnWhilePlaying(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            playState = 2;
            isProgressTicking = true;
            hideLoading();
            applyPlayerSeconds();
            // Any stored value other than -1 is taken as the saved position for this content.
            int history = DbManager.getInstance().getHistoryRepository().getPlayTime2(contentId);
            boolean isBeginOfHistory = (history != -1) & (!"".equals(history));
            playStartTime = System.currentTimeMillis();
            playStatusIcon.setImageResource(R.mipmap.vod_pause);
            updateDuration();
            isTimerRunning = false;
            if (isBeginOfHistory) {
                savedPosition = history;
                if (savedPosition < durationMs) {
                }
            }

            // Start time in whole seconds, e.g. a saved 305000 ms gives "305".
            beginTime = "" + (savedPosition / 1000);
            // A pending analytics start is removed first so a re-prepare does not start it twice.
            handler.removeMessages(10);
            handler.sendEmptyMessage(6);
            handler.sendEmptyMessageDelayed(10, 3000);

            AppLogger.debug("type:" + mediaType + ",pageType:" + pageType);

            // When a settings state event arrives with enabled false while paused, the controls
            // are shown again; in every other case only the clock is hidden.
            holderSubscription = RxBus.getInstance().toObservable(BooleanHolder.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QuietSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            onEvent((BooleanHolder) o);
                        }

                        public void onEvent(BooleanHolder holder) {
                            super.onNext(holder);
                            if (mediaPlayer != null && !mediaPlayer.isPlaying() && !holder.enabled) {
                                if (controlLayout != null) {
                                    controlLayout.setVisibility(View.VISIBLE);
                                }
                                if (systemTimeView != null) {
                                    systemTimeView.setVisibility(View.VISIBLE);
                                }
                                if (topMask != null) {
                                    topMask.setVisibility(View.VISIBLE);
                                }
                                if (bottomBg != null) {
                                    bottomBg.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (systemTimeView != null) {
                                    systemTimeView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    });
            subscriptions.add(holderSubscription);

            // A rating event closes the player.
            ratingSubscription = RxBus.getInstance().toObservable(RatingState.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QuietSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            onEvent((RatingState) o);
                        }

                        public void onEvent(RatingState event) {
                            super.onNext(event);
                            finish();
                        }
                    });
            subscriptions.add(ratingSubscription);
        }
    };

    /**
     * Saves a finished record and the analytics end data, stops all loops and pending messages,
     * then moves on for list-driven types.
     */
    private MediaPlayer.OnCompletionListener completionListenerImpl = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            try {
                AppLogger.debug(tag + " onCompletion:" + columnType);
                savePlayRecord(true);
                isPrepared = false;
                playState = 5;
                if (continuePlayTip.getVisibility() == View.VISIBLE) {
                    continuePlayTip.setVisibility(View.INVISIBLE);
                }
                isProgressTicking = false;
                completeFlag = "1";
                usedMinutes = "" + durationMs / 60000.0F;
                buildEndBean();
                endBean.fullScreen = 1;
                DataCollector.getInstance().endVodCollect(endBean);
                hideControls();
                // Clearing every message also drops pending lookups and the analytics start.
                handler.removeCallbacksAndMessages(null);
                AppLogger.debug("lanyu,播放完毕，此时的type:" + mediaType);
                AppLogger.debug("lanyu,播放完毕，此时的pageType:" + pageType);
                if (titleView != null && (mediaType == 1 || mediaType == 7)) {
                    if (pageType == 2) {
                        //新闻
                        if (newsList != null && newsList.size() > 0
                                && currentIndex < (pageSize * (pageNumber - 1) + newsList.size() - 1)) {
                            AppLogger.debug("newsCurrentPosition:" + currentIndex + ",max:" + (pageSize * (pageNumber - 1) + newsList.size() - 1));
                            AppLogger.debug("lanyu,播放完毕，播放下一条");
                            currentIndex = currentIndex + 1;
                            AppLogger.debug("onCompletion,newsCurrentPosition:" + currentIndex);
                            playContent(newsList.get(currentIndex - pageSize * (pageNumber - 1)).MediaId);
                        } else {
                            AppLogger.debug("lanyu,播放完毕，播放结束");
                            finish();
                            ToastUtil.showShort(getString(R.string.play_finish));
                        }
                    } else if (pageType == 4) {
                        //栏目集锦
                        if (templateList != null) {
                            if (currentIndex < templateList.size() - 1 && templateList.get(currentIndex) != null) {
                                currentIndex += 1;
                            } else {
                                currentIndex = 0;
                            }
                            playContent(templateList.get(currentIndex).mediaId);
                        }
                    } else if (pageType == 6 && specialIntent != null
                            && specialIntent.subContentBeanList != null
                            && specialIntent.subContentBeanList.size() != 0) {
                        AppLogger.debug("newsCurrentPosition:" + currentIndex);
                        if (currentIndex < (specialIntent.subContentBeanList.size() - 1)) {
                            currentIndex += 1;
                        } else {
                            currentIndex = 0;
                        }
                        List<SubContentBean.SpecialListBean.DisneySetBean> sublst = specialIntent.subContentBeanList;
                        playContent(sublst.get(currentIndex).getVideoData().getMediaId());
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * A playback error releases the player, closes the screen and shows a toast; returning false
     * also makes the player call the completion listener.
     */
    private MediaPlayer.OnErrorListener errorListenerImpl = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            playState = -1;
            releasePlayer();
            finish();
            ToastUtil.showLong(getResources().getString(R.string.videoerror));
            return false;
        }
    };

    /**
     * Stores the latest buffering percentage.
     */
    private MediaPlayer.OnBufferingUpdateListener bufferingListenerImpl = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            bufferPercent = percent;
        }
    };

    /**
     * Shows the buffering overlay once when buffering starts and hides it when buffering ends;
     * these two events are reported as handled.
     */
    private MediaPlayer.OnInfoListener infoListenerImpl = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer player, int what, int extra) {
            boolean result = false;
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    AppLogger.debug(tag + "onInfo MediaPlayer.MEDIA_INFO_BUFFERING_START");
                    if (!isBuffering) {
                        showBuffering();
                    }
                    isBuffering = true;
                    result = true;
                    break;

                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    AppLogger.debug(tag + "onInfo MediaPlayer.MEDIA_INFO_BUFFERING_END");
                    hideBuffering();
                    isBuffering = false;
                    result = true;
                    break;

                default:
                    break;
            }
            return result;
        }
    };
}
