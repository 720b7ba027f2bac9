/*
 * Binds the activity's three view fields to the views with matching ids inside a given root view,
 * and clears them again on unbind.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

public class ChildrenHistoryActivity_ViewBinding<T extends ChildrenHistoryActivity> implements Unbinder {
    protected T target;
    @UiThread
    public ChildrenHistoryActivity_ViewBinding(T target,View source){
        this.target =target;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that error.
        target.childrenHistroyRv = Utils.findRequiredViewAsType(source,R.id.id_childrenHistoryRv,"field 'childrenHistroyRv'", MyRecyclerView.class);
        target.childrenHistoryEmpty = Utils.findRequiredViewAsType(source,R.id.img_childrenHistoryEmpty,"field 'childrenHistoryEmpty'", ImageView.class);
        target.backgroud = Utils.findRequiredViewAsType(source,R.id.backgroud,"field 'backgroud'",ImageView.class);
    }
    @Override
    @CallSuper
    public void unbind(){
        T target = this.target;
        // unbind works only once; a second call finds target already null and throws.
        if(target ==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.childrenHistroyRv = null;
        target.childrenHistoryEmpty = null;
        target.backgroud = null;
        this.target = null;
    }
}
