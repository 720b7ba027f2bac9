/*
 * Connects a HeadLiveView's fields to views found by id in a source view, and wires five of those
 * views so that a click reaches target.onViewClicked through a debouncing listener. The
 * constructor looks up each required view, assigns it to the target, and keeps its own reference
 * to every clickable view. unbind() later nulls the target's fields, detaches those five listeners
 * through the kept references and drops the target. The constructor must run before unbind, and
 * unbind may run only once, because the second call finds target already null.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class HeadLiveView_ViewBinding<T extends HeadLiveView> implements Unbinder {
  /**
   * Held until unbind() clears it; a null target is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * This field and the four below are the binding's own copies of the clickable views, so unbind()
   * can still reach them to remove listeners after the target's fields have been nulled.
   */
  private View viewTotalChannel;

  private View viewHkChannel;

  private View viewChannel1;

  private View viewChannel2;

  private View viewChannelAdd;

  @UiThread
  public HeadLiveView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error the library reports when a required id is not
    // found in source.
    target.tip1 = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'tip1'", TextView.class);
    target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", TextView.class);
    target.tip3 = Utils.findRequiredViewAsType(source, R.id.tip3, "field 'tip3'", TextView.class);
    target.ivTotal = Utils.findRequiredViewAsType(source, R.id.iv_total, "field 'ivTotal'", ImageView.class);
    // The view is fetched as a plain View first so one reference can be cast into the target
    // field, kept for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.totalChannel, "field 'totalChannel' and method 'onViewClicked'");
    target.totalChannel = Utils.castView(view, R.id.totalChannel, "field 'totalChannel'", AnimationView.class);
    viewTotalChannel = view;
    // DebouncingOnClickListener forwards a click to doClick only when no earlier debounced click
    // is still being handled, which guards against double activation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, and the target tells them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.ivBackWatch = Utils.findRequiredViewAsType(source, R.id.iv_back_watch, "field 'ivBackWatch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hkChannel, "field 'hkChannel' and method 'onViewClicked'");
    target.hkChannel = Utils.castView(view, R.id.hkChannel, "field 'hkChannel'", AnimationView.class);
    viewHkChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChannel1 = Utils.findRequiredViewAsType(source, R.id.tv_channel_1, "field 'tvChannel1'", InnerMarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.channel1, "field 'channel1' and method 'onViewClicked'");
    target.channel1 = Utils.castView(view, R.id.channel1, "field 'channel1'", AnimationView.class);
    viewChannel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChannel_image1 = Utils.findRequiredViewAsType(source, R.id.tv_channel_image_1, "field 'tvChannel_image1'", ImageView.class);
    target.tvChannel2 = Utils.findRequiredViewAsType(source, R.id.tv_channel_2, "field 'tvChannel2'", InnerMarqueeTextView.class);
    target.tvChannel_image2 = Utils.findRequiredViewAsType(source, R.id.tv_channel_image_2, "field 'tvChannel_image2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.channel2, "field 'channel2' and method 'onViewClicked'");
    target.channel2 = Utils.castView(view, R.id.channel2, "field 'channel2'", AnimationView.class);
    viewChannel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_add, "field 'channelAdd' and method 'onViewClicked'");
    target.channelAdd = Utils.castView(view, R.id.channel_add, "field 'channelAdd'", AnimationView.class);
    viewChannelAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChannelAdd = Utils.findRequiredViewAsType(source, R.id.tv_channel_add, "field 'tvChannelAdd'", InnerMarqueeTextView.class);
    target.tvChannel_image3 = Utils.findRequiredViewAsType(source, R.id.add_image, "field 'tvChannel_image3'", ImageView.class);
    // The six ids fv_1 to fv_6 become an ordered list, so views.get(0) is fv_1 and views.get(5) is
    // fv_6.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.fv_1, "field 'views'", HeadView.class),
        Utils.findRequiredViewAsType(source, R.id.fv_2, "field 'views'", HeadView.class),
        Utils.findRequiredViewAsType(source, R.id.fv_3, "field 'views'", HeadView.class),
        Utils.findRequiredViewAsType(source, R.id.fv_4, "field 'views'", HeadView.class),
        Utils.findRequiredViewAsType(source, R.id.fv_5, "field 'views'", HeadView.class),
        Utils.findRequiredViewAsType(source, R.id.fv_6, "field 'views'", HeadView.class));
    // totalChannel appears here a second time, as entry 0 of seven, ahead of template1 to
    // template6; building this list attaches no listener.
    target.clickViews = Utils.listOf(Utils.findRequiredView(source, R.id.totalChannel, "field 'clickViews'"), Utils.findRequiredView(source, R.id.template1, "field 'clickViews'"), Utils.findRequiredView(source, R.id.template2, "field 'clickViews'"), Utils.findRequiredView(source, R.id.template3, "field 'clickViews'"), Utils.findRequiredView(source, R.id.template4, "field 'clickViews'"), Utils.findRequiredView(source, R.id.template5, "field 'clickViews'"), Utils.findRequiredView(source, R.id.template6, "field 'clickViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tip1 = null;
    target.tip2 = null;
    target.tip3 = null;
    target.ivTotal = null;
    target.totalChannel = null;
    target.tvTittle = null;
    target.ivBackWatch = null;
    target.hkChannel = null;
    target.tvChannel1 = null;
    target.channel1 = null;
    target.tvChannel_image1 = null;
    target.tvChannel2 = null;
    target.tvChannel_image2 = null;
    target.channel2 = null;
    target.channelAdd = null;
    target.tvChannelAdd = null;
    target.tvChannel_image3 = null;
    target.views = null;
    target.clickViews = null;

    // The listeners are removed through the binding's copies, since the target's matching fields
    // were just set to null above.
    viewTotalChannel.setOnClickListener(null);
    viewTotalChannel = null;
    viewHkChannel.setOnClickListener(null);
    viewHkChannel = null;
    viewChannel1.setOnClickListener(null);
    viewChannel1 = null;
    viewChannel2.setOnClickListener(null);
    viewChannel2 = null;
    viewChannelAdd.setOnClickListener(null);
    viewChannelAdd = null;

    this.target = null;
  }
}
