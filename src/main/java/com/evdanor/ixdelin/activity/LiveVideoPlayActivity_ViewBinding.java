/*
 * Attaches LiveVideoPlayActivity's webView (a WebView) and gmpvCar (a GiftMessagePopView) to their
 * views in the source view, and nulls both on unbind. A missing id or wrong type makes
 * construction fail, and a second unbind throws because the first one clears target.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.GiftMessagePopView;

public class LiveVideoPlayActivity_ViewBinding<T extends LiveVideoPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveVideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.gmpvCar = Utils.findRequiredViewAsType(source, R.id.gmpv_car, "field 'gmpvCar'", GiftMessagePopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.gmpvCar = null;

    this.target = null;
  }
}
