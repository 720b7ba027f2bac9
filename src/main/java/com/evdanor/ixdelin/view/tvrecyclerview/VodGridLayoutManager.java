/*
 * A grid layout manager that reports no support for predictive item animations and catches an
 * IndexOutOfBoundsException thrown during horizontal scrolling. In that case it logs the exception
 * and returns 0, so RecyclerView treats the scroll as having moved nothing instead of crashing.
 */
package com.evdanor.ixdelin.view.tvrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * <p>
 * 继承GridLayoutManager
 * <p>
 * 屏蔽预测性动画
 * <p>
 * 增强稳定性
 */
public class VodGridLayoutManager extends GridLayoutManager {

    public VodGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // 明确不支持预测性动画
        return false;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrollRange = 0;
        try {
            scrollRange = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("hello", "scrollHorizontallyBy, IndexOutOfBoundsException");
            e.printStackTrace();
        }
        return scrollRange;
    }
}
