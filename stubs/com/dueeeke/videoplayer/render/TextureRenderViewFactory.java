// Stand-in for DKPlayer's TextureRenderViewFactory (com.dueeeke.videoplayer.render), written from this app's calls.
package com.dueeeke.videoplayer.render;

import android.content.Context;
import android.view.TextureView;

/** Makes the TextureView a VideoView shows its video on. */
public class TextureRenderViewFactory {
    public static TextureRenderViewFactory create() {
        return new TextureRenderViewFactory();
    }

    public TextureView createRenderView(Context context) {
        return new TextureView(context);
    }
}
