/*
 * Shows a fixed list of account help questions in a vertical RecyclerView and drives its scrolling
 * from D-pad keys. initViews builds the question list, then hands it to the adapter and sets the
 * layout manager, which onKeyDown2 later uses to find visible rows. Up and down keys are always
 * consumed here. Left and right change the scrollbar drawable and then pass the key to the base
 * class.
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

public class AccountQuestionFragment extends BaseFragment {

    @BindView(R.id.id_accountQuestionRv)
    RecyclerView accountQuestionRv;
    private VodListRecyclerViewAdapter<HelpCenterItemBaseBean> adapter;
    /**
     * Passed to the adapter in initViews. initQuestions clears it first, so calling initViews
     * again does not duplicate entries in this list.
     */
    private List<HelpCenterItemBaseBean> questions = new ArrayList<HelpCenterItemBaseBean>();
    /**
     * Null until initViews runs; the key handler checks it before reading visible positions.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_account_question;
    }

    @Override
    public void initViews(View view) {
        // initQuestions runs before the adapter is built so that the adapter receives the filled
        // list.
        initQuestions();
        this.adapter = new VodListRecyclerViewAdapter<HelpCenterItemBaseBean>(getContext(),questions);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        this.accountQuestionRv.setLayoutManager(layoutManager);
        this.accountQuestionRv.setAdapter(adapter);
    }

    // Fills the list with the fixed account help questions and answers.
    private void initQuestions() {
        questions.clear();
        HelpCenterItemBaseBean bean1 = new HelpCenterItemBaseBean();
        bean1.setQuestion1("采用验证码登录绑定时，为什么收不到短信验证码?");
        bean1.setAnswer1("请您确认以下信息：\n【1】查看您的手机号码是否输入正确,确保手机信号正常，然后尝试再次获取验证短信。\n【2】1天内1个手机号最多只能获取8次验证码,超出后则无法再获取。\n若以上确认无误,仍然无效,请将具体的情况反馈至10010。");
        questions.add(bean1);

        HelpCenterItemBaseBean bean2 = new HelpCenterItemBaseBean();
        bean2.setQuestion1("手机号更换了，如何更改并重新绑定？");
        bean2.setAnswer1("现在尚不支持用户解绑手机号，如需解绑请联系10010，解绑后可在\"个人中心\"重新绑定。");
        questions.add(bean2);

        HelpCenterItemBaseBean bean3 = new HelpCenterItemBaseBean();
        bean3.setQuestion1("登录绑定失败或异常？");
        bean3.setAnswer1("请您确认以下信息：\n【1】确认您的机顶盒设备联网正常。\n【2】确认您的手机号码未登录绑定过其它机顶盒帐号。");
        questions.add(bean3);
    }

    // Up/down scroll the list by two rows; left/right switch the scrollbar highlight.
    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                try {
                    int nextPosition = 0;
                    if (layoutManager != null) {
                        int t = layoutManager.findLastVisibleItemPosition();
                        // Aims two rows past the last visible one; for example, a last visible
                        // position of 1 gives a target of 3.
                        nextPosition = t + 2;
                        accountQuestionRv.smoothScrollToPosition(nextPosition);
                    }
                    // getChildAt counts only attached child views, not adapter positions. Any
                    // exception here is printed, and the key is still consumed.
                    if (accountQuestionRv.getChildAt(adapter.getItemCount() - 1).hasFocus()) {
                        accountQuestionRv.getChildAt(adapter.getItemCount() - 1).requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                ViewReflectUtils.changeScrollBarDrawable(accountQuestionRv, R.drawable.scrollbar_shape_focus);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                ViewReflectUtils.changeScrollBarDrawable(accountQuestionRv, R.drawable.scrollbar_shape);
                // After the scrollbar is reset, the listener inherited from BaseFragment is told
                // through onRetry, and the key then falls through to the base handler.
                this.listener.onRetry();
                break;
            case KeyEvent.KEYCODE_DPAD_UP: {
                try {
                    int nextPosition = 0;
                    if (layoutManager != null) {
                        int t = layoutManager.findFirstVisibleItemPosition();
                        // Aims two rows above the first visible one; for example, a first visible
                        // position of 4 gives a target of 2.
                        nextPosition = t - 2;
                        accountQuestionRv.smoothScrollToPosition(nextPosition);
                        // The position is read again before the smooth scroll has moved, so this
                        // focuses the row now at the top. If no view is found, requestFocus throws
                        // and the catch block scrolls to the start and focuses the first child.
                        View target = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                        target.requestFocus();
                    }
                } catch (Exception e) {
                    accountQuestionRv.smoothScrollToPosition(0);
                    accountQuestionRv.getChildAt(0).requestFocus();
                    e.printStackTrace();
                }
            }
            return true;

        }
        return super.onKeyDown2(keyCode, event);
    }

}
