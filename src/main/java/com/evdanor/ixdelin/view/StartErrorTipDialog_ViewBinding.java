/*
 * Binds the title and button text views of StartErrorTipDialog from the given source view. unbind
 * nulls both fields and the target, so the binding cannot be cleared twice.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class StartErrorTipDialog_ViewBinding<T extends StartErrorTipDialog> implements Unbinder {
  protected T target;

  @UiThread
  public StartErrorTipDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids are required; a missing one makes the constructor throw with the quoted field
    // description.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tip, "field 'title'", TextView.class);
    target.errorTipButton = Utils.findRequiredViewAsType(source, R.id.errorTipButton, "field 'errorTipButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.errorTipButton = null;

    this.target = null;
  }
}
