/*
 * Caches the views of a news tile and builds a looping frame animation on animImage when the
 * holder is created. The frames are nine mipmap resources looked up by name, each shown for 150
 * ms, so one loop lasts 9 × 150 = 1350 ms.
 */
package com.evdanor.ixdelin.view.holder;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class NewsViewHolder extends RecyclerView.ViewHolder {

    public ImageView background;
    public ImageView videoImage;
    public TextView text;
    public RelativeLayout textBackground;
    public RelativeLayout animLayout;
    public ImageView animImage;
    public ImageView topLeft;
    public ImageView topRight;

    public NewsViewHolder(View itemView) {
        super(itemView);
        background=(ImageView) itemView.findViewById(R.id.lv_bg_f);
        videoImage=(ImageView)itemView.findViewById(R.id.news_video_img);
        text = (TextView)itemView.findViewById(R.id.item_news_text);
        textBackground = (RelativeLayout)itemView.findViewById(R.id.item_news_text_bg);
        animLayout = (RelativeLayout)itemView.findViewById(R.id.item_news_anim);
        animImage = (ImageView)itemView.findViewById(R.id.anim_img);
        topLeft = (ImageView) itemView.findViewById(R.id.iv_top_left);
        topRight = (ImageView) itemView.findViewById(R.id.iv_top_right);
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // i runs from 1 to 9, so the names are f1 through f9. getIdentifier returns 0 for a
        // missing name, so every name must resolve for getDrawable to succeed.
        for (int i = 1; i < 10; i++) {
            int drawable = itemView.getContext().getResources().getIdentifier("f"+i,
                    "mipmap", itemView.getContext().getPackageName());
            Drawable d = itemView.getContext().getResources().getDrawable(drawable);
            animationDrawable.addFrame(d, 150);
        }
        // false makes the drawable repeat instead of stopping on its last frame.
        animationDrawable.setOneShot(false);
        animImage.setBackgroundDrawable(animationDrawable);
        // The animation starts in the constructor, so it runs for each holder created, not each
        // time a row is bound.
        animationDrawable.start();
    }
}
