package com.galravo.base.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.galravo.base.log.CLog;

/**
 * 播放 raw 音频，播完回调
 */
public class StAudioPlayer {

    private MediaPlayer mediaPlayer;

    /**
     * 停止当前播放并播放 rawResId，播完后在主线程执行 onComplete（可为 null）
     */
    public synchronized void play(Context context, int rawResId, Runnable onComplete) {
        stop();
        MediaPlayer player = MediaPlayer.create(context, rawResId);
        if (player == null) {
            CLog.e("StAudioPlayer", "cannot play raw " + rawResId);
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        mediaPlayer = player;
        player.setOnCompletionListener(mp -> {
            synchronized (StAudioPlayer.this) {
                if (mediaPlayer == mp) {
                    mediaPlayer = null;
                }
            }
            mp.release();
            if (onComplete != null) {
                onComplete.run();
            }
        });
        player.start();
    }

    public synchronized void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public synchronized void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
