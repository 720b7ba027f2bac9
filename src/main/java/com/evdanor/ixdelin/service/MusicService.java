/*
 * Plays a list of MusicBean paths with MediaPlayer, driven by start intents
 * (PLAY/PAUSE/NEXT/PREVIOUS) and by the MusicBinder returned from onBind. Each play() releases the
 * previous player, builds a new one and calls prepareAsync. The prepared callback starts playback,
 * moves state to PLAYING, notifies listeners and starts a one-second progress task on the main
 * looper. Completion picks the next index by play mode, and errors drop state to IDLE. The static
 * flags mirror playback for code outside the service, and listener lists are iterated as copies so
 * a listener may unregister during a callback.
 */
package com.evdanor.ixdelin.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.evdanor.ixdelin.entity.MusicBean;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.MusicPlayerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 音乐播放服务：播放列表、播放模式、进度，以及 PLAY/PAUSE/NEXT/PREVIOUS 指令
 */
public class MusicService extends Service {
    /**
     * onStartCommand matches these actions; PLAY with a "position" extra plays that index, and
     * PLAY without it resumes.
     */
    public static final String ACTION_PLAY = "com.evdanor.ixdelin.music.action.PLAY";
    public static final String ACTION_PAUSE = "com.evdanor.ixdelin.music.action.PAUSE";
    public static final String ACTION_NEXT = "com.evdanor.ixdelin.music.action.NEXT";
    public static final String ACTION_PREVIOUS = "com.evdanor.ixdelin.music.action.PREVIOUS";

    /** 播放状态 */
    public static final int STATE_IDLE = 0;
    /**
     * State goes IDLE after release or error, PREPARING between setDataSource and onPrepared, then
     * PLAYING and PAUSED.
     */
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;

    /** 播放模式：0 列表循环，1 单曲循环，2 随机 */
    public static final int MODE_LOOP = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_RANDOM = 2;

    /**
     * Process-wide flags: isPlaying follows start, pause and error; isActive becomes true once a
     * data source is set and is cleared only in onDestroy.
     */
    public static boolean isPlaying = false;
    public static boolean isActive = false;
    public static boolean musicActivityStarted = false;

    private final MusicBinder binder = new MusicBinder();
    private final List<MusicPlayerListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    private MediaPlayer mediaPlayer;
    private List<MusicBean> playList = new ArrayList<>();
    /**
     * Kept in range by setPlayList, which resets it to 0 when the new list is shorter.
     */
    private int currentIndex = 0;
    private int playMode = MODE_LOOP;
    private int state = STATE_IDLE;

    /**
     * Reposts itself every 1000 ms only while a player exists and state is PLAYING, so leaving
     * PLAYING ends the chain, e.g. onProgress(30000, 180000) once per second.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && state == STATE_PLAYING) {
                long position = mediaPlayer.getCurrentPosition();
                long duration = mediaPlayer.getDuration();
                for (MusicPlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onProgress(position, duration);
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; action is then null, no branch matches and
        // nothing plays.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            if (intent.hasExtra("position")) {
                play(intent.getIntExtra("position", 0));
            } else {
                resume();
            }
        } else if (ACTION_PAUSE.equals(action)) {
            pause();
        } else if (ACTION_NEXT.equals(action)) {
            // On an empty list nextIndex returns -1, and play() ignores it.
            play(nextIndex(true));
        } else if (ACTION_PREVIOUS.equals(action)) {
            play(nextIndex(false));
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops progress callbacks and resets the static flags so other components don't read a
        // playing state after the service is gone.
        handler.removeCallbacks(progressTask);
        releasePlayer();
        isPlaying = false;
        isActive = false;
        super.onDestroy();
    }

    private void play(int index) {
        // An out-of-range index, such as -1 from nextIndex, leaves currentIndex and the current
        // player untouched.
        if (playList == null || index < 0 || index >= playList.size()) {
            return;
        }
        currentIndex = index;
        MusicBean music = playList.get(index);
        // Released before the entry check, so a null or pathless entry still stops the previous
        // track before reporting error -1.
        releasePlayer();
        if (music == null || TextUtils.isEmpty(music.musicPath)) {
            notifyError(-1);
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Writes the real duration into the shared MusicBean; removeCallbacks before post
            // keeps a single progress chain.
            mediaPlayer.setOnPreparedListener(mp -> {
                music.duration = mp.getDuration();
                mp.start();
                state = STATE_PLAYING;
                isPlaying = true;
                for (MusicPlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onPlay();
                }
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
            });
            // In random mode the next pick may be the same index again.
            mediaPlayer.setOnCompletionListener(mp -> {
                if (playMode == MODE_SINGLE) {
                    play(currentIndex);
                } else {
                    play(nextIndex(true));
                }
            });
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                for (MusicPlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onBuffer(percent);
                }
            });
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener and skip ahead.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                notifyError(what);
                return true;
            });
            mediaPlayer.setDataSource(music.musicPath);
            // Listeners get onTrackChanged before preparation finishes, while state is already
            // PREPARING.
            state = STATE_PREPARING;
            isActive = true;
            for (MusicPlayerListener listener : new ArrayList<>(listeners)) {
                listener.onTrackChanged(music, index);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            AppLogger.logError("music,播放失败:" + e.getMessage());
            notifyError(-1);
        }
    }

    private void resume() {
        // Paused resumes in place; idle or no player rebuilds the current track; PREPARING and
        // PLAYING are ignored.
        if (mediaPlayer != null && state == STATE_PAUSED) {
            mediaPlayer.start();
            state = STATE_PLAYING;
            isPlaying = true;
            for (MusicPlayerListener listener : new ArrayList<>(listeners)) {
                listener.onPlay();
            }
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        } else if (mediaPlayer == null || state == STATE_IDLE) {
            play(currentIndex);
        }
    }

    private void pause() {
        // A pause during PREPARING does nothing, so onPrepared will still start playback.
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            isPlaying = false;
            handler.removeCallbacks(progressTask);
            for (MusicPlayerListener listener : new ArrayList<>(listeners)) {
                listener.onPause();
            }
        }
    }

    /**
     * Example with size 3: backward from 0 gives (0-1+3)%3 = 2, forward from 2 gives 0. Random
     * ignores the direction.
     */
    private int nextIndex(boolean forward) {
        int size = playList == null ? 0 : playList.size();
        if (size == 0) {
            return -1;
        }
        if (playMode == MODE_RANDOM) {
            return random.nextInt(size);
        }
        return forward ? (currentIndex + 1) % size : (currentIndex - 1 + size) % size;
    }

    /**
     * what is -1 for local failures, otherwise MediaPlayer's error code; the player is not
     * released here.
     */
    private void notifyError(int what) {
        state = STATE_IDLE;
        isPlaying = false;
        handler.removeCallbacks(progressTask);
        for (MusicPlayerListener listener : new ArrayList<>(listeners)) {
            listener.onError(what);
        }
    }

    /**
     * State returns to IDLE even when no player existed.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
        state = STATE_IDLE;
    }

    private Bundle buildPlayingInfo() {
        Bundle bundle = new Bundle();
        bundle.putInt("play_Mode", playMode);
        bundle.putInt("playing_state", state);
        // Position is 0 while preparing or without a player, so getCurrentPosition is never asked
        // of a player still preparing.
        bundle.putInt("current_play_position", mediaPlayer != null && state != STATE_PREPARING ? mediaPlayer.getCurrentPosition() : 0);
        // The track entry is left out when the index is invalid, so readers must handle its
        // absence.
        if (playList != null && currentIndex >= 0 && currentIndex < playList.size()) {
            bundle.putParcelable("playing_music_item", playList.get(currentIndex));
        }
        return bundle;
    }

    /**
     * Gives bound clients direct access to the service's fields and methods.
     */
    public class MusicBinder extends Binder {

        public void registerOnPlaybackStateChangeListener(MusicPlayerListener listener) {
            // Null and equal listeners are ignored, so registering twice yields one callback per
            // event.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void unregisterOnPlaybackStateChangeListener(MusicPlayerListener listener) {
            listeners.remove(listener);
        }

        public boolean isPlaying() {
            return state == STATE_PLAYING;
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<MusicBean> getPlayList() {
            return playList;
        }

        public void setPlayList(List<MusicBean> list) {
            // The list is kept by reference; a shorter list resets the index to 0 (e.g. index 5
            // with 3 songs) without changing what is playing.
            playList = list == null ? new ArrayList<MusicBean>() : list;
            if (currentIndex >= playList.size()) {
                currentIndex = 0;
            }
        }

        public int getCurrentIndex() {
            return currentIndex;
        }

        /**
         * Returns the list index, the same as getCurrentIndex; playback time is in the bundle's
         * "current_play_position".
         */
        public int getCurrentPosition() {
            return currentIndex;
        }

        /** 播放模式改变后通知监听者（onSeek 收到的是新的播放模式，播放界面据此刷新模式图标） */
        public void setPlayMode(int mode) {
            // Not validated: any value other than MODE_SINGLE or MODE_RANDOM behaves as list loop.
            playMode = mode;
            for (MusicPlayerListener listener : new ArrayList<>(listeners)) {
                listener.onSeek(mode);
            }
        }

        public void seekTo(int msec) {
            // Seeks are dropped while idle or preparing.
            if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
                mediaPlayer.seekTo(msec);
            }
        }

        /**
         * All three getters build the same fresh bundle.
         */
        public Bundle getCurrentBundle() {
            return buildPlayingInfo();
        }

        public Bundle getPlayingInfo() {
            return buildPlayingInfo();
        }

        public Bundle getPlaybackInfo() {
            return buildPlayingInfo();
        }
    }
}
