package com.evdanor.ixdelin.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.MyOrderItemBean;
import com.evdanor.ixdelin.entity.PackageTimeBean;
import com.evdanor.ixdelin.entity.ProductGroupBean;
import com.evdanor.ixdelin.entity.SingleOrderBean;
import com.evdanor.ixdelin.pay.MvpActivity;
import com.evdanor.ixdelin.pay.contract.OrderItemView;
import com.evdanor.ixdelin.pay.presenter.OrderPresenter2;
import com.evdanor.ixdelin.pay.util.DateFormatter;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ListUtils;
import com.evdanor.ixdelin.view.TVStateLayout;

import java.util.List;

public class ProPacketActivity extends MvpActivity implements View.OnClickListener, View.OnFocusChangeListener, OrderItemView {

    @BindView(R.id.item_order_packet_bg)
    ImageView packet_bg;
    @BindView(R.id.item_order_page_date)
    TextView packet_date;
    @BindView(R.id.item_order_packet_month)
    ImageView packet_m_iv;
    @BindView(R.id.item_order_packet_month_rl)
    RelativeLayout packet_m_rl;
    @BindView(R.id.item_order_packet_year)
    ImageView packet_y_iv;
    @BindView(R.id.item_order_packet_year_rl)
    RelativeLayout packet_y_rl;
    @BindView(R.id.item_order_single_bg)
    ImageView single_bg;
    @BindView(R.id.item_order_single_rl)
    RelativeLayout single_rl;
    @BindView(R.id.item_order_single_img)
    ImageView single_img;
    @BindView(R.id.item_order_single_price)
    ImageView single_price;
    @BindView(R.id.item_order_single_name)
    TextView single_name;
    @BindView(R.id.item_order_single_date)
    TextView single_date;
    @BindView(R.id.root_fl)
    FrameLayout frameLayout;
    @BindView(R.id.pro_single_rl)
    RelativeLayout pro_single_rl;
    @BindView(R.id.pro_packet_fl)
    FrameLayout pro_pack_fl;
    @BindView(R.id.root_tl)
    TVStateLayout root_tl;

    private PackageTimeBean monthPackage;
    private PackageTimeBean yearPackage;
    private SingleOrderBean singleOrder;
    private int exType;
    private List<PackageTimeBean> packageList;
    private ProductGroupBean productGroup;
    private String bgImage;
    private int orderType;
    private String orderCode;
    private ScrollRunner scrollRunner;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createOrderPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_packet);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        packet_m_rl.setOnFocusChangeListener(this);
        packet_y_rl.setOnFocusChangeListener(this);
        single_rl.setOnFocusChangeListener(this);
        packet_m_rl.setOnClickListener(this);
        packet_y_rl.setOnClickListener(this);
        single_rl.setOnClickListener(this);
        scrollRunner = new ScrollRunner();

        Intent intent = getIntent();
        exType = intent.getIntExtra("ex_type", 0);
        productGroup = (ProductGroupBean) intent.getSerializableExtra("ex_product");
        if (exType == 1) {//这里面只存在两个月度和季度产品
            pro_single_rl.setVisibility(View.GONE);
            single_rl.setFocusable(false);
            bindPackages();
        } else if (exType == 2) {//这里可能存在单片
            pro_single_rl.setVisibility(View.VISIBLE);
            single_rl.setFocusable(true);

            if (ListUtils.isNotEmpty(productGroup.getSingleJson())) {
                singleOrder = productGroup.getSingleJson().get(0);
            }
            bindPackages();
            bindSingleOrder();
            if (singleOrder != null) {
                singleOrder.setPrice("5元/7天");
            }
        }
    }

    private void bindPackages() {
        if (productGroup != null) {
            Glide.with(this).load(ImageLoader.getBaseUrl() + productGroup.getBgImg()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                    if (resource != null) {
                        frameLayout.setBackground(resource);
                    }
                }
            });
            packageList = productGroup.getPackageJson();
            if (ListUtils.isNotEmpty(packageList)) {
                PackageTimeBean pb;
                for (int i = 0; i < packageList.size(); i++) {
                    pb = packageList.get(i);
                    if (pb != null) {
                        if (i == 0) {//月度
                            pb.setPackeType(1);
                            monthPackage = pb;
                            monthPackage.setPrice("15元");
                        } else {
                            pb.setPackeType(2);
                            yearPackage = pb;
                            yearPackage.setPrice("35元");
                        }

                        if (pb.getPackeType() == 1) {
                            loadImage(pb.getImg(), packet_m_iv);
                        } else {
                            loadImage(pb.getImg(), packet_y_iv);
                        }
                        bgImage = pb.getBgImg();
                    }
                }
            }
            loadBlurImage(bgImage, packet_bg);
            /**
             * 在这里仅仅判断 月度 和 季度产品的 时间
             */
            if (!TextUtils.isEmpty(productGroup.getUpdateTime())) {
                packet_date.setVisibility(View.VISIBLE);
                String formatDate = "已订:" + DateFormatter.format(productGroup.getUpdateTime()) + "前有效";
                packet_date.setText(formatDate);
            } else {
                packet_date.setVisibility(View.GONE);
            }
        }
    }

    private void bindSingleOrder() {
        if (singleOrder != null) {
            loadImage(singleOrder.getBgImg(), single_bg);
            loadImage(singleOrder.getImg(), single_img);
            String name = "影片：<b><tt>" + singleOrder.getName() + "</tt></b>";
            String validData = singleOrder.getDate();
            single_name.setText(name);
            if (!TextUtils.isEmpty(validData)) {
                single_date.setVisibility(View.VISIBLE);
                String formatDate = "有效期：<b><tt>" + DateFormatter.format(validData) + "</tt></b>";
                single_date.setText(formatDate);
            }
        }
    }

    @NonNull
    public OrderPresenter2 createOrderPresenter() {
        return new OrderPresenter2();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showOrderItem(MyOrderItemBean orderItem) {
        updateOrderDate(orderItem);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.item_order_packet_month_rl:
                if (hasFocus) {
                    zoomOut(packet_m_rl);
                } else {
                    zoomIn(packet_m_rl);
                }
                setFocusBackground(hasFocus, packet_m_rl);
                break;
            case R.id.item_order_packet_year_rl:
                if (hasFocus) {
                    zoomOut(packet_y_rl);
                } else {
                    zoomIn(packet_y_rl);
                }
                setFocusBackground(hasFocus, packet_y_rl);
                break;
            case R.id.item_order_single_rl:
                if (hasFocus) {
                    zoomOut(single_rl);
                } else {
                    zoomIn(single_rl);
                }
                setFocusBackground(hasFocus, single_rl);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //屏蔽内部父视图的上下事件
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {
            return true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
            return true;
        }

        if (packet_y_rl.hasFocus()
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (pro_single_rl.getVisibility() == View.VISIBLE) {
                scrollRunner.startScroll(-1000, 200);
            }
        }

        if (single_rl.hasFocus()
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (pro_single_rl.getVisibility() == View.VISIBLE) {
                scrollRunner.startScroll(1000, 200);
            }
        }

        return super.dispatchKeyEvent(event);
    }

    private void setFocusBackground(boolean hasFocus, RelativeLayout relativeLayout) {
        if (hasFocus) {
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.ooo));
        } else {
            relativeLayout.setBackground(null);
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, PayMainActivity.class);
        int packetDateVisibility = packet_date.getVisibility();
        int singleDateVisibility = single_date.getVisibility();

        switch (v.getId()) {
            case R.id.item_order_packet_month_rl:
                if (packetDateVisibility == View.VISIBLE) {
                    showReorderDialog();
                } else {
                    intent.putExtra("ex_type", 1);
                    intent.putExtra("ex_data", monthPackage);
                    orderType = 1;
                    startActivityForResult(intent, 222);
                }
                break;
            case R.id.item_order_packet_year_rl:
                if (packetDateVisibility == View.VISIBLE) {
                    showReorderDialog();
                } else {
                    intent.putExtra("ex_type", 2);
                    intent.putExtra("ex_data", yearPackage);
                    orderType = 2;
                    startActivityForResult(intent, 222);
                }
                break;
            case R.id.item_order_single_rl:
                if (singleDateVisibility == View.VISIBLE) {
                    showReorderDialog();
                } else {
                    intent.putExtra("ex_type", 3);
                    intent.putExtra("ex_data", singleOrder);
                    orderType = 3;
                    startActivityForResult(intent, 222);
                }
                break;
        }
    }

    private void scrollContent(int delta) {
        final int count = frameLayout.getChildCount();
        View v;
        FrameLayout.LayoutParams lp;
        for (int i = 0; i < count; i++) {
            v = frameLayout.getChildAt(i);
            lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            lp.leftMargin += delta;
            v.layout(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height);
        }
        frameLayout.requestLayout();
    }

    /*
    * Scroller滚动结束，重新请求布局
    */
    private void onScrollFinished() {
        Log.i("orderlog", "滚动完成");
        frameLayout.requestLayout();
    }

    private void zoomOut(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_scale_big_pro));
    }

    private void zoomIn(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_scale_small_pro));
    }

    class ScrollRunner implements Runnable {
        private boolean finished = true;
        private Scroller scroller;
        private int lastX;

        public ScrollRunner() {
            scroller = new Scroller(ProPacketActivity.this);
        }

        public void startScroll(int delta, int duration) {
            lastX = 0;
            finished = false;
            scroller.startScroll(0, 0, delta, 0, duration);
            frameLayout.postOnAnimation(this);
        }

        @Override
        public void run() {
            if (finished)
                return;
            boolean more = scroller.computeScrollOffset();
            if (more) {
                int x = scroller.getCurrX();
                if (Math.abs(x) > Math.abs(scroller.getFinalX()))//防止越界
                    x = scroller.getFinalX();
                int delta = x - lastX;
                lastX = scroller.getCurrX();
                scrollContent(delta);
                frameLayout.postOnAnimation(this);
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finished = true;
                onScrollFinished();
            }
        }
    }


    private void loadImage(String img, ImageView imageView) {
        if (!TextUtils.isEmpty(img)) {
            ImageLoader.loadWithPlaceholder(this, img, R.drawable.icon_placeholder_land_and_port, imageView);
        }
    }

    private void loadBlurImage(String img, ImageView imageView) {
        if (!TextUtils.isEmpty(img)) {
            ImageLoader.loadImageWithPlaceholderAndTransform(this, img, R.mipmap.icon_order_packet_bg, imageView, 10);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scrollRunner != null) {
            scrollRunner = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.debug("orderlog,执行到了onAcitivityResult，此时的orderType：" + orderType);
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            if (orderType == 1 || orderType == 2) {
                orderCode = productGroup.getCode();
                ((OrderPresenter2) getPresenter()).loadOrderDetail(this, orderCode);
            } else if (orderType == 3) {
                orderCode = singleOrder.getCode();
                ((OrderPresenter2) getPresenter()).loadOrderDetail(this, orderCode);
            }
        }
    }

    private void updateOrderDate(MyOrderItemBean myOrderItemBean) {
        if (orderType == 1 || orderType == 2) {
            packet_date.setVisibility(View.VISIBLE);
            String formatDate = "已订:" + DateFormatter.format(myOrderItemBean.getUpdateTime()) + "前有效";
            packet_date.setText(formatDate);
        } else if (orderType == 3) {
            single_date.setVisibility(View.VISIBLE);
            String formatDate = "有效期：<b><tt>" + DateFormatter.format(myOrderItemBean.getUpdateTime()) + "</tt></b>";
            single_date.setText(formatDate);
        }
    }

    private void showReorderDialog() {
        root_tl.showOneButtonDialog(getString(R.string.re_order), getString(R.string.know));
    }

}
