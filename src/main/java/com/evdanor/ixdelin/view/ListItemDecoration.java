/*
 * Gives every RecyclerView item 30dp of space on the left and right and 10dp below, with no top
 * gap, using fresh dp-to-px values on each call.
 */
package com.evdanor.ixdelin.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelin.util.DisplayUtil;

public class ListItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int left = DisplayUtil.dpToPxInt(30);
        int right = DisplayUtil.dpToPxInt(30);
        int top = 0;
        int bottom = DisplayUtil.dpToPxInt(10);
        outRect.set(left, top, right, bottom);
    }
}
