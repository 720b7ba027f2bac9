package com.evdanor.ixdelin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.ixdelin.util.AppRestarter;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ViewScaleAnimator;

public class ChangeAuthUrlActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private TextView phoneNumberTip;

    private EditText mainUrlInput;
    private EditText bakUrlInput;

    private RelativeLayout okLayout;
    private TextView okText;

    private RelativeLayout cancelLayout;
    private TextView cancelText;


    private RelativeLayout defaultLayout;
    private TextView defaultText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_url;
    }

    @Override
    protected void initViews(Bundle bundle) {

        phoneNumberTip = (TextView) findViewById(R.id.id_phoneNumberInputTips);

        bakUrlInput = (EditText) findViewById(R.id.id_et_bak_url);
        mainUrlInput = (EditText) findViewById(R.id.id_et_main_url);
        okLayout = (RelativeLayout) findViewById(R.id.id_rl_ok);
        okText = (TextView) findViewById(R.id.id_tv_ok);
        okText.setOnFocusChangeListener(this);
        okText.setOnClickListener(this);

        cancelLayout = (RelativeLayout) findViewById(R.id.id_rl_cancel);
        cancelText = (TextView) findViewById(R.id.id_tv_cancel);
        cancelText.setOnFocusChangeListener(this);
        cancelText.setOnClickListener(this);

        defaultLayout = (RelativeLayout) findViewById(R.id.id_rl_default);
        defaultText = (TextView) findViewById(R.id.id_tv_default);
        defaultText.setOnFocusChangeListener(this);
        defaultText.setOnClickListener(this);

        bakUrlInput.setOnKeyListener(this);
        mainUrlInput.setOnKeyListener(this);

        phoneNumberTip.setText(Html.fromHtml(getString(R.string.phoneNumberInputTips)));

        String authurl = ConfigPrefs.getInstance().getStringOrDefault("authUrl", "http://203.0.113.10:8093/");
        String baourl = ConfigPrefs.getInstance().getStringOrDefault("authUrlBak", "http://203.0.113.10:8094/");
        String main = authurl.substring(7, authurl.length());
        String bak = baourl.substring(7, baourl.length());

        mainUrlInput.setText(main);
        bakUrlInput.setText(bak);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_ok:
                AppLogger.debug("保存地址。。。。");
                // Both fields must be non-empty; otherwise nothing is written and only a toast is
                // shown.
                if (TextUtils.isEmpty(mainUrlInput.getText()) || TextUtils.isEmpty(bakUrlInput.getText())) {

                    ToastUtil.showLong("认证地址不能为空！");

                } else {
                    // Exceptions from writing or reading the prefs are only printed, and the
                    // read-back check below still runs.
                    try {
                        if (!TextUtils.isEmpty(mainUrlInput.getText())) {
                            ConfigPrefs.getInstance().putString("authUrl", "http://" + mainUrlInput.getText().toString());
                        }
                        if (!TextUtils.isEmpty(bakUrlInput.getText())) {
                            ConfigPrefs.getInstance().putString("authUrlBak", "http://" + bakUrlInput.getText().toString());
                            ConfigPrefs.getInstance().putString("april test", "http://" + bakUrlInput.getText().toString());
                        }
                        String authUrl = ConfigPrefs.getInstance().getStringOrDefault("authUrl", "http://203.0.113.10:8093/");
                        String bakUrl = ConfigPrefs.getInstance().getStringOrDefault("authUrlBak", "http://203.0.113.10:8094/");
                        AppLogger.debug("BAK_URL:" + bakUrl);
                        AppLogger.debug("DMS_URL:" + authUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(bakUrlInput.getText())) {
                        if (ConfigPrefs.getInstance().getStringOrDefault("authUrlBak", "http://203.0.113.10:8094/").equals("http://" + bakUrlInput.getText())) {

                            // finish() comes first, yet the handler message still fires a second
                            // later because the handler lives on the main thread's looper, not on
                            // this screen being shown.
                            finish();
                            ToastUtil.showLong("保存成功，即将重启");
                            handler.sendEmptyMessageDelayed(1,1000);

                        } else {
                            ToastUtil.showLong("保存失败,请稍后再试");
                        }
                    }

                }

                break;

            case R.id.id_tv_default:
                AppLogger.debug("恢复默认值。。。。");
                try {
                    // The default addresses are cut after index 7 like the stored ones so the
                    // fields never show the scheme; nothing reaches ConfigPrefs until OK is
                    // pressed.
                    String main = "http://203.0.113.10:8093/".substring(7, "http://203.0.113.10:8093/".length());
                    String bak = "http://203.0.113.10:8094/".substring(7, "http://203.0.113.10:8094/".length());

                    mainUrlInput.setText(main);
                    bakUrlInput.setText(bak);

                    AppLogger.debug("BAK_URL:" + "http://203.0.113.10:8094/");
                    AppLogger.debug("DMS_URL:" + "http://203.0.113.10:8093/");
                    ToastUtil.showLong("恢复默认成功，点击确认保存");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.id_tv_cancel:

                // Closes without writing anything.
                finish();
                break;
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Focused: the row layout gets the highlight image, the text background turns transparent,
        // the text grows 1.2x and the layout is raised above its siblings; unfocused reverses this
        // with a transparent layout and the normal text background.
        switch (v.getId()) {

            case R.id.id_tv_ok:
                if (hasFocus) {
                    okLayout.setBackgroundResource(R.mipmap.exit_btn_f);
                    okText.setBackgroundColor(Color.parseColor("#00ffffff"));
                    ViewScaleAnimator.getInstance().scaleUp(okText, 1.2f);
                    okLayout.bringToFront();

                } else {

                    okLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                    okText.setBackgroundResource(R.drawable.exit_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(okText);
                }
                break;

            case R.id.id_tv_default:
                if (hasFocus) {

                    defaultLayout.setBackgroundResource(R.mipmap.exit_btn_f);
                    defaultText.setBackgroundColor(Color.parseColor("#00ffffff"));
                    ViewScaleAnimator.getInstance().scaleUp(defaultText, 1.2f);
                    defaultLayout.bringToFront();

                } else {
                    defaultLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                    defaultText.setBackgroundResource(R.drawable.exit_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(defaultText);
                }
                break;

            case R.id.id_tv_cancel:
                if (hasFocus) {

                    cancelLayout.setBackgroundResource(R.mipmap.exit_btn_f);
                    cancelText.setBackgroundColor(Color.parseColor("#00ffffff"));
                    ViewScaleAnimator.getInstance().scaleUp(cancelText, 1.2f);
                    cancelLayout.bringToFront();

                } else {

                    cancelLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                    cancelText.setBackgroundResource(R.drawable.exit_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(cancelText);
                }
                break;

        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (v.getId()) {

            case R.id.id_et_main_url:

                // Only ACTION_DOWN of the back key is handled, so one press deletes at most one
                // character; the return value decides whether back is consumed or goes on to close
                // the screen.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                    return deleteLastChar(mainUrlInput);
                }
                break;

            case R.id.id_et_bak_url:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return deleteLastChar(bakUrlInput);
                }
                break;
        }

        return false;

    }

    /**
     * manage the delete operation
     */
    private boolean deleteLastChar(EditText editText) {

        // Removes the character just before the cursor and returns true to consume the key; e.g.
        // cursor at 5 in "abcdef" deletes index 4, 'e'. With the cursor at 0, or no cursor (-1),
        // it returns false so back keeps its normal meaning.
        boolean ret = true;

        int start_pos = editText.getSelectionStart();

        Editable editable = editText.getText();
        if (start_pos >= 1) {
            editable.delete(start_pos - 1, start_pos);
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Message 1 restarts the app through AppRestarter with the argument 10; any other message is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    AppRestarter.restartApp(ChangeAuthUrlActivity.this, 10);
                    break;

                default:
                    break;
            }

        }
    };
}
