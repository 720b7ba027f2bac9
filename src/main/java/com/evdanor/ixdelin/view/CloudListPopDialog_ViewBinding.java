/*
 * Binds the dialog's five views from the layout and connects both button containers to the
 * dialog's click and focus handlers. It keeps the container views so unbind can detach those
 * listeners and null every field, which leaves the target free of references to the layout.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class CloudListPopDialog_ViewBinding<T extends CloudListPopDialog> implements Unbinder {
    /**
     * Null once unbind has run; a second unbind call throws.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listeners attached to this view.
     */
    private View leftButtonView;

    private View rightButtonView;

    @UiThread
    public CloudListPopDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted text names the field in the error.
        target.detailMessageTxt = Utils.findRequiredViewAsType(source, R.id.detailMessageTxt, "field 'detailMessageTxt'", TextView.class);
        target.cloudListPopLeftTxt = Utils.findRequiredViewAsType(source, R.id.cloudListPopLeftTxt, "field 'cloudListPopLeftTxt'", TextView.class);
        // One lookup serves the field, the click handler and the focus handler, as the description
        // string lists.
        view = Utils.findRequiredView(source, R.id.cloudListPopLeftRL, "field 'cloudListPopLeftRL', method 'onViewClick', and method 'onViewFocusChange'");
        target.cloudListPopLeftRL = Utils.castView(view, R.id.cloudListPopLeftRL, "field 'cloudListPopLeftRL'", RelativeLayout.class);
        leftButtonView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to
        // onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Every focus change is forwarded with its flag, so onViewFocusChange handles both gaining
        // and losing focus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onViewFocusChange(v, hasFocus);
            }
        });
        target.cloudListPopRightTxt = Utils.findRequiredViewAsType(source, R.id.cloudListPopRightTxt, "field 'cloudListPopRightTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cloudListPopRightRL, "field 'cloudListPopRightRL', method 'onViewClick', and method 'onViewFocusChange'");
        target.cloudListPopRightRL = Utils.castView(view, R.id.cloudListPopRightRL, "field 'cloudListPopRightRL'", RelativeLayout.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onViewFocusChange(v, hasFocus);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, for example if dismiss ran twice without a rebind in
        // between.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.detailMessageTxt = null;
        target.cloudListPopLeftTxt = null;
        target.cloudListPopLeftRL = null;
        target.cloudListPopRightTxt = null;
        target.cloudListPopRightRL = null;

        // Listeners are removed before the references are dropped so the views stop calling into
        // the dialog.
        leftButtonView.setOnClickListener(null);
        leftButtonView.setOnFocusChangeListener(null);
        leftButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView.setOnFocusChangeListener(null);
        rightButtonView = null;

        this.target = null;
    }
}
