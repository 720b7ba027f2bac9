/*
 * Caches a navigation entry's label text and the images at ids foucs_im and click_im, found by id
 * in the constructor.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class NavViewHolder extends RecyclerView.ViewHolder {
    public NavViewHolder(View itemView) {
        super(itemView);
        label=(TextView)itemView.findViewById(R.id.item);
        focusImage=(ImageView) itemView.findViewById(R.id.foucs_im);
        clickImage=(ImageView) itemView.findViewById(R.id.click_im);
    }
    /**
     * The fields are declared after the constructor but have no initialisers, so nothing
     * overwrites the values the constructor sets.
     */
    public ImageView clickImage;
    public ImageView focusImage;
    public TextView label;
}
