/*
 * Connects a HeadMusicView to the views inside its inflated layout. The constructor looks up each
 * required ID under source, stores single views and ordered lists in the target's fields, and
 * routes clicks on ten of them to target.onViewClicked. It keeps its own references to those ten
 * clickable views so that unbind can later detach their listeners. The constructor must run once
 * the layout exists under source. unbind undoes the binding in one call, and a second call throws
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
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

public class HeadMusicView_ViewBinding<T extends HeadMusicView> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind treats a null value here as a
   * repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener installed on anv_1; the same view is fetched
   * again as an AnimationView for the list fields below.
   */
  private View anv1View;

  private View anv2View;

  private View anv3View;

  private View anv4View;

  /**
   * Same role as the anv fields: these hold template6 through template11 so unbind can detach
   * their click listeners.
   */
  private View template6View;

  private View template7View;

  private View template8View;

  private View template9View;

  private View template10View;

  private View template11View;

  /**
   * Binding stops at the first missing ID with an exception whose message includes the description
   * string. A found view of the wrong type also fails for the AsType lookups.
   */
  @UiThread
  public HeadMusicView_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable ID: it is stored in the matching field and then given a
    // listener.
    View view;
    target.hv1 = Utils.findRequiredViewAsType(source, R.id.hv_1, "field 'hv1'", HeadView.class);
    target.hv2 = Utils.findRequiredViewAsType(source, R.id.hv_2, "field 'hv2'", HeadView.class);
    target.hv3 = Utils.findRequiredViewAsType(source, R.id.hv_3, "field 'hv3'", HeadView.class);
    target.hv4 = Utils.findRequiredViewAsType(source, R.id.hv_4, "field 'hv4'", HeadView.class);
    target.musicList = Utils.findRequiredViewAsType(source, R.id.musicList, "field 'musicList'", MyRecyclerView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anv_1, "method 'onViewClicked'");
    anv1View = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession and then
    // forwards the clicked view. One handler therefore receives all ten sources, and only the
    // view's ID tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_2, "method 'onViewClicked'");
    anv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_3, "method 'onViewClicked'");
    anv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_4, "method 'onViewClicked'");
    anv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template6, "method 'onViewClicked'");
    template6View = view;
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
    // List order follows the argument order, not the ID numbers: index 0 is hv_6 and index 1 is
    // hv_5.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.hv_6, "field 'views'", HeadView.class),
        Utils.findRequiredViewAsType(source, R.id.hv_5, "field 'views'", HeadView.class));
    // Also reversed: anv_6 is at index 0 and anv_5 at index 1. Neither of these two gets a click
    // listener here.
    target.clickViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.anv_6, "field 'clickViews'"),
        Utils.findRequiredView(source, R.id.anv_5, "field 'clickViews'"));
    // Indices 0 to 5 hold template6 to template11 and indices 6 to 9 hold anv_1 to anv_4. Every
    // view that got a listener above also appears in this list. The cast to AnimationView fails if
    // any of these IDs is another view type.
    target.clickAnimationViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.template6, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.template7, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.template8, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.template9, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.template10, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.template11, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.anv_1, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.anv_2, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.anv_3, "field 'clickAnimationViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.anv_4, "field 'clickAnimationViews'", AnimationView.class));
    // Holds anv_1 to anv_6 in ascending order, unlike clickViews, which holds anv_6 and anv_5 in
    // reverse.
    target.focusViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.anv_1, "field 'focusViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.anv_2, "field 'focusViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.anv_3, "field 'focusViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.anv_4, "field 'focusViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.anv_5, "field 'focusViews'", AnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.anv_6, "field 'focusViews'", AnimationView.class));
    // Six image views in a fixed order; their position in this list is the only link between an
    // index and a specific image.
    target.childTemplateViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'childTemplateViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'childTemplateViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_over_seas, "field 'childTemplateViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_old, "field 'childTemplateViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_fun, "field 'childTemplateViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'childTemplateViews'", ImageView.class));
  }

  /**
   * Clears every field the constructor set and removes the ten click listeners so that neither the
   * views nor target stay referenced. It reads target into a local first so the guard and the
   * clearing use the same reference. Subclasses that override it must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hv1 = null;
    target.hv2 = null;
    target.hv3 = null;
    target.hv4 = null;
    target.musicList = null;
    target.tvTittle = null;
    target.views = null;
    target.clickViews = null;
    target.clickAnimationViews = null;
    target.focusViews = null;
    target.childTemplateViews = null;

    // These references are non-null here because the constructor assigned all of them before
    // returning.
    anv1View.setOnClickListener(null);
    anv1View = null;
    anv2View.setOnClickListener(null);
    anv2View = null;
    anv3View.setOnClickListener(null);
    anv3View = null;
    anv4View.setOnClickListener(null);
    anv4View = null;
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

    // Nulled last, after the other fields are cleared, so any later call hits the guard above.
    this.target = null;
  }
}
