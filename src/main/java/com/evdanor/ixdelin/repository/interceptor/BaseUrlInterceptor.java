/*
 * Redirects a request to another server when it carries a url_name header. The header is stripped,
 * a base URL is chosen from the header's first value, and only that URL's scheme, host and port
 * replace the request's own. Requests without the header go on unchanged.
 */
package com.evdanor.ixdelin.repository.interceptor;

import com.ixdelin.util.AppLogger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

public class BaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Request.Builder newRequestBuilder = originRequest.newBuilder();
        // 根据 url_name 请求头切换请求地址的 scheme、host 和端口
        List<String> kUrlName= originRequest.headers("url_name");
        // Only the first url_name value selects the target, but removeHeader drops every copy, so
        // none of them reaches the server.
        if (kUrlName != null && kUrlName.size() > 0) {
            newRequestBuilder.removeHeader("url_name");
            String urlName = kUrlName.get(0);
            HttpUrl newBaseUrl;
            // Any name other than the three listed falls through to the final branch.
            if ("user".equals(urlName)) {
                newBaseUrl = HttpUrl.parse("http://203.0.113.10:8092/");
            } else if ("dms".equals(urlName)) {
                newBaseUrl = HttpUrl.parse("http://203.0.113.10:8092/");
            } else if ("aaa".equals(urlName)) {
                newBaseUrl = HttpUrl.parse("http://203.0.113.10:8092/");
            } else {
                newBaseUrl = HttpUrl.parse("http://203.0.113.10:8092/");
            }

            AppLogger.debug("newBaseUrl:" + newBaseUrl);

            // Path, query and fragment come from the original URL. For example, a request for
            // /api/list?x=1 keeps that path and query on the new host and port.
            HttpUrl newFullUrl = originRequest.url()
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();

            return chain.proceed(newRequestBuilder.url(newFullUrl).build());
        } else {
            return chain.proceed(originRequest);
        }
    }
}
