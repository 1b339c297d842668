// Stand-in for the Mobvoi SDS offline speech SDK (vendor AAR, not served): an audio buffer view.
package com.mobvoi.speech.sds;

import java.nio.ByteBuffer;

public class Buf {
    private final ByteBuffer buffer;
    private final int length;

    public Buf(ByteBuffer buffer, int length) {
        this.buffer = buffer;
        this.length = length;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public int getLength() {
        return length;
    }
}
