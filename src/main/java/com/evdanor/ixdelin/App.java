/*
 * Holds the process-wide state for the app as static fields: the application context, the
 * signed-in user, login and readiness flags, request values, and three background timers. When the
 * process starts, onCreate resets the request values, stores the context, loads the saved user and
 * initialises the database, crash handler, image pipeline and music service, in that order.
 * Marking the user as logged in subscribes six per-device cloud-list MQTT topics. The static start
 * methods each replace one Timer that refreshes the access token, fetches log settings, or uploads
 * local logs. Helpers launch other installed apps from a "package" or "package/class" string.
 */
package com.evdanor.ixdelin;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.evdanor.ixdelin.repository.mqtt.MqttConnection;
import com.evdanor.ixdelin.service.MusicService;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.AuthUtils;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.CrashHandler;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.LogUploader;
import com.ixdelin.util.ToastUtil;
import com.squareup.leakcanary.RefWatcher;

import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.paho.client.mqttv3.MqttException;

public class App extends MultiDexApplication {
    public static RefWatcher refWatcher;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static UserInfo currentUser;

    /**
     * Changed only through setLoggedIn, which also subscribes the cloud topics when the flag turns
     * true.
     */
    private static boolean  loggedIn = false;
    private static boolean enteredMain = false;

    /**
     * Reports the enteredMain flag, which stays false until setEnteredMain(true) is called.
     */
    public static boolean isReady() {
        return enteredMain;
    }

    public static void setEnteredMain(boolean enteredMain) {
        App.enteredMain = enteredMain;
    }


    public static boolean getLoggedIn() {
        return loggedIn;
    }

    public static void setLoggedIn(boolean loggedIn) {
        App.loggedIn = loggedIn;
        // Setting the flag to false does not unsubscribe; callers use unsubscribeCloudTopics for
        // that.
        if (loggedIn) {
            subscribeCloudTopics();
        }
    }

    private CrashHandler mainHelper = null;
    public static String accessToken = "";
    public static String callbackId = "";
    public static String serverUrl = "";
    public static String extraInfo = "";
    public static long startTime = 0;
    public static long authIntervalSec = 0;
    public static String pendingAction = "";
    /**
     * Overwritten by startUploadLogTask with a saved value in seconds, so this default is not used
     * for scheduling.
     */
    public static long uploadLogInterval = 30000;

    /**
     * Each Timer is paired with its current TimerTask so that a start method can cancel both
     * before it schedules again.
     */
    private static Timer updateLogTimer;
    private static TimerTask updateLogTask;
    private static Timer uploadLogTimer;
    private static TimerTask uploadLogTask;
    private static Timer authTimer;
    private static TimerTask authTask;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that values left in the static fields by earlier use of this class do not
        // reach the new session.
        resetState();
        // Must be assigned before DbManager.init2, because getAppContext only returns this field.
        appContext = this;
        currentUser = UserInfo.load();

        DbManager.init2(getAppContext(), true, true);

        ImageLoader.clearMemoryCache(appContext);

        initHelper();

        AppConfig.showAds=false;

        MigrationHelper.DEBUG=false;

        // If image-pipeline setup throws, the stack trace is printed and startup continues without
        // it.
        try{
            Fresco.initialize(this);
            Fresco.getImagePipeline().clearCaches();
        }catch(Exception e){
            e.printStackTrace();

        }

        try{
            // A failure to start the service is caught too, so it cannot abort onCreate.
            Intent intent=new Intent(getApplicationContext(),MusicService.class);
            startService(intent);
        }catch(Exception e){
            e.printStackTrace();

        }




    }

    private void initHelper() {
        mainHelper = CrashHandler.getInstance();
        mainHelper.init(getApplicationContext());
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Refreshes the static context before the image memory cache is cleared.
        appContext = getApplicationContext();


        ImageLoader.clearMemoryCache(appContext);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        appContext = getApplicationContext();

        // Passes the system trim level through so the image loader can decide how much to release.
        ImageLoader.trimMemory(appContext, level);

        AppLogger.debug("onTrimMemory!!!!!");
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(@NonNull UserInfo uInfo) {
        currentUser = uInfo;
        //设置保存标志位
        ConfigPrefs.getInstance().putBoolean(" ", true);

    }

    /**
     * 根据包路径，启动应用程序
     *
     * @param packagePath 应用程序路径
     */
    public static boolean launchApp(String packagePath) {
        // Stays false unless the explicit-component attempt below succeeds; the launch-intent path
        // returns true directly.
        boolean ret = false;
        AppLogger.debug("beiyan,第三方APK此时的value:" + packagePath);
        if (TextUtils.isEmpty(packagePath))
            ToastUtil.showLong("未安装此应用!");
        else {
            // "com.a.b/com.a.b.Main" splits into the package and the class; a bare package gives
            // one element.
            String[] params = packagePath.split("/");
            try {
                AppLogger.debug("Qm,直接通过包名拉起来");
                if (params != null && params[0] != null) {
                    AppLogger.debug("Qm,packageName:" + params[0]);
                    // Asks the package manager for the package's default launcher intent; null
                    // means no launchable activity was found.
                    Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(params[0]);
                    if (intent != null) {
                        // NEW_TASK is required because the activity is started from the
                        // application context, not from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(intent);
                        return true;
                    } else {
                        ToastUtil.showLong("未安装此应用!");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            try{
                // Reached when the launch intent was null or threw; only a two-part path is tried
                // as an explicit package/class component.
                if (params != null && params.length == 2) {
                    Intent intent = new Intent();
                    AppLogger.debug("Qm,111packageName:" + params[0]);
                    AppLogger.debug("Qm,222packageName:" + params[1]);
                    AppLogger.debug("Qm,路径名不包含包名");
                    intent.setComponent(new ComponentName(params[0], params[1]));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                    ret = true;
                }
            }catch(Exception e){
            // An exception when starting the explicit component shows the not-installed toast and
            // leaves the result false.
            ToastUtil.showLong("未安装此应用!");
                e.printStackTrace();

        }
        }
        return ret;
    }


    /**
     * 是否安装了指定包名的应用（可带 /类名）
     */
    public static boolean isAppInstalled(String packageName) {
        // Empty or null input counts as not installed.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Any text after "/" is dropped, so "pkg/Cls" checks "pkg"; getPackageInfo throws for
            // an unknown package, and that becomes false.
            appContext.getPackageManager().getPackageInfo(packageName.split("/")[0], 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Removes the same six device-scoped topics that subscribeCloudTopics adds; an MqttException
     * stops at the failing topic and is only printed.
     */
    public static void unsubscribeCloudTopics() {
        try{
            MqttConnection.getInstance().unsubscribe("@@cloudlistplay/" + DeviceInfo.getUisid());
            MqttConnection.getInstance().unsubscribe("@@cloudlistinvite/" + DeviceInfo.getUisid());
            MqttConnection.getInstance().unsubscribe("@@cloudlistadd/" +  DeviceInfo.getUisid());
            MqttConnection.getInstance().unsubscribe("@@cloudlistnotify/" + DeviceInfo.getUisid());
            MqttConnection.getInstance().unsubscribe("@@cloudlistdelete/" + DeviceInfo.getUisid());
            MqttConnection.getInstance().unsubscribe("@@cloudlistdeleteall/" + DeviceInfo.getUisid());


        }catch(MqttException mqttException){
            mqttException.printStackTrace();
        }

        }

    /**
     * Each topic name is a cloud-list prefix followed by the device's uisid, so each device
     * receives only its own messages.
     */
    public static void subscribeCloudTopics() {
        MqttConnection.getInstance().subscribe("@@cloudlistplay/" + DeviceInfo.getUisid());
        MqttConnection.getInstance().subscribe("@@cloudlistinvite/" + DeviceInfo.getUisid());
        MqttConnection.getInstance().subscribe("@@cloudlistadd/" +  DeviceInfo.getUisid());
        MqttConnection.getInstance().subscribe("@@cloudlistnotify/" + DeviceInfo.getUisid());
        MqttConnection.getInstance().subscribe("@@cloudlistdelete/" + DeviceInfo.getUisid());
        MqttConnection.getInstance().subscribe("@@cloudlistdeleteall/" + DeviceInfo.getUisid());
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes stored in them can load.
        MultiDex.install(this);
    }
    private void resetState() {
        callbackId = "";
        // Unlike the other values, the server URL is reset to a fixed default instead of an empty
        // string.
        serverUrl = "http://203.0.113.10";
        extraInfo = "";
        accessToken = "";
        startTime = 0;
        authIntervalSec = 0;
        pendingAction = "";
    }


    public static void startAuthTask() {
        AppLogger.logError("initAuthTask");
        // Cancelling the old timer and task first means a repeated call replaces the refresh
        // schedule instead of adding a second one.
        if (authTimer != null)
            authTimer.cancel();
        if (authTask != null)
            authTask.cancel();
        authTimer = new Timer();
        authTask = new TimerTask() {
            @Override
            public void run() {
                AuthUtils.refreshAccessToken();
            }
        };
        // Delay and period are both one second short of the interval: with authIntervalSec 3600,
        // the token refreshes after 3,599,000 ms and every 3,599,000 ms after that.
        authTimer.schedule(authTask, authIntervalSec * 1000 - 1000, authIntervalSec * 1000 - 1000);
    }

    public static void startUpdateLogTask() {
        AppLogger.logError("initUpdateLogTask");
        if (updateLogTimer != null)
            updateLogTimer.cancel();
        if (updateLogTask != null)
            updateLogTask.cancel();
        updateLogTimer = new Timer();
        updateLogTask = new TimerTask() {
            @Override
            public void run() {
                LogUploader.fetchLogSettings();
            }
        };
        // Fetches log settings at once, then every 300,000 ms (five minutes) on the timer's own
        // thread.
        updateLogTimer.schedule(updateLogTask, 0, 5 * 60 * 1000);
    }

    public static void startUploadLogTask(){
        AppLogger.logError("uploadLogByTime");
        // The saved value is read as seconds and replaces the field's default.
        uploadLogInterval = ConfigPrefs.getInstance().getInt("upload_log_time");
        if (uploadLogTimer != null)
            uploadLogTimer.cancel();
        if (uploadLogTask != null)
            uploadLogTask.cancel();
        uploadLogTimer = new Timer();
        uploadLogTask = new TimerTask() {
            @Override
            public void run() {
                LogUploader.loadLocalData();
            }
        };
        // Saved values of 30 or less give 90,000 ms for both delay and period; a saved 120 gives
        // 120,000 ms for both.
        uploadLogTimer.schedule(uploadLogTask, uploadLogInterval <= 30 ? 90 * 1000 : uploadLogInterval * 1000, uploadLogInterval > 30 ? uploadLogInterval * 1000 : 90 * 1000);
    }

}
