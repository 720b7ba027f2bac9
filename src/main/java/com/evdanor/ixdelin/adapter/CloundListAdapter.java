/*
 * Recycler adapter that binds ContentBean entries to item_cloudlist cells, showing a cover image,
 * a title and a "from" line built from getFromUserName. bindItem loads the cover, fills the texts
 * and requests focus if the cell is at selectedPosition. It then installs a focus listener that
 * scales the cell by 1.05 and swaps the background, delete icon and name-strip colour, and finally
 * applies edit-mode visibility. enableEditMode and disableEditMode flip the flag and rebind all
 * items through notifyDataSetChanged, so the delete icon, cover and hint follow it.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.base.BaseRecyclerViewAdapter;
import com.evdanor.ixdelin.adapter.base.CommonViewHolder;
import com.evdanor.ixdelin.repository.db.ContentBean;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.HtmlTextView;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

public class CloundListAdapter extends BaseRecyclerViewAdapter<ContentBean> {
    /**
     * Stays -1 until setSelectedPosition is called. It is compared with the holder's adapter
     * position at bind time, and setting it triggers no rebind.
     */
    private int selectedPosition = -1;

    public CloundListAdapter(Context context, List<ContentBean> data) {
        super(context, data);
        this.context = context;
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.item_cloudlist;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, ContentBean dataBean) {
        ImageView image = (ImageView) holder.getView(R.id.cloudListImage);
        InnerMarqueeTextView name = (InnerMarqueeTextView) holder.getView(R.id.cloudListName);
        TextView from = (TextView) holder.getView(R.id.cloudListFrom);
        final ImageView bg = (ImageView) holder.getView(R.id.itemBg);
        View cover = holder.getView(R.id.cloundListCover);
        ImageView delete = (ImageView) holder.getView(R.id.cloudListDelete);
        HtmlTextView clean = (HtmlTextView) holder.getView(R.id.cloudListDeleteTip);
        loadCover(image, dataBean);
        setName(name, dataBean);
        setSource(from, dataBean);

        // Turned off on every bind; any later focus change turns it back on.
        name.setMarqueeEnabled(false);
        //set default item selected
        if (selectedPosition == holder.getAdapterPosition()) {
            // Focus is requested before the listener below is installed, so the focused look is
            // applied by hand here.
            holder.itemView.requestFocus();
            bg.setVisibility(View.VISIBLE);
            name.setBackgroundColor(DisplayUtil.getColor2(R.color.transparent));
        }
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onItemFocusChange(holder, v, (Integer) v.getTag(), hasFocus);
            }
            // Runs for focus gained and focus lost alike, so after the first focus change the
            // marquee stays enabled until the next bind.
            name.setMarqueeEnabled(true);
            if (hasFocus) {
                if (editMode) {
                    clean.setVisibility(View.VISIBLE);
                }
                bg.setVisibility(View.VISIBLE);
                delete.setImageResource(R.mipmap.ic_delete_focused);
                name.setBackgroundColor(context.getResources().getColor(R.color.transparent));

                ViewScaleAnimator.getInstance().scaleUp(v, 1.05f);
            } else {
                clean.setVisibility(View.INVISIBLE);
                bg.setVisibility(View.INVISIBLE);
                delete.setImageResource(R.mipmap.ic_delete_normal);
                // The unfocused name-strip colour is a fixed hex value here rather than a colour
                // resource.
                name.setBackgroundColor(Color.parseColor("#232a37"));
                ViewScaleAnimator.getInstance().scaleDown(v, 1.05f);
            }
        });

        // Applied after the listener, so a rebind after a mode switch shows the hint only on the
        // cell that already has focus.
        if (editMode) {
            if (holder.itemView.isFocused()) {
                clean.setVisibility(View.VISIBLE);
            } else {
                clean.setVisibility(View.INVISIBLE);
            }
            delete.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);
        } else {
            clean.setVisibility(View.INVISIBLE);
            delete.setVisibility(View.INVISIBLE);
            cover.setVisibility(View.INVISIBLE);
        }
    }

    private boolean editMode;

    public void enableEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void disableEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }


    private void setName(InnerMarqueeTextView videoName, ContentBean data) {
        videoName.setText(data.getTitle());
    }

    private void loadCover(ImageView channelImage, ContentBean data) {
        int mediaType = 0;
        try {
            // An empty or null mediaType gives 0; a non-numeric value throws, is logged, and
            // leaves 0. Example: "2" parses to 2 and takes the default branch.
            mediaType = TextUtils.isEmpty(data.getMediaType()) ? 0 : Integer.parseInt(data.getMediaType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type 0 shows the channel logo, and every other value shows the horizontal picture; both
        // use the same placeholder.
        switch (mediaType) {
            case 0:
                ImageLoader.loadWithPlaceholder(context, data.getChannelLogo(), R.drawable.icon_placeholder_land_and_port, channelImage);
                break;
            default:
                ImageLoader.loadWithPlaceholder(context, data.getHorizontalPic(), R.drawable.icon_placeholder_land_and_port, channelImage);
                break;
        }
    }

    private void setSource(TextView textView, ContentBean data) {
        // String concatenation turns a null name into the text null. The whole string passes
        // through Html.fromHtml, so any markup or entities in the name are interpreted rather than
        // shown literally.
        Spanned s = Html.fromHtml("来自 " + "\"" + data.getFromUserName() + "\"");
        textView.setText(s);
    }
}
