/*
 * Shows an exit-confirmation screen with two buttons and a horizontal row of recommended items
 * fetched from the server. On start it sets up the row, sends the request and puts focus on the
 * exit button. When the response arrives, the items fill disneySetList and are wrapped in an
 * adapter. An item click opens a detail or player screen chosen by MediaType, then closes this
 * screen. The exit button finishes every activity and ends the process, and the other button
 * closes only this screen.
 */
package com.evdanor.ixdelin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.LiveExitTipHorizontalAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.MenuState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.SpecialDesBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.ActivityStack;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ViewScaleAnimator;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * The interface methods forward to the annotated handlers, so the same logic runs whichever path
 * delivers the event.
 */
public class MainExitActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener {


    @BindView(R.id.mainExit)
    TextView mainExitButton;
    @BindView(R.id.mainSeeAgain)
    TextView mainSeeAgainButton;
    @BindView(R.id.recycler)
    RecyclerView mainExitRv;

    @BindView(R.id.mainExitRL)
    RelativeLayout mainExitRL;

    @BindView(R.id.mainSeeAgainRL)
    RelativeLayout mainSeeAgainRL;

    /**
     * The adapter is built on this list and click positions index into it, so both must see the
     * same contents.
     */
    private List<SpecialDesBean.DataValueBean.DisneySetBean> disneySetList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_exit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager favoriteRVManager = new LinearLayoutManager(getApplicationContext());
        favoriteRVManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mainExitRv.setLayoutManager(favoriteRVManager);

        // The request is asynchronous, so the row is still empty when focus is requested, and
        // focus starts on the exit button.
        loadRecommendData();
        mainExitButton.requestFocus();
    }

    private void setItemClickListener(LiveExitTipHorizontalAdapter liveExitTipHorizontalAdapter) {
        liveExitTipHorizontalAdapter.setOnItemClickListener(new LiveExitTipHorizontalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // MediaType picks the destination. MediaType 5 with Count 0 opens
                // MovieInfoActivity, and with Count 3 it opens TvPlayInfoActivity. MediaType 3
                // always opens TvPlayInfoActivity. An unlisted type such as 1 plays through
                // VodVideoPlayActivity with MediaId and "0".
                SpecialDesBean.DataValueBean.DisneySetBean disneySetBean = disneySetList.get(position);
                switch (disneySetBean.MediaType) {
                    case 2:
                    case 5:
                    case 6:
                    case 8:
                        if (disneySetBean.Count==0){
                            MovieInfoActivity.start(MainExitActivity.this,
                                    disneySetBean.MediaId,
                                    "",
                                    "",
                                    disneySetBean.ColumId,
                                    "0", "", "");
                        }else {
                            TvPlayInfoActivity.start(MainExitActivity.this,
                                    disneySetBean.MediaId,
                                    "",
                                    "",
                                    disneySetBean.ColumId,
                                    "0", "", "");
                        }
                        finish();
                        break;
                    case 3:
                        TvPlayInfoActivity.start(MainExitActivity.this,
                                disneySetBean.MediaId,
                                "",
                                "",
                                disneySetBean.ColumId,
                                "0", "", "");
                        finish();
                        break;
                    case 4:
                        // finish only schedules the close, so the launch below still runs.
                        finish();
                        // A ProgramId other than "0" plays at once with MediaId and MovieId joined
                        // by a comma, for example "12,34". Otherwise the variety detail screen
                        // opens.
                        if (!disneySetBean.ProgramId.equals("0")) {
                            VodVideoPlayActivity.launch(MainExitActivity.this, 7, "",
                                    disneySetBean.MediaId + "," + disneySetBean.MovieId, "",
                                    "", disneySetBean.MediaType, disneySetBean.ColumType,
                                    disneySetBean.ColumId,
                                    false, null, disneySetBean.Caption);
                        }else {
                            VarietyInfoActivity.start(MainExitActivity.this,
                                    disneySetBean.MediaId,
                                    "",
                                    "",
                                    disneySetBean.ColumId,
                                    "0", "", "");
                        }
                        break;
                    default:
                        finish();
                        VodVideoPlayActivity.launch(MainExitActivity.this, 7, "",
                                disneySetBean.MediaId, "0", "",
                                disneySetBean.MediaType, disneySetBean.ColumType,
                                disneySetBean.ColumId,
                                false, null, disneySetBean.Caption);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    private void loadRecommendData() {
        // The request is keyed "HomeExitRecommend". onDone and onFailed are empty, so a failed
        // request leaves the row empty and focus on the buttons.
        Subscription subscription = DataRepository.getInstance().getApi().getSpecialDes("HomeExitRecommend")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<SpecialDesBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(SpecialDesBean specialDesBean) {
                        // Only the first dataValue entry's DisneySet is used. It is appended
                        // rather than replacing the list, which holds because this loader runs
                        // once, from initRecyclerView.
                        disneySetList.addAll(specialDesBean.dataValue.get(0).DisneySet);
                        // The adapter and the click listener are created only after data arrives,
                        // so no item click can precede the filled list.
                        LiveExitTipHorizontalAdapter scrollViewHorizontalAdapter = new LiveExitTipHorizontalAdapter(getApplicationContext(), disneySetList);
                        mainExitRv.setAdapter(scrollViewHorizontalAdapter);
                        setItemClickListener(scrollViewHorizontalAdapter);
                        AppLogger.debug("onSuccess!!!" + disneySetList.toString());

                    }

                    @Override
                    public void onFailed(Integer code, String message) {

                    }
                }));
        subscriptions.add(subscription);
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    @Override
    public void onFocusChange(View v,boolean hasFocus){
        onViewFocusChange(v,hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Up moves focus to the list's first laid-out child, the leftmost visible item, which is
        // not necessarily position 0. Before data arrives there is no child, so nothing happens.
        // The event still goes to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (mainExitRv != null && mainExitRv.getChildAt(0) != null) {
                    View child = mainExitRv.getChildAt(0);
                    child.requestFocus();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.mainExit, R.id.mainSeeAgain})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mainExit:
                // MenuState is posted while the app is alive, then all tracked activities finish,
                // then System.exit ends the process, so the break is never reached.
                RxBus.getInstance().post(new MenuState());
                ActivityStack.getInstance().finishAll();
                System.exit(0);
                break;
            case R.id.mainSeeAgain:
                // Only this screen closes, and the rest of the activity stack is untouched.
                finish();
                break;
        }
    }

    @OnFocusChange({R.id.mainExit, R.id.mainSeeAgain})
    public void onViewFocusChange(View v, boolean hasFocus) {
        // On focus, the highlight moves from the button to its container, the button scales to 1.2
        // times, and bringToFront draws the container above its sibling. On losing focus, the
        // plain background returns and the button scales back down.
        switch (v.getId()) {
            case R.id.mainExit:
                if (hasFocus) {
                    mainExitRL.setBackgroundResource(R.mipmap.exit_btn_f);
                    mainExitButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                    ViewScaleAnimator.getInstance().scaleUp(mainExitButton, 1.2f);
                    mainExitRL.bringToFront();
                } else {
                    mainExitRL.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mainExitButton.setBackgroundResource(R.drawable.exit_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(mainExitButton);
                }
                break;
            case R.id.mainSeeAgain:
                if (hasFocus) {
                    mainSeeAgainRL.setBackgroundResource(R.mipmap.exit_btn_f);
                    mainSeeAgainButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                    ViewScaleAnimator.getInstance().scaleUp(mainSeeAgainButton, 1.2f);
                    mainSeeAgainRL.bringToFront();
                } else {
                    mainSeeAgainRL.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mainSeeAgainButton.setBackgroundResource(R.drawable.exit_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(mainSeeAgainButton);
                }
                break;
        }
    }
}
