/*
 * Hosts three collection tabs (demand, channel, subject) in a TV pager, keeps a radio-button
 * header and the pager in step, and routes remote-control keys to the visible child page. Checking
 * a header button moves the pager only while the header has focus, and a page change checks the
 * matching button, so the two don't drive each other in a loop. On the first draw the starting
 * page is chosen from the scroll direction reported by the hosting PersonalActivity. Visibility
 * changes are timed and reported to DataCollector under "collection", and a PaymentState event on
 * RxBus returns focus to the checked header button.
 */
package com.evdanor.ixdelin.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.PersonalActivity;
import com.evdanor.ixdelin.common.event.PaymentState;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.RxBus;
import com.evdanor.ixdelin.view.HtmlTextView;
import com.evdanor.ixdelin.view.TVViewPager1;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CollectionFragment extends BaseFragment {
	/**
	 * Header whose first three children are the tab buttons; a child's index equals its page
	 * index, which checkRadioButton and the focus-restore subscription rely on.
	 */
	RadioGroup subTitleGroup;
	@BindView(R.id.tv_operation_hint)
	HtmlTextView tvOperationHint;
	private CollectionPagerAdapter pagerAdapter;
	TVViewPager1 viewPager;
	/**
	 * Last direction read from the activity by syncDirection; only the first-draw listener uses
	 * it.
	 */
	TVViewPager1.Direction direction;
	/**
	 * Index of the checked tab (0 demand, 1 channel, 2 subject), changed only in onCheckedChanged.
	 */
	private int selectedIndex;
	private boolean userVisible = false;//本窗口是否可见
	/**
	 * Set when the fragment becomes visible; subtracted from visibleEndTime to get the stay
	 * length.
	 */
	private long visibleStartTime;
	private long visibleEndTime;



	@Override
	public void initViews(View view) {
		pagerAdapter = new CollectionPagerAdapter(getChildFragmentManager());
		viewPager = view.findViewById(R.id.viewPager);
		subTitleGroup = view.findViewById(R.id.rg_sub_title);
		viewPager.setAdapter(pagerAdapter);

		if (viewPager.getViewTreeObserver() != null) {
			viewPager.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
				// Limits the page choice to the first draw, since further draws can fire before
				// the posted removal runs.
				private boolean handled;

				@Override
				public void onDraw() {
					if (!handled && viewPager.getViewTreeObserver() != null) {
						handled = true;
						syncDirection();
						// LEFT opens the first page, RIGHT opens the last (index 2), and any other
						// direction, null included, falls back to the first.
						if (direction == TVViewPager1.Direction.LEFT) {
							viewPager.setCurrentItem(0);
						} else if (direction == TVViewPager1.Direction.RIGHT) {
							viewPager.setCurrentItem(2);
						} else {
							viewPager.setCurrentItem(0);
						}
						// The removal is posted because ViewTreeObserver does not allow removing
						// an OnDrawListener from inside its own onDraw.
						viewPager.post(() -> viewPager.getViewTreeObserver().removeOnDrawListener(this));
					}
				}
			});
		}
		initListeners();
	}

	@Override
	public int getLayoutId2() {
		return R.layout.fragment_collection;
	}

	private void initListeners() {
		subTitleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				AppLogger.debug("onCheckedChanged:" + subTitleGroup.hasFocus());
				switch (i) {
					case R.id.rb_demand:
						selectedIndex = 0;
						break;
					case R.id.rb_channel:
						selectedIndex = 1;
						break;
					case R.id.rb_subject:
						selectedIndex = 2;
						break;
				}
				// Only a focused header drives the pager; when checkRadioButton checks a button
				// after a page change, focus is in the page, so the pager is not set again.
				if (subTitleGroup.hasFocus()) {
					viewPager.setCurrentItem(selectedIndex);
				}
			}
		});

		viewPager.setTvPageSelect(new TVViewPager1.TvPageSelectListener() {
			@Override
			public void onTvPageSelected(int position) {
				CollectionFragment.this.checkRadioButton(position);
				showCollectionHint();
			}
		});

		// On each PaymentState, the header button at selectedIndex takes focus back; the
		// subscription is added to subscriptions so the base class can release it.
		Subscription subscription = RxBus.getInstance()
				.toObservable(PaymentState.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((paymentState) -> {
					AppLogger.debug("CollectionFocusRecoverEvent");
					if (subTitleGroup != null) {
						View child = subTitleGroup.getChildAt(selectedIndex);
						if (child != null) {
							child.requestFocus();
						}
					}
				});
		subscriptions.add(subscription);
	}

	/**
	 * 勾选顶部导航栏中对应的选项
	 */
	private void checkRadioButton(int position) {
		View child = subTitleGroup.getChildAt(position);
		if (child != null && child instanceof RadioButton) {
			((RadioButton) child).setChecked(true);
		}
	}

	@Override
	public boolean onKeyDown2(int keyCode, KeyEvent event) {
		boolean back = true;
		switch (keyCode) {
			// UP calls listener.onRetry only when the header has focus; otherwise it falls through
			// to default like any other key.
			case KeyEvent.KEYCODE_DPAD_UP:
				if (subTitleGroup.hasFocus()) {
					listener.onRetry();
					break;
				}
			default:
				// The visible child page gets the key first; the base handling runs only if there
				// is no child, it is hidden, or it returns false, and back stays true when the
				// child consumes the key.
				BaseFragment curFragment = getCurrentFragment();
				if (curFragment == null || !curFragment.isVisible() || !curFragment.onKeyDown2(keyCode, event)) {
					back = super.onKeyDown2(keyCode, event);
				}
		}
		return back;
	}

	@Override
	public boolean dispatchKeyEvent2(KeyEvent event) {
		boolean back = true;
		// RIGHT on the subject button (last tab) leaves this screen: the activity's children stop
		// taking focus and the activity shows its page 3.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
				&& subTitleGroup.getFocusedChild() != null && subTitleGroup.getFocusedChild().getId() == R.id.rb_subject) {
			//焦点在专题选项上时按右键，交给个人中心切换页面
			PersonalActivity activity = (PersonalActivity) getActivity();
			activity.setChildrenFocusable(false); //将个人中心中的所有Viewbutton置为不可获取焦点
			activity.setCurrentPage(3);
		} else {
			BaseFragment curFragment = getCurrentFragment();
			if (!(curFragment != null && curFragment.isVisible() && curFragment.dispatchKeyEvent2(event))) {
				back = super.dispatchKeyEvent2(event);
			}
		}
		return back;
	}

	/**
	 * RadioGroup中的RadioButton获得焦点时将其选中
	 * Checks the RadioButton.
	 */
	@OnFocusChange({R.id.rb_demand, R.id.rb_channel, R.id.rb_subject})
	void dealFocusChanged(View view, boolean hasFocus) {
		if (hasFocus && view instanceof RadioButton) {
			((RadioButton) view).setChecked(true);
		}
	}

	private BaseFragment getCurrentFragment() {
		// Casts the adapter to SlidePagerAdapter and asks it for the fragment at the current item;
		// returns null until initViews has set the pager.
		if (viewPager != null && viewPager.getAdapter() != null)
			return ((TVViewPager1.SlidePagerAdapter) viewPager.getAdapter())
					.getFragment(viewPager.getCurrentItem());
		return null;
	}

	public void subscribeLoading() {
		((PersonalActivity) context).clearDirection();
	}

	public TVViewPager1.Direction syncDirection() {
		direction = ((PersonalActivity) context).getScrollDirection();
		return direction;
	}

	public TVViewPager1.Direction getDirection() {
		return viewPager.getDirection();
	}

	public void showCollectionHint() {
		tvOperationHint.setTextHtml(getString(R.string.menu_collection));
	}

	public void showBackspaceHint() {
		tvOperationHint.setTextHtml(getString(R.string.backspace));
	}
	public void showOkSpaceHint() {
		tvOperationHint.setTextHtml(getString(R.string.menu_collection_okspace));
	}


	/**
	 * Builds a new child fragment for positions 0 to 2; getCount caps the pager at three pages,
	 * and any other position throws.
	 */
	final static class CollectionPagerAdapter extends TVViewPager1.SlidePagerAdapter {

		CollectionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			BaseFragment fragment;
			if (position == 0) {
				fragment = DemandCollectionFragment.newInstance();
			} else if (position == 1) {
				fragment = ChannelCollectionFragment.newInstance();
			} else if (position == 2) {
				fragment = SubjectCollectionFragment.newInstance();
			} else {
				throw new IllegalArgumentException("unknow position");
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// On hiding, the stay is recorded only if the fragment was marked visible, e.g. start
		// 10000 ms and end 13500 ms give 3500; the current child page is hidden as well.
		if (!isVisibleToUser) {
			if (userVisible) {
				visibleEndTime = System.currentTimeMillis();
				long stayLength = visibleEndTime - visibleStartTime;
				DataCollector.getInstance().recordPath("collection", "", stayLength);
			}
			// 关闭正在显示的子窗口
			BaseFragment fragment = getCurrentFragment();
			if (fragment != null) {
				fragment.setUserVisibleHint(false);
			}
			userVisible = false;
		} else {
			userVisible = true;
			// 页面开始时间
			visibleStartTime = System.currentTimeMillis();
			// On showing, the path is recorded with a zero stay; the real length is recorded when
			// the fragment is hidden.
			DataCollector.getInstance().recordPath("collection", "", 0);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the "collection" path from DataCollector when the fragment is destroyed.
		DataCollector.getInstance().removePath("collection");
	}

}
