/*
 * Shows one hard-coded help entry about network problems in a vertical RecyclerView and handles
 * remote-control keys itself. initViews fills the question list first, then builds the adapter and
 * the layout manager over it. onKeyDown2 relies on that layout manager and adapter to move focus
 * when up or down is pressed. Up, down and right are consumed here; left and every other key end
 * in BaseFragment.onKeyDown2.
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

public class NetErrorQuestionFragment extends BaseFragment {
    @BindView(R.id.id_payQuestionRv)
    RecyclerView payQuestionRv;
    /**
     * Filled by subscribeLoading before the adapter is built from it; it holds a single entry.
     */
    private List<HelpCenterItemBaseBean> questions = new ArrayList<>();
    private VodListRecyclerViewAdapter<HelpCenterItemBaseBean> adapter;
    /**
     * Kept so onKeyDown2 can ask for the visible positions; it stays null until initViews runs,
     * which the null checks cover.
     */
    private LinearLayoutManager layoutManager;
    @Override
    public int getLayoutId2() {
        return R.layout.fragment_pay_question;
    }

    @Override
    public void initViews(View view) {
        // Fills the list before the adapter is created over it.
        subscribeLoading();
        adapter=new VodListRecyclerViewAdapter<>(getContext(), questions);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        payQuestionRv.setLayoutManager(layoutManager);
        payQuestionRv.setAdapter(adapter);
    }

    private void subscribeLoading() {
        // Clearing first keeps a repeated initViews from adding the entry a second time.
        questions.clear();
        HelpCenterItemBaseBean item1 = new HelpCenterItemBaseBean();
        item1.setQuestion1("页面内容一直呈现加载状态，无法观看怎么办？");
        item1.setAnswer1("请确认机顶盒网络连接是否正常，若连接异常，请联系10010；若联网正常，请重启您的机顶盒。");
        item1.setQuestion2("视频播放不流畅，卡顿十分严重怎么办？");
        item1.setAnswer2("");
        questions.add(item1);
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        boolean ret;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                try {
                    if (null != layoutManager) {
                        // Aims two rows above the first visible row; for example, first visible
                        // row 3 gives target 1.
                        int first_itom_id = layoutManager.findFirstVisibleItemPosition();
                        payQuestionRv.smoothScrollToPosition(first_itom_id - 2);
                        // The target scroll is smooth and not yet finished, so this focuses
                        // whatever row is first visible right now. A null view here throws and
                        // falls into the catch block.
                        layoutManager
                                .findViewByPosition(layoutManager.findFirstVisibleItemPosition())
                                .requestFocus();
                    }
                } catch (Exception e) {
                    // Fallback: jump to the top and focus the first child view.
                    payQuestionRv.smoothScrollToPosition(0);
                    payQuestionRv.getChildAt(0).requestFocus();
                    e.printStackTrace();
                }
                // Consumed whether or not the scroll worked, so BaseFragment never receives up
                // presses.
                ret = true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                try {
                    if (null != layoutManager) {
                        int last_itom_id = layoutManager.findLastVisibleItemPosition();
                        // Aims two rows past the last visible row; for example, last visible row 4
                        // gives target 6.
                        payQuestionRv.smoothScrollToPosition(last_itom_id + 2);
                    }
                    if(payQuestionRv.getChildAt(adapter.getItemCount()-1).hasFocus()){
                        payQuestionRv.getChildAt(adapter.getItemCount()-1).requestFocus();
                    }
                } catch (Exception e) {
                    // Failures such as a missing child are only logged, and the key is still
                    // consumed.
                    e.printStackTrace();
                }
                ret = true;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right only plays the click sound and is consumed, so it never reaches
                // BaseFragment.
                KeySoundPlayer.play();
                ret = true;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Restores the plain scrollbar drawable before BaseFragment handles the key.
                ViewReflectUtils.changeScrollBarDrawable(payQuestionRv,R.drawable.scrollbar_shape);
                KeySoundPlayer.play();
                ret = super.onKeyDown2(keyCode, event);
                break;
            default:
                ret = super.onKeyDown2(keyCode, event);
                break;
        }
        return ret;
    }

}
