/*
 * A nine-key T9-style keypad that opens a second row of character choices. Clicking one of the
 * nine main keys fills and shows the rlTop row through showTopKeys. Clicking a key in that row
 * hands its label to TextInputListener and hides the row again. Views are inflated from
 * item_keyboard_t9 and bound by ButterKnife in init, which has to finish before any other method
 * touches a view field. Focus changes on the main keys drive background tinting and the
 * LastViewChangeListener and IsLastColumnListener callbacks, while the pop-up row has its own tint
 * handler and a D-pad focus map rebuilt each time it opens.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdanor.ixdelin.R;

public class KeyBoardT9View extends RelativeLayout implements AnimationView.OnAnimationFocusChangeListener {
    //view
    @BindView(R.id.anv_1)
    AnimationView anv1;

    @BindView(R.id.anv_2)
    AnimationView anv2;

    @BindView(R.id.anv_3)
    AnimationView anv3;

    @BindView(R.id.anv_4)
    AnimationView anv4;

    @BindView(R.id.anv_5)
    AnimationView anv5;

    @BindView(R.id.anv_6)
    AnimationView anv6;

    @BindView(R.id.anv_7)
    AnimationView anv7;

    @BindView(R.id.anv_8)
    AnimationView anv8;

    @BindView(R.id.anv_9)
    AnimationView anv9;

    /**
     * Container of the pop-up row. In the focus map of updateNextFocus, slot 2 sits above 5, 4 to
     * its left, 6 to its right, 8 below, and 9 right of 8 and below 6. commitTopText reads each
     * tvTopN label when its anvTopN is clicked.
     */
    @BindView(R.id.rl_top)
            RelativeLayout rlTop;
    @BindView(R.id.tv_top_2)
            TextView tvTop2;
    @BindView(R.id.anv_top_2)
            AnimationView anvTop2;
    @BindView(R.id.tv_top_4)
            TextView tvTop4;
    @BindView(R.id.anv_top_4)
            AnimationView anvTop4;
    @BindView(R.id.tv_top_5)
            TextView tvTop5;
    /**
     * Shown in place of tvTop5 only for key 1 (type 3); tvTop5 keeps its text while hidden.
     */
    @BindView(R.id.iv_top_5)
            ImageView ivTop5;
    @BindView(R.id.anv_top_5)
            AnimationView anvTop5;
    @BindView(R.id.tv_top_6)
            TextView tvTop6;
    @BindView(R.id.anv_top_6)
            AnimationView anvTop6;
    @BindView(R.id.tv_top_8)
            TextView tvTop8;
    @BindView(R.id.anv_top_8)
            AnimationView anvTop8;
    @BindView(R.id.tv_top_9)
            TextView tvTop9;
    @BindView(R.id.anv_top_9)
            AnimationView anvTop9;
    /* ----------- Initial Component ----------- */
    public KeyBoardT9View(Context context) {
        super(context);
        // init runs after super returns, by which time field initializers such as
        // focusChangeListener have been assigned, so init can register it.
        init(context);
    }
    public KeyBoardT9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /* ----------- Member Components ----------- */
    private TextInputListener textInputListener;

    /**
     * All four listeners start null and every use below checks for null, so each callback is
     * optional.
     */
    private BackChangedListener backChangedListener;
    private LastViewChangeListener lastViewChangeListener;
    private IsLastColumnListener isLastColumnListener;
    /* ------------ Initial Layout ------------- */
    private void init(Context context) {
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks up each required id and throws if one is missing.
        inflate(context, R.layout.item_keyboard_t9, this);
        ButterKnife.bind(this);

        // Only the nine main keys report to onItemFocusChange; the pop-up keys below use
        // focusChangeListener instead.
        anv1.addAnimationFocusChangeListener(this);
        anv2.addAnimationFocusChangeListener(this);
        anv3.addAnimationFocusChangeListener(this);
        anv4.addAnimationFocusChangeListener(this);
        anv5.addAnimationFocusChangeListener(this);
        anv6.addAnimationFocusChangeListener(this);
        anv7.addAnimationFocusChangeListener(this);
        anv8.addAnimationFocusChangeListener(this);
        anv9.addAnimationFocusChangeListener(this);
        anvTop2.addAnimationFocusChangeListener(focusChangeListener);
        anvTop4.addAnimationFocusChangeListener(focusChangeListener);
        anvTop5.addAnimationFocusChangeListener(focusChangeListener);
        anvTop6.addAnimationFocusChangeListener(focusChangeListener);
        anvTop8.addAnimationFocusChangeListener(focusChangeListener);
        anvTop9.addAnimationFocusChangeListener(focusChangeListener);
    }
    /* ----------- Listener Action ----------- */
    public void setonTextInputListener (TextInputListener textInputListener) {
        this.textInputListener = textInputListener;
    }

    public void setBackChangedListener(BackChangedListener backChangedListener) {
        this.backChangedListener = backChangedListener;
    }

    public void setLastViewChangeListener(LastViewChangeListener lastViewChangeListener) {
        this.lastViewChangeListener = lastViewChangeListener;
    }

    public void setIsLastColumnListener(IsLastColumnListener isLastColumnListener) {
        this.isLastColumnListener = isLastColumnListener;
    }

    /**
     * Tint handler for the pop-up keys: it clears the third child's background when focused and
     * paints it with a fixed parsed color otherwise. Views with fewer than three children are left
     * untouched, and unlike onItemFocusChange it fires no listener callbacks.
     */
    private AnimationView.OnAnimationFocusChangeListener focusChangeListener = (view, hasFocus) -> {
        if (view instanceof AnimationView && ((AnimationView) view).getChildCount() >= 3) {
            if (hasFocus) ((AnimationView) view).getChildAt(2).setBackgroundColor(getResources().getColor(R.color.transparent));
            else ((AnimationView) view).getChildAt(2).setBackgroundColor(Color.parseColor("#88ECEDEE"));
        }
    };

    @Override
    public void onItemFocusChange(View view, boolean hasFocus) {
        // Fires only on focus loss, handing over the main key that just gave up focus.
        if (lastViewChangeListener != null && !hasFocus) lastViewChangeListener.onLastView(view);
        // Same child-index-2 tint as the pop-up keys, but unfocused main keys fall back to
        // colorBgItem instead of the parsed color.
        if (view instanceof AnimationView && ((AnimationView) view).getChildCount() >= 3) {
            if (hasFocus) ((AnimationView) view).getChildAt(2).setBackgroundColor(getResources().getColor(R.color.transparent));
            else ((AnimationView) view).getChildAt(2).setBackgroundColor(getResources().getColor(R.color.colorBgItem));
        }
        // Only on focus gain: anv_3, anv_6 and anv_9 report true, and any other main key (1, 2, 4,
        // 5, 7, 8) reports false.
        if (isLastColumnListener != null && hasFocus) {
            switch (view.getId()) {
                case R.id.anv_3:
                case R.id.anv_6:
                case R.id.anv_9: isLastColumnListener.onLastColumn(true);
                    break;
                default: isLastColumnListener.onLastColumn(false);
            }
        }
    }
    /* ----------- Button Action ----------- */
    @OnClick({R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5, R.id.anv_6, R.id.anv_7, R.id.anv_8, R.id.anv_9, R.id.anv_top_2, R.id.anv_top_4, R.id.anv_top_5, R.id.anv_top_6, R.id.anv_top_8, R.id.anv_top_9})
    public void onViewClicked(View view) {
        // A main key opens the pop-up row with its labels, and a pop-up key commits its label and
        // closes the row. For example, anv_2 fills slots 2, 4, 5, 6, 8, 9 with "2", "A", "B", "C",
        // "退格", "", and type 4 hides slot 9.
        switch (view.getId()) {
            // Type 3: slot 5 holds a space hidden behind ivTop5, and slots 6 and 9 go invisible,
            // leaving 0, 1, the image key, and 退格 in slot 8.
            case R.id.anv_1: showTopKeys(3, "0", "1", " ", "", "退格", "");
                break;
            case R.id.anv_2: showTopKeys(4, "2", "A", "B", "C", "退格", "");
                break;
            case R.id.anv_3: showTopKeys(4, "3", "D", "E", "F", "退格", "");
                break;
            case R.id.anv_4: showTopKeys(4, "4", "G", "H", "I", "退格", "");
                break;
            case R.id.anv_5: showTopKeys(4, "5", "J", "K", "L", "退格", "");
                break;
            case R.id.anv_6: showTopKeys(4, "6", "M", "N", "O", "退格", "");
                break;
            // Type 5 keys carry four letters, so 退格 moves to slot 9 and both slots 6 and 9 stay
            // visible.
            case R.id.anv_7: showTopKeys(5, "7", "P", "Q", "R", "S", "退格");
                break;
            case R.id.anv_8: showTopKeys(4, "8", "T", "U", "V", "退格", "");
                break;
            case R.id.anv_9: showTopKeys(5, "9", "W", "X", "Y", "Z", "退格");
                break;
            // Pop-up keys commit the text of their paired label, which is whatever the last
            // showTopKeys call put there.
            case R.id.anv_top_2: commitTopText(tvTop2);
                break;
            case R.id.anv_top_4: commitTopText(tvTop4);
                break;
            case R.id.anv_top_5: commitTopText(tvTop5);
                break;
            case R.id.anv_top_6: commitTopText(tvTop6);
                break;
            case R.id.anv_top_8: commitTopText(tvTop8);
                break;
            case R.id.anv_top_9: commitTopText(tvTop9);
                break;
        }
    }

    /**
     * type selects the slot layout (3, 4 or 5). keys must hold at least six strings, one per slot
     * in the order 2, 4, 5, 6, 8, 9; fewer throws ArrayIndexOutOfBoundsException. Text is set for
     * all six even when a slot ends up hidden.
     */
    private void showTopKeys (int type, String... keys) {
        rlTop.setVisibility(VISIBLE);
        tvTop2.setText(keys[0]);
        tvTop4.setText(keys[1]);
        tvTop5.setText(keys[2]);
        tvTop6.setText(keys[3]);
        tvTop8.setText(keys[4]);
        tvTop9.setText(keys[5]);

        // Undoes a previous type-3 swap, since visibility persists between openings. A type
        // outside 3 to 5 gets only this reset and leaves slots 6 and 9 as they were.
        if (type != 3) {
            ivTop5.setVisibility(GONE);
            tvTop5.setVisibility(VISIBLE);
        }
        switch (type) {
            case 3: ivTop5.setVisibility(VISIBLE);
                tvTop5.setVisibility(GONE);
                anvTop6.setVisibility(View.INVISIBLE);
                anvTop9.setVisibility(View.INVISIBLE);
                break;
            case 4: anvTop6.setVisibility(View.VISIBLE);
                anvTop9.setVisibility(View.INVISIBLE);
                break;
            case 5: anvTop6.setVisibility(View.VISIBLE);
                anvTop9.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the visibility switch because the focus map reads the visibility of anvTop6
        // and anvTop9.
        updateNextFocus();
        // Moves focus to the centre slot on the next global layout of the now-visible row. The
        // listener removes itself so later layouts do not pull focus back to anvTop5.
        rlTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                anvTop5.requestFocus();
                rlTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        if (backChangedListener != null) backChangedListener.onBackChanged(true);
    }
    /**
     * With no TextInputListener the choice is dropped, yet the row still closes.
     */
    private void commitTopText (TextView textView) {
        if (textInputListener != null) {
            String inputText = textView.getText().toString();
            textInputListener.onTextInput(inputText);
        }
        // Back state is reported before hideTopRow moves focus to anv5.
        if (backChangedListener != null) backChangedListener.onBackChanged(false);
        hideTopRow();
    }
    /**
     * Every direction of every pop-up key points to a slot in the row, and a key pointing to its
     * own id keeps focus in place at that edge. Slot 5 reaches 6, and slots 6 and 8 reach 9, only
     * when the target is visible; otherwise they point at themselves.
     */
    private void updateNextFocus() {
        anvTop2.setNextFocusDownId(R.id.anv_top_5);
        anvTop2.setNextFocusRightId(R.id.anv_top_2);
        anvTop2.setNextFocusLeftId(R.id.anv_top_2);
        anvTop2.setNextFocusUpId(R.id.anv_top_2);

        anvTop4.setNextFocusDownId(R.id.anv_top_4);
        anvTop4.setNextFocusRightId(R.id.anv_top_5);
        anvTop4.setNextFocusLeftId(R.id.anv_top_4);
        anvTop4.setNextFocusUpId(R.id.anv_top_4);

        anvTop5.setNextFocusDownId(R.id.anv_top_8);
        if (anvTop6.getVisibility() == VISIBLE) anvTop5.setNextFocusRightId(R.id.anv_top_6);
        else anvTop5.setNextFocusRightId(R.id.anv_top_5);
        anvTop5.setNextFocusLeftId(R.id.anv_top_4);
        anvTop5.setNextFocusUpId(R.id.anv_top_2);

        anvTop6.setNextFocusRightId(R.id.anv_top_6);
        anvTop6.setNextFocusLeftId(R.id.anv_top_5);
        anvTop6.setNextFocusUpId(R.id.anv_top_6);
        if (anvTop9.getVisibility() == VISIBLE) anvTop6.setNextFocusDownId(R.id.anv_top_9);
        else anvTop6.setNextFocusDownId(R.id.anv_top_6);

        anvTop8.setNextFocusDownId(R.id.anv_top_8);
        if (anvTop9.getVisibility() == VISIBLE) anvTop8.setNextFocusRightId(R.id.anv_top_9);
        else anvTop8.setNextFocusRightId(R.id.anv_top_8);
        anvTop8.setNextFocusLeftId(R.id.anv_top_8);
        anvTop8.setNextFocusUpId(R.id.anv_top_5);

        anvTop9.setNextFocusDownId(R.id.anv_top_9);
        anvTop9.setNextFocusRightId(R.id.anv_top_9);
        anvTop9.setNextFocusLeftId(R.id.anv_top_8);
        anvTop9.setNextFocusUpId(R.id.anv_top_6);
    }
    /**
     * Returns rlTop's raw visibility constant: VISIBLE after showTopKeys, GONE after hideTopRow or
     * a commit, and otherwise whatever the layout declares.
     */
    public int getTopVisible() {
        return rlTop.getVisibility();
    }
    /**
     * Hides the row without calling BackChangedListener, unlike commitTopText, and returns focus
     * to anv5.
     */
    public void hideTopRow() {
        rlTop.setVisibility(GONE);
        requestDefaultFocus();
    }
    public void requestDefaultFocus() {
        anv5.requestFocus();
    }

    /**
     * Receives the chosen pop-up label verbatim, including the space from key 1 and the 退格 label,
     * so any special meaning is left to the listener.
     */
    public interface TextInputListener { void onTextInput(String text); }

    /**
     * isBack is true when the pop-up row opens and false when a choice from it is committed.
     */
    public interface BackChangedListener {
        void onBackChanged(boolean isBack);
    }

    /**
     * Gets the main key that just lost focus.
     */
    public interface LastViewChangeListener {
        void onLastView (View view);
    }

    /**
     * isLast is true when focus lands on anv_3, anv_6 or anv_9.
     */
    public interface IsLastColumnListener {
        void onLastColumn(boolean isLast);
    }
}
