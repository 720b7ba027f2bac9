/*
 * Assigns FiflterView's title TextView and option list from the inflated layout and clears both on
 * unbind.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

public class FiflterView_ViewBinding<T extends FiflterView> implements Unbinder {
    protected T target;

    @UiThread
    public FiflterView_ViewBinding(T target, View source) {
        this.target = target;

        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        // The list must be a MyRecyclerView, otherwise the typed lookup throws while binding.
        target.rvTypeList = Utils.findRequiredViewAsType(source, R.id.rv_type_list, "field 'rvTypeList'", MyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once per binding; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvType = null;
        target.rvTypeList = null;

        this.target = null;
    }
}
