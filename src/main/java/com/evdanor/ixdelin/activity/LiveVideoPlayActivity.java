/*
 * Plays a live stream full screen and reports viewing statistics through the shared DataCollector
 * while the stream plays. After the first layout pass the MediaPlayer is prepared, either at once
 * or after a one-second loading screen; the prepared callback starts looping playback and opens a
 * collection record. Several Handlers share the same fields to run the timed UI work: the progress
 * ticker, the auto-hide of the control bar, the loading text, and the button effects. Key presses
 * drive play and pause, the control bar and navigation to other screens. The static
 * DataCollector.defaultState holds the statistics state: 1 while a full-screen record is open, 2
 * after a pause closed it, -1 once playback is stopped.
 */
package com.evdanor.ixdelin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalronix.LogCollector.RHLogger;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.common.event.MenuState;
import com.evdanor.ixdelin.entity.LivePlayDataBean;
import com.evdanor.ixdelin.repository.db.PlayerConfig;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.CusSeekbar;
import com.evdanor.ixdelin.view.GiftMessagePopView;
import com.evdanor.ixdelin.view.HtmlTextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The activity is the click and focus listener for its own buttons, so onClick and onFocusChange
 * switch on the view id to tell the sources apart.
 */
public class LiveVideoPlayActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Replaced in initViews by the "url" intent extra and in onActivityResult by a URL picked on
     * the replay screen; initPlayer reads it when setting the data source.
     */
    private String videoUrl = "http://192.168.20.202:1935/live/hdlive1/index.m3u8";
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    /**
     * Position in milliseconds that the prepared callback seeks to after playback starts; zero
     * unless assigned elsewhere.
     */
    private int seekPosition;
    private int channelIndex;
    /**
     * Not a history store despite its name: configureCache writes the buffer, seek and retry
     * seconds into this PlayerConfig, which is built with channelIndex.
     */
    private PlayerConfig watchHistoryDb;
    private String playingUrl;
    private String currentUrl;
    private DanmakuView danmakuView;//弹幕View
    /**
     * The parser returns an empty Danmakus collection, so the danmaku view has no preloaded
     * comments to show.
     */
    private BaseDanmakuParser danmakuParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };

    private String logTag = LiveVideoPlayActivity.class.getSimpleName();
    private TextView currentTimeView;
    private RelativeLayout mediaControlLayout;
    private CusSeekbar progressBar = null;
    private ImageView playStatusView;
    private TextView startTimeView;
    private TextView endTimeView;
    private ImageView bgMaskView;
    private String startTimeString = "00:00:00";
    private String endTimeString = "01:23:21";

    /**
     * Time of the last user action on the controls; HideControlsTask hides the bar once 5000 ms
     * pass without it being refreshed.
     */
    private long lastTouchTime = 0;
    private int durationSeconds = 0;
    private int stateCode = -1;
    /**
     * Seek bar scale: progress runs from 0 to 1000 however long the window is.
     */
    private int maxProgress = 1000;
    /**
     * A two-hour window (7,200,000 ms) maps the playback position onto the bar and sets the start
     * label to now minus two hours.
     */
    private int totalDurationMs = 3600*1000*2;
    private RelativeLayout.LayoutParams timeLayoutParams;
    /**
     * Pixels of label offset per progress unit, set in resetProgress, so the time label follows
     * the thumb.
     */
    private float marginScale = 0;

    private Handler uiHandler = null;
    private HideControlsTask hideControlsTask;
    /**
     * True while the control bar is shown and the hide task is scheduled; startProgressUpdates
     * only restarts the ticker when it is false.
     */
    private boolean controlsVisible = false;
    private boolean isReplaying = false;
    boolean showGuide;
    private ImageView hecaiButton;//合彩
    private ImageView dianzanButton;//点赞
    private ImageView xinsuiButton;//心碎
    private ImageView effectView;
    /**
     * hecaiStartTime and hecaiLastTime bound the blinking hecai effect: effectHandler stops it
     * once the gap between them passes 3000 ms.
     */
    private long hecaiStartTime;
    private long hecaiLastTime;
    private RelativeLayout hecaiLayout;
    private ImageView hecaiIconOne;
    private ImageView hecaiIconTwo;
    private ImageView hecaiIconThree;

    private TextView replayText; //回看
    private TextView danmuTextView; //弹幕
    private TextView loadingText;
    private ImageView loadingRing;//缓冲的圈圈
    private ImageView loadingSpinner;//加载页面的圈圈

    private LinearLayout loadingLayout; //加载布局
    private ImageView playBgView;
    private RelativeLayout bufferLayout;
    private String channelId;

    /**
     * The watch-limit fields only take effect when trackWatchTime is false. In that case the total
     * is the time stored earlier for this URL plus the time since startTimeMs, checked against
     * maxWatchMs (one minute).
     */
    private long watchedMs;
    private long maxWatchMs = 60000;//1 minuts
    private long sessionMs;
    private long prevWatchedMs;
    private long startTimeMs = 0;
    /**
     * When false, initViews loads the stored total and starts the one-second watch timer, and
     * releaseResources stores this session's time under the video URL.
     */
    private boolean trackWatchTime = true;
    private Timer watchTimer;
    private int repeatCount = 1;

    private LinearLayout infoLayout;
    private long resumeTime;
    private long pauseTime;
    /**
     * Set while progressHandler's message-1 loop is running; the center and enter keys toggle play
     * only when it is true.
     */
    private boolean progressRunning = false;
    private LinearLayout guideLayout;
    private HtmlTextView guideTipOne;
    private HtmlTextView guideTipTwo;
    private boolean guideLoading = false;
    private String pageKey = "";
    private boolean fromHomePage = false;

    /**
     * ButterKnife fills these fields, so they are usable only after the base class has bound the
     * layout.
     */
    @BindView(R.id.gmpv_car)
    GiftMessagePopView gmpvCar;

    @BindView(R.id.webView)
    WebView webView;


    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initViews, including the seek bar,
        // surface, loading and guide views.
        return R.layout.activity_live_play;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Disables the idle timer for this screen so a long viewing session is not treated as
        // inactivity.
        setIdleTimerEnabled(false);
        //查看本地引导页的值
        SharedPreferences shared = getSharedPreferences("liveguide", 0);
        // Defaults to true, so the guide shows on the first visit, and the flag is written false
        // right away further down.
        showGuide = shared.getBoolean("firstInstall", true);//获取到偏好设置
        DataCollector.getInstance().recordPath("player", pageKey, 0);
        fromHomePage = getIntent().getBooleanExtra("fromHomePage", false);
        // The extra replaces the field's default; if it is absent, videoUrl becomes null before
        // initPlayer uses it.
        videoUrl = getIntent().getStringExtra("url");
        Log.d("Debug", fromHomePage + "........");
        // A single player instance is reused: initPlayer resets it before each new data source,
        // and it is released by the MenuState subscriber or releaseResources.
        mediaPlayer = new MediaPlayer();
        startTimeMs = System.currentTimeMillis();
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        // Waits for the first layout pass so the SurfaceView exists with its size before playback
        // starts, then removes itself so later layouts do not prepare the player again.
        surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.d("Debug", "onGlobalLayout");
                //初始化播放器
                if (fromHomePage) {
                    // Coming from the home page, the player starts at once; otherwise the loading
                    // animation runs and loadingHandler message 0 calls initPlayer after 1000 ms.
                    initPlayer();
                } else {
                    //显示加载布局
                    showLoading();
                    loadingHandler.sendEmptyMessageDelayed(0, 1000);
                }
                surfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        //引导页相关初始化
        guideLayout = (LinearLayout) findViewById(R.id.guidePage_layout);
        guideTipOne = (HtmlTextView) findViewById(R.id.guidetip1);
        guideTipTwo = (HtmlTextView) findViewById(R.id.guidetip2);
        guideTipOne.setTextHtml(getString(R.string.liveguidetip1));
        guideTipTwo.setTextHtml(getString(R.string.liveguidetip2));
        // A first-time guide is shown and the preference is committed straight away, so even a
        // crash still counts as seen; message 3 hides it after 10 s, unless a key press does so
        // first.
        if (showGuide) {
            guideLayout.setVisibility(View.VISIBLE);
            //构造偏好设置对象
            SharedPreferences shared1 = getSharedPreferences("liveguide", 0);
            SharedPreferences.Editor editor = shared1.edit();
            editor.putBoolean("firstInstall", false);
            editor.commit();
            loadingHandler.sendEmptyMessageDelayed(3, 10000); //首次进入界面10s后隐藏引导界面
        } else {
            guideLayout.setVisibility(View.INVISIBLE);
        }
        //合彩特效
        hecaiButton = (ImageView) findViewById(R.id.hecai);
        xinsuiButton = (ImageView) findViewById(R.id.xinsui);
        dianzanButton = (ImageView) findViewById(R.id.dianzan);
        hecaiButton.setOnClickListener(this);
        xinsuiButton.setOnClickListener(this);
        dianzanButton.setOnClickListener(this);
        effectView = (ImageView) findViewById(R.id.dongxiao);
        hecaiLayout = (RelativeLayout) findViewById(R.id.hecaiLayout);
        hecaiIconOne = (ImageView) findViewById(R.id.hecai1);
        hecaiIconTwo = (ImageView) findViewById(R.id.hecai2);
        hecaiIconThree = (ImageView) findViewById(R.id.hecai3);
        // The hecai panel starts hidden and only playHecaiEffect shows it.
        hideHecaiPanel();
        playBgView = (ImageView) findViewById(R.id.playBg);
        replayText = (TextView) findViewById(R.id.huikan);
        loadingLayout = (LinearLayout) findViewById(R.id.jiazaiLayout);
        loadingSpinner = (ImageView) findViewById(R.id.jiazaizhuanquan);
        loadingText = (TextView) findViewById(R.id.jiazaiText);
        loadingRing = (ImageView) findViewById(R.id.zhuanquan);
        bufferLayout = (RelativeLayout) findViewById(R.id.bufferLayout);
        // channelIndex is still at its default here because nothing above assigns it.
        watchHistoryDb = new PlayerConfig(getApplicationContext(), channelIndex);
        //全屏创建handler,用于定时隐藏激活工具栏
        uiHandler = new Handler();
        //全屏创建任务,用于定时隐藏激活工具栏
        hideControlsTask = new HideControlsTask();
        bgMaskView = (ImageView) findViewById(R.id.bg);
        bgMaskView.setVisibility(View.INVISIBLE);
        playStatusView = (ImageView) findViewById(R.id.play_status);
        infoLayout = (LinearLayout) findViewById(R.id.InfoLayout);
        danmuTextView = (TextView) findViewById(R.id.danmutext);
        //设置焦点变化事件
        playStatusView.setOnFocusChangeListener(this);
        danmuTextView.setOnClickListener(this);
        replayText.setOnClickListener(this);
        replayText.setOnFocusChangeListener(this);
        danmuTextView.setOnFocusChangeListener(this);
        // Pressing down from the play button or the seek bar moves focus to the replay button.
        playStatusView.setNextFocusDownId(R.id.huikan);
        webView.setBackgroundColor(Color.TRANSPARENT);
        //中间暂停按钮投屏按钮进度条
        mediaControlLayout = (RelativeLayout) findViewById(R.id.mediaContrlayout);
        mediaControlLayout.setVisibility(View.INVISIBLE);
        //初始化滑动时间
        currentTimeView = (TextView) findViewById(R.id.tv_current_time);
        currentTimeView.setVisibility(View.INVISIBLE);
        //获取滑块上文字布局控件的属性对象
        timeLayoutParams = (RelativeLayout.LayoutParams)currentTimeView.getLayoutParams();
        // The 10 px starting margin matches the +10 offset that onProgressChanged adds to the
        // thumb-based margin.
        timeLayoutParams.leftMargin = 10;
        //把属性设置进控件
        currentTimeView.setLayoutParams(timeLayoutParams);
        //初始化进度条
        progressBar = (CusSeekbar) findViewById(R.id.seekbar);
        // The custom seek bar's own fast-forward and rewind are turned off here.
        progressBar.setCancelForward(true);//取消快进快退
        progressBar.setOnFocusChangeListener(this);
        progressBar.setNextFocusDownId(R.id.huikan);
        startTimeView = (TextView) findViewById(R.id.start_time);
        endTimeView = (TextView) findViewById(R.id.end_time);
        progressBar.setOnSeekBarChangeListener(new SeekBarListener());
        // The session starts only if the stored total for this URL is within the limit; otherwise
        // a notice shows and the activity finishes. The timer then checks the limit once a second,
        // after a one-second delay.
        if (trackWatchTime == false){
            SharedPreferences sessionPrefs = getSharedPreferences("LiveTotalWatchTime", android.content.Context.MODE_PRIVATE);
            prevWatchedMs = sessionPrefs.getLong(videoUrl, 0);
            if (prevWatchedMs > maxWatchMs) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ordertip1), Toast.LENGTH_LONG).show();
                finish();
            }
            watchTimer = new Timer();
            //schedule(task, delay, period)：安排指定的任务task在指定的时间delay后以固定延迟period重复执行。
            watchTimer.schedule(progressTask, 1000, 1000);
        }
        //使用Rxjava监听 观察者模式
        subscriptions.add(RxBus.getInstance().toObservable(MenuState.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(menuState -> {
                            // A MenuState event on the bus stops playback for good: an open record
                            // (state 1) is closed with the elapsed time, the heartbeat stops, the
                            // state goes to -1, and the player is released and set to null. Code
                            // that runs later must check mediaPlayer for null.
                            if (mediaPlayer != null) {
                                if (mediaPlayer.isPlaying()) {
                                    if (DataCollector.defaultState == 1) {
                                        LivePlayDataBean programData = DataCollector.getInstance().getLivePlayData();
                                        //记录播放时长
                                        programData.avaiLen = System.currentTimeMillis() - programData.beginTime;
                                        //记录切换到的状态
                                        programData.fullScreen = 1;
                                        //往接口发送数据
                                        DataCollector.getInstance().endLiveDataCollect(programData);
                                    }
                                    DataCollector.getInstance().stopSendHeartSkip();
                                    DataCollector.defaultState = -1;
                                    mediaPlayer.stop();
                                }
                                mediaPlayer.reset();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                ));
    }

    /**
     * Takes the start time used for the 3000 ms limit, shows the first frame, and sends message 1
     * with no delay to begin the 300 ms blink loop.
     */
    public void playHecaiEffect() {
        hecaiStartTime = System.currentTimeMillis();
        showHecaiStateOne();
        effectHandler.sendEmptyMessageDelayed(1, 0);
    }

    /**
     * The two states differ only in which of icons two and three is visible; effectHandler checks
     * icon two to decide which state comes next.
     */
    public void showHecaiStateOne() {
        hecaiLayout.setVisibility(View.VISIBLE);
        hecaiIconOne.setVisibility(View.VISIBLE);
        hecaiIconTwo.setVisibility(View.INVISIBLE);
        hecaiIconThree.setVisibility(View.VISIBLE);
    }

    public void showHecaiStateTwo() {
        hecaiLayout.setVisibility(View.VISIBLE);
        hecaiIconOne.setVisibility(View.VISIBLE);
        hecaiIconTwo.setVisibility(View.VISIBLE);
        hecaiIconThree.setVisibility(View.INVISIBLE);
    }

    public void hideHecaiPanel() {
        hecaiLayout.setVisibility(View.INVISIBLE);
        hecaiIconOne.setVisibility(View.INVISIBLE);
        hecaiIconTwo.setVisibility(View.INVISIBLE);
        hecaiIconThree.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a one-shot animation from mipmaps dianzan1 to dianzan3 at 200 ms each (600 ms in
     * total). effectHandler message 0 hides the view after 2000 ms, so the last frame stays for
     * about 1.4 s.
     */
    public void playDianzanEffect() {
        effectView.setVisibility(View.VISIBLE);
        AnimationDrawable anim = new AnimationDrawable(); //利用代码生成的方式播放帧动画
        for (int i = 1; i <4; i++) { //依次加载帧图片
            int drawableId = getResources().getIdentifier("dianzan" + i, "mipmap", getPackageName());
            anim.addFrame(getResources().getDrawable(drawableId), 200);//添加帧
            // Posted once, on the last frame, so there is only one hide message for each tap.
            if (i == 3){
                effectHandler.sendEmptyMessageDelayed(0, 2000);
            }
        }
        anim.setOneShot(true);
        effectView.setBackgroundDrawable(anim);
        anim.start();//开始播放
    }

    /**
     * Same three-frame, 600 ms one-shot as the dianzan effect, built from the xinsui mipmaps and
     * hidden by the same 2000 ms message.
     */
    public void playXinsuiEffect() {
        effectView.setVisibility(View.VISIBLE);
        AnimationDrawable anim = new AnimationDrawable(); //利用代码生成的方式播放帧动画
        for (int i = 1; i < 4; i++) { //依次加载帧图片
            int drawableId = getResources().getIdentifier("xinsui" + i, "mipmap", getPackageName());
            anim.addFrame(getResources().getDrawable(drawableId), 200);//添加帧
            if (i == 3){
                effectHandler.sendEmptyMessageDelayed(0, 2000);
            }
        }
        anim.setOneShot(true);
        effectView.setBackgroundDrawable(anim);
        anim.start();//开始播放
    }

    /**
     * 播放器初始化
     */
    public void initPlayer() {
        // The reset lets the same player take a new URL, for example when replay content is chosen
        // from onActivityResult.
        try {
            mediaPlayer.reset();//播放器重置
            LivePlayDataBean playDataBean = DataCollector.getInstance().getLivePlayData();
            String programID = getIntent().getStringExtra("channelId");
            // A missing channelId extra is replaced by "?" so the comparison below cannot throw.
            if (programID == null) {
                programID = "?";
            }
            // When the channel differs from the one in the collector and a full-screen record is
            // open (state 1), the old record is closed with its elapsed time before the new stream
            // is set up.
            if (!(programID.equals(playDataBean.programID))) { //播放新节目
                if (DataCollector.defaultState == 1) {
                    //记录播放时长
                    playDataBean.avaiLen = System.currentTimeMillis() - playDataBean.beginTime;
                    //记录切换到的状态
                    playDataBean.fullScreen = 1;
                    //往接口发送数据
                    DataCollector.getInstance().endLiveDataCollect(playDataBean);
                }
            }
            // The state is set to 1 before preparing, so the prepared callback normally opens a
            // new full-screen record.
            DataCollector.defaultState = 1;
            Log.d("Debug", videoUrl + ">....");
            mediaPlayer.setDataSource(this, Uri.parse(videoUrl));//播放的地址
            surfaceHolder = surfaceView.getHolder();
            // The callback attaches the display in surfaceCreated; the check below covers a
            // surface that already exists, because surfaceCreated will not fire again for it.
            surfaceHolder.addCallback(new SurfaceCallback());//视频的视图SurfaceView添加回调监听
            if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            // Preparation is asynchronous. The prepared listener below does the rest: it hides
            // loading, shows the info bar for 5 s, configures the cache, starts playback, starts
            // the heartbeat and opens a record.
            mediaPlayer.prepareAsync();//异步准备
            //准备完成
            mediaPlayer.setOnPreparedListener(arg0 -> {
                hideLoading(); //隐藏加载布局
                infoLayout.setVisibility(View.VISIBLE);
                hideInfoHandler.sendEmptyMessageDelayed(1, 5000);//5s后隐藏切换信息
                playingUrl = videoUrl;
                currentUrl = videoUrl;
                configureCache();//配置播放器的缓存
                mediaPlayer.start();//开始播放视频
                LivePlayDataBean playDataBean1 = DataCollector.getInstance().getLivePlayData();
                DataCollector.getInstance().startSendHeartSkip(1, 1);
                // With state 1 a fresh record begins now with zero length. Otherwise a move record
                // is sent once, guarded by isSendMoveTime.
                if (DataCollector.defaultState == 1) { //如果是直播全屏播放,记录数据
                    playDataBean1.beginTime = System.currentTimeMillis();
                    playDataBean1.avaiLen = 0;
                    DataCollector.getInstance().startLiveDataCollect(playDataBean1);
                } else {
                   if (!playDataBean1.isSendMoveTime) {
                       playDataBean1.moveTime = PlayerConfig.formatDuration(mediaPlayer.getCurrentPosition());
                       DataCollector.getInstance().startLiveMoveDataCollect(playDataBean1);
                       playDataBean1.isSendMoveTime = true;
                   }
                }
                // Looping is set after start and is followed by a seek to seekPosition, so
                // playback first runs from wherever prepare left it.
                mediaPlayer.setLooping(true);//循环播放
                playStatusView.setImageResource(R.mipmap.icon_player_pause);
                onPlaybackIdle();
                controlsVisible = false;
                resetProgress();
                mediaPlayer.seekTo(seekPosition);
            });
        }catch (IOException e){
            e.printStackTrace();
        }
    }


    /**显示加载布局,加载圈圈转动*/
    public void showLoading() {
        // R.anim.videorotate spins the loading ring. The linear interpolator keeps its speed
        // steady, so repeats join without a visible slowdown.
        loadingLayout.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.videorotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            loadingSpinner.startAnimation(operatingAnim);
        }
    }

    /**隐藏加载布局,圈圈停止转动*/
    public void hideLoading() {
        // Clearing the animation stops the spin, so the hidden ring is not still animating.
        loadingSpinner.clearAnimation();
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 更新控件上显示的时间
     */
    public void updateTimeLabels() {
        // The end label shows the current clock time and the start label shows two hours earlier;
        // for example 14:30:00 gives a start of 12:30:00.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String end_time = sdf.format(new Date(System.currentTimeMillis()));
        endTimeView.setText(end_time);
        String start_time = sdf.format(new Date(System.currentTimeMillis() - totalDurationMs));
        startTimeView.setText(start_time);
    }

    /**
     * 返回窗口的时候播放
     */
    @Override
    protected void onResume() {
        // resumeTime is the start of the visible interval that onStop measures and reports with
        // recordPath.
        super.onResume();
        resumeTime = System.currentTimeMillis();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }


    /**
     * Called from the prepared callback, with an empty body.
     */
    private void onPlaybackIdle() {
    }


    /**
     * The first call starts the once-a-second progress ticker (message 1), posts the hide task and
     * marks the controls visible. A later call while the controls are visible only refreshes
     * lastTouchTime, which postpones the auto-hide.
     */
    private void startProgressUpdates() {
        if (controlsVisible) {
            lastTouchTime = System.currentTimeMillis();
            return;
        } else {
            lastTouchTime = System.currentTimeMillis();
            progressHandler.sendEmptyMessage(1);
        }
        uiHandler.post(hideControlsTask);
        controlsVisible = true;
    }


    /**
     * Runs once a second on uiHandler and hides the controls when 5000 ms or more have passed
     * since lastTouchTime; for example, a last touch at t = 0 hides them on the check at t ≥ 5000.
     */
    class HideControlsTask implements Runnable {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            long lastTouchDiff = now - lastTouchTime;
            Log.d(logTag, lastTouchDiff + "");
            if (lastTouchDiff >= 5000) {
                hideControls();
            }
            uiHandler.postDelayed(this, 1000);
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // For the two buttons, focus scales them up or down. For the play button it shows or hides
        // its background, and for the seek bar it shows or hides the time label.
        switch (v.getId()) {
            case R.id.play_status:
                if (hasFocus) {
                    playBgView.setVisibility(View.VISIBLE);
                } else {
                    playBgView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.seekbar:
                if (hasFocus) {
                    currentTimeView.setVisibility(View.VISIBLE);
                } else {
                    currentTimeView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.huikan:
                if (hasFocus) {
                    ViewScaleAnimator.getInstance().scaleUpLarge(replayText);
                } else {
                    ViewScaleAnimator.getInstance().scaleDownLarge(replayText);
                }
                break;
            case R.id.danmutext:
                if (hasFocus) {
                    ViewScaleAnimator.getInstance().scaleUpLarge(danmuTextView);
                } else {
                    ViewScaleAnimator.getInstance().scaleDownLarge(danmuTextView);
                }
                break;
        }
    }

    /**
     * 隐藏工具栏
     */
    private void hideControls() {
        //隐藏控制栏
        mediaControlLayout.setVisibility(View.INVISIBLE);
        //蒙版
        bgMaskView.setVisibility(View.INVISIBLE);
        // Removes the hide task, stops the progress ticker with message 2 and clears
        // controlsVisible, so the next arrow or info key shows the bar and restarts both.
        uiHandler.removeCallbacks(hideControlsTask);
        //停止进度更新
        progressHandler.sendEmptyMessage(2);
        controlsVisible = false;
    }


    /**
     * Any click counts as activity and postpones the auto-hide of the controls.
     */
    @Override
    public void onClick(View v) {
        lastTouchTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.huikan : //回看按钮
                Log.d("Debug", "3333333333");
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), LiveBackPopActivity.class);
                // Request code 5 makes onActivityResult treat the returned "change01" URL as new
                // replay content to play.
                startActivityForResult(intent, 5);
                break;
            case R.id.danmutext : //弹幕按钮
                // Switches the label between the open and close strings and does nothing if the
                // text matches neither; it only changes the label, not the danmaku view.
                if (danmuTextView.getText().equals(getString(R.string.guanbidanmu))) {
                    danmuTextView.setText(getString(R.string.dakaidanmu));
                } else if (danmuTextView.getText().equals(getString(R.string.dakaidanmu))) {
                    danmuTextView.setText(getString(R.string.guanbidanmu));
                }
                // An operation event with code "4" for the channel is logged only in test mode; a
                // failure there is caught so the click still finishes.
                if (AppConfig.testMode) {
                    Log.d("DataCollect", "makepoint start by Sam Lee");
                    try {
                        //打点
                        RHLogger.getInstance().operation("channel:" + channelId, "4");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("DataCollect", "makepoint end by Sam Lee");
                }
                break;
            case R.id.dianzan : //点赞按钮
                Log.d("Debug", "5555555555");
                playDianzanEffect();
                break;
            case R.id.hecai : //合彩按钮
                Log.d("Debug", "44444444");
                playHecaiEffect();
                break;
            case R.id.xinsui : //心碎按钮
                Log.d("Debug", "66666666");
                playXinsuiEffect();
                break;
        }
    }


    /**
     * Posted 5000 ms after prepare, with message 1, to hide the info bar; any message hides it.
     */
    private Handler hideInfoHandler = new Handler() {
        public void handleMessage(Message message) {
            infoLayout.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Runs on the main thread for each tick of the timer task. For example, 45,000 ms stored plus
     * 20,000 ms this session gives 65,000 ms, which is over 60,000, so playback pauses for
     * ordering.
     */
    private Handler watchTimeHandler = new Handler() {
        public void handleMessage(Message message) {
            sessionMs = System.currentTimeMillis() - startTimeMs;
            watchedMs = prevWatchedMs + sessionMs; //总时间
            if (watchedMs > maxWatchMs) {
                pauseForOrder();
            }
        }
    };

    /**
     * Does nothing unless the player is playing. Otherwise it closes an open full-screen record
     * (state 1 to -1), pauses the heartbeat and the player, cancels the watch timer and opens the
     * order screen with request code 0, so any result with data finishes this activity.
     */
    public void pauseForOrder() {
        //确保点击播放才暂停
        if (mediaPlayer.isPlaying()) {
            playStatusView.setImageResource(R.mipmap.icon_player_play);
            LivePlayDataBean playDataBean = DataCollector.getInstance().getLivePlayData();
            if (DataCollector.defaultState == 1) { //如果是直播全屏播放,记录数据
                //记录播放时长
                playDataBean.avaiLen = System.currentTimeMillis() - playDataBean.beginTime;
                //记录切换到的状态
                playDataBean.fullScreen = 1;
                //往接口发送数据
                DataCollector.getInstance().endLiveDataCollect(playDataBean);
                DataCollector.defaultState = -1;
            }
            playDataBean.beginTime = 0;
            DataCollector.getInstance().setHeartSkipPaused(true);
            mediaPlayer.pause();
            watchTimer.cancel();
            startActivityForResult(new Intent(getApplicationContext(), OrderActivity.class), 0); //订购界面
        }
    }


    /**
     * Message 1 updates the labels and bar and then sends itself again after 1000 ms, a loop that
     * lasts until message 2 removes pending ticks. For example, a position of 3,600,000 ms over
     * the 7,200,000 ms window gives progress 500 of 1000.
     */
    private Handler progressHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    progressRunning = true;
                    Message videoMsg = obtainMessage(1);
                    float currentPosition = mediaPlayer.getCurrentPosition();
                    updateTimeLabels();//更新控件上的时间
                    progressBar.setProgress((int) (currentPosition / totalDurationMs * maxProgress));
                    currentTimeView.setText(PlayerConfig.formatDuration((int) currentPosition));
                    sendMessageDelayed(videoMsg, 1000);
                    break;
                case 2:
                    progressRunning = false;
                    removeMessages(1);
                    removeMessages(2);
                    break;
            }
        }
    };

    /**
     * Message 0 prepares the player. Message 1 cycles the loading text through its three strings.
     * Message 3 hides the guide page.
     */
    private Handler loadingHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0 :
                    Log.d("Debug", "initPlayer");
                    initPlayer();
                    break;
                case 1 :
                    // The text only moves forward if it matches one of the three strings; any
                    // other text is left as it is.
                    if (loadingText.getText().equals(getString(R.string.jiazai))) {
                        loadingText.setText(getString(R.string.jiazai1));
                    } else if (loadingText.getText().equals(getString(R.string.jiazai1))) {
                        loadingText.setText(getString(R.string.jiazai2));
                    } else if (loadingText.getText().equals(getString(R.string.jiazai2))) {
                        loadingText.setText(getString(R.string.jiazai));
                    }
                    if (guideLoading) {
                        loadingHandler.sendEmptyMessageDelayed(0, 300);
                    }
                    break ;
                case 3 :
                    guideLayout.setVisibility(View.INVISIBLE);
                    break ;
            }
        }
    };

    /**
     * Message 0 ends a frame effect. Message 1 is the hecai blink, which swaps states every 300 ms
     * and stops on the first check more than 3000 ms after the start, near the 3300 ms tick.
     */
    private Handler effectHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0 :
                    effectView.clearAnimation();
                    effectView.setVisibility(View.INVISIBLE);
                    break;
                case 1 :
                    if (hecaiIconTwo.getVisibility() == View.VISIBLE) {
                        showHecaiStateOne();
                    } else {
                        showHecaiStateTwo();
                    }
                    hecaiLastTime = System.currentTimeMillis();
                    // The next tick is queued before the limit is checked, so when the limit is
                    // hit the removeMessages below has to cancel it.
                    effectHandler.sendEmptyMessageDelayed(1, 300);
                    if (hecaiLastTime - hecaiStartTime > 3000) {
                        hideHecaiPanel();
                        effectHandler.removeMessages(1);
                    }
                    break;
            }
        }
    };


    /**
     * Runs on the Timer's background thread, so it only posts message 1 to watchTimeHandler, which
     * touches the views and player on the main thread.
     */
    TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            watchTimeHandler.sendMessage(msg);
        }
    };


    /**
     * Resets the bar to 0 of 1000 and computes marginScale as 695 dp in pixels divided by 1000.
     * For example, if 695 dp is 1390 px the scale is 1.39 px per progress unit.
     */
    public void resetProgress() {
        updateTimeLabels();//更新控件上的时间
        currentTimeView.setText(startTimeString);
        // With the defaults "00:00:00" and "01:23:21" this gives 3600 + 23·60 + 21 = 5001 seconds.
        durationSeconds = diffSeconds(startTimeString, endTimeString);
        progressBar.setEnabled(true);
        progressBar.setMax(maxProgress);
        progressBar.setProgress(0);
        marginScale = (float) DisplayUtil.dpToPxInt(695) / (float) 1000;
    }


    /**
     * Both strings must be in H:M:S form with numeric parts, or the split or parse fails. Each
     * part is subtracted separately, so the result is negative when the end comes before the
     * start.
     */
    private static int diffSeconds(String startTime, String endTime) {
        String[] a = startTime.split(":");
        String[] b = endTime.split(":");
        int aHour = Integer.valueOf(a[0]);
        int aMinute = Integer.valueOf(a[1]);
        int aSecond = Integer.valueOf(a[2]);
        int bHour = Integer.valueOf(b[0]);
        int bMinute = Integer.valueOf(b[1]);
        int bSecond = Integer.valueOf(b[2]);
        return (bHour - aHour) * 3600 + (bMinute - aMinute) * 60 + (bSecond - aSecond);
    }


    /**
     * 控制方向键移动的的监听播放
     */
    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        //SeekBar进度变化时的回调接口。
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            //进度变化时的回调函数
            if (fromUser) {
                //判断是否是用户触发的进度的改变
                lastTouchTime = System.currentTimeMillis();
                // Scales the bar position to the media duration; for example, progress 250 of 1000
                // with a 400,000 ms duration seeks to 100,000 ms.
                mediaPlayer.seekTo((int)((double)progress * 1.0 / (double) seekBar.getMax() * mediaPlayer.getDuration()));
            }
            //改变开始的时间Text
            timeLayoutParams.leftMargin = (int)(progress * marginScale) + 10;
            // The label moves on every change, including the ticker's updates, so it follows the
            // thumb; for example, progress 500 at 1.39 px per unit gives a left margin of 705 px.
            currentTimeView.setLayoutParams(timeLayoutParams);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //开始拖动
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //停止拖动
        }
    }


    /**
     * Only results with data are handled. Request 0 (the order or recommendation screens) finishes
     * this activity. Request 5 replaces videoUrl and prepares the new URL 1000 ms after the
     * loading animation appears.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String changeUrl = data.getStringExtra("change01");
            Log.d("Debug", changeUrl + ".....");
            // An empty URL returns before the switch. A missing extra throws inside the try and is
            // caught, so the switch still runs, and in case 5 the null check then skips the
            // reload.
            try {
                if (changeUrl.equals("")) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (requestCode) {
                case 0 :
                    finish();
                    break;
                case 5 : //回看popview
                    if (changeUrl != null) {
                        videoUrl = changeUrl;
                        Log.d("Debug", videoUrl + "........");
                        loadingLayout.setVisibility(View.VISIBLE);
                        showLoading();
                        loadingHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    }

    /**
     * A visible guide takes the first key press and hides itself. Otherwise: back or escape
     * resumes a paused player, or hides the controls, or opens the recommendation screen; volume
     * keys go to the base class; info and left/right arrows show the controls before the switch
     * below is reached.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (guideLayout.getVisibility() == View.VISIBLE) {
            guideLayout.setVisibility(View.INVISIBLE);
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                // Resuming here hides the controls, clears the heartbeat pause and sends a move
                // record once if none was sent since the last pause.
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaControlLayout.setVisibility(View.INVISIBLE);
                    bgMaskView.setVisibility(View.INVISIBLE);
                    uiHandler.removeCallbacks(hideControlsTask);
                    progressHandler.sendEmptyMessage(2);
                    controlsVisible = false;
                    DataCollector.getInstance().setHeartSkipPaused(false);
                    mediaPlayer.start();
                    LivePlayDataBean programData = DataCollector.getInstance().getLivePlayData();
                    if (! programData.isSendMoveTime) {
                        programData.moveTime = PlayerConfig.formatDuration(mediaPlayer.getCurrentPosition());
                        DataCollector.getInstance().startLiveMoveDataCollect(programData);
                        programData.isSendMoveTime = true;
                    }
                    playStatusView.setImageResource(R.mipmap.icon_player_pause);
                    return true;
                } else if (controlsVisible) {
                    hideControls();
                    return true;
                } else {
                    Intent intent = new Intent(getApplicationContext(), LiveRecommedActivity.class); //跳转到推荐页
                    startActivityForResult(intent, 0);
                }
                // Reached only after the recommendation screen is opened, so the base class also
                // gets the back or escape key.
                return super.onKeyDown(keyCode, event);
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                return super.onKeyDown(keyCode, event);
            } else if (keyCode == KeyEvent.KEYCODE_INFO || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                mediaControlLayout.setVisibility(View.VISIBLE);
                bgMaskView.setVisibility(View.VISIBLE);
                startProgressUpdates();
            }

            // Key code 8 shows a special gift pop-up and a web view overlay loaded from an asset.
            // The overlay is hidden, blanked and its history cleared after 10,000 ms.
            switch (keyCode) {
                case 8 :
                    gmpvCar.showSpecialGift("李四李四", 8000);
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl("file:///android_asset/car/car.html");
                    getWindow().getDecorView().postDelayed(() -> {
                        webView.setVisibility(View.INVISIBLE);
                        webView.loadUrl("about:blank");
                        webView.clearHistory();
                    }, 10*1000);
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Center or enter toggles play only while the progress ticker runs, that is,
                    // while the controls are shown; otherwise it opens the live pop-up screen.
                    if (progressRunning && mediaPlayer != null) {
                        lastTouchTime = System.currentTimeMillis();
                        // When pausing, the auto-hide task is removed so the bar stays visible;
                        // when resuming, controlsVisible is cleared first so startProgressUpdates
                        // restarts the ticker and the hide task.
                        if (mediaPlayer.isPlaying()) {
                            uiHandler.removeCallbacks(hideControlsTask);
                        } else {
                            controlsVisible = false;
                            startProgressUpdates();
                        }
                        togglePlayPause();
                    } else {
                        LivePopActivity.start(this, false);
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    finish();
                    break;
            }
            // Every key that reaches the switch returns false, including those handled above it.
            return false;
        }
    }

    /**
     * 点击暂停或播放按钮
     */
    private void togglePlayPause() {
        // While PlayerConfig.verbose is set, the toggle first waits one second on the calling
        // thread and then clears the flag, so only the first toggle after it is set waits.
        if (PlayerConfig.verbose) {
            try {
                Thread.sleep(1000);
                PlayerConfig.verbose = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Pausing closes an open full-screen record and moves the state from 1 to 2, so the next
        // resume sends one move record. beginTime is cleared and the heartbeat paused in either
        // case.
        if (mediaPlayer.isPlaying()) {
            playStatusView.setImageResource(R.mipmap.icon_player_play);
            LivePlayDataBean playDataBean = DataCollector.getInstance().getLivePlayData();
            if (DataCollector.defaultState == 1) { //点击时直播全屏播放,记录数据
                playDataBean.avaiLen = System.currentTimeMillis() - playDataBean.beginTime;
                playDataBean.fullScreen = 1;
                DataCollector.getInstance().endLiveDataCollect(playDataBean);
                DataCollector.defaultState = 2;
                playDataBean.isSendMoveTime = false;
            }
            playDataBean.beginTime = 0;
            DataCollector.getInstance().setHeartSkipPaused(true);
            mediaPlayer.pause();
        } else {
            // On resume a move record is sent only in state 2 and only once, guarded by
            // isSendMoveTime; the heartbeat restarts every time.
            if (mediaPlayer != null) {
                playStatusView.setImageResource(R.mipmap.icon_player_pause);
                mediaPlayer.start();
                LivePlayDataBean playDataBean = DataCollector.getInstance().getLivePlayData();
                if (DataCollector.defaultState == 2) { //点击后直播全屏状态暂停播放,记录数据
                    if (! playDataBean.isSendMoveTime){
                        playDataBean.moveTime = PlayerConfig.formatDuration(mediaPlayer.getCurrentPosition());
                        DataCollector.getInstance().startLiveMoveDataCollect(playDataBean);
                        playDataBean.isSendMoveTime = true;
                    }
                }
                DataCollector.getInstance().startSendHeartSkip(1, 1);
            }
        }
    }

    /**
     * 按当前文件时长配置MediaPlayer缓存参数
     */
    private void configureCache() {
        // Durations are bucketed in seconds; for example, 300 s falls below 10·60 and gives buffer
        // 1, seek 1, retry 2. A zero or negative duration falls into the first bucket.
        int durationSeconds = mediaPlayer.getDuration() / 1000;
        if (durationSeconds < 120) {
            watchHistoryDb.setBufferSeconds(1);
            watchHistoryDb.setSeekSeconds(1);
            watchHistoryDb.setRetrySeconds(1);
        } else if (durationSeconds < 10*60) {
            watchHistoryDb.setBufferSeconds(1);
            watchHistoryDb.setSeekSeconds(1);
            watchHistoryDb.setRetrySeconds(2);
        } else if (durationSeconds < 30*60){ // less than 30 minutes
            watchHistoryDb.setBufferSeconds(5);
            watchHistoryDb.setSeekSeconds(5);
            watchHistoryDb.setRetrySeconds(5);
        } else {
            watchHistoryDb.setBufferSeconds(5);
            watchHistoryDb.setSeekSeconds(5);
            watchHistoryDb.setRetrySeconds(10);
        }
    }


    /**
     * 播放界面停止的时候
     */
    @Override
    protected void onStop() {
        // Reports the time visible since the last onResume, releases the danmaku view, stops
        // pending progress ticks and cancels the watch timer if one was created.
        super.onStop();
        pauseTime = System.currentTimeMillis();
        long timeOffset = pauseTime - resumeTime;
        DataCollector.getInstance().recordPath("player", pageKey, timeOffset);
        //释放弹幕
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        //结束VideoProgreee
        progressHandler.removeMessages(1);
        progressHandler.removeMessages(2);
        if (watchTimer != null) {
            watchTimer.cancel();
        }
    }

    /**
     * In state 2 a final record is sent. The heartbeat then stops, the state goes to -1 and the
     * player is stopped, released and set to null. When trackWatchTime is false, this session's
     * time is saved under the video URL.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        DataCollector.getInstance().removePath("player");
        if (mediaPlayer != null) {
            if (DataCollector.defaultState == 2) { //退出时为全屏暂停状态,记录数据
                LivePlayDataBean playDataBean = DataCollector.getInstance().getLivePlayData();
                //记录播放时长
                playDataBean.avaiLen = System.currentTimeMillis() - playDataBean.beginTime;
                //记录切换到的状态
                playDataBean.fullScreen = 1;
                //往接口发送数据
                DataCollector.getInstance().endLiveDataCollect(playDataBean);
            }
            DataCollector.getInstance().stopSendHeartSkip();
            DataCollector.defaultState = -1;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        Log.d("Debug", "onDestroy");
        if (trackWatchTime == false) {
            SharedPreferences sessionPrefs = getSharedPreferences("LiveTotalWatchTime", android.content.Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sessionPrefs.edit();
            ed.putLong(videoUrl, System.currentTimeMillis() - startTimeMs);
            ed.commit();
        }
    }


    /**
     * surfaceCreated attaches the player's display when the surface becomes ready after initPlayer
     * has run. The other two callbacks only log or are empty.
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.d("Debug", "surfaceCreated...................");
            mediaPlayer.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d("Debug", "surfaceDestroyed.......");
        }
    }
}
