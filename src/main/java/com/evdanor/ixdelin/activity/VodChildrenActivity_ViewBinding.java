/*
 * Connects a VodChildrenActivity to the views in its layout through ButterKnife's Unbinder
 * contract. The constructor looks up eleven views under the source view and stores each into a
 * field of the target. unbind sets the same fields back to null. The constructor is annotated to
 * run on the UI thread, and unbind may be called only once per binding object.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

public class VodChildrenActivity_ViewBinding<T extends VodChildrenActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public VodChildrenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field text names the field in that error.
    target.vodChildRootBg = Utils.findRequiredViewAsType(source, R.id.vod_child_root_bg, "field 'vodChildRootBg'", RelativeLayout.class);
    target.vodChildTitleImg = Utils.findRequiredViewAsType(source, R.id.vod_child_title_img, "field 'vodChildTitleImg'", ImageView.class);
    target.vodSearchBtn = Utils.findRequiredViewAsType(source, R.id.vod_search_btn, "field 'vodSearchBtn'", ImageView.class);
    target.vodFiflterBtn = Utils.findRequiredViewAsType(source, R.id.vod_fiflter_btn, "field 'vodFiflterBtn'", ImageView.class);
    target.vodChildrenRecycleview = Utils.findRequiredViewAsType(source, R.id.vod_children_recycleview, "field 'vodChildrenRecycleview'", MyRecyclerView.class);
    target.idLinearlayout = Utils.findRequiredViewAsType(source, R.id.id_linearlayout, "field 'idLinearlayout'", LinearLayout.class);
    target.vodTitleImg = Utils.findRequiredViewAsType(source, R.id.vod_title_img, "field 'vodTitleImg'", ImageView.class);
    target.vodChildrenRececleMovie = Utils.findRequiredViewAsType(source, R.id.vod_children_rececle_movie, "field 'vodChildrenRececleMovie'", MyRecyclerView.class);
    target.goneBtn = Utils.findRequiredViewAsType(source, R.id.gone_btn, "field 'goneBtn'", Button.class);
    target.rightResultLayout = Utils.findRequiredViewAsType(source, R.id.right_result_layout, "field 'rightResultLayout'", LinearLayout.class);
    target.vodNoResultLayout = Utils.findRequiredViewAsType(source, R.id.vod_no_result_layout, "field 'vodNoResultLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vodChildRootBg = null;
    target.vodChildTitleImg = null;
    target.vodSearchBtn = null;
    target.vodFiflterBtn = null;
    target.vodChildrenRecycleview = null;
    target.idLinearlayout = null;
    target.vodTitleImg = null;
    target.vodChildrenRececleMovie = null;
    target.goneBtn = null;
    target.rightResultLayout = null;
    target.vodNoResultLayout = null;

    // Clearing the reference makes any later unbind call fail with the exception above.
    this.target = null;
  }
}
