/*
 * Submits a new password and an old one through the API's isPasswordOpen call and reports the
 * outcome to a PasswordChangeView on the main thread. The pipeline matches OrderPresenter's:
 * BeanDataFunc mapping, io scheduling, and disposal when the activity is destroyed. Any emitted
 * value counts as a completed change.
 */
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



    /**
     * Argument order matters: newPassword is passed to the API first and oldPassword second.
     */
    public void changePassword(RxAppCompatActivity activity, String newPassword, String oldPassword){
        DataRepository.getInstance().getApi().isPasswordOpen(newPassword,oldPassword)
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
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logError("====data==" + e);
                        // The exception is only logged. The view always gets the same fixed
                        // message, which means "change failed, check that the password is
                        // correct", whatever the cause.
                        getView().showError( "修改失败，请检查密码是否正确");
                    }

                    private void handleResult(String result) {
                        getView().onPasswordChanged();

                    }
                });
    }
}
