/*
 * Assigns OrderCenterActivity's RecyclerView, empty-state ImageView and TextView from the source
 * view by id, and unbind sets those fields back to null. Each lookup is required, so a missing id
 * or a view of a different type throws during binding.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class OrderCenterActivity_ViewBinding<T extends OrderCenterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderCenterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.orderCenterRv = Utils.findRequiredViewAsType(source, R.id.id_orderCenterRv, "field 'orderCenterRv'", RecyclerView.class);
        target.orderCenterEmpty = Utils.findRequiredViewAsType(source, R.id.orderCenterEmpty, "field 'orderCenterEmpty'", ImageView.class);
        target.orderCenterEmptyTxt = Utils.findRequiredViewAsType(source, R.id.orderCenterEmptyTxt, "field 'orderCenterEmptyTxt'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderCenterRv = null;
        target.orderCenterEmpty = null;
        target.orderCenterEmptyTxt = null;

        // Clearing target is what lets a second unbind call be detected and rejected with an
        // exception.
        this.target = null;
    }
}
