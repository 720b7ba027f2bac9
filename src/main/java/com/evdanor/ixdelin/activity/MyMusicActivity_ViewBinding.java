package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.MusicPlayView;
import com.evdanor.ixdelin.view.TVViewPager;

public class MyMusicActivity_ViewBinding<T extends MyMusicActivity> implements Unbinder {
  protected T target;

  private View rbMvView;

  private View rbSubView;

  private View rbSonglistView;

  @UiThread
  public MyMusicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rgSubTitle = Utils.findRequiredViewAsType(source, R.id.rg_sub_title, "field 'rgSubTitle'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", TVViewPager.class);
    view = Utils.findRequiredView(source, R.id.rb_mv, "field 'radioButtonNews' and method 'onViewFocus'");
    target.radioButtonNews = Utils.castView(view, R.id.rb_mv, "field 'radioButtonNews'", RadioButton.class);
    rbMvView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocus(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sub, "field 'radioButtonEdu' and method 'onViewFocus'");
    target.radioButtonEdu = Utils.castView(view, R.id.rb_sub, "field 'radioButtonEdu'", RadioButton.class);
    rbSubView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocus(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_songlist, "field 'radioButtonRenwen' and method 'onViewFocus'");
    target.radioButtonRenwen = Utils.castView(view, R.id.rb_songlist, "field 'radioButtonRenwen'", RadioButton.class);
    rbSonglistView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocus(v, hasFocus);
      }
    });
    target.musicPlayControlUi = Utils.findRequiredViewAsType(source, R.id.mpv_music_play_control_ui, "field 'musicPlayControlUi'", MusicPlayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.rgSubTitle = null;
    target.viewPager = null;
    target.radioButtonNews = null;
    target.radioButtonEdu = null;
    target.radioButtonRenwen = null;
    target.musicPlayControlUi = null;

    rbMvView.setOnFocusChangeListener(null);
    rbMvView = null;
    rbSubView.setOnFocusChangeListener(null);
    rbSubView = null;
    rbSonglistView.setOnFocusChangeListener(null);
    rbSonglistView = null;
  }
}
