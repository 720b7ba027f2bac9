/*
 * Shows a horizontal list of recommended titles, each with a caption and a picture URL. setData
 * fills the items list in place, and isVertical builds the adapter over that list. In the main
 * constructor the data is therefore loaded while the adapter is still null. Selecting an item
 * recentres it and updates the activity's timestamp and focus position.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.evdanor.ixdelin.activity.VodSettingsActivity;
import com.evdanor.ixdelin.adapter.VideoMoveBottomHorizontalAdapter;
import com.evdanor.ixdelin.entity.MovieItem;
import com.evdanor.ixdelin.entity.VodRecommentBean;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideoMoveBottomRecycle extends MyRecyclerView {
    private List<MovieItem> items = new ArrayList<>();
    public VideoMoveBottomHorizontalAdapter adapter;
    private Context context;
    private VodSettingsActivity activity;

    /**
     * Also forwards the activity to the adapter; with the attribute-set constructor the adapter
     * was created while the activity field was still null.
     */
    public void setActivity(VodSettingsActivity activity) {
        this.activity = activity;
        adapter.setSettingsActivity(activity);
    }

    public VideoMoveBottomRecycle(Context context, VodSettingsActivity activity,
            List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> infoListBeans) {
        super(context);
        this.context = context;
        this.activity = activity;
        setInterceptKeys(false, false, false, true);
        setData(infoListBeans);
        isVertical();
    }

    public VideoMoveBottomRecycle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        isVertical();
    }

    public void isVertical() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);// 水平还是垂直
        setLayoutManager(layoutManager);
        adapter = new VideoMoveBottomHorizontalAdapter(context, items, activity);
        this.setAdapter(adapter);
        // The lambda reads the activity field when an item is selected, so a later setActivity
        // takes effect here too.
        adapter.setOnItemSelectListener((view, position) -> {
            centerHorizontally(position);
            activity.onTimeTick(System.currentTimeMillis());
            activity.setFocusPosition(position);
        });
    }

    /**
     * Clears and refills the existing list instead of replacing it, so the list the adapter was
     * given stays in use. The picture prefers the horizontal image, then the default one, then an
     * empty string. A null list leaves the items untouched.
     */
    public void setData(List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> testInfoList) {
        if (testInfoList != null) {
            items.clear();
            for (int i = 0; i < testInfoList.size(); i++) {
                MovieItem item = new MovieItem();
                item.setName(testInfoList.get(i).getCaption());
                if (!TextUtils.isEmpty(testInfoList.get(i).getHorizontalPic())) {
                    item.setImageUrl(testInfoList.get(i).getHorizontalPic());
                } else if (!TextUtils.isEmpty(testInfoList.get(i).getDefaultPic())) {
                    item.setImageUrl(testInfoList.get(i).getDefaultPic());
                } else {
                    item.setImageUrl("");
                }

                items.add(item);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
