/*
 * Renders a flat list of voucher beans in which each bean's type field decides the row kind. Type
 * 0 beans become header rows that show useType and useCount; all other beans become voucher rows.
 * For a voucher row, getVoucherStatus derives a status from orderstatusType and status, and
 * onBindViewHolder turns that status into the code and label it passes to the voucher view.
 */
package com.evdanor.ixdelin.pay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evdanor.ixdelin.entity.MyVoucherReqBean;
import com.evdanor.ixdelin.pay.view.FocusVoucherOneView;
import com.evdanor.ixdelin.pay.view.FocusVoucherTwoView;

import java.util.List;

/**
 * 我的观影券列表：分组标题（type 0：使用中/待使用/已失效及张数）和券（type 1）。
 */
public class MyVoucherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type values equal the bean type values, so one constant both tests voucher.type and
     * is returned as the view type.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_VOUCHER = 1;

    private Context context;
    private List<MyVoucherReqBean> vouchers;

    public MyVoucherAdapter(Context context, List<MyVoucherReqBean> vouchers) {
        this.context = context;
        this.vouchers = vouchers;
    }

    /**
     * @return 0 使用中，1 待使用，2 已失效，-1 分组标题或无数据
     */
    public int getVoucherStatus(int position) {
        if (vouchers == null || position < 0 || position >= vouchers.size()) {
            return -1;
        }
        MyVoucherReqBean voucher = vouchers.get(position);
        if (voucher == null || voucher.type == TYPE_HEADER) {
            return -1;
        }
        // Expiry is checked before status, so a bean with orderstatusType 3 reports 2 even when
        // its status is "1".
        if (voucher.orderstatusType == 3) {
            return 2;
        }
        // A null status, or any status other than "1", counts as pending (1).
        return "1".equals(voucher.status) ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A null bean falls through to the voucher view type, and onBindViewHolder then leaves
        // that row unbound.
        MyVoucherReqBean voucher = vouchers.get(position);
        return voucher != null && voucher.type == TYPE_HEADER ? TYPE_HEADER : TYPE_VOUCHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(new FocusVoucherOneView(context)) {
            };
        }
        return new RecyclerView.ViewHolder(new FocusVoucherTwoView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyVoucherReqBean voucher = vouchers.get(position);
        if (voucher == null) {
            return;
        }
        if (holder.itemView instanceof FocusVoucherOneView) {
            ((FocusVoucherOneView) holder.itemView).setVoucherInfo(voucher.useType, voucher.useCount);
        } else {
            // Example: orderstatusType 3 gives status 2, code 3 and the expired label; status "1"
            // gives code 1 and the in-use label; anything else gives code 1 and the start-using
            // label.
            int status = getVoucherStatus(position);
            if (status == 2) {
                ((FocusVoucherTwoView) holder.itemView).setVoucherInfo(voucher.expirytime, 3, "已失效");
            } else if (status == 0) {
                ((FocusVoucherTwoView) holder.itemView).setVoucherInfo(voucher.expirytime, 1, "使用中");
            } else {
                ((FocusVoucherTwoView) holder.itemView).setVoucherInfo(voucher.expirytime, 1, "开始使用");
            }
        }
    }

    @Override
    public int getItemCount() {
        return vouchers == null ? 0 : vouchers.size();
    }
}
