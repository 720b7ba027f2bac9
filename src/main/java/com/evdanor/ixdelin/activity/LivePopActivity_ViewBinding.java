/*
 * Attaches fourteen LivePopActivity view fields to views found by id in the source view, and nulls
 * all fourteen in unbind. Several field names differ from their ids: wrapperLayout1,
 * wrapperLayout2 and wrapperLayout4 map to relayout1, relayout2 and relayout4, and wrapperLayout3
 * maps to frame_third, which is a FrameLayout and not a RelativeLayout. huikanText maps to
 * R.id.huikan. A missing id or wrong view type makes construction fail with the quoted field
 * description, so a layout change must keep these ids and types. The fields are assigned directly,
 * so they cannot be private in the activity.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

public class LivePopActivity_ViewBinding<T extends LivePopActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LivePopActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", MyRecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", MyRecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", MyRecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", MyRecyclerView.class);
    target.wrapperLayout1 = Utils.findRequiredViewAsType(source, R.id.relayout1, "field 'wrapperLayout1'", RelativeLayout.class);
    target.wrapperLayout2 = Utils.findRequiredViewAsType(source, R.id.relayout2, "field 'wrapperLayout2'", RelativeLayout.class);
    target.wrapperLayout4 = Utils.findRequiredViewAsType(source, R.id.relayout4, "field 'wrapperLayout4'", RelativeLayout.class);
    target.wrapperLayout3 = Utils.findRequiredViewAsType(source, R.id.frame_third, "field 'wrapperLayout3'", FrameLayout.class);
    // tvEmpty is looked up without a type check, so it is bound as a plain View.
    target.tvEmpty = Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.left_arrow_layout = Utils.findRequiredViewAsType(source, R.id.left_arrow_layout, "field 'left_arrow_layout'", RelativeLayout.class);
    target.right_arrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right_arrow'", ImageView.class);
    target.huikanLayout = Utils.findRequiredViewAsType(source, R.id.huikanLayout, "field 'huikanLayout'", LinearLayout.class);
    target.huikanText = Utils.findRequiredViewAsType(source, R.id.huikan, "field 'huikanText'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.wrapperLayout1 = null;
    target.wrapperLayout2 = null;
    target.wrapperLayout4 = null;
    target.wrapperLayout3 = null;
    target.tvEmpty = null;
    target.left_arrow_layout = null;
    target.right_arrow = null;
    target.huikanLayout = null;
    target.huikanText = null;
    target.progress = null;

    this.target = null;
  }
}
