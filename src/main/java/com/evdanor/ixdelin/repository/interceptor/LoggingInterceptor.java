/*
 * Network interceptor that logs each request and response and rewrites bodies from the dispatch
 * server. Reading the body for logging consumes its stream, so it always returns a copy of the
 * response with a new body built from that text. When the request went to the fixed dispatch base
 * or the current App.serverUrl, an epgurl in the reply updates App.serverUrl and the body is
 * wrapped in a status envelope.
 */
package com.evdanor.ixdelin.repository.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.entity.DispatchUrlBean;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.AuthUtils;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Locale;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        AppLogger.debug("tester,进入到了数据拦截");
        Request request = chain.request();

        long t1 = System.nanoTime();
        AppLogger.logInfo(String.format("Sending request URL %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));

        // Form fields are logged in decoded form; other body types are not logged.
        if (request.body() instanceof FormBody) {
            FormBody requestBody = (FormBody) request.body();
            for (int i = 0; i < requestBody.size(); i++) {
                AppLogger.logInfo(String.format("Request Body: %s=%s", requestBody.name(i), requestBody.value(i)));
            }
        }

        Response response = chain.proceed(request);

        // Elapsed time in milliseconds, e.g. t2 - t1 = 2,500,000 ns is logged as 2.5ms.
        long t2 = System.nanoTime();
        AppLogger.logInfo(String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));

        // Kept so that each rebuilt body carries the original content type.
        MediaType mediaType = response.body().contentType();
        String epgUrlNew = AuthUtils.extractBaseUrl(request.url().toString());
        AppLogger.debug("requestUrl:"+request.url().toString());
        AuthUtils.extractBaseUrl(response.request().url().toString());
        String content = "";
        try {
            // string() consumes and closes the original body, so it cannot be passed on. Both
            // return paths below therefore create a new body from content.
            content = response.body().string();
            String requestUrl = AuthUtils.extractBaseUrl("http://203.0.113.20:8082/");
            // epgUrlNew is the base of the request URL. It must begin with the fixed dispatch base
            // or equal the current App.serverUrl.
            if (epgUrlNew.startsWith(requestUrl) || epgUrlNew.equals(App.serverUrl)) {
                // The contains check is a quick filter before parsing. Only a non-empty epgurl
                // replaces App.serverUrl, and only its base part is kept.
                if (content.contains("epgurl")) {
                    Gson gson = new Gson();
                    DispatchUrlBean bean = gson.fromJson(content, DispatchUrlBean.class);
                    if (bean != null && !TextUtils.isEmpty(bean.epgurl)) {
                        App.serverUrl = AuthUtils.extractBaseUrl(bean.epgurl);
                    }
                }
                //重新构建响应
                AppLogger.logInfo(String.format("Response body: %s", content));
                // For example, content [1,2] becomes
                // {"retValues":[1,2],"comment":...,"statu":200}. Content-Length is reset because
                // the wrapped body is longer than the original.
                ResponseBody responseBody = ResponseBody.create(mediaType, wrapBody(content));
                return response.newBuilder()
                        .header("Content-Length", "" + responseBody.contentLength())
                        .body(responseBody)
                        .build();
            }
        } catch (IOException e) {
            // IOExceptions pass through unchanged. Any other failure, such as a Gson parse error,
            // is wrapped so OkHttp sees an IOException.
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        AppLogger.logInfo(String.format("Response body: %s", content));

        // Responses to other hosts get their text back unchanged in a fresh body.
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }

    /**
     * The raw body becomes the value of retValues, so the result is valid JSON only if content
     * itself is.
     */
    private String wrapBody(String content) {
        //重构返回body体
        return "{\"retValues\":".concat(content).concat(",\"comment\":\"成功\",\"statu\":200}");
    }
}
