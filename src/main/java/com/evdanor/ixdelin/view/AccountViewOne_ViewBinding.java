/*
 * Connects AccountViewOne to its layout: the constructor looks up nineteen view fields by id. Nine
 * of them get click listeners routed to onViewClick, and four of those (both renewal items, the
 * order button and the login button) also get focus listeners routed to onViewFocusChange. unbind
 * nulls the fields and then removes those listeners through nine private view references kept for
 * that purpose. The bound types include RelativeLayout, Button, AnimationView, TextView,
 * ImageView, LinearLayout and a plain View.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class AccountViewOne_ViewBinding<T extends AccountViewOne> implements Unbinder {
  protected T target;

  /**
   * There is one reference per view that carries a listener; these outlive the target's fields
   * during unbind, so the listeners can still be removed.
   */
  private View viewRenewal01;

  private View viewRenewal02;

  private View viewMyOrderButton;

  private View viewOrderCenter;

  private View viewDualScreen;

  private View viewSetting;

  private View viewHelpCenter;

  private View viewFeedBack;

  private View viewLoginBtn;

  @UiThread
  public AccountViewOne_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that take listeners are looked up untyped with findRequiredView and then cast. The
    // untyped reference is kept for the listener calls and for unbind.
    view = Utils.findRequiredView(source, R.id.id_renewal_01, "field 'renewal_01', method 'onViewClick', and method 'onViewFocusChange'");
    target.renewal_01 = Utils.castView(view, R.id.id_renewal_01, "field 'renewal_01'", RelativeLayout.class);
    viewRenewal01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_renewal_02, "field 'renewal_02', method 'onViewClick', and method 'onViewFocusChange'");
    target.renewal_02 = Utils.castView(view, R.id.id_renewal_02, "field 'renewal_02'", RelativeLayout.class);
    viewRenewal02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_myOrderButton, "field 'myOrderButton', method 'onViewClick', and method 'onViewFocusChange'");
    target.myOrderButton = Utils.castView(view, R.id.id_myOrderButton, "field 'myOrderButton'", Button.class);
    viewMyOrderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v, hasFocus);
      }
    });
    // From here through the feedback item, the AnimationView items take clicks only; none of their
    // focus changes pass through this binding.
    view = Utils.findRequiredView(source, R.id.id_orderCenter, "field 'orderCenter' and method 'onViewClick'");
    target.orderCenter = Utils.castView(view, R.id.id_orderCenter, "field 'orderCenter'", AnimationView.class);
    viewOrderCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dualScreen, "field 'dualScreen' and method 'onViewClick'");
    target.dualScreen = Utils.castView(view, R.id.id_dualScreen, "field 'dualScreen'", AnimationView.class);
    viewDualScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_setting, "field 'setting' and method 'onViewClick'");
    target.setting = Utils.castView(view, R.id.id_setting, "field 'setting'", AnimationView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_helpCenter, "field 'helpCenter' and method 'onViewClick'");
    target.helpCenter = Utils.castView(view, R.id.id_helpCenter, "field 'helpCenter'", AnimationView.class);
    viewHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_feedBack, "field 'feedBack' and method 'onViewClick'");
    target.feedBack = Utils.castView(view, R.id.id_feedBack, "field 'feedBack'", AnimationView.class);
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These are display-only fields: findRequiredViewAsType looks up and casts in one step, and no
    // listener is attached.
    target.accountTitle = Utils.findRequiredViewAsType(source, R.id.accountTitle, "field 'accountTitle'", TextView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.orderTitle, "field 'orderTitle'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn', method 'onViewClick', and method 'onViewFocusChange'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", RelativeLayout.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v, hasFocus);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.phoneNumLL = Utils.findRequiredViewAsType(source, R.id.phoneNumLL, "field 'phoneNumLL'", LinearLayout.class);
    target.vipTip = Utils.findRequiredViewAsType(source, R.id.vipTip, "field 'vipTip'", TextView.class);
    // view01 is kept as a plain View, so no cast is made and only its presence is checked.
    view = Utils.findRequiredView(source, R.id.id_view01, "field 'view01'");
    target.view01 = view;
    target.phoneNumTxt = Utils.findRequiredViewAsType(source, R.id.phoneNumTxt, "field 'phoneNumTxt'", TextView.class);
    target.myOrderLL_01 = Utils.findRequiredViewAsType(source, R.id.id_myOrderLL_01, "field 'myOrderLL_01'", LinearLayout.class);
    target.bandNumTxt = Utils.findRequiredViewAsType(source, R.id.bandNumTxt, "field 'bandNumTxt'", TextView.class);
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this one; otherwise these fields
   * and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Setting target to null at the end makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.renewal_01 = null;
    target.renewal_02 = null;
    target.myOrderButton = null;
    target.orderCenter = null;
    target.dualScreen = null;
    target.setting = null;
    target.helpCenter = null;
    target.feedBack = null;
    target.accountTitle = null;
    target.orderTitle = null;
    target.userImage = null;
    target.loginBtn = null;
    target.userName = null;
    target.phoneNumLL = null;
    target.vipTip = null;
    target.view01 = null;
    target.phoneNumTxt = null;
    target.myOrderLL_01 = null;
    target.bandNumTxt = null;

    // Removal mirrors the constructor: the four views with focus listeners drop both listeners,
    // and the other five drop only their click listener.
    viewRenewal01.setOnClickListener(null);
    viewRenewal01.setOnFocusChangeListener(null);
    viewRenewal01 = null;
    viewRenewal02.setOnClickListener(null);
    viewRenewal02.setOnFocusChangeListener(null);
    viewRenewal02 = null;
    viewMyOrderButton.setOnClickListener(null);
    viewMyOrderButton.setOnFocusChangeListener(null);
    viewMyOrderButton = null;
    viewOrderCenter.setOnClickListener(null);
    viewOrderCenter = null;
    viewDualScreen.setOnClickListener(null);
    viewDualScreen = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewHelpCenter.setOnClickListener(null);
    viewHelpCenter = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn.setOnFocusChangeListener(null);
    viewLoginBtn = null;

    // After this the binding holds no target and cannot be unbound again.
    this.target = null;
  }
}
