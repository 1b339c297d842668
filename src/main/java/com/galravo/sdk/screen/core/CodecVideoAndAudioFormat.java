package com.galravo.sdk.screen.core;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * 一帧编码后的音/视频数据，等待写入 MediaMuxer
 */
public class CodecVideoAndAudioFormat {
    private int trackIndex;
    private ByteBuffer byteBuffer;
    private MediaCodec.BufferInfo bufferInfo;

    public CodecVideoAndAudioFormat(int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        this.trackIndex = trackIndex;
        this.byteBuffer = byteBuffer;
        this.bufferInfo = bufferInfo;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public void setByteBuffer(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    public MediaCodec.BufferInfo getBufferInfo() {
        return bufferInfo;
    }

    public void setBufferInfo(MediaCodec.BufferInfo bufferInfo) {
        this.bufferInfo = bufferInfo;
    }

    /**
     * Drops the data references before the wrapper goes back to its cache.
     */
    public void reset() {
        trackIndex = -1;
        byteBuffer = null;
        bufferInfo = null;
    }
}
