/*
 * Submits a password change through DataRepository's changePassword call and reports the outcome
 * to a SimpleActionView. The old, new and repeated password, the email and the fixed value 3502
 * are sent. Work runs on the io scheduler, callbacks run on the main thread, and the subscription
 * ends when the activity reaches DESTROY.
 */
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
        // Unlike queryOrder in SettingPresenter there is no retryWhen here, so a single failed
        // request goes straight to onError, which shows the error and does not call hideLoading.
        DataRepository.getInstance().getApi().changePassword(oldpassword, newpassword, confirmationPassword, email, String.valueOf(3502))
                .map(new BeanDataFunc())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The mapped value is cast to String but its content is never read; any
                        // emitted item counts as success and triggers onActionDone.
                        handleResult((String) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        AppLogger.logError("====data==" + t);
                        getView().showError(t.toString());
                    }

                    public void handleResult(String data) {
                        getView().onActionDone();
                    }
                });
    }


}
