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

        DataRepository.getInstance().getApi().orderProduct(  username,productGroupId,password,String.valueOf(3502))
                .c(new BeanDataFunc())
                .b(rx.schedulers.Schedulers.io())
                .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .b(new Subscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        handleResult(data);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logError("====data==" + e);
                        getView().showError(e.toString());

                    }

                    private void handleResult(String result) {
                        getView().onPaySuccess();
                    }
                });
    }
}
