/*
 * Help center screen for D-pad navigation: a vertical list of four topics switches a content
 * fragment as focus moves over it. initViews builds the fragments and labels, wires the list and
 * shows topic 0. onStart installs the focus listener that restyles items and calls switchFragment,
 * and onStop removes it. onKeyDown records whether the focused topic stays marked when focus moves
 * right, then offers each key to the visible fragment's onKeyDown2 before the default handling.
 */
package com.evdanor.ixdelin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapterTest;
import com.evdanor.ixdelin.entity.HelpCenterNavigationItemBean;
import com.evdanor.ixdelin.fragment.AccountQuestionFragment;
import com.evdanor.ixdelin.fragment.CommonQuestionFragment;
import com.evdanor.ixdelin.fragment.NetErrorQuestionFragment;
import com.evdanor.ixdelin.fragment.PayQuestionFragment;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.GridSpacingItemDecoration;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity implements BaseFragment.LoadingListener {

    @BindView(R.id.id_helpCenterNavigationRv)
    MyRecyclerView helpCenterNavigationRv;
    private VodListRecyclerViewAdapterTest<HelpCenterNavigationItemBean> navigationAdapter;

    /**
     * The order of entries sets each label's position, which switchFragment maps to a fragment.
     */
    private List<HelpCenterNavigationItemBean> navigationItems = new ArrayList<>();
    private CommonQuestionFragment commonQuestionFragment;
    private AccountQuestionFragment accountQuestionFragment;
    private NetErrorQuestionFragment netErrorQuestionFragment;
    private PayQuestionFragment payQuestionFragment;
    /**
     * The fragment now visible; it starts as a plain Fragment that is never added, so the first
     * switch hides that placeholder.
     */
    private Fragment shownFragment;
    private FragmentManager fragmentManager;
    /**
     * Position of the last item to gain focus; onKeyDown and onRetry read it.
     */
    private int selectedPosition;
    Fragment currentFragment;
    /**
     * Set by DPAD_RIGHT and cleared by DPAD_LEFT; while true, the item at selectedPosition keeps a
     * selected style after losing focus.
     */
    private boolean isItemSelected = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Fragments must exist before switchFragment(0) below, and the labels before the adapter
        // takes the list.
        initFragments();
        initNavigationData();
        navigationAdapter = new VodListRecyclerViewAdapterTest<>(HelpCenterActivity.this, navigationItems, 65560);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        helpCenterNavigationRv.setLayoutManager(layoutManager);
        helpCenterNavigationRv.setInterceptKeys(true, true, false, false);
        helpCenterNavigationRv.setAdapter(navigationAdapter);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(1, 0, 20, false);
        helpCenterNavigationRv.addItemDecoration(itemDecoration);
        switchFragment(0);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Set here rather than in initViews because onStop clears it, so each return to the
        // foreground installs it again.
        navigationAdapter.setmOnItemFocusChangeListener((itemView, position, hasFocus) -> {
            TextView textView = (TextView) itemView.findViewById(R.id.id_helpCenterNavigationName);
            if (hasFocus) {
                // Only a focus gain updates selectedPosition.
                selectedPosition = position;
                itemView.findViewById(R.id.imageBg).setVisibility(View.VISIBLE);
                if (null != textView) {
                    textView.setTextColor(getResources().getColor(R.color.colorWhite_01));
                    textView.setBackgroundResource(R.color.transparent);
                    ViewScaleAnimator.getInstance().scaleUp(textView, 1.15f);
                }
            } else {
                itemView.findViewById(R.id.imageBg).setVisibility(View.INVISIBLE);
                if (null != textView) {
                    ViewScaleAnimator.getInstance().scaleDown(textView, 1.15f);
                    // The item losing focus keeps a highlighted style when it is the current topic
                    // and isItemSelected is set; otherwise it goes back to the plain colors.
                    if (selectedPosition == position && isItemSelected) {
                        textView.setBackgroundResource(R.color.vod_item_selected);
                        textView.setTextColor(getResources().getColor(R.color.colorBlue_01));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.video_live_pop_4_bottom));
                        textView.setBackgroundResource(R.color.transparent);
                    }
                }
            }
            // Runs on both gain and loss; when that position's fragment is already shown,
            // switchFragment does nothing.
            switchFragment(position);
        });

    }

    private void initFragments() {
        commonQuestionFragment = new CommonQuestionFragment();
        accountQuestionFragment = new AccountQuestionFragment();
        payQuestionFragment = new PayQuestionFragment();
        netErrorQuestionFragment = new NetErrorQuestionFragment();
        shownFragment = new Fragment();
        fragmentManager = getSupportFragmentManager();
    }

    private void switchFragment(int position) {
        // Positions 0 to 3 follow the label order in initNavigationData. After the first switch,
        // any other position keeps the previous currentFragment, which equals shownFragment, so
        // nothing changes.
        if (position == 0) {
            currentFragment = commonQuestionFragment;
        } else if (position == 1) {
            currentFragment = accountQuestionFragment;
        } else if (position == 2) {
            currentFragment = payQuestionFragment;
        } else if (position == 3) {
            currentFragment = netErrorQuestionFragment;
        }
        // Hides the old fragment and shows the new one in a single transaction. Each fragment is
        // added to help_content only the first time and afterwards just shown, so its instance is
        // kept across switches.
        if (shownFragment != currentFragment) {
            FragmentTransaction tx = fragmentManager.beginTransaction();
            tx.hide(shownFragment);
            shownFragment = currentFragment;
            if (!currentFragment.isAdded()) {
                tx.add(R.id.help_content, currentFragment).show(currentFragment).commit();
            } else {
                tx.show(currentFragment).commit();
            }
        }
    }

    private void initNavigationData() {
        navigationItems.clear();
        HelpCenterNavigationItemBean helpCenterNavigationItemBean0 = new HelpCenterNavigationItemBean();
        helpCenterNavigationItemBean0.setHelpCenterNavigationName("常见问题");
        navigationItems.add(helpCenterNavigationItemBean0);

        HelpCenterNavigationItemBean helpCenterNavigationItemBean1 = new HelpCenterNavigationItemBean();
        helpCenterNavigationItemBean1.setHelpCenterNavigationName("账号问题");
        navigationItems.add(helpCenterNavigationItemBean1);

        HelpCenterNavigationItemBean helpCenterNavigationItemBean2 = new HelpCenterNavigationItemBean();
        helpCenterNavigationItemBean2.setHelpCenterNavigationName("产品订购");
        navigationItems.add(helpCenterNavigationItemBean2);

        HelpCenterNavigationItemBean helpCenterNavigationItemBean3 = new HelpCenterNavigationItemBean();
        helpCenterNavigationItemBean3.setHelpCenterNavigationName("网络故障");
        navigationItems.add(helpCenterNavigationItemBean3);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                AppLogger.debug("selectPosition:" + selectedPosition);
                // Moving right from position 1 leaves the topic unmarked; from 0, 2 or 3 the topic
                // stays marked after focus leaves the list.
                if (selectedPosition == 1 || selectedPosition == 4) {
                    AppLogger.debug("111");
                    isItemSelected = false;
                } else {
                    AppLogger.debug("2222");
                    isItemSelected = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Consumed at the top item while the list has focus, so focus cannot move up out
                // of the list and the fragments never see the key.
                if (selectedPosition == 0 && helpCenterNavigationRv.hasFocus()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                isItemSelected = false;
                break;
            default:
                break;
        }

        // a fragment that consumes the key stops it here
        if (currentFragment.isAdded() && currentFragment instanceof CommonQuestionFragment) {
            if (commonQuestionFragment.onKeyDown2(keyCode, event))
                return true;
        } else if (currentFragment.isAdded() && currentFragment instanceof AccountQuestionFragment) {
            if (accountQuestionFragment.onKeyDown2(keyCode, event)) return true;
        } else if (currentFragment.isAdded() && currentFragment instanceof PayQuestionFragment) {
            if (payQuestionFragment.onKeyDown2(keyCode, event)) return true;
        } else if (currentFragment.isAdded() && currentFragment instanceof NetErrorQuestionFragment) {
            if (netErrorQuestionFragment.onKeyDown2(keyCode, event)) return true;
        }

        // Keys no fragment consumes, including DPAD_RIGHT and DPAD_LEFT after isItemSelected is
        // updated, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRetry() {
        // findViewByPosition returns null when that item is not laid out; in that case focus is
        // left where it is.
        View inflatedView = helpCenterNavigationRv.getLayoutManager().findViewByPosition(selectedPosition);
        if (inflatedView != null) inflatedView.requestFocus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the listener installed in onStart.
        navigationAdapter.setmOnItemFocusChangeListener(null);
    }
}
