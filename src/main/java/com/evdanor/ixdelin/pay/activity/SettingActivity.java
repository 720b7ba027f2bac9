package com.evdanor.ixdelin.pay.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.pay.MvpActivity;
import com.evdanor.ixdelin.pay.contract.BooleanView;
import com.evdanor.ixdelin.pay.presenter.SettingPresenter;
import com.evdanor.ixdelin.pay.view.FocusButtonWithPic;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.DeviceInfo;

public class SettingActivity extends MvpActivity implements View.OnClickListener, BooleanView {

    @BindView(R.id.setting_open_rl)
    FocusButtonWithPic openRl;
    @BindView(R.id.setting_video_close)
    FocusButtonWithPic videoClose;
    @BindView(R.id.setting_consumption_state)
    FocusButtonWithPic consumtionSate;
    @BindView(R.id.setting_password_states)
    FocusButtonWithPic passwordState;
    @BindView(R.id.setting_up_go)
    FocusButtonWithPic upGo;

    private String userId;
    private boolean passwordEnabled;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createSettingPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        openRl.setButtonTitle("开启");
        videoClose.setButtonTitle("关闭");
        consumtionSate.setButtonTitle("创建开启");
        passwordState.setButtonTitle("关闭");
        upGo.setButtonTitle("前往");

        openRl.setOnClickListener(this);
        videoClose.setOnClickListener(this);
        consumtionSate.setOnClickListener(this);
        passwordState.setOnClickListener(this);
        upGo.setOnClickListener(this);

        userId = DeviceInfo.getBroadbandAccount();
        refreshSkipUi(getSkipMode());
    }

    @Override
    protected void onResume() {
        ((SettingPresenter) getPresenter()).queryOrder(this, DeviceInfo.getBroadbandAccount());
        super.onResume();
    }

    @NonNull
    public SettingPresenter createSettingPresenter() {
        return new SettingPresenter();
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
    public void onBooleanResult(Boolean value) {
        passwordEnabled = value;
        ConfigPrefs.getInstance().putBoolean("ex_pw", passwordEnabled);
        refreshPasswordUi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_open_rl:
                enableSkip();
                break;
            case R.id.setting_video_close:
                disableSkip();
                break;
            case R.id.setting_consumption_state:
                String title = consumtionSate.getText().toString();
                Intent intent = null;
                if (title.equals(getString(R.string.create_start))) {
                    intent = new Intent(this, CreatePasswordActivity.class);
                } else if (title.equals(getString(R.string.update_pw))) {
                    intent = new Intent(this, UpdatePwActivity.class);
                }
                if (intent != null) {
                    startActivity(intent);
                }
                break;
            case R.id.setting_password_states:
                if (passwordEnabled) {
                    startActivity(new Intent(this, ClosePwActivity.class));
                } else {
                    ToastUtil.showShort(getString(R.string.no_create_pw));
                }
                break;
            case R.id.setting_up_go:
                App.launchApp("com.android.settings/.Settings");
                break;
        }
    }

    private void disableSkip() {
        SharedPreferences.Editor editor = getSharedPreferences("videosettings", 0).edit();
        editor.putInt("skipMode", 1);
        editor.commit();
        ToastUtil.showShort("关闭跳过片头片尾");
        refreshSkipUi(getSkipMode());
    }

    private void enableSkip() {
        SharedPreferences.Editor editor = getSharedPreferences("videosettings", 0).edit();
        editor.putInt("skipMode", 0);
        editor.commit();
        ToastUtil.showShort("打开跳过片头片尾");
        refreshSkipUi(getSkipMode());
    }

    private int getSkipMode() {
        SharedPreferences pre = getSharedPreferences("videosettings", 0);
        return pre.getInt("skipMode", 1);
    }

    private void refreshPasswordUi() {
        if (passwordEnabled) {// 存在密码
            consumtionSate.setButtonTitle(getString(R.string.update_pw));
            passwordState.setButtonTitle(getString(R.string.close));

            consumtionSate.hidePic();
            passwordState.setImagve(R.mipmap.icon_order_switch);
        } else {// 不存在密码
            consumtionSate.setButtonTitle(getString(R.string.create_start));//创建开启
            passwordState.setButtonTitle(getString(R.string.close));

            consumtionSate.setImagve(R.mipmap.icon_order_switch);
            passwordState.hidePic();
        }
    }

    private void refreshSkipUi(int skipMode) {
        if (skipMode == 0) {
            openRl.setImagve(R.mipmap.icon_order_switch);
            videoClose.hidePic();
        } else if (skipMode == 1) {
            videoClose.setImagve(R.mipmap.icon_order_switch);
            openRl.hidePic();
        }
    }

}
