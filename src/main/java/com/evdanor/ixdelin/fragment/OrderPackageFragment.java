/*
 * Supplies the fragment_order_package layout to BaseFragment and does no further view setup.
 * subscribeLoading is simply a static factory that returns a new instance.
 */
package com.evdanor.ixdelin.fragment;

import android.view.View;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.fragment.base.BaseFragment;

public class OrderPackageFragment extends BaseFragment {
    @Override
    public int getLayoutId2() {
        return R.layout.fragment_order_package;
    }

    public static OrderPackageFragment subscribeLoading() {
        OrderPackageFragment fra = new OrderPackageFragment();
        return fra;
    }

    @Override
    public void initViews(View view) {

    }
}
