package com.galravo.sdk.screen.codec;

/**
 * 根据已读取的字节数推算音频时间戳（微秒）。与系统时间相差过大时以系统时间为准。
 */
class AudioTimestamp {

    private final int mByteRate;
    private long mBaseTimeUs;
    private long mBytesSinceBaseTime;

    AudioTimestamp(int byteRate) {
        mByteRate = byteRate;
    }

    static long bytesToMillis(int bytes, int byteRate) {
        return (1000L * bytes) / byteRate;
    }

    static long bytesToUs(long bytes, int byteRate) {
        return (1000000L * bytes) / byteRate;
    }

    long nextTimestamp(int bytes) {
        long bufferDurationUs = bytesToUs(bytes, mByteRate);
        long bufferEndTimeUs = System.nanoTime() / 1000;
        long bufferStartTimeUs = bufferEndTimeUs - bufferDurationUs;

        if (mBytesSinceBaseTime == 0) {
            mBaseTimeUs = bufferStartTimeUs;
        }
        long correctedTimeUs = mBaseTimeUs + bytesToUs(mBytesSinceBaseTime, mByteRate);
        // More than two buffers apart from the clock: start counting again from now.
        if (bufferStartTimeUs - correctedTimeUs >= 2 * bufferDurationUs) {
            mBaseTimeUs = bufferStartTimeUs;
            mBytesSinceBaseTime = bytes;
            return mBaseTimeUs;
        }
        mBytesSinceBaseTime += bytes;
        return correctedTimeUs;
    }
}
