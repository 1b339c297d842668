package com.galravo.sdk.screen.codec;

import java.nio.ByteBuffer;

/**
 * 编码器输入缓冲：codec 输入缓冲下标与待写入的 PCM 数据
 */
class InputBuffer {
    ByteBuffer data;
    ByteBuffer source;
    int index;
    int length;
    long timestamp;
    boolean isEndOfStream;
}
