/*
 * Backs a SubscriptionView with three flows. It loads the user's orders with retries and reorders
 * them so that entries with status type 3 come last, it sends a cancel-renewal request, and it
 * listens on RxBus for PayMsgEvent messages that carry the cancellation outcome. Network calls run
 * on the io scheduler and deliver on the main thread, and they are bound to the lifecycle of the
 * passed activity. onSubscriptionCancelled is called only from the event path, so registerPayEvent
 * must be active before cancelSubscription if a successful cancellation is to reach the screen.
 */
package com.evdanor.ixdelin.pay.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evdanor.ixdelin.common.event.PayMsgEvent;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.common.rx.RetryWithDelay;
import com.evdanor.ixdelin.entity.MyOrderItemBean;
import com.evdanor.ixdelin.pay.RxAppCompatActivity;
import com.evdanor.ixdelin.pay.contract.SubscriptionView;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.RxBus;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;

public class SubscriptionPresenter extends MvpBasePresenter<SubscriptionView> {

    /**
     * Holds the RxBus subscription from registerPayEvent so that unsubscribeEvents can end it
     * before the activity's DESTROY binding would. A second registerPayEvent call replaces this
     * reference, so only the newest subscription stays reachable here.
     */
    private Subscription subscription;

    public void loadOrders(RxAppCompatActivity activity, String userId) {
        // retryWhen sits before map, so RetryWithDelay resubscribes only when the network call
        // itself fails; an error thrown by BeanDataFunc goes straight to onError. The second
        // argument is the fixed value 3502 as a string.
        DataRepository.getInstance().getApi().getUserProducts(userId,String.valueOf(3502))
                .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                .map(new BeanDataFunc())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<List<MyOrderItemBean>>() {

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logError("====data==" + e);
                        getView().showError(e.toString());
                    }

                    @Override
                    public void onNext(List<MyOrderItemBean> data) {
                        handleOrders(data);
                    }

                    private void handleOrders(List<MyOrderItemBean> myOrderList) {
                        // The received list is reordered in place before display, so an empty or
                        // null response reaches showOrders as null.
                        List<MyOrderItemBean> list = sortOrdersByStatus(myOrderList);
                        getView().showOrders(list);
                    }
                });
    }

    // 将状态类型为3的订单移到列表末尾，空列表返回null
    private List<MyOrderItemBean> sortOrdersByStatus(List<MyOrderItemBean> list) {
            // Bubble-style passes swap a status-3 entry with the non-3 entry after it and leave
            // every other pair alone, so each group keeps its original relative order. Example
            // with status types [3,1,3,2]: the first pass gives [1,3,3,2] and then [1,3,2,3], and
            // the second pass swaps positions 1 and 2, giving [1,2,3,3]. The same list object is
            // mutated and returned, at O(n²) comparisons.
            if(list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.size() - i - 1; j++) {
                        if( list.get(j).getOrderstatusType() == 3 && list.get(j+1).getOrderstatusType() != 3) {
                            MyOrderItemBean temp = list.get(j);
                            list.set(j, list.get(j+1));
                            list.set(j+1, temp);
                        }
                    }
                }
            }else{
                list = null;
            }

        return list;
    }


    /**
     * Sends the cancel-renewal request and shows a loading indicator around it. Completion only
     * hides the indicator; the view's onSubscriptionCancelled comes from the event handling in
     * registerPayEvent.
     */
    public void cancelSubscription(RxAppCompatActivity activity, String userId,String productGroupId,String password) {

        // Bound until STOP rather than DESTROY, unlike the other requests here, so the request is
        // cut off as soon as the activity stops.
        DataRepository.getInstance().getApi().cancelRenew(userId, productGroupId,password,String.valueOf(3502))
                .map(new BeanDataFunc())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onStart() {
                        // In RxJava 1, onStart runs synchronously on the thread that calls
                        // subscribe, before observeOn applies, so this method must be called from
                        // the main thread.
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        AppLogger.debug("取消续订请求发送成功！");
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {

                        AppLogger.logError("====data==" + e);
                        AppLogger.logError("取消续订请求发送失败！");

                        getView().hideLoading();
                        getView().showCancelError(e.toString());
                    }

                    @Override
                    public void onNext(String data) {
                        handleResult(data);
                    }

                    private void handleResult(String result) {

                    }

                });
    }

    /**
     * Sets the global AppConfig.payEnabled flag, then listens for PayMsgEvent posts on the main
     * thread until unsubscribeEvents runs or the activity reaches DESTROY.
     */
    public void registerPayEvent(RxAppCompatActivity activity) {
        AppConfig.payEnabled = true;
        subscription = RxBus.getInstance().toObservable(PayMsgEvent.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(payMsgEvent -> {
                    // Any exception raised while handling an event, such as a null payMessage, is
                    // logged here instead of propagating into the RxBus subscription's error path.
                    try{

                        AppLogger.debug("mqtt,处理退订事件");
                        // A successful cancellation wins whatever the status. Otherwise any status
                        // other than 200 reports a failure (the fixed text means "cancel renewal
                        // failed"), and status 200 without success changes nothing on screen.
                        if (payMsgEvent.payMessage.cancalSucess) {
                            AppLogger.debug("mqtt,退订成功");
                            getView().onSubscriptionCancelled("");
                        }else if (payMsgEvent.payMessage.status != 200) {
                            getView().showCancelError("取消续订失败");
                        }
                    }catch(Exception e){
                        AppLogger.debug("alex,registerPayEvent发生异常："+ e.toString());
                    }

                });

    }

    /**
     * Does nothing if registerPayEvent has never run.
     */
    public void unsubscribeEvents() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
