/*
 * Connects a LiveFragment to its state layout and content list in the inflated layout and later
 * releases them. The constructor keeps the target and fills both fields from the source view.
 * unbind nulls them and the target, so the pair of calls runs once per binding.
 */
package com.evdanor.ixdelin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.tvrecyclerview.MainFragmentRV;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LiveFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.slContent = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'slContent'", TVStateLayout.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", MainFragmentRV.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Null here means this binding was already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.slContent = null;
        target.rcvContent = null;
        this.target = null;
    }
}
