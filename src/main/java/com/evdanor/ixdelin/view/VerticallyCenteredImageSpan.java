/*
 * Draws an image span centred on the text line rather than sitting on the baseline.
 */
package com.evdanor.ixdelin.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class VerticallyCenteredImageSpan extends ImageSpan  {

        public VerticallyCenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int transY;
           // The text centre is the midpoint of baseline plus descent and baseline plus ascent;
           // half the drawable height is subtracted, then 12 added. With y 100, ascent -30,
           // descent 8 and bounds bottom 40, this gives 178/2 - 20 + 12 = 81.
           transY = (y + fm.descent + y + fm.ascent) / 2
                        - b.getBounds().bottom/2+12;
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
