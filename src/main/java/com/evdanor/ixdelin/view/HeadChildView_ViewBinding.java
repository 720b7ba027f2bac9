/*
 * ButterKnife Unbinder for HeadChildView that looks up each view in the source tree by id and
 * casts it to its field's type. It stores each view into the matching target field and wires click
 * and focus listeners that forward to target.onViewClicked and target.OnViewFocused. The
 * constructor binds once per inflated tree, and unbind reverses every step. Some ids are bound
 * twice: anv_1 is both a single field and the first entry of clickViews, and iv_switch and iv_1 to
 * iv_5 are also the six entries of childViews, so the two names refer to the same view instances.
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

public class HeadChildView_ViewBinding<T extends HeadChildView> implements Unbinder {
  /**
   * A null target marks the binding as cleared; unbind checks it before doing anything.
   */
  protected T target;

  /**
   * These private fields keep the views that received listeners, so unbind can detach those
   * listeners after the target's own fields have been nulled.
   */
  private View anv6View;

  private View anv1View;

  private View ivSwitchView;

  private View iv1View;

  private View iv2View;

  private View iv3View;

  private View iv4View;

  private View iv5View;

  @UiThread
  public HeadChildView_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that also needs a listener: it is found, cast into the target field,
    // saved in a private field, then wired.
    View view;
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anv_6, "field 'anv_6' and method 'onViewClicked'");
    target.anv_6 = Utils.castView(view, R.id.anv_6, "field 'anv_6'", AnimationView.class);
    anv6View = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_1, "field 'anv_1' and method 'onViewClicked'");
    target.anv_1 = Utils.castView(view, R.id.anv_1, "field 'anv_1'", AnimationView.class);
    anv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.tv_line, "field 'line'");
    target.historyName = Utils.findRequiredViewAsType(source, R.id.historyName, "field 'historyName'", InnerMarqueeTextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvTodayMinute = Utils.findRequiredViewAsType(source, R.id.tv_today_minute, "field 'tvTodayMinute'", TextView.class);
    // iv_switch and iv_1 to iv_5 each get both a click listener and a focus listener.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch', method 'onViewClicked', and method 'OnViewFocused'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Forwards both gaining and losing focus; hasFocus tells which one happened.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View clickedView, boolean hasFocus) {
        target.OnViewFocused(clickedView, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1', method 'onViewClicked', and method 'OnViewFocused'");
    target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View clickedView, boolean hasFocus) {
        target.OnViewFocused(clickedView, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2', method 'onViewClicked', and method 'OnViewFocused'");
    target.iv2 = Utils.castView(view, R.id.iv_2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View clickedView, boolean hasFocus) {
        target.OnViewFocused(clickedView, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv3', method 'onViewClicked', and method 'OnViewFocused'");
    target.iv3 = Utils.castView(view, R.id.iv_3, "field 'iv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View clickedView, boolean hasFocus) {
        target.OnViewFocused(clickedView, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_4, "field 'iv4', method 'onViewClicked', and method 'OnViewFocused'");
    target.iv4 = Utils.castView(view, R.id.iv_4, "field 'iv4'", ImageView.class);
    iv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View clickedView, boolean hasFocus) {
        target.OnViewFocused(clickedView, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_5, "field 'iv5', method 'onViewClicked', and method 'OnViewFocused'");
    target.iv5 = Utils.castView(view, R.id.iv_5, "field 'iv5'", ImageView.class);
    iv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View clickedView, boolean hasFocus) {
        target.OnViewFocused(clickedView, hasFocus);
      }
    });
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'relativeLayout1'", RelativeLayout.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'relativeLayout2'", RelativeLayout.class);
    target.historyProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'historyProgressBar'", HistoryProgressBar.class);
    target.fv_1 = Utils.findRequiredViewAsType(source, R.id.fv_1, "field 'fv_1'", ImageView.class);
    target.anvEmpty = Utils.findRequiredViewAsType(source, R.id.anv_empty, "field 'anvEmpty'", AnimationView.class);
    // Order is fixed: index 0 is fv_2 and index 3 is fv_5. fv_1 is bound on its own above as an
    // ImageView.
    target.views = Utils.listOf(new HeadView[]{Utils.findRequiredViewAsType(source, R.id.fv_2, "field 'views'", HeadView.class), Utils.findRequiredViewAsType(source, R.id.fv_3, "field 'views'", HeadView.class), Utils.findRequiredViewAsType(source, R.id.fv_4, "field 'views'", HeadView.class), Utils.findRequiredViewAsType(source, R.id.fv_5, "field 'views'", HeadView.class)});
    // anv_1 is looked up again, so index 0 is the same instance as target.anv_1. anv_2 to anv_5
    // get no listener from this binding.
    target.clickViews = Utils.listOf(new View[]{Utils.findRequiredView(source, R.id.anv_1, "field 'clickViews'"), Utils.findRequiredView(source, R.id.anv_2, "field 'clickViews'"), Utils.findRequiredView(source, R.id.anv_3, "field 'clickViews'"), Utils.findRequiredView(source, R.id.anv_4, "field 'clickViews'"), Utils.findRequiredView(source, R.id.anv_5, "field 'clickViews'")});
    // Index 0 is iv_switch and indices 1 to 5 are iv_1 to iv_5, the same instances as the single
    // fields.
    target.childViews = Utils.listOf(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'childViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'childViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'childViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'childViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'childViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'childViews'", ImageView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means the target no longer holds references to the view tree.
    target.tvTittle = null;
    target.anv_6 = null;
    target.anv_1 = null;
    target.line = null;
    target.historyName = null;
    target.tvLast = null;
    target.tvToday = null;
    target.tvTodayMinute = null;
    target.ivSwitch = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.relativeLayout1 = null;
    target.relativeLayout2 = null;
    target.historyProgressBar = null;
    target.fv_1 = null;
    target.anvEmpty = null;
    target.views = null;
    target.clickViews = null;
    target.childViews = null;

    // Removing the listeners drops the anonymous listeners' references to the target.
    anv6View.setOnClickListener(null);
    anv6View = null;
    anv1View.setOnClickListener(null);
    anv1View = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView.setOnFocusChangeListener(null);
    ivSwitchView = null;
    iv1View.setOnClickListener(null);
    iv1View.setOnFocusChangeListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View.setOnFocusChangeListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View.setOnFocusChangeListener(null);
    iv3View = null;
    iv4View.setOnClickListener(null);
    iv4View.setOnFocusChangeListener(null);
    iv4View = null;
    iv5View.setOnClickListener(null);
    iv5View.setOnFocusChangeListener(null);
    iv5View = null;

    // Cleared last, so a repeated unbind stops at the null check instead of dereferencing the
    // already-nulled private view fields.
    this.target = null;
  }
}
