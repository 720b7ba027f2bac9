/*
 * Recycler adapter that binds collected video entries to item_demand_collection cells, each with a
 * name, a vertical poster, an optional horizontal image and an episode label. bindItem picks
 * images by srcType (type 1 gets a fixed background plus the horizontal picture) and builds the
 * label from count and updataNum. It then requests focus if the cell is at selectedPosition and
 * installs a focus listener that scales and restyles the cell. enableEditMode and disableEditMode
 * flip one flag and rebind every item, which toggles the delete icon, cover, hint and label text
 * colour.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.base.BaseRecyclerViewAdapter;
import com.evdanor.ixdelin.adapter.base.CommonViewHolder;
import com.evdanor.ixdelin.entity.VodCollectionBean;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

public class CollectionVodAdapter extends BaseRecyclerViewAdapter<VodCollectionBean> {

    /**
     * Stays -1 until setSelectedPosition is called; it is compared with the holder's adapter
     * position only when an item is bound.
     */
    private int selectedPosition = -1;
    private Context context;

    @Override
    public void setData(List<VodCollectionBean> list) {
        super.setData(list);
    }

    public CollectionVodAdapter(Context context, List<VodCollectionBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_demand_collection;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, VodCollectionBean dataBean) {
        InnerMarqueeTextView videoName = (InnerMarqueeTextView) holder.getView(R.id.tv_video_name);
        // Reset on every bind; the focus listener turns the marquee on for the focused cell and
        // off again when focus leaves.
        videoName.setMarqueeEnabled(false);
        ImageView delIcon = (ImageView) holder.getView(R.id.iv_delete);
        final TextView clean = (TextView) holder.getView(R.id.tv_delete_hint);
        View cover = holder.getView(R.id.cover);
        final TextView update = (TextView) holder.getView(R.id.tv_update);
        final ImageView bg = (ImageView) holder.getView(R.id.bg);

        ImageView channelImage = (ImageView) holder.getView(R.id.tv_image);
        ImageView channelImageNew = (ImageView) holder.getView(R.id.tv_image_new);

        setName(videoName, dataBean);
        loadVerticalPic(channelImage, dataBean);
        loadHorizontalPic(channelImageNew, dataBean);
        updateTag(update, dataBean);

        // Focus is requested before this bind's listener is installed, so the background and
        // transparent name strip are set by hand here.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.itemView.requestFocus();
            bg.setVisibility(View.VISIBLE);
            videoName.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
        }
        // Set on every bind, replacing the listener of the item this recycled view showed before.
        // The view's tag is cast to Integer, so it must hold an Integer.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onItemFocusChange(holder, v, (Integer) v.getTag(), hasFocus);
            }
            videoName.setMarqueeEnabled(hasFocus);
            if (hasFocus) {
                if (editMode) {
                    clean.setVisibility(View.VISIBLE);
                }
                bg.setVisibility(View.VISIBLE);
                delIcon.setImageResource(R.mipmap.ic_delete_focused);
                videoName.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
                ViewScaleAnimator.getInstance().scaleUp(v, 1.05f);
            } else {
                bg.setVisibility(View.INVISIBLE);
                clean.setVisibility(View.INVISIBLE);
                delIcon.setImageResource(R.mipmap.ic_delete_normal);
                videoName.setBackgroundColor(DisplayUtil.getColor2(R.color.colorTextBg));

                ViewScaleAnimator.getInstance().scaleDown(v, 1.05f);
            }
        });
        // Applied after the listener, so a rebind caused by a mode switch sets the hint from the
        // cell's current focus.
        if (editMode) {
            if (holder.itemView.isFocused()) {
                clean.setVisibility(View.VISIBLE);
            } else {
                clean.setVisibility(View.INVISIBLE);
            }
            delIcon.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);

            // The label text colour is set in both branches on every bind, so a recycled cell does
            // not keep the other mode's colour.
            update.setTextColor(Color.parseColor("#909399"));
        } else {
            clean.setVisibility(View.INVISIBLE);
            delIcon.setVisibility(View.INVISIBLE);
            cover.setVisibility(View.INVISIBLE);
            update.setTextColor(Color.parseColor("#ecedee"));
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


    private void setName(TextView videoName, VodCollectionBean data) {
        videoName.setText(data.getName());
    }


    private void loadVerticalPic(ImageView channelVImage, VodCollectionBean data) {
        // srcType 1 gets a fixed local background in the vertical slot instead of a downloaded
        // poster; loadHorizontalPic supplies the picture for that type.
        if (data.getSrcType() == 1) {
            channelVImage.setImageResource(R.mipmap.news_bg);
        } else {
            ImageLoader.loadWithPlaceholder(context, data.getVerticalPic(), R.drawable.icon_placeholder_land_and_port, channelVImage);
        }
    }

    private void loadHorizontalPic(ImageView channelHImage, VodCollectionBean data) {
        // Only srcType 1 shows this view, loaded without a placeholder. Other types hide it but
        // leave any earlier image in it.
        if (data.getSrcType() == 1) {
            channelHImage.setVisibility(View.VISIBLE);
            ImageLoader.load(context, data.getHorizontalPic(), channelHImage);
        } else {
            channelHImage.setVisibility(View.INVISIBLE);
        }
    }

    private void updateTag(final TextView update, VodCollectionBean dataBean) {
        // Logs the type, name and updataNum of every item bound, at debug level.
        AppLogger.debug("dataBea:" + dataBean.getSrcType() + "........." + dataBean.getName() + "...." + dataBean.getUpdataNum());
        // Types 3, 5, 6 and 8 build the label from count and updataNum; type 4 shows updataNum as
        // given; any other type hides the label and clears its background.
        switch (dataBean.getSrcType()) {
            case 3:
            case 5:
            case 6:
            case 8:
                // An empty or null updataNum hides the label before count is looked at.
                if (TextUtils.isEmpty(dataBean.getUpdataNum())) {
                    update.setVisibility(View.INVISIBLE);
                    update.setBackgroundResource(R.color.transparent);
                } else {

                    // A count of exactly "0" hides the label; any other count leads to both
                    // strings being parsed as integers.
                    if (!dataBean.getCount().equals("0")) {
                        try {
                            // Example: count 40 and updataNum 12 give 28 > 0, so the label reads
                            // "updated to episode 12"; count 40 with updataNum 40 gives 0, so it
                            // reads "all 40 episodes".
                            if ((Integer.parseInt(dataBean.getCount()) - Integer.parseInt(dataBean.getUpdataNum())) > 0) {//更新到哪一集
                                update.setText(String.format("更新至%s集", dataBean.getUpdataNum()));
                            } else {
                                update.setText(String.format("全%s集", dataBean.getCount()));
                            }
                            update.setVisibility(View.VISIBLE);
                            update.setBackgroundResource(R.mipmap.cntv_1er_mengban);
                        } catch (Exception ex) {

                        }
                        // Reached after the try whether or not parsing succeeded. If either string
                        // is not an integer, the exception is swallowed, the text keeps its
                        // previous value, and the label is still shown with the overlay.
                        update.setVisibility(View.VISIBLE);
                        update.setBackgroundResource(R.mipmap.cntv_1er_mengban);
                    } else {//隐藏标签
                        update.setVisibility(View.INVISIBLE);
                        update.setBackgroundResource(R.color.transparent);
                    }
                }
                break;
            case 4:
                if (TextUtils.isEmpty(dataBean.getUpdataNum())) {
                    update.setVisibility(View.INVISIBLE);
                    update.setBackgroundResource(R.color.transparent);
                } else {
                    // Type 4 uses the raw updataNum string as the whole label text, with no format
                    // applied.
                    update.setText(dataBean.getUpdataNum());
                    update.setVisibility(View.VISIBLE);
                    update.setBackgroundResource(R.mipmap.cntv_1er_mengban);
                }
                break;
            default:
                update.setVisibility(View.INVISIBLE);
                update.setBackgroundResource(R.color.transparent);
                break;
        }
    }
}
