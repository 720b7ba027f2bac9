/*
 * Binds channel rows (number, name, favourite and paid icons) with a focus-driven styling scheme.
 * The row at defaultPosition is drawn selected on bind. Focus gain records focusedPosition and
 * clears selectedPosition, and focus loss restores the selected look only for the row
 * setSelectedPosition named. A focused row uses the normal look plus the imageBg highlight.
 * defaultPosition starts at 0 and plain setData resets it to 0, while setItemsWithDefault keeps a
 * row chosen by the caller.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.base.BaseRecyclerViewAdapter;
import com.evdanor.ixdelin.adapter.base.CommonViewHolder;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.ixdelin.util.DisplayUtil;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

public class VideoBackPopSecondAdapter extends BaseRecyclerViewAdapter<ChannellistBean> {
    // 当前选中的项
    private int selectedPosition = -1;
    // 当前获焦的项
    private int focusedPosition = -1;
    // 默认选中项
    private int defaultPosition;

    public VideoBackPopSecondAdapter(Context context, List<ChannellistBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_back_pop__second_item;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, ChannellistBean data) {
        InnerMarqueeTextView item = holder.getView(R.id.item);
        View imageBg = holder.getView(R.id.imageBg);
        ImageView collectimage = holder.getView(R.id.collectimage);
        ImageView orderimage = holder.getView(R.id.orderimage);
        View rootView = holder.itemView;
        int pos = (Integer) rootView.getTag();
        // A null channel number becomes an empty string, so the row reads as a leading space
        // followed by the name.
        String number = data.getNumber() == null ? "" : data.getNumber();
        item.setText(number + " " + data.getName());
        // INVISIBLE keeps the icons' space in the layout, so a cleared flag does not shift the
        // row.
        collectimage.setVisibility(data.getIscollect() ? View.VISIBLE : View.INVISIBLE);
        orderimage.setVisibility(data.getIsPay() ? View.VISIBLE : View.INVISIBLE);
        // Example: after setData defaultPosition is 0, so only the first row starts blue with the
        // selected icons.
        if (pos == defaultPosition) {
            applySelectedStyle(item, rootView, collectimage, orderimage);
        } else {
            applyNormalStyle(item, rootView, collectimage, orderimage);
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
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                // Focus shows white text and the normal icons; the highlight comes from imageBg
                // alone.
                applyNormalStyle(item, rootView, collectimage, orderimage);
            } else {
                focusedPosition = -1;
                imageBg.setVisibility(View.INVISIBLE);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                // selectedPosition is -1 after any focus gain, so this branch needs a
                // setSelectedPosition call for this row after that gain.
                if (selectedPosition == pos) {
                    applySelectedStyle(item, v, collectimage, orderimage);
                } else {
                    applyNormalStyle(item, v, collectimage, orderimage);
                }
            }
        });
    }

    private void applyNormalStyle(TextView item, View imageBg, ImageView collectimage, ImageView orderimage) {
        item.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));

        imageBg.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
        collectimage.setImageResource(R.mipmap.zhibobokongye_icon_shoucang_normal);
        orderimage.setImageResource(R.mipmap.zhibobokongye_icon_fufei_normal);
    }

    /**
     * Selected look: blue name, tinted background and the selected icon variants.
     */
    private void applySelectedStyle(TextView item, View imageBg, ImageView collectimage, ImageView orderimage) {
        item.setTextColor(DisplayUtil.getColor2(R.color.colorBlue));
        imageBg.setBackgroundColor(DisplayUtil.getColor2(R.color.live_pop_third_color));
        collectimage.setImageResource(R.mipmap.zhibobokongye_icon_shoucang_selected);
        orderimage.setImageResource(R.mipmap.zhibobokongye_icon_fufei_selected);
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
     * Clears both tracked rows and makes row 0 the default again.
     */
    public void resetPositions() {
        selectedPosition = -1;
        focusedPosition = -1;
        defaultPosition = 0;
    }

    @Override
    public void setData(List<ChannellistBean> items) {
        // The base list is replaced first and the positions are reset afterwards;
        // setItemsWithDefault skips this reset by calling the base setData directly.
        super.setData(items);
        resetPositions();
    }

    public void setItemsWithDefault(int defaultPosition, @Nullable List<ChannellistBean> items) {
        this.defaultPosition = defaultPosition;
        super.setData(items);
    }
}
