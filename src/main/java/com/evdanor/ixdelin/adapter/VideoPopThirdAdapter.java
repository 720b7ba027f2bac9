/*
 * Lists one channel's programs; each row shows the name, a time range, a state badge and a playing
 * indicator. One target row is drawn selected at bind time: targetPosition names it, with -1
 * meaning row 0. setData and setDataWithPosition choose the target, and disableTargetPosition
 * turns this marking off until new data arrives. With focusRequested set, the same row also takes
 * focus during bind. Focus changes resize and recolour the texts and update focusedPosition and
 * selectedPosition as the other popup lists do.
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
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DateUtils;
import com.ixdelin.util.DisplayUtil;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.PlayResAnimView;

import java.util.List;

public class VideoPopThirdAdapter extends BaseRecyclerViewAdapter<ProgramBean> {
    private int selectedPosition;
    private int focusedPosition;
    /**
     * setData does not reset it, so it stays in effect across data changes until set to false.
     */
    private boolean focusRequested;
    /**
     * -1 stands for row 0 in both bind checks.
     */
    private int targetPosition;
    /**
     * true after construction and after every setData or setDataWithPosition call; only
     * disableTargetPosition clears it.
     */
    private boolean useTargetPosition;

    public VideoPopThirdAdapter(Context context, List<ProgramBean> datas) {
        super(context, datas);
        this.selectedPosition = -1;
        this.focusedPosition = -1;
        this.targetPosition = -1;
        this.useTargetPosition = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_pop__third_item;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, ProgramBean data) {
        InnerMarqueeTextView text = (InnerMarqueeTextView) holder.getView(R.id.item);
        TextView text1 = (TextView) holder.getView(R.id.item1);
        TextView textState = (TextView) holder.getView(R.id.tv_reservat);
        View imageBg = holder.getView(R.id.imageBg);
        PlayResAnimView imgeViw = (PlayResAnimView) holder.getView(R.id.item_anim_img);
        final View itemView = holder.itemView;
        final Integer tag = (Integer) itemView.getTag();
        text.setText(data.getProgramname());
        // DateUtils combines start date, start time and duration into one time-range string.
        text1.setText(DateUtils.formatTimeRange(data.getStartdate(), data.getStarttime(), data.getDuration()));
        // States 1 to 4 each get their own label and badge colour; any other value leaves the
        // badge empty and transparent.
        switch (data.curState) {
            case 1:
                textState.setText(DisplayUtil.getString2(R.string.huikan));
                textState.setBackgroundColor(DisplayUtil.getColor2(R.color.video_live_pop_1));
                break;
            case 2:
                textState.setText(DisplayUtil.getString2(R.string.zhibozhong));
                textState.setBackgroundColor(DisplayUtil.getColor2(R.color.video_live_pop_2));
                break;
            case 3:
                textState.setText(DisplayUtil.getString2(R.string.yiyuyue));
                textState.setBackgroundColor(DisplayUtil.getColor2(R.color.video_live_pop_4));
                break;
            case 4:
                textState.setText(DisplayUtil.getString2(R.string.yuyue));
                textState.setBackgroundColor(DisplayUtil.getColor2(R.color.video_live_pop_3));
                break;
            default:
                textState.setText("");
                textState.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
                break;
        }
        // Only rows whose program code equals the code stored as playing show the animation; GONE
        // removes its space on other rows.
        if (ConfigPrefs.getInstance()
                .getString("playing_program_code")
                .equals(data.getProgramcode())) {
            imgeViw.setVisibility(View.VISIBLE);
        } else {
            imgeViw.setVisibility(View.GONE);
        }
        // Example: after setDataWithPosition(list, 4) row 4 is marked; after setData(list)
        // targetPosition is -1 and row 0 is marked.
        if (useTargetPosition && tag == (targetPosition == -1 ? 0 : targetPosition)) {
            applySelectedStyle(text, itemView, text1);
        } else {
            applyNormalStyle(text, itemView, text1);
        }
        // Installed before the focus request below, so focus taken during bind runs this listener
        // and applies the focused style.
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onItemFocusChangeListener != null) {
                    onItemFocusChangeListener.onItemFocusChange(holder, v, tag, hasFocus);
                }
                text.setMarqueeEnabled(hasFocus);
                if (hasFocus) {
                    focusedPosition = tag;
                    selectedPosition = -1;
                    imageBg.setVisibility(View.VISIBLE);
                    // Focused rows use 24/22 sp and unfocused rows 22/20 sp.
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
                    text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
                    applyFocusedStyle(text, itemView, text1);
                } else {
                    focusedPosition = -1;
                    imageBg.setVisibility(View.INVISIBLE);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
                    text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                    // Only a row re-marked through setSelectedPosition after its focus gain gets
                    // the selected look back.
                    if (selectedPosition == tag) {
                        applySelectedStyle(text, itemView, text1);
                    } else {
                        applyNormalStyle(text, itemView, text1);
                    }
                }
            }
        });
        // Every other row gets clearFocus, so a rebound row that held focus gives it up unless it
        // is the target.
        if (focusRequested && tag == (targetPosition == -1 ? 0 : targetPosition)) {
            itemView.requestFocus();
        } else {
            itemView.clearFocus();
        }
    }

    private void applyNormalStyle(TextView text, View imageBg, TextView text1) {
        // Unfocused program names use colorvideo rather than white.
        text.setTextColor(DisplayUtil.getColor2(R.color.colorvideo));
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

    public void setFocusRequested(boolean focusRequested) {
        this.focusRequested = focusRequested;
    }

    public void disableTargetPosition() {
        this.useTargetPosition = false;
    }

    @Override
    public void setData(@Nullable List<ProgramBean> datas) {
        // The fields are reset before super.setData so any rebind it starts sees the new target.
        this.useTargetPosition = true;
        this.targetPosition = -1;
        super.setData(datas);
    }

    /**
     * position is the row to mark and, with focusRequested set, to focus; -1 behaves as row 0.
     */
    public void setDataWithPosition(@Nullable List<ProgramBean> datas, int position) {
        this.useTargetPosition = true;
        this.targetPosition = position;
        super.setData(datas);
    }
}
