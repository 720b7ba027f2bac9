/*
 * Binds HeadSelectASView to its inflated layout by looking up each view by id and assigning it to
 * a field of the target, then building a list of nine HeadViews and a list of fourteen clickable
 * views. Only fields are set here; no click or focus listener is attached. For that reason unbind
 * just nulls every field it set and then target. Several views are reachable twice, through a
 * single field and through a list entry, and a second unbind throws.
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

public class HeadSelectASView_ViewBinding<T extends HeadSelectASView> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as released.
     */
    protected T target;


    @UiThread
    public HeadSelectASView_ViewBinding(T t, View source) {
        this.target = t;

        // anv4, anv6 and anv10 are also entries 3, 4 and 8 of clickViews below, so both references
        // point at the same objects.
        t.anv4 = Utils.findRequiredViewAsType(source, R.id.anv_4, "field 'anv4'", AnimationView.class);
        t.anv6 = Utils.findRequiredViewAsType(source, R.id.anv_6, "field 'anv6'", AnimationView.class);
        t.anv10 = Utils.findRequiredViewAsType(source, R.id.anv_10, "field 'anv10'", AnimationView.class);
        t.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        t.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tvNoRecord'", TextView.class);
        t.history_bg1 = Utils.findRequiredViewAsType(source, R.id.history_bg1, "field 'history_bg1'", ImageView.class);
        t.history_bg2 = Utils.findRequiredViewAsType(source, R.id.history_bg2, "field 'history_bg2'", ImageView.class);
        t.history_bg = Utils.findRequiredViewAsType(source, R.id.history_bg, "field 'history_bg'", ImageView.class);
        // history1, history2, history, noHistoryRecoder and oneHistory_rl are also the last five
        // clickViews entries, indices 9 to 13.
        t.history1 = Utils.findRequiredViewAsType(source, R.id.first_history_rl, "field 'history1'", AnimationView.class);
        t.history2 = Utils.findRequiredViewAsType(source, R.id.second_history_rl, "field 'history2'", AnimationView.class);
        t.history = Utils.findRequiredViewAsType(source, R.id.history_rl, "field 'history'", AnimationView.class);
        t.icon = Utils.findRequiredViewAsType(source, R.id.history_img, "field 'icon'", ImageView.class);
        t.text1 = Utils.findRequiredViewAsType(source, R.id.history_text, "field 'text1'", TextView.class);
        t.historyProgressBar2 = Utils.findRequiredViewAsType(source, R.id.pb_progress2, "field 'historyProgressBar2'", HistoryProgressBar.class);
        t.historyProgressBar1 = Utils.findRequiredViewAsType(source, R.id.pb_progress1, "field 'historyProgressBar1'", HistoryProgressBar.class);
        t.noHistoryRecoder = Utils.findRequiredViewAsType(source, R.id.noHistoryRecoder, "field 'noHistoryRecoder'", AnimationView.class);
        t.oneHistory_rl = Utils.findRequiredViewAsType(source, R.id.oneHistory_rl, "field 'oneHistory_rl'", AnimationView.class);
        t.oneHistory_bg = Utils.findRequiredViewAsType(source, R.id.oneHistory_bg, "field 'oneHistory_bg'", ImageView.class);
        t.oneHistory_img = Utils.findRequiredViewAsType(source, R.id.oneHistory_img, "field 'oneHistory_img'", ImageView.class);
        t.oneHistory_text = Utils.findRequiredViewAsType(source, R.id.oneHistory_text, "field 'oneHistory_text'", TextView.class);
        // The name views must be InnerMarqueeTextView while the text views beside them need only
        // be TextView; each lookup checks its own class.
        t.history_name1 = Utils.findRequiredViewAsType(source, R.id.history_name1, "field 'history_name1'", InnerMarqueeTextView.class);
        t.history_text1 = Utils.findRequiredViewAsType(source, R.id.history_text1, "field 'history_text1'", TextView.class);
        t.history_name2 = Utils.findRequiredViewAsType(source, R.id.history_name2, "field 'history_name2'", InnerMarqueeTextView.class);
        t.history_text2 = Utils.findRequiredViewAsType(source, R.id.history_text2, "field 'history_text2'", TextView.class);
        t.tvPhoneForFamily = Utils.findRequiredViewAsType(source, R.id.tv_phone_for_family, "field 'tvPhoneForFamily'", TextView.class);
        t.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
        // The content images and the frames fl21 and fl31 are reached only through these fields
        // and belong to neither list.
        t.sivContent11 = Utils.findRequiredViewAsType(source, R.id.siv_content_1_1, "field 'sivContent11'", ShadowImageView.class);
        t.sivContent21 = Utils.findRequiredViewAsType(source, R.id.siv_content_2_1, "field 'sivContent21'", ShadowImageView.class);
        t.sivContent22 = Utils.findRequiredViewAsType(source, R.id.siv_content_2_2, "field 'sivContent22'", ShadowImageView.class);
        t.fl21 = Utils.findRequiredViewAsType(source, R.id.fl_2_1, "field 'fl21'", FrameLayout.class);
        t.sivContent31 = Utils.findRequiredViewAsType(source, R.id.siv_content_3_1, "field 'sivContent31'", ShadowImageView.class);
        t.sivContent32 = Utils.findRequiredViewAsType(source, R.id.siv_content_3_2, "field 'sivContent32'", ShadowImageView.class);
        t.sivContent33 = Utils.findRequiredViewAsType(source, R.id.siv_content_3_3, "field 'sivContent33'", ShadowImageView.class);
        t.fl31 = Utils.findRequiredViewAsType(source, R.id.fl_3_1, "field 'fl31'", FrameLayout.class);

        // No fv_5 is bound, so the list holds nine HeadViews and index 4 is fv_6; from index 4 on,
        // the position is one less than the number in the id.
        t.views = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.fv_1, "field 'views'", HeadView.class),
                Utils.findRequiredViewAsType(source, R.id.fv_2, "field 'views'", HeadView.class),
                Utils.findRequiredViewAsType(source, R.id.fv_3, "field 'views'", HeadView.class),
                Utils.findRequiredViewAsType(source, R.id.fv_4, "field 'views'", HeadView.class),
                Utils.findRequiredViewAsType(source, R.id.fv_6, "field 'views'", HeadView.class),
                Utils.findRequiredViewAsType(source, R.id.fv_7, "field 'views'", HeadView.class),
                Utils.findRequiredViewAsType(source, R.id.fv_8, "field 'views'", HeadView.class),
                Utils.findRequiredViewAsType(source, R.id.fv_9, "field 'views'", HeadView.class),
                Utils.findRequiredViewAsType(source, R.id.fv_10, "field 'views'", HeadView.class));
        // Fourteen entries with no anv_5: indices 0 to 8 are anv_1 to anv_4 and anv_6 to anv_10,
        // and 9 to 13 are the history containers. The first nine match views by id number, while
        // indices 9 to 13 have no HeadView at the same index.
        t.clickViews = Utils.listOf(Utils.findRequiredView(source, R.id.anv_1, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_2, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_3, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_4, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_6, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_7, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_8, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_9, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.anv_10, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.first_history_rl, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.second_history_rl, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.history_rl, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.noHistoryRecoder, "field 'clickViews'"),
                Utils.findRequiredView(source, R.id.oneHistory_rl, "field 'clickViews'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws IllegalStateException.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Only fields are reset here; the constructor attached no listeners, so there are none to
        // remove.
        target.anv4 = null;
        target.anv6 = null;
        target.anv10 = null;
        target.tvTittle = null;
        target.tvNoRecord = null;
        target.history_bg1 = null;
        target.history_bg2 = null;
        target.history_bg = null;
        target.history1 = null;
        target.history2 = null;
        target.history = null;
        target.icon = null;
        target.text1 = null;
        target.historyProgressBar2 = null;
        target.historyProgressBar1 = null;
        target.noHistoryRecoder = null;
        target.oneHistory_rl = null;
        target.oneHistory_bg = null;
        target.oneHistory_img = null;
        target.oneHistory_text = null;
        target.history_name1 = null;
        target.history_text1 = null;
        target.history_name2 = null;
        target.history_text2 = null;
        target.tvPhoneForFamily = null;
        target.ivHome = null;
        target.sivContent11 = null;
        target.sivContent21 = null;
        target.sivContent22 = null;
        target.fl21 = null;
        target.sivContent31 = null;
        target.sivContent32 = null;
        target.sivContent33 = null;
        target.fl31 = null;

        // Only the list references are dropped; the views inside them are left untouched.
        target.views = null;
        target.clickViews = null;

        // Cleared last, because this field is the marker the guard above checks.
        this.target = null;
    }
}
