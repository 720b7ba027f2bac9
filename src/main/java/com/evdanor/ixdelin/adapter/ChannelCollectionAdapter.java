/*
 * Recycler adapter that binds channel entries to item_channel_collection cells, showing each
 * channel's name and logo and reacting to D-pad focus. bindItem fills the cell, requests focus if
 * the cell is at selectedPosition, installs a focus listener that enlarges the cell, shows its
 * background and swaps the delete icon, and then applies edit-mode visibility. enableEditMode and
 * disableEditMode flip one flag and rebind every item through notifyDataSetChanged, so the delete
 * icon, cover and hint follow the flag.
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
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

public class ChannelCollectionAdapter extends BaseRecyclerViewAdapter<ChannellistBean> {

    /**
     * Stays -1 until setSelectedPosition is called. bindItem compares it with the holder's adapter
     * position, and changing it triggers no rebind, so a new value takes effect at the next bind.
     */
    private int selectedPosition = -1;
    private Context context;

    public ChannelCollectionAdapter(Context context, List<ChannellistBean> data) {
        super(context, data);
        this.context = context;
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_channel_collection;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, ChannellistBean dataBean) {
        InnerMarqueeTextView videoName = (InnerMarqueeTextView) holder.getView(R.id.tv_video_name);
        ImageView delIcon = (ImageView) holder.getView(R.id.iv_delete);
        ImageView channelImg = (ImageView) holder.getView(R.id.tv_image);
        final TextView clean = (TextView) holder.getView(R.id.tv_delete_hint);
        final ImageView bg = (ImageView) holder.getView(R.id.bg);
        View cover = holder.getView(R.id.cover);
        setName(videoName, dataBean);
        loadLogo(channelImg, dataBean);
        //set default item selected
        if (selectedPosition == holder.getAdapterPosition()) {
            // Focus is requested before this bind's listener is installed below, so the background
            // and the transparent name strip are set by hand here.
            holder.itemView.requestFocus();
            bg.setVisibility(View.VISIBLE);
            videoName.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
        }
        // Set on every bind, which replaces the listener left by the item this recycled view
        // showed before. The view's tag is cast to Integer, so it must hold an Integer.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onItemFocusChange(holder, v, (Integer) v.getTag(), hasFocus);
            }
            videoName.setMarqueeEnabled(hasFocus);
            if (hasFocus) {
                // The delete hint shows only on the focused cell, and only in edit mode.
                if (editMode) {
                    clean.setVisibility(View.VISIBLE);
                }
                bg.setVisibility(View.VISIBLE);
                delIcon.setImageResource(R.mipmap.ic_delete_focused);
                videoName.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
                ViewScaleAnimator.getInstance().scaleUpSmall(v);
            } else {
                bg.setVisibility(View.INVISIBLE);
                clean.setVisibility(View.INVISIBLE);
                delIcon.setImageResource(R.mipmap.ic_delete_normal);
                videoName.setBackgroundColor(DisplayUtil.getColor2(R.color.colorTextBg));
                ViewScaleAnimator.getInstance().scaleDownSmall(v);
            }
        });
        // Applied after the listener, so a rebind from enableEditMode or disableEditMode sets the
        // hint from the cell's current focus without waiting for a focus change.
        if (editMode) {
            if (holder.itemView.isFocused()) {
                clean.setVisibility(View.VISIBLE);
            } else {
                clean.setVisibility(View.INVISIBLE);
            }
            delIcon.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);
        } else {
            clean.setVisibility(View.INVISIBLE);
            delIcon.setVisibility(View.INVISIBLE);
            cover.setVisibility(View.INVISIBLE);
        }
    }

    private boolean editMode;

    public void enableEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void disableEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    private void setName(TextView videoName, ChannellistBean data) {
        videoName.setText(data.getName());
    }

    private void loadLogo(ImageView channelImage, ChannellistBean data) {
        ImageLoader.loadWithPlaceholder(context, data.getChannellogo(), R.drawable.icon_placeholder_land_and_port, channelImage);
    }

}
