/*
 * Shows a TVStateLayout whose state the number keys switch: 1 shows the content, 2 the loading
 * state and 3 the error state.
 */
package com.evdanor.ixdelin.fragment;

import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.view.TVStateLayout;

/**
 * 定制消息/资讯
 */

public class CustomMessageFragment extends BaseFragment {
	@BindView(R.id.stateLayout)
	TVStateLayout stateLayout;

	@Override
	public void initViews(View view) {

	}

	@Override
	public int getLayoutId2() {
		return R.layout.fragment_custom_message;
	}

	@Override
	public boolean onKeyDown2(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_1){// 内容状态
			stateLayout.showContent();
		}else if (keyCode == KeyEvent.KEYCODE_2){// 加载ing状态
			stateLayout.showLoadingState(false);
		}else if (keyCode == KeyEvent.KEYCODE_3){// 错误重试状态
			stateLayout.showError();
		}
		// Every key, 1 to 3 included, is still passed to the base class, and its result is
		// returned.
		return super.onKeyDown2(keyCode, event);
	}
}
