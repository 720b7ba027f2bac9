/*
 * Callback set for reporting play, pause, stop, seek, progress, buffering, errors and track
 * changes from a music player.
 */
package com.ixdelin.util;

import com.evdanor.ixdelin.entity.MusicBean;

public interface MusicPlayerListener {
    void onPlay();
    void onPause();
    void onStop();
    void onSeek(int pos);
    void onProgress(long position, long duration);
    void onBuffer(int percent);
    void onError(int what);
    void onTrackChanged(MusicBean music, int index);
}
