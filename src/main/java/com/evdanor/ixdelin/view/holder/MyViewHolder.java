/*
 * Empty holder with no views; its protected constructor passes null as the item view.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;

public class MyViewHolder extends RecyclerView.ViewHolder{

    protected MyViewHolder() {
        super(null);
    }
}
