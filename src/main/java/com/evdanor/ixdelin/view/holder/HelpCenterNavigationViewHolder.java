/*
 * Holds the single text view that shows a navigation entry's name, found by id once when the
 * holder is created.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class HelpCenterNavigationViewHolder extends RecyclerView.ViewHolder {

    public TextView navigationName;

    public HelpCenterNavigationViewHolder(View itemView) {
        super(itemView);
        navigationName = (TextView) itemView.findViewById(R.id.id_helpCenterNavigationName);
    }
}
