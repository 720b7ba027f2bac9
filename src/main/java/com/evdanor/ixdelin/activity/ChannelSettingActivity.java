/*
 * Lets the user pick a channel for one of three preset slots. Channel groups load from the
 * DbManager collection repository into a left menu list, and the channels of the focused group
 * fill a three-column grid on the right, with the first group's channels shown at start. Clicking
 * a channel stores its details in the SharedPreferences file chosen by the "position" extra,
 * returns them in a result intent and finishes. dispatchKeyEvent moves D-pad focus between menu
 * and grid using the focus state that both focus listeners keep current.
 */
package com.evdanor.ixdelin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapterTest;
import com.evdanor.ixdelin.entity.ChannelBean;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.GridSpacingItemDecoration;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChannelSettingActivity extends BaseActivity {

    @BindView(R.id.channel_txt_title)
    TextView channelTxtTitle;
    @BindView(R.id.channel_menu_recycle)
    MyRecyclerView channelMenuRecycle;
    @BindView(R.id.id_linearlayout)
    LinearLayout idLinearlayout;
    @BindView(R.id.channel_setting_rececle)
    MyRecyclerView channelSettingRececle;
    @BindView(R.id.channel_title_img)
    ImageView channelTitleImg;
    @BindView(R.id.channel_title_name)
    TextView channelTitleName;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;

    private List<ChannelBean> menuList;
    private VodListRecyclerViewAdapterTest<ChannelBean> menuAdapter;

    private List<ChannellistBean> settingList;
    private VodListRecyclerViewAdapterTest<ChannellistBean> settingAdapter;


    private String tag = ChannelSettingActivity.class.getSimpleName();
    /**
     * Index of the group whose channels fill the grid; it changes only when a menu row gains focus
     * and starts at 0, matching the group loadChannels shows first.
     */
    private int currentMenuPosition = 0;

    private GridLayoutManager settingLayoutManager;
    /**
     * Which list last gained focus; each focus listener sets its own flag and clears the other.
     */
    private boolean menuFocused;
    private boolean settingFocused;
    /**
     * Grid index of the last focused channel, read by dispatchKeyEvent for its edge checks.
     */
    private int focusedSettingPosition;
    /**
     * Menu index at the last right-key jump out of the menu, used to decide whether to return to
     * the earlier grid item or to the grid's first child.
     */
    private int lastMenuPosition;
    /**
     * Slot chosen by the caller: "0", "1" and "2" select the prefs file to write; any other value
     * writes nothing but still returns a result.
     */
    private String positionExtra;
    private String defaultChannelName = "defaultChannel";
    /**
     * Sent back unchanged in the result intent.
     */
    private int clickPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupViews();
    }

    private void setupViews() {
        positionExtra = getIntent().getStringExtra("position");
        clickPosition = getIntent().getIntExtra("clickPosition", 0);

        AppLogger.debug("ChannelSettingActivity,clickPosition:" + clickPosition);
        channelSettingRececle.setInterceptKeys(true, true, false, false);
        channelMenuRecycle.setInterceptKeys(true, true, false, false);
        menuList = new ArrayList<ChannelBean>();
        settingList = new ArrayList<ChannellistBean>();

        // The first argument, 3, matches the span count of the GridLayoutManager set below.
        GridSpacingItemDecoration settingItemDecoration = new GridSpacingItemDecoration(3, 0, DisplayUtil.pxToDp(ChannelSettingActivity.this, 18f), false);
        channelSettingRececle.addItemDecoration(settingItemDecoration);

        GridSpacingItemDecoration menuItemDecoration = new GridSpacingItemDecoration(1, 0, 20, false);
        channelMenuRecycle.addItemDecoration(menuItemDecoration);

        menuAdapter = new VodListRecyclerViewAdapterTest<ChannelBean>(ChannelSettingActivity.this, menuList, 4129);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        channelMenuRecycle.setAdapter(menuAdapter);
        channelMenuRecycle.setLayoutManager(manager);

        settingLayoutManager = new GridLayoutManager(this, 3);
        channelSettingRececle.setLayoutManager(settingLayoutManager);
        channelSettingRececle.setRecyclerViewScrollVertical(true);
        settingAdapter = new VodListRecyclerViewAdapterTest<ChannellistBean>(this, settingList, 4113);
        channelSettingRececle.setAdapter(settingAdapter);
        // On focus the channel shows its bg overlay, is raised and scaled 1.05x and its title
        // drops the tab background, and the header title turns 26sp white; losing focus undoes the
        // item changes but leaves the header as it is.
        settingAdapter.setmOnItemFocusChangeListener((view, position, hasFocus) -> {
            if (hasFocus) {
                View view1 = view.findViewById(R.id.bg);
                if (view1 != null) view1.setVisibility(View.VISIBLE);
                if (channelTitleName != null) {
                    channelTitleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    channelTitleName.setTextColor(getResources().getColor(R.color.white));
                }
                focusedSettingPosition = position;
                settingFocused = true;
                menuFocused = false;
                channelSettingRececle.bringChildToFront(view);
                ViewScaleAnimator.getInstance().scaleUp(view, 1.05f);
                TextView titleView = (TextView) view.findViewById(R.id.vod_channel_title);
                titleView.setBackgroundResource(R.color.transparent);
                titleView.setTextColor(getResources().getColor(R.color.white));
            } else {
                View view1 = view.findViewById(R.id.bg);
                if (view1 != null) view1.setVisibility(View.INVISIBLE);
                ViewScaleAnimator.getInstance().scaleDown(view, 1.05f);
                TextView titleView = (TextView) view.findViewById(R.id.vod_channel_title);
                titleView.setBackgroundResource(R.color.news_tab_color);
                titleView.setTextColor(getResources().getColor(R.color.white));
            }
        });

        //Setting OnClickListener
        settingAdapter.setOnItemClickListener((view, position, data) -> {
            AppLogger.debug("onItemClick:" + settingList.get(position).getName());
            // The three branches write the same fields to different prefs files, and commit()
            // writes synchronously before the result is set. "channelId" is put first as a string
            // and later as a long in the same editor, so the long is what gets stored.
            if ("0".equals(positionExtra)) {
                SharedPreferences firstChannel = getSharedPreferences("firstChannel", MODE_PRIVATE);
                SharedPreferences.Editor edit = firstChannel.edit();
                edit.putString("channelName", settingList.get(position).getName());
                edit.putString("channelLogo", settingList.get(position).getChannellogo());
                edit.putString("channelId", settingList.get(position).getId() + "");
                edit.putString("channelCode", settingList.get(position).getChannelId());
                edit.putString("channelLiveUrl", settingList.get(position).getLiveUrl());
                edit.putString("channelMulticastUrl", settingList.get(position).getMulticastUrl());
                edit.putLong("channelId", settingList.get(position).getId());
                edit.putString("channelNumber", settingList.get(position).getNumber());
                edit.putBoolean("liveType", settingList.get(position).getInteract());
                edit.commit();
            } else if ("1".equals(positionExtra)) {
                SharedPreferences firstChannel = getSharedPreferences("secondChannel", MODE_PRIVATE);
                SharedPreferences.Editor edit = firstChannel.edit();
                edit.putString("channelName", settingList.get(position).getName());
                edit.putString("channelLogo", settingList.get(position).getChannellogo());
                edit.putString("channelId", settingList.get(position).getId() + "");
                edit.putString("channelCode", settingList.get(position).getChannelId());
                edit.putString("channelNumber", settingList.get(position).getNumber());
                edit.putString("channelLiveUrl", settingList.get(position).getLiveUrl());
                edit.putString("channelMulticastUrl", settingList.get(position).getMulticastUrl());
                edit.putLong("channelId", settingList.get(position).getId());
                edit.putBoolean("liveType", settingList.get(position).getInteract());
                edit.commit();
            } else if ("2".equals(positionExtra)) {
                SharedPreferences firstChannel = getSharedPreferences("thirdChannel", MODE_PRIVATE);
                SharedPreferences.Editor edit = firstChannel.edit();
                edit.putString("channelName", settingList.get(position).getName());
                edit.putString("channelLogo", settingList.get(position).getChannellogo());
                edit.putString("channelId", settingList.get(position).getId() + "");
                edit.putString("channelCode", settingList.get(position).getChannelId());
                edit.putString("channelNumber", settingList.get(position).getNumber());
                edit.putString("channelLiveUrl", settingList.get(position).getLiveUrl());
                edit.putString("channelMulticastUrl", settingList.get(position).getMulticastUrl());
                edit.putLong("channelId", settingList.get(position).getId());
                edit.putBoolean("liveType", settingList.get(position).getInteract());
                edit.commit();
            }

            // Result code 0 equals Activity.RESULT_CANCELED, so the channel data arrives under
            // that code.
            Intent intent = new Intent();
            intent.putExtra("change01", "1");
            intent.putExtra("name", settingList.get(position).getName());
            intent.putExtra("logo", settingList.get(position).getChannellogo());
            intent.putExtra("channelId", settingList.get(position).getId());
            intent.putExtra("channelCode", settingList.get(position).getChannelId());
            intent.putExtra("channelLiveUrl", settingList.get(position).getLiveUrl());
            intent.putExtra("channelMulticastUrl", settingList.get(position).getMulticastUrl());
            intent.putExtra("channelNumber", settingList.get(position).getNumber());
            intent.putExtra("clickPosition", clickPosition);
            setResult(0, intent);
            finish();
        });

        //Setting OnItemFocusChanged
        menuAdapter.setmOnItemFocusChangeListener((view, position, hasFocus) -> {
            //Set Menu Background to transparent when one of them is focused
            List<View> itemViews = new ArrayList<>();
            // Resets every menu row to normal text and a transparent background before the focused
            // row is styled; findViewByPosition gives null for rows not laid out, and those are
            // skipped.
            for (int i = 0; i < menuList.size(); i++) {
                View view1 = manager.findViewByPosition(i);
                itemViews.add(view1);
            }

            if (itemViews.size() > 0) {
                for (View vie : itemViews) {
                    if (vie != null) {
                        InnerMarqueeTextView menuView = (InnerMarqueeTextView) vie.findViewById(R.id.vod_menu_name);
                        if (menuView != null) menuView.setTextColor(getResources().getColor(R.color.tab_color_normal));
                        vie.findViewById(R.id.text_layout_bg).setBackgroundResource(R.color.transparent);
                    }

                }
            }

            if (hasFocus) {
                menuFocused = true;
                settingFocused = false;
                if (menuList != null || menuList.size() > 0) {
                    if (channelTitleName != null) {
                        channelTitleName.setText(menuList.get(position).getClassname());
                        channelTitleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
                        channelTitleName.setTextColor(getResources().getColor(R.color.colorTextNormal));
                    }

                    //menu change
                    if (currentMenuPosition != position) {
                        loadSettingChannels(position);
                    }

                    //Set Title Color and TextSize
                    InnerMarqueeTextView menuView = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
                    if (menuView != null) {
                        ViewScaleAnimator.getInstance().scaleUp(menuView, 1.15f);
                        menuView.setTextColor(Color.WHITE);
                    }
                    view.findViewById(R.id.imageBg).setVisibility(View.VISIBLE);

                    currentMenuPosition = position;
                }

            } else {
                view.findViewById(R.id.imageBg).setVisibility(View.INVISIBLE);
                InnerMarqueeTextView menuView = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
                if (menuView != null) ViewScaleAnimator.getInstance().scaleDown(menuView, 1.15f);
                // On losing focus, the row of the group shown in the grid stays marked in blue on
                // the selected background, so the user can see which group the grid belongs to.
                if (currentMenuPosition == position) {
                    menuView.setTextColor(getResources().getColor(R.color.colorBlue_01));
                    view.findViewById(R.id.text_layout_bg).setBackgroundResource(R.color.vod_item_selected);
                } else {
                    view.findViewById(R.id.text_layout_bg).setBackgroundResource(R.color.transparent);
                    InnerMarqueeTextView menuView2 = (InnerMarqueeTextView) view.findViewById(R.id.vod_menu_name);
                    menuView2.setTextColor(getResources().getColor(R.color.tab_color_normal));
                }
            }
        });
        loadChannels();

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consumed = true;
        // Left from the grid, when MyRecyclerView's isAtFirstEdgeOpposite holds for the focused
        // index, sends focus back to the current group's menu row, or to the menu list if that row
        // is not laid out.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                && settingFocused && channelSettingRececle.isAtFirstEdgeOpposite(focusedSettingPosition)) {
            settingFocused = false;

            View focusedView = channelMenuRecycle.getLayoutManager().findViewByPosition(currentMenuPosition);
            if (focusedView != null) {
                focusedView.requestFocus();
            } else {
                channelMenuRecycle.requestFocus();
            }
            return consumed;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

            // When the focused channel is the adapter's last one, isAtLastEdge agrees and the grid
            // holds focus, the right key is consumed so focus stays where it is.
            if (channelSettingRececle.isAtLastEdge(focusedSettingPosition) && focusedSettingPosition == settingAdapter.getItemCount() - 1
                    && channelSettingRececle.hasFocus()) {
                return true;
            }

            // When isAtLastEdgeOpposite holds, focus goes straight to the next index, after
            // snapping the grid unless isAtFirstEdge also holds; the key is consumed even if that
            // next view is not laid out.
            if (channelSettingRececle.isAtLastEdgeOpposite(focusedSettingPosition)) {
                if (!channelSettingRececle.isAtFirstEdge(focusedSettingPosition)) {
                    channelSettingRececle.snapToPosition(focusedSettingPosition, settingLayoutManager);
                }
                View focusedView = channelSettingRececle.getLayoutManager().findViewByPosition(focusedSettingPosition + 1);
                if (focusedView != null) {
                    focusedView.requestFocus();
                }

                return true;
            }

            // From the menu, right returns to the earlier grid item if the group is unchanged
            // since the last jump, otherwise to the first child the grid has laid out.
            if (menuFocused) {
                if (currentMenuPosition == lastMenuPosition) {
                    View focusedView = channelSettingRececle.getLayoutManager().findViewByPosition(focusedSettingPosition);
                    if (focusedView != null) {
                        focusedView.requestFocus();
                    }
                } else {
                    View firstChild = channelSettingRececle.getChildAt(0);
                    if (firstChild != null) {
                        firstChild.requestFocus();
                    }
                }
                lastMenuPosition = currentMenuPosition;
                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    private void loadSettingChannels(final int position) {

        // Scrolls to the top first so the new group starts at its first channel; the grid is
        // cleared even when menuList is empty.
        channelSettingRececle.getLayoutManager().scrollToPosition(0);
        settingList.clear();
        if (menuList != null && menuList.size() > 0) {
            settingList.addAll(menuList.get(position).getChannellist());
            settingAdapter.notifyDataSetChanged();
        }
    }


    private void loadChannels() {
        // The callback appends the groups to the menu and, when there is at least one, group 0's
        // channels to the grid; a null result leaves both lists empty.
        DbManager.getInstance().getCollectionRepository().loadChannels(data -> {
            if (data != null) {
                menuList.addAll(data);
                menuAdapter.notifyDataSetChanged();
                if (data.size() > 0) {
                    List<ChannellistBean> data1 = data.get(0).getChannellist();
                    if (data1 != null) {
                        settingList.addAll(data1);
                        settingAdapter.notifyDataSetChanged();
                    }
                }
            }

        });

    }

}
