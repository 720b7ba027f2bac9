/*
 * Holder with no views; its protected constructor hands null to the base class as the item view.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;

public class TotalNameViewHolder extends RecyclerView.ViewHolder {
    protected TotalNameViewHolder() {
        super(null);
    }
}
