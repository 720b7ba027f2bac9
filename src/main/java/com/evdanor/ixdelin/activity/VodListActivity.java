/*
 * Builds a TV browsing screen with three focusable columns: a first-level menu, a second-level
 * channel list, and a poster area whose layout follows the selected channel's ShowStyle. Loading
 * runs as a chain: requestMenuData fetches the menu and then requestChannelData for the starting
 * category, which picks a channel and calls changeChannel(buildRequestJson(...)); requestMovieData
 * then hands each response to refreshMovieAdapter. Focus listeners on the three adapters, together
 * with dispatchKeyEvent for D-pad moves, start these requests and restyle rows, while
 * messageHandler defers focus and highlight work until rows are laid out. All poster requests
 * share the mutable requestParams JSON and the paging fields currentPage, pageSize and
 * loadedMovieCount. Filter results arrive over RxBus, and on a music page the activity binds
 * MusicService to drive a small player control.
 */
package com.evdanor.ixdelin.activity;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.evdanor.ixdelin.entity.MusicBean;
import com.evdanor.ixdelin.entity.PosterItemBean;
import com.evdanor.ixdelin.entity.RetValueBean;
import com.evdanor.ixdelin.entity.VodChildMenuBean;
import com.evdanor.ixdelin.entity.VodNavMenuBean;
import com.evdanor.ixdelin.entity.base.BaseBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.service.MusicService;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.JsonPrefs;
import com.ixdelin.util.MusicPlayerListener;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.GridSpacingItemDecoration;
import com.evdanor.ixdelin.view.HtmlTextView;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.MusicPlayView;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;
import com.evdanor.ixdelin.view.tvrecyclerview.VodGridLayoutManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The subscriptions list and the pageTag field used throughout are not declared in this class, so
 * they are inherited from BaseActivity, which also calls getLayoutId, initViews and
 * releaseResources.
 */
public class VodListActivity extends BaseActivity {
    private final String TAG = VodListActivity.class.getSimpleName();
    /**
     * vodRececleMovie shows the posters, vodRecycleSecond the channels and vodRecyclerviewFirst
     * the first-level menu; all three are wired up in setupViews, and dispatchKeyEvent moves focus
     * between them.
     */
    @BindView(R.id.vod_rececle_movie)
    MyRecyclerView vodRececleMovie;
    @BindView(R.id.vod_recycle_second)
    MyRecyclerView vodRecycleSecond;
    @BindView(R.id.vod_recyclerview_first)
    MyRecyclerView vodRecyclerviewFirst;
    @BindView(R.id.vod_title_img)
    ImageView vodTitleImg;
    @BindView(R.id.vod_txt_vod_title)
    TextView vodTxtVodTitle;
    @BindView(R.id.vod_title_name)
    TextView vodTitleName;
    @BindView(R.id.vod_total_num)
    TextView vodTotalNum;
    @BindView(R.id.vod_fiflter_btn)
    ImageView vodFiflterBtn;
    @BindView(R.id.vod_search_btn)
    ImageView vodSearchBtn;
    /**
     * goneBtn parks focus while nothing else should have it. parseIntent, setupViews and
     * setFilterClick request focus on it. scrollToChannel, filter message 3 and the UP key at the
     * channel list top make it unfocusable again, so it cannot catch later D-pad moves.
     */
    @BindView(R.id.gone_btn)
    Button goneBtn;
    /**
     * showNoResult toggles this view and rightResultLayout as a pair; dispatchKeyEvent moves focus
     * right into the posters only while this view is GONE.
     */
    @BindView(R.id.no_result_layout)
    LinearLayout vodNoResultLayout;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.guide_layout)
    LinearLayout guideLayout;
    @BindView(R.id.guidetip_1)
    HtmlTextView guidetip1;
    @BindView(R.id.vod_all_bg)
    RelativeLayout vodAllBg;
    @BindView(R.id.background_layout)
    LinearLayout idLinearlayout;
    @BindView(R.id.vod_left_indicator_icon)
    LinearLayout vodLeftIndicatorIcon;
    @BindView(R.id.right_result_layout)
    LinearLayout rightResultLayout;
    @BindView(R.id.recyclerview_first_layout)
    RelativeLayout recyclerviewFirstLayout;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.music_play_control_ui)
    MusicPlayView musicPlayControlUi;

    // 三个列表
    private List<VodNavMenuBean> menuList = new ArrayList<>();
    /**
     * menuList is filled by requestMenuData. channelList is cleared and refilled in place by
     * requestChannelData, so channelAdapter, which was built with this same list object, sees the
     * new rows. filterBean is what the filter screen is opened with.
     */
    private List<VodChildMenuBean.ItemsBean> channelList = new ArrayList<>();
    private VodChildMenuBean.FilterBean filterBean = new VodChildMenuBean.FilterBean();

    /**
     * movieList grows page by page and is cleared on every channel, category or filter switch.
     * retValueList holds only the latest response, whose total drives the count label and the
     * load-more check.
     */
    private List<PosterItemBean> movieList = new ArrayList<>();
    private List<RetValueBean> retValueList = new ArrayList<>();

    // 适配器
    private VodListRecyclerViewAdapterTest menuAdapter;
    /**
     * All three adapters are the same class, told apart by the int mode passed at construction;
     * movieAdapter is replaced by refreshMovieAdapter each time a first page arrives.
     */
    private VodListRecyclerViewAdapterTest channelAdapter;
    private VodListRecyclerViewAdapterTest movieAdapter;

    // 布局管理器
    private LinearLayoutManager firstLayoutManager;
    private LinearLayoutManager secondLayoutManager;
    private LinearLayoutManager thirdLayoutManager;
    private GridLayoutManager gridLayoutManager;

    /**
     * vodType is taken from the focused channel's ShowStyle, or "3" when that is empty. It selects
     * both the adapter mode and the per-item focus styling.
     */
    private String vodType = "3";  //当前影片展示样式
    private String lastVodType = "0"; //上个影片的展示样式
    /**
     * menuPosition and channelPosition are the selected rows. lastMenuPosition is recorded on
     * moves between the menu and the channels, and lastChannelPosition on moves into the posters.
     * dispatchKeyEvent uses them to decide whether to restore the previous row or start at the
     * first one.
     */
    private int menuPosition = 0;
    private int channelPosition = 0;
    private int lastMenuPosition;
    private int lastChannelPosition;

    /**
     * currentChannelId is the channel whose posters are loaded; it becomes "" after a filter is
     * applied, so the filtered request carries an empty categroyId. changeChannel stores the last
     * request string in oldChannelId.
     */
    private String currentChannelId = "";
    private String oldChannelId = "";
    /**
     * The channel whose visit time is reported when focus moves on to another channel.
     */
    private String lastCategoryId; //上次记录的栏目ID

    /**
     * Stays true until the menu list first takes focus. While it is true, that first menu focus
     * does not reload channels, every channel response replaces filterBean, and
     * applyChannelSelection may honor the channelId passed in the intent.
     */
    private boolean isFirstLoad = true;
    /**
     * Read from the intent by parseIntent; defaultCategoryId, level3 and level4 are later
     * overwritten from whichever menu entry gains focus.
     */
    private String defaultCategoryId;
    private String templateType;
    private String channelId;
    private String level3;
    private String level4;

    private String columnType;
    private String columnId;
    private String mediaId;
    private int mediaType;
    private int selectedMoviePosition = 0;

    /**
     * Values that vodType is compared against in refreshMovieAdapter and the click handler;
     * setMovieFocusListener compares against the literals "2", "3" and "5" instead.
     */
    private String vodTypePoster = "3";
    private String vodTypeNews = "2";
    private String vodTypeCard = "1";
    private String vodTypeMusic = "5";
    private String vodTypeBanner = "4";
    private int moviePosition;

    /**
     * pageSize is the number of items asked for per request, and currentPage, starting at 1, is
     * sent as "start", so the second page goes out as start 2, length 40. loadedMovieCount is the
     * movieList size just before the latest page was appended, so the adapter is told only about
     * the new rows: a second page of 40 arriving after 40 gives an insert of 40 rows at index 40.
     */
    private int pageSize = 40;
    private int currentPage = 1;
    private int loadedMovieCount;
    
    /**
     * One JSON object is reused for every poster request. buildRequestJson overwrites columId,
     * categroyId, start and length, the filter event adds a "filter" key, and menu focus or the
     * filter-button key handling removes it. A filter therefore stays in force across channel
     * switches until one of those runs.
     */
    private JSONObject requestParams = new JSONObject();
    private JSONObject filterJson, savedFilterJson;
    private String requestDataString;
    
    /**
     * filterReset is set when a menu row gains focus, so the next channel response replaces
     * filterBean. filterChanged is set by any filter event and cleared when the channel focus
     * listener handles a reload.
     */
    private boolean filterReset, filterChanged;
    /**
     * Holds the intent's columnType, or "dianbo" when that is empty; "music" turns on the service
     * binding, the player control and some music-only focus moves.
     */
    private String pageType = "-1";

    /**
     * Bound the visit time reported to DataCollector on channel switches and in onStop.
     */
    private long pageStartTime, pageEndTime;
    private boolean showGuide;
    /**
     * Set when the next page is requested and cleared once that page is added; while it is set,
     * the RIGHT key at a row end does not move focus.
     */
    private boolean isLoadingMore;


    /**
     * filterFocused and searchFocused record which top button had focus when focus last moved
     * right, so LEFT from the poster grid's left edge goes back to that button instead of to the
     * channel list.
     */
    private boolean filterSelected, searchFocused, filterFocused;  //取消焦点选中时始终保持当前选中状态，用于焦点移送处理

    /**
     * Kept so an earlier channel request can be unsubscribed before a new one starts, and likewise
     * an earlier poster request when the grid lacks focus.
     */
    private Subscription movieSubscription;
    private Subscription channelSubscription;
    private int onePageSize = 15;

    /**
     * Null until onServiceConnected, which can only run on a music page, where initViews binds the
     * service.
     */
    private MusicService.MusicBinder musicBinder = null;
    private List<MusicBean> musicList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vod_list;
    }

    /**
     * parseIntent has to run before the service binding and setupViews, since both read pageType
     * and setupViews also reads channelId and showGuide.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        JsonPrefs.init(this, "filterData");
        pageStartTime = System.currentTimeMillis();
        // The "firstInstall" flag defaults to true, so the operation guide shows on the first
        // visit only; setupViews writes it back as false.
        SharedPreferences preferences = getSharedPreferences("vodlistguide", MODE_PRIVATE);
        showGuide = preferences.getBoolean("firstInstall", true);
        DataCollector.getInstance().recordVisit("lv2", 0L);
        parseIntent();

        if ("music".equals(pageType) && musicConnection != null) {
            Intent intent = new Intent(VodListActivity.this, MusicService.class);
            bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);
        }

        setupViews();
    }

    /**
     * Fills the page fields from the extras written by start, using fixed defaults when
     * categoryId, templateType or channelId is missing.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (TextUtils.isEmpty(intent.getStringExtra("categoryId"))) {
            defaultCategoryId = "0-6-2";
        } else {
            defaultCategoryId = intent.getStringExtra("categoryId");
        }

        if (TextUtils.isEmpty(intent.getStringExtra("templateType"))) {
            templateType = "201";
        } else {
            templateType = intent.getStringExtra("templateType");
        }

        if (TextUtils.isEmpty(intent.getStringExtra("channelId"))) {
            channelId = "0";
        } else {
            // With a target channel coming in, focus waits on the hidden button until
            // applyChannelSelection moves it to that channel.
            channelId = intent.getStringExtra("channelId");
            //隐藏按钮先拿焦点
            goneBtn.requestFocus();
        }
        columnId = intent.getStringExtra("columId");
        columnType = intent.getStringExtra("columnType");
        // The columnType field keeps the raw extra, which may be null, while pageType gets the
        // "dianbo" default.
        if (TextUtils.isEmpty(columnType)) {
            pageType = "dianbo";
        } else {
            pageType = intent.getStringExtra("columnType");
        }
        level3 = intent.getStringExtra("level3");
        level4 = intent.getStringExtra("level4");
        AppLogger.debug("defaultCategoryId==" + defaultCategoryId + "/// defaultTemplateType==" + templateType + "///defaultJumpValue==" + channelId + "///level3==" + level3 + "///level4==" + level4 + "pageType===" + pageType);
    }

    /**
     * Shows the current song name from the service's play list. It relies on getCurrentPosition
     * being a valid index into that list, and it leaves the name unchanged when the list is empty
     * or the entry has no name.
     */
    private void refreshMusicPlayInfo() {
        if (musicBinder != null) {
            musicList = musicBinder.getPlayList();
            int currentIndex = musicBinder.getCurrentPosition();
            AppLogger.debug("mplayMusicList===" + musicList.toString());
            if (musicList != null && musicList.size() > 0 && musicList.get(currentIndex) != null) {
                if (!TextUtils.isEmpty(musicList.get(currentIndex).name)) {
                    musicPlayControlUi.setSongName(musicList.get(currentIndex).name);
                }
            }
        }
    }

    /**
     * Builds the three lists in a fixed order: each focus listener is attached only after its
     * adapter exists, because the setters are called on the adapter objects. The poster adapter
     * and grid set here cover only the time before the first page; refreshMovieAdapter swaps them
     * per style, and it is there that the poster click and focus listeners are attached.
     */
    private void setupViews() {
        AppLogger.debug("pageType===" + pageType);
        // On a music page the control is shown only if MusicService reports itself active at this
        // moment; later playback changes reach the control through playbackListener once the
        // binding connects.
        if ("music".equals(pageType)) {
            slideRootOut();
            if (MusicService.isActive) {
                setMusicControlVisible(true);
            }
            setMusicPlayListener();
        }
        //请求menu接口
        requestMenuData();
        goneBtn.setFocusable(true);
        goneBtn.requestFocus();
        guidetip1.setTextHtml(getString(R.string.vod_list_tip));
        // 显示操作引导
        if (showGuide) {
            // The flag is saved as false right away, so the guide appears once even if the page is
            // left quickly. The guide hides after 10 s through MSG_HIDE_GUIDE, or on the first key
            // press in dispatchKeyEvent.
            guideLayout.setVisibility(View.VISIBLE);
            SharedPreferences sharedPreferences = getSharedPreferences("vodlistguide", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("firstInstall", false);
            editor.commit();
            messageHandler.sendEmptyMessageDelayed(MSG_HIDE_GUIDE, 10000L);
        } else {
            guideLayout.setVisibility(View.INVISIBLE);
        }
        vodRecyclerviewFirst.setInterceptKeys(true, true, false, false);
        vodRecycleSecond.setInterceptKeys(true, true, false, false);
        vodRececleMovie.setInterceptKeys(true, true, false, true);
        vodRececleMovie.setRecyclerViewScrollVertical(true);
        //设置分割线间隔
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(1, 0, 20, false);
        // One decoration instance is shared by both side lists so that they get the same item
        // spacing.
        vodRecyclerviewFirst.addItemDecoration(decoration);
        firstLayoutManager = new LinearLayoutManager(this);
        firstLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        vodRecyclerviewFirst.setLayoutManager(firstLayoutManager);
        secondLayoutManager = new LinearLayoutManager(this);
        secondLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        vodRecycleSecond.setLayoutManager(secondLayoutManager);
        vodRecycleSecond.addItemDecoration(decoration);
        vodRecyclerviewFirst.setHasFixedSize(true);
        vodRecycleSecond.setHasFixedSize(true);
        vodRececleMovie.setHasFixedSize(true);
        //接受筛选事件
        subscribeFilterEvent();
        //二级列表适配器
        channelAdapter = new VodListRecyclerViewAdapterTest(this, channelList, 4128);
        // The adapter keeps channelList itself, which is why requestChannelData refills that list
        // in place and then swaps the adapter back in.
        vodRecycleSecond.setAdapter(channelAdapter);
        // Without an incoming channel id the channel list takes focus at once; otherwise goneBtn
        // keeps it (see parseIntent).
        if (TextUtils.isEmpty(channelId) || "0".equals(channelId)) {
            vodRecycleSecond.requestFocus();
        }
        setChannelFocusListener();
        setFilterClick();
        setSearchClick();
        applyFocusScale(vodSearchBtn);
        applyFocusScale(vodFiflterBtn);
        //影片海报适配器
        movieAdapter = new VodListRecyclerViewAdapterTest(this, movieList, 4099);
        vodRececleMovie.setAdapter(movieAdapter);
        //影片海报布局管理器
        gridLayoutManager = new VodGridLayoutManager(this, 5);
        // Five columns match poster style "3", the default vodType.
        vodRececleMovie.setLayoutManager(gridLayoutManager);
        //一级列表适配器
        menuAdapter = new VodListRecyclerViewAdapterTest(this, menuList, 4097);
        vodRecyclerviewFirst.setAdapter(menuAdapter);
        setMenuFocusListener();
        //海报列表的滑动事件
        setMovieScrollListener();
        slideRootOut();
    }

    /**
     * On gaining focus, a menu row clears the filter state and the title highlight, then takes the
     * category values from its menu entry. The first focus after startup only clears isFirstLoad,
     * because requestMenuData has already asked for the default category's channels. Later focus
     * on a different row resets the page and channel index, clears the stored filter map and loads
     * that category's channels. Both focus gain and focus loss then record the position and
     * restyle the rows.
     */
    private void setMenuFocusListener() {
        menuAdapter.setmOnItemFocusChangeListener((view, position, isSelect) -> {
            if (isSelect) {
                //清空过滤
                filterSelected = false;
                vodFiflterBtn.setSelected(filterSelected);
                if (vodTitleName != null) {
                    vodTitleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    vodTitleName.setTextColor(getResources().getColor(R.color.colorTextNormal));
                }
                if (vodTotalNum != null) {
                    vodTotalNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    vodTotalNum.setTextColor(getResources().getColor(R.color.colorTextNormal));
                }
                // Dropping "filter" and setting filterReset means the next category starts
                // unfiltered and takes its own filter options from the channel response.
                requestParams.remove("filter");
                filterReset = true;
                // An empty menu has no entry to read, so the rest of the gain branch is skipped;
                // the position is still recorded below.
                if (menuList == null || menuList.size() <= 0) {
                    return;
                }
                vodTxtVodTitle.setText(menuList.get(position).Name);
                defaultCategoryId = menuList.get(position).Model.Level2;
                level3 = defaultCategoryId;
                columnId = menuList.get(position).ColumnID;
                AppLogger.debug("tainan,此时的columID" + columnId + "////level3==" + level3);
                level4 = menuList.get(position).Model.Level4;
                AppLogger.debug("tainan,此时的columID" + level4 + "////level4==" + level4);
                if (isFirstLoad) {
                    isFirstLoad = false;
                } else {
                    // menuPosition still holds the previous row here because it is updated only
                    // after this block; moving from row 0 to row 2, for example, compares 0 with 2
                    // and reloads.
                    if (menuPosition != position) {
                        filterChanged = false;
                        JsonPrefs.putMap("filterDataMap", null);
                        currentPage = 1;
                        channelPosition = 0;
                        switchCategory(defaultCategoryId);
                    }
                }
            }
            AppLogger.debug("menuSelectedPotion==clearAllStatus=" + menuPosition);
            menuPosition = position;
            clearMenuHighlight();
            updateMenuItemState(view, position, isSelect);
        });
    }

    /**
     * Opens a detail, play or list screen for the clicked item, chosen by its Type and MediaType
     * fields. For "video", MediaType 4 opens VarietyInfoActivity when ProgramId is "0"; with any
     * other ProgramId it plays directly, with mode 7 and the id "mediaId,MovieId". MediaType 2, 5,
     * 6 or 8 opens MovieInfoActivity when Count is 0 and TvPlayInfoActivity otherwise. MediaType 3
     * opens TvPlayInfoActivity, and any other value plays with mode 2 and the current channel id.
     */
    private void setMovieClickListener() {
        movieAdapter.setOnItemClickListener((view, position, isSelect) -> {
            AppLogger.debug("tainan,点击事件发生！此时的columId：" + columnId);
            AppLogger.debug("tainan,点击事件发生！此时的type：" + columnId);
            selectedMoviePosition = position;

            // A click with an empty list does nothing, since there is no item at the position.
            if (movieList != null && movieList.size() > 0) {
                mediaId = movieList.get(position).MediaId;
                mediaType = movieList.get(position).MediaType;
                String Name = movieList.get(position).Name;
                String type = movieList.get(position).Type;
                int count = movieList.get(position).Count;
                String ProgramId = movieList.get(position).ProgramId;
                String MovieId = movieList.get(position).MovieId;
                AppLogger.debug("videoId==" + mediaId + "//srcType==" + mediaType + "//type==" + type + "//level3==" + level3);
                if ("video".equals(type)) {
                    if (4 == mediaType) {
                        if (!ProgramId.equals("0")) {
                            VodVideoPlayActivity.launch(VodListActivity.this, 7, level3, mediaId + "," + MovieId, "0", level4, mediaType, columnType, columnId, false, null, Name);
                        } else {
                            VarietyInfoActivity.start(this, mediaId, level3, columnType, columnId, "0", "", level4);
                        }
                    } else if (2 == mediaType || mediaType == 6 || mediaType == 8 || mediaType == 5) {
                        if (count == 0) {
                            MovieInfoActivity.start(this, mediaId, level3, columnType, columnId, "0", "", level4);
                        } else {
                            TvPlayInfoActivity.start(this, mediaId, level3, columnType, columnId, "0", "", level4);
                        }
                    } else if (3 == mediaType) {
                        TvPlayInfoActivity.start(this, mediaId, level3, columnType, columnId, "0", "", level4);
                    } else {
                        AppLogger.debug("tainan,点击事件发生！进入到了VodVideoPlayActivity");
                        VodVideoPlayActivity.launch(VodListActivity.this, 2, currentChannelId, selectedMoviePosition, level3, mediaId, "0", level4, mediaType, columnType, columnId, false, Name);
                    }
                } else if ("special".equals(type)) {
                    // Only the first three characters of SpecialCode pick the screen: "8031234"
                    // gives 803 and SubVideoListActivity, while codes without their own case, such
                    // as 805, fall back to SubListActivity. SpecialCode needs at least three
                    // characters for substring(0, 3). A non-numeric prefix makes parseInt throw,
                    // which is caught below, so nothing opens.
                    String specialCode = movieList.get(position).SpecialCode.substring(0, 3);
                    String specialId = movieList.get(position).SpecialId;
                    if (specialCode != null && !"".equals(specialCode)) {
                        try {
                            switch (Integer.parseInt(specialCode)) {
                                case 801:
                                case 802:
                                    SubListActivity.start(this, specialId, level3, columnType, columnId, level4);
                                    break;
                                case 803:
                                    SubVideoListActivity.start(this, specialId, level3, columnType, columnId, level4);
                                    break;
                                case 804:
                                    SubBigVideoListActivity.start(this, specialId, level3, columnType, columnId, level4);
                                    break;
                                case 901:
                                case 902:
                                    SubTabsActivity.start(this, specialId, level3, columnType, columnId, level4);
                                    break;
                                default:
                                    SubListActivity.start(this, specialId, level3, columnType, columnId, level4);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (vodTypeMusic.equals(vodType)) {
                    //跳转到音频页面
                    Intent intent = new Intent(VodListActivity.this, MusicPlayNewActivity.class);
                    // Reached only for items whose Type is neither "video" nor "special" while the
                    // channel style is music "5". The whole movieList becomes the play list, not
                    // only the clicked item, and position tells the player where to start. Each
                    // song's path is the configured "videourl" value followed by ProgramCode, "/"
                    // and MovieCode.
                    ArrayList<MusicBean> songs = new ArrayList<>();   // 本栏目的歌曲作为播放列表，从所选的一首开始播放
                    for (PosterItemBean item : movieList) {
                        MusicBean song = new MusicBean();
                        song.type = 3;   // 播放页歌单的行（item_play_songs_list）
                        song.name = item.Name;
                        song.singer = item.Actors;
                        song.picturePath = item.VerticalPic;
                        song.musicPath = ConfigPrefs.getInstance().getString("videourl") + item.ProgramCode + "/" + item.MovieCode;
                        songs.add(song);
                    }
                    intent.putParcelableArrayListExtra("playList", songs);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Mirrors the service's playback state on the mini player: play, pause, stop and track changes
     * update it, while seek, buffer, progress and error are ignored.
     */
    private MusicPlayerListener playbackListener = new MusicPlayerListener() {
        @Override
        public void onPlay() {
            musicPlayControlUi.setIsPlaying(true);
        }

        @Override
        public void onPause() {
            musicPlayControlUi.setIsPlaying(false);
        }

        @Override
        public void onStop() {
            musicPlayControlUi.setIsPlaying(false);
        }

        @Override
        public void onTrackChanged(MusicBean info, int position) {
            musicPlayControlUi.setSongName(info.name);
        }

        @Override
        public void onSeek(int what) {

        }

        @Override
        public void onBuffer(int percent) {

        }

        @Override
        public void onProgress(long progress, long duration) {

        }

        @Override
        public void onError(int what) {

        }
    };

    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private ServiceConnection musicConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The binder is cast to MusicService.MusicBinder, so the service must return that
            // type. The listener is registered first, so track changes from this point on reach
            // the mini player. If music is already playing, the current song is shown right away
            // from the "playing_music_item" parcelable of the current bundle.
            musicBinder = (MusicService.MusicBinder) service;
            musicBinder.registerOnPlaybackStateChangeListener(playbackListener);
            boolean playing = musicBinder.isPlaying();
            refreshMusicPlayInfo();
            if (playing) {
                musicPlayControlUi.setIsPlaying(playing);
                musicPlayControlUi.setSongName(((MusicBean) musicBinder.getCurrentBundle().getParcelable("playing_music_item")).name);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Unregistration also happens in releaseResources, on the normal teardown path.
            musicBinder.unregisterOnPlaybackStateChangeListener(playbackListener);
            AppLogger.debug("onServiceDisconnected!!");
        }

    };

    /**
     * On play/pause, the current service state is passed to sendPlayAction and the control's own
     * playing flag is flipped at once, without waiting for playbackListener. This relies on
     * musicBinder having been set by onServiceConnected.
     */
    private void setMusicPlayListener() {
        musicPlayControlUi.setOnMusicPlayClickListener(new MusicPlayView.MusicPlayClickListener() {
            @Override
            public void onDiskClick() {
            }

            @Override
            public void onPlayPauseClick() {
                if (musicBinder.isPlaying()) {
                    musicPlayControlUi.sendPlayAction(true);
                } else {
                    musicPlayControlUi.sendPlayAction(false);
                }
                musicPlayControlUi.setIsPlaying(!musicPlayControlUi.isPlaying());
            }
        });
    }

    /**
     * A poster gaining focus brightens the title and count labels, records moviePosition for the
     * key handling, may start loading the next page, and restyles the item for the current
     * vodType. Losing focus undoes the item styling; the 1.05 scale is applied on gain and removed
     * on loss.
     */
    private void setMovieFocusListener() {
        movieAdapter.setmOnItemFocusChangeListener((view, position, isSelect) -> {
            if (isSelect) {
                if (vodTitleName != null) {
                    vodTitleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    vodTitleName.setTextColor(getResources().getColor(R.color.white));
                }
                if (vodTotalNum != null) {
                    vodTotalNum.setTextColor(getResources().getColor(R.color.white));
                    vodTotalNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                }
                moviePosition = position;
                AppLogger.debug("position===" + position + "//VodType111==" + vodType);

                //接近已加载列表末尾时加载下一页
                if (position > Math.max(0, currentPage * pageSize - 20) && retValueList.get(0).total - loadedMovieCount > 0 && movieList.size() < retValueList.get(0).total) {
                    // Loads the next page once focus passes pageSize * currentPage - 20 and the
                    // server total is still above what was loaded. With pageSize 40 and a total of
                    // 100, the first page's threshold is 20, so focusing item 21 sets currentPage
                    // to 2; the second page's threshold is 60. This listener is attached only from
                    // refreshMovieAdapter, after onSuccess has put a response into retValueList,
                    // so get(0) exists.
                    currentPage++;
                    isLoadingMore = true;
                    vodRececleMovie.setLoadMoreData(isLoadingMore);
                    AppLogger.debug("  vodRececleMovie.11111isLoadMoreData(true);" + "position==" + position + "///mVodMovieList.size()==" + movieList.size() + "///mRetValueList.get(0).total==" + retValueList.get(0).total);
                    loadMoreMovies();
                }
                // Music rows swap the plain icon for the focused one and use the focused
                // background; other styles show the item's "bg" overlay.
                if ("5".equals(vodType)) {
                    View view1 = view.findViewById(R.id.music_song_icon);
                    view1.setVisibility(View.GONE);
                    View iconFocus = view.findViewById(R.id.music_song_icon_focus);
                    iconFocus.setVisibility(View.VISIBLE);
                    View layoutRoot = view.findViewById(R.id.layout_root);
                    if (layoutRoot != null) {
                        layoutRoot.setBackgroundResource(R.mipmap.vod_music_item_bg_focus);
                    }
                } else {
                    View bgView = view.findViewById(R.id.bg);
                    if (bgView != null) {
                        bgView.setVisibility(View.VISIBLE);
                    }
                }
                ViewScaleAnimator.getInstance().scaleUp(view, 1.05f);
                AppLogger.debug("onePageSize==" + onePageSize + "currentPage ==" + currentPage);
                // Poster style "3" clears the bottom bar's color and starts the title marquee so
                // that long names scroll while focused; news style "2" clears its text block's
                // background.
                if ("3".equals(vodType)) {
                    InnerMarqueeTextView vodMovieName = (InnerMarqueeTextView) view.findViewById(R.id.tv_tittle);
                    TextView mDesc = (TextView) view.findViewById(R.id.tv_desc);
                    LinearLayout llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
                    if (llBottom != null) {
                        llBottom.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                    if (vodMovieName != null) {
                        vodMovieName.setTextColor(getResources().getColor(R.color.white));
                        vodMovieName.setMarqueeEnabled(true);//跑马灯开启
                    }
                    if (mDesc != null) {
                        mDesc.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (vodType.equals("2")) {
                    TextView vodMovieName = (TextView) view.findViewById(R.id.vod_news_title);
                    LinearLayout vodLinear = (LinearLayout) view.findViewById(R.id.vod_linear);
                    TextView vodDescribe = null;
                    if (vodLinear != null) {
                        vodLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                    if (vodMovieName != null) {
                        vodMovieName.setTextColor(getResources().getColor(R.color.white));
                    }
                    if (vodDescribe != null) {
                        vodDescribe.setTextColor(getResources().getColor(R.color.white));
                    }
                }

            } else {
                // Restores the unfocused look for each style: music rows get the plain icon and
                // the default background, and in poster style the bottom bar returns to
                // item_bottom_color and the marquee stops.
                if ("5".equals(vodType)) {
                    View view1 = view.findViewById(R.id.music_song_icon);
                    view1.setVisibility(View.VISIBLE);
                    View iconFocus = view.findViewById(R.id.music_song_icon_focus);
                    iconFocus.setVisibility(View.GONE);
                    ImageView imageView = (ImageView) view.findViewById(R.id.music_song_icon);
                    imageView.setImageResource(R.mipmap.song_normal);
                    View layoutRoot = view.findViewById(R.id.layout_root);
                    if (layoutRoot != null) {
                        layoutRoot.setBackgroundResource(R.mipmap.vod_music_item_bg_default);
                    }
                } else {
                    View bgView = view.findViewById(R.id.bg);
                    if (bgView != null) {
                        bgView.setVisibility(View.INVISIBLE);
                    }
                }
                ViewScaleAnimator.getInstance().scaleDown(view, 1.05f);

                if (vodType.equals("3")) {
                    InnerMarqueeTextView vodMovieName = (InnerMarqueeTextView) view.findViewById(R.id.tv_tittle);
                    TextView mDesc = (TextView) view.findViewById(R.id.tv_desc);
                    LinearLayout llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
                    if (llBottom != null) {
                        llBottom.setBackgroundColor(getResources().getColor(R.color.item_bottom_color));
                    }
                    if (vodMovieName != null) {
                        vodMovieName.setTextColor(getResources().getColor(R.color.white));
                        vodMovieName.setMarqueeEnabled(false);//跑马灯关闭
                    }
                    if (mDesc != null) {
                        mDesc.setTextColor(getResources().getColor(R.color.colorTextNormal));
                    }


                } else if (vodType.equals("2")) {
                    TextView vodMovieName = (TextView) view.findViewById(R.id.vod_news_title);
                    LinearLayout vodLinear = (LinearLayout) view.findViewById(R.id.vod_linear);
                    TextView vodDescribe = null;

                    if (vodMovieName != null) {
                        vodMovieName.setTextColor(getResources().getColor(R.color.white));
                    }
                    if (vodLinear != null) {
                        vodLinear.setBackgroundColor(getResources().getColor(R.color.item_bottom_color));
                    }
                    if (vodDescribe != null) {
                        vodDescribe.setTextColor(getResources().getColor(R.color.colorTextNormal));
                    }
                }
            }
        });
    }

    /**
     * Besides opening the search screen, calls sendPlayAction(true) on the player control.
     */
    private void setSearchClick() {
        vodSearchBtn.setOnClickListener((view -> {

            Intent intent1 = new Intent(VodListActivity.this, SearchActivity.class);
            startActivity(intent1);
            musicPlayControlUi.sendPlayAction(true);
        }));
    }

    /**
     * The filter screen opens only when the current category's filterBean has items; otherwise a
     * toast says the column has no filter. Before leaving, focus is parked on goneBtn, the button
     * is marked selected and the channel highlight is cleared. The filter messages that come back
     * over RxBus are handled in subscribeFilterEvent.
     */
    private void setFilterClick() {
        vodFiflterBtn.setOnClickListener((view -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            VodChildMenuBean.FilterBean bean = new VodChildMenuBean.FilterBean();
            if (filterBean != null && filterBean.Items != null && filterBean.Items.size() > 0) {
                goneBtn.setFocusable(true);
                goneBtn.requestFocus();
                vodFiflterBtn.setSelected(true);
                filterSelected = true;
                clearChannelHighlight();
                bundle.putSerializable("FilterData", filterBean);
                bundle.putString("isFrom", "vodListPage");
                intent.putExtras(bundle);
                intent.setClass(this, FilterChildActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.showShort("该栏目暂无筛选功能");
            }
        }));
    }

    /**
     * Each focus change first clears the highlight on every visible channel row. A row gaining
     * focus clears the filter flags, resets the title style, sets vodType from its ShowStyle and
     * reports the time spent on the previous channel. A row losing focus shrinks, and only the
     * selected channel keeps the blue text and the selected background.
     */
    private void setChannelFocusListener() {
        channelAdapter.setmOnItemFocusChangeListener((view, position, isSelect) -> {
            clearChannelHighlight();
            if (isSelect) {
                filterSelected = false;
                vodFiflterBtn.setSelected(filterSelected);
                searchFocused = false;
                filterFocused = false;
                pageEndTime = System.currentTimeMillis();
                long visitTime = pageEndTime - pageStartTime;
                if (vodTitleName != null) {
                    vodTitleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    vodTitleName.setTextColor(getResources().getColor(R.color.colorTextNormal));
                }
                if (vodTotalNum != null) {
                    vodTotalNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    vodTotalNum.setTextColor(getResources().getColor(R.color.colorTextNormal));
                }
                if (channelList != null && channelList.size() > 0) {
                    if (!TextUtils.isEmpty(channelList.get(position).ShowStyle)) {
                        vodType = channelList.get(position).ShowStyle;
                    } else {
                        vodType = "3";
                    }
                    DataCollector.getInstance().recordPath("lv2", lastCategoryId, visitTime);
                    // A reload happens when another channel gains focus, or when the same channel
                    // regains focus after a filter was applied and then removed, i.e.
                    // filterChanged is true but requestParams has no "filter" key after the
                    // filter-button key handling dropped it. The reload restarts paging at 1,
                    // records the new path and its start time, and clears the poster list before
                    // requesting.
                    if (this.channelPosition != position || (!requestParams.has("filter") && filterChanged)) {
                        filterChanged = false;
                        AppLogger.debug("channelSelectedPotion==" + channelPosition + "currentChannelId==" + currentChannelId + "oldChannelId==" + oldChannelId);
                        currentPage = 1;
                        // savedFilterJson is given the same requestParams object, not a copy of
                        // it.
                        savedFilterJson = requestParams;
                        channelPosition = position;
                        if (channelList != null && channelList.size() > 0) {
                            vodTitleName.setText(channelList.get(position).Name);
                            lastVodType = vodType;
                            AppLogger.debug("VodType===" + vodType);
                            currentChannelId = channelList.get(position).ID;
                            DataCollector.getInstance().recordPath("lv2", currentChannelId, 0L);
                            pageTag = DataCollector.getInstance().getPath();
                            pageStartTime = System.currentTimeMillis();
                            lastCategoryId = currentChannelId;
                            oldChannelId = currentChannelId;
                            movieList.clear();
                            AppLogger.debug("mVodMovieList.clear()switchMovieByCategoryId  " + currentChannelId);
                            changeChannel(buildRequestJson(currentChannelId));
                        }
                    }
                    // The focused row shows white text, its background image and a 1.15 scale,
                    // with the marquee running.
                    InnerMarqueeTextView vodMenuName = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
                    vodMenuName.setTextColor(Color.WHITE);
                    View imageBg = view.findViewById(R.id.imageBg);
                    imageBg.setVisibility(View.VISIBLE);
                    InnerMarqueeTextView inner = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
                    if (inner != null) {
                        ViewScaleAnimator.getInstance().scaleUp(inner, 1.15f);
                    }
                    vodMenuName.setMarqueeEnabled(true);
                }
            } else {
                InnerMarqueeTextView vod_menu_name = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
                if (vod_menu_name != null) {
                    ViewScaleAnimator.getInstance().scaleDown(vod_menu_name, 1.15f);
                }
                View imageBg = view.findViewById(R.id.imageBg);
                imageBg.setVisibility(View.INVISIBLE);
                if (channelPosition == position) {
                    vod_menu_name = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
                    vod_menu_name.setMarqueeEnabled(false);
                    vod_menu_name.setTextColor(getResources().getColor(R.color.colorBlue_01));
                    View view1 = view.findViewById(R.id.text_layout_bg);
                    view1.setBackgroundResource(R.color.vod_item_selected);
                } else {
                    vod_menu_name = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
                    View view1 = view.findViewById(R.id.text_layout_bg);
                    view1.setBackgroundResource(R.color.transparent);
                    vod_menu_name.setMarqueeEnabled(false);
                    vod_menu_name.setTextColor(getResources().getColor(R.color.tab_color_normal));
                }
            }
        });
    }

    private void subscribeFilterEvent() {
        // Handles filter-screen messages on the main thread, and every message sets filterChanged.
        // Message 1 stores the chosen filter in requestParams, shows the selected values as the
        // title and reloads the posters. Message 3 puts focus back on the filter button and
        // unselects it. Other ids only set the flag.
        Subscription subscription = RxBus.getInstance().toObservable(MessageTypeHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(messageTypeHolder -> {
            filterChanged = true;
            AppLogger.debug("filterClickEvent    !!!!currentChannelId=" + currentChannelId + "///dataJsonString=" + requestParams.toString() + "///isFilterData==" + filterChanged);
            if (messageTypeHolder.types.messageId == 1) {
                filterJson = messageTypeHolder.types.messageBean.filterJson;
                try {
                    requestParams.put("filter", filterJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Values equal to "全部" are skipped and the rest are prepended with "/", so keys
                // yielding "A" then "B" build "B/A/" and the title shows "B/A". When every value
                // is "全部" the string stays empty and the title shows "全部" itself.
                Iterator<String> it = filterJson.keys();
                String allName = "";
                String temp = "";
                while (it.hasNext()) {
                    String next = it.next();
                    try {
                        temp = filterJson.getString(next);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!"全部".equals(temp))
                        allName = temp + "/" + allName;
                }
                if (!TextUtils.isEmpty(allName) && allName.length() > 0) {
                    vodTitleName.setText(allName.substring(0, allName.length() - 1));
                } else {
                    vodTitleName.setText("全部");
                }

                requestDataString = requestParams.toString();
                movieList.clear();
                // The filtered request goes out with an empty categroyId, and its start is taken
                // from the current value of currentPage.
                currentChannelId = "";
                changeChannel(buildRequestJson(currentChannelId));
            } else if (messageTypeHolder.types.messageId == 3) {
                vodFiflterBtn.requestFocus();
                vodFiflterBtn.setSelected(false);
                goneBtn.setFocusable(false);
            }
        });
        subscriptions.add(subscription);
    }

    private void setMovieScrollListener() {
        // Image requests are paused while the poster list scrolls and resumed once it stops, so
        // loads are not started for rows that only pass by.
        vodRececleMovie.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.resumeRequests(App.getAppContext());
                } else {
                    ImageLoader.pauseRequests(App.getAppContext());
                }
            }
        });
    }

    private void applyFocusScale(View view) {
        // Used for the search and filter buttons, which grow to 1.15 while focused.
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewScaleAnimator.getInstance().scaleUp(v, 1.15f);
            } else {
                ViewScaleAnimator.getInstance().scaleDown(v, 1.15f);
            }
        });
    }

    /**
     * Writes the request fields into the shared requestParams, caches its text in
     * requestDataString and returns that text, which changeChannel only checks for emptiness. For
     * columnId "c1", category "42" and page 2, the object holds columId "c1", categroyId "42",
     * start 2 and length 40, plus any "filter" key. org.json's put with a null value removes the
     * key, so a null columnId leaves columId out.
     */
    private String buildRequestJson(String categoryId) {
        try {
            requestParams.put("columId", columnId);
            requestParams.put("categroyId", categoryId);
            requestParams.put("start", currentPage);
            requestParams.put("length", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestDataString = requestParams.toString();
        AppLogger.debug("buildJsonStringByCateGoryId  dataString===" + requestDataString.toString());
        return requestDataString;
    }


    //根据类型刷新适配器model
    private void refreshMovieAdapter(String vodType) {
        // Picks the adapter mode and column count from the style: "3" gives mode 4099 with 5
        // columns, "1" gives 4098 with 3, "2" gives 4115 with 4, "4" gives 4130 with 4, and "5"
        // gives 4131 in a vertical linear list. A new adapter is created only for the first page;
        // later pages only notify the inserted range. A vodType matching none of these leaves the
        // adapter as it is and does not clear isLoadingMore. Listeners are set again on every call
        // so that a newly created adapter gets them too.
        AppLogger.debug("tainan,当前的vodType:" + vodType);
        try {
            if (vodTypePoster.equals(vodType)) {
                if (currentPage == 1) {
                    movieAdapter = new VodListRecyclerViewAdapterTest(VodListActivity.this, movieList, 4099);
                    vodRececleMovie.setAdapter(movieAdapter);
                }
                updateMovieColumns(5);
            } else if (vodTypeCard.equals(vodType)) {
                if (currentPage == 1) {
                    movieAdapter = new VodListRecyclerViewAdapterTest(VodListActivity.this, movieList, 4098);
                    vodRececleMovie.setAdapter(movieAdapter);
                }
                updateMovieColumns(3);
            } else if (vodTypeNews.equals(vodType)) {
                if (currentPage == 1) {
                    movieAdapter = new VodListRecyclerViewAdapterTest(VodListActivity.this, movieList, 4115);
                    vodRececleMovie.setAdapter(movieAdapter);
                }
                updateMovieColumns(4);
            } else if (vodTypeBanner.equals(vodType)) {
                if (currentPage == 1) {
                    movieAdapter = new VodListRecyclerViewAdapterTest(VodListActivity.this, movieList, 4130);
                    vodRececleMovie.setAdapter(movieAdapter);
                }
                updateMovieColumns(4);
            } else if (vodTypeMusic.equals(vodType)) {
                if (currentPage == 1) {
                    movieAdapter = new VodListRecyclerViewAdapterTest(VodListActivity.this, movieList, 4131);
                    vodRececleMovie.setAdapter(movieAdapter);
                    // Music style replaces the grid with a vertical linear layout manager.
                    thirdLayoutManager = new LinearLayoutManager(this);
                    vodRececleMovie.setLayoutManager(thirdLayoutManager);
                    GridSpacingItemDecoration decoration = musicItemDecoration;
                    // Removing the decoration before adding it keeps repeated first pages from
                    // stacking the same decoration on the list.
                    vodRececleMovie.removeItemDecoration(decoration);
                    vodRececleMovie.addItemDecoration(decoration);
                }
                if (movieAdapter != null && movieList.size() > 0) {
                    movieAdapter.notifyItemRangeInserted(loadedMovieCount, movieList.size() - loadedMovieCount);
                }
                isLoadingMore = false;
                vodRececleMovie.setLoadMoreData(isLoadingMore);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setMovieFocusListener();
        setMovieClickListener();
    }

    //清空菜单焦点
    private void clearMenuHighlight() {
        // findViewByPosition returns only rows that are laid out, so off-screen menu rows give
        // null and are skipped.
        List<View> menuViews = new ArrayList<>();
        for (int i = 0; i < menuList.size(); i++) {
            menuViews.add(firstLayoutManager.findViewByPosition(i));
        }
        for (View view : menuViews) {
            if (view != null) {
                InnerMarqueeTextView vodMenuName = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
                vodMenuName.setTextColor(getResources().getColor(R.color.tab_color_normal));
                View view1 = view.findViewById(R.id.text_layout_bg);
                view1.setBackgroundResource(R.color.transparent);
            }
        }
    }

    //清空二级Item 焦点
    private void clearChannelHighlight() {
        // Same reset for the channel rows, skipped when the list is empty.
        if (channelList != null && channelList.size() > 0) {
            List<View> channelViews = new ArrayList<>();
            for (int i = 0; i < channelList.size(); i++) {
                channelViews.add(secondLayoutManager.findViewByPosition(i));
            }
            for (View view : channelViews) {
                if (view != null) {
                    InnerMarqueeTextView menuName = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
                    menuName.setTextColor(getResources().getColor(R.color.tab_color_normal));
                    View view1 = view.findViewById(R.id.text_layout_bg);
                    view1.setBackgroundResource(R.color.transparent);
                }
            }
        }
    }

    /**
     * Scrolls the channel list back to the top, writes the category into requestParams and fetches
     * its channels; that fetch writes the chosen channel's id over categroyId before the posters
     * are requested.
     */
    private void switchCategory(String categroyId) {
        secondLayoutManager.scrollToPositionWithOffset(0, 0);
        buildRequestJson(categroyId);
        requestChannelData(categroyId);
    }

    /**
     * The argument is only tested for emptiness: requestMovieData sends whatever requestParams
     * holds, and the string is then kept in oldChannelId.
     */
    private void changeChannel(String dataString) {
        if (!TextUtils.isEmpty(dataString)) {
            AppLogger.debug("oldChannelId===" + oldChannelId + "///channelId==" + dataString);
            requestMovieData();
            oldChannelId = dataString;
        }
    }

    /**
     * Fetches the first-level menu and appends it to menuList. The channel request for
     * defaultCategoryId starts before the loop that looks for the menu row whose Model.Level2
     * equals it. categoryMatched ends true only when such a row exists, and menuPosition then
     * points at it; otherwise menuPosition keeps its previous value, which is 0 at startup. A
     * failure shows the empty view.
     */
    private void requestMenuData() {
        Subscription subscription = DataRepository.getInstance()
                .getApi()
                .getStairNavMenu("1")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<List<VodNavMenuBean>>() {

                    @Override
                    public void onSuccess(List<VodNavMenuBean> data) {
                        AppLogger.debug("requestMenuData onSuccess==data== " + data.toString());
                        menuList.addAll(data);
                        if (menuList != null && menuList.size() > 0) {
                            requestChannelData(defaultCategoryId);
                            for (int i = 0; i < menuList.size(); i++) {
                                String jumpValue = menuList.get(i).Model.Level2;
                                if (defaultCategoryId.equals(jumpValue)) {
                                    menuPosition = i;
                                    categoryMatched = true;
                                    break;
                                } else {
                                    categoryMatched = false;
                                }
                            }
                            menuAdapter.notifyDataSetChanged();
                            vodTxtVodTitle.setText(menuList.get(menuPosition).Name);
                            // The highlight is posted 100 ms later so that the rows created by
                            // notifyDataSetChanged are laid out before findViewByPosition looks
                            // for them.
                            messageHandler.sendEmptyMessageDelayed(MSG_HIGHLIGHT_MENU, 100L);
                        }
                    }

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onFailed(Integer errorType, String msg) {
                        AppLogger.logError("requestMenuData  onError== errorMsg=" + msg + "//errCode==" + errorType);
                        showNoResult(false);
                    }
                }));
        subscriptions.add(subscription);
    }

    //请求影片列表
    private void requestMovieData() {
        // Sends the current requestParams text, then appends or replaces the poster rows. A
        // previous request is unsubscribed only when the grid lacks focus, as on a channel,
        // category or filter switch; load-more requests started from the focused grid are left
        // running. The just("") seed only triggers flatMap, whose call ignores it and queries with
        // requestDataString.
        requestDataString = requestParams.toString();
        AppLogger.debug("dataString==requestMovieDataByChannelId==" + requestDataString + "..." + vodRececleMovie.hasFocus());
        if (!vodRececleMovie.hasFocus()) {
            if (movieSubscription != null) {
                movieSubscription.unsubscribe();
            }
        }
        movieSubscription = Observable.just("")
                .debounce(300L, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Object, Observable<BaseBean<RetValueBean>>>() {
                    @Override
                    public Observable<BaseBean<RetValueBean>> call(Object query) {
                        return queryMovies((CharSequence) query);
                    }

                    public Observable<BaseBean<RetValueBean>> queryMovies(CharSequence query) {
                        return DataRepository.getInstance().getApi().searchColumnMovies(requestDataString);
                    }
                }).compose(SchedulerTransformers.beanTransformer()).subscribe(new CallbackSubscriber(new ResultListener<RetValueBean>() {
                    @Override
                    public void onSuccess(RetValueBean data) {
                        // retValueList is replaced with this response, so its total describes the
                        // latest request. When rows come back, loadedMovieCount takes the list
                        // size at arrival, which is 0 after the callers' clears on a switch; if
                        // the grid lacks focus, the list and the focus index are reset, so the
                        // response replaces the rows rather than extending them. An empty response
                        // shows the empty view on page 1 and changes nothing on later pages;
                        // failures follow the same page-1 rule.
                        retValueList.clear();
                        retValueList.add(data);
                        if (data != null && data.data.size() > 0) {
                            showNoResult(true);
                            loadedMovieCount = movieList.size();
                            if (!vodRececleMovie.hasFocus()) {
                                moviePosition = 0;
                                movieList.clear();
                            }
                            movieList.addAll(data.data);
                            if (retValueList != null && retValueList.size() > 0 && retValueList.get(0) != null && (retValueList != null && retValueList.size() >= 0)) {
                                // The label reads " (N部)", with N the server total, e.g. " (100部)"
                                // for a total of 100.
                                vodTotalNum.setText(" (" + retValueList.get(0).total + "部)");
                            }
                            refreshMovieAdapter(VodListActivity.this.vodType);
                        } else if (currentPage == 1) {
                            showNoResult(false);
                        }
                    }

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onFailed(Integer errCode, String errorMsg) {
                        if (currentPage == 1) {
                            showNoResult(false);
                        }
                        AppLogger.debug("onError!!!  二级页面影片列表加载失败errorMsg==" + errorMsg);
                    }
                }));
        subscriptions.add(movieSubscription);
    }

    /**
     * Selects the channel at the given index: mode MSG_SELECT_CHANNEL moves focus to it, while
     * MSG_SELECT_CHANNEL_DELAYED only paints it as selected. Indexes of 6 and up are scrolled to
     * first and then handled by a one-shot listener that removes itself once scrolling stops,
     * since the row may not be laid out until then. When the row is found, the filter and search
     * buttons become focusable and goneBtn stops being focusable.
     */
    private void scrollToChannel(final int selectedPotion, final int mode) {
        clearChannelHighlight();
        if (vodRecycleSecond != null) {
            if (selectedPotion >= 6) {
                vodRecycleSecond.smoothScrollToPosition(selectedPotion);
                vodRecycleSecond.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            vodRecycleSecond.removeOnScrollListener(this);
                            View view = vodRecycleSecond.getLayoutManager().findViewByPosition(selectedPotion);
                            channelPosition = selectedPotion;
                            if (view != null) {
                                if (mode == MSG_SELECT_CHANNEL) {
                                    view.requestFocus();
                                } else if (mode == MSG_SELECT_CHANNEL_DELAYED) {
                                    TextView menuText = (TextView) view.findViewById(R.id.vod_menu_name);
                                    View menuBackground = view.findViewById(R.id.text_layout_bg);
                                    menuBackground.setBackgroundResource(R.color.vod_item_selected);
                                    if (menuText != null) {
                                        try {
                                            menuText.setTextColor(getResources().getColor(R.color.colorBlue_01));
                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                vodFiflterBtn.setFocusable(true);
                                vodSearchBtn.setFocusable(true);
                                goneBtn.setFocusable(false);
                            }
                        }
                    }
                });
            } else {
                View view = vodRecycleSecond.getLayoutManager().findViewByPosition(selectedPotion);
                channelPosition = selectedPotion;
                if (view != null) {
                    if (mode == MSG_SELECT_CHANNEL) {
                        view.requestFocus();
                    } else if (mode == MSG_SELECT_CHANNEL_DELAYED) {
                        TextView menuText = (TextView) view.findViewById(R.id.vod_menu_name);
                        View menuBackground = view.findViewById(R.id.text_layout_bg);
                        menuBackground.setBackgroundResource(R.color.vod_item_selected);
                        if (menuText != null) {
                            try {
                                menuText.setTextColor(getResources().getColor(R.color.colorBlue_01));
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    channelPosition = selectedPotion;
                    vodFiflterBtn.setFocusable(true);
                    vodSearchBtn.setFocusable(true);
                    goneBtn.setFocusable(false);
                }
            }
        }
    }

    /**
     * Same styling as the channel rows: the focused row gets white, scaled text, its background
     * image and a running marquee. On focus loss, the row at menuPosition keeps the blue selected
     * look and the others return to normal.
     */
    private void updateMenuItemState(View view, int position, boolean hasFocus) {
        if (hasFocus) {
            menuPosition = position;
            InnerMarqueeTextView vod_menu_name;
            vod_menu_name = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
            vod_menu_name.setMarqueeEnabled(true);
            vod_menu_name.setTextColor(Color.WHITE);
            View imageBg = view.findViewById(R.id.imageBg);
            imageBg.setVisibility(View.VISIBLE);
            InnerMarqueeTextView inner = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
            if (inner != null) {
                ViewScaleAnimator.getInstance().scaleUp(inner, 1.15f);
            }
        } else {
            View imageBg = view.findViewById(R.id.imageBg);
            imageBg.setVisibility(View.INVISIBLE);
            InnerMarqueeTextView vod_menu_name = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
            if (vod_menu_name != null) {
                ViewScaleAnimator.getInstance().scaleDown(vod_menu_name, 1.15f);
            }
            if (menuPosition == position) {
                vod_menu_name = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
                vod_menu_name.setMarqueeEnabled(false);
                View view1 = view.findViewById(R.id.text_layout_bg);
                view1.setBackgroundResource(R.color.vod_item_selected);
                if (vod_menu_name != null) {
                    vod_menu_name.setTextColor(getResources().getColor(R.color.colorBlue_01));
                }
            } else {
                vod_menu_name = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
                View view1 = view.findViewById(R.id.text_layout_bg);
                view1.setBackgroundResource(R.color.transparent);
                vod_menu_name.setMarqueeEnabled(false);
                vod_menu_name.setTextColor(getResources().getColor(R.color.tab_color_normal));
            }
        }
    }

    /**
     * Moves focus between the columns and buttons by hand. Any key first hides the guide, and the
     * event goes to the default handling only when no branch marks it processed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AppLogger.debug("event keycode==" + event.getKeyCode());
        if (guideLayout.getVisibility() == View.VISIBLE) {
            guideLayout.setVisibility(View.INVISIBLE);
        }
        boolean isProcessed = false;
        //左移事件
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && vodRecycleSecond.hasFocus()) {
            // LEFT from the channels shows the menu and focuses its selected row 10 ms later; the
            // delay lets slideRootIn make the menu visible first, since an invisible view cannot
            // take focus.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("position", menuPosition);
            msg.what = MSG_FOCUS_MENU;
            msg.setData(bundle);
            messageHandler.sendMessageDelayed(msg, 10L);
            slideRootIn();
            isProcessed = true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && vodRecyclerviewFirst.hasFocus()) {
            // 右移事件
            if (lastMenuPosition != menuPosition) {
                View fistChild = vodRecycleSecond.getChildAt(0);
                if (fistChild != null) {
                    fistChild.requestFocus();
                }
            } else {
                View view = secondLayoutManager.findViewByPosition(channelPosition);
                if (view != null) {
                    view.requestFocus();
                } else {
                    View fistChild = vodRecycleSecond.getChildAt(0);
                    if (fistChild != null) {
                        fistChild.requestFocus();
                    }
                }
            }
            lastMenuPosition = menuPosition;
            slideRootOut();
            isProcessed = true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            //上移事件
            if (vodRecyclerviewFirst.isAtFirstEdge(menuPosition) && vodRecyclerviewFirst.hasFocus()) {
                vodFiflterBtn.requestFocus();
                slideRootOut();
                isProcessed = true;
            } else if (vodRececleMovie.isAtFirstEdge(moviePosition) && vodRececleMovie.hasFocus()) {
                if ("music".equals(pageType) && musicPlayControlUi != null && musicPlayControlUi.getVisibility() == View.VISIBLE) {
                    musicPlayControlUi.requestFocus();
                } else {
                    isProcessed = true;
                }
            } else if (vodRecycleSecond.isAtFirstEdge(channelPosition) && vodRecycleSecond.hasFocus()) {
                vodRecycleSecond.smoothScrollToPosition(0);
                vodFiflterBtn.setFocusable(true);
                vodSearchBtn.setFocusable(true);
                goneBtn.setFocusable(false);
            }
        } else {
            // LEFT at the left edge of the poster grid returns to the filter or search button if
            // that button was where focus last moved right from, and otherwise to the selected
            // channel.
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && vodRecyclerviewFirst.hasFocus())
                    || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && vodRececleMovie.hasFocus() && vodRececleMovie.isAtFirstEdgeOpposite(moviePosition)))) {
                if (filterFocused) {
                    vodFiflterBtn.requestFocus();
                } else if (searchFocused) {
                    vodSearchBtn.requestFocus();
                } else {
                    focusChannelList();
                }
                isProcessed = true;
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && channelPosition == (channelList.size() - 1) && vodRecycleSecond.hasFocus()) {
                isProcessed = true;
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) { //右移事件
                // RIGHT on the grid's last item at the right edge is swallowed. At the right edge
                // of any other row it is also swallowed, and focus moves by hand to moviePosition
                // + 1, the first item of the next row, unless a page is still loading.
                if (vodRececleMovie.isAtLastEdge(moviePosition) && moviePosition == movieAdapter.getItemCount() - 1 && vodRececleMovie.hasFocus()) {
                    isProcessed = true;
                    AppLogger.debug("vodRececleMovie.isBottomEdge(movieFocusPosition)==" + moviePosition);
                } else if (vodRececleMovie.isAtLastEdgeOpposite(moviePosition) && vodRececleMovie.hasFocus()) {
                    isProcessed = true;
                    if (isLoadingMore) {
                        Thread mThread = new Thread() {
                            @Override
                            public void run() {
                                try {
                                    sleep(100L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                super.run();
                            }
                        };
                        AppLogger.debug("vodRececleMovie.isRightEdge(movieFocusPosition) && vodRececleMovie.hasFocus()" + moviePosition);
                    } else {
                        if (!vodRececleMovie.isAtFirstEdge(moviePosition) && !("music".equals(pageType)) && (isLoadingMore == false)) {
                        }
                        View view = vodRececleMovie.getLayoutManager().findViewByPosition(moviePosition + 1);
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                } else if (vodRecycleSecond.hasFocus() || (vodFiflterBtn.hasFocus()) || vodSearchBtn.hasFocus()) {
                    // RIGHT from the channels or the buttons, while results are shown, records
                    // which of them had focus and then enters the posters. If the channel is the
                    // same as last time, focus returns to the last focused poster or to the first
                    // visible one; a different channel starts at the first visible poster.
                    if (vodNoResultLayout.getVisibility() == View.GONE) {
                        if ("music".equals(pageType)) {
                            vodRececleMovie.requestFocus();
                        }
                        if (vodFiflterBtn.hasFocus()) {
                            searchFocused = false;
                            filterFocused = true;
                            if (filterSelected) vodFiflterBtn.setSelected(true);
                        } else if (vodSearchBtn.hasFocus()) {
                            searchFocused = true;
                            filterFocused = false;
                        } else {
                            searchFocused = false;
                            filterFocused = false;
                        }
                        if (channelPosition == lastChannelPosition) {
                            if (gridLayoutManager != null) {
                                View view = gridLayoutManager.findViewByPosition(moviePosition);
                                if (view != null) {
                                    view.requestFocus();
                                } else {
                                    View view1 = vodRececleMovie.getChildAt(0);
                                    if (view1 != null) {
                                        view1.requestFocus();
                                    }
                                }
                            }
                        } else {
                            View movie_first_child = vodRececleMovie.getChildAt(0);
                            if (movie_first_child != null) {
                                movie_first_child.requestFocus();
                            } else {
                                View childAt = getCurrentFocus();
                                childAt.requestFocus();
                            }
                        }
                        lastChannelPosition = channelPosition;
                    }
                    isProcessed = true;
                }
            } else {
                // DOWN or LEFT from the filter button after a filter event drops the "filter" key
                // and empties the poster list without consuming the key. When a channel then
                // regains focus, its listener sees filterChanged with no filter and reloads the
                // list unfiltered.
                if (vodFiflterBtn.hasFocus() && ((event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) || (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)) && filterChanged) {
                    try {
                        AppLogger.debug("dataJsonString===!!!KEYCODE_DPAD_DOWN remove");
                        requestParams.remove("filter");
                        movieList.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return isProcessed ? isProcessed : super.dispatchKeyEvent(event);
    }

    /**
     * Used for every style except music. On the first page, a new grid with the given column count
     * replaces the layout manager and the shared decoration is re-spaced for it; later pages only
     * notify the inserted rows. Either way the load-more flag is cleared, and an empty list shows
     * the empty view instead.
     */
    private void updateMovieColumns(int mPositerColumn) {
        if (movieList != null && movieList.size() > 0) {
            if (retValueList.get(0) != null && (retValueList != null && retValueList.size() >= 0)) {
                vodTotalNum.setText(" (" + retValueList.get(0).total + "部)");
            }
            if (currentPage == 1) {
                gridLayoutManager = new VodGridLayoutManager(VodListActivity.this, mPositerColumn);
                vodRececleMovie.setLayoutManager(gridLayoutManager);
            }
            if (currentPage == 1) {
                vodRececleMovie.removeItemDecoration(movieItemDecoration);
                movieItemDecoration.setSpacing(mPositerColumn, 0, DisplayUtil.pxToDp(DisplayUtil.getAppContext(), 18.0F));
                vodRececleMovie.addItemDecoration(movieItemDecoration);
            }
            if (movieAdapter != null && movieList.size() > 0) {
                movieAdapter.notifyItemRangeInserted(loadedMovieCount, movieList.size() - loadedMovieCount);
            }
            isLoadingMore = false;
            vodRececleMovie.setLoadMoreData(isLoadingMore);
        } else {
            showNoResult(false);
        }

    }

    // 焦点切换到二级列表
    private void focusChannelList() {
        // Falls back to the list itself when the selected row is not laid out.
        View view1 = secondLayoutManager.findViewByPosition(channelPosition);
        if (view1 != null) {
            view1.requestFocus();
        } else {
            vodRecycleSecond.requestFocus();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the control's space in the layout.
     */
    public void setMusicControlVisible(boolean isShow) {
        if (isShow) {
            if (musicPlayControlUi != null) {
                musicPlayControlUi.setVisibility(View.VISIBLE);
            }
        } else {
            if (musicPlayControlUi != null) {
                musicPlayControlUi.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * true shows the results panel and hides the empty view, and false does the opposite; each
     * visibility is written only when it differs.
     */
    private void showNoResult(boolean hasResult) {
        if (rightResultLayout != null && vodNoResultLayout != null) {
            if (hasResult) {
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
     * The menu column and the left indicator are shown alternately, never both.
     */
    public void setMenuVisible(boolean isShow) {
        if (isShow) {
            vodRecyclerviewFirst.setVisibility(View.VISIBLE);
            vodLeftIndicatorIcon.setVisibility(View.GONE);
        } else {
            vodRecyclerviewFirst.setVisibility(View.INVISIBLE);
            vodLeftIndicatorIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it runs on the
     * main looper; it carries out the focus and highlight steps that must wait until rows exist.
     * Messages without data read position 0, since an empty Bundle returns 0 for getInt, which is
     * how MSG_SELECT_CHANNEL_DELAYED ends up selecting the first channel.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == MSG_SELECT_CHANNEL) { //选中指定位置的二级栏目并获取焦点
                int selectedPotion = msg.getData().getInt("position");
                scrollToChannel(selectedPotion, MSG_SELECT_CHANNEL);
            } else if (msg.what == MSG_SELECT_CHANNEL_DELAYED) {  //切换到其他板块走这里
                int selectedPotion = msg.getData().getInt("position");
                scrollToChannel(selectedPotion, MSG_SELECT_CHANNEL_DELAYED);
            } else if (msg.what == MSG_HIDE_GUIDE) {
                guideLayout.setVisibility(View.INVISIBLE);
            } else if (msg.what == MSG_HIGHLIGHT_MENU) {
                View view = vodRecyclerviewFirst.getLayoutManager().findViewByPosition(menuPosition);
                if (view != null) {
                    InnerMarqueeTextView menuText = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
                    menuText.setTextColor(getResources().getColor(R.color.colorBlue_01));
                    View menuBackground = view.findViewById(R.id.text_layout_bg);
                    menuBackground.setBackgroundResource(R.color.vod_item_selected);
                }
            } else if (msg.what == MSG_FOCUS_MENU) { //左移事件发生
                // Setting lastMenuPosition here lets the next RIGHT return to the previous channel
                // when the menu row is unchanged.
                int selectedPotion = msg.getData().getInt("position");
                View view = vodRecyclerviewFirst.getLayoutManager().findViewByPosition(selectedPotion);
                if (view != null) {
                    view.requestFocus();
                } else {
                    vodRecyclerviewFirst.requestFocus();
                }
                lastMenuPosition = selectedPotion;
            }
        }
    };

    /**
     * Message codes for messageHandler and the scrollToChannel modes. They are initialized after
     * the handler field but are read only when messages are handled, by which time they are set.
     */
    private int MSG_SELECT_CHANNEL = 1;
    private int MSG_HIDE_GUIDE = 2;
    private int MSG_HIGHLIGHT_MENU = 3;
    private int MSG_SELECT_CHANNEL_DELAYED = 4;
    private int MSG_FOCUS_MENU = 5;

    /**
     * Both decorations are built when the activity object is constructed, before initViews.
     * movieItemDecoration is re-spaced for each first page in updateMovieColumns, while
     * musicItemDecoration keeps these values.
     */
    int columnCount = 5;
    GridSpacingItemDecoration movieItemDecoration = new GridSpacingItemDecoration(columnCount, DisplayUtil.pxToDp(DisplayUtil.getAppContext(), 1.0F), DisplayUtil.pxToDp(DisplayUtil.getAppContext(), 1.0F), false);
    GridSpacingItemDecoration musicItemDecoration = new GridSpacingItemDecoration(columnCount, DisplayUtil.pxToDp(DisplayUtil.getAppContext(), 1.0F), DisplayUtil.pxToDp(DisplayUtil.getAppContext(), 1.0F), false);

    /**
     * The last bitmap delivered by loadBackgroundPic.
     */
    Bitmap bgBitmap;

    /**
     * Cancels any earlier channel request, then fetches the category's display content with
     * templateType and pageType; only the first element's Items become the channel list.
     * filterBean is replaced only on the first load or after a menu change. When channels are
     * present, the background loads, applyChannelSelection settles channelPosition, and posters
     * for that channel are requested with an empty list. No data or a failure shows the empty
     * view.
     */
    private void requestChannelData(String categroyId) {
        AppLogger.debug("requestVodChannelData==categoryId==" + categroyId + "///pageType==" + pageType + "///columID=" + columnId);
        if (channelSubscription != null) {
            channelSubscription.unsubscribe();
        }
        channelSubscription = Observable.just("")
                .debounce(300L, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Object, Observable<BaseBean<List<VodChildMenuBean>>>>() {
                    @Override
                    public Observable<BaseBean<List<VodChildMenuBean>>> call(Object query) {
                        return queryChannels((CharSequence) query);
                    }

                    public Observable<BaseBean<List<VodChildMenuBean>>> queryChannels(CharSequence query) {
                        return DataRepository.getInstance().getApi().getDisplayContent(categroyId, templateType, "" + pageType);
                    }
                }).compose(SchedulerTransformers.beanTransformer()).subscribe(new CallbackSubscriber(new ResultListener<List<VodChildMenuBean>>() {
                    @Override
                    public void onSuccess(List<VodChildMenuBean> data) {
                        if (data != null && data.size() > 0) {
                            channelPosition = 0;
                            channelList.clear();
                            channelList.addAll(data.get(0).Items);
                            if (isFirstLoad || filterReset) {
                                filterBean = data.get(0).Filter;
                            }

                            if (channelList != null && channelList.size() > 0) {
                                loadBackgroundPic(data);
                                applyChannelSelection();//确定焦点
                                // channelPosition is 0 unless applyChannelSelection matched the
                                // incoming channelId; a match at index 3, for example, loads
                                // channel 3's posters with its ShowStyle.
                                currentChannelId = channelList.get(channelPosition).ID;
                                if (!TextUtils.isEmpty(channelList.get(channelPosition).ShowStyle)) {
                                    vodType = channelList.get(channelPosition).ShowStyle;
                                } else {
                                    vodType = "3";
                                }
                                vodTitleName.setText(channelList.get(channelPosition).Name);
                                DataCollector.getInstance().recordPath("lv2", currentChannelId, 0L);
                                lastCategoryId = currentChannelId;
                                movieList.clear();
                                changeChannel(buildRequestJson(currentChannelId));
                            } else {
                                showNoResult(false);
                            }
                        } else {
                            showNoResult(false);
                        }
                    }

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onFailed(Integer errCode, String errorMsg) {
                        showNoResult(false);
                    }
                }));
        subscriptions.add(channelSubscription);
    }

    //二级菜单默认焦点
    private void applyChannelSelection() {
        // Swapping the adapter back in rebinds the rows after channelList was refilled. On the
        // first load, with an incoming channelId and a matched category, focus is posted to the
        // channel with that ID, or to row 0 when no channel has it. On a later load while the
        // channel list lacks focus, the first row is only painted as selected; otherwise the list
        // takes focus.
        vodRecycleSecond.swapAdapter(channelAdapter, false);
        Message msg = new Message();
        Bundle bundle = new Bundle();
        // 首次加载且有外部传入的栏目id时，定位到该栏目
        if (!"0".equals(channelId) && isFirstLoad && categoryMatched) {
            int i = 0;
            for (; i < channelList.size(); i++) {
                if (channelList.get(i).ID.equals(channelId)) {
                    channelPosition = i;
                    bundle.putInt("position", i);
                    msg.what = MSG_SELECT_CHANNEL;
                    msg.setData(bundle);
                    if (!TextUtils.isEmpty(channelList.get(i).ShowStyle)) {
                        vodType = channelList.get(i).ShowStyle;
                    } else {
                        vodType = "3";
                    }
                    messageHandler.sendMessageDelayed(msg, 10L);
                    AppLogger.debug("匹配到外部传入的栏目id并锁定焦点，当前栏目ID的position为=" + i);
                    break;
                }
            }
            // i equals the size only when the loop ended without a break. The list is non-empty
            // here because requestChannelData calls this method only when channels are present, so
            // i - 1 is a valid index.
            if (i == channelList.size()) {
                if (!channelList.get(i - 1).ID.equals(channelId)) {
                    AppLogger.debug("未匹配到外部传入的栏目id，锁定焦点在第一个item");
                    channelPosition = 0;
                    bundle.putInt("position", 0);
                    msg.what = MSG_SELECT_CHANNEL;
                    msg.setData(bundle);
                    if (!TextUtils.isEmpty(channelList.get(0).ShowStyle)) {

                        vodType = channelList.get(0).ShowStyle;
                    } else {
                        vodType = "3";
                    }
                    messageHandler.sendMessageDelayed(msg, 10L);
                }
            }
        } else if (!vodRecycleSecond.hasFocus() && !isFirstLoad) {
            messageHandler.sendEmptyMessageDelayed(MSG_SELECT_CHANNEL_DELAYED, 100L);
            AppLogger.debug("没有匹配到外部传入的栏目id,默认请求第一个焦点");
        } else {
            vodRecycleSecond.requestFocus();
        }
        if (channelList != null && channelList.size() > 0) {
            vodTitleName.setText(channelList.get(channelPosition).Name);
        }
    }

    /**
     * currentPage has already been advanced by the poster focus listener, so this requests the
     * next page of the same channel.
     */
    private void loadMoreMovies() {
        changeChannel(buildRequestJson(currentChannelId));
    }

    /**
     * Launches this screen. The extra keys match what parseIntent reads: jumpValue is passed as
     * "channelId" and columId under the key "columId".
     */
    public static void start(Context context, String categroyId, String templetType, String columnType, String columId, String jumpValue, String level3, String level4) {
        AppLogger.debug("vodlistActivity launch==categroyId==" + categroyId + "///templetType=" + templetType + "///columnType==" + columnType + "//columId=" + columId + "///jumpValue==" + jumpValue + "///level3==" + level3 + "level4:" + level4);
        Intent intent = new Intent(context, VodListActivity.class);
        intent.putExtra("categoryId", categroyId);
        intent.putExtra("templateType", templetType);
        intent.putExtra("columnType", columnType);
        intent.putExtra("columId", columId);
        intent.putExtra("channelId", jumpValue);
        intent.putExtra("level3", level3);
        intent.putExtra("level4", level4);
        context.startActivity(intent);
    }

    //请求二级界面背景图片
    private void loadBackgroundPic(List<VodChildMenuBean> mChannelData) {
        // Only the first element's BgPic is used, appended to ImageLoader's base URL. The bitmap
        // is decoded as ARGB_8888 without animation, its source is cached on disk, and it becomes
        // the page background when ready. An empty BgPic leaves the background unchanged.
        if (!TextUtils.isEmpty(mChannelData.get(0).BgPic)) {
            String backGroundPicUrl = mChannelData.get(0).BgPic;
            Glide.with(this)
                    .load(ImageLoader.getBaseUrl() + backGroundPicUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .dontAnimate()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap data, GlideAnimation<? super Bitmap> transition) {
                            bgBitmap = data;
                            vodAllBg.setBackground(new BitmapDrawable(getResources(), bgBitmap));
                        }
                    });
        }
    }

    /**
     * Hides the menu and animates the root's horizontal scroll from 0 to 120 px, giving the
     * channels and posters the menu's space; slideRootIn reverses both steps, making the menu
     * visible before scrolling back.
     */
    private void slideRootOut() {
        setMenuVisible(false);
        ValueAnimator leftOutAnimator = ValueAnimator.ofFloat(0, 120);
        leftOutAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            rootLayout.setScrollX((int) value);
        });
        leftOutAnimator.start();
    }

    private void slideRootIn() {
        setMenuVisible(true);
        ValueAnimator leftInAnimator = ValueAnimator.ofFloat(120, 0);
        leftInAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            rootLayout.setScrollX((int) value);
        });
        leftInAnimator.start();
    }


    /**
     * Reports the time since pageStartTime under pageTag; onResume restarts the clock, so time
     * spent in other screens is not counted.
     */
    @Override
    protected void onStop() {
        super.onStop();
        pageEndTime = System.currentTimeMillis();
        long visitTime = pageEndTime - pageStartTime;
        DataCollector.getInstance().recordVisitEvent(pageTag, visitTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
    }

    /**
     * Clears the background load and image, resets the stored filter map, removes the "lv2" path,
     * unregisters from the music service and posts a MessageTypeBundle with messageId 1 on RxBus.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        try {
            Glide.clear(vodAllBg);
            vodAllBg.setBackground(null);
            if (bgBitmap != null) {
                bgBitmap.isRecycled();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //页面销毁时重置筛选的filter
        JsonPrefs.putMap("filterDataMap", null);
        DataCollector.getInstance().removePath("lv2");
        if (musicBinder != null) {
            musicBinder.unregisterOnPlaybackStateChangeListener(playbackListener);
        }
        MessageTypeCollection types = new MessageTypeCollection();
        types.messageId = 1;
        RxBus.getInstance().post(new MessageTypeBundle(types));
    }

    /**
     * Set by requestMenuData; applyChannelSelection honors the incoming channelId only when this
     * is true.
     */
    private boolean categoryMatched;

}
