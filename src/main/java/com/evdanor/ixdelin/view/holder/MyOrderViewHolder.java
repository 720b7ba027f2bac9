/*
 * Caches one order row: six text views for product name, price, order and expiry dates, status and
 * an operate label, plus the row layout, a background image and a plain view at id_noOperate. All
 * of them are found by id once in the constructor.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class MyOrderViewHolder extends RecyclerView.ViewHolder {

    public TextView productName;
    public TextView productPrice;
    public TextView orderDate;
    public TextView expireDate;
    public TextView status;
    public TextView operate;

    public LinearLayout orderItem;
    public ImageView background;
    public View noOperate;

    public MyOrderViewHolder(View itemView) {
        super(itemView);
        productName = (TextView) itemView.findViewById(R.id.id_productName);
        productPrice = (TextView) itemView.findViewById(R.id.id_productPrice);
        orderDate = (TextView) itemView.findViewById(R.id.id_productOrderDate);
        expireDate = (TextView) itemView.findViewById(R.id.id_productExpireDate);
        status = (TextView) itemView.findViewById(R.id.id_productStatus);
        operate = (TextView) itemView.findViewById(R.id.id_productOperate);

        orderItem = (LinearLayout) itemView.findViewById(R.id.id_orderitem);
        background = (ImageView) itemView.findViewById(R.id.id_bg_f);
        // noOperate is kept as a plain View with no cast, so any view class placed at id_noOperate
        // works.
        noOperate = itemView.findViewById(R.id.id_noOperate);
    }
}
