/*
 * Caches a news entry's title text and poster image, found by id once when the holder is created
 * and reused on every bind.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class VodNewsHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView poster;

    public VodNewsHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.vod_news_title);
        poster = (ImageView) itemView.findViewById(R.id.vod_news_poster);
    }
}
