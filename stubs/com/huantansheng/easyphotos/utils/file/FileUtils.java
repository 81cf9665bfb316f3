// Stand-in for EasyPhotos' file helper (com.huantansheng.easyphotos.utils.file), written from this app's calls.
package com.huantansheng.easyphotos.utils.file;

import android.webkit.MimeTypeMap;

import java.net.URLConnection;

public class FileUtils {
    /** Whether the path names a video, by its MIME type. */
    public static boolean isVideo(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        if (type == null) type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        return type != null && type.startsWith("video/");
    }
}
