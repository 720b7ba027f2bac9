/*
 * Binds the five child views that SearchMovieView reads into its fields, looking each one up by id
 * in the given source view. unbind clears them again, so the target no longer holds them.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class SearchMovieView_ViewBinding<T extends SearchMovieView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchMovieView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent or the view is not
    // of the given class, so a layout missing any of these five ids cannot be bound.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.movie_name, "field 'tvName'", InnerMarqueeTextView.class);
    target.focusImage = Utils.findRequiredViewAsType(source, R.id.foucs_im, "field 'focusImage'", ImageView.class);
    target.ivFilm = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivFilm'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvJishu = Utils.findRequiredViewAsType(source, R.id.jishu, "field 'tvJishu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvName = null;
    target.focusImage = null;
    target.ivFilm = null;
    target.linearLayout = null;
    target.tvJishu = null;

    this.target = null;
  }
}
