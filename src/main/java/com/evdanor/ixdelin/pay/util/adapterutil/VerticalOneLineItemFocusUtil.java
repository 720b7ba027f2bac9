/*
 * Drives D-pad navigation for a RecyclerView that keeps focus itself. It tracks one adapter
 * position, marks that child selected (and RecyFocusView-focused) and can place a frame image over
 * it. It must be attached as the list's scroll, focus-change and key listener for its callbacks to
 * run. Up and down move by spanCount after a key-repeat throttle. When the target child is not
 * attached or is clipped, a smooth scroll starts, and the highlight is applied once the scroll
 * turns idle. Edge, left, right, enter and back keys go to the OnKeyEventListener.
 */
package com.evdanor.ixdelin.pay.util.adapterutil;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdanor.ixdelin.pay.util.FocusFrameUtil;
import com.evdanor.ixdelin.pay.view.RecyFocusView;

/**
 * 单列纵向列表的焦点管理：RecyclerView 自身持有焦点，选中的条目以 selected 状态显示，
 * 上下键移动选中项并在需要时滚动，确定/返回及边缘按键交给 {@link OnKeyEventListener}。
 */
public class VerticalOneLineItemFocusUtil extends RecyclerView.OnScrollListener implements View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Step for up and down moves; with 1, a move goes one row in a single column.
     */
    private int spanCount;
    private RecyclerView recyclerView;
    /**
     * Minimum number of milliseconds between accepted navigation keys.
     */
    private double keyRepeatInterval;
    private ImageView focusImage;
    /**
     * Adapter position of the selected row, not a child index.
     */
    private int focusedPosition = 0;
    private long lastKeyTime;
    /**
     * True only while the list is settling; dragging does not set it.
     */
    private boolean isScrolling;
    private OnKeyEventListener keyListener;

    public VerticalOneLineItemFocusUtil(int spanCount, RecyclerView recyclerView, double keyRepeatInterval, ImageView focusImage) {
        this.spanCount = spanCount;
        this.recyclerView = recyclerView;
        this.keyRepeatInterval = keyRepeatInterval;
        this.focusImage = focusImage;
    }

    public void setOnKeyEventListener(OnKeyEventListener keyListener) {
        this.keyListener = keyListener;
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    /**
     * 列表数据重新设置前调用：选中项回到第一条。
     */
    public void reset() {
        // The old row is cleared first; otherwise it keeps its selected look after the position
        // resets.
        unfocusPosition(focusedPosition);
        focusedPosition = 0;
        isScrolling = false;
    }

    /**
     * 让列表获得焦点并选中当前条目。
     */
    public void requestItemFocus() {
        recyclerView.requestFocus();
        focusPosition(focusedPosition);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Idle re-runs focusPosition to finish a highlight that smoothScrollToPosition deferred,
        // but only while the list still holds focus.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            isScrolling = false;
            if (recyclerView.hasFocus()) {
                focusPosition(focusedPosition);
            }
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            isScrolling = true;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusPosition(focusedPosition);
        } else {
            unfocusPosition(focusedPosition);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Without a listener, every key, arrows included, is left to default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyListener == null) {
            return false;
        }
        // Back and enter skip both the throttle and the scrolling check.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            return keyListener.onBackKey();
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            return keyListener.onEnterKey();
        }
        long currentTime = System.currentTimeMillis();
        // Keys that come too soon or during a settle are consumed, so focus cannot leave the list.
        // Example: with an interval of 300, a key 120 ms after the last accepted one is swallowed
        // and lastKeyTime stays unchanged.
        if (currentTime - lastKeyTime < keyRepeatInterval || isScrolling) {
            return true;
        }
        // Any key past the throttle, even one the switch ignores, restarts the interval.
        lastKeyTime = currentTime;

        int itemCount = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Example: spanCount 1 at position 0 gives -1, so the listener handles the top
                // edge.
                if (focusedPosition - spanCount < 0) {
                    return keyListener.onUpKey();
                }
                moveTo(focusedPosition - spanCount);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Example: 5 items at position 4 give 5 > 4, so the key is handed off; an empty
                // list at position 0 hands off as well.
                if (focusedPosition + spanCount > itemCount - 1) {
                    return keyListener.onDownKey();
                }
                moveTo(focusedPosition + spanCount);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return keyListener.onLeftKey();
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return keyListener.onRightKey();
            default:
                return false;
        }
    }

    private void moveTo(int position) {
        unfocusPosition(focusedPosition);
        focusedPosition = position;
        focusPosition(position);
    }

    private void focusPosition(int position) {
        View child = findChildAt(position);
        // A missing or clipped child starts a scroll instead, and onScrollStateChanged applies the
        // highlight when the list goes idle.
        if (child == null || isViewOutOfBounds(child)) {
            recyclerView.smoothScrollToPosition(position);
            return;
        }
        child.setSelected(true);
        if (child instanceof RecyFocusView) {
            ((RecyFocusView) child).setViewFocus(true);
        }
        if (focusImage != null) {
            // Zero insets and no animation keep the frame exactly on the row's bounds.
            FocusFrameUtil.applyFocusHighlight(focusImage, child, 0, 0, 0, 0, false);
        }
    }

    private void unfocusPosition(int position) {
        View child = findChildAt(position);
        if (child != null) {
            child.setSelected(false);
            if (child instanceof RecyFocusView) {
                ((RecyFocusView) child).setViewFocus(false);
            }
        }
    }

    private View findChildAt(int position) {
        // Children are matched by adapter position, because child indices shift as rows are
        // recycled.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (recyclerView.getChildAdapterPosition(child) == position) {
                return child;
            }
        }
        return null;
    }

    private boolean isViewOutOfBounds(View child) {
        ViewGroup parent = (ViewGroup) child.getParent();
        // A child cut by the top or bottom padding also counts as out of bounds.
        return child.getTop() < parent.getPaddingTop()
                || child.getBottom() > parent.getHeight() - parent.getPaddingBottom();
    }

    /**
     * Each return value becomes onKey's result, and true consumes the key.
     */
    public interface OnKeyEventListener {
        boolean onEnterKey();

        boolean onUpKey();

        boolean onDownKey();

        boolean onLeftKey();

        boolean onRightKey();

        boolean onBackKey();
    }
}
