/*
 * Connects OrderActivity's list, container and state-layout fields to the views with those ids in
 * the given root, and clears them on unbind. The constructor fails in Utils.findRequiredViewAsType
 * when an id is missing or has another type. unbind works once: a second call finds target null
 * and throws IllegalStateException.
 */
package com.evdanor.ixdelin.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.TVStateLayout;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.order_list = Utils.findRequiredViewAsType(source, R.id.order_page_list, "field 'order_list'", RecyclerView.class);
    target.pro_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout_o, "field 'pro_layout'", TVStateLayout.class);
    target.order_rl = Utils.findRequiredViewAsType(source, R.id.order_rl, "field 'order_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_list = null;
    target.pro_layout = null;
    target.order_rl = null;
  }
}
