package com.galreza.ffmpeg.cmd;

/**
 * Description: 声音混合监听器
 */
public interface IMixProgressListener {

    /**
     * 声音混合失败
     * @param msg 失败描述信息
     */
    void onFailed(String msg);

    /**
     * 声音混合进度
     * @param progress 进度百分比
     */
    void onProgress(int progress);
}
