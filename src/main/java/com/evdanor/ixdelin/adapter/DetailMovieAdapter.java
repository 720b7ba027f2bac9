/*
 * Binds a list of InfoListBean entries into RecyclerView cards, each with a caption, optional
 * corner badges, a cover image, and either an episode label or a score chosen by media type.
 * onCreateViewHolder inflates details_movie_item through inflateViewHolder. onBindViewHolder casts
 * the holder and hands it to populateViewHolder, which fills the card and attaches focus and click
 * handlers. A focus change scales the card, toggles its focus background, caption background and
 * marquee, and is forwarded to the optional MovieFocusListener. Clicks go to the optional
 * MovieClickListener. Listeners are read when an event fires, so they can be set before or after
 * binding.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.VodRecommentBean;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

/**
 * 描述 影片列表适配器
 */
public class DetailMovieAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; every bind and count reads this list, so callers that change
     * it must notify the adapter.
     */
    private List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> items;
    LayoutInflater inflater;
    private Context context;

    public DetailMovieAdapter(Context context, List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        // The cast holds because onCreateViewHolder only ever produces DetailsViewHolder
        // instances.
        populateViewHolder((DetailsViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    /**
     * viewType is ignored and every row uses the same layout, which matches getItemViewType
     * keeping the default type.
     */
    public DetailsViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;

        // Passing false for attachToRoot lets RecyclerView attach the view itself, while viewGroup
        // still supplies the layout params.
        view = inflater.inflate(R.layout.details_movie_item, viewGroup, false);


        return new DetailsViewHolder(view);
    }

    ;

    /**
     * Every visual property is rewritten or reset here because RecyclerView recycles holders
     * between positions.
     */
    public void populateViewHolder(final DetailsViewHolder holder, final int i) {
        VodRecommentBean.DataBean.DisneySetBean.InfoListBean infoListBean = items.get(i);

        holder.name.setText(infoListBean.getCaption());
        // Stops a marquee that the previously bound item may have left running; the focus listener
        // turns it back on.
        holder.name.setMarquee(false);

        // Both badges are hidden first so that a recycled holder drops the previous item's badge
        // when this item has none.
        holder.topLeftCorner.setVisibility(View.GONE);
        holder.topRightCorner.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(infoListBean.getTopLeftCorner())) {
            holder.topLeftCorner.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, infoListBean.getTopLeftCorner(), R.color.transparent, holder.topLeftCorner);
        }

        if (!TextUtils.isEmpty(infoListBean.getTopRightCorner())) {
            holder.topRightCorner.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, infoListBean.getTopRightCorner(), R.color.transparent, holder.topRightCorner);
        }

        // The cover prefers DefaultPic and falls back to VerticalPic; when both are empty, no load
        // is started.
        if (!TextUtils.isEmpty(infoListBean.getDefaultPic())) {
            ImageLoader.loadImage(context, infoListBean.getDefaultPic(), R.drawable.icon_placeholder_land_and_port, holder.cover);
        } else if (!TextUtils.isEmpty(infoListBean.getVerticalPic())) {
            ImageLoader.loadImage(context, infoListBean.getVerticalPic(), R.drawable.icon_placeholder_land_and_port, holder.cover);
        }

        // Media types 3, 5, 6 and 8 get an episode label, type 4 gets an issue label, and every
        // other type gets the score; each branch sets the visibility of both labels.
        switch (infoListBean.getMediaType()) {
            case 3:
            case 5:
            case 6:
            case 8:
                holder.score.setVisibility(View.INVISIBLE);
                // Example: Count 20 with UpdataNum "12" gives 20 - 12 = 8 > 0 and the text 更新至12集,
                // while UpdataNum "20" gives 0 and the text 全20集.
                if (!TextUtils.isEmpty(infoListBean.getUpdataNum()) && infoListBean.getCount() > 0) {
                    holder.updateNum.setVisibility(View.VISIBLE);
                    try {
                        if (infoListBean.getCount() - Integer.valueOf(infoListBean.getUpdataNum()) > 0) {
                            holder.updateNum.setText("更新至" + infoListBean.getUpdataNum() + "集");
                        } else {
                            holder.updateNum.setText(String.format("全%s集", infoListBean.getCount()));
                        }
                    } catch (Exception e) {
                    }
                } else if (infoListBean.getCount() == 0) {
                    holder.updateNum.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(infoListBean.getScore())) {
                        holder.score.setVisibility(View.VISIBLE);
                        holder.score.setText(infoListBean.getScore());
                    } else {
                        holder.score.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.updateNum.setVisibility(View.INVISIBLE);
                }

                break;
            case 4:
                holder.score.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(infoListBean.getUpdataNum())) {
                    holder.updateNum.setVisibility(View.VISIBLE);
                    holder.updateNum.setText("更新至" + infoListBean.getUpdataNum() + "期");
                } else {
                    holder.updateNum.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                holder.updateNum.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(infoListBean.getScore())) {
                    holder.score.setVisibility(View.VISIBLE);
                    holder.score.setText(infoListBean.getScore());
                } else {
                    holder.score.setVisibility(View.INVISIBLE);
                }
                break;
        }

        // The lambda captures the bind-time position i, so focus events report the position this
        // holder was last bound to.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (focusListener != null) {
                focusListener.onItemFocusChange(v, i, hasFocus);
            }
            holder.name.setMarquee(hasFocus);
            if (hasFocus) {
                // Focus calls scaleUp and blur calls scaleDown with the same 1.05 factor,
                // alongside the focus background and caption background swap.
                ViewScaleAnimator.getInstance().scaleUp(v, 1.05f);
                holder.focusBg.setVisibility(View.VISIBLE);
                holder.name.setBackgroundColor(context.getResources().getColor(R.color.transparentMovieInfo));
            } else {
                ViewScaleAnimator.getInstance().scaleDown(v, 1.05f);
                holder.focusBg.setVisibility(View.INVISIBLE);
                holder.name.setBackgroundColor(context.getResources().getColor(R.color.colorTextBg));

            }
        });
        // Makes the card able to take focus, which the listener above needs in order to fire.
        holder.itemView.setFocusable(true);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // Passes null for test, so only the view and position carry data.
                clickListener.onItemClick(v, i, null);
            }
        });
    }


    @Override
    public int getItemCount() {
        // If items is null, size() throws a NullPointerException, which is caught and printed, so
        // the count falls back to 0.
        int count = 0;

        try {
            count = items.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default item type, so onCreateViewHolder always receives 0 and one layout
        // serves all rows.
        return super.getItemViewType(position);
    }

    /**
     * Looks up the card's child views once per inflated layout, so later binds reuse them without
     * further lookups.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView updateNum;
        InnerMarqueeTextView name;
        ImageView focusBg;
        TextView score;
        ImageView topLeftCorner;
        ImageView topRightCorner;

        public DetailsViewHolder(View view) {
            super(view);

            cover = (ImageView) view.findViewById(R.id.im_desc_review);
            updateNum = (TextView) view.findViewById(R.id.tv_desc_updateNum);
            name = (InnerMarqueeTextView) view.findViewById(R.id.tv_desc_name);
            focusBg = (ImageView) view.findViewById(R.id.lv_bg_f);
            score = (TextView) view.findViewById(R.id.tv_score);
            topLeftCorner = (ImageView) view.findViewById(R.id.iv_top_left);
            topRightCorner = (ImageView) view.findViewById(R.id.iv_top_right);
        }
    }

    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private MovieClickListener clickListener;

    public interface MovieClickListener {
        void onItemClick(View view, int position, String test);
    }

    /**
     * 描述 点击监听
     */
    public void setOnItemClickListener(MovieClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    /**
     * Null until setOnItemFocusChangeListener is called; the focus styling still runs, and only
     * the callback is skipped.
     */
    private MovieFocusListener focusListener;

    public interface MovieFocusListener {
        void onItemFocusChange(View view, int position, boolean isFocus);
    }

    /**
     * 描述 获取焦点监听
     */
    public void setOnItemFocusChangeListener(MovieFocusListener onItemFocusChangeListener) {
        this.focusListener = onItemFocusChangeListener;
    }
}
