/*
 * Caches a playing-list row: its root layout, a top image, the song text and a PlayingView, all
 * found by id once at construction.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.PlayingView;

public class MusicPlayHolder extends RecyclerView.ViewHolder {

    public RelativeLayout root;
    public ImageView top;
    public TextView song;
    public PlayingView player;

    public MusicPlayHolder(View itemView) {
        super(itemView);
        root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        song = (TextView) itemView.findViewById(R.id.tv_song);
        // This cast requires that exact custom view class at pv_play in the item layout.
        player = (PlayingView) itemView.findViewById(R.id.pv_play);
        top = (ImageView) itemView.findViewById(R.id.iv_top);
    }
}
