/*
 * Glide transformation that redraws a loaded image with rounded corners. transform passes the
 * source to roundBitmap, which takes a same-sized ARGB_8888 bitmap from Glide's pool or allocates
 * one. It then paints the source through a clamped BitmapShader into an anti-aliased rounded
 * rectangle. getId gives Glide a cache key that varies with the radius.
 */
package com.evdanor.ixdelin.pay.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransform extends BitmapTransformation {

    private float radius = 0f;

    /**
     * Uses the system display density rather than the passed context, so 8 dp at density 2.0 gives
     * a 16 px radius.
     */
    public RoundedCornerTransform(Context context, int dp) {
        super(context);
        // corner radius in pixels, converted from dp
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result keeps the source's dimensions.
        return roundBitmap(pool, toTransform);
    }

    /**
     * A null source gives a null result; otherwise the output has the source's width and height.
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        // build new bitmap
        Bitmap roundedBitmap = null;
        if (source == null) {
            roundedBitmap = null;
        } else {
            // try to find an available bitmap, if not found, create a new one
            final Bitmap.Config config = Bitmap.Config.ARGB_8888;
            roundedBitmap = pool.get(source.getWidth(), source.getHeight(), config);

            if (roundedBitmap == null) {
                roundedBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
            }

            Canvas canvas = new Canvas(roundedBitmap);

            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        }

        return roundedBitmap;
    }

    @Override
    public String getId() {
        // The radius is rounded, so 16.0 px gives a key ending in 16, and radii that round to the
        // same integer share a key.
        return getClass().getName() + Math.round(radius);
    }
}
