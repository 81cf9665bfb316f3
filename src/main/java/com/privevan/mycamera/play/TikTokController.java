/*
 * Video controller that overlays a placeholder image and a play button and hides both while a
 * video plays. setPlayState stores each reported state and sets the two views' visibility from it.
 * A play button click reads the stored state to call either start or replay on the callback given
 * through setPlayerEventCallback. setPlayState uses the views found in initView, so it needs
 * initView to have run first.
 */
package com.privevan.mycamera.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.R;
import com.apkfuns.logutils.LogUtils;
import com.dueeeke.videoplayer.controller.BaseVideoController;

import util.DebugLog;

/**
 * 仿抖音视频控制器
 */
public class TikTokController extends BaseVideoController {

    private ImageView placeHolder;
    private ImageView playButton;

    private PlayerEventCallback eventCallback;

    /**
     * -999 means no state has been reported yet; the click handler treats it like idle.
     */
    private int playState = -999;

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tiktok_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        placeHolder = findViewById(R.id.iv_place);
        playButton = findViewById(R.id.iv_play);

        playButton.setOnClickListener(view -> onPlayButtonClick(view));
    }

    private void onPlayButtonClick(View view) {
        if (eventCallback != null) {
            // Idle or unset starts playback and paused (4) resumes it. Every other state,
            // including prepared, makes the click replay. With no callback set, the click does
            // nothing.
            if (playState == 0 || playState == -999 || playState == 4) {
                eventCallback.start();
            } else {
                eventCallback.replay();
            }
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        this.playState = playState;
        LogUtils.e(playState);
        // States 0, 4 and 5 show both views, 3 hides both, and 2 only logs. Any other value leaves
        // visibility as it was.
        switch (playState) {
            case 0: {
                DebugLog.print("STATE_IDLE");
                placeHolder.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
                break;
            }
            case 2:
                DebugLog.print("STATE_PREPARED");
                break;
            case 3: {
                DebugLog.print("STATE_PLAYING");
                playButton.setVisibility(GONE);
                placeHolder.setVisibility(GONE);
                break;
            }
            case 4:
                DebugLog.print("STATE_IDLE");
                placeHolder.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
                break;
            case 5:
                DebugLog.print("STATE_IDLE");
                placeHolder.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Both getters return null until initView has run.
     */
    public ImageView getPlaceHolder() {
        return placeHolder;
    }

    public ImageView getPlayView() {
        return playButton;
    }

    public void setPlayerEventCallback(PlayerEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    /**
     * Implemented by whoever drives the player: start for an idle, unset or paused video, replay
     * for any other state.
     */
    public interface PlayerEventCallback {
        void start();

        void replay();
    }
}
