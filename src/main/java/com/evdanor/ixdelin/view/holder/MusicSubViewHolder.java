/*
 * Caches the views of a film tile that also carries a delete overlay: two film images, a delete
 * icon, its hint text and the layout that groups them.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class MusicSubViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout deleteLayout;
    public ImageView film;
    public ImageView filmFront;
    public ImageView delete;
    public TextView deleteHint;

    public MusicSubViewHolder(View itemView) {
        super(itemView);
        film = (ImageView) itemView.findViewById(R.id.iv_film);
        filmFront = (ImageView) itemView.findViewById(R.id.iv_film_f);
        delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        // The ids iv_delete and rl_delete are searched inside this item only, so the same ids used
        // in other layouts do not clash.
        deleteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
        deleteHint = (TextView)itemView.findViewById(R.id.tv_delete_hint);

    }
}
