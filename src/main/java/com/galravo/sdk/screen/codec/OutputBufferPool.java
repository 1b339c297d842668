package com.galravo.sdk.screen.codec;

/**
 * OutputBuffer 对象池，每个轨道一个
 */
class OutputBufferPool extends Pool<OutputBuffer> {

    OutputBufferPool(final int trackIndex) {
        super(Integer.MAX_VALUE, () -> {
            OutputBuffer buffer = new OutputBuffer();
            buffer.trackIndex = trackIndex;
            return buffer;
        });
    }
}
