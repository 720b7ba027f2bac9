/*
 * Holds playback settings in seconds and converts them to milliseconds for the player, plus a
 * static formatter that turns a millisecond duration into an HH:MM:SS label. The video list, the
 * retry counter and the verbose flag are static, so every instance shares them, while the timing
 * values belong to each instance.
 */
package com.evdanor.ixdelin.repository.db;

import android.content.Context;

import com.evdanor.ixdelin.entity.VideoModel;

import java.text.MessageFormat;
import java.util.List;

/**
 * 播放器配置
 */
public class PlayerConfig {

    private static String defaultTag = "Common";
    private Context context;
    /**
     * 当前播放视频列表
     */
    private static List<VideoModel> cachedVideos = null;

    private boolean paused = false;
    /**
     * 最大重试次数
     */
    private int maxRetries;
    /**
     * 当前重试计数
     */
    private static int counter = 0;
    /**
     * verbose logging toggle
     */
    public static boolean verbose = false;
    /**
     * 缓冲时间
     */
    public int bufferSeconds = 10;
    /**
     * SeekTo 时间
     */
    public int seekSeconds = 10;
    /**
     * 重试间隔
     */
    public int retrySeconds = 10;

    private int pendingCount = 0;
    private int failedCount = 0;

    public PlayerConfig(Context context, int maxRetries) {
        this.context = context;
        this.maxRetries = maxRetries;
    }

    public int getBufferMillis() {
        // The default of 10 seconds gives 10000. Values above 2147483 seconds overflow the int
        // result.
        return this.bufferSeconds * 1000;
    }

    public void setBufferSeconds(int seconds) {
        this.bufferSeconds = seconds;
    }

    public int getSeekMillis() {
        return this.seekSeconds * 1000;
    }

    public void setSeekSeconds(int seconds) {
        this.seekSeconds = seconds;
    }

    public void setRetrySeconds(int seconds) {
        this.retrySeconds = seconds;
    }

    public static String formatDuration(long duration) {
        // Integer division drops the leftover milliseconds: 3725999 gives 3725 seconds, printed as
        // 01:02:05.
        long dur = duration / 1000L;
        // hours are not wrapped at 24, so long videos show their full hour count
        return MessageFormat.format("{0,number,00}:{1,number,00}:{2,number,00}", dur / 60L / 60L, dur / 60L % 60L, dur % 60L);
    }

}
