/*
 * Callbacks for playback setup, page selection and page release.
 */
package com.privevan.mycamera.play;

public interface PlaybackListener {
    void onInitComplete();

    void onPageSelected(int position, boolean isBottom);

    void onPageRelease(boolean isNext, int position);
}
