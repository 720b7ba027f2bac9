/*
 * Draws its image clipped to a rounded rectangle. Each onDraw builds a path over the whole view
 * and clips the canvas to it before the normal ImageView drawing.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView
{

    // 圆角半径
    final static float ROUND_PIXEL = 5f;


    public RoundImageView(Context context)
    {
        super(context);
    }


    public RoundImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas)
    {

        Path path = new Path();

        int w = this.getWidth();
        int h = this.getHeight();

        // Rebuilt on every draw from the current size. Both corner radii are ROUND_PIXEL in raw
        // pixels, not dp.
        path.addRoundRect(new RectF(0, 0, w, h), ROUND_PIXEL, ROUND_PIXEL, Path.Direction.CW);

        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
