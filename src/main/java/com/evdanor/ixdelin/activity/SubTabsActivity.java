/*
 * Shows a topic page as a horizontal tab strip above a paged set of fragments, driven by a
 * remote's arrow keys. initViews reads the extras written by start, then loadContent requests the
 * topic through DataRepository; on success it fills three lists in step from the first group of
 * the response and builds TabPagerAdapter for the pager and NavAdapter for the tab strip. Focusing
 * a tab moves the pager, and a page change reselects the tab and swaps the background image. Key
 * events pass through edge-of-strip guards, then to the visible fragment, then to the default
 * handling. onStart and onStop attach and detach the tab focus listener.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.NavAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.SubContentBean;
import com.evdanor.ixdelin.entity.request.SubContentId;
import com.evdanor.ixdelin.fragment.SubGridFragment;
import com.evdanor.ixdelin.fragment.SubVideoFragment;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ImageLoader;
import com.evdanor.ixdelin.view.NoPreloadViewPager;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.TVViewPager1;
import com.evdanor.ixdelin.view.tvrecyclerview.TvLinearLayoutManager;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class SubTabsActivity extends BaseActivity implements BaseFragment.LoadingListener {

    public TVViewPager1 viewPager;
    public ImageView backgroundView;
    public TVStateLayout stateLayout;
    public RelativeLayout newContentLayout;
    public RecyclerView horizontalRecycler;
    private NavAdapter navAdapter;
    private List<SubContentBean.SpecialListBean> specialList;
    /**
     * tabNames, templetCodes and disneySets are appended together in one loop, so index i of each
     * describes page i; the pager, the tab strip and the background lookup all rely on that shared
     * indexing.
     */
    private List<String> tabNames = new ArrayList<>();
    /**
     * Set to 1 when columnType is "juvenile" and to 0 for any other non-null value; left unchanged
     * when the extra is absent.
     */
    private int juvenileMode;
    public String contentId = "";
    /**
     * Replaced in initViews by the "categroyID" extra, which becomes null if the launcher did not
     * supply it.
     */
    public String categoryId = "4-2-3";
    public String columnType; //juvenile /普通专题
    public String columnId; //栏目ID
    public String level4Id;

    private List<List<SubContentBean.SpecialListBean.DisneySetBean>> disneySets = new ArrayList<>();
    private List<Integer> templetCodes = new ArrayList<>();

    /**
     * Message 0 is posted 500 ms after a successful load; it swaps the loading state for the
     * content and reveals the new-content layout.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                stateLayout.showContent();
                newContentLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tabs_sub;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //禁用空闲定时
        setIdleTimerEnabled(false);

        // The keys must match those written by start, spelled exactly as there.
        contentId = getIntent().getStringExtra("ContentID");
        columnType = getIntent().getStringExtra("columType"); //juvenile /普通专题
        categoryId = getIntent().getStringExtra("categroyID");
        columnId = getIntent().getStringExtra("columId");
        level4Id = getIntent().getStringExtra("level4");
        viewPager = (TVViewPager1) findViewById(R.id.viewPager);
        backgroundView = (ImageView) findViewById(R.id.sub_root);
        stateLayout = (TVStateLayout) findViewById(R.id.tv_root);
        newContentLayout = (RelativeLayout) findViewById(R.id.rl_sub_new_content);
        horizontalRecycler = (RecyclerView) findViewById(R.id.id_sub_recyclerview_horizontal);
        // loadContent reads the same extras again itself, so a retry from the error dialog uses
        // the launch values.
        loadContent();
        // The left button of the error dialog repeats the whole request; the right button does
        // nothing.
        stateLayout.setErrorLeftClickListener((dialog, which) -> loadContent());
        stateLayout.setErrorRightClickListener((dialog, which) -> {
        });
        // BACK pressed on the error dialog closes the activity; any other key returns false so the
        // dialog handles it normally.
        stateLayout.setErrorOnKeyListener((dialogInterface, keyCode, event) -> {
            boolean res = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    finish();
                    res = true;
                }
            }
            return res;
        });
    }

    /**
     * 启动专题页
     *
     * @param context
     * @param specialID    专题ID
     * @param categroyID   分组ID
     * @param columType    栏目类型（普通｜少儿）
     * @param columnId     栏目ID
     * @param level4Column 4级栏目ID
     */
    public static void start(Context context, String specialID, String categroyID, String columType, String columnId, String level4Column) {
        // Extras are written before the check, but the intent is only launched when specialID is
        // non-null and non-empty; otherwise a toast is shown and nothing starts.
        Intent intent = new Intent(context, SubTabsActivity.class);
        intent.putExtra("ContentID", specialID);
        intent.putExtra("categroyID", categroyID);
        intent.putExtra("columType", columType);
        intent.putExtra("columId", columnId);
        intent.putExtra("level4", level4Column);

        if (specialID == null || specialID.equals("")) {
            ToastUtil.showShort("专题ID为空,无法打开专题页面");
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // On the first start the request has not finished, so navAdapter is still null and the
        // listener is attached in onSuccess instead; after onStop detached it, this reattaches it.
        if (navAdapter != null) {
            navAdapter.setmOnItemFocusChangeListener(null);
            navAdapter.setmOnItemFocusChangeListener((v, position, hasFocus, holder) -> {

                // The pager is moved before setSelectedIndex so the comparison still sees the
                // previously selected tab; refocusing the current tab does not reset the page.
                if (hasFocus) {
                    if (position != navAdapter.getSelectedIndex()) {
                        selectTab(position);
                    }
                    navAdapter.setSelectedIndex(position);
                }

                // Runs on both focus gain and loss so the tab that loses focus is repainted in its
                // selected or plain style.
                updateTextColor(holder.label, position, hasFocus);
                updateTabImage(holder.clickImage, holder.focusImage, position, hasFocus);
            });
        }


    }

    /**
     * Moving the pager fires onPageSelected, which updates the background and the selected tab in
     * the strip.
     */
    public void selectTab(int position) {


        viewPager.setCurrentItem(position);

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (navAdapter != null) {
            // Detaching stops focus changes on the strip from moving the pager while the activity
            // is stopped.
            navAdapter.setmOnItemFocusChangeListener(null);
        }
    }


    /**
     * Focused tabs and unselected tabs are white; only the selected tab without focus gets the
     * click color, marking the current page while focus is elsewhere.
     */
    private void updateTextColor(@NonNull TextView label, int position, boolean hasFocus) {
        if (hasFocus) {
            label.setTextColor(getResources().getColor(R.color.colorWhite_01));
        } else {
            if (position == navAdapter.getSelectedIndex()) {
                label.setTextColor(getResources().getColor(R.color.tab_color_click));
            } else {
                label.setTextColor(getResources().getColor(R.color.colorWhite_01));
            }
        }
    }

    /**
     * The two end tabs use their own images. With 3 tabs, position 0 takes the first-tab image,
     * position 2 the last-tab image, position 1 the middle one; with a single tab the position 0
     * branch wins.
     */
    private void updateTabImage(@NonNull ImageView clickImage, @NonNull ImageView focusImage, int position, boolean hasFocus) {
        if (hasFocus) {
            focusImage.setVisibility(View.VISIBLE);
            clickImage.setVisibility(View.INVISIBLE);

            if (position == 0) {
                focusImage.setImageResource(R.mipmap.first_tab_f);
            } else if (position == tabNames.size() - 1) {
                focusImage.setImageResource(R.mipmap.last_tab_f);
            } else {
                focusImage.setImageResource(R.mipmap.tab_f);
            }

        } else {
            focusImage.setVisibility(View.INVISIBLE);
            clickImage.setVisibility(View.VISIBLE);
            if (position == 0) {
                clickImage.setImageResource(R.mipmap.first_tab_click);
            } else if (position == tabNames.size() - 1) {
                clickImage.setImageResource(R.mipmap.last_tab_click);
            } else {
                clickImage.setImageResource(R.mipmap.tab_click);
            }

        }
    }


    @Override
    public void onRetry() {
        // findViewByPosition returns null when the selected tab is not laid out, in which case
        // focus is left where it is.
        View navView = horizontalRecycler.getLayoutManager().findViewByPosition(navAdapter.getSelectedIndex());
        if (navView != null) navView.requestFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //第一个tab有焦点时按左键，保持焦点在该tab上
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                try {
                    // getChildAt(0) is the first attached child of the strip; the exception
                    // handler covers a strip with no children yet.
                    if (horizontalRecycler.getChildAt(0).hasFocus()) {
                        horizontalRecycler.getChildAt(0).requestFocus();//获取焦点
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Before a load succeeds the pager has no adapter, so the cast or lookup fails and the
        // catch falls through to the default handling.
        try {
            TVViewPager1.SlidePagerAdapter adapter = (TVViewPager1.SlidePagerAdapter) viewPager.getAdapter();
            BaseFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
            // Only a visible page fragment gets the event; returning true from it consumes the
            // event.
            if (fragment.isVisible()) {
                if (fragment.dispatchKeyEvent2(event)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // When the last tab is not laid out, or the adapter is not built yet, lastTab is
                // null and RIGHT is not intercepted.
                View lastTab = navAdapter == null || horizontalRecycler.getLayoutManager() == null ? null
                        : horizontalRecycler.getLayoutManager().findViewByPosition(navAdapter.getItemCount() - 1);
                if (lastTab != null && lastTab.hasFocus()) {

                    return true;//最右边的item按下右键时拦截
                }
            }
        }
        try {
            TVViewPager1.SlidePagerAdapter adapter = (TVViewPager1.SlidePagerAdapter) viewPager.getAdapter();
            BaseFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
            if (fragment.isVisible()) {
                if (fragment.onKeyDown2(keyCode, event)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onKeyDown(keyCode, event);
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    private void loadContent() {
        // Re-reading the extras here keeps a retry independent of field values changed elsewhere.
        contentId = getIntent().getStringExtra("ContentID");
        categoryId = getIntent().getStringExtra("categroyID");
        columnType = getIntent().getStringExtra("columType");
        columnId = getIntent().getStringExtra("columId");
        level4Id = getIntent().getStringExtra("level4");

        if (columnType != null) {
            if ("juvenile".equals(columnType)) juvenileMode = 1;
            else juvenileMode = 0;
        }


        // The request carries the topic id with the type fixed to "news".
        SubContentId subContentId = new SubContentId();
        subContentId.specialId = contentId;
        subContentId.type = "news";

        Subscription subscription = DataRepository.getInstance().getApi().getSpecialView(subContentId)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<SubContentBean>() {
                    @Override
                    public void onDone() {
                        // Puts the screen into its loading state and hides the content layout
                        // until messageHandler reveals it.
                        stateLayout.showLoading();
                        newContentLayout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSuccess(SubContentBean bean) {

                        // Only the first group of the response is used; an empty response or an
                        // empty first group shows the error state instead of an empty pager.
                        if (bean.getSpecialList().isEmpty() || bean.getSpecialList().get(0).isEmpty()) {
                            stateLayout.showError();
                            newContentLayout.setVisibility(View.INVISIBLE);
                            return;
                        }
                        specialList = bean.getSpecialList().get(0);

                        for (int i = 0; i < specialList.size(); i++) {
                            SubContentBean.SpecialListBean modelType = specialList.get(i);
                            int templetCode;

                            try {
                                // A code that is not an integer falls back to 902, which
                                // TabPagerAdapter treats like any non-901 code: "901" gives a
                                // video page, "abc" gives a grid page.
                                templetCode = Integer.parseInt(modelType.getTempletCode());
                            } catch (Exception e) {
                                templetCode = 902;
                                e.printStackTrace();
                            }

                            tabNames.add(modelType.getName());
                            templetCodes.add(templetCode);
                            disneySets.add(modelType.getDisneySet());

                        }

                        // The first entry's background image is loaded at once, passing the
                        // current drawable into loadWithDrawable along with the target view.
                        ImageLoader.loadWithDrawable(SubTabsActivity.this,
                                specialList.get(0).getBgPic(), backgroundView.getDrawable(), backgroundView);

                        // The adapter receives the same list objects, so its page count and
                        // per-page data follow these lists.
                        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager(), disneySets, templetCodes,
                                categoryId, columnType, columnId, level4Id, contentId);


                        viewPager.setAdapter(mAdapter);

                        TvLinearLayoutManager linearLayoutManager = new TvLinearLayoutManager(SubTabsActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        horizontalRecycler.setLayoutManager(linearLayoutManager);

                        // The strip starts with tab 0 selected, matching the pager's first page
                        // set below.
                        navAdapter = new NavAdapter(tabNames, 0, linearLayoutManager);
                        horizontalRecycler.setAdapter(navAdapter);
                        horizontalRecycler.getLayoutManager().smoothScrollToPosition(horizontalRecycler, null, 0);

                        viewPager.setOnPageChangeListener(new NoPreloadViewPager.PageChangeCallback() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // specialList shares its indexing with the pager pages, so the
                                // page position picks that entry's background.
                                ImageLoader.loadWithDrawable(SubTabsActivity.this,
                                        specialList.get(position).getBgPic(), backgroundView.getDrawable(), backgroundView);
                                navAdapter.selectTab(position, true);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });


                        // onStart has already run while navAdapter was null, so the same focus
                        // listener is attached here for the first showing.
                        if (navAdapter != null) {

                            navAdapter.setmOnItemFocusChangeListener((v, position, hasFocus, holder) -> {

                                if (hasFocus) {

                                    if (position != navAdapter.getSelectedIndex()) {
                                        selectTab(position);
                                    }
                                    navAdapter.setSelectedIndex(position);

                                }

                                updateTextColor(holder.label, position, hasFocus);
                                updateTabImage(holder.clickImage, holder.focusImage, position, hasFocus);
                            });
                        }

                        // Starts on page 0 and puts focus on the tab strip so arrow keys act on
                        // the tabs first.
                        viewPager.setCurrentItem(0);

                        //将焦点移动到页面的recycleview
                        horizontalRecycler.requestFocus();

                        //延时显示内容
                        messageHandler.sendEmptyMessageDelayed(0, 500);
                    }

                    @Override
                    public void onFailed(Integer errorCode, String reason) {
                        // The error state lets the user retry through the dialog's left button;
                        // the toast includes the error code.
                        stateLayout.showError();
                        newContentLayout.setVisibility(View.INVISIBLE);
                        ToastUtil.showLong("获取专题内容列表失败!ErrorCode:" + errorCode);
                    }
                }));
        // The subscription is kept in the inherited subscriptions collection.
        subscriptions.add(subscription);


    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        //释放背景图片
        Glide.clear(backgroundView);
        backgroundView.setBackground(null);
    }


    public TVViewPager1.Direction getPageDirection() {
        final TVViewPager1.Direction res = viewPager.getDirection();
        return res;
    }


    /**
     * Builds one page fragment per topic entry from the lists handed over by onSuccess; all pages
     * share the same play parameters.
     */
    static final class TabPagerAdapter extends TVViewPager1.SlidePagerAdapter {
        private final List<List<SubContentBean.SpecialListBean.DisneySetBean>> disneySets;
        private final List<Integer> templetCodes;
        private final String categoryId;
        private final String columnType;
        private final String columnId;
        private final String level4Id;
        private final String contentId;

        TabPagerAdapter(FragmentManager fragmentManager, List<List<SubContentBean.SpecialListBean.DisneySetBean>> disneySets, List<Integer> templetCodes,
                        String categoryId, String columnType, String columnId, String level4Id, String contentId) {
            super(fragmentManager);
            this.disneySets = disneySets;
            this.templetCodes = templetCodes;
            this.categoryId = categoryId;
            this.columnType = columnType;
            this.columnId = columnId;
            this.level4Id = level4Id;
            this.contentId = contentId;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            // A template code of 901 gives a SubVideoFragment; every other code, including the 902
            // fallback, gives a SubGridFragment. Both receive the entry's item set for this
            // position.
            if (templetCodes.get(position) == 901) {
                SubVideoFragment videoFragment = SubVideoFragment.newInstance();
                videoFragment.bindItems(disneySets.get(position));
                videoFragment.setPlayParams(categoryId, columnType, columnId, level4Id, contentId);
                fragment = videoFragment;
            } else {
                SubGridFragment gridFragment = SubGridFragment.newInstance();
                gridFragment.bindItems(disneySets.get(position));
                gridFragment.setPlayParams(categoryId, columnType, columnId, level4Id, contentId);
                fragment = gridFragment;
            }
            return fragment;
        }


        @Override
        public int getCount() {
            // A null list gives zero pages.
            return disneySets == null ? 0 : disneySets.size();
        }
    }

}
