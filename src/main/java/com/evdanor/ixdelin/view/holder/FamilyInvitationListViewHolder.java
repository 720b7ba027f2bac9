/*
 * Caches the three text views of an invitation row, for the member name, the group name and the
 * postscript, each looked up by id in the constructor.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class FamilyInvitationListViewHolder extends RecyclerView.ViewHolder {

    public TextView memberName;
    public TextView groupName;
    public TextView postscript;

    /**
     * A lookup returns null if the inflated layout lacks that id, and the cast fails if the id
     * names a view that is not a TextView.
     */
    public FamilyInvitationListViewHolder(View itemView) {
        super(itemView);
        memberName = (TextView) itemView.findViewById(R.id.family_invitation_member_name);
        groupName = (TextView) itemView.findViewById(R.id.family_invitation_group_name);
        postscript = (TextView) itemView.findViewById(R.id.family_invitation_postscript);
    }

}
