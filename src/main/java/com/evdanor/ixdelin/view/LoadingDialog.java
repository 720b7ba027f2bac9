/*
 * Shows a full-screen loading dialog with a spinning view and a "加载中" label whose trailing dots
 * cycle every 800ms. show and dismiss act only when the showing state actually changes. They start
 * and stop the rotation together with an Rx interval whose subscription sits in subscriptions.
 * Views are bound in onCreate, which runs on the first show.
 */
package com.evdanor.ixdelin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;

/***
 * =====全局加载弹出框
 ***/

public class LoadingDialog extends Dialog {
    
    private final Context context;
    private CompositeSubscription subscriptions;
    
    @BindView(R.id.jiazaizhuanquan)
    View jiazai;
    @BindView(R.id.jiazaiTip)
    TextView jiazaiTip;
    private Animation rotateAnimation;
    /**
     * Cycled in order by startTextTicker.
     */
    private String[] loadingTexts = {"加载中.", "加载中...", "加载中......"};
    
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.ThemeTranslucentDialog);
        this.context = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.loading_view);
        ButterKnife.bind(this);
        // The loaded rotation gets a linear interpolator, so it turns at a constant speed.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.videorotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator(); //不停顿
        rotateAnimation.setInterpolator(linearInterpolator);
    }
    
    private void stopLoading() {
        unsubscribe();
        jiazai.clearAnimation();
    }
    
    private void startLoading() {
        jiazai.startAnimation(rotateAnimation);
        startTextTicker();
    }
    
    @Override
    public void show() {
        // super.show() comes first because the first show runs onCreate, which binds jiazai and
        // loads rotateAnimation; startLoading would find them null before that.
        if (!isShowing()) {
            super.show();
            startLoading();
        }
    }
    
    @Override
    public void dismiss() {
        // Runs only while showing, which means show has already created subscriptions.
        if (isShowing()) {
            stopLoading();
            super.dismiss();
        }
    }
    
    /**
     * Ticks start at once and repeat every 800ms, and the index is tick % 3. Tick 4 gives index 1,
     * the two-dot text. concatMap with just passes each value through unchanged.
     */
    private void startTextTicker() {
        subscriptions = new CompositeSubscription();
        Subscription subscription = Observable.interval(0L, 800L, TimeUnit.MILLISECONDS)
                .map(aLong -> loadingTexts[aLong.intValue() % loadingTexts.length])
                .concatMap(Observable::just)
                .compose(SchedulerTransformers.schedulerTransformer())
                .subscribe(value -> {
                    jiazaiTip.setText(value);
                });
        subscriptions.add(subscription);
    }
    
    /**
     * Ends the ticker; the CompositeSubscription cannot take new subscriptions after this.
     */
    private void unsubscribe() {
        subscriptions.unsubscribe();
    }
}
