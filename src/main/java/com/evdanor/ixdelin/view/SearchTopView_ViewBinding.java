/*
 * Wires SearchTopView to its layout. It fills the three lists of tabs, titles and counts in one
 * shared order, and makes each of the six tab layouts forward focus changes to onViewFocusChanged.
 * Every tab view is also kept in its own field so unbind can detach that tab's listener. unbind
 * then drops the lists and the listener references and clears target, after which the binding
 * cannot be cleared again.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class SearchTopView_ViewBinding<T extends SearchTopView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this tab's focus listener; the five fields below do the same
   * for the other tabs.
   */
  private View filmView;

  private View varietyView;

  private View informationView;

  private View otherView;

  private View starView;

  private View musicView;

  @UiThread
  public SearchTopView_ViewBinding(final T target, View source) {
    // target is final so the anonymous listeners can call it. They hold the SearchTopView passed
    // in here, not the field that unbind later nulls.
    this.target = target;

    View view;
    // Throws with a message naming onViewFocusChanged if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.ll_film, "method 'onViewFocusChanged'");
    filmView = view;
    // Each listener passes on both gains and losses of focus. When focus moves between tabs, the
    // target therefore hears the old tab lose focus and the new one gain it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_variety, "method 'onViewFocusChanged'");
    varietyView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_information, "method 'onViewFocusChanged'");
    informationView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "method 'onViewFocusChanged'");
    otherView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_star, "method 'onViewFocusChanged'");
    starView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music, "method 'onViewFocusChanged'");
    musicView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v, hasFocus);
      }
    });
    // The array order fixes the list indices: film 0, variety 1, information 2, other 3, star 4,
    // music 5. These match the indices that onViewFocusChanged passes to selectTab. The same tab
    // views found above are looked up again here, this time checked as LinearLayout.
    target.linearLayouts = Utils.listOf(new LinearLayout[]{Utils.findRequiredViewAsType(source, R.id.ll_film, "field 'linearLayouts'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_variety, "field 'linearLayouts'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_information, "field 'linearLayouts'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'linearLayouts'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'linearLayouts'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'linearLayouts'", LinearLayout.class)});
    // Titles follow the same six-slot order as the tabs, so topTextViews.get(i) is the title
    // inside tab i.
    target.topTextViews = Utils.listOf(new TextView[]{Utils.findRequiredViewAsType(source, R.id.tv_film, "field 'topTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_variety, "field 'topTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'topTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'topTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'topTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'topTextViews'", TextView.class)});
    // Count texts keep that order too, which setCounts relies on to put count i under tab i.
    target.bottomTextViews = Utils.listOf(new TextView[]{Utils.findRequiredViewAsType(source, R.id.tv_count_film, "field 'bottomTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_count_variety, "field 'bottomTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_count_information, "field 'bottomTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_count_other, "field 'bottomTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_count_star, "field 'bottomTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_count_music, "field 'bottomTextViews'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayouts = null;
    target.topTextViews = null;
    target.bottomTextViews = null;

    // Removing each listener stops focus changes from reaching the target after unbind. Each
    // stored view is then dropped.
    filmView.setOnFocusChangeListener(null);
    filmView = null;
    varietyView.setOnFocusChangeListener(null);
    varietyView = null;
    informationView.setOnFocusChangeListener(null);
    informationView = null;
    otherView.setOnFocusChangeListener(null);
    otherView = null;
    starView.setOnFocusChangeListener(null);
    starView = null;
    musicView.setOnFocusChangeListener(null);
    musicView = null;

    this.target = null;
  }
}
