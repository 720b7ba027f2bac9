package com.evdanor.ixdelin.pay.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.pay.RxAppCompatActivity;
import com.evdanor.ixdelin.pay.contract.PasswordChangeView;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppLogger;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscriber;

public class PasswordChangePresenter extends MvpBasePresenter<PasswordChangeView> {



    public void changePassword(RxAppCompatActivity activity, String newPassword, String oldPassword){
        DataRepository.getInstance().getApi().modifyPassword(newPassword,oldPassword)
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
                        getView().showError( "修改失败，请检查密码是否正确");
                    }

                    private void handleResult(String result) {
                        getView().onPasswordChanged();

                    }
                });
    }
}
