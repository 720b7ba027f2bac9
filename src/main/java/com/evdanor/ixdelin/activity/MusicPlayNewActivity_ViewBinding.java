/*
 * Binds the music player screen's views to fields of a MusicPlayNewActivity and wires its six
 * control buttons and a progress view to the activity's handlers. unbind reverses all of that. The
 * constructor looks up each view by id in the given root and stores it on the target. It also
 * keeps a private reference to every view that received a listener. unbind nulls the target's
 * fields, detaches those listeners through the kept references and finally clears the target. It
 * may therefore run only once per instance, and only after the constructor has completed.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.Lyric.LyricView;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.DiskView;
import com.evdanor.ixdelin.view.MySeekBar;

/**
 * Accepts the activity or any subclass of it as target. target stays non-null from construction
 * until unbind, and its null value is what marks the bindings as cleared.
 */
public class MusicPlayNewActivity_ViewBinding<T extends MusicPlayNewActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry listeners are held here rather than read back from the target, because unbind
   * nulls the target's fields before it detaches the listeners.
   */
  private View ivLastView;

  private View ivPlayView;

  private View ivNextView;

  private View ivCollectView;

  private View ivListView;

  private View ivCycleView;

  private View sbProgressView;

  /**
   * Each required lookup throws if the id is missing from source, and each typed lookup or cast
   * also throws if the view is not of the given class. The quoted description names the field or
   * methods in that error message, so a bad layout fails here, while the screen is being built.
   */
  @UiThread
  public MusicPlayNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each control that gets listeners; its value is copied to that
    // control's own field before the next lookup overwrites it.
    View view;
    target.ivMusicBg = Utils.findRequiredViewAsType(source, R.id.iv_music_bg, "field 'ivMusicBg'", ImageView.class);
    target.tvSong = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'tvSong'", TextView.class);
    target.tvLrcTxt = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'tvLrcTxt'", LyricView.class);
    target.dvCenter = Utils.findRequiredViewAsType(source, R.id.dv_center, "field 'dvCenter'", DiskView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast', method 'onViewClicked', and method 'onViewFocusChanged'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the main thread has
    // re-enabled clicks after the previous one, across every debounced view. A double press
    // therefore runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six buttons share onViewClicked and onViewFocusChanged, so the activity has to tell
        // them apart by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay', method 'onViewClicked', and method 'onViewFocusChanged'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext', method 'onViewClicked', and method 'onViewFocusChanged'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect', method 'onViewClicked', and method 'onViewFocusChanged'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list, "field 'ivList', method 'onViewClicked', and method 'onViewFocusChanged'");
    target.ivList = Utils.castView(view, R.id.iv_list, "field 'ivList'", ImageView.class);
    ivListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cycle, "field 'ivCycle', method 'onViewClicked', and method 'onViewFocusChanged'");
    target.ivCycle = Utils.castView(view, R.id.iv_cycle, "field 'ivCycle'", ImageView.class);
    ivCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChanged(p0, p1);
      }
    });
    target.msbProgress = Utils.findRequiredViewAsType(source, R.id.msb_progress, "field 'msbProgress'", MySeekBar.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvPlaylistSize = Utils.findRequiredViewAsType(source, R.id.tv_playlist_size, "field 'tvPlaylistSize'", TextView.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    target.tvDownToMenu = Utils.findRequiredViewAsType(source, R.id.tv_down_to_menu, "field 'tvDownToMenu'", TextView.class);
    target.rlLeftAndRight = Utils.findRequiredViewAsType(source, R.id.rl_left_and_right, "field 'rlLeftAndRight'", RelativeLayout.class);
    // sb_progress is looked up only to receive a focus listener; it is not assigned to any field
    // of the target, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.sb_progress, "method 'onViewFocusChanged'");
    sbProgressView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChanged(p0, p1);
      }
    });
  }

  /**
   * A subclass overriding this must call it, or the listeners and references below stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of dereferencing the view fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMusicBg = null;
    target.tvSong = null;
    target.tvLrcTxt = null;
    target.dvCenter = null;
    target.rcvContent = null;
    target.llList = null;
    target.ivLast = null;
    target.ivPlay = null;
    target.ivNext = null;
    target.ivCollect = null;
    target.ivList = null;
    target.ivCycle = null;
    target.msbProgress = null;
    target.tvCollect = null;
    target.tvPlaylistSize = null;
    target.tvCycle = null;
    target.rlControl = null;
    target.tvDownToMenu = null;
    target.rlLeftAndRight = null;

    // Each control loses both its click and its focus listener, since those anonymous listeners
    // capture the target and would otherwise keep the activity reachable from its views.
    ivLastView.setOnClickListener(null);
    ivLastView.setOnFocusChangeListener(null);
    ivLastView = null;

    ivPlayView.setOnClickListener(null);
    ivPlayView.setOnFocusChangeListener(null);
    ivPlayView = null;

    ivNextView.setOnClickListener(null);
    ivNextView.setOnFocusChangeListener(null);
    ivNextView = null;

    ivCollectView.setOnClickListener(null);
    ivCollectView.setOnFocusChangeListener(null);
    ivCollectView = null;

    ivListView.setOnClickListener(null);
    ivListView.setOnFocusChangeListener(null);
    ivListView = null;

    ivCycleView.setOnClickListener(null);
    ivCycleView.setOnFocusChangeListener(null);
    ivCycleView = null;

    // sb_progress only ever got a focus listener, so that is the only one removed.
    sbProgressView.setOnFocusChangeListener(null);
    sbProgressView = null;

    // Clearing target last is what makes any later call hit the check above.
    this.target = null;
  }
}
