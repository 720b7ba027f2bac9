/*
 * Looks up OrderPagerActivity's required TVViewPager by id, throwing if it is absent or of a
 * different type. unbind nulls the field, and a second unbind throws because target is already
 * null.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.TVViewPager;

public class OrderPagerActivity_ViewBinding<T extends OrderPagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderPagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", TVViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
