/*
 * Holds an adapter, a row position and that row's view holder, all fixed at construction, for use
 * as a long-click listener of the BaseTemplate view type.
 */
package com.evdanor.ixdelin.adapter;

import com.evdanor.ixdelin.view.BaseTemplate;

final class MainAdapterItemListener implements BaseTemplate.OnItemLongClickListener{


    private final MainAdapter adapter;
    private final int position;
    private final MainAdapter.ViewHolder holder;

    MainAdapterItemListener(MainAdapter adapter, int position, MainAdapter.ViewHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
    }

}
