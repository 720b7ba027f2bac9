/*
 * Caches a list tile's views: the background and poster images, the name, update, score and more
 * texts, a top image, a plain top view and two corner images, all found by id once in the
 * constructor.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class SubListViewHolder extends RecyclerView.ViewHolder {
    public ImageView background;
    public ImageView image;
    public TextView name;
    public TextView update;
    public View topView;
    public ImageView top;
    public TextView more;
    public TextView score;
    public ImageView topLeft;
    public ImageView topRight;

    public SubListViewHolder(View itemView) {
        super(itemView);
        background=(ImageView) itemView.findViewById(R.id.lv_bg_f);
        image=(ImageView)itemView.findViewById(R.id.item_sub_img);
        name=(TextView)itemView.findViewById(R.id.item_sub_name);
        top=(ImageView)itemView.findViewById(R.id.sub_item_top);
        update=(TextView)itemView.findViewById(R.id.item_sub_update);
        more = (TextView) itemView.findViewById(R.id.tv_more);
        // topView is an untyped View, so the layout may place any view class at viewTop, whereas
        // top must be an ImageView.
        topView = itemView.findViewById(R.id.viewTop);
        score = (TextView) itemView.findViewById(R.id.item_sub_score);
        topLeft = (ImageView) itemView.findViewById(R.id.iv_top_left);
        topRight = (ImageView) itemView.findViewById(R.id.iv_top_right);
    }
}
