/*
 * Shows the order pages in a TVViewPager: position 0 is OrderPackageFragment and position 1 is
 * OrderPPVFragment, each built by its static subscribeLoading method. The page count passed to the
 * adapter must match the cases in getItem, because any other position throws
 * IllegalArgumentException.
 */
package com.evdanor.ixdelin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.fragment.OrderPPVFragment;
import com.evdanor.ixdelin.fragment.OrderPackageFragment;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.view.TVViewPager;

public class OrderPagerActivity extends BaseActivity implements BaseFragment.LoadingListener {

    @BindView(R.id.viewPager)
    TVViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        viewPager.setPageMargin(20);
        // With only two pages, an offscreen limit of 3 keeps both fragments alive once they are
        // created.
        viewPager.setOffscreenPageLimit(3);
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), 2);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Required by BaseFragment.LoadingListener; a retry request from a page has no effect here.
     */
    @Override
    public void onRetry() {

    }
    static final class OrderPagerAdapter extends TVViewPager.SlidePagerAdapter {

        private final int pageCount;

        OrderPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            pageCount = count;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = OrderPackageFragment.subscribeLoading();
                    break;
                case 1:
                    fragment = OrderPPVFragment.subscribeLoading();
                    break;
                default:
                    throw new IllegalArgumentException("unknow position");
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

    }
}
