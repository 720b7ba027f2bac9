/*
 * Binds the ProperAge template's title image, content block, four FilmView cells and their four
 * click views to the target's fields. The constructor fails with an exception on any missing or
 * mistyped view. unbind nulls each field and drops the target, and a second call throws.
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

public class TemplateProperAge_ViewBinding<T extends TemplateProperAge> implements Unbinder {
  protected T target;

  @UiThread
  public TemplateProperAge_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTittle = Utils.findRequiredViewAsType(source, R.id.iv_tittle, "field 'ivTittle'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // The film cells come from fv_1 to fv_4, in that order.
    target.views = Utils.listOf(new FilmView[] { Utils.findRequiredViewAsType(source, R.id.fv_1, "field 'views'", FilmView.class), Utils.findRequiredViewAsType(source, R.id.fv_2, "field 'views'", FilmView.class), Utils.findRequiredViewAsType(source, R.id.fv_3, "field 'views'", FilmView.class), Utils.findRequiredViewAsType(source, R.id.fv_4, "field 'views'", FilmView.class) });
    // The click views use the separate ids anv_1 to anv_4, so each is a different object from its
    // film cell. Position i pairs with views.get(i).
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
