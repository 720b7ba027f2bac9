/*
 * Shows the order center as a two-column grid of product groups loaded through
 * ProductGroupPresenter, and opens OrderActivity for the chosen group. onCreate builds the grid
 * and key helper first, then requests groups with the broadband account as user id. Results arrive
 * in showProductGroups, or in showProductGroupsExtra on refresh; both replace productList. Enter
 * reads the helper's selected position, and a type 1 group becomes a one-item package list sent
 * with ex_type 1. Returning from that screen with request 111 reloads the groups while keeping the
 * selection.
 */
package com.evdanor.ixdelin.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.PackageTimeBean;
import com.evdanor.ixdelin.entity.ProductGroupNewBean;
import com.evdanor.ixdelin.pay.MvpActivity;
import com.evdanor.ixdelin.pay.adapter.OrderCenterAdapter;
import com.evdanor.ixdelin.pay.contract.ProductGroupView;
import com.evdanor.ixdelin.pay.presenter.ProductGroupPresenter;
import com.evdanor.ixdelin.pay.util.VerticalListUtil;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.ListUtils;
import com.ixdelin.util.ToastUtil;
import com.evdanor.ixdelin.view.TVStateLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCActivity extends MvpActivity implements ProductGroupView{

    @BindView(R.id.order_center_list)
    RecyclerView center_list;
    @BindView(R.id.progress_layout_c)
    TVStateLayout pro_layout;

    /**
     * Broadband account, sent as the user id on the first load, on retry and on refresh.
     */
    private String userId;
    private String  userPhone;
    private VerticalListUtil listUtil;
    private List<ProductGroupNewBean> productList;
    private OrderCenterAdapter adapter;
    /**
     * Column count shared by the grid layout and VerticalListUtil, so both use the same row width.
     */
    private int spanCount = 2;
    private GridLayoutManager layoutManager;
    private int selectedIndex;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createOrderCPresenter();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_c);
        ButterKnife.bind(this);
        // Runs before the load request, so listUtil is set before any presenter callback uses it.
        initList();
        userId = DeviceInfo.getBroadbandAccount();
        userPhone =  DeviceInfo.getBroadbandAccount();

        ((ProductGroupPresenter) getPresenter()).loadProductGroups(this,"product", DeviceInfo.getGroupId(), userId);
    }

    @NonNull
    public ProductGroupPresenter createOrderCPresenter() {
        return new ProductGroupPresenter();
    }

    private void initList() {
        layoutManager = new GridLayoutManager(this, spanCount);
        center_list.setLayoutManager(layoutManager);
        listUtil = new VerticalListUtil(spanCount, center_list, 100.0, null);

        VerticalListUtil.OnKeyEventListener eventListener = new VerticalListUtil.OnKeyEventListener() {

            @Override
            public boolean onLeftEdge() {
                return true;
            }

            @Override
            public boolean onRightEdge() {
                return true;
            }

            @Override
            public boolean onUpEdge() {
                return true;
            }

            @Override
            public boolean onDownEdge() {
                return true;
            }

            @Override
            public boolean onBack() {
                finish();
                return false;
            }

            @Override
            public boolean onEnter() {
                onCenterClick();
                return true;
            }
        };

        listUtil.setFocusMargins(-5, -5, -5, 0);
        listUtil.setOnKeyEventListener(eventListener);
        center_list.setOnKeyListener(listUtil);
        center_list.addOnScrollListener(listUtil);
        center_list.setOnFocusChangeListener(listUtil);
        center_list.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        center_list.setFocusable(true);
    }

    @Override
    public void showLoading() {
        pro_layout.showLoading();
    }

    @Override
    public void showProductGroups(List<ProductGroupNewBean> groups) {
        pro_layout.showContent();
        productList = groups;
        renderList(groups);
    }

    /**
     * Refresh path: keeps the helper's current position, swaps items without setting the adapter
     * again, and reselects that position 200 ms later. With no adapter yet, only the delayed
     * reselect runs.
     */
    @Override
    public void showProductGroupsExtra(List<ProductGroupNewBean> groups) {
        pro_layout.showContent();
        productList = groups;
        final int selectPosition = listUtil.getSelectedPosition();
        if (adapter != null)
            adapter.setItems(groups);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listUtil.selectPosition(selectPosition);
            }
        }, 200);
    }

    /**
     * Besides showing content, every call also shows the view_roll_none toast.
     */
    @Override
    public void hideLoading() {
        pro_layout.showContent();
        ToastUtil.showShort(getString(R.string.view_roll_none));
    }

    /**
     * The message is ignored; retry repeats the initial load rather than the refresh, so the
     * selection is reset through setupAdapter.
     */
    @Override
    public void showError(String message) {
        try {
                pro_layout.showTwoButtonDialog("加载失败","重试",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ProductGroupPresenter) getPresenter()).loadProductGroups(OrderCActivity.this,"product", DeviceInfo.getGroupId(), userId);
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the helper's index directly on productList, which holds the same list given to the
     * adapter. Type 1 opens OrderActivity with request 111, type 2 shows view_roll_no_finish, and
     * any other type shows an invalid-package toast.
     */
    private void onCenterClick() {
        AppLogger.debug("pay,订购中心点击事件发生");
        if (listUtil != null) {
            selectedIndex = listUtil.getSelectedPosition();
            if (ListUtils.isNotEmpty(productList)) {
                ProductGroupNewBean bean = productList.get(selectedIndex);
                if (bean != null) {
                    AppLogger.debug("pay,订购中心点击事件发生1");
                    if (bean.getType() == 1) {
                        AppLogger.debug("pay,订购中心点击事件发生2");
                        List<PackageTimeBean> packageTimeBeans = buildPackageList(bean);
                        if (ListUtils.isNotEmpty(packageTimeBeans)) {
                            // Every entry is re-marked 111, overriding the group type that
                            // buildPackageList copied in.
                            for (int i = 0; i < packageTimeBeans.size(); i++)
                                packageTimeBeans.get(i).setPackeType(111);
                        }
                        Intent intent = new Intent(this, OrderActivity.class);
                        intent.putExtra("ex_product", (Serializable) packageTimeBeans);
                        intent.putExtra("ex_bg", bean.getProductBgImg());
                        intent.putExtra("ex_type", 1);
                        startActivityForResult(intent, 111);
                    } else if (bean.getType() == 2) {
                        AppLogger.debug("pay,订购中心点击事件发生3");
                        ToastUtil.showShort(getString(R.string.view_roll_no_finish));
                    } else {
                        ToastUtil.showShort("无效的产品包");
                        AppLogger.debug("pay, bean.getPackeType()=" + bean.getType());
                    }
                } else {
                    AppLogger.debug("pay,订购中心点击事件发生4");
                }
            }
        }
    }

    /**
     * Copies one group into a single PackageTimeBean. productBgImg goes to img and productTimeImg
     * to bgImg. updateTime is carried over, and OrderActivity shows its still-valid dialog instead
     * of payment when it is non-empty.
     */
    private List<PackageTimeBean> buildPackageList(ProductGroupNewBean bean) {
        List<PackageTimeBean> packageTimeBeanList = new ArrayList<>();
        PackageTimeBean packageTimeBean = new PackageTimeBean();
        packageTimeBean.setPackeType(bean.getType());
        packageTimeBean.setImg(bean.getProductBgImg());
        packageTimeBean.setBgImg(bean.getProductTimeImg());
        packageTimeBean.setName(bean.getName());
        packageTimeBean.setCode(bean.getCode());
        packageTimeBean.setUpdateTime(bean.getUpdateTime());
        packageTimeBean.setMonthImg(bean.getMonthCodeImg());
        packageTimeBean.setYearImg(bean.getYearCodeImg());
        packageTimeBean.setMonthCode(bean.getMonthCode());
        packageTimeBean.setYearCode(bean.getYearCode());
        packageTimeBeanList.add(packageTimeBean);
        return packageTimeBeanList;
    }


    private void renderList( List<ProductGroupNewBean> data) {
        if (ListUtils.isNotEmpty(data)) {
            AppLogger.debug("=====beanupdate==" + data.toString());
            setupAdapter(data);
        }
    }

    /**
     * Sets the adapter on the list each time and resets the helper's selection 100 ms later.
     */
    private void setupAdapter(List<ProductGroupNewBean> list) {
        pro_layout.showContent();
        if (ListUtils.isNotEmpty(list)) {
            this.productList = list;
            if (adapter == null) {
                adapter = new OrderCenterAdapter(this, list);
            } else {
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
            }
            center_list.setAdapter(adapter);
        }
        center_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                listUtil.resetSelection();
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with request 111 reloads, whatever the result code, through the refresh path
        // that keeps the selection.
        if (requestCode == 111) {
            ((ProductGroupPresenter) getPresenter()).loadProductGroupsForView(this,"product",DeviceInfo.getGroupId(),userId);
        }
    }

}
