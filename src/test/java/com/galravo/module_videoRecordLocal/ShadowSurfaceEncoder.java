package com.galravo.module_videoRecordLocal;

import android.media.MediaCodec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * Robolectric's codec ignores signalEndOfInputStream, so a surface-input encoder (the screen
 * encoder) never emits its end-of-stream buffer. Here the end of the input surface ends the
 * stream, as a device encoder does.
 */
@Implements(MediaCodec.class)
public class ShadowSurfaceEncoder extends ShadowMediaCodec {

    @RealObject
    private MediaCodec codec;

    @Implementation
    protected void signalEndOfInputStream() {
        int index = codec.dequeueInputBuffer(0);
        if (index >= 0) {
            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
    }
}
