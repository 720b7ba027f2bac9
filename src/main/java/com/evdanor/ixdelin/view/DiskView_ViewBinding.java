/*
 * Assigns DiskView's three ImageView fields from the inflated layout and clears them on unbind.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class DiskView_ViewBinding<T extends DiskView> implements Unbinder {
    protected T target;

    @UiThread
    public DiskView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not an ImageView.
        target.ivDiskCenter = Utils.findRequiredViewAsType(source, R.id.iv_disk_center, "field 'ivDiskCenter'", ImageView.class);
        target.ivDisk = Utils.findRequiredViewAsType(source, R.id.iv_disk, "field 'ivDisk'", ImageView.class);
        target.ivGanZi = Utils.findRequiredViewAsType(source, R.id.iv_gan_zi, "field 'ivGanZi'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivDiskCenter = null;
        target.ivDisk = null;
        target.ivGanZi = null;

        this.target = null;
    }
}
