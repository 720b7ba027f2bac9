/*
 * Displays a horizontal, focus-driven row of CustomItem entries, each showing its title and sort
 * value, for a D-pad TV settings screen. The adapter keeps one shared list that appendItems grows
 * at either end. setSelectedIndex marks one entry, whose sort value is remembered so any row
 * showing that value gets a blue title. The firstBind flag makes the first refresh a full data-set
 * change and lets the selected row take focus once. Focus changes scale the row and report to the
 * select listener. Pressing up hands focus back to VodSettingsActivity.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.evdanor.ixdelin.activity.VodSettingsActivity;
import com.evdanor.ixdelin.entity.CustomItem;
import com.ixdelin.util.AppLogger;

import java.util.List;

public class VideoCustomBottomHorizontalAdapter extends RecyclerView.Adapter {

    /**
     * Cleared by the first appendItems call and by binding the selected row. While it is true, a
     * full refresh is used and the selected row requests focus.
     */
    private boolean firstBind = true;

    /**
     * Sort value of the selected item as text, compared against each row's subtitle text. It is ""
     * when there is no valid selection.
     */
    String selectedSort;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener itemClickListener;
    private List<CustomItem> items;
    private Context context;
    private LayoutInflater inflater;
    private int offset = 0;
    private int viewType;
    /**
     * List size before the latest append, used as the start of the inserted range.
     */
    private int oldCount;
    /**
     * Shared across all rows and replaced on every focus change; each row starts its own instance
     * right after creating it.
     */
    private ScaleAnimation scaleAnimation;

    // 初始获取焦点并标记为选中的项的下标
    private int selectedIndex = 0;

    public interface OnItemSelectListener {
        void onItemSelected(View v, boolean hasFocus, int position);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.itemSelectListener = onItemSelectListener;
    }

    private OnItemSelectListener itemSelectListener;
    private boolean appendMode;

    /**
     * For example, with sorts 5, 7, 9 and index 2, selectedSort becomes "9". An empty list or an
     * index past the end gives "".
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (items != null&&items.size()>0&&selectedIndex<items.size()) {
            selectedSort = ""+items.get(selectedIndex).sort;
        } else {
            selectedSort = "";
        }
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        /**
         * 显示排序值
         */
        TextView subtitleView;
        /**
         * 整体背景容器
         */
        RelativeLayout container;
        /**
         * 对应的焦点图片
         */
        ImageView focusImage;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The list is kept by reference, so appendItems changes the caller's list too.
     */
    public VideoCustomBottomHorizontalAdapter(Context context, int viewType, List<CustomItem> items, VodSettingsActivity settingsActivity) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.viewType = viewType;
        this.settingsActivity = settingsActivity;
        AppLogger.debug("activity:"+settingsActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    /**
     * 加入对应的类型
     *
     * @param hasSubListClasses
     * @param appendMode
     */
    public void appendItems(List<CustomItem> hasSubListClasses,boolean appendMode) {
        this.appendMode = appendMode;
        // Example: with 3 items, appending 2 gives oldCount 3 and a range insert at position 3 of
        // size 2. Prepending inserts 2 items at position 0.
        oldCount = items.size();
        if (appendMode){
            items.addAll(hasSubListClasses);

        }else {
            items.addAll(0,hasSubListClasses);
        }
        // The first call always does a full refresh. After it, firstBind is false, so rows bound
        // later skip the initial-focus branch in bindItemView.
        if (firstBind) {
            notifyDataSetChanged();
        } else {
            if (appendMode){
                notifyItemRangeInserted(oldCount, items.size() - oldCount);
            }else{
                notifyItemRangeInserted(0, hasSubListClasses.size());

            }
        }
        firstBind = false;
    }

    public List<CustomItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return (items.size());
    }

    private VodSettingsActivity settingsActivity;

    /**
     * Every row uses the same tv_custom_item layout whatever viewType is passed.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.tv_custom_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.titleView = (TextView) view.findViewById(R.id.title);
        holder.container = (RelativeLayout) view.findViewById(R.id.type3Linear);
        holder.focusImage = view.findViewById(R.id.foucs_im);
        holder.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        return holder;
    }

    public void bindItemView(final ViewHolder holder, final int position) {
        holder.itemView.setFocusable(true);
        // Tags the row with its position at bind time.
        holder.itemView.setTag(position);
        holder.titleView.setText(items.get(position).getTitle());
        holder.subtitleView.setText(""+items.get(position).getSort());
        // Only during the first bind does the selected row grab focus and show its focus image
        // without waiting for a focus event.
        if (selectedIndex==position&&firstBind){
            holder.itemView.requestFocus();
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorvideo));
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.focusImage.setVisibility(View.VISIBLE);
        }
        //设置选中的tieltle
        if (!firstBind&&!TextUtils.isEmpty(selectedSort)&&!TextUtils.isEmpty(holder.subtitleView.getText())&&selectedSort.equals(holder.subtitleView.getText().toString())){
            // After the first bind, a title turns blue when its subtitle matches selectedSort.
            // Otherwise it is reset, because recycled holders may still carry a blue title.
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorBlue));
        }else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorvideo));
        }

        // Binding the selected row ends the first-bind phase, so focus is requested at most once.
        if (selectedIndex == position) {
            firstBind = false;
        }
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (settingsActivity != null) {
                    }
                }
                // Up returns focus to the settings activity. Returning false lets the RecyclerView
                // still handle every key normally.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (settingsActivity != null) {
                        settingsActivity.restoreFocus();
                    }
                }
                return false;
            }
        });

         // Focus gain shows the focus image, removes the background and grows the row to 105
         // percent. Focus loss reverses this and restores the title colour from selectedSort.
         holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            if (hasFocus) {
                holder.focusImage.setVisibility(View.VISIBLE);

                holder.container.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                scaleAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                   holder.titleView.setTextColor(context.getResources().getColor(R.color.colorvideo));
            } else {
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.starMovie));
                holder.focusImage.setVisibility(View.INVISIBLE);
                AppLogger.debug("leave hasFocus:"+holder.titleView.getText().toString());
                if (!TextUtils.isEmpty(selectedSort)&&!TextUtils.isEmpty(holder.subtitleView.getText().toString())&&selectedSort.equals(holder.subtitleView.getText())){
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.colorBlue));
                }else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.colorvideo));
                }
                scaleAnimation = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            }
            // Brings the row to the front so the enlarged row draws over its neighbours.
            v.bringToFront();
            // A 50 ms animation with fillAfter keeps the row at its final scale after the
            // animation ends.
            scaleAnimation.setDuration(50);
            scaleAnimation.setFillAfter(true);
            v.startAnimation(scaleAnimation);
            // getLayoutPosition gives the row's current position, which stays correct after a
            // prepend shifts rows without rebinding them.
            itemSelectListener.onItemSelected(v, hasFocus, holder.getLayoutPosition());

        }});

        // Click handlers are attached only if a listener was set before this row was bound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no ordinary click follows it.
                    itemClickListener.onItemLongClick(v, holder.getLayoutPosition());
                    return true;
                }
            });
        }
    }

}
