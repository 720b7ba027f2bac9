/*
 * Binds OrderCActivity's list and state-layout fields to the views with those ids in the given
 * root; Utils.findRequiredViewAsType fails if one is missing or has another type. unbind nulls
 * both fields and the target, and a second call throws IllegalStateException.
 */
package com.evdanor.ixdelin.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.TVStateLayout;

public class OrderCActivity_ViewBinding<T extends OrderCActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderCActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.center_list = Utils.findRequiredViewAsType(source, R.id.order_center_list, "field 'center_list'", RecyclerView.class);
    target.pro_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout_c, "field 'pro_layout'", TVStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center_list = null;
    target.pro_layout = null;
  }
}
