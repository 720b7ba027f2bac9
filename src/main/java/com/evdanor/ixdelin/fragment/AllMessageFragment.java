/*
 * Shows the message list inside a parent InformationsFragment tab. initViews builds a vertical
 * RecyclerView over the messages list, and loadMessages asks the repository for the rows of the
 * parent's current title and page. The repository callback replaces the messages field and
 * schedules message 1 on messageHandler 400 ms later. That message either shows the empty image,
 * or hands the rows to the adapter and, after the next draw, may focus the first row and posts bus
 * events. Key 1 opens a HistoryDeleteDialog that deletes all messages or marks them all read. The
 * key handlers pass D-pad moves at the list edges to the parent through RxBus events, mostly by
 * reading focusedPosition, which the adapter's focus listener keeps current.
 */
package com.evdanor.ixdelin.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.MessageListAdapter;
import com.evdanor.ixdelin.common.event.DownloadState;
import com.evdanor.ixdelin.common.event.TimerState;
import com.evdanor.ixdelin.common.event.SettingState;
import com.evdanor.ixdelin.entity.MsgDbBean;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.RxBus;
import com.evdanor.ixdelin.view.ListItemDecoration;
import com.evdanor.ixdelin.view.MessageDetailDialog;
import com.evdanor.ixdelin.view.TVViewPager1;
import com.evdanor.ixdelin.view.HistoryDeleteDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 - 综合
 */
public class AllMessageFragment extends BaseFragment {

    /**
     * The binding class assigns this field directly, so it cannot be private.
     */
    @BindView(R.id.rv_collection)
    RecyclerView rvMessage;
    @BindView(R.id.imgCollectionEmpty)
    ImageView emptyView;
    /**
     * Both directions are read from the parent in messageHandler, and SettingState is posted only
     * when at least one of them is non-null.
     */
    TVViewPager1.Direction focusDirection;
    TVViewPager1.Direction emptyFocusDirection;

    private MessageListAdapter messageAdapter;
    private HistoryDeleteDialog actionDialog;

    /**
     * The click listener indexes into this field with adapter positions, and the delete action
     * passes it to the repository, so it has to hold the same rows the adapter shows.
     */
    private List<MsgDbBean> messages;

    /**
     * Adapter position of the row that has focus, or -1 when no row is focused; only the adapter
     * focus listener sets it.
     */
    private int focusedPosition = -1;
    /**
     * Row saved when BACK is pressed on row 6 or below, so that a later DPAD_DOWN can return focus
     * there; -1 means no row is saved.
     */
    private int lastFocusedPosition = -1;

    private int filterType;

    private boolean userVisible;
    /**
     * Kept so that initViews running again while the TimerState subscription is still live does
     * not subscribe a second time.
     */
    private Subscription loadSubscription;
    private InformationsFragment informationsFragment;

    public static AllMessageFragment newInstance() {
        return new AllMessageFragment();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_message_inner;
    }

    @Override
    public void initViews(View view) {

        emptyView.setImageResource(R.mipmap.ic_message_empty);

        // The dialog must exist before setupListeners runs, because that method attaches all of
        // the dialog's listeners.
        actionDialog = new HistoryDeleteDialog(context);
        // The cast assumes an InformationsFragment parent; with no parent the field is null and
        // loadMessages does nothing.
        informationsFragment = (InformationsFragment) getParentFragment();
        rvMessage.setLayoutManager((new LinearLayoutManager(context)));
        rvMessage.addItemDecoration(new ListItemDecoration());
        // With zero durations, adapter moves, removals and changes appear without animation.
        rvMessage.getItemAnimator().setMoveDuration(0);
        rvMessage.getItemAnimator().setRemoveDuration(0);
        rvMessage.getItemAnimator().setChangeDuration(0);

        messages = new ArrayList<>();
        messageAdapter = new MessageListAdapter(context, messages);
        rvMessage.setAdapter(messageAdapter);

        // Results arrive later through messageHandler, so the list is still empty when
        // setupListeners runs.
        loadMessages();

        setupListeners();

        if (loadSubscription == null || loadSubscription.isUnsubscribed()) {
            // Every TimerState event empties the list and shows the empty image, including the one
            // this fragment posts after deleting.
            loadSubscription = RxBus.getInstance().toObservable(TimerState.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> {
                        // Exceptions are printed and swallowed here, so they never reach the
                        // RxJava subscriber.
                        try {

                            messageAdapter.clear();
                            emptyView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    });
            subscriptions.add(loadSubscription);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (isAdded()) {
            return;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setupListeners() {

        // Losing focus resets focusedPosition to -1, and onKeyDown2 reads that value as focus
        // having left the list.
        messageAdapter.setOnItemFocusChangeListener((holder, view, position, hasFocus) -> {
            if (hasFocus) {
                focusedPosition = position;
            } else {
                focusedPosition = -1;
            }
        });

        // The position comes from the adapter and indexes messages, so both must hold the same
        // rows in the same order.
        messageAdapter.setOnItemClickListener((view, position) -> {
            MsgDbBean bean = messages.get(position);
            // The bean, the repository and the row's icons are all updated, so the row shows as
            // read right away without reloading the list.
            bean.setIsRead(true);
            MessageDetailDialog dialog = new MessageDetailDialog(context);
            dialog.setContent(bean.getName(), bean.getContent(), bean.getBtnText(), bean.getLinkData(), bean.getJumpType());
            dialog.show();
            DbManager.getInstance().getFavoriteRepository().markMessageRead(bean);
            view.findViewById(R.id.rl_unread_icon).setVisibility(View.GONE);
            view.findViewById(R.id.rl_read_icon).setVisibility(View.VISIBLE);
        });

        // Showing and dismissing the dialog switch the parent's hint bar between the dialog hint
        // and the message hint.
        actionDialog.setOnShowListener(di -> {
            if (informationsFragment != null) {
                informationsFragment.showBackHint();
            }
        });

        actionDialog.setOnDismissListener(di -> {
            if (informationsFragment != null) {
                informationsFragment.showMessageHint();
            }
        });

        // Right button: deletes every loaded message from the repository, then empties the adapter
        // and shows the empty image.
        actionDialog.setOnRightClickListener(() -> {
            ((InformationsFragment) getParentFragment()).subscribeLoading();
            DbManager.getInstance().getFavoriteRepository().deleteMessages(messages);
            messageAdapter.clear();
            emptyView.setVisibility(View.VISIBLE);
            // filterType keeps its default 0 in this class, so TimerState is posted; this
            // fragment's own TimerState subscription then clears the adapter again.
            if (filterType == 0) {
                RxBus.getInstance().post(new TimerState());
            }

        });

        actionDialog.setOnLeftClickListener(() -> {
            // markAllRead returns the list that replaces messages. The selection is then set to
            // focusedPosition, which is -1 when no row has focus.
            messages = DbManager.getInstance().getFavoriteRepository().markAllRead(messages);

            messageAdapter.setSelectedPosition(focusedPosition);
            messageAdapter.notifyDataSetChanged();
        });

        // Key 1 on ACTION_DOWN closes the dialog, the same key that opens it from onKeyDown2;
        // other keys get the dialog's default handling.
        actionDialog.setOnKeyListener((di, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_1) {
                    di.dismiss();
                    return true;
                }
            }
            return false;
        });

    }

    /**
     * Message 1 is the only code handled, and loadMessages sends it 400 ms after data arrives. The
     * no-argument Handler constructor binds to the Looper of the thread that constructs the
     * fragment.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // For an empty result, the empty image is shown, and SettingState is posted if
                    // the parent reports either pager direction.
                    if (messages == null || messages.size() == 0) {

                        // unbind sets emptyView to null, so a message that arrives after the views
                        // are released is ignored.
                        if (emptyView != null) {
                            InformationsFragment fragment = (InformationsFragment) getParentFragment();
                            focusDirection = fragment.getViewPagerDirection();
                            emptyFocusDirection = fragment.refreshDirection();
                            emptyView.setVisibility(View.VISIBLE);
                            if (emptyFocusDirection != null || focusDirection != null) {
                                RxBus.getInstance().post(new SettingState());
                            }
                        }
                    } else {
                        // Repeats the size check and also requires the views and the dialog to
                        // exist before touching them.
                        if (messages != null
                                && messages.size() > 0
                                && rvMessage != null
                                && actionDialog != null
                                && emptyView != null
                        ) {
                            emptyView.setVisibility(View.INVISIBLE);
                            messageAdapter.setData(messages);
                            if (rvMessage != null && rvMessage.getViewTreeObserver() != null) {
                                // The draw listener waits until the new rows have been laid out,
                                // because findViewByPosition in focusFirstItem returns null for
                                // rows that are not laid out yet.
                                rvMessage.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                                    @Override
                                    public void onDraw() {
                                        if (rvMessage != null && rvMessage.getViewTreeObserver() != null) {
                                            InformationsFragment fragment = (InformationsFragment) getParentFragment();
                                            focusDirection = fragment.getViewPagerDirection();
                                            // Focus moves to row 0 only when the user arrived by
                                            // paging left or right; for other directions focus
                                            // stays where it is.
                                            if (focusDirection == TVViewPager1.Direction.LEFT || focusDirection == TVViewPager1.Direction.RIGHT) {
                                                focusFirstItem();
                                            }
                                            RxBus.getInstance().post(new DownloadState());
                                            ((InformationsFragment) getParentFragment()).resetNavigation();
                                            // Removal is posted rather than done inside onDraw,
                                            // because an OnDrawListener cannot be removed during
                                            // draw dispatch; until the posted removal runs, later
                                            // draws repeat this block.
                                            rvMessage.post(() -> {
                                                if (rvMessage != null) {
                                                    rvMessage.getViewTreeObserver().removeOnDrawListener(this);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }

                    }
                    break;
            }
        }
    };

    /**
     * Returning true consumes the key; most cases end in BaseFragment.onKeyDown2.
     */
    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // UP on the first row posts SettingState and consumes the key, moving focus out of
                // the list.
                if (focusedPosition == 0) {
                    RxBus.getInstance().post(new SettingState());
                    return true;
                }
                return super.onKeyDown2(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // DOWN with no row focused but a saved row refocuses that row if it is still laid
                // out; for example, BACK on row 8 saves 8, and a later DOWN focuses row 8.
                if (lastFocusedPosition != -1 && focusedPosition == -1) {
                    View view = this.rvMessage.getLayoutManager().findViewByPosition(lastFocusedPosition);
                    if (view != null) {
                        view.requestFocus();
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // BACK on row 6 or below saves the row and posts SettingState instead of leaving;
                // on rows 0 to 5, or with no focus, the method returns false.
                if (focusedPosition >= 0) {
                    if (focusedPosition >= 6) {
                        lastFocusedPosition = focusedPosition;
                        RxBus.getInstance().post(new SettingState());
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            // Key 1 opens the action dialog, and the key is then still passed to the base handler.
            case KeyEvent.KEYCODE_1:
                actionDialog.show();
                break;

            default:
                return super.onKeyDown2(keyCode, event);
        }

        return super.onKeyDown2(keyCode, event);
    }

    /**
     * Consumes DPAD_DOWN when the list is empty while the parent's current tab has focus, or when
     * focus is on the last row. It also consumes DPAD_RIGHT on a focused row when the parent is on
     * its last tab. All other events go to the base dispatch.
     */
    @Override
    public boolean dispatchKeyEvent2(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Any exception, for example from a null tab child or a null adapter, is printed and
            // the event falls through; with 5 rows, focusedPosition 4 equals getItemCount() - 1,
            // so DOWN is swallowed.
            try {
                //如果没有数据
                if (( emptyView.getVisibility() == View.VISIBLE
                        && ((InformationsFragment) informationsFragment).tabRecycler.getChildAt(((InformationsFragment) informationsFragment).getCurrentPage()).hasFocus())
                        || (messageAdapter == null && ((InformationsFragment) informationsFragment).tabRecycler.getChildAt(((InformationsFragment) informationsFragment).getCurrentPage()).hasFocus())
                        || (messageAdapter.getItemCount() == 0 && ((InformationsFragment) informationsFragment).tabRecycler.getChildAt(((InformationsFragment) informationsFragment).getCurrentPage()).hasFocus())
                        || focusedPosition == messageAdapter.getItemCount() - 1) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            try {
                // With focusedPosition -1, getChildAt returns null; the resulting exception is
                // caught and the event passes on.
                if (rvMessage.getChildAt(focusedPosition).hasFocus() && ((InformationsFragment) informationsFragment).getTabCount() - 1 == ((InformationsFragment) informationsFragment).getCurrentPage()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.dispatchKeyEvent2(event);
    }

    /**
     * Moves focus only if row 0 is laid out; otherwise nothing happens.
     */
    private void focusFirstItem() {
        View view = this.rvMessage.getLayoutManager().findViewByPosition(0);
        if (view != null) {
            view.requestFocus();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    /**
     * Does nothing without a parent. Otherwise it queries by the parent's current title and page
     * and defers display to messageHandler.
     */
    public void loadMessages() {
        if (informationsFragment != null) {
            DbManager.getInstance().getFavoriteRepository().loadMessages(informationsFragment.getCurrentTitle(), informationsFragment.getCurrentPage(), messages -> {
                this.messages = messages;
                // onDetach sets messageHandler to null, so a callback that arrives after detach
                // drops its result.
                if (messageHandler != null) {
                    messageHandler.sendEmptyMessageDelayed(1, 400);
                }
            });
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pending message 1 is cleared before the handler is dropped, so no delayed update touches
        // the views after detach.
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler = null;
    }
}
