/*
 * Binds StartInfoBean entries into circular avatar cards from item_details_starts, each with a
 * name and a head picture passed through Glide's CenterCrop and then CropCircleTransformation. A
 * focus change recolours the name, swaps the ring image, runs a scale animation on the card and
 * brings the card to the front. It then notifies an optional StarsFocusListener. Clicks report the
 * view and position to an optional StarsClickListener.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.StartInfoBean;
import com.ixdelin.util.ImageLoader;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 描述 明星数据简介
 */
public class DetailStarsAdapter extends RecyclerView.Adapter {

    private List<StartInfoBean> items;
    LayoutInflater inflater;
    private Context context;
    /**
     * Shared by every card; each focus change replaces it with a new animation, so it only ever
     * holds the latest one.
     */
    private android.view.animation.ScaleAnimation scaleAnimation;

    public DetailStarsAdapter(Context context, List<StartInfoBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // The cast is valid because inflateViewHolder creates every holder this adapter uses.
        populateViewHolder((DetailsViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public DetailsViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        view = inflater.inflate(R.layout.item_details_starts, viewGroup, false);
        return new DetailsViewHolder(view);
    }


    public void populateViewHolder(final DetailsViewHolder holder, final int i) {
        final StartInfoBean infoBean = items.get(i);
        // Set on every bind so the card can take focus and trigger the listener below.
        holder.itemView.setFocusable(true);
        holder.name.setMarquee(false);
        holder.name.setText(infoBean.getName());
        // The transformations are passed in this order: CenterCrop first, then
        // CropCircleTransformation.
        ImageLoader.loadTransformedImage(context, infoBean.getHeadPic(), R.mipmap.icon_placeholder_circle, holder.head, new CenterCrop(context), new CropCircleTransformation(context));

        // The lambda captures i, so focus events report the bind-time position.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (focusListener != null) {
                focusListener.onItemFocusChange(v, i, hasFocus);
            }
            holder.name.setMarquee(hasFocus);
            if (hasFocus) {
                holder.name.setTextColor(context.getResources().getColor(R.color.colorBlue));
                holder.headFocus.setImageResource(R.mipmap.yuanquan_f);
                holder.headFocus.setVisibility(View.VISIBLE);


                // Scales from 1 to 1.15 on both axes around the card's centre, because
                // RELATIVE_TO_SELF with 0.5 pivots at half the width and half the height.
                scaleAnimation = new ScaleAnimation(1, 1.15f, 1, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);


            } else {
                // Blur swaps the ring image to circle_bg but leaves headFocus visible; the reverse
                // animation then scales from 1.15 back to 1.
                holder.headFocus.setImageResource(R.mipmap.circle_bg);
                holder.name.setTextColor(context.getResources().getColor(R.color.colorWhite));
                scaleAnimation = new ScaleAnimation(1.15f, 1, 1.15f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

            }

            // A duration of 1 ms makes the change almost instant, and setFillAfter keeps the final
            // scale after the animation ends instead of snapping back.
            scaleAnimation.setDuration(1);
            scaleAnimation.setFillAfter(true);
            v.startAnimation(scaleAnimation);
            // Draws the card above its neighbours so the enlarged avatar is not covered by them.
            v.bringToFront();
        });
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null; a null list throws here.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Looks up the card's avatar, name and ring views once per inflated layout.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {

        ImageView head;
        InnerMarqueeTextView name;
        ImageView headFocus;


        public DetailsViewHolder(View view) {
            super(view);
            head = (ImageView) view.findViewById(R.id.iv_head);
            name = (InnerMarqueeTextView) view.findViewById(R.id.tv_name);
            headFocus = (ImageView) view.findViewById(R.id.iv_head_f);
        }
    }

    /**
     * Null until setOnItemClickListener is called; clicks are ignored until then.
     */
    private StarsClickListener clickListener;

    public interface StarsClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(StarsClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }


    /**
     * Null until setmOnItemFocusChangeListener is called; the colour, ring and scale changes run
     * without it.
     */
    private StarsFocusListener focusListener;

    public interface StarsFocusListener {
        void onItemFocusChange(View view, int position, boolean isFocus);
    }

    public void setmOnItemFocusChangeListener(StarsFocusListener onItemFocusChangeListener) {
        this.focusListener = onItemFocusChangeListener;
    }

}
