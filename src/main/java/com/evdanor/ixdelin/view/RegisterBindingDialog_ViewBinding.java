/*
 * Connects the views of RegisterBindingDialog's layout to its fields and handlers, and undoes that
 * work in unbind. The constructor looks up each view by id under the given root, casts it to the
 * field type and throws if it is missing. The two inputs and the three buttons also get a click
 * listener that calls onViewClick and a focus listener that calls onViewFocusChange. References to
 * those five views are kept so that unbind can remove their listeners after it nulls every field
 * of the target. unbind works once: a second call finds target null and throws.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

/**
 * RegisterBindingDialog ViewBinding
 */
public class RegisterBindingDialog_ViewBinding<T extends RegisterBindingDialog> implements Unbinder
{
    /**
     * The dialog being bound. It is null after unbind, which is how a repeated call is detected.
     */
    protected T target;
    /**
     * Kept only so that unbind can detach the listeners of the five interactive views.
     */
    private View phoneNumberInputView;
    private View verCodeInputView;
    private View getVerCodeView;
    private View registerBindingView;
    private View unregisterBindingView;

    /**
     * Runs on the UI thread once the layout holding every listed id is in place. Each lookup's
     * description names the field and the methods, and is used to build the error message when the
     * id is missing or the type is wrong.
     */
    @UiThread
    public RegisterBindingDialog_ViewBinding(T target, View view)
    {
        this.target = target;

        target.phoneNumberInputTips = Utils.findRequiredViewAsType(view, R.id.id_phoneNumberInputTips, "field 'phoneNumberInputTips'", TextView.class);
        // Found first as a plain View so the listeners can be attached, then cast separately to
        // EditText for the field.
        View phoneNumberInput = Utils.findRequiredView(view, R.id.id_phoneNumberInput, "field 'phoneNumberInput', method 'onViewClick', and method 'onViewFocusChange'");
        target.phoneNumberInput = Utils.castView(phoneNumberInput, R.id.id_phoneNumberInput, "field 'phoneNumberInput'", EditText.class);
        phoneNumberInputView = phoneNumberInput;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls onViewClick once.
        phoneNumberInput.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClick(view);
            }
        });
        // Focus changes are forwarded without debouncing, with the same gained or lost flag.
        phoneNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean b)
            {
                target.onViewFocusChange(view, b);
            }
        });

        View verCodeInput = Utils.findRequiredView(view, R.id.id_verCodeInput, "field 'verCodeInput', method 'onViewClick', and method 'onViewFocusChange'");
        target.verCodeInput = Utils.castView(verCodeInput, R.id.id_verCodeInput, "field 'verCodeInput'", EditText.class);
        verCodeInputView = verCodeInput;
        verCodeInput.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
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

        // The get-code button is a TextView. Its clicks start the SMS request in onViewClick, and
        // its focus sets its style through type 5.
        View getVerCode = Utils.findRequiredView(view, R.id.id_getVerCode, "field 'getVerCode', method 'onViewClick', and method 'onViewFocusChange'");
        target.getVerCode = Utils.castView(getVerCode, R.id.id_getVerCode, "field 'getVerCode'", TextView.class);
        getVerCodeView = getVerCode;
        getVerCode.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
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

        // The register and unregister buttons follow the same pattern; their focus styles are
        // types 7 and 8.
        View registerBinding = Utils.findRequiredView(view, R.id.id_registerBinding, "field 'registerBinding', method 'onViewClick', and method 'onViewFocusChange'");
        target.registerBinding = Utils.castView(registerBinding, R.id.id_registerBinding, "field 'registerBinding'", TextView.class);
        registerBindingView = registerBinding;
        registerBinding.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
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

        View unregisterBinding = Utils.findRequiredView(view, R.id.id_unregisterBinding, "field 'unregisterBinding', method 'onViewClick', and method 'onViewFocusChange'");
        target.unregisterBinding = Utils.castView(unregisterBinding, R.id.id_unregisterBinding, "field 'unregisterBinding'", TextView.class);
        unregisterBindingView = unregisterBinding;
        unregisterBinding.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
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

        // The tip and container views are plain fields with no listeners, so no view reference is
        // saved for them.
        target.phoneNumberTips = Utils.findRequiredViewAsType(view, R.id.id_phoneNumberTips, "field 'phoneNumberTips'", TextView.class);
        target.VerCodeTips = Utils.findRequiredViewAsType(view, R.id.id_VercodeTips, "field 'VerCodeTips'", TextView.class);

        target.registerBindingRL = Utils.findRequiredViewAsType(view, R.id.id_registerBindingRL, "field 'registerBindingRL'", RelativeLayout.class);
        target.unregisterBindingRL = Utils.findRequiredViewAsType(view, R.id.id_unregisterBindingRL, "field 'unregisterBindingRL'", RelativeLayout.class);
        target.getVerCodeRL = Utils.findRequiredViewAsType(view, R.id.id_getVerCodeRL, "field 'getVerCodeRL'", RelativeLayout.class);

    }


    @CallSuper
    @Override
    public void unbind()
    {
        // Copied to a local so that the null check and the clearing act on one reference.
        T target = this.target;
        if (target == null)
        {
            // Reached on a second unbind; RegisterBindingDialog.dismiss calls unbind every time it
            // runs.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the fields drops the dialog's references to its views. Any later use of them
        // through the dialog throws NullPointerException.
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

        // Listeners are removed so the views no longer hold the anonymous classes that refer to
        // target.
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

        // Nulled last, so the next unbind call fails the check above.
        this.target = null;
    }

}
