/*
 * Builds a TV home-screen header made of tiles and a watch-history panel, links the D-pad focus
 * between them, and opens other screens when tiles are clicked. setData decides whether the first
 * tile shows media and stores columnId before passing the list to the base template. initItems
 * registers focus listeners, loads recent history and subscribes to bus events. The history
 * callback picks one of three layouts (none, one or several entries) and rewrites next-focus ids,
 * while onItemFocusChange records focusPosition and re-points those ids at whichever history tile
 * was last focused. getItemView and onItemKey tell neighbouring templates which tile here should
 * take focus.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.MyHomeActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
import com.evdanor.ixdelin.activity.PersonalActivity;
import com.evdanor.ixdelin.activity.TotalDetailActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;
import com.evdanor.ixdelin.activity.VarietyInfoActivity;
import com.evdanor.ixdelin.activity.VodVideoPlayActivity;
import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.common.event.CloudListDeleteAllEvent;
import com.evdanor.ixdelin.common.event.CloudListDeleteEvent;
import com.evdanor.ixdelin.common.event.CloudListNotifyEvent;
import com.evdanor.ixdelin.common.event.FavoriteState;
import com.evdanor.ixdelin.common.event.ProfileState;
import com.evdanor.ixdelin.common.event.ShareState;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.ChannelPost;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

public class HeadSelectASView extends BaseTemplate<HeadView, BaseTemplateBean> implements View.OnClickListener, AnimationView.OnAnimationFocusChangeListener {
    @BindView(R.id.anv_4)
    AnimationView anv4;

    @BindView(R.id.anv_6)
    AnimationView anv6;



    @BindView(R.id.anv_10)
    AnimationView anv10;
    @BindView(R.id.tv1)
    TextView text1;
    @BindView(R.id.iv_history)
    ImageView icon;
    @BindView(R.id.history_rl)
    AnimationView history;
    @BindView(R.id.fl21)
    FrameLayout fl21;
    @BindView(R.id.fl31)
    FrameLayout fl31;
    @BindView(R.id.first_history_rl)
    AnimationView history1;
    @BindView(R.id.pb_history_first)
    HistoryProgressBar historyProgressBar1;
    @BindView(R.id.tv_history_first)
    TextView history_text1;
    @BindView(R.id.history_bg_first)
    ImageView history_bg1;
    @BindView(R.id.second_history_rl)
    AnimationView history2;
    @BindView(R.id.pb_history_second)
    HistoryProgressBar historyProgressBar2;
    @BindView(R.id.tv_history_second)
    TextView history_text2;
    @BindView(R.id.history_bg_second)
    ImageView history_bg2;
    @BindView(R.id.history_bg)
    ImageView history_bg;
    @BindView(R.id.noHistoryRecoder)
    AnimationView noHistoryRecoder;
    @BindView(R.id.tv_noHistoryRecoder)
    TextView tvNoRecord;
    @BindView(R.id.tv_history_name_first)
    InnerMarqueeTextView history_name1;
    @BindView(R.id.tv_history_name_second)
    InnerMarqueeTextView history_name2;

    //单独一条播放记录
    @BindView(R.id.oneHistory_rl)
    AnimationView oneHistory_rl;
    @BindView(R.id.oneHistory_img)
    ImageView oneHistory_img;
    @BindView(R.id.oneHistory_text)
    TextView oneHistory_text;
    @BindView(R.id.oneHistory_bg)
    ImageView oneHistory_bg;

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    /**
     * The order of this list is relied on by index everywhere: 0 anv_1, 1 anv_2, 2 anv_3, 3 anv_4,
     * 4 anv_6, 5 anv_7, 6 anv_10, 7 first_history_rl, 8 second_history_rl, 9 history_rl, 10
     * noHistoryRecoder, 11 oneHistory_rl, so clickViews.get(3) is anv_4 and get(4) is anv_6.
     */
    @BindViews({R.id.anv_1,R.id.anv_2,R.id.anv_3,R.id.anv_4,R.id.anv_6,R.id.anv_7,R.id.anv_10,R.id.first_history_rl,R.id.second_history_rl,R.id.history_rl,R.id.noHistoryRecoder,R.id.oneHistory_rl})
    List<View> clickViews;
    /**
     * Ten head views, which initItems pairs by index with the first ten entries of clickViews so
     * that each tile's focus toggles its head view's focus text.
     */
    @BindViews({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.iv9, R.id.iv10})
    List<HeadView> views;

    @BindView(R.id.iv_home)
    ImageView ivHome;
    //适龄引导图
    @BindView(R.id.tv_phone_for_family)
    TextView tvPhoneForFamily;
    @BindView(R.id.ShadowImageView1_1)
    ShadowImageView sivContent11;
    @BindView(R.id.ShadowImageView2_1)
    ShadowImageView sivContent21;
    @BindView(R.id.ShadowImageView2_2)
    ShadowImageView sivContent22;
    @BindView(R.id.ShadowImageView3_1)
    ShadowImageView sivContent31;
    @BindView(R.id.ShadowImageView3_2)
    ShadowImageView sivContent32;
    @BindView(R.id.ShadowImageView3_3)
    ShadowImageView sivContent33;
    /**
     * Taken from the first bean in setData and passed on to the live player when anv_4 is clicked;
     * it stays null if setData never receives a non-empty list.
     */
    private String columnId;
    Subscription subscription;

    //适龄是否已经显示过
    private boolean familyPhoneShown;
    /**
     * Handle returned by the recent-history query; onDetachedFromWindow unsubscribes it if it is
     * still active.
     */
    Subscription historySubscription;
    /**
     * Latest result of the history query, null until the callback first runs; the link methods,
     * the visibility setters and openHistoryItem all read it.
     */
    private List<HistoryBean> historyList;
    /**
     * Set when a history summary tile is clicked, so that after the next history reload the
     * summary tile made visible requests focus; each setter that honours it clears it, and a
     * FavoriteState event also clears it.
     */
    private boolean pendingHistoryFocus = false; // 标记：播放记录区域是否需要强制获取焦点
    /**
     * Becomes false as soon as any history tile gains focus; from then on linkTopFocus returns
     * early and leaves the focus ids written by onItemFocusChange in place.
     */
    private boolean topLinkEnabled = true; // 标记：是否允许顶部联动
    /**
     * Same role as topLinkEnabled, but guards linkHistoryLeftFocus; it is cleared in the same
     * history-focus branches.
     */
    private boolean historyLinkEnabled = true; // 标记：历史记录区域是否允许联动
    /**
     * Code of the last focused tile, assigned in onItemFocusChange and returned by
     * getCurrentFocusChildPosition; values 11 to 13 mean a history summary tile has focus, which
     * makes onItemKey return true.
     */
    private int focusPosition = 0;
    public HeadSelectASView(Context context) {
        super(context);
    }

    public HeadSelectASView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The video check reads as (videoSwitch non-empty and not "0" and jumpType 1) or jumpType 4 or
     * jumpType 5, because && binds tighter than ||. For example, videoSwitch "0" with jumpType 4
     * still gives playVideo true, while videoSwitch "1" with jumpType 2 gives false.
     */
    @Override
    public void setData(List<BaseTemplateBean> list) {
        if (list != null && list.size() > 0) {
            //判断是否显示视频
            boolean playVideo = false;
            if (!TextUtils.isEmpty(list.get(0).videoSwitch) && !"0".equals(list.get(0).videoSwitch)
                    && list.get(0).jumpType == 1
                    || list.get(0).jumpType == 4
                    || list.get(0).jumpType == 5) {
                playVideo = true;
            }
            ((AnimationView) clickViews.get(0)).setIsMedia(playVideo);
            views.get(0).setShowMedia(playVideo);
            columnId = list.get(0).columnID;
        }

        // First-run hint: the stored flag is written only when the host is MainActivity, so the
        // hint appears once there, and on every later call in MainActivity the hint is hidden.
        ConfigPrefs configPrefs = ConfigPrefs.getInstance();
        boolean isNotFirstTimeAppStart = configPrefs.getBoolean("isNotFirstTimeAppStart");
        if (isNotFirstTimeAppStart) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).setHintVisible(false);
            }
        }else {
            // 第一次启动，显示提示
            if (context instanceof MainActivity) {
                ((MainActivity) context).setHintVisible(true);
                configPrefs.putBoolean("isNotFirstTimeAppStart", true);
            }
        }

        // Called last, so columnId and the media flags are already set when the base class handles
        // the list.
        super.setData(list);
    }

    /**
     * Info lists are ignored by this template.
     */
    @Override
    public void setInfoList(List<TemplateTemp.InfoBean> list) {

    }

    /**
     * Any position at or beyond the size of clickViews falls back to the first tile (anv_1); a
     * slot holding null is left unfocused.
     */
    @Override
    public void setFocusPosition(int position) {
        if (position < clickViews.size()) {
            if (clickViews.get(position) != null) {
               clickViews.get(position).requestFocus();
            }
        } else {
            clickViews.get(0).requestFocus();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Showing the header moves focus to index 2, which is anv_3.
        setFocusPosition(2);
    }

    @Override
    public void onHide() {
        // Hiding moves focus back to index 0, which is anv_1.
        setFocusPosition(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_select_as;
    }

    @Override
    public int getViewCount() {
        // Equals the ten bound head views.
        return views.size();
    }

    @Override
    protected List<HeadView> getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return clickViews;
    }

    @Override
    protected void initItems(Context context) {
        // Every click view reports focus changes to onItemFocusChange through this class.
        for (int i = 0; i < clickViews.size(); i++) {
            ((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener(this);
        }
        // The index runs over views (10 entries) but reads clickViews, so only the first ten click
        // views, up to history_rl, drive a head view's focus text.
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            ((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener((v, hasFocus) -> {
                views.get(position).setFocusText(hasFocus);
            });
        }
        // anv_10 is the only tile given a click listener here; the history tiles get theirs when
        // their visibility setters show them.
        anv10.setOnClickListener(this);

        // History loads before the marquees are turned off, so both names start static until their
        // tile gains focus.
        loadHistory();
        history_name1.setMarqueeEnabled(false);
        history_name2.setMarqueeEnabled(false);
        // A profile change hides the age-appropriate guide, if it was shown, and marks all content
        // read in the repository.
        Subscription subscriptionProfile = RxBus.getInstance().toObservable(ProfileState.class).observeOn(AndroidSchedulers.mainThread()).subscribe(profileState -> {
            if(familyPhoneShown){
                tvPhoneForFamily.setVisibility(View.GONE);
                familyPhoneShown = false;
                DbManager.getInstance().getContentRepository().markAllRead();
            }
        });

        // These four subscriptions only write a debug log when their event arrives.
        Subscription subscription = RxBus.getInstance().toObservable(CloudListNotifyEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(mqttCloudListNotifyEvent -> {
            AppLogger.debug("mqttCloudListNotifyEvent....");
        });

        Subscription shareStateSubscription = RxBus.getInstance().toObservable(ShareState.class).observeOn(AndroidSchedulers.mainThread()).subscribe(shareState -> {
            AppLogger.debug("cloudListDeleteEvent....");
        });

        Subscription MqttCloudListDeleteAllEvent = RxBus.getInstance().toObservable(CloudListDeleteAllEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(mqttCloudListDeleteAllEvent -> {
            AppLogger.debug("MqttCloudListDeleteAllEvent....");
        });

        Subscription MqttCloudListDeleteEvent = RxBus.getInstance().toObservable(CloudListDeleteEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(mqttCloudListDeleteEvent -> {
            AppLogger.debug("MqttCloudListDeleteEvent....");
        });

        // All five handles are kept in the inherited subscriptions collection together with the
        // FavoriteState and history handles added by loadHistory.
        subscriptions.add(subscriptionProfile);
        subscriptions.add(subscription);
        subscriptions.add(shareStateSubscription);
        subscriptions.add(MqttCloudListDeleteAllEvent);
        subscriptions.add(MqttCloudListDeleteEvent);
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean titleBean) {
        // A null bean or empty text leaves the current title unchanged.
        if (titleBean != null && !TextUtils.isEmpty(titleBean.text)) {
            tvTittle.setText(titleBean.text);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden title takes no layout space.
     */
    public void setTittleVisible(boolean v) {
        if (v) {
            tvTittle.setVisibility(View.VISIBLE);
        } else {
            tvTittle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemFocusChange(final View v, final boolean hasFocus) {
        // Besides recording focusPosition, the history cases re-point anv_1 down, anv_4 right and
        // anv_6 left at the tile that just gained focus, so returning into the panel lands on it,
        // and they turn off both link flags so later reloads do not override that choice.
        switch (v.getId()) {
            case R.id.anv_1:
                if (hasFocus) {
                    focusPosition = 0;
                }
                break;
            case R.id.anv_4:
                if (hasFocus()) {
                    focusPosition = 3;
                    // Focusing anv_4 makes anv_1's down key lead to it.
                    clickViews.get(0).setNextFocusDownId(R.id.anv_4);
                }
                break;
            case R.id.anv_2:
                if (hasFocus) {
                    focusPosition = 1;
                }
                break;
            case R.id.anv_3:
                if (hasFocus) {
                    focusPosition = 2;
                }
                break;
            case R.id.anv_6:
                if (hasFocus()) {
                    focusPosition = 4;
                }
                break;
            case R.id.anv_7:
                if (hasFocus()) {
                    focusPosition = 5;
                }
                break;
            case R.id.anv_8:
                if (hasFocus()) {
                    focusPosition = 6;
                }
                break;
            case R.id.anv_9:
                if (hasFocus()) {
                    focusPosition = 7;
                }
                break;
            case R.id.anv_10:
                if (hasFocus()) {
                    focusPosition = 8;
                    // Focusing anv_10 makes anv_3's down key lead to it.
                    clickViews.get(2).setNextFocusDownId(R.id.anv_10);
                }

                break;
            case R.id.noHistoryRecoder:
                //观看历史
                if (hasFocus) {
                    focusPosition = 12;
                    clickViews.get(0).setNextFocusDownId(R.id.noHistoryRecoder);
                    clickViews.get(3).setNextFocusRightId(R.id.noHistoryRecoder);
                    anv6.setNextFocusLeftId(R.id.noHistoryRecoder);
                    topLinkEnabled = false;
                    historyLinkEnabled = false;
                }
                break;
            case R.id.first_history_rl:
                if (hasFocus) {
                    focusPosition = 9;
                    // The first entry's overlay background is hidden and its progress bar switches
                    // to the focused colours, and the blur branch below restores both; the name
                    // scrolls only while focused.
                    history_bg1.setVisibility(View.INVISIBLE);
                    clickViews.get(0).setNextFocusDownId(R.id.first_history_rl);
                    clickViews.get(3).setNextFocusRightId(R.id.first_history_rl);
                    anv6.setNextFocusLeftId(R.id.first_history_rl);
                    historyProgressBar1.setBgColor(context.getResources().getColor(R.color.focus_color));
                    historyProgressBar1.setStartColor(context.getResources().getColor(R.color.progress_srat_f));
                    historyProgressBar1.setEndColor(context.getResources().getColor(R.color.progress_end_f));
                    history_name1.setMarqueeEnabled(true);
                    topLinkEnabled = false;
                    historyLinkEnabled = false;
                } else {
                    history_bg1.setVisibility(View.VISIBLE);
                    historyProgressBar1.setBgColor(context.getResources().getColor(R.color.progressBarBg));
                    historyProgressBar1.setStartColor(context.getResources().getColor(R.color.progress_srat));
                    historyProgressBar1.setEndColor(context.getResources().getColor(R.color.progress_end));
                    history_name1.setMarqueeEnabled(false);
                }
                break;
            case R.id.second_history_rl:
                if (hasFocus) {
                    focusPosition = 10;
                    history_bg2.setVisibility(View.INVISIBLE);
                    // Unlike the first entry, this branch leaves anv_1's down target unchanged.
                    clickViews.get(3).setNextFocusRightId(R.id.second_history_rl);
                    anv6.setNextFocusLeftId(R.id.second_history_rl);
                    historyProgressBar2.setBgColor(context.getResources().getColor(R.color.focus_color));
                    historyProgressBar2.setStartColor(context.getResources().getColor(R.color.progress_srat_f));
                    historyProgressBar2.setEndColor(context.getResources().getColor(R.color.progress_end_f));
                    history_name2.setMarqueeEnabled(true);
                    topLinkEnabled = false;
                    historyLinkEnabled = false;
                } else {
                    history_bg2.setVisibility(View.VISIBLE);
                    historyProgressBar2.setBgColor(context.getResources().getColor(R.color.progressBarBg));
                    historyProgressBar2.setStartColor(context.getResources().getColor(R.color.progress_srat));
                    historyProgressBar2.setEndColor(context.getResources().getColor(R.color.progress_end));
                    history_name2.setMarqueeEnabled(false);
                }
                break;
            case R.id.history_rl:
                //观看历史
                if (hasFocus) {
                    focusPosition = 11;
                    // The summary tile swaps to the focused icon and white text, and the blur
                    // branch swaps back to the normal icon and tab colour.
                    icon.setImageResource(R.mipmap.time_icon_f);
                    text1.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    history_bg.setVisibility(View.INVISIBLE);
                    clickViews.get(3).setNextFocusRightId(R.id.history_rl);
                    anv6.setNextFocusLeftId(R.id.history_rl);
                    topLinkEnabled = false;
                    historyLinkEnabled = false;
                } else {
                    text1.setTextColor(context.getResources().getColor(R.color.tab_color_normal));
                    icon.setImageResource(R.mipmap.time_icon);
                    history_bg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.oneHistory_rl:
                if (hasFocus) {
                    focusPosition = 13;
                    oneHistory_img.setImageResource(R.mipmap.time_icon_f);
                    oneHistory_text.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    oneHistory_bg.setVisibility(View.INVISIBLE);
                    clickViews.get(3).setNextFocusRightId(R.id.oneHistory_rl);
                    anv6.setNextFocusLeftId(R.id.oneHistory_rl);
                    topLinkEnabled = false;
                    historyLinkEnabled = false;
                } else {
                    oneHistory_text.setTextColor(context.getResources().getColor(R.color.tab_color_normal));
                    oneHistory_img.setImageResource(R.mipmap.time_icon);
                    oneHistory_bg.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anv_4:
                // Three outcomes: while AppConfig.cacheEnabled is set, the user is only told to
                // wait; when offline mode and auto-play are on, a ChannelPost is posted on the bus
                // to request a fresh fetch; otherwise the last live channel is replayed.
                if(AppConfig.cacheEnabled){
                    ToastUtil.showShort("请稍等，正在初始化数据");
                    AppLogger.debug("channel,拉取过程执行中");
                }else if(AppConfig.offlineMode && !AppConfig.cacheEnabled && AppConfig.autoPlay) {
                    AppLogger.debug("请稍等，正在尝试重新拉取数据");
                    RxBus.getInstance().post(new ChannelPost());
                    AppLogger.debug("channel,拉取过程行动中，发送拉取广播");
                }else {
                    // The player owned by the host activity, MainActivity or TotalDetailActivity,
                    // is released before switching to live playback; other hosts are left alone.
                    if (context instanceof MainActivity) {
                        ((MainActivity) context).releaseMediaPlayer();
                    } else if (context instanceof TotalDetailActivity) {
                        ((TotalDetailActivity) context).releasePlayer();
                    }
                    // The last played live program is read from the private "lastPlayLiveProgram"
                    // preferences; if nothing was saved, strings are empty, liveType is 4 and
                    // channelId is -1.
                    SharedPreferences lastPlayLiveProgram = context.getSharedPreferences("lastPlayLiveProgram",
                            Context.MODE_PRIVATE);
                    String channelLiveUrl = lastPlayLiveProgram.getString("channelLiveUrl", "");
                    String channelMulticastUrl = lastPlayLiveProgram.getString("channelMulticastUrl", "");
                    String channelNumber = lastPlayLiveProgram.getString("channelNumber", "");
                    int liveType = lastPlayLiveProgram.getInt("liveType", 4);
                    String channelCode = lastPlayLiveProgram.getString("channelCode", "");
                    Long channelId = lastPlayLiveProgram.getLong("channelId", -1);
                    String channelName = lastPlayLiveProgram.getString("channelName", "");

                    if (context instanceof MainActivity) {
                        ((MainActivity) context).releaseMediaPlayer();
                    } else if (context instanceof TotalDetailActivity) {
                        ((TotalDetailActivity) context).releasePlayer();
                    }
                    //跳转到电视列表播放页面
                    NewLiveVideoPlayActivity.startLiveWithUrl(context, false, channelLiveUrl,
                            channelMulticastUrl, liveType, channelCode, channelId, channelName,
                            channelNumber, columnId, "", 12);
                }
                break;
            case R.id.anv_10:
                context.startActivity(new Intent(context, MyHomeActivity.class));
                break;
            case R.id.first_history_rl:
                if (context instanceof MainActivity) {
                    ((MainActivity) context).releaseMediaPlayer();
                } else if (context instanceof TotalDetailActivity) {
                    ((TotalDetailActivity) context).releasePlayer();
                }
                // Opens the first history entry after the host's player is released; the tile is
                // visible only when the list has at least one entry.
                openHistoryItem(0);
                break;
            case R.id.second_history_rl:
                if (context instanceof MainActivity) {
                    ((MainActivity) context).releaseMediaPlayer();
                } else if (context instanceof TotalDetailActivity) {
                    ((TotalDetailActivity) context).releasePlayer();
                }
                // Same for the second entry, whose tile is shown only when the list has two or
                // more entries.
                openHistoryItem(1);
                break;
            case R.id.noHistoryRecoder:
            case R.id.history_rl:
            case R.id.oneHistory_rl:
                // All three summary tiles open PersonalActivity with type 1; the flag makes the
                // summary tile shown after the next history reload take focus.
                pendingHistoryFocus = true; // 点击后标记需要强制获取焦点
                Intent intentruma = new Intent();
                intentruma.putExtra("type", 1);
                intentruma.setClass(context, PersonalActivity.class);
                context.startActivity(intentruma);
                break;
        }
    }

    /**
     * Resets anv_1's down key to anv_4 and points anv_4's right key at the no-history tile when
     * there are no entries, or at the first entry otherwise.
     */
    public void linkTopFocus() {
        // 如果标记禁止联动，直接返回
        if (!topLinkEnabled) {
            return;
        }
        clickViews.get(0).setNextFocusDownId(R.id.anv_4);
        if (historyList == null || historyList.size() == 0) {
            clickViews.get(3).setNextFocusRightId(R.id.noHistoryRecoder);
        } else {
            clickViews.get(3).setNextFocusRightId(R.id.first_history_rl);
        }
    }

    // 联动历史记录区域左侧焦点
    public void linkHistoryLeftFocus() {
        // 如果标记禁止联动，直接返回
        if (!historyLinkEnabled) {
            return;
        }
        
        // anv_6 is clickViews index 4; its left key goes to the no-history tile or to the first
        // entry, mirroring linkTopFocus.
        if (historyList == null || historyList.size() == 0) {
            clickViews.get(4).setNextFocusLeftId(R.id.noHistoryRecoder);
        } else {
            clickViews.get(4).setNextFocusLeftId(R.id.first_history_rl);
        }
    }


    /**
     * Each call adds a new FavoriteState subscription and starts a new history query, and it turns
     * off AppConfig.logEnabled for the whole app.
     */
    public void loadHistory() {

        AppLogger.debug("notifySelectHistory");
        AppConfig.logEnabled = false;
        Subscription subscription4 = RxBus.getInstance().toObservable(FavoriteState.class).observeOn(AndroidSchedulers.mainThread()).subscribe(favoriteState -> {
            pendingHistoryFocus = false; // 取消强制焦点标记
        });
        subscriptions.add(subscription4);
        historySubscription = DbManager.getInstance().getHistoryRepository().loadRecentHistory(new ValueCallback<List<HistoryBean>>() {
            @Override
            public void accept(List<HistoryBean> value) {
                AppLogger.debug("onResult11111111111");
                // Layout choice: zero entries shows only the no-history tile; one entry shows the
                // first entry plus the single-record tile; two or more show both entries plus the
                // summary tile.
                historyList = value;
                if (historyList == null || historyList.size() == 0) {
                    setFirstHistoryVisible(false);
                    setSecondHistoryVisible(false);
                    setOneHistoryVisible(false);
                    setHistoryVisible(false);
                    setNoHistoryVisible(true);
                } else {
                    if (historyList.size() == 1) {
                        // setFirstHistoryVisible runs before setOneHistoryVisible. With one entry,
                        // the first call points anv_4 right at first_history_rl, and the second
                        // call rewrites it only if it points at second, summary or no-history ids,
                        // so it stays on the first entry.
                        setFirstHistoryVisible(true);
                        setSecondHistoryVisible(false);
                        setOneHistoryVisible(true);
                        setHistoryVisible(false);
                        setNoHistoryVisible(false);
                    } else if (historyList.size() >= 2) {
                        setFirstHistoryVisible(true);
                        setSecondHistoryVisible(true);
                        setOneHistoryVisible(false);
                        setHistoryVisible(true);
                        setNoHistoryVisible(false);
                    }
                }
                // Run after the setters, so when linking is still enabled anv_4 right ends on
                // first_history_rl even though setSecondHistoryVisible pointed it at the second
                // entry.
                linkTopFocus();
                linkHistoryLeftFocus();
            }
        });
        subscriptions.add(historySubscription);
    }


    /**
     * Nothing happens while historyList is null. Source types 2, 5, 6 and 8 open the movie detail
     * page, 3 the TV-series page, 4 the variety page, and any other type goes straight to VOD
     * playback with the entry's name.
     */
    private void openHistoryItem(int index) {
        if (historyList != null) {
            HistoryBean item = historyList.get(index);
            switch (item.getSrcType()) {
                case 2:
                case 5:
                case 6:
                case 8:
                    //进入详情页
                    MovieInfoActivity.start(context, item.getProgramCode(), item.getCategroyId(), item.getColumType(), item.getColumId(), "0", "", item.getLevel4());
                    break;
                case 3:
                    //进入详情页
                    TvPlayInfoActivity.start(context, item.getProgramCode(), item.getCategroyId(), item.getColumType(), item.getColumId(), "0", "", item.getLevel4());
                    break;
                case 4:
                    //进入详情页
                    VarietyInfoActivity.start(context, item.getProgramCode(), item.getCategroyId(), item.getColumType(), item.getColumId(), "0", "", item.getLevel4());
                    break;
                default:
                    //其他情况直接跳转播放
                    VodVideoPlayActivity.launch(context, 7, item.getCategroyId(), item.getProgramCode(), "0", item.getLevel4(), item.getSrcType(), item.getColumType(), item.getColumId(), false, null, item.getName());
                    break;
            }
        }

    }

    /**
     * Progress is integer percent: playTime * 100 / duration, truncated, with 0 whenever duration
     * is zero or negative. For example, playTime 1234 and duration 5000 give 123400 / 5000 = 24,
     * shown as "观看至24%".
     */
    private void setFirstHistoryVisible(boolean visible) {
        if (visible) {
            history1.setVisibility(View.VISIBLE);
            history1.setOnClickListener(this);
            history_name1.setText(historyList.get(0).getShowName());
            int progress;
            if (historyList.get(0).getDuration() <= 0) {
                progress = 0;
            } else {
                progress = historyList.get(0).getPlayTime() * 100 / historyList.get(0).getDuration();
            }
            historyProgressBar1.setProgressValue(progress);
            history_text1.setText("观看至" + progress + "%");
            // Showing the first entry points anv_1 down, anv_4 right and anv_6 left at it.
            clickViews.get(0).setNextFocusDownId(R.id.first_history_rl);
            clickViews.get(3).setNextFocusRightId(R.id.first_history_rl);
            clickViews.get(4).setNextFocusLeftId(R.id.first_history_rl);
        } else {
            // INVISIBLE rather than GONE keeps the tile's layout space, and getItemView skips
            // tiles that are not VISIBLE.
            history1.clearAnimation();
            history1.setVisibility(View.INVISIBLE);
        }
    }

    private void setSecondHistoryVisible(boolean visible) {
        if (visible) {
            history2.setVisibility(View.VISIBLE);
            history2.setOnClickListener(this);
            history_name2.setText(historyList.get(1).getShowName());
            int progress;
            if (historyList.get(1).getDuration() <= 0) {
                progress = 0;
            } else {
                // Same truncating percentage as the first entry, read from index 1.
                progress = historyList.get(1).getPlayTime() * 100 / historyList.get(1).getDuration();
            }
            historyProgressBar2.setProgressValue(progress);
            history_text2.setText("观看至" + progress + "%");
            // Index 9 is history_rl, so the summary tile's down key leads to the second entry;
            // anv_4 right and anv_6 left also move here until linkTopFocus or linkHistoryLeftFocus
            // runs.
            clickViews.get(9).setNextFocusDownId(R.id.second_history_rl);
            clickViews.get(3).setNextFocusRightId(R.id.second_history_rl);
            clickViews.get(4).setNextFocusLeftId(R.id.second_history_rl);
        } else {
            history2.clearAnimation();
            history2.setVisibility(View.INVISIBLE);
        }
    }

    private void setNoHistoryVisible(boolean visible) {
        if (visible) {
            noHistoryRecoder.setVisibility(View.VISIBLE);
            noHistoryRecoder.setOnClickListener(this);

            // Honours a pending focus request from a summary-tile click, then clears it so only
            // one tile takes focus.
            if (pendingHistoryFocus) {
                noHistoryRecoder.requestFocus();
                pendingHistoryFocus = false; // 清除标记
            }
            // 切换到无记录时，清理残留的下焦点
            if (clickViews.get(0).getNextFocusDownId() == R.id.first_history_rl) {
                clickViews.get(0).setNextFocusDownId(R.id.noHistoryRecoder);
            }
            // 将指向多个历史 ID 的右焦点都拉回到无记录 ID
            if (clickViews.get(3).getNextFocusRightId() == R.id.first_history_rl ||
                    clickViews.get(3).getNextFocusRightId() == R.id.second_history_rl ||
                    clickViews.get(3).getNextFocusRightId() == R.id.history_rl ||
                    clickViews.get(3).getNextFocusRightId() == R.id.oneHistory_rl) {
                clickViews.get(3).setNextFocusRightId(R.id.noHistoryRecoder);
            }

            // 将指向多个历史 ID 的左焦点都拉回到无记录 ID
            if (anv6.getNextFocusLeftId() == R.id.first_history_rl ||
                    anv6.getNextFocusLeftId() == R.id.second_history_rl ||
                    anv6.getNextFocusLeftId() == R.id.history_rl ||
                    anv6.getNextFocusLeftId() == R.id.oneHistory_rl) {
                anv6.setNextFocusLeftId(R.id.noHistoryRecoder);
            }
        } else {
            noHistoryRecoder.clearAnimation();
            noHistoryRecoder.setVisibility(View.INVISIBLE);
        }
    }

    private void setOneHistoryVisible(boolean visible) {
        if (visible) {
            oneHistory_rl.setVisibility(View.VISIBLE);
            oneHistory_rl.setOnClickListener(this);

            // Takes the pending focus when the reload shows one entry.
            if (pendingHistoryFocus) {
                oneHistory_rl.requestFocus();
                pendingHistoryFocus = false; // 清除标记
            }
            // 恢复到单条布局时，把指向其他历史 ID 的焦点改到单条记录
            if (clickViews.get(3).getNextFocusRightId() == R.id.second_history_rl ||
                    clickViews.get(3).getNextFocusRightId() == R.id.history_rl ||
                    clickViews.get(3).getNextFocusRightId() == R.id.noHistoryRecoder) {
                clickViews.get(3).setNextFocusRightId(R.id.oneHistory_rl);
            }

            if (anv6.getNextFocusLeftId() == R.id.second_history_rl ||
                    anv6.getNextFocusLeftId() == R.id.history_rl ||
                    anv6.getNextFocusLeftId() == R.id.noHistoryRecoder) {
                anv6.setNextFocusLeftId(R.id.oneHistory_rl);
            }
        } else {
            oneHistory_rl.clearAnimation();
            oneHistory_rl.setVisibility(View.INVISIBLE);
        }
    }

    private void setHistoryVisible(boolean visible) {
        if (visible) {
            history.setVisibility(VISIBLE);
            history.setOnClickListener(this);
            // Takes the pending focus when the reload shows two or more entries.
            if (pendingHistoryFocus) {
                history.requestFocus();
                pendingHistoryFocus = false; // 清除标记
            }

        } else {
            history.clearAnimation();
            history.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public View getItemView(BaseTemplate baseTemplate, int direct, int basePosition) {
        // For each kind of neighbouring template, direct selects a tile here: 0 is always anv_4,
        // and for most kinds 1 is the first visible of the summary, no-history or single-record
        // tile. Template11 and TemplateSpecial never use the history tiles. Unlisted templates or
        // directions, or no visible history tile, return null.
        if (baseTemplate instanceof Template5 || baseTemplate instanceof TemplateChildOpp
                || baseTemplate instanceof TemplateChildrenChannel || baseTemplate instanceof TemplateFreeMovie) {
            if (direct == 0) {
                return clickViews.get(3);
            } else if (direct == 1) {
                if (history.getVisibility() == VISIBLE) {
                    return history;
                } else if (noHistoryRecoder.getVisibility() == VISIBLE) {
                    return noHistoryRecoder;
                } else if (oneHistory_rl.getVisibility() == VISIBLE) {
                    return oneHistory_rl;
                }
            } else if (direct == 2 || direct == 3) {
                return clickViews.get(4);
            } else if (direct == 4) {
                return clickViews.get(5);
            } else if (direct == 5) {
                return clickViews.get(6);
            }
        } else if (baseTemplate instanceof Template11) {
            if (direct == 0) {
                return clickViews.get(3);
            } else if (direct == 1) {
                return clickViews.get(4);
            } else if (direct == 2) {
                return clickViews.get(5);
            } else if (direct == 3) {
                return clickViews.get(6);
            }
        } else if (baseTemplate instanceof TemplateBoy || baseTemplate instanceof TemplateGirl
                || baseTemplate instanceof Template10) {
            if (direct == 0) {
                return clickViews.get(3);
            } else if (direct == 1) {
                if (history.getVisibility() == VISIBLE) {
                    return history;
                } else if (noHistoryRecoder.getVisibility() == VISIBLE) {
                    return noHistoryRecoder;
                } else if (oneHistory_rl.getVisibility() == VISIBLE) {
                    return oneHistory_rl;
                }
            } else if (direct == 2) {
                return clickViews.get(4);
            } else if (direct == 3) {
                return clickViews.get(5);
            } else if (direct == 4) {
                return clickViews.get(6);
            }
        } else if (baseTemplate instanceof TemplateVip) {
            if (direct == 0) {
                return clickViews.get(3);
            } else if (direct == 1) {
                if (history.getVisibility() == VISIBLE) {
                    return history;
                } else if (noHistoryRecoder.getVisibility() == VISIBLE) {
                    return noHistoryRecoder;
                } else if (oneHistory_rl.getVisibility() == VISIBLE) {
                    return oneHistory_rl;
                }
            } else if (direct == 2 || direct == 3) {
                return clickViews.get(4);
            } else if (direct == 4) {
                return clickViews.get(5);
            } else if (direct == 5) {
                return clickViews.get(6);
            }
        } else if (baseTemplate instanceof TemplateVarity || baseTemplate instanceof TemplateSmallFilm
                || baseTemplate instanceof TemplateProperAge || baseTemplate instanceof TemplateHotTop
                || baseTemplate instanceof TemplateRecommend) {
            if (direct == 0) {
                return clickViews.get(3);
            } else if (direct == 1) {
                if (history.getVisibility() == VISIBLE) {
                    return history;
                } else if (noHistoryRecoder.getVisibility() == VISIBLE) {
                    return noHistoryRecoder;
                } else if (oneHistory_rl.getVisibility() == VISIBLE) {
                    return oneHistory_rl;
                }
            } else if (direct == 2) {
                return clickViews.get(4);
            } else if (direct == 3) {
                return clickViews.get(5);
            }
        } else if (baseTemplate instanceof TemplateSpecial) {
            if (direct == 0) {
                return clickViews.get(3);
            } else if (direct == 1) {
                return clickViews.get(4);
            } else if (direct == 2) {
                return clickViews.get(5);
            }
        }
        return null;
    }

    @Override
    public boolean onItemKey(int direct) {
        // True for direct values 3 to 8, or whenever focus last rested on a history summary tile
        // (codes 11, 12, 13), whatever the direction.
        return direct == 3 || direct == 4 || direct == 5 || direct == 6 || direct == 7 || direct == 8 || focusPosition == 11 || focusPosition == 12 || focusPosition == 13;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLogger.debug("onDetachedFromWindow");
        // Only the history query handle is stopped here, and only if it is still active.
        if (historySubscription != null && !historySubscription.isUnsubscribed() ){
            historySubscription.unsubscribe();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

    }
    @Override
    public int getCurrentFocusChildPosition() {
        // The last code set by onItemFocusChange, 0 until a tile first gains focus.
        return focusPosition;
    }
}
