/*
 * Holder with no views of its own; its protected constructor passes null as the item view.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;

public class SongsListHolder extends RecyclerView.ViewHolder {

    protected SongsListHolder() {
        super(null);
    }
}
