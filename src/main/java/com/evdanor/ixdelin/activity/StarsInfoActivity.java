/*
 * Shows a detail screen for one person from the content catalogue, driven by a TV remote.
 * initViews reads the launch extras, wires the views and starts two independent network loads: one
 * fills the header text and images, the other adds one row of recommended titles per returned
 * group. Focus position is tracked by hand in focusIndex, which is shared by the focus listener,
 * both load callbacks, addRecommendView and dispatchKeyEvent; the last of these moves D-pad focus
 * between the description box and the rows and scrolls the page to match. Visit timing is kept by
 * onResume and onStop through DataCollector, and releaseResources removes the path entry recorded
 * on entry.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.StartInfoBean;
import com.evdanor.ixdelin.entity.StartRecomBean;
import com.evdanor.ixdelin.entity.VodRecommentBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.ActivityStack;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ToastUtil;
import com.evdanor.ixdelin.view.MovieRecommentView;
import com.evdanor.ixdelin.view.MusicPlayView;
import com.evdanor.ixdelin.view.TVStateLayout;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class StarsInfoActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private RelativeLayout contentLayout;
    private TVStateLayout stateLayout;
    private RelativeLayout descLayout;
    private LinearLayout descContainer;
    private ScrollView scrollView;
    private ImageView bgImage, starIcon;
    private TextView desText, moreStartInfoView,
            nameText, jobText, birthdayText, addrText;
    /**
     * categoryId starts as an empty string, but initViews overwrites it with the extra, which is
     * null if the launcher did not put that key.
     */
    private String contentId, columnType, columnId, categoryId = "", level4;
    private StartInfoBean starInfo;
    /**
     * enterTime is reset in every onResume, so the duration logged in onStop covers only the
     * latest foreground span.
     */
    private long enterTime; //进入时间
    private long leaveTime; //离开时间
    /**
     * A focusIndex of 0 means the description box holds focus; a value n of 1 or more means row
     * n-1 of recomViews, so every row lookup uses focusIndex - 1 as the list index.
     */
    private int focusIndex;
    /**
     * Recommendation rows in the order they were added to descContainer, which follows the order
     * of groups in the server response.
     */
    private List<MovieRecommentView> recomViews;
    private MusicPlayView musicView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_stars_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // These keys, spelling included, must match the ones written by start(); a key that is
        // absent yields null.
        level4 = getIntent().getStringExtra("level4");
        contentId = getIntent().getStringExtra("ContenID");
        categoryId = getIntent().getStringExtra("categroyID");
        columnType = getIntent().getStringExtra("columType");
        columnId = getIntent().getStringExtra("columId");
        focusIndex = 0;
        enterTime = System.currentTimeMillis();//获取当前时间
        // The "det" path is recorded here on creation; onResume records it again and
        // releaseResources removes it.
        DataCollector.getInstance().recordPath("det", contentId, 0);

        recomViews = new ArrayList<>();
        moreStartInfoView = (TextView) findViewById(R.id.tv_more_startinfo);
        nameText = (TextView) findViewById(R.id.tv_start_name);
        jobText = (TextView) findViewById(R.id.tv_start_job);
        birthdayText = (TextView) findViewById(R.id.tv_start_birthday);
        addrText = (TextView) findViewById(R.id.tv_start_addr);
        desText = (TextView) findViewById(R.id.des);
        descLayout = (RelativeLayout) findViewById(R.id.rl_dec_starsinfo);
        descContainer = (LinearLayout) findViewById(R.id.ll_desc);
        descLayout.setOnClickListener(this);
        descLayout.setOnFocusChangeListener(this);
        scrollView = (ScrollView) findViewById(R.id.root_scroll);
        starIcon = (ImageView) findViewById(R.id.moview_star_icon);
        bgImage = (ImageView) findViewById(R.id.start_bg);
        musicView=(MusicPlayView) findViewById(R.id.sratr_music_view);
        musicView.setVisibility(View.INVISIBLE);
        stateLayout = (TVStateLayout) findViewById(R.id.tv_root);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_start_content);
        // An empty id shows the error state at once; loadStarInfo still runs and repeats the same
        // check.
        if (TextUtils.isEmpty(contentId)) {
            stateLayout.showError();
        }
        loadStarInfo();
        loadRecommend();
        // This listener gets the key only after dispatchKeyEvent has passed it on through super.
        // So on DPAD_DOWN from the description box, with rows present, focusIndex has already been
        // raised to 1 and this handler puts focus into row 0. With no rows, dispatchKeyEvent
        // consumes the key and this listener never runs.
        descLayout.setOnKeyListener((v, keyCode, event) -> {
            boolean response = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (recomViews.size() > 0) {
                        // lastFocusPosition is an adapter position, while getChildAt takes an
                        // index among the laid-out children, so the first visible position is
                        // subtracted. For example, a last focus of 5 with first visible 3 gives
                        // child 2; a child scrolled out of view returns null and leaves the key
                        // unhandled.
                        int firstPosition = recomViews.get(0).layoutManager.findFirstVisibleItemPosition();
                        if (recomViews.get(0).recyclerView.getChildAt(recomViews.get(0).lastFocusPosition - firstPosition) != null) {
                            View view = recomViews.get(0).recyclerView.getChildAt(recomViews.get(0).lastFocusPosition - firstPosition);
                            view.requestFocus();
                            for (int i = 0; i < recomViews.size(); i++) {
                                recomViews.get(i).selectedPosition = -1;
                            }
                            response = true;
                        }
                    }
                }
            }
            return response;
        });

        // The error dialog's left button retries only the header load; the recommendation load is
        // not repeated from here.
        stateLayout.setErrorLeftClickListener((dialog, which) -> loadStarInfo());
        stateLayout.setErrorRightClickListener((dialog, which) -> { });
        // Back on the error dialog finishes the whole screen, not just the dialog.
        stateLayout.setErrorOnKeyListener((dialog, which, event) -> {
            boolean res = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
                res = true;
            }
            return res;
        });
    }

    @Override
    public void onClick(View v) {
        // Opens the full summary. starInfo stays null until loadStarInfo succeeds, and the catch
        // absorbs the exception from a click before then.
        switch (v.getId()) {
            case R.id.rl_dec_starsinfo: {
                try {
                    DescriptionActivity.start(StarsInfoActivity.this, starInfo.getName(), starInfo.getSummary());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.rl_dec_starsinfo: {
                try {
                    // On gaining focus, the page scrolls by the portrait's top offset minus 200
                    // dp; from an unscrolled page this leaves the portrait 200 dp below the top
                    // edge.
                    if (hasFocus) {
                        focusIndex = 0;
                        scrollView.smoothScrollBy(0, starIcon.getTop() - DisplayUtil.dpToPxInt(200));
                        moreStartInfoView.setTextColor(getResources().getColor(R.color.colorvideo));
                        desText.setTextColor(getResources().getColor(R.color.colorvideo));
                        // Grows the box to 105% width and 115% height about its centre. fillAfter
                        // keeps that size after the 100 ms run, and bringToFront draws it over its
                        // siblings. The blur branch runs the reverse scale back to full size.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        descLayout.startAnimation(scaleAnimation);

                        scaleAnimation.setDuration(100);
                        scaleAnimation.setFillAfter(true);
                        descLayout.bringToFront();
                    } else {
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.05f, 1.0f, 1.15f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        descLayout.startAnimation(scaleAnimation);

                        scaleAnimation.setDuration(100);
                        scaleAnimation.setFillAfter(true);
                        descLayout.bringToFront();
                        moreStartInfoView.setTextColor(getResources().getColor(R.color.colorBlackOrGray_Text));
                        desText.setTextColor(getResources().getColor(R.color.colorBlackOrGray_Text));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Each argument goes into an extra under a fixed key, and initViews reads those keys back, so
     * the two sets of spellings must stay identical.
     */
    public static void start(Context context, String contentID, String categroyID, String columType, String columId, String subOrAct, String SubCode, String level4) {
        Intent intent = new Intent(context, StarsInfoActivity.class);
        intent.putExtra("ContenID", contentID);
        intent.putExtra("categroyID", categroyID);
        intent.putExtra("columType", columType);
        intent.putExtra("columId", columId);
        intent.putExtra("subOrAct", subOrAct);
        intent.putExtra("SubCode", SubCode);
        intent.putExtra("level4", level4);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // When focusIndex already points at the last row (for example 3 with three rows), or
            // there are no rows and it is 0, a down press only scrolls to the bottom and is
            // consumed.
            if (focusIndex >= recomViews.size()) {
                scrollView.smoothScrollTo(0, scrollView.getBottom());
                return true;
            } else {
                // Example with three rows and focusIndex 1: down raises it to 2, row 1 gets focus
                // on its last focused child, and since 3 is not below 3 the page scrolls to the
                // bottom. From focusIndex 0 the new row index is 0, which this branch skips, so
                // the key falls to super and the description box's listener focuses row 0.
                focusIndex++;
                if (focusIndex - 1 < recomViews.size() && (focusIndex - 1) > 0) {
                    int firstPosition = recomViews.get(focusIndex - 1).layoutManager.findFirstVisibleItemPosition();
                    if (recomViews.get(focusIndex - 1).recyclerView.getChildAt(recomViews.get(focusIndex - 1).lastFocusPosition - firstPosition) != null) {
                        View view = recomViews.get(focusIndex - 1).recyclerView.getChildAt(recomViews.get(focusIndex - 1).lastFocusPosition - firstPosition);
                        view.requestFocus();
                        // When two more rows follow the newly focused one, the page scrolls to 80
                        // dp above the next row's top; otherwise it scrolls to the bottom.
                        if (focusIndex + 1 < recomViews.size()) {
                            scrollView.smoothScrollTo(0, recomViews.get(focusIndex).getTop() - DisplayUtil.dpToPxInt(80));
                        } else {
                            scrollView.smoothScrollTo(0, scrollView.getBottom());
                        }
                        return true;
                    }
                }
            }
        }

        // Example: focusIndex 3 drops to 2 and row 1 takes focus; because row 0 exists above it,
        // the page scrolls to row 0's bottom plus 200 dp for a type 321 row or 160 dp for 324, and
        // other types leave the scroll as is. Dropping to 1 focuses row 0 and scrolls to the top.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (focusIndex > 0) {
                focusIndex--;
                if (focusIndex - 1 >= 0) {
                    int firstPosition = recomViews.get(focusIndex - 1).layoutManager.findFirstVisibleItemPosition();
                    if (recomViews.get(focusIndex - 1).recyclerView.getChildAt(recomViews.get(focusIndex - 1).lastFocusPosition - firstPosition) != null) {
                        View view = recomViews.get(focusIndex - 1).recyclerView.getChildAt(recomViews.get(focusIndex - 1).lastFocusPosition - firstPosition);
                        view.requestFocus();
                        if (focusIndex - 2 >= 0) {
                            // 按推荐栏类型滚动到上一栏下方
                            switch (recomViews.get(focusIndex - 1).type) {
                                case 321:
                                    scrollView.smoothScrollTo(0, recomViews.get(focusIndex - 2).getBottom() + DisplayUtil.dpToPxInt(200));
                                    break;

                                case 324:
                                    scrollView.smoothScrollTo(0, recomViews.get(focusIndex - 2).getBottom() + DisplayUtil.dpToPxInt(160));
                                    break;

                            }
                        } else {
                            scrollView.smoothScrollTo(0,scrollView.getTop());
                        }
                        return true;
                    }
                } else {
                    // When focusIndex reaches or already is 0, the page is scrolled to the top and
                    // the key still passes to super.
                    scrollView.smoothScrollTo(0,0);
                    scrollView.smoothScrollBy(0,0);
                }
            } else {
                scrollView.smoothScrollTo(0,scrollView.getTop());
                scrollView.smoothScrollTo(0,0);
                scrollView.smoothScrollBy(0,0);
            }

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStop() {
        AppLogger.debug("jdoe,StarInfo 执行了onStop");
        super.onStop();
        // The logged duration runs from the last onResume; for example, resuming at 10000 ms and
        // stopping at 25000 ms logs 15000 under pageTag.
        leaveTime = System.currentTimeMillis();//记录当前时间
        long diff = leaveTime - enterTime;
        DataCollector.getInstance().recordVisitEvent(pageTag,diff);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer restarts on each return to the foreground, and pageTag is read after
        // recordPath so that onStop reports under the path current at that point.
        enterTime = System.currentTimeMillis();//获取当前时间
        // 记录进入的节目详情
        DataCollector.getInstance().recordPath("det", contentId, 0);
        pageTag = DataCollector.getInstance().getPath();
    }

    @Override
    protected void releaseResources() {
        AppLogger.debug("jdoe,starsinfoactvity destroy");
        super.releaseResources();
        // Clears any pending Glide request on the background image and drops its background
        // drawable before the "det" path entry is removed.
        Glide.clear(bgImage);
        bgImage.setBackground(null);
        DataCollector.getInstance().removePath("det");
    }

    /**
     * Fetches the person record by contentId. Success fills the header; failure shows the error
     * state and a toast with the error code. The subscription joins the subscriptions collection
     * held by the base class.
     */
    private void loadStarInfo() {
        if (TextUtils.isEmpty(contentId)) {
            stateLayout.showError();
            contentLayout.setVisibility(View.INVISIBLE);
        }

        Subscription subscription = DataRepository.getInstance().getApi().getStarsInfo(contentId)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<StartInfoBean>() {

                    @Override
                    public void onDone() {
                        stateLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(StartInfoBean result) {
                        stateLayout.showContent();
                        contentLayout.setVisibility(View.VISIBLE);
                        starInfo = result;
                        // The background uses a plain colour as its placeholder; the portrait is
                        // centre-cropped and then cut to a circle, in that order.
                        ImageLoader.loadWithPlaceholder(StarsInfoActivity.this, starInfo.getBgPic(), R.color.starMovie, bgImage);
                        ImageLoader.loadTransformed(StarsInfoActivity.this, starInfo.getHeadPic(),
                                R.mipmap.icon_placeholder_circle, starIcon, new CenterCrop(StarsInfoActivity.this)
                                , new CropCircleTransformation(StarsInfoActivity.this));
                        // Each field sits in its own try block, so a null value (which throws on
                        // trim()) falls back to the placeholder for that field alone.
                        // Whitespace-only values also count as empty because they are trimmed.
                        try {
                            if (starInfo.getName().trim().equals("")) {
                                nameText.setText("暂无信息");
                            } else {
                                nameText.setText(starInfo.getName());
                            }
                        } catch (Exception e) {
                            nameText.setText("暂无信息");
                            e.printStackTrace();
                        }

                        try {
                            if (starInfo.getProfessions().trim().equals("")) {
                                jobText.setText("职业：暂无信息");
                            } else {
                                jobText.setText("职业：" + starInfo.getProfessions());
                            }
                        } catch (Exception e) {
                            jobText.setText("职业：暂无信息");
                            e.printStackTrace();
                        }

                        try {
                            if (starInfo.getBirthDay().trim().equals("")) {
                                birthdayText.setText("生日：暂无信息");
                            } else {
                                birthdayText.setText("生日：" + starInfo.getBirthDay());
                            }
                        } catch (Exception e) {
                            birthdayText.setText("生日：暂无信息");
                            e.printStackTrace();
                        }

                        try {
                            if (starInfo.getCountry().trim().equals("")) {
                                addrText.setText("地区：暂无信息");
                            } else {
                                addrText.setText("地区：" + starInfo.getCountry());
                            }
                        } catch (Exception e) {
                            addrText.setText("地区：暂无信息");
                            e.printStackTrace();
                        }
                        try {
                            // An empty or missing summary hides the description box and resets
                            // focusIndex to 0, since the box can no longer take focus.
                            if (starInfo.getSummary().trim().equals("")) {
                                desText.setText("暂无信息");
                                descLayout.setVisibility(View.GONE);
                                focusIndex = 0;
                            } else {
                                String movDes = "";
                                String desc = starInfo.getSummary();
                                // Summaries of 90 characters or more are cut to their first 90
                                // plus "...". A 120-character summary shows 93 characters, a
                                // 90-character one also gains the ellipsis, and an 89-character
                                // one shows whole; onClick still passes the full text.
                                if (desc.length() >= 90) {
                                    movDes = desc.substring(0, 90) + "...";
                                } else {
                                    movDes = desc;
                                }
                                desText.setText(movDes);
                                descLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            focusIndex = 0;
                            desText.setText("暂无信息");
                            descLayout.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(Integer errorCode, String errorInfo) {
                        stateLayout.showError();
                        contentLayout.setVisibility(View.INVISIBLE);
                        ToastUtil.showLong("获取明星的详情接口数据失败!ErrorCode:" + errorCode);
                    }
                }));
        subscriptions.add(subscription);
    }

    /**
     * Fetches the person's works as groups and adds one row per group. It runs independently of
     * loadStarInfo, so either may finish first.
     */
    private void loadRecommend() {
        Subscription subscription = DataRepository.getInstance().getApi().getStarProducts(contentId)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<List<StartRecomBean>>() {

                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(List<StartRecomBean> result) {
                        // With no groups, focus goes to the description box, but only when it is
                        // visible.
                        if (result != null && result.size() > 0) {
                            for (int i = 0; i < result.size(); i++) {
                                addRecommendGroup(result.get(i));
                            }
                        } else {
                            if (descLayout.getVisibility() == View.VISIBLE) {
                                descLayout.requestFocus();
                                focusIndex = 0;
                            }
                        }
                    }

                    @Override
                    public void onFailed(Integer errorCode, String errorInfo) {
                        // On failure, focus moves to the description box only when no row was
                        // added, so focus already placed in a row is left alone.
                        if (recomViews == null || recomViews.size() == 0) {
                            if (descLayout.getVisibility() == View.VISIBLE) {
                                descLayout.requestFocus();
                                focusIndex = 0;
                            }
                        }
                        ToastUtil.showLong("获取明星的详情相关推荐接口数据失败!ErrorCode:" + errorCode);
                    }
                }));
        subscriptions.add(subscription);
    }

    private void addRecommendGroup(StartRecomBean group) {
        String title = "";
        // srcType 2, 3 and 4 each get their own title; any other value leaves the title empty and
        // the group is dropped. Every row built here is type 321, so it takes the item-click
        // branch in addRecommendView.
        switch (group.getSrcType()) {
            case 2:
                title = "电影";
                break;
            case 3:
                title = "电视剧";
                break;
            case 4:
                title = "参加综艺";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(title)) {
            addRecommendView(title, group.getData(), 321);
        }
    }

    public void addRecommendView(String title, List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> list, int type) {

        // A null or empty list adds nothing, so recomViews holds only rows that were actually
        // shown and their indexes stay dense.
        if (list == null || list.size() == 0) {
            return;
        }

        MovieRecommentView movieRecomView = new MovieRecommentView(this);
        movieRecomView.bindData(list, type);

        movieRecomView.tvRecommend.setText(title);
        movieRecomView.tvRecommend1.setText(title);

        descContainer.addView(movieRecomView);
        // Only the first row added moves focus into the container and sets focusIndex to 1,
        // matching the convention that row 0 is index 1.
        if (recomViews.size() == 0) {
            descContainer.requestFocus();
            focusIndex = 1;
        }

        switch (type) {
            case 321:
                // position indexes the captured list, the same one bound to the row, so the
                // adapter's item order must match this list.
                movieRecomView.movieAdapter.setOnItemClickListener((view1, position, itemId) -> {
                    AppLogger.debug("jdoe, 点击了推荐位！");
                    VodRecommentBean.DataBean.DisneySetBean.InfoListBean infoListBean = list.get(position);
                    // Routing by media type: 2, 5, 6, 8 and any unlisted type open the movie
                    // screen when getCount() is 0 and the series screen otherwise; 3 always opens
                    // the series screen; 4 opens the player or the variety screen. Before
                    // starting, each branch finishes the previous activity on ActivityStack when
                    // it is a detail screen of one of the other two kinds.
                    switch (infoListBean.getMediaType()) {
                        case 2:
                        case 5:
                        case 6:
                        case 8:
                            if (infoListBean.getCount() == 0) {
                                // 判断上一个界面是否是详情界面，电视剧TvPlayInfoActivity,MovieInfoActivity:电影、VarietyInfoActivity：综艺
                                if (ActivityStack.getInstance().getPrevious() instanceof TvPlayInfoActivity ||
                                        ActivityStack.getInstance().getPrevious() instanceof VarietyInfoActivity) {
                                    AppLogger.debug("jdoe, 点击了推荐位！1");
                                    ActivityStack.getInstance().getPrevious().finish();
                                }
                                AppLogger.debug("jdoe, 点击了推荐位！1 MovieInfoActivity");
                                MovieInfoActivity.start(this, infoListBean.getMediaId(), categoryId, columnType, infoListBean.getColumnID(), "0", "", level4);
                            } else {
                                // 判断上一个界面是否是详情界面，电视剧TvPlayInfoActivity,MovieInfoActivity:电影、VarietyInfoActivity：综艺
                                if (ActivityStack.getInstance().getPrevious() instanceof MovieInfoActivity ||
                                        ActivityStack.getInstance().getPrevious() instanceof VarietyInfoActivity) {
                                    AppLogger.debug("jdoe, 点击了推荐位！2");
                                    ActivityStack.getInstance().getPrevious().finish();
                                }
                                AppLogger.debug("jdoe, 点击了推荐位！2TvPlayInfoActivity");
                                TvPlayInfoActivity.start(this, infoListBean.getMediaId(), categoryId, columnType, infoListBean.getColumnID(), "0", "", level4);
                            }
                            break;
                        case 3:
                            // 判断上一个界面是否是详情界面，电视剧TvPlayInfoActivity,MovieInfoActivity:电影、VarietyInfoActivity：综艺
                            if (ActivityStack.getInstance().getPrevious() instanceof MovieInfoActivity ||
                                    ActivityStack.getInstance().getPrevious() instanceof VarietyInfoActivity) {
                                AppLogger.debug("jdoe, 点击了推荐位！3");
                                ActivityStack.getInstance().getPrevious().finish();
                            }
                            AppLogger.debug("jdoe, 点击了推荐位！3TvPlayInfoActivity");
                            TvPlayInfoActivity.start(this, infoListBean.getMediaId(), categoryId, columnType, infoListBean.getColumnID(), "0", "", level4);
                            break;
                        case 4:
                            // 判断上一个界面是否是详情界面，电视剧TvPlayInfoActivity,MovieInfoActivity:电影、VarietyInfoActivity：综艺
                            if (ActivityStack.getInstance().getPrevious() instanceof MovieInfoActivity ||
                                    ActivityStack.getInstance().getPrevious() instanceof TvPlayInfoActivity) {
                                AppLogger.debug("jdoe, 点击了推荐位！4");
                                ActivityStack.getInstance().getPrevious().finish();
                            }
                            AppLogger.debug("jdoe, 点击了推荐位！4 VodVideoPlayActivity");
                            // A programId other than "0" goes straight to playback, with the media
                            // id and movie id joined by a comma (for example "12,34"); "0" opens
                            // the variety detail screen instead.
                            if (!infoListBean.getProgramId().equals("0")) {
                                VodVideoPlayActivity.launch(this, 7, "", infoListBean.getMediaId() + "," + infoListBean.getMovieId(), "0", level4, 4,
                                        columnType, columnId,false,null,infoListBean.getCaption());
                            } else {
                                VarietyInfoActivity.start(this, infoListBean.getMediaId(), categoryId, columnType, infoListBean.getColumnID(), "0", "", level4);
                            }
                            break;
                        default:
                            if (infoListBean.getCount() == 0) {
                                // 判断上一个界面是否是详情界面，电视剧TvPlayInfoActivity,MovieInfoActivity:电影、VarietyInfoActivity：综艺
                                if (ActivityStack.getInstance().getPrevious() instanceof TvPlayInfoActivity ||
                                        ActivityStack.getInstance().getPrevious() instanceof VarietyInfoActivity) {
                                    AppLogger.debug("jdoe, 点击了推荐位！5");
                                    ActivityStack.getInstance().getPrevious().finish();
                                }
                                AppLogger.debug("jdoe, 点击了推荐位！5MovieInfoActivity");
                                MovieInfoActivity.start(this, infoListBean.getMediaId(), categoryId, columnType, infoListBean.getColumnID(), "0", "", level4);
                            } else {
                                // 判断上一个界面是否是详情界面，电视剧TvPlayInfoActivity,MovieInfoActivity:电影、VarietyInfoActivity：综艺
                                if (ActivityStack.getInstance().getPrevious() instanceof MovieInfoActivity ||
                                        ActivityStack.getInstance().getPrevious() instanceof VarietyInfoActivity) {
                                    AppLogger.debug("jdoe, 点击了推荐位！6");
                                    ActivityStack.getInstance().getPrevious().finish();
                                }
                                AppLogger.debug("jdoe, 点击了推荐位！6TvPlayInfoActivity");
                                TvPlayInfoActivity.start(this, infoListBean.getMediaId(), categoryId, columnType, infoListBean.getColumnID(), "0", "", level4);
                            }
                            break;
                    }

                });
                break;
            case 324:
                AppLogger.debug("jdoe, 点击了推荐位！VodVideoPlayActivity");
                VodVideoPlayActivity.launch(this, 7, categoryId, " bean.getMediaId()", "0", level4, 7,
                        " bean.getColumnID()", columnType,false,null,title);
                break;
            case 325:
                Intent videoIntent = new Intent(this, MusicPlayNewActivity.class);
                startActivity(videoIntent);
                break;

        }
        // The row is added to recomViews only after the first-row check above, so that check sees
        // the count from before this row.
        recomViews.add(movieRecomView);
    }
}
