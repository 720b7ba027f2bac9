/*
 * Binds the single image view of a ScreenProtectActivity layout into ivContent, and unbind clears
 * it.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class ScreenProtectActivity_ViewBinding<T extends ScreenProtectActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ScreenProtectActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivContent = null;

        this.target = null;
    }
}
