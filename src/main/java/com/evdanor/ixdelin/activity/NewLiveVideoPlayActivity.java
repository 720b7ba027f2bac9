/*
 * Full-screen TV player for live channels, interactive live channels and catch-up programs, driven
 * by remote-control keys. Intent extras or a channel-database lookup pick a channel. loadPlayData
 * and initProgramData then fetch the channel and program records, and playback starts when message
 * 7 (or 23 after a channel step) reaches uiHandler. Catch-up programs first go through the
 * authorize request, which supplies liveUrl. onPrepared starts playback, statistics collection,
 * the one-second playbackTimer tick and, for interactive channels, the danmaku view, which MQTT
 * barrage and gift topics feed through RxBus. The mode in liveType, the shared DataCollector play
 * record and the single MediaPlayer are changed from key handlers, database callbacks and handler
 * messages, so most paths check them again before use.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.zalronix.LogCollector.RHLogger;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.common.event.BarrageMsgEvent;
import com.evdanor.ixdelin.common.event.GiftMsgEvent;
import com.evdanor.ixdelin.common.event.ListState;
import com.evdanor.ixdelin.common.event.MenuState;
import com.evdanor.ixdelin.common.event.PlayEvent;
import com.evdanor.ixdelin.common.event.RatingState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.CompletionHelper;
import com.evdanor.ixdelin.common.rx.QuietSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.AuthVideoBean;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.entity.LivePlayDataBean;
import com.evdanor.ixdelin.entity.MsgBean;
import com.evdanor.ixdelin.entity.ProgramBean;
import com.evdanor.ixdelin.entity.RefreshTokenBean;
import com.evdanor.ixdelin.entity.log.live.BaseLogEntity;
import com.evdanor.ixdelin.entity.log.live.LiveLogEntity;
import com.evdanor.ixdelin.entity.request.AuthVideoReq;
import com.evdanor.ixdelin.frame.Config;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.ChannelRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.evdanor.ixdelin.repository.db.PlayerConfig;
import com.evdanor.ixdelin.repository.mqtt.MqttConnection;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.AuthUtils;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DateFormatter;
import com.ixdelin.util.DateUtils;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.LogUploader;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.CusSeekbar;
import com.evdanor.ixdelin.view.GiftMessagePopView;
import com.evdanor.ixdelin.view.HtmlTextView;
import com.evdanor.ixdelin.view.ImageFrameCustomView;
import com.evdanor.ixdelin.view.SurfaceViewWrapper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * The activity is its own MediaPlayer listener, so onPrepared, onInfo, onError and onCompletion
 * below take effect only after initMediaPlayer registers them on the current player instance.
 */
public class NewLiveVideoPlayActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {
    // 视频流地址
    private String liveUrl = "http://203.0.113.10:1935/live/hdlive1/index.m3u8";
    /**
     * Multicast address, replaced from the intent or from the channel record before playback;
     * initMediaPlayer reads it only when AppConfig.defaultValue is "1" and the mode is 4 or 5.
     */
    private String multicastUrl = "http://203.0.113.10:1935/live/hdlive1/index.m3u8";
    /**
     * A value of -1 from the intent means "no channel yet"; playChannel treats null and -1 alike
     * and then plays whatever URL is already set instead of querying the database.
     */
    private Long channelId;
    /**
     * Day string passed, together with channel and program ids, to every program query; it starts
     * as today and is replaced by the catch-up date, a play event or the next program's start
     * date.
     */
    private String currentDate;
    private Long programId;
    /**
     * Time of the most recent digit key; the one-second tick (message 6) commits the typed number
     * once 2000 ms have passed since this moment.
     */
    private Long lastKeyTime2;
    private long resumeTime;                    // 恢复时间
    /**
     * Set in onStop; the difference from resumeTime is reported as the time spent on this page.
     */
    private long stopTime;

    /**
     * Read from the "liveguide" preferences; true only until the guide has been shown once.
     */
    private boolean firstInstall;
    private boolean buffering;  //是否处于缓冲状态
    /**
     * Starts true and is cleared in onResume, so onRestart rebuilds the player only for an
     * activity that has already been resumed at least once.
     */
    private boolean paused = true;

    /**
     * Holder of the surface that receives the video; fetched again on each initMediaPlayer call so
     * the current surface is used.
     */
    private SurfaceHolder surfaceHolder;

    @BindView(R.id.loadingPandaImage)
    ImageView loadingPandaImage;
    @BindView(R.id.loadingInnerImage)
    ImageView loadingInnerImage;
    @BindView(R.id.playInnerImage)
    ImageView playInnerImage;
    @BindView(R.id.playPandaImage)
    ImageView playPandaImage;
    @BindView(R.id.channId)
    TextView channId;

    @BindView(R.id.channelCode)
    TextView channelCode;

    @BindView(R.id.currentProgram)
    TextView currentProgram;
    @BindView(R.id.nextProgram)
    TextView nextProgram;
    @BindView(R.id.InfoLayout)
    LinearLayout InfoLayout;
    @BindView(R.id.surfaceView)
    SurfaceViewWrapper surfaceView;
    @BindView(R.id.loadingText)
    TextView loadingText;
    @BindView(R.id.playText)
    TextView playText;
    @BindView(R.id.number)
    TextView number;
    /**
     * Runnable that hides the control bar after 5 s without input; it is scheduled on
     * uiHandlerPost, not on uiHandler.
     */
    private HideControlTask hideControlTask;
    @BindView(R.id.seekbar)
    CusSeekbar seekbar;
    // 当前时间
    @BindView(R.id.playStartTime)
    TextView playStartTime;
    // 结束时间
    @BindView(R.id.playEndTime)
    TextView playEndTime;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.mediaControl)
    RelativeLayout mediaControl;
    @BindView(R.id.bg)
    RelativeLayout bg;
    @BindView(R.id.seekBar_Layout)
    LinearLayout seekBar_Layout;
    @BindView(R.id.lookBack)
    TextView lookBack;
    @BindView(R.id.interactiveLiveMenu)
    RelativeLayout interactiveLiveMenu;
    @BindView(R.id.barrageSwitch)
    TextView barrageSwitch;
    @BindView(R.id.specialEffectSwitch)
    TextView specialEffectSwitch;
    @BindView(R.id.heartBreakImage)
    RelativeLayout heartBreakImage;
    @BindView(R.id.likeImage)
    RelativeLayout likeImage;
    @BindView(R.id.applaudedImage)
    RelativeLayout applaudedImage;
    @BindView(R.id.heartBreakLinearLayout)
    LinearLayout heartBreakLinearLayout;
    @BindView(R.id.likeLinearLayout)
    LinearLayout likeLinearLayout;
    @BindView(R.id.applaudedLinearLayout)
    LinearLayout applaudedLinearLayout;
    @BindView(R.id.guideTip1)
    HtmlTextView guideTip1;
    @BindView(R.id.guideTip2)
    HtmlTextView guideTip2;
    @BindView(R.id.barrageTips)
    HtmlTextView barrageTips;
    @BindView(R.id.giftTips)
    HtmlTextView giftTips;
    /**
     * Layout params of the floating time label, cached in initViews so the progress listener can
     * move the label by changing only leftMargin.
     */
    RelativeLayout.LayoutParams timeLayoutParams;
    /**
     * Timer that posts message 6 every second while a stream is prepared; stopPlaybackTimer
     * cancels it and sets it to null so onPrepared can build a new one.
     */
    private Timer playbackTimer;
    @BindView(R.id.barrageLinerLayout)
    LinearLayout barrageLinerLayout;
    @BindView(R.id.barrageLibrary)
    DanmakuView barrageLibrary;
    @BindView(R.id.playRelativeLayout)
    RelativeLayout playRelativeLayout;
    @BindView(R.id.guidePageLayout)
    LinearLayout guidePageLayout;
    @BindView(R.id.playLinerLayout)
    LinearLayout playLinerLayout;
    @BindView(R.id.loadingRelativeLayout)
    RelativeLayout loadingRelativeLayout;

    @BindView(R.id.giftImage)
    RelativeLayout giftImage;
    @BindView(R.id.giftLinearLayout)
    LinearLayout giftLinearLayout;
    @BindView(R.id.common_gift)
    ImageFrameCustomView commonGiftView;
    @BindView(R.id.free_gift)
    ImageFrameCustomView freeGiftView;
    @BindView(R.id.lamborghini_gift)
    ImageFrameCustomView lamborghiniGiftView;
    @BindView(R.id.yhcat_gift)
    ImageFrameCustomView yhcatGiftView;

    @BindView(R.id.commonGiftMessage)
    GiftMessagePopView commonGiftMessage;
    @BindView(R.id.fullScreenGiftMessage)
    GiftMessagePopView fullScreenGiftMessage;

    /**
     * Only catch-up mode (liveType 6) reacts to progress changes; live and interactive modes keep
     * the bar hidden and ignore it.
     */
    private class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {        // 进度条改变监听器
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (liveType == 6) {
                try {
                    // A change made by the user counts as interaction, which keeps HideControlTask
                    // from hiding the bar, and marks a seek as pending so the tick stops
                    // overwriting the bar.
                    if (fromUser) {
                        lastInteractionTime = System.currentTimeMillis();
                        if (mediaPlayer != null && duration != 0) {
                            seeking = true;
                        }
                    }

                    if (mediaPlayer != null && duration != 0) {
                        // Converts bar progress back to a position. For example, progress 250 of
                        // max 1000 with duration 7200000 gives 1800000 ms, which is shown in both
                        // time labels.
                        tvCurrentTime.setText(PlayerConfig.formatDuration((int) (progress * 1.0 / seekBar.getMax() * duration)));
                        playStartTime.setText(PlayerConfig.formatDuration((int) (progress * 1.0 / seekBar.getMax() * duration)));
                    }
                    // Slides the time label along with the thumb. With seekbarScale at 0.8 dp on a
                    // 1.5 density screen (1.2 px per step), progress 500 gives 600 px plus a 12 dp
                    // lead-in.
                    timeLayoutParams.leftMargin = (int) (progress * seekbarScale) + DisplayUtil.dpToPxInt(12);
                    tvCurrentTime.setLayoutParams(timeLayoutParams);
                } catch (Exception e) {
                    // Any failure here, such as a layout-params call before initViews cached
                    // timeLayoutParams, is logged and the progress update is otherwise ignored.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Set once while the activity is built; the watch-time check in message 6 and the value saved
     * in releaseResources both measure from this moment.
     */
    private long lastActiveTime = 0L;
    private float seekbarScale = 0.0F;                                    // 进度条偏移量
    /**
     * Trial length in ms (60000 = one minute); the one-second tick calls onTrialEnded when
     * watchedTotal passes it, but only while unlimitedWatch is false.
     */
    private long watchLimit = 60000L;
    /**
     * Earlier watch time added to the current session in the trial check; watchedTotal =
     * watchedBase + watchedSession.
     */
    private long watchedBase;
    private long watchedSession;
    private long watchedTotal = 0L;
    /**
     * When true, the trial check in message 6 and the save of watch time in releaseResources are
     * skipped.
     */
    private boolean unlimitedWatch = true;
    /**
     * Set in onPrepared and cleared in onCompletion; key seeking, the Info key and centre-key
     * pause need it to be true.
     */
    private boolean playerPrepared;
    private boolean playing;
    /**
     * True between a seek key or drag and the seek completing. While it is set, the progress tick
     * moves the bar only in the seek direction, and onKeyUp performs the real seekTo.
     */
    private boolean seeking = false;
    private MediaPlayer mediaPlayer;

    /**
     * Together with continueHintCount, limits the "coming up next" hint to one showing per
     * prepared stream; both are reset in onPrepared.
     */
    private boolean continueHintPending;

    /**
     * Current mode: 4 is live, 5 is interactive live, 6 is catch-up. Most key, seek and statistics
     * decisions branch on it, and it is rewritten by the intent, play events, channel switches,
     * completion and initProgramData.
     */
    private int liveType = 4;
    /**
     * Mode remembered from the last initProgramData (or from the intent). The play-event handler
     * and initProgramData use it to decide whether a live-channel exit log must be written before
     * switching.
     */
    private int initialLiveType;
    /**
     * Last key pressed. initProgramData uses it to skip its own player start when a channel-step
     * key already scheduled one.
     */
    private int keyCode;
    private String programCode;

    /**
     * True while the progress tick (message 0) and HideControlTask are running;
     * startProgressUpdate starts them only when it is false.
     */
    private boolean progressThreadRunning = false;
    /**
     * Second handler used only for HideControlTask, so removing uiHandler messages does not cancel
     * the hide timer and the reverse.
     */
    private Handler uiHandlerPost = null;
    /**
     * Moment of the last key, focus or drag on the controls; HideControlTask hides the bar 5000 ms
     * after it.
     */
    private long lastInteractionTime;

    /**
     * Bar maximum. seekByStep computes progress as position × 1000 / duration, which matches this
     * value.
     */
    private int seekMax = 1000;
    /**
     * Two hours in ms. This default stays until updateDuration reads the real length in
     * onPrepared, and every position-to-progress conversion divides by it.
     */
    private int duration = 7200000;                   // 媒体文件播放总时长
    private String channelNumber;
    /**
     * The pair gives secondsBetween("00:00:00", "01:23:21") = 5001 seconds, stored in
     * defaultDurationSeconds by initSeekBar.
     */
    private String defaultStartTime = "00:00:00";
    private String defaultEndTime = "01:23:21";
    /**
     * Handed to the PlayerConfig constructor in initViews, which builds the seek and buffer
     * settings object.
     */
    private int bufferSize = 1280;
    private PlayerConfig bufferConfig;

    private int defaultDurationSeconds = 0;

    /**
     * Minimum remaining time for a forward seek; at 0 the check in onKeyDown only refuses seeks
     * whose start or target already lies past the duration.
     */
    private int seekMinSeconds = 0;

    /**
     * 9 when the intent omits it. At 10, onCompletion finishes the activity and the one-second
     * tick never shows the continue hint.
     */
    private int pageType;// 跳转页面类型
    private String channelName;
    private String columnId;
    /**
     * Live URLs saved when a live channel is set up; onActivityResult writes these, not the
     * current liveUrl, to the "lastPlayLiveProgram" preferences.
     */
    private String originalLiveUrl;
    private String originalMulticastUrl;
    /**
     * Gates left and right key seeking in catch-up mode; with it false the keys do nothing there.
     */
    private boolean seekEnabled = true;
    private String logTag = "NewLiveVideoPlayActivity";
    /**
     * Direction of the pending seek, read by the progress tick so the bar only advances (forward)
     * or only retreats (backward) while a seek is pending.
     */
    private boolean seekForward;
    /**
     * Bar progress of the pending seek target; onKeyUp applies it to the bar just before seekTo.
     */
    private int progressValue;
    /**
     * Pending seek target in ms; -1 means no seek in progress, so the first key press starts from
     * the player's current position.
     */
    private float seekStartPosition = -1.0F;
    private String barrageText = "";
    /**
     * Loop condition of the gift worker; stopGiftQueue sets it false to end the loop.
     */
    private boolean giftQueueRunning = true;
    private boolean fromHomePage = false;
    private String level;
    /**
     * Monitor shared by the gift worker and notifyGiftDone. The worker waits on it after posting a
     * gift, and the end of that gift's animation notifies it, so gifts play one after another.
     */
    private final Object giftLock = new Object();
    /**
     * Gift messages from MQTT, filled on the main thread by subscribeGiftMessage and drained by
     * the worker in startGiftQueueThread.
     */
    private BlockingQueue<MsgBean.GiftMsgDetail> giftQueue = new LinkedBlockingQueue<>();
    private String liveProgramName;
    private String programName;
    /**
     * Digits typed for direct channel entry, capped at three; cleared only when a number lookup
     * completes.
     */
    private StringBuilder numberBuilder;
    private String currentChannelCode;
    /**
     * Program code of the last authorize request, kept so message 30 can repeat the request with
     * the same code.
     */
    private String authProgramCode;
    private DanmakuContext danmakuContext;

    /**
     * False while a previous/next channel lookup is running; the channel-step keys are ignored
     * until the database callback sets it back to true.
     */
    private boolean channelSwitchReady = true;
    @BindView(R.id.play_status)
    ImageView playStatus;
    /**
     * Pending 300 ms delayed start from scheduleChannelSwitch; it is unsubscribed on each new
     * step, so quick repeated presses start the player once.
     */
    private Subscription searchSubscription;
    private Subscription barrageSubscription;
    private Subscription eventSubscription;
    private Subscription giftSubscription;
    private Subscription giftQueueTask;

    ProgramBean currentProgramBean;
    ProgramBean nextProgramBean;
    ChannelRepository channelQuery;
    ChannellistBean currentChannel;
    /**
     * Channel returned by the last "previous" lookup; onPrepared also reads it when deciding
     * autoSwitch.
     */
    ChannellistBean previousChannel;
    ChannellistBean nextChannel;
    @BindView(R.id.root)
    RelativeLayout root;
    private int entryType;
    /**
     * Toggled by the barrage switch and saved under "barrage_open_status".
     */
    private boolean barrageOpen = true;
    private boolean specialEffectOpen = true;
    @BindView(R.id.continue_play_next)
    TextView mTextContinuePlayNext;
    /**
     * Counts hint showings for the current stream; the tick shows the hint only while it is 0.
     */
    private int continueHintCount = 0;
    /**
     * Makes releasePlayer run once per resume; onResume resets it to 0.
     */
    private int playerReleaseCount = 0;
    private boolean keyEnabled = true;
    private boolean autoSwitch = false;
    private String previousChannelName = "";
    private String previousChannelCode = "";
    private int giftShowingMode = 0;
    /**
     * Set by the play animation's listener while the spinner animation runs.
     */
    private boolean animationRunning = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_live_video_play;
    }

    /**
     * Builds the screen, reads the launch extras and starts the first channel. For live modes the
     * channel comes from the database by code (or the default channel), and playChannel runs in
     * the program-lookup callback. Catch-up mode plays directly from the intent's channel, date
     * and program. The RxBus subscriptions, the midnight log timer and the path record are set up
     * afterwards.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        numberBuilder = new StringBuilder();
        InfoLayout.setVisibility(View.INVISIBLE);
        paused = true;
        // A player exists from the start so key handlers and release code can reach it before the
        // first initMediaPlayer; initMediaPlayer resets it instead of building a new one.
        mediaPlayer = new MediaPlayer();
        initFirstInstallGuide();
        currentDate = DateFormatter.formatYearMonthDay(new Date());
        if (getIntent() != null) {
            // 9 when absent; only the value 10 changes behaviour (see onCompletion and the
            // continue hint).
            pageType = getIntent().getIntExtra("pageType", 9);
            liveType = getIntent().getIntExtra("liveType", liveType);
            channelId = getIntent().getLongExtra("channelId", -1L);
            columnId = getIntent().getStringExtra("columId");
            fromHomePage = getIntent().getBooleanExtra("fromHomePage", false);
            channelName = getIntent().getStringExtra("channleName");
            channelNumber = getIntent().getStringExtra("channleNum");
            programCode = getIntent().getStringExtra("programCode");
            // The "type" extra, defaulting to 4, replaces the value read from "liveType" just
            // above. startLiveProgram sets "type", while the other two starters set "liveType", so
            // their launches arrive here as mode 4.
            liveType = getIntent().getIntExtra("type", 4);
            initialLiveType = liveType;
            liveUrl = getIntent().getStringExtra("url");
            multicastUrl = getIntent().getStringExtra("url_m");
            level = getIntent().getStringExtra("level");
            entryType = getIntent().getIntExtra("entryType", 12);
            currentChannelCode = getIntent().getStringExtra("channelCode");
            AppLogger.debug("uri:" + liveUrl + ",liveType:" + liveType + ",columId:" + columnId + "uri_m:" + multicastUrl);
            // Live and interactive launches resolve the channel from the database, so the intent's
            // URL, number and name are overwritten with the stored record.
            if (liveType != 6) {
                if (!TextUtils.isEmpty(currentChannelCode)) {
                    AppLogger.debug("channelCode:" + this.getIntent().getStringExtra("channelCode"));
                    try {
                        // The channel record replaces the intent's URLs and names; the current
                        // program is then looked up only to get programId before playChannel runs
                        // with the entry type.
                        DbManager.getInstance().getCollectionRepository().loadChannelByChannelId(this.getIntent().getStringExtra("channelCode"), channel -> {
                            currentChannel = channel;
                            ChannelRepository.saveCurrentChannel(currentChannel);
                            if (currentChannel != null) {
                                liveUrl = currentChannel.getLiveUrl();
                                multicastUrl = currentChannel.getMulticastUrl();
                                channelNumber = currentChannel.getNumber();
                                channelId = currentChannel.getId();
                                channelName = currentChannel.getName();
                                DbManager.getInstance().getCollectionRepository().loadCurrentProgram(channelId, new ValueCallback<ProgramBean>() {
                                    @Override
                                    public void accept(ProgramBean progdata) {
                                        if (progdata != null) {
                                            programId = progdata.getId();
                                        }
                                        // This runs inside the database callback, so the player
                                        // starts only after the channel and program lookups
                                        // return; if the channel is null, nothing is played from
                                        // this path.
                                        playChannel(entryType);
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        AppLogger.logError("initView error!!!");
                        e.printStackTrace();
                    }

                } else {

                    //查询默认频道就行了
                    try {
                        // Without a channel code the default channel is played, following the same
                        // steps as the coded lookup above.
                        DbManager.getInstance().getCollectionRepository().loadDefaultChannel(channel -> {
                            currentChannel = channel;
                            ChannelRepository.saveCurrentChannel(currentChannel);
                            if (currentChannel != null) {
                                liveUrl = currentChannel.getLiveUrl();
                                multicastUrl = currentChannel.getMulticastUrl();
                                channelNumber = currentChannel.getNumber();
                                channelId = currentChannel.getId();
                                channelName = currentChannel.getName();
                                DbManager.getInstance().getCollectionRepository().loadCurrentProgram(channelId, new ValueCallback<ProgramBean>() {
                                    @Override
                                    public void accept(ProgramBean progdata) {
                                        if (progdata != null) {
                                            programId = progdata.getId();
                                        }
                                        playChannel(entryType);
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        AppLogger.logError("如果没有channleCode就查询默认频道  table 查询异常");
                        e.printStackTrace();
                    }
                }
            }
            // Catch-up launches take channel, date and program straight from the intent and skip
            // the channel-code lookup; a missing programId arrives as -1 and loadPlayData turns it
            // into null.
            if (liveType == 6) {
                channelId = this.getIntent().getLongExtra("channelId", -1L);
                currentDate = this.getIntent().getStringExtra("playDate");
                programId = this.getIntent().getLongExtra("programId", -1L);
                playChannel(entryType);
            }
        }


        seekBar_Layout.setVisibility(View.INVISIBLE);
        setIdleTimerEnabled(false);


        lastActiveTime = System.currentTimeMillis();
        // Seek and buffer settings object; seekByStep and applyBufferSettings adjust it later.
        bufferConfig = new PlayerConfig(getApplicationContext(), bufferSize);
        uiHandlerPost = new Handler();
        hideControlTask = new HideControlTask(this);
        bg.setVisibility(View.INVISIBLE);
        tvCurrentTime.setVisibility(View.INVISIBLE);
        // The label starts 10 dp from the left; the progress listener then moves it to follow the
        // thumb.
        timeLayoutParams = (RelativeLayout.LayoutParams) tvCurrentTime.getLayoutParams();
        timeLayoutParams.leftMargin = DisplayUtil.dpToPxInt(10);
        tvCurrentTime.setLayoutParams(timeLayoutParams);
        seekbar.setOnSeekBarChangeListener(new ProgressChangeListener());
        // Registers the MenuState handler, which stops the stream and closes statistics when
        // another menu takes over.
        subscribeStopEvent();
        mediaControl.setVisibility(View.INVISIBLE);

        guideTip1.setTextHtml(getString(R.string.liveguidetip1));
        guideTip2.setTextHtml(getString(R.string.liveguidetip2));


        // Any RatingState event closes this activity; observeOn the main thread makes finish run
        // on the UI thread.
        eventSubscription = RxBus.getInstance().toObservable(RatingState.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleRating((RatingState) o);
                    }

                    public void handleRating(RatingState ratingState) {
                        super.onNext(ratingState);
                        finish();
                    }
                });
        subscriptions.add(eventSubscription);
        // A play event from another screen reuses this activity for a new channel or program.
        // Without observeOn, the handler runs on whatever thread posted the event.
        Subscription playEventSubscription = RxBus.getInstance().toObservable(PlayEvent.class).subscribe(new QuietSubscriber() {
            @Override
            public void onNext(Object o) {
                handlePlayEvent((PlayEvent) o);
            }

            public void handlePlayEvent(PlayEvent playEvent) {
                // Drops a pending player start (message 7) so the older source does not start
                // after the new one is chosen.
                uiHandler.removeMessages(7);
                // Type 34 means live; any other type means catch-up.
                if (playEvent.type == 34) {
                    liveType = 4;
                } else {
                    liveType = 6;
                }
                previousChannelCode = currentChannelCode;
                previousChannelName = channelName;

                currentChannelCode = playEvent.channelCode;
                channelId = playEvent.channelId;
                currentDate = playEvent.playDate;
                Long newProgramId = playEvent.programId;
                int source;
                // Replays are logged with entry type 8; otherwise the event's own entry type is
                // used.
                if (playEvent.replay) {
                    source = 8;
                } else {
                    source = playEvent.entryType;
                    // Leaving a live channel for a different entry type writes an exit record
                    // (status 2, entry 7) for the channel still held in channelName.
                    if (initialLiveType == 4 && source != 4) {
                        uploadPlayLog(2, 7, channelName, currentChannelCode, 0);
                    }
                }
                loadPlayData(channelId, currentDate, newProgramId, source);
            }
        });
        subscriptions.add(playEventSubscription);

        // A ListState event releases the player before finishing, so playback stops before the
        // activity is destroyed.
        Subscription listStateSubscription = RxBus.getInstance().toObservable(ListState.class).subscribe(new QuietSubscriber() {
            @Override
            public void onNext(Object o) {
                handleListState((ListState) o);
            }

            public void handleListState(ListState listState) {
                AppLogger.debug("tainan,直播销毁1");
                releasePlayer();
                finish();
            }
        });
        subscriptions.add(listStateSubscription);
        //初始化路径收集
        DataCollector.getInstance().recordPath("channel", currentChannelCode, 0L);
        pageTag = DataCollector.getInstance().getPath();
        // Starts the daily log timer so play sessions are split at 23:59:59.
        scheduleMidnightLog();
    }

    /**
     * Sets the loading caption and then either loads channel data or, with no usable channel id,
     * shows the spinner and starts the player on the current URLs after 500 ms.
     */
    public void playChannel(int type) {

        if (!TextUtils.isEmpty(channelName)) {
            playText.setText(getString(R.string.jiazaiDemo) + channelName);
        }
        // Both null and -1 count as missing. In that case the stream comes from liveUrl or
        // multicastUrl as they stand, with no program data.
        if (channelId != null && channelId != -1L) {
            loadPlayData(channelId, currentDate, programId, type);
        } else {
            if (playLinerLayout.getVisibility() != View.VISIBLE)
                showPlayAnimation();
            updateLiveTypeView(liveType);
            uiHandler.sendEmptyMessageDelayed(7, 500);
        }
    }

    /**
     * Shows the help overlay on the first run only. The flag is written at once, so even if the
     * activity closes early the overlay does not return; message 13 hides it after 10000 ms.
     */
    public void initFirstInstallGuide() {
        firstInstall = getSharedPreferences("liveguide", Context.MODE_PRIVATE).getBoolean("firstInstall", true);
        AppLogger.debug("firstInstall:" + firstInstall);
        if (firstInstall) {
            guidePageLayout.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = getSharedPreferences("liveguide", Context.MODE_PRIVATE).edit();
            editor.putBoolean("firstInstall", false);
            editor.commit();
            uiHandler.sendEmptyMessageDelayed(13, 10000);
        } else {
            guidePageLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the channel and program records for playback. A programId of -1 is turned into null so
     * the queries treat it as "no program". The next program and the channel are queried together;
     * when the channel arrives, catch-up loads the chosen program and live loads the current one,
     * and both then call initProgramData. A null channel ends the chain without playback.
     */
    public void loadPlayData(Long cId, String date, Long newProgramId, final int type) {
        this.currentDate = date;
        this.programId = newProgramId;
        AppLogger.debug("livetype:" + liveType + ",programId:" + programId + ",currentDate:" + currentDate);
        if (programId != null && programId == -1L) {
            programId = null;
        }
        try {
            channelQuery = DbManager.getInstance().getCollectionRepository();
            // Only fills nextProgramBean for the info panel; nothing waits for this lookup.
            channelQuery.loadNextProgram(cId, currentDate, programId, next -> this.nextProgramBean = next);
            channelQuery.loadChannelByKey(cId, channel -> {
                currentChannel = channel;
                if (currentChannel != null) {
                    currentChannelCode = currentChannel.getChannelId();

                    ChannelRepository.saveCurrentChannel(currentChannel);
                    //回看
                    if (liveType == 6) {
                        channelQuery.loadCurrentProgram(cId, programInfo -> {
                            if (programInfo != null) {
                                liveProgramName = programInfo.getProgramname();
                            }
                        });
                        channelQuery.loadProgramByKey(this.programId, ret -> {
                            currentProgramBean = ret;
                            AppLogger.debug("onResult,end,programId:" + this.programId);
                            initProgramData(this.programId, type);
                        });

                    } else  //直播
                    {
                        channelQuery.loadCurrentProgram(cId, ret -> {
                            currentProgramBean = ret;
                            initProgramData(this.programId, type);
                        });
                    }
                }
            });

        } catch (Exception e) {
            AppLogger.logError("queryChannel error!!!");
            e.printStackTrace();
        }
    }


    public void initProgramData(Long programId, final int type) {
        this.programId = programId;
        AppLogger.debug("initProgramData:programId" + programId);
        if (currentChannel != null) {
            liveUrl = currentChannel.getLiveUrl();
            multicastUrl = currentChannel.getMulticastUrl();
            // In live mode the record's interact flag decides between 4 (plain) and 5
            // (interactive). The live URLs are saved as the originals written to preferences on
            // exit.
            if (liveType == 4) {
                this.originalLiveUrl = liveUrl;
                this.originalMulticastUrl = multicastUrl;
                if (currentChannel.getInteract()) {
                    liveType = 5;
                } else {
                    liveType = 4;
                }
                AppLogger.logError("uploadLog local:2");
                // Entry types 1 to 4 come from channel steps and number entry. For them an exit
                // record for the previously watched channel is written before the start record of
                // the new one.
                if (initialLiveType == 4 && (type == 1 || type == 2 || type == 3 || type == 4)) {
                    uploadPlayLog(2, type, previousChannelName, previousChannelCode, 0);
                }
                uploadPlayLog(1, type, currentChannel.getName(), currentChannel.getChannelId(), 0);
                // Clears any catch-up program code saved in the shared config, since a live
                // channel is now playing.
                ConfigPrefs.getInstance().remove("playing_program_code");
            } else {
                if (currentProgramBean != null) {
                }
                // Every mode other than 4 ends up as catch-up here, so a mode of 5 arriving from
                // elsewhere also becomes 6.
                liveType = 6;
            }

            // Remembers the resolved mode so the next switch can tell whether a live session has
            // to be closed in the log.
            initialLiveType = liveType;
            updateLiveTypeView(liveType);
            AppLogger.debug("queryChannel,uri:" + liveUrl + ",programId:" + programId + "uri_m:" + multicastUrl);

            // Playback goes ahead if the multicast URL is set in multicast configuration, or if
            // the unicast URL is set at all.
            if ((AppConfig.defaultValue.equals("1") && multicastUrl != null) || (liveUrl != null)) {

                channelName = currentChannel.getName();
                programCode = currentChannel.getChannelId();
                channelNumber = currentChannel.getNumber();

                hideLoading();
                playText.setText(getString(R.string.jiazaiDemo) + channelName);
                if (playLinerLayout.getVisibility() != View.VISIBLE) {
                    showPlayAnimation();
                }

                //回看
                if (liveType == 6) {
                    //使用program授权
                    if (currentProgramBean != null) {
                        if (AuthUtils.isTokenValid()) {
                            authorizeVideo(currentProgramBean.getProgramcode(), liveType);
                        } else {
                            refreshTokenThenAuthorize(currentProgramBean.getProgramcode(), liveType);
                        }
                    }
                } else if (isNotChannelSwitchKey()) {
                    uiHandler.sendEmptyMessageDelayed(7, 500);
                }

            }
        }
    }

    /**
     * Looks up a typed channel number after removing up to two leading zeros: "05" becomes "5",
     * "007" becomes "7", "010" becomes "10", and "100" is left as is. A found channel is loaded as
     * live with entry type 3; an unknown number shows a notice that message 22 clears after 3000
     * ms.
     */
    public void chooseChannelByNumber(String channelNumberInput) {
        AppLogger.debug("chooseChannelByNumber");
        String newNumber = channelNumberInput;
        // 去掉前导零
        if (newNumber.length() == 2) {
            if ("0".equals(newNumber.substring(0, 1))) {
                newNumber = newNumber.substring(1, 2);
            }
        } else if (newNumber.length() == 3 && "0".equals(newNumber.substring(0, 1))) {
            newNumber = newNumber.substring(1, 3);
            if ("0".equals(newNumber.substring(0, 1))) {
                newNumber = newNumber.substring(1, 2);
            }
        }
        AppLogger.debug("channelNumber:" + newNumber);
        // An empty string skips the lookup, which leaves the typed digits in numberBuilder.
        if (!TextUtils.isEmpty(newNumber)) {
            previousChannelName = channelName;
            previousChannelCode = currentChannelCode;
            try {
                number.setText("");
                DbManager.getInstance().getCollectionRepository().loadChannelByNumber(newNumber, channel -> {
                    //清除
                    numberBuilder.setLength(0);
                    currentChannel = channel;
                    if (currentChannel != null) {
                        currentChannelCode = currentChannel.getChannelId();
                        mTextContinuePlayNext.setVisibility(View.GONE);
                        number.setText("");
                        // An interactive channel's MQTT gift and barrage topics are dropped before
                        // the channel changes, because both depend on the current channel's
                        // activity id.
                        if (liveType == 5) {
                            disableGiftActivity();
                            disableBarrageActivity();
                        }
                        channelId = currentChannel.getId();
                        loadPlayData(channelId, DateFormatter.formatYearMonthDay(new Date()), -1L, 3);
                    } else {
                        number.setTextSize(2, 26);
                        number.setText("该频道不存在");
                        // The digits are cleared before the callback runs, so the message stays up
                        // until message 22 blanks it.
                        uiHandler.sendEmptyMessageDelayed(22, 3000);
                    }
                });

            } catch (Exception e) {
                AppLogger.logError("chooseChannelByNumber error!!!");
                number.setTextSize(2, 26);
                number.setText("该频道不存在");
                uiHandler.sendEmptyMessageDelayed(22, 2000);
                e.printStackTrace();
            }
            // The mode is set to live right after the lookup is started; loadPlayData later
            // changes it to 5 if the new channel is interactive.
            liveType = 4;
        }
    }


    // type: 1 上一个, 2 下一个
    public void switchChannel(boolean isAutoSwitchUp, long channelId, final int type) {
        // Blocks further channel-step keys until the database answers. Both callbacks set the flag
        // back first, including when no neighbouring channel exists.
        channelSwitchReady = false;
        mTextContinuePlayNext.setVisibility(View.GONE);

        // An interactive channel's MQTT topics are dropped while currentChannel still holds it,
        // because later code overwrites currentChannel.
        if (liveType == 5) {
            disableGiftActivity();
            disableBarrageActivity();
        }
        liveType = 4;
        try {
            if (isAutoSwitchUp) {
                DbManager.getInstance().getCollectionRepository().loadPreviousChannel(currentChannelCode, channel -> {
                    channelSwitchReady = true;
                    previousChannel = channel;
                    // The old stream is paused as soon as a neighbour is found, so it does not
                    // keep playing during the 300 ms wait.
                    if (mediaPlayer != null && mediaPlayer.isPlaying() && previousChannel != null) {
                        mediaPlayer.pause();
                    }
                    if (channel != null) {
                        currentChannel = channel;
                        currentChannelCode = currentChannel.getChannelId();
                        ChannelRepository.saveCurrentChannel(currentChannel);
                        NewLiveVideoPlayActivity.this.channelId = currentChannel.getId();
                        // Two starts are queued: the debounced message 23 brings up the player,
                        // and loadPlayData refreshes programs, logs and mode but skips its own
                        // start because the last key was a channel-step key.
                        scheduleChannelSwitch();
                        loadPlayData(NewLiveVideoPlayActivity.this.channelId, DateFormatter.formatYearMonthDay(new Date()), -1L, type);
                    } else {
                        AppLogger.debug("isAuto");
                        if (isAutoSwitchUp) {
                            ToastUtil.showShort(getString(R.string.lastChannel));
                        } else {
                            ToastUtil.showShort(getString(R.string.firstChannel));
                        }
                    }
                });
            } else {
                DbManager.getInstance().getCollectionRepository().loadNextChannel(currentChannelCode, channel -> {
                    channelSwitchReady = true;
                    nextChannel = channel;
                    if (channel != null) {
                        if (mediaPlayer != null && mediaPlayer.isPlaying() && nextChannel != null) {
                            mediaPlayer.pause();
                        }
                        currentChannel = channel;
                        currentChannelCode = currentChannel.getChannelId();
                        ChannelRepository.saveCurrentChannel(currentChannel);
                        NewLiveVideoPlayActivity.this.channelId = currentChannel.getId();
                        scheduleChannelSwitch();

                        loadPlayData(NewLiveVideoPlayActivity.this.channelId, DateFormatter.formatYearMonthDay(new Date()), -1L, type);
                    } else if (isAutoSwitchUp) {
                        ToastUtil.showShort(getString(R.string.lastChannel));
                    } else {
                        ToastUtil.showShort(getString(R.string.firstChannel));
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.logError("queryNextOrLastChannel error!!!");
            e.printStackTrace();
        }
    }

    /**
     * Starts the player 300 ms after the last channel step. Cancelling the previous subscription
     * means a run of quick presses prepares only the final channel.
     */
    private void scheduleChannelSwitch() {
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = Observable.just("").delay(300L, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleChannelSwitch((String) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleChannelSwitch(String keyword) {

                        // Message 23 runs initMediaPlayer on the UI handler.
                        uiHandler.sendEmptyMessageDelayed(23, 0L);
                    }

                });
    }

    // 4 直播, 5 互动直播, 6 回看
    public void updateLiveTypeView(int type) {
        AppLogger.debug("liveType:" + type);
        // Only catch-up shows the seek bar and the catch-up label, and only interactive live shows
        // the barrage and gift menu; any other value leaves the views unchanged.
        if (type == 4) {
            seekBar_Layout.setVisibility(View.INVISIBLE);
            interactiveLiveMenu.setVisibility(View.INVISIBLE);
            lookBack.setVisibility(View.INVISIBLE);
        } else if (type == 5) {
            seekBar_Layout.setVisibility(View.INVISIBLE);
            interactiveLiveMenu.setVisibility(View.VISIBLE);
            lookBack.setVisibility(View.INVISIBLE);
        } else if (type == 6) {
            seekBar_Layout.setVisibility(View.VISIBLE);
            interactiveLiveMenu.setVisibility(View.INVISIBLE);
            lookBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the current URL into the single player and prepares it asynchronously; onPrepared does
     * the rest. The player is reset, not recreated, unless releasePlayer has set it to null.
     * Multicast is used only in live modes when AppConfig.defaultValue is "1"; otherwise liveUrl
     * is used, which for catch-up is the authorized URL.
     */
    public void initMediaPlayer() {
        AppLogger.debug("initMediaPlayer");
        try {
            playing = false;
            // Updates the shared statistics record for the new program before the source changes,
            // ending the previous live record when the program code differs.
            prepareProgramState();

            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            try {
                // Reset returns the player to its idle state so a new data source can be set; a
                // failure here is logged and the rest still runs.
                mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppLogger.debug("chanleName:" + channelName + "   uri:" + liveUrl);
            AppLogger.debug("chanleName:" + channelName + "  uri_m:" + multicastUrl);
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.getSurface();
            // The surface is attached before the source is set so video has a target as soon as
            // preparation ends.
            mediaPlayer.setDisplay(surfaceHolder);
            if (AppConfig.defaultValue.equals("1") && (liveType == 4 || liveType == 5)) {
                AppLogger.debug(" play channel: chanleName:" + channelName + "组播 url is:" + multicastUrl + "   channelNumber:" + channelNumber);
                mediaPlayer.setDataSource(App.getAppContext(), Uri.parse(multicastUrl));
            } else {
                AppLogger.debug("play channel: chanleName:" + channelName + "单播  url is:" + liveUrl + "   channelNumber:" + channelNumber);
                Uri uri = Uri.parse(liveUrl);
                mediaPlayer.setDataSource(App.getAppContext(), uri);
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            // After a seek in catch-up mode, the pending seek is cleared, playback resumes, the
            // progress tick restarts, and a "move" statistics record is started from the new
            // position with state 2.
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer player) {
                    if (liveType == 6) {
                        resetSeekProgress();
                        playStatus.setImageResource(R.mipmap.vod_pause);
                        mediaPlayer.start();
                        progressThreadRunning = false;
                        startProgressUpdate();


                        if (DataCollector.defaultState != 2) {
                            DataCollector.defaultState = 2;
                        }

                        LivePlayDataBean livePlayDataBean = DataCollector.getInstance().getLivePlayData();
                        livePlayDataBean.programID = programCode;
                        livePlayDataBean.programName = channelName;
                        livePlayDataBean.board = "";
                        if (!TextUtils.isEmpty(columnId)) {
                            livePlayDataBean.category = columnId;
                        }

                        livePlayDataBean.definition = getIntent().getStringExtra("definition");
                        livePlayDataBean.moveTime = PlayerConfig.formatDuration(mediaPlayer.getCurrentPosition());
                        livePlayDataBean.fullScreen = 1;
                        DataCollector.getInstance().startLiveMoveDataCollect(livePlayDataBean);
                        livePlayDataBean.isSendMoveTime = true;

                    }
                }
            });                            //Seek响应
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles clicks on the interactive menu toggles, the three free gift buttons and the catch-up
     * play/pause button.
     */
    @OnClick({R.id.barrageSwitch, R.id.specialEffectSwitch, R.id.likeImage, R.id.applaudedImage, R.id.heartBreakImage, R.id.play_status})
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Each press flips barrageOpen, shows or pauses the danmaku view, and stores the
            // opposite of the new flag under "barrage_open_status".
            case R.id.barrageSwitch:
                if (!barrageOpen) {
                    barrageSwitch.setText(getString(R.string.dakaidanmu));
                    barrageLibrary.pause();
                    barrageLibrary.setVisibility(View.INVISIBLE);
                    ConfigPrefs.getInstance().putBoolean("barrage_open_status", true);
                    barrageOpen = true;
                } else {
                    barrageSwitch.setText(getString(R.string.guanbidanmu));
                    barrageLibrary.start();
                    barrageLibrary.setVisibility(View.VISIBLE);
                    ConfigPrefs.getInstance().putBoolean("barrage_open_status", false);
                    barrageOpen = false;
                }
                // In test mode each toggle of this switch is also reported to the operation logger
                // with the channel id.
                if (AppConfig.testMode) {
                    AppLogger.debug("DataCollect,makepoint start by Sam Lee");
                    try {
                        RHLogger.getInstance().operation("channel:" + channelId, "4");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppLogger.debug("DataCollect,makepoint end by Sam Lee");
                }
                break;
            // Flips specialEffectOpen and either drops or renews the MQTT gift subscription for
            // the current channel, saving the opposite of the new flag under
            // "special_effect_status".
            case R.id.specialEffectSwitch:
                if (!specialEffectOpen) {
                    specialEffectSwitch.setText(getString(R.string.specialEffectOpen));
                    disableGiftActivity();
                    ConfigPrefs.getInstance().putBoolean("special_effect_status", true);
                    specialEffectOpen = true;
                } else {
                    specialEffectSwitch.setText(getString(R.string.specialEffectClose));
                    enableGiftActivity();
                    ConfigPrefs.getInstance().putBoolean("special_effect_status", false);
                    specialEffectOpen = false;
                }
                break;
            // The like, applause and heartbreak buttons play local frame animations on
            // freeGiftView; nothing is sent to the server.
            case R.id.likeImage:
                playLikeGift();
                break;
            case R.id.applaudedImage:
                playApplaudGift();
                break;
            case R.id.heartBreakImage:
                playHeartBreakGift();
                break;
            case R.id.play_status:
                togglePlayPause();
                break;
        }

    }

    /**
     * Focus moves count as interaction, which keeps the control bar open. They also scale the text
     * toggles and swap the highlight background of the gift buttons.
     */
    @OnFocusChange({R.id.barrageSwitch, R.id.specialEffectSwitch, R.id.likeImage, R.id.applaudedImage, R.id.heartBreakImage, R.id.giftImage, R.id.seekbar})
    public void onViewFocusChange(View v, boolean hasFocus) {
        lastInteractionTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.barrageSwitch:
                if (hasFocus) {
                    ViewScaleAnimator.getInstance().scaleUpLarge(barrageSwitch);
                    barrageTips.setVisibility(View.VISIBLE);
                } else {
                    ViewScaleAnimator.getInstance().scaleDownLarge(barrageSwitch);
                    barrageTips.setVisibility(View.INVISIBLE);
                }

                break;
            case R.id.specialEffectSwitch:
                if (hasFocus) {
                    ViewScaleAnimator.getInstance().scaleUpLarge(specialEffectSwitch);
                } else {
                    ViewScaleAnimator.getInstance().scaleDownLarge(specialEffectSwitch);
                }
                break;
            case R.id.likeImage:
                if (hasFocus) {
                    likeImage.setBackgroundResource(R.mipmap.livehover);
                } else {
                    likeImage.setBackgroundResource(R.mipmap.livenormal);
                }
                break;
            case R.id.applaudedImage:
                if (hasFocus) {
                    applaudedImage.setBackgroundResource(R.mipmap.livehover);
                } else {
                    applaudedImage.setBackgroundResource(R.mipmap.livenormal);
                }
                break;
            case R.id.heartBreakImage:
                if (hasFocus) {
                    heartBreakImage.setBackgroundResource(R.mipmap.livehover);
                } else {
                    heartBreakImage.setBackgroundResource(R.mipmap.livenormal);
                }
                break;
            case R.id.giftImage:
                if (hasFocus) {
                    giftImage.setBackgroundResource(R.mipmap.livehover);
                    giftTips.setVisibility(View.VISIBLE);
                } else {
                    giftImage.setBackgroundResource(R.mipmap.livenormal);
                    giftTips.setVisibility(View.INVISIBLE);
                }
                break;
            // The floating time label shows only while the seek bar has focus.
            case R.id.seekbar:
                if (hasFocus) {
                    tvCurrentTime.setVisibility(View.VISIBLE);
                } else {
                    tvCurrentTime.setVisibility(View.INVISIBLE);
                }
                break;
        }

    }



    /**
     * Because onStop released the player, a restart must build it again; after 1500 ms message 7
     * re-prepares the current URL behind the spinner.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!paused && surfaceView != null && uiHandler != null) {
            showPlayAnimation();
            uiHandler.sendEmptyMessageDelayed(7, 1500);
        }
    }

    /**
     * Allows releasePlayer to run again after this resume and starts the page-stay timer that
     * onStop reports.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.debug("onResume");
        playerReleaseCount = 0;
        resumeTime = System.currentTimeMillis();
        paused = false;
    }


    /**
     * True unless the last key was D-pad up or down or channel up or down, which are the keys that
     * step channels through switchChannel.
     */
    public boolean isNotChannelSwitchKey() {
        return keyCode != KeyEvent.KEYCODE_DPAD_DOWN &&
                keyCode != KeyEvent.KEYCODE_DPAD_UP &&
                keyCode != KeyEvent.KEYCODE_CHANNEL_UP &&
                keyCode != KeyEvent.KEYCODE_CHANNEL_DOWN;
    }

    /**
     * Remote-control entry point. Back, Escape and Media Stop either close the control bar
     * (resuming a paused catch-up stream) or open the recommendation screen. Digits build a
     * channel number, up and down step channels, left and right seek in catch-up, centre opens the
     * pop-up menu or pauses, and the rest reaches the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Stored so onPrepared and initProgramData can tell which key led to the current stream.
        this.keyCode = keyCode;

        if (guidePageLayout != null && guidePageLayout.getVisibility() == View.VISIBLE) {
            guidePageLayout.setVisibility(View.INVISIBLE);
        }
        // A power key writes an exit record for the current channel before the device turns off.
        if (keyCode == KeyEvent.KEYCODE_POWER || keyCode == KeyEvent.KEYCODE_STB_POWER || keyCode == KeyEvent.KEYCODE_TV_POWER) {
            uploadPlayLog(2, entryType, channelName, currentChannelCode, 0);
        }
        // Back, Escape and Media Stop key-down events go to the else branch below; every other key
        // continues here.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE
                && (keyCode != KeyEvent.KEYCODE_MEDIA_STOP || event.getAction() != KeyEvent.ACTION_DOWN)) {
            // Volume and mute keys skip all handling and reach super.onKeyDown, so the system
            // still adjusts the volume.
            if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                    && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_MUTE) {
                // Info, left or right on a prepared non-live stream opens the control bar. In
                // interactive mode, focus moves to the barrage switch and startProgressUpdate
                // starts the auto-hide timer.
                if ((keyCode == KeyEvent.KEYCODE_INFO || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && playerPrepared) {
                    AppLogger.debug("Lw,11111");
                    if (mediaControl.getVisibility() != View.VISIBLE && liveType != 4) {
                        if (liveType == 6) {
                            AppLogger.debug("Lw,22222");
                            mediaControl.setVisibility(View.VISIBLE);
                            bg.setVisibility(View.VISIBLE);
                        } else if (liveType == 5) {
                            AppLogger.debug("Lw,interfact");
                            mediaControl.setVisibility(View.VISIBLE);
                            bg.setVisibility(View.VISIBLE);
                            barrageSwitch.requestFocus();
                            startProgressUpdate();
                        }
                    }
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_0:
                    case KeyEvent.KEYCODE_1:
                    case KeyEvent.KEYCODE_2:
                    case KeyEvent.KEYCODE_3:
                    case KeyEvent.KEYCODE_4:
                    case KeyEvent.KEYCODE_5:
                    case KeyEvent.KEYCODE_6:
                    case KeyEvent.KEYCODE_7:
                    case KeyEvent.KEYCODE_8:
                    case KeyEvent.KEYCODE_9:
                        // KEYCODE_0 to KEYCODE_9 are 7 to 16, so keyCode - 7 is the digit:
                        // pressing "3" (keyCode 10) appends "3".
                        AppLogger.debug("数字切台 keyCode - 7:" + (keyCode - 7));
                        lastKeyTime2 = System.currentTimeMillis();
                        // Digits beyond the third are ignored. The third digit commits the number
                        // after 50 ms through message 21; shorter numbers are committed by the
                        // tick once 2000 ms pass without another digit.
                        if (numberBuilder.length() < 3) {
                            numberBuilder.append("" + (keyCode - 7));
                        }
                        number.setTextSize(2, 30);
                        number.setText(numberBuilder.toString());
                        if (numberBuilder.length() == 3) {
                            AppLogger.debug("111111 数字切台 keyCode - 7:" + (keyCode - 7));
                            uiHandler.sendEmptyMessageDelayed(21, 50);
                        }
                        return handled;
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_CHANNEL_UP:
                        // A channel step runs only when the previous lookup has finished and a
                        // channel number is known; the current channel is saved first as the
                        // "previous" one for the exit log.
                        if (channelSwitchReady && !TextUtils.isEmpty(channelNumber)) {
                            previousChannelCode = currentChannelCode;
                            previousChannelName = channelName;
                            switchChannel(true, channelId, 1);
                            return handled;
                        }
                        AppLogger.debug("查询不到频道");
                        return handled;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_CHANNEL_DOWN:
                        AppLogger.debug("Lw,channelNumber:" + channelNumber);
                        if (channelSwitchReady && !TextUtils.isEmpty(channelNumber)) {
                            previousChannelCode = currentChannelCode;
                            previousChannelName = channelName;
                            switchChannel(false, channelId, 2);
                            return handled;
                        }
                        AppLogger.debug("查询不到频道");
                        return handled;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        try {
                            if (liveType == 6 && playerPrepared && mediaPlayer != null && playerPrepared && seekEnabled) {
                                // The first press captures the playing position; later presses
                                // move the pending target onward, so each press adds one step
                                // without waiting for the player.
                                seekStartPosition = seekStartPosition == -1.0F ? mediaPlayer.getCurrentPosition() : seekStartPosition;
                                seekByStep(bufferConfig.getBufferMillis(), false);
                                seeking = true;
                            }
                            return handled;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return handled;
                        }
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        AppLogger.debug("Debug,KEYCODE_DPAD_RIGHT");
                        try {
                            if (liveType == 6 && playerPrepared && mediaPlayer != null && playerPrepared) {
                                // With seekMinSeconds at 0, a forward step is refused only when
                                // the pending target or the current position is already past the
                                // duration; then the key just refreshes the control bar timer.
                                if (duration - seekStartPosition >= seekMinSeconds && duration - mediaPlayer.getCurrentPosition() >= seekMinSeconds) {
                                    if (seekEnabled) {
                                        seekStartPosition = seekStartPosition == -1.0F ? mediaPlayer.getCurrentPosition() : seekStartPosition;
                                        seekByStep(bufferConfig.getBufferMillis(), true);
                                        seeking = true;
                                    }
                                    return handled;
                                }
                                startProgressUpdate();
                            }
                            return handled;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return handled;
                        }
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        // Outside catch-up, and in catch-up while the bar is hidden, centre and
                        // Enter stop the progress tick and open the pop-up menu activity.
                        if (liveType != 6) {
                            this.uiHandlerPost.removeCallbacks(hideControlTask);
                            this.uiHandler.sendEmptyMessage(1);
                            LivePopActivity.start(this, false);
                            return handled;
                        }
                        // In catch-up with the bar visible, centre toggles pause instead of
                        // opening the menu.
                        if (mediaControl.getVisibility() == View.VISIBLE && playerPrepared) {
                            if (mediaPlayer != null) {
                                togglePlayPause();
                            }
                            return handled;
                        }
                        this.uiHandlerPost.removeCallbacks(hideControlTask);
                        this.uiHandler.sendEmptyMessage(1);
                        LivePopActivity.start(this, false);
                        return handled;
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        if (liveType == 6) {
                            togglePlayPause();
                        }
                        return handled;
                    default:
                        return handled;
                }
            }
        } else {
            // Message 1 stops the progress tick. With the bar hidden, Back opens the
            // recommendation screen with request code 0, and onActivityResult closes playback when
            // it returns with data.
            this.uiHandlerPost.removeCallbacks(hideControlTask);
            this.uiHandler.sendEmptyMessage(1);
            if (mediaControl == null || mediaControl.getVisibility() != View.VISIBLE) {
                if (AppConfig.demoMode) {
                }
                Intent intent = new Intent(this, LiveRecommedActivity.class);
                if (!TextUtils.isEmpty(columnId)) {
                    intent.putExtra("columnId", columnId);
                }
                intent.putExtra("level", level);
                startActivityForResult(intent, 0);
                return true;
            }
            try {
                // With the bar visible on a paused stream, Back resumes playback, hides the bar
                // and starts a move record unless one is already being sent; on a playing stream
                // it only hides the bar.
                if (!mediaPlayer.isPlaying()) {
                    mediaControl.setVisibility(View.INVISIBLE);
                    bg.setVisibility(View.INVISIBLE);
                    DataCollector.getInstance().setHeartSkipPaused(false);
                    mediaPlayer.start();
                    playStatus.setImageResource(R.mipmap.vod_pause);
                    LivePlayDataBean livePlayDataBean = DataCollector.getInstance().getLivePlayData();

                    if (!livePlayDataBean.isSendMoveTime) {
                        livePlayDataBean.programID = programCode;
                        livePlayDataBean.programName = channelName;
                        livePlayDataBean.board = "";
                        if (!TextUtils.isEmpty(columnId)) {
                            livePlayDataBean.category = columnId;
                        }

                        livePlayDataBean.definition = getIntent().getStringExtra("definition");
                        livePlayDataBean.beginTime = System.currentTimeMillis();
                        livePlayDataBean.moveTime = PlayerConfig.formatDuration(mediaPlayer.getCurrentPosition());
                        livePlayDataBean.fullScreen = 1;
                        DataCollector.getInstance().startLiveMoveDataCollect(livePlayDataBean);
                        livePlayDataBean.isSendMoveTime = true;
                    }
                    return true;
                }
                mediaControl.setVisibility(View.INVISIBLE);
                bg.setVisibility(View.INVISIBLE);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached by volume keys and by exceptions in the Back branch, so these keep the default
        // handling.
        handled = super.onKeyDown(keyCode, event);
        return handled;
    }

    /**
     * Releasing left or right performs the one real seek of a run of key presses: the bar jumps to
     * the pending progress, the player seeks to the pending target, and the buffer settings are
     * recalculated for the duration.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                try {
                    if (liveType == 6 && playerPrepared && mediaPlayer != null && seeking) {
                        AppLogger.debug("onKeyUp,position:" + progressValue + ",progerssFwRwind:" + seekStartPosition);
                        seekbar.setProgress(progressValue);
                        mediaPlayer.seekTo((int) seekStartPosition);
                        applyBufferSettings();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    /**
     * Clears the pending seek after the player reports completion, so the next key press starts
     * again from the real position.
     */
    private void resetSeekProgress() {
        AppLogger.debug("initSeekSecondaryProgress");
        seekStartPosition = -1.0F;
        seekbar.setSecondaryProgress(0);
        seeking = false;
    }


    /**
     * Handles results from screens opened with request codes 0 and 5; an explicit empty "change01"
     * extra ignores the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            // A missing extra makes change null; the equals call then throws, is caught and
            // printed, and processing continues with the switch.
            String change = data.getStringExtra("change01");
            try {
                if (change.equals("")) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (requestCode) {
                // Code 0 comes from the recommendation screen and the trial-end order screen. It
                // saves the current live channel as the last played program, logs an exit with
                // entry type 0, releases the player and closes.
                case 0:
                    if (channelId != null) {
                        SharedPreferences.Editor editor = getSharedPreferences("lastPlayLiveProgram", MODE_PRIVATE).edit();
                        editor.putString("channelName", channelName);
                        editor.putString("channelCode", currentChannelCode);
                        editor.putString("channelLiveUrl", originalLiveUrl);
                        editor.putString("channelMulticastUrl", originalMulticastUrl);
                        editor.putLong("channelId", channelId);
                        editor.putInt("liveType", 4);
                        editor.commit();
                    }
                    AppLogger.debug("tainan,直播销毁2");
                    AppLogger.logError("uploadLog local:4");
                    uploadPlayLog(2, 0, channelName, currentChannelCode, 0);
                    releasePlayer();
                    finish();
                    break;
                // Code 5 treats the returned string as a new stream URL and re-prepares the player
                // after 1000 ms.
                case 5:
                    if (change != null) {
                        liveUrl = change;
                        showPlayAnimation();
                        playLinerLayout.setVisibility(View.VISIBLE);
                        uiHandler.sendEmptyMessageDelayed(7, 1000);
                    }
                    break;
            }
        }
    }

    /**
     * Shows the buffering spinner and starts the 300 ms caption cycle of message 4, which keeps
     * repeating while buffering is true.
     */
    private void showLoading() {
        loadingRelativeLayout.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.videorotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            loadingInnerImage.startAnimation(operatingAnim);
        }
        uiHandler.sendEmptyMessageDelayed(4, 300);

    }

    private void hideLoading() {
        loadingInnerImage.clearAnimation();
        loadingRelativeLayout.setVisibility(View.GONE);
    }


    /**
     * Shows the spinner between buffering start and end. Any other info code returns false so the
     * player treats it as unhandled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        boolean ret = true;
        switch (what) {

            case MediaPlayer.MEDIA_INFO_BUFFERING_START:            //开始缓冲
                AppLogger.debug(logTag + "onInfo MediaPlayer.MEDIA_INFO_BUFFERING_START");
                showLoading();
                buffering = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:              //结束缓冲
                AppLogger.debug(logTag + "onInfo MediaPlayer.MEDIA_INFO_BUFFERING_END");
                hideLoading();
                buffering = false;
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * Only clears the channel-number overlay. Returning false means the player also calls
     * onCompletion, and that is where recovery and switching to the next program happen.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            this.number.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Runs once per prepared stream (guarded by playerPrepared). It closes the statistics record,
     * heartbeat and timer, then either finishes (pageType 10) or looks up the channel's current
     * program and plays it: curState 2 plays it as live and curState 1 as catch-up, with entry
     * type 7.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        AppLogger.debug("onCompletion:channelId" + channelId + ",currentDate" + currentDate + ",programId:" + programId);
        if (playerPrepared) {
            playerPrepared = false;
            playing = false;
            LivePlayDataBean livePlayDataBean = DataCollector.getInstance().getLivePlayData();

            // A record is closed only if one is open: a live record with a start time, or a move
            // record already sent. In both cases the length is measured from beginTime.
            if (DataCollector.defaultState != -1) {
                if (DataCollector.defaultState == 1 && livePlayDataBean.beginTime != 0 || DataCollector.defaultState == 2 && livePlayDataBean.isSendMoveTime) {

                    livePlayDataBean.avaiLen = System.currentTimeMillis() - livePlayDataBean.beginTime;
                    livePlayDataBean.fullScreen = 1;
                    DataCollector.getInstance().endLiveDataCollect(livePlayDataBean);
                }
            }

            DataCollector.getInstance().stopSendHeartSkip();
            livePlayDataBean.programID = "";
            livePlayDataBean.isSendMoveTime = false;
            livePlayDataBean.beginTime = 0;
            livePlayDataBean.avaiLen = 0;
            DataCollector.defaultState = -1;
            stopPlaybackTimer();
            mTextContinuePlayNext.setVisibility(View.GONE);
            if (pageType == 10) {
                finish();

            } else if (channelId != null) {
                currentDate = DateFormatter.formatYearMonthDay(new Date());
                channelQuery.loadCurrentProgram(channelId, new ValueCallback<ProgramBean>() {
                    @Override
                    public void accept(ProgramBean program) {
                        nextProgramBean = program;
                        if (nextProgramBean != null) {
                            programId = nextProgramBean.getId();
                            // Any curState other than 1 or 2 is copied into liveType unchanged.
                            liveType = nextProgramBean.curState;
                            if (nextProgramBean.curState == 2) {
                                liveType = 4;
                            } else if (nextProgramBean.curState == 1) {
                                liveType = 6;
                            }
                            currentDate = nextProgramBean.getStartdate();
                            AppLogger.debug("onCompete:" + liveType);
                            loadPlayData(channelId, currentDate, programId, 7);
                        } else {
                            ToastUtil.showShort(getString(R.string.play_end));
                        }
                    }
                });
                AppLogger.debug("nextPlayProgram:" + nextProgramBean);
            }
        }
    }


    /**
     * Starts playback and everything tied to a prepared stream: the continue-hint state, buffer
     * settings, statistics, duration, seek bar, info panel and a fresh one-second timer. For
     * interactive channels it also starts the danmaku view, which then subscribes to MQTT topics.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        try {

            AppLogger.debug("onPrepared");
            playerPrepared = true;
            playing = true;
            // Allows one continue hint for this stream.
            continueHintPending = true;
            continueHintCount = 0;
            mediaPlayer.start();
            mediaPlayer.setScreenOnWhilePlaying(true);
            if (previousChannel == null && keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
                autoSwitch = true;
            } else if (nextChannel == null && keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
                autoSwitch = true;
            } else {
                autoSwitch = false;
            }
            currentProgram.setText("");
            nextProgram.setText("");
            hidePlayAnimation();
            applyBufferSettings();
            startPlaybackStats();

            playStatus.setImageResource(R.mipmap.vod_pause);
            mTextContinuePlayNext.setVisibility(View.GONE);
            // The real duration is read before initSeekBar and before the tick uses it; until then
            // the default of two hours applies.
            updateDuration();
            progressThreadRunning = false;
            initSeekBar();
            showInfoLayout();
            // The old timer and task are cancelled and set to null. A cancelled TimerTask cannot
            // be scheduled again, so new ones are created just below.
            stopPlaybackTimer();
            if (playbackTimer == null) {
                playbackTimer = new Timer();
            }
            if (hideTimerTask == null) {
                hideTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        uiHandler.sendEmptyMessage(6);
                    }

                };

            }

            // First tick after 1 s and then every second; each run only posts message 6, so the
            // work itself runs on the UI thread.
            playbackTimer.schedule(hideTimerTask, 1000L, 1000L);
            if (liveType == 5) {
                initDanmaku();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Default tick task; onPrepared replaces it whenever stopPlaybackTimer has cleared it.
     */
    TimerTask hideTimerTask = new TimerTask() {
        @Override
        public void run() {

            Message message = new Message();
            message.what = 1;
            uiHandler.sendEmptyMessage(6);
        }

    };

    /**
     * Main-thread message loop for all delayed UI work: 0 is the progress tick, 1 stops the tick,
     * 4 cycles the loading caption, 6 is the one-second playback check, 7 and 23 prepare the
     * player, 13 and 14 hide the guide and info panel, 21 commits a typed number, 22 clears the
     * number overlay, 30 repeats authorization and 98 retries playback.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Re-posts itself every 1000 ms until message 1 or hideMediaControl removes it,
                // and only acts in catch-up mode.
                case 0:
                    try {
                        Message next = obtainMessage(0);
                        if (liveType == 6 && mediaPlayer != null) {
                            float position = mediaPlayer.getCurrentPosition();
                            if (seeking) {
                                if (position != 0.0F) {
                                    if (seekForward) {
                                        // While seeking, the bar moves only in the seek direction:
                                        // for example, during a forward seek to progress 300, a
                                        // player report of 250 (1800000 of 7200000 ms) is ignored,
                                        // so the bar does not jump back.
                                        if (progressValue < (int) (position / duration * seekMax)) {
                                            seekbar.setProgress((int) (position / duration * seekMax));
                                        }
                                    } else if (progressValue > (int) (position / duration * seekMax)) {
                                        seekbar.setProgress((int) (position / duration * seekMax));
                                    }
                                }
                            } else {
                                // Without a pending seek, the bar and both time labels follow the
                                // player; 1800000 of 7200000 ms gives progress 250.
                                seekbar.setProgress((int) (position / duration * seekMax));
                                playStartTime.setText(PlayerConfig.formatDuration((int) position));
                                tvCurrentTime.setText(PlayerConfig.formatDuration((int) position));
                            }
                        }
                        sendMessageDelayed(next, 1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    removeMessages(0);
                    removeMessages(1);
                    break;
                // Cycles the caption through its three loading texts every 300 ms and stops once
                // buffering is false.
                case 4:
                    if (loadingText.getText().equals(getString(R.string.jiazai))) {
                        loadingText.setText(getString(R.string.jiazai1));
                    } else if (loadingText.getText().equals(getString(R.string.jiazai1))) {
                        loadingText.setText(getString(R.string.jiazai2));
                    } else if (loadingText.getText().equals(getString(R.string.jiazai2))) {
                        loadingText.setText(getString(R.string.jiazai));
                    }
                    if (buffering) {
                        uiHandler.sendEmptyMessageDelayed(4, 300L);
                    }
                    break;
                // Once-per-second check while playing: it commits a typed channel number after
                // 2000 ms without digits, enforces the trial limit, and shows the continue hint
                // once in the last 5000 ms of the duration.
                case 6:
                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            AppLogger.debug("numberBuilder" + numberBuilder.toString());
                            if (!TextUtils.isEmpty(numberBuilder.toString())) {
                                long notOperatedTime = System.currentTimeMillis() - lastKeyTime2;
                                AppLogger.debug("notOpreatorTime:" + notOperatedTime);
                                if (notOperatedTime > 2000L) {
                                    AppLogger.debug("33333333");
                                    chooseChannelByNumber(numberBuilder.toString());
                                }
                            }
                            int currentPosition = mediaPlayer.getCurrentPosition();
                            // Session time runs from lastActiveTime, so with watchedBase 0 the
                            // trial ends 60 s after the activity started, not after 60 s of
                            // playback.
                            watchedSession = System.currentTimeMillis() - lastActiveTime;
                            watchedTotal = watchedBase + watchedSession;
                            if (watchedTotal > watchLimit && !unlimitedWatch) {
                                onTrialEnded();
                            }
                            if (pageType != 10 && mTextContinuePlayNext != null) {
                                // For live streams with the two-hour default duration, this
                                // compares the player position with 7200000.
                                if (duration - currentPosition <= 5000) {
                                    if (continueHintPending && continueHintCount == 0) {
                                        continueHintCount++;
                                        showContinuePlayHint();
                                        continueHintPending = false;
                                    }
                                } else {
                                    mTextContinuePlayNext.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    initMediaPlayer();
                    break;
                case 13:
                    guidePageLayout.setVisibility(View.INVISIBLE);
                    break;
                case 14:
                    InfoLayout.setVisibility(View.INVISIBLE);
                    break;
                case 21:
                    chooseChannelByNumber(numberBuilder.toString());
                    break;
                case 22:
                    number.setText("");
                    break;
                case 23:
                    initMediaPlayer();
                    break;
                case 30:
                    authorizeVideo(authProgramCode, 6);
                    break;
                case 98:
                    retryPlayLater();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stops the one-second tick; both objects are set to null so onPrepared creates new ones.
     */
    public void stopPlaybackTimer() {
        if (hideTimerTask != null) {
            hideTimerTask.cancel();
            hideTimerTask = null;
        }
        if (playbackTimer != null) {
            playbackTimer.cancel();
            playbackTimer = null;
        }
    }

    /**
     * Pauses or resumes playback. On pause it closes an open live record, switches the state to 2
     * (move) and pauses the heartbeat. On resume it restarts the progress tick and starts a move
     * record if none is being sent.
     */
    private void togglePlayPause() {

        // With verbose set, the first toggle waits one second on the calling thread and clears the
        // flag.
        if (PlayerConfig.verbose) {
            try {
                Thread.sleep(1000L);
                PlayerConfig.verbose = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

            LivePlayDataBean livePlayDataBean = DataCollector.getInstance().getLivePlayData();
            // Switching to state 2 makes the next resume open a move record instead of a second
            // live record.
            if (DataCollector.defaultState == 1 && livePlayDataBean.beginTime != 0) {

                livePlayDataBean.avaiLen = System.currentTimeMillis() - livePlayDataBean.beginTime;
                livePlayDataBean.fullScreen = 1;
                DataCollector.getInstance().endLiveDataCollect(livePlayDataBean);
                DataCollector.defaultState = 2;
                livePlayDataBean.isSendMoveTime = false;
            }
            // beginTime is cleared on every pause, so a later record counts only from the resume.
            livePlayDataBean.beginTime = 0;
            DataCollector.getInstance().setHeartSkipPaused(true);
            playStatus.setImageResource(R.mipmap.vod_play);
            playStartTime.setText(PlayerConfig.formatDuration(mediaPlayer.getCurrentPosition()));
            tvCurrentTime.setText(PlayerConfig.formatDuration(mediaPlayer.getCurrentPosition()));
            mediaPlayer.pause();
            uiHandlerPost.removeCallbacks(hideControlTask);
            this.uiHandler.sendEmptyMessage(1);
        } else {
            if (mediaPlayer != null) {
                playStatus.setImageResource(R.mipmap.vod_pause);
                mediaPlayer.start();
                progressThreadRunning = false;
                startProgressUpdate();

                //在这里添加计时
                LivePlayDataBean livePlayDataBean = DataCollector.getInstance().getLivePlayData();
                if (DataCollector.defaultState == 2 && !livePlayDataBean.isSendMoveTime) {

                    livePlayDataBean.programName = programName;
                    livePlayDataBean.programID = programCode;
                    livePlayDataBean.board = "";
                    if (!TextUtils.isEmpty(columnId)) {
                        livePlayDataBean.category = columnId;
                    }

                    livePlayDataBean.definition = getIntent().getStringExtra("definition");
                    livePlayDataBean.beginTime = System.currentTimeMillis();
                    livePlayDataBean.moveTime = PlayerConfig.formatDuration(mediaPlayer.getCurrentPosition());
                    livePlayDataBean.fullScreen = 1;
                    DataCollector.getInstance().startLiveMoveDataCollect(livePlayDataBean);
                    livePlayDataBean.isSendMoveTime = true;

                }
                DataCollector.getInstance().startSendHeartSkip(1, 1);
            }
        }
    }

    /**
     * Fills the info panel with channel number, name, current and next programs (or a "no program"
     * text) and hides it after 5000 ms through message 14. Without a channel id the panel stays
     * hidden.
     */
    public void showInfoLayout() {

        AppLogger.debug("initInfoLayout");
        if (channelId != null) {
            if (channelNumber != null) {
                channId.setText(channelNumber);
            }
            if (channelName != null) {
                channelCode.setText(channelName);
            }
            if (currentProgramBean != null) {
                currentProgram.setText(getString(R.string.zhengzaibofang) + DateUtils.formatTimeRange(currentDate, currentProgramBean.getStarttime(), currentProgramBean.getDuration()) + currentProgramBean.getProgramname());
            } else {
                currentProgram.setText(getString(R.string.noprogram));

            }
            if (nextProgramBean != null) {
                nextProgram.setText(getString(R.string.jijiangbofang) + DateUtils.formatTimeRange(currentDate, nextProgramBean.getStarttime(), nextProgramBean.getDuration()) + nextProgramBean.getProgramname());
            } else {
                nextProgram.setText(getString(R.string.noprogram));
            }
            InfoLayout.setVisibility(View.VISIBLE);
            uiHandler.removeMessages(14);
            // A pending hide is removed first so showing the panel again restarts the full 5000
            // ms.
            uiHandler.sendEmptyMessageDelayed(14, 5000);
        }

    }

    /**
     * Starts the heartbeat and opens a statistics record: a live record from now in state 1, or
     * otherwise a move record from the current position, unless one is already being sent.
     */
    public void startPlaybackStats() {

        LivePlayDataBean livePlayDataBean = DataCollector.getInstance().getLivePlayData();
        DataCollector.getInstance().startSendHeartSkip(1, 1);
        if (DataCollector.defaultState == 1) {
            livePlayDataBean.beginTime = System.currentTimeMillis();
            livePlayDataBean.avaiLen = 0;
            livePlayDataBean.fullScreen = 1;
            DataCollector.getInstance().startLiveDataCollect(livePlayDataBean);

        } else {
            if (!livePlayDataBean.isSendMoveTime) {
                livePlayDataBean.moveTime = PlayerConfig.formatDuration(mediaPlayer.getCurrentPosition());
                livePlayDataBean.beginTime = System.currentTimeMillis();
                livePlayDataBean.fullScreen = 1;
                DataCollector.getInstance().startLiveMoveDataCollect(livePlayDataBean);
                livePlayDataBean.isSendMoveTime = true;
            }
        }
    }

    /**
     * Starts the progress tick and HideControlTask once. Later calls only refresh the interaction
     * time, which delays the auto-hide.
     */
    private void startProgressUpdate() {
        AppLogger.debug("Lw,startThread:" + progressThreadRunning);
        if (progressThreadRunning == false) {
            lastInteractionTime = System.currentTimeMillis();
            uiHandler.sendEmptyMessage(0);
            uiHandlerPost.post(hideControlTask);
            progressThreadRunning = true;
        } else {
            lastInteractionTime = System.currentTimeMillis();
        }
    }

    /**
     * Shows the channel-loading spinner; its listener keeps animationRunning in step with the
     * animation.
     */
    public void showPlayAnimation() {
        AppLogger.debug("startTranAni");
        playLinerLayout.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.videorotate);

        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            playInnerImage.startAnimation(operatingAnim);
        }
        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationRunning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Stops the spinner when the stream is prepared.
     */
    public void hidePlayAnimation() {
        AppLogger.debug("stopTranAni");
        playInnerImage.clearAnimation();
        playLinerLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * 根据时间格式计算两个时间之间相差的秒数（格式：HH:mm:ss）
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return 秒数
     */
    private static int secondsBetween(String start, String end) {
        // Works on "HH:mm:ss" strings; for example, "00:00:00" to "01:23:21" gives 21 + 3600 + 23
        // × 60 = 5001. A later start gives a negative result, and a string without three parts
        // throws.
        String[] startArr = start.split(":");
        String[] endArr = end.split(":");
        int startH = Integer.valueOf(startArr[0]);
        int startM = Integer.valueOf(startArr[1]);
        int startS = Integer.valueOf(startArr[2]);
        int endH = Integer.valueOf(endArr[0]);
        int endM = Integer.valueOf(endArr[1]);
        return Integer.valueOf(endArr[2]) - startS + ((endH - startH) * 3600 + (endM - startM) * 60);

    }

    /**
     * Called by the tick when the trial time runs out. It closes the live record (state -1),
     * pauses, stops the tick timer and opens the order screen with request code 0, so a result
     * with data closes the player.
     */
    public void onTrialEnded() {
        try {
            if (mediaPlayer.isPlaying()) {
                LivePlayDataBean livePlayDataBean = DataCollector.getInstance().getLivePlayData();
                if (DataCollector.defaultState == 1 && livePlayDataBean.beginTime != 0) {

                    livePlayDataBean.avaiLen = System.currentTimeMillis() - livePlayDataBean.beginTime;
                    livePlayDataBean.fullScreen = 1;
                    DataCollector.getInstance().endLiveDataCollect(livePlayDataBean);
                    DataCollector.defaultState = -1;
                }
                livePlayDataBean.beginTime = 0;
                DataCollector.getInstance().setHeartSkipPaused(true);
                playStatus.setImageResource(R.mipmap.vod_play);
                mediaPlayer.pause();
                playbackTimer.cancel();
                Intent intent = new Intent(getApplicationContext(), OrderActivity.class);
                startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the "finishing soon, continue with ..." line for the live program name; nothing
     * appears if the view is not INVISIBLE or no live program name was loaded.
     */
    public void showContinuePlayHint() {

        if (mTextContinuePlayNext.getVisibility() == View.INVISIBLE && !TextUtils.isEmpty(liveProgramName)) {

            String programName = String.format(getString(R.string.continue_play), liveProgramName);
            SpannableString message = new SpannableString(getString(R.string.play) + getString(R.string.finish_soon) + programName);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorOrange));
            int length = getString(R.string.play).length();
            // The orange span covers exactly the finish_soon text: it starts after the play text
            // and runs for finish_soon's length.
            message.setSpan(colorSpan, length,
                    getString(R.string.finish_soon).length() + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextContinuePlayNext.setText(message);
            mTextContinuePlayNext.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Static, with a weak reference, so the queued runnable does not keep a finished activity
     * alive; once the activity is collected, the task stops re-posting.
     */
    private static class HideControlTask implements Runnable {      // 控制栏隐藏任务

        private final WeakReference<NewLiveVideoPlayActivity> activityRef;

        private HideControlTask(NewLiveVideoPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            final NewLiveVideoPlayActivity activity = activityRef.get();
            if (activity != null) {
                // Hides the bar after 5000 ms without interaction; after the check it re-posts
                // itself one second later.
                if (System.currentTimeMillis() - activity.lastInteractionTime >= 5000L) {// 没有操作时隐藏控制栏
                    activity.hideMediaControl();
                }
                activity.uiHandlerPost.postDelayed(this, 1000L);
            }
        }
    }

    /**
     * Hides the control bar and stops the progress tick; progressThreadRunning is cleared so the
     * next startProgressUpdate can restart both.
     */
    private void hideMediaControl() {

        this.mediaControl.setVisibility(View.INVISIBLE);
        this.bg.setVisibility(View.INVISIBLE);
        uiHandlerPost.removeCallbacks(hideControlTask);
        this.uiHandler.sendEmptyMessage(1);
        progressThreadRunning = false;
    }

    /**
     * Updates the shared statistics record before a new source starts. A different program code
     * closes an open live record, the state becomes 1 for live modes and 2 otherwise, and program
     * fields are copied in. beginTime is cleared so startPlaybackStats sets it when playback
     * begins. Without a program code nothing changes.
     */
    public void prepareProgramState() {
        LivePlayDataBean livePlayDataBean = DataCollector.getInstance().getLivePlayData();
        if (!TextUtils.isEmpty(programCode)) {
            String programID = programCode;
            if (!TextUtils.isEmpty(livePlayDataBean.programID) && !programID.equals(livePlayDataBean.programID)
                    && DataCollector.defaultState == 1 && livePlayDataBean.beginTime != 0) {
                livePlayDataBean.avaiLen = System.currentTimeMillis() - livePlayDataBean.beginTime;
                livePlayDataBean.fullScreen = 1;
                DataCollector.getInstance().endLiveDataCollect(livePlayDataBean);
            }
            if (liveType != 4 && liveType != 5) {
                DataCollector.defaultState = 2;
            } else {
                DataCollector.defaultState = 1;
            }
            livePlayDataBean.programID = programCode;
            livePlayDataBean.programName = channelName;
            livePlayDataBean.board = "";
            if (!TextUtils.isEmpty(columnId)) {
                livePlayDataBean.category = columnId;
            }

            String definition = getIntent().getStringExtra("definition");

            if (!TextUtils.isEmpty(definition)) {
                livePlayDataBean.definition = definition;
            }

            livePlayDataBean.beginTime = 0;

        }
    }


    /**
     * Picks buffer and retry seconds from the duration in seconds: above 7200 gives 40/15, 1801 to
     * 7199 gives 30/10, 601 to 1799 gives 20/2, 301 to 599 gives 10/2. Every other value,
     * including exactly 7200, 1800, 600 or 300 and the two-hour default, gives 5/2.
     */
    private void applyBufferSettings() {
        try {
            int durationSeconds = duration / 1000;
            if (durationSeconds > 7200) {        //媒体文件时长大于2小时
                bufferConfig.setBufferSeconds(40);
                bufferConfig.setRetrySeconds(15);
            } else if (durationSeconds < 7200 && durationSeconds > 1800) { //媒体文件时长小于 2小时 但大于 30 分钟
                bufferConfig.setBufferSeconds(30);
                bufferConfig.setRetrySeconds(10);
            } else if (durationSeconds < 1800 && durationSeconds > 600) {   //媒体文件时长小于 30 分钟 但大于 10 分钟
                bufferConfig.setBufferSeconds(20);
                bufferConfig.setRetrySeconds(2);
            } else if (durationSeconds < 600 && durationSeconds > 300) {   //媒体文件时长小于 10 分钟 但大于 5 分钟
                bufferConfig.setBufferSeconds(10);
                bufferConfig.setRetrySeconds(2);
            } else {
                bufferConfig.setBufferSeconds(5);
                bufferConfig.setRetrySeconds(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the pending seek target one step without touching the player; onKeyUp does the seek. A
     * forward step that would pass the duration is ignored. For example, duration 7200000, target
     * 60000 and step 10000 forward give 70000 and progress 9; stepping back from 5000 gives
     * progress 0, which is clamped to 1 at position 1 ms.
     */
    private void seekByStep(int step, boolean direction) {
        seekForward = direction;
        if (!direction || !(seekStartPosition + step > duration)) {

            if (direction) {
                seekStartPosition += (float) step;
            } else {
                seekStartPosition -= (float) step;
            }

            // The 1000 here matches seekMax, so progress is in thousandths of the duration.
            progressValue = (int) (seekStartPosition * 1000.0F / duration);

            AppLogger.debug("position:" + progressValue + ",progerssFwRwind:" + seekStartPosition + ",total:" + duration);

            if (seekStartPosition > duration) {
                progressValue = seekMax;
                seekStartPosition = duration;
            } else if (progressValue <= 1) {
                progressValue = 1;
                seekStartPosition = 1.0F;
            }

            // The bar moves only in the seek direction relative to the last step's progress, so
            // rounding never makes it jump backwards during a forward run.
            if (progressValue != 0) {
                if (direction) {
                    if (progressValue > lastSeekProgress) {
                        seekbar.setProgress(progressValue);
                    }
                } else if (progressValue < lastSeekProgress) {
                    seekbar.setProgress(progressValue);
                }
            }

            // Each step grows the buffer setting, capped at 18 times the seek size. If
            // getSeekMillis returns 10000 and the step is 10000, the buffer becomes 20 s; the cap
            // would be 180000 ms.
            int seekMillis2 = bufferConfig.getSeekMillis() + step;
            int limited = seekMillis2 > bufferConfig.getSeekMillis() * 18 ? bufferConfig.getSeekMillis() * 18 : seekMillis2;
            bufferConfig.setBufferSeconds(limited / 1000);
            lastSeekProgress = progressValue;
        }
    }

    /**
     * Progress of the previous step, compared in seekByStep so the bar only moves forward during a
     * forward run.
     */
    private int lastSeekProgress = 0;

    /**
     * Reads the player's length; zero or a negative length shows the "no total time" text and is
     * still stored, which changes every later progress calculation.
     */
    private void updateDuration() {
        try {
            duration = mediaPlayer.getDuration();
            if (duration > 0) {
                playEndTime.setText(PlayerConfig.formatDuration(duration));
            } else {
                //设置总时为  尚未获取到时长
                playEndTime.setText(R.string.nototaltime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the bar to 0 of 1000 for the new stream and sets the label spacing to 0.8 dp per
     * progress step.
     */
    public void initSeekBar() {
        tvCurrentTime.setText(defaultStartTime);
        defaultDurationSeconds = secondsBetween(defaultStartTime, defaultEndTime);
        seekbar.setEnabled(true);
        seekbar.setMax(seekMax);
        seekbar.setProgress(0);
        seekbarScale = DisplayUtil.dpToPxF(0.8F);
    }

    /**
     * Subscribes to MenuState: a playing stream has its statistics closed (state -1) and is
     * stopped, and the player is released whether or not it was playing.
     */
    private void subscribeStopEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(MenuState.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuState -> {
                    if (mediaPlayer != null) {
                        try {
                            if (mediaPlayer.isPlaying()) {

                                LivePlayDataBean livePlayDataBean = DataCollector.getInstance().getLivePlayData();

                                if (DataCollector.defaultState != -1) {
                                    if (DataCollector.defaultState == 1 && livePlayDataBean.beginTime != 0 || DataCollector.defaultState == 2 && livePlayDataBean.isSendMoveTime) {
                                        livePlayDataBean.avaiLen = System.currentTimeMillis() - livePlayDataBean.beginTime;
                                        livePlayDataBean.fullScreen = 1;
                                        DataCollector.getInstance().endLiveDataCollect(livePlayDataBean);
                                    }
                                }
                                DataCollector.getInstance().stopSendHeartSkip();
                                livePlayDataBean.programID = "";
                                livePlayDataBean.isSendMoveTime = false;
                                livePlayDataBean.beginTime = 0;
                                livePlayDataBean.avaiLen = 0;
                                DataCollector.defaultState = -1;

                                mediaPlayer.stop();
                            }
                            releasePlayer();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sets up the danmaku view for interactive live: scrolling comments on up to 20 lines, stroked
     * text, no merging of duplicates, and no overlap for scrolling and top comments. MQTT topics
     * and RxBus subscriptions start only once the view reports it is prepared.
     */
    public void initDanmaku() {
        danmakuContext = DanmakuContext.create();
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 20); // 滚动弹幕最大显示20行
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3.0F).setDuplicateMergingEnabled(false).setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);
        barrageLibrary.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            // Runs after prepare completes: it subscribes to the channel's barrage and gift
            // topics, starts drawing, and starts the RxBus listeners and gift worker (each guarded
            // so it starts only once).
            @Override
            public void prepared() {
                enableBarrageActivity();
                enableGiftActivity();
                barrageLibrary.start();
                subscribeBarrage();
                subscribeGiftMessage();
                startGiftQueueThread();
            }
        });
        // The parser supplies an empty list; every comment is added live through addDanmaku.
        barrageLibrary.prepare(danmakuParser, danmakuContext);
        barrageLibrary.enableDanmakuDrawingCache(true);

    }

    /**
     * Starts a single gift worker. It polls the queue every 800 ms, posts each gift to the UI
     * thread, and waits on giftLock until that gift's animation calls notifyGiftDone.
     */
    private void startGiftQueueThread() {
        if (giftQueueTask == null) {
            giftQueueTask = CompletionHelper.runOnCompletion(() -> {

                while (giftQueueRunning) {
                    try {
                        MsgBean.GiftMsgDetail gift = giftQueue.poll(800L, TimeUnit.MILLISECONDS);
                        if (gift != null) {
                            // The wait happens inside the same lock as the post, so a notify from
                            // the UI thread cannot arrive between the post and the wait.
                            synchronized (giftLock) {
                                runOnUiThread(() -> dispatchGift(gift));
                                giftLock.wait();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            subscriptions.add(giftQueueTask);
        }
    }

    /**
     * Maps the gift type to its animation; full-screen types ignore the count. An unknown type
     * notifies at once so the worker does not wait for an animation that never starts.
     */
    private void dispatchGift(MsgBean.GiftMsgDetail gift) {

        int giftNum = gift.count;
        String username = gift.username;

        //判断礼物类型
        switch (gift.gift.giftType) {
            case "AromaBB":
                showAromaGift(username, giftNum);
                break;
            case "SugarzBomb":
                showSugarBombGift(username, giftNum);
                break;
            case "HeartTired":
                showHeartTiredGift(username, giftNum);
                break;
            case "Automobili":
                showLamborghiniGift(username);
                break;
            case "Yacht":
                showYachtGift(username);
                break;
            case "LoveYou":
                showCommonGift(username, giftNum, "LoveYou", "loveyou");
                break;
            case "Guitar":
                showCommonGift(username, giftNum, "Guitar", "giutar");
                break;
            case "GoldPhone":
                showCommonGift(username, giftNum, "GoldPhone", "goldphone");
                break;
            case "MiniBand":
                showCommonGift(username, giftNum, "MiniBand", "miniband");
                break;
            default:
                //接收到不认识的消息，自己通知完成自己
                notifyGiftDone();
                break;
        }
    }

    /**
     * Wakes the gift worker so it takes the next gift; stopGiftQueue calls it as well to release a
     * waiting worker.
     */
    private void notifyGiftDone() {
        synchronized (giftLock) {
            giftLock.notify();
        }
    }

    /**
     * Parser with no preloaded comments, because this view shows only live comments.
     */
    private BaseDanmakuParser danmakuParser = new BaseDanmakuParser() {

        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };

    /**
     * Adds one scrolling comment at the view's current time so it appears right away; highlighted
     * comments get a green border. It does nothing before initDanmaku, after release, or with an
     * empty message.
     */
    private void addDanmaku(String msg, boolean highlight) {

        if (barrageLibrary != null && danmakuContext != null) {
            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            if (danmaku != null && !TextUtils.isEmpty(msg)) {
                danmaku.text = msg;

                danmaku.padding = 5;// 内边距
                danmaku.textSize = DisplayUtil.spToPx(22);
                danmaku.textColor = Color.WHITE;
                danmaku.textShadowColor = Color.BLACK;
                danmaku.priority = 1; // 直播请设置为1
                danmaku.isLive = true;
                danmaku.setTime(barrageLibrary.getCurrentTime());
                if (highlight) {
                    danmaku.borderColor = Color.GREEN;
                }
                //将弹幕加入到弹幕显示池中，这将会触发弹幕显示动画
                barrageLibrary.addDanmaku(danmaku);
            }
        }
    }

    /**
     * Plays like_1 to like_10 on the free gift view.
     */
    private void playLikeGift() {
        //执行动画
        playGiftFrames(freeGiftView, 10, "like_", 2, false);
    }

    private void playApplaudGift() {
        //执行动画
        playGiftFrames(freeGiftView, 10, "applauded_", 5, false);
    }

    private void playHeartBreakGift() {
        //执行动画
        playGiftFrames(freeGiftView, 10, "heartbreak_", 5, false);
    }

    /**
     * Plays a looping small gift animation with the owner's name and count, but only when the
     * common gift view and its message are both idle. The message animation's end stops the frames
     * and calls notifyGiftDone.
     */
    private void showCommonGift(String ownerName, int count, String objectName, String giftRes) {

        if (!commonGiftView.isRunning() && commonGiftMessage.getVisibility() == View.GONE) {

            String toObject = "";
            if (objectName.equals("LoveYou")) {
                toObject = "爱您哟";
            }
            if (objectName.equals("Guitar")) {
                toObject = "吉他";
            }
            if (objectName.equals("GoldPhone")) {
                toObject = "金话筒";
            }
            if (objectName.equals("MiniBand")) {
                toObject = "迷您乐队";
            }
            commonGiftView.setVisibility(View.VISIBLE);
            // The small-gift helper repeats the single image named giftRes on all 18 frames.
            playSmallGiftFrames(commonGiftView, 18, giftRes, 7, true);
            commonGiftMessage.showGift(ownerName, toObject, count);
            commonGiftMessage.setAnimationListener(new GiftMessagePopView.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    if (commonGiftView.isRunning()) {
                        commonGiftView.stop();
                        commonGiftView.clearAnimation();
                        commonGiftView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationFinished(Animation animation) {
                    notifyGiftDone();
                }
            });
        }
    }


    /**
     * Same pattern as showCommonGift, with the aromababa_1 to aromababa_18 frames and a fixed gift
     * label.
     */
    private void showAromaGift(String ownerName, int count) {
        if (!commonGiftView.isRunning() && commonGiftMessage.getVisibility() == View.GONE) {

            commonGiftView.setVisibility(View.VISIBLE);
            playGiftFrames(commonGiftView, 18, "aromababa_", 7, true);
            commonGiftMessage.showGift(ownerName, "香气粑粑", count);
            commonGiftMessage.setAnimationListener(new GiftMessagePopView.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    if (commonGiftView.isRunning()) {
                        commonGiftView.stop();
                        commonGiftView.clearAnimation();
                        commonGiftView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationFinished(Animation animation) {
                    notifyGiftDone();
                }
            });
        }

    }


    /**
     * Same pattern, with the heart_tired_ frames.
     */
    private void showHeartTiredGift(String ownerName, int count) {
        if (!commonGiftView.isRunning() && commonGiftMessage.getVisibility() == View.GONE) {

            commonGiftView.setVisibility(View.VISIBLE);
            playGiftFrames(commonGiftView, 18, "heart_tired_", 7, true);
            commonGiftMessage.showGift(ownerName, "心好累", count);
            commonGiftMessage.setAnimationListener(new GiftMessagePopView.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    if (commonGiftView.isRunning()) {
                        commonGiftView.stop();
                        commonGiftView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationFinished(Animation animation) {
                    notifyGiftDone();
                }
            });
        }

    }


    /**
     * Same pattern, with the softbomb_ frames.
     */
    private void showSugarBombGift(String ownerName, int count) {
        if (!commonGiftView.isRunning() && commonGiftMessage.getVisibility() == View.GONE) {

            commonGiftView.setVisibility(View.VISIBLE);
            playGiftFrames(commonGiftView, 18, "softbomb_", 7, true);
            commonGiftMessage.showGift(ownerName, "溏心炸弹", count);
            commonGiftMessage.setAnimationListener(new GiftMessagePopView.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    if (commonGiftView.isRunning()) {
                        commonGiftView.stop();
                        commonGiftView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationFinished(Animation animation) {
                    notifyGiftDone();
                }
            });
        }
    }

    /**
     * Full-screen car gift: 70 frames at fps 20, with the name message held for 4200 ms. It is
     * skipped while either full-screen gift is playing, and the other full-screen view is hidden
     * first.
     */
    private void showLamborghiniGift(String ownerName) {
        if (!lamborghiniGiftView.isRunning() && !yhcatGiftView.isRunning()) {
            fullScreenGiftMessage.showMessage(ownerName, "兰博基尼", 4200L);
            lamborghiniGiftView.setVisibility(View.VISIBLE);
            yhcatGiftView.setVisibility(View.INVISIBLE);
            playGiftFrames(lamborghiniGiftView, 70, "newlamborghini_", 20, false);
        }

    }

    /**
     * Full-screen yacht gift: 66 frames at fps 20, with the message held for 11000 ms; the same
     * exclusion rule applies.
     */
    private void showYachtGift(String ownerName) {
        if (!yhcatGiftView.isRunning() && !lamborghiniGiftView.isRunning()) {
            fullScreenGiftMessage.showMessage(ownerName, "游艇", 11000L);
            yhcatGiftView.setVisibility(View.VISIBLE);
            lamborghiniGiftView.setVisibility(View.INVISIBLE);
            playGiftFrames(yhcatGiftView, 66, "newyacht_", 20, false);
        }

    }


    /**
     * Builds frame ids imageName1 to imageNameN from mipmap resources (for example like_1 to
     * like_10) and starts them on the view; the finish callback calls notifyGiftDone for the gift
     * worker. A name with no matching resource gives id 0.
     */
    private void playGiftFrames(ImageFrameCustomView view, int frameCount, String imageName, int fps, boolean isSingleUse) {
        int[] frames = new int[frameCount];
        Resources resources = getResources();
        String packageName = getPackageName();
        for (int i = 0; i < frames.length; i++) {
            frames[i] = resources.getIdentifier(imageName + (i + 1), "mipmap", packageName);
        }


        Config.Option option = new Config.Option() {
            @Override
            public void onLoadFirstFrame(BitmapDrawable drawable) {
            }

            @Override
            public void onPlayFinish() {

                notifyGiftDone();
            }
        };
        view.startImageFrame(new Config.Builder(getResources(), frames)
                .setFps(fps)
                .setSingleUse(isSingleUse)
                .setOption(option)
                .build());
    }


    /**
     * Same as playGiftFrames, but every frame uses the single resource named imageName, giving a
     * still image shown for frameCount frames.
     */
    private void playSmallGiftFrames(ImageFrameCustomView view, int frameCount, String imageName, int fps, boolean isSingleUse) {
        AppLogger.debug("mqtt,执行了loadSamllGiftRes,count:" + frameCount);
        int[] frames = new int[frameCount];
        Resources resources = getResources();
        String packageName = getPackageName();
        for (int i = 0; i < frames.length; i++) {
            frames[i] = resources.getIdentifier(imageName, "mipmap", packageName);
        }

        Config.Option option = new Config.Option() {
            @Override
            public void onLoadFirstFrame(BitmapDrawable drawable) {
            }

            @Override
            public void onPlayFinish() {
                AppLogger.debug("mqtt,onPlayFinish执行完毕");
                notifyGiftDone();
            }
        };
        view.startImageFrame(new Config.Builder(getResources(), frames)
                .setFps(fps)
                .setSingleUse(isSingleUse)
                .setOption(option)
                .build());
    }

    /**
     * Stops and frees the player once per resume. mediaPlayer is set to null so initMediaPlayer
     * creates a new player on the next start.
     */
    public void releasePlayer() {
        if (mediaPlayer != null && playerReleaseCount == 0) {
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            playerReleaseCount++;
        }
    }

    /**
     * Starts live playback with known URLs and channel data. FLAG_ACTIVITY_NEW_TASK allows a
     * non-activity context; "type" is not set, so initViews ends up in mode 4.
     */
    public static void startLiveWithUrl(Context context, boolean fromHomePage, String url, String multicastUrl, int liveType, String channelCode, Long channelId, String channelName, String channleNum, String columId, String level, int entryType) {
        Intent mIntent = new Intent(context, NewLiveVideoPlayActivity.class);
        mIntent.putExtra("fromHomePage", fromHomePage);
        mIntent.putExtra("url", url);
        mIntent.putExtra("url_m", multicastUrl);
        mIntent.putExtra("liveType", liveType);
        mIntent.putExtra("channelCode", channelCode);
        mIntent.putExtra("channelId", channelId);
        mIntent.putExtra("channleName", channelName);
        mIntent.putExtra("columId", columId);
        mIntent.putExtra("channleNum", channleNum);
        mIntent.putExtra("level", level);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("entryType", entryType);
        context.startActivity(mIntent);

    }

    /**
     * Starts live playback by channel code only; initViews resolves URLs, number and id from the
     * database.
     */
    public static void startLiveByChannelCode(Context context, boolean fromHomePage, String url, int liveType, String channelCode, String columId, String channelName, String level, int entryType) {
        Intent mIntent = new Intent(context, NewLiveVideoPlayActivity.class);
        mIntent.putExtra("fromHomePage", fromHomePage);
        mIntent.putExtra("url", url);
        mIntent.putExtra("liveType", liveType);
        mIntent.putExtra("channelCode", channelCode);
        mIntent.putExtra("channleName", channelName);
        mIntent.putExtra("columId", columId);
        mIntent.putExtra("level", level);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("entryType", entryType);
        context.startActivity(mIntent);

    }


    /**
     * Starts catch-up for one program on a given date. It sets "type" (read by initViews) and
     * entry type 7, and passes pageType so a value of 10 closes the screen when the program ends.
     */
    public static void startLiveProgram(Context context, int liveType, Long channelId, String playDate, Long programId, String columId, int pageType) {
        Intent mIntent = new Intent(context, NewLiveVideoPlayActivity.class);
        mIntent.putExtra("type", liveType);
        mIntent.putExtra("channelId", channelId);
        mIntent.putExtra("playDate", playDate);
        mIntent.putExtra("programId", programId);
        mIntent.putExtra("columId", columId);
        mIntent.putExtra("pageType", pageType);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("entryType", 7);
        context.startActivity(mIntent);
    }

    /**
     * Stops the ticks and the tick timer, reports how long the page was shown since onResume, and
     * releases the player; onRestart rebuilds it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        uiHandler.removeMessages(0);
        uiHandler.removeMessages(1);
        stopPlaybackTimer();
        stopTime = System.currentTimeMillis();
        long stayDuration = stopTime - resumeTime;
        DataCollector.getInstance().recordVisitEvent(pageTag, stayDuration);
        releasePlayer();
    }

    /**
     * Ends the gift worker: the flag stops the loop, pending gifts are dropped, and the notify
     * releases a worker waiting on an animation.
     */
    private void stopGiftQueue() {
        giftQueueRunning = false;
        giftQueue.clear();
        notifyGiftDone();
    }

    /**
     * Final cleanup from the base activity: stops the gift worker, closes any open statistics
     * record (state -1), releases player and danmaku view, saves limited watch time, removes all
     * handler work and cancels the daily log timer.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        ConfigPrefs.getInstance().remove("playing_program_code");
        stopGiftQueue();
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        DataCollector.getInstance().removePath("channel");
        if (mediaPlayer != null) {
            LivePlayDataBean livePlayDataBean = DataCollector.getInstance().getLivePlayData();
            // Closes the statistics record only if one is open, using the same rule as
            // onCompletion.
            if (DataCollector.defaultState != -1) {
                if (DataCollector.defaultState == 1 && livePlayDataBean.beginTime != 0 || DataCollector.defaultState == 2 && livePlayDataBean.isSendMoveTime) {
                    livePlayDataBean.avaiLen = System.currentTimeMillis() - livePlayDataBean.beginTime;
                    livePlayDataBean.fullScreen = 1;
                    DataCollector.getInstance().endLiveDataCollect(livePlayDataBean);
                }
            }
            livePlayDataBean.programID = "";
            livePlayDataBean.isSendMoveTime = false;
            livePlayDataBean.beginTime = 0;
            livePlayDataBean.avaiLen = 0;
            DataCollector.getInstance().stopSendHeartSkip();

            DataCollector.defaultState = -1;
            releasePlayer();
        }

        // With a trial limit, the session's watch time is saved under the stream URL in
        // "LiveTotalWatchTime".
        if (!unlimitedWatch) {
            SharedPreferences.Editor editor = getSharedPreferences("LiveTotalWatchTime", MODE_PRIVATE).edit();
            editor.putLong(liveUrl, System.currentTimeMillis() - lastActiveTime);
            editor.commit();
        }
        if (barrageLibrary != null) {

            barrageLibrary.release();
            barrageLibrary = null;
        }

        // Removes every pending message and runnable, including HideControlTask, so nothing runs
        // on views after release.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandlerPost.removeCallbacksAndMessages(null);
        if (logTimer != null) {
            logTimer.cancel();
        }
        if (logTimerTask != null) {
            logTimerTask.cancel();
        }
    }

    /**
     * Adds each barrage message from RxBus as a scrolling comment on the main thread; it
     * subscribes only once per activity.
     */
    private void subscribeBarrage() {
        if (barrageSubscription == null) {
            barrageSubscription = RxBus.getInstance().toObservable(BarrageMsgEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(barrageMsgEvent -> {
                        addDanmaku(barrageMsgEvent.detail.content, false);
                    });
            subscriptions.add(barrageSubscription);
        }
    }

    /**
     * Moves each gift message from RxBus into the queue read by the gift worker; it subscribes
     * only once per activity.
     */
    private void subscribeGiftMessage() {
        if (giftSubscription == null) {
            giftSubscription = RxBus.getInstance().toObservable(GiftMsgEvent.class).unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(giftMsgEvent -> {
                        try {
                            giftQueue.put(giftMsgEvent.detail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
            subscriptions.add(giftSubscription);
        }
    }

    // topic=@@barrage/+activityId
    private void enableBarrageActivity() {
        // Subscribes to this channel's barrage topic; without an activity id nothing is
        // subscribed.
        if (currentChannel != null && !TextUtils.isEmpty(currentChannel.getActivityId())) {
            Log.d("AlexKim", "activityId:" + currentChannel.getActivityId());
            MqttConnection.getInstance().subscribe("@@barrage/" + currentChannel.getActivityId());
        }
    }

    // topic=@@gift/+activityId
    private void enableGiftActivity() {
        if (currentChannel != null && !TextUtils.isEmpty(currentChannel.getActivityId())) {
            MqttConnection.getInstance().subscribe("@@gift/" + currentChannel.getActivityId());
        }
    }

    /**
     * Unsubscribes from the channel's barrage topic and clears and releases the danmaku view. MQTT
     * errors are printed and otherwise ignored.
     */
    private void disableBarrageActivity() {
        try {
            if (currentChannel != null && !TextUtils.isEmpty(currentChannel.getActivityId())) {
                MqttConnection.getInstance().unsubscribe("@@barrage/" + currentChannel.getActivityId());
                if (barrageLibrary != null && barrageLibrary != null) {
                    barrageLibrary.removeAllDanmakus(true);
                    barrageLibrary.release();
                }
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unsubscribes from the channel's gift topic; channels without an activity id are skipped.
     */
    private void disableGiftActivity() {
        try {
            if (currentChannel != null && !TextUtils.isEmpty(currentChannel.getActivityId())) {
                MqttConnection.getInstance().unsubscribe("@@gift/" + currentChannel.getActivityId());
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Authorization attempts left; each authorizeVideo call uses one. After three calls the
     * re-authentication branch falls back to retryPlayLater.
     */
    int authRetryCount = 3;

    /**
     * Requests a play URL for a catch-up program. liveUrl is cleared first, so a retry before
     * success prepares an empty URL. Return code "0" stores the first video's URL and starts the
     * player after 500 ms. The one special return code re-authenticates while attempts remain, and
     * every other outcome retries playback after 500 ms.
     */
    private void authorizeVideo(String videoCode, int type) {
        authRetryCount--;
        liveUrl = "";
        this.authProgramCode = videoCode;
        // Business type "2" is sent for mode 4 and "5" for every other mode.
        String businessType = type == 4 ? "2" : "5";
        AuthVideoReq authVideoReq = new AuthVideoReq();
        authVideoReq.businessType = businessType;
        authVideoReq.cid = "" + videoCode;
        authVideoReq.contentType = "300";
        authVideoReq.idflag = "1";
        authVideoReq.playType = "4";
        authVideoReq.tid = "-1";
        AppLogger.logError("auth data:" + authVideoReq.toString());
        DataRepository.getInstance().getApi().authorizeVideo(App.serverUrl + "/EPG/interEpg/user/default/authorize", App.accessToken, authVideoReq)
                .compose(SchedulerTransformers.beanTransformer()).subscribe(new CallbackSubscriber(new ResultListener<AuthVideoBean>() {
                    @Override
                    public void onDone() {
                        AppLogger.logInfo("NewLiveVideoPlayActivity:authVideo:beforeRequest");
                    }

                    @Override
                    public void onSuccess(AuthVideoBean data) {
                        AppLogger.logError("NewLiveVideoPlayActivity:authVideo:onSuccess:" + data.description);
                        if (!TextUtils.isEmpty(data.returncode) && "0".equals(data.returncode)) {
                            liveUrl = data.videoInfoBeans.get(0).playurl;
                            uiHandler.sendEmptyMessageDelayed(7, 500);
                        } else if ("117571586".equals(data.returncode)) {
                            if (authRetryCount > 0) {
                                AuthUtils.authenticate(uiHandler, AuthUtils.MODE_RETRY);
                            } else {
                                retryPlayLater();
                            }
                        } else {
                            retryPlayLater();
                        }
                    }

                    @Override
                    public void onFailed(Integer errorCode, String errorMsg) {
                        AppLogger.logError("NewLiveVideoPlayActivity:authVideo:onError");
                        retryPlayLater();

                    }
                }));
    }

    /**
     * Exchanges the saved refresh token for a new access token, stores token, refresh token, time
     * and lifetime in the App fields, and then repeats the authorize request; on failure playback
     * is retried with the current URL.
     */
    private void refreshTokenThenAuthorize(String videoCode, int type) {
        DataRepository.getInstance().getApi().getRefreshToken(App.serverUrl + "/EPG/oauth/v2/token", "refresh_token", App.extraInfo, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                .compose(SchedulerTransformers.beanTransformer()).subscribe(new CallbackSubscriber(new ResultListener<RefreshTokenBean>() {
                    @Override
                    public void onDone() {
                        AppLogger.logError("NewLiveVideoPlayActivity:doRefreshToken:beforeRequest");
                    }

                    @Override
                    public void onSuccess(RefreshTokenBean data) {
                        AppLogger.logError("NewLiveVideoPlayActivity:onSuccess");
                        App.accessToken = data.access_token;
                        App.extraInfo = data.refresh_token;
                        App.startTime = System.currentTimeMillis();
                        App.authIntervalSec = data.expires_in;
                        authorizeVideo(videoCode, type);

                    }

                    @Override
                    public void onFailed(Integer errorCode, String errorMsg) {
                        AppLogger.logError("NewLiveVideoPlayActivity:onError");
                        retryPlayLater();

                    }
                }));
    }

    /**
     * Re-prepares the player with whatever URL is current after 500 ms.
     */
    private void retryPlayLater() {
        uiHandler.sendEmptyMessageDelayed(7, 500);
    }

    /**
     * Saves a local play log record when LogUploader is enabled. Status 1 is written for the
     * channel being started and 2 for the one being left. time_offset shifts the timestamp, for
     * example -1500 for a record dated 1.5 s earlier.
     */
    private void uploadPlayLog(int logType, int entryType, String channelName, String channelCode, int time_offset) {

        if (LogUploader.enabled) {
            AppLogger.logError("status:" + logType + " entryType:" + entryType + " channelName:" + channelName +
                    " channelId:" + channelCode);
            ArrayList<BaseLogEntity> logEntities = new ArrayList<>();
            BaseLogEntity baseLogEntity = new BaseLogEntity();
            baseLogEntity.ProviderID = "10001";
            baseLogEntity.ProviderName = "demotv";
            baseLogEntity.TransTime = String.valueOf(System.currentTimeMillis());
            LiveLogEntity liveLogEntity = new LiveLogEntity();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            liveLogEntity.Timestamp = System.currentTimeMillis() + time_offset;
            liveLogEntity.Time = sdf.format(liveLogEntity.Timestamp);
            liveLogEntity.ServiceType = 2;
            liveLogEntity.Status = logType;
            liveLogEntity.EnterType = entryType;
            liveLogEntity.ChannelName = channelName;
            liveLogEntity.ChannelID = channelCode;
            baseLogEntity.object = liveLogEntity;
            logEntities.add(baseLogEntity);
            DbManager.getInstance().getDownloadRepository().save(liveLogEntity);
        }
    }

    /**
     * Timer for the daily session split; releaseResources cancels it with its task.
     */
    private Timer logTimer;
    private TimerTask logTimerTask;

    /**
     * Schedules a log split at 23:59:59 today, or tomorrow if that time has passed, repeating
     * every 300000 ms (five minutes). Each run writes an exit record 1.5 s early, sleeps 1.5 s on
     * the timer thread, then writes a start record 1.5 s late.
     */
    private void scheduleMidnightLog() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        Date date = calendar.getTime();
        if (date.before(new Date())) {
            date = this.addDays(date, 1);
        }
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        AppLogger.logError(sdf.format(date));
        logTimer = new Timer();
        logTimerTask = new TimerTask() {
            @Override
            public void run() {
                AppLogger.logError("TimerTask:" + sdf.format(new Date()));
                uploadPlayLog(2, entryType, channelName, currentChannelCode, -1500);
                try {
                    Thread.sleep(1500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                uploadPlayLog(1, entryType, channelName, currentChannelCode, 1500);

            }
        };
        logTimer.schedule(logTimerTask, date, 300000L);
    }

    /**
     * Returns the date shifted by amount days; the Calendar carries over month and year ends.
     */
    public Date addDays(Date date, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, amount);
        return cal.getTime();
    }
}
