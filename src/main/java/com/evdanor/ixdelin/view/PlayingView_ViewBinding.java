/*
 * Assigns PlayingView's ivPlay from the layout and clears it on unbind; a layout without iv_play
 * throws while binding.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class PlayingView_ViewBinding<T extends PlayingView> implements Unbinder {
    protected T target;

    @UiThread
    public PlayingView_ViewBinding(T target, View source) {
        this.target = target;

        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPlay = null;

        this.target = null;
    }
}
