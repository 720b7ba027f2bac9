/*
 * Shows the three recent days as rows, each labelled by a fixed day name and a month-day date,
 * with the same focus and selection styling as the other pop lists. The public constructor fills
 * the list from DateUtils.getRecentThreeDays. Bind picks the label by position, so positions must
 * stay within the three labels. The last row is drawn selected on bind. While hideAll is set the
 * list reports zero items, and showAll clears the flag and resets the tracked rows before
 * refreshing.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.base.BaseRecyclerViewAdapter;
import com.evdanor.ixdelin.adapter.base.CommonViewHolder;
import com.ixdelin.util.DateFormatter;
import com.ixdelin.util.DateUtils;
import com.ixdelin.util.DisplayUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class VideoBackPopThirdAdapter extends BaseRecyclerViewAdapter<Date> {
    // 为 true 时不显示任何项
    private boolean hideAll;
    // 日期显示标签
    private final String[] dayLabels = {"前天", "昨天", "今天"};

    // 当前选中的项
    private int selectedPosition = -1;
    // 当前获焦的项
    private int focusedPosition = -1;

    private VideoBackPopThirdAdapter(Context context, List<Date> items) {
        super(context, items);
    }

    public VideoBackPopThirdAdapter(Context context) {
        // Arrays.asList wraps the returned array in a fixed-size list.
        this(context, Arrays.asList(DateUtils.getRecentThreeDays()));
    }

    @Override
    public int getItemCount() {
        // While hideAll is set the list reports no rows, though the dates stay in place.
        return hideAll ? 0 : super.getItemCount(); // 根据标志位返回显示数量
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_pop_forth_item;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, Date data) {
        TextView dayLabel = holder.getView(R.id.item);          // 前天/昨天/今天
        TextView dateText = holder.getView(R.id.item1);         // 日期显示
        View imageBg = holder.getView(R.id.imageBg);            // 焦点背景

        View rootView = holder.itemView;
        // The tag must hold an Integer. It also indexes dayLabels, so the list must hold at most
        // three dates; a fourth row would read past that array.
        int pos = (Integer) rootView.getTag();

        // 设置数据
        dayLabel.setText(dayLabels[pos]);
        dateText.setText(DateFormatter.formatMonthDay(data));

        // 初始化状态样式
        boolean isSelected = pos == getItemCount() - 1;
        // Example: with three dates getItemCount() is 3, so row 2, the last one, labelled 今天,
        // starts selected.
        if (isSelected) {
            applySelectedStyle(dayLabel, rootView, dateText);
        } else {
            applyNormalStyle(dayLabel, rootView,dateText);
        }

        // 焦点变化处理
        rootView.setOnFocusChangeListener((v, hasFocus) -> {
            if (this.onItemFocusChangeListener != null) {
                this.onItemFocusChangeListener.onItemFocusChange(holder, v, pos, hasFocus);
            }

            // Focused text is 24/21 sp, against 22/19 sp when unfocused, with white text and the
            // imageBg highlight.
            if (hasFocus) {
                focusedPosition = pos;
                selectedPosition = -1; // 获焦时清除选中状态
                imageBg.setVisibility(View.VISIBLE);
                dayLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                applyFocusedStyle(dayLabel, v, dateText);
            } else {
                focusedPosition = -1;
                imageBg.setVisibility(View.INVISIBLE);
                dayLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                // 失焦时根据选中状态恢复样式
                if (selectedPosition == pos) {
                    // Reached only if setSelectedPosition named this row after its last focus
                    // gain, since that gain reset selectedPosition to -1.
                    applySelectedStyle(dayLabel, v, dateText);
                } else {
                    applyNormalStyle(dayLabel, v, dateText);
                }
            }
        });
    }

    // 应用普通状态样式
    private void applyNormalStyle(TextView dayLabel, View container, TextView dateText) {
        dayLabel.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
        dateText.setTextColor(DisplayUtil.getColor2(R.color.video_live_pop_4_bottom));
        container.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
    }

    // 应用选中状态样式
    private void applySelectedStyle(TextView dayLabel, View container, TextView dateText) {
        dayLabel.setTextColor(DisplayUtil.getColor2(R.color.colorBlue));
        dateText.setTextColor(DisplayUtil.getColor2(R.color.colorBlue));
        container.setBackgroundColor(DisplayUtil.getColor2(R.color.live_pop_forth_color));
    }

    // 应用获焦状态样式
    private void applyFocusedStyle(TextView dayLabel, View container, TextView dateText) {
        dayLabel.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
        dateText.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
        container.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    // 供外部更新选中项
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
    /**
     * Clears hideAll and drops both tracked rows, then refreshes every row so each rebinds to its
     * initial look.
     */
    public void showAll(boolean hideAll) {
        this.hideAll = false;
        resetPositions();
        // getItemCount is read after hideAll is cleared, so the range covers the full list.
        notifyItemRangeChanged(0, getItemCount()); // 刷新所有项
    }
    private void resetPositions() {
        this.selectedPosition = -1;
        this.focusedPosition = -1;
    }
}
