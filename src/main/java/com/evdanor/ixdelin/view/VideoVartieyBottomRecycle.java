/*
 * Shows a horizontal list of episode sets, each with a name, a horizontal picture and a caption
 * shown as a date. The main constructor stores the starting set and fills items through
 * setDisPlayData while the adapter is still null. It then builds the adapter and scrolls to that
 * set. Selecting an item updates the activity's timestamp, recentres the item and records the
 * focus position.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.evdanor.ixdelin.activity.VodSettingsActivity;
import com.evdanor.ixdelin.adapter.VideoVartieyBottomHorizontalAdapter;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.evdanor.ixdelin.entity.VarietyItem;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideoVartieyBottomRecycle extends MyRecyclerView {
    private List<VarietyItem> items = new ArrayList<>();
    public VideoVartieyBottomHorizontalAdapter adapter;
    private Context context;
    private VodSettingsActivity activity;
    private List<TvPlayInfoBean.ContentDataBean.VideoSetBean> videoSets;
    /**
     * Index scrolled to when the adapter is built; it stays 0 with the attribute-set constructor.
     */
    private int selectedIndex;

    /**
     * Only updates the field read by the selection listener; the adapter keeps the activity it was
     * built with.
     */
    public void setActivity(VodSettingsActivity activity) {
        this.activity = activity;
    }

    public VideoVartieyBottomRecycle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        isVertical();
    }

    public VideoVartieyBottomRecycle(Context context, VodSettingsActivity activity,
                                     List<TvPlayInfoBean.ContentDataBean.VideoSetBean> videoSets,
                                     int currentSet) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.selectedIndex = currentSet;
        setDisPlayData(videoSets);
        isVertical();
        setInterceptKeys(false, false, false, true);
    }

    public void isVertical() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);// 水平还是垂直
        setLayoutManager(layoutManager);
        adapter = new VideoVartieyBottomHorizontalAdapter(context, items, activity);
        this.setAdapter(adapter);
        // Puts the starting set at the left edge; with currentSet 5 the list opens with the sixth
        // entry first.
        layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
        adapter.setOnItemSelectListener(new VideoVartieyBottomHorizontalAdapter.VartieySelectListener() {
            @Override
            public void onItemSelected(View view, int position) {
                activity.onTimeTick(System.currentTimeMillis());
                centerHorizontally(position);
                activity.setFocusPosition(position);
            }
        });
    }

    /**
     * Keeps a reference to the given list and refills items in place, storing the caption as the
     * date. The adapter is only notified once it exists, so a call from the constructor just
     * prepares the data. A null list changes nothing.
     */
    public void setDisPlayData(List<TvPlayInfoBean.ContentDataBean.VideoSetBean> sets) {
        if (sets != null) {
            this.videoSets = sets;
            items.clear();
            for (int i = 0; i < videoSets.size(); i++) {
                VarietyItem item = new VarietyItem();
                item.setName(videoSets.get(i).getName());
                item.setImageUrl(videoSets.get(i).getHorizontalPic());
                item.setDate(videoSets.get(i).getCaption());
                items.add(item);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
