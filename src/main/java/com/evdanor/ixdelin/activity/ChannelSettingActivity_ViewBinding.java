/*
 * Binds the activity's seven @BindView fields: the constructor looks each id up in the source view
 * with Butter Knife's findRequiredViewAsType, which fails if the view is missing or has another
 * type, and unbind sets the same fields back to null. Ids, field names and types must match the
 * declarations in ChannelSettingActivity.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

public class ChannelSettingActivity_ViewBinding<T extends ChannelSettingActivity> implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public ChannelSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.channelTxtTitle = Utils.findRequiredViewAsType(source, R.id.channel_txt_title, "field 'channelTxtTitle'", TextView.class);
    target.channelMenuRecycle = Utils.findRequiredViewAsType(source, R.id.channel_menu_recycle, "field 'channelMenuRecycle'", MyRecyclerView.class);
    target.idLinearlayout = Utils.findRequiredViewAsType(source, R.id.id_linearlayout, "field 'idLinearlayout'", LinearLayout.class);
    target.channelTitleImg = Utils.findRequiredViewAsType(source, R.id.channel_title_img, "field 'channelTitleImg'", ImageView.class);
    target.channelTitleName = Utils.findRequiredViewAsType(source, R.id.channel_title_name, "field 'channelTitleName'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.channelSettingRececle = Utils.findRequiredViewAsType(source, R.id.channel_setting_rececle, "field 'channelSettingRececle'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.channelTxtTitle = null;
    target.channelMenuRecycle = null;
    target.idLinearlayout = null;
    target.channelTitleImg = null;
    target.channelTitleName = null;
    target.titleLayout = null;
    target.channelSettingRececle = null;

    this.target = null;
  }
}
