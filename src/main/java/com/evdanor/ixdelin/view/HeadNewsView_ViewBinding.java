/*
 * Connects a HeadNewsView to the views in its inflated layout. The constructor looks up each ID
 * under source, fills the target's title and list fields, installs the seven tile click handlers,
 * and keeps the tiles so unbind can detach them. Every tile's clicks go through a debouncing
 * listener to target.onViewClicked, which turns the tile's ID into an index. Binding must happen
 * before the target uses any of these fields. unbind may run only once, and a second call throws
 * because target is already null.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class HeadNewsView_ViewBinding<T extends HeadNewsView> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind reads null here as a repeat call.
   */
  protected T target;

  /**
   * Each of these seven fields holds one tile only so unbind can clear its click listener.
   */
  private View template6View;

  private View template7View;

  private View template8View;

  private View template9View;

  private View template10View;

  private View template11View;

  private View template12View;

  /**
   * A missing ID, or an ID whose view is not of the requested type, stops binding with an
   * exception whose message includes the description string.
   */
  @UiThread
  public HeadNewsView_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each tile: stored in that tile's field, then given a listener.
    View view;
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.template6, "method 'onViewClicked'");
    template6View = view;
    // Drops repeat clicks arriving in quick succession before forwarding the view, so one handler
    // serves all seven tiles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template7, "method 'onViewClicked'");
    template7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template8, "method 'onViewClicked'");
    template8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template9, "method 'onViewClicked'");
    template9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template10, "method 'onViewClicked'");
    template10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template11, "method 'onViewClicked'");
    template11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template12, "method 'onViewClicked'");
    template12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This order sets the index pairing HeadNewsView relies on, nv_1 at index 0 through nv_5 at
    // index 4.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.nv_1, "field 'views'", NewsView.class),
        Utils.findRequiredViewAsType(source, R.id.nv_2, "field 'views'", NewsView.class),
        Utils.findRequiredViewAsType(source, R.id.nv_3, "field 'views'", NewsView.class),
        Utils.findRequiredViewAsType(source, R.id.nv_4, "field 'views'", NewsView.class),
        Utils.findRequiredViewAsType(source, R.id.nv_5, "field 'views'", NewsView.class));
    // Found as plain View, but HeadNewsView casts each entry to AnimationView, so these IDs must
    // be AnimationViews in the layout.
    target.clickViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.surface_layout, "field 'clickViews'"),
        Utils.findRequiredView(source, R.id.news_content0, "field 'clickViews'"),
        Utils.findRequiredView(source, R.id.news_content1, "field 'clickViews'"),
        Utils.findRequiredView(source, R.id.news_content2, "field 'clickViews'"),
        Utils.findRequiredView(source, R.id.news_content3, "field 'clickViews'"));
    // template6 to template12 in order, the same tiles that received click listeners above.
    target.clickAnimationViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.template6, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.template7, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.template8, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.template9, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.template10, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.template11, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.template12, "field 'clickAnimationViews'", AnimationView.class));
    // Seven images in this order; setInfoList fills them by index.
    target.childTemplateViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'childTemplateViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'childTemplateViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_over_seas, "field 'childTemplateViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_old, "field 'childTemplateViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_fun, "field 'childTemplateViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'childTemplateViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_all_2, "field 'childTemplateViews'", ImageView.class));
  }

  /**
   * Clears the target's fields, then removes the seven listeners and drops the references.
   * Subclasses that override it must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTittle = null;
    target.views = null;
    target.clickViews = null;
    target.clickAnimationViews = null;
    target.childTemplateViews = null;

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
    template11View.setOnClickListener(null);
    template11View = null;
    template12View.setOnClickListener(null);
    template12View = null;

    // Nulled last so any later call fails the guard at the top.
    this.target = null;
  }
}
