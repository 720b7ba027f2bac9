/*
 * Binds live channel rows showing number and name, favourite and paid icons, and a second line
 * with the channel's current programme, loaded asynchronously from the collection repository. Row
 * 0 is drawn selected on bind, and after that focus drives the look. Focus gain records
 * focusedPosition, clears selectedPosition and switches to the white focused look. Focus loss
 * restores the selected look only for the row setSelectedPosition named. The programme line is
 * guarded by the channel id stored as its tag, because a recycled view may show another channel by
 * the time the lookup answers.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.base.BaseRecyclerViewAdapter;
import com.evdanor.ixdelin.adapter.base.CommonViewHolder;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.DisplayUtil;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

/**
 * 直播页面,二级菜单
 * 应用选中的item->第一个item
 */
public class VideoChannelManageAdapter extends BaseRecyclerViewAdapter<ChannellistBean> {
    // 当前选中的项
    private int selectedPosition = -1;
    // 当前获焦的项
    private int focusedPosition = -1;

    public VideoChannelManageAdapter(Context context, List<ChannellistBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_pop__second_item;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, ChannellistBean data) {
        InnerMarqueeTextView item = holder.getView(R.id.item);
        InnerMarqueeTextView item1 = holder.getView(R.id.item1);
        View imageBg = holder.getView(R.id.imageBg);
        ImageView collectimage = holder.getView(R.id.collectimage);
        ImageView orderimage = holder.getView(R.id.orderimage);

        View rootView = holder.itemView;
        int pos = (Integer) rootView.getTag();
        item.setText(data.getNumber() + " " + data.getName());
        collectimage.setVisibility(data.getIscollect() ? View.VISIBLE : View.INVISIBLE);
        orderimage.setVisibility(data.getIsPay() ?  View.VISIBLE : View.INVISIBLE);
        // Blanking the programme line first keeps a recycled view from showing the previous
        // channel's programme while the lookup runs.
        item1.setText("");
        // The tag is the key the callback checks; rebinding the view to another channel overwrites
        // it.
        item1.setTag(data.getId());
        // 异步查询节目名,只在视图仍绑定同一频道时更新
        DbManager.getInstance().getCollectionRepository().loadCurrentProgram(data.getId(), program -> {
            // Example: the view is bound to channel A, then recycled for channel B before A's
            // answer comes back. The tag now holds B's id, so A's programme is dropped.
            if (item1.getTag() != null && item1.getTag().equals(data.getId())) {
                // If there is no current programme, the line stays empty.
                if (program == null) {
                    item1.setText("");
                } else {
                    item1.setText(program.getProgramname());
                }
            }
        });

        // Only position 0 starts selected, whatever the data holds.
        if (pos == 0) {
            applySelectedStyle(item, item1,rootView, collectimage, orderimage);
        } else {
            applyNormalStyle(item, item1,rootView, collectimage, orderimage);
        }
        rootView.setOnFocusChangeListener((v, hasFocus) -> {
            if (this.onItemFocusChangeListener != null) {
                this.onItemFocusChangeListener.onItemFocusChange(holder, v, pos, hasFocus);
            }
            // Both lines scroll only while the row holds focus.
            item.setMarquee(hasFocus);
            item1.setMarquee(hasFocus);
            if (hasFocus) {
                focusedPosition = pos;
                selectedPosition = -1;
                imageBg.setVisibility(View.VISIBLE);
                // The focused look keeps the normal icons and shows white text on both lines.
                applyFocusedStyle(item, item1,rootView, collectimage, orderimage);
            } else {
                focusedPosition = -1;
                imageBg.setVisibility(View.INVISIBLE);
                // selectedPosition is -1 after any focus gain, so this branch needs a
                // setSelectedPosition call for this row after that gain.
                if (selectedPosition == pos) {
                    applySelectedStyle(item, item1,v, collectimage, orderimage);
                } else {
                    applyNormalStyle(item, item1,v, collectimage, orderimage);
                }
            }
        });
    }

    // 应用普通状态样式
    private void applyNormalStyle(TextView item, TextView item1, View imageBg, ImageView collectimage, ImageView orderimage) {
        item.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
        // The programme line uses the muted colour in the normal look.
        item1.setTextColor(DisplayUtil.getColor2(R.color.video_live_pop_4_bottom));
        imageBg.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
        collectimage.setImageResource(R.mipmap.zhibobokongye_icon_shoucang_normal);
        orderimage.setImageResource(R.mipmap.zhibobokongye_icon_fufei_normal);
    }

    // 应用选中状态样式
    private void applySelectedStyle(TextView item, TextView item1, View imageBg, ImageView collectimage, ImageView orderimage) {
        item.setTextColor(DisplayUtil.getColor2(R.color.colorBlue));
        item1.setTextColor(DisplayUtil.getColor2(R.color.colorBlue));
        imageBg.setBackgroundColor(DisplayUtil.getColor2(R.color.live_pop_third_color));
        collectimage.setImageResource(R.mipmap.zhibobokongye_icon_shoucang_selected);
        orderimage.setImageResource(R.mipmap.zhibobokongye_icon_fufei_selected);
    }

    // 应用获焦状态样式
    private void applyFocusedStyle(TextView item, TextView item1, View imageBg, ImageView collectimage, ImageView orderimage) {
        item.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
        item1.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
        imageBg.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
        collectimage.setImageResource(R.mipmap.zhibobokongye_icon_shoucang_normal);
        orderimage.setImageResource(R.mipmap.zhibobokongye_icon_fufei_normal);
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
}
