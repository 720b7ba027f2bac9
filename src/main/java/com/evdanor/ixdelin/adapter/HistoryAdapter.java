/*
 * Binds watch-history entries into a RecyclerView grid: each bind fills name, update hint, play
 * progress, poster and banner from the bean, then applies focus styling and edit-mode visibility.
 * The edit flag and the selected position are adapter-wide state read during every bind, so
 * enterEditMode and exitEditMode rebind all rows to show or hide the delete icon, cover and hint.
 * A focus listener installed per row forwards each change to the inherited item-focus listener and
 * swaps background, delete icon, progress colors, marquee and scale between focused and unfocused
 * looks.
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

public class HistoryAdapter extends BaseRecyclerViewAdapter<HistoryBean> {

    private List<HistoryBean> historyList;
    private boolean editMode;
    private Context context;
    /**
     * Position to focus when bound; set it before a rebind so bindItem requests focus on the
     * matching row and shows its highlight.
     */
    private int selectedPosition = -1;

    public HistoryAdapter(Context c, List<HistoryBean> l) {
        super(c, l);
        context = c;
        historyList = l;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_demand_history;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, HistoryBean data) {

        final InnerMarqueeTextView tv_name = (InnerMarqueeTextView) holder.getView(R.id.tv_video_name);
        tv_name.setMarqueeEnabled(false);
        final ImageView poster = (ImageView) holder.getView(R.id.tv_image);
        final ImageView iv_delete = (ImageView) holder.getView(R.id.iv_delete);
        final TextView tv_delete_hint = (TextView) holder.getView(R.id.tv_delete_hint);
        final View cover = holder.getView(R.id.cover);
        final TextView tv_update = (TextView) holder.getView(R.id.tv_update);
        final ImageView bg = (ImageView) holder.getView(R.id.bg);
        final HistoryProgressBar progressBar = (HistoryProgressBar) holder.getView(R.id.tv_progress);
        final ImageView newPic = (ImageView) holder.getView(R.id.tv_image_new);
        setName(tv_name, data);
        bindUpdateHint(tv_update, data);
        bindProgress(progressBar, data);
        bindPoster(poster, data);
        bindBanner(newPic, data);

        // Focus and highlight here come from the stored selection, not from navigation, so a later
        // setSelectedPosition call only takes effect when that row is bound again.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.itemView.requestFocus();
            bg.setVisibility(View.VISIBLE);
            tv_name.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
        }

        // Replaced on every bind, so a recycled row reacts with the current holder's views; the
        // view's tag is cast to Integer at focus time and handed on unchanged.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onItemFocusChange(holder, view, (Integer) view.getTag(), hasFocus);
            }
            tv_name.setMarqueeEnabled(hasFocus);
            if (hasFocus) {
                // The delete hint appears only when a row gains focus while edit mode is on;
                // losing focus always hides it.
                if (editMode) {
                    tv_delete_hint.setVisibility(View.VISIBLE);
                }
                bg.setVisibility(View.VISIBLE);
                iv_delete.setImageResource(R.mipmap.ic_delete_focused);
                tv_name.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
                progressBar.setBgColor(context.getResources().getColor(R.color.focus_color));
                progressBar.setStartColor(context.getResources().getColor(R.color.progress_srat_f));
                progressBar.setEndColor(context.getResources().getColor(R.color.progress_end_f));
                ViewScaleAnimator.getInstance().scaleUp(view, 1.05f);

            } else {
                bg.setVisibility(View.INVISIBLE);
                tv_delete_hint.setVisibility(View.INVISIBLE);
                iv_delete.setImageResource(R.mipmap.ic_delete_normal);
                tv_name.setBackgroundColor(DisplayUtil.getColor2(R.color.colorTextBg));
                progressBar.setBgColor(context.getResources().getColor(R.color.progressBarBg));
                progressBar.setStartColor(context.getResources().getColor(R.color.progress_srat));
                progressBar.setEndColor(context.getResources().getColor(R.color.progress_end));
                ViewScaleAnimator.getInstance().scaleDown(view, 1.05f);
            }
        });
        // Applies edit-mode visibility at bind time, because the focus listener only runs on later
        // focus changes; a row already focused when edit mode is entered gets its hint here.
        if (editMode) {
            if (holder.itemView.isFocused()) {
                tv_delete_hint.setVisibility(View.VISIBLE);
            } else {
                tv_delete_hint.setVisibility(View.INVISIBLE);
            }
            iv_delete.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);
            tv_update.setTextColor(Color.parseColor("#909399"));
        } else {
            tv_delete_hint.setVisibility(View.INVISIBLE);
            iv_delete.setVisibility(View.INVISIBLE);
            cover.setVisibility(View.INVISIBLE);
            tv_update.setTextColor(Color.parseColor("#ecedee"));
        }
    }

    /**
     * Rebinds every row through notifyDataSetChanged so bindItem shows the delete icon and cover
     * on all visible items.
     */
    public void enterEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    private void setName(TextView tv_name, HistoryBean bean) {
        tv_name.setText(bean.getShowName());
    }

    private void bindPoster(ImageView poster, HistoryBean bean) {
        // Source type 1 uses a fixed local poster and shows the horizontal picture as a banner
        // over it; every other type loads the vertical picture with a placeholder and hides the
        // banner.
        if (bean.getSrcType() == 1) {
            poster.setImageResource(R.mipmap.news_bg);
        } else {
            ImageLoader.loadWithPlaceholder(context, bean.getVerticalPic(), R.drawable.icon_placeholder_land_and_port, poster);
        }
    }

    private void bindBanner(ImageView banner, HistoryBean bean) {
        if (bean.getSrcType() == 1) {
            banner.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, bean.getHorizontalPic(), banner);
        } else {
            banner.setVisibility(View.INVISIBLE);
        }
    }

    private void bindProgress(HistoryProgressBar progressBar, HistoryBean bean) {
        if (bean != null) {
            // Percentage of the duration already played, for example a play time of 30 against a
            // duration of 120 gives 25; a zero or negative duration yields 0 instead of dividing
            // by zero.
            progressBar.setProgressValue(bean.getDuration() <= 0 ? 0 : bean.getPlayTime() * 100 / bean.getDuration());
        }
    }

    private void bindUpdateHint(TextView tv_update, HistoryBean bean) {
        // Source type 3 compares two numeric strings, type 4 shows the update text as it is, and
        // every other type hides the hint and clears its background.
        switch (bean.getSrcType()) {

            case 3:
                if (TextUtils.isEmpty(bean.getUpdataNum())) {
                    tv_update.setVisibility(View.INVISIBLE);
                    tv_update.setBackgroundResource(R.color.transparent);
                } else {
                    // If either string is not an integer the exception is swallowed and the hint
                    // keeps whatever text, visibility and background the recycled view already
                    // had.
                    try {
                        // With a count of 40 and an update number of 12 the hint reads updated to
                        // episode 12; when the count is not greater, such as 12 and 12, it shows
                        // the full count of 12 episodes.
                        if (Integer.parseInt(bean.getCount()) - Integer.parseInt(bean.getUpdataNum()) > 0) {
                            tv_update.setText(String.format("更新至%s集", bean.getUpdataNum()));
                        } else {
                            tv_update.setText(String.format("全%s集", bean.getCount()));
                        }
                        tv_update.setVisibility(View.VISIBLE);
                        tv_update.setBackgroundResource(R.mipmap.cntv_1er_mengban);
                    } catch (Exception e) {
                    }
                }
                break;
            case 4:
                if (TextUtils.isEmpty(bean.getUpdataNum())) {
                    tv_update.setVisibility(View.INVISIBLE);
                    tv_update.setBackgroundResource(R.color.transparent);
                } else {
                    tv_update.setText(bean.getUpdataNum());
                    tv_update.setVisibility(View.VISIBLE);
                    tv_update.setBackgroundResource(R.mipmap.cntv_1er_mengban);
                }
                break;
            default:
                tv_update.setVisibility(View.INVISIBLE);
                tv_update.setBackgroundResource(R.color.transparent);
                break;
        }
    }
}
