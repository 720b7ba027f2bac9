/*
 * Holds the app's single OkHttpClient, built lazily on first use. It gets an on-disk cache under
 * the app's cache directory, fixed timeouts and the interceptor chain. Application interceptors
 * run in the order added (BaseUrl, then CacheControl, then CommonParams), and LoggingInterceptor
 * runs as a network interceptor, closest to the actual connection.
 */
package com.evdanor.ixdelin.repository.interceptor;

import com.evdanor.ixdelin.App;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class HttpClientProvider {

    /**
     * volatile, so the unlocked null check sees a fully built client published by another thread.
     */
    private static volatile OkHttpClient client = null;

    /**
     * 进行基本的OKHttp的参数设置
     */
    public static OkHttpClient getClient() {
        if (null == client) {
            synchronized (HttpClientProvider.class) {
                // App.getAppContext() must already be available when the first client is
                // requested.
                File httpCacheDirectory = new File(App.getAppContext().getCacheDir(), "HttpCache");
                int cacheSize = 100 * 1024 * 1024;    // 100 MiB
                Cache cache = new Cache(httpCacheDirectory, cacheSize);
                // Only the first thread to enter builds the client. The pool keeps at most one
                // idle connection for one second, and failed connections are retried.
                if (null == client)
                    client = new OkHttpClient.Builder()
                            .cache(cache)
                            .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS))
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS))
                            .readTimeout(12, TimeUnit.SECONDS)
                            .writeTimeout(12, TimeUnit.SECONDS)
                            .addInterceptor(new BaseUrlInterceptor())
                            .addInterceptor(new CacheControlInterceptor())
                            .addInterceptor(new CommonParamsInterceptor())
                            .addNetworkInterceptor(new LoggingInterceptor())
                            .retryOnConnectionFailure(true)
                            .build();
            }
        }
        return client;
    }

}
