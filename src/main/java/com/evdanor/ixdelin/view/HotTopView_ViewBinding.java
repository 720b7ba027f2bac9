/*
 * ButterKnife binding for HotTopView. The constructor looks up the five fields by ID and fails on
 * a missing or mistyped view. unbind sets the fields to null and clears the target, so a second
 * unbind throws.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class HotTopView_ViewBinding<T extends HotTopView> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread, and must finish before the target reads any of its fields.
   */
  @UiThread
  public HotTopView_ViewBinding(T target, View source) {
    this.target = target;

    target.ivFilm = Utils.findRequiredViewAsType(source, R.id.iv_film, "field 'ivFilm'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", InnerMarqueeTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  /**
   * An override of unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFilm = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvRanking = null;
    target.ivMore = null;

    this.target = null;
  }
}
