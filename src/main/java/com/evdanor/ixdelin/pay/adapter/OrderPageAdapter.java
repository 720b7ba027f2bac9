/*
 * Shows order options as OrderPageView rows and picks one of two bindings for each bean. A single
 * title gets a background, a vertical poster, an image and a name; a package gets a background and
 * month and year images. setItems replaces the list and redraws every row.
 */
package com.evdanor.ixdelin.pay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evdanor.ixdelin.entity.PackageTimeBean;
import com.evdanor.ixdelin.pay.view.OrderPageView;

import java.util.List;

/**
 * 订购页的横向列表：产品包（包月/包年）或单点影片，每项一个 {@link OrderPageView}。
 */
public class OrderPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PackageTimeBean> items;

    public OrderPageAdapter(Context context, List<PackageTimeBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<PackageTimeBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new OrderPageView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageTimeBean bean = items.get(position);
        OrderPageView view = (OrderPageView) holder.itemView;
        // Only packeType 1 uses the single-title layout; every other value, including unknown
        // ones, falls to the package layout.
        if (bean.getPackeType() == 1) {
            view.bindSingle(bean.getBgImg(), bean.getVerPic(), bean.getImg(), bean.getContentName());
            // Each layout has its own time setter, so the update time goes to setSingleTime here
            // and to setDate below.
            view.setSingleTime(bean.getUpdateTime());
        } else {
            view.bindPacket(bean.getBgImg(), bean.getMonthImg(), bean.getYearImg());
            view.setDate(bean.getUpdateTime());
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
