/*
 * Wraps one SurfaceView in a relative layout and hands out that view and its holder to callers.
 * Both the wrapper and the surface view are built on the application context from App, not on the
 * context passed in.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanor.ixdelin.App;

public class SurfaceViewWrapper extends RelativeLayout {

    private SurfaceView surfaceView;

    public SurfaceViewWrapper(Context context) {
        super(App.getAppContext());
        initView();
    }

    public SurfaceViewWrapper(Context context, AttributeSet attrs) {
        super(App.getAppContext(), attrs);
        initView();
    }

    public SurfaceViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(App.getAppContext(), attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        surfaceView = new SurfaceView(App.getAppContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        surfaceView.setLayoutParams(layoutParams);
        addView(surfaceView);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Children are removed before the detach continues, so the surface view leaves this
        // layout. Nothing adds it back if the wrapper is attached again, though getSurfaceView
        // still returns it.
        removeAllViews();
        super.onDetachedFromWindow();
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public SurfaceHolder getHolder() {
        return surfaceView.getHolder();
    }
}
