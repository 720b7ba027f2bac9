/*
 * Butter Knife binding for TemplateGirl. The constructor finds the title image, the content layout
 * and the five item views in source and assigns them to the target's fields; unbind clears them
 * again.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class TemplateGirl_ViewBinding<T extends TemplateGirl> implements Unbinder {
  protected T target;

  @UiThread
  public TemplateGirl_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTittle = Utils.findRequiredViewAsType(source, R.id.iv_tittle, "field 'ivTittle'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // The list order gv_1, gv_2, gv_3, gv_4, gv_nail gives the indices 0 to 4 that TemplateGirl
    // relies on.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.gv_1, "field 'views'", GirlView.class),
        Utils.findRequiredViewAsType(source, R.id.gv_2, "field 'views'", GirlView.class),
        Utils.findRequiredViewAsType(source, R.id.gv_3, "field 'views'", GirlView.class),
        Utils.findRequiredViewAsType(source, R.id.gv_4, "field 'views'", GirlView.class),
        Utils.findRequiredViewAsType(source, R.id.gv_nail, "field 'views'", GirlView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because the first unbind sets target to null
    // at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTittle = null;
    target.rlContent = null;
    target.views = null;

    this.target = null;
  }
}
