/*
 * Shows the detail page for one video on a remote-driven TV screen, with a small preview player,
 * text fields, buy and collect buttons and rows of recommendations. Startup runs initViews, then
 * handler message 5, then loadData, then loadMovieWithAuth or loadTvDetail, which fill tvPlayInfo
 * and authState and call preparePlayer. preparePlayer, or authVideo when a program code exists,
 * fills playUrl; handler message 0 then hands the MediaPlayer and playUrl to MediaControlView.
 * Network callbacks, the Handler, focus and key listeners and RxBus events all share tvPlayInfo,
 * authState, playUrl, productGroups and focusIndex. Leaving, pausing or stopping uploads a play
 * record and saves local history.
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
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.CacheState;
import com.evdanor.ixdelin.common.event.RatingState;
import com.evdanor.ixdelin.common.event.SearchState;
import com.evdanor.ixdelin.common.event.StringBoolPair;
import com.evdanor.ixdelin.common.event.VodInfoFlag;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.RetryWithDelay;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.AuthVideoBean;
import com.evdanor.ixdelin.entity.ChangeToSmallViewCase;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.entity.IsCollectBean;
import com.evdanor.ixdelin.entity.MediaAuthReqBean;
import com.evdanor.ixdelin.entity.MovieInfoDestroyEvent;
import com.evdanor.ixdelin.entity.PaySucessCast;
import com.evdanor.ixdelin.entity.ProductGroupBean;
import com.evdanor.ixdelin.entity.StartInfoBean;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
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

/**
 * The activity is its own click, focus and key listener for the full-screen, buy, collect, cover,
 * content and phone-free views wired in initViews.
 */
public class MovieInfoActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener
{

    /**
     * Vertical focus position used by dispatchKeyEvent and onKey. It is 0 while focus is in the
     * top area; each handled DOWN adds one, so a value of k means recommendation row k-1 holds
     * focus. Focus gained by the cover, full-screen, buy, collect or phone-free view resets it to
     * 0.
     */
    private int focusIndex;

    private RelativeLayout coreLayout;
    private String actorNames;
    /**
     * Set false when the page hands focus to another screen or pauses. Handler message 0 reads it
     * to pause a player it has just wired up while the page is not in front.
     */
    private boolean isActive;
    /**
     * Start of the current juvenile watch interval. saveWatchTime adds now minus this value to the
     * stored total and then resets it to now, so each interval is counted once.
     */
    private long enterTime = 0L;
    /**
     * Set by BACK outside full screen. sendPlayRecord and sendPlayRecordLocal then call finish()
     * once the record is handled. onStop skips its own upload while this is true, so the same
     * record is not sent twice.
     */
    private boolean exiting = false;
    /**
     * Program code last passed to authVideo, so handler message 30 can repeat the authorization
     * for the same program.
     */
    private String pendingContentId = "";
    /**
     * Held so the upload callbacks can reach the request that produced them.
     */
    private Subscription uploadSubscription;
    /**
     * True after the player is stretched to match_parent. BACK then shrinks it through
     * changeToSmallVideo2 instead of leaving the page.
     */
    private boolean fullScreenMode = false;

    private MediaPlayer mediaPlayer;
    private String playUrl;  // 当前播放地址
    /**
     * bindMovieDetail uses this value to choose whether the buy layout shows and which view gets
     * focus. preparePlayer also reads "1" when it limits the resume position.
     */
    private String authState = "-1"; // -1:未获得状态，0: 有权限，1：无权限
    private boolean collected;
    private boolean upAllowed;
    private String contentId = "";    // 电影id
    /**
     * The default is replaced in initViews by the Intent extra, and by "-1" when that extra is
     * empty.
     */
    private String categoryId = "4-2-3";  // 分类id
    /**
     * Taken from the Intent, unless ConfigPrefs holds JSON with a ColumnType field for the column
     * id. The value "juvenile" sets liveType to 1 and turns on watch-time tracking in
     * saveWatchTime.
     */
    private String columnType;        // 栏目类型
    private String level4;
    private String columnId;          // 栏目id
    private String subOrAct = "";
    private String subCode = "";
    /**
     * Resume position in milliseconds, read from the history database in preparePlayer.
     * startBean.beginTime holds it in whole minutes.
     */
    int watchedTime = 0;  // 记录历史观看时长
    /**
     * Last position read from the player in sendPlayRecord. sendPlayRecordLocal and onPause reuse
     * it, so it can lag behind the player.
     */
    private int currentPlayTime;
    /**
     * Total length reported by MediaControlView. Both it and currentPlayTime are forced to 1 when
     * playback is reported as finished.
     */
    private int durationMs;   // 视频总时长
    /**
     * 1 for the "juvenile" column type and 0 otherwise. It is sent with both the server play
     * record and the local history row.
     */
    private int liveType;     // 是否少儿视频

    /**
     * The two timestamps give the full-screen watch duration that changeToSmallVideo2 records.
     */
    private long fullScreenStartTime;
    private long changeSmallTime;

    /**
     * onStop logs stopTime minus resumeTime as the page visit length.
     */
    private long stopTime;
    private long resumeTime;

    private String deleteEventName = "moviceInfoDelete";

    /**
     * Bus subscriptions. subscribeEvents creates refresh, collect, playEvent, event and
     * changeSmall only when missing or ended, so repeated onStart calls do not add duplicate
     * listeners. unsubscribeAll ends every one of them.
     */
    private Subscription refreshSubscription;
    private Subscription collectSubscription;
    private Subscription playEventSubscription;
    private Subscription eventSubscription;
    private Subscription paySubscription;
    private Subscription subscription;
    private Subscription destroySubscription;
    private Subscription changeSmallSubscription;
    /**
     * Built in preparePlayer and handed to MediaControlView. sendPlayRecord copies
     * startBean.beginTime into the end-of-play bean.
     */
    VodStartBean startBean;
    VodHeartBean heartBean;

    /**
     * Recreated in each preparePlayer call. Its isPlay value picks the buy-button text when access
     * is denied.
     */
    private VideoUrl videoUrl;
    /**
     * Content detail from the server. It stays null until a load succeeds, so the methods that
     * read it either check for null first or run only after a successful bind.
     */
    private TvPlayInfoBean tvPlayInfo;
    /**
     * Products offered when authorization denies play. It is rebuilt from each denying response
     * and passed to MediaControlView and to OrderActivity. It is always an ArrayList here, so the
     * Serializable cast in onClick holds.
     */
    private List<ProductGroupBean> productGroups = new ArrayList<>();

    private MediaControlView mediaControlView;
    private ScrollView scrollRoot;
    private RelativeLayout fullScreenLayout;
    RelativeLayout tvContentLayout;
    private RelativeLayout buyLayout;
    private RelativeLayout collectLayout;
    private RelativeLayout phoneFreeLayout;
    private ImageView collectIcon;
    private TextView centerView;
    private ImageView buyIcon;
    private ImageView coverView;
    private ImageView mediaBgView;
    private InnerMarqueeTextView movieNameView;
    private TextView starsView;
    private TextView vipView;
    private TextView locateView;
    private TextView typeView;

    private TextView scoreView;
    private TextView scoreDecimalView;
    private TextView descriptionView;

    private TextView collectText;
    private TextView buyText;
    private LinearLayout recommendContainer;
    /**
     * Rows in the order they were added to recommendContainer; focusIndex indexes into this list.
     * Star rows are appended only when their own request returns, so their place depends on when
     * that response arrives.
     */
    private List<MovieRecommentView> movieRecommendViews;

    private FrameLayout contentFrame;
    /**
     * Holds focus while the page loads. It is made non-focusable once the detail is bound, so it
     * cannot take focus back.
     */
    private TextView defaultFocusView;
    private TextView moreInfoView;

    private TextView leftKeyView, centerKeyView;    // 遥控器按键指引

    private TextView phoneFreeView, phoneFreeFView;
    /**
     * Recommendation blocks from tvPlayInfo, each dispatched by its templet type.
     */
    private List<VodRecommentBean> recommendList;
    /**
     * Switches the page between the loading, content and error states.
     */
    TVStateLayout stateLayout;
    private TextView sourceView;   // 来源

    // 启动详情页
    public static void start(Context context, String contentId, String categroyID, String columType, String columId, String subOrAct, String subCode, String level4) {
        // The extra keys are spelled as initViews and onNewIntent read them, for example
        // "ContenID" and "categroyID". A renamed key here would reach the page as null.
        Intent intent = new Intent(context, MovieInfoActivity.class);
        intent.putExtra("ContenID", contentId);
        intent.putExtra("categroyID", categroyID);
        intent.putExtra("columType", columType);
        intent.putExtra("columId", columId);
        intent.putExtra("subOrAct", subOrAct);
        intent.putExtra("SubCode", subCode);
        intent.putExtra("level4", level4);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Layout resource supplied to BaseActivity.
        return R.layout.activity_movie_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


        // Ids come from the extras written by start(). An empty category or column id becomes
        // "-1", so requests and the ConfigPrefs lookup always get a value.
        contentId = getIntent().getStringExtra("ContenID");
        categoryId = getIntent().getStringExtra("categroyID");
        level4 = getIntent().getStringExtra("level4");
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
        // A stored column config overrides the column type from the Intent. If the stored text is
        // not valid JSON or lacks ColumnType, the JSONException is caught and the Intent value
        // stays.
        try {
            JSONObject jsonObject = new JSONObject(ConfigPrefs.getInstance().getString(columnId));
            columnType = jsonObject.getString("ColumnType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isActive = true;
        exiting = false;
        setIdleTimerEnabled(false);


        //对各个组件赋值
        phoneFreeLayout = (RelativeLayout) findViewById(R.id.rl_phone_free);
        movieNameView = (InnerMarqueeTextView) findViewById(R.id.tv_movie_name);
        coreLayout = (RelativeLayout) findViewById(R.id.rl_core);
        coreLayout.setVisibility(View.GONE);
        defaultFocusView = (TextView) findViewById(R.id.default_tv_f);
        // Gives focus to a placeholder, so no button looks selected before the data arrives.
        defaultFocusView.requestFocus();
        starsView = (TextView) findViewById(R.id.tv_movie_stars);
        vipView = (TextView) findViewById(R.id.tv_movie_vip);
        locateView = (TextView) findViewById(R.id.tv_movie_locate);
        typeView = (TextView) findViewById(R.id.tv_movie_type);
        scoreView = (TextView) findViewById(R.id.tv_movie_score);
        scoreDecimalView = (TextView) findViewById(R.id.tv_movie_score1);


        sourceView = (TextView) findViewById(R.id.tv_source);

        collectIcon = (ImageView) findViewById(R.id.iv_movie_collect);
        collectText = (TextView) findViewById(R.id.tv_movie_collect);
        leftKeyView = (TextView) findViewById(R.id.tv_details_left_key);
        leftKeyView.setText(Html.fromHtml(getString(R.string.details_key_left)));
        centerKeyView = (TextView) findViewById(R.id.tv_details_center_key);
        centerKeyView.setText(Html.fromHtml(getString(R.string.details_key_center)));
        centerView = (TextView) findViewById(R.id.tv_details_center);


        moreInfoView = (TextView) findViewById(R.id.tv_more_info);


        mediaBgView = (ImageView) findViewById(R.id.media_bg);

        coverView = (ImageView) findViewById(R.id.media_bg1);

        buyText = (TextView) findViewById(R.id.tv_details_buy);
        mediaControlView = (MediaControlView) findViewById(R.id.sv_movie_preview);
        mediaControlView.setJiazaiLayoutVisible(true);

        fullScreenLayout = (RelativeLayout) findViewById(R.id.rl_full_screen);
        fullScreenLayout.setOnClickListener(this);
        fullScreenLayout.setOnFocusChangeListener(this);
        fullScreenLayout.setOnKeyListener(this);

        buyLayout = (RelativeLayout) findViewById(R.id.rl_buy);

        collectLayout = (RelativeLayout) findViewById(R.id.rl_collect);
        collectLayout.setOnClickListener(this);
        collectLayout.setOnFocusChangeListener(this);
        collectLayout.setOnKeyListener(this);
        // DOWN from the buy button goes to the phone-free text, not to the rows below.
        buyLayout.setNextFocusDownId(R.id.text_phone_free);
        buyLayout.setOnKeyListener(this);

        buyLayout.setOnFocusChangeListener(this);
        buyLayout.setOnClickListener(this);
        scrollRoot = (ScrollView) findViewById(R.id.scroll_root);
        coverView.setOnFocusChangeListener(this);
        coverView.setOnClickListener(this);
        fullScreenMode = false;

        stateLayout = (TVStateLayout) findViewById(R.id.tv_root);
        // The loading state stays until a load callback switches to content or error.
        stateLayout.showLoading();
        tvContentLayout = (RelativeLayout) findViewById(R.id.rl_tv_content);
        recommendContainer = (LinearLayout) findViewById(R.id.tvplay_ll_root);
        descriptionView = (TextView) findViewById(R.id.movie_details_content_tv);
        contentFrame = (FrameLayout) findViewById(R.id.fl_content);
        contentFrame.setOnFocusChangeListener(this);
        contentFrame.setOnClickListener(this);
        moreInfoView = (TextView) findViewById(R.id.tv_more_info);
        phoneFreeView = (TextView) findViewById(R.id.text_phone_free);
        phoneFreeFView = (TextView) findViewById(R.id.text_phone_free_f);
        phoneFreeView.setOnFocusChangeListener(this);
        phoneFreeView.setOnKeyListener(this);
        buyIcon = (ImageView) findViewById(R.id.im_movie_details_buyornot);
        // Loading is posted as message 5, 20 ms later, so it runs after initViews returns. Message
        // 5 starts the buy-icon animation and then calls loadData.
        handler.sendEmptyMessageDelayed(5, 20L);
        coverView.setOnKeyListener(this);
        // Retry from the error dialog reloads only when contentId is non-blank; otherwise the
        // error stays and the player is released.
        stateLayout.setErrorLeftClickListener((dialog, which) -> {
            if (contentId != null && !contentId.trim().equals("")) {
                loadData();
            } else {
                stateLayout.showError();
                tvContentLayout.setVisibility(View.INVISIBLE);
                releaseMediaPlayer();
            }
        });
        stateLayout.setErrorRightClickListener((dialog, which) -> {
        });
        // BACK in the error dialog drops every pending handler message, so no play step runs after
        // release, and then finishes the page.
        stateLayout.setErrorOnKeyListener((dialog, keyCode, event) ->
        {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                handler.removeMessages(0);
                handler.removeCallbacksAndMessages(null);
                releaseMediaPlayer();
                finish();
                return true;
            }
            return false;
        });
        // Starts the first juvenile watch interval.
        enterTime = System.currentTimeMillis();    // 进入页面的时间

        // 处理支付成功事件
        observePaySuccess();
        subscribeDestroyEvent();
        AppLogger.debug("deleteEvent,电影发送了删除指令:" + deleteEventName);
        AppLogger.debug("pic,movieinfo发出了更新PIC指令:");
        // Tells other bus subscribers that the picture should refresh.
        RxBus.getInstance().post(new UpdatePicEvent());
    }

    /**
     * Re-runs the media authorization after a payment. debounce holds each PaySucessCast for 3000
     * ms and emits only the last one of a burst, so several events in quick succession lead to one
     * request. A granting result sets authState to "0" and hides the buy layer; either result is
     * pushed to MediaControlView. A failure is only logged, so authState keeps its old value.
     */
    private void observePaySuccess() {
        paySubscription = RxBus.getInstance().toObservable(PaySucessCast.class)
                .debounce(3000L, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(objects ->  // objects 是支付成功消息中的内容
                {
                    AppLogger.debug("auth,MovieInfoActivity详情页收到 支付成功事件，开启第二次鉴权");
                    Subscription sub = DataRepository.getInstance()
                            .getApi()
                            .getMediaAuth(DeviceInfo.getBroadbandAccount(),
                                    contentId,
                                    DeviceInfo.readMacAddress(),
                                    DeviceInfo.getIpAddress(),
                                    "",
                                    DeviceInfo.getDistrictNumber()
                            )
                            .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                            .map(new BeanDataFunc())
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new CallbackSubscriber(new ResultListener<MediaAuthReqBean>() {
                                @Override
                                public void onDone() {

                                }


                                @Override
                                public void onSuccess(MediaAuthReqBean data) {
                                    if (data.isPlay)   // true 为可观看
                                    {
                                        AppLogger.debug("auth,第二次鉴权结果，此片源可以直接播放");
                                        authState = "0";
                                        hideBuyLayer();   // 取消购买弹窗
                                    } else {
                                        AppLogger.debug("auth,第二次鉴权结果，此片源不能直接播放！");
                                        authState = "1";
                                    }
                                    mediaControlView.setAuth(authState);
                                    mediaControlView.setPayData(productGroups);
                                }

                                @Override
                                public void onFailed(Integer code, String message) {
                                    AppLogger.debug("auth,第二次鉴权走到onerror！" + message);
                                }
                            }));

                    // Kept with the page's other requests in the base class's subscriptions
                    // collection.
                    subscriptions.add(sub);

                });


    }

    /**
     * Creates at most one player. When one exists the call does nothing, so handler message 0 and
     * the focus handlers can call it freely.
     */
    public void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Removes a pending message 0 first, because that message calls initMediaPlayer and would
     * build a new player right after this release. stop() runs only when MediaControlView reports
     * the player prepared, since MediaPlayer.stop in other states throws IllegalStateException.
     * Nulling the field makes the next initMediaPlayer build a fresh player. Any exception is
     * printed and ignored.
     */
    public void releaseMediaPlayer() {
        try {
            handler.removeMessages(0);

            if (mediaPlayer != null) {
                if (mediaControlView.isPrepared())
                    mediaPlayer.stop();

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is needed because getIntent otherwise keeps returning the Intent the activity
        // was first started with.
        super.onNewIntent(intent);  // 具体数据在不同的属性字段中，需要替换原始的intent
        setIntent(intent);


        AppLogger.debug("onNewIntent");
        // 清除老数据的显示
        stateLayout.showLoading();
        recommendContainer.removeAllViews();
        coverView.setVisibility(View.INVISIBLE);
        mediaControlView.setMediaName("");
        mediaControlView.setJiazaiLayoutVisible(true);
        mediaControlView.setVisibility(View.VISIBLE);
        releaseMediaPlayer();


        movieNameView.setText("");
        starsView.setText("");
        locateView.setText("");
        typeView.setText("");
        descriptionView.setText("");


        scoreView.setVisibility(View.INVISIBLE);
        scoreDecimalView.setVisibility(View.INVISIBLE);
        // 设置下次点击的 数据
        contentId = getIntent().getStringExtra("ContenID");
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
            JSONObject jsonObject = new JSONObject(ConfigPrefs.getInstance().getString(columnId));
            columnType = jsonObject.getString("ColumnType");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // 重置标志位
        isActive = true;
        setIdleTimerEnabled(false);
        // Any pending message 5 is removed first, so loadData runs once for the new content.
        handler.removeMessages(5);
        handler.sendEmptyMessage(5);

    }


    private void loadData() {

        AppLogger.debug("mediacontrol initDatas执行");
        // Resets the per-content state. The container and the row list are emptied, so rows from
        // an earlier video do not remain and focusIndex starts again at the top. When columnType
        // is null, liveType keeps its previous value.
        initMediaPlayer();
        collected = false;
        focusIndex = 0;
        movieRecommendViews = new ArrayList<>();
        recommendContainer.removeAllViews();

        if (columnType != null) {
            if ("juvenile".equals(columnType))   // 少儿视频
            {
                liveType = 1;
            } else {
                liveType = 0;
            }
        }

        // Records the detail path with DataCollector; onStop later logs the visit length against
        // pageTag.
        DataCollector.getInstance().recordPath("det", contentId, 0L);
        pageTag = DataCollector.getInstance().getPath();
        // The collection state loads in parallel with the detail request; loadData sets collected
        // to false first, so a failed check shows "not collected".
        loadCollectState(contentId);  // 加载收藏状态

        // AppConfig.remindEnabled chooses between the content request followed by a media
        // authorization, and the content request alone.
        if (AppConfig.remindEnabled) {
            loadMovieWithAuth();   // 电影数据
        } else {
            loadTvDetail();   // 无鉴权
        }


    }

    private void loadMovieWithAuth() {

        // Chains two requests. The content detail is stored in tvPlayInfo inside flatMap, and then
        // the media authorization for the same contentId runs. Only the authorization result
        // reaches onSuccess. If the content arrived but authorization failed, onFailed still binds
        // the page with authState "1". If the content itself failed, the error state shows with
        // the code.
        Subscription sub = DataRepository.getInstance()
                .getApi()
                .getContentData(contentId, columnId)
                .map(new BeanDataFunc<TvPlayInfoBean>())
                .flatMap(tvPlayInfoBean ->
                {   // 保存tv 详情bean

                    tvPlayInfo = tvPlayInfoBean;
                    AppLogger.debug("auth,开始鉴权，鉴权ID为：" + contentId);
                    return DataRepository.getInstance()
                            .getApi()
                            .getMediaAuth(DeviceInfo.getBroadbandAccount(),
                                    contentId,
                                    DeviceInfo.readMacAddress(),
                                    DeviceInfo.getIpAddress(),
                                    "",
                                    DeviceInfo.getDistrictNumber()
                            );
                })
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<MediaAuthReqBean>() {
                    @Override
                    public void onDone() {

                        stateLayout.showLoading();


                    }

                    @Override
                    public void onSuccess(MediaAuthReqBean data) {

                        AppLogger.debug("orin,此时的productArray的大小：" + productGroups.size());
                        if (data.isPlay) {
                            AppLogger.debug("auth,鉴权结果，此片源可以直接播放");
                            authState = "0";
                        } else {
                            AppLogger.debug("auth,鉴权结果，此片源不能直接播放！");
                            authState = "1";
                            // A new list replaces the old one instead of clearing it, so a list
                            // object already handed to MediaControlView or OrderActivity is not
                            // changed.
                            productGroups = null;
                            productGroups = new ArrayList<ProductGroupBean>();
                            // Fills the new list with the products named in the denying response.
                            ProductGroupConverter.addProductGroups(data, productGroups);
                        }


                        if (data.isBaseBag) {
                            vipView.setVisibility(View.GONE);
                        } else {
                            vipView.setVisibility(View.GONE);
                        }

                        // Binds the page for both results; only authState and productGroups
                        // differ.
                        bindMovieDetail();
                    }

                    @Override
                    public void onFailed(Integer code, String message) {

                        if (tvPlayInfo != null) {
                            authState = "1";
                            bindMovieDetail();
                        } else {
                            stateLayout.setErrorCode("" + code);
                            stateLayout.showError();
                            tvContentLayout.setVisibility(View.INVISIBLE);
                            releaseMediaPlayer();
                        }


                    }
                }));


        subscriptions.add(sub);
    }

    /**
     * Hides the buy button on the UI thread. Focus then moves to the player when it is full
     * screen, otherwise to the full-screen button, so it does not stay on a hidden view.
     * Exceptions are swallowed.
     */
    private void hideBuyLayer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    buyLayout.setVisibility(View.GONE);

                    // 设置下一焦点
                    if (mediaControlView.getFullSceen()) {
                        mediaControlView.requestFocus();
                    } else {
                        fullScreenLayout.requestFocus();
                    }


                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Needs tvPlayInfo to be set. It pushes the auth state and products to MediaControlView and
     * shows the content. playUrl is cleared before preparePlayer, so message 0 cannot reuse the
     * previous video's address before the new one arrives.
     */
    private void bindMovieDetail() {
        mediaControlView.setAuth(authState);
        mediaControlView.setPayData(productGroups);
        stateLayout.showContent();  // gone 掉其他界面
        tvContentLayout.setVisibility(View.VISIBLE);
        playUrl = "";
        AppLogger.debug("mediacontrol onSuccess执行");
        preparePlayer(contentId);


        // 设置内容
        actorNames = "";


        movieNameView.setText(tvPlayInfo.getContentData().getName());
        if (tvPlayInfo.getContentData().getActors() != null && !tvPlayInfo.getContentData().getActors().equals("")) {
            // Splits the actor text on ':' and ','. Tokens at even positions are joined with ','
            // into actorNames for the star request. Tokens at odd positions are joined with a
            // full-width comma for display. For example, "a:Alice,b:Bob" gives actorNames "a,b"
            // and the display text "Alice，Bob".
            StringTokenizer tokenizer = new StringTokenizer(tvPlayInfo.getContentData().getActors().trim(), ":,");
            String stars = "";
            int k = 0;
            boolean isOverflow = false;

            while (tokenizer.hasMoreTokens()) {

                String token = tokenizer.nextToken();

                if (k % 2 == 1) {


                    // A name is dropped when the text so far plus that name would pass 21
                    // characters; the separator is not counted. After the first drop, isOverflow
                    // also drops every later name, even a short one.
                    if (stars.length() + token.length() > 21 || isOverflow) {
                        isOverflow = true;
                    } else {
                        if (k != 1) {
                            stars = stars + "，";
                        }
                        stars += token;
                    }


                } else {
                    if (k != 0) {
                        actorNames = actorNames + ",";
                    }
                    actorNames = actorNames + token;
                }

                k++;
            }
            if (!TextUtils.isEmpty(stars)) {
                starsView.setText("" + stars);
            } else {
                starsView.setText("暂无参演明星");
            }


        } else {
            starsView.setText("暂无参演明星");
        }
        coverView.setVisibility(View.VISIBLE);  // 显示高清图片
        ImageLoader.loadWithPlaceholder(MovieInfoActivity.this, tvPlayInfo.getContentData().getHorizontalPic(), R.mipmap.video_jiazai_bg, coverView);

        // Shows "year/country" when both are present; otherwise the two values are joined with no
        // slash. The view is hidden when the result trims to empty.
        if (!TextUtils.isEmpty(tvPlayInfo.getContentData().getReleaseYear()) && !TextUtils.isEmpty(tvPlayInfo.getContentData().getOriginalCountry())) {
            locateView.setText(tvPlayInfo.getContentData().getReleaseYear() + "/" + tvPlayInfo.getContentData().getOriginalCountry());
        } else {
            locateView.setText(tvPlayInfo.getContentData().getReleaseYear() + tvPlayInfo.getContentData().getOriginalCountry());
        }

        if (TextUtils.isEmpty(locateView.getText().toString().trim())) {
            locateView.setVisibility(View.GONE);
        }
        typeView.setText(tvPlayInfo.getContentData().getTagType());
        String briefinfo = tvPlayInfo.getContentData().getDescription();

        // A description of 65 or more characters keeps its first 65 and gains "...".
        if (!TextUtils.isEmpty(briefinfo) && briefinfo.length() >= 65) {
            briefinfo = briefinfo.substring(0, 65) + "...";
        }

        descriptionView.setText(briefinfo);


        // Splits the score on '.'. "8.5" shows as "8." and "5分"; "9" shows as "9." and "0分",
        // because the decimal part defaults to "0". Any third part is ignored.
        String score = "0", scoreDecimal = "0";

        if (!TextUtils.isEmpty(tvPlayInfo.getContentData().getScore())) {
            String fullScore = tvPlayInfo.getContentData().getScore();
            scoreView.setVisibility(View.VISIBLE);
            scoreDecimalView.setVisibility(View.VISIBLE);
            StringTokenizer tokenizer = new StringTokenizer(fullScore.trim(), ".");

            if (tokenizer.hasMoreTokens()) {
                score = tokenizer.nextToken();
            }
            if (tokenizer.hasMoreTokens()) {
                scoreDecimal = tokenizer.nextToken();

            }

            scoreView.setText(score + ".");
            scoreDecimalView.setText(scoreDecimal + "分");

        } else {
            scoreView.setVisibility(View.INVISIBLE);
            scoreDecimalView.setVisibility(View.INVISIBLE);
        }

        // The source line appears only when the content names a source.
        if (!TextUtils.isEmpty(tvPlayInfo.getContentData().getConentSource())) {
            sourceView.setVisibility(View.VISIBLE);
            sourceView.setText("(来源:" + tvPlayInfo.getContentData().getConentSource() + ")");
        } else {
            sourceView.setVisibility(View.GONE);
        }


        recommendList = tvPlayInfo.getRecommendData();
        // Templet types 301 to 303 and 311 to 313 get no row. Type 322 requests a star row, but
        // only when actors were parsed. Any other type becomes a row when its first DisneySet has
        // items. An exception, such as a missing set, is caught per block, so one bad block does
        // not stop the others.
        for (int i = 0; i < recommendList.size(); i++) {
            switch (recommendList.get(i).getTempletType()) {
                case 301:
                case 302:
                case 303:
                case 311:
                case 312:
                case 313:
                    break;

                case 322:
                    if (!TextUtils.isEmpty(actorNames)) {
                        loadStarRecommend(recommendList.get(i).getData().getTitle().getText());
                    }
                    break;
                default:
                    try {
                        if (recommendList.get(i).getData().getDisneySet().get(0).getInfoList().size() > 0) {
                            addRecommendRow(recommendList.get(i), i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }


        // Sets up the buy button and focus. "1" shows the buy button and focuses it; any other
        // value hides the button and focuses full screen. The placeholder is made non-focusable
        // either way.
        if (authState.equals("0"))   // 有权限的
        {
            buyLayout.setVisibility(View.GONE);
            fullScreenLayout.requestFocus();

            if (defaultFocusView.isFocusable()) {
                defaultFocusView.setFocusable(false);
            }

        } else if (authState.equals("1"))  // 没有权限
        {
            buyLayout.setVisibility(View.VISIBLE);
            buyLayout.requestFocus();

            // videoUrl was set by preparePlayer, which ran earlier in this method.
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

        AppLogger.debug("mediacontrol initDatas执行，发送了0消息");
        // Removing and re-posting keeps a single message 0 pending; it wires the player 2 s later.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 2000L);


        // 无片源时
        if (tvPlayInfo.getContentData().getVideoSet() == null || tvPlayInfo.getContentData().getVideoSet().size() == 0) {
            stateLayout.showError();
            tvContentLayout.setVisibility(View.INVISIBLE);
            releaseMediaPlayer();
            return;
        }
    }


    // 无需鉴权直接播放的情况
    private void loadTvDetail() {
        // Same binding as bindMovieDetail, but with no authorization step. authState is forced to
        // "0", so the buy button never shows on this path and productGroups is left alone. A
        // failure shows the error state with the server code.
        Subscription sub = DataRepository.getInstance()
                .getApi()
                .getContentData(contentId, columnId)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<TvPlayInfoBean>() {
                    @Override
                    public void onDone() {

                        stateLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(TvPlayInfoBean data) {
                        authState = "0";
                        stateLayout.showContent();  // gone 掉其他界面
                        tvContentLayout.setVisibility(View.VISIBLE);
                        playUrl = "";
                        tvPlayInfo = data;
                        AppLogger.debug("mediacontrol onSuccess执行");
                        preparePlayer(contentId);


                        // 设置内容
                        actorNames = "";
                        movieNameView.setText(tvPlayInfo.getContentData().getName());
                        if (tvPlayInfo.getContentData().getActors() != null && !tvPlayInfo.getContentData().getActors().equals("")) {
                            StringTokenizer tokenizer = new StringTokenizer(tvPlayInfo.getContentData().getActors().trim(), ":,");
                            String stars = "";
                            int k = 0;
                            boolean isOverflow = false;

                            while (tokenizer.hasMoreTokens()) {

                                String token = tokenizer.nextToken();

                                if (k % 2 == 1) {


                                    if (stars.length() + token.length() > 21 || isOverflow) {
                                        isOverflow = true;
                                    } else {
                                        if (k != 1) {
                                            stars = stars + "，";
                                        }
                                        stars += token;
                                    }


                                } else {
                                    if (k != 0) {
                                        actorNames = actorNames + ",";
                                    }
                                    actorNames = actorNames + token;
                                }

                                k++;
                            }
                            if (!TextUtils.isEmpty(stars)) {
                                starsView.setText("" + stars);
                            } else {
                                starsView.setText("暂无参演明星");
                            }


                        } else {
                            starsView.setText("暂无参演明星");
                        }
                        coverView.setVisibility(View.VISIBLE);  // 显示高清图片
                        ImageLoader.loadWithPlaceholder(MovieInfoActivity.this, tvPlayInfo.getContentData().getHorizontalPic(), R.mipmap.video_jiazai_bg, coverView);

                        if(!TextUtils.isEmpty(tvPlayInfo.getContentData().getReleaseYear()) && !TextUtils.isEmpty(tvPlayInfo.getContentData().getOriginalCountry()))
                        {
                            locateView.setText(tvPlayInfo.getContentData().getReleaseYear() + "/" + tvPlayInfo.getContentData().getOriginalCountry());
                        }else{
                            locateView.setText(tvPlayInfo.getContentData().getReleaseYear()  + tvPlayInfo.getContentData().getOriginalCountry());
                        }

                        if (TextUtils.isEmpty(locateView.getText().toString().trim())) {
                            locateView.setVisibility(View.GONE);
                        }
                        typeView.setText(tvPlayInfo.getContentData().getTagType());
                        String briefinfo = tvPlayInfo.getContentData().getDescription();
                        if (!TextUtils.isEmpty(briefinfo) && briefinfo.length() >= 65) {
                            briefinfo = briefinfo.substring(0, 65) + "...";
                        }
                        descriptionView.setText(briefinfo);


                        String score = "0", scoreDecimal = "0";

                        if (!TextUtils.isEmpty(tvPlayInfo.getContentData().getScore())) {
                            String fullScore = tvPlayInfo.getContentData().getScore();
                            scoreView.setVisibility(View.VISIBLE);
                            scoreDecimalView.setVisibility(View.VISIBLE);
                            StringTokenizer tokenizer = new StringTokenizer(fullScore.trim(), ".");

                            if (tokenizer.hasMoreTokens()) {
                                score = tokenizer.nextToken();
                            }
                            if (tokenizer.hasMoreTokens()) {
                                scoreDecimal = tokenizer.nextToken();

                            }

                            scoreView.setText(score + ".");
                            scoreDecimalView.setText(scoreDecimal + "分");

                        } else {
                            scoreView.setVisibility(View.INVISIBLE);
                            scoreDecimalView.setVisibility(View.INVISIBLE);
                        }


                        recommendList = tvPlayInfo.getRecommendData();
                        for (int i = 0; i < recommendList.size(); i++) {
                            switch (recommendList.get(i).getTempletType()) {
                                case 301:
                                case 302:
                                case 303:
                                case 311:
                                case 312:
                                case 313:
                                    break;

                                case 322:
                                    if (!TextUtils.isEmpty(actorNames)) {
                                        loadStarRecommend(recommendList.get(i).getData().getTitle().getText());
                                    }
                                    break;
                                default:
                                    try {
                                        if (recommendList.get(i).getData().getDisneySet().get(0).getInfoList().size() > 0) {
                                            addRecommendRow(recommendList.get(i), i);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }

                        }

                        // Set again just before the branch, so only the authorized branch runs on
                        // this path.
                        authState = "0";
                        if (authState.equals("0"))   // 有权限的
                        {
                            buyLayout.setVisibility(View.GONE);
                            fullScreenLayout.requestFocus();

                            if (defaultFocusView.isFocusable()) {
                                defaultFocusView.setFocusable(false);
                            }

                        } else if (authState.equals("1"))  // 没有权限
                        {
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

                        AppLogger.debug("mediacontrol initDatas执行，发送了0消息");
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 2000L);


                        // 无片源时
                        if (tvPlayInfo.getContentData().getVideoSet() == null || tvPlayInfo.getContentData().getVideoSet().size() == 0) {
                            stateLayout.showError();
                            tvContentLayout.setVisibility(View.INVISIBLE);
                            releaseMediaPlayer();
                            return;
                        }
                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        stateLayout.setErrorCode("" + code);
                        stateLayout.showError();
                        tvContentLayout.setVisibility(View.INVISIBLE);
                        releaseMediaPlayer();

                    }
                }));

        subscriptions.add(sub);
    }

    /**
     * Sets collected and the icon and text from the server answer. A failure changes nothing, so
     * the values set in loadData stay.
     */
    public void loadCollectState(String contentId) {
        Subscription sub = DataRepository.getInstance().getApi()
                .isCollected(contentId)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<IsCollectBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(IsCollectBean data) {
                        collected = data.isCollection;
                        if (collected) {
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

        subscriptions.add(sub);
    }

    /**
     * Sends the joined actorNames. A star row is added only for a non-empty answer; a failure
     * shows a toast with the code.
     */
    private void loadStarRecommend(String title) {
        Subscription sub = DataRepository.getInstance()
                .getApi()
                .getStarsInfoList(actorNames)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<List<StartInfoBean>>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(List<StartInfoBean> data) {
                        if (data != null && data.size() > 0) {
                            addStarRow(data, title);
                        }
                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        ToastUtil.showLong("获取明星推荐数据失败!ErrorCode:" + code);
                    }
                }));
        subscriptions.add(sub);
    }


    // 3s 后隐藏中央图标
    public void hideCenterKey() {
        // Message 2 hides the center view 3 s from now.
        handler.sendEmptyMessageDelayed(2, 3000L);
    }

    // 准备播放链接
    private void preparePlayer(String contentid) {
        // The play URL is the ConfigPrefs "videourl" prefix plus the first video's programCode,
        // "/" and movieCode. With a program code, authVideo fetches the real address
        // asynchronously; without one, the built URL is used and message 0 is posted for 2 s
        // later. The whole body is in one try block, so a failure part way leaves only the steps
        // done so far.
        try {
            videoUrl = new VideoUrl();

            exiting = false;

            TvPlayInfoBean.ContentDataBean.VideoSetBean videoBean = tvPlayInfo.getContentData().getVideoSet().get(0);
            String playURL = ConfigPrefs.getInstance().getString("videourl") + videoBean.getProgramCode() + "/" + videoBean.getMovieCode();
            videoUrl.setPlayUrl(playURL);
            if (!TextUtils.isEmpty(videoBean.getProgramCode())) {
                authVideo(videoBean.getProgramCode());
            } else {
                playUrl = videoUrl.getPlayUrl();
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 2000L);
                AppLogger.debug("mediacontrol getplayUrl执行，发送了0消息");
            }


            mediaControlView.setType(2);
            mediaControlView.setTvPlayBean(tvPlayInfo, categoryId, columnType, columnId, level4, 2, videoBean.getSrcType());
            mediaControlView.setMediaName(tvPlayInfo.getContentData().getName());
            mediaControlView.setActivity(this);
            mediaControlView.setJiazaiLayoutVisible(true);
            mediaControlView.setMode(0);
            mediaControlView.setPageType(3);
            // The player stays non-focusable outside full screen, so D-pad focus moves among the
            // page buttons.
            if (!fullScreenMode) {
                mediaControlView.setFocusable(false);
            }
            startBean = new VodStartBean();
            heartBean = new VodHeartBean();
            if (tvPlayInfo != null) {
                //开始播放时长
                try {
                    // Resume position in milliseconds from local history. With access denied, a
                    // position of 300000 ms (5 minutes) or more becomes 1. A failed read or a
                    // negative value becomes 0.
                    watchedTime = DbManager.getInstance().getHistoryRepository().getPlayTime2(contentid);

                    if (watchedTime >= 300000 && authState.equals("1")) {
                        watchedTime = 1;
                    }
                } catch (Exception e) {
                    watchedTime = 0;

                    e.printStackTrace();
                }


                if (watchedTime <= 0) {
                    watchedTime = 0;
                }


                startBean.sourceCode = contentId;
                startBean.programType = "0";
                startBean.programName = tvPlayInfo.getContentData().getName();
                startBean.episode = "1";
                startBean.board = "" + columnId;
                startBean.category = "" + categoryId;
                startBean.subOrAct = subOrAct;
                startBean.typeCode = subCode;
                startBean.contentLen = tvPlayInfo.getContentData().getDuration();
                // Whole minutes, for example 150000 ms gives "2".
                startBean.beginTime = "" + watchedTime / 60000;
                mediaControlView.setStartVodBean(startBean);

                //心跳值
                heartBean.sourceCode = contentId;
                heartBean.programType = "0";
                heartBean.programName = tvPlayInfo.getContentData().getName();
                heartBean.episode = "1";
                heartBean.board = "" + columnId;
                heartBean.category = "" + categoryId;
                heartBean.subOrAct = subOrAct;
                heartBean.typeCode = subCode;
                heartBean.contentLen = tvPlayInfo.getContentData().getDuration();
                heartBean.hbLen = "1";
                // The heartbeat bean repeats the start bean's fields with a heartbeat length of
                // "1".
                mediaControlView.setVodHeartBean(heartBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void addRecommendRow(VodRecommentBean bean, int position) {

        // Passes the first DisneySet's items to addRecommendSection; exceptions are caught, so a
        // missing set adds no row.
        int type = bean.getTempletType();
        String title = bean.getData().getTitle().getText();
        switch (type) {
            case 322: // 明星推荐模块，需要先加载完才显示
                break;

            default:
                try {
                    addRecommendSection(title, bean.getData().getDisneySet().get(0).getInfoList(), type, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    private void addStarRow(List<StartInfoBean> data, String title) {

        final List<StartInfoBean> list = data;
        // Appended when the star request returns, so it lands after the rows already added.
        final MovieRecommentView view = new MovieRecommentView(this);
        view.bindData(data, 322);
        view.tvRecommend.setText(title);
        view.tvRecommend1.setText(title);
        recommendContainer.addView(view);

        view.starsAdapter.setOnItemClickListener((view1, position) ->
        {
            // Choosing a star leaves the page without finishing it. Playback is marked inactive
            // and the bus listeners end, so events no longer reach this page. The record is
            // uploaded before the release, because sendPlayRecord reads the position from the live
            // player.
            isActive = false;
            unsubscribeAll();

            sendPlayRecord(false);
            StartInfoBean bean = list.get(position);
            mediaControlView.setMediaName("");
            StarsInfoActivity.start(MovieInfoActivity.this, "" + bean.getStarId(), categoryId, columnType, columnId, "0", "", level4);

            releaseMediaPlayer();

            handler.removeMessages(0);
        });
        movieRecommendViews.add(view);
    }

    /**
     * Keeps the first item for each mediaId+programId key, in the original order. The current
     * content's mediaId+guid is added first, so an item with that same key is dropped. HashSet.add
     * returns false for a key it already holds, which drops repeats; keys A1, B2, A1 give A1, B2.
     */
    public List removeDuplicateItems(List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> items) {


        Set<String> tags = new HashSet<String>();

        tags.add(tvPlayInfo.getContentData().getMediaId()+tvPlayInfo.getContentData().getGuid());   // 去除本页的重复内容
        List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> ret = new ArrayList<VodRecommentBean.DataBean.DisneySetBean.InfoListBean>();
        for (int i = 0; i < items.size(); i++) {
            if (tags.add(items.get(i).getMediaId() + items.get(i).getProgramId())) {
                ret.add(items.get(i));
            }
        }
        return ret;

    }


    // 追加导视区域
    public void addRecommendSection(String title, List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> data, int type, final int position) {
        // Type 322 is not handled here. The de-duplicated list is written back into tvPlayInfo, so
        // the stored data matches the row shown. If nothing is left after de-duplication, no row
        // is added.
        if (data.size() > 0 && type != 322) {
            List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> list = removeDuplicateItems(data);
            tvPlayInfo.getRecommendData().get(position).getData().getDisneySet().get(0).setInfoList(list);
            data = list;

            if (data != null && data.size() > 0) {

                final List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> finalData = data;
                final MovieRecommentView view = new MovieRecommentView(this);
                view.bindData(data, type);
                view.tvRecommend.setText(title);
                view.tvRecommend1.setText(title);
                recommendContainer.addView(view);


                // Only types 321 and 323 get an item-click listener; each opens the item through
                // openRecommendItem.
                switch (type) {
                    case 321:
                        view.movieAdapter.setOnItemClickListener((view1, position1, obj) -> {
                            openRecommendItem(finalData.get(position1), false);
                        });
                        break;
                    case 323:
                        view.recommentAdapter.setOnItemClickListener((view1, position1) -> {
                                    openRecommendItem(finalData.get(position1), false);
                                }
                        );
                        break;

                    default:
                        break;
                }
                movieRecommendViews.add(view);
                //单独处理小视频对应的下一个视频名称
                if (movieRecommendViews.size() == 1) {
                    try {
                        mediaControlView.setNextMediaName(data.get(0).getCaption());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Leaves for a recommended item; the VodInfoFlag bus event also calls it. All handler messages
     * are removed and the page is marked inactive, so playback does not restart. sendPlayRecord
     * runs next, with isOver marking a finished play. Then the page finishes and routes by media
     * type: 2, 5, 6 and 8 open a movie page when count is 0, otherwise a series page. Type 3 opens
     * a series page. Type 4 opens the player or the variety page. Any other type opens the player.
     */
    public void openRecommendItem(VodRecommentBean.DataBean.DisneySetBean.InfoListBean infoListBean, boolean isOver) {
        isActive = false;
        handler.removeCallbacksAndMessages(null);

        sendPlayRecord(isOver);
        switch (infoListBean.getMediaType()) {
            case 2:
            case 5:
            case 6:
            case 8:
                finish();
                if (infoListBean.getCount() == 0)
                {
                    MovieInfoActivity.start(MovieInfoActivity.this, infoListBean.getMediaId(), categoryId, columnType, infoListBean.getColumnID(), "0", "", level4);
                } else
                {
                    TvPlayInfoActivity.start(MovieInfoActivity.this, infoListBean.getMediaId(), categoryId, columnType, infoListBean.getColumnID(), "0", "", level4);
                }
                break;
            case 3:
                finish();
                TvPlayInfoActivity.start(MovieInfoActivity.this, infoListBean.getMediaId(), categoryId, columnType, infoListBean.getColumnID(), "0", "", level4);
                break;
            case 4:
                finish();
                // A programId other than "0" goes straight to the player with "mediaId,movieId";
                // "0" opens the variety detail.
                if (!infoListBean.getProgramId().equals("0")) {
                    VodVideoPlayActivity.launch(MovieInfoActivity.this,
                            7,
                            "",
                            infoListBean.getMediaId() + "," + infoListBean.getMovieId(),
                            "0",
                            level4,
                            infoListBean.getMediaType(),
                            columnType,
                            infoListBean.getColumnID(),
                            false,
                            null,
                            infoListBean.getCaption()
                    );
                } else {
                    VarietyInfoActivity.start(MovieInfoActivity.this,
                            infoListBean.getMediaId(),
                            categoryId,
                            columnType,
                            infoListBean.getColumnID(),
                            "0",
                            "",
                            level4);
                }
                break;
            default:

                finish();
                // Only this branch also ends the bus listeners before leaving.
                unsubscribeAll();
                VodVideoPlayActivity.launch(MovieInfoActivity.this,
                        7,
                        categoryId,
                        infoListBean.getMediaId(),
                        "0",
                        level4,
                        infoListBean.getMediaType(),
                        columnType,
                        infoListBean.getColumnID(),
                        false,
                        null,
                        infoListBean.getCaption()
                );
                break;

        }
        // The player is released after the route is chosen.
        if (mediaPlayer != null) {
            releaseMediaPlayer();
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_full_screen:
            case R.id.media_bg1:  // 切换到大屏
                // When reminders are on and MediaControlView reports the free time used up, a
                // prepared player restarts from 0 and its progress timer restarts. Any exception
                // is ignored.
                if (AppConfig.remindEnabled && mediaControlView.isOverFreeTime()) {
                    if (mediaPlayer != null && mediaControlView.isPrepared()) {

                        try {
                            mediaPlayer.seekTo(0);
                            mediaControlView.startProgressTimer();
                        } catch (Exception e) {

                        }
                    }
                }

                // Stretches the player to fill the screen and gives it focus. The full-screen
                // start time and the DataCollector path are recorded; changeToSmallVideo2 uses
                // them to work out the duration.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mediaControlView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.setMargins(0, 0, 0, 0);
                mediaControlView.setLayoutParams(lp);
                mediaControlView.setFocusable(true);
                mediaControlView.setBack(false);
                mediaControlView.showGuide();
                mediaControlView.setFullScreen(true);

                mediaControlView.requestFocus();
                mediaControlView.setLoadingImages(R.mipmap.xiongmaotou, R.mipmap.play_zhuanquan, 24);
                fullScreenMode = true;
                leftKeyView.setVisibility(View.INVISIBLE);
                centerKeyView.setVisibility(View.INVISIBLE);
                fullScreenStartTime = System.currentTimeMillis(); // 记录全屏播放的时间戳
                DataCollector.getInstance().recordPath("player", contentId, 0L);
                break;

            case R.id.rl_buy:
                // Authorized users only get a toast. Otherwise OrderActivity receives the product
                // list, the title and the vertical picture.
                if (authState.equals("0"))  // 有鉴权，且有权限观看
                {
                    ToastUtil.showShort("已订购，请直接播放");
                } else {
                    Intent intent = new Intent(MovieInfoActivity.this, OrderActivity.class);
                    intent.putExtra(AppConfig.exTypeKey, 2);
                    intent.putExtra(AppConfig.exProductKey, (Serializable) productGroups);
                    intent.putExtra(AppConfig.payOrderContentNameKey, tvPlayInfo.getContentData().getName());
                    intent.putExtra(AppConfig.payOrderPicKey, tvPlayInfo.getContentData().getVerticalPic());
                    startActivity(intent);
                }

                break;

            case R.id.rl_collect:
                // Collect and description do nothing until the content detail has loaded.
                if (tvPlayInfo == null || tvPlayInfo.getContentData() == null) {
                    break;
                }
                toggleCollect();
                break;
            case R.id.fl_content:
                if (tvPlayInfo == null || tvPlayInfo.getContentData() == null || tvPlayInfo.getContentData().getName() == null || tvPlayInfo.getContentData().getDescription() == null) {
                    break;
                }
                // The record is uploaded before the player is released, because sendPlayRecord
                // reads the live position.
                isActive = false;
                try {
                    sendPlayRecord(false);
                    DescriptionActivity.start(MovieInfoActivity.this, tvPlayInfo.getContentData().getName(), tvPlayInfo.getContentData().getDescription());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                releaseMediaPlayer();


        }
    }

    /**
     * Asks the server to set the opposite of the current collected flag. Only a successful answer
     * flips the flag, the icon and tvPlayInfo, and then the local database is synced. On failure
     * the flag is unchanged, so the toast shows whichever action was attempted. The StringBoolPair
     * event sets collected first, so the caller's flag decides the target as its negation.
     */
    private void toggleCollect() {
        CollectParam req = new CollectParam();
        req.CategroyId = categoryId;
        req.code = contentId;
        req.liveType = 0;

        req.userId = DeviceInfo.getBroadbandAccount();

        req.isColType = !collected;

        req.ColumType = columnType;
        req.ColumId = columnId;
        req.Level4 = level4;
        req.SrcType = "2";

        try {
            // The count falls back to "0" if the content data cannot be read.
            req.Count = "" + tvPlayInfo.getContentData().getCount();
        } catch (Exception e) {
            req.Count = "0";
            e.printStackTrace();
        }


        Subscription subscription = DataRepository.getInstance()
                .getApi()
                .updateCollectViewState(req)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<String>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        if (!collected) {
                            collected = true;
                            collectIcon.setImageResource(R.mipmap.vodplayer_collected);
                            collectText.setText(R.string.collected);

                            // The extra data-collection points run only when AppConfig.testMode is
                            // on.
                            if (AppConfig.testMode) {
                                AppLogger.debug("DataCollect, makepoint start by Kai Tolland");
                                RHLogger.getInstance().fav("0", contentId);
                                AppLogger.debug("DataCollect, makepoint end by Kai Tolland");
                                DataCollector.getInstance().recordFavorite(contentId);
                            }
                        } else {
                            collected = false;
                            collectIcon.setImageResource(R.mipmap.vodplayer_collect);
                            collectText.setText(R.string.collection);
                        }

                        tvPlayInfo.getContentData().setIsCollection(collected);
                        saveCollection(collected);   // 收藏变更之后，同步到数据库

                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        if (!collected) {
                            ToastUtil.showLong("收藏失败!ErrorCode:" + code);
                        } else {
                            ToastUtil.showLong("取消收藏失败!ErrorCode:" + code);
                        }
                    }
                }));
        subscriptions.add(subscription);
    }

    // 保存收藏到本地库

    private void saveCollection(boolean collected) {
        // Mirrors the new state locally: true saves a collection row, false deletes the matching
        // one. The bean is filled the same way in both cases.
        VodCollectionBean bean = new VodCollectionBean();
        bean.setColumId(columnId);
        bean.setColumType(columnType);
        bean.setCode(contentId);
        bean.setVerticalPic(tvPlayInfo.getContentData().getVerticalPic());
        bean.setHorizontalPic(tvPlayInfo.getContentData().getHorizontalPic());
        bean.setCategroyId(categoryId);
        bean.setIsColType(collected);  // 即将修改的状态
        bean.setLiveType(0);
        bean.setLevel4(level4);
        bean.setName(tvPlayInfo.getContentData().getName());
        bean.setSrcType(2);
        bean.setUpdataNum(tvPlayInfo.getContentData().getUpdataNum());
        bean.setCount("" + tvPlayInfo.getContentData().getCount());
        bean.setUserId(DeviceInfo.getBroadbandAccount());
        if (collected) {
            DbManager.getInstance().getVodRepository().saveVodCollection(bean);
        } else {
            DbManager.getInstance().getVodRepository().deleteVodCollection(bean);
        }
    }

    @Override
    protected void onStart() {
        // onStop releases the player, so a returning page with a visible player has none. Message
        // 0 is scheduled 2 s later to rebuild it. The player is focusable only when wider than
        // 1200 dp in pixels, the full-screen case. Bus listeners are then re-registered if they
        // had ended.
        isActive = true;
        AppLogger.debug("onStart");
        if (mediaPlayer == null) {
            if (mediaControlView.getVisibility() == View.VISIBLE) {
                handler.removeMessages(0);
                mediaControlView.setJiazaiLayoutVisible(true);
                AppLogger.debug("mediacontrol onStart执行,发送了0消息");
                handler.sendEmptyMessageDelayed(0, 2000L);
                mediaControlView.setMode(0);
                if (mediaControlView.getWidth() > DisplayUtil.dpToPxInt(1200)) {
                    mediaControlView.setFocusable(true);
                } else {
                    mediaControlView.setFocusable(false);
                }
            }

        }


        subscribeEvents();

        super.onStart();
    }


    /**
     * Each listener is created only when missing or ended. VodInfoFlag opens the chosen item.
     * StringBoolPair sets collected and toggles it. CacheState uploads a finished record and
     * releases the player. RatingState uploads the current position and releases the player. These
     * four deliver on the main thread.
     */
    public void subscribeEvents() {
        if (refreshSubscription == null || refreshSubscription.isUnsubscribed()) {
            refreshSubscription = RxBus.getInstance().toObservable(VodInfoFlag.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(data ->
            {
                openRecommendItem(data.info, data.selected);
            });
        }

        if (collectSubscription == null || collectSubscription.isUnsubscribed()) {
            collectSubscription = RxBus.getInstance().toObservable(StringBoolPair.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(data ->
            {
                collected = data.flag;
                toggleCollect();
            });
        }

        if(playEventSubscription == null || playEventSubscription.isUnsubscribed())
        {
            playEventSubscription=  RxBus.getInstance().toObservable(CacheState.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(v ->
            {
                sendPlayRecord(true);
                releaseMediaPlayer();
            });
        }

        if(eventSubscription == null || eventSubscription.isUnsubscribed())
        {
            eventSubscription=  RxBus.getInstance().toObservable(RatingState.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(v ->
            {
                sendPlayRecord(false);
                releaseMediaPlayer();
            });
        }

        if (changeSmallSubscription == null || changeSmallSubscription.isUnsubscribed()) {
            subscribeChangeToSmall();
        }


        subscriptions.add(refreshSubscription);
        subscriptions.add(collectSubscription);
        subscriptions.add(playEventSubscription);
        subscriptions.add(eventSubscription);
        subscriptions.add(changeSmallSubscription);
    }

    /**
     * Also ends the pay, destroy and shrink listeners. After this runs, a payment or a destroy
     * event no longer affects this page.
     */
    public void unsubscribeAll() {
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }

        if (collectSubscription != null && !collectSubscription.isUnsubscribed()) {
            collectSubscription.unsubscribe();
        }

        if (playEventSubscription != null && !playEventSubscription.isUnsubscribed()) {
            playEventSubscription.unsubscribe();
        }

        if(eventSubscription != null && !eventSubscription.isUnsubscribed())
        {
            eventSubscription.unsubscribe();
        }

        if (paySubscription != null && !paySubscription.isUnsubscribed()) {
            paySubscription.unsubscribe();
        }

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (destroySubscription != null && !destroySubscription.isUnsubscribed()) {
            destroySubscription.unsubscribe();
        }

        if (changeSmallSubscription != null && !changeSmallSubscription.isUnsubscribed()) {
            changeSmallSubscription.unsubscribe();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;

        sendPlayRecordLocal(false);
        if (mediaPlayer != null) {
            saveWatchTime();
        }


    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AppLogger.debug("focus,当前onFocusChange的hasfocus" + hasFocus);
        AppLogger.debug("focus,当前onFocusChange的view的ID" + view.getId());
        switch (view.getId()) {
            case R.id.media_bg1:
                if (hasFocus) {
                    // 小视频窗获取焦点
                    AppLogger.debug("focus,小视频窗获得焦点");
                    // Reaching the top area resets the row index, so the next DOWN starts from row
                    // 0.
                    focusIndex = 0;
                    showMediaControl();
                    leftKeyView.setVisibility(View.VISIBLE);
                    centerKeyView.setVisibility(View.VISIBLE);

                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 5000L);
                    mediaBgView.setVisibility(View.VISIBLE);
                } else {
                    // 失去焦点
                    AppLogger.debug("focus,小视频窗失去焦点");
                    mediaBgView.setVisibility(View.INVISIBLE);

                }
                break;
            case R.id.rl_full_screen:
                if (hasFocus) {
                    focusIndex = 0;

                    ViewScaleAnimator.getInstance().scaleUp(fullScreenLayout, 1.15F);

                } else {
                    ViewScaleAnimator.getInstance().scaleDown(fullScreenLayout, 1.15F);

                }

                fullScreenLayout.bringToFront();
                break;
            case R.id.fl_content:
                if (hasFocus) {
                    // Scales to 1.07 wide and 1.15 high around the center. The scroll puts the
                    // frame's top 450 dp below the top of the scroll area.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.07f, 1f, 1.15f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    contentFrame.startAnimation(scaleAnimation);
                    scaleAnimation.setDuration(50L);
                    scaleAnimation.setFillAfter(true);
                    contentFrame.bringToFront();
                    showMediaControl();
                    scrollRoot.smoothScrollTo(0, contentFrame.getTop() - DisplayUtil.dpToPxInt(450));
                    descriptionView.setTextColor(getResources().getColor(R.color.colorWhite));
                    moreInfoView.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.07f, 1f, 1.15f, 1f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    contentFrame.startAnimation(scaleAnimation);
                    scaleAnimation.setDuration(50L);
                    scaleAnimation.setFillAfter(true);
                    contentFrame.bringToFront();

                    descriptionView.setTextColor(getResources().getColor(R.color.colorBlackOrGray_Text));
                    moreInfoView.setTextColor(getResources().getColor(R.color.colorBlackOrGray_Text));
                }
                break;
            case R.id.rl_buy:  // 焦点为整个区域
                if (buyLayout != null) {
                    if (hasFocus) {
                        focusIndex = 0;
                        ViewScaleAnimator.getInstance().scaleUp(buyLayout, 1.15F);
                    } else {
                        ViewScaleAnimator.getInstance().scaleDown(buyLayout, 1.15F);
                    }
                    buyLayout.bringToFront();
                }

                break;
            case R.id.text_phone_free:
                if (phoneFreeFView != null) {
                    if (hasFocus) {
                        focusIndex = 0;
                        AppLogger.debug("focus,手机端免费看获得焦点");
                    } else {
                        AppLogger.debug("focus,手机端免费看失去焦点");
                    }
                }
                break;
            case R.id.rl_collect:
                if (hasFocus) {
                    focusIndex = 0;
                    ViewScaleAnimator.getInstance().scaleUp(collectLayout, 1.15F);
                } else {
                    ViewScaleAnimator.getInstance().scaleDown(collectLayout, 1.15F);
                }

                collectLayout.bringToFront();

                break;

            default:
                break;
        }
    }

    // 显示视频的专用逻辑
    private void showMediaControl() {
        // Acts only when the player was hidden by moving into the rows. It rebuilds the player
        // through message 0 when there is none, it is unprepared, or it reports an error;
        // otherwise it resumes playback.
        if (mediaControlView.getVisibility() == View.INVISIBLE) {
            mediaControlView.setVisibility(View.VISIBLE);

            if (mediaPlayer == null || !mediaControlView.isPrepared() || mediaControlView.hasError()) {
                initMediaPlayer();
                handler.removeMessages(0);
                AppLogger.debug("mediacontrol setMediaControlView执行，发送了0消息");
                handler.sendEmptyMessageDelayed(0, 2000L);
                mediaControlView.setActivity(this);
                mediaControlView.setJiazaiLayoutVisible(true);
                mediaControlView.setMode(0);  // 小屏播放
                mediaControlView.setFocusable(false);
            } else {
                mediaPlayer.start();
            }
        }
    }


    /**
     * Shrinks full screen back to the 586 by 364 dp window at 73, 48 dp. It records the
     * full-screen time, for example a switch 90000 ms after fullScreenStartTime logs 90000. BACK
     * in full screen calls it, and so do the ChangeToSmallViewCase event and onActivityResult.
     * Focus returns to the cover, and the player becomes non-focusable again.
     */
    public void changeToSmallVideo2() {

        AppLogger.debug("juno, changeToSmallVideo() start");


        changeSmallTime = System.currentTimeMillis();   // 切换到小视频的时间戳
        long playDur = changeSmallTime - fullScreenStartTime;  // 全屏时长

        DataCollector.getInstance().recordPath("player", contentId, playDur);
        DataCollector.getInstance().removePath("player");


        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mediaControlView.getLayoutParams();
        lp.width = DisplayUtil.dpToPxInt(586);
        lp.height = DisplayUtil.dpToPxInt(364);
        lp.setMargins(DisplayUtil.dpToPxInt(73), DisplayUtil.dpToPxInt(48), 0, 0);
        mediaControlView.setLoadingImages(R.mipmap.jiazaibg, R.mipmap.quanquan, 18);


        coverView.requestFocus();
        mediaControlView.setLayoutParams(lp);
        mediaControlView.setFullScreen(false);
        mediaControlView.removeHideCallbacks();
        mediaControlView.clearFocus();
        mediaControlView.setFocusable(false);

        coverView.requestFocus();

        fullScreenMode = false;
        exiting = false;

        AppLogger.debug("juno, changeToSmallVideo() end");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // BACK is always consumed. Outside full screen the page is not closed here:
                // exiting is set, and sendPlayRecord or sendPlayRecordLocal calls finish() after
                // the record is handled.
                if (fullScreenMode) {
                    changeToSmallVideo2();
                    ret = true;
                } else {
                    exiting = true;   // 非 全屏模式
                    handler.removeCallbacksAndMessages(null); // 杀死所有的 handler 消息
                    handler.removeMessages(0);
                    sendPlayRecord(false);
                    DataCollector.getInstance().stopHeartTask(true);
                    if (mediaPlayer != null) {
                        saveWatchTime();
                    }
                    ret = true;
                }

                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;

        }
        return ret;
    }

    // 上传播放记录


    private void sendPlayRecord(boolean isOver) {
        AppLogger.debug("data,上传播放记录第一步执行sendPlayRecReq");
        if (tvPlayInfo == null) {
            return;
        }
        AppLogger.debug("data,上传播放记录第一步执行sendPlayRecReq1");

        durationMs = (int) mediaControlView.getTotal();
        if (isOver) {
            AppLogger.debug("data,上传播放记录第一步执行sendPlayRecReq2");

            currentPlayTime = 1;
            durationMs = 1;
        } else {
            if (mediaPlayer != null && mediaControlView.isPrepared()) {
                AppLogger.debug("data,上传播放记录第一步执行sendPlayRecReq3");

                try {
                    currentPlayTime = mediaPlayer.getCurrentPosition();
                    AppLogger.debug("data,上传播放记录第一步，当前currentPlayTime：" + currentPlayTime);
                    mediaPlayer.stop();
                } catch (Exception e) {
                    AppLogger.debug("data,出现错误：" + e.toString());
                    e.printStackTrace();
                }
            } else {
                AppLogger.debug("data,上传播放记录第一步执行sendPlayRecReq4");

                if (exiting) {
                    finish();
                }
                return;
            }
        }

        PlayRecParam req = new PlayRecParam();
        req.categroyId = categoryId;
        req.liveType = liveType;
        req.userId = DeviceInfo.getBroadbandAccount();
        req.playTime = currentPlayTime;
        req.duration = durationMs;
        req.level4 = level4;
        req.ShowName = tvPlayInfo.getContentData().getName();
        req.columType = columnType;
        req.columId = columnId;
        req.Count = "" + tvPlayInfo.getContentData().getCount();
        req.SrcType = "2";
        // The content's mediaId fills both mediaId and programCode; an upload needs both to be
        // non-empty.
        req.guId = "0";
        try {
            req.mediaId = tvPlayInfo.getContentData().getMediaId();
            req.programCode = tvPlayInfo.getContentData().getMediaId();
        } catch (Exception e) {
            req.mediaId = null;
            req.programCode = null;
            if (exiting) {
                finish();
            }
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(req.mediaId) && !TextUtils.isEmpty(req.programCode)) {
            AppLogger.debug("data,执行到了上传服务器");

            uploadSubscription = DataRepository.getInstance().getApi()
                    .reportPlayRecord(req)
                    .compose(SchedulerTransformers.beanTransformer())
                    .subscribe(new CallbackSubscriber(new ResultListener<String>() {
                        @Override
                        public void onDone() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            AppLogger.debug("data,播放记录上传成功，开始本地");

                            sendPlayRecordLocal(isOver);
                            if (uploadSubscription.isUnsubscribed()) {
                                uploadSubscription.unsubscribe();
                            }
                        }

                        @Override
                        public void onFailed(Integer code, String message) {
                            AppLogger.debug("data,播放记录上传失败，开始本地");

                            ToastUtil.showLong("观看记录上传失败!ErrorCode:" + code);
                            sendPlayRecordLocal(isOver);
                            // On failure the page finishes here too when exiting, since the local
                            // save has already run.
                            if (exiting) {
                                finish();
                            }
                            {
                                try {
                                    if (uploadSubscription.isUnsubscribed()) {
                                        uploadSubscription.unsubscribe();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
            if (tvPlayInfo != null && startBean != null)   // VOD 结束播放
            {
                VodEndBean bean = new VodEndBean();
                bean.sourceCode = contentId;
                bean.programType = "0";
                bean.programName = tvPlayInfo.getContentData().getName();
                bean.episode = "1";
                bean.board = "" + columnId;
                bean.category = "" + categoryId;
                bean.subOrAct = subOrAct;
                bean.typeCode = subCode;
                // Length in whole minutes, for example 5400000 ms gives "90". avaiLen is likewise
                // the minutes since MediaControlView's start-watch time.
                bean.contentLen = "" + durationMs / 60000;
                bean.beginTime = startBean.beginTime;
                bean.avaiLen = "" + (System.currentTimeMillis() - mediaControlView.getStartWatchTime()) / 60000L;
                // Marked complete when position equals length and is not zero; the isOver case, 1
                // and 1, counts as complete.
                if (currentPlayTime == durationMs && currentPlayTime != 0) {
                    bean.isComplete = "1";
                } else {
                    bean.isComplete = "0";
                }
                mediaControlView.setVodEndBean(bean);
            }
        } else {
            if (exiting) {
                finish();
            }
        }
    }


    /**
     * Writes the history row for this content. A play time of 1 marks a finished play; otherwise
     * the last read position is stored. The page finishes afterwards when exiting. Thread.sleep
     * then blocks the calling thread for 500 ms before SearchState is posted.
     */
    public void sendPlayRecordLocal(boolean isOver) {
        AppLogger.debug("data,上传了播放记录");
        if (tvPlayInfo == null) {
            return;
        }
        TvPlayInfoBean.ContentDataBean contentData = tvPlayInfo.getContentData();
        HistoryBean bean = new HistoryBean();

        if (contentData == null) {
            if (exiting) {
                finish();
            }

            return;
        }
        bean.setUpdataNum(contentData.getUpdataNum());
        bean.setVerticalPic(contentData.getVerticalPic());
        bean.setProgramCode(contentData.getMediaId());
        bean.setLiveType(liveType);
        bean.setSrcType(2);
        bean.setShowName(contentData.getName());
        bean.setHorizontalPic(contentData.getHorizontalPic());
        AppLogger.debug("data,上传的currentPlayTime：" + currentPlayTime);
        if (isOver) {
            bean.setPlayTime(1);   // 播放完成的标志
        } else {
            bean.setPlayTime(currentPlayTime);  // 上传当前的位置
        }

        bean.setDuration(durationMs);
        bean.setCount("" + contentData.getCount());
        bean.setCategroyId(categoryId);
        bean.setName(contentData.getName());
        bean.setLevel4(level4);
        bean.setColumType(columnType);
        bean.setColumId(columnId);
        DbManager.getInstance().getHistoryRepository().saveHistory(bean);


        if (exiting) {
            finish();
        }
        try {
            Thread.sleep(500L);
            RxBus.getInstance().post(new SearchState());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // DOWN on the buy button is always consumed. UP on it is consumed only when upAllowed is
        // true.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && buyLayout.hasFocus()) {

            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && buyLayout.hasFocus() && upAllowed)
        {

            return true;
        }


        // Row navigation runs only while the player does not hold focus. getChildAt counts visible
        // children, so the target is lastFocusPosition minus the first visible position. For
        // example, 7 minus 5 gives child 2. If that child is not laid out, the key falls to the
        // default dispatch with focusIndex already changed.
        if (!mediaControlView.hasFocus())    //  mediaControlView.hasFocus() 的意思是：小视频是不是有焦点
        {   // 按下下键，焦点转到数据刷新的相应位置
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                AppLogger.debug("focus,执行到了dispatchKeyEvent的 KEYCODE_DPAD_DOWN");
                // DOWN moves to row k, where k is the old focusIndex. Row 0 is skipped here and
                // reached through onKey on the top buttons, after focusIndex has become 1. Then
                // the view scrolls: with 4 rows, target 1 scrolls to row 2's top and target 2
                // scrolls to the bottom. On the last row DOWN is consumed.
                if (focusIndex < movieRecommendViews.size() && focusIndex > -1) {
                    focusIndex = focusIndex + 1;
                    final int tmpIndex = focusIndex - 1;
                    if (tmpIndex < movieRecommendViews.size() && tmpIndex > 0) {
                        mediaControlView.setVisibility(View.INVISIBLE);
                        if (mediaPlayer != null && mediaControlView.isPrepared() && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        } else {
                            handler.removeMessages(0);
                        }

                        int firstItemPosition = movieRecommendViews.get(tmpIndex).layoutManager.findFirstVisibleItemPosition();

                        if (movieRecommendViews.get(tmpIndex).recyclerView.getChildAt(movieRecommendViews.get(tmpIndex).lastFocusPosition - firstItemPosition) != null) {
                            movieRecommendViews.get(tmpIndex).recyclerView.getChildAt(movieRecommendViews.get(tmpIndex).lastFocusPosition - firstItemPosition).requestFocus();

                            if (tmpIndex + 2 < movieRecommendViews.size()) {
                                scrollRoot.smoothScrollTo(0, movieRecommendViews.get(tmpIndex + 1).getTop());
                            }
                            if (tmpIndex + 2 == movieRecommendViews.size()) {
                                scrollRoot.smoothScrollTo(0, recommendContainer.getBottom());
                            }
                            return true;
                        }
                    }
                } else if (focusIndex >= movieRecommendViews.size()) {
                    return true;
                }

            }


            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)   // 执行到了向上按钮
            {
                AppLogger.debug("focus,执行到了dispatchKeyEvent的 KEYCODE_DPAD_UP");
                // UP first lowers focusIndex. Reaching 0 returns to the top area, and a higher
                // value moves to row focusIndex-1, so focusIndex 3 goes to row 1.
                if (focusIndex >= 0) {
                    focusIndex = focusIndex - 1;
                    final int tmpIndex = focusIndex - 1;

                    if (tmpIndex == -1)   //  跳到小视频窗口焦点时候的逻辑
                    {
                        // Scrolls to the top and makes the content frame and cover non-focusable,
                        // so focus lands on buy or full screen. Message 3, 100 ms later, restores
                        // their focusability. The player is then shown again and resumed or
                        // rebuilt.
                        scrollRoot.scrollTo(0, 0);
                        scrollRoot.smoothScrollTo(0, 0);
                        contentFrame.setFocusable(false);
                        coverView.setFocusable(false);

                        if (buyLayout.getVisibility() == View.VISIBLE) {
                            buyLayout.requestFocus();
                        } else {
                            fullScreenLayout.requestFocus();
                        }

                        handler.sendEmptyMessageDelayed(3, 100L);
                        if (mediaControlView.getVisibility() == View.INVISIBLE) {
                            mediaControlView.setVisibility(View.VISIBLE);

                            if (mediaPlayer == null || !mediaControlView.isPrepared() || mediaControlView.hasError()) {
                                initMediaPlayer();
                                handler.removeMessages(0);
                                AppLogger.debug("mediacontrol ACTION_DOWN执行发送0消息");
                                handler.sendEmptyMessageDelayed(0, 2000L);
                                mediaControlView.setActivity(this);
                                mediaControlView.setJiazaiLayoutVisible(true);
                                mediaControlView.setMode(0);  // 小屏播放
                                mediaControlView.setFocusable(false);
                            } else {
                                mediaPlayer.start();
                            }
                        }
                    }


                    if (tmpIndex >= 0)  // recycle view  逻辑
                    {

                        int firstItemPosition = movieRecommendViews.get(tmpIndex).layoutManager.findFirstVisibleItemPosition();

                        if (movieRecommendViews.get(tmpIndex).recyclerView.getChildAt(movieRecommendViews.get(tmpIndex).lastFocusPosition - firstItemPosition) != null) {
                            movieRecommendViews.get(tmpIndex).recyclerView.getChildAt(movieRecommendViews.get(tmpIndex).lastFocusPosition - firstItemPosition).requestFocus();


                            // Targets at index 2 or higher scroll past the previous row's bottom:
                            // 180 dp for type 321, 100 dp for 322 and 323. Targets 0 and 1 scroll
                            // to 40 dp below the container top.
                            if (tmpIndex - 1 > 0) {
                                switch (movieRecommendViews.get(tmpIndex).type) {
                                    case 321:
                                        scrollRoot.smoothScrollTo(0, movieRecommendViews.get(tmpIndex - 1).getBottom() + DisplayUtil.dpToPxInt(180));
                                        break;
                                    case 322:
                                        scrollRoot.smoothScrollTo(0, movieRecommendViews.get(tmpIndex - 1).getBottom() + DisplayUtil.dpToPxInt(100));
                                        break;
                                    case 323:
                                        scrollRoot.smoothScrollTo(0, movieRecommendViews.get(tmpIndex - 1).getBottom() + DisplayUtil.dpToPxInt(100));
                                        break;
                                    default:
                                        break;
                                }

                            }

                            if (tmpIndex - 1 == 0 || tmpIndex == 0)
                            {
                                scrollRoot.smoothScrollTo(0, recommendContainer.getTop() + DisplayUtil.dpToPxInt(40));
                            }


                            // The player is hidden and paused while a row holds focus;
                            // showMediaControl or the return to the top brings it back.
                            mediaControlView.setVisibility(View.INVISIBLE);
                            if (mediaPlayer != null && mediaControlView.isPrepared() && mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            } else {
                                handler.removeMessages(0);
                            }
                            return true;
                        }
                    }
                }


            }


            // BACK outside the player also adds the juvenile watch time.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (mediaPlayer != null) {
                    saveWatchTime();
                }
            }
        }


        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        boolean shouldconsume = false;  // 默认未消耗

        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            AppLogger.debug("focus,执行到了onKey的 KEYCODE_DPAD_DOWN");
            switch (view.getId()) {
                case R.id.media_bg1:
                    //直接跳转到第一个数据组
                case R.id.rl_full_screen:

                case R.id.rl_collect:
                    if (movieRecommendViews.size() > 0) {
                        if (movieRecommendViews.get(0).type == 321)   // 收起小视频
                        {
                            mediaControlView.setVisibility(View.INVISIBLE);
                            try
                            {

                                if (mediaPlayer != null && mediaControlView.isPrepared() && mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                } else {
                                    handler.removeMessages(0);
                                }
                            }catch (IllegalStateException e)
                            {
                                handler.removeMessages(0);
                                e.printStackTrace();
                            }

                            scrollRoot.smoothScrollTo(0, movieRecommendViews.get(0).getBottom() + DisplayUtil.dpToPxInt(94));
                        }

                        int firstItemPosition = movieRecommendViews.get(0).layoutManager.findFirstVisibleItemPosition();


                        if (movieRecommendViews.get(0).recyclerView.getChildAt(movieRecommendViews.get(0).lastFocusPosition - firstItemPosition) != null) {
                            movieRecommendViews.get(0).recyclerView.getChildAt(movieRecommendViews.get(0).lastFocusPosition - firstItemPosition).requestFocus();
                        } else {
                            // The first row's remembered child is not laid out, so the switch is
                            // left and the key is not consumed.
                            break;
                        }

                        // 将焦点记录重置
                        for (int j = 0; j < movieRecommendViews.size(); j++) {
                            movieRecommendViews.get(j).selectedPosition = -1;
                        }

                        shouldconsume = true;
                    }

            }
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)   // 左键
        {
            AppLogger.debug("focus,执行到了onKey的 KEYCODE_DPAD_LEFT");
            AppLogger.debug("focus,onKey LEFT键执行了");
            AppLogger.debug("focus,onKey LEFT键执行了1");
            switch (view.getId()) {
                // LEFT on the cover restarts a prepared player from 0; otherwise it releases the
                // player and rebuilds it with message 0 after 2 s.
                case R.id.media_bg1:
                    try {
                        handler.removeMessages(0);
                        if (mediaPlayer != null && mediaControlView.isPrepared()) {
                            mediaPlayer.seekTo(0);
                        } else {
                            releaseMediaPlayer();
                            mediaControlView.setJiazaiLayoutVisible(true);
                            AppLogger.debug("mediacontrol onKey事件发送了0消息");
                            handler.sendEmptyMessageDelayed(0, 2000L);
                            mediaControlView.setMode(0);  // 小屏播放
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    shouldconsume = true;

                    break;

            }


        }

        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            AppLogger.debug("focus,执行到了onKey的 KEYCODE_DPAD_UP");
            if (!phoneFreeView.hasFocus()) {
                AppLogger.debug("focus,执行到了onKey的 KEYCODE_DPAD_UP1");
                switch (view.getId()) {
                    case R.id.rl_full_screen:
                    case R.id.rl_buy:
                    case R.id.rl_collect:
                        // UP on one of these buttons makes it the content frame's next-focus-down
                        // target, so DOWN from the content frame returns to it.
                        contentFrame.setNextFocusDownId(view.getId());   // 决定了下滑，焦点落在哪里
                        break;

                }
            }
        }


        return shouldconsume;

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        AppLogger.debug("juno onRestart");
        // Passes MediaControlView a first-in flag when the page returns from being stopped.
        mediaControlView.setFirstIn(true);

    }

    // 切换到小视频，回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.debug("orin,MovieInfoActivity的onActivityResult回调了");
        if (data != null)
        {
            String tmp = data.getStringExtra("change01");
            try {
                if (tmp.equals("")) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            switch (resultCode) {
                case 2:
                    break;
                case 5:
                    if (tmp != null) {
                        mediaControlView.requestFocus();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
            }

            //大屏要需要切换到小屏的情况
            AppLogger.debug("juno,OrderActivity->MovieActivity的回调");
            if (mediaControlView.getWidth() > DisplayUtil.dpToPxInt(1200)) {
                changeToSmallVideo2();
            }

        }

        super.onActivityResult(requestCode, resultCode, data);


    }


    // 在stop 中进行停止播放的动作
    @Override
    protected void onStop() {
        // Visit length is stop minus resume, for example a resume at 10000 and a stop at 70000
        // logs 60000 ms.
        stopTime = System.currentTimeMillis();
        long visitDur = stopTime - resumeTime;
        DataCollector.getInstance().recordVisitEvent(pageTag, visitDur);
        if (mediaControlView != null) {
            mediaControlView.cancelCallbacks();
            mediaControlView.setControlViewInVisiable(false);
            mediaControlView.hidePayBg();
        }
        AppLogger.debug("data,当前isBack:" + exiting);
        // After BACK has set exiting, the record was already sent, so only the release runs. The
        // player is always released here, and onStart rebuilds it.
        if (!exiting) {
            sendPlayRecord(false);
        }
        releaseMediaPlayer();

        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void releaseResources() {
        AppLogger.debug("delete,MovieInfoActivity beforeDestroy");
        super.releaseResources();
        unsubscribeAll();
        DataCollector.getInstance().removePath("det");
    }


    /**
     * Today's date as yyyy-MM-dd in the default time zone; saveWatchTime uses it as the day key.
     */
    private String getCurrentDate() {
        AppLogger.debug("Enter MovieInfoActivity getCurrentDate");

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (dateFormat == null) {
            AppLogger.debug("dateFormat null");
        } else {
            Date curDate = new Date(System.currentTimeMillis());
            if (curDate == null) {
                AppLogger.debug("curDate null");
            } else {
                return dateFormat.format(curDate);
            }
        }

        AppLogger.debug("Enter MovieInfoActivity getCurrentDate");
        return null;
    }

    /**
     * Juvenile content only. On the same day the time since enterTime is added to the stored
     * total. For example, a total of 600000 plus 120000 elapsed stores 720000. On a new day the
     * preferences are cleared and the elapsed time starts the new total. enterTime then resets, so
     * the next call counts only new time.
     */
    private void saveWatchTime() {
        AppLogger.debug("Enter MovieInfoActivity saveWatchTime");

        SharedPreferences sharedPreferences = getSharedPreferences("childrenWatchTime", MODE_PRIVATE);
        if (sharedPreferences == null) {
            AppLogger.debug("sharePreferences null");
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor == null) {
                AppLogger.debug("sharePerferences Editor null");
            } else {
                if (TextUtils.isEmpty(columnType)) {
                    AppLogger.debug("columType null");
                } else {
                    if (columnType.equals("juvenile")) {
                        String currentDate;
                        currentDate = getCurrentDate();
                        if (currentDate == null) {
                            AppLogger.debug("currentDate null");
                        } else {
                            String date;
                            date = sharedPreferences.getString("Date", "");
                            long watchTime = sharedPreferences.getLong("WatchTime", 0L);
                            if (currentDate.equals(date)) {
                                long curWatchTime = System.currentTimeMillis() - enterTime + watchTime;
                                editor.putLong("WatchTime", curWatchTime);
                                editor.commit();
                                enterTime = System.currentTimeMillis();
                            } else {
                                long curWatchTime = System.currentTimeMillis() - enterTime;
                                editor.clear();
                                editor.putString("Date", currentDate);
                                editor.putLong("WatchTime", curWatchTime);
                                editor.commit();
                                enterTime = System.currentTimeMillis();
                            }
                        }
                    } else {
                        AppLogger.debug("columType:" + columnType);
                    }
                }
            }
        }

        AppLogger.debug("Leave MovieInfoActivity saveWatchTime");
    }

    // 当前页面监听销毁指令 , 如果能找到此页面，则杀死此页面
    private void subscribeDestroyEvent() {
        // Any MovieInfoDestroyEvent finishes this page on the main thread.
        destroySubscription = RxBus.getInstance().toObservable(MovieInfoDestroyEvent.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event ->
                {
                    AppLogger.debug("orin,movieInfoActvitity收到销毁广播");
                    finish();
                });
    }

    private void subscribeChangeToSmall() {
        // Unlike the other listeners this chain has no observeOn, so changeToSmallVideo2 runs on
        // whichever thread delivers the event.
        changeSmallSubscription = RxBus.getInstance().toObservable(ChangeToSmallViewCase.class)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object obj)
                    {
                        onChangeToSmall((ChangeToSmallViewCase) obj);
                    }

                    public void onChangeToSmall(ChangeToSmallViewCase data) {
                        changeToSmallVideo2();
                    }


                });
    }

    /**
     * Clears playUrl and asks the authorize endpoint for the program's play address. Return code
     * "0" takes the first video info's playurl and posts message 0 in 500 ms. For other codes the
     * description is shown as a toast. One specific code passes the handler to
     * AuthUtils.authenticate in retry mode. The rest, and request failures, call retryPlayDelayed.
     * Message 0 then passes the empty playUrl set at the top.
     */
    private void authVideo(String code) {
        playUrl = "";
        pendingContentId = code;
        AuthVideoReq authVideoReq = new AuthVideoReq();
        authVideoReq.businessType = "1";
        authVideoReq.cid = code;
        authVideoReq.contentType = "10";
        authVideoReq.idflag = "1";
        authVideoReq.playType = "4";
        authVideoReq.tid = "-1";

        String baseUrl = App.serverUrl + "/EPG/interEpg/user/default/authorize";
        Subscription sub = DataRepository.getInstance().getApi().authorizeVideo(baseUrl, App.accessToken, authVideoReq)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<AuthVideoBean>() {
                    @Override
                    public void onDone() {
                        AppLogger.logError("MovieInfoActivity:authVideo:beforeRequest");

                    }

                    @Override
                    public void onSuccess(AuthVideoBean authVideoBean) {
                        AppLogger.logError("MovieInfoActivity:authVideo:onSuccess:" + authVideoBean.description);

                        if (!TextUtils.isEmpty(authVideoBean.returncode) && "0".equals(authVideoBean.returncode)) {
                            playUrl = authVideoBean.videoInfoBeans.get(0).playurl;
                            handler.removeMessages(0);
                            handler.sendEmptyMessageDelayed(0, 500L);
                        } else {
                            ToastUtil.showShort(authVideoBean.description);

                            if ("117571586".equals(authVideoBean.returncode)) {
                                AuthUtils.authenticate(handler, AuthUtils.MODE_RETRY);
                            } else {
                                retryPlayDelayed();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        AppLogger.logError("MovieInfoActivity:authVideo:onError");
                        retryPlayDelayed();
                    }
                }));
        subscriptions.add(sub);
    }

    // 延时重试
    private void retryPlayDelayed() {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 500L);
    }


    //===============================流程处理handler=================================

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Page messages run on the main thread: 0 wires the player to MediaControlView, 1
            // hides the key hints, 2 hides the center view, and 3 restores top-area focus. 5
            // starts loading, 6 gives a wide player full-screen focus, 30 repeats the
            // authorization for pendingContentId, and 98 retries play.
            switch (msg.what) {
                // 发送给 media control  view 初始化信息
                case 0:

                    initMediaPlayer();
                    if (mediaPlayer != null) {

                        AppLogger.logInfo("mediacontrol case 0执行");
                        // Hands over the player and the current playUrl, which may be empty until
                        // authVideo or preparePlayer fills it.
                        mediaControlView.setPlayer(mediaPlayer, playUrl, contentId, true);
                        mediaControlView.setTvCenter(centerView);
                        // If the page is no longer in front, a playing player is paused; otherwise
                        // only pending message 0 is removed.
                        if (!isActive) {
                            if (mediaPlayer != null) {
                                if (mediaControlView.isPrepared() && mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                } else {
                                    handler.removeMessages(0);
                                }
                            }
                        }
                    }

                    if (videoUrl != null && videoUrl.getIsPlay() == 0) {
                    }


                    break;
                case 1:
                    leftKeyView.setVisibility(View.INVISIBLE);
                    centerKeyView.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    centerView.setVisibility(View.INVISIBLE);
                    break;

                case 3:

                    AppLogger.debug("focus,收到消息，将小视频窗置为焦点！");
                    if (buyLayout.getVisibility() == View.VISIBLE) {
                        buyLayout.requestFocus();
                    } else {
                        fullScreenLayout.requestFocus();
                    }


                    contentFrame.setFocusable(true);
                    coverView.setFocusable(true);


                    break;

                case 5:

                    // Loops two frames, 300 ms each, on the buy icon, then loads only when
                    // contentId is non-blank.
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    animationDrawable.addFrame(MovieInfoActivity.this.getResources().getDrawable(R.mipmap.down_def), 300);
                    animationDrawable.addFrame(MovieInfoActivity.this.getResources().getDrawable(R.mipmap.down_f), 300);
                    animationDrawable.setOneShot(false);  // 循环播放
                    buyIcon.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();

                    if (contentId != null && !contentId.trim().equals("")) {
                        loadData();
                    } else {
                        stateLayout.showError();
                        tvContentLayout.setVisibility(View.INVISIBLE);
                        releaseMediaPlayer();
                    }
                    break;
                case 6:   // 播放视频全屏的 逻辑
                    // Compares raw pixels with 1200, not the dp-converted width used in onStart
                    // and onActivityResult.
                    if (mediaControlView.getWidth() > 1200) {
                        mediaControlView.setFocusable(true);
                        mediaControlView.setBack(false);
                        mediaControlView.requestFocus();
                        mediaControlView.setLoadingImages(R.mipmap.xiongmaotou, R.mipmap.play_zhuanquan, 24);
                        fullScreenMode = true;
                        leftKeyView.setVisibility(View.INVISIBLE);
                        centerKeyView.setVisibility(View.INVISIBLE);


                    }
                    break;
                case 30:  // 鉴权失败并重试
                    authVideo(pendingContentId);
                    break;
                case 98:  // 播放失败之后重新播放
                    retryPlayDelayed();
                    break;
                default:
                    break;
            }
        }
    };


    private int retryCount = 3;

}
