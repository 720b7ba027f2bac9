/*
 * Lists the dates returned by DateUtils.getRecentThreeDays, each row showing a relative-day label
 * and a month-day string. The last row is drawn selected at bind time. Focus enlarges and whitens
 * both texts. When a row loses focus, it gets the selected look back only if its tag equals
 * selectedPosition. selectLastDay points that index at the last row and rebinds every row so all
 * styles are redrawn.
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

public class VideoPopForthAdapter extends BaseRecyclerViewAdapter<Date> {
    private int selectedPosition;
    private int focusedPosition;
    /**
     * Indexed directly by row tag, so the list can hold at most three dates: tag 0 gets the first
     * label and tag 2 the last, and a tag of 3 or more throws ArrayIndexOutOfBoundsException.
     */
    private final String[] dateDesc = {"前天", "昨天", "今天"};

    /**
     * Private so every instance is built from the recent days; both indices start at -1, meaning
     * no row.
     */
    private VideoPopForthAdapter(Context context, List<Date> datas) {
        super(context, datas);
        this.selectedPosition = -1;
        this.focusedPosition = -1;
    }

    public VideoPopForthAdapter(Context context) {
        this(context, Arrays.asList(DateUtils.getRecentThreeDays()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_pop_forth_item;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, Date data) {
        TextView text = (TextView) holder.getView(R.id.item);
        TextView text1 = (TextView) holder.getView(R.id.item1);
        View imageBg = holder.getView(R.id.imageBg);
        final View itemView = holder.itemView;
        final Integer tag = (Integer) itemView.getTag();
        text.setText(dateDesc[tag]);
        text1.setText(DateFormatter.formatMonthDay(data));
        // With three dates only tag 2 matches, so the newest row is marked at bind even when
        // selectedPosition is -1.
        if (tag == getItemCount() - 1) {
            applySelectedStyle(text, itemView, text1);
        } else {
            applyNormalStyle(text, itemView, text1);
        }
        itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onItemFocusChange(holder, v, tag, hasFocus);
            }
            if (hasFocus) {
                focusedPosition = tag;
                selectedPosition = -1;
                imageBg.setVisibility(View.VISIBLE);
                // Focused rows use 24/21 sp and unfocused rows 22/19 sp; bind sets no size, so a
                // row keeps its layout's size until its first focus change.
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f);
                applyFocusedStyle(text, itemView, text1);
            } else {
                focusedPosition = -1;
                imageBg.setVisibility(View.INVISIBLE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
                // The last focus gain reset selectedPosition to -1, so this branch marks a row
                // only if the caller set the index in between.
                if (selectedPosition == tag) {
                    applySelectedStyle(text, itemView, text1);
                } else {
                    applyNormalStyle(text, itemView, text1);
                }
            }
        });
    }

    /**
     * Every call here passes the whole item view as imageBg, so the colour covers the row.
     */
    private void applyNormalStyle(TextView text, View imageBg, TextView text1) {
        text.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
        text1.setTextColor(DisplayUtil.getColor2(R.color.video_live_pop_4_bottom));
        imageBg.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
    }

    private void applySelectedStyle(TextView text, View imageBg, TextView text1) {
        text.setTextColor(DisplayUtil.getColor2(R.color.colorBlue));
        text1.setTextColor(DisplayUtil.getColor2(R.color.colorBlue));
        imageBg.setBackgroundColor(DisplayUtil.getColor2(R.color.live_pop_forth_color));
    }

    private void applyFocusedStyle(TextView text, View imageBg, TextView text1) {
        text.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
        text1.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
        imageBg.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Example: with three rows, selectedPosition becomes 2, and notifyItemRangeChanged over all
     * rows makes bindItem restyle each one.
     */
    public void selectLastDay() {
        selectedPosition = getItemCount() - 1;
        focusedPosition = -1;
        notifyItemRangeChanged(0, getItemCount());
    }
}
