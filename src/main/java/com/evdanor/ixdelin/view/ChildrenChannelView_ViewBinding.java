/*
 * Fills the root and icon fields of a ChildrenChannelView from its view tree and clears them again
 * on unbind.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class ChildrenChannelView_ViewBinding<T extends ChildrenChannelView> implements Unbinder {

    protected T target;

    @UiThread
    public ChildrenChannelView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing from the layout or the view has
        // another type.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.childrenChannelIcon = Utils.findRequiredViewAsType(source, R.id.music_song_icon, "field 'childrenChannelIcon'",
                ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.rlRoot = null;
        target.childrenChannelIcon = null;
        this.target = null;
    }
}
