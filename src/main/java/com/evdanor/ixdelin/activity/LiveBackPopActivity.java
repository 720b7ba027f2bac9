/*
 * A four-column TV catch-up screen. Column 1 lists channel groups with a "我的频道" favourites entry
 * at index 0, column 2 lists channels, column 3 lists days and column 4 lists the programmes for
 * the chosen channel and day. initViews builds the four lists, then loadChannels reads collected
 * channels and favourite groups from the local database, binds the default selections, loads
 * today's programmes and puts focus on the programme whose curState is 2. Focus changes in columns
 * 1 and 2 are delayed by 300 ms through RxJava, with each new change cancelling the pending one,
 * before the columns to their right are refreshed; a focus change in column 3 reloads column 4 at
 * once. onKeyDown moves focus between columns with the D-pad and commits the focused item as
 * selected, while isLoading blocks moving right into a programme list that is loading or empty.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.VideoBackPopFirstAdapter;
import com.evdanor.ixdelin.adapter.VideoBackPopForthAdapter;
import com.evdanor.ixdelin.adapter.VideoBackPopSecondAdapter;
import com.evdanor.ixdelin.adapter.VideoBackPopThirdAdapter;
import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.ChannelBean;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.entity.ProgramBean;
import com.evdanor.ixdelin.entity.ProgramlistBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DateFormatter;
import com.ixdelin.util.DateUtils;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.ToastUtil;
import com.evdanor.ixdelin.view.WrapContentLinearLayoutManager;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 描述：直播回看
 */

public class LiveBackPopActivity extends BaseActivity {

    /**
     * Opens this screen from any Context; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start
     * it. The column id goes under the key "columdId", and initViews reads it back with the same
     * spelling, so both must change together.
     */
    public static void start(Context context, String columnId) {
        Intent intent = new Intent(context, LiveBackPopActivity.class);
        intent.putExtra("columdId", columnId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The four lists from left to right: channel groups, channels, days and programmes. onKeyDown
     * and the focus helpers move focus between them in this order.
     */
    @BindView(R.id.recyclerView1) MyRecyclerView recyclerView1;
    @BindView(R.id.recyclerView2) MyRecyclerView recyclerView2;
    @BindView(R.id.recyclerView3) MyRecyclerView recyclerView3;
    @BindView(R.id.recyclerView4) MyRecyclerView recyclerView4;
    /**
     * Shown only while loadPrograms waits for the network schedule; every other load leaves it
     * hidden.
     */
    @BindView(R.id.progress)
    ProgressBar progress;

    private VideoBackPopFirstAdapter firstAdapter;
    private VideoBackPopSecondAdapter secondAdapter;
    private VideoBackPopThirdAdapter thirdAdapter;
    private VideoBackPopForthAdapter forthAdapter;
    private WrapContentLinearLayoutManager firstLayoutManager;
    private WrapContentLinearLayoutManager secondLayoutManager;
    private WrapContentLinearLayoutManager thirdLayoutManager;
    private WrapContentLinearLayoutManager forthLayoutManager;
    /**
     * Backing lists handed to the first, second and fourth adapters at construction; the day
     * adapter builds its own data.
     */
    private List<ChannelBean> firstData = new ArrayList<>();
    private List<ChannellistBean> secondData = new ArrayList<>();
    private List<ProgramBean> forthData = new ArrayList<>();

    /**
     * Read from the launching intent and passed to the player activity on each programme click.
     */
    private String columnId;
    /**
     * Group used by findPid in loadPrograms. It is set in bindChannelData when there are no
     * collected channels, and otherwise filled lazily by loadDefaultChannel.
     */
    private ChannelBean selectedChannel;
    /**
     * Channels shown in column 2 at startup: the collected list when it is used, otherwise the
     * first favourite group's channels.
     */
    private List<ChannellistBean> channelList;
    /**
     * Pending network request from loadPrograms; it is cancelled before a new request so an older
     * day's answer cannot arrive after a newer one.
     */
    private Subscription programSubscription;
    /**
     * Result of findPid for the last network load; in debug mode fetchPrograms uses it as the key
     * for reading the programme list from the database.
     */
    private Long programId;

    /**
     * Programme lists keyed by the date string from DateUtils.getDateBeforeDays. It is valid only
     * for lastChannelId and is recreated whenever loadPrograms sees another channel.
     */
    private Map<String, List<ProgramBean>> programCache;

    /**
     * Pending 300 ms focus refreshes for columns 2 and 1; each new focus event unsubscribes the
     * old one so only the last focus in a fast scroll triggers a reload.
     */
    private Subscription secondSubscription, firstSubscription;

    /**
     * Set to true when a network load starts, fails or returns nothing, and set to false once
     * programmes are shown; onKeyDown reads it before moving right from column 3.
     */
    private boolean isLoading = false;//节目单加载中或为空时阻止焦点右移
    /**
     * Channel whose programmes fill programCache. It starts empty so the first loadPrograms call
     * always builds a fresh cache.
     */
    private String lastChannelId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_back_pop;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setIdleTimerEnabled(false);

        // The key matches the misspelt one written by start.
        columnId = getIntent().getStringExtra("columdId");

        recyclerView1.setInterceptKeys(true, true, false, false);
        recyclerView2.setInterceptKeys(true, true, false, false);
        recyclerView3.setInterceptKeys(true, true, false, false);
        recyclerView4.setInterceptKeys(true, true, false, false);
        // The spinner stays hidden until loadPrograms shows it.
        progress.setVisibility(View.GONE);

        // All four adapters and layout managers must exist before loadChannels, because its
        // callbacks write to every one of them.
        initFirstList();
        initSecondList();
        initThirdList();
        initForthList();

        loadChannels();
    }

    /**
     * 加载频道数据并初始化各列表
     */
    private void loadChannels() {
        // Collected channels are loaded first, with the management entry prepended, and favourite
        // groups second. multiple is true when at least one real collected channel exists: two
        // collected channels plus the management entry give a size of 3, so multiple is true,
        // while management alone gives a size of 1, so it is false.
        fetchChannelList(channelList -> {
            boolean multiple = channelList.size() > 1;
            DbManager.getInstance().getCollectionRepository().loadChannels(
                    favList -> {
                        // Any exception while binding, such as an index out of range on unexpected
                        // data, shows a toast and closes the screen rather than leaving the
                        // columns half bound.
                        try {
                            bindChannelData(channelList, multiple, favList);
                        } catch (Exception e) {
                            ToastUtil.showShort("频道数据异常，请尝试重启");
                            finish();
                        }
                    });
        });
    }

    /**
     * Chooses the startup layout. With collected channels, column 1 defaults to the favourites
     * entry (index 0) and column 2 to index 1, the first real channel after the management entry.
     * Without them, column 1 defaults to the first real group (index 1) and column 2 to that
     * group's channels at index 0. In that case favList needs at least one group, or get(1) throws
     * and loadChannels closes the screen. Finally it loads today's programmes for the chosen
     * channel and puts focus on one of them.
     */
    private void bindChannelData(List<ChannellistBean> channellistBean, boolean multiple, List<ChannelBean> favList) {
        int selectedIndex = 1;
        ChannelBean mycollection = new ChannelBean();
        mycollection.setClassname("我的频道");
        // Prepending shifts every group by one, so adapter index 0 is always the favourites entry
        // and the group at list index i shows at index i+1.
        favList.add(0, mycollection);
        if (multiple) {
            firstAdapter.setDataWithDefault(0, favList);
            channelList = channellistBean;
        } else {
            firstAdapter.setDataWithDefault(1, favList);
            ChannelBean first = favList.get(1);
            channelList = first.getChannellist();
            selectedChannel = first;
            selectedIndex = 0;
        }

        secondAdapter.setItemsWithDefault(selectedIndex, channelList);
        secondAdapter.setSelectedPosition(selectedIndex);

        thirdAdapter.showAll(channelList.isEmpty());
        // Selects the last day entry, the same index that showChannelPrograms and the column 2
        // refresh use as the default day.
        thirdAdapter.setSelectedPosition(thirdAdapter.getItemCount() - 1);

        // The index is in range in both branches: when multiple is true the size is at least 2, so
        // index 1 exists; otherwise index 0 exists once the list is non-empty.
        if (channelList.size() > 0) {
            Long channelId = channelList.get(selectedIndex).getId();
            String today = DateFormatter.formatYearMonthDay(new Date());
            DbManager.getInstance().getCollectionRepository().loadPrograms(channelId,  today, new ValueCallback<List<ProgramBean>>() {
                @Override
                public void accept(List<ProgramBean> programList) {
                    // Picks the first programme with curState 2 and falls back to 0. For states
                    // [1, 1, 2, 0], curIndex becomes 2.
                    int curIndex = 0;
                    if (!programList.isEmpty()) {
                        for (int i = 0; i < programList.size(); i++) {
                            if (programList.get(i).curState == 2) {
                                curIndex = i;
                                break;
                            }
                        }
                    }

                    forthAdapter.setItemsWithDefault(programList, curIndex);

                    if (!programList.isEmpty()) {
                        // Scrolls the current programme to the top, but its view exists only after
                        // the next layout pass, so focus is requested from a one-shot global
                        // layout listener.
                        forthLayoutManager.scrollToPositionWithOffset(curIndex, 0);
                        int finalCurIndex = curIndex;
                        recyclerView4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // If the row still isn't laid out, no focus is set; the listener
                                // is removed either way, so this runs once.
                                View childAt = forthLayoutManager.findViewByPosition(finalCurIndex);
                                if (childAt != null) {
                                    if (multiple) {
                                        firstAdapter.setSelectedIndex(0);
                                    } else {
                                        firstAdapter.setSelectedIndex(1);
                                    }
                                    childAt.requestFocus();
                                }
                                recyclerView4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });

                    } else {
                        // With no programmes, focus goes to column 1 instead: to the favourites
                        // entry when multiple is true, otherwise to the first real group, which is
                        // also marked selected.
                        recyclerView1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int focusPosition = 1;
                                if (multiple) {
                                    focusPosition = 0;
                                } else {
                                    firstAdapter.setSelectedIndex(1);
                                }
                                View childAt = firstLayoutManager.findViewByPosition(focusPosition);
                                if (childAt != null) {
                                    childAt.requestFocus();
                                }

                                recyclerView1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Loads the collected channels and prepends a synthetic entry flagged channelManagerItem and
     * named "频道管理". In the favourites group, index 0 of column 2 is therefore always this
     * management item. A null callback drops the result.
     */
    private void fetchChannelList(ValueCallback<List<ChannellistBean>> callback) {
        DbManager.getInstance().getCollectionRepository().loadCollected(result -> {
            ChannellistBean manager = new ChannellistBean();
            manager.channelManagerItem = true;
            manager.setName("频道管理");
            result.add(0, manager);
            if (callback != null)
                callback.accept(result);
        });
    }

    /**
     * 频道分类adapter
     */
    public void initFirstList() {
        firstLayoutManager = new WrapContentLinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(firstLayoutManager);
        firstAdapter = new VideoBackPopFirstAdapter(this, firstData);
        recyclerView1.setAdapter(firstAdapter);
        // Each focus change cancels any pending refresh and schedules a new one 300 ms later on
        // the main thread. position and hasFocus are captured from the event that scheduled it, so
        // only the last item focused in a quick scroll causes a reload.
        firstAdapter.setOnItemFocusChangeListener((viewHolder, view, position, hasFocus) -> {
            if (firstSubscription != null) {
                firstSubscription.unsubscribe();
            }
            // The emitted empty string carries no data; it only drives the timer.
            firstSubscription = Observable.just("")
                    .delay(300L, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }


                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(String s) {
                            refreshFocus(s);
                        }

                        public void refreshFocus(String s) {
                            // Columns 3 and 4 are hidden while the favourites entry has focus and
                            // column 2's selection is the management item, because that pairing
                            // has no programmes to show.
                            if (hasFocus && position == 0 && secondAdapter != null && secondAdapter.getSelectedPosition() == 0) {
                                recyclerView3.setVisibility(View.INVISIBLE);
                                recyclerView4.setVisibility(View.INVISIBLE);
                            } else {
                                recyclerView3.setVisibility(View.VISIBLE);
                                recyclerView4.setVisibility(View.VISIBLE);
                            }

                            //adapter不为空且有焦点且焦点在不同的第一层频道，右边列表自动随左边列表获得焦点变化刷新
                            if (hasFocus && position != firstAdapter.getSelectedIndex() && secondAdapter != null && thirdAdapter != null && forthAdapter != null) {

                                //如果有焦点在“我的频道”，我的频道数据需要单独设置
                                if (position == 0) {
                                    // For the favourites entry, the list is re-read from the
                                    // database each time, so channels collected on the management
                                    // screen show up.
                                    fetchChannelList(channelList -> {
                                        showChannelPrograms(channelList);
                                    });
                                } else {
                                    // Other groups use their own embedded channel list; a missing
                                    // group or list leaves the right-hand columns unchanged.
                                    ChannelBean channelBean = firstAdapter.getItem(position);
                                    if (channelBean != null && channelBean.getChannellist() != null) {
                                        showChannelPrograms(channelBean.getChannellist());
                                    }
                                }
                            }
                        }
                    });
        });
    }

    /**
     * Resets column 2 to its first item and the day to the last entry, then loads that day's
     * programmes for the selected channel into column 4. In the favourites group, index 0 is the
     * management entry; if an entry has no id, fetchPrograms returns without calling back and
     * column 4 keeps its old rows.
     */
    private void showChannelPrograms(List<ChannellistBean> channellistBeans) {
        //设置默认频道到第一个
        secondLayoutManager.scrollToPosition(0);
        secondAdapter.setItemsWithDefault(0, channellistBeans);
        secondAdapter.setSelectedPosition(0);

        //日期默认选中最后一项
        thirdAdapter.showAll(channellistBeans.isEmpty());
        thirdAdapter.setSelectedPosition(thirdAdapter.getItemCount() - 1);

        //右边第四列表自动更新
        forthLayoutManager.scrollToPosition(0);
        fetchProgramsForDay(thirdAdapter.getItemCount() - 1, programLists -> {
            forthAdapter.setData(programLists);
            forthAdapter.setSelectedPosition(0);
        });
    }

    /**
     * 频道adapter
     */
    public void initSecondList() {
        secondLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL,  false);
        recyclerView2.setLayoutManager(secondLayoutManager);
        secondAdapter = new VideoBackPopSecondAdapter(this, secondData);
        recyclerView2.setAdapter(secondAdapter);
        // Clicking the management entry (favourites group, index 0) opens the channel-collect
        // screen; onResume reloads column 2 when the user comes back.
        secondAdapter.setOnItemClickListener((view, position) -> {
            if (firstAdapter.getSelectedIndex() == 0 && position == 0) {
                //跳转至频道收藏
                LiveChannelCollectActivity.start(LiveBackPopActivity.this,true);
            }
        });
        // Uses the same cancel-and-delay pattern as column 1, and the same 300 ms window.
        secondAdapter.setOnItemFocusChangeListener((viewHolder, view, position, hasFocus) -> {

            if (secondSubscription != null) {
                secondSubscription.unsubscribe();
            }
            secondSubscription = Observable.just("")
                    .delay(300L, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(String s) {
                            refreshFocus(s);
                        }

                        public void refreshFocus(String s) {

                            // Focusing the management entry hides the day and programme columns.
                            if (firstAdapter.getSelectedIndex() == 0 && position == 0 && hasFocus) {
                                recyclerView3.setVisibility(View.INVISIBLE);
                                recyclerView4.setVisibility(View.INVISIBLE);
                            } else {
                                recyclerView3.setVisibility(View.VISIBLE);
                                recyclerView4.setVisibility(View.VISIBLE);

                                //adapter不为空且有焦点且焦点在不同的频道，右边列表自动随左边列表获得焦点变化刷新
                                if (hasFocus && position != secondAdapter.getSelectedPosition() && thirdAdapter != null && forthAdapter != null) {

                                    // Resets the day to the last entry before loading, so the new
                                    // channel always opens on the default day.
                                    thirdAdapter.showAll(false);
                                    thirdAdapter.setSelectedPosition(thirdAdapter.getItemCount() - 1);

                                    //右边第四列表自动更新
                                    forthLayoutManager.scrollToPosition(0);


                                    // Loads by the focused position, not the selected one, since
                                    // the channel isn't committed until the user presses right. An
                                    // empty result sets isLoading, so onKeyDown refuses to move
                                    // right from column 3.
                                    fetchPrograms(position, thirdAdapter.getItemCount() - 1, programLists -> {
                                        forthAdapter.setData(programLists);
                                        forthAdapter.setSelectedPosition(0);
                                        progress.setVisibility(View.INVISIBLE);
                                        if (programLists == null || programLists.size() == 0) {
                                            isLoading = true;
                                        } else {
                                            isLoading = false;
                                        }
                                    });
                                }
                            }
                        }
                    });

        });
    }

    /**
     * 日期adapter
     */
    public void initThirdList() {
        thirdLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView3.setLayoutManager(thirdLayoutManager);
        thirdAdapter = new VideoBackPopThirdAdapter(this);
        recyclerView3.setAdapter(thirdAdapter);
        // Day focus reloads column 4 immediately, with no delay; a day that already has focus
        // (position equal to the selection) is not reloaded.
        thirdAdapter.setOnItemFocusChangeListener((viewHolder, view, position, hasFocus) -> {
            //有焦点且焦点在不同的日期，右边列表自动随日期变化刷新
            if (hasFocus && position != thirdAdapter.getSelectedPosition() && forthAdapter != null) {

                //右边第四列表自动更新
                forthLayoutManager.scrollToPosition(0);
                // In debug mode, every day except index 2 goes through the cached network path in
                // loadPrograms; index 2, and every day outside debug mode, reads the local
                // database.
                if (AppConfig.debugMode && position != 2) {
                    loadPrograms(position);
                }else {
                    fetchProgramsForDay(position, programLists -> {
                        forthAdapter.setData(programLists);
                        forthAdapter.setSelectedPosition(0);
                        recyclerView4.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.INVISIBLE);

                        if (programLists == null || programLists.size() == 0){
                            isLoading = true;
                        }else {
                            isLoading = false;
                        }
                    });
                }

            }
        });
    }

    /**
     * Resolves the selected channel (a negative selection counts as 0) and a date key for the day
     * index. A cache hit for the same channel shows the stored list at once. Otherwise it requests
     * the schedule with a day offset of position - 2, so index 0 sends "-2" and index 4 sends "2".
     * The response is stored through findPid, and column 4 is then filled from the database.
     */
    private void loadPrograms(int position) {
        int selectedPosition = secondAdapter.getSelectedPosition() <= 0 ? 0 : secondAdapter.getSelectedPosition();
        ChannellistBean channellistBean = secondAdapter.getItem(selectedPosition);
        String channelId = channellistBean.getChannelId();
        String beforeDate = DateUtils.getDateBeforeDays(position);

        //频道与上次不同时，重建缓存
        if (!lastChannelId.equals(channelId)) {
            programCache = null;
            programCache = new HashMap<>();
        }

        //有缓存，直接使用
        if (lastChannelId.equals(channelId) && programCache != null && programCache.get(beforeDate) != null) {
            List<ProgramBean> programBeanList = programCache.get(beforeDate);
            forthAdapter.setData(programBeanList);
            forthAdapter.setSelectedPosition(0);

            recyclerView4.setVisibility(View.VISIBLE);
            progress.setVisibility(View.INVISIBLE);
            isLoading = false;

        } else {
            // Cancels the previous request so a slower answer for another day cannot replace the
            // current one.
            if (programSubscription != null)
                programSubscription.unsubscribe();
            //请求接口查询该天的节目单
            programSubscription = DataRepository.getInstance().getApi()
                    .getChannelSchedule(DeviceInfo.getGroupId(), channelId,
                            (position - 2) + "", (String) null)
                    .compose(SchedulerTransformers.beanTransformer())
                    .filter((Func1<List<ProgramlistBean>, Boolean>) lists -> {
                        // Runs on each response. It takes the first ProgramlistBean's programmes,
                        // marks every one with curState 1 and reformats its start time. An empty
                        // response list makes get(0) throw, and RxJava routes that to onError.
                        List<ProgramBean> allProgras = lists.get(0).getPlayProgarmAll();
                        for (int i = 0; i < allProgras.size(); i++) {
                            allProgras.get(i).curState = 1;
                            allProgras.get(i).setStarttime(formatTime(allProgras.get(i).getStarttime()));
                        }
                        int index = secondAdapter.getSelectedPosition() <= 0 ? 0 : secondAdapter.getSelectedPosition();
                        ChannellistBean channellistBeans = secondAdapter.getItem(index);
                        // selectedChannel is still null when startup used the collected-channel
                        // layout, so it falls back to the first stored channel.
                        if (selectedChannel == null) {
                            loadDefaultChannel();
                        }

                        //插入数据库
                        programId = DbManager.getInstance().getCollectionRepository().findPid(allProgras,
                                        selectedChannel, channellistBeans.getNumber());
                        AppLogger.debug("devtag,拉取节目单时，当前的thePKID:" + programId);
                        if (programId == null) {
                            progress.setVisibility(View.INVISIBLE);
                        }

                        // A null programId drops the response, so onNext never runs and the
                        // spinner is hidden here instead.
                        return programId != null;
                    })
                    .subscribe(new Subscriber<List<ProgramlistBean>>() {
                        // Runs when the request is subscribed, before any data arrives: it hides
                        // the list, shows the spinner and blocks right moves from column 3.
                        @Override
                        public void onStart() {
                            super.onStart();
                            recyclerView4.setVisibility(View.INVISIBLE);
                            progress.setVisibility(View.VISIBLE);
                            isLoading = true;
                        }

                        @Override
                        public void onNext(List<ProgramlistBean> result){
                            onProgramsLoaded(result);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        // Leaves isLoading true and the list hidden, so focus cannot enter an
                        // empty column 4 after a failed request.
                        @Override
                        public void onError(Throwable e) {
                            AppLogger.debug("devtag,拉取某天的节目单 发生错误：" + e.toString());
                            progress.setVisibility(View.INVISIBLE);
                            recyclerView4.setVisibility(View.INVISIBLE);
                            isLoading = true;
                        }

                        // Doesn't show the network result directly. It re-reads the selected day
                        // through fetchProgramsForDay, which in debug mode uses the programId just
                        // set, and caches that list under the date key.
                        public void onProgramsLoaded(List<ProgramlistBean> result) {
                            AppLogger.debug("devtag,拉取某天的节目单 执行到了onNext，当前result大小：" + result.size());
                            fetchProgramsForDay(thirdAdapter.getSelectedPosition(), programLists -> {
                                forthAdapter.setData(programLists);
                                forthAdapter.setSelectedPosition(0);

                                //记录当前频道，并缓存该天的节目单
                                lastChannelId = channelId;
                                // Caches only when the rows belong to the channel just requested,
                                // so a late answer for another channel is not stored under this
                                // one.
                                if (programLists.size() != 0 && programLists.get(0).getChannelId().equals(lastChannelId)) {
                                    programCache.put(beforeDate, programLists);
                                }
                            });

                            // Shows the list 50 ms later, after the adapter update above has been
                            // posted; isLoading is cleared at the same moment.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView4.setVisibility(View.VISIBLE);
                                    progress.setVisibility(View.INVISIBLE);
                                    isLoading = false;
                                }
                            },50);

                        }
                    });
        }
    }

    private void loadDefaultChannel() {
        // Takes the first stored channel and casts it to ChannelBean; an empty store makes get(0)
        // throw.
        selectedChannel = (ChannelBean) DbManager.getInstance().getCollectionRepository().getAllChannels().get(0);
    }

    //    将时分秒插入字符串
    private String formatTime(String mTime) {
        // Only 6-character values change. For "203000", inserting at 2 gives "20:3000" and
        // inserting at 5 gives "20:30:00"; other lengths come back unchanged.
        StringBuilder time = new StringBuilder(mTime);
        if (time.length() == 6)
            time.insert(2, ":").insert(5, ":");
        return time.toString();
    }

    /**
     * 节目单adapter
     */
    public void initForthList() {
        forthLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        recyclerView4.setLayoutManager(forthLayoutManager);

        forthAdapter = new VideoBackPopForthAdapter(this, forthData);
        recyclerView4.setAdapter(forthAdapter);
        // curState 1 starts replay with the channel's id, the programme's start date and the
        // programme's id; curState 2 starts the live channel by its channel code and name. Any
        // other state, or a null item, ignores the click.
        forthAdapter.setOnItemClickListener((view, position) -> {
            ProgramBean item = forthAdapter.getItem(position);
            if (item != null) {
                if (item.curState == 1) {
                    //跳转剧集页重看
                    //获取当前选中的频道
                    int index = secondAdapter.getSelectedPosition() > 0 ? secondAdapter.getSelectedPosition() : 0;
                    ChannellistBean bean  = secondAdapter.getItem(index);

                    NewLiveVideoPlayActivity.startLiveProgram(LiveBackPopActivity.this, 6, bean.getId(), item.getStartdate(),
                            item.getId(), columnId, 10);

                } else if (item.curState == 2) {
                    //跳转直播页
                    int index = secondAdapter.getSelectedPosition() <= 0 ? 0 : secondAdapter.getSelectedPosition();
                    ChannellistBean bean = secondAdapter.getItem(index);
                    NewLiveVideoPlayActivity.startLiveByChannelCode(LiveBackPopActivity.this, false, "",
                            4, bean.getChannelId(), columnId, bean.getName(), "", 7);
                }
            }
        });
    }

    /**
     * 根据频道和日期获取节目单
     */
    private Subscription fetchPrograms(int index, int dayIndex, ValueCallback<List<ProgramBean>> callback) {
        // Returns null without calling back when the channel entry or its id is missing. In debug
        // mode, for any day other than index 2, the date comes from the focused day and the list
        // is read by programId. Otherwise the date is the day adapter's entry at dayIndex and the
        // list is read by channel id.
        Subscription subscription = null;
        if (AppConfig.debugMode && dayIndex != 2) {
            String today = DateUtils.getDateBeforeDays(thirdAdapter.getFocusedPosition());
            ChannellistBean bean = secondAdapter.getItem(index);
            if (bean == null || bean.getId() == null) {
                return subscription;
            }
            if (firstAdapter.getSelectedIndex() == 0) {
                subscription = DbManager.getInstance().getCollectionRepository().loadPrograms(programId, today, callback);
            } else {
                subscription = DbManager.getInstance().getCollectionRepository().loadPrograms(programId, today, callback);
            }
        } else {
            String today = DateFormatter.formatYearMonthDay(thirdAdapter.getData().get(dayIndex));
            ChannellistBean channellistBean = secondAdapter.getItem(index);
            if (channellistBean == null || channellistBean.getId() == null) {
                return subscription;
            }
            subscription = DbManager.getInstance().getCollectionRepository().loadPrograms(channellistBean.getId(), today, callback);
        }
        return subscription;
    }

    /**
     * Uses the committed channel selection, clamped to 0, rather than the focused one.
     */
    private Subscription fetchProgramsForDay(int dayIndex, ValueCallback<List<ProgramBean>> callback) {
        int index = secondAdapter.getSelectedPosition() <= 0 ? 0 : secondAdapter.getSelectedPosition();
        return fetchPrograms(index, dayIndex, callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstAdapter != null && secondAdapter != null && firstAdapter.getSelectedIndex() == 0 && secondAdapter.getFocusedPosition() == 0) {
            fetchChannelList(result -> {
                secondAdapter.getData().clear();
                secondAdapter.getData().addAll(result);
                secondAdapter.resetPositions();
                secondAdapter.notifyItemRangeChanged(0, secondAdapter.getItemCount());
                secondAdapter.setSelectedPosition(0);
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        int action = ev.getAction();
        int keyCode = ev.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN && recyclerView4.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Looks at the programme below the focused one; null means the focus is already on the
            // last row.
            ProgramBean firstProgramAfterCurrent = forthAdapter.getItem(forthAdapter.getFocusedPosition() + 1);
            //已是最后一项或下一项不可播放时不能下移
            if (firstProgramAfterCurrent == null
                    || firstProgramAfterCurrent.curState != 1
                    && firstProgramAfterCurrent.curState != 2) {
                return true;
            }
        }

        return super.dispatchKeyEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (recyclerView1.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            //焦点移动二级，同时选中
            if (firstAdapter.getFocusedIndex() != 0) {
                ChannelBean channelBean = firstAdapter.getItem(firstAdapter.getFocusedIndex());
                if (channelBean == null || channelBean.getChannellist() == null || channelBean.getChannellist().isEmpty()) {
                    return true;
                }
            }
            firstAdapter.setSelectedIndex(firstAdapter.getFocusedIndex());
            focusSecondList();
            result = true;
        } else if (recyclerView2.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            //焦点移动一级，同时选中
            secondAdapter.setSelectedPosition(secondAdapter.getFocusedPosition());
            focusFirstList();
            result = true;
        } else if (recyclerView2.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {


            //我的频道中焦点在频道管理时不能右移
            if (firstAdapter.getSelectedIndex() == 0 && secondAdapter.getFocusedPosition() == 0 ) {
                result = true;

            //焦点移动三级，同时选中
            } else {
                secondAdapter.setSelectedPosition(secondAdapter.getFocusedPosition());
                focusThirdList();
                result = true;
            }

        } else if (recyclerView3.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            //焦点移动二级，同时选中
            thirdAdapter.setSelectedPosition(thirdAdapter.getFocusedPosition());
            focusSecondList();
            result = true;
        } else if (recyclerView3.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            //频道直播焦点跳到第四栏
            if (isLoading)
                return true;

            if(AppConfig.debugMode){
                if (thirdAdapter.getFocusedPosition() != 2 && isLoading)
                    return true;
                thirdAdapter.setSelectedPosition(thirdAdapter.getFocusedPosition());
                focusForthList();
                result = true;
            }else {
                // Outside debug mode, focus moves only when the callback returns programmes; if
                // the channel has no id, fetchPrograms never calls back and focus stays put.
                fetchProgramsForDay(thirdAdapter.getFocusedPosition(), programLists -> {
                    if (programLists.size() > 0) {
                        thirdAdapter.setSelectedPosition(thirdAdapter.getFocusedPosition());
                        focusForthList();
                    }
                });
            }
        } else if (recyclerView4.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            forthAdapter.setSelectedPosition(forthAdapter.getFocusedPosition());
            focusThirdList();
            return true;
        } else if (recyclerView4.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (forthAdapter != null && forthAdapter.getFocusedPosition() == 0) {
                return true;
            }
        }

        // Keys not handled above fall through to the default handling.
        return result ? result : super.onKeyDown(keyCode, event);
    }

    /**
     * Focuses the selected group's row, clamping a negative index to 0. If the row isn't laid out,
     * nothing happens.
     */
    private void focusFirstList() {
        int position = firstAdapter.getSelectedIndex() <= 0 ? 0 : firstAdapter.getSelectedIndex();
        View childAt = firstLayoutManager.findViewByPosition(position);
        if (childAt != null) {
            childAt.requestFocus();
        }
    }

    /**
     * Same as focusFirstList, but for the selected channel in column 2.
     */
    private void focusSecondList() {
        int position = secondAdapter.getSelectedPosition() <= 0 ? 0 : secondAdapter.getSelectedPosition();
        View childAt = secondLayoutManager.findViewByPosition(position);
        if (childAt != null) {
            childAt.requestFocus();
        }
    }

    private void focusThirdList() {
        // With no day selected (a negative index), focus falls back to the last day, matching the
        // default day used elsewhere.
        int position = thirdAdapter.getSelectedPosition() < 0 ? thirdAdapter.getItemCount() - 1 : thirdAdapter.getSelectedPosition();
        View childAt = thirdLayoutManager.findViewByPosition(position);
        if (childAt != null) {
            childAt.requestFocus();
        }
    }

    private void focusForthList() {
        // A negative selection focuses the first programme; a row that is off screen is skipped
        // silently.
        int position = forthAdapter.getSelectedPosition() <= 0 ? 0 : forthAdapter.getSelectedPosition();
        View childAt = forthLayoutManager.findViewByPosition(position);
        if (childAt != null) {
            childAt.requestFocus();
        }
    }

}
