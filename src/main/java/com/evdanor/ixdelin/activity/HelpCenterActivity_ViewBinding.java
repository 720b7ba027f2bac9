package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

public class HelpCenterActivity_ViewBinding<T extends HelpCenterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HelpCenterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.helpCenterNavigationRv = Utils.findRequiredViewAsType(source, R.id.id_helpCenterNavigationRv, "field 'helpCenterNavigationRv'", MyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.helpCenterNavigationRv = null;

        this.target = null;
    }
}
