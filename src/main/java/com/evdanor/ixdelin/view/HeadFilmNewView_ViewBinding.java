/*
 * Connects a HeadFilmNewView to the views inflated under a given root. The constructor looks up
 * each required id, stores the results in the target's fields and lists, and attaches click
 * listeners to six bottom views that all forward to the target's onViewClicked. The six clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind undoes the work once: it nulls the target's fields, removes the listeners and drops the
 * target, and a second call throws.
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

public class HeadFilmNewView_ViewBinding<T extends HeadFilmNewView> implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each bottomViewN keeps the view found for anv_bottom_N, only so unbind can remove the listener
   * installed on it.
   */
  private View bottomView1;

  private View bottomView2;

  private View bottomView3;

  private View bottomView4;

  private View bottomView5;

  private View bottomView6;

  /**
   * Must run on the UI thread. Each required lookup throws if its id is absent from source, and
   * the quoted description is what the error names, so a layout missing any of these ids fails
   * here rather than later with a null field.
   */
  @UiThread
  public HeadFilmNewView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anv_bottom_1, "method 'onViewClicked'");
    bottomView1 = view;
    // Butterknife's debouncing listener drops further clicks until the main thread runs the
    // re-enable step it posts, so a quick double press reaches onViewClicked once; the handler
    // gets the pressed view so one method can tell the six apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_bottom_2, "method 'onViewClicked'");
    bottomView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_bottom_3, "method 'onViewClicked'");
    bottomView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_bottom_4, "method 'onViewClicked'");
    bottomView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_bottom_5, "method 'onViewClicked'");
    bottomView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_bottom_6, "method 'onViewClicked'");
    bottomView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // views and clickViews are single-element lists here, holding hv_1 and anv_1.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.hv_1, "field 'views'", HeadView.class));
    target.clickViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.anv_1, "field 'clickViews'"));
    target.rls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rls'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rls'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rls'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rls'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_5, "field 'rls'", RelativeLayout.class));
    // Reuses ids anv_bottom_1 to anv_bottom_6, so index i is the same view as bottomView(i+1), now
    // typed as AnimationView; the lookup throws if any is another class.
    target.childViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.anv_bottom_1, "field 'childViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_bottom_2, "field 'childViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_bottom_3, "field 'childViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_bottom_4, "field 'childViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_bottom_5, "field 'childViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_bottom_6, "field 'childViews'", AnimationView.class));
    // List order fixes the indices: iv_new through iv_all become 0 to 5.
    target.bottomImageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'bottomImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'bottomImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_over_seas, "field 'bottomImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_old, "field 'bottomImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_fun, "field 'bottomImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'bottomImageViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind here instead of letting it reach the bottom view fields that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTittle = null;
    target.views = null;
    target.clickViews = null;
    target.rls = null;
    target.childViews = null;
    target.bottomImageViews = null;

    // Each listener is removed before its reference is dropped, so the detached views no longer
    // call into the target.
    bottomView1.setOnClickListener(null);
    bottomView1 = null;
    bottomView2.setOnClickListener(null);
    bottomView2 = null;
    bottomView3.setOnClickListener(null);
    bottomView3 = null;
    bottomView4.setOnClickListener(null);
    bottomView4 = null;
    bottomView5.setOnClickListener(null);
    bottomView5 = null;
    bottomView6.setOnClickListener(null);
    bottomView6 = null;

    this.target = null;
  }
}
