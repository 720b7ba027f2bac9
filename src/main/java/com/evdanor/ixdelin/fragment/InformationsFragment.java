/*
 * Hosts a row of message category tabs above a TVViewPager1 that shows one AllMessageFragment per
 * category. The category names are loaded from the favorite repository through a delayed handler
 * message sent on the first resume; they build the tab adapter, and setupPager then links tab
 * focus and page changes in both directions. Keys go to the current page's fragment first and fall
 * back to the base fragment. Entry focus depends on the direction PersonalActivity reports, and a
 * SettingState event refocuses the current tab.
 */
package com.evdanor.ixdelin.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.PersonalActivity;
import com.evdanor.ixdelin.adapter.MsgNavAdapter;
import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.common.event.SettingState;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.RxBus;
import com.evdanor.ixdelin.view.HtmlTextView;
import com.evdanor.ixdelin.view.TVViewPager1;
import com.evdanor.ixdelin.view.tvrecyclerview.TvLinearLayoutManager;

import rx.Subscription;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class InformationsFragment extends BaseFragment {
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the page the pager shows, updated from page-selection callbacks and used to refocus
     * the matching tab.
     */
    private int currentPage = 0;
    FragmentManager childManager;
    MessagePagerAdapter pagerAdapter;
    TvLinearLayoutManager tabLayoutManager;
    public RecyclerView tabRecycler;
    /**
     * Every fragment the pager adapter creates is appended here.
     */
    private List<Fragment> fragments = new ArrayList<>();
    int selectedTab = 0;
    private boolean firstResume = true;
    private MsgNavAdapter navAdapter;
    private TVViewPager1.Direction direction;
    @BindView(R.id.tv_operation_hint)
    HtmlTextView tvOperationHint;
    @BindView(R.id.viewPager)
    TVViewPager1 viewPager;

    public InformationsFragment() {

    }

    /**
     * Message 0 drives the delayed setup, and pending copies are dropped first. While the fragment
     * is not added, it tries to focus the tab list, calls onRetry if that throws, and retries
     * every 50 ms. Once added, it loads the category names and builds the tabs and the pager.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                handler.removeMessages(0);


                if (!InformationsFragment.this.isAdded()) {
                    try {
                        tabRecycler.requestFocus();
                    } catch (Exception e) {
                        listener.onRetry();
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessageDelayed(0, 50);
                } else {
                    DbManager.getInstance().getFavoriteRepository().loadClassNames(new ValueCallback<List<String>>() {
                        @Override
                        public void accept(List<String> strings) {
                            // The repository's list replaces titles and is shared by the tab
                            // adapter and, through setupPager, by the pager adapter.
                            titles = strings;
                            navAdapter = new MsgNavAdapter(titles, selectedTab, tabLayoutManager);
                            tabRecycler.setAdapter(navAdapter);
                            setupPager();
                        }
                    });
                    AppLogger.debug("pvx, return;isAdded():" + isAdded());

                }
            }
        }
    };

    @Override
    public void initViews(View view) {
        tabLayoutManager = new TvLinearLayoutManager(context);
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycler = (RecyclerView) view.findViewById(R.id.rv_message_title);
        tabRecycler.setLayoutManager(tabLayoutManager);
        tvOperationHint.setTextHtml(getString(R.string.menu_message));
        selectedTab = 0;

        // Any SettingState event, handled on the main thread, refocuses the tab of the current
        // page.
        Subscription sider = RxBus.getInstance().toObservable(SettingState.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Object bean) -> {
            //focus the current tab again
            subscribeLoading();
        });

        subscriptions.add(sider);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume schedules setup; later resumes keep the existing tabs and pager.
        if (firstResume) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 50);
            firstResume = false;

        }
    }

    public void subscribeLoading() {
        if (tabRecycler != null) {
            // getChildAt indexes attached child views rather than adapter positions, so this picks
            // the tab for currentPage only while the row starts at the first tab. A missing child
            // does nothing.
            View v = tabRecycler.getChildAt(currentPage);
            if (v != null) {
                v.requestFocus();
            }
        }
    }

    @Override
    public void onStop() {
        // Drops a pending setup message so it cannot run after stop.
        handler.removeMessages(0);
        super.onStop();
    }

    /**
     * Must run after navAdapter exists, since it selects tab 0 on it. Tab focus drives the pager,
     * and pager selection drives the tab, with currentPage kept in step.
     */
    public void setupPager() {
        if (navAdapter != null) {
            navAdapter.setmOnItemFocusChangeListener((v, position, hasFocus, holder) -> {
                // Gaining focus makes the activity's children focusable, switches the pager only
                // when the tab differs from the selected one, then records the new selection.
                // Colour and icon update on both focus gain and loss.
                if (hasFocus) {
                    ((PersonalActivity) getActivity()).setChildrenFocusable(true);
                    if (position != navAdapter.getSelectedPosition()) {
                        selectPage(position);
                    }
                    navAdapter.setSelectedPosition(position);
                }
                updateTabColor(holder.label, position, hasFocus);
                toggleIcon(holder.clickImage, holder.focusImage, hasFocus);
            });
        }
        //select the first tab
        navAdapter.selectTab(0);
        // The pager uses the child fragment manager, so it is only built while the fragment is
        // added.
        if (isAdded()) {
            childManager = getChildFragmentManager();
            pagerAdapter = new MessagePagerAdapter(childManager, titles);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setTvPageSelect((tvPage) -> {
                currentPage = tvPage;
                navAdapter.selectTab(tvPage);
            });
            //when entered with the left key, show and focus the first tab
            viewPager.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {

                @Override
                public void onDraw() {
                    // Runs on the first draw only. When entered with LEFT, it shows page 0 and
                    // focuses tab 0; the listener is removed in a posted task because removal from
                    // inside onDraw is not allowed.
                    if (viewPager != null && viewPager.getViewTreeObserver() != null) {
                        direction = refreshDirection();
                        if (direction == TVViewPager1.Direction.LEFT) {
                            viewPager.setCurrentItem(0);
                            if (tabRecycler != null
                                    && tabRecycler.getChildAt(0) != null) {
                                tabRecycler.getChildAt(0).requestFocus();
                            }
                            ((PersonalActivity) getActivity()).setChildrenFocusable(true);

                        }
                        final View pager = viewPager;
                        pager.post(() -> pager.getViewTreeObserver().removeOnDrawListener(this));
                    }
                }
            });

        }
    }

    private void updateTabColor(@NonNull TextView label, int position, boolean hasFocus) {
        // A focused tab is white. An unfocused tab shows the click colour only if it is the
        // selected one, so the selection stays visible after focus moves into the page.
        if (hasFocus) {
            label.setTextColor(getResources().getColor(R.color.colorWhite_01));
        } else {
            if (position == navAdapter.getSelectedPosition()) {
                label.setTextColor(getResources().getColor(R.color.tab_color_click));
            } else {
                label.setTextColor(getResources().getColor(R.color.colorWhite_01));
            }
        }
    }

    public TVViewPager1.Direction refreshDirection() {
        // Reads the direction from the hosting activity and caches it in the direction field.
        direction = ((PersonalActivity) context).getScrollDirection();
        return direction;
    }

    public void resetNavigation() {
        ((PersonalActivity) context).clearDirection();
    }

    private void toggleIcon(@NonNull ImageView clickImage, @NonNull ImageView focusImage, boolean hasFocus) {
        // Exactly one of the two icons is visible: the focus icon while focused, the click icon
        // otherwise.
        if (hasFocus) {
            focusImage.setVisibility(View.VISIBLE);
            clickImage.setVisibility(View.INVISIBLE);
        } else {
            focusImage.setVisibility(View.INVISIBLE);
            clickImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_information;
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        // The current page's fragment gets the key first and consumes it only while visible. Any
        // exception along the way, such as no adapter set yet, is printed and the base fragment
        // handles the key.
        try {
            TVViewPager1.SlidePagerAdapter adapter = (TVViewPager1.SlidePagerAdapter) viewPager.getAdapter();
            BaseFragment fragment = (BaseFragment) adapter.getFragment(viewPager.getCurrentItem());
            if (fragment.isVisible() && fragment.onKeyDown2(keyCode, event)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onKeyDown2(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent2(KeyEvent event) {
        //keep focus on the last tab when pressing right on it
        try {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                    && tabRecycler.getLayoutManager().findViewByPosition((navAdapter.getItemCount() - 1)).hasFocus()) {
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                    && tabRecycler.getLayoutManager().findViewByPosition(viewPager.getCurrentItem()).hasFocus()) {
                // UP on the tab of the shown page calls the listener's onRetry and is consumed.
                listener.onRetry();
                return true;
            }
            // Other keys go to the current page's fragment first, with the same exception fallback
            // as onKeyDown2.
            TVViewPager1.SlidePagerAdapter adapter = (TVViewPager1.SlidePagerAdapter) viewPager.getAdapter();
            BaseFragment fragment = (BaseFragment) adapter.getFragment(viewPager.getCurrentItem());
            if (fragment.isVisible() && fragment.dispatchKeyEvent2(event)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchKeyEvent2(event);
    }

    public TVViewPager1.Direction getViewPagerDirection() {
        return viewPager.getDirection();
    }

    public void showMessageHint() {
        tvOperationHint.setTextHtml(getString(R.string.menu_message));
    }

    public void showBackHint() {
        tvOperationHint.setTextHtml(getString(R.string.backspace));
    }

    /**
     * One page per title: getItem ignores the index, always creates a new AllMessageFragment and
     * records it in fragments. The page count follows the size of the titles list passed in.
     */
    class MessagePagerAdapter extends TVViewPager1.SlidePagerAdapter {
        private List<String> pageTitles;

        MessagePagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.pageTitles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = AllMessageFragment.newInstance();
            fragments.add(fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageTitles.size();
        }
    }

    public void selectPage(int position) {
        viewPager.setCurrentItem(position);
    }

    public String getCurrentTitle() {
        // Falls back to a fixed default label when no titles are loaded; otherwise returns the
        // title of the current pager page.
        return titles == null || titles.size() == 0 ? "全部" : titles.get(viewPager.getCurrentItem());
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    public int getTabCount() {
        return titles.size();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!isAdded()) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, Fragment's private mChildFragmentManager is set to null through
        // reflection, so getChildFragmentManager creates a new one on next use. A missing field or
        // refused access is rethrown as a RuntimeException.
        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
