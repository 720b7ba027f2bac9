/*
 * Looks up the required id_totalRv view as a TotalRecyclerView and stores it in the fragment's
 * totalRv; unbind clears that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.evdanor.ixdelin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.TotalRecyclerView;

public class TotalFragment_ViewBinding<T extends TotalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TotalFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.totalRv = Utils.findRequiredViewAsType(source, R.id.id_totalRv, "field 'totalRv'", TotalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalRv = null;

    this.target = null;
  }
}
