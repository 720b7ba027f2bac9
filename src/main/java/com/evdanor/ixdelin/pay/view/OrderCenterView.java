/*
 * An order card that shows a background image, an optional validity date, a roll icon and a focus
 * marker. Images go through ImageLoader with a placeholder; an empty URL shows the placeholder
 * directly. The date is formatted by DateFormatter and wrapped in fixed text, and an empty date
 * hides its line completely. The focus callback only toggles the focus marker. getIndexPosition
 * always returns 0 and getKey always returns null.
 */
package com.evdanor.ixdelin.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.pay.util.DateFormatter;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ImageLoader;

public class OrderCenterView extends RecyFocusView {
    private Context context;

    private View itemView;
    private ImageView bgImage, rollIcon, priceIcon,focusIcon;
    private TextView dateText, numberText;

    public OrderCenterView(Context context) {
        super(context);
        initViews(context);
    }

    public OrderCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // The context is saved before inflation because loadImage passes it to ImageLoader later.
        itemView = LayoutInflater.from(context).inflate(R.layout.order_center_view, this);
        bgImage = itemView.findViewById(R.id.order_center_view_bg);
        dateText = itemView.findViewById(R.id.order_center_view_date);
        priceIcon = itemView.findViewById(R.id.order_center_view_price);
        rollIcon = itemView.findViewById(R.id.order_center_view_roll);
        focusIcon = itemView.findViewById(R.id.item_center_view_focuse);
        numberText = itemView.findViewById(R.id.number);

    }

    @Override
    public void setViewFocus(boolean hasFocus) {
        // INVISIBLE keeps the marker's space, so the card's layout stays stable as focus moves.
        if (hasFocus) focusIcon.setVisibility(View.VISIBLE);
        else focusIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setFocusLongChange(boolean hasFocus) {
        
    }

    @Override
    public void setClickLongChange(boolean hasFocus) {
        
    }

    @Override
    public int getIndexPosition() {
        return 0;
    }

    @Override
    public String getKey() {
        return null;
    }

    public void setDate(String data) {
        AppLogger.debug("tainan,最终的date:"+data);
        // A null or empty date uses GONE, so the line takes no space; otherwise it is made visible
        // again, which matters when a view is reused.
        if (TextUtils.isEmpty(data)) dateText.setVisibility(View.GONE);
        else {
            dateText.setVisibility(View.VISIBLE);
            // The formatted date sits between a fixed prefix, padded with spaces, and a fixed
            // suffix.
            data = "已订:                 "+ DateFormatter.format(data) + "前有效";
            dateText.setText(data);
        }
    }

    public void setImage(String image) {
        loadImage(image, bgImage);
    }

    /**
     * @param state 为2时显示滚动图标，否则隐藏
     */
    public void updateRollIcon(int state) {
        rollIcon.setVisibility(state == 2 ? VISIBLE : GONE);
    }

    private void loadImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            // With no URL there is nothing to load, so the placeholder resource is set directly;
            // this is the same resource the loader is given for the non-empty case.
            imageView.setImageResource(R.drawable.icon_placeholder_land_and_port);
        } else {
            ImageLoader.loadImageWithPlaceholderAndTransform(context, url, R.drawable.icon_placeholder_land_and_port, imageView, 10);
        }
    }
}
