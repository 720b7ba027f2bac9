/*
 * Connects each view field of OrderSureActivity to the view with the matching id, and disconnects
 * them again. The constructor looks up every id under the source view, checks its type and assigns
 * the target field. unbind sets those fields and the target reference back to null, so each
 * instance can be unbound only once.
 */
package com.evdanor.ixdelin.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.pay.view.FocusButton;
import com.evdanor.ixdelin.pay.view.FocusLayout;
import com.evdanor.ixdelin.pay.view.FocusTextView;
import com.evdanor.ixdelin.view.TVStateLayout;

/**
 * The type bound lets the same binding accept an OrderSureActivity or any subclass instance.
 */
public class OrderSureActivity_ViewBinding<T extends OrderSureActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderSureActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type. The quoted field
        // name is used in that error message.
        target.root_tl = Utils.findRequiredViewAsType(source, R.id.root_tl, "field 'root_tl'", TVStateLayout.class);
        target.orderContact_tv = Utils.findRequiredViewAsType(source, R.id.order_contact, "field 'orderContact_tv'", TextView.class);
        target.orderSms_prompt_ll = Utils.findRequiredViewAsType(source, R.id.order_sms_prompt, "field 'orderSms_prompt_ll'", FocusLayout.class);
        target.orderName_tv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'orderName_tv'", TextView.class);
        target.orderType_tv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'orderType_tv'", TextView.class);
        target.orderMoney_tv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'orderMoney_tv'", TextView.class);
        target.orderPw_et = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'orderPw_et'", EditText.class);
        target.orderPwError_tv = Utils.findRequiredViewAsType(source, R.id.order_consumption_pwError, "field 'orderPwError_tv'", TextView.class);
        target.orderRememberPw_tv = Utils.findRequiredViewAsType(source, R.id.remember_pw, "field 'orderRememberPw_tv'", FocusTextView.class);
        target.choice_iv = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'choice_iv'", ImageView.class);
        target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", TextView.class);
        target.auto_cancel = Utils.findRequiredViewAsType(source, R.id.order_auto_cancel, "field 'auto_cancel'", TextView.class);
        target.buttonLeft = Utils.findRequiredViewAsType(source, R.id.button_left, "field 'buttonLeft'", FocusButton.class);
        target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", FocusButton.class);
        target.auto_order_desc = Utils.findRequiredViewAsType(source, R.id.order_auto_desc, "field 'auto_order_desc'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of the first unbind, so a second call fails here
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are nulled in the same order they were assigned, releasing every view
        // reference the activity holds.
        target.root_tl = null;
        target.orderContact_tv = null;
        target.orderSms_prompt_ll = null;
        target.orderName_tv = null;
        target.orderType_tv = null;
        target.orderMoney_tv = null;
        target.orderPw_et = null;
        target.orderPwError_tv = null;
        target.orderRememberPw_tv = null;
        target.choice_iv = null;
        target.tvAuto = null;
        target.auto_cancel = null;
        target.buttonLeft = null;
        target.buttonRight = null;
        target.auto_order_desc = null;

        // Clearing the target is what arms the check above against repeated unbinding.
        this.target = null;
    }
}
