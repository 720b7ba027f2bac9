/*
 * Sends four account-related requests for a LoginView: an SMS code, a login, a payment submission
 * and the customer-service phone lookup. Each method builds one RxJava chain from DataRepository
 * and maps the response through BeanDataFunc. The request runs on the IO scheduler, and the
 * outcome is reported to the attached view on the Android main thread. Every chain is bound to the
 * passed activity, so it is unsubscribed when that activity emits DESTROY. The presenter has no
 * fields, so the methods can be called in any order.
 */
package com.evdanor.ixdelin.pay.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evdanor.ixdelin.common.event.PayMsgEvent;
import com.evdanor.ixdelin.common.exception.ApiException;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.common.rx.RetryWithDelay;
import com.evdanor.ixdelin.entity.LoginResultBean;
import com.evdanor.ixdelin.entity.SpecialDesBean;
import com.evdanor.ixdelin.pay.RxAppCompatActivity;
import com.evdanor.ixdelin.pay.contract.LoginView;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountPresenter extends MvpBasePresenter<LoginView> {


    /**
     * 发送验证码
     */
    public void sendSmsCode(RxAppCompatActivity activity, String phone) {
        // On failure the request is resubscribed through RetryWithDelay with AppConfig.maxRetries
        // and AppConfig.timeoutMillis. Because retryWhen sits before map, only errors from the
        // request itself are retried, not errors raised by BeanDataFunc.
        DataRepository.getInstance().getRepository().sendSmsCode(phone)
                .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                .map(new BeanDataFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onStart() {
                        // onStart runs on the thread that calls sendSmsCode, before the request is
                        // issued, because subscribeOn only moves the upstream work to the IO
                        // scheduler.
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors arrive here only after the retries are used up, and the raw
                        // exception text is what the view shows.
                        getView().showError(e.toString());
                    }

                    @Override
                    public void onNext(String smsCode) {
                        // The String produced by BeanDataFunc is passed to the view unchanged.
                        getView().onLoginError(smsCode);
                    }
                });
    }

    /**
     * 登录
     */
    public void login(RxAppCompatActivity activity, String phone, String password) {
        // The phone and password go to the repository's register call, with the same retry
        // placement and mapping as sendSmsCode.
        DataRepository.getInstance().getRepository().register(phone, password)
                .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                .map(new BeanDataFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<LoginResultBean>() {

                    @Override
                    public void onStart() {
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is hidden here too, since onCompleted is not
                        // called after an error.
                        getView().hideLoading();
                        AppLogger.logError("====data==" + e);
                        // The message is chosen by a substring match on e.toString(), checked in
                        // order, so text containing both phrases shows the first one. For example,
                        // text ending in 用户已注册 shows that phrase, and any other text shows the
                        // generic try-later message.
                        if (e.toString().contains("验证码校验失败")) {
                            getView().showError("验证码校验失败");
                        } else if (e.toString().contains("用户已注册")) {
                            getView().showError("用户已注册");
                        } else {
                            getView().showError("登录失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onNext(LoginResultBean result) {
                        AppLogger.debug("====data==" + result.toString());
                        // The view receives the mapped LoginResultBean as is.
                        getView().onLoginSuccess(result);
                    }
                });
    }

    /**
     * 提交支付
     */
    public void submitPayment(RxAppCompatActivity activity, String userId, String productCode, String payType, int isSendSMS, String mobile, String verifyCode) {

        // Unlike the two methods above, this request has no retryWhen, so a single failure goes
        // straight to onError; the last argument is the fixed value 3502 sent as a string.
        DataRepository.getInstance().getApi().payBroadband(userId, productCode, payType, isSendSMS, mobile, verifyCode, String.valueOf(3502))
                .map(new BeanDataFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PayMsgEvent>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The try/catch keeps anything thrown while handling the error, for
                        // example from a null message, from escaping the callback; it is only
                        // printed.
                        try {
                            AppLogger.debug("jdoe,网络请求出现错误：" + e.toString());
                            // An ApiException's own message is shown as a warning, while any other
                            // error calls showError with null.
                            if (e instanceof ApiException) {
                                ApiException apiException = (ApiException) e;
                                apiException.getErrorCode();
                                String message = apiException.getMessage();
                                getView().showLoginWarning(message.toString());

                            } else {

                                getView().showError(null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(PayMsgEvent payMsgEvent) {
                        // A successful response only closes the dialog, and the PayMsgEvent value
                        // itself is not read.
                        getView().hideLoginDialog();
                    }
                });
    }

    /**
     * 得到客服的电话
     */
    public void loadServicePhone(RxAppCompatActivity activity) {

        // The key "servicePhone" selects which description is fetched, and no retry is applied.
        DataRepository.getInstance().getApi().getSpecialDes("servicePhone")
                .map(new BeanDataFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<SpecialDesBean>() {

                    @Override
                    public void onStart() {
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure hides the loading indicator and is only logged, so the view
                        // shows no error.
                        getView().hideLoading();
                        AppLogger.logError("jdoe,获取电话失败！");
                    }

                    @Override
                    public void onNext(SpecialDesBean mBean) {
                        AppLogger.debug("jdoe，获取电话成功");
                        // Only the first entry of dataValue is used, and an empty list leaves the
                        // view untouched; with two entries, the first entry's ServicePhone is
                        // shown.
                        if (mBean.dataValue.size() != 0)
                            getView().showLoginNotice(mBean.dataValue.get(0).ServicePhone);
                    }
                });
    }
}
