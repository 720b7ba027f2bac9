/*
 * Wires Mosby's MVP delegate into an RxLifecycle-aware activity. Each lifecycle callback runs the
 * superclass first and then forwards to the same delegate, which is created lazily on first use.
 * The delegate obtains the presenter from createPresenter and stores it through setPresenter. It
 * uses the retain flag and the custom non-configuration instance hooks to keep the presenter
 * across configuration changes.
 */
package com.evdanor.ixdelin.pay;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegateImpl;

/**
 * Mosby 的 MvpActivity，建立在 {@link RxAppCompatActivity} 之上，
 * 使 Presenter 可以把请求绑定到界面的生命周期。
 */
public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends RxAppCompatActivity
        implements ActivityMvpDelegateCallback<V, P>, MvpView {

    /**
     * Null until getMvpDelegate first runs, so code should use that method rather than this field.
     */
    protected ActivityMvpDelegate mvpDelegate;
    protected P presenter;
    /**
     * Defaults to false, so the presenter is not kept unless setRetainInstance(true) is called.
     */
    protected boolean retainInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getMvpDelegate().onRestart();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        getMvpDelegate().onContentChanged();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getMvpDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    protected ActivityMvpDelegate<V, P> getMvpDelegate() {
        // Lazy creation means whichever lifecycle call comes first creates the delegate, and all
        // later calls reuse it.
        if (mvpDelegate == null) {
            mvpDelegate = new ActivityMvpDelegateImpl(this);
        }
        return mvpDelegate;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        // Unchecked cast, so a subclass must itself implement its view type V.
        return (V) this;
    }

    @Override
    public boolean isRetainInstance() {
        return retainInstance;
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        // True only when retention is on and the activity is being recreated for a configuration
        // change such as a rotation; a normal finish returns false.
        return retainInstance && isChangingConfigurations();
    }

    @Override
    public void setRetainInstance(boolean retainInstance) {
        this.retainInstance = retainInstance;
    }

    @Override
    public Object onRetainNonMosbyCustomNonConfigurationInstance() {
        // Returning null means a subclass keeps no extra object of its own across configuration
        // changes unless it overrides this.
        return null;
    }

    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        // Final so that the delegate always controls what is retained; subclasses add their own
        // object through onRetainNonMosbyCustomNonConfigurationInstance.
        return getMvpDelegate().onRetainCustomNonConfigurationInstance();
    }

    @Override
    public final Object getNonMosbyLastCustomNonConfigurationInstance() {
        return getMvpDelegate().getNonMosbyLastCustomNonConfigurationInstance();
    }
}
