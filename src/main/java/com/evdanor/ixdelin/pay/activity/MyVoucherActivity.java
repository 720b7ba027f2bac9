/*
 * Lists the broadband account's vouchers in a one-column grid and lets the remote's Enter key act
 * on the focused voucher. Key, scroll and focus events of the RecyclerView all go to a
 * VerticalOneLineItemFocusUtil, whose listener supplies the focused position; the VoucherPresenter
 * loads, checks and uses vouchers and reports back through the VoucherView callbacks. Some check
 * results arrive as error codes, and one of them opens a confirm dialog that calls useVoucher on
 * the voucher focused at that moment.
 */
package com.evdanor.ixdelin.pay.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.MyVoucherReqBean;
import com.evdanor.ixdelin.pay.MvpActivity;
import com.evdanor.ixdelin.pay.adapter.MyVoucherAdapter;
import com.evdanor.ixdelin.pay.contract.VoucherView;
import com.evdanor.ixdelin.pay.presenter.VoucherPresenter;
import com.evdanor.ixdelin.pay.util.adapterutil.VerticalOneLineItemFocusUtil;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DeviceInfo;
import com.evdanor.ixdelin.view.TVStateLayout;

import java.util.List;

public class MyVoucherActivity extends MvpActivity implements VoucherView {

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private MyVoucherAdapter adapter;
    private VerticalOneLineItemFocusUtil focusUtil;
    private TVStateLayout stateLayout;

    /**
     * Passed to the focus util; renderList also builds its grid with 1 column, so both agree on
     * one item per line.
     */
    private int spanCount = 1;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createVoucherPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_voucher);
        initViews();
        // Loading starts after initViews because the presenter's callbacks draw into stateLayout
        // and recyclerView.
        loadVouchers();
    }

    private void loadVouchers() {
        ((VoucherPresenter) getPresenter()).loadVouchers(this, DeviceInfo.getBroadbandAccount(), true);
    }

    private void initViews() {


        stateLayout = (TVStateLayout) findViewById(R.id.root);
        recyclerView = (RecyclerView) findViewById(R.id.recyview);


        focusUtil = new VerticalOneLineItemFocusUtil(spanCount, recyclerView,
                100.0, null);

        VerticalOneLineItemFocusUtil.OnKeyEventListener keyEventListener = new VerticalOneLineItemFocusUtil.OnKeyEventListener() {
            @Override
            public boolean onEnterKey() {
                AppLogger.debug("qirun,点击事件");
                // Status 1 sends the voucher code the presenter holds for the same position to
                // checkVoucher; status 0 and 2 only show a toast, and any other status does
                // nothing.
                int focusedPosition = focusUtil.getFocusedPosition();
                if (adapter.getVoucherStatus(focusedPosition) == 1) {
                    ((VoucherPresenter) getPresenter()).checkVoucher(MyVoucherActivity.this, DeviceInfo.getBroadbandAccount(), ((VoucherPresenter) getPresenter()).getVoucherCode(focusedPosition));

                } else if (adapter.getVoucherStatus(focusedPosition) == 0) {
                    ToastUtil.showShort("此券使用中...");
                } else if (adapter.getVoucherStatus(focusedPosition) == 2) {
                    ToastUtil.showShort("此券已过期...");
                }
                return true;
            }

            @Override
            public boolean onUpKey() {
                return true;
            }

            @Override
            public boolean onDownKey() {
                return true;
            }

            @Override
            public boolean onLeftKey() {
                return true;
            }

            @Override
            public boolean onRightKey() {
                return true;
            }

            // Back closes this screen directly from within the list's key handling.
            @Override
            public boolean onBackKey() {
                finish();
                return true;
            }
        };

        focusUtil.setOnKeyEventListener(keyEventListener);

        recyclerView.setOnKeyListener(focusUtil);
        recyclerView.addOnScrollListener(focusUtil);
        recyclerView.setOnFocusChangeListener(focusUtil);


        // With FOCUS_BEFORE_DESCENDANTS and setFocusable the RecyclerView itself can take focus,
        // so the key listener set on it receives the remote's keys.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        recyclerView.setFocusable(true);


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AppLogger.debug("Lw," + stateLayout.findFocus());
        return super.dispatchKeyEvent(event);
    }

    @NonNull
    public VoucherPresenter createVoucherPresenter() {
        return new VoucherPresenter();
    }

    @Override
    public void showLoading() {
        stateLayout.showLoading();
    }

    @Override
    public void showVouchers(List<MyVoucherReqBean> voucherList) {
        renderList(voucherList);
    }

    @Override
    public void hideLoading() {
        stateLayout.showContent();
    }

    @Override
    public void showError(String error) {
        stateLayout.showError();
    }

    @Override
    public void onVouchersLoaded() {
        ToastUtil.showShort("免费观影券使用中，请抓紧时间观看吧～");
    }


    @Override
    public void showVoucherComment(String message) {
        ToastUtil.showShort(message + "");
    }

    @Override
    public void showVoucherErrorCode(int errorCode) {
        // Each code maps to a toast or dialog; only 20011 offers to continue, and codes not listed
        // here show nothing.
        if (errorCode == 20001) {
            stateLayout.showOneButtonDialog("不能太贪心哦～30天内只能使用1次观影券\n您已经用过了，下个月再用吧", "确定");
        } else if (errorCode == 20011) {
            stateLayout.showTwoButtonDialog("您订购的产品包目前仍在有效期内哦～\n确定要使用1张“7天免费观影券”？", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the dialog button is pressed, not when the dialog
                    // opened.
                    int focusedPosition = focusUtil.getFocusedPosition();
                    ((VoucherPresenter) getPresenter()).useVoucher(MyVoucherActivity.this, DeviceInfo.getBroadbandAccount(), ((VoucherPresenter) getPresenter()).getVoucherCode(focusedPosition));
                }
            });
        } else if (errorCode == 20003) {
            ToastUtil.showShort("券已过期，不能使用");
        } else if (errorCode == 20002) {
            ToastUtil.showShort("已使用,不能重复兑换");
        } else if (errorCode == 20010) {
            ToastUtil.showShort("该兑换券编号不存在\n");
        }

    }

    /**
     * Resets the focus util and replaces adapter and layout manager on every load; null entries
     * get span size 0 so they take no column, and focus is requested 200 ms after setAdapter so
     * the new items have time to be laid out first.
     */
    private void renderList(final List<MyVoucherReqBean> vouchers) {
        focusUtil.reset();
        adapter = null;
        adapter = new MyVoucherAdapter(this, vouchers);
        layoutManager = null;
        layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 空项不占列，其他占一列
                return vouchers.get(position) == null ? 0 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                focusUtil.requestItemFocus();
            }
        }, 200);
    }
}
