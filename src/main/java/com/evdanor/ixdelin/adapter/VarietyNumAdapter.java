/*
 * Shows one page of up to six episode cards from videoSets in a SctvRecyclerView, with currentPage
 * as the zero-based page. position%3 treats the cells as rows of three, and D-pad keys page
 * through the list. A page change updates currentPage, sets one of four pending-focus flags, calls
 * notifyItemRangeChanged and activity.updateLayoutParams. The rebinds that follow give focus to
 * the flagged cell (0, 2, 3 or 5) and clear that flag. selectedNum marks the card whose getNum
 * matches with the highlight colour, and listeners report page changes, focus changes and presses.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.evdanor.ixdelin.activity.VarietyInfoActivity;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.tvrecyclerview.MyGrideLayoutManager;
import com.evdanor.ixdelin.view.tvrecyclerview.SctvRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来显示长视频详情页数字范围的adapter
 */
public class VarietyNumAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TvPlayInfoBean.ContentDataBean.VideoSetBean> videoSets;
    LayoutInflater inflater;
    /**
     * currentPage is zero-based, while selectedNum is an episode number compared with getNum and
     * defaults to 1.
     */
    private int currentPage,selectedNum = 1;
    /**
     * pendingFocusRightCol makes cell 3 take focus on the next bind, and pendingFocusLastRow makes
     * cell 5 take it.
     */
    private boolean pendingFocusRightCol = false,pendingFocusLastRow = false;
    public int pageCount;
    /**
     * A layoutType of 312 shows the second type layout. Any other value shows the first.
     */
    private int layoutType = 313;
    private OnVarietyItemClickListener itemClickListener;
    public OnVarietyRangeChangeListener rangeChangeListener;
    private SctvRecyclerView recyclerView;
    /**
     * pendingFocusFirstCol targets cell 0 and pendingFocusLeftCol targets cell 2. Each is cleared
     * by the bind that uses it.
     */
    private boolean pendingFocusFirstCol = false,pendingFocusLeftCol = false;
    private VarietyInfoActivity activity;
    private MyGrideLayoutManager layoutManager;


    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * pageCount is size/6 rounded up. For example, 13 sets give 2 with remainder 1, so pageCount
     * is 3. The Context must be a VarietyInfoActivity, because the cast at the end throws a
     * ClassCastException otherwise.
     */
    public VarietyNumAdapter(Context context, List<TvPlayInfoBean.ContentDataBean.VideoSetBean> videoSets, int currentPage, SctvRecyclerView recyclerView, MyGrideLayoutManager layoutManager, int layoutType) {
        this.layoutManager = layoutManager;
        this.context = context;
        this.videoSets = videoSets;
        this.recyclerView = recyclerView;
        inflater = LayoutInflater.from(context);
        this.currentPage = currentPage;
        this.layoutType = layoutType;
        if (this.videoSets.size() % 6 != 0) {
            pageCount = this.videoSets.size() / 6 + 1;
        } else {
            pageCount = this.videoSets.size() / 6;
        }
        this.activity = (VarietyInfoActivity) context;
    }

    /**
     * Nothing is rebound here, so the new highlight appears only after the caller notifies the
     * adapter.
     */
    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    public void setOnItemClickListener(OnVarietyItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    // 设置针对每个Item的点击范围事件
    public void setOnRangeChangeListener(OnVarietyRangeChangeListener rangeChangeListener) {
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
        // The last page may be partial. For example, with 13 sets and currentPage 2, 13 < 18, so
        // the count is 13 - 12 = 1.
        if (videoSets.size() < currentPage*6+6) {
            return videoSets.size() - currentPage*6;
        } else {
            return 6;
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MovieDetailsNumHolder extends RecyclerView.ViewHolder {
        TextView titleText,typeText,subDateText;
        ImageView detailsNumBg, icon;
        InnerMarqueeTextView dateText;
        RelativeLayout numLayout,typeFirstLayout,typeSecondLayout;

        public MovieDetailsNumHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.variety_date);
            subDateText = itemView.findViewById(R.id.variety_date1);
            typeText = itemView.findViewById(R.id.variety_type);
            titleText = itemView.findViewById(R.id.variety_title);
            detailsNumBg = itemView.findViewById(R.id.details_num_bg);
            icon = itemView.findViewById(R.id.variety_icon);
            numLayout = itemView.findViewById(R.id.rl_num);
            typeFirstLayout = itemView.findViewById(R.id.rl_type_first);
            typeSecondLayout = itemView.findViewById(R.id.rl_type_second);
        }
    }

    public MovieDetailsNumHolder createHolder(ViewGroup parent, int viewType) {
        View sView = inflater.inflate(R.layout.item_variety_details_num, parent, false);
        return new MovieDetailsNumHolder(sView);
    }

    public void bindHolder(final MovieDetailsNumHolder viewHolder, final int position) {
        viewHolder.itemView.setFocusable(true);
        AppLogger.debug("numlog,当前position:" + position);
        AppLogger.debug("numlog,当前num:" + currentPage);
        // If a stale position falls outside the list, the holder is left untouched, with no text
        // and no listeners updated.
        if (currentPage*6 + position >= 0&& currentPage*6 + position < videoSets.size()) {
            if (layoutType == 312) {
                viewHolder.typeSecondLayout.setVisibility(View.VISIBLE);
                viewHolder.typeFirstLayout.setVisibility(View.GONE);
            }else {
                viewHolder.typeSecondLayout.setVisibility(View.GONE);
                viewHolder.typeFirstLayout.setVisibility(View.VISIBLE);
            }
            // A failure while filling the caption, title or image is logged, and the rest of the
            // bind still runs.
            try {
                viewHolder.dateText.setText(String.valueOf(videoSets.get(currentPage*6+position).getCaption()));
                viewHolder.subDateText.setText(String.valueOf(videoSets.get(currentPage*6+position).getCaption()));
                viewHolder.titleText.setText(videoSets.get(currentPage*6+position).getName());
                ImageLoader.loadWithPlaceholder(context,videoSets.get(currentPage*6+position).getHorizontalPic(), R.drawable.icon_placeholder_land_and_port,viewHolder.icon);
            }catch (Exception e){
                AppLogger.logError("numlog,错误："+e.toString());
                e.printStackTrace();
            }
            // realPosition is the episode number from getNum, not a list index. The key handler
            // tests it against 1 and 4.
            int realPosition = videoSets.get(currentPage*6+position).getNum();
            viewHolder.itemView.setFocusable(true);
            // A matching card gets the highlight only when no first-column or right-column focus
            // is pending and it is not focused. Otherwise it keeps whatever colour the holder had
            // before.
            if (videoSets.get(currentPage*6+position).getNum() == selectedNum) {
                if ((!pendingFocusFirstCol && !pendingFocusRightCol) && !viewHolder.itemView.hasFocus()) {
                    viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.tab_color_click));
                }
            } else {
                viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
            if (position== 0 && pendingFocusFirstCol) {
                viewHolder.itemView.requestFocus();
                pendingFocusFirstCol = false;
            }
            if (position == 3 && pendingFocusRightCol) {
                viewHolder.itemView.requestFocus();
                pendingFocusRightCol = false;
            }
            // payType is fixed at 2 here, so the default branch runs and typeText is hidden.
            int payType = 2;
            switch (payType){
                case 0:
                    viewHolder.typeText.setText("免费");
                    viewHolder.typeText.setBackgroundColor(context.getResources().getColor(R.color.movieTypeFree));
                    break;
                case 1:
                    viewHolder.typeText.setText("付费");
                    viewHolder.typeText.setBackgroundColor(context.getResources().getColor(R.color.movieTypeCharge));
                    break;
                default:
                    viewHolder.typeText.setVisibility(View.GONE);
                    break;
            }



            // On its first key event the outer listener installs the inner one and forwards that
            // event to it. The inner listener then captures this bind's position and realPosition.
            // It returns true for every key except DPAD_UP, so the cell consumes them.
            viewHolder.itemView.setOnKeyListener((v, keyCode, event) -> {
                View.OnKeyListener listener = (v1, keyCode1, event1) -> {
                    // Right on a third-column cell (position 2 or 5) advances one page, or wraps
                    // to page 0 from the last page. Cell 2 sends focus to cell 0 and cell 5 to
                    // cell 3, so focus stays on the same row of the new page.
                    if (position%3 == 2 && event1.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event1.getAction() == KeyEvent.ACTION_DOWN) {
                        if (currentPage != (pageCount - 1)) {
                            currentPage = currentPage + 1;
                            setCurrentPage(currentPage);
                        } else if (currentPage == (pageCount - 1)) {
                            currentPage = 0;
                            setCurrentPage(0);
                        }
                    if (position == 2) {
                        pendingFocusFirstCol = true;
                        pendingFocusRightCol = false;

                    }else {
                        pendingFocusFirstCol = false;
                        pendingFocusRightCol = true;
                    }
                    pendingFocusLeftCol = false;
                        pendingFocusLastRow = false;
                        recyclerView.getChildAt(0).requestFocus();
                        recyclerView.setNumEnd(true);
                        rangeChangeListener.onRangeChange(position, currentPage);
                        notifyItemRangeChanged(0, 6);
                        activity.updateLayoutParams();
                    } else if (currentPage == (pageCount - 1) && position == (videoSets.size() % 6  - 1) && event1.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event1.getAction() == KeyEvent.ACTION_DOWN) {
                        currentPage = 0;
                        setCurrentPage(currentPage);
                        pendingFocusFirstCol = true;
                        pendingFocusRightCol = false;
                        pendingFocusLeftCol = false;
                        pendingFocusLastRow = false;
                        notifyItemRangeChanged(0, 6);
                        rangeChangeListener.onRangeChange(position, currentPage);
                        activity.updateLayoutParams();
                    }else if (event1.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event1.getAction() == KeyEvent.ACTION_DOWN){
                        rangeChangeListener.onRangeChange(position, currentPage);
                        return false;/*焦点移动到上面的视图的时候会获取上面视图的hasfocus()为true*/
                    } else if (position%3 == 0 & event1.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT & event1.getAction() == KeyEvent.ACTION_DOWN& realPosition != 1 && realPosition != 4) {
                        AppLogger.debug("numlog,左键1，此时的NUM："+currentPage);
                        AppLogger.debug("numlog,左键1，此时的realPosition："+realPosition);
                        if (currentPage > 0) {
                            currentPage = currentPage - 1;
                            setCurrentPage(currentPage);
                            pendingFocusFirstCol = false;
                            pendingFocusRightCol = false;

                            if (position == 0) {
                                pendingFocusLeftCol = true;
                                pendingFocusLastRow = false;

                            }else {
                                pendingFocusLeftCol = false;
                                pendingFocusLastRow = true;
                            }
                            notifyItemRangeChanged(0, 6);
                            rangeChangeListener.onRangeChange(position, currentPage);
                            activity.updateLayoutParams();
                        }
                    } else if (event1.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT & event1.getAction() == KeyEvent.ACTION_DOWN & (realPosition == 1 || realPosition == 4)) {
                        AppLogger.debug("numlog,左键2，此时的NUM："+currentPage);
                        AppLogger.debug("numlog,左键2，此时的realPosition："+realPosition);
                        if (realPosition != videoSets.get(videoSets.size()-1).getNum()) {
                            currentPage = (videoSets.size() - 1) / 6;
                            setCurrentPage(currentPage);
                            pendingFocusLeftCol = false;
                            pendingFocusLastRow = false;
                            pendingFocusFirstCol = false;
                            pendingFocusRightCol = false;
                            if(currentPage != 0){
                                notifyItemRangeChanged(0, 6);
                            }
                            int i = (videoSets.size() - 1) % 6;
                            recyclerView.getChildAt(i).requestFocus();
                            recyclerView.setNumEnd(true);
                            rangeChangeListener.onRangeChange(position, currentPage);
                            activity.updateLayoutParams();
                        }else {
                            if (!recyclerView.getChildAt(0).hasFocus()){
                                recyclerView.getChildAt(0).requestFocus();
                            }
                        }

                    } else if (event1.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                            || event1.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        // The press is reported only on ACTION_DOWN, with the cell index inside
                        // the page rather than the list index.
                        if (event1.getAction() == KeyEvent.ACTION_DOWN) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                    return true;
                };
                v.setOnKeyListener(listener);
                return listener.onKey(v, keyCode, event);
            });

            // typeText is resized to 40×22 dp on every focus change. Its margins are 6 dp while
            // focused and 0 while not.
            viewHolder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
                if (focusChangeListener != null) {
                    focusChangeListener.onItemFocusChange(view, position, hasFocus, viewHolder);
                }
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) viewHolder.typeText.getLayoutParams();
                p.width = DisplayUtil.dpToPxInt(40);
                p.height = DisplayUtil.dpToPxInt(22);
                int bottom = 0;
                if (hasFocus) {
                    // The whole card scales to 1.08 wide and 1.15 tall around its centre, and
                    // fillAfter holds it there. bringToFront draws it over the neighbouring cards.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(
                            1f, 1.08f,
                            1f, 1.15f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    view.bringToFront();
                    scaleAnimation.setDuration(1);
                    scaleAnimation.setFillAfter(true);
                    view.startAnimation(scaleAnimation);
                    viewHolder.numLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    viewHolder.detailsNumBg.setVisibility(View.VISIBLE);
                    viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.subDateText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    bottom = DisplayUtil.dpToPxInt(6);

                } else {
                    ScaleAnimation scaleAnimation = new ScaleAnimation(
                            1.08f, 1f,
                            1.15f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    view.bringToFront();
                    scaleAnimation.setDuration(1);
                    scaleAnimation.setFillAfter(true);
                    view.startAnimation(scaleAnimation);
                    viewHolder.numLayout.setBackgroundColor(context.getResources().getColor(R.color.colorTextBg));
                    viewHolder.detailsNumBg.setVisibility(View.INVISIBLE);
                    viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.color_details_video));
                    viewHolder.subDateText.setTextColor(context.getResources().getColor(R.color.color_details_video));
                    viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.colorGray_02));
                    bottom = DisplayUtil.dpToPxInt(0);
                    // When a card loses focus it falls back to the grey colours, except that the
                    // selected episode keeps its highlighted date.
                    if (realPosition == selectedNum) {
                        viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.tab_color_click));
                    }

                }

                p.setMargins(bottom, bottom, bottom, bottom);
                viewHolder.typeText.setLayoutParams(p);


            });

            // This runs after the listeners are attached, so the focus request triggers the
            // enlarged style. Both last-row and left-column flags are cleared so that only one
            // cell takes the pending focus.
            if (position == 5 && pendingFocusLastRow) {
                viewHolder.itemView.requestFocus();
                pendingFocusLastRow = false;
                pendingFocusLeftCol = false;
            }
            if (position == 2 && pendingFocusLeftCol) {
                viewHolder.itemView.requestFocus();
                pendingFocusLeftCol = false;
                pendingFocusLastRow = false;
            }
        }
    }


    public interface OnVarietyRangeChangeListener {
        int onRangeChange(int focusPosition, int pageIndex);

    }

    public interface OnVarietyItemClickListener {
        void onItemClick(int position);
    }

    private OnVarietyItemFocusChangeListener focusChangeListener;
    public void setmOnItemFocusChangeListener(OnVarietyItemFocusChangeListener listener) {
         this.focusChangeListener = listener;
    }

    public interface OnVarietyItemFocusChangeListener {
        void onItemFocusChange(View v, int pos, boolean hasFocus, MovieDetailsNumHolder numHolder);
    }

    /**
     * Looks up the cells at positions 0 to 5 through the grid layout manager and whitens their
     * date text. It stops at the first position with no attached view.
     */
    public void resetTextColors() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            int position = i ;
            View view = layoutManager.findViewByPosition(position);
            views.add(view);
        }
        if (views != null && views.size() > 0) {
            for (View view : views) {
                if (view != null) {
                    TextView textView = view.findViewById(R.id.variety_date);
                    textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    break;
                }
            }
        }
    }
}
