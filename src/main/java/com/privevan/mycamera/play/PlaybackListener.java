package com.privevan.mycamera.play;

public interface PlaybackListener {
    /**
     * inverse comes with every state change. orientation comes only with full-screen changes.
     */
    void onStateChanged(int playState, boolean inverse);

    void onFullScreenChanged(boolean isFullScreen, int orientation);

    void onRetry();
}
