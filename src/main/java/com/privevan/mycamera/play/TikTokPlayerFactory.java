/*
 * Player factory that gives the video library a new TikTokPlayer on each createPlayer call; create
 * returns a new factory.
 */
package com.privevan.mycamera.play;

import android.content.Context;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class TikTokPlayerFactory extends PlayerFactory<TikTokPlayer> {

    public static TikTokPlayerFactory create() {
        return new TikTokPlayerFactory();
    }

    @Override
    public TikTokPlayer createPlayer(Context context) {
        return new TikTokPlayer(context);
    }
}
