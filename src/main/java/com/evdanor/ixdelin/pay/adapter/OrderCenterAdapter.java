/*
 * Shows product groups as a list of OrderCenterView rows. Each row is filled with the group's
 * image, its update time and a roll icon chosen from its type, and setItems swaps the whole list
 * and redraws every row.
 */
package com.evdanor.ixdelin.pay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evdanor.ixdelin.entity.ProductGroupNewBean;
import com.evdanor.ixdelin.pay.view.OrderCenterView;

import java.util.List;

/**
 * 订购中心的产品组列表，每项一个 {@link OrderCenterView}。
 */
public class OrderCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ProductGroupNewBean> items;

    public OrderCenterAdapter(Context context, List<ProductGroupNewBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<ProductGroupNewBean> items) {
        this.items = items;
        // The list is replaced outright, so every row is rebound rather than diffed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new OrderCenterView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemCount reports 0 for a null list, so items is non-null whenever this runs.
        ProductGroupNewBean bean = items.get(position);
        OrderCenterView view = (OrderCenterView) holder.itemView;
        view.setImage(bean.getImg());
        view.setDate(bean.getUpdateTime());
        view.updateRollIcon(bean.getType());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
