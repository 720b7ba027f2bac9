/*
 * Builds a children's home header that shows the newest watch history, today's viewing minutes,
 * four HeadView tiles and a row of six image slots, and sends clicks on them to other screens.
 * Configuration arrives through setChange, setInfoList and setData; setChange has to be called
 * before setInfoList, because updateImages reads the change-mode fields when it runs to decide
 * which slot holds the change button and which slots hold items. The slot-to-item index mapping
 * used by updateImages is repeated in onViewClicked and OnViewFocused, so all three must change
 * together. History and watch time are read from the database and shared preferences in
 * loadHistory, which runs during initItems and again on every attach to a window. Focus changes
 * update currentFocusPosition and are passed on to an optional listener.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.ChildrenHistoryActivity;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.SubBigVideoListActivity;
import com.evdanor.ixdelin.activity.SubListActivity;
import com.evdanor.ixdelin.activity.SubTabsActivity;
import com.evdanor.ixdelin.activity.SubVideoListActivity;
import com.evdanor.ixdelin.activity.TotalDetailActivity;
import com.evdanor.ixdelin.activity.TotalSubjectActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;
import com.evdanor.ixdelin.activity.VarietyInfoActivity;
import com.evdanor.ixdelin.activity.VodChildrenActivity;
import com.evdanor.ixdelin.activity.VodListActivity;
import com.evdanor.ixdelin.activity.VodVideoPlayActivity;
import com.evdanor.ixdelin.activity.WebActivity;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.entity.NavMenuBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The overrides getLayoutId, getViews and getClickOrFocusViews give BaseTemplate its layout, tiles
 * and focusable views. The history card, the today panel and the slot row are handled in this
 * class.
 */
public class HeadChildView extends BaseTemplate<HeadView, BaseTemplateBean> {

    /**
     * Index 0 is the empty-history placeholder and indices 1 to 4 are the tiles over views 0 to 3.
     * Several methods address tiles by these indices, and initItems casts every entry from index 1
     * on to AnimationView.
     */
    @BindViews({R.id.anv_empty, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5})
    List<View> clickViews;

    /**
     * The six bottom slots in display order, ivSwitch first. getItemView picks from this list by
     * index, so the order here must match the slot numbering used there.
     */
    @BindViews({R.id.iv_switch, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5})
    List<ImageView> childViews;

    /**
     * Four tiles; views.get(i - 1) shows focus text when clickViews.get(i) gains or loses focus.
     */
    @BindViews({R.id.view_1, R.id.view_2, R.id.view_3, R.id.view_4})
    List<HeadView> views;

    /**
     * Entry to the full history screen, visible only when history exists.
     */
    @BindView(R.id.anv_6)
    AnimationView anv_6;

    /**
     * Shown in place of anv_1 and anv_6 when there is no history.
     */
    @BindView(R.id.anv_empty)
    AnimationView anvEmpty;

    /**
     * Card for the newest history entry; clicking it plays that entry.
     */
    @BindView(R.id.anv_1)
    AnimationView anv_1;

    @BindView(R.id.tv_tittle)
    TextView tvTittle;

    /**
     * Shows the percentage of the newest entry watched; its colours follow anv_1 focus.
     */
    @BindView(R.id.historyProgressBar)
    HistoryProgressBar historyProgressBar;

    /**
     * Name of the newest history entry, or the no-history text.
     */
    @BindView(R.id.historyName)
    InnerMarqueeTextView historyName;

    /**
     * Picture of the newest history entry.
     */
    @BindView(R.id.fv_1)
    ImageView fv_1;

    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;

    @BindView(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;

    /**
     * Minutes watched today; its colours are swapped when anv_6 gains or loses focus.
     */
    @BindView(R.id.tvTododyChildTime)
    TextView tvTodayMinute;

    @BindView(R.id.tvTododyChild)
    TextView tvToday;

    @BindView(R.id.tvLast)
    TextView tvLast;

    /**
     * Divider that is hidden while anv_6 has focus.
     */
    @BindView(R.id.line)
    View line;

    @BindView(R.id.iv_1)
    ImageView iv1;

    @BindView(R.id.iv_2)
    ImageView iv2;

    @BindView(R.id.iv_3)
    ImageView iv3;

    @BindView(R.id.iv_4)
    ImageView iv4;

    @BindView(R.id.iv_5)
    ImageView iv5;

    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    /**
     * The list passed to setInfoList, kept as given; shuffleInfoList draws from its first six
     * entries. It is a separate object from displayInfoList, which matters because displayInfoList
     * is cleared before each shuffle.
     */
    private List<TemplateTemp.InfoBean> infoList2 = new ArrayList<>();

    /**
     * True when the slot row includes a change button that reshuffles items instead of opening a
     * page. It is only set in setChange, which sets changeBean at the same time, so changeBean is
     * non-null whenever this is true.
     */
    private boolean isChangeMode;

    private TemplateTemp.ChangeBean changeBean;

    /**
     * 0 puts the change button on ivSwitch and items on iv1 to iv5; any other value puts items on
     * ivSwitch to iv4 and the button on iv5. It is only read while isChangeMode is true.
     */
    private int changeIndex = 0;

    /**
     * Result of the last successful database query. It is null until a query succeeds and is left
     * unchanged if a later query throws. Entry 0 is the one shown and played.
     */
    private List<HistoryBean> historyList;

    public HeadChildView(Context context) {
        super(context);
    }

    public HeadChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_children;
    }

    /**
     * Matches the four tiles in views.
     */
    @Override
    public int getViewCount() {
        return 4;
    }

    @Override
    protected List<HeadView> getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return clickViews;
    }

    /**
     * Wires focus behaviour for the history cards and tiles, then loads history. Each left-hand
     * card that gains focus becomes the left neighbour of the first tile, so pressing Left from
     * that tile returns to whichever card was focused last.
     */
    @Override
    protected void initItems(Context context) {

        // This card reports index 7 to the listener. Focus sets currentFocusPosition to 3 and
        // switches the today panel to its focused look, and blur restores the panel.
        anv_6.addAnimationFocusChangeListener((view, b) -> {

            if (null != itemFocusListener) {
                itemFocusListener.onItemFocusChange(view, 7, b);
            }

            if (b) {
                currentFocusPosition = 3;
                clickViews.get(1).setNextFocusLeftId(R.id.anv_6);
                line.setVisibility(View.INVISIBLE);
                tvTodayMinute.setTextColor(resolveColor(R.color.colorWhite));
                relativeLayout2.setBackgroundColor(resolveColor(R.color.transparent));
            } else {
                line.setVisibility(View.VISIBLE);
                tvTodayMinute.setTextColor(resolveColor(R.color.child_home_text));
                relativeLayout2.setBackgroundColor(resolveColor(R.color.child_pb_bg));
            }
        });

        // The history card reports 100 to the listener and leaves currentFocusPosition alone.
        // Focus switches its panel and progress bar to focused colours. Blur restores them and, 60
        // ms later, raises anv_6 in the drawing order through focusHandler. The history name
        // scrolls only while the card is focused.
        anv_1.addAnimationFocusChangeListener((view, b) -> {
            if (null != itemFocusListener) {
                itemFocusListener.onItemFocusChange(view, 100, b);
            }
            if (b) {
                clickViews.get(1).setNextFocusLeftId(R.id.anv_1);
                relativeLayout1.setBackgroundColor(resolveColor(R.color.transparent));
                historyProgressBar.setBgColor(resolveColor(R.color.focus_color));
                historyProgressBar.setStartColor(resolveColor(R.color.progress_srat_f));
                historyProgressBar.setEndColor(resolveColor(R.color.progress_end_f));
                tvLast.setTextColor(resolveColor(R.color.colorWhite));
            } else {

                // Posted with a 60 ms delay instead of calling bringToFront directly; what 0 is
                // the only message focusHandler acts on.
                focusHandler.sendEmptyMessageDelayed(0, 60);
                relativeLayout1.setBackgroundColor(resolveColor(R.color.child_pb_bg));
                historyProgressBar.setBgColor(resolveColor(R.color.child_pb_bg));
                historyProgressBar.setStartColor(resolveColor(R.color.progress_srat));
                historyProgressBar.setEndColor(resolveColor(R.color.progress_end));
                tvLast.setTextColor(resolveColor(R.color.child_home_text));
            }
            historyName.setMarqueeEnabled(b);
        });
        anvEmpty.addAnimationFocusChangeListener((view, b) -> {
            if (null != itemFocusListener) {
                itemFocusListener.onItemFocusChange(view, 100, b);
            }
            if (b) {
                clickViews.get(1).setNextFocusLeftId(R.id.anv_empty);
            }
        });

        // Starts at 1 to skip the placeholder at index 0. index is a separate copy per pass
        // because the lambda cannot capture the changing loop variable. Tile focus sets
        // currentFocusPosition to 2 on both gain and loss.
        for (int i = 1; i < clickViews.size(); i++) {
            AnimationView animationView = (AnimationView) clickViews.get(i);
            int index = i - 1;
            animationView.addAnimationFocusChangeListener((view, b) -> {
                views.get(index).setFocusText(b);
                currentFocusPosition = 2;
            });
        }

        // The marquee starts off and is switched on only while anv_1 has focus.
        historyName.setMarqueeEnabled(false);
        loadHistory();
    }

    /**
     * Bound to the looper of the thread that creates the view. It acts only on what 0, which
     * brings anv_6 to the front, and it reports every message as handled.
     */
    private Handler focusHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    anv_6.bringToFront();
                    break;
            }

            return true;
        }
    });

    private int resolveColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * Overrides only one move. Pressing Up while ivSwitch is focused goes to anv_6 if it is
     * visible, otherwise to the placeholder, and the event is consumed. Key releases and all other
     * keys go through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isCatch = false;
        if (ivSwitch.hasFocus()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    isCatch = true;
                    if (anv_6.getVisibility() == View.VISIBLE) {
                        anv_6.requestFocus();
                    } else {
                        anvEmpty.requestFocus();
                    }
                }
            }
        }
        return isCatch ? isCatch : super.dispatchKeyEvent(event);
    }

    /**
     * A null bean or empty text leaves the current title in place rather than clearing it.
     */
    @Override
    public void setTittle(TemplateTemp.TitleBean bean) {
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.text)) {
            tvTittle.setText(bean.text);
        }
    }

    public void setTittleVisible(boolean visible) {
        if (visible) {
            tvTittle.setVisibility(VISIBLE);
        } else {
            tvTittle.setVisibility(GONE);
        }
    }

    /**
     * Positions 1 to 4 focus the matching tile. 0 and any other value focus the history card, or
     * the placeholder when the card is hidden because there is no history.
     */
    @Override
    public void setFocusPosition(int position) {
        AppLogger.debug("HeadChildView ...viewRequest..." + "position==" + position);
        switch (position) {
            case 0:
                if (anv_1.getVisibility() == VISIBLE) {
                    anv_1.requestFocus();
                } else {
                    anvEmpty.requestFocus();
                }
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
            case 4:
                clickViews.get(4).requestFocus();
                break;
            default:
                if (anv_1.getVisibility() == VISIBLE) {
                    anv_1.requestFocus();
                } else {
                    anvEmpty.requestFocus();
                }
                break;
        }
    }

    /**
     * Decides from the first bean whether the first tile shows media, then hands the list to
     * BaseTemplate. Media is shown for jumpType 4 or 5, or for jumpType 1 when videoSwitch is
     * non-empty and not "0". For example, jumpType 1 with videoSwitch "0" gives false. Null or
     * empty data skips the flag and leaves it as it was, but super.setData still runs.
     */
    @Override
    public void setData(List<BaseTemplateBean> data) {
        if (null != data) {
            if (data.size() > 0) {
                boolean show = false;
                if (!TextUtils.isEmpty(data.get(0).videoSwitch) && !"0".equals(data.get(0).videoSwitch) && data.get(0).jumpType == 1) {
                    show = true;
                } else if (data.get(0).jumpType == 4) {
                    show = true;
                } else if (data.get(0).jumpType == 5) {
                    show = true;
                }
                ((AnimationView) clickViews.get(1)).setIsMedia(show);

                views.get(0).setShowMedia(show);
            }
        }
        super.setData(data);
    }

    /**
     * The list must be non-null, because addAll copies it. The shown order resets to the given
     * order, undoing any earlier shuffle. Images load with change false, so the change button
     * image is reloaded as well.
     */
    @Override
    public void setInfoList(List<TemplateTemp.InfoBean> list) {
        this.infoList2 = list;

        displayInfoList.clear();
        displayInfoList.addAll(list);

        updateImages(list, false);
    }

    /**
     * Items in the order they currently appear on the slots. Clicks and focus image swaps index
     * into it, and shuffleInfoList rewrites it.
     */
    private List<TemplateTemp.InfoBean> displayInfoList = new ArrayList<>();

    /**
     * Fills the slots from list using one of three layouts. In change mode with changeIndex 0, the
     * button is on ivSwitch and items 0 to 4 go to iv1 to iv5. In change mode with any other
     * changeIndex, items 0 to 4 go to ivSwitch to iv4 and the button is on iv5. In normal mode,
     * items 0 to 5 go to ivSwitch to iv5. Slots past the list size keep their old image, and
     * change true skips reloading the button image.
     */
    private void updateImages(List<TemplateTemp.InfoBean> list, boolean change) {
        if (isChangeMode) {

            if (changeIndex == 0) {
                if (!change) {
                    loadImage(changeBean.defaultImage, ivSwitch);
                }

                if (null != list) {
                    if (list.size() > 0) {
                        loadImage(list.get(0).defaultImageUrl, iv1);
                    }
                    if (list.size() > 1) {
                        loadImage(list.get(1).defaultImageUrl, iv2);
                    }
                    if (list.size() > 2) {
                        loadImage(list.get(2).defaultImageUrl, iv3);
                    }
                    if (list.size() > 3) {
                        loadImage(list.get(3).defaultImageUrl, iv4);
                    }
                    if (list.size() > 4) {
                        loadImage(list.get(4).defaultImageUrl, iv5);
                    }
                }
            } else {
                if (null != list) {
                    if (list.size() > 0) {
                        loadImage(list.get(0).defaultImageUrl, ivSwitch);
                    }
                    if (list.size() > 1) {
                        loadImage(list.get(1).defaultImageUrl, iv1);
                    }
                    if (list.size() > 2) {
                        loadImage(list.get(2).defaultImageUrl, iv2);
                    }
                    if (list.size() > 3) {
                        loadImage(list.get(3).defaultImageUrl, iv3);
                    }
                    if (list.size() > 4) {
                        loadImage(list.get(4).defaultImageUrl, iv4);
                    }
                }
                if (!change) {
                    loadImage(changeBean.defaultImage, iv5);
                }
            }
        } else {
            if (null != list) {
                if (list.size() > 0) {
                    loadImage(list.get(0).defaultImageUrl, ivSwitch);
                }
                if (list.size() > 1) {
                    loadImage(list.get(1).defaultImageUrl, iv1);
                }
                if (list.size() > 2) {
                    loadImage(list.get(2).defaultImageUrl, iv2);
                }
                if (list.size() > 3) {
                    loadImage(list.get(3).defaultImageUrl, iv3);
                }
                if (list.size() > 4) {
                    loadImage(list.get(4).defaultImageUrl, iv4);
                }
                if (list.size() > 5) {
                    loadImage(list.get(5).defaultImageUrl, iv5);
                }
            }
        }
    }

    /**
     * Opens the page for an item according to jumpType; types without a case here, such as 1, 4 or
     * 5, do nothing. Each branch that opens a screen releases the host screen's player. level2 is
     * used only by type 7.
     */
    private void navigateToPage(String columnType, String columnId, String code, String level2, String level3, String level4, String jumpValue, int jumpType) {
        switch (jumpType) {
            case 2:
                try {
                    // Type 2 reads the first three characters of code as a number. For example, a
                    // code starting with 803 opens SubVideoListActivity, and unknown prefixes fall
                    // back to SubListActivity. A null or empty code opens nothing. A code shorter
                    // than three characters, or one that is not numeric, throws, and after the
                    // catch below nothing opens.
                    if (code != null && !"".equals(code)) {
                        int stype = Integer.parseInt(code.substring(0, 3));
                        switch (stype) {
                            case 801:
                            case 802:
                                SubListActivity.start(context, jumpValue, level3, columnType, columnId, level4);
                                break;
                            case 803:
                                SubVideoListActivity.start(context, jumpValue, level3, columnType, columnId, level4);
                                break;
                            case 804:
                                SubBigVideoListActivity.start(context, jumpValue, level3, columnType, columnId, level4);
                                break;
                            case 901:
                            case 902:
                                SubTabsActivity.start(context, jumpValue, level3, columnType, columnId, level4);
                                break;
                            default:
                                SubListActivity.start(context, jumpValue, level3, columnType, columnId, level4);
                                break;
                        }
                        releaseHostPlayer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                releaseHostPlayer();
                TotalSubjectActivity.start(context, level3, columnType, columnId, level4);
                break;
            case 6:
                // Type 6 builds a navigation bean by hand. For jumpValue "12", Level1 to Level4
                // become "0-12-1" through "0-12-4" and the ID becomes "12". IsTime is set, and
                // empty word-style beans are attached, so TotalDetailActivity receives non-null
                // style objects.
                NavMenuBean.AllNavSetBean allNavSetBean = new NavMenuBean.AllNavSetBean();
                NavMenuBean.AllNavSetBean.ModelBean modelBean = new NavMenuBean.AllNavSetBean.ModelBean();
                modelBean.Level1 = "0-" + jumpValue + "-1";
                modelBean.Level2 = "0-" + jumpValue + "-2";
                modelBean.Level3 = "0-" + jumpValue + "-3";
                modelBean.Level4 = "0-" + jumpValue + "-4";
                allNavSetBean.Model = modelBean;
                allNavSetBean.ID = jumpValue;
                allNavSetBean.ColumnType = columnType;
                allNavSetBean.CustomStyle = new NavMenuBean.AllNavSetBean.CustomStyleBean();
                allNavSetBean.CustomStyle.IsTime = true;
                NavMenuBean.AllNavSetBean.WordsStyleBean wordsStyle = new NavMenuBean.AllNavSetBean.WordsStyleBean();
                allNavSetBean.WordsStyle = wordsStyle;
                NavMenuBean.BaseBean baseStyle = new NavMenuBean.BaseBean();
                baseStyle.WordsStyle = new NavMenuBean.BaseBean.WordsStyleBean();
                releaseHostPlayer();
                TotalDetailActivity.launch(context, allNavSetBean, baseStyle);
                break;
            case 7:
                // Type 7 needs a column type. "leyuan" and "juvenile" open VodChildrenActivity,
                // and any other type opens VodListActivity. A null type opens nothing and leaves
                // the player running.
                if (columnType != null) {
                    releaseHostPlayer();
                    if ("leyuan".equals(columnType) || "juvenile".equals(columnType)) {
                        VodChildrenActivity.launch(context, level2, "", columnType, columnId, jumpValue, level3, level4);
                    } else {
                        VodListActivity.start(context, level2, "", columnType, columnId, jumpValue, level3, level4);
                    }
                }
                break;
            case 8:
                releaseHostPlayer();
                WebActivity.start(context, jumpValue);
                break;

        }
    }

    /**
     * Only a MainActivity or TotalDetailActivity host has its player released here; any other
     * context is left untouched.
     */
    private void releaseHostPlayer() {
        if (context instanceof MainActivity) {
            ((MainActivity) context).releaseMediaPlayer();
        } else if (context instanceof TotalDetailActivity) {
            ((TotalDetailActivity) context).releasePlayer();
        }
    }

    /**
     * A null argument keeps the previous mode. This must run before setInfoList for the slot
     * layout to follow the new mode, because updateImages reads these fields when it is called.
     */
    @Override
    public void setChange(TemplateTemp.ChangeBean change) {
        if (null != change) {
            this.changeBean = change;
            isChangeMode = change.isChange;
            changeIndex = change.index;
        }
    }

    /**
     * Null or empty URLs are skipped, so the slot keeps its previous drawable. Otherwise the
     * drawable is set inside ImageLoader's callback rather than directly in this method.
     */
    @Override
    protected void loadImage(String url, ImageView target) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadWithCallback(context, url, (drawable, imageURI) -> target.setImageDrawable(drawable));
        }
    }

    /**
     * Showing the view focuses the last tile; hiding it moves focus to the history card or the
     * placeholder.
     */
    @Override
    public void onShow() {
        setFocusPosition(4);
    }

    @Override
    public void onHide() {
        setFocusPosition(0);
    }

    /**
     * Maps each slot to an index in displayInfoList using the same layout as updateImages, then
     * opens that item. With changeIndex 0 the button sits on ivSwitch, so iv1 maps to item 0. With
     * any other changeIndex the button sits on iv5 and ivSwitch maps to item 0. Pressing the
     * button reshuffles instead of navigating.
     */
    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_switch, R.id.anv_1, R.id.anv_6})
    public void onViewClicked(View view) {
        int pos = -1;
        switch (view.getId()) {
            case R.id.iv_1:
                if (isChangeMode) {
                    if (changeIndex == 0) {
                        pos = 0;
                    } else {
                        pos = 1;
                    }
                } else {
                    pos = 1;
                }
                break;
            case R.id.iv_2:
                if (isChangeMode) {
                    if (changeIndex == 0) {
                        pos = 1;
                    } else {
                        pos = 2;
                    }
                } else {
                    pos = 2;
                }
                break;
            case R.id.iv_3:
                if (isChangeMode) {
                    if (changeIndex == 0) {
                        pos = 2;
                    } else {
                        pos = 3;
                    }
                } else {
                    pos = 3;
                }
                break;
            case R.id.iv_4:
                if (isChangeMode) {
                    if (changeIndex == 0) {
                        pos = 3;
                    } else {
                        pos = 4;
                    }
                } else {
                    pos = 4;
                }
                break;
            case R.id.iv_5:
                if (isChangeMode) {
                    if (changeIndex == 0) {
                        pos = 4;
                    } else {
                        shuffleInfoList();
                        return;
                    }
                } else {
                    pos = 5;
                }
                break;
            case R.id.iv_switch:
                if (isChangeMode) {
                    if (changeIndex == 0) {
                        shuffleInfoList();
                        return;
                    } else {
                        pos = 0;
                    }
                } else {
                    pos = 0;
                }

                break;
            // The history card plays the newest entry; anv_6 opens the full history list after
            // releasing the host player.
            case R.id.anv_1:
                playHistory(0);
                return;
            case R.id.anv_6:
                releaseHostPlayer();
                Intent intent = new Intent(context, ChildrenHistoryActivity.class);
                context.startActivity(intent);
                return;
            default:
                break;
        }
        // A slot with no item behind it does nothing, for example iv5 in normal mode when only
        // five items exist.
        if (displayInfoList == null || displayInfoList.size() <= pos) {
            return;
        }
        TemplateTemp.InfoBean bean = displayInfoList.get(pos);
        navigateToPage(
                bean.columnType, bean.columnId, bean.SpecialCode, bean.serverLevel2, bean.serverLevel3, bean.serverLevel4, bean.JumpValue, bean.JumpType);
    }

    /**
     * 从前6条中随机抽取不重复的条目并刷新图片
     */
    private void shuffleInfoList() {
        // Produces a random reordering of the first min(6, size) items. Each draw is repeated
        // until it picks an item not already taken, so with six items A to F the result holds all
        // six in a new order. In change mode only five slots show items, so the sixth drawn item
        // can appear while another one drops off. A new Random is created for every draw. With an
        // empty infoList2 the display list ends empty and no image changes. Images reload with
        // change true, so the button keeps its image.
        displayInfoList.clear();

        int size = Math.min(6, infoList2.size());
        for (int i = 0; i < size; i++) {
            int index = new Random().nextInt(size);
            while (displayInfoList.contains(infoList2.get(index))) {
                index = new Random().nextInt(size);
            }
            displayInfoList.add(infoList2.get(index));
        }
        updateImages(displayInfoList, true);
    }

    /**
     * Swaps a slot between its focused and default image and scales it. currentFocusPosition
     * becomes 4 for ivSwitch and 5 to 9 for iv1 to iv5, on both gain and loss. On gain, the view
     * above the slot is told to move Down into it, so Down from that view returns to the slot
     * focused last under it: tile 1 covers iv1 and iv2, tiles 2 to 4 cover iv3 to iv5, and anv_6
     * and the placeholder cover ivSwitch. The listener receives the slot number 0 to 5, whatever
     * the mode.
     */
    @OnFocusChange({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_switch})
    public void OnViewFocused(View view, boolean b) {
        int pos = -1;
        switch (view.getId()) {
            case R.id.iv_1:
                currentFocusPosition = 5;
                if (b) {
                    clickViews.get(1).setNextFocusDownId(R.id.iv_1);
                    // The item index follows updateImages: with changeIndex 0, iv1 shows item 0;
                    // otherwise it shows item 1. The same one-step shift applies to iv2 to iv5
                    // below.
                    if (isChangeMode) {
                        if (changeIndex == 0) {
                            pos = 1;
                            if (displayInfoList != null && displayInfoList.size() > 0) {
                                loadImage(displayInfoList.get(0).focusedImageUrl, iv1);
                            }
                        } else {
                            pos = 1;
                            if (displayInfoList != null && displayInfoList.size() > 1) {
                                loadImage(displayInfoList.get(1).focusedImageUrl, iv1);
                            }
                        }
                    } else {
                        pos = 1;
                        if (displayInfoList != null && displayInfoList.size() > 1) {
                            loadImage(displayInfoList.get(1).focusedImageUrl, iv1);
                        }
                    }
                } else {
                    if (isChangeMode) {
                        if (changeIndex == 0) {
                            pos = 1;
                            if (displayInfoList != null && displayInfoList.size() > 0) {
                                loadImage(displayInfoList.get(0).defaultImageUrl, iv1);
                            }
                        } else {
                            pos = 1;
                            if (displayInfoList != null && displayInfoList.size() > 1) {
                                loadImage(displayInfoList.get(1).defaultImageUrl, iv1);
                            }
                        }
                    } else {
                        pos = 1;
                        if (displayInfoList != null && displayInfoList.size() > 1) {
                            loadImage(displayInfoList.get(1).defaultImageUrl, iv1);
                        }
                    }
                }
                break;
            case R.id.iv_2:
                currentFocusPosition = 6;
                if (b) {
                    clickViews.get(1).setNextFocusDownId(R.id.iv_2);
                    if (isChangeMode) {
                        if (changeIndex == 0) {
                            pos = 2;
                            if (displayInfoList != null && displayInfoList.size() > 1) {
                                loadImage(displayInfoList.get(1).focusedImageUrl, iv2);
                            }
                        } else {
                            pos = 2;
                            if (displayInfoList != null && displayInfoList.size() > 2) {
                                loadImage(displayInfoList.get(2).focusedImageUrl, iv2);
                            }
                        }
                    } else {
                        pos = 2;
                        if (displayInfoList != null && displayInfoList.size() > 2) {
                            loadImage(displayInfoList.get(2).focusedImageUrl, iv2);
                        }
                    }
                } else {
                    if (isChangeMode) {
                        if (changeIndex == 0) {
                            pos = 2;
                            if (displayInfoList != null && displayInfoList.size() > 1) {
                                loadImage(displayInfoList.get(1).defaultImageUrl, iv2);
                            }
                        } else {
                            pos = 2;
                            if (displayInfoList != null && displayInfoList.size() > 2) {
                                loadImage(displayInfoList.get(2).defaultImageUrl, iv2);
                            }
                        }
                    } else {
                        pos = 2;
                        if (displayInfoList != null && displayInfoList.size() > 2) {
                            loadImage(displayInfoList.get(2).defaultImageUrl, iv2);
                        }
                    }
                }
                break;
            case R.id.iv_3:
                currentFocusPosition = 7;
                if (b) {
                    clickViews.get(2).setNextFocusDownId(R.id.iv_3);
                    if (isChangeMode) {
                        if (changeIndex == 0) {
                            pos = 3;
                            if (displayInfoList != null && displayInfoList.size() > 2) {
                                loadImage(displayInfoList.get(2).focusedImageUrl, iv3);
                            }
                        } else {
                            pos = 3;
                            if (displayInfoList != null && displayInfoList.size() > 3) {
                                loadImage(displayInfoList.get(3).focusedImageUrl, iv3);
                            }
                        }
                    } else {
                        pos = 3;
                        if (displayInfoList != null && displayInfoList.size() > 3) {
                            loadImage(displayInfoList.get(3).focusedImageUrl, iv3);
                        }
                    }
                } else {
                    if (isChangeMode) {
                        if (changeIndex == 0) {
                            pos = 3;
                            if (displayInfoList != null && displayInfoList.size() > 2) {
                                loadImage(displayInfoList.get(2).defaultImageUrl, iv3);
                            }
                        } else {
                            pos = 3;
                            if (displayInfoList != null && displayInfoList.size() > 3) {
                                loadImage(displayInfoList.get(3).defaultImageUrl, iv3);
                            }
                        }
                    } else {
                        pos = 3;
                        if (displayInfoList != null && displayInfoList.size() > 3) {
                            loadImage(displayInfoList.get(3).defaultImageUrl, iv3);
                        }
                    }
                }
                break;
            case R.id.iv_4:
                currentFocusPosition = 8;
                if (b) {
                    clickViews.get(3).setNextFocusDownId(R.id.iv_4);
                    if (isChangeMode) {
                        if (changeIndex == 0) {
                            pos = 4;
                            if (displayInfoList != null && displayInfoList.size() > 3) {
                                loadImage(displayInfoList.get(3).focusedImageUrl, iv4);
                            }
                        } else {
                            pos = 4;
                            if (displayInfoList != null && displayInfoList.size() > 4) {
                                loadImage(displayInfoList.get(4).focusedImageUrl, iv4);
                            }
                        }
                    } else {
                        pos = 4;
                        if (displayInfoList != null && displayInfoList.size() > 4) {
                            loadImage(displayInfoList.get(4).focusedImageUrl, iv4);
                        }
                    }
                } else {
                    if (isChangeMode) {
                        if (changeIndex == 0) {
                            pos = 4;
                            if (displayInfoList != null && displayInfoList.size() > 3) {
                                loadImage(displayInfoList.get(3).defaultImageUrl, iv4);
                            }
                        } else {
                            pos = 4;
                            if (displayInfoList != null && displayInfoList.size() > 4) {
                                loadImage(displayInfoList.get(4).defaultImageUrl, iv4);
                            }
                        }
                    } else {
                        pos = 4;
                        if (displayInfoList != null && displayInfoList.size() > 4) {
                            loadImage(displayInfoList.get(4).defaultImageUrl, iv4);
                        }
                    }
                }
                break;
            case R.id.iv_5:
                currentFocusPosition = 9;
                if (b) {
                    clickViews.get(4).setNextFocusDownId(R.id.iv_5);
                    if (isChangeMode) {
                        if (changeIndex == 0) {
                            pos = 5;
                            if (displayInfoList != null && displayInfoList.size() > 4) {
                                loadImage(displayInfoList.get(4).focusedImageUrl, iv5);
                            }
                        } else {
                            pos = 5;
                            // With a non-zero changeIndex, iv5 is the change button, so it
                            // switches between the button's selected and default images instead of
                            // an item's.
                            if (null != changeBean && !TextUtils.isEmpty(changeBean.selectedImage)) {
                                loadImage(changeBean.selectedImage, iv5);
                            }
                        }
                    } else {
                        pos = 5;
                        if (displayInfoList != null && displayInfoList.size() > 5) {
                            loadImage(displayInfoList.get(5).focusedImageUrl, iv5);
                        }
                    }
                } else {
                    if (isChangeMode) {
                        if (changeIndex == 0) {
                            pos = 5;
                            if (displayInfoList != null && displayInfoList.size() > 4) {
                                loadImage(displayInfoList.get(4).defaultImageUrl, iv5);
                            }
                        } else {
                            pos = 5;
                            if (null != changeBean && !TextUtils.isEmpty(changeBean.defaultImage)) {
                                loadImage(changeBean.defaultImage, iv5);
                            }
                        }
                    } else {
                        pos = 5;
                        if (displayInfoList != null && displayInfoList.size() > 5) {
                            loadImage(displayInfoList.get(5).defaultImageUrl, iv5);
                        }
                    }
                }
                break;
            case R.id.iv_switch:
                currentFocusPosition = 4;
                if (b) {
                    anv_6.setNextFocusDownId(R.id.iv_switch);
                    anvEmpty.setNextFocusDownId(R.id.iv_switch);
                    if (isChangeMode) {
                        if (changeIndex == 0) {
                            pos = 0;
                            // With changeIndex 0, ivSwitch is the change button.
                            if (null != changeBean) {
                                loadImage(changeBean.selectedImage, ivSwitch);
                            }
                        } else {
                            pos = 0;
                            if (displayInfoList != null && displayInfoList.size() > 0) {
                                loadImage(displayInfoList.get(0).focusedImageUrl, ivSwitch);
                            }
                        }
                    } else {
                        pos = 0;
                        if (displayInfoList != null && displayInfoList.size() > 0) {
                            loadImage(displayInfoList.get(0).focusedImageUrl, ivSwitch);
                        }
                    }
                } else {
                    if (isChangeMode) {
                        if (changeIndex == 0) {
                            pos = 0;
                            if (null != changeBean) {
                                loadImage(changeBean.defaultImage, ivSwitch);
                            }
                        } else {
                            pos = 0;
                            if (displayInfoList != null && displayInfoList.size() > 0) {
                                loadImage(displayInfoList.get(0).defaultImageUrl, ivSwitch);
                            }
                        }
                    } else {
                        pos = 0;
                        if (displayInfoList != null && displayInfoList.size() > 0) {
                            loadImage(displayInfoList.get(0).defaultImageUrl, ivSwitch);
                        }
                    }
                }
                break;
        }

        // A 1 ms animation with fill-after effectively jumps the slot to 113% around its centre on
        // focus and back to 100% on blur. bringToFront keeps the enlarged slot drawn above its
        // neighbours.
        ScaleAnimation scaleAnimation = null;
        if (b) {
            scaleAnimation = new ScaleAnimation(1.0f, 1.13f, 1.0f, 1.13f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            scaleAnimation = new ScaleAnimation(1.13f, 1.0f, 1.13f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        view.bringToFront();
        scaleAnimation.setDuration(1L);
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);

        // Every case above sets pos, so the listener is notified for each of the six bound ids.
        if (null != itemFocusListener && pos > -1) {
            itemFocusListener.onItemFocusChange(view, pos, b);
        }
    }

    /**
     * Optional; every use checks it for null.
     */
    private OnItemFocusChangeListener itemFocusListener;

    public void setItemTextFocus(OnItemFocusChangeListener focusChangeListener) {
        this.itemFocusListener = focusChangeListener;
    }

    /**
     * Reads all history, then shows either the placeholder or the newest entry, and finally
     * today's minutes. A failed query is printed and historyList keeps its previous value, so the
     * last loaded history stays on screen.
     */
    public void loadHistory() {
        try {
            historyList = DbManager.getInstance().getHistoryRepository().queryAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //如果没有观看记录，显示默认文字
        if (historyList == null || historyList.size() == 0) {
            historyProgressBar.setProgressValue(0);
            historyName.setText("暂无历史记录");
            tvLast.setText("");
            anvEmpty.setVisibility(VISIBLE);
            anv_6.setVisibility(GONE);
            anv_1.setVisibility(GONE);
        } else {
            //显示最后一个观看记录
            showLatestHistory();
            anvEmpty.setVisibility(GONE);
            anv_6.setVisibility(VISIBLE);
            anv_1.setVisibility(VISIBLE);
        }

        //显示今日观看时长
        showTodayWatchTime();
    }

    /**
     * 显示最后一个观看记录
     */
    private void showLatestHistory() {
        // Progress is a whole percentage from integer division: playTime 90000 and duration 360000
        // give 25.
        int progress;
        if (historyList.get(0).getDuration() <= 0) {//duration为0时避免除0异常
            progress = 0;
        } else {
            progress = historyList.get(0).getPlayTime() * 100 / historyList.get(0).getDuration();
        }
        historyProgressBar.setProgressValue(progress);
        historyName.setText(historyList.get(0).getName());
        showLastWatched(historyList.get(0), tvLast);
        loadImage(historyList.get(0).getHorizontalPic(), fv_1);
    }

    /**
     * 显示上一次观看记录
     */
    private void showLastWatched(HistoryBean bean, TextView tvLast) {
        if (bean == null) {
            return;
        }
        // playTime is treated as milliseconds and rounded down to minutes, and anything at or
        // below one minute is shown as 1. For example, 150000 gives 2 and 45000 gives 1. srcType 3
        // shows the episode number and 4 shows the issue number; other types blank and hide the
        // line. A null bean leaves the text as it was.
        switch (bean.getSrcType()) {
            case 2:
            case 5:
            case 6:
            case 8:
                try {
                    int minutes = bean.getPlayTime() / 1000 / 60; //换算成分钟
                    if (minutes <= 1) {
                        tvLast.setText(String.format("上次观看至%s分钟", "1"));
                        tvLast.setVisibility(View.VISIBLE);
                    } else {
                        tvLast.setText(String.format("上次观看至%s分钟", minutes));
                        tvLast.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppLogger.debug("childrenHistoryShowDetail Error:" + e.getMessage());
                    tvLast.setVisibility(INVISIBLE);
                }
                break;
            case 3:
                tvLast.setText(String.format("上次观看至第%s集", bean.getCurrentNum()));
                tvLast.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvLast.setText(String.format("上次观看至第%s期", bean.getCurrentNum()));
                tvLast.setVisibility(View.VISIBLE);
                break;
            default:
                tvLast.setText("");
                tvLast.setVisibility(INVISIBLE);
                break;
        }
    }

    /**
     * 播放上次观看记录
     */
    private void playHistory(int position) {
        // Does nothing when there is no history. position must be below the list size; the only
        // caller passes 0. Each branch releases the host player before opening the detail or play
        // screen.
        if (historyList == null || historyList.size() == 0) {
            return;
        }
        HistoryBean bean = historyList.get(position);
        switch (bean.getSrcType()) {
            case 2:
            case 5:
            case 6:
            case 8:
                releaseHostPlayer();
                // For these types, a count of "0" opens MovieInfoActivity, and any other count,
                // including null, opens TvPlayInfoActivity.
                if (bean.getCount() != null && bean.getCount().equals("0")) {
                    MovieInfoActivity.start(context, bean.getProgramCode(), bean.getCategroyId(), bean.getColumType(), bean.getColumId(),
                            "0", "", bean.getLevel4());
                } else {
                    TvPlayInfoActivity.start(context, bean.getProgramCode(), bean.getCategroyId(), bean.getColumType(), bean.getColumId(),
                            "0", "", bean.getLevel4());
                }
                break;
            case 3:
                releaseHostPlayer();
                TvPlayInfoActivity.start(context, bean.getProgramCode(), bean.getCategroyId(), bean.getColumType(), bean.getColumId(),
                        "0", "", bean.getLevel4());
                break;
            case 4:
                releaseHostPlayer();
                VarietyInfoActivity.start(context, bean.getProgramCode(), bean.getCategroyId(), bean.getColumType(), bean.getColumId(),
                        "0", "", bean.getLevel4());
                break;
            default:
                releaseHostPlayer();
                // Types without a case start playback directly and pass along the entry's name.
                VodVideoPlayActivity.launch(context, 7, bean.getCategroyId(), bean.getProgramCode(), "0", bean.getLevel4(), bean.getSrcType(),
                        bean.getColumType(), bean.getColumId(), false, null, bean.getName());
                break;
        }
    }

    /**
     * 获取当前的日期
     */
    private String getCurrentDate() {
        // Formats the current moment in the device's default time zone as a four-digit year, month
        // and day joined by dashes, so it can be compared as text with the date stored in
        // preferences.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String currentTimeStr = simpleDateFormat.format(date);
        return currentTimeStr;
    }

    /**
     * 获取今日观看时长，不足一分钟按照一分钟算
     */
    private void showTodayWatchTime() {
        // Without history, the panel shows the no-viewing text and hides the minutes, even if
        // preferences hold a total.
        if (historyList == null || historyList.size() == 0) {
            tvToday.setText("今日无累计观看");
            tvTodayMinute.setText("");
            tvTodayMinute.setVisibility(INVISIBLE);
            return;
        }
        // The stored total counts only when its date equals today. WatchTime is in milliseconds
        // and is rounded down to minutes with a floor of 1, so 300000 shows 5 and 30000 shows 1. A
        // total saved on another date shows 0. Missing keys default to an empty date and 0, which
        // also shows 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences("childrenWatchTime", Context.MODE_PRIVATE);
        String currentDate = getCurrentDate();
        String watchDate = sharedPreferences.getString("Date", "");
        long watchTime = sharedPreferences.getLong("WatchTime", 0);
        tvToday.setText("今日累计观看");
        if (watchDate.equals(currentDate)) {
            if (watchTime / 1000 / 60 <= 1) {
                tvTodayMinute.setVisibility(View.VISIBLE);
                tvTodayMinute.setText(String.format("%s分钟", "1"));
            } else {
                tvTodayMinute.setVisibility(View.VISIBLE);
                tvTodayMinute.setText(String.format("%s分钟", java.lang.Long.toString(watchTime / 1000 / 60)));
            }
        } else {
            tvTodayMinute.setVisibility(View.VISIBLE);
            tvTodayMinute.setText(String.format("%s分钟", "0"));
        }
        AppLogger.debug("Leave HeadChildView watchTimeDetail");

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach re-reads the database and preferences, so the history card and today panel
        // show what is stored at that moment.
        loadHistory();
    }

    @Override
    public boolean onItemKey(int position) {
        // 4~9 为下方图片位的焦点位置
        return position == 4 || position == 5 || position == 6 || position == 7 || position == 8 || position == 9;
    }

    /**
     * -1 until the first focus event; then 2 for tiles, 3 for anv_6, and 4 to 9 for the slots.
     * Focus on the history card or the placeholder does not change it.
     */
    private int currentFocusPosition = -1;

    @Override
    public int getCurrentFocusChildPosition() {
        return currentFocusPosition;
    }

    /**
     * Maps a position from another template to one of the six slots in childViews (0 is ivSwitch,
     * 1 to 5 are iv1 to iv5). It returns null when the template type or position has no mapping.
     * For TemplateVip, position 2 gives index 3, which is iv3. For Template11, every position past
     * 2 gives iv5. The first group uses position directly, so for those templates it must be 0 to
     * 5.
     */
    @Override
    public View getItemView(BaseTemplate baseTemplate, int position, int totalCount) {
        View target = null;
        if ((baseTemplate instanceof Template5) || (baseTemplate instanceof TemplateChildOpp) || (baseTemplate instanceof TemplateChildrenChannel) || (baseTemplate instanceof TemplateFreeMovie)) {
            target = childViews.get(position);
        } else if (baseTemplate instanceof Template11) {
            if (position == 0) {
                target = childViews.get(0);
            } else if (position == 1) {
                target = childViews.get(2);
            } else if (position == 2) {
                target = childViews.get(3);
            } else {
                target = childViews.get(5);
            }
        } else if ((baseTemplate instanceof TemplateBoy) || (baseTemplate instanceof TemplateGirl) || (baseTemplate instanceof Template10)) {
            if (position == 0) {
                target = childViews.get(0);
            } else if (position == 1) {
                target = childViews.get(1);
            } else if (position == 2) {
                target = childViews.get(3);
            } else if (position == 3) {
                target = childViews.get(4);
            } else if (position == 4) {
                target = childViews.get(5);
            }
        } else if (baseTemplate instanceof TemplateVip) {
            if (position == 0) {
                target = childViews.get(0);
            } else {
                target = childViews.get(position + 1);
            }
        } else if ((baseTemplate instanceof TemplateHotTop) || (baseTemplate instanceof TemplateProperAge) || (baseTemplate instanceof TemplateRecommend) || (baseTemplate instanceof TemplateSmallFilm) || (baseTemplate instanceof TemplateVarity)) {
            if (position == 0) {
                target = childViews.get(0);
            } else if (position == 1) {
                target = childViews.get(2);
            } else if (position == 2) {
                target = childViews.get(3);
            } else if (position == 3) {
                target = childViews.get(5);
            }
        } else if (baseTemplate instanceof TemplateSpecial) {
            if (position == 0) {
                target = childViews.get(0);
            } else if (position == 1) {
                target = childViews.get(2);
            } else if (position == 2) {
                target = childViews.get(4);
            }
        }
        return target;
    }
}
