/*
 * Shows a fixed help list of family-circle questions and answers in a vertical RecyclerView, with
 * remote-key handling that scrolls the list. initViews fills the shared list before creating the
 * adapter over it. DPAD UP and DOWN scroll by visible positions instead of moving focus item by
 * item, and both keys are always consumed.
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
import com.ixdelin.util.KeySoundPlayer;
import com.ixdelin.util.ViewReflectUtils;

import java.util.ArrayList;
import java.util.List;

public class FamliyQuestionFragment extends BaseFragment  {
    @BindView(R.id.id_CommonQuestionRv)
    RecyclerView commonQuestionRv;

    /**
     * Filled in place by loadQuestions and handed to the adapter in initViews.
     */
    private List<HelpCenterItemBaseBean> questions = new ArrayList<>() ;
    private VodListRecyclerViewAdapter<HelpCenterItemBaseBean> adapter;
    private LinearLayoutManager layoutManager;


    @Override
    public int getLayoutId2() {
        return R.layout.fragment_common_question;
    }

    @Override
    public void initViews(View rootView) {
        // The list must be filled before the adapter is created over it.
        loadQuestions();
        adapter = new VodListRecyclerViewAdapter<>(getContext(),questions);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        commonQuestionRv.setLayoutManager(layoutManager);
        commonQuestionRv.setAdapter(adapter);
    }


    private void loadQuestions() {
        // Clearing first keeps a repeated call from duplicating entries. The first item holds two
        // question and answer pairs, about opening the family circle and adding a cloud watch
        // list, and the second holds one pair, about adding members.
        questions.clear();
        HelpCenterItemBaseBean questionBean = new HelpCenterItemBaseBean();//家庭圈问答
        questionBean.setQuestion1("怎么开通家庭圈？");
        questionBean.setAnswer1("有以下2种方式可以开通家庭圈\n【1】电视端接受家人的邀请后，即可开通家庭圈。\n【2】若没有收到家人邀请您，只能通过 “熊猫视频”手机端开通，成功给一位家人发送邀请后即可开通家庭圈。");

        questionBean.setQuestion2("怎么添加云看单？");
        questionBean.setAnswer2("添加云看单需要在“熊猫视频”手机端操作，您可以选择以下几种方式中的任意一种方式添加云看单\n" +
                "【1】您可以在开通家庭圈后的家庭圈主页面，点击“电视云看单”选择一个绑定了电视端的帐户，为他“添加云看单”，搜索想要的影片即可添加\n" +
                "【2】在播放详情页，点击播控窗右上角图标 ，再点击“添加到电视云看单”，选择一个电视端设备，为他添加当前正在观看的影片\n" +
                "【3】任选一个搜索入口，搜索您想要添加的影片，在搜索结果列表右下角，点击 ，选择一个电视端设备，为他添加当前选择的影片");

        questions.add(questionBean);
        //添加第一条问题

        HelpCenterItemBaseBean questionBean1 = new HelpCenterItemBaseBean();//家庭圈问答
        questionBean1.setQuestion1("怎么添加家庭圈成员？");
        questionBean1.setAnswer1("电视端不支持添加家庭圈成员，添加家庭圈成员目前只能通过“熊猫视频”手机端添加，您可以直接输入手机号或从手机通讯录中邀请他成为家庭圈成员。");
        questions.add(questionBean1);
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        boolean processed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                try {
                    if (layoutManager != null) {
                        // Scrolls toward the item two places past the last visible one.
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        commonQuestionRv.smoothScrollToPosition(lastVisibleItemPosition+2);
                    }
                    // getChildAt indexes the currently attached children, not adapter positions; a
                    // null child when the last item is not attached throws, and the exception is
                    // caught and printed.
                    if (commonQuestionRv.getChildAt(adapter.getItemCount() - 1).hasFocus()) {//最后一项获取焦点
                        commonQuestionRv.getChildAt(adapter.getItemCount() - 1).requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                processed = true;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:

                try {
                    if (layoutManager != null) {
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        // Scrolls toward two places before the first visible item, then focuses
                        // the first visible item. If any step throws, it falls back to scrolling
                        // to the top and focusing the first child.
                        commonQuestionRv.smoothScrollToPosition(firstVisibleItemPosition-2);
                        layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).requestFocus();
                    }
                } catch (Exception e) {
                    commonQuestionRv.smoothScrollToPosition(0);
                    commonQuestionRv.getChildAt(0).requestFocus();
                    e.printStackTrace();
                }
                processed = true;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // RIGHT is consumed with only a key sound, so focus stays in this list.
                KeySoundPlayer.play();
                processed = true;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // LEFT swaps the scrollbar drawable and plays a sound but is left unprocessed, so
                // the base class can move focus out.
                ViewReflectUtils.changeScrollBarDrawable(commonQuestionRv, R.drawable.scrollbar_shape);
                KeySoundPlayer.play();
                break;
        }

        if (!processed)
            processed = super.onKeyDown2(keyCode, event);

        return processed;
    }

}
