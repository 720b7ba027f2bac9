/*
 * Finds the question RecyclerView by id in the fragment's layout and stores it in the fragment. It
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

public class PayQuestionFragment_ViewBinding<T extends PayQuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PayQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.payQuestionRv = Utils.findRequiredViewAsType(source, R.id.id_payQuestionRv, "field 'payQuestionRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.payQuestionRv = null;

    this.target = null;
  }
}
