package com.ixdelin.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;


public class ViewReflectUtils {

    private ViewReflectUtils() {
    }

    /**
     * 通过反射替换View竖直滚动条的滑块图片
     */
    public static void changeScrollBarDrawable(View view, int drawableRes) {
        try {
            Field cacheField = View.class.getDeclaredField("mScrollCache");
            cacheField.setAccessible(true);
            Object scrollCache = cacheField.get(view);
            Field barField = scrollCache.getClass().getDeclaredField("scrollBar");
            barField.setAccessible(true);
            Object scrollBar = barField.get(scrollCache);
            Method method = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            method.setAccessible(true);
            method.invoke(scrollBar, ContextCompat.getDrawable(view.getContext(), drawableRes));
            view.invalidate();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
