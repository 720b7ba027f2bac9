/*
 * View holder that caches child views by id in a SparseArray, so findViewById runs once per id for
 * each holder.
 */
package com.evdanor.ixdelin.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: if the caller's T does not match the real view type, a
        // ClassCastException occurs at the call site. A missing id caches null, so it is searched
        // again on the next call.
        return (T) view;
    }
}
