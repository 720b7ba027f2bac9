/*
 * Binds CustomMessageFragment's state layout from the inflated view and nulls it on unbind; a
 * missing view fails at bind time, and unbinding twice throws because target is cleared the first
 * time.
 */
package com.evdanor.ixdelin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.TVStateLayout;

public class CustomMessageFragment_ViewBinding<T extends CustomMessageFragment> implements Unbinder {
	protected T target;

	@UiThread
	public CustomMessageFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", TVStateLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.stateLayout = null;

		this.target = null;
	}
}
