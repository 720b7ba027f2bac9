/*
 * Connects NetErrorDialog's annotated fields and handlers to the views of its inflated layout, and
 * removes those links on unbind. The constructor looks up each required view in source and assigns
 * it to the target's field. For the two buttons it also installs click and focus listeners that
 * forward to dealViewClick and dealViewFocusChange. The button views are kept so unbind can detach
 * their listeners after the target's fields are cleared.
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

public class NetErrorDialog_ViewBinding<T extends NetErrorDialog> implements Unbinder {
    protected T target;

    private View leftView;
    private View rightView;

    @UiThread
    public NetErrorDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming these members if the layout lacks the id,
        // so a renamed id breaks binding at runtime.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft', method 'dealViewClick', and method 'dealViewFocusChange'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        leftView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main
        // thread has run, so a rapid double press gives one dealViewClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dealViewClick(v);
            }
        });
        // Focus changes are not debounced; every change reaches dealViewFocusChange.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.dealViewFocusChange(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight', method 'dealViewClick', and method 'dealViewFocusChange'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dealViewClick(v);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.dealViewFocusChange(v, hasFocus);
            }
        });

        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tvHintTitle'", TextView.class);
        target.tvHintDesc = Utils.findRequiredViewAsType(source, R.id.tv_hint_desc, "field 'tvHintDesc'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvRight = null;
        target.rlLeft = null;
        target.rlRight = null;
        target.tvHintTitle = null;
        target.tvHintDesc = null;

        // Listeners are removed from the kept views, which would otherwise keep calling into the
        // dialog.
        leftView.setOnClickListener(null);
        leftView.setOnFocusChangeListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView.setOnFocusChangeListener(null);
        rightView = null;

        this.target = null;
    }
}
