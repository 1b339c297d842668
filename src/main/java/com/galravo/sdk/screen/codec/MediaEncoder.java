/*
 * Holds the MediaCodec plumbing shared by the audio and video encoders: acquiring and queueing
 * input buffers, draining encoded output to the muxer through MediaEncoderEngine.Controller, and
 * releasing the codec. prepare stores the controller and must come before start, because
 * drainOutput and release use it. The first output-format change registers the track, samples are
 * written only once the controller reports the muxer started, and an end-of-stream output makes
 * drainOutput call release, which reports this encoder stopped.
 */
package com.galravo.sdk.screen.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.galravo.base.log.AsyncLogger;

import java.nio.ByteBuffer;

/**
 * 媒体编码抽象类
 */

public abstract class MediaEncoder {

    protected MediaCodec codec;
    private MediaCodecBuffers mBuffers;
    private MediaEncoderEngine.Controller mController;
    private OutputBufferPool mOutputBufferPool;
    private int mTrackIndex;

    private final String mName;

    protected IEncoderListener listener;

    MediaEncoder(@NonNull String name, IEncoderListener iEncoderListener) {
        mName = name;
        listener = iEncoderListener;
    }

    /**
     * Dequeues without waiting. With endOfStream false it returns once the codec has nothing
     * ready; with endOfStream true it keeps polling until the end flag arrives, then releases the
     * codec. A dequeue that throws IllegalStateException ends the loop.
     */
    final void drainOutput(boolean isClearQueue, boolean endOfStream) {
        if (codec == null) {
            return;
        }
        if (mBuffers == null) {
            mBuffers = new MediaCodecBuffers(codec);
        }

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        while (true) {
            int bufferIndex;
            try {
                bufferIndex = this.codec.dequeueOutputBuffer(bufferInfo, 0);
            } catch (IllegalStateException e) {
                break;
            }
            if (bufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                //流结束时持续等待，直到取到结束标记
                if (!endOfStream) {
                    break;
                }
            } else if (bufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // 输出缓冲区变化，忽略
            } else if (bufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // MediaMuxer accepts tracks only before start, so a format change after the muxer
                // started cannot be handled.
                if (mController.isMuxerStarted()) {
                    throw new RuntimeException("MediaFormat changed twice.");
                }
                MediaFormat newFormat = this.codec.getOutputFormat();
                mTrackIndex = mController.addTrack(newFormat);
                mOutputBufferPool = new OutputBufferPool(mTrackIndex);
            } else if (bufferIndex < 0) {
            } else {
                ByteBuffer outputBuffer = mBuffers.getOutputBuffer(bufferIndex);
                // Codec config data is skipped because it travels in the output format given to
                // addTrack; samples produced before the muxer starts are dropped, not buffered.
                boolean writeBufferDataToMuxer = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0;
                if (writeBufferDataToMuxer && mController.isMuxerStarted() && bufferInfo.size != 0) {
                    // Narrows the view to this sample: offset 16 and size 512 give position 16 and
                    // limit 528.
                    outputBuffer.position(bufferInfo.offset);
                    outputBuffer.limit(bufferInfo.offset + bufferInfo.size);

                    OutputBuffer outputBufferHolder = mOutputBufferPool.get();
                    outputBufferHolder.info = bufferInfo;
                    outputBufferHolder.trackIndex = mTrackIndex;
                    outputBufferHolder.data = outputBuffer;

                    writeOutputBuffer(mOutputBufferPool, outputBufferHolder);
                }
                // The codec buffer is handed back only after writeOutputBuffer returns, because
                // the holder points into it.
                this.codec.releaseOutputBuffer(bufferIndex, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    release();
                    return;
                }
            }
        }
    }

    protected void writeOutputBuffer(OutputBufferPool outputBufferPool, OutputBuffer outputBufferHolder) {
        mController.writeSample(outputBufferPool, outputBufferHolder);
    }

    protected abstract void requestScreenShot(String screenShotPath);

    final boolean prepare(MediaEncoderEngine.Controller controller) {
        mController = controller;
        return onPrepare(controller);
    }

    final void start() {
        onStart();
    }

    final void stop() {
        onStop();
    }


    protected abstract void onStop();

    protected abstract boolean onPrepare(MediaEncoderEngine.Controller controller);

    protected abstract void onStart();


    /**
     * Tells the controller first, so the last encoder to stop schedules the muxer's end; a stop on
     * a codec in the wrong state is ignored so the codec is still released.
     */
    protected void release() {
        mController.onEncoderStopped();
        try {
            codec.stop();
        }catch (IllegalStateException e){
        }

        codec.release();
        codec = null;
        if (mOutputBufferPool != null) {
            mOutputBufferPool.clear();
        }
        mOutputBufferPool = null;
        mBuffers = null;
    }

    /**
     * A timeout of 0 returns a negative index when no input buffer is free, and the method then
     * returns false; on success the holder gets the codec index and its ByteBuffer.
     */
    boolean tryAcquireInputBuffer(@NonNull InputBuffer inputBuffer) {
       if (mBuffers == null) {
            mBuffers = new MediaCodecBuffers(codec);
        }

            try {
                int bufferIndex = this.codec.dequeueInputBuffer(0);
                if (bufferIndex >= 0) {
                    inputBuffer.index = bufferIndex;
                    inputBuffer.data = mBuffers.getInputBuffer(bufferIndex);
                    return true;
                }
            } catch (Exception e) {
                AsyncLogger.Logging("现场录制",this.mName + " tryAcquireInputBuffer error:" +e.getMessage());
                return false;
            }

        return false;
    }

    void acquireInputBuffer(@NonNull InputBuffer inputBufferHolder) {
        // Retries without sleeping until the codec frees an input buffer.
        while (true) {
            boolean isInputBufferAcquired = this.tryAcquireInputBuffer(inputBufferHolder);
            if (isInputBufferAcquired) {
                return;
            }
        }
    }

    void queueInputBuffer(InputBuffer inputBuffer) {
        // An end-of-stream buffer is queued with size 0, so any bytes copied into it are not
        // passed to the codec.
        if (inputBuffer.isEndOfStream) {
            codec.queueInputBuffer(inputBuffer.index, 0, 0, inputBuffer.timestamp, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else {
            codec.queueInputBuffer(inputBuffer.index, 0, inputBuffer.length, inputBuffer.timestamp, 0);
        }
    }
}
