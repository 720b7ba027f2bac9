/*
 * Connects CloudListActivity's view fields and its click and focus handlers to the views of an
 * inflated layout, and detaches them again. The constructor finds each required view by id in
 * source and stores it in the matching target field. For four interactive views it also installs a
 * click listener that forwards to onViewClick and a focus listener that forwards to
 * onViewFocusChange. Those four views are kept in private fields so that unbind can remove their
 * listeners after it has cleared the target's fields. A binding can be unbound once; a second
 * unbind throws.
 */
package com.evdanor.ixdelin.activity;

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
import com.evdanor.ixdelin.view.HtmlTextView;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

public class CloudListActivity_ViewBinding<T extends CloudListActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, so a null value also marks the
   * binding as already released.
   */
  protected T target;

  /**
   * The views that received listeners are held here as well as in the target, because unbind nulls
   * the target's fields before it detaches the listeners.
   */
  private View radioClickView;

  private View familyEmptyTxt2View;

  private View familyOpenOrUnOpenRLView;

  private View familyUnOpenWithMsgView;

  /**
   * Must run on the main thread. Each lookup throws if the id is absent from source or the view is
   * not of the requested class, and the message includes the description string, so the layout and
   * the activity's fields must stay in step.
   */
  @UiThread
  public CloudListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A two-step find then cast is used here instead of findRequiredViewAsType because the untyped
    // view is also needed for the listeners and for radioClickView.
    view = Utils.findRequiredView(source, R.id.radioClick, "field 'radioClick', method 'onViewClick', and method 'onViewFocusChange'");
    target.radioClick = Utils.castView(view, R.id.radioClick, "field 'radioClick'", ImageView.class);
    radioClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All four views
    // share onViewClick and onViewFocusChange, so those methods receive the view and have to tell
    // the views apart themselves.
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
    // Views that only need a field and no listener use the one-step typed lookup.
    target.cloudStatus = Utils.findRequiredViewAsType(source, R.id.cloudStatus, "field 'cloudStatus'", TextView.class);
    target.cloudListRv = Utils.findRequiredViewAsType(source, R.id.cloudListRv, "field 'cloudListRv'", MyRecyclerView.class);
    target.familyEmptyImage = Utils.findRequiredViewAsType(source, R.id.familyEmptyImage, "field 'familyEmptyImage'", ImageView.class);
    target.familyEmptyTxt1 = Utils.findRequiredViewAsType(source, R.id.familyEmptyTxt1, "field 'familyEmptyTxt1'", TextView.class);
    // Same find, cast, store and listen pattern as radioClick, so familyEmptyTxt2 shares the
    // activity's single click and focus handlers.
    view = Utils.findRequiredView(source, R.id.familyEmptyTxt2, "field 'familyEmptyTxt2', method 'onViewClick', and method 'onViewFocusChange'");
    target.familyEmptyTxt2 = Utils.castView(view, R.id.familyEmptyTxt2, "field 'familyEmptyTxt2'", TextView.class);
    familyEmptyTxt2View = view;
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
    target.familyEmptyTxtFoucsImage = Utils.findRequiredViewAsType(source, R.id.familyEmptyTxtFoucsImage, "field 'familyEmptyTxtFoucsImage'", ImageView.class);
    target.familyMenuTip = Utils.findRequiredViewAsType(source, R.id.familyMenuTip, "field 'familyMenuTip'", HtmlTextView.class);
    view = Utils.findRequiredView(source, R.id.familyOpenOrUnOpenRL, "field 'familyOpenOrUnOpenRL', method 'onViewClick', and method 'onViewFocusChange'");
    target.familyOpenOrUnOpenRL = Utils.castView(view, R.id.familyOpenOrUnOpenRL, "field 'familyOpenOrUnOpenRL'", RelativeLayout.class);
    familyOpenOrUnOpenRLView = view;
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
    target.familyOpenOrUnOpenTxt = Utils.findRequiredViewAsType(source, R.id.familyOpenOrUnOpenTxt, "field 'familyOpenOrUnOpenTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.familyUnOpenWithMsg, "field 'familyUnOpenWithMsg', method 'onViewClick', and method 'onViewFocusChange'");
    target.familyUnOpenWithMsg = Utils.castView(view, R.id.familyUnOpenWithMsg, "field 'familyUnOpenWithMsg'", RelativeLayout.class);
    familyUnOpenWithMsgView = view;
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
    target.familyUnOpenTipTxt = Utils.findRequiredViewAsType(source, R.id.familyUnOpenTipTxt, "field 'familyUnOpenTipTxt'", TextView.class);
  }

  /**
   * Callers in subclasses must call super because of CallSuper. The order matters: target is read
   * into a local, then this.target is nulled, so a repeated call hits the guard below instead of
   * clearing fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve bound fields of the activity are set to null, so any code that touches them after
    // unbind gets null rather than a detached view.
    target.radioClick = null;
    target.cloudStatus = null;
    target.cloudListRv = null;
    target.familyEmptyImage = null;
    target.familyEmptyTxt1 = null;
    target.familyEmptyTxt2 = null;
    target.familyEmptyTxtFoucsImage = null;
    target.familyMenuTip = null;
    target.familyOpenOrUnOpenRL = null;
    target.familyOpenOrUnOpenTxt = null;
    target.familyUnOpenWithMsg = null;
    target.familyUnOpenTipTxt = null;

    // The anonymous listeners capture target, so clearing them stops these views from holding a
    // reference to the activity. The stored view fields are then nulled too.
    radioClickView.setOnClickListener(null);
    radioClickView.setOnFocusChangeListener(null);
    radioClickView = null;
    familyEmptyTxt2View.setOnClickListener(null);
    familyEmptyTxt2View.setOnFocusChangeListener(null);
    familyEmptyTxt2View = null;
    familyOpenOrUnOpenRLView.setOnClickListener(null);
    familyOpenOrUnOpenRLView.setOnFocusChangeListener(null);
    familyOpenOrUnOpenRLView = null;
    familyUnOpenWithMsgView.setOnClickListener(null);
    familyUnOpenWithMsgView.setOnFocusChangeListener(null);
    familyUnOpenWithMsgView = null;
  }
}
