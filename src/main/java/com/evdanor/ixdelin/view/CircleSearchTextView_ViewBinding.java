/*
 * Fills the name and head fields of a CircleSearchTextView from its view tree and nulls them on
 * unbind.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class CircleSearchTextView_ViewBinding<T extends CircleSearchTextView> implements Unbinder {

    protected T target;

    @UiThread
    public CircleSearchTextView_ViewBinding(T target, View source) {
        this.target = target;

        // The view with this id must be an InnerMarqueeTextView; a missing view or another type
        // fails the bind.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", InnerMarqueeTextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call clears the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvName = null;
        target.ivHead = null;
        this.target = null;
    }
}
