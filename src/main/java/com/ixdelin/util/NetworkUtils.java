/*
 * Network helpers: a connectivity check through the system ConnectivityManager, a mapper that
 * turns a failure into a message shown to the user, and a blocking check that the server can be
 * reached.
 */
package com.ixdelin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.common.exception.ApiException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 网络相关的工具类
 */
public class NetworkUtils {
    /**
     * 判断手机是否有可用的网络连接
     */
    public static boolean isNetworkConnected() {
        // Returns true only when an active network exists, reports itself connected and is in the
        // CONNECTED state. A missing service or no active network gives false.
        final ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据不同的异常类型显示不同的提示信息
     */
    public static String getErrorMessage(Throwable e) {
        // Checks run in order and later ones win: the default text, then the offline text, then an
        // HTTP 403 resets to the default, and an ApiException's own message overrides all of
        // these. So a 403 while offline still shows the default text.
        String msg = DisplayUtil.getString2(R.string.load_error);
        if (!isNetworkConnected()) {
            msg = DisplayUtil.getString2(R.string.retry_after);
        }
        if (e instanceof HttpException){
            HttpException response = (HttpException) e;
            int code = response.code();
            if (code == 403) {
                msg = DisplayUtil.getString2(R.string.load_error);
            }
        }
        if (e instanceof ApiException) {
            msg = e.getMessage();
        }
        return msg;
    }

    /**
     * 检查服务器是否可达。
     */
    public static final boolean isServerReachable(){
        // Opens a stream to the server, so it does blocking network I/O on the calling thread. Any
        // malformed URL or I/O failure is printed and gives false.
        try{
            AppLogger.debug("isOnline start");
            URL urlServer = new URL("http://203.0.113.10");
            urlServer.openStream();
            AppLogger.debug("isOnline end");
            return true;
        }catch (MalformedURLException e){
            e.printStackTrace();
        }catch (IOException e2){
           e2.printStackTrace();
        }
        return false;
    }
}
