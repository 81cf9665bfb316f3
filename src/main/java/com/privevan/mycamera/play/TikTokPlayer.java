package com.privevan.mycamera.play;

import android.content.Context;

import com.dueeeke.videoplayer.player.b_2;

/**
 * Adds nothing to the base player. It gives the factory a concrete type.
 */
public class TikTokPlayer extends b_2 {
    public TikTokPlayer(Context context) {
        super(context);
    }
}
