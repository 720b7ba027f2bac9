/*
 * Feeds a RecyclerView with one focusable image tile per SubContentListBean, loading each tile's
 * default picture over a placeholder. When a tile gains focus, its focus overlay image is shown
 * and the tile zooms up by 5% around its centre. Losing focus reverses both. Focus, click and
 * long-click events go to listeners registered through the setters, and the click handlers are
 * only attached to tiles bound after a click listener is set.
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

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.SubContentListBean;
import com.ixdelin.util.ImageLoader;

import java.util.List;

public class TotalSubjectGvAdapter extends RecyclerView.Adapter<TotalSubjectGvAdapter.ViewHolder> {

    private Context context;
    private List<SubContentListBean> dataList;
    private LayoutInflater inflater;
    private int selectedPosition = 0;
    /**
     * Shared by all tiles and replaced on every focus change, so it only holds the most recent
     * zoom.
     */
    private ScaleAnimation focusAnimation;
    private OnItemClickListener itemClickListener;
    private OnItemSelectListener itemSelectListener;
    private OnItemFocusChangeListener itemFocusChangeListener;

    public TotalSubjectGvAdapter(Context context, List<SubContentListBean> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;

    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public TotalSubjectGvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_subject_total, parent, false);

        ViewHolder holder = new ViewHolder(view);

        holder.bgImage = view.findViewById(R.id.gv_bg);
        holder.focusBgImage = view.findViewById(R.id.gv_bg_f);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.itemView.setFocusable(true); //设置获取焦点
        holder.itemView.setTag(position);

        // The placeholder drawable stays in the background image until the picture for this
        // position loads.
        ImageLoader.loadWithPlaceholder(context, dataList.get(position).getDefaultPic(), R.drawable.icon_placeholder_land_and_port, holder.bgImage);

        holder.itemView.setOnFocusChangeListener((v, isFocus) -> {

            // Called with no null check, so setmOnItemFocusChangeListener must be called before
            // any tile can take focus.
            itemFocusChangeListener.onItemFocusChanged(v, position, isFocus);

            if (isFocus) {

                holder.focusBgImage.setVisibility(View.VISIBLE);

                // Scales from 100% to 105% on both axes, with the pivot at the tile's centre (0.5
                // of its own width and height).
                focusAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {

                holder.focusBgImage.setVisibility(View.INVISIBLE);

                focusAnimation = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }

            // Moves the tile up in the drawing order so the enlarged tile overlaps its neighbours
            // instead of being covered by them.
            v.bringToFront();

            focusAnimation.setDuration(50);
            // Keeps the end scale after the 50 ms run, so a focused tile stays at 105% until focus
            // leaves.
            focusAnimation.setFillAfter(true);
            v.startAnimation(focusAnimation);
        });

        // Checked at bind time: tiles bound before setOnItemClickListener get no click handlers
        // until they are rebound.
        if (itemClickListener != null) {
            // Reads the holder's current layout position at click time instead of the captured
            // position, which can be stale if items move without a rebind.
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, holder.getLayoutPosition()));

            holder.itemView.setOnLongClickListener(v -> {

                itemClickListener.onItemLongClick(v, holder.getLayoutPosition());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            });
        }
    }

    public void setmOnItemFocusChangeListener(OnItemFocusChangeListener itemFocusChangeListener) {
        this.itemFocusChangeListener = itemFocusChangeListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView bgImage;
        ImageView focusBgImage;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public interface OnItemSelectListener {
    }

    public interface OnItemFocusChangeListener {
        void onItemFocusChanged(View view, int position, boolean hasFocus);
    }
}
