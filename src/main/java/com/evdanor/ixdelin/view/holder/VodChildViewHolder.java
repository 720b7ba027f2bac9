/*
 * Holds one image view, found at vod_children_img when the holder is created, so binding only has
 * to set the picture.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evdanor.ixdelin.R;

public class VodChildViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public VodChildViewHolder(View itemView) {
        super(itemView);
        image=(ImageView) itemView.findViewById(R.id.vod_children_img);
    }

}
