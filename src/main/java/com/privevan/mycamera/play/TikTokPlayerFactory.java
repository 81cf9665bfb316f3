package com.privevan.mycamera.play;

import android.content.Context;

import com.dueeeke.videoplayer.player.e_2;

public class TikTokPlayerFactory extends e_2<TikTokPlayer> {

    public static TikTokPlayerFactory create() {
        return new TikTokPlayerFactory();
    }

    /**
     * Each call builds a new player bound to the given context.
     */
    @Override
    public TikTokPlayer a(Context context) {
        return new TikTokPlayer(context);
    }
}
