/*
 * Binds every view id of the T9 keypad to the matching field of a KeyBoardT9View and wires click
 * handling for the nine main keys and six pop-up keys. The constructor looks up each id in source,
 * casts it and stores it on the target. For clickable keys it also keeps the view in a private
 * field and installs a DebouncingOnClickListener that calls target.onViewClicked. unbind reverses
 * this once: it nulls the target's fields, detaches each stored click listener and then clears
 * target, so a second call throws.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

/**
 * T lets the same binding serve subclasses of KeyBoardT9View; it writes directly into the
 * package-visible fields declared there.
 */
public class KeyBoardT9View_ViewBinding<T extends KeyBoardT9View> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept apart from the target's fields so unbind can still reach them to
   * remove listeners after those fields are nulled.
   */
  private View anv1View;

  private View anv2View;

  private View anv3View;

  private View anv4View;

  private View anv5View;

  private View anv6View;

  private View anv7View;

  private View anv8View;

  private View anv9View;

  private View anvTop2View;

  private View anvTop4View;

  private View anvTop5View;

  private View anvTop6View;

  private View anvTop8View;

  private View anvTop9View;

  @UiThread
  public KeyBoardT9View_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // description, when the id is missing. castView throws when the view is not an AnimationView.
    // Either way binding stops, and later fields stay unset.
    view = Utils.findRequiredView(source, R.id.anv_1, "field 'anv1' and method 'onViewClicked'");
    target.anv1 = Utils.castView(view, R.id.anv_1, "field 'anv1'", AnimationView.class);
    anv1View = view;
    // The listener captures the constructor's target parameter rather than this.target, so it
    // would keep calling onViewClicked after unbind unless removed there.
    // DebouncingOnClickListener keeps one static enabled flag: after any click, further clicks on
    // every debounced view are ignored until the re-enable it posts runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining main keys repeat the anv_1 steps with their own id and field.
    view = Utils.findRequiredView(source, R.id.anv_2, "field 'anv2' and method 'onViewClicked'");
    target.anv2 = Utils.castView(view, R.id.anv_2, "field 'anv2'", AnimationView.class);
    anv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_3, "field 'anv3' and method 'onViewClicked'");
    target.anv3 = Utils.castView(view, R.id.anv_3, "field 'anv3'", AnimationView.class);
    anv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_4, "field 'anv4' and method 'onViewClicked'");
    target.anv4 = Utils.castView(view, R.id.anv_4, "field 'anv4'", AnimationView.class);
    anv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_5, "field 'anv5' and method 'onViewClicked'");
    target.anv5 = Utils.castView(view, R.id.anv_5, "field 'anv5'", AnimationView.class);
    anv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_6, "field 'anv6' and method 'onViewClicked'");
    target.anv6 = Utils.castView(view, R.id.anv_6, "field 'anv6'", AnimationView.class);
    anv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_7, "field 'anv7' and method 'onViewClicked'");
    target.anv7 = Utils.castView(view, R.id.anv_7, "field 'anv7'", AnimationView.class);
    anv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_8, "field 'anv8' and method 'onViewClicked'");
    target.anv8 = Utils.castView(view, R.id.anv_8, "field 'anv8'", AnimationView.class);
    anv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_9, "field 'anv9' and method 'onViewClicked'");
    target.anv9 = Utils.castView(view, R.id.anv_9, "field 'anv9'", AnimationView.class);
    anv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTop and the tvTop labels only receive field assignments; they get no click listener, so no
    // reference to them is kept for unbind.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top_2, "field 'tvTop2'", TextView.class);
    // Pop-up keys are bound like the main keys and share the same onViewClicked entry, which tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.anv_top_2, "field 'anvTop2' and method 'onViewClicked'");
    target.anvTop2 = Utils.castView(view, R.id.anv_top_2, "field 'anvTop2'", AnimationView.class);
    anvTop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTop4 = Utils.findRequiredViewAsType(source, R.id.tv_top_4, "field 'tvTop4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anv_top_4, "field 'anvTop4' and method 'onViewClicked'");
    target.anvTop4 = Utils.castView(view, R.id.anv_top_4, "field 'anvTop4'", AnimationView.class);
    anvTop4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTop5 = Utils.findRequiredViewAsType(source, R.id.tv_top_5, "field 'tvTop5'", TextView.class);
    // findRequiredViewAsType combines the lookup and the typed cast, here to ImageView, in one
    // call.
    target.ivTop5 = Utils.findRequiredViewAsType(source, R.id.iv_top_5, "field 'ivTop5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.anv_top_5, "field 'anvTop5' and method 'onViewClicked'");
    target.anvTop5 = Utils.castView(view, R.id.anv_top_5, "field 'anvTop5'", AnimationView.class);
    anvTop5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTop6 = Utils.findRequiredViewAsType(source, R.id.tv_top_6, "field 'tvTop6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anv_top_6, "field 'anvTop6' and method 'onViewClicked'");
    target.anvTop6 = Utils.castView(view, R.id.anv_top_6, "field 'anvTop6'", AnimationView.class);
    anvTop6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTop8 = Utils.findRequiredViewAsType(source, R.id.tv_top_8, "field 'tvTop8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anv_top_8, "field 'anvTop8' and method 'onViewClicked'");
    target.anvTop8 = Utils.castView(view, R.id.anv_top_8, "field 'anvTop8'", AnimationView.class);
    anvTop8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTop9 = Utils.findRequiredViewAsType(source, R.id.tv_top_9, "field 'tvTop9'", TextView.class);
    // The last pop-up key completes the set of fifteen debounced click targets, matching the ids
    // listed in KeyBoardT9View's @OnClick.
    view = Utils.findRequiredView(source, R.id.anv_top_9, "field 'anvTop9' and method 'onViewClicked'");
    target.anvTop9 = Utils.castView(view, R.id.anv_top_9, "field 'anvTop9'", AnimationView.class);
    anvTop9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the null check act as a one-time guard, because this.target is
    // reset only at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the target's view fields are null, so KeyBoardT9View methods that touch views,
    // such as showTopKeys, would throw NullPointerException if called.
    target.anv1 = null;
    target.anv2 = null;
    target.anv3 = null;
    target.anv4 = null;
    target.anv5 = null;
    target.anv6 = null;
    target.anv7 = null;
    target.anv8 = null;
    target.anv9 = null;
    target.rlTop = null;
    target.tvTop2 = null;
    target.anvTop2 = null;
    target.tvTop4 = null;
    target.anvTop4 = null;
    target.tvTop5 = null;
    target.ivTop5 = null;
    target.anvTop5 = null;
    target.tvTop6 = null;
    target.anvTop6 = null;
    target.tvTop8 = null;
    target.anvTop8 = null;
    target.tvTop9 = null;
    target.anvTop9 = null;

    // Each clickable view drops its listener before its reference is cleared; otherwise the
    // listener would still reach the target through its captured reference.
    anv1View.setOnClickListener(null);
    anv1View = null;
    anv2View.setOnClickListener(null);
    anv2View = null;
    anv3View.setOnClickListener(null);
    anv3View = null;
    anv4View.setOnClickListener(null);
    anv4View = null;
    anv5View.setOnClickListener(null);
    anv5View = null;
    anv6View.setOnClickListener(null);
    anv6View = null;
    anv7View.setOnClickListener(null);
    anv7View = null;
    anv8View.setOnClickListener(null);
    anv8View = null;
    anv9View.setOnClickListener(null);
    anv9View = null;
    anvTop2View.setOnClickListener(null);
    anvTop2View = null;
    anvTop4View.setOnClickListener(null);
    anvTop4View = null;
    anvTop5View.setOnClickListener(null);
    anvTop5View = null;
    anvTop6View.setOnClickListener(null);
    anvTop6View = null;
    anvTop8View.setOnClickListener(null);
    anvTop8View = null;
    anvTop9View.setOnClickListener(null);
    anvTop9View = null;

    // Clearing target last makes any further unbind call hit the IllegalStateException above.
    this.target = null;
  }
}
