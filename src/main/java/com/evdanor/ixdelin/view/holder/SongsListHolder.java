/*
 * Plain RecyclerView.ViewHolder; its protected constructor limits creation to subclasses and this
 * package.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SongsListHolder extends RecyclerView.ViewHolder {

    protected SongsListHolder(View itemView) {
        super(itemView);
    }
}
