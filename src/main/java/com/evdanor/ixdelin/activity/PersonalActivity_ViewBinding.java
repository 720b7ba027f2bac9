/*
 * Fills PersonalActivity's pager, root layout and request text view from the inflated layout by
 * id, and nulls them again on unbind. A second unbind throws because target is already null.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.TVViewPager1;

public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", TVViewPager1.class);
    target.rool = Utils.findRequiredViewAsType(source, R.id.rool, "field 'rool'", RelativeLayout.class);
    target.requestView = Utils.findRequiredViewAsType(source, R.id.request, "field 'requestView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this line, PersonalActivity's jump handler sees a null viewPager, which is why it
    // checks for null.
    target.viewPager = null;
    target.rool = null;
    target.requestView = null;

    this.target = null;
  }
}
