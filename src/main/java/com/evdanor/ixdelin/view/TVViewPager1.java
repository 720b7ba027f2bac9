/*
 * The same direction tracking and page callbacks as TVViewPager, built on NoPreloadViewPager.
 * Before paging it can show and focus an optional requestText when a neighbouring page exists.
 * After onPositionSelected it calls an optional TvPageSelectListener. Most steps are logged. Its
 * SlidePagerAdapter prints and swallows exceptions from instantiating or destroying pages.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.KeyEventCompat;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanor.ixdelin.fragment.PageCallback;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.ixdelin.util.AppLogger;

public class TVViewPager1 extends NoPreloadViewPager {

    private Direction direction;
    /**
     * Made visible and focused by pageLeft or pageRight when a page exists in that direction;
     * nothing here hides it again.
     */
    private TextView requestText;
    private boolean directionSet;
    private NoPreloadViewPager.OnPageChangeListener pageChangeListener;
    private TvPageSelectListener tvPageSelectListener;
    private boolean musicSwitch = true;

    /**
     * Changes the direction but not directionSet, so it matters only while a prior pageLeft or
     * pageRight has left directionSet true.
     */
    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setTvPageSelect(TvPageSelectListener tvPageSelect) {
        tvPageSelectListener = tvPageSelect;
    }

    public void setRequestText(TextView text) {
        this.requestText = text;
    }

    public TVViewPager1(Context context) {
        super(context);
        init();
    }

    public TVViewPager1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        pageChangeListener = new PageChangeListener();
        setOnPageChangeListener(pageChangeListener);
    }


    /**
     * The focus move to requestText happens before the page change, and only when the current item
     * is not 0. Moving back records RIGHT, which leads to onReset.
     */
    @Override
    boolean pageLeft() {
        AppLogger.debug("pageLeft");
        if (requestText != null) {
            if (getCurrentItem() != 0) {
                requestText.setVisibility(VISIBLE);
                requestText.requestFocus();
            }
        }
        direction = Direction.RIGHT;
        directionSet = true;
        boolean moved = false;
        if (getCurrentItem() > 0) {
            AppLogger.debug("pageLeft,findFocus" + findFocus());
            setCurrentItem(getCurrentItem() - 1, false);
            moved = true;
        }
        return moved;
    }

    /**
     * Public entry to pageRight; the moved result is dropped.
     */
    public void moveRight(){
        pageRight();
    }

    /**
     * requestText is shown only when the current item is not the last page. Moving forward records
     * LEFT, which leads to onRefresh.
     */
    @Override
    boolean pageRight() {
        AppLogger.debug("pageRight");
        if (requestText != null) {
            if (getCurrentItem() != getAdapter().getCount() - 1) {
                requestText.setVisibility(VISIBLE);
                requestText.requestFocus();
            }
        }
        direction = Direction.LEFT;
        directionSet = true;
        boolean moved = false;
        if (getAdapter() != null && getCurrentItem() < getAdapter().getCount() - 1) {
            AppLogger.debug("pageRight,findFocus" + findFocus());
            setCurrentItem(getCurrentItem() + 1, false);
            moved = true;
        }
        return moved;
    }

    /**
     * Same as TVViewPager: clears the direction and skips a reselect of the current item.
     */
    @Override
    public void setCurrentItem(int item) {
        AppLogger.debug("setCurrentItem");
        directionSet = false;
        if (item != getCurrentItem()) {
            setCurrentItem(item, false);
        }
    }

    public void setMusicSwitch(boolean musicSwitch) {
        this.musicSwitch = musicSwitch;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {

        boolean handled = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    handled = arrowScroll(FOCUS_LEFT);
                    break;
                }

                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    if (musicSwitch) {
                        handled = arrowScroll(FOCUS_RIGHT);
                    }
                    break;
                }

                case KeyEvent.KEYCODE_TAB: {
                    if (KeyEventCompat.hasNoModifiers(event)) {
                        handled = arrowScroll(FOCUS_FORWARD);
                    } else if (KeyEventCompat.hasModifiers(event, KeyEvent.META_SHIFT_ON)) {
                        handled = arrowScroll(FOCUS_BACKWARD);
                    }
                    break;
                }
            }
        }
        return handled;
    }

    public boolean isDirectionSet() {
        return directionSet;
    }

    public Direction getDirection() {
        return directionSet ? direction : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Order on selection: the fragment's onPositionSelected, then the external listener, then
     * onRefresh or onReset. A null fragment skips all three, including the external listener.
     */
    private class PageChangeListener extends NoPreloadViewPager.SimplePageListener {

        @Override
        public void onPageSelected(int position) {
            AppLogger.debug("onPageSelected:" + position);
            PagerAdapter averageFragment = getAdapter();

            if (averageFragment instanceof SlidePagerAdapter) {
                PageCallback pageCallback = ((SlidePagerAdapter) averageFragment).getFragment(position);
                if (pageCallback != null) {
                    pageCallback.onPositionSelected(position);
                    if (tvPageSelectListener != null) {
                        tvPageSelectListener.onTvPageSelected(position);
                    }
                    if (isDirectionSet()) {
                        if (getDirection() == TVViewPager1.Direction.LEFT) {
                            pageCallback.onRefresh();
                        } else if (getDirection() == TVViewPager1.Direction.RIGHT) {
                            pageCallback.onReset();
                        }
                    }
                }
            } else {
                throw new RuntimeException("TVViewPager必须配合SlidePagerAdapter使用");
            }
        }
    }

    public enum Direction {
        LEFT,
        RIGHT
    }

    /**
     * On an exception, instantiateItem returns null and records nothing. When super.destroyItem
     * throws, the old entry stays in the map.
     */
    public static abstract class SlidePagerAdapter extends FragmentStatePagerAdapter {

        private final SparseArray<BaseFragment> fragments = new SparseArray<>();

        public SlidePagerAdapter(FragmentManager fm) {
            super(fm);
            AppLogger.debug("BaseFragment,SlidePagerAdapter");
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseFragment f = null;
            try {
                AppLogger.debug("instantiateItem");
                f = (BaseFragment) super.instantiateItem(container, position);
                fragments.put(position, f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                super.destroyItem(container, position, object);
                AppLogger.debug("destroyItem:" + position);
                fragments.remove(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public BaseFragment getFragment(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Called with the selected position, only when a fragment is recorded for that position.
     */
    public interface TvPageSelectListener {
        void onTvPageSelected(int position);
    }


}
