/*
 * Shows the user's cloud list as a four-column, focus-driven grid, loaded page by page from the
 * remote API. It also shows a toggle for whether the cloud list is allowed, and a header row that
 * reflects family group and invitation status. The first request asks for eight items at page 0.
 * Later pages of four are fetched as focus moves toward the end of what is loaded, with the
 * `pageIndex` field tracking the next page. A dialog opened by key 1 or MENU either switches the
 * adapter into edit mode, where clicking an item deletes it, or deletes everything; BACK or key 2
 * leaves edit mode. RxBus events are turned into delayed `Handler` messages that refresh the
 * toggle or reload the first page, and those messages are cleared in `releaseResources`.
 */
package com.evdanor.ixdelin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.CloundListAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.CloudListDeleteAllEvent;
import com.evdanor.ixdelin.common.event.CloudListDeleteEvent;
import com.evdanor.ixdelin.common.event.CloudListNotifyEvent;
import com.evdanor.ixdelin.common.event.CommentState;
import com.evdanor.ixdelin.common.event.FavoriteState;
import com.evdanor.ixdelin.common.event.ShareState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.FamilyGroupBean;
import com.evdanor.ixdelin.entity.FamilyUser;
import com.evdanor.ixdelin.entity.InvitationItemBean;
import com.evdanor.ixdelin.entity.Temp;
import com.evdanor.ixdelin.entity.request.CloudListBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.ContentBean;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.GridSpacingItemDecoration;
import com.evdanor.ixdelin.view.HistoryDeleteDialog;
import com.evdanor.ixdelin.view.HtmlTextView;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import rx.Subscription;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also implements the plain click and focus listener interfaces, and both simply forward to the
 * ButterKnife-bound handlers below, so a view wired either way gets the same behaviour.
 */
public class CloudListActivity extends BaseActivity implements  View.OnClickListener, View.OnFocusChangeListener {
    @BindView(R.id.cloudListRv)
    MyRecyclerView cloudListRv;
    @BindView(R.id.familyUnOpenWithMsg)
    RelativeLayout familyUnOpenWithMsg;
    @BindView(R.id.familyOpenOrUnOpenRL)
    RelativeLayout familyOpenOrUnOpenRL;
    @BindView(R.id.familyEmptyImage)
    ImageView familyEmptyImage;

    @BindView(R.id.familyEmptyTxt1)
    TextView familyEmptyTxt1;

    @BindView(R.id.familyEmptyTxt2)
    TextView familyEmptyTxt2;

    @BindView(R.id.familyEmptyTxtFoucsImage)
    ImageView familyEmptyTxtFoucsImage;

    @BindView(R.id.familyMenuTip)
    HtmlTextView familyMenuTip;

    @BindView(R.id.familyUnOpenTipTxt)
    TextView familyUnOpenTipTxt;
    @BindView(R.id.familyOpenOrUnOpenTxt)
    TextView familyOpenOrUnOpenTxt;

    @BindView(R.id.radioClick)
    ImageView radioClick;

    @BindView(R.id.cloudStatus)
    TextView cloudStatus;

    /**
     * Each subscription is added to the inherited `subscriptions` container when created.
     * `cloudListSub` is also checked by the focus listener: RxJava 1 `subscribe()` unsubscribes on
     * a terminal event, so `isUnsubscribed()` true means no page request is in flight.
     */
    Subscription cloudListSub,cloudChangeSub,deleteItemSub,deleteAllSub,notifyMsgSub,familyNotifySub,
            cloudRefreshSub,familyGroupSub,familyUserSub,invitationSub,openStateSub;

    private HistoryDeleteDialog deleteDialog;
    private CloundListAdapter cloudAdapter;
    /**
     * Column count of the grid layout manager and of the spacing decoration; the two must match
     * for spacing to line up.
     */
    private int spanCount = 4;
    private List<ContentBean> cloudItems = new ArrayList<>();
    /**
     * Index of the next page to request, in units of `pageSize`. After the first eight-item load
     * it becomes 2, because pages 0 and 1 of four items were covered by that one request. It then
     * grows by one per appended page.
     */
    private int pageIndex = 0;
    private int pageSize = 4;
    /**
     * Adapter position of the currently focused item, or -1 after an item loses focus. It is used
     * to restore the selection when edit mode is entered or left.
     */
    private int focusPosition = 0;
    /**
     * Delayed work posted by the RxBus subscribers runs here on the thread that created the
     * activity. Message 0 re-reads the cloud-allowed flag, 1 starts the debounced reload, and 2
     * reloads the first page at once.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    loadFamilyUser();
                    break;
                case 1:
                    onMqttNotify();
                    break;
                case 2:
                    // Resetting to 0 makes `loadCloudPage`'s success branch treat the response as
                    // a fresh first page (empty-state check, `setPageData` at 0, listeners
                    // reattached).
                    pageIndex = 0;
                    loadCloudPage(pageIndex, pageSize * 2);
                    cloudAdapter.setSelectedPosition(0);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        deleteDialog = new HistoryDeleteDialog(this);

        // Item animations are disabled below so that removals from edit-mode deletes show
        // immediately instead of sliding the grid.
        cloudListRv.setLayoutManager(new GridLayoutManager(getApplicationContext(),
                spanCount));
        cloudListRv.addItemDecoration(new GridSpacingItemDecoration(spanCount,
                DisplayUtil.pxToDpInt(0),
                DisplayUtil.pxToDpInt(13), false));
        cloudListRv.getItemAnimator().setRemoveDuration(0);
        cloudListRv.getItemAnimator().setChangeDuration(0);
        cloudListRv.getItemAnimator().setMoveDuration(0);

        // The adapter wraps `cloudItems`; it must be attached before `loadCloudPage` so the
        // success callback can call `setPageData` on it.
        cloudAdapter = new CloundListAdapter(getApplicationContext(), cloudItems);
        cloudListRv.setAdapter(cloudAdapter);
        cloudListRv.requestFocus();
        setupRecyclerView();

        pageIndex = 0;
        // The first request asks for two pages' worth (4 * 2 = 8 items) at page 0, so the grid
        // starts with two full rows.
        loadCloudPage(pageIndex, pageSize * 2);
        loadFamilyUser();
        // Posts a `FavoriteState` event to other RxBus subscribers once on creation; nothing in
        // this class listens for it.
        RxBus.getInstance().post(new FavoriteState());
        subscribeNotifyMsg();
        subscribeFamilyNotify();
        subscribeCloudUpdate();
        subscribeCloudChange();
    }

    private void setupRecyclerView() {
        // Passes four flags to `MyRecyclerView` that control which key directions the grid
        // intercepts; only the second is set.
        cloudListRv.setInterceptKeys(false, true, false, false);
        loadFamilyGroup();
    }

    /**
     * Runs only when the adapter and dialog exist and the list is non-empty. It is called again
     * after every successful non-empty first-page load, so the listeners are simply replaced each
     * time.
     */
    private void setItemListeners() {
        if (cloudAdapter != null && deleteDialog != null && cloudAdapter.getItemCount() != 0) {
            cloudAdapter.setOnItemClickListener((v, position) -> {
                // In edit mode a click deletes at once; otherwise playback starts only when both
                // media and media type are present, and items missing either do nothing.
                if (cloudAdapter != null && cloudAdapter.isEditMode()) {
                    // 直接删除视频
                    deleteItem(position);
                } else if (cloudAdapter.getItem(position).getMedia() != null && cloudAdapter.getItem(position).getMediaType() != null) {
                    // 播放视频
                    playItem(cloudAdapter.getItem(position));
                }
            });

            cloudAdapter.setOnItemFocusChangeListener((holder, v, position, hasFocus) -> {
                if (hasFocus) {
                    focusPosition = position;

                    // Loads the next page when focus enters the back half of what has been loaded.
                    // After the first load `pageIndex` is 2, so positions 4 to 7 (8 / 2 up to 8)
                    // trigger a fetch of page 2 with four items. Then `pageIndex` is 3 and the
                    // window becomes positions 6 to 11. The subscription check stops a second
                    // request while one is still running.
                    if (position < (pageIndex * pageSize) && position >= (pageIndex * pageSize / 2)
                            && (cloudListSub == null || cloudListSub.isUnsubscribed())) {
                        loadCloudPage(pageIndex, pageSize);
                    }
                } else {
                    focusPosition = -1;
                }
            });

            // 单项删除弹框
            deleteDialog.setOnLeftClickListener(() -> {
                // 进入编辑模式
                cloudAdapter.enableEditMode();
                // Restores selection to the item that had focus when the dialog opened; if focus
                // had been lost, -1 is passed.
                cloudAdapter.setSelectedPosition(focusPosition);
            });
            // 全部删除
            deleteDialog.setOnRightClickListener(() -> {
                deleteAllItems();
            });


            // Key 1 also opens the dialog in `onKeyDown`, so pressing it again inside the dialog
            // closes it; other keys are left to the dialog.
            deleteDialog.setOnKeyListener((dialog, keyCode, event) -> {
                int action = event.getAction();
                boolean b = false;
                if (action == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        // 数字键1关闭弹框
                        case KeyEvent.KEYCODE_1:
                            dialog.dismiss();
                            b = true;
                            break;
                        default:
                            break;
                    }
                }
                return b;
            });
        }
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        onViewFocusChange(v, hasFocus);
    }


    @OnClick({R.id.radioClick, R.id.familyEmptyTxt2, R.id.familyOpenOrUnOpenRL, R.id.familyUnOpenWithMsg})
    public void onViewClick(View view) {
        // The intent to the personal page is built for every click but only used by the two header
        // rows.
        Intent in = new Intent();
        in.putExtra("isCloud", true);
        in.setClass(CloudListActivity.this, PersonalActivity.class);
        switch (view.getId()) {
            case R.id.radioClick:
                // The label text itself is the on/off state. The label and icon are switched first
                // and then the new value is sent; if the label holds neither string, nothing
                // happens.
                if (cloudStatus.getText().equals("已打开")) {
                    cloudStatus.setText("未打开");
                    radioClick.setImageResource(R.mipmap.family_control3_normal_selected);
                    updateCloudOpenState(false);
                } else if (cloudStatus.getText().equals("未打开")) {
                    cloudStatus.setText("已打开");
                    radioClick.setImageResource(R.mipmap.family_control3_selected_seleceted);
                    updateCloudOpenState(true);
                }

                break;
            case R.id.familyEmptyTxt2:
                // From the empty state, this link opens the screen for adding items.
                addColudActivity.start(this);
                break;
            case R.id.familyUnOpenWithMsg:
                startActivity(in);
                break;
            case R.id.familyOpenOrUnOpenRL:
                startActivity(in);
                break;
            default:
                break;
        }
    }

    @OnFocusChange({R.id.radioClick, R.id.familyEmptyTxt2, R.id.familyOpenOrUnOpenRL, R.id.familyUnOpenWithMsg})
    public void onViewFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.radioClick:
                if (hasFocus) {
                    // Four icons cover on/off × focused/unfocused, and the label decides which
                    // on/off pair applies.
                    if (cloudStatus.getText().equals("已打开")) {
                        radioClick.setImageResource(R.mipmap.family_control3_selected_seleceted);
                    } else if (cloudStatus.getText().equals("未打开")) {
                        radioClick.setImageResource(R.mipmap.family_control3_normal_selected);
                    }

                    //设置云收藏列表页向上焦点
                    familyEmptyTxt2.setNextFocusUpId(R.id.radioClick);

                } else {
                    if (cloudStatus.getText().equals("已打开")) {
                        radioClick.setImageResource(R.mipmap.family_control3_selected);
                    } else if (cloudStatus.getText().equals("未打开")) {
                        radioClick.setImageResource(R.mipmap.family_control3_normal);
                    }
                }
                break;
            case R.id.familyUnOpenWithMsg:
                if (hasFocus) {
                    familyUnOpenWithMsg.setBackgroundResource(R.mipmap.nav_msg_hover);
                    ViewScaleAnimator.getInstance().scaleUpSmall(familyUnOpenWithMsg);

                    //设置云收藏列表页向上焦点
                    familyEmptyTxt2.setNextFocusUpId(R.id.familyUnOpenWithMsg);
                } else {
                    familyUnOpenWithMsg.setBackgroundResource(R.mipmap.edit_bg1);
                    ViewScaleAnimator.getInstance().scaleDownSmall(familyUnOpenWithMsg);
                }
                break;
            case R.id.familyOpenOrUnOpenRL:
                if (hasFocus) {
                    familyOpenOrUnOpenRL.setBackgroundResource(R.mipmap.nav_msg_hover);
                    ViewScaleAnimator.getInstance().scaleUpSmall(familyOpenOrUnOpenRL);
                    //设置云收藏列表页向上焦点
                    familyEmptyTxt2.setNextFocusUpId(R.id.familyOpenOrUnOpenRL);
                } else {
                    familyOpenOrUnOpenRL.setBackgroundResource(R.mipmap.edit_bg1);
                    ViewScaleAnimator.getInstance().scaleDownSmall(familyOpenOrUnOpenRL);
                }
                break;
            case R.id.familyEmptyTxt2:
                if (hasFocus) {
                    // The empty-state link turns white with a focus image while focused and goes
                    // back to its blue colour without one.
                    familyEmptyTxt2.setTextColor(getResources().getColor(R.color.colorWhite_01));
                    familyEmptyTxtFoucsImage.setVisibility(View.VISIBLE);
                } else {
                    familyEmptyTxt2.setTextColor(Color.parseColor("#078ed4"));
                    familyEmptyTxtFoucsImage.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
    {
        return super.dispatchKeyEvent(paramKeyEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts as consumed, so a branch that does nothing swallows the key. For example, key 1
        // on an empty list shows no dialog and is not passed to the superclass.
        boolean result = true;
        switch (keyCode) {
            // 返回键或者数字键2，如果在编辑模式则退出编辑模式
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_2:
                // While editing, BACK or key 2 only leaves edit mode, restores the selection and
                // resets the menu hint. Outside edit mode the key goes to the superclass, so BACK
                // closes the screen.
                if (cloudAdapter != null && cloudAdapter.isEditMode()) {
                    cloudAdapter.disableEditMode();
                    cloudAdapter.setSelectedPosition(focusPosition);
                    familyMenuTip.setTextHtml(getString(R.string.menu_cloudlist));
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            // 数字键1或者菜单键，弹框
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_MENU:
                // The dialog is offered only outside edit mode and only when there is something to
                // delete; in edit mode these keys fall through to the superclass.
                if (cloudAdapter != null && !cloudAdapter.isEditMode()) {
                    if (cloudAdapter.getItemCount() != 0) {
                        deleteDialog.show();
                        familyMenuTip.setTextHtml(getString(R.string.menu_cloudlist_back));
                        result = super.onKeyDown(keyCode, event);
                    }
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * `CommentState` events schedule message 0, which reloads the family user and refreshes the
     * allowed toggle 100 ms later.
     */
    private void subscribeCloudChange() {
        cloudChangeSub = RxBus.getInstance().toObservable(CommentState.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(state -> {
                    handler.sendEmptyMessageDelayed(0,100);
                });
        subscriptions.add(cloudChangeSub);
    }

    /**
     * Sends the new cloud-allowed value; the activity itself is passed as the callback, and the
     * toggle's label has already been changed by the caller.
     */
    private void updateCloudOpenState(boolean state) {
        openStateSub =  DataRepository.getInstance()
                .getApi()
                .setAllCloudAllowed(state)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(this));
        subscriptions.add(openStateSub);
    }

    /**
     * A successful group lookup means the group is open, so the plain header row is shown. Failure
     * is taken as "not opened" and falls back to checking pending invitations.
     */
    private void loadFamilyGroup() {
        familyGroupSub = DataRepository.getInstance()
                .getApi()
                .getUserFamily("")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<FamilyGroupBean>() {

                    @Override
                    public void onSuccess(FamilyGroupBean familyGroupBean) {
                        familyUnOpenWithMsg.setVisibility(View.GONE);
                        familyOpenOrUnOpenRL.setVisibility(View.VISIBLE);
                        familyOpenOrUnOpenTxt.setText("家庭圈-已开通");
                    }

                    @Override
                    public void onFailed(Integer errCode, String errMsg) {
                        // 没开通
                        loadInvitation();
                    }

                    @Override
                    public void onDone() {
                    }
                }));
        subscriptions.add(familyGroupSub);
    }

    /**
     * Captures the item's id before the request, because the position may point at a different
     * item by the time the response arrives.
     */
    private void deleteItem(int position) {
        if (cloudAdapter != null && cloudAdapter.getItem(position) != null) {
            long id = cloudAdapter.getItem(position).getId();
            // The body is built by concatenation as `{"media":"<media>"}` and then URL-encoded. If
            // UTF-8 encoding were unsupported, the raw JSON would be sent unencoded.
            String deleteParam = "{\"media\":\"" + cloudAdapter.getItem(position).getMedia() + "\"}";
            String encodeParam = deleteParam;
            try {
                encodeParam = URLEncoder.encode(deleteParam, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            deleteItemSub = DataRepository.getInstance()
                    .getApi()
                    .deleteCloudPlay(encodeParam)
                    .compose(SchedulerTransformers.beanTransformer())
                    .subscribe(new CallbackSubscriber<>(new ResultListener<Temp>() {
                        @Override
                        public void onSuccess(Temp cloudDeleteBean) {
                            // The item is removed from the local content store as well as the
                            // server, and `ShareState` is posted so other subscribers can react.
                            DbManager.getInstance().getContentRepository().removeContent(id);
                            RxBus.getInstance().post(new ShareState());
                            if (cloudAdapter != null) {
                                // Searches by id rather than using the clicked position, and
                                // removes only the first match.
                                for (int i = 0; i < cloudAdapter.getItemCount(); i++) {
                                    if (cloudAdapter.getItem(i) != null && cloudAdapter.getItem(i).getId() == id) {
                                        cloudAdapter.removeItem(i);
                                        break;
                                    }
                                }
                            }
                            // When the last item goes, the screen switches to the empty state and
                            // focus moves to the empty-state link so the remote still has a
                            // target.
                            if (cloudAdapter != null && cloudAdapter.getItemCount() == 0) {
                                familyEmptyImage.setVisibility(View.VISIBLE);
                                familyEmptyTxt1.setVisibility(View.VISIBLE);
                                familyEmptyTxt2.setVisibility(View.VISIBLE);
                                familyMenuTip.setVisibility(View.INVISIBLE);
                                cloudListRv.setVisibility(View.INVISIBLE);
                                familyEmptyTxt2.requestFocus();
                            }
                        }

                        @Override
                        public void onFailed(Integer errCode, String errMsg) {
                            AppLogger.debug(errMsg);
                        }

                        @Override
                        public void onDone() {
                        }
                    }));
            subscriptions.add(deleteItemSub);
        }
    }

    /**
     * Sends an empty argument; on success the local store and adapter are cleared together and the
     * empty state is shown.
     */
    private void deleteAllItems() {
        deleteAllSub = DataRepository.getInstance()
                .getApi()
                .deleteCloudPlayTrue("")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<Temp>() {
                    @Override
                    public void onSuccess(Temp cloudDeleteBean) {
                        DbManager.getInstance().getContentRepository().clearContents();
                        RxBus.getInstance().post(new ShareState());
                        if (cloudAdapter != null) {
                            cloudAdapter.clear();
                            familyEmptyImage.setVisibility(View.VISIBLE);
                            familyEmptyTxt1.setVisibility(View.VISIBLE);
                            familyEmptyTxt2.setVisibility(View.VISIBLE);
                            familyMenuTip.setVisibility(View.INVISIBLE);
                            cloudListRv.setVisibility(View.INVISIBLE);
                            familyEmptyTxt2.requestFocus();
                        }
                    }

                    @Override
                    public void onFailed(Integer errCode, String errMsg) {
                        AppLogger.debug("cloudListDeleteAllOperate Error:" + errMsg);
                    }

                    @Override
                    public void onDone() {
                    }
                }));
        subscriptions.add(deleteAllSub);
    }

    /**
     * The parameters shadow the fields of the same name. The request uses the parameters, but the
     * success callback reads the field `pageIndex` to decide whether this is a first page. Callers
     * reset the field to 0 before a fresh load.
     */
    public void loadCloudPage(int pageIndex, int pageSize) {
        String encodeParam = null;

        JSONObject params = new JSONObject();
        try {
            // Produces `{"page":0,"size":8}` for the first load, which is then URL-encoded; if
            // encoding failed, `encodeParam` would stay null.
            params.put("page", pageIndex);
            params.put("size", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            encodeParam = URLEncoder.encode(params.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        cloudListSub = DataRepository.getInstance()
                .getApi()
                .getCloudPlayList(encodeParam)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<CloudListBean>() {

                    @Override
                    public void onSuccess(CloudListBean cloudList) {
                        // A first-page response replaces the list via `setPageData(..., 0)` and
                        // moves `pageIndex` to 2. Any later response is passed with the current
                        // `pageIndex` and then advances it by one.
                        if (CloudListActivity.this.pageIndex == 0) {
                            if (cloudList.getContent() == null || cloudList.getContent().size() == 0) {
                                familyEmptyImage.setVisibility(View.VISIBLE);
                                familyEmptyTxt1.setVisibility(View.VISIBLE);
                                familyEmptyTxt2.setVisibility(View.VISIBLE);
                                familyMenuTip.setVisibility(View.INVISIBLE);
                                cloudListRv.setVisibility(View.INVISIBLE);
                                familyEmptyTxt2.requestFocus();
                            } else {
                                familyEmptyImage.setVisibility(View.INVISIBLE);
                                familyEmptyTxt1.setVisibility(View.INVISIBLE);
                                familyEmptyTxt2.setVisibility(View.INVISIBLE);
                                familyMenuTip.setVisibility(View.VISIBLE);
                                cloudListRv.setVisibility(View.VISIBLE);
                                cloudAdapter.setPageData(cloudList.getContent(), CloudListActivity.this.pageIndex);
                                // Set to 2, not 1, because the first request took eight items,
                                // covering pages 0 and 1 of size four.
                                CloudListActivity.this.pageIndex = 2;
                                setItemListeners();
                            }
                        } else {
                            cloudAdapter.setPageData(cloudList.getContent(), CloudListActivity.this.pageIndex);
                            CloudListActivity.this.pageIndex++;
                        }
                    }

                    @Override
                    public void onFailed(Integer errCode, String errMsg) {
                        // A failed request only shows the empty state when nothing is loaded; a
                        // failed later page leaves the existing items on screen.
                        if (cloudAdapter.getItemCount() == 0) {
                            familyEmptyImage.setVisibility(View.VISIBLE);
                            familyEmptyTxt1.setVisibility(View.VISIBLE);
                            familyEmptyTxt2.setVisibility(View.VISIBLE);
                            familyMenuTip.setVisibility(View.INVISIBLE);
                            cloudListRv.setVisibility(View.INVISIBLE);
                            familyEmptyTxt2.requestFocus();
                        }
                        AppLogger.debug("getCloudList 获取列表出错:" + errMsg);
                    }

                    @Override
                    public void onDone() {

                    }
                }));
        subscriptions.add(cloudListSub);
    }

    /**
     * An empty media type defaults to "2" (on-demand playback). A non-numeric one makes `parseInt`
     * throw, which leaves `mediaType` at 0 and takes the live-channel branch.
     */
    private void playItem(ContentBean bean) {
        int mediaType = 0;
        try {
            mediaType = Integer.parseInt(!TextUtils.isEmpty(bean.getMediaType()) ? bean.getMediaType() : "2");
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (mediaType) {
            case 0:
                // Type 0 starts live playback by the item's channel code; the other arguments are
                // fixed values.
                NewLiveVideoPlayActivity.startLiveByChannelCode(this, false,
                        "",4,bean.getChannelCode(),
                        "1",bean.getTitle(),"",12);
                break;
            case 2:
                VodVideoPlayActivity.launch(this,
                        7, "",
                        bean.getMedia(), "0", "", mediaType, "", "", false, null,
                        bean.getTitle());
                break;
            case 8:
            case 3:
            case 5:
            case 6:
                // For types 3, 5, 6 and 8, an item with zero total sets plays directly like type
                // 2; otherwise the info page for the media opens. Unknown types do nothing.
                if (bean.getTotalSets() == 0) {
                    VodVideoPlayActivity.launch(this,
                            7, "",
                            bean.getMedia(), "0", "", mediaType, "", "", false, null,
                            bean.getTitle());
                } else {
                    TvPlayInfoActivity.start(this, bean.getMedia(), "", "", "", "0","", "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    /**
     * Shows the message variant of the header row only when at least one invitation exists. A null
     * response, an empty list or a failure all show the "not opened" row instead.
     */
    private void loadInvitation() {
        invitationSub = DataRepository.getInstance()
                .getApi()
                .getInviters("")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<InvitationItemBean>() {
                    @Override
                    public void onSuccess(InvitationItemBean invitationItemBean) {
                        if (invitationItemBean == null || invitationItemBean.content.size() == 0) {
                            familyUnOpenWithMsg.setVisibility(View.GONE);
                            familyOpenOrUnOpenRL.setVisibility(View.VISIBLE);
                            familyOpenOrUnOpenTxt.setText("家庭圈-未开通");
                        } else {
                            familyUnOpenWithMsg.setVisibility(View.VISIBLE);
                            familyOpenOrUnOpenRL.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(Integer errCode, String errMsg) {
                        familyUnOpenWithMsg.setVisibility(View.GONE);
                        familyOpenOrUnOpenRL.setVisibility(View.VISIBLE);
                        familyOpenOrUnOpenTxt.setText("家庭圈-未开通");
                    }

                    @Override
                    public void onDone() {}
                }));
        subscriptions.add(invitationSub);
    }

    /**
     * Asks for the family user with an empty JSON object `{}` URL-encoded, then sets the toggle's
     * label and unfocused icon from `allowCloudList`.
     */
    private void loadFamilyUser() {
        String paramStr = null;

        try {
            paramStr = URLEncoder.encode("{}", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        familyUserSub = DataRepository.getInstance()
                .getApi()
                .getFamilyUser(paramStr)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<FamilyUser>() {
                    @Override
                    public void onSuccess(FamilyUser familyUserBean) {
                        familyUser = familyUserBean;
                        if (familyUser != null && familyUser.allowCloudList) {
                            cloudStatus.setText("已打开");
                            radioClick.setImageResource(R.mipmap.family_control3_selected);
                        } else {
                            cloudStatus.setText("未打开");
                            radioClick.setImageResource(R.mipmap.family_control3_normal);
                        }
                    }

                    @Override
                    public void onFailed(Integer errCode, String errMsg) {
                        AppLogger.debug("getFamilyUser Error,errMsg：" + errMsg);
                        // On failure the toggle falls back to the "opened" label and icon.
                        cloudStatus.setText("已打开");
                        radioClick.setImageResource(R.mipmap.family_control3_selected);
                    }

                    @Override
                    public void onDone() {
                    }
                }));
        subscriptions.add(familyUserSub);
    }

    /**
     * Last family user returned by `loadFamilyUser`; it is replaced on every successful response
     * and read only there.
     */
    private FamilyUser familyUser;


    /**
     * `CloudListNotifyEvent` schedules message 1 after 100 ms, which leads to the debounced reload
     * in `onMqttNotify`.
     */
    private void subscribeNotifyMsg() {
        AppLogger.debug("dealCloudListNotifyMsg");
        notifyMsgSub = RxBus.getInstance().toObservable(CloudListNotifyEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    handler.sendEmptyMessageDelayed(1,100 );
                });
        subscriptions.add(notifyMsgSub);
    }

    /**
     * Pending timer of the debounced reload; it is unsubscribed whenever a newer notification
     * arrives.
     */
    Subscription mqttNotifySub = null;

    /**
     * Debounces bursts of notifications into one first-page reload 500 ms after the last one. For
     * example, events posted at 0 and 300 ms reach here at 100 and 400 ms. The second cancels the
     * first's timer, due at 600 ms, so the reload runs once at 900 ms.
     */
    public void onMqttNotify() {
        AppLogger.debug("MqttCloudListNotifyEvent");
        if (mqttNotifySub != null) {
            mqttNotifySub.unsubscribe();
        }
        // The delay runs on the io scheduler, and `observeOn` moves the reload back to the main
        // thread where views and the adapter are touched.
        mqttNotifySub = rx.Observable.just("")
                .delay(500, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.io())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override public void onNext(Object o) {
                        onNotify((String) o);
                    }
                    @Override public void onCompleted() { }
                    @Override public void onError(Throwable e) { }
                    public void onNotify(String data) {
                        AppLogger.debug("MqttCloudListNotifyEvent onNext");
                        pageIndex = 0;
                        loadCloudPage(pageIndex, pageSize * 2);
                        cloudAdapter.setSelectedPosition(0);
                    }
                });
        subscriptions.add(mqttNotifySub);
    }

    /**
     * Both delete events schedule message 2, which reloads the first page after 100 ms without the
     * 500 ms debounce.
     */
    private void subscribeFamilyNotify() {
        familyNotifySub = RxBus.getInstance().toObservable(CloudListDeleteEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    handler.sendEmptyMessageDelayed(2,100);
                });
        subscriptions.add(familyNotifySub);

    }
    private void subscribeCloudUpdate() {
        cloudRefreshSub = RxBus.getInstance().toObservable(CloudListDeleteAllEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    handler.sendEmptyMessageDelayed(2,100);
                });
        subscriptions.add(cloudRefreshSub);
    }
    /**
     * Removes every pending handler message, so delayed reloads and toggle refreshes posted by the
     * bus subscribers cannot run after the activity's resources are released.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        handler.removeCallbacksAndMessages(null);
    }
}
