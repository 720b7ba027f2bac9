/*
 * Acts as a one-shot global layout listener for LivePopActivity's recyclerView2. After the next
 * layout it focuses the row at position and marks selectedPosition in firstAdapter, then removes
 * itself whether or not the row was found.
 */
package com.evdanor.ixdelin.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class LivePopActivityClosure implements ViewTreeObserver.OnGlobalLayoutListener {

    final LivePopActivity activity;

    final int position;

    final int selectedPosition;

    LivePopActivityClosure(LivePopActivity activity, int position, int selectedPosition) {
        this.activity = activity;
        this.position = position;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onGlobalLayout() {
        // Returns null when the row at position is not laid out; in that case neither the
        // selection nor the focus changes.
        View view = activity.recyclerView2.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            activity.firstAdapter.setSelectedPosition(selectedPosition);
            view.requestFocus();
        }
        activity.recyclerView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
