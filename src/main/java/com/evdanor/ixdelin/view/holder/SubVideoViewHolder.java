/*
 * Caches the views of a video tile, including a score text, its layout and a PlayResAnimView, and
 * calls start2 on that view once when the holder is constructed.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.PlayResAnimView;

public class SubVideoViewHolder extends RecyclerView.ViewHolder {

    public ImageView background;
    public ImageView videoImage;
    public TextView text;
    public RelativeLayout textBackground;
    public RelativeLayout animLayout;
    public PlayResAnimView animView;
    public TextView score;
    public ImageView topLeft;
    public ImageView topRight;
    public RelativeLayout scoreLayout;

    public SubVideoViewHolder(View itemView) {
        super(itemView);
        background=(ImageView) itemView.findViewById(R.id.lv_bg_f);
        videoImage=(ImageView)itemView.findViewById(R.id.news_video_img);
        text = (TextView)itemView.findViewById(R.id.item_news_text);
        textBackground = (RelativeLayout)itemView.findViewById(R.id.item_news_text_bg);
        animLayout = (RelativeLayout)itemView.findViewById(R.id.item_video_anim);
        animView = (PlayResAnimView)itemView.findViewById(R.id.item_anim_img);
        score = (TextView) itemView.findViewById(R.id.tv_score);
        topLeft = (ImageView) itemView.findViewById(R.id.iv_top_left);
        topRight = (ImageView) itemView.findViewById(R.id.iv_top_right);
        scoreLayout = (RelativeLayout) itemView.findViewById(R.id.item_pingfen_rl);
        // This call runs after every lookup. animView must not be null here, so the item layout
        // has to contain item_anim_img of that class.
        animView.start2();
    }
}
