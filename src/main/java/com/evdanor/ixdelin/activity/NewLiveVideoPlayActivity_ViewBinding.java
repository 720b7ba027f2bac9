/*
 * Connects NewLiveVideoPlayActivity's fields to its layout's views through Butter Knife and routes
 * view events to its handlers. The constructor looks up every id in source and stores the cast
 * view on target. For seekbar, the two switches, the three reaction controls, giftImage and
 * playStatus it also keeps the raw view and attaches forwarding listeners: clicks go to
 * onViewClick and focus changes go to onViewFocusChange. unbind nulls every field, detaches those
 * listeners and then drops target, so it may run once.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.CusSeekbar;
import com.evdanor.ixdelin.view.GiftMessagePopView;
import com.evdanor.ixdelin.view.HtmlTextView;
import com.evdanor.ixdelin.view.ImageFrameCustomView;
import com.evdanor.ixdelin.view.SurfaceViewWrapper;

import master.flame.danmaku.ui.widget.DanmakuView;

public class NewLiveVideoPlayActivity_ViewBinding<T extends NewLiveVideoPlayActivity> implements Unbinder {
  /**
   * Stays set until the very end of unbind, which then marks the binding as cleared.
   */
  protected T target;

  /**
   * The eight View fields hold only views that received listeners, so unbind can still reach them
   * after target's fields are nulled.
   */
  private View seekbarView;

  private View barrageSwitchView;

  private View specialEffectSwitchView;

  private View heartBreakImageView;

  private View likeImageView;

  private View applaudedImageView;

  /**
   * giftImageView only ever carries a focus listener and playStatusView only a click listener, and
   * unbind mirrors this.
   */
  private View giftImageView;

  private View playStatusView;

  @UiThread
  public NewLiveVideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain lookups: findRequiredViewAsType throws if the id is missing or the view is not of the
    // given class, so the layout must hold every id listed here.
    target.loadingPandaImage = Utils.findRequiredViewAsType(source, R.id.loadingPandaImage, "field 'loadingPandaImage'", ImageView.class);
    target.loadingInnerImage = Utils.findRequiredViewAsType(source, R.id.loadingInnerImage, "field 'loadingInnerImage'", ImageView.class);
    target.playInnerImage = Utils.findRequiredViewAsType(source, R.id.playInnerImage, "field 'playInnerImage'", ImageView.class);
    target.playPandaImage = Utils.findRequiredViewAsType(source, R.id.playPandaImage, "field 'playPandaImage'", ImageView.class);
    target.channId = Utils.findRequiredViewAsType(source, R.id.channId, "field 'channId'", TextView.class);
    target.channelCode = Utils.findRequiredViewAsType(source, R.id.channelCode, "field 'channelCode'", TextView.class);
    target.currentProgram = Utils.findRequiredViewAsType(source, R.id.currentProgram, "field 'currentProgram'", TextView.class);
    target.nextProgram = Utils.findRequiredViewAsType(source, R.id.nextProgram, "field 'nextProgram'", TextView.class);
    target.InfoLayout = Utils.findRequiredViewAsType(source, R.id.InfoLayout, "field 'InfoLayout'", LinearLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceViewWrapper.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loadingText, "field 'loadingText'", TextView.class);
    target.playText = Utils.findRequiredViewAsType(source, R.id.playText, "field 'playText'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    // Views with listeners are fetched once with findRequiredView and cast separately, so the same
    // uncast reference can take listeners and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.seekbar, "field 'seekbar', method 'onViewFocusChange'");
    target.seekbar = Utils.castView(view, R.id.seekbar, "field 'seekbar'", CusSeekbar.class);
    seekbarView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Focus on the seekbar goes to the same onViewFocusChange used by the switches and
        // reaction controls; the view argument tells which one changed.
        target.onViewFocusChange(p0, p1);
      }
    });
    // playStartTime, playEndTime and tvCurrentTime are plain TextViews with no listeners; the
    // seekbar's focus listener is the only event source in this group.
    target.playStartTime = Utils.findRequiredViewAsType(source, R.id.playStartTime, "field 'playStartTime'", TextView.class);
    target.playEndTime = Utils.findRequiredViewAsType(source, R.id.playEndTime, "field 'playEndTime'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    target.mediaControl = Utils.findRequiredViewAsType(source, R.id.mediaControl, "field 'mediaControl'", RelativeLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
    target.seekBar_Layout = Utils.findRequiredViewAsType(source, R.id.seekBar_Layout, "field 'seekBar_Layout'", LinearLayout.class);
    target.lookBack = Utils.findRequiredViewAsType(source, R.id.lookBack, "field 'lookBack'", TextView.class);
    target.interactiveLiveMenu = Utils.findRequiredViewAsType(source, R.id.interactiveLiveMenu, "field 'interactiveLiveMenu'", RelativeLayout.class);
    // barrageSwitch and specialEffectSwitch are TextViews that take both click and focus
    // listeners.
    view = Utils.findRequiredView(source, R.id.barrageSwitch, "field 'barrageSwitch', method 'onViewClick', and method 'onViewFocusChange'");
    target.barrageSwitch = Utils.castView(view, R.id.barrageSwitch, "field 'barrageSwitch'", TextView.class);
    barrageSwitchView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until its posted re-enable
    // runs on the main thread, so a quick double press reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Focus is wired after click on the same view; the two listeners are independent, and both
    // stay until unbind.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChange(p0, p1);
      }
    });
    // Same click and focus wiring as barrageSwitch, repeated per view so that each kept reference
    // can be detached on its own.
    view = Utils.findRequiredView(source, R.id.specialEffectSwitch, "field 'specialEffectSwitch', method 'onViewClick', and method 'onViewFocusChange'");
    target.specialEffectSwitch = Utils.castView(view, R.id.specialEffectSwitch, "field 'specialEffectSwitch'", TextView.class);
    specialEffectSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChange(p0, p1);
      }
    });
    // heartBreakImage, likeImage and applaudedImage are RelativeLayouts bound as clickable,
    // focusable controls with the same two handlers as the switches.
    view = Utils.findRequiredView(source, R.id.heartBreakImage, "field 'heartBreakImage', method 'onViewClick', and method 'onViewFocusChange'");
    target.heartBreakImage = Utils.castView(view, R.id.heartBreakImage, "field 'heartBreakImage'", RelativeLayout.class);
    heartBreakImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChange(p0, p1);
      }
    });
    // likeImage repeats the pattern; its kept likeImageView is what unbind uses to remove both
    // listeners.
    view = Utils.findRequiredView(source, R.id.likeImage, "field 'likeImage', method 'onViewClick', and method 'onViewFocusChange'");
    target.likeImage = Utils.castView(view, R.id.likeImage, "field 'likeImage'", RelativeLayout.class);
    likeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChange(p0, p1);
      }
    });
    // applaudedImage is the last of the three reaction controls wired this way.
    view = Utils.findRequiredView(source, R.id.applaudedImage, "field 'applaudedImage', method 'onViewClick', and method 'onViewFocusChange'");
    target.applaudedImage = Utils.castView(view, R.id.applaudedImage, "field 'applaudedImage'", RelativeLayout.class);
    applaudedImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChange(p0, p1);
      }
    });
    // The LinearLayouts beside the three reaction controls get no listeners and are only stored.
    target.heartBreakLinearLayout = Utils.findRequiredViewAsType(source, R.id.heartBreakLinearLayout, "field 'heartBreakLinearLayout'", LinearLayout.class);
    target.likeLinearLayout = Utils.findRequiredViewAsType(source, R.id.likeLinearLayout, "field 'likeLinearLayout'", LinearLayout.class);
    target.applaudedLinearLayout = Utils.findRequiredViewAsType(source, R.id.applaudedLinearLayout, "field 'applaudedLinearLayout'", LinearLayout.class);
    // Tip and guide texts are HtmlTextView instances; findRequiredViewAsType rejects a view of
    // another class at these ids.
    target.guideTip1 = Utils.findRequiredViewAsType(source, R.id.guideTip1, "field 'guideTip1'", HtmlTextView.class);
    target.guideTip2 = Utils.findRequiredViewAsType(source, R.id.guideTip2, "field 'guideTip2'", HtmlTextView.class);
    target.barrageTips = Utils.findRequiredViewAsType(source, R.id.barrageTips, "field 'barrageTips'", HtmlTextView.class);
    target.giftTips = Utils.findRequiredViewAsType(source, R.id.giftTips, "field 'giftTips'", HtmlTextView.class);
    target.barrageLinerLayout = Utils.findRequiredViewAsType(source, R.id.barrageLinerLayout, "field 'barrageLinerLayout'", LinearLayout.class);
    // barrageLibrary is a DanmakuView from the master.flame.danmaku library; this binding only
    // stores it.
    target.barrageLibrary = Utils.findRequiredViewAsType(source, R.id.barrageLibrary, "field 'barrageLibrary'", DanmakuView.class);
    target.playRelativeLayout = Utils.findRequiredViewAsType(source, R.id.playRelativeLayout, "field 'playRelativeLayout'", RelativeLayout.class);
    target.guidePageLayout = Utils.findRequiredViewAsType(source, R.id.guidePageLayout, "field 'guidePageLayout'", LinearLayout.class);
    target.playLinerLayout = Utils.findRequiredViewAsType(source, R.id.playLinerLayout, "field 'playLinerLayout'", LinearLayout.class);
    target.loadingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.loadingRelativeLayout, "field 'loadingRelativeLayout'", RelativeLayout.class);
    // giftImage gets focus handling only, unlike the three reaction controls before it, so this
    // binding never sends its clicks to onViewClick.
    view = Utils.findRequiredView(source, R.id.giftImage, "field 'giftImage', method 'onViewFocusChange'");
    target.giftImage = Utils.castView(view, R.id.giftImage, "field 'giftImage'", RelativeLayout.class);
    giftImageView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChange(p0, p1);
      }
    });
    target.giftLinearLayout = Utils.findRequiredViewAsType(source, R.id.giftLinearLayout, "field 'giftLinearLayout'", LinearLayout.class);
    // Four ImageFrameCustomView gift views; their ids use underscores (common_gift) while the
    // fields use camel case (commonGiftView).
    target.commonGiftView = Utils.findRequiredViewAsType(source, R.id.common_gift, "field 'commonGiftView'", ImageFrameCustomView.class);
    target.freeGiftView = Utils.findRequiredViewAsType(source, R.id.free_gift, "field 'freeGiftView'", ImageFrameCustomView.class);
    target.lamborghiniGiftView = Utils.findRequiredViewAsType(source, R.id.lamborghini_gift, "field 'lamborghiniGiftView'", ImageFrameCustomView.class);
    target.yhcatGiftView = Utils.findRequiredViewAsType(source, R.id.yhcat_gift, "field 'yhcatGiftView'", ImageFrameCustomView.class);
    // commonGiftMessage and fullScreenGiftMessage are GiftMessagePopView instances stored without
    // listeners.
    target.commonGiftMessage = Utils.findRequiredViewAsType(source, R.id.commonGiftMessage, "field 'commonGiftMessage'", GiftMessagePopView.class);
    target.fullScreenGiftMessage = Utils.findRequiredViewAsType(source, R.id.fullScreenGiftMessage, "field 'fullScreenGiftMessage'", GiftMessagePopView.class);
    // playStatus takes a debounced click but no focus listener.
    view = Utils.findRequiredView(source, R.id.play_status, "field 'playStatus', method 'onViewClick'");
    target.playStatus = Utils.castView(view, R.id.play_status, "field 'playStatus'", ImageView.class);
    playStatusView = view;
    // The debounce state of DebouncingOnClickListener is shared by all its instances, so a click
    // here also briefly blocks clicks on the other debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // The id continue_play_next is bound to mTextContinuePlayNext; the names differ, so search by
    // id when tracing this view.
    target.mTextContinuePlayNext = Utils.findRequiredViewAsType(source, R.id.continue_play_next, "field 'mTextContinuePlayNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled in the same order as binding, so the activity no longer holds
    // the views.
    target.loadingPandaImage = null;
    target.loadingInnerImage = null;
    target.playInnerImage = null;
    target.playPandaImage = null;
    target.channId = null;
    target.channelCode = null;
    target.currentProgram = null;
    target.nextProgram = null;
    target.InfoLayout = null;
    target.surfaceView = null;
    target.loadingText = null;
    target.playText = null;
    target.number = null;
    target.seekbar = null;
    target.playStartTime = null;
    target.playEndTime = null;
    target.tvCurrentTime = null;
    target.mediaControl = null;
    target.bg = null;
    target.seekBar_Layout = null;
    target.lookBack = null;
    target.interactiveLiveMenu = null;
    target.barrageSwitch = null;
    target.specialEffectSwitch = null;
    target.heartBreakImage = null;
    target.likeImage = null;
    target.applaudedImage = null;
    target.heartBreakLinearLayout = null;
    target.likeLinearLayout = null;
    target.applaudedLinearLayout = null;
    target.guideTip1 = null;
    target.guideTip2 = null;
    target.barrageTips = null;
    target.giftTips = null;
    target.barrageLinerLayout = null;
    target.barrageLibrary = null;
    target.playRelativeLayout = null;
    target.guidePageLayout = null;
    target.playLinerLayout = null;
    target.loadingRelativeLayout = null;
    target.giftImage = null;
    target.giftLinearLayout = null;
    target.commonGiftView = null;
    target.freeGiftView = null;
    target.lamborghiniGiftView = null;
    target.yhcatGiftView = null;
    target.commonGiftMessage = null;
    target.fullScreenGiftMessage = null;
    target.playStatus = null;
    target.root = null;
    target.mTextContinuePlayNext = null;

    // Listeners are removed from the kept views; each view loses exactly the listeners the
    // constructor gave it, and then its reference is dropped.
    seekbarView.setOnFocusChangeListener(null);
    seekbarView = null;
    // Both click and focus listeners were set on the switches and the reaction controls, so both
    // are cleared.
    barrageSwitchView.setOnClickListener(null);
    barrageSwitchView.setOnFocusChangeListener(null);
    barrageSwitchView = null;
    specialEffectSwitchView.setOnClickListener(null);
    specialEffectSwitchView.setOnFocusChangeListener(null);
    specialEffectSwitchView = null;
    heartBreakImageView.setOnClickListener(null);
    heartBreakImageView.setOnFocusChangeListener(null);
    heartBreakImageView = null;
    likeImageView.setOnClickListener(null);
    likeImageView.setOnFocusChangeListener(null);
    likeImageView = null;
    applaudedImageView.setOnClickListener(null);
    applaudedImageView.setOnFocusChangeListener(null);
    applaudedImageView = null;
    giftImageView.setOnFocusChangeListener(null);
    giftImageView = null;
    playStatusView.setOnClickListener(null);
    playStatusView = null;

    // Clearing target last marks the binding as done; until this line runs, a second unbind would
    // not yet throw.
    this.target = null;
  }
}
