/*
 * Connects OperationActivity's four image fields to views found by id in the source view, and
 * clears them again on unbind. Each lookup uses Butterknife's required lookup, which throws when
 * an id is missing or the view has a different type. unbind can run only once: a second call finds
 * target null and throws.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class OperationActivity_ViewBinding<T extends OperationActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OperationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.im_title = Utils.findRequiredViewAsType(source, R.id.titleImage, "field 'im_title'", ImageView.class);
        target.im_content = Utils.findRequiredViewAsType(source, R.id.contentImage, "field 'im_content'", ImageView.class);
        target.im_login = Utils.findRequiredViewAsType(source, R.id.login, "field 'im_login'", ImageView.class);
        target.im_arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'im_arrow'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.im_title = null;
        target.im_content = null;
        target.im_login = null;
        target.im_arrow = null;

        this.target = null;
    }
}
