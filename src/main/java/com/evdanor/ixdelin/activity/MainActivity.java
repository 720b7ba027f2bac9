/*
 * Builds the TV home screen. It fetches a navigation menu and turns it into a horizontal tab row
 * and a pager: page 0 is a summary fragment, and each later page p shows the tab config at index
 * p-1. It restyles the top bar and background for whichever tab is active. Keys pass through
 * dispatchKeyEvent and onKeyDown, which move focus between the tab row, the top-bar controls
 * (search, user, tip box, music disk) and the current fragment. An embedded player shares one
 * MediaPlayer, is placed by a layout code, starts after a delayed message and can switch to full
 * screen. RxBus events, a bound music service, a time-tick receiver and a countdown timer drive
 * the invite card, channel reloads, the music indicator and a nightly resync.
 */
package com.evdanor.ixdelin.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.bumptech.glide.Glide;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.MainNavAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.ChannelState;
import com.evdanor.ixdelin.common.event.FeedState;
import com.evdanor.ixdelin.common.event.MenuState;
import com.evdanor.ixdelin.common.event.NoticeState;
import com.evdanor.ixdelin.common.event.ProfileState;
import com.evdanor.ixdelin.common.event.CloudListInviteEvent;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.ChannelPost;
import com.evdanor.ixdelin.entity.FamilyGroupBean;
import com.evdanor.ixdelin.entity.LivePlayDataBean;
import com.evdanor.ixdelin.entity.MusicBean;
import com.evdanor.ixdelin.entity.NavMenuBean;
import com.evdanor.ixdelin.entity.PaySucessCast;
import com.evdanor.ixdelin.entity.SpecialDesBean;
import com.evdanor.ixdelin.entity.UpdatePicEvent;
import com.evdanor.ixdelin.fragment.AbsMain;
import com.evdanor.ixdelin.fragment.LiveFragment;
import com.evdanor.ixdelin.fragment.TotalFragment;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.pay.activity.OrderCActivity;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.PlayerConfig;
import com.evdanor.ixdelin.service.DownApkService;
import com.evdanor.ixdelin.service.MusicService;
import com.ixdelin.util.AlarmScheduler;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ApkDownloader;
import com.ixdelin.util.ChannelUtil;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DateUtils;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.MusicPlayerListener;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.MarqueeText;
import com.evdanor.ixdelin.view.MediaControlView;
import com.evdanor.ixdelin.view.MusicPlayView;
import com.evdanor.ixdelin.view.SpaceItemDecoration;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.TVViewPager1;
import com.evdanor.ixdelin.view.tvrecyclerview.TvLinearLayoutManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The NavMenuBean type argument makes the inherited onSuccess, onFailed and onDone receive the
 * menu request, because loadBaseConfig passes this activity as the callback. ServiceConnection
 * serves the music-service binding, Refreshable supplies refresh(), and LoadingListener supplies
 * onRetry().
 */
public class MainActivity extends BaseActivity<NavMenuBean> implements ServiceConnection, Refreshable, BaseFragment.LoadingListener {

    @BindView(R.id.frame_root)
    RelativeLayout frameRoot;
    @BindView(R.id.systemTime)
    TextView systemTime;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.main_logo)
    ImageView mainLogo1;
    @BindView(R.id.slRoot)
    TVStateLayout slRoot;
    @BindView(R.id.navList)
    RecyclerView navList;
    @BindView(R.id.iv_left_arrow)
    ImageView ivLeftArrow;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.im_search)
    ImageView ivSearch;
    @BindView(R.id.im_user)
    ImageView ivUser;
    @BindView(R.id.iv_user_back)
    ImageView ivUserBack;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.viewPager)
    TVViewPager1 viewPager;
    @BindView(R.id.tip)
    MarqueeText tip;
    @BindView(R.id.tip1)
    TextView tip1;
    @BindView(R.id.tip2)
    TextView tip2;
    @BindView(R.id.tip_layout)
    RelativeLayout tipLayout;

    @BindView(R.id.requestView)
    TextView requestView;
    @BindView(R.id.mediaControlView)
    MediaControlView mediaControlView;
    @BindView(R.id.mediaFramLayout)
    RelativeLayout mediaFramLayout;
    @BindView(R.id.mpvView)
    MusicPlayView mpvView;

    @BindView(R.id.rl_bottom_guide)
    View rlBottomGuide;
    @BindView(R.id.rl_back_guide)
    View rlBackGuide;
    @BindView(R.id.tv_user)
    InnerMarqueeTextView tvUser;
    @BindView(R.id.rl_hint)
    RelativeLayout rlHint;

    /**
     * Tab configs from the menu. Adapter and pager position p maps to navSetList.get(p - 1),
     * because position 0 is the summary page, which has no entry here.
     */
    private List<NavMenuBean.NavSetBean> navSetList;
    private MainNavAdapter navAdapter;
    private NavMenuBean navMenu;
    private NavMenuBean.BaseBean baseStyle;
    /**
     * Style of the active tab, or null when position 0 is active. It is reassigned by tab focus
     * changes and page selections, and loadTopPicture, changeTopPictureFocus2 and changeBackground
     * read it.
     */
    private NavMenuBean.NavSetBean.CustomStyleBean customStyle;
    private NavPagerAdapter pagerAdapter;

    /**
     * Passed to mediaControlView.setMode when playback starts or goes full screen. When it is 0,
     * removeMediaControl also stops the data-collector heartbeat.
     */
    private int playMode = 0;
    /**
     * Keeps the first onResume, which follows creation, from replaying media. Only later resumes,
     * after onStop released the player, restart playback.
     */
    private boolean firstResume = true;
    /**
     * While true, dispatchKeyEvent skips all tab-row and top-bar routing, and Back in onKeyDown
     * first hides the controls and then leaves full screen.
     */
    private boolean fullScreenMode = false;
    /**
     * One-shot flag. It is set when the tab focus listener has already switched the page for an
     * edge tab, so the next key-up in dispatchKeyEvent, or the next changePage call, clears it
     * instead of switching a second time.
     */
    private boolean pendingFocusSkip;
    /**
     * Gate checked by mediaHandler. While false, a due play message creates a player if needed but
     * never hands it a URL.
     */
    private boolean mediaReady = false;
    private String mediaUrl;
    /**
     * Top-bar control that last gained or lost focus. changeTopPictureFocus2 assigns 0 for search,
     * 1 for user and 2 for the tip box. D-pad Up from the tab row returns focus there, and
     * switchFragments resets it to 0 when the tab really changes.
     */
    private int focusedSlot = 0;
    /**
     * The geometry fields hold the embedded player's last windowed size and margins, stored by
     * setMediaLayout. setFullScreenMode(false) restores them; if no layout code was ever applied
     * they are all 0.
     */
    private int mediaWidth = 0;
    private int mediaHeight = 0;
    private int mediaLeft = 0;
    private int mediaTop = 0;
    private long startTime;

    private boolean showSystemTime = false;
    /**
     * Index of the tab that last reported focus, or -1 once a key-up arrives while focus is
     * outside the tab row. A key-up only switches pages while this is not -1.
     */
    private int focusedNavIndex = -1;
    /**
     * Starts at 1 to match the initial page. loadTopPicture compares against it before it is
     * updated, so re-applying the same position leaves the top bar alone.
     */
    private int lastNavPosition = 1;
    private MediaPlayer mediaPlayer;
    private String mediaTitle;
    public Map<String, String> paramMap = new HashMap<>();
    public Map<String, String> extraMap = new HashMap<>();
    public Map<String, String> settingMap = new HashMap<>();
    Map<String, Drawable> drawableCache = new HashMap<>();
    /**
     * Filled from the family-group request only when the current user is bound; otherwise it keeps
     * its false default.
     */
    private boolean familyEnabled = false;//默认false
    /**
     * Cleared when the pager itself selects a page, so applyNavItemStyle2 then refreshes the edge
     * arrows. requestNavBack sets it back to true.
     */
    private boolean navStyleAllowed = true;
    /**
     * One-shot flag set when the hint overlay is dismissed by key. It makes the next
     * applyNavItemStyle2 skip hiding the bottom guide, which setHintVisible(false) may have just
     * shown.
     */
    private boolean suppressNavStyle;
    /**
     * Held so that loadDisneySetPics can unsubscribe an earlier picture-index request that is
     * still running before it starts a new one.
     */
    private Subscription searchSubscription;
    /**
     * What the page last asked for through setMusicPlayerVisible. The playback listener shows the
     * music view on play only while this is true.
     */
    private boolean musicVisibleWanted;  //音乐播放器是否应该显示
    private MusicService.MusicBinder musicBinder;
    /**
     * Styled tip texts built in initNavView and swapped into tip1 and tip2 by updateTip1 and
     * updateTip2.
     */
    SpannableString liveTipSpan, liveTip1Span;
    /**
     * Set once hideBottomGuide has actually hidden the guide, so setHintVisible(false) never
     * brings it back afterwards.
     */
    private boolean bottomGuideDismissed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * The base setup runs first. If the app is not ready yet, the activity starts StartActivity
     * and finishes itself.
     */
    @Override
    protected void preSetContent() {
        super.preSetContent();
        if (!App.isReady()) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        }
    }

    /**
     * Records the start time, shows the clock at once and wires the error dialog: its left button
     * retries the menu request, its right button does nothing. The time receiver is registered and
     * the MediaPlayer is created before loadData starts any requests.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        systemTime.setText(DateUtils.formatCurrentTime("HH:mm"));
        slRoot.setErrorLeftClickListener((dialog, which) -> loadBaseConfig());
        slRoot.setErrorRightClickListener((dialog, which) -> {});


        //注册时间接收器
        registerTimeReceiver();
        mediaPlayer = new MediaPlayer();
        initMusicPlayer();
        loadData();
        // An invite event shows the user card. A null event falls back to a fixed prompt text, and
        // a non-null event fills the family string resource with the sender and family names.
        Subscription s1 = RxBus
                .getInstance().toObservable(CloudListInviteEvent.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((CloudListInviteEvent event) -> {
                    String text;
                    if (event != null) {
                        String username = event.detail.fromUserName;
                        String familyName = event.detail.familyName;
                        text = String.format(getString(R.string.main_family), username, familyName);
                    } else {
                        text = "开通家庭圈";
                    }
                    rlUser.setVisibility(View.VISIBLE);
                    // Grows the card horizontally from zero width to full width over one second,
                    // pivoting at 10% of its width. The text is set only when the animation ends,
                    // and then the 28-second hide timer starts.
                    ScaleAnimation a2 = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.0f);
                    a2.setDuration(1000);
                    a2.setRepeatCount(0);
                    a2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tvUser.setText(Html.fromHtml(text));
                            userHideTimer.start();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    ivUserBack.startAnimation(a2);
                });
        // A feed event closes a visible user card early. Cancelling the timer first keeps its
        // onFinish from running hideUserCard a second time.
        Subscription s2 = RxBus
                .getInstance().toObservable(FeedState.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((FeedState feedState) -> {
                    if (rlUser.getVisibility() == View.VISIBLE) {
                        userHideTimer.cancel();
                        hideUserCard();
                    }
                });
        // Returns focus to the tab row at the position last recorded by changeBackground.
        Subscription s3 = RxBus
                .getInstance().toObservable(ChannelState.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((ChannelState requestViewDismissEvent) -> {
                    AppLogger.debug("RequestViewDismissEvent");
                    requestNavFocus();
                });
        // Stores "noData" as the channel code before the channel sync is requested again.
        Subscription s4 = RxBus
                .getInstance().toObservable(ChannelPost.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((ChannelPost channelPost) -> {
                    AppLogger.debug("channel,收到拉取频道的广播");
                    ChannelUtil.setChannelCode(App.getAppContext(), "noData");
                    requestTvChannelData2();
                });
        // Reloads the picture index, which replaces AppConfig.integerStringMap when the response
        // has entries.
        Subscription s5 = RxBus
                .getInstance().toObservable(UpdatePicEvent.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((UpdatePicEvent updatePicEvent) -> {

                        AppLogger.debug("tainan,收到更新中间大图索引的消息");
                        loadDisneySetPics();
                });

        // All five event subscriptions are kept in the inherited subscriptions list together with
        // the request subscriptions.
        subscriptions.add(s3);
        subscriptions.add(s1);
        subscriptions.add(s2);
        subscriptions.add(s4);
        subscriptions.add(s5);


    }

    /**
     * WebPosition selects the page and defaults to 1. A movie extra of 4 replaces it with the
     * adapter's movie index; any exception there, for example before the menu has built
     * navAdapter, is caught and the WebPosition value is used. For example, with no WebPosition
     * and movie 4, if findMovieIndex returns 3 then changePage(3) runs. The page only changes when
     * it differs from the current item.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int position = intent.getIntExtra("WebPosition", 1);

            int movie = intent.getIntExtra("movie", 1);

            if (movie == 4) {
                try {
                    position = navAdapter.findMovieIndex();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (viewPager != null) {
                if (viewPager.getCurrentItem() != position) {
                    changePage(position);
                }
            }

        }
    }

    /**
     * currentNavPosition is an adapter position, but getChildAt takes an index among the currently
     * attached child views. A null child means no focus change.
     */
    public void requestNavFocus() {
        if (navList != null) {
            View view = navList.getChildAt(currentNavPosition);
            if (view != null) {
                view.requestFocus();
            }
        }
    }

    /**
     * The family group is fetched only for a bound current user. The other loads always run, and
     * the pay-success subscription is added on every call.
     */
    public void loadData() {
        loadBaseConfig();
        loadNavMenu();
        if (App.getCurrentUser() != null && Boolean.TRUE.equals(App.getCurrentUser().getBinding())) {
            loadFamilyGroup();
        }
        loadPlayAuth();
        //加载迪士尼版中间大图索引
        loadDisneySetPics();
        subscribePaySuccess();
    }

    /**
     * 中间大图索引
     */
    private void loadDisneySetPics() {
        // Unsubscribing the earlier request keeps a slow, stale response from overwriting the map
        // built by a newer one.
        if (null != searchSubscription && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        searchSubscription =
                DataRepository.getInstance().getApi().getSpecialDes("SearchPlayStop")
                        .compose(
                                SchedulerTransformers.beanTransformer()
                        )
                        .subscribe(new CallbackSubscriber<SpecialDesBean>(new ResultListener<SpecialDesBean>() {
                            @Override
                            public void onSuccess(SpecialDesBean specialDesBean) {
                                // An empty or missing dataValue, or an empty first DisneySet,
                                // returns early and leaves the previous map in place.
                                if (specialDesBean.dataValue == null || specialDesBean.dataValue.size() == 0) {
                                    return;
                                }
                                List<SpecialDesBean.DataValueBean.DisneySetBean> disneySet = specialDesBean.dataValue.get(0).DisneySet;
                                if (disneySet == null || disneySet.size() == 0) {
                                    return;
                                }
                                // The map is replaced rather than cleared. It is keyed by the
                                // numeric index and holds the default picture of the first info
                                // entry.
                                AppConfig.integerStringMap = null;
                                AppConfig.integerStringMap = new HashMap<>();
                                // Entries with an empty index or no info list are skipped, and a
                                // later duplicate index overwrites an earlier one. Example:
                                // [{index "2", infoList [A, B]}, {index "", ...}] gives {2 → A's
                                // default picture}.
                                for (int i = 0; i < disneySet.size(); i++) {
                                    String index = disneySet.get(i).index;
                                    List<SpecialDesBean.InfoListBean> infoList = disneySet.get(i).infoList;
                                    if (!TextUtils.isEmpty(index) && infoList != null && infoList.size() != 0) {
                                        SpecialDesBean.InfoListBean infoListBean = infoList.get(0);
                                        AppConfig.integerStringMap.put(Integer.valueOf(index), infoListBean.getDefaultPic());
                                        AppLogger.debug("pic,当前index:" + index);
                                        AppLogger.debug("pic,当前defaultpic:" + infoListBean.getDefaultPic());
                                    }

                                }
                            }

                            @Override
                            public void onFailed(Integer errCode, String errorMsg) {

                            }

                            @Override
                            public void onDone() {

                            }
                        }));
        subscriptions.add(searchSubscription);
    }

    /**
     * Each pay-success event waits 15 seconds on the io scheduler and then reruns loadPlayAuth on
     * an io thread, not the main thread.
     */
    private void subscribePaySuccess() {
        subscriptions.add(RxBus.getInstance().toObservable(PaySucessCast.class)
                .delay(15000, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(cast -> {
                    AppLogger.debug("auth,首页收到 支付成功事件，重新启动定时流程");
                    loadPlayAuth();
                }));
    }

    /**
     * Does nothing unless reminders are enabled in AppConfig. Otherwise the repository syncs
     * voucher reminders with this activity as the context and the subscription is kept.
     */
    private void loadPlayAuth() {
        if (!AppConfig.remindEnabled) {
            return;
        }
        Subscription s = DataRepository.getInstance().getRepository().syncVoucherReminders(true, this);
        subscriptions.add(s);
    }

    /**
     * Requests the menu with a null argument. Results arrive in this activity's onSuccess,
     * onFailed and onDone through CallbackSubscriber(this).
     */
    private void loadBaseConfig() {
        Subscription s = DataRepository.getInstance().getApi().getNavMenu(null)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(this));
        subscriptions.add(s);
    }

    /**
     * Only the enable flag of a non-null result is kept. Failures are just logged, so
     * familyEnabled keeps its previous value.
     */
    private void loadFamilyGroup() {
        Subscription s = DataRepository.getInstance().getApi().getUserFamily("").compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<FamilyGroupBean>(new ResultListener<FamilyGroupBean>() {
                    @Override
                    public void onSuccess(FamilyGroupBean familyGroupBean) {
                        if (familyGroupBean != null) {
                            familyEnabled = familyGroupBean.enable;
                        }
                    }

                    @Override
                    public void onFailed(Integer errorCode, String errorMessage) {
                        AppLogger.logError("april,errCode" + errorCode + ",==============errorMsg:" + errorMessage);
                    }

                    @Override
                    public void onDone() {

                    }
                }));
        subscriptions.add(s);
    }

    /**
     * The channel sync runs only outside demo mode, for the device's group id. An exception is
     * logged and swallowed, so callers such as the time-sync path never see a failure.
     */
    public void requestTvChannelData2() {
        Subscription subscription = null;
        AppLogger.debug("requestTvChannelData()" + "  MessageUtil.LIVE_MODEL:" + AppConfig.demoMode);
        try {
            if (!AppConfig.demoMode) {
                subscription = DataRepository.getInstance().getRepository().syncChannels(DeviceInfo.getGroupId(),
                        null, "IXDELIN", null);
            }
            subscriptions.add(subscription);

        } catch (Exception e) {
            AppLogger.logError("april,节目单接口数据获取失败" + "MainActivity->requestTvChannelData（）-->" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Starts the repository's loadHistory and keeps its subscription so it is tracked with the
     * others.
     */
    private void loadNavMenu() {
        Subscription s = DataRepository.getInstance().getRepository().loadHistory();
        subscriptions.add(s);
    }

    /**
     * After the base class handles completion, the state layout is switched to its loading view.
     */
    @Override
    public void onDone() {
        super.onDone();
        slRoot.showLoading();

    }

    /**
     * onSuccess stores the menu and seeds customStyle from NavSet[0], because the pager opens on
     * page 1, which maps to that entry.
     */
    @Override
    public void onSuccess(NavMenuBean navMenuBean) {
        super.onSuccess(navMenuBean);
        slRoot.showContent();
        this.navMenu = navMenuBean;
        baseStyle = navMenuBean.Base;
        navSetList = navMenuBean.NavSet;
        if (navSetList != null && navSetList.size() > 0) {
            customStyle = navSetList.get(0).CustomStyle;
        }
        // For every entry in AllNavSet, the column type and the Level2, Level3 and Level4 values
        // are saved as a JSON string keyed by the entry ID. An exception for one entry skips only
        // that entry.
        for (NavMenuBean.AllNavSetBean allNavSetBean : navMenu.AllNavSet) {
            JSONObject json = new JSONObject();
            try {
                json.put("ColumnType", allNavSetBean.ColumnType);
                json.put("Level3", allNavSetBean.Model.Level3);
                json.put("Level4", allNavSetBean.Model.Level4);
                json.put("Level2", allNavSetBean.Model.Level2);
                ConfigPrefs.getInstance().putString(allNavSetBean.ID, json.toString());
            } catch (Exception e) {
                //  继续
            }
        }
        // initNavView must come last, since it reads navSetList, baseStyle and customStyle as set
        // above.
        initNavView();
    }

    public TVViewPager1.Direction getPagerDirection() {
        return viewPager.getDirection();
    }

    /**
     * Negative positions are ignored. Otherwise the tab view at that adapter position must already
     * be laid out, because findViewByPosition's result is used directly.
     */
    public void focusNavPosition(int position) {
        AppLogger.debug("requestCurrentPosition");
        if (position < 0) {
            return;
        }
        navList.getLayoutManager().findViewByPosition(position).requestFocus();
    }

    /**
     * Shows the error message as a toast and switches slRoot to its error view, whose left button
     * retries loadBaseConfig.
     */
    @Override
    public void onFailed(Integer errCode, String errorMsg) {
        super.onFailed(errCode, errorMsg);
        ToastUtil.showShort(errorMsg);
        slRoot.showError();
    }

    // 将按键事件传递给当前显示的 Fragment
    private void dispatchFragmentKey(KeyEvent event) {
        try {
            BaseFragment currentFragment = pagerAdapter.getFragment(0);
            if (currentFragment != null && currentFragment.isVisible()) {
                currentFragment.dispatchKeyEvent2(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 改变导航栏条目样式
    private void applyNavItemStyle2(int position) {
        AppLogger.debug("applyNavItemStyle():position:" + position);
        loadTopPicture(position);
        changeBackground(position);
        if (!navStyleAllowed) {
            updateArrows(position);
        }
        if (suppressNavStyle) {
            suppressNavStyle = false;
        } else {
            hideBottomGuide();
        }
        lastNavPosition = position;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AppLogger.debug("findFocus:" + slRoot.findFocus());
        // A raw key code of 8, on any action, moves focus to requestView and the event continues
        // through the rest of the dispatch.
        if (event.getKeyCode() == 8){
            focusRequestView();
        }
        // While the hint overlay is showing, every key is consumed. Only Escape, Back, D-pad
        // center and Enter close it, and they set suppressNavStyle so the next restyle keeps the
        // bottom guide that closing may reveal.
        if (rlHint.getVisibility() == View.VISIBLE) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE || event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                suppressNavStyle = true;
                setHintVisible(false);
            }
            return true;
        }
        // Right-key presses on page 0 are also handed to the summary fragment. The event is not
        // consumed here, so normal dispatch still runs.
        if (viewPager.getCurrentItem() == 0 && event.getAction() == KeyEvent.ACTION_DOWN
            && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // 将右键事件传递给当前显示的 Fragment
            dispatchFragmentKey(event);}

        if (!fullScreenMode) {
            // On key-up of left, right, escape or back inside the tab row, the tab that last took
            // focus becomes the page. Inner tabs switch only here. For edge tabs the focus
            // listener has already switched, so pendingFocusSkip absorbs exactly one key-up.
            if (event.getAction() == KeyEvent.ACTION_UP
                && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE || event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
                if (navList.hasFocus()) {
                    if (pendingFocusSkip){
                        pendingFocusSkip = false;
                    }else if (focusedNavIndex != -1) {

                        switchFragments(focusedNavIndex);
                        applyNavItemStyle2(focusedNavIndex);
                    }
                } else {
                    // Any of these key-ups while focus is outside the tab row clears
                    // focusedNavIndex. A later key-up cannot then switch to a stale tab.
                    focusedNavIndex = -1;
                }
            }
            // Up from the tab row always re-marks the current tab as selected. Down re-marks it
            // only when the current page's AbsMain reports isValid().
            if (navAdapter != null && navList.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    navAdapter.setSelectedPosition(navAdapter.getCurrentPosition());
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    AbsMain absMain = (AbsMain) pagerAdapter.getFragment(viewPager.getCurrentItem());
                    if (absMain != null && absMain.isValid()) {
                        navAdapter.setSelectedPosition(navAdapter.getCurrentPosition());
                    }
                }

            }
            if (navList.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Left on tab 0 is consumed so focus cannot leave the row's left edge.
                if (navAdapter != null && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && navAdapter.getCurrentPosition() == 0) {
                    return true;
                }
                // Down from the tab row lets the current page decide: its subscribeLoading()
                // result becomes the return value. A failed cast or other exception falls through
                // to normal dispatch.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (viewPager!=null){
                        try {
                            AbsMain absMain = (AbsMain) pagerAdapter.getFragment(viewPager.getCurrentItem());
                            if (absMain!=null){
                                return absMain.subscribeLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                    // Up from the tab row returns focus to the top-bar control recorded in
                    // focusedSlot, and the key is always consumed. For example, after the user
                    // icon last lost focus (slot 1), Up goes back to it. Slot 3 goes to the music
                    // disk when it is visible; any other value goes to the tip box.
                    if (focusedSlot == 0) {
                        ivSearch.requestFocus();
                    } else if (focusedSlot == 1) {
                        ivUser.requestFocus();
                    } else if (focusedSlot == 2) {
                        tipLayout.requestFocus();
                    } else if (focusedSlot == 3) {
                        if (mpvView.getVisibility() == View.VISIBLE) {
                            mpvView.requestDiskFocus();
                        } else {
                            tipLayout.requestFocus();
                        }
                    } else {
                        tipLayout.requestFocus();
                    }
                    return true;
                }
            }
            // Right from the tip box goes to the music disk when it is visible. Otherwise the key
            // is still consumed, so focus stays on the tip box.
            if (mpvView.getVisibility() == View.VISIBLE && tipLayout.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                mpvView.requestDiskFocus();
                return true;
            } else if (tipLayout.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mpvView.getVisibility() == View.VISIBLE) {
                    mpvView.requestDiskFocus();
                }
                return true;
            }
        }
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Five key-up presses of 0 within three seconds of the first press open the auth-URL
        // screen. The first press sees now minus 10 above 3000, resets, then records its time with
        // count 1. Presses 2 to 5 inside the window raise the count to 5 and open the screen, and
        // each further press in that window opens it again. A press after the window resets and
        // starts a new count.
        if(keyCode==KeyEvent.KEYCODE_0 && action==KeyEvent.ACTION_UP){
            long now = System.currentTimeMillis();
            if (now - lastKeyPressTime > 3000) { // 如果当前时间与上次按键按下时间超过3秒，则重置计数器
                lastKeyPressTime = 0;
                keyPressCount = 0;
            }
            if (keyPressCount == 0) {
                lastKeyPressTime= System.currentTimeMillis();
                keyPressCount++;
            } else {
                if (System.currentTimeMillis() - lastKeyPressTime < 3000) {
                    keyPressCount++;
                    if (keyPressCount >= 5) {
                        AppLogger.debug("5次触发，打开认证地址修改界面！ ");
                        startActivity(new Intent(this, ChangeAuthUrlActivity.class));
                    }
                }
            }
            AppLogger.debug("按键次数："+keyPressCount);
        }

        // Events not consumed above, including those handled by the branches that did not return,
        // reach the default dispatch.
        return super.dispatchKeyEvent(event);
    }
    /**
     * The start value of 10 is far below any current time, so the first press always takes the
     * reset branch.
     */
    private long lastKeyPressTime = 10;
    private int keyPressCount = 0;

    /**
     * The spans color characters 2 and 3 of the first tip and characters 1 and 2 of the second;
     * the end index is exclusive.
     */
    private void initNavView() {
        liveTipSpan = new SpannableString(getResources().getString(R.string.livetip));
        liveTipSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOrange)), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip1.setText(liveTipSpan);
        liveTip1Span = new SpannableString(getResources().getString(R.string.livetip1));
        liveTip1Span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOrange)), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip2.setText(liveTipSpan);
        TvLinearLayoutManager layoutManager = new TvLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        navList.setLayoutManager(layoutManager);
        navAdapter = new MainNavAdapter(layoutManager, navSetList, baseStyle, 1);
        // Tab spacing depends on the tab count: 7 tabs get 45 dp, 8 get 29 dp, and 9 or more get
        // 14 dp. Fewer than 7 get no decoration.
        if (navSetList.size() == 7) {
            navList.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dpToPxInt(45)));
        } else if (navSetList.size() == 8) {
            navList.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dpToPxInt(29)));
        } else if (navSetList.size() >= 9) {
            navList.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dpToPxInt(14)));
        }
        navList.setAdapter(navAdapter);
        // lastNavPosition is already 1, so this call changes no top-bar pictures. It still runs
        // changeBackground(1), which sets currentNavPosition, and hides the bottom guide.
        applyNavItemStyle2(1);
        // Records every focus change. Gaining focus on the first or last tab switches the page at
        // once and sets pendingFocusSkip for the key-up that follows. customStyle tracks the
        // reported tab even on focus loss, and is null for position 0.
        navAdapter.setOnItemFocusChangeListener((v, position, hasFocus, holder) -> {
            focusedNavIndex = position;
            AppLogger.debug("setOnItemFocusChangeListener:" + hasFocus);
            if (hasFocus && (position == 0 || position == navAdapter.getItemCount() - 1)) {
                //切换开始
                if (lastNavPosition != position) {
                    switchFragments(position);
                    applyNavItemStyle2(position);
                    pendingFocusSkip = true;
                }

            }
            if (position >= 1) {
                customStyle = navSetList.get(position - 1).CustomStyle;
            } else {
                customStyle = null;
            }
        });
        // Position 0 and missing entries do nothing. juvenile and leyuan columns open the
        // children's list, music, dianbo and news open the generic list, and any other column type
        // does nothing. Exceptions are printed and swallowed.
        navAdapter.setOnItemClickListener((view, position, id) -> {
            try {
                if (position - 1 < 0) {
                    return;
                }

                NavMenuBean.NavSetBean navSetBean;
                if (navSetList == null || navSetList.get(position - 1) == null) {
                    return;
                } else {
                    navSetBean = navSetList.get(position - 1);
                }
                String columnType = navSetBean.ColumnType;
                String id2=navSetBean.ID;
                if ("juvenile".equals(columnType) || "leyuan".equals(columnType)){
                    VodChildrenActivity.launch(this, navSetBean.Model.Level2, "", columnType,id2, "0",navSetBean.Model.Level3,navSetBean.Model.Level4);
                }else if ("music".equals(columnType) || "dianbo".equals(columnType) || "news".equals(columnType)) {
                    VodListActivity.start(this,navSetBean.Model.Level2,"",columnType,id2,"0",navSetBean.Model.Level3,navSetBean.Model.Level4);
                    AppLogger.debug("NAVLIST!!!navSetBeanList.get(position-1).Model.Level2==" + navSetBean.Model.Level2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        viewPager.setRequestText(requestView);
        // The pager gets one page per tab plus the summary page, and pager selections come back
        // through pageChangeListener.
        pagerAdapter = new NavPagerAdapter(getSupportFragmentManager(), navMenu);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setTvPageSelect(pageChangeListener);
        navFocusPending = false;
        bindKeyListeners();
        // A menu event stops and releases the embedded player. While it is playing with live
        // collection in state 1, the watched duration is sent first. The field is nulled so that
        // mediaHandler and resumeMedia create a fresh player later.
        Subscription s1 = RxBus
                .getInstance().toObservable(MenuState.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((MenuState menuState) -> {
                    try {
                        if (mediaPlayer!=null) {
                            if (mediaPlayer.isPlaying()) {
                                LivePlayDataBean livePlayDataBean = DataCollector.getInstance().getLivePlayData();
                                if (livePlayDataBean != null && DataCollector.defaultState == 1) {
                                    livePlayDataBean.avaiLen = System.currentTimeMillis() - livePlayDataBean.beginTime;
                                    livePlayDataBean.fullScreen = 0;
                                    DataCollector.getInstance().endLiveDataCollect(livePlayDataBean);
                                    livePlayDataBean.programID = "";
                                }
                                DataCollector.getInstance().stopSendHeartSkip();
                                DataCollector.defaultState = -1;
                                mediaPlayer.stop();
                            }
                            mediaPlayer.reset();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        subscriptions.add(s1);

        // The row and pager both open on position 1. The global-layout listener focuses tab 1 once
        // it is laid out, and removes itself after its first call even if that view is still
        // missing.
        navList.getLayoutManager().smoothScrollToPosition(navList, null, 1);
        viewPager.setCurrentItem(1);
        navList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View viewByPosition;
                AppLogger.debug("onGlobalLayout");
                if ((viewByPosition = navList.getLayoutManager().findViewByPosition(1)) != null) {
                    viewByPosition.requestFocus();
                    loadTopPicture(1);
                    changeBackground(1);
                }
                navList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Base style sets up the top bar and clock. Then tab 1's customStyle overrides the tip
        // box, shown with its icon when it has tip text and hidden otherwise.
        if (baseStyle != null) {
            showSystemTime = baseStyle.IsTime;
            ImageLoader.loadWithDrawable(
                    this,
                    baseStyle.SearchIcon,
                    ivSearch.getDrawable(),
                    ivSearch);
            if (!TextUtils.isEmpty(baseStyle.Tip)) {
                tipLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadWithCallback(
                        this,
                        baseStyle.TipBoxIcon,
                        (drawable, transition) -> tipLayout.setBackground(drawable));
                tip.setText(baseStyle.Tip);
            } else {
                tipLayout.setVisibility(View.INVISIBLE);
            }
            if (showSystemTime) {
                systemTime.setVisibility(View.VISIBLE);
                systemTime.setText(DateFormat.format("HH:mm", System.currentTimeMillis()));
            } else {
                systemTime.setVisibility(View.GONE);
            }
            ImageLoader.loadWithDrawable(
                    this,
                    baseStyle.UserIcon,
                    ivUser.getDrawable(),
                    ivUser);
            ImageLoader.loadImage(this, baseStyle.Log, mainLogo1);
            ivUserBack.setBackgroundResource(R.mipmap.cloud_invite_msg);
        }
        if (customStyle != null) {
            if (!TextUtils.isEmpty(customStyle.Tip)) {
                tipLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadWithCallback(
                        this,
                        customStyle.TipBoxIcon,
                        (drawable, transition) -> tipLayout.setBackground(drawable));
                tip.setText(customStyle.Tip);
            } else {
                tipLayout.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Focuses the tab view when it is laid out, then applies the same switch rule as a key-up.
     * Example: changePage(0) focuses tab 0, whose focus listener switches the page and sets
     * pendingFocusSkip; that flag is then cleared here without a second switch.
     */
    public void changePage(int position) {
        AppLogger.debug("changePage:" + "setSelectPosition,当前position:" + position);
        try {
            if (navList!=null && navList.getLayoutManager().findViewByPosition(position) != null) {
                navList.getLayoutManager().findViewByPosition(position).requestFocus();
            }
            focusedNavIndex = position;
            if (pendingFocusSkip) {
                pendingFocusSkip = false;
            } else if (focusedNavIndex != -1) {

                switchFragments(focusedNavIndex);
                applyNavItemStyle2(focusedNavIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void focusRequestView() {
        AppLogger.debug("requestView:"+String.valueOf(requestView.getVisibility() == View.VISIBLE));
        requestView.requestFocus();
    }

    /**
     * Advances the pager one page to the right.
     */
    public void refreshPager() {
        if (viewPager!=null) {
            viewPager.moveRight();
        }
    }

    /**
     * A new control view is built only if removeMediaControl has nulled the bound one. The
     * mediaUrl parameter is not used here.
     */
    public void showMediaName(String mediaUrl, String mediaName) {
        if (mediaControlView == null) {
            mediaControlView = new MediaControlView(this);
            mediaControlView.setIsHomePage(true);
            mediaFramLayout.addView(mediaControlView);
            mediaControlView.setFocusable(true);
            mediaControlView.hideSettingsTip();
        }
        mediaControlView.setMediaName(mediaName);
    }

    /**
     * The data-collector heartbeat stops only in play mode 0. The view's timer stops and the field
     * is nulled, so showMediaName builds a new one.
     */
    public void removeMediaControl() {
        if (mediaControlView != null) {
            if (playMode == 0) {
                DataCollector.getInstance().stopHeartTask(true);
            }
            mediaControlView.stopTimer();
            mediaFramLayout.removeView(mediaControlView);
            mediaControlView = null;
        }
    }

    /**
     * The music view stays hidden until the playback listener reports play while
     * musicVisibleWanted is true. Disk clicks open the music screen. Play/pause sends a PLAY or
     * PAUSE action, limited to this package, to the service based on the view's own playing flag.
     * Binding with BIND_AUTO_CREATE leads to onServiceConnected.
     */
    private void initMusicPlayer() {
        mpvView.setVisibility(View.INVISIBLE);
        mpvView.setOnMusicPlayClickListener(new MusicPlayView.MusicPlayClickListener() {
            @Override
            public void onDiskClick() {
                startActivity(new Intent(MainActivity.this, MusicPlayNewActivity.class));
            }

            @Override
            public void onPlayPauseClick() {
                Intent intent = new Intent();
                if (mpvView.isPlaying()) {
                    intent.setAction("com.evdanor.ixdelin.music.action.PAUSE");
                } else {
                    intent.setAction("com.evdanor.ixdelin.music.action.PLAY");
                }
                intent.setPackage(getPackageName());
                startService(intent);
            }
        });
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, this, BIND_AUTO_CREATE);
    }

    /**
     * Registers the playback listener on the binder, which lets service callbacks drive the music
     * view.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        musicBinder = (MusicService.MusicBinder) binder;
        musicBinder.registerOnPlaybackStateChangeListener(playbackListener);
    }

    /**
     * Unregisters the listener. The binder reference is kept, so releaseResources unregisters
     * again.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        AppLogger.debug("wuc --- onServiceDisconnected");
        if (musicBinder != null) {
            AppLogger.debug("wuc --- onServiceDisconnected --- binder not null");
            musicBinder.unregisterOnPlaybackStateChangeListener(playbackListener);
        }
    }

    /**
     * Hiding keeps the current text. Showing picks the first span for state true and the second
     * for state false.
     */
    public void updateTip1(boolean flag, boolean state){
        if (flag) {
            if (!state) {
                tip1.setText(liveTip1Span);
            } else {
                tip1.setText(liveTipSpan);
            }
        }
        if (flag) {
            tip1.setVisibility(View.VISIBLE);
        } else {
            tip1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same rule as updateTip1, applied to tip2.
     */
    public void updateTip2(boolean flag, boolean state) {
        if (flag) {
            if (!state) {
                tip2.setText(liveTip1Span);
            } else {
                tip2.setText(liveTipSpan);
            }
        }
        if (flag) {
            tip2.setVisibility(View.VISIBLE);
        } else {
            tip2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 按键监听
     */
    private void bindKeyListeners() {
        // Right from search always goes to the user icon. The Up-key press is consumed on every
        // top-bar control, so focus cannot leave the bar upward. Keys not listed fall through to
        // normal handling.
        ivSearch.setOnKeyListener((v, keyCode, event) -> {
            boolean consumed = true;
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                ivUser.requestFocus();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            } else {
                consumed = false;
            }
            return consumed;
        });
        // Right from the user icon prefers the tip box, then the music view. If neither is visible
        // the key is still consumed.
        ivUser.setOnKeyListener((v, keyCode, event) -> {
            boolean consumed = true;
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (tipLayout.getVisibility() == View.VISIBLE) {
                    tipLayout.requestFocus();
                } else if (mpvView.getVisibility() == View.VISIBLE) {
                    mpvView.requestFocus();
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            } else {
                consumed = false;
            }
            return consumed;
        });
        tipLayout.setOnKeyListener((v, keyCode, event) -> {
            boolean conumed = true;
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            } else {
                conumed = false;
            }
            return conumed;
        });
    }

    /**
     * Tab 0 hides the left arrow, the last pager page hides the right one, and any page in between
     * shows both.
     */
    private void updateArrows(int position) {
        if (position == 0) {
            ivLeftArrow.setVisibility(View.INVISIBLE);
            ivRightArrow.setVisibility(View.VISIBLE);
        } else if (position == viewPager.getAdapter().getCount() - 1) {
            ivLeftArrow.setVisibility(View.VISIBLE);
            ivRightArrow.setVisibility(View.INVISIBLE);
        } else {
            ivLeftArrow.setVisibility(View.VISIBLE);
            ivRightArrow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Swaps the control's icon and scale for its focus state. For the user icon it also starts or
     * stops the marquee of the card text.
     */
    @OnFocusChange({R.id.im_search, R.id.im_user, R.id.tip_layout})
    public void onFocusChange(View view, boolean focused) {
        changeTopPictureFocus2(focused, view);
        if (view.getId() == R.id.im_user) {
            tvUser.setMarqueeFocused(focused);
        }
    }

    /**
     * 全屏播放控制开关
     */
    public void setFullScreenMode(boolean fullScreen, String url) {
        mediaUrl = url;
        if (mediaControlView != null) {
            if (fullScreen) {
                hideBottomGuide();
                ivLeftArrow.setVisibility(View.INVISIBLE);
                ivRightArrow.setVisibility(View.INVISIBLE);
                fullScreenMode = true;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mediaControlView.getLayoutParams();
                params.leftMargin = 0;
                params.topMargin = 0;
                params.width = -1;
                params.height = -1;
                mediaControlView.setFullScreen(true);
                mediaControlView.setMode(playMode);
                mediaControlView.setLoadingImages(R.mipmap.xiongmaotou, R.mipmap.play_zhuanquan, 24);
                mediaControlView.setLayoutParams(params);
                mediaControlView.requestFocus();
            } else {
                // 点击关闭全屏之后，回到原本控制栏位置
                fullScreenMode = false;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mediaControlView.getLayoutParams();
                params.leftMargin = mediaLeft;
                params.topMargin = mediaTop;
                params.width = mediaWidth;
                params.height = mediaHeight;
                mediaControlView.setLayoutParams(params);
                mediaControlView.setFullScreen(false);
                mediaControlView.setLoadingImages(R.mipmap.jiazaibg, R.mipmap.quanquan, 18);
                mediaControlView.removeUiMessages();
                mediaControlView.removeHideCallbacks();
                mediaControlView.setControlViewIsVisiable(false);
            }
        }
    }

    /**
     * Clicking the user icon first closes a visible invite card through a feed event, then posts a
     * profile event and opens the personal screen. Tip-box clicks open the order screen.
     */
    @OnClick({R.id.im_search, R.id.im_user, R.id.tip_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.im_user:
                if (rlUser.getVisibility() == View.VISIBLE) {
                    RxBus.getInstance().post(FeedState.class);
                }
                RxBus.getInstance().post(new ProfileState());
                startActivity(new Intent(this, PersonalActivity.class));
                break;
            case R.id.tip_layout:
                startActivity(new Intent(this, OrderCActivity.class));
                break;
        }
    }

    /**
     * Removing pending message 4 keeps progressHandler from restarting playback after the pause.
     * The control view is hidden only when a player exists.
     */
    public void pauseMedia() {
        progressHandler.removeMessages(4);
        try {
            if (mediaControlView != null) {
                mediaControlView.setHomePagePause(true);
            }
            if (mediaPlayer != null) {
                if (mediaControlView != null) {
                    mediaControlView.setVisibility(View.GONE);
                }
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMusicSwitch(boolean on) {
        viewPager.setMusicSwitch(on);
    }

    /**
     * Acts only when the control view exists and is hidden. A prepared player is shown and
     * restarted 2 s later through message 4. Otherwise the player is reset, or recreated if it was
     * released, and playMedia queues a fresh start, which takes its own 2 s delay.
     */
    public void resumeMedia() {
        try {
            if (mediaControlView != null && mediaControlView.getVisibility() != View.VISIBLE) {
                mediaControlView.setHomePagePause(false);
                if (mediaPlayer != null && mediaControlView.isPrepared()) {
                    AppLogger.debug("Lw,3333333333");
                    setMediaVisible(true);
                    progressHandler.sendEmptyMessageDelayed(4, 2000);
                } else {
                    setMediaVisible(true);
                    if (mediaPlayer != null && !mediaControlView.isPrepared()) {
                        AppLogger.debug("Lw,11111111");
                        mediaPlayer.reset();
                    } else if (mediaPlayer == null) {
                        AppLogger.debug("Lw,222222222222");
                        mediaPlayer = new MediaPlayer();
                    }
                    playMedia(playMode, mediaUrl, mediaTitle, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏播放窗口并取消待播放消息
     */
    public void hideMediaControl() {
        // Cancels message 10, so a play queued by playMedia never reaches mediaHandler.
        setMediaVisible(false);
        mediaHandler.removeMessages(10);
    }

    /**
     * The visible fragment gets the key first, and a consumed key returns true. F2 opens the
     * variety screen but is not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 将事件传递给 Fragment
        boolean fragmentConsumed = dispatchToFragment(keyCode, event);

        // 如果 Fragment 不处理，则继续
        if (!fragmentConsumed) {
            if (keyCode == KeyEvent.KEYCODE_F2){
                DisplayUtil.startActivity(this,VarietyInfoActivity.class);
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back in full screen is always consumed. A first press hides visible controls; a
                // press with hidden controls posts a notice event and returns to the windowed
                // layout.
                if (fullScreenMode) {
                    // 播放控制开始时点击返回，隐藏当前播放栏
                    if (mediaControlView != null) {
                        if (mediaControlView.getControlViewIsVisiable()) {
                            mediaControlView.setControlViewInVisiable(true);
                        } else {
                            RxBus.getInstance().post(new NoticeState());
                            mediaControlView.removeHideCallbacks();
                            setFullScreenMode(false, mediaUrl);
                        }
                    }
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down from any top-bar control scrolls the tab row to the current tab and
                // consumes the key. Focus itself then moves by the normal focus search.
                if (ivSearch.hasFocus() || ivUser.hasFocus() || tipLayout.hasFocus() || mpvView.hasFocus()) {
                    if (navList != null && navList.getLayoutManager() != null) {
                        navList.getLayoutManager().smoothScrollToPosition(navList, null, navAdapter.getCurrentPosition());
                        return true;
                    }
                }
                return super.onKeyDown(keyCode, event);
            } else return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Returns true whenever the player is not full screen, even if no focus moved; it returns
     * false in full screen or after an exception. If the current tab already holds focus, focus
     * jumps to tab 1; otherwise the current tab takes it.
     */
    public boolean requestNavBack() {
        boolean flag = true;
        AppLogger.debug("setNavBackRequest");
        try {
            navStyleAllowed = true;
            rlBackGuide.setVisibility(View.GONE);
            if (!fullScreenMode) {
                RecyclerView.LayoutManager layoutManager = navList.getLayoutManager();
                if (layoutManager != null && navAdapter != null) {
                    final View view = layoutManager.findViewByPosition(navAdapter.getCurrentPosition());
                    if (view != null) {
                        if (view.hasFocus()) {
                            final View view1 = layoutManager.findViewByPosition(1);
                            if (!view1.hasFocus()) {
                                view1.requestFocus();
                            }
                        } else {
                            view.requestFocus();
                        }
                    }
                }
                return flag;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 分发事件到当前显示的 Fragment
    private boolean dispatchToFragment(int keyCode, KeyEvent event) {
        if (pagerAdapter != null) {
            BaseFragment currentFragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (currentFragment != null && currentFragment.isVisible()) {
                return currentFragment.onKeyDown2(keyCode, event);
            }
        }
        return false;
    }

    /**
     * With the control view visible, the music view is told to play. The embedded video replays
     * only when onStop released the player and this is not the first resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mediaControlView != null && mediaControlView.getVisibility() == View.VISIBLE) {
            if (mpvView != null) {
                mpvView.sendPlayAction(true);
            }
        }
        if (mediaPlayer == null && mediaControlView != null && mediaControlView.getVisibility() == View.VISIBLE) {
            if (!firstResume) {
                playMedia(playMode, mediaUrl, mediaTitle, true);
            }
        }
        firstResume = false;
    }

    /**
     * Only a real tab change resets focusedSlot, so Up then goes to search. navFocusPending is
     * cleared and the pager moves.
     */
    private void switchFragments(int targetPosition) {
        AppLogger.debug("switchFragments position:" + targetPosition);
        if (lastNavPosition != targetPosition) {
            focusedSlot = 0;
        }
        navFocusPending = false;
        if (viewPager != null) {
            viewPager.setCurrentItem(targetPosition);
        }
    }

    public void setMediaReady(boolean ready) {
        mediaReady = ready;
    }

    public void setMediaPlayList(List<BaseTemplateBean> list, String level2, String model, String title, String code,
                                 int shengyinsize, boolean b) {
        if (mediaControlView != null) {
            mediaControlView.setVodBean(list, level2, model, title, code, shengyinsize, b);
        }
    }

    /**
     * Both directions need the control view and its surface, and act only when the visibility
     * would change. Hiding uses GONE for the view but INVISIBLE for the surface.
     */
    public void setMediaVisible(boolean flag) {
        if (flag) {
            if (mediaControlView != null && mediaControlView.getSurface() != null) {
                if (mediaControlView.getVisibility() != View.VISIBLE) {
                    mediaControlView.setVisibility(View.VISIBLE);
                    mediaControlView.getSurface().setVisibility(View.VISIBLE);
                    mediaControlView.setJiazaiLayoutVisible(flag);
                }
            }
        } else {
            if (mediaControlView != null && mediaControlView.getSurface() != null) {
                if (mediaControlView.getVisibility() != View.GONE) {
                    mediaControlView.setVisibility(View.GONE);
                    mediaControlView.getSurface().setVisibility(View.INVISIBLE);
                    mediaControlView.setJiazaiLayoutVisible(flag);
                }
            }
        }
    }

    /**
     * The control view must already exist, since both calls use it directly.
     */
    public void showMediaByCode(boolean b, String code) {

        applyMediaSizeByCode(code);
        mediaControlView.setJiazaiLayoutVisible(b);
    }

    /**
     * A null code hides the view. A numeric code picks width, height and left and top margins in
     * dp; most codes share 480×272 at (66, 176). For example, "109" gives 492×276 at (503, 180).
     * Unlisted numbers keep the current layout, and a non-numeric code throws, is caught, and
     * leaves the view visible.
     */
    public void applyMediaSizeByCode(String code) {
        if (code == null) {
            mediaControlView.setVisibility(View.INVISIBLE);
        } else {
            mediaControlView.setVisibility(View.VISIBLE);
            try {
                switch (Integer.parseInt(code)) {
                    case 101:
                        setMediaLayout(DisplayUtil.dpToPxInt(480), DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66), DisplayUtil.dpToPxInt(176));
                        break;
                    case 102:
                        setMediaLayout(DisplayUtil.dpToPxInt(480), DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(297), DisplayUtil.dpToPxInt(176));
                        break;
                    case 103:
                        setMediaLayout(DisplayUtil.dpToPxInt(480), DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66), DisplayUtil.dpToPxInt(176));
                        break;
                    case 104:
                        setMediaLayout(DisplayUtil.dpToPxInt(480), DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66), DisplayUtil.dpToPxInt(176));
                        break;
                    case 105:
                        setMediaLayout(DisplayUtil.dpToPxInt(480), DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66), DisplayUtil.dpToPxInt(176));
                        break;
                    case 106:
                        setMediaLayout(DisplayUtil.dpToPxInt(460), DisplayUtil.dpToPxInt(240),
                                DisplayUtil.dpToPxInt(260), DisplayUtil.dpToPxInt(176));
                        break;
                    case 107:
                        setMediaLayout(DisplayUtil.dpToPxInt(480), DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66), DisplayUtil.dpToPxInt(176));
                        break;
                    case 108:
                        setMediaLayout(DisplayUtil.dpToPxInt(480), DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66), DisplayUtil.dpToPxInt(176));
                        break;
                    case 109:
                        setMediaLayout(DisplayUtil.dpToPxInt(492), DisplayUtil.dpToPxInt(276),
                                DisplayUtil.dpToPxInt(503), DisplayUtil.dpToPxInt(180));
                        break;
                    case 110:
                        setMediaLayout(DisplayUtil.dpToPxInt(480), DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66), DisplayUtil.dpToPxInt(176));
                        break;
                    case 111:
                        setMediaLayout(DisplayUtil.dpToPxInt(480), DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66), DisplayUtil.dpToPxInt(176));
                        break;
                    case 112:
                        setMediaLayout(DisplayUtil.dpToPxInt(480), DisplayUtil.dpToPxInt(272),
                                DisplayUtil.dpToPxInt(66), DisplayUtil.dpToPxInt(176));
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Besides applying the layout, it stores the values for setFullScreenMode(false) to restore.
     */
    public void setMediaLayout(int Width, int Height, int leftMargin, int topMargin) {
        mediaWidth = Width;
        mediaHeight = Height;
        mediaLeft = leftMargin;
        mediaTop = topMargin;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mediaControlView.getLayoutParams();
        params.width = mediaWidth;
        params.height = mediaHeight;
        params.leftMargin = mediaLeft;
        params.topMargin = mediaTop;
        mediaControlView.setLayoutParams(params);
    }

    /**
     * Handles message 10 from playMedia. It reads the bundle from pendingMessage, the last message
     * playMedia built, rather than from msg. A released player is recreated first. Nothing is
     * handed to the control view unless mediaReady is true, and isPlay decides the last setPlayer
     * argument.
     */
    private Handler mediaHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = (Bundle) pendingMessage.obj;
            String url = bundle.getString("url");
            boolean isPay = bundle.getBoolean("isPlay");
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            if (mediaReady) {
                if (isPay) {
                    mediaControlView.setMode(playMode);
                    mediaControlView.setPlayer(mediaPlayer, url, mediaTitle, true);
                } else {
                    mediaControlView.setMode(playMode);
                    mediaControlView.setPlayer(mediaPlayer, url, mediaTitle, false);
                }
            }
            return true;
        }
    });
    /**
     * Handles message 4 from resumeMedia. A player that is not playing is started and the loading
     * layer is hidden. In collection state 2, the move time is sent once per play record, and the
     * heartbeat starts whenever a record exists. Player-state exceptions are logged, not rethrown.
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()){
                    mediaControlView.refreshDisplay();
                    mediaPlayer.start();
                    mediaControlView.setJiazaiLayoutVisible(false);
                    LivePlayDataBean livePlayDataBean = DataCollector.getInstance().getLivePlayData();
                    if (livePlayDataBean != null) {
                        if (DataCollector.defaultState == 2 && !livePlayDataBean.isSendMoveTime) {
                            livePlayDataBean.moveTime = PlayerConfig.formatDuration((long) mediaPlayer.getCurrentPosition());
                            livePlayDataBean.fullScreen = 0;
                            DataCollector.getInstance().startLiveMoveDataCollect(livePlayDataBean);
                            livePlayDataBean.isSendMoveTime = true;
                        }
                        DataCollector.getInstance().startSendHeartSkip(1, 0);
                    }
                }

            } catch (Exception e) {
                AppLogger.logError("april,mediaHandler mediaPlayer状态异常");
                e.printStackTrace();
            }
            return true;
        }
    });

    // 播放视屏信息
    private Message pendingMessage;
    /**
     * Set by onRetry when it had to move focus back to the current tab, and cleared by
     * switchFragments and initNavView.
     */
    private boolean navFocusPending;

    /**
     * onPlay shows the music view only when the page wants it. onStop hides it regardless, and a
     * track change marks it playing with the new song name.
     */
    private MusicPlayerListener playbackListener = new MusicPlayerListener() {

        @Override
        public void onPlay() {
            if (mpvView.getVisibility() != View.VISIBLE && musicVisibleWanted) {
                mpvView.setVisibility(View.VISIBLE);
            }
            mpvView.setIsPlaying(true);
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
        public void onTrackChanged(MusicBean track, int pos) {
            mpvView.setIsPlaying(true);
            mpvView.setSongName(track.name);
        }

        @Override
        public void onBuffer(int percent) {
        }

        @Override
        public void onProgress(long current, long duration) {
        }

        @Override
        public void onError(int what) {
        }

        @Override
        public void onSeek(int position) {
        }
    };

    /**
     * Debounces play requests. Any queued message 10 is removed before a new one is posted 2 s
     * later, so only the last call in a burst plays. Example: URL A at t=0 and URL B at t=1 s; A's
     * message is removed and B reaches mediaHandler at t=3 s. The loading layer shows at once, and
     * a missing control view throws, which is caught.
     */
    public void playMedia(int mode, String url, String allch, boolean b) {
        try {
            mediaHandler.removeMessages(10);
            mediaTitle = allch;
            mediaControlView.setJiazaiLayoutVisible(true);
            playMode = mode;
            mediaUrl = url;
            pendingMessage = mediaHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putBoolean("isPlay", b);
            pendingMessage.obj = bundle;
            pendingMessage.what = 10;
            mediaHandler.sendMessageDelayed(pendingMessage, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Releases and nulls the player. Later play paths recreate it when they find null.
     */
    public void releaseMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing in full screen or before the tab row exists. If the current tab is off screen
     * nothing happens; otherwise focus is moved back to it when needed, and navFocusPending
     * records that a move happened.
     */
    @Override
    public void onRetry() {
        AppLogger.debug("SendMessageValue");
        if (fullScreenMode) {
            return;
        }
        if (navList == null || navAdapter == null) {
            return;
        }
        final View navView = navList.getLayoutManager().findViewByPosition(navAdapter.getCurrentPosition());
        if (navView == null) {
            return;
        }
        final boolean hasFocus = navView.hasFocus();
        if (hasFocus) {
            navFocusPending = false;
        } else {
            navView.requestFocus();
            navFocusPending = true;
        }
    }

    /**
     * Page 0 gets the summary fragment with the whole menu. Page p gets a live fragment with the
     * base style, NavSet[p - 1] and p. The count is 1 + NavSet size, or 0 when the menu or its
     * NavSet is missing.
     */
    static final class NavPagerAdapter extends TVViewPager1.SlidePagerAdapter {
        private final NavMenuBean navMenu;
        NavPagerAdapter(FragmentManager fm, NavMenuBean navMenu) {
            super(fm);
            this.navMenu = navMenu;
        }
        @Override
        public Fragment getItem(int position) {
            return position == 0 ? TotalFragment.newInstance(navMenu) : LiveFragment.newInstance(navMenu.Base, navMenu.NavSet.get(position - 1), position);
        }

        @Override
        public int getCount() {
            return (navMenu != null && navMenu.NavSet != null) ? (1 + navMenu.NavSet.size()) : 0;
        }
    }

    /**
     * Clears the control view's UI messages and releases the player. onResume replays from
     * mediaUrl once the player is found null.
     */
    @Override
    protected void onStop() {
        AppLogger.debug("tainan,Mainactivity移到了后台！");
        super.onStop();
        long endTime = System.currentTimeMillis();
        long certainTime = endTime - startTime;
        if (mediaControlView != null) {
            mediaControlView.removeUiMessages();
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing change01 extra makes equals throw; the exception is caught and handling
        // continues. Only an explicitly empty value stops here.
        if (data != null) {
            String change01 = data.getStringExtra("change01");
            try {
                if (change01.equals("")) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (requestCode) {
                // Request 0 carries a chosen channel. clickPosition defaults to 2, which refreshes
                // tip1, while 3 refreshes tip2. The channel is then passed to the current page's
                // playUrl.
                case 0:
                    String name = data.getStringExtra("name");
                    String logo = data.getStringExtra("logo");
                    String code = data.getStringExtra("channelCode");
                    String url = data.getStringExtra("channelLiveUrl");
                    String url2 = data.getStringExtra("channelMulticastUrl");
                    int clickPosition = data.getIntExtra("clickPosition", 2);
                    if (clickPosition == 2) {
                        updateTip1(true, true);
                    } if (clickPosition == 3) {
                        updateTip2(true, true);
                    }
                    AbsMain absMain = (AbsMain) pagerAdapter.getFragment(viewPager.getCurrentItem());
                    if (absMain != null) {
                        absMain.playUrl(name, logo, code, url, clickPosition);
                    }
                    break;
                // Request 5 treats change01 as the new media URL, shows the player, recreates it
                // if released, queues playback and gives the control view focus.
                case 5:
                    mediaUrl = change01;
                    setMediaVisible(true);
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    playMedia(playMode, mediaUrl, mediaTitle, true);
                    mediaControlView.requestFocus();
                    break;
            }

        }
    }

    /**
     * Undoes what initViews and initMusicPlayer set up: the time-tick receiver, the service
     * binding and the playback listener. It also cancels the card timer, so a pending onFinish
     * cannot animate after teardown.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        AppLogger.debug("zyq,unregisterReceiver  systemTimeReceiver");
        unregisterReceiver(timeTickReceiver);
        unbindService(this);
        if (musicBinder != null) {
            musicBinder.unregisterOnPlaybackStateChangeListener(playbackListener);
        }
        userHideTimer.cancel();
    }

    /**
     * Hides the bottom guide and shows the back guide. requestNavBack hides the back guide again.
     */
    @Override
    public void refresh() {
        hideBottomGuide();
        rlBackGuide.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only while the guide is visible, and records the dismissal so setHintVisible never
     * shows it again.
     */
    public void hideBottomGuide() {
        if (rlBottomGuide.getVisibility() == View.VISIBLE) {
            rlBottomGuide.setVisibility(View.GONE);
            bottomGuideDismissed = true;
        }
    }

    /**
     * A pager-driven selection clears navStyleAllowed, so the arrows refresh, and resets
     * suppressNavStyle. Selections where the pager reports no direction are ignored. The tab row
     * is synced through selectTab before restyling.
     */
    TVViewPager1.TvPageSelectListener pageChangeListener = new TVViewPager1.TvPageSelectListener() {
        @Override
        public void onTvPageSelected(int position) {
            try {
                navStyleAllowed = false;
                suppressNavStyle = false;
                if (viewPager.isDirectionSet()) {
                    if (position >= 1) {
                        customStyle = navSetList.get(position - 1).CustomStyle;
                    } else {
                        customStyle = null;
                    }
                    navAdapter.selectTab(position);
                    applyNavItemStyle2(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Restyles the top bar only when the position differs from lastNavPosition. Position 0 uses
     * baseStyle and other positions use customStyle; a missing style returns early. Position 10
     * additionally reloads the base search and user icons whenever it is passed.
     */
    private void loadTopPicture(int position) {
        AppLogger.debug("loadingTopPicture position:" + position + ",  oldPosition:" + lastNavPosition);
        if (position != lastNavPosition) {
            if (baseStyle == null && position == 0) {
                AppLogger.debug("baseBean is null");
                return;
            }
            if (customStyle == null && position != 0) {
                AppLogger.debug("customStyleBean is null");
                return;
            }
            if (position == 0) {
                showSystemTime = baseStyle.IsTime;
                ImageLoader.loadWithDrawable(
                        this,
                        baseStyle.SearchIcon,
                        ivSearch.getDrawable(),
                        ivSearch);
                if (!TextUtils.isEmpty(baseStyle.Tip)) {
                    ImageLoader.loadWithCallback(
                            this,
                            baseStyle.TipBoxIcon,
                            (drawable, transition) -> tipLayout.setBackground(drawable));
                } else {
                    tipLayout.setVisibility(View.INVISIBLE);
                }
                if (showSystemTime) {
                    systemTime.setVisibility(View.VISIBLE);
                    systemTime.setText(DateFormat.format("HH:mm", System.currentTimeMillis()));
                } else {
                    systemTime.setVisibility(View.GONE);
                }
                ImageLoader.loadWithDrawable(
                        this,
                        baseStyle.UserIcon,
                        ivUser.getDrawable(),
                        ivUser);
                ImageLoader.loadImage(this, baseStyle.Log, mainLogo1);
                ivUserBack.setBackgroundResource(R.mipmap.cloud_invite_msg);
            } else {
                showSystemTime = customStyle.IsTime;
                ImageLoader.loadWithDrawable(
                        this,
                        customStyle.SearchIcon,
                        ivSearch.getDrawable(),
                        ivSearch);
                ImageLoader.loadWithCallback(
                        this,
                        customStyle.TipBoxIcon,
                        (drawable, transition) -> tipLayout.setBackground(drawable));

                if (showSystemTime) {
                    systemTime.setVisibility(View.VISIBLE);
                    systemTime.setText(DateFormat.format("HH:mm", System.currentTimeMillis()));
                } else {
                    systemTime.setVisibility(View.GONE);
                }
                ImageLoader.loadWithDrawable(
                        this,
                        customStyle.UserIcon,
                        ivUser.getDrawable(),
                        ivUser);
                ImageLoader.loadImage(this, customStyle.Log, mainLogo1);
                // The tip box shows only for tabs with tip text whose column is neither juvenile
                // nor leyuan. Those two columns also get the children's invite-card background.
                if (!TextUtils.isEmpty(customStyle.Tip)
                        && !"juvenile".equals(navSetList.get(position - 1).ColumnType)
                        && !"leyuan".equals(navSetList.get(position - 1).ColumnType)) {
                    tipLayout.setVisibility(View.VISIBLE);
                    if (navSetList.get(position - 1) != null && customStyle != null) {
                        tip.setText(customStyle.Tip);
                    } else {
                        AppLogger.debug("Tips is null");
                    }
                } else {
                    tipLayout.setVisibility(View.INVISIBLE);
                }
                if ("juvenile".equals(navSetList.get(position - 1).ColumnType) || "leyuan".equals(navSetList.get(position - 1).ColumnType)) {
                    ivUserBack.setBackgroundResource(R.mipmap.cloud_invite_msg_children);
                } else {
                    ivUserBack.setBackgroundResource(R.mipmap.cloud_invite_msg);
                }
            }
        }
        if (position == 10) {
            try {
                ImageLoader.loadWithDrawable(
                        this,
                        baseStyle.SearchIcon,
                        ivSearch.getDrawable(),
                        ivSearch);
                ImageLoader.loadWithDrawable(
                        this,
                        baseStyle.UserIcon,
                        ivUser.getDrawable(),
                        ivUser);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The style source follows the adapter's current tab, not the focused one: base style for tab
     * 0, customStyle otherwise. Gaining focus loads the active icon and scales up; losing it
     * restores the normal icon and scales down. Either way focusedSlot records the control, for Up
     * from the tab row.
     */
    private void changeTopPictureFocus2(boolean focused, View view) {
        AppLogger.debug("changeTopPictureFocus()");
        if (navAdapter == null) {
            AppLogger.debug("navAdapter is null");
            return;
        }
        if (baseStyle == null && navAdapter.getCurrentPosition() == 0) {
            AppLogger.debug("baseBean is null");
            return;
        }
        if (customStyle == null && navAdapter.getCurrentPosition() != 0) {
            AppLogger.debug("customStyleBean is null");
            return;
        }
        if (navAdapter.getCurrentPosition() == 0) {
            if (focused) {
                switch (view.getId()) {
                    case R.id.im_search:
                        ImageLoader.loadWithDrawable(
                                this,
                                baseStyle.ActiveSearchIcon,
                                ivSearch.getDrawable(),
                                ivSearch);
                        ViewScaleAnimator.getInstance().scaleUpLarge(ivSearch);
                        focusedSlot = 0;
                        break;
                    case R.id.im_user:
                        ImageLoader.loadWithDrawable(
                                this,
                                baseStyle.ActiveUserIcon,
                                ivUser.getDrawable(),
                                ivUser);
                        ViewScaleAnimator.getInstance().scaleUpLarge(ivUser);
                        focusedSlot = 1;
                        break;
                    case R.id.tip_layout:
                        ImageLoader.loadBackground(
                                this,
                                baseStyle.ActiveTipBoxIcon,
                                tipLayout);
                        ViewScaleAnimator.getInstance().scaleUp(tipLayout, 1.05F);
                        focusedSlot = 2;
                        break;
                }
            } else {
                switch (view.getId()) {
                    case R.id.im_search:
                        ImageLoader.loadWithDrawable(
                                this,
                                baseStyle.SearchIcon,
                                ivSearch.getDrawable(),
                                ivSearch);
                        ViewScaleAnimator.getInstance().scaleDownLarge(ivSearch);
                        focusedSlot = 0;
                        break;
                    case R.id.im_user:
                        ImageLoader.loadWithDrawable(
                                this,
                                baseStyle.UserIcon,
                                ivUser.getDrawable(),
                                ivUser);
                        ViewScaleAnimator.getInstance().scaleDownLarge(ivUser);
                        focusedSlot = 1;
                        break;
                    case R.id.tip_layout:
                        ImageLoader.loadBackground(
                                this,
                                baseStyle.TipBoxIcon,
                                tipLayout);

                        ViewScaleAnimator.getInstance().scaleDownSmall(tipLayout);
                        focusedSlot = 2;
                        break;
                }
            }
        } else {
            if (focused) {
                switch (view.getId()) {
                    case R.id.im_search:
                        ImageLoader.loadWithDrawable(
                                this,
                                customStyle.ActiveSearchIcon,
                                ivSearch.getDrawable(),
                                ivSearch);
                        ViewScaleAnimator.getInstance().scaleUpLarge(ivSearch);
                        focusedSlot = 0;
                        break;
                    case R.id.im_user:
                        ImageLoader.loadWithDrawable(
                                this,
                                customStyle.ActiveUserIcon,
                                ivUser.getDrawable(),
                                ivUser);
                        ViewScaleAnimator.getInstance().scaleUpLarge(ivUser);
                        focusedSlot = 1;
                        break;
                    case R.id.tip_layout:
                        ImageLoader.loadBackground(
                                this,
                                customStyle.ActiveTipBoxIcon,
                                tipLayout);
                        ViewScaleAnimator.getInstance().scaleUp(tipLayout, 1.05F);
                        focusedSlot = 2;
                        break;
                }
            } else {
                switch (view.getId()) {
                    case R.id.im_search:
                        ImageLoader.loadWithDrawable(
                                this,
                                customStyle.SearchIcon,
                                ivSearch.getDrawable(),
                                ivSearch);
                        ViewScaleAnimator.getInstance().scaleDownLarge(ivSearch);
                        focusedSlot = 0;
                        break;
                    case R.id.im_user:
                        ImageLoader.loadWithDrawable(
                                this,
                                customStyle.UserIcon,
                                ivUser.getDrawable(),
                                ivUser);
                        ViewScaleAnimator.getInstance().scaleDownLarge(ivUser);
                        focusedSlot = 1;
                        break;
                    case R.id.tip_layout:
                        ImageLoader.loadBackground(
                                this,
                                customStyle.TipBoxIcon,
                                tipLayout);
                        ViewScaleAnimator.getInstance().scaleDownSmall(tipLayout);
                        focusedSlot = 2;
                        break;
                }
            }
        }
    }

    /**
     * Returns early when the needed style or its background field is missing. Only after these
     * checks does it record currentNavPosition, which requestNavFocus uses.
     */
    private void changeBackground(int position) {
        AppLogger.debug("changeBackGroundStyle(int position):" + position);
        if (navSetList == null) {
            AppLogger.debug("navSetBean is null");
            return;
        }
        if (position != 0 && customStyle == null) {
            AppLogger.debug("customStyleBean is null");
            return;
        }
        try {
            if (position != 0 && TextUtils.isEmpty(customStyle.BgPic)) {
                AppLogger.debug("customStyleBean BgPic null");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (position == 0 && baseStyle == null) {
            AppLogger.debug("base Bean is null");
            return;
        }
        if (position == 0 && TextUtils.isEmpty(baseStyle.BgColor)) {
            AppLogger.debug("baseBean BgColor null");
            return;
        }
        currentNavPosition = position;
        // A tab uses its own background picture when it has one. Otherwise it falls back to the
        // base picture, then the base color, then a fixed color. Pictures load through Glide from
        // the image base URL plus the path, straight into the root background without animation.
        if (position > 0 ) {
            try {
                if (!TextUtils.isEmpty(navSetList.get(position - 1).CustomStyle.BgPic)){
                    Glide.with(this).load(ImageLoader.getBaseUrl() + navSetList.get(position - 1).CustomStyle.BgPic).dontAnimate()
                            .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                            @Override
                            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                    com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                                frameRoot.setBackground(resource);
                            }
                        });
                }else if (baseStyle!=null&&!TextUtils.isEmpty(baseStyle.BgPic)){
                    try {
                        Glide.with(this).load(ImageLoader.getBaseUrl() + baseStyle.BgPic).dontAnimate()
                                .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                                @Override
                                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                        com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                                    frameRoot.setBackground(resource);
                                }
                            });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (baseStyle!=null && !TextUtils.isEmpty(baseStyle.BgColor)){
                    frameRoot.setBackgroundColor(Color.parseColor(baseStyle.BgColor));
                }else {
                    frameRoot.setBackgroundColor(Color.parseColor("#161c27"));
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }else {
            try {
                // Page 0 uses the base color. If parsing it fails, the fixed fallback color is
                // used instead.
                if (position == 0 && frameRoot != null) {
                    frameRoot.setBackgroundColor(Color.parseColor(baseStyle.BgColor));
                }
            } catch (Exception e) {
                if (frameRoot != null ) {
                    frameRoot.setBackgroundColor(Color.parseColor("#161c27"));
                }
                e.printStackTrace();
            }
        }
    }


    /**
     * Waits a random 0 to 99 seconds on the io scheduler, then on the main thread the completion
     * callback requests a channel sync. The emitted empty string reaches a handler that does
     * nothing.
     */
    private void scheduleTimeSync() {
        Random random = new Random();
        int randomNumber = random.nextInt(100);
        AppLogger.debug("tainan,当前延迟秒数：" + randomNumber);
        Observable.just("")
                .delay(randomNumber, TimeUnit.SECONDS, rx.schedulers.Schedulers.io())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object entity) {
                        handleText((String) entity);
                    }

                    @Override
                    public void onCompleted() {
                        requestTvChannelData2();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    public void handleText(String text) {
                    }
                });
    }

    /**
     * Called once a minute with the HH:mm time. Each district code group has its own minute after
     * midnight to start the resync, and unlisted districts use 00:31. Because the match is exact,
     * it fires at most once per day per activity. For example, district "635000" schedules at
     * "00:07" only.
     */
    private void handleTimeTick(String currentTime) {

        if (!TextUtils.isEmpty(currentTime)) {
            String districtCode = DeviceInfo.getDistrictNumber();
            AppLogger.debug("zyq,districtNumber ：" + districtCode);
            switch (districtCode) {
                case "610000":
                    if (currentTime.equals("00:01")) {
                        scheduleTimeSync();
                    }
                    break;
                case "624000":
                case "636600":
                case "618000":
                case "626000":
                case "638500":
                    if (currentTime.equals("00:04")) {
                        scheduleTimeSync();
                    }
                    break;
                case "635000":
                    if (currentTime.equals("00:07")) {
                        scheduleTimeSync();
                    }
                    break;
                case "628000":
                case "614000":
                case "615000":
                    if (currentTime.equals("00:10")) {
                        scheduleTimeSync();
                    }
                    break;
                case "646000":
                case "620010":
                    if (currentTime.equals("00:14")) {
                        scheduleTimeSync();
                    }
                    break;
                case "621000":
                case "641000":
                    if (currentTime.equals("00:17")) {
                        scheduleTimeSync();
                    }
                    break;
                case "637000":
                    if (currentTime.equals("00:20")) {
                        scheduleTimeSync();
                    }
                    break;
                case "617000":
                case "629000":
                case "625000":
                    if (currentTime.equals("00:23")) {
                        scheduleTimeSync();
                    }
                    break;
                case "644000":
                    if (currentTime.equals("00:26")) {
                        scheduleTimeSync();
                    }
                    break;
                case "641300":
                case "643000":
                    if (currentTime.equals("00:29")) {
                        scheduleTimeSync();
                    }
                    break;
                default:
                    if (currentTime.equals("00:31")) {
                        scheduleTimeSync();
                    }
                    break;
            }
        }
    }

    /**
     * Hides the user card 28 seconds after it finished appearing. The one-second ticks are
     * ignored.
     */
    CountDownTimer userHideTimer = new CountDownTimer(28000, 1000) {

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            hideUserCard();
        }
    };

    /**
     * Clears the text first, then shrinks the card from full width to zero over one second and
     * sets it GONE when done.
     */
    private void hideUserCard() {
        tvUser.setText("");
        ScaleAnimation a2 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.0f);
        a2.setDuration(1000);
        a2.setRepeatCount(0);
        a2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlUser.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ivUserBack.startAnimation(a2);
    }

    /**
     * restoreCount limits restoreAll to the first minute tick, per activity instance, on which the
     * year reads above 2017.
     */
    int restoreCount = 0;
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each minute tick updates the clock text even when the clock is hidden, then checks
            // the nightly resync schedule.
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                String time = DateFormat.format("HH:mm", System.currentTimeMillis()).toString();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                AppLogger.debug("Lw,year:" + year);
                if (year > 2017 && 0 == restoreCount) {
                    AppLogger.debug("Lw,retore program");
                    AlarmScheduler.getInstance().restoreAll();
                    restoreCount++;
                }
                systemTime.setText(time);
                AppLogger.debug("zyq,当前时间：" + time);
                AppLogger.debug("tainan,当前时间：" + time);
                handleTimeTick(time);
            }
        }
    };

    /**
     * 待机广播
     */
    private final BroadcastReceiver standbyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ToastUtil.showShort("待机");
        }
    };

    /**
     * Registered in initViews and unregistered in releaseResources.
     */
    private void registerTimeReceiver() {
        IntentFilter part1 = new IntentFilter();
        part1.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeTickReceiver, part1);
        AppLogger.debug("zyq,registerSystemTimeReceiver");
    }

    /**
     * Last position accepted by changeBackground, used by requestNavFocus.
     */
    private int currentNavPosition;

    /**
     * The view shows only if something has played before and the page wants it. The wish is stored
     * so a later onPlay can show the view.
     */
    public void setMusicPlayerVisible(boolean visible) {
        musicVisibleWanted = visible;
        if (mpvView.isEverPlayed() && visible) {
            mpvView.setVisibility(View.VISIBLE);
        } else {
            mpvView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hiding the hint brings back the bottom guide, with arrows for tab 1, unless the guide was
     * dismissed before. Either way the background is recomputed for the current page.
     */
    public void setHintVisible(boolean visible) {
        if (visible) {
            rlHint.setVisibility(View.VISIBLE);
        } else {
            rlHint.setVisibility(View.GONE);
            if (!bottomGuideDismissed) {
                updateArrows(1);
                rlBottomGuide.setVisibility(View.VISIBLE);
            }
        }
        try {
            changeBackground(viewPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one download runs at a time. Otherwise a dialog offers the package, and confirming
     * starts DownApkService with the URL and name.
     */
    public void promptApkDownload(final String url, final String apkName) {
        if (ApkDownloader.isDownloading()) {
            ToastUtil.showShort("正在下载安装包哦~");
        } else {
            slRoot.showThirdApkDialog(1, apkName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, DownApkService.class);
                    intent.putExtra("url", url);
                    intent.putExtra("apkName", apkName);
                    startService(intent);
                }
            });
        }
    }

    public void hideRequestView() {
        if (requestView != null) {
            requestView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
