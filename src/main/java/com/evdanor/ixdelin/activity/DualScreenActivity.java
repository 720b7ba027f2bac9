/*
 * Supplies the layout id activity_user_center_dual_screen to BaseActivity and does no further
 * setup in initViews.
 */
package com.evdanor.ixdelin.activity;

import android.os.Bundle;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;

public class DualScreenActivity extends BaseActivity{

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_center_dual_screen;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
	}

}
