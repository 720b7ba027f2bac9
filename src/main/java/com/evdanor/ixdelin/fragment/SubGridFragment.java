/*
 * Shows a topic's items as a five-column vertical poster grid and opens a matching screen when one
 * is clicked. The host calls bindItems and setPlayParams before the view is built. initViews then
 * copies each item into a SubItemBean for the adapter, and the click handler maps the clicked
 * position back to the original item for openItem. openItem picks the target screen from the
 * item's jump type and, for video data, from its media type, count and program id, passing along
 * the stored category, column and level values.
 */
package com.evdanor.ixdelin.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;
import com.evdanor.ixdelin.activity.VarietyInfoActivity;
import com.evdanor.ixdelin.activity.VodVideoPlayActivity;
import com.evdanor.ixdelin.activity.WebActivity;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapterTest;
import com.evdanor.ixdelin.entity.SubContentBean;
import com.evdanor.ixdelin.entity.SubItemBean;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题页签中的海报网格（模板902）
 */
public class SubGridFragment extends BaseFragment {
    private static final int SPAN_COUNT = 5;

    /**
     * Starts empty, so initViews builds an empty grid if bindItems was never called; bindItems
     * keeps the caller's list itself rather than a copy.
     */
    private List<SubContentBean.SpecialListBean.DisneySetBean> specialItems = new ArrayList<>();
    private String categoryId;
    private String columnType;
    private String columnId;
    private String level;
    private String typeCode;

    public static SubGridFragment newInstance() {
        return new SubGridFragment();
    }

    /**
     * Must run before initViews, because the adapter rows are built from this list only once,
     * there.
     */
    public void bindItems(List<SubContentBean.SpecialListBean.DisneySetBean> items) {
        this.specialItems = items;
    }

    /**
     * These values are passed on to every screen opened from this grid; columnId is only a
     * fallback for items that have no column id of their own.
     */
    public void setPlayParams(String categroyId, String columnType, String columnId, String level, String typeCode) {
        this.categoryId = categroyId;
        this.columnType = columnType;
        this.columnId = columnId;
        this.level = level;
        this.typeCode = typeCode;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_sub_grid;
    }

    @Override
    public void initViews(View rootView) {
        MyRecyclerView gridView = (MyRecyclerView) rootView.findViewById(R.id.sub_grid_rv);
        List<SubItemBean> itemList = new ArrayList<>();
        // Builds one SubItemBean per item in the same order, so adapter position N matches
        // specialItems.get(N) in the click handler below.
        for (SubContentBean.SpecialListBean.DisneySetBean item : specialItems) {
            SubItemBean bean = new SubItemBean();
            bean.setName(item.getCaption());
            bean.setJumpValue(item.getJumpValue());
            bean.setImgUrl(item.getDefaultPic());
            bean.setLeftTop(item.getTopLeftCorner());
            bean.setRightTop(item.getTopRightCorner());
            // Items without video data keep the bean's default score, update, id, type and count.
            if (item.getVideoData() != null) {
                bean.setScore(item.getVideoData().getScore());
                bean.setUpdate(item.getVideoData().getUpdataNum());
                bean.setNewsId(item.getVideoData().getMediaId());
                bean.setSrcType(item.getVideoData().getMediaType());
                // The count is stored as text, so a count of 12 becomes "12".
                bean.setCount(item.getVideoData().getCount() + "");
            }
            itemList.add(bean);
        }
        VodListRecyclerViewAdapterTest<SubItemBean> adapter = new VodListRecyclerViewAdapterTest<>(context, itemList, 4108);
        gridView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false));
        gridView.setRecyclerViewScrollVertical(true);
        gridView.setAdapter(adapter);
        // Looks up the item in specialItems by position, so that list must not change after the
        // grid is built.
        adapter.setOnItemClickListener((view, position, itemData) -> openItem(specialItems.get(position)));
    }

    private void openItem(SubContentBean.SpecialListBean.DisneySetBean item) {
        SubContentBean.SpecialListBean.DisneySetBean.VideoDataBean videoData = item.getVideoData();
        // An item's own column id wins; an item whose column id is null uses the fragment's
        // columnId.
        String itemColumnId = item.getColumnId() == null ? columnId : item.getColumnId();
        // Only jump types "1" and "8" do anything; any other value ignores the click.
        switch (item.getJumpType()) {
            case "1":
                // A type "1" item without video data has nothing to open, so the click is dropped.
                if (videoData == null) {
                    break;
                }
                int videoType = videoData.getMediaType();
                switch (videoType) {
                    case 5:
                    case 2:
                    case 6:
                    case 8:
                        // A count of 0 opens MovieInfoActivity; any other count, such as 24, opens
                        // TvPlayInfoActivity.
                        if (videoData.getCount() == 0) {
                            MovieInfoActivity.start(context, videoData.getMediaId(), categoryId, columnType, itemColumnId, "2", typeCode, level);
                        } else {
                            TvPlayInfoActivity.start(context, videoData.getMediaId(), categoryId, columnType, itemColumnId, "2", typeCode, level);
                        }
                        break;
                    case 3:
                        TvPlayInfoActivity.start(context, videoData.getMediaId(), categoryId, columnType, itemColumnId, "2", typeCode, level);
                        break;
                    case 4:
                        // Any program id other than "0", including null, plays at once with an id
                        // joined from media id and movie id, such as "123,45". A program id of "0"
                        // opens VarietyInfoActivity instead.
                        if (!"0".equals(videoData.getProgramId())) {
                            VodVideoPlayActivity.launch(context, 7, "", videoData.getMediaId() + "," + videoData.getMovieId(), "2", level, 4,
                                    columnType, itemColumnId, false, null, videoData.getCaption());
                        } else {
                            VarietyInfoActivity.start(context, videoData.getMediaId(), categoryId, columnType, itemColumnId, "2", typeCode, level);
                        }
                        break;
                    // Every other media type goes straight to playback, passing the media type
                    // itself and the item's own caption.
                    default:
                        VodVideoPlayActivity.launch(context, 7, categoryId, videoData.getMediaId(), "2", level, videoType,
                                columnType, itemColumnId, false, null, item.getCaption());
                        break;
                }
                break;
            case "8":
                WebActivity.start(context, item.getJumpValue());
                break;
            default:
                break;
        }
    }
}
