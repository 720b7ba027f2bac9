package com.ixdelin.util;

import android.view.View;


public class ViewScaleAnimator {

    private static final long DURATION = 200;
    private static final float SCALE_SMALL = 1.1f;
    private static final float SCALE_LARGE = 1.2f;

    private static volatile ViewScaleAnimator instance;

    private ViewScaleAnimator() {
    }

    public static ViewScaleAnimator getInstance() {
        if (instance == null) {
            synchronized (ViewScaleAnimator.class) {
                if (instance == null) {
                    instance = new ViewScaleAnimator();
                }
            }
        }
        return instance;
    }

    private void animateTo(View view, float scaleX, float scaleY) {
        view.animate().cancel();
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(DURATION).start();
    }

    /** 获得焦点：放大到 scale 倍 */
    public void scaleUp(View view, float scale) {
        animateTo(view, scale, scale);
    }

    public void scaleUp(View view, float scaleX, float scaleY) {
        animateTo(view, scaleX, scaleY);
    }

    /** 失去焦点：从 scale 倍缩回原大小 */
    public void scaleDown(View view, float scale) {
        animateTo(view, 1f, 1f);
    }

    public void scaleDown(View view, float scaleX, float scaleY) {
        animateTo(view, 1f, 1f);
    }

    public void scaleUpSmall(View view) {
        animateTo(view, SCALE_SMALL, SCALE_SMALL);
    }

    public void scaleDownSmall(View view) {
        animateTo(view, 1f, 1f);
    }

    public void scaleUpLarge(View view) {
        animateTo(view, SCALE_LARGE, SCALE_LARGE);
    }

    public void scaleDownLarge(View view) {
        animateTo(view, 1f, 1f);
    }

    public void zoomIn(View view, float scale) {
        animateTo(view, scale, scale);
    }

    public void zoomOut(View view, float scale) {
        animateTo(view, 1f, 1f);
    }
}
