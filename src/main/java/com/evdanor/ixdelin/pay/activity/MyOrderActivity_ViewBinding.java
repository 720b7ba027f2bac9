/*
 * Binds the five annotated view fields of MyOrderActivity and releases them again. The constructor
 * looks up each id under source with Utils.findRequiredViewAsType, whose field description names
 * the field in its error when a view is missing or of the wrong type; unbind clears the fields and
 * the target.
 */
package com.evdanor.ixdelin.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.pay.view.FocusButton;
import com.evdanor.ixdelin.view.TVStateLayout;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the given source view, not the activity, so source must already contain
    // the inflated layout.
    target.root_tl = Utils.findRequiredViewAsType(source, R.id.root_tl, "field 'root_tl'", TVStateLayout.class);
    target.myOrderRv = Utils.findRequiredViewAsType(source, R.id.id_myOrderRv, "field 'myOrderRv'", RecyclerView.class);
    target.nodata_ll = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'nodata_ll'", LinearLayout.class);
    target.nowOrderButton = Utils.findRequiredViewAsType(source, R.id.order_now_button, "field 'nowOrderButton'", FocusButton.class);
    target.mTvdesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'mTvdesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root_tl = null;
    target.myOrderRv = null;
    target.nodata_ll = null;
    target.nowOrderButton = null;
    target.mTvdesc = null;

    this.target = null;
  }
}
