/*
 * A voucher summary row, used as a RecyFocusView item, that shows a status text with a count and
 * an icon chosen from that text. The focus callbacks required by the parent type do nothing here,
 * getIndexPosition always returns 0, and getKey always returns null. All content comes from
 * setVoucherInfo.
 */
package com.evdanor.ixdelin.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class FocusVoucherOneView extends RecyFocusView {
    private Context context;

    private View itemView;
    private TextView infoText;
    private ImageView iconView;

    public FocusVoucherOneView(Context context) {
        super(context);
        initViews(context);
    }

    public FocusVoucherOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FocusVoucherOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflating into this view attaches the layout as children; the returned view is this view
        // itself, so lookups through it search those children.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_voucher_one_view, this);
        iconView = itemView.findViewById(R.id.iv);
        infoText= itemView.findViewById(R.id.tv_1);
    }

    @Override
    public void setViewFocus(boolean hasFocus) {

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

    public void setVoucherInfo(String text,int num){
        // The count is wrapped in parentheses after the text with a fixed unit, for example text T
        // and num 3 give "T(3" followed by the unit and ")".
        this.infoText.setText(text+"(" +num+ "张)");
        // The three checks run independently and in order, so if the text contains more than one
        // marker the last match sets the icon, and if it contains none the previous icon stays.
        if (text.contains("使用中")){
            iconView.setImageResource(R.mipmap.order_icon_blue);
        }
        if (text.contains("待使用")){
            iconView.setImageResource(R.mipmap.order_icon_green);
        }
        if (text.contains("已失效")){
            iconView.setImageResource(R.mipmap.order_icon_grey);
        }
    }
}
