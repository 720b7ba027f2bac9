/*
 * Connects a MusicPlayView to its layout. The constructor finds the play/pause, title and disc
 * views under source and assigns them to the view's fields. Focus changes on the button and the
 * disc are routed to onViewFocusChanged. unbind clears the fields and those two listeners, and a
 * second call throws.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class MusicPlayView_ViewBinding<T extends MusicPlayView> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the button's focus listener after the view's own field has been
   * nulled.
   */
  private View playPauseView;

  private View diskView;

  @UiThread
  public MusicPlayView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with this description if iv_play_pause is missing under source.
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onViewFocusChanged'");
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    playPauseView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v,hasFocus);
      }
    });
    // The title is only assigned; it gets no listener, so no reference to it is kept here.
    target.tvSong = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'tvSong'", InnerMarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_disk, "field 'ivDisk' and method 'onViewFocusChanged'");
    target.ivDisk = Utils.castView(view, R.id.iv_disk, "field 'ivDisk'", ImageView.class);
    diskView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v,hasFocus);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPlayPause = null;
    target.tvSong = null;
    target.ivDisk = null;

    playPauseView.setOnFocusChangeListener(null);
    playPauseView = null;
    diskView.setOnFocusChangeListener(null);
    diskView = null;

    this.target = null;
  }
}
