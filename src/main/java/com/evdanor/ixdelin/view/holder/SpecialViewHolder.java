/*
 * Caches the single film image of a tile, found by the id iv_film within the item view.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evdanor.ixdelin.R;

public class SpecialViewHolder extends RecyclerView.ViewHolder {
    public ImageView film;

    public SpecialViewHolder(View itemview) {
        super(itemview);
        film = (ImageView) itemview.findViewById(R.id.iv_film);
    }
}
