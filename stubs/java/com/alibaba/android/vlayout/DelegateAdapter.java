// Stands in for vlayout 1.2.x (com.alibaba.android:vlayout) DelegateAdapter, which no registry here
// serves for the support library. Shows its sub-adapters one after another in one RecyclerView, each
// laid out by the LayoutHelper it creates, through the VirtualLayoutManager it is given.
package com.alibaba.android.vlayout;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<Adapter> typeAdapters = new ArrayList<>();
    private final List<Integer> typeLocalTypes = new ArrayList<>();
    /**
     * Every sub-adapter change, whatever its range, becomes notifyDataSetChanged here; vlayout's
     * DelegateAdapter forwards the range shifted by the sub-adapter's start position.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    /** hasConsistItemType: the sub-adapters' view types mean the same views, so they share them. */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int adapterIndex = adapterIndexOf(position);
                Adapter adapter = adapters.get(adapterIndex);
                // onCreateLayoutHelper is called on every span lookup here, not once when the
                // sub-adapter is added as in vlayout.
                return adapter.onCreateLayoutHelper().getSpanSize(position - startOf(adapterIndex),
                        adapter.getItemCount(), DelegateAdapter.this.layoutManager.getSpanCount());
            }
        });
    }

    public void addAdapter(Adapter adapter) {
        adapters.add(adapter);
        adapter.registerAdapterDataObserver(observer);
        int spans = 1;
        for (Adapter a : adapters) {
            spans = lcm(spans, a.onCreateLayoutHelper().getSpanCount());
        }
        layoutManager.setSpanCount(spans);
        notifyDataSetChanged();
    }

    private static int lcm(int a, int b) {
        int x = a, y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }

    private int startOf(int adapterIndex) {
        int start = 0;
        for (int i = 0; i < adapterIndex; i++) {
            start += adapters.get(i).getItemCount();
        }
        return start;
    }

    private int adapterIndexOf(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            start += adapters.get(i).getItemCount();
            if (position < start) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }

    @Override
    public int getItemCount() {
        return startOf(adapters.size());
    }

    @Override
    public int getItemViewType(int position) {
        int adapterIndex = adapterIndexOf(position);
        Adapter adapter = adapters.get(adapterIndex);
        int localType = adapter.getItemViewType(position - startOf(adapterIndex));
        if (hasConsistItemType) {
            return localType;
        }
        for (int type = 0; type < typeAdapters.size(); type++) {
            if (typeAdapters.get(type) == adapter && typeLocalTypes.get(type) == localType) {
                return type;
            }
        }
        typeAdapters.add(adapter);
        typeLocalTypes.add(localType);
        return typeAdapters.size() - 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (hasConsistItemType) {
            // With hasConsistItemType the first sub-adapter creates holders for every view type;
            // vlayout creates them through the sub-adapter that reported that type.
            return adapters.get(0).onCreateViewHolder(parent, viewType);
        }
        return typeAdapters.get(viewType).onCreateViewHolder(parent, typeLocalTypes.get(viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int adapterIndex = adapterIndexOf(position);
        adapters.get(adapterIndex).onBindViewHolder(holder, position - startOf(adapterIndex));
    }

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
