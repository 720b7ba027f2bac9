/*
 * Draws a pill-shaped progress bar. onDraw first fills the whole view with the background colour.
 * If progress is above zero, it then draws a rounded rect from the left edge with a horizontal
 * gradient. Each setter stores its value and calls invalidate, so the next draw uses it. Colours
 * are zero until set.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 观看记录进度条：底色上画一段由起始色渐变到结束色的进度（0~100）
 */
public class HistoryProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int bgColor;
    private int startColor;
    private int endColor;
    private int progress;

    public HistoryProgressBar(Context context) {
        super(context);
    }

    public HistoryProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    public void setProgressValue(int progress) {
        // Clamped to the range 0 to 100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // A corner radius of half the height gives fully rounded ends.
        float radius = height / 2f;
        // One paint serves both passes and every draw, so the shader left from the last gradient
        // is removed before the background is painted.
        paint.setShader(null);
        paint.setColor(bgColor);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress <= 0) {
            return;
        }
        // With a width of 200 and progress 30, the bar ends at 60. The gradient spans only this
        // length, so its full colour range shows at any progress.
        float right = width * progress / 100f;
        paint.setShader(new LinearGradient(0, 0, right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        rect.set(0, 0, right, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
