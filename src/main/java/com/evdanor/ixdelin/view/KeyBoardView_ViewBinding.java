/*
 * Links KeyBoardView's annotated fields and handlers to the views in its inflated layout, which
 * ButterKnife.bind finds through the _ViewBinding class-name convention. The constructor looks up
 * each required view under source and assigns it to the target field. It also adds a TextWatcher
 * that calls onTextChanged and click listeners that call onViewClicked. unbind reverses this by
 * nulling the target fields, detaching every listener it added and dropping the target, so a
 * second call throws.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

/**
 * Keeps the listened-to views and the watcher in its own fields so unbind can remove exactly those
 * listeners.
 */
public class KeyBoardView_ViewBinding<T extends KeyBoardView> implements Unbinder {
    protected T target;

    private View etInputView;
    private TextWatcher textWatcher;
    private View anvAllView;
    private View anvT9View;
    private View anvClearView;
    private View anvBackView;

    @UiThread
    public KeyBoardView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws when the id is absent, and the description string names
        // the field and method in the error.
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onTextChanged'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
        etInputView = view;
        // Only afterTextChanged forwards, so the target sees the edited Editable once per change.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);

        view = Utils.findRequiredView(source, R.id.anv_all, "field 'anvAll' and method 'onViewClicked'");
        target.anvAll = Utils.castView(view, R.id.anv_all, "field 'anvAll'", AnimationView.class);
        anvAllView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick
        // reaches onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.anv_t9, "field 'anvT9' and method 'onViewClicked'");
        target.anvT9 = Utils.castView(view, R.id.anv_t9, "field 'anvT9'", AnimationView.class);
        anvT9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views with no handlers are only looked up and type-checked, and they need no cleanup
        // beyond nulling.
        target.tvT9 = Utils.findRequiredViewAsType(source, R.id.tv_t9, "field 'tvT9'", TextView.class);

        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);

        target.kbvT9 = Utils.findRequiredViewAsType(source, R.id.kbv_t9, "field 'kbvT9'", KeyBoardT9View.class);

        target.kbvAll = Utils.findRequiredViewAsType(source, R.id.kbv_all, "field 'kbvAll'", KeyBoardAllView.class);

        view = Utils.findRequiredView(source, R.id.anv_clear, "field 'anvClear' and method 'onViewClicked'");
        target.anvClear = Utils.castView(view, R.id.anv_clear, "field 'anvClear'", AnimationView.class);
        anvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.anv_back, "field 'anvBack' and method 'onViewClicked'");
        target.anvBack = Utils.castView(view, R.id.anv_back, "field 'anvBack'", AnimationView.class);
        anvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", LinearLayout.class);

        target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);

        target.ivKeyType = Utils.findRequiredViewAsType(source, R.id.iv_key_type, "field 'ivKeyType'", ImageView.class);

        target.ivKeyType2 = Utils.findRequiredViewAsType(source, R.id.iv_key_type_2, "field 'ivKeyType2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end, so calling unbind a second time fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etInput = null;
        target.anvAll = null;
        target.anvT9 = null;
        target.tvT9 = null;
        target.tvAll = null;
        target.kbvT9 = null;
        target.kbvAll = null;
        target.anvClear = null;
        target.anvBack = null;
        target.llClear = null;
        target.llDelete = null;
        target.ivKeyType = null;
        target.ivKeyType2 = null;

        ((TextView) etInputView).removeTextChangedListener(textWatcher);
        textWatcher = null;
        etInputView = null;
        // Removing click listeners frees the anonymous classes, which hold a reference to the
        // target.
        anvAllView.setOnClickListener(null);
        anvAllView = null;
        anvT9View.setOnClickListener(null);
        anvT9View = null;
        anvClearView.setOnClickListener(null);
        anvClearView = null;
        anvBackView.setOnClickListener(null);
        anvBackView = null;

        this.target = null;
    }
}
