/*
 * Installs a process-wide handler for uncaught exceptions that logs app, build and device details
 * plus the stack trace, then ends the process. init stores the Context and the previous default
 * handler before registering the singleton. On a crash, uncaughtException calls handleException,
 * which fills the shared deviceInfo map on the crashing thread and then starts a looper thread
 * that formats and logs that map with the trace. Meanwhile the crashing thread sleeps three
 * seconds and kills its own process, so logging only gets that window.
 */
package com.ixdelin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * CrashHandler实例
     */
    private static CrashHandler instance = new CrashHandler();
    /**
     * 程序的Context对象
     */
    private Context context;
    /**
     * 用来存储设备信息和异常信息
     */
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    /**
     * 用于格式化日期
     */
    @SuppressLint("SimpleDateFormat")
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss  ");

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化,注册Context对象, 获取系统默认的UncaughtException处理器, 设置该CrashHandler为程序的默认处理器
     */
    public void init(Context ctx) {
        // init must run before any crash, because handleException passes this context to
        // collectDeviceInfo, which calls getPackageManager on it.
        context = ctx;
        // The previous default is captured before it is replaced, so a null throwable can still be
        // handed on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so the saved handler is reached
        // only then. Any non-null exception, or a null one with no saved handler, takes the
        // sleep-and-kill branch.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The pause gives the logging thread started in handleException about three
                // seconds to write before the process is killed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                AppLogger.logError("" + e.getMessage());
            }
            // 退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集错误信息.
     *
     * @param ex 未捕获的异常
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(final Throwable ex) {
        final Throwable throwable = ex;
        if (ex == null) {
            return false;
        }
        // 收集设备参数信息
        collectDeviceInfo(context);
        // deviceInfo is fully filled before start(), so this thread sees the completed entries. It
        // builds "key=value" lines, then appends a timestamp and the trace.
        new Thread() {
            @Override
            public void run() {
                // prepare gives this thread a message queue, and the Looper.loop call at the end
                // then blocks it until the process is killed.
                Looper.prepare();
                throwable.printStackTrace();
                String message = ex.toString();
                AppLogger.logError("崩溃异常：" + message);
                StringBuffer infoBuffer = new StringBuffer();
                Iterator iterator = deviceInfo.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    infoBuffer.append(key + "=" + value + "\n");
                }
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                throwable.printStackTrace(printWriter);
                // Walks the cause chain, printing each cause's trace after the top-level one. The
                // loop stops at the first null cause.
                for (Throwable temp = throwable.getCause(); temp != null; temp = temp.getCause()) {
                    temp.printStackTrace(printWriter);
                }
                printWriter.close();
                String stackTrace = writer.toString();
                // The date pattern ends in two spaces, so each report reads "yyyy-MM-dd HH:mm:ss"
                // plus two spaces, followed directly by the trace text.
                infoBuffer.append(dateFormat.format(new Date()) + stackTrace);
                String logError = "崩溃异常：" + infoBuffer;
                AppLogger.logError(logError);
                AppLogger.logError("很抱歉,程序出现异常,即将重启.");
                Looper.loop();
            }
        }.start();

        return true;
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // If the package name is not found, the catch logs it and skips the version and device
            // entries, but the Build fields below are still collected.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                String versionName = packageInfo.versionName == null ? "null" : packageInfo.versionName;
                String versionCode = packageInfo.versionCode + "";
                if (!TextUtils.isEmpty("3502")) {
                    versionCode = String.valueOf(3502);
                }
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
                deviceInfo.put("MAC", DeviceInfo.getDeviceId());
                deviceInfo.put("Ip", DeviceInfo.getIpAddress());
                deviceInfo.put("districtNumber", DeviceInfo.getDistrictNumber());
                deviceInfo.put("groupId", DeviceInfo.getGroupId());
                deviceInfo.put("BRAND", Build.BRAND);
                deviceInfo.put("model", Build.MODEL);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logError("an error occured when collect package info" + e.getMessage());
        }

        // Every field declared on Build is read with get(null), which only succeeds for static
        // fields. A read that fails, or a null value, throws inside the try; the catch logs it and
        // moves on. Names matching earlier keys, such as BRAND, overwrite those entries.
        Field[] fields = Build.class.getDeclaredFields();

        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                AppLogger.logWarn(field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                AppLogger.logError("an error occured when collect crash info" + e.getMessage());
            }
        }
    }
}
