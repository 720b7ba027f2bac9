package com.evdanor.ixdelin.pay.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.common.rx.RetryWithDelay;
import com.evdanor.ixdelin.pay.RxAppCompatActivity;
import com.evdanor.ixdelin.pay.contract.BooleanView;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;

import f.j_2;

public class SettingPresenter extends MvpBasePresenter<BooleanView> {

    public void queryOrder(RxAppCompatActivity activity, String orderCode) {
        DataRepository.getInstance().getApi().queryOrder(orderCode)
                .e(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                .c(new BeanDataFunc())
                .b(f.h.a_2.c())
                .a(f.a.b.a_2.a())
                .a(activity.bindUntilEvent(com.trello.rxlifecycle.a.a_2.DESTROY))
                .b(new j_2() {
                    @Override
                    public void onNext(Object o) {
                        onBooleanResult((Boolean) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().onLoadFinished();
                    }

                    @Override
                    public void onError(Throwable t) {
                        AppLogger.logError("====data==" + t);
                        getView().onLoadFailed(t.toString());
                    }

                    public void onBooleanResult(Boolean data) {
                        getView().onBooleanResult(data);
                        AppLogger.debug("====data===" + data);
                    }
                });
    }


}
