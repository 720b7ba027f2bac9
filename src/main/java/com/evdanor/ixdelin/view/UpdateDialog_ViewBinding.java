/*
 * Binds UpdateDialog's three fields to views found in source by id, throwing an exception that
 * names the field if an id is missing or of the wrong type. unbind sets the fields back to null
 * and may run only once; a second call throws because target is already cleared.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class UpdateDialog_ViewBinding<T extends UpdateDialog> implements Unbinder {
  protected T target;

  @UiThread
  public UpdateDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", ProgressBar.class);
    target.updateTip = Utils.findRequiredViewAsType(source, R.id.update_tip, "field 'updateTip'", TextView.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekbar = null;
    target.updateTip = null;
    target.progressText = null;

    this.target = null;
  }
}
