/*
 * Shows every column from the AllNavSet list as a seven-column grid and routes a selection to a
 * detail screen, a list screen or a page of the host MainActivity. newInstance packs the three
 * NavMenuBean parts into the arguments, and initViews reads them back through initData. initData
 * builds one grid item per column and records which column IDs appear among the first ten NavSet
 * entries. A click uses the adapter position to index allNavSets directly, so items and allNavSets
 * must stay in the same order. The focused cell is tracked in focusedPosition and
 * lastFocusPosition, which the key handler saves and restoreFocus reuses.
 */
package com.evdanor.ixdelin.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.TotalDetailActivity;
import com.evdanor.ixdelin.activity.VodChildrenActivity;
import com.evdanor.ixdelin.activity.VodListActivity;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapter;
import com.evdanor.ixdelin.entity.NavMenuBean;
import com.evdanor.ixdelin.entity.TotalItemBean;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.TVViewPager1;
import com.evdanor.ixdelin.view.TotalRecyclerView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TotalFragment extends AbsMain {
    @BindView(R.id.id_totalRv)
    TotalRecyclerView totalRv;
    /**
     * Page index of the last live column clicked, passed straight to changePage.
     */
    private int livePosition;

    private List<TotalItemBean> items = new ArrayList<>();
    private VodListRecyclerViewAdapter<TotalItemBean> adapter;
    private List<NavMenuBean.AllNavSetBean> allNavSets;
    private NavMenuBean.BaseBean baseData;
    private List<NavMenuBean.NavSetBean> navSets;
    private int homePosition;

    /**
     * Columns per row, set to 7 in initViews; also the size of the first row checked by the up key
     * and the base of the index focused by requestFocusDelayed.
     */
    private int spanCount;
    Subscription subscription;
    /**
     * Set when the up key leaves the first row and reset to 0 on back; restoreFocus targets it.
     */
    private int lastFocusPosition = 0;//上次焦点的位置
    /**
     * IDs of at most ten NavSet entries; a clicked column whose ID is here is routed by ColumnType
     * instead of opening the detail screen.
     */
    private List<String> itemIds = new ArrayList<>();
    /**
     * Maps a NavSet ID to its pager page, which is its NavSet index plus one.
     */
    Map<String,Integer> homePositions;
    Map<String,Integer> livePositions;
    GridLayoutManager layoutManager;
    /**
     * Adapter position of the focused grid cell, or -1 while none is focused.
     */
    private int focusedPosition;


    public static TotalFragment newInstance(NavMenuBean data) {
        // Returns null for a null menu, so callers must check before adding the fragment.
        if (data == null) return null;
        TotalFragment fragment = new TotalFragment();
        Bundle bundle = new Bundle();
        // The lists are cast to Serializable, so the lists handed in must be serializable
        // implementations such as ArrayList or this cast throws.
        bundle.putSerializable("TotalData", (Serializable) data.AllNavSet);
        bundle.putSerializable("BaseData", data.Base);
        bundle.putSerializable("NavData", (Serializable) data.NavSet);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_total;
    }

    @Override
    public void initViews(View v) {
        AppLogger.debug("initViews11111");
        // Emptied before initData refills it, so recreating the view does not duplicate the grid.
        items.clear();
        initData();
        spanCount = 7;
        ((MainActivity) context).setMediaReady(false);
        totalRv.setFragment(this);
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        totalRv.setLayoutManager(layoutManager);

        adapter = new VodListRecyclerViewAdapter<>(getContext(), items);
        totalRv.setAdapter(adapter);
        // The focus request fires 500 ms later, so the reset of focusedPosition below happens
        // first.
        requestFocusDelayed();
        focusedPosition=-1;
        adapter.setOnItemClickListener((itemView, position, id) -> {
            NavMenuBean.AllNavSetBean bean = allNavSets.get(position);
            // Columns also listed in the first ten NavSet entries are routed by ColumnType; any
            // other column opens TotalDetailActivity with the base data.
            if (itemIds.contains(bean.ID)) {
                if ("juvenile".equals(bean.ColumnType) || "leyuan".equals(bean.ColumnType)) {
                    VodChildrenActivity.launch(context, bean.Model.Level2, "", bean.ColumnType, bean.ID, bean.JumpeValue,
                            bean.Model.Level3, bean.Model.Level4);
                } else if ("home".equals(bean.ColumnType) || "live".equals(bean.ColumnType)) {
                    if ("home".equals(bean.ColumnType)) {
                        // Only switches page if initData recorded this ID; e.g. a home column at
                        // NavSet index 2 changes to page 3.
                        if (homePositions.keySet().contains(bean.ID)) {
                            homePosition = homePositions.get(bean.ID);
                            ((MainActivity) context).changePage(homePosition);
                        }
                    } else if ("live".equals(bean.ColumnType)) {
                        if (livePositions.keySet().contains(bean.ID)) {
                            livePosition = livePositions.get(bean.ID);
                            ((MainActivity) context).changePage(livePosition);
                        }
                    }
                } else {
                    // Every other column type opens the list screen, with a fixed "0" in the slot
                    // where the children screen gets JumpeValue.
                    VodListActivity.start(context, bean.Model.Level2, "", bean.ColumnType, bean.ID, "0", bean.Model.Level3,
                            bean.Model.Level4);
                }
            } else {
                TotalDetailActivity.launch(context, bean, baseData);
            }
        });
        // Focus shows the cell's bg overlay and scales it to 105%; losing focus reverses both and
        // sets focusedPosition to -1, which turns off the first-row up-key handling.
        adapter.setmOnItemFocusChangeListener((itemView, pos, hasFocus) -> {
            if (hasFocus) {
                itemView.findViewById(R.id.bg).setVisibility(View.VISIBLE);
                ViewScaleAnimator.getInstance().scaleUp(itemView, 1.05f);
                focusedPosition = pos;
            } else {
                itemView.findViewById(R.id.bg).setVisibility(View.INVISIBLE);
                focusedPosition = -1;
                ViewScaleAnimator.getInstance().scaleDown(itemView, 1.05f);
            }
        });
    }
    public void requestFocusDelayed() {
        // Emits once after 500 ms on an io timer and delivers on the main thread; onNext rechecks
        // totalRv because the view may be gone by then.
        subscription = Observable.just("").delay(500, TimeUnit.MILLISECONDS, Schedulers
                .io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                AppLogger.debug("MqttCloudListNotifyEvent onNext");
                if (totalRv == null || totalRv.getViewTreeObserver() == null) return;
                MainActivity activity = (MainActivity) context;
                // Only when the pager moves right: focuses the cell at spanCount - 1 (6, the last
                // cell of the first row) or, if that view is not laid out, the first navigation
                // entry.
                if (activity!=null && activity.getPagerDirection() == TVViewPager1.Direction.RIGHT) {
                    if (totalRv != null && totalRv.getLayoutManager() != null) {
                        View view = totalRv.getLayoutManager().findViewByPosition(spanCount - 1);
                        if (view != null) {
                            view.requestFocus();
                        }else{
                            ((MainActivity) context).focusNavPosition(0);
                        }
                    }
                }
            }
        });
        // Kept in subscriptions so it can be cancelled with the rest; the field itself holds only
        // the latest one.
        subscriptions.add(subscription);
    }
    private void initData() {
        homePositions = new HashMap<>();
        livePositions = new HashMap<>();
        if (getArguments() != null) {
            allNavSets = (List<NavMenuBean.AllNavSetBean>) getArguments().getSerializable(
                    "TotalData");
            baseData = (NavMenuBean.BaseBean) getArguments().getSerializable("BaseData");
            navSets = (List<NavMenuBean.NavSetBean>) getArguments().getSerializable("NavData");
            // Scans at most ten NavSet entries; a home or live entry at index i maps to page i +
            // 1, and every scanned ID goes into itemIds.
            for (int i = 0; i < Math.min(navSets.size(),10); i++) {
                NavMenuBean.NavSetBean bean = navSets.get(i);
                if ("home".equals(bean.ColumnType)) {
                    homePositions.put(bean.ID, i + 1);
                } else if ("live".equals(bean.ColumnType)) {
                    livePositions.put(bean.ID, i + 1);
                }
                itemIds.add(bean.ID);
            }
            // One TotalItemBean per column in list order, keeping adapter positions equal to
            // allNavSets indices.
            if (allNavSets != null) {
                for (int i = 0; i < allNavSets.size(); i++) {
                    TotalItemBean bean = new TotalItemBean();
                    bean.setTotalName(allNavSets.get(i).Name);
                    bean.setTotalImage(allNavSets.get(i).ColumnPic);
                    items.add(bean);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        boolean b = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back asks the activity to step navigation back, then scrolls the grid to the top
                // and forgets the saved focus; the super handler runs only when requestNavBack
                // returned false.
                b = ((MainActivity) context).requestNavBack();
                try {
                    totalRv.smoothScrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lastFocusPosition = 0;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Only the first row hands focus away: position 3 is saved and onRetry is called,
                // while position 9 or -1 falls through to the super handler.
                if ((focusedPosition < spanCount) && focusedPosition>=0) {
                    lastFocusPosition = focusedPosition;
                    listener.onRetry();
                    return true;
                }
                break;
        }
        return b || super.onKeyDown2(keyCode, event);
    }


    @Override
    public void onReset() {

    }

    public void showMenu() {
        ((MainActivity) context).refreshPager();
    }

    public void restoreFocus() {
        // findViewByPosition returns null when that position is not laid out, and focus then stays
        // where it is.
        View view = totalRv.getLayoutManager().findViewByPosition(lastFocusPosition);
        if(view!=null){
            view.requestFocus();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Hidden with a live view: the grid returns to the top and the media player is released;
        // shown once attached: the music player is made visible.
        if (!visible && totalRv != null) {
            AppLogger.debug("setUserVisibleHint");
            totalRv.smoothScrollToPosition(0);
            ((MainActivity)context).releaseMediaPlayer();
        }
        if(visible && context!=null){
            ((MainActivity)context).setMusicPlayerVisible(true);
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.debug("onDestroy");
    }

    @Override
    public void playUrl(String player, String ysBase, String vt, String url, int time) {

    }

    @Override
    public boolean isValid() {
        // Valid only once initData has produced at least one grid item.
        return items != null && !items.isEmpty();
    }

    @Override
    public boolean subscribeLoading() {
        boolean b = false;
        // Restores focus only after initViews has created the layout manager, and reports whether
        // it tried.
        if(layoutManager != null){
            restoreFocus();
            b=true;
        }
        return b;
    }
}
