/*
 * A LinearLayoutManager whose smooth scrolls stop with the target item centered in the list, not
 * just brought into view.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class CenterLayoutManger extends LinearLayoutManager {


    public CenterLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        //View的居中关键代码
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the shift that puts the view's center on the box's center, ignoring
            // snapPreference; for a box 0..1000 and a view 100..300 it gives 500 - 100 - 100 =
            // 300, moving the view to 400..600.
            return (boxEnd - boxStart) / 2 + boxStart - (viewEnd - viewStart) / 2 - viewStart;
        }

    }
}
