/*
 * A vertical RecyclerView for D-pad use that keeps the focused item inside pixel margins, or
 * centered, when it asks to be shown, draws it above its siblings, and moves focus on key presses
 * itself. The margins, centering flag and load-more threshold are read from XML attributes when
 * the view is built. requestChildFocus may recompute the margins, and
 * requestChildRectangleOnScreen reads them to work out the scroll distance. dispatchKeyEvent
 * searches for the next focus with FocusFinder and scrolls by one child height when none is found.
 * When scrolling settles near the end of the adapter, the LoadMoreListener is told.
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
import android.view.ViewGroup;

import com.evdanor.ixdelin.R;

/**
 * 电视端适用的纵向 RecyclerView
 */
public class TvVRecyclerView extends RecyclerView {

    private Context context;
    /**
     * When true, requestChildFocus overwrites both focus offsets so that the focused child sits in
     * the middle of the free space.
     */
    private boolean centerFocus;
    /**
     * Index of the focused child among the attached children, recomputed on each
     * getChildDrawingOrder call.
     */
    private int focusedIndex;
    /**
     * Pixel margin kept between the focused rect and the top (or left) padding edge when
     * scrolling; used for both axes.
     */
    private int focusOffsetStart;
    /**
     * Pixel margin kept between the focused rect and the bottom (or right) padding edge when
     * scrolling.
     */
    private int focusOffsetEnd;
    private int loadMoreThreshold = 0; // 触发加载更多的水位线
    private TvVRecyclerView.LoadMoreListener loadMoreListener; // 加载更多监听器

    public TvVRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
        this.context = context;
    }

    public TvVRecyclerView(Context context) {
        this(context, null);
        this.context = context;
    }

    public TvVRecyclerView(Context context, AttributeSet attrs) {
        // Passing -1 as defStyle sends all three constructors through the same init path.
        this(context, attrs, -1);
        this.context = context;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        configureDefaults();
        loadAttributes(context, attrs);
    }

    private void configureDefaults() {
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS); // 子元素优先获取焦点，没有子元素需要时容器才获取
        setHasFixedSize(true); // 设置 recyclerView 的 size 固定不变，Adapter内容的改变不会影响到 recyclerView 的大小。
        setWillNotDraw(true); // 容器自身不绘制
        setOverScrollMode(View.OVER_SCROLL_NEVER); // 不显示越界滚动效果
        setChildrenDrawingOrderEnabled(true); // 启用自定义子View绘制顺序（见 getChildDrawingOrder）
        setClipChildren(false); // 是否允许在它的边界区域绘制孩子，我们这里设为false，否则孩子动画会被clip in
        setClipToPadding(false); // 是否允许在它的padding区域绘制孩子，即padding区域是 scroll borders
        setClickable(false);
        setFocusable(true);
        setFocusableInTouchMode(true); // 触摸模式下也可获得焦点
        // With no item animator, children are not animated when items are added, removed or
        // changed.
        setItemAnimator(null);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // With no attributes, the fields keep their defaults: no centering, threshold 0 and zero
        // margins.
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TvRecyclerView);
            // Attributes are read by index (4 to 7), so the order of the styleable array must
            // match; dimensions are converted to pixels.
            centerFocus = a.getBoolean(4, false);
            loadMoreThreshold = a.getInteger(5, 0);
            focusOffsetStart = a.getDimensionPixelSize(6, 0);
            focusOffsetEnd = a.getDimensionPixelSize(7, 0);
            a.recycle();
        }
    }

    /**
     * 获取可用宽
     */
    private int getFreeWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 获取可用高
     */
    private int getFreeHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Called when the focus state of this view changes.
     *
     * @param direction one of View.FOCUS_UP, View.FOCUS_DOWN, View.FOCUS_LEFT, View.FOCUS_RIGHT,
     *                  View.FOCUS_FORWARD, View.FOCUS_BACKWARD.
     * @param prev      The rectangle in destination coordinates (of the destination view) of
     *                  the destination view.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect prev) {
        super.onFocusChanged(gainFocus, direction, prev);
    }

    /**
     * 返回此View或其子View是否包含焦点，透传
     */
    @Override
    public boolean hasFocus() {
        return super.hasFocus();
    }

    /**
     * SDK 19 下，没有焦点时视为触摸模式
     */
    @Override
    public boolean isInTouchMode() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            return !hasFocus() || super.isInTouchMode();
        } else {
            return super.isInTouchMode();
        }
    }

    /**
     * 在ItemView获取焦点时定位到指定的视图
     *
     * @param child
     * @param focused
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        if (null != child) {
            if (centerFocus) {
                // Free space left by the child along the layout axis; for example, free height
                // 1000 and child height 200 give 800, halved to 400 for each margin.
                focusOffsetStart = isVerticalLayout() ? (getFreeHeight() - child.getHeight()) : (getFreeWidth() - child.getWidth());
                focusOffsetStart = focusOffsetStart / 2;
                focusOffsetEnd = focusOffsetStart;
            }
        }
        super.requestChildFocus(child, focused);
    }

    /**
     * @param child the direct child making the request.
     * @param rect  The rectangle in the child's coordinates the child
     *              wishes to be on the screen.
     *              请求rect在屏幕中显示
     * @return 是否发生了滚动
     */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        int parentLeft = getPaddingLeft();
        int parentRight = getWidth() - getPaddingRight();
        int parentTop = getPaddingTop();
        int parentBottom = getHeight() - getPaddingBottom();

        // Converts the requested rect from child coordinates into this view's coordinates.
        int childLeft = child.getLeft() + rect.left;
        int childTop = child.getTop() + rect.top;
        int childRight = childLeft + rect.width();
        int childBottom = childTop + rect.height();

        // Each off-screen value is zero when that edge, plus its margin, is already inside the
        // padding; start values are negative and end values positive.
        int offScreenLeft = Math.min(0, childLeft - parentLeft - focusOffsetStart);
        int offScreenRight = Math.max(0, childRight - parentRight + focusOffsetEnd);
        int offScreenTop = Math.min(0, childTop - parentTop - focusOffsetStart);
        int offScreenBottom = Math.max(0, childBottom - parentBottom + focusOffsetEnd);

        // Favor the "start" layout direction over the end when bringing one side or the other
        // of a large rect into view. If we decide to bring in end because start is already
        // visible, limit the scroll such that start won't go out of bounds.
        final boolean canScrollHorizontal = getLayoutManager().canScrollHorizontally();
        final boolean canScrollVertical = getLayoutManager().canScrollVertically();
        int dx = 0;
        if (canScrollHorizontal) {
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                dx = offScreenRight != 0 ? offScreenRight
                        : Math.max(offScreenLeft, childRight - parentRight);
            } else {
                dx = offScreenLeft != 0 ? offScreenLeft
                        : Math.min(childLeft - parentLeft, offScreenRight);
            }
        }

        int dy = 0;
        if (canScrollVertical) {
            // If the top plus margin is above the padding, scroll up by that amount; otherwise
            // scroll down, but no further than would push the child's top past the top padding.
            // For example, top padding 0, bottom 1000, margins 100, child top 950 and height 200
            // give offScreenBottom 250 and dy = min(950, 250) = 250, leaving 100 px below the
            // child.
            dy = offScreenTop != 0 ? offScreenTop
                    : Math.min(childTop - parentTop, offScreenBottom);
        }

        // Returns true only when a scroll was started; a redraw is then posted.
        if (dx != 0 || dy != 0) {
            if (immediate) {
                scrollBy(dx, dy);
            } else {
                smoothScrollBy(dx, dy);
            }
            postInvalidate();
            return true;
        }
        return false;
    }

    @Override
    public int getBaseline() { // 不支持基线对齐
        // -1 tells parent layouts that this view has no baseline to align on.
        return -1;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    private boolean isVerticalLayout() {
        // Returns false when no layout manager is set; otherwise the manager must be a
        // LinearLayoutManager (GridLayoutManager qualifies) for the cast to succeed.
        return getLayoutManager() != null && ((LinearLayoutManager) getLayoutManager()).getOrientation()
                == LinearLayoutManager.VERTICAL;
    }

    /**
     * Swaps the focused child with the last drawing slot so that it is drawn on top of overlapping
     * siblings, which is possible because clipChildren is off. For example, with 5 children and
     * focus at index 2, the order is 0, 1, 4, 3, 2.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focusedChild = getFocusedChild();
        int result;
        if (focusedChild != null) {
            focusedIndex = getChildAdapterPosition(focusedChild) - getFirstVisiblePosition();
            // A negative index means the focused child's adapter position is not in the visible
            // range, so the default order is kept.
            if (focusedIndex < 0) {
                return i;
            }

            if (i == childCount - 1) {
                // 绘制最后一个显示的孩子
                if (focusedIndex > i) { // 如果焦点孩子index大于真实index，说明焦点孩子尚未刷新，直接绘制真实index的
                    focusedIndex = i;
                }
                result = focusedIndex;
            } else if (i == focusedIndex) {
                // 正在绘制焦点孩子，将焦点孩子绘制在最后
                result = childCount - 1;
            } else {
                result = i;
            }
        } else {
            result = i;
        }

        return result;
    }

    /**
     * 获取第1个显示Item对应的Adapter position
     * (并不是指ScrollView中第1个开始显示的像素点所属Item，因为这个Item很可能只是显示1像素，不显示整个Item)
     *
     * @return
     */
    public int getFirstVisiblePosition() {
        // Returns 0 both for an empty list and when the first attached child is adapter position
        // 0.
        return getChildCount() == 0 ? 0 : getChildAdapterPosition(getChildAt(0));
    }

    /**
     * 获取最后1个显示Item对应的Adapter position
     *
     * @return
     */
    public int getLastVisiblePosition() {
        return getChildCount() == 0 ? 0 : getChildAdapterPosition(getChildAt(getChildCount() - 1));
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Fires each time scrolling goes idle while the last visible position lies within
        // loadMoreThreshold + 1 of the end, so the listener can be called again on later scrolls.
        // For example, with 50 items and threshold 3, last visible >= 46 triggers it. It needs a
        // non-null adapter once a listener is set.
        if (state == SCROLL_STATE_IDLE && loadMoreListener != null && getLastVisiblePosition() >= (getAdapter().getItemCount() - (loadMoreThreshold + 1))) {
            loadMoreListener.onLoadMore();
        }

        super.onScrollStateChanged(state);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The result of the default dispatch is discarded; the key is handled again below using
        // this view's own focus search.
        super.dispatchKeyEvent(event);
        // 拦截KeyDown事件:防止焦点没有搜寻拦截的情况
        View focused = getFocusedChild();
        if (focused == null) {
            return false;
        }
        // Scroll steps use the first attached child's height, or 0 when there are no children.
        int viewHeight = 0;
        int viewWidth = 0;
        boolean isHandle = false;

        if (getChildCount() > 0) {
            View v = getChildAt(0);
            viewHeight = v.getHeight();
            viewWidth = v.getWidth();
        }

        // Only key-down events are processed; key-up events always return false.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return isHandle;
        }

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                View upView = FocusFinder.getInstance().findNextFocus(this, focused, View.FOCUS_UP);
                Log.i("TvRecyclerView", "upView is null:" + (upView == null));
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    if (upView != null) {
                        upView.requestFocus();
                        isHandle = true;
                    } else {
                        // When no view above can take focus, the list scrolls up one child height,
                        // but the event still returns false.
                        smoothScrollBy(0, -viewHeight);
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                View downView = FocusFinder.getInstance().findNextFocus(this, focused, View.FOCUS_DOWN);
                Log.i("TvRecyclerView", " downView is null:" + (downView == null));
                if (downView != null) {
                    downView.requestFocus();
                    isHandle = true;
                } else {
                    // Scrolling down counts as handled even when no view takes focus.
                    smoothScrollBy(0, viewHeight);
                    isHandle = true;
                }
                break;
            default:
                break;
        }
        return isHandle;
    }

    public interface LoadMoreListener {
        /**
         * 加载更多回调
         */
        void onLoadMore();
    }
}
