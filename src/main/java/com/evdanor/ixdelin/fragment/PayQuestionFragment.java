/*
 * Shows four hard-coded question-and-answer entries about paid orders in a vertical RecyclerView
 * and handles remote-control keys itself. initViews fills the list, then builds the adapter and
 * the layout manager that onKeyDown2 uses to find visible rows. Up and down scroll about two rows
 * and move focus to the first or last visible row, and both are always consumed. Left and right
 * swap the scrollbar between its focused and plain drawables, then pass the key to BaseFragment.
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

public class PayQuestionFragment extends BaseFragment {
    @BindView(R.id.id_payQuestionRv)
    RecyclerView payQuestionRv;
    /**
     * Each entry holds up to two question-and-answer pairs; the third and fourth entries set only
     * the first pair.
     */
    private List<HelpCenterItemBaseBean> questions = new ArrayList<>();
    private VodListRecyclerViewAdapter<HelpCenterItemBaseBean> adapter;
    /**
     * Null until initViews runs; onKeyDown2 checks it before use.
     */
    private LinearLayoutManager layoutManager;
    @Override
    public int getLayoutId2() {
        return R.layout.fragment_pay_question;
    }

    @Override
    public void initViews(View view) {
        subscribeLoading();
        adapter=new VodListRecyclerViewAdapter<>(getContext(), questions);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        payQuestionRv.setLayoutManager(layoutManager);
        payQuestionRv.setAdapter(adapter);
    }

    private void subscribeLoading() {
        // Cleared first so a repeated initViews does not duplicate the entries.
        questions.clear();
        HelpCenterItemBaseBean item1 = new HelpCenterItemBaseBean();
        item1.setQuestion1("订购付费产品，必须要绑定手机号吗？");
        item1.setAnswer1("不需要绑定手机号，支持微信、支付宝付费。");
        item1.setQuestion2("线上订购产品后能否支持退订？");
        item1.setAnswer2("订购成功后不支持退订。");
        questions.add(item1);

        HelpCenterItemBaseBean item2 = new HelpCenterItemBaseBean();
        item2.setQuestion1("订购产品有效期如何查看？");
        item2.setAnswer1("请前往“个人中心-全部订购记录”中查看。");
        item2.setQuestion2("购买的产品包到期，如何进行续订？");
        item2.setAnswer2("产品包到期后,您可前往“个人中心-订购中心”进行订购。");
        questions.add(item2);

        HelpCenterItemBaseBean item3 = new HelpCenterItemBaseBean();
        item3.setQuestion1("自动续订的产品包，如何取消续订？");
        item3.setAnswer1("您可前往“个人中心-全部订购记录”中查询订购记录,对自动续订的产品“取消续订”。");
        questions.add(item3);

        HelpCenterItemBaseBean item4 = new HelpCenterItemBaseBean();
        item4.setQuestion1("订购产品已显示付费成功，但仍显示需要购买才能观看，怎么办？");
        // The answer uses embedded \n newlines to separate its two numbered points.
        item4.setAnswer1("请您确认以下信息：\n【1】请确认机顶盒网络连接是否正常,若连接异常，请联系10010；若联网正常，请重启您的机顶盒。\n【2】若一直无法观看已付费内容，请联系10010，查询产品购买情况。");
        questions.add(item4);
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        boolean ret;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                try {
                   if (null != layoutManager) {
                       // Aims two rows above the first visible row; for example, first visible row
                       // 3 gives target 1. It then focuses the row that is first visible now,
                       // because the smooth scroll has not finished yet.
                       int first_itom_id = layoutManager.findFirstVisibleItemPosition();
                       payQuestionRv.smoothScrollToPosition(first_itom_id - 2);
                       layoutManager
                               .findViewByPosition(layoutManager.findFirstVisibleItemPosition())
                               .requestFocus();
                   }
                } catch (Exception e) {
                    // Reached when no view is laid out at that position, or when any call above
                    // throws. It falls back to scrolling to the top row and focusing it.
                    payQuestionRv.smoothScrollToPosition(0);
                    payQuestionRv.getChildAt(0).requestFocus();
                    e.printStackTrace();
                }
                ret = true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                try {
                    if (null != layoutManager) {
                        int last_itom_id = layoutManager.findLastVisibleItemPosition();
                        payQuestionRv.smoothScrollToPosition(last_itom_id + 2);
                        // A null view here throws, which skips the last-row check below; the
                        // failure is only logged.
                        layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition()).requestFocus();
                    }
                    if(payQuestionRv.getChildAt(adapter.getItemCount()-1).hasFocus()){
                        payQuestionRv.getChildAt(adapter.getItemCount()-1).requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Consumed even when scrolling or focusing fails.
                ret = true;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Shows the focused scrollbar drawable through ViewReflectUtils; the left key
                // restores the plain one.
                ViewReflectUtils.changeScrollBarDrawable(payQuestionRv,R.drawable.scrollbar_shape_focus);
                ret = super.onKeyDown2(keyCode, event);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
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
