/*
 * Binds RenwalActivity's five renewal detail text views from the inflated layout by id, failing
 * with an exception if any id is missing, and nulls them again on unbind. The binding can be
 * cleared only once.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class RenwalActivity_ViewBinding<T extends RenwalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RenwalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.renewalDetail_01 = Utils.findRequiredViewAsType(source, R.id.id_renewalDetail_01, "field 'renewalDetail_01'", TextView.class);
    target.renewalDetail_02 = Utils.findRequiredViewAsType(source, R.id.id_renewalDetail_02, "field 'renewalDetail_02'", TextView.class);
    target.renewalDetail_03 = Utils.findRequiredViewAsType(source, R.id.id_renewalDetail_03, "field 'renewalDetail_03'", TextView.class);
    target.renewalDetail_04 = Utils.findRequiredViewAsType(source, R.id.id_renewalDetail_04, "field 'renewalDetail_04'", TextView.class);
    target.renewalDetail_05 = Utils.findRequiredViewAsType(source, R.id.id_renewalDetail_05, "field 'renewalDetail_05'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so calling it again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.renewalDetail_01 = null;
    target.renewalDetail_02 = null;
    target.renewalDetail_03 = null;
    target.renewalDetail_04 = null;
    target.renewalDetail_05 = null;

    // Dropping the target reference lets the activity be collected and arms the guard above.
    this.target = null;
  }
}
