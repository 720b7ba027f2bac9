/*
 * Runs a four-tab personal area for remote-control navigation: a horizontal RecyclerView tab bar
 * backed by NavAdapter sits above a TVViewPager1 of account, history, collection and information
 * fragments. Focus landing on a tab repaints it and switches the pager, and a page change in the
 * pager writes its position back into the adapter's selected index, which keeps the two in step.
 * Key presses first reach dispatchKeyEvent, which records back presses and stops right-presses on
 * the last tab, then go to the visible fragment, and only then to the activity's default handling.
 * Subscriptions on RxBus react to download and jump events.
 */
package com.evdanor.ixdelin.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.NavAdapter;
import com.evdanor.ixdelin.common.event.DownloadState;
import com.evdanor.ixdelin.common.event.PaymentState;
import com.evdanor.ixdelin.common.event.SettingState;
import com.evdanor.ixdelin.entity.JumpViewCase;
import com.evdanor.ixdelin.fragment.AccountNewFragment;
import com.evdanor.ixdelin.fragment.CollectionFragment;
import com.evdanor.ixdelin.fragment.HistoryFragment;
import com.evdanor.ixdelin.fragment.InformationsFragment;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.RxBus;
import com.evdanor.ixdelin.view.TVViewPager1;
import com.evdanor.ixdelin.view.tvrecyclerview.TvLinearLayoutManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class PersonalActivity extends BaseActivity implements BaseFragment.LoadingListener {

    /**
     * viewPager, rool and requestView are filled by PersonalActivity_ViewBinding and nulled again
     * by its unbind.
     */
    @BindView(R.id.viewPager)
    TVViewPager1 viewPager;
    @BindView(R.id.rool)
    RelativeLayout rool;
    @BindView(R.id.request)
    TextView requestView;
    /**
     * Found by hand in initViews rather than bound. It is public so other code can reach the tab
     * bar.
     */
    public RecyclerView horizontalRecyclerView;
    private NavAdapter navAdapter;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Read from the intent. The first tab focus event after a true value paints that tab as
     * unfocused and then resets the flag. The pager adapter receives its own copy when it is
     * built.
     */
    private boolean isCloud = false;
    /**
     * Set when a back key goes down in dispatchKeyEvent. The next tab focus event reads it and
     * clears it.
     */
    private boolean isBackPressed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title order must match the page order in PersonalPagerAdapter.getItem, because a
        // tab's position is used directly as the page index.
        tabTitles.add(getResources().getString(R.string.account));
        tabTitles.add(getResources().getString(R.string.history));
        tabTitles.add(getResources().getString(R.string.collection));
        tabTitles.add(getResources().getString(R.string.information));
        isCloud = getIntent().getBooleanExtra("isCloud", false);
        // The starting tab, defaulting to 0. It goes to NavAdapter and to the scroll call below,
        // but only the value 1 also moves the pager, so a value of 2 highlights tab 2 while the
        // pager stays on page 0.
        int type = getIntent().getIntExtra("type", 0);
        horizontalRecyclerView = (RecyclerView) findViewById(R.id.id_personal_recyclerview_horizontal);
        TvLinearLayoutManager linearLayoutManager = new TvLinearLayoutManager(PersonalActivity.this);
        linearLayoutManager.setOrientation(TvLinearLayoutManager.HORIZONTAL);
        horizontalRecyclerView.setLayoutManager(linearLayoutManager);
        navAdapter = new NavAdapter(tabTitles, type, linearLayoutManager);
        horizontalRecyclerView.setAdapter(navAdapter);
        navAdapter.setmOnItemFocusChangeListener((view, position, hasFocus, holder) -> {
            AppLogger.debug("hasFocus:" + hasFocus + ",postion:" + position + ",isCloud:" + navAdapter.getSelectedIndex() + ",isBack:" + isBackPressed);
            // On the first focus event after opening with isCloud set, the tab is drawn in its
            // unfocused style even if it holds focus. Clearing the flag makes later events take
            // the normal branch.
            if (isCloud) {
                updateTabTextColor(holder.label, position, false);
                updateTabIcon(holder.clickImage, holder.focusImage, position, false);
                isCloud = false;
            } else {
                navAdapter.resetTabs();
                updateTabTextColor(holder.label, position, hasFocus);
                updateTabIcon(holder.clickImage, holder.focusImage, position, hasFocus);
            }
            // a focus change caused by a back press does not switch the page
            if (hasFocus && position != navAdapter.getSelectedIndex() && !isBackPressed) {
                setCurrentPage(position);
            }
            // Cleared after every focus event, so a back press suppresses only the single focus
            // change that follows it.
            isBackPressed = false;
        });
        // Scrolls the tab bar so the starting tab is visible.
        horizontalRecyclerView.getLayoutManager().smoothScrollToPosition(horizontalRecyclerView, null, type);
        PersonalPagerAdapter adapter = new PersonalPagerAdapter(getSupportFragmentManager(), isCloud);
        viewPager.setAdapter(adapter);
        if(type == 1){
            viewPager.setCurrentItem(1);
        }
        viewPager.setRequestText(requestView);
        // When the pager changes page without the tab bar focused, the tab highlight is moved to
        // match. When the tab bar is focused, the focused tab already drove the change. In both
        // cases the selected index is updated so the focus listener's comparison stays correct.
        // For example, moving from page 1 to page 2 with focus inside a fragment calls
        // selectTab(2, false) and then setSelectedIndex(2).
        viewPager.setTvPageSelect(position -> {
            if (!horizontalRecyclerView.hasFocus()) {
                navAdapter.selectTab(position,false);
            }
            navAdapter.setSelectedIndex(position);
        });
        // DownloadState events are delivered on the main thread and trigger refreshData.
        Subscription subscription = RxBus.getInstance().toObservable(DownloadState.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadState -> {
                    refreshData();
                });
        subscriptions.add(subscription);
        subscribeJumpEvents();
    }

    /**
     * Sets the focusable flag on each tab view. If a tab's view is not laid out,
     * findViewByPosition returns null, and the resulting exception is caught and printed, which
     * skips the remaining tabs.
     */
    public void setChildrenFocusable(boolean isFocusable) {
        try {
            for (int i = 0; i < navAdapter.getItemCount(); i++) {
                horizontalRecyclerView.getLayoutManager().findViewByPosition(i).setFocusable(isFocusable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the direction the pager recorded for its last scroll; getScrollDirection reads the
     * same value.
     */
    public void clearDirection() {
        viewPager.setDirection(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates a new fragment for each page position. The cloud flag reaches only the account
     * fragment, through its arguments bundle.
     */
    static final class PersonalPagerAdapter extends TVViewPager1.SlidePagerAdapter {

        private final boolean isCloud;

        PersonalPagerAdapter(FragmentManager fm, boolean isCloud) {
            super(fm);
            this.isCloud = isCloud;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            if (position == 0) {
                fragment = new AccountNewFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCloud", isCloud);
                fragment.setArguments(bundle);
            } else if (position == 1) {
                fragment = new HistoryFragment();
            } else if (position == 2) {
                fragment = new CollectionFragment();
            } else if (position == 3) {
                fragment = new InformationsFragment();
            } else {
                // Positions outside 0 to 3 throw here; getCount returning 4 keeps the pager inside
                // that range.
                throw new IllegalArgumentException("unknow position");
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    @Override
    protected boolean shouldFilterKeyRepeat() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }

    public TVViewPager1.Direction getScrollDirection() {
        return viewPager.getDirection();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // DPAD_DOWN is consumed here only while selection is enabled and the selected tab is 2 or
        // 3, where it posts PaymentState or SettingState. In every other case there is no break,
        // so execution falls through into the default branch. For example, DPAD_DOWN with tab 1
        // selected is handed to the fragment.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if(navAdapter.isSelectionEnabled()){
                    if (navAdapter.getSelectedIndex() == 2) {
                        RxBus.getInstance().post(new PaymentState());
                        return true;
                    } else if (navAdapter.getSelectedIndex() == 3) {
                        RxBus.getInstance().post(new SettingState());
                        return true;
                    }
                }
            default:
                // getFragment may return null for a page that has not been created yet, so both
                // the null check and the visibility check are needed before delegating.
                BaseFragment fragment = ((TVViewPager1.SlidePagerAdapter) viewPager.getAdapter()).getFragment(viewPager.getCurrentItem());
                if (fragment != null && fragment.isVisible() && fragment.onKeyDown2(keyCode, event)) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Recording the back press before anything else lets the tab focus listener ignore the
        // focus change that this key causes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            isBackPressed = true;
        }
        // swallow DPAD_RIGHT on the last tab so focus does not leave the tab bar
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN &&
                horizontalRecyclerView.getLayoutManager().findViewByPosition(navAdapter.getItemCount() - 1).hasFocus()) {
            return true;
        } else {
            // Every other key event goes first to the visible fragment's dispatchKeyEvent2. The
            // activity's default runs only if the fragment declines it.
            BaseFragment fragment = ((TVViewPager1.SlidePagerAdapter) viewPager.getAdapter()).getFragment(viewPager.getCurrentItem());
            if (fragment != null && fragment.isVisible() && fragment.dispatchKeyEvent2(event)) {
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
    }

    @Override
    public void onRetry() {
        // Puts focus back on the selected tab. Nothing happens if that tab's view is not currently
        // laid out.
        View navView = horizontalRecyclerView.getLayoutManager().findViewByPosition(navAdapter.getSelectedIndex());
        if (navView != null) navView.requestFocus();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only the selected tab without focus gets the click color. A focused tab and any unselected
     * tab both use white.
     */
    private void updateTabTextColor(@NonNull TextView label, int position, boolean hasFocus) {
        if (hasFocus) {
            label.setTextColor(getResources().getColor(R.color.colorWhite_01));
        } else if(position == navAdapter.getSelectedIndex()){
            label.setTextColor(getResources().getColor(R.color.tab_color_click));
        } else {
            label.setTextColor(getResources().getColor(R.color.colorWhite_01));
        }
    }

    /**
     * Shows exactly one of the two image views. It picks edge artwork for the first and last
     * positions and middle artwork otherwise, so with four titles, position 3 uses the last-tab
     * images.
     */
    private void updateTabIcon(@NonNull ImageView clickImage, @NonNull ImageView focusImage, int position, boolean hasFocus) {
        if (hasFocus) {
            focusImage.setVisibility(View.VISIBLE);
            clickImage.setVisibility(View.INVISIBLE);
            if (position == 0) {
                focusImage.setImageResource(R.mipmap.first_tab_f);
            } else if (position == (tabTitles.size() - 1)) {
                focusImage.setImageResource(R.mipmap.last_tab_f);
            } else {
                focusImage.setImageResource(R.mipmap.tab_f);
            }
        } else {
            focusImage.setVisibility(View.INVISIBLE);
            clickImage.setVisibility(View.VISIBLE);
            if (position == 0) {
                clickImage.setImageResource(R.mipmap.first_tab_click);
            } else if (position == (tabTitles.size() - 1)) {
                clickImage.setImageResource(R.mipmap.last_tab_click);
            } else {
                clickImage.setImageResource(R.mipmap.tab_click);
            }
        }
    }

    public void refreshData(){

    }
    private void subscribeJumpEvents() {
        // Each JumpViewCase event is cast and handed to onJump. No observeOn is applied here,
        // unlike the download subscription, so the callback runs on whichever thread RxBus
        // delivers it.
        Subscription subscription = RxBus.getInstance().toObservable(JumpViewCase.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onJump((JumpViewCase) o);
            }

            public void onJump(JumpViewCase jumpviewcase) {
                // Only a jump for the dual-screen id has an effect, and it opens page 2, the
                // collection fragment.
                if (jumpviewcase.viewId == R.id.id_dualScreen) {
                    // viewPager is nulled by the binding's unbind, and the subscription can
                    // outlive that, hence the null check.
                    if(viewPager!=null) {
                        viewPager.setCurrentItem(2);
                    }
                }
            }
        });
        subscriptions.add(subscription);
    }

}
