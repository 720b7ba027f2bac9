/*
 * Shows one navigation column as a screen of template rows: it fetches the column's templates,
 * reshapes them into per-row slot lists for MainAdapter, and may embed a preview video window over
 * the first row. Video start-up runs from loadTemplates (or the channel lookup answered in
 * onSuccess) through authorizeVideo, optionally after refreshTokenThenAuthorize, into
 * scheduleVideoPlay, whose delayed message on playHandler hands a lazily created MediaPlayer to
 * MediaControlView. Item clicks go through jumpTo, which chooses the next activity from the jump
 * type and source type and usually releases the player first. The fields mediaPlayer, videoUrl,
 * mediaReady, hasVideo and the scroll offsets are shared across handlers, listeners and lifecycle
 * callbacks on the main thread. A clock refreshed by ACTION_TIME_TICK and a bound MusicService
 * that drives the mini music indicator complete the header.
 */
package com.evdanor.ixdelin.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.MainAdapter;
import com.evdanor.ixdelin.common.event.NoticeState;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.AuthVideoBean;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.LivePlayDataBean;
import com.evdanor.ixdelin.entity.MusicBean;
import com.evdanor.ixdelin.entity.NavMenuBean;
import com.evdanor.ixdelin.entity.RefreshTokenBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.evdanor.ixdelin.entity.TestBean;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.evdanor.ixdelin.entity.request.AuthVideoReq;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.PlayerConfig;
import com.evdanor.ixdelin.service.DownApkService;
import com.evdanor.ixdelin.service.MusicService;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ApkDownloader;
import com.ixdelin.util.AuthUtils;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.MusicPlayerListener;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.TemplateHolder;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.BaseTemplate;
import com.evdanor.ixdelin.view.HeadLiveView;
import com.evdanor.ixdelin.view.HeadSelectView;
import com.evdanor.ixdelin.view.MarqueeText;
import com.evdanor.ixdelin.view.MediaControlView;
import com.evdanor.ixdelin.view.MusicPlayView;
import com.evdanor.ixdelin.view.ScaleRelative;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.tvrecyclerview.MainFragmentRV;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ServiceConnection so that bindService in initViews delivers the MusicService binder
 * here. The activity itself is also passed as the result listener in loadChannelInfo, so channel
 * lookups come back through onSuccess(Object).
 */
public class TotalDetailActivity extends BaseActivity implements ServiceConnection {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_total_detail;
    }

    private MediaPlayer mediaPlayer;
    /**
     * Created during activity construction without an explicit Looper, so it runs on the thread
     * that built the activity. It handles four message codes: 10 hands a URL to the player, 30
     * re-runs authorization, 98 replays the current URL, and 4 starts a prepared player. Returning
     * true marks every message as handled, including unknown codes.
     */
    private Handler playHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                // Posted by scheduleVideoPlay with a Bundle holding "url" and "isPlay". The
                // MediaPlayer is created on first use. It reaches MediaControlView only while
                // mediaReady is true, so clearing that flag before the delay expires makes the
                // request do nothing.
                case 10:
                    Bundle bundle = (Bundle) message.obj;
                    if (bundle != null) {
                        final String url1 = bundle.getString("url");
                        final boolean isPlay = bundle.getBoolean("isPlay");
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                        }
                        // The two branches differ only in the final flag passed to setPlayer,
                        // which carries the requested isPlay value. Both branches reapply
                        // mediaMode first so that the view sees the mode stored by the latest
                        // scheduleVideoPlay call.
                        if (mediaReady) {
                            if (isPlay) {
                                mediaControlView.setMode(mediaMode);
                                mediaControlView.setPlayer(mediaPlayer, url1, jumpValue, true);
                            } else {
                                mediaControlView.setMode(mediaMode);
                                mediaControlView.setPlayer(mediaPlayer, url1, jumpValue, false);
                            }
                        }
                    }
                    break;
                // Re-authorizes the code that authorizeVideo last stored in pendingMediaCode, so
                // this message needs no payload of its own.
                case 30:
                    authorizeVideo(pendingMediaCode);
                    break;
                case 98: // 使用当前视频地址重新播放
                    playFallbackUrl();
                    break;
                // Posted two seconds after resumePlayback finds an existing player. The isPlaying
                // check means a repeated message does not restart playback that is already
                // running.
                case 4:
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        mediaControlView.setJiazaiLayoutVisible(false);
                        //判断获取的是否为哪个状态
                        LivePlayDataBean livePlayData = DataCollector.getInstance().getLivePlayData();
                        // Reporting only happens when DataCollector already holds live play data.
                        // Without it, the player still starts but no statistics or heartbeats are
                        // sent.
                        if (livePlayData != null) {
                            // State 2 is set by pausePlayback, which also clears isSendMoveTime.
                            // The resume position is therefore reported at most once per
                            // pause/resume cycle: after the first send, the flag stays true until
                            // the next pause.
                            if (DataCollector.defaultState == 2) {
                                if (!livePlayData.isSendMoveTime) {
                                    livePlayData.moveTime = PlayerConfig.formatDuration(mediaPlayer.getCurrentPosition());
                                    livePlayData.fullScreen = 0;
                                    DataCollector.getInstance().startLiveMoveDataCollect(livePlayData);
                                    livePlayData.isSendMoveTime = true;
                                }
                            }
                            //播放开始，发送心跳
                            boolean panelIsshow = mediaControlView.getFullSceen();
                            // The heartbeat's full-screen argument is 1 when MediaControlView
                            // reports full screen and 0 otherwise.
                            int fullScreen = 0;
                            if (panelIsshow) {
                                fullScreen = 1;
                            }
                            DataCollector.getInstance().startSendHeartSkip(1, fullScreen);
                        }
                    }
                    break;
            }
            return true;
        }
    });
    @BindView(R.id.main_logo_1)
    ImageView mainLogo1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.im_search)
    ImageView ivSearch;
    @BindView(R.id.im_user)
    ImageView ivUser;
    @BindView(R.id.system_time)
    TextView systemTime;
    @BindView(R.id.tip)
    MarqueeText tip;
    @BindView(R.id.tip_layout)
    ScaleRelative tipLayout;
    @BindView(R.id.rcv_content)
    MainFragmentRV rcvContent;
    @BindView(R.id.sl_root)
    TVStateLayout slRoot;
    /**
     * Built only when loadTemplates succeeds, and replaced on every later success. onResume and
     * onActivityResult check it for null before looking up row 0.
     */
    private MainFragmentRV.MyLayoutManager layoutManager;
    // 媒体播放控制
    private String firstTemplateCode;
    @BindView(R.id.mpv_view)
    MusicPlayView mpvView;
    @BindView(R.id.mediaControlView)
    MediaControlView mediaControlView;
    @BindView(R.id.mediaFramLayout)
    RelativeLayout mediaFramLayout;
    /**
     * These four fields hold the small video window's bounds in pixels, as last applied by
     * setMediaControlBounds. setFullScreenMode(false, …) reads them to restore the window after
     * full screen.
     */
    private int mediaLeftMargin;
    private int mediaTopMargin;
    private int mediaWidth;
    private int mediaHeight;
    /**
     * Holds the jumpValue of the first item in the first template row that qualified as a video.
     * The playHandler passes it to MediaControlView.setPlayer.
     */
    private String jumpValue;
    /**
     * Stored by each scheduleVideoPlay call. removeMediaControl stops the heart task only when
     * this is 0.
     */
    private int mediaMode = 0;
    /**
     * The RxBus subscription is created in every onResume and released in the matching onPause, so
     * at most one is active at a time.
     */
    private Subscription subscription;

    /**
     * Set when selecting row 1 pauses the video. The scroll listener resumes playback only when
     * this is set and the list has settled back on row 0, then clears it.
     */
    private boolean pendingScroll = false;
    /**
     * The row the list last settled on. The scroll listener compares it with targetPosition to
     * decide whether to add or subtract a row height from scrollOffset.
     */
    private int lastScrollPosition = 0;
    /**
     * A click on row 0 at this item position, while hasVideo is set, is treated as a click on the
     * embedded video window rather than as a normal item.
     */
    private int selectedTemplatePosition = 0;

    /**
     * Gate checked by playHandler message 10. setMediaReady writes it.
     */
    private boolean mediaReady;
    /**
     * Set once any template below 120 has a first item that switches video on with jump type 1, 4
     * or 5. It gates focus restoring, pausing on scroll, the video-window click and the cleanup in
     * releaseResources.
     */
    private boolean hasVideo;
    /**
     * The URL most recently handed to the player path. authorizeVideo resets it at the start of
     * each authorization and sets it again on success. onSuccess and loadTemplates can also set it
     * for direct playback.
     */
    private String videoUrl;
    /**
     * Tracks whether the video window currently fills the screen. onKeyDown reads it to decide
     * what BACK does.
     */
    private boolean fullScreen = false;
    /**
     * Remembers the content code of the last authorization so that playHandler message 30 can
     * repeat it.
     */
    private String pendingMediaCode = "";
    /**
     * Handles messages 0 (show the video view), 1 (lay out the view for the first template and
     * show loading), 2 (restore focus) and 4 (resume playback).
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Once rcvContent is null, delayed messages that arrive later are dropped instead of
            // touching views.
            if (rcvContent == null) return true;
            switch (message.what) {
                case 0:
                    setMediaControlVisible(true);
                    break;
                case 1:
                    layoutMediaForTemplate(firstTemplateCode);
                    mediaControlView.setJiazaiLayoutVisible(true);
                    break;
                case 2:
                    // Focuses the child that findTemplateView maps for the first template code.
                    // For codes it does not map, focus goes to the list as a whole.
                    View view = findTemplateView(firstTemplateCode);
                    if (view != null) {
                        view.requestFocus();
                    } else {
                        rcvContent.requestFocus();
                    }
                    break;
                case 4:
                    resumePlayback();
                    break;
            }

            return true;
        }
    });
    /**
     * Counts preview videos started from loadTemplates or onSuccess. Only the first qualifying
     * template starts playback, because later ones find this above zero.
     */
    private int jumpCount = 0;
    private NavMenuBean.AllNavSetBean navSetBean;
    private List<TestBean> templateBeans;
    private MainAdapter adapter;
    private MusicService.MusicBinder musicBinder;
    /**
     * Mirrors MusicService playback into the mpvView indicator. Play and track changes make it
     * show as playing, pause shows it as paused, and stop hides it with INVISIBLE so that it keeps
     * its layout space. Seek, progress, buffer and error events are ignored.
     */
    private MusicPlayerListener musicListener = new MusicPlayerListener() {
        @Override
        public void onPlay() {
            if (mpvView.getVisibility() != View.VISIBLE) {
                mpvView.setVisibility(View.VISIBLE);
            }
            mpvView.setIsPlaying(true);
        }

        @Override
        public void onSeek(int progress) {

        }

        @Override
        public void onTrackChanged(MusicBean playingItem, int index) {
            mpvView.setIsPlaying(true);
            mpvView.setSongName(playingItem.name);
        }

        @Override
        public void onPause() {
            mpvView.setIsPlaying(false);
        }

        @Override
        public void onStop() {
            mpvView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onProgress(long currentTime, long totalTime) {

        }

        @Override
        public void onBuffer(int percent) {

        }

        @Override
        public void onError(int mode) {

        }
    };
    /**
     * Column id of the last clicked BaseTemplateBean, falling back to navSetBean.ID when the bean
     * has none. It is passed on to every activity that jumpTo starts.
     */
    private String currentColumnId;
    private String columnId;
    private String columnType;
    /**
     * The parsed template code of the clicked row. It decides which set list is remembered in
     * selectedInfoList and whether jumpTo remaps clickInfoIndex for code 108.
     */
    private int clickTemplateCode;
    /**
     * The item position from the last click. It is forwarded as the starting index to
     * VodVideoPlayActivity for source types 1 and 7.
     */
    private int clickInfoIndex = 0;
    private NavMenuBean.BaseBean baseBean;
    /**
     * Accumulated vertical scroll in pixels, built from measured row heights by scrollListener.
     * Clicks add it to the on-screen y so that currentY is measured from the top of the content.
     */
    private int scrollOffset = 0;
    private int itemHeight = 0;
    /**
     * Only the first measured height of each adapter position is kept. Later selections of the
     * same row do not overwrite it.
     */
    private Map<Integer, Integer> itemHeights = new HashMap<>();
    private int currentY;
    /**
     * Orange-highlighted tip texts built in initViews. updateTip1 and updateTip2 choose between
     * them.
     */
    SpannableString tip1Text;
    SpannableString tip2Text;
    @BindView(R.id.tip1)
    TextView tip1;
    @BindView(R.id.tip2)
    TextView tip2;
    /**
     * The item list of the set behind the last click. It is handed to TemplateHolder and to
     * MediaControlView.setVodBean.
     */
    List<BaseTemplateBean> selectedInfoList;
    /**
     * Set from the selection callback's flag. The scroll listener resumes video only while it is
     * true.
     */
    public boolean itemSelected;
    public int targetPosition;
    private String captionColor;
    private String backBarColor;
    private String mainTitleColor;
    private String subTitleColor;
    /**
     * Records which header control (0 search, 1 user, 2 tip box) last changed focus, whether it
     * gained or lost focus.
     */
    private int focusedIndex;

    /**
     * Reads the two extras that launch supplies, resolves text colors, fills the header, and
     * starts the template request. It then registers the clock receiver and binds MusicService.
     * Both extras must be present and carry WordsStyle, because they are dereferenced immediately.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        navSetBean = (NavMenuBean.AllNavSetBean) getIntent().getSerializableExtra("bean");
        baseBean = (NavMenuBean.BaseBean) getIntent().getSerializableExtra("baseBean");

        // Each of the four colors prefers the column's own WordsStyle and falls back to baseBean's
        // when the column value is empty. This check is repeated for caption, back bar, main title
        // and subtitle colors.
        if (TextUtils.isEmpty(navSetBean.WordsStyle.CaptionColor)) {
            captionColor = baseBean.WordsStyle.CaptionColor;
        } else {
            captionColor = navSetBean.WordsStyle.CaptionColor;
        }

        if (TextUtils.isEmpty(navSetBean.WordsStyle.BackBarColor)) {
            backBarColor = baseBean.WordsStyle.BackBarColor;  // 各导航的背景框字体颜色
        } else {
            backBarColor = navSetBean.WordsStyle.BackBarColor;  // 各导航的背景框字体颜色
        }

        if (TextUtils.isEmpty(navSetBean.WordsStyle.MainTitleColor)) {
            mainTitleColor = baseBean.WordsStyle.MainTitleColor;
        } else {
            mainTitleColor = navSetBean.WordsStyle.MainTitleColor;
        }

        if (TextUtils.isEmpty(navSetBean.WordsStyle.SubTitleColor)) {
            subTitleColor = baseBean.WordsStyle.SubTitleColor;
        } else {
            subTitleColor = navSetBean.WordsStyle.SubTitleColor;
        }

        columnId = navSetBean.ID;
        columnType = navSetBean.ColumnType;
        title.setText(navSetBean.Name);
        // The span end is exclusive, so range 2..4 colors the characters at indices 2 and 3. The
        // resource string must be at least 4 characters long or setSpan throws.
        tip1Text = new SpannableString(getResources().getString(R.string.livetip));
        tip1Text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOrange)), 2,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip1.setText(tip1Text);
        // Here range 1..3 colors the characters at indices 1 and 2 of the second tip string.
        tip2Text = new SpannableString(getResources().getString(R.string.livetip1));
        tip2Text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOrange)), 1,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip2.setText(tip1Text);

        if (navSetBean == null) {
            throw new RuntimeException("数据异常，启动TotalDetailActivity时，必须传入有效的参数！see {@link TotalDetailActivity#launch}");
        }

        // templateBeans starts empty here, and loadTemplates only appends to it.
        templateBeans = new ArrayList<>();
        adapter = new MainAdapter(this, false);
        bindCustomStyles();
        // Requests the templates for navSetBean.Model.Level1 with an empty template-code list.
        loadTemplates(new ArrayList<Integer>());

        // The receiver is unregistered and the service unbound in releaseResources, so the two
        // calls stay paired over the activity's lifetime.
        registerTimeReceiver();
        bindService(new Intent(this, MusicService.class), this, BIND_AUTO_CREATE);

    }

    /**
     * Each resume does three things. It subscribes to NoticeState events so that focus returns to
     * the video template 30 ms after a notice. It restarts playback if the player was released
     * while the video view stayed visible, for example after jumpTo launched another screen. It
     * reloads play history when row 0 is a HeadSelectView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        subscription = RxBus.getInstance().toObservable(NoticeState.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noticeState -> {
                    if (hasVideo) {  // 存在视频模版时恢复焦点
                        uiHandler.sendEmptyMessageDelayed(2,30);
                    }
                });

        // A null mediaPlayer with a visible view means releasePlayer ran without the view being
        // hidden, so playback is scheduled again from videoUrl.
        if (mediaPlayer == null && mediaControlView != null) {
            if (mediaControlView.getVisibility() == View.VISIBLE) {
                scheduleVideoPlay(mediaMode, videoUrl, true);
            }
        }
        if (layoutManager != null) {
            // Casts the row-0 view to BaseTemplate, so every row view must extend it.
            BaseTemplate view = (BaseTemplate) layoutManager.findViewByPosition(0);
            if (view != null) {
                if (view instanceof HeadSelectView) {
                    HeadSelectView view2 = (HeadSelectView) view;
                    view2.loadHistory();         // 加载播放记录
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the subscription made in onResume. onPause assumes onResume has already run and
        // set the field.
        subscription.unsubscribe();
    }

    /**
     * Each header control opens its own activity: search, personal centre, or the order centre for
     * the tip box.
     */
    @OnClick({R.id.im_search, R.id.im_user, R.id.tip_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_search:
                startActivity(new Intent(this, SearchActivity.class));    //搜索
                break;
            case R.id.im_user:
                startActivity(new Intent(this, PersonalActivity.class));
                break;
            case R.id.tip_layout:
                startActivity(new Intent(this, OrderCenterActivity.class));
                break;
        }
    }

    /**
     * On focus gain, each header control loads its Active icon from CustomStyle and scales up. On
     * focus loss it loads the normal icon and scales back down.
     */
    @OnFocusChange({R.id.im_search, R.id.im_user,R.id.tip_layout})
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.im_search:
                    ImageLoader.loadWithDrawable(this, navSetBean.CustomStyle.ActiveSearchIcon, ivSearch.getDrawable(), ivSearch);
                    ViewScaleAnimator.getInstance().scaleUpLarge(ivSearch);
                    focusedIndex = 0;
                    break;
                case R.id.im_user:
                    ImageLoader.loadWithDrawable(this, navSetBean.CustomStyle.ActiveUserIcon, ivUser.getDrawable(), ivUser);
                    ViewScaleAnimator.getInstance().scaleUpLarge(ivUser);
                    focusedIndex = 1;
                    break;
                case R.id.tip_layout:
                    ImageLoader.loadBackground(this, navSetBean.CustomStyle.ActiveTipBoxIcon, tipLayout);
                    ViewScaleAnimator.getInstance().scaleUpLarge(tipLayout);
                    focusedIndex = 2;
                    break;
            }
        }
        else {
            switch (v.getId()){
                case R.id.im_search:
                    ImageLoader.loadWithDrawable(this, navSetBean.CustomStyle.SearchIcon, ivSearch.getDrawable(), ivSearch);
                    ViewScaleAnimator.getInstance().scaleDownLarge(ivSearch);
                    focusedIndex = 0;
                    break;
                case R.id.im_user:
                    ImageLoader.loadWithDrawable(this, navSetBean.CustomStyle.UserIcon, ivUser.getDrawable(), ivUser);
                    ViewScaleAnimator.getInstance().scaleDownLarge(ivUser);
                    focusedIndex = 1;
                    break;
                case R.id.tip_layout:
                    ImageLoader.loadBackground(this, navSetBean.CustomStyle.TipBoxIcon, tipLayout);
                    ViewScaleAnimator.getInstance().scaleDownLarge(tipLayout);
                    focusedIndex = 2;
                    break;
            }
        }
    }

    private void bindCustomStyles() {

        tip.setText(navSetBean.CustomStyle.Tip);

        // The clock text is set once here. After that, timeReceiver refreshes it each minute, but
        // only while the view is visible.
        if (navSetBean.CustomStyle.IsTime) {
            systemTime.setVisibility(View.VISIBLE);
            CharSequence charSequence = DateFormat.format("HH:mm", System.currentTimeMillis());
            systemTime.setText(charSequence);
        } else {
            systemTime.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadWithDrawable(this, navSetBean.CustomStyle.SearchIcon, ivSearch.getDrawable(), ivSearch);  //搜索按钮
        // The tip box shows only when baseBean.Tip is non-empty, but its background comes from
        // navSetBean's CustomStyle. The tip text itself was set from navSetBean at the top of this
        // method.
        if(!TextUtils.isEmpty(baseBean.Tip)){
            ImageLoader.loadBackground(this, navSetBean.CustomStyle.TipBoxIcon, tipLayout);
        }
        else{
            tipLayout.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadWithDrawable(this, navSetBean.CustomStyle.UserIcon, ivUser.getDrawable(), ivUser);
        ImageLoader.loadWithDrawable(this, navSetBean.CustomStyle.Log, mainLogo1.getDrawable(), mainLogo1);  //log
    }

    /**
     * Fetches the column's templates. On success it splits any template with code "140" into two
     * rows, converts every row into a TestBean of per-slot item lists, and fills in default
     * colors. It then installs a fresh adapter, layout manager and click/selection listeners. It
     * also detects the first video-capable template and starts its preview.
     */
    private void loadTemplates(ArrayList<Integer> templateCodes) {    // 加载模版
        DataRepository.getInstance().getApi().getTemplateContent(navSetBean.Model.Level1, templateCodes, "")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<List<TemplateTemp>>() {
                    // Shows the loading state. Both onSuccess and onFailed switch back to content.
                    @Override
                    public void onDone() {
                        slRoot.showLoading();
                    }

                    @Override
                    public void onSuccess(List<TemplateTemp> temps) {
                        slRoot.showContent();
                        // tempList is the expanded list of rows. The click listener indexes it
                        // with columnPosition, so it must stay in step with the rows given to the
                        // adapter.
                        List<TemplateTemp> tempList = new ArrayList<>();
                        for (TemplateTemp temp : temps) {
                            // A "140" template becomes two rows that share the source's listSet,
                            // picSet, musicSets and other references. The first keeps the title
                            // and the first three items. The second gets the literal title text
                            // "gone" and the rest. Example: 7 items split into rows of 3 and 4.
                            if (temp.templateCode.equals("140")) {
                                TemplateTemp temp0 = new TemplateTemp();
                                temp0.Title = temp.Title;
                                temp0.listSet = temp.listSet;
                                temp0.columnID = temp.columnID;
                                temp0.change = temp.change;
                                temp0.templateCode = temp.templateCode;
                                temp0.more = temp.more;
                                temp0.musicSets = temp.musicSets;
                                temp0.picSet = temp.picSet;
                                List<TemplateTemp.DisneySetBean> disneySet0 = new ArrayList<>();
                                TemplateTemp.DisneySetBean disneySetBean0 = new TemplateTemp.DisneySetBean();
                                disneySet0.add(disneySetBean0);
                                temp0.DisneySet = disneySet0;

                                TemplateTemp temp1 = new TemplateTemp();
                                TemplateTemp.TitleBean titleBean1 = new TemplateTemp.TitleBean();
                                titleBean1.text = "gone";
                                temp1.Title = titleBean1;
                                temp1.listSet = temp.listSet;
                                temp1.columnID = temp.columnID;
                                temp1.change = temp.change;
                                temp1.templateCode = temp.templateCode;
                                temp1.more = temp.more;
                                temp1.musicSets = temp.musicSets;
                                temp1.picSet = temp.picSet;
                                List<TemplateTemp.DisneySetBean> disneySet1 = new ArrayList<>();
                                TemplateTemp.DisneySetBean disneySetBean1 = new TemplateTemp.DisneySetBean();
                                disneySet1.add(disneySetBean1);
                                temp1.DisneySet = disneySet1;

                                // 前三项放入第一个模版，其余放入第二个模版
                                List<BaseTemplateBean> infoBeans = temp.DisneySet.get(0).infolist;
                                // With fewer than three items, neither new set receives any items
                                // from the source.
                                if (infoBeans.size() >= 3) {
                                    List<BaseTemplateBean> infoBeans0 = new ArrayList<>();
                                    List<BaseTemplateBean> infoBeans1 = new ArrayList<>();

                                    for (int k = 0; k < infoBeans.size(); k++) {
                                        if (k < 3) {
                                            infoBeans0.add(infoBeans.get(k));
                                        } else {
                                            infoBeans1.add(infoBeans.get(k));
                                        }
                                    }
                                    temp0.DisneySet.get(0).infolist = infoBeans0;
                                    temp1.DisneySet.get(0).infolist = infoBeans1;
                                }
                                tempList.add(temp0);
                                tempList.add(temp1);
                            } else {
                                tempList.add(temp);
                            }
                        }


                        // Each expanded row becomes one TestBean. The first row's code is saved as
                        // firstTemplateCode for positioning the video window and for focus lookup.
                        for (int j = 0; j < tempList.size(); j++) {
                            TemplateTemp tempTemporary = tempList.get(j);
                            if (j == 0) {
                                firstTemplateCode = tempTemporary.templateCode;
                            }

                            if (tempTemporary == null) {
                                continue;
                            }

                            TestBean testBean = new TestBean<>();
                            List<List<BaseTemplateBean>> list1 = new ArrayList<>();
                            testBean.beans = list1;
                            // The template code must be numeric. Otherwise parseInt throws
                            // NumberFormatException inside onSuccess.
                            testBean.type = Integer.parseInt(tempTemporary.templateCode);
                            testBean.tittle = tempTemporary.Title;
                            testBean.change = tempTemporary.change;
                            testBean.more = tempTemporary.more;
                            testBean.musicSet = tempTemporary.musicSets;
                            testBean.listSet = tempTemporary.listSet;
                            testBean.picSet = tempTemporary.picSet;

                            // A title with no color of its own takes the resolved caption color.
                            if (testBean.tittle != null && TextUtils.isEmpty(testBean.tittle.textColor)) {
                                testBean.tittle.textColor = captionColor;
                            }

                            List<TemplateTemp.DisneySetBean> disneySets = tempTemporary.DisneySet;
                            // Codes below 120 treat each set as a column and spread items by slot.
                            // Slot k collects item k of every set, so sets of sizes 2, 2, 2 give
                            // list1[0] = [s0[0], s1[0], s2[0]] and list1[1] = [s0[1], s1[1],
                            // s2[1]]. Codes 113, 114, 112 and 108 override this.
                            if (testBean.type < 120) {
                                for (int m = 0; m < disneySets.size(); m++) {
                                    TemplateTemp.DisneySetBean disneySet = disneySets.get(m);
                                    if (disneySet.infolist != null) {
                                        if (disneySet.infolist.size() > 0) {
                                            // Video detection applies to every code below 120
                                            // except 104. It checks only the first item of the
                                            // first set: videoSwitch must differ from "0" and the
                                            // jump type must be 1, 4 or 5.
                                            if (testBean.type != 104) {
                                                if (m == 0 && !"0".equals(disneySet.infolist.get(0).videoSwitch)) {
                                                    if (disneySet.infolist.get(0).jumpType == 1 || disneySet.infolist.get(0).jumpType == 4 ||
                                                        disneySet.infolist.get(0).jumpType == 5) {
                                                        hasVideo = true;
                                                        String jumpValue = disneySet.infolist.get(0).jumpValue;
                                                        TotalDetailActivity.this.jumpValue = jumpValue;
                                                        if (hasVideo) {
                                                            // Only when jumpCount is still 0 is a video actually
                                                            // started. Later qualifying templates merely keep
                                                            // hasVideo and jumpValue set.
                                                            if (jumpCount == 0) {
                                                                // For jump type 1, the playable program is looked up
                                                                // first through loadChannelInfo, and its answer
                                                                // continues in onSuccess(Object).
                                                                if (disneySet.infolist.get(0).jumpType == 1 && !"0".equals(disneySet.infolist.get(0).videoSwitch)) {
                                                                    loadChannelInfo(disneySet.infolist.get(0).mediaId);
                                                                } else if (disneySet.infolist.get(0).jumpType == 4 ||
                                                                        disneySet.infolist.get(0).jumpType == 5
                                                                ) {
                                                                    // For jump types 4 and 5, the window is placed and
                                                                    // marked ready first. Then a mediaCode goes through
                                                                    // authorization, refreshing the token first when
                                                                    // AuthUtils reports it invalid. Without a mediaCode,
                                                                    // the item's url is scheduled directly.
                                                                    showMediaForTemplate(firstTemplateCode);
                                                                    setMediaReady(true);
                                                                    String mediaCode = disneySet.infolist.get(0).mediaCode;
                                                                    if (!TextUtils.isEmpty(mediaCode)) {
                                                                        if (AuthUtils.isTokenValid()) {
                                                                            authorizeVideo(mediaCode);
                                                                        } else {
                                                                            refreshTokenThenAuthorize(mediaCode);
                                                                        }
                                                                    } else {
                                                                        videoUrl = disneySet.infolist.get(0).url;
                                                                        scheduleVideoPlay(0, videoUrl, true);
                                                                    }

                                                                    setMediaReady(hasVideo ? false : true);
                                                                    jumpCount++;
                                                                }
                                                            }

                                                        }

                                                    }
                                                }
                                            }


                                            // Code 113 flattens its first three sets into one
                                            // slot: 2 items from set 0, up to 4 from set 1, up to
                                            // 6 from set 2; other sets are ignored. For example,
                                            // set sizes 3, 5, 7 give 2 + 4 + 6 = 12 items in
                                            // list1[0]. Set 0 must hold at least two items.
                                            if (testBean.type == 113) {
                                                if (m == 0) {
                                                    if (list1.isEmpty()) {
                                                        List<BaseTemplateBean> infoBeanList = new ArrayList<>();
                                                        list1.add(infoBeanList);
                                                    }
                                                    for (int k = 0; k < 2; k++) {
                                                        list1.get(0).add(disneySet.infolist.get(k));
                                                    }
                                                } else if (m == 1) {
                                                    for (int k = 0; k < (disneySet.infolist.size() > 4 ? 4 : disneySet.infolist.size()); k++) {
                                                        list1.get(0).add(disneySet.infolist.get(k));
                                                    }
                                                } else if (m == 2) {
                                                    for (int k = 0; k < (disneySet.infolist.size() > 6 ? 6 : disneySet.infolist.size()); k++) {
                                                        list1.get(0).add(disneySet.infolist.get(k));
                                                    }
                                                }
                                            } else if (testBean.type == 114) {
                                                // Code 114 follows the same pattern as 113 with
                                                // limits 2, 3 and 6. For example, set sizes 2, 5, 8
                                                // put 2 + 3 + 6 = 11 items into slot 0.
                                                if (m == 0) {
                                                    if (list1.isEmpty()) {
                                                        List<BaseTemplateBean> infoBeanList = new ArrayList<>();
                                                        list1.add(infoBeanList);
                                                    }
                                                    for (int k = 0; k < 2; k++) {
                                                        list1.get(0).add(disneySet.infolist.get(k));
                                                    }
                                                } else if (m == 1) {
                                                    for (int k = 0; k < (disneySet.infolist.size() > 3 ? 3 : disneySet.infolist.size()); k++) {
                                                        list1.get(0).add(disneySet.infolist.get(k));
                                                    }
                                                } else if (m == 2) {
                                                    for (int k = 0; k < (disneySet.infolist.size() > 6 ? 6 : disneySet.infolist.size()); k++) {
                                                        list1.get(0).add(disneySet.infolist.get(k));
                                                    }
                                                }
                                            } else if (testBean.type == 112) {
                                                // Code 112 spreads sets 0 to 2 by slot like the
                                                // default case, skipping null items. Items of set 3
                                                // and later are all appended to slot 0.
                                                if (m <= 2) {
                                                    for (int k = 0; k < disneySet.infolist.size(); k++) {
                                                        if (disneySet.infolist.get(k) != null) {
                                                            if (list1.size() <= k) {
                                                                list1.add(new ArrayList<BaseTemplateBean>());
                                                            }
                                                            list1.get(k).add(disneySet.infolist.get(k));
                                                        }

                                                    }
                                                } else {
                                                    TemplateTemp.DisneySetBean disneySet1 = disneySets.get(m);
                                                    for (int k = 0; k < disneySet1.infolist.size(); k++) {
                                                        if (disneySet1.infolist.get(k) != null) {
                                                            if (list1.isEmpty()) {
                                                                list1.add(new ArrayList<BaseTemplateBean>());
                                                            }
                                                            list1.get(0).add(disneySet1.infolist.get(k));
                                                        }
                                                    }
                                                }
                                            } else if (testBean.type == 108) {
                                                // Code 108 always reads set 2 again, so it needs at
                                                // least three sets. Sets 0 to 2 are spread by slot.
                                                // For set 3, each slot k that set 2 fills also gets
                                                // set 2's item 1. For set 4, it gets set 2's item 2.
                                                // With a three-item set 2, slots 0 to 2 each end
                                                // with s2[1] and then s2[2] appended.
                                                TemplateTemp.DisneySetBean disneySet1 = disneySets.get(2);
                                                AppLogger.debug("data,进入到了新闻模块解析");
                                                if (m <= 2) {
                                                    for (int k = 0; k < disneySet.infolist.size(); k++) {
                                                        if (disneySet.infolist.get(k) != null) {
                                                            if (list1.size() <= k) {
                                                                list1.add(new ArrayList<BaseTemplateBean>());
                                                            }
                                                            list1.get(k).add(disneySet.infolist.get(k));
                                                        }

                                                    }
                                                } else if (m == 3) {
                                                    for (int k = 0; k < disneySet1.infolist.size(); k++) {
                                                        if (disneySet1.infolist.get(k) != null) {
                                                            if (list1.size() <= k) {
                                                                list1.add(new ArrayList<BaseTemplateBean>());
                                                            }
                                                            if (disneySet1.infolist.size() > 1) {
                                                                list1.get(k).add(disneySet1.infolist.get(1));
                                                            }
                                                        }
                                                    }
                                                } else if (m == 4) {
                                                    for (int k = 0; k < disneySet1.infolist.size(); k++) {
                                                        if (disneySet1.infolist.get(k) != null) {
                                                            if (list1.size() <= k) {
                                                                list1.add(new ArrayList<BaseTemplateBean>());
                                                            }
                                                            if (disneySet1.infolist.size() > 2) {
                                                                list1.get(k).add(disneySet1.infolist.get(2));
                                                            }
                                                        }
                                                    }
                                                }

                                            } else {
                                                // Every other code below 120 uses the plain slot
                                                // spread, skipping null items.
                                                for (int k = 0; k < disneySet.infolist.size(); k++) {
                                                    if (disneySet.infolist.get(k) != null) {
                                                        if (list1.size() <= k) {
                                                            list1.add(new ArrayList<BaseTemplateBean>());
                                                        }
                                                        list1.get(k).add(disneySet.infolist.get(k));
                                                    }
                                                }
                                            }


                                        }
                                    }
                                }
                                // Rows below 120 are added even when no items were collected. Rows
                                // from 120 up with no sets are skipped by the continue below
                                // instead.
                                templateBeans.add(testBean);
                            } else {
                                if (disneySets == null || disneySets.size() <= 0) {
                                    continue;
                                }
                                // For codes 128 and 129, set 0 contributes only its first item, to
                                // slot 0, and set k puts its item n into slot k+n, so slots
                                // overlap. Set sizes 1, 2, 2 give slot0 = [s0[0]], slot1 =
                                // [s1[0]], slot2 = [s1[1], s2[0]], slot3 = [s2[1]].
                                if (testBean.type == 128 || testBean.type == 129) {
                                    for (int k = 0; k < disneySets.size(); k++) {
                                        TemplateTemp.DisneySetBean disneySetBean = disneySets.get(k);
                                        if (k == 0) {
                                            if (disneySetBean != null && disneySetBean.infolist != null && disneySetBean.infolist.size() != 0) {
                                                list1.add(new ArrayList<BaseTemplateBean>());
                                                list1.get(0).add(disneySetBean.infolist.get(0));
                                            } else {
                                                continue;
                                            }
                                        } else {
                                            if (disneySetBean != null && disneySetBean.infolist != null) {
                                                for (int n = 0; n < disneySetBean.infolist.size(); n++) {
                                                    if (list1.size() <= k + n) {
                                                        list1.add(new ArrayList<BaseTemplateBean>());
                                                    }
                                                    list1.get(k + n).add(disneySetBean.infolist.get(n));
                                                }
                                            }
                                        }

                                    }
                                } else if (testBean.type == 141) {
                                    // Code 141 concatenates the items of every set in order and
                                    // gives each item its own slot. For example, sets of 2 and 3
                                    // items yield five one-item slots.
                                    List<BaseTemplateBean> listInfoBean = new ArrayList<>();
                                    for (int k = 0; k < disneySets.size(); k++) {
                                        listInfoBean.addAll(disneySets.get(k).infolist);
                                    }
                                    if (!listInfoBean.isEmpty()) {
                                        for (int k = 0; k < listInfoBean.size(); k++) {
                                            if (list1.size() <= k) {
                                                list1.add(new ArrayList<BaseTemplateBean>());
                                            }
                                            list1.get(k).add(listInfoBean.get(k));
                                        }
                                    }
                                } else {
                                    // Other codes from 120 up read only set 0, one item per slot.
                                    TemplateTemp.DisneySetBean disneySetBean = disneySets.get(0);
                                    if (disneySetBean != null && disneySetBean.infolist != null) {
                                        for (int m = 0; m < disneySetBean.infolist.size(); m++) {
                                            if (list1.size() <= m) {
                                                list1.add(new ArrayList<BaseTemplateBean>());
                                            }
                                            list1.get(m).add(disneySetBean.infolist.get(m));
                                        }
                                    }
                                }
                                templateBeans.add(testBean);
                            }
                        }


                        // Any item with an empty background, title or subtitle color takes the
                        // page-level color resolved in initViews. Items shared between the two
                        // halves of a split "140" row are reached twice, but the second pass finds
                        // the colors already set.
                        for (int m = 0; m < templateBeans.size(); m++) {
                            List<List<BaseTemplateBean>> lists = templateBeans.get(m).beans;
                            for (int k = 0; k < lists.size(); k++) {
                                List<BaseTemplateBean> list = lists.get(k);
                                for (int n = 0; n < list.size(); n++) {
                                    String fontColor = list.get(n).fontColor;
                                    String fontBgColor = list.get(n).fontBgColor;
                                    String subFontColor = list.get(n).subFontColor;
                                    if (TextUtils.isEmpty(fontBgColor)) {
                                        list.get(n).fontBgColor = backBarColor;
                                    }
                                    if (TextUtils.isEmpty(fontColor)) {
                                        list.get(n).fontColor = mainTitleColor;
                                    }
                                    if (TextUtils.isEmpty(subFontColor)) {
                                        list.get(n).subFontColor = subTitleColor;
                                    }
                                }
                            }
                        }
                        // A new layout manager and new listeners are attached on every successful
                        // load. The layout manager receives rcvContent so that it can work with
                        // the list.
                        adapter.setData(templateBeans);
                        layoutManager = new MainFragmentRV.MyLayoutManager(TotalDetailActivity.this, LinearLayoutManager.VERTICAL, false, rcvContent);
                        rcvContent.setLayoutManager(layoutManager);
                        rcvContent.setAdapter(adapter);// 设置Adapter
                        adapter.setOnItemClickListener(new MainAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int columnPosition, int position, int rowPosition, Object data) {
                                AppLogger.debug("livefragment,点击了相关的位置：" + rowPosition);
                                /*
                                 *拿到焦点所在位置y
                                 */
                                int y[] = new int[2];
                                // currentY is the item's on-screen top plus the accumulated
                                // scrollOffset. The value is only used for logging.
                                view.getLocationOnScreen(y);
                                currentY = y[1] + scrollOffset;
                                DisplayUtil.dpToPxScaled(currentY);
                                AppLogger.debug("click,currentY:" + DisplayUtil.dpToPxScaled(currentY) + ",currentX:" + DisplayUtil.dpToPxScaled(y[0]));
                                clickInfoIndex = position;
                                // Any click first stops the heartbeat tasks. If live collection
                                // was in state 1, it ends with the elapsed time since beginTime
                                // and clears programID. The state is then reset to -1, so the
                                // pause logic does not report the same session again.
                                DataCollector.getInstance().stopHeartTask(true);
                                DataCollector.getInstance().stopSendHeartSkip();
                                LivePlayDataBean livePlayData = DataCollector.getInstance().getLivePlayData();
                                if (livePlayData != null) {
                                    if (DataCollector.defaultState == 1) {
                                        livePlayData.avaiLen = System.currentTimeMillis() - livePlayData.beginTime;
                                        livePlayData.fullScreen = 0;
                                        DataCollector.getInstance().endLiveDataCollect(livePlayData);
                                        livePlayData.programID = "";
                                    }
                                }
                                DataCollector.defaultState = -1;
                                // A click on the preview item in row 0, while a video exists, goes
                                // two ways. Jump types 4 and 5 open the live player for result
                                // code REQUEST_VIDEO_CHANGE_NO_CODE and release the player. Other
                                // types switch the embedded window to full screen. data is cast
                                // without a type check here.
                                if(columnPosition == 0 &&  position == selectedTemplatePosition && hasVideo) {
                                    BaseTemplateBean data1 = (BaseTemplateBean)data;
                                    if (data1.jumpType == 4 || data1.jumpType == 5) {
                                        NewLiveVideoPlayActivity.startLiveByChannelCode(TotalDetailActivity.this, true, "", data1.jumpType, data1.jumpValue, data1.columnID, data1.name, data1.level4, TotalDetailActivity.this.REQUEST_VIDEO_CHANGE_NO_CODE);
                                        releasePlayer();
                                    } else {
                                        setFullScreenMode(hasVideo, videoUrl);
                                    }
                                }
                                else if (data instanceof BaseTemplateBean) {
                                    BaseTemplateBean baseTemplateBean = (BaseTemplateBean) data;
                                    String jumpValue = baseTemplateBean.jumpValue;
                                    int count = baseTemplateBean.count;
                                    String mediaId = baseTemplateBean.mediaId;
                                    int jumpType = baseTemplateBean.jumpType;
                                    // The column id sent to the next screen prefers the item's own
                                    // columnID over the page's.
                                    if (!TextUtils.isEmpty(baseTemplateBean.columnID)) {
                                        currentColumnId = baseTemplateBean.columnID;
                                    } else {
                                        currentColumnId = navSetBean.ID;
                                    }
                                    // columnPosition is used directly as an index into tempList,
                                    // the expanded list from this load.
                                    if (tempList.get(columnPosition) != null) {
                                        clickTemplateCode = Integer.parseInt(tempList.get(columnPosition).templateCode);
                                        if (tempList.get(columnPosition).DisneySet != null && tempList.get(columnPosition).DisneySet.size() > 0) {
                                            if (clickTemplateCode < 120) {  // item未合并
                                                // For rows below 120, the clicked position selects
                                                // the set whose items become selectedInfoList. Code
                                                // 108 maps positions 3 and 4 to set 2, matching how
                                                // those slots were built. TemplateHolder receives
                                                // the list only for source types 1 and 7. A
                                                // non-numeric sourceType throws, is caught, and
                                                // skips that step.
                                                if (tempList.get(columnPosition).DisneySet.size() > position) {
                                                    TemplateTemp.DisneySetBean disneySetBean = tempList.get(columnPosition).DisneySet.get(position);
                                                    selectedInfoList = disneySetBean.infolist;

                                                    if (clickTemplateCode == 108 && (position == 3 || position == 4)) {
                                                        selectedInfoList = tempList.get(columnPosition).DisneySet.get(2).infolist;
                                                    }
                                                    AppLogger.debug("data,当前clickTemCode：" + clickTemplateCode);
                                                    try {
                                                        if (Integer.parseInt(baseTemplateBean.sourceType) == 1 || Integer.parseInt(baseTemplateBean.sourceType) == 7) {
                                                            TemplateHolder.getInstance().setTemplates(selectedInfoList);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {  // 已合并
                                                // Merged rows (code 120 and up) always take their
                                                // item list from set 0.
                                                TemplateTemp.DisneySetBean disneySetBean = tempList.get(columnPosition).DisneySet.get(0);
                                                selectedInfoList = disneySetBean.infolist;
                                                try {
                                                    if (Integer.parseInt(baseTemplateBean.sourceType) == 1 || Integer.parseInt(baseTemplateBean.sourceType) == 7) {
                                                        TemplateHolder.getInstance().setTemplates(selectedInfoList);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                    String columnType = TotalDetailActivity.this.columnType;
                                    String specialCode = baseTemplateBean.specialCode;
                                    jumpTo(baseTemplateBean.sourceType, columnType, currentColumnId, specialCode, jumpValue, mediaId, count, jumpType, baseTemplateBean.name, baseTemplateBean.movieId, baseTemplateBean.programId);
                                } else if (data instanceof TemplateTemp.InfoBean) {
                                    // A header InfoBean carries its own jump data and uses the
                                    // page's column id, with empty source type, media and name.
                                    TemplateTemp.InfoBean data2 = (TemplateTemp.InfoBean) data;
                                    String jumpValue1 = data2.JumpValue;
                                    int jumType1 = data2.JumpType;
                                    String specialCode1 = data2.SpecialCode;
                                    jumpTo("", TotalDetailActivity.this.columnType, TotalDetailActivity.this.columnId, specialCode1, jumpValue1, "", 0, jumType1, "", "", "");
                                }
                            }
                        });
                        adapter.setOnItemSelectedListener(new MainAdapter.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(View view, int position, int columnPosition, boolean haves, int itemPosition, Object data) {
                                // haves says whether the callback refers to a real item. Only then
                                // is the row measured, marked as selected in rcvContent, and
                                // scrolled to.
                                TotalDetailActivity.this.itemSelected = haves;
                                if (haves) {
                                    // findViewByPosition must return the row here, so the selected
                                    // row has to be laid out when the callback fires.
                                    itemHeight = layoutManager.findViewByPosition(position).getHeight();
                                    AppLogger.debug("itemHeight:" + itemHeight);
                                    if (!itemHeights.keySet().contains(position)) {
                                        itemHeights.put((Integer) position, itemHeight);
                                    }
                                    rcvContent.setSelectedTemplate((BaseTemplate) layoutManager.findViewByPosition(position), columnPosition, position);
                                    // Moving into row 1 hides the video view and cancels any
                                    // pending start. It sets pendingScroll so that returning to
                                    // row 0 resumes, then pauses the player and reports the pause.
                                    if (position == 1 && hasVideo) {//剩余某一个会滚到播放布局的时候就会暂停
                                        stopPlayback();
                                        playHandler.removeMessages(0);
                                        pendingScroll = true;
                                        pausePlayback();
                                    }
                                    // The list is only scrolled when the selected row differs from
                                    // the row it last settled on.
                                    if (lastScrollPosition != position) {
                                        rcvContent.smoothScrollToPosition(position);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(Integer integer, String s) {
                        slRoot.showContent();
                    }
                }));
    }

    /**
     * Receives the getSpecialVod result requested by loadChannelInfo. Only a VideoSetBean is acted
     * on. It places and readies the window and either authorizes the program code or builds a
     * direct URL. It then gives MediaControlView the on-demand context and counts the start in
     * jumpCount.
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof TvPlayInfoBean.ContentDataBean.VideoSetBean) {
            TvPlayInfoBean.ContentDataBean.VideoSetBean videoSetBean = (TvPlayInfoBean.ContentDataBean.VideoSetBean) o;
            showMediaForTemplate(firstTemplateCode);
            setMediaReady(true);
            if (!TextUtils.isEmpty(videoSetBean.getProgramCode())) {
                if (AuthUtils.isTokenValid()) {
                    authorizeVideo(videoSetBean.getProgramCode());
                } else {
                    refreshTokenThenAuthorize(videoSetBean.getProgramCode());
                }
            } else {
                // The direct URL is the prefix stored under "videourl" in ConfigPrefs, followed by
                // the program code, "/", and the movie code.
                videoUrl = ConfigPrefs.getInstance().getString("videourl") + videoSetBean.getProgramCode() + "/" + videoSetBean.getMovieCode();
                scheduleVideoPlay(0, videoUrl, true);

            }

            if (mediaControlView != null) {
                mediaControlView.setVodBean(selectedInfoList, navSetBean.Model.Level2,navSetBean.ColumnType, currentColumnId, navSetBean.Model.Level4, videoSetBean.getSrcType(), true);
            }
            setMediaReady(hasVideo ? false : true);
            jumpCount++;
        }
    }

    /**
     * Routes a clicked item by jump type. Type 1 chooses a detail or player screen from the
     * numeric source type. Type 2 chooses a list screen from the first three digits of the special
     * code. The other types open subject, live, nested-column, list, web or external-app flows.
     * Most branches release the embedded player before the next screen takes over.
     */
    private void jumpTo(String sourceType, String columnType, String currentColumnId, String specialCodes, String jumpValue, String mediaId, int count, int jumType, String level1Name, String movieId, String programId) {

        AppLogger.debug("LiveFragment,sourceType=" + sourceType + ",columnID==" + columnType + ",specialCode==" + specialCodes + ",jumpValue==" + jumpValue + ",jumType==" + jumType);
        switch (jumType) {
            case 1:// 点播
                // Type 1 with an empty or null source type does nothing, and the player is not
                // released.
                if (sourceType != null && !"".equals(sourceType)) {
                    int type = Integer.parseInt(sourceType); // 小分类
                    switch (type) {
                        case 1:
                        case 7:
                            if (clickTemplateCode < 120) {
                                // For template 108, clickInfoIndex is remapped before launching: 1
                                // and 2 become 0, 3 becomes 1, 4 becomes 2. This matches slots 3
                                // and 4 that were filled from set 2. The launch arguments are
                                // otherwise the same as in the other two branches.
                                if (clickTemplateCode == 108){
                                    if (clickInfoIndex ==1)
                                        clickInfoIndex = 0;
                                    else if (clickInfoIndex == 2)
                                        clickInfoIndex = 0;
                                    else if (clickInfoIndex == 3)
                                        clickInfoIndex = 1;
                                    else if (clickInfoIndex == 4)
                                        clickInfoIndex = 2;
                                    VodVideoPlayActivity.launch(this,
                                            4,
                                            null,
                                            navSetBean.Model.Level3,
                                            mediaId,
                                            "0",
                                            navSetBean.Model.Level4,
                                            type,
                                            columnType,
                                            currentColumnId,
                                            false,
                                            clickInfoIndex,
                                            level1Name);
                                }
                                else {
                                    VodVideoPlayActivity.launch(this,
                                            4,
                                            null,
                                            navSetBean.Model.Level3,
                                            mediaId,
                                            "0",
                                            navSetBean.Model.Level4,
                                            type,
                                            columnType,
                                            currentColumnId,
                                            false,
                                            clickInfoIndex,
                                            level1Name);
                                }
                            }
                            else{
                                VodVideoPlayActivity.launch(this,
                                        4,
                                        null,
                                        navSetBean.Model.Level3,
                                        mediaId,
                                        "0",
                                        navSetBean.Model.Level4,
                                        type,
                                        columnType,
                                        currentColumnId,
                                        false,
                                        clickInfoIndex,
                                        level1Name);
                            }
                            break;
                        case 2:
                        case 5:
                        case 6:
                        case 8:
                            // A count of 0 opens the movie detail screen. Any other count opens
                            // the series detail screen.
                            if (count == 0) {
                                MovieInfoActivity.start(this, mediaId, navSetBean.Model.Level3,
                                        columnType, currentColumnId, "0",
                                        "", navSetBean.Model.Level4);
                            } else {
                                TvPlayInfoActivity.start(this, mediaId, navSetBean.Model.Level3,
                                        columnType, currentColumnId, "0",
                                        "", navSetBean.Model.Level4);
                            }
                            break;
                        case 3:
                            TvPlayInfoActivity.start(this, mediaId, navSetBean.Model.Level3,
                                    columnType, currentColumnId, "0",
                                    "", navSetBean.Model.Level4);
                            break;
                        case 4:
                            // A programId other than "0" plays directly, passing mediaId and
                            // movieId joined by a comma, for example "12,34". Otherwise the
                            // variety detail screen opens.
                            if (!programId.equals("0")){
                                VodVideoPlayActivity.launch(this,
                                        4,
                                        navSetBean.Model.Level3,
                                        mediaId+","+movieId,
                                        "0",
                                        navSetBean.Model.Level4,
                                        type,
                                        columnType,
                                        currentColumnId,
                                        false,
                                        null,
                                        level1Name);
                            }
                            else{
                                VarietyInfoActivity.start(this, mediaId, navSetBean.Model.Level3,
                                        columnType, currentColumnId, "0",
                                        "", navSetBean.Model.Level4);
                            }

                            break;
                        // Unlisted source types open the player in mode 7 instead of 4.
                        default:
                            VodVideoPlayActivity.launch(this,
                                    7,
                                    navSetBean.Model.Level3,
                                    mediaId,
                                    "0",
                                    navSetBean.Model.Level4,
                                    type,
                                    columnType,
                                    currentColumnId,
                                    false,
                                    null,
                                    level1Name);
                            break;
                    } // end switch type
                    // Reached after every source-type branch. Parsing a non-numeric sourceType
                    // throws before this point and is not caught in this case.
                    releasePlayer();
                }// end type null 判断
                break;
            case 2: // 按专题编码前三位选择列表页
                try {
                    // The first three characters pick the screen, for example a code starting
                    // "803" opens SubVideoListActivity. A code shorter than three characters or a
                    // non-numeric prefix throws. The exception is caught and printed, and the
                    // player is then not released.
                    if (specialCodes != null && !"".equals(specialCodes)) {
                        switch (Integer.parseInt(specialCodes.substring(0, 3))) {
                            case 801:
                            case 802:
                                SubListActivity.start(this, jumpValue, navSetBean.Model.Level3, columnType, currentColumnId, navSetBean.Model.Level4);
                                break;
                            case 803:
                                SubVideoListActivity.start(this, jumpValue, navSetBean.Model.Level3, columnType, currentColumnId, navSetBean.Model.Level4);
                                break;
                            case 804:
                                SubBigVideoListActivity.start(this, jumpValue, navSetBean.Model.Level3, columnType, currentColumnId, navSetBean.Model.Level4);
                                break;
                            case 901:
                            case 902:
                                SubTabsActivity.start(this, jumpValue, navSetBean.Model.Level3, columnType, currentColumnId, navSetBean.Model.Level4);
                                break;
                            default:
                                SubListActivity.start(this, jumpValue, navSetBean.Model.Level3, columnType, currentColumnId, navSetBean.Model.Level4);
                                break;
                        }
                        releasePlayer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3: // 专题列表
                releasePlayer();
                TotalSubjectActivity.start(this, navSetBean.Model.Level3, columnType, currentColumnId, navSetBean.Model.Level4);
                break;
            // Types 4 and 5 both open the live player with type 4 and are not expected back with a
            // channel change, since REQUEST_VIDEO_CHANGE_NO_CODE is not handled in
            // onActivityResult.
            case 4:
                releasePlayer();
                NewLiveVideoPlayActivity.startLiveByChannelCode(this, false, "", 4, jumpValue, currentColumnId, level1Name, navSetBean.Model.Level4, REQUEST_VIDEO_CHANGE_NO_CODE);
                break;
            case 5:
                releasePlayer();
                NewLiveVideoPlayActivity.startLiveByChannelCode(this, false, "", 4, jumpValue, currentColumnId, level1Name, navSetBean.Model.Level4, REQUEST_VIDEO_CHANGE_NO_CODE);
                break;
            // Opens another instance of this activity for the column in jumpValue, without
            // releasing the current player. The four Level paths are derived from jumpValue, for
            // example jumpValue "25" gives Level1 "0-25-1" through Level4 "0-25-4". The clock is
            // turned on, and word styles are empty so colors come only from the loaded items.
            case 6://内部列表
                NavMenuBean.AllNavSetBean allNavSetBean = new NavMenuBean.AllNavSetBean();
                NavMenuBean.AllNavSetBean.ModelBean modeBean = new NavMenuBean.AllNavSetBean.ModelBean();
                modeBean.Level1 = "0-" + jumpValue + "-1";
                modeBean.Level2 = "0-" + jumpValue + "-2";
                modeBean.Level3 = "0-" + jumpValue + "-3";
                modeBean.Level4 = "0-" + jumpValue + "-4";
                allNavSetBean.Model = modeBean;
                allNavSetBean.ID = jumpValue;
                allNavSetBean.ColumnType = columnType;
                allNavSetBean.Name = level1Name;
                NavMenuBean.AllNavSetBean.CustomStyleBean customStyle = new NavMenuBean.AllNavSetBean.CustomStyleBean();
                customStyle.IsTime = true;
                allNavSetBean.CustomStyle = customStyle;
                NavMenuBean.AllNavSetBean.WordsStyleBean wordsStyle = new NavMenuBean.AllNavSetBean.WordsStyleBean();
                allNavSetBean.WordsStyle = wordsStyle;
                NavMenuBean.BaseBean baseBean = new NavMenuBean.BaseBean();
                NavMenuBean.BaseBean.WordsStyleBean wordsStyle1 = new NavMenuBean.BaseBean.WordsStyleBean();
                baseBean.WordsStyle = wordsStyle1;
                launch(this, allNavSetBean, baseBean);
                break;
            // Type 7 needs a column type; the two listed column types open the children's list and
            // any other opens the general list.
            case 7:
                if (columnType != null) {
                    releasePlayer();
                    if ("leyuan".equals(columnType) || "juvenile".equals(columnType)) {
                        VodChildrenActivity.launch(this, navSetBean.Model.Level2, "", columnType, currentColumnId, jumpValue, navSetBean.Model.Level3, navSetBean.Model.Level4);
                    } else {
                        VodListActivity.start(this, navSetBean.Model.Level2, "", columnType, currentColumnId, jumpValue, navSetBean.Model.Level3, navSetBean.Model.Level4);
                    }
               }
                break;
            case 8: // 网页跳转
                releasePlayer();
                WebActivity.start(this, jumpValue);
                break;
            case 9:// 第三方apk
                AppLogger.debug("robin,跳转第三方APK");
                if (!TextUtils.isEmpty(jumpValue)) {
                    // jumpValue must split on "@" into exactly three parts. The first is checked
                    // with App.isAppInstalled, and the third is used as the download URL when that
                    // check fails. Other part counts do nothing, not even release the player. If
                    // the check throws, the download is attempted from the catch block instead.
                    final String[] strings = jumpValue.split("@");
                    if (strings != null) {
                        try {
                            if (strings.length == 3) {
                                if (App.isAppInstalled(strings[0])) {
                                } else {
                                    if (strings.length == 3) {
                                        final String url = strings[2];
                                        downloadApk(url, level1Name);
                                    }
                                }
                                releasePlayer();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (strings.length == 3) {
                                final String url = strings[2];
                                downloadApk(url, level1Name);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A download already in progress only shows a toast. Otherwise a confirmation dialog starts
     * DownApkService with the URL and display name as extras when the user confirms.
     */
    public void downloadApk(final String url, final String apkName) {
        if (ApkDownloader.isDownloading()) {
            ToastUtil.showShort("正在下载安装包哦~");
        } else {
            slRoot.showThirdApkDialog(1, apkName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TotalDetailActivity.this, DownApkService.class);
                    intent.putExtra("url", url);
                    intent.putExtra("apkName", apkName);
                    startService(intent);
                }
            });
        }
    }

    /**
     * Has no effect while no player exists. It marks the view as paused on the home page, hides it
     * and pauses the player. When live collection was in state 1, it ends that session, moves to
     * state 2 and clears isSendMoveTime, so that playHandler message 4 reports the resume position
     * once. A heartbeat with full-screen flag 1 follows.
     */
    public void pausePlayback() {
        if (mediaPlayer != null) {
            if (mediaControlView != null) {
                mediaControlView.setHomePagePause(true);
            }
            if (mediaControlView != null) {
                mediaControlView.setVisibility(View.GONE);
            }
            mediaPlayer.pause();
            //判断获取的是否为哪个状态
            LivePlayDataBean livePlayData = DataCollector.getInstance().getLivePlayData();
            if (livePlayData != null) {
                if (DataCollector.defaultState == 1) {
                    livePlayData.avaiLen = System.currentTimeMillis() - livePlayData.beginTime;
                    livePlayData.fullScreen = 0;
                    DataCollector.getInstance().endLiveDataCollect(livePlayData);
                    DataCollector.defaultState = 2;
                    livePlayData.isSendMoveTime = false;
                }
                //播放暂停，发送心跳
                DataCollector.getInstance().startSendHeartSkip(1, 1);
            }
        }
    }

    /**
     * Looks up the program behind a channel item. mediaId "12,34" queries with both parts; a value
     * with any other number of comma parts uses only the first. A null or empty mediaId sends
     * nothing. The answer is delivered to onSuccess(Object), and the subscription goes into the
     * inherited subscriptions collection.
     */
    public void loadChannelInfo(String mediaId) {
        if (mediaId != null) {
            String[] channelMediaArr = mediaId.split(",");
            Subscription subscription = null;
            if (!TextUtils.isEmpty(mediaId)) {
                if (channelMediaArr.length == 2) {
                    subscription = DataRepository.getInstance().getApi().getSpecialVod(channelMediaArr[0], channelMediaArr[1], "").compose(SchedulerTransformers.beanTransformer()).subscribe(new CallbackSubscriber<>(this));
                } else {
                    subscription = DataRepository.getInstance().getApi().getSpecialVod(channelMediaArr[0], "", "").compose(SchedulerTransformers.beanTransformer()).subscribe(new CallbackSubscriber<>(this));
                }
                subscriptions.add(subscription);
            }
        }
    }

    /**
     * Only delegates to layoutMediaForTemplate.
     */
    public void showMediaForTemplate(String templateCode) {
        layoutMediaForTemplate(templateCode);
    }

    /**
     * Detaches MediaControlView and nulls the field. Afterwards, the methods that check
     * mediaControlView for null return early. The heart task is stopped only in media mode 0.
     */
    public void removeMediaControl() {
        if (mediaControlView != null) {
            if (mediaMode == 0) {
                DataCollector.getInstance().stopHeartTask(true);
            }
            mediaFramLayout.removeView(mediaControlView);
            mediaControlView = null;
        }
    }

    /**
     * Queues a playback request two seconds out and shows the loading layout meanwhile. Removing
     * earlier message-10 requests means only the last call within the delay plays: two calls 1
     * second apart play only the second URL, 2 seconds after it. mediaControlView must be
     * attached.
     */
    public void scheduleVideoPlay(int mediaMode, String videoUrl, boolean isPlay) {
        playHandler.removeMessages(10);
        mediaControlView.setJiazaiLayoutVisible(true);
        this.mediaMode = mediaMode;
        Message obtain = playHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("url", videoUrl);
        bundle.putBoolean("isPlay", isPlay);
        obtain.obj = bundle;
        obtain.what = 10;
        playHandler.sendMessageDelayed(obtain, 2000);
    }

    /**
     * Returns early when the view is missing or already visible, so repeated calls do not start
     * playback twice. An existing player is started two seconds later through message 4. Otherwise
     * a fresh player is created and the full request path is scheduled from videoUrl and
     * mediaMode.
     */
    public void resumePlayback() {
        if (mediaControlView == null || mediaControlView.getVisibility() == View.VISIBLE) {
            return;
        }
        mediaControlView.setHomePagePause(false);

        if (mediaPlayer != null) {
            setMediaControlVisible(true);
            playHandler.sendEmptyMessageDelayed(4, 2000);
        } else {
            setMediaControlVisible(true);
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            scheduleVideoPlay(mediaMode, videoUrl, true);    // 没有准备则先准备
        }
    }

    /**
     * Maps the first template's code to the child of row 0 that should take focus. For example,
     * "106" gives anv_2 and "107" or "108" give surface_layout. Codes it does not list return
     * null, and the caller then focuses the list. Row 0 must be laid out for the lookup.
     */
    public View findTemplateView(String templateCode) {
        View view = null;
        switch (templateCode) {
            case "101":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.anv_1);
                break;
            case "102":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.template1);
                break;
            case "103":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.template1);
                break;
            case "104":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.anv_1);
                break;
            case "105":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.anv_1);
                break;
            case "106":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.anv_2);
                break;
            case "107":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.surface_layout);
                break;
            case "108":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.surface_layout);
                break;
            case "109":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.anv_6);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    public void setMediaReady(boolean b) {
        this.mediaReady = b;
    }

    /**
     * A null code hides the window. Otherwise the view is shown in home-page mode and sized by
     * template code in dp converted to pixels, for example 106 gives 460×240 at left 260, top 145.
     * The default differs from 101 only in a top of 147. A non-numeric code throws, is caught, and
     * leaves the view visible with its previous bounds.
     */
    public void layoutMediaForTemplate(String templateCode) {
        if (null == templateCode) {
            mediaControlView.setVisibility(View.INVISIBLE);
        } else {
            mediaControlView.setVisibility(View.VISIBLE);    // 设置播放view可见
            mediaControlView.setIsHomePage(true);
            try {
                switch (Integer.parseInt(templateCode)) {
                    case 101:
                    case 112:
                        setMediaControlBounds(DisplayUtil.dpToPxInt(480),
                                DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66),
                                DisplayUtil.dpToPxInt(145));
                        break;
                    case 102:
                        setMediaControlBounds(DisplayUtil.dpToPxInt(480),
                                DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(297),
                                DisplayUtil.dpToPxInt(145));
                        break;
                    case 103:
                        setMediaControlBounds(DisplayUtil.dpToPxInt(480),
                                DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66),
                                DisplayUtil.dpToPxInt(145));
                        break;
                    case 104:
                        setMediaControlBounds(DisplayUtil.dpToPxInt(480),
                                DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66),
                                DisplayUtil.dpToPxInt(145));
                        break;
                    case 105:
                        setMediaControlBounds(DisplayUtil.dpToPxInt(480),
                                DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66),
                                DisplayUtil.dpToPxInt(145));
                        break;
                    case 106:
                        setMediaControlBounds(DisplayUtil.dpToPxInt(460),
                                DisplayUtil.dpToPxInt(240),
                                DisplayUtil.dpToPxInt(260),
                                DisplayUtil.dpToPxInt(145));
                        break;
                    case 107:
                        setMediaControlBounds(DisplayUtil.dpToPxInt(480),
                                DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66),
                                DisplayUtil.dpToPxInt(145));
                        break;
                    case 108:
                        setMediaControlBounds(DisplayUtil.dpToPxInt(480),
                                DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66),
                                DisplayUtil.dpToPxInt(145));
                        break;
                    case 109:

                        setMediaControlBounds(DisplayUtil.dpToPxInt(492),
                                DisplayUtil.dpToPxInt(276),
                                DisplayUtil.dpToPxInt(503),
                                DisplayUtil.dpToPxInt(147));
                        break;
                    case 110:
                        setMediaControlBounds(DisplayUtil.dpToPxInt(480),
                                DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66),
                                DisplayUtil.dpToPxInt(145));
                        break;
                    case 111:
                        setMediaControlBounds(DisplayUtil.dpToPxInt(480),
                                DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66),
                                DisplayUtil.dpToPxInt(145));
                        break;
                    default:
                        setMediaControlBounds(DisplayUtil.dpToPxInt(480),
                                DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66),
                                DisplayUtil.dpToPxInt(147));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The arguments are width, height, left margin and top margin, all already in pixels. The
     * values are saved so that leaving full screen can restore them. The view's layout params must
     * be RelativeLayout.LayoutParams.
     */
    public void setMediaControlBounds(int width, int height, int leftMargin, int topMargin) {
        AppLogger.debug("setMediaControlViewPara...width==" + width + ",height==" + height + ",leftMargin==" + leftMargin + ",topMargin==" + topMargin);
        this.mediaWidth = width;  // 播放view的宽度和高度已转为px
        this.mediaHeight = height;
        this.mediaLeftMargin = leftMargin;
        this.mediaTopMargin = topMargin;
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) (mediaControlView.getLayoutParams());
        lParams.width = mediaWidth;
        lParams.height = mediaHeight;
        lParams.leftMargin = mediaLeftMargin;
        lParams.topMargin = mediaTopMargin;
        mediaControlView.setLayoutParams(lParams);
    }

    /**
     * Calling it repeatedly is harmless. Nulling the field lets onResume and resumePlayback detect
     * that a new player must be prepared.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Hides the view and cancels any queued start without pausing a player that is already
     * playing. pausePlayback does the pause.
     */
    public void stopPlayback() {
        setMediaControlVisible(false);
        playHandler.removeMessages(10);
    }

    /**
     * Returns early while the view or its surface is missing. Visibility is changed only when it
     * differs, and the surface goes INVISIBLE rather than GONE when the view is hidden. The
     * loading layout always follows the requested state.
     */
    public void setMediaControlVisible(boolean visible) {
        if (mediaControlView == null || mediaControlView.getSurface() == null) {
            return;
        }
        if (visible) {
            if (mediaControlView.getVisibility() != View.VISIBLE) {
                mediaControlView.setVisibility(View.VISIBLE);
                mediaControlView.getSurface().setVisibility(View.VISIBLE);
            }

        } else {
            if (mediaControlView.getVisibility() != View.GONE) {
                mediaControlView.setVisibility(View.GONE);
                mediaControlView.getSurface().setVisibility(View.INVISIBLE);
            }
        }
        mediaControlView.setJiazaiLayoutVisible(visible);
    }

    /**
     * Puts the two beans under the "bean" and "baseBean" keys that initViews reads back. Both must
     * be serializable, since initViews uses getSerializableExtra.
     */
    public static void launch(Context context, NavMenuBean.AllNavSetBean bean, NavMenuBean.BaseBean baseBean) {
        Intent intent = new Intent(context, TotalDetailActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("baseBean", baseBean);
        context.startActivity(intent);
    }

    /**
     * Undoes the registrations made in initViews and detaches the music listener. Video teardown
     * runs only if a video was found.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        playHandler.sendEmptyMessageDelayed(3, 150);
        unregisterTimeReceiver();
        unbindService(this);
        if (musicBinder != null) { // 移除裸播放事件监听器
            musicBinder.unregisterOnPlaybackStateChangeListener(musicListener);
        }

        if (hasVideo) {// 需要释放资源的
            removeMediaControl();
            releasePlayer();
            playHandler.removeMessages(0);
            // Runs after removeMediaControl nulled the view, so its visibility step returns early.
            // It still removes any queued message-10 start, so a delayed request cannot reach a
            // released player.
            stopPlayback();
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean returnValue = true;
        // While tipLayout has focus, a DPAD_RIGHT down event is consumed here and never reaches
        // the default dispatch. Focus moves to mpvView's disk only when mpvView is visible. Every
        // other event goes through normal dispatch.
        if (mpvView.getVisibility() == View.VISIBLE && tipLayout.hasFocus() && event.getAction() == event.ACTION_DOWN && event.getKeyCode() == event.KEYCODE_DPAD_RIGHT) {
            mpvView.requestDiskFocus();
        } else if (tipLayout.hasFocus() && event.getAction() == event.ACTION_DOWN && event.getKeyCode() == event.KEYCODE_DPAD_RIGHT) {
                if (mpvView.getVisibility() == View.VISIBLE) {
                    mpvView.requestDiskFocus();
                }
       } else {
            returnValue = super.dispatchKeyEvent(event);
        }
        return returnValue;
    }

    /**
     * Syncs mpvView with whatever MusicService is already doing. If it is playing, the view shows
     * with the song name from the "playing_music_item" entry. Registering the listener afterwards
     * keeps it updated.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        musicBinder = (MusicService.MusicBinder) service;
        if (musicBinder.isPlaying()) {
            mpvView.setVisibility(View.VISIBLE);
            mpvView.setIsPlaying(true);
            Bundle bundle = musicBinder.getPlayingInfo();
            MusicBean playingItem = bundle.getParcelable("playing_music_item");
            if (playingItem != null) {
                mpvView.setSongName(playingItem.name);
            }
        } else {
            mpvView.setVisibility(View.INVISIBLE);
        }
        musicBinder.registerOnPlaybackStateChangeListener(musicListener);
    }

    /**
     * Removes the listener registered in onServiceConnected. releaseResources removes it too, for
     * the normal unbind path.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (musicBinder != null) { // 移除该裸播放事件监听器
            musicBinder.unregisterOnPlaybackStateChangeListener(musicListener);
        }
    }

    /**
     * ACTION_TIME_TICK is sent once a minute and can only be received by a receiver registered at
     * runtime like this one.
     */
    private void registerTimeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeReceiver, intentFilter);//注册广播接收
    }

    private void unregisterTimeReceiver() {
        unregisterReceiver(timeReceiver);
    }

    /**
     * Refreshes the header clock in HH:mm format on each tick, only while the clock is shown.
     */
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String Aciton = intent.getAction();
            if (Aciton.equals(Intent.ACTION_TIME_TICK)) {
                CharSequence charSequence = DateFormat.format("HH:mm", System.currentTimeMillis());
                if (systemTime.getVisibility() == View.VISIBLE) {
                    systemTime.setText(charSequence);
                }
            }
        }
    };

    /**
     * When scrolling settles, moving down adds the height of the row being left, and moving up
     * subtracts the height of the row arrived at. With heights {0: 600, 1: 400}, going from 0 to 1
     * adds 600 and coming back subtracts 600. A return to row 0 with a selected item and a video
     * resumes playback if pendingScroll was set by the pause.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滚动停止后按行高累计纵向偏移
                if (lastScrollPosition < targetPosition) {
                    if (itemHeights != null && itemHeights.size() > 0 && itemHeights.get(lastScrollPosition) != null) {
                        scrollOffset = itemHeights.get(lastScrollPosition) + scrollOffset;
                    }
                } else if (lastScrollPosition > targetPosition && itemHeights != null && itemHeights.size() > 0
                        && itemHeights.get(targetPosition) != null) {
                    scrollOffset = scrollOffset - itemHeights.get(targetPosition);
                }
                lastScrollPosition = targetPosition;
                if (itemSelected && targetPosition == 0 && hasVideo) {
                    if (pendingScroll) {
                        resumePlayback();
                    }
                    pendingScroll = false;
                }
            }
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * When updated is true, the text is tip2Text if OnFirstJump is false and tip1Text otherwise,
     * and the view is shown. When updated is false, the view is hidden and its text is left
     * unchanged.
     */
    public void updateTip1(boolean updated,boolean OnFirstJump) {
        if (updated) {
            if(!OnFirstJump) {
                tip1.setText(tip2Text);
            }
            else{
                tip1.setText(tip1Text);
            }
        }
        if(updated){
            tip1.setVisibility(View.VISIBLE);
        }
        else{
            tip1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same rules as updateTip1, applied to the tip2 view.
     */
    public void updateTip2(boolean updated,boolean OnFirstJump) {
        if (updated) {
            if(!OnFirstJump) {
                tip2.setText(tip2Text);
            }
            else{
                tip2.setText(tip1Text);
            }
        }
        if(updated){
            tip2.setVisibility(View.VISIBLE);
        }
        else{
            tip2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * onActivityResult only handles REQUEST_VIDEO_CHANGE. Results for
     * REQUEST_VIDEO_CHANGE_NO_CODE, used for the live player launches, fall through its switch
     * without action.
     */
    private final static int REQUEST_VIDEO_CHANGE = 0;
    private final static int REQUEST_VIDEO_CHANGE_NO_CODE = 12;
    /**
     * An empty "change01" extra ends handling early. A missing one makes equals throw, and the
     * exception is caught, so handling continues. For REQUEST_VIDEO_CHANGE, the returned channel
     * fields, with clickPosition defaulting to 2, update row 0 when it is a HeadLiveView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String result = data.getStringExtra("change01");
            try {
                if (result.equals("")) {
                    return;
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            switch (requestCode) {
                case REQUEST_VIDEO_CHANGE:
                    String channelName = data.getStringExtra("name");
                    String channelLogo = data.getStringExtra("logo");
                    String channelCode = data.getStringExtra("channelCode");
                    String channelLiveUrl = data.getStringExtra("channelLiveUrl");
                    String channelMulticastUrl = data.getStringExtra("channelMulticastUrl");
                    int clickPosition = data.getIntExtra("clickPosition", 2);
                    if (layoutManager != null) {
                        View lastPosition = layoutManager.findViewByPosition(0);
                        if (lastPosition != null) {
                            if (lastPosition instanceof HeadLiveView) {
                                HeadLiveView view2 = (HeadLiveView) lastPosition;
                                view2.setChannelInfo(channelName, channelLogo, channelCode, channelLiveUrl, clickPosition);
                            }
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Entering full screen sets zero margins and MATCH_PARENT size, swaps in the larger loading
     * images with argument 24 and takes focus. Leaving restores the saved small-window bounds,
     * swaps in the smaller images with argument 18, cancels queued UI messages and hides the
     * control bar. The videoUrl argument is not read.
     */
    public void setFullScreenMode(boolean fullScreen1,String videoUrl) {
        if (fullScreen1) {
            fullScreen = true;
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) (mediaControlView.getLayoutParams());
            lParams.leftMargin = 0;
            lParams.topMargin = 0;
            lParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaControlView.setLoadingImages(R.mipmap.xiongmaotou, R.mipmap.play_zhuanquan, 24);
            mediaControlView.setLayoutParams(lParams);
            mediaControlView.requestFocus();
        } else {
            fullScreen = false;
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) (mediaControlView.getLayoutParams());
            lParams.leftMargin = mediaLeftMargin;
            lParams.topMargin = mediaTopMargin;
            lParams.width = mediaWidth;
            lParams.height = mediaHeight;
            mediaControlView.setLayoutParams(lParams);
            mediaControlView.setLoadingImages(R.mipmap.jiazaibg, R.mipmap.quanquan, 18);
            mediaControlView.removeUiMessages();
          mediaControlView.setControlViewIsVisiable(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // In full screen, BACK first hides a visible control bar. The next BACK leaves full
            // screen and returns focus to the video template 200 ms later through uiHandler
            // message 2.
            if (fullScreen) {
                if(mediaControlView.getControlViewIsVisiable()){
                    mediaControlView.setControlViewInVisiable(true);
                }
                else{
                    mediaControlView.removeHideCallbacks();
                    setFullScreenMode(false,videoUrl);
                    uiHandler.sendEmptyMessageDelayed(2, 200);}
            } else {
                // Outside full screen, BACK releases the player before the default handling. Any
                // other key goes straight to the default handling.
                releasePlayer();
                returnValue = super.onKeyDown(keyCode, event);
            }
        }
        else{
        returnValue = super.onKeyDown(keyCode, event);
    }
    return returnValue;}

    /**
     * Asks the server to authorize playback of content code cid, using the current
     * App.accessToken. videoUrl is cleared first and cid is kept for the message-30 retry. On
     * return code "0", the first play URL is scheduled.
     */
    private void authorizeVideo(String cid) {
        videoUrl = "";
        pendingMediaCode = cid;
        AuthVideoReq authVideoReqBean = new AuthVideoReq();
        authVideoReqBean.businessType = "1";
        authVideoReqBean.cid = cid;
        authVideoReqBean.contentType = "10";
        authVideoReqBean.idflag = "1";
        authVideoReqBean.playType = "4";
        authVideoReqBean.tid = "-1";

        DataRepository.getInstance().getApi().authorizeVideo((App.serverUrl + "/EPG/interEpg/user/default/authorize"), App.accessToken, authVideoReqBean)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<AuthVideoBean>() {
                    @Override
                    public void onDone() {
                        AppLogger.logError("MovieInfoActivity:authVideo:beforeRequest");
                    }

                    @Override
                    public void onSuccess(AuthVideoBean bean) {
                        AppLogger.logError("MovieInfoActivity:authVideo:onSuccess:" + bean.description);
                        if( !TextUtils.isEmpty(bean.returncode) && "0".equals(bean.returncode)){// 0 授权成功
                            videoUrl = bean.videoInfoBeans.get(0).playurl;
                            scheduleVideoPlay(0, videoUrl, true);
                        }
                        else{
                            ToastUtil.showShort(bean.description);
                            // Any other code shows the server's description. One specific code
                            // asks AuthUtils to authenticate in retry mode with playHandler; every
                            // other code, and any request failure, replays the current videoUrl.
                            if("117571586".equals(bean.returncode)){
                                AuthUtils.authenticate(playHandler, AuthUtils.MODE_RETRY);
                            }
                            else{
                                playFallbackUrl();
                            }
                        }

                    }

                    @Override
                    public void onFailed(Integer integer, String s) {
                        AppLogger.logError("MovieInfoActivity:authVideo:onError");
                        playFallbackUrl();
                    }
                }));
    }

    /**
     * Schedules videoUrl in mode 0 through the same delayed path. playHandler message 98 calls it
     * too.
     */
    private void playFallbackUrl() {
        scheduleVideoPlay(0,videoUrl,true);
    }

    /**
     * Exchanges the stored refresh token (App.extraInfo) for new tokens. On success it stores the
     * access token, the new refresh token, the start time and the validity interval in App, then
     * authorizes cid. If the refresh fails, it falls back to replaying the current videoUrl.
     */
    private void refreshTokenThenAuthorize(final String cid) {
        DataRepository.getInstance().getApi().getRefreshToken((App.serverUrl + "/EPG/oauth/v2/token"), "refresh_token", App.extraInfo, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<RefreshTokenBean>() {
                    @Override
                    public void onDone() {
                        AppLogger.logError("MovieInfoActivity:doRefreshToken:beforeRequest");
                    }

                    @Override
                    public void onSuccess(RefreshTokenBean bean) {
                        AppLogger.logError("MovieInfoActivity:doRefreshToken::onSuccess");

                        // 更新token
                        App.accessToken = bean.access_token;
                        App.extraInfo = bean.refresh_token;
                        App.startTime = System.currentTimeMillis();
                        App.authIntervalSec = bean.expires_in;
                        authorizeVideo(cid);

                    }

                    @Override
                    public void onFailed(Integer integer, String s) {
                        AppLogger.logError("MovieInfoActivity:doRefreshToken:onError");
                        playFallbackUrl(); // 刷新token失败，尝试直接播放
                    }
                }));
    }
}
