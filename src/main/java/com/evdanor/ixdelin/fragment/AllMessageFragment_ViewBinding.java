/*
 * ButterKnife binding for AllMessageFragment. The constructor finds the list and the empty image
 * in the inflated view and assigns them to the fragment's fields, and unbind sets both back to
 * null.
 */
package com.evdanor.ixdelin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class AllMessageFragment_ViewBinding<T extends AllMessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rvMessage'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.imgCollectionEmpty, "field 'emptyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMessage = null;
    target.emptyView = null;

    this.target = null;
  }
}
