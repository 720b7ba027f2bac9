/*
 * Caches a song row's marquee name, actor text and delete icon, each looked up by id once in the
 * constructor.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

public class MusicSongItemHolder extends RecyclerView.ViewHolder {
    public InnerMarqueeTextView name;
    public TextView actor;
    public ImageView delete;
    public MusicSongItemHolder(View itemView) {
        super(itemView);
        // The id is spelled musuic_name and must match the layout exactly, and the view there must
        // be an InnerMarqueeTextView.
        name = (InnerMarqueeTextView) itemView.findViewById(R.id.musuic_name);
        actor = (TextView) itemView.findViewById(R.id.music_actor);
        delete = (ImageView)itemView.findViewById(R.id.iv_delete);
    }
}
