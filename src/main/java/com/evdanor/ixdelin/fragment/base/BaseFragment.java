/*
 * Base for the app's fragments: inflates getLayoutId2, binds views with ButterKnife, hands the
 * root to initViews, and tracks one request's loading state as a ResultListener. onDone starts a
 * 300 ms timer, and if onSuccess or onFailed clears showingLoading before it fires, no loading
 * view appears. A TVStateLayout root is switched between loading, content and error states, and a
 * requested error state waits in pendingContent until the page is visible. Visibility hints that
 * arrive before onAttach are stored and replayed in onCreateView. Rx work goes into subscriptions,
 * which onDestroy cancels.
 */
package com.evdanor.ixdelin.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.fragment.PageCallback;
import com.ixdelin.util.AppLogger;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.squareup.leakcanary.RefWatcher;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;

public abstract class BaseFragment<T> extends Fragment implements ResultListener<T>, PageCallback {
    protected Context context;
    protected LoadingListener listener;
    /**
     * Cancelled as a whole in onDestroy; CompositeSubscription then unsubscribes anything added
     * later at once.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    private Unbinder unbinder;
    /**
     * Set when an error state was requested while the page was hidden; shown on the next visible
     * hint.
     */
    private boolean pendingContent;
    /**
     * With visibleHint, holds a hint that arrived before onAttach, replayed in onCreateView.
     */
    private boolean hintDeferred;
    private boolean visibleHint;
    private Subscription loadingSubscription;
    private boolean showingLoading = false;

    @Override
    public void setInitialSavedState(SavedState state) {
        // Always passes null, so any saved state handed in is dropped.
        super.setInitialSavedState(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId2(), container, false);
        unbinder = ButterKnife.bind(this, root);
        // Replays the early hint after binding but before initViews, so overrides see bound views;
        // hintDeferred stays set, so each new view replays it.
        if (hintDeferred) setUserVisibleHint(visibleHint);
        initViews(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves the layout in its content state, then releases bindings unless bind returned the
        // empty unbinder.
        if (getView() instanceof TVStateLayout) {
            ((TVStateLayout) getView()).showContent();
        }
        if (unbinder != null && unbinder != Unbinder.EMPTY) unbinder.unbind();

    }

    @CallSuper
    @Override
    public void onDestroy() {
        hintDeferred = false;
        visibleHint = false;
        subscriptions.unsubscribe();
        super.onDestroy();
        RefWatcher ref = App.refWatcher;
        // Asks LeakCanary to watch this fragment when App holds a watcher.
        if (ref != null) ref.watch(this);
    }

    public abstract void initViews(View root);

    @LayoutRes
    public abstract int getLayoutId2();

    @Override
    public void onRefresh() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onPositionSelected(int playPosition) {
    }

    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean dispatchKeyEvent2(KeyEvent event) {
        return false;
    }

    @Override
    public void onDone() {
        AppLogger.debug("loading, basefragment,beforeRequest");
        showingLoading = true;
        subscribeLoading();
    }

    /**
     * 300毫秒后再展示进度框
     */
    private void subscribeLoading() {
        // Cancels any earlier timer, so only the latest onDone can show loading; e.g. onSuccess at
        // 120 ms shows nothing, while at 500 ms the view appears at 300 ms and is hidden then.
        if (loadingSubscription != null) loadingSubscription.unsubscribe();
        loadingSubscription = Observable.just("").delay(300, TimeUnit.MILLISECONDS, Schedulers
                .io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A timer error clears the flag, so no loading view is shown for this request.
                showingLoading = false;
            }

            @Override
            public void onNext(String s) {
                AppLogger.debug("loading,开始显示进度框，此时的isShowLoadingView：" + showingLoading);
                if (showingLoading) showLoadingView();
            }
        });
        subscriptions.add(loadingSubscription);
    }

    @Override
    public void onSuccess(T data) {
        AppLogger.debug("loading, basefragment,onSuccess完成");
        showingLoading = false;
        hideLoadingView();
    }

    @Override
    public void onFailed(Integer errCode, String errorMsg) {
        showingLoading = false;
        // Shows the error state now if visible, otherwise on the next visible hint.
        showContentView();
        AppLogger.logError("april,errorMsg:" + errorMsg);
    }

    /**
     * setUserVisibleHint可能在onAttach前回调，此时先记下，待onCreateView时再设置
     *
     * @param visible
     */
    @CallSuper
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Before onAttach the hint is only stored; afterwards a visible hint shows a deferred
        // error state.
        if (context == null) {
            this.hintDeferred = true;
            this.visibleHint = visible;
        } else if (visible && pendingContent)
            showContentView();
    }

    protected void showLoadingView() {
        // Loading is shown only on a visible page whose root is a TVStateLayout.
        if (getUserVisibleHint() && getView() instanceof TVStateLayout)
            ((TVStateLayout) getView()).showLoading();
    }

    protected void hideLoadingView() {
        if (getView() instanceof TVStateLayout)
            ((TVStateLayout) getView()).showContent();
    }

    protected void showContentView() {
        if (getUserVisibleHint() && getView() instanceof TVStateLayout) {
            ((TVStateLayout) getView()).showError();
            pendingContent = false;
        } else {
            pendingContent = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLogger.debug("onAttach");
        this.context = context;
        // The host context must implement LoadingListener, or this cast throws ClassCastException.
        listener = (LoadingListener) context;
    }

    /**
     * Checks validity against a fixed table per key code and returns false for any unlisted code;
     * e.g. 106 allows 0 to 4 and 100 upward, so 150 passes, while 109 rejects 5.
     */
    public boolean isKeyAllowed(int validity, int keyCode) {
        boolean b = false;
        switch (keyCode) {
            case 101:
            case 105:
            case 107:
            case 108:
            case 110:
            case 112:
                b = validity == 0 || validity == 1 || validity == 2;
                break;
            case 102:
                b = validity == 0 || validity == 1 || validity == 2 || validity == 3 || validity >= 100;
                break;
            case 103:
            case 111:
                b = validity >= 0 && validity < 4;
                break;
            case 104:
                b = validity == 0;
                break;
            case 106:
                b = (validity >= 0 && validity <= 4) || validity >= 100;
                break;
            case 109:
                b = validity == 0 || (validity >= 9 && validity <= 12);
                break;
            case 113:
            case 114:
                b = validity >= 0 && validity < 2;
                break;
        }
        return b;
    }

    /**
     * Implemented by the host activity; TotalFragment calls onRetry when the up key leaves the
     * first row.
     */
    public interface LoadingListener {
        void onRetry();
    }
}
