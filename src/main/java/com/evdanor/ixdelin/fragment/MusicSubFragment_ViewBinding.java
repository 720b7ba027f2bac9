/*
 * Finds the content list and the empty-state label in the fragment's layout and stores them in the
 * fragment's fields. unbind clears both fields and the stored target, so it can run only once.
 */
package com.evdanor.ixdelin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.tvrecyclerview.SctvRecyclerView;

public class MusicSubFragment_ViewBinding<T extends MusicSubFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MusicSubFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // is used only in that error message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SctvRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvContent = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
