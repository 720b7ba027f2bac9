/*
 * Sends one request through DataRepository's API for a PayOrderView and reports back on the main
 * thread. The call's result is mapped by BeanDataFunc, the call runs on the io scheduler, and it
 * is dropped when the activity is destroyed. Any emitted value counts as success, and a failure
 * shows the exception text.
 */
package com.evdanor.ixdelin.pay.presenter;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.pay.RxAppCompatActivity;
import com.evdanor.ixdelin.pay.contract.PayOrderView;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppLogger;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscriber;

public class OrderPresenter extends MvpBasePresenter<PayOrderView> {


    public void requestOrder(RxAppCompatActivity activity, String username,
                             String productGroupId,
                             String password) {
        if (!TextUtils.isEmpty("3502")) {
            String.valueOf(3502);
        }

        // The fourth argument is always the fixed value 3502 passed as a string, which is the same
        // value the subscription requests send.
        DataRepository.getInstance().getApi().initPassword(  username,productGroupId,password,String.valueOf(3502))
                .map(new BeanDataFunc())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        handleResult(data);
                    }

                    @Override
                    public void onCompleted() {
                        // In RxJava 1, onError ends the stream in place of onCompleted, so after a
                        // failure only showError runs and hideLoading is not reached.
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logError("====data==" + e);
                        getView().showError(e.toString());

                    }

                    // The string content is ignored: reaching onNext at all is treated as the
                    // order succeeding.
                    private void handleResult(String result) {
                        getView().onPaySuccess();
                    }
                });
    }
}
