/*
 * Plays one audio clip at a time with ExoPlayer, from a raw resource or from a path, and reports
 * preparation, completion and early stops to an OnAudioPlayListener. Each play call releases the
 * previous player through stop(), builds a new one and starts it once ready. The shared
 * mPlayerListener records the clip length on READY, and on ENDED compares the final position with
 * that length. If playback stopped noticeably short, it seeks back and replays up to three times
 * before reporting onProgressStatusError; otherwise it releases the player and reports
 * onCompletion. The player, duration and restartTimes fields are shared between the play calls and
 * that callback.
 */
package com.galravo.module_videoRecordBase.ktv.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.galravo.base.listener.OnAudioPlayListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.module_launcher.app.MainApplication;

import java.io.IOException;

public class STAudioPlayer {

    /**
     * Null before the first play and after stop(); every method checks for null, so calls on a
     * stopped player do nothing or return 0 or false.
     */
    private ExoPlayer mExoPlayer;
    private OnAudioPlayListener mOnAudioPlayListener;
    /**
     * Receives true at the start of each play call; nothing in this class passes it false.
     */
    private Consumer<Boolean> playListener;
    /**
     * Clip length in milliseconds, captured on READY and used as the reference when ENDED is
     * reached.
     */
    private long duration;
    /**
     * Retries for the current clip: each play call resets it to 0, and
     * rerunAfterProgressStatusError adds one.
     */
    private int restartTimes;

    /**
     * Returns the playback position in milliseconds, not the clip length, or 0 when there is no
     * player.
     */
    public long getCurrentDuration() {
        if (mExoPlayer != null) {
            return mExoPlayer.getCurrentPosition();
        }
        return 0;
    }

    public boolean isPlaying() {
        return mExoPlayer != null && mExoPlayer.isPlaying();
    }

    public void pause() {
        if (mExoPlayer != null && mExoPlayer.isPlaying()) {
            mExoPlayer.pause();
        }
    }

    public void play(Context context, int resId, OnAudioPlayListener onAudioPlayListener) {
        mOnAudioPlayListener = onAudioPlayListener;
        restartTimes = 0;
        if (playListener != null) {
            playListener.accept(true);
        }
        // Releasing the old player first means the earlier clip and its callbacks are not left
        // running beside the new one.
        stop();
        mExoPlayer = new ExoPlayer.Builder(context).build();

        Uri rawResourceUri = RawResourceDataSource.buildRawResourceUri(resId);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context);

        // This is the MediaSource representing the media to be played.
        MediaItem mediaItem = MediaItem.fromUri(rawResourceUri);
        ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

        mExoPlayer.setMediaSource(audioSource);
        mExoPlayer.prepare();
        // Removing before adding keeps the listener registered only once; passing true to
        // setAudioAttributes makes ExoPlayer handle audio focus.
        mExoPlayer.removeListener(mPlayerListener);
        mExoPlayer.addListener(mPlayerListener);
        mExoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true);
        mExoPlayer.setPlayWhenReady(true);
    }

    /**
     * Ends playback and still reports onCompletion, for a caller that has received
     * onProgressStatusError and stops retrying.
     */
    public void releaseAfterProgressStatusError() {
        stop();
        if (mOnAudioPlayListener != null) {
            mOnAudioPlayListener.onCompletion();
        }
    }

    public void rerunAfterProgressStatusError(long currentDuration) {
        // The count is raised before seeking, so the next ENDED check sees this attempt.
        restartTimes += 1;
        //尝试从断点重新播放
        if (mExoPlayer != null) {
            mExoPlayer.seekTo(currentDuration);
            mExoPlayer.play();
        }
    }

    /**
     * Seeks to the given position in milliseconds and plays; this does nothing after stop().
     */
    public void resume(long current) {
        if (mExoPlayer != null) {
            mExoPlayer.seekTo(current);
            mExoPlayer.play();
        }
    }

    public void setPlayListener(Consumer<Boolean> listener) {
        this.playListener = listener;
    }

    /**
     * Any exception is swallowed, and if release throws, the field keeps the old player.
     */
    public void stop() {
        try {
            if (mExoPlayer != null) {
                if (isPlaying()) {
                    mExoPlayer.stop();
                }
                mExoPlayer.release();
                mExoPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Blocks while a MediaPlayer prepares the file and returns its length in milliseconds, or 0
     * after an IOException. Other exceptions propagate, but only after the finally block has
     * released the player.
     */
    public static long getMp3Duration(String path) {
        MediaPlayer mediaPlayer = null;
        long duration = 0;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            AsyncLogger.Logging("getMp3Duration:" + e.getMessage());
        } finally {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.release();
                } catch (Exception e) {
                    AsyncLogger.Logging("getMp3Duration release:" + e.getMessage());
                }
            }
        }
        return duration;
    }


    /**
     * Works like the resource overload but uses the application instance as its context and parses
     * the path with Uri.parse, so it plays whatever DefaultDataSource can open for that URI.
     */
    public void play(String path, OnAudioPlayListener onAudioPlayListener) {
        mOnAudioPlayListener = onAudioPlayListener;
        restartTimes = 0;
        if (playListener != null) {
            playListener.accept(true);
        }

        stop();
        mExoPlayer = new ExoPlayer.Builder(MainApplication.getInstance()).build();

        Uri rawResourceUri = Uri.parse(path);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(MainApplication.getInstance());

        // This is the MediaSource representing the media to be played.
        MediaItem mediaItem = MediaItem.fromUri(rawResourceUri);
        ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

        mExoPlayer.setMediaSource(audioSource);
        mExoPlayer.prepare();
        mExoPlayer.removeListener(mPlayerListener);
        mExoPlayer.addListener(mPlayerListener);
        mExoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true);
        mExoPlayer.setPlayWhenReady(true);
    }

    private final Player.Listener mPlayerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // READY can come back after a seek or after buffering, so onPrepare may fire more than
            // once per clip.
            if (playbackState == Player.STATE_READY) {
                if (mExoPlayer != null) {
                    duration = mExoPlayer.getDuration();
                    if (mOnAudioPlayListener != null) {
                        mOnAudioPlayListener.onPrepare(duration);
                    }
                }
            } else if (playbackState == Player.STATE_ENDED) {
                if (mExoPlayer != null) {
                    // Pausing first leaves the player still, so that a retry only needs seekTo and
                    // play.
                    mExoPlayer.pause();
                    //判断进度是否正确,如果没有继续播
                    long currentDuration = mExoPlayer.getCurrentPosition();
                    long difference = (duration - currentDuration);
                    // Math.max keeps the divisor at least 1 when the length is 0 or unknown.
                    float v = currentDuration * 1.0F / Math.max(duration, 1);
                    //音频播放提前结束了：
                    if ((currentDuration < duration && difference >= 256) && !(v > 0.995)) {
                        //尝试从断点重新播放
                        AsyncLogger.Logging("MP3播放提前结束未达到预期，从断点开始重新播放（总进度：" + duration + "当前检测到的进度:" + currentDuration + "重试次数：" + restartTimes + "已经完成进度差值：" + difference);
                        // The check runs before the increment, so retries happen at counts 0, 1
                        // and 2, and the fourth early end reports an error. A position of 0 skips
                        // retrying and reports at once.
                        if (restartTimes <= 2 && currentDuration != 0) {
                            AsyncLogger.Logging("为满足提示条件直接重新播放");
                            rerunAfterProgressStatusError(currentDuration);
                        } else {
                            //多次进度异常不再重试，触发外部异常检测
                            if (mOnAudioPlayListener != null) {
                                mOnAudioPlayListener.onProgressStatusError(currentDuration, duration);
                            }
                        }
                    } else {
                        // Reached when the clip ended at or close enough to its full length; the
                        // player is released before the listener hears of completion.
                        AsyncLogger.Logging("MP3播放进度为0数据异常，总进度：" + duration + "当前检测到的进度:" + currentDuration + "重试次数：" + restartTimes + "已经完成进度差值：" + difference);
                        stop();
                        if (mOnAudioPlayListener != null) {
                            mOnAudioPlayListener.onCompletion();
                        }
                    }
                }
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            // A playback error is reported as a normal completion, and it is logged only when a
            // listener is set; the player is not released here.
            if (mOnAudioPlayListener != null) {
                mOnAudioPlayListener.onCompletion();
                AsyncLogger.Logging("音频播放错误：" + error.getMessage());
            }
        }
    };
}
