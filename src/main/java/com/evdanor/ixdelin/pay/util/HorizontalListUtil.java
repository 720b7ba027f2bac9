/*
 * Moves D-pad focus over a horizontally scrolled RecyclerView whose adapter positions run down
 * each column of spanCount items, so left and right jump by spanCount while up and down step by
 * one. onKey turns a key press into a target position, clears the old item and calls selectItem,
 * which smooth-scrolls and highlights the target if it is already attached. When the target is
 * still off screen, onScrollStateChanged finishes the job once scrolling goes idle by calling
 * focusPosition on the stored selectedPosition. Keys that leave a column's top or bottom, the
 * centre key and back are handed to the KeyEventListener.
 */
package com.evdanor.ixdelin.pay.util;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdanor.ixdelin.pay.view.RecyFocusView;
import com.evdanor.ixdelin.pay.view.ScaleRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListUtil extends RecyclerView.OnScrollListener implements View.OnFocusChangeListener, View.OnKeyListener {
    private RecyclerView recyclerView;
    private ImageView focusHighlight;
    /**
     * True while the list is settling after a scroll; onKey consumes arrow keys without moving
     * until it is cleared at idle.
     */
    protected boolean scrolling;
    /**
     * Minimum gap in milliseconds between handled arrow keys, compared against lastKeyTime in
     * onKey.
     */
    private double keyIntervalMs;
    private double lastKeyTime;
    /**
     * Adapter position of the current item; while a scroll is in flight it can name an item that
     * is not attached yet.
     */
    private int selectedPosition;
    /**
     * Items per column: position p sits in column p / spanCount and row p % spanCount.
     */
    private int spanCount;
    private RecyFocusView focusedView;
    private KeyEventListener keyListener;
    private int offsetX;
    private int offsetY;
    private int offsetRight;
    private int offsetBottom;
    /**
     * Views whose long-focus flag refreshFocusLongState clears before setting it on focusedView.
     */
    private List<RecyFocusView> focusViews = new ArrayList<>();

    public HorizontalListUtil(int spanCount, RecyclerView recyclerView, double keyIntervalMs, ImageView focusHighlight) {
        this.spanCount = spanCount;
        this.recyclerView = recyclerView;
        this.keyIntervalMs = keyIntervalMs;
        this.focusHighlight = focusHighlight;
    }

    /**
     * Must be set before keys arrive, because edge, centre and back keys call the listener
     * directly.
     */
    public void setOnKeyEventListener(KeyEventListener keyListener) {
        this.keyListener = keyListener;
    }

    public interface KeyEventListener {
        boolean onTopEdge();

        boolean onSelect();

        boolean onBottomEdge();

        boolean onBack();
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean bfalse = true;
        Log.i("tainan", "滚动状态：" + newState);
        // 0 is SCROLL_STATE_IDLE, when the scroll started by selectItem has ended and the target
        // can be focused; 2 is SCROLL_STATE_SETTLING, and dragging (1) leaves the flag unchanged.
        if (newState == 0) {
            this.scrolling = false;
            ViewGroup head = (ViewGroup) findChildAtPosition(this.selectedPosition, recyclerView);
            Log.i("tainan", "当前是否为null:" + ((head == null) ? bfalse : false));
            if (head != null) {
                focusPosition(this.selectedPosition);
            }
        } else if (newState == 2) {
            Log.i("tainan", "滚动中");
            this.scrolling = true;
        }
    }


    public void onFocusChange(View view, boolean gainFocus) {
        Log.i("tainan", "onFocusChange执行了，当前gainFocus:" + gainFocus);
        // Acts only when the selected item is attached: regaining focus re-highlights it, losing
        // focus clears it.
        ViewGroup firstSelectedVHV = (ViewGroup) findChildAtPosition(this.selectedPosition, this.recyclerView);
        if (firstSelectedVHV != null) {
            if (gainFocus) {
                focusPosition(this.selectedPosition);
            } else {
                unselectItem(this.selectedPosition);
            }
        }
    }

    private int nextPosition(int currentPostion, int direction) {
        int nextPostion = -1;
        if (direction == View.FOCUS_RIGHT) {
            nextPostion = this.spanCount + currentPostion;
        } else if (direction == View.FOCUS_LEFT) {
            nextPostion = currentPostion - this.spanCount;
        } else if (direction == View.FOCUS_UP) {
            nextPostion = currentPostion - 1;
        } else if (direction == View.FOCUS_DOWN) {
            nextPostion = currentPostion + 1;
        }

        // Clamps into the adapter range: with 10 items and spanCount 3, right from 8 gives 11,
        // clamped to 9; left from 1 gives -2, so 1 is kept.
        if (nextPostion >= this.recyclerView.getAdapter().getItemCount() - 1) {
            nextPostion = this.recyclerView.getAdapter().getItemCount() - 1;
        } else if (nextPostion < 0) {
            nextPostion = currentPostion;
        }
        return nextPostion;
    }

    /**
     * Unlike selectItem it neither skips an unchanged position nor starts a scroll, so it can
     * re-focus the same item after scrolling or a focus change.
     */
    private void focusPosition(int position) {
        this.selectedPosition = position;
        RecyFocusView view = (RecyFocusView) findChildAtPosition(position, this.recyclerView);
        this.focusedView = view;
        if (view != null && !FocusFrameUtil.isFocusLocked(view)) {
            highlightView(view);
            this.focusedView = view;
            this.scrollToFocused(this.selectedPosition);
            this.focusedView.setViewFocus(true);
            this.refreshFocusLongState();
            this.selectedPosition = position;
        }
    }

    private void selectItem(int position) {
        Log.i("tainan", "selectview运行了, selectedItemPosition：" + this.selectedPosition);
        Log.i("tainan", "selectview运行了, position：" + position);
        // A repeated or negative position is ignored, so pressing again at a clamped edge changes
        // nothing.
        if (position != this.selectedPosition && position >= 0) {
            // Stored before scrolling so that onScrollStateChanged can focus this position when
            // the scroll settles, even if the lookup below returns null.
            this.selectedPosition = position;
            this.recyclerView.smoothScrollToPosition(position);
            RecyFocusView view = (RecyFocusView) findChildAtPosition(position, this.recyclerView);
            this.focusedView = view;
            if (view != null && !FocusFrameUtil.isFocusLocked(view)) {
                highlightView(view);
                this.focusedView = view;
                this.scrollToFocused(this.selectedPosition);
                this.focusedView.setViewFocus(true);
                this.refreshFocusLongState();
                this.selectedPosition = position;
                Log.i("tainan", "selectView执行完了");
            }
        }
    }

    /**
     * Only an attached item is cleared; an item already scrolled out of view keeps whatever state
     * it had.
     */
    private void unselectItem(int position) {

        ViewGroup holderUnselected = (ViewGroup) findChildAtPosition(position, this.recyclerView);
        if (holderUnselected != null) {
            holderUnselected.setSelected(false);
            this.focusedView = (RecyFocusView) holderUnselected;
            this.focusedView.setViewFocus(false);
        }
    }

    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        Log.i("tainan", "当前键值：" + action);
        // Only ACTION_DOWN (0) is handled. Back (4) and Escape (111) reach onBack before the
        // throttle, so they are never dropped.
        if (action != 0) {
            return false;
        } else if (keyCode == 4 || keyCode == 111) {
            return keyListener.onBack();
        }

        long currTime = System.currentTimeMillis();
        // With keyIntervalMs 200, a key at 1000 ms is handled, one at 1150 is consumed and
        // ignored, and one at 1250 is handled.
        if (currTime - lastKeyTime < keyIntervalMs) {
            return true;
        }
        lastKeyTime = currTime;

        if (this.scrolling) {
            return true;
        }
        if (keyCode == 21) {
            //左键
            Log.i("tainan", "左键");
            // Positions 0 to spanCount-1 form the first column, so left only works from the second
            // column on.
            if (this.selectedPosition >= this.spanCount) {
                unselectItem(this.selectedPosition);
                int position = nextPosition(this.selectedPosition, View.FOCUS_LEFT);
                if (position >= 0) {
                    this.selectItem(position);
                }
            }

            return true;
        } else if (keyCode == 22) {
            //右键
            Log.i("tainan", "右键");
            // Right is refused only on the last item; elsewhere overshoot is clamped, e.g.
            // spanCount 3 and 10 items takes 7 to 9.
            if (this.selectedPosition != this.recyclerView.getAdapter().getItemCount() - 1) {
                unselectItem(this.selectedPosition);
                this.selectItem(nextPosition(this.selectedPosition, View.FOCUS_RIGHT));
            }

            return true;
        } else if (keyCode == 20) {
            //下键
            Log.i("tainan", "下键1");
            // With one item per column every item is on the bottom row, so down always leaves the
            // list.
            if (this.spanCount == 1) {
                keyListener.onBottomEdge();
            } else if (this.selectedPosition == this.recyclerView.getAdapter().getItemCount() - 1) {
                Log.i("tainan", "下键返回true");
                unselectItem(this.selectedPosition);
                keyListener.onBottomEdge();
            } else if ((this.selectedPosition + 1) % this.spanCount == 0) {
                unselectItem(this.selectedPosition);
                keyListener.onBottomEdge();
            } else {
                Log.i("tainan", "下键2");
                unselectItem(this.selectedPosition);
                this.selectItem(nextPosition(this.selectedPosition, View.FOCUS_DOWN));
            }

            // Down is always consumed; the return value of onBottomEdge is not used.
            return true;
        } else if (keyCode == 19) {
            //上键
            Log.i("tainan", "上键");
            // p % spanCount == 0 is a column's top row, e.g. 0, 3 and 6 with spanCount 3; up then
            // goes to onTopEdge and the item stays highlighted.
            if (this.selectedPosition % this.spanCount == 0) {
                keyListener.onTopEdge();
            } else {
                unselectItem(this.selectedPosition);
                this.selectItem(nextPosition(this.selectedPosition, View.FOCUS_UP));
            }

            return true;
        } else if (keyCode == 23) {
            //中键
            return keyListener.onSelect();
        } else if (keyCode == 4 || keyCode == 111) {
            return keyListener.onBack();
        } else {

            // Other keys return false so the system can still handle them.
            return false;
        }
    }

    /**
     * Scans only attached children, so any position scrolled out of view returns null, which
     * callers treat as not yet visible.
     */
    public View findChildAtPosition(int position, RecyclerView recyclerView) {
        //获取子布局数量
        int childViewCount = recyclerView.getChildCount();

        for (int i = 0; i < childViewCount; i++) {
            View view = recyclerView.getChildAt(i);

            if (position == recyclerView.getChildAdapterPosition(view)) {
                return view;
            }
        }

        return null;
    }

    private void scrollToFocused(int position) {
        //手动滚动到焦点项

        if (this.recyclerView instanceof ScaleRecyclerView) {
            int one = this.recyclerView.getChildAdapterPosition(this.focusedView);
            // Only for ScaleRecyclerView: the item takes Android focus and its adapter position
            // and key are passed to that list's own selectItem; other RecyclerView types are left
            // alone.
            ScaleRecyclerView mScaleRecyclerView = (ScaleRecyclerView) this.recyclerView;
            this.focusedView.requestFocus();
            mScaleRecyclerView.selectItem(mScaleRecyclerView.getChildAdapterPosition(this.focusedView), this.focusedView.getKey());
        }
    }

    /**
     * 刷新焦点状态
     */
    private void refreshFocusLongState() {
        // Clears every tracked view so only focusedView ends up with the flag; both callers reach
        // here only with a non-null focusedView.
        for (int i = 0; i < this.focusViews.size(); ++i) {
            this.focusViews.get(i).setFocusLongChange(false);
        }
        this.focusedView.setFocusLongChange(true);
    }

    /**
     * 判断对view进行高亮显示的属性以及方法
     */
    private void highlightView(View view) {
        // Without a highlight image no frame is drawn, though the item's own setViewFocus state
        // still changes.
        if (focusHighlight != null) {
            FocusFrameUtil.applyFocusHighlight(focusHighlight, view, offsetX, offsetY, offsetRight, offsetBottom, false);
        }
    }
}
