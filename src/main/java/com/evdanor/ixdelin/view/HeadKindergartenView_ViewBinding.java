/*
 * Connects a HeadKindergartenView to the views inflated under a given root. The constructor
 * resolves each required id into the target's fields and lists, and makes the six tiles rl_1 to
 * rl_6 clickable through one handler, onViewClicked, which tells them apart by id. The tile views
 * are also kept here so unbind can detach their listeners. unbind works once, clearing the
 * target's fields, removing those listeners and dropping the target, and it throws if called
 * again.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class HeadKindergartenView_ViewBinding<T extends HeadKindergartenView> implements Unbinder {
  protected T target;

  /**
   * Each rlViewN holds the tile found for rl_N, only so unbind can clear its click listener.
   */
  private View rlView1;

  private View rlView2;

  private View rlView3;

  private View rlView4;

  private View rlView5;

  private View rlView6;

  /**
   * Must run on the UI thread. Each required lookup throws when its id is missing from source and
   * names the quoted field or method in the error, so a layout lacking any of these ids fails at
   * bind time.
   */
  @UiThread
  public HeadKindergartenView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onViewClicked'");
    rlView1 = view;
    // Butterknife's debouncing listener ignores repeat clicks until the main thread runs the
    // re-enable step it posts after a click, so a quick double press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onViewClicked'");
    rlView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "method 'onViewClicked'");
    rlView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_4, "method 'onViewClicked'");
    rlView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5, "method 'onViewClicked'");
    rlView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_6, "method 'onViewClicked'");
    rlView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // List order fixes the indices the view relies on: fv_1 to fv_3 become 0 to 2, pairing with
    // surface_layout, anim and anv_3 in clickViews.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.fv_1, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_2, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_3, "field 'views'", HeadView.class));
    // Looked up without a type check, although the view later casts each entry to AnimationView.
    target.clickViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.surface_layout, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.anim, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.anv_3, "field 'clickViews'"));
    target.childTemplateViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'childTemplateViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'childTemplateViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'childTemplateViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'childTemplateViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'childTemplateViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'childTemplateViews'", ImageView.class));
    // The same six tiles that got click listeners above, now typed as RelativeLayout; the lookup
    // throws if any is another class.
    target.rlViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rlViews'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rlViews'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rlViews'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rlViews'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_5, "field 'rlViews'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_6, "field 'rlViews'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here instead of reaching the rlView fields that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTittle = null;
    target.views = null;
    target.clickViews = null;
    target.childTemplateViews = null;
    target.rlViews = null;

    // Each listener is removed before its reference is dropped, so the detached tiles no longer
    // call into the target.
    rlView1.setOnClickListener(null);
    rlView1 = null;
    rlView2.setOnClickListener(null);
    rlView2 = null;
    rlView3.setOnClickListener(null);
    rlView3 = null;
    rlView4.setOnClickListener(null);
    rlView4 = null;
    rlView5.setOnClickListener(null);
    rlView5 = null;
    rlView6.setOnClickListener(null);
    rlView6 = null;

    this.target = null;
  }
}
