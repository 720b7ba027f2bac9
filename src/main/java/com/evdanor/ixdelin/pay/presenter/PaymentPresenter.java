/*
 * Runs a QR-code payment screen for a PayResultView. requestPayCode fetches the QR codes and
 * product details and pushes each non-empty field to the view. When the response carries exData,
 * it stores that value and subscribes to PayMsgEvent and WaitBean events on the app-wide RxBus. A
 * PayMsgEvent with status 200 records paid and expiryDate, updates the view and posts a
 * PaySucessCast, and unsubscribeAll ends both event subscriptions. The class also provides a
 * one-second countdown, cent-to-price formatting and a history check through isVideoExist.
 */
package com.evdanor.ixdelin.pay.presenter;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evdanor.ixdelin.common.event.PayMsgEvent;
import com.evdanor.ixdelin.common.exception.ApiException;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.entity.MediaOnlineBean;
import com.evdanor.ixdelin.entity.PayCodeBean;
import com.evdanor.ixdelin.entity.PaySucessCast;
import com.evdanor.ixdelin.entity.WaitBean;
import com.evdanor.ixdelin.pay.RxAppCompatActivity;
import com.evdanor.ixdelin.pay.contract.PayResultView;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.RxBus;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class PaymentPresenter extends MvpBasePresenter<PayResultView> {

    /**
     * Holds the last non-empty exData returned with a pay code.
     */
    private String exData;
    /**
     * paid and expiryDate are written only by the PayMsgEvent handler on status 200 and are read
     * through isPaid and getExpiryDate, so before any payment callers get false and an empty
     * string.
     */
    private boolean paid = false;
    private String expiryDate = "";

    /**
     * These handles let unsubscribeAll end the bus listeners before the activity is destroyed;
     * they stay null until registerPayEvent and registerWaitEvent have run.
     */
    private Subscription payEventSubscription;
    private Subscription waitEventSubscription;

    /**
     * The device id and the fixed value 3502 are sent along with the user, product and pay type,
     * and with no retry a single failure reaches onError.
     */
    public void requestPayCode(final RxAppCompatActivity activity, String userId, String pmsId, String payType) throws Exception {
        DataRepository.getInstance().getApi().getPayQrCode(userId, payType, pmsId, DeviceInfo.getDeviceId(),
                String.valueOf(3502))
                .map(new BeanDataFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PayCodeBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showPayLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hidePayLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            AppLogger.debug("jdoe,网络请求出现错误：" + e.toString());
                            // An ApiException passes both its message and its error code to the
                            // view, and any other error calls showMessage with null; anything
                            // thrown while doing this is printed and swallowed.
                            if (e instanceof ApiException) {
                                ApiException apiException = (ApiException) e;
                                Integer errorCode = apiException.getErrorCode();
                                String message = apiException.getMessage();
                                AppLogger.debug("message:" + message);
                                getView().showMessageWithCode(message, errorCode);

                            } else {
                                getView().showMessage(null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }


                    @Override
                    public void onNext(PayCodeBean payCode) {
                        AppLogger.debug("jdoe,请求成功 ：" + payCode.toString());
                        // Optional fields are forwarded only when non-empty: getQrcodeWx goes to
                        // showPayWarning and getQrcodeAli to showPayError, so either, both or
                        // neither may be shown.
                        if (!TextUtils.isEmpty(payCode.getQrcodeWx())) {
                            getView().showPayWarning(payCode.getQrcodeWx());
                        }
                        if (!TextUtils.isEmpty(payCode.getQrcodeAli())) {
                            getView().showPayError(payCode.getQrcodeAli());
                        }

                        // Event listeners are registered only when exData is present, so a
                        // response without it leaves payment pushes unobserved.
                        if (!TextUtils.isEmpty(payCode.getExData())) {
                            PaymentPresenter.this.exData = payCode.getExData();
                            subscribeEvents(activity);
                        }

                        if (!TextUtils.isEmpty(payCode.getPrice())) {
                            getView().showPayNotice(payCode.getPrice());
                        }
                        if (!TextUtils.isEmpty(payCode.getProductName())) {
                            getView().showPayTitle(payCode.getProductName());
                        }
                        // setButtonsEnabled and showPayPlaceholder run for every response,
                        // whichever fields were empty.
                        getView().setButtonsEnabled(payCode.isCanBeUseLT(), payCode.isUsePassword());
                        getView().showPayPlaceholder();
                    }
                });

    }


    /**
     * Registers the payment-result listener first and then the wait listener.
     */
    private void subscribeEvents(RxAppCompatActivity activity) {
        registerPayEvent(activity);
        registerWaitEvent(activity);
    }


    /**
     * Counts down from seconds to 0, one value per second, starting at once, then completes. For
     * seconds = 3, interval emits 0, 1, 2, 3, take(4) keeps them, the map gives 3, 2, 1, 0, and
     * showPayEmpty follows. interval ticks on RxJava's computation scheduler, so observeOn moves
     * the view calls to the main thread.
     */
    public void startCountdown(RxAppCompatActivity activity, final int seconds) {
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long i) {
                        // i is the tick index counted from 0, so the result is the number of
                        // seconds remaining.
                        return seconds - i;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long counterData) {
                        getView().showPayTime(counterData);
                    }

                    @Override
                    public void onCompleted() {
                        getView().showPayEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, and the view is not told.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 注册支付完成事件
     */
    public void registerPayEvent(RxAppCompatActivity activity) {

        // 启动监听支付信息
        AppConfig.payEnabled = true;
        // 注册事件
        payEventSubscription = RxBus.getInstance().toObservable(PayMsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(payResultBean -> {
                    // Any exception while handling an event, such as a missing payMessage, is
                    // caught and logged. No error handler is given to subscribe, so an exception
                    // escaping this lambda would end the listener.
                    try {
                        AppLogger.debug("mqtt,处理支付推送事件");
                        // Only status 200 counts as success; any other status calls onPayCompleted
                        // and leaves paid and expiryDate unchanged.
                        if (payResultBean.payMessage.status == 200) {
                            PaymentPresenter.this.paid = true;
                            PaymentPresenter.this.expiryDate = payResultBean.payMessage.expiryDateTime;
                            // 展示支付成功、抽奖、观看影片等信息
                            if (payResultBean.payMessage.movieTicketType) {
                                // movieTicketType sets the loading state and, when true, shows the
                                // lottery URL; the check below also shows a non-empty URL,
                                // whatever the ticket type.
                                getView().setLoadingState(true);
                                getView().showPayDetail(payResultBean.payMessage.lotteryUrl);
                            } else {
                                getView().setLoadingState(false);
                            }

                            if (!TextUtils.isEmpty(payResultBean.payMessage.lotteryUrl)) {
                                getView().showPayDetail(payResultBean.payMessage.lotteryUrl);
                            }

                            // A null or empty orderResult shows no results. Otherwise the whole
                            // list goes to the view, and so does its first entry together with
                            // movieTicketMsg.
                            if (payResultBean.payMessage.orderResult != null && payResultBean.payMessage.orderResult.size() != 0) {
                                payResultBean.payMessage.orderResult.get(0).getVoucherSwitch();
                                getView().showPayResults(payResultBean.payMessage.orderResult);
                                getView().showPayResult(payResultBean.payMessage.orderResult.get(0), payResultBean.payMessage.movieTicketMsg);
                            }

                            if (!TextUtils.isEmpty(payResultBean.payMessage.productName)) {
                                getView().showPayTitle(payResultBean.payMessage.productName);
                            }
                            // The broadcast is sent after paid is set and the view is updated, so
                            // PaySucessCast listeners that call isPaid see true.
                            postPaySuccess();
                        } else {
                            getView().onPayCompleted();
                        }
                    } catch (Exception e) {
                        AppLogger.debug("jdoe,registerPayEvent发生异常：" + e.toString());
                    }
                });
    }

    private void postPaySuccess() {//发送支付成功广播
        RxBus.getInstance().post(new PaySucessCast());
    }

    /**
     * 结束所有事件循环
     */
    public void unsubscribeAll() {
        // Clears the global AppConfig.payEnabled flag that registerPayEvent sets; the null checks
        // cover a call made before any listener was registered.
        AppConfig.payEnabled = false;
        if (payEventSubscription != null)
            payEventSubscription.unsubscribe();
        if (waitEventSubscription != null)
            waitEventSubscription.unsubscribe();
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public boolean isPaid() {
        return paid;
    }

    /**
     * 格式化价格
     */
    public String formatPrice(String number) {
        // Empty or null input gives an empty string; otherwise the text is treated as a number of
        // cents.
        return TextUtils.isEmpty(number) ? "" : formatCents(number);
    }

    private String formatCents(String cents) {
        String value = "0";
        try {
            if (!TextUtils.isEmpty(cents)) {
                // Divides by 100 and formats with at least one integer digit and exactly two
                // decimals, so "12345" gives 123.45 and "5" gives 0.05.
                double price = Double.parseDouble(cents) / 100.0;
                value = new DecimalFormat("######0.00").format(price);
            } else {
                value = "";
            }
        } catch (Exception e) {
        }
        // Text that Double.parseDouble rejects leaves value at its initial "0", because the
        // exception is swallowed; "abc" gives "0".
        return value;
    }

    public void registerWaitEvent(RxAppCompatActivity activity) {

        // The WaitBean listener only logs each event it receives.
        waitEventSubscription = RxBus.getInstance().toObservable(WaitBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(mWaitBean -> {
                    AppLogger.debug("jdoe,收到等待信息");
                });
    }


    public void checkHistoryAuth(RxAppCompatActivity activity, String orderNo) {

        // There is no BeanDataFunc step and no retry here, so onNext receives the MediaOnlineBean
        // response itself.
        DataRepository.getInstance().getApi().isVideoExist(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<MediaOnlineBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logError("jdoe,历史记录鉴权失败：" + e);
                        // A failed check and a false isRetValues both lead to refreshPayState;
                        // only a true value clears the shown pay results.
                        getView().refreshPayState();
                    }

                    @Override
                    public void onNext(MediaOnlineBean result) {
                        AppLogger.debug("jdoe,历史记录鉴权执行到onSuccess");
                        if (result.isRetValues()) {
                            getView().clearPayResults();
                        } else {
                            getView().refreshPayState();
                        }
                    }
                });
    }
}
