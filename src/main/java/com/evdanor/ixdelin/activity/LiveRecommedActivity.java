/*
 * Shows a recommendation screen when live viewing ends: a horizontal list of items fetched under
 * "LiveExitRecommend" and an exit button that gets initial focus. The exit button posts MenuState
 * and LoginState on RxBus, sets a result carrying "change01" = "0" and finishes. Clicking an item
 * posts ListState, rebuilds level, and opens a detail, playback or live screen chosen by the
 * item's JumpType and MediaType. The key handlers keep focus on the exit button when the list is
 * empty.
 */
package com.evdanor.ixdelin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.LiveExitTipHorizontalAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.ListState;
import com.evdanor.ixdelin.common.event.LoginState;
import com.evdanor.ixdelin.common.event.MenuState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.SpecialDesBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ViewScaleAnimator;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播退出推荐
 */
public class LiveRecommedActivity extends BaseActivity{

    private TextView exitButton;
    private RelativeLayout exitLayout;
    private String TAG = "LiveRecommedActivity";
    /**
     * Never changed, so setResult always passes 0, the value of Activity.RESULT_CANCELED.
     */
    private int resultCode = 0;
    private String columnId;
    /**
     * Read from the intent and forwarded to every screen an item opens; an item click may
     * overwrite it.
     */
    private String level;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_pop_tip;
    }

    private RecyclerView recyclerView;
    private LiveExitTipHorizontalAdapter adapter;

    private List<SpecialDesBean.DataValueBean.DisneySetBean> dataList = new ArrayList<>();

    private String[] posterPaths = {
            "/Writeable/attachment/2017-11-12/6a11f117-839f-4675-acb6-63f2c12912c4.jpg",
            "/scdmspic/20171128/20171128162608692.jpg",
            "/Writeable/attachment/2017-11-08/1686f15e-d9ee-41c7-9cdf-4874f01a2edd.jpg",
            "/Writeable/attachment/2017-11-08/12812778-770e-4748-b7e2-4ba9e2476bbd.jpg",
            "/scdmspic/20171128/20171128162754486.jpg",
            "/scdmspic/20171128/20171128162825667.jpg"};
    private String[] mediaIds = {"20000033000000020017112800002826",
            "20000033000000020017112800002861",
            "20000033000000020017112800002990",
            "20000033000000020017112800003006"};

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The request starts before the layout manager is attached; the adapter is attached only
        // when data arrives.
        columnId = getIntent().getStringExtra("columnId");
        level = getIntent().getStringExtra("level");
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        loadExitRecommend();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        exitButton = (TextView)findViewById(R.id.exit);
        exitLayout = (RelativeLayout)findViewById(R.id.exitRL);
        exitButton.setOnClickListener((v)->{
            RxBus.getInstance().post(new MenuState());
            RxBus.getInstance().post(new LoginState());
            Intent changeIntent = new Intent();
            changeIntent.putExtra("change01","0");
            setResult(resultCode,changeIntent);
            finish();
        });
        // While focused, the layout shows exit_btn_f behind a transparent button scaled up to
        // 1.15. On losing focus the background returns to the button and the scale shrinks back.
        exitButton.setOnFocusChangeListener((v,hasFocus) -> {
            if(hasFocus){
                exitLayout.setBackgroundResource(R.mipmap.exit_btn_f);
                exitButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                ViewScaleAnimator.getInstance().scaleUp(exitButton, 1.15f);
            }else{
                exitLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                exitButton.setBackgroundResource(R.drawable.exit_normal);
                ViewScaleAnimator.getInstance().scaleDownSmall(exitButton);
            }
        } );
        exitButton.requestFocus();
    }

    /**
     * Must run only after adapter exists; onSuccess calls it right after creating the adapter.
     */
    public void initItemClick(){
        adapter.setOnItemClickListener(new LiveExitTipHorizontalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RxBus.getInstance().post(new ListState());
                SpecialDesBean.DataValueBean.DisneySetBean model = dataList.get(position);
                // Example: a columnId of "12" sets level to "0-12-4" for this and every later
                // launch.
                if (!TextUtils.isEmpty(model.columnId)) {
                    level = "0-" + model.columnId + "-4";
                }
                if (!TextUtils.isEmpty(model.JumpType)) {
                    // JumpType must be numeric or parseInt throws. Values other than 1, 4 and 5 do
                    // nothing.
                    switch (Integer.parseInt(model.JumpType)) {
                        case 1://点播
                            switch (model.MediaType) {//根据MediaType 值来跳转对应界面，进行播放
                                case 2:
                                case 5:
                                case 6:
                                case 8:
                                    // A Count of 0 opens the movie detail; any other count opens
                                    // the TV series detail.
                                    if (model.Count == 0) {//电影
                                        MovieInfoActivity.start(LiveRecommedActivity.this, model.MediaId,
                                                "", "", model.ColumId, "0", "", level);
                                    } else {//电视剧
                                        TvPlayInfoActivity.start(LiveRecommedActivity.this, model.MediaId,
                                                "", "", model.ColumId, "0", "", level);
                                    }
                                    finish();
                                    break;
                                case 3:
                                    TvPlayInfoActivity.start(LiveRecommedActivity.this, model.MediaId,
                                            "", "", model.ColumId, "0", "", level);
                                    finish();
                                    break;
                                case 4:		//综艺
                                    // finish runs before the launch here and in the default
                                    // branch; the launch still works because the activity is only
                                    // marked as finishing.
                                    finish();
                                    // A ProgramId other than "0" plays directly, with MediaId and
                                    // MovieId joined by a comma; otherwise the variety detail
                                    // opens.
                                    if (!model.ProgramId.equals("0")) {
                                        VodVideoPlayActivity.launch(LiveRecommedActivity.this, 7,
                                                "", model.MediaId + "," + model.MovieId, level, "", model.MediaType, model.ColumType, model.ColumId, false, null, model.Caption);
                                    }else {
                                        VarietyInfoActivity.start(LiveRecommedActivity.this,
                                                model.MediaId, "", "", model.ColumId, "0", "", level);
                                    }

                                    break;
                                default:
                                    finish();
                                    VodVideoPlayActivity.launch(LiveRecommedActivity.this, 7,
                                            "", model.MediaId, "0", level, model.MediaType, model.ColumType, model.ColumId, false, null, model.Caption);
                            }
                            break;
                        // The live and carousel branches pass JumpValue as the channel code and do
                        // not finish this screen.
                        case 4: //直播
                            NewLiveVideoPlayActivity.startLiveByChannelCode(LiveRecommedActivity.this, false, "",
                                    4, model.JumpValue, model.ColumId, model.Caption, level, 5);
                            break;
                        case 5: //轮播
                            NewLiveVideoPlayActivity.startLiveByChannelCode(LiveRecommedActivity.this, false, "",
                                    5, model.JumpValue, model.ColumId, model.Caption, level, 12);
                            break;
                        default:
                            break;
                    }
                }
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void loadExitRecommend() {
        Subscription subscription = DataRepository.getInstance().getApi().getSpecialDes("LiveExitRecommend")
                .compose(SchedulerTransformers.beanTransformer()).subscribe(new CallbackSubscriber<>(new ResultListener<SpecialDesBean>() {
                    @Override
                    public void onDone() {

                    }
                    @Override
                    public void onSuccess(SpecialDesBean bean) {
                        // Only the DisneySet of the first dataValue entry is used, appended to
                        // dataList.
                        dataList.addAll(bean.dataValue.get(0).DisneySet);
                        if (dataList == null || dataList.size() == 0) {
                            // No items hides the list and leaves adapter null, so the key handlers
                            // fall back to the exit button.
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            adapter = new LiveExitTipHorizontalAdapter(getApplicationContext(), dataList);
                            recyclerView.setAdapter(adapter);
                            initItemClick();
                        }
                    }
                    // On failure adapter stays null and the list stays empty.
                    @Override
                    public void onFailed(Integer code, String errorMsg) {

                    }
                }));
        subscriptions.add(subscription);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no items, an up press on the exit button is consumed and focus stays there instead
        // of moving to an empty area.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (exitButton.hasFocus() && (dataList == null || dataList.size() == 0)) {
                exitButton.requestFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // With no adapter, up returns focus to the exit button. Either way the break passes the
        // event on to super.
        switch (keyCode){
            case KeyEvent.KEYCODE_DPAD_UP:
                if (adapter != null) {
                    int position = adapter.getFocusedPosition();
                    // getChildAt takes the adapter's focused position as an index among the
                    // currently attached children.
                    View view = recyclerView.getChildAt(position);
                    if (view != null) view.requestFocus();
                } else {
                    exitButton.requestFocus();
                }
                break;
            // Back and Escape finish the screen and consume the key.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
