/*
 * Makes requests fall back to OkHttp's cache when the device is offline, and rewrites the cache
 * headers of every response. The network state is read once per call and used both before and
 * after the request proceeds.
 */
package com.evdanor.ixdelin.repository.interceptor;

import com.ixdelin.util.AppLogger;
import com.ixdelin.util.NetworkUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class CacheControlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        AppLogger.debug("tester,进入到了intercept");
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected();

        Request originalRequest = chain.request();
        AppLogger.logInfo(String.format("CacheControlInterceptor Sending request %s on %s%n%s",
                originalRequest.url(), chain.connection(), originalRequest.headers()));

        // FORCE_CACHE lets OkHttp answer only from its cache. With no stored response, the call
        // gets a 504 response instead of reaching the network.
        if (!isNetworkConnected) {
            //没网的时候不用网络
            originalRequest = originalRequest.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            AppLogger.debug("No Network");
        }

        Response originalResponse = chain.proceed(originalRequest);
        AppLogger.debug("tester,进入到了intercept1");
        if (isNetworkConnected) {

            String cacheControl = originalRequest.cacheControl().toString();

            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", cacheControl)
                    .build();
        } else {
            // Offline, responses are marked as usable only from cache. max-stale=172800 seconds
            // lets an entry be used up to 48 hours after it stops being fresh.
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, only-if-cached, " +
                            "max-stale=172800")
                    .build();
        }

    }
}
