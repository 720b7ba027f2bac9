/*
 * A SeekBar that can be told to ignore D-pad right presses, so key input cannot move the thumb
 * forward while backward keys still work.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.SeekBar;

public class CusSeekbar extends SeekBar {


    public CusSeekbar(Context context) {
        super(context);
    }

    public CusSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public CusSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * False by default, so the bar behaves like a plain SeekBar until setCancelForward(true).
     */
    private boolean cancelForward = false;

    public void setCancelForward(boolean value) {
        cancelForward = value;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the event, so SeekBar never sees it and progress does not
        // increase; all other keys fall through to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (cancelForward) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
