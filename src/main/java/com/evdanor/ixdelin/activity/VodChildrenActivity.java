/*
 * Hosts a two-pane video-on-demand browsing screen: a category column on one side and a paged
 * poster grid or list of movies for the selected category on the other. Startup reads launch
 * extras, then asynchronously loads the category tree. That response picks the initially selected
 * category, which then triggers the first movie request built from the shared requestParams JSON.
 * Focus changes, D-pad keys, a debounced category selection and filter results arriving over RxBus
 * all rewrite requestParams and pageStart before asking requestMovieListIfChanged for data. Each
 * response appends to or replaces movieList, and switchLayoutByStyle rebinds the adapter and
 * layout manager that match the category's ShowStyle.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapterTest;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.MessageTypeBundle;
import com.evdanor.ixdelin.common.event.MessageTypeHolder;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.MessageTypeCollection;
import com.evdanor.ixdelin.entity.PosterItemBean;
import com.evdanor.ixdelin.entity.RetValueBean;
import com.evdanor.ixdelin.entity.VodChildMenuBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.JsonPrefs;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.GridSpacingItemDecoration;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.WrapContentLinearLayoutManager;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;
import com.evdanor.ixdelin.view.tvrecyclerview.VodGridLayoutManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class VodChildrenActivity extends BaseActivity {
    private String TAG = VodChildrenActivity.class.getSimpleName();
    @BindView(R.id.vod_children_title_img)
    ImageView vodChildTitleImg;
    @BindView(R.id.vod_children_rececle_movie)
    MyRecyclerView vodChildrenRececleMovie;
    @BindView(R.id.vod_children_recycleview)
    MyRecyclerView vodChildrenRecycleview;
    @BindView(R.id.vod_filter_btn)
    ImageView vodFiflterBtn;
    @BindView(R.id.vod_search_btn)
    ImageView vodSearchBtn;
    @BindView(R.id.vod_title_img)
    ImageView vodTitleImg;
    @BindView(R.id.vod_child_root_bg)
    RelativeLayout vodChildRootBg;
    @BindView(R.id.vod_no_result_layout)
    LinearLayout vodNoResultLayout;
    @BindView(R.id.right_result_layout)
    LinearLayout rightResultLayout;
    @BindView(R.id.id_linearlayout)
    LinearLayout idLinearlayout;
    @BindView(R.id.gone_btn)
    Button goneBtn;

    /**
     * Left-column items, replaced wholesale from the first VodChildMenuBean's Items on each
     * successful category response; every index field below points into this list.
     */
    private List<VodChildMenuBean.ItemsBean> categoryList = new ArrayList<>();
    /**
     * Holds at most the Filter of the first category response, since isFirstFilterLoad stops later
     * responses from adding more.
     */
    private List<VodChildMenuBean.FilterBean> filterList = new ArrayList<>();
    /**
     * Backing list for whichever movie adapter is current; adapters are rebuilt around this same
     * instance, so clearing or appending here is what the grid shows after a notify call.
     */
    private List<PosterItemBean> movieList = new ArrayList<>();
    /**
     * Keeps only the latest movie response (cleared before each add), so get(0).total is the
     * server's total count for the current category and filter.
     */
    private List<RetValueBean> resultBeanList = new ArrayList<>();
    private VodListRecyclerViewAdapterTest<VodChildMenuBean.ItemsBean> categoryAdapter;
    private VodListRecyclerViewAdapterTest<PosterItemBean> movieAdapter;
    /**
     * With 40 loaded, focusing any position above max(0, 40 - 15) = 25 may start the next page;
     * with fewer than 15 loaded the bound is 0, so any position but the first qualifies.
     */
    private int preloadThreshold = 15;              // 下拉到倒数第15个开始加载
    /**
     * Set before a page request and reset once the response is laid out or fails, so repeated
     * focus events near the end do not start overlapping page loads.
     */
    private boolean isLoadingMore;                   // 标志是否正在加载更多
    /**
     * ID of the category whose movies are being requested; buildRequestJson writes it into
     * requestParams.
     */
    private String currentCategoryId2 = "";
    /**
     * Despite the name, this stores the full request JSON last passed to
     * requestMovieListIfChanged, so any change in category, page or filter counts as a new
     * request.
     */
    private String lastRequestedCategoryId = "";

    private String defaultCategoryId;
    private String defaultTemplateType;
    private String columnType;

    /**
     * Single request body reused for every movie call; keys are overwritten in place, and "filter"
     * stays in it across category changes until the filter button's down/left handling removes it.
     */
    private JSONObject requestParams = new JSONObject();
    private String requestJson;
    /**
     * 1-based page number sent as "start"; 1 also tells switchLayoutByStyle and setGridLayout to
     * rebuild the adapter, layout manager and decoration instead of appending.
     */
    private int pageStart = 1;
    private int pageLength = 40;
    /**
     * Category ID to preselect, taken from the "channelId" extra; it stays "0" when no extra is
     * given.
     */
    private String channelId = "0";
    private int selectedCategoryIndex;
    private int selectedMoviePosition;
    /**
     * Stores the category index at the last move right into the movie pane, so returning from the
     * same category restores the previously focused movie rather than the first one.
     */
    private int lastSelectedMoviePosition;
    /**
     * Category index whose movies were last switched to by key or debounce handling; -1 forces the
     * next switch even if the index is unchanged.
     */
    private int lastClickedCategoryIndex;
    /**
     * ShowStyle of the selected category, defaulting to "3" when the item has none; it picks the
     * adapter type and column count in switchLayoutByStyle.
     */
    private String currentShowStyle = "3";
    private String lastShowStyle = "0";
    /**
     * What codes for messageHandler: position-focus restores a category item and re-enables the
     * top buttons, and no-position only re-enables them.
     */
    private int MSG_FOCUS_POSITION = 1;
    private int MSG_FOCUS_NO_POSITION = 2;

    private WrapContentLinearLayoutManager categoryLayoutManager;
    private VodGridLayoutManager movieGridLayoutManager;
    private WrapContentLinearLayoutManager movieListLayoutManager;

    private String level3;
    private String level4;
    private boolean isFirstFilterLoad = true;
    /**
     * Values compared against currentShowStyle: "3" uses 5 columns, "1" uses 3, "2" and "4" use 4,
     * and "5" uses a single-column linear list.
     */
    private String STYLE_GRID_LARGE = "3";
    private String STYLE_GRID = "2";
    private String STYLE_LIST = "1";
    private String STYLE_LIST_WIDE = "5";
    private String STYLE_TABS = "4";
    /**
     * Set when a category response preselects an item; the first category focus afterwards
     * consumes it and applies that item's ShowStyle.
     */
    private boolean needFocusChannel = false;
    /**
     * Image view of the most recently focused category item; key handling reloads its ActivePic
     * when focus returns to the category column.
     */
    ImageView focusedItemImg;
    /**
     * Chosen per key press on the category column: true only for UP at its first edge and after a
     * move right into movies, so the item losing focus shows SelectedPic instead of DefaultPic.
     */
    private boolean useSelectedPic;

    int gridSpan = 5;
    /**
     * Grid spacing reused for every grid style; setGridLayout removes it, resets its span and
     * spacing, then adds it back on page 1.
     */
    GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(gridSpan, DisplayUtil.dip2px(DisplayUtil.getContext(), 1), DisplayUtil.dip2px(DisplayUtil.getContext(), 1), false);
    /**
     * Separate decoration for the wide list style so its spacing is not changed by the grid
     * decoration's setSpacing calls.
     */
    private GridSpacingItemDecoration wideListDecoration = new GridSpacingItemDecoration(gridSpan, DisplayUtil.dip2px(DisplayUtil.getContext(), 1), DisplayUtil.dip2px(DisplayUtil.getContext(), 1), false);

    /**
     * Exactly one of these is set by the last focus event: a movie item sets movieFocusFlag and a
     * category item sets categoryFocusFlag; the left-key handling reads movieFocusFlag.
     */
    private boolean movieFocusFlag;
    private boolean categoryFocusFlag;
    /**
     * True when the preselection picked a category, including the fallback to index 0;
     * scrollToSelectedCategory only scrolls when it is set.
     */
    private boolean hasMatchedChannel;
    /**
     * Set by any filter bus message and cleared when a category switch resets the list; while set,
     * down or left on the filter button drops the "filter" key from requestParams.
     */
    private boolean filterChanged;
    /**
     * Public copy of currentCategoryId2 at the last committed selection, used as the path value
     * when the dwell time is recorded.
     */
    public String currentCategoryId;
    private String columId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vod_childrend_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 初始化JsonPrefs
        JsonPrefs.init(this,"filterData");
        // Start of the current dwell period; category focus, onResume and onStop measure durations
        // from this value.
        enterTimeMillis = System.currentTimeMillis();
        // Extras must be read first because initView immediately requests categories with
        // defaultCategoryId, defaultTemplateType and columnType.
        parseIntentExtras();
        initView();
    }

    private void initView() {
        // The request is asynchronous: its success callback runs after the adapters below exist
        // and fills categoryList before notifying them.
        requestCategories();
        // goneBtn acts as a focus holder while categories load and while the filter screen is
        // open, so no visible control shows focus until a real target is chosen.
        goneBtn.requestFocus();
        vodChildrenRecycleview.setInterceptKeys(true, true, false, false);
        vodChildrenRececleMovie.setInterceptKeys(true, true, false, false);
        vodChildrenRececleMovie.setRecyclerViewScrollVertical(true);
        // Both adapters wrap the shared lists; the integer is the adapter's item type as
        // VodListRecyclerViewAdapterTest defines it. The movie adapter is replaced in
        // switchLayoutByStyle once the first page arrives.
        categoryAdapter = new VodListRecyclerViewAdapterTest<>(this, categoryList, 4112);
        movieAdapter = new VodListRecyclerViewAdapterTest<>(this, movieList, 65561);

        // Initial 5-column grid matching the default style "3"; setGridLayout replaces it on page
        // 1 of each load.
        movieGridLayoutManager = new VodGridLayoutManager(this, 5);
        vodChildrenRececleMovie.setLayoutManager(movieGridLayoutManager);
        categoryLayoutManager = new WrapContentLinearLayoutManager(this);
        vodChildrenRecycleview.setLayoutManager(categoryLayoutManager);
        vodChildrenRecycleview.setAdapter(categoryAdapter);
        vodChildrenRececleMovie.setAdapter(movieAdapter);

        vodChildrenRececleMovie.setHasFixedSize(true);
        vodChildrenRecycleview.setHasFixedSize(true);

        if (TextUtils.isEmpty(channelId))
            vodChildrenRecycleview.requestFocus();

        setCategoryFocusListener();

        // Captures the current data-collection path into pageTag before opening search, so the
        // dwell event recorded in onStop carries this path.
        vodSearchBtn.setOnClickListener(v -> {
            pageTag = DataCollector.getInstance().getPath();
            Intent intent = new Intent(VodChildrenActivity.this, SearchActivity.class);
            startActivity(intent);
        });

        bindFilterButton();
        addFocusScaleAnimation(vodSearchBtn);
        addFocusScaleAnimation(vodFiflterBtn);
        //筛选事件监听
        subscribeFilterEvent();
        //滑动事件监听
        setScrollListener();

        // 禁用 change 动画
        ((SimpleItemAnimator) vodChildrenRececleMovie.getItemAnimator())
                .setSupportsChangeAnimations(false);
    }

    /**
     * Listens on the main thread for filter bus messages: id 1 carries a new filter and reloads
     * page 1, id 3 only returns focus to the filter button. Any message marks filterChanged.
     */
    private void subscribeFilterEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(MessageTypeHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe((message) -> {
            filterChanged = true;
            if (1 == message.types.messageId) {
                // The filter is stored under "filter" in the shared requestParams, so every later
                // request, including other categories and later pages, carries it until it is
                // removed.
                filterJson = message.types.messageBean.filterJson;
                try {
                    requestParams.put("filter", filterJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestJson = requestParams.toString();
                // A new filter restarts paging and empties the list before requesting; the request
                // goes out only if the rebuilt JSON differs from the last one sent.
                pageStart = 1;
                movieList.clear();
                requestMovieListIfChanged(buildRequestJson(currentCategoryId2));
            } else if (3 == message.types.messageId) {
                // Runs when the filter screen hands focus back: the button gets focus again and
                // drops its selected look, and goneBtn stops being a focus target.
                vodFiflterBtn.requestFocus();
                vodFiflterBtn.setSelected(false);
                goneBtn.setFocusable(false);
            }
        });
        // Added to the base class's subscriptions collection with the other subscriptions created
        // here.
        subscriptions.add(subscription);
    }

    private void bindFilterButton() {
        // Parks focus on goneBtn and marks the filter button selected before opening the filter
        // screen; the id-3 bus message later undoes both.
        vodFiflterBtn.setOnClickListener(v -> {
            goneBtn.setFocusable(true);
            goneBtn.requestFocus();
            vodFiflterBtn.setSelected(true);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            VodChildMenuBean.FilterBean filterBean = new VodChildMenuBean.FilterBean();
            // Only the first FilterBean is passed; when none was loaded, the intent carries just
            // the "isFrom" marker.
            if (filterList != null && filterList.size() > 0) {
                filterBean = (VodChildMenuBean.FilterBean) filterList.get(0);
                bundle.putSerializable("FilterData", filterBean);
            }
            bundle.putString("isFrom", "vodListPage");
            intent.putExtras(bundle);
            intent.setClass(VodChildrenActivity.this, FilterChildActivity.class);
            startActivity(intent);
        });
    }

    private void setMovieFocusListener() {
        // Focus on a movie records its position, shifts the focus flags to the movie pane, may
        // start the next page, and switches the item between highlighted and normal looks.
        movieAdapter.setmOnItemFocusChangeListener((view, position, hasFocus) -> {
            InnerMarqueeTextView tvTitle = view.findViewById(R.id.tv_tittle);
            LinearLayout config_bottom = view.findViewById(R.id.ll_bottom);
            View bgView = view.findViewById(R.id.bg);

            if (hasFocus) {
                selectedMoviePosition = position;
                movieFocusFlag = true;
                categoryFocusFlag = false;
                // Example: 40 loaded, focus reaches 26, no load in flight. Then 26 > 25 passes,
                // and with total 100 the next check passes too, so pageStart goes from 1 to 2 and
                // page 2 is requested with length 40.
                if (!isLoadingMore && position > Math.max(0, movieList.size() - this.preloadThreshold)) {
                    // Requires server items beyond those loaded before the last append and fewer
                    // loaded than the total, so paging stops once movieList reaches total.
                    if (resultBeanList.get(0).total - loadedCountBefore > 0 && movieList.size() < resultBeanList.get(0).total) {
                        pageStart++;
                        isLoadingMore = true;
                        vodChildrenRececleMovie.setLoadMoreData(true);
                        // loadNextPage rebuilds the request from the pageStart field just
                        // incremented; setLoadMoreData marks the list as loading.
                        loadNextPage(pageStart); // 触发下一页加载
                    }
                }

                if (bgView != null) {
                    bgView.setVisibility(View.VISIBLE);
                }

                if (config_bottom != null) {
                    config_bottom.setBackgroundResource(R.color.transparent);
                }
                // Focused items grow by 5% and unfocused ones shrink back by the same factor, so
                // the two branches must stay paired.
                ViewScaleAnimator.getInstance().scaleUp(view, 1.05f);
                if (tvTitle != null) {
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    tvTitle.setMarquee(true);
                }

            } else {
                if (bgView != null) {
                    bgView.setVisibility(View.INVISIBLE);
                }
                ViewScaleAnimator.getInstance().scaleDown(view, 1.05f);
                if (config_bottom != null) {
                    config_bottom.setBackgroundResource(R.color.color_prop_page);
                }
                if (tvTitle != null) {
                    tvTitle.setMarquee(false);
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

    private void setMovieClickListener() {
        // Opens a detail, play or topic screen for the clicked movie, chosen from its Type,
        // MediaType, ProgramId, Count and SpecialCode.
        movieAdapter.setOnItemClickListener((view, position, viewType) -> {
            if (movieList == null || movieList.size() <= 0)
                return;
            // All IDs and counts are read from the clicked entry up front; the empty check above
            // returns before get(position) on an empty list.
            String videoId = movieList.get(position).MediaId;
            int srcType = movieList.get(position).MediaType;
            String type = movieList.get(position).Type;
            String movieTitle = movieList.get(position).Name;
            String movieId = movieList.get(position).MovieId;
            String programId = movieList.get(position).ProgramId;
            int count = movieList.get(position).Count;
            AppLogger.debug("videoId==" + videoId + "//srcType==" + srcType + "//type==" + type);
            // For "video", MediaType 4 with ProgramId "0" opens the variety detail screen and any
            // other ProgramId plays directly with a "videoId,movieId" pair; 2, 5, 6 and 8 go to
            // MovieInfoActivity when Count is 0 and TvPlayInfoActivity otherwise; 3 always opens
            // TvPlayInfoActivity.
            if ("video".equals(type)) {
                if (4 == srcType) {
                    if (!programId.equals("0")) {
                        VodVideoPlayActivity.launch(this, 7, level3, videoId + "," + movieId, "0", level4, srcType, columnType, columId, false, null, movieTitle);
                    } else {
                        VarietyInfoActivity.start(this, videoId, level3, columnType, columId, "0", "", level4);
                    }
                } else if (2 == srcType || 6 == srcType ||
                        8 == srcType || 5 == srcType) {
                    if (count == 0) {
                        MovieInfoActivity.start(this, videoId, level3, columnType, columId, "0", "", level4);
                    } else {
                        TvPlayInfoActivity.start(this, videoId, level3, columnType, columId, "0", "", level4);
                    }
                } else if (3 == srcType) {
                    TvPlayInfoActivity.start(this, videoId, level3, columnType, columId, "0", "", level4);
                } else {
                    // Any other MediaType plays directly, passing the current category ID and the
                    // focused position so playback knows where the item sits in this list.
                    VodVideoPlayActivity.launch(this, 2, currentCategoryId2, selectedMoviePosition, level3, videoId, "0", level4, srcType, columnType, columId, false, movieTitle);
                }
            } else if ("special".equals(type)) {
                // Only the first three characters of SpecialCode select the screen.
                String specialCode = movieList.get(position).SpecialCode.substring(0, 3);
                String specialId = movieList.get(position).SpecialId;
                try {
                    if (specialCode != null && !"".equals(specialCode)) {
                        // Example: a code starting "803" parses to 803 and opens
                        // SubVideoListActivity; 801, 802 and unknown numbers use SubListActivity;
                        // 901 and 902 use SubTabsActivity. A prefix that is not a number is caught
                        // below and opens nothing.
                        int code = Integer.parseInt(specialCode);
                        switch (code) {
                            case 801:
                            case 802:
                                SubListActivity.start(this, specialId, level3, columnType, columId, level4);
                                break;
                            case 803://小视频+
                                SubVideoListActivity.start(this, specialId, level3, columnType, columId, level4);
                                break;
                            case 804://大视频+
                                SubBigVideoListActivity.start(this, specialId, level3, columnType, columId, level4);
                                break;
                            case 901:
                            case 902:
                                SubTabsActivity.start(this, specialId, level3, columnType, columId, level4);
                                break;
                            default:
                                SubListActivity.start(this, specialId, level3, columnType, columId, level4);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("music".equals(currentShowStyle)) {
                // Reached only when Type is neither "video" nor "special" and the current
                // category's ShowStyle equals "music".
                startActivity(new Intent(this, MusicPlayNewActivity.class));
            }
        });
    }

    private void setCategoryFocusListener() {
        // On focus the category's dwell time is recorded and its ShowStyle adopted; the movie list
        // is reset here only in the filter-cleared case. Losing focus swaps the item icon back to
        // its selected or default picture.
        categoryAdapter.setmOnItemFocusChangeListener((view, position, hasFocus) -> {
            if (hasFocus) {
                AppLogger.debug("jordan,当前获得焦点的pos:" + position);

                focusedItemImg = (ImageView) view.findViewById(R.id.vod_children_img);
                AppLogger.debug("channelItemFocusChangeListener  hasFocus!!!!!");
                searchFocused = false;
                searchFocused = false;
                // Time since enterTimeMillis is logged against the previously committed category
                // before this item takes over.
                exitTimeMillis = System.currentTimeMillis();
                long duration = exitTimeMillis - enterTimeMillis;
                DataCollector.getInstance().recordPath("lv2", currentCategoryId, duration);
                movieFocusFlag = false;
                categoryFocusFlag = true;
                // Sets the style from the newly focused item; the block below may override it on
                // the first focus after preselection.
                if (!TextUtils.isEmpty(categoryList.get(position).ShowStyle)) {
                    currentShowStyle = categoryList.get(position).ShowStyle;
                    AppLogger.debug("jordan,给VodType赋值：" + currentShowStyle);
                } else {
                    currentShowStyle = "3";
                }
                // 首次聚焦外部传入的栏目时，使用该栏目的样式
                if (needFocusChannel) {
                    // Read before selectedCategoryIndex is overwritten below, so the preselected
                    // category's style wins on the first focus even if another item took focus.
                    needFocusChannel = false;
                    if (!TextUtils.isEmpty(categoryList.get(selectedCategoryIndex).ShowStyle)) {
                        currentShowStyle = categoryList.get(selectedCategoryIndex).ShowStyle;
                    }
                    AppLogger.debug("casey,test给VodType赋值：" + categoryList.get(selectedCategoryIndex).ShowStyle);
                }

                // Because selectedCategoryIndex was just set to position, the first test in the
                // next condition is false here; the reset below runs only when filterChanged is
                // set and requestParams has no "filter", otherwise the handler returns.
                selectedCategoryIndex = position;

                // 筛选条件已清除时重置列表状态
                if (!(selectedCategoryIndex != position || (!requestParams.has("filter") && filterChanged))) {
                    return;
                }
                // Starts the category over from page 1 with an empty list; no request is sent
                // here, the key handling or debounce issues it.
                filterChanged = false;
                selectedCategoryIndex = position;
                pageStart = 1;
                lastShowStyle = currentShowStyle;
                currentCategoryId2 = categoryList.get(position).ID;
                movieList.clear();
                // Records the newly chosen category with zero duration and restarts the dwell
                // clock, so the next measurement belongs to it.
                DataCollector.getInstance().recordPath("lv2", currentCategoryId2, 0);
                pageTag = DataCollector.getInstance().getPath();
                enterTimeMillis = System.currentTimeMillis();

                currentCategoryId = currentCategoryId2;
                // The top-right header image follows the focused category when it provides
                // RightTopPic.
                if (categoryList != null && categoryList.size() > 0 && !TextUtils.isEmpty(categoryList.get(position).RightTopPic)) {
                    ImageLoader.loadImage(this, categoryList.get(position).RightTopPic,
                            vodTitleImg);
                }
                AppLogger.debug("switchMovieDataByCategoryId!!!!===currentCategoryId=" + currentCategoryId2);

            } else {
                // useSelectedPic is set by the key handling just before focus leaves, so it
                // decides which picture the item shows once it is no longer focused.
                ImageView imgVodChildIcon = view.findViewById(R.id.vod_children_img);
                if (useSelectedPic) {
                    if (imgVodChildIcon != null && this.categoryList.get(position).SelectedPic != null && imgVodChildIcon.getDrawable() != null) {
                        ImageLoader.loadWithDrawable(this, categoryList.get(position).SelectedPic, imgVodChildIcon.getDrawable(), imgVodChildIcon);
                    }
                } else if (imgVodChildIcon != null && this.categoryList.get(position).DefaultPic != null && imgVodChildIcon.getDrawable() != null) {
                    ImageLoader.loadWithDrawable(this, categoryList.get(position).DefaultPic, imgVodChildIcon.getDrawable(), imgVodChildIcon);
                }
            }
        });
    }

    /**
     * 中间影片列表滚动监听
     */
    private void setScrollListener() {
        // Pauses image requests app-wide while the movie list scrolls and resumes them when it
        // settles, so posters load only for rows at rest.
        vodChildrenRececleMovie.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.resumeRequests(App.getAppContext());
                } else {
                    ImageLoader.pauseRequests(App.getAppContext());
                }
            }
        });
    }

    private void parseIntentExtras() {
        // Missing or empty extras fall back to fixed defaults for the category, template type and
        // column type.
        Intent intent = getIntent();
        // Example: launched with no "categoryId" extra, the category tree is requested for
        // "0-11-2" with template "201".
        if (TextUtils.isEmpty(intent.getStringExtra("categoryId"))) {
            defaultCategoryId = "0-11-2";
        } else {
            defaultCategoryId = intent.getStringExtra("categoryId");
        }
        if (TextUtils.isEmpty(intent.getStringExtra("templateType"))) {
            defaultTemplateType = "201";
        } else {
            defaultTemplateType = intent.getStringExtra("templateType");
        }
        if (TextUtils.isEmpty(intent.getStringExtra("columType"))) {
            columnType = "juvenile";
        } else {
            columnType = intent.getStringExtra("columType");
        }
        // Without a channel ID the category column takes focus at once and the top buttons stay
        // reachable; with one, focus parks on goneBtn until requestCategories finds the item and
        // scrollToSelectedCategory focuses it.
        if (TextUtils.isEmpty(intent.getStringExtra("channelId"))) {
            vodChildrenRecycleview.setFocusable(true);
            vodChildrenRecycleview.requestFocus();
            vodSearchBtn.setFocusable(true);
            vodFiflterBtn.setFocusable(true);
        } else {
            channelId = intent.getStringExtra("channelId");
            goneBtn.requestFocus();
        }
        columId = intent.getStringExtra("columId");
        // The blocks above always leave columnType non-empty, so the else branch runs and
        // columnType is replaced by the "columnType" extra, the key that launch writes.
        if (TextUtils.isEmpty(columnType)) {
            columnType = "dianbo";
        } else {
            columnType = intent.getStringExtra("columnType");
        }
        // level3 and level4 are passed unchanged to every screen opened from this one.
        level3 = intent.getStringExtra("level3");
        level4 = intent.getStringExtra("level4");

        AppLogger.debug("defaultCategoryId==" + defaultCategoryId + "/// defaultTemplateType==" + defaultTemplateType
                + "///defaultColumnID==" + channelId
                + "///level3==" + level3 + "///level4=="
                + level4 + "columType===" + columnType);
    }

    /**
     * 加载更多数据
     */
    private void loadNextPage(int nextPage) {
        // The page number comes from the pageStart field already advanced by the caller;
        // requestMovieListIfChanged skips the call if the JSON matches the last one sent.
        String json = this.buildRequestJson(currentCategoryId2);
        requestMovieListIfChanged(json);
    }

    private void addFocusScaleAnimation(View v) {
        v.setOnFocusChangeListener((view, isHasFocus) -> {
            if (isHasFocus) {
                ViewScaleAnimator.getInstance().scaleUp(view, 1.05f);
            } else {
                ViewScaleAnimator.getInstance().scaleDown(view, 1.05f);
            }
        });
    }

    /**
     * Switches between the results pane and the no-result layout, changing visibility only when it
     * differs; both bound views must be present.
     */
    private void showResultLayout(boolean show) {
        if (rightResultLayout != null && vodNoResultLayout != null) {
            if (show) {
                if (rightResultLayout.getVisibility() != View.VISIBLE) {
                    rightResultLayout.setVisibility(View.VISIBLE);
                }
                if (vodNoResultLayout.getVisibility() != View.GONE) {
                    vodNoResultLayout.setVisibility(View.GONE);
                }
            } else {
                if (rightResultLayout.getVisibility() != View.GONE) {
                    rightResultLayout.setVisibility(View.GONE);
                }
                if (vodNoResultLayout.getVisibility() != View.VISIBLE) {
                    vodNoResultLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sends the current requestParams as the movie search body and merges the reply into movieList
     * on the main thread through the bean transformer.
     */
    private void requestMovieList() {
        // Serialises requestParams again instead of using the json checked by
        // requestMovieListIfChanged; both come from the same object, so they match.
        requestJson = requestParams.toString();
        Subscription subscription = DataRepository.getInstance().getApi().searchColumnMovies(requestJson)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<RetValueBean>() {
                    @Override
                    public void onSuccess(RetValueBean list) {
                        // A non-empty page replaces resultBeanList so total reflects the latest
                        // response; an empty page ends paging, and on page 1 shows the no-result
                        // layout.
                        if (list != null && list.data.size() > 0) {
                            resultBeanList.clear();
                            resultBeanList.add(list);
                            // When the movie pane does not hold focus the response is treated as a
                            // fresh load and replaces the list; while it holds focus the page is
                            // appended.
                            if (!vodChildrenRececleMovie.hasFocus()) {
                                //选中第一条数据
                                selectedMoviePosition = 0;
                                movieList.clear();
                            }
                            // 记录新数据的起始位置，用于增量刷新
                            loadedCountBefore = movieList.size();
                            // Example: 40 items shown and page 2 returns 40, so loadedCountBefore
                            // is 40, movieList grows to 80, and the grid is notified of 40
                            // insertions at position 40.
                            movieList.addAll(list.data);

                            // Lays out with the selected category's style; on page 1 this also
                            // installs a new adapter and layout manager.
                            switchLayoutByStyle(currentShowStyle);
                            showResultLayout(true);
                        } else {
                            // Clearing the loading flag allows later focus events to try paging
                            // again.
                            isLoadingMore = false;
                            vodChildrenRececleMovie.setLoadMoreData(isLoadingMore);
                            if (pageStart == 1) {
                                showResultLayout(false);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Integer code, String errorMsg) {
                        // Only a failed first page empties the view; a failed later page keeps the
                        // items already shown.
                        if (pageStart == 1) {
                            showResultLayout(false);
                        }
                        isLoadingMore = false;
                        vodChildrenRececleMovie.setLoadMoreData(isLoadingMore);
                        AppLogger.debug("onError!!!  二级页面影片列表加载失败errorMsg==" + errorMsg);
                    }

                    @Override
                    public void onDone() {
                    }
                }));
        subscriptions.add(subscription);
    }

    private JSONObject filterJson;

    private void requestCategories() {
        // Requests the category tree for the launch category, template and column type; success
        // fills the left column, chooses the initial category and starts its first movie request,
        // while failure is only logged.
        final Subscription subscription = DataRepository.getInstance().getApi().getDisplayContent(defaultCategoryId, defaultTemplateType, columnType)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<List<VodChildMenuBean>>() {
                    @Override
                    public void onSuccess(List<VodChildMenuBean> categorys) {
                        // The filter definition is captured only once per screen; later category
                        // responses leave filterList unchanged.
                        if (isFirstFilterLoad) {
                            if (categorys != null && categorys.size() > 0) {
                                if (categorys.get(0) != null && categorys.get(0) != null && categorys.get(0).Filter != null) {
                                    filterList.add(categorys.get(0).Filter);
                                    isFirstFilterLoad = false;
                                    AppLogger.debug("onSuccess  mFilterDataList===" + filterList.toString());
                                }
                            }
                        }
                        //更新栏目列表数据
                        if (categorys == null || categorys.isEmpty() || categorys.get(0) == null
                                || categorys.get(0).Items == null || categorys.get(0).Items.isEmpty()) {
                            // A reply with no items leaves categoryList, movieList and the
                            // selection unchanged.
                            return;
                        }
                        // Replaces the categories and empties the movie list before the first
                        // request for the chosen category.
                        categoryList.clear();
                        categoryList.addAll(categorys.get(0).Items);
                        movieList.clear();
                        // j is kept after the loop so the test below can tell a match found by
                        // break from a full pass.
                        int j = 0;
                        for (j = 0; j < categoryList.size(); j++) {
                            currentCategoryId2 = categoryList.get(j).ID;
                            if (channelId.equals(currentCategoryId2)) {
                                //定位选中position
                                selectedCategoryIndex = j;
                                AppLogger.debug("匹配到外部传入的栏目id并锁定焦点，当前栏目ID的position为=" + j);
                                needFocusChannel = true;
                                hasMatchedChannel = true;
                                vodSearchBtn.clearFocus();
                                vodFiflterBtn.clearFocus();
                                vodSearchBtn.setFocusable(false);
                                vodFiflterBtn.setFocusable(false);
                                break;
                            }
                            // Reset on each non-matching item, so after the loop it is true only
                            // when break fired on a match.
                            hasMatchedChannel = false;
                        }
                        // No item matched channelId, including the default "0": the first category
                        // is selected, and the top buttons lose focusability until messageHandler
                        // restores it.
                        if (j == categoryList.size() && !categoryList.get(j - 1).ID.equals(channelId)) {

                            //兼容外部频道ID错误时，锁定频道的焦点
                            AppLogger.debug("未匹配到外部传入的栏目id，锁定焦点在第一个item");
                            currentCategoryId2 = categoryList.get(0).ID;
                            //定位选中position
                            selectedCategoryIndex = 0;
                            needFocusChannel = true;

                            hasMatchedChannel = true;
                            vodSearchBtn.clearFocus();
                            vodFiflterBtn.clearFocus();
                            vodSearchBtn.setFocusable(false);
                            vodFiflterBtn.setFocusable(false);
                        }
                        // Runs after selectedCategoryIndex is final so the top-right image matches
                        // the preselected category.
                        updateHeaderImages(categorys);

                        // Example: the matched item at index 7 has ShowStyle "2", so the first
                        // page uses the 4-column grid; an empty ShowStyle falls back to "3".
                        if (!TextUtils.isEmpty(categoryList.get(selectedCategoryIndex).ShowStyle)) {
                            currentShowStyle = categoryList.get(selectedCategoryIndex).ShowStyle;
                        } else {
                            currentShowStyle = "3";
                        }
                        AppLogger.debug("jordan,进入时候的vodType:" + currentShowStyle);
                        currentCategoryId2 = categoryList.get(selectedCategoryIndex).ID;

                        // Writes the category, page and length into requestParams and fetches the
                        // first page if this JSON differs from the last one sent.
                        String json = buildRequestJson(currentCategoryId2);
                        requestMovieListIfChanged(json);

                        // Notified after the movie request is started; the response arrives later
                        // on the main thread.
                        categoryAdapter.notifyDataSetChanged();

                        //记录首次默认选中
                        DataCollector.getInstance().recordPath("lv2", currentCategoryId2, 0L);
                        // The initial selection is recorded with zero duration and its path
                        // becomes pageTag for the onStop visit event.
                        pageTag = DataCollector.getInstance().getPath();

                        currentCategoryId = currentCategoryId2;
                        // Ends by marking the category selected and scheduling focus onto it.
                        scrollToSelectedCategory();
                    }

                    @Override
                    public void onFailed(Integer code, String errorMsg) {
                        AppLogger.debug("errCode==" + code + "errorMsg==" + errorMsg);
                    }

                    @Override
                    public void onDone() {
                    }
                }));
        subscriptions.add(subscription);
    }

    /**
     * 滚动RecyclerView到选中的栏目
     */
    private void scrollToSelectedCategory() {
        // Scrolls only for an explicit channel that matched beyond index 5; items at or before
        // index 5 are left unscrolled.
        if (!"0".equals(channelId) && hasMatchedChannel && selectedCategoryIndex > 5) {
            //选中时通过选中索引来处理
            if (selectedCategoryIndex < categoryList.size() - 1) {
                // Targets the item after the selection so the selected item is not left on the
                // column's edge; the last item has no next one and is targeted itself.
                vodChildrenRecycleview.smoothScrollToPosition(selectedCategoryIndex + 1);
            } else {
                //最后一个不会移动
                vodChildrenRecycleview.smoothScrollToPosition(selectedCategoryIndex);
            }
            // 滚动结束后移除监听
            vodChildrenRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动完成，清除当前监听器，避免多次触发
                        vodChildrenRecycleview.removeOnScrollListener(this);
                    }
                }
            });
        }
        // The adapter is marked before the delayed focus so the item shows as selected even if its
        // view is not laid out yet.
        categoryAdapter.setSelectedPosition(selectedCategoryIndex);
        Message message = new Message();
        Bundle b = new Bundle();
        b.putInt("position", selectedCategoryIndex);
        message.what = MSG_FOCUS_POSITION;
        message.setData(b);
        // Waits 1000 ms before focusing the item so the list has data and, after the scroll, a
        // view at that position; messageHandler then re-enables the top buttons.
        messageHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Installs the adapter and layout manager for currentShowStyle, rebuilding them only on page
     * 1; later pages only notify the inserted range. A style matching no constant changes neither.
     */
    private void switchLayoutByStyle(String vodType) {
        AppLogger.debug("jordan,切换时候的vodType：" + vodType);
        if (TextUtils.isEmpty(currentShowStyle)) {
            currentShowStyle = "3";
        }
        try {
            if (STYLE_GRID_LARGE.equals(currentShowStyle)) {
                // Page 1 gets a fresh adapter around the same movieList, so item positions restart
                // from 0 with the new item type.
                if (pageStart == 1) {
                    movieAdapter = new VodListRecyclerViewAdapterTest<>(VodChildrenActivity.this, movieList, 65561);

                    vodChildrenRececleMovie.setAdapter(movieAdapter);
                }
                // setGridLayout also notifies the inserted range and clears the loading flag for
                // the grid styles.
                setGridLayout(5);
            } else if (STYLE_LIST.equals(currentShowStyle)) {
                if (pageStart == 1) {
                    movieAdapter = new VodListRecyclerViewAdapterTest<>(VodChildrenActivity.this, movieList, 4098);
                    vodChildrenRececleMovie.setAdapter(movieAdapter);
                }
                setGridLayout(3);
            } else if (STYLE_GRID.equals(currentShowStyle)) {
                if (pageStart == 1) {
                    movieAdapter = new VodListRecyclerViewAdapterTest<>(VodChildrenActivity.this, movieList, 4115);
                    vodChildrenRececleMovie.setAdapter(movieAdapter);
                }
                setGridLayout(4);
            } else if (STYLE_TABS.equals(currentShowStyle)) {
                if (pageStart == 1) {
                    movieAdapter = new VodListRecyclerViewAdapterTest<>(VodChildrenActivity.this, movieList, 4130);
                    vodChildrenRececleMovie.setAdapter(movieAdapter);
                }
                setGridLayout(4);
            } else if (STYLE_LIST_WIDE.equals(currentShowStyle)) {
                if (pageStart == 1) {
                    // The wide list switches to a linear manager; setGridLayout does not run for
                    // it, so this branch handles its own notify and loading flag.
                    movieAdapter = new VodListRecyclerViewAdapterTest<>(VodChildrenActivity.this, movieList, 4131);
                    vodChildrenRececleMovie.setAdapter(movieAdapter);
                    movieListLayoutManager = new WrapContentLinearLayoutManager(VodChildrenActivity.this);
                    vodChildrenRececleMovie.setLayoutManager(movieListLayoutManager);

                    // Removing before adding keeps the wide decoration from being attached twice
                    // across page-1 reloads.
                    GridSpacingItemDecoration decoration = wideListDecoration;
                    vodChildrenRececleMovie.removeItemDecoration(decoration);
                    vodChildrenRececleMovie.addItemDecoration(decoration);
                    // On page 1 loadedCountBefore is 0 after a fresh load, so the whole new list
                    // is marked changed.
                    if (movieAdapter != null && movieList.size() > 0) {
                        movieAdapter.notifyItemRangeChanged(loadedCountBefore, movieList.size() - loadedCountBefore);
                    }
                } else if (movieAdapter != null && movieList.size() > loadedCountBefore) {
                    movieAdapter.notifyItemRangeInserted(loadedCountBefore, movieList.size() - loadedCountBefore);
                }
                isLoadingMore = false;
                vodChildrenRececleMovie.setLoadMoreData(isLoadingMore);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are attached again because page 1 may have created a new adapter that has
        // none.
        setMovieFocusListener();
        setMovieClickListener();

    }

    private void setGridLayout(int type) {
        // An empty list shows the no-result layout and leaves isLoadingMore untouched.
        if (movieList != null && movieList.size() > 0) {
            // Only the first page swaps in a new grid manager with type as the span count.
            if (pageStart == 1) {
                movieGridLayoutManager = new VodGridLayoutManager(VodChildrenActivity.this, type);
                vodChildrenRececleMovie.setLayoutManager(movieGridLayoutManager);
            }

            if (pageStart == 1) {
                vodChildrenRececleMovie.removeItemDecoration(itemDecoration);
                // The shared decoration is detached, given the new span and 18 dp spacing, and
                // reattached, so its spacing matches the current column count.
                itemDecoration.setSpacing(type, 0, DisplayUtil.dip2px(DisplayUtil.getContext(), 18));
                vodChildrenRececleMovie.addItemDecoration(itemDecoration);
            }
            if (movieAdapter != null && movieList.size() > 0) {
                // Example: 40 existing items and 40 new gives notifyItemRangeInserted(40, 40);
                // after a fresh page-1 load loadedCountBefore is 0 and all items are reported.
                movieAdapter.notifyItemRangeInserted(loadedCountBefore, movieList.size() - loadedCountBefore);
            }
            isLoadingMore = false;
            vodChildrenRececleMovie.setLoadMoreData(isLoadingMore);
        } else {
            showResultLayout(false);
        }
    }

    private void updateHeaderImages(List<VodChildMenuBean> mCategoryDataList) {
        if (!TextUtils.isEmpty(mCategoryDataList.get(0).BgPic)) {
            // Loads the tree's background at full ARGB_8888 quality, caches the source file on
            // disk, skips the fade, and sets the bitmap as the root layout's background when
            // ready.
            Glide.with(this)
                    .load(ImageLoader.getBaseUrl() + mCategoryDataList.get(0).BgPic)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .dontAnimate()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            vodChildRootBg.setBackground(new BitmapDrawable(getResources(), resource));
                        }
                    });
        }

        // The title image comes from the tree's Title.DefaultPic, and the right-top image from the
        // selected category.
        if (mCategoryDataList.get(0).Title != null && !TextUtils.isEmpty(mCategoryDataList.get(0).Title.DefaultPic)) {
            ImageLoader.loadImage(this, mCategoryDataList.get(0).Title.DefaultPic, vodChildTitleImg);
        }

        if (vodTitleImg != null && categoryList.size() > 0 && categoryList.get(selectedCategoryIndex).RightTopPic != null) {
            ImageLoader.loadImage(VodChildrenActivity.this, categoryList.get(selectedCategoryIndex).RightTopPic, vodTitleImg);
        }
    }

    /**
     * 构建请求参数
     */
    private String buildRequestJson(String categoryId) {
        // Overwrites the category, column, page and length keys in the shared requestParams while
        // keeping any "filter" key, then returns its serialised form.
        try {
            // 设置栏目ID
            requestParams.put("categroyId", categoryId);
            requestParams.put("columId", columId);
            requestParams.put("start", pageStart);
            requestParams.put("length", pageLength);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is also stored in requestJson.
        requestJson = requestParams.toString();
        return requestJson;
    }

    /**
     * 根据请求参数进行栏目切换请求，避免重复发起相同请求
     */
    private void requestMovieListIfChanged(String json) {
        // Sends only when json differs from the last JSON passed in; an empty json is ignored
        // without updating the stored value.
        if (TextUtils.isEmpty(json))
            return;
        // 只有当请求参数发生变化时才进行网络请求
        if (!json.equals(lastRequestedCategoryId)) {
            requestMovieList();
        }
        // Updated even when the request is skipped, so identical later calls stay suppressed until
        // category, page or filter change.
        lastRequestedCategoryId = json;
    }

    /**
     * Handler created with the activity, so messages run on the main thread;
     * scrollToSelectedCategory posts the position-focus message.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_FOCUS_POSITION) {
                Bundle b = msg.getData();
                //直接获取刷新指定item的Vh，聚焦
                int position = b.getInt("position");
                View view = vodChildrenRecycleview.getLayoutManager().findViewByPosition(position);
                // If the item has not been laid out at that position no focus moves, but the top
                // buttons still become focusable again.
                if (view != null) view.requestFocus();

                //聚焦时为左侧栏目时
                vodSearchBtn.setFocusable(true);
                vodFiflterBtn.setFocusable(true);
            } else if (msg.what == MSG_FOCUS_NO_POSITION) {
                //聚焦时为中间产品列表
                vodSearchBtn.setFocusable(true);
                vodFiflterBtn.setFocusable(true);
            }
        }
    };
    /**
     * Set when moving right from the search button; read when left returns from the movie pane.
     */
    private boolean searchFocused;
    /**
     * Size of movieList before the latest page was appended; it is the start of the notify range
     * and part of the paging test.
     */
    private int loadedCountBefore;
    /**
     * Set when moving right from the filter button, the counterpart of searchFocused.
     */
    private boolean filterFocused;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Left at the grid's first edge while a movie is focused returns focus to where the user
        // came from and consumes the key.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && (movieFocusFlag) && (vodChildrenRececleMovie.isAtFirstEdgeOpposite(selectedMoviePosition))) {
            movieFocusFlag = false;
            //焦点从产品第一列返回到上一步的位置
            if (filterFocused) {
                // Return order is filter button, then search button, then the selected category;
                // the last loads the category's ActivePic into the icon that last had focus.
                vodFiflterBtn.requestFocus();
            } else if (searchFocused) {
                vodSearchBtn.requestFocus();
            } else {
                // Falls back to focusing the category list itself when the selected item has no
                // laid-out view.
                View view = vodChildrenRecycleview.getLayoutManager().findViewByPosition(selectedCategoryIndex);
                if (view != null) view.requestFocus();
                else vodChildrenRecycleview.requestFocus();
                AppLogger.debug("vodChildrenRecycleview====selectedPotion==" + selectedCategoryIndex);
                if (focusedItemImg != null && this.categoryList.get(selectedCategoryIndex).ActivePic != null) {
                    AppLogger.debug("ActivePic!!!!!");
                    ImageLoader.loadWithDrawable(VodChildrenActivity.this, categoryList.get(selectedCategoryIndex).ActivePic, focusedItemImg.getDrawable(), focusedItemImg);
                }
            }
            return true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            //右方向键
            if (vodChildrenRececleMovie.isAtLastEdge(selectedMoviePosition) && vodChildrenRececleMovie.hasFocus() && movieAdapter.getItemCount() > 1
                    && selectedMoviePosition == movieAdapter.getItemCount() - 1) {
                // Right on the final item while the grid holds focus is consumed so focus does not
                // leave the pane.
                AppLogger.debug("movieSelectedPosition==11111 ==" + selectedMoviePosition);
                return true;
            } else if (vodChildrenRececleMovie.isAtLastEdgeOpposite(selectedMoviePosition) && vodChildrenRececleMovie.hasFocus()) {
                // At the grid's last edge for the selected position (per MyRecyclerView), the grid
                // is snapped unless that is also its first edge, and the next position is focused
                // explicitly before consuming the key.
                AppLogger.debug("movieSelectedPosition==2222 ==" + selectedMoviePosition);
                if (!vodChildrenRececleMovie.isAtFirstEdge(selectedMoviePosition)) {
                    vodChildrenRececleMovie.snapToPosition(selectedMoviePosition, movieGridLayoutManager);
                }
                View view = vodChildrenRececleMovie.getLayoutManager().findViewByPosition(selectedMoviePosition + 1);
                if (view != null) view.requestFocus();

                return true;
            } else if (vodChildrenRecycleview.hasFocus() || vodFiflterBtn.hasFocus() || vodSearchBtn.hasFocus()) {
                // Moving right from the category column or a top button remembers the source for
                // the left-key return, then enters the movie pane.
                AppLogger.debug("movieSelectedPosition==33333 ==" + selectedMoviePosition);
                if (vodSearchBtn.hasFocus()) {
                    searchFocused = true;
                    filterFocused = false;
                } else if (vodFiflterBtn.hasFocus()) {
                    filterFocused = true;
                    searchFocused = false;
                } else {
                    searchFocused = false;
                    filterFocused = false;
                }
                // With no movies the key is still consumed, keeping focus where it is.
                if (movieList.size() > 0) {
                    AppLogger.debug("movieSelectedPosition==44444 ==" + selectedMoviePosition);
                    useSelectedPic = true;
                    // Compares the category index with the one recorded at the last entry; the
                    // same category restores the previously focused movie, a different one focuses
                    // the first visible child.
                    if (selectedCategoryIndex == lastSelectedMoviePosition) {
                        View view = movieGridLayoutManager.findViewByPosition(selectedMoviePosition);
                        if (view != null) view.requestFocus();

                    } else {
                        View view = vodChildrenRececleMovie.getChildAt(0);
                        if (view != null) view.requestFocus();
                    }
                    // Records the current category index for the next comparison, despite the
                    // field's name.
                    lastSelectedMoviePosition = selectedCategoryIndex;
                    return true;
                } else {
                    AppLogger.debug("movieSelectedPosition==mPosterList ==" + selectedMoviePosition);
                    return true;
                }
            }
        } else if (vodFiflterBtn.hasFocus() && ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) || ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)))) {

            // Leaving the filter button down or left after a filter change drops the filter and
            // clears the list, so the next category selection reloads without it.
            if (filterChanged) {
                try {
                    AppLogger.debug("dataJsonString===!!!KEYCODE_DPAD_DOWN remove");
                    requestParams.remove("filter");
                    lastClickedCategoryIndex = -1;   //关键要清除上次点击的position,不然会不请求数据哒
                    movieList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (vodChildrenRecycleview.hasFocus()) {
            // Up on the first category switches to it at once when no filter is set and it differs
            // from the last switched category, also scheduling the debounced selection.
            if (vodChildrenRecycleview.isAtFirstEdge(selectedCategoryIndex) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {

                // Forces the column back to its start so the first item is fully visible.
                vodChildrenRecycleview.getLayoutManager().scrollToPosition(0);

                if (focusedItemImg != null && this.categoryList.get(selectedCategoryIndex).ActivePic != null) {
                    ImageLoader.loadWithDrawable(VodChildrenActivity.this, categoryList.get(selectedCategoryIndex).ActivePic, focusedItemImg.getDrawable(), focusedItemImg);
                }

                // 仅当筛选条件未改变且栏目索引不同时才执行切换
                if (!requestParams.has("filter") && selectedCategoryIndex != lastClickedCategoryIndex) {
                    // Same reset as handleCategorySelected: page 1, empty list, then a request if
                    // the JSON changed.
                    filterChanged = false;
                    lastClickedCategoryIndex = selectedCategoryIndex;
                    pageStart = 1;
                    lastShowStyle = currentShowStyle;
                    currentCategoryId2 = categoryList.get(selectedCategoryIndex).ID;
                    movieList.clear();
                    requestMovieListIfChanged(buildRequestJson(currentCategoryId2));
                    if (categoryList != null && categoryList.size() > 0 && !TextUtils.isEmpty(categoryList.get(selectedCategoryIndex).RightTopPic)) {
                        ImageLoader.loadImage(this, categoryList.get(selectedCategoryIndex).RightTopPic,
                                vodTitleImg);
                    }
                    AppLogger.debug("switchMovieDataByCategoryId!!!!===currentCategoryId=" + currentCategoryId2);
                    debounceSelection();
                }
            }
            if (((event.getAction() == KeyEvent.ACTION_UP) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) || ((event.getAction() == KeyEvent.ACTION_UP) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP))) {
            }
        }
        // Every key press on the category column recomputes useSelectedPic and schedules a
        // debounced handleCategorySelected, which reloads movies for the new selection.
        if (vodChildrenRecycleview.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
            // useSelectedPic becomes true only for UP at the first edge, so focus moving down or
            // back shows the default picture on the item left behind.
            useSelectedPic = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && vodChildrenRecycleview.isAtFirstEdge(selectedCategoryIndex);
            debounceSelection();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Loads the selected category's ActivePic into the last focused category icon and, when no
     * filter is set and the index differs from the last switch, resets paging and requests that
     * category's first page.
     */
    private void handleCategorySelected() {
        if (focusedItemImg != null && this.categoryList.get(selectedCategoryIndex).ActivePic != null) {
            AppLogger.debug("ActivePic!!!!!selectedPotion=" + selectedCategoryIndex);
            ImageLoader.loadWithDrawable(VodChildrenActivity.this, categoryList.get(selectedCategoryIndex).ActivePic, focusedItemImg.getDrawable(), focusedItemImg);
        }

        // 仅当筛选条件未改变且栏目索引不同时才执行切换
        if (!requestParams.has("filter") && selectedCategoryIndex != lastClickedCategoryIndex) {
            // Setting lastClickedCategoryIndex here makes repeated selections of the same category
            // skip the reload.
            filterChanged = false;
            lastClickedCategoryIndex = selectedCategoryIndex;
            pageStart = 1;
            lastShowStyle = currentShowStyle;
            currentCategoryId2 = categoryList.get(selectedCategoryIndex).ID;
            movieList.clear();
            requestMovieListIfChanged(buildRequestJson(currentCategoryId2));
            if (categoryList != null && categoryList.size() > 0 && !TextUtils.isEmpty(categoryList.get(selectedCategoryIndex).RightTopPic)) {
                ImageLoader.loadImage(this, categoryList.get(selectedCategoryIndex).RightTopPic,
                        vodTitleImg);
            }
            AppLogger.debug("switchMovieDataByCategoryId!!!!===currentCategoryId=" + currentCategoryId2);
        }
    }

    private Subscription debounceSubscription;

    private void debounceSelection() {
        // Any earlier subscription is cancelled first, so an earlier run that has not yet
        // delivered is dropped in favour of this one.
        if (debounceSubscription != null) debounceSubscription.unsubscribe();

        // Emits one empty string through a 300 ms debounce on the io scheduler and delivers it on
        // the main thread, where handleCategorySelected touches views and shared state.
        debounceSubscription = Observable.just("")
                .debounce(300L, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object event) {
                        // The emitted value is ignored; only its arrival triggers the selection.
                        onSelected((String) event);
                    }

                    public void onSelected(String event) {
                        handleCategorySelected();
                    }
                });
    }

    private long enterTimeMillis, exitTimeMillis;

    @Override
    protected void onStop() {
        super.onStop();
        // Stay time runs from the last onResume or category switch to now, recorded with pageTag.
        exitTimeMillis = System.currentTimeMillis();
        long stayTime = exitTimeMillis - enterTimeMillis;
        DataCollector.getInstance().recordVisitEvent(pageTag, stayTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the dwell clock whenever the screen returns to the foreground.
        enterTimeMillis = System.currentTimeMillis();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Drops this screen's "lv2" path entry and clears the stored filter map.
        DataCollector.getInstance().removePath("lv2");
        JsonPrefs.putMap("filterDataMap", null);

        // Posts a bus message with id 2 for subscribers elsewhere when the screen releases its
        // resources.
        MessageTypeCollection types = new MessageTypeCollection();
        types.messageId = 2;
        MessageTypeBundle msgHolder = new MessageTypeBundle(types);
        RxBus.getInstance().post(msgHolder);
    }

    /**
     * Starts this screen; jumpValue is stored as "channelId" and preselects that category, and
     * columnType is written under "columnType", the key parseIntentExtras reads last.
     */
    public static void launch(Context context, String categroyId, String templetType, String columnType, String columId, String jumpValue, String level3, String level4) {
        AppLogger.debug("VodChildrenActivity launch==categroyId==" + categroyId + "///templetType=" + templetType + "///columnType==" + columnType
                + "//columId=" + columId + "///jumpValue==" + jumpValue + "///level3==" + level3 + "level4:" + level4);
        Intent intent = new Intent(context, VodChildrenActivity.class);
        intent.putExtra("categoryId", categroyId);
        intent.putExtra("templateType", templetType);
        intent.putExtra("columnType", columnType);
        intent.putExtra("columId", columId);
        intent.putExtra("channelId", jumpValue);//对应二级的栏目ID
        intent.putExtra("level3", level3);
        intent.putExtra("level4", level4);
        context.startActivity(intent);
    }

}
