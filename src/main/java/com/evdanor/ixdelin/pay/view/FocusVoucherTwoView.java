/*
 * A voucher detail row, used as a RecyFocusView item, with left, center and right texts over a
 * container background. The default text colors and the right background are saved at inflation,
 * and setVoucherInfo restores them before applying a status, so a reused view does not keep
 * styling from an earlier voucher. The status code num controls the center text and its colors,
 * and a marker in the right text controls the right background. setViewFocus is the only active
 * focus callback: it scales the row and swaps the container background. The other overrides do
 * nothing or return fixed values.
 */
package com.evdanor.ixdelin.pay.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class FocusVoucherTwoView extends RecyFocusView {
    private Context context;

    private View itemView;
    private TextView leftText,centerText, rightText;
    private RelativeLayout allLayout;
    private ColorStateList leftDefaultColor, centerDefaultColor, rightDefaultColor;
    private Drawable rightDefaultBg;

    public FocusVoucherTwoView(Context context) {
        super(context);
        initViews(context);
    }

    public FocusVoucherTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FocusVoucherTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_voucher_two_view, this);
        leftText = itemView.findViewById(R.id.tv_left);
        centerText = itemView.findViewById(R.id.tv_center);
        rightText = itemView.findViewById(R.id.tv_right);
        allLayout = itemView.findViewById(R.id.rl_all);
        // Snapshots of the inflated styling; setVoucherInfo resets to them on every call before
        // applying status-specific colors.
        leftDefaultColor = leftText.getTextColors();
        centerDefaultColor = centerText.getTextColors();
        rightDefaultColor = rightText.getTextColors();
        rightDefaultBg = rightText.getBackground();
    }

    @Override
    public void setViewFocus(boolean hasFocus) {
        if (hasFocus){
            playScaleBig();
            // Clearing the resource background first means the drawable set next fully replaces
            // any earlier background.
            allLayout.setBackgroundResource(0);
            allLayout.setBackground(getResources().getDrawable(R.drawable.ooo));
        }else {
            playScaleSmall();
            // The drawable is removed before a plain color is applied for the unfocused state.
            allLayout.setBackground(null);
            allLayout.setBackgroundColor(getResources().getColor(R.color.order_view_roll_bg));
        }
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

    //一共有三种文字 订单文字，和状态 待使用等等
    public void setVoucherInfo(String textLeft, int num, String textRight){
        // A fixed suffix is appended to the left text; a null textRight shows as "null" on the
        // right.
        this.leftText.setText(textLeft+" 前有效");
        this.rightText.setText(""+textRight);
        leftText.setTextColor(leftDefaultColor);
        centerText.setTextColor(centerDefaultColor);
        rightText.setTextColor(rightDefaultColor);
        rightText.setBackground(rightDefaultBg);

        // Only 1, 2 and 3 are handled; any other value leaves the center text from a previous
        // call, although its color was just reset.
        if (num == 1){
            centerText.setText("有效");
        }
        if (num == 2){
            // With num 2, only the center text gets the highlight color; the left and right texts
            // keep the defaults restored above.
            centerText.setText("即将失效");
            centerText.setTextColor(getResources().getColor(R.color.order_view_roll_htlm_color));
        }
        if (num == 3){
            // With num 3, all three texts turn gray, which replaces the default colors set above.
            centerText.setText("已失效");
            leftText.setTextColor(getResources().getColor(R.color.gray));
            centerText.setTextColor(getResources().getColor(R.color.gray));
            rightText.setTextColor(getResources().getColor(R.color.gray));
        }

        // The right background changes only when the right text contains the marker; otherwise it
        // keeps the restored default. For example, num 3 with the marker gives the normal button
        // image, and num 1 with the marker gives the green color.
        if (textRight.contains("开始使用")){
            if (num == 3){
                rightText.setBackground(getResources().getDrawable(R.mipmap.register_button_normal));
            }else {
                rightText.setBackgroundColor(getResources().getColor(R.color.colorGreen_01));
            }
        }
    }

    /**
     * 缩小放大
     * */
    private Animation scaleSmallAnim,scaleBigAnim;
    /**
     * These methods are public so code outside the focus callback can also play the scale
     * animations; each animation is loaded once and cached.
     */
    public void playScaleSmall(){
        if (null == scaleSmallAnim) {
            scaleSmallAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_small_one);
        }
        startAnimation(scaleSmallAnim);
    }

    public void playScaleBig(){
        if (null == scaleBigAnim) {
            scaleBigAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_big_one);
        }
        startAnimation(scaleBigAnim);
    }
}
