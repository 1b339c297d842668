/*
 * Callback for audio resampling; onSuccess carries no data and only signals that resampling
 * finished.
 */
package com.galravo.module_videoRecordBase.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * @ClassName: IAudioSamplerListener
 * @Description: 音频重采样
 */
public interface IAudioSamplerListener extends IStBaseListener {
    void onSuccess();
}
