/*
 * Wires MyMusicActivity's fields to views in source through Butter Knife and forwards their events
 * to its methods. The constructor looks up each id, casts it and stores it on target. For the
 * pager and the three radio buttons it also keeps the raw view and attaches listeners for page
 * selection, focus and checked changes. unbind nulls the fields, then detaches those listeners,
 * and may run only once.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.MusicPlayView;
import com.evdanor.ixdelin.view.TVViewPager;

public class MyMusicActivity_ViewBinding<T extends MyMusicActivity> implements Unbinder {
  /**
   * Set to null by unbind, which a second unbind call detects and rejects with an exception.
   */
  protected T target;

  /**
   * Views that got listeners are kept apart from target's fields, so unbind can detach those
   * listeners after the fields are nulled.
   */
  private View viewPagerView;

  private ViewPager.OnPageChangeListener viewPagerViewOnPageChangeListener;

  private View rbMvView;

  private View rbSubView;

  private View rbSonglistView;

  @UiThread
  public MyMusicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when source lacks the id or the view has another type; the
    // quoted description only feeds that error message.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rgSubTitle = Utils.findRequiredViewAsType(source, R.id.rg_sub_title, "field 'rgSubTitle'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageChange'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", TVViewPager.class);
    viewPagerView = view;
    // Only onPageSelected forwards, so onPageChange learns the settled page index and never sees
    // scroll progress.
    viewPagerViewOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.onPageChange(p0);
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerViewOnPageChangeListener);
    // Each of the three radio buttons gets the same focus and checked listeners, which forward to
    // onViewFocus and onCheckChange with the button that fired.
    view = Utils.findRequiredView(source, R.id.rb_mv, "field 'radioButtonNews', method 'onViewFocus', and method 'onCheckChange'");
    target.radioButtonNews = Utils.castView(view, R.id.rb_mv, "field 'radioButtonNews'", RadioButton.class);
    rbMvView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocus(v, hasFocus);
      }
    });
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam checks that the CompoundButton is a RadioButton before the call; its name and
        // index arguments appear only in the failure message.
        target.onCheckChange(Utils.castParam(p0, "onCheckedChanged", 0, "onCheckChange", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sub, "field 'radioButtonEdu', method 'onViewFocus', and method 'onCheckChange'");
    target.radioButtonEdu = Utils.castView(view, R.id.rb_sub, "field 'radioButtonEdu'", RadioButton.class);
    rbSubView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocus(v, hasFocus);
      }
    });
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChange(Utils.castParam(p0, "onCheckedChanged", 0, "onCheckChange", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_songlist, "field 'radioButtonRenwen', method 'onViewFocus', and method 'onCheckChange'");
    target.radioButtonRenwen = Utils.castView(view, R.id.rb_songlist, "field 'radioButtonRenwen'", RadioButton.class);
    rbSonglistView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocus(v, hasFocus);
      }
    });
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChange(Utils.castParam(p0, "onCheckedChanged", 0, "onCheckChange", 0, RadioButton.class), p1);
      }
    });
    // musicPlayControlUi gets no listener, so unbind only has to null it.
    target.musicPlayControlUi = Utils.findRequiredViewAsType(source, R.id.mpv_music_play_control_ui, "field 'musicPlayControlUi'", MusicPlayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the teardown makes any later unbind throw instead of repeating it.
    this.target = null;

    target.tvHint = null;
    target.rgSubTitle = null;
    target.viewPager = null;
    target.radioButtonNews = null;
    target.radioButtonEdu = null;
    target.radioButtonRenwen = null;
    target.musicPlayControlUi = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerViewOnPageChangeListener);
    // The pager keeps a list of page listeners, so only this binding's listener is removed before
    // both references are dropped.
    viewPagerViewOnPageChangeListener = null;
    viewPagerView = null;
    // Detaching the focus and checked listeners stops later events from calling into a target
    // whose fields are already null.
    rbMvView.setOnFocusChangeListener(null);
    ((CompoundButton) rbMvView).setOnCheckedChangeListener(null);
    rbMvView = null;
    rbSubView.setOnFocusChangeListener(null);
    ((CompoundButton) rbSubView).setOnCheckedChangeListener(null);
    rbSubView = null;
    rbSonglistView.setOnFocusChangeListener(null);
    ((CompoundButton) rbSonglistView).setOnCheckedChangeListener(null);
    rbSonglistView = null;
  }
}
