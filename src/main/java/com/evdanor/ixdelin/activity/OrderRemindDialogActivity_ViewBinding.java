/*
 * Binds the views of an order reminder dialog layout into the target activity's fields, and routes
 * clicks and focus changes on five buttons to the activity's dealOnClick and onViewFocusChange.
 * The constructor looks up each required view by id, casts it to its field type and stores it on
 * the target. It also keeps the five interactive views in private fields so that unbind can detach
 * their listeners later. unbind nulls every target field, clears those listeners and drops the
 * target, so it can succeed only once per binding instance.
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

public class OrderRemindDialogActivity_ViewBinding<T extends OrderRemindDialogActivity> implements Unbinder {
  /**
   * The activity being filled. It becomes null after unbind, and unbind uses that null to detect a
   * repeated call.
   */
  protected T target;

  /**
   * This field and the four view fields below keep the clickable views so unbind can remove their
   * click and focus listeners; the target's own fields are nulled separately.
   */
  private View mainExitView;

  private View mainSeeAgainView;

  private View mainExit3View;

  private View mainExit2View;

  private View mainSeeAgain2View;

  @UiThread
  public OrderRemindDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception ButterKnife throws when the id is missing
    // from the layout. The dialog cannot bind without every one of these views.
    view = Utils.findRequiredView(source, R.id.mainExit, "field 'mainExitButton', method 'dealOnClick', and method 'onViewFocusChange'");
    target.mainExitButton = Utils.castView(view, R.id.mainExit, "field 'mainExitButton'", TextView.class);
    mainExitView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so one press cannot trigger dealOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dealOnClick(v);
      }
    });
    // All five buttons share this focus handler, which has to tell them apart by the view it
    // receives.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainSeeAgain, "field 'mainSeeAgainButton', method 'dealOnClick', and method 'onViewFocusChange'");
    target.mainSeeAgainButton = Utils.castView(view, R.id.mainSeeAgain, "field 'mainSeeAgainButton'", TextView.class);
    mainSeeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dealOnClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v, hasFocus);
      }
    });
    // These containers and text views are bound by type only and get no listeners, so unbind only
    // nulls them.
    target.mainExitRL = Utils.findRequiredViewAsType(source, R.id.mainExitRL, "field 'mainExitRL'", RelativeLayout.class);
    target.mainSeeAgainRL = Utils.findRequiredViewAsType(source, R.id.mainSeeAgainRL, "field 'mainSeeAgainRL'", RelativeLayout.class);
    target.tvContentForPayFail = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContentForPayFail'", TextView.class);
    target.tvContentForProductOverTime = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContentForProductOverTime'", TextView.class);
    target.tvContentForVocher = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'tvContentForVocher'", TextView.class);
    target.autoPayFailView = Utils.findRequiredViewAsType(source, R.id.mainExitRv, "field 'autoPayFailView'", RelativeLayout.class);
    target.productOverTimeView = Utils.findRequiredViewAsType(source, R.id.mainExitRv_2, "field 'productOverTimeView'", RelativeLayout.class);
    target.vocherOverTimeView = Utils.findRequiredViewAsType(source, R.id.mainExitRv_3, "field 'vocherOverTimeView'", RelativeLayout.class);
    // The three remaining buttons repeat the same steps: find, cast, store the view for unbind,
    // then attach both listeners.
    view = Utils.findRequiredView(source, R.id.mainExit_3, "field 'mainExitButton_3', method 'dealOnClick', and method 'onViewFocusChange'");
    target.mainExitButton_3 = Utils.castView(view, R.id.mainExit_3, "field 'mainExitButton_3'", TextView.class);
    mainExit3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dealOnClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v, hasFocus);
      }
    });
    target.mainExitRL_3 = Utils.findRequiredViewAsType(source, R.id.mainExitRL_3, "field 'mainExitRL_3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mainExit_2, "field 'mainExitButton_2', method 'dealOnClick', and method 'onViewFocusChange'");
    target.mainExitButton_2 = Utils.castView(view, R.id.mainExit_2, "field 'mainExitButton_2'", TextView.class);
    mainExit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dealOnClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainSeeAgain_2, "field 'mainSeeAgainButton_2', method 'dealOnClick', and method 'onViewFocusChange'");
    target.mainSeeAgainButton_2 = Utils.castView(view, R.id.mainSeeAgain_2, "field 'mainSeeAgainButton_2'", TextView.class);
    mainSeeAgain2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dealOnClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v, hasFocus);
      }
    });
    target.mainExitRL_2 = Utils.findRequiredViewAsType(source, R.id.mainExitRL_2, "field 'mainExitRL_2'", RelativeLayout.class);
    target.mainSeeAgainRL_2 = Utils.findRequiredViewAsType(source, R.id.mainSeeAgainRL_2, "field 'mainSeeAgainRL_2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainExitButton = null;
    target.mainSeeAgainButton = null;
    target.mainExitRL = null;
    target.mainSeeAgainRL = null;
    target.tvContentForPayFail = null;
    target.tvContentForProductOverTime = null;
    target.tvContentForVocher = null;
    target.autoPayFailView = null;
    target.productOverTimeView = null;
    target.vocherOverTimeView = null;
    target.mainExitButton_3 = null;
    target.mainExitRL_3 = null;
    target.mainExitButton_2 = null;
    target.mainSeeAgainButton_2 = null;
    target.mainExitRL_2 = null;
    target.mainSeeAgainRL_2 = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, since
    // those listeners capture target.
    mainExitView.setOnClickListener(null);
    mainExitView.setOnFocusChangeListener(null);
    mainExitView = null;
    mainSeeAgainView.setOnClickListener(null);
    mainSeeAgainView.setOnFocusChangeListener(null);
    mainSeeAgainView = null;
    mainExit3View.setOnClickListener(null);
    mainExit3View.setOnFocusChangeListener(null);
    mainExit3View = null;
    mainExit2View.setOnClickListener(null);
    mainExit2View.setOnFocusChangeListener(null);
    mainExit2View = null;
    mainSeeAgain2View.setOnClickListener(null);
    mainSeeAgain2View.setOnFocusChangeListener(null);
    mainSeeAgain2View = null;

    // Clearing target last lets the guard above reject any further unbind call.
    this.target = null;
  }
}
