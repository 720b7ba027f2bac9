/*
 * Shows 20 MusicBean rows in a vertical list, restyles each row as it gains or loses focus, and
 * opens the music player on click. When deleteMode is set, a click removes the row instead and
 * Back clears the mode; becoming visible again also clears it. The adapter, the key handlers and
 * setUserVisibleHint share items, deleteMode and lastFocusedPosition. The handlers need initViews
 * to have created the adapter first.
 */
package com.evdanor.ixdelin.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.MusicPlayNewActivity;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapter;
import com.evdanor.ixdelin.entity.MusicBean;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.KeySoundPlayer;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.GridSpacingItemDecoration;
import com.evdanor.ixdelin.view.tvrecyclerview.SctvRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲列表
 *
 */

public class MusicSlFragment extends BaseFragment implements View.OnFocusChangeListener {

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_music_sl;
    }

    @BindView(R.id.rv_content)
    SctvRecyclerView rvContent;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;


    VodListRecyclerViewAdapter<MusicBean> adapter;
    GridSpacingItemDecoration itemDecoration;


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }


    List<MusicBean> items = new ArrayList<MusicBean>();

    @Override
    public void initViews(View view) {

        // Fills items before the empty-text check so that check sees the 20 rows.
        loadTestData();
        if (items.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }

        adapter = new VodListRecyclerViewAdapter<>(getActivity(), items);
        // The 1 matches the single column of the linear list set below.
        itemDecoration = new GridSpacingItemDecoration(1, 0, DisplayUtil.dpToPx(getActivity(), 10.0F), false);
        rvContent.setDirectionEnabled(false, true, false, false);
        rvContent.addItemDecoration(itemDecoration);

        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));


        rvContent.setAdapter(adapter);

        adapter.setmOnItemFocusChangeListener((itemView, i, hasFocus) -> {


            if (hasFocus) {
                // Gaining focus swaps the row background and song icon and scales the row to 1.01.
                // Losing focus reverses both and records the row for dispatchKeyEvent2.
                itemView.findViewById(R.id.layout_root).setBackgroundResource(R.mipmap.vod_music_item_bg_focus);
                ((ImageView) itemView.findViewById(R.id.music_song_icon)).setImageResource(R.mipmap.song_focus);
                ViewScaleAnimator.getInstance().scaleUp(itemView, 1.01F);
            } else {
                itemView.findViewById(R.id.layout_root).setBackgroundResource(R.mipmap.vod_music_item_bg_default);
                ((ImageView) itemView.findViewById(R.id.music_song_icon)).setImageResource(R.mipmap.song_normal);
                ViewScaleAnimator.getInstance().scaleDown(itemView, 1.01F);
                lastFocusedPosition = i;
            }


        });
        adapter.setOnItemClickListener((itemView, position, id) -> {
            // In delete mode a click deletes the row. Positions from the clicked one to the new
            // end rebind and the old last slot is reported removed, so removing position 5 of 20
            // rebinds 5 to 18 and removes slot 19.
            if (deleteMode) {
                if (items.size() > position) {
                    items.remove(position);
                    adapter.notifyItemRangeChanged(position, items.size() - position);
                    adapter.notifyItemRemoved(items.size());
                    if (items.size() == 0) {
                        KeySoundPlayer.play();
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else if (items.size() > position) {
                        rvContent.getLayoutManager().findViewByPosition(position).requestFocus();
                    } else {
                        rvContent.getLayoutManager().findViewByPosition(position - 1).requestFocus();
                    }
                }
            } else {
                Intent intent = new Intent(getActivity(), MusicPlayNewActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Position of the row that most recently lost focus, -1 until one has.
     */
    private int lastFocusedPosition = -1;

    @Override
    public boolean dispatchKeyEvent2(KeyEvent event) {
        // Down pressed while focus is outside the list returns focus to that row if its view is
        // laid out. Otherwise the base class handles the event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN && !rvContent.hasFocus()) {
            if (lastFocusedPosition >= 0) {
                View lastView = rvContent.getLayoutManager().findViewByPosition(lastFocusedPosition);
                if (lastView != null) {
                    lastView.requestFocus();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent2(event);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible in delete mode clears each row's delete flag and rebinds the whole
        // list.
        if (deleteMode && isVisibleToUser) {
            for (MusicBean model : items) {
                model.isInDeleteState = false;
            }
            deleteMode = false;
            adapter.notifyDataSetChanged();
        }
    }

    //添加测试数据
    private void loadTestData() {
        // Adds 20 entries with sortId 0 to 19 and type 2.
        for (int i = 0; i < 20; i++) {
            MusicBean categoryBallBean = new MusicBean();
            categoryBallBean.singer = "孙燕姿的第" + i + "个粉丝";
            categoryBallBean.name = "完美的一天";
            categoryBallBean.type = 2;
            categoryBallBean.sortId = i;

            items.add(categoryBallBean);
        }
    }

    public static MusicSlFragment subscribeLoading() {
        MusicSlFragment fragment = new MusicSlFragment();
        return fragment;
    }

    private boolean deleteMode = false;

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        AppLogger.debug("MusicSlFragment, keyCode==" + keyCode + ",keyEvent==" + event);
        // Back is consumed only to leave delete mode, clearing every flag and rebinding all rows.
        // Other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (deleteMode) {
                for (MusicBean model : items) {
                    model.isInDeleteState = false;
                }
                deleteMode = false;
                adapter.notifyItemRangeChanged(0, items.size());
                return true;
            }
        }
        return super.onKeyDown2(keyCode, event);
    }
}
