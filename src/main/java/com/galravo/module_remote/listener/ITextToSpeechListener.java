package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * 文本转为音频文件的接口
 */
public interface ITextToSpeechListener extends IStBaseListener {
    /**
     * 下载进度
     *
     * @param progress 进度
     */
    void onProgress(int progress);

    /**
     * 下载完成
     */
    void onCompletion();
}
