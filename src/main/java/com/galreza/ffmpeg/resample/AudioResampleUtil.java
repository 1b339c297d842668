/*
 * Java side of a native resampler: loading the class loads the myffmpeg library, the constructor
 * starts the native engine, and the resample methods take raw chunks whose converted output
 * returns through the two @Keep callbacks to the listener set for that conversion.
 */
package com.galreza.ffmpeg.resample;

import androidx.annotation.Keep;

public class AudioResampleUtil {

    private IAudioResampleListener iAudioResample44k1channelTo16k1channelListener;
    private IAudioResampleListener iAudioResample48k2channelTo16k1channelListener;

    //Loads the 'myffmpeg' native library.
    static {
        // Runs once when the class is first used, before any native method here can be called.
        System.loadLibrary("myffmpeg");
    }

    public AudioResampleUtil() {
        initResampleEngine();
    }

    public native void initResampleEngine();

    public native void resampleAudioData44k1channel(byte[] data, int dataSize);

    public native void resampleAudioData48k2channel(byte[] data, int dataSize);

    public native void stopResample();

    /**
     * 重采样数据回调-44k1通道转16k1通道
     *
     * @param data
     */
    @Keep
    public void resampleAudioCallback44k1channelTo16k1channel(byte[] data) {
        // A null listener drops the resampled chunk, so set listeners before feeding data to
        // receive every chunk.
        if (iAudioResample44k1channelTo16k1channelListener != null) {
            iAudioResample44k1channelTo16k1channelListener.resampledAudioCallback(data);
        }
    }

    /**
     * 重采样数据回调-48k2通道转16k1通道
     *
     * @param data
     */
    @Keep
    public void resampleAudioCallback48k2channelTo16k1channel(byte[] data) {
        if (iAudioResample48k2channelTo16k1channelListener != null) {
            iAudioResample48k2channelTo16k1channelListener.resampledAudioCallback(data);
        }
    }

    public void set44k1channelTo16k1channelListener(IAudioResampleListener resampleListener) {
        this.iAudioResample44k1channelTo16k1channelListener = resampleListener;
    }

    public void set48k2channelTo16k1channelListener(IAudioResampleListener resampleListener) {
        this.iAudioResample48k2channelTo16k1channelListener = resampleListener;
    }

}
