/*
 * Shows an order confirmation screen for a package passed in the launching Intent. The user can
 * toggle auto-renewal and, when the package requires it, type a 4-digit password before
 * confirming, and the order is then handed to AccountPresenter.submitPayment. onCreate binds the
 * views, then initViews reads the extras, chooses the visible widgets and D-pad focus links from
 * the order type and the password need, and sets the initial focus. The presenter calls back
 * through the LoginView methods to switch the loading state, show a password error, set the SMS
 * prompt text or close the screen. Tapping the SMS prompt either requests an SMS code for the
 * bound phone or offers a bind dialog whose login result updates the current user.
 */
package com.evdanor.ixdelin.pay.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.LoginResultBean;
import com.evdanor.ixdelin.entity.PackageTimeBean;
import com.evdanor.ixdelin.pay.MvpActivity;
import com.evdanor.ixdelin.pay.contract.LoginView;
import com.evdanor.ixdelin.pay.presenter.AccountPresenter;
import com.evdanor.ixdelin.pay.view.FocusButton;
import com.evdanor.ixdelin.pay.view.FocusLayout;
import com.evdanor.ixdelin.pay.view.FocusTextView;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.ToastUtil;
import com.evdanor.ixdelin.view.LoginBindDialog;
import com.evdanor.ixdelin.view.TVStateLayout;

public class OrderSureActivity extends MvpActivity implements View.OnClickListener, View.OnFocusChangeListener, LoginView {

    @BindView(R.id.root_tl)
    TVStateLayout root_tl;

    @BindView(R.id.order_contact)
    TextView orderContact_tv;
    @BindView(R.id.order_sms_prompt)
    FocusLayout orderSms_prompt_ll;
    @BindView(R.id.tv_name)
    TextView orderName_tv;
    @BindView(R.id.tv_type)
    TextView orderType_tv;
    @BindView(R.id.tv_money)
    TextView orderMoney_tv;
    @BindView(R.id.et_input)
    EditText orderPw_et;
    @BindView(R.id.order_consumption_pwError)
    TextView orderPwError_tv;
    @BindView(R.id.remember_pw)
    FocusTextView orderRememberPw_tv;
    @BindView(R.id.checkbox)
    ImageView choice_iv;    //默认选中自动续费
    @BindView(R.id.tv_auto)
    TextView tvAuto;
    @BindView(R.id.order_auto_cancel)
    TextView auto_cancel;

    @BindView(R.id.button_left)
    FocusButton buttonLeft;
    @BindView(R.id.button_right)
    FocusButton buttonRight;
    @BindView(R.id.order_auto_desc)
    ImageView auto_order_desc;
    private boolean usePassword;
    private String defaultPw = "1234";
    /**
     * Copied from usePassword in initViews. focusDefault reads it to decide whether the confirm
     * button takes the initial focus.
     */
    private boolean consumptionPwSet;
    /**
     * Starts true to match the checkbox's initial checked state. onClick flips it together with
     * orderMode, and onFocusChange uses it to pick the icon.
     */
    private boolean choiceChecked = true;
    private PackageTimeBean packageTime;
    private int orderType;
    private int orderMode = 1;  //1代表自动续费
    private LoginBindDialog bindDialog;
    private String bindAccount;//绑定成功的手机号

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The casts of getPresenter() to AccountPresenter throughout this class depend on this
        // returning an AccountPresenter.
        return providePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sure);
        // Must run after setContentView so the ids resolve, and before initViews, which uses every
        // bound field.
        ButterKnife.bind(this);
        initViews();
        ((AccountPresenter) getPresenter()).loadServicePhone(this);
    }

    @NonNull
    public AccountPresenter providePresenter() {
        return new AccountPresenter();
    }

    private void initViews() {
        orderPw_et.addTextChangedListener(pwWatcher);
        buttonLeft.setButtonTitle(getString(R.string.sure));
        buttonRight.setButtonTitle(getString(R.string.cancel));
        orderRememberPw_tv.setTextTitle(getString(R.string.remember_pw));
        choice_iv.setOnClickListener(this);
        choice_iv.setOnFocusChangeListener(this);
        orderRememberPw_tv.setOnFocusChangeListener(this);
        orderSms_prompt_ll.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent. That value matches no case below, so the
            // type text and auto-renew views keep their layout defaults.
            orderType = intent.getIntExtra("ex_type", 0);
            packageTime = (PackageTimeBean) intent.getSerializableExtra("ex_data");
            usePassword = packageTime.isUsePassWord();
            //3单片, 2包年, 1包月
            switch (orderType) {
                case 3:
                    orderType_tv.setText(getString(R.string.single_video));
                    setAutoOrderVisible(false);
                    auto_order_desc.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                    // Yearly orders hide auto-renewal and force orderMode to 0. Monthly orders
                    // show the checkbox and keep orderMode at 1 until the user unchecks it.
                    if (orderType == 2) {
                        setAutoOrderVisible(false);
                        orderMode = 0;
                        auto_order_desc.setVisibility(View.GONE);
                        orderType_tv.setText(getString(R.string.one_year));
                    } else if (orderType == 1) {
                        setAutoOrderVisible(true);
                        auto_order_desc.setVisibility(View.VISIBLE);
                        orderType_tv.setText(getString(R.string.single_video));
                        orderType_tv.setText(getString(R.string.one_month));
                    }
                    break;
            }

            if(packageTime != null){
                orderName_tv.setText(!TextUtils.isEmpty(packageTime.getName()) ? packageTime.getName():"");
                orderMoney_tv.setText((!TextUtils.isEmpty(packageTime.getPrice()) ? packageTime.getPrice() +"元":""));
            }
        }
        consumptionPwSet = usePassword;
        // With a password, the field and the remember-password text are shown. Moving down from
        // them goes to the checkbox only for monthly orders, the one type where the checkbox is
        // visible; the other types go straight to the confirm button.
        if (consumptionPwSet) {
            orderPw_et.setVisibility(View.VISIBLE);
            orderRememberPw_tv.setVisibility(View.VISIBLE);
            if (orderType == 3 || orderType == 2) {
                orderPw_et.setNextFocusDownId(R.id.button_left);
                orderRememberPw_tv.setNextFocusDownId(R.id.button_left);
                buttonLeft.setNextFocusUpId(R.id.et_input);
                buttonLeft.setNextFocusUpId(R.id.et_input);

            } else if (orderType == 1) {
                orderPw_et.setNextFocusDownId(R.id.checkbox);
                orderRememberPw_tv.setNextFocusDownId(R.id.checkbox);
                buttonLeft.setNextFocusUpId(R.id.checkbox);
                buttonLeft.setNextFocusUpId(R.id.checkbox);

            }
            orderPw_et.setNextFocusRightId(R.id.remember_pw);
            orderRememberPw_tv.setNextFocusLeftId(R.id.et_input);
            choice_iv.setNextFocusUpId(R.id.et_input);
            orderRememberPw_tv.setNextFocusUpId(R.id.order_sms_prompt);

            // The confirm button stays out of D-pad reach until pwWatcher sees exactly 4
            // characters.
            buttonLeft.setFocusable(false);
        } else {
            orderPw_et.setVisibility(View.GONE);
            orderRememberPw_tv.setVisibility(View.GONE);
            buttonLeft.setFocusable(true);
        }
        // These links apply in both branches: the checkbox leads down to confirm, and the two
        // buttons link left and right to each other.
        choice_iv.setNextFocusDownId(R.id.button_left);
        buttonLeft.setNextFocusRightId(R.id.button_right);
        buttonRight.setNextFocusLeftId(R.id.button_left);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        focusDefault();
    }

    /**
     * Gives the confirm button focus only when no password is needed. Otherwise the password flow
     * decides when confirm becomes focusable.
     */
    private void focusDefault() {
        AppLogger.debug("mira,当前isSettingConsumptionPw：" + consumptionPwSet);
        if (!consumptionPwSet) {
            buttonLeft.setFocusable(true);
            buttonLeft.requestFocus();
        }
    }

    /**
     * Created as a field initializer, before onCreate, but it only touches orderPw_et when text
     * changes, and that happens after binding. For example, typing "123" keeps confirm
     * unfocusable; the fourth character gives "1234", so confirm becomes focusable and takes
     * focus; deleting one character makes it unfocusable again.
     */
    TextWatcher pwWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //            设置了密码和未设置都提示输入完密码后才能点击确定按钮
            typedPw = orderPw_et.getText().toString();
            if (typedPw.length() == 4) {    //密码是4位数
                buttonLeft.setFocusable(true);
                buttonLeft.requestFocus();
            } else {
                buttonLeft.setFocusable(false);
            }
        }
    };

    private String typedPw;
    @Override
    public void showLoading() {
        root_tl.showLoading();
    }

    @Override
    public void hideLoading() {
        root_tl.showContent();
    }

    @Override
    public void showError(String errorMsg) {
        // A toast appears only while the bind dialog is showing. Errors at any other time produce
        // no message, and exceptions here are printed rather than thrown.
        try {
            if (bindDialog != null && bindDialog.isShowing()) {
                ToastUtil.showShort(errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginSuccess(LoginResultBean result) {
        if (bindDialog != null && bindDialog.isShowing()) {
            bindDialog.dismiss();
        }
        // Stores the account typed in the bind dialog as the user id and copies the phone,
        // nickname and avatar from the result. Binding is set to true, so the next tap on the SMS
        // prompt sends a code instead of showing the bind prompt.
        App.getCurrentUser().setUserId(bindAccount).setPhone(result.phone).setName(result.nickname).setImage(result.avatar).setBinding(true);
        ToastUtil.showShort("登录已绑定");
    }

    @Override
    public void onLoginError(String errorMsg) {
        ToastUtil.showShort(getString(R.string.sms_success));
    }

    @Override
    public void hideLoginDialog() {
        finish();
    }

    @Override
    public void showLoginWarning(String msg) {
        root_tl.showContent();
        // Only a message containing the password-error text reveals the error label. The next
        // confirm click hides it again.
        if (msg.contains("密码错误")) {
            orderPwError_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoginNotice(String msg) {
        orderSms_prompt_ll.setNum(msg);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.checkbox:
                // Flips choiceChecked and orderMode together, so the order submits orderMode 1 for
                // checked and 0 for unchecked. The icons set here are the focused variants also
                // used by onFocusChange.
                if (choiceChecked) {
                    choice_iv.setImageResource(R.mipmap.family_control3_normal_selected);
                    choiceChecked = false;
                    orderMode = 0;
                } else {
                    choice_iv.setImageResource(R.mipmap.family_control3_selected_seleceted);
                    choiceChecked = true;
                    orderMode = 1;
                }
                break;
            case R.id.button_left:  //确认
                // Clears any password error from a previous attempt before submitting again.
                orderPwError_tv.setVisibility(View.INVISIBLE);
                AppLogger.debug("mira,当前BRAND：" + Build.BRAND);
                // Without a password, the order is submitted with a null password. With one, an
                // empty field shows a toast and returns without submitting.
                if (!usePassword) {
                    ((AccountPresenter) getPresenter()).submitPayment(this, packageTime.getCode(),
                            DeviceInfo.getBroadbandAccount(), packageTime.getContentCode(), orderMode,
                            DeviceInfo.readMacAddress(), null);
                } else {
                    String password = orderPw_et.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.showShort("请输入密码");
                        return;
                    }
                    ((AccountPresenter) getPresenter()).submitPayment(this,
                            packageTime.getCode(), DeviceInfo.getBroadbandAccount(), packageTime.getContentCode(), orderMode, DeviceInfo.readMacAddress(), password);
                }


                break;
            case R.id.button_right:  //取消
                finish();
                break;
            case R.id.order_sms_prompt:
                // Boolean.TRUE.equals treats a null binding flag as unbound, which leads to the
                // bind prompt.
                if (Boolean.TRUE.equals(App.getCurrentUser().getBinding())) {
                    String photoPath = App.getCurrentUser().getPhone();
                    AppLogger.debug("-----photo--"+photoPath);
                    ((AccountPresenter) getPresenter()).sendSmsCode(this,photoPath);
                } else {
                    AppLogger.debug("-----photo--111");
                    showBindPrompt();
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The checkbox icon is chosen from two flags, focus and checked, giving four images.
        switch (v.getId()) {
            case R.id.checkbox:
                if (hasFocus) {
                    if (choiceChecked) {
                        choice_iv.setImageResource(R.mipmap.family_control3_selected_seleceted);
                    } else {
                        choice_iv.setImageResource(R.mipmap.family_control3_normal_selected);
                    }
                } else {
                    if (choiceChecked) {
                        choice_iv.setImageResource(R.mipmap.family_control3_selected);
                    } else {
                        choice_iv.setImageResource(R.mipmap.family_control3_normal);
                    }
                }
                break;
            // When remember_pw loses focus, the prompt is hidden unless focus moved into the
            // prompt itself. remember_pw's up link points there, so the user can reach and click
            // the prompt.
            case R.id.remember_pw:  //焦点获取在remember_pw,显示短信提示
                if (hasFocus) {
                    orderSms_prompt_ll.setVisibility(View.VISIBLE);
                } else {
                    if (!orderSms_prompt_ll.hasFocus()) {
                        orderSms_prompt_ll.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * The confirming button of the two-button dialog opens the bind dialog.
     */
    private void showBindPrompt() {
        root_tl.showTwoButtonDialog(getString(R.string.bindPanda), "现在就去", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBindDialog();
            }
        });
    }

    private void showBindDialog() {
        // A new dialog replaces any earlier reference, so showError and onLoginSuccess only see
        // the latest one.
        bindDialog = new LoginBindDialog(this);
        bindDialog.show();
        bindDialog.setOnLoginBindClickListener(new LoginBindDialog.OnLoginBindClickListener() {
            @Override
            public void onBindClick(String name, String password) {
                // Saved before login so onLoginSuccess can record it as the user id.
                bindAccount = name;
                ((AccountPresenter) getPresenter()).login(OrderSureActivity.this, name, password);
            }
        });
    }

    /**
     * 设置是否自动续费监听器是否显示
     *
     * @param seetable
     */
    private void setAutoOrderVisible(boolean seetable) {
        // The checkbox, its label and the cancellation note are always shown or hidden together.
        choice_iv.setVisibility(seetable ? View.VISIBLE : View.GONE);
        auto_cancel.setVisibility(seetable ? View.VISIBLE : View.GONE);
        tvAuto.setVisibility(seetable ? View.VISIBLE : View.GONE);

    }
}
