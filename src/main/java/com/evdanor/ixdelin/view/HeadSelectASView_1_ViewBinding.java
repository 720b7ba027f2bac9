/*
 * Connects a HeadSelectASView_1 to the views inside a given root. It fills the target's title,
 * views, clickViews and childTemplateViews fields by id. Clicks on anv_top_1, anv_top_2 and
 * template5 to template10 are forwarded to target.onViewClicked. Every lookup is required, so a
 * missing id or a view of the wrong type stops binding with an exception. unbind undoes this once
 * and rejects a second call.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class HeadSelectASView_1_ViewBinding<T extends HeadSelectASView_1> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Each of these eight fields keeps a clicked view only so unbind can remove its listener.
   */
  private View anvTop1View;

  private View anvTop2View;

  private View template5View;

  private View template6View;

  private View template7View;

  private View template8View;

  private View template9View;

  private View template10View;

  /**
   * Must run on the main thread with the inflated root as source. Each click listener is a
   * DebouncingOnClickListener, which suppresses rapid repeated clicks. All of them call the same
   * onViewClicked, which tells the views apart by id and turns each into a position.
   */
  @UiThread
  public HeadSelectASView_1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anv_top_1, "method 'onViewClicked'");
    anvTop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_top_2, "method 'onViewClicked'");
    anvTop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.template5, "method 'onViewClicked'");
    template5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.template6, "method 'onViewClicked'");
    template6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.template7, "method 'onViewClicked'");
    template7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.template8, "method 'onViewClicked'");
    template8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.template9, "method 'onViewClicked'");
    template9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.template10, "method 'onViewClicked'");
    template10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // views and clickViews list eleven ids in matching order, so views.get(i) and
    // clickViews.get(i) pair up as initItems expects; for example, index 5 is fv_5 and template5.
    // template1 to template3 are in clickViews but get no click listener here. clickViews is
    // looked up without a type check, yet the view class casts its entries to AnimationView.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.fv_top_1, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_top_2, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_1, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_2, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_3, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_5, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_6, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_7, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_8, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_9, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_10, "field 'views'", HeadView.class));
    target.clickViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.anv_top_1, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.anv_top_2, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.template1, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.template2, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.template3, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.template5, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.template6, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.template7, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.template8, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.template9, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.template10, "field 'clickViews'"));
    // The six child templates are the same objects as clickViews entries 5 to 10. In initItems
    // each of them therefore receives both a child-template focus listener and a click-view focus
    // listener.
    target.childTemplateViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.template5, "field 'childTemplateViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.template6, "field 'childTemplateViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.template7, "field 'childTemplateViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.template8, "field 'childTemplateViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.template9, "field 'childTemplateViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.template10, "field 'childTemplateViews'", AnimationView.class));
  }

  /**
   * Clears the target's fields, then removes all eight click listeners and drops the stored views.
   * target is cleared last, so a later call throws IllegalStateException at the guard rather than
   * a NullPointerException on an already nulled view.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTittle = null;
    target.views = null;
    target.clickViews = null;
    target.childTemplateViews = null;

    anvTop1View.setOnClickListener(null);
    anvTop1View = null;
    anvTop2View.setOnClickListener(null);
    anvTop2View = null;
    template5View.setOnClickListener(null);
    template5View = null;
    template6View.setOnClickListener(null);
    template6View = null;
    template7View.setOnClickListener(null);
    template7View = null;
    template8View.setOnClickListener(null);
    template8View = null;
    template9View.setOnClickListener(null);
    template9View = null;
    template10View.setOnClickListener(null);
    template10View = null;

    this.target = null;
  }
}
