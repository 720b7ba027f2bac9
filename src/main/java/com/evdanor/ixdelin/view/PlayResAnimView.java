/*
 * Image view whose background is a frame animation that runs only while the view is visible.
 * Setting VISIBLE starts it, and INVISIBLE or GONE stops it.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.evdanor.ixdelin.R;

/**
 * 视频播放提示控件
 */

public class PlayResAnimView extends AppCompatImageView {
    public PlayResAnimView(Context context) {
        super(context);
        initBackground();
    }

    public PlayResAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    public PlayResAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }

    private void initBackground() {
        // start2 and stop2 cast this background to AnimationDrawable, so it must stay one;
        // replacing it with another drawable makes them throw ClassCastException.
        setBackground(getResources().getDrawable(R.drawable.anim_play_res));
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every visibility call starts or stops the animation, even when the visibility did not
        // change.
        if (visibility == VISIBLE) {
            start2();
        } else {
            stop2();
        }
    }

    public void start2() {
        ((AnimationDrawable) getBackground()).start();
    }

    public void stop2() {
        ((AnimationDrawable) getBackground()).stop();
    }
}
