/*
 * An on-screen keyboard of 36 keys: letters A to Z, then digits 1 to 9 and 0, each key an
 * AnimationView. A click finds the key's position in views and sends the text of the TextView at
 * the same position to the text input listener. A focus change on a key updates its background,
 * reports the key that lost focus, and tells a listener whether the focused key ends a row. The
 * listener types are those declared by KeyBoardT9View.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdanor.ixdelin.R;

import java.util.List;

/*****
 * 全键盘: 字母 A-Z 与数字 0-9
 *****/
public class KeyBoardAllView extends RelativeLayout implements AnimationView.OnAnimationFocusChangeListener {
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.tv_d)
    TextView tvD;
    @BindView(R.id.tv_e)
    TextView tvE;
    @BindView(R.id.tv_f)
    TextView tvF;
    @BindView(R.id.tv_g)
    TextView tvG;
    @BindView(R.id.tv_h)
    TextView tvH;
    @BindView(R.id.tv_i)
    TextView tvI;
    @BindView(R.id.tv_j)
    TextView tvJ;
    @BindView(R.id.tv_k)
    TextView tvK;
    @BindView(R.id.tv_l)
    TextView tvL;
    @BindView(R.id.tv_m)
    TextView tvM;
    @BindView(R.id.tv_n)
    TextView tvN;
    @BindView(R.id.tv_o)
    TextView tvO;
    @BindView(R.id.tv_p)
    TextView tvP;
    @BindView(R.id.tv_q)
    TextView tvQ;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_s)
    TextView tvS;
    @BindView(R.id.tv_t)
    TextView tvT;
    @BindView(R.id.tv_u)
    TextView tvU;
    @BindView(R.id.tv_v)
    TextView tvV;
    @BindView(R.id.tv_w)
    TextView tvW;
    @BindView(R.id.tv_x)
    TextView tvX;
    @BindView(R.id.tv_y)
    TextView tvY;
    @BindView(R.id.tv_z)
    TextView tvZ;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_0)
    TextView tv0;

    /**
     * The order is A to Z, then 1 to 9, then 0. It must match the keys array in onViewClicked
     * position by position, because a click is mapped through views.indexOf.
     */
    @BindViews({R.id.anv_a, R.id.anv_b, R.id.anv_c, R.id.anv_d, R.id.anv_e, R.id.anv_f, R.id.anv_g, R.id.anv_h, R.id.anv_i,
            R.id.anv_j, R.id.anv_k, R.id.anv_l, R.id.anv_m, R.id.anv_n, R.id.anv_o, R.id.anv_p, R.id.anv_q, R.id.anv_r,
            R.id.anv_s, R.id.anv_t, R.id.anv_u, R.id.anv_v, R.id.anv_w, R.id.anv_x, R.id.anv_y, R.id.anv_z,
            R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5, R.id.anv_6, R.id.anv_7, R.id.anv_8, R.id.anv_9, R.id.anv_0})
    List<AnimationView> views;

    /**
     * Each listener is optional; while it is null, its event is dropped.
     */
    private KeyBoardT9View.TextInputListener textInputListener;
    private KeyBoardT9View.LastViewChangeListener lastViewChangeListener;
    private KeyBoardT9View.IsLastColumnListener isLastColumnListener;

    public KeyBoardAllView(Context context) {
        super(context);
        init(context);
    }

    public KeyBoardAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_keyboard_all, this);
        ButterKnife.bind(this);
        // Registers this view for the focus changes of each key, which is what drives
        // onItemFocusChange.
        for (AnimationView view : views) {
            view.addAnimationFocusChangeListener(this);
        }
    }

    public void setOnTextInputListener(KeyBoardT9View.TextInputListener textInputListener) {
        this.textInputListener = textInputListener;
    }

    public void setLastViewChangeListener(KeyBoardT9View.LastViewChangeListener lastViewChangeListener) {
        this.lastViewChangeListener = lastViewChangeListener;
    }

    public void setIsLastColumnListener(KeyBoardT9View.IsLastColumnListener isLastColumnListener) {
        this.isLastColumnListener = isLastColumnListener;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus) {
        // A key that loses focus is reported as the last view before its background is updated.
        if (lastViewChangeListener != null && !hasFocus) lastViewChangeListener.onLastView(view);
        // A key's third child gets a transparent background while focused and colorBgItem
        // otherwise; keys with fewer than three children are skipped.
        if (view instanceof AnimationView && ((AnimationView) view).getChildCount() >= 3) {
            if (hasFocus) ((AnimationView) view).getChildAt(2).setBackgroundColor(getResources().getColor(R.color.transparent));
            else ((AnimationView) view).getChildAt(2).setBackgroundColor(getResources().getColor(R.color.colorBgItem));
        }
        if (isLastColumnListener != null && hasFocus) {
            // These keys are at positions 5, 11, 17, 23, 29 and 35 in views, every sixth key, so
            // with six keys to a row they end the rows A–F through 5–0. Any other focused key
            // reports false.
            switch (view.getId()) {
                case R.id.anv_f:
                case R.id.anv_l:
                case R.id.anv_r:
                case R.id.anv_x:
                case R.id.anv_4:
                case R.id.anv_0: isLastColumnListener.onLastColumn(true);
                    break;
                default: isLastColumnListener.onLastColumn(false);
            }
        }
    }

    @OnClick({R.id.anv_a, R.id.anv_b, R.id.anv_c, R.id.anv_d, R.id.anv_e, R.id.anv_f, R.id.anv_g, R.id.anv_h, R.id.anv_i,
            R.id.anv_j, R.id.anv_k, R.id.anv_l, R.id.anv_m, R.id.anv_n, R.id.anv_o, R.id.anv_p, R.id.anv_q, R.id.anv_r,
            R.id.anv_s, R.id.anv_t, R.id.anv_u, R.id.anv_v, R.id.anv_w, R.id.anv_x, R.id.anv_y, R.id.anv_z,
            R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5, R.id.anv_6, R.id.anv_7, R.id.anv_8, R.id.anv_9, R.id.anv_0})
    public void onViewClicked(View view) {
        // The array is rebuilt on each click in the same order as views, so index 2 (anv_c) yields
        // tvC's text.
        TextView[] keys = {tvA, tvB, tvC, tvD, tvE, tvF, tvG, tvH, tvI, tvJ, tvK, tvL, tvM, tvN, tvO, tvP, tvQ, tvR,
                tvS, tvT, tvU, tvV, tvW, tvX, tvY, tvZ, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv0};
        // A view that is not in the list gives -1, and no input is sent.
        int index = views.indexOf(view);
        if (index >= 0 && textInputListener != null) {
            textInputListener.onTextInput(keys[index].getText().toString());
        }
    }

    public void requestKeyFocus() {
        // Moves focus to the first key, A.
        views.get(0).requestFocus();
    }
}
