/*
 * Stateless RecyclerView.ViewHolder that just hands its row view to the superclass constructor.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TotalNameViewHolder extends RecyclerView.ViewHolder {
    protected TotalNameViewHolder(View itemView) {
        super(itemView);
    }
}
