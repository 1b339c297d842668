package com.galravo.sdk.screen.codec;

import java.nio.ByteBuffer;

/**
 * 固定大小的直接 ByteBuffer 对象池
 */
class ByteBufferPool extends Pool<ByteBuffer> {

    ByteBufferPool(final int bufferSize, int maxPoolSize) {
        super(maxPoolSize, () -> ByteBuffer.allocateDirect(bufferSize));
    }
}
