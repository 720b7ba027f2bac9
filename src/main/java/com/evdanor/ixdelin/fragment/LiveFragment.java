/*
 * Shows one navigation column as a vertical list of server-defined template rows and can auto-play
 * the first row's first item through the host MainActivity. newInstance packs the column
 * configuration into the arguments. initViews reads them back, wires the list, focus and click
 * listeners, and posts message 7 to messageHandler, which runs loadContent. The result returns to
 * onSuccess, which flattens templates into TestBean rows for MainAdapter and may start playback
 * through playLive or loadMediaByCode, whose answer comes back into onSuccess. Focus, scroll, key
 * and visibility callbacks share position and playback flags, and defer their media and focus work
 * through messageHandler's numbered messages.
 */
package com.evdanor.ixdelin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
import com.evdanor.ixdelin.activity.Refreshable;
import com.evdanor.ixdelin.activity.SubBigVideoListActivity;
import com.evdanor.ixdelin.activity.SubListActivity;
import com.evdanor.ixdelin.activity.SubTabsActivity;
import com.evdanor.ixdelin.activity.SubVideoListActivity;
import com.evdanor.ixdelin.activity.TotalDetailActivity;
import com.evdanor.ixdelin.activity.TotalSubjectActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;
import com.evdanor.ixdelin.activity.VarietyInfoActivity;
import com.evdanor.ixdelin.activity.VodChildrenActivity;
import com.evdanor.ixdelin.activity.VodListActivity;
import com.evdanor.ixdelin.activity.VodVideoPlayActivity;
import com.evdanor.ixdelin.activity.WebActivity;
import com.evdanor.ixdelin.adapter.MainAdapter;
import com.evdanor.ixdelin.common.event.ChannelState;
import com.evdanor.ixdelin.common.event.NoticeState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.ChannelPost;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.entity.NavMenuBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.evdanor.ixdelin.entity.TestBean;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.TemplateHolder;
import com.ixdelin.util.ToastUtil;
import com.evdanor.ixdelin.view.BaseTemplate;
import com.evdanor.ixdelin.view.HeadChildView;
import com.evdanor.ixdelin.view.HeadLiveView;
import com.evdanor.ixdelin.view.HeadSelectView;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.TVViewPager1;
import com.evdanor.ixdelin.view.tvrecyclerview.MainFragmentRV;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description :主要Fragment(视讯、点播、儿童点播、乐园等)
 */

public class LiveFragment extends AbsMain {
    /**
     * Templates from the last successful load, with each code-140 template already split in two.
     * The click listener reads it by the clicked row index to find the template code and the item
     * set behind a click.
     */
    List<TemplateTemp> templateList;
    /**
     * Rows handed to MainAdapter, one TestBean per kept template. initViews clears it, onSuccess
     * appends to it, isValid reports whether it holds anything, and onKeyDown2 reads the first
     * row's type from it.
     */
    List<TestBean> beanList = new ArrayList<>();

    /**
     * Template code of the first row, set in onSuccess. It selects the focus target in
     * findTemplateView and is passed to MainActivity to show and label the media area.
     */
    private String firstTemplateCode;
    MainAdapter adapter;
    private MainFragmentRV.MyLayoutManager layoutManager;
    private MainActivity mainActivity;

    /**
     * Filled from the arguments in initViews. level3, level4 and level2 are overwritten on each
     * click from the cached column configuration, so later jumps and onSuccess's copies use the
     * latest values.
     */
    private String level1;//服务器位种类的逐级Id,下同
    private String level2;
    private String level3;
    private String level4;

    /**
     * True while the row reported by the last focus callback still holds focus. The scroll
     * listener reads it to decide whether to resume media on row 0.
     */
    private boolean itemFocused;
    private boolean userVisible;
    /**
     * Set in onSuccess once the first row's first item can be played, and never cleared in this
     * class. It gates pausing, resuming and releasing media on focus, key and visibility changes.
     */
    private boolean playable;
    /**
     * Set when focus moves into row 1 and the media is paused. The scroll listener consumes it to
     * resume media once scrolling settles back on row 0; visibility changes and the back key clear
     * it.
     */
    private boolean pendingNavReturn;
    private boolean statsStarted;
    /**
     * Address handed to MainActivity for fullscreen and playback. It is built from the "videourl"
     * preference for on-demand items and taken from the item or channel record for live items.
     */
    private String playUrl;
    private int itemHeight;
    /**
     * Click position as screen Y plus scrollOffset, i.e. the item's offset within the whole list
     * content.
     */
    private int clickY;

    /**
     * Index of this fragment among the navigation pages, from the arguments. Message 6 passes it
     * to focusNavPosition when the head row is not a template view.
     */
    private int position;
    /**
     * Row index from the most recent focus callback. The scroll listener compares it with
     * lastPosition to work out scroll direction.
     */
    private int currentPosition;
    private int lastPosition;//列表滑动时的上一个位置
    /**
     * Child focused in the head row (row 0). subscribeLoading restores focus to it; hiding the
     * page or pressing back resets it to 0.
     */
    private int childFocusIndex;
    private int selectedChildIndex;//当前选中的二级子项下标
    /**
     * focusedChild and focusedPosition stay -1 until the first focus gain. onKeyDown2 checks both
     * to decide whether an UP press on the head row triggers a retry.
     */
    private int focusedChild = -1;
    private int focusedPosition = -1;
    private int focusedPositionIndex = -1;

    /**
     * Parsed code of the last clicked row's template. InfoBean clicks pass it on without updating
     * it, so they carry whatever value the previous item click left.
     */
    int clickTemplateCode;
    private int clickChildIndex;
    /**
     * Item list of the row currently treated as playing or clicked. It is passed to MainActivity
     * as the play list and to TemplateHolder for on-demand source types.
     */
    List<BaseTemplateBean> currentInfos;
    /**
     * level3 as received in the arguments. Unlike level3 it is not overwritten by clicks, so
     * playback and variety launches keep the page's own value.
     */
    private String playLevel3;

    /**
     * This field and the three fields after it are copied from the first playable item found in
     * onSuccess. playLive and openLiveChannel read them.
     */
    private String infoColumnId;
    private String infoName;
    private int infoSourceType;
    /**
     * Jump type of that first playable item. playLive treats 4 and 5 as live channels and anything
     * else as an on-demand play list.
     */
    private int liveJumpType;
    private String liveJumpValue;
    private String itemId;
    private String itemName;
    private String columnId;
    private String clickColumnId;
    private String columnType;
    private String captionColor;
    private String backBarColor;
    private String mainTitleColor;
    private String subTitleColor;
    private long visibleStartTime;//页面可见的起始时间，用于统计停留时长

    private int lastIndex;
    private int firstIndex;
    private String logTag = "LiveFragment";

    private Map<Integer, Integer> itemHeights = new HashMap<>();//记录各行的高度
    private Map<Integer, Integer> channelIndexMap;
    /**
     * NoticeState subscription made in onResume and unsubscribed in onPause, so each resume
     * creates a fresh one.
     */
    private Subscription focusSubscription;
    private int scrollOffset;//当前整个列表滑动的距离
    private String templateId;
    /**
     * The error dialog's retry reschedules a full content load when this list is empty and calls
     * loadContent directly otherwise.
     */
    List<Integer> pendingPageIds = new ArrayList<>();

    @BindView(R.id.rcv_content)
    MainFragmentRV rcvContent;
    @BindView(R.id.sl_content)
    TVStateLayout slContent;

    /**
     * Pager swipe direction captured when the page becomes visible. Message 6 uses it to tell the
     * head row whether it is being hidden or shown.
     */
    TVViewPager1.Direction pageDirection;
    /**
     * When scrolling stops, moves scrollOffset by one recorded row height. Moving down from row 1
     * to row 2, where row 1 was 300 px tall, adds 300; moving back up subtracts the height of the
     * row now focused. A row with no recorded height leaves the offset unchanged.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                AppLogger.debug("SCROLL_STATE_IDLE");

                if (lastPosition < currentPosition) {
                    if (itemHeights != null && itemHeights.size() > 0 && itemHeights.get(lastPosition) != null) {
                        scrollOffset += itemHeights.get(lastPosition);
                    }
                } else if (lastPosition > currentPosition) {
                    if (itemHeights != null && itemHeights.size() > 0 && itemHeights.get(currentPosition) != null) {
                        scrollOffset -= itemHeights.get(currentPosition);

                    }
                }

                // Must come after the offset update so the next idle compares against the row just
                // settled on. The focus listener also compares against it to tell a row change
                // from a move within a row.
                lastPosition = currentPosition;
                // Resumes media only when focus rests on the head row, the page can play, and the
                // media was paused by moving down into row 1.
                if (itemFocused && currentPosition == 0 && playable) {
                    if (pendingNavReturn)
                        mainActivity.resumeMedia();
                    pendingNavReturn = false;
                }
            }
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * Defers UI work by message code: 0 shows media, 1 shows the media area for the first
     * template, 2 focuses the head template, 3 scrolls to the top, 4 resumes media, 5 reloads head
     * history, 6 hands over focus after a page swipe, 7 loads content. Messages that arrive after
     * rcvContent is null are dropped.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (rcvContent == null) {
                return true;
            }
            switch (msg.what) {
                case 0: {
                    mainActivity.setMediaVisible(true);
                }
                break;
                case 1: {
                    mainActivity = (MainActivity) context;
                    mainActivity.showMediaByCode(true, firstTemplateCode);
                }
                break;
                // Posted 30 ms after a NoticeState event. It focuses the head row's preferred
                // child for the first template code and falls back to the whole list when
                // findTemplateView finds nothing.
                case 2:
                    View view = findTemplateView(firstTemplateCode);
                    if (view != null) {
                        view.requestFocus();
                    } else {
                        rcvContent.requestFocus();
                    }
                    break;
                // Posted 20 ms after the back key so the list snaps back to its first row with no
                // offset.
                case 3:
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                    break;
                case 4://返回键之后的延时处理
                    if (mainActivity != null) {
                        mainActivity.resumeMedia();
                    }
                    break;
                // Posted 300 ms after onResume so any history head row reloads its history.
                case 5:
                    refreshSelectHead();
                    refreshChildHead();
                    break;
                // Sent after a swipe, from setUserVisibleHint or the first draw. A head template
                // gets onHide for a left swipe and onShow for a right one; otherwise the nav bar
                // is focused. Before the layout manager exists, a ChannelState event is posted
                // instead. The request view is hidden whenever a direction is known.
                case 6:
                    if (pageDirection != null) {//页面切换方向处理
                        if (pageDirection == TVViewPager1.Direction.LEFT) {
                            if (layoutManager != null) {
                                View headView = layoutManager.findViewByPosition(0);
                                if (headView != null && headView instanceof BaseTemplate) {
                                    ((BaseTemplate) headView).onHide();
                                } else {
                                    ((MainActivity) context).focusNavPosition(position);
                                }
                            } else {
                                AppLogger.debug("44444444444");
                                RxBus.getInstance().post(new ChannelState());
                            }
                        } else if (pageDirection == TVViewPager1.Direction.RIGHT) {
                            if (layoutManager != null) {
                                View headView = layoutManager.findViewByPosition(0);
                                if (headView != null && headView instanceof BaseTemplate) {
                                    ((BaseTemplate) headView).onShow();
                                } else {
                                    ((MainActivity) context).focusNavPosition(position);
                                }
                            } else {
                                AppLogger.debug("3333333333333");
                                RxBus.getInstance().post(new ChannelState());
                            }
                        }
                        ((MainActivity) context).hideRequestView();
                    }
                    break;
                case 7://向服务器请求页面内容
                    loadContent();
                    break;
            }
            return true;
        }

    });


    /**
     * 根据导航栏目配置创建LiveFragment实例
     *
     * @param navBase    导航基础配置，栏目未设置颜色时取其中的颜色
     * @param navSetBean 栏目配置
     * @param position   当前fragment在页面中的位置
     * @return LiveFragment实例，参数为空时返回null
     */
    public static LiveFragment newInstance(NavMenuBean.BaseBean navBase, NavMenuBean.NavSetBean navSetBean, int position) {
        LiveFragment fragment = null;
        if (navSetBean != null && navBase != null) {
            fragment = new LiveFragment();
            Bundle bundle = new Bundle();
            try {
                bundle.putString("level", navSetBean.Model.Level1);
                bundle.putString("level1", navSetBean.Model.Level2);
                bundle.putString("level2", navSetBean.Model.Level3);
                bundle.putString("level3", navSetBean.Model.Level4);
                bundle.putString("columnID", navSetBean.ID);
                bundle.putString("columnType", navSetBean.ColumnType);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (navSetBean.WordsStyle != null) {//当前栏目各字段样式值
                // Each colour falls back to navBase's value when the column's own value is empty,
                // so navBase.WordsStyle must be set. If the column has no WordsStyle at all, no
                // colour keys are stored and initViews reads null for each.
                if (!TextUtils.isEmpty(navSetBean.WordsStyle.CaptionColor)) {
                    bundle.putString("CaptionColor", navSetBean.WordsStyle.CaptionColor);
                } else {
                    bundle.putString("CaptionColor", navBase.WordsStyle.CaptionColor);
                }
                if (!TextUtils.isEmpty(navSetBean.WordsStyle.BackBarColor)) {
                    bundle.putString("BackBarColor", navSetBean.WordsStyle.BackBarColor);
                } else {
                    bundle.putString("BackBarColor", navBase.WordsStyle.BackBarColor);
                }
                if (!TextUtils.isEmpty(navSetBean.WordsStyle.MainTitleColor)) {
                    bundle.putString("MainTitleColor", navSetBean.WordsStyle.MainTitleColor);
                } else {
                    bundle.putString("MainTitleColor", navBase.WordsStyle.MainTitleColor);
                }
                if (!TextUtils.isEmpty(navSetBean.WordsStyle.SubTitleColor)) {
                    bundle.putString("SubTitleColor", navSetBean.WordsStyle.SubTitleColor);
                } else {
                    bundle.putString("SubTitleColor", navBase.WordsStyle.SubTitleColor);
                }
            }
            bundle.putInt("position", position);

            bundle.putString("id", navSetBean.ID);
            bundle.putString("name", navSetBean.Name);
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public int getLayoutId2() {
        return R.layout.fragment_live;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews(View view) {
        beanList.clear();
        level1 = getArguments().getString("level");
        level2 = getArguments().getString("level1");
        level3 = getArguments().getString("level2");
        level4 = getArguments().getString("level3");
        captionColor = getArguments().getString("CaptionColor");
        backBarColor = getArguments().getString("BackBarColor");
        mainTitleColor = getArguments().getString("MainTitleColor");
        subTitleColor = getArguments().getString("SubTitleColor");
        position = getArguments().getInt("position");
        playLevel3 = level3;
        itemId = getArguments().getString("id");
        itemName = getArguments().getString("name");
        columnType = getArguments().getString("columnType");
        columnId = getArguments().getString("columnID");//对应栏目的columnId
        scheduleContentLoad();
        adapter = new MainAdapter(context);

        layoutManager = new MainFragmentRV.MyLayoutManager(context, LinearLayoutManager.VERTICAL, false, rcvContent);

        rcvContent.setLayoutManager(layoutManager);
        mainActivity = (MainActivity) context;
        rcvContent.addOnScrollListener(scrollListener);

        // Focus callback: childP1 is the row index and childP2 the child within the row. On focus
        // gain it records the row height the first time that row is focused, for the scroll
        // listener. It pauses media when focus arrives in row 1 from another row, scrolls only
        // when the row changed, and asks the host to refresh.
        adapter.setOnItemFocusListener((itemView, childP1, childP2, hasFocus, subPosition, data) -> {
            currentPosition = childP1;
            clickChildIndex = childP2;//记录二级位置，在点击事件中处理
            itemFocused = hasFocus;
            if (hasFocus) {
                // The row reporting focus is attached, so findViewByPosition returns its view
                // here.
                itemHeight = layoutManager.findViewByPosition(childP1).getHeight();
                AppLogger.debug("itemHeight:" + itemHeight);
                if (!itemHeights.keySet().contains(childP1)) {
                    itemHeights.put(childP1, itemHeight);
                }
                rcvContent.onChildFocused((BaseTemplate) layoutManager.findViewByPosition(childP1), childP2, childP1);
                if (childP1 == 0) {//为了保证从下方跳转回来的时候，二级焦点不变；
                    childFocusIndex = childP2;
                }
                // Because lastPosition is only updated when scrolling stops, moving focus within
                // row 1 does not pause the media a second time.
                if (childP1 == 1 && playable && childP1 != lastPosition) {
                    mainActivity.hideMediaControl();
                    messageHandler.removeMessages(0);
                    pendingNavReturn = true;
                    mainActivity.pauseMedia();
                }
                if (lastPosition != childP1) {
                    rcvContent.smoothScrollToPosition(childP1);
                }
                focusedChild = childP2;
                focusedPosition = childP1;

                refreshWhenScrolled(childP1);

            }

        });
        // Click callback. It records the click position and stops the collector's heartbeat work,
        // then branches three ways: a click on the playing head child, a click on a
        // BaseTemplateBean item, or a click on a TemplateTemp.InfoBean list entry. The last two
        // end in dispatchJump.
        adapter.setOnItemClickListener((itemView, childP1, childP2, subPosition, data) -> {//点击事件
            AppLogger.debug("data,点击事件发生，当前position:" + childP2);
            int[] location = new int[2];
            itemView.getLocationOnScreen(location);
            // Example: an item drawn at screen Y 200 after the list has scrolled 300 px gives
            // clickY 500.
            clickY = location[1] + scrollOffset;

            DisplayUtil.dpToPxScaled(clickY);
            AppLogger.debug("click,currentY:" + DisplayUtil.dpToPxScaled(clickY) + ",currentX:" + DisplayUtil.dpToPxScaled(location[0]));
            DataCollector.getInstance().stopHeartTask(true);
            DataCollector.getInstance().stopSendHeartSkip();
            clickChildIndex = childP2;
            if (childP1 == 0 && childP2 == selectedChildIndex && playable) {//点击正在播放的推荐位时直接进入全屏播放或直播
                BaseTemplateBean bean = (BaseTemplateBean) data;
                // Jump types 4 and 5 are the live channel types handled by openLiveChannel; any
                // other type switches the already-playing media to fullscreen.
                if (bean.jumpType == 4 || bean.jumpType == 5) {
                    openLiveChannel(bean);

                } else {
                    mainActivity.setFullScreenMode(playable, playUrl);
                }

            } else if (data instanceof BaseTemplateBean) {
                BaseTemplateBean bean = (BaseTemplateBean) data;
                String jumpValue = bean.jumpValue;
                int jumpType = bean.jumpType;
                String mediaId = bean.mediaId;
                String programId = bean.programId;
                String movieId = bean.movieId;
                int count = bean.count;
                String name = bean.name;
                // An item without its own column id inherits this fragment's column id.
                if (!TextUtils.isEmpty(bean.columnID)) {
                    clickColumnId = bean.columnID;
                } else {
                    clickColumnId = columnId;
                }

                // The cached value is JSON keyed by column id. Fields are assigned in order, so a
                // missing key leaves the earlier fields updated and the later ones unchanged; a
                // missing or invalid entry is caught and leaves all of them as they were.
                try {
                    String navSet = ConfigPrefs.getInstance().getString(clickColumnId);//按栏目id从缓存中取出栏目类型与层级
                    JSONObject jsonObject = new JSONObject(navSet);
                    columnType = jsonObject.getString("ColumnType");
                    String leve3 = jsonObject.getString("Level3");
                    level3 = leve3;
                    String leve4 = jsonObject.getString("Level4");
                    level4 = leve4;
                    String leve2 = jsonObject.getString("Level2");
                    level2 = leve2;

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Picks which item list becomes currentInfos. Codes below 120 use the set at the
                // clicked child's index. Codes 120 and above use the first set, except 128 and
                // 129, which use the second set for any child other than 0. This mirrors how
                // onSuccess laid out those rows.
                if (templateList.get(childP1) != null) {
                    clickTemplateCode = Integer.parseInt(templateList.get(childP1).templateCode);
                    if (templateList.get(childP1).DisneySet != null && templateList.get(childP1).DisneySet.size() > 0) {
                        if (clickTemplateCode < 120) {
                            if (templateList.get(childP1).DisneySet.size() > childP2) {
                                currentInfos = templateList.get(childP1).DisneySet.get(childP2).infolist;
                                AppLogger.debug("data,当前clickTemCode：" + clickTemplateCode);
                                // Mirrors onSuccess's code-108 layout: children 3 and 4 show the
                                // second and third items of the third set, so their list is that
                                // set and clickChildIndex becomes 1 or 2. Child 1 is passed on as
                                // 0.
                                if (clickTemplateCode == 108) {
                                    if (childP2 == 3 || childP2 == 4) {
                                        currentInfos = templateList.get(childP1).DisneySet.get(2).infolist;
                                        if (childP2 == 3) {
                                            clickChildIndex = 1;
                                        }
                                        if (childP2 == 4) {
                                            clickChildIndex = 2;
                                        }
                                    } else if (childP2 == 1) {
                                        childP2 = 0;
                                    }
                                } else {
                                    clickChildIndex = 0;
                                }
                                try {
                                    // Only source types 1 and 7 store currentInfos in
                                    // TemplateHolder; dispatchJump sends those same types to
                                    // VodVideoPlayActivity with a child index. A null or
                                    // non-numeric source type is caught and leaves the holder
                                    // unchanged.
                                    if (Integer.parseInt(bean.sourceType) == 1 || Integer.parseInt(bean.sourceType) == 7) {
                                        TemplateHolder.getInstance().setTemplates(currentInfos);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            currentInfos = templateList.get(childP1).DisneySet.get(0).infolist;
                            if ("128".equals(templateList.get(childP1).templateCode) || "129".equals(templateList.get(childP1).templateCode)) {
                                try {
                                    // A row with only one set throws here; the exception is caught
                                    // and currentInfos stays on the first set.
                                    if (templateList.get(childP1).DisneySet.get(1) != null) {
                                        if (childP2 != 0) {
                                            currentInfos = templateList.get(childP1).DisneySet.get(1).infolist;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                if (Integer.parseInt(bean.sourceType) == 1 || Integer.parseInt(bean.sourceType) == 7) {
                                    TemplateHolder.getInstance().setTemplates(currentInfos);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
                dispatchJump(bean.sourceType, columnType, clickColumnId,
                        bean.specialCode, jumpValue, mediaId, count, jumpType,
                        name, programId, movieId, clickTemplateCode, childP2);
            } else if (data instanceof TemplateTemp.InfoBean) {
                TemplateTemp.InfoBean bean = (TemplateTemp.InfoBean) data;
                String jumpValue = bean.JumpValue;
                int jumpType = bean.JumpType;
                String specialCode = bean.SpecialCode;
                dispatchJump("", columnType, columnId,
                        specialCode, jumpValue, "", 0, jumpType,
                        "", "", "", clickTemplateCode, childP2);
            }
        });
        // Error dialog retry: a full reschedule when no page ids are pending, otherwise an
        // immediate content request.
        slContent.setErrorLeftClickListener((dialog, which) -> {
            if (pendingPageIds.size() == 0) {
                scheduleContentLoad();
            } else {
                loadContent();
            }
        });

        // The other error button opens the system settings screen through App.launchApp.
        slContent.setErrorRightClickListener((dialog, which) -> {
            App.launchApp("com.android.settings/.Settings");

        });
    }

    /**
     * Checks the AppConfig flags in a fixed order. While cacheEnabled is set it only shows a wait
     * toast. In offline mode with autoPlay it posts a ChannelPost event. In offline mode without
     * autoPlay it starts the live player and releases the home media. In every other case it shows
     * the error toast.
     */
    private void openLiveChannel(BaseTemplateBean bean) {
        if (AppConfig.cacheEnabled) {//频道数据仍在拉取中时拦截
            ToastUtil.showShort("请稍等，正在初始化数据");
            AppLogger.debug("channel,拉取过程执行中");
            return;
        }
        if (AppConfig.offlineMode && !AppConfig.cacheEnabled && AppConfig.autoPlay) {
            AppLogger.debug("请稍等，正在尝试重新拉取数据");
            RxBus.getInstance().post(new ChannelPost());
            AppLogger.debug("channel,拉取过程行动中，发送拉取广播");
            return;
        }
        if (AppConfig.offlineMode && !AppConfig.cacheEnabled && !AppConfig.autoPlay) {
            if ("live".equals(columnType)) {
                // The last argument differs by column type: 10 for the "live" column type and 5
                // for every other column type.
                NewLiveVideoPlayActivity.startLiveByChannelCode(context, true, "", bean.jumpType, bean.jumpValue, bean.columnID, infoName, level4, 10);
            } else {
                NewLiveVideoPlayActivity.startLiveByChannelCode(context, true, "", bean.jumpType, bean.jumpValue, bean.columnID, infoName, level4, 5);
            }
            mainActivity.releaseMediaPlayer();
            AppLogger.debug("channel,进入直播页");
            return;
        }
        ToastUtil.showShort("直播模块出现异常，请尝试重启机顶盒");
    }

    /**
     * Launches the screen for a clicked item by jumpType, then by sourceType or specialCode where
     * needed. Most branches release the home media player. Jump types outside 1 to 9 do nothing,
     * and some early returns leave the player running.
     */
    private void dispatchJump(String sourceType, String columnType, String columnId,
                              String specialCode, String jumpValue, String mediaId,
                              int sourceCount, int jumpType, String name, String programId,
                              String movieId, int clickTemCode, int ClickChildPosition) {
        AppLogger.debug("LiveFragment,sourceType=" + sourceType + ",columnType==" + columnType + ",columnID==" + columnId +
                ",specialCode==" + specialCode + ",jumpValue==" + jumpValue + ",mediaId==" + mediaId + ",count==" + sourceCount + ",jumType==" + jumpType + "level4:" + level4 +
                ",clickTemCode:" + clickTemCode + ",childPosition:" + ClickChildPosition + ",temId:" + templateId);
        switch (jumpType) {
            case 1://1:点播
                // An empty source type returns before the player release at the end of this case.
                if (sourceType == null || "".equals(sourceType)) {
                    return;
                }
                int type = Integer.parseInt(sourceType);
                switch (type) {
                    case 1:
                    case 7:
                        // Example mapping for code 108: child 0 stays 0, children 1 and 2 become
                        // 0, 3 becomes 1, 4 becomes 2. For 128 and 129, child 2 becomes 1, because
                        // onSuccess used the first set's item as bean 0 and the second set's items
                        // follow it.
                        if (clickTemCode < 120 && clickTemCode == 108) {//108模板显示位置与数据下标不一致，需要换算
                            if (ClickChildPosition == 1) {
                                ClickChildPosition = 0;
                            } else if (ClickChildPosition == 2) {
                                ClickChildPosition = 0;
                            } else if (ClickChildPosition == 3) {
                                ClickChildPosition = 1;
                            } else if (ClickChildPosition == 4) {
                                ClickChildPosition = 2;
                            }
                        } else if ((clickTemCode == 128 || clickTemCode == 129) && ClickChildPosition != 0) {
                            ClickChildPosition = ClickChildPosition - 1;
                        }
                        VodVideoPlayActivity.launch(context, 4, null, level3, mediaId, "0", level4, type,
                                columnType, columnId, false, ClickChildPosition, name);
                        break;
                    case 2:
                    case 5:
                    case 6:
                    case 8:
                        // A count of 0 opens the movie detail page; any other count opens the
                        // series detail page.
                        if (sourceCount == 0) {
                            MovieInfoActivity.start(context, mediaId, level3, columnType, columnId, "0", "", level4);

                        } else {
                            TvPlayInfoActivity.start(context, mediaId, level3, columnType, columnId, "0", "", level4);
                        }
                        break;
                    case 3:
                        TvPlayInfoActivity.start(context, mediaId, level3, columnType, columnId, "0", "", level4);
                        break;
                    case 4://综艺
                        // A programId other than "0" plays directly using the id
                        // "mediaId,movieId", for example "m1,v7". "0" opens the variety detail
                        // page with the program id.
                        if (!programId.equals("0")) {
                            AppLogger.debug("vendor,当前serverLevel4：" + level4);
                            VodVideoPlayActivity.launch(context, 4, playLevel3, mediaId + "," + movieId,
                                    "", level4, type, columnType,
                                    columnId, false, null, name);
                        } else {
                            VarietyInfoActivity.startWithProId(context, mediaId, level3, columnType, columnId, "0", "", level4, programId);
                        }
                        break;
                    default:
                        VodVideoPlayActivity.launch(context, 4, null, level3, mediaId, "0", level4, type,
                                columnType, columnId, false, ClickChildPosition, name);
                        break;
                }
                mainActivity.releaseMediaPlayer();
                break;
            case 2://2:专题
                AppLogger.debug("pic,进入到了专题，此时传入的level:" + level4);
                if (specialCode == null) {
                    return;
                }
                try {
                    if (!"".equals(specialCode)) {
                        // Only the first three characters select the screen; for example "80312"
                        // gives 803 and opens the video subject list. A code shorter than three
                        // characters, or one that is not numeric, is caught and launches nothing.
                        // An empty code launches nothing and keeps the player running.
                        int spe = Integer.parseInt(specialCode.substring(0, 3));
                        switch (spe) {
                            case 801:
                            case 802:
                                SubListActivity.start(context, jumpValue, level3, columnType, columnId, "");//专题列表
                                break;
                            case 803:
                                SubVideoListActivity.start(context, jumpValue, level3, columnType, columnId, "");//视频专题列表
                                break;
                            case 804:
                                SubBigVideoListActivity.start(context, jumpValue, level3, columnType, columnId, "");//大视频专题列表
                                break;
                            case 901:
                            case 902:
                                SubTabsActivity.start(context, jumpValue, level3, columnType, columnId, "");
                                break;
                            default:
                                SubListActivity.start(context, jumpValue, level3, columnType, columnId, "");
                                break;
                        }
                        mainActivity.releaseMediaPlayer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3://3:主题
                mainActivity.releaseMediaPlayer();
                TotalSubjectActivity.start(context, level3, columnType, columnId, level4);
                break;

            // Types 4 and 5 both start the live player, and 4 is passed as the jump type in both
            // cases.
            case 4: //4:频道
            case 5:
                mainActivity.releaseMediaPlayer();
                NewLiveVideoPlayActivity.startLiveByChannelCode(context, false, "", 4, jumpValue, columnId, name, level4, 5);

                break;
            case 6://6:总集列表
                mainActivity.releaseMediaPlayer();

                // Builds a column configuration for the target column. With jumpValue "12" the
                // levels become "0-12-1" to "0-12-4". Empty WordsStyle objects give
                // TotalDetailActivity non-null style holders.
                NavMenuBean.AllNavSetBean data1 = new NavMenuBean.AllNavSetBean();
                NavMenuBean.AllNavSetBean.ModelBean model = new NavMenuBean.AllNavSetBean.ModelBean();
                model.Level1 = "0-" + jumpValue + "-1";
                model.Level2 = "0-" + jumpValue + "-2";
                model.Level3 = "0-" + jumpValue + "-3";
                model.Level4 = "0-" + jumpValue + "-4";
                data1.Model = model;
                data1.ID = jumpValue;
                data1.ColumnType = columnType;
                data1.Name = name;
                NavMenuBean.AllNavSetBean.CustomStyleBean customStyle = new NavMenuBean.AllNavSetBean.CustomStyleBean();
                customStyle.IsTime = true;
                data1.CustomStyle = customStyle;
                data1.WordsStyle = new NavMenuBean.AllNavSetBean.WordsStyleBean();

                NavMenuBean.BaseBean navBase = new NavMenuBean.BaseBean();
                navBase.WordsStyle = new NavMenuBean.BaseBean.WordsStyleBean();

                TotalDetailActivity.launch(context, data1, navBase);
                break;
            case 7://7:点播列表
                // A null column type returns without releasing the player. "leyuan" and "juvenile"
                // column types open the children's list; every other column type opens the general
                // list.
                if (columnType == null) {
                    return;
                }
                mainActivity.releaseMediaPlayer();
                if ("leyuan".equals(columnType) || "juvenile".equals(columnType)) {
                    VodChildrenActivity.launch(context, level2, "", columnType, columnId, jumpValue, level3, level4);
                } else {
                    VodListActivity.start(context, level2, "", columnType, columnId, jumpValue, level3, level4);
                }
                break;
            case 8://8:网页
                mainActivity.releaseMediaPlayer();
                WebActivity.start(context, jumpValue);
                break;
            case 9://9:应用包
                AppLogger.debug("vendor,跳转第三方APK");
                String openName = "";
                String url = "";
                // jumpValue must split on '@' into exactly three parts. For example "a@b@c"
                // launches "a" and, if that fails, offers a download from "c"; the middle part is
                // not read. Any other part count does nothing, and an exception still offers the
                // download.
                if (!TextUtils.isEmpty(jumpValue)) {
                    String[] items = jumpValue.split("@");
                    if (items != null) {
                        try {
                            if (items.length == 3) {
                                openName = items[0];
                                url = items[2];
                                if (!App.launchApp(openName)) {
                                    if (items.length == 3) {
                                        mainActivity.promptApkDownload(url, name);
                                    }
                                }
                                mainActivity.releaseMediaPlayer();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (items.length == 3) {
                                mainActivity.promptApkDownload(url, name);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Finds the view to focus inside the head row for a template code. Codes outside 101 to 109
     * return null, which makes message 2 focus the whole list instead.
     */
    public View findTemplateView(String templateCode) {
        View view = null;
        switch (templateCode) {
            case "101":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.anv_1);
                break;
            case "102":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.template1);
                break;
            case "103":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.template1);
                break;
            case "104":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.anv_1);
                break;
            case "105":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.anv_1);
                break;
            case "106":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.anv_2);
                break;
            case "107":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.surface_layout);
                break;
            case "108"://新闻
                view = layoutManager.findViewByPosition(0).findViewById(R.id.surface_layout);
                break;
            case "109":
                view = layoutManager.findViewByPosition(0).findViewById(R.id.anv_6);
                break;
        }
        return view;
    }


    /**
     * Resets the selected head child to 0 for codes 101 to 112 and leaves it unchanged for any
     * other code. It returns the resulting index.
     */
    public int resetFocusIndex(String templateCode) {
        switch (templateCode) {
            case "101":
                selectedChildIndex = 0;
                break;
            case "102":
                selectedChildIndex = 0;
                break;
            case "103":
                selectedChildIndex = 0;
                break;
            case "104":
                selectedChildIndex = 0;
                break;
            case "105":
                selectedChildIndex = 0;
                break;
            case "106":
                selectedChildIndex = 0;
                break;
            case "107":
                selectedChildIndex = 0;
                break;
            case "108":
                selectedChildIndex = 0;
                break;
            case "109":
                selectedChildIndex = 0;
                break;
            case "110":
                selectedChildIndex = 0;
                break;
            case "111":
                selectedChildIndex = 0;
                break;
            case "112":
                selectedChildIndex = 0;
                break;

        }
        return selectedChildIndex;
    }

    /**
     * Passes channel details from the host to the head row, but only when that row is a
     * HeadLiveView.
     */
    @Override
    public void playUrl(String channelName, String channelNum, String url, String channelId, int currentChannelPosition) {
        if (layoutManager != null) {
            BaseTemplate view = (BaseTemplate) layoutManager.findViewByPosition(0);
            if (view != null && view instanceof HeadLiveView) {
                ((HeadLiveView) view).setChannelInfo(channelName, channelNum, url, channelId, currentChannelPosition);
            }
        }
    }

    @Override
    public boolean isValid() {
        return beanList != null && !beanList.isEmpty();
    }

    /**
     * The hosting context is cast to Refreshable. Focus in any row below the head row triggers its
     * refresh.
     */
    private void refreshWhenScrolled(int childP1) {
        if (childP1 > 0) {
            ((Refreshable) context).refresh();
        }
    }

    /**
     * Restores the head row's remembered child focus. It returns true once the layout manager
     * exists, even if row 0 is not laid out yet.
     */
    @Override
    public boolean subscribeLoading() {
        boolean isValid = false;
        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(0);
            if (view != null) {
                ((BaseTemplate) view).setFocusPosition(childFocusIndex);
            }
            isValid = true;
        }
        return isValid;
    }

    /**
     * Pairs with the subscription made in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        focusSubscription.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        rcvContent.removeOnScrollListener(scrollListener);
        super.onDestroyView();
    }

    /**
     * While resumed, each NoticeState event focuses the head template 30 ms later, but only when
     * the page can play and is visible. The subscription also goes into the shared subscriptions
     * collection.
     */
    @Override
    public void onResume() {
        super.onResume();
        focusSubscription = RxBus.getInstance().toObservable(NoticeState.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noticeState -> {
                    if (playable) {
                        if (getUserVisibleHint()) {
                            messageHandler.sendEmptyMessageDelayed(2, 30);
                        }
                    }
                });
        subscriptions.add(focusSubscription);
        messageHandler.sendEmptyMessageDelayed(5, 300);
    }

    /**
     * 可见性变化时切换统计与播放状态
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLogger.debug("findFocus,setUserVisibleHint:" + isVisibleToUser);


        try {
            mainActivity = (MainActivity) context;
            if (mainActivity == null) {
                return;
            }
            userVisible = isVisibleToUser;
            pendingNavReturn = false;
            if (userVisible) {//可见

                pageDirection = mainActivity.getPagerDirection();
                if (rcvContent != null && rcvContent.getAdapter() != null) {//内容已先加载（首次绘制已过），此时交接焦点
                    messageHandler.sendEmptyMessageDelayed(6, 50);
                }

                channelIndexMap = new HashMap<>();
                mainActivity.setMusicPlayerVisible("音乐".equals(itemName));

                statsStarted = true;
                visibleStartTime = System.currentTimeMillis();
                DataCollector.getInstance().recordPath("lv1", itemId, 0);

            } else {
                if (rcvContent != null) {
                    rcvContent.resetFocus();
                }
                childFocusIndex = 0;
                if (statsStarted) {
                    long now = System.currentTimeMillis();
                    // Example: visible at 10,000 ms and hidden at 13,500 ms records a dwell time
                    // of 3,500.
                    long pass = now - visibleStartTime;
                    DataCollector.getInstance().recordPath("lv1", itemId, pass);
                }

                // A content load still waiting on message 7 is cancelled when the page is hidden
                // before the delay ends.
                messageHandler.removeMessages(7);//移除7所对应的消息
                if (playable) {
                    if (mainActivity != null) {
                        mainActivity.removeMediaControl();
                        mainActivity.releaseMediaPlayer();
                    }
                    messageHandler.removeMessages(0);
                    mainActivity.hideMediaControl();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delays the template request by 200 ms through message 7 rather than calling loadContent
     * directly.
     */
    private void scheduleContentLoad() {
        AppLogger.debug("TAG,serverLevel==" + level1);
        messageHandler.sendEmptyMessageDelayed(7, 200);
    }

    @Override
    public void onFailed(Integer errCode, String errMsg) {
        super.onFailed(errCode, errMsg);
        AppLogger.logError("dev,onError()-->errCode is:" + errCode + "errorMsg:" + errMsg);
    }

    @Override
    public void onSuccess(Object data) {
        AppLogger.debug("onSuccess");
        super.onSuccess(data);
        slContent.showContent();
        if (data instanceof List) {

            templateList = new ArrayList<>();
            for (Object object : (ArrayList) data) {
                TemplateTemp temp = (TemplateTemp) object;
                // A code-140 template becomes two rows that share all fields; the second gets the
                // title text "gone". With at least three items, the first row gets items 0 to 2
                // and the second the rest, so 7 items split into 3 and 4. With fewer items, both
                // keep their freshly created sets.
                if (temp.templateCode.equals("140")) {//140模板拆分为前三项和其余项两个模板
                    TemplateTemp temp1 = new TemplateTemp();
                    temp1.Title = temp.Title;
                    temp1.listSet = temp.listSet;
                    temp1.columnID = temp.columnID;
                    temp1.change = temp.change;
                    temp1.templateCode = temp.templateCode;
                    temp1.more = temp.more;
                    temp1.musicSets = temp.musicSets;
                    temp1.picSet = temp.picSet;
                    List<TemplateTemp.DisneySetBean> DisneySet = new ArrayList<>();
                    DisneySet.add(new TemplateTemp.DisneySetBean());

                    temp1.DisneySet = DisneySet;
                    TemplateTemp temp2 = new TemplateTemp();
                    TemplateTemp.TitleBean titleBean = new TemplateTemp.TitleBean();
                    titleBean.text = "gone";//隐藏标题
                    temp2.Title = titleBean;
                    temp2.listSet = temp.listSet;
                    temp2.columnID = temp.columnID;
                    temp2.change = temp.change;
                    temp2.templateCode = temp.templateCode;
                    temp2.more = temp.more;
                    temp2.musicSets = temp.musicSets;
                    temp2.picSet = temp.picSet;
                    List<TemplateTemp.DisneySetBean> DisneySet2 = new ArrayList<>();
                    DisneySet2.add(new TemplateTemp.DisneySetBean());
                    temp2.DisneySet = DisneySet2;

                    List<BaseTemplateBean> infolist = temp.DisneySet.get(0).infolist;
                    if (infolist.size() >= 3) {
                        List<BaseTemplateBean> infolist1 = new ArrayList<>();
                        List<BaseTemplateBean> infolist2 = new ArrayList<>();
                        for (int i = 0; i < infolist.size(); i++) {
                            if (i < 3) {
                                infolist1.add(infolist.get(i));
                            } else {
                                infolist2.add(infolist.get(i));
                            }
                        }
                        temp1.DisneySet.get(0).infolist = infolist1;
                        temp2.DisneySet.get(0).infolist = infolist2;

                    }
                    templateList.add(temp1);
                    templateList.add(temp2);


                } else {
                    templateList.add(temp);
                }
            }
            // Builds one TestBean per template. The type is the parsed template code and a title
            // without a colour takes captionColor. Codes below 120 are always added; codes 120 and
            // above only when they have sets.
            for (int i = 0; i < templateList.size(); i++) {
                TemplateTemp template = templateList.get(i);
                if (i == 0) {
                    firstTemplateCode = template.templateCode;
                }
                if (template != null) {
                    TestBean testBean = new TestBean();
                    testBean.beans = new ArrayList();
                    int type = Integer.parseInt(template.templateCode);
                    testBean.type = type;
                    testBean.tittle = template.Title;
                    if (testBean.tittle != null && TextUtils.isEmpty(testBean.tittle.textColor)) {
                        testBean.tittle.textColor = captionColor;
                    }
                    testBean.change = template.change;
                    testBean.musicSet = template.musicSets;
                    testBean.picSet = template.picSet;
                    testBean.more = template.more;
                    testBean.listSet = template.listSet;
                    List<TemplateTemp.DisneySetBean> disneySet = template.DisneySet; //内容数据；
                    try {
                        // For code 106 the first HistoryPic seen is cached in AppConfig.stringMap;
                        // later ones do not overwrite it.
                        if (testBean.type == 106) {
                            if (TextUtils.isEmpty(AppConfig.stringMap.get(AppConfig.historyPicKey)) &&
                                    template.picSet != null && !TextUtils.isEmpty(template.picSet.HistoryPic)) {
                                AppConfig.stringMap.put(AppConfig.historyPicKey, template.picSet.HistoryPic);
                                AppLogger.debug("fg histroyPic,-->" + (template.picSet.HistoryPic));
                            }
                            AppLogger.debug("fg11 MessageUtil histroyPic,-->" + (AppConfig.stringMap.get(AppConfig.historyPicKey)));
                        }
                        if (template.picSet != null && !TextUtils.isEmpty(template.picSet.HistoryPic)) {
                            AppLogger.debug("bean.type:" + testBean.type + "fg12 histroyPic,-->" + (template.picSet.HistoryPic));
                        }

                    } catch (Exception e) {
                        AppLogger.debug("bean.type:" + testBean.type + "fg13 histroyPic,-->error!!!");
                        e.printStackTrace();
                    }
                    if (type < 120) {
                        AppLogger.debug("data,bean.type:" + testBean.type + ",livefragment当前推荐位个数：" + disneySet.size());
                        for (int j = 0; j < disneySet.size(); j++) {
                            TemplateTemp.DisneySetBean setBean = disneySet.get(j);
                            if (setBean.infolist != null && setBean.infolist.size() > 0) {
                                // Only the first row's first set, and only when its type is not
                                // 104, can supply the playing item. Its first item must have jump
                                // type 1, 4 or 5.
                                if (i == 0 && testBean.type != 104 && j == 0 && (setBean.infolist.get(0).jumpType == 1
                                        || setBean.infolist.get(0).jumpType == 4 || setBean.infolist.get(0).jumpType == 5)) {//取第一项可播放的内容
                                    currentInfos = setBean.infolist;
                                    infoColumnId = setBean.infolist.get(0).columnID;
                                    infoName = setBean.infolist.get(0).name;
                                    if (!TextUtils.isEmpty(setBean.infolist.get(0).sourceType)) {
                                        infoSourceType = Integer.parseInt(setBean.infolist.get(0).sourceType);
                                    }
                                    liveJumpType = setBean.infolist.get(0).jumpType;
                                    liveJumpValue = setBean.infolist.get(0).jumpValue;


                                    AppLogger.debug("vendor,772行调的initPlayer");
                                    // Example: with the "videourl" preference "B", programCode
                                    // "p1" and movieCode "m2", playUrl becomes "Bp1/m2". A count
                                    // of 0 fetches the video set by mediaId instead, and the
                                    // answer returns to onSuccess.
                                    if (setBean.infolist.get(0).jumpType == 1 && !TextUtils.isEmpty(setBean.infolist.get(0).videoSwitch)// videoSwitch : 是否有视讯  0：无
                                            && !"0".equals(setBean.infolist.get(0).videoSwitch)) {
                                        playable = true;
                                        if (setBean.infolist.get(0).count > 0) {
                                            playUrl = ConfigPrefs.getInstance().getString("videourl")

                                                    + setBean.infolist.get(0).programCode + "/"
                                                    + setBean.infolist.get(0).movieCode;
                                            AppLogger.debug("vendor,772行调的initPlayer");
                                            playLive();
                                        } else {
                                            loadMediaByCode(setBean.infolist.get(0).mediaId);
                                        }

                                    } else if (setBean.infolist.get(0).jumpType == 4 || setBean.infolist.get(0).jumpType == 5) {
                                        playable = true;
                                        playUrl = setBean.infolist.get(0).url;
                                        AppLogger.debug("url:" + playUrl);
                                        AppLogger.debug("vendor,780行调的initPlayer");
                                        playLive();

                                    }
                                    // Runs whenever the first item has one of these jump types,
                                    // including when videoSwitch leaves playback off.
                                    resetFocusIndex(firstTemplateCode);
                                }

                                // Code 113 puts everything in a single bean list: the first two
                                // items of set 0, up to four of set 1 and up to six of set 2, so
                                // at most 12 items. Further sets are ignored. Set 0 is read at
                                // indexes 0 and 1 unconditionally, so it needs at least two items.
                                if (testBean.type == 113) {
                                    if (j == 0) {//取出第一区域的前两项
                                        if (testBean.beans.isEmpty()) {
                                            testBean.beans.add(new ArrayList());
                                        }

                                        for (int k = 0; k < 2; k++) {
                                            ((List) testBean.beans.get(0)).add(setBean.infolist.get(k));
                                        }
                                    } else if (j == 1) {//最多取四项
                                        for (int m = 0; m < (setBean.infolist.size() > 4 ? 4 : setBean.infolist.size()); m++) {
                                            ((List) testBean.beans.get(0)).add(setBean.infolist.get(m));
                                        }
                                    } else if (j == 2) {//最多取六项
                                        for (int m = 0; m < (setBean.infolist.size() > 6 ? 6 : setBean.infolist.size()); m++) {
                                            ((List) testBean.beans.get(0)).add(setBean.infolist.get(m));
                                        }
                                    }
                                } else if (testBean.type == 114) {
                                    if (j == 0) {//取出第一区域的前两项
                                        if (testBean.beans.isEmpty()) {
                                            testBean.beans.add(new ArrayList());
                                        }

                                        for (int k = 0; k < 2; k++) {
                                            ((List) testBean.beans.get(0)).add(setBean.infolist.get(k));
                                        }
                                    } else if (j == 1) {//最多取三项
                                        for (int m = 0; m < (setBean.infolist.size() > 3 ? 3 : setBean.infolist.size()); m++) {
                                            ((List) testBean.beans.get(0)).add(setBean.infolist.get(m));
                                        }
                                    } else if (j == 2) {//最多取六项
                                        for (int m = 0; m < (setBean.infolist.size() > 6 ? 6 : setBean.infolist.size()); m++) {
                                            ((List) testBean.beans.get(0)).add(setBean.infolist.get(m));
                                        }
                                    }
                                } else if (testBean.type == 112) {
                                    // The first three sets are transposed: bean k gets the k-th
                                    // item of each set. Sets [a0,a1], [b0,b1] and [c0] give beans
                                    // [a0,b0,c0] and [a1,b1]. Items from later sets are appended
                                    // to bean 0. Null items are skipped.
                                    if (j <= 2) {//前三个区域
                                        for (int k = 0; k < setBean.infolist.size(); k++) {
                                            if (setBean.infolist.get(k) == null) {
                                                continue;
                                            }
                                            if (testBean.beans.size() <= k) {
                                                testBean.beans.add(new ArrayList());
                                            }
                                            ((List) testBean.beans.get(k)).add(setBean.infolist.get(k));
                                        }

                                    } else {//其余区域全部放入第一列
                                        TemplateTemp.DisneySetBean setBean2 = disneySet.get(j);
                                        for (int m = 0; m < setBean2.infolist.size(); m++) {
                                            if (setBean2.infolist.get(m) == null) {
                                                continue;
                                            }
                                            if (testBean.beans.isEmpty()) {
                                                testBean.beans.add(new ArrayList());
                                            }
                                            ((List) testBean.beans.get(0)).add(setBean2.infolist.get(m));
                                        }

                                    }

                                } else if (type == 108) {//新闻模板
                                    // The third set is read on every pass, so code 108 needs at
                                    // least three sets. Sets 0 to 2 are transposed as for code
                                    // 112.
                                    TemplateTemp.DisneySetBean setBean2 = disneySet.get(2);
                                    AppLogger.debug("data,进入到了新闻模块解析+K" + j);
                                    if (j <= 2) {
                                        for (int k = 0; k < setBean.infolist.size(); k++) {
                                            if (setBean.infolist.get(k) == null) {
                                                continue;
                                            }
                                            if (testBean.beans.size() <= k) {
                                                testBean.beans.add(new ArrayList());
                                            }
                                            ((List) testBean.beans.get(k)).add(setBean.infolist.get(k));
                                        }
                                    } else if (j == 3) {//第四项取第三区域的第二条数据
                                        // For each index k of the third set, bean k receives that
                                        // set's second item; j==4 does the same with the third
                                        // item. If the third set is [x0,x1,x2], x1 is added to
                                        // beans 0, 1 and 2.
                                        for (int k = 0; k < setBean2.infolist.size(); k++) {
                                            if (setBean2.infolist.get(k) == null) {
                                                continue;
                                            }
                                            if (testBean.beans.size() <= k) {
                                                testBean.beans.add(new ArrayList());
                                            }
                                            if (setBean2.infolist.size() > 1) {
                                                ((List) testBean.beans.get(k)).add(setBean2.infolist.get(1));
                                            }
                                        }

                                    } else if (j == 4) {
                                        for (int k = 0; k < setBean2.infolist.size(); k++) {
                                            if (setBean2.infolist.get(k) == null) {
                                                continue;
                                            }
                                            if (testBean.beans.size() <= k) {
                                                testBean.beans.add(new ArrayList());
                                            }
                                            if (setBean2.infolist.size() > 2) {
                                                ((List) testBean.beans.get(k)).add(setBean2.infolist.get(2));
                                            }
                                        }
                                    }

                                } else {
                                    // Default layout is transposed: sets [a,b] and [c,d,e] give
                                    // beans [a,c], [b,d] and [e].
                                    for (int k = 0; k < setBean.infolist.size(); k++) {
                                        if (setBean.infolist.get(k) == null) {
                                            continue;
                                        }
                                        if (testBean.beans.size() <= k) {
                                            testBean.beans.add(new ArrayList());
                                        }
                                        ((List) testBean.beans.get(k)).add(setBean.infolist.get(k));
                                    }
                                }

                            }


                        }
                        beanList.add(testBean);
                    } else {
                        if (disneySet != null && disneySet.size() > 0) {
                            // Only the first item of set 0 is used, as bean 0; item j of set k
                            // goes to bean k+j. Sets [a], [b,c] and [d] give beans [a], [b],
                            // [c,d].
                            if (testBean.type == 128 || testBean.type == 129) {
                                for (int k = 0; k < disneySet.size(); k++) {
                                    TemplateTemp.DisneySetBean setBean = disneySet.get(k);
                                    if (k == 0 && setBean != null && setBean.infolist != null && setBean.infolist.size() != 0) {
                                        testBean.beans.add(new ArrayList());
                                        ((List) testBean.beans.get(0)).add(setBean.infolist.get(0));
                                    } else {
                                        if (setBean != null && setBean.infolist != null) {
                                            for (int j = 0; j < setBean.infolist.size(); j++) {
                                                if (testBean.beans.size() <= k + j) {
                                                    testBean.beans.add(new ArrayList());
                                                }
                                                ((List) testBean.beans.get(k + j)).add(setBean.infolist.get(j));
                                            }
                                        }
                                    }
                                }
                            } else if (testBean.type == 141) {//合并所有区域的数据

                                // Code 141 merges all sets in order and makes each item its own
                                // single-item bean.
                                ArrayList<BaseTemplateBean> infolist = new ArrayList<>();
                                for (int k = 0; k < disneySet.size(); k++) {
                                    TemplateTemp.DisneySetBean disneySetBean = disneySet.get(k);
                                    infolist.addAll(disneySetBean.infolist);
                                }
                                if (!infolist.isEmpty()){
                                    for (int j = 0; j < infolist.size(); j++) {
                                        if (testBean.beans.size() <= j) {
                                            testBean.beans.add(new ArrayList());
                                        }
                                        ((List) testBean.beans.get(j)).add(infolist.get(j));
                                    }
                                }
                            } else {
                                // Other codes 120 and above use only the first set, with one item
                                // per bean.
                                TemplateTemp.DisneySetBean setBean = disneySet.get(0);
                                if (setBean != null && setBean.infolist != null) {
                                    for (int k = 0; k < setBean.infolist.size(); k++) {
                                        if (testBean.beans.size() <= k) {
                                            testBean.beans.add(new ArrayList());
                                        }
                                        ((List) testBean.beans.get(k)).add(setBean.infolist.get(k));
                                    }
                                }
                            }
                            beanList.add(testBean);
                        }
                    }
                }

            }
            // Post-processing over every item. Scores of "10" or one character get ".0", so "8"
            // becomes "8.0" and "8.5" stays. Empty colours fall back to the fragment's defaults,
            // and column type and levels are copied onto each item.
            for (int i = 0; i < beanList.size(); i++) {
                TestBean testBean = beanList.get(i);
                List beans = testBean.beans;
                for (int j = 0; j < beans.size(); j++) {
                    List<BaseTemplateBean> infoBeans = (List<BaseTemplateBean>) beans.get(j);
                    for (int k = 0; k < infoBeans.size(); k++) {
                        // This inner loop runs again for each k, but a second pass adds nothing
                        // because "8.0" and "10.0" no longer match the condition.
                        for (BaseTemplateBean bean : infoBeans) {
                            if (!TextUtils.isEmpty(bean.score) && ("10".equals(bean.score) || (bean.score.length() == 1))) {
                                bean.score = bean.score + ".0";
                            }
                        }

                        String itemTitleColor = infoBeans.get(k).fontColor;
                        String itemFontBgColor = infoBeans.get(k).fontBgColor;
                        String subFontColor = infoBeans.get(k).subFontColor;
                        if (TextUtils.isEmpty(itemFontBgColor)) {
                            infoBeans.get(k).fontBgColor = backBarColor;
                        }
                        if (TextUtils.isEmpty(itemTitleColor)) {
                            infoBeans.get(k).fontColor = mainTitleColor;
                        }
                        if (TextUtils.isEmpty(subFontColor)) {
                            infoBeans.get(k).subFontColor = subTitleColor;
                        }
                        infoBeans.get(k).columnType = columnType;
                        infoBeans.get(k).level3 = level3;
                        infoBeans.get(k).level4 = level4;
                    }
                }
                // List entries are cast to TemplateTemp.InfoBean and get the page's levels and
                // column so their clicks can launch screens.
                if (testBean.listSet != null) {
                    for (Object item : testBean.listSet) {
                        TemplateTemp.InfoBean bean = (TemplateTemp.InfoBean) item;
                        bean.serverLevel2 = level2;
                        bean.serverLevel3 = level3;
                        bean.serverLevel4 = level4;
                        bean.columnId = columnId;
                        bean.columnType = columnType;
                    }
                }
                if (testBean.more != null) {
                    testBean.more.columnId = columnId;//将columnId、columnType等传给"更多"入口
                    testBean.more.columnType = columnType;
                    testBean.more.serverLevel2 = level2;
                    testBean.more.serverLevel3 = level3;
                    testBean.more.serverLevel4 = level4;
                    // The "more" entry receives the template type as its specialCode, for example
                    // "113" for a code-113 row.
                    testBean.more.specialCode = String.valueOf(testBean.type);
                }
            }
            adapter.setData(beanList);
            rcvContent.setAdapter(adapter);
            // On the first draw after binding, posts message 6 to hand over focus. The listener
            // removes itself in a posted task because the platform does not allow removing an
            // OnDrawListener while the draw listeners are being dispatched.
            rcvContent.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                @Override
                public void onDraw() {
                    AppLogger.debug("onDraw");
                    if (rcvContent != null && rcvContent.getViewTreeObserver() != null) {
                        messageHandler.sendEmptyMessageDelayed(6, 50);
                        rcvContent.post(() -> {
                            if (rcvContent != null) {
                                rcvContent.getViewTreeObserver().removeOnDrawListener(this);
                            }
                        });
                    }
                }
            });

        }
        // Answer to loadMediaByCode: the address is built with the same "videourl" + programCode +
        // "/" + movieCode formula as in the first pass.
        if (data instanceof TvPlayInfoBean.ContentDataBean.VideoSetBean) {
            AppLogger.debug("vendor,892行调的initPlayer");
            TvPlayInfoBean.ContentDataBean.VideoSetBean bean = (TvPlayInfoBean.ContentDataBean.VideoSetBean) data;
            playUrl = ConfigPrefs.getInstance().getString("videourl")

                    + bean.getProgramCode() + "/"
                    + bean.getMovieCode();
            playLive();
        }
    }

    /**
     * Acts only while the page is visible and the activity is known. Jump types 4 and 5 look up
     * the channel by id and play it as type 1; when AppConfig.defaultValue is "1" the multicast
     * address is used, otherwise the live address. Other types pass currentInfos as the play list
     * and play playUrl as type 0. Media ready ends false when the page can play.
     */
    public void playLive() {
        if (userVisible && mainActivity != null) {
            mainActivity.showMediaName(firstTemplateCode, infoName);
            ((MainActivity) context).showMediaByCode(true, firstTemplateCode);
            ((MainActivity) context).setMediaReady(true);
            //liveJumpType为4或5时播放直播，否则播放点播列表
            if (liveJumpType == 4 || liveJumpType == 5) {
                //获取直播Url
                playUrl = "";
                try {
                    if (liveJumpValue != null) {
                        DbManager.getInstance().getCollectionRepository().loadChannelByChannelId(liveJumpValue, (ChannellistBean channellistBean)->{
                            if (channellistBean != null) {
                                if (AppConfig.defaultValue.equals("1")) {
                                    playUrl = channellistBean.getMulticastUrl();
                                } else {
                                    playUrl = channellistBean.getLiveUrl();
                                }
                                AppLogger.debug("new live url:" + playUrl);
                                ((MainActivity) context).playMedia(1, playUrl, liveJumpValue, true);//播放直播视频

                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppLogger.debug("live url:" + playUrl);
            } else {
                ((MainActivity) context).setMediaPlayList(currentInfos, playLevel3, columnType, clickColumnId,
                        level4, infoSourceType, true);
                ((MainActivity) context).playMedia(0, playUrl, liveJumpValue, true);
            }
            ((MainActivity) context).setMediaReady(playable ? false : true);
        }

    }

    /**
     * Requests the templates for level1; CallbackSubscriber delivers the result to onSuccess or
     * onFailed. The subscription is added to the shared subscriptions collection.
     */
    private void loadContent() {
        AppLogger.debug("showContentView,getDisContent");
        Subscription subscription = DataRepository.getInstance().getApi().getTemplateContent(level1, new ArrayList(), "")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(this));
        subscriptions.add(subscription);
    }

    /**
     * Splits the code on commas. "a,b" requests ("a", "b"); "a" or "a,b,c" requests ("a", ""). An
     * empty code requests nothing, and the answer arrives in onSuccess.
     */
    public void loadMediaByCode(String code) {
        if (code != null) {
            String[] codes = code.split(",");
            if (!TextUtils.isEmpty(code)) {
                Subscription subscription;
                if (codes.length == 2) {
                    subscription = DataRepository.getInstance().getApi()
                            .getSpecialVod(codes[0], codes[1], "")
                            .compose(SchedulerTransformers.beanTransformer())
                            .subscribe(new CallbackSubscriber(this));
                } else {
                    subscription = DataRepository.getInstance().getApi()
                            .getSpecialVod(codes[0], "", "")
                            .compose(SchedulerTransformers.beanTransformer())
                            .subscribe(new CallbackSubscriber(this));
                }
                subscriptions.add(subscription);
            }
        }
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (beanList != null && beanList.size() > 0) {
                MainActivity mainFragment = (MainActivity) context;

                if (focusedPosition == 0) {
                    if (isKeyAllowed(focusedChild, beanList.get(0).type)) {
                        listener.onRetry();
                        return true;
                    }
                }
            }
        }
        boolean isKeyHandled = false;
        // BACK: the activity decides whether it consumed the key. Whatever it decides, the list
        // scrolls to the top after 20 ms, and when the page can play media resumes after 500 ms.
        // Unhandled keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.childFocusIndex = 0;
            pendingNavReturn = false;
            mainActivity = (MainActivity) context;
            isKeyHandled = mainActivity.requestNavBack();//在mainActivity中处理直播列表，界面切换等功能。
            messageHandler.sendEmptyMessageDelayed(3, 20);//回到列表顶部；
            if (playable) {
                messageHandler.sendEmptyMessageDelayed(4, 500);
            }
        }
        return isKeyHandled || super.onKeyDown2(keyCode, event);
    }

    /**
     * Reloads history only when the head row is a HeadSelectView; refreshChildHead does the same
     * for HeadChildView. Both are run by message 5.
     */
    private void refreshSelectHead() {
        if (layoutManager != null) {
            BaseTemplate view = (BaseTemplate) layoutManager.findViewByPosition(0);
            if (view != null && view instanceof HeadSelectView) {
                ((HeadSelectView) view).loadHistory();
            }
        }
    }

    private void refreshChildHead() {
        if (layoutManager != null) {
            BaseTemplate view = (BaseTemplate) layoutManager.findViewByPosition(0);
            if (view != null && view instanceof HeadChildView) {
                ((HeadChildView) view).loadHistory();
            }
        }
    }
}
