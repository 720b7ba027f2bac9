/*
 * Extends RecyclerView for D-pad use: it moves focus between children itself, draws the focused
 * child after its siblings, and scrolls a chosen item toward the centre or top through a Scroller
 * that computeScroll replays frame by frame. centerHorizontally, centerVertically and
 * snapToPosition start the Scroller from a child's edge and store that edge in scrollOffset.
 * computeScroll then scrolls by the gap between scrollOffset and the Scroller's current value,
 * along the axis picked by scrollVertical, so that flag must match the method used. The edge
 * checks tell whether a position sits on a grid or list boundary, and dispatchKeyEvent uses
 * isAtFirstEdge to swallow the up key when interceptUpKey is set.
 */
package com.evdanor.ixdelin.view.tvrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Scroller;

import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;

public class MyRecyclerView extends RecyclerView {

    private final static String LOG_TAG = MyRecyclerView.class.getSimpleName();

    /**
     * Drives the centering and snapping animations; only its current X or Y is read, in
     * computeScroll, and never its final position.
     */
    private Scroller scroller;
    private boolean recycleViewChildDraw;
    /**
     * Chooses the axis computeScroll reads. centerVertically and snapToPosition move only Y, so
     * they need this set to true; centerHorizontally moves only X and needs it false, or the
     * animation produces no scroll.
     */
    private boolean scrollVertical;
    private boolean starScrollOffSet;
    /**
     * The Scroller value already applied. It is seeded with the child's edge when an animation
     * starts, so the first frame's delta is measured from there.
     */
    private int scrollOffset;
    private int targetPosition;
    /**
     * Index of the focused child among the attached children. getChildDrawingOrder recomputes it
     * on every call while a child has focus, which replaces values written by onDraw,
     * bringChildToFront or setSelectedPosition.
     */
    private int selectedPosition;

    /**
     * Each flag lets dispatchKeyEvent handle that D-pad direction itself. When a flag is false,
     * that key returns false without reaching the superclass.
     */
    private boolean upKeyEnabled = false;
    private boolean downKeyEnabled = false;
    private boolean leftKeyEnabled = false;
    private boolean rightKeyEnabled = false;

    /**
     * when true, the up key is swallowed while the selected item is on the first edge
     */
    private boolean interceptUpKey = false;
    /**
     * When true, a down or right press that finds no focus target is consumed without scrolling.
     */
    private boolean loadMoreData =false;
    


    public MyRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Without this, getChildDrawingOrder is never consulted and the focused child cannot be
        // drawn last.
        setChildrenDrawingOrderEnabled(true);
        setDescendantFocusability(RecyclerView.FOCUS_AFTER_DESCENDANTS);
        setClipToPadding(false);
        // Lets children draw outside their own bounds and over the padding instead of being cut
        // off.
        setClipChildren(false);
        setHasFixedSize(true);
        setWillNotDraw(true);
        scroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        try {
            // computeScrollOffset advances the animation and returns false once it has finished,
            // so scrolling stops on its own.
            if (null != scroller && scroller.computeScrollOffset()) {
                if (isScrollVertical()) {
                    // The scroll is the previous value minus the current one. Example: a Scroller
                    // going from 600 to 400 yields scrollBy amounts that add up to +200, which
                    // moves a child whose edge was at 600 to 400.
                    scrollBy(0, (scrollOffset - scroller.getCurrY()));
                    scrollOffset = scroller.getCurrY();
                } else {
                    scrollBy((scrollOffset - scroller.getCurrX()), 0);
                    scrollOffset = scroller.getCurrX();
                }

                // Requests another frame so computeScroll runs again until the animation ends.
                postInvalidate();
                setAnimation(null);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getRecycleViewChildDraw() {
        return recycleViewChildDraw;
    }

    public void setRecycleViewChildDraw(boolean recycleViewChildDraw) {
        this.recycleViewChildDraw = recycleViewChildDraw;
    }

    public boolean isScrollVertical() {
        return scrollVertical;
    }

    public void setRecyclerViewScrollVertical(boolean scrollVertical) {
        this.scrollVertical = scrollVertical;
    }


    public boolean isStarScrollOffSet() {
        return starScrollOffSet;
    }

    public void setStarRecycleViewScrollOffSet(boolean starScrollOffSet) {
        this.starScrollOffSet = starScrollOffSet;
    }


    /**
     * Returns the adapter position of the first attached child, or 0 when there is none.
     */
    public int getFirstVisiblePosition() {
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildAdapterPosition(getChildAt(0));
    }

    /**
     * center item horizontally
     */
    public void centerHorizontally(int position) {
        final int selectedChildLeft;
        final int selectedChildRight;
        final int recyclerViewCenterX;
        final int selectedChildWidth;
        final int correctLeftBound;
        int recycleViewWidth = getWidth();
        // The layout manager must be a LinearLayoutManager or a subclass such as
        // GridLayoutManager; any other type throws ClassCastException here.
        int firstChildPos = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        // Clamps the position into 0..itemCount-1. With no items this still yields 0.
        targetPosition = Math.max(0, Math.min(((LinearLayoutManager) getLayoutManager()).getItemCount() - 1, position));
        // The adapter position is turned into a child index. If the item is not attached,
        // getChildAt returns null and nothing scrolls.
        View selectedChild = this.getChildAt(targetPosition - firstChildPos);
        if (null != selectedChild) {
            selectedChildLeft = selectedChild.getLeft();
            selectedChildRight = selectedChild.getRight();
            selectedChildWidth = selectedChild.getWidth();
            // From here on this holds half the width, the horizontal centre of the view.
            recycleViewWidth /= 2;

            if (isStarScrollOffSet()) {
                recyclerViewCenterX = recycleViewWidth;
                correctLeftBound = recyclerViewCenterX - (selectedChildWidth / 2);
            } else {
                recyclerViewCenterX = recycleViewWidth;
                correctLeftBound = recyclerViewCenterX - (selectedChildWidth / 2);
            }

            int correctRightBound = recyclerViewCenterX + (selectedChildWidth / 2);

            // Example: width 1000 and child width 200 give bounds 400..600. A child whose left is
            // 700 starts a 300 ms scroll from 700 with dx -200; computeScroll turns that into +200
            // of scrollBy in total.
            if (selectedChildLeft > correctLeftBound) {
                scrollOffset = selectedChildLeft;
                scroller.startScroll(scrollOffset, 0, correctLeftBound - scrollOffset, 0, 300);
                postInvalidate();
            } else if (selectedChildRight < correctRightBound) {
                scrollOffset = selectedChildRight;
                scroller.startScroll(scrollOffset, 0, correctRightBound - scrollOffset, 0, 300);
                postInvalidate();
            }
        }
    }


    /**
     * center item vertically
     *
     */
    public void centerVertically(int position ,LinearLayoutManager layoutManager) {
        final int selectedChildCenterY;
        final int selectedChildBottom;
        final int recyclerViewCenterY;
        final int selectedChildHeight;
        final int correctTopBound;
        final int correctBottomBound;
        final int recycleViewHeight = getHeight();
        int firstChildPos = layoutManager.findFirstVisibleItemPosition();
        // Same clamp as centerHorizontally. Unlike there, a target above the first attached child
        // falls back to child 0 instead of doing nothing.
        targetPosition = Math.max(0, Math.min(layoutManager.getItemCount() - 1, position));
        int childIndex = targetPosition - firstChildPos;
        View selectedChild = this.getChildAt(childIndex < 0 ? 0 : childIndex);
        if (null != selectedChild) {
            selectedChildCenterY = selectedChild.getTop();
            selectedChildBottom = selectedChild.getBottom();
            selectedChildHeight = selectedChild.getHeight();

            recyclerViewCenterY = (recycleViewHeight / 2);
            correctTopBound = recyclerViewCenterY - (selectedChildHeight / 2);
            correctBottomBound = recyclerViewCenterY + (selectedChildHeight / 2);
            // Example: height 1080 and child height 200 give bounds 440..640. A child whose top is
            // 700 starts a scroll from 700 with dy -260, and computeScroll scrolls content up by
            // 260.
            if (selectedChildCenterY > correctTopBound) {
                scrollOffset = selectedChildCenterY;
                scroller.startScroll(0, scrollOffset, 0, correctTopBound - scrollOffset, 300);
                postInvalidate();
            } else if (selectedChildBottom < correctBottomBound) {
                scrollOffset = selectedChildBottom;
                scroller.startScroll(0, scrollOffset, 0, correctBottomBound - scrollOffset, 300);
                postInvalidate();
            }
        }
    }


    /**
     * scrolls the child at the given position so that it is fully shown at the top
     *
     */
    public void snapToPosition(int position,LinearLayoutManager layoutManager) {
        if(null != scroller){
            // Stops any running animation first, so its remaining frames cannot add to the new
            // scroll.
            scroller.abortAnimation();
        }

        final int selectedChildTop;
        final int selectedChildBottom;
        final int selectedChildHeight;
        // Target for the child's top edge: the very top of the view, with padding ignored.
        final int correctTopBound=0;
        int firstChildPos = layoutManager.findFirstVisibleItemPosition();
        int targetPos = Math.max(0, Math.min(layoutManager.getItemCount() - 1, position));
        View selectedChild = this.getChildAt(targetPos - firstChildPos);
        if (null != selectedChild) {
            selectedChildTop = selectedChild.getTop();
            selectedChildBottom = selectedChild.getBottom();
            selectedChildHeight = selectedChild.getHeight();

            // A child below the top is scrolled up until its top reaches 0.
            if (selectedChildTop > correctTopBound) {
                scrollOffset = selectedChildTop;
                scroller.startScroll(0, scrollOffset, 0, correctTopBound - scrollOffset, DisplayUtil.dpToPxInt(300));
            } else if (selectedChildBottom < selectedChildHeight) {
                scrollOffset = selectedChildBottom;
                scroller.startScroll(0, scrollOffset, 0, selectedChildHeight - scrollOffset, DisplayUtil.dpToPxInt(300));
            }
            // Runs even when no animation was started.
            postInvalidate();
        }


    }


    @Override
    public void onDraw(Canvas canvas) {
        // Records the focused child's adapter position before each draw. This value differs in
        // kind from the child index that getChildDrawingOrder stores in the same field.
        selectedPosition = getChildAdapterPosition(getFocusedChild());
        super.onDraw(canvas);
    }

    /**
     * Child draw order changed and focused view will draw last
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        // Swaps the focused child with the last slot. Example: 5 children and the focused item at
        // adapter position 12 with the first attached at 10 give index 2; drawing step 2 returns 4
        // and step 4 returns 2, so the focused child is painted on top.
        View focusedChild = getFocusedChild();
        if (focusedChild != null) {
            selectedPosition = getChildAdapterPosition(focusedChild) - getFirstVisiblePosition();

            // A focused item before the first attached position cannot be mapped, so the default
            // order is kept.
            if (selectedPosition < 0)
                return index;

            if (index == childCount - 1) {
                // An index beyond the children is clamped, so the last step draws the last child
                // and the order stays a valid permutation.
                if (selectedPosition > index) {
                    selectedPosition = index;
                }
                return selectedPosition;

            }


            if (index == selectedPosition) {
                return childCount - 1;
            }

        }
        return index;
    }


    private boolean isVertical() {
        // Throws ClassCastException for a layout manager that is not a LinearLayoutManager.
        return getLayoutManager() != null && ((LinearLayoutManager)getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    /**
     * whether the zero-based position lies on the last row (vertical) or last column (horizontal)
     */
    public boolean isAtLastEdge(int currentPosition) {

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            GridLayoutManager.SpanSizeLookup sizeLookup = gridLayoutManager.getSpanSizeLookup();

            int count = gridLayoutManager.getItemCount();
            int spanCount = gridLayoutManager.getSpanCount();

            int positionCompat = 0;
            // Adds span sizes up to and including the position, giving a 1-based span slot. This
            // costs a loop of currentPosition+1 lookups on every call.
            for (int i = 0; i <= currentPosition; i++) {
                positionCompat += sizeLookup.getSpanSize(i);
            }

            if (isVertical()) {
                // Example with span size 1: 10 items and spanCount 4 give rest 2, so the last row
                // holds 2. Slots 9 and 10, which are positions 8 and 9, exceed 10-2 and count as
                // last.
                int rest = count % spanCount;
                int columns = ((rest == 0 ? gridLayoutManager.getSpanCount() : rest));
                return positionCompat > count - columns;
            } else {
                // In a horizontal grid the span axis is vertical, so the last edge is a slot that
                // is a multiple of spanCount, such as 4, 8 and so on for spanCount 4.
                return positionCompat % spanCount == 0;
            }


        } else if (layoutManager instanceof LinearLayoutManager) {
            // A horizontal list treats every item as on its last edge; a vertical list treats only
            // the final item as on it.
            return !isVertical() || (currentPosition == getLayoutManager().getItemCount() - 1);
        }

        return false;

    }

    /**
     * whether the zero-based position lies on the first row (vertical) or first column (horizontal)
     */
    public boolean isAtFirstEdge(int currentPosition) {

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup sizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();

            int positionCompat = 0;
            for (int i = 0; i <= currentPosition; i++) {
                positionCompat += sizeLookup.getSpanSize(i);
            }

            // With spanCount 4: vertically, slots 1..4 are the first row; horizontally, slots 1,
            // 5, 9 and so on start each column.
            return isVertical() ? positionCompat <= spanCount : positionCompat % spanCount == 1;


        } else if (layoutManager instanceof LinearLayoutManager) {
            // A horizontal list treats every item as on its first edge; a vertical list treats
            // only position 0 as on it.
            return !isVertical() || (currentPosition == 0);
        }

        return false;

    }


    /**
     * last-edge check along the cross axis
     */
    public boolean isAtLastEdgeOpposite(int currentPosition) {

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            GridLayoutManager.SpanSizeLookup sizeLookup = gridLayoutManager.getSpanSizeLookup();

            int spanCount = gridLayoutManager.getSpanCount();
            int count = gridLayoutManager.getItemCount();

            int positionCompat = 0;
            for (int i = 0; i <= currentPosition; i++) {
                positionCompat += sizeLookup.getSpanSize(i);
            }

            if (isVertical()) {
                // The axes are swapped relative to isAtLastEdge: in a vertical grid the cross-axis
                // end is the last span of each row.
                return positionCompat % gridLayoutManager.getSpanCount() == 0;
            } else {
                // Same last-group arithmetic as the vertical branch of isAtLastEdge, applied to
                // horizontal grids.
                int rest = count % spanCount;
                int columns = rest == 0 ? spanCount : rest;
                return positionCompat > count - columns;
            }


        } else if (layoutManager instanceof LinearLayoutManager) {
            // For lists the main-axis results are inverted: a vertical list is always on its
            // cross-axis edge.
            return isVertical() || (currentPosition == getLayoutManager().getItemCount() - 1);
        }

        return false;

    }

    /**
     * first-edge check along the cross axis
     */
    public boolean isAtFirstEdgeOpposite(int currentPosition) {

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            GridLayoutManager.SpanSizeLookup sizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();


            int positionCompat = 0;
            for (int i = 0; i <= currentPosition; i++) {
                positionCompat += sizeLookup.getSpanSize(i);
            }

            // Mirrors isAtFirstEdge with the axes swapped.
            return isVertical() ? positionCompat % gridLayoutManager.getSpanCount() == 1 : positionCompat <= spanCount;


        } else if (layoutManager instanceof LinearLayoutManager) {
            // A vertical list treats every item as on its first cross-axis edge; a horizontal list
            // treats only position 0 as on it.
            return isVertical() || (currentPosition == 0);
        }

        return false;

    }

    /**
     * Passing false for a direction makes dispatchKeyEvent return false for that key.
     */
    public void setInterceptKeys(boolean dispatchUp, boolean dispatchDown, boolean dispatchLeft, boolean dispatchRight) {
        upKeyEnabled = dispatchUp;
        downKeyEnabled = dispatchDown;
        leftKeyEnabled = dispatchLeft;
        rightKeyEnabled = dispatchRight;
    }

    public void setInterceptUpKey(boolean enabled) {
        // Only affects the up key, and is checked before upKeyEnabled.
        interceptUpKey = enabled;
    }


    /**
     * Moves focus between children for the enabled D-pad directions, scrolling by one child when no target is found
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {

        int h = 0;
        int w = 0;

        View focusedChild = getFocusedChild();
        if (focusedChild == null) {
            // With no focused child, every key returns false and the superclass never sees it.
            return false;
        }

        final boolean consumed;

        if (getChildCount() > 0) {
            // The first child's size is used as the scroll step when no focus target exists, which
            // assumes children of similar size.
            View firstView = getChildAt(0);
            h = firstView.getHeight();
            w = firstView.getWidth();
        }

        if (e.getAction() == KeyEvent.ACTION_UP) {
            // Key releases always go to the superclass; only presses are handled below.
            consumed = super.dispatchKeyEvent(e);
        } else {
            switch (e.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // At the first edge the press is consumed, so focus cannot leave the list
                    // upward.
                    if (interceptUpKey && isAtFirstEdge(getChildAdapterPosition(focusedChild))) {
                        consumed = true;
                    } else if (upKeyEnabled) {
                        View nextFocus = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_UP);

                        if (nextFocus != null) {
                            nextFocus.requestFocus();
                            consumed = true;
                        } else {
                            // Returns false after scrolling, so an ancestor can still act on the
                            // key.
                            smoothScrollBy(0, -h);
                            consumed = false;
                        }
                    } else consumed = false;

                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (downKeyEnabled) {
                        Log.d(LOG_TAG, "RECYCLEVIEW KEYCODE_DPAD_DOWN  isLoadMoreData===" + loadMoreData);
                        View nextFocus = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_DOWN);
                        if (nextFocus != null) {
                            nextFocus.requestFocus();
                            consumed = true;
                        } else {
                            // At the end of the data the press is consumed without scrolling;
                            // otherwise the list scrolls by one child height.
                            if (getLoadMoreData()) {
                                Log.d(LOG_TAG, "RECYCLEVIEW   isLoadMoreData!!!!");
                            } else {
                                Log.d(LOG_TAG, "RECYCLEVIEW else  isLoadMoreData!!!!");
                                smoothScrollBy(0, h);
                            }
                            consumed = true;
                        }
                    } else {
                        consumed = false;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (leftKeyEnabled) {
                        View nextFocus = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_LEFT);
                        if (nextFocus != null) {
                            nextFocus.requestFocus();
                            consumed = true;
                        } else {
                            // Unlike the up key, a left press with no target is consumed after
                            // scrolling.
                            smoothScrollBy(-w, 0);
                            consumed = true;
                        }
                    } else consumed = false;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (rightKeyEnabled) {
                        View nextFocus = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_RIGHT);
                        if (nextFocus != null) {
                            nextFocus.requestFocus();
                            consumed = true;
                        } else {
                            if (getLoadMoreData()) {
                                Log.d(LOG_TAG, "RECYCLEVIEW   KEYCODE_DPAD_RIGHT isLoadMoreData!!!!");
                            } else {
                                Log.d(LOG_TAG, "RECYCLEVIEW else  KEYCODE_DPAD_RIGHT isLoadMoreData!!!!");
                                smoothScrollBy(w, 0);
                            }
                            consumed = true;
                        }
                    } else consumed = false;
                    break;

                default:
                    // All other keys, including OK and back, keep the default RecyclerView
                    // handling.
                    consumed = super.dispatchKeyEvent(e);
                    break;
            }
        }
        return consumed;
    }

    @Override
    public void bringChildToFront(View child) {
        // Does not call the superclass. It stores the child index and redraws, leaving
        // front-to-back placement to getChildDrawingOrder.
        selectedPosition = indexOfChild(child);
        AppLogger.debug("bringChildToFront  mSelectedPosition===" + selectedPosition);
        postInvalidate();
    }

    @Override
    protected void setChildrenDrawingOrderEnabled(boolean enabled) {
        AppLogger.debug("setChildrenDrawingOrderEnabled==" + enabled);
        super.setChildrenDrawingOrderEnabled(enabled);
    }

    public void setLoadMoreData(boolean bLoadMoreData){
        this.loadMoreData = bLoadMoreData;
    }

    private boolean getLoadMoreData(){
        return loadMoreData;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }


}
