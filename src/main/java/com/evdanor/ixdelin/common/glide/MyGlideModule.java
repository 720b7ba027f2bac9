/*
 * Sets Glide's in-memory resource cache to half the size Glide's own calculator suggests for the
 * device, and logs the default memory cache and bitmap pool sizes. Nothing is added in
 * registerComponents.
 */
package com.evdanor.ixdelin.common.glide;

import android.content.Context;

import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.ixdelin.util.AppLogger;

public class MyGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // Integer division rounds down: a default of 24,000,001 bytes gives a cache of 12,000,000
        // bytes.
        int customMemoryCacheSize =  defaultMemoryCacheSize / 2;

        // Only the memory cache is replaced here. The bitmap pool keeps Glide's default size, and
        // its computed value is only logged.
        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        AppLogger.debug("===== jdoe ==== " +defaultMemoryCacheSize+" , "+defaultBitmapPoolSize);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
