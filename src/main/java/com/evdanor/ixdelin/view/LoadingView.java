/*
 * Embeds the loading spinner and dot-cycling "加载中" label as a layout view. It starts as soon as it
 * is constructed. It stops when it is hidden or detached from the window and restarts when it
 * becomes visible. The rotation and an 800ms Rx text ticker are started and stopped together, and
 * the ticker's subscription is kept in subscriptions.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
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
 * =====全局加载view
 ***/

public class LoadingView extends FrameLayout {
    private CompositeSubscription subscriptions;
    @BindView(R.id.jiazaizhuanquan)
    View jiazai;
    @BindView(R.id.jiazaiTip)
    TextView jiazaiTip;
    private Animation rotateAnimation;
    private String[] loadingTexts = {"加载中.", "加载中...", "加载中......"};
    
    public LoadingView(Context context) {
        super(context);
        initView(context);
    }
    
    public LoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }
    
    private void initView(Context context) {
        // Inflated with a null root, then bound against that child and added, so the bound views
        // live inside this FrameLayout.
        View view = inflate(context, R.layout.layout_loading, null);
        ButterKnife.bind(this, view);
        addView(view);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.videorotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator(); //不停顿
        rotateAnimation.setInterpolator(linearInterpolator);
        // Starting here also creates subscriptions, which stopLoading and unsubscribe need to be
        // non-null.
        startLoading();
    }
    
    //setVisibility 会触发
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility callbacks can arrive before initView has bound the views, so those early
        // calls are ignored.
        if (jiazai == null) {
            return;
        }
        if (visibility == VISIBLE) {
            startLoading();
        } else {
            stopLoading();
        }
    }
    
    public void stopLoading() {
        unsubscribe();
        jiazai.clearAnimation();
    }
    
    public void startLoading() {
        jiazai.startAnimation(rotateAnimation);
        startTextTicker();
    }
    
    private void startTextTicker() {
        // Cancels the old ticker first, so starting twice, for example in the constructor and then
        // on becoming VISIBLE, does not stack two label updaters.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = new CompositeSubscription();
        // Ticks 0, 1, 2, 3 pick texts 0, 1, 2, 0, one every 800ms.
        Subscription subscription = Observable.interval(0L, 800L, TimeUnit.MILLISECONDS)
                .map(aLong -> loadingTexts[aLong.intValue() % loadingTexts.length])
                .concatMap(Observable::just)
                .compose(SchedulerTransformers.schedulerTransformer())
                .subscribe((value) -> {
                    jiazaiTip.setText(value);
                });
        
        subscriptions.add(subscription);
    }
    
    private void unsubscribe() {
        subscriptions.unsubscribe();
    }
    
    //移出窗口时停止加载
    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super.onDetachedFromWindow ends the interval so it no longer updates a
        // detached label.
        stopLoading();
        super.onDetachedFromWindow();
    }
    
}
