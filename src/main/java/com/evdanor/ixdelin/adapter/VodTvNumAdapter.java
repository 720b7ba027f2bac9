/*
 * Shows a list of numbered entries ten per page in a RecyclerView and handles remote-control
 * paging and focus. The constructor works out the page count, getItemCount sizes the current page,
 * and bindItem fills each row and attaches its key and focus listeners. Key presses at the row
 * edges change the page, set one of the pending-focus flags and call notifyItemRangeChanged. The
 * rebind that follows reads those flags to decide which row requests focus. Page changes go out
 * through PageSelectListener, which is called without a null check, so it must be set before any
 * paging key arrives.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.VodSettingsActivity;
import com.evdanor.ixdelin.entity.MovieDetailsNumBean;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.tvrecyclerview.MyLinearLayoutManager;
import com.evdanor.ixdelin.view.tvrecyclerview.SctvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VodTvNumAdapter extends RecyclerView.Adapter<VodTvNumAdapter.MovieDetailsNumHolder> {
    private int valueOne = 1;
    private int valueTwo = 2;
    private int valueThree = 3;
    private int valueFour = 4;
    private int valueFive = 5;
    /**
     * Number of the entry shown as selected. The first bind compares it with the entry's num text,
     * and losing focus compares it with that text parsed as an int.
     */
    private int selectedNum = 1;

    private MyLinearLayoutManager layoutManager;
    private Context context;
    private List<MovieDetailsNumBean> numbers;//数字数据

    /**
     * Zero-based page index. The row at position p shows numbers.get(page * 10 + p).
     */
    private int page;
    public int pageCount;// 总页数

    private SctvRecyclerView recyclerView;
    LayoutInflater inflater;

    private TopEdgeListener topEdgeListener;
    /**
     * Called on every UP key press handled by the inner row key listener. Its return value is
     * ignored.
     */
    public interface TopEdgeListener {
        int onTopEdge();
    }

    /**
     * 首次选中状态
     */
    private boolean focusFirstPending = false;

    /**
     * 向左检索完毕,恢复选中状态
     */
    private boolean focusRestorePending = false;

    /**
     * 初始加载
     */
    private boolean initialFocusPending = true;

    public void setTopEdgeListener(TopEdgeListener listener) {
        this.topEdgeListener = listener;
    }

    /**
     * Only takes effect at the next bind or the next focus loss; it does not trigger a rebind
     * itself.
     */
    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    private NumClickListener numClickListener;
    private NumFocusListener numFocusListener;

    public void setNumClickListener(NumClickListener numClickListener) {
        this.numClickListener = numClickListener;
    }

    public VodTvNumAdapter(Context context, List<MovieDetailsNumBean> numbers, int page,
                           SctvRecyclerView mRecyclerView, MyLinearLayoutManager layoutManager) {
        this.context = context;
        this.numbers = numbers;
        this.recyclerView = mRecyclerView;
        this.layoutManager = layoutManager;

        inflater = LayoutInflater.from(context);

        this.page = page;

        // Ceiling of size / 10. For example, 23 entries give 3 pages, 20 give 2, and an empty list
        // gives 0.
        if (this.numbers.size() % 10 != 0) {
            this.pageCount = this.numbers.size() / 10 + 1;
        } else {
            this.pageCount = this.numbers.size() / 10;
        }

    }

    @Override
    public int getItemCount() {
        // On a partial last page only the remaining entries are shown. For example, with 23
        // entries on page 2, 23 < 30, so 23 - 20 = 3 rows.
        if (numbers.size() < page * 10 + 10) {// 数据余量不够填充整页时
            return numbers.size() - page * 10;
        } else {
            return 10;
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface NumClickListener {
        void onNumClicked(int position);
    }

    @Override
    public void onBindViewHolder(MovieDetailsNumHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public MovieDetailsNumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Caches the row's views once at creation so bindItem can restyle them without looking them up
     * again.
     */
    public class MovieDetailsNumHolder extends RecyclerView.ViewHolder {

        TextView numText, typeText;
        ImageView numBackground;
        InnerMarqueeTextView desc;
        RelativeLayout container;

        public MovieDetailsNumHolder(View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.tv_movie_details_num);
            typeText = itemView.findViewById(R.id.tv_movie_details_type);
            numBackground = itemView.findViewById(R.id.details_num_bg);
            desc = itemView.findViewById(R.id.des);
            container = itemView.findViewById(R.id.rl_num);
        }
    }

    /**
     * Sets the number text of the laid-out rows 0 to 9 back to white, looked up by adapter
     * position through the layout manager.
     */
    public void resetTextColors() {
        List<View> resetViewList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            View resetView = layoutManager.findViewByPosition(i);
            resetViewList.add(resetView);
        }

        if (resetViewList == null || resetViewList.size() <= 0) {
            return;
        }

        for (View view : resetViewList) {
            // The loop stops at the first position with no laid-out view, so rows after it are not
            // reset.
            if (view == null) {
                return;
            }

            TextView tvMovieNum = view.findViewById(R.id.tv_movie_details_num);
            tvMovieNum.setTextColor(context.getResources().getColor(R.color.colorWhite));

        }

    }

    public MovieDetailsNumHolder createHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_movie_details_num, parent, false);
        MovieDetailsNumHolder holder = new MovieDetailsNumHolder(view);
        return holder;
    }

    public void bindItem(MovieDetailsNumHolder holder, final int position) {
        // 当前条目的数字
        int uiToDataPos = Integer.parseInt(numbers.get(page * 10 + position).getNum());

        // uiToDataPos is the entry's num parsed as an int, so getNum must be a decimal integer
        // string or parseInt throws. The listeners below capture it along with position, so they
        // act on the entry of the bind that created them.
        holder.itemView.setFocusable(true);
        holder.numText.setText(numbers.get(page * 10 + position).getNum() + "");
        holder.desc.setText(numbers.get(page * 10 + position).getDes() + "");

        // On the first load, the row whose number matches selectedNum takes focus and gets the
        // focused styling directly, without waiting for a focus callback.
        if (initialFocusPending) {
            if (numbers.get(page * 10 + position).getNum().equals(selectedNum + "")) {
                holder.itemView.requestFocus();
                if (!TextUtils.isEmpty(holder.desc.getText().toString().trim())) {
                    holder.desc.setVisibility(View.VISIBLE);
                }
                //外层监听
                holder.desc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The marquee starts only after the first layout pass, once the text has a
                        // measured width. The listener then removes itself so it runs once.
                        holder.desc.setMarqueeEnabled(true);
                        holder.desc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                //设置样式
                holder.numText.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
                holder.numBackground.setVisibility(View.VISIBLE);
                holder.numText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                ViewScaleAnimator.getInstance().scaleUp(holder.container, 1.2f);
                // Cleared so that later binds leave focus alone and rely on the focus listener for
                // styling.
                initialFocusPending = false;
            }
        }

        // 预设默认颜色
        holder.numText.setTextColor(context.getResources().getColor(R.color.colorWhite));

        //翻页后首个条目获取焦点
        if (position == 0 && focusFirstPending) {
            // Set by right-edge paging, so the new page's row 0 takes focus when it is rebound.
            holder.itemView.requestFocus();
            focusFirstPending = false;
        }

        switch (numbers.get(position).getMovieType()) {
            case "0":
                holder.typeText.setText("免费");
                holder.typeText.setBackgroundColor(this.context.getResources().getColor(R.color.movieTypeFree));
                break;
            case "1":
                holder.typeText.setText("付费");
                holder.typeText.setBackgroundColor(this.context.getResources().getColor(R.color.movieTypeCharge));
                break;
            default:
                holder.typeText.setVisibility(View.GONE);
                break;
        }
        holder.typeText.setVisibility(View.GONE);

        // Runs on the first key event the row receives after binding. On that event an UP press
        // also calls restoreFocus on the hosting activity, so the context must be a
        // VodSettingsActivity. The listener then swaps in the inner listener for all later keys
        // and forwards the current event to it.
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            VodSettingsActivity settingsActivity = (VodSettingsActivity) context;
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (settingsActivity != null) {
                    settingsActivity.restoreFocus();
                }
            }

            // The inner listener returns true for every key code and action, so row key events
            // never reach default focus navigation. Only ACTION_DOWN triggers the branches.
            View.OnKeyListener listener = (v1, keyCode1, event1) -> {
                if ((event1.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) && event1.getAction() == KeyEvent.ACTION_DOWN) {
                    // 处理上边缘事件
                    if (topEdgeListener != null) {
                        topEdgeListener.onTopEdge();
                    }
                } else if ((position == 9) && ((((event1.getKeyCode()) == KeyEvent.KEYCODE_DPAD_RIGHT)) && event1.getAction() == KeyEvent.ACTION_DOWN)) {
                    /**
                     * 向右切换,循环翻页
                     */
                    if (page != pageCount - 1) {
                        // RIGHT on row 9 moves to the next page, or wraps from the last page to
                        // page 0. For example, with pageCount 3, page 2 goes back to 0.
                        page++;
                        setPage(page);
                    } else if (page == pageCount - 1) {
                        page = 0;
                        setPage(page);
                    }
                    // The flag is set before the notify so the rebind focuses row 0. Row 0 is also
                    // focused directly, since it may already be laid out.
                    focusFirstPending = true;
                    pageListener.onPageSelected(position, page);
                    notifyItemRangeChanged(0, 10);
                    //直接获取子控件添加焦点
                    recyclerView.getChildAt(0).requestFocus();
                    recyclerView.setNumEnd(true);
                } else if ((page == pageCount - 1) && (position == numbers.size() % 10 - 1)
                        && ((((event1.getKeyCode()) == KeyEvent.KEYCODE_DPAD_RIGHT)))
                        && (event1.getAction() == KeyEvent.ACTION_DOWN)) {
                    //回到第一页
                    page = 0;
                    // RIGHT on the last row of a partial last page wraps to page 0. For example,
                    // with 23 entries, 23 % 10 - 1 = 2, so this is row 2 of page 2. When the size
                    // is a multiple of 10 the expression is -1, and the row 9 branch handles the
                    // wrap instead.
                    setPage(page);
                    focusFirstPending = true;
                    //清除焦点
                    recyclerView.getChildAt(0).clearFocus();
                    notifyItemRangeChanged(0, 10);
                    recyclerView.setNumEnd(true);
                    //重新获焦
                    recyclerView.getChildAt(0).requestFocus();
                    pageListener.onPageSelected(position, page);

                } else if (((position == 0) & (event1.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)) &&
                        (event1.getAction() == KeyEvent.ACTION_DOWN) &&
                        !numbers.get(0).getNum().equals(uiToDataPos + "")) {
                    /**
                     * 向左翻到上一页
                     */
                    page--;
                    // LEFT on row 0 when this entry is not the first in the list goes back one
                    // page. focusRestorePending makes row 9 take focus when it is rebound. Entries
                    // are matched by num text, not by index.
                    setPage(page);
                    focusFirstPending = false;
                    focusRestorePending = true;
                    notifyItemRangeChanged(0, 10);
                    /**
                     * 通知页码变化
                     */
                    pageListener.onPageSelected(position, page);

                } else if (((event1.getKeyCode()) == KeyEvent.KEYCODE_DPAD_LEFT) &&
                        (event1.getAction() == KeyEvent.ACTION_DOWN) &&
                        numbers.get(0).getNum().equals(uiToDataPos + "")) {
                    /**
                     *  记录当前页索引,移到最后一页尾部Item焦点
                     */
                    page = (numbers.size() - 1) / 10;
                    // LEFT on the entry whose num equals the first entry's jumps to the last page
                    // and focuses its final row. For example, with 23 entries, (23 - 1) / 10 =
                    // page 2 and (23 - 1) % 10 = child 2.
                    setPage(page);
                    focusFirstPending = false;
                    focusRestorePending = true;
                    notifyItemRangeChanged(0, 10);
                    recyclerView.getChildAt((numbers.size() - 1) % 10).requestFocus();
                    recyclerView.setNumEnd(true);
                    pageListener.onPageSelected(position, page);


                } else if (((event1.getKeyCode()) == KeyEvent.KEYCODE_DPAD_CENTER || (event1.getKeyCode()) == KeyEvent.KEYCODE_ENTER) &&
                        (event1.getAction() == KeyEvent.ACTION_DOWN) && (numClickListener != null)) {
                    // Passes the row position within the page (0 to 9), not the index in numbers.
                    numClickListener.onNumClicked(position);
                }
                return true;
            };
            holder.itemView.setOnKeyListener(listener);
            return listener.onKey(v, keyCode, event);
        });

        // Applies focused or unfocused styling each time the row's focus changes, after first
        // giving the external listener a chance to react.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (numFocusListener != null) {
                // 回调处理扩展控制
                numFocusListener.onNumFocusChanged(v, position, hasFocus, holder);
            }

            holder.desc.setMarqueeEnabled(hasFocus);
            if (hasFocus) {
                if (!TextUtils.isEmpty(holder.desc.getText().toString().trim())) {
                    holder.desc.setVisibility(View.VISIBLE);
                }
                //缩放
                ViewScaleAnimator.getInstance().scaleUp(holder.container, 1.2f);
                //设置样式
                holder.numText.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
                holder.numBackground.setVisibility(View.VISIBLE);
                holder.numText.setTextColor(context.getResources().getColor(R.color.colorWhite));

                // Brings the row to the front so the enlarged row draws over its neighbours.
                v.bringToFront();
            } else {
                holder.numText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                ViewScaleAnimator.getInstance().scaleDown(holder.container, 1.2f);
                holder.numText.setBackgroundResource(R.mipmap.tv_num_item_bg);
                holder.numBackground.setVisibility(View.INVISIBLE);
                holder.desc.setVisibility(View.INVISIBLE);
                v.bringToFront();
                //保持数字当前选中状态
                if (uiToDataPos == selectedNum) {
                    holder.numText.setTextColor(context.getResources().getColor(R.color.tab_color_click));
                }
            }
        });

        //向左检索,选中状态恢复
        if (position == 9 && focusRestorePending) {
            holder.itemView.requestFocus();
            focusRestorePending = false;
        }
        // The last page may have fewer than 10 rows and then has no row 9. When the list wraps to
        // its end, the row showing the final entry takes focus instead; with 23 entries that is
        // row 2.
        String str1 = (uiToDataPos) + "";
        String str2 = numbers.get(numbers.size() - 1).getNum();
        //尾部检索
        if (str2.equals(str1) && focusRestorePending) {
            holder.itemView.requestFocus();
            holder.numText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            focusRestorePending = false;
        }

    }

    public interface PageSelectListener {
        /**
         * Receives the row position of the key press and the new page index. The adapter ignores
         * the returned value.
         */
        int onPageSelected(int selectedIndex, int memoryValue);
    }

    public PageSelectListener pageListener;

    public void setPageListener(PageSelectListener pageListener) {
        this.pageListener = pageListener;
    }


    // 声明数字键聚焦接口
    public interface NumFocusListener {
        void onNumFocusChanged(View view, int postion, boolean isFocused, MovieDetailsNumHolder holder);

    }

    /**
     * 设置数字键聚焦监听
     *
     * @param mOnItemFocusChangeListener
     */
    public void setmOnItemFocusChangeListener(NumFocusListener mOnItemFocusChangeListener) {
        // The focus listener runs before the adapter's own styling on every focus change of every
        // row.
        this.numFocusListener = mOnItemFocusChangeListener;
    }
}
