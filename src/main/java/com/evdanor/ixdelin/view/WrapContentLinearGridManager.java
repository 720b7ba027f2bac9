/*
 * A grid layout manager that keeps the app from crashing when a layout pass throws
 * IndexOutOfBoundsException. It catches the exception and logs it at debug level.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixdelin.util.AppLogger;

/**
 * 数据刷新时 RecyclerView 可能抛出 IndexOutOfBoundsException (Inconsistency detected), 在布局时捕获
 */
public class WrapContentLinearGridManager extends GridLayoutManager {

    public WrapContentLinearGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the adapter's data has changed without the matching notification, the base layout can
        // throw. Here the exception is logged and swallowed, so that layout pass simply ends.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            AppLogger.debug("WrapContentLinearGridManager onLayoutChildren: " + e.getMessage());
        }
    }
}
