/*
 * Animates a spinning-disk view: two images turn continuously while a third image, ivGanZi, swings
 * 27 degrees in or out. init inflates the layout, binds the images and prepares two endless
 * rotation animators. setSpinning starts or resumes those animators and plays the swing. When
 * stopping, the swing back runs first, and its end listener pauses the disk animators. loadCover
 * puts a circle-cropped image into the centre view.
 */
package com.evdanor.ixdelin.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evdanor.ixdelin.R;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class DiskView extends RelativeLayout {
    @BindView(R.id.iv_disk_center)
    ImageView ivDiskCenter;
    @BindView(R.id.iv_disk)
    ImageView ivDisk;
    @BindView(R.id.iv_gan_zi)
    ImageView ivGanZi;

    /**
     * Used to convert the swing pivot from dp to pixels.
     */
    Context context;

    public DiskView(Context context) {
        super(context);
        init(context);
    }

    public DiskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Read when the swing animation ends, so the latest setSpinning call decides whether the disks
     * pause.
     */
    private boolean playing = false;

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.item_disk, this);
        ButterKnife.bind(this);
        // Each animator turns from 0 to 359 degrees in 5000 ms at constant speed, repeating from 0
        // forever.
        diskCenterAnimator = ObjectAnimator.ofFloat(ivDiskCenter, "rotation", 0, 359);
        diskCenterAnimator.setDuration(5000);
        diskCenterAnimator.setInterpolator(new LinearInterpolator());
        diskCenterAnimator.setRepeatCount(Animation.INFINITE);
        diskCenterAnimator.setRepeatMode(Animation.RESTART);
        diskAnimator = ObjectAnimator.ofFloat(ivDisk, "rotation", 0, 359);
        diskAnimator.setDuration(5000);
        diskAnimator.setInterpolator(new LinearInterpolator());
        diskAnimator.setRepeatCount(Animation.INFINITE);
        diskAnimator.setRepeatMode(Animation.RESTART);
    }

    private ObjectAnimator diskAnimator;
    private ObjectAnimator diskCenterAnimator;

    /**
     * With clear true, the disks restart from 0 degrees; with clear false, they resume from the
     * paused angle. Resume has no effect on an animator that was never started, so the first call
     * to play needs clear true.
     */
    public void setSpinning(boolean playing, boolean clear) {
        this.playing = playing;
        if (playing) {
            if (clear) {
                diskAnimator.start();
                diskCenterAnimator.start();
            } else {
                diskAnimator.resume();
                diskCenterAnimator.resume();
            }
            // Swings ivGanZi from 0 to 27 degrees around an absolute pivot of (62 dp, 38 dp) in
            // its own coordinates. setFillAfter keeps it at 27 degrees after the 1000 ms
            // animation.
            RotateAnimation rotateAnim = new RotateAnimation(0f, 27f,
                    Animation.ABSOLUTE, DisplayUtil.dpToPx(context, 62),
                    Animation.ABSOLUTE, DisplayUtil.dpToPx(context, 38));
            rotateAnim.setFillAfter(true);
            rotateAnim.setDuration(1000);
            rotateAnim.setAnimationListener(animationListener);
            ivGanZi.startAnimation(rotateAnim);
        } else {
            // The reverse swing from 27 back to 0 degrees, using the same pivot and duration.
            RotateAnimation rotateAnim = new RotateAnimation(27f, 0f,
                    Animation.ABSOLUTE, DisplayUtil.dpToPx(context, 62),
                    Animation.ABSOLUTE, DisplayUtil.dpToPx(context, 38));
            rotateAnim.setFillAfter(true);
            rotateAnim.setDuration(1000);
            rotateAnim.setAnimationListener(animationListener);
            ivGanZi.startAnimation(rotateAnim);
        }
    }

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The disks pause only after the swing finishes and only if spinning is still off at
            // that moment.
            if (!playing) {
                diskCenterAnimator.pause();
                diskAnimator.pause();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public void loadCover(Context context, String coverUrl) {
        // A null or empty URL leaves the current centre image unchanged.
        if (!TextUtils.isEmpty(coverUrl)) {
            // The image is centre-cropped and then cropped to a circle.
            ImageLoader.loadWithTransforms(context, coverUrl, ivDiskCenter, new CenterCrop(context), new CropCircleTransformation(context));
        }
    }
}
