/*
 * Binds every view field of a HeadSelectView to its view in the given hierarchy and clears them
 * again. The constructor looks up each field by resource ID and fails if a view is absent or has
 * the wrong type. unbind sets every field to null and forgets the target. The binding has to be
 * built before the target uses its fields, and unbind can run only once per instance.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

/**
 * The type parameter lets one binding serve HeadSelectView and its subclasses. Because the fields
 * are assigned directly from this class, they cannot be private in the target.
 */
public class HeadSelectView_ViewBinding<T extends HeadSelectView> implements Unbinder {
    /**
     * Holds the target until unbind and is null after it; that null is how a second unbind is
     * detected.
     */
    protected T target;


    /**
     * Must run on the UI thread, as the annotation marks, because it reads views out of the
     * hierarchy passed as source.
     */
    @UiThread
    public HeadSelectView_ViewBinding(T t, View source) {
        this.target = t;

        // Each lookup passes a description that ends up in the error thrown when the ID is missing
        // or the view has another type. A layout that drops one of these IDs therefore fails here,
        // at construction time.
        t.noHistoryRecoder = Utils.findRequiredViewAsType(source, R.id.noHistoryRecoder, "field 'noHistoryRecoder'", AnimationView.class);
        // Field names do not always follow the IDs: history is history_rl, oneHistory_bg is
        // sci_img_1, and sivContent11 and sivContent31 are sci_content3_1 and sci_content3_1_1.
        // Renaming an ID or a field has to be matched here by hand.
        t.history = Utils.findRequiredViewAsType(source, R.id.history_rl, "field 'history'", AnimationView.class);
        // anv5, anv4 and anv7 are also in clickViews below, so each of these fields and its list
        // entry refer to the same view.
        t.anv5 = Utils.findRequiredViewAsType(source, R.id.anv_5, "field 'anv5'", AnimationView.class);
        t.anv4 = Utils.findRequiredViewAsType(source, R.id.anv_4, "field 'anv4'", AnimationView.class);
        t.anv7 = Utils.findRequiredViewAsType(source, R.id.anv_7, "field 'anv7'", AnimationView.class);
        t.history1 = Utils.findRequiredViewAsType(source, R.id.first_history_rl, "field 'history1'", AnimationView.class);
        t.history2 = Utils.findRequiredViewAsType(source, R.id.second_history_rl, "field 'history2'", AnimationView.class);
        t.oneHistory_rl = Utils.findRequiredViewAsType(source, R.id.oneHistory_rl, "field 'oneHistory_rl'", AnimationView.class);
        t.oneHistory_text = Utils.findRequiredViewAsType(source, R.id.oneHistory_text, "field 'oneHistory_text'", TextView.class);
        t.oneHistory_img = Utils.findRequiredViewAsType(source, R.id.oneHistory_img, "field 'oneHistory_img'", ImageView.class);
        // fl21 and fl31 are bound to fl_content2 and fl_content3.
        t.fl21 = Utils.findRequiredViewAsType(source, R.id.fl_content2, "field 'fl21'", FrameLayout.class);
        t.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        t.fl31 = Utils.findRequiredViewAsType(source, R.id.fl_content3, "field 'fl31'", FrameLayout.class);
        t.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        t.history_name1 = Utils.findRequiredViewAsType(source, R.id.history_1, "field 'history_name1'", InnerMarqueeTextView.class);
        t.history_name2 = Utils.findRequiredViewAsType(source, R.id.history_2, "field 'history_name2'", InnerMarqueeTextView.class);
        t.history_text1 = Utils.findRequiredViewAsType(source, R.id.history_me_1, "field 'history_text1'", TextView.class);
        t.history_text2 = Utils.findRequiredViewAsType(source, R.id.history_me_2, "field 'history_text2'", TextView.class);
        t.historyProgressBar1 = Utils.findRequiredViewAsType(source, R.id.history_pro_1, "field 'historyProgressBar1'", HistoryProgressBar.class);
        t.historyProgressBar2 = Utils.findRequiredViewAsType(source, R.id.history_pro_2, "field 'historyProgressBar2'", HistoryProgressBar.class);
        t.history_bg = Utils.findRequiredViewAsType(source, R.id.history_bg, "field 'history_bg'", ImageView.class);
        t.history_bg1 = Utils.findRequiredViewAsType(source, R.id.history_bg_1, "field 'history_bg1'", ImageView.class);
        t.history_bg2 = Utils.findRequiredViewAsType(source, R.id.history_bg_2, "field 'history_bg2'", ImageView.class);
        t.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
        t.oneHistory_bg = Utils.findRequiredViewAsType(source, R.id.sci_img_1, "field 'oneHistory_bg'", ImageView.class);
        t.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tvNoRecord'", TextView.class);
        t.sivContent11 = Utils.findRequiredViewAsType(source, R.id.sci_content3_1, "field 'sivContent11'", ShadowImageView.class);
        t.sivContent21 = Utils.findRequiredViewAsType(source, R.id.sci_content2_1, "field 'sivContent21'", ShadowImageView.class);
        t.sivContent22 = Utils.findRequiredViewAsType(source, R.id.sci_content2_2, "field 'sivContent22'", ShadowImageView.class);
        t.sivContent31 = Utils.findRequiredViewAsType(source, R.id.sci_content3_1_1, "field 'sivContent31'", ShadowImageView.class);
        t.sivContent32 = Utils.findRequiredViewAsType(source, R.id.sci_content3_1_2, "field 'sivContent32'", ShadowImageView.class);
        t.sivContent33 = Utils.findRequiredViewAsType(source, R.id.sci_content3_1_3, "field 'sivContent33'", ShadowImageView.class);
        t.tvPhoneForFamily = Utils.findRequiredViewAsType(source, R.id.tv_phone_for_family, "field 'tvPhoneForFamily'", TextView.class);
        t.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);

        // The six head views are listed from fv_1 to fv_6, so list index 0 is fv_1 and index 5 is
        // fv_6.
        t.views = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.fv_1, "field 'views'", HeadView.class),
                Utils.findRequiredViewAsType(source, R.id.fv_2, "field 'views'", HeadView.class),
                Utils.findRequiredViewAsType(source, R.id.fv_3, "field 'views'", HeadView.class),
                Utils.findRequiredViewAsType(source, R.id.fv_4, "field 'views'", HeadView.class),
                Utils.findRequiredViewAsType(source, R.id.fv_5, "field 'views'", HeadView.class),
                Utils.findRequiredViewAsType(source, R.id.fv_6, "field 'views'", HeadView.class));
        // Twelve clickable views, in this order: anv_1 to anv_7, then the first, second and
        // general history views, then the no-history view and the one-history view. Several of
        // them are also bound to single fields above. These entries are found as plain View, with
        // no type check.
        t.clickViews = Utils.listOf(Utils.findRequiredView(source, R.id.anv_1, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_2, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_3, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_4, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_5, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_6, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_7, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.first_history_rl, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.second_history_rl, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.history_rl, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.noHistoryRecoder, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.oneHistory_rl, "field 'clickViews'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call, made after target was set to null, throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Every field set in the constructor is cleared, so the target keeps no references to its
        // views after unbinding.
        target.noHistoryRecoder = null;
        target.history = null;
        target.anv5 = null;
        target.anv4 = null;
        target.anv7 = null;
        target.history1 = null;
        target.history2 = null;
        target.oneHistory_rl = null;
        target.oneHistory_text = null;
        target.oneHistory_img = null;
        target.fl21 = null;
        target.icon = null;
        target.fl31 = null;
        target.text1 = null;
        target.history_name1 = null;
        target.history_name2 = null;
        target.history_text1 = null;
        target.history_text2 = null;
        target.historyProgressBar1 = null;
        target.historyProgressBar2 = null;
        target.history_bg = null;
        target.history_bg1 = null;
        target.history_bg2 = null;
        target.ivHome = null;
        target.oneHistory_bg = null;
        target.tvNoRecord = null;
        target.sivContent11 = null;
        target.sivContent21 = null;
        target.sivContent22 = null;
        target.sivContent31 = null;
        target.sivContent32 = null;
        target.sivContent33 = null;
        target.tvPhoneForFamily = null;
        target.tvTittle = null;

        // The two lists are dropped whole; where their views overlap the single fields, those
        // fields were already cleared above.
        target.views = null;
        target.clickViews = null;

        this.target = null;
    }
}
