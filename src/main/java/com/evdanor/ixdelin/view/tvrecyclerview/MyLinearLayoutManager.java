/*
 * A linear layout manager whose scrolling can be switched off. While it is off, both direction
 * checks return false and the list stays where it is.
 */
package com.evdanor.ixdelin.view.tvrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // The switch only narrows what the base allows: with the switch on, the manager's
        // orientation still decides which direction scrolls.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
