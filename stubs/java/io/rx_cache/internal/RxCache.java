// Stands in for RxCache 1.x (com.github.VictorAlbertos:RxCache, io.rx_cache.internal.RxCache),
// which no registry here serves. Only what DataRepository uses: Builder.persistence(File, GsonSpeaker)
// and using(Class). Each provider method takes the source Observable as its first argument; its items
// pass through and the last one is kept as JSON in the cache directory, which is served when the source fails.
package io.rx_cache.internal;

import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public final class RxCache {

    private final File cacheDirectory;
    private final GsonSpeaker jolyglot;

    private RxCache(File cacheDirectory, GsonSpeaker jolyglot) {
        this.cacheDirectory = cacheDirectory;
        this.jolyglot = jolyglot;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        // Only the first argument is used: each provider method has a single file
                        // named after it, so DynamicKey or EvictProvider arguments neither split
                        // nor evict the cache, unlike RxCache.
                        final File file = new File(cacheDirectory, method.getName());
                        final Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                        Observable<Object> source = (Observable<Object>) args[0];
                        // The source is always subscribed, and the file is read only when it
                        // fails; RxCache serves an unexpired cached record without calling the
                        // source.
                        return source
                                .doOnNext(new Action1<Object>() {
                                    @Override
                                    public void call(Object data) {
                                        save(file, data);
                                    }
                                })
                                .onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                                    @Override
                                    public Observable<Object> call(Throwable error) {
                                        if (!file.exists()) {
                                            return Observable.error(error);
                                        }
                                        try {
                                            return Observable.just(jolyglot.fromJson(file, type));
                                        } catch (IOException e) {
                                            return Observable.error(error);
                                        }
                                    }
                                });
                    }
                });
    }

    private void save(File file, Object data) {
        try {
            Writer writer = new FileWriter(file);
            try {
                writer.write(jolyglot.toJson(data));
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final class Builder {

        public RxCache persistence(File cacheDirectory, GsonSpeaker jolyglot) {
            return new RxCache(cacheDirectory, jolyglot);
        }
    }
}
