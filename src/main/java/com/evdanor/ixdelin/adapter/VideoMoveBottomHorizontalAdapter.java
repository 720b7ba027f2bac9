/*
 * Feeds a horizontal RecyclerView of movie cards, each showing a poster loaded with a placeholder
 * and a marquee title, and made focusable for D-pad navigation. When a card gains focus, it
 * reports its bind-time position to the select listener, swaps its shadow background for a focus
 * frame and scales up; losing focus reverses this. Pressing D-pad up on a card calls restoreFocus
 * on the settings activity. Clicks and long presses are forwarded with the holder's current layout
 * position, but only on rows bound after a click listener was set.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.VodSettingsActivity;
import com.evdanor.ixdelin.entity.MovieItem;
import com.ixdelin.util.ImageLoader;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

public class VideoMoveBottomHorizontalAdapter extends RecyclerView.Adapter {
    /**
     * Read by index on every bind and by getItemCount, so it must be non-null; changes show only
     * after the adapter is notified.
     */
    private List<MovieItem> movies;
    private LayoutInflater inflater;
    private OnItemSelectListener itemSelectListener;

    /**
     * Shared by all rows and replaced on every focus change; each listener call builds, configures
     * and starts its own instance before the field can be reused.
     */
    private ScaleAnimation focusAnimation;
    private Context context;
    /**
     * Receives restoreFocus() when D-pad up is pressed on any card, so it must be non-null by
     * then.
     */
    private VodSettingsActivity settingsActivity;
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only creator here and always returns
        // this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public interface OnItemSelectListener {
        void onItemSelected(View view, int position);

    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.itemSelectListener = onItemSelectListener;
    }

    /**
     * Takes effect only for rows bound after this call, since bindItem installs click handlers
     * only when the listener is non-null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    private OnItemClickListener itemClickListener;

    public void setSettingsActivity(VodSettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }


    public VideoMoveBottomHorizontalAdapter(Context context, List<MovieItem> movies, VodSettingsActivity settingsActivity) {
        this.inflater = LayoutInflater.from(context);
        this.movies = movies;
        this.context = context;
        this.settingsActivity = settingsActivity;
    }

    /**
     * Holds one card's views; createItemViewHolder fills the fields, not the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView focusImage;
        InnerMarqueeTextView title;
        ImageView image;
        LinearLayout layout;


        public ViewHolder(View view) {
            super(view);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // gives the view its layout params.
        View view = inflater.inflate(R.layout.video_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.focusImage = (ImageView) view.findViewById(R.id.foucs_im);
        holder.title = (InnerMarqueeTextView) view.findViewById(R.id.movie_name);
        holder.image = view.findViewById(R.id.video_img);
        holder.layout = view.findViewById(R.id.linearLayout);
        return holder;
    }

    public void bindItem(ViewHolder holder, int position) {

        ImageLoader.loadWithPlaceholder(this.context, movies.get(position).getImageUrl(), R.drawable.icon_placeholder_land_and_port, holder.image);
        holder.title.setText(movies.get(position).getName());


        // Lets the D-pad land on the card so the focus listener below fires.
        holder.itemView.setFocusable(true);

        holder.itemView.setTag(position);

        // Returns false so the key still goes through normal handling after restoreFocus is
        // called.
        holder.itemView.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                settingsActivity.restoreFocus();
            }
            return false;
        });

        // position is captured at bind time, so a row moved without being rebound reports its old
        // index to the select listener.
        holder.itemView.setOnFocusChangeListener((view, b) -> {

            holder.title.setMarqueeEnabled(b);
            if (b) {
                // No null check here: the select listener must be set before any card can gain
                // focus.
                itemSelectListener.onItemSelected(view, position);
                holder.layout.setBackground(null);
                holder.focusImage.setVisibility(View.VISIBLE);
                holder.title.setBackgroundColor(context.getResources().getColor(R.color.colortr));
                // Grows the card about its centre to 105%; a 200 px wide card becomes 210 px,
                // reaching 5 px past each edge.
                focusAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

            } else {

                holder.layout.setBackground(context.getResources().getDrawable(R.drawable.videoshadow));
                holder.focusImage.setVisibility(View.INVISIBLE);
                holder.title.setBackgroundColor(context.getResources().getColor(R.color.colorbg));
                // Starts at 105% so the shrink continues from the size that fillAfter kept after
                // the focus animation.
                focusAnimation = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

            }
            // Raises the card above its siblings so its enlarged edges are drawn over the
            // neighbours rather than under them.
            view.bringToFront();


            focusAnimation.setDuration(50);
            // fillAfter keeps the end scale after the 50 ms run; without it the card would snap
            // back to 100% while still focused.
            focusAnimation.setFillAfter(true);
            view.startAnimation(focusAnimation);
        });

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(view ->
                    itemClickListener.onItemClick(view, holder.getLayoutPosition()));
            holder.itemView.setOnLongClickListener(view -> {
                itemClickListener.onItemLongClick(view, holder.getLayoutPosition());
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
    }

}
