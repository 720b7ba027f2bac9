/*
 * Intercepts a right D-pad press while focus is on the last item and asks the attached fragment to
 * show its menu. Every other key event goes through normal RecyclerView handling.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.evdanor.ixdelin.fragment.TotalFragment;
import com.ixdelin.util.AppLogger;

public class TotalRecyclerView extends RecyclerView {


    public TotalRecyclerView(Context context) {
        super(context);
    }

    public TotalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TotalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Receives the menu request. It must be set through setFragment before a right press reaches
     * the last item.
     */
    private TotalFragment fragment;

    public void setFragment(TotalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AppLogger.debug("dispatchKeyEvent");
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // The view is null when the last position isn't laid out, so the menu opens only
                // if the last item is on screen and focused.
                View view = getLayoutManager().findViewByPosition(getAdapter().getItemCount() - 1);
                if (view != null && view.hasFocus()) {
                    fragment.showMenu();
                    // Consuming the press keeps the default handling from also moving focus.
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
