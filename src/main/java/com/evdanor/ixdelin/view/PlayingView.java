/*
 * Shows a looping frame animation in an image view, built in code from the mipmap images f1 to f9
 * and started as soon as the view is constructed.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdanor.ixdelin.R;

/**
 * description :热播图播放view
 */
public class PlayingView extends RelativeLayout {
    Context context;

    //热点图播放帧动画
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    AnimationDrawable frameAnimation;

    public PlayingView(Context context) {
        super(context);
        init(context);
    }

    public PlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.item_playing, this);
        setBackgroundColor(getResources().getColor(R.color.transparent));

        // Binding must follow inflate so that ivPlay can be found in the inflated layout.
        ButterKnife.bind(this);
        frameAnimation = new AnimationDrawable();
        // i runs from 1 to 9, giving nine frames of 150 ms each, so one loop lasts 1350 ms.
        for (int i = 1; i < 10; i++) {

            // Frames are found by name at runtime, so a missing or renamed image shows up only
            // when the view is built.
            int id = getResources().getIdentifier("f" + i, "mipmap", context.getPackageName());

            Drawable drawable = getResources().getDrawable(id);
            if (drawable != null) {
                frameAnimation.addFrame(drawable, 150);
            }
        }

        frameAnimation.setOneShot(false); //重复执行
        ivPlay.setImageDrawable(frameAnimation);

        // The animation starts here, and nothing in this class stops it.
        frameAnimation.start();

    }
}
