/*
 * Builds a pool of direct ByteBuffers, each with capacity bytes, bounded by maxSize.
 */
package com.galravo.rtc2.asr;

import java.nio.ByteBuffer;

class ByteBufferPool extends Pool<ByteBuffer> {
    ByteBufferPool(int capacity, int maxSize) {
        super(maxSize, () -> ByteBuffer.allocateDirect(capacity));
    }
}
