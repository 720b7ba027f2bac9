/*
 * Caches every child view of a movie tile: the marquee title, the texts for description, update
 * state and score, the poster and decoration images, and the layouts around them. All lookups run
 * once in the constructor, so binding code only has to set content.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

/**
 * 影厅里面的ViewHolder
 */

public class MovieListViewHolder extends RecyclerView.ViewHolder {

    /**
     * The title must be an InnerMarqueeTextView in the layout, because the cast targets that class
     * rather than a plain TextView.
     */
    public InnerMarqueeTextView title;//标题
    public TextView desc;//描述
    public TextView update;//更新情况
    public ImageView poster;//海报图片
    public LinearLayout bottom;//海报下面的部分
    public FrameLayout nameMaskBg;
    public ImageView background;//背景
    public ImageView shadow;//阴影部分
    /**
     * There are three corner image views; none of the fields covers a bottom-right corner.
     */
    public ImageView topLeft;
    public ImageView topRight;
    public ImageView bottomLeft;
    public TextView score;

    public MovieListViewHolder(View itemView) {
        super(itemView);
        title = (InnerMarqueeTextView) itemView.findViewById(R.id.tv_tittle);
        poster = (ImageView) itemView.findViewById(R.id.img_poster);
        desc = (TextView) itemView.findViewById(R.id.tv_desc);
        update = (TextView) itemView.findViewById(R.id.tv_update);
        score = (TextView) itemView.findViewById(R.id.tv_score);
        bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        background = (ImageView) itemView.findViewById(R.id.bg);
        shadow = (ImageView) itemView.findViewById(R.id.shadow);
        topLeft = (ImageView) itemView.findViewById(R.id.iv_top_left);
        topRight = (ImageView) itemView.findViewById(R.id.iv_top_right);
        bottomLeft = (ImageView) itemView.findViewById(R.id.iv_bottom_left);
        nameMaskBg = (FrameLayout)itemView.findViewById(R.id.tv_name_mengban_bg);
    }
}
