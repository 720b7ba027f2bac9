/*
 * Binds SpecialPosterView's poster image, more marker, name text and bottom bar from its layout.
 * unbind clears those four fields and the target.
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

public class SpecialPosterView_ViewBinding<T extends SpecialPosterView> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialPosterView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view has
    // another type, so all four ids must exist in the inflated layout.
    target.ivFilm = Utils.findRequiredViewAsType(source, R.id.iv_film, "field 'ivFilm'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", InnerMarqueeTextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivFilm = null;
    target.tvMore = null;
    target.tvName = null;
    target.rlBottom = null;

    this.target = null;
  }
}
