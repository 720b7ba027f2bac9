/*
 * Shows a single-title order tile by inflating item_order_single into itself and finding its
 * background, poster, price, name and date views. It has no binding or focus logic, so initView,
 * run from every constructor, is the only code that fills its fields.
 */
package com.evdanor.ixdelin.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class ProSingleView extends RelativeLayout {
    private Context context;
    private View rootView;
    private ImageView bgImage;
    private ImageView packetImage;
    private ImageView priceImage;
    private TextView nameText;

    private TextView dateText;


    public ProSingleView(Context context) {
        super(context);
        initView(context);
    }

    public ProSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // Inflating with this view as root and attaching returns this view, so the lookups below
        // search only this tile's children.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_order_single, this);
        bgImage = rootView.findViewById(R.id.item_order_single_bg);
        packetImage = rootView.findViewById(R.id.item_order_single_img);
        priceImage = rootView.findViewById(R.id.item_order_single_price);
        nameText = rootView.findViewById(R.id.item_order_single_name);

        // The id item_order_page_date is also used by ProPacketView. The lookup is still scoped to
        // this view's own children.
        dateText = rootView.findViewById(R.id.item_order_page_date);


    }


}
