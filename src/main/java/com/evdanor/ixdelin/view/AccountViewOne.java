/*
 * Shows an account panel for a D-pad driven screen: either a login button or the bound user's
 * name, phone and avatar, plus renewal and order entries and five tiles (order centre, dual
 * screen, system settings, help, feedback). Clicks open activities or a login dialog, or are
 * forwarded to an item-click listener. A successful login fills the cached UserInfo, stores it in
 * App, redraws the header and posts UploadState on RxBus. Focus handlers and key dispatch share
 * focusIndex, focusedItem, backPending and accountTop, so a later down press can return to the
 * tile the user left. The feedback tile can instead follow a recommendation entry, which
 * jumpBySpecialBean resolves through stored column config and jumpToTarget dispatches by jump
 * type.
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
import com.evdanor.ixdelin.activity.OrderCenterActivity;
import com.evdanor.ixdelin.activity.RenwalActivity;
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
import com.evdanor.ixdelin.entity.LoginResultBean;
import com.evdanor.ixdelin.entity.NavMenuBean;
import com.evdanor.ixdelin.entity.SpecialDesBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.evdanor.ixdelin.pay.activity.MyOrderActivity;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ViewScaleAnimator;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Views must be bound from item_account_detail_one before initItems runs, because initItems
 * dereferences them directly. The five AnimationView tiles report focus through onItemFocusChange,
 * and the other focusable views report it through onViewFocusChange.
 */
public class AccountViewOne extends BaseTemplate implements AnimationView.OnAnimationFocusChangeListener {
    /**
     * Top-row tiles; initItems registers this panel as the animation focus listener of each one.
     */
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

    /**
     * User header: refreshLoginState shows the login button while no bound user exists, and the
     * name, phone and avatar once the user is bound.
     */
    @BindView(R.id.userImage)
    ImageView userImage;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.loginBtn)
    RelativeLayout loginBtn;
    @BindView(R.id.bandNumTxt)
    TextView bandNumTxt;
    @BindView(R.id.phoneNumLL)
    LinearLayout phoneNumLL;
    @BindView(R.id.phoneNumTxt)
    TextView phoneNumTxt;
    @BindView(R.id.vipTip)
    TextView vipTip;
    @BindView(R.id.id_view01)
    View view01;
    @BindView(R.id.id_renewal_01)
    RelativeLayout renewal_01;
    @BindView(R.id.id_renewal_02)
    RelativeLayout renewal_02;
    @BindView(R.id.id_myOrderLL_01)
    LinearLayout myOrderLL_01;
    @BindView(R.id.id_myOrderButton)
    Button myOrderButton;
    @BindView(R.id.accountTitle)
    TextView accountTitle;

    @BindView(R.id.orderTitle)
    TextView orderTitle;

    /**
     * True while focus is on the login button or the first renewal entry, or on a tile while the
     * login button is hidden; read through isAccountTop.
     */
    private boolean accountTop = false;
    private UserInfo userInfo;

    /**
     * Focus target for the next D-pad down press: 1 is the login button, 2 the first renewal
     * entry, and 8 to 12 the order centre, dual screen, settings, help and feedback tiles in that
     * order; -1 means none. Focus handlers and refreshLoginState write it, and dispatchKeyEvent
     * and onKeyDown consume it.
     */
    private int focusIndex = -1;
    /**
     * When true, onKeyDown swallows the next back key and clears the flag; every focus handler
     * resets it to false.
     */
    private boolean backPending = false;
    /**
     * 正在注册中
     */
    private boolean registering = false;

    /**
     * Index of the last view whose focus changed, whether gained or lost: 0 and 1 are the renewal
     * entries, 2 the my-order button, 3 the login button, and 4 to 8 the five tiles. It is passed
     * to the focus listener and, for dual screen clicks, to the item-click listener.
     */
    private int focusedItem = -1;

    /**
     * Holds the login request subscription; onDetachedFromWindow clears it, which unsubscribes, so
     * a late result no longer reaches this view.
     */
    protected CompositeSubscription subscriptions4 = new CompositeSubscription();

    /**
     * Receives dual screen clicks, with focusedItem as the position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener itemClickListener;

    /**
     * Reports no generic template items: this hook and the two below return zero or empty lists,
     * and the panel's views come from the ButterKnife bindings instead.
     */
    @Override
    public int getViewCount() {
        return 0;
    }

    @Override
    protected List getViews() {
        return new ArrayList();
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_account_detail_one;
    }

    public AccountViewOne(Context context) {
        super(context);
    }

    public AccountViewOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears any stale registering flag, hooks the five tiles to onItemFocusChange, caches the
     * current user from App (the value may be null) and fills in the broadband account text.
     */
    @Override
    protected void initItems(Context context) {
        registering = false;
        orderCenter.addAnimationFocusChangeListener(this);
        dualScreen.addAnimationFocusChangeListener(this);
        setting.addAnimationFocusChangeListener(this);
        helpCenter.addAnimationFocusChangeListener(this);
        feedBack.addAnimationFocusChangeListener(this);
        userInfo = App.getCurrentUser();
        refreshLoginState();
        bandNumTxt.setText(DeviceInfo.getBroadbandAccount());
    }

    /**
     * Cancels a pending login and clears registering, so after the view is attached again the
     * dialog accepts a new submission.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions4.clear();
        registering = false;
    }

    public boolean isAccountTop() {
        return accountTop;
    }

    public void setAccountTop(boolean accountTop) {
        this.accountTop = accountTop;
    }

    /**
     * 登录状态刷新
     */
    public void refreshLoginState() {
        // Has three states. With no user, the login button shows and focusIndex is left as it is.
        // A user whose binding is TRUE (null counts as unbound) gets name, phone and avatar, a
        // hidden VIP tip, and focusIndex 8, so down returns to the order centre. Any other user
        // sees the login button, with focusIndex 1.
        if (userInfo == null) {
            loginBtn.setVisibility(VISIBLE);
            userName.setVisibility(INVISIBLE);
        } else if (Boolean.TRUE.equals(userInfo.getBinding())) {
            loginBtn.setVisibility(INVISIBLE);
            userName.setVisibility(View.VISIBLE);
            view01.setVisibility(View.INVISIBLE);
            vipTip.setVisibility(View.INVISIBLE);
            phoneNumLL.setVisibility(View.VISIBLE);
            userName.setText(userInfo.getName());
            phoneNumTxt.setText(userInfo.getPhone());
            // Loads the avatar URL into userImage, using the user mipmap as the placeholder.
            ImageLoader.loadWithPlaceholder(context, userInfo.getImage(),
                    R.mipmap.user, userImage);
            focusIndex = 8;
        } else {
            loginBtn.setVisibility(VISIBLE);
            userName.setVisibility(INVISIBLE);
            focusIndex = 1;
        }
    }

    /**
     * Refreshes from the cached userInfo field without re-reading App.getCurrentUser, so only
     * initItems and doLogin change what is shown.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshLoginState();
    }

    @OnClick({R.id.loginBtn, R.id.id_orderCenter, R.id.id_renewal_01, R.id.id_renewal_02,
            R.id.id_myOrderButton, R.id.id_dualScreen, R.id.id_setting, R.id.id_helpCenter,
            R.id.id_feedBack})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.loginBtn:
                // The listener is set after show(). Each submission is ignored while registering
                // is true, so repeated presses do not start parallel login requests.
                LoginBindDialog dialog = new LoginBindDialog(context);
                dialog.show();
                dialog.setOnLoginBindClickListener((account, password) -> {
                    Log.d("TomBrook", "setOnLoginBindClickListener isDoingRegister:" + registering);
                    if (!registering) {
                        doLogin(dialog, account, password);
                    }

                });
                break;
            case R.id.id_orderCenter://订购中心
                context.startActivity(new Intent(context, OrderCenterActivity.class));
                break;
            // Both renewal entries open the same renewal screen.
            case R.id.id_renewal_01:
                context.startActivity(new Intent(context,  RenwalActivity.class));
                break;
            case R.id.id_renewal_02:
                context.startActivity(new Intent(context, RenwalActivity.class));
                break;
            case R.id.id_myOrderButton://我的订购
                context.startActivity(new Intent(context, MyOrderActivity.class));
                break;
            case R.id.id_dualScreen://电视投屏
                // The host handles dual screen through itemClickListener; without a listener the
                // click does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, focusedItem);
                }
                break;
            case R.id.id_setting://系统设置
                // Launches the system settings component through App, by its package/activity
                // string.
                App.launchApp("com.android.settings/.Settings");
                break;
            case R.id.id_helpCenter://帮助中心
                context.startActivity(new Intent(context, HelpCenterActivity.class));
                break;
            case R.id.id_feedBack://意见反馈
                // Feedback is redirected only when the recommendation list has exactly two
                // entries, and then to the first entry; a null list or any other size opens the
                // built-in feedback screen.
                if (feedBackDataList != null && feedBackDataList.size() == 2) {
                    jumpBySpecialBean(feedBackDataList.get(0));
                } else {
                    context.startActivity(new Intent(context, FeedbackActivity.class));
                }
                break;
        }
    }


    /**
     * 根据特殊推荐位数据跳转
     */
    private void jumpBySpecialBean(SpecialDesBean.DataValueBean.DisneySetBean disneySetBean) {
        // Everything here runs inside a catch-all, so a bad JumpType, a parse failure or an
        // exception from a launched start method in jumpToTarget is only logged.
        try {
            String beanSourceType = String.valueOf(disneySetBean.MediaType);
            int beanJumType = Integer.valueOf(disneySetBean.JumpType);
            String columnidStr = disneySetBean.columnId;
            String columnType = "";
            String level3;
            String level4;
            String level2;

            // Reads the column's stored JSON config under its columnId key, parsing it once per
            // field. If any read fails, the three levels fall back to a fixed pattern, while
            // columnType keeps whatever was read before the failure, so it can be set even when
            // the levels are fallbacks.
            try {
                columnType = new JSONObject(ConfigPrefs.getInstance().getString(columnidStr)).getString("ColumnType");
                level3 = new JSONObject(ConfigPrefs.getInstance().getString(columnidStr)).getString("Level3");
                level4 = new JSONObject(ConfigPrefs.getInstance().getString(columnidStr)).getString("Level4");
                level2 = new JSONObject(ConfigPrefs.getInstance().getString(columnidStr)).getString("Level2");
            } catch (Exception e) {
                // Fallback example: columnId "123" gives Level3 "0-123-3", Level4 "0-123-4" and
                // Level2 "0-123-2".
                level3 = "0-" + columnidStr + "-3";
                level4 = "0-" + columnidStr + "-4";
                level2 = "0-" + columnidStr + "-2";
                e.printStackTrace();
            }
            // An empty column type, including one left empty by a failed read, is sent as
            // "dianbo".
            jumpToTarget(beanSourceType, TextUtils.isEmpty(columnType) ? "dianbo" : columnType, disneySetBean.columnId,
                    disneySetBean.SpecialCode, disneySetBean.JumpValue,
                    disneySetBean.MediaId, disneySetBean.Count, beanJumType,
                    disneySetBean.Caption, disneySetBean.ProgramId, disneySetBean.MovieId, level2, level3, level4, disneySetBean.DefaultPic);
        } catch (Exception e) {
            AppLogger.debug("orvel,特殊推荐位跳转失败：" + e.toString());
        }
    }

    /**
     * 登录
     */
    private void doLogin(final LoginBindDialog dialog, String account, String password) {
        // Sends the account and password to the repository's register call and routes the result
        // through a CallbackSubscriber into the listener below. The subscription is kept in
        // subscriptions4, so detaching the view cancels it.
        Subscription subscribe = DataRepository.getInstance().getRepository()
                .register(account, password)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<LoginResultBean>(
                        new ResultListener<LoginResultBean>() {
                            @Override
                            public void onDone() {
                                // Marks a registration in progress, which blocks further dialog
                                // submissions, and marks the app logged out until a success
                                // arrives.
                                Log.d("TomBrook", "beforeRequest isDoingRegister:" + registering);
                                registering = true;
                                App.setLoggedIn(false);
                            }

                            @Override
                            public void onSuccess(LoginResultBean result) {
                                // Clears the flag first so a later submission is allowed, then
                                // closes the dialog if it is still on screen.
                                registering = false;
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Reuses the cached user if there is one, otherwise creates one.
                                // The typed account becomes the user ID and binding is forced
                                // true, so refreshLoginState then shows the bound header with
                                // focusIndex 8.
                                if (userInfo == null) {
                                    userInfo = new UserInfo();
                                }
                                userInfo.setUserId(account).setPhone(result.phone).setName(result.nickname).setImage(result.avatar).setBinding(true);
                                App.setCurrentUser(userInfo);

                                // Stores the returned UIS id on DeviceInfo, redraws the header,
                                // notifies RxBus subscribers with UploadState, and only then marks
                                // the app logged in.
                                DeviceInfo.setUisid(result.uisId);
                                refreshLoginState();
                                RxBus.getInstance().post(new UploadState());
                                App.setLoggedIn(true);

                            }

                            @Override
                            public void onFailed(Integer integer, String s) {
                                // Clears the flag so the user can retry, and shows the server
                                // message in the dialog; if the dialog is already closed, the
                                // message is dropped.
                                registering = false;
                                if (dialog != null) {
                                    if (dialog.isShowing()) {
                                        dialog.showError(s);
                                    }
                                }
                            }

                        }
                ));
        subscriptions4.add(subscribe);

    }

    /**
     * Handles focus on the four plain views. focusedItem is set on both gain and loss, highlight
     * and scale follow the focus state, the section title turns white while focused, and
     * backPending is cleared. The focus listener is told about every change, with the new
     * focusedItem.
     */
    @OnFocusChange({R.id.loginBtn, R.id.id_renewal_01, R.id.id_renewal_02,
            R.id.id_myOrderButton})
    public void onViewFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.id_myOrderButton:
                // Entering or leaving the my-order button drops any remembered focus target.
                focusedItem = 2;
                if (hasFocus) {
                    myOrderButton.setBackgroundResource(R.mipmap.my_order_hover);
                    ViewScaleAnimator.getInstance().scaleUpSmall(myOrderButton);

                } else {
                    myOrderButton.setBackgroundResource(R.mipmap.my_order_noraml);
                    ViewScaleAnimator.getInstance().scaleDownSmall(myOrderButton);
                }
                updateOrderTitleColor(hasFocus);
                backPending = false;
                focusIndex = -1;
                break;
            case R.id.id_renewal_01:
                focusedItem = 0;
                if (hasFocus) {
                    renewal_01.setBackgroundResource(R.drawable.bgs_f);
                    // The first renewal entry grows to 1.4 on focus but uses the small scale-down
                    // on loss. It sets focusIndex 2 so that onKeyDown can bring focus back here.
                    ViewScaleAnimator.getInstance().scaleUp(renewal_01, 1.4f);
                    setAccountTop(true);
                    focusIndex = 2;
                } else {
                    renewal_01.setBackgroundColor(resolveColor(R.color.colorGreen_01));
                    ViewScaleAnimator.getInstance().scaleDownSmall(renewal_01);
                    setAccountTop(false);
                }
                updateOrderTitleColor(hasFocus);
                backPending = false;
                break;
            case R.id.id_renewal_02:
                // Unlike the first entry, this one neither sets accountTop nor remembers itself,
                // and it clears focusIndex.
                focusedItem = 1;
                if (hasFocus) {
                    renewal_02.setBackgroundResource(R.drawable.bgs_f);
                    ViewScaleAnimator.getInstance().scaleUp(renewal_02, 1.4f);
                } else {
                    renewal_02.setBackgroundColor(resolveColor(R.color.colorGreen_01));
                    ViewScaleAnimator.getInstance().scaleDownSmall(renewal_02);
                }
                updateOrderTitleColor(hasFocus);
                backPending = false;
                focusIndex = -1;
                break;
            case R.id.loginBtn:
                focusedItem = 3;
                if (hasFocus) {
                    loginBtn.setBackgroundResource(R.mipmap.login_hover);
                    ViewScaleAnimator.getInstance().scaleUpSmall(loginBtn);
                    setAccountTop(true);
                    // Remembers the login button, and makes up from the order centre and dual
                    // screen tiles lead back to it.
                    focusIndex = 1;
                    orderCenter.setNextFocusUpId(R.id.loginBtn);
                    dualScreen.setNextFocusUpId(R.id.loginBtn);
                } else {
                    loginBtn.setBackgroundResource(R.mipmap.login_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(loginBtn);
                    setAccountTop(false);
                }
                updateAccountTitleColor(hasFocus);
                backPending = false;
                break;
        }
        if (onItemFocusListener != null) {
            onItemFocusListener.onItemFocus(view, focusedItem, hasFocus, null);
        }
    }

    /**
     * Title is white while the login button holds focus and the normal text colour otherwise;
     * updateOrderTitleColor does the same for the order title.
     */
    private void updateAccountTitleColor(boolean hasFocus) {
        if (hasFocus) {
            accountTitle.setTextColor(resolveColor(R.color.white));
        } else {
            accountTitle.setTextColor(resolveColor(R.color.colorTextNormal));
        }
    }

    private void updateOrderTitleColor(boolean hasFocus) {
        if (hasFocus) {
            orderTitle.setTextColor(resolveColor(R.color.white));
        } else {
            orderTitle.setTextColor(resolveColor(R.color.colorTextNormal));
        }
    }

    /**
     * Runs before the key reaches the focused child. An up press from a tile while the login
     * button is hidden (for the last three tiles, the order row must be hidden too) records that
     * tile as 8 to 12. A down press with a matching focusIndex and the same visibility focuses
     * that tile and consumes the key. Any other event, including the release of these keys, resets
     * focusIndex to -1.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (orderCenter.hasFocus() && loginBtn.getVisibility() == INVISIBLE) {
                focusIndex = 8;
            } else if (dualScreen.hasFocus() && loginBtn.getVisibility() == INVISIBLE) {
                focusIndex = 9;
            } else if (setting.hasFocus() && myOrderLL_01.getVisibility() == INVISIBLE && loginBtn.getVisibility() == INVISIBLE) {
                focusIndex = 10;
            } else if (helpCenter.hasFocus() && myOrderLL_01.getVisibility() == INVISIBLE && loginBtn.getVisibility() == INVISIBLE) {
                focusIndex = 11;
            } else if (feedBack.hasFocus() && myOrderLL_01.getVisibility() == INVISIBLE && loginBtn.getVisibility() == INVISIBLE) {
                focusIndex = 12;
            }

        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Example: focusIndex 11 with the order row and login button hidden sends a down press
            // to the help centre, clears the index and returns true.
            if (focusIndex == 8 && loginBtn.getVisibility() == INVISIBLE) {
                orderCenter.requestFocus();
                focusIndex = -1;
                return true;
            } else if (focusIndex == 9 && loginBtn.getVisibility() == INVISIBLE) {
                dualScreen.requestFocus();
                focusIndex = -1;
                return true;
            } else if (focusIndex == 10 && myOrderLL_01.getVisibility() == INVISIBLE && loginBtn.getVisibility() == INVISIBLE) {
                setting.requestFocus();
                focusIndex = -1;
                return true;
            } else if (focusIndex == 11 && myOrderLL_01.getVisibility() == INVISIBLE && loginBtn.getVisibility() == INVISIBLE) {
                helpCenter.requestFocus();
                focusIndex = -1;
                return true;
            } else if (focusIndex == 12 && myOrderLL_01.getVisibility() == INVISIBLE && loginBtn.getVisibility() == INVISIBLE) {
                feedBack.requestFocus();
                focusIndex = -1;
                return true;
            }

        } else {
            // Key releases and all other keys land here.
            AppLogger.debug("QZ,laspostion = -1");
            focusIndex = -1;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handles a down key that reaches onKeyDown. Index 8 goes to the order centre and 9 to dual
     * screen without visibility checks, 1 to the login button if it is visible, and 2 to the first
     * renewal entry if it is visible. Each jump clears focusIndex and consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (focusIndex == 8) {
                    orderCenter.requestFocus();
                    focusIndex = -1;
                    return true;
                } else if (focusIndex == 9) {
                    dualScreen.requestFocus();
                    focusIndex = -1;
                    return true;
                } else if (focusIndex == 1 && loginBtn.getVisibility() == VISIBLE) {
                    loginBtn.requestFocus();
                    focusIndex = -1;
                    return true;
                } else if (focusIndex == 2 && renewal_01.getVisibility() == VISIBLE) {
                    renewal_01.requestFocus();
                    focusIndex = -1;
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_BACK:
                // Back is swallowed once while backPending is set.
                if (backPending) {
                    backPending = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Picks its own target regardless of position: the first renewal entry when the order row is
     * visible, otherwise the feedback tile. The position is then passed on to the base class.
     */
    @Override
    public void setFocusPosition(int position) {
        if (myOrderLL_01.getVisibility() == VISIBLE) {
            renewal_01.requestFocus();
        } else {
            feedBack.requestFocus();
        }
        super.setFocusPosition(position);
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean titleBean) {

    }

    /**
     * Focus callback for the five tiles, which are numbered 4 to 8 in focusedItem. While the login
     * button is visible, a focused tile becomes the login button's down target, and for the first
     * two tiles up leads back to the login button. Otherwise the tile records itself in focusIndex
     * (8 to 12) and sets accountTop. Losing focus clears accountTop; every change clears
     * backPending and is forwarded to the focus listener.
     */
    @Override
    public void onItemFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.id_orderCenter:
                focusedItem = 4;
                if (hasFocus) {
                    if (loginBtn.getVisibility() == VISIBLE) {
                        // Left from the order centre stays on the order centre.
                        orderCenter.setNextFocusLeftId(R.id.id_orderCenter);
                        loginBtn.setNextFocusDownId(R.id.id_orderCenter);
                        orderCenter.setNextFocusUpId(R.id.loginBtn);
                        setAccountTop(false);
                    } else {
                        focusIndex = 8;
                        setAccountTop(true);
                    }
                } else {
                    setAccountTop(false);
                }
                backPending = false;
                break;
            case R.id.id_dualScreen:
                focusedItem = 5;
                if (hasFocus) {
                    if (loginBtn.getVisibility() == VISIBLE) {
                        loginBtn.setNextFocusDownId(R.id.id_dualScreen);
                        dualScreen.setNextFocusUpId(R.id.loginBtn);
                        setAccountTop(false);
                    } else {
                        focusIndex = 9;
                        setAccountTop(true);
                    }
                } else {
                    setAccountTop(false);
                }
                backPending = false;
                break;
            case R.id.id_setting:
                focusedItem = 6;
                if (hasFocus) {
                    // The last three tiles also become the down target of the my-order button, and
                    // of the order row when it is visible; the login button is wired only when the
                    // order row is hidden.
                    myOrderButton.setNextFocusDownId(R.id.id_setting);
                    if (myOrderLL_01.getVisibility() == VISIBLE) {
                        myOrderLL_01.setNextFocusDownId(R.id.id_setting);
                        setAccountTop(false);
                    } else {
                        if (loginBtn.getVisibility() == VISIBLE) {
                            loginBtn.setNextFocusDownId(R.id.id_setting);
                            setAccountTop(false);
                        } else {
                            focusIndex = 10;
                            setAccountTop(true);
                        }
                    }
                } else {
                    setAccountTop(false);
                }
                backPending = false;
                break;
            case R.id.id_helpCenter:
                focusedItem = 7;
                if (hasFocus) {
                    myOrderButton.setNextFocusDownId(R.id.id_helpCenter);
                    // Right from the help centre goes to feedback.
                    helpCenter.setNextFocusRightId(R.id.id_feedBack);
                    if (myOrderLL_01.getVisibility() == VISIBLE) {
                        myOrderLL_01.setNextFocusDownId(R.id.id_helpCenter);
                        setAccountTop(false);
                    } else {
                        if (loginBtn.getVisibility() == VISIBLE) {
                            loginBtn.setNextFocusDownId(R.id.id_helpCenter);
                            setAccountTop(false);
                        } else {
                            focusIndex = 11;
                            setAccountTop(true);
                        }
                    }
                } else {
                    setAccountTop(false);
                }
                backPending = false;
                break;
            case R.id.id_feedBack:
                focusedItem = 8;
                if (hasFocus) {
                    myOrderButton.setNextFocusDownId(R.id.id_feedBack);
                    if (myOrderLL_01.getVisibility() == VISIBLE) {
                        myOrderLL_01.setNextFocusDownId(R.id.id_feedBack);
                        setAccountTop(false);
                    } else {
                        if (loginBtn.getVisibility() == VISIBLE) {
                            loginBtn.setNextFocusDownId(R.id.id_feedBack);
                            setAccountTop(false);
                        } else {
                            focusIndex = 12;
                            setAccountTop(true);
                        }
                    }
                } else {
                    setAccountTop(false);
                }
                backPending = false;
                break;
        }
        if (onItemFocusListener != null) {
            onItemFocusListener.onItemFocus(view, focusedItem, hasFocus, null);
        }
    }

    /**
     * Resolves a colour resource through this view's resources.
     */
    private int resolveColor(int colorId) {
        return getResources().getColor(colorId);
    }

    /**
     * Maps template positions to tiles: 0 is settings, 1 and 3 dual screen, 2 the help centre; any
     * other position returns null.
     */
    @Override
    public View getItemView(BaseTemplate baseTemplate, int position, int row) {
        switch (position) {
            case 0:
                return setting;
            case 1:
                return dualScreen;
            case 2:
                return helpCenter;
            case 3:
                return dualScreen;
            default:
                break;
        }
        return null;
    }

    /**
     * Recommendation entries set by the host; onViewClick uses them only when there are exactly
     * two. The field stays null until setFeedBackAndScreenData runs.
     */
    private List<SpecialDesBean.DataValueBean.DisneySetBean> feedBackDataList;

    /**
     * Keeps the given list reference, so a later click reads the list's size as it is at that
     * moment.
     */
    public void setFeedBackAndScreenData(List<SpecialDesBean.DataValueBean.DisneySetBean> dataList) {
        AppLogger.debug("orvel,AccountViewOne 收到了dataList");
        feedBackDataList = dataList;
    }

    /**
     * Dispatches on jumType: 0 full-screen picture, 1 on-demand content by source type, 2 topic by
     * template code, 3 subject page, 4 and 5 live channel, 6 column package, 7 on-demand list, 8
     * web page, 9 external app. Any other jump type does nothing. Exceptions outside the inner
     * catches of cases 2 and 9 reach the caller's catch.
     */
    private void jumpToTarget(String beanSourceType, String columnType,
                              String columnID, String specialCode,
                              String jumpValue, String mediaId,
                              int count, int jumType,
                              String columnName, String programID,
                              String movieId, String level2,
                              String level3, String level4, String pic) {
        AppLogger.debug("LiveFragment,sourceType=" + beanSourceType + ",columnType==" + columnType + ",columnID==" + columnID
                + ",specialCode==" + specialCode + ",jumpValue==" + jumpValue + ",mediaId==" + mediaId + ",count==" + count
                + ",jumType==" + jumType + "level4:" + level4);

        switch (jumType) {
            case 0://全屏图片
                AppLogger.debug("orvel,跳转全屏图片！");
                // The picture URL travels as the "pic" extra.
                Intent intent0 = new Intent(context, AllSreenPicActivity.class);
                intent0.putExtra("pic", pic);
                context.startActivity(intent0);
                break;
            case 1://点播
                // The source type must parse as an integer: an empty one skips the jump, a
                // non-numeric one throws to the caller, and an unlisted number does nothing.
                if (beanSourceType != null && !"".equals(beanSourceType)) {
                    switch (Integer.parseInt(beanSourceType)) {
                        case 1:
                        case 7:
                            VodVideoPlayActivity.launch(context, 7, null,
                                    level3, mediaId, "0", level4,
                                    Integer.parseInt(beanSourceType), columnType, columnID, false, 0, columnName);
                            break;
                        case 2:
                        case 5:
                        case 6:
                        case 8:
                            // Count 0 is treated as a single title and opens the movie page; any
                            // other count opens the series page.
                            if (count == 0) {
                                // 电影详情页
                                MovieInfoActivity.start(context, mediaId, level3, columnType, columnID, "0", "", level4);
                            } else {
                                // 电视剧入口页
                                TvPlayInfoActivity.start(context, mediaId, level3, columnType, columnID, "0", "", level4);
                            }
                            break;
                        case 3:
                            TvPlayInfoActivity.start(context, mediaId, level3, columnType, columnID, "0", "", level4);
                            break;
                        case 4:
                            // A program id other than "0" starts playback at once, passing the
                            // media and movie ids joined by a comma: media "12" and movie "34"
                            // give "12,34". The id "0" opens the variety detail page instead.
                            if (!programID.equals("0")) {
                                AppLogger.debug("orvel,当前serverLevel4：" + level4);
                                //发起播放
                                VodVideoPlayActivity.launch(context, 7, level3,
                                        mediaId + "," + movieId, "0", level4,
                                        4, columnType, columnID, false, null, columnName);
                            } else {
                                VarietyInfoActivity.startWithProId(context,
                                        mediaId, level3,
                                        columnType, columnID, "0", "", level4, programID);
                            }
                            break;
                    }
                }
                break;
            case 2://专题
                AppLogger.debug("pic,进入到了专题，此时传入的level:" + level4);
                if (specialCode != null) {
                    try {
                        if (!"".equals(specialCode)) {
                            // The first three characters of the code pick the template: "803abc"
                            // gives 803, which opens the video list. 901 and 902 open tabs, 801,
                            // 802 and unknown numbers a plain list, and 804 the big video list. A
                            // code shorter than three characters, or one not starting with digits,
                            // throws and is only printed.
                            String templateStr = specialCode.substring(0, 3);
                            int template = Integer.parseInt(templateStr);
                            switch (template) {
                                case 901:
                                case 902:
                                    SubTabsActivity.start(context, jumpValue, level3, columnType, columnID, "");
                                    break;
                                case 801:
                                case 802:
                                    SubListActivity.start(context, jumpValue, level3, columnType, columnID, "");
                                    break;
                                case 803:
                                    SubVideoListActivity.start(context, jumpValue, level3, columnType, columnID, "");
                                    break;
                                case 804:
                                    SubBigVideoListActivity.start(context, jumpValue, level3, columnType, columnID, "");
                                    break;
                                default:
                                    SubListActivity.start(context, jumpValue, level3, columnType, columnID, "");
                                    break;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                TotalSubjectActivity.start(context, level3, columnType, columnID, level4);
                break;
            case 4://跳转直播
            case 5://跳转直播
                // jumpValue is used as the channel code.
                NewLiveVideoPlayActivity.startLiveByChannelCode(context, false,
                        "", 4, jumpValue, columnID, columnName, level4, 12);
                break;
            case 6://栏目包
                // Builds a minimal nav entry for the package. The four levels follow the
                // "0-<id>-n" pattern, so jumpValue "55" gives Level2 "0-55-2". Time display is
                // switched on and both word styles are left empty.
                NavMenuBean.AllNavSetBean allNavSetBean = new NavMenuBean.AllNavSetBean();
                NavMenuBean.AllNavSetBean.ModelBean modelBean = new NavMenuBean.AllNavSetBean.ModelBean();
                modelBean.Level1 = "0-" + jumpValue + "-1";
                modelBean.Level2 = "0-" + jumpValue + "-2";
                modelBean.Level3 = "0-" + jumpValue + "-3";
                modelBean.Level4 = "0-" + jumpValue + "-4";
                allNavSetBean.Model = modelBean;
                allNavSetBean.ID = jumpValue;
                allNavSetBean.ColumnType = columnType;
                allNavSetBean.Name = columnName;
                NavMenuBean.AllNavSetBean.CustomStyleBean customStyleBean = new NavMenuBean.AllNavSetBean.CustomStyleBean();
                customStyleBean.IsTime = true;
                allNavSetBean.CustomStyle = customStyleBean;
                NavMenuBean.AllNavSetBean.WordsStyleBean wordsStyleBean = new NavMenuBean.AllNavSetBean.WordsStyleBean();
                allNavSetBean.WordsStyle = wordsStyleBean;
                NavMenuBean.BaseBean baseBean = new NavMenuBean.BaseBean();
                NavMenuBean.BaseBean.WordsStyleBean wordsStyleBean2 = new NavMenuBean.BaseBean.WordsStyleBean();
                baseBean.WordsStyle = wordsStyleBean2;
                TotalDetailActivity.launch(context, allNavSetBean, baseBean);
                break;
            case 7://点播列表
                if (columnType != null) {
                    // Children's column types open the children's list; any other type uses the
                    // normal list with the same arguments.
                    if ("leyuan".equals(columnType) || "juvenile".equals(columnType)) {//儿童点播列表
                        VodChildrenActivity.launch(context, level2, "", columnType, columnID, jumpValue, level3, level4);
                    } else {//点播列表
                        VodListActivity.start(context, level2, "", columnType, columnID, jumpValue, level3, level4);
                    }
                } else {
                    // A null column type also uses the normal list.
                    VodListActivity.start(context, level2, "", columnType, columnID, jumpValue, level3, level4);
                }

                break;
            case 8://H5
                // jumpValue is the page address.
                WebActivity.start(context, jumpValue);
                break;
            case 9://拉起第三方APK
                AppLogger.debug("orvel,跳转第三方APK");
                if (!TextUtils.isEmpty(jumpValue)) {
                    try {
                        // Only the part before the first '@' is used as the app to launch, so
                        // "a.b.c@x" launches "a.b.c". Failures are only printed.
                        String[] pkgs = jumpValue.split("@");
                        App.launchApp(pkgs[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

    }

    /**
     * Replaces the dual screen click listener; passing null turns those clicks into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
