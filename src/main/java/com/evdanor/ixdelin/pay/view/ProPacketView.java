/*
 * Shows a package tile whose month and year layouts handle focus themselves. Both layouts report
 * focus changes to this view's onFocusChange, which plays a scale animation on the whole tile and
 * moves the highlight drawable between the two layouts. A click on either layout shows a short
 * toast, and the two scale animations are loaded from anim resources on first use and then reused.
 */
package com.evdanor.ixdelin.pay.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.ToastUtil;

public class ProPacketView extends FrameLayout implements View.OnFocusChangeListener {
    private Context context;
    private View rootView;
    private ImageView bgImage;
    private TextView dateText;
    private ImageView monthImage;
    private ImageView yearImage;
    private RelativeLayout monthLayout;
    private RelativeLayout yearLayout;
    private Animation scaleUpAnim;
    private Animation scaleDownAnim;
    private AnimatorSet focusAnimator;

    public ProPacketView(Context context) {
        super(context);
        initView(context);
    }

    public ProPacketView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProPacketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_order_packet, this);
        bgImage = rootView.findViewById(R.id.item_order_packet_bg);
        dateText = rootView.findViewById(R.id.item_order_page_date);
        monthImage = rootView.findViewById(R.id.item_order_packet_month);
        yearImage = rootView.findViewById(R.id.item_order_packet_year);
        monthLayout = rootView.findViewById(R.id.item_order_packet_month_rl);
        yearLayout = rootView.findViewById(R.id.item_order_packet_year_rl);
        // Only month is made focusable in code. getYearFocuse reports year's focusable flag as it
        // stands.
        monthLayout.setFocusable(true);
        monthLayout.setOnFocusChangeListener(this);
        yearLayout.setOnFocusChangeListener(this);
        focusAnimator = new AnimatorSet();
        monthLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort("点击了月");
            }
        });
        yearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort("点击了年");
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both cases animate this FrameLayout through startAnimation, not the child whose focus
        // changed.
        switch (v.getId()) {
            case R.id.item_order_packet_month_rl:
                if (hasFocus) {
                    animateScaleUp();
                } else {
                    animateScaleDown();
                }
                setFocusBackground(hasFocus);
                break;
            case R.id.item_order_packet_year_rl:
                if (hasFocus) {
                    animateScaleUp();
                } else {
                    animateScaleDown();
                }
                // The flag is inverted because setFocusBackground(false) paints year. Year gaining
                // focus therefore highlights year, and year losing focus moves the highlight to
                // month.
                setFocusBackground(!hasFocus);
                break;
        }
    }

    //放大
    private void animateScaleUp() {

        // The animation is loaded on the first call and the same instance is reused afterwards.
        if (scaleUpAnim == null) {
            scaleUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_big);
        }
        startAnimation(scaleUpAnim);


    }

    //缩小
    private void animateScaleDown() {

        if (scaleDownAnim == null) {
            scaleDownAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_small);
        }
        startAnimation(scaleDownAnim);


    }

    //设置焦点背景
    private void setFocusBackground(boolean isFocuse) {
        // After any call exactly one of the two layouts carries the highlight drawable.
        if (isFocuse) {
            monthLayout.setBackground(getResources().getDrawable(R.drawable.ooo));
            yearLayout.setBackground(null);
        } else {
            monthLayout.setBackground(null);
            yearLayout.setBackground(getResources().getDrawable(R.drawable.ooo));
        }
    }

    public boolean getYearFocuse() {
        return yearLayout.isFocusable();
    }
}
