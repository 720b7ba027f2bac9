/*
 * Shows the user's saved on-demand video collection as a six-column grid inside a parent
 * CollectionFragment. It loads pages from the local DbManager repository and deletes entries
 * through the remote API before removing them locally. initViews builds the grid and adapter,
 * wires the listeners, then loadFirstPage fetches two pages, and moving focus into later rows
 * triggers further page loads. Remote keys toggle an adapter edit mode in which a click deletes
 * instead of opening. Focus hand-offs to other screens are signalled by posting PaymentState on
 * RxBus, and the parent's direction values decide where focus lands after loading.
 */
package com.evdanor.ixdelin.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;
import com.evdanor.ixdelin.activity.VarietyInfoActivity;
import com.evdanor.ixdelin.activity.VodVideoPlayActivity;
import com.evdanor.ixdelin.adapter.CollectionVodAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.PaymentState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.MediaOnlineBean;
import com.evdanor.ixdelin.entity.Temp;
import com.evdanor.ixdelin.entity.VodCollectionBean;
import com.evdanor.ixdelin.entity.request.CollectionDeleteParam;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.AppLogger;
import com.evdanor.ixdelin.view.GridSpacingItemDecoration;
import com.evdanor.ixdelin.view.HistoryDeleteDialog;
import com.evdanor.ixdelin.view.TVViewPager1;
import com.evdanor.ixdelin.view.WrapContentLinearGridManager;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class DemandCollectionFragment extends BaseFragment {

    /**
     * Adapter position of the item that last gained focus, or -1 before any item was focused; used
     * to redraw the edited item and to decide when UP leaves the top row.
     */
    private int focusedPosition = -1;
    /**
     * Position remembered when focus leaves the top row upward, so a later DPAD_DOWN can return
     * focus to that same item; -1 means nothing saved.
     */
    private int savedFocusPosition = -1;
    private List<VodCollectionBean> collections;
    private CollectionVodAdapter adapter;

    private HistoryDeleteDialog deleteDialog;
    /**
     * Parent fragment taken in initViews; its hint methods are called whenever edit mode or the
     * delete dialog changes state.
     */
    private CollectionFragment collectionFragment;

    private MyRecyclerView recyclerView;
    @BindView(R.id.imgCollectionEmpty)
    ImageView collectionEmpty;

    public static DemandCollectionFragment newInstance(){
        return new DemandCollectionFragment();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_collection_inner;
    }

    @Override
    public void initViews(View rootView) {
        AppLogger.debug("collect,initViews");
        recyclerView = (MyRecyclerView) rootView.findViewById(R.id.rv_collection);
        collectionEmpty.setImageResource(R.mipmap.vodempty);
        deleteDialog = new HistoryDeleteDialog(context);

        // The cast assumes the parent is a CollectionFragment; any other parent throws
        // ClassCastException here.
        collectionFragment = (CollectionFragment) getParentFragment();

        recyclerView.setLayoutManager(new WrapContentLinearGridManager(context, 6));
        // The six columns match the layout manager's span count above, and the spacing values pass
        // through DisplayUtil.pxToDpInt first.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, DisplayUtil.pxToDpInt(10), DisplayUtil.pxToDpInt(20), false));
        // Zero durations make removals and edit-mode refreshes redraw at once instead of
        // animating.
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setInterceptKeys(true, true, false, false);

        // collections starts empty and is handed to the adapter before any data arrives;
        // setPageData fills the grid later.
        collections = new ArrayList<>();
        adapter = new CollectionVodAdapter(context, collections);
        recyclerView.setAdapter(adapter);


        // setListeners registers callbacks on both the adapter and the dialog, so it must run
        // after both are created and before loading starts.
        setListeners();
        loadFirstPage();
    }

    private boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores the latest visibility hint from the hosting pager.
        userVisible = isVisibleToUser;
    }

    /**
     * Number of the next page to request from the local repository. It is set to 2 after the first
     * load, because that load fetched two pages at once; 6 per page equals one grid row.
     */
    private int pageIndex = 0;
    private int pageSize = 6;

    private void setListeners() {

        // In edit mode a click deletes the clicked entry; otherwise the video's availability is
        // checked remotely before its detail page opens.
        adapter.setOnItemClickListener((view, position) -> {
            if(adapter!=null && adapter.isEditMode()) {
                deleteItem(position);
            }
            else {
                VodCollectionBean vodCollectionBean = (VodCollectionBean) adapter.getItem(position);
                checkPermissionAndOpen(vodCollectionBean,position);
            }
        });
        adapter.setOnItemFocusChangeListener((holder, view, position, hasFocus) -> {
            if (hasFocus) {
                view.findViewById(R.id.bg).setVisibility(View.VISIBLE);
                focusedPosition = position;
                // Prefetches the next page when the focused item lies in the second half of what
                // has been loaded. Example: with pageIndex 2, 12 items are loaded, so focusing
                // positions 6 to 11 loads page 2 and pageIndex becomes 3, after which the trigger
                // range is 9 to 17. Loading stops once pageIndex times 6 reaches 100, which
                // happens when pageIndex is 17.
                if(position < pageIndex*pageSize && position >=pageIndex*pageSize/2 && pageIndex*pageSize < 100){
                    DbManager.getInstance().getVodRepository().loadVodCollections(pageIndex, pageSize, collectionList -> {
                        adapter.setPageData(collectionList,pageIndex);
                        // pageIndex advances only inside the callback, after the page has arrived.
                        pageIndex++;
                    });
                }
            } else {
                view.findViewById(R.id.bg).setVisibility(View.INVISIBLE);
            }
        });
        // The left button enters edit mode and redraws the focused item so its edit state shows.
        deleteDialog.setOnLeftClickListener(() -> {
            if(adapter!=null) {
                adapter.enableEditMode();
                adapter.notifyItemChanged(focusedPosition);
            }
            if(collectionFragment!=null)
                collectionFragment.showBackspaceHint();
        });
        // The right button deletes every collection entry.
        deleteDialog.setOnRightClickListener(() -> {
            if(adapter!=null){
                deleteAll();
            }
        });
        // Key 1 or BACK closes the dialog and restores the parent's normal hint; other keys fall
        // through to the dialog's default handling.
        deleteDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean processed = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_1 || keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        if(collectionFragment!=null)
                            collectionFragment.showCollectionHint();
                        processed = true;
                    }
                }
                return processed;
            }
        });
    }

    /**
     * Directions read from the parent in restoreFocus; collectDirection takes priority, and
     * personDirection is used only when collectDirection is null.
     */
    TVViewPager1.Direction personDirection;
    TVViewPager1.Direction collectDirection;

    /**
     * Loads the first two pages, 12 items, in one request so the grid fills past its first row,
     * then shows either the empty image or the items.
     */
    private void loadFirstPage() {
        pageIndex = 0;
        DbManager.getInstance().getVodRepository().loadVodCollections(pageIndex, pageSize * 2, collectionList -> {
            // On a null or empty result the empty image is shown and restoreFocus still runs, so
            // it can post PaymentState when no item view exists.
            if (collectionList == null || collectionList.size() == 0) {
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
            // Two pages were just loaded, so the next prefetch requests page 2.
            pageIndex = 2;
            if(recyclerView != null && recyclerView.getViewTreeObserver() != null) {
                // Item views can take focus only after they are laid out, so restoring focus and
                // the parent's subscribeLoading wait for the first draw.
                recyclerView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                    private boolean handled;

                    @Override
                    public void onDraw() {
                        // The flag limits the work to the first draw, because the listener is
                        // removed later through the posted runnable; ViewTreeObserver does not
                        // allow removing an OnDrawListener from inside onDraw.
                        if (handled) return;
                        handled = true;
                        restoreFocus();
                        ((CollectionFragment)getParentFragment()).subscribeLoading();
                        recyclerView.post(() -> recyclerView.getViewTreeObserver().removeOnDrawListener(this));
                    }
                });
            }

        });

    }

    /**
     * Leaves edit mode, redraws the focused item and shows the parent's normal hint. It is called
     * on BACK, after an offline item is removed and when the last item is deleted.
     */
    public void exitEditMode() {
        if (adapter != null) {
            adapter.disableEditMode();
            adapter.notifyItemChanged(focusedPosition);
        }
        if(collectionFragment!=null)
            collectionFragment.showCollectionHint();
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        boolean processed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_MENU:
                // Key 1 or MENU opens the delete dialog only outside edit mode and only when items
                // exist; with an empty grid the key is consumed without a dialog. After the dialog
                // is shown, processed stays false, so the base class also receives the key.
                if (adapter != null && !adapter.isEditMode()) {
                    if(adapter.getItemCount() != 0) {
                        deleteDialog.show();
                        if (collectionFragment != null)
                            collectionFragment.showOkSpaceHint();
                    } else {
                        processed = true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // BACK in edit mode only leaves edit mode. Otherwise it returns false directly,
                // skipping the base-class handler.
                if(adapter != null && adapter.isEditMode()){
                    exitEditMode();
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // The saved item is refocused only while focusedPosition is still -1. An empty
                // grid or missing adapter also consumes DOWN.
                if (savedFocusPosition != -1 && focusedPosition == -1) {
                    View view = recyclerView.getLayoutManager().findViewByPosition(savedFocusPosition);
                    if(view != null){
                        view.requestFocus();
                        processed = true;
                    }
                }
                if (adapter == null || adapter.getItemCount() == 0) {
                    processed = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Positions 0 to 5 form the grid's top row; UP from there saves the position and
                // posts PaymentState instead of moving within the grid.
                if (focusedPosition >= 0 && focusedPosition < 6) {
                    savedFocusPosition = focusedPosition;
                    //请求焦点转移
                    RxBus.getInstance().post(new PaymentState());
                    processed = true;
                }
                break;
            // RIGHT gets no special handling here and goes to the base class.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                break;
        }

        if (!processed) {
            processed = super.onKeyDown2(keyCode, event);
        }
        return processed;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //打开详情
    private void openDetail(VodCollectionBean vodHistory) {
        // Chooses the screen by source type: 2, 5, 6 and 8 open the movie page, 3 opens the series
        // page and 4 the variety page. Any other type starts playback directly through
        // VodVideoPlayActivity, with 7 as its first argument.
        if (vodHistory != null) {
            switch (vodHistory.getSrcType()) {
                case 2:
                case 5:
                case 6:
                case 8:
                    MovieInfoActivity.start(context, vodHistory.getCode(), vodHistory.getCategroyId(),
                            vodHistory.getColumType(), vodHistory.getColumId(), "0", "", vodHistory.getLevel4());
                    break;
                case 3://连续剧
                    TvPlayInfoActivity.start(context, vodHistory.getCode(), vodHistory.getCategroyId(),
                            vodHistory.getColumType(), vodHistory.getColumId(), "0", "", vodHistory.getLevel4());
                    break;
                case 4://综艺
                    VarietyInfoActivity.start(context, vodHistory.getCode(), vodHistory.getCategroyId(),
                            vodHistory.getColumType(), vodHistory.getColumId(), "0", "", vodHistory.getLevel4());
                    break;
                default:
                    VodVideoPlayActivity.launch(context, 7, vodHistory.getCategroyId(), vodHistory.getCode()
                            , "0", vodHistory.getLevel4(), vodHistory.getSrcType(), vodHistory.getColumType(),
                            vodHistory.getColumId(), false, null,  vodHistory.getName());
                    break;
            }
        }
    }

    /**
     * Deletes one entry remotely by its code; only on success is it removed from the local
     * database and the adapter.
     */
    private void deleteItem(final int position) {
       if(adapter != null && adapter.getItem(position) != null) {
           CollectionDeleteParam param = new CollectionDeleteParam();
           param.isTypeAll = false;
           param.liveType = 0;
           param.userId = DeviceInfo.getBroadbandAccount();
           param.codes = new ArrayList<>();
           final VodCollectionBean item = adapter.getItem(position);
           param.codes.add(item.getCode());
           DataRepository.getInstance().getApi().deleteCollections(param)
                   .compose(SchedulerTransformers.beanTransformer())
                   .subscribe(new CallbackSubscriber(new ResultListener<Temp>() {
                       @Override
                       public void onSuccess(Temp temp) {
                           DbManager.getInstance().getVodRepository().deleteVodCollection(item);
                           if (adapter != null) {
                               // The index is looked up again with indexOf(item), so the removal
                               // uses the item's position at callback time rather than the
                               // position captured when the request was sent.
                               adapter.removeItem(adapter.getData().indexOf(item));

                               // When the last item is gone, the empty image is shown,
                               // PaymentState is posted and edit mode ends.
                               if (adapter.getItemCount() == 0) {
                                   RxBus.getInstance().post(new PaymentState());
                                   collectionEmpty.setVisibility(View.VISIBLE);
                                   exitEditMode();
                               }
                           }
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
    }

    /**
     * Requests removal of all the account's collection entries with isTypeAll set and no codes. On
     * success it clears the local table and the adapter, then shows the empty image.
     */
    private void deleteAll() {
        CollectionDeleteParam param = new CollectionDeleteParam();
        param.userId = DeviceInfo.getBroadbandAccount();
        param.isTypeAll = true;
        param.liveType = 0;
        DataRepository.getInstance().getApi().deleteCollections(param)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<Temp>() {
                    @Override
                    public void onSuccess(Temp temp) {
                        DbManager.getInstance().getVodRepository().clearVodCollections();
                        if(adapter != null ) {
                            adapter.clear();
                            collectionEmpty.setVisibility(View.VISIBLE);
                            RxBus.getInstance().post(new PaymentState());
                        }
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
        // After returning to this page, the focused item is dropped if its code is no longer in
        // the local collection table.
        if (adapter != null && focusedPosition != -1 && adapter.getItem(focusedPosition) != null) {
            if(!DbManager.getInstance().getVodRepository().existsVodCollection(((VodCollectionBean) adapter.getItem(focusedPosition)).getCode())) {
                adapter.removeItem(focusedPosition);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * LEFT focuses the first item, and RIGHT focuses the last item of the top row. Example: with 4
     * items RIGHT focuses position 3, and with 10 items position 5. When the target view is not
     * laid out, as with an empty grid, PaymentState is posted instead. If neither direction is
     * LEFT or RIGHT, nothing happens.
     */
    private void restoreFocus() {
        if (recyclerView != null && recyclerView.getViewTreeObserver() != null) {
            CollectionFragment fragment = (CollectionFragment) getParentFragment();
            personDirection = fragment.syncDirection();
            collectDirection = fragment.getDirection();

            AppLogger.debug("personDirection:" + personDirection + "," + "collectDirection:" + collectDirection);
            if (collectDirection == null) {
                if (personDirection == TVViewPager1.Direction.LEFT) {
                    View view = recyclerView.getLayoutManager().findViewByPosition(0);
                    if (view != null) {
                        view.requestFocus();
                    } else {
                        RxBus.getInstance().post(new PaymentState());
                    }
                } else if (personDirection == TVViewPager1.Direction.RIGHT) {
                    View view;
                    if (adapter.getItemCount() < 6)
                        view = recyclerView.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
                    else
                        view = recyclerView.getLayoutManager().findViewByPosition(5);
                    if (view != null) {
                        view.requestFocus();
                    } else {
                        RxBus.getInstance().post(new PaymentState());
                    }
                }
            } else if (collectDirection == TVViewPager1.Direction.LEFT) {
                View view = recyclerView.getLayoutManager().findViewByPosition(0);
                if (view != null) {
                    view.requestFocus();
                } else {
                    RxBus.getInstance().post(new PaymentState());
                }
            } else if (collectDirection == TVViewPager1.Direction.RIGHT) {
                View view;
                if (adapter.getItemCount() < 6)
                    view = recyclerView.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
                else
                    view = recyclerView.getLayoutManager().findViewByPosition(5);
                if (view != null) {
                    view.requestFocus();
                } else {
                    RxBus.getInstance().post(new PaymentState());
                }
            }
        }
    }


    /**
     * Asks the API whether the video still exists. A true result opens the detail page, a false
     * one shows a toast and deletes the entry, and an error opens the detail page anyway.
     */
    private void checkPermissionAndOpen(final VodCollectionBean vod,int clickPosition) {
        int position=clickPosition;
        DataRepository.getInstance().getApi().isVideoExist(vod.getCode())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.debug("devtag,历史记录鉴权执行到onError,直接进入详情页");
                        try{
                            openDetail(vod);
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the API emits a MediaOnlineBean.
                        MediaOnlineBean bean=(MediaOnlineBean)o;
                        onAuthResult(bean);
                    }

                    public void onAuthResult(final MediaOnlineBean checkPlayRetBean) {
                        AppLogger.debug("devtag,历史记录鉴权执行到onSuccess，是否能进入："+checkPlayRetBean.isRetValues());
                        if(checkPlayRetBean.isRetValues()){
                            openDetail(vod);
                        }else{
                            ToastUtil.showShort("片源已下线，自动删除");
                            if(adapter != null) {
                                // Edit mode is switched on and redrawn around deleteItem, then
                                // switched off straight away; the deletion itself finishes later
                                // in its network callback.
                                adapter.enableEditMode();
                                adapter.notifyItemChanged(position);
                                deleteItem(position);
                                exitEditMode();
                            }
                        }
                    }
                });
    }
}
