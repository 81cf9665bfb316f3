/*
 * Media player that adds nothing to the library's Android MediaPlayer-based player.
 */
package com.privevan.mycamera.play;

import android.content.Context;

import com.dueeeke.videoplayer.player.AndroidMediaPlayer;

public class TikTokPlayer extends AndroidMediaPlayer {
    public TikTokPlayer(Context context) {
        super(context);
    }
}
