/*
 * Binds an AccountNewFragment's list and state layout from the source view through ButterKnife,
 * and clears them on unbind. It attaches no listeners, so unbinding only nulls the two fields and
 * the target. A second unbind throws because target is already null.
 */
package com.evdanor.ixdelin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.tvrecyclerview.MainFragmentRV;

public class AccountNewFragment_ViewBinding<T extends AccountNewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AccountNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.accountRv = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'accountRv'", MainFragmentRV.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.tv_root, "field 'slRoot'", TVStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountRv = null;
    target.slRoot = null;

    this.target = null;
  }
}
