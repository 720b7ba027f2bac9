// Stands in for NoPreloadViewPager, a widely copied variant of the support library's ViewPager whose
// source is not in the first commit (about 2,000 lines, a copy of ViewPager). This one is built on the
// support ViewPager 25.3.1 and keeps only what TVViewPager1, TVViewPager and SubTabsActivity use: its listener
// types, and pageLeft/pageRight, which arrow keys reach through arrowScroll so that a subclass can override them.
// Unlike the original, the support ViewPager still creates the pages next to the current one.
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.SoundEffectConstants;
import android.view.View;

public class NoPreloadViewPager extends ViewPager {

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    boolean pageLeft() {
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
            return true;
        }
        return false;
    }

    boolean pageRight() {
        if (getAdapter() != null && getCurrentItem() < getAdapter().getCount() - 1) {
            setCurrentItem(getCurrentItem() + 1, true);
            return true;
        }
        return false;
    }

    /** Moves the focus inside the page, or turns the page when no view lies that way. */
    @Override
    public boolean arrowScroll(int direction) {
        View current = findFocus();
        View next = FocusFinder.getInstance().findNextFocus(this, current == this ? null : current, direction);
        boolean handled;
        if (next != null && next != current) {
            handled = next.requestFocus();
        } else if (direction == FOCUS_LEFT || direction == FOCUS_BACKWARD) {
            handled = pageLeft();
        } else if (direction == FOCUS_RIGHT || direction == FOCUS_FORWARD) {
            handled = pageRight();
        } else {
            handled = false;
        }
        if (handled) {
            playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
        }
        return handled;
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public interface PageChangeCallback extends OnPageChangeListener {
    }

    public static class SimplePageListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
