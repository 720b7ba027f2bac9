/*
 * Binds an AccountFragment's view fields to the views in a layout and routes their clicks and
 * focus changes back to the fragment, using ButterKnife's Unbinder contract. The constructor looks
 * up each id in the source view, casts it to the field's type and stores it on the target. Views
 * that get listeners are also kept in this class's own fields. Every click goes to
 * target.onViewClick and every focus change goes to target.onViewFocusChange, so those handlers
 * must tell views apart by the View they receive. unbind must be called at most once; afterwards
 * the target holds no view references and the views hold no listeners.
 */
package com.evdanor.ixdelin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.AnimationView;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind resets it to null, which is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Each viewXxx field keeps a view that received listeners, so unbind can detach them without
   * going through the target's fields, which it has already nulled by then.
   */
  private View viewAccountScrollView;

  private View viewRenewal01;

  private View viewRenewal02;

  private View viewMyOrderButton;

  private View viewOrderCenter;

  private View viewDualScreen;

  private View viewSetting;

  private View viewHelpCenter;

  private View viewFeedBack;

  private View viewAccountRv;

  private View viewLoginBtn;

  private View viewFamilyBtnColudList;

  private View viewFamilyBtnMember;

  private View viewFamilyMessageRL;

  private View viewHowToOpenTxt;

  /**
   * Must run on the UI thread with a source already inflated from the fragment's layout. The
   * target parameter is final because the anonymous listeners below capture it.
   */
  @UiThread
  public AccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the id is absent, so a
    // layout missing any of these ids cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.id_accountScrollView, "field 'accountScrollView', method 'onViewClick', and method 'onViewFocusChange'");
    // castView checks the found view against ScrollView and fails with the field description on a
    // mismatch, rather than leaving a field of the wrong type.
    target.accountScrollView = Utils.castView(view, R.id.id_accountScrollView, "field 'accountScrollView'", ScrollView.class);
    viewAccountScrollView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being dispatched, so a burst of presses reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Focus changes are not debounced. Each gain and each loss is forwarded with its hasFocus
    // flag.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v,hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_renewal_01, "field 'renewal_01', method 'onViewClick', and method 'onViewFocusChange'");
    target.renewal_01 = Utils.castView(view, R.id.id_renewal_01, "field 'renewal_01'", RelativeLayout.class);
    viewRenewal01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v,hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_renewal_02, "field 'renewal_02', method 'onViewClick', and method 'onViewFocusChange'");
    target.renewal_02 = Utils.castView(view, R.id.id_renewal_02, "field 'renewal_02'", RelativeLayout.class);
    viewRenewal02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v,hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_myOrderButton, "field 'myOrderButton', method 'onViewClick', and method 'onViewFocusChange'");
    target.myOrderButton = Utils.castView(view, R.id.id_myOrderButton, "field 'myOrderButton'", Button.class);
    viewMyOrderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v,hasFocus);
      }
    });
    // From here the AnimationView entries get only a click listener, so unbind clears only the
    // click listener for them.
    view = Utils.findRequiredView(source, R.id.id_orderCenter, "field 'orderCenter' and method 'onViewClick'");
    target.orderCenter = Utils.castView(view, R.id.id_orderCenter, "field 'orderCenter'", AnimationView.class);
    viewOrderCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dualScreen, "field 'dualScreen' and method 'onViewClick'");
    target.dualScreen = Utils.castView(view, R.id.id_dualScreen, "field 'dualScreen'", AnimationView.class);
    viewDualScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_setting, "field 'setting' and method 'onViewClick'");
    target.setting = Utils.castView(view, R.id.id_setting, "field 'setting'", AnimationView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_helpCenter, "field 'helpCenter' and method 'onViewClick'");
    target.helpCenter = Utils.castView(view, R.id.id_helpCenter, "field 'helpCenter'", AnimationView.class);
    viewHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_feedBack, "field 'feedBack' and method 'onViewClick'");
    target.feedBack = Utils.castView(view, R.id.id_feedBack, "field 'feedBack'", AnimationView.class);
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The listeners sit on the RecyclerView container itself; item views inside it are not touched
    // here.
    view = Utils.findRequiredView(source, R.id.id_accountrv, "field 'accountRv', method 'onViewClick', and method 'onViewFocusChange'");
    target.accountRv = Utils.castView(view, R.id.id_accountrv, "field 'accountRv'", RecyclerView.class);
    viewAccountRv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v,hasFocus);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so no copy is kept in this class
    // and unbind only nulls the target field.
    target.accountTitle = Utils.findRequiredViewAsType(source, R.id.accountTitle, "field 'accountTitle'", TextView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.orderTitle, "field 'orderTitle'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    // loginBtn is bound as a RelativeLayout rather than a Button; the fragment's field type must
    // match this class or castView fails.
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn', method 'onViewClick', and method 'onViewFocusChange'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", RelativeLayout.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v,hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.familyBtnColudList, "field 'familyBtnColudList' and method 'onViewClick'");
    target.familyBtnColudList = Utils.castView(view, R.id.familyBtnColudList, "field 'familyBtnColudList'", AnimationView.class);
    viewFamilyBtnColudList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.familyBtnMember, "field 'familyBtnMember' and method 'onViewClick'");
    target.familyBtnMember = Utils.castView(view, R.id.familyBtnMember, "field 'familyBtnMember'", AnimationView.class);
    viewFamilyBtnMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.familyMessageRL, "field 'familyMessageRL' and method 'onViewClick'");
    target.familyMessageRL = Utils.castView(view, R.id.familyMessageRL, "field 'familyMessageRL'", AnimationView.class);
    viewFamilyMessageRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.familyMessageImage = Utils.findRequiredViewAsType(source, R.id.familyMessageImage, "field 'familyMessageImage'", ImageView.class);
    target.familyMessage = Utils.findRequiredViewAsType(source, R.id.familyMessage, "field 'familyMessage'", InnerMarqueeTextView.class);
    target.howToOpenImage = Utils.findRequiredViewAsType(source, R.id.howToOpenImage, "field 'howToOpenImage'", ImageView.class);
    target.familyMessageBg = Utils.findRequiredViewAsType(source, R.id.familyMessageBg, "field 'familyMessageBg'", ImageView.class);
    // howToOpenTxt is a TextView yet takes both click and focus listeners; Android delivers focus
    // changes only if the view is focusable.
    view = Utils.findRequiredView(source, R.id.howToOpenTxt, "field 'howToOpenTxt', method 'onViewClick', and method 'onViewFocusChange'");
    target.howToOpenTxt = Utils.castView(view, R.id.howToOpenTxt, "field 'howToOpenTxt'", TextView.class);
    viewHowToOpenTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v,hasFocus);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.phoneNumLL = Utils.findRequiredViewAsType(source, R.id.phoneNumLL, "field 'phoneNumLL'", LinearLayout.class);
    target.vipTip = Utils.findRequiredViewAsType(source, R.id.vipTip, "field 'vipTip'", TextView.class);
    // view01 is bound as a plain View, so no type check or cast is applied.
    target.view01 = Utils.findRequiredView(source, R.id.id_view01, "field 'view01'");
    target.phoneNumTxt = Utils.findRequiredViewAsType(source, R.id.phoneNumTxt, "field 'phoneNumTxt'", TextView.class);
    target.familyTitle = Utils.findRequiredViewAsType(source, R.id.familyTitle, "field 'familyTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the fragment outlive its view hierarchy without keeping
    // those views reachable.
    target.accountScrollView = null;
    target.renewal_01 = null;
    target.renewal_02 = null;
    target.myOrderButton = null;
    target.orderCenter = null;
    target.dualScreen = null;
    target.setting = null;
    target.helpCenter = null;
    target.feedBack = null;
    target.accountRv = null;
    target.accountTitle = null;
    target.orderTitle = null;
    target.userImage = null;
    target.loginBtn = null;
    target.familyBtnColudList = null;
    target.familyBtnMember = null;
    target.familyMessageRL = null;
    target.familyMessageImage = null;
    target.familyMessage = null;
    target.howToOpenImage = null;
    target.familyMessageBg = null;
    target.howToOpenTxt = null;
    target.userName = null;
    target.phoneNumLL = null;
    target.vipTip = null;
    target.view01 = null;
    target.phoneNumTxt = null;
    target.familyTitle = null;

    // Listeners are detached from the stored views because each anonymous listener captures
    // target. Leaving them in place would keep the fragment reachable from any view that outlives
    // it.
    viewAccountScrollView.setOnClickListener(null);
    viewAccountScrollView.setOnFocusChangeListener(null);
    viewAccountScrollView = null;
    viewRenewal01.setOnClickListener(null);
    viewRenewal01.setOnFocusChangeListener(null);
    viewRenewal01 = null;
    viewRenewal02.setOnClickListener(null);
    viewRenewal02.setOnFocusChangeListener(null);
    viewRenewal02 = null;
    viewMyOrderButton.setOnClickListener(null);
    viewMyOrderButton.setOnFocusChangeListener(null);
    viewMyOrderButton = null;
    // Views that only have a click listener have no focus listener to clear.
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
    viewAccountRv.setOnClickListener(null);
    viewAccountRv.setOnFocusChangeListener(null);
    viewAccountRv = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn.setOnFocusChangeListener(null);
    viewLoginBtn = null;
    viewFamilyBtnColudList.setOnClickListener(null);
    viewFamilyBtnColudList = null;
    viewFamilyBtnMember.setOnClickListener(null);
    viewFamilyBtnMember = null;
    viewFamilyMessageRL.setOnClickListener(null);
    viewFamilyMessageRL = null;
    viewHowToOpenTxt.setOnClickListener(null);
    viewHowToOpenTxt.setOnFocusChangeListener(null);
    viewHowToOpenTxt = null;

    // Clearing target last marks the binding as spent for the check at the start of unbind.
    this.target = null;
  }
}
