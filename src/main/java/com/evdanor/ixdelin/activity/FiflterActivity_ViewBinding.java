/*
 * Binds FiflterActivity's focus frame, rl and rootLayout by view id in the constructor and sets
 * them to null in unbind. unbind works once; a second call finds target null and throws.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class FiflterActivity_ViewBinding<T extends FiflterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FiflterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequired calls throw if the id is absent from source, and the message
    // names the field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;
    target.rl = null;
    target.rootLayout = null;

    this.target = null;
  }
}
