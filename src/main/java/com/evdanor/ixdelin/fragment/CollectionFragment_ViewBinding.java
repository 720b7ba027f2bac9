/*
 * Binds CollectionFragment's operation-hint text view and forwards focus changes of the three tab
 * buttons to dealFocusChanged, so a button that gains focus becomes checked. Each button is kept
 * in a field so unbind can detach its listener, and the constructor throws if a required view is
 * missing from the layout.
 */
package com.evdanor.ixdelin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.HtmlTextView;

public class CollectionFragment_ViewBinding<T extends CollectionFragment> implements Unbinder {
	protected T target;

	private View demandView;

	private View channelView;

	private View subjectView;

	@UiThread
	public CollectionFragment_ViewBinding(final T target, View source) {
		this.target = target;

		target.tvOperationHint = Utils.findRequiredViewAsType(source, R.id.tv_operation_hint, "field 'tvOperationHint'", HtmlTextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.rb_demand, "method 'dealFocusChanged'");
		demandView = view;
		// The same forwarding listener is attached to each button in turn; the shared view
		// variable is reassigned before each one.
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View p0, boolean p1) {
				target.dealFocusChanged(p0, p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.rb_channel, "method 'dealFocusChanged'");
		channelView = view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View p0, boolean p1) {
				target.dealFocusChanged(p0, p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.rb_subject, "method 'dealFocusChanged'");
		subjectView = view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View p0, boolean p1) {
				target.dealFocusChanged(p0, p1);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind fails here because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvOperationHint = null;

		// Listeners are cleared before the references are dropped, so the buttons stop calling
		// back into the fragment.
		demandView.setOnFocusChangeListener(null);
		demandView = null;
		channelView.setOnFocusChangeListener(null);
		channelView = null;
		subjectView.setOnFocusChangeListener(null);
		subjectView = null;

		this.target = null;
	}
}
