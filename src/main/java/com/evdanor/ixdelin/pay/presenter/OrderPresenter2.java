/*
 * Loads one order's details for an OrderItemView. The order id and the fixed value 3502 go to
 * getUserEffectiveProduct, with retries through RetryWithDelay. BeanDataFunc maps the result to a
 * MyOrderItemBean, which reaches showOrderItem on the main thread. The chain ends when the passed
 * activity is destroyed.
 */
package com.evdanor.ixdelin.pay.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.common.rx.RetryWithDelay;
import com.evdanor.ixdelin.entity.MyOrderItemBean;
import com.evdanor.ixdelin.pay.RxAppCompatActivity;
import com.evdanor.ixdelin.pay.contract.OrderItemView;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter2 extends MvpBasePresenter<OrderItemView> {

    /**
     * 订单详情后台数据刷新
     */
    public void loadOrderDetail(RxAppCompatActivity activity, String orderId) {

        // There is no onStart override, so this method never shows a loading indicator itself;
        // hideLoading in onCompleted only clears one already shown.
        DataRepository.getInstance().getApi().getUserEffectiveProduct(orderId, String.valueOf(3502))
                .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                .map(new BeanDataFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<MyOrderItemBean>() {

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logError("====data==" + e);
                        // Errors that remain after the retries are logged and shown to the view as
                        // the raw exception text.
                        getView().showError(e.toString());
                    }

                    @Override
                    public void onNext(MyOrderItemBean list) {
                        AppLogger.debug("====data==" + list.toString());
                        getView().showOrderItem(list);
                    }
                });
    }
}
