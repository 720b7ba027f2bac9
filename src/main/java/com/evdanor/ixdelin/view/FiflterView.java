/*
 * Shows one filter row: a title and a horizontal list of selectable option chips. setData and
 * setChildFilterData accept two different menu models but build the same thing. For each value
 * they create an item that carries the shared key, then install the adapter, layout manager,
 * spacing and click handling. A click notifies the outside listener first, then marks only the
 * clicked item as checked and redraws the row. setFilterItemSelected checks an item from code, and
 * it needs one of the data setters to have run first, since the adapter is null until then.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.FiflterAdapter;
import com.evdanor.ixdelin.entity.FiflterItemBean;
import com.evdanor.ixdelin.entity.VodChildMenuBean;
import com.evdanor.ixdelin.entity.VodMenuBean;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FiflterView extends FrameLayout {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rv_type_list)
    MyRecyclerView rvTypeList;
    private String tag = FiflterView.class.getSimpleName();
    private FiflterAdapter adapter;
    private List<FiflterItemBean> items;
    private OnFiflterItemClickListener itemClickListener;
    /**
     * An opaque id that callers attach to this view and read back; nothing here uses it.
     */
    private String viewId;

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public FiflterView(Context context) {
        super(context);
        init();
    }

    public FiflterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FiflterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The inflated layout is added as a child and bound against itself, so the fields come
        // from the inflated view.
        View inflate = DisplayUtil.inflateView(R.layout.view_fiflter);

        addView(inflate);

        ButterKnife.bind(this, inflate);

        rvTypeList.setInterceptKeys(false, false, true, true);

    }

    public void setData(VodMenuBean.DataBean.FilterBean.ItemsBean filters) {
        // Replaced on every call; a null or empty filter leaves the row without a new adapter or
        // title.
        items = new ArrayList<>();
        if (filters != null && filters.TypeValue.size() > 0) {
            setTypeText(filters.TypeName);
            // With key K and values [A, B, C], this builds three items, A, B and C, each with
            // typeId K.
            for (int i = 0; i < filters.TypeValue.size(); i++) {
                FiflterItemBean data = new FiflterItemBean();
                data.typeName = filters.TypeValue.get(i);
                data.typeId = filters.TypeKey;
                items.add(data);
                AppLogger.debug("FiflterItemBean  data==" + items.toString());
            }

            adapter = new FiflterAdapter(getContext(), items);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvTypeList.setLayoutManager(layoutManager);
            rvTypeList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // 15 dp on the left and right of every item, so neighbouring items sit 30 dp
                    // apart, with no vertical offset.
                    int i = DisplayUtil.dpToPxInt(15);
                    outRect.set(i, 0, i, 0);
                }
            });
            rvTypeList.setAdapter(adapter);
            adapter.setOnItemClickListener((view, position) -> {
                // The listener runs before the checked flags change, so inside the callback the
                // clicked item still has its old state.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position, items);
                }
                // Single selection: clear every item, check the clicked one, then redraw the whole
                // range.
                List<FiflterItemBean> fiflterItemBeans = adapter.getData();
                for (FiflterItemBean bean : fiflterItemBeans) {
                    bean.isChecked = false;
                }
                FiflterItemBean fiflterItemBean = adapter.getItem(position);
                fiflterItemBean.isChecked = true;
                adapter.notifyItemRangeChanged(0, fiflterItemBeans.size());
            });
        }
    }


    public void setChildFilterData(VodChildMenuBean.FilterBean.ItemsBean filters) {
        items = new ArrayList<>();
        // Unlike setData, this also accepts a null TypeValue list and simply leaves the row empty.
        if (filters != null && filters.TypeValue != null && filters.TypeValue.size() > 0) {
            setTypeText(filters.TypeName);
            for (int i = 0; i < filters.TypeValue.size(); i++) {
                FiflterItemBean data = new FiflterItemBean();
                data.typeName = filters.TypeValue.get(i);
                data.typeId = filters.TypeKey;
                items.add(data);
                AppLogger.debug("FiflterItemBean  data==" + items.toString());
            }

            adapter = new FiflterAdapter(getContext(), items);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvTypeList.setLayoutManager(layoutManager);
            rvTypeList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int i = DisplayUtil.dpToPxInt(15);
                    outRect.set(i, 0, i, 0);
                }
            });
            rvTypeList.setAdapter(adapter);
            adapter.setOnItemClickListener((view, position) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position, items);
                }
                List<FiflterItemBean> fiflterItemBeans = adapter.getData();
                for (FiflterItemBean bean : fiflterItemBeans) {
                    bean.isChecked = false;
                }
                FiflterItemBean fiflterItemBean = adapter.getItem(position);
                fiflterItemBean.isChecked = true;
                adapter.notifyItemRangeChanged(0, fiflterItemBeans.size());
            });
        }
    }

    public void setTypeText(String text) {
        tvType.setText(text);
    }

    public void setFilterItemSelected(int position) {
        // Does nothing before a data setter has created the adapter.
        if (adapter != null) {
            FiflterItemBean fiflterItemBean = adapter.getItem(position);
            if (fiflterItemBean != null) {
                // Other items' flags are not cleared, so several items can end up checked unless
                // callers clear them.
                fiflterItemBean.isChecked = true;
                adapter.notifyItemRangeChanged(0, items.size());
                AppLogger.debug("setFilterItemSelected  position== " + position);
            }
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener l) {
        // Does nothing if the list view is not bound.
        if (rvTypeList != null) {
            rvTypeList.addOnScrollListener(l);
        }
    }

    public interface OnFiflterItemClickListener {
        /**
         * Receives the full item list, so the handler can read the typeId and typeName at
         * position.
         */
        void onItemClick(View view, int position, List<FiflterItemBean> items);
    }

    /**
     * Replaces any earlier listener; with null, clicks still update the selection but report
     * nothing.
     */
    public void setmOnItemClickListener(OnFiflterItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
