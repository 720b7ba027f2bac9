/*
 * Lists channel categories by class name and marks one row as selected, with blue text and a
 * tinted row background. Until setChannelResolved(true) is called, the marked row is found by
 * matching each item's class id against the id stored under "channel_chassid" in ConfigPrefs;
 * after that, selectedPosition decides. A focused row shows its highlight image and larger text. A
 * row that loses focus keeps the selected look only if selectedPosition equals its tag, and every
 * focus gain resets selectedPosition to -1.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.base.BaseRecyclerViewAdapter;
import com.evdanor.ixdelin.adapter.base.CommonViewHolder;
import com.evdanor.ixdelin.entity.ChannelBean;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DisplayUtil;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

public class VideoPopFirstAdapter extends BaseRecyclerViewAdapter<ChannelBean> {
    /**
     * Becomes -1 whenever any row gains focus; only setSelectedPosition puts a row index back.
     */
    private int selectedPosition;
    private int focusedPosition;
    private boolean channelResolved;

    public VideoPopFirstAdapter(Context context, List<ChannelBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_pop_first_item;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, ChannelBean data) {
        InnerMarqueeTextView text = (InnerMarqueeTextView) holder.getView(R.id.item);
        View imageBg = holder.getView(R.id.imageBg);
        final View itemView = holder.itemView;
        // The Integer tag on the item view serves as this row's position and is unboxed in every
        // comparison, so it must be set before binding.
        final Integer tag = (Integer) itemView.getTag();
        text.setText(data.getClassname());

        int selected;
        // While unresolved, the search runs on every bind. With class ids [a, b, c] and stored id
        // b, selected becomes 1; with no match, row 0 is marked.
        if (channelResolved) {
            selected = selectedPosition;
        } else {  //选中当前播放的频道
            selected = 0;
            String chassid = ConfigPrefs.getInstance().getString("channel_chassid");
            for (int i = 0; i < getData().size(); i++) {
                if (chassid.equals(getData().get(i).getClassid())) {
                    selected = i;
                    break;
                }
            }
        }
        if (tag == selected) {
            applySelectedStyle(text, itemView);
        } else {
            applyNormalStyle(text, itemView);
        }
        itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onItemFocusChange(holder, v, tag, hasFocus);
            }
            text.setMarqueeEnabled(hasFocus);
            // A focused row uses normal colours plus the highlight image, not the selected
            // colours.
            if (hasFocus) {
                focusedPosition = tag;
                selectedPosition = -1;
                imageBg.setVisibility(View.VISIBLE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27f);
                applyNormalStyle(text, itemView);
            } else {
                focusedPosition = -1;
                imageBg.setVisibility(View.INVISIBLE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f);
                // Example: the caller sets selectedPosition to 2 after row 2 gains focus. When
                // focus leaves row 2 it turns blue again, while other rows return to normal.
                if (selectedPosition == tag) {
                    applySelectedStyle(text, itemView);
                } else {
                    applyNormalStyle(text, itemView);
                }
            }
        });
    }

    /**
     * Every call here passes the whole item view as the second argument, so the background colour
     * covers the row rather than the imageBg view.
     */
    private void applyNormalStyle(TextView text, View imageBg) {
        text.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
        imageBg.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
    }

    private void applySelectedStyle(TextView text, View imageBg) {
        text.setTextColor(DisplayUtil.getColor2(R.color.colorBlue));
        imageBg.setBackgroundColor(DisplayUtil.getColor2(R.color.live_pop_second_color));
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
     * true switches bindItem from the stored-id search to selectedPosition; if selectedPosition is
     * -1, no row is marked.
     */
    public void setChannelResolved(boolean channelResolved) {
        this.channelResolved = channelResolved;
    }
}
