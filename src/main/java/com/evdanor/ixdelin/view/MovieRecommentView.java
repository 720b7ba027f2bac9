/*
 * Shows one horizontal, focus-centred list on a movie detail page, built only when bindData is
 * called. bindData inflates a row holding two labels and a MyRecyclerView. A type code then picks
 * one of five setup methods. Each setup method installs a CenterLayoutManger, its own adapter over
 * the shared data list, and a focus listener. The focus listener records selectedPosition and
 * lastFocusPosition and swaps which label is visible, so outside code can read the list's focus
 * state from the public fields.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.DetailMovieAdapter;
import com.evdanor.ixdelin.adapter.DetailMvAdapter;
import com.evdanor.ixdelin.adapter.DetailRecommentAdapter;
import com.evdanor.ixdelin.adapter.DetailSongAdapter;
import com.evdanor.ixdelin.adapter.DetailStarsAdapter;
import com.ixdelin.util.AppLogger;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import java.util.List;

/**
 * 电影详情页面的相关信息推荐列表
 */

public class MovieRecommentView extends LinearLayout{
    /**
     * The focus listeners always give tvRecommend1 and tvRecommend opposite visibility:
     * tvRecommend1 shows while an item is focused.
     */
    public TextView tvRecommend1;
    public TextView tvRecommend;
    public MyRecyclerView recyclerView;
    /**
     * Replaced with a new instance by whichever setup method bindData runs.
     */
    public CenterLayoutManger layoutManager;
    public DetailMovieAdapter movieAdapter;
    public DetailStarsAdapter starsAdapter;
    public DetailRecommentAdapter recommentAdapter;
    /**
     * Passed unchanged to the adapter that type selects; a null or empty list is only logged by
     * bindData.
     */
    public List data;
    private LayoutInflater inflater;
    private LinearLayout rootView;
    /**
     * Position of the item that most recently lost focus; bindData resets it to 0.
     */
    public int lastFocusPosition;
    /**
     * Position of the item that last gained focus, or -1 after bindData until one does.
     */
    public int selectedPosition;
    public DetailMvAdapter mvAdapter;
    public DetailSongAdapter songAdapter;

    /**
     * Code last passed to bindData; the switch there maps it to a list kind.
     */
    public int type;

    /**
     * Kept from the constructor because bindData and the setup methods use it later for inflation
     * and adapter creation.
     */
    private Context context;

    public MovieRecommentView(Context context) {
        super(context);
        this.context = context;
    }

    public MovieRecommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MovieRecommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 绑定数据
     *
     * @param data 数据
     * @param type 类型
     */
    public void bindData(List data, int type) {
        AppLogger.debug("devlog,相关推荐数据的type：" + type);
        // Empty or null data only changes the log line; binding still goes ahead with the same
        // value.
        if (data != null && data.size() != 0) {
            AppLogger.debug("devlog,相关推荐数据：" + data.size());
        } else {
            AppLogger.debug("devlog,相关推荐数据为空");
        }
        lastFocusPosition = 0;
        selectedPosition = -1;
        this.data = data;
        inflater = LayoutInflater.from(context);
        // Inflated without a parent; the row appears only when it is added to this layout at the
        // end of the method.
        rootView = (LinearLayout) inflater.inflate(R.layout.item_recommend_movie, null);
        tvRecommend = rootView.findViewById(R.id.tv_item_recommend);
        tvRecommend1 = rootView.findViewById(R.id.tv_item_recommend1);
        recyclerView = rootView.findViewById(R.id.rv_starDetails);
        recyclerView.setInterceptKeys(false, false, true, true);

        this.type = type;
        // Example: type 323 builds DetailRecommentAdapter, while 999 falls to default and builds
        // the same movie list as 321.
        switch (type) {
            case 321:
                setupMovieList();
                break;
            case 322:
                setupStarsList();       // 演员列表
                break;
            case 323:
                setupRecommendList();   // 推荐列表
                break;
            case 324:
                setupMvList();
                break;
            case 325:
                setupSongList();
                break;
            default:
                setupMovieList();
                break;
        }

        // Added only after the list is fully configured, so the row is shown with its adapter and
        // listeners already in place.
        this.addView(rootView);
    }

    /**
     * Same steps as the movie, MV and song lists, except that GridSpacingItemDecoration is created
     * with 4 instead of 7.
     */
    private void setupRecommendList() {
        layoutManager = new CenterLayoutManger(context);
        layoutManager.setOrientation(HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(4, 0, 0, false);
        recyclerView.addItemDecoration(spacingItemDecoration);
        recommentAdapter = new DetailRecommentAdapter(context, data);
        recyclerView.setAdapter(recommentAdapter);
        // When focus moves from item 2 to item 3, the loss for 2 sets lastFocusPosition to 2 and
        // the gain for 3 centres item 3 and sets selectedPosition to 3.
        recommentAdapter.setmOnItemFocusChangeListener((view, position, hasFocus) -> {
            if (hasFocus) {
                recyclerView.centerHorizontally(position);
                selectedPosition = position;
                tvRecommend.setVisibility(INVISIBLE);
                tvRecommend1.setVisibility(VISIBLE);
            } else {
                lastFocusPosition = position;
                tvRecommend.setVisibility(VISIBLE);
                tvRecommend1.setVisibility(INVISIBLE);
            }
        });
        recommentAdapter.setOnItemClickListener((view, pos) -> {

        });
    }

    /**
     * 电影列表
     */
    private void setupMovieList() {
        // Uses DetailMovieAdapter, whose click callback receives a value argument besides the
        // position.
        layoutManager = new CenterLayoutManger(context);
        layoutManager.setOrientation(HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(7, 0, 0, false);
        recyclerView.addItemDecoration(spacingItemDecoration);
        movieAdapter = new DetailMovieAdapter(context, data);
        recyclerView.setAdapter(movieAdapter);
        // Same focus rule as the recommendation list: a gain centres and selects the position, and
        // a loss stores lastFocusPosition.
        movieAdapter.setOnItemFocusChangeListener((view, position, hasFocus) -> {
            if (hasFocus) {
                recyclerView.centerHorizontally(position);
                selectedPosition = position;
                tvRecommend.setVisibility(INVISIBLE);
                tvRecommend1.setVisibility(VISIBLE);
            } else {
                lastFocusPosition = position;
                tvRecommend.setVisibility(VISIBLE);
                tvRecommend1.setVisibility(INVISIBLE);
            }
        });
        movieAdapter.setOnItemClickListener((view, position, value) -> {

        });
    }

    /**
     * Unlike the other four setup methods, no GridSpacingItemDecoration is added here.
     */
    private void setupStarsList() {
        layoutManager = new CenterLayoutManger(context);
        layoutManager.setOrientation(HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        starsAdapter = new DetailStarsAdapter(context, data);
        recyclerView.setAdapter(starsAdapter);
        starsAdapter.setmOnItemFocusChangeListener((view, position, hasFocus) -> {
            if (hasFocus) {
                recyclerView.centerHorizontally(position);
                selectedPosition = position;
                tvRecommend.setVisibility(INVISIBLE);
                tvRecommend1.setVisibility(VISIBLE);
            } else {
                lastFocusPosition = position;
                tvRecommend.setVisibility(VISIBLE);
                tvRecommend1.setVisibility(INVISIBLE);
            }
        });
        starsAdapter.setOnItemClickListener((view, pos) -> {

        });
    }


    /**
     * Mirrors setupMovieList, with DetailMvAdapter holding the data.
     */
    private void setupMvList() {
        layoutManager = new CenterLayoutManger(context);
        layoutManager.setOrientation(HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(7, 0, 0, false);
        recyclerView.addItemDecoration(spacingItemDecoration);
        mvAdapter = new DetailMvAdapter(context, data);
        recyclerView.setAdapter(mvAdapter);
        mvAdapter.setOnItemFocusChangeListener((view, position, hasFocus) -> {
            if (hasFocus) {
                recyclerView.centerHorizontally(position);
                selectedPosition = position;
                tvRecommend.setVisibility(INVISIBLE);
                tvRecommend1.setVisibility(VISIBLE);
            } else {
                lastFocusPosition = position;
                tvRecommend.setVisibility(VISIBLE);
                tvRecommend1.setVisibility(INVISIBLE);
            }
        });
        mvAdapter.setOnItemClickListener((view, position, value) -> {

        });
    }


    /**
     * Mirrors setupMovieList, with DetailSongAdapter holding the data.
     */
    private void setupSongList() {
        layoutManager = new CenterLayoutManger(context);
        layoutManager.setOrientation(HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(7, 0, 0, false);
        recyclerView.addItemDecoration(spacingItemDecoration);
        songAdapter = new DetailSongAdapter(context, data);
        recyclerView.setAdapter(songAdapter);
        songAdapter.setOnItemFocusChangeListener((view, position, hasFocus) -> {
            if (hasFocus) {
                recyclerView.centerHorizontally(position);
                selectedPosition = position;
                tvRecommend.setVisibility(INVISIBLE);
                tvRecommend1.setVisibility(VISIBLE);
            } else {
                lastFocusPosition = position;
                tvRecommend.setVisibility(VISIBLE);
                tvRecommend1.setVisibility(INVISIBLE);
            }
        });
        songAdapter.setOnItemClickListener((view, position, value) -> {

        });
    }
}
