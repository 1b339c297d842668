package com.galravo.sdk.screen.codec;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * 取 MediaCodec 的输入/输出缓冲
 */
class MediaCodecBuffers {

    private final MediaCodec mMediaCodec;

    MediaCodecBuffers(MediaCodec mediaCodec) {
        mMediaCodec = mediaCodec;
    }

    ByteBuffer getInputBuffer(int index) {
        ByteBuffer buffer = mMediaCodec.getInputBuffer(index);
        if (buffer != null) {
            buffer.clear();
        }
        return buffer;
    }

    ByteBuffer getOutputBuffer(int index) {
        return mMediaCodec.getOutputBuffer(index);
    }
}
