/*
 * Pop-up banner built in code as a horizontal row of five texts: a sender, a fixed center word, a
 * gift or message text, an X mark and a count. Each show method acts only while no banner is
 * showing; it stores delayMillis, sets texts and sizes, starts fadeInAnimation and sets showing.
 * When the fade-in ends, the view waits delayMillis and starts fadeOutAnimation. When that ends,
 * the view hides itself, clears showing and calls onAnimationFinished. Gift banners use slide
 * animations and a count animation set up in animateCount, the other two use alpha fades from
 * prepareFadeAnimations, and both builders keep any animation object that already exists,
 * resetting only its duration and listener.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.DisplayUtil;

public class GiftMessagePopView extends LinearLayout {

    private ScaleStrokeTextView countText;
    private ScaleStrokeTextView timesText;
    private TextView leftText;
    private TextView centerText;
    private TextView rightText;

    /**
     * Shared by all show paths; created on first use by prepareFadeAnimations or animateCount and
     * reused after that.
     */
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;

    /**
     * Outside listener: onAnimationEnd fires when the hold ends and the fade-out starts, and
     * onAnimationFinished fires after the view is hidden.
     */
    private AnimationListenerAdapter animationListener;
    /**
     * Guards every show method: a call made while a banner is up is dropped, not queued. It is
     * reset only in a fade-out end handler.
     */
    private boolean showing;
    /**
     * Read when the fade-in ends, so the value from the latest accepted show call sets the hold.
     */
    private long delayMillis;

    public GiftMessagePopView(Context context) {
        super(context);
        initViews();
    }

    public GiftMessagePopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GiftMessagePopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Hidden until a show method runs.
        setVisibility(View.GONE);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.shape_gift_msg_pop);
        // The first four children share this LayoutParams object; countText gets its own instance.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftText = new TextView(getContext());
        leftText.setTextColor(Color.parseColor("#fedc6f"));
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        leftText.setLayoutParams(layoutParams);
        addView(leftText);
        centerText = new TextView(getContext());
        centerText.setTextColor(Color.parseColor("#ecedee"));
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerText.setLayoutParams(layoutParams);
        centerText.setText("  送出  ");
        addView(centerText);
        rightText = new TextView(getContext());
        rightText.setTextColor(Color.parseColor("#fedc6f"));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rightText.setLayoutParams(layoutParams);
        addView(rightText);
        timesText = new ScaleStrokeTextView(getContext());
        timesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        timesText.setLayoutParams(layoutParams);
        timesText.setId(111);
        layoutParams.setMargins(DisplayUtil.dpToPxInt(6), 0, 0, 0);
        timesText.setText("X");
        addView(timesText);
        countText = new ScaleStrokeTextView(getContext());
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countText.setLayoutParams(layoutParams);
        countText.setText("1");
        countText.setId(112);
        addView(countText);
    }

    public void setAnimationListener(AnimationListenerAdapter animationListener) {
        this.animationListener = animationListener;
    }

    public void showGift(String giverName, String giftName, @IntRange(from = 1) int count) {
        // Default hold of 2000 ms between fade-in and fade-out.
        showGiftWithDuration(giverName, giftName, count, 2000);
    }

    public void showGiftWithDuration(String giverName, String giftName, @IntRange(from = 1) final int count, long delayMillis) {
        if (!showing) {
            this.delayMillis = delayMillis;
            leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            timesText.setVisibility(VISIBLE);
            countText.setVisibility(VISIBLE);
            // animateCount must run before startAnimation below: on the first call it is what
            // creates fadeInAnimation, and on each call it attaches the listeners for this gift.
            updateCount(count);
            animateCount(count);
            leftText.setText(giverName);
            rightText.setText(giftName);
            startAnimation(fadeInAnimation);
            setVisibility(View.VISIBLE);
            showing = true;
        }
    }

    /**
     * Same flow as showMessage with a fixed right-hand text; both hide the X mark and the count
     * and use 25 sp texts.
     */
    public void showSpecialGift(String giverName, long delayMillis) {
        if (!showing) {
            this.delayMillis = delayMillis;
            prepareFadeAnimations();
            leftText.setText(giverName);
            leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            rightText.setText("兰博基尼");
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            timesText.setVisibility(GONE);
            countText.setVisibility(GONE);
            startAnimation(fadeInAnimation);
            setVisibility(View.VISIBLE);
            showing = true;
        }
    }

    public void showMessage(String line1, String line2, long delayMillis) {
        if (!showing) {
            this.delayMillis = delayMillis;
            // Builds or rewires the fade animations before startAnimation uses them.
            prepareFadeAnimations();
            leftText.setText(line1);
            leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            rightText.setText(line2);
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            timesText.setVisibility(GONE);
            countText.setVisibility(GONE);
            startAnimation(fadeInAnimation);
            setVisibility(View.VISIBLE);
            showing = true;
        }
    }

    /**
     * Sets up a one-second alpha fade in and out. New listener objects are attached on every call,
     * replacing those from any earlier show.
     */
    private void prepareFadeAnimations() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnimation.setFillAfter(true);
        }
        fadeOutAnimation.setDuration(1000);
        fadeOutAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                showing = false;
                if (animationListener != null) {
                    animationListener.onAnimationFinished(animation);
                }
            }
        });
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setFillAfter(true);
        }
        fadeInAnimation.setDuration(1000);
        fadeInAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animation animation) {
                // The hold runs on this view's message queue; after delayMillis the fade-out
                // starts and the outside listener gets onAnimationEnd with the fade-in animation.
                postDelayed(() -> {
                    startAnimation(fadeOutAnimation);
                    if (animationListener != null) {
                        animationListener.onAnimationEnd(animation);
                    }
                }, delayMillis);
            }
        });

    }

    /**
     * Sets up a one-second slide in from 1.2 widths to the left and back out the same way, with
     * countText's count animation played in between.
     */
    private void animateCount(int realCount) {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.2f,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            fadeOutAnimation.setFillAfter(true);
        }
        fadeOutAnimation.setDuration(1000);
        fadeOutAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Restores the count text and clears the filled-after transform, so the next show
                // starts from the normal position.
                countText.setText("1");
                setVisibility(View.GONE);
                clearAnimation();
                showing = false;
                if (animationListener != null) {
                    animationListener.onAnimationFinished(animation);
                }
            }
        });
        if (fadeInAnimation == null) {
            fadeInAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -1.2f, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            fadeInAnimation.setFillAfter(true);
        }
        fadeInAnimation.setDuration(1000);
        fadeInAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animation animation) {
                // The hold starts only after countText reports the end of playCountdownAnimation
                // for realCount; the animation passed on to onAnimationEnd is the one from that
                // callback.
                countText.playCountdownAnimation(realCount, new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        postDelayed(() -> {
                            startAnimation(fadeOutAnimation);
                            if (animationListener != null) {
                                animationListener.onAnimationEnd(animation);
                            }
                        }, delayMillis);
                    }
                });
            }
        });
    }

    /**
     * Counts up to 10 start the display at 1, and larger counts start at realCount - 10, so 25
     * starts at "15".
     */
    private void updateCount(int realCount) {
        if (realCount <= 10) {
            countText.setText("1");
        } else {
            countText.setText(String.valueOf(realCount - 10));
        }
    }

    /**
     * No-op base for animation listeners, so callers override only what they need; it adds
     * onAnimationFinished, which this view calls after a fade-out ends. Being abstract, it is used
     * only through subclasses.
     */
    public abstract static class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationFinished(Animation animation) {

        }
    }

}
