package com.evdanor.ixdelin.pay.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evdanor.ixdelin.pay.contract.EmptyPayView;

/**
 * 空白Pay界面的Presenter。
 *
 */
public class EmptyPresenter extends MvpBasePresenter<EmptyPayView> {
}
