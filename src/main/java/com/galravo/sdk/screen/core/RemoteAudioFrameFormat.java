package com.galravo.sdk.screen.core;

/**
 * 远端音频 PCM 帧及其时间戳（微秒）
 */
public class RemoteAudioFrameFormat {
    private long timeStamp;
    private byte[] data;

    public RemoteAudioFrameFormat(long timeStamp, byte[] data) {
        this.timeStamp = timeStamp;
        this.data = data;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
