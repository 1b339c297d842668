package com.galravo.base.listener;

/**
 * 音频播放
 */
public interface OnAudioPlayListener {
    /**
     * 准备（用于初始化ui）
     */
    void onPrepare(long duration);

    /**
     * 播放进度状态异常
     *
     * @param progress 当前进度
     * @param duration 总时长
     */
    void onProgressStatusError(long progress, long duration);

    /**
     * 播放完成的回调
     */
    void onCompletion();
}
