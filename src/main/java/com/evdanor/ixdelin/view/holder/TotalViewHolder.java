/*
 * Caches a grid entry's background image, main image and name text, each found by id once when the
 * holder is created.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class TotalViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ImageView background;
    public TextView name;

    public TotalViewHolder(View itemView) {
        super(itemView);
        // The id bg is searched within this item only, so other layouts that use bg do not
        // interfere.
        background = (ImageView) itemView.findViewById(R.id.bg);
        image=(ImageView) itemView.findViewById(R.id.id_totalImage);
        name=(TextView)itemView.findViewById(R.id.id_totalName);
    }
}
