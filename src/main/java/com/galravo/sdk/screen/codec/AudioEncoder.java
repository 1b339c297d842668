/*
 * Captures 16 kHz mono 16-bit microphone audio and encodes it to AAC through the shared
 * MediaEncoder codec path. A record thread reads 1024-byte frames into pooled ByteBuffers, stamps
 * them and appends them to mInputBufferQueue. An encoder thread copies each queued frame into a
 * codec input buffer and drains the output toward the muxer. onPrepare must run before onStart,
 * which starts both threads. onStop only raises isStopped; the record thread then sends one
 * end-of-stream frame, and the encoder thread drains to the codec's end and returns.
 */
package com.galravo.sdk.screen.codec;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;

import com.galreza.asr.AsrHelper;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 音频编码器
 */

public class AudioEncoder extends MediaEncoder{
    /**
     * 音频码率
     */
    private static final int BIT_RATE  = 96000;
    /**
     * 采样率
     */
    private static final int SAMPLE_RATE = 16000;
    /**
     * 声道数，单声道
     */
    private static final int CHANNEL = 1;

    private int sampleSizePerChannel = 2;
    /**
     * 每秒音频字节数
     */
    private int byteRatePerChannel = sampleSizePerChannel * SAMPLE_RATE;
    /**
     * Only the record thread adds and only the encoder thread removes; the head is peeked and
     * removed only after copying, so a frame stays queued while it waits for a codec input buffer.
     */
    private LinkedBlockingQueue<InputBuffer> mInputBufferQueue = new LinkedBlockingQueue<>();

    private AudioEncoderThread audioEncoderThread;
    private AudioRecordThread audioRecordThread;
    /**
     * Volatile because onStop writes it on the caller's thread while the record thread's loop
     * reads it.
     */
    private volatile boolean isStopped = false;

    private ByteBufferPool mByteBufferPool;

    private AudioTimestamp mTimestamp;
    private InputBufferPool mInputBufferPool = new InputBufferPool();


    public AudioEncoder(@NonNull String logPrefix, IEncoderListener iEncoderListener) {
        super(logPrefix,iEncoderListener);
    }

    private int bitRate() {
        return byteRate() * 8;
    }

    private int byteRate() {
      return byteRatePerChannel;
    }

    private int frameSize() {
        //每次读取的字节数
        return 1024;
    }

    /**
     * 跳过帧，等待 n 帧的时长
     */
    private void skipFrames(int n) {
        // Sleeps for the playing time of n frames: n = 3 is 3072 bytes, about 96 ms at 32000 bytes
        // per second. An interrupt just ends the sleep early.
        try {
            Thread.sleep(AudioTimestamp.bytesToMillis(n * frameSize(), byteRate()));
        } catch (InterruptedException e) {
        }
    }

    public class AudioEncoderThread extends Thread {
        AudioEncoderThread() {
        }

        /**
         * Copies the pooled PCM bytes into the codec input buffer acquired earlier, returns the
         * source buffer to its pool and submits the frame. The end-of-stream flag is read before
         * the holder goes back to mInputBufferPool and decides whether drainOutput waits for the
         * codec's final output.
         */
        private void encode(@NonNull InputBuffer inputBuffer) {
            inputBuffer.data.put(inputBuffer.source);
            mByteBufferPool.recycle(inputBuffer.source);
            mInputBufferQueue.remove(inputBuffer);
            queueInputBuffer(inputBuffer);
            boolean isEndOfStream = inputBuffer.isEndOfStream;
            mInputBufferPool.recycle(inputBuffer);
            drainOutput(false, isEndOfStream);
        }

        @Override
        public void run() {
            while (true) {
                if (mInputBufferQueue.isEmpty()) {
                    skipFrames(3);
                    continue;
                }
                while (true) {
                    InputBuffer inputBuffer = mInputBufferQueue.peek();
                    if (inputBuffer == null) {
                        break;
                    }

                    // The end-of-stream frame waits for an input buffer without sleeping because
                    // it must reach the codec; afterwards the holder pool is cleared and the
                    // thread exits.
                    if (inputBuffer.isEndOfStream) {
                        acquireInputBuffer(inputBuffer);
                        encode(inputBuffer);
                        mInputBufferPool.clear();
                        return;
                    } else {
                        // Other frames take an input buffer only if one is free now; otherwise the
                        // frame stays at the head and is retried after a three-frame sleep,
                        // keeping frames in order.
                        boolean isInputBufferAcquired = tryAcquireInputBuffer(inputBuffer);
                        if (isInputBufferAcquired) {
                            encode(inputBuffer);
                        } else {
                            skipFrames(3);
                        }
                    }
                }
            }
        }
    }

    private class AudioRecordThread extends Thread {
        private AudioRecord mAudioRecord;
        private boolean isAudioRecordInitialized = true;

        private AudioRecordThread() {
            try {
                // 50 frames of 1024 bytes is a 51200-byte buffer, about 1.6 seconds of audio.
                int minBufferSize = frameSize() * 50;
                mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, 1, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
            }catch (IllegalStateException e){
            }

            // A constructor exception leaves mAudioRecord null, and a microphone that cannot be
            // opened leaves a state other than STATE_INITIALIZED; both clear the flag onPrepare
            // checks.
            if (mAudioRecord == null || mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                isAudioRecordInitialized = false;
                mAudioRecord = null;
            }
        }

        private void enqueue(@NonNull ByteBuffer byteBuffer, long timestamp, boolean isEndOfStream) {
            int len = byteBuffer.remaining();
            InputBuffer inputBuffer = mInputBufferPool.get();
            inputBuffer.source = byteBuffer;
            inputBuffer.timestamp = timestamp;
            inputBuffer.length = len;
            inputBuffer.isEndOfStream = isEndOfStream;
            mInputBufferQueue.add(inputBuffer);
        }

        /**
         * Returns false only when the pool had no free buffer, after a six-frame sleep unless this
         * is the end-of-stream read; a taken buffer is either queued or returned to the pool.
         */
        private boolean read(boolean isEndOfStream) {
            ByteBuffer byteBuffer = mByteBufferPool.get();
            if (byteBuffer == null) {
                if (!isEndOfStream) {
                    skipFrames(6);
                }
                return false;
            }

            byteBuffer.clear();
            AsrHelper.getInstance().setAudioData(byteBuffer,frameSize());
            // Reads at most one 1024-byte frame; a zero or negative result yields no frame unless
            // this is the end-of-stream read.
            int len = mAudioRecord.read(byteBuffer, frameSize());
            if (len > 0) {
                long timestamp = mTimestamp.nextTimestamp(len);
                enqueue(byteBuffer, timestamp, isEndOfStream);
                AsrHelper.getInstance().sendAudioDataToSdk();
            } else if (isEndOfStream) {
                // Nothing was read, but the end-of-stream buffer must still reach the encoder.
                byteBuffer.limit(0);
                enqueue(byteBuffer, mTimestamp.nextTimestamp(0), true);
            } else {
                mByteBufferPool.recycle(byteBuffer);
            }
            return true;
        }

        @Override
        public void run() {
            mAudioRecord.startRecording();
            // Reads until onStop sets isStopped; the end-of-stream read is then retried until the
            // pool yields a buffer, and only after that is the microphone stopped and released.
            while (!isStopped) {
                read(false);
            }
            while (!read(true));
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }


    @Override
    protected boolean onPrepare(MediaEncoderEngine.Controller controller) {
        mTimestamp = new AudioTimestamp(byteRate());

        audioEncoderThread = new AudioEncoderThread();
        audioRecordThread = new AudioRecordThread();
        // Checked before any codec is created, so a missing microphone fails preparation with the
        // listener told and no codec started.
        if (!audioRecordThread.isAudioRecordInitialized) {
            listener.onEncoderEnd(MediaEncoderEngine.ENCODE_FAILURE_CODE, "音频录制启动失败，为保证视频正常，请重新开始双录。");
            return false;
        }
        //创建音频采集格式
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, CHANNEL);
        //码率
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        //AAC LC-ObjectType
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        int maxInputSize = 4096;
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
        try {
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            //按照设定的格式开启编码器
            codec.start();
            // The buffer pool is created only once the codec has started; on failure it stays
            // null.
            mByteBufferPool = new ByteBufferPool(frameSize(), 500);
            return true;
        } catch (Exception e) {
            audioRecordThread.mAudioRecord.release();
            audioRecordThread.mAudioRecord = null;
            listener.onEncoderEnd(MediaEncoderEngine.ENCODE_FAILURE_CODE, "音频编码器启动失败，为保证视频正常，请重新开始双录。");
            return false;
        }
    }

    @Override
    protected void onStart() {
        isStopped = false;
        // Both threads were created in onPrepare, and a Thread can be started only once, so
        // starting again needs a new onPrepare.
        audioEncoderThread.start();
        audioRecordThread.start();
    }

    @Override
    protected void onStop() {
        // The encoder thread's drainOutput later reaches the codec's end flag and calls release().
        isStopped = true;
    }

    @Override
    protected void release() {
        // Runs from drainOutput on the encoder thread; the base release tells the controller and
        // frees the codec before the byte buffer pool is cleared.
        super.release();
        audioEncoderThread = null;
        audioRecordThread = null;
        if (mByteBufferPool != null) {
            mByteBufferPool.clear();
            mByteBufferPool = null;
        }
    }

    @Override
    protected void requestScreenShot(String screenImagePath) {
    }


}
