// Stand-in for DKPlayer's AndroidMediaPlayer (com.dueeeke.videoplayer.player), written from this app's calls.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;

/** The android.media.MediaPlayer that a VideoView drives. */
public class AndroidMediaPlayer {
    final Context context;
    final MediaPlayer mediaPlayer = new MediaPlayer();

    public AndroidMediaPlayer(Context context) {
        this.context = context.getApplicationContext();
    }
}
