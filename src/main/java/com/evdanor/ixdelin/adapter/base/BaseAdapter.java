/*
 * Generic RecyclerView adapter that keeps a list of items, hands view-holder creation and per-item
 * binding to subclasses, and forwards item clicks to an optional listener. The list is kept
 * non-null: the constructor and setData replace a null with an empty ArrayList, and clear installs
 * a new empty one. setData and clear redraw the whole view, setPageData appends later pages with a
 * range insert, and removeItem removes one row and rebinds the rows after it.
 */
package com.evdanor.ixdelin.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * Kept by reference in the constructor and in setData, and returned as is by getData, so edits
     * made through that same list change what the adapter holds without any notify call.
     */
    private List<T> mData;
    protected OnItemClickListener onItemClickListener;
    /**
     * Only stored here; this protected field lets subclasses read it and invoke it themselves.
     */
    protected OnItemFocusChangeListener onItemFocusChangeListener;

    public BaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItem(RecyclerView.ViewHolder holder, T data);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag records the position at bind time, while the click handler below reads
        // getAdapterPosition at click time instead.
        holder.itemView.setTag(position);
        // A fresh click listener is set on every bind, and the null check runs at click time, so a
        // listener set after binding is still used.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        // No bounds check here, unlike getItem; mData.get throws for a position outside the list.
        onBindItem(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Returns null outside 0..size-1; for example, with 3 items both getItem(-1) and getItem(3)
     * return null.
     */
    public T getItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    public void setData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * page 0 replaces the items, a later page is appended
     */
    public void setPageData(List<T> data, int page) {
        if (page == 0) {
            // Page 0 copies the caller's list, so later pages are appended to the adapter's own
            // ArrayList. Example: page 0 with [a,b] then page 1 with [c] gives [a,b,c]. A null at
            // page 0 becomes an empty list through setData.
            setData(data == null ? null : new ArrayList<>(data));
            return;
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        // The old size is where the new rows begin; with 5 items and a page of 3, the inserted
        // range is positions 5 to 7.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void removeItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up by one, so they are rebound to refresh their
        // position tags. Removing index 1 of 4 items leaves 3 and rebinds 3 - 1 = 2 rows,
        // positions 1 and 2.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void clear() {
        // A new list replaces the old reference instead of emptying it, so a list the caller
        // passed in is left unchanged.
        mData = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        this.onItemFocusChangeListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemFocusChangeListener {
        void onItemFocusChange(CommonViewHolder holder, View view, int position, boolean hasFocus);
    }
}
