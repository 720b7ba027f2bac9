/*
 * Recycler adapter that binds playback-history entries to item_children_history cells: a title, a
 * vertical poster, a watched-progress bar and an update label chosen by source type. bindItem
 * fills the cell and requests focus if the cell is at selectedPosition. It then installs a focus
 * listener that scales the cell by 1.05, shows the background and swaps the name strip and
 * progress-bar colours between a focused set and a normal set. The block at the end sets the
 * delete icon, cover, hint and update-label colour from the editMode flag, which is read on every
 * bind.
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
import com.evdanor.ixdelin.entity.HistoryBean;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.HistoryProgressBar;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

public class ChildrenHistoryAdapter extends BaseRecyclerViewAdapter<HistoryBean> {

    private int selectedPosition = -1;
    private Context context;

    public ChildrenHistoryAdapter(Context context, List<HistoryBean> data) {
        super(context, data);
        this.context = context;
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_children_history;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, HistoryBean dataBean) {
        InnerMarqueeTextView videoName = (InnerMarqueeTextView) holder.getView(R.id.tv_video_name);
        // Reset on each bind so a recycled view does not start out scrolling; the focus listener
        // turns the marquee on again for the focused cell.
        videoName.setMarqueeEnabled(false);
        ImageView channelImage = (ImageView) holder.getView(R.id.tv_image);
        ImageView delIcon = (ImageView) holder.getView(R.id.iv_delete);
        final TextView clean = (TextView) holder.getView(R.id.tv_delete_hint);
        View cover = holder.getView(R.id.cover);
        final TextView update = (TextView) holder.getView(R.id.tv_update);
        final ImageView bg = (ImageView) holder.getView(R.id.bg);
        HistoryProgressBar progress = (HistoryProgressBar) holder.getView(R.id.tv_progress);

        videoName.setText(dataBean.getName());
        setName(videoName, dataBean);
        updateTag(update, dataBean);
        setProgress(progress, dataBean);
        loadVerticalPic(channelImage, dataBean);
        // Focus is requested before the listener below is installed, which is why the background
        // and name strip are also set by hand here.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.itemView.requestFocus();
            bg.setVisibility(View.VISIBLE);
            videoName.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
        }
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onItemFocusChange(holder, v, (Integer) v.getTag(), hasFocus);
            }
            // The marquee follows focus: on when focus is gained, off when it is lost.
            videoName.setMarqueeEnabled(hasFocus);
            if (hasFocus) {
                if (editMode) {
                    clean.setVisibility(View.VISIBLE);
                }
                delIcon.setImageResource(R.mipmap.ic_delete_focused);
                videoName.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
                // The progress bar's background, start and end colours are swapped as one set and
                // read from resources on every focus change; the unfocused branch restores the
                // normal set.
                progress.setBgColor(context.getResources().getColor(R.color.focus_color));
                progress.setStartColor(context.getResources().getColor(R.color.progress_srat_f));
                progress.setEndColor(context.getResources().getColor(R.color.progress_end_f));
                bg.setVisibility(View.VISIBLE);

                ViewScaleAnimator.getInstance().scaleUp(v, 1.05f);
            } else {
                clean.setVisibility(View.INVISIBLE);
                delIcon.setImageResource(R.mipmap.ic_delete_normal);
                videoName.setBackgroundColor(DisplayUtil.getColor2(R.color.color_child_page));
                progress.setBgColor(context.getResources().getColor(R.color.progressBarBg));
                progress.setStartColor(context.getResources().getColor(R.color.progress_srat));
                progress.setEndColor(context.getResources().getColor(R.color.progress_end));
                bg.setVisibility(View.INVISIBLE);

                ViewScaleAnimator.getInstance().scaleDown(v, 1.05f);
            }
        });
        if (editMode) {
            if (holder.itemView.isFocused()) {
                clean.setVisibility(View.VISIBLE);
            } else {
                clean.setVisibility(View.INVISIBLE);
            }
            delIcon.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);

            // The update-label text colour is set on every bind in both branches, so a recycled
            // cell does not keep the colour from the other mode.
            update.setTextColor(Color.parseColor("#909399"));
        } else {
            clean.setVisibility(View.INVISIBLE);
            delIcon.setVisibility(View.INVISIBLE);
            cover.setVisibility(View.INVISIBLE);
            update.setTextColor(Color.parseColor("#ecedee"));
        }
    }

    private boolean editMode;

    private void setName(TextView videoName, HistoryBean data) {
        videoName.setText(data.getName());
    }

    private void loadVerticalPic(ImageView channelImage, HistoryBean data) {
        ImageLoader.loadWithPlaceholder(context, data.getVerticalPic(), R.drawable.icon_placeholder_land_and_port, channelImage);
    }

    private void setProgress(HistoryProgressBar seekBar, HistoryBean dataBean) {
        if (dataBean != null) {
            // Percentage watched is playTime * 100 / duration; for example, 300 of 1200 gives 25.
            // A duration of zero or less yields 0 instead of a division by zero, and nothing is
            // set when dataBean is null.
            seekBar.setProgressValue(dataBean.getDuration() <= 0 ? 0 : dataBean.getPlayTime() * 100 / dataBean.getDuration());
        }
    }

    private void updateTag(final TextView update, HistoryBean dataBean) {
        // Source types 3 and 4 show the label only when updataNum is non-empty. The other listed
        // types always hide it, and any unlisted type clears the text and hides it.
        switch (dataBean.getSrcType()) {
            case 1:
            case 2:
            case 5:
            case 6:
            case 8:
            case 9:
                // Hidden without resetting text or background, so a recycled view keeps its
                // previous ones while invisible.
                update.setVisibility(View.INVISIBLE);
                break;
            case 3:
                // An empty or null updataNum hides the label and clears its background; otherwise
                // the label shows updataNum as an episode number over the overlay background.
                if (TextUtils.isEmpty(dataBean.getUpdataNum())) {
                    update.setVisibility(View.INVISIBLE);
                    update.setBackgroundResource(R.color.transparent);
                } else {
                    update.setText(String.format("更新至第%s集", dataBean.getUpdataNum()));
                    update.setVisibility(View.VISIBLE);
                    update.setBackgroundResource(R.mipmap.cntv_1er_mengban);
                }
                break;
            case 4:
                // Visibility here depends on updataNum, while the label text is filled from
                // getCurrentNum.
                if (TextUtils.isEmpty(dataBean.getUpdataNum())) {
                    update.setVisibility(View.INVISIBLE);
                    update.setBackgroundResource(R.color.transparent);
                } else {
                    update.setText(String.format("更新至第%s期", dataBean.getCurrentNum()));
                    update.setVisibility(View.VISIBLE);
                    update.setBackgroundResource(R.mipmap.cntv_1er_mengban);
                }
                break;
            default:
                update.setText("");
                update.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
