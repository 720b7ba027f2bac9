/*
 * Drives a TV-style header row of live-TV entries: one entry resumes the last live program, one
 * opens replay, three are user-pinned channel slots and two are picture tiles. Each slot reads its
 * channel from its own SharedPreferences file ("firstChannel", "secondChannel", "thirdChannel").
 * An empty slot shows the addchannel label, and every handler compares against that label text to
 * tell an empty slot from a filled one. Clicking a filled slot starts live playback, while
 * clicking an empty slot or long-pressing a filled one opens ChannelSettingActivity for result;
 * setChannelInfo then writes a chosen channel into a slot. Focus changes update tips, left-focus
 * links and a focus code that goes to an optional listener and is read back through
 * getCurrentFocusChildPosition.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.ChannelSettingActivity;
import com.evdanor.ixdelin.activity.LiveBackPopActivity;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
import com.evdanor.ixdelin.activity.TotalDetailActivity;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.ChannelPost;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;

import java.util.List;

/**
 * The host Context must be a MainActivity or a TotalDetailActivity, because several branches below
 * cast to one of them without checking the type first.
 */
public class HeadLiveView extends BaseTemplate<HeadView, BaseTemplateBean> implements AnimationView.OnAnimationFocusChangeListener {
    int clickedIndex;
    @BindView(R.id.totalChannel)
    AnimationView totalChannel;
    @BindView(R.id.hkChannel)
    AnimationView hkChannel;
    @BindView(R.id.channel1)
    AnimationView channel1;
    @BindView(R.id.channel2)
    AnimationView channel2;
    @BindView(R.id.channel_add)
    AnimationView channelAdd;
    /**
     * This order fixes the indices used throughout the class: 0 is all channels, 1 is replay, 2
     * and 3 are the first and second slots, 4 is the third slot, and 5 and 6 are the two picture
     * tiles.
     */
    @BindViews({R.id.totalChannel, R.id.hkChannel, R.id.channel1, R.id.channel2, R.id.channel_add, R.id.iv_total, R.id.iv_backWatch})
    List<View> clickViews;
    @BindView(R.id.tv_channel1)
    InnerMarqueeTextView tvChannel1;
    @BindView(R.id.tv_channel2)
    InnerMarqueeTextView tvChannel2;
    @BindView(R.id.tv_channel_add)
    InnerMarqueeTextView tvChannelAdd;
    @BindView(R.id.tvChannel_image1)
    ImageView tvChannel_image1;
    @BindView(R.id.tvChannel_image2)
    ImageView tvChannel_image2;
    @BindView(R.id.tvChannel_image3)
    ImageView tvChannel_image3;
    @BindView(R.id.tip1)
    TextView tip1;
    @BindView(R.id.tip2)
    TextView tip2;
    @BindView(R.id.tip3)
    TextView tip3;
    /**
     * Both tip texts are built in initItems with an orange span. liveTip is used for a filled slot
     * and liveTip1 for the empty third slot.
     */
    SpannableString liveTip;
    SpannableString liveTip1;


    /**
     * The HeadView items handed to BaseTemplate. The clickViews entry at index i (from 1) toggles
     * the focus text of views.get(i - 1).
     */
    @BindViews({R.id.head1, R.id.head2, R.id.head3, R.id.head4, R.id.head5})
    List<HeadView> views;

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.iv_total)
    ImageView ivTotal;
    @BindView(R.id.iv_backWatch)
    ImageView ivBackWatch;

    /**
     * Optional listener, set through setItemTextFocus. onItemFocusChange passes it the focus code
     * t it chooses.
     */
    private OnItemFocusChangeListener itemFocusListener;

    /**
     * Each click sets this to 0–4 by entry and sends it as the "clickPosition" extra. The values
     * 2, 3 and 4 are the same slot types that setChannelInfo accepts.
     */
    private int clickPosition = 0;
    /**
     * The first bean's column id from setData. It stays null until non-empty data arrives, and is
     * passed to the player and replay screens.
     */
    private String columnId;
    /**
     * The focus code returned by getCurrentFocusChildPosition. It is -1 until the first focus
     * event. After that, onItemFocusChange writes 0, 7, 8, 9 or 10, and the per-entry listeners
     * from initItems write 1–6.
     */
    private int currentFocusChildPosition = -1;

    public HeadLiveView(Context context) {
        super(context);
    }

    public HeadLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_1_2;
    }

    @Override
    public int getViewCount() {
        return 6;
    }

    @Override
    protected List<HeadView> getViews() {
        return this.views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return this.clickViews;
    }

    @Override
    protected void initItems(Context context) {
        // The span covers characters 2 and 3 of livetip because the end index 4 is exclusive. The
        // string must therefore have at least four characters or setSpan throws.
        // SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge uncoloured.
        liveTip = new SpannableString(this.getResources().getString(R.string.livetip));
        liveTip.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.colorOrange)), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same rule for livetip1, with the span over characters 1 and 2, so that string needs at
        // least three characters.
        liveTip1 = new SpannableString(this.getResources().getString(R.string.livetip1));
        liveTip1.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.colorOrange)), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tip1.setText(liveTip);
        tip2.setText(liveTip);
        tip3.setText(liveTip1);
        // All three tips start hidden. tip3 is shown later when the third slot gains focus or when
        // setChannelInfo fills that slot.
        tip1.setVisibility(View.INVISIBLE);
        tip2.setVisibility(View.INVISIBLE);
        tip3.setVisibility(View.INVISIBLE);


        // Routes focus of the five AnimationView entries to onItemFocusChange below, which maps
        // each entry to its focus code.
        totalChannel.addAnimationFocusChangeListener(this);
        hkChannel.addAnimationFocusChangeListener(this);
        channel1.addAnimationFocusChangeListener(this);
        channel2.addAnimationFocusChangeListener(this);
        channelAdd.addAnimationFocusChangeListener(this);

        // A long press opens the channel picker only for a filled slot, meaning its label differs
        // from addchannel. Position "0" names the slot, and clickPosition 2 matches the type
        // setChannelInfo uses for it. Returning true consumes the press even on an empty slot, so
        // no click follows the long press.
        channel1.setOnLongClickListener(view -> {
            String text = getResources().getString(R.string.addchannel);
            if (!text.equals(tvChannel1.getText())) {
                Intent intent = new Intent(context, ChannelSettingActivity.class);
                if (context instanceof MainActivity) {
                    MainActivity activity = (MainActivity) context;
                    intent.putExtra("position", "0");
                    intent.putExtra("clickPosition", 2);
                    activity.startActivityForResult(intent, 0);
                } else {
                    TotalDetailActivity activity = (TotalDetailActivity) context;
                    intent.putExtra("position", "0");
                    intent.putExtra("clickPosition", 2);
                    activity.startActivityForResult(intent, 0);
                }
            }
            return true;
        });
        // Same as the first slot, with position "1" and clickPosition 3.
        channel2.setOnLongClickListener(view -> {
            String text = getResources().getString(R.string.addchannel);
            if (!text.equals(tvChannel2.getText())) {
                Intent intent = new Intent(context, ChannelSettingActivity.class);
                if (context instanceof MainActivity) {
                    MainActivity activity = (MainActivity) context;
                    intent.putExtra("position", "1");
                    intent.putExtra("clickPosition", 3);
                    activity.startActivityForResult(intent, 0);
                } else {
                    TotalDetailActivity activity = (TotalDetailActivity) context;
                    intent.putExtra("position", "1");
                    intent.putExtra("clickPosition", 3);
                    activity.startActivityForResult(intent, 0);
                }
            }
            return true;
        });
        // Same as the other slots, with position "2" and clickPosition 4. The third slot also
        // hides tip3 before the picker opens.
        channelAdd.setOnLongClickListener(view -> {
            String text = getResources().getString(R.string.addchannel);
            if (!text.equals(tvChannelAdd.getText())) {
                tip3.setVisibility(GONE);
                Intent intent = new Intent(context, ChannelSettingActivity.class);
                if (context instanceof MainActivity) {
                    MainActivity activity = (MainActivity) context;
                    intent.putExtra("position", "2");
                    intent.putExtra("clickPosition", 4);
                    activity.startActivityForResult(intent, 0);
                } else {
                    TotalDetailActivity activity = (TotalDetailActivity) context;
                    intent.putExtra("position", "2");
                    intent.putExtra("clickPosition", 4);
                    activity.startActivityForResult(intent, 0);
                }
            }
            return true;
        });


        // The loop starts at index 1, so the all-channel entry is skipped. Entry i updates
        // HeadView i - 1 and, when it gains focus, sets currentFocusChildPosition to i. For the
        // first slot (i = 2) this writes 2 while onItemFocusChange writes 8, so the value left
        // behind depends on the order in which AnimationView notifies its listeners.
        for (int i = 1; i < clickViews.size(); i++) {
            AnimationView button = (AnimationView) clickViews.get(i);
            final int index = i - 1;
            button.addAnimationFocusChangeListener(new AnimationView.OnAnimationFocusChangeListener() {
                @Override
                public void onItemFocusChange(View v, boolean hasFocus) {
                    views.get(index).setFocusText(hasFocus);
                    if (hasFocus) {
                        currentFocusChildPosition = index + 1;
                    }
                }
            });
        }

        //更新频道
        SharedPreferences firstChannel = context.getSharedPreferences("firstChannel", context.MODE_PRIVATE);
        // Restores the first slot from its file. A missing or empty name keeps the layout's
        // default label. Otherwise the name becomes the label and the stored logo is loaded into
        // the slot image, which is set GONE first.
        String firstChannelName = firstChannel.getString("channelName", "");
        String firstChannelPic = firstChannel.getString("channelLogo", "");
        if (!TextUtils.isEmpty(firstChannelName)) {
            tvChannel1.setText(firstChannelName);
            tvChannel_image1.setVisibility(GONE);
            ImageLoader.load(context, firstChannelPic, tvChannel_image1);
        }
        // The second slot follows the same rule using its own file.
        SharedPreferences secondChannel = context.getSharedPreferences("secondChannel", context.MODE_PRIVATE);
        String secondChannelName = secondChannel.getString("channelName", "");
        String secondChannelPic = secondChannel.getString("channelLogo", "");
        if (!TextUtils.isEmpty(secondChannelName)) {
            tvChannel2.setText(secondChannelName);
            tvChannel_image2.setVisibility(GONE);
            ImageLoader.load(context, secondChannelPic, tvChannel_image2);
        }
        // The third slot also follows the same rule, but unlike setChannelInfo, restoring it here
        // leaves tip3 hidden.
        SharedPreferences thirdChannel = context.getSharedPreferences("thirdChannel", context.MODE_PRIVATE);
        String thirdChannelName = thirdChannel.getString("channelName", "");
        String thirdChannelPic = thirdChannel.getString("channelLogo", "");
        if (!TextUtils.isEmpty(thirdChannelName)) {
            tvChannelAdd.setText(thirdChannelName);
            tvChannel_image3.setVisibility(GONE);
            ImageLoader.load(context, thirdChannelPic, tvChannel_image3);
        }

    }

    /**
     * Applies a channel picked for a slot. Type 2, 3 or 4 selects the first, second or third slot,
     * matching the clickPosition extras sent to ChannelSettingActivity; any other type changes
     * nothing. Only the name and logo are shown. Unless the name equals the addchannel text, the
     * label no longer matches it, so later clicks on that slot start playback instead of opening
     * the picker.
     */
    public void setChannelInfo(String channelName, String channelLogo, String channelLiveUrl, String channelMulticastUrl, int type) {
        if (type == 2) {
            tvChannel1.setText(channelName);
            tvChannel_image1.setVisibility(GONE);
            loadImage(channelLogo, tvChannel_image1);
        } else if (type == 3) {
            tvChannel2.setText(channelName);
            tvChannel_image2.setVisibility(GONE);
            loadImage(channelLogo, tvChannel_image2);
        } else if (type == 4) {
            tvChannelAdd.setText(channelName);
            tvChannel_image3.setVisibility(GONE);
            loadImage(channelLogo, tvChannel_image3);
            // Filling the third slot shows its tip with the liveTip text right away, without
            // waiting for focus.
            tip3.setVisibility(VISIBLE);
            tip3.setText(liveTip);

        }
    }

    @Override
    public void setFocusPosition(int position) {
        AppLogger.debug("HeadLiveView ...viewRequest...position==" + position);
        switch (position) {
            case 0:
                totalChannel.requestFocus();
                break;
            case 1:
                clickViews.get(1).requestFocus();
                break;
            case 2:
                clickViews.get(2).requestFocus();
                break;
            case 3:
                clickViews.get(3).requestFocus();
                break;
            default:
                totalChannel.requestFocus();
        }
    }

    @Override
    public void setInfoList(List<TemplateTemp.InfoBean> list) {

    }

    @Override
    public void setData(List<BaseTemplateBean> data) {
        if (data != null && data.size() > 0) {
            this.columnId = data.get(0).columnID;
            boolean showMedia = false;
            // Only the first bean decides whether to show media. It counts as media when
            // videoSwitch is non-empty and not "0" and jumpType is 1, or whenever jumpType is 4 or
            // 5. For example, videoSwitch "0" with jumpType 5 gives true, while videoSwitch "1"
            // with jumpType 2 gives false.
            if (!TextUtils.isEmpty(data.get(0).videoSwitch) && !"0".equals(data.get(0).videoSwitch) && data.get(0).jumpType == 1) {
                showMedia = true;
            } else if (data.get(0).jumpType == 4 || data.get(0).jumpType == 5) {
                showMedia = true;
            }
            ((AnimationView) clickViews.get(1)).setIsMedia(showMedia);
            views.get(0).setShowMedia(showMedia);
        }
        super.setData(data);
    }

    @Override
    public void onShow() {
        // onShow puts focus on the second slot (position 3), and onHide moves it back to the
        // all-channel entry.
        setFocusPosition(3);
    }

    @Override
    public void onHide() {
        setFocusPosition(0);
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean tittle) {
        // A null title or empty text keeps whatever title was shown before.
        if (tittle != null && !TextUtils.isEmpty(tittle.text)) {
            tvTittle.setText(tittle.text);
        }
    }

    public void setTittleVisible(boolean visible) {
        if (visible) {
            tvTittle.setVisibility(VISIBLE);
        } else {
            tvTittle.setVisibility(GONE);
        }
    }


    @OnClick({R.id.totalChannel, R.id.hkChannel, R.id.channel1, R.id.channel2, R.id.channel_add})
    public void onViewClicked(View view) {
        // While AppConfig.cacheEnabled is set, every click only shows a wait toast. Otherwise, if
        // offlineMode and autoPlay are both set, the click posts a ChannelPost on RxBus to ask for
        // the data again and opens nothing. A click reaches the switch below only when neither
        // case holds.
        if (AppConfig.cacheEnabled) {
            ToastUtil.showShort("请稍等，正在初始化数据");
            AppLogger.debug("channel,拉取过程执行中");
        } else {
            if (AppConfig.offlineMode && !AppConfig.cacheEnabled && AppConfig.autoPlay) {
                AppLogger.debug("请稍等，正在尝试重新拉取数据");
                RxBus.getInstance().post(new ChannelPost());
                AppLogger.debug("channel,拉取过程行动中，发送拉取广播");
            } else {
                clickedIndex = -1;
                switch (view.getId()) {
                    case R.id.totalChannel:
                        // 开始播放
                        clickPosition = 0;
                        // Resumes the last live program stored in "lastPlayLiveProgram". Missing
                        // keys give empty strings, liveType 4 and channelId -1, and these values
                        // are passed on unchanged.
                        SharedPreferences lastPlayLiveProgram = context.getSharedPreferences("lastPlayLiveProgram", context.MODE_PRIVATE);
                        String channelLiveUrl = lastPlayLiveProgram.getString("channelLiveUrl", "");
                        String channelMulticastUrl = lastPlayLiveProgram.getString("channelMulticastUrl", "");
                        String channelNum = lastPlayLiveProgram.getString("channelNumber", "");
                        int liveType = lastPlayLiveProgram.getInt("liveType", 4);
                        String channelCode = lastPlayLiveProgram.getString("channelCode", "");
                        Long cid = lastPlayLiveProgram.getLong("channelId", -1);
                        String name = lastPlayLiveProgram.getString("channelName", "");
                        // The host's player is released before the live player screen starts. A
                        // host of any other type skips the release.
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).releaseMediaPlayer();
                        } else if (context instanceof TotalDetailActivity) {
                            ((TotalDetailActivity) context).releasePlayer();
                        }
                        // Passes the literal 10 as the last argument, where the slot entries pass
                        // 8, with an empty string just before it.
                        NewLiveVideoPlayActivity.startLiveWithUrl(context, false, channelLiveUrl, channelMulticastUrl, liveType, channelCode, cid, name, channelNum, columnId, "", 10);
                        break;
                    case R.id.hkChannel:
                        clickPosition = 1;
                        // Opens replay for the current column. columnId is still null if setData
                        // has not yet received data.
                        LiveBackPopActivity.start(context, columnId);
                        break;
                    case R.id.channel1:
                        clickPosition = 2;

                        // Reads the slot record. channelId defaults to -1 and liveType to false
                        // when they are absent.
                        SharedPreferences firstChannel = context.getSharedPreferences("firstChannel", context.MODE_PRIVATE);
                        String firstChannelName = firstChannel.getString("channelName", "");
                        String firstChannelLiveUrl = firstChannel.getString("channelLiveUrl", "");
                        String firstChannelUrl = firstChannel.getString("channelMulticastUrl", "");
                        String firstChannelNum = firstChannel.getString("channelNumber", "");
                        String firstChannelCode = firstChannel.getString("channelCode", "");
                        Long firstChannelId = firstChannel.getLong("channelId", -1);
                        boolean firstLiveType = firstChannel.getBoolean("liveType", false);
                        // The host hides this slot's tip and releases its player before either the
                        // picker or playback opens.
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).updateTip1(false,false);
                            ((MainActivity) context).releaseMediaPlayer();
                        } else if (context instanceof TotalDetailActivity) {
                            ((TotalDetailActivity) context).updateTip1(false, false);
                            ((TotalDetailActivity) context).releasePlayer();
                        }
                        String text1 = getResources().getString(R.string.addchannel);
                        // An empty slot, whose label is still addchannel, opens the picker for
                        // result with slot "0". The request code is 0 for all three slots; only
                        // the extras differ.
                        if (text1.equals(tvChannel1.getText())) {
                            Intent intent = new Intent(context, ChannelSettingActivity.class);
                            if (context instanceof MainActivity) {
                                MainActivity activity = (MainActivity) context;
                                intent.putExtra("position", "0");
                                intent.putExtra("clickPosition", clickPosition);
                                activity.startActivityForResult(intent, 0);
                            } else {
                                TotalDetailActivity activity = (TotalDetailActivity) context;
                                intent.putExtra("position", "0");
                                intent.putExtra("clickPosition", clickPosition);
                                activity.startActivityForResult(intent, 0);
                            }
                        } else {
                            int firstChannelType;
                            // The stored boolean liveType becomes the numeric type: true gives 5,
                            // and false or missing gives 4.
                            if (firstLiveType) {
                                firstChannelType = 5;
                            } else {
                                firstChannelType = 4;
                            }
                            // Playback passes 8 as the last argument for all three slots.
                            NewLiveVideoPlayActivity.startLiveWithUrl(context, false, firstChannelLiveUrl, firstChannelUrl, firstChannelType, firstChannelCode, firstChannelId, firstChannelName, firstChannelNum, columnId, "", 8);
                        }
                        break;
                    case R.id.channel2:
                        clickPosition = 3;

                        // The second slot follows the same flow as the first, using its own file,
                        // tip2 via the host, and slot "1".
                        SharedPreferences secondChannel = context.getSharedPreferences("secondChannel", context.MODE_PRIVATE);
                        String secondChannelName = secondChannel.getString("channelName", "");
                        String secondChannelLiveUrl = secondChannel.getString("channelLiveUrl", "");
                        String secondChannelUrl = secondChannel.getString("channelMulticastUrl", "");
                        String secondChannelNum = secondChannel.getString("channelNumber", "");
                        String secondChannelCode = secondChannel.getString("channelCode", "");
                        Long secondChannelId = secondChannel.getLong("channelId", -1);
                        boolean secondLiveType = secondChannel.getBoolean("liveType", false);
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).updateTip2(false,false);
                            ((MainActivity) context).releaseMediaPlayer();
                        } else if (context instanceof TotalDetailActivity) {
                            ((TotalDetailActivity) context).updateTip2(false,false);
                            ((TotalDetailActivity) context).releasePlayer();
                        }
                        String text = getResources().getString(R.string.addchannel);
                        if (text.equals(tvChannel2.getText())) {
                            Intent intent = new Intent(context, ChannelSettingActivity.class);
                            if (context instanceof MainActivity) {
                                MainActivity activity = (MainActivity) context;
                                intent.putExtra("position", "1");
                                intent.putExtra("clickPosition", clickPosition);
                                activity.startActivityForResult(intent, 0);
                            } else {
                                TotalDetailActivity activity = (TotalDetailActivity) context;
                                intent.putExtra("position", "1");
                                intent.putExtra("clickPosition", clickPosition);
                                activity.startActivityForResult(intent, 0);
                            }
                        } else {
                            int secondChannelType;
                            if (secondLiveType) {
                                secondChannelType = 5;
                            } else {
                                secondChannelType = 4;
                            }
                            NewLiveVideoPlayActivity.startLiveWithUrl(context, false, secondChannelLiveUrl, secondChannelUrl, secondChannelType, secondChannelCode, secondChannelId, secondChannelName, secondChannelNum, columnId, "", 8);
                        }
                        break;
                    case R.id.channel_add:
                        // The third slot follows the same flow with slot "2". No tip update is
                        // asked of the host here, because tip3 is handled inside this view.
                        SharedPreferences thirdChannel = context.getSharedPreferences("thirdChannel", context.MODE_PRIVATE);
                        String thirdChannelName = thirdChannel.getString("channelName", "");
                        String thirdChannelLiveUrl = thirdChannel.getString("channelLiveUrl", "");
                        String thirdChannelUrl = thirdChannel.getString("channelMulticastUrl", "");
                        String thirdChannelNum = thirdChannel.getString("channelNumber", "");
                        String thirdChannelCode = thirdChannel.getString("channelCode", "");
                        Long thirdChannelId = thirdChannel.getLong("channelId", -1);
                        boolean thirdLiveType = thirdChannel.getBoolean("liveType", false);
                        clickPosition = 4;
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).releaseMediaPlayer();
                        } else if (context instanceof TotalDetailActivity) {
                            ((TotalDetailActivity) context).releasePlayer();
                        }
                        String text2 = getResources().getString(R.string.addchannel);
                        if (text2.equals(tvChannelAdd.getText())) {
                            Intent intent = new Intent(context, ChannelSettingActivity.class);
                            if (context instanceof MainActivity) {
                                MainActivity activity = (MainActivity) context;
                                intent.putExtra("position", "2");
                                intent.putExtra("clickPosition", clickPosition);
                                activity.startActivityForResult(intent, 0);
                            } else {
                                TotalDetailActivity activity = (TotalDetailActivity) context;
                                intent.putExtra("position", "2");
                                intent.putExtra("clickPosition", clickPosition);
                                activity.startActivityForResult(intent, 0);
                            }
                        } else {
                            int thirdChannelType;
                            if (thirdLiveType) {
                                thirdChannelType = 5;
                            } else {
                                thirdChannelType = 4;
                            }
                            NewLiveVideoPlayActivity.startLiveWithUrl(context, false, thirdChannelLiveUrl, thirdChannelUrl, thirdChannelType, thirdChannelCode, thirdChannelId, thirdChannelName, thirdChannelNum, columnId, "", 8);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Registers the listener that onItemFocusChange notifies. Passing null stops the
     * notifications.
     */
    public void setItemTextFocus(OnItemFocusChangeListener listener) {
        this.itemFocusListener = listener;
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus) {
        // t starts at 4, which is what the third slot reports both when it gains and when it loses
        // focus.
        int t = 4;
        switch (v.getId()) {
            case R.id.totalChannel:
                t = 100;
                // The child position is written when focus is lost as well as when it is gained.
                currentFocusChildPosition = 0;
                if (hasFocus) {
                    // When either of the first two entries gains focus, it becomes the left-focus
                    // target of the replay entry at index 1.
                    clickViews.get(1).setNextFocusLeftId(R.id.totalChannel);
                    t = 100;
                }
                break;
            case R.id.hkChannel:
                currentFocusChildPosition = 7;
                if (hasFocus) {
                    clickViews.get(1).setNextFocusLeftId(R.id.hkChannel);
                }
                t = 1;
                break;
            case R.id.channel1:
                currentFocusChildPosition = 8;
                // The slot's marquee runs only while the slot has focus.
                tvChannel1.setMarqueeFocused(hasFocus);
                // The host handles the first slot's tip. A focused filled slot asks MainActivity
                // for (true, true), a focused empty slot asks for (true, false), and losing focus
                // clears the tip with (false, false). TotalDetailActivity is told on focus only
                // when the slot is empty.
                if (context != null) {
                    if (hasFocus) {
                        if (context instanceof MainActivity) {
                            MainActivity activity = (MainActivity) context;
                            String text = context.getResources().getString(R.string.addchannel);
                            if (text.equals(tvChannel1.getText().toString())) {
                                activity.updateTip1(true,false);
                            } else {
                                activity.updateTip1(true,true);
                            }
                        } else if (context instanceof TotalDetailActivity) {
                            TotalDetailActivity activity1 = (TotalDetailActivity) context;
                            String text = context.getResources().getString(R.string.addchannel);
                            if (text.equals(tvChannel1.getText().toString())) {
                                activity1.updateTip1(true,false);
                            }
                        }
                        // The third slot's left-focus target follows whichever of the three slots
                        // gained focus last.
                        clickViews.get(4).setNextFocusLeftId(R.id.channel1);
                    } else {
                        if (context instanceof MainActivity) {
                            MainActivity activity = (MainActivity) context;
                            activity.updateTip1(false,false);
                        } else if (context instanceof TotalDetailActivity) {
                            TotalDetailActivity activity1 = (TotalDetailActivity) context;
                            activity1.updateTip1(false,false);
                        }
                    }
                }
                t = 2;
                break;
            case R.id.channel2:
                currentFocusChildPosition = 9;
                tvChannel2.setMarqueeFocused(hasFocus);
                // Same rule as the first slot, except that under MainActivity tip2 is brought to
                // the front. On focus, any host that is not a MainActivity is cast to
                // TotalDetailActivity and always told (true, false).
                if (hasFocus) {
                    if (context instanceof MainActivity) {
                        MainActivity activity = (MainActivity) context;
                        String text = context.getResources().getString(R.string.addchannel);
                        if (text.equals(tvChannel2.getText().toString())) {
                            activity.updateTip2(true,false);
                        } else {
                            activity.updateTip2(true,true);
                        }
                        tip2.bringToFront();
                    } else {
                        TotalDetailActivity activity1 = (TotalDetailActivity) context;
                        activity1.updateTip2(true,false);
                    }
                    clickViews.get(4).setNextFocusLeftId(R.id.channel2);
                } else {
                    if (context instanceof MainActivity) {
                        MainActivity activity = (MainActivity) context;
                        activity.updateTip2(false,false);

                    } else if (context instanceof TotalDetailActivity) {
                        TotalDetailActivity activity1 = (TotalDetailActivity) context;
                        activity1.updateTip2(false,false);
                    }
                }
                t = 3;
                break;
            case R.id.channel_add:
                tvChannelAdd.setMarqueeFocused(hasFocus);
                currentFocusChildPosition = 10;
                // The third slot's tip is handled here rather than by the host. On focus it is
                // shown with liveTip1 when the slot is empty and liveTip when filled, then brought
                // to the front. When focus is lost it is set to GONE.
                if (hasFocus) {
                    tip3.setVisibility(VISIBLE);
                    String text = context.getResources().getString(R.string.addchannel);
                    if (text.equals(tvChannelAdd.getText().toString())) {
                        tip3.setText(liveTip1);
                    } else {
                        tip3.setText(liveTip);
                    }

                    tip3.bringToFront();
                    clickViews.get(4).setNextFocusLeftId(R.id.channel_add);
                    t = 4;
                } else {
                    tip3.setVisibility(GONE);
                }

                break;
            default:
                t = -1;
                break;
        }

        // The listener is called only when one is registered and t is not -1.
        if (itemFocusListener != null && t > -1) {
            itemFocusListener.onItemFocusChange(v, t, hasFocus);
        }
    }


    @Override
    public void setPicSet(TemplateTemp.PicSet picSet) {
        if (picSet != null) {
            if (!TextUtils.isEmpty(picSet.AllChannelPic)) {
                loadImage(picSet.AllChannelPic, R.drawable.icon_placeholder_land_and_port, ivTotal);
            }
            if (!TextUtils.isEmpty(picSet.BackChannelPic)) {
                loadImage(picSet.BackChannelPic, R.drawable.icon_placeholder_land_and_port, ivBackWatch);
            }
        }
    }

    @Override
    public boolean onItemKey(int t) {
        if (t == 10 || t == 4 || t == 5 || t == 6) {
            return true;
        }
        return false;
    }

    @Override
    public int getCurrentFocusChildPosition() {
        return currentFocusChildPosition;
    }

    @Override
    public View getItemView(BaseTemplate template, int row, int column) {
        // Template5, TemplateChildOpp, TemplateChildrenChannel and TemplateFreeMovie share one
        // mapping. Rows 1 and 2 give the third slot, row 3 gives the first tile, and any other
        // row, including a negative one, gives the second tile. For example, row 2 returns
        // clickViews.get(4), the same view as channelAdd.
        if (template instanceof Template5) {
            if (row == 0) {
                return channelAdd;
            } else if (row == 1 || row == 2) {
                return clickViews.get(4);
            } else if (row == 3) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }

        } else if (template instanceof TemplateChildOpp) {
            if (row == 0) {
                return channelAdd;
            } else if (row == 1 || row == 2) {
                return clickViews.get(4);
            } else if (row == 3) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }

        } else if (template instanceof TemplateChildrenChannel) {
            //少儿频道
            if (row == 0) {
                return channelAdd;
            } else if (row == 1 || row == 2) {
                return clickViews.get(4);
            } else if (row == 3) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }
        } else if (template instanceof TemplateFreeMovie) {
            //免费电影
            if (row == 0) {
                return channelAdd;
            } else if (row == 1 || row == 2) {
                return clickViews.get(4);
            } else if (row == 3) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }

        } else if (template instanceof Template11) {
            if (row == 0) {
                return channelAdd;
            } else if (row == 1) {
                return clickViews.get(4);
            } else if (row == 2) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }
        } else if (template instanceof TemplateBoy) {
            //男、女
            if (row == 0) {
                return channelAdd;
            } else if (row == 1) {
                return clickViews.get(4);
            } else if (row == 2 || row == 3) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }
        } else if (template instanceof TemplateGirl) {
            //男、女
            if (row == 0) {
                return channelAdd;
            } else if (row == 1) {
                return clickViews.get(4);
            } else if (row == 2 || row == 3) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }
        } else if (template instanceof Template10) {
            if (row == 0) {
                return channelAdd;
            } else if (row == 1) {
                return clickViews.get(4);
            } else if (row == 2 || row == 3) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }
        } else if (template instanceof TemplateVip) {
            //VIP专享
            if (row == 0) {
                return channelAdd;
            } else if (row == 1) {
                return clickViews.get(4);
            } else if (row == 2 || row == 3) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }

        } else if (template instanceof TemplateHotTop) {
            //热播榜
            if (row == 0) {
                return channelAdd;
            } else if (row == 1) {
                return clickViews.get(4);
            } else if (row == 2) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }

        } else if (template instanceof TemplateProperAge) {
            //适龄专享
            if (row == 0) {
                return channelAdd;
            } else if (row == 1) {
                return clickViews.get(4);
            } else if (row == 2) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }
        } else if (template instanceof TemplateRecommend) {
            //推荐
            if (row == 0) {
                return channelAdd;
            } else if (row == 1) {
                return clickViews.get(4);
            } else if (row == 2) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }

        } else if (template instanceof TemplateSmallFilm) {
            if (row == 0) {
                return channelAdd;
            } else if (row == 1) {
                return clickViews.get(4);
            } else if (row == 2) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }

        } else if (template instanceof TemplateVarity) {
            //综艺
            if (row == 0) {
                return channelAdd;
            } else if (row == 1) {
                return clickViews.get(4);
            } else if (row == 2) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }

        } else if (template instanceof TemplateSpecial) {
            //专题
            if (row == 0) {
                return channelAdd;
            } else if (row == 1) {
                return clickViews.get(5);
            } else {
                return clickViews.get(6);
            }

        }
        // Any other template type, including a null template, gives null.
        return null;
    }

}
