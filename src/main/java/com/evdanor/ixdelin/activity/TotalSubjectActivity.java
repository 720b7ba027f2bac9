/*
 * Shows a two-pane screen of special topics: a vertical list of topic classes on the left, fetched
 * once by loadTitles, and a three-column grid of the chosen class's entries on the right. When a
 * left row gains focus, every visible row is restyled. The grid is then either rebuilt from
 * contentLists, which caches one entry list per class index, or fetched by loadSubContent, which
 * fills the cache and builds the grid only if that class is still curPosition. setupGrid ties each
 * grid item's focus to gridPosition and lastFocusPosition, and ties its click to a detail, player
 * or sub-list screen chosen from the item's type. onKeyDown reads curPosition, gridPosition and
 * lastFocusPosition to move focus between the panes and to swallow the down key on the grid's last
 * row. initViews looks up every view before it calls loadTitles, because that method's callbacks
 * use those views.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.TotalSubjectGvAdapter;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapterTest;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.SubContentListBean;
import com.evdanor.ixdelin.entity.TotalNameBean;
import com.evdanor.ixdelin.entity.request.SubContentId;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.AppLogger;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;
import com.evdanor.ixdelin.view.tvrecyclerview.TvLinearLayoutManager;

import rx.Subscription;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName TotalSubjectActivity
 * @package com.evdanor.ixdelin.activity
 * @Description 全部专题页
 */

public class TotalSubjectActivity extends BaseActivity {
    /**
     * Switches between the content and error states; its error dialog's left button retries
     * loadTitles and its back key closes the page.
     */
    TVStateLayout stateLayout;
    /*左侧ListView*/
    private MyRecyclerView totalRecycler;
    /*左侧ListView适配器*/
    private VodListRecyclerViewAdapterTest<TotalNameBean.ClassListBean> classAdapter;
    /**
     * Created only in loadTitles' success path, so it is null until titles arrive; the left focus
     * listener uses it to find each row's view by adapter position.
     */
    private TvLinearLayoutManager linearLayoutManager;
    /**
     * Recreated by every setupGrid call; onKeyDown and the handler subtract its first visible
     * position to turn an adapter position into a child index, e.g. target item 6 with first
     * visible 3 is child 3.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Set in initViews; onStop reports endTime minus this, so every stop measures from page
     * creation, not from the last resume.
     */
    private long startTime;
    private long endTime;

    /*布局元素*/
    private TextView titleView;
    /*页数汇总*/
    private TextView classNameView;
    private MyRecyclerView gridRecycler;
    private ImageView leftBg;
    private ImageView rightBg;
    /*头标题栏目所需数据*/
    private TotalNameBean totalNameBean;
    /**
     * These three extras and level4 are not used for loading; they are passed unchanged to every
     * screen the grid opens.
     */
    private String columType;
    private String columId;
    private String categroyID;

    /*主页跳转 level4*/
    private String level4;
    /*右侧GridView适配器*/
    private TotalSubjectGvAdapter gridAdapter;
    /*右侧内容列表*/
    private List<List<SubContentListBean>> contentLists;
    /*上次触摸的焦点*/
    private int lastFocusPosition;
    /*当前点中的左侧栏目*/
    private int curPosition = -1;

    /*当前选中的右侧Grid*/
    private int gridPosition = -1;
    /**
     * The literal text "null", not a null reference; it is never reassigned here and is passed as
     * the key to recordPath.
     */
    private String subjectKey = "null";

    /**
     * Grid column count; onKeyDown uses position % spanCount to find the column, where 0 is the
     * leftmost and 2 the rightmost.
     */
    private final int spanCount = 3;
    /**
     * Made invisible whenever titles fail or come back empty, so only the error state shows.
     */
    LinearLayout subListContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_total;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Start of the visit duration sent from onStop.
        startTime = System.currentTimeMillis();

        setContentView(R.layout.activity_subject_total);
        // Each extra is null if the page was opened without start(); the values are forwarded as
        // they are.
        columType = getIntent().getStringExtra("columType");
        columId = getIntent().getStringExtra("columId");
        categroyID = getIntent().getStringExtra("categroyID");
        level4 = getIntent().getStringExtra("level4");

        // Registers the visit and a "subject" path entry with DataCollector; the path read back
        // afterwards becomes pageTag for the duration report, and releaseResources removes the
        // entry.
        DataCollector.getInstance().recordVisit("det", 0L);
        DataCollector.getInstance().recordPath("subject", subjectKey, 0L);
        pageTag = DataCollector.getInstance().getPath();
        // -1 means no left row and no grid item is selected, and 0 sends the first right key into
        // the grid at item 0.
        curPosition = -1;
        gridPosition = -1;
        lastFocusPosition = 0;
        totalRecycler = (MyRecyclerView) findViewById(R.id.total_subject_lv);
        leftBg = (ImageView) findViewById(R.id.iv_left_bg);
        leftBg.setImageResource(R.mipmap.vod_channel_bg);
        rightBg = (ImageView) findViewById(R.id.iv_right_bg);
        // The right background is decoded in RGB_565 by readBitmap; any failure is only printed,
        // so the page still opens without that image.
        try {
            rightBg.setImageBitmap(readBitmap(this, R.mipmap.vod_content_right_bg));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        titleView = (TextView) findViewById(R.id.total_sub_name);
        classNameView = (TextView) findViewById(R.id.tv_sub_class_name);
        stateLayout = (TVStateLayout) findViewById(R.id.tv_root);
        subListContent = (LinearLayout) findViewById(R.id.ll_sub_list_content);
        // Starts the title request; the error dialog's left button below calls it again as a
        // retry.
        loadTitles();
        stateLayout.setErrorLeftClickListener((dialog, view) -> {
            loadTitles();
        });
        // The right button of the error dialog has no action.
        stateLayout.setErrorRightClickListener((dialog, view) -> {

        });
        // A back key press (ACTION_DOWN) closes the page and reports the key as handled; every
        // other key event is left unhandled.
        stateLayout.setErrorOnKeyListener((dialog, keyCode, event) -> {
            boolean handled = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                handled = true;
                finish();
            }
            return handled;
        });
        gridRecycler = (MyRecyclerView) findViewById(R.id.grid_recycler);
        gridRecycler.setInterceptKeys(false, true, false, false);
    }

    /**
     * Decodes a raw image resource at two bytes per pixel (RGB_565) instead of the four used by
     * ARGB_8888. The purgeable and input-shareable flags are ignored by Android 5.0 and later. The
     * method returns null if the stream cannot be decoded.
     */
    public Bitmap readBitmap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * Cancels any Glide loads on both background views, clears their backgrounds and removes the
     * "subject" path entry registered in initViews.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        Glide.clear(leftBg);
        leftBg.setBackground(null);
        Glide.clear(rightBg);
        rightBg.setBackground(null);
        DataCollector.getInstance().removePath("subject");
    }

    @Override
    protected void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        DataCollector.getInstance().recordVisitEvent(pageTag, duration);
    }

    /**
     * Packs the four strings into the extras that initViews reads; FLAG_ACTIVITY_NEW_TASK lets
     * callers pass a non-activity context.
     */
    public static void start(Context context, String categroyID, String columType, String columnId, String level4) {
        AppLogger.debug("kelan,启动全部专题 时传入的columId：" + columnId);
        Intent intent = new Intent(context, TotalSubjectActivity.class);
        intent.putExtra("columType", columType);
        intent.putExtra("categroyID", categroyID);
        intent.putExtra("columId", columnId);
        intent.putExtra("level4", level4);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Requests the class list with an empty argument. Only a non-empty result builds the left
     * list, so classAdapter stays null after an empty or failed load, and onKeyDown checks for
     * that. The subscription is kept in the base class's subscriptions.
     */
    private void loadTitles() {
        Subscription subscribe = DataRepository.getInstance().getApi().getSpecialTotalNames("")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<TotalNameBean>() {
                    @Override
                    public void onDone() {
                        stateLayout.showContent();
                    }

                    @Override
                    public void onSuccess(TotalNameBean data) {
                        // A null bean, a null list or a zero-size list all show the error state
                        // and return before any adapter exists.
                        if (data == null || data.getClassList() == null
                                || data.getClassList().size() == 0) {
                            subListContent.setVisibility(View.INVISIBLE);
                            stateLayout.showError();
                            return;
                        } else {
                            stateLayout.showContent();
                        }
                        // Holds one null per class so cache indices match adapter positions; null
                        // means not fetched yet, e.g. four classes give [null, null, null, null].
                        contentLists = new ArrayList<>();
                        for (int i = 0; i < data.getClassList().size(); i++) {
                            contentLists.add(null);
                        }

                        totalNameBean = data;
                        titleView.setText(totalNameBean.getTiltle());

                        // On a retry this replaces the previous adapter and layout manager along
                        // with totalNameBean.
                        classAdapter = new VodListRecyclerViewAdapterTest<>(getApplicationContext(), totalNameBean.getClassList(), 65559);
                        linearLayoutManager = new TvLinearLayoutManager(getApplicationContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        totalRecycler.setLayoutManager(linearLayoutManager);
                        totalRecycler.setAdapter(classAdapter);
                        // Fires both when a row gains focus and when it loses it, with the row's
                        // adapter position.
                        classAdapter.setmOnItemFocusChangeListener((view, position, hasfocus) -> {
                            AppLogger.debug("kelan,setmOnItemFocusChangeListener 执行了，表示左边列表焦点变化，当前position:" + position + "当前hasfocus:" + hasfocus);
                            ScaleAnimation scaleAnimation2;
                            //先处理未被选中过的item
                            List<View> notcheckedChildView = new ArrayList<>();
                            // findViewByPosition returns null for rows that are not laid out; the
                            // loop below skips those.
                            for (int i = 0; i < totalNameBean.getClassList().size(); i++) {
                                notcheckedChildView.add(linearLayoutManager.findViewByPosition(i));
                            }
                            if (notcheckedChildView.size() != 0) {
                                // Resets each laid-out row to normal text colour with a hidden,
                                // transparent background before the row in focus is styled.
                                for (View item : notcheckedChildView) {
                                    if (item != null) {
                                        InnerMarqueeTextView vodMenuName = item.findViewById(R.id.vod_menu_name);
                                        vodMenuName.setTextColor(getResources().getColor(R.color.tab_color_normal));
                                        ImageView imgBg = item.findViewById(R.id.sub_name_bg);
                                        imgBg.setImageResource(R.color.transparent);
                                        imgBg.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }

                            //再处理被选中过的item
                            InnerMarqueeTextView vodMenuName = view.findViewById(R.id.vod_menu_name);
                            ImageView imgBg = view.findViewById(R.id.sub_name_bg);
                            // Gaining focus: enlarges the text to 26sp, turns it white and shows
                            // the highlight image.
                            if (hasfocus) {
                                imgBg.setVisibility(View.VISIBLE);
                                scaleAnimation2 = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.18f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                vodMenuName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                                vodMenuName.setTextColor(getResources().getColor(R.color.white));
                                imgBg.setImageResource(R.mipmap.subname_bg);
                                // Moving to a different class makes the next right key enter the
                                // new grid at item 0 rather than at the old item's index.
                                if (curPosition != position) {
                                    lastFocusPosition = 0;
                                }
                                // On a cache miss the list is fetched. On a hit for a different
                                // class, the grid is rebuilt from the cache. On a hit for the same
                                // class, such as focus returning from the grid, the current grid
                                // and its scroll are left alone.
                                if (contentLists.get(position) == null) {
                                    loadSubContent(position, totalNameBean.getClassList().get(position).getSpcialClassId() + "");
                                } else {
                                    if (curPosition != position) {
                                        setupGrid(contentLists.get(position));
                                        // The label is the class name followed by the entry count,
                                        // e.g. "X" with 12 entries gives "X（12个）".
                                        classNameView.setText(totalNameBean.getClassList().get(position).getSpcialClassName() + "（" + contentLists.get(position).size() + "个）");
                                    }
                                }
                            } else {
                                // Losing focus: shrinks the text back to 24sp. curPosition was set
                                // when this row gained focus, so the row being left, e.g. for the
                                // grid, usually takes the branch that keeps it marked as selected
                                // in blue.
                                scaleAnimation2 = new ScaleAnimation(1.05f, 1.0f, 1.18f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                vodMenuName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                                if (!(curPosition == position)) {
                                    imgBg.setImageResource(R.color.transparent);
                                    imgBg.setVisibility(View.INVISIBLE);
                                    vodMenuName.setTextColor(getResources().getColor(R.color.tab_color_normal));
                                } else { //点中的item要特殊处理，所以要加入判断
                                    imgBg.setVisibility(View.VISIBLE);
                                    vodMenuName.setTextColor(getResources().getColor(R.color.colorBlue_01));
                                    imgBg.setImageResource(R.color.vod_item_selected);
                                }
                            }
                            // The highlight scales 1.05 wide and 1.18 tall about its centre on
                            // focus and back to 1.0 on blur; fill-after keeps the end scale.
                            imgBg.startAnimation(scaleAnimation2);
                            scaleAnimation2.setDuration(5);
                            scaleAnimation2.setFillAfter(true); //动画停在结束位置
                            // Draws the focused row above its neighbours so the enlarged highlight
                            // is not covered.
                            view.bringToFront();
                            // Updated last so every comparison above sees the previously focused
                            // position.
                            curPosition = position;
                        });
                    }

                    @Override
                    public void onFailed(Integer errorCode, String msg) {
                        AppLogger.debug("发生了错误：" + msg);
                        stateLayout.setErrorCode(errorCode + "");
                        stateLayout.showError();
                        subListContent.setVisibility(View.INVISIBLE);
                        ToastUtil.showLong("获取专题列表标题失败! ErrorCode:" + errorCode);
                    }
                }));
        subscriptions.add(subscribe);
    }

    /**
     * Fetches one class's entries. Its result is cached at that class's index, and the grid is
     * built only if focus is still on that class.
     */
    private void loadSubContent(int position, String specialClassId) {
        SubContentId subContentId = new SubContentId();
        subContentId.specialId = specialClassId;
        Subscription subscription = DataRepository.getInstance().getApi().getSpecialList(subContentId)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<List<SubContentListBean>>() {
                    @Override
                    public void onDone() {
                        stateLayout.showContent();
                    }

                    @Override
                    public void onSuccess(List<SubContentListBean> data) {
                        stateLayout.showContent();
                        // Cached even if focus has moved on. For example, if focus goes from class
                        // 1 to class 2 before class 1 returns, the data is stored at index 1 and
                        // the grid keeps showing class 2.
                        contentLists.set(position, data);
                        if (curPosition != position) {
                            return;
                        }
                        classNameView.setText(totalNameBean.getClassList().get(position).getSpcialClassName() + "（" + data.size() + "个）");
                        setupGrid(data);
                    }

                    @Override
                    public void onFailed(Integer errorCode, String msg) {
                        // The cache entry stays null, so focusing the same class again repeats the
                        // request.
                        stateLayout.setErrorCode(errorCode + "");
                        stateLayout.showError();
                        ToastUtil.showLong("获取专题内容列表失败!ErrorCode:" + errorCode);
                    }
                }));
        subscriptions.add(subscription);
    }

    /**
     * Builds a fresh adapter and grid layout manager for the list each time; the click handler
     * reads entries from this list by position.
     */
    private void setupGrid(final List<SubContentListBean> items) {
        gridAdapter = new TotalSubjectGvAdapter(getApplicationContext(), items);
        gridLayoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        gridRecycler.setLayoutManager(gridLayoutManager);
        gridRecycler.setAdapter(gridAdapter);
        gridRecycler.setRecyclerViewScrollVertical(true);
        gridAdapter.setmOnItemFocusChangeListener((view, position, hasFocus) -> {
            // On gain, enlarges the count label, centres the item's row and records the item in
            // both gridPosition and lastFocusPosition. On loss, only gridPosition returns to -1,
            // so onKeyDown treats focus as outside the grid while lastFocusPosition remembers
            // where to return.
            if (hasFocus) {
                classNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                classNameView.setTextColor(getResources().getColor(R.color.white));
                gridRecycler.centerVertically(position, gridLayoutManager);
                gridPosition = position;
                lastFocusPosition = position;
            } else {
                classNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                classNameView.setTextColor(getResources().getColor(R.color.tab_color_normal));
                gridPosition = -1;
            }
        });
        gridAdapter.setOnItemClickListener(new TotalSubjectGvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SubContentListBean item = items.get(position);
                // Dispatches on the entry type: "video", "special", "news" and "group" each open a
                // screen, and any other type does nothing.
                if (item.getType().equals("video")) {
                    int videoMediaType;
                    // A blank media type counts as 0, which no case matches, so it goes to the
                    // default player launch.
                    if (item.getMediaType().trim().equals("")) {
                        videoMediaType = 0;
                    } else {
                        videoMediaType = Integer.parseInt(item.getMediaType().trim());
                    }
                    // 3 opens TvPlayInfoActivity; 2, 5, 6 and 8 open MovieInfoActivity when the
                    // count is "0" and TvPlayInfoActivity otherwise; 4 opens VarietyInfoActivity.
                    // For example, media type "5" with count "12" opens TvPlayInfoActivity.
                    switch (videoMediaType) {
                        case 3:
                            TvPlayInfoActivity.start(TotalSubjectActivity.this, item.getTypeValue(), categroyID, columType, item.getColumnID(), "0", "", level4);
                            break;
                        case 2:
                        case 5:
                        case 6:
                        case 8:
                            if (item.getCount().equals("0")) {
                                MovieInfoActivity.start(TotalSubjectActivity.this, item.getTypeValue(), categroyID, columType, item.getColumnID(), "0", "", level4);
                            } else {
                                TvPlayInfoActivity.start(TotalSubjectActivity.this, item.getTypeValue(), categroyID, columType, item.getColumnID(), "0", "", level4);
                            }
                            break;
                        case 4://综艺
                            VarietyInfoActivity.start(TotalSubjectActivity.this, item.getTypeValue(), categroyID, columType, item.getColumnID(), "0", "", level4);
                            break;
                        default:
                            VodVideoPlayActivity.launch(TotalSubjectActivity.this, 7, categroyID, item.getTypeValue(), "2", level4, videoMediaType, columType, item.getColumnID(), false, null, item.getName());
                            break;
                    }
                } else if (item.getType().equals("special")) {
                    String specialType;
                    try {
                        // The first three characters of the template code choose the screen; a
                        // code shorter than three characters or a null code throws and falls back
                        // to "801", e.g. "80312" gives "803".
                        specialType = item.getTempCode().trim().substring(0, 3);
                    } catch (Exception ex) {
                        specialType = "801";
                        ex.printStackTrace();
                    }
                    // 801, 802 and any unmatched number open SubListActivity, 803 opens
                    // SubVideoListActivity and 804 opens SubBigVideoListActivity.
                    switch (specialType.trim().equals("") ? 801 : Integer.parseInt(specialType)) {
                        case 801:
                        case 802:
                            AppLogger.debug("kelan,totalsubject1 传入的columId：" + item.getColumnID());
                            SubListActivity.start(TotalSubjectActivity.this, item.getTypeValue(), categroyID, columType, item.getColumnID(), "");
                            break;
                        case 803:
                            SubVideoListActivity.start(TotalSubjectActivity.this, item.getTypeValue(), categroyID, columType, item.getColumnID(), "");
                            break;
                        case 804:
                            SubBigVideoListActivity.start(TotalSubjectActivity.this, item.getTypeValue(), categroyID, columType, item.getColumnID(), "");
                            break;
                        default:
                            AppLogger.debug("kelan,totalsubject 传入的columId：" + item.getColumnID());
                            SubListActivity.start(TotalSubjectActivity.this, item.getTypeValue(), categroyID, columType, item.getColumnID(), "");
                            break;
                    }
                } else if (item.getType().equals("news")) {
                    SubTabsActivity.start(TotalSubjectActivity.this, item.getTypeValue(), categroyID, columType, item.getColumnID(), "");
                } else if (item.getType().equals("group")) {
                    AppLogger.debug("kelan,totalsubject 传入的columId：" + item.getColumnID());
                    SubListActivity.start(TotalSubjectActivity.this, item.getTypeValue(), categroyID, columType, item.getColumnID(), "");
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        try {
            // Any exception from the refresh is printed and not rethrown.
            gridAdapter.notifyItemRangeChanged(0, items.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 右侧网格下一项尚未布局时，滚动后重试获取焦点 */
    private Handler handler = new Handler() {
        // Message 0 retries focusing the grid item after gridPosition. A child that is not laid
        // out yet is null and throws, so the handler reposts itself every 50 ms until the focus
        // call succeeds.
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 0:
                    try {
                        // Converts the next adapter position to a child index, e.g. gridPosition 5
                        // with first visible 3 gives child 3.
                        gridRecycler.getChildAt(gridPosition + 1 - gridLayoutManager.findFirstVisibleItemPosition()).requestFocus();
                        handler.removeMessages(0);
                    } catch (Exception e) {
                        handler.removeMessages(0);
                        // Dropping queued copies first keeps at most one retry pending.
                        handler.sendEmptyMessageDelayed(0, 50);
                        e.printStackTrace();
                    }


                    break;
            }
        }
    };

    /**
     * Keys marked handled in isCheck return true; the rest go to the base class. Some branches
     * consume the key by returning true directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isCheck = false;
        AppLogger.debug("kelan,当前mTotalLv是否为空：" + Boolean.toString(totalRecycler == null));
        AppLogger.debug("kelan,当前CurPosition：" + curPosition);
        AppLogger.debug("kelan,当前ChildCount数量：" + totalRecycler.getChildCount());
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            // Key 1 opens VarietyInfoActivity with no extras.
            case KeyEvent.KEYCODE_1:
                Intent intent = new Intent(this, VarietyInfoActivity.class);
                this.startActivity(intent);
                break;
            /*右侧网格处于最后一行时拦截下键*/
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (gridPosition != -1) {
                    // The remainder is the size of the grid's last row. For 8 items, 8 % 3 = 2, so
                    // positions 6 and 7 swallow the down key; a remainder of 0 means a full last
                    // row of three.
                    switch (gridAdapter.getItemCount() % spanCount) {
                        case 2:
                            if (gridPosition == gridAdapter.getItemCount() - 1
                                    || gridPosition == gridAdapter.getItemCount() - 2) {
                                return true;
                            }
                            break;
                        case 1:
                            if (gridPosition == gridAdapter.getItemCount() - 1) {
                                return true;
                            }
                            break;
                        case 0:
                            if (gridPosition == gridAdapter.getItemCount() - 1
                                    || gridPosition == gridAdapter.getItemCount() - 2
                                    || gridPosition == gridAdapter.getItemCount() - 3) {
                                return true;
                            }
                            break;
                    }
                }
                // On the last class, down jumps focus back to the first row unless there is only
                // one class, in which case the key is consumed. After the jump isCheck stays
                // false, so the base class still receives the key.
                if (classAdapter != null && curPosition == classAdapter.getItemCount() - 1) {
                    if (classAdapter.getItemCount() != 1) {
                        linearLayoutManager.smoothScrollToPosition(totalRecycler, null, 0);
                        totalRecycler.getChildAt(0).requestFocus();
                    } else {
                        isCheck = true;
                        break;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right on the grid's last item is consumed, since there is nothing after it.
                if (gridAdapter != null && gridPosition == gridAdapter.getItemCount() - 1 && gridPosition != -1) {
                    isCheck = true;
                    break;
                }
                // Right in the rightmost column moves to the first item of the next row. If that
                // item is not laid out, the grid scrolls to it and the handler retries. With
                // gridPosition -1, Java's -1 % 3 is -1, so this branch is skipped.
                if (gridPosition % spanCount == spanCount - 1) {
                    handler.removeMessages(0);
                    try {
                        gridRecycler.getChildAt(gridPosition + 1 - gridLayoutManager.findFirstVisibleItemPosition()).requestFocus();
                        isCheck = true;
                    } catch (Exception e) {
                        gridLayoutManager.smoothScrollToPosition(gridRecycler, null, gridPosition + 1);
                        handler.sendEmptyMessageDelayed(0, 50);
                        e.printStackTrace();
                    }
                    break;
                } else if (curPosition != -1) {
                    View childAt = totalRecycler.getChildAt(curPosition);
                    if (childAt != null) {
                        if (childAt.hasFocus()) {
                            try {
                                if (lastFocusPosition != -1) {
                                    gridRecycler.getChildAt(lastFocusPosition - gridLayoutManager.findFirstVisibleItemPosition()).requestFocus();
                                } else {
                                    gridRecycler.getChildAt(0).requestFocus();
                                }
                            } catch (Exception e) {
                                if (gridRecycler.getChildAt(gridLayoutManager.findFirstVisibleItemPosition()) != null) {
                                    gridRecycler.getChildAt(gridLayoutManager.findFirstVisibleItemPosition()).requestFocus();
                                }
                                e.printStackTrace();
                            }
                            isCheck = true;
                            break;
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left from the first column returns focus to the selected left row; -1 % 3 is -1,
                // not 0, so this does nothing while the grid is not focused.
                if (gridPosition % spanCount == 0 && curPosition != -1) {
                    View childAt = totalRecycler.getLayoutManager().findViewByPosition(curPosition);
                    AppLogger.debug("kelan,当前CurPosition：" + curPosition);
                    if (childAt != null) {
                        childAt.requestFocus();
                    } else {
                        AppLogger.debug("kelan,当前childAt为空！！！");
                    }
                    isCheck = true;
                    break;
                }
                break;

            default:
                break;
        }
        return isCheck || super.onKeyDown(keyCode, event);
    }


}
