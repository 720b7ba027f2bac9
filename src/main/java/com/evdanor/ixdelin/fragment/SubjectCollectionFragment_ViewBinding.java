/*
 * Binds the empty-state image of SubjectCollectionFragment on creation and clears it on unbind,
 * which is why the fragment null-checks collectionEmpty.
 */
package com.evdanor.ixdelin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class SubjectCollectionFragment_ViewBinding<T extends SubjectCollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SubjectCollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks imgCollectionEmpty or if that view is not an
    // ImageView.
    target.collectionEmpty = Utils.findRequiredViewAsType(source, R.id.imgCollectionEmpty, "field 'collectionEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.collectionEmpty = null;
    this.target = null;
  }
}
