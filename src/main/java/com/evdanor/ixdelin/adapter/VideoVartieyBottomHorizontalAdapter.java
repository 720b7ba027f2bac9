/*
 * Binds a horizontal, D-pad driven row of variety items, each with an image, a scrolling name and
 * a date, to a RecyclerView. On the first bind of the chosen position, that item takes focus once.
 * After that, focus changes drive everything: the focused item is enlarged, gets highlight styling
 * and is reported to the select listener, while the item losing focus shrinks back. Pressing up on
 * any item hands focus back to the owning VodSettingsActivity. Click and long-click go to an
 * optional listener with the item's current layout position.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.VodSettingsActivity;
import com.evdanor.ixdelin.entity.VarietyItem;
import com.ixdelin.util.ImageLoader;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

public class VideoVartieyBottomHorizontalAdapter extends RecyclerView.Adapter<VideoVartieyBottomHorizontalAdapter.ViewHolder> {
    private List<VarietyItem> items;
    private Context context;
    private LayoutInflater inflater;
    private VartieyClickListener onItemClickListener;
    /**
     * One animation object shared by every item; each focus change replaces it before starting it
     * on the affected view.
     */
    private ScaleAnimation scaleAnimation;
    private VartieySelectListener onItemSelectListener;
    private VodSettingsActivity activity;
    //记录聚焦的位置
    private int selectedPosition = 0;

    //聚焦状态
    private boolean focusPending = true;

    /**
     * The inflater is built from the given context here, so createHolder depends on this context
     * rather than on the parent's.
     */
    public VideoVartieyBottomHorizontalAdapter(Context context, List<VarietyItem> items, VodSettingsActivity activity) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.activity = activity;
    }
    public void setOnItemSelectListener(VartieySelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }
    /**
     * Affects only later binds: it picks the item that takes first focus while focusPending is
     * still true, and which item shows blue text after losing focus; nothing is redrawn by this
     * call.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
      public  interface VartieySelectListener{
        void onItemSelected(View view, int postion);
    }

    public void setOnItemClickListener(VartieyClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public VideoVartieyBottomHorizontalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VideoVartieyBottomHorizontalAdapter.ViewHolder holder, int position) {
            bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * Resolves every child view once here so that bindItem and the focus listener never need
     * findViewById.
     */
    public VideoVartieyBottomHorizontalAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.vartiey_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.focusImage = (ImageView) view.findViewById(R.id.foucs_im);
        holder.movieName = (InnerMarqueeTextView) view.findViewById(R.id.movie_name);
        holder.videoImage = (ImageView) view.findViewById(R.id.video_img);
        holder.dateText = (TextView) view.findViewById(R.id.tv_date);
        holder.container = (LinearLayout) view.findViewById(R.id.linearLayout);
        return holder;
    }


    /**
     * Every bind installs fresh key, focus and click listeners, so a recycled holder always acts
     * for the position it was bound to last.
     */
    public void bindItem(final VideoVartieyBottomHorizontalAdapter.ViewHolder holder, final int position) {
        ImageLoader.loadWithPlaceholder(context, items.get(position).getImageUrl(), R.drawable.icon_placeholder_land_and_port, holder.videoImage);
        holder.movieName.setText(items.get(position).getName());
        holder.dateText.setText(items.get(position).getDate());
        holder.itemView.setFocusable(true);
        holder.itemView.setTag(position);
        holder.movieName.setTextColor(context.getResources().getColor(R.color.colorWhite));
        //首次默认获取焦点
        if (selectedPosition == position && focusPending) {
            holder.focusImage.setVisibility(View.VISIBLE);
            holder.container.setBackground(null);
            holder.movieName.setBackgroundColor(context.getResources().getColor(R.color.colortr));
            holder.itemView.requestFocus();
            // Clearing the flag makes the initial focus grab happen at most once per adapter, so
            // later rebinds of the same position do not pull focus back.
            focusPending = false;
        }

        //按上键时恢复焦点
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
               activity.restoreFocus();
            }
            // Returning false leaves the key unconsumed, so normal D-pad navigation still runs
            // after restoreFocus.
            return false;
        });

        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // The name scrolls only while its item holds focus.
            holder.movieName.setMarqueeEnabled(hasFocus);

            if (hasFocus) {
                //通知条目选中
                onItemSelectListener.onItemSelected(v,position);
                // The listener is called with no null check, so setOnItemSelectListener must be
                // called before any item can gain focus.
                holder.container.setBackground(null);
                holder.focusImage.setVisibility(View.VISIBLE);
                holder.movieName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.movieName.setBackgroundColor(context.getResources().getColor(R.color.colortr));
                // Grows from 1.0 to 1.05 around the view's centre; the blur branch runs the
                // reverse, 1.05 to 1.0, so that both states end at the same sizes.
                scaleAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                // The item at selectedPosition keeps blue text after losing focus, marking it as
                // the current choice; all others go back to white.
                if (selectedPosition == position) {
                    holder.movieName.setTextColor(context.getResources().getColor(R.color.colorBlue));
                } else {
                    holder.movieName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.videoshadow));
                holder.focusImage.setVisibility(View.INVISIBLE);
                holder.movieName.setBackgroundColor(context.getResources().getColor(R.color.colorbg));
                scaleAnimation = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            // Bringing the view to the front keeps a scaled item drawn over its neighbours rather
            // than clipped under them.
            v.bringToFront();
            scaleAnimation.setDuration(50);
            // Fill-after keeps the end scale once the 50 ms animation stops; without it the view
            // would snap back to its layout size.
            scaleAnimation.setFillAfter(true);
            v.startAnimation(scaleAnimation);

        });
        // Click handlers are attached only if a listener was set before this bind; setting one
        // later affects only items bound after that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // getLayoutPosition is read at click time, so the position reported is current
                // even after items move.
                onItemClickListener.onItemClick(v, holder.getLayoutPosition());

            });
            holder.itemView.setOnLongClickListener(v -> {
                onItemClickListener.onItemLongClick(v, holder.getLayoutPosition());
                return true;
            });
        }
    }

    public interface VartieyClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView videoImage, focusImage;
        InnerMarqueeTextView movieName;
        TextView dateText;
        LinearLayout container;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
