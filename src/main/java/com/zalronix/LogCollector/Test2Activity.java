/*
 * Shows the activity_test2 layout, and its two click handlers start UpdateIntentService with foo
 * or baz as the argument and null as the second argument.
 */
package com.zalronix.LogCollector;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zalronix.LogCollector.service.UpdateIntentService;
import com.ixvivik.tmd.R;

public class Test2Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test2);
	}

	/**
	 * Handle button click events
	 */
	public void fooClick(View v) {
		UpdateIntentService.startActionFoo(this, "foo", null);
	}

	public void bazClick(View v) {
		UpdateIntentService.startActionBaz(this, "baz", null);
	}
}
