/*
 * Assigns the title image, the content container and the five BoyView tiles of a TemplateBoy from
 * its inflated layout, and nulls them on unbind. clickViews is not bound here; the template builds
 * it itself.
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

public class TemplateBoy_ViewBinding<T extends TemplateBoy> implements Unbinder {
  protected T target;

  @UiThread
  public TemplateBoy_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTittle = Utils.findRequiredViewAsType(source, R.id.iv_tittle, "field 'ivTittle'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // Tiles are listed head, 1, 2, 3, nail, so the nail tile is index 4, which the template relies
    // on for its focus and click handling.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.by_head, "field 'views'", BoyView.class),
        Utils.findRequiredViewAsType(source, R.id.by_1, "field 'views'", BoyView.class),
        Utils.findRequiredViewAsType(source, R.id.by_2, "field 'views'", BoyView.class),
        Utils.findRequiredViewAsType(source, R.id.by_3, "field 'views'", BoyView.class),
        Utils.findRequiredViewAsType(source, R.id.by_nail, "field 'views'", BoyView.class));
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTittle = null;
    target.rlContent = null;
    target.views = null;

    this.target = null;
  }
}
