/*
 * Runs a two-pane TV screen for managing collected (favourite) channels: the left list holds
 * channel groups and the right list holds the channels of the selected group. Groups arrive
 * through the collection repository's loadChannels callback, and focusing a different group
 * reloads the right pane through loadChannelsOf. DPAD right and left move focus between the panes,
 * and each adapter's selected position records where focus should return. Clicking a channel posts
 * a collect toggle to the server; only on success is the bean's flag flipped, the row redrawn and
 * the new state saved to the local database.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.zalronix.LogCollector.RHLogger;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.VideoChannelManageAdapter;
import com.evdanor.ixdelin.adapter.VideoPopManageAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.ChannelBean;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.entity.request.CollectParam;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DeviceInfo;
import com.evdanor.ixdelin.view.WrapContentLinearLayoutManager;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道收藏管理
 */
public class LiveChannelCollectActivity extends BaseActivity {
    /**
     * Left pane listing ChannelBean groups; it is assigned by
     * LiveChannelCollectActivity_ViewBinding before initViews runs.
     */
    @BindView(R.id.recyclerView1)MyRecyclerView recyclerView1;
    /**
     * Right pane listing the ChannellistBean channels of the selected group.
     */
    @BindView(R.id.recyclerView2)MyRecyclerView recyclerView2;

    /**
     * Both adapters are created in setupPopList and setupChannelList, which must run before
     * loadChannelList because its callback uses them.
     */
    private VideoPopManageAdapter popAdapter;
    private VideoChannelManageAdapter channelAdapter;
    private WrapContentLinearLayoutManager popLayoutManager;
    private WrapContentLinearLayoutManager channelLayoutManager;
    /**
     * Initial backing lists handed to the adapters; later contents arrive through setData.
     */
    private List<ChannelBean> popList = new ArrayList<>();
    private List<ChannellistBean> channelList = new ArrayList<>();

    /**
     * True applies BaseAppTheme and stops onBackPressed from opening LivePopActivity; a missing
     * extra reads as false.
     */
    private boolean fromBack;

    /**
     * The flag is stored under "isFromBack", the same key preSetContent reads back.
     */
    public static void start(Context context,boolean isfromBack) {
        Intent intent = new Intent(context, LiveChannelCollectActivity.class);
        intent.putExtra("isFromBack", isfromBack);
        context.startActivity(intent);
    }

    @Override
    protected void preSetContent() {
        fromBack = getIntent().getBooleanExtra("isFromBack", false);
        if (fromBack) {
            setTheme(R.style.BaseAppTheme);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_chanle_collect;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The order matters: both panes and adapters exist before loadChannelList fills them.
        setIdleTimerEnabled(false);
        recyclerView1.setInterceptKeys(true,true,false,false);
        recyclerView2.setInterceptKeys(true,true,false,false);

        setupPopList();
        setupChannelList();

        loadChannelList();
    }

    private void loadChannelList() {
        // The callback selects group 0 and shows its channels; an empty list leaves the right pane
        // with its previous contents.
        DbManager.getInstance().getCollectionRepository().loadChannels((list) -> {
            popAdapter.setData(list);
            popAdapter.setSelectedPosition(0);
            if (list.size() > 0) {
                List<ChannellistBean> beans = loadChannelsOf(list.get(0));
                channelAdapter.setData(beans);
                if (beans != null && !beans.isEmpty()) {
                    // The row for position 0 exists only after recyclerView2 lays out the new
                    // data, so focusing it waits for the next global layout.
                    recyclerView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            View view = recyclerView2.getLayoutManager().findViewByPosition(0);
                            if (view != null) {
                                popAdapter.setSelectedPosition(0);
                                view.requestFocus();
                            }
                            // The listener removes itself on its first call even when the row was
                            // not found, so it fires once per load.
                            recyclerView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            }
        });
    }

    private void setupPopList() {
        popLayoutManager = new WrapContentLinearLayoutManager(this,WrapContentLinearLayoutManager.VERTICAL,false);
        recyclerView1.setLayoutManager(popLayoutManager);
        popAdapter = new VideoPopManageAdapter(this, popList);
        recyclerView1.setAdapter(popAdapter);
        // The right pane reloads only when the focused group differs from the selected one.
        // Example: selected 0, focus moves to 2, so group 2's channels load, the right pane
        // scrolls to the top and channel 0 is selected. Returning focus to the selected group from
        // the right pane keeps its list and scroll.
        popAdapter.setOnItemFocusChangeListener((holder, v, position, hasFocus) -> {
            if (hasFocus) {
                if (position != popAdapter.getSelectedPosition() && channelAdapter != null) {
                    ChannelBean bean = popAdapter.getItem(position);
                    if (bean != null) {
                        List<ChannellistBean> programElems = loadChannelsOf(bean);
                        // A null channel list keeps the old right-pane contents.
                        if (programElems != null) {
                            channelLayoutManager.scrollToPosition(0);
                            channelAdapter.setData(programElems);
                            channelAdapter.setSelectedPosition(0);
                        }
                    }
                }
            }
        });
    }

    private void setupChannelList() {
        channelLayoutManager = new WrapContentLinearLayoutManager(this,WrapContentLinearLayoutManager.VERTICAL,false);
        recyclerView2.setLayoutManager(channelLayoutManager);
        channelAdapter = new VideoChannelManageAdapter(getApplicationContext(), channelList);
        recyclerView2.setAdapter(channelAdapter);
        // A click on a channel row toggles that channel's collect state.
        channelAdapter.setOnItemClickListener((view,position) -> {
            toggleCollect(position);
        });
    }

    /**
     * Calls resetChannellist before reading the list. The initial load and the focus handler use
     * this path, while onKeyDown reads getChannellist directly.
     */
    private List<ChannellistBean> loadChannelsOf(ChannelBean channel) {
        channel.resetChannellist();
        return channel.getChannellist();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // DPAD right is consumed even when the focused group is missing or has no channels, so
        // focus never moves to an empty right pane.
        if (recyclerView1.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            ChannelBean bean = popAdapter.getItem(popAdapter.getFocusedPosition());
            if (bean == null) {
                return true;
            }
            List<ChannellistBean> items = bean.getChannellist();
            if (items == null || items.isEmpty()) {
                return true;
            }
            // Commits the focused group as selected, so the focus handler sees no change when
            // focus later returns to it.
            popAdapter.setSelectedPosition(popAdapter.getFocusedPosition());
            focusChannelItem();
            return true;
        }

        // Before moving left, records the focused channel as selected so a later DPAD right
        // returns to it.
        if (recyclerView2.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            channelAdapter.setSelectedPosition(channelAdapter.getFocusedPosition());
            focusPopItem();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super runs first, then LivePopActivity is opened only when this screen was not started
        // with the flag set.
        if (!fromBack) {
            LivePopActivity.start(this,true);
        }

    }

    private void focusPopItem() {
        // A selected position below zero is clamped to 0. findViewByPosition returns null for a
        // row that is not laid out, and focus then stays where it is.
        int position = popAdapter.getSelectedPosition() > 0 ? popAdapter.getSelectedPosition() : 0;
        View view = popLayoutManager.findViewByPosition(position);
        if (view != null) {
            view.requestFocus();
        }
    }

    private void focusChannelItem() {
        // Uses the same clamping as focusPopItem. The selected channel is 0 after a group change,
        // otherwise the last one left with DPAD left.
        int position = channelAdapter.getSelectedPosition() > 0 ? channelAdapter.getSelectedPosition() : 0;
        View view = channelLayoutManager.findViewByPosition(position);
        if (view != null) {
            view.requestFocus();
        }
    }

    /**
     * The position is the clicked adapter row; a null item sends nothing.
     */
    private void toggleCollect(final int position) {
        final ChannellistBean bean = channelAdapter.getItem(position);
        if (bean != null) {
            CollectParam param = new CollectParam();
            param.code = bean.getChannelId();
            param.liveType = 1;
            param.userId = DeviceInfo.getBroadbandAccount();
            // Sends the requested new state, the opposite of the current flag.
            param.isColType = !bean.getIscollect();
            // The subscription goes into the inherited subscriptions collection; local state is
            // changed only in onSuccess, so a failed request leaves the flag and the row
            // unchanged.
            Subscription subscription = DataRepository.getInstance().getRepository()
                    .postCollect(param)
                    .compose(SchedulerTransformers.beanTransformer())
                    .subscribe(new CallbackSubscriber<String>(new ResultListener<String>() {
                        @Override
                        public void onDone() {

                        }

                        @Override
                        public void onSuccess(String s) {
                            // The flip matches the isColType value sent. The row is redrawn and
                            // the new state is saved to the local database.
                            bean.setIscollect(!bean.getIscollect());
                            channelAdapter.notifyItemChanged(position);
                            DbManager.getInstance().getCollectionRepository().updateCollectState(bean);
                            //数据采集
                            if (AppConfig.logEnabled) {
                                AppLogger.debug("DataCollect,makepoint start by Alex Carter");
                                RHLogger.getInstance().fav("2", bean.getChannelId());
                                AppLogger.debug("DataCollect,makepoint end by Alex Carter");
                                //数据采集（常规）
                                DataCollector.getInstance().recordFavorite(bean.getChannelId());
                            }
                        }

                        @Override
                        public void onFailed(Integer code, String msg) {

                        }
                    }));
            subscriptions.add(subscription);
        }
    }
}
