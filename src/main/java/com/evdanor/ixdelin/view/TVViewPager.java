/*
 * Adds D-pad paging to a ViewPager and tells the selected page's fragment about each page change.
 * pageLeft and pageRight record a direction and then jump one page without animation. The listener
 * then looks up the fragment through SlidePagerAdapter and calls onPositionSelected on it. It also
 * calls onRefresh after a move right and onReset after a move left. SlidePagerAdapter keeps the
 * live fragments by position, which is how the listener finds them.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.KeyEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.evdanor.ixdelin.fragment.PageCallback;
import com.evdanor.ixdelin.fragment.base.BaseFragment;

public class TVViewPager extends NoPreloadViewPager {

	/**
	 * Only meaningful while directionSet is true, because getDirection hides it otherwise.
	 */
	private Direction direction;
	private boolean directionSet;
	private ViewPager.OnPageChangeListener pageChangeListener;
	/**
	 * When false, D-pad right is not handled here, so executeKeyEvent returns false for it.
	 */
	private boolean musicSwitch=true;

	public TVViewPager(Context context) {
		super(context);
		init();
	}

	public TVViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		pageChangeListener = new PageChangeListener();
		addOnPageChangeListener(pageChangeListener);
		
	}
	
	
	/**
	 * Records RIGHT, so the listener calls onReset on the previous page. At item 0 nothing moves
	 * and false is returned, but the direction stays recorded.
	 */
	boolean pageLeft() {
		direction = Direction.RIGHT;
		directionSet = true;
		boolean moved = false;
		if (getCurrentItem() > 0) {
			setCurrentItem(getCurrentItem() - 1, false);
			moved = true;
		}
		return moved;
	}

	/**
	 * Records LEFT, so the listener calls onRefresh. With no adapter, or on the last page, nothing
	 * moves: with a count of 3 at item 2, the check 2 < 2 fails.
	 */
	boolean pageRight() {
		direction = Direction.LEFT;
		directionSet = true;
		boolean moved = false;
		if (getAdapter() != null && getCurrentItem() < getAdapter().getCount() - 1) {
			setCurrentItem(getCurrentItem() + 1, false);
			moved = true;
		}
		return moved;
	}

	@Override
	public void setCurrentItem(int item) {
		// Clearing the flag keeps onRefresh and onReset from running for direct jumps. Asking for
		// the current item does nothing.
		directionSet = false;
		if (item != getCurrentItem()){
			setCurrentItem(item, false);
		}
	}

	public void setMusicSwitch(boolean musicSwitch) {
		this.musicSwitch = musicSwitch;
	}

	@Override
	public boolean executeKeyEvent(KeyEvent event) {

		boolean handled = false;

		// Only key-down events are handled; every other action returns false.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			switch (event.getKeyCode()) {

				case KeyEvent.KEYCODE_DPAD_LEFT: {
					handled = arrowScroll(FOCUS_LEFT);
					break;
				}

				case KeyEvent.KEYCODE_DPAD_RIGHT: {
					if(musicSwitch){
						handled = arrowScroll(FOCUS_RIGHT);
					}
					break;
				}

				case KeyEvent.KEYCODE_TAB: {
					// Plain Tab goes forward and Shift+Tab goes backward; other modifier
					// combinations are left unhandled.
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

	public boolean isDirectionSet(){
		return directionSet;
	}

	public Direction getDirection() {
		return directionSet ? direction : null;
	}

	private class PageChangeListener extends SimpleOnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			PagerAdapter averageFragment = getAdapter();

			// Any other adapter makes every page selection throw.
			if(averageFragment instanceof SlidePagerAdapter) {
				PageCallback pageCallback = ((SlidePagerAdapter)averageFragment).getFragment(position);
				// Null when the fragment at this position is not currently instantiated.
				if(pageCallback != null){
					pageCallback.onPositionSelected(position);

					if (isDirectionSet()) {
						if (getDirection() == TVViewPager.Direction.LEFT) {
							pageCallback.onRefresh();
						}
						else if (getDirection() == TVViewPager.Direction.RIGHT) {
							pageCallback.onReset();
						}
					}
				}
			}else{
				throw new RuntimeException("TVViewPager必须配合SlidePagerAdapter使用");
			}
		}
	}

	public enum Direction {
		LEFT,
		RIGHT
	}

	@Override
	protected void onDetachedFromWindow() {
		// The listener is added only in the constructors, so a view attached again after this does
		// not get it back.
		removeOnPageChangeListener(pageChangeListener);
		super.onDetachedFromWindow();
	}

	public static abstract class SlidePagerAdapter extends FragmentStatePagerAdapter{

		/**
		 * Holds only instantiated fragments; destroyItem removes entries, so getFragment returns
		 * null for other positions.
		 */
		private final SparseArray<BaseFragment> fragments = new SparseArray<>();

		public SlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The cast requires every page item to be a BaseFragment.
			BaseFragment f = (BaseFragment) super.instantiateItem(container, position);
			fragments.put(position, f);
			return f;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			fragments.remove(position);
		}

		public BaseFragment getFragment(int position) {
			return fragments.get(position);
		}

	}

}
