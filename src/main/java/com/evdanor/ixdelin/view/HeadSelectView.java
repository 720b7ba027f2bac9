/*
 * Builds the first recommendation block of the home screen: six program tiles, a watch-history
 * corner and a family cloud-list card, with the focus routing that the remote control needs across
 * them. setData marks whether the first tile plays media, sets a first-launch hint and passes the
 * list to BaseTemplate. initItems wires the focus and click listeners and starts two async loads.
 * The recent-history load picks which history views are visible, and the cloud-list load picks the
 * one-, two- or three-picture card. onItemFocusChange, the show* methods and
 * updateTopFocus/updateBottomFocus share the clickViews focus ids, so each can override the routes
 * another one set.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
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
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.common.event.CloudListDeleteAllEvent;
import com.evdanor.ixdelin.common.event.CloudListDeleteEvent;
import com.evdanor.ixdelin.common.event.CloudListNotifyEvent;
import com.evdanor.ixdelin.common.event.FavoriteState;
import com.evdanor.ixdelin.common.event.ProfileState;
import com.evdanor.ixdelin.common.event.ShareState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.ChannelPost;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.evdanor.ixdelin.entity.request.CloudListBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.ContentBean;
import com.evdanor.ixdelin.repository.db.ContentRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;

import rx.Subscription;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首屏第一模板推荐页
 * <p>
 * - 有历史纪录或者没有
 * - 改动历史纪录更新数据
 */
public class HeadSelectView extends BaseTemplate<HeadView, BaseTemplateBean> implements View.OnClickListener, AnimationView.OnAnimationFocusChangeListener {
    /**
     * Checked in onDetachedFromWindow; no code in this file assigns it. loadCloudList declares its
     * own local of the same name.
     */
    Subscription subscription;
    @BindView(R.id.noHistoryRecoder)
    AnimationView noHistoryRecoder;
    @BindView(R.id.history_rl)
    AnimationView history;
    @BindView(R.id.anv_5)
    AnimationView anv5;
    @BindView(R.id.anv_4)
    AnimationView anv4;
    @BindView(R.id.anv_7)
    AnimationView anv7;
    /**
     * 历史
     */
    @BindView(R.id.first_history_rl)
    AnimationView history1;
    @BindView(R.id.second_history_rl)
    AnimationView history2;
    /**
     * The order of this list sets the index scheme used everywhere in the class. Indexes 0–6 are
     * anv_1..anv_7, 7 and 8 are the two history cards, 9 is the history entry, 10 is the
     * no-history hint and 11 is the single-history entry. focusIndex, setFocusPosition and the
     * clickViews.get(n) calls all use these indexes.
     */
    @BindViews({R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5, R.id.anv_6, R.id.anv_7, R.id.first_history_rl, R.id.second_history_rl, R.id.history_rl, R.id.noHistoryRecoder, R.id.oneHistory_rl})
    List<View> clickViews;
    /**
     * 历史纪录
     */
    @BindView(R.id.oneHistory_rl)
    AnimationView oneHistory_rl;
    @BindView(R.id.oneHistory_text)
    TextView oneHistory_text;

    @BindView(R.id.oneHistory_img)
    ImageView oneHistory_img;

    @BindView(R.id.fl_content2)
    FrameLayout fl21;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.fl_content3)
    FrameLayout fl31;
    @BindView(R.id.text1)
    TextView text1;
    /**
     * 之前观看的历史纪录条
     */
    @BindView(R.id.history_1)
    InnerMarqueeTextView history_name1;
    @BindView(R.id.history_2)
    InnerMarqueeTextView history_name2;
    @BindView(R.id.history_me_1)
    TextView history_text1;
    @BindView(R.id.history_me_2)
    TextView history_text2;
    @BindView(R.id.history_pro_1)
    HistoryProgressBar historyProgressBar1;
    @BindView(R.id.history_pro_2)
    HistoryProgressBar historyProgressBar2;
    @BindView(R.id.history_bg)
    ImageView history_bg;
    @BindView(R.id.history_bg_1)
    ImageView history_bg1;
    @BindView(R.id.history_bg_2)
    ImageView history_bg2;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    /**
     * 首屏推荐节目6
     */
    @BindViews({R.id.fv_1, R.id.fv_2, R.id.fv_3, R.id.fv_4, R.id.fv_5, R.id.fv_6})
    List<HeadView> views;
    @BindView(R.id.sci_img_1)
    ImageView oneHistory_bg;
    @BindView(R.id.tv_no_record)
    TextView tvNoRecord;
    /**
     * 从个人中心返回后，隐藏的观看历史设置焦点
     */
    private boolean personalReturnPending = false;
    /**
     * Stays true until any history-area view gains focus, and nothing in this class sets it back.
     * While it is true, updateTopFocus may rewrite the down route of anv_1 and the right route of
     * anv_4. bottomFocusEnabled does the same for the left route of anv_5 in updateBottomFocus.
     */
    private boolean topFocusEnabled = true;
    private boolean bottomFocusEnabled = true;
    public HeadSelectView(Context context) {
        super(context);
    }

    /**
     * Holds the clickViews index of the last focused item. onItemFocusChange writes it and
     * getCurrentFocusChildPosition reports it. It starts at 0, which is anv_1.
     */
    private int focusIndex = 0;

    public HeadSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(List<BaseTemplateBean> bean) {
        // An empty or null list skips the media flag and leaves columnId unchanged. Only the first
        // bean decides whether tile 0 plays media.
        if (bean != null && bean.size() > 0) {
            boolean isMedia = false;
            // Because && binds tighter than ||, this is true when jumpType is 4 or 5 whatever
            // videoSwitch holds. It is also true when videoSwitch is non-empty, not "0", and
            // jumpType is 1. Example: videoSwitch "0" with jumpType 5 gives true, while
            // videoSwitch "0" with jumpType 1 gives false.
            if (!TextUtils.isEmpty(bean.get(0).videoSwitch) && !"0".equals(bean.get(0).videoSwitch) && bean.get(0).jumpType == 1 || bean.get(0).jumpType == 4 || bean.get(0).jumpType == 5) {
                isMedia = true;
            }
            ((AnimationView) clickViews.get(0)).setIsMedia(isMedia);
            views.get(0).setShowMedia(isMedia);
            // Stored so that the anv_4 click can pass it to the live player. It stays null if no
            // non-empty list has arrived yet.
            columnId = bean.get(0).columnID;
        }

        ConfigPrefs configPrefs = ConfigPrefs.getInstance();
        // The one-time hint is shown only on the first call where no flag is saved yet. The flag
        // is written only when the context is MainActivity, so other host activities never set it.
        if (configPrefs.getBoolean("isNotFirstTimeAppStart")) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).setHintVisible(false);
            }
        } else {
            if (context instanceof MainActivity) {
                ((MainActivity) context).setHintVisible(true);
                configPrefs.putBoolean("isNotFirstTimeAppStart", true);
            }
        }
        super.setData(bean);
    }

    @Override
    public void setInfoList(List<TemplateTemp.InfoBean> info) {

    }

    @Override
    public void setFocusPosition(int position) {
        // The position is a clickViews index, as reported by getCurrentFocusChildPosition. An
        // index past the end falls back to anv_1 at index 0.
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
        // Index 2 is anv_3, the third tile in the top row.
        setFocusPosition(2);
    }

    @Override
    public void onHide() {
        // Sends focus back to anv_1, index 0, as the block is hidden.
        setFocusPosition(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_select;
    }

    @Override
    public int getViewCount() {
        // Matches the six HeadViews fv_1..fv_6 bound in views.
        return 6;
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
        // Every entry of clickViews, including all five history-area views, reports focus changes
        // to onItemFocusChange.
        for (int i = 0; i < clickViews.size(); i++) {
            AnimationView view = (AnimationView) clickViews.get(i);
            view.addAnimationFocusChangeListener(this);
        }

        // The first six click views, anv_1..anv_6, are paired by index with the six HeadViews.
        // This lets each tile's caption follow the focus of its own frame. anv_7 and the history
        // views have no HeadView partner.
        for (int i = 0; i < 6; i++) {
            final int position = i;
            AnimationView view = (AnimationView) clickViews.get(i);
            view.addAnimationFocusChangeListener((v, hasFocus) -> views.get(position).setFocusText(hasFocus));
        }

        anv5.addAnimationFocusChangeListener(this);
        anv5.setOnClickListener(this);
        // anv5 is not handled in onClick, so a click on it does nothing here. The history views
        // get their click listeners later, when the show* methods make them visible.
        anv4.setOnClickListener(this);
        anv7.setOnClickListener(this);
        // Starts the history load before the marquees are turned off. The callback may therefore
        // run before or after the next two lines, depending on when loadRecentHistory delivers its
        // result.
        loadHistory();
        this.history_name1.setMarquee(false);
        this.history_name2.setMarquee(false);
        Subscription fsubscription = RxBus.getInstance().toObservable(FavoriteState.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            // A FavoriteState event clears the cloud-list message line only after loadCloudList
            // has found at least one item. It then marks every stored cloud-list message as read
            // and clears the flag, so a second event does nothing.
            if (hasFamilyShare) {
                tvPhoneForFamily.setVisibility(View.GONE);
                hasFamilyShare = false;
                //云看单消息全部置成已读
                DbManager.getInstance().getContentRepository().markAllRead();

            }
        });

        // The notify, share-state and delete-all handlers below only log. Only the single-delete
        // handler reloads the cloud list, and in this class that is the only place loadCloudList
        // runs.
        Subscription mqssCloudListNotifyEvent = RxBus.getInstance().toObservable(CloudListNotifyEvent.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            AppLogger.debug("mqttCloudListNotifyEvent....");
        });
        Subscription mqttShareStateEvent = RxBus.getInstance().toObservable(ShareState.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            AppLogger.debug("cloudListDeleteEvent....");
        });

        Subscription MqttCloudListDeleteAllEvent = RxBus.getInstance().toObservable(CloudListDeleteAllEvent.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            AppLogger.debug("MqttCloudListDeleteAllEvent....");
        });

        Subscription MqttCloudListDeleteEvent = RxBus.getInstance().toObservable(CloudListDeleteEvent.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            AppLogger.debug("MqttCloudListDeleteEvent....");
            loadCloudList();
        });
        // These are kept in the inherited subscriptions collection, next to the ProfileState and
        // history subscriptions added in loadHistory.
        subscriptions.add(fsubscription);
        subscriptions.add(mqssCloudListNotifyEvent);
        subscriptions.add(mqttShareStateEvent);
        subscriptions.add(MqttCloudListDeleteAllEvent);
        subscriptions.add(MqttCloudListDeleteEvent);
    }

    private void loadCloudList() {
        try {
            // The request sends an empty JSON object, "{}", URL-encoded in UTF-8 as the only
            // argument.
            String urlParams = new JSONObject().toString();
            Subscription subscription = DataRepository.getInstance().getApi()
                    .getCloudPlayList(URLEncoder.encode(urlParams, "UTF-8"))
                    .compose(SchedulerTransformers.beanTransformer())
                    .subscribe(new CallbackSubscriber<>(new ResultListener<CloudListBean>() {
                        @Override
                        public void onDone() {
                        }

                        @Override
                        public void onSuccess(CloudListBean result) {
                            // A null result or a null content list leaves the card as it is. Only
                            // onFailed falls back to the add-family hint.
                            if (result != null && result.getContent() != null) {
                                List<ContentBean> contentBeans = result.getContent();
                                // The fetched items are saved first and then all stored items are
                                // read back. The unread badge therefore depends on every stored
                                // message, not just this response.
                                ContentRepository repository = DbManager.getInstance().getContentRepository();
                                // 存储
                                repository.saveContents(contentBeans);
                                //查询所有的云看单消息
                                List<ContentBean> contentBeanList = repository.getContents();
                                //没有选中
                                List<ContentBean> notSelectedList = new ArrayList<>();
                                for (int i = 0; i < contentBeanList.size(); i++) {
                                    ContentBean item = contentBeanList.get(i);
                                    //找出没有选中的
                                    if (!item.selected) {
                                        notSelectedList.add(item);
                                    }
                                }
                                // The layout is picked from the number of items in this response,
                                // not the stored count. Example: five fetched items take the last
                                // branch and show only items 2, 1 and 0, in that order. Any stored
                                // item with selected false turns on the orange message line.
                                int state = contentBeans.size();
                                if (state == 0) {
                                    hasFamilyShare = false;
                                    showAddFamilyHint();
                                } else if (state == 1) {
                                    hasFamilyShare = true;
                                    showOneFamily(notSelectedList.size() > 0 ? true : false, contentBeans.get(0).getHorizontalPic());
                                } else if (state == 2) {
                                    hasFamilyShare = true;
                                    showTwoFamilies(notSelectedList.size() > 0 ? true : false, contentBeans.get(1).getHorizontalPic(), contentBeans.get(0).getHorizontalPic());
                                } else {
                                    hasFamilyShare = true;
                                    showThreeFamilies(notSelectedList.size() > 0 ? true : false, contentBeans.get(2).getHorizontalPic(), contentBeans.get(1).getHorizontalPic(), contentBeans.get(0).getHorizontalPic());
                                }
                            }
                        }

                        @Override
                        public void onFailed(Integer code, String failDesc) {
                            // A failed request resets the share flag, so later FavoriteState
                            // events do not mark messages read.
                            hasFamilyShare = false;
                            showAddFamilyHint();
                        }
                    }));
            subscriptions.add(subscription);
        } catch (Exception bb) {
            bb.printStackTrace();
        }
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean title) {
        // A null title or empty text leaves whatever text tvTittle already shows.
        if (title != null && !TextUtils.isEmpty(title.text)) {
            tvTittle.setText(title.text);
        }
    }

    public void setTittleVisible(boolean visible) {
        if (visible) {
            tvTittle.setVisibility(View.VISIBLE);
        } else {
            tvTittle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus) {
        // Each branch stores the clickViews index of the view in focusIndex, for example anv_5
        // gives 4 and oneHistory_rl gives 11. The history branches also point the neighbouring
        // tiles' focus routes at the focused view, so moving back from the tiles lands on the same
        // card.
        switch (view.getId()) {
            case R.id.anv_1:
                if (hasFocus) {
                    focusIndex = 0;
                }
                break;
            case R.id.anv_4:
                // This branch and the anv_5, anv_6 and anv_7 branches test the hasFocus() method
                // of the whole view group, not the hasFocus argument. They can therefore run on
                // focus loss as well.
                if (hasFocus()) {
                    focusIndex = 3;
                    // The down route from anv_1 goes to anv_4 after anv_4 has held focus,
                    // replacing any history target set earlier.
                    clickViews.get(0).setNextFocusDownId(R.id.anv_4);
                }
                break;
            case R.id.anv_2:
                if (hasFocus) {
                    focusIndex = 1;
                }
                break;
            case R.id.anv_5:
                if (hasFocus()) {
                    focusIndex = 4;
                    clickViews.get(1).setNextFocusDownId(R.id.anv_5);
                }
                break;
            case R.id.anv_3:
                if (hasFocus) {
                    focusIndex = 2;
                }
                break;
            case R.id.anv_6:
                if (hasFocus()) {
                    clickViews.get(2).setNextFocusDownId(R.id.anv_6);
                    focusIndex = 5;
                }
                break;
            case R.id.anv_7:
                if (hasFocus()) {
                    focusIndex = 6;
                    clickViews.get(2).setNextFocusDownId(R.id.anv_7);
                }
                break;
            case R.id.noHistoryRecoder:
                if (hasFocus) {
                    focusIndex = 10;
                    clickViews.get(0).setNextFocusDownId(R.id.noHistoryRecoder);
                    clickViews.get(3).setNextFocusRightId(R.id.noHistoryRecoder);
                    anv5.setNextFocusLeftId(R.id.noHistoryRecoder);
                    // The first time any history-area view takes focus, updateTopFocus and
                    // updateBottomFocus stop changing the routes. The routes set by the focus
                    // branches then stay in place.
                    topFocusEnabled = false;
                    bottomFocusEnabled = false;
                }
                break;
            case R.id.first_history_rl:
                if (hasFocus) {
                    focusIndex = 7;
                    // On focus the card's overlay background is hidden, the progress bar switches
                    // to the focused colour set and the title starts to scroll. The else branch
                    // puts back the normal colours and overlay.
                    this.history_bg1.setVisibility(View.INVISIBLE);
                    clickViews.get(0).setNextFocusDownId(R.id.first_history_rl);
                    clickViews.get(3).setNextFocusRightId(R.id.first_history_rl);
                    anv5.setNextFocusLeftId(R.id.first_history_rl);
                    this.historyProgressBar1.setBgColor(this.context.getResources().getColor(R.color.focus_color));
                    this.historyProgressBar1.setStartColor(this.context.getResources().getColor(R.color.progress_srat_f));
                    this.historyProgressBar1.setEndColor(this.context.getResources().getColor(R.color.progress_end_f));
                    this.history_name1.setMarquee(true);
                    topFocusEnabled = false;
                    bottomFocusEnabled = false;
                } else {
                    this.history_bg1.setVisibility(View.VISIBLE);
                    this.historyProgressBar1.setBgColor(this.context.getResources().getColor(R.color.progressBarBg));
                    this.historyProgressBar1.setStartColor(this.context.getResources().getColor(R.color.progress_srat));
                    this.historyProgressBar1.setEndColor(this.context.getResources().getColor(R.color.progress_end));
                    this.history_name1.setMarquee(false);
                }
                break;
            case R.id.second_history_rl:
                if (hasFocus) {
                    focusIndex = 8;
                    this.history_bg2.setVisibility(View.INVISIBLE);
                    // Unlike the first card, this branch does not change anv_1's down route. Going
                    // down from anv_1 still follows its earlier target.
                    clickViews.get(3).setNextFocusRightId(R.id.second_history_rl);
                    anv5.setNextFocusLeftId(R.id.second_history_rl);
                    this.historyProgressBar2.setBgColor(this.context.getResources().getColor(R.color.focus_color));
                    this.historyProgressBar2.setStartColor(this.context.getResources().getColor(R.color.progress_srat_f));
                    this.historyProgressBar2.setEndColor(this.context.getResources().getColor(R.color.progress_end_f));
                    this.history_name2.setMarquee(true);
                    topFocusEnabled = false;
                    bottomFocusEnabled = false;
                } else {
                    this.history_bg2.setVisibility(View.VISIBLE);
                    this.historyProgressBar2.setBgColor(this.context.getResources().getColor(R.color.progressBarBg));
                    this.historyProgressBar2.setStartColor(this.context.getResources().getColor(R.color.progress_srat));
                    this.historyProgressBar2.setEndColor(this.context.getResources().getColor(R.color.progress_end));
                    this.history_name2.setMarquee(false);
                }
                break;
            case R.id.history_rl:
                if (hasFocus) {
                    focusIndex = 9;
                    // The clock icon and label switch to the focused resources, and the else
                    // branch restores the normal ones. No other view reverses these changes.
                    this.icon.setImageResource(R.mipmap.time_icon_f);
                    this.text1.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                    this.history_bg.setVisibility(View.INVISIBLE);
                    clickViews.get(3).setNextFocusRightId(R.id.history_rl);
                    anv5.setNextFocusLeftId(R.id.history_rl);
                    topFocusEnabled = false;
                    bottomFocusEnabled = false;
                } else {
                    this.text1.setTextColor(this.context.getResources().getColor(R.color.tab_color_normal));
                    this.icon.setImageResource(R.mipmap.time_icon);
                    this.history_bg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.oneHistory_rl:
                if (hasFocus) {
                    focusIndex = 11;
                    this.oneHistory_img.setImageResource(R.mipmap.time_icon_f);
                    this.oneHistory_text.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                    this.oneHistory_bg.setVisibility(View.INVISIBLE);
                    clickViews.get(3).setNextFocusRightId(R.id.oneHistory_rl);
                    anv5.setNextFocusLeftId(R.id.oneHistory_rl);
                    topFocusEnabled = false;
                    bottomFocusEnabled = false;
                } else {
                    this.oneHistory_text.setTextColor(this.context.getResources().getColor(R.color.tab_color_normal));
                    this.oneHistory_img.setImageResource(R.mipmap.time_icon);
                    this.oneHistory_bg.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.noHistoryRecoder:
            case R.id.history_rl:
            case R.id.oneHistory_rl:
                // Set before PersonalActivity opens, so that the next history reload (see
                // loadHistory) calls requestFocus on whichever of noHistoryRecoder, oneHistory_rl
                // or history it shows. It is cleared either by that focus request or by a
                // ProfileState event.
                personalReturnPending = true;
                Intent mIntent = new Intent();
                // Every one of the three history entry views opens the personal page with the same
                // type extra, 1.
                mIntent.putExtra("type", 1);
                mIntent.setClass(context, PersonalActivity.class);
                context.startActivity(mIntent);
                break;
            case R.id.anv_4:
                // The first two branches return before any player is released or any activity
                // starts. One shows a toast and logs; the other posts a ChannelPost on RxBus.
                if (AppConfig.cacheEnabled) {
                    ToastUtil.showShort("\u8bf7\u7a0d\u7b49\uff0c\u6b63\u5728\u521d\u59cb\u5316\u6570\u636e");
                    AppLogger.debug("channel,\u62c9\u53d6\u8fc7\u7a0b\u6267\u884c\u4e2d");
                    return;
                }
                if (AppConfig.offlineMode && !AppConfig.cacheEnabled && AppConfig.autoPlay) {
                    AppLogger.debug("\u8bf7\u7a0d\u7b49\uff0c\u6b63\u5728\u5c1d\u8bd5\u91cd\u65b0\u62c9\u53d6\u6570\u636e");
                    RxBus.getInstance().post(new ChannelPost());
                    AppLogger.debug("channel,\u62c9\u53d6\u8fc7\u7a0b\u884c\u52a8\u4e2d\uff0c\u53d1\u9001\u62c9\u53d6\u5e7f\u64ad");
                    return;
                }
                if (context instanceof MainActivity) {
                    ((MainActivity) context).releaseMediaPlayer();
                } else if (context instanceof TotalDetailActivity) {
                    ((TotalDetailActivity) context).releasePlayer();
                }
                // Reads the last live program from the private "lastPlayLiveProgram" preferences.
                // When nothing is saved, the defaults are empty strings, liveType 4 and channelId
                // -1. These values go unchanged to startLiveWithUrl together with the columnId
                // stored by setData.
                SharedPreferences preferences = context.getSharedPreferences("lastPlayLiveProgram", Context.MODE_PRIVATE);
                String channelLiveUrl = preferences.getString("channelLiveUrl", "");
                String channelMulticastUrl = preferences.getString("channelMulticastUrl", "");
                String channelNumber = preferences.getString("channelNumber", "");
                int liveType = preferences.getInt("liveType", 4);
                String channelCode = preferences.getString("channelCode", "");
                Long channelId = preferences.getLong("channelId", -1);
                String channelName = preferences.getString("channelName", "");
                if (context instanceof MainActivity) {
                    ((MainActivity) context).releaseMediaPlayer();
                } else if (context instanceof TotalDetailActivity) {
                    ((TotalDetailActivity) context).releasePlayer();
                }
                NewLiveVideoPlayActivity.startLiveWithUrl(context, false, channelLiveUrl, channelMulticastUrl, liveType,
                        channelCode, channelId, channelName, channelNumber, columnId, "", 12);
                break;
            case R.id.anv_7:
                context.startActivity(new Intent(context, MyHomeActivity.class));
                break;
            case R.id.first_history_rl:
                if (context instanceof MainActivity) {
                    ((MainActivity) context).releaseMediaPlayer();
                } else if (context instanceof TotalDetailActivity) {
                    ((TotalDetailActivity) context).releasePlayer();
                }
                // The player is released before the history page opens. The card index, 0 or 1,
                // picks the entry in histories.
                openHistoryItem(0);
                break;
            case R.id.second_history_rl:
                if (context instanceof MainActivity) {
                    ((MainActivity) context).releaseMediaPlayer();
                } else if (context instanceof TotalDetailActivity) {
                    ((TotalDetailActivity) context).releasePlayer();
                }
                openHistoryItem(1);
                break;
        }
    }

    public void updateTopFocus() {
        if (topFocusEnabled) {
            // Runs only until a history-area view first gets focus (see topFocusEnabled). It
            // always sends anv_1 down to anv_4. It sends anv_4 right to the no-history hint when
            // histories is empty, and to the first card otherwise, so with exactly one entry the
            // target is first_history_rl.
            this.clickViews.get(0).setNextFocusDownId(R.id.anv_4);
            if (histories == null || histories.size() == 0) {
                this.clickViews.get(3).setNextFocusRightId(R.id.noHistoryRecoder);
            } else {
                this.clickViews.get(3).setNextFocusRightId(R.id.first_history_rl);
            }
        }
    }

    public void updateBottomFocus() {
        // Same rule for the left route of anv_5 (clickViews index 4), guarded by
        // bottomFocusEnabled.
        if (bottomFocusEnabled) {
            if (histories == null || histories.size() == 0) {
                this.clickViews.get(4).setNextFocusLeftId(R.id.noHistoryRecoder);
            } else {
                this.clickViews.get(4).setNextFocusLeftId(R.id.first_history_rl);
            }
        }
    }

    /**
     * Set by the history callback, in the order loadRecentHistory returns. The show* methods read
     * index 0 and index 1, and openHistoryItem looks up the clicked card by position.
     */
    private List<HistoryBean> histories;
    private String columnId;
    /**
     * True while the last successful cloud-list load had at least one item. The FavoriteState
     * handler clears it.
     */
    private boolean hasFamilyShare;
    Subscription historySubscription;

    public void loadHistory() {
        AppLogger.debug("notifySelectHistory");
        // Turns off logging globally through AppConfig.logEnabled as a side effect of loading
        // history.
        AppConfig.logEnabled = false;
        // A ProfileState event clears the pending flag, so a later reload does not take focus back
        // to the history corner.
        Subscription subscription = RxBus.getInstance().toObservable(ProfileState.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            personalReturnPending = false;
        });
        subscriptions.add(subscription);
        historySubscription = DbManager.getInstance().getHistoryRepository().loadRecentHistory(new ValueCallback<List<HistoryBean>>() {
            @Override
            public void accept(List<HistoryBean> result) {
                AppLogger.debug("onResult11111111111");
                histories = result;
                // Zero entries show only the no-history hint. One entry shows the first card plus
                // the single-history entry. Two or more entries show both cards plus the history
                // entry. The other views are hidden and have their animations cleared.
                if (histories == null || histories.size() == 0) {
                    showFirstHistory(false);
                    showSecondHistory(false);
                    showOneHistory(false);
                    showHistoryEntry(false);
                    // This is called last in the empty case, so its rewiring moves any focus route
                    // that still points at a now-hidden history view over to noHistoryRecoder.
                    showNoHistoryHint(true);
                } else if (histories.size() == 1) {
                    showFirstHistory(true);
                    showSecondHistory(false);
                    showOneHistory(true);
                    showHistoryEntry(false);
                    showNoHistoryHint(false);
                } else if (histories.size() >= 2) {
                    showFirstHistory(true);
                    showSecondHistory(true);
                    showOneHistory(false);
                    showHistoryEntry(true);
                    showNoHistoryHint(false);
                }
                // These run after the show* calls, so while the enable flags are true their routes
                // replace those that showFirstHistory and the others set.
                updateTopFocus();
                updateBottomFocus();
            }
        });
        subscriptions.add(historySubscription);
    }

    private void openHistoryItem(int position) {
        // Nothing happens when histories is still null. The position must be below
        // histories.size(); the second card, index 1, is made visible only when there are at least
        // two entries.
        if (histories != null) {
            HistoryBean historyBean = histories.get(position);

            // The source type picks the target page. Types 2, 5, 6 and 8 open MovieInfoActivity, 3
            // opens TvPlayInfoActivity, and 4 opens VarietyInfoActivity. Any other value goes
            // straight to VodVideoPlayActivity.
            switch (historyBean.getSrcType()) {
                case 2:
                case 5:
                case 6:
                case 8:
                    MovieInfoActivity.start(context, historyBean.getProgramCode(), historyBean.getCategroyId(),
                            historyBean.getColumType(), historyBean.getColumId(), "0", "", historyBean.getLevel4());
                    break;
                case 3:
                    TvPlayInfoActivity.start(context, historyBean.getProgramCode(), historyBean.getCategroyId(),
                            historyBean.getColumType(), historyBean.getColumId(), "0", "", historyBean.getLevel4());
                    break;
                case 4:
                    VarietyInfoActivity.start(context, historyBean.getProgramCode(), historyBean.getCategroyId(),
                            historyBean.getColumType(), historyBean.getColumId(), "0", "", historyBean.getLevel4());
                    break;
                default:
                    VodVideoPlayActivity.launch(context, 7, historyBean.getCategroyId(), historyBean.getProgramCode(), "0", historyBean.getLevel4(),
                            historyBean.getSrcType(), historyBean.getColumType(), historyBean.getColumId(), false, null,historyBean.getName());
                    break;

            }
        }
    }

    private void showFirstHistory(boolean isShow) {
        if (isShow) {
            history1.setVisibility(View.VISIBLE);
            history1.setOnClickListener(this);
            history_name1.setText(histories.get(0).getShowName());
            int percent = 0;
            // The percentage uses integer division, and a zero or negative duration gives 0, which
            // avoids dividing by zero. Example: playTime 1800 with duration 3600 gives 180000 /
            // 3600 = 50. The value is not clamped, so a play time past the duration shows more
            // than 100.
            if (histories.get(0).getDuration() <= 0) {
                percent = 0;
            } else {
                percent = histories.get(0).getPlayTime() * 100 / histories.get(0).getDuration();
            }
            historyProgressBar1.setProgressValue(percent);
            history_text1.setText("\u89c2\u770b\u81f3" + percent + "%");
            // Points anv_1 down, anv_4 right and anv_5 left at the first card whenever it is
            // shown. updateTopFocus and updateBottomFocus may then rewrite the anv_1 and anv_4
            // routes.
            clickViews.get(0).setNextFocusDownId(R.id.first_history_rl);
            clickViews.get(3).setNextFocusRightId(R.id.first_history_rl);
            clickViews.get(4).setNextFocusLeftId(R.id.first_history_rl);
        } else {
            history1.clearAnimation();
            history1.setVisibility(View.INVISIBLE);
        }
    }

    private void showSecondHistory(boolean isShow) {
        if (isShow) {
            history2.setVisibility(View.VISIBLE);
            history2.setOnClickListener(this);
            history_name2.setText(histories.get(1).getShowName());
            int percent = 0;
            if (histories.get(1).getDuration() <= 0) {
                percent = 0;
            } else {
                percent = histories.get(1).getPlayTime() * 100 / histories.get(1).getDuration();
            }
            historyProgressBar2.setProgressValue(percent);
            history_text2.setText("\u89c2\u770b\u81f3" + percent + "%");
            // When both cards are shown, the right route from anv_4 and the left route from anv_5
            // move to the second card, overriding the ones just set by showFirstHistory.
            clickViews.get(3).setNextFocusRightId(R.id.second_history_rl);
            clickViews.get(4).setNextFocusLeftId(R.id.second_history_rl);
        } else {
            history2.clearAnimation();
            history2.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoHistoryHint(boolean isShow) {
        if (isShow) {

            noHistoryRecoder.setVisibility(View.VISIBLE);
            noHistoryRecoder.setOnClickListener(this);
            // Consumes the pending flag from onClick, so that returning from the personal page
            // puts focus on this hint.
            if (personalReturnPending) {
                noHistoryRecoder.requestFocus();
                personalReturnPending = false;
            }
            // Routes that point at history views hidden by this reload are moved to the hint.
            // Routes that point at the tiles are left alone.
            if (clickViews.get(0).getNextFocusDownId() == R.id.first_history_rl) {
                clickViews.get(0).setNextFocusDownId(R.id.noHistoryRecoder);
            }
            if (clickViews.get(3).getNextFocusRightId() == R.id.first_history_rl || clickViews.get(3).getNextFocusRightId() == R.id.second_history_rl || clickViews.get(3).getNextFocusRightId() == R.id.history_rl || clickViews.get(3).getNextFocusRightId() == R.id.oneHistory_rl) {
                clickViews.get(3).setNextFocusRightId(R.id.noHistoryRecoder);
            }
            if (anv5.getNextFocusLeftId() == R.id.first_history_rl || anv5.getNextFocusLeftId() == R.id.second_history_rl || anv5.getNextFocusLeftId() == R.id.history_rl || anv5.getNextFocusLeftId() == R.id.oneHistory_rl) {
                anv5.setNextFocusLeftId(R.id.noHistoryRecoder);
            }
        } else {
            noHistoryRecoder.clearAnimation();
            noHistoryRecoder.setVisibility(View.INVISIBLE);
        }
    }

    private void showOneHistory(boolean isShow) {
        if (isShow) {
            oneHistory_rl.setVisibility(View.VISIBLE);
            oneHistory_rl.setOnClickListener(this);
            if (personalReturnPending) {
                oneHistory_rl.requestFocus();
                personalReturnPending = false;
            }
            // A route already on first_history_rl is kept, since the first card is visible beside
            // this entry. Only routes to views hidden in the one-entry case move here.
            if (clickViews.get(3).getNextFocusRightId() == R.id.second_history_rl || clickViews.get(3).getNextFocusRightId() == R.id.history_rl || clickViews.get(3).getNextFocusRightId() == R.id.noHistoryRecoder) {
                clickViews.get(3).setNextFocusRightId(R.id.oneHistory_rl);
            }
            if (anv5.getNextFocusLeftId() == R.id.second_history_rl || anv5.getNextFocusLeftId() == R.id.history_rl || anv5.getNextFocusLeftId() == R.id.noHistoryRecoder) {
                anv5.setNextFocusLeftId(R.id.oneHistory_rl);
            }
        } else {
            oneHistory_rl.clearAnimation();
            oneHistory_rl.setVisibility(View.INVISIBLE);
        }
    }

    private void showHistoryEntry(boolean isShow) {
        if (isShow) {
            history.setVisibility(View.VISIBLE);
            history.setOnClickListener(this);
            // With two or more entries, this entry is the one that takes focus after the return
            // from the personal page.
            if (personalReturnPending) {
                history.requestFocus();
                personalReturnPending = false;
            }
        } else {
            history.clearAnimation();
            history.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picture slots for the cloud-list card. sivContent11 is used for one item, sivContent21/22
     * inside fl21 for two, and sivContent31..33 inside fl31 for three. ivHome is shown only in the
     * empty state.
     */
    @BindView(R.id.sci_content3_1)
    ShadowImageView sivContent11;
    @BindView(R.id.sci_content2_1)
    ShadowImageView sivContent21;
    @BindView(R.id.sci_content2_2)
    ShadowImageView sivContent22;
    @BindView(R.id.sci_content3_1_1)
    ShadowImageView sivContent31;
    @BindView(R.id.sci_content3_1_2)
    ShadowImageView sivContent32;
    @BindView(R.id.sci_content3_1_3)
    ShadowImageView sivContent33;
    @BindView(R.id.tv_phone_for_family)
    TextView tvPhoneForFamily;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;


    /**
     * Hides all three picture layouts and shows the home image. The message line is reset to white
     * text with no icon, at 17sp. This method leaves the visibility of tvPhoneForFamily as it was.
     */
    public void showAddFamilyHint() {
        sivContent11.setVisibility(View.GONE);
        fl21.setVisibility(View.GONE);
        fl31.setVisibility(View.GONE);
        ivHome.setVisibility(View.VISIBLE);
        tvPhoneForFamily.setTextColor(getResources().getColor(R.color.white));
        tvPhoneForFamily.setCompoundDrawables(null, null, null, null);
        tvPhoneForFamily.setCompoundDrawablePadding(DisplayUtil.dpToPxInt(0));
        tvPhoneForFamily.setText("\u7528\u624b\u673a\u4e3a\u5bb6\u4eba\u6dfb\u52a0\u4e91\u770b\u5355");
        tvPhoneForFamily.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    }

    public void showOneFamily(boolean isShow, String url) {
        sivContent11.setVisibility(View.VISIBLE);
        fl21.setVisibility(View.GONE);
        fl31.setVisibility(View.GONE);
        ivHome.setVisibility(View.GONE);
        sivContent11.setImageResource(url);
        // isShow is true when any stored cloud-list item is unselected. It shows the orange line
        // with its icon at 15sp; otherwise the line is hidden.
        if (isShow) {
            tvPhoneForFamily.setTextColor(getResources().getColor(R.color.colorOrange_03));
            Drawable drawable = getResources().getDrawable(R.mipmap.home_family_icon_mesaage);
            if (drawable != null) {
                // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size
                // is applied first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvPhoneForFamily.setCompoundDrawables(drawable, null, null, null);
                tvPhoneForFamily.setCompoundDrawablePadding(DisplayUtil.dpToPxInt(3));
            }
            tvPhoneForFamily.setVisibility(View.VISIBLE);
            tvPhoneForFamily.setText("\u6709\u4eba\u7ed9\u60a8\u6dfb\u52a0\u4e86\u65b0\u7684\u4e91\u770b\u5355");
            tvPhoneForFamily.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            tvPhoneForFamily.setVisibility(View.GONE);
        }
    }

    public void showTwoFamilies(boolean isShow, String... url) {
        // Fewer than two URLs throws before any view changes. url[0] goes to the first slot, so
        // loadCloudList passes the second item first.
        if (url == null || url.length < 2) {
            throw new IllegalArgumentException("setHasTwoFamilies()\u65b9\u6cd5\u5fc5\u987b\u8981\u4e00\u4e2a\u4ee5\u4e0a\u7684\u5730\u5740\u3002");
        }
        sivContent11.setVisibility(View.GONE);
        fl21.setVisibility(View.VISIBLE);
        fl31.setVisibility(View.GONE);
        ivHome.setVisibility(View.GONE);
        sivContent21.setImageResource(url[0]);
        sivContent22.setImageResource(url[1]);
        if (isShow) {
            tvPhoneForFamily.setTextColor(getResources().getColor(R.color.colorOrange_03));
            Drawable drawable = getResources().getDrawable(R.mipmap.home_family_icon_mesaage);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvPhoneForFamily.setCompoundDrawables(drawable, null, null, null);
                tvPhoneForFamily.setCompoundDrawablePadding(DisplayUtil.dpToPxInt(3));
            }
            tvPhoneForFamily.setVisibility(View.VISIBLE);
            tvPhoneForFamily.setText("\u6709\u4eba\u7ed9\u60a8\u6dfb\u52a0\u4e86\u65b0\u7684\u4e91\u770b\u5355");
            tvPhoneForFamily.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            tvPhoneForFamily.setVisibility(View.GONE);
        }
    }

    public void showThreeFamilies(boolean isShow, String... url) {
        // Needs at least three URLs, and extra URLs are ignored. loadCloudList passes items 2, 1
        // and 0 in that order.
        if (url == null || url.length < 3) {
            throw new IllegalArgumentException("setHasTwoFamilies()\u65b9\u6cd5\u5fc5\u987b\u8981\u4e24\u4e2a\u4ee5\u4e0a\u7684\u5730\u5740\u3002");
        }
        sivContent11.setVisibility(View.GONE);
        fl21.setVisibility(View.GONE);
        fl31.setVisibility(View.VISIBLE);
        ivHome.setVisibility(View.GONE);
        sivContent31.setImageResource(url[0]);
        sivContent32.setImageResource(url[1]);
        sivContent33.setImageResource(url[2]);
        if (isShow) {
            tvPhoneForFamily.setTextColor(getResources().getColor(R.color.colorOrange_03));
            Drawable drawable = getResources().getDrawable(R.mipmap.home_family_icon_mesaage);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvPhoneForFamily.setCompoundDrawables(drawable, null, null, null);
                tvPhoneForFamily.setCompoundDrawablePadding(DisplayUtil.dpToPxInt(3));
            }
            tvPhoneForFamily.setVisibility(View.VISIBLE);
            tvPhoneForFamily.setText("\u6709\u4eba\u7ed9\u60a8\u6dfb\u52a0\u4e86\u65b0\u7684\u4e91\u770b\u5355");
            tvPhoneForFamily.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            tvPhoneForFamily.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public View getItemView(BaseTemplate template, int position, int column) {
        // Maps a focus position reported by a neighbouring template of one of the listed types to
        // the view in this block that should take focus. Positions 2 and 3 both lead to anv_5
        // (clickViews index 4).
        if (template instanceof Template5 ||
                template instanceof TemplateChildOpp ||
                template instanceof TemplateChildrenChannel ||
                template instanceof TemplateFreeMovie) {
            if (position == 0) {
                return clickViews.get(3);
            } else if (position == 1) {
                // Position 1 goes to whichever history entry is visible, checked in this order:
                // history, then noHistoryRecoder, then oneHistory_rl. If none is visible, the code
                // falls through to the final return null.
                if (history.getVisibility() == View.VISIBLE) {
                    return history;
                } else if (noHistoryRecoder.getVisibility() == View.VISIBLE) {
                    return noHistoryRecoder;
                } else if (oneHistory_rl.getVisibility() == View.VISIBLE) {
                    return oneHistory_rl;
                }

            } else if (position == 2 || position == 3) {
                return clickViews.get(4);
            } else if (position == 4) {
                return clickViews.get(5);
            } else if (position == 5) {
                return clickViews.get(6);
            }
        } else if (template instanceof Template11) {
            // For this template, positions 0 to 3 map directly onto anv_4..anv_7, clickViews
            // indexes 3 to 6, and skip the history corner.
            if (position == 0) {
                return clickViews.get(3);
            } else if (position == 1) {
                return clickViews.get(4);
            } else if (position == 2) {
                return clickViews.get(5);
            } else if (position == 3) {
                return clickViews.get(6);
            }
        } else if (template instanceof TemplateBoy ||
                template instanceof TemplateGirl ||
                template instanceof Template10) {
            if (position == 0) {
                return clickViews.get(3);
            } else if (position == 1) {
                if (history.getVisibility() == View.VISIBLE) {
                    return history;
                } else if (noHistoryRecoder.getVisibility() == View.VISIBLE) {
                    return noHistoryRecoder;
                } else if (oneHistory_rl.getVisibility() == View.VISIBLE) {
                    return oneHistory_rl;
                }

            } else if (position == 2) {
                return clickViews.get(4);
            } else if (position == 3) {
                return clickViews.get(5);
            } else if (position == 4) {
                return clickViews.get(6);
            }
        } else if (template instanceof TemplateVip) {
            if (position == 0) {
                return clickViews.get(3);
            } else if (position == 1) {
                if (history.getVisibility() == View.VISIBLE) {
                    return history;
                } else if (noHistoryRecoder.getVisibility() == View.VISIBLE) {
                    return noHistoryRecoder;
                } else if (oneHistory_rl.getVisibility() == View.VISIBLE) {
                    return oneHistory_rl;
                }

            } else if (position == 2 || position == 3) {
                return clickViews.get(4);
            } else if (position == 4) {
                return clickViews.get(5);
            } else if (position == 5) {
                return clickViews.get(6);
            }
        } else if (template instanceof TemplateHotTop ||
                template instanceof TemplateProperAge ||
                template instanceof TemplateRecommend ||
                template instanceof TemplateSmallFilm ||
                template instanceof TemplateVarity) {
            // These template types have no position for anv_7. Any position above 3 returns null.
            if (position == 0) {
                return clickViews.get(3);
            } else if (position == 1) {
                if (history.getVisibility() == View.VISIBLE) {
                    return history;
                } else if (noHistoryRecoder.getVisibility() == View.VISIBLE) {
                    return noHistoryRecoder;
                } else if (oneHistory_rl.getVisibility() == View.VISIBLE) {
                    return oneHistory_rl;
                }

            } else if (position == 2) {
                return clickViews.get(4);
            } else if (position == 3) {
                return clickViews.get(5);
            }
        } else if (template instanceof TemplateSpecial) {
            if (position == 0) {
                return clickViews.get(3);
            } else if (position == 1) {
                return clickViews.get(4);
            } else if (position == 2) {
                return clickViews.get(5);
            }
        }
        // Unlisted template types and unmatched positions return null, which leaves the choice of
        // focus target to the caller.
        return null;
    }

    @Override
    public boolean onItemKey(int keyCode) {
        // Returns true only for this fixed set of key codes and false for every other code.
        if(keyCode == 3||keyCode == 4||keyCode == 5||keyCode == 6||keyCode == 9||keyCode == 10||keyCode == 11){
            return true;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLogger.debug("onDetachedFromWindow");
        if (historySubscription != null && historySubscription.isUnsubscribed()) {
            historySubscription.unsubscribe();
        }
        if (subscription != null && subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public int getCurrentFocusChildPosition() {
        // Gives the clickViews index recorded by onItemFocusChange, which is the same index scheme
        // that setFocusPosition accepts.
        return focusIndex;
    }
}
