/*
 * Lists the user's collected topics in a six-column grid and loads them from the local database
 * page by page as focus moves down. It also deletes them on the server and then locally. initViews
 * sets up the grid and listeners, then loadFirstPage fills the first twelve entries, and the focus
 * listener fetches further six-item pages. The 1 or menu key opens a dialog that either switches
 * the adapter into edit mode, where a click deletes one item, or deletes everything. Focus is
 * handed to and from the parent by posting PaymentState on RxBus and by reading the parent's
 * direction, so the fragment must be hosted inside a CollectionFragment.
 */
package com.evdanor.ixdelin.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.SubBigVideoListActivity;
import com.evdanor.ixdelin.activity.SubListActivity;
import com.evdanor.ixdelin.activity.SubTabsActivity;
import com.evdanor.ixdelin.activity.SubVideoListActivity;
import com.evdanor.ixdelin.adapter.SubjectCollectionAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.PaymentState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.SpecialSubCollectionBean;
import com.evdanor.ixdelin.entity.Temp;
import com.evdanor.ixdelin.entity.request.CollectionDeleteParam;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.RxBus;
import com.evdanor.ixdelin.view.GridSpacingItemDecoration;
import com.evdanor.ixdelin.view.HistoryDeleteDialog;
import com.evdanor.ixdelin.view.TVViewPager1;
import com.evdanor.ixdelin.view.WrapContentLinearGridManager;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏 - 专题
 */
public class SubjectCollectionFragment extends BaseFragment {

    /**
     * Adapter position of the last item that gained focus, or -1 before any item has been focused.
     */
    private int focusedPosition = -1;
    /**
     * Position saved when focus leaves the first row upwards; DPAD_DOWN uses it to put focus back.
     */
    private int savedFocusPosition = -1;
    private List<SpecialSubCollectionBean> collections;
    private SubjectCollectionAdapter adapter;

    private HistoryDeleteDialog deleteDialog;
    private CollectionFragment collectionFragment;

    private MyRecyclerView recyclerView;
    @BindView(R.id.imgCollectionEmpty)
    ImageView collectionEmpty;

    /**
     * Number of six-item pages already in the adapter. loadFirstPage sets it to 2 after its
     * twelve-item load, and each further page raises it by one.
     */
    private int pageIndex = 0;
    /**
     * Subscription of the page request in flight, checked so that focus changes do not start a
     * second overlapping load.
     */
    private rx.Subscription pageSub;
    private int pageSize = 6;

    public static SubjectCollectionFragment newInstance() {
        return new SubjectCollectionFragment();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_collection_inner;
    }

    @Override
    public void initViews(View rootView) {
        recyclerView = (MyRecyclerView) rootView.findViewById(R.id.rv_collection);
        collectionEmpty.setImageResource(R.mipmap.vodempty);
        deleteDialog = new HistoryDeleteDialog(context);

        collectionFragment = (CollectionFragment) getParentFragment();

        // Six columns, matching the first-row range 0 to 5 that the key and focus code below rely
        // on.
        recyclerView.setLayoutManager(new WrapContentLinearGridManager(context, 6));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, DisplayUtil.pxToDpInt(10), DisplayUtil.pxToDpInt(20), false));
        // Zero-length animations make removals and moves in edit mode take effect at once.
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setInterceptKeys(true, true, false, false);

        collections = new ArrayList<>();
        adapter = new SubjectCollectionAdapter(context, collections);
        recyclerView.setAdapter(adapter);

        setListeners();
        loadFirstPage();
    }

    private void setListeners() {
        // In edit mode a click deletes the item instead of opening its topic.
        adapter.setOnItemClickListener((view, position) -> {
            if (adapter.isEditMode()) {
                deleteItem(position);
            } else {
                openSubject(adapter.getItem(position));
            }
        });
        adapter.setOnItemFocusChangeListener((holder, view, position, hasFocus) -> {
            if (hasFocus) {
                focusedPosition = position;
                // Loads the next page once focus reaches the second half of what is loaded. With
                // pageIndex 2 (12 items), focusing positions 6 to 11 requests page 2; pageIndex
                // then becomes 3 and the range becomes 9 to 17. The check pageIndex * pageSize <
                // 100 fails at pageIndex 17 (102), so page 16 is the last one requested.
                if (position < pageIndex * pageSize && position >= pageIndex * pageSize / 2 && pageIndex * pageSize < 100
                        && (pageSub == null || pageSub.isUnsubscribed())) {
                    pageSub = DbManager.getInstance().getUserRepository().loadSubCollections(pageIndex, pageSize, collectionList -> {
                        // The page is added before pageIndex grows, so setPageData gets the same
                        // index the request used.
                        adapter.setPageData(collectionList, pageIndex);
                        pageIndex++;
                    });
                }
            }
        });
        // The left button enters edit mode; the right button deletes every collected topic.
        deleteDialog.setOnLeftClickListener(() -> {
            adapter.startEditMode();
            if (collectionFragment != null)
                collectionFragment.showBackspaceHint();
        });
        deleteDialog.setOnRightClickListener(this::deleteAll);
        // Key 1 or back closes the dialog and restores the parent's normal hint; other keys fall
        // through to the dialog's default handling.
        deleteDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && (keyCode == KeyEvent.KEYCODE_1 || keyCode == KeyEvent.KEYCODE_BACK)) {
                dialog.dismiss();
                if (collectionFragment != null)
                    collectionFragment.showCollectionHint();
                return true;
            }
            return false;
        });
    }

    private void loadFirstPage() {
        pageIndex = 0;
        // The first load asks for two pages at once (6 * 2 = 12 items), which fills two rows of
        // the six-column grid.
        DbManager.getInstance().getUserRepository().loadSubCollections(pageIndex, pageSize * 2, collectionList -> {
            // On a null or empty result the fragment shows the empty image and still runs
            // restoreFocus, which finds no view and, when the direction is left or right, hands
            // focus back through PaymentState.
            if (collectionList == null || collectionList.size() == 0) {
                // collectionEmpty can be null here because the view binding sets it to null on
                // unbind.
                if (collectionEmpty != null) {
                    collectionEmpty.setVisibility(View.VISIBLE);
                }
                restoreFocus();
                return;
            }
            if (collectionEmpty != null) {
                collectionEmpty.setVisibility(View.INVISIBLE);
            }
            adapter.setPageData(collectionList, pageIndex);
            // Counts the twelve items just loaded as two six-item pages.
            pageIndex = 2;
            if (recyclerView != null && recyclerView.getViewTreeObserver() != null) {
                // Focus is restored only after the first draw, when rows exist and
                // findViewByPosition can return them.
                recyclerView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                    private boolean handled;

                    @Override
                    public void onDraw() {
                        // The handled flag makes the body run once, even if more draws happen
                        // before the listener is removed.
                        if (handled) return;
                        handled = true;
                        restoreFocus();
                        ((CollectionFragment) getParentFragment()).subscribeLoading();
                        // Removal is posted so it happens after the current draw dispatch rather
                        // than inside it.
                        recyclerView.post(() -> recyclerView.getViewTreeObserver().removeOnDrawListener(this));
                    }
                });
            }
        });
    }

    /**
     * Leaves edit mode and resets the parent's hint; deleteItem also calls it after the last item
     * is removed.
     */
    public void exitEditMode() {
        if (adapter != null) {
            adapter.stopEditMode();
        }
        if (collectionFragment != null)
            collectionFragment.showCollectionHint();
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        boolean processed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_MENU:
                // Opens the delete dialog only outside edit mode and only when there are items;
                // with an empty list the key is consumed and nothing happens.
                if (adapter != null && !adapter.isEditMode()) {
                    if (adapter.getItemCount() != 0) {
                        deleteDialog.show();
                        if (collectionFragment != null)
                            collectionFragment.showOkSpaceHint();
                    } else {
                        processed = true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                if (adapter != null && adapter.isEditMode()) {
                    exitEditMode();
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Puts focus back on the saved first-row item only while no item has been focused
                // yet; with an empty list the key is also consumed.
                if (savedFocusPosition != -1 && focusedPosition == -1) {
                    View view = recyclerView.getLayoutManager().findViewByPosition(savedFocusPosition);
                    if (view != null) {
                        view.requestFocus();
                        processed = true;
                    }
                }
                if (adapter == null || adapter.getItemCount() == 0) {
                    processed = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Moving up from the first row (positions 0 to 5) saves the position, posts
                // PaymentState and consumes the key, so the base handler is skipped.
                if (focusedPosition >= 0 && focusedPosition < 6) {
                    savedFocusPosition = focusedPosition;
                    RxBus.getInstance().post(new PaymentState());
                    processed = true;
                }
                break;
        }
        // Only keys not already handled above reach the base fragment.
        if (!processed) {
            processed = super.onKeyDown2(keyCode, event);
        }
        return processed;
    }

    // 按专题模板编号打开专题页
    private void openSubject(SpecialSubCollectionBean bean) {
        // Requires at least three characters, and the first three are parsed as the template
        // number, so "902x" gives 902 and opens SubTabsActivity. Numbers outside 801 to 804 and
        // 901 to 902 do nothing, and a non-numeric prefix is only logged.
        if (bean == null || bean.getTempCode() == null || bean.getTempCode().length() < 3) return;
        try {
            switch (Integer.parseInt(bean.getTempCode().substring(0, 3))) {
                case 801:
                case 802:
                    SubListActivity.start(context, bean.getCode(), bean.getCategroyId(), bean.getColumType(), bean.getColumId(), bean.getLevel4());
                    break;
                case 803:
                    SubVideoListActivity.start(context, bean.getCode(), bean.getCategroyId(), bean.getColumType(), bean.getColumId(), bean.getLevel4());
                    break;
                case 804:
                    SubBigVideoListActivity.start(context, bean.getCode(), bean.getCategroyId(), bean.getColumType(), bean.getColumId(), bean.getLevel4());
                    break;
                case 901:
                case 902:
                    SubTabsActivity.start(context, bean.getCode(), bean.getCategroyId(), bean.getColumType(), bean.getColumId(), bean.getLevel4());
                    break;
            }
        } catch (NumberFormatException e) {
            AppLogger.logError("subject,bad TempCode:" + bean.getTempCode());
        }
    }

    private void deleteItem(final int position) {
        final SpecialSubCollectionBean bean = adapter.getItem(position);
        if (bean == null) return;
        CollectionDeleteParam param = new CollectionDeleteParam();
        // A single-item delete sends isTypeAll false with just this item's code; liveType 2 is the
        // same value deleteAll uses.
        param.isTypeAll = false;
        param.liveType = 2;
        param.userId = DeviceInfo.getBroadbandAccount();
        param.codes = new ArrayList<>();
        param.codes.add(bean.getCode());
        DataRepository.getInstance().getApi().deleteCollections(param)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<Temp>() {
                    @Override
                    public void onSuccess(Temp temp) {
                        // The local copy is removed only after the server confirms, so a failed
                        // request leaves both the database and the list unchanged.
                        DbManager.getInstance().getUserRepository().deleteSubCollection(bean);
                        // The index is looked up again from the bean instead of reusing position,
                        // since the list may have shifted while the request was running.
                        adapter.removeItem(adapter.getData().indexOf(bean));
                        // After the last item goes, focus is handed away, the empty image is shown
                        // and edit mode ends.
                        if (adapter.getItemCount() == 0) {
                            RxBus.getInstance().post(new PaymentState());
                            collectionEmpty.setVisibility(View.VISIBLE);
                            exitEditMode();
                        }
                    }

                    @Override
                    public void onFailed(Integer errorNo, String errorMsg) {
                        // Failures are only logged, and the item stays in the list.
                        AppLogger.debug(errorMsg);
                    }

                    @Override
                    public void onDone() {
                    }
                }));
    }

    private void deleteAll() {
        CollectionDeleteParam param = new CollectionDeleteParam();
        // isTypeAll true with no codes asks for removal of all of this account's entries with
        // liveType 2.
        param.userId = DeviceInfo.getBroadbandAccount();
        param.isTypeAll = true;
        param.liveType = 2;
        DataRepository.getInstance().getApi().deleteCollections(param)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<Temp>() {
                    @Override
                    public void onSuccess(Temp temp) {
                        // The local database and the adapter are cleared only on success.
                        DbManager.getInstance().getUserRepository().clearSubCollections();
                        adapter.clear();
                        collectionEmpty.setVisibility(View.VISIBLE);
                        RxBus.getInstance().post(new PaymentState());
                    }

                    @Override
                    public void onFailed(Integer errorNo, String errorMsg) {
                        AppLogger.debug(errorMsg);
                    }

                    @Override
                    public void onDone() {
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from another screen, the focused item is dropped if its code no longer exists
        // in the local database.
        if (adapter != null && focusedPosition != -1 && adapter.getItem(focusedPosition) != null) {
            if (!DbManager.getInstance().getUserRepository().existsSubCollection(adapter.getItem(focusedPosition).getCode())) {
                adapter.removeItem(focusedPosition);
            }
        }
    }

    private void restoreFocus() {
        if (recyclerView == null || adapter == null) return;
        // Assumes the parent is a CollectionFragment; if the parent has no direction yet,
        // syncDirection supplies one.
        CollectionFragment fragment = (CollectionFragment) getParentFragment();
        TVViewPager1.Direction direction = fragment.getDirection();
        if (direction == null) direction = fragment.syncDirection();
        View view = null;
        // Entering from the left focuses item 0; entering from the right focuses the last item of
        // the first row, so 4 items give position 3 and 10 items give position 5. Any other
        // direction leaves focus alone.
        if (direction == TVViewPager1.Direction.LEFT) {
            view = recyclerView.getLayoutManager().findViewByPosition(0);
        } else if (direction == TVViewPager1.Direction.RIGHT) {
            view = recyclerView.getLayoutManager().findViewByPosition(Math.min(adapter.getItemCount(), 6) - 1);
        } else {
            return;
        }
        if (view != null) {
            view.requestFocus();
        } else {
            // If no view exists at that position, because the list is empty or not laid out yet,
            // focus is handed back by posting PaymentState.
            RxBus.getInstance().post(new PaymentState());
        }
    }
}
