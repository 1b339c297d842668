/*
 * Builds and coordinates a screen recording: a video encoder, an optional audio encoder and one
 * MP4 MediaMuxer they both feed. setMediaEncoder prepares everything and must precede start and
 * stop. Each encoder adds its track through the Controller when its output format appears; when
 * the track count equals the encoder count, the muxer starts on a pool thread. When every encoder
 * has reported stopped, end() stops and releases the muxer and reports the result, with the shared
 * counters and flag guarded by mControllerLock.
 */
package com.galravo.sdk.screen.codec;

import android.media.MediaFormat;
import android.media.MediaMuxer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.ThreadPoolAppUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 媒体编码引擎
 */

public class MediaEncoderEngine {

    /**
     * Each setMediaEncoder call appends here, and the track and stop counts are compared with this
     * list's size.
     */
    private final List<MediaEncoder> mEncoders = new ArrayList<>();
    private IEncoderListener mListener;
    private MediaMuxer mMediaMuxer;
    private final Object mControllerLock = new Object();
    private boolean mMediaMuxerStarted = false;
    private int mStartedEncodersCount = 0;
    private int mStoppedEncodersCount = 0;

    public static final int ENCODE_SUCCESS_CODE = 0;

    public static final int ENCODE_FAILURE_CODE = 1;

    public MediaEncoderEngine(@Nullable IEncoderListener iEncoderListener) {
        mListener = iEncoderListener;
    }

    public void setMediaEncoder(@NonNull MediaEncoderInfo mediaEncoderInfo) {
        VideoEncoder videoEncoder = new VideoEncoder("videoEncoder", mListener);
        videoEncoder.setVideoParams(mediaEncoderInfo.getWidth(), mediaEncoderInfo.getHeight(), mediaEncoderInfo.getDpi());
        videoEncoder.setMediaProjection(mediaEncoderInfo.getMediaProjection());
        AudioEncoder audioEncoder = mediaEncoderInfo.isRecordAudio() ? new AudioEncoder("audioEncoder", mListener) : null;
        mEncoders.add(videoEncoder);
        if (audioEncoder != null) {
            mEncoders.add(audioEncoder);
        }
        try {
            mMediaMuxer = new MediaMuxer(mediaEncoderInfo.getVideoPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException ioException) {
            // The failure is logged and reported to the listener, and no encoder is prepared.
            AsyncLogger.Logging("现场录制", "MediaMuxer 初始化失败：" + ioException.getMessage());
            if (mListener != null) {
                mListener.onEncoderEnd(ENCODE_FAILURE_CODE, ioException.toString());
            }
            return;
        }
        Controller controller = new Controller();

        // Stops at the first encoder that fails; every failing onPrepare has already reported to
        // the listener, and onEncoderReady follows only when all succeed.
        for (MediaEncoder mediaEncoder : mEncoders) {
            if (!mediaEncoder.prepare(controller)) {
                return;
            }
        }
        if (mListener != null) {
            mListener.onEncoderReady();
        }
    }

    /**
     * 截屏
     */
    public final void screenShot(String screenImagePath) {
        for (MediaEncoder mediaEncoder : mEncoders) {
            mediaEncoder.requestScreenShot(screenImagePath);
        }
    }

    public final void start() {
        for (MediaEncoder mediaEncoder : mEncoders) {
            mediaEncoder.start();
        }
    }

    public final void stop() {
        // Each encoder's stop only begins its end; the muxer is finished later, when the last
        // encoder calls onEncoderStopped.
        for (MediaEncoder mediaEncoder : mEncoders) {
            mediaEncoder.stop();
        }
    }

    /**
     * Keeps the first error from stop or release and reports success only if neither threw; the
     * listener is then dropped so no further result reaches it, and the counters are reset.
     */
    private void end() {
        Exception[] stopError = new Exception[1];
        if (mMediaMuxer != null) {
            try {
                mMediaMuxer.stop();
                stopError[0] = null;
            } catch (Exception e) {
                stopError[0] = e;
            }
            try {
                mMediaMuxer.release();
            } catch (Exception e) {
                if (stopError[0] == null) {
                    stopError[0] = e;
                }
            }
            mMediaMuxer = null;
        }
        if (mListener != null) {
            if (stopError[0] == null) {
                mListener.onEncoderEnd(ENCODE_SUCCESS_CODE, "success");
            } else {
                mListener.onEncoderEnd(ENCODE_FAILURE_CODE, stopError[0].toString());
            }
            mListener = null;
        }
        mStartedEncodersCount = 0;
        mStoppedEncodersCount = 0;
        mMediaMuxerStarted = false;
    }

    public class Controller {
        boolean isMuxerStarted() {
            synchronized (mControllerLock) {
                return mMediaMuxerStarted;
            }
        }

        int addTrack(@NonNull MediaFormat mediaFormat) {
            synchronized (mControllerLock) {
                if (mMediaMuxerStarted) {
                    throw new IllegalStateException("Trying to start but muxer started already");
                }
                int trackIndex = mMediaMuxer.addTrack(mediaFormat);
                // With video and audio the second track to arrive starts the muxer, with video
                // only the first does. The start runs on a pool thread, so isMuxerStarted stays
                // false briefly and drainOutput drops samples until it turns true.
                if (++mStartedEncodersCount == mEncoders.size()) {
                    ThreadPoolAppUtil.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (mControllerLock) {
                                mMediaMuxer.start();
                                mMediaMuxerStarted = true;
                            }
                            if (mListener != null) {
                                mListener.onEncoderStart();
                            }
                        }
                    });
                }
                return trackIndex;
            }
        }

        void onEncoderStopped() {
            synchronized (mControllerLock) {
                // When every encoder has stopped, end() runs on a pool thread instead of the
                // encoder thread that called release.
                boolean isAllStopped = ++mStoppedEncodersCount == mEncoders.size();
                if (isAllStopped) {
                    ThreadPoolAppUtil.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            end();
                        }
                    });
                }
            }
        }

        /**
         * Synchronized on the Controller object, not mControllerLock, which serializes writes from
         * the video and audio threads; a failed write is logged and its holder is not returned to
         * the pool.
         */
        synchronized void writeSample(OutputBufferPool outputBufferPool, OutputBuffer outputBufferHolder) {
            try {
                mMediaMuxer.writeSampleData(outputBufferHolder.trackIndex, outputBufferHolder.data, outputBufferHolder.info);
                outputBufferPool.recycle(outputBufferHolder);
            } catch (Exception e) {
                AsyncLogger.Logging("现场录制", "MediaMuxer 写入数据失败：" + e.getMessage());
            }

        }
    }
}
