package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.c_2;

import com.evdanor.ixdelin.R;

public class AccountBottomView_ViewBinding<T extends AccountBottomView> implements Unbinder {
  protected T target;

  private View viewFamilyMessageRL;

  private View viewHowToOpenTxt;

  private View viewFamilyBtnColudList;

  private View viewFamilyBtnMember;

  @UiThread
  public AccountBottomView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.familyTitle = c_2.a(source, R.id.familyTitle, "field 'familyTitle'", TextView.class);
    view = c_2.a(source, R.id.familyMessageRL, "field 'familyMessageRL' and method 'onViewClick'");
    target.familyMessageRL = c_2.b(view, R.id.familyMessageRL, "field 'familyMessageRL'", AnimationView.class);
    viewFamilyMessageRL = view;
    view.setOnClickListener(new a_2() {
      public void a(View v) {
        target.onViewClick(v);
      }
    });
    target.familyMessageImage = c_2.a(source, R.id.familyMessageImage, "field 'familyMessageImage'", ImageView.class);
    target.familyMessage = c_2.a(source, R.id.familyMessage, "field 'familyMessage'", InnerMarqueeTextView.class);
    target.howToOpenImage = c_2.a(source, R.id.howToOpenImage, "field 'howToOpenImage'", ImageView.class);
    target.familyMessageBg = c_2.a(source, R.id.familyMessageBg, "field 'familyMessageBg'", ImageView.class);
    view = c_2.a(source, R.id.howToOpenTxt, "field 'howToOpenTxt', method 'onViewClick', and method 'onViewFocusChange'");
    target.howToOpenTxt = c_2.b(view, R.id.howToOpenTxt, "field 'howToOpenTxt'", TextView.class);
    viewHowToOpenTxt = view;
    view.setOnClickListener(new a_2() {
      public void a(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v, hasFocus);
      }
    });
    view = c_2.a(source, R.id.familyBtnColudList, "field 'familyBtnColudList' and method 'onViewClick'");
    target.familyBtnColudList = c_2.b(view, R.id.familyBtnColudList, "field 'familyBtnColudList'", AnimationView.class);
    viewFamilyBtnColudList = view;
    view.setOnClickListener(new a_2() {
      public void a(View v) {
        target.onViewClick(v);
      }
    });
    view = c_2.a(source, R.id.familyBtnMember, "field 'familyBtnMember' and method 'onViewClick'");
    target.familyBtnMember = c_2.b(view, R.id.familyBtnMember, "field 'familyBtnMember'", AnimationView.class);
    viewFamilyBtnMember = view;
    view.setOnClickListener(new a_2() {
      public void a(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.familyTitle = null;
    target.familyMessageRL = null;
    target.familyMessageImage = null;
    target.familyMessage = null;
    target.howToOpenImage = null;
    target.familyMessageBg = null;
    target.howToOpenTxt = null;
    target.familyBtnColudList = null;
    target.familyBtnMember = null;

    viewFamilyMessageRL.setOnClickListener(null);
    viewFamilyMessageRL = null;
    viewHowToOpenTxt.setOnClickListener(null);
    viewHowToOpenTxt.setOnFocusChangeListener(null);
    viewHowToOpenTxt = null;
    viewFamilyBtnColudList.setOnClickListener(null);
    viewFamilyBtnColudList = null;
    viewFamilyBtnMember.setOnClickListener(null);
    viewFamilyBtnMember = null;

    this.target = null;
  }
}
