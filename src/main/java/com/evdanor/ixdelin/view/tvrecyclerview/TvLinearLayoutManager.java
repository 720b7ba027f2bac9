/*
 * Lays out items in a line and makes each smooth scroll to a position end by focusing that item.
 * smoothScrollToPosition starts a FocusSmoothScroller aimed at the position, and the scroller's
 * onStop looks up the attached view there and requests focus on it. Vertical scrolling is refused
 * while scrollLocked is true.
 */
package com.evdanor.ixdelin.view.tvrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TvLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollLocked;




    public TvLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        FocusSmoothScroller focusSmoothScroller = new FocusSmoothScroller(recyclerView.getContext());
        focusSmoothScroller.setTargetPosition(position);
        startSmoothScroll(focusSmoothScroller);
    }

    /**
     * Requests focus on the target view once scrolling stops
     */
    private class FocusSmoothScroller extends LinearSmoothScroller {

        private FocusSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected void onStop() {
            super.onStop();
            // If the target view is not attached when scrolling stops, focus is left unchanged.
            View focused = findViewByPosition(getTargetPosition());
            if (focused != null) {
                focused.requestFocus();
            }

            super.onStop();
        }

    }

    public boolean isScrollLocked() {
        return scrollLocked;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: not locked, and a vertical orientation from the superclass.
        return !isScrollLocked() && super.canScrollVertically();
    }




}
