/*
 * Runs the startup screen of the set-top app as a chain of handler messages. After a storage check
 * and network probing, it authenticates the box and runs the challenge and token steps. It then
 * checks for an APK upgrade, fetches the startup image list, syncs channels, binds the user and
 * loads collection data, moving a progress bar from 10% to 100% before it opens the main screen or
 * live playback. Network callbacks and worker threads mostly post message codes to handler, which
 * runs each stage on the main thread and schedules the next. The progress text also serves as
 * stage state for onFailed, and a visible tv_tipInfo marks that an error is already on screen.
 * Timers put timeouts on auth and on the APK download, and releaseAll cancels pending messages and
 * tracked subscriptions when the screen is released.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zalronix.LogCollector.RHLogger;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.UserInfo;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.exception.ApiException;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.ApkUpdateVerReqBean;
import com.evdanor.ixdelin.entity.AuthReqBean;
import com.evdanor.ixdelin.entity.ChannelFinishBean;
import com.evdanor.ixdelin.entity.ScreenSaverBean;
import com.evdanor.ixdelin.entity.SnsUserBean;
import com.evdanor.ixdelin.entity.request.BootReq;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.service.RecivePushMsgService;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.AuthConfigReader;
import com.ixdelin.util.AuthUtils;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.NetworkUtils;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.evdanor.ixdelin.view.NetErrorTipDialog;
import com.evdanor.ixdelin.view.StartErrorTipDialog;
import com.evdanor.ixdelin.view.UpdateDialog;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;
import rx.Subscription;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

/**
 * The Object type argument lets the single onSuccess/onFailed pair receive the results of both
 * requests that pass this activity to CallbackSubscriber: the APK version bean and the screen
 * saver list.
 */
public class StartActivity extends BaseActivity<Object> {
    /**
     * Message codes handled by handler; most stages post the next code, and the progress percent
     * set by each case shows where it sits in the startup order.
     */
    private static final int SHOW_UPDATE_DIALOG = 0;
    private static final int DOWNLOAD_PROGRESS = 1;
    private static final int REQUEST_HOME_DATA = 2;
    private static final int START_AUTH = 10;
    private static final int LOAD_STRATUP_BACKGROUND = 11;
    private static final int FULL_AUTH_DONE = 12;
    private static final int FULL_AUTH_REQUEST_VOD_LABELS = 13;
    private static final int TIME_OUT = 14;
    private static final int RETRY_MAX_TIME_OUT = 15;
    private static final int DOWNLOAD_TIME_OUT = 16;
    private static final int SDCARD_SIZE_NO_ENOUGH = 17;
    private static final int RETRY_MAX = 18;
    private static final int PUSH_AUTH = 20;
    private static final int REQUEST_AUTH_BY_IPTV = 30;
    private static final int REQUEST_EPG_UPGRADE = 40;
    private static final int BIND_TVBOX_FECTH_DATA_SUCCESS = 60;
    private static final int BIND_TVBOX_FECTH_FAILED = 70;
    private static final int FECTH_TOPIC_LIST = 90;
    private static final int AUTH_SERVER_RETRY = 98;
    private static final int CHALLENGE = 99;
    private static final int ACCESS_TOKEN_DONE = 100;
    private static final int CHALLENGE_DONE = 101;
    private static final int SCHEDULE_ERROR = 999;

    @BindView(R.id.im_start)
    ImageView im_start;
    @BindView(R.id.progressText)
    TextView pb_progress;
    @BindView(R.id.authbar)
    ProgressBar pb_auth;
    @BindView(R.id.tipInfo)
    TextView tv_tipInfo;
    /**
     * Assigned in initDeviceAndLoad; while it is still null, isNetworkAvailable reports no
     * network.
     */
    ConnectivityManager connectivityManager;

    /**
     * When true, REQUEST_HOME_DATA resumes the last live channel saved in the lastPlayLiveProgram
     * preferences instead of opening the main screen.
     */
    private boolean hasLastPlay = false;
    private boolean epgUpgrading = false;
    /**
     * Counts startAuth calls and is only ever incremented; the retry logic compares it with
     * authRetryThreshold and maxRetryCount to decide when to give up.
     */
    private int authAttempts = 0;
    /**
     * Once authAttempts passes this value (from the third attempt on), the retry logic gives up if
     * no address switch has happened yet.
     */
    private int authRetryThreshold = 2;
    /**
     * Counts failures that led to switching the auth address (retryWhen path) or any onFailed
     * call; zero means every failure so far kept the same address.
     */
    private int authFailCount = 0;
    /**
     * authAttempts above this value (the sixth attempt or later) sends RETRY_MAX_TIME_OUT.
     */
    private int maxRetryCount = 5;

    /**
     * Created in initViews before any message can be handled, and nulled in releaseAll; the
     * handler cases assume they are non-null.
     */
    NetErrorTipDialog netErrorDialog;
    StartErrorTipDialog startErrorDialog;
    UpdateDialog updateDialog;//App升级，下载对话框
    @BindView(R.id.version)
    TextView tv_version;
    private String versionString;
    private int localVersionCode;
    private String macAddress;
    private String deviceIp = "";

    /**
     * Time of the first 0-key press in the current five-press window; its start value of 10 is far
     * enough in the past that the first press always opens a new window.
     */
    private long lastBackPressTime = 10;
    private int backPressCount = 0;
    /**
     * The current boot auth subscription; startAuth unsubscribes the previous one before it
     * replaces it, so only one auth request runs at a time.
     */
    private Subscription authSubscription;
    Subscription apkUpgradeSubscription;
    Subscription initSubscription;
    Subscription bindSubscription;

    /**
     * Seconds counted by the auth timer task; TIME_OUT fires when it reaches exactly 40.
     * stopAuthTimer does not clear it; only the TIME_OUT and RETRY_MAX_TIME_OUT cases set it back
     * to 0.
     */
    int authElapsedSeconds;
    /**
     * Reset to 3 by startAuth and decremented before the check in CHALLENGE, so each auth run
     * allows two authenticate calls, and the third CHALLENGE shows the error.
     */
    private int challengeRetries = 3;
    long apkLength;

    /**
     * Both timers are replaced with new instances on every start and cancelled and nulled on stop;
     * the tasks run on the Timer thread and only post messages to handler.
     */
    Timer authTimer;
    TimerTask authTimerTask;
    Timer apkDownloadTimer;
    TimerTask apkDownloadTimerTask;


    String broadAccount;//宽带账户
    /**
     * Reads the stored username that becomes broadAccount; a failure to read leaves broadAccount
     * null, and the device id is used instead.
     */
    AuthConfigReader prefsHelper;

    /**
     * Rebuilt on each startAuth and holds only that run's authSubscription; onSuccess unsubscribes
     * it as a whole.
     */
    private CompositeSubscription authSubscriptions;

    String deviceBrand;
    String deviceModel;
    String epgCode;
    String defaultInfoA;
    String defaultInfoB;
    String startMode;
    /**
     * Filled from the "advert" entry of the screen saver list; hasAdvert becomes true only when
     * that list has at least one item.
     */
    private List<ScreenSaverBean.DataValueBean> advertList;
    private boolean hasAdvert;
    /**
     * Set from the auth response and also written to ConfigPrefs under "videourl" when it is not
     * empty.
     */
    private String videoUrl = "";

    /**
     * Same scheme as challengeRetries for the ACCESS_TOKEN_DONE step: reset to 3 per startAuth,
     * which allows two fetchEncryToken calls.
     */
    private int channelRetries = 3;
    /**
     * Decremented on each AUTH_SERVER_RETRY and not reset by startAuth; the first two such
     * messages retry auth, and the third shows an error.
     */
    private int authServerRetries = 3;


    /**
     * Combined with apkDirectory in downloadApk; installApk rebuilds the same path from
     * apkDirectory and the literal name, so the two must stay equal.
     */
    private String apkFileName = "ixdelin.apk";
    String apkDirectory;
    /**
     * Overwritten in downloadApk with apkDirectory plus apkFileName before the file is written.
     */
    String apkFilePath = "/storage/emulated/0/Android/data/com.evdanor.ixdelin/files/Download/ixdelin.apk";


    /**
     * Kept so that releaseAll can cancel the channel sync and the ChannelFinishBean listener that
     * REQUEST_HOME_DATA starts in demo mode.
     */
    private Subscription tvChannelSubscription;
    private Subscription finishSubscription;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The bar is driven in whole percent steps, from 10 to 100, by the handler cases.
        pb_auth.setMax(100);
        // The dialogs must exist before initDeviceAndLoad, because its storage check can call
        // showErrorDialog straight away.
        netErrorDialog = new NetErrorTipDialog(this);
        startErrorDialog = new StartErrorTipDialog(this);
        updateDialog = new UpdateDialog(this);
        // Matches the 3502 version code that onSuccess uses as the local version when it compares
        // with the server's verCode.
        tv_version.setText("v3.5.02");
        initDeviceAndLoad();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // super runs first; releaseAll then drops handler messages, views and subscriptions this
        // class tracks on its own.
        releaseAll();
    }

    /**
     * A Handler created with no looper argument during activity construction is bound to the main
     * thread's looper, so every case below runs on the UI thread even when a worker or Timer
     * thread posts the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_UPDATE_DIALOG:
                    updateDialog.show();
                    break;
                // msg.obj holds a Long percent computed in downloadApk; at exactly 100 the archive
                // is checked and installed, and the download timer is stopped so DOWNLOAD_TIME_OUT
                // cannot follow.
                case DOWNLOAD_PROGRESS: {
                    long percent = (Long) msg.obj;
                    updateDialog.setProgress((int) percent);
                    if (percent == 100) {
                        installApk();
                        stopDownloadTimer();
                    }
                    break;
                }
                // Sent by the auth timer after 40 seconds without an auth result. The
                // tip-visibility check keeps a second error from replacing one already on screen;
                // the running auth request is cancelled either way.
                case TIME_OUT:
                    AppLogger.debug("TIME_OUT");
                    stopAuthTimer();
                    if (!netErrorDialog.isShowing() && tv_tipInfo.getVisibility() != View.VISIBLE) {
                        netErrorDialog.show();
                        tv_tipInfo.setVisibility(View.VISIBLE);
                        tv_tipInfo.setText("2001");
                        netErrorDialog.show();
                        netErrorDialog.setTitleCode(2001);
                        netErrorDialog.setErrorTip("机顶盒网路不通,请检查网络设置,网线插拔口,或重启路由器和机顶盒");
                    }
                    if (authSubscription != null) {
                        authSubscription.unsubscribe();
                    }
                    authElapsedSeconds = 0;
                    break;
                // Sent when auth retries run out. It shows the same network-unreachable error as
                // TIME_OUT and cancels the current request, but it does not remove START_AUTH
                // messages that are already queued.
                case RETRY_MAX_TIME_OUT:
                    AppLogger.debug("RETRY_MAX_TIME_OUT");
                    stopAuthTimer();

                    try {
                        if (!netErrorDialog.isShowing() && tv_tipInfo.getVisibility() != View.VISIBLE) {
                            netErrorDialog.show();
                            tv_tipInfo.setVisibility(View.VISIBLE);
                            tv_tipInfo.setText("2001");
                            netErrorDialog.show();
                            netErrorDialog.setTitleCode(2001);
                            netErrorDialog.setErrorTip("机顶盒网路不通,请检查网络设置,网线插拔口,或重启路由器和机顶盒");

                        }
                        AppLogger.debug("RETRY_MAX  111111");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (authSubscription != null) {
                        authSubscription.unsubscribe();
                    }
                    authElapsedSeconds = 0;

                    break;
                // The user is only told by a toast; the download thread is not interrupted here,
                // so a read that is still in progress goes on.
                case DOWNLOAD_TIME_OUT:
                    AppLogger.debug("DOWNLOAD_TIME_OUT");
                    stopDownloadTimer();
                    ToastUtil.showLong("2005 APK文件下载超时，请检查网络连接，重启机顶盒");
                    apkDownloadElapsed = 0;
                    break;
                // Sent from the download thread when hasEnoughStorage fails at 400 MiB; the update
                // dialog is closed before the 2005 error is shown.
                case SDCARD_SIZE_NO_ENOUGH:
                    AppLogger.logError("2005 机顶盒磁盘空间不足，APK下载失败，请重置机顶盒或联系当地客服人员");
                    try{
                        updateDialog.dismiss();
                        if (!netErrorDialog.isShowing() && tv_tipInfo.getVisibility() != View.VISIBLE) {
                            netErrorDialog.show();
                            tv_tipInfo.setVisibility(View.VISIBLE);
                            tv_tipInfo.setText("2005");
                            netErrorDialog.show();
                            netErrorDialog.setTitleCode(2005);
                            netErrorDialog.setErrorTip("机顶盒磁盘空间不足，APK下载失败，请重置机顶盒或联系当地客服人员");

                        }
                    }catch(Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Every APK download failure ends here: a bad HTTP status, a size outside 10-100
                // MiB, a stream exception or a signature mismatch. The startup chain stops until
                // the user picks one of the two buttons.
                case RETRY_MAX:
                    ToastUtil.showShort("APK升级文件下载失败");
                    updateDialog.dismiss();
                    if (!netErrorDialog.isShowing() && tv_tipInfo.getVisibility() != View.VISIBLE) {
                        netErrorDialog.show();
                        tv_tipInfo.setVisibility(View.VISIBLE);
                        tv_tipInfo.setText("2005");
                        netErrorDialog.show();
                        netErrorDialog.setTitleCode(2005);
                        // Cancel skips the upgrade and carries on with the EPG stage at 40%.
                        netErrorDialog.setCancelButton(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                netErrorDialog.dismiss();
                                handler.sendEmptyMessageDelayed(REQUEST_EPG_UPGRADE, 500);
                            }
                        });
                        // Confirm goes back to the 30% stage, which asks the server for the
                        // upgrade again.
                        netErrorDialog.setUpdateAPKOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //重试
                                netErrorDialog.dismiss();
                                handler.sendEmptyMessageDelayed(REQUEST_AUTH_BY_IPTV, 2000);

                            }
                        });
                        netErrorDialog.setErrorTip("获取升级文件失败, 点击<确定>按钮重试！");

                    }
                    break;
                // epgUpgrading is cleared just before the check, so every START_AUTH message
                // reaches startAuth and leaves the flag set to true.
                case START_AUTH:
                    epgUpgrading = false;
                    AppLogger.debug("EPG（APK）自检 完成后进度条到10%");
                    pb_auth.setProgress(10);
                    pb_progress.setText("10%");
                    if (!epgUpgrading) {
                        epgUpgrading = true;
                        startAuth();//去认证
                    }

                    break;
                // Fetches the screen saver list; its result goes to onSuccess (List branch) or
                // onFailed, and both move on to LOAD_STRATUP_BACKGROUND.
                case REQUEST_EPG_UPGRADE:
                    AppLogger.debug("EPG升级操作 完成后进度条到40%");
                    pb_auth.setProgress(40);
                    pb_progress.setText("40%");
                    requestEpgUpgrade();
                    App.startUpdateLogTask();
                    break;
                // Asks the server for an APK upgrade; onSuccess downloads a newer build or posts
                // REQUEST_EPG_UPGRADE, and onFailed at 30% also posts REQUEST_EPG_UPGRADE.
                case REQUEST_AUTH_BY_IPTV:
                    AppLogger.debug("IPTV联通认证 完成后进度条到30%");
                    pb_auth.setProgress(30);
                    pb_progress.setText("30%");
                    App.startAuthTask();
                    requestApkUpgrade();

                    break;
                // Posted by the auth onSuccess; the challenge step starts one second later.
                case PUSH_AUTH:
                    AppLogger.debug("IPTV川台认证 完成后进度条到20%");
                    pb_auth.setProgress(20);
                    pb_progress.setText("20%");
                    handler.sendEmptyMessageDelayed(CHALLENGE, 1000);
                    break;
                // Sent at 60%, after the channel sync that LOAD_STRATUP_BACKGROUND started;
                // bindUser always posts BIND_TVBOX_FECTH_FAILED, whatever the bind result.
                case BIND_TVBOX_FECTH_DATA_SUCCESS:
                    AppLogger.debug("更新直播文件（频道、节目单） 完成后进度条到60%");
                    pb_auth.setProgress(60);
                    pb_progress.setText("60%");
                    bindUser();
                    break;
                // The handler is passed to syncChannels, so the repository can report back through
                // these message codes.
                case LOAD_STRATUP_BACKGROUND:
                    AppLogger.debug("获取启动页背景图 完成后进度条到50%");
                    pb_auth.setProgress(50);
                    pb_progress.setText("50%");
                    requestTvChannelData(handler);
                    break;
                // Despite its name, this is the normal next stage after bindUser on both success
                // and failure: it starts the push service and loads the VOD collection.
                case BIND_TVBOX_FECTH_FAILED:
                    AppLogger.debug("EPG账号认证 完成后进度条到70%");
                    startService(new Intent(getApplicationContext(), RecivePushMsgService.class));
                    pb_auth.setProgress(70);
                    pb_progress.setText("70%");
                    subscribeAuthPush();
                    break;
                // authenticate gets the handler and MODE_DEFAULT; the counter starts at 3, so the
                // calls happen at 2 and 1, and at 0 the 2001 error is shown.
                case CHALLENGE:
                    challengeRetries--;
                    if (challengeRetries > 0) {
                        AuthUtils.authenticate(handler, AuthUtils.MODE_DEFAULT);
                    } else {
                        showErrorDialog(2001, "连接认证服务器失败，请检查网络!", 2);
                    }
                    break;
                // After the challenge step, the access token is fetched with the same handler.
                case CHALLENGE_DONE:
                    AuthUtils.fetchAccessToken(handler);
                    break;
                // Same counting as CHALLENGE: two fetchEncryToken calls per auth run, then the
                // 2001 error.
                case ACCESS_TOKEN_DONE:
                    channelRetries--;
                    if (channelRetries > 0) {
                        AuthUtils.fetchEncryToken(handler, AuthUtils.MODE_DEFAULT);
                    } else {
                        showErrorDialog(2001, "获取认证挑战字失败，请联系管理员!", 2);
                    }
                    break;
                // Each of the three collection loads gets the handler; the cases run in the order
                // 70%, 80%, 90%, 100%.
                case FULL_AUTH_DONE:
                    AppLogger.debug("获取点播收藏数据 完成后进度条到80%");
                    pb_auth.setProgress(80);
                    pb_progress.setText("80%");
                    subscribeFavoritesData();
                    break;
                case FECTH_TOPIC_LIST:
                    AppLogger.debug("获取专题收藏数据 完成后进度条到90%");
                    pb_auth.setProgress(90);
                    pb_progress.setText("90%");
                    subscribeTopicData();
                    break;
                // The last stage clears any error that is still shown and waits 1.5 seconds at
                // 100% before leaving the screen.
                case FULL_AUTH_REQUEST_VOD_LABELS:
                    AppLogger.debug("获取频道收藏数据 完成后进度条到100%");
                    netErrorDialog.dismiss();
                    tv_tipInfo.setVisibility(View.GONE);
                    pb_auth.setProgress(100);
                    pb_progress.setText("100%");
                    handler.sendEmptyMessageDelayed(REQUEST_HOME_DATA, 1500);
                    break;
                case REQUEST_HOME_DATA: {
                    // The saved values fall back to empty strings, liveType 4 and channelId -1
                    // when nothing was stored.
                    if (hasLastPlay) {
                        SharedPreferences sharedPreferences = getSharedPreferences("lastPlayLiveProgram", Context.MODE_PRIVATE);
                        String channelLiveUrl = sharedPreferences.getString("channelLiveUrl", "");
                        String channelMulticastUrl = sharedPreferences.getString("channelMulticastUrl", "");
                        String channelNumber = sharedPreferences.getString("channelNumber", "");
                        int liveType = sharedPreferences.getInt("liveType", 4);
                        String channelCode = sharedPreferences.getString("channelCode", "");
                        Long channelId = sharedPreferences.getLong("channelId", -1);
                        String channelName = sharedPreferences.getString("channelName", "");
                        NewLiveVideoPlayActivity.startLiveWithUrl(StartActivity.this, false, channelLiveUrl, channelMulticastUrl, liveType,
                                channelCode, channelId, channelName, "", channelNumber, "", 10);
                    } else {
                        // In demo mode the screen waits for a ChannelFinishBean from a fresh
                        // channel sync before it leaves; requestTvChannelData gets a null handler
                        // here, so no stage messages are posted back.
                        if (AppConfig.demoMode) {
                            try {
                                subscribeChannelFinish();
                                requestTvChannelData(null);
                            } catch (Exception e) {
                                AppLogger.logError("mira ,registerChannelFinish()执行异常，后台接口数据有问题");
                                e.printStackTrace();
                            }

                        } else {
                            // Marks that the main screen was entered and finishes this screen, so
                            // it cannot be returned to.
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            App.setEnteredMain(true);
                            finish();
                        }
                    }
                }
                break;
                // Each message uses up one of three tries; the first two restart auth. On the
                // third, the error code and message come from the message data.
                case AUTH_SERVER_RETRY:
                    authServerRetries--;
                    if (authServerRetries > 0) {
                        startAuth();
                    } else {
                        String errorCode = "";
                        if (msg.getData() != null) {
                            errorCode = msg.getData().getString("code");
                        } else {
                            AppLogger.logError("TIME_OUT:" + authServerRetries);
                            if (!netErrorDialog.isShowing()) {
                                netErrorDialog.show();
                            }
                            if (authSubscription != null) {
                                authSubscription.unsubscribe();
                            }
                        }
                        // The code arrives as a string; for example "2002" becomes 2002, while a
                        // non-numeric value stays -1 and is still shown, with the message from
                        // "msg".
                        if (!TextUtils.isEmpty(errorCode)) {
                            if (!netErrorDialog.isShowing() && tv_tipInfo.getVisibility() != View.VISIBLE) {
                                String errorMessage = msg.getData().getString("msg");
                                int errorCodeTmp = -1;
                                try {
                                    errorCodeTmp = Integer.parseInt(errorCode);
                                } catch (Exception ignored) {
                                }
                                showErrorDialog(errorCodeTmp, errorMessage, 2);
                            }
                        }

                    }
                    break;
                // Posted by scheduleError; the code defaults to -1 when missing, and only a real
                // code opens the dialog, in style 1.
                case SCHEDULE_ERROR:
                    int code = -1;
                    if (msg.getData() != null) {
                        code = msg.getData().getInt("code", -1);
                    }
                    if (code != -1) {
                        String errorMsg = msg.getData().getString("msg");
                        showErrorDialog(code, errorMsg, 1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onSuccess(Object object) {
        try {
            // Result of requestApkUpgrade. An exception anywhere in this branch still moves on to
            // the EPG stage, so a bad response never stops startup.
            if (object instanceof ApkUpdateVerReqBean) {//APP自动升级接口
                ApkUpdateVerReqBean updateBean = (ApkUpdateVerReqBean) object;
                AppLogger.debug("mira updateBean.apkUrl:" + updateBean.apkUrl);
                // Only a non-empty URL that ends in ".apk" is considered; anything else skips
                // straight to the EPG stage after 100 ms.
                if (!TextUtils.isEmpty(updateBean.apkUrl) && updateBean.apkUrl.endsWith(".apk")) {
                    localVersionCode = 3502;
                    int remoteVersionCode = 0;
                    try {
                        // A missing or non-numeric verCode stays 0, which is never above 3502, so
                        // no upgrade starts.
                        remoteVersionCode = Integer.parseInt(updateBean.verCode);
                    } catch (Exception ignored) {
                    }
                    // For example, verCode "3503" gives 3503 > 3502: the dialog opens and the
                    // download starts; "3502" or lower moves on to 40%.
                    if (remoteVersionCode > localVersionCode) {
                        handler.sendEmptyMessage(SHOW_UPDATE_DIALOG);
                        String downUrl = updateBean.apkUrl;
                        downloadApk(downUrl);
                    } else {
                        handler.sendEmptyMessageDelayed(REQUEST_EPG_UPGRADE, 100);
                    }
                } else {
                    AppLogger.debug("mira updateBean.apkUrl为空或者不是.apk文件");
                    handler.sendEmptyMessageDelayed(REQUEST_EPG_UPGRADE, 100);
                }
            }
        } catch (Exception e) {
            AppLogger.logError("mira,ApkUpdateVerReqBean升级接口数据异常");
            handler.sendEmptyMessageDelayed(REQUEST_EPG_UPGRADE, 100);
            e.printStackTrace();
        }
        try {
            // Result of requestEpgUpgrade. The cast is unchecked, so each element is treated as a
            // ScreenSaverBean.
            if (object instanceof List) {//请求开机图接口
                List<ScreenSaverBean> startupBeans = (List<ScreenSaverBean>) object;
                for (ScreenSaverBean bean : startupBeans) {
                    if ("start".equals(bean.typeValue)) {
                        List<ScreenSaverBean.DataValueBean> dataValueBean = bean.dataValue;
                        // Uses only the first item of the "start" entry, relative to the image
                        // base URL; an empty dataValue list throws, and the catch below still
                        // posts the next stage.
                        String DefaultPic = ImageLoader.getBaseUrl() + "/" + dataValueBean.get(0).DefaultPic;
                        // Glide downloads the image as raw bytes in the background, and they are
                        // written to the file that initDeviceAndLoad shows on the next launch.
                        Glide.with(StartActivity.this).load(DefaultPic).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
                            @Override
                            public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                                try {
                                    saveFileToSd("startPic", bytes);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } else if ("advert".equals(bean.typeValue)) {
                        // The whole advert list is kept, even when it is empty; only hasAdvert
                        // tells an empty list from a non-empty one.
                        List<ScreenSaverBean.DataValueBean> dataValueBean = bean.dataValue;
                        advertList = dataValueBean;
                        if (advertList != null && advertList.size() > 0) {
                            hasAdvert = true;
                        }
                    }
                }

                // Posted after the loop whatever matched; the Glide save goes on in the background
                // and is not waited for.
                handler.sendEmptyMessageDelayed(LOAD_STRATUP_BACKGROUND, 200);
            }
        } catch (Exception e) {
            AppLogger.logError("mira,ScreenSaverBean开机图片接口数据异常");
            // A failure in parsing still moves on to the channel stage, so the screen does not
            // stop at 40%.
            handler.sendEmptyMessageDelayed(LOAD_STRATUP_BACKGROUND, 200);
            e.printStackTrace();
        }
    }

    /**
     * Replaces the file under the ixdelin folder of external storage; exceptions are caught and
     * logged inside, so callers never see the declared exception.
     */
    public void saveFileToSd(String fileName, byte[] imgData) throws Exception {
        AppLogger.debug("savaFileToSD:" + fileName);
        try {
            // Writes only when external storage is mounted; otherwise the user gets a short toast
            // and no file is written.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String dir = Environment.getExternalStorageDirectory().getCanonicalPath() + "/ixdelin/";
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String filePath = dir + fileName;
                File targetFile = new File(filePath);
                // Deleting and then creating the file means a shorter new image does not leave
                // bytes of an older, longer one behind.
                if (targetFile.exists()) {
                    targetFile.delete();
                }
                targetFile.createNewFile();
                FileOutputStream outStream = new FileOutputStream(filePath);
                outStream.write(imgData);
                outStream.close();
            } else {
                Toast.makeText(this, "下载开机图片失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onFailed(Integer code, String msg) {
        // The progress text is used as the record of which request failed, because both requests
        // report to this one callback.
        super.onFailed(code, msg);
        try {
            ToastUtil.showShort(msg);
            // contentEquals compares the CharSequence from getText by its characters. 30% means
            // the upgrade check failed, so startup moves on to 40%; 40% means the screen saver
            // list failed, so it moves on to 50%.
            if ("30%".contentEquals(pb_progress.getText())) {
                //如果失败  跳过appk升级流程
                handler.sendEmptyMessageDelayed(REQUEST_EPG_UPGRADE, 100);
            } else if ("40%".contentEquals(pb_progress.getText())) {
                handler.sendEmptyMessageDelayed(LOAD_STRATUP_BACKGROUND, 200);
            }
            AppLogger.debug("oskar 执行了startactivity的onrror，可能原因是升级服务器无法访问：" + msg);
            // At 100% a failure still goes on to the home screen.
            if (!TextUtils.isEmpty(pb_progress.getText()) && pb_progress.getText().equals("100%")) {
                AppLogger.debug("oskar,执行进入页面");
                handler.sendEmptyMessageDelayed(REQUEST_HOME_DATA, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs the whole download on a new plain thread; it talks to the UI only through handler
     * messages (progress, errors), apart from the download timer calls.
     */
    public void downloadApk(final String httpUrl) {
        new Thread() {
            @Override
            public void run() {
                // Apache HttpClient is given 10-second connect and read timeouts, so a server that
                // stalls fails the request and leads to RETRY_MAX through the catch.
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(httpUrl);
                HttpResponse response = null;
                try {
                    HttpParams httpParameters = httpClient.getParams();
                    int timeoutConnection = 10 * 1000;
                    // Set the timeout in milliseconds until a connection is established.
                    httpParameters.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeoutConnection);
                    // Set the default socket timeout (SO_TIMEOUT)
                    // in milliseconds which is the timeout for waiting for data.
                    int timeoutSocket = 10 * 1000;
                    httpParameters.setParameter(CoreConnectionPNames.SO_TIMEOUT, timeoutSocket);

                    response = httpClient.execute(httpGet);
                    AppLogger.debug("mira response.getStatusCode()" + response.getStatusLine().getStatusCode());
                    // Any status other than 200 counts as a failed download; no redirect or
                    // partial content is accepted.
                    if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                        handler.sendEmptyMessage(RETRY_MAX);
                        AppLogger.logError("mira error response.getStatusCode()" + response.getStatusLine().getStatusCode());
                    } else {
                        HttpEntity entity = response.getEntity();
                        // getContentLength is negative when the server gives no length; that value
                        // is below the 10 MiB floor and is rejected.
                        final long length = entity.getContentLength();
                        apkLength = length;
                        AppLogger.debug("mira APK文件 length:" + length);
                        // Only packages between 10 MB and 100 MB are accepted
                        if (apkLength < 1024 * 1024 * 10 || apkLength > 1024 * 1024 * 100) {
                            // For example, 8 MiB (8388608 bytes) or 120 MiB (125829120 bytes) is
                            // rejected, while 50 MiB passes; the bounds are 10485760 and 104857600
                            // bytes.
                            handler.sendEmptyMessage(RETRY_MAX);
                            AppLogger.logError("mira APK文件下载失败 length:" + apkLength);
                        } else {
                            InputStream is = entity.getContent();
                            FileOutputStream fileOutputStream = null;
                            // The APK goes to the app's Download folder on external storage;
                            // apkDirectory is set only here, and installApk depends on it.
                            apkDirectory = "/sdcard/Android/data/com.evdanor.ixdelin/files/Download";
                            File file2 = new File(apkDirectory);
                            if (!file2.exists()) {
                                file2.mkdirs();
                            }
                            apkFilePath = apkDirectory + "/" + apkFileName;
                            if (is != null) {
                                AppLogger.debug("1111111111");
                                File file = new File(apkFilePath);
                                // An older download is removed before the storage check, so its
                                // space counts as free.
                                if (file.exists()) {
                                    file.delete();
                                }
                                // Needs more than 400 MiB free; otherwise the thread ends after
                                // posting SDCARD_SIZE_NO_ENOUGH and downloads nothing.
                                boolean enough = hasEnoughStorage();
                                if (!enough) {
                                    handler.sendEmptyMessage(SDCARD_SIZE_NO_ENOUGH);
                                    return;
                                }
                                // The 180-second timer starts only once the response has been
                                // checked and the space is there, so connection time is not
                                // counted.
                                startDownloadTimer();

                                file.createNewFile();
                                AppLogger.debug("mira file:" + file.isDirectory() + ",file:" + file.isFile() + ",apkFilepath:" + apkFilePath);
                                fileOutputStream = new FileOutputStream(file);
                                byte[] buf = new byte[1024];
                                int ch = -1;
                                long count = 0;
                                // Each read of up to 1024 bytes posts a progress message. For
                                // example, with apkLength 20971520 and 10485760 bytes read,
                                // percent is 1048576000 / 20971520 = 50; the last chunk makes
                                // count equal to the length and posts 100.
                                while ((ch = is.read(buf)) != -1) {
                                    fileOutputStream.write(buf, 0, ch);
                                    count += ch;
                                    final long percent = count * 100 / apkLength;
                                    Message message = handler.obtainMessage();
                                    message.obj = percent;
                                    message.what = DOWNLOAD_PROGRESS;
                                    handler.sendMessage(message);
                                }
                            }
                            fileOutputStream.flush();
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                            // Stops the timeout and resets apkDownloadElapsed once the stream is
                            // closed.
                            stopDownloadTimer();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, from connect, read, file creation or the size check, stops
                    // the timer and reports RETRY_MAX.
                    stopDownloadTimer();
                    handler.sendEmptyMessage(RETRY_MAX);
                    AppLogger.logError("APK文件下载失败");
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Free space is block size times available blocks on the primary external storage. For
     * example, 4096 * 100000 = 409600000 bytes is below 419430400 (400 MiB), so it returns false.
     */
    private boolean hasEnoughStorage() {
        File path = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(path.getAbsolutePath());
        long blockSize = sf.getBlockSizeLong();
        long availCount = sf.getAvailableBlocksLong();
        long size = blockSize * availCount;
        AppLogger.debug("mira,checkSdSize:" + size / 1024 / 1024 + "M");
        //大于400M
        if (size > 400 * 1024 * 1024) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs on the main thread from the DOWNLOAD_PROGRESS case; it needs apkDirectory, which
     * downloadApk set.
     */
    public void installApk() {
        try {
            File apkFile = new File(apkDirectory + File.separator + "ixdelin.apk");
            // A mismatched or unreadable archive is deleted and treated like a failed download, so
            // the user gets the retry dialog.
            if (!hasMatchingSignature(apkFile.getAbsolutePath())) {
                AppLogger.logError("mira APK文件签名校验失败");
                apkFile.delete();
                handler.sendEmptyMessage(RETRY_MAX);
                return;
            }
            //安装程序apk
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(new File(apkDirectory + File.separator + "ixdelin.apk"));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            File installpath = new File(apkDirectory + File.separator + "ixdelin.apk");
            AppLogger.debug("installpath:" + installpath);
            // The installer is started in a new task, and then this process kills itself so the
            // installer can replace the running app.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());    //结束进程
        } catch (Exception e) {
            ToastUtil.showShort("系统安装apk失败");
            AppLogger.logError("mira 系统安装apk失败");
            handler.sendEmptyMessageDelayed(REQUEST_EPG_UPGRADE, 100);
            e.printStackTrace();
        }

    }

    /**
     * Accepts the archive only when it parses, carries signatures, has this app's package name,
     * and its set of signatures equals the installed app's set; any exception counts as a
     * mismatch.
     */
    private boolean hasMatchingSignature(String archivePath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
            // Checking the package name stops a validly signed archive of another package from
            // being installed through this path.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing sets ignores the order of signatures and collapses duplicates, so both
            // sides must hold exactly the same distinct signatures.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Looks only at the active network's availability flag, not at real reachability, which
     * checkNetwork tests next with NetworkUtils.
     */
    public boolean isNetworkAvailable() {
        boolean isAvailable = false;
        if (connectivityManager != null) {
            if (connectivityManager.getActiveNetworkInfo() != null) {
                isAvailable = connectivityManager.getActiveNetworkInfo().isAvailable();
            }
        }
        return isAvailable;
    }

    //先请求绑定账号接口，再请求EPG账号认证接口
    private void bindUser() {
        // The broadband account set in initDeviceAndLoad (or replaced by the auth response) is
        // sent as openid with the group id.
        final String openId = DeviceInfo.getBroadbandAccount();//获取broadAccount
        String groupId = DeviceInfo.getGroupId() + "";
        // Built by string concatenation: openid is quoted, and groupId goes in as a raw JSON
        // value. For example, account "abc" and group 5 give {"openid": "abc","groupId":5}.
        String params = "{" +
                "\"openid\": \"" + openId + "\"," +
                "\"groupId\":" + groupId +
                "}";
        AppLogger.debug("---bind--" + openId + "\n" + groupId);
        try {
            // If UTF-8 encoding failed, the raw JSON would be sent; UTF-8 is always supported on
            // Java, so this catch does not run in practice.
            params = URLEncoder.encode(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Tracked both in bindSubscription and in the base class's subscriptions.
        bindSubscription = DataRepository.getInstance().getRepository().fetchSnsUser(params,"1111")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<SnsUserBean>() {
                    @Override
                    public void onDone() {
                        DeviceInfo.setUisid(null);
                    }

                    @Override
                    public void onSuccess(SnsUserBean snsUserBean) {
                        try {
                            UserInfo loginInfo = App.getCurrentUser();
                            // uisid is stored only when the response has a non-empty one.
                            if (snsUserBean != null && !TextUtils.isEmpty(snsUserBean.uisid)) {
                                DeviceInfo.setUisid(snsUserBean.uisid);
                            }
                            if (loginInfo == null) {
                                loginInfo = new UserInfo();
                            }
                            // An unbound box clears the phone, name, avatar and user id of the
                            // current user; a bound one copies them from rslt, with the phone also
                            // used as the user id.
                            if (!snsUserBean.isBinDing) {
                                loginInfo.setBinding(Boolean.valueOf(snsUserBean.isBinDing));
                                loginInfo.setPhone(null);
                                loginInfo.setName(null);
                                loginInfo.setImage(null);
                                loginInfo.setUserId((String) null);
                            } else {
                                loginInfo.setBinding(Boolean.valueOf(snsUserBean.isBinDing));
                                loginInfo.setPhone(snsUserBean.rslt.phone);
                                loginInfo.setName(snsUserBean.rslt.nickname);
                                loginInfo.setImage(snsUserBean.rslt.avatar);
                                loginInfo.setUserId(snsUserBean.rslt.phone);
                            }
                            App.setCurrentUser(loginInfo);
                        } catch (Exception e) {
                            AppLogger.logError("mira,snsUser Error 接口数据异常");
                            e.printStackTrace();
                        }
                        // Posted even when the response handling threw, so a bad bind response
                        // never blocks startup.
                        handler.sendEmptyMessageDelayed(BIND_TVBOX_FECTH_FAILED, 1000);
                    }

                    @Override
                    public void onFailed(Integer code, String msg) {
                        AppLogger.debug("snsUser ErrorMsg:" + msg);
                        // Failure also continues after one second; binding is optional for
                        // startup.
                        handler.sendEmptyMessageDelayed(BIND_TVBOX_FECTH_FAILED, 1000);
                    }
                }));
        subscriptions.add(bindSubscription);
    }

    /**
     * Runs once from initViews. The order matters: device values used by auth are set before the
     * delayed checkNetwork that starts the chain.
     */
    private void initDeviceAndLoad() {
        AppLogger.debug("initView");

        try {
            AppLogger.logWarn("进入认证界面 StartActivity!");
            AppLogger.logWarn("设备信息如下：");
            AppLogger.logWarn("版本号 VERSION_CODE : " + (!TextUtils.isEmpty("3502") ? String.valueOf(3502) : ""));
            AppLogger.logWarn("MAC : " + DeviceInfo.getDeviceId());
            AppLogger.logWarn("设备品牌 BRAND : " + Build.BRAND);
            AppLogger.logWarn("获取设备型号 MODEL : " + Build.MODEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A startPic saved by an earlier run is loaded with disk and memory cache skipped, so
            // a file replaced by saveFileToSd is always read fresh; without one, the bundled image
            // is shown.
            String dir = Environment.getExternalStorageDirectory().getCanonicalPath() + "/ixdelin/" + "";
            File file2 = new File(dir + "/startPic");
            AppLogger.debug("file:" + file2.getAbsolutePath());
            if (file2.exists()) {
                AppLogger.debug("fileExist");
                Glide.with(this)
                        .load(file2)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(im_start);
            } else {
                Glide.with(this)
                        .load(R.mipmap.homepage)
                        .into(im_start);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the image disk cache on an IO thread; the Glide load above uses no disk cache, so
        // it does not depend on that cache.
        refreshData();
        try {
            prefsHelper = new AuthConfigReader(this);
            // An empty or unreadable username falls back to the device id as the broadband
            // account.
            broadAccount = prefsHelper.getValue("username");
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceInfo.setBroadbandAccount(TextUtils.isEmpty(broadAccount) ? DeviceInfo.getDeviceId() : broadAccount);
        AppLogger.debug("broadAccount===" + broadAccount);

        connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        // MAC and IP are stored both in DeviceInfo and in fields; startAuth and reportLogin read
        // the fields.
        macAddress = DeviceInfo.readMacAddress();
        DeviceInfo.setMac(macAddress);
        deviceIp = DeviceInfo.getIpAddress();
        DeviceInfo.setDeviceIp(deviceIp);
        AppLogger.debug("oskar,mac：" + macAddress);
        AppLogger.debug("oskar,IP：" + deviceIp);
        //设备品牌
        deviceBrand = Build.BRAND;
        AppLogger.debug("BRAND===" + deviceBrand);
        //设备型号
        deviceModel = Build.MODEL;
        AppLogger.debug("model===" + deviceModel);
        // Fixed values sent through reportLogin as part of the login data.
        epgCode = "10228";
        defaultInfoA = "{\"name\":\"000\"}";
        defaultInfoB = "{\"name\":\"000\"}";
        startMode = "1";
        versionString = String.valueOf(3502);
        epgUpgrading = false;
        // Startup stops here, with no network check, when 400 MiB is not free; the error uses code
        // 2000 and style 1.
        boolean enough = hasEnoughStorage();
        if (!enough) {
            showErrorDialog(2000, "机顶盒存储空间不足,请联系管理员！", 1);
            return;
        }
        // Waits three seconds before the first network check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkNetwork();
            }
        }, 3000);
    }

    /**
     * Closes a dialog that is already showing before it shows it again with the new code, message
     * and style, so the latest error replaces the earlier one; tv_tipInfo shows the same code.
     */
    private void showErrorDialog(int errorCode, String errorMessage, int style) {
        if (netErrorDialog != null) {
            if (netErrorDialog.isShowing()) {
                netErrorDialog.dismiss();
            }
        }
        netErrorDialog.show();
        tv_tipInfo.setVisibility(View.VISIBLE);
        tv_tipInfo.setText(String.valueOf(errorCode));
        netErrorDialog.show();
        netErrorDialog.setTitleCode(errorCode);
        netErrorDialog.setErrorTip(errorMessage);
        netErrorDialog.setBackgroundStyle(style);
    }

    /**
     * Set true at each startAuth and cleared when an ApiException code asks to keep the same
     * address, which stops the switch at the end of retryWhen.
     */
    boolean shouldSwitchAddress = true;
    /**
     * Seconds counted by the download timer task; DOWNLOAD_TIME_OUT fires only when the value is
     * exactly 180, and stopDownloadTimer sets it back to 0.
     */
    int apkDownloadElapsed = 180;
    /**
     * Tries left while there is no active network; set back to 10 as soon as a network appears.
     */
    int netCheckRetries = 10;
    /**
     * Reachability probes left. It is decremented on every probe and never restored, so across the
     * activity's life at most ten probes run before the 2001 error.
     */
    int netWaitRetries = 10;

    public void checkNetwork() {
        // The counter drops before the check. Starting from 10, nine failed checks reschedule
        // three seconds apart, and the tenth posts the 2001 error, about 27 seconds after the
        // first check.
        netCheckRetries--;
        if (!isNetworkAvailable()) {
            if (netCheckRetries > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkNetwork();
                    }
                }, 3000);
            } else {
                scheduleError(2001, "机顶盒网路不通,请检查网络设置,网线插拔口,或重启路由器和机顶盒");
            }

        } else {
            // The reachability probe is network I/O, so it runs on a new thread, not on the main
            // thread.
            netCheckRetries = 10;
            Thread thread = new Thread(() -> {
                netWaitRetries--;
                if (NetworkUtils.isServerReachable()) {
                    AppLogger.debug("net connected!");
                    // handler is nulled in releaseAll; this check keeps the probe thread from
                    // posting once the screen has been released.
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(START_AUTH, 2000);
                    }
                } else {
                    // Waits three seconds on the probe thread and then runs checkNetwork again,
                    // which also checks the active network again.
                    if (netWaitRetries > 0) {
                        try {
                            Thread.sleep(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // checkNetwork() may create a Handler, so it must run on the main thread
                        runOnUiThread(this::checkNetwork);
                    } else {
                        scheduleError(2001, "机顶盒网路不通,请检查网络设置,网线插拔口,或重启路由器和机顶盒");
                    }

                }
            });
            thread.start();
        }
    }


    /**
     * Callable from any thread because it only posts to handler; the error is shown two seconds
     * later through the SCHEDULE_ERROR case.
     */
    private void scheduleError(int code, String msg) {
        Message message = handler.obtainMessage();
        message.what = SCHEDULE_ERROR;
        Bundle data = new Bundle();
        data.putInt("code", code);
        data.putString("msg", msg);
        message.setData(data);
        handler.sendMessageDelayed(message, 2000);
    }

    /**
     * Each run resets the challenge and token counters, starts the 40-second timer and sends one
     * boot auth request; later retries come back as START_AUTH messages that call this again.
     */
    private void startAuth() {
        challengeRetries = 3;
        channelRetries = 3;
        AppLogger.debug("auth 开始鉴权");
        // The timer is started before the request so that a server that never answers still leads
        // to TIME_OUT.
        startAuthTimer();
        BootReq bootReq = new BootReq();
        bootReq.deviceID = DeviceInfo.getDeviceId();
        bootReq.mac = macAddress;
        AppLogger.debug("auth broadAccount==" + broadAccount);
        bootReq.uwbCode = broadAccount;

        String verCode = "";
        if (!TextUtils.isEmpty("3502")) {
            verCode = String.valueOf(3502);
        }

        // A fresh container each run, so unsubscribing it in onSuccess affects only this run.
        authSubscriptions = new CompositeSubscription();
        AppLogger.logWarn("auth 开始循环鉴权");
        // Cancels a request still running from an earlier attempt, so two responses cannot both
        // drive the chain.
        if (authSubscription != null) {
            authSubscription.unsubscribe();
        }
        shouldSwitchAddress = true;
        // Incremented before the request and sent with it as the attempt number; for example, the
        // third START_AUTH sends 3.
        authAttempts++;
        String finalVerCode = verCode;
        // Observable.just defers the call to bootAuth until subscription, so the request is built
        // with the current attempt count.
        authSubscription = Observable.just("").flatMap(o -> {
                    return DataRepository.getInstance().getRepository()
                            .bootAuth(bootReq, finalVerCode, authAttempts);
                })
                .compose(SchedulerTransformers.beanTransformer())
                // On failure, decide whether to retry later, keep the same address or switch to another one
                .retryWhen(errors -> errors.flatMap(throwable -> {

                    // Every failure stops the timeout first, so a late TIME_OUT does not stack on
                    // top of the retry decision.
                    stopAuthTimer();

                    // From attempt 3 on, giving up happens when attempts exceed 5, or when
                    // authFailCount is still 0 because no failure so far switched the address. For
                    // example, attempt 3 after two kept-address errors gives up at once.
                    if (authAttempts > authRetryThreshold) {
                        if (authAttempts > maxRetryCount) {
                            handler.sendEmptyMessage(RETRY_MAX_TIME_OUT);
                            return null;
                        }
                        if (authFailCount == 0) {
                            handler.sendEmptyMessage(RETRY_MAX_TIME_OUT);
                            return null;
                        }
                    }
                    // Drops any START_AUTH still queued, so the one scheduled below is the only
                    // pending retry.
                    handler.removeMessages(START_AUTH);
                    // A server error shows its own code and message in the dialog while the retry
                    // goes on.
                    if (throwable instanceof ApiException) {
                        AppLogger.logWarn("auth 走到了Throwable ApiException" + throwable.getMessage());
                        ApiException e = (ApiException) throwable;
                        if (!netErrorDialog.isShowing()) {
                            netErrorDialog.show();
                        }
                        tv_tipInfo.setVisibility(View.VISIBLE);
                        tv_tipInfo.setText(String.valueOf(e.getErrorCode()));
                        netErrorDialog.setTitleCode(e.getErrorCode());
                        netErrorDialog.setErrorTip(e.getErrorMessage());

                        // These codes, or the message "未知异常", retry the same address after 30
                        // seconds and do not count toward authFailCount.
                        if (String.valueOf(e.getErrorCode()).equals("2002")
                                || String.valueOf(e.getErrorCode()).equals("2003")
                                || String.valueOf(e.getErrorCode()).equals("2004")
                                || String.valueOf(e.getErrorCode()).equals("2005")
                                || String.valueOf(e.getErrorCode()).equals("2006")
                                || String.valueOf(e.getErrorCode()).equals("2007")
                                || e.getErrorMessage().equals("未知异常")) {
                            handler.sendEmptyMessageDelayed(START_AUTH, 30000);
                            AppLogger.logWarn("auth 走到了Throwable 不切换地址 e.getErrorCode()：" + e.getErrorCode());
                            AppLogger.logWarn("auth 走到了Throwable 不切换地址" + throwable.getMessage());
                            shouldSwitchAddress = false;
                            return null;
                        }
                    } else {
                        // Any other throwable, such as a network error, is handled like a timeout
                        // and leads to the address switch below.
                        AppLogger.logWarn("auth 其它错误，按超时处理:" + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                    // Switching counts a failure, toggles the repository between its auth
                    // addresses and retries after 15 seconds.
                    if (shouldSwitchAddress) {
                        authFailCount++;
                        DataRepository.getInstance().getRepository().toggleAuthUrl();
                        handler.sendEmptyMessageDelayed(START_AUTH, 15000);
                        AppLogger.logWarn("auth 走到了Throwable 切换地址" + throwable.getMessage().toString());
                    }
                    return null;
                }))
                .subscribe(new CallbackSubscriber(new ResultListener<AuthReqBean>() {
                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(AuthReqBean authReqBean) {
                        AppLogger.debug("auth 开始走到onSuccess");
                        // Stops the timeout and then stores every setting the later stages read.
                        stopAuthTimer();

                        if (authReqBean != null) {
                            if (authReqBean instanceof AuthReqBean) {
                                // The token is set to a fixed value here; the later challenge and
                                // token steps run through AuthUtils.
                                DeviceInfo.setToken("111");
                                try {
                                    // liveType decides demo mode, which changes how
                                    // REQUEST_HOME_DATA leaves this screen.
                                    AppConfig.demoMode = authReqBean.liveType;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!TextUtils.isEmpty(authReqBean.districtNumber)) {
                                    DeviceInfo.setDistrictNumber(authReqBean.districtNumber);
                                }
                                // The group id is stored in every case, even when the response has
                                // no value for it.
                                DeviceInfo.setGroupId(String.valueOf(authReqBean.groupId));

                                if (!TextUtils.isEmpty(authReqBean.account)) {
                                    DeviceInfo.setBroadbandAccount(authReqBean.account);
                                }
                                if (!TextUtils.isEmpty(authReqBean.hadoopUrl)) {
                                    DeviceInfo.setDataLogUrl(authReqBean.hadoopUrl);
                                    AppLogger.debug("hadoopUrl:" + authReqBean.hadoopUrl);
                                }
                                if (!TextUtils.isEmpty(authReqBean.multicast)) {
                                    AppConfig.defaultValue = authReqBean.multicast;
                                    AppLogger.debug("multicast:" + authReqBean.multicast);
                                }
                                AppLogger.logWarn("multicast  MULTICAST:" + AppConfig.defaultValue);
                                if (AppConfig.testMode) {
                                    AppLogger.logWarn("makepoint start by Zhao Ping");
                                    RHLogger.init(getApplicationContext(), DeviceInfo.getDataLogUrl());
                                    AppLogger.debug("makepoint start by Zhao Ping");
                                }
                                String imgUrl = authReqBean.imgUrl;
                                videoUrl = authReqBean.videoUrl;
                                AppLogger.debug("The Image  :" + imgUrl + ",videoUrl:" + videoUrl);
                                if (!TextUtils.isEmpty(imgUrl)) {
                                    ConfigPrefs.getInstance().putString("ip", imgUrl);
                                }
                                if (!TextUtils.isEmpty(videoUrl)) {
                                    ConfigPrefs.getInstance().putString("videourl", videoUrl);
                                }
                                if (!TextUtils.isEmpty(authReqBean.deviceIp)) {
                                    // Only the host part before the first colon is kept; for
                                    // example, "host:8080" becomes "host".
                                    deviceIp = authReqBean.deviceIp.split(":")[0];
                                    DeviceInfo.setDeviceIp(deviceIp);
                                }
                                if (!TextUtils.isEmpty(authReqBean.ftpUrl)) {
                                    ConfigPrefs.getInstance().putString("ftp", authReqBean.ftpUrl);
                                } else {
                                    ConfigPrefs.getInstance().putString("ftp", "ftp://203.0.113.10:2121/");
                                }
                                // Removes any retry still queued, so a late START_AUTH cannot
                                // restart auth after success.
                                handler.removeMessages(START_AUTH);
                                handler.sendEmptyMessageDelayed(PUSH_AUTH, 2000);
                                reportLogin();
                            }
                        }
                        // Releases this run's auth subscription once the success path has run.
                        authSubscriptions.unsubscribe();
                    }

                    @Override
                    public void onFailed(final Integer errCode, final String errMsg) {

                        AppLogger.logWarn("auth 开始走到errCode:" + errCode + "      errorMsg:" + errMsg);

                        // Stops the timer and drops queued retries before scheduling exactly one
                        // new START_AUTH.
                        stopAuthTimer();

                        handler.removeMessages(START_AUTH);

                        // Every onFailed counts toward authFailCount, so later retries in
                        // retryWhen are not stopped by the zero check.
                        authFailCount++;

                        // From the sixth attempt on the error dialog is raised, but the address
                        // switch and the 15-second retry below are still scheduled.
                        if (authAttempts > maxRetryCount) {
                            handler.sendEmptyMessage(RETRY_MAX_TIME_OUT);
                            AppLogger.logWarn("auth 走到了 onError RETRY_MAX maxRetryCountBak:" + maxRetryCount);
                        }
                        DataRepository.getInstance().getRepository().toggleAuthUrl();
                        handler.sendEmptyMessageDelayed(START_AUTH, 15000);
                        AppLogger.logWarn("auth 走到了 onError 切换地址" + errMsg);

                    }
                }));
        authSubscriptions.add(authSubscription);
    }

    /**
     * Waits one second, then ticks every second on a Timer thread; at exactly 40 ticks it posts
     * TIME_OUT with a 30 ms delay.
     */
    public void startAuthTimer() {
        AppLogger.debug("auth  startTimer() ");
        authTimer = new Timer();
        authTimerTask = new TimerTask() {
            @Override
            public void run() {
                authElapsedSeconds++;
                if (authElapsedSeconds == 40) {
                    handler.sendEmptyMessageDelayed(TIME_OUT, 30);
                }
            }
        };
        // Callers pair this with stopAuthTimer; a second start without a stop would replace the
        // field references and leave the old Timer running.
        authTimer.schedule(authTimerTask, 1000, 1000);
    }

    /**
     * Also removes a TIME_OUT already queued, so a stopped timer cannot still raise the error.
     */
    private void stopAuthTimer() {
        AppLogger.debug("auth  stopTimer() ");
        handler.removeMessages(TIME_OUT);
        if (authTimerTask != null) {
            authTimerTask.cancel();
            authTimerTask = null;
        }
        if (authTimer != null) {
            authTimer.cancel();
            authTimer = null;
        }
    }

    /**
     * Same pattern as the auth timer, with a 180-tick limit for the APK download.
     */
    public void startDownloadTimer() {
        apkDownloadTimer = new Timer();
        apkDownloadTimerTask = new TimerTask() {
            @Override
            public void run() {
                apkDownloadElapsed++;
                if (apkDownloadElapsed == 180) {
                    handler.sendEmptyMessageDelayed(DOWNLOAD_TIME_OUT, 30);
                }
            }
        };
        apkDownloadTimer.schedule(apkDownloadTimerTask, 1000, 1000);
    }

    /**
     * Resets the counter, removes a queued DOWNLOAD_TIME_OUT and cancels the task; it is called
     * from both the download thread and the main thread.
     */
    private void stopDownloadTimer() {
        apkDownloadElapsed = 0;
        handler.removeMessages(DOWNLOAD_TIME_OUT);
        if (apkDownloadTimerTask != null) {
            apkDownloadTimerTask.cancel();
            apkDownloadTimerTask = null;
        }
        if (apkDownloadTimer != null) {
            apkDownloadTimer.cancel();
            apkDownloadTimer = null;
        }
    }

    /**
     * Runs only in test mode; it sends the account, device, version, MAC, district, IP and the
     * fixed info fields to the data logger, and any error there is swallowed.
     */
    private void reportLogin() {
        //数据日志登录接口
        if (AppConfig.testMode) {
            AppLogger.debug("DataCollect,makepoint start by Zhao Ping");
            try {
                RHLogger.getInstance().login(DeviceInfo.getBroadbandAccount(), deviceBrand, deviceModel, versionString, macAddress, DeviceInfo.getDistrictNumber(), deviceIp, defaultInfoA, defaultInfoB, startMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLogger.debug("DataCollect,makepoint end by Zhao Ping");
        }
    }


    /**
     * Fetches the screen saver list, and this activity receives the result. The local variable
     * hides the apkUpgradeSubscription field, so this subscription is tracked only in
     * subscriptions.
     */
    public void requestEpgUpgrade() {

        Subscription apkUpgradeSubscription = DataRepository.getInstance().getApi()
                .getScreenSaverList()
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(this));
        subscriptions.add(apkUpgradeSubscription);
    }


    /**
     * Sends the device IP, group id, district number, version code and package name to the fixed
     * upgrade endpoint; the result comes to onSuccess as ApkUpdateVerReqBean.
     */
    public void requestApkUpgrade() {
        String versionCode = !TextUtils.isEmpty(String.valueOf(3502)) ? String.valueOf(3502) : "";
        apkUpgradeSubscription = DataRepository.getInstance().getApi()
                .getApkUpdateVersion("http://203.0.113.10:8092/aaa/apkUpgrade", DeviceInfo.getIpAddress(), DeviceInfo.getGroupId(), DeviceInfo.getDistrictNumber(), versionCode, "com.evdanor.ixdelin")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(this));
        subscriptions.add(apkUpgradeSubscription);
    }

    /**
     * A one-item stream used only to run ImageLoader.clearDiskCache on an IO thread; errors are
     * ignored.
     */
    public void refreshData() {
        initSubscription = Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        handleResult(s);
                    }

                    private void handleResult(String s) {
                        AppLogger.debug("onNext");
                        ImageLoader.clearDiskCache();
                    }
                });
        subscriptions.add(initSubscription);
    }

    // Pressing the 0 key five times within 3 seconds opens the auth address settings; back is swallowed
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is always consumed, so the user cannot leave the startup screen with it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            int keyCode = event.getKeyCode();
            int action = event.getAction();
            if (keyCode == KeyEvent.KEYCODE_0 && action == KeyEvent.ACTION_UP) {
                // A press more than three seconds after the window opened starts the count over.
                if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                    lastBackPressTime = 0;
                    backPressCount = 0;
                }
                // The window is timed from the first press only, so all five presses must come
                // within three seconds of it.
                if (backPressCount == 0) {
                    lastBackPressTime = System.currentTimeMillis();
                    backPressCount++;
                } else {
                    // For example, presses at 0, 0.5, 1, 1.5 and 2 seconds reach 5 and open the
                    // screen; a sixth press in the same window opens it again.
                    if (System.currentTimeMillis() - lastBackPressTime < 3 * 1000) {
                        backPressCount++;
                        if (backPressCount >= 5) {
                            AppLogger.logWarn("5次触发，打开认证地址修改界面！ ");
                            startActivity(new Intent(StartActivity.this, ChangeAuthUrlActivity.class));
                        }
                    }
                }
                AppLogger.debug("按键次数：" + backPressCount);
            }
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Starts the channel sync for the current group id with the given handler, which is null in
     * demo mode; errors thrown while setting it up are logged, and startup does not post a next
     * stage.
     */
    private void requestTvChannelData(final Handler handler) {//节目单
        this.tvChannelSubscription = null;
        try {
            this.tvChannelSubscription = DataRepository.getInstance().getRepository().syncChannels(DeviceInfo.getGroupId(), null, "IXDELIN", handler);
            subscriptions.add(this.tvChannelSubscription);
        } catch (Exception e) {
            AppLogger.logError("mira,节目单接口数据获取失败StartActivity->requestTvChannelData（）-->" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Used in demo mode only: waits on the RxBus for the channel-sync result and leaves this
     * screen either way.
     */
    private void subscribeChannelFinish() {
        finishSubscription = RxBus.getInstance().toObservable(ChannelFinishBean.class)
                .observeOn(Schedulers.io())
                .subscribe((ChannelFinishBean bean) -> {
                    AppLogger.debug("auth,startActivity 收到灾备模式下的频道更新完消息，准备进入频道首页！");
                    // With finished channels, the main screen opens and then live playback of the
                    // last saved channel, with the same defaults as REQUEST_HOME_DATA.
                    if (bean.isFinish()) {
                        SharedPreferences sharedPreferences = getSharedPreferences("lastPlayLiveProgram", Context.MODE_PRIVATE);
                        String channelLiveUrl = sharedPreferences.getString("channelLiveUrl", "");
                        String channelMulticastUrl = sharedPreferences.getString("channelMulticastUrl", "");
                        String channelNumber = sharedPreferences.getString("channelNumber", "");
                        int liveType = sharedPreferences.getInt("liveType", 4);
                        String channelCode = sharedPreferences.getString("channelCode", "");
                        Long channelId = sharedPreferences.getLong("channelId", -1);
                        String channelName = sharedPreferences.getString("channelName", "");

                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        App.setEnteredMain(true);
                        NewLiveVideoPlayActivity.startLiveWithUrl(StartActivity.this, false, channelLiveUrl, channelMulticastUrl,
                                liveType, channelCode, channelId, channelName, channelNumber, null, "", 10);
                        finish();
                    } else {
                        ToastUtil.showShort("暂无频道信息，请尝试重启机顶盒");
                        AppLogger.logWarn("暂无频道信息，请尝试重启机顶盒");
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        App.setEnteredMain(true);
                        finish();
                    }
                });
    }

    /**
     * Loads the VOD collection with the handler; it is tracked only in subscriptions.
     */
    private void subscribeAuthPush() {
        Subscription authPushSubscription = DataRepository.getInstance().getRepository()
                .loadVodCollection(handler);
        subscriptions.add(authPushSubscription);
    }

    /**
     * Loads the special collection with the handler.
     */
    private void subscribeFavoritesData() {
        Subscription favorSubscription = DataRepository.getInstance().getRepository()
                .loadSpecialCollection(handler);
        subscriptions.add(favorSubscription);
    }

    /**
     * Refreshes favorite channels with the handler.
     */
    private void subscribeTopicData() {
        Subscription topicSubscription = DataRepository.getInstance().getRepository().refreshFavoriteChannels(handler);
        subscriptions.add(topicSubscription);
    }

    /**
     * Called from releaseResources; it stops image loading, drops every pending message and nulls
     * handler so background threads that check it stop posting.
     */
    public void releaseAll() {
        Glide.clear(im_start);
        im_start.setImageDrawable(null);

        // Removing callbacks and messages with a null token clears everything queued, including
        // delayed retries and stage messages.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        netErrorDialog = null;
        startErrorDialog = null;
        updateDialog = null;
        // Each tracked subscription is cancelled only if it is still running; the ones added to
        // subscriptions are also handled by the base class.
        if (authSubscription != null) {
            if (!authSubscription.isUnsubscribed()) {
                authSubscription.unsubscribe();
                authSubscription = null;
            }
        }
        if (apkUpgradeSubscription != null) {
            if (!apkUpgradeSubscription.isUnsubscribed()) {
                apkUpgradeSubscription.unsubscribe();
                apkUpgradeSubscription = null;
            }
        }
        if (bindSubscription != null) {
            if (!bindSubscription.isUnsubscribed()) {
                bindSubscription.unsubscribe();
                bindSubscription = null;
            }
        }
        if (initSubscription != null) {
            if (!initSubscription.isUnsubscribed()) {
                initSubscription.unsubscribe();
                initSubscription = null;
            }
        }

        if (tvChannelSubscription != null) {
            if (!tvChannelSubscription.isUnsubscribed()) {
                tvChannelSubscription.unsubscribe();
                tvChannelSubscription = null;
            }
        }

        if (finishSubscription != null) {
            if (!finishSubscription.isUnsubscribed()) {
                finishSubscription.unsubscribe();
                finishSubscription = null;
            }
        }
    }


}
