/*
 * Connects the views of a VodListActivity's content to that activity's fields, and clears them
 * again later. The constructor looks up each of twenty-one views by resource id in the given
 * source view and assigns it to the matching target field. unbind sets every one of those fields
 * back to null and then drops the target, so a binding can be unbound only once.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.HtmlTextView;
import com.evdanor.ixdelin.view.MusicPlayView;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

/**
 * Generic over T so that a subclass of VodListActivity can be bound by the same code; the activity
 * being bound is kept in target.
 */
public class VodListActivity_ViewBinding<T extends VodListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark the bindings as cleared.
   */
  protected T target;

  @UiThread
  public VodListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vodRecyclerviewFirst = Utils.findRequiredViewAsType(source, R.id.vod_recyclerview_first, "field 'vodRecyclerviewFirst'", MyRecyclerView.class);
    target.vodLeftIndicatorIcon = Utils.findRequiredViewAsType(source, R.id.vod_left_indicator_icon, "field 'vodLeftIndicatorIcon'", LinearLayout.class);
    target.vodTxtVodTitle = Utils.findRequiredViewAsType(source, R.id.vod_txt_vod_title, "field 'vodTxtVodTitle'", TextView.class);
    target.vodSearchBtn = Utils.findRequiredViewAsType(source, R.id.vod_search_btn, "field 'vodSearchBtn'", ImageView.class);
    // The field and the id share the spelling vodFiflter, and both must match the declarations
    // exactly for the lookup and assignment to work.
    target.vodFiflterBtn = Utils.findRequiredViewAsType(source, R.id.vod_fiflter_btn, "field 'vodFiflterBtn'", ImageView.class);
    // Here the field name idLinearlayout differs from the id id_vodlinearlayout, so a search by
    // one name will not find the other.
    target.idLinearlayout = Utils.findRequiredViewAsType(source, R.id.id_vodlinearlayout, "field 'idLinearlayout'", LinearLayout.class);
    target.vodRececleMovie = Utils.findRequiredViewAsType(source, R.id.vod_rececle_movie, "field 'vodRececleMovie'", MyRecyclerView.class);
    target.recyclerviewFirstLayout = Utils.findRequiredViewAsType(source, R.id.recyclerview_first_layout, "field 'recyclerviewFirstLayout'", RelativeLayout.class);
    target.vodTitleImg = Utils.findRequiredViewAsType(source, R.id.vod_title_img, "field 'vodTitleImg'", ImageView.class);
    target.vodTitleName = Utils.findRequiredViewAsType(source, R.id.vod_title_name, "field 'vodTitleName'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.vodRecycleSecond = Utils.findRequiredViewAsType(source, R.id.vod_recycle_second, "field 'vodRecycleSecond'", MyRecyclerView.class);
    target.vodTotalNum = Utils.findRequiredViewAsType(source, R.id.vod_total_num, "field 'vodTotalNum'", TextView.class);
    target.rightResultLayout = Utils.findRequiredViewAsType(source, R.id.right_result_layout, "field 'rightResultLayout'", LinearLayout.class);
    target.vodNoResultLayout = Utils.findRequiredViewAsType(source, R.id.vod_no_result_layout, "field 'vodNoResultLayout'", LinearLayout.class);
    target.goneBtn = Utils.findRequiredViewAsType(source, R.id.gone_btn, "field 'goneBtn'", Button.class);
    // The field guideLayout is bound from the id guidePage_layout; the field and the id are named
    // differently.
    target.guideLayout = Utils.findRequiredViewAsType(source, R.id.guidePage_layout, "field 'guideLayout'", LinearLayout.class);
    target.guidetip1 = Utils.findRequiredViewAsType(source, R.id.guidetip1, "field 'guidetip1'", HtmlTextView.class);
    target.musicPlayControlUi = Utils.findRequiredViewAsType(source, R.id.music_play_control_ui, "field 'musicPlayControlUi'", MusicPlayView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.vodAllBg = Utils.findRequiredViewAsType(source, R.id.vod_all_bg, "field 'vodAllBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field set in the constructor, one for one, so the activity holds no view
    // references after unbinding; any field added above needs a matching line here.
    target.vodRecyclerviewFirst = null;
    target.vodLeftIndicatorIcon = null;
    target.vodTxtVodTitle = null;
    target.vodSearchBtn = null;
    target.vodFiflterBtn = null;
    target.idLinearlayout = null;
    target.vodRececleMovie = null;
    target.recyclerviewFirstLayout = null;
    target.vodTitleImg = null;
    target.vodTitleName = null;
    target.titleLayout = null;
    target.vodRecycleSecond = null;
    target.vodTotalNum = null;
    target.rightResultLayout = null;
    target.vodNoResultLayout = null;
    target.goneBtn = null;
    target.guideLayout = null;
    target.guidetip1 = null;
    target.musicPlayControlUi = null;
    target.rootLayout = null;
    target.vodAllBg = null;

    this.target = null;
  }
}
