package com.galravo.sdk.screen.codec;

/**
 * InputBuffer 对象池
 */
class InputBufferPool extends Pool<InputBuffer> {

    InputBufferPool() {
        super(Integer.MAX_VALUE, InputBuffer::new);
    }

    @Override
    void onRecycle(InputBuffer item) {
        item.data = null;
        item.source = null;
        item.index = 0;
        item.length = 0;
        item.timestamp = 0;
        item.isEndOfStream = false;
    }
}
