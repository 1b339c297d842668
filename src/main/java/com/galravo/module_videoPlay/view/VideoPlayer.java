/*
 * Wraps a VideoView with a cover image, a play/pause button, a seek bar and elapsed/total time
 * labels to play one video file. setVideoFilePath loads the file, rewinds, and starts a background
 * thumbnail fetch whose bitmap returns through VideoHandler as a SHOW message. Progress is driven
 * by an UPDATE message that startPlay sends, that reposts itself every 500 ms, and that pausePlay
 * removes. curPosition is the shared resume point: onPause saves it, onResume seeks to it, and the
 * prepared callback auto-starts only when it is 0. The host forwards its lifecycle to onPause,
 * onResume and onDestroy.
 */
package com.galravo.module_videoPlay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.ThreadPoolAppUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

public class VideoPlayer extends FrameLayout {

    private boolean autoPlay;
    /**
     * Playback position in milliseconds to return to on resume; 0 means the start, which also
     * decides whether the cover shows and whether autoPlay fires.
     */
    private int curPosition;
    private TextView tvCurrentTime;
    private TextView tvTotalTime;
    private IVideoPlaybackListener mVideoPlaybackListener;
    private SeekBar seekBarProgress;
    private VideoView mVideoView;
    private ImageView ivStartAndPause;
    private ImageView ivThumb;
    private final VideoHandler mHandler;
    private final Context mContext;
    /**
     * Each cover fetch takes the next value, and only the SHOW message carrying the current value
     * is displayed, so a slow fetch for an earlier file cannot overwrite a newer cover.
     */
    private int mCoverRequest;

    public VideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mHandler = new VideoHandler(context, this);
        initView();
        initListener();
    }

    /**
     * Resets the stored position and the visible seek state to zero and shows the play icon,
     * without stopping playback itself.
     */
    private void back2VideoStart() {
        curPosition = 0;
        mVideoView.seekTo(0);
        seekBarProgress.setProgress(0);
        ivStartAndPause.setImageResource(R.drawable.ic_video_play_selector);
    }

    /**
     * Clears and shows the cover view at once, then decodes the first frame on a pool thread. Up
     * to 11 attempts are made, sleeping 500 ms after each null frame. An IllegalArgumentException
     * from setDataSource skips straight to the ThumbnailUtils micro thumbnail. The bitmap is
     * posted to the handler rather than applied here, so the views are changed on the handler's
     * thread.
     */
    private void fetchAndShowCoverImage(String videoFilePath) {
        ivThumb.setImageBitmap(null);
        ivThumb.setVisibility(VISIBLE);
        // Captured before the task runs, so the handler can compare it with mCoverRequest after a
        // later call has incremented it.
        final int request = ++mCoverRequest;
        ThreadPoolAppUtil.getInstance().execute(() -> {
            Bitmap videoThumbnail = null;
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                for (int i = 0; i <= 10; i++) {//循环去获取数据，超过5秒还获取不到则算了
                    retriever.setDataSource(videoFilePath);
                    videoThumbnail = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                    if (videoThumbnail == null) {
                        Thread.sleep(500);
                    } else {
                        break;
                    }
                }
            } catch (IllegalArgumentException e) {
                // fall back to ThumbnailUtils below
            } catch (InterruptedException e) {
                // Restores the interrupt flag; videoThumbnail stays null here, so the fallback
                // below still runs.
                Thread.currentThread().interrupt();
            } finally {
                if (null != retriever) {
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        // releasing failed; nothing more to do
                    }
                }
            }
            if (null != videoThumbnail) {
                mHandler.obtainMessage(SHOW, request, 0, videoThumbnail).sendToTarget();
            } else {
                videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoFilePath, MediaStore.Video.Thumbnails.MICRO_KIND);
                if (videoThumbnail != null) {
                    mHandler.obtainMessage(SHOW, request, 0, videoThumbnail).sendToTarget();
                }
            }
        });
    }

    /**
     * Converts milliseconds to mm:ss, or to hh:mm:ss once an hour is reached, dropping fractions
     * of a second. For example, 3725000 gives 3725 s, which is hour 1, minute 2, second 5, so the
     * result is "01:02:05"; 65000 gives "01:05".
     */
    private String formatTime(int duration) {
        int second = duration / 1000;
        int hour = second / 3600;
        int minute = (second % 3600) / 60;
        second = second % 60;
        if (hour != 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * Blocking form of the cover fetch, run on the caller's thread. It uses the same retry loop
     * and ThumbnailUtils fallback and returns null on an IllegalArgumentException or an interrupt.
     * An IOException thrown while releasing the retriever reaches the caller.
     */
    public static Bitmap getCoverImage(String videoFilePath) throws IOException {
        Bitmap videoThumbnail = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            for (int i = 0; i <= 10; i++) {//循环去获取数据，超过5秒还获取不到则算了
                retriever.setDataSource(videoFilePath);
                videoThumbnail = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                if (videoThumbnail == null) {
                    Thread.sleep(500);
                } else {
                    break;
                }
            }
            if (null != videoThumbnail) {
                return videoThumbnail;
            }
            return ThumbnailUtils.createVideoThumbnail(videoFilePath, MediaStore.Video.Thumbnails.MICRO_KIND);
        } catch (IllegalArgumentException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            if (null != retriever) {
                retriever.release();
            }
        }
    }

    private void initListener() {
        seekBarProgress.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        ivStartAndPause.setOnClickListener(mOnNonDoubleClickListener);
    }

    /**
     * Inflates the layout into this FrameLayout and looks up the child views; initListener uses
     * these fields, so the constructor calls this first.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.videoplayer, this, true);
        mVideoView = (VideoView) findViewById(R.id.videoView);
        ivThumb = (ImageView) findViewById(R.id.ivThumb);
        ivStartAndPause = (ImageView) findViewById(R.id.iv_startAndPause);
        seekBarProgress = (SeekBar) findViewById(R.id.seekBarProgress);
        tvCurrentTime = (TextView) findViewById(R.id.tvCurrentTime);
        tvTotalTime = (TextView) findViewById(R.id.tvTotalTime);
    }

    /**
     * Removing pending UPDATE messages ends the 500 ms progress loop until startPlay sends a new
     * one.
     */
    private void pausePlay() {
        mVideoView.pause();
        mHandler.removeMessages(UPDATE);
        ivStartAndPause.setImageResource(R.drawable.ic_video_play_selector);
    }

    /**
     * Gives the cover the VideoView's layout width and height so it covers the same area.
     */
    private void showCoverImage(Bitmap bitmap) {
        ivThumb.setImageBitmap(bitmap);
        ViewGroup.LayoutParams vl = mVideoView.getLayoutParams();
        ViewGroup.LayoutParams tl = ivThumb.getLayoutParams();
        tl.width = vl.width;
        tl.height = vl.height;
        ivThumb.setLayoutParams(tl);
    }

    /**
     * Refreshes only while playing, so an UPDATE that fires after a pause or completion leaves the
     * labels and seek bar as they are. The duration is applied again as the seek bar max on each
     * tick.
     */
    private void updateProgress() {
        int currentPosition = mVideoView.getCurrentPosition();
        int seekMax = mVideoView.getDuration();
        if (mVideoView.isPlaying()) {
            tvCurrentTime.setText(formatTime(currentPosition));
            tvTotalTime.setText(formatTime(seekMax));
            seekBarProgress.setMax(seekMax);
            seekBarProgress.setProgress(currentPosition);
            if (null != mVideoPlaybackListener) {
                mVideoPlaybackListener.onProgress(currentPosition);
            }
        }
    }

    /**
     * Runs from the prepared callback, once the player has a duration to report.
     */
    private void updateVideoDuration() {
        int duration = mVideoView.getDuration();
        tvTotalTime.setText(formatTime(duration));
        seekBarProgress.setMax(duration);
    }

    /**
     * Message codes for VideoHandler: UPDATE drives the progress loop, and SHOW delivers a cover
     * bitmap with its request number in arg1.
     */
    private static final int UPDATE = 2;
    private static final int SHOW = 1;

    public VideoPlayer addVideoPlaybackListener(IVideoPlaybackListener listener) {
        this.mVideoPlaybackListener = listener;
        return this;
    }

    /**
     * Clears the resume point, stops the progress loop and calls suspend on the VideoView.
     */
    public void onDestroy() {
        curPosition = 0;
        pausePlay();
        mVideoView.suspend();
    }

    /**
     * A position at or past the duration is stored as 0, so a finished video restarts from the
     * beginning and shows its cover on resume.
     */
    public void onPause() {
        curPosition = mVideoView.getCurrentPosition() >= mVideoView.getDuration() ?
                0 : mVideoView.getCurrentPosition();
        pausePlay();
    }

    /**
     * Seeks without starting playback; the cover is shown only when resuming at the start.
     */
    public void onResume() {
        mVideoView.seekTo(curPosition);
        seekBarProgress.setProgress(curPosition);
        ivThumb.setVisibility(curPosition == 0 ? VISIBLE : GONE);
    }

    public void removeVideoPlaybackListener() {
        mVideoPlaybackListener = null;
    }

    /**
     * Converts seconds to milliseconds and adds a fixed 2000 ms; for example, seekTo(5) seeks to
     * 7000 ms, and playback then starts from there.
     */
    public void seekTo(int seconds) {

        pausePlay();
        int utilField = 1000;
        curPosition = seconds * utilField + 2 * utilField;
        mVideoView.seekTo(curPosition);
        seekBarProgress.setProgress(curPosition);
        startPlay();
    }

    public VideoPlayer setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * The path is set first, then the position is rewound, and the cover fetch then increments
     * mCoverRequest so that covers from earlier paths are ignored. Returns this for chaining.
     */
    public VideoPlayer setVideoFilePath(String videoFilePath) {
        mVideoView.setVideoPath(videoFilePath);
        back2VideoStart();
        fetchAndShowCoverImage(videoFilePath);
        return this;
    }

    /**
     * Hides the cover and sends an immediate UPDATE, which then reposts itself every 500 ms.
     */
    public void startPlay() {
        mVideoView.start();
        ivThumb.setVisibility(GONE);
        mHandler.obtainMessage(UPDATE).sendToTarget();
        ivStartAndPause.setImageResource(R.drawable.ic_video_pause_selector);
    }

    public interface IVideoPlaybackListener {
        void onProgress(int currentTime);
    }

    /**
     * Handles messages on the thread that created the view and ignores them once the weakly held
     * Context is gone.
     */
    protected static class VideoHandler extends Handler {
        private final VideoPlayer mVideoHelper;
        private final WeakReference<Context> reference;

        public VideoHandler(Context context, VideoPlayer vd) {
            this.reference = new WeakReference<>(context);
            this.mVideoHelper = vd;
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference.get() == null) {
                return;
            }
            switch (msg.what) {
                case SHOW:
                    // Drops covers from fetches that a later setVideoFilePath call has replaced.
                    if (msg.arg1 != mVideoHelper.mCoverRequest) {
                        break;
                    }
                    mVideoHelper.showCoverImage((Bitmap) msg.obj);
                    break;
                case UPDATE:
                    mVideoHelper.updateProgress();
                    sendEmptyMessageDelayed(UPDATE, 500);
                    break;
            }
        }
    }

    /**
     * Dragging pauses playback and shows the dragged time. Releasing seeks to the chosen
     * millisecond and starts playing; this works because the seek bar max is the duration in
     * milliseconds.
     */
    private final SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            tvCurrentTime.setText(formatTime(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            pausePlay();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            mVideoView.seekTo(progress);
            startPlay();
        }
    };

    private final MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            updateVideoDuration();
            if (autoPlay && curPosition == 0) { //保证第一次自动播放
                startPlay();
            }
        }
    };
    /**
     * Stops the progress loop and sets the label and seek bar to the full duration, because the
     * last UPDATE tick may have run before the end.
     */
    private final MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            pausePlay();
            int maxDuration = mVideoView.getDuration();
            tvCurrentTime.setText(formatTime(maxDuration));
            seekBarProgress.setProgress(maxDuration);
        }
    };
    /**
     * Toggles between pause and play according to whether the VideoView is playing.
     */
    private final OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            if (R.id.iv_startAndPause == v.getId()) {
                if (mVideoView.isPlaying()) {
                    pausePlay();
                } else {
                    startPlay();
                }
            }
        }
    };
}
