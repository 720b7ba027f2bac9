package com.evdanor.ixdelin.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.pay.view.FocusButtonWithPic;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.openRl = Utils.findRequiredViewAsType(source, R.id.setting_open_rl, "field 'openRl'", FocusButtonWithPic.class);
    target.videoClose = Utils.findRequiredViewAsType(source, R.id.setting_video_close, "field 'videoClose'", FocusButtonWithPic.class);
    target.consumtionSate = Utils.findRequiredViewAsType(source, R.id.setting_consumption_state, "field 'consumtionSate'", FocusButtonWithPic.class);
    target.passwordState = Utils.findRequiredViewAsType(source, R.id.setting_password_states, "field 'passwordState'", FocusButtonWithPic.class);
    target.upGo = Utils.findRequiredViewAsType(source, R.id.setting_up_go, "field 'upGo'", FocusButtonWithPic.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.openRl = null;
    target.videoClose = null;
    target.consumtionSate = null;
    target.passwordState = null;
    target.upGo = null;

    this.target = null;
  }
}
