/*
 * Connects ViewRollDialog's three text fields to views inside a source view and routes
 * acknowledge-button clicks to onClickKnow; unbind reverses both.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class ViewRollDialog_ViewBinding<T extends ViewRollDialog> implements Unbinder {
	protected T target;

	private View knowView;

	@UiThread
	public ViewRollDialog_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.date_tv = Utils.findRequiredViewAsType(source, R.id.dia_viewRoll_date, "field 'date_tv'", TextView.class);
		target.validity_tv = Utils.findRequiredViewAsType(source, R.id.dia_viewRoll_validity, "field 'validity_tv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.dia_viewRoll_know, "field 'know_tv' and method 'onClickKnow'");
		target.know_tv = Utils.castView(view, R.id.dia_viewRoll_know, "field 'know_tv'", TextView.class);
		knowView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickKnow(v);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.date_tv = null;
		target.validity_tv = null;
		target.know_tv = null;

		knowView.setOnClickListener(null);
		knowView = null;

		this.target = null;
	}
}
