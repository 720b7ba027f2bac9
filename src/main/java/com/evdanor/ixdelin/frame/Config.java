/*
 * Immutable settings for a frame-by-frame animation, assembled through Builder: frame resource ids
 * with their Resources, playback rate, a single-use flag and an Option callback. The Builder
 * constructor takes the two required values. Its setters return the builder for chaining, and
 * build copies the values into final fields.
 */
package com.evdanor.ixdelin.frame;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

/**
 * 帧动画配置：帧图片资源、帧率、播完是否释放、回调（只含 NewLiveVideoPlayActivity 用到的成员）
 */
public class Config {

    public final Resources resources;
    /**
     * The array is shared with the builder and the caller, not copied.
     */
    public final int[] frames;
    public final int fps;
    public final boolean singleUse;
    public final Option option;

    private Config(Builder builder) {
        this.resources = builder.resources;
        this.frames = builder.frames;
        this.fps = builder.fps;
        this.singleUse = builder.singleUse;
        this.option = builder.option;
    }

    /**
     * Callbacks for when the first frame is loaded and when playback finishes.
     */
    public interface Option {

        void onLoadFirstFrame(BitmapDrawable drawable);

        void onPlayFinish();
    }

    public static class Builder {

        private final Resources resources;
        private final int[] frames;
        /**
         * Defaults to 24 frames per second; singleUse defaults to false and option to null.
         */
        private int fps = 24;
        private boolean singleUse;
        private Option option;

        public Builder(Resources resources, int[] frames) {
            this.resources = resources;
            this.frames = frames;
        }

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setSingleUse(boolean singleUse) {
            this.singleUse = singleUse;
            return this;
        }

        public Builder setOption(Option option) {
            this.option = option;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
