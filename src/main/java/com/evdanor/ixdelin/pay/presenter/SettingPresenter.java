/*
 * Asks the backend, through the isPasswordTypeUp call of DataRepository's API, for a check on an
 * order code and gives the Boolean answer to the attached BooleanView. The request runs on the io
 * scheduler and results arrive on the Android main thread. The subscription is bound to the
 * activity's DESTROY event, so no view callbacks come after that.
 */
package com.evdanor.ixdelin.pay.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.common.rx.RetryWithDelay;
import com.evdanor.ixdelin.pay.RxAppCompatActivity;
import com.evdanor.ixdelin.pay.contract.BooleanView;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;

import rx.Subscriber;

public class SettingPresenter extends MvpBasePresenter<BooleanView> {

    public void queryOrder(RxAppCompatActivity activity, String orderCode) {
        // A failed request is resubscribed through RetryWithDelay, built from AppConfig.maxRetries
        // and AppConfig.timeoutMillis, before onError is reached. BeanDataFunc then produces the
        // value that onNext casts to Boolean.
        DataRepository.getInstance().getApi().isPasswordTypeUp(orderCode)
                .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                .map(new BeanDataFunc())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onBooleanResult((Boolean) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    // Rx delivers either onCompleted or onError, not both, so hideLoading runs
                    // only after success; on failure the view gets showError with the throwable's
                    // text instead.
                    @Override
                    public void onError(Throwable t) {
                        AppLogger.logError("====data==" + t);
                        getView().showError(t.toString());
                    }

                    public void onBooleanResult(Boolean data) {
                        getView().onBooleanResult(data);
                        AppLogger.debug("====data===" + data);
                    }
                });
    }


}
