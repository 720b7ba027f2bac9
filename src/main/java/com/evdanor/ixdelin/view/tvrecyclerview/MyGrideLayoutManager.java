/*
 * A grid layout manager whose scrolling can be switched off. When it is off, both direction checks
 * report false, so the RecyclerView will not scroll.
 */
package com.evdanor.ixdelin.view.tvrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class MyGrideLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public MyGrideLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Scrolling needs both the switch and the base orientation. A vertical grid never scrolls
        // horizontally, and it does not scroll vertically while the switch is off.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
