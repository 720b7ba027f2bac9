/*
 * Runs the EPG login as a chain of network steps, kept in the static fields of App. The steps are:
 * resolve the EPG address from the configured dispatch URL, get an access token, then get the
 * EncryToken. In MODE_DEFAULT each step only sends a message to the given Handler, and whoever
 * owns the Handler starts the next step. In MODE_RETRY the steps call each other directly and end
 * with MSG_AUTH_DONE or MSG_AUTH_FAILED. refreshAccessToken and isTokenValid work on the saved
 * token separately from this chain.
 */
package com.ixdelin.util;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.AuthTokenBean;
import com.evdanor.ixdelin.entity.DispatchUrlBean;
import com.evdanor.ixdelin.entity.EncryTokenBean;
import com.evdanor.ixdelin.entity.RefreshTokenBean;
import com.evdanor.ixdelin.repository.api.DataRepository;

import java.net.URL;

/**
 * EPG认证：调度地址（挑战）、接入token、加密token（挑战字）以及token刷新。
 * 令牌保存在 App：accessToken，extraInfo(refresh token)，callbackId(EncryToken)，
 * startTime(获取时间)，authIntervalSec(有效期，秒)，serverUrl(EPG地址)。
 */
public class AuthUtils {
    /** 开机认证：结果通过 StartActivity 的消息推进 */
    public static final int MODE_DEFAULT = 0;
    /** 播放鉴权失败后重新认证：成功发 30，失败发 98 */
    public static final int MODE_RETRY = 1;

    /** 调度地址的设置项（无固定默认值） */
    public static final String KEY_DISPATCH_URL = "epgDispatchUrl";
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * Message codes sent to the Handler. The challenge and access-token codes are also the ones
     * sent again after a delay when a MODE_DEFAULT step fails.
     */
    private static final int MSG_CHALLENGE = 99;
    private static final int MSG_ACCESS_TOKEN_DONE = 100;
    private static final int MSG_CHALLENGE_DONE = 101;
    private static final int MSG_AUTH_DONE = 30;
    private static final int MSG_AUTH_FAILED = 98;

    /**
     * 取URL的 scheme://host[:port] 部分
     */
    public static String extractBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            URL u = new URL(url);
            return u.getProtocol() + "://" + u.getHost() + (u.getPort() != -1 ? ":" + u.getPort() : "");
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * 认证挑战：向调度地址请求 EPG 地址
     */
    public static void authenticate(final Handler handler, final int mode) {
        String dispatchUrl = ConfigPrefs.getInstance().getString(KEY_DISPATCH_URL);
        // With no dispatch URL configured, the request is never made. Failure is reported at once
        // and, in MODE_DEFAULT, MSG_CHALLENGE is sent again after 3 s.
        if (TextUtils.isEmpty(dispatchUrl)) {
            AppLogger.logError("auth,未设置EPG调度地址");
            onStepFailed(handler, mode, MSG_CHALLENGE);
            return;
        }
        DataRepository.getInstance().getApi()
                .getDispatchUrl(dispatchUrl, "Login", DeviceInfo.getBroadbandAccount(), 1, CLIENT_ID)
                .compose(SchedulerTransformers.<DispatchUrlBean>beanTransformer())
                .subscribe(new CallbackSubscriber<DispatchUrlBean>(new ResultListener<DispatchUrlBean>() {
                    @Override
                    public void onSuccess(DispatchUrlBean bean) {
                        if (bean == null || TextUtils.isEmpty(bean.epgurl)) {
                            onStepFailed(handler, mode, MSG_CHALLENGE);
                            return;
                        }
                        // Only the scheme, host and port of the returned EPG address are kept. The
                        // later steps add their own paths to App.serverUrl.
                        App.serverUrl = extractBaseUrl(bean.epgurl);
                        // In MODE_RETRY, the token request follows at once. In MODE_DEFAULT, the
                        // handler only learns that the challenge is done.
                        if (mode == MODE_RETRY) {
                            fetchAccessToken(handler, mode);
                        } else if (handler != null) {
                            handler.sendEmptyMessage(MSG_CHALLENGE_DONE);
                        }
                    }

                    @Override
                    public void onFailed(Integer errorNo, String strMsg) {
                        AppLogger.logError("auth,获取EPG调度地址失败:" + strMsg);
                        onStepFailed(handler, mode, MSG_CHALLENGE);
                    }

                    @Override
                    public void onDone() {
                    }
                }));
    }

    public static void fetchAccessToken(Handler handler) {
        fetchAccessToken(handler, MODE_DEFAULT);
    }

    private static void fetchAccessToken(final Handler handler, final int mode) {
        // The authinfo fields are joined by "$": current millis, callbackId, broadband account,
        // device id, IP, device id again, then an empty field and a fixed suffix. On the first
        // login callbackId is still null, so its field is empty, as in "<millis>$$<account>$...".
        String authinfo = System.currentTimeMillis() + "$" + (App.callbackId == null ? "" : App.callbackId) + "$"
                + DeviceInfo.getBroadbandAccount() + "$" + DeviceInfo.getDeviceId() + "$"
                + DeviceInfo.getIpAddress() + "$" + DeviceInfo.getDeviceId() + "$$CTC";
        DataRepository.getInstance().getApi()
                .getAuthToken(App.serverUrl + "/EPG/oauth/v2/token", "EncryToken", CLIENT_ID,
                        DeviceInfo.getBroadbandAccount(), Build.MODEL, String.valueOf(3502), authinfo)
                .compose(SchedulerTransformers.<AuthTokenBean>beanTransformer())
                .subscribe(new CallbackSubscriber<AuthTokenBean>(new ResultListener<AuthTokenBean>() {
                    @Override
                    public void onSuccess(AuthTokenBean bean) {
                        if (bean == null || TextUtils.isEmpty(bean.access_token)) {
                            AppLogger.logError("auth,获取接入token失败:" + (bean == null ? "" : bean.error_description));
                            // A reply with no access_token counts as failure. In MODE_DEFAULT the
                            // retry message is MSG_CHALLENGE, so the handler is sent back to the
                            // first step and not just to this one.
                            onStepFailed(handler, mode, MSG_CHALLENGE);
                            return;
                        }
                        // The tokens are saved before the next step, because fetchEncryToken and
                        // refreshAccessToken read App state and not this bean.
                        saveToken(bean.access_token, bean.refresh_token, bean.expires_in);
                        if (mode == MODE_RETRY) {
                            fetchEncryToken(handler, mode);
                        } else if (handler != null) {
                            handler.sendEmptyMessage(MSG_ACCESS_TOKEN_DONE);
                        }
                    }

                    @Override
                    public void onFailed(Integer errorNo, String strMsg) {
                        AppLogger.logError("auth,获取接入token失败:" + strMsg);
                        onStepFailed(handler, mode, MSG_CHALLENGE);
                    }

                    @Override
                    public void onDone() {
                    }
                }));
    }

    /**
     * 获取认证挑战字（EncryToken）
     */
    public static void fetchEncryToken(final Handler handler, final int mode) {
        DataRepository.getInstance().getApi()
                .getEncryToken(App.serverUrl + "/EPG/oauth/v2/authorize", "EncryToken", CLIENT_ID,
                        DeviceInfo.getBroadbandAccount())
                .compose(SchedulerTransformers.<EncryTokenBean>beanTransformer())
                .subscribe(new CallbackSubscriber<EncryTokenBean>(new ResultListener<EncryTokenBean>() {
                    @Override
                    public void onSuccess(EncryTokenBean bean) {
                        if (bean == null || TextUtils.isEmpty(bean.encryToken)) {
                            // When this step fails in MODE_DEFAULT, the handler gets
                            // MSG_ACCESS_TOKEN_DONE again after 3 s. That is the message that came
                            // before this step, so only the EncryToken request is retried.
                            onStepFailed(handler, mode, MSG_ACCESS_TOKEN_DONE);
                            return;
                        }
                        // The EncryToken is stored as App.callbackId, and the next
                        // fetchAccessToken puts it in the second field of authinfo.
                        App.callbackId = bean.encryToken;
                        if (handler != null) {
                            // MSG_AUTH_DONE is sent in both modes, so this is how a MODE_RETRY
                            // chain reports success.
                            handler.sendEmptyMessage(MSG_AUTH_DONE);
                        }
                    }

                    @Override
                    public void onFailed(Integer errorNo, String strMsg) {
                        AppLogger.logError("auth,获取认证挑战字失败:" + strMsg);
                        onStepFailed(handler, mode, MSG_ACCESS_TOKEN_DONE);
                    }

                    @Override
                    public void onDone() {
                    }
                }));
    }

    /**
     * 接入token是否仍在有效期内
     */
    public static boolean isTokenValid() {
        if (TextUtils.isEmpty(App.accessToken)) {
            return false;
        }
        // The token is valid for authIntervalSec seconds after it was saved. With expires_in 7200,
        // it stops being valid 7,200,000 ms after startTime.
        return System.currentTimeMillis() - App.startTime < App.authIntervalSec * 1000;
    }

    /**
     * 用 refresh token 刷新接入token（App.startAuthTask 定时调用）
     */
    public static void refreshAccessToken() {
        // With no refresh token saved, nothing is sent. A failed refresh is only logged and leaves
        // the current token as it was.
        if (TextUtils.isEmpty(App.extraInfo)) {
            return;
        }
        DataRepository.getInstance().getApi()
                .getRefreshToken(App.serverUrl + "/EPG/oauth/v2/token", "refresh_token", App.extraInfo, CLIENT_ID, CLIENT_SECRET)
                .compose(SchedulerTransformers.<RefreshTokenBean>beanTransformer())
                .subscribe(new CallbackSubscriber<RefreshTokenBean>(new ResultListener<RefreshTokenBean>() {
                    @Override
                    public void onSuccess(RefreshTokenBean bean) {
                        if (bean != null && !TextUtils.isEmpty(bean.access_token)) {
                            saveToken(bean.access_token, bean.refresh_token, bean.expires_in);
                        }
                    }

                    @Override
                    public void onFailed(Integer errorNo, String strMsg) {
                        AppLogger.logError("auth,刷新token失败:" + strMsg);
                    }

                    @Override
                    public void onDone() {
                    }
                }));
    }

    private static void saveToken(String accessToken, String refreshToken, long expiresIn) {
        App.accessToken = accessToken;
        // A reply without a refresh token keeps the one already saved, so later refreshes still
        // have a token to send.
        if (!TextUtils.isEmpty(refreshToken)) {
            App.extraInfo = refreshToken;
        }
        // startTime and authIntervalSec together set the validity window that isTokenValid checks.
        App.startTime = System.currentTimeMillis();
        App.authIntervalSec = expiresIn;
    }

    private static void onStepFailed(Handler handler, int mode, int retryMessage) {
        if (handler == null) {
            return;
        }
        // MODE_RETRY reports failure at once, with no retry. MODE_DEFAULT sends the given message
        // again after 3000 ms, so the handler's step is retried until it succeeds.
        if (mode == MODE_RETRY) {
            handler.sendEmptyMessage(MSG_AUTH_FAILED);
        } else {
            handler.sendEmptyMessageDelayed(retryMessage, 3000);
        }
    }
}
