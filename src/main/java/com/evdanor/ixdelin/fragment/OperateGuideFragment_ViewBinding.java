/*
 * Finds the guide RecyclerView by id in the fragment's layout and stores it in the fragment. It
 * throws if that view is missing or has another type. unbind nulls the field and the target, so a
 * second unbind throws.
 */
package com.evdanor.ixdelin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class OperateGuideFragment_ViewBinding<T extends OperateGuideFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OperateGuideFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.operateGuideRv = Utils.findRequiredViewAsType(source, R.id.id_operateGuideRv, "field 'operateGuideRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.operateGuideRv = null;

    this.target = null;
  }
}
