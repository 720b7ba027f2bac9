/*
 * Adds shared device and session parameters to requests bound for two specific ports: as query
 * parameters on GET and as extra fields on form-encoded POST. It runs after BaseUrlInterceptor in
 * the client, so the port it checks is the one left after any url_name redirect. Other methods,
 * other ports and POST bodies that are not forms go on unchanged.
 */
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
        // port() returns the scheme's default port when the URL names none, so such a URL never
        // matches the two ports tested below.
        int requestPort = originRequest.url().port();
        Request newRequest = originRequest;

        // 仅对 8092、8093 端口的请求追加公共参数
        if (requestPort == 8092 || requestPort == 8093) {
            String method = originRequest.method();
            // DeviceID, groupId, uisId and Stamp are always added; Token and UserID only when
            // non-empty. addQueryParameter appends, so a name already in the URL ends up present
            // twice.
            if ("GET".equals(method)) {
                String apkCode = String.valueOf(3502);
                // Stamp is the current time in milliseconds, so it differs from one request to the
                // next.
                HttpUrl.Builder commonParamsUrlBuilder = originRequest.url()
                        .newBuilder()
                        .addQueryParameter("DeviceID", DeviceInfo.getDeviceId())
                        .addQueryParameter("groupId", DeviceInfo.getGroupId())
                        .addQueryParameter("uisId", DeviceInfo.getUisid())
                        .addQueryParameter("Stamp", String.valueOf(System.currentTimeMillis()));

                String token = DeviceInfo.getToken();
                if (!TextUtils.isEmpty(token)) {
                    commonParamsUrlBuilder.addQueryParameter("Token", token);
                }

                if (!TextUtils.isEmpty(apkCode)) {
                    commonParamsUrlBuilder.addQueryParameter("apkCode", apkCode);
                }

                String userId = DeviceInfo.getBroadbandAccount();

                if (!TextUtils.isEmpty(userId)) {
                    commonParamsUrlBuilder.addQueryParameter("UserID", userId);
                }

                HttpUrl modifiedUrl = commonParamsUrlBuilder.build();
                newRequest = originRequest.newBuilder()
                        .url(modifiedUrl)
                        .build();
            } else if ("POST".equals(method)) {
                RequestBody oldBody = originRequest.body();

                // Only FormBody is rebuilt. A JSON or multipart body keeps its original content
                // and gets no common fields.
                if (oldBody instanceof FormBody) {
                    FormBody oldFormBody = (FormBody) oldBody;
                    FormBody.Builder formBodyBuilder = new FormBody.Builder();

                    // The existing fields are copied in their encoded form, which keeps their
                    // escaping as it was; the common fields are appended after them.
                    for (int i = 0; i < oldFormBody.size(); i++)
                        formBodyBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));

                    String apkCode = String.valueOf(3502);

                    formBodyBuilder.addEncoded("DeviceID", DeviceInfo.getDeviceId())
                            .addEncoded("groupId", DeviceInfo.getGroupId())
                            .addEncoded("uisId", DeviceInfo.getUisid())
                            .addEncoded("Stamp", String.valueOf(System.currentTimeMillis()));

                    String token = DeviceInfo.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        formBodyBuilder.addEncoded("Token", token);
                    }

                    if (!TextUtils.isEmpty(apkCode)) {
                        formBodyBuilder.addEncoded("apkCode", apkCode);
                    }

                    String userId = DeviceInfo.getBroadbandAccount();
                    if (!TextUtils.isEmpty(userId)) {
                        formBodyBuilder.addEncoded("UserID", userId);
                    }

                    FormBody newFormBody = formBodyBuilder.build();

                    // post() swaps in the new body and keeps the method as POST; the URL and
                    // headers carry over from the original request.
                    newRequest = originRequest.newBuilder()
                            .post(newFormBody)
                            .build();
                }
            }
        }

        // newRequest is still the original request whenever no branch above rebuilt it.
        return chain.proceed(newRequest);
    }
}
