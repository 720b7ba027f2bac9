/*
 * Connects an InformationsFragment to two views in its inflated layout and later releases them.
 * The constructor keeps the target and fills its fields from the source view. unbind then nulls
 * both fields and the target, so it may run only once per binding.
 */
package com.evdanor.ixdelin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.HtmlTextView;
import com.evdanor.ixdelin.view.TVViewPager1;

public class InformationsFragment_ViewBinding<T extends InformationsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public InformationsFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.tvOperationHint = Utils.findRequiredViewAsType(source, R.id.tv_operation_hint, "field 'tvOperationHint'", HtmlTextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", TVViewPager1.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvOperationHint = null;
        target.viewPager = null;
        this.target = null;
    }
}
