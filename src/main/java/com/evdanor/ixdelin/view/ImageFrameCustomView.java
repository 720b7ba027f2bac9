/*
 * Plays a frame animation in this ImageView. startImageFrame resets the state and shows frame 0,
 * and each frame posts the shared Runnable to show the next one after one frame's time. Once the
 * index passes the last frame, the run ends, single-use configs clear the image, and
 * option.onPlayFinish is called. stop, and detaching from the window, remove the pending callback,
 * so no further frame is shown.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evdanor.ixdelin.frame.Config;

/**
 * 逐帧播放礼物动画的 ImageView：按 Config 的帧率依次显示帧图片，播完回调 onPlayFinish
 */
public class ImageFrameCustomView extends ImageView {

    private Config config;
    private int index;
    private boolean running;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            showNextFrame();
        }
    };

    public ImageFrameCustomView(Context context) {
        super(context);
    }

    public ImageFrameCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageFrameCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startImageFrame(Config config) {
        // Cancels any run in progress, so a second call restarts from frame 0.
        stop();
        // With no frames, the finish callback still fires at once if an option exists, and nothing
        // is shown.
        if (config == null || config.frames == null || config.frames.length == 0) {
            if (config != null && config.option != null) {
                config.option.onPlayFinish();
            }
            return;
        }
        this.config = config;
        this.index = 0;
        this.running = true;
        showNextFrame();
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        removeCallbacks(nextFrame);
        running = false;
    }

    private void showNextFrame() {
        if (!running || config == null) {
            return;
        }
        if (index >= config.frames.length) {
            running = false;
            if (config.singleUse) {
                setImageDrawable(null);
            }
            if (config.option != null) {
                config.option.onPlayFinish();
            }
            return;
        }
        BitmapDrawable drawable = null;
        int resId = config.frames[index];
        // A frame ID of 0, or a failed decode, shows an empty frame while the timing continues.
        if (resId != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(config.resources, resId);
            if (bitmap != null) {
                drawable = new BitmapDrawable(config.resources, bitmap);
            }
        }
        setImageDrawable(drawable);
        // The first-frame callback fires once per run with frame 0's drawable, which may be null.
        if (index == 0 && config.option != null) {
            config.option.onLoadFirstFrame(drawable);
        }
        index++;
        // Each frame waits 1000 ms divided by fps; for example, 25 fps gives 40 ms. An fps of 0 or
        // less counts as 1, giving 1000 ms.
        postDelayed(nextFrame, 1000L / Math.max(1, config.fps));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
