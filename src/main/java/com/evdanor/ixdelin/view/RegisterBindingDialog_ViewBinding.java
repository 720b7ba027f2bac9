package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.c_2;

import com.evdanor.ixdelin.R;

/**
 * RegisterBindingDialog ViewBinding
 */
public class RegisterBindingDialog_ViewBinding<T extends RegisterBindingDialog> implements Unbinder
{
    protected T target;
    private View phoneNumberInputView;
    private View verCodeInputView;
    private View getVerCodeView;
    private View registerBindingView;
    private View unregisterBindingView;

    @UiThread
    public RegisterBindingDialog_ViewBinding(T target, View view)
    {
        this.target = target;

        target.phoneNumberInputTips = c_2.a(view, R.id.id_phoneNumberInputTips, "field 'phoneNumberInputTips'", TextView.class);
        View phoneNumberInput = c_2.a(view, R.id.id_phoneNumberInput, "field 'phoneNumberInput', method 'onViewClick', and method 'onViewFocusChange'");
        target.phoneNumberInput = c_2.b(phoneNumberInput, R.id.id_phoneNumberInput, "field 'phoneNumberInput'", EditText.class);
        phoneNumberInputView = phoneNumberInput;
        phoneNumberInput.setOnClickListener(new a_2()
        {
            @Override
            public void a(View view)
            {
                target.onViewClick(view);
            }
        });
        phoneNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean b)
            {
                target.onViewFocusChange(view, b);
            }
        });

        View verCodeInput = c_2.a(view, R.id.id_verCodeInput, "field 'verCodeInput', method 'onViewClick', and method 'onViewFocusChange'");
        target.verCodeInput = c_2.b(verCodeInput, R.id.id_verCodeInput, "field 'verCodeInput'", EditText.class);
        verCodeInputView = verCodeInput;
        verCodeInput.setOnClickListener(new a_2()
        {
            @Override
            public void a(View view)
            {
                target.onViewClick(view);
            }
        });
        verCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean b)
            {
                target.onViewFocusChange(view, b);
            }
        });

        View getVerCode = c_2.a(view, R.id.id_getVerCode, "field 'getVerCode', method 'onViewClick', and method 'onViewFocusChange'");
        target.getVerCode = c_2.b(getVerCode, R.id.id_getVerCode, "field 'getVerCode'", TextView.class);
        getVerCodeView = getVerCode;
        getVerCode.setOnClickListener(new a_2()
        {
            @Override
            public void a(View view)
            {
                target.onViewClick(view);
            }
        });
        getVerCode.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean b)
            {
                target.onViewFocusChange(view, b);
            }
        });

        View registerBinding = c_2.a(view, R.id.id_registerBinding, "field 'registerBinding', method 'onViewClick', and method 'onViewFocusChange'");
        target.registerBinding = c_2.b(registerBinding, R.id.id_registerBinding, "field 'registerBinding'", TextView.class);
        registerBindingView = registerBinding;
        registerBinding.setOnClickListener(new a_2()
        {
            @Override
            public void a(View view)
            {
                target.onViewClick(view);
            }
        });
        registerBinding.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean b)
            {
                target.onViewFocusChange(view, b);
            }
        });

        View unregisterBinding = c_2.a(view, R.id.id_unregisterBinding, "field 'unregisterBinding', method 'onViewClick', and method 'onViewFocusChange'");
        target.unregisterBinding = c_2.b(unregisterBinding, R.id.id_unregisterBinding, "field 'unregisterBinding'", TextView.class);
        unregisterBindingView = unregisterBinding;
        unregisterBinding.setOnClickListener(new a_2()
        {
            @Override
            public void a(View view)
            {
                target.onViewClick(view);
            }
        });
        unregisterBinding.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean b)
            {
                target.onViewFocusChange(view, b);
            }
        });

        target.phoneNumberTips = c_2.a(view, R.id.id_phoneNumberTips, "field 'phoneNumberTips'", TextView.class);
        target.VerCodeTips = c_2.a(view, R.id.id_VercodeTips, "field 'VerCodeTips'", TextView.class);

        target.registerBindingRL = c_2.a(view, R.id.id_registerBindingRL, "field 'registerBindingRL'", RelativeLayout.class);
        target.unregisterBindingRL = c_2.a(view, R.id.id_unregisterBindingRL, "field 'unregisterBindingRL'", RelativeLayout.class);
        target.getVerCodeRL = c_2.a(view, R.id.id_getVerCodeRL, "field 'getVerCodeRL'", RelativeLayout.class);

    }


    @CallSuper
    @Override
    public void a()
    {
        T target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.phoneNumberInputTips = null;
        target.phoneNumberInput = null;
        target.verCodeInput = null;
        target.getVerCode = null;
        target.registerBinding = null;
        target.unregisterBinding = null;
        target.phoneNumberTips = null;
        target.VerCodeTips = null;

        target.registerBindingRL = null;
        target.unregisterBindingRL = null;
        target.getVerCodeRL = null;

        phoneNumberInputView.setOnClickListener(null);
        phoneNumberInputView.setOnFocusChangeListener(null);
        phoneNumberInputView = null;
        verCodeInputView.setOnClickListener(null);
        verCodeInputView.setOnFocusChangeListener(null);
        verCodeInputView = null;
        getVerCodeView.setOnClickListener(null);
        getVerCodeView.setOnFocusChangeListener(null);
        getVerCodeView = null;
        registerBindingView.setOnClickListener(null);
        registerBindingView.setOnFocusChangeListener(null);
        registerBindingView = null;
        unregisterBindingView.setOnClickListener(null);
        unregisterBindingView.setOnFocusChangeListener(null);
        unregisterBindingView = null;

        this.target = null;
    }

}
