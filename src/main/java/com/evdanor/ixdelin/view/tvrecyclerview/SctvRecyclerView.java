/*
 * Provides a RecyclerView for TV D-pad use that keeps the focused child a set distance from the
 * edges and draws it above its siblings. readStyleAttributes fills centerFocus and the start and
 * end offsets from XML; when centerFocus is on, requestChildFocus recomputes both offsets from the
 * child's size before the superclass brings it on screen. requestChildRectangleOnScreen then
 * scrolls by however far the child lies inside those margins. dispatchKeyEvent runs the superclass
 * first, then moves focus or scrolls by one child size for the directions enabled through
 * setDirectionEnabled.
 */
package com.evdanor.ixdelin.view.tvrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import com.evdanor.ixdelin.R;

/**
 * RecyclerView with D-pad focus handling and focus offsets for TV use.
 */
public class SctvRecyclerView extends RecyclerView {

    /**
     * Index among attached children of the focused child, recomputed in getChildDrawingOrder.
     */
    private int focusedIndex;

    /**
     * Pixel margins kept between the focused child and the start and end edges. They are zero
     * unless set from XML or by centerFocus.
     */
    private int focusOffsetStart;
    private int focusOffsetEnd;
    private boolean centerFocus;

    private Context context;

    public SctvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        // The one- and two-argument constructors chain here with defStyle -1. Field initializers
        // run before init, so init sees every direction flag false.
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
        this.context = context;
    }
    private boolean upEnabled = false;
    private boolean downEnabled = false;
    private boolean leftEnabled = false;
    private boolean rightEnabled = false;
    /**
     * One-shot flag: the next left or right press that finds a target is consumed without moving
     * focus, and the flag is cleared.
     */
    private boolean numEnd = false;

    public SctvRecyclerView(Context context) {
        this(context, null);
        this.context = context;
        upEnabled = false;
        downEnabled = false;
        leftEnabled = false;
        rightEnabled = false;
        numEnd = false;
    }

    public SctvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
        this.context = context;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Defaults are applied before XML attributes are read.
        applyDefaults();
        readStyleAttributes(context, attrs);
    }


    public void setNumEnd(boolean numEnd){
        this.numEnd = numEnd;
    }
    public void setDirectionEnabled(boolean upEnabled, boolean downEnabled, boolean leftEnabled, boolean rightEnabled){
        this.upEnabled = upEnabled;
        this.downEnabled = downEnabled;
        this.leftEnabled = leftEnabled;
        this.rightEnabled = rightEnabled;
    }


    private void applyDefaults() {
        setDescendantFocusability(RecyclerView.FOCUS_AFTER_DESCENDANTS);

        setHasFixedSize(true);

        setWillNotDraw(true);
        setOverScrollMode(OVER_SCROLL_NEVER);

        // Enable custom drawing order so the focused child is drawn last
        setChildrenDrawingOrderEnabled(true);
        setClipChildren(false);
        setClipToPadding(false);

        setClickable(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setItemAnimator(null);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {

            // Without attributes, the offsets stay 0 and centerFocus false.
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TvRecyclerView);

            // attribute indexes within R.styleable.TvRecyclerView
            centerFocus = styledAttrs.getBoolean(4, false);

            focusOffsetStart = styledAttrs.getDimensionPixelSize(6, 0);
            focusOffsetEnd = styledAttrs.getDimensionPixelSize(7, 0);

            styledAttrs.recycle();
        }

    }

    private int getFreeWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getFreeHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean hasFocus() {
        return super.hasFocus();
    }

    /**
     * On API 19 the view reports touch mode whenever it has no focus
     */

    @Override
    public boolean isInTouchMode() {
        if (Build.VERSION.SDK_INT == 19) {
            return !hasFocus() || super.isInTouchMode();
        }

        return super.isInTouchMode();

    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (child != null && centerFocus) {
            // Example: free width 1800 and a 300 px child give offsets of 750 on both sides, so
            // the child ends up centered.
            focusOffsetStart = isVertical() ? getFreeHeight() - child.getHeight() : getFreeWidth() - child.getWidth();
            focusOffsetStart = focusOffsetStart / 2;
            focusOffsetEnd = focusOffsetStart;
        }

        // The offsets are set first so the superclass's on-screen request already uses them.
        super.requestChildFocus(child, focused);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {

        int parentLeft = getPaddingLeft();
        int parentRight = getWidth() - getPaddingRight();
        int parentTop = getPaddingTop();
        int parentBottom = getHeight() - getPaddingBottom();

        int childLeft = child.getLeft() + rect.left;
        int childTop = child.getTop() + rect.top;
        int childRight = childLeft + rect.width();
        int childBottom = childTop + rect.height();

        // Negative when the child starts inside the start margin, positive when it ends past the
        // end margin; zero otherwise.
        int offScreenLeft = Math.min(0, childLeft - parentLeft - focusOffsetStart);
        int offScreenRight = Math.max(0, childRight - parentRight + focusOffsetEnd);
        int offScreenTop = Math.min(0, childTop - parentTop - focusOffsetStart);
        int offScreenBottom = Math.max(0, childBottom - parentBottom + focusOffsetEnd);

        // Favor the "leading edge" of the descendant, taking into account RTL
        // if we can scroll in both directions.

        boolean canScrollHorizontal = getLayoutManager().canScrollHorizontally();
        boolean canScrollVertical = getLayoutManager().canScrollVertically();

        final int dx;
        if (canScrollHorizontal) {
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                dx = offScreenRight != 0 ? offScreenRight : Math.max(offScreenLeft, childRight - parentRight);
            } else {
                // Example: padding 0, width 1800, offsets 750, child at 1200..1500: offScreenLeft
                // 0, offScreenRight 450, so dx = min(1200, 450) = 450 and the child moves to
                // 750..1050. When both sides overflow, the left side wins.
                dx = offScreenLeft != 0 ? offScreenLeft : Math.min(childLeft - parentLeft, offScreenRight);
            }
        } else {
            dx = 0;
        }

        final int dy;
        if (canScrollVertical) {
            // Vertical counterpart; the top side wins when both overflow.
            dy = offScreenTop != 0 ? offScreenTop : Math.min(childTop - parentTop, offScreenBottom);
        } else {
            dy = 0;
        }

        boolean scroll = false;
        if (dx != 0 || dy != 0) {
            if (immediate) {
                // Immediate requests jump; others animate.
                scrollBy(dx, dy);
            } else {
                smoothScrollBy(dx, dy);
            }
            // Returns true only when a scroll was started, which tells the caller the request was
            // handled.
            postInvalidate();
            scroll = true;
        }

        return scroll;
    }

    @Override
    public int getBaseline() {
        // Reports that this view has no baseline for alignment.
        return -1;
    }

    private boolean isVertical() {
        // Throws ClassCastException for a layout manager that is not a LinearLayoutManager.
        return getLayoutManager() != null && ((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        View focusedChild = getFocusedChild();
        if (focusedChild != null) {
            // Same swap as in MyRecyclerView: the focused child and the last drawing step trade
            // places.
            focusedIndex = getChildAdapterPosition(focusedChild) - getFirstVisiblePosition();
            if (focusedIndex < 0) {
                return index;
            }

            if (index == childCount - 1) {
                if (focusedIndex > index) {
                    focusedIndex = index;
                }
                return focusedIndex;
            }

            if (index == focusedIndex) {
                return childCount - 1;
            }

        }

        return index;
    }
    public int getFirstVisiblePosition() {
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildAdapterPosition(getChildAt(0));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The superclass sees every event first and its result is ignored; the code below works
        // from whichever child holds focus after that.
        super.dispatchKeyEvent(event);

        View focusedChild = getFocusedChild();
        if (focusedChild == null) {
            return false;
        }

        // Presses in enabled directions are consumed whether focus moved or the list scrolled.
        boolean consumed = true;

        int h = 0;
        int w = 0;
        if (getChildCount() > 0) {
            // The first child's size is the scroll step when no focus target is found.
            View v = getChildAt(0);
            h = v.getHeight();
            w = v.getWidth();
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_DPAD_UP:
                    if(upEnabled){
                        View upView = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_UP);
                        Log.i("SctvRecyclerView", " downView is null:"+(upView == null));
                        if (upView != null) {
                            upView.requestFocus();
                        } else {
                            smoothScrollBy(0, -h);
                        }
                    } else {
                        consumed = false;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if(downEnabled){
                        View downView = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_DOWN);
                        Log.i("SctvRecyclerView", " downView is null:"+(downView == null));
                        if (downView != null) {
                            downView.requestFocus();
                        } else {
                            smoothScrollBy(0, h);
                        }
                    } else {
                        consumed = false;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if(leftEnabled){
                        View leftView = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_LEFT);
                        Log.i("SctvRecyclerView", "leftView is null:"+(leftView == null));
                        if (leftView != null) {
                            // With numEnd set, this press is swallowed once and focus stays put.
                            if (numEnd) {
                                numEnd = false;
                                return true;
                            }
                            leftView.requestFocus();
                        } else {
                            // A focused child tagged with the Integer 0 lets the left key out of
                            // the list. Any tag that is not an Integer throws on this cast.
                            if (getFocusedChild().getTag()!=null&&(int) getFocusedChild().getTag() == 0){
                                return false;
                            }

                            smoothScrollBy(-w, 0);
                        }
                    } else {
                        consumed = false;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if(this.rightEnabled){
                        View rightView = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_RIGHT);
                        Log.i("SctvRecyclerView", "rightView is null:"+(rightView == null));
                        if (rightView != null) {
                            if (numEnd){
                                numEnd = false;
                                return true;
                            }
                            rightView.requestFocus();
                            Log.i("SctvRecyclerView", "rightView is null:被执行了");
                        } else {
                            smoothScrollBy(w, 0);
                        }
                    } else {
                        consumed = false;
                    }
                    break;
                default:
                    // Other keys and non-press actions return false, though the superclass has
                    // already handled them.
                    consumed = false;
                    break;
            }
        } else {
            consumed = false;
        }


        return consumed;
    }
}
