/*
 * Order centre screen holding a RecyclerView, an empty-state image and text, and an order list
 * that starts empty. initViews does nothing, so the views stay as the layout declares them and
 * orderList stays empty.
 */
package com.evdanor.ixdelin.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.entity.OrderCenterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心
 */
public class OrderCenterActivity extends BaseActivity {

    @BindView(R.id.id_orderCenterRv)
    RecyclerView orderCenterRv;
    @BindView(R.id.orderCenterEmpty)
    ImageView orderCenterEmpty;
    @BindView(R.id.orderCenterEmptyTxt)
    TextView orderCenterEmptyTxt;
    private List<OrderCenterBean> orderList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_center;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }
}
