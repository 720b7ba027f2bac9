/*
 * Holds the package order details passed in its intent and hands them to the pay module's
 * OrderActivity when the user presses enter or the D-pad centre key. It also listens on RxBus for
 * PaySucessCast events and finishes itself on the main thread when one arrives. releaseResources
 * unsubscribes from that stream.
 */
package com.evdanor.ixdelin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.entity.PackageTimeBean;
import com.evdanor.ixdelin.entity.PaySucessCast;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.RxBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

import java.io.Serializable;
import java.util.List;

public class OrderActivity extends BaseActivity {

    private int type;
    private List<PackageTimeBean> packageList;
    private String productName;
    private String productCode;
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        type = getIntent().getIntExtra(AppConfig.exTypeKey, 0);
        // This is an unchecked cast: the extra must be a serializable List of PackageTimeBean, or
        // it is null when absent. productCode comes from payOrderContentNameKey and productName
        // from payOrderPicKey. onKeyDown writes them back under the same keys, so the next screen
        // receives them unchanged.
        packageList = (List<PackageTimeBean>) getIntent().getSerializableExtra(AppConfig.exProductKey);
        productCode = getIntent().getStringExtra(AppConfig.payOrderContentNameKey);
        productName = getIntent().getStringExtra(AppConfig.payOrderPicKey);
        AppLogger.debug("auth,OrderActivity执行了");
        subscribePaySuccess();
    }


    private void subscribePaySuccess() {
        subscription = RxBus.getInstance().toObservable(PaySucessCast.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cast -> {
                    AppLogger.debug("auth,Oractivity收到支付成功事件自动关闭");
                    finish();
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Fully qualified because this class shares the simple name OrderActivity with the
                // pay module's screen.
                Intent intent = new Intent(this, com.evdanor.ixdelin.pay.activity.OrderActivity.class);
                intent.putExtra(AppConfig.exTypeKey, type);
                intent.putExtra(AppConfig.exProductKey, (Serializable) packageList);
                intent.putExtra(AppConfig.payOrderContentNameKey, productCode);
                intent.putExtra(AppConfig.payOrderPicKey, productName);
                startActivity(intent);
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        // Super is reached for the handled keys as well, so enter and back still get the default
        // handling after the actions above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void releaseResources() {
        AppLogger.debug("auth,OrActivity destroy");
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.releaseResources();
    }
}
