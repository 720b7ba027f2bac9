/*
 * Binds HistoryFragment's two ButterKnife fields to views found by id in the inflated layout;
 * findRequiredViewAsType fails if either view is missing or has the wrong type.
 */
package com.evdanor.ixdelin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.HtmlTextView;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.historyTips = Utils.findRequiredViewAsType(source, R.id.id_historyTips, "field 'historyTips'", HtmlTextView.class);
    target.historyEmpty = Utils.findRequiredViewAsType(source, R.id.img_histroy_empty, "field 'historyEmpty'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind sets both fields and the target to null, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historyTips = null;
    target.historyEmpty = null;

    this.target = null;
  }
}
