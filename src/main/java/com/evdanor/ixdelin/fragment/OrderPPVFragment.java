/*
 * Supplies the fragment_order_ppv layout to BaseFragment and does no further view setup.
 * subscribeLoading is simply a static factory returning a new instance.
 */
package com.evdanor.ixdelin.fragment;

import android.view.View;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.fragment.base.BaseFragment;

public class OrderPPVFragment extends BaseFragment {
    @Override
    public int getLayoutId2() {
        return R.layout.fragment_order_ppv;
    }

    public static OrderPPVFragment subscribeLoading() {
        OrderPPVFragment fra = new OrderPPVFragment();
        return fra;
    }

    @Override
    public void initViews(View view) {

    }
}
