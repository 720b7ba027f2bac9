package com.ixdelin.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;


public class ImageLoader {

    /** 图片服务器地址：接口返回的相对路径拼在它后面 */
    private static final String BASE_URL = "";

    public interface OnLoadCallback {
        void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation);
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    private static String fullUrl(String url) {
        if (url == null || url.startsWith("http")) {
            return url;
        }
        return getBaseUrl() + url;
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(fullUrl(url)).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(fullUrl(url)).into(imageView);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(fullUrl(url)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(fullUrl(url)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadWithDrawable(Context context, String url, Drawable placeholder, ImageView imageView) {
        Glide.with(context).load(fullUrl(url)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadWithTransforms(Context context, String url, ImageView imageView, BitmapTransformation... transformations) {
        Glide.with(context).load(fullUrl(url)).transform(transformations).into(imageView);
    }

    public static void loadTransformed(Context context, String url, int placeholder, ImageView imageView, BitmapTransformation... transformations) {
        Glide.with(context).load(fullUrl(url)).placeholder(placeholder).error(placeholder)
                .transform(transformations).into(imageView);
    }

    public static void loadTransformedImage(Context context, String url, int placeholder, ImageView imageView, BitmapTransformation... transformations) {
        loadTransformed(context, url, placeholder, imageView, transformations);
    }

    public static void loadImageWithTransform(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(fullUrl(url))
                .bitmapTransform(new RoundedCornersTransformation(context, radius, 0)).into(imageView);
    }

    public static void loadImageWithPlaceholderAndTransform(Context context, String url, int placeholder, ImageView imageView, int radius) {
        Glide.with(context).load(fullUrl(url)).placeholder(placeholder).error(placeholder)
                .bitmapTransform(new RoundedCornersTransformation(context, radius, 0)).into(imageView);
    }

    public static void loadWithCallback(Context context, String url, final OnLoadCallback callback) {
        Glide.with(context).load(fullUrl(url)).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                callback.onResourceReady(resource, glideAnimation);
            }
        });
    }

    public static void loadBackground(Context context, String url, final View view) {
        Glide.with(context).load(fullUrl(url)).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                view.setBackground(resource);
            }
        });
    }

    public static void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    public static void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    public static void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    public static void trimMemory(Context context, int level) {
        Glide.get(context).trimMemory(level);
    }

    public static void clearDiskCache() {
        final Context context = DisplayUtil.getAppContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
