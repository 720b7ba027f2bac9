/*
 * Shows a horizontal, snapping list of purchasable packages and sends the chosen one to
 * PayMainActivity for payment. onCreate fills packageList from the launching intent in one of two
 * forms: ex_type 1 carries ready PackageTimeBean items, and ex_type 2 carries product groups that
 * parseProductGroups flattens into that list. showPackages binds the list and selects the first
 * item. A select key goes through onPackageAction, which either starts payment or shows a
 * still-valid dialog when the item already has an update time. When payment returns with request
 * 333 and result 200, matchEffectiveData stamps the new time on matching items and restores the
 * selection.
 */
package com.evdanor.ixdelin.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.PackageTimeBean;
import com.evdanor.ixdelin.entity.ProductGroupBean;
import com.evdanor.ixdelin.entity.SingleOrderBean;
import com.evdanor.ixdelin.pay.MvpActivity;
import com.evdanor.ixdelin.pay.adapter.OrderPageAdapter;
import com.evdanor.ixdelin.pay.contract.EmptyPayView;
import com.evdanor.ixdelin.pay.presenter.EmptyPresenter;
import com.evdanor.ixdelin.pay.util.HorizontalListUtilForPay;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ListUtils;
import com.ixdelin.util.ToastUtil;
import com.evdanor.ixdelin.view.TVStateLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends MvpActivity implements EmptyPayView {
    @BindView(R.id.order_page_list)
    RecyclerView order_list;
    @BindView(R.id.order_rl)
    RelativeLayout order_rl;
    @BindView(R.id.progress_layout_o)
    TVStateLayout pro_layout;
    /**
     * Backing list for the adapter: replaced by the intent extra for ex_type 1, appended to by
     * parseProductGroups for ex_type 2, and edited in place when a payment result arrives.
     */
    private List<PackageTimeBean> packageList;
    private HorizontalListUtilForPay listUtil;
    private OrderPageAdapter adapter;
    private int selectedPosition;
    private String code;
    /**
     * Mirrors the ex_type sent to payment (1 for key 0, 3 for key 1, 2 for key 2) and decides
     * which text showExpireTip uses.
     */
    private int orderType;
    private String updateTime;
    private String expireName;// 到期过期产品的名称
    /**
     * Reused on every single-order pass of parseProductGroups, so after parsing it holds the last
     * single entry built.
     */
    private PackageTimeBean singleBean;
    private int type;
    private String bgImg;//背景图片
    private LinearLayoutManager layoutManager;
    private LinearSnapHelper snapHelper;
    private String verPic;
    private String contentName;
    /**
     * Read from the intent only for ex_type 2; when true, a back key sets result code 2 with
     * class=order before finishing.
     */
    private boolean isEnd;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createOrderPresenter();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order2);
        // Must run before initList and loadBackground, which use the bound views.
        ButterKnife.bind(this);
        isEnd = false;

        // Starts empty so parseProductGroups can append to it; the ex_type 1 branch replaces it
        // with the deserialized extra.
        packageList = new ArrayList<PackageTimeBean>();

        Intent intent = getIntent();
        if (intent != null) {
            // Any other ex_type, including the default 0, leaves the list unbound and no
            // background loaded.
            type = intent.getIntExtra("ex_type", 0);
            AppLogger.logVerbose("===data==" + type);

            if (type == 1) {
                packageList = (List<PackageTimeBean>) intent.getSerializableExtra("ex_product");
                bgImg = intent.getStringExtra("ex_bg");
                //设置背景
                loadBackground(bgImg);
                showPackages(packageList);
            } else if (type == 2) {
                List<ProductGroupBean> groups = (List<ProductGroupBean>) intent.getSerializableExtra("ex_product");//获取产品数据
                contentName = intent.getStringExtra(AppConfig.payOrderContentNameKey);//获取内容
                verPic = intent.getStringExtra(AppConfig.payOrderPicKey);
                isEnd = intent.getBooleanExtra("isEnd", false);
                // The first group's image becomes the screen background; an empty group list hides
                // the list and shows the no-product toast instead.
                if (ListUtils.isNotEmpty(groups)) {

                    bgImg = groups.get(0).getImg();
                    //设置背景
                    loadBackground(bgImg);

                    // A parse failure only shows a toast; any packages already appended stay in
                    // packageList but are not shown, because showPackages is the last step of
                    // parseProductGroups.
                    try {
                        parseProductGroups(groups);
                    } catch (Exception e) {
                        ToastUtil.showShort("订购数据异常");
                    }
                } else {
                    setListHidden(true);
                    ToastUtil.showShort(getString(R.string.no_product));
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppLogger.debug("isEnd: " + isEnd);
        // The result is set before finish so the caller receives it; the key event is still passed
        // to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == 111) {
            if (isEnd) {
                Intent intent = new Intent();
                intent.putExtra("class", "order");
                setResult(2, intent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wires the list to a horizontal layout and a HorizontalListUtilForPay that receives key,
     * scroll and focus events and reports select and back through the listener. The layout manager
     * and snap helper are created once and reused, but a new list helper is built each time
     * showPackages calls this.
     */
    private void initList() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        }
        order_list.setLayoutManager(layoutManager);
        listUtil = new HorizontalListUtilForPay(1, order_list, 100.0, null);

        if (snapHelper == null) {
            snapHelper = new LinearSnapHelper();
        }
        snapHelper.attachToRecyclerView(order_list);

        HorizontalListUtilForPay.PayKeyEventListener keyEventListener = new HorizontalListUtilForPay.PayKeyEventListener() {

            @Override
            public boolean onTopEdge() {
                return true;
            }

            @Override
            public boolean onBottomEdge() {
                return true;
            }

            // The local selectedPosition shadows the field; the helper's current position and the
            // reported key index i are passed on.
            @Override
            public boolean onSelect(int i) {
                int selectedPosition = listUtil.getSelectedPosition();
                onPackageAction(selectedPosition, i);
                return true;
            }

            @Override
            public boolean onBack() {
                finish();
                return false;
            }
        };

        listUtil.setHighlightOffsets(-5, -5, -5, 0);
        listUtil.setOnKeyEventListener(keyEventListener);
        order_list.setOnKeyListener(listUtil);
        order_list.addOnScrollListener(listUtil);
        order_list.setOnFocusChangeListener(listUtil);
        // The list takes focus before its children, so key presses arrive at the list's key
        // listener, listUtil.
        order_list.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        order_list.setFocusable(true);
    }

    /**
     * Maps the key index to a payment type. Key 0 sends ex_type 1 and copies monthCode into code;
     * key 2 sends ex_type 2 and copies yearCode into code; key 1 sends ex_type 3 and leaves code
     * as it was. Any other index sends no ex_type and keeps the previous orderType. The item is
     * changed in place, so the copied code stays on the list entry for matchEffectiveData to
     * compare later.
     */
    private void onPackageAction(int position, int key) {
        Intent intent = new Intent(OrderActivity.this, PayMainActivity.class);
        final PackageTimeBean timeBean = packageList.get(position);
        selectedPosition = position;
        if (key == 0) {
            intent.putExtra("ex_type", 1);
            orderType = 1;
            timeBean.setCode(timeBean.getMonthCode());
        } else if (key == 1) {
            intent.putExtra("ex_type", 3);
            orderType = 3;

        } else if (key == 2) {
            intent.putExtra("ex_type", 2);
            orderType = 2;
            timeBean.setCode(timeBean.getYearCode());
        }
        if (timeBean != null) intent.putExtra("ex_product", timeBean);
        // An item that already carries an update time gets the still-valid dialog instead of
        // payment; 333 is the request code onActivityResult checks.
        if (!TextUtils.isEmpty(timeBean.getUpdateTime())) {
            showExpireTip(orderType, timeBean);
        } else {
            startActivityForResult(intent, 333);
        }
    }

    @NonNull
    public EmptyPresenter createOrderPresenter() {
        return new EmptyPresenter();
    }

    /**
     * Loading and error callbacks do nothing here; this screen takes its data from the intent.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * Creates the adapter on first use and swaps its items afterwards, setting it on the list
     * either way. A single item gets 60 px side padding on the container. The first item is
     * selected on a 100 ms delayed post rather than at once.
     */
    private void showPackages(List<PackageTimeBean> data) {
        if (ListUtils.isNotEmpty(data)) {
            setListHidden(false);
            initList();
            AppLogger.debug("kestrel,执行到了setAdapter");
            if (data.size() == 1) {
                order_rl.setPadding(60, 0, 60, 0);
            }
            if (adapter == null) {
                AppLogger.debug("kestrel,执行到了setAdapter2");
                adapter = new OrderPageAdapter(this, data);
            } else {
                AppLogger.debug("kestrel,执行到了setAdapter3");
                adapter.setItems(data);
            }
            order_list.setAdapter(adapter);
            AppLogger.debug("kestrel,执行到了setAdapter3.5");
            order_list.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppLogger.debug("kestrel,执行到了setAdapter4");
                    listUtil.selectFirstItem();
                }
            }, 100);
        } else {
            setListHidden(true);
            ToastUtil.showShort(getString(R.string.no_product));
        }
    }

    /**
     * Flattens groups into packageList. Package entries are marked 111 and appended group by
     * group; then one single-order entry, marked 1 and given the intent's content name and picture
     * (or empty strings), is appended last. Example: group A with packages p1, p2 and single s1,
     * followed by group B with single s2, gives [p1, p2, s2], because singleBean was last assigned
     * from s2.
     */
    private void parseProductGroups(List<ProductGroupBean> groups) {

        for (int i = 0; i < groups.size(); i++) {

            List<PackageTimeBean> timeBeans = groups.get(i).getPackageJson();
            List<SingleOrderBean> singleBeans = groups.get(i).getSingleJson();
            if (ListUtils.isNotEmpty(singleBeans)) {
                for (int j = 0; j < singleBeans.size(); j++) {
                    singleBean = new PackageTimeBean();
                    singleBean.setCode(singleBeans.get(j).getCode());
                    singleBean.setName(singleBeans.get(j).getName());
                    singleBean.setBgImg(singleBeans.get(j).getBgImg());
                    singleBean.setImg(singleBeans.get(j).getImg());
                    singleBean.setPackeType(1);
                    singleBean.setContentCode(singleBeans.get(j).getContentCode());
                    singleBean.setContentName(!TextUtils.isEmpty(contentName) ? contentName : "");
                    singleBean.setVerPic(!TextUtils.isEmpty(verPic) ? verPic : "");
                }
            }
            if (ListUtils.isNotEmpty(timeBeans)) {
                for (int j = 0; j < timeBeans.size(); j++) {
                    timeBeans.get(j).setPackeType(111);
                }
                packageList.addAll(timeBeans);
            }
        }
        if (singleBean != null) {
            packageList.add(singleBean);
        }

        showPackages(packageList);
    }


    //从下一个界面返回到这里的时候需要刷新
    //购买数据成功需要更新时间标签
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 333 with result 200 triggers a refresh; a null data intent changes nothing,
        // and exceptions are logged and swallowed.
        if (requestCode == 333 && resultCode == 200) {
            try {
                if (data != null) {
                    code = data.getStringExtra(AppConfig.payOrderCodeKey);
                    updateTime = data.getStringExtra(AppConfig.payFinishTimeKey);
                    expireName = data.getStringExtra(AppConfig.payFinishNameKey);
                    AppLogger.debug("----code==" + code + "\n" + updateTime + "\n" + selectedPosition);
                    AppLogger.debug("----code==" + updateTime);
                    matchEffectiveData(updateTime, code);
                }
                AppLogger.debug("----code==" + "1111");
            } catch (Exception e) {
                AppLogger.debug("kestrel,matchProEffectiveData出现异常：" + e.toString());
            }
        }
    }

    /**
     * Compares the returned code with each item's code, yearCode and monthCode, replacing empty
     * values with "0" so equals is never called on null. It stamps updateTime on every match, so
     * several entries can change. Example: after key 0 copied monthCode M into code, a returned M
     * matches both code and monthCode of that item. An empty code or list does nothing.
     */
    private void matchEffectiveData(String updateTime, String code) {
        AppLogger.debug("kestrel,执行到了对比CODE，传来的CODE为：" + code + "传来的时间：" + updateTime);
        if (ListUtils.isNotEmpty(packageList) && !TextUtils.isEmpty(code)) {
            for (int i = 0; i < packageList.size(); i++) {
                String proCode = packageList.get(i).getCode();
                String yearCode = packageList.get(i).getYearCode();//年产品
                String monthCode = packageList.get(i).getMonthCode();//月产品
                if (TextUtils.isEmpty(proCode)) proCode = "0";
                if (TextUtils.isEmpty(yearCode)) yearCode = "0";
                if (TextUtils.isEmpty(monthCode)) monthCode = "0";
                AppLogger.debug("kestrel,取去订单的CODE：" + proCode + "yearCode:" + yearCode + "monthcode:" + monthCode);
                if (proCode.equals(code) || yearCode.equals(code) || monthCode.equals(code)) {
                    AppLogger.debug("kestrel,对比CODE成功！");
                    packageList.get(i).setUpdateTime(updateTime);
                }
            }
            // With an adapter, items are swapped and the prior position and last key are
            // reselected 200 ms later; otherwise the list is built from scratch.
            if (adapter != null) {
                final int selectPosition = listUtil.getSelectedPosition();
                adapter.setItems(packageList);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listUtil.selectPosition(selectPosition, listUtil.getLastKeyCode());
                    }
                }, 200);
            } else {
                showPackages(packageList);
            }
        }
    }

    //显示产品包过期提示
    private void showExpireTip(int orderType, PackageTimeBean timeBean) {
        String name = timeBean.getName();
        if (TextUtils.isEmpty(name)) {
            name = expireName;
        }
        if (orderType == 3) {
            pro_layout.showOneButtonDialog(getString(R.string.re_order2), getString(R.string.know));
        } else {
            if (TextUtils.isEmpty(name)) {
                pro_layout.showOneButtonDialog(getString(R.string.re_order), getString(R.string.know));
            } else {
                pro_layout.showOneButtonDialog("您订购的 " + name + " 仍在有效期内哦～   为避免重复订购，请在" + name + "到期后再订购吧", getString(R.string.know));
            }
        }
    }

    private void setListHidden(boolean hide) {
        if (hide) {
            order_list.setVisibility(View.GONE);
        } else {
            order_list.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads the base URL plus the relative path through Glide into the container background; an
     * empty path or a null resource falls back to the bundled order background.
     */
    private void loadBackground(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(ImageLoader.getBaseUrl() + imgUrl).into(new SimpleTarget<GlideDrawable>() {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    if (resource != null) {
                        order_rl.setBackground(resource);
                    } else {
                        order_rl.setBackgroundResource(R.mipmap.icon_order_bg);
                    }
                }
            });
        } else {
            order_rl.setBackgroundResource(R.mipmap.icon_order_bg);
        }
    }
}
