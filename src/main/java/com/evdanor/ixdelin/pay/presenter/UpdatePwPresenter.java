package com.evdanor.ixdelin.pay.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.pay.RxAppCompatActivity;
import com.evdanor.ixdelin.pay.contract.SimpleActionView;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppLogger;

import rx.Subscriber;

public class UpdatePwPresenter extends MvpBasePresenter<SimpleActionView> {

    /**
     * @param oldpassword          旧密码
     * @param newpassword          新密码
     * @param confirmationPassword 再次输入密码
     * @param email                邮箱
     */
    public void submitPay(RxAppCompatActivity activity, String oldpassword, String newpassword, String confirmationPassword, String email) {
        DataRepository.getInstance().getApi().updatePassword(oldpassword, newpassword, confirmationPassword, email, String.valueOf(3502))
                .c(new BeanDataFunc())
                .b(rx.schedulers.Schedulers.io())
                .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(activity.bindUntilEvent(com.trello.rxlifecycle.a.a_2.DESTROY))
                .b(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((String) o);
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

                    public void handleResult(String data) {
                        getView().onActionDone();
                    }
                });
    }


}
