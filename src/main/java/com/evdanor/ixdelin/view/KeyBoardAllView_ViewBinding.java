/*
 * Connects a KeyBoardAllView to the views inside its layout. The constructor looks up thirty-six
 * text labels and thirty-six key views by resource id, stores the labels and a list of the key
 * views into the target's fields, and routes a click on any key to the target's onViewClicked. The
 * binding keeps its own references to the key views only so that unbind can later detach their
 * click listeners. The expected lifecycle is one constructor call followed by at most one unbind
 * call; after unbind the target's bound fields are null again.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

/**
 * The type parameter lets the binding serve KeyBoardAllView and any subclass of it. Every field
 * written on the target is reached through that bound, so those fields must be accessible from
 * this package, that is, not private.
 */
public class KeyBoardAllView_ViewBinding<T extends KeyBoardAllView> implements Unbinder {
  /**
   * Set in the constructor and cleared at the very end of unbind, so a null value marks a binding
   * that has already been released; unbind's guard checks exactly this.
   */
  protected T target;

  /**
   * keyA through key0 hold the same anv_* views that also end up in target.views. They are kept
   * here only so unbind can remove the click listeners, which capture target and would otherwise
   * keep it reachable from the views.
   */
  private View keyA;

  private View keyB;

  private View keyC;

  private View keyD;

  private View keyE;

  private View keyF;

  private View keyG;

  private View keyH;

  private View keyI;

  private View keyJ;

  private View keyK;

  private View keyL;

  private View keyM;

  private View keyN;

  private View keyO;

  private View keyP;

  private View keyQ;

  private View keyR;

  private View keyS;

  private View keyT;

  private View keyU;

  private View keyV;

  private View keyW;

  private View keyX;

  private View keyY;

  private View keyZ;

  /**
   * Digit keys follow the letters, with key0 after key9. The same order, a to z then 1 to 9 then
   * 0, is used for the labels, the listeners and target.views.
   */
  private View key1;

  private View key2;

  private View key3;

  private View key4;

  private View key5;

  private View key6;

  private View key7;

  private View key8;

  private View key9;

  private View key0;

  /**
   * Runs on the main thread, as Android view lookups and listener changes must. Each lookup is a
   * required one: if the layout under source lacks an id, or an id names a view of the wrong
   * class, the call throws an IllegalStateException whose message includes the quoted description
   * such as "field 'tvA'" or "method 'onViewClicked'". The constructor then stops with only the
   * earlier fields set.
   */
  @UiThread
  public KeyBoardAllView_ViewBinding(final T target, View source) {
    // Stored before any lookup so unbind can reach the target later. Every click listener below
    // also captures it, which is why the parameter is final.
    this.target = target;

    // A reused scratch variable: each key view is fetched into it, copied into its key field, then
    // given its listener before the next lookup overwrites it.
    View view;
    // The labels are cast to TextView. Their ids run tv_a to tv_z, then tv_1 to tv_9, then tv_0,
    // matching the key order further down.
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", TextView.class);
    target.tvE = Utils.findRequiredViewAsType(source, R.id.tv_e, "field 'tvE'", TextView.class);
    target.tvF = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'tvF'", TextView.class);
    target.tvG = Utils.findRequiredViewAsType(source, R.id.tv_g, "field 'tvG'", TextView.class);
    target.tvH = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tvH'", TextView.class);
    target.tvI = Utils.findRequiredViewAsType(source, R.id.tv_i, "field 'tvI'", TextView.class);
    target.tvJ = Utils.findRequiredViewAsType(source, R.id.tv_j, "field 'tvJ'", TextView.class);
    target.tvK = Utils.findRequiredViewAsType(source, R.id.tv_k, "field 'tvK'", TextView.class);
    target.tvL = Utils.findRequiredViewAsType(source, R.id.tv_l, "field 'tvL'", TextView.class);
    target.tvM = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tvM'", TextView.class);
    target.tvN = Utils.findRequiredViewAsType(source, R.id.tv_n, "field 'tvN'", TextView.class);
    target.tvO = Utils.findRequiredViewAsType(source, R.id.tv_o, "field 'tvO'", TextView.class);
    target.tvP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'tvP'", TextView.class);
    target.tvQ = Utils.findRequiredViewAsType(source, R.id.tv_q, "field 'tvQ'", TextView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tvS'", TextView.class);
    target.tvT = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tvT'", TextView.class);
    target.tvU = Utils.findRequiredViewAsType(source, R.id.tv_u, "field 'tvU'", TextView.class);
    target.tvV = Utils.findRequiredViewAsType(source, R.id.tv_v, "field 'tvV'", TextView.class);
    target.tvW = Utils.findRequiredViewAsType(source, R.id.tv_w, "field 'tvW'", TextView.class);
    target.tvX = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'tvX'", TextView.class);
    target.tvY = Utils.findRequiredViewAsType(source, R.id.tv_y, "field 'tvY'", TextView.class);
    target.tvZ = Utils.findRequiredViewAsType(source, R.id.tv_z, "field 'tvZ'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv9'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv0'", TextView.class);
    // Only a plain View is needed here, since any view accepts a click listener. The AnimationView
    // type check for this same id happens later, when target.views is built.
    view = Utils.findRequiredView(source, R.id.anv_a, "method 'onViewClicked'");
    this.keyA = view;
    // The library's DebouncingOnClickListener receives the raw click and calls doClick, dropping a
    // click that follows another one too quickly. Because of this, onViewClicked need not run for
    // every tap that arrives in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every key passes its own view to the same onViewClicked. The view handed over here is
        // therefore the only thing that tells one key's click from another's.
        target.onViewClicked(clickedView);
      }
    });
    // Follows the same pattern as key A: look up the required view, keep it in its field for
    // unbind, and attach a listener that forwards to onViewClicked. Adding a key means repeating
    // all three steps, plus the matching lines in unbind and an entry in the list below.
    view = Utils.findRequiredView(source, R.id.anv_b, "method 'onViewClicked'");
    this.keyB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_c, "method 'onViewClicked'");
    this.keyC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_d, "method 'onViewClicked'");
    this.keyD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_e, "method 'onViewClicked'");
    this.keyE = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_f, "method 'onViewClicked'");
    this.keyF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_g, "method 'onViewClicked'");
    this.keyG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_h, "method 'onViewClicked'");
    this.keyH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_i, "method 'onViewClicked'");
    this.keyI = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_j, "method 'onViewClicked'");
    this.keyJ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_k, "method 'onViewClicked'");
    this.keyK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_l, "method 'onViewClicked'");
    this.keyL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_m, "method 'onViewClicked'");
    this.keyM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_n, "method 'onViewClicked'");
    this.keyN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_o, "method 'onViewClicked'");
    this.keyO = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_p, "method 'onViewClicked'");
    this.keyP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_q, "method 'onViewClicked'");
    this.keyQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_r, "method 'onViewClicked'");
    this.keyR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_s, "method 'onViewClicked'");
    this.keyS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_t, "method 'onViewClicked'");
    this.keyT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_u, "method 'onViewClicked'");
    this.keyU = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_v, "method 'onViewClicked'");
    this.keyV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_w, "method 'onViewClicked'");
    this.keyW = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_x, "method 'onViewClicked'");
    this.keyX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_y, "method 'onViewClicked'");
    this.keyY = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_z, "method 'onViewClicked'");
    this.keyZ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The digits start here. anv_1 follows anv_z, and anv_0 comes last in the run rather than
    // first.
    view = Utils.findRequiredView(source, R.id.anv_1, "method 'onViewClicked'");
    this.key1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_2, "method 'onViewClicked'");
    this.key2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_3, "method 'onViewClicked'");
    this.key3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_4, "method 'onViewClicked'");
    this.key4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_5, "method 'onViewClicked'");
    this.key5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_6, "method 'onViewClicked'");
    this.key6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_7, "method 'onViewClicked'");
    this.key7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_8, "method 'onViewClicked'");
    this.key8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anv_9, "method 'onViewClicked'");
    this.key9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last key bound. key0 is also the last entry in target.views, at index 35.
    view = Utils.findRequiredView(source, R.id.anv_0, "method 'onViewClicked'");
    this.key0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // Builds the list in a fixed order, so each index maps to one key: index 0 is anv_a, 25 is
    // anv_z, 26 is anv_1, 34 is anv_9 and 35 is anv_0. The ids are the same ones given click
    // listeners above, looked up a second time with a cast to AnimationView. A key view that is
    // not an AnimationView makes this step throw, even though its listener is already attached.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.anv_a, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_b, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_c, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_d, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_e, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_f, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_g, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_h, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_i, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_j, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_k, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_l, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_m, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_n, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_o, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_p, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_q, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_r, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_s, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_t, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_u, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_v, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_w, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_x, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_y, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_z, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_1, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_2, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_3, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_4, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_5, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_6, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_7, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_8, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_9, "field 'views'", AnimationView.class), 
        Utils.findRequiredViewAsType(source, R.id.anv_0, "field 'views'", AnimationView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the check and all the clearing below use one value. The field itself is
    // cleared only at the very end.
    T target = this.target;
    // A second call finds target null and fails here with a clear message. Without this guard it
    // would instead hit a NullPointerException on the already nulled keyA.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields lets the views be released while the KeyBoardAllView object
    // lives on. Code in the target that reads tvA or views after this point sees null.
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;
    target.tvE = null;
    target.tvF = null;
    target.tvG = null;
    target.tvH = null;
    target.tvI = null;
    target.tvJ = null;
    target.tvK = null;
    target.tvL = null;
    target.tvM = null;
    target.tvN = null;
    target.tvO = null;
    target.tvP = null;
    target.tvQ = null;
    target.tvR = null;
    target.tvS = null;
    target.tvT = null;
    target.tvU = null;
    target.tvV = null;
    target.tvW = null;
    target.tvX = null;
    target.tvY = null;
    target.tvZ = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv0 = null;
    // views is cleared like the labels. Its AnimationView entries are the same objects held in the
    // key fields, whose listeners are removed next.
    target.views = null;

    // Detaching each listener drops the anonymous listener and its captured target from the view.
    // This also means a click arriving after unbind cannot reach onViewClicked on a released
    // target.
    keyA.setOnClickListener(null);
    keyA = null;
    keyB.setOnClickListener(null);
    keyB = null;
    keyC.setOnClickListener(null);
    keyC = null;
    keyD.setOnClickListener(null);
    keyD = null;
    keyE.setOnClickListener(null);
    keyE = null;
    keyF.setOnClickListener(null);
    keyF = null;
    keyG.setOnClickListener(null);
    keyG = null;
    keyH.setOnClickListener(null);
    keyH = null;
    keyI.setOnClickListener(null);
    keyI = null;
    keyJ.setOnClickListener(null);
    keyJ = null;
    keyK.setOnClickListener(null);
    keyK = null;
    keyL.setOnClickListener(null);
    keyL = null;
    keyM.setOnClickListener(null);
    keyM = null;
    keyN.setOnClickListener(null);
    keyN = null;
    keyO.setOnClickListener(null);
    keyO = null;
    keyP.setOnClickListener(null);
    keyP = null;
    keyQ.setOnClickListener(null);
    keyQ = null;
    keyR.setOnClickListener(null);
    keyR = null;
    keyS.setOnClickListener(null);
    keyS = null;
    keyT.setOnClickListener(null);
    keyT = null;
    keyU.setOnClickListener(null);
    keyU = null;
    keyV.setOnClickListener(null);
    keyV = null;
    keyW.setOnClickListener(null);
    keyW = null;
    keyX.setOnClickListener(null);
    keyX = null;
    keyY.setOnClickListener(null);
    keyY = null;
    keyZ.setOnClickListener(null);
    keyZ = null;
    key1.setOnClickListener(null);
    key1 = null;
    key2.setOnClickListener(null);
    key2 = null;
    key3.setOnClickListener(null);
    key3 = null;
    key4.setOnClickListener(null);
    key4 = null;
    key5.setOnClickListener(null);
    key5 = null;
    key6.setOnClickListener(null);
    key6 = null;
    key7.setOnClickListener(null);
    key7 = null;
    key8.setOnClickListener(null);
    key8 = null;
    key9.setOnClickListener(null);
    key9 = null;
    // key0 is the last of the thirty-six. Any key added in the constructor needs its pair of lines
    // here as well, or its listener stays attached and keeps target reachable.
    key0.setOnClickListener(null);
    key0 = null;

    // Nulling target last is what arms the guard above, so the next call to unbind throws instead
    // of clearing again.
    this.target = null;
  }
}
