/*
 * Shows two kinds of row in one RecyclerView: a channel-manager entry and ordinary channel rows,
 * told apart by ChannellistBean.channelManagerItem. The view type chooses the layout in
 * createItemHolder and again chooses the binder in bindViewHolder, keeping layout and binder
 * paired. Both binders write the adapter's focusedPosition and selectedPosition from their focus
 * listeners and pass focus events on to onItemFocusChangeListener. Channel rows show number and
 * name, collection and pay icons, and a current-program line filled from the collection
 * repository. That line is guarded against rows rebound before the lookup answers.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.base.BaseAdapter;
import com.evdanor.ixdelin.adapter.base.CommonViewHolder;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.DisplayUtil;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

public class VideoPopSecondAdapter extends BaseAdapter {
    private int selectedPosition;
    private int focusedPosition;

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, Object data) {
        // Casts the raw item to ChannellistBean; any other element type fails here.
        bindViewHolder((CommonViewHolder) holder, (ChannellistBean) data);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * The list is raw, but every element must be a ChannellistBean because getItemViewType and
     * onBindItem cast each one.
     */
    public VideoPopSecondAdapter(Context context, List datas) {
        super(context, datas);
        this.selectedPosition = -1;
        this.focusedPosition = -1;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 selects the manager layout and binder, 2 the channel-row ones; any type other than 1
        // takes the channel-row path in both places.
        return ((ChannellistBean) getData().get(position)).channelManagerItem ? 1 : 2;
    }

    protected CommonViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            itemView = DisplayUtil.inflateView(R.layout.item_live_first_channel);
        } else {
            itemView = DisplayUtil.inflateView(R.layout.live_pop__second_item);
        }
        return new CommonViewHolder(itemView);
    }

    protected void bindViewHolder(CommonViewHolder holder, ChannellistBean data) {
        ItemBinder binder;
        // Uses the holder's type rather than the data flag, so the binder always matches the
        // layout the holder was inflated with.
        if (holder.getItemViewType() == 1) {
            // Binders hold no state of their own; as inner classes they write the outer adapter's
            // focus fields.
            binder = new ManagedChannelBinder();
        } else {
            binder = new ProgramItemBinder();
        }
        binder.bind(holder, data);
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

    private interface ItemBinder {
        void bind(CommonViewHolder holder, ChannellistBean data);
    }

    private class ManagedChannelBinder implements ItemBinder {
        @Override
        public void bind(CommonViewHolder holder, ChannellistBean data) {
            // A manager row sets no text or colours; only the highlight image and the focus fields
            // change.
            final View imageBg = holder.getView(R.id.imageBg);
            final View itemView = holder.itemView;
            final Integer tag = (Integer) itemView.getTag();
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (onItemFocusChangeListener != null) {
                    onItemFocusChangeListener.onItemFocusChange(holder, v, tag, hasFocus);
                }
                if (hasFocus) {
                    focusedPosition = tag;
                    selectedPosition = -1;
                    imageBg.setVisibility(View.VISIBLE);
                } else {
                    focusedPosition = -1;
                    imageBg.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    private class ProgramItemBinder implements ItemBinder {
        @Override
        public void bind(CommonViewHolder holder, ChannellistBean data) {
            final View imageBg = holder.getView(R.id.imageBg);
            InnerMarqueeTextView text = (InnerMarqueeTextView) holder.getView(R.id.item);
            InnerMarqueeTextView text1 = (InnerMarqueeTextView) holder.getView(R.id.item1);
            ImageView collectImage = (ImageView) holder.getView(R.id.collectimage);
            ImageView orderImage = (ImageView) holder.getView(R.id.orderimage);
            final View itemView = holder.itemView;
            final Integer tag = (Integer) itemView.getTag();
            // Example: number 12 and name News give "12 News".
            text.setText(data.getNumber() + " " + data.getName());
            // INVISIBLE keeps each icon's space, so the row layout stays the same whether or not
            // the flag is set.
            collectImage.setVisibility(data.getIscollect() ? View.VISIBLE : View.INVISIBLE);
            orderImage.setVisibility(data.getIsPay() ? View.VISIBLE : View.INVISIBLE);
            //text1 和节目表同步
            text1.setText("");
            // Clearing first stops a recycled row from showing the previous channel's program; the
            // tag records which channel the pending lookup belongs to.
            text1.setTag(data.getId());
            DbManager.getInstance().getCollectionRepository().loadCurrentProgram(data.getId(), programBean -> {
                // If the holder was rebound to another channel before the callback runs, the tag
                // no longer equals this id and the result is dropped.
                if (text1.getTag() == null || !text1.getTag().equals(data.getId())) {
                    return;
                }
                // A null program yields an empty line.
                text1.setText(programBean == null ? "" : programBean.getProgramname());
            });
            // Every channel row starts in the normal style; unlike the other lists, no row is
            // marked selected at bind.
            applyNormalStyle(text, text1, itemView, collectImage, orderImage);
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (onItemFocusChangeListener != null) {
                    onItemFocusChangeListener.onItemFocusChange(holder, v, tag, hasFocus);
                }
                // Both lines scroll only while their row is focused.
                text.setMarqueeEnabled(hasFocus);
                text1.setMarqueeEnabled(hasFocus);
                if (hasFocus) {
                    focusedPosition = tag;
                    selectedPosition = -1;
                    imageBg.setVisibility(View.VISIBLE);
                    applyFocusedStyle(text, text1, itemView, collectImage, orderImage);
                } else {
                    focusedPosition = -1;
                    imageBg.setVisibility(View.INVISIBLE);
                    // The focus gain reset selectedPosition to -1, so a row is re-marked only if
                    // the caller set the index in between.
                    if (selectedPosition == tag) {
                        applySelectedStyle(text, text1, itemView, collectImage, orderImage);
                    } else {
                        applyNormalStyle(text, text1, itemView, collectImage, orderImage);
                    }
                }
            });
        }

        private void applyNormalStyle(TextView text, TextView text1, View imageBg, ImageView collectImage, ImageView orderImage) {
            text.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
            text1.setTextColor(DisplayUtil.getColor2(R.color.video_live_pop_4_bottom));
            imageBg.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
            collectImage.setImageResource(R.mipmap.zhibobokongye_icon_shoucang_normal);
            orderImage.setImageResource(R.mipmap.zhibobokongye_icon_fufei_normal);
        }

        /**
         * The selected style also swaps both icons to their selected images; the normal and
         * focused styles use the normal images.
         */
        private void applySelectedStyle(TextView text, TextView text1, View imageBg, ImageView collectImage, ImageView orderImage) {
            text.setTextColor(DisplayUtil.getColor2(R.color.colorBlue));
            text1.setTextColor(DisplayUtil.getColor2(R.color.colorBlue));
            imageBg.setBackgroundColor(DisplayUtil.getColor2(R.color.live_pop_third_color));
            collectImage.setImageResource(R.mipmap.zhibobokongye_icon_shoucang_selected);
            orderImage.setImageResource(R.mipmap.zhibobokongye_icon_fufei_selected);
        }

        private void applyFocusedStyle(TextView text, TextView text1, View imageBg, ImageView collectImage, ImageView orderImage) {
            text.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
            text1.setTextColor(DisplayUtil.getColor2(R.color.colorWhite));
            imageBg.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
            collectImage.setImageResource(R.mipmap.zhibobokongye_icon_shoucang_normal);
            orderImage.setImageResource(R.mipmap.zhibobokongye_icon_fufei_normal);
        }
    }
}
