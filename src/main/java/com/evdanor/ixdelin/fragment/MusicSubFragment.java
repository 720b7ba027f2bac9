/*
 * Shows a three-column grid of 20 MusicBean items with focus highlighting and a delete mode, and
 * opens the music player when an item is clicked outside that mode. Key 1 opens a dialog: the left
 * button toggles delete mode on every item, and the right button empties the list. The adapter
 * callbacks, key handlers, setUserVisibleHint and onReset share items, deleteMode, focusedPosition
 * and lastFocusedPosition. They all rely on initViews having built the adapter and list first.
 */
package com.evdanor.ixdelin.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.evdanor.ixdelin.view.HistoryDeleteDialog;
import com.evdanor.ixdelin.view.tvrecyclerview.SctvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MusicSubFragment extends BaseFragment implements View.OnFocusChangeListener {

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_music_sub;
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

    /**
     * Last item to gain focus. It starts at 0, so Up is consumed until another item takes focus.
     */
    private int focusedPosition = 0;
    List<MusicBean> items = new ArrayList<MusicBean>();

    @Override
    public void initViews(View view) {

        loadTestData();
        if (items.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }

        adapter = new VodListRecyclerViewAdapter<>(getActivity(), items);
        rvContent.setDirectionEnabled(false, true, false, false);

        // The 3 matches the span count of the grid layout manager below.
        itemDecoration = new GridSpacingItemDecoration(3, DisplayUtil.dpToPx(getActivity(), 0.0F), DisplayUtil.dpToPx(getActivity(), 10.0F), false);
        rvContent.addItemDecoration(itemDecoration);

        rvContent.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));


        rvContent.setAdapter(adapter);

        adapter.setmOnItemFocusChangeListener((itemView, i, hasFocus) -> {


            if (hasFocus) {
                // Gaining focus enlarges the item to 1.05, shows the iv_film_f view, delete icon
                // and hint, and raises the item in drawing order so it overlaps its neighbours.
                // The else branch reverses this.
                ViewScaleAnimator.getInstance().scaleUp(itemView, 1.05F);
                itemView.findViewById(R.id.iv_film_f).setVisibility(View.VISIBLE);
                ((ImageView) itemView.findViewById(R.id.iv_delete)).setImageResource(R.mipmap.ic_delete_focused);
                itemView.findViewById(R.id.tv_delete_hint).setVisibility(View.VISIBLE);
                itemView.bringToFront();
                focusedPosition = i;
            } else {
                ViewScaleAnimator.getInstance().scaleDown(itemView, 1.05F);
                itemView.findViewById(R.id.iv_film_f).setVisibility(View.INVISIBLE);
                ((ImageView) itemView.findViewById(R.id.iv_delete)).setImageResource(R.mipmap.ic_delete_normal);
                itemView.findViewById(R.id.tv_delete_hint).setVisibility(View.GONE);
                itemView.bringToFront();
                // Only focus loss records this position, which dispatchKeyEvent2 uses to restore
                // focus.
                lastFocusedPosition = i;
            }


        });
        adapter.setOnItemClickListener((itemView, position, id) -> {
            if (deleteMode) {
                if (items.size() > position) {
                    items.remove(position);
                    // After removing position 5 of 20, positions 5 to 18 rebind and the old last
                    // slot 19 is reported removed.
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
     * Position of the item that most recently lost focus, -1 until one has.
     */
    private int lastFocusedPosition = -1;

    @Override
    public boolean dispatchKeyEvent2(KeyEvent event) {
        // A Down press while the grid lacks focus restores focus to that item when its view is
        // laid out, and the press is consumed. Otherwise the base class gets it.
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
        AppLogger.debug("MusicSubFragment..setUserVisibleHint....isVisibleToUser==" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Coming back into view in delete mode clears each item's delete flag and rebinds
        // everything.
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
        // Adds 20 entries with sortId 0 to 19 and type 1.
        for (int i = 0; i < 20; i++) {
            MusicBean categoryBallBean = new MusicBean();
            categoryBallBean.singer = "孙燕姿的第" + i + "个粉丝";
            categoryBallBean.name = "完美的一天";
            categoryBallBean.type = 1;
            categoryBallBean.sortId = i;

            items.add(categoryBallBean);
        }
    }

    public static MusicSubFragment subscribeLoading() {
        MusicSubFragment fragment = new MusicSubFragment();
        return fragment;
    }

    private boolean deleteMode = false;

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Positions 0 to 2 form the top row of the three-column grid, so Up there is consumed
            // with a key sound.
            if (focusedPosition < 3) {
                KeySoundPlayer.play();
                return true;
            }
        }
        // key "1" opens the delete dialog
        if (keyCode == KeyEvent.KEYCODE_1) {
            final HistoryDeleteDialog dialog
                    = new HistoryDeleteDialog(getContext());
            // The dialog is shown before its listeners are set. The key event itself still falls
            // through to the checks below and the base class.
            dialog.show();
            dialog.setOnLeftClickListener(() -> {
                dialog.dismiss();
                // Left press flips delete mode and copies it to every item before rebinding all
                // rows.
                deleteMode = !deleteMode;
                for (MusicBean model : items) {
                    model.isInDeleteState = deleteMode;
                }
                adapter.notifyItemRangeChanged(0, items.size());
            });
            dialog.setOnRightClickListener(() -> {
                dialog.dismiss();
                // Right press empties the list, shows the empty text and ends delete mode.
                items.clear();
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(View.VISIBLE);
                deleteMode = false;
                KeySoundPlayer.play();
            });
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only to leave delete mode.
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

    @Override
    public void onReset() {
        super.onReset();
        if (items.size() >= 2) {
            // getChildAt indexes attached child views, not adapter positions. So this focuses the
            // second visible child, or the only one when a single item exists.
            View view = rvContent.getChildAt(1);
            view.requestFocus();
        } else if (items.size() > 0) {
            rvContent.getChildAt(items.size() - 1).requestFocus();
        }
    }
}
