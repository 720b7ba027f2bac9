package com.ixdelin.util;

import android.content.Context;
import android.media.AudioManager;

import com.evdanor.ixdelin.App;


public class KeySoundPlayer {

    private KeySoundPlayer() {
    }

    /**
     * 播放遥控器按键音
     */
    public static void play() {
        AudioManager audioManager = (AudioManager) App.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
