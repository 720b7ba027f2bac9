/*
 * Scales itself up slightly when it gains focus and back down when it loses it. Both constructors
 * register the view as its own focus listener, and the handler passes the view to
 * ViewScaleAnimator.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixdelin.util.ViewScaleAnimator;

public class ScaleRelative extends RelativeLayout implements View.OnFocusChangeListener
{
    public ScaleRelative(Context context)
    {
        super(context);
        init();
    }


    public ScaleRelative(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }


    private void init()
    {
        // A View holds one focus listener at a time, so a listener set later replaces this one and
        // stops the scaling.
        setOnFocusChangeListener(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            ViewScaleAnimator.getInstance().scaleUpSmall(v);
        } else
        {
            ViewScaleAnimator.getInstance().scaleDownSmall(v);
        }
    }
}
