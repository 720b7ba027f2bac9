/*
 * Plain RecyclerView.ViewHolder wrapping one row view with no extra state.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyViewHolder extends RecyclerView.ViewHolder{

    protected MyViewHolder(View itemView) {
        super(itemView);
    }
}
