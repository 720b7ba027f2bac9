/*
 * Connects a HeadRecordView to the views inside a given root. It looks up by id the title text,
 * three head views, three click views, six template views and six image/text pairs, and stores
 * them in the target's fields. Clicks on the six template views are routed to the target's
 * onViewClicked. Every lookup is required, so a missing id or a view of the wrong type stops
 * binding with an exception. unbind reverses the work and can succeed only once per binding.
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

public class HeadRecordView_ViewBinding<T extends HeadRecordView> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it; the same view object also appears
   * in target.childTemplateViews.
   */
  private View template6View;

  private View template7View;

  private View template8View;

  private View template9View;

  private View template10View;

  private View template11View;

  /**
   * Must run on the main thread with the inflated root as source. Each template view gets a
   * DebouncingOnClickListener, which suppresses rapid repeated clicks and then passes the clicked
   * view to target.onViewClicked. Because every view calls that same method, the target tells the
   * six apart by view id.
   */
  @UiThread
  public HeadRecordView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.template11, "method 'onViewClicked'");
    template11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Order matters in these lists: fv_1 to fv_3 and anv_1 to anv_3 fill indexes 0 to 2, so index
    // i in views and in clickViews comes from ids with the same suffix.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.fv_1, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_2, "field 'views'", HeadView.class), 
        Utils.findRequiredViewAsType(source, R.id.fv_3, "field 'views'", HeadView.class));
    target.clickViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.anv_1, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.anv_2, "field 'clickViews'"), 
        Utils.findRequiredView(source, R.id.anv_3, "field 'clickViews'"));
    // These are the same view objects wired for clicks above, now cast to AnimationView; a
    // template id whose view is not an AnimationView makes this lookup throw.
    target.childTemplateViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.template6, "field 'childTemplateViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.template7, "field 'childTemplateViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.template8, "field 'childTemplateViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.template9, "field 'childTemplateViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.template10, "field 'childTemplateViews'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.template11, "field 'childTemplateViews'", AnimationView.class));
    // bottomImages and bottomTextViews list their ids in the same order, so the same index in both
    // refers to a matching pair; for example, index 2 is iv_over_seas in one and tv_over_seas in
    // the other.
    target.bottomImages = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'bottomImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'bottomImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_over_seas, "field 'bottomImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_old, "field 'bottomImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_fun, "field 'bottomImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'bottomImages'", ImageView.class));
    target.bottomTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'bottomTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'bottomTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_over_seas, "field 'bottomTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'bottomTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_fun, "field 'bottomTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'bottomTextViews'", TextView.class));
  }

  /**
   * Clears the target's fields first, then detaches each click listener and drops the stored view,
   * and nulls target last. A second call therefore finds target null and throws
   * IllegalStateException at the guard instead of failing on the already nulled views.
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
    target.bottomImages = null;
    target.bottomTextViews = null;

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

    this.target = null;
  }
}
