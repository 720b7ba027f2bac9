/*
 * Caches two question and answer text pairs plus three linear layouts from one row, so a single
 * row carries two entries. All seven lookups happen once, in the constructor.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class HelpCenterBaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * These are the first entry's question and answer; the item2 pair mirrors them for the second
     * entry in the same row.
     */
    public TextView item1Question;
    public TextView item1Answer;

    public TextView item2Question;
    public TextView item2Answer;

    /**
     * These are three containers looked up by the ids ll_root, ll_root1 and ll_root2, and each
     * must be a LinearLayout in the item layout.
     */
    public LinearLayout root;
    public LinearLayout root1;
    public LinearLayout root2;

    public HelpCenterBaseViewHolder(View itemView) {
        super(itemView);
        item1Question = (TextView) itemView.findViewById(R.id.item1_question);
        item1Answer = (TextView) itemView.findViewById(R.id.item1_answer);
        item2Question = (TextView) itemView.findViewById(R.id.item2_question);
        item2Answer = (TextView) itemView.findViewById(R.id.item2_answer);
        root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        root1 = (LinearLayout) itemView.findViewById(R.id.ll_root1);
        root2 = (LinearLayout) itemView.findViewById(R.id.ll_root2);
    }
}
