/*
 * Builds an account page on a list whose first two rows are fixed header views, followed by
 * activity sections loaded from the server, and sends clicks on list items to different activities
 * by jump type and media type. initViews wires the adapter and its listeners, then starts the
 * activities request. Once that request ends, a single chained feedback and double-screen request
 * runs, and its two items are pushed into the header view. When remindEnabled is on, the user's
 * orders are also loaded into the header. Pay events on the RxBus form a loop: a successful
 * cancellation posts a pay-success event, and that event reloads the order list. The header row's
 * class depends on AppConfig.remindEnabled, and key handling, data pushes and focus all look it up
 * at adapter position 0.
 */
package com.evdanor.ixdelin.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
import com.evdanor.ixdelin.activity.PersonalActivity;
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
import com.evdanor.ixdelin.adapter.MainAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.PayMsgEvent;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.RetryWithDelay;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.MyOrderItemBean;
import com.evdanor.ixdelin.entity.NavMenuBean;
import com.evdanor.ixdelin.entity.PaySucessCast;
import com.evdanor.ixdelin.entity.SpecialDesBean;
import com.evdanor.ixdelin.entity.TestBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.service.DownApkService;
import com.ixdelin.util.ApkDownloader;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.ListUtils;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.evdanor.ixdelin.view.AccountBottomView;
import com.evdanor.ixdelin.view.AccountView;
import com.evdanor.ixdelin.view.AccountViewOne;
import com.evdanor.ixdelin.view.BaseTemplate;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.TVViewPager1;
import com.evdanor.ixdelin.view.tvrecyclerview.MainFragmentRV;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnRenewListener so the header view can hand renewal-cancel requests back here;
 * handleOrderList registers this fragment with the header through setCancelAutoPay.
 */
public class AccountNewFragment extends AbsMain implements AccountView.OnRenewListener {
    @BindView(R.id.rv_account)
    MainFragmentRV accountRv;

    /**
     * Kept in a field because positions 0 and 1 are looked up through findViewByPosition from many
     * methods; it is null until initViews runs, which subscribeLoading checks.
     */
    MainFragmentRV.MyLayoutManager layoutManager;

    private MainAdapter adapter;
    /**
     * Backing list for the adapter; resetItems refills this same object in place, and the same
     * list object is passed to setData each time.
     */
    private List<TestBean> items;
    /**
     * Adapter position of the row that last reported a focus change; a focused item in a different
     * row than this one triggers a smooth scroll to that row.
     */
    private int lastParentPosition = 0;
    /**
     * Position within its row of the most recently focused item, passed to VodVideoPlayActivity
     * when a click launches playback.
     */
    private int childPosition;
    @BindView(R.id.slRoot)
    TVStateLayout slRoot;
    /**
     * Column id of the last click that had a non-empty columnID; a later click whose item has no
     * columnID reuses this value for the ConfigPrefs lookup and the jump.
     */
    private String columnId;
    private Subscription paySuccessSubscription;
    private Subscription payEventSubscription;
    /**
     * level2, level3 and level4 are set by the click handler just before jumpToTarget reads them;
     * each is either parsed from the column's stored JSON or built in the form "0-<columnId>-N".
     */
    String level3;
    String level4;
    String level2;

    /**
     * Filled in two steps by requestFeedback: the first entry comes from the Feedback response and
     * the second from the doubleScreen response; pushDataIntoView then hands the list to the
     * header view.
     */
    private List<SpecialDesBean.DataValueBean.DisneySetBean> feedbackData = new ArrayList<>();

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_account_new;
    }


    @Override
    public void initViews(View view) {
        AppLogger.debug("initViews");
        items = new ArrayList<>();
        // items must exist before resetItems and setData, so the two fixed header rows are in
        // place before any network data arrives.
        resetItems();
        // getArguments() must be non-null here; its isCloud flag is passed to the adapter.
        adapter = new MainAdapter(context,getArguments().getBoolean("isCloud"), 0);
        adapter.setData(items);
        layoutManager = new MainFragmentRV.MyLayoutManager(context, 1, false, accountRv);
        accountRv.setLayoutManager(layoutManager);
        accountRv.setAdapter(adapter);

        // 列表项获得焦点回调
        adapter.setOnItemFocusListener((baseTemplateItemAdapter, parentPosition, position, hasFocus, totalCount, bean) -> {
            AppLogger.debug("setTemplateItemAdapterFocus...parentPosition==" + parentPosition + ",childPosition==" + position + ",hasFocus==" + hasFocus);
            // Only a focus gain updates childPosition and scrolls; a focus loss still falls
            // through and updates lastParentPosition below.
            if (hasFocus) {
                childPosition = position;
                // findViewByPosition returns null when the row is not laid out; in that case the
                // template is not told about the focus, but scrolling still happens.
                View childAt = layoutManager.findViewByPosition(parentPosition);
                if (childAt != null && childAt instanceof BaseTemplate) {
                    accountRv.onTemplateItemFocused((BaseTemplate) childAt, position, parentPosition);
                }
                // Scrolls only when focus moves to another row, so moving sideways inside one row
                // does not scroll again; for example, going from row 2 item 0 to row 2 item 3
                // keeps lastParentPosition at 2 and skips the scroll.
                if (lastParentPosition != parentPosition) {
                    try {
                        accountRv.smoothScrollToPosition(parentPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Updated on both focus gain and focus loss, so it tracks the row of the last focus
            // event of either kind.
            lastParentPosition = parentPosition;
        });
        // 列表项点击回调
        adapter.setOnItemClickListener((baseTemplateItemAdapter, parentPosition, position, totalCount, bean) -> {
            AppLogger.debug("setTemplateItemAdapterClick...parentPosition==" + parentPosition + ",childPosition==" + position + ",data==" + bean);
            BaseTemplateBean data = (BaseTemplateBean) bean;
            // A null bean ends the click without any jump.
            if (data == null) return;
            String proId = data.programId;
            if (!TextUtils.isEmpty(data.columnID)) {
                columnId = data.columnID;
            }
            String columnType = "";
            try {
                // Each line re-reads and re-parses the same stored string for columnId. If that
                // string is missing, is not JSON or lacks a key, the exception skips the remaining
                // lines and the catch builds all three levels from the id. For example, columnId
                // "15" gives level3 "0-15-3", level4 "0-15-4" and level2 "0-15-2".
                columnType = new JSONObject(ConfigPrefs.getInstance().getString(columnId)).getString("ColumnType");
                level3 = new JSONObject(ConfigPrefs.getInstance().getString(columnId)).getString("Level3");
                level4 = new JSONObject(ConfigPrefs.getInstance().getString(columnId)).getString("Level4");
                level2 = new JSONObject(ConfigPrefs.getInstance().getString(columnId)).getString("Level2");
            } catch (Exception e) {
                level3 = "0-" + columnId + "-3";
                level4 = "0-" + columnId + "-4";
                level2 = "0-" + columnId + "-2";
                e.printStackTrace();
            }
            // An empty columnType, which is what remains when the first lookup failed, falls back
            // to "dianbo".
            if (TextUtils.isEmpty(columnType)) {
                columnType = "dianbo";
            }
            // The last argument is the item's own columnID, not the columnId field, so
            // jumpToTarget's level is empty when the item has none, even if an earlier click set
            // columnId.
            jumpToTarget(data.sourceType, columnType, columnId, data.specialCode, data.jumpValue, data.mediaId, data.count, data.jumpType, data.name, proId,
                    data.movieId, data.columnID);
        });
        // The activities request is what triggers the one-time feedback request, whether it
        // succeeds or fails.
        requestActivities();
        // 只有显示提醒才显示数据
        if (AppConfig.remindEnabled) {
            // The order data is written into an AccountView header, the header class this fragment
            // expects when remindEnabled is true.
            requestOrderList();
        }
        // Both bus subscriptions are kept in fields and released in onDestroy.
        registerPaySuccessEvent();
        registerPayEvent();
    }

    private void registerPayEvent() {
        // Pay messages are handled on the main thread so a toast can be shown; a successful
        // cancellation is re-broadcast as a PaySucessCast, which registerPaySuccessEvent turns
        // into an order-list reload.
        payEventSubscription = RxBus.getInstance().toObservable(PayMsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    try {
                        AppLogger.debug("mqtt,处理退订事件");
                        if (event.payMessage.cancalSucess) {
                            AppLogger.debug("mqtt,退订成功");
                            // 退订成功刷新数据
                            RxBus.getInstance().post(new PaySucessCast());
                        } else {
                            AppLogger.debug("mqtt,取消续订失败，movieTicketType" + event.payMessage.movieTicketType);
                            // A failed cancellation shows a toast only when the reported status is
                            // not 200.
                            if (event.payMessage.status != 200) {
                                ToastUtil.showShort("取消续订失败，请稍后再试");
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the message, such as a null payMessage, is
                        // caught and logged inside the handler instead of reaching the subscriber,
                        // which has no error callback.
                        AppLogger.debug("dbg,registerPayEvent发生异常：" + e.toString());
                    }
                });
    }


    // 取消订单
    public void cancelAutoOrder(String orderID, String movieID, String channelID) {
        // The literal "3502" is never empty, so broadBandCode is "3502" on every call.
        String broadBandCode = "";
        if (!TextUtils.isEmpty("3502")) {
            broadBandCode = String.valueOf(3502);
        }
        // Runs the cancel call on the io scheduler and delivers results on the main thread;
        // onStart shows the loading view, and both onCompleted and onError hide it.
        DataRepository.getInstance()
                .getApi()
                .cancelRenew(orderID, movieID, channelID, broadBandCode)
                .map(new BeanDataFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        showLoadingView();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logError("====data==" + e);
                        hideLoadingView();
                        ToastUtil.showShort("取消续订失败");
                    }

                    @Override
                    public void onNext(String data) {
                        // Any successful response reloads the order list so the header reflects
                        // the change; the response text itself is not inspected.
                        handleCancelResult(data);
                    }

                    public void handleCancelResult(String data) {
                        requestOrderList();
                    }
                });
    }


    /**
     * Builds the confirmation text from the package name and endTime and shows a two-button dialog
     * on slRoot.
     */
    private void showRenewalDialog(String endTime, String orderId, String packageCode, String packageTagName, String productCode) {
        String titleStr = "";
        if (TextUtils.isEmpty(packageTagName)) {
            // A missing package name falls back to a default label in the dialog text.
            packageTagName = "影视-包月";
        }
        titleStr = "您的" + packageTagName + "将于" + endTime + "到期，到期后系统将不再自动扣费续订";
        // Only the confirm button gets a callback; pressing it passes orderId, then this method's
        // productCode as movieID and packageCode as channelID, to cancelAutoOrder.
        slRoot.showTwoButtonDialog(titleStr, "确定", view -> {
            cancelAutoOrder(orderId, productCode, packageCode);
        });
    }

    private void requestFeedback() {
        AppLogger.debug("dbg,开始请求意见反馈的数据");
        // Two requests run in sequence: the first item of the Feedback section is stored inside
        // flatMap, then the first item of the doubleScreen section is added in onSuccess, leaving
        // feedbackData as [Feedback, doubleScreen].
        Subscription requestFeedbackSub = DataRepository.getInstance()
                .getApi()
                .getSpecialDes("Feedback")
                .subscribeOn(Schedulers.io())
                .map(new BeanDataFunc<>())
                .flatMap(data -> {
                    AppLogger.debug("dbg,获得意见反馈的数据");
                    // The clear and the first add run on the io thread inside flatMap, before the
                    // second request starts; the second add and pushDataIntoView run on the main
                    // thread.
                    feedbackData.clear();
                    AppLogger.debug("dbg,获得意见反馈的数据1");
                    List<SpecialDesBean.DataValueBean> sectionList = data.dataValue;
                    AppLogger.debug("dbg,获得意见反馈的数据2");
                    // get(0) on an empty dataValue or DisneySet list throws inside the stream,
                    // which ends the chain with an error instead of requesting doubleScreen.
                    SpecialDesBean.DataValueBean dataDetail = sectionList.get(0);
                    SpecialDesBean.DataValueBean.DisneySetBean disneySetBean = dataDetail.DisneySet.get(0);
                    AppLogger.debug("dbg,获得意见反馈的数据3");
                    feedbackData.add(disneySetBean);
                    AppLogger.debug("dbg,开始请求双屏互动的数据");
                    return DataRepository.getInstance()
                            .getApi()
                            .getSpecialDes("doubleScreen")
                            .map(new BeanDataFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());

                })
                .subscribe(new CallbackSubscriber(new ResultListener<SpecialDesBean>() {
            @Override
            public void onDone() {

            }

            @Override
            public void onSuccess(SpecialDesBean data) {
                AppLogger.debug("dbg,获得双屏互动的数据");
                List<SpecialDesBean.DataValueBean> sectionList = data.dataValue;
                AppLogger.debug("dbg,获得双屏互动的数据1");
                SpecialDesBean.DataValueBean dataDetail = sectionList.get(0);
                SpecialDesBean.DataValueBean.DisneySetBean disneySetBean = dataDetail.DisneySet.get(0);
                AppLogger.debug("dbg,获得双屏互动的数据2");
                feedbackData.add(disneySetBean);
                pushDataIntoView();
            }

            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                AppLogger.debug("dbg,双屏互动和意见反馈的请求发生错误：" + errorMsg);
            }
        }));
        // Added to the inherited subscriptions collection, like the other one-shot requests.
        subscriptions.add(requestFeedbackSub);
    }

    private void pushDataIntoView() {
        AppLogger.debug("dbg,进入到了pushDataIntoView");
        // Nothing is pushed until at least one entry exists.
        if (feedbackData == null || feedbackData.size() == 0) {
            return;
        }
        // The header at position 0 is AccountViewOne when remindEnabled is false and AccountView
        // when it is true; if that row is not laid out yet, the data is not delivered and this
        // method does not try again.
        View childAt0 = layoutManager.findViewByPosition(0);
        if (!AppConfig.remindEnabled) {
            if (childAt0 != null && childAt0 instanceof AccountViewOne) {
                AppLogger.debug("dbg,进入到了pushDataIntoView 第一个if");
                ((AccountViewOne) childAt0).setFeedBackAndScreenData(feedbackData);
            }
        } else {
            if (childAt0 != null && childAt0 instanceof AccountView) {
                ((AccountView) childAt0).setFeedBackAndScreenData(feedbackData);
                AppLogger.debug("dbg,进入到了pushDataIntoView 第二个if");
            }
        }
    }

    private void registerPaySuccessEvent() {
        // Registered only when remindEnabled is true, and the flag is checked again as each event
        // arrives.
        if (AppConfig.remindEnabled) {
            paySuccessSubscription = RxBus.getInstance().toObservable(PaySucessCast.class)
                    .observeOn(Schedulers.io())
                    .subscribe(event -> {
                        // 更新订单
                        AppLogger.debug("auth,帐户页面收到 支付成功事件，启动更新订单");
                        if (AppConfig.remindEnabled) {
                            requestOrderList();
                        }
                    });
        }
    }


    private void requestOrderList() {
        String broadBandCode = "";
        if (!TextUtils.isEmpty("3502")) {
            broadBandCode = String.valueOf(3502);
        }
        // The order request is retried by RetryWithDelay, using AppConfig's retry count and delay,
        // before an error reaches onError, which only logs it.
        Subscription orderSub = DataRepository.getInstance()
                .getApi()
                .getUserProducts(DeviceInfo.getBroadbandAccount(), broadBandCode)
                .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                .map(new BeanDataFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MyOrderItemBean>>() {
                    @Override
                    public void onNext(List<MyOrderItemBean> data) {
                        handleOrderList(data);
                    }

                    @Override
                    public void onCompleted() {

                        AppLogger.debug("dbg记录请求完成onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logError("====data==" + e);

                        AppLogger.logError("dbg记录请求失败：" + e.toString());
                    }


                    // 处理订单信息
                    public void handleOrderList(List<MyOrderItemBean> orderList) {
                        AppLogger.debug("dbg记录请求完成onNext");
                        // A list that ListUtils reports as empty leaves the header as it is.
                        if (ListUtils.isNotEmpty(orderList)) {
                            // 布局延时100ms
                            accountRv.postDelayed(() -> {
                                AppLogger.debug("dbg记录请求完成onNext1");
                                try {
                                    // getChildAt(0) is the first attached child view, not adapter
                                    // position 0; if that view is not an AccountView, the
                                    // ClassCastException is swallowed by the empty catch and the
                                    // orders are not shown.
                                    AccountView accountView = (AccountView) accountRv.getChildAt(0);
                                    if (accountView != null) {
                                        AppLogger.debug("dbg记录请求完成onNext2");
                                        accountView.setOrderList(orderList);
                                        AppLogger.debug("dbg记录请求完成onNext3");
                                        // Registers this fragment as the renewal listener, so the
                                        // header's cancel action reaches onRenew.
                                        accountView.setCancelAutoPay(AccountNewFragment.this);
                                    }
                                } catch (Exception e) {
                                }

                            }, 100);
                        }
                    }


                });
        subscriptions.add(orderSub);
    }

    /**
     * Dispatches a click by jumpType; values that match no case do nothing. level is the clicked
     * item's columnID and is used only to build the level4 string for media-code jumps, while the
     * other level strings come from the fields the click handler just set.
     */
    private void jumpToTarget(String sourceType, String columnType, String columnId, String specialCode, String jumpValue, String mediaCode, int count, int jumType, String name, String proId,
                              String movieId, String level) {
        AppLogger.debug("LiveFragment,sourceType=" + sourceType + ",columnType==" + columnType + ",columnID==" + columnId + ",specialCode==" + specialCode
                + ",jumpValue==" + jumpValue + ",mediaCode==" + mediaCode + ",count==" + count + ",jumType==" + jumType + "level:" + level);
        AppLogger.debug("trace LiveFragment,proId=" + proId + ",movieId==" + movieId);
        switch (jumType) {
            // 根据媒资code播放
            case 1:
                // A non-empty level becomes "0-<level>-4", so "12" gives "0-12-4"; an empty or
                // null level is passed on unchanged.
                String level4Str = level;
                if (!TextUtils.isEmpty(level)) {

                    level4Str = "0-" + level + "-4";
                }
                // A missing sourceType ends the jump; any other sourceType must be numeric text
                // for the parse below.
                if (sourceType == null || "".equals(sourceType)) break;
                int sourceIntType = Integer.parseInt(sourceType);
                // sourceType picks the target: 1 and unlisted values launch playback in mode 7, 3
                // opens the series page, and 2, 5, 6 and 8 choose between the movie and series
                // pages by count.
                switch (sourceIntType) {
                    case 1:
                        VodVideoPlayActivity.launch(context, 7, null, level3, mediaCode, "0", level4Str, sourceIntType,
                                columnType, columnId, false, childPosition, name);
                        break;
                    case 2:
                    case 5:
                    case 6:
                    case 8:
                        // A count of 0 opens the single-movie info page; any other count opens the
                        // series page.
                        if (count == 0) {
                            MovieInfoActivity.start(context, mediaCode, level3, columnType, columnId, "0", "", level4Str);
                        } else {
                            TvPlayInfoActivity.start(context, mediaCode, level3, columnType, columnId, "0", "", level4Str);
                        }
                        break;
                    case 3:
                        TvPlayInfoActivity.start(context, mediaCode, level3, columnType, columnId, "0", "", level4Str);
                        break;
                    case 4:
                        // proId must be non-null here. Any programId other than "0" plays
                        // directly, with mediaCode and movieId joined by a comma such as "m1,v9",
                        // while "0" opens the variety info page.
                        if (!proId.equals("0")) {
                            VodVideoPlayActivity.launch(context, 4, level3, mediaCode + "," + movieId, "0",
                                    level4Str, sourceIntType, columnType, columnId, false, null, name);
                        } else {
                            VarietyInfoActivity.startWithProId(context, mediaCode, level3, columnType, columnId, "0", "", level4Str, proId);
                        }

                        break;
                    default:
                        VodVideoPlayActivity.launch(context, 7, null, level3, mediaCode, "0", level4Str, sourceIntType,
                                columnType, columnId, false, childPosition, name);
                        break;
                }

                break;


            // 主题模板跳转
            case 2:
                try {
                    if (specialCode == null || "".equals(specialCode)) break;
                    // The first three characters of specialCode pick the template, so "803A1"
                    // gives 803 and opens SubVideoListActivity; a code shorter than three
                    // characters or not numeric throws, is caught below, and no page opens.
                    int jumModularType = Integer.parseInt(specialCode.substring(0, 3));
                    switch (jumModularType) {
                        case 801:
                        case 802:
                            SubListActivity.start(context, jumpValue, level3, columnType, columnId, level4);
                            break;
                        case 803:
                            SubVideoListActivity.start(context, jumpValue, level3, columnType, columnId, level4);
                            break;
                        case 804:
                            SubBigVideoListActivity.start(context, jumpValue, level3, columnType, columnId, level4);
                            break;
                        case 901:
                        case 902:
                            SubTabsActivity.start(context, jumpValue, level3, columnType, columnId, level4);
                            break;
                        // 响应不到主题的位置使用列表显示
                        default:
                            SubListActivity.start(context, jumpValue, level3, columnType, columnId, level4);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // 电视剧专题跳转
            case 3:
                TotalSubjectActivity.start(context, level3, columnType, columnId,level4);
                break;

            case 4:
                // Jump types 4 and 5 both start live playback by the channel code in jumpValue,
                // with the same fixed arguments.
                NewLiveVideoPlayActivity.startLiveByChannelCode(context, false, "", 4, jumpValue, columnId, name, level4, 12);
                break;
            case 5:
                NewLiveVideoPlayActivity.startLiveByChannelCode(context, false, "", 4, jumpValue, columnId, name, level4, 12);
                break;


            // 排行榜跳转
            case 6:
                // 每一次跳转获取信息
                NavMenuBean.AllNavSetBean allNavSetBean = new NavMenuBean.AllNavSetBean();
                NavMenuBean.AllNavSetBean.ModelBean model = new NavMenuBean.AllNavSetBean.ModelBean();
                // All four levels come from jumpValue rather than the stored column config, so
                // jumpValue "57" gives "0-57-1" through "0-57-4"; TotalDetailActivity receives the
                // built bean, with IsTime set and empty word styles.
                model.Level1 = "0-" + jumpValue + "-1";
                model.Level2 = "0-" + jumpValue + "-2";
                model.Level3 = "0-" + jumpValue + "-3";
                model.Level4 = "0-" + jumpValue + "-4";
                allNavSetBean.Model = model;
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


            // 栏目列表跳转
            case 7:

                if (columnType != null) {
                    // "leyuan" and "juvenile" open the children's column page; every other column
                    // type opens the general list page.
                    if  ("leyuan".equals(columnType) || "juvenile".equals(columnType) ) {
                        // 幼教跳转到幼教栏目页
                        VodChildrenActivity.launch(context, level2, "", columnType, columnId, jumpValue, level3, level4);
                    }  else {
                        // 点播跳转到电影栏目
                        VodListActivity.start(context, level2, "", columnType, columnId, jumpValue, level3, level4);
                    }
                } else  {
                    // 点播跳转到电影栏目
                    VodListActivity.start(context, level2, "", columnType, columnId, jumpValue, level3, level4);
                }

                break;

            // 跳转web页
            case 8:
                // jumpValue is passed on as the page address.
                WebActivity.start(context, jumpValue);
                break;

            // 第三方应用 直接下载

            case 9:

                AppLogger.debug("dbg,跳转第三方APK");
                if (TextUtils.isEmpty(jumpValue)) {
                    break;
                }
                // jumpValue must split into exactly three parts on "@": the first is handed to
                // App.launchApp and the third is the download url. For example, "pkg@x@url"
                // launches "pkg", and if that returns false, offers to download "url".
                String[] split = jumpValue.split("@");
                try {
                    if (split == null) {
                        break;
                    }
                    if (split.length != 3) {
                        break;
                    }
                    if (!App.launchApp(split[0]) && split.length == 3) {
                        downloadApk(split[2], name);
                    }
                } catch (Exception e) {
                    // If launchApp throws, the download dialog is offered just as when it returns
                    // false.
                    e.printStackTrace();
                    if (split.length == 3) {
                        downloadApk(split[2], name);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        AppLogger.debug("dbg,执行到了AccountNewFragment的onResume");
        super.onResume();
        // Each time the page resumes, the bottom row at position 1 reloads its family status and
        // the AccountView header reruns its login setup; rows that are not laid out are skipped.
        View childAt1 = layoutManager.findViewByPosition(1);
        if (childAt1 != null && childAt1 instanceof AccountBottomView) {
            ((AccountBottomView) childAt1).getFamilyStatus();
        }

        View childAt0 = layoutManager.findViewByPosition(0);
        if(childAt0!=null && childAt0 instanceof AccountView) {
            ((AccountView)childAt0).initLogin();
        }

    }

    private void requestActivities() {
        AppLogger.debug("dbg,执行到了accoountNewFragment的requestActiviesData");
        Subscription requestActiviesSub = DataRepository.getInstance()
                .getApi()
                .getSpecialDes("UserCenterActivies")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<SpecialDesBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(SpecialDesBean data) {
                        // A null response or a null section list returns before resetItems, so the
                        // current rows stay and no feedback request starts from this call.
                        if (data == null) return;
                        if (data.dataValue == null) return;
                        Log.d("onSuccess!!!", "data===" + data.dataValue.toString());
                        TestBean currentData;
                        // Rebuilds the list from the two fixed header rows on every success, so
                        // sections from an earlier load are dropped.
                        resetItems();
                        // Sections are added only when the first section's IsShow is true; an
                        // empty list also takes this branch but adds nothing beyond the header
                        // rows. When IsShow is false, items has already been reset, but the
                        // adapter is not given it again.
                        if (data.dataValue.size() == 0 || data.dataValue.get(0).IsShow) {
                            for (int i = 0; i < data.dataValue.size(); i++) {
                                currentData = new TestBean();
                                SpecialDesBean.DataValueBean dataDetail = data.dataValue.get(i);
                                currentData.beans = new ArrayList<>();
                                // TempletCode becomes the row's adapter view type and must be
                                // numeric text, as must each item's JumpType below.
                                currentData.type = Integer.parseInt(dataDetail.TempletCode);
                                currentData.more = dataDetail.More;
                                currentData.tittle = dataDetail.Title;
                                // Each DisneySet entry becomes its own one-element inner list
                                // within the row's beans.
                                for (int j = 0; j < dataDetail.DisneySet.size(); j++) {
                                    SpecialDesBean.DataValueBean.DisneySetBean disneySetBean = dataDetail.DisneySet.get(j);
                                    BaseTemplateBean baseBean = new BaseTemplateBean();
                                    baseBean.columnID = disneySetBean.columnId;
                                    baseBean.defaultImageUrl = disneySetBean.DefaultPic;
                                    baseBean.name = disneySetBean.Caption;
                                    baseBean.mediaId = disneySetBean.MediaId;
                                    baseBean.jumpType = Integer.parseInt(disneySetBean.JumpType);
                                    baseBean.jumpValue = disneySetBean.JumpValue;
                                    baseBean.count = disneySetBean.Count;
                                    baseBean.programId = disneySetBean.ProgramId;
                                    baseBean.specialCode = disneySetBean.SpecialCode;
                                    // MediaType is stored as text and parsed back to a number in
                                    // jumpToTarget's media-code branch.
                                    baseBean.sourceType = String.valueOf(disneySetBean.MediaType);
                                    baseBean.movieId = disneySetBean.MovieId;
                                    List<BaseTemplateBean> beans = new ArrayList<>();
                                    beans.add(baseBean);
                                    currentData.beans.add(beans);
                                }
                                items.add(currentData);
                            }
                            adapter.setData(items);
                            // Setting the adapter again rebinds the whole list from the new items.
                            accountRv.setAdapter(adapter);
                            // Both branches arm a one-time focus of the first row and start the
                            // feedback request, which runs only on its first call for this
                            // fragment.
                            focusFirstOnDraw();
                            requestFeedbackOnce();
                        } else {
                            focusFirstOnDraw();
                            requestFeedbackOnce();
                        }
                    }

                    @Override
                    public void onFailed(Integer errorCode, String errorMsg) {
                        try {
                            // On failure the list falls back to the two header rows and the
                            // feedback request is still attempted, but no focus is armed.
                            resetItems();
                            adapter.setData(items);
                            accountRv.setAdapter(adapter);
                            requestFeedbackOnce();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }));
        subscriptions.add(requestActiviesSub);
    }

    // 为了控制不执行两次
    private boolean shouldRequest = true;
    /**
     * shouldRequest is never set back to true, so feedback and double-screen data are fetched once
     * for the life of this fragment instance, even if activities are requested again.
     */
    private void requestFeedbackOnce() {
        if (shouldRequest) {
            shouldRequest = false;
            requestFeedback();
        }
    }

    private void focusFirstOnDraw() {
        // The listener acts on the first frame drawn after the rows are set.
        accountRv.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                AppLogger.debug("onDraw");
                // 获得获取焦点
                if (accountRv != null && accountRv.getViewTreeObserver() != null) {
                    // context must be a PersonalActivity; when the page was reached by scrolling
                    // right, focus goes to item 0 of the header row.
                    if ((((PersonalActivity) context).getScrollDirection() == TVViewPager1.Direction.RIGHT)) {
                        View childAt0 = layoutManager.findViewByPosition(0);
                        if (childAt0 != null && childAt0 instanceof BaseTemplate) {
                            ((BaseTemplate) childAt0).setFocusPosition(0);
                        }
                    }
                    View rv = accountRv;
                    // Removal is posted instead of done inside onDraw because ViewTreeObserver
                    // does not allow removing an OnDrawListener during the draw pass; the listener
                    // may therefore run for more than one frame before it is removed.
                    rv.post(() -> rv.getViewTreeObserver().removeOnDrawListener(this));
                }

            }
        });
    }

    @Override
    public boolean dispatchKeyEvent2(KeyEvent event) {
        // A DPAD_DOWN press goes to the header row, whose return value decides whether the event
        // is handled; other keys, or a header that is not laid out, go to the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            View childAt0 = layoutManager.findViewByPosition(0);
            if (!AppConfig.remindEnabled) {
                if (childAt0 != null && childAt0 instanceof AccountViewOne) {
                    return ((AccountViewOne) childAt0).dispatchKeyEvent(event);
                }
            } else {
                if (childAt0 != null && childAt0 instanceof AccountView) {
                    return ((AccountView) childAt0).dispatchKeyEvent(event);
                }
            }
        }
        return super.dispatchKeyEvent2(event);
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        AppLogger.debug("dbg,执行到了onKeyDown");
        // A DPAD_UP press while the header reports it is at its top is consumed after
        // listener.onRetry() is called.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppLogger.debug("dbg,执行到了onKeyDown1");
            View childAt0 = layoutManager.findViewByPosition(0);
            if (!AppConfig.remindEnabled) {
                if (childAt0 != null && childAt0 instanceof AccountViewOne) {
                    if (((AccountViewOne) childAt0).isAccountTop()) {
                        listener.onRetry();
                        return true;
                    }
                }
            } else {
                if (childAt0 != null && childAt0 instanceof AccountView) {
                    if (((AccountView) childAt0).isAccountTop()) {
                        listener.onRetry();
                        return true;
                    }
                }
            }
        }


        // 返回键，获取焦点
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            AppLogger.debug("dbg,执行到了onKeyDown2");
            // BACK is consumed only while focus is inside the list: onRetry is called and the list
            // jumps back to its first row.
            if (accountRv.hasFocus()) {
                listener.onRetry();
                layoutManager.scrollToPositionWithOffset(0, 0);
                return true;
            }
        }


        return super.onKeyDown2(keyCode, event);
    }

    private void resetItems() {
        // Leaves exactly two rows, with type codes 1002 and 1003, at positions 0 and 1, where the
        // header and bottom-row lookups in this class expect them.
        items.clear();
        TestBean testBean0 = new TestBean();
        testBean0.type = 1002;
        items.add(testBean0);
        TestBean testBean1 = new TestBean();
        testBean1.type = 1003;
        items.add(testBean1);
    }

    @Override
    public boolean subscribeLoading() {
        // Returns false only before initViews has created the layout manager; otherwise the view
        // at position 0 is cast to BaseTemplate and told to focus item 0.
        if (layoutManager != null) {
            View childAt0 = layoutManager.findViewByPosition(0);
            if (childAt0 != null) {
                ((BaseTemplate) childAt0).setFocusPosition(0);
            }
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void playUrl(String sourceType, String columnType, String columnId, String proId, int localPlayBack) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Only the two bus subscriptions are released here; each field is cleared so a repeated
        // call skips it.
        if (paySuccessSubscription != null && !paySuccessSubscription.isUnsubscribed()) {
            paySuccessSubscription.unsubscribe();
            paySuccessSubscription = null;
        }
        if (payEventSubscription != null && !payEventSubscription.isUnsubscribed()) {
            payEventSubscription.unsubscribe();
            payEventSubscription = null;
        }
        super.onDestroy();
    }

    // 关闭自动扣费续订
    @Override
    public void onRenew(String endTime, String orderId, String packageCode, String productCode, String packageTagName) {
        AppLogger.debug("stopAutoOrder");
        // Arguments are reordered here: onRenew's productCode goes into showRenewalDialog's
        // packageCode parameter, and onRenew's packageCode goes into its productCode parameter.
        showRenewalDialog(endTime, orderId, productCode, packageTagName, packageCode);
    }


    public void downloadApk(String url, String apkName) {
        // Only one download is offered at a time; while ApkDownloader reports a download in
        // progress, a toast is shown instead of the dialog.
        if (ApkDownloader.isDownloading()) {
            ToastUtil.showShort("正在下载安装包哦~");
            return;
        }
        slRoot.showThirdApkDialog(1, apkName, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download runs in DownApkService, which is started with the url and apkName
                // extras once the dialog's confirm button is clicked.
                Intent intent = new Intent(AccountNewFragment.this.getActivity(), DownApkService.class);
                intent.putExtra("url", url);
                intent.putExtra("apkName", apkName);
                AccountNewFragment.this.getActivity().startService(intent);
            }
        });
    }

}
