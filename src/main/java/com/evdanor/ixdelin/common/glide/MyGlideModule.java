package com.evdanor.ixdelin.common.glide;

import android.content.Context;

import com.bumptech.glide.d.a_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.b.b.g;
import com.bumptech.glide.load.b.b.i;
import com.ixdelin.util.AppLogger;

public class MyGlideModule implements a_2 {
    @Override
    public void a(Context context, h_2 builder) {

        i calculator = new i(context);
        int defaultMemoryCacheSize = calculator.a();
        int defaultBitmapPoolSize = calculator.b();

        int customMemoryCacheSize =  defaultMemoryCacheSize / 2;

        builder.a(new g(customMemoryCacheSize));
        AppLogger.debug("===== jdoe ==== " +defaultMemoryCacheSize+" , "+defaultBitmapPoolSize);
    }

    @Override
    public void a(Context context, g_2 glide) {

    }
}
