/*
 * Builds a D-pad driven account screen. It shows the login or bound-user state, loads a remote
 * activities list into a RecyclerView nested in a ScrollView, shows either the family group or a
 * pending invitation, and steers focus by hand between the tiles. initViews wires the focus
 * listeners and the adapter, reads the current user, starts the activities, feedback and family
 * requests, and subscribes to pay events; onResume reruns the family and login refreshes. Each
 * focus callback records in focusIndex which region last held focus, and onKeyDown2 reads that
 * code on DPAD_DOWN to send focus back there, then resets it to -1. A failed family lookup chains
 * into the invitation lookup, and both post messages to focusHandler, which only moves focus while
 * pendingFocusRequest is true.
 */
package com.evdanor.ixdelin.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.UserInfo;
import com.evdanor.ixdelin.activity.CloudListActivity;
import com.evdanor.ixdelin.activity.FeedbackActivity;
import com.evdanor.ixdelin.activity.HelpCenterActivity;
import com.evdanor.ixdelin.activity.InvitationListActivity;
import com.evdanor.ixdelin.activity.MemberListActivity;
import com.evdanor.ixdelin.activity.OperationActivity;
import com.evdanor.ixdelin.activity.OrderCenterActivity;
import com.evdanor.ixdelin.activity.RenwalActivity;
import com.evdanor.ixdelin.adapter.MainAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.PayMsgEvent;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.FamilyGroupBean;
import com.evdanor.ixdelin.entity.InvitationItemBean;
import com.evdanor.ixdelin.entity.LoginResultBean;
import com.evdanor.ixdelin.entity.PaySucessCast;
import com.evdanor.ixdelin.entity.SpecialDesBean;
import com.evdanor.ixdelin.entity.TestBean;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.pay.activity.MyOrderActivity;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.FullyLinearLayoutManager;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.AnimationView;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.LoginBindDialog;
import com.evdanor.ixdelin.view.TemplateSpecial;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements two listener interfaces: onKey handles keys on loginBtn only, and onItemFocusChange
 * handles focus on the eight AnimationView tiles registered in initViews.
 */
@Deprecated
public class AccountFragment extends BaseFragment implements View.OnKeyListener, AnimationView.OnAnimationFocusChangeListener {

    /**
     * Code for the region that last took focus, read by onKeyDown2 on DPAD_DOWN: -1 none, 1
     * loginBtn, 2 renewal_01, 3 familyMessageRL, 4 howToOpenTxt, 5 familyBtnColudList, 6
     * familyBtnMember, 7 a RecyclerView item, 8 orderCenter, 9 dualScreen.
     */
    private int focusIndex = -1;
    /**
     * True while focus sits in the lower part of the page (family section or RecyclerView items);
     * BACK then scrolls to the top and is consumed instead of reaching super.
     */
    private boolean inScrollMode = false;
    /**
     * Adapter group id of the last focused RecyclerView item; used with focusedColumn to find the
     * row view and its clickable child when focus returns to the list.
     */
    private int focusedRow = 0;
    private int focusedColumn = 0;

    @BindView(R.id.id_orderCenter)
    AnimationView orderCenter;
    @BindView(R.id.id_dualScreen)
    AnimationView dualScreen;
    @BindView(R.id.id_setting)
    AnimationView setting;
    @BindView(R.id.id_helpCenter)
    AnimationView helpCenter;
    @BindView(R.id.id_feedBack)
    AnimationView feedBack;
    @BindView(R.id.familyBtnColudList)
    AnimationView familyBtnColudList;
    @BindView(R.id.familyBtnMember)
    AnimationView familyBtnMember;
    @BindView(R.id.familyMessageRL)
    AnimationView familyMessageRL;

    /**
     * 没有开通过宽频
     */
    @BindView(R.id.loginBtn)
    RelativeLayout loginBtn;
    /**
     * Guards the login dialog callback so that a second submit is ignored while a register request
     * is pending; doLogin clears it on success and on failure.
     */
    private boolean loginInProgress = false;

    /**
     * 开通过宽频, 处于登录状态
     */
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.phoneNumTxt)
    TextView phoneNumTxt;
    @BindView(R.id.userImage)
    ImageView userImage;
    @BindView(R.id.phoneNumLL)
    LinearLayout phoneNumLL;
    @BindView(R.id.id_renewal_01)
    RelativeLayout renewal_01;
    @BindView(R.id.id_renewal_02)
    RelativeLayout renewal_02;
    @BindView(R.id.id_myOrderButton)
    Button myOrderButton;
    @BindView(R.id.familyMessage)
    InnerMarqueeTextView familyMessage;
    @BindView(R.id.familyMessageImage)
    ImageView familyMessageImage;
    @BindView(R.id.familyMessageBg)
    ImageView familyMessageBg;
    @BindView(R.id.howToOpenTxt)
    TextView howToOpenTxt;
    @BindView(R.id.howToOpenImage)
    ImageView howToOpenImage;

    /**
     * Gate for focusHandler: a posted message moves focus only while this is true, and each
     * handled message sets it back to false.
     */
    private boolean pendingFocusRequest = false;

    /**
     * title content
     */
    @BindView(R.id.accountTitle)
    TextView accountTitle;
    @BindView(R.id.orderTitle)
    TextView orderTitle;
    @BindView(R.id.familyTitle)
    TextView familyTitle;

    @BindView(R.id.id_view01)
    View view01;
    @BindView(R.id.vipTip)
    TextView vipTip;
    @BindView(R.id.scrollView)
    ScrollView accountScrollView;
    @BindView(R.id.id_accountrv)
    RecyclerView accountRv;

    private MainAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Cached user; refreshLoginState replaces it with App.getCurrentUser() whenever that is
     * non-null, and doLogin creates and fills one when it is null.
     */
    private UserInfo userInfo;

    /**
     * Pay-event bus subscription, kept apart from the request subscriptions so that onDestroy can
     * unsubscribe it.
     */
    private Subscription subscription;

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Returns the focused flag, which is true only while renewal_01 or loginBtn holds focus;
     * onKeyDown2 then forwards DPAD_UP to listener.onRetry.
     */
    public boolean subscribeLoading() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    private boolean focused = false;
    /**
     * Row models for the adapter, rebuilt by requestActivitiesData: one header entry of type 1002
     * followed by one entry per returned data group.
     */
    List<TestBean> items = new ArrayList();

    /**
     * Filled by requestFeedbackData with the first DisneySet entry of each of its two responses,
     * so after both calls succeed it holds two entries.
     */
    private List<SpecialDesBean.DataValueBean.DisneySetBean> disneySets = new ArrayList();


    /**
     * Wiring order matters: focus listeners and the adapter are set before the user is read and
     * the requests start, so that responses always find a configured adapter and views.
     */
    @Override
    public void initViews(View rootView) {
        //添加焦点的改变了监听
        orderCenter.addAnimationFocusChangeListener(this);
        // The eight AnimationView tiles, orderCenter included, report focus to onItemFocusChange,
        // which updates nextFocus ids, scroll position and focusIndex.
        dualScreen.addAnimationFocusChangeListener(this);
        setting.addAnimationFocusChangeListener(this);
        helpCenter.addAnimationFocusChangeListener(this);
        feedBack.addAnimationFocusChangeListener(this);
        familyBtnColudList.addAnimationFocusChangeListener(this);
        familyBtnMember.addAnimationFocusChangeListener(this);
        familyMessageRL.addAnimationFocusChangeListener(this);

        adapter = new MainAdapter(context);
        // A FullyLinearLayoutManager vertical list inside the outer ScrollView; the ScrollView,
        // not the RecyclerView, is scrolled when an item gains focus.
        layoutManager = new FullyLinearLayoutManager(context, FullyLinearLayoutManager.VERTICAL, false);
        accountRv.setLayoutManager(layoutManager);
        accountRv.setAdapter(adapter);
        // On item focus, stores the row and column for later DPAD_DOWN restoration, marks scroll
        // mode and focusIndex 7, then scrolls the outer ScrollView so that the focused row comes
        // into view.
        adapter.setOnItemFocusListener((itemView, groupId, positionInGroup, flag, valueId, itemData) -> {
            focusedRow = groupId;
            focusedColumn = positionInGroup;
            inScrollMode = true;
            focusIndex = 7;
            if (layoutManager != null) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Clamps groupId into the range 0 to itemCount-1, so that a group id past the end
                // or below zero still maps to a real row.
                int clampedGroupId = Math.min(adapter.getItemCount() - 1, groupId);
                clampedGroupId = Math.max(0, clampedGroupId);

                // getChildAt indexes attached children, not adapter positions, so the first
                // visible position is subtracted; for example itemCount 5, groupId 3 and first
                // visible 1 give child index 2. A negative result is raised to 0.
                int positionOffset = clampedGroupId - firstVisibleItemPosition;
                positionOffset = Math.max(0, positionOffset);
                View childView = accountRv.getChildAt(positionOffset);
                if (childView != null) {
                    // Scroll target is the child's bottom plus 540dp; when groupId equals
                    // itemCount the RecyclerView's own bottom is added as well, pushing the scroll
                    // further down.
                    int top = childView.getBottom();
                    if (groupId != adapter.getItemCount()) {
                        accountScrollView.smoothScrollTo(0, top + DisplayUtil.dpToPxInt(540));
                    } else {
                        accountScrollView.smoothScrollTo(0, top + accountRv.getBottom() + DisplayUtil.dpToPxInt(540));
                    }
                }
            }
        });

        // Routes loginBtn key events to onKey, where DPAD_UP on that button is turned into
        // listener.onRetry.
        loginBtn.setOnKeyListener(this);

        // Seeds userInfo before refreshLoginState, which prefers App.getCurrentUser() and
        // otherwise keeps this cached value.
        userInfo = App.getCurrentUser();
        refreshLoginState();

        requestActivitiesData();
        requestFeedbackData();
        subscribePayCancelEvent();
    }

    /**
     * Listens on RxBus for PayMsgEvent and handles each event on the main thread because it may
     * show a toast. A successful cancellation is re-broadcast as a PaySucessCast on the same bus.
     * A failed one shows a toast only when status is not 200, so a failure reported with status
     * 200 is only logged.
     */
    private void subscribePayCancelEvent() {
        subscription = RxBus.getInstance().toObservable(PayMsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Exceptions from a malformed event are caught and logged inside the handler,
                    // so they are not passed on to the subscription as errors.
                    try {
                        AppLogger.debug("mqtt,处理退订事件");
                        if (event.payMessage.cancalSucess) {
                            AppLogger.debug("mqtt,退订成功");
                            RxBus.getInstance().post(new PaySucessCast());
                        } else {
                            AppLogger.debug("mqtt,取消续订失败，movieTicketType" + event.payMessage.movieTicketType);
                            if (event.payMessage.status != 200)
                                ToastUtil.showShort("取消续订失败，请稍后再试");
                        }
                    } catch (Exception e) {
                        AppLogger.debug("tainan,registerPayEvent发生异常：" + e.toString());
                    }

                });
    }



    /**
     * Calls getSpecialDes("Feedback") twice in sequence through flatMap. The first response's
     * first DisneySet entry is stored after clearing disneySets, and onSuccess appends the second
     * response's first entry. No observeOn is applied, and the callbacks touch only the list, not
     * views.
     */
    private void requestFeedbackData() {
        Subscription subscription = DataRepository.getInstance().getApi()
                .getSpecialDes("Feedback")
                .map(new BeanDataFunc<>())
                .unsubscribeOn(Schedulers.io())
                .flatMap(specialDesBean -> {
                    AppLogger.debug("tainan,获得意见反馈的数据");
                    disneySets.clear();
                    // An empty dataValue or DisneySet throws here; inside flatMap RxJava turns
                    // that into an error on the stream, and the second request is not made.
                    SpecialDesBean.DataValueBean.DisneySetBean disneySetBean = specialDesBean.dataValue.get(0).DisneySet.get(0);
                    disneySets.add(disneySetBean);

                    AppLogger.debug("channel,开始拉取区域频道");
                    return DataRepository.getInstance().getApi()
                            .getSpecialDes("Feedback")
                            .map(new BeanDataFunc());
                })
                .subscribe(new CallbackSubscriber<SpecialDesBean>(new ResultListener<SpecialDesBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(SpecialDesBean specialDesBean) {
                        AppLogger.debug("tainan,获得双屏互动的数据");

                        SpecialDesBean.DataValueBean.DisneySetBean disneySetBean = specialDesBean.dataValue.get(0).DisneySet.get(0);
                        disneySets.add(disneySetBean);
                    }

                    @Override
                    public void onFailed(Integer code, String msg) {
                        AppLogger.debug("tainan,双屏互动和意见反馈的请求发生错误：" + msg);

                    }
                }));

        // Registered in the fragment's shared subscriptions collection alongside the other request
        // subscriptions.
        subscriptions.add(subscription);

    }

    /**
     * Chooses one of three layouts. With no user, or a user whose binding is not TRUE, only the
     * login button shows. With a bound user, the name, phone and avatar show, with R.mipmap.user
     * as the placeholder. Only the bound branch changes view01, vipTip and phoneNumLL.
     */
    private void refreshLoginState() {
        AppLogger.debug("tainan,执行到了宽带帐号的显示");
        // A non-null App user wins; otherwise the locally cached userInfo, possibly one built by
        // doLogin, is kept.
        if (App.getCurrentUser() != null) {
            userInfo = App.getCurrentUser();
        }
        if (userInfo == null) {
            loginBtn.setVisibility(View.VISIBLE);
            userName.setVisibility(View.INVISIBLE);
        } else if (Boolean.TRUE.equals(userInfo.getBinding())) {
            loginBtn.setVisibility(View.INVISIBLE);
            userName.setVisibility(View.VISIBLE);

            view01.setVisibility(View.INVISIBLE);
            vipTip.setVisibility(View.INVISIBLE);
            phoneNumLL.setVisibility(View.VISIBLE);

            userName.setText(userInfo.getName());
            phoneNumTxt.setText(userInfo.getPhone());

            //加载用户图片
            ImageLoader.loadWithPlaceholder(context, userInfo.getImage(), R.mipmap.user, userImage);
        } else {
            loginBtn.setVisibility(View.VISIBLE);
            userName.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_account;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reruns the family lookup and the login layout on every resume, so changes made in activities
     * opened from this screen show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshFamilyGroup();
        refreshLoginState();
    }



    /**
     * DPAD_UP while renewal_01 or loginBtn has focus calls listener.onRetry but is not consumed.
     * DPAD_DOWN restores focus to the region recorded in focusIndex, consumes the key and resets
     * the code to -1. BACK in scroll mode scrolls to the top and is consumed.
     */
    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (subscribeLoading()) {
                    listener.onRetry();
                }

                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Each branch returns true so the framework's own focus search does not also move
                // focus. Unmatched codes, including -1, fall through to super.
                if (focusIndex == 3) {
                    familyMessageRL.requestFocus();

                    focusIndex = -1;
                    return true;
                } else if (focusIndex == 4) {
                    howToOpenTxt.requestFocus();

                    focusIndex = -1;
                    return true;
                } else if (focusIndex == 5) {
                    familyBtnColudList.requestFocus();

                    focusIndex = -1;
                    return true;
                } else if (focusIndex == 6) {
                    familyBtnMember.requestFocus();

                    focusIndex = -1;
                    return true;
                } else if (focusIndex == 8) {
                    orderCenter.requestFocus();

                    focusIndex = -1;
                    return true;
                } else if (focusIndex == 9) {
                    dualScreen.requestFocus();

                    focusIndex = -1;
                    return true;
                } else if (focusIndex == 7 && accountRv.getVisibility() == View.VISIBLE) {
                    TemplateSpecial templateSpecial = (TemplateSpecial) accountRv.getLayoutManager().findViewByPosition(focusedRow);
                    if (templateSpecial != null && templateSpecial.clickViews.get(focusedColumn) != null)
                        templateSpecial.clickViews.get(focusedColumn).requestFocus();

                    focusIndex = -1;
                    return true;
                } else if (focusIndex == 1 && loginBtn.getVisibility() == View.VISIBLE) {
                    loginBtn.requestFocus();

                    focusIndex = -1;
                    return true;
                } else if (focusIndex == 2 && renewal_01.getVisibility() == View.VISIBLE) {
                    renewal_01.requestFocus();

                    focusIndex = -1;
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // Leaving scroll mode also calls listener.onRetry and scrolls back to 0,0; when
                // not in scroll mode BACK goes to super.
                if (inScrollMode) {
                    listener.onRetry();

                    inScrollMode = false;

                    accountScrollView.smoothScrollTo(DisplayUtil.dpToPxInt(0), DisplayUtil.dpToPxInt(0));

                    return true;
                }
                break;
        }
        return super.onKeyDown2(keyCode, event);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

        switch (view.getId()) {
            case R.id.loginBtn:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    listener.onRetry();

                    return true;
                }
                break;

        }
        return false;
    }

    @OnClick({R.id.loginBtn, R.id.id_orderCenter, R.id.id_renewal_01, R.id.id_renewal_02, R.id.id_myOrderButton, R.id.id_dualScreen, R.id.id_helpCenter, R.id.id_feedBack, R.id.familyMessageRL,R.id.howToOpenTxt,R.id.familyBtnColudList,R.id.familyBtnMember})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                LoginBindDialog loginBindDialog = new LoginBindDialog(context);
                loginBindDialog.show();
                loginBindDialog.setOnLoginBindClickListener((userName, password) -> {
                    // Submits while a request is pending are dropped. refreshFamilyGroup runs
                    // right after the request starts, before its result, and runs again from
                    // onSuccess.
                    if (!loginInProgress) {
                        doLogin(loginBindDialog, userName, password);
                        refreshFamilyGroup();
                    }
                });
                break;

            case R.id.id_orderCenter:
                startActivity(new Intent(getActivity(), OrderCenterActivity.class));
                break;
            // Both renewal tiles open the same RenwalActivity.
            case R.id.id_renewal_01:
                startActivity(new Intent(getActivity(), RenwalActivity.class));
                break;
            case R.id.id_renewal_02:
                startActivity(new Intent(getActivity(), RenwalActivity.class));
                break;
            case R.id.id_myOrderButton:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.id_dualScreen:
                AppLogger.debug("tainan,点击了id_dualScreen");
                break;
            case R.id.id_helpCenter:
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case R.id.id_feedBack:
                AppLogger.debug("tainan,点击了id_feedBack");
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.familyMessageRL:
                startActivity(new Intent(context, InvitationListActivity.class));
                break;

            // OperationActivity is opened through its own static start helper with the fragment
            // context, not through an Intent built here.
            case R.id.howToOpenTxt:
                OperationActivity.start(context);
                break;
            case R.id.familyBtnColudList:
                startActivity(new Intent(context, CloudListActivity.class));
                break;
            case R.id.familyBtnMember:
                startActivity(new Intent(context, MemberListActivity.class));
                break;
        }
    }

    /**
     * Sends the typed credentials to the repository's register call. On success it closes the
     * dialog, fills userInfo (the typed user name becomes the user id) and refreshes the login and
     * family views. On failure it leaves the dialog open with the server message.
     */
    private void doLogin(LoginBindDialog dialog, String userName, String password) {
        Subscription subscription = DataRepository.getInstance().getRepository()
                .register(userName, password)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<LoginResultBean>(new ResultListener<LoginResultBean>() {

                    @Override
                    public void onDone() {
                        loginInProgress = true;
                    }


                    @Override
                    public void onSuccess(LoginResultBean bean) {
                        loginInProgress = false;

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }

                        // The setters return the UserInfo, so the fields are filled in one chain,
                        // and setBinding(true) makes refreshLoginState pick the bound layout.
                        userInfo
                                .setUserId(userName)
                                .setPhone(bean.phone)
                                .setName(bean.nickname)
                                .setImage(bean.avatar)
                                .setBinding(true);

                        refreshLoginState();
                        refreshFamilyGroup();
                    }

                    @Override
                    public void onFailed(Integer code, String msg) {
                        loginInProgress = false;

                        // The error is shown only while the dialog is still on screen, so a dialog
                        // the user closed is not touched.
                        if (dialog != null && dialog.isShowing())
                            dialog.showError(msg);
                    }

                }));

        subscriptions.add(subscription);
    }

    @OnFocusChange({R.id.id_renewal_01, R.id.id_renewal_02, R.id.id_myOrderButton, R.id.loginBtn, R.id.howToOpenTxt})
    public void onViewFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.id_renewal_01:
                if (hasFocus) {
                    renewal_01.setBackgroundResource(R.drawable.bgs_f);
                    ViewScaleAnimator.getInstance().scaleUp(renewal_01, 1.4f);

                    // Marks focused so that DPAD_UP in onKeyDown2 calls listener.onRetry while
                    // renewal_01 holds focus; losing focus clears it.
                    setFocused(true);

                    // Renewal sits at the top, so gaining focus scrolls the page to 0,0 and
                    // records code 2 for later DPAD_DOWN restoration.
                    accountScrollView.smoothScrollTo(DisplayUtil.dpToPxInt(0), DisplayUtil.dpToPxInt(0));
                    focusIndex = 2;

                } else {
                    renewal_01.setBackgroundColor(getResources().getColor(R.color.colorGreen_01));
                    ViewScaleAnimator.getInstance().scaleDownSmall(renewal_01);

                    setFocused(false);
                }

                updateOrderTitleColor(hasFocus);
                inScrollMode = false;

                break;
            case R.id.id_renewal_02:
                if (hasFocus) {
                    renewal_02.setBackgroundResource(R.drawable.bgs_f);
                    ViewScaleAnimator.getInstance().scaleUp(renewal_02, 1.4f);

                } else {
                    renewal_02.setBackgroundColor(getResources().getColor(R.color.colorGreen_01));
                    ViewScaleAnimator.getInstance().scaleDownSmall(renewal_02);

                }

                updateOrderTitleColor(hasFocus);
                inScrollMode = false;
                // renewal_02 and myOrderButton clear focusIndex on both gain and loss, so
                // DPAD_DOWN from them is left to the framework.
                focusIndex = -1;
                break;
            case R.id.id_myOrderButton:
                if (hasFocus) {
                    myOrderButton.setBackgroundResource(R.mipmap.my_order_hover);
                    ViewScaleAnimator.getInstance().scaleUpSmall(myOrderButton);
                } else {
                    myOrderButton.setBackgroundResource(R.mipmap.my_order_noraml);
                    ViewScaleAnimator.getInstance().scaleDownSmall(myOrderButton);
                }
                updateOrderTitleColor(hasFocus);
                inScrollMode = false;
                focusIndex = -1;
                break;
            case R.id.howToOpenTxt:
                if (hasFocus) {
                    howToOpenImage.setVisibility(View.VISIBLE);
                    // Scrolls to the family section (64dp, 472dp) and points setting, helpCenter
                    // and feedBack down to this link, so DOWN from that row lands here.
                    accountScrollView.smoothScrollTo(DisplayUtil.dpToPxInt(64), DisplayUtil.dpToPxInt(472));
                    setting.setNextFocusDownId(R.id.howToOpenTxt);
                    helpCenter.setNextFocusDownId(R.id.howToOpenTxt);
                    feedBack.setNextFocusDownId(R.id.howToOpenTxt);
                    focusIndex = 4;
                    howToOpenTxt.setTextColor(getResources().getColor(R.color.colorWhite_01));
                } else {
                    howToOpenImage.setVisibility(View.INVISIBLE);
                    howToOpenTxt.setTextColor(Color.parseColor("#078ed4"));
                }
                updateFamilyTitleColor(hasFocus);
                // Set to true on both gain and loss; any region that takes focus next sets its own
                // value.
                inScrollMode = true;
                break;
            case R.id.loginBtn:
                if (hasFocus) {
                    loginBtn.setBackgroundResource(R.mipmap.login_hover);
                    ViewScaleAnimator.getInstance().scaleUpSmall(loginBtn);

                    setFocused(true);

                    // Code 1, and orderCenter and dualScreen now point up to loginBtn, so UP from
                    // them returns to the login button.
                    focusIndex = 1;
                    orderCenter.setNextFocusUpId(R.id.loginBtn);
                    dualScreen.setNextFocusUpId(R.id.loginBtn);

                } else {
                    loginBtn.setBackgroundResource(R.mipmap.login_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(loginBtn);
                    setFocused(false);
                }

                updateAccountTitleColor(hasFocus);
                inScrollMode = false;
                break;

            default:
                break;
        }
    }

    /**
     * Loads the "UserCenterActivies" template data and turns it into adapter rows. Each dataValue
     * group becomes one TestBean whose type comes from TempletCode. Each DisneySet entry inside it
     * becomes a one-element list holding one BaseTemplateBean.
     */
    private void requestActivitiesData() {
        AppLogger.debug("tainan,执行到了accoountFragment的requestActiviesData");
        Subscription subscription = DataRepository.getInstance().getApi().getSpecialDes("UserCenterActivies")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<SpecialDesBean>(new ResultListener<SpecialDesBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(SpecialDesBean specialDesBean) {
                        Log.d("onSuccess!!!", "data===" + specialDesBean.dataValue.toString());

                        // Example: two groups with 3 and 4 entries give items of size 3: the
                        // header, then a row with 3 one-item lists, then a row with 4.
                        items.clear();
                        final TestBean headerBean = new TestBean<>();
                        headerBean.type = 1002;
                        items.add(headerBean);
                        final TestBean temp = new TestBean<>();
                        temp.type = 1003;
                        for (int i = 0; i < specialDesBean.dataValue.size(); i++) {
                            SpecialDesBean.DataValueBean dataValueBean = specialDesBean.dataValue.get(i);
                            TestBean listBeans = new TestBean<>();
                            listBeans.beans = new ArrayList<>();
                            // A non-numeric TempletCode here, or JumpType below, throws
                            // NumberFormatException inside onSuccess.
                            listBeans.type = Integer.parseInt(dataValueBean.TempletCode);
                            listBeans.more = dataValueBean.More;
                            listBeans.tittle = dataValueBean.Title;
                            for (int j = 0; j < dataValueBean.DisneySet.size(); j++) {
                                SpecialDesBean.DataValueBean.DisneySetBean disneySetBean = dataValueBean.DisneySet.get(j);
                                BaseTemplateBean baseTemplateBean = new BaseTemplateBean();
                                baseTemplateBean.defaultImageUrl = disneySetBean.DefaultPic;
                                baseTemplateBean.name = disneySetBean.Caption;
                                baseTemplateBean.jumpType = Integer.parseInt(disneySetBean.JumpType);
                                baseTemplateBean.jumpValue = disneySetBean.JumpValue;
                                List<BaseTemplateBean> baseTemplateBeans = new ArrayList<>();
                                baseTemplateBeans.add(baseTemplateBean);
                                listBeans.beans.add(baseTemplateBeans);
                            }
                            items.add(listBeans);

                        }

                        Log.d("onSuccess!!!", items.toString());
                        // Setting the same adapter again after setData makes RecyclerView discard
                        // its current item views and lay out again from the new data.
                        adapter.setData(items);
                        accountRv.setAdapter(adapter);
                    }


                    @Override
                    public void onFailed(Integer code, String msg) {

                    }

                }));
        subscriptions.add(subscription);

    }

    @Override
    public void onReset() {
        super.onReset();
        renewal_01.requestFocus();
    }

    @Override
    public void onItemFocusChange(View itemView, boolean focused) {
        switch (itemView.getId()) {
            case R.id.id_orderCenter:
                if (focused) {
                    accountScrollView.smoothScrollTo(DisplayUtil.dpToPxInt(0), DisplayUtil.dpToPxInt(0));
                    // First matching case wins. Example: familyMessageRL GONE and howToOpenTxt
                    // INVISIBLE (the layout after a family is found) make familyBtnColudList point
                    // up here. Code 8 is recorded only when none of the visibility cases,
                    // including a visible loginBtn, match.
                    if (familyMessageRL.getVisibility() == View.VISIBLE) {
                        familyMessageRL.setNextFocusUpId(R.id.id_orderCenter);
                    } else if (howToOpenTxt.getVisibility() == View.VISIBLE) {
                        howToOpenTxt.setNextFocusUpId(R.id.id_orderCenter);
                    } else if (familyMessageRL.getVisibility() == View.GONE && howToOpenTxt.getVisibility() == View.INVISIBLE) {
                        familyBtnColudList.setNextFocusUpId(R.id.id_orderCenter);
                    } else if (loginBtn.getVisibility() == View.VISIBLE) {
                        loginBtn.setNextFocusDownId(R.id.id_orderCenter);
                    } else {
                        focusIndex = 8;
                    }
                }
                inScrollMode = false;
                break;
            case R.id.id_dualScreen:
                if (focused) {
                    accountScrollView.smoothScrollTo(DisplayUtil.dpToPxInt(0), DisplayUtil.dpToPxInt(0));
                    if (familyMessageRL.getVisibility() == View.VISIBLE) {
                        familyMessageRL.setNextFocusUpId(R.id.id_dualScreen);
                    } else if (howToOpenTxt.getVisibility() == View.VISIBLE) {
                        howToOpenTxt.setNextFocusUpId(R.id.id_dualScreen);
                    } else if (familyMessageRL.getVisibility() == View.GONE && howToOpenTxt.getVisibility() == View.INVISIBLE) {
                        familyBtnColudList.setNextFocusUpId(R.id.id_dualScreen);
                    } else if (loginBtn.getVisibility() == View.VISIBLE) {
                        loginBtn.setNextFocusDownId(R.id.id_dualScreen);
                    } else {
                        focusIndex = 9;
                    }

                }
                inScrollMode = false;
                break;
            case R.id.id_setting:
                if (focused) {
                    accountScrollView.smoothScrollTo(DisplayUtil.dpToPxInt(0), DisplayUtil.dpToPxInt(0));
                    if (howToOpenTxt.getVisibility() == View.VISIBLE) {
                        howToOpenTxt.setNextFocusUpId(R.id.id_setting);
                    } else if (familyMessageRL.getVisibility() == View.GONE && howToOpenTxt.getVisibility() == View.INVISIBLE) {
                        familyBtnColudList.setNextFocusUpId(R.id.id_setting);
                    }
                    // setting, helpCenter and feedBack each make myOrderButton point down to
                    // themselves, so DOWN from myOrderButton goes to the last focused of the
                    // three.
                    myOrderButton.setNextFocusDownId(R.id.id_setting);
                }
                inScrollMode = false;
                break;
            case R.id.id_helpCenter:
                if (focused) {
                    accountScrollView.smoothScrollTo(DisplayUtil.dpToPxInt(0), DisplayUtil.dpToPxInt(0));
                    if (howToOpenTxt.getVisibility() == View.VISIBLE) {
                        howToOpenTxt.setNextFocusUpId(R.id.id_helpCenter);
                    } else if (familyMessageRL.getVisibility() == View.GONE && howToOpenTxt.getVisibility() == View.INVISIBLE) {
                        familyBtnMember.setNextFocusUpId(R.id.id_helpCenter);
                    }
                    myOrderButton.setNextFocusDownId(R.id.id_helpCenter);
                    // Right from helpCenter is pinned to feedBack instead of left to the
                    // framework's search.
                    helpCenter.setNextFocusRightId(R.id.id_feedBack);
                }
                inScrollMode = false;
                break;
            case R.id.id_feedBack:
                if (focused) {
                    accountScrollView.smoothScrollTo(DisplayUtil.dpToPxInt(0), DisplayUtil.dpToPxInt(0));
                    if (howToOpenTxt.getVisibility() == View.VISIBLE) {
                        howToOpenTxt.setNextFocusUpId(R.id.id_feedBack);
                    } else if (familyMessageRL.getVisibility() == View.GONE && howToOpenTxt.getVisibility() == View.INVISIBLE) {
                        familyBtnMember.setNextFocusUpId(R.id.id_feedBack);
                    }
                    myOrderButton.setNextFocusDownId(R.id.id_feedBack);
                }
                inScrollMode = false;
                break;
            case R.id.familyMessageRL:
                if (focused) {
                    // The invitation tile hides its background, starts the marquee and scales up
                    // on focus, and all three are reversed on loss.
                    familyMessageBg.setVisibility(View.INVISIBLE);
                    familyMessage.setMarqueeEnabled(true);
                    ViewScaleAnimator.getInstance().scaleUpSmall(familyMessageRL);

                    accountScrollView.smoothScrollTo(DisplayUtil.dpToPxInt(64), DisplayUtil.dpToPxInt(472));
                    // orderCenter and dualScreen now point down to the invitation tile, and code 3
                    // lets onKeyDown2 refocus it.
                    orderCenter.setNextFocusDownId(R.id.familyMessageRL);
                    dualScreen.setNextFocusDownId(R.id.familyMessageRL);

                    focusIndex = 3;

                } else {
                    familyMessageBg.setVisibility(View.VISIBLE);
                    familyMessage.setMarqueeEnabled(false);
                    ViewScaleAnimator.getInstance().scaleDownSmall(familyMessageRL);

                }
                updateFamilyTitleColor(focused);
                inScrollMode = true;
                break;
            case R.id.familyBtnColudList:
                if (focused) {
                    accountScrollView.smoothScrollTo(DisplayUtil.dpToPxInt(64), DisplayUtil.dpToPxInt(472));
                    focusIndex = 5;
                    // UP goes to the invitation tile when it is visible; otherwise it goes to
                    // dualScreen.
                    if (familyMessageRL.getVisibility() == View.VISIBLE) {
                        familyBtnColudList.setNextFocusUpId(R.id.familyMessageRL);
                    } else {
                        familyBtnColudList.setNextFocusUpId(R.id.id_dualScreen);
                    }
                }
                updateFamilyTitleColor(focused);
                inScrollMode = true;
                break;
            case R.id.familyBtnMember:
                if (focused) {
                    accountScrollView.smoothScrollTo(DisplayUtil.dpToPxInt(64), DisplayUtil.dpToPxInt(472));
                    focusIndex = 6;
                    // UP goes to the how-to-open link when it is visible; otherwise it goes to
                    // helpCenter.
                    if (howToOpenTxt.getVisibility() == View.VISIBLE) {
                        familyBtnMember.setNextFocusUpId(R.id.howToOpenTxt);
                    } else {
                        familyBtnMember.setNextFocusUpId(R.id.id_helpCenter);
                    }
                }
                updateFamilyTitleColor(focused);
                inScrollMode = true;
            default:
                break;

        }

    }

    /**
     * Section title is white while a control in that section has focus and colorTextNormal
     * otherwise; the order and family helpers below follow the same rule for their titles.
     */
    private void updateAccountTitleColor(boolean hasFocus) {
        if (hasFocus) {
            accountTitle.setTextColor(getResources().getColor(R.color.white));
        } else {
            accountTitle.setTextColor(getResources().getColor(R.color.colorTextNormal));
        }
    }

    private void updateOrderTitleColor(boolean hasFocus) {
        if (hasFocus) {
            orderTitle.setTextColor(getResources().getColor(R.color.white));
        } else {
            orderTitle.setTextColor(getResources().getColor(R.color.colorTextNormal));
        }
    }

    private void updateFamilyTitleColor(boolean hasFocus) {
        if (hasFocus) {
            familyTitle.setTextColor(getResources().getColor(R.color.white));
        } else {
            familyTitle.setTextColor(getResources().getColor(R.color.colorTextNormal));
        }
    }

    /**
     * Created without a Looper argument, so it uses the Looper of the thread that builds the
     * fragment. Messages 0, 1 and 2 target familyMessageRL, howToOpenTxt and familyBtnColudList.
     * Posting defers the focus move until the current callback, which has just changed
     * visibilities, has returned.
     */
    private Handler focusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (pendingFocusRequest) {
                        familyMessageRL.requestFocus();
                        pendingFocusRequest = false;
                    }
                    break;
                case 1:
                    if (pendingFocusRequest) {
                        howToOpenTxt.requestFocus();
                        pendingFocusRequest = false;
                    }
                    break;
                case 2:
                    if (pendingFocusRequest) {
                        familyBtnColudList.requestFocus();
                        pendingFocusRequest = false;
                    }
                    break;
            }
        }
    };

    /**
     * Asks for the user's family group. Success means a group exists: the title shows its alias,
     * the how-to-open link and the invitation tile are hidden, and focus is moved to the cloud
     * list. Failure marks the group "未开通" and checks for invitations. Runs from onResume and from
     * login.
     */
    private void refreshFamilyGroup() {
        Subscription subscription = DataRepository.getInstance().getApi().
                getUserFamily("")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<FamilyGroupBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(FamilyGroupBean bean) {
                        familyTitle.setText("家庭圈 - " + bean.alias);
                        howToOpenTxt.setVisibility(View.INVISIBLE);
                        howToOpenImage.setVisibility(View.INVISIBLE);
                        //有家庭群组，屏蔽邀请消息
                        if (familyMessageRL.hasFocus()) {
                            familyMessageRL.clearFocus();
                            familyMessageRL.clearAnimation();
                            familyMessageRL.setVisibility(View.GONE);
                            familyBtnColudList.requestFocus();
                        } else {
                            familyMessageRL.setVisibility(View.GONE);
                            focusHandler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void onFailed(Integer code, String msg) {
                        familyTitle.setText("家庭圈 - " + "未开通");
                        refreshInvitation();
                    }
                }));
        subscriptions.add(subscription);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Looks up pending family invitations. An empty or null result hides the invitation tile.
     * Otherwise the tile shows "<userName>邀请您加入" with the family alias in quotes, or "他的家庭圈" when
     * the alias is null. The text is left unchanged when the user, family or userName is null.
     */
    private void refreshInvitation() {

        Subscription subscription = DataRepository.getInstance().getApi().
                getInviters("")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<InvitationItemBean>() {
                    @Override
                    public void onDone() {

                    }


                    @Override
                    public void onSuccess(InvitationItemBean bean) {
                        // Only the first invitation in content is shown, however many are
                        // returned.
                        if (bean == null || bean.content.size() == 0) {
                            familyMessageRL.setVisibility(View.GONE);

                        } else {
                            familyMessageRL.setVisibility(View.VISIBLE);
                            InvitationItemBean.ContentBean.UserBean user = bean.content.get(0).user;
                            InvitationItemBean.ContentBean.FamilyBean family = bean.content.get(0).family;
                            if (user != null && family != null) {
                                String userName = user.userName;
                                String alias = family.alias;
                                if (userName != null) {
                                    if (alias != null) {
                                        familyMessage.setText(userName + "邀请您加入" + "\"" + alias + "\"");
                                    } else {
                                        familyMessage.setText(userName + "邀请您加入" + "\"" + "他的家庭圈" + "\"");
                                    }
                                }
                            }

                        }
                        // Both success paths show the how-to-open link and post message 0; failure
                        // instead hides the tile and posts message 1 to target the link.
                        howToOpenTxt.setVisibility(View.VISIBLE);
                        focusHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onFailed(Integer code, String msg) {
                        familyMessageRL.setVisibility(View.GONE);
                        howToOpenTxt.setVisibility(View.VISIBLE);
                        focusHandler.sendEmptyMessage(1);
                    }
                }));

        subscriptions.add(subscription);
    }

    @Override
    public boolean dispatchKeyEvent2(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if ((orderCenter.hasFocus() || dualScreen.hasFocus() || setting.hasFocus()) && familyMessageRL.getVisibility() == View.GONE && howToOpenTxt.getVisibility() == View.INVISIBLE) {
                familyBtnColudList.requestFocus();
                accountScrollView.smoothScrollTo(DisplayUtil.dpToPxInt(64), DisplayUtil.dpToPxInt(472));
                return true;
            } else if ((helpCenter.hasFocus() || feedBack.hasFocus()) && familyMessageRL.getVisibility() == View.GONE && howToOpenTxt.getVisibility() == View.INVISIBLE) {
                familyBtnMember.requestFocus();
                accountScrollView.smoothScrollTo(DisplayUtil.dpToPxInt(64), DisplayUtil.dpToPxInt(472));
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            // With loginBtn INVISIBLE, UP from orderCenter or dualScreen calls listener.onRetry
            // and records code 8 or 9 without consuming the key, so super still handles it and a
            // later DOWN restores that tile.
            if (orderCenter.hasFocus() && loginBtn.getVisibility() == View.INVISIBLE) {
                listener.onRetry();
                focusIndex = 8;

            } else if (dualScreen.hasFocus() && loginBtn.getVisibility() == View.INVISIBLE) {
                listener.onRetry();
                focusIndex = 9;
            } else if (familyBtnColudList.hasFocus() && familyMessageRL.getVisibility() == View.VISIBLE) {
                familyMessageRL.requestFocus();
                return true;
            } else if (familyBtnColudList.hasFocus() && familyMessageRL.getVisibility() == View.INVISIBLE) {
                dualScreen.requestFocus();
                return true;
            } else if (familyBtnMember.hasFocus() && howToOpenTxt.getVisibility() == View.VISIBLE) {
                howToOpenTxt.requestFocus();
                return true;
            } else if (familyBtnMember.hasFocus() && howToOpenTxt.getVisibility() == View.INVISIBLE) {
                helpCenter.requestFocus();
                return true;
            }

        }

        return super.dispatchKeyEvent2(event);
    }

    @Override
    public void onDestroy() {
        // Only the pay-event subscription is ended here, before super.onDestroy; request
        // subscriptions live in the shared subscriptions collection.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
