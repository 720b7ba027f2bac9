/*
 * Binds a horizontal row of titled posters from a list of set beans, loading each picture with a
 * placeholder. Each bind installs a focus listener that records the bound position as the focused
 * one and swaps background, focus icon, title color, marquee and scale, plus click and long-click
 * listeners that report the holder's layout position. getFocusedPosition exposes the last position
 * that gained focus.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.SpecialDesBean;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

public class LiveExitTipHorizontalAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView posterView;
        InnerMarqueeTextView titleView;
        LinearLayout container;
        ImageView focusIcon;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private List<SpecialDesBean.DataValueBean.DisneySetBean> items;
    private OnItemClickListener itemClickListener;
    private OnItemSelectListener itemSelectListener;

    /**
     * Holds the bind-time position of the last row that gained focus; it reads 0 until any row
     * gains focus.
     */
    private int focusedPosition;
    private int defaultPosition = 0;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public LiveExitTipHorizontalAdapter(Context context, List<SpecialDesBean.DataValueBean.DisneySetBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);

        void onItemLongClick(View v, int pos);
    }

    public interface OnItemSelectListener {

    }

    public void setOnItemSelectListener(final OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the child views once per holder so bindHolder can reuse them on every rebind.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.live_exit_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.focusIcon = (ImageView) view.findViewById(R.id.foucs_im);
        holder.titleView = (InnerMarqueeTextView) view.findViewById(R.id.movie_name);
        holder.posterView = (ImageView) view.findViewById(R.id.video_img);
        holder.container = (LinearLayout) view.findViewById(R.id.linearLayout);
        return holder;
    }


    public void bindHolder(ViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).Caption);
        holder.itemView.setFocusable(true);

        holder.itemView.setTag(position);

        ImageLoader.loadWithPlaceholder(context, items.get(position).DefaultPic, R.drawable.icon_placeholder_land_and_port, holder.posterView);


        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {

                if (focused) {
                    // Uses the position captured when this listener was installed, which matches
                    // the row because every bind replaces the listener.
                    focusedPosition = position;
                    // Focused rows drop the shadow background and show the focus icon; the else
                    // branch restores both, so the two branches must stay in step.
                    holder.container.setBackground(null);
                    holder.focusIcon.setVisibility(View.VISIBLE);
                    holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.colortr));
                    ViewScaleAnimator.getInstance().scaleUpSmall(view);
                    holder.titleView.setMarqueeEnabled(true);
                } else {
                    holder.titleView.setMarqueeEnabled(false);
                    holder.container.setBackground(context.getResources().getDrawable(R.drawable.videoshadow));
                    holder.focusIcon.setVisibility(View.INVISIBLE);
                    holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.colorbg));
                    ViewScaleAnimator.getInstance().scaleDownSmall(view);
                }

            }
        });
        // Click listeners are only attached if a listener was set before this row was bound;
        // setting one later takes effect on rows bound afterwards.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // getLayoutPosition is read at click time, unlike the focus listener's captured
                // position.
                itemClickListener.onItemClick(v,holder.getLayoutPosition());
            });
            holder.itemView.setOnLongClickListener(v -> {
                itemClickListener.onItemLongClick(v,holder.getLayoutPosition());
                // Returning true consumes the long press so it does not also fire a normal click.
                return true;
            });
        }

    }

    public int getFocusedPosition() {
        return focusedPosition;
    }
}
