/*
 * A RelativeLayout that listens to its own focus changes and forwards each one, with the same view
 * and flag, to every listener added through addOnItemFocusChangeListener.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BoyGirlRelativeLayout extends RelativeLayout implements View.OnFocusChangeListener {

    List<OnFocusChangeListener> focusListeners = new ArrayList<>();

    public BoyGirlRelativeLayout(Context context) {
        super(context);
        initFocusListener();
    }

    public BoyGirlRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusListener();
    }

    public BoyGirlRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFocusListener();
    }

    /**
     * Registering itself as the view's single focus listener is what makes the fan-out work;
     * replacing it with setOnFocusChangeListener elsewhere silences all added listeners.
     */
    private void initFocusListener() {
        setOnFocusChangeListener(this);
    }

    public void addOnItemFocusChangeListener(OnFocusChangeListener onItemFocusChangeListener) {
        focusListeners.add(onItemFocusChangeListener);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Listeners run in the order they were added, and null entries are skipped.
        for (OnFocusChangeListener onFocusChangeListener : focusListeners) {
            if (onFocusChangeListener != null) {
                onFocusChangeListener.onFocusChange(view, b);
            }
        }
    }
}
