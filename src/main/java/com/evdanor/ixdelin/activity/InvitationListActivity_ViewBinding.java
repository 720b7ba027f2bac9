package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

public class InvitationListActivity_ViewBinding<T extends InvitationListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvitationListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.invitationListRecycleview = Utils.findRequiredViewAsType(source, R.id.invitation_list_recycleview, "field 'invitationListRecycleview'", MyRecyclerView.class);
    target.invitationNoresultLayout = Utils.findRequiredViewAsType(source, R.id.invitation_noresult_layout, "field 'invitationNoresultLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.invitationListRecycleview = null;
    target.invitationNoresultLayout = null;

    this.target = null;
  }
}
