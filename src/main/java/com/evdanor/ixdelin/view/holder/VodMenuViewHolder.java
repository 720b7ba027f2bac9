/*
 * Caches a menu entry's marquee name view and the image at sub_name_bg, each found by id once in
 * the constructor.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

public class VodMenuViewHolder extends RecyclerView.ViewHolder {

    public InnerMarqueeTextView name;
    public ImageView nameBackground;

    public VodMenuViewHolder(View itemView) {
        super(itemView);
        // The cast requires an InnerMarqueeTextView at vod_menu_name.
        name = (InnerMarqueeTextView) itemView.findViewById(R.id.vod_menu_name);
        nameBackground = (ImageView) itemView.findViewById(R.id.sub_name_bg);
    }
}
