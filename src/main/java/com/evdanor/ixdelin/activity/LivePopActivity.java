/*
 * Runs a four-panel pop-up for remote-key navigation: categories, the channels in the chosen
 * category, one day's programs for the chosen channel, and a list of dates. Focus changes in one
 * list reload the list to its right from DbManager's collection repository. In debug mode,
 * choosing a date other than index 2 instead fetches the schedule through DataRepository, stores
 * it, and reads it back from the database. onKeyDown moves between panels on DPAD keys, and the
 * show*Panel methods animate them. The animating flag blocks key dispatch while an animation runs,
 * and idleTimer2 is armed again on every key.
 */
package com.evdanor.ixdelin.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.VideoPopFirstAdapter;
import com.evdanor.ixdelin.adapter.VideoPopForthAdapter;
import com.evdanor.ixdelin.adapter.VideoPopSecondAdapter;
import com.evdanor.ixdelin.adapter.VideoPopThirdAdapter;
import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.common.event.PlayEvent;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.ChannelBean;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.entity.ProgramBean;
import com.evdanor.ixdelin.entity.ProgramlistBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AlarmScheduler;
import com.ixdelin.util.ActivityFinishHandler;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DateFormatter;
import com.ixdelin.util.DateUtils;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.RxBus;
import com.evdanor.ixdelin.view.WrapContentLinearLayoutManager;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import rx.functions.Func1;
import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each adapter keeps a selected position (the committed choice) apart from its focused position.
 * The key handlers copy focused into selected when they move to another panel, and the data loads
 * read the selected channel.
 */
public class LivePopActivity extends BaseActivity {
    @BindView(R.id.recyclerView1)
    MyRecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    MyRecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    MyRecyclerView recyclerView3;
    @BindView(R.id.tv_empty)
    View tvEmpty;
    @BindView(R.id.recyclerView4)
    MyRecyclerView recyclerView4;
    @BindView(R.id.relayout1)
    RelativeLayout wrapperLayout1;
    @BindView(R.id.relayout2)
    RelativeLayout wrapperLayout2;
    @BindView(R.id.frame_third)
    FrameLayout wrapperLayout3;
    @BindView(R.id.relayout4)
    RelativeLayout wrapperLayout4;
    /**
     * Backs the first list. Its index 0 is a synthetic entry that loadChannels inserts, so each
     * loaded category sits one position after its index in the repository list.
     */
    VideoPopFirstAdapter firstAdapter;
    private VideoPopSecondAdapter secondAdapter;
    private VideoPopThirdAdapter thirdAdapter;
    private VideoPopForthAdapter forthAdapter;
    private WrapContentLinearLayoutManager firstLayoutManager;
    private WrapContentLinearLayoutManager secondLayoutManager;
    private WrapContentLinearLayoutManager thirdLayoutManager;
    private WrapContentLinearLayoutManager forthLayoutManager;
    @BindView(R.id.huikanLayout)
    LinearLayout huikanLayout;
    @BindView(R.id.huikan)
    TextView huikanText;
    @BindView(R.id.left_arrow_layout)
    RelativeLayout left_arrow_layout;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.right_arrow)
    ImageView right_arrow;
    /**
     * When true, the saved category and channel in ConfigPrefs are ignored and both lists start at
     * index 0; the flag is also handed to firstAdapter.setChannelResolved.
     */
    private boolean fromChannelCollect;

    /**
     * The extra key must match the one that initViews reads back with getBooleanExtra.
     */
    public static void start(Context context, boolean fromChannelCollect) {
        Intent starter = new Intent(context, LivePopActivity.class);
        starter.putExtra("isFromChannelCollectPage", fromChannelCollect);
        context.startActivity(starter);
    }

    /**
     * These empty lists are handed to the adapter constructors; loaded data later arrives through
     * setData.
     */
    private List<ChannelBean> channelList = new ArrayList<>();
    private List<ChannellistBean> channellistBeans = new ArrayList<>();
    private List<ProgramBean> programList = new ArrayList<>();
    /**
     * Armed with 5000 ms in initViews and again in dispatchKeyEvent on every key; releaseResources
     * cancels it.
     */
    private ActivityFinishHandler idleTimer2 = new ActivityFinishHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_pop;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setIdleTimerEnabled(false);
        fromChannelCollect = getIntent().getBooleanExtra("isFromChannelCollectPage", false);
        idleTimer2.postFinishDelayed(5000L);
        progress.setVisibility(View.GONE);
        recyclerView1.setInterceptKeys(true, true, false, false);
        recyclerView1.setInterceptUpKey(true);//拦截向上聚焦
        recyclerView2.setInterceptKeys(true, true, false, false);
        recyclerView3.setInterceptKeys(true, true, false, false);
        recyclerView4.setInterceptKeys(true, true, false, true);
        recyclerView4.setInterceptUpKey(true);//拦截向上聚焦键
        // All four adapters and layout managers must exist before loadChannels, because its
        // callbacks write to firstAdapter, secondAdapter and secondLayoutManager.
        initFirstList();
        initSecondList();
        initThirdList();
        initForthList();
        // Initial focus goes to the channel list, not the category list.
        recyclerView2.requestFocus();
        // Any Exception or Error thrown while starting the load is caught and ignored, so the
        // screen still opens with empty lists.
        try {
            loadChannels();
        } catch (Exception | Error e) {
        }
    }

    /**
     * Loads the categories, inserts a "我的频道" entry at index 0, and looks up the saved category
     * classid unless fromChannelCollect is set. The second list is then filled with collected
     * channels for index 0, or with the category's own channel list otherwise. Example: if the
     * saved classid matches the entry now at index 3, the first list selects 3 and the second
     * shows that entry's getChannellist(). With no match the selection stays 0.
     */
    private void loadChannels() {
        DbManager.getInstance().getCollectionRepository().loadChannels(channelList -> {
            ChannelBean myChannels = new ChannelBean();
            myChannels.setClassname("我的频道");
            channelList.add(0, myChannels);
            String savedChannelchassid = ConfigPrefs.getInstance().getString("channel_chassid");
            int selectedPosition = 0;
            if (!fromChannelCollect) {
                for (int i = 0; i < channelList.size(); i++) {
                    if (savedChannelchassid.equals(channelList.get(i).getClassid())) {
                        selectedPosition = i;
                        break;
                    }
                }
            }
            firstAdapter.setData(channelList);
            firstAdapter.setSelectedPosition(selectedPosition);
            // Index 0 is the synthetic entry, whose channels come from loadChannelList rather than
            // from the bean.
            if (selectedPosition == 0) {
                loadChannelList(channellistBeans -> {
                    secondAdapter.setData(channellistBeans);
                    restoreSelection(0, channellistBeans);
                });
            } else {
                ChannelBean channelItem = firstAdapter.getItem(selectedPosition);
                // If the chosen category has no channel list, the second list keeps its old data
                // and no saved channel is restored.
                if (channelItem != null && channelItem.getChannellist() != null) {
                    secondAdapter.setData(channelItem.getChannellist());
                    restoreSelection(selectedPosition, channelItem.getChannellist());
                }
            }
        });
    }

    /**
     * Finds the saved "channel_list_channelcode" in the given list and falls back to index 0 when
     * it is absent or fromChannelCollect is set. When the list came from loadChannelList, index 0
     * is the manager item.
     */
    private void restoreSelection(int selectedPosition, List<ChannellistBean> channellistBeans) {
        String savedChannelcode = ConfigPrefs.getInstance().getString("channel_list_channelcode");
        int selected = 0;
        if (!fromChannelCollect) {
            for (int i = 0; i < channellistBeans.size(); i++) {
                if (savedChannelcode.equals(channellistBeans.get(i).getChannelId())) {
                    selected = i;
                    break;
                }
            }
        }
        // Scrolls the chosen row to the top edge. The listener added next is built from the row
        // index and the category position, and it runs on later layout passes of recyclerView2.
        secondLayoutManager.scrollToPositionWithOffset(selected, 0);
        recyclerView2.getViewTreeObserver().addOnGlobalLayoutListener(new LivePopActivityClosure(this, selected, selectedPosition));
    }


    /**
     * Loads the collected channels and inserts a manager row flagged channelManagerItem at index
     * 0. That is why several handlers treat second-list position 0 as special only while the first
     * list has position 0 selected. A null callback means the loaded list is dropped.
     */
    private void loadChannelList(ValueCallback<List<ChannellistBean>> callback) {
        DbManager.getInstance().getCollectionRepository().loadCollected(channellistBeans -> {
            ChannellistBean managerItem = new ChannellistBean();
            managerItem.setName("频道管理");
            managerItem.channelManagerItem = true;
            channellistBeans.add(0, managerItem);
            if (callback != null) {
                callback.accept(channellistBeans);
            }
        });
    }

    public void initFirstList() {
        firstLayoutManager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(firstLayoutManager);
        firstAdapter = new VideoPopFirstAdapter(this, channelList);
        firstAdapter.setChannelResolved(fromChannelCollect);
        recyclerView1.setAdapter(firstAdapter);
        // Reacts only when focus lands on a category other than the committed one, so moving back
        // onto the selected row does not reload the channel list.
        firstAdapter.setOnItemFocusChangeListener((holder, itemView, position, hasFocus) -> {
            if (hasFocus && position != firstAdapter.getSelectedPosition()) {
                // The second adapter is created in initSecondList, which runs after this method.
                if (secondAdapter != null) {
                    secondLayoutManager.scrollToPosition(0);
                    if (position == 0) {
                        loadChannelList(channellistBeans -> {
                            secondAdapter.setData(channellistBeans);
                            // In this branch the flag is set inside the async callback, so it
                            // changes only once the collected list arrives. The other branch sets
                            // it at once.
                            fromFirstChannel = true;
                        });
                    } else {
                        ChannelBean channelItem = firstAdapter.getItem(position);
                        // A missing category bean passes null to setData.
                        secondAdapter.setData(channelItem == null ? null : channelItem.getChannellist());
                        fromFirstChannel = false;
                    }
                    // This runs right after the load is started, without waiting for the
                    // collected-list callback.
                    secondAdapter.setSelectedPosition(0);
                }
            }
        });
    }

    public void initSecondList() {
        secondLayoutManager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(secondLayoutManager);
        secondAdapter = new VideoPopSecondAdapter(this, channellistBeans);
        recyclerView2.setAdapter(secondAdapter);
        secondAdapter.setOnItemFocusChangeListener((holder, itemView, position, hasFocus) -> {
            if (hasFocus) {
                // This runs on every focus gain, even on the already selected row, so each channel
                // visit resets the date list.
                forthAdapter.selectLastDay();
            }
            if (hasFocus && position != secondAdapter.getSelectedPosition()) {
                if (thirdAdapter != null) {
                    thirdLayoutManager.scrollToPosition(0);
                    // Programs are reloaded on focus only while the program panel is open;
                    // otherwise they are loaded when DPAD_RIGHT is pressed in onKeyDown.
                    if (wrapperLayout3.getVisibility() == View.VISIBLE) {
                        // The manager row has no programs to show.
                        if (position == 0 && firstAdapter.getSelectedPosition() == 0) {
                            return;
                        }
                        Long channelId = ((ChannellistBean) secondAdapter.getItem(position)).getId();
                        // A channel without an id leaves the program list as it was and skips the
                        // selection reset below.
                        if (channelId == null) return;
                        thirdLayoutManager.scrollToPosition(0);
                        String dayString = DateFormatter.formatYearMonthDay(new Date());
                        DbManager.getInstance().getCollectionRepository().loadPrograms(channelId, dayString, programList -> {
                            // An empty day shows tvEmpty in place of the list; onKeyDown then
                            // consumes DPAD_RIGHT without moving focus.
                            if (programList == null || programList.isEmpty()) {
                                tvEmpty.setVisibility(View.VISIBLE);
                                recyclerView3.setVisibility(View.GONE);
                            } else {
                                tvEmpty.setVisibility(View.GONE);
                                recyclerView3.setVisibility(View.VISIBLE);
                                thirdAdapter.setFocusRequested(false);
                                thirdAdapter.setData(programList);
                            }
                        });
                    }
                    // This reset runs before the async program load returns.
                    thirdAdapter.setSelectedPosition(0);
                }
            }
        });
        secondAdapter.setOnItemClickListener((itemView, position) -> {
            // The manager row opens LiveChannelCollectActivity and closes this pop-up. Any other
            // row removes the stored playing program code, which savePlayingProgram writes, and
            // posts a PlayEvent with today's date and the channel's id, code and name.
            if (position == 0 && firstAdapter.getSelectedPosition() == 0) {
                LiveChannelCollectActivity.start(this, false);
                finish();
            } else {
                ChannellistBean info = (ChannellistBean) secondAdapter.getItem(position);
                if (info != null) {
                    ConfigPrefs.getInstance().remove("playing_program_code");
                    RxBus.getInstance().post(new PlayEvent(34, info.getId(), DateFormatter.formatYearMonthDay(new Date()), null, info.getChannelId(), info.getName(), fromFirstChannel, 4));
                }
            }
        });
    }

    public void initThirdList() {
        thirdLayoutManager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
        recyclerView3.setLayoutManager(thirdLayoutManager);
        thirdAdapter = new VideoPopThirdAdapter(this, programList);
        recyclerView3.setAdapter(thirdAdapter);
        // Behaviour depends on curState. States 1 and 2 post a PlayEvent with the program's start
        // date and ids (17 for state 1, 34 for state 2) and store the program code. States 3 and 4
        // toggle the alarm: 3 cancels it and becomes 4, and 4 schedules it and becomes 3. Clicking
        // a row in state 4 twice goes 4 to 3 to 4.
        thirdAdapter.setOnItemClickListener((itemView, position) -> {
            ProgramBean program = thirdAdapter.getItem(position);
            if (program != null) {
                if (program.curState == 1) {
                    // The channel comes from the second list's committed selection, not from its
                    // focused row.
                    ChannellistBean data = (ChannellistBean) secondAdapter.getItem(secondAdapter.getSelectedPosition());
                    try {
                        // Any exception while building or posting the event is caught, and the
                        // program code is still saved below.
                        RxBus.getInstance().post(new PlayEvent(17, data.getId(), program.getStartdate(), program.getId(), program.getChannelId(), program.getProgramname(), fromFirstChannel, 7));
                    } catch (Exception e) {
                    }
                    savePlayingProgram(program.getProgramcode());
                } else if (program.curState == 2) {
                    ChannellistBean data = (ChannellistBean) secondAdapter.getItem(secondAdapter.getSelectedPosition());
                    RxBus.getInstance().post(new PlayEvent(34, data.getId(), program.getStartdate(), program.getId(), program.getChannelId(), program.getProgramname(), fromFirstChannel, 7));
                    savePlayingProgram(program.getProgramcode());
                } else if (program.curState == 3) {
                    AlarmScheduler.getInstance().cancel(program);
                    program.curState = 4;
                    // Redraws only the toggled row.
                    thirdAdapter.notifyItemChanged(position);
                } else if (program.curState == 4) {
                    try {
                        ChannellistBean channellistBean = (ChannellistBean) secondAdapter.getItem(secondAdapter.getSelectedPosition());
                        String channelId = channellistBean.getChannelId();
                        // If reading the selected channel fails, the trace is printed and the
                        // program is scheduled with whatever channel code it already had.
                        program.setChannelId(channelId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AlarmScheduler.getInstance().schedule(program);
                    program.curState = 3;
                    thirdAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * 保存正在播放的节目编码并刷新节目列表
     *
     * @param program 节目编码
     */
    private void savePlayingProgram(String program) {
        ConfigPrefs.getInstance().putString("playing_program_code", program);
        thirdAdapter.setFocusRequested(false);
        thirdAdapter.disableTargetPosition();
        // Rebinds every row after the stored code changes.
        thirdAdapter.notifyItemRangeChanged(0, thirdAdapter.getItemCount());
    }

    public void initForthList() {
        forthLayoutManager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
        recyclerView4.setLayoutManager(forthLayoutManager);
        forthAdapter = new VideoPopForthAdapter(this);
        // Starts on the last date. Example: with three dates the selected index is 2, the index
        // that the debug-mode checks send down the database path.
        forthAdapter.setSelectedPosition(forthAdapter.getItemCount() - 1);
        recyclerView4.setAdapter(forthAdapter);
        forthAdapter.setOnItemFocusChangeListener((holder, itemView, position, hasFocus) -> {
            if (hasFocus) {
                // Any focus gain in the date list clears the third adapter's focus request.
                thirdAdapter.setFocusRequested(false);
            }
            if (hasFocus && position != forthAdapter.getSelectedPosition()) {
                if (thirdAdapter != null) {
                    // In debug mode, dates other than index 2 are fetched remotely by
                    // loadPrograms; index 2, and every date outside debug mode, is read from the
                    // database.
                    if (AppConfig.debugMode && position != 2) {
                        loadPrograms(position);
                    } else {
                        thirdLayoutManager.scrollToPosition(0);
                        String dateStr = DateFormatter.formatYearMonthDay(forthAdapter.getData().get(position));
                        ChannellistBean data = (ChannellistBean) secondAdapter.getItem(secondAdapter.getSelectedPosition());
                        // A missing channel or id leaves the program list unchanged.
                        if (data == null) return;
                        Long channelId = data.getId();
                        if (channelId == null) return;
                        DbManager.getInstance().getCollectionRepository().loadPrograms(channelId, dateStr, programList -> {
                            // Clearing loadingProgram lets the debug-mode DPAD_LEFT in the date
                            // list return to the channel panel.
                            loadingProgram = false;
                            thirdAdapter.setData(programList);
                            thirdAdapter.setSelectedPosition(0);
                            recyclerView3.setVisibility(View.VISIBLE);
                            progress.setVisibility(View.INVISIBLE);
                        });
                    }
                }
            }
        });
    }

    /**
     * Programs per date key for currentChannelId. It is replaced with a new empty map whenever
     * loadPrograms sees a different channel code.
     */
    private Map<String, List<ProgramBean>> programCache;
    /**
     * Id returned by findPid when a fetched schedule is stored; queryProgramsForDay passes it to
     * loadPrograms in debug mode.
     */
    private Long lastInsertId;
    /**
     * Channel code that programCache belongs to; it is set only after a remote load has been
     * stored and read back.
     */
    private String currentChannelId = "";

    /**
     * Debug-mode load for one date. It serves the date from programCache when the same channel
     * already has it. Otherwise it cancels the previous request, fetches the schedule, stores it
     * through findPid inside filter, reads it back with queryPrograms, caches it, and shows the
     * list after 50 ms.
     */
    private void loadPrograms(int position) {
        // A negative selection counts as index 0.
        int index = secondAdapter.getSelectedPosition() <= 0 ? 0 : secondAdapter.getSelectedPosition();
        String channelId = ((ChannellistBean) secondAdapter.getItem(index)).getChannelId();
        String dateKey = DateUtils.getDateBeforeDays(position);

        if (!currentChannelId.equals(channelId)) {
            programCache = null;
            programCache = new HashMap<>();
        }
        // A hit needs both the same channel and a stored non-null list for this date key.
        if (currentChannelId.equals(channelId) && programCache != null && programCache.get(dateKey) != null) {
            List<ProgramBean> programBeans = programCache.get(dateKey);
            thirdAdapter.setData(programBeans);
            thirdAdapter.setSelectedPosition(0);
            recyclerView3.setVisibility(View.VISIBLE);
            progress.setVisibility(View.INVISIBLE);
            return;
        }

        // 取消之前的请求
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The API date is an offset from index 2. Example: position 0 sends "-2" and position 1
        // sends "-1".
        String date = position - 2 + "";
        subscription = DataRepository.getInstance().getApi().getChannelSchedule(DeviceInfo.getGroupId(), channelId, date, (String) null)
                .compose(SchedulerTransformers.beanTransformer())
                .filter((Func1<List, Boolean>) listPrograms -> {
                    boolean result = false;
                    ProgramlistBean programlistBean = (ProgramlistBean) listPrograms.get(0);
                    List<ProgramBean> programBeans = programlistBean.getPlayProgarmAll();

                    for (int i = 0; i < programBeans.size(); i++) {
                        programBeans.get(i).curState = 1;
                        programBeans.get(i).setStarttime(formatTime(programBeans.get(i).getStarttime()));
                    }
                    int savedSelectedPosition = secondAdapter.getSelectedPosition() <= 0 ? 0 : secondAdapter.getSelectedPosition();
                    ChannellistBean channellistBean = (ChannellistBean) secondAdapter.getItem(savedSelectedPosition);
                    // currentChannel is assigned only through loadDefaultChannel, so after the
                    // first save the same bean goes to every later findPid call.
                    if (currentChannel == null) {
                        loadDefaultChannel();
                    }
                    // 保存数据
                    lastInsertId = DbManager.getInstance().getCollectionRepository().findPid(programBeans, currentChannel, channellistBean.getNumber());
                    if (lastInsertId != null) {
                        result = true;
                    }
                    return result;
                })
                .subscribe(new Subscriber() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        recyclerView3.setVisibility(View.INVISIBLE);
                        progress.setVisibility(View.VISIBLE);
                        loadingProgram = true;
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progress.setVisibility(View.INVISIBLE);
                        loadingProgram = true;
                    }

                    @Override
                    public void onNext(Object result) {
                        onProgramsSaved((List) result);
                    }

                    // 节目保存后从数据库重新读取所选日期的节目
                    public void onProgramsSaved(List<ProgramlistBean> programlists) {
                        queryPrograms(position, programList -> {
                            thirdAdapter.setData(programList);
                            thirdAdapter.setSelectedPosition(0);
                            recyclerView3.scrollToPosition(0);
                            // From here on, the cache check in loadPrograms treats this channel as
                            // current.
                            currentChannelId = channelId;
                            // Only non-empty lists whose first program has the current channel
                            // code are cached.
                            if (programList.size() != 0 && programList.get(0).getChannelId().equals(currentChannelId)) {
                                programCache.put(dateKey, programList);
                            }
                        });

                        // If the adapter holds rows 50 ms later, the list and spinner are swapped
                        // and loading is cleared; otherwise the spinner stays and loadingProgram
                        // remains true.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (thirdAdapter.getData() != null && thirdAdapter.getData().size() != 0) {
                                    recyclerView3.setVisibility(View.VISIBLE);
                                    progress.setVisibility(View.INVISIBLE);
                                    loadingProgram = false;
                                } else {
                                    loadingProgram = true;
                                }
                            }
                        }, 50L);

                    }
                });
    }

    /**
     * Adds colons only to six-character times. Example: "083000" becomes "08:3000" after the first
     * insert and "08:30:00" after the second. Any other length is returned as is, and a null
     * argument makes the StringBuilder constructor throw NullPointerException.
     */
    private String formatTime(String timestamp) {
        StringBuilder tempTimestampBuilder = new StringBuilder(timestamp);
        if (tempTimestampBuilder.length() == 6) {
            tempTimestampBuilder.insert(2, ":")
                    .insert(5, ":");
        }
        return tempTimestampBuilder.toString();
    }

    private ChannelBean currentChannel;

    private void loadDefaultChannel() {
        currentChannel = DbManager.getInstance().getCollectionRepository().getAllChannels().get(0);
    }

    // 查询当前频道在所选日期的节目列表
    private Subscription queryPrograms(int selectedPage, ValueCallback<List<ProgramBean>> callback) {
        // A negative selection counts as index 0.
        int index = secondAdapter.getSelectedPosition() <= 0 ? 0 : secondAdapter.getSelectedPosition();
        return queryProgramsForDay(index, selectedPage, callback);
    }

    /**
     * Debug mode with a page other than 2 loads by lastInsertId and a date key taken from the date
     * list's focused position, not from selectedPage. Otherwise it loads by channel id and the
     * date at selectedPage. It returns null without calling the callback when the channel or its
     * id is missing.
     */
    private Subscription queryProgramsForDay(int secondPosition, int selectedPage, ValueCallback<List<ProgramBean>> callback) {
        if (AppConfig.debugMode && selectedPage != 2) {
            String dateKey = DateUtils.getDateBeforeDays(forthAdapter.getFocusedPosition());
            ChannellistBean data = (ChannellistBean) secondAdapter.getItem(secondPosition);
            if (data == null) return null;
            Long channelId = data.getId();
            if (channelId == null) return null;
            if (firstAdapter.getSelectedPosition() == 0) {
                return DbManager.getInstance().getCollectionRepository().loadPrograms(lastInsertId, dateKey, callback);
            } else {
                return DbManager.getInstance().getCollectionRepository().loadPrograms(lastInsertId, dateKey, callback);
            }
        } else {
            List<Date> dates = forthAdapter.getData();
            String dateStr = DateFormatter.formatYearMonthDay(dates.get(selectedPage));
            ChannellistBean data = (ChannellistBean) secondAdapter.getItem(secondPosition);
            if (data == null) return null;
            Long channelId = data.getId();
            if (channelId == null) return null;
            return DbManager.getInstance().getCollectionRepository().loadPrograms(channelId, dateStr, callback);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        idleTimer2.postFinishDelayed(5000L);
        if (animating) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (recyclerView1.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { // 右按
            // A category with no channels keeps focus where it is. Index 0 skips this check
            // because its channels are loaded from the collection.
            if (firstAdapter.getFocusedPosition() > 0) {
                ChannelBean data = firstAdapter.getItem(firstAdapter.getFocusedPosition());
                if (data == null || data.getChannellist() == null || data.getChannellist().isEmpty()) {
                    return true;
                }
            }
            // Commits the focused category before moving focus to the channel list.
            firstAdapter.setSelectedPosition(firstAdapter.getFocusedPosition());
            focusSecondList();
            ret = true;
        } else if (recyclerView2.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (wrapperLayout1.getVisibility() != View.VISIBLE) {
                showFirstPanel();
            }
            secondAdapter.setSelectedPosition(secondAdapter.getFocusedPosition());
            focusFirstList();
            ret = true;
        } else if (recyclerView2.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Right from the manager row is consumed and does nothing.
            if (secondAdapter.getFocusedPosition() == 0 && firstAdapter.getSelectedPosition() == 0) {
                ret = true;
            } else {
                // If the program panel is already open, focus moves only when the list is shown;
                // an empty day consumes the key.
                if (wrapperLayout3.getVisibility() == View.VISIBLE) {
                    if (tvEmpty.getVisibility() == View.VISIBLE) {
                        return true;
                    } else if (recyclerView3.getVisibility() == View.VISIBLE) {
                        secondAdapter.setSelectedPosition(secondAdapter.getFocusedPosition());
                        focusThirdList();
                        return true;
                    }
                }
                // Otherwise today's programs are loaded, and the callback opens either the empty
                // panel or the program panel.
                Long channelId = ((ChannellistBean) secondAdapter.getItem(secondAdapter.getFocusedPosition())).getId();
                if (channelId == null) {
                    return true;
                }
                String dateStr = DateFormatter.formatYearMonthDay(new Date());
                DbManager.getInstance().getCollectionRepository().loadPrograms(channelId, dateStr, programList -> {
                    if (programList == null || programList.isEmpty()) {
                        showEmptyPanel();
                    } else {
                        showPrograms(programList);
                        secondAdapter.setSelectedPosition(secondAdapter.getFocusedPosition());
                    }
                });
                ret = true;
            }
        } else if (recyclerView3.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Going back from programs reopens the category panel and resets the program selection
            // to 0.
            focusSecondList();
            showFirstPanel();
            thirdAdapter.setSelectedPosition(0);
            ret = true;
        } else if (recyclerView3.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Commits the focused program and opens the date panel.
            thirdAdapter.setSelectedPosition(thirdAdapter.getFocusedPosition());
            showForthPanel();
            ret = true;
        } else if (recyclerView3.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // 焦点已在第一个节目时拦截向上键
            if (thirdAdapter != null && thirdAdapter.getFocusedPosition() == 0) {
                // UP on the first program is consumed so focus cannot leave the list upward.
                return true;
            }
            ret = super.onKeyDown(keyCode, event);
        } else if (recyclerView4.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left from the dates returns to the channel panel only when the focused date has
            // programs. In debug mode it returns only when no remote load is pending.
            String dateStr = DateFormatter.formatYearMonthDay(forthAdapter.getData().get(forthAdapter.getFocusedPosition()));
            ChannellistBean data = (ChannellistBean) secondAdapter.getItem(secondAdapter.getSelectedPosition());
            if (data == null) return true;
            Long channelId = data.getId();
            if (channelId == null) {
                return true;
            }
            DbManager.getInstance().getCollectionRepository().loadPrograms(channelId, dateStr, programList -> {
                if (AppConfig.debugMode) {
                    if (!loadingProgram) {
                        showSecondPanel();
                    }
                } else if (programList != null && !programList.isEmpty()) {
                    showSecondPanel();
                }
            });
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Focuses the committed row, with negatives treated as 0. If that row is not laid out,
     * findViewByPosition returns null and focus stays put.
     */
    private void focusFirstList() {
        int firstChildSelectedId = firstAdapter.getSelectedPosition() <= 0 ? 0 : firstAdapter.getSelectedPosition();
        View itemView = firstLayoutManager.findViewByPosition(firstChildSelectedId);
        if (itemView != null) {
            itemView.requestFocus();
        }
    }

    private void focusSecondList() {
        int secondChildSelectedId = secondAdapter.getSelectedPosition() <= 0 ? 0 : secondAdapter.getSelectedPosition();
        View itemView = secondLayoutManager.findViewByPosition(secondChildSelectedId);
        if (itemView != null) {
            itemView.requestFocus();
        }
    }

    private void focusThirdList() {
        int thirdChildSelectedId = thirdAdapter.getSelectedPosition() < 0 ? 0 : thirdAdapter.getSelectedPosition();
        View itemView = thirdLayoutManager.findViewByPosition(thirdChildSelectedId);
        if (itemView != null) {
            itemView.requestFocus();
        }
    }

    final void focusForthList() {
        // With no selection, focus goes to the last date.
        int forthChildSelectedId = forthAdapter.getSelectedPosition() < 0 ? forthAdapter.getItemCount() - 1 : forthAdapter.getSelectedPosition();
        View itemView = forthLayoutManager.findViewByPosition(forthChildSelectedId);
        if (itemView != null) {
            itemView.requestFocus();
        }
    }

    /**
     * True while the channel list shows collected channels; it is passed in every PlayEvent this
     * class posts.
     */
    private boolean fromFirstChannel = false;
    /**
     * Set while a debug-mode remote load is pending; the date panel's DPAD_LEFT checks it in debug
     * mode.
     */
    private boolean loadingProgram = false;

    /**
     * Shifts huikanLayout to 510 dp, fades in the category panel, and hides the left arrow and the
     * program panel.
     */
    private void showFirstPanel() {
        RelativeLayout.LayoutParams rlp = ((RelativeLayout.LayoutParams) huikanLayout.getLayoutParams());
        rlp.leftMargin = DisplayUtil.dpToPxInt(510);
        huikanLayout.setLayoutParams(rlp);
        wrapperLayout1.setVisibility(View.VISIBLE);
        animateFirstPanel();

        left_arrow_layout.clearAnimation();
        left_arrow_layout.setVisibility(View.GONE);
        wrapperLayout3.clearAnimation();
        wrapperLayout3.setVisibility(View.GONE);
    }

    /**
     * If the date panel is open, its focused date is committed and focus moves to the program
     * list. The channel panel is then shown and the date panel hidden.
     */
    private void showSecondPanel() {
        if (wrapperLayout4.getVisibility() == View.VISIBLE) {
            forthAdapter.setSelectedPosition(forthAdapter.getFocusedPosition());
            focusThirdList();
        }

        left_arrow_layout.setVisibility(View.VISIBLE);
        left_arrow_layout.setBackgroundColor(getResources().getColor(R.color.live_pop_second_color));
        wrapperLayout2.setVisibility(View.VISIBLE);
        animateSecondPanel();
        wrapperLayout4.clearAnimation();
        wrapperLayout4.setVisibility(View.GONE);

        right_arrow.setVisibility(View.VISIBLE);
        huikanText.setVisibility(View.VISIBLE);
    }

    private void showEmptyPanel() {
        tvEmpty.setVisibility(View.VISIBLE);
        recyclerView3.setVisibility(View.GONE);
        showThirdPanel();
    }

    /**
     * Scrolls to the first program with curState 2, or to index 0 when there is none. Example:
     * states [1, 1, 2, 3] select index 2.
     */
    private void showPrograms(List<ProgramBean> programBeans) {
        tvEmpty.setVisibility(View.GONE);
        recyclerView3.setVisibility(View.VISIBLE);
        thirdAdapter.setFocusRequested(true);
        int currentProgramId = 0;
        // 定位到 curState 为 2 的节目，找不到时用第一项
        for (int i = 0; i < programBeans.size(); i++) {
            if (programBeans.get(i).curState == 2) {
                currentProgramId = i;
                break;
            }
        }
        thirdLayoutManager.scrollToPositionWithOffset(currentProgramId, 0);
        thirdAdapter.setDataWithPosition(programBeans, currentProgramId);
        showThirdPanel();
    }

    /**
     * Shifts huikanLayout to 640 dp and hides the right arrow and its text while the program panel
     * slides in.
     */
    private void showThirdPanel() {
        RelativeLayout.LayoutParams rlp = ((RelativeLayout.LayoutParams) huikanLayout.getLayoutParams());
        rlp.leftMargin = DisplayUtil.dpToPxInt(640);
        huikanLayout.setLayoutParams(rlp);
        right_arrow.setVisibility(View.GONE);
        huikanText.setVisibility(View.GONE);
        left_arrow_layout.setVisibility(View.VISIBLE);
        left_arrow_layout.setBackgroundColor(getResources().getColor(R.color.live_pop_second_color));
        wrapperLayout3.setVisibility(View.VISIBLE);
        animateThirdPanel();
    }

    /**
     * Hides the channel panel and switches the arrow bar to the third colour while the date panel
     * fades in.
     */
    private void showForthPanel() {
        wrapperLayout2.setVisibility(View.GONE);
        left_arrow_layout.setVisibility(View.VISIBLE);
        left_arrow_layout.setBackgroundColor(getResources().getColor(R.color.live_pop_third_color));
        animateForthPanel();
        right_arrow.setVisibility(View.INVISIBLE);
        huikanText.setVisibility(View.INVISIBLE);
        wrapperLayout4.setVisibility(View.VISIBLE);
    }

    /**
     * Set to true when each panel animation starts; AnimationEndListener sets it back to false at
     * the end of the first and second panel animations.
     */
    private boolean animating;
    /**
     * Holds only the debug-mode remote schedule request.
     */
    private Subscription subscription;

    /**
     * Runs both animators together for 400 ms; the listener added after start() still receives the
     * end callback, which comes on a later frame.
     */
    private void animateFirstPanel() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator hideRightPanel = ObjectAnimator.ofFloat(wrapperLayout2, "translationX", -DisplayUtil.dpToPxF(130), 0);
        ObjectAnimator showLeftPanel = ObjectAnimator.ofFloat(wrapperLayout1, "alpha", 0, DisplayUtil.dpToPxF(1));
        animatorSet.play(hideRightPanel).with(showLeftPanel);

        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(400);
        animatorSet.start();
        animating = true;
        animatorSet.addListener(new AnimationEndListener());
    }

    /**
     * Only onAnimationEnd has a body; a cancelled animation leaves animating unchanged.
     */
    class AnimationEndListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    private void animateSecondPanel() {
        AnimatorSet animatorSet = new AnimatorSet();
        // With a single value, ObjectAnimator starts from the panel's current translationX, so
        // this moves the program panel back to 0 from wherever animateForthPanel left it.
        ObjectAnimator showRightPanel = ObjectAnimator.ofFloat(wrapperLayout3, "translationX", 0);

        animatorSet.play(showRightPanel);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(150);
        animatorSet.start();
        animating = true;
        animatorSet.addListener(new AnimationEndListener());
    }

    private void animateThirdPanel() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator showLeftArrow = ObjectAnimator.ofFloat(left_arrow_layout, "translationX", -DisplayUtil.dpToPxF(40), 0);
        ObjectAnimator hideSecondPanel = ObjectAnimator.ofFloat(wrapperLayout2, "translationX", 0, -DisplayUtil.dpToPxF(170));
        ObjectAnimator showRightPanel = ObjectAnimator.ofFloat(wrapperLayout3, "translationX", -DisplayUtil.dpToPxF(30), 0);
        ObjectAnimator showRightPanelAlpha = ObjectAnimator.ofFloat(wrapperLayout3, "alpha", 0, DisplayUtil.dpToPxF(1));
        animatorSet.play(hideSecondPanel).with(showLeftArrow).with(showRightPanel).with(showRightPanelAlpha);

        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(400);
        animatorSet.start();
        animating = true;
        animatorSet.addListener(new LivePopActivityClosure3(this));
    }

    private void animateForthPanel() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Slides the program panel 300 dp to the left while the date panel fades in over 300 ms.
        ObjectAnimator hideRightPanel = ObjectAnimator.ofFloat(wrapperLayout3, "translationX", 0, -DisplayUtil.dpToPxF(300));
        ObjectAnimator showRightLastPanel = ObjectAnimator.ofFloat(wrapperLayout4, "alpha", 0, 1);
        animatorSet.play(hideRightPanel).with(showRightLastPanel);

        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(300);
        animatorSet.start();
        animating = true;
        animatorSet.addListener(new LivePopActivityClosure4(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private long lastResumeTime;

    @Override
    protected void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        DataCollector.getInstance().removePath("channel");
        idleTimer2.cancelFinish();
    }
}
