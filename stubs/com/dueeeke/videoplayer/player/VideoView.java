// Stand-in for DKPlayer's VideoView (com.dueeeke.videoplayer.player), written from this app's calls.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

/** Plays a url through the configured player on a TextureView, telling its controller and listeners each play state. */
public class VideoView<P extends AndroidMediaPlayer> extends FrameLayout {
    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private final AudioManager.OnAudioFocusChangeListener focusListener = change -> {
        // Any loss of focus, even one that allows ducking, pauses here, and regaining focus never
        // resumes; DKPlayer lowers the volume on a duckable loss and resumes after a transient
        // one.
        if (change < 0) pause();
    };
    private String url;
    private boolean looping;
    private boolean audioFocus = true;
    private BaseVideoController controller;
    private P player;
    private TextureView renderView;
    private int state;
    private int seekOnPrepared;

    public VideoView(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.mediaPlayer.setLooping(looping);
    }

    public void setEnableAudioFocus(boolean enable) {
        audioFocus = enable;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    /** Prepares and plays the url from idle; resumes when prepared, paused or completed. */
    public void start() {
        if (state == 0) {
            seekOnPrepared = 0;
            open();
        } else if (state != 1 && state != -1) {
            player.mediaPlayer.start();
            setState(3);
        }
    }

    public void pause() {
        if (state == 3 || state == 6 || state == 7) {
            player.mediaPlayer.pause();
            setState(4);
        }
    }

    /** Prepares the url again, from the start or from the current position. */
    public void replay(boolean resetPosition) {
        int position = !resetPosition && state >= 2 ? player.mediaPlayer.getCurrentPosition() : 0;
        close();
        seekOnPrepared = position;
        open();
    }

    /** Stops and frees the player; back to idle. */
    public void release() {
        if (state != 0) {
            close();
            setState(0);
        }
    }

    @SuppressWarnings("unchecked")
    private void open() {
        if (audioFocus) audioManager().requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Reads VideoViewManager.config with no default, so setConfig must run before any play;
        // DKPlayer's VideoViewManager builds a default config when none was set.
        player = (P) VideoViewManager.config.playerFactory.createPlayer(getContext());
        MediaPlayer mp = player.mediaPlayer;
        renderView = VideoViewManager.config.renderViewFactory.createRenderView(getContext());
        renderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mp.setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(renderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mp.setOnPreparedListener(m -> {
            setState(2);
            if (seekOnPrepared > 0) m.seekTo(seekOnPrepared);
            m.start();
            setState(3);
        });
        mp.setOnCompletionListener(m -> setState(5));
        mp.setOnErrorListener((m, what, extra) -> {
            setState(-1);
            return true;
        });
        mp.setOnInfoListener((m, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setState(6);
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) setState(7);
            return false;
        });
        try {
            mp.setDataSource(player.context, Uri.parse(url));
            mp.setLooping(looping);
            setState(1);
            mp.prepareAsync();
        } catch (Exception e) {
            setState(-1);
        }
    }

    private void close() {
        if (player != null) {
            player.mediaPlayer.release();
            player = null;
        }
        if (renderView != null) {
            removeView(renderView);
            renderView = null;
        }
        if (audioFocus) audioManager().abandonAudioFocus(focusListener);
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) controller.setPlayState(state);
        for (OnStateChangeListener listener : listeners) listener.onPlayStateChanged(state);
    }

    public interface OnStateChangeListener {
        void onPlayStateChanged(int playState);

        /** Screen mode changes; this stand-in has no full screen. */
        void onPlayerStateChanged(int playerState);
    }
}
