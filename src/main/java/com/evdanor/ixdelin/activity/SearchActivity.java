/*
 * Implements a search screen driven by remote-control keys. It shows a loading state first, and
 * 100 ms later builds the keyboard and grid, then requests two hot rows: movies and stars. Each
 * keyboard input fetches suggestions into a list. Its first entry repeats the typed text, and the
 * screen searches at once; focusing another suggestion or a type tab in the top bar searches
 * again. dispatchKeyEvent moves focus between keyboard, hot rows, suggestions, tabs and result
 * grid, and shares flags such as switchEnabled and firstSearchDone with the focus listeners.
 * Clicks end in jumpToNextPage or jumpToTargetPage, which pick the next screen from media and jump
 * types.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalronix.LogCollector.RHLogger;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.SearchAdapter;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapterTest;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.MediaOnlineBean;
import com.evdanor.ixdelin.entity.NavMenuBean;
import com.evdanor.ixdelin.entity.SearchBean;
import com.evdanor.ixdelin.entity.SearchResultBean;
import com.evdanor.ixdelin.entity.SearchResultDataBean;
import com.evdanor.ixdelin.entity.SpecialDesBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.BaseView;
import com.evdanor.ixdelin.view.CircleSearchTextView;
import com.evdanor.ixdelin.view.GridSpacingItemDecoration;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.KeyBoardT9View;
import com.evdanor.ixdelin.view.KeyBoardView;
import com.evdanor.ixdelin.view.SearchMovieView;
import com.evdanor.ixdelin.view.SearchTopView;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//搜索界面
 public class SearchActivity extends BaseActivity implements KeyBoardT9View.TextInputListener {

    @BindView(R.id.tv_hot_movie)
    TextView tvHotFilm;//热门电影
    @BindView(R.id.tv_hot_star)
    TextView tvHotStar;//热门明星
    @BindView(R.id.tv_guess_result)
    TextView tvGuess;//猜你想要标签
    @BindView(R.id.rcv_star)
    MyRecyclerView rcvStars;//热门明星List
    @BindView(R.id.rcv_movie)
    MyRecyclerView rcvMovies;//热播推荐影片List
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.sl_root)
    TVStateLayout slRoot;
    @BindView(R.id.stv)
    SearchTopView stv;
    @BindView(R.id.gv_content)
    RecyclerView gvContent;
    @BindView(R.id.left_arrow_layout)
    LinearLayout leftArrowLayout;
    @BindView(R.id.ll_home_page)
    LinearLayout llHomePage;//包含有热门明星、热门电影的layout
    @BindView(R.id.ll_guess_and_result)
    LinearLayout llGuessAndResult;//包含猜你想要、搜索结果的layout
    @BindView(R.id.lv_list)
    RecyclerView lvList;//猜你想要的结果List
    /**
     * Created in setupViews rather than bound, and added as a child of leftArrowLayout; it reports
     * typed text back through onTextInput.
     */
    KeyBoardView keyBoardView;//T9键盘
    /**
     * Stays null until the first suggestions response; each later response replaces it with a new
     * adapter, which dispatchKeyEvent then uses to toggle highlighting.
     */
    SearchAdapter searchAdapter;
    @BindView(R.id.iv_left_arrow)
    ImageView ivLeftArrow;//左箭头
    /**
     * Set true by showKeyboard and false by setKeyboardVisible; a suggestion gaining focus calls
     * showKeyboard only while this is false, so the keyboard is hidden once and not on every focus
     * move.
     */
    private boolean arrowHidden;//箭头状态
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Adapters for the horizontal hot movie row and hot star row; both are created in setupViews
     * before loadHotData, because the request callbacks call setData on them.
     */
    SearchResultAdapter movieAdapter, starAdapter;
     /**
      * Rebuilt on every successful search with the current layout resource, so its focus and click
      * listeners must be attached again after each rebuild.
      */
     VodListRecyclerViewAdapterTest<SearchResultBean> resultAdapter;
    /**
     * Holds the current search results; the result adapter is given this same list object, and
     * each successful search clears it and refills it in place.
     */
    private List<SearchResultBean> results;
    private List<SearchResultBean> starResults;
    private List<SearchResultBean> movieResults;
    /**
     * Suggestion item that last gained focus, used to return there with the Right key from the
     * keyboard; reset to null whenever the suggestion list is rebuilt.
     */
    private View guessFocusView;//猜你想要焦点View
    private GridLayoutManager gridLayoutManager;
    private GridSpacingItemDecoration spacingDecoration;
    /**
     * The hot movie item and hot star item that last lost focus in each row, and whichever of the
     * two was recorded most recently; dispatchKeyEvent uses them to restore focus when moving
     * between rows or leaving the keyboard.
     */
    private View movieFocusView, starFocusView, lastFocusView;
    /**
     * tabIndex is the position of the tab that last gained focus; focusIndex is the adapter
     * position of the last result item whose focus changed. The key routing reads focusIndex %
     * spanCount == 0 as the leftmost column and focusIndex < spanCount as the first row.
     */
    private int tabIndex = 0, focusIndex = 0;
    /**
     * When false, the next focus gain in the suggestion list only sets it true and skips
     * searching. The key routing resets it to false whenever focus re-enters the list, so entering
     * the list never starts a duplicate request.
     */
    private boolean firstSearchDone;
    /**
     * Adapter position of the focused suggestion, -1 when none; values of 0 or less send the
     * keyword as "searchname", larger values send it as "name".
     */
    private int selectedPosition = -1;
    /**
     * Only the newest search request is kept here, so that loadSearchResults can cancel the one
     * before it.
     */
    private Subscription subscription;//搜索结果的Subscription
     /**
      * When false, the next tab focus gain only sets it back to true instead of reloading results.
      * The key routing clears it before moving focus onto the tabs, so such a move does not start
      * a new search.
      */
     private boolean switchEnabled = true;
    /**
     * Number of grid columns: 5 for tabs 0, 1 and 4, and 3 for tabs 2, 3 and 5, as set by the tab
     * listener.
     */
    private int spanCount = 5;
    /**
     * Suggestion entries shown in lvList; index 0 is a synthetic entry built from the typed text,
     * and the rest come from the hot-words response.
     */
    List<SearchBean> searchBeans;
    /**
     * keyword is the text sent with every search request; lastKeyword is only passed to recordPath
     * in setupViews.
     */
    private String lastKeyword = "", keyword;
    /**
     * Sent as "disType" in the search request; tab positions 0 to 5 map to values 1 to 6, and the
     * grid click handler treats 5 as a star result.
     */
    private int disType;
    /**
     * Result item that last changed focus while the result layout was visible; Right from the
     * suggestions returns here, and it is cleared whenever the tab or the result set changes.
     */
    private View focusedItemView;//搜索结果中选中的Item

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen, whose views the @BindView fields refer to.
        return R.layout.activity_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Shows the loading state and posts message 0 with a 100 ms delay; the handler then
        // reveals llRoot, runs setupViews and switches to the content state, so nothing below is
        // initialised before that message runs.
        slRoot.showLoading();
        handler.sendEmptyMessageDelayed(0, 100);
    }

     /**
      * Builds the keyboard and adapters, starts the hot-data requests, records the visit path, and
      * installs the tab listener that drives result reloading. Must run only once, since each call
      * adds another keyboard view and another item decoration.
      */
     private void setupViews() {
        movieAdapter = new SearchResultAdapter(this);
        starAdapter = new SearchResultAdapter(this);
        keyBoardView = new KeyBoardView(this);
        // The keyboard column is fixed at 380 dp wide and fills the parent's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPxInt(380), ViewGroup.LayoutParams.MATCH_PARENT);
        keyBoardView.setLayoutParams(layoutParams);
        leftArrowLayout.addView(keyBoardView);
        // Start of the stay measured by recordStayDuration on each onStop.
        startTime = System.currentTimeMillis();
        AppLogger.debug("Search init");
        DataCollector.getInstance().recordPath("search", lastKeyword, 0);
        // pageTag holds the path just recorded, and recordStayDuration later reports it with the
        // stay time.
        pageTag = DataCollector.getInstance().getPath();
        disType = 1;
        loadHotData();
        keyBoardView.setTextChangListener(this);
        // Keyboard display mode is restored from the "keyBoardValue" preference.
        keyBoardView.setVisibilityType(ConfigPrefs.getInstance().getInt("keyBoardValue"));
        results = new ArrayList<>();
        // Initial grid of 5 vertical columns with 5 dp and 15 dp spacing, matching tab 0;
        // loadSearchResults replaces both manager and decoration after each successful search.
        gridLayoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        gvContent.setLayoutManager(gridLayoutManager);
         spacingDecoration = new GridSpacingItemDecoration(spanCount, DisplayUtil.dpToPx(this, 5), DisplayUtil.dpToPx(this, 15), true);//间隔
         gvContent.addItemDecoration(spacingDecoration);
        gvContent.setAdapter(searchAdapter);
        //Tab标签获得焦点时切换搜索结果类型
        stv.setOnItemSwitchListener((child, position, hasFocus, data) -> {
            // Only focus gains matter; losing focus changes nothing.
            if (hasFocus) {
                tabIndex = position;
                // When key routing has cleared switchEnabled, this focus gain only re-arms the
                // flag, so focus moving onto the tabs does not reload results.
                if (switchEnabled) {
                    // Cleared so that returning from the suggestions lands on the grid itself
                    // rather than on an item from the previous tab's results.
                    focusedItemView =null;
                    switch (position) {
                        case 0:
                            spanCount = 5;
                            disType = 1;
                            break;
                        case 1:
                            spanCount = 5;
                            disType = 2;
                            break;
                        case 2:
                            spanCount =3;
                            disType = 3;
                            break;
                        case 3:
                            spanCount = 3;
                            disType = 4;
                            break;
                        case 4:
                            spanCount = 5;
                            disType = 5;
                            break;
                        case 5:
                            spanCount = 3;
                            disType = 6;
                            break;
                    }
                    // Uses the keyword already stored; the new disType and spanCount take effect
                    // in the request and in the grid rebuilt on success.
                    loadSearchResults();
                } else {
                    switchEnabled = true;
                }
            }
        });
    }

     /**
      * Click handler for the result grid: adapterPosition indexes results, which is the list the
      * adapter was built on.
      */
     private void setGridItemClickListener() {
        resultAdapter.setOnItemClickListener((itemView, adapterPosition, viewPosition) -> {
            AppLogger.debug("jdoe, girdAdapter.setOnItemClickListener 的点击事件发生了，当前position:" + adapterPosition);
            SearchResultBean gridBean = results.get(adapterPosition);
            // disType 5 is only set by tab position 4; its items open the star page with their
            // StarId, and all others first go through the online check.
            if (disType == 5) {
                AppLogger.debug("传入明星ID：" + gridBean.StarId);
                StarsInfoActivity.start(this, gridBean.StarId, "", "", "", "", "", "");
            } else {
                checkMediaAndPlay(gridBean);//先检测片源是否在线，再进入界面
            }
        });
    }

    /*
     * 先检测片源是否在线，再进入界面；检测出错时直接进入
     * */
    private void checkMediaAndPlay(SearchResultBean result) {
        // Asks the server whether the media is available, on an IO thread, and handles the answer
        // on the main thread. An available item opens the next page, an unavailable one only shows
        // a toast, and a failed check opens the page anyway.
        Subscription mediaOnlineSub = DataRepository.getInstance().getApi().isVideoExist(result.mediaId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Not a Subscriber override; onNext forwards each emitted item here after
                    // casting it to MediaOnlineBean.
                    public void onMediaOnline(MediaOnlineBean mediaOnlineBean) {
                        AppLogger.debug("jdoe,历史记录鉴权执行到onSuccess");
                        // A true value from isRetValues opens the page with the same fields the
                        // grid item carries.
                        if(mediaOnlineBean.isRetValues()){
                            jumpToNextPage(result.sourceType,result.columnType,result.columnId,result.mediaId,result.count,result.name, result.movieId, result.programId);
                        }else{
                            ToastUtil.showShort("片源已下线，无法播放");
                        }
                    }
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object o) {
                        onMediaOnline((MediaOnlineBean) o);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any error in the check, network or cast, falls through to opening the
                        // page without blocking the user.
                        AppLogger.debug("jdoe,历史记录鉴权执行到onError,直接进入详情页");
                        jumpToNextPage(result.sourceType,result.columnType,result.columnId,result.mediaId,result.count,result.name, result.movieId, result.programId);
                    }
                });
        // Kept with the activity's other subscriptions rather than held in a field of its own.
        subscriptions.add(mediaOnlineSub);
    }

    //搜索结果的Gird Item获得焦点(放大缩小)
    private void setGridFocusListener() {
        // Runs on both focus gain and loss, so focusIndex ends up as the position of whichever
        // item changed last. Each item layout may lack some of the views looked up below, so each
        // lookup is null-checked before styling.
        resultAdapter.setmOnItemFocusChangeListener((itemView, adapterPosition, hasFoucs) -> {
            focusIndex = adapterPosition;
            // Only recorded while results are on screen, so focus changes while that layout is
            // hidden do not overwrite the remembered item.
            if(llGuessAndResult.getVisibility() == View.VISIBLE)
                focusedItemView =  itemView;
            if (hasFoucs) {
                // On gain: enlarge the item, colour the name blue and start its marquee, give the
                // title a blue background, swap the head frame, and show the bg view.
                ViewScaleAnimator.getInstance().scaleUpSmall(itemView);
                View tv_name = itemView.findViewById(R.id.tv_name);
                if(tv_name!=null){
                    ((TextView) tv_name).setTextColor(getResources().getColor(R.color.colorBlue));
                    if(tv_name instanceof InnerMarqueeTextView){
                        ((InnerMarqueeTextView)tv_name).setMarquee(true);
                        tv_name.invalidate();
                    }
                }
                View tv_tittle = itemView.findViewById(R.id.tv_tittle);
                if(tv_tittle!=null){
                    tv_tittle.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                    if(tv_tittle instanceof InnerMarqueeTextView){
                        ((InnerMarqueeTextView)tv_tittle).setMarquee(true);
                        tv_tittle.invalidate();
                    }
                }
                View iv_head = itemView.findViewById(R.id.iv_head);
                if(iv_head!=null){
                    iv_head.setBackground(getResources().getDrawable(R.mipmap.yuanquan_f));
                }
                View bg = itemView.findViewById(R.id.bg);
                if (bg != null) {
                    bg.setVisibility(View.VISIBLE);
                }

            } else {
                // On loss every change is reversed: normal scale, white name without marquee,
                // default title background, plain head frame, and bg made invisible.
                ViewScaleAnimator.getInstance().scaleDownSmall(itemView);
                View tv_name = itemView.findViewById(R.id.tv_name);
                if(tv_name!=null){
                    ((TextView) tv_name).setTextColor(getResources().getColor(R.color.colorWhite));
                    if(tv_name instanceof InnerMarqueeTextView){
                        ((InnerMarqueeTextView)tv_name).setMarquee(false);
                        tv_name.invalidate();
                    }
                }
                View tv_tittle = itemView.findViewById(R.id.tv_tittle);
                if(tv_tittle!=null){
                    tv_tittle.setBackgroundColor(getResources().getColor(R.color.colorBg));
                    if(tv_tittle instanceof InnerMarqueeTextView){
                        ((InnerMarqueeTextView)tv_tittle).setMarquee(false);
                        tv_tittle.invalidate();
                    }
                }
                View iv_head = itemView.findViewById(R.id.iv_head);
                if(iv_head!=null){
                    iv_head.setBackground(getResources().getDrawable(R.mipmap.circle_bg));
                }
                View bg = itemView.findViewById(R.id.bg);
                if (bg != null) {
                    bg.setVisibility(View.INVISIBLE);
                }

            }

        });
    }

     //点击所在位置条目，跳转到相应界面
     private void jumpToNextPage(String sourceType, String columnType,String columnID,String mediaCode,int count,String name, String movieId, String programId) {
         // Opens the page for a search result. The numeric sourceType picks the screen, and the
         // column config stored under columnID supplies columnType and the level IDs. A sourceType
         // that is not a number leaves mediaType at 0, so it takes the default branch and starts
         // playback.
         AppLogger.debug("pic,searchActivity中的jumpToNextPage，传入了meidatype:" +sourceType);
         int mediaType=0;
         try {
             mediaType=Integer.parseInt(sourceType);
         } catch (NumberFormatException e) {
             e.printStackTrace();
         }
         String level3="",level4="",level2="",categroryID=null;
         if(!TextUtils.isEmpty(columnID)){
             categroryID="0-" + columnID + "-4";
         }

         // The column config is a JSON string saved in ConfigPrefs under columnID. Any failure (no
         // entry, bad JSON, missing field) builds the levels from the ID instead; for columnID
         // "12" that gives level3 "0-12-3", level4 "0-12-4" and level2 "0-12-2".
         try {
             columnType = new JSONObject(ConfigPrefs.getInstance().getString(columnID)).getString("ColumnType");
             level3 = new JSONObject(ConfigPrefs.getInstance().getString(columnID)).getString("Level3");
             level4 = new JSONObject(ConfigPrefs.getInstance().getString(columnID)).getString("Level4");
             level2 = new JSONObject(ConfigPrefs.getInstance().getString(columnID)).getString("Level2");
         } catch (Exception e) {
             level3 = "0-" + columnID + "-3";
             level4 = "0-" + columnID + "-4";
             level2 = "0-" + columnID + "-2";
             e.printStackTrace();
         }
         // Used when neither the caller nor the stored config gave a column type.
         if(TextUtils.isEmpty(columnType)){
             columnType="dianbo";
         }
         // Types 2, 5, 6 and 8 open movie details when count is 0 and series details otherwise; 3
         // always opens series details; 1 and unknown types start playback directly.
         switch (mediaType) {
             case 1:
                 VodVideoPlayActivity.launch(this, 7, null, level3, mediaCode, "0", level4, mediaType, columnType,columnID,false,0,name);
                 break;
             case 5:
             case 8:

             case 6:
             case 2:
                 // count decides between the single-title page and the multi-episode page.
                 if(count==0){
                     MovieInfoActivity.start(this,mediaCode,  level3, columnType,columnID,"0","",level4);
                 }else{
                     TvPlayInfoActivity.start(this, mediaCode,level3,columnType,columnID,"0","",level4);
                 }
                 break;
             case 3:
                 TvPlayInfoActivity.start(this,mediaCode,level3,columnType,columnID,"0","",level4);
                 break;
             case 4:
                 //ProgramId不为0时进入播放页，为0时进入详情页
                 if(!programId.equals("0")){
                     // Playback for type 4 receives mediaCode and movieId joined with a comma, for
                     // example "m1,42".
                     VodVideoPlayActivity.launch(this, 7, level3, mediaCode + "," +movieId, "0", level4,4, columnType,columnID,false,null,name);
                 }else{
                     VarietyInfoActivity.start(this, mediaCode,level3,columnType,columnID,"0","",level4);
                 }
                 break;
             default:
                 VodVideoPlayActivity.launch(this, 7, null, level3, mediaCode, "0", level4, mediaType, columnType,columnID,false,0,name);
                 break;
         }
     }

     /**
      * Opens the page for a hot-row item, chosen first by jumpType and then, for type 1, by the
      * numeric sourceType, in the same way as jumpToNextPage. Column config lookup and the level
      * fallbacks also match jumpToNextPage. jumpType values outside 1 to 9 open nothing.
      */
     private void jumpToTargetPage(String sourceType, String columnType, String columnID, String specialCode, String jumpValue, String mediaCode, int count,int jumpType, String name, String movieId, String programId) {
         String categroryID=null;
         if(!TextUtils.isEmpty(columnID)){
             categroryID="0-" + columnID + "-4";
         }
         String level3="",level4="",level2="";
         try {
             columnType = new JSONObject(ConfigPrefs.getInstance().getString(columnID)).getString("ColumnType");
             level3 = new JSONObject(ConfigPrefs.getInstance().getString(columnID)).getString("Level3");
             level4 = new JSONObject(ConfigPrefs.getInstance().getString(columnID)).getString("Level4");
             level2 = new JSONObject(ConfigPrefs.getInstance().getString(columnID)).getString("Level2");
         } catch (Exception e) {
             level3 = "0-" + columnID + "-3";
             level4 = "0-" + columnID + "-4";
             level2 = "0-" + columnID + "-2";
             e.printStackTrace();
         }
         if(TextUtils.isEmpty(columnType)){
             columnType="dianbo";
         }
         AppLogger.debug("LiveFragment,sourceType=" + sourceType + ",columnType==" + columnType + ",columnID==" + columnID +
                 ",specialCode==" + specialCode + ",jumpValue==" + jumpValue + ",mediaCode==" + mediaCode +",count==" + count +",jumType==" + jumpType+"categroyID:"+categroryID);
         switch (jumpType) {
             case 1:
                 // Items with no sourceType open nothing for jump type 1.
                 if (sourceType != null && !"".equals(sourceType)){
                     int mediaType = Integer.parseInt(sourceType);
                     switch (mediaType) {
                         case 1:
                             VodVideoPlayActivity.launch(this, 7,null, level3,mediaCode, "0", level4, mediaType, columnType,columnID,false,0,name);
                             break;
                         case 5:
                         case 8:
                         case 2:
                         case 6:
                             if(count==0){
                                 MovieInfoActivity.start(this,mediaCode, level3, columnType,columnID,"0","",level4);
                             }else{
                                 TvPlayInfoActivity.start(this, mediaCode,level3,columnType,columnID,"0","",level4);
                             }
                             break;
                         case 3:
                             TvPlayInfoActivity.start(this, mediaCode,level3,columnType,columnID,"0","",level4);
                             break;
                         case 4:
                             //ProgramId不为0时进入播放页，为0时进入详情页
                             if(!programId.equals("0")){
                                 VodVideoPlayActivity.launch(this, 7, level3, mediaCode + "," + movieId, "0", level4,4, columnType,columnID,false,null,name);
                             }else{
                                 VarietyInfoActivity.start(this, mediaCode,level3,columnType,columnID,"0","",level4);
                             }
                             break;
                         default:
                             VodVideoPlayActivity.launch(this, 7, null, level3, mediaCode, "0", level4, mediaType, columnType,columnID,false,0,name);
                             break;
                     }
                 }
                 break;
             case 2:
                 // Any failure while parsing specialCode, such as one shorter than three
                 // characters or not numeric, is caught and nothing opens.
                 try {
                     if (specialCode != null && !"".equals(specialCode)) {
                         //按SpecialCode前三位选择列表页
                         int tianchiType = Integer.parseInt(specialCode.substring(0, 3));
                         switch (tianchiType) {
                             case 801:
                             case 802:
                                 SubListActivity.start(this,jumpValue,level3,columnType,columnID,level4);
                                 break;
                             case 803:
                                 SubVideoListActivity.start(this,jumpValue,level3,columnType,columnID,level4);
                                 break;
                             case 804:
                                 SubBigVideoListActivity.start(this,jumpValue,level3,columnType,columnID,level4);
                                 break;
                             case 901:
                             case 902:
                                 SubTabsActivity.start(this,jumpValue,level3,columnType,columnID,level4);
                                 break;
                             default:
                                 SubListActivity.start(this,jumpValue,level3,columnType,columnID,level4);
                                 break;
                         }
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 break;
             case 3:
                 // The subject page receives an empty first argument and only the column data.
                 TotalSubjectActivity.start(this,"",columnType,columnID,level4);
                 break;
             case 4:
                 // Types 4 and 5 both start live playback by channel code in jumpValue and differ
                 // only in the mode value passed through.
                 NewLiveVideoPlayActivity.startLiveByChannelCode(this,false,"",4,jumpValue,columnID,name,level4,12);
                 break;
             case 5:
                 NewLiveVideoPlayActivity.startLiveByChannelCode(this,false,"",5,jumpValue,columnID,name,level4,12);
                 break;
             case 6://导航二级页
                 // Builds a navigation entry from jumpValue alone; for jumpValue "7" the levels
                 // become "0-7-1" through "0-7-4", and it is marked with IsTime true before the
                 // detail page opens.
                 NavMenuBean.AllNavSetBean allNavSetBean = new NavMenuBean.AllNavSetBean();
                 NavMenuBean.AllNavSetBean.ModelBean modelBean = new NavMenuBean.AllNavSetBean.ModelBean();
                 modelBean.Level1 = "0-" + jumpValue + "-1";
                 modelBean.Level2 = "0-" + jumpValue + "-2";
                 modelBean.Level3 = "0-" + jumpValue + "-3";
                 modelBean.Level4 = "0-" + jumpValue + "-4";
                 allNavSetBean.Model=modelBean;
                 allNavSetBean.ID=jumpValue;
                 allNavSetBean.ColumnType=columnType;
                 allNavSetBean.Name=name;
                 NavMenuBean.AllNavSetBean.CustomStyleBean customStyleBean = new NavMenuBean.AllNavSetBean.CustomStyleBean();
                 customStyleBean.IsTime = true;
                 allNavSetBean.CustomStyle = customStyleBean;
                 allNavSetBean.WordsStyle = new NavMenuBean.AllNavSetBean.WordsStyleBean();
                 NavMenuBean.BaseBean baseBean = new NavMenuBean.BaseBean();
                 baseBean.WordsStyle  = new NavMenuBean.BaseBean.WordsStyleBean();
                 TotalDetailActivity.launch(SearchActivity.this,allNavSetBean,baseBean);
                 break;
             case 7://点播栏目列表
                 // The two named column types open the children's list page; any other type opens
                 // the general VOD list.
                 if(columnType!=null){
                     if("leyuan".equals(columnType)||"juvenile".equals(columnType)){
                         VodChildrenActivity.launch(this,level2,"",columnType,columnID,jumpValue,level3,level4);
                     }else{
                         VodListActivity.start(this,level2,"",columnType,columnID, jumpValue,level3,level4);
                     }
                 }else{
                     VodListActivity.start(this,level2,"","dianbo",columnID, jumpValue,level3,level4);
                 }
                 break;
             case 8://网页
                 // jumpValue is the address to load.
                 WebActivity.start(this,jumpValue);
                 break;
             case 9:
                 // jumpValue identifies the app to start.
                 App.launchApp(jumpValue);
                 break;
         }
     }

     //加载搜索结果数据
     private void loadSearchResults() {
         // Always requests the first 20 results (start 0, length 20) for the current keyword and
         // disType. On success the grid is rebuilt to match tabIndex and spanCount, and its focus
         // and click listeners are attached again.
         JSONObject jsonObject = new JSONObject();
         try {
             jsonObject.put("length", 20);
             jsonObject.put("start", 0);
             jsonObject.put("disType", disType);
             // For example, selectedPosition 3, a suggestion from the server, sends the keyword as
             // "name"; the typed-text entry (0) or no selection (-1) sends it as "searchname".
             if (selectedPosition <= 0) {//未选中或选中第一个选项
                 jsonObject.put("searchname", keyword);
             } else {//其他情况
                 jsonObject.put("name", keyword);
             }
             // Cancelling the previous request stops its callbacks, so a slow earlier response
             // cannot overwrite newer results.
             if (subscription != null) {//取消上一次的请求，重新请求接口
                 subscription.unsubscribe();
             }

             subscription = DataRepository.getInstance().getApi().searchVideos(jsonObject.toString())
                     .compose(SchedulerTransformers.beanTransformer())
                     .subscribe(new CallbackSubscriber(new ResultListener<SearchResultDataBean>() {
                         @Override
                         public void onDone() {
                             // Hides the empty-state label whenever the request finishes.
                             tvEmpty.setVisibility(View.GONE);
                         }

                         @Override
                         public void onSuccess(SearchResultDataBean searchResultDataBean) {
                             // Forgets the remembered result item, because the grid is about to be
                             // rebuilt with new items.
                             focusedItemView = null;//使在输入框输入的搜索结果的焦点为空
                             results.clear();
                             if (searchResultDataBean != null && searchResultDataBean.data != null ) {//解析后得到的tab标签页的搜索结果
                                 for (SearchResultBean bean : searchResultDataBean.data) {
                                     // Every result is tagged with the tab it was loaded for.
                                     bean.type = tabIndex;
                                 }
                                 results.addAll(searchResultDataBean.data);
                             }

                             // Whole-number scores get one decimal place: "8" becomes "8.0" and
                             // "10" becomes "10.0", while "7.5" or an empty score stays unchanged.
                             for(SearchResultBean searchResultBean:results){
                                 //整数评分补一位小数
                                if ( !TextUtils.isEmpty(searchResultBean.score)) {
                                        if (("10").equals(searchResultBean.score) ||searchResultBean.score.length() == 1  ) {
                                            searchResultBean.score = searchResultBean.score + ".0";
                                        }
                                    }
                             }

                             // The empty label shows only when the refreshed list has no items.
                             if (results.size()>0){
                                 tvEmpty.setVisibility(View.GONE);
                             }else {
                                 tvEmpty.setVisibility(View.VISIBLE);
                             }

                             //移除之前设置的ItemDecoration
                             if (spacingDecoration!=null) {
                                 // Removing the old decoration first keeps spacing from stacking
                                 // up, since a new one is added on every successful search.
                                 gvContent.removeItemDecoration(spacingDecoration);
                             }
                             int layoutResId =0 ;
                             // Tabs 0 and 1 share one item layout; tabs 2, 3 and 5 share another;
                             // tab 4 uses a third layout with no spacing.
                             switch (tabIndex) {
                                 case 0:
                                 case 1:
                                     layoutResId = 4103;
                                     spacingDecoration = new GridSpacingItemDecoration(spanCount, DisplayUtil.dpToPxInt(5), DisplayUtil.dpToPxInt(15), true);//间隔
                                     break;
                                 case 2:
                                 case 3:
                                     layoutResId = 4104;
                                     spacingDecoration = new GridSpacingItemDecoration(spanCount, DisplayUtil.dpToPxInt(5), DisplayUtil.dpToPxInt(15), true)  ;//间隔
                                     break;
                                 case 4:
                                     layoutResId = 4105;
                                     spacingDecoration = new GridSpacingItemDecoration(spanCount, 0, 0, true);//间隔
                                     break;
                                 case 5:
                                     layoutResId = 4104;
                                     spacingDecoration = new GridSpacingItemDecoration(spanCount, DisplayUtil.dpToPxInt(5), DisplayUtil.dpToPxInt(15), true);//间隔
                                     break;
                             }

                             // A new manager is needed because spanCount may have changed with the
                             // tab.
                             gridLayoutManager = new GridLayoutManager(SearchActivity.this, spanCount, GridLayoutManager.VERTICAL, false);
                             gvContent.setLayoutManager(gridLayoutManager);
                             gvContent.addItemDecoration(spacingDecoration);
                             // The adapter shares the results list, so later clear and addAll
                             // calls change its data directly.
                             resultAdapter = new VodListRecyclerViewAdapterTest<>(SearchActivity.this,results, layoutResId);
                             gvContent.setAdapter(resultAdapter);
                             //搜索结果的焦点与点击事件
                             setGridFocusListener();
                             setGridItemClickListener();
                         }

                         @Override
                         public void onFailed(Integer code, String msg) {
                             if (results.size()>0){
                                 tvEmpty.setVisibility(View.GONE);
                             }else {
                                 tvEmpty.setVisibility(View.VISIBLE);
                             }
                             ToastUtil.showShort(msg);
                         }
                     }));
         } catch (Exception e) {
             e.printStackTrace();
         }

     }

     //加载热门影片与热门明星数据
     private void loadHotData() {
         // Starts two independent requests: "SearchHotWord" fills the movie row and
         // "SearchHotStar" fills the star row. Each converts only the first data value's item list
         // into beans. Movie beans get type 5 and star beans type 6, which SearchResultAdapter
         // needs to choose a view; any other type throws there.
         starResults = new ArrayList<>();
         movieResults = new ArrayList<>();
         //热门影片
         Subscription hotFilmSub = DataRepository.getInstance().getApi().getSpecialDes("SearchHotWord")
                 .compose(SchedulerTransformers.beanTransformer())
                 .subscribe(new CallbackSubscriber(new ResultListener<SpecialDesBean>() {
                     @Override
                     public void onDone() {
                     }

                     @Override
                     public void onSuccess(SpecialDesBean specialDesBean) {
                         // An empty or missing response leaves the row without an adapter, so
                         // nothing is shown.
                         if (specialDesBean != null && specialDesBean.dataValue != null && specialDesBean.dataValue.size() > 0) {
                             List<SpecialDesBean.DataValueBean.DisneySetBean> disneySets = specialDesBean.dataValue.get(0).DisneySet;
                             movieResults.clear();
                             SearchResultBean bean;
                             for (SpecialDesBean.DataValueBean.DisneySetBean disneySetBean : disneySets) {
                                 bean = new SearchResultBean();
                                 bean.name = disneySetBean.Caption;
                                 bean.desc = disneySetBean.SubCaption;
                                 bean.verticalImageUrl = disneySetBean.VerticalPic;
                                 bean.defaultImageUrl = disneySetBean.DefaultPic;
                                 bean.horizontalImageUrl = disneySetBean.HorizontalPic;
                                 bean.labelA = disneySetBean.TopLeftCorner;
                                 bean.labelB = disneySetBean.TopRightCorner;
                                 bean.labelC = disneySetBean.BottomLeftCorner;
                                 // Type 5 makes SearchResultAdapter create a SearchMovieView for
                                 // this item.
                                 bean.type = 5;
                                 bean.updateNum = disneySetBean.updateNum;
                                 bean.score = disneySetBean.score;
                                 AppLogger.debug("jdoe,disneySetBean的columnId为：" + disneySetBean.columnId);
                                 bean.columnId = disneySetBean.columnId;
                                 try {
                                     // A JumpType that does not parse leaves the bean's jumpType
                                     // unchanged; jumpToTargetPage opens nothing for any value
                                     // outside 1 to 9.
                                     bean.jumpType = Integer.parseInt(disneySetBean.JumpType);
                                 } catch (Exception e) {
                                 }
                                 // StarId and movieId are both taken from the same MovieId field.
                                 bean.StarId = disneySetBean.MovieId;
                                 bean.jumpValue = disneySetBean.JumpValue;
                                 bean.mediaCode = disneySetBean.MediaId;
                                 bean.movieId = disneySetBean.MovieId;
                                 bean.programId = disneySetBean.ProgramId;
                                 bean.sourceType = String.valueOf(disneySetBean.MediaType);
                                 bean.columnType = disneySetBean.ColumType;
                                 bean.columnID = disneySetBean.ColumId;
                                 bean.specialCode = disneySetBean.SpecialCode;
                                 bean.count = disneySetBean.Count;
                                 movieResults.add(bean);
                             }
                             movieAdapter.setData(movieResults);
                             rcvMovies.setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.HORIZONTAL, false));
                             rcvMovies.setInterceptKeys(true, false, false, true);
                             rcvMovies.setAdapter(movieAdapter);
                             // The fourth argument carries the adapter's hasFocus value. On loss
                             // the leaving item is remembered as movieFocusView and lastFocusView;
                             // on gain the movie label is emphasised.
                             movieAdapter.setItemFocusListener((holder, view, adapterPosition, viewPosition) -> {
                                 if (!viewPosition) {
                                     movieFocusView = view;
                                     lastFocusView = movieFocusView;
                                 } else {
                                     updateHotTabs(true, true);
                                 }
                             });
                             movieAdapter.setItemClickListener((holder, view, position) -> {
                                 AppLogger.debug("jdoe,点击了moviesAdapter.setOnItemClickListener，当前position:" + position);
                                 // position indexes movieResults, which is the list given to
                                 // movieAdapter.
                                 SearchResultBean result = movieResults.get(position);
                                 AppLogger.debug("SearchActivity...moviesAdapter.onItemClickListener...view==" + view + ",position=" + position + ",data==" + result.toString());
                                 // The column ID passed here is the bean's columnId field, not the
                                 // columnID field that is also set above.
                                 jumpToTargetPage(result.sourceType, result.columnType, result.columnId, result.specialCode,
                                         result.jumpValue, result.mediaCode, result.count,result.jumpType, result.name, result.movieId, result.programId);
                             });
                         }
                     }

                     @Override
                     public void onFailed(Integer code, String msg) {
                         ToastUtil.showShort(msg);
                     }
                 }));
         subscriptions.add(hotFilmSub);

         //热门明星
         Subscription hotStarSub = DataRepository.getInstance().getApi().getSpecialDes("SearchHotStar")
                 .compose(SchedulerTransformers.beanTransformer())
                 .subscribe(new CallbackSubscriber(new ResultListener<SpecialDesBean>() {
                     @Override
                     public void onDone() {
                     }

                     @Override
                     public void onSuccess(SpecialDesBean specialDesBean) {
                         if (specialDesBean != null && specialDesBean.dataValue != null && specialDesBean.dataValue.size() > 0) {
                             List<SpecialDesBean.DataValueBean.DisneySetBean> disneySets = specialDesBean.dataValue.get(0).DisneySet;
                             starResults.clear();
                             SearchResultBean bean;
                             for (SpecialDesBean.DataValueBean.DisneySetBean disneySetBean : disneySets) {
                                 bean = new SearchResultBean();
                                 bean.name = disneySetBean.Caption;
                                 bean.desc = disneySetBean.SubCaption;
                                 bean.verticalImageUrl = disneySetBean.VerticalPic;
                                 bean.defaultImageUrl = disneySetBean.DefaultPic;
                                 bean.horizontalImageUrl = disneySetBean.HorizontalPic;
                                 bean.labelA = disneySetBean.TopLeftCorner;
                                 bean.labelB = disneySetBean.TopRightCorner;
                                 bean.labelC = disneySetBean.BottomLeftCorner;
                                 bean.updateNum = disneySetBean.updateNum;
                                 bean.sourceType=String.valueOf(disneySetBean.MediaType);
                                 bean.score = disneySetBean.score;
                               // Type 6 makes SearchResultAdapter create a CircleSearchTextView
                               // for this item.
                               bean.type = 6;
                                 try {
                                     bean.jumpType = Integer.parseInt(disneySetBean.JumpType);
                                 } catch (Exception e) {
                                 }
                                 bean.jumpValue = disneySetBean.JumpValue;
                                 bean.mediaCode = disneySetBean.MediaId;
                                 bean.StarId = disneySetBean.MovieId;
                                 starResults.add(bean);
                             }
                             starAdapter.setData(starResults);
                             rcvStars.setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.HORIZONTAL, false));
                             rcvStars.setInterceptKeys(false, true, false, true);
                             rcvStars.setAdapter(starAdapter);
                             // Same focus handling as the movie row, except that a gain emphasises
                             // the star label instead.
                             starAdapter.setItemFocusListener((holder, view, adapterPosition, viewPosition) -> {
                                 if (!viewPosition) {
                                     starFocusView = view;
                                     lastFocusView = starFocusView;
                                 } else {
                                     updateHotTabs(true, false);
                                 }
                             });
                             starAdapter.setItemClickListener((holder, view, position) -> {
                                 SearchResultBean result = starResults.get(position);
                                 AppLogger.debug("SearchActivity...starAdapter.onItemClickListener...view==" + view + ",position=" + position + ",data==" + result.toString());
                                 // Hot stars pass jumpValue as the star ID, while star results in
                                 // the grid pass StarId.
                                 StarsInfoActivity.start(SearchActivity.this, result.jumpValue, "","","","","","");
                             });
                         }
                     }
                     @Override
                     public void onFailed(Integer code, String msg) {
                         ToastUtil.showShort(msg);
                     }
                 }));
         subscriptions.add(hotStarSub);

     }

     //收起键盘，显示左箭头
     private void showKeyboard() {
         // Hides the keyboard column, shows the left arrow with its own background, and marks the
         // arrow as shown.
         ivLeftArrow.setVisibility(View.VISIBLE);
         arrowHidden = true;
         keyBoardView.setVisibility(View.GONE);

         leftArrowLayout.setBackgroundColor(getResources().getColor(R.color.starMovie));
     }

     //显示键盘，隐藏左箭头
     private void setKeyboardVisible(boolean visible) {
         // Shows the keyboard and hides the arrow. handleBackPress runs on the keyboard's next
         // global layout, after it has been laid out again, and the listener then removes itself
         // so each call triggers it once.
         ivLeftArrow.setVisibility(View.INVISIBLE);
         arrowHidden = false;
         leftArrowLayout.setBackgroundColor(getResources().getColor(R.color.colorBg));
         keyBoardView.setVisibility(View.VISIBLE);
         keyBoardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
             @Override
             public void onGlobalLayout() {
                 keyBoardView.handleBackPress(visible);
                 keyBoardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
             }
         });
     }

     //更新热门影片、热门明星标签对应的文字大小、颜色
     private void updateHotTabs(boolean focus, boolean textFocus) {
         // The focused row's label is drawn at 28 sp and the other at 24 sp; with focus outside
         // both rows, both use 24 sp and the normal colour.
         if (focus) {//焦点在热门列表上
             if (textFocus) {//热门影片
                 tvHotFilm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                 tvHotFilm.setTextColor(getResources().getColor(R.color.colorWhite));
                 //热门明星
                 tvHotStar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                 tvHotStar.setTextColor(getResources().getColor(R.color.colorTextNormal));
             } else {
                 //热门影片
                 tvHotFilm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                 tvHotFilm.setTextColor(getResources().getColor(R.color.colorTextNormal));
                 //热门明星
                 tvHotStar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                 tvHotStar.setTextColor(getResources().getColor(R.color.white));
             }
         } else {//焦点不在热门列表上
             //热门影片
             tvHotFilm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
             tvHotFilm.setTextColor(getResources().getColor(R.color.colorTextNormal));

             //热门明星
             tvHotStar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
             tvHotStar.setTextColor(getResources().getColor(R.color.colorTextNormal));
         }
     }

     /**
      * Time of the last Up or Down key let through in the suggestion list.
      */
     private long lastKeyTime3 = 0;

     @Override
     public boolean dispatchKeyEvent(KeyEvent event) {
         // Branches are checked in order and the first match wins. Any branch that does not call
         // super returns true and so consumes the key, even when it moves no focus. Only key-down
         // events are routed here; other events reach the final super call.
         boolean result = true;
         if (lvList.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {
             //焦点在“猜你想要”的条目List上下移动
             //200毫秒内的重复按键不处理
             long keyTime = System.currentTimeMillis();
             // Presses closer than 200 ms to the last accepted one are dropped; with an accepted
             // press at 1000 ms, a press at 1150 ms is dropped and one at 1250 ms passes and
             // becomes the new reference.
             if (keyTime - lastKeyTime3 < 200) {
                 result = true;
             } else {
                 result = super.dispatchKeyEvent(event);
                 lastKeyTime3 = keyTime;
             }
         } else if (rcvMovies.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
             //在“热门电影”列表往下，焦点移动到热门明星
             if (starFocusView != null) {
                 starFocusView.requestFocus();
             } else if (starResults != null && starResults.size() > 0) {
                 rcvStars.requestFocus();
             }
         } else if (rcvStars.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
             //在“热门明星”列表往上,焦点移动到热门电影
             if (movieFocusView != null) {
                 movieFocusView.requestFocus();
             } else if (movieResults != null && movieResults.size() > 0) {
                 rcvMovies.requestFocus();
             }
         } else if (rcvMovies.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                 && movieAdapter.getSelectedPosition() == 0) {
             //在“热门电影”首项按左键，焦点切换到键盘
             keyBoardView.handleBackPress(true);
             updateHotTabs(false, false);
         } else if (rcvMovies.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
             //在“热门电影”列表按上键不处理
             result = true;
         } else if (rcvStars.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                 && starAdapter.getSelectedPosition() == 0) {
             //在“热门明星”首项按左键，焦点切换到键盘
             keyBoardView.handleBackPress(true);
             updateHotTabs(false, false);
         } else if (keyBoardView != null && keyBoardView.hasFocus() && keyBoardView.getTopVisible()!=View.VISIBLE && llHomePage.getVisibility() == View.VISIBLE && event.getAction() == KeyEvent.ACTION_DOWN
                 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && keyBoardView.isT9Focused()) {
             //焦点在键盘、首页 按键盘右，焦点移动到 热门电影/明星首部影片
             if (lastFocusView != null) {
                 lastFocusView.requestFocus();
             } else if (movieResults != null && movieResults.size() > 0) {
                 rcvMovies.requestFocus();
             } else if (starResults != null && starResults.size() > 0) {
                 rcvStars.requestFocus();
             }
         } else if (keyBoardView != null && keyBoardView.hasFocus() && keyBoardView.getTopVisible() != View.VISIBLE && llGuessAndResult.getVisibility() == View.VISIBLE && event.getAction() == KeyEvent.ACTION_DOWN
                 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && keyBoardView.isT9Focused()) {
             //焦点在键盘、结果页，按键盘右，焦点移动到上次的 猜你想要/首部结果
             firstSearchDone=false;
             if (guessFocusView != null) {
                 guessFocusView.requestFocus();
             } else {
                 lvList.requestFocus();
             }
             showKeyboard();
             updateGuessTab(true);
         } else if (lvList.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
             //焦点在“猜你想要”，按键盘左，焦点切换到键盘
             setKeyboardVisible(true);//打开键盘
             firstSearchDone = false;
             searchAdapter.setHighlightAll(false);
             updateGuessTab(false);
         } else if (lvList.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
             //焦点在“猜你想要”，按键盘右，如果有搜索结果跳到首个搜索结果，否则默认选中搜索List第一个Tab标签
             updateGuessTab(false);
             firstSearchDone = false;
             searchAdapter.setHighlightAll(true);
             if (results.size() > 0) {//有搜索结果
                 switchEnabled = false;
                 if(focusedItemView !=null){
                     focusedItemView.requestFocus();
                 }else{
                     gvContent.requestFocus();
                 }
             } else {//没有搜索结果
                 stv.setViewRequest(0);
             }
         } else if (gvContent.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                 && focusIndex % spanCount == 0) {
             //焦点在“结果页”的最左侧，按键左，焦点切换到搜索列表条目
             firstSearchDone = false;
             switchEnabled = false;
             // The selected suggestion's view is null when it is not laid out or selectedPosition
             // is -1; the list itself then takes focus.
             View guessView = lvList.getLayoutManager().findViewByPosition(selectedPosition);
             if (guessView != null) {
                 guessView.requestFocus();
             } else {
                 lvList.requestFocus();
             }
             updateGuessTab(true);
         } else if (stv.hasFocus() && stv.selectedIndex == 0 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
             //焦点在第一个Tab标签，按键左，焦点切换到搜索列表条目
             firstSearchDone = false;
             switchEnabled = false;
             View guessView = lvList.getLayoutManager().findViewByPosition(selectedPosition);
             if (guessView != null) {
                 guessView.requestFocus();
             } else {
                 lvList.requestFocus();
             }
             updateGuessTab(true);
         } else if (gvContent.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                 && focusIndex < spanCount) {
             //焦点在结果首行，按键上，焦点切换到标签
             stv.setViewRequest(tabIndex);
         } else if (stv.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
             //焦点在标签Tab栏，按键下，焦点切换到搜索结果第一个
             switchEnabled = false;
             if (results.size() > 0 && gvContent != null) {
                 View childView = gvContent.getLayoutManager().findViewByPosition(0);
                 if (childView != null) {
                     childView.requestFocus();
                 }
             }
         }
         else if (stv.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN
                 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && tabIndex == stv.getChildSize() - 1) {
             //焦点在标签栏最后一个TAB上，不响应向右按键事件
             result = true;
         } else if (gvContent.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN
                 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && focusIndex == results.size() - 1) {
             //焦点在结果页最后一个条目，不响应向右按键事件
             result = true;
         } else {//其他情况按父类逻辑处理
             result = super.dispatchKeyEvent(event);
         }
         return result;
     }

     //搜索框输入文字更新搜索结果
     @Override
     public void onTextInput(final String text) {
         // Empty input returns to the hot rows; other text fetches suggestions and starts a search
         // for the full text.
         if (TextUtils.isEmpty(text)) {
             llGuessAndResult.setVisibility(View.GONE);
             llHomePage.setVisibility(View.VISIBLE);
         } else {
             // In test mode the typed text is also reported to the log collector, and any failure
             // there is only printed.
             if(AppConfig.testMode){
                 try {
                     RHLogger.getInstance().search(text, "1");
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }
             //监听到T9键盘输入 显示热词汇页面
             DataRepository.getInstance().getApi().getHotWords(text)
                     .compose(SchedulerTransformers.beanTransformer())
                     .subscribe(new CallbackSubscriber(new ResultListener<List<SearchBean>>() {
                         @Override
                         public void onDone() {
                         }

                         @Override
                         public void onSuccess(List<SearchBean> searchBeans) {
                             // A fresh list each time: a synthetic entry with id 0 for the typed
                             // text, then at most 15 server suggestions, so up to 16 entries; a
                             // null response leaves only the synthetic entry.
                             SearchActivity.this.searchBeans = new ArrayList<>();
                             SearchBean searchBean = new SearchBean();
                             searchBean.id = 0;
                             searchBean.word = text + "全部搜索结果";
                             SearchActivity.this.searchBeans.add(searchBean);
                             if (searchBeans != null) {
                                 for (int i = 0; i < Math.min(15, searchBeans.size()); i++) {
                                     SearchActivity.this.searchBeans.add(searchBeans.get(i));
                                 }
                             }
                             // A new adapter is built for every response and receives the typed
                             // text's length along with the entries.
                             searchAdapter = new SearchAdapter(SearchActivity.this);
                             searchAdapter.setSearchBeans(SearchActivity.this.searchBeans,text.length());
                             llGuessAndResult.setVisibility(View.VISIBLE);
                             llHomePage.setVisibility(View.GONE);
                             lvList.setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL, false));
                             lvList.setAdapter(searchAdapter);
                             // The previous focus target belonged to the old list and is
                             // discarded.
                             guessFocusView = null;
                             //猜你想要列表条目获得焦点时按所选关键词搜索
                             searchAdapter.setOnItemFocusChangeListener((holder, view, adapterPosition, hasFocus) -> {
                                 // Each focus gain records the position and view and hides the
                                 // keyboard if it is still shown. It searches only when
                                 // firstSearchDone is set: entry 0 searches the typed text and
                                 // other entries search their word.
                                 if (hasFocus) {
                                     selectedPosition = adapterPosition;
                                     guessFocusView = view;
                                     if (!arrowHidden) {
                                         showKeyboard();
                                     }
                                     if (firstSearchDone) {//首次获得焦点时不重复搜索
                                         if (adapterPosition == 0) {
                                             keyword = text;
                                         } else {
                                             keyword = SearchActivity.this.searchBeans.get(adapterPosition).word;
                                         }
                                         loadSearchResults();
                                         if(AppConfig.testMode){
                                             RHLogger.getInstance().search(keyword, "0");
                                         }
                                     } else {
                                         firstSearchDone = true;
                                     }
                                 }
                             });
                             // Results for the full typed text load at once, before any suggestion
                             // is focused.
                             keyword = text;
                             loadSearchResults();

                         }

                         @Override
                         public void onFailed(Integer code, String msg) {
                             ToastUtil.showShort(msg);
                         }
                     }));
         }
     }

     //焦点在键盘或者在“猜你想要”时点击后退按钮，不退出搜索界面
     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Back resets the T9 keyboard if its top part is visible. Otherwise, while results are
         // shown, it restores the initial search state and returns to the hot rows. In both cases
         // the key is consumed; only on the home layout does it reach the default handling.
         boolean isConsume = true;
         if(keyCode == KeyEvent.KEYCODE_BACK){
            if(keyBoardView.getTopVisible() == View.VISIBLE ){//重置T9键盘
                    keyBoardView.resetT9Keyboard();
            }else  if (llGuessAndResult.getVisibility() == View.VISIBLE) {
                // All remembered focus targets and the selected suggestion are cleared, so the
                // next search starts with no stale view references.
                focusedItemView = null;
                starFocusView = null;
                movieFocusView = null;
                lastFocusView = null;
                guessFocusView = null;
                selectedPosition = -1;
                // Cleared before tab 0 is requested, so that tab's focus gain re-arms the flag
                // instead of searching again.
                switchEnabled = false;
                updateGuessTab(false);
                setKeyboardVisible(false);
                keyBoardView.clearInput();
                // These values match tab 0, the tab focus is sent to next.
                disType = 1;
                spanCount = 5;
                stv.setViewRequest(0);
                llGuessAndResult.setVisibility(View.GONE);
                llHomePage.setVisibility(View.VISIBLE);
            }else {
               isConsume  = super.onKeyDown(keyCode,event);
            }
         }else {
            isConsume  = super.onKeyDown(keyCode,event);
         }
         return isConsume;
     }

     //更新猜你想要TAB标签的字体大小、颜色
     private void updateGuessTab(boolean focus) {
         // The focused suggestion label uses 28 sp white text, and the unfocused one uses 24 sp in
         // the normal colour.
         if (focus) {//有焦点
             tvGuess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
             tvGuess.setTextColor(getResources().getColor(R.color.colorWhite));
         } else {//没有焦点
             tvGuess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
             tvGuess.setTextColor(getResources().getColor(R.color.colorTextNormal));
         }
     }

    //延时显示界面内容
    private Handler handler = new Handler(msg -> {
        // Every message, whatever its what value, reveals the root, runs setupViews and shows the
        // content; returning true marks the message as handled.
        llRoot.setVisibility(View.VISIBLE);
        setupViews();
        slRoot.showContent();
        return true;
    });

    /**
     * Set in setupViews and never reset, so each later onStop measures from that moment.
     */
    private long startTime;

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the stay on every stop, not only when the activity is finishing.
        recordStayDuration();
    }

    public void recordStayDuration() {
        // 停留时长（毫秒）
        long stayDuration = System.currentTimeMillis() - startTime;

        AppLogger.debug("Search onStop");
        DataCollector.getInstance().recordVisitEvent(pageTag, stayDuration);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Removes the "search" path entry that setupViews recorded.
        DataCollector.getInstance().removePath("search");
    }

    //热门影片/热门明星Adapter
    private class SearchResultAdapter  extends RecyclerView.Adapter<SearchViewHolder> {
        /**
         * Replaced by reference in setData, so the row shows the caller's list itself.
         */
        private List<SearchResultBean> items = new ArrayList<>();

        private Context context;
        private OnItemFocusChangeListener itemFocusListener;
        private OnItemClickListener itemClickListener;

        /**
         * Position of the item that last gained focus, -1 until one does; dispatchKeyEvent checks
         * for 0 to send Left from the first item to the keyboard.
         */
        private int selected = -1;


        public SearchResultAdapter(Context context) {
            this.context = context;
        }

        public void setItemFocusListener(OnItemFocusChangeListener itemFocusListener) {
            this.itemFocusListener = itemFocusListener;
        }

        public void setItemClickListener(OnItemClickListener clickListener) {
            this.itemClickListener = clickListener;
        }

        @Override
        public int getItemViewType(int position) {
            // The bean's type is the view type: 5 for hot movies and 6 for hot stars.
            return items.get(position).type;
        }

        @Override
        public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Type 5 gets a SearchMovieView at its default size; type 6 gets a 160 x 190 dp
            // CircleSearchTextView; any other type throws.
            if (viewType == 5) {
                view = new SearchMovieView(context);
                view.setFocusable(true);
            } else if (viewType == 6) {
                view = new CircleSearchTextView(context);
                view.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtil.dpToPxInt(160), DisplayUtil.dpToPxInt(190)));
                view.setFocusable(true);
            } else {
                throw new IllegalArgumentException("数据类型必须是SearchResultBean.SearchResultType.TYPE_HOT_STAR 或者是SearchResultBean.SearchResultType.TYPE_HOT_MOVIE");
            }
            return new SearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SearchViewHolder viewHolder, int position) {
            // position is captured at bind time, and the focus and click callbacks below report
            // that value.
            final SearchResultBean bean = items.get(position);
            viewHolder.view.setBean(bean);
            if (viewHolder.view instanceof CircleSearchTextView) {
                CircleSearchTextView view = (CircleSearchTextView) viewHolder.view;
                // A star item gaining focus is centred in the star row and becomes the selected
                // position; every gain and loss is passed on with hasFocus.
                view.addOnItemFocusChangeListener((adapter,hasFocus) -> {
                    viewHolder.view.setFocusText(hasFocus);
                    if (hasFocus) {
                        rcvStars.centerHorizontally(position);
                        selected = position;
                    }
                    if (itemFocusListener != null) {
                        itemFocusListener.onItemFocusChange(viewHolder, viewHolder.view, position, hasFocus);
                    }
                });
            } else if (viewHolder.view instanceof SearchMovieView) {
                SearchMovieView view = (SearchMovieView) viewHolder.view;
                    // A movie item toggles its focus text and marker, scales up on gain and down
                    // on loss, and passes each change on with hasFocus.
                    view.setOnFocusChangeListener((adapter,hasFocus) -> {
                        view.setFocusText(hasFocus);
                        view.setFocusVisible(hasFocus);
                        if (hasFocus) {
                            selected = position;
                            ViewScaleAnimator.getInstance().scaleUpSmall(view);
                        } else {
                            ViewScaleAnimator.getInstance().scaleDownSmall(view);
                        }
                        if (itemFocusListener != null) {
                            itemFocusListener.onItemFocusChange(viewHolder, viewHolder.view, position, hasFocus);
                        }
                    });

            }
            viewHolder.view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(viewHolder, viewHolder.view, position);
                }
            });
            // Tags the item view with the bound position.
            viewHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setData(List<SearchResultBean> items) {
            // Notifies a change over the new list's size, for example 0 to 9 for ten items.
            this.items = items;
            notifyItemRangeChanged(0, items.size());
        }

        public int getSelectedPosition() {
            // Last focused position, or -1 if no item has gained focus yet.
            return selected;
        }
    }

    //热门影片、热门明星ViewHolder
    private class SearchViewHolder extends RecyclerView.ViewHolder {
        BaseView view;
        public SearchViewHolder(View itemView) {
            super(itemView);
            // Every item view must extend BaseView, or this cast throws; the adapter creates only
            // SearchMovieView and CircleSearchTextView.
            this.view = (BaseView) itemView;
        }
    }

    /**
     * Called on both focus gain and loss; the last argument is hasFocus, although the hot-row
     * callbacks name it viewPosition.
     */
    private interface OnItemFocusChangeListener {
        void onItemFocusChange(SearchViewHolder viewHolder, View view, int position, boolean hasFocus);
    }

    /**
     * Receives the bound adapter position of the clicked hot item, which the activity uses to
     * index movieResults or starResults.
     */
    private interface OnItemClickListener {
        void onItemClick(SearchViewHolder viewHolder, View view, int position);
    }

}
