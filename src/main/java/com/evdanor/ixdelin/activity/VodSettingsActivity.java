package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronix.LogCollector.RHLogger;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.VideoCustomBottomHorizontalAdapter;
import com.evdanor.ixdelin.adapter.VideoMoveBottomHorizontalAdapter;
import com.evdanor.ixdelin.adapter.VideoVartieyBottomHorizontalAdapter;
import com.evdanor.ixdelin.adapter.VodTvNumAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.BooleanHolder;
import com.evdanor.ixdelin.common.event.IntHolder;
import com.evdanor.ixdelin.common.event.ItemSelectedEvent;
import com.evdanor.ixdelin.common.event.StringBoolPair;
import com.evdanor.ixdelin.common.event.StringIntPair;
import com.evdanor.ixdelin.common.event.VodInfoFlag;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.IsCollectBean;
import com.evdanor.ixdelin.entity.MovieDetailsNumBean;
import com.evdanor.ixdelin.entity.NewsContentBean;
import com.evdanor.ixdelin.entity.RecommentBean;
import com.evdanor.ixdelin.entity.SpecialIntentBean;
import com.evdanor.ixdelin.entity.SubContentBean;
import com.evdanor.ixdelin.entity.TvItem;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.evdanor.ixdelin.entity.VodRecommentBean;
import com.evdanor.ixdelin.entity.VodRetValueBean;
import com.evdanor.ixdelin.entity.request.RecommentParam;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.TemplateHolder;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.VideoCustomBottomRecycle;
import com.evdanor.ixdelin.view.VideoMoveBottomRecycle;
import com.evdanor.ixdelin.view.VideoVartieyBottomRecycle;
import com.evdanor.ixdelin.view.tvrecyclerview.MyLinearLayoutManager;
import com.evdanor.ixdelin.view.tvrecyclerview.SctvRecyclerView;

import rx.Subscription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VodSettingsActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private long startTime;
    private long stopTime;
    private String columnId;
    private String columnType;
    private String channelId;
    private String favoriteId;
    private RelativeLayout rootLayout;
    private TextView titleText;
    private LayoutInflater inflater;
    private View bottomView;
    private TextView xuanjiText;
    private TextView screenModeText;
    private TextView collectTabText;
    private TextView choose1Text;
    private TextView choose2Text;
    private FrameLayout recommendLayout;
    private LinearLayout bottomLinear;
    private LinearLayout bottomCollectLayout;
    private TextView collectText;
    private ImageView collectImage;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView skipText;
    private VideoMoveBottomRecycle moveRecycle;
    private VideoVartieyBottomRecycle varietyRecycle;
    private SctvRecyclerView tvRecycle;
    private VideoCustomBottomRecycle customRecycle;
    private TvPlayInfoBean playInfo;
    private int bottomType = 0;
    private List<TvItem> tvItems = new ArrayList<>();
    private long lastActionTime = 0;
    private String logTag = "VodSettingsActivity";
    private IdleCheckTask idleTask;
    private Handler handler = null;
    private boolean isCollected = false;
    private boolean autoPlayEnabled = true;
    private int skipMode;
    private int screenMode;
    private int focusArea = 0;
    private boolean choose1Selected = true;
    private boolean choose2Selected = false;
    private int choose1Mode = 0;
    private int savedScreenMode = 0;
    private int savedSkipMode = 0;
    private int focusTarget = 0;
    private List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> recommendList;
    private int currentPosition = 0;
    private int newsPosition = 0;
    private int playPosition = 0;
    private List<NewsContentBean> newsList = new ArrayList<>();
    List<Object> dataList = new ArrayList<>();
    List<SubContentBean.SpecialListBean.DisneySetBean> specialList = new ArrayList<>();
    private List<TvPlayInfoBean.ContentDataBean.VideoSetBean> videoSetList;
    private String contentId = null;
    private int choosePos = 0;
    private boolean isRightPage=true;
    private JSONObject requestParams = new JSONObject();
    private int initCount = 0;
    private List<BaseTemplateBean> templateList = new ArrayList<>();

    public void setCurrentPosition(int position) {
        currentPosition = position;
        currentPage=position/pageSize+1;
        rightPage=position/pageSize+1;
        pageIndex = position / pageSize;
        leftPage=pageIndex + 1 ;
        positionInPage = position % pageSize;
        pageRecord.add(currentPage);
        AppLogger.debug("setCurrentPosition,currentPage:"+currentPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vod_settings;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Long.valueOf(System.currentTimeMillis());
        setIdleTimerEnabled(false);
        SharedPreferences pref = getSharedPreferences("videosettings", MODE_PRIVATE);
        screenMode = pref.getInt("screenMode", 0);
        skipMode = pref.getInt("skipMode", 0);
        savedScreenMode = screenMode;
        savedSkipMode = skipMode;
        startTime = System.currentTimeMillis();
        channelId=getIntent().getStringExtra("channelId");
        fromPage = getIntent().getIntExtra("fromPage",2);
        isCollected=getIntent().getBooleanExtra("isCollect", false);
        newsPosition = getIntent().getIntExtra("position", -1);
        AppLogger.debug("init,newsCurrentPosition:"+newsPosition);
        setCurrentPosition(newsPosition);
        playPosition = getIntent().getIntExtra("position", -1);
        handler = new Handler();
        idleTask = new IdleCheckTask();
        rootLayout = (RelativeLayout) findViewById(R.id.vodSettings);
        menuKeyPressed = getIntent().getBooleanExtra("menuKey", false);
        titleText = (TextView) findViewById(R.id.title);
        inflater = LayoutInflater.from(getApplicationContext());
        bottomType = getIntent().getIntExtra("type", 2);
        columnId=getIntent().getStringExtra("columId");
        columnType = getIntent().getStringExtra("columType");
        contentId = getIntent().getStringExtra("contentId");
        messageHandler.sendEmptyMessageDelayed(1, 20);
        startIdleCheck();
        Long.valueOf(System.currentTimeMillis());
    }

    public void loadCollectStatus(String mediaId) {
        Subscription subscription = DataRepository.getInstance().getApi().isCollected(mediaId)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<IsCollectBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(IsCollectBean bean) {
                        isCollected = bean.isCollection;
                        refreshCollectView();
                    }

                    @Override
                    public void onFailed(Integer errorCode, String errorMsg) {

                    }
                }));
        subscriptions.add(subscription);
    }
    private void requestRecommend() {
        RecommentParam param = new RecommentParam();
        param.columnId=columnId;
        param.mediaType=""+bottomType;
        param.mediaCode=getIntent().getStringExtra("contentId");
        param.userId= DeviceInfo.getBroadbandAccount();
        Subscription subscription = DataRepository.getInstance().getApi().getRecommendView(param)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<RecommentBean>() {

                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(RecommentBean bean) {
                        recommendList = bean.getDisneySet();
                        isCollected = bean.isIsCollection();
                        titleText.setText(bean.getName());
                        DataCollector.getInstance().recordPath("vodRec", "" + bottomType, 0L);
                        pageTag = DataCollector.getInstance().getPath();
                        startIdleCheck();
                        showBottomView(2);
                    }

                    @Override
                    public void onFailed(Integer errorCode, String errorMsg) {

                    }
                }));
        subscriptions.add(subscription);
    }
    private void requestMoviePage() {

        buildRequestJson(channelId);
        AppLogger.debug("dataString==requestMovieDataByChannelId=="+requestJson);
        Subscription subscription = DataRepository.getInstance().getApi().searchVodColumnMovies(requestJson)
                    .compose(SchedulerTransformers.beanTransformer())
                    .subscribe(new CallbackSubscriber(new ResultListener<VodRetValueBean>() {
                        @Override
                        public void onDone() {

                        }

                        @Override
                        public void onSuccess(VodRetValueBean bean) {
                            dataList = (List<Object>) (List) bean.data;
                            if(isRightPage==true){
                                AppLogger.debug("currentPage,currentPage:"+currentPage+",leftPage:"+ leftPage);
                                newsList.addAll(bean.data);
                                if(firstLoadData==true){
                                    firstLoadData=false;
                                    DataCollector.getInstance().recordPath("vodRec", "" + bottomType, 0L);
                                    pageTag = DataCollector.getInstance().getPath();
                                    showBottomView(1);
                                    startIdleCheck();
                                    firstCaption =""+(leftPage-1)*pageSize;
                                    lastCaption =""+((rightPage-1)*pageSize+(dataList.size()-1));
                                    return;
                                }else{
                                    customRecycle.buildItems(dataList,firstLoadData, isRightPage,currentPage);
                                }
                            }else{
                                newsList.addAll(0,bean.data);
                                customRecycle.buildItems(dataList,firstLoadData, isRightPage,currentPage);
                            }
                            firstCaption =""+(leftPage-1)*pageSize;
                            lastCaption =""+((rightPage-1)*pageSize+(dataList.size()-1));
                        }

                        @Override
                        public void onFailed(Integer errorCode, String errorMsg) {
                            showBottomView(0);
                        }
                    }));
            subscriptions.add(subscription);
    }

    private String buildRequestJson(String categoryId) {
        AppLogger.debug("buildJsonStringByCateGoryId,LEFTPAGE:"+ leftPage+",firstLoadData:"+firstLoadData+",rightPage:"+ rightPage);
        try {
            if(firstLoadData == false){
                if (isRightPage == true) {
                    currentPage = rightPage;
                } else {
                    currentPage = leftPage;
                }
            }
            pageRecord.add(currentPage);
            AppLogger.debug("buildJsonStringByCateGoryId,currentPage:"+currentPage);
            requestParams.put("categroyId",categoryId);
            requestParams.put("start",currentPage);
            requestParams.put("length",pageSize);
            requestJson = requestParams.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestJson;
    }

    public void showBottomView(int type) {
        if (initCount == 0){
            if (type == 2 || type == 6 || type == 8 || type == 5){
                if (recommendList != null && recommendList.size() > 0){
                    initMoveBottom();
                }else {
                    initBaseBottom();
                }
            }else if(type == 3){
                messageHandler.sendEmptyMessageDelayed(2, 20);
            }else if(type == 4){
                initVarietyBottom();
            }else if(type == 1){
                initCustomBottom();
            }else {
                initBaseBottom();
            }
        }
        initCount++;
    }


    private void initMoveBottom() {
        bottomType = 0;
        bottomView = inflater.inflate(R.layout.videoplay_bottom_move_type, null);
        rootLayout.addView(bottomView);
        xuanjiText = (TextView) findViewById(R.id.xuanji);
        screenModeText = (TextView) findViewById(R.id.huamianbili);
        recommendLayout = (FrameLayout) findViewById(R.id.recommendLayout);
        collectTabText = (TextView) findViewById(R.id.shoucang);
        choose1Text = (TextView) findViewById(R.id.choose1);
        choose2Text = (TextView) findViewById(R.id.choose2);
        bottomLinear = (LinearLayout) findViewById(R.id.bottomLinear);
        bottomCollectLayout = (LinearLayout) findViewById(R.id.bottomRe_collect);
        collectText = (TextView) findViewById(R.id.tv_collect);
        collectImage = (ImageView) findViewById(R.id.img_collect);
        if (!TextUtils.isEmpty(contentId)){
            loadCollectStatus(contentId);
        }
        bottomCollectLayout.setOnClickListener(this);
        xuanjiText.setOnClickListener(this);
        screenModeText.setOnClickListener(this);
        choose1Text.setOnClickListener(this);
        choose2Text.setOnClickListener(this);
        collectTabText.setOnClickListener(this);
        xuanjiText.setOnKeyListener(this);
        screenModeText.setOnKeyListener(this);
        collectTabText.setOnKeyListener(this);
        bottomCollectLayout.setOnKeyListener(this);
        choose1Text.setOnKeyListener(this);
        choose2Text.setOnKeyListener(this);
        collectTabText.setOnFocusChangeListener(this);
        xuanjiText.setOnFocusChangeListener(this);
        bottomCollectLayout.setOnFocusChangeListener(this);
        screenModeText.setOnFocusChangeListener(this);
        collectTabText.setOnFocusChangeListener(this);
        choose1Text.setOnFocusChangeListener(this);
        choose2Text.setOnFocusChangeListener(this);
        initMoveRecycle();
        xuanjiText.setTextColor(getResources().getColor(R.color.colorBlue));

    }


    public static void start(
            Context context,
            int fromPage,
            TvPlayInfoBean playInfo,
            int type,
            String categroyId,
            String columnType,
            String columnId,
            String level,
            String channelId,
            int position,
            SpecialIntentBean specialIntentBean) {
        Intent intent = new Intent(context, VodSettingsActivity.class);
        intent.putExtra("content", playInfo);
        intent.putExtra("type", type);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("categroyId",categroyId);
        intent.putExtra("columId",columnId);
        intent.putExtra("level", level);
        intent.putExtra("columType", columnType);
        intent.putExtra("channelId",channelId);
        intent.putExtra("position", position);
        if (specialIntentBean != null && specialIntentBean.subContentBeanList != null){
            if (fromPage == 8 || fromPage == 6){
                intent.putExtra("SpecialIntentBean", (Serializable) specialIntentBean.subContentBeanList);
                intent.putExtra("position",specialIntentBean.childIndex);
                intent.putExtra("contentId", specialIntentBean.subContentBeanList.get(specialIntentBean.childIndex).getVideoData().getMediaId());
            }

        }
        if (playInfo != null && playInfo.getContentData() != null){
            intent.putExtra("contentId", playInfo.getContentData().getMediaId());
        }
        context.startActivity(intent);
    }

    private void initTvBottom() {
        Long.valueOf(System.currentTimeMillis());
        bottomType = 1;
        bottomView = inflater.inflate(R.layout.videoplay_bottom_tv_type, null);
        rootLayout.addView(bottomView);
        leftArrow = (ImageView) findViewById(R.id.left_arrow);
        rightArrow = (ImageView) findViewById(R.id.right_arrow);
        tvRecycle = (SctvRecyclerView) findViewById(R.id.recycler);
        tvRecycle.setDirectionEnabled(false,false,true,true);
        recommendLayout = (FrameLayout) findViewById(R.id.recommendLayout);
        xuanjiText = (TextView) findViewById(R.id.xuanji);
        screenModeText = (TextView) findViewById(R.id.huamianbili);
        collectTabText = (TextView) findViewById(R.id.shoucang);
        choose1Text = (TextView) findViewById(R.id.choose1);
        choose2Text= (TextView) findViewById(R.id.choose2);
        skipText = (TextView) findViewById(R.id.tiaochupiantoupianwei);
        bottomLinear = (LinearLayout) findViewById(R.id.bottomLinear);
        bottomCollectLayout = (LinearLayout) findViewById(R.id.bottomRe_collect);
        collectText = (TextView) findViewById(R.id.tv_collect);
        collectImage = (ImageView) findViewById(R.id.img_collect);
        bottomCollectLayout.setOnClickListener(this);
        xuanjiText.setOnClickListener(this);
        screenModeText.setOnClickListener(this);
        collectTabText.setOnClickListener(this);
        skipText.setOnClickListener(this);
        choose1Text.setOnClickListener(this);
        choose2Text.setOnClickListener(this);
        choose1Text.setTextColor(getResources().getColor(R.color.colorBlue));
        if (!TextUtils.isEmpty(contentId)){
            loadCollectStatus(contentId);
        }
        xuanjiText.setOnKeyListener(this);
        screenModeText.setOnKeyListener(this);
        collectTabText.setOnKeyListener(this);
        skipText.setOnKeyListener(this);
        choose1Text.setOnKeyListener(this);
        choose2Text.setOnKeyListener(this);
        bottomCollectLayout.setOnKeyListener(this);
        xuanjiText.setOnFocusChangeListener(this);
        screenModeText.setOnFocusChangeListener(this);
        collectTabText.setOnFocusChangeListener(this);
        skipText.setOnFocusChangeListener(this);
        choose1Text.setOnFocusChangeListener(this);
        choose2Text.setOnFocusChangeListener(this);
        bottomCollectLayout.setOnFocusChangeListener(this);
        xuanjiText.setTextColor(getResources().getColor(R.color.colorBlue));
        messageHandler.sendEmptyMessageDelayed(0, 20);
        Long.valueOf(System.currentTimeMillis());
    }


    private void initVarietyBottom() {
        bottomType = 2;
        bottomView = inflater.inflate(R.layout.videoplay_bottom_vartiey_type, null);
        rootLayout.addView(bottomView);
        leftArrow = (ImageView) findViewById(R.id.left_arrow);
        rightArrow = (ImageView) findViewById(R.id.right_arrow);
        recommendLayout = (FrameLayout) findViewById(R.id.recommendLayout);
        xuanjiText  = (TextView) findViewById(R.id.xuanji);
        screenModeText = (TextView) findViewById(R.id.huamianbili);
        collectTabText = (TextView) findViewById(R.id.shoucang);
        choose1Text  = (TextView) findViewById(R.id.choose1);
        choose2Text = (TextView) findViewById(R.id.choose2);
        skipText = (TextView) findViewById(R.id.tiaochupiantoupianwei);
        bottomLinear = (LinearLayout) findViewById(R.id.bottomLinear);
        bottomCollectLayout = (LinearLayout) findViewById(R.id.bottomRe_collect);
        collectText = (TextView) findViewById(R.id.tv_collect);
        collectImage = (ImageView) findViewById(R.id.img_collect);
        bottomCollectLayout.setOnClickListener(this);
        xuanjiText.setOnClickListener(this);
        screenModeText.setOnClickListener(this);
        collectTabText.setOnClickListener(this);
        skipText.setOnClickListener(this);
        choose1Text.setOnClickListener(this);
        choose2Text.setOnClickListener(this);
        choose1Text.setTextColor(getResources().getColor(R.color.colorBlue));
        if (!TextUtils.isEmpty(contentId)){
            loadCollectStatus(contentId);
        }
        xuanjiText.setOnKeyListener(this);
        screenModeText.setOnKeyListener(this);
        collectTabText.setOnKeyListener(this);
        skipText.setOnKeyListener(this);
        bottomCollectLayout.setOnKeyListener(this);
        choose1Text.setOnKeyListener(this);
        choose2Text.setOnKeyListener(this);
        xuanjiText.setOnFocusChangeListener(this);
        screenModeText.setOnFocusChangeListener(this);
        collectTabText.setOnFocusChangeListener(this);
        skipText.setOnFocusChangeListener(this);
        bottomCollectLayout.setOnFocusChangeListener(this);
        choose1Text.setOnFocusChangeListener(this);
        choose2Text.setOnFocusChangeListener(this);
        bottomCollectLayout.setOnFocusChangeListener(this);
        initVarietyRecycle();
        xuanjiText.requestFocus();
        xuanjiText.setTextColor(getResources().getColor(R.color.colorBlue));
    }

    private void initCustomBottom() {
        bottomType = 3;
        bottomView = inflater.inflate(R.layout.videoplay_bottom_custom_type, null);
        rootLayout.addView(bottomView);
        recommendLayout = (FrameLayout) findViewById(R.id.recommendLayout);
        xuanjiText = (TextView) findViewById(R.id.xuanji);
        screenModeText = (TextView) findViewById(R.id.huamianbili);
        collectTabText = (TextView) findViewById(R.id.shoucang);
        choose1Text = (TextView) findViewById(R.id.choose1);
        choose2Text = (TextView) findViewById(R.id.choose2);
        bottomLinear = (LinearLayout) findViewById(R.id.bottomLinear);
        bottomCollectLayout = (LinearLayout) findViewById(R.id.bottomRe_collect);
        collectText = (TextView) findViewById(R.id.tv_collect);
        collectImage = (ImageView) findViewById(R.id.img_collect);
        bottomCollectLayout.setOnClickListener(this);
        xuanjiText.setOnClickListener(this);
        screenModeText.setOnClickListener(this);
        collectTabText.setOnClickListener(this);
        choose1Text.setOnClickListener(this);
        choose2Text.setOnClickListener(this);
        choose1Text.setTextColor(getResources().getColor(R.color.colorBlue));
        if (!TextUtils.isEmpty(contentId)){
            loadCollectStatus(contentId);
        }
        xuanjiText.setOnKeyListener(this);
        screenModeText.setOnKeyListener(this);
        bottomCollectLayout.setOnKeyListener(this);
        choose1Text.setOnKeyListener(this);
        choose2Text.setOnKeyListener(this);
        collectTabText.setOnKeyListener(this);
        xuanjiText.setOnFocusChangeListener(this);
        screenModeText.setOnFocusChangeListener(this);
        collectTabText.setOnFocusChangeListener(this);
        choose1Text.setOnFocusChangeListener(this);
        choose2Text.setOnFocusChangeListener(this);
        bottomCollectLayout.setOnFocusChangeListener(this);
        initCustomRecycle();
        xuanjiText.setTextColor(getResources().getColor(R.color.colorBlue));
        if (dataList == null || dataList.size() == 0){
            xuanjiText.requestFocus();
        }

    }

    private void initBaseBottom() {
        AppLogger.debug( "initBaseBottomView");
        bottomType = 4;
        bottomView = inflater.inflate(R.layout.videoplay_bottom_base_type, null);
        rootLayout.addView(bottomView);
        recommendLayout = (FrameLayout) findViewById(R.id.recommendLayout);
        screenModeText = (TextView) findViewById(R.id.huamianbili);
        collectTabText = (TextView) findViewById(R.id.shoucang);
        choose1Text = (TextView) findViewById(R.id.choose1);
        choose2Text = (TextView) findViewById(R.id.choose2);
        bottomLinear = (LinearLayout) findViewById(R.id.bottomLinear);
        bottomCollectLayout = (LinearLayout) findViewById(R.id.bottomRe_collect);
        collectText = (TextView) findViewById(R.id.tv_collect);
        collectImage = (ImageView) findViewById(R.id.img_collect);
        bottomCollectLayout.setOnClickListener(this);
        screenModeText.setOnClickListener(this);
        collectTabText.setOnClickListener(this);
        choose1Text.setOnClickListener(this);
        choose2Text.setOnClickListener(this);
        choose1Text.setTextColor(getResources().getColor(R.color.colorBlue));
        if (!TextUtils.isEmpty(contentId)){
            loadCollectStatus(contentId);
        }
        screenModeText.setOnKeyListener(this);
        collectTabText.setOnKeyListener(this);
        bottomCollectLayout.setOnKeyListener(this);
        choose1Text.setOnKeyListener(this);
        choose2Text.setOnKeyListener(this);
        screenModeText.setOnFocusChangeListener(this);
        collectTabText.setOnFocusChangeListener(this);
        choose1Text.setOnFocusChangeListener(this);
        choose2Text.setOnFocusChangeListener(this);
        bottomCollectLayout.setOnFocusChangeListener(this);
        screenModeText.requestFocus();
    }

    public void setFocusPosition(int position) {
        currentPosition = position;
    }

    public void initMoveRecycle() {
        moveRecycle = new VideoMoveBottomRecycle(getApplicationContext(), this, recommendList);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin= DisplayUtil.dpToPxInt(20);
        params.leftMargin= DisplayUtil.dpToPxInt(10);
        moveRecycle.setLayoutParams(params);
        moveRecycle.adapter.setOnItemClickListener(new VideoMoveBottomHorizontalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AppLogger.debug("xiaoyu,电影向下推荐位点击事件发生");
                RxBus.getInstance().post(new BooleanHolder(true));
                RxBus.getInstance().post(new VodInfoFlag(recommendList.get(position), false));
                finish();
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recommendLayout.addView(moveRecycle);
        try {
            moveRecycle.getChildAt(0).requestFocus();
        }catch (Exception e){
            if(moveRecycle != null){
                moveRecycle.requestFocus();
            }
            e.printStackTrace();
        }
    }

    public void refreshCollectView(){
        if (collectText != null){
            if (!isCollected){
                collectText.setText(getResources().getString(R.string.collection));
                collectImage.setImageResource(R.mipmap.vodplayer_collect);
            }else {
                collectText.setText(getResources().getString(R.string.collected));
                collectImage.setImageResource(R.mipmap.vodplayer_collected);
            }
        }
    }

    private ArrayList<MovieDetailsNumBean> movieNumList;
    private void loadMovieNumbers() {
        videoSetList = playInfo.getContentData().getVideoSet();
        if (videoSetList != null && videoSetList.size() > 0){
            for (int i = 0; i < videoSetList.size(); i++) {
                MovieDetailsNumBean numBean = new MovieDetailsNumBean();
                numBean.setMovieName(videoSetList.get(i).getName());
                numBean.setNum(""+videoSetList.get(i).getNum());
                numBean.setDes(videoSetList.get(i).getDescription());
                numBean.setMovieType("0");
                movieNumList.add(numBean);
            }
        }
    }

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    initTvNumView();
                    break;
                case 1:
                    if (!menuKeyPressed) {
                        if (bottomType == 1 || bottomType == 7) {
                            if (fromPage == 2){
                                if(newsPosition !=0){
                                    newsPosition = newsPosition - 1;
                                }else {
                                    newsPosition = 0;
                                }
                                requestMoviePage();
                            }else if(fromPage == 4){
                                dataList = (List<Object>) (List) TemplateHolder.getInstance().getTemplates();
                                showBottomView(1);
                            }else if(fromPage == 8 || fromPage == 6){
                                dataList = (List<Object>) getIntent().getSerializableExtra("SpecialIntentBean");
                                showBottomView(1);
                            }else {
                                initBaseBottom();
                            }
                        } else if (bottomType == 2 || bottomType == 5 || bottomType == 8 || bottomType == 6 || bottomType == 3 || bottomType == 4) {
                            playInfo = (TvPlayInfoBean) getIntent().getSerializableExtra("content");
                            if (playInfo != null) {
                                titleText.setText(playInfo.getCurrentName());
                                isCollected = playInfo.getContentData().isIsCollection();
                                try {
                                    for (int i = 0; i < playInfo.getRecommendData().size(); i++) {
                                        if (playInfo.getRecommendData().get(i).getTempletType() == 321 || playInfo.getRecommendData().get(i).getTempletType() == 323) {
                                            recommendList = playInfo.getRecommendData().get(i).getData().getDisneySet().get(0).getInfoList();
                                            break;
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                DataCollector.getInstance().recordPath("vodRec", "" + bottomType, 0L);
                                pageTag = DataCollector.getInstance().getPath();
                                showBottomView(bottomType);
                            }else {
                                requestRecommend();
                            }
                        }
                    } else {
                        initBaseBottom();
                    }
                    break;
                case 2:
                    initTvBottom();
                    break;
                default:
                    break;
            }
        }
    };
    public void initTvNumView() {
        Long.valueOf(System.currentTimeMillis());
        movieNumList = new ArrayList<>();
        loadMovieNumbers();
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(0);
        tvRecycle.setLayoutManager(layoutManager);
        numAdapter = new VodTvNumAdapter(this, movieNumList, 0, tvRecycle, layoutManager);
        int num = 0;
        try {
            num = Integer.parseInt(movieNumList.get(playInfo.getCurNumberIndex()).getNum());
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        numAdapter.setSelectedNum(num);
        numAdapter.setPageListener((pageSelect,position)->{
            return 0;
        });
        numAdapter.setPage(playInfo.getCurNumberIndex() / 10);
        numAdapter.pageListener.onPageSelected(0,(playInfo.getCurNumberIndex() / 10));
        numAdapter.notifyItemRangeChanged(0, 10);
        tvRecycle.setAdapter(numAdapter);
        numAdapter.setmOnItemFocusChangeListener((view,newFocusItem,isFocus,holder) -> {
            lastActionTime = System.currentTimeMillis();
            setFocusPosition(newFocusItem);
        });
        numAdapter.setPageListener((pageSelectListener, pageSize) -> 0);

        numAdapter.setTopEdgeListener(()->{
            restoreFocus();
            return 0;
        });
        numAdapter.setNumClickListener(position -> {
            AppLogger.debug("xiaoyu,电视剧向下推荐选集被点击了");
            numAdapter.resetTextColors();
            int episodeNum=1;
            try {
                episodeNum = Integer.parseInt(movieNumList.get(numAdapter.getPage() * 10 + position).getNum());
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            numAdapter.setSelectedNum(episodeNum);
            playInfo.setCurNumberIndex(numAdapter.getPage() * 10 + position);
            RxBus.getInstance().post(new BooleanHolder(true));
            RxBus.getInstance().post(new StringIntPair(videoSetList.get(numAdapter.getPage() * 10 + position).getMediaId(),numAdapter.getPage() * 10 + position));
            finish();

        });
        Long.valueOf(System.currentTimeMillis());
    }

    public void initVarietyRecycle() {
        videoSetList = playInfo.getContentData().getVideoSet();
        varietyRecycle = new VideoVartieyBottomRecycle(getApplicationContext(), this, videoSetList, playInfo.getCurNumberIndex());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin= DisplayUtil.dpToPxInt(20);
        params.leftMargin= DisplayUtil.dpToPxInt(10);
        varietyRecycle.setLayoutParams(params);
        varietyRecycle.adapter.setSelectedPosition(playInfo.getCurNumberIndex());
        varietyRecycle.adapter.notifyItemRangeChanged(0, videoSetList.size() -1);
        varietyRecycle.adapter.setOnItemClickListener(new VideoVartieyBottomHorizontalAdapter.VartieyClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AppLogger.debug("xiaoyu,综艺item向下点击事件发生！");
                int num=videoSetList.get(position).getNum();
                varietyRecycle.adapter.setSelectedPosition(num);
                RxBus.getInstance().post(new BooleanHolder(true));
                RxBus.getInstance().post(new StringIntPair(videoSetList.get(position).getMediaId(),position));
                finish();
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recommendLayout.addView(varietyRecycle);
        varietyRecycle.setActivity(this);
    }

    public void initCustomRecycle() {
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        if (fromPage == 2){
            customRecycle = new VideoCustomBottomRecycle(this,positionInPage,dataList,this,currentPage);
        }else {
            customRecycle = new VideoCustomBottomRecycle(this,newsPosition,dataList,this,1);
        }
        if (fromPage == 8){
            List<SubContentBean.SpecialListBean.DisneySetBean> disneySetBeanList = (List<SubContentBean.SpecialListBean.DisneySetBean>) getIntent().getSerializableExtra("SpecialIntentBean");
            int index = getIntent().getIntExtra("position", 0);
            titleText.setText(""+disneySetBeanList.get(index).getCaption());
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin= DisplayUtil.dpToPxInt(30);
        params.leftMargin= DisplayUtil.dpToPxInt(40);
        customRecycle.setLayoutParams(params);
        customRecycle.adapter.setOnItemClickListener(new VideoCustomBottomHorizontalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AppLogger.debug("xiaoyu,专题视频点击事件发生");
                RxBus.getInstance().post(new BooleanHolder(true));
                if (fromPage == 2){
                    if(newsList.get(position) != null){
                        if (newsList.get(position).Sort != -1){
                            RxBus.getInstance().post(new ItemSelectedEvent(customRecycle.adapter.getItems().get(position).getSort(),customRecycle.adapter.getItems().get(position).getMediaId(),customRecycle.adapter.getItems().get(position).getTitle()));
                        }
                    }
                    VodVideoPlayActivity.launch(VodSettingsActivity.this,fromPage,channelId,customRecycle.adapter.getItems().get(position).getSort(),getIntent().getStringExtra("categroyId"),customRecycle.adapter.getItems().get(position).getMediaId(),"0",getIntent().getStringExtra("level"), 1,columnType, columnId,false,customRecycle.adapter.getItems().get(position).getTitle());
                    finish();
                }else if(fromPage == 4){
                    RxBus.getInstance().post(new ItemSelectedEvent(position,((BaseTemplateBean) dataList.get(position)).mediaId,((BaseTemplateBean) dataList.get(position)).name));
                    VodVideoPlayActivity.launch(VodSettingsActivity.this,fromPage,null,getIntent().getStringExtra("categroyId"),((BaseTemplateBean) dataList.get(position)).mediaId,"0",getIntent().getStringExtra("level"), 1,columnType, columnId,false, position, ((BaseTemplateBean) dataList.get(position)).name);
                    finish();
                }else if (fromPage == 6){
                    for (SubContentBean.SpecialListBean.DisneySetBean bean : (List<SubContentBean.SpecialListBean.DisneySetBean>) (List) dataList) {
                        specialList.add(bean);
                    }
                    SpecialIntentBean specialIntentBean = new SpecialIntentBean("", position, specialList);
                    titleText.setText(specialList.get(position).getVideoData().getCaption());
                    RxBus.getInstance().post(new ItemSelectedEvent(position,specialList.get(position).getVideoData().getMediaId(),specialList.get(position).getCaption()));
                    VodVideoPlayActivity.launch(VodSettingsActivity.this,fromPage,getIntent().getStringExtra("categroyId"),specialList.get(position).getVideoData().getMediaId(),"0",getIntent().getStringExtra("level"),1,columnType, columnId,false,specialIntentBean,specialList.get(position).getCaption());
                    finish();
                }else if (fromPage == 8){
                    RxBus.getInstance().post(new IntHolder(position));
                    finish();
                }
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // Loads the next or previous page once the last or first loaded item gets focus.
        customRecycle.setFocusChangeListener(( view,  hasFocus,   position)->{
            if(hasFocus && firstLoadData == false ){
                focusedCaption= ((TextView) view.findViewById(R.id.subtitle)).getText().toString();
                isLeftNav = false;
                totalPages = newsList.size()/pageSize;
                AppLogger.debug("subtitle:"+ focusedCaption +",firstCaption:"+ firstCaption +",lastCaption:"+ lastCaption +",leftPage:"+ leftPage +",rightPage:"+ rightPage +"pageRecord:"+pageRecord.toString());
                if(!TextUtils.isEmpty(focusedCaption) && !TextUtils.isEmpty(lastCaption) && lastCaption.equals(focusedCaption)){
                    isRightPage = true;
                    int total=Integer.parseInt(focusedCaption)/pageSize;
                    rightPage =total +1 ;
                    rightPage +=1;
                    AppLogger.debug("pageRecord:"+pageRecord.toString()+",rightPage:"+rightPage);
                    if(!pageRecord.contains(rightPage)){
                        requestMoviePage();
                    }
                }else if(!TextUtils.isEmpty(focusedCaption) && !TextUtils.isEmpty(firstCaption) && firstCaption.equals(focusedCaption) && leftPage >=2){
                    isLeftNav = true;
                    isRightPage = false;
                    leftPage=leftPage-1;
                    if(leftPage >=1){
                        if(!pageRecord.contains(leftPage)){
                            requestMoviePage();
                        }
                    }
                }

            }
            focusedPos=position;
        });

        recommendLayout.addView(customRecycle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottomRe_collect:
                RxBus.getInstance().post(new StringBoolPair(contentId, isCollected));
                if (isCollected){
                    isCollected = false;
                    collectText.setText(getResources().getString(R.string.collection));
                    collectImage.setImageResource(R.mipmap.vodplayer_collect);
                }else {
                    isCollected = true;
                    collectText.setText(getResources().getString(R.string.collected));
                    collectImage.setImageResource(R.mipmap.vodplayer_collected);
                    if(AppConfig.testMode){
                        try {
                            RHLogger.getInstance().fav("0",favoriteId);
                            DataCollector.getInstance().recordFavorite(favoriteId);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case R.id.choose1:
                choose1Selected = true;
                choose2Selected =false;
                choose2Text.setTextColor(getResources().getColor(R.color.colorvideo));
                if (focusTarget == 1) {
                    choose1Mode = 0;
                }else if (focusTarget == 2) {
                    savedScreenMode = 0;
                }else if (focusTarget == 4) {
                    savedSkipMode = 0;
                }
                break;
            case R.id.choose2:
                choose1Selected = false;
                choose2Selected =true;
                choose1Text.setTextColor(getResources().getColor(R.color.colorvideo));
                if (focusTarget == 1){
                    choose1Mode = 1;
                }else if(focusTarget == 2){
                    savedScreenMode = 1;
                }else if (focusTarget == 4){
                    savedSkipMode = 1;
                }
                break;
        }
    }

    private void startIdleCheck() {
        lastActionTime = System.currentTimeMillis();
        handler.post(idleTask);
    }

    // Closes the panel once no input has arrived for 5 seconds.
    class IdleCheckTask implements Runnable {
        @Override
        public void run() {
            if (System.currentTimeMillis()- lastActionTime >= 5000){
                RxBus.getInstance().post(new BooleanHolder(false));
                Intent intent = new Intent();
                intent.putExtra("change01", "");
                setResult(5, intent);
                finish();
            }
            handler.postDelayed(this, 1000);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        lastActionTime = System.currentTimeMillis();
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            RxBus.getInstance().post(new BooleanHolder(false));
            Intent intent = new Intent();
            intent.putExtra("change01", "");
            setResult(5, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        lastActionTime = System.currentTimeMillis();
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            int actionId = v.getId();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (actionId == R.id.huamianbili || actionId == R.id.shoucang || actionId == R.id.xuanji || actionId == R.id.tiaochupiantoupianwei) {
                            RxBus.getInstance().post(new BooleanHolder(false));
                            Intent intent = new Intent();
                            intent.putExtra("change01", "");
                            setResult(5, intent);
                            finish();
                        } else if (actionId == R.id.choose1){
                            restoreFocus();
                            choosePos =  0;
                        } else if (actionId == R.id.choose2){
                            restoreFocus();
                            choosePos =  1;
                        } else if (actionId == R.id.bottomRe_collect){
                            restoreFocus();
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if(actionId == R.id.xuanji){
                        focusArea = 0;
                        xuanjiText.setTextColor(getResources().getColor(R.color.colorBlue));
                        if (bottomType == 0 && moveRecycle != null){
                            View view = moveRecycle.getLayoutManager().findViewByPosition(currentPosition);
                            if (view != null){
                                view.requestFocus();
                            }
                        }
                        if (bottomType == 1){
                            try {
                                if (tvRecycle != null){
                                    View view = tvRecycle.getLayoutManager().findViewByPosition(currentPosition);
                                    if (view != null){
                                        view.requestFocus();
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                        if (bottomType == 2 && varietyRecycle != null){
                            View view = varietyRecycle.getLayoutManager().findViewByPosition(currentPosition);
                            if (view != null){
                                view.requestFocus();
                            }
                        }
                        if (bottomType == 3 && customRecycle != null){
                            View view = customRecycle.getLayoutManager().findViewByPosition(currentPosition);
                            if (view != null){
                                view.requestFocus();
                            }
                        }
                    }else if(actionId == R.id.huamianbili){
                        focusArea = 2;
                        screenModeText.setTextColor(getResources().getColor(R.color.colorBlue));
                        if (choosePos ==  0){
                            choose1Text.requestFocus();
                        }else {
                            choose2Text.requestFocus();
                        }
                    }else if (actionId == R.id.tiaochupiantoupianwei){
                        focusArea = 4;
                        skipText.setTextColor(getResources().getColor(R.color.colorBlue));
                        if (choosePos ==  0){
                            choose1Text.requestFocus();
                        }else {
                            choose2Text.requestFocus();
                        }
                    }else if(actionId == R.id.shoucang){
                        focusArea = 3;
                        collectTabText.setTextColor(getResources().getColor(R.color.colorBlue));
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (actionId == R.id.choose2){
                        if (choose2Selected){
                            choose1Text.setTextColor(getResources().getColor(R.color.colorvideo));
                            choose2Text.setTextColor(getResources().getColor(R.color.colorBlue));
                        }else {
                            choose2Text.setTextColor(getResources().getColor(R.color.colorvideo));
                            choose1Text.setTextColor(getResources().getColor(R.color.colorvideo));
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (actionId == R.id.choose1){
                        if (choose1Selected){
                            choose1Text.setTextColor(getResources().getColor(R.color.colorBlue));
                            choose2Text.setTextColor(getResources().getColor(R.color.colorvideo));
                        }else {
                            choose1Text.setTextColor(getResources().getColor(R.color.colorvideo));
                            choose2Text.setTextColor(getResources().getColor(R.color.colorvideo));
                        }
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        lastActionTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.huamianbili:
                screenMode = getSharedPreferences("videosettings", MODE_PRIVATE).getInt("screenMode", 0);
                if (screenMode  == 0){
                    choose1Text.setTextColor(getResources().getColor(R.color.colorBlue));
                    choose2Text.setTextColor(getResources().getColor(R.color.colorvideo));
                }else {
                    choose1Text.setTextColor(getResources().getColor(R.color.colorvideo));
                    choose2Text.setTextColor(getResources().getColor(R.color.colorBlue));
                }
                if (hasFocus) {
                    choosePos = 0;
                    focusTarget = 2;
                    if (bottomType == 0){
                        moveRecycle.setVisibility(View.INVISIBLE);
                    }else if (bottomType == 1){
                        leftArrow.setVisibility(View.INVISIBLE);
                        rightArrow.setVisibility(View.INVISIBLE);
                        tvRecycle.setVisibility(View.INVISIBLE);
                    }else if (bottomType == 2) {
                        varietyRecycle.setVisibility(View.INVISIBLE);
                    }
                    else if (bottomType == 3) {
                        customRecycle.setVisibility(View.INVISIBLE);
                    }
                    bottomLinear.setVisibility(View.VISIBLE);
                    bottomCollectLayout.setVisibility(View.INVISIBLE);
                    choose1Text.setText(getResources().getString(R.string.yuanshililie));
                    choose2Text.setText(getResources().getString(R.string.zidongquanping));
                    if (savedScreenMode == 0){
                        choose1Text.setTextColor(getResources().getColor(R.color.colorBlue));
                        choose2Text.setTextColor(getResources().getColor(R.color.colorvideo));
                        choose1Selected = true;
                        choose2Selected = false;
                    }else {
                        choose2Text.setTextColor(getResources().getColor(R.color.colorBlue));
                        choose1Text.setTextColor(getResources().getColor(R.color.colorvideo));
                        choose2Selected = true;
                        choose1Selected = false;
                    }
                    screenModeText.setTextColor(getResources().getColor(R.color.colorvideo));
                    if (collectTabText != null){
                        collectTabText.setTextColor(getResources().getColor(R.color.colorvideo));
                    }
                }
                break;
            case R.id.shoucang:
                if (hasFocus) {
                    choosePos = 0;
                    focusTarget = 3;
                    if (bottomType == 0){
                        moveRecycle.setVisibility(View.INVISIBLE);
                    }
                    else if (bottomType == 1){
                        leftArrow.setVisibility(View.INVISIBLE);
                        rightArrow.setVisibility(View.INVISIBLE);
                        tvRecycle.setVisibility(View.INVISIBLE);
                    }
                    else if (bottomType == 2) {
                        varietyRecycle.setVisibility(View.INVISIBLE);
                    }
                    else if (bottomType == 3) {
                        customRecycle.setVisibility(View.INVISIBLE);
                    }
                    bottomLinear.setVisibility(View.INVISIBLE);
                    bottomCollectLayout.setVisibility(View.VISIBLE);
                    collectTabText.setTextColor(getResources().getColor(R.color.colorvideo));
                    if (screenModeText != null){
                        screenModeText.setTextColor(getResources().getColor(R.color.colorvideo));
                    }
                    if (skipText != null){
                        skipText.setTextColor(getResources().getColor(R.color.colorvideo));
                    }
                }
                break;

            case R.id.bottomRe_collect:
                if (hasFocus){
                    ViewScaleAnimator.getInstance().scaleUpLarge(bottomCollectLayout);
                }else {
                    ViewScaleAnimator.getInstance().scaleDownLarge(bottomCollectLayout);
                }
                break;

            case R.id.xuanji:
                if (hasFocus) {
                    choosePos = 0;
                    focusTarget = 0;
                    if (bottomType == 0){
                        moveRecycle.setVisibility(View.VISIBLE);
                    }else if (bottomType == 1){
                        leftArrow.setVisibility(View.VISIBLE);
                        rightArrow.setVisibility(View.VISIBLE);
                        tvRecycle.setVisibility(View.VISIBLE);
                    }else if (bottomType == 2) {
                        varietyRecycle.setVisibility(View.VISIBLE);
                    }
                    else if (bottomType == 3) {
                        customRecycle.setVisibility(View.VISIBLE);
                    }
                    bottomLinear.setVisibility(View.INVISIBLE);
                    bottomCollectLayout.setVisibility(View.INVISIBLE);
                    xuanjiText.setTextColor(getResources().getColor(R.color.colorvideo));
                }
                break;

            case R.id.choose1:
                if (hasFocus){
                    choose1Text.setTextColor(getResources().getColor(R.color.colorvideo));
                    ViewScaleAnimator.getInstance().scaleUpLarge(choose1Text);
                }else {
                    ViewScaleAnimator.getInstance().scaleDownLarge(choose1Text);
                }
                break;

            case R.id.choose2:
                if (hasFocus){
                    choose2Text.setTextColor(getResources().getColor(R.color.colorvideo));
                    ViewScaleAnimator.getInstance().scaleUpLarge(choose2Text);
                }else {
                    ViewScaleAnimator.getInstance().scaleDownLarge(choose2Text);
                }
                if (hasFocus){
                    ViewScaleAnimator.getInstance().scaleUpLarge(bottomCollectLayout);
                }else {
                    ViewScaleAnimator.getInstance().scaleDownLarge(bottomCollectLayout);
                }
                break;

            case R.id.tiaochupiantoupianwei:
                skipMode = getSharedPreferences("videosettings", MODE_PRIVATE).getInt("skipMode", 0);
                if (skipMode == 0){
                    choose1Text.setTextColor(getResources().getColor(R.color.colorBlue));
                    choose2Text.setTextColor(getResources().getColor(R.color.colorvideo));
                }else {
                    choose1Text.setTextColor(getResources().getColor(R.color.colorvideo));
                    choose2Text.setTextColor(getResources().getColor(R.color.colorBlue));
                }
                if (hasFocus) {
                    choosePos = 0;
                    focusTarget = 4;
                    if (bottomType == 0){
                        moveRecycle.setVisibility(View.INVISIBLE);
                    }
                    else if (bottomType == 1){
                        leftArrow.setVisibility(View.INVISIBLE);
                        rightArrow.setVisibility(View.INVISIBLE);
                        tvRecycle.setVisibility(View.INVISIBLE);
                    }else if (bottomType == 2) {
                        varietyRecycle.setVisibility(View.INVISIBLE);
                    }
                    else if (bottomType == 3) {
                        customRecycle.setVisibility(View.INVISIBLE);
                    }
                    choose1Text.setText(getResources().getString(R.string.open));
                    choose2Text.setText(getResources().getString(R.string.shut));
                    if (savedSkipMode == 0){
                        choose1Text.setTextColor(getResources().getColor(R.color.colorBlue));
                        choose2Text.setTextColor(getResources().getColor(R.color.colorvideo));
                        choose1Selected = true;
                        choose2Selected = false;
                    }else {
                        choose2Text.setTextColor(getResources().getColor(R.color.colorBlue));
                        choose1Text.setTextColor(getResources().getColor(R.color.colorvideo));
                        choose2Selected = true;
                        choose1Selected = false;
                    }
                    bottomLinear.setVisibility(View.VISIBLE);
                    bottomCollectLayout.setVisibility(View.INVISIBLE);
                    skipText.setTextColor(getResources().getColor(R.color.colorvideo));
                    if (skipText != null){
                        collectTabText.setTextColor(getResources().getColor(R.color.colorvideo));
                    }
                }
                break;
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = false;
        if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_UP && (moveRecycle != null && moveRecycle.hasFocus() || varietyRecycle !=null && varietyRecycle.hasFocus()||customRecycle!=null && customRecycle.hasFocus())) {
            int action = event.getAction();
            if(action == KeyEvent.ACTION_DOWN){
                restoreFocus();
                result = true;
            }
            else {
                result = super.dispatchKeyEvent(event);
            }
        }else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    public void onTimeTick(long sec) {}

    // Moves focus back to the tab the user last went down from.
    public void restoreFocus() {
        if (focusArea == 0){
            xuanjiText.requestFocus();
        }else if (focusArea == 1){
        }else if (focusArea == 2){
            screenModeText.requestFocus();
        }else if (focusArea == 3){
            collectTabText.requestFocus();
        }else if (focusArea == 4){
            skipText.requestFocus();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopTime = System.currentTimeMillis();
        long useTime =  stopTime - startTime;
        DataCollector.getInstance().recordVisitEvent(pageTag, useTime);
        SharedPreferences preferences = getSharedPreferences("videosettings", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("screenMode", savedScreenMode);
        editor.putInt("skipMode", savedSkipMode);
        editor.commit();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        handler.removeCallbacksAndMessages(null);
        DataCollector.getInstance().removePath("vodRec");
    }

    private boolean menuKeyPressed = false;
    private boolean firstLoadData = true;

    private int currentPage = 0;
    private int leftPage=0,rightPage=0,pageIndex = 0,focusedPos = 0,totalPages = 0;
    private String focusedCaption;
    private String firstCaption = null, lastCaption = null;
    private int pageSize = 10;
    private int positionInPage = 0;
    private String requestJson = null;
    private int fromPage;
    private boolean isLeftNav = false;
    private List<Integer> pageRecord = new ArrayList<>();
    private VodTvNumAdapter numAdapter = null;
}
