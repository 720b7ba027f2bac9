/*
 * Holds one list row's poster image and title text, found by id once when the holder is built so
 * later binding can reuse them without searching the view tree again.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class ChannelSettingViewHolder extends RecyclerView.ViewHolder {
    public ImageView poster;
    public TextView title;

    public ChannelSettingViewHolder(View itemView) {
        super(itemView);
        poster = (ImageView) itemView.findViewById(R.id.vod_channel_poster);
        title = (TextView) itemView.findViewById(R.id.vod_channel_title);
    }

}
