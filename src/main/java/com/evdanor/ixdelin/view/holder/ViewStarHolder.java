/*
 * Caches an entry's head image and name text, each looked up by id once in the constructor.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class ViewStarHolder extends RecyclerView.ViewHolder {
    public ImageView head;
    public TextView name;

    public ViewStarHolder(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.tv_name);
        head = (ImageView) itemView.findViewById(R.id.iv_head);
    }
}
