package com.evdanor.ixdelin.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.TVStateLayout;

public class ProPacketActivity_ViewBinding<T extends ProPacketActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProPacketActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.packet_bg = Utils.findRequiredViewAsType(source, R.id.item_order_packet_bg, "field 'packet_bg'", ImageView.class);
    target.packet_date = Utils.findRequiredViewAsType(source, R.id.item_order_page_date, "field 'packet_date'", TextView.class);
    target.packet_m_iv = Utils.findRequiredViewAsType(source, R.id.item_order_packet_month, "field 'packet_m_iv'", ImageView.class);
    target.packet_m_rl = Utils.findRequiredViewAsType(source, R.id.item_order_packet_month_rl, "field 'packet_m_rl'", RelativeLayout.class);
    target.packet_y_iv = Utils.findRequiredViewAsType(source, R.id.item_order_packet_year, "field 'packet_y_iv'", ImageView.class);
    target.packet_y_rl = Utils.findRequiredViewAsType(source, R.id.item_order_packet_year_rl, "field 'packet_y_rl'", RelativeLayout.class);
    target.single_bg = Utils.findRequiredViewAsType(source, R.id.item_order_single_bg, "field 'single_bg'", ImageView.class);
    target.single_rl = Utils.findRequiredViewAsType(source, R.id.item_order_single_rl, "field 'single_rl'", RelativeLayout.class);
    target.single_img = Utils.findRequiredViewAsType(source, R.id.item_order_single_img, "field 'single_img'", ImageView.class);
    target.single_price = Utils.findRequiredViewAsType(source, R.id.item_order_single_price, "field 'single_price'", ImageView.class);
    target.single_name = Utils.findRequiredViewAsType(source, R.id.item_order_single_name, "field 'single_name'", TextView.class);
    target.single_date = Utils.findRequiredViewAsType(source, R.id.item_order_single_date, "field 'single_date'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.root_fl, "field 'frameLayout'", FrameLayout.class);
    target.pro_single_rl = Utils.findRequiredViewAsType(source, R.id.pro_single_rl, "field 'pro_single_rl'", RelativeLayout.class);
    target.pro_pack_fl = Utils.findRequiredViewAsType(source, R.id.pro_packet_fl, "field 'pro_pack_fl'", FrameLayout.class);
    target.root_tl = Utils.findRequiredViewAsType(source, R.id.root_tl, "field 'root_tl'", TVStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.packet_bg = null;
    target.packet_date = null;
    target.packet_m_iv = null;
    target.packet_m_rl = null;
    target.packet_y_iv = null;
    target.packet_y_rl = null;
    target.single_bg = null;
    target.single_rl = null;
    target.single_img = null;
    target.single_price = null;
    target.single_name = null;
    target.single_date = null;
    target.frameLayout = null;
    target.pro_single_rl = null;
    target.pro_pack_fl = null;
    target.root_tl = null;

    this.target = null;
  }
}
