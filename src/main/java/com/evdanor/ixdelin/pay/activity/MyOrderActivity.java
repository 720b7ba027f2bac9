/*
 * Lists the orders for the device's broadband account and lets the focused row either cancel
 * auto-renewal or start playback. The SubscriptionPresenter loads orders and answers through the
 * SubscriptionView callbacks (showLoading, showOrders, showError, onSubscriptionCancelled,
 * showCancelError). Each showOrders call builds a fresh adapter whose focus listener reads the
 * texts already rendered in a row and from them attaches the row's click action. A cancel click
 * opens a confirm dialog that calls cancelSubscription; success reloads the list and posts a
 * PaySucessCast on RxBus. A play click either sends the stored PPV detail to openPlayer or first
 * resolves a content code through playContent, and onDestroy releases presenter events and pending
 * requests.
 */
package com.evdanor.ixdelin.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;
import com.evdanor.ixdelin.activity.VarietyInfoActivity;
import com.evdanor.ixdelin.activity.VodVideoPlayActivity;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapterTest;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.entity.MyOrderItemBean;
import com.evdanor.ixdelin.entity.MyOrderPPVDetail;
import com.evdanor.ixdelin.entity.PaySucessCast;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.evdanor.ixdelin.pay.MvpActivity;
import com.evdanor.ixdelin.pay.contract.SubscriptionView;
import com.evdanor.ixdelin.pay.presenter.SubscriptionPresenter;
import com.evdanor.ixdelin.pay.view.FocusButton;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.ListUtils;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.AppLogger;
import com.evdanor.ixdelin.view.TVStateLayout;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's orders; an order can have its auto-renewal cancelled
 * or its content played.
 */
public class MyOrderActivity extends MvpActivity
        implements SubscriptionView {

    /**
     * Switches between the loading and content states and hosts the retry and confirm dialogs used
     * below.
     */
    @BindView(R.id.root_tl)
    TVStateLayout root_tl;
    @BindView(R.id.id_myOrderRv)
    RecyclerView myOrderRv;
    private List<MyOrderItemBean> orderItems = new ArrayList<>();
    /**
     * Read by loadOrders, so it must be set before the first load; initViews does this.
     */
    private String userId;
    private String selectedOrderCode;
    private String account;
    @BindView(R.id.no_data_ll)
    LinearLayout nodata_ll;
    @BindView(R.id.order_now_button)
    FocusButton nowOrderButton;
    /**
     * One animation shared by all rows; it is replaced on every focus change and started at once
     * on the row that changed.
     */
    private Animation itemAnimation;
    /**
     * Rebuilt on every showOrders call, so a reload discards the previous adapter and its focus
     * listener.
     */
    private VodListRecyclerViewAdapterTest<MyOrderItemBean> adapter;
    @BindView(R.id.tv_pay_desc)
    TextView mTvdesc;

    /**
     * Delegates to createOrderPresenter so that every getPresenter() cast to SubscriptionPresenter
     * in this class holds.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createOrderPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding must happen before initViews, which uses the bound RecyclerView and button.
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myOrderRv.setLayoutManager(linearLayoutManager);

        // Assigned before loadOrders because loadOrders passes this field to the presenter.
        userId = DeviceInfo.getBroadbandAccount();
        loadOrders();
        account = DeviceInfo.getBroadbandAccount();
        nowOrderButton.setButtonTitle("立即订购");
        ((SubscriptionPresenter) getPresenter()).registerPayEvent(this);

        AppLogger.debug("=====account==" + DeviceInfo.getBroadbandAccount());

        // Finishing after starting OrderCActivity means Back from there does not return to this
        // list.
        nowOrderButton.setOnClickListener(v -> {
            startActivity(new Intent(MyOrderActivity.this, OrderCActivity.class));
            finish();
        });

    }


    @NonNull
    public SubscriptionPresenter createOrderPresenter() {
        return new SubscriptionPresenter();
    }


    //////////////// 基于 MVP 接口的回调响应 ////////////////

    @Override
    public void showLoading() {

        root_tl.showLoading();

    }

    @Override
    public void hideLoading() {

        root_tl.showContent();

    }

    /**
     * The retry button reruns the whole load; any exception from building the dialog is caught and
     * printed instead of closing the screen.
     */
    @Override
    public void showError(String error) {
        try {
            root_tl.showTwoButtonDialog("加载失败", "重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadOrders();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the loading state first; an empty result then switches to the empty panel inside
     * showOrderList.
     */
    @Override
    public void showOrders(List<MyOrderItemBean> orderItemList) {
        root_tl.showContent();
        showOrderList(orderItemList);
    }

    /**
     * Reloads so the row shows its new status, and posts PaySucessCast on RxBus so other
     * subscribers can refresh.
     */
    @Override
    public void onSubscriptionCancelled(String message) {
        ToastUtil.showShort("取消续订成功！");
        loadOrders();
        RxBus.getInstance().post(new PaySucessCast());
    }

    @Override
    public void showCancelError(String message) {
        ToastUtil.showShort("取消续订失败，请稍后再试");
    }

    /**
     * A list that ListUtils.isNotEmpty accepts gets a new adapter; anything else shows the empty
     * panel and focuses the order-now button.
     */
    private void showOrderList(List<MyOrderItemBean> orderItemList) {
        if (ListUtils.isNotEmpty(orderItemList)) {
            setEmptyState(false);
            adapter = new VodListRecyclerViewAdapterTest<MyOrderItemBean>(
                    MyOrderActivity.this,
                    orderItemList,
                    4101); // 初始化适配器
            myOrderRv.setAdapter(adapter); //RecyclerView设置适配器
            // Click listeners are attached on focus gain, not at bind time, so a row only gets its
            // action after it has been focused; the action follows the operation text the adapter
            // wrote into the row.
            adapter.setmOnItemFocusChangeListener(new VodListRecyclerViewAdapterTest.FocusChangeListener() {
                @Override
                public void onItemFocusChange(View view, final int position, boolean hasFocus) {
                    if (hasFocus) {
                        view.findViewById(R.id.id_orderitem).setBackgroundColor(getResources().getColor(R.color.transparent));
                        view.findViewById(R.id.id_bg_f).setVisibility(View.VISIBLE);
                        TextView tv_statu = (TextView) view.findViewById(R.id.id_productStatus);
                        TextView tv_operation = (TextView) view.findViewById(R.id.id_productOperate);
                        TextView tv_message = (TextView) view.findViewById(R.id.id_productExpireDate);
                        TextView tv_name = (TextView) view.findViewById(R.id.id_productName);

                        tv_name.setSelected(true);
                        tv_name.setSingleLine(true);
                        // The expiry text is captured at focus time and later becomes the date in
                        // the cancel dialog message.
                        final String endTime = tv_message.getText().toString();
                        if (tv_operation.getText().toString().equals("取消续订")) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Position and list are both captured when the row gains
                                    // focus; the list is the one passed to this showOrderList
                                    // call.
                                    MyOrderItemBean myOrderItemBean = orderItemList.get(position);
                                    if (myOrderItemBean != null) {
                                        selectedOrderCode = myOrderItemBean.getOrderCode();
                                        String pname = myOrderItemBean.getProductName();
                                        showExpireDialog(endTime, myOrderItemBean.getProductCode(), myOrderItemBean.getOrderCode(), pname);
                                    }

                                }
                            });
                        } else if (tv_operation.getText().toString().equals("现在去看")) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    MyOrderItemBean myOrderItemBean = orderItemList.get(position);
                                    if (myOrderItemBean != null) {
                                        // With PPV detail present its media type and ids go
                                        // straight to openPlayer; without it the content code is
                                        // resolved over the network first.
                                        MyOrderPPVDetail myOrderPPVDetail = myOrderItemBean.getMoviceJson();
                                        if (myOrderPPVDetail != null) {
                                            openPlayer(myOrderPPVDetail.getMediaType() + "",
                                                    null,
                                                    null,
                                                    myOrderPPVDetail.getMediaId(),
                                                    myOrderPPVDetail.getCount(),
                                                    myOrderPPVDetail.getName(),
                                                    myOrderPPVDetail.getProgramId(),
                                                    myOrderPPVDetail.getMovieId());
                                        } else {
                                            playContent(myOrderItemBean.getContentCode());
                                        }

                                    }

                                }
                            });
                        }
                        // Rows whose status reads "已失效" get white text while focused and gray text
                        // when focus leaves; only the unfocused branch also recolors the status
                        // text.
                        if (tv_statu.getText().toString().equals("已失效")) {
                            tv_name.setTextColor(getResources().getColor(R.color.colorWhite_01));
                            ((TextView) view.findViewById(R.id.id_productPrice)).setTextColor(getResources().getColor(R.color.colorWhite_01));
                            ((TextView) view.findViewById(R.id.id_productOrderDate)).setTextColor(getResources().getColor(R.color.colorWhite_01));
                            ((TextView) view.findViewById(R.id.id_productExpireDate)).setTextColor(getResources().getColor(R.color.colorWhite_01));

                        }

                        // Scales to 105% around the row's centre on focus and back to 100% on
                        // blur.
                        itemAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                    } else {
                        TextView tv_name = (TextView) view.findViewById(R.id.id_productName);
                        view.findViewById(R.id.id_orderitem).setBackgroundColor(getResources().getColor(R.color.colorGray));
                        view.findViewById(R.id.id_bg_f).setVisibility(View.INVISIBLE);
                        TextView tv_statu = (TextView) view.findViewById(R.id.id_productStatus);
                        tv_name.setSelected(false);
                        if (tv_statu.getText().toString().equals("已失效")) {
                            tv_name.setTextColor(getResources().getColor(R.color.colorGray_02));
                            ((TextView) view.findViewById(R.id.id_productPrice)).setTextColor(getResources().getColor(R.color.colorGray_02));
                            ((TextView) view.findViewById(R.id.id_productOrderDate)).setTextColor(getResources().getColor(R.color.colorGray_02));
                            ((TextView) view.findViewById(R.id.id_productExpireDate)).setTextColor(getResources().getColor(R.color.colorGray_02));
                            ((TextView) view.findViewById(R.id.id_productStatus)).setTextColor(getResources().getColor(R.color.colorGray_02));

                        }

                        itemAnimation = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    }

                    // Brought to front so the enlarged row draws over its neighbours; fillAfter
                    // keeps the final scale after the 50 ms animation.
                    view.bringToFront();
                    itemAnimation.setDuration(50);
                    itemAnimation.setFillAfter(true);
                    view.startAnimation(itemAnimation);
                }
            });

        } else {
            setEmptyState(true);
        }
    }


    /**
     * An empty productName falls back to the default label, e.g. "" gives "影视-包月" inside the
     * message. Confirming sends product code, the current broadband account and order code to
     * cancelSubscription, whose result arrives in onSubscriptionCancelled or showCancelError.
     */
    private void showExpireDialog(String expireDate, String productCode, String orderCode, String productName) {
        String pname = "影视-包月";
        if (!TextUtils.isEmpty(productName)) {
            pname = productName;
        }

        String dialogMessage = "您的" + pname + "将于" + expireDate + "到期，到期后系统将不再自动扣费续订";
        this.root_tl.showTwoButtonDialog(dialogMessage, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SubscriptionPresenter) getPresenter())
                        .cancelSubscription(MyOrderActivity.this,
                                productCode,
                                DeviceInfo.getBroadbandAccount(),
                                orderCode);

            }
        });
    }

    /**
     * 是否显示空页面
     */
    private void setEmptyState(boolean isShow) {
        // Shows either the empty panel or the list with its description, never both; in the empty
        // case the order-now button takes focus so the remote has a target.
        nodata_ll.setVisibility(isShow ? View.VISIBLE : View.GONE);
        myOrderRv.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mTvdesc.setVisibility(isShow ? View.GONE : View.VISIBLE);
        if (isShow) {
            nowOrderButton.setFocusable(true);
            nowOrderButton.requestFocus();
        }
    }

    /**
     * Uses the userId captured in initViews, not a fresh DeviceInfo read.
     */
    private void loadOrders() {
        ((SubscriptionPresenter) getPresenter()).loadOrders(this, userId);
    }


    //订阅产品点播流程
    private void openPlayer(String mediaType, String productCode, String orderCode, String mediaId, int isSeasons, String name, String programId, String movieId) {
        // A null or empty media type returns without navigating; otherwise its integer value picks
        // the destination screen.
        if (mediaType == null || "".equals(mediaType)) {
            return;
        }
        int playType = 7;
        int mt = Integer.parseInt(mediaType);
        // Examples: type 2, 5, 6 or 8 with isSeasons 0 opens MovieInfoActivity, any other count
        // opens TvPlayInfoActivity; type 1 and unlisted types launch the player with playType 7.
        switch (mt) {
            case 1:
                playType = 7;
                VodVideoPlayActivity.launch(MyOrderActivity.this, playType, null, null, mediaId, "0", null, mt, productCode, orderCode, false, 0,name);
                break;
            case 2:
            case 5:
            case 6:
            case 8:
                if (isSeasons == 0) {
                    MovieInfoActivity.start(this, mediaId, null, productCode, orderCode, "0", "", null);
                } else {
                    TvPlayInfoActivity.start(this, mediaId, null, productCode, orderCode, "0", "", null);
                }
                break;
            case 3:
                TvPlayInfoActivity.start(this, mediaId, null, productCode, orderCode, "0", "", null);
                break;
            case 4:
                // For type 4, a programId other than "0" plays directly with playType 4 and ids
                // joined as "mediaId,movieId", e.g. "12,34"; programId "0" opens
                // VarietyInfoActivity instead.
                if (!programId.equals("0")) {
                    playType = 4;
                    VodVideoPlayActivity.launch(MyOrderActivity.this, playType, "", mediaId + "," + movieId, "", "", mt, productCode, orderCode, false,null,name);
                } else {
                    VarietyInfoActivity.startWithProId(MyOrderActivity.this, mediaId, "", productCode, orderCode, "0", "", null,programId);
                }
                break;
            default:
                playType = 7;
                VodVideoPlayActivity.launch(MyOrderActivity.this, playType, null, null, mediaId, "0", null, mt, productCode, orderCode, false, 0,name);

        }

    }

    private String varietyIds;

    /**
     * Presenter events and content requests are released before super.onDestroy so their callbacks
     * no longer reach this activity.
     */
    @Override
    protected void onDestroy() {
        ((SubscriptionPresenter) getPresenter()).unsubscribeEvents();
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * Collects playContent requests so onDestroy can cancel any still in flight.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    private String appId = "YOUR_APP_ID";

    /**
     * Fetches content data by code with the threading from beanTransformer; success passes srcType
     * as the media type plus the content's ids, count and name to openPlayer, and failure only
     * shows a toast.
     */
    private void playContent(String contentCode) {
        Subscription subscription = DataRepository.getInstance()
                .getApi()
                .getContentData(contentCode, "")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<TvPlayInfoBean>() {
                    @Override
                    public void onSuccess(TvPlayInfoBean data) {

                        openPlayer(data.getContentData().getSrcType() + "", null, null, data.getContentData().getMediaId(), data.getContentData().getCount(), data.getContentData().getName(), data.getContentData().getProgramCode(), data.getContentData().getMovieId());
                    }

                    @Override
                    public void onFailed(Integer statusCode, String msg) {
                        ToastUtil.showShort("数据异常,未找到指定视频！");
                    }

                    @Override
                    public void onDone() {

                    }
                }));

        subscriptions.add(subscription);
    }

}
