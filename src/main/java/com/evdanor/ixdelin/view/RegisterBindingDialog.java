/*
 * Shows a dialog where the user enters a phone number, asks for an SMS verification code for it,
 * and then chooses to register or remove a binding. In onCreate, ButterKnife attaches the views
 * and their handlers through RegisterBindingDialog_ViewBinding, which sends every click to
 * onViewClick and every focus change to onViewFocusChange. The code request goes through
 * DataRepository and is kept in a CompositeSubscription, so dismiss can cancel it while it also
 * unbinds the views. The register and unregister actions go to listeners set by the caller; for
 * register, the dialog only trims the two inputs and passes them on.
 */
package com.evdanor.ixdelin.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.VerifyCodeTimer;
import com.ixdelin.util.ViewScaleAnimator;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the three listener interfaces itself. onKey is installed directly on the two inputs,
 * while click and focus events arrive through the binding class.
 */
public class RegisterBindingDialog extends Dialog
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener
{
    @BindView(R.id.id_phoneNumberInputTips)
    TextView phoneNumberInputTips;
    @BindView(R.id.id_phoneNumberInput)
    EditText phoneNumberInput;
    @BindView(R.id.id_verCodeInput)
    EditText verCodeInput;
    @BindView(R.id.id_getVerCode)
    TextView getVerCode;
    @BindView(R.id.id_registerBinding)
    TextView registerBinding;
    @BindView(R.id.id_unregisterBinding)
    TextView unregisterBinding;
    @BindView(R.id.id_phoneNumberTips)
    TextView phoneNumberTips;
    @BindView(R.id.id_VercodeTips)
    TextView VerCodeTips;

    @BindView(R.id.id_registerBindingRL)
    RelativeLayout registerBindingRL;
    @BindView(R.id.id_unregisterBindingRL)
    RelativeLayout unregisterBindingRL;
    @BindView(R.id.id_getVerCodeRL)
    RelativeLayout getVerCodeRL;

    private Unbinder unbinder;
    /**
     * Holds the SMS code requests started in onViewClick. dismiss unsubscribes it, which cancels
     * any request still running.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Optional. While it is null, a click on the register view does nothing; it is set through
     * setOnRegisterBindingDialogClickListener.
     */
    private OnRegisterBindingDialogClickListener registerListener;
    private OnUnRegisterBindingDialogClickListener unregisterListener;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registerbinding_dialog);

        // Must follow setContentView, because the binding looks up each view by id and throws if a
        // required one is not in the layout yet. The returned Unbinder is released in dismiss.
        unbinder = ButterKnife.bind(this);

        // Keeps the soft keyboard hidden when the dialog window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        initViews();
    }


    private void initViews()
    {
        // The tip resource is run through Html.fromHtml, so any markup in it is shown as styled
        // text.
        phoneNumberInputTips.setText(Html.fromHtml(DisplayUtil.getString(R.string.phoneNumberInputTips)));
        // Both inputs send key events to onKey, where the back key erases one character.
        phoneNumberInput.setOnKeyListener(this);
        verCodeInput.setOnKeyListener(this);

        SpannableString ss = new SpannableString("请输入手机号码");
        // Size 20 with dip set to true means 20 density-independent pixels. The span covers the
        // whole hint, so the hint size is set apart from the text size of the field.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneNumberInput.setHint(ss);
    }


    @Override
    public void onClick(View view)
    {
        // Forwards to the same handler that the ButterKnife binding calls, so both entry points
        // behave the same.
        onViewClick(view);
    }


    @Override
    public void onFocusChange(View view, boolean b)
    {
        onViewFocusChange(view, b);
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        boolean result = false;

        switch (v.getId())
        {
            case R.id.id_phoneNumberInput:

                // Only the key-down half of a back press erases a character. clearLastChar returns
                // false on an empty field, so the back key is then not consumed and the dialog
                // handles back in the normal way.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    result = clearLastChar(phoneNumberInput);
                }
                break;

            case R.id.id_verCodeInput:

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    result = clearLastChar(verCodeInput);
                }
                break;


        }

        // Any other key, any other view and every key-up event return false, so the system handles
        // them.
        return result;
    }


    @Override
    public void dismiss()
    {
        // Dismisses first, then clears the bound view fields and listeners and cancels pending
        // code requests. After this, every bound view field is null. The binding's unbind throws
        // IllegalStateException if its bindings were already cleared.
        super.dismiss();
        unbinder.unbind();
        subscriptions.unsubscribe();
    }


    @OnClick
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.id_getVerCode:
                // The value is trimmed, so a number made only of spaces counts as empty and sends
                // nothing.
                String phoneNumber = phoneNumberInput.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNumber))
                {
                    // Asks the repository for an SMS code for the number, with
                    // SchedulerTransformers.beanTransformer applied before subscribing.
                    Subscription subscription = DataRepository.getInstance().getRepository().sendSmsCode(phoneNumber)
                            .compose(SchedulerTransformers.beanTransformer())
                            .subscribe(new CallbackSubscriber<>(new ResultListener<String>()
                            {
                                @Override
                                public void onDone()
                                {

                                }


                                @Override
                                public void onSuccess(String devInfoBean)
                                {

                                }


                                @Override
                                public void onFailed(Integer code, String message)
                                {

                                }
                            }));

                    // Tracked so that dismiss cancels the request if it is still running.
                    subscriptions.add(subscription);
                    // Focus moves to the code field as soon as the request is fired, without
                    // waiting for its result. At the same moment the timer starts on the container
                    // and the button with 60000 ms in total and a 1000 ms step, which is 60
                    // one-second ticks.
                    verCodeInput.requestFocus();
                    /* 获取验证码之后，开始60验证码有效的定时器 */
                    new VerifyCodeTimer(getVerCodeRL, getVerCode, 1000 * 60, 1000).start();
                    VerCodeTips.setText(R.string.InputVerificationCode_02);
                }
                break;

            case R.id.id_registerBinding:
                if (registerListener != null)
                {
                    // Both values are only trimmed, not checked. The listener gets empty strings
                    // if nothing was typed.
                    String phoneNumberInput = this.phoneNumberInput.getText().toString().trim();
                    String verCodeInput = this.verCodeInput.getText().toString().trim();
                    registerListener.onRegister(phoneNumberInput, verCodeInput);
                }
                break;

            case R.id.id_unregisterBinding:
                if (unregisterListener != null)
                {
                    unregisterListener.onUnregister();
                }
                break;
        }
    }


    @OnFocusChange
    public void onViewFocusChange(View view, boolean b)
    {
        switch (view.getId())
        {
            case R.id.id_phoneNumberInput:
                // Checked only when the field loses focus. A length from 1 to 10 shows the error
                // prompt, while an empty field or 11 and more characters shows the normal prompt;
                // for example "12345" (length 5) gives the error and "" gives the prompt. The
                // length here is untrimmed, unlike the trimmed value used when sending.
                if (!b)
                {
                    String phoneNumber = phoneNumberInput.getText().toString();
                    if (phoneNumber.length() > 0 && phoneNumber.length() < 11)
                    {
                        phoneNumberTips.setText(R.string.inputPhoneNumberErrorPrompt);
                    } else
                    {
                        phoneNumberTips.setText(R.string.inputPhoneNumberPrompt);
                    }

                }
                break;

            case R.id.id_getVerCode:
                // The numbers 5, 7 and 8 select which button and container pair updateFocusStyle
                // restyles.
                updateFocusStyle(b, 5);
                break;

            case R.id.id_registerBinding:
                updateFocusStyle(b, 7);
                break;

            case R.id.id_unregisterBinding:
                updateFocusStyle(b, 8);
                break;
        }
    }


    public void setOnRegisterBindingDialogClickListener(OnRegisterBindingDialogClickListener registerListener)
    {
        this.registerListener = registerListener;
    }


    public void setOnUnRegisterBindingDialogClickListener(OnUnRegisterBindingDialogClickListener unregisterListener)
    {
        this.unregisterListener = unregisterListener;
    }


    /**
     * Type 5 restyles the code button, 7 the register button and 8 the unregister button; any
     * other value changes nothing. On focus, the container takes the exit_btn_f image, the inner
     * view turns transparent and scales up. On blur the backgrounds swap back and the view scales
     * down.
     */
    public void updateFocusStyle(boolean hasFocus, int type)
    {
        if (hasFocus)
        {
            switch (type)
            {
                case 7:
                    registerBindingRL.setBackgroundResource(R.mipmap.exit_btn_f);
                    // #00ffffff has alpha 00, so the inner view's background becomes fully
                    // transparent and the container image shows through.
                    registerBinding.setBackgroundColor(Color.parseColor("#00ffffff"));
                    ViewScaleAnimator.getInstance().scaleUp(registerBinding, 1.2f);
                    // Moves the container to the top of its parent's drawing order, so sibling
                    // views do not cover the enlarged button.
                    registerBindingRL.bringToFront();
                    break;

                case 8:
                    unregisterBindingRL.setBackgroundResource(R.mipmap.exit_btn_f);
                    unregisterBinding.setBackgroundColor(Color.parseColor("#00ffffff"));
                    ViewScaleAnimator.getInstance().scaleUp(unregisterBinding, 1.2f);
                    unregisterBindingRL.bringToFront();
                    break;

                case 5:
                    getVerCodeRL.setBackgroundResource(R.mipmap.exit_btn_f);
                    getVerCode.setBackgroundColor(Color.parseColor("#00ffffff"));
                    // The code button grows a little less, 1.15 instead of 1.2, and is not brought
                    // to the front.
                    ViewScaleAnimator.getInstance().scaleUp(getVerCode, 1.15f);
                    break;
            }
        } else
        {
            switch (type)
            {
                case 7:
                    registerBindingRL.setBackgroundColor(Color.parseColor("#00ffffff"));
                    registerBinding.setBackgroundResource(R.drawable.exit_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(registerBinding);
                    break;

                case 8:
                    unregisterBindingRL.setBackgroundColor(Color.parseColor("#00ffffff"));
                    unregisterBinding.setBackgroundResource(R.drawable.exit_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(unregisterBinding);
                    break;

                case 5:
                    getVerCodeRL.setBackgroundColor(Color.parseColor("#00ffffff"));
                    getVerCode.setBackgroundResource(R.drawable.registerbinding_dialog_bg_04);
                    ViewScaleAnimator.getInstance().scaleDownSmall(getVerCode);
                    break;
            }
        }
    }


    /**
     * Receives the trimmed phone number and code when the register view is clicked.
     */
    public interface OnRegisterBindingDialogClickListener
    {

        void onRegister(String phoneNumber, String verCode);

    }


    /**
     * Called with no arguments when the unregister view is clicked.
     */
    public interface OnUnRegisterBindingDialogClickListener
    {

        void onUnregister();

    }


    /**
     * 清除输入框中的最后一个字符
     *
     * @param editText 输入框
     * @return 是否执行了清除动作
     */
    private boolean clearLastChar(EditText editText)
    {
        boolean result = false;

        String input = editText.getText().toString();
        if (input.length() > 0)
        {
            editText.setText(input.substring(0, input.length() - 1));
            // The new text is one character shorter, so the old length minus one is its end. For
            // example, "123" becomes "12" with the cursor at 2.
            editText.setSelection(input.length() - 1);
            result = true;
        }

        return result;
    }


    protected RegisterBindingDialog()
    {
        super(null);
    }


    public RegisterBindingDialog(Context context)
    {
        super(context);
    }

}
