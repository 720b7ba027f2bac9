/*
 * Shows one slice of up to seven range buttons from rangeList in a SctvRecyclerView, with
 * pageIndex choosing the slice, and lets D-pad keys page through the slices. A page change updates
 * pageIndex, sets the pendingFocusFirst or pendingFocusLast flag and calls notifyItemRangeChanged.
 * The rebinds that follow then give focus to the first or seventh cell and clear the flag.
 * currentPage and itemsPerPage together decide which range is tinted as selected. The range and
 * click listeners tell the host which slice is shown and which cell was pressed.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.TvRangeNumBean;
import com.ixdelin.util.DisplayUtil;
import com.evdanor.ixdelin.view.tvrecyclerview.MyLinearLayoutManager;
import com.evdanor.ixdelin.view.tvrecyclerview.SctvRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来显示TV详情页数字范围的adapter
 */
public class TvNumRangeAdapter extends RecyclerView.Adapter {
    //每页显示多少个
    private int itemsPerPage = 10;
    private Context context;
    /**
     * currentPage is 1-based and is compared in bindHolder with each range's derived page,
     * realposition / itemsPerPage + 1. A showNewBadge value of 1 puts the "新" tag on the last
     * range of the whole list.
     */
    private int currentPage = 1,showNewBadge = 0;
    /**
     * pageIndex is zero-based. Slice pageIndex holds list entries pageIndex*7 through
     * pageIndex*7+6.
     */
    private int pageIndex;
    /**
     * pageCount counts slices of seven, not pages of itemsPerPage. The key handler uses it to
     * decide when to wrap from the last slice back to slice 0.
     */
    public int pageCount;
    /**
     * These flags are set by the key handler and consumed by the next bindHolder calls, which turn
     * them into a focus request on the first or seventh cell.
     */
    private boolean pendingFocusFirst = false, pendingFocusLast = false;
    private List<TvRangeNumBean> rangeList;
    private OnItemFocusChangeListener focusChangeListener;
    private SctvRecyclerView recyclerView;
    private MyLinearLayoutManager layoutManager;
    private int displayMode;

    LayoutInflater inflater;

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * pageSize only changes the divisor used to find a range's page and the label format, where 6
     * selects the 期 labels. The slice size stays seven.
     */
    public void setPageSize(int pageSize) {
        this.itemsPerPage = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Nothing is rebound here, so the caller must notify the adapter before the new highlight
     * shows.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    private OnItemClickListener itemClickListener;
    public OnRangeChangeListener rangeChangeListener;

    /**
     * pageCount is size/7 rounded up. For example, 15 ranges give 15/7 = 2 with remainder 1, so
     * pageCount is 3, and an empty list gives 0. rangeList must be non-null because its size is
     * read here.
     */
    public TvNumRangeAdapter(Context context, List<TvRangeNumBean> rangeList, int displayMode,int pageIndex, SctvRecyclerView recyclerView, MyLinearLayoutManager layoutManager,int showNewBadge) {
        this.context = context;
        this.rangeList = rangeList;
        this.displayMode = displayMode;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        inflater = LayoutInflater.from(context);
        this.pageIndex = pageIndex;
        this.showNewBadge = showNewBadge;
        if (this.rangeList.size() % 7 != 0) {
            pageCount = this.rangeList.size() / 7 + 1;
        } else {
            pageCount = this.rangeList.size() / 7;
        }
    }

    //设置针对每个Item的点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    // 设置针对每个Item的点击范围事件
    public void setOnRangeChangeListener(OnRangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MovieDetailsNumHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The last slice may be partial. For example, with 15 ranges and pageIndex 2, 15 < 21, so
        // the count is 15 - 14 = 1.
        if (rangeList.size() < (pageIndex * 7 + 7)) {
            return rangeList.size() - pageIndex * 7;
        } else {
            return 7;
        }
    }


    /**
     * Ids are positions within the current slice, so the same id stands for different ranges on
     * different slices.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MovieDetailsNumHolder extends RecyclerView.ViewHolder {
        TextView rangeText;
        RelativeLayout rangeBackground;
        TextView tabsText;
        ImageView bgFrame;
        public MovieDetailsNumHolder(View itemView) {
            super(itemView);
            rangeText = (TextView) itemView.findViewById(R.id.range_text);
            rangeBackground = (RelativeLayout) itemView.findViewById(R.id.rl_rang_bg);
            tabsText = (TextView) itemView.findViewById(R.id.range_tabs);
            bgFrame = (ImageView) itemView.findViewById(R.id.range_bg_f);
        }
    }

    public MovieDetailsNumHolder createHolder(ViewGroup parent, int viewType) {
        View sView = inflater.inflate(R.layout.item_movie_details_num_range, parent, false);
        return new MovieDetailsNumHolder(sView);
    }

    public void bindHolder(final MovieDetailsNumHolder viewHolder, final int position) {
        viewHolder.itemView.setFocusable(true);
        // The list index is pageIndex*7 + position. realposition holds the range's total movie
        // number, not an index, and is also tested against 1 by the left-key handling.
        int realposition = rangeList.get(pageIndex * 7 + position).getTotalMovieNum();
        String firstNum = rangeList.get(pageIndex*7 + position).getStartNum();
        String lastNum = rangeList.get(pageIndex*7 + position).getEndNum();
        // For example, a total of 25 with itemsPerPage 10 gives 25/10 + 1 = 3, so this range is
        // tinted only while currentPage is 3.
        int  r = realposition / itemsPerPage + 1;
        int i = currentPage;
        // The selected tint is skipped while a last-cell focus is pending or the cell already has
        // focus, so a focused cell keeps the white text set by the focus listener.
        if (r == i && !pendingFocusLast && !viewHolder.itemView.hasFocus()) {
            viewHolder.rangeText.setTextColor(context.getResources().getColor(R.color.tab_color_click));
        } else {
            viewHolder.rangeText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        // After a forward page change the first cell takes focus. The flag is cleared here so
        // later rebinds do not pull focus back to it.
        if (position == 0 && pendingFocusFirst && !pendingFocusLast) {
            viewHolder.itemView.requestFocus();
            viewHolder.rangeText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            pendingFocusFirst = false;
        }
        // With itemsPerPage 6, a range whose start and end are equal collapses to one number, for
        // example "5期", and otherwise reads "5~8期". Every other page size uses the 集 suffix.
        if (itemsPerPage == 6) {
            if (!TextUtils.isEmpty(firstNum) && firstNum.equals(lastNum)) {
                viewHolder.rangeText.setText(firstNum + "期");
            }else {
                viewHolder.rangeText.setText(firstNum + "~" + lastNum + "期");
            }
        } else {
            viewHolder.rangeText.setText(firstNum + "~" + lastNum + "集");
        }
        // The badge is shown only on the final element of the whole list. In every other case it
        // is hidden explicitly, because recycled holders may still show it from an earlier bind.
        if (pageIndex * 7 + position == rangeList.size() - 1 && showNewBadge == 1){
            viewHolder.tabsText.setText("新");
            viewHolder.tabsText.setVisibility(View.VISIBLE);
            viewHolder.tabsText.setBackgroundColor(context.getResources().getColor(R.color.movieTypeNew));
        }else {
            viewHolder.tabsText.setVisibility(View.GONE);
        }


        // On its first key event the outer listener installs the inner one on the view and
        // forwards that event to it. Later events go straight to the inner listener, which
        // captures this bind's position and realposition. The inner listener returns true for
        // every key, so the cell consumes all keys, including those no branch matches.
        viewHolder.itemView.setOnKeyListener((v, keyCode, event) -> {
            View.OnKeyListener listener = (v1, keyCode1, event1) -> {
                if (event1.getAction() == KeyEvent.ACTION_DOWN) {
                    // This branch handles the seventh cell of a full slice. It advances one slice,
                    // or wraps to slice 0 from the last slice, then rebinds and focuses child 0.
                    if (position == 6 && event1.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (pageIndex != (pageCount - 1)) {
                            pageIndex = pageIndex + 1;
                            setPageIndex(pageIndex);
                        } else if (pageIndex == (pageCount - 1)) {
                            pageIndex = 0;
                            setPageIndex(pageIndex);
                        }
                        pendingFocusFirst = true;
                        pendingFocusLast = false;
                        rangeChangeListener.onRangeChange(position, pageIndex);
                        notifyItemRangeChanged(0, 7);
                        recyclerView.getChildAt(0).requestFocus();
                        recyclerView.setNumEnd(true);
                        resetTextColors();
                    } else if (pageIndex == (pageCount - 1) && position == (rangeList.size() % 7 - 1) && event1.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        pageIndex = 0;
                        setPageIndex(pageIndex);
                        pendingFocusFirst = true;
                        pendingFocusLast = false;
                        recyclerView.getChildAt(0).clearFocus();
                        notifyItemRangeChanged(0, 7);
                        recyclerView.getChildAt(0).requestFocus();
                        recyclerView.setNumEnd(true);
                        rangeChangeListener.onRangeChange(position, pageIndex);
                        resetTextColors();
                    } else if (position == 0 & event1.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT & realposition != 1) {
                        pageIndex = pageIndex - 1;
                        setPageIndex(pageIndex);
                        pendingFocusFirst = true;
                        pendingFocusLast = true;
                        notifyItemRangeChanged(0, 7);
                        rangeChangeListener.onRangeChange(position, pageIndex);
                        resetTextColors();
                    } else if (event1.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT & realposition == 1) {
                        pageIndex = (rangeList.size() - 1) / 7;
                        setPageIndex(pageIndex);
                        pendingFocusFirst = false;
                        pendingFocusLast = true;
                        notifyItemRangeChanged(0, 7);
                        int indexer = (rangeList.size() - 1) % 7;
                        recyclerView.getChildAt(indexer).requestFocus();
                        recyclerView.setNumEnd(true);
                        rangeChangeListener.onRangeChange(position, pageIndex);
                        resetTextColors();
                    } else if (event1.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                            || event1.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        // The reported position is the cell index inside the slice, not the list
                        // index.
                        itemClickListener.onItemClick(position);
                    }
                }
                return true;
            };
            v.setOnKeyListener(listener);
            return listener.onKey(v, keyCode, event);
        });


        // On focus the cell's background grows to 1.1 wide and 1.35 tall around its centre, and
        // fillAfter keeps it there. Losing focus plays the reverse scale. bringToFront draws the
        // enlarged cell above its neighbours.
        viewHolder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (focusChangeListener != null) {
                focusChangeListener.onItemFocusChange(view, position, hasFocus, viewHolder);
            }
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) viewHolder.tabsText.getLayoutParams();
            if (hasFocus) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1f, 1.1f,
                        1f, 1.35f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(5);
                scaleAnimation.setFillAfter(true);
                viewHolder.rangeBackground.startAnimation(scaleAnimation);
                viewHolder.rangeText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.rangeText.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                viewHolder.rangeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                viewHolder.bgFrame.setVisibility(View.VISIBLE);
                DisplayUtil.dpToPxInt(10);
                viewHolder.tabsText.setBackgroundResource(R.color.transparent);

            } else {
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1.1f, 1f,
                        1.35f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                viewHolder.rangeText.setBackgroundResource(R.mipmap.tv_num_item_bg);
                viewHolder.rangeText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.bgFrame.setVisibility(View.INVISIBLE);
                DisplayUtil.dpToPxInt(6);
                scaleAnimation.setDuration(5);
                scaleAnimation.setFillAfter(true);
                viewHolder.rangeBackground.startAnimation(scaleAnimation);
                viewHolder.rangeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                viewHolder.tabsText.setBackgroundResource(R.color.movieTypeNew);
            }
            view.bringToFront();
        });
        // This runs after both listeners are attached, so the focus request triggers the focus
        // listener's enlarged style for the seventh cell.
        if (position == 6 && pendingFocusLast) {
            viewHolder.itemView.requestFocus();
            viewHolder.rangeText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            pendingFocusLast = false;
        }
    }


    public interface OnRangeChangeListener {
        int onRangeChange(int focusPosition, int pageIndex);

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setmOnItemFocusChangeListener(OnItemFocusChangeListener l) {
        focusChangeListener = l;
    }

    public interface OnItemFocusChangeListener {
        void onItemFocusChange(View v, int p, boolean hasFocus, MovieDetailsNumHolder numHolder);
    }

    /**
     * Looks up the cells at positions 0 to 6 through the layout manager and sets their range text
     * to white. It stops at the first position that has no attached view, so on a partial slice
     * only the leading cells are reset.
     */
    public void resetTextColors() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            int position = i ;
            View view = layoutManager.findViewByPosition(position);
            views.add(view);
        }
        if (views != null && views.size() > 0) {
            for (View view : views) {
                if (view != null) {
                    TextView textView = view.findViewById(R.id.range_text);
                    textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    break;
                }
            }
        }
    }
}
