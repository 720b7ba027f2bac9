/*
 * Binds programme rows (name, time range, live tag) and paints each row in a selected, focused or
 * state-based normal look. On bind, the row at defaultPosition gets the selected look, or row 0
 * when no default is set; after that, focus changes drive the look. Gaining focus records
 * focusedPosition and clears selectedPosition. Losing focus restores the selected look only for
 * the row that setSelectedPosition named. setItemsWithDefault and setData differ in whether a
 * default row survives the data swap.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.base.BaseRecyclerViewAdapter;
import com.evdanor.ixdelin.adapter.base.CommonViewHolder;
import com.evdanor.ixdelin.entity.ProgramBean;
import com.ixdelin.util.DateUtils;
import com.ixdelin.util.DisplayUtil;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

public class VideoBackPopForthAdapter extends BaseRecyclerViewAdapter<ProgramBean> {
    /**
     * -1 means no row; any focus gain clears it.
     */
    private int selectedPosition = -1;
    private int focusedPosition = -1;

    /**
     * -1 falls back to row 0 on bind; every setData call resets it to -1.
     */
    private int defaultPosition = -1;

    public VideoBackPopForthAdapter(Context context, List<ProgramBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_back_pop__third_item;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, ProgramBean data) {
        InnerMarqueeTextView item = holder.getView(R.id.item);
        TextView item1 = holder.getView(R.id.item1);
        TextView item2 = holder.getView(R.id.tv_reservat);

        View imageBg = holder.getView(R.id.imageBg);
        View rootView = holder.itemView;
        // The tag must already hold an Integer; a missing tag fails when unboxed.
        int pos = (Integer) rootView.getTag();

        item.setText(data.getProgramname());
        item1.setText(DateUtils.formatTimeRange(data.getStartdate(),data.getStarttime(),data.getDuration()));
        // Only state 2 shows the live label. Any other state blanks the label and clears its
        // background, which undoes what a recycled view showed.
        switch (data.curState) {
            case 2:
                item2.setText(DisplayUtil.getString2(R.string.zhibozhong));
                item2.setBackgroundColor(DisplayUtil.getColor2(R.color.video_live_pop_2));
                break;
            default:
                item2.setText("");
                item2.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
                break;
        }
        // Example: defaultPosition -1 compares against 0, so the first row is drawn selected;
        // defaultPosition 3 selects only row 3.
        int defalultPosition = defaultPosition == -1 ? 0 : defaultPosition;
        boolean isSelected = pos == defalultPosition;
        if (isSelected) {
            applySelectedStyle(item, rootView, item1);
        } else {
            applyStateStyle(item, rootView, item1,data.curState);
        }
        rootView.setOnFocusChangeListener((v, hasFocus) -> {
            if (this.onItemFocusChangeListener != null) {
                this.onItemFocusChangeListener.onItemFocusChange(holder, v, pos, hasFocus);
            }
            item.setMarquee(hasFocus);
            if (hasFocus) {
                focusedPosition = pos;
                selectedPosition = -1;
                imageBg.setVisibility(View.VISIBLE);
                // Focused text is 24/22 sp, against 22/20 sp when unfocused, and imageBg shows as
                // the highlight.
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                item1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                applyFocusedStyle(item, v,item1);
            } else {
                focusedPosition = -1;
                imageBg.setVisibility(View.INVISIBLE);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                item1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                // Every focus gain resets selectedPosition to -1, so a row regains the blue look
                // on blur only if setSelectedPosition named it after that gain.
                if (selectedPosition == pos) {
                    applySelectedStyle(item, v, item1);
                } else {
                    applyStateStyle(item, v, item1,data.curState);
                }
            }
        });
    }
    /**
     * States 1 and 2 colour the name with colorvideo, and other states use the muted colour for
     * both lines. The background is always transparent.
     */
    private void applyStateStyle(TextView item, View container, TextView item1, int curState) {
        switch (curState) {
            case 1:
            case 2:
                item.setTextColor(DisplayUtil.getColor2(R.color.colorvideo));
                item1.setTextColor(DisplayUtil.getColor2(R.color.video_live_pop_4_bottom));
                break;
            default:
                item.setTextColor(DisplayUtil.getColor2(R.color.video_live_pop_4_bottom));
                item1.setTextColor(DisplayUtil.getColor2(R.color.video_live_pop_4_bottom));
                break;
        }
        container.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));

    }
    private void applySelectedStyle(TextView item, View container, TextView item1) {
        item.setTextColor(DisplayUtil.getColor2(R.color.colorBlue));
        item1.setTextColor(DisplayUtil.getColor2(R.color.colorBlue));
        container.setBackgroundColor(DisplayUtil.getColor2(R.color.live_pop_forth_color));
    }

    private void applyFocusedStyle(TextView item, View container, TextView item1) {
        item.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
        item1.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
        container.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Calls the base setData directly, so the override below does not reset the default just
     * stored.
     */
    public void setItemsWithDefault(@Nullable List<ProgramBean> items, int defaultPosition) {
        this.defaultPosition = defaultPosition;
        super.setData(items);
    }

    @Override
    public void setData(@Nullable List<ProgramBean> items) {
        // The reset comes first, so rows bound for the new list fall back to row 0 as the default.
        resetDefaultPosition();
        super.setData(items);
    }

    private void resetDefaultPosition() {
        this.defaultPosition = -1;
    }
}
