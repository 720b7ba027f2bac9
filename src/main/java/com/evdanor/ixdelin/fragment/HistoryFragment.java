/*
 * Shows history in a six-column grid from the local history database: two pages of six first, then
 * one more page each time focus reaches the second half of what is loaded. The menu key opens a
 * dialog that either enables an edit mode, where clicks delete single entries, or deletes
 * everything; back leaves edit mode. Deletes go to the server and change the local database and
 * adapter only on success. A normal click checks that the program still exists, then opens a
 * screen chosen by source type. Entry focus follows the direction PersonalActivity reports, and
 * SearchState events reload from the top.
 */
package com.evdanor.ixdelin.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.PersonalActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;
import com.evdanor.ixdelin.activity.VarietyInfoActivity;
import com.evdanor.ixdelin.activity.VodVideoPlayActivity;
import com.evdanor.ixdelin.adapter.HistoryAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.common.event.SearchState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.QuietSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.entity.MediaOnlineBean;
import com.evdanor.ixdelin.entity.Temp;
import com.evdanor.ixdelin.entity.request.HistoryDeleteParam;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.evdanor.ixdelin.view.GridSpacingItemDecoration;
import com.evdanor.ixdelin.view.HistoryDeleteDialog;
import com.evdanor.ixdelin.view.HtmlTextView;
import com.evdanor.ixdelin.view.TVViewPager1;
import com.evdanor.ixdelin.view.WrapContentLinearGridManager;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment<List<HistoryBean>> {

    private MyRecyclerView recyclerView;
    private HistoryAdapter adapter;
    @BindView(R.id.id_historyTips)
    HtmlTextView historyTips;
    @BindView(R.id.img_histroy_empty)
    ImageView historyEmpty;
    private List<HistoryBean> histories;
    private HistoryDeleteDialog deleteDialog;
    /**
     * Adapter position of the most recently focused or deleted card. Edit mode and the delete
     * dialog select it, and DPAD_UP compares it with pageSize to detect the first row.
     */
    private int currentPosition = 0;
    /**
     * Card to refocus on DPAD_DOWN, remembered when DPAD_UP is pressed on the first row; -1 means
     * nothing is remembered.
     */
    private int focusedPosition = -1;
    private boolean suppressFocus = false;
    /**
     * Number of pageSize pages already handed to the adapter, which is also the index of the next
     * page to load. The first load fetches two pages at once and sets this to 2.
     */
    private int page = 0;
    /**
     * Items per page, equal to the grid's six columns, so one page is exactly one row.
     */
    private int pageSize = 6;
    private boolean stopped = false;
    /**
     * Scroll direction last read from PersonalActivity by focusEdgeItem.
     */
    TVViewPager1.Direction direction;

    public HistoryFragment() {

    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_history;
    }

    @Override
    public void initViews(View view) {
        AppLogger.debug("initViews");
        recyclerView = (MyRecyclerView) view.findViewById(R.id.id_historyRv);
        histories = new ArrayList<>();
        deleteDialog = new HistoryDeleteDialog(context);

        // Six columns, matching pageSize, so positions 0 to 5 are the first row that the DPAD_UP
        // and focusEdgeItem logic depends on.
        recyclerView.setLayoutManager(new WrapContentLinearGridManager(getActivity(), 6));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, DisplayUtil.pxToDpInt(10), DisplayUtil.pxToDpInt(20), false));
        // Zero-length remove, change and move animations make deletions and page refreshes appear
        // immediately, with no animation.
        recyclerView.getItemAnimator().setRemoveDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.setInterceptKeys(true, true, false, false);
        adapter = new HistoryAdapter(context, histories);
        recyclerView.setAdapter(adapter);
        // Listeners are attached only after the adapter and the delete dialog exist, because
        // initListeners calls setters on both.
        initListeners();
        //get first page data
        loadHistory();
        // Later SearchState events reload the first two pages, just as the first load does.
        subscribeRefresh();

    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        // Starts as true, so branches that break without delegating (leaving edit mode, menu on an
        // empty list, DOWN on an empty list) consume the key.
        boolean status = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_2:
                // BACK and the 2 key only leave edit mode while it is on; otherwise they go to the
                // base fragment.
                if (adapter != null && adapter.isEditMode()) {
                    subscribeLoading();
                } else {
                    status = super.onKeyDown2(keyCode, event);
                }
                break;
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_MENU:
                // With items present and edit mode off, the key opens the delete dialog and
                // switches the hint, then still reaches the base fragment. On an empty list the
                // key is consumed and the dialog never shows.
                if (adapter != null && !adapter.isEditMode()) {
                    if (adapter.getItemCount() == 0) {
                        break;
                    }
                    deleteDialog.show();
                    historyTips.setTextHtml(getString(R.string.menu_history_okspace));
                }
                status = super.onKeyDown2(keyCode, event);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Positions 0 to 5 are the first grid row, so UP here leaves the grid. The card is
                // remembered for DPAD_DOWN and the listener's onRetry runs before the base
                // handling.
                if (currentPosition < pageSize && currentPosition >= 0) {
                    focusedPosition = currentPosition;
                    listener.onRetry();
                }
                status = super.onKeyDown2(keyCode, event);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // When a card was remembered and currentPosition is -1, focus returns straight to
                // that card and the key is consumed without base handling.
                if (focusedPosition != -1 && currentPosition == -1) {
                    View v = recyclerView.getLayoutManager().findViewByPosition(focusedPosition);
                    if (v != null) {
                        v.requestFocus();
                        return true;
                    }
                }
                // On an empty list, DOWN is consumed instead of being passed to the base fragment.
                if (adapter != null && adapter.getItemCount() == 0) {
                    status = true;
                    break;
                } else {
                    status = super.onKeyDown2(keyCode, event);
                }
                break;
            default:
                status = super.onKeyDown2(keyCode, event);
                break;
        }
        return status;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFailed(Integer action, String message) {
        super.onFailed(action, message);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initListeners() {
        //each item on clicklistener
        adapter.setOnItemClickListener((view, position) -> {
            // In edit mode a click deletes that card; otherwise it starts the existence check that
            // leads to a detail or playback screen.
            if (adapter != null && adapter.isEditMode())
                deleteItem(position);
            else {
                suppressFocus = true;
                checkAuthAndPlay(adapter.getItem(position), position);
            }
        });

        //each item onfocuslistener
        adapter.setOnItemFocusChangeListener((holder, view, position, hasFocus) -> {
            suppressFocus = false;
            if (hasFocus) {
                currentPosition = position;
                AppLogger.debug("Qd,setOnItemFocusChangeListener:" + currentPosition);
                // Loads the next page when focus is in the second half of what is loaded, and
                // stops once page times pageSize reaches 100. Example with page 2: 12 cards are
                // loaded, and focusing position 7 passes 7 < 12 and 7 >= 6, so page 2 loads and
                // page becomes 3; the next window is then positions 9 to 17.
                if (position < page * pageSize && position >= page * pageSize / 2
                        && page * pageSize < 100) {
                    try {
                        DbManager.getInstance().getHistoryRepository().loadHistoryPage(page, pageSize, new ValueCallback<List<HistoryBean>>() {
                            @Override
                            public void accept(List<HistoryBean> historyBeanList) {
                                // The adapter receives the page index before it is incremented, so
                                // the third page arrives as 2.
                                adapter.setPageData(historyBeanList, page);
                                page++;
                            }
                        });
                    } catch (Exception e) {
                        AppLogger.logError("initListener error!!!");
                        e.printStackTrace();
                    }
                }
            } else {
                AppLogger.debug("Qd,111");
            }
        });

        //dialog style delete item: switches the list to edit mode
        deleteDialog.setOnLeftClickListener(() -> {
            if (adapter != null) {
                adapter.enterEditMode();
                // Edit mode starts on the card that had focus when the menu was opened.
                adapter.setSelectedPosition(currentPosition);
            }
            historyTips.setTextHtml(getString(R.string.backspace));
        });
        //dialog style delete all;
        deleteDialog.setOnRightClickListener(() -> {
            deleteAll();
        });

        // On key-down of 1 or BACK, the dialog closes and the normal hint returns; returning true
        // stops the dialog from handling that key as well. Other keys fall through to the dialog's
        // own handling.
        deleteDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_1
                        || keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    historyTips.setTextHtml(getString(R.string.menu_history));
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Leaves edit mode and restores the normal hint.
     */
    public void subscribeLoading() {
        if (adapter != null) {
            adapter.exitEditMode();
            AppLogger.debug("Qd,changeToNormalMode:" + currentPosition);
            // Re-applying currentPosition keeps the same card selected across the mode switch.
            adapter.setSelectedPosition(currentPosition);
        }

        // historyTips is a ButterKnife binding and is set to null on unbind, which is why it is
        // checked here.
        if (historyTips != null)
            historyTips.setTextHtml(getString(R.string.menu_history));
    }


    private void loadHistory() {
        //load database when opened;
        page = 0;
        try {
            // Resets paging and reads the first two pages, twelve rows, in a single call.
            DbManager.getInstance().getHistoryRepository().loadHistoryPage(page, pageSize * 2, new ValueCallback<List<HistoryBean>>() {
                @Override
                public void accept(List<HistoryBean> historyBeanList) {
                    // With nothing to show, the empty image appears and focusEdgeItem runs at
                    // once. With no cards it falls back to the listener's onRetry whenever the
                    // activity reports LEFT or RIGHT.
                    if (historyBeanList == null || historyBeanList.size() == 0) {
                        if (historyEmpty != null)
                            historyEmpty.setVisibility(View.VISIBLE);
                        focusEdgeItem();
                        return;
                    }
                    if (historyEmpty != null)
                        historyEmpty.setVisibility(View.INVISIBLE);
                    adapter.setPageData(historyBeanList, page);
                    // Two pages of six were loaded, so the next page index is 2.
                    page = 2;
                    if (recyclerView != null && recyclerView.getViewTreeObserver() != null) {
                        // Focus can only move to a card once its view is laid out, so
                        // focusEdgeItem waits for the first draw. The listener removes itself in a
                        // posted task because ViewTreeObserver does not allow removing an
                        // OnDrawListener from inside onDraw.
                        recyclerView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {

                            @Override
                            public void onDraw() {
                                focusEdgeItem();
                                recyclerView.post(() -> recyclerView.getViewTreeObserver().removeOnDrawListener(this));
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.logError("initHistoryBean error!!!");
            e.printStackTrace();
        }
    }

    /**
     * Deletes one entry on the server, and only after the server confirms, from the local database
     * and the adapter. A failure is only logged and the card stays.
     */
    private void deleteItem(int position) {
        currentPosition = position;
        AppLogger.debug("Qd,historyDeleteSingleOperate:" + position);
        if (adapter != null && adapter.getItem(position) != null) {
            final HistoryBean item = adapter.getItem(position);
            HistoryDeleteParam history = new HistoryDeleteParam();
            history.userId = DeviceInfo.getBroadbandAccount();
            history.isTypeAll = false;
            history.liveType = 0;
            history.programCodes = new ArrayList<>();
            // The entry is identified as mediaId and guId joined by an underscore; for example,
            // 123 and 9 give "123_9".
            history.programCodes.add((adapter.getItem(position).getMediaId() + "_" + adapter.getItem(position).getGuId()));
            DataRepository.getInstance().getApi().deleteHistory(history)
                    .compose(SchedulerTransformers.<Temp>beanTransformer())
                    .subscribe(new CallbackSubscriber(new ResultListener<Temp>() {
                        @Override
                        public void onDone() {

                        }

                        @Override
                        public void onSuccess(Temp data) {
                            DbManager.getInstance().getHistoryRepository().removeHistoryByProgram(item);
                            if (adapter != null) {
                                // Removes by the item's current index rather than the clicked
                                // position, because the list may have changed while the request
                                // was pending.
                                adapter.removeItem(adapter.getData().indexOf(item));
                                // Once the last card is gone, the empty image shows and edit mode
                                // ends.
                                if (adapter.getItemCount() == 0) {
                                    listener.onRetry();
                                    historyEmpty.setVisibility(View.VISIBLE);
                                    subscribeLoading();
                                }
                            }
                        }

                        @Override
                        public void onFailed(Integer code, String message) {
                            AppLogger.debug(message);
                        }
                    }));
        }
    }

    /**
     * delete การบันทึกทั้งหมด
     */
    private void deleteAll() {
        HistoryDeleteParam history = new HistoryDeleteParam();
        history.userId = DeviceInfo.getBroadbandAccount();
        history.liveType = 0;
        // isTypeAll marks a whole-history delete, so no programCodes are set. On success the local
        // VOD history and the adapter are both cleared.
        history.isTypeAll = true;
        DataRepository.getInstance().getApi().deleteHistory(history)
                .compose(SchedulerTransformers.<Temp>beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<Temp>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(Temp data) {
                        DbManager.getInstance().getHistoryRepository().clearVodHistory();
                        adapter.clear();
                        historyEmpty.setVisibility(View.VISIBLE);
                        listener.onRetry();
                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        AppLogger.debug(message);
                    }
                }));
    }

    private void checkAuthAndPlay(HistoryBean bean, int position) {

        // Asks the server on an IO thread whether the program still exists, and handles the answer
        // on the main thread. An error still opens the detail screen, and a true answer opens it
        // as well; a false answer shows a toast and deletes the entry through the same path that
        // edit-mode clicks use.
        DataRepository.getInstance().getApi().isVideoExist(bean.getProgramCode())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onMediaOnline((MediaOnlineBean) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.debug("norvel,\u5386\u53f2\u8bb0\u5f55\u9274\u6743\u6267\u884c\u5230onError,\u76f4\u63a5\u8fdb\u5165\u8be6\u60c5\u9875");
                        try {
                            openDetail(bean);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    public void onMediaOnline(MediaOnlineBean mediaBean) {
                        AppLogger.debug("norvel,\u5386\u53f2\u8bb0\u5f55\u9274\u6743\u6267\u884c\u5230onSuccess");
                        if (mediaBean.isRetValues()) {
                            openDetail(bean);
                        } else {
                            ToastUtil.showShort("\u7247\u6e90\u5df2\u4e0b\u7ebf\uff0c\u81ea\u52a8\u5220\u9664");
                            if (adapter != null) {
                                adapter.enterEditMode();
                                adapter.setSelectedPosition(currentPosition);
                                // deleteItem only starts the request, so the card disappears
                                // later, when the server confirms. Edit mode is entered and left
                                // around this call, so the list ends in normal mode with the same
                                // selection.
                                deleteItem(position);
                                subscribeLoading();
                            }
                            historyTips.setTextHtml(getString(R.string.backspace));
                        }
                    }
                });
    }

    private void openDetail(HistoryBean bean) {

        if (bean != null) {
            // Source types 2, 5, 6 and 8 open MovieInfoActivity, 3 opens TvPlayInfoActivity and 4
            // opens VarietyInfoActivity; any other type goes straight to VodVideoPlayActivity,
            // which is also passed the entry's name. A null bean does nothing.
            switch (bean.getSrcType()) {
                //depend on different type ;
                case 2:
                case 5:
                case 6:
                case 8:
                    MovieInfoActivity.start(context, bean.getProgramCode(), bean.getCategroyId(), bean.getColumType(), bean.getColumId(), "0", "", bean.getLevel4());
                    break;
                case 3:
                    TvPlayInfoActivity.start(context, bean.getProgramCode(), bean.getCategroyId(), bean.getColumType(), bean.getColumId(), "0", "", bean.getLevel4());
                    break;
                case 4:
                    VarietyInfoActivity.start(context, bean.getProgramCode(), bean.getCategroyId(), bean.getColumType(), bean.getColumId(), "0", "", bean.getLevel4());
                    break;
                default:
                    VodVideoPlayActivity.launch(context, 7, bean.getCategroyId(), bean.getProgramCode(), "0", bean.getLevel4(), bean.getSrcType(), bean.getColumType(), bean.getColumId(), false, null, bean.getName());
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void subscribeRefresh() {
        // Each SearchState posted on RxBus is handled on the main thread, and the subscription is
        // added to the base fragment's subscriptions collection.
        Subscription subscription = RxBus.getInstance().toObservable(SearchState.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new QuietSubscriber() {

            @Override
            public void onNext(Object bean) {
                onSearchChanged((SearchState) bean);
            }

            public void onSearchChanged(SearchState msg) {
                super.onNext(msg);
                page = 0;
                try {
                    DbManager.getInstance().getHistoryRepository().loadHistoryPage(page, pageSize * 2, new ValueCallback<List<HistoryBean>>() {
                        @Override
                        public void accept(List<HistoryBean> historyBeanList) {
                            // Unlike loadHistory, the result goes to the adapter as is, the empty
                            // image is left untouched, the list scrolls to the top with position 0
                            // selected, and page is reset to 2.
                            adapter.setPageData(historyBeanList, page);
                            recyclerView.smoothScrollToPosition(0);
                            adapter.setSelectedPosition(0);
                            page = 2;
                        }
                    });
                } catch (Exception e) {
                    AppLogger.logError("dealRefreshMsg error!!!");
                    e.printStackTrace();
                }
            }
        });

        subscriptions.add(subscription);

    }


    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    private void focusEdgeItem() {
        if (recyclerView != null && recyclerView.getViewTreeObserver() != null) {
            AppLogger.debug("1111111111");
            // context must be PersonalActivity or this cast fails. Directions other than LEFT and
            // RIGHT, including null, leave focus alone.
            direction = ((PersonalActivity) context).getScrollDirection();
            if (direction == TVViewPager1.Direction.RIGHT) {
                //entered with the right key: focus the last item of the first row
                View v = null;
                // RIGHT targets the last card of the first row, at index min(count, pageSize) - 1:
                // 4 cards give 3 and 10 cards give 5. If that view is not laid out, the listener's
                // onRetry is called instead.
                if (adapter.getItemCount() < pageSize) {
                    //if less than page size, need to start from last position
                    v = recyclerView.getLayoutManager().findViewByPosition((adapter.getItemCount() - 1));
                } else {
                    v = recyclerView.getLayoutManager().findViewByPosition(pageSize - 1);
                }

                if (v != null) {
                    v.requestFocus();
                } else {
                    listener.onRetry();
                }
            } else if (direction == TVViewPager1.Direction.LEFT) {
                // LEFT targets the first card, with the same onRetry fallback when its view is
                // missing.
                View v = recyclerView.getLayoutManager().findViewByPosition(0);
                if (v != null) {
                    v.requestFocus();
                } else {
                    listener.onRetry();
                }
            }
        }
    }
}
