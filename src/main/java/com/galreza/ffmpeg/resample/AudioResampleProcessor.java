/*
 * Runs audio resampling on its own thread: producers queue raw chunks with setData, and run takes
 * them in order and hands each to the AudioResampleUtil routine chosen by encodeType, whose output
 * reaches the listeners set through the two setters. stopResample shares a lock with each resample
 * call, so the native stop never overlaps a chunk in progress; it then drops the util and
 * interrupts the thread.
 */
package com.galreza.ffmpeg.resample;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 音频重采样处理器
 */
public class AudioResampleProcessor extends Thread {

    private AudioResampleUtil resampleUtil;
    /**
     * Chooses the native routine; any value other than the two constants makes run drop every
     * chunk.
     */
    private final int encodeType;

    public static final int RESAMPLE_TYPE_48K_2CHANNEL_TO_16K_1CHANNEL = 11;
    public static final int RESAMPLE_TYPE_44K_1CHANNEL_TO_16K_1CHANNEL = 12;
    private boolean isStop = false;

    private final LinkedBlockingQueue<byte[]> linkedBlockingQueue = new LinkedBlockingQueue<>();
    /**
     * Zero-length array used only as the monitor shared by run and stopResample.
     */
    private final byte[] lock = new byte[0];

    public AudioResampleProcessor(AudioResampleUtil audioResampleUtil, int encodeType) {
        this.resampleUtil = audioResampleUtil;
        this.encodeType = encodeType;
    }

    @Override
    public void run() {
        // The stop flag is only rechecked after take returns, so stopResample interrupts the
        // thread to wake it.
        while (!isStop) {
            try {
                byte[] srcData = linkedBlockingQueue.take();
                synchronized (lock) {
                    // Null after stopResample, so a chunk taken during shutdown is skipped.
                    if (resampleUtil != null) {
                        if (encodeType == RESAMPLE_TYPE_48K_2CHANNEL_TO_16K_1CHANNEL) {
                            resampleUtil.resampleAudioData48k2channel(srcData, srcData.length);
                        } else if (encodeType == RESAMPLE_TYPE_44K_1CHANNEL_TO_16K_1CHANNEL) {
                            resampleUtil.resampleAudioData44k1channel(srcData, srcData.length);
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public AudioResampleProcessor set44k1channelTo16k1channelListener(IAudioResampleListener resampleListener) {
        if (resampleUtil != null) {
            resampleUtil.set44k1channelTo16k1channelListener(resampleListener);
        }
        return this;
    }

    public AudioResampleProcessor set48k2channelTo16k1channelListener(IAudioResampleListener resampleListener) {
        if (resampleUtil != null) {
            resampleUtil.set48k2channelTo16k1channelListener(resampleListener);
        }
        return this;
    }

    /**
     * The queue is unbounded, so put waits only if Integer.MAX_VALUE chunks are pending; the array
     * is queued by reference, so callers must not reuse it.
     */
    public void setData(byte[] srcData) {
        try {
            linkedBlockingQueue.put(srcData);
        } catch (InterruptedException e) {
            Log.e("asr", "塞数据阻塞");
            e.printStackTrace();
        }
    }

    public void stopResample() {
        synchronized (lock) {
            if (!isStop) {
                isStop = true;
                if (resampleUtil != null) {
                    resampleUtil.stopResample();
                    resampleUtil = null;
                }
                interrupt();
            }
        }
    }

}
