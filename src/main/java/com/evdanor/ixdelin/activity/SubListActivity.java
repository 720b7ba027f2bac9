/*
 * Shows one special, a themed collection, as a horizontal TV row of posters that ends in a "more"
 * tile. It lets the user favorite the special and sends poster clicks to a player, a detail page,
 * a web page or the all-specials page. initViews reads the intent extras, wires the views and key
 * handlers, then calls loadContent; its success callback picks entry currentIndex, builds
 * itemList, installs the adapter with its focus and click listeners, and sets the arrows and
 * backgrounds. Moving to another special never updates this screen in place: reloadAt starts a
 * fresh instance with the new index and finishes this one. The collected flag is read from the
 * local database and flipped only after the server call succeeds, then written back to it.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalronix.LogCollector.RHLogger;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapterTest;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.SpecialIntentBean;
import com.evdanor.ixdelin.entity.SpecialSubCollectionBean;
import com.evdanor.ixdelin.entity.SubContentBean;
import com.evdanor.ixdelin.entity.SubItemBean;
import com.evdanor.ixdelin.entity.request.CollectParam;
import com.evdanor.ixdelin.entity.request.SubContentId;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.holder.SubListViewHolder;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;
import com.evdanor.ixdelin.view.tvrecyclerview.TvLinearLayoutManager;

import rx.Subscription;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both listener interfaces are implemented for the collect button alone; each callback switches on
 * the view id and ignores any other view.
 */
public class SubListActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Switches between the loading, content and error states; the error state's dialog buttons and
     * back key are wired in initViews.
     */
    TVStateLayout stateLayout;
    RelativeLayout contentLayout;

    private MyRecyclerView recyclerView;
    /**
     * Adapter data: one bean per entry of the current special, in the same order, plus one final
     * "more" bean, so every position except the last also indexes disneySetList.
     */
    private List<SubItemBean> itemList = new ArrayList<>();
    private List<SubContentBean.SpecialListBean.DisneySetBean> disneySetList = new ArrayList<>();
    /**
     * Stays null until loadContent succeeds; onClick and onStop check it before use.
     */
    private SubContentBean.SpecialListBean currentSpecial;
    private VodListRecyclerViewAdapterTest<SubItemBean> adapter;
    private AnimationSet animationSet;
    private ScaleAnimation scaleAnim;
    private TranslateAnimation translateAnim;
    private ImageView collectButton;
    private ImageView upArrow, downArrow;
    private TextView subNameView, videoNameView, actorView, descView;
    /**
     * Local view of the favorite state: loaded from the database in refreshCollectIcon and toggled
     * only in the server success callback.
     */
    private boolean collected = false;
    private boolean itemFocused = false;
    /**
     * Index of the shown special within the first group of the server list; it arrives in the
     * "count" extra, which only reloadAt sets, so start always opens index 0.
     */
    private int currentIndex = 0;            //listView初始选中的内容
    private String level4Id;
    private String columType;
    private String columId;
    /**
     * Adapter position of the poster that last lost focus; D-pad down on the collect button uses
     * it to return focus to that poster.
     */
    private int focusPosition;
    private ImageView rootView;
    private RelativeLayout infoLayout;
    private ImageView infoImage;

    /**
     * startTime is taken in initViews and endTime in onStop; their difference is the visit length
     * reported in onStop.
     */
    private long startTime;
    private long endTime;
    /**
     * Overwritten in initViews by getStringExtra, which returns null when the extra is absent, so
     * the empty default does not survive creation.
     */
    private String contentId = "";
    private String categroyID = "";
    private TvLinearLayoutManager layoutManager;
    /**
     * Last valid value of currentIndex, set on a successful load; it is 0 before that, so D-pad
     * down in onKeyDown cannot change the special until the list has arrived.
     */
    private int maxIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        // These keys must match the ones written by start and reloadAt, or the values arrive as
        // null and the request, favorite record and navigation extras carry null.
        contentId = getIntent().getStringExtra("ContentID");
        categroyID = getIntent().getStringExtra("categroyID");
        columId = getIntent().getStringExtra("columId");
        AppLogger.debug("lihua,专题界面 ，外部传入的columId的值："+columId);
        level4Id = getIntent().getStringExtra("level4");
        columType = getIntent().getStringExtra("columType");
        currentIndex = getIntent().getIntExtra("count", 0);              //通过Intent传递currentIndex
        focusPosition = 0;

        recyclerView = (MyRecyclerView) findViewById(R.id.sub_list_lv);
        rootView = (ImageView) findViewById(R.id.sub_root);
        // The background image holds focus while the list loads so key events have a target; it is
        // made non-focusable once the adapter is set.
        rootView.requestFocus();
        infoLayout = (RelativeLayout) findViewById(R.id.rl_info);
        infoImage = (ImageView) findViewById(R.id.iv_sub_info);
        recyclerView.setInterceptKeys(false, false, true, true);
        layoutManager = new TvLinearLayoutManager(this);
        layoutManager.setOrientation(TvLinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        itemFocused = false;
        subNameView = (TextView) findViewById(R.id.sub_name);
        videoNameView = (TextView) findViewById(R.id.tv_video_name);
        actorView = (TextView) findViewById(R.id.tv_video_actor);
        descView = (TextView) findViewById(R.id.tv_video_desc);

        collected = false;
        collectButton = (ImageView) findViewById(R.id.img_collect);
        // Sets the icon from the local database before any network call, so a special favorited
        // earlier shows as favorited at once.
        refreshCollectIcon();

        upArrow = (ImageView) findViewById(R.id.sub_list_up);
        downArrow = (ImageView) findViewById(R.id.sub_list_down);

        startTime = System.currentTimeMillis();                      //计算app在此页面的运行时间。

        stateLayout = (TVStateLayout) findViewById(R.id.tv_root);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_sub_list_content);
        // The error dialog's left button retries the same request, its right button does nothing,
        // and back closes the screen.
        loadContent();
        stateLayout.setErrorLeftClickListener((dialog, which) -> loadContent());
        stateLayout.setErrorRightClickListener((dialog, which) -> { });
        stateLayout.setErrorOnKeyListener((dialog, keyCode, event) -> {
            boolean result = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
                result = true;
            }
            return result;
        });

        collectButton.setOnClickListener(this);
        collectButton.setOnFocusChangeListener(this);
        // D-pad up moves to the previous special through reloadAt and does nothing at index 0; the
        // up event still returns false, so default handling also runs. D-pad down is always
        // consumed and returns focus to the remembered poster.
        collectButton.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (currentIndex != 0) {
                    currentIndex--;
                    reloadAt(currentIndex);
                }
            }
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // getChildAt takes a position among attached children, so the adapter position is
                // offset by the first visible one; with focusPosition 5 and first visible 3 it
                // picks child 2, and if that poster has scrolled away the result is null and focus
                // stays put.
                View child = recyclerView.getChildAt(focusPosition - recyclerView.getFirstVisiblePosition());
                if (child != null) {
                    child.requestFocus();
                }
                return true;
            }

            return false;
        });
    }

    /**
     * Reads the favorite flag for contentId and shows the matching focused icon, since the collect
     * button is the next thing the user is likely to reach.
     */
    private void refreshCollectIcon() {
        collected = DbManager.getInstance().getUserRepository().existsSubCollection(contentId);
        AppLogger.debug("lihua,当前是否收藏："+collected);
        if (collected) {
            collectButton.setImageResource(R.mipmap.xiangqingye_film_yishoucang_hover);
        } else {

            collectButton.setImageResource(R.mipmap.xiangqingye_film_shoucang_hoverl);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                // Before a successful load there is no special id to send, so a click does
                // nothing.
                if (currentSpecial == null) {
                    break;
                }
                CollectParam param = new CollectParam();
                param.CategroyId = categroyID;
                param.code = currentSpecial.getID();
                // liveType 2 matches the value stored in the local record by updateCollectState.
                param.liveType = 2;
                param.userId = DeviceInfo.getBroadbandAccount();
                // true asks the server to add the favorite and false to remove it, so the request
                // always flips the state shown on screen.
                param.isColType = !collected;
                param.ColumType = columType;
                param.ColumId = columId;
                param.Level4 = level4Id;                                     //将level4传入。

                AppLogger.debug("lihua,存入在code" + param.code);
                // The result arrives through CallbackSubscriber; the subscription is kept in
                // subscriptions alongside the load request.
                Subscription subscription = DataRepository.getInstance().getApi()
                        .updateCollectViewState(param)
                        .compose(SchedulerTransformers.beanTransformer())
                        .subscribe(new CallbackSubscriber(new ResultListener<String>() {
                            @Override
                            public void onDone() {

                            }

                            @Override
                            public void onSuccess(String s) {
                                // Only here does collected change, so the icon and the database
                                // follow the server's answer and not the tap itself.
                                if (collected == false) {
                                    collected = true;
                                    collectButton.setImageResource(R.mipmap.xiangqingye_film_yishoucang_hover);
                                    // The favorite analytics calls run only when
                                    // AppConfig.testMode is true; a removal records nothing.
                                    if (AppConfig.testMode) {
                                        AppLogger.debug("DataCollect,makepoint start by Zhao Lei");
                                        RHLogger.getInstance().fav("1", currentSpecial.getID());
                                        AppLogger.debug("DataCollect, makepoint end by Zhao Lei");
                                        AppLogger.debug("lihua, 收藏成功！");
                                        //收集专题收藏
                                        DataCollector.getInstance().recordFavorite(currentSpecial.getID());
                                    }
                                } else {
                                    collected = false;
                                    collectButton.setImageResource(R.mipmap.xiangqingye_film_shoucang_hoverl);
                                    AppLogger.debug("lihua, 取消收藏成功！");
                                }

                                // Writes the new state to the local database so refreshCollectIcon
                                // shows it the next time this special opens.
                                updateCollectState(collected);
                            }

                            @Override
                            public void onFailed(Integer errorCode, String errorMsg) {
                                // collected is unchanged on failure, so its value tells which
                                // action was attempted and picks the message.
                                if (!collected) {
                                    ToastUtil.showLong( "收藏失败!ErrorCode:" + errorCode);
                                } else {
                                    ToastUtil.showLong("取消收藏失败!ErrorCode:" + errorCode);
                                }
                            }
                        }));

                subscriptions.add(subscription);
                break;

            default:
                break;
        }

    }

    /**
     * Builds the local favorite record from the current screen fields and either saves or deletes
     * it; it reads currentSpecial, which is non-null here because onClick returns early otherwise.
     */
    private void updateCollectState(boolean collectState) {
        SpecialSubCollectionBean subCollectionBean = new SpecialSubCollectionBean();
        subCollectionBean.setColumId(columId);
        subCollectionBean.setColumType(columType);
        subCollectionBean.setDefaultPic(currentSpecial.getBgPic());
        subCollectionBean.setCategroyId(categroyID);
        subCollectionBean.setIsColType(collectState);
        subCollectionBean.setLiveType(2);
        subCollectionBean.setLevel4(level4Id);                                                     //将level4传入
        subCollectionBean.setTempCode("802");
        // The local record is keyed by contentId from the intent, the same key refreshCollectIcon
        // looks up.
        subCollectionBean.setCode(contentId);
        subCollectionBean.setUserId(DeviceInfo.getBroadbandAccount());
        // A removal passes a record built the same way as a save, so the repository matches it by
        // these field values.
        if (collectState) {
            DbManager.getInstance().getUserRepository().saveSubCollection(subCollectionBean);
        } else {
            DbManager.getInstance().getUserRepository().deleteSubCollection(subCollectionBean);
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.img_collect:
                if (b) {
                    ViewScaleAnimator.getInstance().scaleUp(view, 1.15f);
                    if (collected == true) {
                        collectButton.setImageResource(R.mipmap.xiangqingye_film_yishoucang_hover);
                    } else {
                        collectButton.setImageResource(R.mipmap.xiangqingye_film_shoucang_hoverl);
                    }

                } else {
                    ViewScaleAnimator.getInstance().scaleDown(view, 1.15f);
                    if (collected == true) {
                        collectButton.setImageResource(R.mipmap.xiangqingye_film_yishoucang_normal);
                    } else {
                        collectButton.setImageResource(R.mipmap.xiangqingye_film_shoucang_normal);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            result = true;
        } else {
            if (!collectButton.hasFocus()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (currentIndex < maxIndex) {
                        currentIndex++;
                        reloadAt(currentIndex);
                        result = true;
                    } else {
                        result = super.onKeyDown(keyCode, event);
                    }
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        }
        return result;
    }

    @Override
    protected void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (currentSpecial != null) {
            DataCollector.getInstance().recordVisitEvent(pageTag, diff);
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        Glide.clear(rootView);
        rootView.setBackground(null);
        DataCollector.getInstance().removePath("subject");
    }

    /**
     * Entry point for other screens; a null or empty special id shows a toast instead of
     * launching, and FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it.
     */
    public static void start(Context context, String specialId, String categroyID, String columType, String columId, String level4) {
        AppLogger.debug("lihua,启动专题时 传入的columId："+columId);
        Intent intent = new Intent(context, SubListActivity.class);
        intent.putExtra("ContentID", specialId);
        intent.putExtra("categroyID", categroyID);                                //以intent传入categroyID
        intent.putExtra("columType",columType);
        intent.putExtra("columId",columId);
        intent.putExtra("level4",level4);                                       //将level4带入此专题界面
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (specialId != null && !specialId.equals("")) {
            context.startActivity(intent);
        } else {
            ToastUtil.showShort("专题ID为空,无法打开专题页面");
        }
    }

    /**
     * Switches specials by starting a new instance with the given index and the current field
     * values; the click listener may have reassigned columId, columType and level4Id, and those
     * new values are the ones passed on.
     */
    public void reloadAt(int currentIndex) {
        Intent intent = new Intent(SubListActivity.this, SubListActivity.class);
        intent.putExtra("count", currentIndex);
        intent.putExtra("ContentID", contentId);
        intent.putExtra("categroyID", categroyID);
        intent.putExtra("columType",columType);
        intent.putExtra("columId",columId);
        intent.putExtra("level4", level4Id);                                 //将level4带入reload中。
        SubListActivity.this.startActivity(intent);
        // Finishing after the start keeps only the new instance in the back stack, so back never
        // returns to the previous special.
        finish();
    }

    /**
     * Requests the special list for contentId; the success path builds the whole screen, and the
     * failure path shows the error state with its retry button.
     */
    private void loadContent() {
        SubContentId subContentId = new SubContentId();
        subContentId.specialId = contentId;
        Subscription subscription = DataRepository.getInstance().getApi()
                .getSpecialView(subContentId)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<SubContentBean>() {
                    @Override
                    public void onDone() {
                        stateLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(SubContentBean subContentBean) {
                        // The response must be non-null with a non-empty outer list and a
                        // non-empty first group; only that first group is used, and anything else
                        // shows the error state.
                        if (subContentBean != null && subContentBean.getSpecialList().size() > 0
                                && subContentBean.getSpecialList().get(0).size() > 0) {
                            stateLayout.showContent();
                            contentLayout.setVisibility(View.VISIBLE);
                            // currentIndex chooses which special of the first group is displayed;
                            // its range comes from maxIndex, which is set further down in this
                            // callback.
                            currentSpecial = subContentBean.getSpecialList().get(0).get(currentIndex);
                            //收集专题信息
                            DataCollector.getInstance().recordPath("subject",currentSpecial.getID(),0l);
                            // pageTag is read right after recordPath so that it includes this
                            // special; onStop reports the visit under it.
                            pageTag = DataCollector.getInstance().getPath();
                            subNameView.setText(currentSpecial.getName());
                            if (collected) {
                                collectButton.setImageResource(R.mipmap.xiangqingye_film_yishoucang_normal);
                            } else {
                                collectButton.setImageResource(R.mipmap.xiangqingye_film_shoucang_normal);
                            }
                            disneySetList = currentSpecial.getDisneySet();
                            // The loop runs one step past the last entry to build the "more" tile;
                            // with 4 entries, j = 0..3 copy the entries and j = 4 adds "more", so
                            // itemList holds 5 beans and its last index, 4, is the one the focus
                            // and click listeners treat as "more".
                            for (int j = 0; j <= disneySetList.size(); j++) {
                                SubItemBean bean = new SubItemBean();
                                if (j == disneySetList.size()) {
                                    bean.setName(getResources().getString(R.string.more));
                                    bean.setImgUrl(currentSpecial.getMoreBgPic());
                                } else {
                                    bean.setName(disneySetList.get(j).getCaption());
                                    bean.setJumpValue(disneySetList.get(j).getJumpValue());
                                    bean.setImgUrl(disneySetList.get(j).getDefaultPic());
                                    // If a video field throws NumberFormatException, the bean is
                                    // marked with news id "-1" and source type -1, and fields set
                                    // before the failure keep their values.
                                    try {
                                        bean.setScore(disneySetList.get(j).getVideoData().getScore());
                                        bean.setUpdate(disneySetList.get(j).getVideoData().getUpdataNum());
                                        bean.setNewsId(disneySetList.get(j).getVideoData().getMediaId());
                                        bean.setSrcType(disneySetList.get(j).getVideoData().getMediaType());
                                        bean.setLeftTop(disneySetList.get(j).getTopLeftCorner());//设置左上角的图片
                                        bean.setRightTop(disneySetList.get(j).getTopRightCorner());//设置右上角的图片
                                        bean.setCount(disneySetList.get(j).getVideoData().getCount() + "");
                                    } catch (NumberFormatException e) {
                                        bean.setNewsId("-1");
                                        bean.setSrcType(-1);
                                        e.printStackTrace();
                                    }
                                }
                                // On a freshly created list, inserting at j puts each bean at the
                                // end, so positions line up with the entries.
                                itemList.add(j, bean);
                            }
                            adapter = new VodListRecyclerViewAdapterTest<>(getApplicationContext(), itemList, 4108);
                            recyclerView.setAdapter(adapter);
                            recyclerView.requestFocus();
                            rootView.setFocusable(false);
                            // Focus gain highlights the poster, fills the info panel from its
                            // entry and animates it up and larger; focus loss restores the colors,
                            // reverses the animation and records the position in focusPosition.
                            adapter.setmOnItemFocusChangeListener((view, i, hasFocus) -> {
                                InnerMarqueeTextView innerMarqueeTextView = (InnerMarqueeTextView) view.findViewById(R.id.item_sub_name);
                                innerMarqueeTextView.setMarquee(hasFocus);
                                // A new holder wraps the poster view on each call only to reach
                                // its child views; no state is kept in it.
                                SubListViewHolder holder = new SubListViewHolder(view);
                                if (hasFocus){
                                    recyclerView.setSelectedPosition(i);
                                    animationSet = new AnimationSet(true);
                                    holder.background.setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.bgs).setBackground(null);
                                    holder.name.setTextColor(getResources().getColor(R.color.colorWhite));
                                    holder.name.setBackgroundColor(getResources().getColor(R.color.colortr));
                                    // The "more" tile has no entry, so the info panel is hidden
                                    // for it.
                                    if (i != itemList.size() -1){
                                        // The panel is shown only when the special's template code
                                        // is "801" and the entry's jump type is "1", the same jump
                                        // type the click listener treats as a video.
                                        if (currentSpecial.getTempletCode().equals("801") && disneySetList.get(i).getJumpType().equals("1")) {
                                            infoLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            infoLayout.setVisibility(View.INVISIBLE);
                                        }
                                        String info = "";
                                        videoNameView.setText(disneySetList.get(i).getCaption());
                                        if (!TextUtils.isEmpty(disneySetList.get(i).getVideoData().getActors())) {
                                            // Splits the actor string on both ':' and ',' and
                                            // keeps the odd-numbered tokens as names; for
                                            // "a:Li,b:Wang" the tokens are a, Li, b, Wang and the
                                            // result is "Li，Wang".
                                            StringTokenizer tokenizer = new StringTokenizer(disneySetList.get(i).getVideoData().getActors(), ":,");
                                            int index = 0;
                                            while (tokenizer.hasMoreTokens()) {
                                                String tmp = tokenizer.nextToken();
                                                if (index % 2 == 1) {
                                                    // Stops before a name that would take the text past
                                                    // 14 characters; the length check counts the text so
                                                    // far but not the separator about to be added.
                                                    if (info.length() + tmp.length() > 14) {
                                                        break;
                                                    }
                                                    // The first kept token has index 1, so no separator
                                                    // comes before it.
                                                    if (index != 1) {
                                                        info = info + "，";
                                                    }
                                                    info = info + tmp;
                                                }
                                                index++;
                                            }
                                            // If the first name alone is already too long, nothing
                                            // is kept and the fallback text is used.
                                            if (TextUtils.isEmpty(info)) {
                                                info = "暂无演员信息";
                                            }
                                            actorView.setText("主演：" + info);
                                        } else {
                                            actorView.setText("主演：暂无演员信息");
                                        }
                                        descView.setText(disneySetList.get(i).getVideoData().getDescription());
                                    } else {
                                        infoLayout.setVisibility(View.INVISIBLE);
                                    }

                                    // Grows the poster from 1.0 to 1.15 around its center and
                                    // shifts it up by DisplayUtil.toPixel(-40); the focus-loss
                                    // branch runs both animations in reverse.
                                    scaleAnim = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                                    translateAnim = new TranslateAnimation(0, 0, 0, DisplayUtil.toPixel(-40));

                                    itemFocused = true;

                                }else {

                                    view.findViewById(R.id.bgs).setBackgroundResource(android.R.drawable.dialog_holo_dark_frame);
                                    animationSet = new AnimationSet(true);
                                    holder.background.setVisibility(View.INVISIBLE);
                                    holder.name.setBackgroundColor(getResources().getColor(R.color.news_tab_color));
                                    holder.name.setTextColor(getResources().getColor(R.color.postergray));
                                    scaleAnim = new ScaleAnimation(1.15f, 1.0f, 1.15f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                                    translateAnim = new TranslateAnimation(0, 0, DisplayUtil.toPixel(-40), 0);
                                    itemFocused = false;
                                    // When focus moves from a poster up to the collect button,
                                    // this poster loses focus and its position is stored, so D-pad
                                    // down can return to it.
                                    focusPosition = i;

                                }
                                // Brings the focused poster forward so that, once enlarged, it
                                // draws over its neighbors.
                                view.bringToFront();
                                // A 5 ms duration makes the change almost instant, and
                                // setFillAfter keeps the end state after the animation ends.
                                animationSet.setDuration(5);
                                animationSet.addAnimation(scaleAnim);
                                animationSet.addAnimation(translateAnim);
                                animationSet.setFillAfter(true);
                                view.startAnimation(animationSet);
                            });
                            // The last position opens the all-specials page and closes this
                            // screen; every other position routes by the entry's jump type.
                            adapter.setOnItemClickListener((view, position, itemData) -> {
                                SpecialIntentBean intentBean = new SpecialIntentBean(contentId, position, disneySetList);
                                if (position == itemList.size() - 1) {
                                    AppLogger.debug("lihua,由更多推荐位，传入全部专题页面传入的columId："+columId);
                                    TotalSubjectActivity.start(SubListActivity.this, categroyID, columType, columId, level4Id);                //点击更多推荐位，直接跳转至全部专题页面。
                                    finish();
                                } else {
                                    SubContentBean.SpecialListBean.DisneySetBean.VideoDataBean videoDataBean = currentSpecial.getDisneySet().get(position).getVideoData();
                                    // columId becomes the clicked entry's column, and columType is
                                    // read from the JSON stored in ConfigPrefs under that id; if
                                    // that JSON fails to parse, the previous columType stays.
                                    columId = currentSpecial.getDisneySet().get(position).getColumnId();
                                    try {
                                        JSONObject json = new JSONObject(ConfigPrefs.getInstance().getString(columId));
                                        columType = json.getString("ColumnType");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // level4Id is rebuilt as "0-" + column id + "-4" only when the
                                    // entry has a column id; otherwise the previous value stays.
                                    String jsonColumId = disneySetList.get(position).getColumnId();
                                    if(!TextUtils.isEmpty(jsonColumId)) {
                                        level4Id = "0-" + jsonColumId+"-4";
                                    }
                                    // Jump type "1" routes by media type, "8" opens the entry's
                                    // jumpValue in a web page, and any other type does nothing.
                                    switch (disneySetList.get(position).getJumpType()) {
                                        case "1":
                                            int videoType = videoDataBean.getMediaType();
                                            switch (videoType) {
                                                // Media type 1 plays directly in mode 6 and is the
                                                // only route that passes intentBean, which carries
                                                // the special id, the position and the entry list.
                                                case 1:
                                                    try {
                                                        VodVideoPlayActivity.launch(SubListActivity.this, 6, categroyID, videoDataBean.getMediaId(), "2", level4Id, videoType, columType, columId, false, intentBean,
                                                                currentSpecial.getDisneySet().get(position).getCaption());                  //将level4的值传入VodVideoPlay
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    break;

                                                case 5:
                                                case 2:
                                                case 6:
                                                case 8:
                                                    // For media types 5, 2, 6 and 8, a count of 0 opens
                                                    // the movie detail page and any other count the
                                                    // series detail page.
                                                    if (videoDataBean.getCount() == 0) {
                                                        AppLogger.debug("lihua,传入参数：categroyID:" + categroyID + "level4:" + level4Id);
                                                        MovieInfoActivity.start(SubListActivity.this, videoDataBean.getMediaId(), categroyID, columType, columId, "2", currentSpecial.getID(), level4Id);
                                                    } else {
                                                        TvPlayInfoActivity.start(SubListActivity.this, videoDataBean.getMediaId(), categroyID, columType, columId, "2",currentSpecial.getID(), level4Id);
                                                    }
                                                    break;
                                                // Media type 3 always opens the series detail page,
                                                // whatever its count.
                                                case 3:
                                                    TvPlayInfoActivity.start(SubListActivity.this, videoDataBean.getMediaId(), categroyID, columType, columId, "2",currentSpecial.getID(), level4Id);
                                                    break;

                                                case 4:
                                                    // Media type 4 with a program id other than "0"
                                                    // plays directly, passing the media id and movie id
                                                    // joined by a comma; with "0" it opens the variety
                                                    // detail page.
                                                    if (!videoDataBean.getProgramId().equals("0")) {
                                                        VodVideoPlayActivity.launch(SubListActivity.this, 7, "", videoDataBean.getMediaId() + "," +
                                                                videoDataBean.getMovieId(), "2", level4Id, 4, columType, columId, false, null, videoDataBean.getCaption());
                                                    } else {
                                                        VarietyInfoActivity.start(SubListActivity.this, videoDataBean.getMediaId(), categroyID, columType, columId, "2", currentSpecial.getID(),level4Id);   //综艺节目详情页

                                                    }
                                                    break;
                                                // Any other media type plays directly in mode 7
                                                // without intentBean.
                                                default:
                                                    VodVideoPlayActivity.launch(SubListActivity.this, 7, categroyID, videoDataBean.getMediaId(), "2", level4Id, videoType, columType, columId, false, null,
                                                            currentSpecial.getDisneySet().get(position).getCaption());                  //将level4的值传入VodVideoPlay
                                                    break;
                                            }
                                            break;
                                        case "8":

                                            WebActivity.start(SubListActivity.this, currentSpecial.getDisneySet().get(position).getJumpValue());
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });

                            // maxIndex bounds D-pad navigation, and the arrows hide at the ends;
                            // with a single special maxIndex is 0 and both arrows are hidden.
                            maxIndex = subContentBean.getSpecialList().get(0).size() - 1;
                            if (currentIndex == 0) {
                                upArrow.setVisibility(View.INVISIBLE);
                            } else {
                                upArrow.setVisibility(View.VISIBLE);
                            }
                            if (currentIndex == maxIndex) {
                                downArrow.setVisibility(View.INVISIBLE);
                            } else {
                                downArrow.setVisibility(View.VISIBLE);
                            }
                            // The special's background is loaded into the root view, with its
                            // current drawable passed along.
                            ImageLoader.loadWithDrawable(SubListActivity.this, currentSpecial.getBgPic(), rootView.getDrawable(), rootView);
                            // The info panel background depends on currentIndex modulo 3: 0 and 2
                            // use sub_info_bg and 1 uses sub_info_bg1, so index 4 (4 % 3 = 1) gets
                            // sub_info_bg1.
                            switch (currentIndex % 3) {
                                case 0:
                                    Bitmap bmp = decodeBitmap(SubListActivity.this, R.mipmap.sub_info_bg);
                                    infoImage.setImageBitmap(bmp);
                                    break;
                                case 1:
                                    Bitmap bmp1 = decodeBitmap(SubListActivity.this, R.mipmap.sub_info_bg1);
                                    infoImage.setImageBitmap(bmp1);
                                    break;
                                case 2:
                                    Bitmap bmp2 = decodeBitmap(SubListActivity.this, R.mipmap.sub_info_bg);
                                    infoImage.setImageBitmap(bmp2);
                                    break;
                            }

                            // Sets the panel's visibility before any poster has focus; once
                            // posters take focus, the focus listener sets it per entry.
                            if (currentSpecial.getTempletCode().equals("801")) {
                                infoLayout.setVisibility(View.VISIBLE);
                            } else {
                                infoLayout.setVisibility(View.INVISIBLE);
                            }

                        } else {
                            // A response without any special, including an empty first group,
                            // shows the error state with its retry button.
                            stateLayout.showError();
                        }

                    }

                    @Override
                    public void onFailed(Integer errorCode, String msg) {
                        // Hides the content as well, so a failed retry does not leave an earlier
                        // special visible behind the error.
                        stateLayout.showError();
                        contentLayout.setVisibility(View.INVISIBLE);
                        ToastUtil.showLong("获取专题内容列表失败!ErrorCode:" + errorCode);
                    }
                }));
        subscriptions.add(subscription);

    }

    /**
     * Decodes a drawable resource in RGB_565, which takes 2 bytes per pixel instead of 4 for
     * ARGB_8888 and has no alpha channel; BitmapFactory returns null if the stream cannot be
     * decoded.
     */
    public Bitmap decodeBitmap(Context context, int resId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream stream = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        return bitmap;
    }
}
