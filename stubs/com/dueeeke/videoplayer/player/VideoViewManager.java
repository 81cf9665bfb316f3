// Stand-in for DKPlayer's VideoViewManager (com.dueeeke.videoplayer.player), written from this app's calls.
package com.dueeeke.videoplayer.player;

/** Holds the config every VideoView plays with. */
public class VideoViewManager {
    static VideoViewConfig config;

    public static void setConfig(VideoViewConfig config) {
        VideoViewManager.config = config;
    }
}
