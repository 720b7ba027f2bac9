/*
 * ButterKnife view binding for StartActivity: the constructor looks up five required views in
 * source by id and stores them in the target's fields, and unbind clears those fields and then the
 * target reference.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class StartActivity_ViewBinding<T extends StartActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StartActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when a view is missing or
    // has a different type.
    target.im_start = Utils.findRequiredViewAsType(source, R.id.im_start, "field 'im_start'", ImageView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.version, "field 'tv_version'", TextView.class);
    target.pb_auth = Utils.findRequiredViewAsType(source, R.id.authbar, "field 'pb_auth'", ProgressBar.class);
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'pb_progress'", TextView.class);
    target.tv_tipInfo = Utils.findRequiredViewAsType(source, R.id.tipInfo, "field 'tv_tipInfo'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.im_start = null;
    target.tv_version = null;
    target.pb_auth = null;
    target.pb_progress = null;
    target.tv_tipInfo = null;

    this.target = null;
  }
}
