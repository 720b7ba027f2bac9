/*
 * Binds the home screen's RecyclerView and state layout to fields of a MyHomeActivity by id,
 * failing if either is missing or of another type. unbind clears them again and throws if called a
 * second time, since the nulled target marks the bindings as already cleared.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.TVStateLayout;

public class MyHomeActivity_ViewBinding<T extends MyHomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", TVStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvContent = null;
    target.slRoot = null;

    this.target = null;
  }
}
