/*
 * Binds MainExitActivity's list, two buttons and their containers from a layout. It sends both
 * buttons' clicks to onViewClick and their focus changes to onViewFocusChange. unbind nulls those
 * fields and detaches the listeners.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class MainExitActivity_ViewBinding<T extends MainExitActivity> implements Unbinder {
  protected T target;

  /**
   * These are kept so unbind can detach the listeners after the target's button fields are nulled.
   */
  private View mainExitView;
  private View mainSeeAgainView;

  /**
   * Every id must exist in source with a compatible type, or the lookup throws
   * IllegalStateException naming the field.
   */
  @UiThread
  public MainExitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mainExitRv = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mainExitRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mainExit, "field 'mainExitButton', method 'onViewClick', and method 'onViewFocusChange'");
    target.mainExitButton = Utils.castView(view, R.id.mainExit, "field 'mainExitButton'", TextView.class);
    mainExitView = view;
    // A repeat click arriving before the debouncing listener re-enables is dropped, so a double
    // press on exit runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v,boolean hasFocus) {
        target.onViewFocusChange(v,hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainSeeAgain, "field 'mainSeeAgainButton', method 'onViewClick', and method 'onViewFocusChange'");
    target.mainSeeAgainButton = Utils.castView(view, R.id.mainSeeAgain, "field 'mainSeeAgainButton'", TextView.class);
    mainSeeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v,boolean hasFocus) {
        target.onViewFocusChange(v,hasFocus);
      }
    });
    target.mainExitRL = Utils.findRequiredViewAsType(source, R.id.mainExitRL, "field 'mainExitRL'", RelativeLayout.class);
    target.mainSeeAgainRL = Utils.findRequiredViewAsType(source, R.id.mainSeeAgainRL, "field 'mainSeeAgainRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainExitRv = null;
    target.mainExitButton = null;
    target.mainSeeAgainButton = null;
    target.mainExitRL = null;
    target.mainSeeAgainRL = null;

    // Removing the listeners drops their reference to target, so the buttons no longer keep the
    // activity reachable.
    mainExitView.setOnClickListener(null);
    mainExitView.setOnFocusChangeListener(null);
    mainExitView = null;
    mainSeeAgainView.setOnClickListener(null);
    mainSeeAgainView.setOnFocusChangeListener(null);
    mainSeeAgainView = null;

    this.target = null;
  }
}
