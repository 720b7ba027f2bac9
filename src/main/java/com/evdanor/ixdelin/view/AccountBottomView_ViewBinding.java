/*
 * Connects AccountBottomView to its inflated layout: the constructor looks up each of the nine
 * view fields by id and attaches listeners, and unbind undoes both. Clicks on the invitation row,
 * the link and both buttons go to onViewClick, and focus changes on the link go to
 * onViewFocusChange. The four clickable views are kept in private fields so that their listeners
 * can still be removed after the target's fields are nulled.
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
    // findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
    // missing from source, using the description string in the message. castView throws the same
    // exception when the view has the wrong class.
    target.familyTitle = Utils.findRequiredViewAsType(source, R.id.familyTitle, "field 'familyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.familyMessageRL, "field 'familyMessageRL' and method 'onViewClick'");
    target.familyMessageRL = Utils.castView(view, R.id.familyMessageRL, "field 'familyMessageRL'", AnimationView.class);
    viewFamilyMessageRL = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double press calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.familyMessageImage = Utils.findRequiredViewAsType(source, R.id.familyMessageImage, "field 'familyMessageImage'", ImageView.class);
    target.familyMessage = Utils.findRequiredViewAsType(source, R.id.familyMessage, "field 'familyMessage'", InnerMarqueeTextView.class);
    target.howToOpenImage = Utils.findRequiredViewAsType(source, R.id.howToOpenImage, "field 'howToOpenImage'", ImageView.class);
    target.familyMessageBg = Utils.findRequiredViewAsType(source, R.id.familyMessageBg, "field 'familyMessageBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.howToOpenTxt, "field 'howToOpenTxt', method 'onViewClick', and method 'onViewFocusChange'");
    target.howToOpenTxt = Utils.castView(view, R.id.howToOpenTxt, "field 'howToOpenTxt'", TextView.class);
    viewHowToOpenTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Only the link gets a focus listener here; the AnimationView items report focus through
    // listeners that initItems registers. The link's key listener, also set in initItems, is
    // separate from this one.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.familyBtnColudList, "field 'familyBtnColudList' and method 'onViewClick'");
    target.familyBtnColudList = Utils.castView(view, R.id.familyBtnColudList, "field 'familyBtnColudList'", AnimationView.class);
    viewFamilyBtnColudList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.familyBtnMember, "field 'familyBtnMember' and method 'onViewClick'");
    target.familyBtnMember = Utils.castView(view, R.id.familyBtnMember, "field 'familyBtnMember'", AnimationView.class);
    viewFamilyBtnMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws here.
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

    // Each saved view drops exactly the listeners the constructor set; the link also drops its
    // focus listener.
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
