package com.galreza.ffmpeg.resample;

/**
 * 重采样后的 16k 单声道 PCM 数据回调
 */
public interface IAudioResampleListener {
    void resampledAudioCallback(byte[] data);
}
