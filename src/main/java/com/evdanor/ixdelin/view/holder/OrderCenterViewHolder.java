/*
 * Caches an order-center entry: its name text, a template image, a QR code image and the enclosing
 * relative layout, each found by id once in the constructor.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class OrderCenterViewHolder extends RecyclerView.ViewHolder {

    public TextView centerName;
    public ImageView templateImage;
    public ImageView qrCode;
    public RelativeLayout itemLayout;

    public OrderCenterViewHolder(View itemView) {
        super(itemView);
        centerName = (TextView) itemView.findViewById(R.id.id_orderCenterName);
        templateImage = (ImageView) itemView.findViewById(R.id.id_templateImg);
        qrCode = (ImageView) itemView.findViewById(R.id.id_qrCode);
        // itemLayout must be a RelativeLayout in the item layout, or the cast fails.
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.id_itemOrderCenter);
    }
}
