// Stand-in for DKPlayer's PlayerFactory (com.dueeeke.videoplayer.player), written from this app's calls.
package com.dueeeke.videoplayer.player;

import android.content.Context;

public abstract class PlayerFactory<P extends AndroidMediaPlayer> {
    public abstract P createPlayer(Context context);
}
