/*
 * Arrow image that plays its frame animation while visible and hides itself five seconds after
 * each time it is made visible. Every setVisibility call first applies the visibility. Then, if
 * the drawable found at construction is an AnimationDrawable, it starts the frames and schedules
 * the hide on VISIBLE, or stops them otherwise. The hide goes through HideHandler, which holds the
 * view weakly and calls setVisibility(GONE), so the same path also stops the animation.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class GuideArrowView extends AppCompatImageView {

    private HideHandler hideHandler;

    public GuideArrowView(Context context) {
        super(context);
        initAnimation();
    }

    public GuideArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public GuideArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }

    private AnimationDrawable animationDrawable;

    private void initAnimation() {
        // Only the drawable present at construction counts; an image set later is not picked up,
        // and without an AnimationDrawable setVisibility does nothing beyond the default.
        final Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) drawable;
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (animationDrawable == null) return;
        if (visibility == VISIBLE) {
            if (hideHandler == null) hideHandler = new HideHandler(this);
            // Each VISIBLE call restarts the five-second countdown, because scheduleHide drops any
            // pending hide first. Hiding the view by hand leaves the pending message, which later
            // just sets GONE again.
            hideHandler.scheduleHide(5);
            if (!animationDrawable.isRunning()) animationDrawable.start();
        } else {
            if (animationDrawable.isRunning()) animationDrawable.stop();
        }
    }

    /**
     * Created on the first VISIBLE call and bound to the Looper of the thread making that call.
     */
    private static final class HideHandler extends Handler {
        /**
         * Weak, so a pending hide message does not keep the view alive; if the view has been
         * collected when the message fires, nothing happens.
         */
        private final WeakReference<GuideArrowView> viewRef;
        private static final int HIDE = 1;

        HideHandler(GuideArrowView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE:
                    hideView();
                    break;
                default:
                    break;
            }
        }

        private void hideView() {
            GuideArrowView v = viewRef.get();
            if (v == null) {
                return;
            }
            v.setVisibility(View.GONE);
        }

        void scheduleHide(int delay) {
            removeMessages(HIDE);
            // delay is in seconds: 5 becomes 5000 ms.
            sendEmptyMessageDelayed(HIDE, delay * 1000);
        }
    }

}
