/*
 * Loads a product group list for a ProductGroupView and marks the entries the user has already
 * bought. One chain first fetches the groups with getSpeProducts and stores them in groupBean. It
 * then fetches the user's orders with getUserProducts, stores them in orderList and emits each
 * group entry. Each entry whose code, monthCode or yearCode equals an order's product code takes
 * that order's end time and name, and onCompleted shows groupBean.getDataValue(). Both public
 * methods run the same chain and share these fields, which are reset at the start of each run, so
 * a new run replaces the previous run's state.
 */
package com.evdanor.ixdelin.pay.presenter;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.common.rx.RetryWithDelay;
import com.evdanor.ixdelin.entity.MyOrderItemBean;
import com.evdanor.ixdelin.entity.ProductGroBean;
import com.evdanor.ixdelin.entity.ProductGroupNewBean;
import com.evdanor.ixdelin.pay.RxAppCompatActivity;
import com.evdanor.ixdelin.pay.contract.ProductGroupView;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ListUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.List;

public class ProductGroupPresenter extends MvpBasePresenter<ProductGroupView> {

    /**
     * Per-run state: the first two chain steps write it, and the map step and onCompleted read it;
     * position is reset to 0 at the start of each run.
     */
    int position = 0;
    ProductGroBean groupBean;
    List<MyOrderItemBean> orderList;

    public void loadProductGroups(RxAppCompatActivity activity, String pmsId, String version, String userId) {

        // The group request is retried before BeanDataFunc runs. In the nested order request map
        // comes first, so a BeanDataFunc failure there also triggers a retry.
        DataRepository.getInstance().getApi().getSpeProducts(pmsId, version)
                .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                .map(new BeanDataFunc())
                .flatMap(new Func1<ProductGroBean, Observable<List<MyOrderItemBean>>>() {
                    @Override
                    public Observable<List<MyOrderItemBean>> call(ProductGroBean group) {
                        // 清空数据
                        ProductGroupPresenter.this.groupBean = null;
                        ProductGroupPresenter.this.orderList = null;
                        ProductGroupPresenter.this.position = 0;
                        // A null group leaves groupBean null, but the order request still runs.
                        if (group != null) {
                            AppLogger.debug("-----groupBean--" + group.toString());
                            ProductGroupPresenter.this.groupBean = group;
                        }
                        // The order request starts only after a group result arrives, and sends
                        // the captured userId with the fixed value 3502.
                        return DataRepository.getInstance().getApi().getUserProducts(userId, String.valueOf(3502))
                                .map(new BeanDataFunc())
                                .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis));

                    }
                })
                .flatMap(new Func1<List<MyOrderItemBean>, Observable<ProductGroupNewBean>>() {
                    @Override
                    public Observable<ProductGroupNewBean> call(List<MyOrderItemBean> orders) {
                        AppLogger.debug("====orderList==outPosition:data" + orders.toString());
                        // When ListUtils.isNotEmpty rejects the orders, or no group was stored,
                        // null is returned instead of an Observable, so no group entries are
                        // emitted from this step.
                        if (!ListUtils.isNotEmpty(orders)) {
                            return null;
                        }

                        AppLogger.debug("====orderList==outPosition:111" + orders.toString());
                        ProductGroupPresenter.this.orderList = orders;

                        if (ProductGroupPresenter.this.groupBean != null) {
                            // Observable.from emits each entry of the group's data list as a
                            // separate item for the map step below.
                            return Observable.from(ProductGroupPresenter.this.groupBean.getDataValue());
                        }
                        return null;
                    }
                })
                .map(new Func1<ProductGroupNewBean, ProductGroupNewBean>() {
                    @Override
                    public ProductGroupNewBean call(ProductGroupNewBean bean) {

                        String code = bean.getCode();
                        String monthCode = bean.getMonthCode();
                        String yearCode = bean.getYearCode();

                        // TextUtils.isEmpty treats null as empty, so missing codes become "0" and
                        // the equals checks never compare against null; as a result, an order
                        // whose productCode is "0" matches them.
                        String codeValue = TextUtils.isEmpty(code)?"0":code;
                        String monthCodeValue = TextUtils.isEmpty(monthCode)?"0":monthCode;
                        String yearCodeValue = TextUtils.isEmpty(yearCode)?"0":yearCode;
                        if (ListUtils.isNotEmpty(orderList)) {
                            AppLogger.debug("====orderList==" + orderList.toString());
                            // Every order is checked, and a later match overwrites an earlier one.
                            // For example, orders A (code M1, end t1) and B (code M1, end t2)
                            // checked against monthCode M1 leave updateTime t2 and B's name.
                            for (int i = 0; i < orderList.size(); i++) {
                                String productCode = orderList.get(i).getProductCode();
                                if (productCode.equals(codeValue) || productCode.equals(monthCodeValue)
                                        || productCode.equals(yearCodeValue)) {
                                    //说明存在已购买的产品包
                                    AppLogger.debug("jdoe,存在已购买的产品包，时间为：" + orderList.get(i).getEndTime());
                                    bean.setUpdateTime(orderList.get(i).getEndTime());
                                    bean.setName(orderList.get(i).getProductName());
                                }
                            }
                        }
                        // The bean is returned whether or not it was updated, so every group entry
                        // continues downstream.
                        return bean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ProductGroupNewBean>() {

                    @Override
                    public void onNext(ProductGroupNewBean bean) {
                        // the groups are shown once the stream completes
                    }

                    @Override
                    public void onStart() {
                        // showLoading runs before super.onStart, on the thread that called
                        // loadProductGroups.
                        getView().showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        AppLogger.debug("=====onComp==111");
                        try {
                            // The try/catch covers a null groupBean, which the steps above leave
                            // when no group arrived; in that case the exception is printed and
                            // hideLoading is skipped.
                            if (ListUtils.isNotEmpty(groupBean.getDataValue())) {
                                getView().showProductGroups(groupBean.getDataValue());
                            }
                            getView().hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logError("====error==" + e);
                        // Errors from either request, after their retries, show the raw exception
                        // text.
                        getView().showError(e.toString());
                    }
                });
    }

    /**
     * Runs the same chain as loadProductGroups but finishes with showProductGroupsExtra, and its
     * onCompleted has no try/catch, so a null groupBean there is not caught.
     */
    public void loadProductGroupsForView(RxAppCompatActivity activity, String pmsId,
                                         String version, String userId) {

        // The retry placement is the same as above: the group request is retried before mapping,
        // and the nested order request after mapping.
        DataRepository.getInstance().getApi().getSpeProducts(pmsId, version)
                .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                .map(new BeanDataFunc())
                .flatMap(new Func1<ProductGroBean, Observable<List<MyOrderItemBean>>>() {
                    @Override
                    public Observable<List<MyOrderItemBean>> call(ProductGroBean group) {
                        // 清空数据
                        ProductGroupPresenter.this.groupBean = null;
                        ProductGroupPresenter.this.orderList = null;
                        ProductGroupPresenter.this.position = 0;
                        // A null group leaves groupBean null while the order request still runs.
                        if (group != null) {
                            AppLogger.debug("-----groupBean--" + group.toString());
                            ProductGroupPresenter.this.groupBean = group;
                        }
                        return DataRepository.getInstance().getApi().getUserProducts(userId, String.valueOf(3502))
                                .map(new BeanDataFunc())
                                .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis));

                    }
                })
                .flatMap(new Func1<List<MyOrderItemBean>, Observable<ProductGroupNewBean>>() {
                    @Override
                    public Observable<ProductGroupNewBean> call(List<MyOrderItemBean> orders) {
                        AppLogger.debug("====orderList==outPosition:data" + orders.toString());
                        // Rejected or empty orders, or a missing group, return null here instead
                        // of an Observable, so no entries pass this step.
                        if (!ListUtils.isNotEmpty(orders)) {
                            return null;
                        }

                        AppLogger.debug("====orderList==outPosition:111" + orders.toString());
                        ProductGroupPresenter.this.orderList = orders;

                        if (ProductGroupPresenter.this.groupBean != null) {
                            return Observable.from(ProductGroupPresenter.this.groupBean.getDataValue());
                        }
                        return null;
                    }
                })
                .map(new Func1<ProductGroupNewBean, ProductGroupNewBean>() {
                    @Override
                    public ProductGroupNewBean call(ProductGroupNewBean bean) {

                        String code = bean.getCode();
                        String monthCode = bean.getMonthCode();
                        String yearCode = bean.getYearCode();

                        // Missing codes become "0" before matching, exactly as in
                        // loadProductGroups.
                        String codeValue = TextUtils.isEmpty(code)?"0":code;
                        String monthCodeValue = TextUtils.isEmpty(monthCode)?"0":monthCode;
                        String yearCodeValue = TextUtils.isEmpty(yearCode)?"0":yearCode;
                        if (ListUtils.isNotEmpty(orderList)) {
                            AppLogger.debug("====orderList==" + orderList.toString());
                            // A later matching order overwrites the time and name set by an
                            // earlier one.
                            for (int i = 0; i < orderList.size(); i++) {
                                String productCode = orderList.get(i).getProductCode();
                                if (productCode.equals(codeValue) || productCode.equals(monthCodeValue)
                                        || productCode.equals(yearCodeValue)) {
                                    //说明存在已购买的产品包
                                    AppLogger.debug("jdoe,存在已购买的产品包，时间为：" + orderList.get(i).getEndTime());
                                    bean.setUpdateTime(orderList.get(i).getEndTime());
                                    bean.setName(orderList.get(i).getProductName());
                                }
                            }
                        }
                        return bean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ProductGroupNewBean>() {

                    @Override
                    public void onNext(ProductGroupNewBean bean) {
                        // the groups are shown once the stream completes
                    }

                    @Override
                    public void onStart() {
                        getView().showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        AppLogger.debug("=====onComp==111");
                        // groupBean is read without a null check, so a run with no group reaches
                        // this line with groupBean null.
                        if (ListUtils.isNotEmpty(groupBean.getDataValue())) {
                            getView().showProductGroupsExtra(groupBean.getDataValue());
                        }
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logError("====error==" + e);
                        getView().showError(e.toString());
                    }
                });
    }
}
