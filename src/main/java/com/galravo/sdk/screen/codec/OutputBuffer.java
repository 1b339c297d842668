package com.galravo.sdk.screen.codec;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * 编码器输出缓冲，交给 MediaMuxer 写入
 */
class OutputBuffer {
    MediaCodec.BufferInfo info;
    int trackIndex;
    ByteBuffer data;
}
