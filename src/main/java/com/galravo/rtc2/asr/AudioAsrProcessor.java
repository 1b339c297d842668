/*
 * Buffers raw audio chunks in a queue and feeds them, one at a time on its own background thread,
 * to the ASR SDK through AsrHelper. setData is the producer side, and the inner thread consumes.
 * The lock object guards the pool, so stopRecord cannot clear it while a chunk is being sent.
 * getInstance builds the processor, which starts the thread. stopRecord ends that thread and drops
 * the singleton, so the next getInstance builds a new processor with a fresh queue and thread.
 */
package com.galravo.rtc2.asr;

import android.util.Log;

import com.galreza.asr.AsrHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioAsrProcessor {
    private static volatile AudioAsrProcessor instance;
    private boolean isStop = false;
    /**
     * Unbounded, so put never waits for space; chunks pile up if the SDK side is slower than the
     * producer.
     */
    private final LinkedBlockingQueue<byte[]> linkedBlockingQueue = new LinkedBlockingQueue();
    private final byte[] lock = new byte[0];
    /**
     * Each pooled buffer holds 1024 bytes, so a queued chunk longer than that would make put throw
     * BufferOverflowException.
     */
    private ByteBufferPool mByteBufferPool = new ByteBufferPool(1024, 500);

    private final AudioAsrThread mAsrThread = new AudioAsrThread();

    private AudioAsrProcessor() {
        mAsrThread.start();
    }

    public static AudioAsrProcessor getInstance() {
        if (instance == null) {
            synchronized (AudioAsrProcessor.class) {
                if (instance == null) {
                    instance = new AudioAsrProcessor();
                }
            }
        }
        return instance;
    }

    /**
     * Only the array reference is queued, so the caller must not refill the same array after
     * handing it over.
     */
    public void setData(byte[] data) {
        try {
            this.linkedBlockingQueue.put(data);
        } catch (InterruptedException e) {
            Log.e("asr", "塞数据阻塞");
            e.printStackTrace();
        }
    }

    public void stopRecord() {
        synchronized (this.lock) {
            // Only the first call acts; isStop and the nulled pool turn later calls into no-ops.
            if (!isStop && this.mByteBufferPool != null){
                isStop = true;
                // Clearing the singleton lets getInstance build a new processor after a stop.
                instance = null;
                mByteBufferPool.clear();
                mByteBufferPool = null;
                mAsrThread.interrupt();
            }
        }
    }

    // Takes queued audio data and hands it to the ASR SDK through pooled buffers.
    private class AudioAsrThread extends Thread {
        AudioAsrThread() {
        }

        @Override
        public void run() {
            // Runs until stopRecord sets isStop. The check only happens after take returns, so
            // stopRecord interrupts the thread to wake it.
            while (!(AudioAsrProcessor.this.isStop)) {
                try {
                    byte[] takeData = AudioAsrProcessor.this.linkedBlockingQueue.take();
                    synchronized (AudioAsrProcessor.this.lock) {
                        // After stopRecord the pool is null, so a chunk taken late is dropped
                        // rather than sent.
                        if (AudioAsrProcessor.this.mByteBufferPool != null) {
                            ByteBuffer mByteBuffer = AudioAsrProcessor.this.mByteBufferPool.get();
                            if (mByteBuffer != null) {
                                ((Buffer) mByteBuffer).clear();
                                // The SDK is given the buffer and the chunk length before the
                                // bytes are copied in; sendAudioDataToSdk runs only after the
                                // copy.
                                AsrHelper.getInstance().setAudioData(mByteBuffer, takeData.length);
                                mByteBuffer.put(takeData, 0, takeData.length);
                                AsrHelper.getInstance().sendAudioDataToSdk();
                                // Returned to the pool inside the lock, so the same buffer can
                                // serve the next chunk.
                                AudioAsrProcessor.this.mByteBufferPool.recycle(mByteBuffer);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
