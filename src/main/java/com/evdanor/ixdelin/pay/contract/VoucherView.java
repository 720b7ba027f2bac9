/*
 * Extends Mosby's MvpView directly with VoucherPresenter's callbacks. showVouchers receives one
 * flattened list that mixes group header rows (type 0) with voucher rows (type 1).
 */
package com.evdanor.ixdelin.pay.contract;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.evdanor.ixdelin.entity.MyVoucherReqBean;

import java.util.List;

public interface VoucherView extends MvpView{

    void showVouchers(List<MyVoucherReqBean> vouchers);

    void showVoucherErrorCode(int code);

    void showVoucherComment(String msg);

    void showError(String msg);

    void onVouchersLoaded();

    void showLoading();

    void hideLoading();

}
