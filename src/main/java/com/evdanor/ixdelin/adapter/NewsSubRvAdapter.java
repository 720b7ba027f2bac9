/*
 * Shows a list of DisneySetBean items, each with a caption, a background image loaded with a
 * placeholder, and optional top-left and top-right corner badges. Binding resets the caption
 * colours and hides both badges, then shows a badge only when its image URL is not empty. Focus
 * shows a focus background, changes the caption background and scales the item to 105% over 50 ms,
 * and losing focus undoes this. Click and long-click go to a NewsClickListener, and focus changes
 * go to a NewsFocusListener along with the holder.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.SubContentBean;
import com.ixdelin.util.ImageLoader;

import java.util.List;

public class NewsSubRvAdapter extends RecyclerView.Adapter {
    private NewsClickListener clickListener;
    private NewsFocusListener focusListener;
    private NewsSelectListener selectListener;
    /**
     * The list object passed to the constructor, shared with the caller.
     */
    private List<SubContentBean.SpecialListBean.DisneySetBean> items;
    private int selectedIndex = 0;
    private LayoutInflater inflater;

    // 自定义缩放动画
    private ScaleAnimation animation;
    private Context context;

    public NewsSubRvAdapter(Context context, List<SubContentBean.SpecialListBean.DisneySetBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;

    }

    /**
     * Its view fields are filled in createItemHolder, not in this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView backgroundImage;
        ImageView focusBackground;
        TextView titleView;
        ImageView topLeftCorner;
        ImageView topRightCorner;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemHolder((ViewHolder) viewHolder, i);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    public void setOnItemSelectListener(NewsSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setOnItemClickListener(NewsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself; RecyclerView uses ids only after
        // setHasStableIds(true) is called.
        return position;
    }

    public int getItemCount() {
        return items.size();
    }

    public ViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_subject_news, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.backgroundImage = (ImageView) itemView.findViewById(R.id.gv_bg);
        holder.focusBackground = (ImageView) itemView.findViewById(R.id.gv_bg_f);
        holder.titleView = (TextView) itemView.findViewById(R.id.item_sub_edu_name);
        holder.topLeftCorner = (ImageView) itemView.findViewById(R.id.iv_top_left);
        holder.topRightCorner = (ImageView) itemView.findViewById(R.id.iv_top_right);

        return holder;
    }

    public void bindItemHolder(ViewHolder holder, int position) {
        holder.itemView.setFocusable(true);
        holder.itemView.setTag(position);
        String caption = items.get(position).getCaption();
        holder.titleView.setText(caption);
        ImageLoader.loadWithPlaceholder(context, items.get(position).getDefaultPic(), R.drawable.icon_placeholder_land_and_port, holder.backgroundImage);
        // The text and background colours are set on every bind, so a recycled holder does not
        // keep focused styling from an earlier row.
        holder.titleView.setTextColor(context.getResources().getColor(R.color.postergray));
        holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.news_tab_color));
        // Both badges are hidden first, so a recycled holder does not show the previous item's
        // corners.
        holder.topLeftCorner.setVisibility(View.GONE);
        holder.topRightCorner.setVisibility(View.GONE);
        // TextUtils.isEmpty is true for both null and "", so either leaves the badge hidden.
        if (!TextUtils.isEmpty(items.get(position).getTopLeftCorner())) {
            holder.topLeftCorner.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(context, items.get(position).getTopLeftCorner(), R.color.transparent, holder.topLeftCorner);

        }
        if (!TextUtils.isEmpty(items.get(position).getTopRightCorner())) {
            holder.topRightCorner.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(context, items.get(position).getTopRightCorner(), R.color.transparent, holder.topRightCorner);
        }

        // The focus listener is called first, before the item's own styling and animation.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            focusListener.onFocusChange(v, position, hasFocus, holder);
            if (hasFocus == true) {
                holder.focusBackground.setVisibility(View.VISIBLE);
                holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.colortr));
                // Scales up to 105% about the centre of the item.
                animation = new ScaleAnimation(1f, 1.05f, 1f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
            } else {
                holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.news_tab_color));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.postergray));
                holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.news_tab_color));
                holder.focusBackground.setVisibility(View.INVISIBLE);
                animation = new ScaleAnimation(1.05f, 1f, 1.05f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
            }
            v.bringToFront();
            // A 50 ms animation, with fillAfter keeping the end scale once it finishes.
            animation.setDuration(50);
            animation.setFillAfter(true);
            v.startAnimation(animation);
        });
        // Click handlers are attached only if a listener was set before this row was bound; rows
        // bound earlier stay without one.
        if (clickListener != null) {
            holder.itemView.setOnClickListener((v) -> {
                // Reads the layout position when the click happens instead of the position
                // captured at bind time.
                clickListener.onClick(v, holder.getLayoutPosition());
            });
            holder.itemView.setOnLongClickListener((View v) -> {
                clickListener.onLongClick(v, holder.getLayoutPosition());
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
    }

    public interface NewsClickListener {
        void onClick(View view, int position);


        void onLongClick(View view, int position);
    }


    public interface NewsSelectListener {
    }

    /**
     * Only delegates to RecyclerView.Adapter.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    public void setmOnItemFocusChangeListener(NewsFocusListener clickListener) {
        this.focusListener = clickListener;
    }

    public interface NewsFocusListener {
        void onFocusChange(View v, int pos, boolean hasFocus, ViewHolder holder);
    }
}
