/*
 * Binds each ChannelBean's class name into a focusable row and tracks which row has focus and
 * which is marked selected. At bind time only defaultIndex gets the selected style. After that,
 * the focus listener restyles each row from selectedIndex as focus arrives and leaves, and records
 * the focused row in focusedIndex.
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
import com.evdanor.ixdelin.entity.ChannelBean;
import com.ixdelin.util.DisplayUtil;

import java.util.List;

/**
 * 视频回看页面第一层的数据适配器。
 */
public class VideoBackPopFirstAdapter extends BaseRecyclerViewAdapter<ChannelBean> {
    private int selectedIndex;
    /**
     * 实时的焦点位置
     */
    private int focusedIndex;
    private int defaultIndex;


    public VideoBackPopFirstAdapter(Context context, List<ChannelBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_pop_first_back_item;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, ChannelBean data) {
        TextView text = (TextView) holder.getView(R.id.item);
        View imageBg = holder.getView(R.id.imageBg);
        View itemView = holder.itemView;
        // The position is read from the view tag, which must hold an Integer; a null tag fails on
        // unboxing.
        final int position = (int) itemView.getTag();
        text.setText(data.getClassname());
        // Only the default row gets the selected style here; selectedIndex is not consulted at
        // bind time.
        if (position == defaultIndex) {
            applySelectedStyle(text, itemView);
        } else {
            applyUnselectedStyle(text, itemView);
        }

        //监听焦点改变
        itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onItemFocusChange(holder, v, position, hasFocus);
            }
            // Gaining focus clears selectedIndex to -1. A row therefore keeps the selected style
            // on losing focus only if setSelectedIndex is called with its position while it has
            // focus.
            if (hasFocus) {
                focusedIndex = position;
                selectedIndex = -1;
                imageBg.setVisibility(View.VISIBLE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                applyUnselectedStyle(text, itemView);
            } else {
                // Set to -1 whenever any row loses focus, so it reads -1 between one row losing
                // focus and the next row gaining it.
                focusedIndex = -1;
                imageBg.setVisibility(View.INVISIBLE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                //当前选中项
                if (selectedIndex == position) {
                    applySelectedStyle(text, itemView);
                } else {
                    applyUnselectedStyle(text, itemView);
                }
            }
        });

    }

    /**
     * 设置未选中样式
     */
    private void applyUnselectedStyle(TextView text, View itemBg) {
        text.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
        itemBg.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
    }

    /**
     * 设置选中样式
     */
    private void applySelectedStyle(TextView text, View itemBg) {
        text.setTextColor(DisplayUtil.getColor2(R.color.colorBlue));
        itemBg.setBackgroundColor(DisplayUtil.getColor2(R.color.live_pop_third_color));
    }

    public int getFocusedIndex() {
        return focusedIndex;
    }

    /**
     * 记录选中的位置，用于状态的保持。
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public void setData(@Nullable List<ChannelBean> list) {
        // Plain setData resets the default row to 0, while setDataWithDefault keeps a row chosen
        // by the caller.
        defaultIndex = 0;
        super.setData(list);
    }

    public void setDataWithDefault(int defaultIndex, @Nullable List<ChannelBean> list) {
        this.defaultIndex = defaultIndex;
        super.setData(list);
    }
}
