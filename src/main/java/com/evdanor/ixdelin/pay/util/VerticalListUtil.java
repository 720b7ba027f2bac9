/*
 * Drives D-pad navigation over a grid RecyclerView, implementing the key, focus and scroll
 * listener interfaces and tracking the selected adapter position itself. onKey throttles repeats,
 * maps arrow keys to a new position through getNextPosition, and hands edges, Enter and Back to an
 * OnKeyEventListener. focusPosition either highlights the attached child and moves a focus frame
 * image over it, or, if the child is detached or clipped, starts a scroll. When scrolling goes
 * idle, onScrollStateChanged calls focusPosition again to finish the move. Children are cast to
 * RecyFocusView and the layout manager to GridLayoutManager.
 */
package com.evdanor.ixdelin.pay.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdanor.ixdelin.pay.view.RecyFocusView;
import com.evdanor.ixdelin.pay.view.ScaleRecyclerView;
import com.ixdelin.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class VerticalListUtil  extends RecyclerView.OnScrollListener implements View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Every view that has received focus, each added once; used to clear focus and long-focus
     * flags on all of them.
     */
    private List<RecyFocusView> focusViews;
    private int columnCount;
    private RecyclerView recyclerView;
    /**
     * Adapter position of the current item; it may point at a detached child while a scroll is
     * pending.
     */
    private int selectedPosition=0;
    /**
     * Minimum milliseconds between handled key presses, compared against differences of
     * System.currentTimeMillis.
     */
    private double keyRepeatInterval;
    private RecyFocusView focusedView;
    private double lastKeyTime;
    private int focusMarginLeft=30 ;
    private int focusMarginTop=30;
    private int focusMarginRight=30 ;
    private int focusMarginBottom=30 ;
    private OnKeyEventListener keyListener;
    private ImageView focusImage;
    /**
     * Extra pixels added to each scroll step; it is zero, so the step equals one item's height.
     */
    private int scrollOffset = 0;
    /**
     * Set from SETTLING until IDLE; key presses are consumed without moving while it is true.
     */
    protected boolean isScrolling;

    public VerticalListUtil(
            int columnCount,
            final RecyclerView recyclerView,
            double keyRepeatInterval, ImageView focusImage) {
        focusViews = new ArrayList<>();
        this.columnCount = columnCount;
        this.recyclerView = recyclerView;
        this.keyRepeatInterval = keyRepeatInterval;
        this.focusImage = focusImage;
    }

    public void setOnKeyEventListener(OnKeyEventListener keyListener) {
        this.keyListener = keyListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Clears the focus flag on every remembered view first, so only the new target shows focus.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < focusViews.size(); i++) {
            focusViews.get(i).setViewFocus(false);
        }
        selectedPosition = position;
        focusPosition(selectedPosition);
    }

    public void setFocusMargins(int top,int left,int right,int bottom){
        focusMarginTop = top;
        focusMarginLeft = left;
        focusMarginRight = right;
        focusMarginBottom = bottom;
    }

    /**
     * On IDLE, finishes a move that focusPosition deferred by scrolling: if the selected item is
     * now attached it is focused again, which may scroll once more if it is still clipped.
     * DRAGGING leaves isScrolling unchanged.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Log.i("tainan","滚动状态："+newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE){
            //停止滚动
            AppLogger.logInfo("tainan,滚动完成！开始找获得焦点的selectedItemPosition:"+selectedPosition);
            this.isScrolling = false;

            ViewGroup parent =  (ViewGroup)findChildAt(selectedPosition, recyclerView);
            if (parent != null){
                AppLogger.logInfo("tainan,滚动完成！selectedItemPosition不为空！:"+selectedPosition);
                focusPosition(selectedPosition);
            }
        }else if(newState == RecyclerView.SCROLL_STATE_SETTLING){
            //惯性滚动中

            Log.i("tainan","滚动中");
            this.isScrolling = true;
        }
    }

    /**
     * Mirrors the focus of the view this listener is set on onto the selected item, and only when
     * that item is attached.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        ViewGroup parent = (ViewGroup)findChildAt(selectedPosition, recyclerView);
        if (parent != null) {
            if (hasFocus) {
                focusPosition(selectedPosition);
            } else {
                unfocusPosition(selectedPosition);
            }
        }

    }

    // keyCode is a View.FOCUS_* direction
    private int getNextPosition(int currentPosition, int keyCode) {
        int nextPosition = -1;
        // 66, 17, 33 and 130 match View.FOCUS_RIGHT, FOCUS_LEFT, FOCUS_UP and FOCUS_DOWN.
        if (keyCode == 66){
            nextPosition = currentPosition+1;
        }else if(keyCode == 17){
            // In the first column, left leaves -1, which the check below turns back into the
            // current position.
            if(currentPosition % columnCount != 0) {
                nextPosition = currentPosition - 1;
            }
        }
        else if (keyCode == 33){
            nextPosition = currentPosition-columnCount;
        }else if (keyCode == 130){
            nextPosition = currentPosition+columnCount;
        }

        try {
            // Clamps to the last item: with 4 columns and 10 items, down from 7 gives 11, returned
            // as 9, and up from 2 gives -2, returned as 2. If the adapter is null, the exception
            // is printed and the unclamped value is returned.
            if (nextPosition >= recyclerView.getAdapter().getItemCount()-1){
                return recyclerView.getAdapter().getItemCount()-1;
            }
            if (nextPosition < 0) {
                return currentPosition;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nextPosition;
    }

    /**
     * Either shows focus now or starts a scroll and lets the IDLE callback retry. selectedPosition
     * is updated only at the end, because smoothScrollToPosition compares the old selectedPosition
     * with the target to pick the direction.
     */
    private void focusPosition(int selectView) {
        AppLogger.logInfo("tainan,运行到了selectView，需要找焦点的position为"+selectView);
        ViewGroup childView =  (ViewGroup)findChildAt(selectView, recyclerView);
        if (childView != null) {//view不为空，有获取焦点的可能性
            AppLogger.logInfo("tainan,运行到了selectView，childView不为空");
            childView.setSelected(true);

            // A partly clipped child is scrolled rather than framed, so the frame is placed only
            // over a fully visible child.
            if (isViewOutOfBounds(childView)){
                AppLogger.logInfo("tainan,运行到了selectView，需要滚动");
                smoothScrollToPosition(selectView);
            } else {
                AppLogger.logInfo("tainan,运行到了selectView，不需要滚动");
                moveFocusFrame(childView);
                focusedView = (RecyFocusView) childView;
                // focusChildView works from focusedView, so focusedView has to be assigned on the
                // line above first.
                focusChildView(selectedPosition);
                focusedView.setViewFocus(true);
                resetLongFocus();
            }
        }else{//view为空，需要滚动
            AppLogger.logInfo("tainan,运行到了selectView，childView为空");
            smoothScrollToPosition(selectView);
        }
        selectedPosition = selectView;
    }

    /**
     * Only clears the visual state of the item; selectedPosition is left unchanged, and a detached
     * child is skipped.
     */
    private void unfocusPosition(int selectView) {
        ViewGroup childView =  (ViewGroup)findChildAt(selectView, recyclerView);
        if (childView != null) {
            childView.setSelected(false);
            focusedView = (RecyFocusView) childView;
            focusedView.setViewFocus(false);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled; key-up and other actions return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                // Back is checked before the repeat throttle so it is not dropped; keyListener
                // must be set before key events arrive, since it is called without a null check.
                return keyListener.onBack();
            }
            long currentTime = System.currentTimeMillis();

            // With an interval of 300, a press 120 ms after the last handled one is consumed and
            // does not reset lastKeyTime.
            if (currentTime - lastKeyTime < keyRepeatInterval) {
                return true;
            }
            lastKeyTime = currentTime;

            // Checked after lastKeyTime is updated, so a press during a scroll still restarts the
            // throttle window.
            if (isScrolling){
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // With 4 columns, position 8 is in the first column, so the listener decides what
                // happens.
                if (selectedPosition % columnCount == 0){
                    return keyListener.onLeftEdge();
                }
                else{
                    unfocusPosition(selectedPosition);
                    int currentPosition = getNextPosition(selectedPosition, View.FOCUS_LEFT);
                    if(currentPosition < 0){
                        return false;
                    }
                    focusPosition(currentPosition);
                    return true;
                }

            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

                try {
                    // The row's rightmost item or the very last item hands control to the
                    // listener; with 4 columns, position 3 or 7 ends a row. A null adapter makes
                    // this throw, and the code falls through to moving.
                    if (selectedPosition == recyclerView.getAdapter().getItemCount()-1) {
                        return keyListener.onRightEdge();

                    } else if ((selectedPosition+1) % columnCount == 0) {
                        return keyListener.onRightEdge();

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                unfocusPosition(selectedPosition);
                int currentPosition = getNextPosition(selectedPosition, View.FOCUS_RIGHT);
                focusPosition(currentPosition);
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

                try {
                    // Only the final item reports a down edge; from other items in the last row,
                    // getNextPosition clamps the move, so with 10 items and 4 columns, down from 8
                    // lands on 9.
                    if (selectedPosition == recyclerView.getAdapter().getItemCount() - 1) {
                        return keyListener.onDownEdge();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                unfocusPosition(selectedPosition);
                int currentPosition = getNextPosition(selectedPosition, View.FOCUS_DOWN);
                focusPosition(currentPosition);
                return true;
            }

            else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

                //是否是第一行
                if(selectedPosition < columnCount){
                    return keyListener.onUpEdge();
                }
                unfocusPosition(selectedPosition);
                int currentPosition = getNextPosition(selectedPosition, View.FOCUS_UP);
                focusPosition(currentPosition);
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER){
                return keyListener.onEnter();
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE){
                return keyListener.onBack();
            }
        }

        return false;
    }

    /**
     * Searches only attached children by adapter position, so it returns null for items that are
     * scrolled out or not yet laid out.
     */
    public View findChildAt(int position, RecyclerView listView) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (position == listView.getChildAdapterPosition(child) ) {
                View view = child;
                return view;
            }
        }

        return null;
    }

    /**
     * Applies only to ScaleRecyclerView: it gives focusedView Android focus and reports its
     * adapter position and key through selectItem.
     */
    private void focusChildView(int selectView) {
        if (recyclerView instanceof ScaleRecyclerView ) {
            ScaleRecyclerView scaleView = (ScaleRecyclerView) recyclerView;
            selectView = scaleView.getChildAdapterPosition(focusedView);
            focusedView.requestFocus();
            scaleView.selectItem(scaleView.getChildAdapterPosition(focusedView), focusedView.getKey());
        }
    }

    /**
     * Leaves exactly one long-focus flag set, on focusedView, and adds that view to focusViews
     * unless it is already present.
     */
    private void resetLongFocus() {
        for (int i = 0; i < focusViews.size(); i++) {
            focusViews.get(i).setFocusLongChange(false);
        }
        focusedView.setFocusLongChange(true);
        if (!focusViews.contains(focusedView)) {
            focusViews.add(focusedView);
        }
    }

    /**
     * Does nothing without a frame image; the margins are passed through to FocusFrameUtil.
     */
    private void moveFocusFrame(View childView) {
        if (focusImage != null) {
            FocusFrameUtil.applyFocusHighlight(focusImage, childView, focusMarginLeft, focusMarginTop, focusMarginRight, focusMarginBottom, false);
        }
    }

    /**
     * Scrolls by one item height rather than to the position: the distance comes from the
     * currently selected child, so the caller must not have updated selectedPosition yet. It
     * returns without scrolling if the target is negative, no item is completely visible, or the
     * current child is detached.
     */
    private void smoothScrollToPosition(int position) {
        AppLogger.logInfo("tainan,开始执行smoothScrollTo，Position:"+position);
        if (position < 0){
            return;
        }
        int lastPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        if(lastPosition >= 0) {
            AppLogger.logInfo("tainan,开始执行smoothScrollTo，lastPosition:"+lastPosition);
            View childView =  recyclerView.getLayoutManager().findViewByPosition(selectedPosition);
            if (childView != null) {
                AppLogger.logInfo("tainan,开始执行smoothScrollTo，childView不为空");
                int height = childView.getHeight();
                int top = childView.getTop();
                try {
                    // When the last item is fully visible, the child's top is subtracted, so
                    // height 200 and top 50 give a 150-pixel step.
                    if (lastPosition == recyclerView.getAdapter().getItemCount()-1){
                        height = height -top;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                int destion = height + scrollOffset;
                AppLogger.logInfo("tainan,开始执行smoothScrollTo，destion："+destion);
                // Equal positions produce no scroll.
                if (selectedPosition > position) {
                    recyclerView.smoothScrollBy(0, -(destion));
                } else if (selectedPosition < position){
                    recyclerView.smoothScrollBy(0, destion);
                }
            }
        }
    }

    /**
     * True when any edge of the child lies outside the parent's padded area, so a top of -10 with
     * zero padding counts as out.
     */
    public boolean isViewOutOfBounds(View child) {
        int top = child.getTop();
        int bottom = child.getBottom();
        ViewGroup parent = (ViewGroup) child.getParent();
        int parentTop = parent.getPaddingTop();
        int parentBottom = parent.getHeight() - parent.getPaddingBottom();

        return top < parentTop || bottom > parentBottom;
    }

    /**
     * Focuses position 0 without first clearing the focus flags of other views, unlike
     * selectPosition.
     */
    public void resetSelection() {
        focusPosition(0);
    }

    /**
     * Callbacks whose boolean result onKey returns directly, telling the framework whether the key
     * was consumed.
     */
    public interface OnKeyEventListener {
        boolean onEnter();
        boolean onLeftEdge();
        boolean onRightEdge();
        boolean onUpEdge();
        boolean onDownEdge();
        boolean onBack();
    }


}
