package com.evdanor.ixdelin.repository.interceptor;

import android.text.TextUtils;

import com.ixdelin.util.DeviceInfo;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originRequest = chain.request();
        int requestPort = originRequest.url().g();
        Request newRequest = originRequest;

        // 仅对 8092、8093 端口的请求追加公共参数
        if (requestPort == 8092 || requestPort == 8093) {
            String method = originRequest.method();
            if ("GET".equals(method)) {
                String apkCode = String.valueOf(3502);
                HttpUrl.Builder commonParamsUrlBuilder = originRequest.url()
                        .newBuilder()
                        .a("DeviceID", DeviceInfo.getDeviceId())
                        .a("groupId", DeviceInfo.getGroupId())
                        .a("uisId", DeviceInfo.getUisid())
                        .a("Stamp", String.valueOf(System.currentTimeMillis()));

                String token = DeviceInfo.getToken();
                if (!TextUtils.isEmpty(token)) {
                    commonParamsUrlBuilder.a("Token", token);
                }

                if (!TextUtils.isEmpty(apkCode)) {
                    commonParamsUrlBuilder.a("apkCode", apkCode);
                }

                String userId = DeviceInfo.getBroadbandAccount();

                if (!TextUtils.isEmpty(userId)) {
                    commonParamsUrlBuilder.a("UserID", userId);
                }

                HttpUrl modifiedUrl = commonParamsUrlBuilder.build();
                newRequest = originRequest.newBuilder()
                        .url(modifiedUrl)
                        .build();
            } else if ("POST".equals(method)) {
                RequestBody oldBody = originRequest.body();

                if (oldBody instanceof FormBody) {
                    FormBody oldFormBody = (FormBody) oldBody;
                    FormBody.Builder formBodyBuilder = new FormBody.Builder();

                    for (int i = 0; i < oldFormBody.size(); i++)
                        formBodyBuilder.b(oldFormBody.a(i), oldFormBody.c(i));

                    String apkCode = String.valueOf(3502);

                    formBodyBuilder.b("DeviceID", DeviceInfo.getDeviceId())
                            .b("groupId", DeviceInfo.getGroupId())
                            .b("uisId", DeviceInfo.getUisid())
                            .b("Stamp", String.valueOf(System.currentTimeMillis()));

                    String token = DeviceInfo.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        formBodyBuilder.b("Token", token);
                    }

                    if (!TextUtils.isEmpty(apkCode)) {
                        formBodyBuilder.b("apkCode", apkCode);
                    }

                    String userId = DeviceInfo.getBroadbandAccount();
                    if (!TextUtils.isEmpty(userId)) {
                        formBodyBuilder.b("UserID", userId);
                    }

                    FormBody newFormBody = formBodyBuilder.build();

                    newRequest = originRequest.newBuilder()
                            .a(newFormBody)
                            .build();
                }
            }
        }

        return chain.proceed(newRequest);
    }
}
