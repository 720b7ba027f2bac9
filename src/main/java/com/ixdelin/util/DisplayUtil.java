package com.ixdelin.util;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.evdanor.ixdelin.App;


public class DisplayUtil {

    public static Context getAppContext() {
        return App.getAppContext();
    }

    public static Context getContext() {
        return App.getAppContext();
    }

    private static float density() {
        return getAppContext().getResources().getDisplayMetrics().density;
    }

    private static float scaledDensity() {
        return getAppContext().getResources().getDisplayMetrics().scaledDensity;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPxInt(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static float dpToPxF(float dp) {
        return dp * density();
    }

    public static int dpToPxScaled(int dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int toPixel(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int pxToDpInt(float px) {
        return (int) (px / density() + 0.5f);
    }

    public static float spToPx(float sp) {
        return sp * scaledDensity();
    }

    public static float pxToSp(float px) {
        return px / scaledDensity();
    }

    public static int getScreenHeight() {
        return getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getColor2(int resId) {
        return getAppContext().getResources().getColor(resId);
    }

    public static String getString(int resId) {
        return getAppContext().getResources().getString(resId);
    }

    public static String getString2(int resId) {
        return getAppContext().getResources().getString(resId);
    }

    public static View inflateView(int layoutId) {
        return LayoutInflater.from(getAppContext()).inflate(layoutId, null);
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
