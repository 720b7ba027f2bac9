/*
 * Supplies the layout id activity_feedback to BaseActivity; initViews adds no view setup or
 * behaviour.
 */
package com.evdanor.ixdelin.activity;

import android.os.Bundle;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;

/**
 * 
 * 意见反馈
 * 
 */

public class FeedbackActivity extends BaseActivity{



	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
	}

}
