/*
 * Draws text with a vertical colour gradient over a slanted outline, and can play a numbered
 * countdown that pulses the view. An inner TextView that is never added to a layout uses a
 * stroke-style paint and copies this view's text, size, typeface, padding, layout params, measure
 * and layout. onDraw paints that outline skewed before the gradient text. playCountdownAnimation
 * uses an Rx interval on the main thread to set the next number and start a scale pulse on each
 * tick. The animating flag keeps a second run from starting until the sequence completes or the
 * view is hidden.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.IntRange;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.ixdelin.util.DisplayUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public class ScaleStrokeTextView extends AppCompatTextView
{
    private TextView strokeView;
    private int startColor;
    private int endColor;
    private CompositeSubscription countdownSubscription;
    /**
     * True from the start of a countdown until its interval completes or the view stops being
     * visible; it keeps runs from overlapping.
     */
    private boolean animating;


    public ScaleStrokeTextView(Context context)
    {
        super(context);
        init();
    }


    public ScaleStrokeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }


    private void init()
    {
        strokeView = new TextView(getContext());

        TextPaint paint = strokeView.getPaint();
        // The stroke is 3 dp wide, converted to pixels, and the STROKE style draws only the glyph
        // outlines.
        paint.setStrokeWidth(DisplayUtil.dpToPxInt(3));
        paint.setStyle(Paint.Style.STROKE);

        strokeView.setTextColor(Color.parseColor("#e49836"));
        // Gravity is copied only here, at construction.
        strokeView.setGravity(getGravity());
        Typeface typeface = getTypeface();
        int style = Typeface.BOLD;
        // Makes this view's own typeface bold; onMeasure later copies the result to the outline
        // view.
        setTypeface(Typeface.create(typeface, style));

        // Padding is 3 dp on the left and 5 dp on the right; onMeasure copies it to the outline
        // view.
        setPadding(DisplayUtil.dpToPxInt(3), 0, DisplayUtil.dpToPxInt(5), 0);

        // Top and bottom colours of the gradient that onSizeChanged builds.
        startColor = Color.parseColor("#fcffb3");
        endColor = Color.parseColor("#ffb320");
    }


    /**
     * A count of 1 only fires onAnimationEnd with a null animation, and a count below 1 does
     * nothing. Larger counts show at most the last 10 numbers, one every 300 ms after a 400 ms
     * delay. For example, totalTick 4 shows 1, 2, 3, 4, while totalTick 15 keeps 10 ticks and
     * shows 6 through 15 (1 + 15 - 10 + 0 = 6 on the first tick).
     */
    public void playCountdownAnimation(@IntRange(from = 1) int totalTick, Animation.AnimationListener listener)
    {
        /* 动画进行中时不重复启动 */
        if (!animating)
        {
            /* 只有一次时，直接回调动画结束 */
            if (totalTick == 1)
            {
                if (listener != null)
                {
                    listener.onAnimationEnd(null);
                }
            }
            else if (totalTick > 1)
            {
                Animation scaleAnimation = new ScaleAnimation(
                        1f, 1.2f, 1f, 1.2f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                // Each pulse lasts 300 ms, the same as the interval period. With fillAfter false
                // the view returns to its normal size after each pulse.
                scaleAnimation.setDuration(300L);
                scaleAnimation.setInterpolator(new AnticipateOvershootInterpolator());
                scaleAnimation.setFillAfter(false);

                animating = true;
                countdownSubscription = new CompositeSubscription();
                int ticks = Math.min(totalTick, 10);
                Subscription subscription = Observable.interval(400L, 300L, TimeUnit.MILLISECONDS)
                        .take(ticks)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> animating = false)
                        .subscribe(tick ->
                        {
                            animating = true;
                            startAnimation(scaleAnimation);

                            if (totalTick <= 10)
                            {
                                // The numbers are added before the empty string is appended, so
                                // tick 2 shows "3".
                                setText(1 + tick + "");
                            }
                            else
                            {
                                setText(1 + totalTick - 10 + tick + "");
                            }

                            if (tick == ticks - 1 && listener != null)
                            {
                                /* 最后一次时回调动画结束 */
                                listener.onAnimationEnd(scaleAnimation);
                            }
                        });

                // Kept so that onVisibilityChanged can cancel the countdown. A new container is
                // made for each run because an unsubscribed CompositeSubscription at once
                // unsubscribes anything added to it later.
                countdownSubscription.add(subscription);
            }
        }
    }


    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);

        // Hiding this view or an ancestor cancels the countdown and clears the flag. If this
        // happens before the last tick, the listener gets no onAnimationEnd.
        if (visibility != VISIBLE && countdownSubscription != null)
        {
            countdownSubscription.unsubscribe();
            animating = false;
        }
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams)
    {
        super.setLayoutParams(layoutParams);
        // The outline view gets the same params so that it is sized the same way.
        strokeView.setLayoutParams(layoutParams);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        CharSequence strokeText = strokeView.getText();
        // Updates the outline view only when its text differs from this view's text. The size is
        // converted from pixels back to sp because setTextSize takes sp.
        if (strokeText == null || !strokeText.equals(getText()))
        {
            strokeView.setText(getText());
            strokeView.setTextSize(DisplayUtil.pxToSp(getTextSize()));
            strokeView.setTypeface(getTypeface());
            strokeView.setPadding(
                    getPaddingLeft(),
                    getPaddingTop(),
                    getPaddingRight(),
                    getPaddingBottom());
            postInvalidate();
        }

        // Measured with the same specs, so the outline matches this view's size.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Given this view's bounds, because the outline view has no parent to lay it out.
        strokeView.layout(left, top, right, bottom);
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        /* 绘制描边 */
        canvas.translate(5, 0);
        // Shifts the outline 5 px right and slants it by -0.2, then draws it. The canvas is not
        // restored, so super.onDraw paints the gradient text with the same shift and slant.
        canvas.skew(-0.2f, 0F);
        strokeView.draw(canvas);

        /* 绘制文字本体 */
        super.onDraw(canvas);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from startColor at the top to endColor at the bottom along a vertical
        // line at mid-width, clamped beyond those ends. It is rebuilt on every size change because
        // it uses absolute pixel positions. It is set only on this view's paint, so the outline
        // keeps its solid colour.
        LinearGradient shader =
                new LinearGradient(getMeasuredWidth() / 2, 0, getMeasuredWidth() / 2, getMeasuredHeight(),
                        new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        getPaint().setShader(shader);
    }
}
