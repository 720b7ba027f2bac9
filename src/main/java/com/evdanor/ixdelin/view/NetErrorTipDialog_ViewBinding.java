/*
 * Fills NetErrorTipDialog's view fields from its layout and clears them on unbind. Every lookup is
 * required, so a layout missing any of these ids throws during binding. No listeners are attached
 * here; the dialog sets its button listeners itself.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class NetErrorTipDialog_ViewBinding<T extends NetErrorTipDialog> implements Unbinder {
    protected T target;

    @UiThread
    public NetErrorTipDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title_tip, "field 'title'", TextView.class);
        target.errorTipButton = Utils.findRequiredViewAsType(source, R.id.errorTipButton, "field 'errorTipButton'", TextView.class);
        target.errorTipButtonCancel = Utils.findRequiredViewAsType(source, R.id.errorTipButtonCancel, "field 'errorTipButtonCancel'", TextView.class);
        target.errorTip = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'errorTip'", TextView.class);
        // The background container is bound as a plain View because only its background is
        // changed.
        target.ll_error_dialog = Utils.findRequiredView(source, R.id.ll_movie_details_base, "field 'll_error_dialog'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.errorTipButton = null;
        target.errorTipButtonCancel = null;
        target.errorTip = null;
        target.ll_error_dialog = null;

        this.target = null;
    }
}
