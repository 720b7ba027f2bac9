/*
 * Binds poster items, each with a name and a vertical image, to a RecyclerView, and styles each
 * item by its focus state. Focus changes are first passed to an optional PosterFocusListener. The
 * focused item then shows its background view, clears its bottom bar colour, scales up to 1.05 and
 * scrolls its title. Losing focus reverses these steps. The context and inflater come from the
 * parent in createHolder, which RecyclerView always runs before any bind of that holder.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.PosterItemBean;
import com.ixdelin.util.ViewScaleAnimator;
import com.ixdelin.util.ImageLoader;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

public class VodChildrenAdapter extends RecyclerView.Adapter<VodChildrenAdapter.ViewHolder> {
    /**
     * Read directly by getItemCount and bindItem, so it must be non-null before the RecyclerView
     * first queries the adapter.
     */
    List<PosterItemBean> posters;
    private Context context;
    private PosterFocusListener itemFocusListener;

    private LayoutInflater inflater;

    @Override
    public VodChildrenAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VodChildrenAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * 设置电影条目聚焦监听
     *
     * @param onItemListener
     */
    public void setOnItemSelectListener(PosterFocusListener onItemListener) {
        // Optional; when it is null, focus changes only restyle the item.
        this.itemFocusListener = onItemListener;
    }

    @Override
    public int getItemCount() {
        return posters.size();
    }

    /**
     * Takes the context from the parent, since this adapter receives none at construction;
     * bindItem reads it for colours.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_main_poster_recom1, parent, false);
        VodChildrenAdapter.ViewHolder holder = new VodChildrenAdapter.ViewHolder(itemView);
        holder.title = itemView.findViewById(R.id.tv_tittle);
        holder.poster = itemView.findViewById(R.id.img_poster);
        holder.description = itemView.findViewById(R.id.tv_desc);
        holder.updateText = itemView.findViewById(R.id.tv_update);
        holder.score = itemView.findViewById(R.id.tv_score);
        holder.bottomBar = itemView.findViewById(R.id.ll_bottom);
        holder.background = itemView.findViewById(R.id.bg);
        holder.shadow = itemView.findViewById(R.id.shadow);
        return holder;
    }

    /**
     * The bottom bar colour is reset on every bind, so a recycled holder that was focused does not
     * keep the transparent bar.
     */
    public void bindItem(final VodChildrenAdapter.ViewHolder holder, final int position) {
        holder.itemView.setFocusable(true);
        holder.itemView.setTag(position);
        holder.bottomBar.setBackgroundColor(context.getResources().getColor(R.color.color_prop_page));
        holder.title.setText(posters.get(position).Name);
        // When VerticalPic is empty, no load is started and the ImageView keeps whatever it
        // already held.
        if (!TextUtils.isEmpty(posters.get(position).VerticalPic)) {
            ImageLoader.loadWithPlaceholder(context,
                    posters.get(position).VerticalPic,
                    R.drawable.icon_placeholder_land_and_port,
                    holder.poster);
        }
        // The listener is called before the styling, so it sees the focus change before the item's
        // look changes.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (itemFocusListener != null) {
                itemFocusListener.onItemFocusChanged(v, position, hasFocus);
            }
            if (hasFocus) {
                holder.background.setVisibility(View.VISIBLE);
                if (holder.bottomBar != null) {
                    holder.bottomBar.setBackgroundResource(R.color.transparent);
                }

                // The shared ViewScaleAnimator instance scales up by 1.05, and scaleDown in the
                // blur branch uses the same factor.
                ViewScaleAnimator.getInstance().scaleUp(v, 1.05f);

                if (holder.title != null) {
                    // The title stays white in both states; only its marquee scrolling follows
                    // focus.
                    holder.title.setTextColor(context.getResources().getColor(R.color.white));
                    holder.title.setMarqueeEnabled(true);
                }

            } else {
                holder.background.setVisibility(View.INVISIBLE);

                ViewScaleAnimator.getInstance().scaleDown(v, 1.05f);

                if (holder.bottomBar != null) {
                    holder.bottomBar.setBackgroundResource(R.color.color_prop_page);
                }
                if (holder.title != null) {
                    holder.title.setMarqueeEnabled(false);
                    holder.title.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        });
    }

    public interface PosterFocusListener {
        void onItemFocusChanged(View view, int position, boolean hasFocus);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public InnerMarqueeTextView title;
        public TextView description, updateText, score;
        // poster
        public ImageView poster, background, shadow;
        public LinearLayout bottomBar;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
