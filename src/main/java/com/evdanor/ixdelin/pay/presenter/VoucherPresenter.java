/*
 * Loads the user's voucher log and flattens it into a sectioned list for a VoucherView: an in-use
 * group, an unused group and an expired group. Each group is led by a header row whose useCount
 * holds the number of rows in that group. Redeeming a voucher is a chain of calls: checkVoucher
 * validates the id and password, on success useVoucher confirms the use, and on success that
 * reloads the list. The flattened list is kept in a field so that getVoucherCode can map a list
 * position back to a voucher.
 */
package com.evdanor.ixdelin.pay.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evdanor.ixdelin.common.exception.ApiException;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.common.rx.RetryWithDelay;
import com.evdanor.ixdelin.entity.MyVoucherReqBean;
import com.evdanor.ixdelin.entity.VoucherResultBean;
import com.evdanor.ixdelin.pay.RxAppCompatActivity;
import com.evdanor.ixdelin.pay.contract.VoucherView;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class VoucherPresenter extends MvpBasePresenter<VoucherView> {

    /**
     * Flattened display list from the latest load, with header rows included. It is null until the
     * first load delivers, and each reload replaces it rather than merging into it.
     */
    private List<MyVoucherReqBean> vouchers;

    /**
     * init为false时，列表显示后还会通知视图加载完成
     */
    public void loadVouchers(RxAppCompatActivity activity, String userId ,boolean init) {
        // Retries wrap only the network call because retryWhen comes before map. BeanDataFunc then
        // unwraps the list, and results arrive on the main thread.
        DataRepository.getInstance().getApi().getUserCouponLog(userId)
                .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                .map(new BeanDataFunc())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<List<MyVoucherReqBean>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs synchronously on the thread that calls subscribe, so
                        // loadVouchers must be called from the main thread.
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.debug("alex,网络请求出现错误："+ e.toString());
                        getView().showError(e.toString());
                    }

                    @Override
                    public void onNext(List<MyVoucherReqBean> data) {
                        handleVouchers(data);
                    }

                    private void handleVouchers(List<MyVoucherReqBean> vouchersReqs) {

                        // The input beans are mutated (their type is set to 1) and are the same
                        // objects held in the returned list.
                        vouchers = buildVoucherList(vouchersReqs);

                        getView().showVouchers(vouchers);
                        if (!init) {
                            getView().onVouchersLoaded();
                        }
                    }
                });
    }

    /**
     * First step of redeeming. There is no BeanDataFunc mapping and no retry, so the
     * VoucherResultBean arrives as returned and a failure reaches onError after one attempt.
     */
    public void checkVoucher(RxAppCompatActivity activity, String voucherId, String voucherPassword) {
        DataRepository.getInstance().getApi().getMovieCoupon( voucherId, voucherPassword)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<VoucherResultBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    // Left empty so the loading indicator stays up when handleCheckResult chains
                    // into useVoucher. The other paths hide it themselves: the false branch and
                    // onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        try{
                            AppLogger.debug("alex,网络请求出现错误："+ e.toString());
                            getView().hideLoading();
                            // An ApiException carries a numeric code, which is shown through
                            // showVoucherErrorCode. Any other failure shows an error with a null
                            // message.
                            if (e instanceof ApiException) {
                                Integer voucherErrorCode = ((ApiException) e).getErrorCode();
                                getView().showVoucherErrorCode(voucherErrorCode);
                            }else {
                                getView().showError(null);
                            }
                        }catch (Exception exception){
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(VoucherResultBean data) {
                        handleCheckResult(data);
                    }

                    private void handleCheckResult(VoucherResultBean data) {

                        AppLogger.debug("alex,进入到了onNext："+ data.isRetValues());

                        // isRetValues decides the branch. True continues to useVoucher with the
                        // same id and password; false hides loading and shows the status code from
                        // getStatu.
                        if (data.isRetValues()) {
                            useVoucher(activity,voucherId, voucherPassword);
                        } else {
                            getView().hideLoading();
                            getView().showVoucherErrorCode(data.getStatu());
                        }
                    }
                });
    }

    /**
     * Second step of redeeming, reached from handleCheckResult when the check passes. It shows
     * loading again, and hides it on completion or on error.
     */
    public void useVoucher(RxAppCompatActivity activity, String voucherId, String voucherPassword) {
        AppLogger.debug("alex,进入了最终使用观影券");
        DataRepository.getInstance().getApi().confirmCouponUse( voucherId, voucherPassword)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<VoucherResultBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().showError(e.toString());
                    }

                    @Override
                    public void onNext(VoucherResultBean data) {
                        handleUseResult(data);
                    }

                    private void handleUseResult(VoucherResultBean data) {

                        AppLogger.debug("alex,进入到了onNext："+ data.isRetValues());

                        // On success the view is told first. Then loadVouchers runs with voucherId
                        // and init false, so onVouchersLoaded fires a second time once the
                        // refreshed list is shown.
                        if (data.isRetValues()) {
                            getView().onVouchersLoaded();
                            loadVouchers(activity, voucherId,false);
                        } else {
                            getView().hideLoading();
                            //失败时，提示信息
                            getView().showVoucherComment(data.getComment());
                        }
                    }
                });
    }


    /**
     * The order of the three calls is fixed. appendInUseVouchers writes its count into index 0, so
     * it must run first, on the empty list; the other two find their header by its position.
     * Example: two in-use vouchers, one unused and none expired give [header(2), a, b, header(1),
     * c, header(0)].
     */
    private List<MyVoucherReqBean> buildVoucherList(List<MyVoucherReqBean> vouchersReqs) {
        List<MyVoucherReqBean> vouchers = new ArrayList<>();

        vouchers = appendInUseVouchers(vouchers, vouchersReqs);

        vouchers = appendUnusedVouchers(vouchers, vouchersReqs);

        vouchers= appendExpiredVouchers(vouchers, vouchersReqs);

        return vouchers;
    }

    private List<MyVoucherReqBean> appendExpiredVouchers(List<MyVoucherReqBean> vouchers, List<MyVoucherReqBean> vouchersReqs) {
        MyVoucherReqBean headerVoucher = new MyVoucherReqBean();
        headerVoucher.type=0;
        headerVoucher.useType="已失效";
        headerVoucher.useCount=0;
        headerVoucher.leftType =2;
        vouchers.add(headerVoucher);

        // availableVoucherType is the index of the header just added, and it is used below to
        // write that header's count; the unused group does the same.
        int availableVoucherType = vouchers.size() -1;
        int useCount = 0;
        for (int i = 0; i<vouchersReqs.size();i++){
            MyVoucherReqBean voucher = vouchersReqs.get(i);
            // An entry counts as expired on orderstatusType 3 alone, whatever its status.
            if(voucher.orderstatusType ==3){
                voucher.type =1;
                useCount++;
                // 最多添加20条已失效记录
                if(useCount < 21) {
                    vouchers.add(voucher);
                }
            }
        }
        // With the header at index k and 25 expired entries, only 20 rows are added, so size is
        // k+21 and the header's useCount becomes 20: the number of rows shown, not the total.
        int size = vouchers.size();
        //分组标题记录本组条目数
        vouchers.get(availableVoucherType).useCount = size-availableVoucherType-1;
        return vouchers;
    }

    private List<MyVoucherReqBean> appendUnusedVouchers(List<MyVoucherReqBean> vouchers, List<MyVoucherReqBean> vouchersReqs) {
        MyVoucherReqBean headerVoucher = new MyVoucherReqBean();
        headerVoucher.type=0;
        headerVoucher.useType="待使用";
        headerVoucher.useCount=0;
        headerVoucher.leftType =1;
        vouchers.add(headerVoucher);

        int availableVoucherType = vouchers.size() -1;

        for (int i = 0; i<vouchersReqs.size();i++){
            MyVoucherReqBean voucher = vouchersReqs.get(i);
            // status is compared before orderstatusType, so every entry needs a non-null status,
            // even an expired one. Entries whose status is neither "0" nor "1" and whose type is
            // not 3 land in no group.
            if(voucher.status.equals("0") && voucher.orderstatusType != 3){
                voucher.type =1;
                vouchers.add(voucher);
            }
        }
        int size = vouchers.size();
        //分组标题记录本组条目数
        vouchers.get(availableVoucherType).useCount = size-availableVoucherType-1;
        return vouchers;
    }

    private List<MyVoucherReqBean> appendInUseVouchers(List<MyVoucherReqBean> vouchers, List<MyVoucherReqBean> vouchersReqs) {
        MyVoucherReqBean headerVoucher = new MyVoucherReqBean();
        headerVoucher.type=0;
        headerVoucher.useType="使用中";
        headerVoucher.useCount=0;
        headerVoucher.leftType =0;
        vouchers.add(headerVoucher);

        for (int i = 0; i<vouchersReqs.size();i++){
            MyVoucherReqBean voucher = vouchersReqs.get(i);
            // Same filter as the unused group, but with status "1".
            if(voucher.status.equals("1") && voucher.orderstatusType != 3){
                voucher.type =1;
                vouchers.add(voucher);
            }
        }
        // The header is known to sit at index 0 only because this method runs first on an empty
        // list, so size-1 is the number of in-use rows.
        int size = vouchers.size();
        //分组标题记录本组条目数
        vouchers.get(0).useCount = size-1;

        return vouchers;
    }

    /**
     * Positions index the flattened list, so header rows count toward them. Vouchers must have
     * been loaded first; otherwise the field is null and the call fails.
     */
    public String getVoucherCode(int position) {
        MyVoucherReqBean voucherReqBean = vouchers.get(position);
        String code = voucherReqBean.code;
        return code;
    }
}
