/*
 * Runs the payment screen for one package, described by a PackageTimeBean read from the launching
 * intent. After setup it asks PaymentPresenter for payment codes, and the presenter then calls
 * back the PayResultView methods. Those callbacks fill in the price and the WeChat and Alipay QR
 * images, and switch between the pay, success and failure panes or an error dialog. The success
 * pane's left button either opens jumpUrl or routes through jumpToPage using the first PayResult.
 * finish hands the order code, expiry date and product name back to the caller only when the
 * presenter reports the purchase as paid.
 */
package com.evdanor.ixdelin.pay.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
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
import com.evdanor.ixdelin.entity.MovieInfoDestroyEvent;
import com.evdanor.ixdelin.entity.NavMenuBean;
import com.evdanor.ixdelin.entity.PackageTimeBean;
import com.evdanor.ixdelin.entity.PayResult;
import com.evdanor.ixdelin.entity.TvPlayDestroyEvent;
import com.evdanor.ixdelin.entity.VarietyInfoDestroyEvent;
import com.evdanor.ixdelin.entity.VodVideoDestroyEvent;
import com.evdanor.ixdelin.pay.MvpActivity;
import com.evdanor.ixdelin.pay.contract.PayResultView;
import com.evdanor.ixdelin.pay.presenter.PaymentPresenter;
import com.evdanor.ixdelin.pay.util.QrCodeUtil;
import com.evdanor.ixdelin.pay.view.FocusButton;
import com.evdanor.ixdelin.pay.view.FocusPayView;
import com.evdanor.ixdelin.service.DownApkService;
import com.ixdelin.util.ApkDownloader;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.evdanor.ixdelin.view.TVStateLayout;

import java.util.List;

/**
 * Both the view and the click handler for its own panes; every presenter call casts getPresenter()
 * to PaymentPresenter, which holds because createPresenter builds one.
 */
public class PayMainActivity extends MvpActivity implements View.OnClickListener, PayResultView {

    /**
     * Set from the intent's package bean in initViews; sent to requestPayCode and returned in the
     * finish result.
     */
    private String productCode = "";

    /**
     * Read from the "ex_type" extra, defaulting to 0, and only passed on unchanged to
     * OrderSureActivity.
     */
    private int exType;
    /**
     * Must be present in the intent: initViews and showPayTitle dereference it directly. The
     * broadband click mutates this same object before forwarding it.
     */
    private PackageTimeBean packageTime;
    private String contentCode = "";
    private String productName = "";
    private TextView nameText;
    private TextView timeText;
    private FocusButton successLeftButton;
    private FocusButton successRightButton;

    private RelativeLayout payLayout;
    private RelativeLayout successLayout;
    private RelativeLayout failLayout;

    private TextView priceText;

    private FocusPayView wechatPayView;
    private FocusPayView alipayPayView;
    private FocusPayView bandwidthPayView;

    private TextView rewardText;
    private TVStateLayout stateLayout;

    /**
     * Filled by showPayDetail; when non-empty it takes priority over payResults for the left
     * success button.
     */
    private String jumpUrl;//需要跳转的地址
    private FocusButton retryButton;
    /**
     * Set by setButtonsEnabled; controls both whether the broadband option is visible and whether
     * clicking it proceeds.
     */
    private boolean payEnabled;
    private boolean usePassword;
    private String contentName;
    /**
     * Holds the presenter-formatted price, not the raw value, and is copied into packageTime on a
     * broadband click.
     */
    private String price = "";
    /**
     * Stored by showPaySubtitle; when non-empty it replaces the package name just before
     * forwarding to OrderSureActivity.
     */
    private String overrideName;
    /**
     * Null until showPayResults runs; only element 0 is ever read.
     */
    private List<PayResult> payResults;

    /**
     * Never reassigned, so a paid finish reports 200 as the result code.
     */
    private int resultCode = 200;//支付完成的code，返回给上一级页面

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // Delegates so the presenter is a PaymentPresenter, which every cast in this class depends
        // on.
        return createPayPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_main);
        // Must run before requestPayInfo, because it fills productCode and contentCode from the
        // intent; otherwise the request would send empty strings.
        initViews();
        requestPayInfo();
    }

    private void requestPayInfo() {
        // Any exception from the request is only printed, so the screen keeps whatever it was
        // showing.
        try {
            ((PaymentPresenter) getPresenter()).requestPayCode(this,
                    productCode, contentCode, DeviceInfo.getBroadbandAccount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initViews() {
        //成功界面
        nameText = (TextView) findViewById(R.id.tv_sucess_name);
        rewardText = (TextView) findViewById(R.id.tv_success_reward);
        timeText = (TextView) findViewById(R.id.tv_time);
        successLeftButton = (FocusButton) findViewById(R.id.button_success_left);
        successLeftButton.setOnClickListener(this);
        successRightButton = (FocusButton) findViewById(R.id.button_success_right);
        successRightButton.setOnClickListener(this);
        retryButton = (FocusButton) findViewById(R.id.button_fail_retry);
        retryButton.setOnClickListener(this);
        payLayout = (RelativeLayout) findViewById(R.id.payview);
        successLayout = (RelativeLayout) findViewById(R.id.rlPaySucss);
        failLayout = (RelativeLayout) findViewById(R.id.rlPayFails);
        stateLayout = (TVStateLayout) findViewById(R.id.root);

        priceText = (TextView) findViewById(R.id.tv_pay_money);
        bandwidthPayView = (FocusPayView) findViewById(R.id.pay_view_1);
        wechatPayView = (FocusPayView) findViewById(R.id.pay_view_2);
        alipayPayView = (FocusPayView) findViewById(R.id.pay_view_3);

        // Only the broadband view takes focus and a click listener; the WeChat and Alipay views
        // just display QR codes.
        bandwidthPayView.setFocusable(true);
        wechatPayView.setFocusable(false);
        alipayPayView.setFocusable(false);

        bandwidthPayView.setPayTextView("宽带");
        bandwidthPayView.setPayTextDes("【按OK键支付】");

        wechatPayView.setPayTextView("微信");
        wechatPayView.setPayTextDes("【手机扫描二维码支付】");

        alipayPayView.setPayTextView("支付宝");
        alipayPayView.setPayTextDes("【手机扫描二维码支付】");

        bandwidthPayView.setOnClickListener(this);

        Intent intent = getIntent();
        // Without an intent, every field keeps its default and packageTime stays null.
        if (intent != null) {
            exType = intent.getIntExtra("ex_type", 0);
            packageTime = (PackageTimeBean) intent.getSerializableExtra("ex_product");

            // Each of the four values is copied from the bean; no null check is made on
            // packageTime here.
            productName = packageTime.getName();
            productCode = packageTime.getCode();
            contentName = packageTime.getContentName();
            contentCode = packageTime.getContentCode();

            AppLogger.debug("tainan,contentCode:" + contentCode);
            AppLogger.debug("tainan,productCode:" + productCode);
            // Package type 1 shows the content name, and any other type shows the product name;
            // showPayTitle repeats the same rule.
            if (packageTime.getPackeType() == 1) {
                nameText.setText(contentName);
            } else {
                nameText.setText(productName);
            }
        }
    }


    @NonNull
    public PaymentPresenter createPayPresenter() {
        return new PaymentPresenter();
    }

    @Override
    public void showPayLoading() {
        // The state layout covers the panes with a loading view until hidePayLoading restores
        // content.
        stateLayout.showLoading();
    }

    @Override
    public void hidePayLoading() {
        stateLayout.showContent();
    }

    /**
     * Messages without a code are ignored on this screen.
     */
    @Override
    public void showMessage(String msg) {
    }


    @Override
    public void showMessageWithCode(String msg, int code) {
        // All three panes are hidden so that only the dialog is shown. Its retry action repeats
        // the pay-code request, and its exit action calls finish, which may still return a paid
        // result.
        failLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);
        stateLayout.showTwoButtonExitDialog(msg + "，错误码:" + code, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPayInfo();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showPayError(String s) {
        AppLogger.debug("tainan,生成阿里图");
        // Encodes the given string as a QR bitmap and shows it in the Alipay view, whatever the
        // method name suggests.
        Bitmap qrCodeBitMap = QrCodeUtil.createQrCode(s);
        alipayPayView.setImageUrl(qrCodeBitMap);
    }

    @Override
    public void showPayWarning(String s) {
        AppLogger.debug("tainan,生成WX图");
        // Same as showPayError, but the QR bitmap goes into the WeChat view.
        Bitmap qrCodeBitMap = QrCodeUtil.createQrCode(s);
        wechatPayView.setImageUrl(qrCodeBitMap);
    }

    @Override
    public void setLoadingState(boolean show) {
        // Switches to the success pane with only the right button, relabelled to close, and asks
        // the presenter to count down from 10. The boolean argument is not read.
        payLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        successLeftButton.setVisibility(View.GONE);
        successRightButton.setFocusable(true);
        successRightButton.setButtonTitle("关闭");
        ((PaymentPresenter) getPresenter()).startCountdown(this, 10);
    }

    @Override
    public void onPayCompleted() {
        payLayout.setVisibility(View.GONE);
        // Shows the failure pane and focuses the retry button under a new title; clicking it
        // reissues the pay-code request.
        failLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        retryButton.setFocusable(true);
        retryButton.requestFocus();
        retryButton.setButtonTitle("确定");
    }

    @Override
    public void showPayTime(Long aLong) {
        // String concatenation means a null Long would display as the text null rather than throw.
        timeText.setText("" + aLong);
    }

    @Override
    public void showPayEmpty() {
        // Going through the overridden finish means a paid state is still reported to the caller.
        finish();
    }

    @Override
    public void showPayPlaceholder() {
        failLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        payLayout.setVisibility(View.VISIBLE);
        // Focus goes to the broadband option, since it is the only focusable pay view.
        bandwidthPayView.requestFocus();
    }

    @Override
    public void showPayNotice(String price) {
        AppLogger.debug("tainan,价格：" + price);
        // The presenter formats the raw price; the formatted value is both displayed and kept for
        // the order screen.
        this.price = ((PaymentPresenter) getPresenter()).formatPrice(price);
        priceText.setText(this.price);
    }

    @Override
    public void showPayDetail(String url) {
        jumpUrl = url;
    }

    @Override
    public void showPayResult(PayResult payResult, String msg) {
        // A null or empty message clears any earlier reward text.
        if (!TextUtils.isEmpty(msg)) {
            rewardText.setText(msg);
        } else {
            rewardText.setText("");
        }
        // The left button keeps its place only when the result supplies button text and the order
        // switch is "1". Otherwise it is hidden and focus moves to the right button. payResult
        // must be non-null here.
        if (!TextUtils.isEmpty(payResult.getButtonTxt()) && "1".equals(payResult.getOrderSwitch())) {
            successLeftButton.setButtonTitle(payResult.getButtonTxt() + "");
        } else {
            successRightButton.requestFocus();
            successLeftButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void showPayTitle(String name) {
        // Updates productName, which is also the name returned by finish, even when packe type 1
        // displays contentName instead.
        productName = name;
        String showName;
        if (packageTime.getPackeType() == 1) {
            showName = contentName;
        } else {
            showName = productName;
        }
        nameText.setText(showName);
    }

    @Override
    public void setButtonsEnabled(boolean payEnabled, boolean usePassword) {

        this.payEnabled = payEnabled;
        this.usePassword = usePassword;

        // Hiding the view also removes the only focusable pay option; the click branch still
        // checks payEnabled.
        if (this.payEnabled) {
            bandwidthPayView.setVisibility(View.VISIBLE);
        } else {
            bandwidthPayView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPaySubtitle(String overrideName) {
        // Only stored; it takes effect when the broadband option is clicked.
        this.overrideName = overrideName;
    }

    @Override
    public void showPayResults(List<PayResult> payResultList) {
        // Kept by reference; later reads use index 0.
        payResults = payResultList;
    }

    @Override
    public void clearPayResults() {
        // Routes to the first result's target. It requires showPayResults to have supplied a
        // non-empty list first, or get(0) throws.
        jumpToPage(payResults.get(0).getMediaType(), payResults.get(0).getColumnType(),
                payResults.get(0).getColumnId(), payResults.get(0).getSpecialCode(),
                payResults.get(0).getJumpValue(), payResults.get(0).getMediaId(), payResults.get(0).getCount(),
                payResults.get(0).getJumpType(), payResults.get(0).getCaption(), payResults.get(0).getProgramId(),
                payResults.get(0).getMovieId());
    }

    @Override
    public void refreshPayState() {
        // Only informs the user with a toast; no pane or list changes here.
        ToastUtil.showShort("片源已下线，自动删除");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_view_1://宽带
                AppLogger.debug("tainan,tiaozhuan");
                // When broadband is disabled, the user gets a toast pointing to another payment
                // method instead of navigating.
                if (payEnabled) {
                    //可以宽带支付
                    Intent next = new Intent(this, OrderSureActivity.class);
                    // The bean is changed in place, so price, password flag and name override
                    // persist on later clicks as well.
                    packageTime.setPrice(price);
                    packageTime.setUsePassWord(usePassword);
                    if (!TextUtils.isEmpty(overrideName)) {
                        packageTime.setName(overrideName);
                    }
                    next.putExtra("ex_type", exType);//跳转到订单详情界面
                    next.putExtra("ex_data", packageTime);
                    startActivity(next);
                } else {
                    ToastUtil.showShort("宽带支付暂未开通，请使用其他支付方式！");
                }
                break;
            case R.id.button_fail_retry:
                //重新请求
                requestPayInfo();
                break;
            case R.id.button_success_left:
                //有跳转地址，就进入h5界面
                if (!TextUtils.isEmpty(jumpUrl)) {
                    WebActivity.start(this, jumpUrl);
                } else {
                    // A missing or empty list means there is nowhere to go, so a toast is shown
                    // and nothing else happens.
                    if (payResults == null || payResults.size() == 0) {
                        ToastUtil.showShort("暂未开通");
                        return;
                    }
                    int jumpType1;
                    try {
                        // A jump type that is not a number ends the click silently.
                        jumpType1 = Integer.valueOf(payResults.get(0).getJumpType());
                    } catch (Exception e) {
                        return;
                    }
                    // For type 1 the presenter runs a permission check using the program code.
                    // With an empty code nothing happens, and in both cases this method does not
                    // navigate itself.
                    if (jumpType1 == 1) {//需要验证权限
                        //直接调取过权限接口
                        if (!TextUtils.isEmpty(payResults.get(0).getProgramCode())) {
                            ((PaymentPresenter) getPresenter()).checkHistoryAuth(this,
                                    payResults.get(0).getProgramCode());
                        }
                        return;
                    } else {//不需要验证权限 直接跳转详情
                        // jumpToPage parses jumpType again, so this path reaches the same switch
                        // with the same value.
                        jumpToPage(payResults.get(0).getMediaType(), payResults.get(0).getColumnType(),
                                payResults.get(0).getColumnId(), payResults.get(0).getSpecialCode(),
                                payResults.get(0).getJumpValue(), payResults.get(0).getMediaId(), payResults.get(0).getCount(),
                                payResults.get(0).getJumpType(), payResults.get(0).getCaption(), payResults.get(0).getProgramId(),
                                payResults.get(0).getMovieId());
                    }
                }
                break;
            case R.id.button_success_right:
                //右边的按钮是 关闭或者去看看
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        ((PaymentPresenter) getPresenter()).unsubscribeAll();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // When the presenter does not report paid, setResult is never called and the caller
        // receives Android's default cancelled result.
        if (((PaymentPresenter) getPresenter()).isPaid()){//结果返回给页面，是否成功
            AppLogger.debug("tainan,返回result数据："+productCode);
            Intent intent = new Intent();
            intent.putExtra(AppConfig.payOrderCodeKey, productCode);
            intent.putExtra(AppConfig.payFinishTimeKey, ((PaymentPresenter) getPresenter()).getExpiryDate());
            intent.putExtra(AppConfig.payFinishNameKey, productName);
            setResult(resultCode, intent);
        }
        super.finish();
    }

    /**
     * 根据jumpType 等参数  判断跳转到相关页面
     */
    private void jumpToPage(int mediaType, String columnType, String columId,
                            String specialCode, String jumpValue, String mediaCode,
                            int count, String jumpType, String caption, String proId, String movieId) {
        // Parses the jump type; a non-numeric value returns without navigating.
        int jumpType1;
        try {
            jumpType1 = Integer.valueOf(jumpType);
        } catch (Exception e) {
            return;
        }
        AppLogger.debug("tainan,jumpToNextPage jumpType1:" + jumpType1 + "columnType:" + columnType + "columId"
                + columId + "specialCode" + specialCode + "jumpValue" + jumpValue + "mediaCode" + mediaCode
                + "count" + count + "jumpType" + jumpType + "caption" + caption + "proId" + proId + "movieId" + movieId);

        // String.valueOf on an int never yields null or empty, so the check below always passes.
        // For example, mediaType 3 becomes "3" and parses back to 3.
        String media = String.valueOf(mediaType);//mediatype
        switch (jumpType1) {
            case 1://电影详情点播,电影详情直播,直播详情
                if (media != null && !"".equals(media)) {
                    int iMediaType = Integer.parseInt(media);
                    switch (iMediaType) {
                        // Media type 1 has no target and leaves the screen where it is.
                        case 1:
                            break;
                        case 2://点播单集电影
                        case 5://直播单集电影
                        case 6://直播综艺
                        case 8:
                            // A count of 0 opens movie details, and any other count opens TV-play
                            // details. Each target's destroy event is posted on RxBus before it
                            // starts.
                            if (count == 0) {
                                RxBus.getInstance().post(new MovieInfoDestroyEvent());
                                MovieInfoActivity.start(this, mediaCode, null, columnType, columId, "0", "", null);
                            } else {
                                RxBus.getInstance().post(new TvPlayDestroyEvent());
                                TvPlayInfoActivity.start(this, mediaCode, null, columnType, columId, "0", "", null);
                            }
                            break;
                        case 3://直播电视剧，直播电视剧连集
                            RxBus.getInstance().post(new TvPlayDestroyEvent());
                            TvPlayInfoActivity.start(this, mediaCode, null, columnType, columId, "0", "", null);
                            break;
                        case 4://点播综艺
                            // proId must be non-null here. Any value other than "0" plays directly
                            // with "mediaCode,movieId", while "0" opens the variety detail page.
                            if (!proId.equals("0")) {
                                RxBus.getInstance().post(new VodVideoDestroyEvent());
                                VodVideoPlayActivity.launch(this, 4, null, mediaCode + "," + movieId, "0", null, iMediaType, columnType, columId, false, null, caption);
                            } else {
                                RxBus.getInstance().post(new VarietyInfoDestroyEvent());
                                VarietyInfoActivity.startWithProId(this, mediaCode, null, columnType, columId,
                                        "0", "", null, proId);
                            }
                            break;
                        // Every media type not listed above, such as 7, starts VOD playback with
                        // mediaCode in a different argument slot than case 4 uses.
                        default://点播单集电视剧，点播单集电视剧
                            RxBus.getInstance().post(new VodVideoDestroyEvent());
                            VodVideoPlayActivity.launch(this, 4, null,
                                    null, mediaCode, "0", null, iMediaType, columnType, columId, false, 0, caption);
                            break;

                    }
                }
                break;
            case 2://分类列表
                try {
                    // With no special code, the plain sub-list page is used.
                    if (specialCode == null || "".equals(specialCode)) {
                        //跳转子列表
                        SubListActivity.start(this, jumpValue, null, columnType, columId, null);
                        return;
                    }
                    // Only the first three characters are read as a number; for example, "80312"
                    // gives 803 and opens the sub-video list. A shorter or non-numeric code
                    // throws, is printed by the catch, and opens nothing.
                    int sCode = Integer.parseInt(specialCode.substring(0, 3));
                    switch (sCode) {
                        case 803://子视频
                            SubVideoListActivity.start(this, jumpValue, null, columnType, columId, null);
                            break;
                        case 804://子综艺
                            SubBigVideoListActivity.start(this, jumpValue, null, columnType, columId, null);
                            break;
                        case 801://子列表
                        case 802://子电影
                            SubListActivity.start(this, jumpValue, null, columnType, columId, null);
                            break;
                        case 901:
                        case 902:
                            SubTabsActivity.start(this, jumpValue, null, columnType, columId, null);
                            break;
                        default:
                            SubListActivity.start(this, jumpValue, null, columnType, columId, null);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3://主题列表
                TotalSubjectActivity.start(this, null, columnType, columId, null);
                break;
            case 5://直播列表，
            // Types 4 and 5 both start live playback, using jumpValue as the channel code.
            case 4:
                NewLiveVideoPlayActivity.startLiveByChannelCode(this, false, "", 4, jumpValue, columId, caption, "", 12);
                break;
            case 6://其他未集成的详情
                // Builds a navigation bean on the spot. For jumpValue "42", the four levels become
                // "0-42-1" to "0-42-4", the ID is "42", and the caption is used as the name.
                NavMenuBean.AllNavSetBean allNavSetBean = new NavMenuBean.AllNavSetBean();
                NavMenuBean.AllNavSetBean.ModelBean model = new NavMenuBean.AllNavSetBean.ModelBean();
                model.Level1 = "0-" + jumpValue + "-1";
                model.Level2 = "0-" + jumpValue + "-2";
                model.Level3 = "0-" + jumpValue + "-3";
                model.Level4 = "0-" + jumpValue + "-4";
                allNavSetBean.Model = model;
                allNavSetBean.ID = jumpValue;
                allNavSetBean.ColumnType = columnType;
                allNavSetBean.Name = caption;
                NavMenuBean.AllNavSetBean.CustomStyleBean customStyle__ = new NavMenuBean.AllNavSetBean.CustomStyleBean();
                customStyle__.IsTime = true;
                allNavSetBean.CustomStyle = customStyle__;
                allNavSetBean.WordsStyle = new NavMenuBean.AllNavSetBean.WordsStyleBean();
                NavMenuBean.BaseBean navStyle = new NavMenuBean.BaseBean();
                navStyle.WordsStyle = new NavMenuBean.BaseBean.WordsStyleBean();
                TotalDetailActivity.launch(this, allNavSetBean, navStyle);
                break;
            case 7://乐元儿童
                //儿童跳转
                if (columnType != null) {
                    if ("leyuan".equals(columnType) || "juvenile".equals(columnType)) {
                        VodChildrenActivity.launch(this, null, "", columnType, columId, jumpValue, null, null);
                    } else {
                        VodListActivity.start(this, null, "", columnType, columId, jumpValue, null, null);
                    }
                }
                break;
            case 8://支付界面不跳转节目详情
                // Here jumpValue is the address handed to the web page.
                WebActivity.start(this, jumpValue);
                break;
            case 9:
                AppLogger.debug("tainan,跳转第三方APK");
                if (!TextUtils.isEmpty(jumpValue)) {
                    // jumpValue is expected as three "@"-separated parts. Part 0 is checked as an
                    // installed package name; nothing further happens when it is installed. When
                    // it is missing, part 2 is used as the download URL. Any other part count does
                    // nothing.
                    String[] jumpArr = jumpValue.split("@");
                    if (jumpArr != null) {
                        try {
                            if (jumpArr.length == 3) {
                                if (App.isAppInstalled(jumpArr[0])) {
                                } else {
                                    if (jumpArr.length == 3) {
                                        downloadApk(jumpArr[2], caption);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // If the install check throws, the download is offered anyway,
                            // provided there are three parts.
                            e.printStackTrace();
                            if (jumpArr.length == 3) {
                                downloadApk(jumpArr[2], caption);
                            }
                        }
                    }
                }
                break;
        }
    }

    public void downloadApk(final String url, final String apkName) {
        // Only one APK download runs at a time; a second request shows a toast instead of a
        // dialog.
        if (ApkDownloader.isDownloading()) {
            ToastUtil.showShort("正在下载安装包哦~");
            return;
        }
        // The dialog only starts DownApkService, passing url and apkName as extras, when the user
        // confirms.
        stateLayout.showThirdApkDialog(1, apkName, new View.OnClickListener() {//确认
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayMainActivity.this, DownApkService.class);
                intent.putExtra("url", url);
                intent.putExtra("apkName", apkName);
                startService(intent);
            }
        });
    }


}
