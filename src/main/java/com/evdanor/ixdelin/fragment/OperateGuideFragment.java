/*
 * Shows four fixed guide cards, each an image plus a text image, in a two-column grid and steers
 * remote-control focus around it. A focus listener on the adapter records the focused card in
 * selectedIndex and sets lastFocusIndex to -1. onKeyDown2 reads both values: it blocks down
 * presses on the bottom row, remembers a left-column card when left is pressed, and returns focus
 * to that card on the next right press. Keys not handled here go to BaseFragment.
 */
package com.evdanor.ixdelin.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapter;
import com.evdanor.ixdelin.entity.OperateGuideBean;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.KeySoundPlayer;
import com.evdanor.ixdelin.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OperateGuideFragment extends BaseFragment {
    @BindView(R.id.id_operateGuideRv)
    RecyclerView operateGuideRv;
    private List<OperateGuideBean> guides=new ArrayList<>();
    private VodListRecyclerViewAdapter<OperateGuideBean> adapter;
    /**
     * Adapter position of the card that last gained focus, 0 to 3. In the two-column grid, 0 and 1
     * form the top row and 2 and 3 the bottom row, so 0 and 2 are the left column.
     */
    private int selectedIndex = 0;
    // Left-column item to refocus on DPAD_RIGHT; -1 once an item inside the grid gains focus
    private int lastFocusIndex = 0;
    @Override
    public int getLayoutId2() {
        return R.layout.fragment_operate_guide;
    }

    @Override
    public void initViews(View view) {
        subscribeLoading();
        adapter=new VodListRecyclerViewAdapter<>(getActivity(), guides);
        operateGuideRv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        operateGuideRv.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtil.pxToDpInt(30),DisplayUtil.pxToDpInt(30), false));
        operateGuideRv.setAdapter(adapter);

        adapter.setmOnItemFocusChangeListener(new VodListRecyclerViewAdapter.OnItemFocusChangeListener() {
            @Override
            public void onFocusChange(View view, int position, boolean hasFocus) {
                if (hasFocus) {
                    selectedIndex = position;
                    // Focus inside the grid clears the remembered card, so the next right press is
                    // left to BaseFragment.
                    lastFocusIndex = -1;
                }
            }
        });
    }

    private void subscribeLoading() {
        // Cleared first so a repeated initViews does not duplicate the cards.
        guides.clear();
        OperateGuideBean item1 = new OperateGuideBean();
        item1.setOperateGuideImage(R.mipmap.channselect_bg);
        item1.setOperateGuideText(R.mipmap.channselect_txt);
        guides.add(item1);

        OperateGuideBean item2 = new OperateGuideBean();
        item2.setOperateGuideImage(R.mipmap.back_bg);
        item2.setOperateGuideText(R.mipmap.back_txt);
        guides.add(item2);

        OperateGuideBean item3 = new OperateGuideBean();
        item3.setOperateGuideImage(R.mipmap.collection_bg);
        item3.setOperateGuideText(R.mipmap.collection_txt);
        guides.add(item3);

        OperateGuideBean item4 = new OperateGuideBean();
        item4.setOperateGuideImage(R.mipmap.reservation_bg);
        item4.setOperateGuideText(R.mipmap.reservation_txt);
        guides.add(item4);
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        boolean ret;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // With four cards, guides.size() - 2 is 2. Down passes through only for cards 0
                // and 1, or while a left-column card is remembered; otherwise it is swallowed on
                // the bottom row.
                if (selectedIndex < guides.size() - 2 || lastFocusIndex != -1) {
                    ret = super.onKeyDown2(keyCode, event);
                } else {
                    ret = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right returns focus to the remembered card if its view is currently laid out;
                // otherwise BaseFragment handles the key.
                if (lastFocusIndex != -1) {
                    View nextView = operateGuideRv.getLayoutManager().findViewByPosition(lastFocusIndex);
                    if (nextView != null) {
                        nextView.requestFocus();
                        ret = true;
                    } else {
                        ret = super.onKeyDown2(keyCode, event);
                    }
                } else {
                    ret = super.onKeyDown2(keyCode, event);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Only cards 0 and 2, the left column, play the click and are remembered. In every
                // case the key still goes on to BaseFragment.
                if (selectedIndex==0 || selectedIndex==2){
                    KeySoundPlayer.play();
                    lastFocusIndex = selectedIndex;
                }
                ret = super.onKeyDown2(keyCode, event);
                break;
            default:
                ret = super.onKeyDown2(keyCode, event);
                break;
        }
        return ret;
    }
}
