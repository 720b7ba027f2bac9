/*
 * Connects MemberListActivity's annotated fields and handlers to the views under a given root. The
 * constructor looks up each required view by id and assigns it to the target. It also routes the
 * exit view's clicks through a debouncing listener and its focus changes to the target's handlers.
 * unbind clears every field and both listeners and drops the target, and a second call throws
 * IllegalStateException. The exit view is kept in its own field so its listeners can still be
 * detached after the target's field is cleared.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.ScaleRelative;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

public class MemberListActivity_ViewBinding<T extends MemberListActivity> implements Unbinder {
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.exitLayout = null;
            target.menberListRecycler = null;
            target.memberResultListLayout = null;
            target.inviteLink = null;
            target.idRenewalDetail06 = null;
            target.memberNoresultLayout = null;
            target.familyAddQr = null;
            target.noMemberImg = null;
            target.addfamilytext = null;
            // Uses the saved view rather than target.exitLayout, which was set to null just above.
            exitLayoutView.setOnClickListener(null);
            exitLayoutView.setOnFocusChangeListener(null);
            exitLayoutView = null;
            this.target = null;
        }
    }

    @UiThread
    public MemberListActivity_ViewBinding(T target,  View view) {
        this.target = target;

        View exitView;
        // A missing id fails here with a message naming the field and both handler methods, since
        // all three depend on this one view.
        exitView = Utils.findRequiredView(view, R.id.exit_layout, "field 'exitLayout', method 'onViewClick', and method 'onViewFocusChange'");
        target.exitLayout = Utils.castView(exitView, R.id.exit_layout, "field 'exitLayout'", ScaleRelative.class);
        exitLayoutView = exitView;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one press
        // starts one exit check.
        exitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        exitView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v,  boolean hasFocus) {
                target.onViewFocusChange(v, hasFocus);
            }
        });

        // The remaining views are looked up and cast in one step; a missing id or a wrong view
        // type fails at bind time.
        target.menberListRecycler = Utils.findRequiredViewAsType(view, R.id.menber_list_recycler, "field 'menberListRecycler'", MyRecyclerView.class);

        target.memberResultListLayout = Utils.findRequiredViewAsType(view, R.id.member_result_list_layout, "field 'memberResultListLayout'", LinearLayout.class);

        target.inviteLink = Utils.findRequiredViewAsType(view, R.id.invite_link, "field 'inviteLink'", TextView.class);

        target.idRenewalDetail06 = Utils.findRequiredViewAsType(view, R.id.id_renewalDetail_06, "field 'idRenewalDetail06'", TextView.class);

        target.memberNoresultLayout = Utils.findRequiredViewAsType(view, R.id.member_noresult_layout, "field 'memberNoresultLayout'", LinearLayout.class);

        target.familyAddQr = Utils.findRequiredViewAsType(view, R.id.family_add_qr, "field 'familyAddQr'", LinearLayout.class);

        target.noMemberImg = Utils.findRequiredViewAsType(view, R.id.no_member_img, "field 'noMemberImg'", ImageView.class);

        target.addfamilytext = Utils.findRequiredViewAsType(view, R.id.add_family_text, "field 'addfamilytext'", TextView.class);

    }
   /**
    * Set to null by unbind; a null value is how a repeated unbind is detected.
    */
   protected T target;

    private View exitLayoutView;
}
