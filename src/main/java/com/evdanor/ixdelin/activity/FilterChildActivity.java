/*
 * Child-list version of the filter page, with the same saved-state restore, RxBus clear
 * subscription, focus frame and back handling as FiflterActivity. Rows come from VodChildMenuBean
 * data and skip groups that have no values or an empty first value. When nothing is saved, each
 * shown group defaults to its first value in filterMap. The whole map is posted once when the rows
 * are built, so the listing receives a filter without any click. Clicks and that initial post
 * share submitFilter.
 */
package com.evdanor.ixdelin.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.common.event.MessageTypeHolder;
import com.evdanor.ixdelin.common.event.MessageTypeBundle;
import com.evdanor.ixdelin.entity.MessageTypeCollection;
import com.evdanor.ixdelin.entity.VodChildMenuBean;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.JsonPrefs;
import com.ixdelin.util.RxBus;
import com.evdanor.ixdelin.view.FiflterView;

import rx.Subscription;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterChildActivity extends BaseActivity implements ViewTreeObserver.OnGlobalFocusChangeListener {

    private String TAG = FilterChildActivity.class.getSimpleName();
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    /**
     * Replaced in getIntentData by the "FilterData" extra; a null extra leaves no rows and sends
     * no initial post.
     */
    private VodChildMenuBean.FilterBean filterData = new VodChildMenuBean.FilterBean();
    private String currentFilterName;
    private String currentFilterType;
    private long stopTime;
    private long resumeTime;
    private int screenHeight;
    @BindView(R.id.view)
    View view;
    private String fromPage;
    JSONObject filterJson;

    // 初始化几个map
    Map<String, String> filterMap = new HashMap<String, String>();// 全部map
    /**
     * Null when JsonPrefs holds nothing; a null or empty map here makes initFilterViews seed
     * filterMap with each group's first value.
     */
    Map<String, String> savedFilterMap = new HashMap<String, String>();// 读取出来的map
    /**
     * Last key and value read by restoreFilterSelection.
     */
    private String filterValue;
    private String filterKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fiflter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // init selects the "filterData" store before the read; onBackPressed writes the same
        // "filterDataMap" key.
        JsonPrefs.init(this, "filterData");
        savedFilterMap = JsonPrefs.getMap("filterDataMap");
        if (savedFilterMap != null) {
            AppLogger.debug("beForFilterMap==" + savedFilterMap.toString());
            filterMap.putAll(savedFilterMap);
        }

        // 返回公用主页面之后 清空读取出来的数据
        Subscription subscription = RxBus.getInstance().toObservable(MessageTypeBundle.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(revBundle -> {
                    // A MessageTypeBundle with messageId 1 or 2 empties both maps and the stored
                    // map.
                    if (revBundle.types.messageId == 1 || revBundle.types.messageId == 2) {
                        if (savedFilterMap != null) {
                            savedFilterMap.clear();
                        }
                        if (filterMap != null) {
                            filterMap.clear();
                        }
                        JsonPrefs.putMap("filterDataMap", null);
                    }
                });
        subscriptions.add(subscription);
        resumeTime = System.currentTimeMillis();
        // Registers the "filter" path and keeps it as pageTag for the visit event in onStop.
        DataCollector.getInstance().recordPath("filter", "", 0L);
        pageTag = DataCollector.getInstance().getPath();

        // Row building seeds defaults and restores selections from the maps filled above, so this
        // call must come after them.
        getIntentData();
        screenHeight = DisplayUtil.getScreenHeight();

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    /**
     * 恢复过滤菜单的状态
     *
     * @param fiflterView 过滤菜单view
     * @param index       需要根据位置信息 判断是哪个过滤菜单的位置信息
     */
    private void restoreFilterSelection(FiflterView fiflterView, int index) {
        // Selects the saved value's index for this row's TypeKey. Unlike FiflterActivity, a match
        // ends only the inner search while the scan of the remaining keys goes on, and no match
        // leaves the row's selection untouched. A null or empty key selects 0 and stops the scan.
        // Example: saved {"year":"2019"} with TypeValue ["2020","2019"] selects 1, and saved
        // {"year":"1999"} makes no call.
        if (fiflterView != null && savedFilterMap != null) {
            for (Iterator it = savedFilterMap.keySet().iterator(); it.hasNext(); ) {
                // 获取过滤类型
                filterKey = (String) it.next();
                // 获取过滤值
                filterValue = savedFilterMap.get(filterKey);
                if (!TextUtils.isEmpty(filterKey)) {
                    if (filterKey.equals(filterData.Items.get(index).TypeKey)) {
                        // 读取出来的类型
                        List<String> filterTypesList = filterData.Items.get(index).TypeValue;
                        for (int i = 0; i < filterTypesList.size(); i++) {
                            if (filterValue.equals(filterTypesList.get(i))) {
                                fiflterView.setFilterItemSelected(i);
                                break;
                            }
                        }
                    }
                } else {
                    fiflterView.setFilterItemSelected(0);
                    break;
                }
            }
        } else {
            // Reached when savedFilterMap is null; the row starts at index 0.
            fiflterView.setFilterItemSelected(0);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        filterData = (VodChildMenuBean.FilterBean) intent.getSerializableExtra("FilterData");
        fromPage = intent.getStringExtra("isFrom");
        fromPage = intent.getStringExtra("isFrom");
        // Builds the rows and posts the first filter, so fromPage must already be set for
        // submitFilter.
        initFilterViews();
    }

    private void initFilterViews() {
        FilterScrollListener filterScrollListener = new FilterScrollListener();
        if (filterData != null && filterData.Items != null && filterData.Items.size() > 0) {
            for (int i = 0; i < filterData.Items.size(); i++) {
                // Groups with a null or empty TypeValue, or with a null or empty first value, get
                // no row, but i still counts them, so view ids can skip numbers, e.g.
                // "filterView0" then "filterView2".
                if (filterData.Items.get(i).TypeValue != null && filterData.Items.get(i).TypeValue.size() > 0) {
                    if (TextUtils.isEmpty(filterData.Items.get(i).TypeValue.get(0))) {
                    } else {
                        FiflterView fiflterView = new FiflterView(this);
                        rootLayout.addView(fiflterView);
                        fiflterView.setViewId("filterView" + i);
                        fiflterView.setChildFilterData(filterData.Items.get(i));
                        fiflterView.addOnScrollListener(filterScrollListener);
                        // 没有保存的筛选时 以每一项的第一个值为默认值
                        if (savedFilterMap == null || savedFilterMap.size() <= 0) {
                            if (filterData.Items != null && filterData.Items.size() > 0 && filterData.Items.get(i).TypeValue != null && filterData.Items.get(i).TypeValue.size() > 0) {
                                filterMap.put(filterData.Items.get(i).TypeKey, filterData.Items.get(i).TypeValue.get(0));
                            }
                        }
                        AppLogger.debug("filterData.Items.get(i).TypeKey==" + filterData.Items.get(i).TypeKey);
                        setItemClickListener(fiflterView);
                        restoreFilterSelection(fiflterView, i);
                    }
                }
            }
            // Posts the current map once after the row loop, even when every group was skipped,
            // giving the listing an initial filter.
            submitFilter();
        }
    }

    private void setItemClickListener(FiflterView fiflterView) {
        fiflterView.setmOnItemClickListener((view, position, fiflterItemBeen) -> {
            currentFilterName = fiflterItemBeen.get(position).typeName;
            currentFilterType = fiflterItemBeen.get(position).typeId;
            AppLogger.debug("currentFilterName==" + currentFilterName + "//currentFilterType" + currentFilterType + "//position==" + position);
            // typeId is the key, so a later pick in the same group overwrites the earlier one
            // before the whole map is posted.
            filterMap.put(currentFilterType, currentFilterName);
            submitFilter();
        });
    }

    private void submitFilter() {
        // Rebuilt from the full map on each call, so a post carries every group chosen or
        // defaulted so far.
        filterJson = new JSONObject();
        for (String t : filterMap.keySet()) {
            String filterValue = filterMap.get(t);
            try {
                filterJson.put(t, filterValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        MessageTypeCollection messageTypeBundle = new MessageTypeCollection();
        MessageTypeCollection.MessageBean messageBean = new MessageTypeCollection.MessageBean();
        messageBean.filterJson = filterJson;
        messageTypeBundle.messageBean = messageBean;
        // vodListPage gives messageId 1 and vodChildListPage gives 2; other sources leave
        // messageId unset here.
        if (fromPage.equals("vodListPage")) {
            messageTypeBundle.messageId = 1;
        } else if (fromPage.equals("vodChildListPage")) {
            messageTypeBundle.messageId = 2;
        }
        RxBus.getInstance().post(new MessageTypeHolder(messageTypeBundle));
    }

    /**
     * Hides the frame while a row settles after a fling and re-aims it at the current focus once
     * scrolling stops, because the focused item moves without a focus change.
     */
    class FilterScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                View currentFocus = getWindow().getCurrentFocus();
                onGlobalFocusChanged(null, currentFocus);
                view.setVisibility(View.VISIBLE);
            } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Nothing has focus, so the frame keeps its place.
        if (newFocus == null) {
            return;
        }
        Rect newRect = new Rect();
        newFocus.getGlobalVisibleRect(newRect);
        moveFocusFrame(newRect);
    }

    /**
     * 移動焦點 View
     */
    private void moveFocusFrame(Rect newFocusPos) {
        // Adds a 35dp margin on each side and shifts the top by screenHeight minus 312dp and the
        // bottom by screenHeight minus 322dp, giving a frame 70dp wider and 10dp taller than the
        // item. At 1080px height and 2 px per dp, left 300 becomes 230 and top 700 becomes 700 −
        // (1080 − 624) = 244.
        int des_left = newFocusPos.left - DisplayUtil.dpToPxInt(35);
        int des_top = newFocusPos.top - (screenHeight - DisplayUtil.dpToPxInt(312));
        int des_right = newFocusPos.right + DisplayUtil.dpToPxInt(35);
        int des_bottom = newFocusPos.bottom - (screenHeight - DisplayUtil.dpToPxInt(322));
        // The frame is placed directly through view.layout, 50 ms later, on the frame's own
        // message queue.
        view.postDelayed(() -> view.layout(des_left, des_top, des_right, des_bottom), 50);
    }

    @Override
    public void onBackPressed() {
        // messageId 3 announces the close. filterMap, including any seeded defaults, is then saved
        // for the next launch.
        MessageTypeCollection messageTypeBundle = new MessageTypeCollection();
        messageTypeBundle.messageId = 3;
        RxBus.getInstance().post(new MessageTypeHolder(messageTypeBundle));
        JsonPrefs.putMap("filterDataMap", filterMap);
        AppLogger.debug("filterDataMap  退出之前的map数据=" + filterMap.toString());
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopTime = System.currentTimeMillis();
        // Visible time since the last create or resume, reported under pageTag.
        long duration = stopTime - resumeTime;
        DataCollector.getInstance().recordVisitEvent(pageTag, duration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Removes the path registered in initViews.
        DataCollector.getInstance().removePath("filter");
    }
}
