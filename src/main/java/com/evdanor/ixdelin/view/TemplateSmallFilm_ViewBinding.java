/*
 * Binds the SmallFilm template's title image, content block, four ChildOppView cells and four
 * click views to the target's fields. The constructor throws if any id is missing or its view has
 * the wrong type. unbind nulls each field and then the target, so a second call throws instead of
 * running again.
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

public class TemplateSmallFilm_ViewBinding<T extends TemplateSmallFilm> implements Unbinder {
  protected T target;

  @UiThread
  public TemplateSmallFilm_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTittle = Utils.findRequiredViewAsType(source, R.id.iv_tittle, "field 'ivTittle'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // The cells use ids iv_1 to iv_4 and must be ChildOppView instances.
    target.views = Utils.listOf(new ChildOppView[] { Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'views'", ChildOppView.class), Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'views'", ChildOppView.class), Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'views'", ChildOppView.class), Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'views'", ChildOppView.class) });
    // The click views come from anv_1 to anv_4, kept in the same order as the cells.
    target.clickViews = Utils.listOf(new View[] { Utils.findRequiredView(source, R.id.anv_1, "field 'clickViews'"), Utils.findRequiredView(source, R.id.anv_2, "field 'clickViews'"), Utils.findRequiredView(source, R.id.anv_3, "field 'clickViews'"), Utils.findRequiredView(source, R.id.anv_4, "field 'clickViews'") });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTittle = null;
    target.rlContent = null;
    target.views = null;
    target.clickViews = null;

    this.target = null;
  }
}
