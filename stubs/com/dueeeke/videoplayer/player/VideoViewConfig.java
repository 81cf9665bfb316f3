// Stand-in for DKPlayer's VideoViewConfig (com.dueeeke.videoplayer.player), written from this app's calls.
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.render.TextureRenderViewFactory;

public class VideoViewConfig {
    final TextureRenderViewFactory renderViewFactory;
    final PlayerFactory<?> playerFactory;

    /**
     * Unset factories stay null in this stub, unlike DKPlayer, which defaults them to the Android
     * MediaPlayer and a TextureRenderViewFactory.
     */
    private VideoViewConfig(Builder builder) {
        renderViewFactory = builder.renderViewFactory;
        playerFactory = builder.playerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private TextureRenderViewFactory renderViewFactory;
        private PlayerFactory<?> playerFactory;

        public Builder setRenderViewFactory(TextureRenderViewFactory factory) {
            renderViewFactory = factory;
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory<?> factory) {
            playerFactory = factory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
