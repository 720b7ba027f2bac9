/*
 * Shows collected channels as a four-column grid inside a CollectionFragment, loading them from
 * the local collection repository in pages of pageSize (4) channels. initViews sets up the grid
 * and listeners, loads the first two pages and subscribes to LoginState to reload from the start.
 * Focusing a channel in the second half of the loaded range fetches the next page, and loadedCount
 * tracks how many pages the adapter holds. Deletions go through the remote API first, then the
 * local repository and the adapter are updated. Key handlers and restoreFocus post PaymentState to
 * hand focus to the parent when the user leaves the grid.
 */
package com.evdanor.ixdelin.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
import com.evdanor.ixdelin.adapter.ChannelCollectionAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.common.event.DownloadState;
import com.evdanor.ixdelin.common.event.LoginState;
import com.evdanor.ixdelin.common.event.PaymentState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.QuietSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.entity.Temp;
import com.evdanor.ixdelin.entity.request.CollectionDeleteParam;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.AppLogger;
import com.evdanor.ixdelin.view.GridSpacingItemDecoration;
import com.evdanor.ixdelin.view.HistoryDeleteDialog;
import com.evdanor.ixdelin.view.TVViewPager1;
import com.evdanor.ixdelin.view.WrapContentLinearGridManager;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ChannelCollectionFragment extends BaseFragment {

    /**
     * Only this view is bound through the binding class; the grid is looked up by id in initViews.
     */
    @BindView(R.id.imgCollectionEmpty)
    ImageView collectionEmpty;
    TVViewPager1.Direction focusDirection;

    /**
     * Has to be a MyRecyclerView, because setInterceptKeys is called on it.
     */
    private MyRecyclerView recyclerView;
    private ChannelCollectionAdapter adapter;
    private HistoryDeleteDialog deleteDialog;
    private CollectionFragment collectionFragment;
    private List<ChannellistBean> channels;

    /**
     * Set when a channel gains focus and never reset on focus loss, so it keeps the last focused
     * position; it is -1 only before the first focus.
     */
    private int focusedPosition = -1;
    /**
     * Position saved when UP leaves the grid from the top row.
     */
    private int lastFocusedPosition = -1;
    /**
     * Number of pages held by the adapter, which is also the index of the next page to fetch; it
     * is 2 after the initial double-size load.
     */
    private int loadedCount = 0;
    /**
     * Equal to the grid's column count, so one page fills one grid row.
     */
    private int pageSize = 4;
    private boolean userVisible;

    public static ChannelCollectionFragment newInstance() {
        return new ChannelCollectionFragment();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_collection_inner;
    }

    @Override
    public void initViews(View view) {
        AppLogger.debug("dataHandler,initViews");
        // Manual lookup, because the binding class only covers collectionEmpty.
        recyclerView = (MyRecyclerView) view.findViewById(R.id.rv_collection);

        collectionEmpty.setImageResource(R.mipmap.channelempty);
        // The cast assumes a CollectionFragment parent, which supplies the hints and the pager
        // direction.
        collectionFragment = (CollectionFragment) getParentFragment();

        deleteDialog = new HistoryDeleteDialog(context);
        // Four columns match pageSize, so positions 0 to 3 form the top row that DPAD_UP and
        // restoreFocus rely on.
        recyclerView.setLayoutManager(new WrapContentLinearGridManager(context, 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtil.pxToDpInt(10), DisplayUtil.pxToDpInt(20), false));
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        recyclerView.setInterceptKeys(true, true, false, false);

        channels = new ArrayList<>();
        adapter = new ChannelCollectionAdapter(context, channels);
        recyclerView.setAdapter(adapter);

        // Listeners are attached before the first load, so focus events from loaded channels are
        // handled as soon as rows appear.
        setupListeners();

        loadInitialChannels();
        subscribeRefresh();
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Key 1 or MENU opens the delete dialog outside edit mode; with no channels the key is
            // consumed and nothing opens. In edit mode the key only reaches the base handler.
            case KeyEvent.KEYCODE_1://删除
            case KeyEvent.KEYCODE_MENU:
                if (adapter != null && !adapter.isEditMode()) {
                    if (adapter.getItemCount() == 0) {
                        return true;
                    }
                    deleteDialog.show();
                    if (collectionFragment != null) {
                        collectionFragment.showOkSpaceHint();
                    }
                }

                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (lastFocusedPosition != -1 && focusedPosition == -1) {
                    View view = this.recyclerView.getLayoutManager().findViewByPosition(lastFocusedPosition);
                    if (view != null) {
                        view.requestFocus();
                        return true;
                    }
                }
                // With no channels, DOWN is consumed so focus cannot move off the empty grid.
                if (adapter == null || adapter.getItemCount() == 0) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // BACK first leaves edit mode; outside edit mode, returning false lets the key
                // continue.
                if (adapter != null && adapter.isEditMode()) {
                    exitEditMode();
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_UP:
                // UP from positions 0 to 3 saves the position and posts PaymentState to move focus
                // out of the grid; for example, position 2 qualifies, while position 5 goes to the
                // base handler.
                if (focusedPosition >= 0 && focusedPosition < 4) {
                    lastFocusedPosition = focusedPosition;
                    RxBus.getInstance().post(new PaymentState());
                    return true;
                }
                break;
            default:
                return super.onKeyDown2(keyCode, event);
        }

        return super.onKeyDown2(keyCode, event);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        AppLogger.debug("setUserVisibleHint,dataHandler:" + isVisibleToUser);
    }

    private void setupListeners() {
        // In edit mode a click deletes the channel; otherwise it starts live playback with the
        // channel's id and name.
        adapter.setOnItemClickListener((view, position) -> {
            if (adapter.isEditMode()) {
                deleteChannel(position);
            } else {
                ChannellistBean channellistBean = adapter.getItem(position);
                NewLiveVideoPlayActivity.startLiveByChannelCode(context, false, "", 4, channellistBean.getChannelId(), "1", channellistBean.getName(), "", 8);
            }
        });

        adapter.setOnItemFocusChangeListener((holder, view, position, hasFocus) -> {
            if (hasFocus) {
                focusedPosition = position;
                // Prefetch rule: a focused position in the second half of the loaded channels
                // requests the next page. For example, with loadedCount 2 and pageSize 4, 8
                // channels are loaded and positions 4 to 7 request page index 2.
                if (position < loadedCount * pageSize && position >= (loadedCount * pageSize) / 2) {
                    // The callback passes the page to the adapter under the current index and then
                    // increments loadedCount. With loadedCount 3, the trigger range moves on to
                    // positions 6 to 11.
                    DbManager.getInstance().getCollectionRepository().loadCollectedPage(loadedCount, pageSize, list -> {
                        adapter.setPageData(list, loadedCount);
                        loadedCount += 1;
                    });
                }
            }
        });

        // Left button turns on edit mode, keeps the highlight on the focused channel and switches
        // the parent to the backspace hint.
        deleteDialog.setOnLeftClickListener(() -> {
            if (adapter != null) {
                adapter.enableEditMode();
                adapter.setSelectedPosition(focusedPosition);
            }
            if (collectionFragment != null) {
                collectionFragment.showBackspaceHint();
            }
        });

        deleteDialog.setOnRightClickListener(this::deleteAllChannels);

        // Key 1 or BACK closes the dialog and restores the parent's collection hint.
        deleteDialog.setOnKeyListener((di, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_1 || keyCode == KeyEvent.KEYCODE_BACK) {
                    di.dismiss();
                    if (collectionFragment != null) {
                        collectionFragment.showCollectionHint();
                    }
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Leaves edit mode, keeps the highlight on focusedPosition and restores the normal hint;
     * deleteChannel and BACK both call it.
     */
    public void exitEditMode() {
        if (adapter != null) {
            adapter.disableEditMode();
            adapter.setSelectedPosition(focusedPosition);
        }
        if (collectionFragment != null) {
            collectionFragment.showCollectionHint();
        }
    }

    private void loadInitialChannels() {
        loadedCount = 0;
        // Starts from page 0 with a double page (8 channels), filling two grid rows; that is why
        // loadedCount is set to 2 afterwards.
        DbManager.getInstance().getCollectionRepository().loadCollectedPage(loadedCount, pageSize * 2, new ValueCallback<List<ChannellistBean>>() {
            @Override
            public void accept(List<ChannellistBean> list) {
                // With no channels, restoreFocus finds no row view, so arriving from LEFT or RIGHT
                // posts PaymentState.
                if (list == null || list.size() == 0) {
                    if (collectionEmpty != null) {
                        collectionEmpty.setVisibility(View.VISIBLE);
                    }
                    restoreFocus();
                    return;
                }
                if (collectionEmpty != null) {
                    collectionEmpty.setVisibility(View.INVISIBLE);
                }
                adapter.setPageData(list, loadedCount);
                loadedCount = 2;
                if (recyclerView != null && recyclerView.getViewTreeObserver() != null) {
                    // Waits for the first draw, so the rows exist before restoreFocus looks them
                    // up.
                    recyclerView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                        private boolean handled;

                        @Override
                        public void onDraw() {
                            // handled stops later draws from repeating this block before the
                            // posted removal runs, since the listener cannot be removed inside
                            // onDraw.
                            if (handled) return;
                            handled = true;
                            restoreFocus();
                            RxBus.getInstance().post(new DownloadState());
                            ((CollectionFragment) getParentFragment()).subscribeLoading();
                            recyclerView.post(() -> recyclerView.getViewTreeObserver().removeOnDrawListener(this));
                        }
                    });
                }

            }
        });
    }

    private void deleteChannel(int position) {
        if (adapter == null) return;
        if (adapter.getItem(position) == null) return;
        final ChannellistBean channellistBean = adapter.getItem(position);
        CollectionDeleteParam collectionDeleteParam = new CollectionDeleteParam();
        collectionDeleteParam.isTypeAll = false;
        collectionDeleteParam.liveType = 1;
        collectionDeleteParam.userId = DeviceInfo.getBroadbandAccount();
        collectionDeleteParam.codes = new ArrayList<>();
        // Only this channel's id is sent, with isTypeAll false and liveType 1.
        collectionDeleteParam.codes.add(adapter.getItem(position).getChannelId());

        DataRepository.getInstance().getApi().deleteCollections(collectionDeleteParam)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<Temp>() {
                    @Override
                    public void onSuccess(Temp data) {

                        // The bean is captured before the request, and its index is looked up
                        // again on success, because prefetching or other deletions can change
                        // positions while the request runs.
                        if (adapter == null) return;
                        channellistBean.setIscollect(false);
                        DbManager.getInstance().getCollectionRepository().updateCollectState(channellistBean);
                        adapter.removeItem(adapter.getData().indexOf(channellistBean));
                        // When the last channel is removed, the grid shows the empty image, posts
                        // PaymentState to hand focus to the parent and leaves edit mode.
                        if (adapter.getItemCount() == 0) {
                            RxBus.getInstance().post(new PaymentState());
                            collectionEmpty.setVisibility(View.VISIBLE);
                            exitEditMode();
                        }
                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        // Failures are only logged, and the channel stays in the grid.
                        AppLogger.debug(message);
                    }

                    @Override
                    public void onDone() {

                    }

                }));
    }

    /**
     * Sends one request with isTypeAll true for liveType 1 and the account. On success it clears
     * the local collect flags and the adapter and posts PaymentState.
     */
    private void deleteAllChannels() {
        CollectionDeleteParam collectionDeleteParam = new CollectionDeleteParam();
        collectionDeleteParam.userId = DeviceInfo.getBroadbandAccount();
        collectionDeleteParam.isTypeAll = true;
        collectionDeleteParam.liveType = 1;
        DataRepository.getInstance().getApi().deleteCollections(collectionDeleteParam)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<Temp>() {
                    @Override
                    public void onSuccess(Temp data) {
                        DbManager.getInstance().getCollectionRepository().clearCollectState();
                        adapter.clear();
                        collectionEmpty.setVisibility(View.VISIBLE);
                        RxBus.getInstance().post(new PaymentState());
                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        // Failures are only logged, and the grid is left as it is.
                        AppLogger.debug(message);
                    }

                    @Override
                    public void onDone() {

                    }

                }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLogger.debug("onDetach");
    }

    private void subscribeRefresh() {
        // reload the first pages when the bus event arrives
        Subscription login = RxBus.getInstance().toObservable(LoginState.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietSubscriber<LoginState>() {
                    @Override
                    public void onNext(LoginState loginState) {
                        super.onNext(loginState);
                        // Like loadInitialChannels, this fetches two pages from the start, but it
                        // leaves the empty image as it is; the grid then scrolls to position 0 and
                        // highlights it.
                        loadedCount = 0;
                        DbManager.getInstance().getCollectionRepository().loadCollectedPage(loadedCount, pageSize * 2, new ValueCallback<List<ChannellistBean>>() {
                            @Override
                            public void accept(List<ChannellistBean> list) {
                                adapter.setPageData(list, loadedCount);
                                recyclerView.smoothScrollToPosition(0);
                                adapter.setSelectedPosition(0);
                                loadedCount = 2;
                            }
                        });
                    }
                });
        subscriptions.add(login);
    }

    /**
     * Chooses the entry channel from the direction the parent's pager moved. LEFT focuses position
     * 0, and RIGHT focuses position 3, or the last channel when there are fewer than 4 (for
     * example, 2 channels give position 1). If that view is not laid out, PaymentState is posted;
     * other directions do nothing.
     */
    private void restoreFocus() {
        if (recyclerView != null && recyclerView.getViewTreeObserver() != null) {
            CollectionFragment collectionFragment = (CollectionFragment) getParentFragment();
            focusDirection = collectionFragment.getDirection();
            if (focusDirection == TVViewPager1.Direction.LEFT) {// 获取第一个目标item
                View view = this.recyclerView.getLayoutManager().findViewByPosition(0);
                if (view != null) {
                    view.requestFocus();
                } else {
                    RxBus.getInstance().post(new PaymentState());
                }
            } else if (focusDirection == TVViewPager1.Direction.RIGHT) {
                View view;
                if (adapter.getItemCount() < 4) {
                    view = this.recyclerView.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
                } else {
                    view = this.recyclerView.getLayoutManager().findViewByPosition(3);
                }
                if (view != null) {
                    view.requestFocus();
                } else {
                    RxBus.getInstance().post(new PaymentState());
                }
            }
        }
    }
}
