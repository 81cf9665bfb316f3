package com.privevan.mycamera.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class AssetDrawables {

    /** The drawable of an asset file, or null when it cannot be read. */
    public static Drawable loadAssetDrawable(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return Drawable.createFromStream(in, assetName);
        } catch (IOException e) {
            Log.e("AssetDrawables", "loadAssetDrawable: " + assetName, e);
            return null;
        }
    }
}
