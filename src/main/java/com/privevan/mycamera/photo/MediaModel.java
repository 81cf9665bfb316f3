package com.privevan.mycamera.photo;

import android.net.Uri;

/**
 * One photo or video of the media store: its file path and content uri.
 */
public class MediaModel {
    public String path;
    public Uri uri;
}
