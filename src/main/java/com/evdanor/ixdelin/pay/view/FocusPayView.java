/*
 * A payment-option card that shows a method name, a description and an icon bitmap, plus an extra
 * label that starts hidden. Unlike the other focus views, both constructors inflate the layout.
 * Focus changes only recolor the icon's background, with no raising, refreshing or animation.
 * setPayTextView reveals the extra label when the name contains a fixed marker substring.
 */
package com.evdanor.ixdelin.pay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class FocusPayView extends FrameLayout {

    private Context context;
    private TextView payWayName;
    private ImageView payIcon;
    private TextView bandwidthText;
    private TextView payDesc;

    public FocusPayView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_pay_view,this);
        initViews();
    }

    public FocusPayView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_pay_view,this);
        initViews();
    }

    private void initViews(){
        setWillNotDraw(false);

        setChildrenDrawingOrderEnabled(true);

        payWayName = findViewById(R.id.tv_pay_way_1);
        bandwidthText = findViewById(R.id.tv_pay_way);
        payIcon = findViewById(R.id.iv_pay);
        // The extra label starts INVISIBLE, so it keeps its space until setPayTextView may reveal
        // it.
        bandwidthText.setVisibility(View.INVISIBLE);
        payDesc = findViewById(R.id.tv_pay_way_text);
    }

    /**
     * Despite its name, this takes a decoded Bitmap, not a URL, and sets it directly on the icon.
     */
    public void setImageUrl(Bitmap imageResource){
        payIcon.setImageBitmap(imageResource);
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        setBackground(gainFocus);

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public void setPayTextView(String text){
        payWayName.setText(""+text);
        // When the name contains the marker, the label copies this card's own visibility, so it
        // appears only if the card itself is currently visible.
        if (text.contains("宽带")){
            bandwidthText.setVisibility(this.getVisibility());
        }
    }

    public void setPayTextDes(String text){
       payDesc.setText(""+text);
    }

    /**
     * This overloads View.setBackground with a boolean parameter and colors the icon's background,
     * not the card's.
     */
    private void setBackground(boolean focuse){
        if(focuse){
            payIcon.setBackgroundColor(getResources().getColor(R.color.colorBlue));
        }else{
            payIcon.setBackgroundColor(getResources().getColor(R.color.gray));
        }
    }
}
