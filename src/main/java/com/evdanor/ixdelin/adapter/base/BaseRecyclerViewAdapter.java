/*
 * Narrows BaseAdapter to lists with a single layout. Each row is inflated from getLayoutId() into
 * a CommonViewHolder, and binding goes to bindItem with that holder type. viewType is ignored, so
 * every row uses the same layout.
 */
package com.evdanor.ixdelin.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends BaseAdapter<T> {

    public BaseRecyclerViewAdapter(Context context, List<T> data) {
        super(context, data);
    }

    protected abstract int getLayoutId();

    protected abstract void bindItem(CommonViewHolder holder, T data);

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the root's layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new CommonViewHolder(itemView);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, T data) {
        // The cast holds because onCreateItemViewHolder above always returns a CommonViewHolder,
        // unless a subclass overrides it.
        bindItem((CommonViewHolder) holder, data);
    }
}
