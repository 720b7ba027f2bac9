/*
 * Shows a fixed help-center FAQ in a vertical RecyclerView and moves focus through it with the
 * D-pad. The question beans are built in code on each initViews and handed to
 * VodListRecyclerViewAdapter, which is given the same list. Up and down scroll two rows past the
 * visible edge and focus the edge row; left and right swap the scrollbar drawable, and left also
 * calls listener.onRetry.
 */
package com.evdanor.ixdelin.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapter;
import com.evdanor.ixdelin.entity.HelpCenterItemBaseBean;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.ixdelin.util.ViewReflectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心-常见问题页面
 */

public class CommonQuestionFragment extends BaseFragment {
	/**
	 * Backing list passed to the adapter; it is cleared and refilled rather than replaced, so the
	 * adapter keeps the same instance.
	 */
	private List<HelpCenterItemBaseBean> questions = new ArrayList<>();
	private VodListRecyclerViewAdapter<HelpCenterItemBaseBean> adapter;
	private LinearLayoutManager layoutManager;
	@BindView(R.id.id_CommonQuestionRv)
	RecyclerView commonQuestionRv;

	@Override
	public int getLayoutId2() {
		return R.layout.fragment_common_question;
	}

	@Override
	public void initViews(View view) {
		// Fills questions before the adapter is built, so the first layout already has all four
		// entries.
		subscribeLoading();
		adapter = new VodListRecyclerViewAdapter<>(getContext(), questions);
		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		commonQuestionRv.setLayoutManager(layoutManager);
		commonQuestionRv.setAdapter(adapter);
	}

	private void subscribeLoading() {
		questions.clear();
		// The first bean holds two question and answer pairs; the other three hold one each.
		HelpCenterItemBaseBean questionBean = new HelpCenterItemBaseBean();
		questionBean.setQuestion1("在全屏观看点播视频时，有哪些快捷操作？");
		questionBean.setAnswer1("在点播全屏播放页面，您可进行以下操作：\n【1】按下键,即可快速呼出选集选项，实现快速切换选集；\n【2】按菜单键,即可快速呼出画面比例、收藏等选项,对当前内容进行设置。");
		questionBean.setQuestion2("如何观看频道直播?");
		questionBean.setAnswer2("有以下几种方式可进入频道直播：\n【1】在精选首页的“看电视”入口，进入频道直播播控页；\n【2】在直播首页,选择“全部频道”入口，或选择某个喜欢的频道,进入频道直播播控页。");
		questions.add(questionBean);
		questionBean = new HelpCenterItemBaseBean();
		questionBean.setQuestion1("如何在直播首页自定义频道快捷入口？");
		questionBean.setAnswer1("直播首页的自定义频道区域，选中“+添加频道”，按OK键，可设置频道快捷入口。选中频道，长按OK键，可对已有的频道快捷入口进行替换。");
		questions.add(questionBean);
		questionBean = new HelpCenterItemBaseBean();
		questionBean.setQuestion1("收藏夹或历史记录中的内容下架了，无法观看怎么办？");
		questionBean.setAnswer1("收藏、历史记录中的点播、频道或专题若已下架，则无法再观看，可选择删除下架内容。");
		questions.add(questionBean);
		questionBean = new HelpCenterItemBaseBean();
		questionBean.setQuestion1("为什么不能删除少儿历史记录？");
		questionBean.setAnswer1("目前少儿板块的历史记录支持查看和点击播放，不支持删除，便于家长更好地监督孩子的观看时间。");
		questions.add(questionBean);

	}

	@Override
	public boolean onKeyDown2(int keyCode, KeyEvent event) {
		boolean back = true;
		switch (keyCode) {
			// LEFT restores the normal scrollbar and hands control back via onRetry, while RIGHT
			// shows the focused scrollbar; both then reach super.onKeyDown2.
			case KeyEvent.KEYCODE_DPAD_LEFT:
				ViewReflectUtils.changeScrollBarDrawable(commonQuestionRv, R.drawable.scrollbar_shape);
				listener.onRetry();
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				ViewReflectUtils.changeScrollBarDrawable(commonQuestionRv, R.drawable.scrollbar_shape_focus);
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				try {
					if (layoutManager != null) {
						// With the first visible row at 5, the list scrolls toward row 3 and the
						// row findFirstVisibleItemPosition then reports takes focus; returning
						// here skips super.onKeyDown2.
						int position = layoutManager.findFirstVisibleItemPosition();
						commonQuestionRv.smoothScrollToPosition(position - 2);
						layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).requestFocus();
					}
					return back;
				} catch (Exception e) {
					// Any failure, such as no view at that position, falls back to scrolling to
					// the top and focusing the first child.
					commonQuestionRv.smoothScrollToPosition(0);
					commonQuestionRv.getChildAt(0).requestFocus();
					e.printStackTrace();
					return back;
				}
			case KeyEvent.KEYCODE_DPAD_DOWN:
				try {
					if (layoutManager != null) {
						// Mirrors the UP case: with the last visible row at 4 the list scrolls
						// toward row 6; exceptions are only logged, and the key is still reported
						// as handled.
						int position = layoutManager.findLastVisibleItemPosition();
						commonQuestionRv.smoothScrollToPosition(position + 2);
						layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition()).requestFocus();
					}
					if (layoutManager.findViewByPosition(adapter.getItemCount() - 1).hasFocus()) {
						layoutManager.findViewByPosition(adapter.getItemCount() - 1).requestFocus();
					}
					return back;
				} catch (Exception e) {
					e.printStackTrace();
					return back;
				}
			default:

				break;
		}
		back = super.onKeyDown2(keyCode, event);
		return back;
	}
}
