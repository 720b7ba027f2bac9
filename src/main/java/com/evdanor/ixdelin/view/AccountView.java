/*
 * A television account panel that shows the login or binding state, up to two order rows with an
 * action each, a voucher button, an order button and five icon tiles. It also routes
 * remote-control focus among these by hand. Click handlers start activities, run the register call
 * for login, hand renewal cancellation to an OnRenewListener, load play info for pay-per-view
 * orders, and open feedback content through jumpToSpecial and jumpByType. The text of the two
 * operate labels (emptyText, cancelRenewText or watchNowText) is the shared state that click,
 * focus and key handling all test. lastPosition, lastFocusRow and iconFocusTarget remember where
 * focus should return. Pending requests live in subscriptions3, which is cleared on detach.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.UserInfo;
import com.evdanor.ixdelin.activity.AllSreenPicActivity;
import com.evdanor.ixdelin.activity.FeedbackActivity;
import com.evdanor.ixdelin.activity.HelpCenterActivity;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
import com.evdanor.ixdelin.activity.SubBigVideoListActivity;
import com.evdanor.ixdelin.activity.SubListActivity;
import com.evdanor.ixdelin.activity.SubTabsActivity;
import com.evdanor.ixdelin.activity.SubVideoListActivity;
import com.evdanor.ixdelin.activity.TotalDetailActivity;
import com.evdanor.ixdelin.activity.TotalSubjectActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;
import com.evdanor.ixdelin.activity.VarietyInfoActivity;
import com.evdanor.ixdelin.activity.VodChildrenActivity;
import com.evdanor.ixdelin.activity.VodListActivity;
import com.evdanor.ixdelin.activity.VodVideoPlayActivity;
import com.evdanor.ixdelin.activity.WebActivity;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.UploadState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.JumpViewCase;
import com.evdanor.ixdelin.entity.LoginResultBean;
import com.evdanor.ixdelin.entity.MyOrderItemBean;
import com.evdanor.ixdelin.entity.MyOrderPPVDetail;
import com.evdanor.ixdelin.entity.NavMenuBean;
import com.evdanor.ixdelin.entity.SpecialDesBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.evdanor.ixdelin.pay.activity.MyOrderActivity;
import com.evdanor.ixdelin.pay.activity.MyVoucherActivity;
import com.evdanor.ixdelin.pay.activity.OrderCActivity;
import com.evdanor.ixdelin.pay.activity.SettingActivity;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;

import rx.Subscription;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccountView extends BaseTemplate implements AnimationView.OnAnimationFocusChangeListener {
    /**
     * Taken from App.getCurrentUser in initItems. It is created or filled in by a successful
     * login. When it is null, initLogin shows the login button.
     */
    private UserInfo userInfo;
    @BindView(R.id.id_view01)
    View view01;
    @BindView(R.id.vipTip)
    TextView vipTip;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.iv_bottom_bg)
    ImageView ivBottomBg;
    @BindView(R.id.phoneNumLL)
    LinearLayout phoneNumLL;
    /**
     * The three label strings below are compared with equals against the operate TextViews to
     * decide whether a row can be acted on, so they must stay distinct from one another.
     */
    private String emptyText = "    ------";
    private String cancelRenewText = "取消续订";
    private String watchNowText = "现在去看";
    /**
     * Exposed through isAccountTop. It is set true by focus gains on the login button and the
     * first order row, and by many of the UP-key branches. Focus loss on those views sets it
     * false.
     */
    private boolean accountTop = false;
    /**
     * Built by showTopOrder only when the first order has a content code. The renewal_01 click
     * uses it to load play info when the row shows watchNowText.
     */
    private MyOrderPPVDetail topPpvDetail;
    private MyOrderPPVDetail bottomPpvDetail;
    /**
     * Remembers which upper target a later DOWN key should restore. 1 is the login button, 2 is
     * the first order row, 3 is myOrderButton and 4 is myVocherButton. 10 and 11 stage a move to
     * the second order row. -1 means nothing is remembered.
     */
    private int lastPosition = -1;//记录上次滑动走起
    /**
     * When true, onKeyDown swallows one BACK press and clears it. Every focus change handled in
     * this class resets it to false.
     */
    private boolean backPending = false;
    @BindView(R.id.id_orderCenter)
    com.evdanor.ixdelin.view.AnimationView orderCenter;
    @BindView(R.id.id_dualScreen)
    com.evdanor.ixdelin.view.AnimationView dualScreen;
    @BindView(R.id.id_setting)
    com.evdanor.ixdelin.view.AnimationView setting;
    @BindView(R.id.id_helpCenter)
    com.evdanor.ixdelin.view.AnimationView helpCenter;
    @BindView(R.id.id_feedBack)
    com.evdanor.ixdelin.view.AnimationView feedBack;
    @BindView(R.id.loginBtn)
    RelativeLayout loginBtn;
    @BindView(R.id.accountTitle)
    TextView accountTitle;
    @BindView(R.id.orderTitle)
    TextView orderTitle;
    @BindView(R.id.userImage)
    ImageView userImage;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.id_myOrderLL_01)
    RelativeLayout myOrderLL_01;
    @BindView(R.id.id_myOrderLL_02)
    RelativeLayout myOrderLL_02;
    @BindView(R.id.id_renewal_01)
    RelativeLayout renewal_01;
    @BindView(R.id.id_myOrderButton_2)
    Button myOrderButton;
    @BindView(R.id.id_myOrderButton)
    Button myVocherButton;
    @BindView(R.id.tv_top_productname)
    TextView tvTopProductName;
    @BindView(R.id.tv_top_finishtime)
    TextView tvTopFinishTime;
    @BindView(R.id.tv_top_situation)
    TextView tvTopSituation;
    @BindView(R.id.tv_top_oprate)
    TextView tvTopOprate;
    /**
     * The last non-empty list passed to setOrderList. Index 0 backs the top row and index 1 the
     * bottom row when renewal cancellation is forwarded.
     */
    private List<MyOrderItemBean> orderItems;
    @BindView(R.id.tv_no_product)
    TextView tvNoProduct;
    @BindView(R.id.phoneNumTxt)
    TextView phoneNumTxt;
    @BindView(R.id.bandNumTxt)
    TextView bandNumTxt;
    /**
     * While true, the login dialog listener drops further submissions. It is set in the register
     * callback's onDone and cleared on success, on failure, in initItems and on detach.
     */
    private boolean isDoingRegister = false;

    public AccountView(Context context) {
        super(context);
    }

    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_account_detail;
    }

    /**
     * It reports no generic item views to BaseTemplate. All children are handled directly through
     * the bound fields and the focus and key overrides below.
     */
    @Override
    public int getViewCount() {
        return 0;
    }

    @Override
    protected List getViews() {
        return new ArrayList<View>();
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return new ArrayList<>();
    }

    @Override
    protected void initItems(Context context) {
        // Cleared so that a request still pending from before cannot block login after the
        // template is rebuilt.
        isDoingRegister = false;
        // Each icon reports its focus changes back to onItemFocusChange, which records
        // iconFocusTarget for the DOWN-key routing.
        orderCenter.addAnimationFocusChangeListener(this);
        dualScreen.addAnimationFocusChangeListener(this);
        setting.addAnimationFocusChangeListener(this);
        helpCenter.addAnimationFocusChangeListener(this);
        feedBack.addAnimationFocusChangeListener(this);
        // Must be read before initLogin, which chooses its layout from this field.
        userInfo = App.getCurrentUser();
        initLogin();
        bandNumTxt.setText(DeviceInfo.getBroadbandAccount());
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean data) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribes any pending register or play-info request, so its callbacks cannot touch
        // views after detach. clear() leaves the composite usable for later adds.
        subscriptions3.clear();
        isDoingRegister = false;
    }

    public boolean isAccountTop() {
        return accountTop;
    }

    public void setAccountTop(boolean accountTop) {
        this.accountTop = accountTop;
    }

    /**
     * Has three cases. With no user, only the login button is shown and firstLoad is left true.
     * With a bound user, name, phone and avatar replace the login button. With an unbound user,
     * the login button shows again. On the first call with a user, it also seeds lastPosition so
     * the first DOWN key lands on the right target. It runs from initItems, on attach, and after a
     * successful login.
     */
    public void initLogin() {
        AppLogger.debug("lanxi,执行到了AccountView的initLogin");
        if (userInfo == null) {
            loginBtn.setVisibility(VISIBLE);
            userName.setVisibility(INVISIBLE);
        } else {
            // Boolean.TRUE.equals treats a null binding as not bound, and avoids unboxing a null
            // Boolean.
            boolean loginStatus = Boolean.TRUE.equals(userInfo.getBinding());
            if (loginStatus) {
                loginBtn.setVisibility(INVISIBLE);
                userName.setVisibility(VISIBLE);
                view01.setVisibility(INVISIBLE);
                vipTip.setVisibility(INVISIBLE);
                phoneNumLL.setVisibility(VISIBLE);
                userName.setText(userInfo.getName());
                phoneNumTxt.setText(userInfo.getPhone());
                ImageLoader.loadWithPlaceholder(context, userInfo.getImage(), R.mipmap.user, userImage);
                // For example, with the first order row visible the first DOWN goes to renewal_01
                // (position 2); otherwise it goes to myOrderButton (position 3).
                if (renewal_01.getVisibility() == VISIBLE) {
                    if (firstLoad) {
                        lastPosition = 2;
                    }
                } else {
                    if (firstLoad) {
                        lastPosition = 3;
                    }
                }
            } else {
                loginBtn.setVisibility(VISIBLE);
                userName.setVisibility(INVISIBLE);
                if (firstLoad) {
                    lastPosition = 1;
                }
            }
            firstLoad = false;
        }

    }

    /**
     * Only a non-null user clears this, so seeding lastPosition waits until a user is known.
     */
    private boolean firstLoad = true;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initLogin();
    }

    @OnClick
    public void onViewClick(View v) {
        // Dispatches on the id of the clicked view. Only the ids listed below do anything.
        switch (v.getId()) {
            case R.id.loginBtn:
                // A new dialog is made for each click. Its listener calls doLogin unless a
                // register request is already in flight.
                final LoginBindDialog dialog = new LoginBindDialog(context);
                dialog.show();
                dialog.setOnLoginBindClickListener((account, password) -> {
                    Log.d("TomZhang", "setOnLoginBindClickListener isDoingRegister:" + isDoingRegister);
                    if (isDoingRegister) { // 不点重复点击
                        return;
                    }
                    doLogin(dialog, account, password);
                });
                break;
            case R.id.id_orderCenter:
                context.startActivity(new Intent(context, OrderCActivity.class));
                break;
            case R.id.id_renewal_01:
                // The top row acts according to its operate label. watchNowText loads play info
                // for the pay-per-view media. cancelRenewText forwards the first order's end time,
                // product code, broadband account, order code and name to cancelAutoPayListener.
                // That listener must have been set through setCancelAutoPay beforehand. Any other
                // label does nothing.
                if (topPpvDetail != null && !TextUtils.isEmpty(tvTopOprate.getText()) && tvTopOprate.getText().toString().equals(watchNowText)) {
                    loadPlayInfo(topPpvDetail.getMediaId());
                } else {
                    if (!TextUtils.isEmpty(tvTopOprate.getText()) && tvTopOprate.getText().toString().equals(cancelRenewText)) {
                        // With no stored orders there is nothing to cancel, so the click is
                        // ignored.
                        if (orderItems == null || orderItems.size() == 0) {
                            return;
                        }
                        cancelAutoPayListener.onRenew(orderItems.get(0).getEndTime(), orderItems.get(0).getProductCode(), DeviceInfo.getBroadbandAccount(), orderItems.get(0).getOrderCode(), orderItems.get(0).getProductName());
                    }
                }
                break;
            case R.id.id_renewal_02:
                // The same rules as the top row, but for the second order. Cancelling needs at
                // least two stored items, because index 1 is read.
                if (bottomPpvDetail != null && !TextUtils.isEmpty(tvBottomOprate.getText()) && tvBottomOprate.getText().toString().equals(watchNowText)) {
                    loadPlayInfo(bottomPpvDetail.getMediaId());
                } else {
                    if (!TextUtils.isEmpty(tvBottomOprate.getText()) && tvBottomOprate.getText().toString().equals(cancelRenewText)) {
                        if (orderItems == null || orderItems.size() < 2) {
                            return;
                        }
                        cancelAutoPayListener.onRenew(orderItems.get(1).getEndTime(), orderItems.get(1).getProductCode(), DeviceInfo.getBroadbandAccount(), orderItems.get(1).getOrderCode(), orderItems.get(1).getProductName());
                    }
                }
                break;
            case R.id.id_myOrderButton:
                context.startActivity(new Intent(context, MyVoucherActivity.class));
                break;
            case R.id.id_myOrderButton_2:
                context.startActivity(new Intent(context, MyOrderActivity.class));
                break;
            case R.id.id_dualScreen:
                // Dual screen does not start an activity here. It posts a JumpViewCase with the
                // view id over RxBus for whoever subscribes.
                RxBus.getInstance().post(new JumpViewCase(v.getId()));
                break;
            case R.id.id_setting:
                context.startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.id_helpCenter:
                context.startActivity(new Intent(context, HelpCenterActivity.class));
                break;
            case R.id.id_feedBack:
                // Special feedback content is used only when exactly two entries were supplied,
                // and then only the first one. Any other count, or null, opens FeedbackActivity.
                if (feedBackScreenList != null && feedBackScreenList.size() == 2) {
                    jumpToSpecial(feedBackScreenList.get(0));
                } else {
                    context.startActivity(new Intent(context, FeedbackActivity.class));
                }
                break;
        }
    }

    /**
     * Calls the repository's register with the typed account and password, and runs it through
     * beanTransformer. The subscription is added to subscriptions3, so detaching cancels it.
     */
    private void doLogin(LoginBindDialog dialog, String account, String password) {
        Subscription subscription = DataRepository.getInstance().getRepository()
                .register(account, password)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<LoginResultBean>() {
                    @Override
                    public void onDone() {
                        Log.d("TomZhang", "beforeRequest isDoingRegister:" + isDoingRegister);
                        // Marks the request as in flight and clears the app-wide logged-in flag
                        // until onSuccess sets it again.
                        isDoingRegister = true;
                        App.setLoggedIn(false);
                    }

                    @Override
                    public void onSuccess(LoginResultBean result) {
                        // Clears the in-flight flag, then dismisses the dialog only if it is still
                        // showing. This keeps a dialog the user already closed from being
                        // dismissed twice.
                        isDoingRegister = false;
                        boolean showing = dialog != null && dialog.isShowing();
                        if (showing) {
                            dialog.dismiss();
                        }
                        // A user who opened the panel with no stored UserInfo gets one created
                        // here, so the setters below have a target.
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        // The setters chain, each returning the UserInfo. setBinding(true) is what
                        // makes initLogin take the logged-in layout.
                        userInfo.setUserId(account)
                                .setPhone(result.phone)
                                .setName(result.nickname)
                                .setImage(result.avatar)
                                .setBinding(true);
                        // The user is published to App and the uisId stored first. Then initLogin
                        // redraws the header, UploadState is posted on RxBus, and the logged-in
                        // flag is set last.
                        App.setCurrentUser(userInfo);
                        DeviceInfo.setUisid(result.uisId);
                        initLogin();
                        RxBus.getInstance().post(new UploadState());
                        App.setLoggedIn(true);
                    }

                    @Override
                    public void onFailed(final Integer code, final String msg) {
                        // The dialog stays open and shows the server message. If the dialog was
                        // already closed, the message is dropped.
                        isDoingRegister = false;
                        boolean showing = dialog != null && dialog.isShowing();
                        if (showing) {
                            dialog.showError(msg);
                        }
                    }
                }));
        subscriptions3.add(subscription);
    }

    /**
     * Handles the butterknife-bound views: the login button, both order rows and the two buttons.
     * Each case sets focusIndex (3, 0, 1, 2 or 11), swaps the background and scale, and recolors
     * the section title. Several cases also record lastPosition for DOWN-key return. The event is
     * then forwarded to onItemFocusListener with that index. focusIndex is assigned on focus loss
     * as well as gain.
     */
    @OnFocusChange
    public void onViewFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.loginBtn:
                focusIndex = 3;
                if (hasFocus) {
                    loginBtn.setBackgroundResource(R.mipmap.login_hover);
                    com.ixdelin.util.ViewScaleAnimator.getInstance().scaleUpSmall(loginBtn);
                    // Login focus also records row 1 for UP-key return from the icons. It points
                    // the first two icons' next-up focus back at the login button.
                    setAccountTop(true);
                    lastFocusRow = 1;
                    orderCenter.setNextFocusUpId(R.id.loginBtn);
                    dualScreen.setNextFocusUpId(R.id.loginBtn);
                } else {
                    loginBtn.setBackgroundResource(R.mipmap.login_normal);
                    com.ixdelin.util.ViewScaleAnimator.getInstance().scaleDownSmall(loginBtn);
                    setAccountTop(false);
                }
                setAccountTitleColor(hasFocus);
                backPending = false;
                break;
            case R.id.id_renewal_01:
                focusIndex = 0;
                if (hasFocus) {
                    // The focus background is applied only when the row has an action;
                    // showTopOrder sets ivTopBg to GONE for rows labelled emptyText.
                    if (ivTopBg.getVisibility() == View.VISIBLE) {
                        renewal_01.setBackgroundResource(R.drawable.bgs_f);
                    }
                    com.ixdelin.util.ViewScaleAnimator.getInstance().scaleUp(renewal_01, 1.4f);
                    setAccountTop(true);
                    // Recorded so that a DOWN key arriving after focus leaves the panel top
                    // refocuses this row.
                    lastPosition = 2;
                } else {
                    if (ivTopBg.getVisibility() == View.VISIBLE) {
                        renewal_01.setBackgroundResource(0);
                    }
                    com.ixdelin.util.ViewScaleAnimator.getInstance().scaleDownSmall(renewal_01);
                    setAccountTop(false);
                }
                setOrderTitleColor(hasFocus);
                backPending = false;
                break;
            case R.id.id_renewal_02:
                focusIndex = 1;
                if (hasFocus) {
                    if (ivBottomBg.getVisibility() == View.VISIBLE) {
                        renewal_02.setBackgroundResource(R.drawable.bgs_f);
                    }
                    com.ixdelin.util.ViewScaleAnimator.getInstance().scaleUp(renewal_02, 1.4f);
                } else {
                    if (ivBottomBg.getVisibility() == View.VISIBLE) {
                        com.ixdelin.util.ViewScaleAnimator.getInstance().scaleDownSmall(renewal_02);
                    }
                    renewal_02.setBackgroundResource(0);
                }
                setOrderTitleColor(hasFocus);
                backPending = false;
                break;
            case R.id.id_myOrderButton:
                focusIndex = 2;
                if (hasFocus) {
                    myVocherButton.setBackgroundResource(R.mipmap.my_order_hover);
                    com.ixdelin.util.ViewScaleAnimator.getInstance().scaleUpSmall(myVocherButton);
                    // Position 4 makes a later DOWN return to the voucher button.
                    lastPosition = 4;
                } else {
                    myVocherButton.setBackgroundResource(R.mipmap.my_order_noraml);
                    com.ixdelin.util.ViewScaleAnimator.getInstance().scaleDownSmall(myVocherButton);
                }
                setOrderTitleColor(hasFocus);
                backPending = false;
                break;
            case R.id.id_myOrderButton_2:
                focusIndex = 11;
                if (hasFocus) {
                    myOrderButton.setBackgroundResource(R.mipmap.my_order_hover);
                    com.ixdelin.util.ViewScaleAnimator.getInstance().scaleUpSmall(myOrderButton);
                    // Position 3 makes a later DOWN return to the order button.
                    lastPosition = 3;
                } else {
                    myOrderButton.setBackgroundResource(R.mipmap.my_order_noraml);
                    com.ixdelin.util.ViewScaleAnimator.getInstance().scaleDownSmall(myOrderButton);
                }
                setOrderTitleColor(hasFocus);
                backPending = false;
                break;
        }
        // The listener receives the index set above, so the caller can track which of this panel's
        // views changed focus.
        if (onItemFocusListener != null) {
            onItemFocusListener.onItemFocus(v, focusIndex, hasFocus, null);
        }
    }

    /**
     * White marks the focused section; colorTextNormal is used otherwise. setOrderTitleColor below
     * follows the same rule for the order title.
     */
    private void setAccountTitleColor(boolean hasFocus) {
        if (hasFocus) {
            accountTitle.setTextColor(getColor4(R.color.white));
        } else {
            accountTitle.setTextColor(getColor4(R.color.colorTextNormal));
        }
    }

    private void setOrderTitleColor(boolean hasFocus) {
        if (hasFocus) {
            orderTitle.setTextColor(getColor4(R.color.white));
        } else {
            orderTitle.setTextColor(getColor4(R.color.colorTextNormal));
        }
    }

    /**
     * Written by the DOWN branches when focus leaves the login button or one of the two buttons
     * for an icon. Read by the UP branch from the icons. A value of 0 sends focus to the voucher
     * button.
     */
    private int lastFocusRow = 0;//上次图标用到的行数,1代表登录，3代表按钮第一行，4代表按钮第二行
    /**
     * Only ACTION_DOWN events of the four D-pad keys are handled. Within each key, the first
     * matching branch wins, so branch order matters. Branches that consume the event return true
     * after requesting focus themselves. The others only update lastPosition or accountTop and
     * fall through to the base class, which then moves focus normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AppLogger.debug("lanxi,此时的lastposion:" + lastPosition);
        // RIGHT on myOrderButton is swallowed, so focus cannot leave it to the right.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                && myOrderButton.hasFocus()) {
            return true;
        } else {
            AppLogger.debug("lanxi,myOrderButton:" + myOrderButton.hasFocus());
        }
        AppLogger.debug("lanxi,myOrderButton:" + myOrderButton.hasFocus());
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {//向上事件
            AppLogger.debug("lanxi,向上事件,此时的lastPSOTION:" + lastPosition);
            // Example: the voucher button has focus and both order rows are INVISIBLE. Nothing
            // lies above, so position 4 is stored for the return DOWN and accountTop is set.
            if ((myVocherButton.hasFocus())
                    && myOrderLL_01.getVisibility() == View.INVISIBLE
                    && myOrderLL_02.getVisibility() == View.INVISIBLE) {
                AppLogger.debug("lanxi,向上事件1");
                lastPosition = 4;
                setAccountTop(true);
            } else if ((myVocherButton.hasFocus() || myOrderButton.hasFocus())
                    && tvBottomOprate.getText().equals(emptyText)
                    && tvTopOprate.getText().equals(emptyText)) {
                AppLogger.debug("lanxi,向上事件1.1");
                if (myVocherButton.hasFocus()) {
                    lastPosition = 4;
                } else if (myOrderButton.hasFocus()) {
                    lastPosition = 3;
                }
                setAccountTop(true);
            } else if ((myVocherButton.hasFocus() || myOrderButton.hasFocus())
                    && myOrderLL_02.getVisibility() != View.VISIBLE
                    && tvTopOprate.getText().equals(emptyText)) {//此时只有第一个订单，且不能生效，向上要置顶
                AppLogger.debug("lanxi,向上事件1.2");
                if (myVocherButton.hasFocus()) {
                    lastPosition = 4;
                } else if (myOrderButton.hasFocus()) {
                    lastPosition = 3;
                }
                setAccountTop(true);
            } else if (myOrderButton.hasFocus()
                    && myOrderLL_01.getVisibility() == View.INVISIBLE
                    && myOrderLL_02.getVisibility() == View.GONE) {//无订单的情况
                AppLogger.debug("lanxi,向上事件2");
                lastPosition = 3;
                setAccountTop(true);
            } else if (orderCenter.hasFocus() || dualScreen.hasFocus() || setting.hasFocus() || helpCenter.hasFocus() || feedBack.hasFocus()) {//监听5个ICON的向上事件
                AppLogger.debug("lanxi,监听5个ICON的向上事件");
                if (lastFocusRow == 3) {
                    myOrderButton.requestFocus();
                } else if (lastFocusRow == 1) {
                    loginBtn.requestFocus();
                } else if (lastFocusRow == 4) {
                    myVocherButton.requestFocus();
                } else {
                    myVocherButton.requestFocus();
                }
                return true;
            } else if (myOrderLL_02.getVisibility() == View.VISIBLE && ivBottomBg.getVisibility() == View.VISIBLE && renewal_02.hasFocus() && tvTopOprate.getText().equals(emptyText)) {
                AppLogger.debug("lanxi,向上事件2.5，置顶");
                setAccountTop(true);
            } else if (hasOrderButtonFocus() && myOrderLL_02.getVisibility() == View.VISIBLE
                    && ivBottomBg.getVisibility() == View.VISIBLE
                    && !tvBottomOprate.getText().equals(emptyText)) {//当前获得焦点首排，所以向上事件直接给第二排重新获得焦点
                AppLogger.debug("lanxi,向上事件2.6，第二排获得焦点");
                renewal_02.requestFocus();
                return true;
            } else if (myOrderLL_02.getVisibility() == View.VISIBLE
                    && ivBottomBg.getVisibility() == View.VISIBLE) {//此时向上，应该获取第二排焦点，此方法待议
                AppLogger.debug("lanxi,向上事件3，第二排获得焦点，此方法待议");
                return super.dispatchKeyEvent(event);
            } else if ((hasOrderButtonFocus() || renewal_02.hasFocus())
                    && myOrderLL_01.getVisibility() == View.VISIBLE
                    && ivTopBg.getVisibility() == View.VISIBLE
                    && !tvTopOprate.getText().equals(emptyText)) {
                AppLogger.debug("lanxi,向上事件3，第一排获得焦点");
                renewal_01.requestFocus();
                return true;
            } else if (loginBtn.hasFocus()) {
                AppLogger.debug("lanxi,向上事件4");
                lastPosition = 1;
                setAccountTop(true);
            } else if((myOrderButton.hasFocus() || myVocherButton.hasFocus())
                    && myOrderLL_01.getVisibility() == View.INVISIBLE
                    && myOrderLL_02.getVisibility() == View.INVISIBLE){
                AppLogger.debug("lanxi,向上事件5");
                if (myVocherButton.hasFocus()) {
                    lastPosition = 4;
                } else if (myOrderButton.hasFocus()) {
                    lastPosition = 3;
                }
                setAccountTop(true);
            }

        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {//向下事件
            AppLogger.debug("lanxi,向下事件,此时的lastposion:" + lastPosition);
            if (lastPosition == 1 && loginBtn.getVisibility() == VISIBLE && !loginBtn.hasFocus() && !hasIconFocus()) {
                AppLogger.debug("lanxi,向下事件1");
                loginBtn.requestFocus();
                lastPosition = -1;
                return true;
            } else if (lastPosition == 2 && myOrderLL_01.getVisibility() == View.VISIBLE && ivTopBg.getVisibility() == View.VISIBLE && !renewal_01.hasFocus() && !hasIconFocus()) {
                AppLogger.debug("lanxi,向下事件2");
                renewal_01.requestFocus();
                return true;
            } else if (lastPosition == 10 && myOrderLL_02.getVisibility() == View.VISIBLE && ivBottomBg.getVisibility() == View.VISIBLE && !renewal_02.hasFocus() && !hasIconFocus()) {
                AppLogger.debug("lanxi,向下事件2.5");
                renewal_02.requestFocus();
                lastPosition = 11;
                return true;
            } else if ((lastPosition == 2 || lastPosition == 11) && ivBottomBg.getVisibility() == GONE && ivTopBg.getVisibility() == GONE && !hasIconFocus()) {
                AppLogger.debug("lanxi,向下事件2.6");
                myVocherButton.requestFocus();
                lastPosition = -1;
                return true;
            } else if (lastPosition == 3 && myOrderButton.getVisibility() == VISIBLE && !myOrderButton.hasFocus() && !hasIconFocus()) {
                AppLogger.debug("lanxi,向下事件3");
                myOrderButton.requestFocus();
                lastPosition = -1;
                return true;
            } else if (lastPosition == 4 && myVocherButton.getVisibility() == VISIBLE && !myVocherButton.hasFocus() && !hasIconFocus()) {
                AppLogger.debug("lanxi,向下事件4");
                myVocherButton.requestFocus();
                lastPosition = -1;
                return true;
            } else if (loginBtn.hasFocus()) {//此时只有登录按钮获得了焦点，向下事件应该直接给图标获取焦点
                AppLogger.debug("lanxi,向下事件6");
                lastFocusRow = 1;
                if (iconFocusTarget != 0) {
                    focusIcon(iconFocusTarget);
                    return true;
                }
            } else if (myVocherButton.hasFocus()) {//向下应该直接给图标获得焦点
                AppLogger.debug("lanxi,向下事件7");
                lastFocusRow = 4;
                if (iconFocusTarget != 0) {
                    focusIcon(iconFocusTarget);
                    return true;
                }
            } else if (myOrderButton.hasFocus()) {
                AppLogger.debug("lanxi,向下事件8");
                lastFocusRow = 3;
                if (iconFocusTarget != 0) {
                    focusIcon(iconFocusTarget);
                    return true;
                }
            } else if (!orderCenter.hasFocus()
                    && !setting.hasFocus()
                    && !helpCenter.hasFocus()
                    && !feedBack.hasFocus()
                    && !dualScreen.hasFocus()
                    && tvTopOprate.getText().equals(emptyText)
                    && myOrderLL_02.getVisibility() != View.VISIBLE) {//此时没有任何订单有效，
                AppLogger.debug("lanxi,向下事件9");
                myVocherButton.requestFocus();
                lastPosition = -1;
                return true;
            } else if (tvTopOprate.getVisibility() == View.VISIBLE && tvTopOprate.getText().equals(emptyText) && tvBottomOprate.getVisibility() == View.VISIBLE && !tvBottomOprate.getText().equals(emptyText) && !renewal_02.hasFocus() && !myOrderButton.hasFocus() && !myVocherButton.hasFocus() && !hasIconFocus()) {
                //此时已经置顶，且第一排订单无效，向下应该直接给第二排获得焦点
                AppLogger.debug("lanxi,向下事件10");
                renewal_02.requestFocus();
                return true;
            } else if (renewal_01.hasFocus() && tvBottomOprate.getVisibility() == View.VISIBLE && tvBottomOprate.getText().equals(emptyText)) {
                //此时第二排订单无效，焦点定位到第一排，应该向下直接定位至myVocherButton
                AppLogger.debug("lanxi,向下事件11");
                myVocherButton.requestFocus();
                lastPosition = -1;
                return true;
            } else {
                AppLogger.debug("lanxi,向下事件12");
                // This stages the second row. With lastPosition 2 and no earlier match, the base
                // class moves focus and the value becomes 10. The next DOWN can then reach
                // renewal_02 through the branch above.
                if (lastPosition == 2) {//将向下此时应该给第二排配置
                    lastPosition = 10;
                }
                return super.dispatchKeyEvent(event);
            }
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {//向右事件
            // RIGHT from the login button goes to the voucher button; LEFT from the voucher button
            // returns to login only while login is visible.
            if (loginBtn.hasFocus()) {
                AppLogger.debug("lanxi,向右事件1");
                myVocherButton.requestFocus();
                return true;
            }
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {//向左事件
            if (loginBtn.getVisibility() == View.VISIBLE && myVocherButton.hasFocus()) {
                AppLogger.debug("lanxi,向左事件1");
                loginBtn.requestFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);

    }


    /**
     * Maps the codes recorded in onItemFocusChange to icons: 5 orderCenter, 6 dualScreen, 7
     * setting, 8 helpCenter, 9 feedBack. Any other value does nothing.
     */
    public void focusIcon(int iconFocusTarget) {
        if (iconFocusTarget == 5) {
            orderCenter.requestFocus();
        } else if (iconFocusTarget == 6) {
            dualScreen.requestFocus();
        } else if (iconFocusTarget == 7) {
            setting.requestFocus();
        } else if (iconFocusTarget == 8) {
            helpCenter.requestFocus();
        } else if (iconFocusTarget == 9) {
            feedBack.requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // One BACK press is swallowed while backPending is true. The flag is cleared, so
                // the next BACK reaches the base class.
                if (backPending) {
                    backPending = false;
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The index reported to onItemFocusListener. It is 0, 1, 2, 11 and 3 for the two order rows,
     * the voucher button, the order button and login, and 4 to 8 for the five icons.
     */
    private int focusIndex = -1;

    /**
     * True when any of the five icon tiles holds focus. The DOWN branches use it so that stored
     * positions are not restored while the user is in the icon row.
     */
    private boolean hasIconFocus() {
        return (orderCenter.hasFocus() || setting.hasFocus() || helpCenter.hasFocus() || feedBack.hasFocus() || dualScreen.hasFocus());
    }

    private boolean hasOrderButtonFocus() {
        return (myOrderButton.hasFocus() || myVocherButton.hasFocus());
    }

    @Override
    public void setFocusPosition(int pos) {
        // The pos argument does not choose the view here. Focus goes to the first order row when
        // it is visible, otherwise to feedBack, and the base class is then given pos.
        if (myOrderLL_01.getVisibility() == VISIBLE) {
            renewal_01.requestFocus();
        } else {
            feedBack.requestFocus();
        }
        super.setFocusPosition(pos);
    }
    /**
     * Code of the icon that last reported a focus change. It stays 0 until any icon reports one,
     * which disables the DOWN jumps into the icon row.
     */
    private int iconFocusTarget = 0;
    @Override
    public void onItemFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.id_orderCenter:
                focusIndex = 4;
                iconFocusTarget = 5;
                backPending = false;
                break;
            case R.id.id_dualScreen:
                focusIndex = 5;
                iconFocusTarget = 6;
                backPending = false;
                break;
            case R.id.id_setting:
                iconFocusTarget = 7;
                focusIndex = 6;
                backPending = false;
                break;
            case R.id.id_helpCenter:
                focusIndex = 7;
                iconFocusTarget = 8;
                backPending = false;
                break;
            case R.id.id_feedBack:
                focusIndex = 8;
                iconFocusTarget = 9;
                backPending = false;
                break;
        }
        if (onItemFocusListener != null) {
            onItemFocusListener.onItemFocus(view, focusIndex, b, null);
        }
    }

    private int getColor4(int colorId) {
        return getResources().getColor(colorId);
    }

    /**
     * The result depends only on position, mapping 0 to 3 onto icon views. Any other position
     * returns null.
     */
    @Override
    public View getItemView(BaseTemplate template, int position, int focusIndex) {
        switch (position) {
            case 0:
                return setting;
            case 1:
                return dualScreen;
            case 2:
                return helpCenter;
            case 3:
                return dualScreen;
        }
        return null;
    }

    @BindView(R.id.id_renewal_02)
    RelativeLayout renewal_02;

    /**
     * An empty or null list shows the no-product label and sets both rows to GONE, leaving
     * orderItems as it was. One item fills the top row. Two or more fill the top and bottom rows
     * from indices 0 and 1; later items are not shown.
     */
    public void setOrderList(List<MyOrderItemBean> data) {
        if (data == null || data.size() == 0) {
            AppLogger.debug("lanxi,hasPayView data为空");
            tvNoProduct.setVisibility(View.VISIBLE);
            myOrderLL_01.setVisibility(View.GONE);
            myOrderLL_02.setVisibility(View.GONE);
        } else {
            AppLogger.debug("lanxi,hasPayView 1");
            tvNoProduct.setVisibility(View.GONE);

            this.orderItems = data;
            // showTopOrder always hides the bottom row first. So going from two orders to one
            // removes a bottom row shown earlier, and showBottomOrder must run after it.
            if (data.size() == 1) {
                AppLogger.debug("lanxi,hasPayView 2");
                showTopOrder(data);
            } else {
                AppLogger.debug("lanxi,hasPayView 3");
                showTopOrder(data);
                AppLogger.debug("lanxi,hasPayView 4");
                showBottomOrder(data);
            }
        }
    }

    @BindView(R.id.tv_bottom_productname)
    TextView tvBottomProductName;

    @BindView(R.id.tv_bottom_oprate)
    TextView tvBottomOprate;
    @BindView(R.id.tv_bottom_finishtime)
    TextView tvBottomFinishTime;
    @BindView(R.id.tv_bottom_situation)
    TextView tvBottomSituation;

    /**
     * Fills the second row from index 1. Items with no content code show the product name. Items
     * with a content code show the content name and build a pay-per-view detail with media type 2
     * for watch-now clicks. The operate label then decides the background: none for emptyText, and
     * a cancel or green color otherwise.
     */
    private void showBottomOrder(List<MyOrderItemBean> listDate) {
        myOrderLL_02.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(listDate.get(1).getContentCode())) {
            tvBottomProductName.setText(listDate.get(1).getProductName());
        } else {
            tvBottomProductName.setText(listDate.get(1).getContentName());
            MyOrderPPVDetail detail = new MyOrderPPVDetail();
            detail.setMediaType(2);
            detail.setMediaId(listDate.get(1).getContentCode());
            detail.setCount(0);
            detail.setName(listDate.get(1).getContentName());
            detail.setProgramId("0");
            detail.setMovieId(listDate.get(1).getContentCode());
            bottomPpvDetail = detail;
        }
        // formatEndTime trims the seconds, and the suffix is appended even when the result is
        // empty.
        tvBottomFinishTime.setText(formatEndTime(listDate.get(1).getEndTime()) + "到期");
        tvBottomSituation.setText(getStatusText(listDate.get(1).getOrderstatusType()));
        tvBottomOprate.setText(getOperateText(listDate.get(1)));
        AppLogger.debug("lanxi,当前第二行显示：" + tvBottomOprate.getText().toString());
        // These ivBottomBg visibilities are what dispatchKeyEvent and the focus handlers test to
        // decide whether the row can take focus.
        if (tvBottomOprate.getText().toString().equals(emptyText)) {
            AppLogger.debug("lanxi,去掉第二行的背景");
            ivBottomBg.setVisibility(GONE);
            renewal_02.setBackgroundResource(0);
        } else if (tvBottomOprate.getText().toString().equals(cancelRenewText)) {
            ivBottomBg.setBackground(getResources().getDrawable(R.color.cancel_RenewSubscrip));
            renewal_02.setBackgroundColor(getColor4(R.color.cancel_RenewSubscrip));
            ivBottomBg.setVisibility(View.VISIBLE);
        } else if (tvBottomOprate.getText().toString().equals(watchNowText)) {
            ivBottomBg.setBackground(getResources().getDrawable(R.color.colorGreen_01));
            renewal_02.setBackgroundColor(getColor4(R.color.colorGreen_01));
            ivBottomBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The mirror of showBottomOrder for index 0, except that the pay-per-view detail uses media
     * type 1 and is stored in topPpvDetail.
     */
    private void showTopOrder(List<MyOrderItemBean> listDate) {
        myOrderLL_02.setVisibility(View.GONE);
        myOrderLL_01.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(listDate.get(0).getContentCode())) {
            tvTopProductName.setText(listDate.get(0).getProductName());
        } else {
            tvTopProductName.setText(listDate.get(0).getContentName());
            MyOrderPPVDetail detail = new MyOrderPPVDetail();
            detail.setMediaType(1);
            detail.setMediaId(listDate.get(0).getContentCode());
            detail.setCount(0);
            detail.setName(listDate.get(0).getContentName());
            detail.setProgramId("0");
            detail.setMovieId(listDate.get(0).getContentCode());
            topPpvDetail = detail;
        }
        tvTopFinishTime.setText(formatEndTime(listDate.get(0).getEndTime()) + "到期");
        tvTopSituation.setText(getStatusText(listDate.get(0).getOrderstatusType()));
        tvTopOprate.setText(getOperateText(listDate.get(0)));
        AppLogger.debug("lanxi,当前第一行显示：" + tvTopOprate.getText().toString());
        if (tvTopOprate.getText().toString().equals(emptyText)) {
            AppLogger.debug("lanxi,去掉第一行的背景");
            ivTopBg.setVisibility(GONE);
            renewal_01.setBackgroundResource(0);
        } else if (tvTopOprate.getText().toString().equals(cancelRenewText)) {
            ivTopBg.setBackground(getResources().getDrawable(R.color.cancel_RenewSubscrip));
            renewal_01.setBackgroundColor(getColor4(R.color.cancel_RenewSubscrip));
            ivTopBg.setVisibility(View.VISIBLE);
        } else if (tvTopOprate.getText().toString().equals(watchNowText)) {
            ivTopBg.setBackground(getResources().getDrawable(R.color.colorGreen_01));
            renewal_01.setBackgroundColor(getColor4(R.color.colorGreen_01));
            ivTopBg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Drops the seconds only when the text splits into exactly three parts on ':'. For example,
     * "12:30:45" becomes "12:30", while "12:30" is returned unchanged. Null or empty input gives
     * "".
     */
    private String formatEndTime(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return "";
        } else {
            if (endTime.contains(":")) {
                String[] split = endTime.split(":");
                if (split.length == 3) {
                    return split[0] + ":" + split[1];
                }
            }
        }
        return endTime;
    }

    /**
     * The checks run in order. Items with a content code (pay-per-view) get watchNowText unless
     * their status is 3. Items without one get cancelRenewText only when isNotRenew is 1 and the
     * status is not 3. Example: isNotRenew 1, no content code, status 2 gives cancelRenewText.
     * Every other combination, including isNotRenew values other than 0 or 1, gives emptyText.
     */
    private String getOperateText(MyOrderItemBean itemBean) {
        if (itemBean.getOrderstatusType() == 3 && !TextUtils.isEmpty(itemBean.getContentCode())) {
            return emptyText;
        } else if (itemBean.getIsNotRenew() == 1 && TextUtils.isEmpty(itemBean.getContentCode()) && itemBean.getOrderstatusType() != 3) {
            return cancelRenewText;
        } else if (itemBean.getIsNotRenew() == 0 && TextUtils.isEmpty(itemBean.getContentCode())) {
            return emptyText;
        } else if (itemBean.getOrderstatusType() != 3 && !TextUtils.isEmpty(itemBean.getContentCode())) {
            return watchNowText;
        } else {
            return emptyText;
        }
    }

    /**
     * Status codes 1, 2 and 3 map to the valid, expiring-soon and expired labels. Any other code
     * reuses emptyText.
     */
    private String getStatusText(int orderstatusType) {
        if (orderstatusType == 1) {
            return "有效";
        } else if (orderstatusType == 2) {
            return "即将失效";
        } else if (orderstatusType == 3) {
            return "已失效";
        } else {
            return emptyText;
        }
    }

    /**
     * Reads the ro.serialno property through reflection on the hidden SystemProperties.get.
     * Because the method is static, the receiver passed to invoke is ignored. Any exception is
     * printed, and null is returned.
     */
    private String getSerialNumber() {
        String serial = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    private void jumpToPlay(String type, String columnType, String columnId, String mediaId, int count, String tvName, String programCode, String movieId) {
        // A null or empty type aborts. Any other non-numeric type makes parseInt throw, and
        // nothing here catches it.
        if (type == null || "".equals(type)) return;
        int sType = Integer.parseInt(type);
        // Types 1, 7 and any unlisted value open the player directly. Types 2, 5, 6 and 8 open
        // movie info when count is 0, else series info. Type 3 always opens series info. Type 4
        // plays directly unless programCode is "0", in which case the variety page opens;
        // programCode must be non-null here.
        switch (sType) {
            case 1:
            case 7:
                VodVideoPlayActivity.launch(context, 7, null, null, mediaId, "0", null, sType, columnType, columnId, false, 0, tvName);
                break;
            case 5:
            case 6:
            case 8:
            case 2:
                if (count == 0) {
                    MovieInfoActivity.start(context, mediaId, null, columnType, columnId, "0", "", null);
                } else {
                    TvPlayInfoActivity.start(context, mediaId, null, columnType, columnId, "0", "", null);
                }
                break;
            case 3:
                TvPlayInfoActivity.start(context, mediaId, null, columnType, columnId, "0", "", null);
                break;
            case 4:
                if (!programCode.equals("0")) {
                    VodVideoPlayActivity.launch(context, 7, null, mediaId + "," + movieId, "0", null, 4, columnType, columnId, false, null, tvName);
                } else {
                    VarietyInfoActivity.startWithProId(context, mediaId, null, columnType, columnId, "0", "", null, programCode);
                }
                break;
            default:
                VodVideoPlayActivity.launch(context, 7, null, null, mediaId, "0", null, sType, columnType, columnId, false, 0, tvName);
                break;
        }
    }

    /**
     * Set through setFeedBackAndScreenData. It is read only by the feedback click, which needs
     * exactly two entries.
     */
    private List<SpecialDesBean.DataValueBean.DisneySetBean> feedBackScreenList;

    public void setFeedBackAndScreenData(List<SpecialDesBean.DataValueBean.DisneySetBean> dataList) {
        AppLogger.debug("lanxi,AccountView 收到了dataList");
        this.feedBackScreenList = dataList;
    }

    /**
     * Looks up a JSON string in ConfigPrefs under the entry's columnId and reads ColumnType and
     * Level2 to Level4 from it. Any exception outside the inner lookup, such as a non-numeric
     * JumpType, is caught by the outer handler and only logged, so no screen opens.
     */
    private void jumpToSpecial(SpecialDesBean.DataValueBean.DisneySetBean data) {
        try {
            String type = String.valueOf(data.MediaType);
            int jumpType = Integer.valueOf(data.JumpType);
            String columnType = "";
            String serverLevel3;
            String serverLevel4;
            String serverLevel2;
            try {
                // The same stored string is parsed once for each field. If an earlier field
                // succeeds and a later one fails, columnType keeps what was read.
                columnType = new JSONObject(ConfigPrefs.getInstance().getString(data.columnId)).getString("ColumnType");
                serverLevel3 = new JSONObject(ConfigPrefs.getInstance().getString(data.columnId)).getString("Level3");
                serverLevel4 = new JSONObject(ConfigPrefs.getInstance().getString(data.columnId)).getString("Level4");
                serverLevel2 = new JSONObject(ConfigPrefs.getInstance().getString(data.columnId)).getString("Level2");
            } catch (Exception e) {
                // fall back to levels derived from the column id
                serverLevel3 = "0-" + data.columnId + "-3";
                serverLevel4 = "0-" + data.columnId + "-4";
                serverLevel2 = "0-" + data.columnId + "-2";
                e.printStackTrace();
            }

            // When no column type was read, "dianbo" is passed instead, which matters for jump
            // type 7's list choice.
            if (!TextUtils.isEmpty(columnType)) {
                jumpByType(type, columnType, data.columnId, data.SpecialCode, data.JumpValue, data.MediaId, data.Count, jumpType, data.Caption, data.ProgramId, data.MovieId, serverLevel2, serverLevel3, serverLevel4, data.DefaultPic);
            } else {
                jumpByType(type, "dianbo", data.columnId, data.SpecialCode, data.JumpValue, data.MediaId, data.Count, jumpType, data.Caption, data.ProgramId, data.MovieId, serverLevel2, serverLevel3, serverLevel4, data.DefaultPic);
            }
        } catch (Exception e) {
            AppLogger.debug("lanxi,特殊推荐位跳转失败：" + e.toString());
        }
    }

    /**
     * Chooses the destination by jumpType. 0 shows a full-screen picture. 1 opens a detail or
     * player by media type. 2 opens a special by the prefix of its code. 3 opens a collection. 4
     * and 5 both start live playback. 6 builds a navigation bean for the detail list. 7 opens a
     * list by column type. 8 opens a web page. 9 launches another app. Other values do nothing.
     */
    private void jumpByType(String type, String columnType, String columnId, String specialCode, String jumpValue, String mediaId, int count, int jumpType, String name, String programCode, String movieId, String serverLevel2, String serverLevel3, String serverLevel4, String defaultPic) {
        AppLogger.debug("LiveFragment,sourceType=" + type + ",columnType==" + columnType + ",columnID==" + columnId + ",specialCode==" + specialCode + ",jumpValue==" + jumpValue + ",mediaId==" + mediaId + ",count==" + count + ",jumType==" + jumpType + "level4:" + serverLevel4);
        switch (jumpType) {
            case 0:
                AppLogger.debug("lanxi,跳转全屏图片！");
                Intent it = new Intent(context, AllSreenPicActivity.class);
                it.putExtra("pic", defaultPic);
                context.startActivity(it);
                break;
            case 1:
                //详情页
                if (!TextUtils.isEmpty(type)) {
                    // Uses the same media-type mapping as jumpToPlay, but passes the server levels
                    // through. An unknown type does nothing here.
                    int sType = Integer.parseInt(type);
                    switch (sType) {
                        case 1:
                        case 7:

                            VodVideoPlayActivity.launch(context, 7, null, serverLevel3, mediaId, "0", serverLevel4, sType, columnType, columnId, false, 0, name);
                            break;
                        case 5:
                        case 6:
                        case 8:
                        case 2:

                            if (count == 0) {

                                MovieInfoActivity.start(context, mediaId, serverLevel3, columnType, columnId, "0", "", serverLevel4);
                            } else {
                                TvPlayInfoActivity.start(context, mediaId, serverLevel3, columnType, columnId, "0", "", serverLevel4);
                            }
                            break;
                        case 3:
                            TvPlayInfoActivity.start(context, mediaId, serverLevel3, columnType, columnId, "0", "", serverLevel4);
                            break;
                        case 4:
                            if (!programCode.equals("0")) {
                                AppLogger.debug("lanxi,当前serverLevel4：" + serverLevel4);
                                VodVideoPlayActivity.launch(context, 7, serverLevel3, mediaId + "," + movieId, "0", serverLevel4, 4, columnType, columnId, false, null, name);
                            } else {
                                VarietyInfoActivity.startWithProId(context, mediaId, serverLevel3, columnType, columnId, "0", "", serverLevel4, programCode);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 2:
                //专题
                AppLogger.debug("pic,进入到了专题，此时传入的level:" + serverLevel4);
                if (specialCode != null) {
                    try {
                        if (!"".equals(specialCode)) {
                            // Only the first three characters choose the screen. Example: "803abc"
                            // opens SubVideoListActivity, and an unlisted prefix opens
                            // SubListActivity. A code shorter than three characters throws in
                            // substring, which the catch below prints, so nothing opens.
                            switch (Integer.parseInt(specialCode.substring(0, 3))) {
                                case 801:
                                case 802:
                                    SubListActivity.start(context, jumpValue, serverLevel3, columnType, columnId, "");
                                    break;
                                case 803:
                                    SubVideoListActivity.start(context, jumpValue, serverLevel3, columnType, columnId, "");
                                    break;
                                case 804:
                                    SubBigVideoListActivity.start(context, jumpValue, serverLevel3, columnType, columnId, "");
                                    break;
                                case 901:
                                case 902:
                                    SubTabsActivity.start(context, jumpValue, serverLevel3, columnType, columnId, "");
                                    break;
                                default:
                                    SubListActivity.start(context, jumpValue, serverLevel3, columnType, columnId, "");
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                //合集
                TotalSubjectActivity.start(context, serverLevel3, columnType, columnId, serverLevel4);
                break;
            case 4:
                //直播
                NewLiveVideoPlayActivity.startLiveByChannelCode(context, false, "", 4, jumpValue, columnId, name, serverLevel4, 12);
                break;
            case 5:
                //直播
                NewLiveVideoPlayActivity.startLiveByChannelCode(context, false, "", 4, jumpValue, columnId, name, serverLevel4, 12);
                break;
            case 6:
                //明细
                NavMenuBean.AllNavSetBean allNavSetBean = new NavMenuBean.AllNavSetBean();
                NavMenuBean.AllNavSetBean.ModelBean modelBean = new NavMenuBean.AllNavSetBean.ModelBean();
                // The four levels are derived from jumpValue. Example: jumpValue "45" gives
                // "0-45-1" through "0-45-4".
                modelBean.Level1 = "0-" + jumpValue + "-1";
                modelBean.Level2 = "0-" + jumpValue + "-2";
                modelBean.Level3 = "0-" + jumpValue + "-3";
                modelBean.Level4 = "0-" + jumpValue + "-4";
                allNavSetBean.Model = modelBean;
                allNavSetBean.ID = jumpValue;
                allNavSetBean.ColumnType = columnType;
                allNavSetBean.Name = name;
                NavMenuBean.AllNavSetBean.CustomStyleBean customStyleBean = new NavMenuBean.AllNavSetBean.CustomStyleBean();
                customStyleBean.IsTime = true;
                allNavSetBean.CustomStyle = customStyleBean;
                allNavSetBean.WordsStyle = new NavMenuBean.AllNavSetBean.WordsStyleBean();
                NavMenuBean.BaseBean baseBean = new NavMenuBean.BaseBean();
                baseBean.WordsStyle = new NavMenuBean.BaseBean.WordsStyleBean();
                TotalDetailActivity.launch(context, allNavSetBean, baseBean);
                break;
            case 7:
                //点播
                if (columnType == null) break;
                // The two children-type column values get VodChildrenActivity; every other
                // non-null column type gets the ordinary list.
                if ("leyuan".equals(columnType) || "juvenile".equals(columnType)) {
                    VodChildrenActivity.launch(context, serverLevel2, "", columnType, columnId, jumpValue, serverLevel3, serverLevel4);
                } else {
                    VodListActivity.start(context, serverLevel2, "", columnType, columnId, jumpValue, serverLevel3, serverLevel4);
                }
                break;
            case 8:
                //网页
                WebActivity.start(context, jumpValue);
                break;
            case 9:
                //APK
                AppLogger.debug("lanxi,跳转第三方APK");
                if (!TextUtils.isEmpty(jumpValue)) {
                    // Only the part before the first '@' is passed to App.launchApp. Example:
                    // "abc@xyz" launches "abc". Failures are printed and ignored.
                    String[] split = jumpValue.split("@");
                    try {
                        App.launchApp(split[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Receives the renewal-cancel request from either order row. The click handlers call it
     * without a null check, so it must be set before a cancelRenewText row is clicked.
     */
    private OnRenewListener cancelAutoPayListener;

    public void setCancelAutoPay(OnRenewListener listener) {
        cancelAutoPayListener = listener;
    }

    /**
     * Called with the clicked row's end time, product code, broadband account, order code and
     * product name, in that order.
     */
    public interface OnRenewListener {
        void onRenew(String time, String productCode, String broadbandAccount, String orderCode, String orderName);
    }

    /**
     * Owns the register and play-info subscriptions and is cleared in onDetachedFromWindow.
     */
    protected rx.subscriptions.CompositeSubscription subscriptions3 = new rx.subscriptions.CompositeSubscription();

    /**
     * Fetches content data for the pay-per-view media id. On success it passes srcType (as a
     * string), id, count, name, program code and movie id to jumpToPlay with no column info. On
     * failure it shows a toast. The subscription is tracked so that detaching cancels it.
     */
    private void loadPlayInfo(String mediaId) {
        subscriptions3.add(
                DataRepository.getInstance().getApi()
                        .getContentData(mediaId, "")
                        .compose(SchedulerTransformers.beanTransformer())
                        .subscribe(new CallbackSubscriber(new ResultListener<TvPlayInfoBean>() {
                            @Override
                            public void onDone() {
                            }

                            @Override
                            public void onSuccess(TvPlayInfoBean data) {
                                jumpToPlay(data.getContentData().getSrcType() + "", null, null, data.getContentData().getMediaId(), data.getContentData().getCount(), data.getContentData().getName(), data.getContentData().getProgramCode(), data.getContentData().getMovieId());
                            }

                            @Override
                            public void onFailed(Integer code, String message) {
                                ToastUtil.showShort("数据异常,未找到指定视频！");
                            }

                        }))
        );
    }
}
