/*
 * Connects CloudListPopDialogActivity's five view fields, and its click and focus handlers on the
 * two button layouts, to the views of an inflated layout. The constructor looks up each view by id
 * in source. For the left and right layouts it keeps the view, attaches a debounced click listener
 * that calls onViewClick, and attaches a focus listener that calls onViewFocusChange. unbind nulls
 * the target's fields, then removes those listeners; it throws if called twice.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class CloudListPopDialogActivity_ViewBinding<T extends CloudListPopDialogActivity> implements Unbinder {
  /**
   * Nulled at the start of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The two button layouts are kept here so unbind can still reach them after the target's fields
   * are cleared.
   */
  private View cloudListPopLeftRLView;

  private View cloudListPopRightRLView;

  /**
   * Runs on the main thread. Each lookup throws if the id is missing from source or the view has
   * another class.
   */
  @UiThread
  public CloudListPopDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.detailMessageTxt = Utils.findRequiredViewAsType(source, R.id.detailMessageTxt, "field 'detailMessageTxt'", TextView.class);
    target.cloudListPopLeftTxt = Utils.findRequiredViewAsType(source, R.id.cloudListPopLeftTxt, "field 'cloudListPopLeftTxt'", TextView.class);
    // The untyped view is kept because it is both cast into the field and given listeners. Both
    // buttons send clicks to the same onViewClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.cloudListPopLeftRL, "field 'cloudListPopLeftRL', method 'onViewClick', and method 'onViewFocusChange'");
    target.cloudListPopLeftRL = Utils.castView(view, R.id.cloudListPopLeftRL, "field 'cloudListPopLeftRL'", RelativeLayout.class);
    cloudListPopLeftRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v, hasFocus);
      }
    });
    target.cloudListPopRightTxt = Utils.findRequiredViewAsType(source, R.id.cloudListPopRightTxt, "field 'cloudListPopRightTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cloudListPopRightRL, "field 'cloudListPopRightRL', method 'onViewClick', and method 'onViewFocusChange'");
    target.cloudListPopRightRL = Utils.castView(view, R.id.cloudListPopRightRL, "field 'cloudListPopRightRL'", RelativeLayout.class);
    cloudListPopRightRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v, hasFocus);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target nulled first, so a second call fails at the
    // guard.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailMessageTxt = null;
    target.cloudListPopLeftTxt = null;
    target.cloudListPopLeftRL = null;
    target.cloudListPopRightTxt = null;
    target.cloudListPopRightRL = null;

    // The listeners capture target, so removing them releases the views' reference to the
    // activity.
    cloudListPopLeftRLView.setOnClickListener(null);
    cloudListPopLeftRLView.setOnFocusChangeListener(null);
    cloudListPopLeftRLView = null;
    cloudListPopRightRLView.setOnClickListener(null);
    cloudListPopRightRLView.setOnFocusChangeListener(null);
    cloudListPopRightRLView = null;
  }
}
