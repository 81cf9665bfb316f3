package com.privevan.mycamera.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.apkfuns.logutils.LogUtils;

/**
 * Extends MediaPlayer, but every overridden method here works on the wrapped player field, not on
 * the inherited instance.
 */
public class SoundPlayer extends MediaPlayer {
    private MediaPlayer player;

    public SoundPlayer() {
        player = new MediaPlayer();
    }

    /**
     * 音乐 从url 中播放
     *
     * @param url
     * @param loop 是否循环播放
     */
    public void playFromUrl(String url, boolean loop) {
        try {
            player.setDataSource(url);//数据源
            player.prepareAsync();//准备
            player.setLooping(loop);//设置是否循环

            //设置监听
            player.setOnPreparedListener(new OnPreparedListener() {
                //监听媒体文件是否准备好 ...
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //开始播放
                    player.start();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // setOnErrorListener 用于处理MediaPlayer播放过程错误处理
        player.setOnErrorListener(new OnErrorListener() {
            //一旦播放出现异常，这里进行恢复
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Puts the player back to the idle state after an error. Returning true marks the
                // error as handled, so MediaPlayer does not go on to call the completion listener.
                player.reset();
                return true; //返回true，表示该错误被监听器处理ok
            }
        });
    }

    /**
     * 音乐 从资源中播放
     *
     * @param context
     * @param id 资源 id
     * @param loop 是否循环播放
     */
    public void playResource(Context context, int id, boolean loop) {
        try {
            // The old instance is released, then replaced by the new one from create().
            if (player != null) player.release();
            player = MediaPlayer.create(context, id);//1.创建MediaPlayer对象，指定要播放的文件在R目录下
            player.setLooping(loop);

            player.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //开始播放
                    player.start();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // setOnErrorListener 用于处理MediaPlayer播放过程错误处理
        if (player != null) player.setOnErrorListener(new OnErrorListener() {
            //一旦播放出现异常，这里进行恢复
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                player.reset();
                return true; //返回true，表示该错误被监听器处理ok
            }
        });
    }

    /**
     * 是否正在播放
     */
    @Override
    public boolean isPlaying() {
        // False when no player exists, so callers need no null check.
        return player != null && player.isPlaying();
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        try {
            // Pauses only while playing. Any IllegalStateException is swallowed.
            if (player != null && isPlaying()) {
                player.pause();
            }
        } catch (IllegalStateException e) {

        }
    }

    /**
     * 释放占用资源
     */
    @Override
    public void release() {
        try {
            if (player != null) {
                // Exceptions from release() are swallowed, not thrown.
                player.release();
            }
            // The player this class is, made by the super constructor, is freed as well.
            super.release();
        } catch (IllegalStateException e) {

        }
    }

    /**
     * 停止播放，进行倒带
     */
    @Override
    public void stop() {
        try {
            // Stops only while playing. An IllegalStateException from stop or seek is logged, not
            // thrown.
            if (player != null && isPlaying()) {
                LogUtils.e("stop");
                player.stop();
                player.seekTo(0);
            }
        } catch (IllegalStateException e) {
            LogUtils.e(e);
        }
    }
}
