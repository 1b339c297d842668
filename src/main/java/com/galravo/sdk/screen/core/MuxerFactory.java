package com.galravo.sdk.screen.core;

import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 以文件描述符创建 MediaMuxer（Android 8.0 及以上）
 */
public final class MuxerFactory {

    private MuxerFactory() {
    }

    public static MediaMuxer create(FileDescriptor fileDescriptor, int format) throws IOException {
        return new MediaMuxer(fileDescriptor, format);
    }
}
