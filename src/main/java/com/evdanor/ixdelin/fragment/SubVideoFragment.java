/*
 * Runs a TV page that plays one item at a time in a small player window beside a vertical list of
 * items. bindItems turns the supplied items into list entries, and initViews starts loading the
 * first one. loadPlayInfo then fetches play data, authorizeVideo (after refreshTokenAndAuthorize
 * when the token is no longer valid) sets playUrl, and handler message 1 creates the MediaPlayer
 * and hands it to MediaControlView. Clicking the player area makes it full screen, and Back either
 * shrinks it again or reports progress and closes the activity. RxBus events toggle a favorite,
 * switch items or stop playback, and releaseResources reports progress, saves watch time, frees
 * the player and drops the subscriptions.
 */
package com.evdanor.ixdelin.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronix.LogCollector.RHLogger;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.SubTabsActivity;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapterTest;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.IntHolder;
import com.evdanor.ixdelin.common.event.RatingState;
import com.evdanor.ixdelin.common.event.SearchState;
import com.evdanor.ixdelin.common.event.StringBoolPair;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.AuthVideoBean;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.entity.NewsItemBean;
import com.evdanor.ixdelin.entity.RefreshTokenBean;
import com.evdanor.ixdelin.entity.SpecialIntentBean;
import com.evdanor.ixdelin.entity.SubContentBean;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.evdanor.ixdelin.entity.VideoUrl;
import com.evdanor.ixdelin.entity.VodCollectionBean;
import com.evdanor.ixdelin.entity.VodEndBean;
import com.evdanor.ixdelin.entity.VodHeartBean;
import com.evdanor.ixdelin.entity.VodStartBean;
import com.evdanor.ixdelin.entity.request.AuthVideoReq;
import com.evdanor.ixdelin.entity.request.CollectParam;
import com.evdanor.ixdelin.entity.request.PlayRecParam;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.AuthUtils;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.KeySoundPlayer;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.evdanor.ixdelin.view.MediaControlView;
import com.evdanor.ixdelin.view.TVViewPager1;
import com.evdanor.ixdelin.view.holder.NewsViewHolder;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;
import com.evdanor.ixdelin.view.tvrecyclerview.TvLinearLayoutManager;

import rx.Subscription;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带小窗播放器和视频列表的页面
 */

public class SubVideoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Display list for the adapter, filled by bindItems in the same order as specialItems, so one
     * selectedIndex addresses the same item in both lists.
     */
    private List<NewsItemBean> newsItems = new ArrayList<>();
    private MyRecyclerView newsRecyclerView;
    private VodListRecyclerViewAdapterTest<NewsItemBean> newsAdapter;
    private TvLinearLayoutManager layoutManager;
    private TextView videoNameView;
    //是否是用户可见
    private boolean userVisible;
    /**
     * Id of the item being played; it is set on selection and again inside loadPlayInfo.
     */
    public String currentNewsId;
    /**
     * Address handed to MediaControlView when message 1 fires; authorizeVideo empties it before
     * each authorization request.
     */
    public String playUrl;
    private MediaControlView mediaControlView;
    private RelativeLayout animLayout;
    private ScaleAnimation focusAnimation;
    /**
     * Index of the item that is playing; it changes only on click or switch events, not on focus
     * moves.
     */
    private int selectedIndex = 0;
    /**
     * Index of the list row holding focus, updated by the focus listener and checked by
     * dispatchKeyEvent2 for the up-key edge test.
     */
    private int focusedIndex = 0;
    private VideoUrl videoUrl;
    /**
     * Id used as the DataCollector "player" path key; it holds the literal text "null" until
     * loadPlayInfo or the full-screen click assigns a real id.
     */
    private String playingMediaId = "null";

    /**
     * Source items as received in bindItems; reports, favorites and play metadata all read from
     * this list at selectedIndex.
     */
    private List<SubContentBean.SpecialListBean.DisneySetBean> specialItems = new ArrayList<>();

    /**
     * Keeps the caller's list reference and inserts one entry per item at its own index; newsItems
     * is not cleared first, so a list [x,y,z] followed by a call with [a,b,c] becomes
     * [a,b,c,x,y,z]. The news id is the media id of each item's video data, and level holds the
     * column id that initViews later wraps.
     */
    public void bindItems(List<SubContentBean.SpecialListBean.DisneySetBean> videoItems) {
        this.specialItems = videoItems;
        for (int i = 0; i < videoItems.size(); i++) {
            NewsItemBean newsItemBean = new NewsItemBean();
            newsItemBean.setName(videoItems.get(i).getCaption());
            newsItemBean.setImgUrl(videoItems.get(i).getDefaultPic());
            newsItemBean.setNewsId(videoItems.get(i).getVideoData().getMediaId());
            newsItemBean.setRightTop(videoItems.get(i).getTopRightCorner());
            newsItemBean.setLeftTop(videoItems.get(i).getTopLeftCorner());
            newsItemBean.setLevel(videoItems.get(i).getColumnId());
            newsItems.add(i, newsItemBean);
        }
    }

    @Override
    public int getLayoutId2() {
        // Layout inflated by the base fragment; it must contain every view id looked up in
        // initViews.
        return R.layout.fragment_sub_video;
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        // Back in full screen restores the small window at 680x380 dp with margins of 62 dp left
        // and 163 dp top, and hands focus back to the player area. Any other Back reports progress
        // and leaves the page. Every other key goes to the base class.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fullScreen) {
                KeySoundPlayer.play();
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mediaControlView.getLayoutParams();
                params.width = DisplayUtil.dpToPxInt(680);
                params.height = DisplayUtil.dpToPxInt(380);
                params.setMargins(DisplayUtil.dpToPxInt(62), DisplayUtil.dpToPxInt(163), 0, 0);
                mediaControlView.setLayoutParams(params);
                mediaControlView.removeHideCallbacks();
                mediaControlView.setLoadingImages(R.mipmap.jiazaibg, R.mipmap.quanquan, 18);
                KeySoundPlayer.play();
                animLayout.requestFocus();
                mediaControlView.setFocusable(false);
                fullScreen = false;
                //记录全屏播放时长
                stopTime = System.currentTimeMillis();
                long duration = stopTime - playStartTime;
                DataCollector.getInstance().recordPath("player", playingMediaId, duration);
                DataCollector.getInstance().removePath("player");

            } else {
                //结束页面之前上报播放记录
                reportPlayRecord();
                //结束心跳
                DataCollector.getInstance().stopHeartTask(true);
                saveWatchTime();
                releasePlayer();
                releaseResources();
                getActivity().finish();
            }
            handled = true;
        } else {
            handled = super.onKeyDown2(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean dispatchKeyEvent2(KeyEvent event) {
        // An up key press is consumed, with a key sound and without reaching the base class, when
        // focus is on the first list row or in the player area. Every other event, including key
        // releases, goes to the base class.
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // 上键：焦点在列表顶部或播放区域时由本页处理
            if (event.getKeyCode() == 19) {
                if (newsRecyclerView.isAtFirstEdge(focusedIndex) || animLayout.hasFocus()) {
                    KeySoundPlayer.play();
                    handled = true;
                }
            }
        }
        if (!handled) {
            handled = super.dispatchKeyEvent2(event);
        }
        return handled;
    }

    public static SubVideoFragment newInstance() {
        // The fragment starts empty; bindItems and setPlayParams must be called before initViews
        // for the first item to load with the right column data.
        SubVideoFragment newfra = new SubVideoFragment();
        return newfra;
    }

    @Override
    public void initViews(View rootView) {
        // Casting the host context means this fragment only works inside SubTabsActivity; any
        // other host throws ClassCastException here.
        tabsActivity = (SubTabsActivity) context;
        //初始化控件
        videoNameView = (TextView) rootView.findViewById(R.id.tv_video_name);
        newsRecyclerView = (MyRecyclerView) rootView.findViewById(R.id.sub_news_lv);
        newsRecyclerView.setInterceptKeys(true, true, false, false);
        newsRecyclerView.setRecyclerViewScrollVertical(true);
        animLayout = (RelativeLayout) rootView.findViewById(R.id.animView);
        mediaControlView = (MediaControlView) rootView.findViewById(R.id.media_control_view);
        mediaControlView.setJiazaiLayoutVisible(true);

        // Playback of the first item starts only when items were bound. A non-empty column id of
        // "12" makes level "0-12-4"; an empty one leaves the level from setPlayParams.
        if (newsItems.size() > 0) {
            currentNewsId = newsItems.get(selectedIndex).getNewsId();
            videoNameView.setText(newsItems.get(selectedIndex).getName());
            String nwqLevel = newsItems.get(selectedIndex).getLevel();
            if (!TextUtils.isEmpty(nwqLevel)) {
                level = "0-" + nwqLevel + "-4";
            }
            mediaControlView.setLevel(level);
            mediaControlView.setMediaName(specialItems.get(selectedIndex).getCaption());
            loadPlayInfo(currentNewsId);
        }
        animLayout.setOnClickListener(this);
        // Restores the initial selection, focus index and small-window state before the list is
        // built.
        selectedIndex = 0;
        focusedIndex = 0;
        fullScreen = false;
        //新闻展示
        layoutManager = new TvLinearLayoutManager(getActivity());
        layoutManager.setOrientation(TvLinearLayoutManager.VERTICAL);
        newsRecyclerView.setLayoutManager(layoutManager);

        // The adapter is given the same newsItems list object, so entries added later by bindItems
        // become visible only after the adapter is notified.
        newsAdapter = new VodListRecyclerViewAdapterTest<>(context, newsItems, 4100);
        newsAdapter.setSelectedPosition(0);
        newsRecyclerView.setAdapter(newsAdapter);

        // On focus gain, the row becomes the focused index, is centred and scales from 1.0 to 1.05
        // about its centre. On focus loss, its text turns gray and it scales back. In both cases
        // the playing marker (holder.animLayout) is shown only for selectedIndex. The 50 ms
        // animation keeps its end state through setFillAfter.
        newsAdapter.setmOnItemFocusChangeListener((view, position, hasFocus) -> {
            NewsViewHolder holder;
            // A new holder wraps the item view on each focus change only to reach its child views;
            // it is not the adapter's own holder.
            holder = new NewsViewHolder(view);
            updateFocusAnimation();
            if (hasFocus) {
                focusedIndex = position;
                newsRecyclerView.centerVertically(position, layoutManager);
                holder.background.setVisibility(View.VISIBLE);
                holder.animLayout.setVisibility(View.INVISIBLE);
                // Clears the text background colour on the focused row; the focus-lost branch sets
                // it back to the tab colour.
                holder.textBackground.setBackgroundColor(getContext().getResources().getColor(R.color.colortr));
                focusAnimation = new ScaleAnimation(1.00f, 1.05f, 1.00f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                view.bringToFront();
            } else {
                try {
                    holder.background.setVisibility(View.INVISIBLE);
                    holder.animLayout.setVisibility(View.INVISIBLE);
                    holder.text.setTextColor(getResources().getColor(R.color.postergray));
                    holder.textBackground.setBackgroundColor(getResources().getColor(R.color.news_tab_color));
                    focusAnimation = new ScaleAnimation(1.05f, 1.00f, 1.05f, 1.00f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    view.bringToFront();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This runs after both branches hid the marker, so the playing row keeps its marker
            // whether or not it has focus.
            if (position == selectedIndex) {
                holder.animLayout.setVisibility(View.VISIBLE);
            }
            focusAnimation.setDuration(50);
            focusAnimation.setFillAfter(true);
            view.startAnimation(focusAnimation);
        });
        // Reports the item being left before selectedIndex moves, because reportPlayRecord reads
        // specialItems at selectedIndex. Only then does it switch the selection, load the new play
        // info and refresh the title and marker.
        newsAdapter.setOnItemClickListener((view, position, id) -> {
            reportPlayRecord();
            selectedIndex = position;
            currentNewsId = newsItems.get(position).getNewsId();
            String nwqLevel = newsItems.get(position).getLevel();
            if (!TextUtils.isEmpty(nwqLevel)) {
                level = "0-" + nwqLevel + "-4";
            }
            mediaControlView.setLevel(level);
            loadPlayInfo(currentNewsId);
            newsAdapter.setSelectedPosition(position);
            videoNameView.setText(newsItems.get(position).getName());
            mediaControlView.setMediaName(newsItems.get(position).getName());
            updateFocusAnimation();
        });
        // Right in the player area scrolls the list to the playing row and, 200 ms later, message
        // 0 moves focus onto that row. Message 0 keeps polling every 100 ms while the row view
        // does not exist yet.
        animLayout.setOnKeyListener((v, keyCode, event) -> {
            boolean handled = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                animLayout.requestFocus();
                newsRecyclerView.getLayoutManager().smoothScrollToPosition(newsRecyclerView, null, selectedIndex);
                handler.sendEmptyMessageDelayed(0, 200);
                handled = true;
            }
            return handled;
        });
        //记录观看开始时间
        watchStartTime = System.currentTimeMillis();
        subscribeEvents();
        //布局监听
        newsRecyclerView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            private boolean handled;

            @Override
            public void onDraw() {
                if (handled) return;
                // The flag blocks repeat work on draws that occur before the posted removal below
                // runs.
                handled = true;
                TVViewPager1.Direction pageDirection = tabsActivity.getPageDirection();
                if (pageDirection != null) {
                    if (pageDirection == TVViewPager1.Direction.LEFT) {
                        animLayout.requestFocus();
                    } else if (pageDirection == TVViewPager1.Direction.RIGHT) {
                        if (newsRecyclerView != null && newsAdapter != null && newsAdapter.getItemCount() > 0)
                            newsRecyclerView.smoothScrollToPosition(0);
                        try {
                            // getChildAt(0) returns null when no row is laid out; the catch
                            // absorbs the resulting NullPointerException.
                            newsRecyclerView.getChildAt(0).requestFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The removal is posted because ViewTreeObserver does not allow removing an
                // OnDrawListener from inside onDraw.
                newsRecyclerView.post(() -> newsRecyclerView.getViewTreeObserver().removeOnDrawListener(this));
            }
        });
    }

    /**
     * Hides the marker on every visible row, then shows it on the selectedIndex row if that row is
     * laid out. With visible positions 2 to 5, rows 2, 3, 4 and 5 are cleared. If a position has
     * no view yet, the exception schedules message 3 to retry in 20 ms, and removing earlier
     * copies first keeps at most one retry pending.
     */
    private void updateFocusAnimation() {
        try {
            List<View> views = new ArrayList<>();
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();
            for (int i = firstItem; i < lastItem + 1; i++) {
                views.add(layoutManager.findViewByPosition(i));
            }
            for (View view : views) {
                ((RelativeLayout) view.findViewById(R.id.item_news_anim)).setVisibility(View.INVISIBLE);
            }
            if (layoutManager.findViewByPosition(selectedIndex) != null) {
                layoutManager.findViewByPosition(selectedIndex).findViewById(R.id.item_news_anim).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 20);
            e.printStackTrace();
        }
    }

    /**
     * Main-thread message codes: 0 moves focus to the playing row, 1 builds the player and binds
     * playUrl, 2 reloads play info, 3 retries the marker update, 30 re-authorizes pendingCid, and
     * 98 retries playback. Within this class, only codes 0, 1 and 3 are posted; the handler is
     * also passed to AuthUtils.authenticate.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (newsRecyclerView.getLayoutManager().findViewByPosition(selectedIndex) == null) {
                        animLayout.requestFocus();
                        handler.sendEmptyMessageDelayed(0, 100);
                    } else {
                        newsRecyclerView.getLayoutManager().findViewByPosition(selectedIndex).requestFocus();
                    }
                    break;
                case 1:
                    // createPlayer reuses an existing player, so repeated message 1 deliveries
                    // rebind the same MediaPlayer with the current playUrl.
                    createPlayer();
                    if (mediaPlayer != null) {
                        mediaControlView.setPlayer(mediaPlayer, playUrl, currentNewsId, true);
                    }
                    break;
                case 2:
                    //刷新播放地址
                    loadPlayInfo(currentNewsId);
                    break;
                case 3:
                    updateFocusAnimation();
                    break;
                case 30:
                    //鉴权
                    authorizeVideo(pendingCid);
                    break;
                case 98:
                    retryPlayback();
                    break;
            }
        }
    };
    /**
     * True between the full-screen click and the Back press that restores the small window;
     * onKeyDown2 uses it to choose between shrinking and leaving.
     */
    private boolean fullScreen = false;

    /**
     * Stores the column context used by reports, favorites and start/heartbeat beans. level and
     * columnId are later overwritten per item by initViews, the click handler and loadPlayInfo.
     */
    public void setPlayParams(String categroyId, String columnType, String columnId, String level, String typeCode) {
        this.categoryId = categroyId;
        this.columnType = columnType;
        this.columnId = columnId;
        this.level = level;
        this.typeCode = typeCode;
    }

    @Override
    public void onClick(View v) {
        // The player area click expands the player to fill the parent and moves focus into
        // MediaControlView so its key handling takes over. It also swaps the loading images and
        // starts the full-screen timer that onKeyDown2 closes on Back.
        switch (v.getId()) {
            case R.id.animView:
                //全屏
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mediaControlView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.setMargins(0, 0, 0, 0);
                mediaControlView.setLayoutParams(params);
                mediaControlView.showGuide();
                mediaControlView.setFocusable(true);
                mediaControlView.setBack(false);
                mediaControlView.requestFocus();
                mediaControlView.setLoadingImages(R.mipmap.xiongmaotou, R.mipmap.play_zhuanquan, 24);
                fullScreen = true;
                //记录全屏播放开始
                playStartTime = System.currentTimeMillis();
                // The id is read from the selected list entry, so the full-screen record names the
                // item that is playing.
                playingMediaId = newsItems.get(selectedIndex).getNewsId();
                DataCollector.getInstance().recordPath("player", playingMediaId, 0);
                break;

        }
    }

    /**
     * Set when full screen starts and used with stopTime on Back to get the full-screen duration
     * in milliseconds.
     */
    private long playStartTime;
    private long stopTime;

    /**
     * 上报播放记录并保存本地观看历史
     */
    private void reportPlayRecord() {
        // Does nothing unless a player exists, items are bound and the view reports prepared.
        // Otherwise it pauses playback, captures the position and total length, and posts a play
        // record for the item at selectedIndex. The request and the end bean are made only when
        // both the media id from the last play-info response and the program code are non-empty.
        // Any exception is printed and swallowed.
        try {
            if (mediaPlayer != null) {
                if (specialItems != null && specialItems.size() > 0 && mediaControlView.isPrepared()) {
                    if (mediaControlView.isPrepared()) {
                        playTime = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                    }
                    duration = (int) mediaControlView.getTotal();
                    PlayRecParam playRecParam = new PlayRecParam();
                    // The category sent with the record is this fixed value, not the categoryId
                    // field that the history entry stores below.
                    playRecParam.categroyId = "4-2-3";
                    playRecParam.programCode = specialItems.get(selectedIndex).getVideoData().getMediaId();
                    playRecParam.liveType = liveType;
                    playRecParam.userId = DeviceInfo.getBroadbandAccount();
                    playRecParam.playTime = mediaPlayer.getCurrentPosition();
                    playRecParam.columType = columnType;
                    playRecParam.ShowName = specialItems.get(selectedIndex).getVideoData().getName();
                    playRecParam.columId = columnId;
                    playRecParam.level4 = level;
                    playRecParam.mediaId = mediaId;
                    playRecParam.SrcType = specialItems.get(selectedIndex).getVideoData().getMediaType() + "";
                    playRecParam.Count = specialItems.get(selectedIndex).getVideoData().getCount() + "";
                    playRecParam.guId = guid;
                    if (!TextUtils.isEmpty(playRecParam.mediaId) && !TextUtils.isEmpty(playRecParam.programCode)) {
                        // Captured before the asynchronous call so the history entry describes the
                        // reported item even if selectedIndex moves first, as the click and switch
                        // handlers do right after reporting.
                        final int reportedIndex = selectedIndex;
                        Subscription subscription = DataRepository.getInstance().getApi()
                                .reportPlayRecord(playRecParam)
                                .compose(SchedulerTransformers.beanTransformer())
                                .subscribe(new CallbackSubscriber<>(new ResultListener<String>() {
                                    @Override
                                    public void onDone() {

                                    }

                                    @Override
                                    public void onSuccess(String jsonElement) {

                                        //保存观看记录
                                        SubContentBean.SpecialListBean.DisneySetBean disneySetBean = specialItems.get(reportedIndex);
                                        HistoryBean historyBean = new HistoryBean();
                                        historyBean.setVerticalPic(disneySetBean.getVideoData().getVerticalPic());
                                        historyBean.setProgramCode(disneySetBean.getVideoData().getMediaId());
                                        historyBean.setLiveType(liveType);
                                        historyBean.setSrcType(disneySetBean.getVideoData().getMediaType());
                                        historyBean.setUpdataNum(disneySetBean.getVideoData().getUpdataNum());
                                        historyBean.setHorizontalPic(disneySetBean.getVideoData().getHorizontalPic());
                                        // playTime and duration are read from the fields when the
                                        // response arrives, not captured when the request was
                                        // sent.
                                        historyBean.setPlayTime(playTime);
                                        historyBean.setDuration(duration);
                                        historyBean.setCount(disneySetBean.getVideoData().getCount() + "");
                                        historyBean.setCategroyId(categoryId);
                                        historyBean.setName(disneySetBean.getCaption());
                                        historyBean.setLevel4(level);
                                        historyBean.setColumType(columnType);
                                        historyBean.setColumId(columnId);
                                        historyBean.setShowName(specialItems.get(reportedIndex).getVideoData().getName());
                                        DbManager.getInstance().getHistoryRepository().saveHistory(historyBean);
                                        try {
                                            // Waits 500 ms before posting SearchState on RxBus; an
                                            // interruption skips the post.
                                            Thread.sleep(500);
                                            RxBus.getInstance().post(new SearchState());
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailed(Integer errCode, String failMsg) {
                                        ToastUtil.showLong("观看记录上传失败!ErrorCode:" + errCode);
                                    }
                                }));
                        subscriptions.add(subscription);

                        // The end bean is built right after the request is sent, whatever its
                        // outcome. contentLen is whole minutes, so a duration of 5,430,000 ms
                        // gives "90". vodStartBean is assigned in loadPlayInfo's success callback;
                        // before that it is null, and the resulting exception lands in the catch
                        // below.
                        VodEndBean bean = new VodEndBean();
                        bean.sourceCode = specialItems.get(selectedIndex).getVideoData().getMediaId();
                        bean.programType = "0";
                        bean.programName = specialItems.get(selectedIndex).getCaption();
                        bean.episode = "1";
                        bean.board = columnId + "";
                        bean.category = categoryId + "";
                        bean.subOrAct = "2";
                        bean.typeCode = typeCode;
                        bean.contentLen = duration / 60000 + "";
                        bean.beginTime = vodStartBean.beginTime;
                        // Minutes since MediaControlView's start-watch time, truncated: 179,999 ms
                        // gives 2.
                        long avaiLen = (System.currentTimeMillis() - mediaControlView.getStartWatchTime()) / 60000;
                        bean.avaiLen = avaiLen + "";
                        // Both values are milliseconds, so the item counts as complete only when
                        // the paused position equals the total exactly.
                        if (playTime == duration) {
                            bean.isComplete = "1";
                        } else {
                            bean.isComplete = "0";
                        }
                        mediaControlView.setVodEndBean(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * categoryId, columnType, columnId, level and typeCode come from setPlayParams, although
     * loadPlayInfo overwrites columnId and columnType. mediaId and guid come from the last
     * play-info response. playTime and duration are milliseconds from the last report. liveType is
     * 1 for "juvenile" columns and 0 otherwise.
     */
    private String categoryId;
    private String columnType;
    private String columnId;
    private String level;
    private String typeCode;
    private String mediaId;
    private String guid;
    private int playTime;
    private int duration;
    private int liveType;
    private SubTabsActivity tabsActivity;

    /**
     * Requests the play data for newsId. On success it builds a fallback address from the
     * "videourl" preference plus the program code, a slash and the movie code, so prefix P with
     * codes A and B gives P + "A/B". With a program code present, authorization supplies the real
     * address; without one, the fallback is bound through message 1 after 2 s. Column data, names
     * and start/heartbeat beans are then refreshed. A failed request changes nothing.
     */
    private void loadPlayInfo(String newsId) {
        currentNewsId = newsId;
        playingMediaId = newsId;
        //获取播放url
        Subscription subscription = DataRepository.getInstance()
                .getApi()
                .getSpecialVod(newsId, "", "")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<TvPlayInfoBean.ContentDataBean.VideoSetBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(TvPlayInfoBean.ContentDataBean.VideoSetBean content) {
                        // Disables the host activity's idle timer while an item is loaded for
                        // playback.
                        tabsActivity.setIdleTimerEnabled(false);
                        videoUrl = new VideoUrl();
                        AppLogger.debug("");
                        videoUrl.setPlayUrl(ConfigPrefs.getInstance().getString("videourl") + content.getProgramCode() + "/" + content.getMovieCode());
                        //视频鉴权
                        if (!TextUtils.isEmpty(content.getProgramCode())) {
                            if (AuthUtils.isTokenValid()) {
                                authorizeVideo(content.getProgramCode());
                            } else {
                                refreshTokenAndAuthorize(content.getProgramCode());
                            }
                        } else {
                            playUrl = videoUrl.getPlayUrl();
                            handler.removeMessages(1);
                            handler.sendEmptyMessageDelayed(1, 2000);
                            AppLogger.debug("mediacontrol getplayUrl执行，发送了0消息");
                        }
                        mediaControlView.setJiazaiLayoutVisible(true);
                        mediaControlView.setMode(0);
                        // The player takes focus only when at least 1100 dp wide, which the small
                        // 680 dp window never is, so in small mode the list and player area keep
                        // key focus.
                        if (mediaControlView.getWidth() < DisplayUtil.dpToPxInt(1100)) {
                            mediaControlView.setFocusable(false);
                        } else {
                            mediaControlView.setFocusable(true);
                        }
                        // The column type is read from a JSON preference keyed by the selected
                        // item's column id; when parsing throws JSONException, columnType keeps
                        // its previous value.
                        columnId = specialItems.get(selectedIndex).getColumnId();
                        try {
                            JSONObject jsonObject = new JSONObject(ConfigPrefs.getInstance().getString(columnId));
                            columnType = jsonObject.getString("ColumnType");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //设置参数
                        if (columnType != null) {
                            if ("juvenile".equals(columnType)) {
                                liveType = 1;
                            } else {
                                liveType = 0;
                            }
                        }

                        mediaControlView.setMediaName(specialItems.get(selectedIndex).getVideoData().getCaption());
                        // The next name wraps around: with 5 items and selectedIndex 4, it is item
                        // 0's caption.
                        mediaControlView.setNextMediaName(specialItems.get((selectedIndex + 1) % specialItems.size()).getVideoData().getCaption());
                        mediaControlView.setHomePageVod(categoryId, columnType, columnId, level, specialItems.get(selectedIndex).getVideoData().getMediaType(), specialItems.get(selectedIndex).getVideoData().getMediaType());
                        mediaId = content.getMediaId();
                        // An item whose video data count is 0 reports guid "0" instead of the
                        // response's guid.
                        if (specialItems.get(selectedIndex).getVideoData().getCount() == 0) {
                            guid = "0";
                        } else {
                            guid = content.getGuid();
                        }
                        mediaControlView.setType(content.getSrcType());
                        mediaControlView.setPageType(8);
                        //传入节目类型、焦点位置及节目列表
                        SpecialIntentBean specialIntentBean = new SpecialIntentBean(typeCode, selectedIndex, specialItems);
                        mediaControlView.setSpecialIntentBean(specialIntentBean);
                        vodStartBean = new VodStartBean();
                        vodHeartBean = new VodHeartBean();
                        if (content != null) {
                            int beginTime;
                            try {
                                // Resume point from local history in milliseconds; -1 or a lookup
                                // exception means none, so 0. It is sent as whole minutes: 150,000
                                // ms gives "2".
                                beginTime = DbManager.getInstance().getHistoryRepository().getPlayTime2(newsId);
                            } catch (Exception e) {
                                beginTime = 0;
                                e.printStackTrace();
                            }
                            if (beginTime == -1) {
                                beginTime = 0;
                            }
                            //start
                            vodStartBean.sourceCode = newsId;
                            vodStartBean.programType = "0";
                            vodStartBean.programName = content.getCaption();
                            vodStartBean.episode = "1";
                            vodStartBean.board = columnId + "";
                            vodStartBean.category = categoryId + "";
                            vodStartBean.subOrAct = "2";
                            vodStartBean.typeCode = typeCode;
                            vodStartBean.contentLen = content.getDuration();
                            int startTime = beginTime / 60000;
                            vodStartBean.beginTime = startTime + "";
                            mediaControlView.setStartVodBean(vodStartBean);
                            //heart
                            vodHeartBean.sourceCode = newsId;
                            vodHeartBean.programType = "0";
                            vodHeartBean.programName = content.getCaption();
                            vodHeartBean.episode = "1";
                            vodHeartBean.board = columnId + "";
                            vodHeartBean.category = categoryId + "";
                            vodHeartBean.subOrAct = "2";
                            vodHeartBean.typeCode = typeCode;
                            vodHeartBean.contentLen = content.getDuration();
                            // Heartbeat bean for MediaControlView with a heartbeat length of "1";
                            // its other fields mirror the start bean.
                            vodHeartBean.hbLen = "1";
                            mediaControlView.setVodHeartBean(vodHeartBean);
                        }

                    }

                    @Override
                    public void onFailed(Integer errCode, String failMsg) {

                    }
                }));
        subscriptions.add(subscription);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the page releases the player, reports and unsubscribes. Showing it restarts the
        // watch timer and resubscribes, but does not rebuild the player itself.
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (!userVisible) {
            releaseResources();
        } else {
            watchStartTime = System.currentTimeMillis();
            subscribeEvents();
        }
    }

    /**
     * Start and heartbeat beans rebuilt on every successful loadPlayInfo; reportPlayRecord reads
     * beginTime from the start bean.
     */
    VodStartBean vodStartBean;
    VodHeartBean vodHeartBean;
    /**
     * RxBus事件订阅
     */
    private Subscription playSubscription;
    private Subscription switchSubscription;
    private Subscription stopSubscription;

    /**
     * Each of the three subscriptions is created only when absent or already unsubscribed, so
     * calls from initViews, onStart and setUserVisibleHint do not stack duplicate listeners. All
     * three are also added to the base class's subscriptions each time.
     */
    private void subscribeEvents() {
        if (playSubscription == null || playSubscription.isUnsubscribed()) {
            playSubscription = RxBus.getInstance().toObservable(StringBoolPair.class)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(stringBoolPair -> {
                        // The pair's flag follows toggleFavorite's convention: true removes the
                        // favorite and false adds it.
                        toggleFavorite(stringBoolPair.flag);
                    });
        }
        if (switchSubscription == null || switchSubscription.isUnsubscribed()) {
            // Switches playback to the index carried by the event after reporting the current
            // item. Values at or above the list size restart at item 0, so with 4 items a value of
            // 4 plays item 0.
            switchSubscription = RxBus.getInstance().toObservable(IntHolder.class)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(intHolder -> {
                        //上传播放记录
                        reportPlayRecord();
                        int i = selectedIndex;
                        if (intHolder.value < newsItems.size()) {
                            i = intHolder.value;
                        } else {
                            i = 0;
                        }
                        // Pausing is attempted only on a prepared, playing player, to stop the old
                        // item's sound before the new address loads.
                        if (mediaPlayer != null && mediaControlView.isPrepared() && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        selectedIndex = i;
                        currentNewsId = newsItems.get(i).getNewsId();
                        loadPlayInfo(currentNewsId);
                        videoNameView.setText(newsItems.get(i).getName());
                        updateFocusAnimation();
                        // When the player is full width, it stays focused so the switched item
                        // continues full screen; in the small window, focus stays with the list.
                        if (mediaControlView.getWidth() > DisplayUtil.dpToPxInt(1100)) {
                            mediaControlView.setFocusable(true);
                            mediaControlView.requestFocus();
                        } else {
                            mediaControlView.setFocusable(false);
                        }

                    });
        }
        if (stopSubscription == null || stopSubscription.isUnsubscribed()) {
            // A RatingState event ends playback: it reports progress, frees the player and then
            // calls releaseResources, which also removes these subscriptions.
            stopSubscription = RxBus.getInstance().toObservable(RatingState.class)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ratingState -> {
                        //上传播放记录
                        reportPlayRecord();
                        releasePlayer();
                        try {
                            releaseResources();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    });
        }
        subscriptions.add(playSubscription);
        subscriptions.add(switchSubscription);
        subscriptions.add(stopSubscription);
    }

    public void unsubscribeEvents() {
        // Nulling each subscription lets the next subscribeEvents call create it again.
        if (playSubscription != null) {
            playSubscription.unsubscribe();
            playSubscription = null;
        }
        if (switchSubscription != null) {
            switchSubscription.unsubscribe();
            switchSubscription = null;
        }
        if (stopSubscription != null) {
            stopSubscription.unsubscribe();
            stopSubscription = null;
        }
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        //保存影片观看记录
        reportPlayRecord();
        //停止任务
        handler.removeCallbacksAndMessages(null);
        // Pending handler messages, such as queued player creation, focus polling and retries,
        // were cancelled just above. Watch time is saved only while a player exists, so a second
        // releaseResources call, or one after onKeyDown2 already freed the player, neither reports
        // nor adds time again.
        if (mediaPlayer != null) {
            saveWatchTime();
            try {
                releasePlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        unsubscribeEvents();
        // Skipped when the view was never looked up, since onDestroy can run without it.
        if (mediaControlView != null)
            mediaControlView.cancelCallbacks();
    }

    @Override
    public void onDestroy() {
        //保存播放进度
        releaseResources();
        // Releases before the base class tears down, while the player and views still exist.
        super.onDestroy();
    }

    /**
     * 收藏或取消收藏
     *
     * @param isCollection true代表取消收藏，false代表收藏
     */
    private void toggleFavorite(final boolean isCollection) {
        // When isCollection is true, the favorite is removed (isColType false); when false, it is
        // added. The request describes the item at selectedIndex with liveType fixed at 0. On
        // success the local table is brought in line with the new state, and on failure a toast
        // names the direction that failed.
        CollectParam params = new CollectParam();
        params.CategroyId = categoryId;
        params.code = specialItems.get(selectedIndex).getVideoData().getMediaId();
        params.liveType = 0;
        params.userId = DeviceInfo.getBroadbandAccount();
        params.isColType = !isCollection;
        params.ColumType = columnType;
        params.ColumId = columnId;
        params.SrcType = specialItems.get(selectedIndex).getVideoData().getMediaType() + "";
        params.Level4 = level;
        params.Count = specialItems.get(selectedIndex).getVideoData().getCount() + "";
        Subscription subscription = DataRepository.getInstance()
                .getApi()
                .updateCollectViewState(params)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<String>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(String jsonElement) {
                        /**
                         * 这里进行数据打点，上报采集的数据
                         */
                        if (isCollection == false && AppConfig.testMode) {
                            AppLogger.debug("DataCollect,makepoint start by Sam Lee");
                            RHLogger.getInstance().fav("0", specialItems.get(selectedIndex).getVideoData().getMediaId());
                            AppLogger.debug("DataCollect,makepoint end by Sam Lee");
                            DataCollector.getInstance().recordFavorite(specialItems.get(selectedIndex).getVideoData().getMediaId());
                        }
                        saveFavoriteLocal(!isCollection);
                    }

                    @Override
                    public void onFailed(Integer errCode, String failMsg) {
                        if (isCollection == false) {
                            ToastUtil.showLong("收藏失败!ErrorCode:" + errCode);
                        } else {
                            ToastUtil.showLong("取消收藏失败!ErrorCode:" + errCode);
                        }
                    }
                }));
        subscriptions.add(subscription);
    }

    /**
     * Builds the collection row from the item at selectedIndex at the moment the server response
     * arrives. When true, the row is saved; when false, the matching row is deleted.
     */
    private void saveFavoriteLocal(boolean isCollected) {
        SubContentBean.SpecialListBean.DisneySetBean disneySetBean = specialItems.get(selectedIndex);
        VodCollectionBean db = new VodCollectionBean();
        db.setColumId(columnId);
        db.setColumType(columnType);
        db.setCode(disneySetBean.getVideoData().getMediaId());
        db.setVerticalPic(disneySetBean.getVideoData().getVerticalPic());
        db.setHorizontalPic(disneySetBean.getVideoData().getHorizontalPic());
        db.setCategroyId(categoryId);
        db.setIsColType(isCollected);
        db.setLiveType(0);
        db.setLevel4(level);
        db.setName(disneySetBean.getCaption());
        db.setSrcType(disneySetBean.getVideoData().getMediaType());
        db.setCount(disneySetBean.getVideoData().getCount() + "");
        db.setUpdataNum(disneySetBean.getVideoData().getUpdataNum());
        db.setUserId(DeviceInfo.getBroadbandAccount());
        if (isCollected) {
            DbManager.getInstance().getVodRepository().saveVodCollection(db);
        } else {
            DbManager.getInstance().getVodRepository().deleteVodCollection(db);
        }
    }

    /**
     * 观看开始时间，用于统计儿童频道观看时长
     */
    private long watchStartTime = 0L;

    /**
     * Returns today's date as zero-padded year-month-day text, used by saveWatchTime to tell
     * whether the stored total belongs to today.
     */
    private String getCurrentDate() {
        //获取当前日期字符串
        AppLogger.debug("Enter SubBigVideoListActivity getCurrentDate");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (dateFormat == null) {
            AppLogger.debug("dateFormat null");
            AppLogger.debug("Enter SubBigVideoListActivity getCurrentDate");
            return null;
        }

        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        if (curDate == null) {
            AppLogger.debug("curDate null");
            AppLogger.debug("Enter SubBigVideoListActivity getCurrentDate");
            return null;
        }

        String sysDate = dateFormat.format(curDate);

        return sysDate;
    }

    /**
     * Adds time to a per-day total, but only for "juvenile" columns, in the "childrenWatchTime"
     * preferences file. On the same day it adds the elapsed time to the stored value: 600,000 ms
     * stored plus 300,000 ms since watchStartTime gives 900,000. On a new day, it starts the total
     * again from this session's elapsed time.
     */
    private void saveWatchTime() {
        AppLogger.debug("Enter SubBigVideoListActivity saveWatchTime");
        SharedPreferences sharedPreferences = context.getSharedPreferences("childrenWatchTime", Activity.MODE_PRIVATE);
        if (sharedPreferences == null) {
            AppLogger.debug("sharePreferences null");
            AppLogger.debug("Leave SubBigVideoListActivity saveWatchTime");
            return;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor == null) {
            AppLogger.debug("sharePerferences Editor null");
            AppLogger.debug("Leave SubBigVideoListActivity saveWatchTime");
            return;
        }

        if (TextUtils.isEmpty(columnType)) {
            AppLogger.debug("columType null");
            AppLogger.debug("Leave SubBigVideoListActivity saveWatchTime");
            return;
        }
        if (columnType.equals("juvenile") == false) {
            AppLogger.debug("columType:" + columnType);
            AppLogger.debug("Leave SubBigVideoListActivity saveWatchTime");
            return;
        }

        String currDate = getCurrentDate();
        if (currDate == null) {
            AppLogger.debug("currentDate null");
            AppLogger.debug("Leave SubBigVideoListActivity saveWatchTime");
            return;
        }

        //获取读取到的日期
        String readDate = sharedPreferences.getString("Date", "");
        //获取读取到的时间
        long readTime = sharedPreferences.getLong("WatchTime", 0);
        if (currDate.equals(readDate)) //如果当前时间跟读出来的时间是同一天的
        {
            long newWatchTime = System.currentTimeMillis() - watchStartTime + readTime;
            editor.putLong("WatchTime", newWatchTime);
            editor.commit();
        } else {
            long newWatchTime = System.currentTimeMillis() - watchStartTime;
            // Clearing wipes every key in this preferences file before the new day's date and
            // total are written.
            editor.clear();
            editor.putString("Date", currDate);
            editor.putLong("WatchTime", newWatchTime);
            editor.commit();
        }

        AppLogger.debug("Leave SubBigVideoListActivity saveWatchTime");
    }

    /**
     * Releases playback and subscriptions when the page stops; onStart schedules the player's
     * rebuild.
     */
    @Override
    public void onStop() {
        //保存播放进度
        releaseResources();
        super.onStop();
    }

    @Override
    public void onStart() {
        // Restarts the watch timer and subscriptions. After 3 s, message 1 creates a player and
        // binds whatever playUrl holds then. It also resets the loading view and the width-based
        // focusability.
        super.onStart();
        watchStartTime = System.currentTimeMillis();
        subscribeEvents();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000);
        mediaControlView.setJiazaiLayoutVisible(true);
        mediaControlView.setMode(0);
        if (mediaControlView.getWidth() < DisplayUtil.dpToPxInt(1100)) {
            mediaControlView.setFocusable(false);
        } else {
            mediaControlView.setFocusable(true);
        }
    }


    private MediaPlayer mediaPlayer;

    /**
     * Creates a player on the music audio stream only when none exists; it stays unbound until
     * message 1 passes it to MediaControlView.
     */
    public void createPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    public void releasePlayer() {
        // Dropping queued message 1 first keeps a pending create from building a new player right
        // after this release.
        handler.removeMessages(1);
        // 释放播放器
        if (mediaPlayer != null) {
            // MediaPlayer accepts stop only after preparation, so an unprepared player goes
            // straight to release.
            if (mediaControlView.isPrepared()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Last program code sent for authorization, kept so message 30 can authorize it again.
     */
    private String pendingCid = "";

    /**
     * 视频鉴权
     */
    private void authorizeVideo(final String cid) {
        // Clears playUrl and sends the authorization request. Return code "0" binds the first
        // video entry's address through message 1 after 500 ms. Any other code shows its
        // description and either hands re-authentication to AuthUtils with this handler or retries
        // playback. A failed request also retries.
        playUrl = "";
        pendingCid = cid;
        AuthVideoReq req = new AuthVideoReq();
        req.businessType = "1";
        req.cid = cid;
        req.contentType = "10";
        req.idflag = "1";
        req.playType = "4";
        req.tid = "-1";
        DataRepository.getInstance()
                .getApi()
                .authorizeVideo(App.serverUrl + "/EPG/interEpg/user/default/authorize", App.accessToken, req)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<AuthVideoBean>() {
                    @Override
                    public void onDone() {
                        AppLogger.logError("MovieInfoActivity:authVideo:beforeRequest");
                    }

                    @Override
                    public void onSuccess(AuthVideoBean bean) {
                        AppLogger.logError("MovieInfoActivity:authVideo:onSuccess:" + bean.description);
                        if (!TextUtils.isEmpty(bean.returncode) && "0".equals(bean.returncode)) {//请求成功，开始播放
                            // Only the first entry of videoInfoBeans is used; an empty list throws
                            // inside the callback.
                            playUrl = bean.videoInfoBeans.get(0).playurl;
                            handler.removeMessages(1);
                            handler.sendEmptyMessageDelayed(1, 500);
                        } else {//请求失败
                            ToastUtil.showShort(bean.description);
                            if ("117571586".equals(bean.returncode)) {//交由AuthUtils重新认证
                                AuthUtils.authenticate(handler, AuthUtils.MODE_RETRY);
                            } else {//重试
                                retryPlayback();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Integer errCode, String failMsg) {
                        AppLogger.logError("MovieInfoActivity:authVideo:onError");
                        retryPlayback();
                    }
                }));
    }

    /**
     * Re-posts message 1 in 500 ms without fetching a new address, so the player is rebound with
     * whatever playUrl holds; after a failed authorization, that is the empty string set at the
     * start of authorizeVideo.
     */
    private void retryPlayback(){
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Exchanges the stored refresh token for a new access token. On success it stores the new
     * tokens, the current time and the expiry interval in App's static fields, then authorizes
     * cid. On failure it only retries playback with the current playUrl.
     */
    private void refreshTokenAndAuthorize(final String cid) {
        DataRepository.getInstance()
                .getApi()
                .getRefreshToken(App.serverUrl + "/EPG/oauth/v2/token", "refresh_token", App.extraInfo, "CLIENT_ID", "CLIENT_SECRET")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<RefreshTokenBean>() {
                    @Override
                    public void onDone() {
                        AppLogger.logError("MovieInfoActivity:doRefreshToken:beforeRequest");
                    }

                    @Override
                    public void onSuccess(RefreshTokenBean bean) {
                        AppLogger.logError("MovieInfoActivity:doRefreshToken::onSuccess");
                        App.accessToken = bean.access_token;
                        App.extraInfo = bean.refresh_token;
                        App.startTime = System.currentTimeMillis();
                        App.authIntervalSec = bean.expires_in;
                        authorizeVideo(cid);
                    }

                    @Override
                    public void onFailed(Integer errCode, String failMsg) {
                        AppLogger.logError("MovieInfoActivity:doRefreshToken:onError");
                        retryPlayback();
                    }
                }));
    }
}
