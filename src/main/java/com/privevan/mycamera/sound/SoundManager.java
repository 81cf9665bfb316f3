/*
 * Wraps one SoundPlayer created in the constructor and forwards pause, stop, release and resource
 * playback to it. playDefaultSound plays a fixed raw resource once, without looping, using the
 * context stored at construction.
 */
package com.privevan.mycamera.sound;

import android.content.Context;

import com.privevan.mycamera.R;

public class SoundManager {
    private Context context;
    private SoundPlayer soundPlayer;

    public SoundManager(Context context) {
        this.soundPlayer = new SoundPlayer();
        this.context = context;
    }

    public void pause() {
        soundPlayer.pause();
    }

    public void playResource(Context context, int id, boolean loop) {
        soundPlayer.playResource(context, id, loop);
    }

    public void playDefaultSound() {
        soundPlayer.playResource(context, R.raw.kuiamen, false);
    }

    public void release() {
        soundPlayer.release();
    }

    public void stop() {
        soundPlayer.stop();
    }
}
