// Stand-in for FaceUnity's bitmap helper: with no GPU, reading a texture back gives a blank bitmap
// of the asked size, handed to the listener at once.
package com.faceunity.utils;

import android.graphics.Bitmap;

public class BitmapUtil {
    public interface OnReadBitmapListener {
        void onReadBitmapListener(Bitmap bitmap);
    }

    public static void glReadBitmap(int texture, float[] texMatrix, float[] mvpMatrix, int width, int height,
                                    OnReadBitmapListener listener, boolean isOes) {
        listener.onReadBitmapListener(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }
}
