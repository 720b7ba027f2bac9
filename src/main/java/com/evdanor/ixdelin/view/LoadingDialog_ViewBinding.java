/*
 * Assigns LoadingDialog's spinner view and tip label from the dialog's content view. unbind nulls
 * both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class LoadingDialog_ViewBinding<T extends LoadingDialog> implements Unbinder {
    protected T target;

    @UiThread
    public LoadingDialog_ViewBinding(T target, View source) {
        this.target = target;

        // The spinner is kept as a plain View because only its animation is used.
        target.jiazai = Utils.findRequiredView(source, R.id.jiazaizhuanquan, "field 'jiazai'");

        target.jiazaiTip = Utils.findRequiredViewAsType(source, R.id.jiazaiTip, "field 'jiazaiTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.jiazai = null;
        target.jiazaiTip = null;

        this.target = null;
    }
}
