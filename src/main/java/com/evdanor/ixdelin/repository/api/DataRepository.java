/*
 * Builds once per process the Retrofit implementation of ApiService and a Gson-backed RxCache
 * stored in the app's cache directory, then wraps both in a ContentRepository. getInstance()
 * always returns that same object, which exposes the raw endpoints and the repository built on
 * them.
 */
package com.evdanor.ixdelin.repository.api;

import io.rx_cache.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.repository.gson.GsonConverterFactory;
import com.evdanor.ixdelin.repository.gson.GsonProvider;
import com.evdanor.ixdelin.repository.interceptor.HttpClientProvider;

import java.io.File;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class DataRepository {
    private final ApiService api;
    private final RxCache cache;
    private final ContentRepository repository;

    /**
     * Volatile so a thread reading it outside the lock sees a fully constructed repository.
     */
    private static volatile DataRepository instance = null;


    private DataRepository() {
        String baseUrl = "http://203.0.113.11:8092/";
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClientProvider.getClient())
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);

        // Creates the RxCache folder when absent; RxCache persists its entries there.
        File cacheDir = new File(App.getAppContext().getCacheDir(), "RxCache");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        cache = new RxCache.Builder().persistence(cacheDir, new GsonSpeaker(GsonProvider.getGson()));
        CacheProviders cacheProviders = cache.using(CacheProviders.class);
        repository = new ContentRepository(api, cacheProviders);
    }

    /**
     * Double-checked locking: the outer check skips the lock once built, and the inner one stops
     * two threads that both saw null from each running the constructor.
     */
    public static DataRepository getInstance() {
        if (instance == null) {
            synchronized (DataRepository.class) {
                if (instance == null) {
                    instance = new DataRepository();
                }
            }
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }

    public ContentRepository getRepository() {
        return repository;
    }
}
