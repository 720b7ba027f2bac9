/*
 * Builds a home menu screen from the remote "SmartHome" description. The items of its first data
 * entry become template beans, shown in a five-column grid through a vlayout DelegateAdapter.
 * Loading starts from initViews. On success the shared list is filled and the adapter is attached
 * to the RecyclerView, while a failed or empty response leaves the screen blank. Clicking an item
 * opens a web page or launches another app by package name. A "package@version@address" value
 * instead launches that package or offers to download its installer through DownApkService.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.MyHomeRecyclerAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.SpecialDesBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.service.DownApkService;
import com.ixdelin.util.ApkDownloader;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ToastUtil;
import com.evdanor.ixdelin.view.TVStateLayout;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：首页菜单
 */
public class MyHomeActivity extends BaseActivity {

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.sl_root)
    TVStateLayout slRoot;

    /**
     * Shared by the grid adapter and the click handler, so a click position indexes straight into
     * it; only loadSmartHome adds to it.
     */
    List<BaseTemplateBean> templates;
    private DelegateAdapter delegateAdapter;
    private MyHomeRecyclerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        templates = new ArrayList<>();
        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        rcvContent.setLayoutManager(manager);
        // Created empty; it receives its grid child adapter and is attached to rcvContent only
        // once data has arrived.
        delegateAdapter = new DelegateAdapter(manager, true);
        loadSmartHome();
    }

    private void loadSmartHome() {
        Subscription subscribe = DataRepository.getInstance().getApi().getSpecialDes("SmartHome")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<SpecialDesBean>() {

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(SpecialDesBean result) {
                        // Only the first entry of dataValue is read. A null result, an empty
                        // dataValue, a null first entry or a null DisneySet leaves templates empty
                        // and attaches no adapter.
                        if (result != null && result.dataValue != null && result.dataValue.size() > 0) {
                            SpecialDesBean.DataValueBean dataValueBean = result.dataValue.get(0);
                            if (dataValueBean != null && dataValueBean.DisneySet != null) {
                                for (SpecialDesBean.DataValueBean.DisneySetBean disneySetBean : dataValueBean.DisneySet) {
                                    BaseTemplateBean templateBean = new BaseTemplateBean();
                                    templateBean.defaultImageUrl = disneySetBean.DefaultPic;
                                    templateBean.jumpValue = disneySetBean.JumpValue;
                                    templateBean.name = disneySetBean.Caption;
                                    // A missing or non-numeric JumpType is swallowed, leaving
                                    // jumpType as the bean already had it, and the item is still
                                    // added.
                                    try {
                                        templateBean.jumpType = Integer.parseInt(disneySetBean.JumpType);
                                    }catch (Exception e){
                                    }
                                    templates.add(templateBean);
                                }
                                // Each successful load appends one grid section and sets the
                                // adapter again; with a single load per creation this happens
                                // once.
                                delegateAdapter.addAdapter(createAdapter(MyHomeActivity.this));
                                rcvContent.setAdapter(delegateAdapter);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Integer errCode, String errMsg) {
                    }
                }));
        // Stored in the subscriptions collection inherited from BaseActivity.
        subscriptions.add(subscribe);
    }

    public MyHomeRecyclerAdapter createAdapter(Context context) {
        // Five columns: positions 0 and 1 span two each and position 2 spans one, filling the
        // first row (2+2+1=5). From position 3 on, each row holds five single-span items.
        final GridLayoutHelper layoutHelper = new GridLayoutHelper(5);
        // 前两项各占两列，其余占一列
        layoutHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position <= 1 ? 2 : 1;
            }
        });
        // With auto-expand off, a short last row keeps its items at their span width instead of
        // stretching them across the row.
        layoutHelper.setAutoExpand(false);
        adapter = new MyHomeRecyclerAdapter(context, templates, layoutHelper);
        adapter.addOnTemplateFocusChangeListener((v, pos, hasFocus) -> {
        });

        //各个点击跳转类型
        adapter.setOnTemplateItemClickListener((View view, int pos) -> {
            // A jumpType other than 8 or 9 matches no case, so the click does nothing.
            BaseTemplateBean itemBean = templates.get(pos);
            switch (itemBean.jumpType) {
                case 8:        //网页
                    WebActivity.start(MyHomeActivity.this, itemBean.jumpValue);
                    break;
                case 9:        //跳转第三方APK
                    AppLogger.debug("kestrel,点击时的jumpValue："+itemBean.jumpValue);
                    String jumpValue = itemBean.jumpValue;
                    // An empty value also goes to handleJumpValue, which returns at once, so
                    // clicking such an item does nothing.
                    if (TextUtils.isEmpty(jumpValue) || jumpValue.contains("@")) {
                        handleJumpValue(jumpValue, itemBean.name);
                    } else {
                        // jumpValue 为可直接启动的第三方应用包名
                        App.launchApp(itemBean.jumpValue);
                    }
                    break;
            }
        });

        return adapter;
    }

    private void handleJumpValue(String jumpValue, String apkName) {
        if (TextUtils.isEmpty(jumpValue)) {
            return;
        }
        String[] strings = jumpValue.split("@");
        if (strings == null)
            return;
        try {
            if (strings.length != 3) {
                return;
            }
            //包名@版本号@数据地址
            if (!App.launchApp(strings[0]) && strings.length == 3) {
                startApkDownload(strings[2], apkName);
            }
        }catch (Exception e){
            e.printStackTrace();
            if(strings.length == 3){
                startApkDownload(strings[2], apkName);
            }
        }
    }

    /**
     * 下载第三方安装包
     */
    private void startApkDownload(String apkpath, String apkName) {
        // Only one download runs at a time: while ApkDownloader reports one in progress, a short
        // toast is shown instead of the dialog.
        if (ApkDownloader.isDownloading()) {
            ToastUtil.showShort("正在下载安装包哦~");
        } else {
            // The service starts only from the dialog's listener, which passes the address and the
            // item name as the "url" and "apkName" extras.
            slRoot.showThirdApkDialog(1,apkName,v -> {
                Intent intent = new Intent(MyHomeActivity.this, DownApkService.class);
                intent.putExtra("url",apkpath);
                intent.putExtra("apkName",apkName);
                MyHomeActivity.this.startService(intent);
            });
        }
    }
}
