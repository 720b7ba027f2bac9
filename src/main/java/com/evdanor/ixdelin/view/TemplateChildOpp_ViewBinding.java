/*
 * Binds the six ChildOppView tiles of TemplateChildOpp from an inflated view tree and clears them
 * again on unbind.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class TemplateChildOpp_ViewBinding<T extends TemplateChildOpp> implements Unbinder {
  protected T target;

  @UiThread
  public TemplateChildOpp_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist and be a ChildOppView or the lookup fails; the list keeps id order iv_1
    // to iv_6.
    target.views = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'views'", ChildOppView.class), Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'views'", ChildOppView.class), Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'views'", ChildOppView.class), Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'views'", ChildOppView.class), Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'views'", ChildOppView.class), Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'views'", ChildOppView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.views = null;

    this.target = null;
  }
}
